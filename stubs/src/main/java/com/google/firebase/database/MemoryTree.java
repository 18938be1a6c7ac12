// Stand-in for the Firebase Realtime Database library, which no registry here serves: only the members this app
// calls, working on an in-memory tree in this process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The database: one tree of nodes. A node is a leaf (String, Long, Double or Boolean) or a sorted map of named
 * children; an empty node does not exist. Maps are never changed in place: a write builds new maps along its path,
 * so a snapshot can keep the node it was given. Listeners are called on the main thread after each change.
 */
final class MemoryTree {

    static final Gson GSON = new Gson();

    /** Children order: keys that are 32-bit integers first, by value, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a);
        Integer ib = asIndex(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    /**
     * The whole tree lives only in this field, so no server is contacted and nothing outlasts the
     * process, unlike the library, which syncs each write with the backend and can keep a disk
     * cache.
     */
    private Object root;

    // ---- paths ----

    static List<String> parsePath(String path) {
        List<String> parts = new ArrayList<>();
        if (path == null) {
            return parts;
        }
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    static List<String> concat(List<String> base, String relative) {
        List<String> parts = new ArrayList<>(base);
        parts.addAll(parsePath(relative));
        return parts;
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static Integer asIndex(String key) {
        if (key.isEmpty() || key.length() > 11) {
            return null;
        }
        try {
            int value = Integer.parseInt(key);
            return String.valueOf(value).equals(key) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- values ----

    /** The stored form of a value handed to setValue/updateChildren. */
    static Object normalize(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (value instanceof Number) {
            return normalizeNumber((Number) value);
        }
        if (value instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    node.put(String.valueOf(entry.getKey()), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) {
                items.addAll((Collection<?>) value);
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            }
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (int i = 0; i < items.size(); i++) {
                Object child = normalize(items.get(i));
                if (child != null) {
                    node.put(String.valueOf(i), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof JsonElement) {
            return fromJson((JsonElement) value);
        }
        // An object: its fields, as Gson writes them.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object normalizeNumber(Number number) {
        if (number instanceof Integer || number instanceof Long || number instanceof Short
                || number instanceof Byte) {
            return number.longValue();
        }
        double d = number.doubleValue();
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0E18) {
            return (long) d;
        }
        return d;
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                return normalizeNumber(parseNumber(primitive.getAsString()));
            }
            return primitive.getAsString();
        }
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) {
                    node.put(String.valueOf(i), child);
                }
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) {
                    node.put(entry.getKey(), child);
                }
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static Number parseNumber(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return Double.parseDouble(text);
        }
    }

    /** The value as the app reads it: maps become HashMaps, or ArrayLists when the keys are 0..n-1. */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object node) {
        // A map becomes a list here only when its keys are exactly "0", "1", … in order with no
        // gap. The library also gives a list, with null in each gap, when the keys are integers
        // and more than half of the indexes up to the largest are present. For example, children
        // "0" and "2" come back here as a HashMap, where the library gives a list [a, null, b].
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = (Map<String, Object>) node;
        boolean list = true;
        int index = 0;
        for (String key : map.keySet()) {
            if (!String.valueOf(index).equals(key)) {
                list = false;
                break;
            }
            index++;
        }
        if (list) {
            List<Object> items = new ArrayList<>();
            for (Object child : map.values()) {
                items.add(toPlain(child));
            }
            return items;
        }
        Map<String, Object> plain = new java.util.HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            plain.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return plain;
    }

    @SuppressWarnings("unchecked")
    static JsonElement toJson(Object node) {
        if (node instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                object.add(entry.getKey(), toJson(entry.getValue()));
            }
            return object;
        }
        if (node instanceof List) {
            JsonArray array = new JsonArray();
            for (Object child : (List<Object>) node) {
                array.add(toJson(child));
            }
            return array;
        }
        return GSON.toJsonTree(node);
    }

    @SuppressWarnings("unchecked")
    static Object childOf(Object node, String key) {
        return node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
    }

