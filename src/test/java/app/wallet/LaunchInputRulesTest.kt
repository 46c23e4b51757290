/*
 * Each handler returns a change callback. The test feeds that callback raw text and reads back
 * what it wrote into the state.
 */
package app.wallet

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The token launch form's input rules (InputHandler) and the digit-only code field (InputValueSetter 6). */
class LaunchInputRulesTest {
    @Test
    fun fieldsAreCutAndFilteredAsTyped() {
        val edited = mutableStateOf(false)
        val name = mutableStateOf("")
        InputHandler.onNameChange(name, edited)("x".repeat(40))
        // Forty characters are cut to thirty-two, and any change marks the form as edited.
        assertEquals(32, name.value.length)
        assertTrue(edited.value)

        val symbol = mutableStateOf("")
        InputHandler.onAlphanumericChange(symbol, edited)("ab-12é34567890")
        // The hyphen and é are dropped, leaving ab1234567890, which is cut to ten characters.
        assertEquals("ab12345678", symbol.value)

        val percent = mutableStateOf("")
        InputHandler.onFirstNumberChange(percent, edited)("1a2b34")
        // Letters are dropped and the digits 1234 are cut to three, giving 123.
        assertEquals("123", percent.value)

        val requestId = mutableStateOf<String?>(null)
        val direction = mutableStateOf("")
        InputHandler.onDirectionChange(direction, requestId)("Downside")
        // Downside is stored as down, and choosing a direction sets a fresh request id starting
        // with android-.
        assertEquals("down", direction.value)
        assertTrue(requestId.value!!.startsWith("android-"))

        val code = mutableStateOf("")
        InputValueSetter(code, 6)("12a34-5678")
        // Non-digits are dropped, and the digits 12345678 are cut to the given length of 6.
        assertEquals("123456", code.value)
    }
}
