/*
 * Checks that disposing the post composer keeps a draft only for the account named in the boot
 * payload, and only when the composer was not already disposed. Later drafts replace earlier ones
 * under the same DraftIdentity. Each leave call builds a CacheOnDispose around fresh disposed and
 * draft states and disposes it at once.
 */
package app.wallet

import androidx.compose.runtime.mutableStateOf
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostDraftCacheTest {
    /**
     * The boot object's me.id is the signed-in id that the assertions below expect to decide which
     * drafts are kept.
     */
    private val vm = WalletViewModel(ApiClient("http://127.0.0.1:1")).apply {
        state.value = AppState(boot = JSONObject().put("me", JSONObject().put("id", "alice")))
    }

    private fun draft(text: String) = PostDraft(text, "", null, null, "k-$text", false, "", "", "")

    private fun leave(account: String, text: String, disposed: Boolean = false) =
        CacheOnDispose(vm, DraftIdentity(account), mutableStateOf(disposed) as a0.b0_2<*>, mutableStateOf(draft(text)) as a0.b0_2<*>).dispose()

    @Test
    fun leavingTheComposerKeepsOnlyTheSignedInAccountsLatestDraft() {
        // Nine departures under one identity must collapse to a single entry that holds the last
        // text, "draft 9".
        for (i in 1..9) leave("alice", "draft $i")
        leave("bob", "not mine")
        // A composer already marked disposed must leave the cache untouched, so "draft 9" has to
        // survive this call.
        leave("alice", "already gone", disposed = true)
        val kept = vm.draftCache.entries
        assertEquals(1, kept.size)
        assertEquals("draft 9", kept[DraftIdentity("alice")]!!.text)
        assertTrue(kept.keys.none { it.account == "bob" })
    }
}
