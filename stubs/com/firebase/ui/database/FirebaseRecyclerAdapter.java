// Stand-in for FirebaseUI's com.firebase.ui.database.FirebaseRecyclerAdapter (the older API with
// populateViewHolder), on androidx RecyclerView: one row per child of a database query, in the
// query's order, kept up to date from the query's child events.
package com.firebase.ui.database;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private final Class<T> modelClass;
    private final int modelLayout;
    private final Class<VH> viewHolderClass;
    private final List<DataSnapshot> snapshots = new ArrayList<>();
    private final Query query;
    private final ChildEventListener childListener;
    private final ValueEventListener valueListener;

    public FirebaseRecyclerAdapter(Class<T> modelClass, int modelLayout, Class<VH> viewHolderClass,
            Query query) {
        this.modelClass = modelClass;
        this.modelLayout = modelLayout;
        this.viewHolderClass = viewHolderClass;
        this.query = query;
        childListener = query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                int index = indexAfter(previousChildName);
                snapshots.add(index, snapshot);
                notifyItemInserted(index);
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                int index = indexOf(snapshot.getKey());
                snapshots.set(index, snapshot);
                notifyItemChanged(index);
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                int index = indexOf(snapshot.getKey());
                snapshots.remove(index);
                notifyItemRemoved(index);
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                int from = indexOf(snapshot.getKey());
                snapshots.remove(from);
                int to = indexAfter(previousChildName);
                snapshots.add(to, snapshot);
                notifyItemMoved(from, to);
            }

            // Cancellations are dropped here; FirebaseUI's adapter passes them to an overridable
            // onCancelled(DatabaseError) hook, which this stub does not offer.
            @Override
            public void onCancelled(DatabaseError error) {}
        });
        // Registered second, so for each change it is told after the child events above.
        valueListener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                onDataChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {}
        });
    }

    private int indexOf(String key) {
        for (int i = 0; i < snapshots.size(); i++) {
            if (snapshots.get(i).getKey().equals(key)) return i;
        }
        throw new IllegalStateException("No row for key " + key);
    }

    private int indexAfter(String previousKey) {
        return previousKey == null ? 0 : indexOf(previousKey) + 1;
    }

    /** Stops listening to the query; the rows stay as they are. */
    public void cleanup() {
        query.removeEventListener(childListener);
        query.removeEventListener(valueListener);
    }

    protected abstract void populateViewHolder(VH viewHolder, T model, int position);

    /** Called after the rows have been updated for a change (and once for the first data). */
    protected void onDataChanged() {}

    public T getItem(int position) {
        return snapshots.get(position).getValue(modelClass);
    }

    public DatabaseReference getRef(int position) {
        return snapshots.get(position).getRef();
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(modelLayout, parent, false);
        try {
            return viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + viewHolderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        populateViewHolder(viewHolder, getItem(position), position);
    }
}
