package storecore

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences

/** Replaces a corrupted store file with what [fallback] produces. */
@Suppress("UNCHECKED_CAST")
fun CorruptionHandler(fallback: Any): ReplaceFileCorruptionHandler<Preferences> =
    ReplaceFileCorruptionHandler { cause ->
        when (fallback) {
            is Function1<*, *> -> (fallback as (Any?) -> Any?).invoke(cause)
            else -> (fallback as () -> Any?).invoke()
        } as Preferences
    }
