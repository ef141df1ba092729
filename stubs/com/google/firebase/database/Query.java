// Stand-in for com.google.firebase.database.Query: a path of the in-memory database with an
// optional order (orderByChild; by key otherwise), an equalTo filter and a limit, and the
// listeners that can be registered on it.
package com.google.firebase.database;

import java.util.Map;

public class Query {
    final Repo repo;
    final String path;
    final String orderBy;
    final boolean hasEqual;
    final Object equalValue;
    final int limit;
    final boolean fromLast;

    Query(Repo repo, String path) {
        this(repo, path, null, false, null, 0, false);
    }

    private Query(Repo repo, String path, String orderBy, boolean hasEqual, Object equalValue,
            int limit, boolean fromLast) {
        this.repo = repo;
        this.path = path;
        this.orderBy = orderBy;
        this.hasEqual = hasEqual;
        this.equalValue = equalValue;
        this.limit = limit;
        this.fromLast = fromLast;
    }

    public Query orderByChild(String child) {
        return new Query(repo, path, child, hasEqual, equalValue, limit, fromLast);
    }

    /** Children whose ordering value equals this one; null selects those that lack it. */
    public Query equalTo(String value) {
        return new Query(repo, path, orderBy, true, value, limit, fromLast);
    }

    public Query limitToFirst(int limit) {
        return new Query(repo, path, orderBy, hasEqual, equalValue, limit, false);
    }

    public Query limitToLast(int limit) {
        return new Query(repo, path, orderBy, hasEqual, equalValue, limit, true);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.listen(this, listener, null, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.listen(this, listener, null, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.listen(this, null, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.unlisten(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.unlisten(this, listener);
    }

    /** Everything is in memory already: nothing to keep. */
    public void keepSynced(boolean keepSynced) {}

    boolean isPlain() {
        return orderBy == null && !hasEqual && limit == 0;
    }

    /** The value a child is ordered and filtered by. */
    Object orderValue(Map.Entry<String, Object> child) {
        return orderBy == null ? child.getKey() : Values.childAt(child.getValue(), orderBy);
    }
}
