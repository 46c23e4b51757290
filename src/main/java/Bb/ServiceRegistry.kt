package Bb

/**
 * The auth component's scoped instances: one object per key string, made by the given factory the
 * first time the key is asked for and handed out again on every later request.
 */
class ServiceRegistry {
    /**
     * A null that a factory returned is stored like any other value.
     */
    private val instances = HashMap<String, Any?>()

    /**
     * The factory runs under the registry's lock, so one key is never built twice. Factories may
     * ask for other keys because the lock is reentrant.
     */
    fun getOrCreate(key: String, factory: () -> Any?): Any? =
        synchronized(instances) {
            // This uses containsKey rather than a null check, so a stored null never reruns the
            // factory.
            if (instances.containsKey(key)) {
                instances[key]
            } else {
                factory().also { instances[key] = it }
            }
        }

    /** [getOrCreate] with the instance's type named at the call or taken from the cast that follows it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> resolve(key: String, factory: () -> Any?): T = getOrCreate(key, factory) as T
}
