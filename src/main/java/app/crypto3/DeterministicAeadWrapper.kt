package app.crypto3

import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.internal.MutableMonitoringRegistry
import com.google.crypto.tink.shaded.protobuf.h_2
import java.security.GeneralSecurityException
import keyset.KeysetEntry
import keyset.KeysetHandle
import kotlin.jvm.internal.d
import monitoring.MonitoringHelper
import support.MonitoringRegistry
import support.PrefixConstants

class DeterministicAeadWrapper(val keysetHandle: KeysetHandle): DeterministicAead {

    val encryptLogger: h_2
    val decryptLogger: h_2

    init {
        val noOpLogger = MonitoringHelper.noOpLogger
        if (!keysetHandle.annotations.map.isEmpty()) {
            val registeredClient = MonitoringRegistry.globalInstance.clientRef.get() as MutableMonitoringRegistry.DoNothingClient?
            val doNothingClient = registeredClient ?: MonitoringRegistry.defaultClient
            MonitoringHelper.describeKeyset(keysetHandle)
            this.encryptLogger = noOpLogger
            this.decryptLogger = noOpLogger
        } else {
            this.encryptLogger = noOpLogger
            this.decryptLogger = noOpLogger
        }
    }

    override fun encryptDeterministically(plaintext: ByteArray?, associatedData: ByteArray?): ByteArray? {
        val handle = keysetHandle
        val entry = handle.primary
        try {
            val output = d.G(
                arrayOf(
                    entry.outputPrefix(),
                    (entry.primitive as DeterministicAead).encryptDeterministically(plaintext, associatedData)
                )
            )
            return output
        } catch (e: GeneralSecurityException) {
            throw e
        }
    }

    override fun decryptDeterministically(ciphertext: ByteArray?, associatedData: ByteArray?): ByteArray? {
        val length = ciphertext!!.size
        val handle = keysetHandle
        // Ciphertexts longer than the 5-byte prefix are first tried with the keys matching that prefix
        if (length > 5) {
            val prefix = ciphertext.copyOf(5)
            val start = ciphertext.copyOfRange(5, ciphertext.size)
            for (entry in handle.entriesWithPrefix(prefix) as List<KeysetEntry>) {
                try {
                    val decrypted = (entry.primitive as DeterministicAead).decryptDeterministically(start, associatedData)
                    return decrypted
                } catch (e: GeneralSecurityException) {
                    AeadLogger.logger.info("ciphertext prefix matches a key, but cannot decrypt: $e")
                }
            }
        }
        // Fall back to keys without an output prefix
        for (entry in handle.entriesWithPrefix(PrefixConstants.rawPrefix) as List<KeysetEntry>) {
            try {
                val decrypted = (entry.primitive as DeterministicAead).decryptDeterministically(ciphertext, associatedData)
                return decrypted
            } catch (e: GeneralSecurityException) {
            }
        }
        throw GeneralSecurityException("decryption failed")
    }
}
