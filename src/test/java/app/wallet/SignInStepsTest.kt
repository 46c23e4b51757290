package app.wallet

import androidx.compose.runtime.mutableStateOf
import app.accounts.PrivyUser
import authserver.AuthServerStandIn
import backend.BackendServer
import com.rallydot.app.RallyActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import network.Config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SignInStepsTest {
    private val auth = AuthServerStandIn()
    private val backend = BackendServer.load("/backend/market-data.json").start()

    @Before
    fun pointAtStandIns() {
        Config.baseUrlOverride = auth.baseUrl
        System.setProperty("rally.baseUrl", backend.baseUrl)
    }

    @After
    fun stop() {
        Config.baseUrlOverride = null
        System.clearProperty("rally.baseUrl")
        backend.stop()
        auth.close()
    }

    private fun await(job: Job) {
        val end = System.currentTimeMillis() + 15_000
        while (!job.isCompleted && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue(job.isCompleted)
    }

    @Test
    fun emailCodeSignsInThroughTheViewModelAndTheBackendSeesTheUser() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val vm = controller.get().viewModel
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
            val wrong = if (auth.codeFor("fay@example.test") == "000000") "111111" else "000000"
            // As the sheet runs a step: marked busy, a failure kept as the sheet's error.
            await(vm.runAction { it.refresh(SixDigitCodeSubmitter(wrong, it)) })
            assertEquals(null, vm.api.accessToken)
            assertTrue(vm.refresher.walletState.value.codeSent)
            assertTrue(vm.refresher.walletState.value.error != null)
        }
    }
}
