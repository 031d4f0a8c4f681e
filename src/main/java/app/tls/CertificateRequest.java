/*
 * Holds a TLS certificate request's accepted certificate types, hash-and-signature pairs and
 * authority set. It stores the given references as passed and exposes no getters.
 */
package app.tls;

import app.tls2.HashAndSignature;

import java.util.Set;

public final class CertificateRequest {

    private final HashAndSignature[] supportedAlgorithms;
    private final byte[] certificateTypes;
    private final Set certificateAuthorities;

    public CertificateRequest(byte[] types, HashAndSignature[] hashAndSign, Set authorities) {
        this.certificateTypes = types;
        this.supportedAlgorithms = hashAndSign;
        this.certificateAuthorities = authorities;
    }
}
