/*
 * Loads one-day community trade data on the main dispatcher, parses it into a trade object and
 * publishes it to input4.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import org.json.JSONObject

/**
 * Cancellation is rethrown so the coroutine still stops. Any other failure, including a result
 * that is not a JSONObject, is dropped, and input4 keeps its previous value.
 */
internal suspend fun fetchTrade(input: TokenViewModel, input2: AccountSession, input4: MutableState<JSONObject?>) { try { val result = withContext(Dispatchers.Main.immediate) { CommunityLoadJob(input, input2, "1D").invoke() }; input4.value = JsonHelper.parseTrade(result as JSONObject) } catch (error: CancellationException) { throw error } catch (_: Exception) {} }
