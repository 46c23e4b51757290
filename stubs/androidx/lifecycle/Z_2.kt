// Stands in for androidx.lifecycle.ViewModel as the R8-merged ViewModelProvider copy in
// shared.ApiClient (variant 4) uses it, under the name R8 gave it (Z_2): b() = clear(), which runs
// onCleared once the store drops the model.
package androidx.lifecycle

abstract class Z_2 {
    protected open fun onCleared() {
    }

    /**
     * Only runs onCleared; the real clear() also closes the model's attached closeables.
     */
    fun b() {
        onCleared()
    }
}
