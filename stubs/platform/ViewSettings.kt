// Stand-in for Compose's ViewConfiguration as the handwriting helpers read it, under the invented name
// platform.ViewSettings (CommonHelpers.lineAtPosition): the slop around a line that still counts as a hit.
package platform

interface ViewSettings {
    fun hitSlop(): Float
}
