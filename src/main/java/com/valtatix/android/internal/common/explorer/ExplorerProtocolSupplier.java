/*
 * Wraps an ExplorerProtocol as a no-argument Kotlin function. invoke() returns the result of one
 * of two static ExplorerProtocol providers, chosen by the index fixed at construction.
 */
package com.valtatix.android.internal.common.explorer;

import kotlin.jvm.functions.Function0;

public final class ExplorerProtocolSupplier implements Function0 {
    // Selects which call invoke() makes.
    public final int switch_field;
    public final ExplorerProtocol protocol;

    public ExplorerProtocolSupplier(ExplorerProtocol protocol, int i) {
        switch_field = i;
        this.protocol = protocol;
    }

    @Override
    public final Object invoke() {
        switch (switch_field) {
            case 0:
                return ExplorerProtocol.provideExplorerValue(protocol);
            // Any index other than 0, including negatives, falls through to
            // provideExplorerInstance.
            default:
                return ExplorerProtocol.provideExplorerInstance(protocol);
        }
    }
}
