/*
 * Keeps push messages in the PushMessage table by id until they are handled, and deletes them
 * afterwards. Writes run db.execute, then notifyQueries with the same identifier. Reads are lazy
 * DaoQuery objects that bind the id when executed. An id can be checked with a query that yields
 * exactly one boolean row, or fetched as its three columns.
 */
package com.valtatix.android.sdk.storage.data.dao

import com.valtatix.android.relay.RelayQueryDispatcher
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/** A push message kept until it is handled: its id, topic and encrypted blob. */
data class PushMessage(val id: String, val topic: String, val blob: String)

/** Push messages received before they could be handled. */
@Suppress("UNCHECKED_CAST")
class PushMessageQueries(val db: SqlDriver) : TransacterImpl(db) {
    /**
     * With INSERT OR REPLACE, a row that conflicts on a unique key is replaced rather than raising
     * an error. If id is that key, storing the same message twice keeps one row holding the latest
     * topic and blob.
     */
    fun upsertMessage(id: String, topic: String, blob: String) {
        db.execute(INSERT, "INSERT OR REPLACE INTO PushMessage(id, topic, blob) VALUES (?, ?, ?)", 3) {
            bindString(0, id); bindString(1, topic); bindString(2, blob)
        }
        notifyQueries(INSERT, RelayQueryDispatcher(25) as ((String) -> Unit) -> Unit)
    }

    /**
     * EXISTS always returns one row holding 0 or 1, so the result is never empty and the non-null
     * read in readPushMessageColumn cannot fail.
     */
    fun doesMessagesExistsByRequestId(id: String): Query<Boolean> =
        DoesMessagesExistsByRequestIdQuery(this, id, RelayQueryDispatcher(24) as (SqlCursor) -> Boolean)

    /**
     * Columns reach mapper as id, topic, blob; an unknown id yields no row.
     */
    fun <T : Any> getPushMessageById(id: String, mapper: (String, String, String) -> T): Query<T> =
        GetPushMessageByIdQuery(this, id, DaoSwitchHandler(13, mapper) as (SqlCursor) -> T)

    /**
     * The default mapper goes through mapRow into a PushMessage, cast back from Any.
     */
    fun getPushMessageById(id: String): Query<PushMessage> =
        getPushMessageById(id) { a, b, c -> mapRow(a, b, c) as PushMessage }

    /**
     * Deleting an id that has no row changes nothing but still notifies listeners.
     */
    fun deleteMessageById(id: String) {
        db.execute(DELETE, "DELETE FROM PushMessage WHERE id = ?", 1, DaoStringQueryHandler(id, 4) as SqlPreparedStatement.() -> Unit)
        notifyQueries(DELETE, RelayQueryDispatcher(26) as ((String) -> Unit) -> Unit)
    }

    /**
     * Keeps the id so it can be bound to the single placeholder each time the query executes.
     */
    class DoesMessagesExistsByRequestIdQuery<out T : Any>(queries: PushMessageQueries, val id: String, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "PushMessage", SELECT_EXISTS, "SELECT EXISTS(SELECT 1 FROM PushMessage WHERE id = ?)", 1, mapper) {
        override fun binder() = DaoSwitchHandler(8, this)

        companion object {
            @JvmStatic
            fun bindParameters(query: DoesMessagesExistsByRequestIdQuery<*>, statement: SqlPreparedStatement): Any {
                statement.bindString(0, query.id)
                return Unit
            }
        }
    }

    /**
     * Selects id, topic and blob in the order readPushMessage reads them.
     */
    class GetPushMessageByIdQuery<out T : Any>(queries: PushMessageQueries, val id: String, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "PushMessage", SELECT_BY_ID, "SELECT id, topic, blob FROM PushMessage WHERE id = ?", 1, mapper) {
        override fun binder() = DaoSwitchHandler(9, this)

        companion object {
            @JvmStatic
            fun bindParameters(query: GetPushMessageByIdQuery<*>, statement: SqlPreparedStatement): Any {
                statement.bindString(0, query.id)
                return Unit
            }
        }
    }

    /**
     * Statement identifiers for PushMessage; they must stay distinct from each other and from the
     * other tables' blocks.
     */
    companion object {
        const val INSERT = 6_001
        const val DELETE = 6_002
        const val SELECT_EXISTS = 6_003
        const val SELECT_BY_ID = 6_004

        @JvmStatic fun mapRow(id: String, topic: String, blob: String): Any = PushMessage(id, topic, blob)
        /**
         * Binds the single id placeholder of the delete at index 0.
         */
        @JvmStatic fun bindPushMessageArgument(value: String, statement: SqlPreparedStatement): Any { statement.bindString(0, value); return Unit }
        @JvmStatic fun readPushMessageColumn(cursor: SqlCursor): Any = cursor.getBoolean(0)!!
        /**
         * All three columns are read as non-null; a NULL in any of them makes the !! throw.
         */
        @JvmStatic fun readPushMessage(mapper: Function3<Any?, Any?, Any?, Any?>, cursor: SqlCursor): Any? =
            mapper(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!)
        /**
         * These helpers emit the table name PushMessage for notifyQueries.
         */
        @JvmStatic fun notifyPushMessageInsert(emit: Function1<String, Unit>): Any = emit("PushMessage")
        @JvmStatic fun notifyPushMessageDelete(emit: Function1<String, Unit>): Any = emit("PushMessage")
    }
}
