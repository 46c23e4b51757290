// Stand-in for activity's PickVisualMedia.ImageOnly under the name R8 gave it here (g.c_2.a;
// ImagePickerLauncher): the real object.
package g

import androidx.activity.result.contract.ActivityResultContracts

object c_2 {
    @JvmField
    val a: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
}
