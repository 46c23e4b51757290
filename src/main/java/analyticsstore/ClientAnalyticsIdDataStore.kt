package analyticsstore

/** The holder of the client-analytics-id preference store under the name the DI providers use. */
typealias ClientAnalyticsIdDataStoreHolder = app.analytics.flow.ClientAnalyticsIdDataStoreHolder

/** The client-analytics-id store, over the holder of its preference file. */
class ClientAnalyticsIdDataStore(val holder: ClientAnalyticsIdDataStoreHolder)
