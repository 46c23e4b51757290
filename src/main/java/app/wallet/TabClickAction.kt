package app.wallet

/**
 * A tab of TabRowContent picked: an unselected tab gives a light haptic tick and is reported to
 * onTabSelected; tapping the selected tab again does nothing.
 */
class TabClickAction(
    private val selected: Boolean,
    private val haptics: B0.a_2,
    private val onTabSelected: (String) -> Unit,
    private val tab: String,
) : () -> Unit {
    override fun invoke() {
        // Re-tapping the selected tab gives no haptic and no callback.
        if (selected) return
        haptics.a(9)
        onTabSelected(tab)
    }
}
