/*
 * Checks that DispatchTask with step 24 sets mfaSettings to false in a SettingsHolder only when
 * mfaLocked is true, and leaves the state unchanged when it is not locked.
 */
package app.tasks

import app.settings.SettingsHolder
import app.settings.SettingsState
import org.junit.Assert.assertEquals
import org.junit.Test

class DispatchTaskTest {
    @Test
    fun mfaSettingsStepTurnsMfaOffOnlyWhileLocked() {
        val locked = SettingsHolder(SettingsState(mfaSettings = true, mfaLocked = true))
        // invoke() updates the holder before it returns, since the state is read on the very next
        // line.
        DispatchTask(24, locked).invoke()
        assertEquals(SettingsState(mfaSettings = false, mfaLocked = true), locked.state.value)

        val unlocked = SettingsHolder(SettingsState(mfaSettings = true, mfaLocked = false))
        DispatchTask(24, unlocked).invoke()
        // When unlocked, the state is left exactly as it was given, with mfaSettings still true.
        assertEquals(SettingsState(mfaSettings = true, mfaLocked = false), unlocked.state.value)
    }
}
