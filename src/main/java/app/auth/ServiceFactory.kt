/*
 * Builds one of six service object graphs, picked by the integer kind given at construction, and
 * returns it from invoke as Any, so each caller must cast to the type its kind produces. All
 * dependencies are read from the AppComponent scope through with(scope). Shared objects are
 * fetched from the scope's registry by string key, with a factory argument passed to getOrCreate.
 * Every nested ServiceFactory created here gets the same authHolder box, so a manager stored in it
 * later is visible to all of them. Kinds 1 and 2 read that box directly and need it filled before
 * invoke, while kinds 3, 4 and the fallback get the manager through the registry.
 */
package app.auth

import androidx.lifecycle.T_2
import oauth.OtpService as SessionManager
import app.api.AuthApi
import app.auth2.InternalAuthManager
import app.authconfig.AuthConfig
import app.callbacks.ApiCallbacks
import app.di.SingletonRegistry
import app.login.AuthManager
import app.mfa.MfaManager
import app.mfa.flow.MfaComponent
import app.mfa.interceptor.MfaAuthInterceptor
import app.mfa.storage.MfaTokenRepository
import app.rpc2.RpcRequestHandler
import app.storage.DataStore
import app.wallet.client.WalletApiClient
import app.wallet.embedded.EmbeddedWalletCoordinator
import app.wallet.embedded.EmbeddedWalletRepository
import com.google.firebase.messaging.w_2
import network.Config
import wallet.ApiWalletCreator
import wallet.WalletBackendSwitch
import kotlin.jvm.internal.Ref

/**
 * Builds the auth and wallet services; [kind] selects which one is created.
 */
