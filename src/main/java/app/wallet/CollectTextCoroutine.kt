package app.wallet

import androidx.compose.runtime.MutableState

/**
 * Reads the current text once, when called; later changes to input are not seen by this refresh.
 */
internal suspend fun Refresher.collectText(input: MutableState<String?>) { this.refresh(EmailSubmitter(input.value, this)) }
