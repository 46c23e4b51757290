// Stand-in for Firebase platforminfo's LibraryVersionComponent.VersionExtractor under the invented name
// support.ContextValueExtractor (CommonHelpers.contextVersionComponent): reads a version from a Context.
package support

import android.content.Context

fun interface ContextValueExtractor {
    fun extract(context: Context): String
}
