package shared

import androidx.datastore.preferences.core.emptyPreferences

/**
 * What a corrupted store file is replaced with; [kind] 26 is the wallet store's: empty preferences.
 */
class FallbackFactory(val kind: Int) : () -> Any {
    /**
     * Every kind gets empty preferences, so a corrupted store starts empty.
     */
    override fun invoke(): Any = emptyPreferences()
}
