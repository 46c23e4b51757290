/*
 * Wraps a task id and an untyped payload as a no-argument function whose invoke casts the payload
 * to the type that id expects and runs one small job. The jobs range from building a path or
 * iterator to decoding an image, scanning class-path roots, resuming a frame-clock awaiter and
 * delivering snapshot change notifications. A payload whose type doesn't match its id fails at the
 * cast with a ClassCastException. Ids 0, 15 and 25 share one body that turns a PrefsPathProvider's
 * string into an okio Path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.core.os.bundleOf
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM

import java.io.File
import java.net.URI
import java.util.Collections

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.coroutines.resume
import kotlin.math.roundToInt

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.flow.update

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import okio.buffer

import app.screen.ActionIcons

import app.emoji.EmojiFontLoader
import app.auth.MfaFactoryHelper

import app.decode.ExifInputStream
import app.decode.ExifMimeTypes
import app.decode.ImageConstants
import app.decode.ImageLoadRequest
import app.decode.ImageOrientation
import app.decode.ImageResult
import app.decode.ImageSourceHolder
import app.decode.QuietScale
import app.size.PointRange
import app.util.SizeUtils
import app.state.WrapperHolder
import app.ui.EvaluationSubstitutor
import app.ui.TokenChangeHolder
import app.widget.ScrollSource
import app.widget.ViewNode
import app.content.ContentLoader
import app.source.ContentSource
import app.compose.ComposeHost
import app.theme.ThemeColorsHolder
import app.theme.ThemeColorsInit
import app.view.ViewState
import app.calendar.YearMonth
import app.node.ViewHelpers
import androidx.emoji2.text.DefaultEmojiCompatConfig
import app.scan.ClassPathScanner
import app.scan.ScanArchive
import app.filter.EntryFilter
import app.runtime.CompositionHandle
import app.runtime.FrameClock
import app.runtime.RecomposeState
import app.dispatch.ValueDispatcher
import app.layout.NodeHolder
import app.saveable.FlowProvider
import app.saveable.SaveableRegistryHolder
import app.strings.SavedStateBundles
import app.snapshot.StateObserver
import app.settings.SettingsHolder
import app.lifecycle.LifecycleHolder
import app.lifecycle.ObserverAdapter
import app.overscroll.Holder27
import app.overscroll.Holder27Result
import app.overscroll.OverscrollLocals
import app.overscroll.ViewHolderB

/**
 * taskId selects the branch in invoke; payload is held as Any? and only cast there, so
 * construction never checks that the two agree.
 */
