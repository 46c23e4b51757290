/*
 * Draws the app logo centred in a square of size dp, with the icon at 55% of that size; for
 * example, 40 gives 22 dp.
 */
package app.wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/**
 * A null contentDescription keeps the logo out of accessibility output.
 */
@Composable private fun SizedLogoContent(size: Float) { Box(modifier = androidx.compose.ui.Modifier.size(size.dp), contentAlignment = Alignment.Center) { androidx.compose.material3.Icon(painter = icons.AppIcons.logo(), contentDescription = null, modifier = androidx.compose.ui.Modifier.size((size * 0.55f).dp), tint = W.e0_2.a.current.s) } }
