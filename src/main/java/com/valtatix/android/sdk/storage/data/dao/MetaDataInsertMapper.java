/*
 * Adapts seven untyped metadata columns to mapMetaData, casting each column to String, List or
 * Boolean in the order mapMetaData takes them.
 */
package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function7;

import java.util.List;

public final class MetaDataInsertMapper implements Function7 {
    @Override
    public final Object invoke(Object column1, Object column2, Object column3, Object column4, Object column5,
            Object column6, Object column7) {
        // A column of the wrong type throws ClassCastException here; null columns pass the casts
        // unchanged.
        return MetaDataQueries.mapMetaData((String) column1, (String) column2, (String) column3, (List) column4,
                (String) column5, (String) column6, (Boolean) column7);
    }
}
