// Stand-in for compose-foundation's LazyListMeasuredItem under the invented name lazylist.MeasuredItem
// (CommonHelpers.mainAxisSize): the list's orientation and the item's packed size (width high 32 bits,
// height low 32 bits).
package lazylist

import androidx.compose.foundation.gestures.Orientation

interface MeasuredItem {
    val orientation: Orientation

    fun packedSize(): Long
}
