package app.wallet

import app.auth3.AppContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The sign-in side of the view model (its `refresher`): the sign-in sheet's state (email, code sent,
 * busy, error) and the auth SDK's AppContext, which the start hands over once it has created it.
 * The view model's runAction gives each sign-in step this object (SafeRunner).
 */
class Refresher {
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
}
