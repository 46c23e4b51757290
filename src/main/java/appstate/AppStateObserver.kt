package appstate

/**
 * The SDK's app-state value (the app id the requests and refreshes read) under the name the DI
 * providers use.
 */
typealias AppStateObserver = app.cache.CacheStore
