/*
 * Renders ListItemContent as a lazy column's item content and taps rows to see what it writes to
 * the passed state. The option test passes kind 2 with plain strings; the profile test passes kind
 * 0 with objects whose id is stored.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The selectable list rows (ListItemContent): a tap picks a row, a second tap on it clears the choice. */
@RunWith(RobolectricTestRunner::class)
class ListItemActionsTest {
    @Suppress("UNCHECKED_CAST")
    private fun show(items: List<Any>, state: androidx.compose.runtime.MutableState<*>, kind: Int): ComposeHost {
        val host = ComposeHost()
        val rows = ListItemContent(items, state as a0.b0_2<*>, kind) as (LazyItemScope, Int, Composer, Int) -> Any?
        host.setContent { LazyColumn { items(items.size, null, { null }, rows) } }
        return host
    }

    @Test
    fun anOptionIsPickedAndAPickAgainClearsIt() {
        val state = mutableStateOf("")
        val host = show(listOf("Spot", "Perps"), state, 2)
        host.click("Perps")
        assertEquals("Perps", state.value)
        // Recomposes so the row reflects the pick before the second tap, which clears the state
        // back to the empty string.
        host.recomposeIfInvalid()
        host.click("Perps")
        assertEquals("", state.value)
        host.dispose()
    }

    @Test
    fun aProfileRowSelectsItsId() {
        val state = mutableStateOf<Any?>(null)
        val host = show(listOf(JSONObject().put("id", "u1").put("name", "Alice")), state, 0)
        host.click("Alice")
        // A profile row stores its id, u1, rather than the shown name.
        assertEquals("u1", state.value)
        host.dispose()
    }
}
