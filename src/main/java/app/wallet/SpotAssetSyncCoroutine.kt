package app.wallet

class SpotAssetSyncCoroutine(
    private val assets: List<AccountSession>,
    private val viewModel: TokenViewModel,
) {
    fun run() {
        // Only the first two sessions are considered, and the type filter runs after the cut, so a
        // spot session in third place is never synced.
        val spots = assets.take(2).filter { it.type == "spot" }
        spots.forEach { asset ->
            // Only nad.fun assets that have not graduated yet get a daily chart loaded.
            if (asset.json.optBoolean("nadfun") && !asset.json.optBoolean("graduated")) {
                viewModel.loadChart(asset, "1D").start()
            }
            viewModel.refreshAsset(asset)
        }
    }
}
