/*
 * Copies the key, value, priority and child details out of a Firebase DataSnapshot when it is
 * built, so callers read plain fields afterwards without touching the Firebase type.
 */
package firebase.mobile.client.model;

import com.google.firebase.database.DataSnapshot;

public class Snapshot {

    public String key;
    public Object value;
    public Object priority;
    public boolean hasChildren;
    public long childrenCount;

    public Snapshot(DataSnapshot dataSnapshot) {
        this.key = dataSnapshot.getKey();
        // getValue gives null for an empty location, a Map for a node with children, or a String,
        // Long, Double or Boolean for a leaf.
        this.value = dataSnapshot.getValue();
        this.priority = dataSnapshot.getPriority();
        this.hasChildren = dataSnapshot.hasChildren();
        // Counts direct children only; for a leaf this is 0 and hasChildren is false.
        this.childrenCount = dataSnapshot.getChildrenCount();
    }

    public long getChildrenCount() {
        return childrenCount;
    }

    public String getKey() {
        return key;
    }

    public Object getPriority() {
        return priority;
    }

    public Object getValue() {
        return value;
    }

    public boolean hasChildren() {
        return hasChildren;
    }

    @Override
    public String toString() {
        // Prints hasChildren under the label children and childrenCount under childCount.
        return "Snapshot{" +
                "key='" + key + '\'' +
                ", value=" + value +
                ", priority=" + priority +
                ", children=" + hasChildren +
                ", childCount=" + childrenCount +
                '}';
    }
}
