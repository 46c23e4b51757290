// Stands in for androidx.lifecycle.T_2, an R8-merged selector class of the release build whose body
// is lost; callers build it from a kind index or an object (T_2(6), T_2(manager)) and pass it on.
package androidx.lifecycle

class T_2(val selector: Any?) {
    companion object {
        // The app's asset parser that R8 placed in this class: T_2.j(row, "spot") builds the market asset.
        @JvmStatic fun j(json: org.json.JSONObject, marketType: String): app.wallet.OrderFactory = app.wallet.OrderFactory.from(json, marketType)
    }
}

// An app JSON accessor R8 also placed in this package (LoadPerplMarket: item.j("perps")): the nested
// object under key, null when there is none.
fun org.json.JSONObject.j(key: String): org.json.JSONObject? = optJSONObject(key)
