package com.rallydot.app

import androidx.compose.ui.platform.ComposeHost
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.wallet.WalletViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RallyActivityTest {

    @Test
    fun launcherStartsAndResumes() {
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
            // The view model comes through ActivityProvider's store, factory and extras lambdas.
            assertSame(controller.get().viewModel, ViewModelProvider(controller.get())[WalletViewModel::class.java])
            // The root composition shows the home tabs, and a tab click recomposes the selection.
            val host = ComposeHost.of(controller.get())!!
            host.click("Search")
            host.recomposeIfInvalid()
            assertEquals(true, host.findByText("Search")!!.parent!!.attributes["selected"])
            assertEquals(false, host.findByText("Home")!!.parent!!.attributes["selected"])
        }
    }
}
