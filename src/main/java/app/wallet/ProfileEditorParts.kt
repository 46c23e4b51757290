package app.wallet

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import org.json.JSONObject

/** The profile editor's save button label: "Saving…" while the save runs. */
class StateContent(private val busy: State<Boolean>, private val kind: Int) : (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(if (busy.value) "Saving…" else "Save")
    }
}

/** The bio field's supporting text: how long the bio is. */
class TextStateContent(private val text: State<String>, private val kind: Int) : () -> Unit {
    @Composable
    override fun invoke() {
        Text("${text.value.length} characters")
    }
}

/**
 * The avatar's actions beside it, as their compiled form draws them (ContentLambda kind 1): choose a
 * photo (the picker gets a photo-picker request), and remove the photo when one is shown (a picked
 * one is dropped; a saved one is marked to clear on save).
 */
class AvatarActions(
    private val picker: c.j_2<*>,
    private val profile: JSONObject,
    private val avatarUri: MutableState<String?>,
    private val cleared: MutableState<Boolean>,
    private val busy: State<Boolean>,
) : (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        ContentLambda(picker, profile, avatarUri as a0.b0_2<*>, cleared as a0.b0_2<*>, busy as a0.b0_2<*>)(scope, androidx.compose.runtime.currentComposer as a0.r_2, 0)
    }
}

/**
 * The profile tab's "Edit profile": opens the editor sheet (ProfileEditorSheet) on the signed-in
 * profile me. Saving (ProfileSaveAction → saveProfile) goes through the view model's updateProfile;
 * once saved the sheet closes and says so (ButtonAction 0).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProfileEditorEntry(vm: TokenViewModel, me: JSONObject) {
    val open = remember { mutableStateOf(false) }
    Text("Edit profile", Modifier.clickable { open.value = true })
    if (!open.value) return
    val handle = remember(me) { mutableStateOf(me.string("handle").removePrefix("@")) }
    val name = remember(me) { mutableStateOf(me.string("name")) }
    val bio = remember(me) { mutableStateOf(me.string("bio")) }
    val cleared = remember { mutableStateOf(false) }
    val avatar = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val sheet = rememberModalBottomSheetState()
    val focus = LocalFocusManager.current as r0.i
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            avatar.value = uri.toString()
            cleared.value = false
        }
    }
    val save: suspend (JSONObject, android.net.Uri?) -> Any? = { body, uri -> vm.updateProfile(body, uri) }
    val done = remember(vm) { ButtonAction(vm, open, 0) }
    val saveAction = ProfileSaveAction(
        focus, scope, handle as a0.b0_2<String>, name as a0.b0_2<String>, error as a0.b0_2<String?>, busy as a0.b0_2<Boolean>,
        save as Function3<Any?, Any?, Any?, Any?>, sheet, done, bio as a0.b0_2<String>, cleared as a0.b0_2<Boolean>,
        avatar as a0.b0_2<String?>,
    )
    ModalBottomSheet(onDismissRequest = { open.value = false }, sheetState = sheet) {
        ProfileEditorSheet(
            focus, handle, name, scope, bio, cleared, save as Function3<*, *, *, *>, avatar, sheet, done, busy, error, saveAction,
            me, picker,
        )(this)
    }
}
