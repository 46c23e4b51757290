/*
 * Writes one edited text value into a field of the token entry at index, choosing label, minimum
 * or discountBps by kind.
 */
package app.wallet

import androidx.compose.runtime.MutableState

internal class TokenFieldUpdater(
    private val index: Int,
    private val tokenState: MutableState<List<String>>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 ->
                ScreenHelpers.updateField(
                    tokenState,
                    index,
                    "label",
                    value
                )

            1 ->
                ScreenHelpers.updateField(
                    tokenState,
                    index,
                    "minimum",
                    value
                )

            else -> {
                // Converts a whole percent to basis points, clamped to 0–9000: "15" stores 1500,
                // "95" stores 9000, and non-numeric or negative input stores 0.
                val number = value.toIntOrNull()
                val percent = (number ?: 0) * 100
                val discount = percent.coerceIn(0, 9000)

                ScreenHelpers.updateField(
                    tokenState,
                    index,
                    "discountBps",
                    discount
                )
            }
        }
    }
}
