package headers

import network.Config

/**
 * What every SDK request carries: the environment's base URL, the app and client ids, and the app's
 * package.
 */
class RequestHeaderConfig(
    val environment: Config,
    val appId: String,
    val clientId: String,
    val clientVersion: String,
    val kind: Int,
)
