// Stand-in for compose-ui-text's API-34 helpers under the invented holder runtime.ApiCompat
// (CommonHelpers.rangeForRect): grapheme segments come from android.text.GraphemeClusterSegmentFinder,
// which needs API 34.
package runtime

import android.os.Build
import android.text.GraphemeClusterSegmentFinder
import android.text.SegmentFinder
import android.text.TextPaint

object ApiCompat {
    @JvmStatic
    fun ensureSupported() {
        check(Build.VERSION.SDK_INT >= 34) { "Grapheme segments need API 34" }
    }

    @JvmStatic
    fun graphemeFinder(text: CharSequence, paint: TextPaint): Any = GraphemeClusterSegmentFinder(text, paint)

    @JvmStatic
    fun asSegmentFinder(finder: Any): SegmentFinder = finder as SegmentFinder
}
