/*
 * Checks under Robolectric that fixed numeric resource ids resolve to resources of the expected
 * kind: four format strings, a block of font ids and a block of drawables.
 */
package app.wallet

import android.content.res.Resources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The numeric resource ids written into the code resolve to the resources it means. */
@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {

    private val res: Resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun trackNameStringsFormatAsMultiAdapterUsesThem() {
        // Each call passes the argument types and count its format expects, and a mismatch would
        // fail formatting or change the text.
        assertEquals("a, b", res.getString(2131820645, "a", "b"))
        assertEquals("1920 × 1080", res.getString(2131820648, 1920, 1080))
        assertEquals("2.50 Mbps", res.getString(2131820646, 2.5f))
        assertEquals("Unknown (fr)", res.getString(2131820661, "fr"))
    }

    @Test
    fun fontAndBottomBarIdsNameFontsAndDrawables() {
        // Both ranges are inclusive, so this covers four font ids and eight drawables.
        for (id in 2131296256..2131296259) assertEquals("font", res.getResourceTypeName(id))
        for (id in 2131230926..2131230933) assertNotNull(res.getDrawable(id, null))
    }
}
