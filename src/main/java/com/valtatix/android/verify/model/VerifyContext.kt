package com.valtatix.android.verify.model

/** What the verify server said about the origin of request [id]: its origin, the validation and whether it is a scam. */
data class VerifyContext(val id: Long, val origin: String, val validation: String, val verifyUrl: String, val isScam: Boolean?)
