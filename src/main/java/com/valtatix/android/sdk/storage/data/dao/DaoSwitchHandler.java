/*
 * Holds one captured object and applies it to the SQLDelight statement or cursor passed to
 * invoke(). Indexes 0 to 10 treat it as a query object and bind that query's parameters into a
 * prepared statement. Index 11 binds a collection. Indexes 12, 13 and the default treat it as a
 * row mapper taking one, three or two arguments and read a cursor row. The captured object must
 * match its index; this is checked only by the casts at call time.
 */
package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.Collection;

public final class DaoSwitchHandler implements Function1 {
    // Selects which call invoke() makes.
    public final int switch_field;
    /**
     * Its type follows from switch_field: a query instance, a Collection, or a Function1,
     * Function3 or Function2 mapper.
     */
    public final Object target;

    public DaoSwitchHandler(int i, Object o) {
        switch_field = i;
        target = o;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            case 0:
                // Binding cases pass the query object itself, so its captured parameters, not
                // anything in the argument, supply the bound values.
                return EventQueries.GetAllEventsWithLimitAndOffsetQuery.bindParameters(
                        (EventQueries.GetAllEventsWithLimitAndOffsetQuery) target, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 1:
                return IdentitiesQueries.GetAccountIdByIdentityQuery.bindParameters(
                        (IdentitiesQueries.GetAccountIdByIdentityQuery) target, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 2:
                return IdentitiesQueries.GetCacaoPayloadByIdentityQuery.bindParameters(
                        (IdentitiesQueries.GetCacaoPayloadByIdentityQuery) target, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 3:
                return JsonRpcHistoryQueries.DoesJsonRpcNotExistQuery.bindParameters(
                        (JsonRpcHistoryQueries.DoesJsonRpcNotExistQuery) target, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 4:
                return JsonRpcHistoryQueries.GetJsonRpcHistoryRecordQuery.bindParameters(
                        (JsonRpcHistoryQueries.GetJsonRpcHistoryRecordQuery) target, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 5:
                return JsonRpcHistoryQueries.GetJsonRpcRecordsByTopicQuery.bindParameters(
                        (JsonRpcHistoryQueries.GetJsonRpcRecordsByTopicQuery) target, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 6:
                return PairingQueries.GetPairingByTopicQuery.bindParameters((PairingQueries.GetPairingByTopicQuery) target,
                        (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 7:
                return PairingQueries.HasTopicQuery.bindParameters((PairingQueries.HasTopicQuery) target, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 8:
                return PushMessageQueries.DoesMessagesExistsByRequestIdQuery.bindParameters(
                        (PushMessageQueries.DoesMessagesExistsByRequestIdQuery) target, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 9:
                return PushMessageQueries.GetPushMessageByIdQuery.bindParameters(
                        (PushMessageQueries.GetPushMessageByIdQuery) target, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 10:
                return VerifyContextQueries.GetVerifyContextByIdQuery.bindParameters(
                        (VerifyContextQueries.GetVerifyContextByIdQuery) target, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 11:
                // The collection is passed through as it is; how an empty or null collection is
                // bound is left to bindEventCollection.
                return EventQueries.bindEventCollection((Collection) target, (app.cash.sqldelight.db.SqlPreparedStatement) o);
            case 12:
                // From here on the argument is a cursor, not a prepared statement, so a statement
                // passed to these indexes throws ClassCastException.
                return IdentitiesQueries.readIdentity((Function1) target, (app.cash.sqldelight.db.SqlCursor) o);
            case 13:
                return PushMessageQueries.readPushMessage((Function3) target, (app.cash.sqldelight.db.SqlCursor) o);
            default:
                // Any index of 14 or above, or a negative one, reads a verify public key row with
                // a two-argument mapper.
                return VerifyPublicKeyQueries.readVerifyPublicKey((kotlin.jvm.functions.Function2) target, (app.cash.sqldelight.db.SqlCursor) o);
        }
    }
}
