package com.valtatix.android.verify.domain

import com.valtatix.android.verify.model.VerifyContext

/**
 * Resolves the verify context of an incoming request; each path that ends with a context hands it
 * to the caller's callback.
 */
class ResolveAttestationIdUseCase {
    /**
     * Each function passes the context unchanged to onResolve and returns whatever onResolve
     * returns.
     */
    companion object {
        @JvmStatic fun a(onResolve: (Any?) -> Any?, context: VerifyContext): Any? = onResolve(context)
        @JvmStatic fun b(onResolve: (Any?) -> Any?, context: VerifyContext): Any? = onResolve(context)
        @JvmStatic fun d(onResolve: (Any?) -> Any?, context: VerifyContext): Any? = onResolve(context)
        @JvmStatic fun f(onResolve: (Any?) -> Any?, context: VerifyContext): Any? = onResolve(context)
        @JvmStatic fun g(onResolve: (Any?) -> Any?, context: VerifyContext): Any? = onResolve(context)
        @JvmStatic fun h(onResolve: (Any?) -> Any?, context: VerifyContext): Any? = onResolve(context)
    }
}
