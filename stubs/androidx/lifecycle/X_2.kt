// Stands in for androidx.lifecycle.SavedStateViewModelFactory under the name R8 gave it here (X_2):
// d = the owner's lifecycle, e = its saved-state registry (both null when built without an owner);
// it creates a model through its no-argument constructor.
package androidx.lifecycle

open class X_2(
    @JvmField var d: Any? = null,
    @JvmField var e: Any? = null,
) : b0_2 {
    /**
     * Ignores d and e; the real create(Class) throws when the factory has no lifecycle.
     */
    override fun <T : Z_2> a(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}
