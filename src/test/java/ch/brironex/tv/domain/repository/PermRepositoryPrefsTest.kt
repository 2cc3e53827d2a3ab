/*
 * Stores a username, a pin and a password through PermRepository and reads them back. It then
 * checks that the plain view of the shared preferences file holds no secret in clear text.
 * InMemoryAndroidKeyStore registers under the provider name that MasterKeys asks for. Its
 * generator and its store share one key map, so a master key generated under an alias is found
 * again when Tink opens the encrypted preferences. The provider has to be installed before
 * EncryptedSharedPreferences.create runs, which @Before ensures.
 */
package ch.brironex.tv.domain.repository

import android.preference.PreferenceManager
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * PermRepository on the two preference stores CoreModule gives it: the default preferences and
 * EncryptedSharedPreferences over the same file name. Robolectric has no Android keystore, so
 * the test registers an in-memory "AndroidKeyStore" provider; MasterKeys and Tink run unchanged.
 */
@RunWith(RobolectricTestRunner::class)
class PermRepositoryPrefsTest {

    @Before
    fun installKeystore() {
        // Security providers are process-wide and several tests may run in one JVM, so the
        // provider is added only if it is not yet registered.
        if (Security.getProvider(InMemoryAndroidKeyStore.NAME) == null) Security.addProvider(InMemoryAndroidKeyStore())
    }

    @Test
    fun `the pin and password are kept encrypted apart from the plain values`() {
        val context = RuntimeEnvironment.getApplication()
        val plain = PreferenceManager.getDefaultSharedPreferences(context)
        // Using the same file name as the plain preferences makes both views write to one file,
        // which the final assertion relies on.
        val encrypted = EncryptedSharedPreferences.create(
            PreferenceManager.getDefaultSharedPreferencesName(context),
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
        val repository = PermRepository(plain, encrypted)

        repository.storeUsername("anna")
        repository.storePin("4711")
        repository.storePassword("s3cret")
        assertEquals("anna", repository.username)
        assertEquals("4711", repository.pin)
        assertEquals("s3cret", repository.password)
        // A stored pin or password cannot be read under its own key from the plain preferences.
        assertNull(plain.getString(PermRepository.profilePinKey, null))
        assertNull(plain.getString(PermRepository.passwordKey, null))
        // Both stores are the one preferences file; the secrets are in it only as cipher text.
        assertFalse(plain.all.values.any { it.toString().contains("4711") || it.toString().contains("s3cret") })

        // Storing null clears the pin, and reading it back then yields an empty string, not null.
        repository.storePin(null)
        assertEquals("", repository.pin)
    }
}

/** The two services MasterKeys and Tink ask the Android keystore for: AES keys and their store. */
class InMemoryAndroidKeyStore : Provider(NAME, "1.0", "in-memory stand-in for the Android keystore") {
    init {
        // Each entry maps a service type and algorithm to an SPI class name, which the JCA
        // instantiates by reflection; Store and AesGenerator therefore need public no-argument
        // constructors.
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        /**
         * The map lives in the companion, not in the instances, because the JCA creates a new
         * generator and a new store for each getInstance. The map outlives them and is shared by
         * both, possibly across threads, hence the synchronized wrapper.
         */
        val keys = Collections.synchronizedMap(mutableMapOf<String, SecretKey>())
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * This is the alias the next generated key is saved under, taken from the
         * KeyGenParameterSpec.
         */
        private var alias = ""
        /**
         * The key size and randomness arguments are ignored: every key is 256-bit.
         */
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * Only a KeyGenParameterSpec is accepted; any other spec type fails the cast with
         * ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        /**
         * 32 random bytes make an AES-256 key, which is saved under the alias so that
         * Store.engineGetKey can return it.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; keys are held unprotected in memory.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * This enumerates a copy of the aliases, so later changes to the map do not disturb a
         * running enumeration.
         */
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        /**
         * Nothing is persisted, so loading has nothing to read and engineStore writes nothing.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        /**
         * No certificates are kept: every certificate lookup answers null, and adding a
         * certificate throws.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys are accepted; any other key fails the cast.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    }
}
