/*
 * Checks NavRailContent's selection rules using plain Compose state. A tab is marked selected only
 * while key is null, and clicking a tab sets the selection index and clears both key and
 * pendingKey. A collapsed rail (first argument false) shows the brand mark and labels. An expanded
 * one shows only the five icons, counted by their content descriptions.
 */
package app.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavRailContentTest {

    @Test
    fun aTabIsSelectedOnlyWhileNoKeyIsSetAndAClickClearsTheKeys() {
        // Index 2 is Search in the order the rail lists its tabs: Home, Community, Search,
        // Leaderboard, Profile.
        val selection = mutableIntStateOf(2)
        val key = mutableStateOf<String?>(null)
        val pendingKey = mutableStateOf<String?>("1:ETH")
        val host = ComposeHost()
        host.setContent { Column { NavRailContent(false, selection, key, pendingKey)(this) } }
        // The collapsed rail shows the brand mark and a label under each icon.
        assertEquals(listOf("r.", "Home", "Community", "Search", "Leaderboard", "Profile"), host.texts())
        // The selected flag is read from the parent node of the label text.
        assertEquals(true, host.findByText("Search")!!.parent!!.attributes["selected"])

        // Any non-null key unselects the tab, even though the index is still 2.
        key.value = "Notifications"
        host.recomposeIfInvalid()
        assertEquals(false, host.findByText("Search")!!.parent!!.attributes["selected"])

        host.click("Profile")
        // Profile is index 4 in the rail's order.
        assertEquals(4, selection.intValue)
        assertNull(key.value)
        assertNull(pendingKey.value)
        assertEquals(true, host.findByText("Profile")!!.parent!!.attributes["selected"])
        host.dispose()
    }

    @Test
    fun expandedRailShowsNoBrandMarkOrLabels() {
        val host = ComposeHost()
        host.setContent {
            Column { NavRailContent(true, mutableIntStateOf(0), mutableStateOf(null), mutableStateOf(null))(this) }
        }
        assertEquals(emptyList<String>(), host.texts())
        assertEquals(5, host.allNodes().count { it["contentDescription"] != null })
        host.dispose()
    }
}
