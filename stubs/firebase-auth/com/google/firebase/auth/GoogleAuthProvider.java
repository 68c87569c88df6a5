// Stand-in for firebase-auth (com.google.firebase.auth), not served by any registry.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    /** A Google credential; it only names its provider, as the stand-in signs nobody in. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID);
    }
}
