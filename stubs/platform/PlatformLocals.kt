// Stand-in for compose-ui's LocalDensity under the invented holder platform.PlatformLocals (SessionFactory.kt).
package platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

object PlatformLocals {
    @JvmField
    val density: ProvidableCompositionLocal<Density> = LocalDensity
}
