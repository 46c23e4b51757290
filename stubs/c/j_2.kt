// Stand-in for activity-compose's ManagedActivityResultLauncher under the name R8 gave it here (c.j_2;
// ImagePickerLauncher, PermissionSetupAction, ContentLambda ...): f0 = launch(input). The
// real-named stand-in (androidx.activity.compose.ManagedActivityResultLauncher) extends it; a
// visual-media request held under R8's name (f.j_2) goes out as the real PickVisualMediaRequest.
package c

import androidx.activity.result.ActivityResultLauncher

abstract class j_2<I> : ActivityResultLauncher<I>() {
    @Suppress("UNCHECKED_CAST")
    fun f0(input: Any?) {
        launch((if (input is f.j_2) input.toRequest() else input) as I)
    }
}
