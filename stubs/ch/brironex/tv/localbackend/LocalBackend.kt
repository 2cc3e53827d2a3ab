// Stands in for the app's backends: one HTTP server on 127.0.0.1 serving every microservice from LocalData and in-memory state.
package ch.brironex.tv.localbackend

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.KeyStore
import java.time.DateTimeException
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Plain HTTP at [baseUrl] for every route of the table that authenticate hands out, and HTTPS at
 * [authenticateHost] (the value of `authenticate_url`: the app signs in and loads pictures over https) with a
 * certificate made at start, which clients accept through [trust].
 */
class LocalBackend private constructor(httpPort: Int, tlsPort: Int) : Closeable {

    internal val data = LocalData(now())
    private val certificate = SelfSignedCertificate.create()
    private val executor: ExecutorService = Executors.newCachedThreadPool { task ->
        Thread(task, "local-backend").apply { isDaemon = true }
    }
    private val loopback = InetAddress.getByName(LOOPBACK)
    private val http = HttpServer.create(InetSocketAddress(loopback, httpPort), 0)
    private val https = HttpsServer.create(InetSocketAddress(loopback, tlsPort), 0).apply {
        httpsConfigurator = HttpsConfigurator(certificate.serverContext)
    }

    /** Base of every service: `<baseUrl><service>/`, e.g. `http://127.0.0.1:PORT/epg/`. */
    val baseUrl: String get() = "http://$LOOPBACK:${http.address.port}/"

    /** Host and port of the sign-in, as `authenticate_url` names it. */
    val authenticateHost: String get() = "$LOOPBACK:${https.address.port}"

    val trustManager: X509TrustManager get() = certificate.trustManager
    val sslSocketFactory: SSLSocketFactory get() = certificate.clientSocketFactory

    /** Makes a client accept this server's certificate (needed for the sign-in over https). */
    fun trust(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.sslSocketFactory(sslSocketFactory, trustManager)

    /**
     * Makes this process's default trust (what the app's own clients use) accept this server's
     * certificate, as a device would once the certificate is installed on it.
     */
    fun trustInThisProcess() {
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("local-backend", trustManager.acceptedIssuers.first())
        }
        val file = File.createTempFile("local-backend-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, TRUST_PASSWORD.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD)
    }

    /** Answers the proxy requests of the provider's hosts, once [keepCallsOnThisMachine] routes them here. */
    private var tunnel: ServerSocket? = null

    /**
     * Lets this process's connections reach this machine only: the provider's hosts are tunnelled
     * to this server's HTTPS port, as a device's proxy setting would send them, and any other host is
     * sent through a proxy that no one serves, so calls such as Firebase's to Google's servers fail at once.
     */
    fun keepCallsOnThisMachine() {
        val server = ServerSocket(0, 0, loopback).also { tunnel = it }
        executor.execute { acceptTunnels(server) }
        val here = listOf(Proxy(Proxy.Type.HTTP, server.localSocketAddress))
        val nowhere = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(LOOPBACK, CLOSED_PORT)))
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> = when {
                uri.host == LOOPBACK || uri.host == "localhost" -> listOf(Proxy.NO_PROXY)
                uri.host?.endsWith(".$PROVIDER_DOMAIN") == true && !server.isClosed -> here
                else -> nowhere
            }

