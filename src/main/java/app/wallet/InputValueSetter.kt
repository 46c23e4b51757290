/*
 * Stores text from an input callback into valueState, with caseIndex choosing the transform. Case
 * 3 and every index not listed trim whitespace, case 6 keeps digits only, and case 2 ignores the
 * input and returns T.N_2(3, valueState). The remaining cases store the string unchanged and
 * return Unit.
 */
package app.wallet

import androidx.compose.runtime.MutableState

class InputValueSetter(val valueState: MutableState<String>, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> {
            // A non-String input makes this cast throw ClassCastException, and the same holds in
            // every branch except 2.
            val s = input as String
            valueState.value = s
            Unit
        }
        1 -> {
            val s = input as String
            valueState.value = s
            Unit
        }
        2 -> {
            T.N_2(3, valueState)
        }
        3 -> {
            val s = input as String
            val trimmed = s.trim()
            valueState.value = trimmed
            Unit
        }
        4 -> {
            val s = input as String
            valueState.value = s
            Unit
        }
        5 -> {
            val s = input as String
            valueState.value = s
            Unit
        }
        6 -> {
            val s = input as String
            // Keep only digits, then limit the result to 6 characters.
            val builder = StringBuilder()
            val length = s.length
            var i = 0
            while (i < length) {
                val charAt = s[i]
                if (Character.isDigit(charAt)) {
                    (builder as Appendable).append(charAt)
                }
                i++
            }
            // For example "12-ab 3456789" builds "123456789" in the loop, and take(6) cuts it to
            // "123456"; shorter digit runs are kept whole.
            val digits = builder.toString().take(6)
            valueState.value = digits
            Unit
        }
        7 -> {
            val s = input as String
            valueState.value = s
            Unit
        }
        else -> {
            // Index 8, which TradeStatusContent passes for its hash field, falls here, so leading
            // and trailing spaces are removed before storing.
            val s = input as String
            val trimmed = s.trim()
            valueState.value = trimmed
            Unit
        }
    }
}
