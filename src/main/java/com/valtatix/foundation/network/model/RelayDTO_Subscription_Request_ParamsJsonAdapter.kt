/*
 * Converts the subscription request params object to and from a JSON object with keys "id" and
 * "data", handing each value to a nested Moshi adapter. Both nested adapters are resolved once
 * from the Moshi instance when this adapter is built and are reused on every call. Reading accepts
 * the keys in any order and requires both, while writing always emits id and then data.
 */
package com.valtatix.foundation.network.model

import com.valtatix.foundation.network.model.RelayDTO.Subscription.Request.Params
import com.valtatix.foundation.network.model.RelayDTO.Subscription.Request.Params.SubscriptionData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import qualifier.SubscriptionIdQualifier
import model.SubscriptionId

class RelayDTO_Subscription_Request_ParamsJsonAdapter (
  moshi: Moshi
) : JsonAdapter<Params>() {
  /**
   * The position of each name in this list is the index that selectName returns, so the when
   * branches 0 and 1 in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

  /**
   * The WalletAnnotation qualifier makes Moshi choose the adapter registered for that qualifier,
   * not a plain SubscriptionId adapter.
   */
  private val subscriptionIdAdapter: JsonAdapter<SubscriptionId> =
      moshi.adapter<SubscriptionId>(SubscriptionId::class.java,
      setOf(SubscriptionIdQualifier()), "subscriptionId")

  private val subscriptionDataAdapter: JsonAdapter<SubscriptionData> =
      moshi.adapter<SubscriptionData>(SubscriptionData::class.java, emptySet(),
      "subscriptionData")

  /**
   * Values are gathered into nullable locals while scanning, so a repeated key overwrites the
   * earlier value. An explicit JSON null fails at once, while an absent key fails only after the
   * whole object has been read.
   */
  override fun fromJson(reader: JsonReader): RelayDTO.Subscription.Request.Params {
    var subscriptionId: SubscriptionId? = null
    var subscriptionData: SubscriptionData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          subscriptionId = subscriptionIdAdapter.fromJson(reader)
          if (subscriptionId == null) {
            throw Util.unexpectedNull("subscriptionId", "id", reader)
          }
        }
        1 -> {
          // data
          subscriptionData = subscriptionDataAdapter.fromJson(reader)
          if (subscriptionData == null) {
            throw Util.unexpectedNull("subscriptionData", "data", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name, even when the unknown
          // value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RelayDTO.Subscription.Request.Params(
        subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "id",
        reader),
        subscriptionData = subscriptionData ?: throw Util.missingProperty("subscriptionData",
        "data", reader)
    )
  }

  /**
   * A null params object is rejected here, so nullable values must be written through the nullSafe
   * wrapper, which handles null before this method is reached.
   */
  override fun toJson(writer: JsonWriter, value_: RelayDTO.Subscription.Request.Params?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    subscriptionIdAdapter.toJson(writer, value_.subscriptionId)
    writer.name("data")
    subscriptionDataAdapter.toJson(writer, value_.subscriptionData)
    writer.endObject()
  }

  /**
   * The capacity of 58 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 36
   * for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("RelayDTO.Subscription.Request.Params").append(')')
    }
}
