/*
 * Works as a second numbered provider in the same family as AuthFactory. invoke switches on caseId
 * and either calls services.serviceRegistry.resolve with a string key and a fallback provider, or
 * constructs an MfaTokenRepository or MfaManager with lazy dependencies. The services and holder
 * it was given pass unchanged into every provider it creates, including new MfaFactory instances,
 * so nested lookups all read the same Ref.ObjectRef slot. Each resolve result is cast to
 * InternalAuthManager, MfaTokenRepository or MfaManager, depending on the branch, so the registry
 * must return that type for the key.
 */
package app.auth

import app.auth2.InternalAuthManager
import app.mfa.MfaManager
import app.storage.MfaTokenRepository
import kotlin.jvm.internal.Ref

// caseId picks which dependency this provider builds or looks up.
class MfaFactory(
    val services: AppComponent,
    val holder: Ref.ObjectRef<Any?>,
    val caseId: Int,
) : Function0<Any?> {
    /**
     * Self-references such as lazy(MfaFactory(..., 7)) in case 0 stay unevaluated until their Lazy
     * is read, so the recursion happens only on demand. Traced: case 0's repository, on first read
     * of its third argument, resolves the InternalAuthManager key with InternalAuthManagerProvider
     * 24.
     */
    override fun invoke(): Any =
        when (caseId) {
            0 ->
                MfaTokenRepository(
                    services.apiClient(),
                    services.tokenStore(),
                    lazy(MfaFactory(services, holder, 7)),
                )
            // The fallback here is InternalAuthManagerProvider3. If it runs before holder.element
            // is set, it throws an uninitialized-property exception for internalAuthManager. Its
            // invoke ignores the id 24.
            1 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider3(
                        24,
                        holder,
                    ),
                ) as InternalAuthManager
            // AuthFactory case 28 reaches this case. The key names RealMfaTokenRepository but the
            // cast is to MfaTokenRepository, so the object registered under that key must be an
            // MfaTokenRepository. Cases 8, 10, 18, 19, 22, 24, 25 and 27 use the same key and
            // cast.
            2 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.RealMfaTokenRepository",
                    MfaRepositoryProvider(services, holder, 27),
                ) as MfaTokenRepository
            3 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(
                        15,
                        holder,
                    ),
                ) as InternalAuthManager
            // AuthFactory case 17 reaches this case lazily, through its repository's third
            // argument. The fallback InternalAuthManagerProvider2 receives only an id and holder,
            // not services.
            4 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider2(
                        26,
                        holder,
                    ),
                ) as InternalAuthManager
            5 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider(
                        16,
                        holder,
                    ),
                ) as InternalAuthManager
            6 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(
                        10,
                        holder,
                    ),
                ) as InternalAuthManager
            7 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider(
                        24,
                        holder,
                    ),
                ) as InternalAuthManager
            8 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.RealMfaTokenRepository",
                    MfaServiceProvider(
                        services,
                        holder,
                        13,
                    ),
                ) as MfaTokenRepository
            9 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(
                        19,
                        holder,
                    ),
                ) as InternalAuthManager
            // AuthComponentProvider is the fallback in cases 10, 21, 22 and 27, each time with
            // services and holder. Only case 21 uses the MfaTokenRepository key; the others use
            // the RealMfaTokenRepository key.
            10 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.RealMfaTokenRepository",
                    AuthComponentProvider(
                        services,
                        holder,
                        11,
                    ),
                ) as MfaTokenRepository
            11 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider(
                        26,
                        holder,
                    ),
                ) as InternalAuthManager
            12 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.MfaTokenRepository",
                    MfaServiceProvider(
                        services,
                        holder,
                        3,
                    ),
                ) as MfaTokenRepository
            // Case 13 supplies the InternalAuthManager for the MfaManager built by AuthFactory
            // case 23, and case 14 below supplies its MfaTokenRepository.
            13 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(
                        18,
                        holder,
                    ),
                ) as InternalAuthManager
            14 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.MfaTokenRepository",
                    MfaSessionFactory(
                        services,
                        holder,
                        29,
                    ),
                ) as MfaTokenRepository
            15 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(
                        16,
                        holder,
                    ),
                ) as InternalAuthManager
            // If the fallback MfaFactory 8 runs, it issues a second resolve under the
            // RealMfaTokenRepository key with MfaServiceProvider 13. A miss on the
            // MfaTokenRepository key can therefore lead into another registry lookup that shares
            // the same holder.
            16 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.MfaTokenRepository",
                    MfaFactory(services, holder, 8),
                ) as MfaTokenRepository
            // Of the two branches here that construct a repository, this one takes its lazy
            // dependency from MfaServiceProvider 15. Case 0 uses a nested MfaFactory instead.
            17 ->
                MfaTokenRepository(
                    services.apiClient(),
                    services.tokenStore(),
                    lazy(
                        MfaServiceProvider(
                            services,
                            holder,
                            15,
                        ),
                    ),
                )
            18 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.RealMfaTokenRepository",
                    MfaDependencyProvider(
                        services,
                        holder,
                        9,
                    ),
                ) as MfaTokenRepository
            19 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.RealMfaTokenRepository",
                    MfaServiceProvider(
                        services,
                        holder,
                        0,
                    ),
                ) as MfaTokenRepository
            // Cases 20 and 21 are the two lazy dependencies of the MfaManager built by AuthFactory
            // case 1. Case 20 yields an InternalAuthManager and case 21 an MfaTokenRepository.
            20 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(
                        22,
                        holder,
                    ),
                ) as InternalAuthManager
            21 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.MfaTokenRepository",
                    AuthComponentProvider(services, holder, 20),
                ) as MfaTokenRepository
            22 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.RealMfaTokenRepository",
                    AuthComponentProvider(services, holder, 0),
                ) as MfaTokenRepository
            23 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider(25, holder),
                ) as InternalAuthManager
            24 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.RealMfaTokenRepository",
                    MfaServiceProvider(
                        services,
                        holder,
                        19,
                    ),
                ) as MfaTokenRepository
            25 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.RealMfaTokenRepository",
                    MfaComponentProvider(
                        services,
                        holder,
                        13,
                    ),
                ) as MfaTokenRepository
            // This case has the same MfaManager layout as AuthFactory case 1. The lazy MfaFactory
            // 28 resolves the InternalAuthManager key via InternalAuthManagerProvider4 21, and the
            // third dependency comes from MfaDependencyProvider 3. Each Lazy gets its own provider
            // object, but both share this services and holder.
            26 ->
                MfaManager(
                    services.manager(),
                    lazy(MfaFactory(services, holder, 28)),
                    lazy(MfaDependencyProvider(services, holder, 3)),
                )
            27 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.RealMfaTokenRepository",
                    AuthComponentProvider(services, holder, 19),
                ) as MfaTokenRepository
            // This is the last numbered case. Any other caseId, including negative ones, falls to
            // the else branch, which resolves the RealMfaManager key with MfaDependencyProvider 16
            // and casts the result to MfaManager. AuthFactory's else branch, by contrast,
            // constructs a repository.
            28 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(21, holder),
                ) as InternalAuthManager
            else ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.RealMfaManager",
                    MfaDependencyProvider(
                        services,
                        holder,
                        16,
                    ),
                ) as MfaManager
        }
}
