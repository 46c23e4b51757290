// Stand-in for compose-ui's Modifier (the empty Modifier companion) under the invented name
// uicore.EmptyModifier (ToolsPanelLambda.kt).
package uicore

import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField
    val instance: Modifier = Modifier
}
