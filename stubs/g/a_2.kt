// Stand-in for activity's PickVisualMedia.DefaultTab.PhotosTab under the name R8 gave it here (g.a_2.a;
// ImagePickerLauncher): the served activity (1.9.3) has no default tab, so this is a plain marker.
package g

class a_2 private constructor() {
    companion object {
        @JvmField
        val a = a_2()
    }
}
