package defaults

import androidx.datastore.preferences.core.emptyPreferences

/**
 * What a corrupted store file is replaced with; [kind] 10 is the analytics-id store's: empty
 * preferences.
 */
class EmptyValueFactory(val kind: Int) : () -> Any {
    /**
     * Every kind gets empty preferences; kind is not consulted.
     */
    override fun invoke(): Any = emptyPreferences()
}
