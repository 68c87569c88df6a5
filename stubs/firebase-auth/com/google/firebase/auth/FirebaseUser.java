// Stand-in for firebase-auth (com.google.firebase.auth), not served by any registry: a signed-in user.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getDisplayName();
}
