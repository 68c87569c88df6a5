// Stand-in for firebase-auth (com.google.firebase.auth), not served by any registry: a credential of
// one sign-in provider.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
