// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseRealm implements Closeable {

    /** Instances opened and not yet closed, by file, as Realm counts them for getGlobalInstanceCount. */
    static final Map<String, AtomicInteger> OPEN = new ConcurrentHashMap<>();

    final RealmConfiguration configuration;
    final RealmStore store;
    final long threadId;
    private boolean closed;
    /** For ChampionMatchupData's generated proxy only: the stand-in makes no proxies. */
    public final OsSharedRealm sharedRealm = new OsSharedRealm();
    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.threadId = Thread.currentThread().getId();
        OPEN.computeIfAbsent(configuration.getRealmFileName(), name -> new AtomicInteger()).incrementAndGet();
    }

    /** Closes this instance, on the thread that opened it; a second call does nothing. */
    @Override
    public void close() {
        if (Thread.currentThread().getId() != threadId) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (!closed) {
            closed = true;
            OPEN.get(configuration.getRealmFileName()).decrementAndGet();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public String getPath() {
        return store.path;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isFrozen() {
        return false;
    }

    public abstract RealmSchema getSchema();

    /** Realm checks here that the instance is open; the stand-in checks that too. */
    protected void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** What a proxy being built reads in realm$injectObjectContext(); only ChampionMatchupData's generated proxy uses it. */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
