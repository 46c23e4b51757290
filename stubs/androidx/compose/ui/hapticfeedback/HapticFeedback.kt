// Stand-in for Jetpack Compose's haptics (androidx.compose.ui.hapticfeedback: HapticFeedback,
// HapticFeedbackType). The platform local's feedback only counts what was asked for.
package androidx.compose.ui.hapticfeedback

@JvmInline
value class HapticFeedbackType(val value: Int) {
    override fun toString() = "HapticFeedbackType($value)"

    companion object {
        val LongPress = HapticFeedbackType(0)
        val TextHandleMove = HapticFeedbackType(9)
    }
}

interface HapticFeedback {
    fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType)
}
