package network

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.analytics.flow.ClientAnalyticsIdDataStoreHolder
import app.analytics.flow.ClientAnalyticsIdRepository
import app.cache.CacheStore
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PrivyHeaderInterceptorTest {
    private val dir = Files.createTempDirectory("caid").toFile()
    private val ids = ClientAnalyticsIdRepository(
        ClientAnalyticsIdDataStoreHolder(PreferenceDataStoreFactory.create(produceFile = { dir.resolve("caid.preferences_pb") })),
    )
    private val transport: HeaderInterceptor =
        PrivyHeaderInterceptor(KtorProvider(HttpClient()), ids, CacheStore(1).apply { set("app-1") })

    @Test
    fun bearerAndClientHeadersWithOneAnalyticsIdAcrossRequests() = runBlocking {
        val signedIn = HttpRequestBuilder().also { transport.applyHeaders(it, Authorization("tok")) }
        val anonymous = HttpRequestBuilder().also { transport.applyHeaders(it, NoAuth) }

        assertEquals("Bearer tok", signedIn.headers[HttpHeaders.Authorization])
        assertNull(anonymous.headers[HttpHeaders.Authorization])
        assertEquals("android:0.16.0", anonymous.headers["privy-client"])
        assertEquals(signedIn.headers["privy-ca-id"], anonymous.headers["privy-ca-id"])
        assertEquals(ids.getClientAnalyticsId(), anonymous.headers["privy-ca-id"])
        assertEquals("app-1", transport.config.appId())
    }
}
