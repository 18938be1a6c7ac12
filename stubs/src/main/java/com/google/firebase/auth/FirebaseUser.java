// Stand-in for the Firebase Authentication library, which no registry here serves: only the members this app
// calls. Plain: sign-in is a remote service, so anonymous sign-in succeeds locally with a user made here.
package com.google.firebase.auth;

/** A signed-in user: an anonymous one, with the id it was given. */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
