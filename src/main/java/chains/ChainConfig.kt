package chains

import app.rpc.ChainTarget

/**
 * The chain a direct JSON-RPC call is sent to.
 */
data class ChainConfig(val id: Int, val name: String)

/**
 * Keeps only the target's chain id and name.
 */
fun ChainTarget.toChainConfig(): ChainConfig = ChainConfig(chainId, name)
