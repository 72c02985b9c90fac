// Stand-in for com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
// (google-api-client-android, whose token source Google Play services is not served). As the real one it is
// the HttpRequestInitializer the Drive client takes and puts "Authorization: Bearer <token>" on every request;
// the token is made locally from the selected account and the OAuth 2.0 scopes instead of being fetched.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.util.Base64;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public final class GoogleAccountCredential implements HttpRequestInitializer, HttpExecuteInterceptor {
    private final String scope;
    private Account selectedAccount;

    private GoogleAccountCredential(String scope) {
        this.scope = scope;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        // The context goes unused here; the real credential needs it to fetch tokens from Google
        // Play services.
        return new GoogleAccountCredential("oauth2: " + String.join(" ", scopes));
    }

    public Account getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    @Override
    public void initialize(HttpRequest request) {
        // Only the interceptor is set here; the real credential also answers a 401 by retrying
        // with a fresh token.
        request.setInterceptor(this);
    }

    @Override
    public void intercept(HttpRequest request) throws IOException {
        if (selectedAccount == null) {
            throw new IOException("No account selected for " + scope);
        }
        String grant = selectedAccount.name + "\n" + scope;
        request.getHeaders().setAuthorization("Bearer local." + Base64.encodeToString(
                grant.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
    }
}
