package app.webview2

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import connectivity.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import network.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wallet.webview.messages.ConnectWalletResponse
import wallet.webview.messages.ErrorState
import wallet.webview.messages.IFrameResponse
import wallet.webview.messages.PrivyIFrameRequest
import wallet.webview.messages.RequestType
import wallet.webview.messages.SuccessState
import walletpage.WalletPageStandIn
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class PrivyWebViewTest {
    private val bridge = PrivyWebView(RuntimeEnvironment.getApplication(), Config.Production, "app-1", "client-1", NetworkMonitor())

    /** Runs [block] off the main thread while the main looper keeps running the WebView posts. */
    private fun <T> onBridge(block: suspend () -> T): T {
        // Running on IO lets the suspend call wait while this thread keeps idling the main looper.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            // A short sleep between idles gives replies posted from other threads time to arrive.
            Thread.sleep(2)
        }
        // The job is already complete here, so await returns at once and rethrows if the block
        // failed.
        return runBlocking { job.await() }
    }

    private fun connect(entropyId: String): IFrameResponse = onBridge {
        // The request id is built from the entropy id, for example c-0xabc.
        val request = PrivyIFrameRequest<ConnectWalletRequestData>("c-$entropyId", RequestType.Connect, ConnectWalletRequestData("token", "ethereum", entropyId, "ethereum-address-verifier"))
        bridge.sendTimedIFrameRequest(request, 5.seconds, "mfa-1")
    }

    @Test
    fun connectRecoversAndConnectsThroughThePage() {
        val page = WalletPageStandIn { bridge.jsBridge.postMessage(it) }
        bridge.page = page

        val first = connect("0xabc")
        // The first connect fails because the wallet has not been recovered, yet the MFA token
        // passed to sendTimedIFrameRequest has already reached the page.
        assertEquals("wallet_not_on_device", (first as ErrorState).type)
        assertEquals("mfa-1", page.mfaToken)

        val recovered = onBridge {
            bridge.send(PrivyIFrameRequest<RecoverWalletRequestData>("r-1", RequestType.Recover, RecoverWalletRequestData("token", "0xabc", "ethereum-address-verifier")), 5.seconds)
        }
        assertTrue(recovered is SuccessState)

        val second = connect("0xabc") as SuccessState
        assertEquals("0xabc", (second.value as ConnectWalletResponse).data.entropyId)
        // ready and set-token each appear only once, before the first connect. Later requests do
        // not repeat them.
        assertEquals(listOf("privy:iframe:ready", "privy:mfa:set-token", "privy:wallets:connect", "privy:wallets:recover", "privy:wallets:connect"), page.received)
    }

    @Test
    fun aPageThatNeverAnswersTimesOut() {
        // This page drops every message it receives.
        bridge.page = { }
        val response = onBridge {
            bridge.send(PrivyIFrameRequest<Unit>("x", RequestType.Ready, null), 50.milliseconds)
        }
        // The timeout comes back as an ErrorState value, not as an exception.
        assertEquals(ErrorState("request_timed_out", "The privy IFrame request timed out."), response)
    }
}
