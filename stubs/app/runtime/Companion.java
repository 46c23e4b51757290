// Stand-in for Compose's Composer.Companion (its Empty marker) under the invented name app.runtime.Companion
// (ItemListContent.java, ListItemComposable.java).
package app.runtime;

public final class Companion {
    private Companion() {
    }

    public static final EmptyMarker Empty = (EmptyMarker) androidx.compose.runtime.Composer.Companion.getEmpty();
}
