// Stand-in for compose-foundation's overscroll configuration (OverscrollConfiguration with the
// context and density the Android overscroll effect needs) under the name DispatchTask id 27 uses.
package app.overscroll

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density

class Holder27(val context: Context, val density: Density, val glowColor: Long, val padding: PaddingValues)
