/*
 * Turns WSSConnectionState events into ConnectionState callbacks, reporting a change in
 * connectivity rather than every event. Each event goes through create, which copies the client
 * and callback into a fresh instance holding that event. invokeSuspend then runs and never
 * suspends. The state shared across events is the SignClient's wssConnected flag: the first event
 * creates it, and later events compare against it and update it before calling back.
 */
package app.dispatch2;

import com.valtatix.android.relay.WSSConnectionState;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WssConnectionStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The event for this run; create sets it, and invokeSuspend casts it to WSSConnectionState.
     */
    public Object wssState;
    public final com.valtatix.sign.client.SignClient signClient;
    public final Function1 callback;

    public WssConnectionStateHandler(com.valtatix.sign.client.SignClient signClient, Function1 callback, Continuation completion) {
        super(2, completion);

        this.signClient = signClient;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object wssState, Continuation completion) {
        WssConnectionStateHandler handler = new WssConnectionStateHandler(this.signClient, this.callback, completion);
        handler.wssState = wssState;
        return handler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a WSSConnectionState and the second a Continuation, or these
        // casts throw ClassCastException.
        return ((WssConnectionStateHandler)this.create((WSSConnectionState) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        WSSConnectionState wssState = (WSSConnectionState) this.wssState;
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the flag is read or changed.
        ResultKt.throwOnFailure(result);
        com.valtatix.sign.client.SignClient client = this.signClient;
        AtomicBoolean connectedFlag = client.wssConnected;
        // A null flag takes the first-event path, which reports the event whatever its kind.
        if (connectedFlag == null) {
            // The new flag starts true only when the first event is Connected, so later
            // transitions are tracked from that state.
            client.wssConnected = new AtomicBoolean(wssState instanceof WSSConnectionState.Connected);
            Function1 callback;
            if (wssState instanceof WSSConnectionState.Disconnected.ConnectionFailed) {
                callback = this.callback;
                callback.invoke(new ConnectionState(false, new FailedConnection(((WSSConnectionState.Disconnected.ConnectionFailed) wssState).getThrowable())));
            } else if (wssState instanceof WSSConnectionState.Disconnected.ConnectionClosed) {
                callback = this.callback;
                String message = ((WSSConnectionState.Disconnected.ConnectionClosed) wssState).getMessage();
                // A closed event without a message is reported with the fixed text "Connection
                // closed".
                if (message == null) {
                    message = "Connection closed";
                }
                callback.invoke(new ConnectionState(false, new ClosedConnection(message)));
            } else {
                // Any other first event, including Connected, is reported with the no-argument
                // ConnectionState.
                this.callback.invoke(new ConnectionState());
            }
        } else if (connectedFlag.get() && (wssState instanceof WSSConnectionState.Disconnected.ConnectionFailed)) {
            AtomicBoolean currentFlag = client.wssConnected;
            if (currentFlag != null) {
                // The flag is cleared before the callback, so anything reading it during the
                // callback already sees the disconnected state.
                currentFlag.set(false);
            }
            this.callback.invoke(new ConnectionState(false, new FailedConnection(((WSSConnectionState.Disconnected.ConnectionFailed) wssState).getThrowable())));
        } else {
            // the flag is read again each time because it may have been replaced meanwhile
            AtomicBoolean currentFlag = client.wssConnected;
            if (currentFlag != null && currentFlag.get() && (wssState instanceof WSSConnectionState.Disconnected.ConnectionClosed)) {
                AtomicBoolean latestFlag = client.wssConnected;
                if (latestFlag != null) {
                    latestFlag.set(false);
                }
                Function1 callback1 = this.callback;
                String message = ((WSSConnectionState.Disconnected.ConnectionClosed) wssState).getMessage();
                if (message == null) {
                    message = "Connection closed";
                }
                callback1.invoke(new ConnectionState(false, new ClosedConnection(message)));
            } else {
                AtomicBoolean latestFlag = client.wssConnected;
                // Connected while already connected, or any event not matched above, ends without
                // a callback.
                if (latestFlag != null && !latestFlag.get() && (wssState instanceof WSSConnectionState.Connected)) {
                    AtomicBoolean updatedFlag = client.wssConnected;
                    if (updatedFlag != null) {
                        updatedFlag.set(true);
                    }
                    this.callback.invoke(new ConnectionState());
                }
            }
        }
        // Always completes at once with Unit and never returns the suspension marker.
        return Unit.INSTANCE;
    }
}
