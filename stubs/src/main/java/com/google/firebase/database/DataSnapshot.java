// Stand-in for the Firebase Realtime Database client (not served): an immutable copy of a location's (or query's) value.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;
    private final Object priority;

    DataSnapshot(DatabaseReference ref, Object value, Object priority) {
        this.ref = ref;
        this.value = value;
        this.priority = priority;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** Null for no data, a Map (or a List, for children keyed 0..n) for children, else a String, Long, Double or Boolean. */
    public Object getValue() {
        return value;
    }

    public Object getPriority() {
        return priority;
    }

    public boolean exists() {
        return value != null;
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty() || value instanceof List && !((List<?>) value).isEmpty();
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : value instanceof List ? ((List<?>) value).stream().filter(v -> v != null).count() : 0;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
