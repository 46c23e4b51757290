/*
 * Opens the core SDK's SQLite storage. create runs a fixed list of CREATE TABLE statements on the
 * driver. It then wraps the driver in a CoreDatabase whose per-table query objects all share it,
 * so their reads, writes, transactions and change notifications all go through one driver.
 */
package com.valtatix.android.sdk.storage.data.dao

import app.cash.sqldelight.db.SqlDriver

/**
 * The core SDK's database: creates its tables on a fresh driver and hands out the queries of each.
 */
class CoreDatabase(val driver: SqlDriver) {
    /**
     * All eight queries objects take this same driver, so a table change notified by one reaches
     * listeners registered through another.
     */
    val eventQueries = EventQueries(driver)
    val identitiesQueries = IdentitiesQueries(driver)
    val jsonRpcHistoryQueries = JsonRpcHistoryQueries(driver)
    val metaDataQueries = MetaDataQueries(driver)
    val pairingQueries = PairingQueries(driver)
    val pushMessageQueries = PushMessageQueries(driver)
    val verifyContextQueries = VerifyContextQueries(driver)
    val verifyPublicKeyQueries = VerifyPublicKeyQueries(driver)

    companion object {
        // IF NOT EXISTS lets create run on every start: existing tables keep their rows and their
        // schema, since nothing here alters a table.
        private val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS EventDao(event_id INTEGER PRIMARY KEY NOT NULL, bundle_id TEXT NOT NULL, timestamp INTEGER NOT NULL, event_name TEXT NOT NULL, type TEXT NOT NULL, topic TEXT, trace TEXT, correlation_id INTEGER, client_id TEXT, direction TEXT, user_agent TEXT)",
            "CREATE TABLE IF NOT EXISTS Identities(identity TEXT PRIMARY KEY NOT NULL, accountId TEXT NOT NULL, cacao_payload TEXT, is_owner INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS JsonRpcHistoryDao(id INTEGER PRIMARY KEY AUTOINCREMENT, request_id INTEGER UNIQUE NOT NULL, topic TEXT NOT NULL, method TEXT NOT NULL, body TEXT NOT NULL, response TEXT, transport_type TEXT)",
            "CREATE TABLE IF NOT EXISTS MetaData(id INTEGER PRIMARY KEY AUTOINCREMENT, sequence_topic TEXT NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, url TEXT NOT NULL, icons TEXT NOT NULL, native TEXT, type TEXT NOT NULL, app_link TEXT, link_mode INTEGER, UNIQUE(sequence_topic, type))",
            "CREATE TABLE IF NOT EXISTS Pairing(topic TEXT PRIMARY KEY NOT NULL, expiry INTEGER NOT NULL, relay_protocol TEXT NOT NULL, relay_data TEXT, uri TEXT NOT NULL, methods TEXT NOT NULL, is_active INTEGER NOT NULL, peer_name TEXT, peer_desc TEXT, peer_url TEXT, peer_icons TEXT, native TEXT)",
            "CREATE TABLE IF NOT EXISTS PushMessage(id TEXT PRIMARY KEY NOT NULL, topic TEXT NOT NULL, blob TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS VerifyContext(id INTEGER PRIMARY KEY NOT NULL, origin TEXT NOT NULL, validation TEXT NOT NULL, verify_url TEXT NOT NULL, is_scam INTEGER)",
            "CREATE TABLE IF NOT EXISTS VerifyPublicKey(id INTEGER PRIMARY KEY NOT NULL, key TEXT NOT NULL, expires_at INTEGER NOT NULL)",
        )

        /** Creates the tables (if missing) and returns the database over [driver]. */
        fun create(driver: SqlDriver): CoreDatabase {
            // A null identifier keeps these one-off statements out of the driver's statement
            // cache; none of them takes parameters.
            TABLES.forEach { driver.execute(null, it, 0) }
            return CoreDatabase(driver)
        }
    }
}
