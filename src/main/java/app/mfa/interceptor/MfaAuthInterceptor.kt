package app.mfa.interceptor

/** Sends the MFA requests through the SDK's network client. */
class MfaAuthInterceptor(val networkClient: Any?)
