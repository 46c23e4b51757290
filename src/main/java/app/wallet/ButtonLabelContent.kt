/*
 * Builds the content of a button label in one of two modes: mode 0 shows a refresh icon followed
 * by a token-count message, and any other mode shows the count as a percentage.
 */
package app.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh

internal class ButtonLabelContent(
    private val count: Int,
    private val mode: Int
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Any mode other than 0 falls to the percentage text, so a count of 40 reads "40%" in the
        // medium label style.
        when (mode) {
            0 -> {
                Icon(
                    Icons.Outlined.Refresh,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(Modifier.width(6.dp))

                val suffix =
                    if (count == 1) {
                        ""
                    } else {
                        "s"
                    }
                // Counts of zero or below give "Updated list"; otherwise 1 reads "1 new token" and
                // 3 reads "3 new tokens".
                val label =
                    if (count > 0) {
                        "$count new token$suffix"
                    } else {
                        "Updated list"
                    }
                Text(
                    text = label
                )
            }

            else ->
                Text(
                    text = "$count%",
                    style = MaterialTheme.typography.labelMedium
                )
        }
    }
}
