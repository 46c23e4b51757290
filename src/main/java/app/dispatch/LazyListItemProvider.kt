/*
 * Exposes a lazy list's items through O_2: the count, the key, the content type and the
 * composition of each index. Keys come from keyIndexMap's cached window first and from content
 * otherwise. Content types come from the interval that holds the index. Equality and hashing look
 * only at content.
 */
package app.dispatch

import C.k_2
import C.l_2
import C.m_2
import D.J_2
import D.O_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState

class LazyListItemProvider(
    @JvmField val state: LazyListState,
    @JvmField val content: k_2,
    @JvmField val intervalList: LazyItemScope,
    @JvmField val keyIndexMap: Bb.A_2,
) : O_2 {
    override fun a(): Int {
        return content.i().b
    }

    override fun b(index: Int): Any {
        // keys inside the cached range are read directly, others come from the content
        val keys = keyIndexMap.c as Array<*>
        val localIndex = index - keyIndexMap.b
        // With keyIndexMap.b at 10 and five cached keys, index 12 reads keys[2], while 9 or 15
        // fall outside; a null cached entry also falls back to content.
        val key = if (localIndex >= 0 && localIndex < keys.size) keys[localIndex] else null
        return key ?: content.j(index)
    }

    override fun c(index: Int): Any? {
        val interval = content.c.b(index)
        // Index 23 in an interval that starts at 20 becomes 3.
        val localIntervalIndex = index - interval.a
        return interval.c.b().invoke(localIntervalIndex)
    }

    override fun d(index: Int, key: Any?, composer: a0.r_2, changed: Int) {
        composer.c0(-462424778)
        val dirty = (if (composer.d(index)) 4 else 2) or changed or (if (composer.h(key)) 32 else 16) or (if (composer.f(this)) 256 else 128)
        if (composer.R(dirty and 1, (dirty and 0x93) != 146)) {
            J_2.b(
                key,
                index,
                state.r,
                i0.l_2.d(-824725566, m_2(this, index), composer),
                composer,
                (dirty shr 3 and 0xe) or 0xc00 or (dirty shl 3 and 0x70)
            )
        } else {
            composer.U()
        }
        // registers how to restart this item on recomposition
        val scope = composer.t()
        if (scope != null) {
            scope.d = l_2(this, index, key, changed)
        }
    }

    override fun e(key: Any): Int {
        return keyIndexMap.c(key)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two providers with different state or key maps still compare equal when their content is
        // equal.
        if (other !is LazyListItemProvider) return false
        return content == other.content
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }
}
