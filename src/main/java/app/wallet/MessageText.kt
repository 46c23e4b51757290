package app.wallet

/**
 * Draws text at size 12 as a composable lambda; kind selects between a cast and a non-null
 * assertion on text.
 */
class MessageText(
    private val text: String?,
    private val kind: Int
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as a0.r_2
                // When bits 3 equal 2 and R allows skipping, the text is not redrawn and U skips
                // the group.
                val mask = (p2 as Number).toInt()
                if (composer.R(
                        mask and 1,
                        mask and 3 != 2
                    )
                ) {
                    // A null text fails here with a cast error in kind 0.
                    W.D3_2.b(
                        text as String,
                        null,
                        0L,
                        i1.a_2.G(12),
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3072,
                        0,
                        131062
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
            else -> {
                val composer = p1 as a0.r_2
                val mask = (p2 as Number).toInt()
                if (composer.R(
                        mask and 1,
                        mask and 3 != 2
                    )
                ) {
                    // A null text fails here with a null-pointer error in any other kind.
                    W.D3_2.b(
                        text!!,
                        null,
                        0L,
                        i1.a_2.G(12),
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3072,
                        0,
                        131062
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
