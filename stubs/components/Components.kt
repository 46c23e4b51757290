// Stand-ins for Firebase components (com.google.firebase.components: Component, Qualified, Dependency and
// the factory lambda that hands back a ready value) under the invented names components.ComponentSpec,
// QualifiedType, DependencySpec and ValueFactory (CommonHelpers.libraryVersionComponent /
// contextVersionComponent). Component's constructor is private upstream and R8 calls it directly, so
// these keep the shape the caller uses. A factory takes the container as a map from the provided type
// to its instance.
package components

class QualifiedType private constructor(@JvmField val type: Class<*>) {
    override fun equals(other: Any?): Boolean = other is QualifiedType && other.type == type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = type.name

    companion object {
        @JvmStatic
        fun of(type: Class<*>): QualifiedType = QualifiedType(type)
    }
}

/** A dependency on a type; required ones must be present in the container. */
class DependencySpec private constructor(@JvmField val type: QualifiedType, @JvmField val required: Boolean) {
    override fun equals(other: Any?): Boolean = other is DependencySpec && other.type == type && other.required == required

    override fun hashCode(): Int = type.hashCode() * 31 + required.hashCode()

    companion object {
        @JvmStatic
        fun requiredOf(type: Class<*>): DependencySpec = DependencySpec(QualifiedType.of(type), true)
    }
}

/** instantiation: 0 lazy, 1 always eager, 2 eager in the default app; type: 0 value, 1 set element. */
class ComponentSpec(
    @JvmField val name: String?,
    @JvmField val providedTypes: Set<QualifiedType>,
    @JvmField val dependencies: Set<DependencySpec>,
    @JvmField val instantiation: Int,
    @JvmField val type: Int,
    @JvmField val factory: (Map<QualifiedType, Any>) -> Any,
    @JvmField val publishedEvents: Set<Any>,
)

/** The factory of a component whose value exists up front. */
class ValueFactory(private val value: Any) : (Map<QualifiedType, Any>) -> Any {
    override fun invoke(container: Map<QualifiedType, Any>): Any = value
}
