/*
 * Builds one auth, MFA or wallet object per call, chosen by the integer kind given at
 * construction. Some branches resolve an object from the ServiceRegistry by a string key plus a
 * factory. Others construct MfaTokenRepository or MfaManager directly, with lazy delegates that
 * wrap nested factories. Branches 17 to 19 assemble a full SessionManager from many resolved
 * parts: 17 wraps it up to a WalletService, 18 returns it as is, and 19 wraps it up to an
 * ApiWalletCreator. Every nested factory receives the same scope, and those that take c receive
 * the same c, so all objects built from one instance share them.
 */
package app.auth

import androidx.lifecycle.T_2
import app.accounts.SessionManager
import shared.ApiClient as PrivyApiClient
import app.auth.config.AuthConfig
import app.auth2.PrivyAuthSession
import app.config.TelemetryConfig
import Bb.ServiceRegistry
import storage.PreferenceStore as EmojiFontLoader
import app.mfa.MfaManager
import app.mfa.storage.MfaTokenRepository
import app.wallet.WalletService
import app.wallet.client.WalletApiClient
import com.google.firebase.messaging.w_2
import kotlin.jvm.internal.Ref
import network.Config
import oauth.OtpService
import wallet.ApiWalletCreator

/**
 * Builds the MFA, auth and wallet dependency selected by [kind].
 */
