package actions

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.wallet.TokenViewModel

/**
 * Click actions of the profile screen's app bar and panels, by kind: 15 switches the app between
 * the dark and the light theme (the theme state, true for dark, kept in the preferences as
 * "dark_mode"); 16 reloads the signed-in profile.
 */
@Suppress("UNCHECKED_CAST")
class DeferredAction private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : () -> Unit {
    /**
     * These are kind 15's arguments, stored in order as first, second and third; invoke reads the
     * preferences from first and the theme state from third.
     */
    constructor(preferences: SharedPreferences, context: Context, themeState: MutableState<*>, kind: Int) :
        this(kind, preferences, context, themeState)

    /**
     * These are kind 16's arguments; invoke reads only the view model, from first.
     */
    constructor(viewModel: TokenViewModel, firstState: MutableState<*>, secondState: MutableState<*>, kind: Int) :
        this(kind, viewModel, firstState, secondState)

    override fun invoke() {
        // Every kind other than 15 reloads, so first must be a TokenViewModel for those kinds.
        when (kind) {
            15 -> {
                val preferences = first as SharedPreferences
                val themeState = third as MutableState<Any?>
                // The state must hold a Boolean. The state changes before the preference is
                // written, so the screen switches even while the write is pending.
                val dark = !(themeState.value as Boolean)
                themeState.value = dark
                // apply() writes asynchronously. darkTheme reads this same key back.
                preferences.edit().putBoolean(THEME_KEY, dark).apply()
            }
            else -> (first as TokenViewModel).refresh(true)
        }
    }

    /**
     * darkTheme falls back to the system's night mode only while no choice is stored; after the
     * first toggle the stored value always wins.
     */
    companion object {
        /** The preference the chosen theme is kept under. */
        const val THEME_KEY = "dark_mode"

        /** The theme kept in preferences; with none kept yet, the system's night mode. */
        @JvmStatic
        fun darkTheme(preferences: SharedPreferences, context: Context): Boolean = preferences.getBoolean(
            THEME_KEY,
            (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES,
        )
    }
}
