package otp

/**
 * Where a one-time code is sent: an email address.
 */
data class Email(val address: String)
