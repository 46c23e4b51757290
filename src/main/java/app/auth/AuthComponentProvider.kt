/*
 * Builds the MFA manager, the MFA token repository and an embedded wallet coordinator, each time
 * picking the recipe by the integer fixed at construction. Each branch either constructs an object
 * from values read off the container or hands the container's registry a string key and another
 * provider object, then casts the result. Providers nest, because each dependency is itself a
 * provider carrying the same container, the same shared Ref holder and its own index. Nested
 * providers passed to lazy run only when their value is first read, not when the outer object is
 * built.
 */
package app.auth

import app.wallet.embedded.EmbeddedWalletCoordinator
import app.wallet.embedded.RpcClient
import config.AuthConfig
import kotlin.jvm.internal.Ref
import mfa.MfaManager
import mfastorage.MfaTokenRepository
import Bb.ServiceRegistry
import wallet.LazyPair

/** Builds or looks up one auth or wallet component, chosen by [caseIndex]. */
class AuthComponentProvider(val container: AuthComponent, val scope: Ref.ObjectRef<Any?>, val caseIndex: Int) : Function0<Any?> {
    /**
     * Each call returns a fresh object or the registry's result. A cast to the wrong type throws,
     * and so does a null result cast to a non-null type. Nothing here stores the result, so
     * calling twice runs the branch twice.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            // Only the coroutine scope is read right away. The two nested providers, 12 and 13,
            // stay unrun until the manager reads those lazy values.
            0 -> {
                val container = container
                val innerScope = scope
                // The standard lazy function synchronizes its first access and keeps that result.
                // Each wrapped provider therefore runs at most once for this manager instance.
                return MfaManager(container.coroutineScope(), lazy(AuthFactory(container, innerScope, 12)), lazy(AuthFactory(container, innerScope, 13)))
            }
            // The registry is given a key string and a nested provider. Whatever it returns is
            // cast to MfaTokenRepository, so a mismatched or null value fails here rather than
            // later.
            1 -> {
                val container = container
                // The registry field is cast to ServiceRegistry on every lookup branch, so a
                // container holding any other registry type throws before the key is used.
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthFactory(container, scope, 22)) as MfaTokenRepository
            }
            2 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager", AuthFactory(container, scope, 24)) as MfaManager
            }
            // Cases 3, 4 and 5 build the same repository from the container's storage and
            // dispatcher. They differ only in which provider class and index fill the deferred
            // third argument.
            3 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(MfaFactoryHelper(container, scope, 6)))
            }
            4 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(DependencyProvider(container, scope, 22)))
            }
            5 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(MfaRepositoryProvider(container, scope, 1)))
            }
            6 -> {
                val container = container
                // Cases 6, 7 and 8 are lookups like cases 1 and 2. The MfaManager lookups and the
                // MfaTokenRepository lookups use two distinct key strings.
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", DependencyProvider(container, scope, 13)) as MfaTokenRepository
            }
            7 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager", DependencyProvider(container, scope, 14)) as MfaManager
            }
            8 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", MfaRepositoryProvider(container, scope, 0)) as MfaTokenRepository
            }
            // The same shape as case 0, with its two deferred dependencies drawn from
            // DependencyProvider 11 and 12.
            9 -> {
                val container = container
                val innerScope = scope
                return MfaManager(container.coroutineScope(), lazy(DependencyProvider(container, innerScope, 11)), lazy(DependencyProvider(container, innerScope, 12)))
            }
            10 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(DependencyProvider(container, scope, 3)))
            }
            11 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthFactory(container, scope, 5)) as MfaTokenRepository
            }
            12 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager", DependencyProvider(container, scope, 7)) as MfaManager
            }
            13 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthFactory(container, scope, 25)) as MfaTokenRepository
            }
            // This lookup's factory is an MfaServiceProvider rather than an AuthFactory or a
            // DependencyProvider.
            14 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", MfaServiceProvider(container, scope, 26)) as MfaTokenRepository
            }
            15 -> {
                val container = container
                val innerScope = scope
                return MfaManager(container.coroutineScope(), lazy(DependencyProvider(container, innerScope, 20)), lazy(DependencyProvider(container, innerScope, 21)))
            }
            16 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(AuthFactory(container, scope, 9)))
            }
            17 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthFactory(container, scope, 29)) as MfaTokenRepository
            }
            18 -> {
                val container = container
                val innerScope = scope
                return MfaManager(container.coroutineScope(), lazy(AuthFactory(container, innerScope, 27)), lazy(AuthFactory(container, innerScope, 28)))
            }
            19 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthFactory(container, scope, 26)) as MfaTokenRepository
            }
            // Case 20 looks up the manager key, offering AuthFactory index 1 as the provider.
            20 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager", AuthFactory(container, scope, 1)) as MfaManager
            }
            // This is the only branch that produces an EmbeddedWalletCoordinator. Like the other
            // construction branches, it builds a new coordinator on every call.
            21 -> {
                val container = container
                val innerScope = scope
                // Two arguments are LazyPair values, each pairing a container-only ServiceProvider
                // with a scoped DependencyProvider, and one argument is a single lazy. The
                // RpcClient lookup is not wrapped in lazy, so the registry is consulted while this
                // coordinator is being built.
                return EmbeddedWalletCoordinator(
                    container.coroutineScope(),
                    container.walletApi(),
                    container.walletStorage(),
                    LazyPair(lazy(ServiceProvider(container, 23)), lazy(DependencyProvider(container, innerScope, 17))),
                    lazy(DependencyProvider(container, innerScope, 18)),
                    container.walletConfig(),
                    LazyPair(lazy(ServiceProvider(container, 21)), lazy(DependencyProvider(container, innerScope, 19))),
                    (container.registry as ServiceRegistry).getOrCreate("io.privy.wallet.EmbeddedWalletRepository", ServiceProvider(container, 22)) as RpcClient,
                    AuthConfig(12, container.coroutineScope())
                )
            }
            // Case 22 is another repository lookup, offering DependencyProvider index 6.
            22 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", DependencyProvider(container, scope, 6)) as MfaTokenRepository
            }
            23 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager", DependencyProvider(container, scope, 23)) as MfaManager
            }
            24 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthFactory(container, scope, 2)) as MfaTokenRepository
            }
            // Case 25 builds a new repository whose deferred dependency comes from AuthFactory
            // index 8. MfaComponentProvider case 10 reaches this branch through its registry
            // lookup.
            25 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(AuthFactory(container, scope, 8)))
            }
            26 -> {
                val container = container
                val innerScope = scope
                return MfaManager(container.coroutineScope(), lazy(AuthFactory(container, innerScope, 15)), lazy(AuthFactory(container, innerScope, 16)))
            }
            // Case 27 builds a repository with an MfaServiceProvider as its deferred dependency.
            27 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(MfaServiceProvider(container, scope, 24)))
            }
            28 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthFactory(container, scope, 11)) as MfaTokenRepository
            }
            else -> {
                // Any index not matched above lands here, including negative ones and anything
                // above 28, so an out-of-range index still returns a repository lookup instead of
                // failing.
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", DependencyProvider(container, scope, 2)) as MfaTokenRepository
            }
        }
    }
}
