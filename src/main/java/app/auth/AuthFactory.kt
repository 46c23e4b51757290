/*
 * Acts as one numbered provider in a family of Function0 objects that wire up MFA and auth-manager
 * objects. invoke switches on caseId, and each branch either calls
 * services.serviceRegistry.resolve with a string key and a fallback provider, or constructs an
 * MfaManager or MfaTokenRepository from services plus lazy wrappers around sibling providers.
 * Every provider made here receives the same services and holder, so a chain of nested lookups
 * shares one Ref.ObjectRef slot. InternalAuthManagerProvider3 reads that slot and throws while it
 * is null, so holder.element must be set before any branch that reaches it is run.
 */
package app.auth

import app.auth2.InternalAuthManager
import app.mfa.MfaManager
import app.storage.MfaTokenRepository
import kotlin.jvm.internal.Ref

// caseId picks which dependency this provider builds or looks up.
class AuthFactory(
    val services: AppComponent,
    val holder: Ref.ObjectRef<Any?>,
    val caseId: Int,
) : Function0<Any?> {
    /**
     * The return type is Any rather than Any?. Each resolve branch casts its result, so a registry
     * value of the wrong type for its key throws ClassCastException here instead of passing
     * through. Constructor branches build a new object on every call, and only
     * services.apiClient(), tokenStore() or manager() are called eagerly.
     */
    override fun invoke(): Any =
        when (caseId) {
            // The fallback is InternalAuthManagerProvider3. If it runs, its invoke returns
            // holder.element cast to InternalAuthManager, or throws an uninitialized-property
            // exception naming internalAuthManager while the slot is null. Its invoke never reads
            // the id 23. Cases 14, 18, 20 and 27 use the same shape with other ids.
            0 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider3(
                        23,
                        holder,
                    ),
                ) as InternalAuthManager
            // Both dependencies after services.manager() are Kotlin lazy values, so MfaFactory
            // cases 20 and 21 run only when each Lazy is first read, and the result is kept after
            // that. Traced: case 20 resolves the InternalAuthManager key with
            // InternalAuthManagerProvider4 22. Case 21 resolves the MfaTokenRepository key with
            // AuthComponentProvider 20. So the second argument yields an InternalAuthManager and
            // the third an MfaTokenRepository.
            1 ->
                MfaManager(
                    services.manager(),
                    lazy(MfaFactory(services, holder, 20)),
                    lazy(MfaFactory(services, holder, 21)),
                )
            // The repository's third argument is a Lazy, so MfaDependencyProvider case 12 does not
            // run while the repository is constructed. Cases 5, 7, 11 and the final else branch
            // repeat this layout with provider ids 29, 18, 28 and 10.
            2 ->
                MfaTokenRepository(
                    services.apiClient(),
                    services.tokenStore(),
                    lazy(
                        MfaDependencyProvider(
                            services,
                            holder,
                            12,
                        ),
                    ),
                )
            3 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(14, holder),
                ) as InternalAuthManager
            // This case is keyed on the MfaTokenRepository name. Case 6 instead uses the
            // RealMfaTokenRepository key, yet still casts to MfaTokenRepository, so both keys must
            // yield an object of that type or the cast fails.
            4 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.MfaTokenRepository",
                    MfaDependencyProvider(
                        services,
                        holder,
                        11,
                    ),
                ) as MfaTokenRepository
            5 ->
                MfaTokenRepository(
                    services.apiClient(),
                    services.tokenStore(),
                    lazy(
                        MfaDependencyProvider(
                            services,
                            holder,
                            29,
                        ),
                    ),
                )
            6 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.RealMfaTokenRepository",
                    MfaDependencyProvider(
                        services,
                        holder,
                        22,
                    ),
                ) as MfaTokenRepository
            7 ->
                MfaTokenRepository(
                    services.apiClient(),
                    services.tokenStore(),
                    lazy(
                        MfaDependencyProvider(
                            services,
                            holder,
                            18,
                        ),
                    ),
                )
            8 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(13, holder),
                ) as InternalAuthManager
            // This is the only branch in this class whose fallback is
            // InternalAuthManagerProvider2.
            9 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider2(
                        29,
                        holder,
                    ),
                ) as InternalAuthManager
            10 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(20, holder),
                ) as InternalAuthManager
            11 ->
                MfaTokenRepository(
                    services.apiClient(),
                    services.tokenStore(),
                    lazy(
                        MfaDependencyProvider(
                            services,
                            holder,
                            28,
                        ),
                    ),
                )
            12 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(7, holder),
                ) as InternalAuthManager
            13 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.MfaTokenRepository",
                    MfaDependencyProvider(
                        services,
                        holder,
                        27,
                    ),
                ) as MfaTokenRepository
            14 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider3(26, holder),
                ) as InternalAuthManager
            15 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider4(6, holder),
                ) as InternalAuthManager
            // Worked trace: if the fallback MfaFactory case 18 runs, it calls resolve again with
            // the RealMfaTokenRepository key and MfaDependencyProvider 9. One lookup can therefore
            // nest a second registry call that shares this same holder.
            16 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.MfaTokenRepository",
                    MfaFactory(services, holder, 18),
                ) as MfaTokenRepository
            // Traced through MfaFactory case 4, the lazy third argument resolves the
            // InternalAuthManager key with InternalAuthManagerProvider2 26 as fallback. Cases 22,
            // 25 and 26 do the same through MfaFactory 5, 9 and 23, which fall back to
            // InternalAuthManagerProvider 16, InternalAuthManagerProvider4 19 and
            // InternalAuthManagerProvider 25.
            17 ->
                MfaTokenRepository(
                    services.apiClient(),
                    services.tokenStore(),
                    lazy(MfaFactory(services, holder, 4)),
                )
            18 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider3(25, holder),
                ) as InternalAuthManager
            19 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.MfaTokenRepository",
                    MfaDependencyProvider(
                        services,
                        holder,
                        7,
                    ),
                ) as MfaTokenRepository
            20 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider3(
                        0,
                        holder,
                    ),
                ) as InternalAuthManager
            21 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.MfaTokenRepository",
                    MfaServiceProvider(
                        services,
                        holder,
                        11,
                    ),
                ) as MfaTokenRepository
            22 ->
                MfaTokenRepository(
                    services.apiClient(),
                    services.tokenStore(),
                    lazy(MfaFactory(services, holder, 5)),
                )
            // This case has the same layout as case 1. MfaFactory 13 resolves the
            // InternalAuthManager key via InternalAuthManagerProvider4 18, and MfaFactory 14
            // resolves the MfaTokenRepository key via MfaSessionFactory 29.
            23 ->
                MfaManager(
                    services.manager(),
                    lazy(MfaFactory(services, holder, 13)),
                    lazy(MfaFactory(services, holder, 14)),
                )
            24 ->
                MfaManager(
                    services.manager(),
                    lazy(
                        MfaDependencyProvider(
                            services,
                            holder,
                            19,
                        ),
                    ),
                    lazy(
                        MfaDependencyProvider(
                            services,
                            holder,
                            20,
                        ),
                    ),
                )
            25 ->
                MfaTokenRepository(
                    services.apiClient(),
                    services.tokenStore(),
                    lazy(MfaFactory(services, holder, 9)),
                )
            26 ->
                MfaTokenRepository(
                    services.apiClient(),
                    services.tokenStore(),
                    lazy(MfaFactory(services, holder, 23)),
                )
            27 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.`internal`.InternalAuthManager",
                    InternalAuthManagerProvider3(
                        27,
                        holder,
                    ),
                ) as InternalAuthManager
            // This case goes through MfaFactory case 2, which looks up the RealMfaTokenRepository
            // key with MfaRepositoryProvider 27. It is the last numbered case. Any other caseId,
            // including negative ones, falls to the else branch, which builds an
            // MfaTokenRepository backed by MfaDependencyProvider 10 instead of failing.
            28 ->
                services.serviceRegistry.resolve(
                    "io.privy.auth.mfa.storage.MfaTokenRepository",
                    MfaFactory(services, holder, 2),
                ) as MfaTokenRepository
            else ->
                MfaTokenRepository(
                    services.apiClient(),
                    services.tokenStore(),
                    lazy(
                        MfaDependencyProvider(
                            services,
                            holder,
                            10,
                        ),
                    ),
                )
        }
}
