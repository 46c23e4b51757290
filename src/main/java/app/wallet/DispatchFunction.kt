/*
 * Maps one argument to a result chosen by the constructor's kind: many kinds return a JSONObject's
 * "id" string, some return a fixed or prefixed string, two set a semantics contentDescription, one
 * builds an AnimatedContent transition and one formats a byte as hex. Each branch first casts the
 * argument to the type its kind expects, so a mismatched argument throws ClassCastException. No
 * state is kept beyond kind.
 */
package app.wallet

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.dispatch2.DispatchEntry
import app.wallet.JsonHelper
import app.wallet.AccountSession
import app.wallet.SparklinePoint
import org.json.JSONObject

/**
 * The kind is fixed at construction, so each instance behaves as one single-purpose function.
 */
class DispatchFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> JsonHelper.getString(value as JSONObject, "id")
            // The cast only checks the argument's type; the result is always the constant "feed".
            1 -> { value as JSONObject; "feed" }
            2 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription = "Saved playbooks"
                Unit
            }
            3 -> JsonHelper.getString(value as JSONObject, "id")
            4 -> JsonHelper.getString(value as JSONObject, "id")
            5 -> { value as JSONObject; "reference" }
            6 -> JsonHelper.getString(value as JSONObject, "id")
            7 -> {
                val account = value as JSONObject
                JsonHelper.getString(account, "id")
            }
            8 -> { value as JSONObject; "community" }
            // Type check only; the result is Unit whatever the entry holds.
            9 -> { value as DispatchEntry; Unit }
            10 -> { value as DrawScope; Unit }
            // Returns the argument unchanged, typed as Long.
            11 -> value as Long
            12 -> (value as AccountSession).d()
            13 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription = "Price & options"
                Unit
            }
            14 -> (value as AccountSession).d()
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val target = value as AnimatedContentTransitionScope<String>
                // Known tabs slide in list order; other states slide by their numeric prefix.
                val order = listOf("0:Markets", "0:Launch", "0:Swipe", "0:Feed")
                // indexOf gives -1 for any state missing from the list.
                val fromIndex = order.indexOf(target.initialState)
                val toIndex = order.indexOf(target.targetState)
                // For example "0:Launch" (1) to "0:Feed" (3) gives 1, so the new content enters
                // from half a width to the right.
                val direction = if (toIndex > fromIndex) 1 else -1
                // Both states must be listed; if either is missing the prefix rule below is used.
                if (fromIndex >= 0 && toIndex >= 0) {
                    (fadeIn(tween(150)) + slideInHorizontally(tween(180)) { width -> direction * width / 2 })
                        .togetherWith(fadeOut(tween(80)))
                        .using(SizeTransform(clip = true))
                } else {
                    // The prefix is the text before the first colon; without a colon the whole
                    // string is parsed, and a non-numeric prefix yields null.
                    val fromNumber = target.initialState.substringBefore(':').toIntOrNull()
                    val toNumber = target.targetState.substringBefore(':').toIntOrNull()
                    // For example "2:Detail" to "1:List" gives compareValues(1, 2) = -1, entering
                    // from a third of a width on the left; a null prefix gives 0, so there is only
                    // a fade.
                    val direction = if (fromNumber != null && toNumber != null) compareValues(toNumber, fromNumber) else 0
                    (fadeIn(tween(150)) + slideInHorizontally(tween(190)) { width -> direction * width / 3 })
                        .togetherWith(fadeOut(tween(80)))
                        .using(SizeTransform(clip = true))
                }
            }
            // Masking with 0xff maps a negative byte to 0–255, so -1 becomes "ff" and 10 becomes
            // "0a".
            16 -> "%02x".format(0xff and (value as Byte).toInt())
            17 -> { value as JSONObject; Unit }
            18 -> {
                val plan = value as JSONObject
                JsonHelper.getString(plan, "id")
            }
            19 -> { value as SparklinePoint; Unit }
            // The prefix keeps these ids apart from ids carrying other prefixes, such as "post:".
            20 -> "plan:" + JsonHelper.getString(value as JSONObject, "id")
            21 -> "post:" + JsonHelper.getString(value as JSONObject, "id")
            22 -> JsonHelper.getString(value as JSONObject, "id")
            23 -> {
                val plan = value as JSONObject
                JsonHelper.getString(plan, "id")
            }
            24 -> "unranked:" + JsonHelper.getString(value as JSONObject, "id")
            25 -> JsonHelper.getString(value as JSONObject, "id")
            26 -> {
                val frame = value as JSONObject
                JsonHelper.getString(frame, "id")
            }
            27 -> { value as JSONObject; "post" }
            28 -> {
                val posting = value as JSONObject
                JsonHelper.getString(posting, "id")
            }
            else -> {
                // Any kind other than 0 to 28 reads the "label" field instead of "id".
                val strategy = value as JSONObject
                JsonHelper.getString(strategy, "label")
            }
        }
    }

}
