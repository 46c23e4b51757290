/*
 * Draws the content for one of four post action slots: a like control and a reply count for a
 * post, and smaller like and reply controls for a comment. The index fixed at construction selects
 * the slot, while the liked flag and the counts are read from the post again on each invocation.
 * The class itself is a function value taking a row scope, composer and flags, so one instance can
 * stand wherever such a three-argument lambda is expected.
 */
package app.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.e_2
import a0.r_2 as Composer

class PostActionButtons(private val post: Post, private val index: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        flags: Int
    ) {
        // Slots 0 and 2 both show likes; slot 0 uses a 21f icon and a label that follows liked,
        // while slot 2 uses 16f and a fixed description. Any index other than 0, 1 or 2 falls
        // through to the reply slot.
        when (index) {
            0 -> {
                // The second argument is true unless bit 4 is set and bit 0 is clear. For example,
                // flags 16 gives 16 and so false, flags 17 gives 17 and so true, and flags 0 gives
                // 0 and so true. When R returns false, nothing is drawn and composer.U() runs
                // instead.
                if (composer.R(flags and 1, flags and 17 != 16)) {
                    val liked = post.liked
                    val likes = post.likes
                    // The liked flag picks both this icon and the tint chosen below.
                    val heartIcon = if (liked) S4.a_2.x() else Qd.c_2.r()
                    val label = if (liked) "Unlike post" else "Like post"
                    val iconModifier = e_2.l(m0.p_2.e, 21f)
                    // Each arm calls a0 with its own integer and closes with p(false), so the a0
                    // and p calls stay paired whichever way liked goes.
                    val tint = if (liked) {
                        composer.a0(1963329809)
                        composer.p(false)
                        DeepLinkActions.likeColor
                    } else {
                        composer.a0(1963330973)
                        val color = composer.j(W.e0_2.a).s
                        composer.p(false)
                        color
                    }
                    W.E0_2.b(heartIcon, label, iconModifier, tint, composer, 384, 0)
                    // The count text appears only when it is positive and is prefixed with a
                    // space, so 3 likes gives " 3". At zero, the else arm still calls a0 with a
                    // different integer, so the p(false) after the if is matched on both paths.
                    if (likes > 0) {
                        composer.a0(1963332116)
                        val textColor = composer.j(W.e0_2.a).s
                        W.D3_2.b(
                            " $likes",
                            null,
                            textColor,
                            0L,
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
                            0,
                            0,
                            131066
                        )
                    } else {
                        composer.a0(721018933)
                    }
                    composer.p(false)
                } else {
                    composer.U()
                }
            }
            1 -> {
                val replies = post.replies
                if (composer.R(flags and 1, flags and 17 != 16)) {
                    val commentIcon = S4.a_2.u()
                    val iconModifier = e_2.l(m0.p_2.e, 20f)
                    val color = composer.j(W.e0_2.a).s
                    // This slot has no liked state, so a single color serves the icon, and the
                    // description is fixed.
                    W.E0_2.b(commentIcon, "Replies", iconModifier, color, composer, 432, 0)
                    if (replies > 0) {
                        composer.a0(1201481503)
                        val textColor = composer.j(W.e0_2.a).s
                        W.D3_2.b(
                            " $replies",
                            null,
                            textColor,
                            0L,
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
                            0,
                            0,
                            131066
                        )
                    } else {
                        composer.a0(-1421842004)
                    }
                    composer.p(false)
                } else {
                    composer.U()
                }
            }
            2 -> {
                val liked = post.liked
                val likes = post.likes
                // Unlike slot 0, liked and likes are read before the gate.
                if (composer.R(flags and 1, flags and 17 != 16)) {
                    val heartIcon = if (liked) S4.a_2.x() else Qd.c_2.r()
                    val iconModifier = e_2.l(m0.p_2.e, 16f)
                    val tint = if (liked) {
                        composer.a0(-1006197099)
                        composer.p(false)
                        DeepLinkActions.likeColor
                    } else {
                        composer.a0(-1006195935)
                        val color = composer.j(W.e0_2.a).s
                        composer.p(false)
                        color
                    }
                    W.E0_2.b(heartIcon, "Like comment", iconModifier, tint, composer, 432, 0)
                    if (likes > 0) {
                        composer.a0(-1127267013)
                        val textColor = composer.j(W.e0_2.a).s
                        // This follows slot 0's count pattern, except that it passes i1.a_2.G(11)
                        // and 3072 where slot 0 passes 0L and 0. Its last integer is 131058, which
                        // is 8 lower than slot 0's 131066.
                        W.D3_2.b(
                            " $likes",
                            null,
                            textColor,
                            i1.a_2.G(11),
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
                            131058
                        )
                    } else {
                        composer.a0(-1132935983)
                    }
                    composer.p(false)
                } else {
                    composer.U()
                }
            }
            else -> {
                if (composer.R(flags and 1, flags and 17 != 16)) {
                    val replyIcon = S4.a_2.u()
                    val iconModifier = e_2.l(m0.p_2.e, 16f)
                    val color = composer.j(W.e0_2.a).s
                    W.E0_2.b(replyIcon, "Reply", iconModifier, color, composer, 432, 0)
                    // Unlike the other slots, this text is drawn whether or not there are replies.
                    // A count of 4 gives " 4", and a count of zero gives " Reply". No a0 and p
                    // pairing is needed here because neither path is skipped.
                    val replyCount = post.replies
                    val label = "" +
                        " " + if (replyCount > 0) replyCount.toString() else "Reply"
                    val textColor = composer.j(W.e0_2.a).s
                    W.D3_2.b(label, null, textColor, i1.a_2.G(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
                } else {
                    composer.U()
                }
            }
        }
    }
}
