// Stand-in for compose-ui's BuildDrawCacheParams under the name R8 gave it here (q0.a_2): d() = the
// packed size (Size.packedValue) the chart drawers read.
package q0

interface a_2 : androidx.compose.ui.draw.BuildDrawCacheParams {
    fun d(): Long = size.packedValue
}
