// Stand-in for compose-foundation's LazyItemScope under the invented name app.dispatch.LazyItemScope
// (ItemListComposable.java, ListItemComposable.java): the real-named item scope implementation implements it.
package app.dispatch

interface LazyItemScope : androidx.compose.foundation.lazy.LazyItemScope
