// Stand-in for androidx.core's private ResourcesCompat.loadFont under the name the emoji loader uses
// (R8 dropped its handler and layout-inflater arguments): loads the font resource through the public
// ResourcesCompat.getFont with the same value holder, style and callback.
package app.resources

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

object FontResources {
    @JvmStatic
    fun loadFont(
        context: Context,
        resId: Int,
        value: TypedValue,
        style: Int,
        callback: ResourcesCompat.FontCallback?,
        @Suppress("UNUSED_PARAMETER") cachedOnly: Boolean,
    ): Typeface? = ResourcesCompat.getFont(context, resId, value, style, callback)
}
