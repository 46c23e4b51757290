/*
 * Starts a media pick through a stored c.j_2 picker, and kind chooses the input. Kind 0 passes a
 * single image MIME pattern, kind 1 a visual media request object, and other kinds a fixed list of
 * MIME types.
 */
package app.wallet;

import android.os.Build;
import android.provider.MediaStore;

public final class ImagePickerLauncher implements kotlin.jvm.functions.Function0 {
   public final c.j_2 picker;
   public final int kind;

   public ImagePickerLauncher(c.j_2 picker, int kind) {
      this.kind = kind;
      this.picker = picker;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            this.picker.f0("image/*");
            break;
         case 1: {
            // SDK_INT is read once and reused by each version check in this branch.
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 33 || sdk >= 30 && A1.r_2.b() >= 2) {
               MediaStore.getPickImagesMaxLimit();
            }

            if (sdk >= 33 || sdk >= 30 && A1.r_2.b() >= 2) {
               MediaStore.getPickImagesMaxLimit();
            }

            // Build the visual media pick request
            f.j_2 request = new f.j_2();
            request.a = g.b_2.a;
            if (sdk >= 33 || sdk >= 30 && A1.r_2.b() >= 2) {
               MediaStore.getPickImagesMaxLimit();
            }

            request.a = g.c_2.a;
            request.b = g.a_2.a;
            this.picker.f0(request);
            break;
         }
         default: {
            // The default kind accepts JPEG, PNG and WebP images and MP4 and WebM videos, passed
            // together as one String array.
            String[] mimeTypes = {"image/jpeg", "image/png", "image/webp", "video/mp4", "video/webm"};
            this.picker.f0(mimeTypes);
            break;
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
