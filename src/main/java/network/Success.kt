/*
 * The ApiResult case that holds the value of type T.
 */
package network

data class Success <T>(val value: T) : ApiResult<T>()
