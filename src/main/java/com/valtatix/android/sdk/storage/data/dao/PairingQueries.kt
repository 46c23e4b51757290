/*
 * Stores pairings in the Pairing table: the topic, expiry, relay, uri, methods, an active flag and
 * optional peer details. Writes go through db.execute with a fixed identifier, followed by
 * notifyQueries. Reads are lazily built DaoQuery objects. The three full-row queries share one
 * twelve-column SELECT prefix, COLUMNS, and one positional reader, read, so the column order in
 * COLUMNS, in the insert and in read must stay aligned. Peer icons are the only column passed
 * through an adapter, and a null icon list stays NULL in the database.
 */
package com.valtatix.android.sdk.storage.data.dao

import com.valtatix.android.relay.RelayQueryDispatcher
import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/** A stored pairing with what is known of the peer. */
data class PairingDao(
    val topic: String, val expiry: Long, val relay_protocol: String, val relay_data: String?, val uri: String, val methods: String,
    val is_active: Boolean, val peer_name: String?, val peer_desc: String?, val peer_url: String?, val peer_icons: List<String>?, val native: String?,
)

/** Pairings by topic: insert, activate, look up and delete. */
@Suppress("UNCHECKED_CAST")
class PairingQueries(val db: SqlDriver, val iconsAdapter: ColumnAdapter<List<String>, String> = ListColumnAdapter) : TransacterImpl(db) {
    /**
     * Wraps a per-query kind number into the cursor mapper; the three full-row queries pass 0, 1
     * and 2.
     */
    private fun <T : Any> mapper(kind: Int): (SqlCursor) -> T = PairingTransactionHandler(PairingInsertMapper(kind), this, kind) as (SqlCursor) -> T

    /**
     * Twelve placeholders, bound in the same order as COLUMNS. OR ABORT makes a row the schema
     * rejects throw instead of replacing an existing one.
     */
    fun insertOrAbortPairing(pairing: PairingDao) {
        db.execute(INSERT, "INSERT OR ABORT INTO Pairing(topic, expiry, relay_protocol, relay_data, uri, methods, is_active, peer_name, peer_desc, peer_url, peer_icons, native) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 12) {
            bindString(0, pairing.topic); bindLong(1, pairing.expiry); bindString(2, pairing.relay_protocol); bindString(3, pairing.relay_data)
            bindString(4, pairing.uri); bindString(5, pairing.methods); bindBoolean(6, pairing.is_active); bindString(7, pairing.peer_name)
            // peer_icons is encoded only when present. Null is bound as NULL, while an empty list
            // becomes "" and reads back as an empty list, so the two cases stay distinct.
            bindString(8, pairing.peer_desc); bindString(9, pairing.peer_url); bindString(10, pairing.peer_icons?.let { iconsAdapter.encode(it) }); bindString(11, pairing.native)
        }
        notifyQueries(INSERT, RelayQueryDispatcher(19) as ((String) -> Unit) -> Unit)
    }

    /**
     * bindBoolean stores the flag as 1 or 0, which is what the active-pairings filter compares
     * against. An unknown topic updates no row.
     */
    fun setActive(isActive: Boolean, topic: String) {
        db.execute(UPDATE, "UPDATE Pairing SET is_active = ? WHERE topic = ?", 2, DaoQueryBinder(5, isActive, topic) as SqlPreparedStatement.() -> Unit)
        notifyQueries(UPDATE, RelayQueryDispatcher(20) as ((String) -> Unit) -> Unit)
    }

    /**
     * The where clause is empty, so every pairing is returned, under identifier SELECT_ALL + 0 =
     * 5_100.
     */
    fun getListOfPairingDaos(): Query<PairingDao> = AllQuery(this, "", mapper(0))

    fun getPairingByTopic(topic: String): Query<PairingDao> = GetPairingByTopicQuery(this, topic, mapper(1))

