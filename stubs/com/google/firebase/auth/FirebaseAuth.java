// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served). There is one account, the
// device's local one (<user.name>@localhost). Getting the instance signs it in, as a device with a single
// account and automatic sign-in would; signOut ends that session until the instance is asked for again.
package com.google.firebase.auth;

import timber.log.Timber;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        synchronized (INSTANCE) {
            if (INSTANCE.currentUser == null) {
                INSTANCE.currentUser = new FirebaseUser(System.getProperty("user.name", "local") + "@localhost");
                Timber.d("Signed in %s", INSTANCE.currentUser);
            }
        }
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        Timber.d("Signed out %s", currentUser);
        currentUser = null;
    }
}
