// Stand-in for Compose foundation's BoxWithConstraintsScope under the name R8 gave it here
// (androidx.compose.foundation.layout.c_2): c() = maxWidth (a Dp, a Float here, med). The real-named
// scope implementation implements it. Forwards to BoxWithConstraintsScope.
package androidx.compose.foundation.layout

interface c_2 : BoxWithConstraintsScope {
    fun c(): Float = maxWidth
}
