/*
 * Draws through a draw result kept in drawState.s. A rebuilds that result only while
 * drawResultCacheValid is false, then invokes it with the scope. The callbacks N, b, I, f0 and H0
 * all clear the cache and call L0.h_2.h; G0 does nothing.
 */
package app.layout.draw

import kotlin.Function1
import app.layout.draw.d_2

class DrawModifierNode(
    val drawState: d_2,
    var drawBlock: Function1<Any?, Any?>
) : m0.r_2(), L0.s0_2, q0.a_2, L0.r_2 {

    /**
     * Flag used for caching
     */
    var drawResultCacheValid: Boolean = false

    init {
        drawState.e = this
    }

    public override fun N() {
        resetDrawState()
    }

    public override fun b() {
        resetDrawState()
    }

    public override fun G0() {
    }

    public override fun I() {
        resetDrawState()
    }

    public override fun f0() {
        resetDrawState()
    }

    public override fun H0() {
        resetDrawState()
    }

    fun resetDrawState() {
        drawResultCacheValid = false
        drawState.s = null
        L0.h_2.h(this)
    }

    public override fun a(): i1.d_2 = L0.h_2.o(this).v0

    public override fun getLayoutDirection(): i1.o_2 = L0.h_2.o(this).w0

    public override fun d(): Long {
        return i1.f_2.a0(L0.h_2.m(this, 128).X)
    }

    override fun A(scope: L0.N_2) {
        var drawState = drawState
        if (!drawResultCacheValid) {
            drawState.s = null
            L0.h_2.k(this@DrawModifierNode, L0.K_2(1, this@DrawModifierNode, drawState))
            // The rebuild must fill drawState.s; if it stays null, A throws and the cache stays
            // invalid, so the next call tries again.
            if (drawState.s == null) {
                throw F0.o_2.c("DrawResult not defined, did you forget to call onDraw?")
            }
            drawResultCacheValid = true
        }
        val drawResult = drawState.s!!
        drawResult.a.invoke(scope)
    }
}
