/*
 * Pairs a twelve-argument row mapper with a PairingQueries instance so that a SQLDelight cursor
 * can be read by one of three static readers. The mapper's shape matches PairingInsertMapper, so
 * that class fits here. Index 0, index 1 and any other value pick readPairing, readPairingRow and
 * readPairingEntry respectively.
 */
package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function1;

public final class PairingTransactionHandler implements Function1 {
    // Selects which call invoke() makes.
    public final int switch_field;
    /**
     * This class never invokes the mapper; it is forwarded unchanged to the chosen reader.
     */
    public final kotlin.jvm.functions.Function12 mapper;
    public final PairingQueries queries;

    public PairingTransactionHandler(kotlin.jvm.functions.Function12 mapper, PairingQueries queries, int i) {
        switch_field = i;
        this.mapper = mapper;
        this.queries = queries;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            case 0:
                {
                    PairingQueries queries = this.queries;
                    // A non-cursor argument throws ClassCastException before any reader runs.
                    app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) o;
                    return PairingQueries.readPairing(mapper, queries, cursor);
                }
            case 1:
                {
                    PairingQueries queries = this.queries;
                    app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) o;
                    return PairingQueries.readPairingRow(mapper, queries, cursor);
                }
            // Indexes 2 and above, and negatives, read through readPairingEntry.
            default:
                {
                    PairingQueries queries = this.queries;
                    app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) o;
                    return PairingQueries.readPairingEntry(mapper, queries, cursor);
                }
        }
    }
}
