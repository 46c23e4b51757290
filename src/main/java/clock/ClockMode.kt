package clock

/** How the SDK's clock is adjusted; the SDK's start uses none. */
enum class ClockMode { NONE }
