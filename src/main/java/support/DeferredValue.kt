package support

import kotlinx.serialization.json.Json

/**
 * The token reader the auth manager checks token expiry with, under the name the DI providers use.
 */
typealias DeferredValue = app.wallet.TokenValidator

/**
 * Makes a value the DI graph hands out lazily; [kind] 10 is the JSON the token reader decodes
 * claims with.
 */
class InitialValueFactory(val kind: Int) : () -> Any {
    /**
     * Each call builds a new Json; unknown claim keys are skipped rather than raising errors.
     */
    override fun invoke(): Any = Json { ignoreUnknownKeys = true }
}
