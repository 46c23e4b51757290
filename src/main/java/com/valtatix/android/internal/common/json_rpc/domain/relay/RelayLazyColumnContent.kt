/*
 * Builds the content of lazy Compose lists and handles a few UI callbacks through one class that
 * acts as a one-argument function, with an integer branch picking which body invoke runs. Each
 * secondary constructor packs its arguments into eight untyped slots in a fixed order and sets the
 * branch, and invoke casts the slots back to the types that branch expects. Branches 1, 2 and 6
 * add rows to a LazyListScope, 3 to 5 react to a Boolean or JSONObject argument, and branch 0
 * forwards a Result to RelayJsonRpcInteractor.handleSubscribeResult. A slot or argument of the
 * wrong type makes its cast throw when invoke runs.
 */
package com.valtatix.android.internal.common.json_rpc.domain.relay

import kotlin.Result
import a0.g0_2
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import dispatch.DependencyProvider
import i0.f_2
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.session.WalletScreenLambda
import app.wallet.AppState
import app.wallet.ButtonLambda
import app.wallet.ComposeLambda
import app.wallet.DetailSectionLambda
import app.wallet.DispatchFunction
import app.wallet.EnablePushCoroutine
import app.wallet.FunctionDispatchLambda
import app.wallet.IndexedListMapper
import app.wallet.JsonHelper
import app.wallet.JsonUtils
import app.wallet.ListGetAction
import app.wallet.ProfileScreen
import wallet.SectionItemLambda
import app.wallet.SetMarketAlertCoroutine
import app.wallet.SheetContentLambda
import app.wallet.SheetContentLambda2
import app.wallet.TokenListItemLambda
import wallet.TokenViewModel

