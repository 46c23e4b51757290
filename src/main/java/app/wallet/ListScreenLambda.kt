/*
 * Builds the item list of three screens as a one-argument function, with invoke's branch set by
 * the constructor that was used. Each constructor fills the same eight fields with different kinds
 * of objects, and invoke casts them back to those kinds, so a field such as error holds a
 * TokenViewModel in one variant and an a0.g0_2 in the others. Variant 0 handles a chosen interval
 * label, while variants 1 and 2 take a C.k_2 scope and add header, message, entry and footer items
 * read from JSON state.
 */
package app.wallet

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// variant picks which of the three list bodies invoke builds; the constructors fix it.
class ListScreenLambda private constructor(
    val variant: Int,
    val onClick: Any?,
    val state: MutableState<Any?>,
    val selected: MutableState<Any?>,
    val loading: MutableState<Any?>,
    val error: Any?,
    val onDismiss: Any?,
    val context: Any?,
) : (Any?) -> Any? {

    /**
     * Builds variant 1, where loading holds the error message string and selected holds the JSON
     * with its entries and unranked lists.
     */
    constructor(
        onClick: () -> Any?,
        state: MutableState<Any?>,
        selected: MutableState<Any?>,
        loading: MutableState<Any?>,
        error: a0.g0_2,
        onDismiss: (Any?) -> Any?,
        context: (Any?) -> Any?,
    ) : this(1, onClick, state, selected, loading, error, onDismiss, context)

    /**
     * Builds variant 2, where the field names do not match their contents: onClick carries the
     * message state, onDismiss the item list and context the CoroutineScope.
     */
    constructor(
        state: MutableState<Any?>,
        selected: MutableState<Any?>,
        loading: MutableState<Any?>,
        onClick: MutableState<Any?>,
        onDismiss: ArrayList<Any?>,
        error: TokenViewModel,
        context: CoroutineScope,
    ) : this(2, onClick, state, selected, loading, error, onDismiss, context)

    /**
     * Builds variant 0, where context holds the SharedPreferences that the chosen interval is
     * saved to.
     */
    constructor(
        state: MutableState<Any?>,
        selected: MutableState<Any?>,
        loading: MutableState<Any?>,
        context: SharedPreferences,
        onClick: MutableState<Any?>,
        error: a0.g0_2,
        onDismiss: MutableState<Any?>,
    ) : this(0, onClick, state, selected, loading, error, onDismiss, context)

    override fun invoke(obj: Any?): Any? {
        when (variant) {
            0 -> {
                val sharedPreferences = context as SharedPreferences
                val mutableState = onClick as MutableState<Any?>
                val mutableIntState = error as a0.g0_2
                val mutableState2 = onDismiss as MutableState<Any?>
                obj as String
                // Maps the label to the stored value: Candles gives 1h, Ticks stays Ticks, and any
                // other string, including an empty one, gives History.
                this.selected.setValue(if (obj == "Candles") "1h" else if (obj == "Ticks") "Ticks" else "History")
                this.loading.setValue(true)
                // selected is set before saving because saveInterval receives that same state, and
                // state and the onDismiss state are reset to null afterwards.
                JsonHelper.saveInterval(this.selected, sharedPreferences, mutableState, mutableIntState)
                this.state.setValue(null)
                mutableState2.setValue(null)
                return Unit
            }
            1 -> {
                val provider2 = onClick as () -> Any?
                val mutableState3 = error as a0.g0_2
                val oneArgFunction = onDismiss as (Any?) -> Any?
                val instrument = context as (Any?) -> Any?
                val scope = obj as C.k_2
                C.k_2.k(scope, null, i0.f_2(true, 454875370, HeaderItem(0, provider2)), 3)
                C.k_2.k(scope, null, i0.f_2(true, 402855137, CategoryHeader(this.state, 10)), 3)
                // The loading placeholder shows only while there is neither data nor a message, so
                // either one replaces it.
                if ((selected.value as JSONObject?) == null && (loading.value as String?) == null) {
                    C.k_2.k(scope, null, TokenItemView.loadingItem, 3)
                }
                val message = loading.value as String?
                if (message != null) {
                    C.k_2.k(scope, null, i0.f_2(true, -39111734, E.q_2(8, message, mutableState3)), 3)
                }
                if ((selected.value as JSONObject?) != null) {
                    // The empty-entries item is added only once data has loaded and its entries
                    // list is empty; a null selection adds nothing here.
                    if (JsonHelper.jsonList(selected.value as JSONObject, "entries").isEmpty()) {
                        C.k_2.k(scope, null, TokenItemView.emptyEntriesItem, 3)
                    }
                }
                // A null selection gives an empty list, so the list call below gets size 0 rather
                // than a null list.
                val jsonObject = selected.value as JSONObject?
                val mapList = (if (jsonObject != null) JsonHelper.jsonList(jsonObject, "entries") else null) ?: emptyList()
                // Lazy Column
                scope.l(mapList.size, Ja.j_2(19, ItemKey(23), mapList), ConnectionCountProvider(mapList, 2), i0.f_2(true, 802480018, ItemListComposable(mapList, oneArgFunction, instrument, 0)))
                val unrankedObject = selected.value as JSONObject?
                val unranked = if (unrankedObject != null) JsonHelper.jsonList(unrankedObject, "unranked") else null
                // The unranked header is skipped both when unranked is empty and when the
                // selection or its list is null.
                if (unranked != null && !unranked.isEmpty()) {
                    C.k_2.k(scope, null, TokenItemView.unrankedHeader, 3)
                }
                val jsonObject2 = selected.value as JSONObject?
                val mapList2 = (if (jsonObject2 != null) JsonHelper.jsonList(jsonObject2, "unranked") else null) ?: emptyList()
                // Lazy Column
                scope.l(mapList2.size, Ja.j_2(20, ItemKey(24), mapList2), ConnectionCountProvider(mapList2, 3), i0.f_2(true, 802480018, ItemListComposable(mapList2, oneArgFunction, instrument, 1)))
                // The closing CategoryHeader follows the lists only when data is present.
                if ((selected.value as JSONObject?) != null) {
                    C.k_2.k(scope, null, i0.f_2(true, -37296194, CategoryHeader(selected, 11)), 3)
                }
                return Unit
            }
            else -> {
                val arrayList = onDismiss as ArrayList<Any?>
                val coroutineScope = context as CoroutineScope
                val tokenViewModel = error as TokenViewModel
                val mutableState5 = onClick as MutableState<Any?>
                val scope = obj as C.k_2
                C.k_2.k(scope, null, i0.f_2(true, -1224917995, CategoryHeader(state, 17)), 3)
                // LaunchSheetContent is added only when the item list has elements.
                if (!arrayList.isEmpty()) {
                    C.k_2.k(scope, null, i0.f_2(true, -711658854, LaunchSheetContent(selected, loading, state, mutableState5, arrayList, tokenViewModel, coroutineScope)), 3)
                }
                val message = mutableState5.getValue() as String?
                if (message != null) {
                    C.k_2.k(scope, null, i0.f_2(true, -1306548939, ButtonLambda(message, 15)), 3)
                }
                val jsonObject = state.getValue() as JSONObject?
                val mapList3 = (if (jsonObject != null) JsonHelper.jsonList(jsonObject, "entries") else null) ?: emptyList()
                // Lazy Column
                scope.l(mapList3.size, KeyMapper(3, EntryKey(2), mapList3), ConnectionCountProvider(mapList3, 8), i0.f_2(true, 802480018, ConnectionContentProvider(mapList3, 1)))
                // This needs state loaded with an empty entries list, so while state is still null
                // the empty-list item is not added.
                if ((state.getValue() as JSONObject?) != null && JsonHelper.jsonList(state.getValue() as JSONObject, "entries").isEmpty()) {
                    C.k_2.k(scope, null, TokenItemView.emptyListItem, 3)
                }
                // The footer is added on every pass, whatever the state of the data.
                C.k_2.k(scope, null, TokenItemView.footerItem, 3)
                return Unit
            }
        }
    }

}
