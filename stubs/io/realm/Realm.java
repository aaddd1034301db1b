// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each getInstance call builds a new Realm over the single RealmStore of the configuration's file
 * name, where Realm hands back a cached instance per thread; queries, transactions, inserts and
 * copies all go straight to that store.
 */
public class Realm extends BaseRealm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (!initialized) {
            initialized = true;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** Runs the configured migration first when the store holds an older schema version. */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration, RealmStore.open(configuration, false));
    }

    /** The instances of this configuration's file open on all threads. */
    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        AtomicInteger open = OPEN.get(configuration.getRealmFileName());
        return open == null ? 0 : open.get();
    }

    /** Empties the store of this configuration, so that it starts again as a new one. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Realm refuses with IllegalStateException while any instance of the configuration is
        // open; here the store is emptied regardless, and false comes back only when no store with
        // this file name was ever opened.
        return RealmStore.delete(configuration);
    }

    @Override
    public RealmSchema getSchema() {
        return new RealmSchema(store, false);
    }

    /** For ChampionMatchupData's generated proxy only. */
    Table getTable(Class<? extends RealmModel> clazz) {
        return new Table(clazz.getSimpleName());
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, null);
    }

    /** Runs the body at once on this thread, then commits; listeners hear of it on the main thread. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkIfValid();
        // A body that throws still reaches endWrite in the finally block, so its writes are kept
        // and announced; Realm cancels the transaction instead, discarding them, before
        // rethrowing.
        store.beginWrite();
        try {
            transaction.execute(this);
        } finally {
            store.endWrite();
        }
    }

    /** Runs the body on the store's background thread; a failure is thrown on the caller's Looper. */
    public void executeTransactionAsync(final Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkIfValid();
        final RealmConfiguration configuration = getConfiguration();
        final Handler caller = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        RealmStore.ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                try (Realm realm = Realm.getInstance(configuration)) {
                    realm.executeTransaction(transaction);
                } catch (final RuntimeException | Error e) {
                    if (caller == null) {
                        throw e;
                    }
                    caller.post(new Runnable() {
                        @Override
                        public void run() {
                            throw new RuntimeException("Async transaction failed", e);
                        }
                    });
                }
            }
        });
    }

    public void insert(RealmModel object) {
        store.insert(Collections.singletonList(object), false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        store.insert(objects, false);
    }

    public void insertOrUpdate(RealmModel object) {
        store.insert(Collections.singletonList(object), true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        store.insert(objects, true);
    }

    /** A detached deep copy; objects reached twice (or in a cycle) are copied once. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkManaged(realmObject);
        return RealmStore.detach(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> list = new ArrayList<>();
        for (E object : realmObjects) {
            checkManaged(object);
            list.add(RealmStore.detach(object, copies));
        }
        return list;
    }

    private void checkManaged(RealmModel object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (RealmStore.storeOf(object) != store) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }
}
