package com.valtatix.android.sdk.storage.data.dao;

import java.util.List;

/**
 * Adapts the eleven-column row callback to mapEvent. The columns arrive untyped and are cast
 * here, so a column type change needs a matching cast change.
 */
public final class EventInsertMapper implements kotlin.jvm.functions.Function11 {
    @Override
    public final Object invoke(Object column1, Object column2, Object column3, Object column4, Object column5, Object column6,
            Object column7, Object column8, Object column9, Object column10, Object column11) {
        return EventQueries.mapEvent((Long) column1, (String) column2, (Long) column3, (String) column4, (String) column5, (String) column6, (List) column7,
                (Long) column8, (String) column9, (String) column10, (String) column11);
    }
}
