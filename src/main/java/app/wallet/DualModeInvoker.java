/*
 * Two-argument callback taking a Composer and an Integer that forwards stored arguments to one of
 * two show functions. Each constructor fixes mode, so first, second and action hold different
 * types per mode, and invoke casts them back to match. Mode 0 calls JsonUtils.show with a list,
 * flag, one-argument function, label and bits. Any other mode calls JsonUtils2.show with an
 * OrderFactory, flag and two providers.
 */
package app.wallet;

import java.util.List;

public final class DualModeInvoker implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final boolean flag;
    /**
     * Holds the List in mode 0 and the OrderFactory in mode 1.
     */
    public final Object first;
    /**
     * Holds the String label in mode 0 and the second Function0 in mode 1.
     */
    public final Object second;
    public final kotlin.Function action;
    public final int bits;

    public DualModeInvoker(List list, boolean flag, kotlin.jvm.functions.Function1 oneArgFunction, String label, int bits, int flags) {
        this.mode = 0;
        this.first = list;
        this.flag = flag;
        this.action = oneArgFunction;
        this.second = label;
        this.bits = bits;
    }

    public DualModeInvoker(OrderFactory orderFactory, boolean flag, kotlin.jvm.functions.Function0 provider, kotlin.jvm.functions.Function0 secondProvider, int bits) {
        this.mode = 1;
        this.first = orderFactory;
        this.flag = flag;
        this.action = provider;
        this.second = secondProvider;
        this.bits = bits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                runtime.Composer composerImpl = (runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Mode 0 passes a fixed argument to FlagUtils.update; bits is forwarded to show on
                // its own.
                int s = runtime.FlagUtils.update(385);
                String str = (String) this.second;
                kotlin.jvm.functions.Function1 oneArgFunction = (kotlin.jvm.functions.Function1) this.action;
                JsonUtils.show((List) this.first, this.flag, oneArgFunction, str, this.bits, composerImpl, s);
                break;
            default:
                runtime.Composer composerImpl2 = (runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Mode 1 sets the low bit of bits before passing it, so 6 becomes 7.
                int s2 = runtime.FlagUtils.update(this.bits | 1);
                JsonUtils2.show((OrderFactory) this.first, this.flag, (kotlin.jvm.functions.Function0) this.action, (kotlin.jvm.functions.Function0) this.second, composerImpl2, s2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
