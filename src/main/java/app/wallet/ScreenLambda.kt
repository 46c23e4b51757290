/*
 * Packs many one-argument callbacks into one class. The kind picks the branch, and that branch
 * casts the constructor values state and extra to the types it needs before it uses param. Some
 * branches fill a scope, passing counts, keys, item types and content to l and single entries to
 * k. Others update held state, save preferences, attach lifecycle observers and return the object
 * built from them, or forward errors and gesture values. Because every cast happens inside a
 * branch, a mismatch between kind and the supplied objects fails only when that kind is invoked.
 */
package app.wallet

import androidx.media3.exoplayer.ExoPlayer
import org.json.JSONObject
import android.content.SharedPreferences
import indexing.IndexedKey
import java.util.ArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.future.FutureKt
import selectors.KeyFunction
import tasks.PendingTask
import java.util.concurrent.CompletableFuture

class ScreenLambda(
    @JvmField val kind: Int,
    @JvmField val state: Any?,
    @JvmField val extra: Any?,
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? = when (kind) {        5 -> run {
            val state = state as androidx.compose.runtime.State<*>
            val orderSide = extra as a0.b0_2<Any?>
            val v = param as String
            // The side is set only while no order is in progress, so taps during submission are
            // ignored. Any value that does not match the Buy check becomes "sell".
            if (!(state.value as AppState).order.isInProgress) orderSide.value = if (ib.u_2.r0(v, "Buy", false)) "buy" else "sell"
            Unit
        }
        4 -> run {
            val state = state as androidx.compose.runtime.State<*>
            val leverage = extra as a0.g0_2
            val v = param as String
            // The suffix is stripped before parsing, so "10×" sets 10. A label that is not an
            // integer after stripping makes toInt throw NumberFormatException.
            if (!(state.value as AppState).order.isInProgress) leverage.i(v.removeSuffix("×").toInt())
            Unit
        }
        3 -> run {
            val tokens = state as ArrayList<*>
            val openDetail = extra as (Any?) -> Any?
            val scope = param as C.k_2
            scope.l(
                tokens.size,
                IndexedKey(16, KeySelector(6), tokens),
                IndexedType(0, tokens),
                i0.f_2(true, 802480018, TokenItemContent(tokens, openDetail, 0)),
            )
            // The notice is added after the item block, so an empty list still shows something
            // below the zero-item block.
            if (tokens.isEmpty()) {
                C.k_2.k(scope, null, WalletComposables.emptyTokensNotice, 3)
            }
            Unit
        }
        2 -> run {
            val prefs = state as SharedPreferences
            val saved = extra as a0.b0_2<Any?>
            val name = param as String
            // Toggles the id in the saved set
            val next = if ((saved.value as Set<String>).contains(name)) {
                (saved.value as Set<String>) - name
            } else {
                (saved.value as Set<String>) + name
            }
            // minus and plus build a new set rather than changing the old one, so the assignment
            // always stores a fresh value.
            saved.value = next
            // apply writes asynchronously, so the stored set may lag the in-memory value briefly.
            prefs.edit().putStringSet("saved", next).apply()
            Unit
        }
        1 -> run {
            val grouped = state as Iterable<*>
            val selectedCategory = extra as a0.b0_2<Any?>
            val scope = param as C.k_2
            C.k_2.k(scope, null, i0.f_2(true, 926067980, StateBoundContent(selectedCategory, 5)), 3)
            // distinct keeps the first appearance of each category, so the rows follow the order
            // the categories first show up in grouped.
            val cats = grouped.map { JsonHelpers.optStringOr(it as JSONObject, "category", "") }.distinct()
            scope.l(cats.size, null, ListItemType(cats, 3), i0.f_2(true, 802480018, CategoryItemContent(cats, selectedCategory, 2)))
            Unit
        }
        0 -> run {
            val tokens = state as List<*>
            val s = extra as AppState
            val scope = param as C.k_2
            C.k_2.k(scope, null, WalletComposables.tokensHeader, 3)
            scope.l(
                tokens.size,
                IndexedKey(4, KeyFunction(26), tokens),
                ListItemType(tokens, 1),
                i0.f_2(true, 802480018, ListItemContent(tokens, 1)),
            )
            C.k_2.k(scope, null, WalletComposables.addTokenItem, 3)
            // A missing boot value gives an empty list, so neither the connections header nor any
            // connection rows are added.
            val conns: List<*> = s.boot?.let { JsonHelpers.optObjects(it, "connections") } ?: emptyList<Any?>()
            // The header is added only when there are connections, while the item block is added
            // either way, with zero items when the list is empty.
            if (conns.isNotEmpty()) C.k_2.k(scope, null, WalletComposables.connectionsHeader, 3)
            scope.l(
                conns.size,
                IndexedKey(5, KeyFunction(27), conns),
                ConnectionItemType(conns, 0),
                i0.f_2(true, 802480018, ConnectionItemContent(conns, 0)),
            )
            Unit
        }
        6 -> run {
            val loading = state as a0.b0_2<Any?>
            val attempt = extra as a0.g0_2
            // Clears loading and bumps the attempt counter, for example from 2 to 3, so anything
            // that reads the counter sees a new value.
            loading.value = false
            attempt.i(attempt.g() + 1)
            Unit
        }
        7 -> run {
            val lifecycle = state as androidx.lifecycle.U
            val flag = extra as a0.b0_2<Any?>
            val observer = LifecycleEventHandler(0, flag)
            // The observer is attached before the returned object is built, and that object
            // receives both the lifecycle and the same observer.
            lifecycle.a(observer)
            I.c1_2(1, lifecycle, observer)
        }
        8 -> run {
            val owner = state as androidx.lifecycle.u_2
            val player = extra as ExoPlayer
            val observer = LifecycleEventHandler(1, player)
            owner.h().a(observer)
            // The returned PlayerDisposable keeps the owner, the observer and the player together.
            PlayerDisposable(owner, observer, player)
        }
        9 -> run {
            val dismiss = state as () -> Any?
            val onPick = extra as (Any?) -> Any?
            val v = param as String
            // dismiss runs before onPick, so the picked value is delivered after the dismiss call
            // has finished.
            dismiss()
            onPick(v)
            Unit
        }
        10 -> run {
            val label = state as String
            val selected = extra as a0.b0_2<*>
            val receiver = param as T0.k_2
            // The selected flag is true only when the held value equals this label exactly. The
            // value is cast to String, so a non-String value throws.
            T0.w_2.d(receiver, (selected.value as String) == label)
            T0.w_2.b(receiver, label)
            Unit
        }
        11 -> FutureKt.b(state as CompletableFuture<Any?>, extra as Deferred<Any?>, param as Throwable?)
        12 -> run {
            val owner = state as s.K_2
            val entry = extra as s.H_2
            owner.a.b(entry)
            // The flag is set only after the entry is passed to b.
            owner.b.value = true
            I.c1_2(2, owner, entry)
        }
        13 -> I.c1_2(3, state as s.p0_2, extra as s.j0_2)
        14 -> run {
            val source = state as t0.B_2
            val fill = extra as t0.o_2
            val node = param as L0.N_2
            // node.b() is called before v runs.
            node.b()
            v0.d_2.v(node, source.b, fill, 0.0f, null, 60)
            Unit
        }
        15 -> run {
            (state as androidx.compose.foundation.interaction.MutableInteractionSource).c(extra as y.j_2)
            Unit
        }
        16 -> run {
            (state as D.m_2).a.k(extra as w.f_2)
            Unit
        }
        17 -> run {
            val tracker = state as X.s_2
            val gestures = extra as w.T_2
            val scaled = s0.b_2.f(1.0f, (param as w.q_2).a)
            val orientation = gestures.y0
            w.O_2.a
            // Picks the packed component along the orientation's axis
            val velocity = Float.fromBits((if (orientation == androidx.compose.foundation.gestures.Orientation.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt())
            val target = tracker.a
            X.q_2.a(target.n, target.e(velocity))
            Unit
        }
        18 -> run {
            val scope = state as w.T0_2
            val node = extra as w.W0_2
            val packed = (param as w.q_2).a
            // The two branches differ only in the last argument: 1 for Horizontal, 2 otherwise.
            scope.a(1, if (node.d == androidx.compose.foundation.gestures.Orientation.Horizontal) s0.b_2.a(packed, 0.0f, 1) else s0.b_2.a(packed, 0.0f, 2))
            Unit
        }
        19 -> run {
            val accumulator = state as w.A1_2
            val consume = extra as (Any?) -> Any?
            val delta = accumulator.e
            // The accumulator is zeroed before consume runs, so anything consume adds back is kept
            // and the same delta is never passed twice.
            accumulator.e = 0.0f
            consume(delta)
            Unit
        }
        else -> run {
            val task = state as PendingTask
            val onError = extra as (Any?) -> Any?
            val error = param as Throwable
            // The task is finished before onError receives the error. This branch serves every
            // kind not listed above, including negatives and values above 19.
            task.finish()
            onError(error)
            Unit
        }
    }
}
