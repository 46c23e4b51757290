package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import org.json.JSONObject

/*
 * The pieces ComposeLambda draws with besides the Perpl card's (JsonUtils, JsonUtils2): the item
 * card (branch 0), the section tabs' semantics and indicator (1), an item's button (2), the int
 * state's button label (3) and the menu items (5).
 */

/** Branch 0's card: the item's name; a tap hands the item to onClick. */
class CardContent(
    private val state: a0.b0_2<*>, private val onClick: (Any?) -> Unit, private val item: JSONObject, private val viewModel: WalletViewModel,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The whole text is the tap target, and onClick receives the item object itself.
        Text(item.string("name", item.string("symbol")), Modifier.clickable { onClick(item) })
    }
}

/** A section tab's semantics: selected while it is the selected one. */
class TabSemantics(private val selected: String, private val kind: Int, private val tab: String) : (Any?) -> Unit {
    /**
     * Plain case-sensitive string comparison: only a tab string exactly equal to selected is
     * marked selected.
     */
    override fun invoke(receiver: Any?) {
        (receiver as SemanticsPropertyReceiver).selected = tab == selected
    }
}

/** The section tabs' indicator layer: moved right by the animated offset (a Dp). */
class OffsetLayer(private val offset: State<Float>, private val kind: Int) : (Any?) -> Unit {
    /**
     * offset.value is read inside the layer block, not in composition, so the animation re-runs
     * only this block. translationX is in pixels, so the value is converted with the layer's
     * density.
     */
    override fun invoke(receiver: Any?) {
        (receiver as GraphicsLayerScope).run { translationX = offset.value.toPx() }
    }
}

/** Branch 2's button: the item becomes the state's value. */
class ItemClickAction(
    private val viewModel: WalletViewModel, private val text: String, private val item: JSONObject, private val state: a0.b0_2<*>, private val kind: Int,
) : () -> Unit {
    /**
     * The cast fails at run time if the state handed in is not a MutableState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = item
    }
}

/** A button's label: the item's name. */
class ItemLabel(private val item: JSONObject, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        Text(item.string("name", item.string("symbol")))
    }
}

/** A button's label: the int state's value. */
class IndexedLabel(private val kind: Int, private val index: a0.g0_2) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The label is the value's plain toString, with no formatting.
        Text(index.g().toString())
    }
}

/** A menu item's text: the item's name. */
class MenuItemText(private val item: JSONObject, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        Text(item.string("name", item.string("symbol")))
    }
}
