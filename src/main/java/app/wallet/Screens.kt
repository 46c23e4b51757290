package app.wallet

/** Screen pieces under the name their restartable calls use (ProfileContentLambda). */
object Screens {
    /**
     * Compiled form of [PostItem] as ProfileContentLambda calls it: the post, its four row actions
     * (open, author, like, replies), the asset and menu actions, then the enabled flag (rides along
     * unused) and whether the post shows as liked; composer, $changed, $default last.
     */
    @JvmStatic
    fun PostContent(post: Post, onClick: () -> Any?, onAuthor: () -> Any?, onLike: () -> Any?, onReplies: () -> Any?, onAsset: (Post) -> Any?, onOpen: (Post) -> Any?,
                    enabled: Boolean, active: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        PostItem(post, { onClick() }, { onAuthor() }, { onLike() }, { onReplies() }, { onAsset(it) }, { onOpen(it) }, isActive = active)
}
