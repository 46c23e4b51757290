package app.screen

import com.valtatix.foundation.network.model.RelayDTO
import kotlinx.coroutines.flow.FlowCollector
import relay.connection.TransformingFlow

/**
 * The collector behind [TransformingFlow]: passes on only the relay results that answer the
 * request whose id the flow carries (its `timeout` field). Modes 7 to 12 are the merged result
 * types; each keeps the same id check.
 */
class TokenItemView(val mode: Int, val downstream: FlowCollector<Any?>, val source: TransformingFlow) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for any value that is not a RelayDTO. Results whose id differs are
        // dropped silently, not failed.
        if ((value as RelayDTO).id == source.timeout) {
            downstream.emit(value)
        }
    }
}
