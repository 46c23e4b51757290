/*
 * Pairs a five-argument row mapper with a VerifyContextQueries instance. On invoke(), it reads a
 * SQLDelight cursor through readVerifyContext (index 0) or readVerifyContextRow (any other index).
 */
package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

public final class VerifyContextTransactionHandler implements Function1 {
    // Selects which call invoke() makes.
    public final int switch_field;
    /**
     * This class never calls the mapper; it only forwards it with the cursor.
     */
    public final Function5 mapper;
    public final VerifyContextQueries queries;

    public VerifyContextTransactionHandler(Function5 mapper, VerifyContextQueries queries, int i) {
        switch_field = i;
        this.mapper = mapper;
        this.queries = queries;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            case 0:
                {
                    VerifyContextQueries queries = this.queries;
                    app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) o;
                    return VerifyContextQueries.readVerifyContext(mapper, queries, cursor);
                }
            // Both branches cast the argument to SqlCursor, so a null cursor passes the cast and
            // reaches the reader unchanged.
            default:
                {
                    VerifyContextQueries queries = this.queries;
                    app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) o;
                    return VerifyContextQueries.readVerifyContextRow(mapper, queries, cursor);
                }
        }
    }
}
