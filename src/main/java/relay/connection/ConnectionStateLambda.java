/*
 * Maps each WebSocket event to the owning client's connection state: an opened event sets
 * RelayConnected, while a closed or failed event clears the acknowledged topics and sets a
 * RelayDisconnected carrying an error the client derives from that event. Any other event leaves
 * the state alone. create binds the event to a fresh instance, and invoke runs that instance
 * straight away.
 */
package relay.connection;

import com.valtatix.android.relay.RelayClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConnectionStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelayClient owner;
    public Object result;

    public ConnectionStateLambda(RelayClient relayClient, Continuation continuation) {
        super(2, continuation);
        this.owner = relayClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConnectionStateLambda connectionStateLambda = new ConnectionStateLambda(this.owner, continuation);
        // The event is kept in result because invokeSuspend reads it from there, not from its own
        // argument.
        connectionStateLambda.result = obj;
        return connectionStateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectionStateLambda connectionStateLambda = (ConnectionStateLambda) create((com.tinder.scarlet.WebSocket.Event) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so its return value is dropped and Unit is returned
        // directly.
        connectionStateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.tinder.scarlet.WebSocket.Event event = (com.tinder.scarlet.WebSocket.Event) this.result;
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        boolean opened = event instanceof com.tinder.scarlet.WebSocket.Event.OnConnectionOpened;
        RelayClient client = this.owner;
        if (opened) {
            client.getConnectionState$foundation().setValue(RelayConnected.INSTANCE);
        } else if ((event instanceof com.tinder.scarlet.WebSocket.Event.OnConnectionClosed) || (event instanceof com.tinder.scarlet.WebSocket.Event.OnConnectionFailed)) {
            // Clearing happens before the state change, so code reacting to RelayDisconnected sees
            // no topics still marked acknowledged from the dropped connection.
            client.getAckedTopics$foundation().clear();
            client.getConnectionState$foundation().setValue(new RelayDisconnected(RelayClient._access$getError(client, event)));
        }
        return Unit.INSTANCE;
    }
}
