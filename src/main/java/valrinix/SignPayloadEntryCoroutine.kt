package valrinix

import app.auth2.AuthUser
import session.withAccessToken

/** Signs [payload] for [user] with the access token supplied by the signer's token provider. */
internal suspend fun NativeUserSigner.signPayloadEntry(
    payload: ByteArray,
    user: AuthUser,
) = accessTokenProvider.withAccessToken {
    // it is the access token handed in by withAccessToken.
    nativeSignPayload(payload, user, it)
}
