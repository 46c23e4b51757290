package errors

import app.errors.SdkException

/**
 * A failed SDK step; [code] tells which kind of step failed (19: a one-time-code step).
 */
class AppException(message: String, val code: Int, val detail: Char) : SdkException(message)
