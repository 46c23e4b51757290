/*
 * Builds the app's sign-in object graph in the constructor. It chooses a staging or production
 * backend from the app id and seeds a NetworkMonitor from the current default network. It then
 * creates one AuthComponent and draws its session, clock, API clients and registry-resolved
 * services into a SessionManager. Once the public fields are set, a coroutine records an init
 * analytics event, and the web view is given lazy providers that reach back into authManager.
 * Callers observe sessionState or suspend on fetchSession for the signed-in user.
 */
package app.auth3

import analytics.AnalyticsManager
import analytics.InitEvent
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.T_2
import app.accounts.AuthState
import app.accounts.Authenticated
import app.accounts.SessionManager
import app.api.ApiClient
import app.auth.AuthComponent
import app.auth.ServiceProvider
import app.webview2.AuthWebView
import callbacks.NetworkCallbackAdapter
import clock.ClockMode
import config.AuthConfig
import connectivity.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mfastorage.MfaTokenRepository
import network.Config
import network.NetworkStatus
import oauth.OtpService
import Bb.ServiceRegistry
import session.AuthManagerHolder
import storage.PreferenceStore

class AppContext(context: Context, config: AppConfig) {
    /**
     * SupervisorJob keeps a failing child, such as the analytics launch, from cancelling the
     * scope. Main.immediate runs a launch started on the main thread inline, without waiting for a
     * dispatch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val authManager: AuthManagerHolder
    val sessionManager: SessionManager
    /** Auth lifecycle. Map to your UI as needed. */
    val sessionState: StateFlow<AuthState>
    val tokenStore: ApiClient
    val mfaService: OtpService

    init {
        val clientId = config.clientId
        val clock = ClockMode.NONE
        val appId = config.appId
        // Membership in StagingAppIds.all alone decides the backend; every other app id, including
        // an unknown one, gets Config.Production.
        val env = if (appId in StagingAppIds.all) Config.Staging else Config.Production
        val network = NetworkMonitor()
        // The flow starts at Unknown and stays there when the permission is missing or the check
        // throws SecurityException.
        network.state = MutableStateFlow(NetworkStatus.Unknown)
        val manager = context.getSystemService("connectivity") as ConnectivityManager
        val callback = NetworkCallbackAdapter(1, network)
        // Seed the network status and follow its changes when the permission is granted
        try {
            // Without ACCESS_NETWORK_STATE, no status is seeded and no callback is registered, so
            // the monitor never hears of later changes.
            if (context.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
                val activeNetwork = manager.activeNetwork
                if (activeNetwork != null) {
                    val capabilities = manager.getNetworkCapabilities(activeNetwork)
                    if (capabilities != null) {
                        // Only a validated network counts as Connected. A network with no
                        // capabilities, or no active network at all, is reported as Disconnected.
                        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                            network.update(NetworkStatus.Connected)
                        } else {
                            network.update(NetworkStatus.Disconnected)
                        }
                    } else {
                        network.update(NetworkStatus.Disconnected)
                    }
                } else {
                    network.update(NetworkStatus.Disconnected)
                }
                // The callback is registered after the initial status is written, so it updates
                // from a seeded value rather than from Unknown.
                manager.registerDefaultNetworkCallback(callback)
            }
        } catch (e: SecurityException) {
            // Without access the status is left as it was
        }
        val webView = AuthWebView(context, env, appId, clientId, network)
        val preferences = PreferenceStore(context, 2)
        val authConfig = AuthConfig(18)
        val localStore = PreferenceStore(context, 1)
        val component = AuthComponent(
            context,
            appId,
            clientId,
            context.packageName,
            webView,
            preferences,
            env,
            network,
            authConfig,
            localStore,
        )
        // This cast requires the component's registry to be a ServiceRegistry; any other type
        // throws ClassCastException during construction.
        val registry = component.registry as ServiceRegistry
        // ManagerProvider and the analytics launch reach the component later only through this
        // holder's component field.
        authManager = AuthManagerHolder(0, component, env)