public class DispatchTask(
    public val taskId: Int,
    public val payload: Any?,
) : () -> Any? {

    /**
     * Fixes taskId at 19, so invoke returns the dispatcher's current value.
     */
    public constructor(payload: ValueDispatcher, marker: Long) : this(19, payload)

    public override operator fun invoke(): Any? {
        when (taskId) {
            // The provider's result is cast to String before conversion, so a non-String result
            // fails here rather than in toPath.
            0 -> return ((payload as PrefsPathProvider).invoke() as String).toPath()
            1 -> return (payload as Array<Any?>).iterator()
            2 -> {
                try {
                    // Only SSLPeerUnverifiedException from the supplier is turned into an empty
                    // list; any other exception, or a result that isn't a List, still escapes.
                    return (payload as () -> Any?).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    return emptyList<Any?>()
                }
            }
            3 -> return (payload as MfaFactoryHelper).request.value
            4 -> {
                // Decodes the request's source into a drawable in two passes over one buffered
                // source: a bounds-only pass, then the full decode, with sample size, density
                // scaling, config and orientation chosen from what the first pass reported.
                val decoder = payload as ImageLoadRequest
                val options = BitmapFactory.Options()
                val decodeOptions = decoder.options
                val imageSource = decoder.source
                // Read errors are not thrown out of BitmapFactory here; they surface through the
                // holder's exception field, which is checked and rethrown after each pass below.
                val safeSource = ImageSourceHolder(imageSource.source())
                val buffered = safeSource.buffer()
                // First pass only reads the image bounds and mime type.
                options.inJustDecodeBounds = true
                // peek() reads ahead without consuming the buffer, so the same bytes remain
                // available for the EXIF read and the final decode.
                BitmapFactory.decodeStream(buffered.peek().inputStream(), null, options)
                val boundsError = safeSource.exception
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                val exifPolicy = decoder.exifPolicy
                // Ordinal 0 never reads EXIF, 1 reads it only for mime types in
                // ExifMimeTypes.supported, and 2 always does; under 1 a null mime type counts as
                // unsupported.
                val readsExif = when (exifPolicy.ordinal) {
                    0 -> false
                    1 -> mimeType != null && ExifMimeTypes.supported.contains(mimeType)
                    2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val orientation = if (readsExif) {
                    val exif = ExifInterface(ExifInputStream(buffered.peek().inputStream()))
                    ImageOrientation(exif.rotationDegrees, exif.isFlipped)
                } else {
                    ImageOrientation.NONE
                }
                val rotation = orientation.rotationDegrees
                val isFlipped = orientation.isFlipped
                val exifError = safeSource.exception
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val colorSpace = decodeOptions.colorSpace
                val context = decodeOptions.context
                val size = decodeOptions.size
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = decodeOptions.premultipliedAlpha
                var config = decodeOptions.config
                // Rotated or flipped images are redrawn, which needs a software config.
                if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // Only JPEG drops to RGB_565, and only when ARGB_8888 was requested or forced just
                // above; e.g. a rotated JPEG with a null config and allowRgb565 set ends up as
                // RGB_565.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                val rgbaF16 = Bitmap.Config.RGBA_F16
                // A source reported as RGBA_F16 keeps that config unless HARDWARE was asked for,
                // so its extra precision isn't lost to a narrower config.
                options.inPreferredConfig = if (outConfig == rgbaF16 && config != Bitmap.Config.HARDWARE) rgbaF16 else config
                val metadata = imageSource.metadata()
                // With QuietScale metadata and ORIGINAL size there is no sampling; BitmapFactory
                // scales only by the metadata density against the display density.
                if (metadata is QuietScale && size == PointRange.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    if (outWidth > 0) {
                        val outHeight = options.outHeight
                        if (outHeight > 0) {
                            // For 90 or 270 degree rotation the width and height are swapped, so
                            // the target size is compared with the image as it will be shown.
                            val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                            val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                            val scale = decodeOptions.scale
                            val dstWidth = if (size == PointRange.ORIGINAL) srcWidth else SizeUtils.toPx(size.width, scale)
                            val dstHeight = if (size == PointRange.ORIGINAL) srcHeight else SizeUtils.toPx(size.height, scale)
                            // Each sample is a power of two at or below the size ratio; e.g.
                            // 4000x3000 to 1000x1000 gives highestOneBit(4)=4 and
                            // highestOneBit(3)=2, so ordinal 0 takes 2 and ordinal 1 takes 4. A
                            // ratio below 1 gives 0, raised to 1 below.
                            val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                            var sampleSize = when (scale.ordinal) {
                                0 -> Math.min(widthSample, heightSample)
                                1 -> Math.max(widthSample, heightSample)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            val sampled = sampleSize.toDouble()
                            // Remaining scale after sampling: with sample 2, 1000/2000 = 0.5 and
                            // 1000/1500 ≈ 0.667; ordinal 0 takes the larger, 0.667, so both sides
                            // reach the target, while ordinal 1 takes 0.5, so both fit inside it.
                            val widthScale = dstWidth / (srcWidth / sampled)
                            val heightScale = dstHeight / (srcHeight / sampled)
                            var finalScale = when (scale.ordinal) {
                                0 -> Math.max(widthScale, heightScale)
                                1 -> Math.min(widthScale, heightScale)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // When an inexact size is allowed, any upscale is dropped, so the
                            // bitmap is never enlarged beyond its sampled size.
                            if (decodeOptions.allowInexactSize && finalScale > 1.0) {
                                finalScale = 1.0
                            }
                            val unscaled = finalScale == 1.0
                            options.inScaled = !unscaled
                            if (!unscaled) {
                                // Density ratio carries the remaining scale factor.
                                if (finalScale > 1.0) {
                                    // BitmapFactory scales by inTargetDensity/inDensity; putting
                                    // Int.MAX_VALUE on one side keeps the ratio as precise as an
                                    // Int allows, e.g. 0.5 gives inDensity MAX and inTargetDensity
                                    // about MAX/2.
                                    options.inDensity = (Int.MAX_VALUE / finalScale).roundToInt()
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = (Int.MAX_VALUE * finalScale).roundToInt()
                                }
                            }
                        } else {
                            // A bounds pass that reports a width or height of zero or less
                            // (BitmapFactory uses -1 when it can't read them) leads to a full-size
                            // decode with no scaling.
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // use closes the buffered source after this final read, so the source is not
                // touched again.
                val decoded = buffered.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                val decodeError = safeSource.exception
                if (decodeError != null) {
                    throw decodeError
                }
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                var bitmap: Bitmap = decoded
                // Giving the bitmap the display's density means the BitmapDrawable below draws it
                // at its pixel size without further density scaling.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotation > 0) {
                    // Flip, then rotate about the centre, then shift the mapped bounds to the
                    // origin; e.g. a 400x300 bitmap rotated 90 degrees maps to bounds starting at
                    // (50,-50), so it is moved by (-50,50) into the 300x400 target.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1f, 1f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0f || bounds.top != 0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    val transformed = if (rotation != 90 && rotation != 270) {
                        // bitmap.config can be null, in which case the copy uses ARGB_8888.
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, ImageConstants.paint)
                    // The decoded bitmap is recycled once it has been drawn, leaving only the
                    // transformed copy.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // True whenever sampling or density scaling was applied, so the QuietScale path
                // always reports true.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return ImageResult(drawable, isSampled)
            }
            5 -> return (payload as WrapperHolder).build()
            6 -> {
                return TokenChangeHolder(payload as ScrollSource, 0f)
            }
            7 -> return (payload as EvaluationSubstitutor).evaluate()
            8 -> return (payload as ContentLoader).load()
            9 -> {
                (payload as CompletableJob).complete()
                return Unit
            }
            10 -> return (payload as ContentSource).open()
            11 -> {
                val host = payload as ComposeHost
                // Attached hosts resolve colours from the host itself; detached ones call
                // ThemeColorsInit.ensure() first and then get the shared defaults.
                if (host.isAttached) {
                    return ActionIcons.resolveColors(host)
                } else {
                    ThemeColorsInit.ensure()
                    return ThemeColorsHolder.DEFAULT
                }
            }
            12 -> {
                val state = payload as ViewState
                // Clears the pending value and refreshes before invalidating measurement and
                // drawing, so the new layout and draw see the refreshed state; true is returned in
                // every case.
                state.pendingValue = null
                YearMonth.refresh(state)
                ViewHelpers.invalidateMeasurement(state)
                ViewHelpers.invalidateDraw(state)
                return true
            }
            13 -> return DefaultEmojiCompatConfig.create((payload as EmojiFontLoader).context)
            14 -> {
                // Collects scan roots: directory roots with the file protocol come first, then one
                // zip file system per jar that has a manifest, each rooted at
                // ClassPathScanner.ROOT.
                val scanner = payload as ClassPathScanner
                val classLoader = scanner.classLoader
                val fileSystem = scanner.systemFileSystem
                // Directory roots of the class path.
                val fileRoots = ArrayList<Pair<FileSystem, Path>>()
                // URLs with any protocol other than file add no entry.
                for (url in Collections.list(classLoader.getResources(""))) {
                    var entry: Pair<FileSystem, Path>? = null
                    if (url.protocol == "file") {
                        entry = Pair(fileSystem, File(url.toURI()).toOkioPath())
                    }
                    if (entry != null) fileRoots += entry
                }
                // Jar roots, found through their manifests.
                val jarRoots = ArrayList<Pair<FileSystem, Path>>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    var entry: Pair<FileSystem, Path>? = null
                    val urlString = url.toString()
                    if (urlString.startsWith("jar:file:")) {
                        val suffixStart = urlString.lastIndexOf("!")
                        if (suffixStart != -1) {
                            // Strips the four-character "jar:" prefix and everything from the last
                            // "!"; e.g. jar:file:/a/b.jar!/META-INF/MANIFEST.MF gives
                            // file:/a/b.jar.
                            val jarPath = File(URI.create(urlString.substring(4, suffixStart))).toOkioPath()
                            entry = Pair(ScanArchive.openZip(jarPath, fileSystem, EntryFilter(12)), ClassPathScanner.ROOT)
                        }
                    }
                    if (entry != null) jarRoots += entry
                }
                // File roots come before jar roots in the returned list.
                return fileRoots + jarRoots
            }
            15 -> return ((payload as PrefsPathProvider).invoke() as String).toPath()
            16 -> return (payload as CompositionHandle).recompose()
            17 -> {
                val clock = payload as FrameClock
                // The awaiter is taken and the shutdown state is checked under the clock's lock,
                // while the resume happens after the lock is released, so the continuation never
                // runs while the lock is held.
                val awaiter = synchronized(clock.lock) {
                    val pending = clock.takeAwaiter()
                    // Any state ordered at or before ShuttingDown throws with closeCause as the
                    // cause, and the awaiter already taken is not resumed.
                    if (clock.state.value.compareTo(RecomposeState.ShuttingDown) <= 0) {
                        throw CancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume",
                            clock.closeCause
                        )
                    }
                    pending
                }
                awaiter?.resume(Unit)
                return Unit
            }
            18 -> return (payload as ViewModelStoreOwner).savedStateHandlesVM
            19 -> return (payload as ValueDispatcher).current()
            20 -> return (payload as NodeHolder).content
            21 -> {
                val holder = payload as FlowProvider
                val saver = holder.saver
                val value = holder.value
                // A null value is rejected before saving, so the saver only ever receives a
                // non-null value.
                if (value == null) {
                    throw IllegalArgumentException("Value should be initialized")
                }
                return saver.save(holder, value)
            }
            22 -> {
                val holder = payload as SaveableRegistryHolder
                // The registry writes into a fresh bundle; null is returned instead of an empty
                // bundle, so callers see null when nothing was saved.
                val bundle = bundleOf()
                holder.registry.performSave(bundle)
                SavedStateBundles.wrap(bundle)
                return if (!SavedStateBundles.isEmpty(bundle)) bundle else null
            }
            23 -> {
                val observer = payload as StateObserver
                // Deliver pending change notifications until no more changes are queued.
                do {
                    synchronized(observer.lock) {
                        // The lock is reentrant, so a callback that re-enters on the same thread
                        // sees the flag set and skips delivery instead of recursing; the finally
                        // block resets the flag even if onChanged throws.
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                observer.scopeMaps.forEach { scopeMap ->
                                    val invalidated = scopeMap.invalidated
                                    val onChanged = scopeMap.onChanged
                                    invalidated.forEach { onChanged.invoke(it) }
                                    // Each map's invalidated set is cleared only after all its
                                    // callbacks have run.
                                    invalidated.clear()
                                }
                            } finally {
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                return Unit
            }
            24 -> {
                val state = (payload as SettingsHolder).state
                // update may run this lambda more than once under contention, so it must have no
                // side effects; when mfaLocked is true, mfaSettings is forced to false, otherwise
                // it is kept unchanged.
                state.update { current ->
                    current.copy(mfaSettings = if (current.mfaLocked) false else current.mfaSettings)
                }
                return Unit
            }
            25 -> return ((payload as PrefsPathProvider).invoke() as String).toPath()
            26 -> {
                val holder = payload as LifecycleHolder
                // Each call adds another adapter, so running this task twice on one holder
                // registers two observers.
                holder.lifecycle.addObserver(ObserverAdapter(0, holder))
                return Unit
            }
            27 -> {
                val node = payload as ViewHolderB
                // The local may hold no config; in that case both config and effect on the node
                // are set to null.
                val config = ViewHelpers.currentValueOf(node, OverscrollLocals.LocalConfig) as Holder27?
                node.config = config
                var effect: Holder27Result? = null
                if (config != null) {
                    effect = Holder27Result(config.context, config.density, config.glowColor, config.padding)
                }
                node.effect = effect
                return Unit
            }
            else -> return (payload as ViewNode).state
        }
    }
}
