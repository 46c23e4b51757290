// Stand-in for Compose's VectorKt.DefaultFillType under the invented holder vector.FillTypes
// (ToolsPanelLambda.kt). PathFillType is an Int value class; its compiled form (the Int) is held.
package vector

import androidx.compose.ui.graphics.vector.DefaultFillType

object FillTypes {
    @JvmField
    val defaultFillType: Int = DefaultFillType.value
}
