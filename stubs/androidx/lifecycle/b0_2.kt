// Stands in for androidx.lifecycle.ViewModelProvider.Factory under the name R8 gave it here (b0_2):
// a(modelClass) = create(Class), c(modelClass, extras) = create(Class, CreationExtras),
// b(modelClass, extras) = create(KClass, CreationExtras); each newer form falls back to the older.
package androidx.lifecycle

import kotlin.reflect.KClass

interface b0_2 {
    fun <T : Z_2> a(modelClass: Class<T>): T =
        throw UnsupportedOperationException("Factory.create(String) is unsupported. This Factory requires `CreationExtras` to be passed into `create` method.")

    fun <T : Z_2> c(modelClass: Class<T>, extras: c2.b_2): T = a(modelClass)

    fun <T : Z_2> b(modelClass: KClass<T>, extras: c2.b_2): T = c(modelClass.java, extras)
}
