package storecore

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import config.ConfigBlock

/** Replaces a corrupted store file with what [fallback] produces. */
@Suppress("UNCHECKED_CAST")
fun CorruptionHandler(fallback: Any): ReplaceFileCorruptionHandler<Preferences> =
    ReplaceFileCorruptionHandler { cause ->
        when (fallback) {
            is ConfigBlock -> fallback.produce(cause)
            else -> (fallback as () -> Any?).invoke()
        } as Preferences
    }