        val stateManager = component.stateManager()
        val authSession = component.authSession()
        val clientConfig = component.clientConfig()
        val componentClock = component.clock()
        // The MFA token repository is resolved by key with a ServiceProvider. The same key is
        // resolved again below for mfaConfig.
        val mfaTokens = registry.resolve("io.privy.auth.mfa.storage.MfaTokenRepository", ServiceProvider(component, 0)) as MfaTokenRepository
        component.apiClient()
        component.authSession()
        component.clock()
        val sessionConfig = AuthConfig(11)
        // This client wraps the auth API client with the session and clock, and is exposed as
        // tokenStore, authClient and e.
        val apiClient = ApiClient(component.authApiClient(), component.authSession(), component.clock())
        val sessionBinding = T_2(component.authSession())
        component.apiClient()
        component.authSession()
        component.clock()
        val secondaryConfig = AuthConfig(8)
        component.apiClient()
        component.authSession()
        component.clock()
        val tertiaryConfig = AuthConfig(9)
        // The one signer-key holder: the component hands it out to the wallet API client's signer too.
        val otpService = registry.resolve<OtpService>("sdk.signer.OtpService") {
            // The registry is given this lambda to build the service; it reuses localStore and
            // authConfig, the same objects passed to the component.
            OtpService(localStore, authConfig, component.apiClient(), component.authSession(), component.clock())
        }
        val mfaApiClient = component.apiClient()
        val mfaAuthSession = component.authSession()
        val mfaClock = component.clock()
        val deferredService = lazy(ServiceProvider(component, 1))
        val mfaTokensForConfig = registry.resolve("io.privy.auth.mfa.storage.MfaTokenRepository", ServiceProvider(component, 0)) as MfaTokenRepository
        val mfaConfig = AuthConfig(mfaApiClient, mfaAuthSession, preferences, mfaClock, deferredService, mfaTokensForConfig)
        val logger = component.userSignerRepository()

        // Arguments are positional, and sessionConfig, secondaryConfig and tertiaryConfig share
        // the AuthConfig type, so swapping them would still compile.
        sessionManager = SessionManager(
            stateManager,
            authSession,
            clientConfig,
            componentClock,
            mfaTokens,
            sessionConfig,
            apiClient,
            sessionBinding,
            secondaryConfig,
            tertiaryConfig,
            otpService,
            mfaConfig,
            logger,
        )
        // This is the manager's own flow, not a snapshot, so collectors see every later auth state
        // change.
        sessionState = sessionManager.authStateFlow
        tokenStore = apiClient
        mfaService = otpService

        lazy(ServiceProvider(component, 1))
        // When AppContext is built on the main thread, Main.immediate starts this block at once,
        // before the web view providers below are assigned.
        scope.launch {
            val current = authManager.component as AuthComponent
            val analytics = (current.registry as ServiceRegistry).resolve(
                "io.privy.analytics.AnalyticsManager",
                ServiceProvider(current, 6),
            ) as AnalyticsManager
            analytics.tracker.track(InitEvent)
        }
        // Each lazy defers its lookup until first read, by which time authManager is set. Kinds 0,
        // 1 and 2 yield the auth session, the MFA manager and the client config.
        webView.runtimeState = lazy(ManagerProvider(this, 0))
        webView.mfaManagerProvider = lazy(ManagerProvider(this, 1))
        webView.tokenProvider = lazy(ManagerProvider(this, 2))
    }

    // Returns the signed-in user, or null when there is none.
    suspend fun fetchSession(): Any? {
        // Waits on awaitAuthState; any state other than Authenticated yields null.
        return when (val state = sessionManager.awaitAuthState()) {
            is Authenticated -> state.user
            else -> null
        }
    }

    /** [tokenStore], the email one-time-code client, under the name the app's screens use. */
    val authClient: ApiClient get() = tokenStore

    /** [tokenStore] under the name R8 gave the field in the app's code (SixDigitCodeSubmitter). */
    val e: ApiClient get() = tokenStore

    /** [fetchSession] under the name the app's status poll calls (StatusPollingTask): the signed-in user, or null. */
    suspend fun load(): Any? = fetchSession()

    /** OAuth sign-in (Google ...) through the provider's page and the redirect back (GoogleSignInCall). */
    val oauthClient: oauth.OAuthClient = oauth.OAuthClient(
        context.applicationContext,
        (authManager.component as AuthComponent).authApiClient(),
        (authManager.component as AuthComponent).authSession(),
    )
}
