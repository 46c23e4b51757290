/*
 * Creates one service of the auth, wallet, analytics and networking graph, or fetches it through
 * the scope's service registry, with index i picking which one. Branches that call
 * serviceRegistry.getOrCreate pass a string key and another ServiceProvider as the builder, so one
 * index often leads to a chain. For example, 8 asks for a store built by 9, which asks for one
 * built by 17, and 5 goes through 11 to 20. Other dependencies come from scope methods, and lazy
 * wrappers defer work until the value is first read. Index 7 wires the InternalAuthManager
 * together with a reference shared with ComponentFactory.
 */
package app.auth

import analytics.AnalyticsService
import app.analytics.flow.ClientAnalyticsIdRepository
import analyticsstore.ClientAnalyticsIdDataStore
import analyticsstore.ClientAnalyticsIdDataStoreHolder
import android.content.Context
import appstate.AppStateObserver
import authapi.AuthApi
import authflow.AuthFlowHandler
import authservice.AuthRefreshService
import clientplugins.DefaultRequestLogging
import clientplugins.DefaultRequestPlugin
import clientplugins.TimeoutPlugin
import config.BoundConfigBlock
import config.ConfigBlock
import contentplugins.JsonPlugin
import defaults.EmptyValueFactory
import engine.EngineConfig
import engine.HttpEngine
import handlers.LoggingHandler
import headers.RequestHeaderConfig
import httpclient.Client
import httpclient.ClientConfig
import internalauth.InternalAuthManager
import internalauth.InternalAuthStateRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import loggingplugins.LoggingPlugin
import mfa.MfaManager
import mfastorage.MfaTokenRepository
import network.Environment
import network.HttpClientHolder
import parts.PartHolder
import persistence.AuthDataStoreHolder
import persistence.AuthSessionDataStore
import persistence.DataStoreFile
import persistence.FileProducer
import platform.PlatformInfo
import pluginsetup.PluginConfigFactory
import presets.PresetFactory
import serialization.SessionSerializer
import session.SessionCoordinator
import session.SessionStateTracker
import sessionsync.SessionSync
import shared.FallbackFactory
import shared.SharedState
import storecore.CorruptionHandler
import storefactory.StoreFactory
import support.DeferredValue
import support.InitialValueFactory
import util.Factories
import wallet.WalletApi
import walletstorage.WalletStoreHolder
import wiring.Dependencies

