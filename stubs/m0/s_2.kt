// Stand-in for Compose's Modifier type under the name R8 gave it here (m0.s_2).
package m0

typealias s_2 = androidx.compose.ui.Modifier
