/*
 * Renders one lazy-list post row per index. It parses the JSON item into a Post, merges in its
 * reaction from TokenUiState and hands the result to PostItem. The kind set by the constructor
 * decides the layout and which state holds the reactions: sessions for kind 0, or the state passed
 * as onOpen for kind 1.
 */
package app.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.json.JSONObject

/**
 * The private constructor keeps sessions and onOpen untyped, so invoke casts them back according
 * to kind.
 */
class LazyItemContent private constructor(
    val items: List<JSONObject>,
    val sessions: MutableState<*>,
    val onSelect: (Post) -> Unit,
    val onDismiss: (Post) -> Unit,
    val viewModel: TokenViewModel,
    val onOpen: Any,
    // 0: animated column with a remembered post, 1: plain post row
    val kind: Int,
) : (LazyItemScope, Int) -> Unit {

    constructor(
        items: List<JSONObject>,
        sessions: MutableState<TokenUiState>,
        onSelect: (Post) -> Unit,
        onDismiss: (Post) -> Unit,
        viewModel: TokenViewModel,
        onOpen: (Post) -> Unit,
    ) : this(items, sessions, onSelect, onDismiss, viewModel, onOpen, kind = 0)

    /**
     * Unlike the kind-0 constructor, viewModel comes before onDismiss here, and the last argument
     * is the UI state.
     */
    constructor(
        items: List<JSONObject>,
        sessions: MutableState<Post?>,
        onSelect: (Post) -> Unit,
        viewModel: TokenViewModel,
        onDismiss: (Post) -> Unit,
        uiState: MutableState<TokenUiState>,
    ) : this(items, sessions, onSelect, onDismiss, viewModel, uiState, kind = 1)

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val onOpenPost = onOpen as (Post) -> Unit
            val obj = items[index]
            // Parsing is cached per JSON object, so recompositions reuse the Post.
            val post = remember(obj) { PostParser.parse(obj) }
            val row = JsonHelper.withReaction(post, (sessions.value as TokenUiState).reactions[post.postId])
            Column(modifier = with(scope) { Modifier.animateItem() }) {
                PostItem(
                    row,
                    { onSelect(row) },
                    { onDismiss(row) },
                    { viewModel.toggleReaction(row.postId) },
                    { onOpenPost(row) },
                    onDismiss,
                    onOpenPost,
                    isActive = (sessions.value as TokenUiState).reactions[row.postId]?.liked == true,
                )
            }
        } else {
            val obj = items[index]
            // Here the item is parsed on every recomposition, and the reaction is keyed by the raw
            // "id" field, which is an empty string when missing.
            val parsed = PostParser.parse(obj)
            val post = JsonHelper.withReaction(
                parsed,
                ((onOpen as MutableState<*>).value as TokenUiState).reactions[JsonHelper.optString(obj, "id", "")],
            )
            PostItem(
                post,
                {
                    // The first click stores this post in sessions as the selected one.
                    @Suppress("UNCHECKED_CAST")
                    (sessions as MutableState<Post?>).value = post
                },
                { onSelect(post) },
                { viewModel.toggleReaction(post.postId) },
                { onDismiss(post) },
                onSelect,
                onDismiss,
            )
        }
    }
}
