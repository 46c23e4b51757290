/*
 * Loads the strategies catalog once. If strategiesFlow already holds a JSONObject, nothing
 * happens. Otherwise the error text in loadingFlow is cleared, StrategiesFetchFunction runs on
 * Dispatchers.IO, and its JSONObject is written to strategiesFlow. Any non-cancellation failure
 * writes a retry message into loadingFlow instead. label 0 is the first run and label 1 is the
 * resumption with the fetched value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.throwOnFailure
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class StrategiesLoader(
    val strategiesFlow: MutableState<Any?>,
    val loadingFlow: MutableState<Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    /**
     * Holds the state to write into across the suspension, since locals are lost when
     * invokeSuspend returns COROUTINE_SUSPENDED.
     */
    lateinit var loaded: MutableState<Any?>

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        StrategiesLoader(strategiesFlow, loadingFlow, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as StrategiesLoader).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var result = value.getOrNull()
        val resuming = when (this.label) {
            0 -> false
            1 -> true
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (!resuming) {
            value.throwOnFailure()
            if ((strategiesFlow.value as JSONObject?) != null) {
                return Unit
            }
            // loadingFlow carries an error message or null; setting it to null here hides an
            // earlier failure before the new attempt.
            loadingFlow.value = null
        }
        try {
            val target: MutableState<Any?>
            if (resuming) {
                target = loaded
                value.throwOnFailure()
            } else {
                val defaults = DefaultStrategies.cachedCatalog
                target = strategiesFlow
                loaded = target
                this.label = 1
                result = (suspend {
                    withContext(Dispatchers.IO, StrategiesFetchFunction(2, null) as suspend CoroutineScope.() -> Any?)
                }).startCoroutineUninterceptedOrReturn(this)
                if (result == suspended) {
                    return suspended
                }
            }
            // A null or non-JSONObject result fails this cast; the exception is caught below and
            // shows the error message.
            target.value = result as JSONObject
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled load leaves no error message.
            throw e
        } catch (e: Exception) {
            loadingFlow.value = "Can't load strategies. Check your connection and retry."
        }
        return Unit
    }
}
