/*
 * Supplies EmojiCompat with its metadata loader and builds typefaces from font resources. The
 * constructor decides which context is kept, and variant 2 also schedules a DispatchTask holding
 * the loader. load hands the work to a LoadRunnable on a private single-thread pool, passing it
 * both the callback and the pool. createTypeface loads a font resource through the kept context
 * and applies any variation settings through a Paint cached per thread in FontPaint.
 */
package app.emoji

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import app.font.FontPaint
import androidx.emoji2.text.EmojiCompat
import app.resources.FontResources
import app.tasks.DispatchTask
import app.util.Lazy
import app.variation.VariationStrings
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class EmojiFontLoader : EmojiCompat.MetadataRepoLoader {
    val context: Context

    // The variant decides whether the given context or its application context is kept.
    constructor(context: Context, variant: Int) {
        when (variant) {
            1 -> this.context = context
            2 -> {
                this.context = context
                // The context is assigned before the loader is handed to the task.
                Lazy.schedule(DispatchTask(13, this))
            }
            3 -> this.context = context.applicationContext
            else -> this.context = context.applicationContext
        }
    }

    override fun load(onComplete: EmojiCompat.MetadataRepoLoaderCallback) {
        // Zero core threads, at most one worker and an unbounded deque mean queued work runs one
        // task at a time, and the idle worker ends after 15 seconds.
        val threadPool =
            ThreadPoolExecutor(
                0,
                1,
                15,
                TimeUnit.SECONDS,
                LinkedBlockingDeque(),
                NamedThreadFactory("EmojiCompatInitializer"),
            ).apply {
                allowCoreThreadTimeOut(true)
            }
        threadPool.execute(LoadRunnable(this, onComplete, threadPool))
    }

    fun createTypeface(font: androidx.compose.ui.text.font.ResourceFont?): Typeface? {
        var typeface: Typeface? = null
        if (font != null) {
            val resId = font.resId
            val emojiContext = context

            // A restricted context yields null, and the !! below turns that into a
            // NullPointerException.
            val loaded =
                if (emojiContext.isRestricted) {
                    null
                } else {
                    FontResources.loadFont(emojiContext, resId, TypedValue(), 0, null, false)
                }!!

            val settings = font.variationSettings
            typeface =
                if (settings.settings.isEmpty()) {
                    loaded
                } else {
                    // A per-thread Paint applies the variation settings to the loaded typeface.
                    val paint =
                        (FontPaint.paintHolder.get() as Paint?)
                            ?: Paint().also { FontPaint.paintHolder.set(it) }
                    // Settings are cleared first so none left from an earlier call on this thread
                    // carry over. The typeface is set before the new settings so they apply to it,
                    // and reading typeface back returns the varied result.
                    paint.setFontVariationSettings(null)
                    paint.setTypeface(loaded)
                    paint.setFontVariationSettings(VariationStrings.toSettingsString(settings, emojiContext))
                    paint.typeface
                }
        }
        return typeface
    }
}
