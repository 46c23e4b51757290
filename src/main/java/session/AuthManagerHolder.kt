package session

import network.Config

/**
 * What the SDK's start keeps of its setup: the DI [component] and the environment it runs against.
 */
class AuthManagerHolder(val kind: Int, val component: Any, val environment: Config)
