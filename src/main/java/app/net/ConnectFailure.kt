package app.net

import java.io.IOException
import java.net.ConnectException

/**
 * A [ConnectException] whose [cause] is the [IOException] raised while establishing the connection.
 *
 * @property cause The underlying [IOException] that caused the connection failure.
 */
class ConnectFailure(
    message: String,
    override val cause: IOException?,
) : ConnectException(message)
