// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

/** A Realm read and written by class and field names; migrations receive one. */
public class DynamicRealm extends BaseRealm {

    public interface Transaction {
        void execute(DynamicRealm realm);
    }

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    /** Opens the store as it is: no migration runs; a new store gets the configuration's version. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration, RealmStore.open(configuration, true));
    }

    @Override
    public RealmSchema getSchema() {
        return new RealmSchema(store, true);
    }

    /**
     * In this stub, a null transaction starts the write and then fails with NullPointerException,
     * while Realm throws IllegalArgumentException before any write begins.
     */
    public void executeTransaction(Transaction transaction) {
        store.beginWrite();
        try {
            transaction.execute(this);
        } finally {
            store.endWrite();
        }
    }

    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema schema = checkedSchema(className);
        if (schema.primaryKey != null) {
            throw new IllegalArgumentException("'" + className + "' has a primary key, use 'createObject(String, Object)' instead.");
        }
        return store.createRow(schema);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema schema = checkedSchema(className);
        if (schema.primaryKey == null) {
            throw new IllegalArgumentException("'" + className + "' does not have a primary key defined, use 'createObject(String)' instead.");
        }
        for (DynamicRealmObject existing : store.rows(schema)) {
            if (java.util.Objects.equals(existing.values.get(schema.primaryKey), RealmStore.normalize(primaryKeyValue))) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        DynamicRealmObject row = store.createRow(schema);
        row.set(schema.primaryKey, primaryKeyValue);
        return row;
    }

    private RealmObjectSchema checkedSchema(String className) {
        store.checkInWrite();
        RealmObjectSchema schema = store.schema(className);
        if (schema == null) {
            throw new IllegalArgumentException("Class '" + className + "' doesn't exist.");
        }
        return schema;
    }
}
