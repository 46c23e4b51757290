/*
 * Draws one pager page. The page's modifier gets, in order, semantics from PageLambda, a
 * graphics-layer block from PageGraphicsBlock and a pointer handler from PageDragHandler. The
 * result wraps the page content in a rounded surface with an outline border. Each of the three
 * lambdas is kept in a composer remembered slot and is rebuilt only when one of its inputs reports
 * a change or the slot is still empty.
 */
package app.wallet

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.borders.Borders
import app.composables.ContentLambdas
import app.content.PageContent
import kotlin.Function1
import kotlin.Function4
import app.input.PointerModifiers
import app.lambdas.PageLambda
import app.material.ColorPalette
import app.material.Surfaces
import app.material.ThemeLocals
import app.runtime.Composer
import app.runtime.ComposerDefaults
import app.semantics.SemanticsModifiers
import app.shapes.Shapes
import kotlinx.coroutines.CoroutineScope

class PagerContentLambda(
    val session: PagerState,
    val scrollState: Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    val pagerState: MutableState<Any?>,
    val scope: CoroutineScope,
    val pageCountState: MutableState<Any?>,
    val settleState: MutableFloatState,
    val listState: MutableState<Any?>,
    val isAnimating: MutableState<Any?>,
    val content: ComposableLambda,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // p1 is not read; p2 is the page index, p3 the composer and p4 the change mask that drives
        // the page test.
        val page = p2 as Int
        val composer = p3 as Composer
        val mask = p4 as Int
        val modifier = FlingHandler.applyDefaultModifier(androidx.compose.foundation.layout.e_2.c)
        val changedBits = (mask and 0x70) xor 0x30
        // This parses as (changedBits > 32 && changedInt(page)) || (mask and 0x30) == 32. With
        // mask 0x20, changedBits is 16 and the second test alone marks the page changed. With mask
        // 0, changedBits is 48 and composer.changedInt(page) decides. With mask 0x30, both tests
        // fail.
        val pageChanged = changedBits > 32 && composer.changedInt(page) || (mask and 0x30) == 32
        // or evaluates both sides, so changed(session) runs even when pageChanged is already true.
        val semanticsChanged = pageChanged or composer.changed(session)
        val empty = ComposerDefaults.empty
        // remembered values are rebuilt only when their inputs changed
        var semantics = composer.rememberedValue()
        if (semanticsChanged || semantics === empty) {
            semantics = PageLambda(page, 1, session)
            composer.updateRememberedValue(semantics)
        }
        val semanticsModifier = SemanticsModifiers.withSemantics(modifier, false, semantics as Function1<Any?, Unit>)
        // The page test is repeated here rather than reusing pageChanged, so changedInt(page) can
        // be queried a second time in the same pass.
        val layerChanged = composer.changedInstance(scrollState) or composer.changed(session) or
            (changedBits > 32 && composer.changedInt(page) || (mask and 0x30) == 32)
        var layerBlock = composer.rememberedValue()
        if (layerChanged || layerBlock === empty) {
            layerBlock = PageGraphicsBlock(pageCountState, settleState, scrollState, session, page)
            composer.updateRememberedValue(layerBlock)
        }
        val layerModifier = androidx.compose.ui.graphics.a_2.a(semanticsModifier, layerBlock as Function1<Any?, Unit>)
        val stateChanged = composer.changed(session) or composer.changed(pagerState)
        // The drag handler is rebuilt for changes to session, pagerState, scope or scrollState
        // only; the other states it captures are not checked, and page is not an input.
        val handlerChanged = stateChanged or composer.changedInstance(scope) or composer.changedInstance(scrollState)
        var handler = composer.rememberedValue()
        if (handlerChanged || handler === empty) {
            handler = PageDragHandler(
                session,
                settleState,
                pageCountState,
                listState,
                scope,
                pagerState,
                scrollState,
                isAnimating
            )
            composer.updateRememberedValue(handler)
        }
        val pointerModifier =
            PointerModifiers.withPointerHandler(layerModifier, session, handler as PointerInputEventHandler)
        val shape = Shapes.rounded(24)
        val colorsLocal = ThemeLocals.colorScheme
        // The color scheme is read twice: outlineColor for the 1-wide border and surfaceColor for
        // the fill.
        val border = Borders.stroke(1, (composer.consume(colorsLocal) as ColorPalette).outlineColor)
        Surfaces.surface(
            pointerModifier,
            shape,
            (composer.consume(colorsLocal) as ColorPalette).surfaceColor,
            0L,
            0.0f,
            0.0f,
            border,
            ContentLambdas.remember(-295947629, PageContent(content, page), composer),
            composer,
            12582912,
            56
        )
        return Unit
    }
}
