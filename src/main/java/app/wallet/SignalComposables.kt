package app.wallet

import androidx.compose.runtime.MutableState

/** Sets a shown/hidden flag state. */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    // Writing the value it already holds does not notify readers.
    state.value = value
}

/** Sets key of the tier draft at index (FeedsSaver: the tier's gated feeds); the drafts are ScreenHelpers.updateField's. */
fun setJsonField(drafts: MutableState<List<String>>, index: Int, key: String, value: Any) = ScreenHelpers.updateField(drafts, index, key, value)

/** The text a signal post hands on (to share or quote it). */
fun signalsText(post: Post): String = post.text
