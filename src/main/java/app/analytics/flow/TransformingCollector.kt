/*
 * Passes each upstream value to downstream after converting it. Mode 0 reads the analytics ID key
 * from a Preferences value for a ClientAnalyticsIdRepository source. Any other mode maps an
 * AuthState through SessionRepository.mapAuthState.
 */
package app.analytics.flow

import app.auth2.AuthState
import app.accounts.SessionRepository
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector<T, R>(

  /**
   * Collector that receives the transformed values.
   */
  val downstream: FlowCollector<R>,

  val source: Any,

  val mode: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      return when (mode) {
        0 -> {
          downstream.emit((value as androidx.datastore.preferences.core.Preferences)[(source as ClientAnalyticsIdRepository).analyticsIdKey] as R)
        }
        else -> {
          // A null AuthState fails the !! check and throws NullPointerException.
          downstream.emit((source as SessionRepository).mapAuthState((value as AuthState?)!!) as R)
        }
      }

    }
}
