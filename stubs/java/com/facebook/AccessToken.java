// Stand-in for the Facebook SDK's access token. Besides the token string and user id it keeps the
// signed-in account's fields (a JSON object: id, name, email), which the Graph /me request answers
// with, since no Graph server can be reached here.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {

    private final String token;
    private final String userId;
    private final JSONObject account;

    public AccessToken(String token, String userId, JSONObject account) {
        this.token = token;
        this.userId = userId;
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    JSONObject getAccount() {
        return account;
    }
}
