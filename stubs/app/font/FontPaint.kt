// Stand-in for compose-ui-text's per-thread Paint (TypefaceCompatApi26's threadLocalPaint) under the
// name the emoji loader uses: the Paint that applies font variation settings to a typeface.
package app.font

import android.graphics.Paint

object FontPaint {
    @JvmField
    val paintHolder: ThreadLocal<Paint> = ThreadLocal()
}
