// Stand-in for the content type of Compose's BoxWithConstraints (@Composable
// BoxWithConstraintsScope.() -> Unit) under the invented name app.layout.draw.ComposeContent3
// (WalletBoxContent.kt implements it).
package app.layout.draw

import androidx.compose.foundation.layout.BoxWithConstraintsScope

typealias ComposeContent3 = (BoxWithConstraintsScope) -> Unit
