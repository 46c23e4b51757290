package app.wallet

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

/**
 * The token launch form (nad.fun) the root screen opens while open is set (the launchpad's
 * "Create token", ButtonAction 2). Its states start from ValueSupplier kinds 0–5 (media id, burn and
 * liquidity percent "0", the "android-launch-" draft id, cover, submitting); the creation fee is read
 * when it opens (FetchCreationFeeCoroutine), and the fields keep InputHandler's rules. Launching
 * (ConnectClickAction) runs CreateTokenTask with the fee shown as the expected one: a changed fee
 * fails with its error and the form stays open; a retry reuses the uploaded cover. The form closes
 * once the token is submitted, and the launchpad's lists reload; reopening it starts a new draft and reads the fee again.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LaunchTokenSheet(vm: TokenViewModel, open: MutableState<Any?>) {
    // Returning before any remember drops all of the form's states once it closes. Reopening
    // therefore starts a new draft, drops the old cover and reads the fee again.
    if (open.value != true) return
    // The kinds must stay 0–5 in this order; each kind gives that field's starting value.
    fun <T> state(kind: Int) = remember { ValueSupplier(kind).invoke() as a0.b0_2<T> }
    val mediaId = state<String?>(0)
    val burn = state<String>(1)
    val liquidity = state<String>(2)
    val draftId = state<String?>(3)
    val coverUri = state<String?>(4)
    val submitting = state<Boolean>(5)
    val name = remember { mutableStateOf("") as a0.b0_2<String> }
    val symbol = remember { mutableStateOf("") as a0.b0_2<String> }
    val description = remember { mutableStateOf("") as a0.b0_2<String> }
    // Set by the input rules on any change (markEdited).
    val edited = remember { mutableStateOf(false) }
    val fee = remember { mutableStateOf<String?>(null) as a0.b0_2<String?> }
    val error = remember { mutableStateOf<String?>(null) as a0.b0_2<String?> }
    // The fee is read once per opening. Until it arrives, launching stays disabled.
    LaunchedEffect(vm) { FetchCreationFeeCoroutine(vm, fee, error) }
    val scope = rememberCoroutineScope()
    // A new cover drops the media id of an earlier upload, so the new one is uploaded.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            coverUri.value = uri.toString()
            mediaId.value = null
        }
    }
    val pickCover = remember(picker) { ImagePickerLauncher(picker, 0) }
    // A blank or non-numeric percent gives null, which keeps launching disabled.
    val burnPercent = burn.value.toIntOrNull()
    val liquidityPercent = liquidity.value.toIntOrNull()
    // The name must have a non-blank character, but the symbol only needs to be non-empty. The
    // percents may add up to at most 100: burn 60 with liquidity 40 is allowed, 60 with 41 is not.
    val ready = fee.value != null && !submitting.value && coverUri.value != null && name.value.isNotBlank() && symbol.value.isNotEmpty() &&
        burnPercent != null && liquidityPercent != null && burnPercent + liquidityPercent <= 100
    // Once a submit has run to its end without an error, the token is launched and the form closes;
    // the launchpad's lists load again with it (the held launchpad tokens follow them).
    val sent = remember { mutableStateOf(false) }
    // This runs when submitting changes. It closes the form only after a submit was started here
    // and ended without an error.
    LaunchedEffect(submitting.value) {
        // sent stays true after a failed run, so a later successful retry still closes the form.
        if (sent.value && !submitting.value && error.value == null) {
            open.value = false
            loadLaunchpad(vm)
        }
    }
    // The submit (ConnectClickAction): signed out it opens the sign-in sheet, else it runs CreateTokenTask.
    val launch: () -> Unit = {
        val account = vm.currentAccount()?.let { JsonUtils2.optString(it, "id", "") }.orEmpty()
        sent.value = true
        ConnectClickAction(
            vm, account, scope, submitting, error, burnPercent, liquidityPercent, mediaId, coverUri, name as a0.b0_2<String?>,
            symbol as a0.b0_2<String?>, description as a0.b0_2<String?>, draftId, fee,
        )()
    }
    // Dismissal is ignored while submitting, so the form cannot close in the middle of a launch.
    ModalBottomSheet(onDismissRequest = { if (!submitting.value) open.value = false }) {
        Text("Launch a token")
        Text(fee.value?.let { "Creation fee: $it MON" } ?: "Reading the creation fee…")
        TextButton(onClick = { pickCover() }, enabled = !submitting.value) {
            Text(if (coverUri.value == null) "Pick cover" else "Change cover")
        }
        OutlinedTextField(name.value, InputHandler.onNameChange(name, edited), label = { Text("Name") }, singleLine = true)
        OutlinedTextField(symbol.value, InputHandler.onAlphanumericChange(symbol, edited), label = { Text("Symbol") }, singleLine = true)
        OutlinedTextField(description.value, InputHandler.onDetailsChange(description, edited), label = { Text("Description") })
        OutlinedTextField(burn.value, InputHandler.onFirstNumberChange(burn, edited), label = { Text("Burn %") }, singleLine = true)
        OutlinedTextField(liquidity.value, InputHandler.onSecondNumberChange(liquidity, edited), label = { Text("Liquidity %") }, singleLine = true)
        error.value?.let { Text(it, color = PostWidgets.errorColor) }
        Button(onClick = launch, enabled = ready) { CategoryHeader(submitting as MutableState<Any?>, 8)(this) }
    }
}
