/*
 * Writes a string into one of two Compose states and then calls save with all four values. The
 * constructor that is used sets kind, and kind decides which state receives the value.
 */
package app.wallet

import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class PreferenceSaver(
    private val intState: MutableIntState,
    private val preferences: SharedPreferences,
    private val cacheState: MutableState<String>,
    private val otherState: MutableState<String>
) : (String) -> Unit {
    /**
     * Stays 0 when the primary constructor is used; the secondary constructor sets it to 1.
     */
    private var kind: Int = 0

    /**
     * The same parameter types in a different order give a second signature; this one selects the
     * string branch.
     */
    constructor(
        cacheState: MutableState<String>,
        preferences: SharedPreferences,
        otherState: MutableState<String>,
        intState: MutableIntState
    ) : this(intState, preferences, cacheState, otherState) {
        this.kind = 1
    }

    override operator fun invoke(value: String) {
        when (kind) {
            0 -> {
                // toInt throws NumberFormatException on text such as "abc", so the value must be
                // numeric, and save is then skipped.
                intState.intValue = value.toInt()
                save(
                    cacheState,
                    preferences,
                    otherState,
                    intState
                )
            }

            else -> {
                cacheState.value = value
                // The order of the first and third arguments to save is swapped compared with the
                // kind 0 branch.
                save(
                    otherState,
                    preferences,
                    cacheState,
                    intState
                )
            }
        }
    }
}
