// Stand-in for compose-ui-unit's LayoutDirection under the invented name units.ReadingDirection
// (SessionFactory.kt: `x as ReadingDirection`, `ReadingDirection.Ltr`): the real enum.
package units

typealias ReadingDirection = androidx.compose.ui.unit.LayoutDirection
