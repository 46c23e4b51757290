/*
 * Runs the email-code sign-in steps through the view model of a started app activity. The auth
 * helper inherited from StandInsStart reads the code sent to an address. A correct code must make
 * the backend's boot user match the session user and clear codeSent. A wrong code must leave the
 * client without a token, with codeSent still set and an error recorded.
 */
package app.wallet

import androidx.compose.runtime.mutableStateOf
import app.accounts.PrivyUser
import com.rallydot.app.RallyActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInStepsTest : StandInsStart() {
    @Test
    fun emailCodeSignsInThroughTheViewModelAndTheBackendSeesTheUser() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val vm = controller.get().viewModel
            // The first step takes the address from the text state and asks for a code to be sent.
            await(vm.runAction(CollectTextCoroutine(mutableStateOf<String?>("eve@example.test"))))
            await(vm.runAction { it.refresh(SixDigitCodeSubmitter(auth.codeFor("eve@example.test")!!, it)) })
            val user = runBlocking { controller.get().authContext.fetchSession() } as PrivyUser
            // The backend client took the SDK session's token, and the reload after the step shows the signed-in user.
            assertEquals(user.id, vm.state.value.boot!!.getJSONObject("me").getString("id"))
            assertFalse(vm.refresher.walletState.value.codeSent)
        }
    }

    @Test
    fun aWrongCodeLeavesTheUserSignedOut() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val vm = controller.get().viewModel
            await(vm.runAction(CollectTextCoroutine(mutableStateOf<String?>("fay@example.test"))))
            // Picks whichever of two six-digit strings differs from the real code, so the
            // submitted code is wrong on every run.
            val wrong = if (auth.codeFor("fay@example.test") == "000000") "111111" else "000000"
            // As the sheet runs a step: marked busy, a failure kept as the sheet's error.
            await(vm.runAction { it.refresh(SixDigitCodeSubmitter(wrong, it)) })
            // No access token was taken, so backend calls stay signed out.
            assertEquals(null, vm.api.accessToken)
            assertTrue(vm.refresher.walletState.value.codeSent)
            assertTrue(vm.refresher.walletState.value.error != null)
        }
    }
}
