/*
 * Runs one of four no-argument bodies picked by cases; both constructors fill target and argument,
 * which invoke casts to the types that branch expects. Branches 0 and 1 write target's value and
 * return Unit, the others return a built result.
 */
package app.wallet

import java.util.Collections

/**
 * No-argument lambda shared by several call sites; [cases] selects which body runs.
 */
class WalletActionLambda : Function0<Any?> {
    /**
     * Values 0, 1 and 2 select fixed bodies; any other value runs the collecting branch.
     */
    @JvmField
    val cases: Int

    @JvmField
    val argument: Any?

    @JvmField
    val target: Any?

    constructor(argument: Any?, state: a0.b0_2<*>, cases: Int) {
        this.cases = cases
        this.argument = argument
        this.target = state
    }

    constructor(owner: ka.m_2, argument: Any?, cases: Int) {
        this.cases = cases
        this.target = owner
        this.argument = argument
    }

    override fun invoke(): Any? {
        when (this.cases) {
            0 -> {
                // Toggles the selection: choosing the current value again clears it.
                val state = this.target as a0.b0_2<Any?>
                val current = state.value as String?
                var selection = this.argument as String?
                if (current == selection) {
                    selection = ""
                } else {
                    // Throws if argument is null while current is not; a null argument matching a
                    // null current yields the empty string instead.
                    selection!!
                }
                state.value = selection
                return Unit
            }
            // An author handle abc becomes the value "@abc ", with a trailing space.
            1 -> {
                (this.target as a0.b0_2<Any?>).value = "@" + (this.argument as Post).author.handle + " "
                return Unit
            }
            2 -> {
                val typeAttributes = Xa.G_2.X
                val typeConstructor = (this.target as ka.g_2).s()
                val arguments = Collections.EMPTY_LIST
                val computation = ka.e_2(0, this)
                val noLocks = Wa.l_2.e
                return Xa.d_2.s(Qa.k_2(noLocks, computation), typeAttributes, typeConstructor, arguments, false)
            }
            else -> {
                val result = gb.f_2()
                for (member in (this.target as ka.s_2).k() as Collection<ha.t_2>) {
                    result.add(member.d_3(this.argument as Xa.T_2))
                }
                return result
            }
        }
    }
}
