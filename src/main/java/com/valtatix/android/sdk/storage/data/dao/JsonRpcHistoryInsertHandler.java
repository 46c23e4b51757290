/*
 * Adapts a six-column JSON-RPC history row into one of four static JsonRpcHistoryQueries builders,
 * chosen by the fixed index. Every builder receives the same columns in the same order: a Long,
 * four Strings and a TransportType.
 */
package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function6;

import com.valtatix.android.internal.common.model.TransportType;

public final class JsonRpcHistoryInsertHandler implements Function6 {
    // Selects which call invoke() makes.
    public final int switch_field;

    public JsonRpcHistoryInsertHandler(int i) {
        switch_field = i;
    }

    @Override
    public final Object invoke(Object column1, Object column2, Object column3, Object column4, Object column5,
            Object column6) {
        // The first column is cast once, before the switch, so a non-Long first column throws
        // ClassCastException whatever the index.
        int switch_field = this.switch_field;
        // A null first column passes this cast and is forwarded as null.
        Long longColumn = (Long) column1;
        switch (switch_field) {
            case 0:
                return JsonRpcHistoryQueries.mapHistoryRecord(longColumn, (String) column2, (String) column3,
                        (String) column4, (String) column5, (TransportType) column6);
            case 1:
                return JsonRpcHistoryQueries.toHistoryRecord(longColumn, (String) column2, (String) column3,
                        (String) column4, (String) column5, (TransportType) column6);
            case 2:
                return JsonRpcHistoryQueries.createHistoryRecord(longColumn, (String) column2, (String) column3,
                        (String) column4, (String) column5, (TransportType) column6);
            // Indexes 3 and above, and negatives, use buildHistoryRecord.
            default:
                return JsonRpcHistoryQueries.buildHistoryRecord(longColumn, (String) column2, (String) column3,
                        (String) column4, (String) column5, (TransportType) column6);
        }
    }
}
