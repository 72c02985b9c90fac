// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth, not served): the device's local account.
package com.google.firebase.auth;

public final class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "FirebaseUser(" + email + ")";
    }
}
