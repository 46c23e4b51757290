package relay.connection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Maps websocket events onto connectionState; event types other than the three checked below leave
 * the state unchanged.
 */
public final class ConnectionStateLambda extends SuspendLambda implements Function2 {
    public final RelayClient owner;
    public Object result;

    public ConnectionStateLambda(RelayClient relayClient, Continuation continuation) {
        super(2, continuation);
        this.owner = relayClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConnectionStateLambda connectionStateLambda = new ConnectionStateLambda(this.owner, continuation);
        connectionStateLambda.result = obj;
        return connectionStateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectionStateLambda connectionStateLambda = (ConnectionStateLambda) create((p7.O_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        connectionStateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p7.O_2 event = (p7.O_2) this.result;
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean opened = event instanceof p7.M_2;
        RelayClient client = this.owner;
        if (opened) {
            client.getConnectionState$foundation().setValue(RelayConnected.INSTANCE);
        } else if ((event instanceof p7.J_2) || (event instanceof p7.L_2)) {
            client.getAckedTopics$foundation().clear();
            // The error is derived from the event itself, so each of the two disconnect types
            // carries its own error value.
            client.getConnectionState$foundation().setValue(new RelayDisconnected(RelayClient._access$getError(client, event)));
        }
        return Unit.INSTANCE;
    }
}
