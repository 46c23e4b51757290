/*
 * Checks that ExceptionHandlingCallback passes the failure on in a different form per case. Case 0
 * wraps it in Sign.Model.Error, case 3 unwraps a Core.Model.Error to its throwable, case 6 wraps
 * it in Core.Model.Error, and case 23 wraps it in Result.failure.
 */
package app.dispatch2

import com.valtatix.android.Core
import com.valtatix.sign.client.Sign
import org.junit.Assert.assertEquals
import org.junit.Test

class ExceptionHandlingCallbackTest {
    @Test
    fun eachCaseHandsTheFailureOnInTheShapeItsCallbackTakes() {
        val error = IllegalStateException("relay down")
        val heard = ArrayList<Any?>()
        ExceptionHandlingCallback(0) { heard.add(it) }.invoke(error)
        ExceptionHandlingCallback(3) { heard.add(it) }.invoke(Core.Model.Error(error))
        ExceptionHandlingCallback(6) { heard.add(it) }.invoke(error)
        ExceptionHandlingCallback(23) { heard.add(it) }.invoke(error)
        assertEquals(listOf(Sign.Model.Error(error), error, Core.Model.Error(error), Result.failure<Any?>(error)), heard)
    }
}
