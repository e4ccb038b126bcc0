// Server stand-in for the Vxin backend, used by the tests and the start command: favourites.
package com.dorlatra.stub

import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** `api/favorites`: a user's favourites, filtered by keyword and type, newest first. */
fun StubServer.favoritesRoutes() {
    router.get("api/favorites") {
        val me = requireUser()
        val keyword = queryParam("keyword")?.trim().orEmpty()
        val type = queryParam("type")?.trim().orEmpty()
        val all = state.favorites.values.filter { f ->
            f.userId == me && (type.isEmpty() || f.type == type) && (keyword.isEmpty() || f.content.contains(keyword, ignoreCase = true))
        }.sortedByDescending { it.createdAt }
        val offset = queryParam("offset")?.toIntOrNull() ?: 0
        val limit = queryParam("limit")?.toIntOrNull() ?: 50
        buildJsonObject {
            put("items", buildJsonArray {
                all.drop(offset).take(limit).forEach { f ->
                    add(buildJsonObject {
                        put("id", f.id)
                        put("type", f.type)
                        put("content", f.content)
                        put("extra", buildJsonObject { f.fileUrl?.let { put("file_url", it) } })
                    })
                }
            })
            put("total", all.size)
        }
    }
    router.delete("api/favorites/{id}") {
        val me = requireUser()
        state.favorites[param("id")]?.takeIf { it.userId == me } ?: throw HttpError(404, "收藏不存在")
        state.favorites.remove(param("id"))
        null
    }
}
