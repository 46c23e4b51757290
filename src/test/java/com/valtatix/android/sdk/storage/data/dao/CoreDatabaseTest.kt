package com.valtatix.android.sdk.storage.data.dao

import app.cash.sqldelight.Query
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CoreDatabaseTest {
    /**
     * In memory. JUnit makes a new instance per test, so each test starts from an empty database.
     */
    private val db = CoreDatabase.create(JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY))

    @Test
    fun pairingIsStoredActivatedAndListenersHearOfIt() {
        val changes = mutableListOf<Unit>()
        val active = db.pairingQueries.getListOfActivePairingDaos()
        active.addListener(object : Query.Listener { override fun queryResultsChanged() { changes += Unit } })
        // Inserted with the active flag false, so the active list stays empty until setActive.
        db.pairingQueries.insertOrAbortPairing(PairingDao("t1", 100, "irn", null, "wc:t1@2", "[]", false, "Dapp", null, null, listOf("http://localhost/a.png"), null))
        assertTrue(active.executeAsList().isEmpty())
        db.pairingQueries.setActive(true, "t1")
        assertEquals(listOf("http://localhost/a.png"), active.executeAsOne().peer_icons)
        assertEquals("t1", db.pairingQueries.hasTopic("t1").executeAsOne())
        // Two notifications: one from the insert and one from setActive.
        assertEquals(2, changes.size)
        db.pairingQueries.deletePairing("t1")
        assertNull(db.pairingQueries.getPairingByTopic("t1").executeAsOneOrNull())
    }
}
