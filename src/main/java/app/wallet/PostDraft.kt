package app.wallet

/**
 * A post as being written, with optional attachment and signal settings.
 */
data class PostDraft(
    val text: String,
    val asset: String,
    val file: String?,
    val media: String?,
    val requestKey: String,
    val signalEnabled: Boolean,
    val signalTarget: String,
    val signalStop: String,
    val signalDirection: String,
)
