/*
 * Refuses construction in FIPS-only mode: the constructor throws GeneralSecurityException whenever
 * Tink reports that non-FIPS algorithms such as AES-CMAC are not allowed.
 */
package app.crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.mac.ChunkedMac;

import java.security.GeneralSecurityException;

public final class AesCmacChunkedMac implements ChunkedMac {
    public AesCmacChunkedMac() throws GeneralSecurityException {
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
    }
}
