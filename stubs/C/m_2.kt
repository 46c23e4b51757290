// Stand-in for the item lambda of Compose foundation's LazyListItemProviderImpl.Item under the name
// R8 gave it here (C.m_2(provider, index)): runs the content of the interval that holds the index,
// with the index local to that interval. It reads the provider's `content` (C.k_2) and
// `intervalList` (the item scope, LazyItemScope) fields by name, as the provider class is one of the app's
// copied files (app.dispatch.LazyListItemProvider) that stubs/ cannot name.
package C

import androidx.compose.runtime.Composer

class m_2(private val provider: Any, private val index: Int) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, changed: Int): Any? {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val content = provider.javaClass.getField("content").get(provider) as k_2
            val itemScope = provider.javaClass.getField("intervalList").get(provider) as androidx.compose.foundation.lazy.LazyItemScope
            val interval = content.c.b(index)
            interval.c.item(itemScope, index - interval.a, composer)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
