// Stand-in for Compose's AndroidPath_androidKt under the name R8 gave it here (t0.l_2): a() = Path();
// b(message) = compose-ui's internal throw helper. The path a() gives is the compiled AndroidPath as
// the chart drawers use it: a = its android.graphics.Path, b = the RectF addRect reuses,
// c = lineTo, d = moveTo.
package t0

import androidx.compose.ui.graphics.AndroidPath

object l_2 {
    class PathImpl : AndroidPath() {
        @JvmField val a: android.graphics.Path = internalPath
        @JvmField var b: android.graphics.RectF? = null

        fun c(x: Float, y: Float) = lineTo(x, y)

        fun d(x: Float, y: Float) = moveTo(x, y)
    }

    @JvmStatic
    fun a(): PathImpl = PathImpl()

    @JvmStatic
    fun b(message: String): Nothing = throw IllegalArgumentException(message)
}
