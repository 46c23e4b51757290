package app.reference

import app.collection.ItemCollection
import kotlin.jvm.internal.a_2

// Bound reference to ItemCollection.add, adapted so that its result is dropped.
class AddFunction(
    receiver: ItemCollection,
) : a_2(1, 8, ItemCollection::class.java, receiver, "add", "add(Ljava/lang/Object;)Z"),
    Function1<DependencyFactory, Unit> {
    /**
     * The boolean returned by add is discarded so this fits a function returning Unit; duplicates
     * follow the collection's own rules.
     */
    override fun invoke(p01: DependencyFactory) {
        (e as ItemCollection).add(p01)
    }
}
