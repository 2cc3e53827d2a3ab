// Stands in for Google Pub/Sub and its token server: the app's analytics events are published here and kept in memory.
package ch.brironex.tv.localbackend

internal class PubSubHandler(private val backend: LocalBackend) : Handler {

    override fun handle(request: Request): Reply {
        request.match("POST", "token")?.let {
            return json(mapOf("access_token" to backend.newId("token"), "token_type" to "Bearer", "expires_in" to 3600))
        }
        request.match("POST", "v1", "projects", "*", "topics", "*")?.let { (project, topicAndVerb) ->
            val (topic, verb) = (topicAndVerb.split(':', limit = 2) + "").take(2)
            if (verb != "publish") throw noRoute(request)
            // Any Bearer token passes here, even one the token route never issued; Pub/Sub itself
            // rejects an invalid token with 401.
            if (request.header("Authorization")?.startsWith("Bearer ") != true) throw ApiError(401, "Unauthorized", "No token")
            val messages = request.jsonObject()["messages"] as? List<*> ?: throw ApiError(400, "Bad Request", "No messages")
            val ids = messages.map { message ->
                val fields = message as? Map<*, *> ?: throw ApiError(400, "Bad Request", "A message is a JSON object")
                backend.publishedEvents += mapOf("topic" to "projects/$project/topics/$topic", "data" to fields["data"])
                backend.newId("msg")
            }
            return json(mapOf("messageIds" to ids))
        }
        throw noRoute(request)
    }
}
