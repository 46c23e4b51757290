// Stand-ins for the kotlin-stdlib's private java.lang.reflect.Type implementations behind
// KType.javaType (kotlin.reflect.TypeVariableImpl, GenericArrayTypeImpl, ParameterizedTypeImpl and
// WildcardTypeImpl in TypesJVM.kt), which R8 moved next to app/util/internal/CommonHelpers.kt under the
// names TypeVariableWrapper, ArrayTypeWrapper, ParameterizedTypeWrapper and WildcardTypeWrapper.
@file:OptIn(ExperimentalStdlibApi::class)

package app.util.internal

import java.lang.reflect.AnnotatedType
import java.lang.reflect.GenericArrayType
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.javaType

private fun nameOf(type: Type): String =
    if (type is Class<*> && type.isArray) {
        val chain = generateSequence(type as Class<*>) { it.componentType }
        chain.last().name + "[]".repeat(chain.count() - 1)
    } else if (type is Class<*>) {
        type.name
    } else {
        type.toString()
    }

class TypeVariableWrapper(private val typeParameter: KTypeParameter) : TypeVariable<GenericDeclaration> {
    override fun getName(): String = typeParameter.name

    override fun getGenericDeclaration(): GenericDeclaration =
        throw NotImplementedError("getGenericDeclaration() is not yet supported for type variables created from KType: $typeParameter")

    override fun getBounds(): Array<Type> = typeParameter.upperBounds.map { it.javaType }.toTypedArray()

    override fun getAnnotatedBounds(): Array<AnnotatedType> = emptyArray()

    override fun <T : Annotation?> getAnnotation(annotationClass: Class<T>): T? = null

    override fun getAnnotations(): Array<Annotation> = emptyArray()

    override fun getDeclaredAnnotations(): Array<Annotation> = emptyArray()

    override fun getTypeName(): String = name

    /**
     * In this stub, equals catches the NotImplementedError that getGenericDeclaration throws and
     * treats it as null, and hashCode below uses the name alone. So two of these variables with
     * the same name compare equal, while one compared with a variable from Java reflection does
     * not, since that variable's declaration is not null. The stdlib's TypeVariableImpl instead
     * reads genericDeclaration directly in equals and hashCode, so both throw.
     */
    override fun equals(other: Any?): Boolean =
        other is TypeVariable<*> && name == other.name && genericDeclarationOrNull() == other.genericDeclarationOrNull()

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = typeName

    private fun TypeVariable<*>.genericDeclarationOrNull(): Any? = runCatching { genericDeclaration }.getOrNull()
}

class ArrayTypeWrapper(private val elementType: Type) : GenericArrayType {
    override fun getGenericComponentType(): Type = elementType

    override fun getTypeName(): String = nameOf(elementType) + "[]"

    override fun equals(other: Any?): Boolean = other is GenericArrayType && genericComponentType == other.genericComponentType

    override fun hashCode(): Int = elementType.hashCode()

    override fun toString(): String = typeName
}

class ParameterizedTypeWrapper(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: List<Type>,
) : ParameterizedType {
    private val typeArguments: Array<Type> = typeArguments.toTypedArray()

    override fun getRawType(): Type = rawType

    override fun getOwnerType(): Type? = ownerType

    override fun getActualTypeArguments(): Array<Type> = typeArguments.copyOf()

    override fun getTypeName(): String = buildString {
        if (ownerType != null) {
            append(nameOf(ownerType)).append("$").append(rawType.simpleName)
        } else {
            append(nameOf(rawType))
        }
        if (typeArguments.isNotEmpty()) {
            typeArguments.joinTo(this, ", ", "<", ">") { nameOf(it) }
        }
    }

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && rawType == other.rawType && ownerType == other.ownerType &&
            actualTypeArguments.contentEquals(other.actualTypeArguments)

    override fun hashCode(): Int = rawType.hashCode() xor ownerType.hashCode() xor typeArguments.contentHashCode()

    override fun toString(): String = typeName
}

/** A null upper bound means Object; STAR is the star projection (? with no bounds). */
class WildcardTypeWrapper(private val upperBound: Type?, private val lowerBound: Type?) : WildcardType {
    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)

    override fun getLowerBounds(): Array<Type> = if (lowerBound == null) emptyArray() else arrayOf(lowerBound)

    override fun getTypeName(): String = when {
        lowerBound != null -> "? super " + nameOf(lowerBound)
        upperBound != null && upperBound != Any::class.java -> "? extends " + nameOf(upperBound)
        else -> "?"
    }

    override fun equals(other: Any?): Boolean =
        other is WildcardType && upperBounds.contentEquals(other.upperBounds) && lowerBounds.contentEquals(other.lowerBounds)

    override fun hashCode(): Int = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()

    override fun toString(): String = typeName

    companion object {
        @JvmField
        val STAR = WildcardTypeWrapper(null, null)
    }
}