            override fun connectFailed(uri: URI, address: SocketAddress, failure: IOException) = Unit
        })
    }

    private fun acceptTunnels(server: ServerSocket) {
        while (true) {
            val client = try { server.accept() } catch (closed: IOException) { return }
            executor.execute { client.use(::connect) }
        }
    }

    /** Answers a proxy's CONNECT, whichever provider host it names, by joining the caller to the HTTPS port. */
    private fun connect(client: Socket) {
        val input = client.getInputStream()
        var last4 = 0
        while (last4 != END_OF_HEAD) last4 = (last4 shl 8) or input.read().also { if (it < 0) return }
        Socket(loopback, https.address.port).use { target ->
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
            executor.execute { runCatching { target.getInputStream().copyTo(client.getOutputStream()); client.shutdownOutput() } }
            runCatching { input.copyTo(target.getOutputStream()) }
        }
    }

    /**
     * The route table that authenticate returns: every service at [baseUrl] until the provider's
     * hosts reach this machine, then each at its host on the provider's domain over https, but two:
     * the login service keeps the sign-in's host, whose session cookie it reads, and the log service
     * is never on the domain whose calls the app times and logs.
     */
    fun serviceUrls(): Map<String, String> = SERVICES.associateWith { service ->
        if (tunnel == null || service == "login" || service == "log") "$baseUrl$service/"
        else "https://${PROVIDER_HOSTS[service] ?: service}.$PROVIDER_DOMAIN/$service/"
    }

    // In-memory state, read and changed only under the lock that serve() takes.
    internal val sessions = mutableMapOf<String, Session>()
    internal val profiles = data.profiles.map { it.copy() }.toMutableList()
    internal val streams = mutableMapOf<String, StreamSession>()
    internal val adSessions = mutableMapOf<String, AdSession>()
    internal val seenAnnouncements = mutableMapOf<String, MutableSet<String>>()
    internal val receivedMessages = mutableListOf<Map<*, *>>()
    internal val publishedEvents = mutableListOf<Map<String, Any?>>()
    internal val sentPins = mutableListOf<String>()
    internal val recordings = data.recordings.toMutableMap()
    internal val traxis = TraxisHandler(this)

    private val handlers: Map<String, Handler> = mapOf(
        "login" to LoginHandler(this),
        "channels" to ChannelsHandler(this),
        "epg" to EpgHandler(this),
        "search" to SearchHandler(this),
        "onboarding" to OnboardingHandler(this),
        "log" to LogHandler(this),
        "media" to MediaHandler(this),
        "ads" to AdsHandler(this),
        "static" to StaticHandler(),
        "traxis" to traxis,
        "pubsub" to PubSubHandler(this),
    )

    init {
        listOf(http, https).forEach {
            it.createContext("/") { exchange -> exchange.use(::serve) }
            it.executor = executor
            it.start()
        }
    }

    internal fun newId(prefix: String) = prefix + "-" + UUID.randomUUID().toString().substring(0, 8)

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val segments = exchange.requestURI.rawPath.split('/').filter(String::isNotEmpty)
                .map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val handler = segments.firstOrNull()?.let(handlers::get)
                ?: throw ApiError(404, "Not Found", "No service at ${exchange.requestURI.path}")
            val request = Request(
                method = exchange.requestMethod,
                path = segments.drop(1),
                query = parseQuery(exchange.requestURI.rawQuery),
                headers = exchange.requestHeaders.mapKeys { it.key.lowercase() },
                // Google's clients send their bodies gzipped, as Google's services accept them.
                body = exchange.requestBody
                    .let { if (exchange.requestHeaders.getFirst("Content-Encoding").equals("gzip", true)) GZIPInputStream(it) else it }
                    .readBytes().toString(Charsets.UTF_8),
                cookies = parseCookies(exchange.requestHeaders["Cookie"].orEmpty()),
            )
            synchronized(this) { handler.handle(request) }
        } catch (error: ApiError) {
            json(error.body(), error.status)
        } catch (error: Exception) {
            // Unreadable input (bad JSON, number or time) is the client's fault, the rest is ours.
            val badInput = error is IllegalArgumentException || error is IOException ||
                error is DateTimeException || error is JsonDataException
            val status = if (badInput) 400 else 500
            json(ApiError(status, if (badInput) "Bad Request" else "Internal Error", error.toString()).body(), status)
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        if (reply.type.isNotEmpty()) exchange.responseHeaders.set("Content-Type", reply.type)
        val noBody = reply.status == 204 || exchange.requestMethod == "HEAD"
        exchange.sendResponseHeaders(reply.status, if (noBody || reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (!noBody) exchange.responseBody.write(reply.body)
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter(String::isNotEmpty).associate {
            val (name, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun parseCookies(headers: List<String>): Map<String, String> =
        headers.flatMap { it.split(';') }.map { it.trim().split('=', limit = 2) }
            .filter { it.size == 2 }.associate { it[0] to it[1] }

    override fun close() {
        tunnel?.close()
        http.stop(0)
        https.stop(0)
        executor.shutdownNow()
    }

    companion object {
        private const val LOOPBACK = "127.0.0.1"
        private const val TRUST_PASSWORD = "local-backend"
        private const val CLOSED_PORT = 9
        private const val END_OF_HEAD = 0x0D0A0D0A

        /** The provider's domain, whose https calls the app times (`ResponseTimeReporterCriteria.QUICKLINE_DEFAULT`). */
        const val PROVIDER_DOMAIN = "tvprovider.example"

        /** Hosts that the app names for two services (the developer menu's failed-calls stub); the others are named as their service. */
        private val PROVIDER_HOSTS = mapOf("media" to "content", "search" to "sg1-epg.tv")

        /** Service names of the route table (RouterApiImpl). */
        val SERVICES = listOf("login", "log", "epg", "media", "ads", "onboarding", "search", "channels", "traxis")

        /** The one user of the data set. */
        const val USERNAME = LocalData.USERNAME
        const val PASSWORD = LocalData.PASSWORD

        /** The ports that the app's settings name (`authenticate_url`, `pub_sub_root_url`). */
        const val APP_PORT = 18080
        const val APP_TLS_PORT = 18443

        /** Starts the server; 0 lets the OS choose a port. */
        fun start(port: Int = 0, tlsPort: Int = 0): LocalBackend = LocalBackend(port, tlsPort)
    }
}

internal fun interface Handler {
    fun handle(request: Request): Reply
}

internal class Session(val id: String, val contractId: String) {
    var profileId: String? = null
}

internal class Request(
    val method: String,
    val path: List<String>,
    val query: Map<String, String>,
    private val headers: Map<String, List<String>>,
    val body: String,
    val cookies: Map<String, String>,
) {
    fun header(name: String): String? = headers[name.lowercase()]?.firstOrNull()

    fun jsonBody(): Any? = if (body.isBlank()) null else jsonAdapter.fromJson(body)

    @Suppress("UNCHECKED_CAST")
    fun jsonObject(): Map<String, Any?> = jsonBody() as? Map<String, Any?>
        ?: throw ApiError(400, "Bad Request", "A JSON object is expected")

    fun queryParam(name: String): String =
        query[name] ?: throw ApiError(400, "Bad Request", "Query parameter $name is missing")

    /**
     * The values of the `*` segments when method and path fit [pattern], else null; a segment
     * `a|b` takes either.
     */
    fun match(method: String, vararg pattern: String): List<String>? {
        if (method != this.method || pattern.size != path.size) return null
        val values = mutableListOf<String>()
        pattern.zip(path).forEach { (expected, actual) ->
            when {
                expected == "*" -> values += actual
                expected.split('|').contains(actual) -> Unit
                else -> return null
            }
        }
        return values
    }
}

internal class Reply(
    val status: Int,
    val body: ByteArray,
    val type: String,
    val headers: Map<String, String> = emptyMap(),
)

/** An error answered with the body the app parses (RequestFailureResponse). */
internal class ApiError(
    val status: Int,
    val title: String,
    val detail: String,
    private val hint: String? = null,
    private val action: String? = null,
) : RuntimeException(detail) {
    fun body(): Map<String, Any?> = mapOf(
        "status" to status, "title" to title, "detail" to detail, "hint" to hint,
        "action" to action?.let { mapOf("name" to it, "type" to it) },
    )
}

internal fun notFound(what: String) = ApiError(404, "Not Found", "$what not found")

internal fun noRoute(request: Request) =
    ApiError(404, "Not Found", "No route for ${request.method} /${request.path.joinToString("/")}")

private val jsonAdapter = Moshi.Builder().build().adapter(Any::class.java)

internal fun json(value: Any?, status: Int = 200, headers: Map<String, String> = emptyMap()) =
    Reply(status, jsonAdapter.toJson(value).toByteArray(), "application/json; charset=utf-8", headers)

/** The time of the backend, to the second. */
internal fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)

/** No content, answered as an empty 200: Retrofit 2.9 fails the app's `suspend fun ...()` calls on a 204. */
internal val noContent = Reply(200, ByteArray(0), "")

internal fun text(value: String, type: String) = Reply(200, value.toByteArray(), "$type; charset=utf-8")
