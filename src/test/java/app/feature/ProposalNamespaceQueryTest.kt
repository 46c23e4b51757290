/*
 * Checks that ProposalNamespaceQuery, run over an in-memory SQLite table created by hand, stores a
 * namespace row and notifies listeners of that table once. In that row the chains column is null
 * and the other lists are joined with commas. A second insert for the same session id and key
 * fails.
 */
package app.feature

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.valtatix.android.sdk.storage.data.dao.ListColumnAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProposalNamespaceQueryTest {
    // Registers the SQLite driver from this class loader: a Robolectric test may have registered it from its own first.
    init { Class.forName("org.sqlite.JDBC") }

    private val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY).apply {
        // UNIQUE(session_id, key) is what makes the repeated insert at the end of the test fail,
        // and chains is the only list column that may hold null.
        execute(null, "CREATE TABLE ProposalNamespaceDao(session_id INTEGER NOT NULL, key TEXT NOT NULL, chains TEXT, methods TEXT NOT NULL, events TEXT NOT NULL, UNIQUE(session_id, key))", 0)
    }
    private val query = ProposalNamespaceQuery(driver, d7.a_2(ListColumnAdapter))

    @Test
    fun insertStoresTheRowAndADuplicateAborts() {
        val changed = ArrayList<String>()
        // The listener is added before the first insert, so changed holds exactly the
        // notifications that insert sends; the test expects exactly one.
        driver.addListener("ProposalNamespaceDao") { changed.add("ProposalNamespaceDao") }
        query.insertProposal(1, "eip155", null, listOf("eth_sign", "personal_sign"), listOf("accountsChanged"))
        val row = driver.executeQuery(null, "SELECT chains, methods, events FROM ProposalNamespaceDao WHERE session_id = ?", { c ->
            c.next(); app.cash.sqldelight.db.QueryResult.Value(listOf(c.getString(0), c.getString(1), c.getString(2)))
        }, 1) { bindLong(0, 1) }.value
        // The null chains stays null, and the two methods come back as one text joined by a comma:
        // "eth_sign" and "personal_sign" are stored as "eth_sign,personal_sign".
        assertEquals(listOf(null, "eth_sign,personal_sign", "accountsChanged"), row)
        assertEquals(listOf("ProposalNamespaceDao"), changed)
        // Session 1 with key "eip155" already exists, so this insert breaks the unique constraint
        // even though its lists differ; runCatching turns the thrown error into a failed Result.
        assertTrue(runCatching { query.insertProposal(1, "eip155", listOf("eip155:1"), listOf(), listOf()) }.isFailure)
    }
}
