package app.dispatch2

/**
 * Topic and id of a request, with equality from both fields.
 */
data class ExpiredRequest(val topic: String, val id: Long) : D0.d_2() {
}
