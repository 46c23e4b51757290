// Stand-in for Material 3's TabKt facade under the name R8 gave it here (W.q3_2): b = Tab in compiled
// form (selected, onClick, modifier, enabled, text, selectedContentColor, unselectedContentColor,
// composer, $changed); forwards to androidx.compose.material3.Tab.
package W

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object q3_2 {
    @JvmStatic
    fun b(
        selected: Boolean, onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, text: ((Composer, Int) -> Any?)?,
        selectedContentColor: Long, unselectedContentColor: Long, composer: Composer, changed: Int,
    ) = Tab(selected, onClick as () -> Unit, modifier, enabled, text, selectedContentColor, unselectedContentColor, composer, changed)
}
