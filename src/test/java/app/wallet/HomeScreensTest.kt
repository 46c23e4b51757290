/*
 * Checks the bottom navigation bar. It covers the five tab labels in order, the click callback
 * receiving the tab's index, and the shorter label the second tab gets under a 1.5 font scale.
 */
package app.wallet

import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    @Test
    fun bottomBarShowsTheTabsAndReportsTheClickedOne() {
        var picked = -1
        val host = ComposeHost()
        host.setContent { bottomNavBar(0) { picked = it } }
        assertEquals(listOf("Home", "Community", "Search", "Leaderboard", "Profile"), host.texts())

        host.click("Search")
        // Search is the third tab, so its index is 2.
        assertEquals(2, picked)
        host.dispose()
    }

    @Test
    fun aLargeFontScaleShortensTheCommunityLabel() {
        val host = ComposeHost()
        // Density(1f, 1.5f) means density 1 and font scale 1.5.
        host.provide(LocalDensity provides Density(1f, 1.5f))
        host.setContent { bottomNavBar(1) {} }
        assertEquals(listOf("Home", "Groups", "Search", "Leaderboard", "Profile"), host.texts())
        host.dispose()
    }
}
