/*
 * Renders the edit-profile sheet body: a header with the title and a save button, an optional
 * error line, then a scrolling area with the avatar, its actions and the name, email and bio
 * fields. The text fields write into MutableState holders passed in by the caller. The header
 * button hands those same holders to ProfileSaveAction, along with the sheet state, scope,
 * snackbar state and dismiss callback. While isBusy is true, every input and both save buttons are
 * disabled. errorState shows its message under the header whenever it is non-null.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * The state holders come from the caller and are shared with ProfileSaveAction, so a value typed
 * into a field is what that action reads when the header button is pressed.
 */
class ProfileEditorSheet(
    val sheetState: r0.i,
    val emailState: MutableState<String>,
    val nameState: MutableState<String>,
    val scope: CoroutineScope,
    val bioState: MutableState<String>,
    val isAvatarCleared: MutableState<Boolean>,
    val onAvatarPick: Function3<*, *, *, *>,
    val avatarUri: MutableState<String?>,
    val snackbarState: W.D2_2,
    val onDismissRequest: () -> Unit,
    val isBusy: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val onSave: () -> Unit,
    val profileJson: JSONObject,
    val navigator: c.j_2<*>,
) {
    /**
     * FlowRow, used for the avatar actions, is marked experimental in Compose foundation, which is
     * why the opt-in is needed.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(components: ColumnScope) {
        with(components) {
            // imePadding keeps the content above the on-screen keyboard while a field is being
            // edited.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the title take the leftover row width, pushing the save
                    // button to the right edge.
                    Text(
                        "Edit profile",
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleLarge
                    )
                    // The header button and the bottom TextButton are separate paths: this one
                    // builds ProfileSaveAction from the sheet states, the lower one calls onSave as
                    // given.
                    Button(
                        onClick = ProfileSaveAction(
                            sheetState, scope, emailState as a0.b0_2<String>, nameState as a0.b0_2<String>, errorState as a0.b0_2<String?>, isBusy as a0.b0_2<Boolean>, onAvatarPick as Function3<Any?, Any?, Any?, Any?>,
                            snackbarState, onDismissRequest, bioState as a0.b0_2<String>, isAvatarCleared as a0.b0_2<Boolean>, avatarUri as a0.b0_2<String?>
                        ),
                        enabled = !isBusy.value,
                        content = StateContent(isBusy, 9)
                    )
                }
                // The error line takes space only while errorState holds a message; setting it
                // back to null removes it.
                errorState.value?.let { message ->
                    Text(
                        message,
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // weight(1f, fill = false) lets the scrolling area shrink to its content but never
                // grow past the space left under the header. When the fields overflow, they scroll
                // and the header and its save button stay visible.
                Column(
                    modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A freshly picked avatar comes first, then the saved one unless it was removed
                        ColorTokens.ProfileAvatar(
                            avatarUri.value
                                ?: if (isAvatarCleared.value) null else JsonUtils2.imageUrl(JsonUtils2.jsonString(profileJson, "avatar", "")),
                            nameState.value,
                            72.dp,
                            JsonUtils2.jsonString(profileJson, "id", "").ifBlank { JsonUtils2.jsonString(profileJson, "handle", "") }
                        )
                        // FlowRow wraps the avatar actions onto more lines when they do not fit
                        // beside the 72 dp avatar; AvatarActions is given the avatar URI, the
                        // cleared flag and the busy state.
                        FlowRow(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            content = AvatarActions(navigator, profileJson, avatarUri, isAvatarCleared, isBusy)
                        )
                    }
                    // Each field writes through a StateSetter bound to its own state, and all
                    // three are disabled while isBusy is true.
                    OutlinedTextField(
                        value = nameState.value,
                        onValueChange = StateSetter(nameState, 24),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isBusy.value,
                        label = JsonUtils.nameLabel,
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                        singleLine = true
                    )
                    // Email input uses an ASCII keyboard with no capitalization and no
                    // autocorrect, so the address is kept as typed.
                    OutlinedTextField(
                        value = emailState.value,
                        onValueChange = StateSetter(emailState, 25),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isBusy.value,
                        label = JsonUtils.emailLabel,
                        supportingText = JsonUtils.emailHint,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            autoCorrectEnabled = false,
                            keyboardType = KeyboardType.Ascii
                        ),
                        singleLine = true
                    )
                    // The bio field shows three to five lines, growing with the text, and its
                    // supporting text is built from bioState by TextStateContent.
                    OutlinedTextField(
                        value = bioState.value,
                        onValueChange = StateSetter(bioState, 26),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isBusy.value,
                        label = JsonUtils.bioLabel,
                        supportingText = TextStateContent(bioState, 1),
                        maxLines = 5,
                        minLines = 3
                    )
                    // This lower button calls onSave directly and is centred by the inner Column's
                    // align; it shares the busy gate with the header button.
                    TextButton(
                        onClick = onSave,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        enabled = !isBusy.value,
                        content = JsonUtils.saveActionLabel
                    )
                }
            }
        }
    }
}
