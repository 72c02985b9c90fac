// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In, not served).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * This stub keeps only an email-based Account and the scopes; the real class also carries id,
 * names and tokens.
 */
public final class GoogleSignInAccount {
    /** The account type of Google accounts on Android. */
    static final String ACCOUNT_TYPE = "com.google";

    private final Account account;
    final Set<Scope> grantedScopes;

    GoogleSignInAccount(String email, Set<Scope> grantedScopes) {
        this.account = new Account(email, ACCOUNT_TYPE);
        this.grantedScopes = grantedScopes;
    }

    public Account getAccount() {
        return account;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount(" + account.name + ", " + grantedScopes + ")";
    }
}
