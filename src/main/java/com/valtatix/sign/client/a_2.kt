package com.valtatix.sign.client

/** The name R8 gave the sign client's holder in the app's code: `a_2.b` is [SignClient]. */
object a_2 {
    /**
     * b is the same object as SignClient, so both names reach one engine.
     */
    @JvmField
    val b: SignClient = SignClient
}
