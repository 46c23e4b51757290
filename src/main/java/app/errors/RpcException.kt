package app.errors

/** A wallet RPC request the SDK refuses before or after sending it (bad parameters, unknown method). */
class RpcException(message: String) : SdkException(message)
