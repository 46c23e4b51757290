/*
 * Implements a single two-argument function object whose behavior is chosen by an integer kind
 * fixed at construction, with one captured target. invoke casts the target and both arguments to
 * whatever the chosen branch expects, so pairing a kind with a target or argument of the wrong
 * type fails with ClassCastException only when it is called. Branches include ordering
 * comparisons, text searches, UI content calls, forwarding helpers and plain returns of the
 * target. Branches that exist only for their side effects return Unit.
 */
package app.dispatch2

import I.D0_2
import I.e1_2
import T.O0
import W.E0_2
import W.R2_2
import android.content.Context
import android.graphics.RectF
import com.valtatix.android.Core
import com.valtatix.android.CoreProtocol
import com.valtatix.android.internal.common.di.a
import com.valtatix.android.internal.common.di.c
import com.valtatix.android.internal.common.di.p
import com.valtatix.android.pairing.client.PairingInterface
import com.valtatix.android.pairing.handler.PairingControllerInterface
import com.valtatix.android.relay.NetworkClientTimeout
import com.valtatix.sign.client.SignInterface
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import repository.Repository
import wallet.AppScreen
import app.wallet.AppState
import app.wallet.Tab

/**
 * Two-argument callback whose body is chosen by [kind]; [target] holds the captured value.
 */
