/*
 * Value type that pairs a hash algorithm with a signature algorithm and an optional OID, and
 * computes a combined name once in the constructor. Equality and hashing use hash, sign and oid.
 * The name is left out because it follows from hash and sign.
 */
package app.tls2;

import io.ktor.network.tls.OID;
import io.ktor.network.tls.extensions.HashAlgorithm;
import io.ktor.network.tls.extensions.SignatureAlgorithm;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A hash algorithm paired with a signature algorithm and an optional OID.
 */
public final class HashAndSignature {

    public static final HashAndSignatureCompanion companion = new HashAndSignatureCompanion(null);

    private final HashAlgorithm hash;
    private final OID oid;
    private final SignatureAlgorithm sign;

    private final String name;

    public HashAndSignature(HashAlgorithm hash, SignatureAlgorithm sign, OID oid) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(sign, "sign");
        this.hash = hash;
        this.sign = sign;
        this.oid = oid;
        // If hash is named SHA256 and sign is ECDSA, name becomes SHA256withECDSA.
        this.name = hash.name() + "with" + sign.name();
    }

    public final HashAlgorithm getHash() {
        return hash;
    }

    public final String getName() {
        return name;
    }

    public final OID getOid() {
        return oid;
    }

    public final SignatureAlgorithm getSign() {
        return sign;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof HashAndSignature)) {
            return false;
        }

        HashAndSignature other = (HashAndSignature) obj;

        // Both algorithms are enum constants, so an identity comparison is enough.
        if (hash != other.hash) {
            return false;
        }

        if (sign != other.sign) {
            return false;
        }

        // oid may be null; areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(oid, other.oid)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = hash.hashCode();
        result = 31 * result + sign.hashCode();
        // A null oid adds 0, which keeps hashing in line with equals, since equals counts two null
        // oids as equal.
        result = 31 * result + (oid != null ? oid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HashAndSign(hash=" + hash + ", sign=" + sign + ", oid=" + oid + ")";
    }

    public static final class HashAndSignatureCompanion {

        /**
         * Holds no state; the public marker constructor only forwards to the private one.
         */
        public HashAndSignatureCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private HashAndSignatureCompanion() {
        }

    }
}
