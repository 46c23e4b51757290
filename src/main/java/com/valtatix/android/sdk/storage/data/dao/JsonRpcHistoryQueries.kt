/*
 * Keeps a log of JSON-RPC requests in JsonRpcHistoryDao. An insert records a request with its
 * topic, method, body and transport, and a later update stores the response against the same
 * request_id. Lookups by id, by topic, of all rows and of rows still without a response share the
 * COLUMNS select. The read helper turns each of their rows into a JsonRpcHistoryRecord.
 * doesJsonRpcNotExist tells a caller whether a request id is new. Every write notifies listeners
 * of the table so live queries re-run.
 */
package com.valtatix.android.sdk.storage.data.dao

import com.valtatix.android.relay.RelayQueryDispatcher
import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import com.valtatix.android.internal.common.model.TransportType

/** One JSON-RPC request sent or received, with the response once there is one. */
data class JsonRpcHistoryRecord(val request_id: Long, val topic: String, val method: String, val body: String, val response: String?, val transport_type: TransportType?)

/** The history of JSON-RPC requests per topic, used to match responses and drop duplicates. */
@Suppress("UNCHECKED_CAST")
class JsonRpcHistoryQueries(val db: SqlDriver, val transportTypeAdapter: ColumnAdapter<TransportType, String> = EnumColumnAdapter()) : TransacterImpl(db) {

    /**
     * request_id is UNIQUE, so recording the same request twice aborts with a constraint error.
     * response is left NULL, which marks the request as pending.
     */
    fun insertOrAbortJsonRpcHistory(requestId: Long, topic: String, method: String, body: String, transportType: TransportType?) {
        db.execute(INSERT, "INSERT OR ABORT INTO JsonRpcHistoryDao(request_id, topic, method, body, transport_type) VALUES (?, ?, ?, ?, ?)", 5) {
            bindLong(0, requestId); bindString(1, topic); bindString(2, method); bindString(3, body)
            // A null transport type is stored as NULL; any other is stored as the text
            // transportTypeAdapter encodes.
            bindString(4, transportType?.let { transportTypeAdapter.encode(it) })
        }
        notifyQueries(INSERT, RelayQueryDispatcher(8) as ((String) -> Unit) -> Unit)
    }

    /**
     * Matches by request_id. An id with no row updates nothing and raises no error, and listeners
     * are notified either way.
     */
    fun updateJsonRpcHistory(response: String, requestId: Long) {
        db.execute(UPDATE, "UPDATE JsonRpcHistoryDao SET response = ? WHERE request_id = ?", 2) { bindString(0, response); bindLong(1, requestId) }
        notifyQueries(UPDATE, RelayQueryDispatcher(10) as ((String) -> Unit) -> Unit)
    }

    /**
     * NOT EXISTS yields one row holding true when no row has this request_id, so a single boolean
     * comes back.
     */
    fun doesJsonRpcNotExist(requestId: Long): Query<Boolean> =
        DoesJsonRpcNotExistQuery(this, requestId, RelayQueryDispatcher(9) as (SqlCursor) -> Boolean)

    fun getJsonRpcHistoryRecord(requestId: Long): Query<JsonRpcHistoryRecord> =
        GetJsonRpcHistoryRecordQuery(this, requestId, JsonRpcHistoryTransactionHandler(JsonRpcHistoryInsertHandler(0), this, 0) as (SqlCursor) -> JsonRpcHistoryRecord)

    fun getJsonRpcRecordsByTopic(topic: String): Query<JsonRpcHistoryRecord> =
        GetJsonRpcRecordsByTopicQuery(this, topic, JsonRpcHistoryTransactionHandler(JsonRpcHistoryInsertHandler(1), this, 1) as (SqlCursor) -> JsonRpcHistoryRecord)

    fun getJsonRpcRecords(): Query<JsonRpcHistoryRecord> =
        AllQuery(this, "", JsonRpcHistoryTransactionHandler(JsonRpcHistoryInsertHandler(2), this, 2) as (SqlCursor) -> JsonRpcHistoryRecord)

