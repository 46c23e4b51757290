package app.flow

import com.valtatix.android.relay.RelayClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Merged Flow.map lambdas over [upstream] with a captured [owner]. Kind 1 turns each relay socket
 * event into the client's connection state after that event (RelayConnected or RelayDisconnected).
 */
class MappedFlow(val upstream: Flow<*>, val owner: Any, val kind: Int) : Flow<Any?> {
    /**
     * Kinds other than 1 pass each value through unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            when (kind) {
                // The event value is dropped; the client's current connection state is emitted in
                // its place.
                1 -> collector.emit((owner as RelayClient).connectionState.value)
                else -> collector.emit(value)
            }
        }
    }
}
