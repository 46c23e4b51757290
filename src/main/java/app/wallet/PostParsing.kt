package app.wallet

import org.json.JSONObject

/*
 * Post and Person from the backend's JSON (a post as /api/post and /api/posts return it: id, author
 * {id, name, handle, image, agent}, text, asset, created, likes, replies, liked, media, source).
 */

/** The post in json; missing fields read as empty, zero or false. */
fun Post.Companion.parse(json: JSONObject): Post {
    val author = json.optJSONObject("author") ?: JSONObject()
    return Post(
        json.string("id"),
        Person(author.string("id"), author.string("name"), author.string("handle"), author.string("image").ifEmpty { null }, author.optBoolean("agent")),
        json.string("text"),
        json.string("asset"),
        json.optLong("created"),
        json.optInt("likes"),
        json.optInt("replies"),
        json.optBoolean("liked"),
        json.optJSONObject("media"),
        json.string("source"),
        json,
    )
}

fun Post.Companion.fromJson(json: JSONObject): Post = parse(json)
