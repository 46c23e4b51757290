/*
 * Runs the whole launch flow in a started activity. Each test opens the app on the launchpad link,
 * signs in with an email code from the auth server, opens the launch form, answers the cover
 * picker and fills in the fields, then submits and checks what the backend stored. The servers are
 * started, and the app pointed at them, in the field initializers, so the settings are in place
 * before filledForm builds the activity. stop undoes them and closes the controller that
 * filledForm set. launched finds the new token in the backend's newest list.
 */
package app.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import authserver.AuthServerStandIn
import backend.BackendServer
import com.rallydot.app.RallyActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import network.Config
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The token launch form, from the start's launchpad link (?view=launchpad → "Create token") against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TokenLaunchTest {
    /**
     * JUnit creates a new instance for each test, so these initializers point the app's settings
     * at the servers before each test.
     */
    private val auth = AuthServerStandIn().also { Config.baseUrlOverride = it.baseUrl }
    private val server = BackendServer.load("/backend/market-data.json").start().also { System.setProperty("rally.baseUrl", it.baseUrl) }
    /**
     * The cover's bytes are compared byte for byte with what the backend serves after the upload.
     */
    private val cover = File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
    /**
     * Set only by filledForm; stop closes it, so each test must call filledForm first.
     */
    private lateinit var controller: ActivityController<RallyActivity>

    @After fun stop() {
        controller.close(); Config.baseUrlOverride = null; System.clearProperty("rally.baseUrl"); server.stop(); auth.close(); cover.delete()
    }

    private fun waitUntil(host: ComposeHost, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); host.recomposeIfInvalid(); Thread.sleep(10)
        }
        // On timeout the assertion message is the dump of the whole screen.
        assertTrue(host.dump(), done())
    }

    /** Signs in (email code), opens the launch form from the launchpad, picks the cover and fills the fields. */
    private fun filledForm(picked: Uri = Uri.fromFile(cover)): ComposeHost {
        controller = Robolectric.buildActivity(RallyActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=launchpad"))).setup()
        val vm = controller.get().viewModel
        val host = ComposeHost.of(controller.get())!!
        // Sending the code and submitting it each run as an action job on the view model. The
        // second starts only after the first has completed, and its code is read from the auth
        // server for the same address.
        val sent = vm.runAction(CollectTextCoroutine(mutableStateOf<String?>("gus@example.test")))
        waitUntil(host) { sent.isCompleted }
        val signedIn = vm.runAction { it.refresh(SixDigitCodeSubmitter(auth.codeFor("gus@example.test")!!, it)) }
        waitUntil(host) { signedIn.isCompleted }
        // A content:// cover is read through the resolver the start hands to the API client.
        if (picked.scheme == "content") shadowOf(controller.get().contentResolver).registerInputStreamSupplier(picked) { cover.inputStream() }
        // The form's button is waited on together with a ready wallet and a loaded profile.
        waitUntil(host) { vm.refresher.walletState.value.ready && vm.profile() != null && host.findByText("Create token") != null }
        host.click("Create token")
        // The form shows the fee it read from the backend, 10 here, and the later fee check
        // compares against that value.
        waitUntil(host) { host.findByText("Creation fee: 10 MON") != null }
        host.click("Pick cover")
        val activity = shadowOf(controller.get())
        // Answers the picker intent the form started, with RESULT_OK and the chosen Uri.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitUntil(host) { host.findByText("Change cover") != null }
        host.enterText("Name", "Moon Cat")
        host.enterText("Symbol", "mcat")
        host.enterText("Description", "A cat on the moon")
        // Burn 20 % and liquidity 30 % leave 50 % to the creator, stored below in basis points as
        // 5000, 2000 and 3000.
        host.enterText("Burn %", "20")
        host.enterText("Liquidity %", "30")
        return host
    }

    /**
     * The symbol is searched in the lowercase form it was typed in.
     */
    private fun launched() = runBlocking { controller.get().viewModel.api.get("/api/nadfun/tokens?sort=new") }.objectList("tokens").firstOrNull { it.string("symbol") == "mcat" }

    @Test
    fun aLaunchUploadsTheCoverAndTheBackendStoresTheToken() {
        val host = filledForm(Uri.parse("content://app.picker/cover.png"))
        host.click("Launch token")
        // The form's title disappears once the launch has succeeded and the form has closed.
        waitUntil(host) { host.findByText("Launch a token") == null }
        val token = launched()!!
        assertEquals("Moon Cat", token.string("name"))
        val allocations = token.getJSONObject("allocations")
        assertEquals(listOf(5000, 2000, 3000), listOf("creator", "burn", "liquidity").map { allocations.getInt(it) })
        // The token's image path is relative, so it is fetched from the server's base URL.
        val stored = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.baseUrl + token.string("image")).build()).execute()
        assertArrayEquals(cover.readBytes(), stored.body.bytes())
        // The launchpad behind the closed form lists the token among the new launches and the wallet's launchpad tokens.
        waitUntil(host) {
            val texts = host.texts().dropWhile { it != "New launches" }
            "mcat" in texts.takeWhile { it != "Your launchpad tokens" } && "mcat" in texts.dropWhile { it != "Your launchpad tokens" }
        }
    }

    @Test
    fun aChangedFeeShowsTheErrorAndARetryReusesTheUploadedCover() {
        val host = filledForm()
        // Raising the fee on the server after the form has read 10 makes the submit fail the fee
        // check.
        server.market.nadfun.put("creationFeeMON", "12")
        host.click("Launch token")
        waitUntil(host) { host.findByText("Creation fee changed. Reopen the launch form.") != null }
        // Another upload would now fail to read the cover; the retry gets as far as the fee check again.
        val bytes = cover.readBytes()
        cover.delete()
        host.click("Launch token")
        // Waits until the button reads "Launch token" again, meaning the retry has finished.
        waitUntil(host) { host.findByText("Launch token") != null }
        assertTrue(host.findByText("Creation fee changed. Reopen the launch form.") != null)
        // With the fee back at 10 the retry succeeds. The stored image then equals the bytes read
        // before the file was deleted, so the first upload was reused.
        server.market.nadfun.put("creationFeeMON", "10")
        host.click("Launch token")
        waitUntil(host) { host.findByText("Launch a token") == null }
        val stored = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.baseUrl + launched()!!.string("image")).build()).execute()
        assertArrayEquals(bytes, stored.body.bytes())
    }
}
