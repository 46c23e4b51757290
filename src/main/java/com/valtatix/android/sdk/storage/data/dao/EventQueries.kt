/*
 * Reads and writes the EventDao table of telemetry events over a SqlDriver. Inserts bind all
 * eleven columns, encoding the trace list through traceAdapter. Deletes bind one placeholder per
 * id. Each write then notifies listeners of the EventDao table, so live queries re-run. Reads are
 * paged in timestamp order by GetAllEventsWithLimitAndOffsetQuery, whose binder supplies limit and
 * offset.
 */
package com.valtatix.android.sdk.storage.data.dao

import com.valtatix.android.relay.RelayQueryDispatcher
import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/** One stored telemetry event. */
data class EventDao(
    val event_id: Long, val bundle_id: String, val timestamp: Long, val event_name: String, val type: String,
    val topic: String?, val trace: List<String>?, val correlation_id: Long?, val client_id: String?,
    val direction: String?, val user_agent: String?,
)

/** The SDK's telemetry events: insert, page through and delete. */
@Suppress("UNCHECKED_CAST")
class EventQueries(val db: SqlDriver, val traceAdapter: ColumnAdapter<List<String>, String> = ListColumnAdapter) : TransacterImpl(db) {
    /**
     * The caller's mapper receives the eleven selected columns in table order, typed as in
     * EventDao.
     */
    fun <T : Any> getAllEventsWithLimitAndOffset(limit: Long, offset: Long, mapper: Function11<Long, String, Long, String, String, String?, List<String>?, Long?, String?, String?, String?, T>): Query<T> =
        GetAllEventsWithLimitAndOffsetQuery(this, limit, offset, DaoQueryBinder(2, mapper, this) as (SqlCursor) -> T)

    fun getAllEventsWithLimitAndOffset(limit: Long, offset: Long): Query<EventDao> =
        getAllEventsWithLimitAndOffset(limit, offset, EventInsertMapper() as Function11<Long, String, Long, String, String, String?, List<String>?, Long?, String?, String?, String?, EventDao>)

    /**
     * INSERT OR ABORT: a second event with an existing event_id fails with a constraint error and
     * leaves the table unchanged.
     */
    fun insertOrAbort(event: EventDao) {
        db.execute(INSERT, "INSERT OR ABORT INTO EventDao(event_id, bundle_id, timestamp, event_name, type, topic, trace, correlation_id, client_id, direction, user_agent) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 11) {
            bindLong(0, event.event_id); bindString(1, event.bundle_id); bindLong(2, event.timestamp); bindString(3, event.event_name)
            // A null trace is stored as NULL, and a list as the text traceAdapter encodes.
            bindString(4, event.type); bindString(5, event.topic); bindString(6, event.trace?.let { traceAdapter.encode(it) })
            bindLong(7, event.correlation_id); bindString(8, event.client_id); bindString(9, event.direction); bindString(10, event.user_agent)
        }
        notifyQueries(INSERT, RelayQueryDispatcher(1) as ((String) -> Unit) -> Unit)
    }

    /**
     * One placeholder per id, bound in iteration order: ids [4, 7, 9] give "(?, ?, ?)".
     */
    fun deleteByIds(ids: Collection<Long>) {
        val marks = ids.joinToString(", ", "(", ")") { "?" }
        // The identifier is null because the statement text changes with the number of ids.
        db.execute(null, "DELETE FROM EventDao WHERE event_id IN $marks", ids.size, DaoSwitchHandler(11, ids) as SqlPreparedStatement.() -> Unit)
        notifyQueries(DELETE, RelayQueryDispatcher(2) as ((String) -> Unit) -> Unit)
    }

    /**
     * Pages in timestamp order: limit 50 with offset 100 returns the 101st to 150th oldest events.
     */
    class GetAllEventsWithLimitAndOffsetQuery<out T : Any>(queries: EventQueries, val limit: Long, val offset: Long, mapper: (SqlCursor) -> T) : DaoQuery<T>(
        queries.db, "EventDao", SELECT_PAGE,
        "SELECT event_id, bundle_id, timestamp, event_name, type, topic, trace, correlation_id, client_id, direction, user_agent FROM EventDao ORDER BY timestamp LIMIT ? OFFSET ?", 2, mapper,
    ) {
        override fun binder() = DaoSwitchHandler(0, this)

        companion object {
            /** Binds the page's limit and offset. */
            @JvmStatic
            fun bindParameters(query: GetAllEventsWithLimitAndOffsetQuery<*>, statement: SqlPreparedStatement): Any {
                statement.bindLong(0, query.limit)
                statement.bindLong(1, query.offset)
                return Unit
            }
        }
    }

    companion object {
        /**
         * Statement identifiers for the driver's cache; each must differ from every other
         * statement's identifier.
         */
        const val INSERT = 1_001
        const val DELETE = 1_002
        const val SELECT_PAGE = 1_003

        @JvmStatic
        fun bindEventCollection(ids: Collection<*>, statement: SqlPreparedStatement): Any {
            ids.forEachIndexed { index, id -> statement.bindLong(index, id as Long) }
            return Unit
        }

        @JvmStatic
        fun mapEvent(eventId: Long, bundleId: String, timestamp: Long, eventName: String, type: String, topic: String?, trace: List<*>?, correlationId: Long?, clientId: String?, direction: String?, userAgent: String?): Any =
            EventDao(eventId, bundleId, timestamp, eventName, type, topic, trace as List<String>?, correlationId, clientId, direction, userAgent)

        /**
         * Reads the columns in the select's order. The five NOT NULL columns use !!, and a
         * non-null trace is decoded through traceAdapter.
         */
        @JvmStatic
        fun readEvent(mapper: Function11<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>, queries: EventQueries, cursor: SqlCursor): Any? =
            mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getLong(2)!!, cursor.getString(3)!!, cursor.getString(4)!!, cursor.getString(5),
                cursor.getString(6)?.let { queries.traceAdapter.decode(it) }, cursor.getLong(7), cursor.getString(8), cursor.getString(9), cursor.getString(10))

        /**
         * Every write reports the EventDao table, so any query listening to it is told to re-run.
         */
        @JvmStatic fun notifyEventInsert(emit: Function1<String, Unit>): Any = emit("EventDao")
        @JvmStatic fun notifyEventDelete(emit: Function1<String, Unit>): Any = emit("EventDao")
        @JvmStatic fun notifyEventUpdate(emit: Function1<String, Unit>): Any = emit("EventDao")
    }
}
