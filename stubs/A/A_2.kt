// Stand-in for Compose foundation-layout's ColumnScope under the name R8 gave it here (A.A_2);
// ColumnScopeInstance implements it.
package A

interface A_2 : androidx.compose.foundation.layout.ColumnScope
