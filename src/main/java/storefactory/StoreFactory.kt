package storefactory

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/** Makes the SDK's preference stores. */
object StoreFactory {
    fun create(handler: ReplaceFileCorruptionHandler<Preferences>, produceFile: () -> File): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(corruptionHandler = handler, produceFile = produceFile)
}
