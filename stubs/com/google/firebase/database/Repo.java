// Part of the Firebase Realtime Database stand-in (no public counterpart): the server. One
// in-memory tree of maps and leaves, its writes, and the listeners registered on it. Writes apply
// at once; the events they cause and their completion Tasks are posted to the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.LocalApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Repo {
    private final Map<String, Object> root = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Map<String, Object> onDisconnectWrites = new LinkedHashMap<>();

    /** "a" + "b/c" -> "a/b/c"; the root is "". */
    static String join(String path, String child) {
        StringBuilder joined = new StringBuilder(path);
        for (String key : child.split("/")) {
            if (key.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(key);
        }
        return joined.toString();
    }

    // ---- writes ----

    Task<Void> set(String path, Object value) {
        Object tree = Values.toTree(value);
        synchronized (this) {
            put(path, tree);
            changed(path);
        }
        return done();
    }

    Task<Void> update(String path, Map<String, Object> values) {
        synchronized (this) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                put(join(path, e.getKey()), Values.toTree(e.getValue()));
            }
            changed(path);
        }
        return done();
    }

    synchronized void setOnDisconnect(String path, Object value) {
        onDisconnectWrites.put(path, Values.toTree(value));
    }

    /** The connection is gone: the writes registered with onDisconnect() happen now. */
    synchronized void disconnect() {
        for (Map.Entry<String, Object> e : onDisconnectWrites.entrySet()) {
            put(e.getKey(), e.getValue());
            changed(e.getKey());
        }
        onDisconnectWrites.clear();
    }

    /** A Task that completes (successfully) on the main thread, after the events already posted. */
    static Task<Void> done() {
        // Every write's Task succeeds here, posted straight away, unlike Firebase, where the Task
        // completes only when the server acknowledges the write and fails if the server refuses
        // it, for example on a permission error.
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        LocalApp.post(() -> source.setResult(null));
        return source.getTask();
    }

    @SuppressWarnings("unchecked")
    private void put(String path, Object value) {
        String[] keys = path.isEmpty() ? new String[0] : path.split("/");
        if (keys.length == 0) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new HashMap<String, Object>();
                node.put(keys[i], next);
            }
            parents.add(node);
            node = (Map<String, Object>) next;
        }
        String last = keys[keys.length - 1];
        if (value == null) node.remove(last);
        else node.put(last, value);
        // Empty maps vanish, as in Firebase.
        for (int i = keys.length - 2; i >= 0 && node.isEmpty(); i--) {
            node = parents.get(i);
            node.remove(keys[i]);
        }
    }

    // ---- reads ----

    private Object get(String path) {
        Object node = root.isEmpty() ? null : root;
        return Values.childAt(node, path);
    }

    /** What a value listener on the query sees: the whole node, or the query's window of children. */
    private Object valueOf(Query query) {
        if (query.isPlain()) return Values.copy(get(query.path));
        Map<String, Object> window = window(query);
        return window.isEmpty() ? null : window;
    }

    /** The children the query selects, in its order. */
    @SuppressWarnings("unchecked")
    private LinkedHashMap<String, Object> window(Query query) {
        Object node = get(query.path);
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                if (!query.hasEqual
                        || Values.compareValues(query.orderValue(e), query.equalValue) == 0) {
                    children.add(e);
                }
            }
        }
        children.sort((a, b) -> {
            int byValue = query.orderBy == null ? 0
                    : Values.compareValues(query.orderValue(a), query.orderValue(b));
            return byValue != 0 ? byValue : Values.compareKeys(a.getKey(), b.getKey());
        });
        if (query.limit > 0 && children.size() > query.limit) {
            children = query.fromLast
                    ? children.subList(children.size() - query.limit, children.size())
                    : children.subList(0, query.limit);
        }
        LinkedHashMap<String, Object> window = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) window.put(e.getKey(), Values.copy(e.getValue()));
        return window;
    }

    // ---- listeners ----

    synchronized void listen(Query query, ValueEventListener valueListener,
            ChildEventListener childListener, boolean once) {
        Registration registration = new Registration(query, valueListener, childListener);
        if (!once) registrations.add(registration);
        registration.start();
    }

    synchronized void unlisten(Query query, Object listener) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.path().equals(query.path)
                    && (r.valueListener == listener || r.childListener == listener)) {
                r.removed = true;
                registrations.remove(r);
            }
        }
    }

    private void changed(String path) {
        for (Registration r : new ArrayList<>(registrations)) {
            String other = r.path();
            if (path.isEmpty() || other.isEmpty() || path.equals(other)
                    || path.startsWith(other + "/") || other.startsWith(path + "/")) {
                r.refresh();
            }
        }
    }

    private final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        volatile boolean removed;
        Object lastValue;
        LinkedHashMap<String, Object> lastChildren = new LinkedHashMap<>();

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        String path() {
            return query.path;
        }

        /**
         * Nothing in this stub ever calls onCancelled, unlike Firebase, which calls it when the
         * server refuses a listener, for example because of security rules.
         */
        void start() {
            if (valueListener != null) {
                lastValue = valueOf(query);
                DataSnapshot snapshot = new DataSnapshot(query.getRef(), lastValue);
                deliver(Collections.singletonList(() -> valueListener.onDataChange(snapshot)));
            } else {
                refresh();
            }
        }

        void refresh() {
            if (valueListener != null) {
                Object value = valueOf(query);
                if (Objects.equals(value, lastValue)) return;
                lastValue = value;
                DataSnapshot snapshot = new DataSnapshot(query.getRef(), value);
                deliver(Collections.singletonList(() -> valueListener.onDataChange(snapshot)));
            } else {
                LinkedHashMap<String, Object> children = window(query);
                List<Runnable> events = childEvents(lastChildren, children);
                lastChildren = children;
                if (!events.isEmpty()) deliver(events);
            }
        }

        /**
         * Removals first; then, walking the new window in order, each child that is new (added)
         * or out of place (moved) is reported after its predecessor, and changed values after
         * that. Applying the events in turn to the old list gives the new one.
         */
        private List<Runnable> childEvents(LinkedHashMap<String, Object> before,
                LinkedHashMap<String, Object> after) {
            DatabaseReference ref = query.getRef();
            List<Runnable> events = new ArrayList<>();
            List<String> order = new ArrayList<>();
            for (Map.Entry<String, Object> e : before.entrySet()) {
                if (after.containsKey(e.getKey())) {
                    order.add(e.getKey());
                } else {
                    DataSnapshot gone = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                    events.add(() -> childListener.onChildRemoved(gone));
                }
            }
            String previous = null;
            int index = 0;
            for (Map.Entry<String, Object> e : after.entrySet()) {
                String key = e.getKey();
                String previousKey = previous;
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
                if (!before.containsKey(key)) {
                    order.add(index, key);
                    events.add(() -> childListener.onChildAdded(snapshot, previousKey));
                } else {
                    if (!order.get(index).equals(key)) {
                        order.remove(key);
                        order.add(index, key);
                        events.add(() -> childListener.onChildMoved(snapshot, previousKey));
                    }
                    if (!e.getValue().equals(before.get(key))) {
                        events.add(() -> childListener.onChildChanged(snapshot, previousKey));
                    }
                }
                previous = key;
                index++;
            }
            return events;
        }

        private void deliver(List<Runnable> events) {
            LocalApp.post(() -> {
                for (Runnable event : events) {
                    if (!removed) event.run();
                }
            });
        }
    }
}
