// Stand-in for the type of Compose's Composer.Empty marker under the invented name app.runtime.EmptyMarker
// (ListItemComposable.java declares `EmptyMarker empty = Companion.Empty`); the marker object of
// androidx.compose.runtime.Composer.Empty implements it.
package app.runtime

interface EmptyMarker
