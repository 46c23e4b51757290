package app.wallet

class PressScaleEffect(
    private val scale: Float,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val layer = p1 as t0.I_2
        val scale = this.scale
        // The current value of a() times scale times 0.04 is set through s(); with scale 1 and a()
        // at 10 that gives 0.4.
        layer.s(layer.a() * scale * 0.04f)
        // Both f and g are fixed at 0.95 whatever the scale.
        layer.f(0.95f)
        layer.g(0.95f)
        return Unit
    }
}
