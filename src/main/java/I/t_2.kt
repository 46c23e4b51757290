package I

import androidx.compose.runtime.MutableState

/**
 * The app's toggle callbacks that flip one Boolean state, merged by R8 into one class with a kind
 * number (app.wallet.DialogToggle is the same class): 10 the playbooks' options section opened or
 * closed, 6 the benefits editor's secondary button (PlaybookListContent). Kinds 22 and 23 are built
 * by left-out files (ScreenContentLambda, HomeReturnsContent) whose states this does not check.
 */
class t_2(private val state: MutableState<*>, @JvmField val kind: Int) : () -> Unit {
    /**
     * A state holding null or a non-Boolean fails the cast before anything is written.
     */
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Boolean>).value = !(state.value as Boolean)
    }
}
