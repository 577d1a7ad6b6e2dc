// Stand-in for the device's keystore (the "AndroidKeyStore" JCA provider), which the JVM lacks and which
// androidx.security:security-crypto (MasterKey, EncryptedSharedPreferences) needs. A KeyStore over an in-memory
// map and an AES KeyGenerator that takes a KeyGenParameterSpec; the keys live as long as this class loader.
// Call AndroidKeyStoreProvider.install() before the first MasterKey (the launcher and the tests do).
package stubs.keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class AndroidKeyStoreProvider private constructor() : Provider(NAME, 1.0, "In-memory stand-in for the Android keystore") {

    init {
        // Services whose newInstance builds the classes directly, so they come from this class loader (Robolectric's)
        // rather than from the one the JCA would look them up in by name.
        putService(object : Service(this, "KeyStore", NAME, InMemoryKeyStore::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = InMemoryKeyStore()
        })
        putService(object : Service(this, "KeyGenerator", "AES", AesKeyGenerator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = AesKeyGenerator()
        })
    }

    private class Entry(val key: Key, val created: Date)

    private class InMemoryKeyStore : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit

        override fun engineStore(stream: OutputStream?, password: CharArray?) =
            throw UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream")

        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.key

        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            entries[alias] = Entry(key, Date())
        }

        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw KeyStoreException("Operation not supported because key encoding is unknown")

        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw KeyStoreException("This stand-in keystore holds secret keys only")

        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }

        override fun engineGetCertificate(alias: String): Certificate? = null

        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null

        override fun engineGetCertificateAlias(cert: Certificate): String? = null

        override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.created?.let { Date(it.time) }

        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())

        override fun engineContainsAlias(alias: String): Boolean = entries.containsKey(alias)

        override fun engineSize(): Int = entries.size

        override fun engineIsKeyEntry(alias: String): Boolean = entries.containsKey(alias)

        override fun engineIsCertificateEntry(alias: String): Boolean = false
    }

    /** Makes an AES key of the spec's size (128 bits when unset) and keeps it under the spec's alias. */
    private class AesKeyGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random: SecureRandom = SecureRandom()

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            if (params !is KeyGenParameterSpec) {
                throw InvalidAlgorithmParameterException("Cannot initialize without a KeyGenParameterSpec parameter")
            }
            spec = params
            random?.let { this.random = it }
        }

        override fun engineInit(random: SecureRandom?) =
            throw IllegalStateException("Cannot initialize without a KeyGenParameterSpec parameter")

        override fun engineInit(keysize: Int, random: SecureRandom?) =
            throw UnsupportedOperationException("Cannot initialize without a KeyGenParameterSpec parameter")

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec) { "Not initialized" }
            val bits = if (spec.keySize > 0) spec.keySize else 128
            val key = SecretKeySpec(ByteArray(bits / 8).also(random::nextBytes), "AES")
            entries[spec.keystoreAlias] = Entry(key, Date())
            return key
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        private val entries = ConcurrentHashMap<String, Entry>()

        /**
         * Registers the provider as "AndroidKeyStore". One left by another class loader (an earlier Robolectric
         * sandbox) is replaced, since it would not know this loader's KeyGenParameterSpec.
         */
        @JvmStatic
        fun install() {
            val current = Security.getProvider(NAME)
            if (current is AndroidKeyStoreProvider) return
            if (current != null) Security.removeProvider(NAME)
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}
