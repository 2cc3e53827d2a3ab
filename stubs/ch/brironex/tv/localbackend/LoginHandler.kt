// Stands in for the login service: the plain sign-in (v001 authenticateUntrusted), profiles and PIN login (v002) and the PIN reset (v001).
package ch.brironex.tv.localbackend

import ch.brironex.tv.localbackend.LocalData.Profile
import java.time.Duration
import java.util.Base64
import kotlin.random.Random

/**
 * Answers the login routes. Only the sign-in needs no session: it checks Basic credentials against
 * the fixed user name and password, stores a new session and returns its id in a cookie. Every
 * other route looks that cookie up and gives a 401 when the cookie is missing or unknown. The PIN
 * comes from the X-Quickline-Pin header: login checks it only for a PIN-protected profile, and
 * edits and deletion accept the profile's own PIN or the main one. Creation needs the main PIN, a
 * name no profile has and fewer than five profiles. A PIN reset sets a random four-digit PIN and
 * records a line in the sent list.
 */
internal class LoginHandler(private val backend: LocalBackend) : Handler {

    private val data get() = backend.data

    override fun handle(request: Request): Reply {
        request.match("POST", "v001", "authenticateUntrusted")?.let { return authenticate(request) }
        val session = request.cookies[SESSION_COOKIE]?.let(backend.sessions::get)
            ?: throw ApiError(401, "Unauthorized", "No session: sign in first", action = "reauthenticate")
        val pin = request.header("X-Quickline-Pin").orEmpty()
        request.match("POST", "v002", "login", "*")?.let { (id) ->
            val profile = profile(id)
            if (profile.isLoginPinProtected) checkPin(pin, profile)
            session.profileId = profile.id
            return json(loginResponse(profile))
        }
        request.match("POST", "v002", "logoff")?.let {
            backend.sessions.remove(session.id)
            return Reply(200, ByteArray(0), "", mapOf("Set-Cookie" to "$SESSION_COOKIE=; Path=/; Max-Age=0"))
        }
        request.match("POST", "v002", "refreshTokens")?.let {
            if (session.profileId == null) throw ApiError(401, "Unauthorized", "No profile logged in", action = "reauthenticate")
            return json(mapOf("profileToken" to token()))
        }
        request.match("GET", "v002", "mainUserContactInfo")?.let {
            return json(mapOf("userName" to LocalData.USERNAME, "eMailAddress" to data.account.email, "mobileNumber" to data.account.mobile))
        }
        request.match("GET", "v002", "loginProfiles")?.let { return json(backend.profiles.map(::summary)) }
        request.match("POST", "v002", "profile")?.let { return createProfile(request, pin) }
        request.match("GET", "v002", "profile", "*")?.let { (id) -> return json(full(profile(id))) }
        request.match("PATCH", "v002", "profile", "*")?.let { (id) ->
            val profile = profile(id)
            if (pin != mainProfile().pin) checkPin(pin, profile)
            val body = request.jsonObject()
            profile.name = body["name"] as? String ?: throw ApiError(400, "Bad Request", "name is required")
            (body["pinCode"] as? String)?.let { profile.pin = it }
            (body["isLoginPinProtected"] as? String)?.let { profile.isLoginPinProtected = it.toBoolean() }
            (body["personalizedRecommendationsEnabled"] as? String)?.let { profile.personalizedRecommendations = it.toBoolean() }
            (body["isFirstInstallationDone"] as? String)?.let { profile.isFirstInstallationDone = it.toBoolean() }
            return noContent
        }
        request.match("DELETE", "v002", "profile", "*")?.let { (id) ->
            val profile = profile(id)
            if (pin != mainProfile().pin) checkPin(pin, profile)
            if (profile.isMain) throw ApiError(409, "Conflict", "The main profile can't be deleted", "popup", "none")
            backend.profiles.remove(profile)
            backend.sessions.values.filter { it.profileId == id }.forEach { it.profileId = null }
            return noContent
        }
        request.match("POST", "v001", "resetPin", "*")?.let { (id) ->
            val profile = profile(id)
            val contact = when (request.queryParam("contactType")) {
                "email" -> data.account.email
                "sms" -> data.account.mobile
                else -> throw ApiError(400, "Bad Request", "contactType is email or sms")
            }
            profile.pin = Random.nextInt(10_000).toString().padStart(4, '0')
            backend.sentPins += "$contact: new PIN for ${profile.name}"
            return noContent
        }
        throw noRoute(request)
    }

