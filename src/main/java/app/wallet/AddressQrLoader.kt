package app.wallet

import android.graphics.Bitmap
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Produces a QR bitmap for an address into qrState, which is left untouched when the address does
 * not qualify.
 */
internal class AddressQrLoader(
    private val type: String,
    private val address: String,
    private val qrState: a0.b0_2<Bitmap?>,
) {
    suspend fun load() {
        // Only deposit addresses that look like a 20-byte hex account get a QR bitmap
        if (type == "deposit" && Pattern.compile("0x[0-9a-fA-F]{40}").matcher(address).matches()) {
            // Bitmap encoding runs off the main thread; only the finished result is written into
            // the state.
            qrState.value = withContext(Dispatchers.Default, QrBitmapTask(address))
        }
    }
}
