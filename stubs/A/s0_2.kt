// Stand-in for Compose foundation-layout's RowScope under the name R8 gave it here (A.s0_2);
// RowScopeInstance implements it.
package A

interface s0_2 : androidx.compose.foundation.layout.RowScope
