// Stand-in for androidx.collection's LruCache under the name R8 gave it here (p.v_2): b = get,
// c = put.
package p

class v_2(maxSize: Int) : android.util.LruCache<Any, Any>(maxSize) {
    fun b(key: Any): Any? = get(key)

    fun c(key: Any, value: Any): Any? = put(key, value)
}