internal class ServiceFactory(
    private val scope: AppComponent,
    private val authHolder: Ref.ObjectRef<Any?>,
    private val kind: Int,
) : () -> Any {

    // Reads the shared auth manager, failing like an uninitialized lateinit property.
    private fun internalAuthManager(): InternalAuthManager =
        authHolder.element as InternalAuthManager? ?: throw UninitializedPropertyAccessException(
            "lateinit property internalAuthManager has not been initialized"
        )

    /**
     * Each call builds a new graph from the current scope and stores nothing in this class, so
     * repeated invokes construct new coordinators, managers and clients apart from what the
     * registry returns. Wrapping a factory in lazy(...), as done below, delays its invoke until
     * the Lazy's value is first read.
     */
    override fun invoke(): Any {
        // Only 0 to 4 have their own branch. Any other value falls to else and builds an
        // ApiWalletCreator, including the 5 used by kind 0 and also negative or large numbers, so
        // an unknown kind never throws.
        when (kind) {
            // Kind 0 builds the EmbeddedWalletCoordinator. The auth-backed parts it needs come
            // from ServiceFactory kinds 3, 4 and 5 wrapped in lazy, so none of those graphs is
            // built until the coordinator first reads them.
            0 -> {
                // with(scope) resolves names such as logger, registry and appScope to the
                // AppComponent's members, so renaming or retyping one there changes what every
                // branch reads.
                return with(scope) {
                    // Arguments are positional. The first WalletBackendSwitch pairs
                    // WalletDependencyFactory 23 with the RpcRequestHandler from kind 3, the
                    // separate lazy yields the AuthManager from kind 4, and the second switch
                    // pairs WalletDependencyFactory 21 with the ApiWalletCreator reached through
                    // 5. The repository is resolved right away through getOrCreate, not lazily.
                    EmbeddedWalletCoordinator(
                        logger,
                        authStateManager,
                        webViewWalletConnector,
                        WalletBackendSwitch(
                            lazy(WalletDependencyFactory(scope, 23)),
                            lazy(ServiceFactory(scope, authHolder, 3)),
                        ),
                        lazy(ServiceFactory(scope, authHolder, 4)),
                        ethereumUtils,
                        WalletBackendSwitch(
                            lazy(WalletDependencyFactory(scope, 21)),
                            lazy(ServiceFactory(scope, authHolder, 5)),
                        ),
                        (registry as SingletonRegistry).getOrCreate(
                            "io.privy.wallet.EmbeddedWalletRepository",
                            WalletDependencyFactory(scope, 22),
                        ) as EmbeddedWalletRepository,
                        AuthConfig(12, logger),
                    )
                }
            }
            // Kind 1 needs authHolder already filled. Each internalAuthManager() call reads the
            // box and throws UninitializedPropertyAccessException while it is null, or fails the
            // cast if it holds another type. The result nests three groups, and each group is an
            // MfaComponent built from two inner MfaComponents plus its own manager, interceptor,
            // repository and logger.
            1 -> {
                return with(scope) {
                    // Each later internalAuthManager() call reads the box again, so all of them
                    // get the same manager as long as nothing stores a new one during this build.
                    val firstManager = internalAuthManager()
                    // This interceptor goes only into the first inner component. Every other
                    // interceptor slot in the first two groups gets its own new MfaAuthInterceptor
                    // over the same networkClient.
                    val firstInterceptor = MfaAuthInterceptor(networkClient)
                    // The cast fails at run time if the scope's registry is not a
                    // SingletonRegistry. Every repository below is requested under one key, each
                    // time with a different MfaDependencyFactory index, and getOrCreate decides
                    // whether a given factory runs.
                    val container = registry as SingletonRegistry
                    // Only the first group's components take a trailing 0.toByte() argument, and
                    // its first inner component also gets appScope and a lazy over
                    // MfaDependencyFactory 4. Keep these argument lists as they are, because the
                    // MfaComponent constructor is matched by their count and types.
                    val firstGroup = MfaComponent(
                        MfaComponent(
                            firstManager,
                            firstInterceptor,
                            container.getOrCreate(
                                "io.privy.auth.mfa.storage.MfaTokenRepository",
                                MfaDependencyFactory(scope, authHolder, 29),
                            ) as MfaTokenRepository,
                            appScope,
                            logger,
                            lazy(MfaDependencyFactory(scope, authHolder, 4)),
                            0.toByte(),
                        ),
                        MfaComponent(
                            internalAuthManager(),
                            MfaAuthInterceptor(networkClient),
                            container.getOrCreate(
                                "io.privy.auth.mfa.storage.MfaTokenRepository",
                                MfaDependencyFactory(scope, authHolder, 5),
                            ) as MfaTokenRepository,
                            logger,
                            0.toByte(),
                        ),
                        internalAuthManager(),
                        MfaAuthInterceptor(networkClient),
                        container.getOrCreate(
                            "io.privy.auth.mfa.storage.MfaTokenRepository",
                            MfaDependencyFactory(scope, authHolder, 6),
                        ) as MfaTokenRepository,
                        logger,
                        lazy(MfaDependencyFactory(scope, authHolder, 7)),
                        0.toByte(),
                    )
                    // The second group has the first group's shape without the byte arguments and
                    // uses MfaDependencyFactory indexes 8 to 12.
                    val secondGroup = MfaComponent(
                        MfaComponent(
                            internalAuthManager(),
                            MfaAuthInterceptor(networkClient),
                            container.getOrCreate(
                                "io.privy.auth.mfa.storage.MfaTokenRepository",
                                MfaDependencyFactory(scope, authHolder, 8),
                            ) as MfaTokenRepository,
                            appScope,
                            logger,
                            lazy(MfaDependencyFactory(scope, authHolder, 9)),
                        ),
                        MfaComponent(
                            internalAuthManager(),
                            MfaAuthInterceptor(networkClient),
                            container.getOrCreate(
                                "io.privy.auth.mfa.storage.MfaTokenRepository",
                                MfaDependencyFactory(scope, authHolder, 10),
                            ) as MfaTokenRepository,
                            logger,
                        ),
                        internalAuthManager(),
                        MfaAuthInterceptor(networkClient),
                        container.getOrCreate(
                            "io.privy.auth.mfa.storage.MfaTokenRepository",
                            MfaDependencyFactory(scope, authHolder, 11),
                        ) as MfaTokenRepository,
                        logger,
                        lazy(MfaDependencyFactory(scope, authHolder, 12)),
                    )
                    // In the third group the interceptor slot holds MfaComponent(networkClient)
                    // instead of an MfaAuthInterceptor. Its second inner component takes
                    // primaryStore cast to DataStore, which fails at run time if the scope holds
                    // another type.
                    val thirdGroup = MfaComponent(
                        MfaComponent(
                            internalAuthManager(),
                            MfaComponent(networkClient),
                            container.getOrCreate(
                                "io.privy.auth.mfa.storage.MfaTokenRepository",
                                MfaDependencyFactory(scope, authHolder, 0),
                            ) as MfaTokenRepository,
                            appScope,
                            logger,
                        ),
                        MfaComponent(
                            internalAuthManager(),
                            MfaComponent(networkClient),
                            container.getOrCreate(
                                "io.privy.auth.mfa.storage.MfaTokenRepository",
                                MfaDependencyFactory(scope, authHolder, 1),
                            ) as MfaTokenRepository,
                            primaryStore as DataStore,
                            logger,
                        ),
                        internalAuthManager(),
                        MfaComponent(networkClient),
                        container.getOrCreate(
                            "io.privy.auth.mfa.storage.MfaTokenRepository",
                            MfaDependencyFactory(scope, authHolder, 2),
                        ) as MfaTokenRepository,
                        logger,
                        lazy(MfaDependencyFactory(scope, authHolder, 3)),
                    )
                    // The three groups are combined in the order first, second, third into the
                    // single object this kind returns.
                    MfaComponent(firstGroup, secondGroup, thirdGroup)
                }
            }
            // Kind 2 builds an AuthManager around the manager in authHolder and passes it, with
            // the registry's MfaManager, to w_2. Kinds 3 and 5 wrap the w_2 result in a client,
            // but here the caller gets it directly.
            2 -> {
                return with(scope) {
                    val sessionScope = appScope
                    val container = registry as SingletonRegistry
                    val stateManager = authStateManager
                    // Throws UninitializedPropertyAccessException if authHolder is still empty.
                    // This runs before any registry lookup below, so on that path no getOrCreate
                    // call is made.
                    val manager = internalAuthManager()
                    val apiFactory = apiClientFactory
                    val authLogger = logger
                    // Requested under the same key as the repository inside sessionConfig, but
                    // with a different factory index (21 here, 23 there).
                    val tokenRepository = container.getOrCreate(
                        "io.privy.auth.mfa.storage.MfaTokenRepository",
                        MfaDependencyFactory(scope, authHolder, 21),
                    ) as MfaTokenRepository
                    // Values read here are resolved but not passed on.
                    authApi
                    internalAuthManager()
                    logger
                    val config11 = AuthConfig(11)
                    val managedAuthApi = AuthApi(authApi, internalAuthManager(), logger)
                    internalAuthManager()
                    val lifecycleComponent = T_2(21)
                    authApi
                    internalAuthManager()
                    logger
                    val config8 = AuthConfig(8)
                    authApi
                    internalAuthManager()
                    logger
                    val config9 = AuthConfig(9)
                    // SessionManager is the import alias for oauth.OtpService, so this builds an
                    // OtpService over the secondary store and the scope's authConfig. Both casts
                    // fail at run time if the scope holds other types.
                    val sessionManager = SessionManager(
                        secondaryStore as DataStore,
                        authConfig as AuthConfig,
                        authApi,
                        internalAuthManager(),
                        logger,
                    )
                    // The lazy argument postpones building the MfaDependencyFactory 22 value until
                    // AuthConfig first reads it, while the repository argument is resolved
                    // immediately through getOrCreate.
                    val sessionConfig = AuthConfig(
                        authApi,
                        internalAuthManager(),
                        primaryStore as DataStore,
                        logger,
                        lazy(MfaDependencyFactory(scope, authHolder, 22)),
                        container.getOrCreate(
                            "io.privy.auth.mfa.storage.MfaTokenRepository",
                            MfaDependencyFactory(scope, authHolder, 23),
                        ) as MfaTokenRepository,
                    )
                    // AuthManager takes thirteen positional arguments, and kinds 3, 4 and the
                    // fallback repeat the same order. Swapping two arguments of the same type,
                    // such as config8 and config9, still compiles but passes the wrong
                    // configuration.
                    val authManager = AuthManager(
                        stateManager, manager, apiFactory, authLogger, tokenRepository, config11, managedAuthApi,
                        lifecycleComponent, config8, config9, sessionManager, sessionConfig, appScope,
                    )
                    // Taken from the registry rather than built here. The cast to MfaManager fails
                    // at run time if that key yields another type.
                    val mfaManager = container.getOrCreate(
                        "io.privy.auth.mfa.RealMfaManager",
                        MfaDependencyFactory(scope, authHolder, 24),
                    ) as MfaManager
                    // The same five-argument w_2 call, ending in 9, appears in kind 3 and the
                    // fallback, so those three branches build matching values up to this point.
                    w_2(sessionScope, authManager, mfaManager, logger, 9)
                }
            }
            // Kind 3 builds the same AuthManager chain as kind 2, but takes every
            // InternalAuthManager from the registry through InternalAuthManagerFactory instead of
            // from authHolder, so it does not read the box itself. The w_2 result then feeds a
            // WalletApiClient wrapped in an RpcRequestHandler.
            3 -> {
                return with(scope) {
                    val client = networkClient
                    val sessionScope = appScope
                    val stateManager = authStateManager
                    val container = registry as SingletonRegistry
                    // Each lookup of this key passes a new InternalAuthManagerFactory with its own
                    // index and the shared authHolder. In this branch the indexes are 6, 7, 8, 9,
                    // 10, 12, 13 and 14.
                    val manager = container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        InternalAuthManagerFactory(6, authHolder),
                    ) as InternalAuthManager
                    val apiFactory = apiClientFactory
                    val authLogger = logger
                    // This branch uses MfaSessionFactory instead of MfaDependencyFactory for
                    // repositories: index 19 here, 17 for the one inside sessionConfig, and 20 for
                    // the lazy argument there.
                    val tokenRepository = container.getOrCreate(
                        "io.privy.auth.mfa.storage.MfaTokenRepository",
                        MfaSessionFactory(scope, authHolder, 19),
                    ) as MfaTokenRepository
                    // Values read here are resolved but not passed on.
                    authApi
                    container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        InternalAuthManagerFactory(7, authHolder),
                    ) as InternalAuthManager
                    logger
                    val config11 = AuthConfig(11)
                    val managedAuthApi = AuthApi(
                        authApi,
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(8, authHolder),
                        ) as InternalAuthManager,
                        logger,
                    )
                    val lifecycleComponent = T_2(
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(9, authHolder),
                        ) as InternalAuthManager
                    )
                    authApi
                    container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        InternalAuthManagerFactory(10, authHolder),
                    ) as InternalAuthManager
                    logger
                    val config8 = AuthConfig(8)
                    authApi
                    container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        InternalAuthManagerFactory(12, authHolder),
                    ) as InternalAuthManager
                    logger
                    val config9 = AuthConfig(9)
                    val sessionManager = SessionManager(
                        secondaryStore as DataStore,
                        authConfig as AuthConfig,
                        authApi,
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(13, authHolder),
                        ) as InternalAuthManager,
                        logger,
                    )
                    val sessionConfig = AuthConfig(
                        authApi,
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(14, authHolder),
                        ) as InternalAuthManager,
                        primaryStore as DataStore,
                        logger,
                        lazy(MfaSessionFactory(scope, authHolder, 20)),
                        container.getOrCreate(
                            "io.privy.auth.mfa.storage.MfaTokenRepository",
                            MfaSessionFactory(scope, authHolder, 17),
                        ) as MfaTokenRepository,
                    )
                    val authManager = AuthManager(
                        stateManager, manager, apiFactory, authLogger, tokenRepository, config11, managedAuthApi,
                        lifecycleComponent, config8, config9, sessionManager, sessionConfig, appScope,
                    )
                    val mfaManager = container.getOrCreate(
                        "io.privy.auth.mfa.RealMfaManager",
                        MfaSessionFactory(scope, authHolder, 18),
                    ) as MfaManager
                    // The same w_2 call as in kind 2, but its result is passed into a client
                    // instead of being returned.
                    val session = w_2(sessionScope, authManager, mfaManager, logger, 9)
                    // baseUrl and config are cast from the scope to String and Config and fail at
                    // run time if they hold other types. ApiCallbacks(21) is created new on each
                    // call, and the client uses the networkClient read at the top of the branch.
                    RpcRequestHandler(
                        WalletApiClient(client, session, baseUrl as String, config as Config, ApiCallbacks(21)),
                    )
                }
            }
            // Kind 4 stops one step before kinds 2 and 3. It returns the AuthManager itself, with
            // no MfaManager lookup and no w_2 call, and gets the InternalAuthManager from the
            // registry with InternalAuthManagerFactory indexes between 15 and 23.
            4 -> {
                return with(scope) {
                    val stateManager = authStateManager
                    val container = registry as SingletonRegistry
                    val manager = container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        InternalAuthManagerFactory(15, authHolder),
                    ) as InternalAuthManager
                    val apiFactory = apiClientFactory
                    val authLogger = logger
                    val tokenRepository = container.getOrCreate(
                        "io.privy.auth.mfa.storage.MfaTokenRepository",
                        MfaSessionFactory(scope, authHolder, 29),
                    ) as MfaTokenRepository
                    // Values read here are resolved but not passed on.
                    authApi
                    container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        InternalAuthManagerFactory(16, authHolder),
                    ) as InternalAuthManager
                    logger
                    val config11 = AuthConfig(11)
                    val managedAuthApi = AuthApi(
                        authApi,
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(17, authHolder),
                        ) as InternalAuthManager,
                        logger,
                    )
                    val lifecycleComponent = T_2(
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(18, authHolder),
                        ) as InternalAuthManager
                    )
                    authApi
                    container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        InternalAuthManagerFactory(19, authHolder),
                    ) as InternalAuthManager
                    logger
                    val config8 = AuthConfig(8)
                    authApi
                    container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        InternalAuthManagerFactory(20, authHolder),
                    ) as InternalAuthManager
                    logger
                    val config9 = AuthConfig(9)
                    val sessionManager = SessionManager(
                        secondaryStore as DataStore,
                        authConfig as AuthConfig,
                        authApi,
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(21, authHolder),
                        ) as InternalAuthManager,
                        logger,
                    )
                    // Here the lazy argument is SessionDependencyFactory 0, the only use of that
                    // factory in this class, while the repository comes from MfaSessionFactory 28.
                    val sessionConfig = AuthConfig(
                        authApi,
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(23, authHolder),
                        ) as InternalAuthManager,
                        primaryStore as DataStore,
                        logger,
                        lazy(SessionDependencyFactory(scope, authHolder, 0)),
                        container.getOrCreate(
                            "io.privy.auth.mfa.storage.MfaTokenRepository",
                            MfaSessionFactory(scope, authHolder, 28),
                        ) as MfaTokenRepository,
                    )
                    // This AuthManager is what kind 0 gets through its separate
                    // lazy(ServiceFactory(scope, authHolder, 4)).
                    AuthManager(
                        stateManager, manager, apiFactory, authLogger, tokenRepository, config11, managedAuthApi,
                        lifecycleComponent, config8, config9, sessionManager, sessionConfig, appScope,
                    )
                }
            }
            else -> {
                // The fallback builds the kind 3 chain again up to the WalletApiClient and wraps
                // that client in an ApiWalletCreator instead of an RpcRequestHandler. Kind 0
                // reaches it by passing 5.
                return with(scope) {
                    val client = networkClient
                    val sessionScope = appScope
                    val stateManager = authStateManager
                    val container = registry as SingletonRegistry
                    // The main manager and the next lookup use AuthManagerRefFactory. The other
                    // InternalAuthManager lookups in this branch use InternalAuthManagerFactory
                    // indexes 0 to 5, so two factory classes are mixed under one key.
                    val manager = container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        AuthManagerRefFactory(27, authHolder),
                    ) as InternalAuthManager
                    val apiFactory = apiClientFactory
                    val authLogger = logger
                    // The repositories here also mix factories: MfaSessionFactory 1 for this one,
                    // MfaDependencyFactory 29 inside sessionConfig, and MfaSessionFactory 2 for
                    // the lazy argument.
                    val tokenRepository = container.getOrCreate(
                        "io.privy.auth.mfa.storage.MfaTokenRepository",
                        MfaSessionFactory(scope, authHolder, 1),
                    ) as MfaTokenRepository
                    // Values read here are resolved but not passed on.
                    authApi
                    container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        AuthManagerRefFactory(29, authHolder),
                    ) as InternalAuthManager
                    logger
                    val config11 = AuthConfig(11)
                    val managedAuthApi = AuthApi(
                        authApi,
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(0, authHolder),
                        ) as InternalAuthManager,
                        logger,
                    )
                    val lifecycleComponent = T_2(
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(1, authHolder),
                        ) as InternalAuthManager
                    )
                    authApi
                    container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        InternalAuthManagerFactory(2, authHolder),
                    ) as InternalAuthManager
                    logger
                    val config8 = AuthConfig(8)
                    authApi
                    container.getOrCreate(
                        "io.privy.auth.`internal`.InternalAuthManager",
                        InternalAuthManagerFactory(3, authHolder),
                    ) as InternalAuthManager
                    logger
                    val config9 = AuthConfig(9)
                    val sessionManager = SessionManager(
                        secondaryStore as DataStore,
                        authConfig as AuthConfig,
                        authApi,
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(4, authHolder),
                        ) as InternalAuthManager,
                        logger,
                    )
                    val sessionConfig = AuthConfig(
                        authApi,
                        container.getOrCreate(
                            "io.privy.auth.`internal`.InternalAuthManager",
                            InternalAuthManagerFactory(5, authHolder),
                        ) as InternalAuthManager,
                        primaryStore as DataStore,
                        logger,
                        lazy(MfaSessionFactory(scope, authHolder, 2)),
                        container.getOrCreate(
                            "io.privy.auth.mfa.storage.MfaTokenRepository",
                            MfaDependencyFactory(scope, authHolder, 29),
                        ) as MfaTokenRepository,
                    )
                    val authManager = AuthManager(
                        stateManager, manager, apiFactory, authLogger, tokenRepository, config11, managedAuthApi,
                        lifecycleComponent, config8, config9, sessionManager, sessionConfig, appScope,
                    )
                    // Fetched with MfaSessionFactory 0, under the same key kinds 2 and 3 use.
                    val mfaManager = container.getOrCreate(
                        "io.privy.auth.mfa.RealMfaManager",
                        MfaSessionFactory(scope, authHolder, 0),
                    ) as MfaManager
                    val session = w_2(sessionScope, authManager, mfaManager, logger, 9)
                    val apiClient = WalletApiClient(client, session, baseUrl as String, config as Config, ApiCallbacks(21))
                    // The ApiWalletCreator gets the same logger as the client chain and is
                    // returned as Any. Kind 0's second WalletBackendSwitch reads it through its
                    // lazy.
                    ApiWalletCreator(apiClient, logger)
                }
            }
        }
    }
}
