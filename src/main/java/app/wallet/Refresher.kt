package app.wallet

import app.auth3.AppContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

/**
 * The sign-in side of the view model (its `refresher`): the sign-in sheet's state (email, code sent,
 * busy, error) and the auth SDK's AppContext, which the start hands over once it has created it.
 * The view model's runAction gives each step this object (SafeRunner); api is the view model's backend
 * client, which the deposit and sell steps go through.
 */
class Refresher(val api: ApiClient = ApiClient()) {
    /** The sign-in sheet's state. */
    val walletState = MutableStateFlow(WalletView())

    /** Completed by the start with the auth SDK's AppContext. */
    val appContext = CompletableDeferred<AppContext>()

    /** The auth SDK's AppContext; suspends until the start has created it. */
    suspend fun awaitAppContext(): AppContext = appContext.await()

    /**
     * Runs one sign-in step with the sheet marked busy; a failure is kept as the sheet's error and
     * passed on to the caller.
     */
    suspend fun refresh(step: suspend () -> Unit) {
        walletState.update { it.copy(busy = true, error = null) }
        try {
            step()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            walletState.update { it.copy(error = e.message) }
            throw e
        } finally {
            walletState.update { it.copy(busy = false) }
        }
    }

    /** The sign-in sheet's state under the name the Google step uses. */
    val state: MutableStateFlow<WalletView> get() = walletState

    /** [awaitAppContext] under the names the code and Google steps use. */
    suspend fun openSession(): AppContext = awaitAppContext()
    suspend fun loadContext(): AppContext = awaitAppContext()

    /**
     * Hands the auth SDK session's access token (renewed first when it has expired) to the backend
     * client; signed out, the client is left without one. The sheet's state is ready while it has one.
     */
    suspend fun refresh() {
        api.accessToken = awaitAppContext().sessionManager.fetchAuthTokens().getOrNull()?.accessToken
        walletState.update { it.copy(ready = api.accessToken != null) }
    }

    /** The auth SDK's signed-in user, or null when signed out (suspends until the SDK knows). */
    suspend fun fetchSession(): Any? = awaitAppContext().fetchSession()

    /** The signed-in user's backend profile (the boot document's "me"), the session's token handed over first; null when signed out. */
    suspend fun fetchProfile(): JSONObject? {
        refresh()
        return api.get("/api/boot", authenticated = true).optJSONObject("me")
    }

    /** The signed-in wallet's holding of asset (its portfolio position), the session's token handed over first; null when it holds none. */
    suspend fun loadWallet(asset: String): JSONObject? {
        refresh()
        val portfolio = api.get("/api/portfolio", authenticated = true)
        return portfolio.objectList("positions").firstOrNull { it.string("asset").equals(asset, true) }
    }

    companion object {
        /**
         * Ends a sign-in step the SDK accepted: the signed-in user must be there, the backend client
         * takes the session's token and the sheet leaves its code and Google steps.
         */
        @JvmStatic
        suspend fun completeSignIn(refresher: Refresher, context: AppContext) {
            context.fetchSession() ?: throw IllegalStateException("Sign-in failed")
            refresher.refresh()
            refresher.walletState.update { it.copy(codeSent = false, phase = null, error = null) }
        }

        /** refresh(step) as the decompiled frames call it; without a step it only hands the session's token over. */
        @JvmStatic
        suspend fun refresh(refresher: Refresher, step: (suspend () -> Unit)?) {
            if (step == null) refresher.refresh() else refresher.refresh(step)
        }
    }
}
