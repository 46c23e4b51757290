// Stand-in for Material 3's TopAppBarColors under the name R8 gave it here (W.J3_2): Java builds it
// from the five colours and reads them back as fields a..e; it is an
// androidx.compose.material3.TopAppBarColors.
package W

import androidx.compose.material3.TopAppBarColors

open class J3_2(
    @JvmField val a: Long,
    @JvmField val b: Long,
    @JvmField val c: Long,
    @JvmField val d: Long,
    @JvmField val e: Long,
) : TopAppBarColors(a, b, c, d, e)
