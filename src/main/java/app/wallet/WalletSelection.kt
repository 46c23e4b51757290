package app.wallet

import org.json.JSONObject

/**
 * The wallet sheet's token rows (by token id) and the row picked in it, e.g. the token to send. They
 * belong to the signed-in account: sign-out (FeedActionDispatcher 0) empties both.
 */
class WalletSelection {
    /**
     * Insertion order is kept; putting an id that is already there replaces its row in place.
     */
    val entries = LinkedHashMap<String, JSONObject>()
    var selected: JSONObject? = null
}
