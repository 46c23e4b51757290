/*
 * A suspend lambda that takes one SubscriptionEventDto and launches a separate coroutine in the
 * owning RelayClient's scope to publish that event's acknowledgement. It does not wait for the
 * publish, so the flow moves on to the next event at once.
 */
package relay.connection;

import com.valtatix.android.relay.RelayClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import relay.model.SubscriptionEventDto;

/**
 * The onEach step of the subscription request flow: for each incoming subscription event it
 * launches, in the client's scope, the publishing of that event's acknowledgement.
 */
public final class ConnectionEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelayClient owner;
    public Object result;

    public ConnectionEventHandler(RelayClient relayClient, Continuation continuation) {
        super(2, continuation);
        this.owner = relayClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConnectionEventHandler connectionEventHandler = new ConnectionEventHandler(this.owner, continuation);
        // Keeps the event in result so invokeSuspend can read it; invoke passes the event here
        // with its continuation.
        connectionEventHandler.result = obj;
        return connectionEventHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectionEventHandler connectionEventHandler = (ConnectionEventHandler) create((SubscriptionEventDto) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once on the new instance; the body never suspends, so Unit is the whole
        // outcome.
        connectionEventHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SubscriptionEventDto event = (SubscriptionEventDto) this.result;
        // Rethrows when the resume value is a failure, before any launch happens.
        kotlin.ResultKt.throwOnFailure(obj);
        BuildersKt.launch(this.owner.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublishSubscriptionAckLambda(this.owner, event, null));
        return Unit.INSTANCE;
    }
}
