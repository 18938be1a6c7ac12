// Stand-in for the Firebase Realtime Database library, which no registry here serves: only the members this app
// calls, working on an in-memory tree in this process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The value at one location, as it was when the snapshot was taken. */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;
    private final String orderByChildKey;

    DataSnapshot(DatabaseReference ref, Object node, String orderByChildKey) {
        this.ref = ref;
        this.node = node;
        this.orderByChildKey = orderByChildKey;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    /** The value as String, Long, Double, Boolean, a Map of children, or a List when the keys are 0..n-1. */
    public Object getValue() {
        return MemoryTree.toPlain(node);
    }

    /** The value converted to this class (fields matched by name, through Gson); null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        if (node == null) {
            return null;
        }
        if (valueType == Object.class) {
            return valueType.cast(getValue());
        }
        return MemoryTree.GSON.fromJson(MemoryTree.toJson(MemoryTree.toPlain(node)), valueType);
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), MemoryTree.valueAt(node, MemoryTree.parsePath(path)), null);
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    /** The children, in key order, or ordered by a child's value when read through orderByChild. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : orderedKeys(node, orderByChildKey)) {
            children.add(new DataSnapshot(ref.child(key), MemoryTree.childOf(node, key), null));
        }
        return children;
    }

    @SuppressWarnings("unchecked")
    static List<String> orderedKeys(Object node, String orderByChildKey) {
        if (!(node instanceof Map)) {
            return Collections.emptyList();
        }
        Map<String, Object> map = (Map<String, Object>) node;
        List<String> keys = new ArrayList<>(map.keySet());
        if (orderByChildKey != null) {
            List<String> childPath = MemoryTree.parsePath(orderByChildKey);
            keys.sort((a, b) -> {
                int byValue = compareValues(MemoryTree.valueAt(map.get(a), childPath),
                        MemoryTree.valueAt(map.get(b), childPath));
                return byValue != 0 ? byValue : MemoryTree.KEY_ORDER.compare(a, b);
            });
        }
        return keys;
    }

    /** Missing values first, then false, true, numbers, strings, and nodes with children last. */
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        return 5;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
