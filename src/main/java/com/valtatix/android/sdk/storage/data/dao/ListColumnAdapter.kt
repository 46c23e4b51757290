package com.valtatix.android.sdk.storage.data.dao

import app.cash.sqldelight.ColumnAdapter

/**
 * Stores a list of strings in one TEXT column, comma-separated (the values themselves hold no commas:
 * URLs, chain ids, methods).
 */
object ListColumnAdapter : ColumnAdapter<List<String>, String> {
    /**
     * An empty column decodes to an empty list, because splitting "" would give a list holding one
     * empty string.
     */
    override fun decode(databaseValue: String): List<String> = if (databaseValue.isEmpty()) emptyList() else databaseValue.split(",")
    /**
     * For example, ["a", "b"] is stored as "a,b", and an empty list is stored as "".
     */
    override fun encode(value: List<String>): String = value.joinToString(",")
}
