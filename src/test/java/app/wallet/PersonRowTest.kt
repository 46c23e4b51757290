/*
 * Composes ButtonLambda2 for one person twice, with variant 0 inside a Row and variant 1 as a
 * LazyColumn item, and reads back the text nodes in order. The chip shows the initial and full
 * name. The row adds the handle prefixed with @.
 */
package app.wallet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ButtonLambda2: a person as a compact chip (avatar and name) and as a row (avatar, name and handle). */
@RunWith(RobolectricTestRunner::class)
class PersonRowTest {
    @Test
    fun aPersonShowsAsChipAndAsRow() {
        val ada = Person("ada", "Ada Lovelace", "ada", null, false)
        val host = ComposeHost()
        host.setContent {
            Row { ButtonLambda2(ada, 0)(this, currentComposer, 1) }
            LazyColumn { item { ButtonLambda2(ada, 1)(this, currentComposer, 1) } }
        }
        assertNotNull(host.findByText("@ada"))
        // Texts come in composition order: the chip first (A and the name), then the row (A, the
        // name and @ada).
        assertEquals(listOf("A", "Ada Lovelace", "A", "Ada Lovelace", "@ada"), host.texts())
        host.dispose()
    }
}