// Several one-argument lambdas share this class; branch selects which body runs.
class RelayLazyColumnContent private constructor(
    val branch: Int,
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    val captured7: Any?,
) : (Any?) -> Any? {
    /**
     * Puts o to o4 into slots zero to four and the three states into slots five to seven; the
     * caller picks the branch, so the argument order must match the casts in that branch.
     */
    constructor(
        o: Any?,
        o1: Any?,
        o2: Any?,
        o3: Any?,
        o4: Any?,
        b0: MutableState<*>,
        b1: MutableState<*>,
        b3: MutableState<*>,
        branch: Int,
    ) : this(branch, o, o1, o2, o3, o4, b0, b1, b3)

    /**
     * Always sets branch 0; s lands in slot four, l in slot five, f0 in slot six and g0 in slot
     * seven, which is why invoke reorders them for the call.
     */
    constructor(
        ab: AtomicBoolean,
        integer: AtomicInteger,
        d0: RelayJsonRpcInteractor,
        e0: ArrayList<Any?>,
        s: (Any?) -> Any?,
        f0: List<String>,
        g0: List<Subscription>,
        l: (Any?) -> Any?,
    ) : this(0, ab, integer, d0, e0, s, l, f0, g0)

    override fun invoke(p1: Any?): Any? {
        // Any branch value not matched below, including the 6 set by the first trailing
        // constructor, runs the else body.
        return when (branch) {
            0 -> {
                // Slot five goes last here, matching the parameter order of handleSubscribeResult;
                // p1 must be a Result or the cast throws.
                RelayJsonRpcInteractor.handleSubscribeResult(
                    captured0 as AtomicBoolean,
                    captured1 as AtomicInteger,
                    captured2 as RelayJsonRpcInteractor,
                    captured3 as ArrayList<Any?>,
                    captured4 as (Any?) -> Any?,
                    captured6 as List<String>,
                    captured7 as List<Subscription>,
                    captured5 as (Any?) -> Any?,
                    p1 as Result<*>,
                )
            }
            1 -> {
                // Slots follow the constructor that takes a JSONObject first: object, state, view
                // model, then e0, s, l, f0 and g0 in slots three to seven.
                val u = captured0 as JSONObject?
                val b0 = captured1 as MutableState<AppState>
                val d0 = captured2 as TokenViewModel
                val s = captured4 as (Any?) -> Any?
                val e0 = captured3 as MutableState<*>
                val l = captured5 as (Any?) -> Any?
                val f0 = captured6 as MutableState<*>
                val g0 = captured7 as (Any?) -> Any?
                val scope = p1 as LazyListScope
                // The wallet row appears only with a non-null object and a boot value whose wallet
                // string is non-blank; a null boot makes p null and skips it.
                if (u != null) {
                    val boot = b0.value.boot
                    val p = boot?.let { JsonHelper.stringOrDefault(it, "wallet", "") }
                    if (p != null && !p.isBlank()) {
                        scope.item(content = f_2(true, 1574906592, SheetContentLambda2(d0, 0)))
                    }
                }
                // These two rows and the footer are added on every call, after the optional wallet
                // row, so their order is fixed.
                scope.item(content = f_2(true, -1949346277, DetailSectionLambda(u, d0, b0, s, e0, l)))
                scope.item(content = f_2(true, 1780901764, ComposeLambda(f0, g0, u, d0, 0)))
                scope.item(content = JsonUtils.footer)
                Unit
            }
            2 -> {
                // f0 comes from slot six and the view model from slot seven, matching the
                // constructor that takes the list first.
                val f0 = captured6 as List<Any?>
                val b0 = captured0 as MutableState<*>
                val b1 = captured1 as MutableState<*>
                val d0 = captured2 as MutableState<*>
                val e0 = captured3 as MutableState<AppState>
                val s = captured4 as (Any?) -> Any?
                val g0 = captured7 as TokenViewModel
                val l = captured5 as (Any?) -> Any?
                val scope = p1 as LazyListScope
                scope.item(content = f_2(true, -1031786912, ProfileScreen(b0, b1, d0, 1)))
                // With no boot value a placeholder row is added; the empty-list row below needs
                // boot present, so at most one of the two shows.
                if (e0.value.boot == null) {
                    scope.item(content = JsonUtils.noBootItem)
                }
                val x = DispatchFunction(7)
                val y = DispatchFunction(8)
                val size = f0.size
                val c = DependencyProvider(14, x, f0)
                val c1 = DependencyProvider(15, y, f0)
                // By the Compose items signature these are the count, key provider, content type
                // provider and row content, with both providers built over the same list f0.
                scope.items(
                    size,
                    c,
                    c1,
                    f_2(true, 802480018, TokenListItemLambda(f0, s, g0, e0, l)),
                )
                if (e0.value.boot != null && f0.isEmpty()) {
                    scope.item(content = JsonUtils.emptyListItem)
                }
                Unit
            }
            3 -> {
                val b0 = captured0 as CoroutineScope
                val d0 = captured1 as Context
                val e0 = captured2 as TokenViewModel
                val f0 = captured3 as MutableState<Boolean?>
                val g0 = captured4 as MutableState<String?>
                val l = captured5 as MutableState<String?>
                val u = captured6 as MutableState<String?>
                val v = captured7 as MutableState<String?>
                // p1 must be a Boolean; true starts the coroutine in the given scope, while false
                // only writes a message into v and launches nothing.
                if (p1 as Boolean) {
                    b0.launch(block = EnablePushCoroutine(d0, e0, f0, g0, l, u, v, null))
                } else {
                    v.value = "Allow notifications in Android settings"
                }
                Unit
            }
            4 -> {
                val b0 = captured0 as CoroutineScope
                val d0 = captured1 as TokenViewModel
                val e0 = captured2 as String
                val f0 = captured3 as MutableState<Boolean?>
                val g0 = captured4 as MutableState<String?>
                val l = captured5 as MutableState<String?>
                val u = captured6 as MutableState<String?>
                val v = captured7 as MutableState<String?>
                val w = p1 as Boolean
                // Unlike branch 3, this launches for both values and hands the Boolean to the
                // coroutine.
                b0.launch(block = SetMarketAlertCoroutine(d0, e0, w, f0, g0, l, u, v, null))
                Unit
            }
            5 -> {
                val i1 = captured0 as FocusManager
                val b1 = captured1 as SoftwareKeyboardController?
                val d0 = captured2 as TokenViewModel
                val e0 = captured3 as String
                val f0 = captured4 as String
                val g0 = captured5 as MutableState<String?>
                val l = captured6 as MutableState<JSONObject?>
                val u = captured7 as MutableState<String?>
                // The cast checks that p1 is a JSONObject and throws otherwise; its value is not
                // used.
                p1 as JSONObject
                // Resets the input text and the selected object, drops focus, and hides the
                // keyboard only when a controller exists.
                g0.value = ""
                l.value = null
                i1.clearFocus()
                b1?.hide()
                // A fresh UUID gives a new id on each call, android-comment- followed by 36
                // characters, before refresh is asked for posts.
                u.value = "android-comment-" + UUID.randomUUID()
                d0.refresh(e0, f0, "posts")
                Unit
            }
            else -> {
                // Slots follow the constructor that sets branch 6; note that slot five holds b0
                // and slot four holds the callback s.
                val u = captured0 as String?
                val v = captured1 as JSONObject?
                val d0 = captured2 as TokenViewModel
                val f0 = captured3 as g0_2
                val g0 = captured5 as MutableState<*>
                val l = captured4 as (Any?) -> Any?
                val w = captured6 as MutableState<*>
                val x = captured7 as MutableState<*>
                val scope = p1 as LazyListScope
                scope.item(content = f_2(true, 1954916225, WalletScreenLambda(14, d0, f0)))
                scope.item(content = f_2(true, -1054552470, SectionItemLambda(d0, g0, 2)))
                scope.item(content = f_2(true, -107385527, SheetContentLambda2(d0, 3)))
                if (u != null) {
                    scope.item(content = f_2(true, -686872415, ButtonLambda(u, 18)))
                }
                if (v != null) {
                    // A missing unavailable array counts as length 0, so the notice needs at least
                    // one entry.
                    if ((v.optJSONArray("unavailable")?.length() ?: 0) > 0) {
                        scope.item(content = JsonUtils.unavailableNotice)
                    }
                    // Rows keep only holdings with amount above zero, a missing amount counting as
                    // 0.0; amounts 2.5, 0 and missing give one row.
                    val parts = JsonHelper.objectList(v, "holdings").filter { part -> (JsonHelper.doubleOrNull(part, "amount") ?: 0.0) > 0.0 }
                    val size = parts.size
                    scope.items(
                        size,
                        IndexedListMapper(4, FunctionDispatchLambda(5), parts),
                        ListGetAction(3, parts),
                        f_2(true, 802480018, SheetContentLambda(parts, l, 2)),
                    )
                    // This checks the unfiltered holdings, so if every holding has a zero amount,
                    // neither rows nor the empty notice appear.
                    if (JsonHelper.objectList(v, "holdings").isEmpty()) {
                        scope.item(content = JsonUtils.emptyHoldingsItem)
                    }
                }
                // w must hold a JSONObject or null, or this cast throws.
                val it = w.value as JSONObject?
                if (it != null) {
                    scope.item(content = f_2(true, 1947994259, ComposeLambda(it, x, d0, g0)))
                }
                // Added on every call as the last row.
                scope.item(content = f_2(true, 839781416, SheetContentLambda2(d0, 4)))
                Unit
            }
        }
    }

    /**
     * Sets branch 6, handled by the else body; obj and object1 take slots zero and one, s slot
     * four and b0 slot five.
     */
    constructor(obj: String?, object1: JSONObject?, d0: TokenViewModel, e0: g0_2, b0: MutableState<*>, s: (Any?) -> Any?, f0: MutableState<*>, g0: MutableState<*>) : this(6, obj, object1, d0, e0, s, b0, f0, g0)
    /**
     * Sets branch 2; the list goes to slot six and the view model to slot seven, although they are
     * the first and seventh arguments.
     */
    constructor(f0: List<Any?>, b0: MutableState<*>, b1: MutableState<*>, d0: MutableState<*>, e0: MutableState<*>, s: (Any?) -> Any?, d0g: TokenViewModel, e0l: (Any?) -> Any?) : this(2, b0, b1, d0, e0, s, e0l, f0, d0g)
    /**
     * Sets branch 1, storing the arguments in the order given, with the JSONObject in slot zero.
     */
    constructor(object1: JSONObject?, b0: MutableState<*>, d0: TokenViewModel, s: (Any?) -> Any?, e0: MutableState<*>, l: (Any?) -> Any?, f0: MutableState<*>, g0: (Any?) -> Any?) : this(1, object1, b0, d0, e0, s, l, f0, g0)
}
