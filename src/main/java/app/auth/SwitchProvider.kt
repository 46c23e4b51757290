/*
 * Builds auth, session, MFA and wallet objects on demand, with each SwitchProvider instance
 * standing for one recipe chosen by its index. Many recipes pass further SwitchProvider,
 * InternalAuthFactory, MfaFactory, MfaFactoryHelper, MfaTokenFactory or SessionFactory instances
 * to lazy or to the service registry. Building one object can therefore unfold into a chain of
 * other indices, and each link is built only when it is needed. All instances share one container
 * and one holder, and the session and wallet recipes read the InternalAuthManager out of that
 * holder, so it must be set before those recipes run.
 */
package app.auth

import androidx.lifecycle.T_2
import app.accounts.SessionManager
import app.api.AuthApiClient
import app.auth2.InternalAuthManager
import app.config.AuthConfig
import app.executor.Executor2
import app.mfa.MfaManager
import oauth.OtpService
import app.storage.MfaTokenRepository
import app.wallet.client.WalletApiClient
import com.google.firebase.messaging.w_2
import kotlin.jvm.internal.Ref

/** Builds one of the auth and MFA dependencies, chosen by [caseIndex]. */
class SwitchProvider(
    private val container: AuthComponent,
    private val holder: Ref.ObjectRef<Any?>,
    private val caseIndex: Int,
) : Function0<Any?> {

    /**
     * Each call builds a new object or asks the registry again, and nothing is stored on this
     * instance. Indices 0 to 28 each have their own branch. Any other value, including negatives,
     * falls to the last branch, which resolves a repository through MfaTokenFactory index 4. Every
     * `as` cast throws if the registry hands back a different type.
     */
    override fun invoke(): Any {
        return when (this.caseIndex) {
            // The third argument is wrapped in lazy, so MfaFactoryHelper index 16 runs on the
            // first read of that value and not while this repository is being built.
            0 -> MfaTokenRepository(this.container.apiClient(), this.container.lazyAuth(), lazy(MfaFactoryHelper(this.container, this.holder, 16)))
            // All InternalAuthManager branches use the same registry key and differ only in the
            // factory index they pass: 11 here, and 12, 13, 9, 18, 17, 21, 20 and 19 in the
            // others.
            1 -> this.container.serviceRegistry.resolve("io.privy.auth.`internal`.InternalAuthManager", InternalAuthFactory(11, this.holder)) as InternalAuthManager
            // Example trace: index 2 wraps SwitchProvider index 12 in lazy. The first read runs
            // invoke with 12, which resolves the InternalAuthManager through InternalAuthFactory
            // index 18.
            2 -> MfaTokenRepository(this.container.apiClient(), this.container.lazyAuth(), lazy(SwitchProvider(this.container, this.holder, 12)))
            3 -> this.container.serviceRegistry.resolve("io.privy.auth.`internal`.InternalAuthManager", InternalAuthFactory(12, this.holder)) as InternalAuthManager
            4 -> this.container.serviceRegistry.resolve("io.privy.auth.`internal`.InternalAuthManager", InternalAuthFactory(13, this.holder)) as InternalAuthManager
            // The factory passed here is itself a recipe. When the registry runs it, index 15
            // builds a repository whose lazy part is index 18, and index 18 resolves an
            // InternalAuthManager with InternalAuthFactory index 19.
            5 -> this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.RealMfaTokenRepository", SwitchProvider(this.container, this.holder, 15)) as MfaTokenRepository
            6 -> this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.RealMfaTokenRepository", SwitchProvider(this.container, this.holder, 10)) as MfaTokenRepository
            // Same repository shape as index 0, but the lazy part comes from SessionFactory index
            // 1.
            7 -> MfaTokenRepository(this.container.apiClient(), this.container.lazyAuth(), lazy(SessionFactory(this.container, this.holder, 1)))
            8 -> this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.RealMfaTokenRepository", SwitchProvider(this.container, this.holder, 13)) as MfaTokenRepository
            9 -> this.container.serviceRegistry.resolve("io.privy.auth.`internal`.InternalAuthManager", InternalAuthFactory(9, this.holder)) as InternalAuthManager
            10 -> MfaTokenRepository(this.container.apiClient(), this.container.lazyAuth(), lazy(SwitchProvider(this.container, this.holder, 17)))
            11 -> MfaTokenRepository(this.container.apiClient(), this.container.lazyAuth(), lazy(MfaFactoryHelper(this.container, this.holder, 10)))
            12 -> this.container.serviceRegistry.resolve("io.privy.auth.`internal`.InternalAuthManager", InternalAuthFactory(18, this.holder)) as InternalAuthManager
            13 -> MfaTokenRepository(this.container.apiClient(), this.container.lazyAuth(), lazy(SwitchProvider(this.container, this.holder, 16)))
            14 -> this.container.serviceRegistry.resolve("io.privy.auth.`internal`.InternalAuthManager", InternalAuthFactory(17, this.holder)) as InternalAuthManager
            15 -> MfaTokenRepository(this.container.apiClient(), this.container.lazyAuth(), lazy(SwitchProvider(this.container, this.holder, 18)))
            16 -> this.container.serviceRegistry.resolve("io.privy.auth.`internal`.InternalAuthManager", InternalAuthFactory(21, this.holder)) as InternalAuthManager
            17 -> this.container.serviceRegistry.resolve("io.privy.auth.`internal`.InternalAuthManager", InternalAuthFactory(20, this.holder)) as InternalAuthManager
            18 -> this.container.serviceRegistry.resolve("io.privy.auth.`internal`.InternalAuthManager", InternalAuthFactory(19, this.holder)) as InternalAuthManager
            19 -> MfaTokenRepository(this.container.apiClient(), this.container.lazyAuth(), lazy(MfaFactoryHelper(this.container, this.holder, 21)))
            20 -> this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.RealMfaTokenRepository", MfaFactoryHelper(this.container, this.holder, 25)) as MfaTokenRepository
            21 -> this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.RealMfaTokenRepository", MfaFactory(this.container, this.holder, 28)) as MfaTokenRepository
            // Of all the branches that go through the registry, only this one casts the result to
            // MfaManager.
            22 -> this.container.serviceRegistry.resolve("io.privy.auth.mfa.RealMfaManager", MfaFactory(this.container, this.holder, 27)) as MfaManager
            23 -> this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.RealMfaTokenRepository", MfaFactory(this.container, this.holder, 17)) as MfaTokenRepository
            // Builds the manager directly from the clock and two lazy values. MfaFactory indices
            // 24 and 25 stay unbuilt until the manager reads them.
            24 -> MfaManager(this.container.clock(), lazy(MfaFactory(this.container, this.holder, 24)), lazy(MfaFactory(this.container, this.holder, 25)))
            // Nests a complete SessionManager, with the same argument layout as index 26, inside
            // w_2 along with the user signer repository. The MfaManager is resolved through
            // MfaTokenFactory index 9. holder.element is cast four times while the arguments are
            // evaluated, so an empty or wrong holder throws before any client exists.
            25 -> WalletApiClient(this.container.headerInterceptor(), w_2(this.container.userSignerRepository(), SessionManager(this.container.authStateManager(), this.holder.element as InternalAuthManager, this.container.clientConfig(), this.container.clock(), this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.MfaTokenRepository", MfaTokenFactory(this.container, this.holder, 6)) as MfaTokenRepository, newAuthConfig(11), AuthApiClient(this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.clock()), T_2(21), newAuthConfig(8), newAuthConfig(9), OtpService(this.container.emojiFontLoader, this.container.authConfig, this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.clock()), AuthConfig(this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.fontLoader, this.container.clock(), lazy(MfaTokenFactory(this.container, this.holder, 7)), this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.MfaTokenRepository", MfaTokenFactory(this.container, this.holder, 8)) as MfaTokenRepository), this.container.userSignerRepository()), this.container.serviceRegistry.resolve("io.privy.auth.mfa.RealMfaManager", MfaTokenFactory(this.container, this.holder, 9)) as MfaManager, this.container.clock(), 9), this.container.appId, this.container.config, Executor2(21))
            // Direct SessionManager recipe. The three newAuthConfig calls, with codes 11, 8 and 9,
            // each query authApiClient and clock again. All four holder casts here also require
            // the InternalAuthManager to be set already.
            26 -> SessionManager(this.container.authStateManager(), this.holder.element as InternalAuthManager, this.container.clientConfig(), this.container.clock(), this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.MfaTokenRepository", MfaFactory(this.container, this.holder, 19)) as MfaTokenRepository, newAuthConfig(11), AuthApiClient(this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.clock()), T_2(21), newAuthConfig(8), newAuthConfig(9), OtpService(this.container.emojiFontLoader, this.container.authConfig, this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.clock()), AuthConfig(this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.fontLoader, this.container.clock(), lazy(MfaFactory(this.container, this.holder, 20)), this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.MfaTokenRepository", MfaFactory(this.container, this.holder, 21)) as MfaTokenRepository), this.container.userSignerRepository())
            // Same structure as index 25, but it passes MfaTokenFactory indices 11, 12, 13 and 15
            // where index 25 passes 6, 7, 8 and 9.
            27 -> WalletApiClient(this.container.headerInterceptor(), w_2(this.container.userSignerRepository(), SessionManager(this.container.authStateManager(), this.holder.element as InternalAuthManager, this.container.clientConfig(), this.container.clock(), this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.MfaTokenRepository", MfaTokenFactory(this.container, this.holder, 11)) as MfaTokenRepository, newAuthConfig(11), AuthApiClient(this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.clock()), T_2(21), newAuthConfig(8), newAuthConfig(9), OtpService(this.container.emojiFontLoader, this.container.authConfig, this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.clock()), AuthConfig(this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.fontLoader, this.container.clock(), lazy(MfaTokenFactory(this.container, this.holder, 12)), this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.MfaTokenRepository", MfaTokenFactory(this.container, this.holder, 13)) as MfaTokenRepository), this.container.userSignerRepository()), this.container.serviceRegistry.resolve("io.privy.auth.mfa.RealMfaManager", MfaTokenFactory(this.container, this.holder, 15)) as MfaManager, this.container.clock(), 9), this.container.appId, this.container.config, Executor2(21))
            // Same structure as index 26, but it uses MfaTokenFactory indices 22, 23 and 24 in
            // place of MfaFactory indices 19, 20 and 21.
            28 -> SessionManager(this.container.authStateManager(), this.holder.element as InternalAuthManager, this.container.clientConfig(), this.container.clock(), this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.MfaTokenRepository", MfaTokenFactory(this.container, this.holder, 22)) as MfaTokenRepository, newAuthConfig(11), AuthApiClient(this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.clock()), T_2(21), newAuthConfig(8), newAuthConfig(9), OtpService(this.container.emojiFontLoader, this.container.authConfig, this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.clock()), AuthConfig(this.container.authApiClient(), this.holder.element as InternalAuthManager, this.container.fontLoader, this.container.clock(), lazy(MfaTokenFactory(this.container, this.holder, 23)), this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.MfaTokenRepository", MfaTokenFactory(this.container, this.holder, 24)) as MfaTokenRepository), this.container.userSignerRepository())
            else -> this.container.serviceRegistry.resolve("io.privy.auth.mfa.storage.RealMfaTokenRepository", MfaTokenFactory(this.container, this.holder, 4)) as MfaTokenRepository
        }
    }

    // Resolves the API client and the clock before creating the config.
    private fun newAuthConfig(code: Int): AuthConfig {
        // Both results are discarded, and the config is built from code alone. Only whatever these
        // two accessors do on their own takes effect, and the returned config never depends on
        // their values.
        this.container.authApiClient()
        this.container.clock()
        return AuthConfig(code)
    }
}
