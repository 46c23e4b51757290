package storefactory

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import okio.Path

/** Makes the SDK's preference stores. */
object StoreFactory {
    fun create(handler: ReplaceFileCorruptionHandler<Preferences>, producePath: () -> Any?): DataStore<Preferences> =
        PreferenceDataStoreFactory.createWithPath(corruptionHandler = handler, produceFile = { producePath() as Path })
}
