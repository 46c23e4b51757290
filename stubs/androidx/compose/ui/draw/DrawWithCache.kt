// Stand-in for compose-ui's drawWithCache pieces (androidx.compose.ui.draw: BuildDrawCacheParams,
// CacheDrawScope, DrawResult). Nothing is painted: a CacheDrawScope gives the cache block the size and
// density it reads, and the DrawResult keeps the draw block it returns, so a caller can run that block
// on a DrawScope of its own.
package androidx.compose.ui.draw

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface BuildDrawCacheParams {
    val size: Size
    val density: Density
    val layoutDirection: LayoutDirection
}

open class CacheDrawScope(val cacheParams: BuildDrawCacheParams) : Density by cacheParams.density {
    val size: Size get() = cacheParams.size
    val layoutDirection: LayoutDirection get() = cacheParams.layoutDirection

    fun onDrawWithContent(block: ContentDrawScope.() -> Unit): DrawResult = DrawResult(block)

    fun onDrawBehind(block: DrawScope.() -> Unit): DrawResult = DrawResult {
        block()
        drawContent()
    }
}

class DrawResult(val block: ContentDrawScope.() -> Unit)

/**
 * Modifier.drawWithCache: adds a draw-only element holding the cache block (nothing is drawn; a caller
 * can build the block's DrawResult with a CacheDrawScope of its own).
 */
fun androidx.compose.ui.Modifier.drawWithCache(onBuildDrawCache: CacheDrawScope.() -> DrawResult): androidx.compose.ui.Modifier =
    this.then(DrawOnlyElement("drawWithCache", onBuildDrawCache))
