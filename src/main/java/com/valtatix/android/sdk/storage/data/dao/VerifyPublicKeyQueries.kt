/*
 * Caches one verify public key with its expiry in the VerifyPublicKey table, always written at row
 * id 0. upsertKey writes that row and notifies listeners. getKey builds a lazy query for the row,
 * which yields nothing until a key has been stored.
 */
package com.valtatix.android.sdk.storage.data.dao

import com.valtatix.android.relay.RelayQueryDispatcher
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/** The verify server's public key and when it expires. */
data class VerifyPublicKey(val key: String, val expires_at: Long)

/** The cached verify public key. */
@Suppress("UNCHECKED_CAST")
class VerifyPublicKeyQueries(val db: SqlDriver) : TransacterImpl(db) {
    /**
     * The id is fixed at 0 and OR REPLACE replaces a conflicting row. If id is unique, storing a
     * new key overwrites the old one instead of adding a second row.
     */
    fun upsertKey(key: String, expiresAt: Long) {
        db.execute(UPSERT, "INSERT OR REPLACE INTO VerifyPublicKey(id, key, expires_at) VALUES (0, ?, ?)", 2) {
            bindString(0, key)
            bindLong(1, expiresAt)
        }
        notifyQueries(UPSERT, RelayQueryDispatcher(29) as ((String) -> Unit) -> Unit)
    }

    fun <T : Any> getKey(mapper: (String, Long) -> T): Query<T> = KeyQuery(this, DaoSwitchHandler(14, mapper) as (SqlCursor) -> T)

    /**
     * c takes the expiry first: key k with expiresAt 500 calls c(500, k), which builds
     * VerifyPublicKey(k, 500).
     */
    fun getKey(): Query<VerifyPublicKey> = getKey { key, expiresAt -> c(expiresAt, key) as VerifyPublicKey }

    /**
     * Reads only row 0, the row upsertKey writes; the SQL has no placeholders to bind.
     */
    class KeyQuery<out T : Any>(queries: VerifyPublicKeyQueries, mapper: (SqlCursor) -> T) :
        DaoQuery<T>(queries.db, "VerifyPublicKey", SELECT, "SELECT key, expires_at FROM VerifyPublicKey WHERE id = 0", 0, mapper) {
        override fun binder(): Function1<*, *>? = null
    }

    companion object {
        const val UPSERT = 8_001
        const val SELECT = 8_002

        /** The row for a key and its expiry. */
        @JvmStatic
        fun c(expiresAt: Long, key: String): Any = VerifyPublicKey(key, expiresAt)

        /**
         * Both columns are read as non-null, key first, then expires_at.
         */
        @JvmStatic
        fun readVerifyPublicKey(mapper: Function2<Any?, Any?, Any?>, cursor: SqlCursor): Any? = mapper(cursor.getString(0)!!, cursor.getLong(1)!!)

        @JvmStatic fun notifyVerifyPublicKeyInsert(emit: Function1<String, Unit>): Any = emit("VerifyPublicKey")
    }
}
