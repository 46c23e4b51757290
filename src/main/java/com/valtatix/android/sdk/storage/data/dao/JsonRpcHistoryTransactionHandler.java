/*
 * Pairs a six-argument row mapper with a JsonRpcHistoryQueries instance so that a SQLDelight
 * cursor can be read through one of four static readers. Each case casts the argument to SqlCursor
 * and passes the mapper, the queries and the cursor through unchanged; the index only picks which
 * reader runs. Because the mapper is typed as Function6, a JsonRpcHistoryInsertHandler fits as the
 * mapper.
 */
package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function6;

public final class JsonRpcHistoryTransactionHandler implements Function1 {
    // Selects which call invoke() makes.
    public final int switch_field;
    /**
     * This class never invokes the mapper; it only passes it on to the chosen reader.
     */
    public final Function6 mapper;
    public final JsonRpcHistoryQueries queries;

    public JsonRpcHistoryTransactionHandler(Function6 mapper, JsonRpcHistoryQueries queries, int i) {
        switch_field = i;
        this.mapper = mapper;
        this.queries = queries;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            case 0:
                {
                    JsonRpcHistoryQueries queries = this.queries;
                    // A non-cursor argument throws ClassCastException here, before any reader
                    // runs.
                    app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) o;
                    return JsonRpcHistoryQueries.readHistoryRecord(mapper, queries, cursor);
                }
            case 1:
                {
                    JsonRpcHistoryQueries queries = this.queries;
                    app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) o;
                    return JsonRpcHistoryQueries.readHistoryRow(mapper, queries, cursor);
                }
            case 2:
                {
                    JsonRpcHistoryQueries queries = this.queries;
                    app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) o;
                    return JsonRpcHistoryQueries.readHistoryEntry(mapper, queries, cursor);
                }
            // Indexes 3 and above, or negatives, use readHistoryItem.
            default:
                {
                    JsonRpcHistoryQueries queries = this.queries;
                    app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) o;
                    return JsonRpcHistoryQueries.readHistoryItem(mapper, queries, cursor);
                }
        }
    }
}
