package serialization

import app.storage.StoredSession
import kotlinx.serialization.json.Json

/**
 * Encodes the stored session for the preferences store, and decodes it back (null when the stored
 * text is missing or unreadable).
 */
class SessionSerializer(val kind: Int) {
    /**
     * ignoreUnknownKeys lets text with extra fields still decode instead of turning into null.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun encode(session: StoredSession): String = json.encodeToString(StoredSession.serializer(), session)

    fun decode(text: String?): StoredSession? =
        text?.let { runCatching { json.decodeFromString(StoredSession.serializer(), it) }.getOrNull() }
}
