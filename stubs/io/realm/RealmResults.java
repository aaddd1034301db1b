// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live results: they run their query again when read after a commit (on the main thread, once
 * the commit has been announced there), and their listeners are called after each commit that
 * touches their class.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean loaded;
    private List<E> rows = Collections.emptyList();
    private long seen = -1;

    RealmResults(RealmQuery<E> query, boolean load) {
        this.query = query;
        if (load) {
            loaded = true;
            rows();
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(query.getRealm(), query.clazz, query);
    }

    /** Deletes every row of these results; true when there was any. */
    public boolean deleteAllFromRealm() {
        List<E> current = new ArrayList<>(rows());
        for (E row : current) {
            store().delete(row);
        }
        return !current.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.add(listener);
        store().observe(this, true);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            store().observe(this, false);
        }
    }

    String tableName() {
        return query.clazz.getSimpleName();
    }

    void load() {
        loaded = true;
        notifyListeners();
    }

    void notifyListeners() {
        if (loaded) {
            for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this);
            }
        }
    }

    private synchronized List<E> rows() {
        if (loaded) {
            long visible = store().visibleWrites();
            if (visible != seen) {
                rows = query.evaluate();
                seen = visible;
            }
        }
        return rows;
    }

    private RealmStore store() {
        return query.getRealm().store;
    }
}
