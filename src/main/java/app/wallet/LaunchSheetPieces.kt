package app.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/*
 * The pieces the league sheet (LaunchSheetContent) creates: the header's close click, the chip
 * labels and selection, the enroll button's action and the content singletons.
 */

/**
 * Kind 1: the sheet header's close click; the sheet stays open while its request runs (state true).
 * Kind 4: a section tab picked (ComposeLambda 1: selected, tab, haptics, onSelect), as TabClickAction.
 * Kind 10: a menu item picked (ComposeLambda 5: item, choice, menu state): the item is the choice and the menu closes.
 */
class ClickHandler(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val kind: Int) : () -> Unit {
    /**
     * This leaves third and fourth null. Only kind 1 reads neither of them.
     */
    constructor(first: Any?, second: Any?, kind: Int) : this(first, second, null, null, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // A close is ignored while the state is true. Any other value, null included, closes.
            1 -> if ((second as MutableState<Any?>).value != true) (first as () -> Any?)()
            // first == second tells whether the picked tab is already the selected one. second is
            // the tab's name.
            4 -> TabClickAction(first == second, third as B0.a_2, fourth as (String) -> Unit, second as String)()
            // The choice is stored before the menu closes.
            10 -> {
                (second as MutableState<Any?>).value = first
                (fourth as MutableState<Any?>).value = false
            }
            else -> throw IllegalArgumentException("ClickHandler kind $kind")
        }
    }
}

/** The content singletons of the league sheet: the header's close icon and the enroll button's label. */
object LaunchLambdas {
    /**
     * Each of these is created once in the object and shared by every composition.
     */
    val headerIconContent: (RowScope, Composer, Int) -> Any? = { _, _, _ -> Icon(Icons.Filled.Close, "Close") }

    val submitLabelContent: (RowScope, Composer, Int) -> Any? = { _, _, _ -> Text("Enter league") }

    /** The launch list's header over the new launches. */
    val secondaryHeaderContent: (Any?, Composer, Int) -> Any? = { _, _, _ -> Text("New launches") }

    /** The launch list's line while the holdings load. */
    val paidPlaceholderContent: (Any?, Composer, Int) -> Any? = { _, _, _ -> Text("Loading holdings\u2026") }

    /** The launch list's note when the wallet holds none of the launchpad's tokens. */
    val emptyPaidContent: (Any?, Composer, Int) -> Any? = { _, _, _ -> Text("No launchpad tokens held yet") }
}

/** Kind 1: a feed chip's click, which makes the feed (its "id") the chosen one. */
class SelectAction(private val item: JSONObject, private val selected: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (selected as MutableState<Any?>).value = item.optStringOr("id", "")
    }
}

/** Kind 0: a feed chip's label, the feed's name. */
class ChipLabel(private val item: JSONObject, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // A feed without a name shows an empty label.
        Text(item.optStringOr("name", ""))
        return Unit
    }
}

/** The enroll button's action: enters the chosen feed (else the first listed) in the league on scope. */
class SubmitAction(
    private val loading: MutableState<*>,
    private val feedId: MutableState<*>,
    private val result: MutableState<*>,
    private val error: MutableState<*>,
    private val feeds: ArrayList<*>,
    private val repository: TokenViewModel,
    private val scope: CoroutineScope,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The enroll runs on scope, so it stops if that scope is cancelled. The casts are
        // unchecked: a state holding another type fails only where its value is used.
        scope.launch {
            LeagueEnrollCoroutine(
                repository, loading as MutableState<Boolean>, feedId as MutableState<String>, feeds as ArrayList<JSONObject>,
                result as MutableState<JSONObject?>, error as MutableState<String?>,
            ).run()
        }
    }
}
