/*
 * Pairs a tab's visible label with the vector icon shown for it.
 */
package app.wallet

import androidx.compose.ui.graphics.vector.ImageVector

data class Tab(
    val label: String,
    val icon: ImageVector,
)
