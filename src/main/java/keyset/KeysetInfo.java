/*
 * Value tying a keyset's annotations and list of key entries to an optional primary key id, with
 * field-wise equals, a hashCode and a readable toString.
 */
package keyset;

import java.util.List;
import java.util.Objects;

public final class KeysetInfo {

    public final ReadOnlyMap annotations;
    public final List entries;
    public final Integer primaryKeyId;

    public KeysetInfo(ReadOnlyMap annotations, List entries, Integer primaryKeyId) {
        this.annotations = annotations;
        this.entries = entries;
        this.primaryKeyId = primaryKeyId;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof KeysetInfo)) {
            return false;
        }

        KeysetInfo info = (KeysetInfo) o;
        ReadOnlyMap other = info.annotations;

        // annotations and entries on the receiver must be non-null, or equals throws
        // NullPointerException.
        if (this.annotations.equals(other)) {
            if (this.entries.equals(info.entries)) {
                // Objects.equals lets primaryKeyId be null on either side; two nulls match.
                if (Objects.equals(this.primaryKeyId, info.primaryKeyId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // primaryKeyId is left out of the hash, which stays consistent with equals: instances
        // differing only there share a hash but are unequal.
        return Objects.hash(this.annotations, this.entries);
    }

    @Override
    public final String toString() {
        Integer integer = this.primaryKeyId;
        List entries = this.entries;
        ReadOnlyMap other = this.annotations;
        return String.format("(annotations=%s, entries=%s, primaryKeyId=%s)",
                other, entries, integer);
    }
}
