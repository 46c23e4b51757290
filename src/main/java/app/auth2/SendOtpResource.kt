package app.auth2

import kotlinx.serialization.Serializable

/**
 * Route of the one-time-code init call; [otpTypeApiPath] is the code kind's path part (e.g.
 * "passwordless" for email, "passwordless_sms" for SMS).
 */
@Serializable(with = SendOtpResourceSerializer::class)
data class SendOtpResource(val otpTypeApiPath: String)
