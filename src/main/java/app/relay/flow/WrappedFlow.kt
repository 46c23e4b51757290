package app.relay.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [upstream] seen through a [FilteringCollector] of the given case: a filter or a mapping of each
 * value (case 15 and other unnamed cases turn relay subscription requests into their DTOs).
 */
class WrappedFlow(val upstream: Flow<*>, val caseId: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A fresh FilteringCollector wraps each collector; caseId picks the filter or mapping.
        upstream.collect(FilteringCollector(collector, caseId))
    }
}
