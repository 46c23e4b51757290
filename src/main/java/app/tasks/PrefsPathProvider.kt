/*
 * Builds the absolute path of one of three preferences files in the app's files directory: kind 0
 * and kind 1 each have a file, and any other kind gets the third.
 */
package app.tasks

import android.content.Context

public class PrefsPathProvider(
    public val context: Context,
    public val fileKind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (fileKind) {
        0 -> context.filesDir.resolve("auth-session.preferences_pb").absolutePath
        1 -> context.filesDir.resolve("user-signer-key.preferences_pb").absolutePath
        else -> context.filesDir.resolve("client-analytics-id.preferences_pb").absolutePath
    }
}
