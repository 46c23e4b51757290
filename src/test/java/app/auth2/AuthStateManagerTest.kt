/*
 * Checks AuthStateManager over a real preference store: it starts NotReady, an Authenticated state
 * is written through AuthSessionDataStore with its access and refresh tokens, and Unauthenticated
 * empties the store again.
 */
package app.auth2

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import persistence.AuthDataStoreHolder
import persistence.AuthSessionDataStore
import serialization.SessionSerializer

class AuthStateManagerTest {
    @Test
    fun authenticatedIsPersistedAndUnauthenticatedClearsTheStore() = runBlocking {
        // Each run gets a new temporary directory, so no session is left over from an earlier run.
        val dir = Files.createTempDirectory("auth").toFile()
        val store = PreferenceDataStoreFactory.create(produceFile = { dir.resolve("auth.preferences_pb") })
        val dataStore = AuthSessionDataStore(AuthDataStoreHolder(store), SessionSerializer(1))
        val manager = AuthStateManager(dataStore)
        assertEquals(AuthState.NotReady, manager.stateFlow.value)

        val session = SessionData(InternalPrivyUser("u1", arrayListOf(), arrayListOf()), "acc", "ref", null, AccessTokenType.EMAIL)
        manager.updateState(AuthState.Authenticated(session))
        assertEquals(AuthState.Authenticated(session), manager.stateFlow.value)
        // The session is read back from the store itself, not from the state flow, so this checks
        // what was written.
        val stored = dataStore.sessionFlow.first()!!
        assertEquals("acc" to "ref", stored.accessToken to stored.refreshToken)

        manager.updateState(AuthState.Unauthenticated)
        assertNull(dataStore.sessionFlow.first())
        // NotReady is not ready, while Unauthenticated counts as ready.
        assertEquals(false, AuthState.NotReady.isReady())
        assertEquals(true, manager.stateFlow.value.isReady())
    }
}
