// Stand-in for Compose foundation-layout's WindowInsetsHolder.Companion under the name R8 gave it
// here (A.d_2): e(composer) = current(composer), the holder as the callers read it (A.A0_2).
package A

import androidx.compose.runtime.Composer

object d_2 {
    @JvmStatic
    fun e(composer: Composer): A0_2 = A0_2.v
}
