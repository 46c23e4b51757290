/*
 * Wraps a RelayClient as a no-argument function. invoke() returns the result of one of four static
 * RelayClient providers: indexes 0 to 2 are matched explicitly, and any other value goes to
 * provideRelayService.
 */
package com.valtatix.android.relay;

import kotlin.jvm.functions.Function0;

public final class RelayClientSupplier implements Function0<Object> {
    // Selects which call invoke() makes.
    public final int switch_field;
    public final RelayClient client;

    public RelayClientSupplier(RelayClient client, int i) {
        switch_field = i;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        switch (switch_field) {
            case 0:
                return RelayClient.provideRelayValue(client);
            case 1:
                return RelayClient.provideRelayInstance(client);
            case 2:
                return RelayClient.provideRelayComponent(client);
            // Out-of-range indexes, including negatives, fall here rather than failing.
            default:
                return RelayClient.provideRelayService(client);
        }
    }
}
