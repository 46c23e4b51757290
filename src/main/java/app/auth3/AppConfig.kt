package app.auth3

/** The app's registration with the sign-in service. */
data class AppConfig(val appId: String, val clientId: String)

/**
 * The app ids registered with the staging sign-in service (setting `auth.stagingAppIds`,
 * comma-separated).
 */
object StagingAppIds {
    /**
     * Read afresh on each call; e.g. " a, b,,a" gives {a, b}, and unset gives an empty set.
     */
    val all: Set<String>
        get() =
            System.getProperty("auth.stagingAppIds").orEmpty()
                .split(',')
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .toSet()
}
