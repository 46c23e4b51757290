/*
 * Binds a PairingEngine into a one-argument callback. The fixed index decides how the argument is
 * used: as a Throwable for onPairingError (0), as a Throwable for onPairingFailure (1), or as a
 * Pairing for onPairing (any other index).
 */
package com.valtatix.android.pairing.engine.domain;

import kotlin.jvm.functions.Function1;

import com.valtatix.android.internal.common.model.Pairing;

public final class PairingEngineHandler implements Function1<Object, Object> {
    // Selects which call invoke() makes.
    public final int switch_field;
    public final PairingEngine engine;

    public PairingEngineHandler(PairingEngine engine, int i) {
        switch_field = i;
        this.engine = engine;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            case 0:
                return PairingEngine.onPairingError(engine, (Throwable) o);
            case 1:
                return PairingEngine.onPairingFailure(engine, (Throwable) o);
            // Cases 0 and 1 both cast to Throwable, so passing a Pairing to an instance built with
            // index 0 or 1 throws ClassCastException.
            default:
                return PairingEngine.onPairing(engine, (Pairing) o);
        }
    }
}
