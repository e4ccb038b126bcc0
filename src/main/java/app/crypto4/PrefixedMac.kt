/*
 * Combines the keys of a KeysetPrimitives into one Mac. computeMac uses only the primary entry and
 * puts its identifier in front of the inner tag. verifyMac splits a 5-byte prefix off the tag and
 * tries each entry registered under that prefix. It then tries every raw-prefix entry against the
 * whole tag. Entries of type LEGACY have MacSupport.legacySuffix appended to the data on both
 * paths, so a legacy tag verifies only against data suffixed the same way.
 */
package app.crypto4

import com.google.crypto.tink.CryptoFormat
import com.google.crypto.tink.Mac
import com.google.crypto.tink.internal.MonitoringClient
import com.google.crypto.tink.internal.MonitoringUtil
import com.google.crypto.tink.internal.MutableMonitoringRegistry
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.subtle.Bytes
import keyset.KeysetPrimitives
import monitoring.MonitoringSupport
import shared.MonitoringRegistry
import java.security.GeneralSecurityException

class PrefixedMac(val primitiveSet: KeysetPrimitives) : Mac {

    val computeLogger: MonitoringClient.Logger
    val verifyLogger: MonitoringClient.Logger

    init {
        val doNothingLogger = MonitoringUtil.DO_NOTHING_LOGGER
        if (primitiveSet.annotations.entries.isNotEmpty()) {
            // The monitoring client and keyset info are looked up, but both loggers stay do-nothing loggers.
            val client = MonitoringRegistry.globalInstance.clientRef.get() as MutableMonitoringRegistry.DoNothingClient?
                ?: MonitoringRegistry.doNothingClient
            MonitoringSupport.keysetInfo(primitiveSet)
            computeLogger = doNothingLogger
            verifyLogger = doNothingLogger
        } else {
            computeLogger = doNothingLogger
            verifyLogger = doNothingLogger
        }
    }

    override fun computeMac(data: ByteArray): ByteArray {
        val entry = primitiveSet.primary
        val monitor = entry
        // The LEGACY check changes what gets MACed, not only the prefix. A LEGACY primary MACs the
        // data followed by legacySuffix, while any other type MACs the data as given.
        val macArg = if (entry.outputPrefixType == OutputPrefixType.LEGACY) {
            Bytes.concat(data, MacSupport.legacySuffix)
        } else {
            data
        }
        val primitive = monitor.primitive
        return try {
            val outputPrefix = monitor.identifier()
            val computeMac = (primitive as Mac).computeMac(macArg)
            Bytes.concat(outputPrefix, computeMac)
        } catch (e: GeneralSecurityException) {
            throw e
        }
    }

    override fun verifyMac(tag: ByteArray, data: ByteArray) {
        // Tags of 5 bytes or fewer are rejected before any key is tried, so a tag must carry at
        // least one byte after the 5-byte prefix.
        if (tag.size <= 5) {
            throw GeneralSecurityException("tag too short")
        }
        val prefix = tag.copyOf(5)
        val tagNoPrefix = tag.copyOfRange(5, tag.size)
        // Only entries whose prefix equals the first 5 bytes are tried here, and each inner MAC
        // checks the remaining bytes. For example, a 21-byte tag leaves a 16-byte inner tag.
        val primitives = primitiveSet.entriesForPrefix(prefix)

        for (entry in primitives) {

            val data2 = if (entry.outputPrefixType == OutputPrefixType.LEGACY) {
                Bytes.concat(data, MacSupport.legacySuffix)
            } else {
                data
            }
            val primitive = entry.primitive

            // The first entry that verifies ends the call. A failure is only logged, so later
            // entries with the same prefix still get tried.
            try {
                (primitive as Mac).verifyMac(tagNoPrefix, data2)
                return
            } catch (e: GeneralSecurityException) {
                MacSupport.logger.info("tag prefix matches a key, but cannot verify: $e")
            }

        }
        // Raw entries come last and get the full tag and the unsuffixed data, because raw tags
        // carry no prefix to strip.
        val primitives2 = primitiveSet.entriesForPrefix(CryptoFormat.RAW_PREFIX)

        for (entry2 in primitives2) {

            val primitive = entry2.primitive

            try {
                (primitive as Mac).verifyMac(tag, data)
                return
            } catch (e: GeneralSecurityException) {
                // try the next raw key
            }
        }
        // Reached only when no prefixed or raw entry accepted the tag.
        throw GeneralSecurityException("invalid MAC")
    }
}
