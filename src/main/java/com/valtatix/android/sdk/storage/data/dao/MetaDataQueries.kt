/*
 * Reads and writes app metadata rows keyed by a sequence topic and an AppMetaDataType, on top of a
 * SqlDriver through SQLDelight's TransacterImpl. Each write runs db.execute with a fixed statement
 * identifier and then calls notifyQueries with that same identifier, so that listeners on the
 * emitted table names learn of the change. Reads return DaoQuery objects that keep their topic and
 * type and bind them when executed, then turn each cursor row into a result through a mapper. Icon
 * lists and the type pass through the two column adapters on both write and read, so a replacement
 * adapter must keep encode and decode inverse to each other.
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
import com.valtatix.android.internal.common.model.AppMetaDataType

/** The metadata stored for a topic and side. */
data class MetaDataRow(val name: String, val description: String, val url: String, val icons: List<String>, val native: String?, val app_link: String?, val link_mode: Boolean?)

/** Peer and own app metadata per topic. */
@Suppress("UNCHECKED_CAST")
class MetaDataQueries(
    val db: SqlDriver,
    val iconsAdapter: ColumnAdapter<List<String>, String> = ListColumnAdapter,
    val typeAdapter: ColumnAdapter<AppMetaDataType, String> = EnumColumnAdapter(),
) : TransacterImpl(db) {
    /**
     * Adds one row for the topic and type. With OR ABORT, a row the schema rejects (such as one
     * hitting a constraint conflict) aborts the statement and execute throws instead of
     * overwriting anything.
     */
    fun insertOrAbortMetaData(sequenceTopic: String, name: String, description: String, url: String, icons: List<String>, native: String?, type: AppMetaDataType, appLink: String?, linkMode: Boolean?) {
        // The 9 is the placeholder count and must match the nine question marks in the SQL.
        db.execute(INSERT, "INSERT OR ABORT INTO MetaData(sequence_topic, name, description, url, icons, native, type, app_link, link_mode) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", 9,
            MetaDataQueryHandler(sequenceTopic, name, description, url, this, icons, native, type, appLink, linkMode) as SqlPreparedStatement.() -> Unit)
        // Runs only after execute returns. An insert that throws therefore notifies no one.
        notifyQueries(INSERT, RelayQueryDispatcher(14) as ((String) -> Unit) -> Unit)
    }

    /**
     * Rewrites every column of the row whose topic and type equal the values passed. It therefore
     * cannot move a row to another topic or type; updateMetaDataTopic does that for topics.
     */
    fun updateOrAbortMetaData(sequenceTopic: String, name: String, description: String, url: String, icons: List<String>, native: String?, type: AppMetaDataType, appLink: String?, linkMode: Boolean?) {
        // Eleven placeholders: the nine column values, then the topic and type again for the WHERE
        // clause.
        db.execute(UPDATE, "UPDATE OR ABORT MetaData SET sequence_topic = ?, name = ?, description = ?, url = ?, icons = ?, native = ?, type = ?, app_link = ?, link_mode = ? WHERE sequence_topic = ? AND type = ?", 11,
            MetaDataQueryHandler(sequenceTopic, name, description, this, icons, url, type, native, linkMode, appLink) as SqlPreparedStatement.() -> Unit)
        notifyQueries(UPDATE, RelayQueryDispatcher(15) as ((String) -> Unit) -> Unit)
    }

    /**
     * Moves every metadata row of oldTopic, whatever its type, to newTopic. An oldTopic with no
     * rows changes nothing but still notifies.
     */
    fun updateMetaDataTopic(newTopic: String, oldTopic: String) {
        db.execute(UPDATE_TOPIC, "UPDATE MetaData SET sequence_topic = ? WHERE sequence_topic = ?", 2, DaoQueryBinder(4, newTopic, oldTopic) as SqlPreparedStatement.() -> Unit)
        notifyQueries(UPDATE_TOPIC, RelayQueryDispatcher(15) as ((String) -> Unit) -> Unit)
    }

    /**
     * Builds a lazy query that runs nothing until it is executed. Each row's seven columns reach
     * mapper in SELECT order, with icons already decoded to a list.
     */
    fun <T : Any> getMetadataByTopicAndType(sequenceTopic: String, type: AppMetaDataType, mapper: (String, String, String, List<String>, String?, String?, Boolean?) -> T): Query<T> =
        GetMetadataByTopicAndTypeQuery(this, sequenceTopic, type, DaoQueryBinder(3, mapper, this) as (SqlCursor) -> T)

    /**
     * The same query, with each row packed into a MetaDataRow.
     */
    fun getMetadataByTopicAndType(sequenceTopic: String, type: AppMetaDataType): Query<MetaDataRow> =
        getMetadataByTopicAndType(sequenceTopic, type, MetaDataInsertMapper() as (String, String, String, List<String>, String?, String?, Boolean?) -> MetaDataRow)

    /**
     * Query for the row id of the topic and type. The id is read from column 0 as a non-null Long.
     */
    fun getIdByTopicAndType(sequenceTopic: String, type: AppMetaDataType): Query<Long> =
        GetIdByTopicAndTypeQuery(this, sequenceTopic, type, RelayQueryDispatcher(16) as (SqlCursor) -> Long)

    /**
     * Deletes the rows of every type stored for the topic.
     */
    fun deleteMetaDataFromTopic(sequenceTopic: String) {
        db.execute(DELETE, "DELETE FROM MetaData WHERE sequence_topic = ?", 1, DaoStringQueryHandler(sequenceTopic, 2) as SqlPreparedStatement.() -> Unit)
        notifyQueries(DELETE, RelayQueryDispatcher(17) as ((String) -> Unit) -> Unit)
    }

    /**
     * The SQL has no placeholders, so the count is 0 and no binder is passed.
     */
    fun deleteAllMetaData() {
        db.execute(CLEAR, "DELETE FROM MetaData", 0)
        notifyQueries(CLEAR, RelayQueryDispatcher(18) as ((String) -> Unit) -> Unit)
    }

    /**
     * Keeps the topic and type as fields so they can be bound each time the query executes.
     */
    class GetIdByTopicAndTypeQuery<out T : Any>(val queries: MetaDataQueries, val sequenceTopic: String, val type: AppMetaDataType, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "MetaData", SELECT_ID, "SELECT id FROM MetaData WHERE sequence_topic = ? AND type = ?", 2, mapper) {
        override fun binder() = DaoQueryBinder(0, this, queries)

        companion object {
            @JvmStatic
            fun bindParameters(query: GetIdByTopicAndTypeQuery<*>, queries: MetaDataQueries, statement: SqlPreparedStatement): Any {
                statement.bindString(0, query.sequenceTopic)
                // The type column is compared with its encoded form, so it must be encoded with
                // the same adapter used on write. With EnumColumnAdapter that form is the enum
                // constant's name.
                statement.bindString(1, queries.typeAdapter.encode(query.type))
                return Unit
            }
        }
    }

    /**
     * Selects the seven columns that readMetaData reads by position 0 to 6. Changing the column
     * order here needs the same change there.
     */
    class GetMetadataByTopicAndTypeQuery<out T : Any>(val queries: MetaDataQueries, val sequenceTopic: String, val type: AppMetaDataType, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "MetaData", SELECT_BY_TOPIC, "SELECT name, description, url, icons, native, app_link, link_mode FROM MetaData WHERE sequence_topic = ? AND type = ?", 2, mapper) {
        override fun binder() = DaoQueryBinder(1, this, queries)

        companion object {
            @JvmStatic
            fun bindParameters(query: GetMetadataByTopicAndTypeQuery<*>, queries: MetaDataQueries, statement: SqlPreparedStatement): Any {
                statement.bindString(0, query.sequenceTopic)
                statement.bindString(1, queries.typeAdapter.encode(query.type))
                return Unit
            }
        }
    }

    /**
     * Statement identifiers; each distinct SQL statement needs its own number because the driver
     * can cache prepared statements by it. These 4_0xx values do not overlap the 5_xxx to 8_xxx
     * blocks used by the other query classes.
     */
    companion object {
        const val INSERT = 4_001
        const val UPDATE = 4_002
        const val UPDATE_TOPIC = 4_003
        const val DELETE = 4_004
        const val CLEAR = 4_005
        const val SELECT_ID = 4_006
        const val SELECT_BY_TOPIC = 4_007

        /**
         * Reads one row by position. Name, description and url must be non-null, or the !! throws.
         * Icons are decoded from text, while native, app_link and link_mode may be null. With
         * ListColumnAdapter, "a.png,b.png" decodes to [a.png, b.png] and an empty string to an
         * empty list.
         */
        @JvmStatic
        fun readMetaData(mapper: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>, queries: MetaDataQueries, cursor: SqlCursor): Any? =
            mapper(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, queries.iconsAdapter.decode(cursor.getString(3)!!),
                cursor.getString(4), cursor.getString(5), cursor.getBoolean(6))

        /**
         * Default mapper that packs the seven values into a MetaDataRow; the cast of icons is
         * unchecked.
         */
        @JvmStatic
        fun mapMetaData(name: String, description: String, url: String, icons: List<*>, native: String?, appLink: String?, linkMode: Boolean?): Any =
            MetaDataRow(name, description, url, icons as List<String>, native, appLink, linkMode)

        /** Binds an insert: topic, name, description, url, icons, native, type, app link, link mode. */
        @JvmStatic
        fun bindMetaData(sequenceTopic: String, name: String, description: String, queries: MetaDataQueries, icons: List<*>, url: String,
                         type: AppMetaDataType, native: String?, linkMode: Boolean?, appLink: String?, statement: SqlPreparedStatement): Any {
            statement.bindString(0, sequenceTopic)
            statement.bindString(1, name)
            statement.bindString(2, description)
            statement.bindString(3, url)
            // Icons are stored as one encoded string. With ListColumnAdapter, [a.png, b.png]
            // becomes "a.png,b.png", and an empty list becomes "", which decodes back to an empty
            // list.
            statement.bindString(4, queries.iconsAdapter.encode(icons as List<String>))
            // A null native, app link or link mode is bound as SQL NULL.
            statement.bindString(5, native)
            statement.bindString(6, queries.typeAdapter.encode(type))
            statement.bindString(7, appLink)
            // link_mode is nullable, so bindBoolean may receive null here and store NULL.
            statement.bindBoolean(8, linkMode)
            return Unit
        }

        /** Binds an update: the same nine values, then the topic and type of the row to change. */
        @JvmStatic
        fun bindMetaDataValues(sequenceTopic: String, name: String, description: String, queries: MetaDataQueries, icons: List<*>, url: String,
                               type: AppMetaDataType, native: String?, linkMode: Boolean?, appLink: String?, statement: SqlPreparedStatement): Any {
            // Reuses the insert binding for indexes 0 to 8, so the SET clause sees the values in
            // the same order as the insert.
            bindMetaData(sequenceTopic, name, description, queries, icons, url, type, native, linkMode, appLink, statement)
            // Indexes 9 and 10 fill the WHERE clause with the same topic and type written at 0 and
            // 6. This is why an update only ever matches the row it rewrites.
            statement.bindString(9, sequenceTopic)
            statement.bindString(10, queries.typeAdapter.encode(type))
            return Unit
        }

        /**
         * Binds two strings at indexes 0 and 1 for a two-placeholder statement.
         */
        @JvmStatic
        fun bindMetaDataStrings(first: String, second: String, statement: SqlPreparedStatement): Any {
            statement.bindString(0, first)
            statement.bindString(1, second)
            return Unit
        }

        /**
         * Binds the single value of a one-placeholder statement at index 0.
         */
        @JvmStatic fun bindMetaDataArgument(value: String, statement: SqlPreparedStatement): Any { statement.bindString(0, value); return Unit }
        /**
         * Reads column 0 as a non-null Long, the shape of the id query's result.
         */
        @JvmStatic fun readMetaDataColumn(cursor: SqlCursor): Any = cursor.getLong(0)!!
        /**
         * Each notify helper emits the table name MetaData, naming the table whose listeners
         * notifyQueries informs.
         */
        @JvmStatic fun notifyMetaDataInsert(emit: Function1<String, Unit>): Any = emit("MetaData")
        @JvmStatic fun notifyMetaDataUpdate(emit: Function1<String, Unit>): Any = emit("MetaData")
        @JvmStatic fun notifyMetaDataDelete(emit: Function1<String, Unit>): Any = emit("MetaData")
        @JvmStatic fun notifyMetaDataClear(emit: Function1<String, Unit>): Any = emit("MetaData")
    }
}
