/*
 * Runs one of four deferred actions, picked by variant and driven by the untyped subject, extra
 * and number fields that a constructor fills. Variant 0 sends an HTTP/2 stream reset, 1 recolours
 * the hosting activity's window, 2 hands a JSON list item to a callback, and any other value
 * writes a percentage of a JSON amount into a string state. Every branch returns Unit, and each
 * casts its fields to the types it needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsControllerCompat
import app.wallet.JsonUtils
import app.wallet.JsonUtils2

import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

import org.json.JSONObject
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection

/**
 * Deferred action whose behaviour is chosen by [variant]:
 * 0 resets a stream, 1 applies window colours, 2 passes a list item to a callback,
 * anything else computes a percentage of an amount.
 */
class UiAction : () -> Any {

    @JvmField
    val variant: Int

    @JvmField
    val subject: Any?

    @JvmField
    val number: Int

    @JvmField
    val extra: Any?

    constructor(number: Int, variant: Int, subject: Any?, extra: Any?) {
        this.variant = variant
        this.subject = subject
        this.number = number
        this.extra = extra
    }

    /**
     * Fixes variant to 2, with number serving as the index into list.
     */
    constructor(index: Int, callback: (JSONObject) -> Any?, list: List<*>) {
        variant = 2
        subject = callback
        extra = list
        number = index
    }

    override fun invoke(): Any {
        when (variant) {
            0 -> {
                val http2Connection = subject as Http2Connection
                val errorCode = extra as ErrorCode
                try {
                    // Here number is the stream id, and extra supplies the reset code.
                    http2Connection.writer.rstStream(number, errorCode)
                } catch (e: IOException) {
                    // If writing the reset fails, the whole connection is closed with
                    // PROTOCOL_ERROR for both codes, carrying the IOException as the cause.
                    val errorCode2 = ErrorCode.PROTOCOL_ERROR
                    http2Connection.close(errorCode2, errorCode2, e)
                }
                return Unit
            }
            1 -> {
                val view = subject as View
                val mutableState = extra as MutableState<*>?
                // Unwrap context wrappers until the hosting activity is found
                var context: Context = view.context
                // Stops at the first Activity, or at a context that is not a wrapper, in which
                // case nothing is recoloured.
                while (context is ContextWrapper && context !is Activity) {
                    context = context.baseContext
                }
                val activity = context as? Activity
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        window.decorView.setBackgroundColor(number)
                        val controller = WindowInsetsControllerCompat(window, window.decorView)
                        // The state must be non-null and hold a Boolean; false selects
                        // light-appearance bar icons.
                        controller.isAppearanceLightStatusBars = !(mutableState!!.value as Boolean)
                        controller.isAppearanceLightNavigationBars = !(mutableState.value as Boolean)
                    }
                }
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val oneArgFunction = subject as (JSONObject) -> Any?
                val jsonObject = (extra as List<*>)[number] as JSONObject
                // The element at index number must be a JSONObject; it is passed through
                // JsonUtils.algorithmItem before the callback sees it.
                oneArgFunction.invoke(JsonUtils.algorithmItem(jsonObject))
                return Unit
            }
            else -> {
                val jSONObject = subject as JSONObject?
                @Suppress("UNCHECKED_CAST")
                val mutableState2 = extra as MutableState<String>?
                if (jSONObject != null) {
                    val decimals = if (JsonUtils2.string(jSONObject, "asset", "") == "MON") {
                        18
                    } else {
                        // A missing token or decimals field yields 0.
                        jSONObject.optJSONObject("token")?.optInt("decimals") ?: 0
                    }
                    // Only scales from 0 to 36 are used; otherwise the state is left unchanged.
                    if (decimals >= 0 && decimals < 37) {
                        // A non-numeric amount or a null state throws, the failure is swallowed,
                        // and the state keeps its old value.
                        runCatching {
                            val amount = JsonUtils2.string(jSONObject, "amount", "")
                            // For example, amount "12.5" with number 20 gives 250.0 / 100 = 2.5,
                            // then 18 decimals and stripping give "2.5".
                            val scale = BigDecimal(amount).multiply(BigDecimal(number))
                                .divide(BigDecimal(100)).setScale(decimals, RoundingMode.DOWN)
                            // A zero result becomes an unscaled zero so the text is "0".
                            val plain = (if (scale.signum() == 0) BigDecimal(BigInteger.ZERO, 0)
                                else scale.stripTrailingZeros()).toPlainString()
                            mutableState2!!.value = plain
                        }
                    }
                }
                return Unit
            }
        }
    }
}
