/*
 * Runs under Robolectric to get an application context, builds a real preference store at the
 * analytics file path, and follows ClientAnalyticsIdRepository's id through its life. The first
 * getClientAnalyticsId makes a UUID string, and later calls and idFlow give that same id. After
 * clear, the flow holds null and the next call makes a new id.
 */
package app.analytics.flow

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.tasks.PrefsPathProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClientAnalyticsIdRepositoryTest {
    @Test
    fun firstRequestCreatesTheIdLaterRequestsReuseItUntilCleared() = runBlocking {
        // The store gets its own scope, cancelled at the end so its coroutines stop with the test.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // The store file is the analytics one the SDK's path provider names (kind 2).
        val path = PrefsPathProvider(RuntimeEnvironment.getApplication(), 2).invoke() as String
        val store = PreferenceDataStoreFactory.createWithPath(scope = scope) { path.toPath() }
        val repository = ClientAnalyticsIdRepository(ClientAnalyticsIdDataStoreHolder(store))

        val id = repository.getClientAnalyticsId()
        // Parsing and printing back the id checks that it is a UUID in its canonical lowercase
        // text.
        assertEquals(id, UUID.fromString(id).toString())
        assertEquals(id, repository.getClientAnalyticsId())
        assertEquals(id, repository.idFlow.first())

        repository.clear()
        assertEquals(null, repository.idFlow.first())
        // The id made after clear differs from the cleared one.
        assertNotEquals(id, repository.getClientAnalyticsId())
        scope.cancel()
    }
}
