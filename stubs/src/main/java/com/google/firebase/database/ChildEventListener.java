// Stand-in for the Firebase Realtime Database library, which no registry here serves: only the members this app
// calls, working on an in-memory tree in this process.
package com.google.firebase.database;

/** Receives the children of a location as they are added, changed, moved or removed. */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
