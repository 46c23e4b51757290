// Stand-in for Compose's ImageVector under the invented name vector.VectorIcon (ThemeAndCounterContent.java,
// CommonHelpers.kt: a variable/field type holding built icons): androidx.compose.ui.graphics.vector.ImageVector
// implements it (ImageVector is final and made only by its Builder, so the name is a supertype).
package vector

interface VectorIcon
