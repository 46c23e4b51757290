package app.tasks

import android.content.Context
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsPathProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun eachStoreGetsItsOwnPreferencesFileUnderFilesDir() {
        val files = context.filesDir
        assertEquals(File(files, "auth-session.preferences_pb").absolutePath, PrefsPathProvider(context, 0).invoke())
        assertEquals(File(files, "user-signer-key.preferences_pb").absolutePath, PrefsPathProvider(context, 1).invoke())
        // The analytics store (kind 2) and any other kind share the third file.
        assertEquals(File(files, "client-analytics-id.preferences_pb").absolutePath, PrefsPathProvider(context, 2).invoke())
        assertEquals(File(files, "client-analytics-id.preferences_pb").absolutePath, PrefsPathProvider(context, 7).invoke())
    }
}
