// Stand-in for Compose's SemanticsProperties under the name R8 gave it here (T0.u_2): the keys the
// callers set, under R8's field names (declaration order: a ContentDescription, b StateDescription,
// c ProgressBarRangeInfo, d PaneTitle, e SelectableGroup ...). Only e is written so far: it is set to
// Unit (Modifier.selectableGroup()).
package T0

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

object u_2 {
    @JvmField val e: SemanticsPropertyKey<Unit> = SemanticsProperties.SelectableGroup
}
