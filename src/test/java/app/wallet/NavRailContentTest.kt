package app.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavRailContentTest {

    @Test
    fun aTabIsSelectedOnlyWhileNoKeyIsSet() {
        val selection = mutableIntStateOf(2)
        val key = mutableStateOf<String?>(null)
        val host = ComposeHost()
        host.setContent { Column { NavRailContent(false, selection, key, mutableStateOf(null))(this) } }
        // The collapsed rail shows the brand mark; the selected tab shows its label.
        assertEquals(listOf("r.", "Search"), host.texts())
        assertEquals(5, host.allNodes().count { it["contentDescription"] != null })

        key.value = "1:ETH"
        host.recomposeIfInvalid()

        assertEquals(listOf("r."), host.texts())
        host.dispose()
    }

    @Test
    fun expandedRailShowsNoBrandMarkOrLabels() {
        val host = ComposeHost()
        host.setContent {
            Column { NavRailContent(true, mutableIntStateOf(0), mutableStateOf(null), mutableStateOf(null))(this) }
        }
        assertEquals(emptyList<String>(), host.texts())
        host.dispose()
    }
}
