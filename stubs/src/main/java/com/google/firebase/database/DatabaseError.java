// Stand-in for the Firebase Realtime Database library, which no registry here serves: only the members this app
// calls, working on an in-memory tree in this process.
package com.google.firebase.database;

/** Why a read or write failed (the in-memory tree has no failing operation, so none is made today). */
public final class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
