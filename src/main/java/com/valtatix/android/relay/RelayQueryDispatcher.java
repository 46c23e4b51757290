/*
 * Routes a single argument to one of thirty static handlers, spread across the relay connection
 * interface and the storage query classes, chosen by the index fixed at construction. An instance
 * holds no other state, so it serves one handler for its whole life. Each case casts the argument
 * to the type its target expects. The index and the argument type must therefore agree, or
 * invoke() throws ClassCastException.
 */
package com.valtatix.android.relay;



import kotlin.jvm.functions.Function1;

import com.valtatix.android.Core;
import com.valtatix.android.sdk.storage.data.dao.EventQueries;
import com.valtatix.android.sdk.storage.data.dao.IdentitiesQueries;
import com.valtatix.android.sdk.storage.data.dao.JsonRpcHistoryQueries;
import com.valtatix.android.sdk.storage.data.dao.MetaDataQueries;
import com.valtatix.android.sdk.storage.data.dao.PairingQueries;
import com.valtatix.android.sdk.storage.data.dao.PushMessageQueries;
import com.valtatix.android.sdk.storage.data.dao.VerifyContextQueries;
import com.valtatix.android.sdk.storage.data.dao.VerifyPublicKeyQueries;

public final class RelayQueryDispatcher implements Function1 {
    // Selects which call invoke() makes.
    public final int switch_field;

    /**
     * There is no range check: any int is accepted, and values outside 0 to 28 reach the
     * VerifyPublicKeyQueries default.
     */
    public RelayQueryDispatcher(int i) {
        switch_field = i;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            // Only case 0 takes a Core.Model.Error; most other cases take a Function1 listener.
            case 0:
                return RelayConnectionInterface.onConnectionError((Core.Model.Error) o);
            // Indexes are grouped by query class in a fixed order: events 1 to 3, identities 4 to
            // 7, JSON-RPC history 8 to 13, metadata 14 to 18, pairing 19 to 23, push messages 24
            // to 26, verify context 27 and 28, and verify public key as the default.
            case 1:
                return EventQueries.notifyEventInsert((Function1) o);
            case 2:
                return EventQueries.notifyEventDelete((Function1) o);
            case 3:
                return EventQueries.notifyEventUpdate((Function1) o);
            // Cases 4, 9, 11, 16, 21 and 24 read from a cursor, and case 5 maps a String. The
            // rest take listeners, so a wrong index fails at the cast.
            case 4:
                // This case and the other cursor cases receive a SQLDelight SqlCursor, so a caller
                // built with one of these indexes must pass a cursor, not a listener.
                return IdentitiesQueries.readIdentityColumn((app.cash.sqldelight.db.SqlCursor) o);
            case 5:
                // A null String passes this cast and is forwarded to mapIdentityValue unchanged.
                return IdentitiesQueries.mapIdentityValue((String) o);
            case 6:
                return IdentitiesQueries.notifyIdentityInsert((Function1) o);
            case 7:
                return IdentitiesQueries.notifyIdentityDelete((Function1) o);
            case 8:
                return JsonRpcHistoryQueries.notifyHistoryInsert((Function1) o);
            case 9:
                return JsonRpcHistoryQueries.readHistoryColumn((app.cash.sqldelight.db.SqlCursor) o);
            case 10:
                return JsonRpcHistoryQueries.notifyHistoryUpdate((Function1) o);
            case 11:
                return JsonRpcHistoryQueries.readHistoryValue((app.cash.sqldelight.db.SqlCursor) o);
            case 12:
                return JsonRpcHistoryQueries.notifyHistoryDelete((Function1) o);
            case 13:
                return JsonRpcHistoryQueries.notifyHistoryClear((Function1) o);
            case 14:
                return MetaDataQueries.notifyMetaDataInsert((Function1) o);
            case 15:
                return MetaDataQueries.notifyMetaDataUpdate((Function1) o);
            case 16:
                return MetaDataQueries.readMetaDataColumn((app.cash.sqldelight.db.SqlCursor) o);
            case 17:
                return MetaDataQueries.notifyMetaDataDelete((Function1) o);
            case 18:
                return MetaDataQueries.notifyMetaDataClear((Function1) o);
            case 19:
                return PairingQueries.notifyPairingInsert((Function1) o);
            case 20:
                return PairingQueries.notifyPairingUpdate((Function1) o);
            case 21:
                return PairingQueries.readPairingColumn((app.cash.sqldelight.db.SqlCursor) o);
            case 22:
                return PairingQueries.notifyPairingDelete((Function1) o);
            case 23:
                return PairingQueries.notifyPairingClear((Function1) o);
            case 24:
                return PushMessageQueries.readPushMessageColumn((app.cash.sqldelight.db.SqlCursor) o);
            case 25:
                return PushMessageQueries.notifyPushMessageInsert((Function1) o);
            case 26:
                return PushMessageQueries.notifyPushMessageDelete((Function1) o);
            case 27:
                return VerifyContextQueries.notifyVerifyContextInsert((Function1) o);
            case 28:
                return VerifyContextQueries.notifyVerifyContextDelete((Function1) o);
            // Every index above 28 or below 0 lands here, so adding a case numbered 29 would
            // change the target for any caller already built with 29.
            default:
                return VerifyPublicKeyQueries.notifyVerifyPublicKeyInsert((Function1) o);
        }
    }
}
