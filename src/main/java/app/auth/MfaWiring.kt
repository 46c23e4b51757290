package app.auth

import app.mfa.MfaManager
import app.mfa.storage.MfaTokenRepository
import kotlin.jvm.internal.Ref

/** The internal auth manager held in the cell, failing like the lateinit property it stands for. */
internal fun lateManager(ref: Ref.ObjectRef<Any?>): Any =
    ref.element
        ?: throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized")

/** The component's MFA token repository (one instance under both repository keys). */
internal fun AuthComponent.mfaTokenRepository(): MfaTokenRepository =
    registry.getOrCreate("io.privy.auth.mfa.storage.MfaTokenRepository", ServiceProvider(this, 0)) as MfaTokenRepository

/** A new MFA token repository; its MFA manager is looked up on first use. */
internal fun AuthComponent.newMfaTokenRepository(): MfaTokenRepository =
    MfaTokenRepository(apiClient(), lazyAuth(), lazy { mfaManager() })

/** A new MFA manager over the manager in [ref] and the component's token repository, both read on first use. */
internal fun AuthComponent.newMfaManager(ref: Ref.ObjectRef<Any?>): MfaManager =
    MfaManager(clock(), lazy { lateManager(ref) }, lazy { mfaTokenRepository() })
