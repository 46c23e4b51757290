/*
 * Adapts a twelve-column pairing row to one of three static PairingQueries builders, selected by
 * the fixed index. Every builder receives the same casts in the same order: String, Long, four
 * Strings, Boolean, three Strings, List, String.
 */
package com.valtatix.android.sdk.storage.data.dao;

import java.util.List;

public final class PairingInsertMapper implements kotlin.jvm.functions.Function12 {
    // Selects which call invoke() makes.
    public final int switch_field;

    public PairingInsertMapper(int i) {
        switch_field = i;
    }

    @Override
    public final Object invoke(Object column1, Object column2, Object column3, Object column4, Object column5,
            Object column6, Object column7, Object column8, Object column9, Object column10, Object column11,
            Object column12) {
        // Nothing is cast before the switch, so each branch repeats all twelve casts, and a bad
        // column fails with the same ClassCastException in every branch.
        switch (switch_field) {
            case 0:
                return PairingQueries.mapPairing((String) column1, (Long) column2, (String) column3, (String) column4,
                        (String) column5, (String) column6, (Boolean) column7, (String) column8, (String) column9,
                        (String) column10, (List) column11, (String) column12);
            case 1:
                return PairingQueries.toPairing((String) column1, (Long) column2, (String) column3, (String) column4,
                        (String) column5, (String) column6, (Boolean) column7, (String) column8, (String) column9,
                        (String) column10, (List) column11, (String) column12);
            // Indexes 2 and above, or negatives, use buildPairing.
            default:
                return PairingQueries.buildPairing((String) column1, (Long) column2, (String) column3, (String) column4,
                        (String) column5, (String) column6, (Boolean) column7, (String) column8, (String) column9,
                        (String) column10, (List) column11, (String) column12);
        }
    }
}
