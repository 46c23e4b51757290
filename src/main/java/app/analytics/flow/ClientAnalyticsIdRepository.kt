package app.analytics.flow

import app.flow.TransformingFlow

/**
 * A repository with access to Client Analytics functionalities.
 */
class ClientAnalyticsIdRepository(clientAnalyticsIdDataStoreHolder: ClientAnalyticsIdDataStoreHolder) {

  val dataStore: Q8.a_2 = clientAnalyticsIdDataStoreHolder.dataStore

  /**
   * The stored client analytics ID is looked up under this key name.
   */
  val analyticsIdKey: R1.f_2 = U9.a_2.L("client_analytics_id")

  /**
   * Flow of the stored client analytics ID.
   */
  val idFlow: TransformingFlow = TransformingFlow((dataStore.s as N1.h_2).c(), this, 2)
}
