/*
 * Presents a whole keyset as one DeterministicAead. Encryption always uses the primary entry and
 * puts that entry's output prefix in front of the ciphertext. Decryption uses the first 5 bytes to
 * find candidate keys, then falls back to raw-prefix keys, and returns the first result that
 * succeeds. Construction fixes the two loggers once.
 */
package app.crypto3

import com.google.crypto.tink.CryptoFormat
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.internal.MonitoringClient
import com.google.crypto.tink.internal.MonitoringUtil
import com.google.crypto.tink.internal.MutableMonitoringRegistry
import com.google.crypto.tink.subtle.Bytes
import java.security.GeneralSecurityException
import keyset.KeysetEntry
import keyset.KeysetHandle
import monitoring.MonitoringHelper
import support.MonitoringRegistry

class DeterministicAeadWrapper(val keysetHandle: KeysetHandle): DeterministicAead {

    val encryptLogger: MonitoringClient.Logger
    val decryptLogger: MonitoringClient.Logger

    init {
        val noOpLogger = MonitoringUtil.DO_NOTHING_LOGGER
        // Both branches set the two loggers to the do-nothing logger. The annotated branch also
        // runs describeKeyset on the handle.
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
        // Only the primary entry encrypts, so rotating the primary changes which key new
        // ciphertexts use.
        val entry = handle.primary
        try {
            // The output is the prefix followed by the inner ciphertext. For example, a 5-byte
            // prefix and a 40-byte inner ciphertext give a 45-byte result, which decryption splits
            // again at byte 5.
            val output = Bytes.concat(
                *arrayOf(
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
        // A null ciphertext throws NullPointerException here, before any key is tried.
        val length = ciphertext!!.size
        val handle = keysetHandle
        // Ciphertexts longer than the 5-byte prefix are first tried with the keys matching that prefix
        if (length > 5) {
            val prefix = ciphertext.copyOf(5)
            // For a 45-byte input, this is the 40-byte body that each prefix-matched key receives.
            val start = ciphertext.copyOfRange(5, ciphertext.size)
            // Matching entries are tried in list order, and the first success returns. A failing
            // key is logged and the next one is tried.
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
        for (entry in handle.entriesWithPrefix(CryptoFormat.RAW_PREFIX) as List<KeysetEntry>) {
            try {
                val decrypted = (entry.primitive as DeterministicAead).decryptDeterministically(ciphertext, associatedData)
                return decrypted
            } catch (e: GeneralSecurityException) {
            }
        }
        // Reached when no entry decrypts, including when no entry matches at all.
        throw GeneralSecurityException("decryption failed")
    }
}
