package app.wallet

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.rallydot.app.RallyActivity
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launch form's submit (ConnectClickAction) from the start: signed out it asks for sign-in and launches nothing (TokenLaunchTest covers the launch). */
@RunWith(RobolectricTestRunner::class)
class TokenLaunchSubmitTest : StandInsStart() {
    /**
     * Wraps a value in the a0.b0_2 state type that ConnectClickAction takes for each form field,
     * so the test can read the flags afterwards.
     */
    private fun <T> state(value: T) = mutableStateOf(value) as a0.b0_2<T>

    private val submitting = state(false)
    private val error = state<String?>(null)
    /**
     * The cover only has to be an existing file, so that its file URI can stand as the picked
     * cover.
     */
    private val cover = File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

    /** The form's submit as the launch form builds it: burn 10 %, liquidity 20 %, a picked cover, the fee it read. */
    private fun submit(vm: WalletViewModel, account: String) = ConnectClickAction(
        vm, account, vm.viewModelScope, submitting, error, 10, 20, state(null), state(cover.toURI().toString()),
        state("Rally Cat"), state("RCAT"), state("A cat"), state("android-launch-1"), state(backend.market.nadfun.optString("creationFeeMON")),
    )

    @Test
    fun signedOutTheSubmitOpensSignInAndLaunchesNothing() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val vm = controller.get().viewModel
            // An empty account is the signed-out case. The trailing () runs the built action at
            // once.
            submit(vm, "")()
            assertTrue(vm.signInRequested.value)
            // The submitting flag is never raised, so no launch started.
            assertFalse(submitting.value)
        }
    }
}