    /**
     * Rows whose response is still NULL, that is, requests not yet answered.
     */
    fun getPendingJsonRpcHistoryRecords(): Query<JsonRpcHistoryRecord> =
        AllQuery(this, " WHERE response IS NULL", JsonRpcHistoryTransactionHandler(JsonRpcHistoryInsertHandler(3), this, 3) as (SqlCursor) -> JsonRpcHistoryRecord)

    /**
     * last_insert_rowid reports the rowid of the most recent insert on the connection that runs
     * the query, whichever table that insert went to.
     */
    fun selectLastInsertedRowId(): Query<Long> = LastIdQuery(this, RelayQueryDispatcher(11) as (SqlCursor) -> Long)

    fun deleteJsonRpcHistory(topic: String) {
        // Removes every request on the topic, whether answered or not.
        db.execute(DELETE, "DELETE FROM JsonRpcHistoryDao WHERE topic = ?", 1, DaoStringQueryHandler(topic, 1) as SqlPreparedStatement.() -> Unit)
        notifyQueries(DELETE, RelayQueryDispatcher(12) as ((String) -> Unit) -> Unit)
    }

    fun deleteAllJsonRpcHistory() {
        db.execute(CLEAR, "DELETE FROM JsonRpcHistoryDao", 0)
        notifyQueries(CLEAR, RelayQueryDispatcher(13) as ((String) -> Unit) -> Unit)
    }

    class DoesJsonRpcNotExistQuery<out T : Any>(queries: JsonRpcHistoryQueries, val requestId: Long, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "JsonRpcHistoryDao", SELECT_NOT_EXISTS, "SELECT NOT EXISTS(SELECT 1 FROM JsonRpcHistoryDao WHERE request_id = ?)", 1, mapper) {
        override fun binder() = DaoSwitchHandler(3, this)

        companion object {
            @JvmStatic
            fun bindParameters(query: DoesJsonRpcNotExistQuery<*>, statement: SqlPreparedStatement): Any {
                statement.bindLong(0, query.requestId)
                return Unit
            }
        }
    }

    class GetJsonRpcHistoryRecordQuery<out T : Any>(queries: JsonRpcHistoryQueries, val requestId: Long, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "JsonRpcHistoryDao", SELECT_BY_ID, "$COLUMNS WHERE request_id = ?", 1, mapper) {
        override fun binder() = DaoSwitchHandler(4, this)

        companion object {
            @JvmStatic
            fun bindParameters(query: GetJsonRpcHistoryRecordQuery<*>, statement: SqlPreparedStatement): Any {
                statement.bindLong(0, query.requestId)
                return Unit
            }
        }
    }

    class GetJsonRpcRecordsByTopicQuery<out T : Any>(queries: JsonRpcHistoryQueries, val topic: String, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "JsonRpcHistoryDao", SELECT_BY_TOPIC, "$COLUMNS WHERE topic = ?", 1, mapper) {
        override fun binder() = DaoSwitchHandler(5, this)

        companion object {
            @JvmStatic
            fun bindParameters(query: GetJsonRpcRecordsByTopicQuery<*>, statement: SqlPreparedStatement): Any {
                statement.bindString(0, query.topic)
                return Unit
            }
        }
    }

    /**
     * The identifier is SELECT_ALL plus the length of the where suffix. The empty suffix gives
     * 3_100, and " WHERE response IS NULL", 23 characters, gives 3_123, so the two selects get
     * separate cache entries. Any new suffix needs a length that no other suffix has.
     */
    class AllQuery<out T : Any>(queries: JsonRpcHistoryQueries, where: String, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "JsonRpcHistoryDao", SELECT_ALL + where.length, "$COLUMNS$where", 0, mapper) {
        /**
         * Neither suffix has placeholders, so there is nothing to bind.
         */
        override fun binder(): Function1<*, *>? = null
    }

    class LastIdQuery<out T : Any>(queries: JsonRpcHistoryQueries, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "JsonRpcHistoryDao", SELECT_LAST_ID, "SELECT last_insert_rowid()", 0, mapper) {
        override fun binder(): Function1<*, *>? = null
    }

