/*
 * Packs one of two click actions into a single no-argument function, chosen by which constructor
 * builds it. Both constructors keep their arguments in the generic first to sixth fields, and
 * invoke casts them back according to mode. Each constructor's field order must therefore match
 * its branch below.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import com.valtatix.foundation.network.model.RelayDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 launches a view-model job, mode 1 publishes a relay message
class PublishRelayRequest : () -> Unit {
    /**
     * mode 0 comes from the first constructor and 1 from the second; invoke treats any value but 0
     * as the relay branch.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val third: String
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(
        pending: MutableState<*>,
        sink: MutableState<*>,
        onResult: MutableState<*>,
        topic: String,
        viewModel: WalletViewModel,
        scope: CoroutineScope
    ) {
        this.mode = 0
        this.first = scope
        this.second = viewModel
        this.third = topic
        this.fourth = pending
        this.fifth = sink
        this.sixth = onResult
    }

    constructor(
        relay: y6.r_2,
        topic: String,
        payload: String,
        ttl: Long?,
        sink: w6.a0_2,
        onResult: Function1<*, *>
    ) {
        this.mode = 1
        this.first = relay
        this.second = payload
        this.third = topic
        this.fourth = ttl
        this.fifth = sink
        this.sixth = onResult
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                val scope = first as CoroutineScope
                val viewModel = second as WalletViewModel
                val pending = fourth as MutableState<*>
                val sink = fifth as MutableState<*>
                val onResult = sixth as MutableState<*>
                // Nothing runs inline here: the work is launched in the given scope as a
                // StateUpdateJob with the topic and the three states.
                scope.launch(block = StateUpdateJob(viewModel, third, pending, sink, onResult))
            }
            else -> {
                val relay = first as y6.r_2
                val payload = second as String
                val ttl = fourth as Long?
                val sink = fifth as w6.a0_2
                val onResult = sixth as Function1<*, *>
                val params = RelayDTO.Publish.Request.Params(
                    s6.d_2(third),
                    payload,
                    s6.e_2(relay.e),
                    relay.d,
                    relay.k,
                    relay.f,
                    relay.g,
                    relay.h,
                    relay.i,
                    relay.j
                )
                // A non-null ttl is used as the request id; when it is null, j1.d_2.n() supplies
                // one.
                val request = RelayDTO.Publish.Request(
                    id = ttl ?: j1.d_2.n(),
                    params = params
                )
                // The job built from request.a, onResult and sink is launched before
                // publishRequest is called on sink's relayService.
                z6.a_2.b.launch(block = w6.I_2(request.a, null, onResult, sink))
                sink.relayService.publishRequest(request)
            }
        }
    }
}
