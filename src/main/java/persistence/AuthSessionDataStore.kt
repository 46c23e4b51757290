/*
 * Keeps one auth session as a single encoded string in the holder's preferences DataStore.
 * writeWalletProvider copies the session's tokens and auth method into a StoredSession and saves
 * its encoded form, sessionFlow decodes that entry again on every store change, and clearSession
 * deletes it, so all three work on the same key.
 */
package persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth2.SessionData
import app.storage.StoredSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import serialization.SessionSerializer

/** Holds the preferences store the auth session is kept in. */
class AuthDataStoreHolder(val dataStore: DataStore<Preferences>)

/**
 * Persists the session's tokens and login method (not the user, which is fetched again on
 * restore).
 */
class AuthSessionDataStore(
    private val holder: AuthDataStoreHolder,
    private val serializer: SessionSerializer,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    private val sessionKey = stringPreferencesKey("auth_session")

    /**
     * Decodes each new Preferences snapshot; when the key is absent, decode receives null.
     */
    val sessionFlow: Flow<StoredSession?> =
        holder.dataStore.data.map { serializer.decode(it[sessionKey]) }

    suspend fun writeWalletProvider(session: SessionData) {
        val stored = StoredSession(session.accessToken, session.refreshToken, session.authMethod, session.identityToken)
        holder.dataStore.edit { it[sessionKey] = serializer.encode(stored) }
    }

    suspend fun clearSession() {
        holder.dataStore.edit { it.remove(sessionKey) }
    }
}