class ServiceProvider(
    val scope: AppComponent,
    val i: Int,
) : Function0<Any?> {
    /**
     * Casts such as scope.context as Context or scope.appId as String throw if the value is null
     * or of another type. Each branch therefore needs the scope fields it reads to be set before
     * it runs.
     */
    override fun invoke(): Any? =
        when (i) {
            // Asks the registry for the MFA token repository under this key, with index 10 as the
            // builder.
            0 ->
                scope.serviceRegistry.getOrCreate(
                    "io.privy.auth.mfa.storage.RealMfaTokenRepository",
                    ServiceProvider(scope, 10),
                ) as MfaTokenRepository
            // Asks the registry for the MFA manager, with MfaManagerProvider index 0 as the
            // builder.
            1 ->
                scope.serviceRegistry.getOrCreate(
                    "io.privy.auth.mfa.RealMfaManager",
                    MfaManagerProvider(scope, 0),
                ) as MfaManager
            // Indices 2, 19 and 20 each open a store with StoreFactory.create over a FileProducer
            // and a DataStoreFile, with a fallback wrapped in a CorruptionHandler. They differ in
            // the DataStoreFile index (1, 0 and 2) and in the fallback and producer arguments.
            2 -> {
                val context = scope.context as Context
                val file = DataStoreFile(context, 1)
                val fallback = FallbackFactory(26)
                val store = StoreFactory.create(CorruptionHandler(fallback), FileProducer(15, file))
                WalletStoreHolder(store)
            }
            3 -> {
                val context = scope.context as Context
                PlatformInfo(context, scope.logger())
            }
            // Installs, in this order, the timeout, JSON, custom logger, DefaultRequestPlugin and
            // logging plugins, with expectSuccess set to true. The DefaultRequestPlugin block
            // carries the environment, app id, client id and client version.
            4 -> {
                val environment = scope.environment as Environment
                val logger = scope.logger()
                val appId = scope.appId as String
                val clientId = scope.clientId as String
                val clientVersion = scope.clientVersion as String
                val loggerBlock = BoundConfigBlock(17, logger)
                val loggerPlugin = Factories.createPlugin("CustomLoggerPlugin", PluginConfigFactory(17), loggerBlock)
                val config = ClientConfig()
                config.expectSuccess = true
                config.install(TimeoutPlugin.plugin, ConfigBlock(27))
                config.install(JsonPlugin.plugin, ConfigBlock(10))
                config.install(loggerPlugin, ConfigBlock(10))
                val headers = RequestHeaderConfig(environment, appId, clientId, clientVersion, 3)
                val requestLogger = DefaultRequestLogging.logger
                config.install(DefaultRequestPlugin.plugin, BoundConfigBlock(11, headers))
                config.install(LoggingPlugin.plugin, ConfigBlock(28))
                val engineBlock = config.engineBlock
                val engineDefaults = HttpEngine.shared
                val engineConfig = EngineConfig()
                engineConfig.clientBlock = ConfigBlock(16)
                engineConfig.threadsCount = 10
                // The client's engineBlock runs after clientBlock and threadsCount = 10 have been
                // set, so anything it assigns replaces those values.
                engineBlock.invoke(engineConfig)
                val engine = HttpEngine(engineConfig)
                val client = Client(engine, config)
                // The !! throws NullPointerException if the client's context carries no Job. The
                // handler built from the engine runs when that Job completes.
                val job = client.coroutineContext.get(Job.Key)!!
                (job as Job).invokeOnCompletion(BoundConfigBlock(7, engine))
                HttpClientHolder(client)
            }
            5 -> {
                val dataStore =
                    scope.serviceRegistry.getOrCreate(
                        "io.privy.analytics.persistence.RealClientAnalyticsIdDataStore",
                        ServiceProvider(scope, 11),
                    ) as ClientAnalyticsIdDataStore
                // The repository receives the store's holder, not the store itself. The store
                // comes from index 11 through the registry.
                ClientAnalyticsIdRepository(dataStore.holder)
            }
            6 -> {
                val apiClient = scope.apiClient()
                val logger = scope.logger()
                val clientAnalyticsIdRepository = scope.clientAnalyticsIdRepository()
                // Dependencies is filled field by field before AnalyticsService receives it.
                val dependencies = Dependencies()
                dependencies.apiClient = apiClient
                dependencies.logger = logger
                dependencies.analyticsIdRepository = clientAnalyticsIdRepository
                AnalyticsService(dependencies)
            }
            7 -> {
                // The reference starts empty and is handed to ComponentFactory below. Any
                // InternalAuthManagerProvider that reads it before the assignment at the end of
                // this branch throws.
                val managerRef = Ref.ObjectRef<Any?>()
                val sessionRepository = scope.sessionRepository()
                val registry = scope.serviceRegistry
                // This repository comes from the registry with index 8 as the builder. The
                // AuthFlowHandler below uses a separate call to
                // scope.internalAuthStateRepository().
                val authStateRepository =
                    registry.getOrCreate(
                        "io.privy.auth.`internal`.RealInternalAuthStateRepository",
                        ServiceProvider(scope, 8),
                    ) as InternalAuthStateRepository
                val managerLogger = scope.logger()
                val deferredValue = DeferredValue()
                // The deferred value holds a lazy, so its InitialValueFactory runs only when the
                // value is first read.
                deferredValue.value = lazy(InitialValueFactory(10))
                val refreshService =
                    registry.getOrCreate(
                        "io.privy.auth.RealAuthRefreshService",
                        ServiceProvider(scope, 12),
                    ) as AuthRefreshService
                val appStateObserver = scope.appStateObserver as AppStateObserver
                val authApi = scope.authApi()
                val flowLogger = scope.logger()
                val internalAuthStateRepository = scope.internalAuthStateRepository()
                val sharedState = scope.sharedState as SharedState
                val sessionStateTracker = scope.sessionStateTracker()
                val handlerLogger = scope.logger()
                val flowHandler = LoggingHandler(12, handlerLogger)
                // This AuthFlowHandler is built only for the manager. It is separate from the one
                // ComponentFactory builds for each AuthManager.
                val authFlowHandler =
                    AuthFlowHandler(
                        authApi,
                        flowLogger,
                        internalAuthStateRepository,
                        sharedState,
                        sessionStateTracker,
                        flowHandler,
                    )
                val managerHandlerLogger = scope.logger()
                val managerHandler = LoggingHandler(12, managerHandlerLogger)
                val componentFactory = ComponentFactory(scope, managerRef, 0)
                val manager =
                    InternalAuthManager(
                        sessionRepository,
                        authStateRepository,
                        managerLogger,
                        deferredValue,
                        refreshService,
                        appStateObserver,
                        authFlowHandler,
                        managerHandler,
                        componentFactory,
                    )
                // The assignment can only come after construction, because the stored value is the
                // finished manager. From here on, every provider and factory holding managerRef
                // sees it.
                managerRef.element = manager
                manager
            }
            8 -> {
                // Indices 8 and 9 reach the session store by different registry keys, each with
                // its own builder index, 9 and 17.
                val dataStore =
                    scope.serviceRegistry.getOrCreate(
                        "io.privy.auth.persistence.AuthSessionDataStore",
                        ServiceProvider(scope, 9),
                    ) as AuthSessionDataStore
                InternalAuthStateRepository(dataStore)
            }
            9 ->
                scope.serviceRegistry.getOrCreate(
                    "io.privy.auth.persistence.RealAuthSessionDataStore",
                    ServiceProvider(scope, 17),
                ) as AuthSessionDataStore
            10 -> {
                val holder = scope.authDataStoreHolder()
                val keyStore = scope.lazyKeyStore()
                // The MFA manager is wrapped in lazy, so scope.mfaManager() is not called until
                // the repository first reads it.
                val mfaManager = lazy(ServiceProvider(scope, 15))
                MfaTokenRepository(holder, keyStore, mfaManager)
            }
            11 -> {
                val holder =
                    scope.serviceRegistry.getOrCreate(
                        "io.privy.analytics.persistence.ClientAnalyticsIdDataStoreHolder",
                        ServiceProvider(scope, 20),
                    ) as ClientAnalyticsIdDataStoreHolder
                ClientAnalyticsIdDataStore(holder)
            }
            12 -> AuthRefreshService(scope.sessionRepository(), scope.logger())
            13 -> SessionStateTracker(scope.sharedState as SharedState, scope.logger(), scope.internalAuthStateRepository())
            14 -> PresetFactory(21)
            // Delegates straight to the scope, so the result depends on how scope.mfaManager()
            // resolves.
            15 -> scope.mfaManager()
            16 -> {
                val apiClient = scope.apiClient()
                val appId = scope.appId as String
                val logger = scope.logger()
                // AuthApi here and WalletApi at index 22 take the same logger, API client and app
                // id.
                AuthApi(logger, apiClient, appId)
            }
            17 -> AuthSessionDataStore(scope.authDataStoreHolder(), SessionSerializer(1))
            // Returns the scope's own shared state after the cast, not a new object.
            18 -> scope.sharedState as SharedState
            19 -> {
                val context = scope.context as Context
                val fallback = ConfigBlock(3)
                val handler = CorruptionHandler(fallback)
                val file = DataStoreFile(context, 0)
                val store = StoreFactory.create(handler, FileProducer(0, file))
                AuthDataStoreHolder(store)
            }
            20 -> {
                val context = scope.context as Context
                val fallback = EmptyValueFactory(10)
                val handler = CorruptionHandler(fallback)
                val file = DataStoreFile(context, 2)
                val store = StoreFactory.create(handler, FileProducer(25, file))
                ClientAnalyticsIdDataStoreHolder(store)
            }
            // SessionSync here and SessionStateTracker at index 13 both draw on the scope's shared
            // state and logger.
            21 -> SessionSync(scope.sharedState as SharedState, scope.logger(), scope.sessionStateTracker())
            22 -> {
                val apiClient = scope.apiClient()
                val logger = scope.logger()
                val appId = scope.appId as String
                WalletApi(logger, apiClient, appId)
            }
            else -> {
                // Every index not matched above, including negative ones and any above 22, builds
                // a new connector from the scope's webViewWalletConnector and webView.
                val sessionStateTracker = scope.sessionStateTracker()
                val sharedState = scope.sharedState as SharedState
                val logger = scope.logger()
                val sharedPart = PartHolder.shared
                val loggerPart = PartHolder(scope.logger())
                val apiClient = scope.apiClient()
                val apiPart = PartHolder(apiClient, scope.logger())
                // The shared part and the logger from the logger part are built here but not
                // passed to the connector. This is the on-device (WebView) side of the wallet RPC.
                wallet.webview.messages.WebViewRpcConnector(scope.webViewWalletConnector, scope.webView, logger, loggerPart, apiPart)
            }
        }
}
