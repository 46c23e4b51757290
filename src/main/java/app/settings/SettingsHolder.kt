package app.settings

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the settings state that the settings steps (DispatchTask id 24) update in place. */
class SettingsHolder(initial: SettingsState = SettingsState()) {
    /**
     * Each update replaces the whole SettingsState; collectors see every new copy.
     */
    val state = MutableStateFlow(initial)
}