    static Object valueAt(Object node, List<String> path) {
        Object current = node;
        for (String key : path) {
            current = childOf(current, key);
            if (current == null) {
                return null;
            }
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static Object replaceAt(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            copy.putAll((Map<String, Object>) node);
        }
        String key = path.get(depth);
        Object child = replaceAt(copy.get(key), path, depth + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    // ---- reads and writes ----

    synchronized Object read(List<String> path) {
        return valueAt(root, path);
    }

    /** Writes each (path, stored value) pair, in order, then tells the listeners. */
    void write(Map<List<String>, Object> writes) {
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<List<String>, Object> entry : writes.entrySet()) {
                root = replaceAt(root, entry.getKey(), 0, entry.getValue());
            }
            for (Registration registration : registrations) {
                boolean touched = false;
                for (List<String> path : writes.keySet()) {
                    if (related(path, registration.query.path)) {
                        touched = true;
                        break;
                    }
                }
                if (touched) {
                    registration.collect(valueAt(root, registration.query.path), deliveries);
                }
            }
        }
        for (Runnable delivery : deliveries) {
            mainHandler.post(delivery);
        }
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    // ---- listeners ----

    void addValueListener(Query query, ValueEventListener listener, boolean single) {
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (this) {
            Registration registration = new Registration(query, listener, null, single);
            registration.collect(valueAt(root, query.path), deliveries);
            if (!single) {
                registrations.add(registration);
            }
        }
        for (Runnable delivery : deliveries) {
            mainHandler.post(delivery);
        }
    }

    void addChildListener(Query query, ChildEventListener listener) {
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (this) {
            Registration registration = new Registration(query, null, listener, false);
            registration.collect(valueAt(root, query.path), deliveries);
            registrations.add(registration);
        }
        for (Runnable delivery : deliveries) {
            mainHandler.post(delivery);
        }
    }

    synchronized void removeListener(List<String> path, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener() == listener && registration.query.path.equals(path)) {
                registration.removed = true;
                it.remove();
            }
        }
    }

    /** One listener on one location or query, with what it was last told. */
    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean single;
        volatile boolean removed;
        private boolean delivered;
        private Object lastValue;
        private Map<String, Object> lastChildren = Collections.emptyMap();

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener,
                     boolean single) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.single = single;
        }

        Object listener() {
            return valueListener != null ? valueListener : childListener;
        }

        /** Adds the calls this listener needs now that the value at its location is [value]. */
        void collect(Object value, List<Runnable> out) {
            if (valueListener != null) {
                if (delivered && Objects.equals(value, lastValue)) {
                    return;
                }
                delivered = true;
                lastValue = value;
                DataSnapshot snapshot = new DataSnapshot(query.getRef(), value, query.orderByChildKey);
                out.add(() -> {
                    if (!removed) {
                        valueListener.onDataChange(snapshot);
                    }
                });
                return;
            }
            // No onChildMoved call is ever queued here, even when an orderByChild sort puts a
            // changed child in a new place; the library reports such a move. Here that child is
            // reported only through onChildChanged, with its new previous sibling, and a child
            // whose value is unchanged raises nothing even if its neighbours changed.
            Map<String, Object> children = orderedChildren(value);
            String previous = null;
            for (Map.Entry<String, Object> entry : children.entrySet()) {
                String key = entry.getKey();
                Object old = lastChildren.get(key);
                DataSnapshot snapshot = new DataSnapshot(query.getRef().child(key), entry.getValue(), null);
                String previousName = previous;
                if (old == null) {
                    out.add(() -> {
                        if (!removed) {
                            childListener.onChildAdded(snapshot, previousName);
                        }
                    });
                } else if (!old.equals(entry.getValue())) {
                    out.add(() -> {
                        if (!removed) {
                            childListener.onChildChanged(snapshot, previousName);
                        }
                    });
                }
                previous = key;
            }
            for (Map.Entry<String, Object> entry : lastChildren.entrySet()) {
                if (!children.containsKey(entry.getKey())) {
                    DataSnapshot snapshot =
                            new DataSnapshot(query.getRef().child(entry.getKey()), entry.getValue(), null);
                    out.add(() -> {
                        if (!removed) {
                            childListener.onChildRemoved(snapshot);
                        }
                    });
                }
            }
            lastChildren = children;
        }

        private Map<String, Object> orderedChildren(Object value) {
            Map<String, Object> children = new LinkedHashMap<>();
            for (String key : DataSnapshot.orderedKeys(value, query.orderByChildKey)) {
                children.put(key, childOf(value, key));
            }
            return children;
        }
    }
}
