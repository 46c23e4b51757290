// Stand-in for a foundation-layout content scope under the name R8 gave it here (A.W_2; only cast
// to, in a button-content lambda: taken as RowScope (med)); RowScopeInstance implements it, and the FlowRow scope too (ContentLambda kind 1 is FlowRow content).
package A

interface W_2 : androidx.compose.foundation.layout.RowScope
