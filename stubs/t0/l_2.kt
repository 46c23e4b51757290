// Stand-in for Compose's AndroidPath_androidKt under the name R8 gave it here (t0.l_2): a() = Path();
// b(message) = compose-ui's internal throw helper.
package t0

import androidx.compose.ui.graphics.Path

object l_2 {
    @JvmStatic
    fun a(): Path = Path()

    @JvmStatic
    fun b(message: String): Nothing = throw IllegalArgumentException(message)
}
