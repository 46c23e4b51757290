/*
 * Wraps a PairingProtocol as a no-argument function. invoke() returns one of three static
 * PairingProtocol providers, selected by the index captured at construction: 0 and 1 pick the
 * first two, and any other value picks the third.
 */
package com.valtatix.android.pairing.client;

import kotlin.jvm.functions.Function0;

public final class PairingProtocolSupplier implements Function0<Object> {
    // Selects which call invoke() makes.
    public final int switch_field;
    public final PairingProtocol protocol;

    public PairingProtocolSupplier(PairingProtocol protocol, int i) {
        switch_field = i;
        this.protocol = protocol;
    }

    @Override
    public final Object invoke() {
        switch (switch_field) {
            case 0:
                return PairingProtocol.providePairingValue(protocol);
            case 1:
                return PairingProtocol.providePairingInstance(protocol);
            // Indexes 2 and above, and negatives, all land here.
            default:
                return PairingProtocol.providePairingComponent(protocol);
        }
    }
}
