/*
 * Converts one argument according to a fixed integer kind, and most kinds cast the argument to the
 * type they expect, so a mismatched argument throws ClassCastException. Many kinds come in
 * opposite pairs, such as 16 and 17, 22 and 23, or 26 and 27: one splits a packed Long into two
 * values and the other packs them back. Any kind outside 0 to 28 returns Unit.
 */
package app.attributes

import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/** Single-argument conversion function whose behaviour is selected by [kind]. */
class MappingFunction(val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Kinds 0 and 2 unwrap a CaseInsensitiveString to its stored spelling. Kinds 1 and 3 wrap
        // a String in a CaseInsensitiveString. CaseInsensitiveMap uses these pairs for its views.
        0 -> {
            val entry = arg as Map.Entry<CaseInsensitiveString, Any?>
            f0.a_2(1, entry.key.value, entry.value)
        }
        1 -> {
            val entry = arg as Map.Entry<String, Any?>
            f0.a_2(1, CaseInsensitiveString(entry.key), entry.value)
        }
        2 -> (arg as CaseInsensitiveString).value
        3 -> CaseInsensitiveString(arg as String)
        4 -> j0.d_2(arg as Map<*, *>)
        5 -> arg
        // Calls every function in the list read from k0.l_2.i with the same argument while holding
        // the lock on k0.l_2.c, then returns Unit.
        6 -> {
            synchronized(k0.l_2.c) {
                @Suppress("UNCHECKED_CAST")
                val list = k0.l_2.i as List<(Any?) -> Any?>
                val n = list.size
                for (i in 0 until n) list[i].invoke(arg)
            }
            Unit
        }
        7 -> {
            k0.l_2.a
            Unit
        }
        // These are safe casts, so an argument of another type yields null instead of throwing.
        8 -> arg as? CoroutineDispatcher
        9 -> arg as? ExecutorCoroutineDispatcher
        10 -> emptyPreferences()
        11 -> s.o_2(arg as Float)
        12 -> s.o_2((arg as Int).toFloat())
        13 -> (arg as s.o_2).a.toInt()
        14 -> s.o_2((arg as i1.h_2).e)
        15 -> i1.h_2((arg as s.o_2).a)
        16 -> {
            // The high 32 bits hold the raw bits of the first Float and the low 32 bits hold the
            // second, so 0x3F800000_40000000 unpacks to 1.0 and 2.0.
            val packed = (arg as i1.i).a
            s.p_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
        }
        17 -> {
            val v = arg as s.p_2
            // Masking the low half with 0xffffffff stops the sign extension of a negative second
            // Float's bits from overwriting the high half.
            i1.i((v.a.toRawBits().toLong() shl 32) or (v.b.toRawBits().toLong() and 0xffffffffL))
        }
        18 -> {
            val packed = (arg as s0.e_2).a
            s.p_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
        }
        19 -> {
            val v = arg as s.p_2
            s0.e_2((v.a.toRawBits().toLong() shl 32) or (v.b.toRawBits().toLong() and 0xffffffffL))
        }
        20 -> {
            val packed = (arg as s0.b_2).a
            s.p_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
        }
        21 -> {
            val v = arg as s.p_2
            s0.b_2((v.a.toRawBits().toLong() shl 32) or (v.b.toRawBits().toLong() and 0xffffffffL))
        }
        22 -> {
            val packed = (arg as i1.l_2).a
            // Unlike kinds 16 to 21, the halves are read as signed Ints and converted by value, so
            // a low half of 0xFFFFFFFF gives -1.0.
            s.p_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
        }
        23 -> {
            val v = arg as s.p_2
            // Both coordinates are first rounded to the nearest Int, so (2.5, -1.4) packs 3 into
            // the high half and -1 into the low half.
            i1.l_2((Math.round(v.a).toLong() shl 32) or (Math.round(v.b).toLong() and 0xffffffffL))
        }
        24 -> {
            val packed = (arg as i1.n_2).a
            s.p_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
        }
        25 -> {
            val v = arg as s.p_2
            val roundedX = Math.round(v.a)
            // Negative rounded sizes are clamped to zero, so (-2.4, 3.6) packs a width of 0 and a
            // height of 4.
            val width = if (roundedX < 0) 0 else roundedX
            val roundedY = Math.round(v.b)
            val height = if (roundedY >= 0) roundedY else 0
            i1.n_2((height.toLong() and 0xffffffffL) or (width.toLong() shl 32))
        }
        26 -> {
            val bounds = arg as s0.c_2
            s.r_2(bounds.a, bounds.b, bounds.c, bounds.d)
        }
        27 -> {
            val vector = arg as s.r_2
            s0.c_2(vector.a, vector.b, vector.c, vector.d)
        }
        28 -> (arg as s.o_2).a
        else -> Unit
    }
}
