/*
 * Copies stage.u_3 as an int into a shared Ref holder, then collects y_2.q's result through an h_2
 * given that holder, target and selection.
 */
package app.wallet

import B0.a_2
import X.h_2
import a0.y_2
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

suspend fun collectSelection(
    stage: E.d_2,
    target: a_2,
    selection: MutableState<Any?>,
) {
    val selectedIndex2 = Ref.IntRef()
    selectedIndex2.element = (stage.u_3.value as Number).toInt()
    val flowValue = y_2.q(E.e_2(stage, 2))
    flowValue.collect(h_2(selectedIndex2, target, selection, 1))
}
