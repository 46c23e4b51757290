/*
 * Immutable like state for a post: whether it is liked, the like count and a pending flag, with
 * value equality over all three.
 */
package app.wallet;

public final class PostReaction {
    public final boolean liked;
    public final int likes;
    public final boolean pending;

    public PostReaction(int likes, boolean liked) {
        // The two-argument form leaves pending false.
        this(likes, liked, false);
    }

    public PostReaction(int likes, boolean liked, boolean pending) {
        this.liked = liked;
        this.likes = likes;
        this.pending = pending;
    }

    public final boolean getLiked() {
        return liked;
    }

    /** Whether the post is liked, under the name the post cards read it by. */
    public final boolean getActive() {
        return liked;
    }

    public final int getLikes() {
        return likes;
    }

    public final boolean getPending() {
        return pending;
    }

    @Override
    public final boolean equals(Object o) {
        // An identical reference returns true at once; otherwise only another PostReaction that
        // matches on all three fields is equal, and null or other types give false.
        if (this != o) {
            if (o instanceof PostReaction) {
                PostReaction other = (PostReaction) o;
                if (liked == other.liked && likes == other.likes && pending == other.pending) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked example: liked true, likes 3, pending false gives (1231*31 + 3)*31 + 1237 =
        // 1184321; all three fields feed the hash, so equal objects hash equally.
        int h = Boolean.hashCode(liked) * 31;
        int d = (h + Integer.hashCode(likes)) * 31;
        return Boolean.hashCode(pending) + d;
    }

    @Override
    public final String toString() {
        return "PostReaction(liked=" + liked + ", likes=" + likes + ", pending=" + pending + ")";
    }
}
