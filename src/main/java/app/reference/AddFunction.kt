package app.reference

import kotlin.jvm.internal.a_2

// Bound reference to MutableCollection.add, adapted so that its result is dropped.
class AddFunction(
    receiver: MutableCollection<in DependencyFactory>,
) : a_2(1, 8, java.util.Collection::class.java, receiver, "add", "add(Ljava/lang/Object;)Z"),
    Function1<DependencyFactory, Unit> {
    /**
     * The boolean returned by add is discarded so this fits a function returning Unit; duplicates
     * follow the collection's own rules.
     */
    override fun invoke(p01: DependencyFactory) {
        (e as MutableCollection<in DependencyFactory>).add(p01)
    }
}
