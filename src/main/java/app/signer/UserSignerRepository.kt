package app.signer

import logging.Logger
import oauth.OtpService

/** The user's signer: its key store and the logger sign-out reports to. */
class UserSignerRepository(
    val logger: Logger,
    val otpService: OtpService,
)
