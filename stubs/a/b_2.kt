// Stand-in for material-icons getters under the name R8 gave their merged holder here (a.b_2):
// D() = the row's trailing chevron (Filled.KeyboardArrowRight, TokenRowContent2.kt and
// DetailSectionLambda.kt); e = the cache field of Outlined.Schedule (TradeStatusContent.kt builds
// it once and stores it there).
package a

import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    @JvmField
    var e: ImageVector? = null

    @JvmStatic
    fun D(): ImageVector = materialIcon("AutoMirrored.Filled.KeyboardArrowRight", true)
}
