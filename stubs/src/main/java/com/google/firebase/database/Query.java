// Stand-in for the Firebase Realtime Database library, which no registry here serves: only the members this app
// calls, working on an in-memory tree in this process.
package com.google.firebase.database;

import java.util.List;

/** A location of the tree, read as it is or with its children ordered by one of their own children. */
public class Query {
    final MemoryTree tree;
    final List<String> path;
    final String orderByChildKey;

    Query(MemoryTree tree, List<String> path, String orderByChildKey) {
        this.tree = tree;
        this.path = path;
        this.orderByChildKey = orderByChildKey;
    }

    /** The children ordered by the value of their child at this path (missing ones first), then by key. */
    public Query orderByChild(String path) {
        return new Query(tree, this.path, path);
    }

    /** Tells the listener the value now and after every change, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        tree.addValueListener(this, listener, false);
        return listener;
    }

    /** Tells the listener the value once, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        tree.addValueListener(this, listener, true);
    }

    /** Tells the listener of every child now (as added) and of each later change, on the main thread. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        tree.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        tree.removeListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        tree.removeListener(path, listener);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(tree, path);
    }
}
