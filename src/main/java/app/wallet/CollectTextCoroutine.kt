package app.wallet

import androidx.compose.runtime.MutableState

/**
 * Reads the current text once, when called; later changes to input are not seen by this refresh.
 */
internal suspend fun Refresher.collectText(input: MutableState<String?>) { this.refresh(EmailSubmitter(input.value.orEmpty(), this)) }

/** The sign-in step that sends the code to the email in input (the view model's runAction runs it). */
@Suppress("UNCHECKED_CAST")
class CollectTextCoroutine(val input: MutableState<*>) : suspend (Refresher) -> Unit {
    override suspend fun invoke(refresher: Refresher) = refresher.collectText(input as MutableState<String?>)
}
