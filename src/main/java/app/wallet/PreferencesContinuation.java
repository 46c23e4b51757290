/*
 * Continuation frame for PostParser.loadPrefs. invokeSuspend stores the resume value, sets the
 * sign bit of label, and calls loadPrefs again through store, with null for its first two
 * arguments and this frame as the continuation. For example, a label of 1 becomes 0x80000001.
 */
package app.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;

public final class PreferencesContinuation extends ContinuationImpl {
    public Context context;
    public int label;
    public SharedPreferences prefs;
    public final PostParser store;
    public Object result;

    public PreferencesContinuation(PostParser postParser, ContinuationImpl continuation) {
        super(continuation);
        this.store = postParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.loadPrefs(null, null, this);
    }
}
