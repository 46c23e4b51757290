/*
 * Supplies lazy-list content for a row of strategy chips and a callback for an image picker
 * result. Each of the five fixed labels goes to StrategyChip with the shared selection, draft and
 * request id states. The picker stores the image and clears any scheduled video.
 */
package app.wallet

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import java.util.UUID

internal object SelectionCallbacks {
    internal fun strategyPickerContent(
        selectedStrategy: MutableState<String?>,
        draftText: MutableState<String>,
        requestId: MutableState<String?>,
    ): LazyListScope.() -> Unit = {
        val strategies = listOf("All", "Memes", "Momentum", "Yield", "1Y returns")
        items(strategies) { strategy ->
            StrategyChip(strategy, selectedStrategy, draftText, requestId)
        }
    }

    /**
     * A null uri still clears the video and issues a new upload id, and it leaves the image null.
     */
    internal fun postImagePickerLauncher(
        scheduledImageUri: MutableState<String?>,
        scheduledVideoUri: MutableState<String?>,
        scheduledUploadId: MutableState<String?>,
    ): (Uri?) -> Unit = { uri: Uri? ->
        scheduledImageUri.value = uri?.toString()
        scheduledVideoUri.value = null
        scheduledUploadId.value = "android-${UUID.randomUUID()}"
    }
}
