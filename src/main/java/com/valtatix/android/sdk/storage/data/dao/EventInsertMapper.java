package com.valtatix.android.sdk.storage.data.dao;

import java.util.List;

/**
 * Adapts the eleven-column row callback to mapEvent. Columns 6 to 11 arrive untyped and are cast
 * here, so a column type change needs a matching cast change.
 */
public final class EventInsertMapper implements S9.c_2 {
    @Override
    public final Object a(Long column1, String column2, Long column3, String column4, String column5, Object column6,
            Object column7, Object column8, Object column9, Object column10, Object column11) {
        return EventQueries.mapEvent(column1, column2, column3, column4, column5, (String) column6, (List) column7,
                (Long) column8, (String) column9, (String) column10, (String) column11);
    }
}