    /**
     * The filter string has 20 characters, so this query's identifier is 5_100 + 20 = 5_120,
     * distinct from the unfiltered 5_100.
     */
    fun getListOfActivePairingDaos(): Query<PairingDao> = AllQuery(this, " WHERE is_active = 1", mapper(2))

    /**
     * Returns the topic itself when a row exists and no row otherwise, so presence is tested by
     * whether the result is empty.
     */
    fun hasTopic(topic: String): Query<String> = HasTopicQuery(this, topic, RelayQueryDispatcher(21) as (SqlCursor) -> String)

    /**
     * Removes only this pairing's row; no other table is touched here.
     */
    fun deletePairing(topic: String) {
        db.execute(DELETE, "DELETE FROM Pairing WHERE topic = ?", 1, DaoStringQueryHandler(topic, 3) as SqlPreparedStatement.() -> Unit)
        notifyQueries(DELETE, RelayQueryDispatcher(22) as ((String) -> Unit) -> Unit)
    }

    fun deleteAllPairings() {
        db.execute(CLEAR, "DELETE FROM Pairing", 0)
        notifyQueries(CLEAR, RelayQueryDispatcher(23) as ((String) -> Unit) -> Unit)
    }

    /**
     * Reuses COLUMNS, so a row read by topic has the same twelve positions as the list queries.
     */
    class GetPairingByTopicQuery<out T : Any>(queries: PairingQueries, val topic: String, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "Pairing", SELECT_BY_TOPIC, "$COLUMNS WHERE topic = ?", 1, mapper) {
        /**
         * The binder fills the single topic placeholder at execution time.
         */
        override fun binder() = DaoSwitchHandler(6, this)

        companion object {
            @JvmStatic
            fun bindParameters(query: GetPairingByTopicQuery<*>, statement: SqlPreparedStatement): Any {
                statement.bindString(0, query.topic)
                return Unit
            }
        }
    }

    class HasTopicQuery<out T : Any>(queries: PairingQueries, val topic: String, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "Pairing", SELECT_HAS, "SELECT topic FROM Pairing WHERE topic = ?", 1, mapper) {
        /**
         * The same single-placeholder binding as the topic lookup, applied to the presence check.
         */
        override fun binder() = DaoSwitchHandler(7, this)

        companion object {
            @JvmStatic
            fun bindParameters(query: HasTopicQuery<*>, statement: SqlPreparedStatement): Any {
                statement.bindString(0, query.topic)
                return Unit
            }
        }
    }

    /**
     * The identifier comes from the length of the where clause, so two different clauses must
     * differ in length to get distinct identifiers.
     */
    class AllQuery<out T : Any>(queries: PairingQueries, where: String, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "Pairing", SELECT_ALL + where.length, "$COLUMNS$where", 0, mapper) {
        /**
         * Neither variant of the SQL has placeholders, so there is nothing to bind.
         */
        override fun binder(): Function1<*, *>? = null
    }

    /**
     * Statement identifiers for the Pairing statements. SELECT_ALL sits apart from the others
     * because AllQuery adds the where clause length to it.
     */
    companion object {
        const val INSERT = 5_001
        const val UPDATE = 5_002
        const val DELETE = 5_003
        const val CLEAR = 5_004
        const val SELECT_BY_TOPIC = 5_005
        const val SELECT_HAS = 5_006
        const val SELECT_ALL = 5_100
        /**
         * Shared SELECT prefix; its twelve columns, in this order, are what read expects at
         * positions 0 to 11.
         */
        const val COLUMNS = "SELECT topic, expiry, relay_protocol, relay_data, uri, methods, is_active, peer_name, peer_desc, peer_url, peer_icons, native FROM Pairing"

        /**
         * Reads by position. topic, expiry, relay_protocol, uri, methods and is_active must be
         * non-null, or the !! throws. relay_data, the peer fields and native may be null, and
         * peer_icons is decoded only when it is not NULL.
         */
        private fun read(mapper: Function12<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>, queries: PairingQueries, cursor: SqlCursor): Any? =
            mapper(cursor.getString(0)!!, cursor.getLong(1)!!, cursor.getString(2)!!, cursor.getString(3), cursor.getString(4)!!, cursor.getString(5)!!,
                cursor.getBoolean(6)!!, cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10)?.let { queries.iconsAdapter.decode(it) }, cursor.getString(11))

