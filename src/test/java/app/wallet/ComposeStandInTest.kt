/*
 * Composes a button and a message in a ComposeHost and follows a click through the project's
 * handlers. The button runs TabSelectAction, which hands a name to the callback. The callback
 * stores the name and bumps the count. After recomposition the button label and the message both
 * reflect the new state.
 */
package app.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeStandInTest {

    @Test
    fun firstCommitComposablesShowClickAndRecompose() {
        val picked = mutableStateOf("none")
        val count = mutableStateOf(0)
        val host = ComposeHost()
        host.setContent {
            val composer = currentComposer
            Column {
                // The project's tab handler picks the tab; the project's label rule words the count.
                Button(onClick = {
                    TabSelectAction(5) { name -> picked.value = name as String; count.value++ }.invoke()
                }) { ButtonLabelContent(count.value, 0)(this) }
                MessageText(picked.value, 0).invoke(composer, 0)
            }
        }
        assertNotNull(host.findByText("Updated list"))
        assertNotNull(host.findByText("none"))

        // click only runs the handler. recomposeIfInvalid is needed before the changed state shows
        // in the node tree.
        host.click("Updated list")
        host.recomposeIfInvalid()

        // At count 1, ButtonLabelContent words the label as 1 new token, replacing Updated list
        // from count 0.
        assertNotNull(host.findByText("1 new token"))
        // This is the name TabSelectAction(5) passed to the callback, now shown by MessageText.
        assertNotNull(host.findByText("Weekly league"))
        assertNull(host.findByText("Updated list"))
        assertEquals(1, count.value)
        host.dispose()
    }
}
