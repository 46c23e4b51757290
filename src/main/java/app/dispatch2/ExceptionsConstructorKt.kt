package app.dispatch2

import com.valtatix.android.Core

/**
 * An SDK error callback that R8 moved into a coroutines helper class (that class has no such
 * member in the real library): it hands the failure on as [Core.Model.Error].
 */
object ExceptionsConstructorKt {
    @JvmStatic
    fun b(onError: (Any?) -> Any?, error: Throwable): Any? = onError(Core.Model.Error(error))
}
