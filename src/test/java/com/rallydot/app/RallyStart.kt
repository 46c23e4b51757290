package com.rallydot.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeHost
import authserver.AuthServerStandIn
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import relay.server.RelayServerStandIn

/**
 * The app's start under Robolectric, its host (README: "Start the app"): launches the launcher
 * activity as the system would and prints what it shows. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
class RallyStart {

    @Test
    fun start() {
        // The app's backend stand-in (stubs/backend) on a free local port, with the sample market data.
        val backend = BackendServer.load("/backend/market-data.json").start()
        System.setProperty("rally.baseUrl", backend.baseUrl)
        // The relay replacement (stubs/relay/server) that the sign client connects to at start.
        val relay = RelayServerStandIn()
        System.setProperty("relay.url", relay.url)
        // The sign-in service stand-in (stubs/authserver) that the auth SDK's start points at.
        val auth = AuthServerStandIn()
        System.setProperty("auth.baseUrl", auth.baseUrl)
        val controller = Robolectric.buildActivity(RallyActivity::class.java).setup()
        // Runs work the start posted to the main looper before anything is printed.
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        println("== ${activity.javaClass.simpleName}: ${activity.lifecycle.currentState} ==")
        printView(activity.window.decorView, 0)
        println(ComposeHost.of(activity)?.dump() ?: "(no composition)")
        // What the start loaded from the backend stand-in (the view model's pages).
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s. A page missing from the map counts as still loading, because
        // null?.loading != false is true.
        while (activity.viewModel.state.value.pages.let { it["markets"]?.loading != false || it["feed"]?.loading != false } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // A page's error is printed only when it has one.
        for ((key, page) in activity.viewModel.state.value.pages) println("loaded $key: ${page.items.size} items" + (page.error?.let { " (error: $it)" } ?: ""))
        // The activity is taken down before the servers it talks to stop.
        controller.pause().stop().destroy()
        backend.stop()
        relay.close()
        auth.close()
    }

    private fun printView(view: View, depth: Int) {
        // Only TextViews get their text quoted; other views print by class name alone.
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), depth + 1)
    }
}
