package com.google.firebase.messaging

import app.accounts.SessionRepository
import logging.Logger
import valrinix.NativeUserSigner
import valrinix.SignerKeyRepository

/**
 * The SDK's merged class `w_2` as the DI graph builds its [kind] 9, the wallet-request signer: the
 * user's signer over [signerKeys], with [session] supplying the access token. The MFA manager is
 * handed along by the graph but the signer does not use it.
 */
internal fun w_2(
    signerKeys: Any?,
    session: SessionRepository,
    mfaManager: Any?,
    logger: Logger,
    kind: Int,
): NativeUserSigner = NativeUserSigner(signerKeys as SignerKeyRepository, logger, session)