    companion object {
        const val INSERT = 3_001
        const val UPDATE = 3_002
        const val DELETE = 3_003
        const val CLEAR = 3_004
        const val SELECT_NOT_EXISTS = 3_005
        const val SELECT_BY_ID = 3_006
        const val SELECT_BY_TOPIC = 3_007
        const val SELECT_LAST_ID = 3_008
        const val SELECT_ALL = 3_100
        /**
         * The column order here fixes the cursor indexes that read uses; changing one requires
         * changing the other.
         */
        const val COLUMNS = "SELECT request_id, topic, method, body, response, transport_type FROM JsonRpcHistoryDao"

        /**
         * Indexes 0 to 3 are NOT NULL columns and use !!. response and transport_type may be null,
         * and a stored transport text is decoded through transportTypeAdapter.
         */
        private fun read(mapper: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, queries: JsonRpcHistoryQueries, cursor: SqlCursor): Any? =
            mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!, cursor.getString(4),
                cursor.getString(5)?.let { queries.transportTypeAdapter.decode(it) })

        /**
         * The four read functions are identical; each defers to read.
         */
        @JvmStatic fun readHistoryRecord(mapper: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, queries: JsonRpcHistoryQueries, cursor: SqlCursor): Any? = read(mapper, queries, cursor)
        @JvmStatic fun readHistoryRow(mapper: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, queries: JsonRpcHistoryQueries, cursor: SqlCursor): Any? = read(mapper, queries, cursor)
        @JvmStatic fun readHistoryEntry(mapper: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, queries: JsonRpcHistoryQueries, cursor: SqlCursor): Any? = read(mapper, queries, cursor)
        @JvmStatic fun readHistoryItem(mapper: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, queries: JsonRpcHistoryQueries, cursor: SqlCursor): Any? = read(mapper, queries, cursor)

        /**
         * The four builders are identical; each returns a JsonRpcHistoryRecord of its arguments.
         */
        @JvmStatic fun mapHistoryRecord(requestId: Long, topic: String, method: String, body: String, response: String?, transportType: TransportType?): Any = JsonRpcHistoryRecord(requestId, topic, method, body, response, transportType)
        @JvmStatic fun toHistoryRecord(requestId: Long, topic: String, method: String, body: String, response: String?, transportType: TransportType?): Any = JsonRpcHistoryRecord(requestId, topic, method, body, response, transportType)
        @JvmStatic fun createHistoryRecord(requestId: Long, topic: String, method: String, body: String, response: String?, transportType: TransportType?): Any = JsonRpcHistoryRecord(requestId, topic, method, body, response, transportType)
        @JvmStatic fun buildHistoryRecord(requestId: Long, topic: String, method: String, body: String, response: String?, transportType: TransportType?): Any = JsonRpcHistoryRecord(requestId, topic, method, body, response, transportType)

        @JvmStatic fun bindHistoryArgument(value: String, statement: SqlPreparedStatement): Any { statement.bindString(0, value); return Unit }
        /**
         * Reads the single NOT EXISTS column as a boolean.
         */
        @JvmStatic fun readHistoryColumn(cursor: SqlCursor): Any = cursor.getBoolean(0)!!
        @JvmStatic fun readHistoryValue(cursor: SqlCursor): Any = cursor.getLong(0)!!
        /**
         * Every write reports the JsonRpcHistoryDao table, so queries listening to it re-run.
         */
        @JvmStatic fun notifyHistoryInsert(emit: Function1<String, Unit>): Any = emit("JsonRpcHistoryDao")
        @JvmStatic fun notifyHistoryUpdate(emit: Function1<String, Unit>): Any = emit("JsonRpcHistoryDao")
        @JvmStatic fun notifyHistoryDelete(emit: Function1<String, Unit>): Any = emit("JsonRpcHistoryDao")
        @JvmStatic fun notifyHistoryClear(emit: Function1<String, Unit>): Any = emit("JsonRpcHistoryDao")
    }
}
