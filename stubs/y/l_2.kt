// Stand-in for Compose foundation's MutableInteractionSource under the name R8 gave it here (y.l_2).
package y

typealias l_2 = androidx.compose.foundation.interaction.MutableInteractionSource
