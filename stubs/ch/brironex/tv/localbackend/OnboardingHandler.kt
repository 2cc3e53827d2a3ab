// Stands in for the onboarding service v002: the contract's announcements, their pages, and which were seen.
package ch.brironex.tv.localbackend

internal class OnboardingHandler(private val backend: LocalBackend) : Handler {

    override fun handle(request: Request): Reply {
        val data = backend.data
        val contractId = request.path.getOrNull(2)
        if (request.path.getOrNull(1) == "contracts" && contractId != data.account.contractId) {
            throw notFound("Contract $contractId")
        }
        val seen by lazy { backend.seenAnnouncements.getOrPut(data.account.contractId) { mutableSetOf() } }
        request.match("GET", "v002", "contracts", "*", "announcements")?.let {
            request.queryParam("appVersion")
            request.queryParam("deviceType")
            return json(data.announcements.filter { it.id !in seen }.map { mapOf("id" to it.id, "page" to it.page) })
        }
        request.match("PUT", "v002", "contracts", "*", "announcements", "*")?.let { (_, id) ->
            if (data.announcements.none { it.id == id }) throw notFound("Announcement $id")
            seen += id
            return noContent
        }
        request.match("DELETE", "v002", "contracts", "*", "announcements")?.let {
            seen.clear()
            return noContent
        }
        request.match("GET", "v002", "contracts", "*", "announcements", "*")?.let { (_, page) ->
            val announcement = data.announcements.firstOrNull { it.page == page } ?: throw notFound("Page $page")
            return text(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${announcement.title}</title></head>" +
                    "<body><h1>${announcement.title}</h1><p>${announcement.text}</p></body></html>",
                "text/html",
            )
        }
        throw noRoute(request)
    }
}
