// Stand-in for compose-foundation's AndroidEdgeEffectOverscrollEffect under the name DispatchTask id
// 27 uses: the overscroll glow effect built from a configuration (no drawing here).
package app.overscroll

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density

class Holder27Result(val context: Context, val density: Density, val glowColor: Long, val padding: PaddingValues)
