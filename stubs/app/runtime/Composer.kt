// Stand-in for Compose's Composer under the invented name app.runtime.Composer (PagerContentLambda.kt,
// HeaderComposable, ItemListComposable, ItemListContent, ListItemComposable, RowClickAction):
// forwards to androidx.compose.runtime.Composer; ComposerImpl implements it.
package app.runtime

interface Composer : androidx.compose.runtime.Composer {
    fun changedInt(value: Int): Boolean = changed(value)

    fun changedValue(value: Any?): Boolean = changed(value)

    /** The callers pass a `false` that Compose's endReplaceableGroup() does not take. */
    fun endReplaceableGroup(unused: Boolean) = endReplaceableGroup()
}
