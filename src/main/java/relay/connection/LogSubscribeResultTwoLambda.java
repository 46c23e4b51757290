/*
 * The callback receives one JsonRpcError subscribe result per call. invoke casts it, create binds
 * it through the result field into a new instance sharing the same owner, and invokeSuspend reads
 * it back. Because the client is shared and the flag is checked per call, changing the client's
 * logging setting affects only errors that arrive afterwards.
 */
package relay.connection;

import com.valtatix.android.relay.RelayClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.valtatix.foundation.network.model.RelayDTO;

/**
 * Logs each subscribe error under the label SubscribeResult 2 while logging is enabled; it never
 * suspends and finishes immediately.
 */
public final class LogSubscribeResultTwoLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelayClient owner;
    public Object result;

    public LogSubscribeResultTwoLambda(RelayClient relayClient, Continuation continuation) {
        super(2, continuation);
        this.owner = relayClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LogSubscribeResultTwoLambda logSubscribeResultTwoLambda = new LogSubscribeResultTwoLambda(this.owner, continuation);
        logSubscribeResultTwoLambda.result = obj;
        return logSubscribeResultTwoLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any other first-argument type fails this cast with a ClassCastException before the body
        // runs.
        LogSubscribeResultTwoLambda logSubscribeResultTwoLambda = (LogSubscribeResultTwoLambda) create((RelayDTO.Subscribe.Result.JsonRpcError) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        logSubscribeResultTwoLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RelayDTO.Subscribe.Result.JsonRpcError eventVariantA = (RelayDTO.Subscribe.Result.JsonRpcError) this.result;
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure, so nothing is logged in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        RelayClient client = this.owner;
        if (client.isLoggingEnabled()) {
            // String concatenation uses the error object's toString, so what appears in the log
            // depends on that class.
            client.getLogger().log("SubscribeResult 2: " + eventVariantA);
        }
        return Unit.INSTANCE;
    }
}