class DispatchFunction(
    val kind: Int,
    val target: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Discards its first argument, so DispatchFunction(x, k, t) behaves exactly like
     * DispatchFunction(k, t).
     */
    constructor(ignored: Int, kind: Int, target: Any?) : this(kind, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Any kind outside 0 to 21 falls to the else branch, which expects a Ref.FloatRef target
        // and a Float second argument.
        return when (kind) {
            // Returns a Boolean that tells whether the delegate has an onSessionAuthenticate
            // handler set, and ignores both arguments.
            0 -> (target as SignInterface.WalletDelegate).onSessionAuthenticate != null
            1 -> {
                val state = target as T.v0_2
                val value = second as Long
                // Yields the Long second argument only when T.x0_2.a accepts it for this state,
                // and null otherwise.
                if (!T.x0_2.a(state, value)) null else value
            }
            2 -> {
                I.k0_2.j(target as O0, first as a0.r_2, a0.y_2.s(1))
                Unit
            }
            3 -> {
                (target as D0_2).e((second as s0.b_2).a)
                Unit
            }
            4 -> {
                (target as e1_2).a(a0.y_2.s(1), first as a0.r_2)
                Unit
            }
            5 -> {
                val state = target as T.p0_2
                val scope = first as K.a_2
                val context = second as Context
                // Either part of the pair reaches T.A_2.a as null when f returns null.
                val pair = state.f()
                T.A_2.a(
                    scope,
                    context,
                    false,
                    pair?.first,
                    pair?.second,
                    state.w,
                    ContextDispatchFunction(10, state, context)
                )
                Unit
            }
            6 -> {
                val coordinates = target as J0.x_2
                val firstCoordinates = (first as T.p_2).c()
                val secondCoordinates = (second as T.p_2).c()
                // A null coordinate source counts as offset 0, which unpacks to x = 0f and y = 0f.
                val firstOffset = if (firstCoordinates != null) coordinates.h(firstCoordinates, 0L) else 0L
                val secondOffset = if (secondCoordinates != null) coordinates.h(secondCoordinates, 0L) else 0L

                // Offsets are packed: x in the high 32 bits, y in the low 32 bits
                val firstY = Float.fromBits((firstOffset and 0xffffffffL).toInt())
                val secondY = Float.fromBits((secondOffset and 0xffffffffL).toInt())
                // Orders by y and breaks ties by x, so offsets at (5, 10) and (2, 10) put the
                // second first; the sign of the result follows compareValues.
                if (firstY == secondY) {
                    compareValues(
                        Float.fromBits((firstOffset shr 32).toInt()),
                        Float.fromBits((secondOffset shr 32).toInt())
                    )
                } else {
                    compareValues(firstY, secondY)
                }
            }
            7 -> {
                val strategy = target as A1.c_2
                val rect = j1.d_2.I(first as RectF)
                val other = j1.d_2.I(second as RectF)
                // A strategy value of 25 delegates to rect.g(other). Any other value tests whether
                // rect's center lies in other, inclusive at a and b and exclusive at c and d.
                when (strategy.e) {
                    25 -> rect.g(other)
                    else -> {
                        val center = rect.b()
                        val x = Float.fromBits((center shr 32).toInt())
                        val y = Float.fromBits((center and 0xffffffffL).toInt())
                        (x >= other.a) and (x < other.c) and (y >= other.b) and (y < other.d)
                    }
                }
            }
            8 -> {
                (target as Y7.z_2).i.e(first as String, second as List<String>)
                Unit
            }
            // Kinds 9, 10, 11 and 18 forward the target and both arguments unchanged to a
            // top-level helper and return its result.
            9 -> p(target as NetworkClientTimeout, first as Xd.a_2, second as Td.a_2)
            10 -> c(target as PairingInterface, first as Xd.a_2, second as Td.a_2)
            11 -> a(target as PairingControllerInterface, first as Xd.a_2, second as Td.a_2)
            12 -> {
                val chars = target as CharArray
                // The search is case-sensitive and starts at the index given as second. The pair
                // holds the match position and a length of 1, because each match is a single char.
                val index = (first as CharSequence).indexOfAny(chars, second as Int, false)
                if (index < 0) null else Pair(index, 1)
            }
            13 -> {
                val strings = target as List<String>
                val sequence = first as CharSequence
                var index = second as Int
                // With a single candidate, a plain indexOf is enough; otherwise every position is
                // tried in turn.
                val match: Pair<Int, String>? = if (strings.size == 1) {
                    val string = strings.single() as String
                    val found = sequence.indexOf(string, index, false)
                    if (found >= 0) Pair(found, string) else null
                } else {
                    // In the multi-string path a negative start is clamped to 0, and the range
                    // runs through sequence.length, so an empty string can match at the end.
                    if (index < 0) index = 0
                    val indices: kotlin.ranges.IntProgression = kotlin.ranges.IntRange(index, sequence.length)
                    val step = indices.step
                    val last = indices.last
                    var result: Pair<Int, String>? = null
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            // String receivers use the String overload of the region match
                            val matching = if (sequence is String) {
                                // At each position the first list entry that matches wins, not the
                                // longest: for ["ab", "b"] on "xab" from 0, position 1 gives (1,
                                // "ab").
                                strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            } else {
                                strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            }
                            if (matching != null) {
                                result = Pair(index, matching)
                                break
                            }
                            if (index == last) break
                            index += step
                        }
                    }
                    result
                }
                // Turns the matched string into its length, so the example above returns Pair(1,
                // 2).
                if (match != null) Pair(match.first, match.second.length) else null
            }
            14 -> {
                AppScreen.Content(target as AppState, first as a0.r_2, a0.y_2.s(1))
                Unit
            }
            15 -> {
                val item = target as R2_2
                val composer = first as a0.r_2
                val changed = second as Int
                // Passes bit 0 of changed and whether bits 0 to 1 differ from 2; with changed = 2
                // the second flag is false. When composer.R returns false, the content call is
                // skipped and composer.U runs instead.
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    T.z0_2.i(item, null, null, composer, 6)
                } else {
                    composer.U()
                }
                Unit
            }
            16 -> {
                val tab = target as Tab
                val composer = first as a0.r_2
                val changed = second as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    E0_2.b(tab.icon, tab.label, null, 0L, composer, 0, 12)
                } else {
                    composer.U()
                }
                Unit
            }
            // Hands the deferred to the helper, with first as the value and second as a Throwable
            // that may be null.
            17 -> kotlinx.coroutines.future.c(target as CompletableDeferred<Any?>, first, second as Throwable?)
            18 -> CoreProtocol.h(target as Core.Model.AppMetaData, first as Xd.a_2, second as Td.a_2)
            // Kinds 19 and 20 ignore both arguments and return the captured target itself.
            19 -> target as kotlin.reflect.KClass<*>
            20 -> target as Repository
            21 -> {
                (target as s.K_2).a(a0.y_2.s(1), first as a0.r_2)
                Unit
            }
            else -> {
                // Calls a on the pointer change, then stores the Float second argument in the
                // shared FloatRef so the caller can read it through ref.element.
                val ref = target as Ref.FloatRef
                val value = second as Float
                (first as androidx.compose.ui.input.pointer.PointerInputChange).a()
                ref.element = value
                Unit
            }
        }
    }
}
