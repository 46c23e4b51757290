/*
 * Binds one captured String into a SQLDelight prepared statement through a per-table static
 * binder. The index picks identities (0), JSON-RPC history (1), metadata (2), pairing (3) or push
 * messages (any other value).
 */
package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function1;

public final class DaoStringQueryHandler implements Function1 {
    // Selects which call invoke() makes.
    public final int switch_field;
    /**
     * The same value is bound whatever the index; only the target query class changes.
     */
    public final String value;

    public DaoStringQueryHandler(String value, int i) {
        switch_field = i;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            case 0:
                return IdentitiesQueries.bindIdentityArgument(value, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 1:
                return JsonRpcHistoryQueries.bindHistoryArgument(value, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 2:
                return MetaDataQueries.bindMetaDataArgument(value, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 3:
                return PairingQueries.bindPairingArgument(value, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            default:
                // Indexes 4 and above, or negatives, bind into the push message query.
                return PushMessageQueries.bindPushMessageArgument(value, (app.cash.sqldelight.db.SqlPreparedStatement) o);
        }
    }
}
