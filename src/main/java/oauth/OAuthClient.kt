package oauth

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.accounts.PrivyUser
import app.auth2.PrivyAuthSession
import io.privy.sdk.oAuth.PrivyRedirectActivity
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import network.Success
import shared.ApiClient

/**
 * OAuth sign-in (the start object's `oauthClient`): the sign-in service hands the provider's sign-in
 * page, PrivyRedirectActivity shows it, [OAuthFlowManager] waits for the redirect with the code, and
 * the code is exchanged, with the PKCE verifier, for a session.
 */
class OAuthClient(private val context: Context, private val api: ApiClient, private val session: PrivyAuthSession) {
    private val random = SecureRandom()

    /** Signs in with provider; the redirect comes back to appUrlScheme. Suspends until the redirect arrives. */
    suspend fun signIn(provider: OAuthProvider, appUrlScheme: String): Result<PrivyUser> {
        // 32 random bytes give a 43-char base64url verifier; the challenge is its SHA-256,
        // base64url without padding (PKCE S256).
        val verifier = token(32)
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        // A fresh state ties the redirect to this sign-in; it is compared with the redirect's
        // state below.
        val state = token(16)
        val init = api.startOAuth(OAuthInitRequest(provider, "$appUrlScheme://", challenge, state))
        val url = ((init as? Success<*>)?.value as? OAuthInitResponse)?.url
            ?: return Result.failure(IllegalStateException("Couldn't start the ${provider.value} sign-in: $init"))
        // NEW_TASK is needed because context need not be an activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url), context, PrivyRedirectActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // A failure while waiting ends the sign-in with that same failure.
        val redirect = OAuthFlowManager.authenticate().getOrElse { return Result.failure(it) }
        // A redirect carrying another state is rejected before its code is exchanged.
        if (redirect.stateCode != state) return Result.failure(IllegalStateException("The OAuth redirect belongs to another sign-in"))
        return session.loginForUser(OAuthAuthenticateParams(provider, redirect.authorizationCode, verifier, state))
    }

    private fun token(bytes: Int): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also(random::nextBytes))
}
