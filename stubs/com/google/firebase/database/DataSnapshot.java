// Stand-in for com.google.firebase.database.DataSnapshot: the data at a location (or a query's
// window of it) at the time of an event. Maps keep their children in the query's order.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    /** A String, Boolean, Long, Double, a Map of such values, or null when nothing is there. */
    public Object getValue() {
        return value;
    }

    /** The data as a bean (no-arg constructor; setters or public fields), or null. */
    public <T> T getValue(Class<T> valueType) {
        return Values.toJava(value, valueType);
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), Values.childAt(value, path));
    }

    public boolean hasChild(String path) {
        return Values.childAt(value, path) != null;
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public DatabaseReference getRef() {
        return ref;
    }
}
