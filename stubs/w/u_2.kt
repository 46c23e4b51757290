// Stand-in for the R8-merged lambda class compose-foundation's drag detectors use as the default
// onDragStart ({ }) under the name R8 gave it here (w.u_2, PointerInputHandler.java): does nothing.
package w

class u_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(offset: Any?): Any? = Unit
}
