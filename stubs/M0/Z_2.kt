// Stand-in for Compose's AndroidCompositionLocals_androidKt facade under the name R8 gave it here
// (M0.Z_2): b = LocalContext.
package M0

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext

object Z_2 {
    @JvmField val b: ProvidableCompositionLocal<Context> = LocalContext
}
