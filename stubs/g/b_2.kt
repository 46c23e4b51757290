// Stand-in for activity's PickVisualMedia.ImageAndVideo under the name R8 gave it here (g.b_2.a;
// ImagePickerLauncher): the real object.
package g

import androidx.activity.result.contract.ActivityResultContracts

object b_2 {
    @JvmField
    val a: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo
}
