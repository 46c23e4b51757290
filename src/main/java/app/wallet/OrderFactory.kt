package app.wallet

import org.json.JSONObject

/** The market asset under the other names the files give it. */
typealias AccountSession = OrderFactory
typealias AssetMetadata = OrderFactory

/**
 * A market asset (a token row of /api/markets, /api/market-asset, the catalog ...): the row as the
 * backend sent it in payload, and the market it trades on ("spot", "perps", "execution").
 * The trade sheet keeps its own choices in the payload too ("nativeSide").
 */
class OrderFactory(@JvmField val payload: JSONObject, @JvmField val marketType: String) {
    val json: JSONObject get() = payload
    val market: String get() = marketType
    val kind: String get() = marketType
    val type: String get() = marketType

    val id: String get() = payload.string("id", payload.string("address", symbol))
    @JvmField val symbol: String = payload.string("symbol")
    val name: String get() = payload.string("name", symbol)
    val address: String get() = payload.string("address", payload.string("token"))
    /** The id the chart and holder endpoints take: the address when there is one, else the id. */
    val assetId: String get() = address.ifEmpty { payload.string("id") }
    /** The venue that quotes the asset ("nadfun", "hyperliquid" ...). */
    val provider: String get() = payload.string("provider", marketType)
    val iconUrl: String? get() = payload.string("image", payload.string("icon", payload.string("logoURI"))).ifEmpty { null }
    val marketName: String get() = payload.string("marketName", payload.string("market", marketType))
    val metrics: JSONObject get() = payload.optJSONObject("metrics") ?: payload
    val details: JSONObject get() = payload.optJSONObject("details") ?: payload
    val extra: JSONObject get() = payload.optJSONObject("extra") ?: JSONObject()
    val marketCap: Double? get() = metrics.doubleOrNull("marketCap") ?: payload.doubleOrNull("marketCap")
    val updatedAt: Long get() = payload.optLong("updatedAt")

    /** False when the backend marks the asset as not tradable (delisted, paused). */
    fun isTradable(): Boolean = payload.optBoolean("tradable", true)

    /** Whether its market is open now. */
    fun isOpen(): Boolean = payload.optBoolean("open", isTradable())

    /** The row itself, as the chart loader reads its flags ("nadfun", "assetInfo"). */
    val account: JSONObject get() = payload

    /** The asset's key, as the key lambdas of asset rows (DispatchFunction kinds 12 and 14) read it. */
    fun d(): String = id

    companion object {
        @JvmStatic fun from(json: JSONObject, marketType: String): OrderFactory = OrderFactory(json, json.string("market", marketType))

        /** The same asset with another payload. */
        @JvmStatic fun copyWithPayload(asset: OrderFactory, payload: JSONObject): OrderFactory = OrderFactory(payload, asset.marketType)
    }
}
