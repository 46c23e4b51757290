/*
 * Logs each subscribe acknowledgement with the label "SubscribeResult 1:" when the owning client
 * has logging enabled. invoke casts the first argument to an Acknowledgement, create binds it into
 * a fresh instance, and invokeSuspend reads it back and writes it out. It never suspends.
 */
package relay.connection;

import com.valtatix.android.relay.RelayClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.valtatix.foundation.network.model.RelayDTO;

public final class LogSubscribeResultOneLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelayClient owner;
    public Object result;

    public LogSubscribeResultOneLambda(RelayClient relayClient, Continuation continuation) {
        super(2, continuation);
        this.owner = relayClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LogSubscribeResultOneLambda logSubscribeResultOneLambda = new LogSubscribeResultOneLambda(this.owner, continuation);
        logSubscribeResultOneLambda.result = obj;
        return logSubscribeResultOneLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not an Acknowledgement fails this cast before anything is
        // logged.
        LogSubscribeResultOneLambda logSubscribeResultOneLambda = (LogSubscribeResultOneLambda) create((RelayDTO.Subscribe.Result.Acknowledgement) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        logSubscribeResultOneLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Reads the acknowledgement bound by create, not the resume argument, which only carries
        // Unit or a failure.
        RelayDTO.Subscribe.Result.Acknowledgement subscribeResult = (RelayDTO.Subscribe.Result.Acknowledgement) this.result;
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RelayClient client = this.owner;
        // Logging is checked on every call, so turning it on or off on the client affects later
        // acknowledgements without rebuilding this callback.
        if (client.isLoggingEnabled()) {
            client.getLogger().log("SubscribeResult 1: " + subscribeResult);
        }
        return Unit.INSTANCE;
    }
}
