package ui

/**
 * Base of the sign SDK's parameter holders (connect params and the request/response bases); the
 * kind tells the holders apart.
 */
abstract class ActionIcons @JvmOverloads constructor(val kind: Int = 0)
