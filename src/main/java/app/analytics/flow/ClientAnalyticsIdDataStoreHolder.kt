package app.analytics.flow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Holds the preferences store the client analytics id is kept in. */
class ClientAnalyticsIdDataStoreHolder(val dataStore: DataStore<Preferences>)
