// Stands in for androidx.lifecycle.U, an R8-merged name of the release build: UI code casts to it as
// the Lifecycle (ScreenLambda: a(observer); that file's owner adds such members here), and
// shared.ApiClient (variant 4, ViewModelProvider) reads its static e = ViewModelProvider's
// VIEW_MODEL_KEY, the CreationExtras key under which the view model's key reaches the factory.
package androidx.lifecycle

interface U {
    companion object {
        @JvmField
        val e: Any = object : Any() {
            override fun toString() = "androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY"
        }
    }
}
