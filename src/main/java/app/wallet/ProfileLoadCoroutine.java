/*
 * Coroutine body that invokes onMeAction when four conditions all hold: token is null, the boot
 * object in profileState carries a "me" JSON object, connecting is false, and path is non-empty.
 * It reads the state's value once for boot and again for connecting. It never suspends, so each
 * launch calls the action at most once.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class ProfileLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String token;
    public final String path;
    public final kotlin.jvm.functions.Function0 onMeAction;
    public final androidx.compose.runtime.MutableState profileState;

    public ProfileLoadCoroutine(String token, String path, kotlin.jvm.functions.Function0 provider, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.token = token;
        this.path = path;
        this.onMeAction = provider;
        this.profileState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ProfileLoadCoroutine(token, path, this.onMeAction, this.profileState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProfileLoadCoroutine) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        JSONObject me;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // A non-null token skips every other check, including the state reads.
        if (this.token == null) {
            androidx.compose.runtime.State readableState = this.profileState;
            JSONObject boot = ((AppState) readableState.getValue()).boot;
            // optJSONObject gives null when "me" is absent or not an object, and a null boot also
            // yields null, so either case stops here.
            if (((boot == null || (me = boot.optJSONObject("me")) == null) ? null : me) != null) {
                // path is read only after the earlier checks pass; an empty string has length 0
                // and blocks the action.
                if (!((AppState) readableState.getValue()).connecting && this.path.length() > 0) {
                    this.onMeAction.invoke();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
