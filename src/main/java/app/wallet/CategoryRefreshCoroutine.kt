/*
 * Runs as a coroutine body that asks the view model to load a category for the given symbol and
 * name, except when the selected category is Memes or Algorithms.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CategoryRefreshCoroutine(
    val repository: TokenViewModel,
    val symbol: String,
    val name: String,
    val category: String,
    val categoryState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Both excluded names are compared exactly, so any other value, including an empty one,
        // still triggers the load.
        if (categoryState.value != "Memes" && categoryState.value != "Algorithms") {
            repository.loadCategory(symbol, name, category)
        }
    }
}
