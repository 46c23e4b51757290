package com.rallydot.app

import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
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
        }
    }
}
