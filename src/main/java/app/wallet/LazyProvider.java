/*
 * A no-argument provider whose kind, fixed at construction, selects which branch invoke runs;
 * nothing is cached here, so each call runs its branch again, and kinds outside 0 to 9 fall to the
 * default branch.
 */
package app.wallet;

import java.lang.annotation.Annotation;

public final class LazyProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public LazyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return a0.y_2.l(null);
            case 1:
                {
                    // Kinds 1 and 2 read a static field and then return null, so callers always
                    // get null for them.
                    a0.Y0_2 value = l0.e_2.a;
                    return null;
                }
            case 2:
                {
                    a0.C_2 value = n3.a_2.a;
                    return null;
                }
            case 3:
                {
                    o8.c_2 generatedSerializer = o8.c_2.a;
                    // The one-element annotation array is attached to the descriptor after
                    // construction, through its c field.
                    Annotation[] annotations = {new o8.b_2(0)};
                    zb.A_2 descriptor = new zb.A_2("io.privy.analytics.AnalyticsResource", generatedSerializer);
                    descriptor.c = kotlin.collections.ArraysKt.asList(annotations);
                    return descriptor;
                }
            case 4:
                // The two serial names pair by position with the entries of q8.h_2.values(), so
                // that enum's order must match them; both annotation slots are null.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("io.privy.appconfig.EmbeddedWalletMode", q8.h_2.values(), new String[]{"legacy-embedded-wallets-only", "user-controlled-server-wallets-only"}, new Annotation[][]{null, null});
            case 5:
                {
                    IndexedFactory factory = new IndexedFactory(22);
                    k0.s_2 state = new k0.s_2(factory);
                    state.e();
                    return state;
                }
            case 6:
                // Kind 6 never returns: invoking it always throws with this message.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 7:
                {
                    a0.C_2 value = androidx.compose.foundation.d_2.a;
                    return u.K_2.a;
                }
            case 8:
                return new u.r0_2();
            case 9:
                return new u.A0_2(0);
            default:
                // Kinds of 10 and above, and any negative kind, reach this branch.
                return U9.a_2.a(new IndexedFactory(28));
        }
    }
}
