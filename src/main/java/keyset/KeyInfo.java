/*
 * Value of four final fields describing one key by status, numeric id, type and prefix, with
 * equals, hashCode and toString built over all four so instances compare, hash and print by
 * content.
 */
package keyset;

import app.keystatus.KeyStatus;

import java.util.Objects;

public final class KeyInfo {

    public final KeyStatus status;
    public final int keyId;
    public final String keyType;
    public final String keyPrefix;

    public KeyInfo(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof KeyInfo)) {
            return false;
        }

        KeyInfo info = (KeyInfo) o;
        KeyStatus other = info.status;

        // status is compared by reference, not through equals.
        if (this.status != other) {
            return false;
        }

        if (this.keyId != info.keyId) {
            return false;
        }

        // keyType and keyPrefix on the receiver must be non-null or equals throws
        // NullPointerException; a null field on the argument simply compares unequal.
        if (!this.keyType.equals(info.keyType)) {
            return false;
        }

        if (this.keyPrefix.equals(info.keyPrefix)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer integer = Integer.valueOf(this.keyId);
        String keyType = this.keyType;
        String other = this.keyPrefix;
        // Objects.hash mixes the same four fields equals checks, so equal instances always share a
        // hash.
        return Objects.hash(this.status, integer, keyType, other);
    }

    @Override
    public final String toString() {
        Integer integer = Integer.valueOf(this.keyId);
        String keyType = this.keyType;
        String other = this.keyPrefix;
        // With keyId 7, type T and prefix p the tail reads keyId=7, keyType='T', keyPrefix='p'.
        return String.format("(status=%s, keyId=%s, keyType='%s', keyPrefix='%s')",
                this.status, integer, keyType, other);
    }
}
