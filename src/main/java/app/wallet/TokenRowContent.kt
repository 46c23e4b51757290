/*
 * Renders one lazy-list row for the token at index in one of three layouts chosen by kind, and
 * each layout calls onSelect with that row's token when tapped. Kind 0 uses TokenItemView, kind 1
 * draws a compact row inline, and any other kind uses ScreenHelpers.TokenRowDetails.
 */
package app.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import icons.TrailingIcon
import org.json.JSONObject

internal class TokenRowContent(
    private val items: ArrayList<JSONObject>,
    private val onSelect: (JSONObject) -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items; it is read without a bounds check, so an out-of-range index
        // throws.
        val token = items[index]

        when (kind) {
            0 ->
                TokenItemView(token) {
                    onSelect(token)
                }

            1 -> {
                // The inline row fills the width and is at least 60 dp tall, then is wrapped by
                // clickableWithHaptics with the select action.
                val height = Modifier.fillMaxWidth().heightIn(min = 60.dp)
                val clickAction = {
                    onSelect(token)
                }

                Row(
                    modifier =
                    clickableWithHaptics(
                        height,
                        clickAction
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The text column takes all the width left over, which pushes the trailing
                    // icon to the row's end; the title is bold, and the name below it is muted and
                    // smaller.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = tokenTitle(token),
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            text = ScreenHelpers.tokenName(token),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    Icon(
                        TrailingIcon,
                        contentDescription = null
                    )
                }
            }

            else ->
                ScreenHelpers.TokenRowDetails(token) {
                    onSelect(token)
                }
        }
    }
}
