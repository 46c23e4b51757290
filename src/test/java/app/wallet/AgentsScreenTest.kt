/*
 * Seeds the market data with a single agent, serves it from a local BackendServer, and checks that
 * the Agents route lists that agent as connected. The view model's client signs in with a fixed
 * access token. The test refreshes it, drains the main looper, and then renders the route through
 * showRoute to read the screen's texts in order.
 */
package app.wallet

import android.os.Looper
import backend.BackendServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "Agents" route (ScreenContent → ScreenComposables.AgentsScreen → AgentRowComposable) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AgentsScreenTest {
    /**
     * JSONObject.put replaces whatever the resource file holds under agents, so the screen has
     * exactly one agent to show.
     */
    private val data = JSONObject(BackendServer::class.java.getResource("/backend/market-data.json")!!.readText())
        .put("agents", JSONArray().put(JSONObject().put("id", "scout@agents").put("name", "Scout")))
    private val server = BackendServer(data).start()
    private val vm = WalletViewModel(ApiClient(server.baseUrl)).apply { api.accessToken = "alice@example.com" }

    @After fun stop() = server.stop()

    @Test
    fun theAgentsRouteListsTheBootDocumentsAgentsAsConnected() {
        // bob is a person but no agent.
        kotlinx.coroutines.runBlocking { ApiClient(server.baseUrl).apply { accessToken = "bob@example.com" }.get("/api/boot", authenticated = true) }
        kotlinx.coroutines.runBlocking { vm.refresh() }
        // Idling the main looper runs anything refresh queued there, so vm.state.value already
        // holds the refreshed boot document when the route is rendered.
        shadowOf(Looper.getMainLooper()).idle()
        showRoute("Agents", vm, app = vm.state.value) { host ->
            assertEquals(listOf("Agents", "Scout", "Connected"), host.texts())
        }
    }
}
