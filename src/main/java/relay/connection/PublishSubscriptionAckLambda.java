/*
 * Coroutine body that takes a CoroutineScope as its first argument and asks the owning client to
 * publish an acknowledgement for one subscription event. The event and client are fixed when the
 * body is built. create ignores the scope it is given and makes a new instance with the same
 * event, so every run acknowledges the same id.
 */
package relay.connection;

import com.valtatix.android.relay.RelayClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import relay.model.SubscriptionEventDto;

public final class PublishSubscriptionAckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubscriptionEventDto acknowledgement;
    public final RelayClient owner;

    public PublishSubscriptionAckLambda(RelayClient relayClient, SubscriptionEventDto subscriptionEventDto, Continuation continuation) {
        super(2, continuation);
        this.owner = relayClient;
        this.acknowledgement = subscriptionEventDto;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is discarded because the body never uses it.
        return new PublishSubscriptionAckLambda(this.owner, this.acknowledgement, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PublishSubscriptionAckLambda publishSubscriptionAckLambda = (PublishSubscriptionAckLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        publishSubscriptionAckLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The id is read when the body runs, not when it is built, so it reflects the event's
        // field at that moment.
        long id = this.acknowledgement.id;
        // Publishing is done by the client; this body only supplies the event's id and finishes
        // without suspending.
        RelayClient._access$publishSubscriptionAcknowledgement(this.owner, id);
        return Unit.INSTANCE;
    }
}
