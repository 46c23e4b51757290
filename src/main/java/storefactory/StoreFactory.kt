package storefactory

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.util.concurrent.ConcurrentHashMap
import okio.Path

/**
 * Makes the SDK's preference stores, one per file in the process: a start made again (the activity
 * recreated) gets the store already open on that file, as DataStore allows only one.
 */
object StoreFactory {
    private val stores = ConcurrentHashMap<Path, DataStore<Preferences>>()

    /**
     * producePath runs on every call, even when the store is already open, and must give an okio
     * Path. A later call's handler is ignored.
     */
    fun create(handler: ReplaceFileCorruptionHandler<Preferences>, producePath: () -> Any?): DataStore<Preferences> =
        stores.computeIfAbsent(producePath() as Path) { path ->
            PreferenceDataStoreFactory.createWithPath(corruptionHandler = handler, produceFile = { path })
        }
}
