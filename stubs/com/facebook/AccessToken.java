// Stand-in for the Facebook SDK's AccessToken (not available here): the token of a signed-in account,
// holding only the account's user id.
package com.facebook;

public class AccessToken {

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
