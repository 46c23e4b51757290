package authapi

/**
 * The app's config source (the embedded-wallet mode the migration check reads) under the name the
 * DI providers use.
 */
typealias AuthApi = app.config2.RealAppConfigRepository
