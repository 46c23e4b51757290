/*
 * Serializes any object to JSON through the given Moshi adapter and wraps the bytes as an OkHttp
 * request body for Retrofit.
 */
package app.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

/**
 * [Converter] implementation which uses Moshi adapter to convert given object into Json request body.
 */
class JsonRequestConverter(
  private val adapter: JsonAdapter<Any>,
) : Converter<Any, RequestBody> {
  override fun convert(value: Any?): RequestBody? {
    val buffer = Buffer()
    val writer = JsonWriter.of(buffer)

    adapter.toJson(writer, value)
    // The whole encoded buffer is read out at once, so the body holds a fixed byte string.
    val content = buffer.readByteString()

    return content.toRequestBody(mediaType)
  }

  companion object {
    private val mediaType = "application/json; charset=UTF-8".toMediaType()
  }
}
