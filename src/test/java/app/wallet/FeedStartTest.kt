package app.wallet

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.ComposeHost
import backend.BackendServer
import com.rallydot.app.RallyActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The feed section of the home tab, from the app's start: a post row's action buttons and the new-post count. */
@RunWith(RobolectricTestRunner::class)
class FeedStartTest {
    /**
     * The property is set before any activity is built and cleared in stop(), so later tests do
     * not keep this server.
     */
    private val server = BackendServer.load("/backend/market-data.json").start().also { System.setProperty("rally.baseUrl", it.baseUrl) }
    private val bob = ApiClient(server.baseUrl).apply { accessToken = "bob@example.com" }

    @After fun stop() { System.clearProperty("rally.baseUrl"); server.stop() }

    /**
     * This opens the app on the home feed through a link, signs in as alice and reloads. The
     * controller is closed once block returns.
     */
    private fun feed(block: (WalletViewModel, ComposeHost) -> Unit) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=home&section=feed"))
        Robolectric.buildActivity(RallyActivity::class.java, intent).setup().use { controller ->
            val vm = controller.get().viewModel.apply { api.accessToken = "alice@example.com"; reload() }
            // This is the host of the activity's own content.
            block(vm, ComposeHost.of(controller.get())!!)
        }
    }

    /** Waits for the boot document to name alice: the screens are kept per signed-in account, so the feed is made anew then. */
    private fun awaitProfile(vm: WalletViewModel) {
        val end = System.currentTimeMillis() + 10_000
        // There is no assert here. On a timeout, the waits that follow fail instead.
        while (vm.profile() == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    @Test
    fun aPostLinkShowsThePostAndItsRepliesOverTheRoutedScreen() {
        // The post and its reply both exist before the activity starts.
        val id = runBlocking { bob.post("/api/posts", JSONObject().put("text", "bob's linked post"), "bob-2") }.getString("id")
        runBlocking { bob.post("/api/posts", JSONObject().put("text", "and its reply").put("parent", id), "bob-3") }
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val root = ComposeHost.of(controller.get())!!
            // The post link reaches the running activity as a new intent, not as its start intent.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=post&id=$id")))
            val end = System.currentTimeMillis() + 10_000
            // The reply loads after the post, so the wait is on the reply.
            while (root.findByText("and its reply") == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); root.recomposeIfInvalid(); Thread.sleep(10) }
            assertTrue(root.findByText("bob's linked post") != null && root.findByText("and its reply") != null)
            // The reply's author link closes the sheet for the author's page.
            val name = runBlocking { bob.get("/api/post?id=$id") }.getJSONObject("author").string("name")
            // The author's name shows more than once, and the last match is the reply's author
            // link.
            root.click(root.findAllByText(name).last())
            root.waitFor("Follow")
            // The reply field is gone, which shows the post sheet closed.
            assertNull(root.findByText("Write a reply"))
        }
    }

    @Test
    fun aPostRowShowsItsLikeAndRepliesButtonsTheLikeReachesTheBackendAndATapOpensItsReplies() {
        val post = runBlocking { bob.post("/api/posts", JSONObject().put("text", "bob's first call"), "bob-1") }
        runBlocking { bob.post("/api/posts", JSONObject().put("text", "agreed").put("parent", post.getString("id")), "bob-2") }
        feed { vm, host ->
            awaitProfile(vm)
            host.waitFor("bob's first call")
            // The replies button with its count; no likes yet, so the like button shows no count.
            host.waitFor("Replies")
            // Counts render with a leading space. Only the replies count shows, since there are no
            // likes yet.
            assertEquals(listOf(" 1"), host.texts().filter { it.startsWith(" ") })
            host.click("Like post")
            host.waitFor("Unlike post")
            val liked = runBlocking { vm.api.get("/api/post?id=" + post.getString("id"), authenticated = true) }
            // The backend counts alice's like.
            assertEquals(1, liked.optInt("likes"))
            // Its replies button opens it with its replies.
            host.click("Replies")
            host.waitFor("agreed")
        }
    }

    @Test
    fun aPostWrittenThroughTheRootsNewPostShowsInTheAppsFeed() = feed { vm, host ->
        // "New post" opens the sheet once the boot document names the user (signed out it asks to sign in).
        awaitProfile(vm)
        host.click("New post")
        host.enterText("What's happening?", "gm from the start")
        host.click("Post")
        // The sheet closed and the feed below "New post" shows the stored post (author, text).
        host.waitFor("alice")
        assertNull(host.findByText("Create post"))
        assertEquals(listOf("New post", "alice", "gm from the start"), host.texts().dropWhile { it != "New post" }.take(3))
    }

    @Test
    fun theFeedLoadsItsNextPageAsItsEndComesIntoView() {
        // These are 25 posts, more than the backend's first page of 20.
        runBlocking { repeat(25) { bob.post("/api/posts", JSONObject().put("text", "post $it"), "bob-p$it") } }
        feed { vm, host ->
            host.waitFor("post 24")
            // The backend's first page holds 20; the other five come with its cursor.
            host.waitFor("post 0")
            // All 25 are held, so the page after the cursor was added to the first.
            assertEquals(25, vm.state.value.pages["feed"]!!.items.size)
        }
    }

    @Test
    fun theFeedsWalletOpensTheWalletAndItsOpenMarketsTurnsTheCommunityTabToTheHomeMarkets() = feed { vm, host ->
        awaitProfile(vm)
        host.waitFor("Wallet")
        host.click("Wallet")
        // Wallet only flips the view model's flag; no screen text is checked.
        assertTrue(vm.state.value.walletOpen)
        // The community tab shows the feed too; its "Open markets" goes to the home tab's Markets section.
        host.click("Community")
        host.waitFor("Open markets")
        host.click("Open markets")
        host.waitFor("Graduated")
        // The Home tab is the selected one again.
        assertEquals(true, host.findByText("Home")!!.parent!!.attributes["selected"])
    }

    @Test
    fun aPostMadeBetweenPollsShowsAsANewPostsCount() = feed { _, host ->
        runBlocking { bob.post("/api/posts", JSONObject().put("text", "early post"), "bob-1") }
        host.waitFor("early post")
        runBlocking { bob.post("/api/posts", JSONObject().put("text", "late post"), "bob-2") }
        // The poll runs 12 s after the feed shows (PostPoller): the main looper's clock is moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        // The count reads "1 new posts", and tapping it loads the new post.
        host.waitFor("1 new posts")
        host.click("1 new posts")
        host.waitFor("late post")
    }

    @Test
    fun theCommunityTabsGroupsOpenAGroupWithItsMessagesAndAMessageOpensAsTheGroupsPost() {
        val chog = runBlocking { bob.get("/api/boot") }.objectList("communities").first { it.string("name") == "Chog" }.string("id")
        runBlocking { bob.post("/api/posts", JSONObject().put("text", "chog holders gm").put("community", chog), "bob-g") }
        feed { vm, host ->
            awaitProfile(vm)
            host.click("Community")
            host.waitFor("Groups")
            host.click("Groups")
            host.waitFor("Chog")
            host.click("Chog")
            // The group (MessageContent) shows its members and messages; a message opens as the group's post (SummaryContent).
            host.waitFor("0 members")
            // The wait is for two copies of the message before the last one is tapped.
            host.waitUntil("the group's message") { host.findAllByText("chog holders gm").size == 2 }
            host.click(host.findAllByText("chog holders gm").last())
            host.waitFor("Open group")
            // The members line is gone once the message opens as the group's post.
            assertNull(host.findByText("0 members"))
            // Its group opens again from there; the group's channel opens its community's feed on the community tab.
            host.click("Open group")
            host.waitFor("Channel")
            host.click("Channel")
            host.waitFor("Open community")
            host.click("Open community")
            // The community tab titled with the community's name, its feed narrowed to the community's posts.
            host.waitFor("Chog")
            host.waitFor("chog holders gm")
            assertNull(host.findByText("Open community"))
        }
    }

    @Test
    fun anAuthorsTapOpensTheirPageWhereFollowChangesTheirFollowerCount() {
        runBlocking { bob.post("/api/posts", JSONObject().put("text", "follow me"), "bob-f") }
        feed { vm, host ->
            awaitProfile(vm)
            host.waitFor("follow me")
            host.click("bob")
            // Bob's page: his follower count, Follow, and his posts.
            host.waitFor("0 followers")
            // The wait is for two copies of the post before anything is tapped on the page.
            host.waitUntil("his post on his page") { host.findAllByText("follow me").size == 2 }
            host.click("Follow")
            // Following raises the count to 1, and the button turns to Following.
            host.waitFor("1 followers")
            assertNotNull(host.findByText("Following"))
            // The backend confirms the new follower.
            assertEquals(1, runBlocking { bob.get("/api/profile?id=bob@example.com") }.optInt("followers"))
            host.click("Following")
            // Tapping Following unfollows, and the count returns to 0.
            host.waitFor("0 followers")
        }
    }

    @Test
    fun aLeaderboardRowOpensTheTradersPage() {
        // Bob plans a buy and submits its id, so he has an entry on the leaderboard.
        runBlocking { bob.post("/api/execution/submit", JSONObject().put("id", bob.post("/api/execution/plan",
            JSONObject().put("kind", "buy").put("asset", "MON").put("amount", "10").put("venue", "spot"), null).string("id")), null) }
        feed { vm, host ->
            awaitProfile(vm)
            host.click("Leaderboard")
            host.waitFor("#1")
            // The row (not its author, whose tap RallyActivityTest follows) hands the entry to the root's selection.
            host.click("#1")
            // The trader's page shows his follower count.
            host.waitFor("0 followers")
        }
    }

    @Test
    fun aReplyToAPostAndToOneOfItsRepliesShowsUnderIt() {
        val id = runBlocking { bob.post("/api/posts", JSONObject().put("text", "what's next?"), "bob-r") }.getString("id")
        feed { vm, host ->
            awaitProfile(vm)
            host.waitFor("what's next?")
            host.click("Replies")
            host.waitFor("Write a reply")
            host.enterText("Write a reply", "up only")
            host.click("Send")
            // The field clears and the reply shows under the post.
            host.waitFor("Reply")
            // Only one copy shows, because the field cleared after sending.
            assertEquals(1, host.findAllByText("up only").size)
            // Reply makes it the reply's reply, shown under that reply.
            host.click("Reply")
            host.waitFor("Replying to alice")
            host.enterText("Write a reply", "and the next leg")
            host.click("Send")
            // There are two Reply buttons once the nested reply shows.
            host.waitUntil("the reply's reply") { host.findAllByText("Reply").size == 2 }
            assertNull(host.findByText("Replying to alice"))
            val texts = host.texts()
            // Tree order is the post, then its reply, then the reply's reply.
            assertTrue(texts.indexOf("what's next?") < texts.indexOf("up only") && texts.indexOf("up only") < texts.indexOf("and the next leg"))
            // The backend stores the nesting as one direct reply whose only reply is the second
            // text.
            val first = runBlocking { bob.get("/api/posts?parent=$id") }.objectList("posts").single()
            assertEquals("and the next leg", runBlocking { bob.get("/api/posts?parent=" + first.string("id")) }.objectList("posts").single().string("text"))
        }
    }

    @Test
    fun signedOutAReplyShowsTheBackendsRefusalAndKeepsItsText() {
        val id = runBlocking { bob.post("/api/posts", JSONObject().put("text", "open thread"), "bob-o") }.getString("id")
        // No token is set, so the activity runs signed out.
        Robolectric.buildActivity(RallyActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=post&id=$id"))).setup().use { controller ->
            val host = ComposeHost.of(controller.get())!!
            host.waitFor("Write a reply")
            host.enterText("Write a reply", "let me in")
            host.click("Send")
            host.waitFor("Sign in first")
            // After the refusal, the typed text is still shown.
            assertNotNull(host.findByText("let me in"))
        }
    }
}
