/*
 * Passes an AccountSession to callback, with switchIndex choosing the session's "nativeSide".
 * Indices 0, 2, 4, 5 and 8 give "buy", and 7 passes the session untouched. Indices 1, 3, 6 and all
 * others give "sell". invoke always returns Unit, and the callback's result is dropped.
 */
package app.wallet

import org.json.JSONObject

class TradeSideAction(val callback: (Any?) -> Any?, val state: AccountSession, val switchIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (switchIndex) {
            0 -> callback.invoke(setNativeSide(state, "buy"))
            1 -> callback.invoke(setNativeSide(state, "sell"))
            2 -> callback.invoke(setNativeSide(state, "buy"))
            3 -> callback.invoke(setNativeSide(state, "sell"))
            4 -> callback.invoke(setNativeSide(state, "buy"))
            5 -> callback.invoke(setNativeSide(state, "buy"))
            6 -> callback.invoke(setNativeSide(state, "sell"))
            7 -> callback.invoke(state)
            8 -> callback.invoke(setNativeSide(state, "buy"))
            else -> callback.invoke(setNativeSide(state, "sell"))
        }
        return Unit
    }

    // Copies the session with a fresh payload whose "nativeSide" is set to the given side.
    private fun setNativeSide(session: AccountSession, side: String): AccountSession {
        // Because the payload is parsed from its string form, put overwrites any existing
        // "nativeSide" only in the new object.
        val payload = JSONObject(session.payload.toString()).put("nativeSide", side)
        return AccountSession.copyWithPayload(session, payload)
    }
}
