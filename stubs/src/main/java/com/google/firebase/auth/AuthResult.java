// Stand-in for the Firebase Authentication library, which no registry here serves: only the members this app
// calls. Plain: sign-in is a remote service, so anonymous sign-in succeeds locally with a user made here.
package com.google.firebase.auth;

/** The outcome of a sign-in: the user now signed in. */
public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
