// Stand-in for Compose foundation-layout's BoxKt under the name R8 gave it here (A.p_2):
// d = maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints), a = the content-less Box.
package A

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object p_2 {
    @JvmStatic
    fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) = Box(modifier, composer, changed)
}
