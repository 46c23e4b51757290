/*
 * Starts Google OAuth sign-in through the context's client and returns its value, rethrowing a
 * failed result.
 */
package app.wallet

import app.oauth.Provider
import app.session.AppContext
import kotlinx.coroutines.CoroutineScope

class GoogleSignInCall(private val auth: AppContext) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = auth.oauthClient.signIn(Provider.Google, "rallywallet").getOrThrow()
}
