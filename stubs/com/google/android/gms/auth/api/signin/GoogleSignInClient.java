// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In, not served). The
// device's local account (<user.name>@localhost) is always signed in, so silent sign-in succeeds with it and
// is granted the scopes the options request. The explicit sign-in intent preselects that account
// (AccountManager.KEY_ACCOUNT_NAME); no activity answers it here, so whoever starts it delivers the result.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import timber.log.Timber;

public final class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    static String localAccountName() {
        return System.getProperty("user.name", "local") + "@localhost";
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = new GoogleSignInAccount(localAccountName(), options.scopes);
        Timber.d("Silent sign-in: %s", account);
        return Tasks.forResult(account);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra(AccountManager.KEY_ACCOUNT_NAME, localAccountName());
    }
}
