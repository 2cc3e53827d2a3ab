// Stands in for the log service v001: accepts the app's log and analytics messages and keeps them in memory.
package ch.brironex.tv.localbackend

internal class LogHandler(private val backend: LocalBackend) : Handler {

    override fun handle(request: Request): Reply {
        request.match("POST", "v001", "messages")?.let {
            val deviceId = request.queryParam("deviceId")
            val messages = request.jsonBody() as? List<*> ?: throw ApiError(400, "Bad Request", "A JSON array is expected")
            messages.forEach { message ->
                val fields = message as? Map<*, *> ?: throw ApiError(400, "Bad Request", "A message is a JSON object")
                val type = fields["type"]
                if (type != "log" && type != "analytics") throw ApiError(400, "Bad Request", "Unknown message type $type")
                backend.receivedMessages += fields + ("deviceId" to deviceId)
            }
            return noContent
        }
        throw noRoute(request)
    }
}
