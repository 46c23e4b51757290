/*
 * Forwards each RetryState it receives to the owning client's handleTries, together with the scope
 * and retry action captured when the callback was built. create makes a copy that keeps those
 * three captured values and binds the new state. invoke then runs that copy at once, and the copy
 * never suspends.
 */
package relay.connection;

import com.valtatix.android.relay.RelayClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HandleTriesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The same retry action is passed on to every copy made by create, so each state is handled
     * with the action given at construction.
     */
    public final Function1 retryAction;
    public final CoroutineScope scope;
    public final RelayClient owner;
    public Object result;

    public HandleTriesLambda(RelayClient relayClient, CoroutineScope coroutineScope, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.owner = relayClient;
        this.scope = coroutineScope;
        this.retryAction = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HandleTriesLambda handleTriesLambda = new HandleTriesLambda(this.owner, this.scope, this.retryAction, continuation);
        // Binds the incoming state. invokeSuspend casts result back to RetryState, so a value of
        // another type fails there.
        handleTriesLambda.result = obj;
        return handleTriesLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HandleTriesLambda handleTriesLambda = (HandleTriesLambda) create((RetryState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body completes without suspending, so Unit is returned without checking its result.
        handleTriesLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RetryState retryState = (RetryState) this.result;
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = this.scope;
        RelayClient client = this.owner;
        Function1 function1 = this.retryAction;
        // All of the retry handling happens in the client; this callback only supplies the
        // captured scope, the current state and the action.
        RelayClient._access$handleTries(client, coroutineScope, retryState, function1);
        return Unit.INSTANCE;
    }
}
