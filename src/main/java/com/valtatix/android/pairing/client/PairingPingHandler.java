/*
 * Binds a PairingPing listener into a one-argument function so that a ping outcome reaches
 * PairingProtocol. Index 0 treats the argument as a String success value, and any other index
 * treats it as a Throwable error.
 */
package com.valtatix.android.pairing.client;

import kotlin.jvm.functions.Function1;

import com.valtatix.android.Core;

public final class PairingPingHandler implements Function1<Object, Object> {
    // Selects which call invoke() makes.
    public final int switch_field;
    public final Core.Listeners.PairingPing ping;

    public PairingPingHandler(Core.Listeners.PairingPing ping, int i) {
        switch_field = i;
        this.ping = ping;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            case 0:
                // A null argument passes the String cast and is forwarded unchanged to
                // onPingSuccess.
                return PairingProtocol.onPingSuccess(ping, (String) o);
            default:
                return PairingProtocol.onPingError(ping, (Throwable) o);
        }
    }
}
