// Stand-in for compose-foundation-layout's Spacer under the invented holder layout.SpacerLayout
// (SessionFactory.kt): the callers pass (composer, modifier), R8's order.
package layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SpacerLayout {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = androidx.compose.foundation.layout.Spacer(composer, modifier)
}