class MfaSessionFactory(
    val c: AppComponent,
    val scope: Ref.ObjectRef<Any?>,
    val kind: Int,
) : Function0<Any> {

    /**
     * Each call builds or resolves its result afresh; this class holds only its constructor values
     * and caches nothing. The declared result is Any, so callers must cast. Any kind outside 0 to
     * 28, including negatives, falls to the final else branch. That branch uses the key
     * "RealMfaTokenRepository" and MfaServiceProvider(c, scope, 22), unlike branches 5, 10, 12, 21
     * and 27, which use the plain MfaTokenRepository key.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            // The cast throws ClassCastException if c.registry is not a ServiceRegistry; every
            // registry branch below repeats this cast.
            val registry = c.registry as ServiceRegistry
            // The key names an implementation class while the type argument is MfaManager; the
            // factory object is only constructed on this line, not invoked by it.
            registry.resolve<MfaManager>("io.privy.auth.mfa.RealMfaManager", MfaManagerFactory(c, scope, 23))
        }
        // Constructed directly, so each call yields a new repository. The mfaManager delegate
        // wraps another MfaSessionFactory, so nothing runs until the repository first reads it.
        // Then branch 25 of this class resolves from the registry with
        // InternalAuthManagerProvider(6, scope), and lazy keeps that result for later reads.
        1 -> MfaTokenRepository(
            apiClient = c.apiClient(),
            authManager = c.lazyAuthManager(),
            mfaManager = lazy(MfaSessionFactory(c, scope, 25)),
        )
        // Same shape as branch 1, but the lazy delegate goes through MfaFactory with 6; branches
        // 6, 13 and 24 repeat the shape with other factory classes and numbers.
        2 -> MfaTokenRepository(
            apiClient = c.apiClient(),
            authManager = c.lazyAuthManager(),
            mfaManager = lazy(MfaFactory(c, scope, 6)),
        )
        // Branches 3, 4, 8, 9, 11, 15, 16, 20, 22, 25 and 26 all resolve under this key and type,
        // differing only in the provider class and number; those provider classes receive scope
        // but not c.
        3 -> (c.registry as ServiceRegistry).resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(1, scope))
        4 -> (c.registry as ServiceRegistry).resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(4, scope))
        // Branches 5, 10, 12, 21 and 27 resolve repositories under this key, each with a different
        // MfaFactory or MfaHandlerFactory number.
        5 -> (c.registry as ServiceRegistry).resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.MfaTokenRepository", MfaFactory(c, scope, 19))
        6 -> MfaTokenRepository(
            apiClient = c.apiClient(),
            authManager = c.lazyAuthManager(),
            mfaManager = lazy(MfaHandlerFactory(c, scope, 8)),
        )
        // The clock is read now, but both delegates stay unevaluated until first accessed, so
        // MfaFactory 15 and 16 do not run while building the manager; branches 14, 23 and 28
        // follow the same shape.
        7 -> MfaManager(
            clock = c.clock(),
            internalAuthManager = lazy(MfaFactory(c, scope, 15)),
            mfaApiClient = lazy(MfaFactory(c, scope, 16)),
        )
        8 -> (c.registry as ServiceRegistry).resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerFactory(12, scope))
        9 -> (c.registry as ServiceRegistry).resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerFactory(23, scope))
        10 -> (c.registry as ServiceRegistry).resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.MfaTokenRepository", MfaFactory(c, scope, 22))
        11 -> (c.registry as ServiceRegistry).resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerSupplier(28, scope))
        12 -> (c.registry as ServiceRegistry).resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.MfaTokenRepository", MfaHandlerFactory(c, scope, 21))
        13 -> MfaTokenRepository(
            apiClient = c.apiClient(),
            authManager = c.lazyAuthManager(),
            mfaManager = lazy(MfaFactory(c, scope, 3)),
        )
        14 -> MfaManager(
            clock = c.clock(),
            internalAuthManager = lazy(MfaFactory(c, scope, 11)),
            mfaApiClient = lazy(MfaFactory(c, scope, 12)),
        )
        15 -> (c.registry as ServiceRegistry).resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(3, scope))
        16 -> (c.registry as ServiceRegistry).resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(5, scope))
        // The steps run top to bottom and each later constructor takes values made earlier, so
        // reordering them changes which resolved objects end up where; 18 and 19 repeat this
        // sequence with different factory numbers.
        17 -> {
            // Read first but used only at the very end, as the first WalletApiClient argument.
            val headerInterceptor = c.headerInterceptor()
            val logger = c.userSignerRepository()
            val authState = c.authStateManager()
            val registry = c.registry as ServiceRegistry
            // This session, resolved with InternalAuthManagerProvider 28, is the one
            // SessionManager receives second; the later resolves in this branch feed other
            // constructors.
            val authManager = registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(28, scope))
            val config = c.clientConfig()
            val clock = c.clock()
            // Resolved eagerly through MfaHandlerFactory 15 and passed to SessionManager fifth.
            val accessTokenRepository = registry.resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.MfaTokenRepository", MfaHandlerFactory(c, scope, 15))
            // called for their side effects only; the results are unused
            c.privyApiClient()
            registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(29, scope))
            c.clock()
            // The three AuthConfig values built from plain integers (11, 8, 9) become
            // SessionManager's authConfig, accountManager and srpAuthManager arguments; branches
            // 18 and 19 use the same integers.
            val authConfig = AuthConfig(11)
            // PrivyApiClient is the import alias for shared.ApiClient; it takes the API client, a
            // session resolved with InternalAuthManagerFactory 0, and a fresh clock read.
            val privyV4Api = PrivyApiClient(
                c.privyApiClient(),
                registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerFactory(0, scope)),
                c.clock(),
            )
            // T_2 receives a session resolved with InternalAuthManagerFactory 1 and becomes
            // SessionManager's eighth argument.
            val lifecycleScope = T_2(registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerFactory(1, scope)))
            c.privyApiClient()
            registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerFactory(2, scope))
            c.clock()
            val accountManager = AuthConfig(8)
            c.privyApiClient()
            registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerFactory(3, scope))
            c.clock()
            val srpAuthManager = AuthConfig(9)
            // EmojiFontLoader is the import alias for storage.PreferenceStore; both casts here
            // throw ClassCastException if c holds another type.
            val otpManager = OtpService(
                c.emojiFontLoader as EmojiFontLoader,
                c.authConfig as AuthConfig,
                c.privyApiClient(),
                registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerFactory(4, scope)),
                c.clock(),
            )
            // Unlike the integer-built AuthConfig values above, this one takes named dependencies;
            // providerClient stays lazy, so MfaHandlerFactory 17 runs only on first access, while
            // siweProvider is resolved right now.
            val twoFactorApiClient = AuthConfig(
                apiClient = c.privyApiClient(),
                internalAuthManager = registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerFactory(5, scope)),
                srpAuthManager = c.emojiFontLoaderAlt as EmojiFontLoader,
                clock = c.clock(),
                providerClient = lazy(MfaHandlerFactory(c, scope, 17)),
                siweProvider = registry.resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.MfaTokenRepository", MfaHandlerFactory(c, scope, 13)),
            )
            // Every argument here was built or resolved earlier in this branch, except the user's signer,
            // which is read from the component.
            val sessionManager = SessionManager(
                authState,
                authManager,
                config,
                clock,
                accessTokenRepository,
                authConfig,
                privyV4Api,
                lifecycleScope,
                accountManager,
                srpAuthManager,
                otpManager,
                twoFactorApiClient,
                c.userSignerRepository(),
            )
            // Resolved only after SessionManager exists, since both are needed together for the
            // event processor below.
            val mfaManager = registry.resolve<MfaManager>("io.privy.auth.mfa.RealMfaManager", MfaHandlerFactory(c, scope, 14))
            // The event processor takes the user's signer read at the top of the branch and the
            // manager resolved just above; the trailing 9 is passed through unchanged.
            val eventProcessor = w_2(logger, sessionManager, mfaManager, c.clock(), 9)
            // The appId cast fails if the value is null or not a String, and the config cast fails
            // unless it is a network.Config.
            val walletApiClient = WalletApiClient(
                headerInterceptor,
                eventProcessor,
                c.appId as String,
                c.config as Config,
                TelemetryConfig(21),
            )
            // Only this WalletService leaves the branch; the SessionManager, event processor and
            // client built above are not returned directly.
            WalletService(walletApiClient)
        }
        // Same resolve order as branch 17's SessionManager part, but every session comes from
        // InternalAuthManagerProvider 15 to 22 and the repositories from MfaHandlerFactory 2, 4
        // and 1.
        18 -> {
            val authState = c.authStateManager()
            val registry = c.registry as ServiceRegistry
            val authManager = registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(15, scope))
            val config = c.clientConfig()
            val clock = c.clock()
            // Passed to SessionManager fifth, exactly as branch 17 passes its own resolved
            // repository.
            val accessTokenRepository = registry.resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.MfaTokenRepository", MfaHandlerFactory(c, scope, 2))
            // called for their side effects only; the results are unused
            c.privyApiClient()
            registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(16, scope))
            c.clock()
            val authConfig = AuthConfig(11)
            val privyV4Api = PrivyApiClient(
                c.privyApiClient(),
                registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(17, scope)),
                c.clock(),
            )
            // T_2 here wraps the session from InternalAuthManagerProvider 18.
            val lifecycleScope = T_2(registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(18, scope)))
            c.privyApiClient()
            registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(19, scope))
            c.clock()
            val accountManager = AuthConfig(8)
            c.privyApiClient()
            registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(20, scope))
            c.clock()
            val srpAuthManager = AuthConfig(9)
            val otpManager = OtpService(
                c.emojiFontLoader as EmojiFontLoader,
                c.authConfig as AuthConfig,
                c.privyApiClient(),
                registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(21, scope)),
                c.clock(),
            )
            // As in branch 17, providerClient is deferred while siweProvider is resolved
            // immediately, here through MfaHandlerFactory 4 and 1.
            val twoFactorApiClient = AuthConfig(
                apiClient = c.privyApiClient(),
                internalAuthManager = registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(22, scope)),
                srpAuthManager = c.emojiFontLoaderAlt as EmojiFontLoader,
                clock = c.clock(),
                providerClient = lazy(MfaHandlerFactory(c, scope, 4)),
                siweProvider = registry.resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.MfaTokenRepository", MfaHandlerFactory(c, scope, 1)),
            )
            // Unlike branches 17 and 19, this branch returns the SessionManager itself and never
            // reads the header interceptor or the user's signer.
            SessionManager(
                authState,
                authManager,
                config,
                clock,
                accessTokenRepository,
                authConfig,
                privyV4Api,
                lifecycleScope,
                accountManager,
                srpAuthManager,
                otpManager,
                twoFactorApiClient,
                c.userSignerRepository(),
            )
        }
        // Mirrors branch 17 up to the event processor, using InternalAuthManagerProvider 7 to 14
        // and MfaFactory 27, 29, 25 and 26, but returns an ApiWalletCreator instead of a
        // WalletService.
        19 -> {
            val headerInterceptor = c.headerInterceptor()
            val logger = c.userSignerRepository()
            val authState = c.authStateManager()
            val registry = c.registry as ServiceRegistry
            val authManager = registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(7, scope))
            val config = c.clientConfig()
            val clock = c.clock()
            // Unlike branch 17, the repository comes through MfaFactory 27 rather than
            // MfaHandlerFactory.
            val accessTokenRepository = registry.resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.MfaTokenRepository", MfaFactory(c, scope, 27))
            // called for their side effects only; the results are unused
            c.privyApiClient()
            registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(8, scope))
            c.clock()
            val authConfig = AuthConfig(11)
            val privyV4Api = PrivyApiClient(
                c.privyApiClient(),
                registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(9, scope)),
                c.clock(),
            )
            val lifecycleScope = T_2(registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(10, scope)))
            c.privyApiClient()
            registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(11, scope))
            c.clock()
            val accountManager = AuthConfig(8)
            c.privyApiClient()
            registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(12, scope))
            c.clock()
            val srpAuthManager = AuthConfig(9)
            val otpManager = OtpService(
                c.emojiFontLoader as EmojiFontLoader,
                c.authConfig as AuthConfig,
                c.privyApiClient(),
                registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(13, scope)),
                c.clock(),
            )
            // Here the lazy providerClient defers MfaFactory 29, and siweProvider resolves through
            // MfaFactory 25.
            val twoFactorApiClient = AuthConfig(
                apiClient = c.privyApiClient(),
                internalAuthManager = registry.resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(14, scope)),
                srpAuthManager = c.emojiFontLoaderAlt as EmojiFontLoader,
                clock = c.clock(),
                providerClient = lazy(MfaFactory(c, scope, 29)),
                siweProvider = registry.resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.MfaTokenRepository", MfaFactory(c, scope, 25)),
            )
            val sessionManager = SessionManager(
                authState,
                authManager,
                config,
                clock,
                accessTokenRepository,
                authConfig,
                privyV4Api,
                lifecycleScope,
                accountManager,
                srpAuthManager,
                otpManager,
                twoFactorApiClient,
                c.userSignerRepository(),
            )
            // Resolved after SessionManager, as in branch 17, but with MfaFactory 26.
            val mfaManager = registry.resolve<MfaManager>("io.privy.auth.mfa.RealMfaManager", MfaFactory(c, scope, 26))
            // Takes the same argument order as branch 17, including the user's signer read at the
            // top of this branch and the trailing 9.
            val eventProcessor = w_2(logger, sessionManager, mfaManager, c.clock(), 9)
            val walletApiClient = WalletApiClient(
                headerInterceptor,
                eventProcessor,
                c.appId as String,
                c.config as Config,
                TelemetryConfig(21),
            )
            // Only the wallet client and a fresh clock read reach the result; the other objects
            // built above are not returned directly.
            ApiWalletCreator(
                apiClient = walletApiClient,
                clock = c.clock(),
            )
        }
        // Branches 20 and 22 return to single registry lookups with InternalAuthManagerFactory 11
        // and 8.
        20 -> (c.registry as ServiceRegistry).resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerFactory(11, scope))
        21 -> (c.registry as ServiceRegistry).resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.MfaTokenRepository", MfaFactory(c, scope, 10))
        22 -> (c.registry as ServiceRegistry).resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerFactory(8, scope))
        // Both delegates defer MfaHandlerFactory 24 and 25 until the manager first reads them.
        23 -> MfaManager(
            clock = c.clock(),
            internalAuthManager = lazy(MfaHandlerFactory(c, scope, 24)),
            mfaApiClient = lazy(MfaHandlerFactory(c, scope, 25)),
        )
        // The repository's mfaManager delegate defers MfaHandlerFactory 23 until first read.
        24 -> MfaTokenRepository(
            apiClient = c.apiClient(),
            authManager = c.lazyAuthManager(),
            mfaManager = lazy(MfaHandlerFactory(c, scope, 23)),
        )
        25 -> (c.registry as ServiceRegistry).resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(6, scope))
        26 -> (c.registry as ServiceRegistry).resolve<PrivyAuthSession>("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider(2, scope))
        27 -> (c.registry as ServiceRegistry).resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.MfaTokenRepository", MfaHandlerFactory(c, scope, 0))
        // Kind 28 is the last explicit branch; 29 and above, or any negative kind, go to else.
        28 -> MfaManager(
            clock = c.clock(),
            internalAuthManager = lazy(MfaHandlerFactory(c, scope, 5)),
            mfaApiClient = lazy(MfaHandlerFactory(c, scope, 6)),
        )
        else -> (c.registry as ServiceRegistry).resolve<MfaTokenRepository>("io.privy.auth.mfa.storage.RealMfaTokenRepository", MfaServiceProvider(c, scope, 22))
    }
}
