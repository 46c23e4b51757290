/*
 * Records, per request id, the origin, validation result, verify URL and optional scam flag
 * produced by verification, and reads them back one at a time or all together. Inserts and deletes
 * run db.execute, then notifyQueries. Reads are lazy DaoQuery objects whose cursor rows go to a
 * caller-supplied mapper of five values in the SELECT's column order, with VerifyContextRow as the
 * default shape.
 */
package com.valtatix.android.sdk.storage.data.dao

import com.valtatix.android.relay.RelayQueryDispatcher
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/** What the verify server said about the origin of a request. */
data class VerifyContextRow(val id: Long, val origin: String, val validation: String, val verify_url: String, val is_scam: Boolean?)

/** Verify contexts of incoming requests, by request id. */
@Suppress("UNCHECKED_CAST")
class VerifyContextQueries(val db: SqlDriver) : TransacterImpl(db) {
    /**
     * OR ABORT makes an insert that violates a constraint throw instead of overwriting. A null
     * isScam is bound as NULL.
     */
    fun insertOrAbortVerifyContext(id: Long, origin: String, validation: String, verifyUrl: String, isScam: Boolean?) {
        db.execute(INSERT, "INSERT OR ABORT INTO VerifyContext(id, origin, validation, verify_url, is_scam) VALUES (?, ?, ?, ?, ?)", 5) {
            bindLong(0, id); bindString(1, origin); bindString(2, validation); bindString(3, verifyUrl); bindBoolean(4, isScam)
        }
        notifyQueries(INSERT, RelayQueryDispatcher(27) as ((String) -> Unit) -> Unit)
    }

    /**
     * The kind 0 wrapper turns each row into mapper's five arguments; an id with no row gives no
     * result.
     */
    fun <T : Any> getVerifyContextById(id: Long, mapper: (Long, String, String, String, Boolean?) -> T): Query<T> =
        GetVerifyContextByIdQuery(this, id, VerifyContextTransactionHandler(mapper as Function5<*, *, *, *, *, *>, this, 0) as (SqlCursor) -> T)

    /**
     * The constructor reference matches the mapper's five parameters in order.
     */
    fun getVerifyContextById(id: Long): Query<VerifyContextRow> = getVerifyContextById(id, ::VerifyContextRow)

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    fun <T : Any> geListOfVerifyContexts(mapper: (Long, String, String, String, Boolean?) -> T): Query<T> =
        AllQuery(this, VerifyContextTransactionHandler(mapper as Function5<*, *, *, *, *, *>, this, 1) as (SqlCursor) -> T)

    fun deleteVerifyContext(id: Long) {
        // The id is bound inline as a Long, without a separate binder.
        db.execute(DELETE, "DELETE FROM VerifyContext WHERE id = ?", 1) { bindLong(0, id) }
        notifyQueries(DELETE, RelayQueryDispatcher(28) as ((String) -> Unit) -> Unit)
    }

    /**
     * Binds the id as a Long at index 0 when executed.
     */
    class GetVerifyContextByIdQuery<out T : Any>(queries: VerifyContextQueries, val id: Long, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "VerifyContext", SELECT_BY_ID, "SELECT id, origin, validation, verify_url, is_scam FROM VerifyContext WHERE id = ?", 1, mapper) {
        override fun binder() = DaoSwitchHandler(10, this)

        companion object {
            @JvmStatic
            fun bindParameters(query: GetVerifyContextByIdQuery<*>, statement: SqlPreparedStatement): Any {
                statement.bindLong(0, query.id)
                return Unit
            }
        }
    }

    /**
     * Selects the same five columns as the by-id query, so both can share the same reading code.
     */
    class AllQuery<out T : Any>(queries: VerifyContextQueries, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "VerifyContext", SELECT_ALL, "SELECT id, origin, validation, verify_url, is_scam FROM VerifyContext", 0, mapper) {
        /**
         * The SQL has no placeholders, so there is nothing to bind.
         */
        override fun binder(): Function1<*, *>? = null
    }

    /**
     * Statement identifiers for VerifyContext, in their own 7_0xx block.
     */
    companion object {
        const val INSERT = 7_001
        const val DELETE = 7_002
        const val SELECT_BY_ID = 7_003
        const val SELECT_ALL = 7_004

        /**
         * Reads id, origin, validation and verify_url as non-null and is_scam as a nullable
         * Boolean. readVerifyContextRow below does the same.
         */
        @JvmStatic
        fun readVerifyContext(mapper: Function5<Any?, Any?, Any?, Any?, Any?, Any?>, queries: VerifyContextQueries, cursor: SqlCursor): Any? =
            mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!, cursor.getBoolean(4))

        @JvmStatic
        fun readVerifyContextRow(mapper: Function5<Any?, Any?, Any?, Any?, Any?, Any?>, queries: VerifyContextQueries, cursor: SqlCursor): Any? =
            mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!, cursor.getBoolean(4))

        @JvmStatic fun notifyVerifyContextInsert(emit: Function1<String, Unit>): Any = emit("VerifyContext")
        @JvmStatic fun notifyVerifyContextDelete(emit: Function1<String, Unit>): Any = emit("VerifyContext")
    }
}
