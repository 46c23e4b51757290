// Stand-in for Compose's State under the name R8 gave it here (a0.X0_2).
package a0

interface X0_2<T> : androidx.compose.runtime.State<T>
