package app.dispatch2

/**
 * Event fields are all strings; equality compares all four.
 */
internal data class Event(
    val topic: String,
    val name: String,
    val data: String,
    val chainId: String
) : D0.d_2()
