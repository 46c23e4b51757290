/*
 * Checks that supervisorScopeTask, given a ScopedRunnable over the verify-context repository and
 * an id, deletes the verify context with that id and leaves the others in place.
 */
package app.relay.tasks

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository
import com.valtatix.android.sdk.storage.data.dao.CoreDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class VerifyContextDeleteTest {
    @Test
    fun handledRequestsVerifyContextIsDeletedInASupervisorScope() = runBlocking {
        val db = CoreDatabase.create(JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY))
        db.verifyContextQueries.insertOrAbortVerifyContext(42, "http://localhost/dapp", "VALID", "http://localhost/verify", false)
        // Row 43 is the control: if it survives, the deletion is limited to the id passed in, 42,
        // and does not clear the table.
        db.verifyContextQueries.insertOrAbortVerifyContext(43, "http://localhost/dapp", "VALID", "http://localhost/verify", false)
        supervisorScopeTask(ScopedRunnable(VerifyContextStorageRepository(db.verifyContextQueries)), 42)
        assertNull(db.verifyContextQueries.getVerifyContextById(42).executeAsOneOrNull())
        assertNotNull(db.verifyContextQueries.getVerifyContextById(43).executeAsOneOrNull())
    }
}
