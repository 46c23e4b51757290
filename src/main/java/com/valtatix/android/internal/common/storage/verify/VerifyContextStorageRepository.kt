package com.valtatix.android.internal.common.storage.verify

import com.valtatix.android.sdk.storage.data.dao.VerifyContextQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The verify contexts of incoming requests, kept by request id.
 */
class VerifyContextStorageRepository(private val queries: VerifyContextQueries) {
    /**
     * The delete runs on the IO dispatcher, so a caller on the main thread is not blocked.
     */
    suspend fun delete(id: Long) = withContext(Dispatchers.IO) {
        queries.deleteVerifyContext(id)
    }
}
