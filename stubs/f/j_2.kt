// Stand-in for activity's PickVisualMediaRequest under the name R8 gave it here (f.j_2;
// ImagePickerLauncher): the fields as R8 left them writable, a = media type, b = default tab.
// The served activity (1.9.3) takes only the media type, so toRequest builds the real request from a.
package f

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class j_2 {
    @JvmField
    var a: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo

    @JvmField
    var b: Any? = null

    /**
     * Field b is not passed on; only the media type reaches the request.
     */
    fun toRequest(): PickVisualMediaRequest = PickVisualMediaRequest.Builder().setMediaType(a).build()
}