        /**
         * These three readers are identical; each delegates to read.
         */
        @JvmStatic fun readPairing(mapper: Function12<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>, queries: PairingQueries, cursor: SqlCursor): Any? = read(mapper, queries, cursor)
        @JvmStatic fun readPairingRow(mapper: Function12<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>, queries: PairingQueries, cursor: SqlCursor): Any? = read(mapper, queries, cursor)
        @JvmStatic fun readPairingEntry(mapper: Function12<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>, queries: PairingQueries, cursor: SqlCursor): Any? = read(mapper, queries, cursor)

        /**
         * Packs the twelve values into a PairingDao; the icons cast is unchecked.
         */
        private fun row(topic: String, expiry: Long, relayProtocol: String, relayData: String?, uri: String, methods: String, isActive: Boolean,
                        peerName: String?, peerDesc: String?, peerUrl: String?, peerIcons: List<*>?, native: String?) =
            PairingDao(topic, expiry, relayProtocol, relayData, uri, methods, isActive, peerName, peerDesc, peerUrl, peerIcons as List<String>?, native)

        /**
         * The three builders below are identical; each delegates to row.
         */
        @JvmStatic fun mapPairing(topic: String, expiry: Long, relayProtocol: String, relayData: String?, uri: String, methods: String, isActive: Boolean, peerName: String?, peerDesc: String?, peerUrl: String?, peerIcons: List<*>?, native: String?): Any =
            row(topic, expiry, relayProtocol, relayData, uri, methods, isActive, peerName, peerDesc, peerUrl, peerIcons, native)
        @JvmStatic fun toPairing(topic: String, expiry: Long, relayProtocol: String, relayData: String?, uri: String, methods: String, isActive: Boolean, peerName: String?, peerDesc: String?, peerUrl: String?, peerIcons: List<*>?, native: String?): Any =
            row(topic, expiry, relayProtocol, relayData, uri, methods, isActive, peerName, peerDesc, peerUrl, peerIcons, native)
        @JvmStatic fun buildPairing(topic: String, expiry: Long, relayProtocol: String, relayData: String?, uri: String, methods: String, isActive: Boolean, peerName: String?, peerDesc: String?, peerUrl: String?, peerIcons: List<*>?, native: String?): Any =
            row(topic, expiry, relayProtocol, relayData, uri, methods, isActive, peerName, peerDesc, peerUrl, peerIcons, native)

        /**
         * Binds the flag at 0 and the topic at 1, matching the SET and WHERE placeholders in
         * setActive's SQL.
         */
        @JvmStatic
        fun bindPairingFlag(isActive: Boolean, topic: String, statement: SqlPreparedStatement): Any {
            statement.bindBoolean(0, isActive)
            statement.bindString(1, topic)
            return Unit
        }

        @JvmStatic fun bindPairingArgument(value: String, statement: SqlPreparedStatement): Any { statement.bindString(0, value); return Unit }
        /**
         * Reads the topic column as non-null, the shape of hasTopic's result.
         */
        @JvmStatic fun readPairingColumn(cursor: SqlCursor): Any = cursor.getString(0)!!
        /**
         * These helpers emit the table name Pairing for notifyQueries.
         */
        @JvmStatic fun notifyPairingInsert(emit: Function1<String, Unit>): Any = emit("Pairing")
        @JvmStatic fun notifyPairingUpdate(emit: Function1<String, Unit>): Any = emit("Pairing")
        @JvmStatic fun notifyPairingDelete(emit: Function1<String, Unit>): Any = emit("Pairing")
        @JvmStatic fun notifyPairingClear(emit: Function1<String, Unit>): Any = emit("Pairing")
    }
}
