// Stand-in for the Facebook SDK's access token. It keeps the signed-in account's fields (a JSON
// object: id, name, email), which the Graph /me request answers with, since no Graph server can be
// reached here.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {

    private final JSONObject account;

    public AccessToken(JSONObject account) {
        this.account = account;
    }

    JSONObject getAccount() {
        return account;
    }
}
