/*
 * Checks that SessionApprover.onApprovePublished does three things once the job it returns has
 * ended. It appends the publish-success marker to the trace, removes only the given proposer key
 * from the shared proposal map, and deletes the verify context stored under the request's id.
 */
package app.relay.tasks

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository
import com.valtatix.android.sdk.storage.data.dao.CoreDatabase
import kotlinx.coroutines.runBlocking
import model.Topic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.concurrent.ConcurrentHashMap

class SessionApproverTest {
    @Test
    fun publishedApprovalDropsTheProposalAndItsVerifyContext() = runBlocking {
        val db = CoreDatabase.create(JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY))
        // Id 7 is the same id the WCRequest below carries, so the row being gone shows that the
        // approver deletes by the request's id.
        db.verifyContextQueries.insertOrAbortVerifyContext(7, "http://localhost/dapp", "VALID", "http://localhost/verify", false)
        val proposals = ConcurrentHashMap(mapOf("proposerKey" to "proposal", "otherKey" to "other"))
        val trace = ArrayList<Any?>()
        SessionApprover(proposals, VerifyContextStorageRepository(db.verifyContextQueries))
            .onApprovePublished(trace, "proposerKey", WCRequest(Topic("pairing"), 7, "wc_sessionPropose", null)).join()
        assertEquals(listOf("session_approve_publish_success"), trace)
        // "otherKey" is left behind, which shows that only the entry for the given proposer key is
        // removed.
        assertEquals(setOf("otherKey"), proposals.keys)
        assertNull(db.verifyContextQueries.getVerifyContextById(7).executeAsOneOrNull())
    }
}
