/*
 * Resolves MFA components and an auth session by a fixed integer index, in the same way as
 * AuthComponentProvider. Each branch either constructs a repository or manager directly, or asks
 * the container's registry for one under a key, passing a nested provider. Several lookups name an
 * AuthComponentProvider index, so a request can move between the two classes. Every nested
 * provider gets the same Ref holder, so the whole chain shares that one mutable slot.
 */
package app.auth

import app.auth2.AuthSession
import kotlin.jvm.internal.Ref
import mfa.MfaManager
import mfastorage.MfaTokenRepository
import Bb.ServiceRegistry

/** Builds or looks up one MFA component, chosen by [caseIndex]. */
class MfaComponentProvider(val container: AuthComponent, val scope: Ref.ObjectRef<Any?>, val caseIndex: Int) : Function0<Any?> {
    /**
     * The result is returned as Any?. The caller must know from the index which type to expect.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            // A worked trace of case 0: the lookup is offered MfaComponentProvider index 14. If
            // the registry runs it, case 14 below builds an MfaTokenRepository whose deferred
            // dependency is AuthFactory index 20.
            0 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", MfaComponentProvider(container, scope, 14)) as MfaTokenRepository
            }
            // Case 1 crosses into the other class. Its provider is AuthComponentProvider index 10,
            // which builds a repository around a lazy DependencyProvider index 3.
            1 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthComponentProvider(container, scope, 10)) as MfaTokenRepository
            }
            2 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthComponentProvider(container, scope, 16)) as MfaTokenRepository
            }
            3 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager", MfaComponentProvider(container, scope, 26)) as MfaManager
            }
            // Case 4 offers AuthComponentProvider index 26, which builds an MfaManager whose
            // deferred dependencies come from AuthFactory 15 and 16.
            4 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager", AuthComponentProvider(container, scope, 26)) as MfaManager
            }
            5 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", DependencyProvider(container, scope, 1)) as MfaTokenRepository
            }
            6 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", MfaComponentProvider(container, scope, 15)) as MfaTokenRepository
            }
            7 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager", MfaComponentProvider(container, scope, 23)) as MfaManager
            }
            8 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", MfaComponentProvider(container, scope, 22)) as MfaTokenRepository
            }
            9 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager", MfaComponentProvider(container, scope, 18)) as MfaManager
            }
            // Cases 10 and 11 offer AuthComponentProvider indices 25 and 5. Both of those build a
            // new repository, with deferred AuthFactory 8 and MfaRepositoryProvider 1
            // respectively.
            10 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthComponentProvider(container, scope, 25)) as MfaTokenRepository
            }
            11 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthComponentProvider(container, scope, 5)) as MfaTokenRepository
            }
            12 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager", MfaComponentProvider(container, scope, 16)) as MfaManager
            }
            // From case 13 on, several branches construct objects directly instead of looking them
            // up. They are what the lookups above pass in as providers.
            13 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(MfaServiceProvider(container, scope, 28)))
            }
            14 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(AuthFactory(container, scope, 20)))
            }
            15 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(AuthFactory(container, scope, 14)))
            }
            // Only the coroutine scope is read right away. The AuthFactory providers 18 and 19 run
            // on the first read of their lazy values.
            16 -> {
                val container = container
                val innerScope = scope
                return MfaManager(container.coroutineScope(), lazy(AuthFactory(container, innerScope, 18)), lazy(AuthFactory(container, innerScope, 19)))
            }
            17 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(DependencyProvider(container, scope, 16)))
            }
            18 -> {
                val container = container
                val innerScope = scope
                return MfaManager(container.coroutineScope(), lazy(DependencyProvider(container, innerScope, 4)), lazy(DependencyProvider(container, innerScope, 5)))
            }
            19 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthFactory(container, scope, 17)) as MfaTokenRepository
            }
            20 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager", DependencyProvider(container, scope, 28)) as MfaManager
            }
            21 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", AuthFactory(container, scope, 7)) as MfaTokenRepository
            }
            22 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(DependencyProvider(container, scope, 15)))
            }
            23 -> {
                val container = container
                val innerScope = scope
                return MfaManager(container.coroutineScope(), lazy(DependencyProvider(container, innerScope, 26)), lazy(DependencyProvider(container, innerScope, 27)))
            }
            // Unlike every other branch, this one reads the container property without a local
            // copy. Its provider gets only the index 25 and the shared holder, not the container.
            // The cast is to a nullable AuthSession, so a null result passes through.
            24 -> {
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager", InternalAuthManagerProvider2(25, scope)) as AuthSession?
            }
            // The key string here differs from the repository key used in the other lookup
            // branches. The nullable cast lets a null result through, where those branches would
            // throw on null.
            25 -> {
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.MfaTokenRepository", AuthFactory(container, scope, 6)) as MfaTokenRepository?
            }
            // Cases 26, 27 and 23 build managers with the same shape. They differ only in which
            // provider pairs, DependencyProvider or AuthFactory, fill the two deferred slots.
            26 -> {
                val container = container
                val innerScope = scope
                return MfaManager(container.coroutineScope(), lazy(DependencyProvider(container, innerScope, 8)), lazy(DependencyProvider(container, innerScope, 10)))
            }
            27 -> {
                val container = container
                val innerScope = scope
                return MfaManager(container.coroutineScope(), lazy(AuthFactory(container, innerScope, 3)), lazy(AuthFactory(container, innerScope, 4)))
            }
            // Case 28 builds a repository whose deferred dependency comes from AuthFactory index
            // 0. AuthComponentProvider's case 27 builds the same shape with an MfaServiceProvider
            // instead.
            28 -> {
                val container = container
                return MfaTokenRepository(container.storage(), container.dispatcher(), lazy(AuthFactory(container, scope, 0)))
            }
            else -> {
                // Any index outside 0 to 28 falls through to this repository lookup, which offers
                // DependencyProvider index 24.
                val container = container
                return (container.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository", DependencyProvider(container, scope, 24)) as MfaTokenRepository
            }
        }
    }
}
