package app.wallet;

import java.util.List;

public final class DualModeInvoker implements functions.BinaryFunction {
    public final int mode;
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final core.Lambda action;
    public final int bits;

    /**
     * The constructor chosen fixes mode 0, and the trailing int parameter is not kept.
     */
    public DualModeInvoker(List list, boolean flag, functions.OneArgFunction oneArgFunction, String label, int bits, int flags) {
        this.mode = 0;
        this.first = list;
        this.flag = flag;
        this.action = oneArgFunction;
        this.second = label;
        this.bits = bits;
    }

    public DualModeInvoker(OrderFactory orderFactory, boolean flag, functions.Provider2 provider, functions.Provider2 secondProvider, int bits) {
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
                // Mode 0 always passes 385 to update, whatever bits holds.
                int s = runtime.FlagUtils.update(385);
                String str = (String) this.second;
                functions.OneArgFunction oneArgFunction = (functions.OneArgFunction) this.action;
                JsonUtils.show((List) this.first, this.flag, oneArgFunction, str, this.bits, composerImpl, s);
                break;
            default:
                runtime.Composer composerImpl2 = (runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The lowest bit is forced on, so bits 6 becomes 7.
                int s2 = runtime.FlagUtils.update(this.bits | 1);
                JsonUtils2.show((OrderFactory) this.first, this.flag, (functions.Provider2) this.action, (functions.Provider2) this.second, composerImpl2, s2);
                break;
        }
        return core.Unit.INSTANCE;
    }
}
