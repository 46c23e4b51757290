package ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight

/** A tab's label (kind 8, WalletScreenLambda2's tab row): bold while it is the selected tab. */
class TabLabelLambda(private val kind: Int, private val label: String, private val selectedTab: State<*>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The selection is compared with the label text, so selectedTab must hold the tab's label.
        Text(label, fontWeight = if (selectedTab.value == label) FontWeight.SemiBold else FontWeight.Normal)
    }
}