    private fun authenticate(request: Request): Reply {
        val credentials = request.header("Authorization")?.removePrefix("Basic ")
            ?.let { runCatching { String(Base64.getDecoder().decode(it.trim()), Charsets.ISO_8859_1) }.getOrNull() }
        if (credentials != "${LocalData.USERNAME}:${LocalData.PASSWORD}") {
            throw ApiError(401, "Unauthorized", "Wrong user name or password", "popup", "retry")
        }
        val session = Session(backend.newId("s"), data.account.contractId)
        backend.sessions[session.id] = session
        val body = mapOf(
            "contractId" to session.contractId,
            "serviceUrls" to backend.serviceUrls(),
            "profiles" to backend.profiles.map(::summary),
        )
        return json(body, headers = mapOf("Set-Cookie" to "$SESSION_COOKIE=${session.id}; Path=/; HttpOnly"))
    }

    private fun createProfile(request: Request, pin: String): Reply {
        checkPin(pin, mainProfile())
        val body = request.jsonObject()
        val name = (body["name"] as? String)?.takeIf(String::isNotBlank)
            ?: throw ApiError(400, "Bad Request", "name is required")
        if (backend.profiles.size >= MAX_PROFILES) throw ApiError(409, "Conflict", "At most $MAX_PROFILES profiles", "popup", "none")
        if (backend.profiles.any { it.name.equals(name, ignoreCase = true) }) {
            throw ApiError(409, "Conflict", "A profile named $name exists", "popup", "none")
        }
        val profile = Profile(
            id = backend.newId("p"),
            name = name,
            pin = body["pinCode"] as? String ?: mainProfile().pin,
            isMain = false,
            isLoginPinProtected = body["isLoginPinProtected"] as? Boolean ?: false,
            isFirstInstallationDone = body["isFirstInstallationDone"] as? Boolean ?: false,
            personalizedRecommendations = body["personalizedRecommendationsEnabled"] as? Boolean ?: true,
            isAdultContentAccessShown = body["isAdultContentAccessShown"] as? Boolean ?: false,
        )
        backend.profiles += profile
        return json(mapOf("profileId" to profile.id), 201)
    }

    private fun profile(id: String) = backend.profiles.firstOrNull { it.id == id } ?: throw notFound("Profile $id")

    private fun mainProfile() = backend.profiles.first(Profile::isMain)

    private fun checkPin(pin: String, profile: Profile) {
        if (pin != profile.pin) throw ApiError(403, "Forbidden", "Wrong PIN", "popup", "retry")
    }

    private fun token() = backend.newId("token")

    private fun summary(profile: Profile) = mapOf(
        "id" to profile.id,
        "isLoginPinProtectionEnabled" to profile.isLoginPinProtected,
        "isMainProfile" to profile.isMain,
        "name" to profile.name,
    )

    private fun full(profile: Profile) = mapOf(
        "id" to profile.id,
        "isMainProfile" to profile.isMain,
        "name" to profile.name,
        "isFirstInstallationDone" to profile.isFirstInstallationDone,
        "isLoginPinProtected" to profile.isLoginPinProtected,
        "personalizedRecommendationsEnabled" to profile.personalizedRecommendations,
        "eMailAddress" to data.account.email.takeIf { profile.isMain },
        "mobileNumber" to data.account.mobile.takeIf { profile.isMain },
        "adultAuthentication" to "pin",
        "isAdultContentAccessShown" to profile.isAdultContentAccessShown,
        "isChildProfile" to profile.isChild,
        "nonSubscribedChannelsShown" to false,
        "profileManagementAuthentication" to "pin",
        "purchaseAuthentication" to "pin",
    )

    private fun loginResponse(profile: Profile): Map<String, Any?> {
        val now = now()
        val yearAhead = now.plus(Duration.ofDays(365)).toString()
        return mapOf(
            "profileToken" to token(),
            "profileTokenExpiresAt" to now.plus(Duration.ofHours(1)).toString(),
            "partnerId" to "local",
            "gt12Enabled" to true,
            "accessTechnology" to "ott",
            "canCreateProfiles" to profile.isMain,
            "canSwitchProfiles" to true,
            "maxProfiles" to MAX_PROFILES,
            "purchasedPackages" to listOf(
                mapOf("id" to "pkg-basic", "name" to "Basic TV", "validUntil" to yearAhead),
                mapOf("id" to "pkg-replay", "name" to "Replay 7 days", "validUntil" to yearAhead),
            ),
            "profile" to full(profile),
        )
    }

    companion object {
        const val SESSION_COOKIE = "local_session"
        private const val MAX_PROFILES = 5
    }
}
