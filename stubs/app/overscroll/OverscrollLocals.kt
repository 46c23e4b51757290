// Stand-in for compose-foundation's LocalOverscrollConfiguration under the holder name DispatchTask
// id 27 uses; null means overscroll is off.
package app.overscroll

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object OverscrollLocals {
    val LocalConfig: ProvidableCompositionLocal<Holder27?> = staticCompositionLocalOf { null }
}
