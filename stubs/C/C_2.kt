// Stand-in for Compose foundation's LazyListState under the name R8 gave it here (C.C_2): the
// real-named stand-in, built as C_2(firstVisibleItemIndex, firstVisibleItemScrollOffset).
package C

typealias C_2 = androidx.compose.foundation.lazy.LazyListState
