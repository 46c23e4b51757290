// Stand-in for a foundation-layout modifier element under the name R8 gave it here (A.F0_2; built
// with no arguments and appended to a sheet's modifier: the IME-padding element, med).
package A

import androidx.compose.foundation.layout.InsetsPaddingElement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime

fun F0_2(): androidx.compose.ui.Modifier = InsetsPaddingElement(WindowInsets.ime)
