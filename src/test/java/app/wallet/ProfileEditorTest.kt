/*
 * Checks the profile editor's photo flow inside a plain ComponentActivity. Choose photo must start
 * an activity for a result. An image returned from it must make a Remove photo action appear, and
 * tapping that action must hide it again. The view model is refreshed once, then showRoute
 * composes route "4:" on tab 4 with the loaded app state.
 */
package app.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile tab's editor (ProfileEditorEntry → ProfileEditorSheet → AvatarActions/ContentLambda kind 1) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditorTest {
    private val server = BackendServer.load("/backend/market-data.json").start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    @Test
    fun aPickedPhotoShowsRemoveAndRemovingItHidesItAgain() {
        kotlinx.coroutines.runBlocking { vm.refresh() }
        // Drains main-looper work queued by the refresh before vm.state is read for the route.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        showRoute("4:", vm, activity, app = vm.state.value, tab = 4) { host ->
            host.click("Edit profile")
            assertNull(host.findByText("Remove photo"))
            host.click("Choose photo")
            // The photo picker was asked; its answer becomes the avatar to upload, which can be removed again.
            val request = shadowOf(activity).nextStartedActivityForResult
            assertNotNull(request)
            // Answers the request as a successful pick of a content URI. The idle and recompose
            // that follow let the result reach the editor before Remove photo is clicked.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/picked/1")))
            shadowOf(Looper.getMainLooper()).idle()
            host.recomposeIfInvalid()
            host.click("Remove photo")
            host.recomposeIfInvalid()
            assertNull(host.findByText("Remove photo"))
        }
    }
}
