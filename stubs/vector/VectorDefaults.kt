// Stand-in for Compose's VectorKt.DefaultFillType under the invented holder vector.VectorDefaults
// (ProfileScreen.kt: fillType; ThemeAndCounterContent.java: `int fillType = VectorDefaults.defaultFillType`).
// PathFillType is an Int value class; its compiled form (the Int) is what the callers hold.
package vector

import androidx.compose.ui.graphics.vector.DefaultFillType

object VectorDefaults {
    @JvmField
    val fillType: Int = DefaultFillType.value

    @JvmField
    val defaultFillType: Int = DefaultFillType.value
}
