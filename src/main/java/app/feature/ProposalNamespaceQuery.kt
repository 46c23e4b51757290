/*
 * Inserts rows into ProposalNamespaceDao through a SQLDelight driver, then notifies the queries
 * registered under the same identifier so they can refresh.
 */
package app.feature

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.valtatix.android.sdk.storage.data.dao.h_2

/** Queries of the ProposalNamespaceDao table. */
class ProposalNamespaceQuery(
    driver: SqlDriver,
    val namespaces: d7.a_2,
) : TransacterImpl(driver) {

    fun insertProposal(session_id: Long, key: String, chains: List<String>?, methods: List<String>, events: List<String>) {
        // INSERT OR ABORT makes a constraint violation fail this statement instead of replacing
        // the existing row.
        driver.execute(1451215169, "INSERT OR ABORT INTO ProposalNamespaceDao(session_id, key, chains, methods, events)\nVALUES (?, ?, ?, ?, ?)", 5, h_2(session_id, key, chains, this, methods, events, 2))
        notifyQueries(1451215169, d7.b_2(8))
    }
}
