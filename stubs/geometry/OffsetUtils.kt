// Stand-in for Compose's Offset.copy(y = ...) in the compiled default-arguments form R8 left under the
// invented holder geometry.OffsetUtils (CommonHelpers.offsetAtPosition: replace(offset, y, 1), bit 1 of
// the mask keeping x).
package geometry

import androidx.compose.ui.geometry.Offset

object OffsetUtils {
    @JvmStatic
    fun replace(offset: Long, y: Float, default: Int): Long {
        check(default and 1 != 0) { "x must be kept" }
        // Bit 2 is ignored: y is always replaced, even where copy$default keeps it.
        return Offset(Offset(offset).x, y).packedValue
    }
}
