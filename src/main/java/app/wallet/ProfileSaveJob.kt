/*
 * Saves a profile by building a JSON body from the trimmed name and bio plus the handle, and
 * passing it with the parsed avatar URI to saveRequest. Only after that succeeds does it clear
 * saving, call viewModel.b() and run onSaved.
 */
package app.wallet

import android.net.Uri
import java.util.concurrent.CancellationException
import org.json.JSONObject

suspend fun saveProfile(
    handle: String,
    saveRequest: suspend (JSONObject, Uri?) -> Any?,
    viewModel: W.D2_2,
    onSaved: () -> Unit,
    name: a0.b0_2<*>,
    bio: a0.b0_2<*>,
    clearAvatar: a0.b0_2<*>,
    avatarUri: a0.b0_2<*>,
    saving: a0.b0_2<Boolean>,
    error: a0.b0_2<String?>
) {
    try {
        val body = JSONObject().put("name", (name.value as String).trim()).put("handle", handle).put("bio", (bio.value as String).trim())
        if (clearAvatar.value as Boolean) body.put("avatarMedia", "")
        val uri = (avatarUri.value as String?)?.let { Uri.parse(it) }
        saveRequest(body, uri)
        setFlag(saving, false)
        viewModel.b()
        onSaved()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller's job stops. Other failures go into error, and
        // finally still clears saving.
        throw e
    } catch (e: Exception) {
        error.value = e.message ?: "Could not save. Try again."
    } finally {
        setFlag(saving, false)
    }
}
