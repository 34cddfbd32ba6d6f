// Stand-in for Google Sign-In (not available here): the sign-in options, built as the app builds them.
// Held only.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    /**
     * Both flags are false here, unlike Google's default, which already requests the user id and
     * basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false);

    private final boolean requestEmail;
    private final boolean requestId;

    private GoogleSignInOptions(boolean requestEmail, boolean requestId) {
        this.requestEmail = requestEmail;
        this.requestId = requestId;
    }

    public static class Builder {
        private boolean requestEmail;
        private boolean requestId;

        public Builder(GoogleSignInOptions options) {
            this.requestEmail = options.requestEmail;
            this.requestId = options.requestId;
        }

        public Builder requestEmail() {
            this.requestEmail = true;
            return this;
        }

        public Builder requestId() {
            this.requestId = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestEmail, requestId);
        }
    }
}
