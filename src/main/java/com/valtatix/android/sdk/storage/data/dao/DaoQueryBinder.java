/*
 * Carries two captured objects into a one-argument callback that receives a SQLDelight prepared
 * statement or cursor. The index decides how first and second are cast. Indexes 0 and 1 treat them
 * as a query object and its owning queries and bind parameters. Indexes 2 and 3 treat them as a
 * row mapper and its queries and read a row. Index 4 and the default treat them as two plain
 * values to bind.
 */
package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function7;

public final class DaoQueryBinder implements Function1 {
    // Selects which call invoke() makes.
    public final int switch_field;
    /**
     * Typed only as Object, and its real type depends on switch_field, so a mismatched pair given
     * to the constructor fails only when invoke() runs.
     */
    public final Object first;
    /**
     * Paired with first; the expected type is a MetaDataQueries in cases 0 to 3 and a String in
     * cases 4 and default.
     */
    public final Object second;

    public DaoQueryBinder(int i, Object first, Object second) {
        switch_field = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            case 0:
                return MetaDataQueries.GetIdByTopicAndTypeQuery.bindParameters(
                        (MetaDataQueries.GetIdByTopicAndTypeQuery) first, (MetaDataQueries) second, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 1:
                return MetaDataQueries.GetMetadataByTopicAndTypeQuery.bindParameters(
                        (MetaDataQueries.GetMetadataByTopicAndTypeQuery) first, (MetaDataQueries) second, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 2:
                // The mapper here must be an eleven-argument function, the same shape
                // EventInsertMapper implements.
                return EventQueries.readEvent((kotlin.jvm.functions.Function11) first, (EventQueries) second, (app.cash.sqldelight.db.SqlCursor) o);
            case 3:
                return MetaDataQueries.readMetaData((Function7) first, (MetaDataQueries) second, (app.cash.sqldelight.db.SqlCursor) o);
            case 4:
                return MetaDataQueries.bindMetaDataStrings((String) first, (String) second, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            default:
                // Any index other than 0 to 4 binds a Boolean and a String; a null Boolean passes
                // the cast.
                return PairingQueries.bindPairingFlag((Boolean) first, (String) second, (app.cash.sqldelight.db.SqlPreparedStatement) o);
        }
    }
}
