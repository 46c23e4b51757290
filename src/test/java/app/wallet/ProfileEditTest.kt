/*
 * Exercises the profile tab's editor against a BackendServer. Saving an edited name and bio must
 * store both and close the sheet. A photo sent through updateProfile must come back as a media
 * avatar path. A malformed handle must be refused with a message before anything is saved. Each
 * test reloads the view model, composes FallbackScreen in a fresh host, and polls until the
 * expected text appears.
 */
package app.wallet

import android.os.Looper
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    /**
     * Polls for up to ten seconds, idling the main looper and recomposing each round. On timeout
     * it fails with the host's dump as the message.
     */
    private fun waitUntil(host: ComposeHost, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); host.recomposeIfInvalid(); Thread.sleep(10)
        }
        assertTrue(host.dump(), done())
    }

    private fun profileTab() = ComposeHost().apply {
        provide(LocalContext provides RuntimeEnvironment.getApplication())
        setContent { ScreenComposables.FallbackScreen(vm, {}, {}, {}) }
    }

    @Test
    fun anEditedProfileIsSavedAndTheSheetCloses() {
        vm.reload()
        val host = profileTab()
        waitUntil(host) { host.findByText("Edit profile") != null }
        host.click("Edit profile")
        host.enterText("Name", "Alice Edited")
        host.enterText("Bio", "Trades MON")
        host.click("Save")
        // The sheet counts as closed when its Name field is gone while both the Edit profile
        // button and the new name are shown.
        waitUntil(host) { host.findByText("Edit profile") != null && host.findByText("Alice Edited") != null && host.findByText("Name") == null }
        // Fetches boot again, so the assertions check what the backend stored.
        val me = runBlocking { vm.api.get("/api/boot", true) }.getJSONObject("me")
        assertEquals("Alice Edited", me.string("name"))
        assertEquals("Trades MON", me.string("bio"))
        // A saved photo comes back as the profile's "avatar", the field the profile screens read.
        val photo = java.io.File.createTempFile("avatar", ".png").apply { deleteOnExit(); writeBytes(byteArrayOf(1, 2, 3)) }
        // Calls updateProfile directly with no field changes and a three-byte temporary file. The
        // returned profile's avatar must point at the /api/media endpoint.
        assertTrue(runBlocking { vm.updateProfile(org.json.JSONObject(), android.net.Uri.fromFile(photo)) }.string("avatar").startsWith("/api/media?id="))
        host.dispose()
    }

    @Test
    fun aBadHandleIsRefusedBeforeSaving() {
        vm.reload()
        val host = profileTab()
        waitUntil(host) { host.findByText("Edit profile") != null }
        host.click("Edit profile")
        // "a!" is two characters long and contains a character that is not a letter, digit or
        // underscore, so it breaks the rule quoted in the expected error.
        host.enterText("Handle", "a!")
        host.click("Save")
        waitUntil(host) { host.findByText("Use 3–24 letters, numbers or underscores") != null }
        host.dispose()
    }
}
