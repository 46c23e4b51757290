/*
 * Composable button label that picks its text from the session's market or open state.
 */
package app.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

class ButtonContent(private val viewModel: AccountSession, private val kind: Int) {
    /**
     * Closed sessions show the state field with underscores as spaces, e.g. awaiting_result
     * becomes awaiting result.
     */
    @Composable operator fun invoke(scope: RowScope) { when (kind) { 0 -> Text(if (viewModel.market == "perps") "Long" else "Buy", fontSize = 12.sp, maxLines = 1); else -> Text(if (viewModel.isOpen()) "Predict price" else viewModel.details.string("state", "").replace('_', ' ')) } }
}
