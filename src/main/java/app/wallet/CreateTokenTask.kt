/*
 * Uploads a cover image when no media id is stored yet, then submits a token-creation JSON (name,
 * symbol, description, media id, allocations) through the view model. The account id is checked
 * before and after the suspending upload, so an account switch during the upload stops the submit.
 * Any failure ends up in submitError, and submitting is cleared on every exit path.
 */
package app.wallet

import android.net.Uri
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CreateTokenTask(
    private val accountViewModel: WalletViewModel,
    private val accountId: String,
    private val burnPercent: Int?,
    private val liquidityPercent: Int?,
    private val storedMediaId: a0.b0_2<String?>,
    private val storedCoverUri: a0.b0_2<String?>,
    private val storedName: a0.b0_2<String?>,
    private val storedSymbol: a0.b0_2<String?>,
    private val storedDescription: a0.b0_2<String?>,
    private val storedExtra: a0.b0_2<String?>,
    private val storedRequired: a0.b0_2<String?>,
    private val submitError: a0.b0_2<String?>,
    private val submitting: a0.b0_2<Boolean>,
) {
    suspend fun execute() {
        try {
            // require throws IllegalArgumentException with "Account changed", and the generic
            // catch below turns that message into the submitError text.
            require(accountViewModel.currentAccount()?.let { JsonUtils2.optString(it, "id", "") } == accountId) { "Account changed" }
            var mediaId = storedMediaId.value
            if (mediaId == null) {
                val apiClient = accountViewModel.apiClient
                val uri = Uri.parse(storedCoverUri.value!!)
                val uploaded =
                    withContext(Dispatchers.IO) {
                        UploadMediaTask(apiClient, uri, false, apiClient.timeout, apiClient.baseUrl, 5242880).execute()
                    }
                mediaId = JsonUtils2.optString(uploaded, "id", "")
                // The id is saved before submitting, so if the submit fails, a later execute
                // reuses it and skips the upload.
                storedMediaId.value = mediaId
            }
            require(accountViewModel.currentAccount()?.let { JsonUtils2.optString(it, "id", "") } == accountId) { "Account changed" }
            // Percentages are scaled by 100, and creator gets the remainder: burn 10 and liquidity
            // 20 give creator 7000, burn 1000 and liquidity 2000, which sum to 10000.
            val allocations =
                JSONObject()
                    .put("creator", (100 - burnPercent!! - liquidityPercent!!) * 100)
                    .put("burn", burnPercent * 100)
                    .put("liquidity", liquidityPercent * 100)
            accountViewModel.submit(
                JSONObject()
                    .put("name", storedName.value!!.trim().toString())
                    .put("symbol", storedSymbol.value)
                    .put("description", storedDescription.value)
                    .put("media", mediaId)
                    .put("allocations", allocations),
                storedExtra.value,
                storedRequired.value!!,
            )
        } catch (cause: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as an error; the kotlinx
            // CancellationException is this same class.
            throw cause
        } catch (error: Exception) {
            submitError.value = error.message
        } finally {
            submitting.value = false
        }
    }
}
