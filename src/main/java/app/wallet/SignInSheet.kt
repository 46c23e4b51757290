/*
 * Shows the sign-in sheet from the view model's state: the request flag and the profile decide
 * whether it appears, and the refresher's step state decides which step is shown.
 */
package app.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The sign-in sheet that the view model's showSignIn opens: the email step (ButtonAction 9), then its
 * six-digit code (SixDigitCodeSubmitter; FeedActionDispatcher 15 sends the code again), or Google
 * (FeedActionDispatcher 14). The steps' progress and errors are the refresher's walletState; the sheet
 * closes once the backend knows the signed-in user.
 */
@Composable
fun SignInSheet(vm: TokenViewModel) {
    val requested = ScreenHelpers.stateOf(vm.signInRequested)
    val steps = ScreenHelpers.stateOf(vm.refresher.walletState)
    val signedIn = ScreenHelpers.appStateOf(vm).value.profile != null
    // Keyed on signedIn, so it runs again only when that flips; once a profile exists it clears
    // the request.
    LaunchedEffect(signedIn) { if (signedIn) vm.showSignIn(false) }
    // This returns after the effect above, so the effect stays in place while the sheet is hidden.
    if (!requested.value || signedIn) return
    // The email is taken from the step state only once; remember keeps typed edits, and later
    // changes to walletState do not replace them.
    val email = remember { mutableStateOf<Any?>(steps.value.email) }
    val code = remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = { vm.showSignIn(false) }) {
        Column(Modifier.padding(16.dp)) {
            Text("Sign in", style = MaterialTheme.typography.titleLarge)
            (steps.value.error ?: steps.value.phase)?.let { Text(it) }
            // The email step shows until the step state reports codeSent, then the code step
            // shows.
            if (!steps.value.codeSent) {
                TextField(email.value as String, { email.value = it }, label = { Text("Email") })
                Button(ButtonAction(vm, email, 9), enabled = !steps.value.busy) { Text("Send code") }
            } else {
                TextField(code.value, { code.value = it }, label = { Text("6-digit code") })
                // The code is read when the button is tapped, so the latest text typed is what
                // gets submitted.
                Button({ vm.runAction { it.refresh(SixDigitCodeSubmitter(code.value, it)) } }, enabled = !steps.value.busy) { Text("Verify") }
                TextButton({ FeedActionDispatcher(vm, 15)() }) { Text("Send the code again") }
            }
            OutlinedButton({ FeedActionDispatcher(vm, 14)() }) { Text("Continue with Google") }
        }
    }
}
