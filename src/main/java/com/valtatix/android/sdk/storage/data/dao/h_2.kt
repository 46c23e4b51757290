package com.valtatix.android.sdk.storage.data.dao

import app.cash.sqldelight.db.SqlPreparedStatement
import app.feature.ProposalNamespaceQuery

/**
 * Binds a proposal namespace row (session_id, key, chains, methods, events) for the insert of
 * [query]; the list columns go through the query's list adapter, a null chains list as NULL.
 * Kind 2 is the insert's binder.
 */
class h_2(
    val sessionId: Long,
    val key: String,
    val chains: List<String>?,
    val query: ProposalNamespaceQuery,
    val methods: List<String>,
    val events: List<String>,
    val kind: Int,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // The adapter is fetched once, so all three list columns are encoded the same way.
        val adapter = query.namespaces.listAdapter
        statement.bindLong(0, sessionId)
        statement.bindString(1, key)
        // A null chains list binds NULL rather than an encoded value. methods and events are
        // always encoded.
        statement.bindString(2, chains?.let { adapter.encode(it) })
        statement.bindString(3, adapter.encode(methods))
        statement.bindString(4, adapter.encode(events))
    }
}
