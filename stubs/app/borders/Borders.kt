// Stand-in for compose-foundation's BorderStroke(width, color) under the invented holder app.borders.Borders
// (PagerContentLambda.kt: `stroke(1, color)`, the width in dp).
package app.borders

import androidx.compose.foundation.BorderStroke

object Borders {
    @JvmStatic
    fun stroke(width: Int, color: Long): BorderStroke = BorderStroke(width.toFloat(), color)
}
