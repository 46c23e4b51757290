package events

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** The strategy sheet's market button (kind 11): the sheet closes (its state cleared) and the market's label goes to onOpenMarket. */
@Suppress("UNCHECKED_CAST")
class LabelCallbackLambda(private val onOpenMarket: Function1<*, *>, private val label: String, private val sheetState: a0.b0_2<*>, private val kind: Int) : () -> Unit {
    /**
     * The sheet state clears before onOpenMarket runs, so the sheet is already closing when the
     * market opens.
     */
    override fun invoke() {
        (sheetState as MutableState<Any?>).value = null
        (onOpenMarket as (Any?) -> Any?)(label)
    }
}

/** A button's label with the value it sets (kind 9: the input row's toggle), the label alone while the value is blank. */
class TextContentLambda(private val kind: Int, private val label: String, private val valueState: a0.b0_2<*>) : (RowScope, Composer, Int) -> Any? {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int): Any? {
        // A null value reads as empty, so the label shows alone; label "Amount" with value "5"
        // reads "Amount: 5".
        val value = valueState.value?.toString().orEmpty()
        return Text(if (value.isBlank()) label else "$label: $value")
    }
}
