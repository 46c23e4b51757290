// Stand-in for Compose's MutableState under the name R8 gave it here (a0.b0_2): the state
// implementation (SnapshotMutableStateImpl) implements it.
package a0

interface b0_2<T> : androidx.compose.runtime.MutableState<T>, androidx.compose.runtime.State<T>
