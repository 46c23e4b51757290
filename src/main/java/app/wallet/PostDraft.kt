/*
 * Immutable bundle of a post's text, asset, optional file and media, request key and trading
 * signal settings.
 */
package app.wallet

data class PostDraft(
    @JvmField val text: String,
    @JvmField val asset: String,
    @JvmField val file: String?,
    @JvmField val media: String?,
    @JvmField val requestKey: String,
    @JvmField val signalEnabled: Boolean,
    @JvmField val signalTarget: String,
    @JvmField val signalStop: String,
    @JvmField val signalDirection: String,
)
