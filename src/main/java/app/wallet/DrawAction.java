/*
 * Two-argument callback that draws from the stored JSON. Kind 0 hands json and scale to
 * JsonUtils.drawSpark and any other kind hands them to JsonUtils.drawLine, both with the same
 * value a0.y_2.s(49).
 */
package app.wallet;

import org.json.JSONObject;

public final class DrawAction implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public final JSONObject json;
    public final float scale;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float f2;
        int i2 = this.kind;
        // obj must be an a0.r_2 and obj2 an Integer, or the casts throw ClassCastException.
        a0.r_2 composer = (a0.r_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i2) {
            case 0:
                int updateChangedFlags = a0.y_2.s(49);
                f2 = this.scale;
                JsonUtils.drawSpark(this.json, f2, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = a0.y_2.s(49);
                f2 = this.scale;
                JsonUtils.drawLine(this.json, f2, composer, updateChangedFlags2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * i2 is not stored; only i3 decides which draw call runs.
     */
    public DrawAction(JSONObject jSONObject, float f2, int i2, int i3) {
        this.kind = i3;
        this.json = jSONObject;
        this.scale = f2;
    }
}
