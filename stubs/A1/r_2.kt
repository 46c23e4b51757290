// Stand-in for activity's SDK-extension check under the name R8 gave it here (A1.r_2.b();
// ImagePickerLauncher): the R extension level, which tells whether the system photo picker is there
// on API 30 to 32.
package A1

import android.os.Build
import android.os.ext.SdkExtensions

object r_2 {
    @JvmStatic
    fun b(): Int = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
}
