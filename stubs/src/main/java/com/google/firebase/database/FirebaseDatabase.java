// Stand-in for the Firebase Realtime Database library, which no registry here serves: only the members this app
// calls, working on an in-memory tree in this process.
package com.google.firebase.database;

import java.util.ArrayList;

/** The database of this app: one in-memory tree for the whole process. */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final MemoryTree tree = new MemoryTree();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(tree, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(tree, MemoryTree.parsePath(path));
    }

    /** Accepted; the tree lives in memory only, so it starts empty with each process. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }
}
