package app.auth

import Bb.ServiceRegistry
import android.content.Context
import app.analytics.flow.ClientAnalyticsIdRepository
import app.api.PrivyApiClient
import app.auth2.AuthStateManager
import app.auth2.PrivyAuthSession
import app.cache.CacheStore
import app.mfa.MfaManager
import app.webview2.PrivyWebView
import authapi.AuthApi
import connectivity.NetworkMonitor
import dto.JsonProvider
import logging.Logger
import mapping.AuthResultMapper
import oauth.OtpService
import app.signer.UserSignerRepository
import wallet.webview.messages.WebViewWalletConnector
import network.Config
import network.HeaderInterceptor
import network.KtorProvider
import network.PrivyHeaderInterceptor
import persistence.AuthDataStoreHolder
import session.SessionStateTracker
import shared.ApiClient
import storage.PreferenceStore

/** The auth SDK's component under the name the DI providers use. */
typealias AppComponent = AuthComponent

/**
 * The auth SDK's DI component: the values the SDK's start hands in, and one accessor per service.
 * Scoped services live in [registry] under their key string, so every provider that asks for a key
 * gets the same instance.
 */
class AuthComponent(
    val context: Context,
    val appId: String,
    val clientId: String,
    val packageName: String,
    val webView: PrivyWebView,
    /** The store the MFA preset keeps its data in. */
    val primaryStore: PreferenceStore,
    val environment: Config,
    /** Network status shared by the session trackers. */
    val sharedState: NetworkMonitor,
    val authConfig: app.config.AuthConfig,
    /** The store the signer keeps its key in. */
    val secondaryStore: PreferenceStore,
) {
    /**
     * Each component has its own registry, so two components never share a service. Each key holds
     * one instance for this component's life.
     */
    val registry = ServiceRegistry()
    /**
     * This is the same registry, not a second one.
     */
    val serviceRegistry: ServiceRegistry get() = registry

    val config: Config get() = environment

    /** The value the wallet API clients send as the app id. */
    val baseUrl: String get() = appId

    /** Sent with every request as the native app identifier. */
    val clientVersion: String get() = packageName

    /**
     * emojiFontLoader gives the signer's secondaryStore, while fontLoader and emojiFontLoaderAlt
     * give the MFA's primaryStore.
     */
    val emojiFontLoader: PreferenceStore get() = secondaryStore
    val fontLoader: PreferenceStore get() = primaryStore
    val emojiFontLoaderAlt: PreferenceStore get() = primaryStore

    /** The app id the requests and the session refresh read. */
    val appStateObserver: CacheStore = CacheStore(0).apply { set(appId) }

    /**
     * The logger accessors and clock, coroutineScope and mfaManagerScope below all hand out this
     * one instance.
     */
    private val sdkLogger = Logger()

    val logger: Logger get() = sdkLogger

    fun logger(): Logger = sdkLogger

    fun clock(): Logger = sdkLogger

    fun coroutineScope(): Logger = sdkLogger

    fun mfaManagerScope(): Logger = sdkLogger

    /**
     * ServiceProvider kind 4 builds it, and every caller gets the same instance.
     */
    fun ktorProvider(): KtorProvider =
        registry.getOrCreate("sdk.network.KtorProvider", ServiceProvider(this, 4)) as KtorProvider

    /**
     * It is built on the first call. The lookups inside re-enter the registry's lock, which is
     * allowed.
     */
    fun headerInterceptor(): HeaderInterceptor =
        registry.getOrCreate("sdk.network.HeaderInterceptor") {
            PrivyHeaderInterceptor(ktorProvider(), clientAnalyticsIdRepository(), appStateObserver)
        } as HeaderInterceptor

    /**
     * networkClient and apiClient are this same headerInterceptor() instance.
     */
    val networkClient: HeaderInterceptor get() = headerInterceptor()

    /** The network client requests go through (base URL, SDK headers, bearer token). */
    fun apiClient(): HeaderInterceptor = headerInterceptor()

    /** The auth API client (login, refresh, current user, logout). */
    fun authApiClient(): ApiClient =
        registry.getOrCreate("sdk.auth.ApiClient") {
            // The client and its mapper share the component's one logger. Every later call returns
            // this instance.
            ApiClient(headerInterceptor(), logger(), JsonProvider(), AuthResultMapper(logger()))
        } as ApiClient

    fun privyApiClient(): ApiClient = authApiClient()

    val authApi: ApiClient get() = authApiClient()

    /**
     * The cast always holds, because PrivyApiClient is the same type as ApiClient.
     */
    fun sessionRepository(): PrivyApiClient = authApiClient() as PrivyApiClient

    /**
     * ServiceProvider kind 5 builds it. clientConfig and apiClientFactory return this same
     * instance.
     */
    fun clientAnalyticsIdRepository(): ClientAnalyticsIdRepository =
        registry.getOrCreate("sdk.analytics.ClientAnalyticsIdRepository", ServiceProvider(this, 5))
            as ClientAnalyticsIdRepository

    fun clientConfig(): ClientAnalyticsIdRepository = clientAnalyticsIdRepository()

    val apiClientFactory: ClientAnalyticsIdRepository get() = clientAnalyticsIdRepository()

    /**
     * ServiceProvider kind 19 builds it. storage and tokenStorage return the same instance.
     */
    fun authDataStoreHolder(): AuthDataStoreHolder =
        registry.getOrCreate("sdk.auth.persistence.AuthDataStoreHolder", ServiceProvider(this, 19))
            as AuthDataStoreHolder

    fun storage(): AuthDataStoreHolder = authDataStoreHolder()

    fun tokenStorage(): AuthDataStoreHolder = authDataStoreHolder()

    /**
     * The backquotes are part of the key string, so any other lookup of this service must spell
     * them exactly the same.
     */
    fun internalAuthStateRepository(): AuthStateManager =
        registry.getOrCreate("io.privy.auth.`internal`.RealInternalAuthStateRepository", ServiceProvider(this, 8))
            as AuthStateManager

    fun authStateManager(): AuthStateManager = internalAuthStateRepository()

    fun stateManager(): AuthStateManager = internalAuthStateRepository()

    val authStateManager: AuthStateManager get() = internalAuthStateRepository()

    /** The internal auth manager; built once, with the cell its factories read it through. */
    fun authSession(): PrivyAuthSession =
        registry.getOrCreate("io.privy.auth.`internal`.InternalAuthManager", ServiceProvider(this, 7))
            as PrivyAuthSession

    /**
     * This is the same instance as authSession().
     */
    fun manager(): PrivyAuthSession = authSession()

    /**
     * Each call makes a new Lazy, but all of them resolve to the registry's one auth manager. The
     * lookup waits until first read, so holders can be built before the manager.
     */
    fun lazyAuth(): Lazy<PrivyAuthSession> = lazy { authSession() }

    fun lazyAuthManager(): Lazy<PrivyAuthSession> = lazyAuth()

    fun lazyKeyStore(): Lazy<PrivyAuthSession> = lazyAuth()

    fun tokenStore(): Lazy<PrivyAuthSession> = lazyAuth()

    fun dispatcher(): Lazy<PrivyAuthSession> = lazyAuth()

    fun repositoryScope(): Lazy<PrivyAuthSession> = lazyAuth()

    /**
     * MfaManagerProvider reads the auth manager and token repository lazily. The manager and the
     * repository refer to each other, so neither build triggers the other.
     */
    fun mfaManager(): MfaManager =
        registry.getOrCreate("io.privy.auth.mfa.RealMfaManager", MfaManagerProvider(this, 0)) as MfaManager

    /** The app's config (embedded-wallet mode). */
    fun authApi(): AuthApi =
        registry.getOrCreate("sdk.auth.AuthApi", ServiceProvider(this, 16)) as AuthApi

    fun sessionStateTracker(): SessionStateTracker =
        registry.getOrCreate("sdk.session.SessionStateTracker", ServiceProvider(this, 13)) as SessionStateTracker


    /**
     * ethereumUtils and walletConfig return the authApi() instance, and walletApi returns the
     * internal auth state repository.
     */
    val ethereumUtils: AuthApi get() = authApi()

    fun walletConfig(): AuthApi = authApi()

    fun walletApi(): AuthStateManager = internalAuthStateRepository()

    /** The bridge the embedded wallets' requests go through to the wallet page in [webView]. */
    internal val webViewWalletConnector: WebViewWalletConnector
        get() = registry.getOrCreate("sdk.wallet.WebViewWalletConnector") {
            // It is built once and shared. The auth state repository is built first if it does not
            // exist yet.
            WebViewWalletConnector(webView, logger(), internalAuthStateRepository())
        } as WebViewWalletConnector

    /**
     * This is the same instance as webViewWalletConnector.
     */
    internal fun walletStorage(): WebViewWalletConnector = webViewWalletConnector

    /** The signer-key store sign-out clears, with the logger it reports to. */
    fun otpService(): OtpService =
        registry.getOrCreate("sdk.signer.OtpService") {
            // It uses the signer's secondaryStore, not primaryStore. clock() is the component's
            // logger.
            OtpService(secondaryStore, authConfig, authApiClient(), authSession(), clock())
        } as OtpService

    /**
     * Its OtpService is the registry's single instance, built first if it does not exist yet.
     */
    fun userSignerRepository(): UserSignerRepository =
        registry.getOrCreate("sdk.signer.UserSignerRepository") { UserSignerRepository(logger(), otpService()) }
            as UserSignerRepository

    /** The user's signer, which the wallet requests are signed for. */
    val appScope: UserSignerRepository get() = userSignerRepository()
}
