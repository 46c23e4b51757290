package app.flow

import app.analytics.flow.TransformingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Merged Flow.map over [upstream] through a [TransformingCollector] for [source]. Kind 2 reads the
 * client analytics id out of the stored preferences (collector mode 0); other kinds map auth
 * states for a session manager.
 */
class TransformingFlow(val upstream: Flow<*>, val source: Any, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind 2 selects collector mode 0; every other kind, unknown ones included, gets mode 1.
        upstream.collect(TransformingCollector<Any?, Any?>(collector, source, if (kind == 2) 0 else 1))
    }
}
