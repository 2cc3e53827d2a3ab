// Stands in for the sign-in host's TLS certificate: a self-signed one for 127.0.0.1, localhost and the provider's hosts, made at start.
package ch.brironex.tv.localbackend

import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.net.Socket
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Principal
import java.security.PrivateKey
import java.security.Signature
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLEngine
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager

/**
 * Its own key and trust managers, so that no provider's key store or trust factory is needed: under
 * Robolectric, Conscrypt comes first and the JDK's TLS classes fail to load.
 */
internal class SelfSignedCertificate private constructor(keyPair: KeyPair, certificate: X509Certificate) {

    val serverContext: SSLContext = SSLContext.getInstance("TLS").apply {
        init(arrayOf(LocalKeyManager(keyPair.private, certificate)), null, null)
    }

    /** Trusts exactly this certificate. */
    val trustManager: X509TrustManager = object : X509TrustManager {
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String?) {
            if (chain.firstOrNull() != certificate) throw CertificateException("Not the local backend's certificate")
        }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String?) =
            throw CertificateException("No client certificates")

        override fun getAcceptedIssuers() = arrayOf(certificate)
    }

    val clientSocketFactory: SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory

    private class LocalKeyManager(private val key: PrivateKey, private val certificate: X509Certificate) :
        X509ExtendedKeyManager() {
        private fun alias(keyType: String?) = ALIAS.takeIf { keyType?.startsWith("EC") == true }

        override fun chooseEngineServerAlias(keyType: String?, issuers: Array<Principal>?, engine: SSLEngine?) = alias(keyType)
        override fun chooseServerAlias(keyType: String?, issuers: Array<Principal>?, socket: Socket?) = alias(keyType)
        override fun getServerAliases(keyType: String?, issuers: Array<Principal>?) = alias(keyType)?.let { arrayOf(it) }
        override fun chooseClientAlias(keyType: Array<String>?, issuers: Array<Principal>?, socket: Socket?): String? = null
        override fun getClientAliases(keyType: String?, issuers: Array<Principal>?): Array<String>? = null
        /**
         * Any alias, even null or one never handed out, gets this certificate and this key; a key
         * manager backed by a key store gives null for an alias it does not hold.
         */
        override fun getCertificateChain(alias: String?) = arrayOf(certificate)
        override fun getPrivateKey(alias: String?) = key
    }

    companion object {
        // DER object identifiers: ecdsa-with-SHA256, commonName, subjectAltName.
        private val ECDSA_SHA256 = bytes(0x2A, 0x86, 0x48, 0xCE, 0x3D, 0x04, 0x03, 0x02)
        private val COMMON_NAME = bytes(0x55, 0x04, 0x03)
        private val SUBJECT_ALT_NAME = bytes(0x55, 0x1D, 0x11)
        private val UTC_TIME = DateTimeFormatter.ofPattern("yyMMddHHmmss'Z'")
        private const val ALIAS = "local"

        fun create(): SelfSignedCertificate {
            val keyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
            val algorithm = der(0x30, der(0x06, ECDSA_SHA256))
            val name = der(0x30, der(0x31, der(0x30, der(0x06, COMMON_NAME), der(0x0C, "localhost".toByteArray()))))
            val now = ZonedDateTime.now(ZoneOffset.UTC)
            val validity = der(
                0x30,
                der(0x17, UTC_TIME.format(now.minusDays(1)).toByteArray()),
                der(0x17, UTC_TIME.format(now.plusYears(1)).toByteArray()),
            )
            val altNames = der(
                0x30, der(0x82, "localhost".toByteArray()), der(0x87, bytes(127, 0, 0, 1)),
                der(0x82, "*.${LocalBackend.PROVIDER_DOMAIN}".toByteArray()), der(0x82, "*.tv.${LocalBackend.PROVIDER_DOMAIN}".toByteArray()),
            )
            val extensions = der(0xA3, der(0x30, der(0x30, der(0x06, SUBJECT_ALT_NAME), der(0x04, altNames))))
            val tbs = der(
                0x30,
                der(0xA0, der(0x02, bytes(2))),
                der(0x02, BigInteger.valueOf(System.nanoTime()).abs().toByteArray()),
                algorithm, name, validity, name, keyPair.public.encoded, extensions,
            )
            val signature = Signature.getInstance("SHA256withECDSA").run {
                initSign(keyPair.private)
                update(tbs)
                sign()
            }
            val encoded = der(0x30, tbs, algorithm, der(0x03, bytes(0), signature))
            val certificate = CertificateFactory.getInstance("X.509")
                .generateCertificate(ByteArrayInputStream(encoded)) as X509Certificate
            return SelfSignedCertificate(keyPair, certificate)
        }

        private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

        /** One DER element: tag, length, then the parts as content. */
        private fun der(tag: Int, vararg parts: ByteArray): ByteArray {
            val content = parts.fold(ByteArray(0)) { all, part -> all + part }
            val size = content.size
            val length = when {
                size < 0x80 -> bytes(size)
                size < 0x100 -> bytes(0x81, size)
                else -> bytes(0x82, size shr 8, size and 0xFF)
            }
            return bytes(tag) + length + content
        }
    }
}
