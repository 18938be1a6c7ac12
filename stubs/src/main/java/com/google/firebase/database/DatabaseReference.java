// Stand-in for the Firebase Realtime Database library, which no registry here serves: only the members this app
// calls, working on an in-memory tree in this process.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A location of the tree that can be read and written. */
public class DatabaseReference extends Query {

    /** Told on the main thread when a write has been made. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(MemoryTree tree, List<String> path) {
        super(tree, path, null);
    }

    /** The location at this relative path ("a" or "a/b/c") below this one. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(tree, MemoryTree.concat(path, pathString));
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Replaces the value here (a map, list, object, string, number or boolean; null removes it). */
    public Task<Void> setValue(Object value) {
        write(path, MemoryTree.normalize(value), null);
        return Tasks.forResult(null);
    }

    /** Sets each child path named by a key of the map, leaving the other children as they are. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        update(update, null);
        return Tasks.forResult(null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        update(update, listener);
    }

    public Task<Void> removeValue() {
        write(path, null, null);
        return Tasks.forResult(null);
    }

    public void removeValue(CompletionListener listener) {
        write(path, null, listener);
    }

    private void update(Map<String, Object> update, CompletionListener listener) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            writes.put(MemoryTree.concat(path, entry.getKey()), MemoryTree.normalize(entry.getValue()));
        }
        tree.write(writes);
        complete(listener);
    }

    private void write(List<String> at, Object value, CompletionListener listener) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        writes.put(new ArrayList<>(at), value);
        tree.write(writes);
        complete(listener);
    }

    private void complete(CompletionListener listener) {
        if (listener != null) {
            tree.post(() -> listener.onComplete(null, this));
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).path.equals(path)
                && ((DatabaseReference) other).tree == tree;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
