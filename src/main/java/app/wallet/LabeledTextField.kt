/*
 * Draws a titled numeric entry field. A header row holds the title and optional leading content,
 * and below it a large single-line text field sits beside a short supporting text. The caller
 * fully controls the field value through label and onValueChange, and pressing Done on the
 * keyboard calls onTrailingClick.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class LabeledTextField(
    private val title: String,
    private val leadingContent: (@Composable () -> Unit)?,
    private val color: Color,
    private val onTrailingClick: () -> Unit,
    private val label: String,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val supportingText: String,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    title,
                    Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // When leadingContent is null the header holds only the title, which still fills
                // the row through its weight.
                if (leadingContent != null) {
                    leadingContent.invoke()
                }
            }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The field keeps no text of its own, so typed characters appear only after the
                // caller passes the new string back in as label on the next composition.
                // KeyboardType.Decimal only shapes the on-screen keyboard, and nothing here
                // filters what reaches onValueChange. The decoration box draws no label or
                // placeholder, so the title serves as the accessibility description. The cursor
                // takes the color passed in, while the text uses the theme's onSurface.
                BasicTextField(
                    value = label,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 48.dp)
                        .semantics { contentDescription = title },
                    enabled = enabled,
                    textStyle = MaterialTheme.typography.headlineMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 32.sp,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { onTrailingClick() }),
                    singleLine = true,
                    cursorBrush = SolidColor(color),
                    decorationBox = { innerTextField -> innerTextField() },
                )
                // Capped at 96 dp and one line, so a long supporting text is ellipsized rather
                // than squeezing the weighted field.
                Text(
                    supportingText,
                    Modifier.widthIn(max = 96.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}
