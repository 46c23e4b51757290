/*
 * Hands links to an activity that is already running, through Robolectric's newIntent, and checks
 * where each link goes. View links change the selected tab and close any page open over the tabs.
 * A wallet-return link goes to the view model's pending link and leaves the tabs as they were.
 * After each intent the test idles the main looper so the posted handling runs before it reads the
 * Compose tree.
 */
package com.rallydot.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Links handed to the running activity (onNewIntent). */
@RunWith(RobolectricTestRunner::class)
class RallyNewIntentTest {

    /**
     * This is the same lookup as in RallyActivityTest: the selected flag on the parent of a label
     * node, or null.
     */
    private fun ComposeHost.selected(label: String) = findAllByText(label).firstNotNullOfOrNull { it.parent!!.attributes["selected"] }

    @Test
    fun aViewLinkHandedToTheRunningAppSelectsItsTab() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val host = ComposeHost.of(controller.get())!!
            assertEquals(true, host.selected("Home"))
            // A link delivered to the running activity opens the Notifications layer, just as a
            // launch link would.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=notifications")))
            ShadowLooper.idleMainLooper()
            host.recomposeIfInvalid()
            assertTrue(host.findByText("Notifications") != null)
            // A tab's link closes the page open over the tabs.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=leaderboard")))
            ShadowLooper.idleMainLooper()
            host.recomposeIfInvalid()
            // The leaderboard link both selects its tab and clears the Notifications layer.
            assertEquals(true, host.selected("Leaderboard"))
            assertEquals(false, host.selected("Home"))
            assertNull(host.findByText("Notifications"))
        }
    }

    @Test
    fun aWalletReturnLinkGoesToTheViewModel() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val link = "rally://wallet-return?request=42"
            // The wallet-return link reaches the running activity as a new intent.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            // The link is handled in posted work, so the looper is idled before the view model is
            // read.
            ShadowLooper.idleMainLooper()
            // The view model keeps it as the pending link (the connect panel's "Open" reopens it).
            assertEquals(link, controller.get().viewModel.pendingLink)
            // A return link changes no tab.
            assertEquals(true, ComposeHost.of(controller.get())!!.selected("Home"))
        }
    }
}
