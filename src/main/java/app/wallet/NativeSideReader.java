/*
 * Reads the nativeSide key of an order's JSON payload. Mode 0 yields whether the key exists, and
 * any other mode yields its string value with "buy" as the default. Either result is passed
 * through a0.y_2.l.
 */
package app.wallet;

public final class NativeSideReader implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final OrderFactory json;

    /**
     * The factory comes first and the mode second, the reverse of field order.
     */
    public NativeSideReader(OrderFactory orderFactory, int n) {
        this.mode = n;
        this.json = orderFactory;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                return a0.y_2.l(JsonUtils2.getStringOrDefault(this.json.payload, "nativeSide", "buy"));
            }
            case 0: {
                return a0.y_2.l(this.json.payload.has("nativeSide"));
            }
        }
    }
}
