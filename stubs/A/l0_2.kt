// Stand-in for Compose foundation-layout's PaddingValuesImpl under the name R8 gave it here (A.l0_2):
// constructed as (start, top, end, bottom).
package A

import androidx.compose.foundation.layout.PaddingValuesImpl

open class l0_2(start: Float, top: Float, end: Float, bottom: Float) : PaddingValuesImpl(start, top, end, bottom)
