// Stand-in for Material 3's TopAppBarDefaults under the name R8 gave it here (W.K3_2): only the
// field the callers read, a = TopAppBarExpandedHeight.
package W

import androidx.compose.material3.TopAppBarDefaults

object K3_2 {
    @JvmField val a: Float = TopAppBarDefaults.TopAppBarExpandedHeight
}
