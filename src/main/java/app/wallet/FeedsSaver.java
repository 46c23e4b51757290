/*
 * Adds or removes this item's id in a set of feed ids and writes the result to state as the
 * "feeds" field for the stored kind.
 */
package app.wallet;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedsSaver implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public final Set ids;

    public final JSONObject json;

    public final a0.b0_2 state;

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        JSONObject jSONObject = this.json;
        Set set = this.ids;
        // true adds the id read from json under "id" and false removes it. SetsKt.plus and minus
        // build a new set, so the set in ids stays as it was. Adding an id already present, or
        // removing one that is absent, leaves the contents unchanged.
        List list = kotlin.collections.CollectionsKt.toList(booleanValue ? kotlin.collections.SetsKt.plus(set, JsonUtils2.getString(jSONObject, "id", ""))
                : kotlin.collections.SetsKt.minus(set, JsonUtils2.getString(jSONObject, "id", "")));
        // The list is wrapped in a JSONArray before SignalComposablesKt.setJsonField stores it.
        JSONArray jSONArray = new JSONArray(list);
        SignalComposablesKt.setJsonField(this.state, this.kind, "feeds", jSONArray);
        return kotlin.Unit.INSTANCE;
    }

    public FeedsSaver(int i2, Set set, JSONObject jSONObject, a0.b0_2 state) {
        this.kind = i2;
        this.ids = set;
        this.json = jSONObject;
        this.state = state;
    }
}
