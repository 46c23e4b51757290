package app.auth

/**
 * The providers that hand out the internal auth manager held in the cell, under the names the other
 * providers use.
 */
typealias InternalAuthFactory = InternalAuthManagerProvider

/**
 * These five names are one class, so changing InternalAuthManagerProvider changes every provider
 * that uses any of them.
 */
typealias InternalAuthManagerFactory = InternalAuthManagerProvider

typealias AuthManagerRefFactory = InternalAuthManagerProvider

typealias MfaRecoveryFactory = InternalAuthManagerProvider

typealias InternalAuthManagerSupplier = InternalAuthManagerProvider

/**
 * The component's two-argument service provider under the name the service factory uses for the
 * wallet services.
 */
typealias WalletDependencyFactory = ServiceProvider
