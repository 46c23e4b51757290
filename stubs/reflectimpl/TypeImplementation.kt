// Stand-in for kotlin-reflect's internal KTypeImpl under the invented name reflectimpl.TypeImplementation
// (CommonHelpers.resolveJavaType/erasureOf): a KType with the lazily computed Java type, if any, and the
// underlying Kotlin type, whose constructor's declaration descriptor (a class descriptor for classes) is
// read.
package reflectimpl

import java.lang.reflect.Type
import kotlin.reflect.KType

interface TypeImplementation : KType {
    val javaTypeProvider: (() -> Type?)?

    val kotlinType: KotlinType

    interface KotlinType {
        fun typeConstructor(): TypeConstructor
    }

    interface TypeConstructor {
        fun descriptor(): Any?
    }
}
