package app.mfa

import app.accounts.MfaMethod
import auth.session.PasskeyMfaMethod
import auth.session.SmsMfaMethod
import auth.session.TotpMfaMethod
import auth.session.UnknownMfaMethod

/** The public form of a wire MFA method. */
fun auth.session.MfaMethod.toMfaMethod(): MfaMethod =
    when (this) {
        is SmsMfaMethod -> MfaMethod.Sms(verifiedAt)
        is TotpMfaMethod -> MfaMethod.Totp(verifiedAt)
        is PasskeyMfaMethod -> MfaMethod.Passkey(verifiedAt)
        is UnknownMfaMethod -> throw IllegalArgumentException("Unknown MFA method type: $type")
    }
