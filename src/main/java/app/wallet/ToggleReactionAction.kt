/*
 * Sends a like reaction for a post and applies the server's confirmed like count and liked flag.
 * On failure it restores the rollback reaction.
 */
package app.wallet

import java.util.concurrent.CancellationException
import org.json.JSONObject

internal class ToggleReactionAction(
    private val owner: TokenViewModel,
    private val post: Post,
    private val previous: PostReaction,
    private val generation: Int,
    private val postId: String,
    private val rollback: PostReaction
) {
    suspend operator fun invoke() {
        try {
            val accepted = (owner.api.send(
                "/api/reaction",
                org.json.JSONObject()
                    .put("post", post.id)
                    .put("kind", "like")
                    .put("active", previous.liked),
                null
            ) as JSONObject)
            // The result is dropped without notice if the api generation has changed or the
            // account id no longer equals postId.
            if (generation != owner.api.generation || owner.account()?.string("id", "") != postId) return
            // A missing field throws IllegalArgumentException, which the Exception branch below
            // turns into a rollback and shows this text as the message.
            require(accepted.has("liked") && accepted.has("likes")) { "Reaction confirmation unavailable" }
            owner.applyReaction(
                post,
                PostReaction(
                    accepted.optInt("likes").coerceAtLeast(0),
                    accepted.optBoolean("liked"),
                    false
                )
            )
            owner.api.persist()
        } catch (failure: CancellationException) {
            // The rollback happens only if the stored reaction is still previous, so a newer
            // reaction is not overwritten; the exception is rethrown so cancellation continues.
            if (owner.account()?.string("id", "") == postId && owner.state.value.reactions[post.id] == previous) owner.applyReaction(post, rollback)
            throw failure
        } catch (failure: Exception) {
            // When the generation or account has changed, the failure is swallowed with no
            // rollback and no message.
            if (generation == owner.api.generation && owner.account()?.string("id", "") == postId) {
                owner.applyReaction(post, rollback)
                owner.showMessage(failure.message ?: "Couldn't save reaction. Try again.")
            }
        }
    }
}
