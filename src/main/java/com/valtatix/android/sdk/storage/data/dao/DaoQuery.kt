package com.valtatix.android.sdk.storage.data.dao

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * A select on one table of the SDK's database: listens to that table and runs [sql] with the
 * parameters [binder] binds (none when it is null).
 */
abstract class DaoQuery<out T : Any>(
    val db: SqlDriver,
    private val table: String,
    private val identifier: Int,
    private val sql: String,
    private val parameters: Int,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    /** The statement binder: one of the DAO dispatch classes holding this query. */
    abstract fun binder(): Function1<*, *>?

    override fun addListener(listener: Query.Listener) = db.addListener(table, listener = listener)
    /**
     * Listeners are keyed by table name, so a notifyQueries for this table re-runs this query.
     */
    override fun removeListener(listener: Query.Listener) = db.removeListener(table, listener = listener)

    /**
     * A null binder binds nothing. Otherwise the binder must accept a SqlPreparedStatement and
     * bind exactly parameters values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        db.executeQuery(identifier, sql, mapper, parameters, binder() as (SqlPreparedStatement.() -> Unit)?)

    /**
     * Shows the table and SQL when a query is logged.
     */
    override fun toString() = "$table.sq:$sql"
}
