/*
 * Stores identity keys for accounts in the Identities table: one row per identity, with its
 * accountId, an optional cacao payload and an owner flag. Writes bind through the companion
 * functions and then notify Identities listeners. The two lookups by identity are DaoQuery
 * subclasses: their binders supply the identity, and their mappers turn the single selected column
 * into a String or a GetCacaoPayloadByIdentity.
 */
package com.valtatix.android.sdk.storage.data.dao

import com.valtatix.android.relay.RelayQueryDispatcher
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/** The cacao payload stored for an identity key. */
data class GetCacaoPayloadByIdentity(val cacao_payload: String?)

/** Identity keys registered for accounts, with the signed cacao that registered them. */
@Suppress("UNCHECKED_CAST")
class IdentitiesQueries(val db: SqlDriver) : TransacterImpl(db) {
    /**
     * The identity is the primary key, so inserting one that is already stored aborts with a
     * constraint error instead of replacing the row.
     */
    fun insertOrAbortIdentity(identity: String, accountId: String, cacaoPayload: String?, isOwner: Boolean) {
        db.execute(INSERT, "INSERT OR ABORT INTO Identities(identity, accountId, cacao_payload, is_owner) VALUES (?, ?, ?, ?)", 4) {
            b(identity, accountId, cacaoPayload, isOwner, this)
        }
        notifyQueries(INSERT, RelayQueryDispatcher(6) as ((String) -> Unit) -> Unit)
    }

    /**
     * Yields the account of the identity; an unknown identity gives no row.
     */
    fun getAccountIdByIdentity(identity: String): Query<String> =
        GetAccountIdByIdentityQuery(this, identity, RelayQueryDispatcher(4) as (SqlCursor) -> String)

    /**
     * The mapper receives the cacao_payload column, which may be null even for a stored identity.
     */
    fun <T : Any> getCacaoPayloadByIdentity(identity: String, mapper: (String?) -> T): Query<T> =
        GetCacaoPayloadByIdentityQuery(this, identity, DaoSwitchHandler(12, mapper) as (SqlCursor) -> T)

    fun getCacaoPayloadByIdentity(identity: String): Query<GetCacaoPayloadByIdentity> =
        getCacaoPayloadByIdentity(identity, RelayQueryDispatcher(5) as (String?) -> GetCacaoPayloadByIdentity)

    /**
     * Deleting an identity that is not stored changes nothing, but listeners are still notified.
     */
    fun removeIdentity(identity: String) {
        db.execute(DELETE, "DELETE FROM Identities WHERE identity = ?", 1, DaoStringQueryHandler(identity, 0) as SqlPreparedStatement.() -> Unit)
        notifyQueries(DELETE, RelayQueryDispatcher(7) as ((String) -> Unit) -> Unit)
    }

    /**
     * Listens to the Identities table, so the query is told to re-run after inserts and removals.
     */
    class GetAccountIdByIdentityQuery<out T : Any>(queries: IdentitiesQueries, val identity: String, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "Identities", SELECT_ACCOUNT, "SELECT accountId FROM Identities WHERE identity = ?", 1, mapper) {
        override fun binder() = DaoSwitchHandler(1, this)

        companion object {
            @JvmStatic
            fun bindParameters(query: GetAccountIdByIdentityQuery<*>, statement: SqlPreparedStatement): Any {
                statement.bindString(0, query.identity)
                return Unit
            }
        }
    }

    class GetCacaoPayloadByIdentityQuery<out T : Any>(queries: IdentitiesQueries, val identity: String, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "Identities", SELECT_CACAO, "SELECT cacao_payload FROM Identities WHERE identity = ?", 1, mapper) {
        override fun binder() = DaoSwitchHandler(2, this)

        companion object {
            @JvmStatic
            fun bindParameters(query: GetCacaoPayloadByIdentityQuery<*>, statement: SqlPreparedStatement): Any {
                statement.bindString(0, query.identity)
                return Unit
            }
        }
    }

    companion object {
        /**
         * Identifiers for the driver's statement cache, distinct from those of the other tables'
         * statements.
         */
        const val INSERT = 2_001
        const val DELETE = 2_002
        const val SELECT_ACCOUNT = 2_003
        const val SELECT_CACAO = 2_004

        /** Binds identity, account, cacao payload and owner flag for an insert. */
        @JvmStatic
        fun b(identity: String, accountId: String, cacaoPayload: String?, isOwner: Boolean, statement: SqlPreparedStatement): Any {
            statement.bindString(0, identity)
            statement.bindString(1, accountId)
            statement.bindString(2, cacaoPayload)
            statement.bindBoolean(3, isOwner)
            return Unit
        }

        @JvmStatic fun bindIdentityArgument(value: String, statement: SqlPreparedStatement): Any { statement.bindString(0, value); return Unit }
        /**
         * accountId is NOT NULL, so the !! holds for any row read.
         */
        @JvmStatic fun readIdentityColumn(cursor: SqlCursor): Any = cursor.getString(0)!!
        @JvmStatic fun readIdentity(mapper: Function1<Any?, Any?>, cursor: SqlCursor): Any? = mapper(cursor.getString(0))
        @JvmStatic fun mapIdentityValue(cacaoPayload: String?): Any = GetCacaoPayloadByIdentity(cacaoPayload)
        @JvmStatic fun notifyIdentityInsert(emit: Function1<String, Unit>): Any = emit("Identities")
        @JvmStatic fun notifyIdentityDelete(emit: Function1<String, Unit>): Any = emit("Identities")
    }
}
