package app.analytics.flow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.flow.TransformingFlow
import java.util.UUID
import kotlinx.coroutines.flow.first

/**
 * A repository with access to Client Analytics functionalities.
 */
class ClientAnalyticsIdRepository(clientAnalyticsIdDataStoreHolder: ClientAnalyticsIdDataStoreHolder) {

  val dataStore: DataStore<Preferences> = clientAnalyticsIdDataStoreHolder.dataStore

  /**
   * The stored client analytics ID is looked up under this key name.
   */
  val analyticsIdKey: Preferences.Key<String> = stringPreferencesKey("client_analytics_id")

  /**
   * Flow of the stored client analytics ID.
   */
  val idFlow: TransformingFlow = TransformingFlow(dataStore.data, this, 2)

  /**
   * The stored client analytics ID; the first call creates and stores one.
   */
  suspend fun getClientAnalyticsId(): String {
    (idFlow.first() as String?)?.let { return it }
    var id = ""
    dataStore.edit { prefs -> id = prefs[analyticsIdKey] ?: UUID.randomUUID().toString().also { prefs[analyticsIdKey] = it } }
    return id
  }

  /**
   * Forgets the stored client analytics ID (sign-out); the next request gets a new one.
   */
  suspend fun clear() {
    dataStore.edit { it.remove(analyticsIdKey) }
  }
}
