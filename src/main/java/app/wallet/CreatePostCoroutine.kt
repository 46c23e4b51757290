/*
 * Clears the error text, uploads the chosen media if it has no draft id yet, then posts a JSON
 * body to /api/posts built from the edit states. The upload runs on Dispatchers.IO and its
 * returned id is stored in draftMediaId, so the post and any later retry reuse it instead of
 * uploading again. Any exception's message lands in text, and uploading is reset in finally
 * whatever the outcome.
 */
package app.wallet

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun TokenViewModel.createPost(
    asset: String?,
    text: MutableState<String?>,
    mediaUrl: MutableState<String?>,
    draftMediaId: MutableState<String?>,
    uploading: MutableState<Boolean>,
    appNotification: MutableState<String>,
    editTitle: MutableState<String>,
    editNotes: MutableState<Boolean>,
    editIcon: MutableState<String>,
    deviceToken: MutableState<String>,
    tokenAddress: MutableState<String>,
    sheetSize: MutableState<String?>,
    editor: PostEditor,
    scope: CoroutineScope,
    navHostController: MutableState<Any?>,
    serviceLauncher: W.D2_2,
    callback: () -> Any?,
) {
    // Cleared first so a message left from an earlier attempt does not stay shown while this one
    // runs.
    text.setValue(null)
    try {
        if (mediaUrl.getValue() != null && draftMediaId.getValue() == null) {
            uploading.setValue(true)
            val uri = Uri.parse(mediaUrl.getValue())
            // Media is uploaded first, capped at 25 MB, so the post can reference its id.
            val uploaded = withContext(Dispatchers.IO) {
                apiClient.fetch(uri, false, apiClient.uploadMode, apiClient.uploadScope, 26214400)
            }
            draftMediaId.setValue(
                JsonHelper.string(uploaded as JSONObject, "id", "")
            )
        }
        uploading.setValue(false)
        // A blank editTitle and a null asset or draft id are sent as JSONObject.NULL, so those
        // keys are present with a null value rather than left out.
        post(
            "/api/posts",
            JSONObject().put("text", appNotification.getValue()).put(
                "asset",
                if (editTitle.getValue().isBlank()) JSONObject.NULL else editTitle.getValue()
            ).put("community", asset ?: JSONObject.NULL).put(
                "media", draftMediaId.getValue() ?: JSONObject.NULL
            ).let {
                // The signal object is added only when editNotes is true, and its hours value is
                // always 24.
                if (editNotes.getValue()) {
                    it.put(
                        "signal",
                        JSONObject().put("direction", editIcon.getValue()).put("target", deviceToken.getValue())
                            .put(
                                "invalidation",
                                tokenAddress.getValue()
                            )
                            .put("hours", 24)
                    )
                } else {
                    it
                }
            },
            sheetSize.getValue(),
            T6.b_2(this, editor, scope, navHostController, serviceLauncher, callback, 4)
        )
    } catch (e: Exception) {
        text.setValue(e.message)
    } finally {
        uploading.setValue(false)
    }
}
