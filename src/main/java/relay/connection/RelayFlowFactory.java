/*
 * Builds one of two flows from the client's relay service when invoked, chosen by kind. Kind 0
 * gives the shared WebSocket event flow, and every other kind gives the subscription-request flow.
 */
package relay.connection;

import com.valtatix.android.relay.RelayClient;
import com.valtatix.foundation.network.model.RelayDTO;

import app.flow.MappedFlow;
import app.relay.flow.WrappedFlow;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import relay.scope.Scopes;

public final class RelayFlowFactory implements Function0<Object> {
    public final int kind;
    public final RelayClient owner;

    public RelayFlowFactory(RelayClient relayClient, int i) {
        this.kind = i;
        this.owner = relayClient;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RelayClient client = this.owner;
                // onEach runs ConnectionStateLambda before MappedFlow sees an event, so the
                // connection state is already updated when the mapped value goes downstream.
                Flow flow = FlowKt.onEach(client.getRelayService().observeWebSocketEvent(), new ConnectionStateLambda(client, null));
                // The flow is shared in Scopes.scope, starts upstream on the first subscriber and
                // replays 1 value, so a late collector gets the latest mapped event.
                return FlowKt.shareIn(new MappedFlow(flow, client, 1), Scopes.scope, SharingStarted.Companion.getLazily(), 1);
            default:
                RelayClient subscriptionClient = this.owner;
                Flow<RelayDTO.Subscription.Request> subscriptionRequestFlow = subscriptionClient.getRelayService().observeSubscriptionRequest();
                // Unlike kind 0, this flow is not shared, so each collector starts its own
                // upstream collection and runs ConnectionEventHandler on every request it
                // receives.
                return FlowKt.onEach(new WrappedFlow(subscriptionRequestFlow, 15), new ConnectionEventHandler(subscriptionClient, null));
        }
    }
}
