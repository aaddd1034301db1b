// Stand-in for Realm (io.realm), which can't run on a desktop JVM. Realm keeps its data in a
// native file; this stand-in keeps the data of each configuration (by file name) in memory, in one
// RealmStore shared by every Realm and DynamicRealm of that configuration in the process.
//
// A table holds either model objects (read and written through Realm) or DynamicRealmObjects (read
// and written through DynamicRealm, with a RealmObjectSchema); a table is turned from one form into
// the other when the other API first reaches it. Writes happen inside a transaction, one at a time;
// after each commit the change listeners are called on the main thread.
//
// Unlike Realm, a failing transaction is not rolled back, and a managed object changed through its
// own setters is changed for every reader at once but announced to no listener: the app writes
// through insert and insertOrUpdate, which are announced.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmMigrationNeededException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * There is one instance per file name, created on first open and never removed from STORES, so
 * later opens and deletes reach the same object. The write lock serialises transactions, and the
 * instance monitor guards the maps. touch counts each write and records the changed tables and
 * objects. endWrite hands that batch to publish on the main thread, and published trails writes
 * there, so main-thread RealmResults keep their old rows until the commit is announced.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    /** The thread that runs executeTransactionAsync bodies. */
    static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async");
        thread.setDaemon(true);
        return thread;
    });

    final String path;
    private final ReentrantLock writeLock = new ReentrantLock();
    private long schemaVersion = -1;
    private final Map<String, List<Object>> tables = new LinkedHashMap<>();
    private final Map<String, Class<?>> classes = new HashMap<>();
    /** The schemas of the tables that hold DynamicRealmObjects. */
    private final Map<String, RealmObjectSchema> schemas = new LinkedHashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Model objects made from DynamicRealmObjects, so that every link to a row gets the same object. */
    private Map<Object, Object> typedTwins = new IdentityHashMap<>();
    private long writes;
    private long published;
    private Set<String> changedTables = new HashSet<>();
    private Set<Object> changedObjects = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<RealmResults<?>> observedResults = new CopyOnWriteArrayList<>();
    private final Map<Object, List<RealmChangeListener<Object>>> objectListeners = new IdentityHashMap<>();

    private RealmStore(String path) {
        this.path = path;
    }

    // ---- Opening and deleting ----

    static RealmStore open(RealmConfiguration configuration, boolean dynamic) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.computeIfAbsent(configuration.getRealmFileName(), RealmStore::new);
        }
        store.writeLock.lock();
        try {
            long wanted = configuration.getSchemaVersion();
            if (store.schemaVersion < 0) {
                store.schemaVersion = wanted;
            } else if (store.schemaVersion > wanted && !dynamic) {
                throw new IllegalArgumentException("Provided schema version " + wanted + " is less than last set version " + store.schemaVersion + ".");
            } else if (store.schemaVersion < wanted && !dynamic) {
                RealmMigration migration = configuration.getMigration();
                if (migration == null) {
                    throw new RealmMigrationNeededException(store.path, "Migration is required due to the following errors:\n- Schema version changed from " + store.schemaVersion + " to " + wanted + " and no migration was given.");
                }
                try (DynamicRealm realm = new DynamicRealm(configuration, store)) {
                    migration.migrate(realm, store.schemaVersion, wanted);
                }
                store.schemaVersion = wanted;
            }
        } finally {
            store.writeLock.unlock();
        }
        return store;
    }

    /**
     * Empties the store in place, so that results and listeners made before (say, by the app's
     * static caches) see the empty store rather than an orphaned one.
     */
    static boolean delete(RealmConfiguration configuration) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(configuration.getRealmFileName());
        }
        if (store == null) {
            return false;
        }
        store.writeLock.lock();
        try {
            synchronized (store) {
                store.schemaVersion = -1;
                store.tables.clear();
                store.classes.clear();
                store.schemas.clear();
                store.managed.clear();
                store.objectListeners.clear();
                store.typedTwins = new IdentityHashMap<>();
                store.writes++;
                store.published = store.writes;
            }
        } finally {
            store.writeLock.unlock();
        }
        return true;
    }

    /** The store that holds this object, or null for an unmanaged object. */
    static RealmStore storeOf(Object object) {
        List<RealmStore> stores;
        synchronized (STORES) {
            stores = new ArrayList<>(STORES.values());
        }
        for (RealmStore store : stores) {
            synchronized (store) {
                if (store.managed.contains(object)) {
                    return store;
                }
            }
        }
        return null;
    }

    // ---- Transactions and notifications ----

    void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
    }

    /** Commits: listeners hear of the commit on the main thread. */
    void endWrite() {
        final long upTo;
        final Set<String> tablesDone;
        final Set<Object> objectsDone;
        synchronized (this) {
            upTo = writes;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // As in Realm, the thread that commits sees its own commit at once.
                published = upTo;
            }
            tablesDone = changedTables;
            objectsDone = changedObjects;
            changedTables = new HashSet<>();
            changedObjects = Collections.newSetFromMap(new IdentityHashMap<>());
        }
        writeLock.unlock();
        // Every listener is called on the main Looper, whichever thread added it, while Realm
        // calls a listener on the Looper thread that registered it.
        onMainThread(() -> publish(upTo, tablesDone, objectsDone));
    }

    void checkInWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized void touch(Object row, String table) {
        writes++;
        changedTables.add(table);
        changedObjects.add(row);
    }

    /** The writes a reader on this thread sees: on the main thread, those of announced commits. */
    synchronized long visibleWrites() {
        boolean main = Looper.myLooper() == Looper.getMainLooper();
        // These counts only decide when a RealmResults runs its query again, and the query reads
        // the shared live tables. A reader can therefore see rows from a transaction still open on
        // another thread, which Realm's isolation never shows.
        return main && !writeLock.isHeldByCurrentThread() ? published : writes;
    }

    static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void publish(long upTo, Set<String> tablesDone, Set<Object> objectsDone) {
        synchronized (this) {
            published = Math.max(published, upTo);
        }
        for (RealmResults<?> results : observedResults) {
            if (tablesDone.contains(results.tableName())) {
                results.notifyListeners();
            }
        }
        for (Object object : objectsDone) {
            List<RealmChangeListener<Object>> listeners;
            synchronized (this) {
                listeners = objectListeners.get(object);
                listeners = listeners == null ? Collections.emptyList() : new ArrayList<>(listeners);
            }
            for (RealmChangeListener<Object> listener : listeners) {
                listener.onChange(object);
            }
        }
    }

    void observe(RealmResults<?> results, boolean observed) {
        observedResults.remove(results);
        if (observed) {
            observedResults.add(results);
        }
    }

    @SuppressWarnings("unchecked")
    synchronized void addObjectListener(Object object, RealmChangeListener<?> listener) {
        objectListeners.computeIfAbsent(object, o -> new ArrayList<>()).add((RealmChangeListener<Object>) listener);
    }

    synchronized void removeObjectListener(Object object, RealmChangeListener<?> listener) {
        List<RealmChangeListener<Object>> listeners = objectListeners.get(object);
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                objectListeners.remove(object);
            }
        }
    }

    // ---- Model objects (Realm) ----

    /** A snapshot of the rows of a model class. */
    synchronized List<Object> rows(Class<?> clazz) {
        return new ArrayList<>(typedTable(clazz));
    }

    /**
     * Writes copies of the objects and of every object they reach, each once; a row with the same
     * primary key is updated in place (or, without update, refused).
     */
    synchronized void insert(Iterable<? extends RealmModel> objects, boolean update) {
        checkInWrite();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
            }
            manage(object, update, done);
        }
    }

    synchronized void delete(Object row) {
        checkInWrite();
        String name = row instanceof DynamicRealmObject ? ((DynamicRealmObject) row).schema.className : row.getClass().getSimpleName();
        List<Object> table = tables.get(name);
        for (int i = 0; table != null && i < table.size(); i++) {
            if (table.get(i) == row) {
                table.remove(i);
                break;
            }
        }
        managed.remove(row);
        touch(row, name);
    }

    @SuppressWarnings("unchecked")
    static <E> E detach(E value, Map<Object, Object> copies) {
        if (value instanceof RealmModel) {
            Object copy = copies.get(value);
            if (copy == null) {
                copy = newInstance(value.getClass());
                copies.put(value, copy);
                for (Field field : fields(value.getClass())) {
                    write(field, copy, detach(read(field, value), copies));
                }
            }
            return (E) copy;
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(detach(element, copies));
            }
            return (E) list;
        }
        return value;
    }

    private List<Object> typedTable(Class<?> clazz) {
        String name = clazz.getSimpleName();
        classes.put(name, clazz);
        List<Object> table = tables.computeIfAbsent(name, n -> new ArrayList<>());
        RealmObjectSchema schema = schemas.get(name);
        if (schema != null) {
            // A mismatch therefore surfaces on the first query, insert or read of this class after
            // a migration. Realm raises it from getInstance, which checks every class when the
            // file opens.
            checkSchema(schema, clazz);
            schemas.remove(name);
            for (int i = 0; i < table.size(); i++) {
                table.set(i, toTyped((DynamicRealmObject) table.get(i), clazz));
            }
        }
        return table;
    }

    private Object manage(RealmModel object, boolean update, Map<Object, Object> done) {
        if (managed.contains(object)) {
            return object;
        }
        Object target = done.get(object);
        if (target != null) {
            return target;
        }
        Class<?> clazz = object.getClass();
        List<Object> table = typedTable(clazz);
        Field key = primaryKey(clazz);
        if (key != null) {
            Object id = normalize(read(key, object));
            for (Object row : table) {
                if (Objects.equals(normalize(read(key, row)), id)) {
                    if (!update) {
                        // Realm reports a duplicate key as RealmPrimaryKeyConstraintException.
                        // Here it is an IllegalArgumentException, so a catch of Realm's type does
                        // not see it.
                        throw new IllegalArgumentException("Primary key value already exists: " + id + " in " + clazz.getSimpleName());
                    }
                    target = row;
                    break;
                }
            }
        }
        boolean added = target == null;
        if (added) {
            target = newInstance(clazz);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            write(field, target, manageValue(field, read(field, object), update, done));
        }
        if (added) {
            table.add(target);
            managed.add(target);
        }
        touch(target, clazz.getSimpleName());
        return target;
    }

    private Object manageValue(Field field, Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return manage((RealmModel) value, update, done);
        }
        if (value instanceof List || (value == null && field != null && field.getType() == RealmList.class)) {
            RealmList<Object> list = new RealmList<>();
            if (value != null) {
                for (Object element : (List<?>) value) {
                    list.add(manageValue(null, element, update, done));
                }
            }
            return list;
        }
        return value;
    }

    // ---- DynamicRealmObjects (DynamicRealm and migrations) ----

    /** The schema of a class, or null; model tables become DynamicRealmObject tables first. */
    synchronized RealmObjectSchema schema(String className) {
        toDynamic();
        return schemas.get(className);
    }

    synchronized RealmObjectSchema createSchema(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(this, className);
        schemas.put(className, schema);
        tables.put(className, new ArrayList<>());
        return schema;
    }

    /** A snapshot of the rows of a class of the schema. */
    @SuppressWarnings("unchecked")
    synchronized List<DynamicRealmObject> rows(RealmObjectSchema schema) {
        List<?> table = tables.get(schema.className);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<DynamicRealmObject>) table);
    }

    synchronized DynamicRealmObject createRow(RealmObjectSchema schema) {
        DynamicRealmObject row = new DynamicRealmObject(this, schema);
        for (Map.Entry<String, RealmObjectSchema.Property> entry : schema.properties.entrySet()) {
            RealmObjectSchema.Property property = entry.getValue();
            row.values.put(entry.getKey(), property.type == RealmFieldType.LIST ? new RealmList<>() : initialValue(property.type, property.required));
        }
        tables.get(schema.className).add(row);
        managed.add(row);
        touch(row, schema.className);
        return row;
    }

    private void toDynamic() {
        if (classes.isEmpty()) {
            return;
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        for (Map.Entry<String, Class<?>> entry : new ArrayList<>(classes.entrySet())) {
            if (!schemas.containsKey(entry.getKey())) {
                schemaOf(entry.getValue());
            }
        }
        for (Map.Entry<String, List<Object>> entry : tables.entrySet()) {
            List<Object> table = entry.getValue();
            for (int i = 0; i < table.size(); i++) {
                if (!(table.get(i) instanceof DynamicRealmObject)) {
                    Object row = toDynamic(table.get(i), done);
                    managed.remove(table.get(i));
                    managed.add(row);
                    table.set(i, row);
                }
            }
        }
        classes.clear();
        typedTwins = new IdentityHashMap<>();
    }

    private RealmObjectSchema schemaOf(Class<?> clazz) {
        String name = clazz.getSimpleName();
        RealmObjectSchema schema = schemas.get(name);
        if (schema == null) {
            schema = new RealmObjectSchema(this, name);
            schemas.put(name, schema);
            tables.computeIfAbsent(name, n -> new ArrayList<>());
            for (Field field : fields(clazz)) {
                RealmFieldType type = fieldType(field);
                Class<?> linked = type == RealmFieldType.OBJECT ? field.getType() : type == RealmFieldType.LIST ? elementClass(field) : null;
                // Boxed primary keys are marked required here, though Realm lets them hold null.
                // The @Required annotation is not read, so a boxed or String field carrying it
                // stays nullable in this schema.
                boolean required = field.getType().isPrimitive() || field.isAnnotationPresent(PrimaryKey.class) && type != RealmFieldType.STRING;
                schema.properties.put(field.getName(), new RealmObjectSchema.Property(type, linked == null ? null : schemaOf(linked), required));
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    schema.primaryKey = field.getName();
                }
                if (field.isAnnotationPresent(Index.class)) {
                    schema.indexed.add(field.getName());
                }
            }
        }
        return schema;
    }

    private Object toDynamic(Object value, Map<Object, Object> done) {
        if (value instanceof RealmModel && !(value instanceof DynamicRealmObject)) {
            Object row = done.get(value);
            if (row == null) {
                DynamicRealmObject dynamic = new DynamicRealmObject(this, schemaOf(value.getClass()));
                done.put(value, dynamic);
                for (Field field : fields(value.getClass())) {
                    dynamic.values.put(field.getName(), toDynamic(read(field, value), done));
                }
                row = dynamic;
            }
            return row;
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(toDynamic(element, done));
            }
            return list;
        }
        return normalize(value);
    }

    private Object toTyped(DynamicRealmObject row, Class<?> clazz) {
        Object object = typedTwins.get(row);
        if (object == null) {
            object = newInstance(clazz);
            typedTwins.put(row, object);
            classes.put(clazz.getSimpleName(), clazz);
            for (Field field : fields(clazz)) {
                Object value = fromDynamic(row.values.get(field.getName()), field.getType(), field.getType() == RealmList.class ? elementClass(field) : null);
                if (value != null || !field.getType().isPrimitive()) {
                    write(field, object, value);
                }
            }
            managed.remove(row);
            managed.add(object);
        }
        return object;
    }

    private Object fromDynamic(Object value, Class<?> type, Class<?> elementType) {
        if (value instanceof DynamicRealmObject) {
            return toTyped((DynamicRealmObject) value, type);
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(fromDynamic(element, elementType, null));
            }
            return list;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == short.class || type == Short.class) return number.shortValue();
            if (type == byte.class || type == Byte.class) return number.byteValue();
            if (type == float.class || type == Float.class) return number.floatValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
        }
        return value;
    }

    /** Realm checks the store's schema against the model classes when it opens: the same here, class by class. */
    private void checkSchema(RealmObjectSchema schema, Class<?> clazz) {
        Map<String, String> expected = new LinkedHashMap<>();
        for (Field field : fields(clazz)) {
            RealmFieldType type = fieldType(field);
            Class<?> linked = type == RealmFieldType.OBJECT ? field.getType() : type == RealmFieldType.LIST ? elementClass(field) : null;
            expected.put(field.getName(), linked == null ? type.toString() : type + "<" + linked.getSimpleName() + ">");
        }
        Map<String, String> actual = new LinkedHashMap<>();
        for (Map.Entry<String, RealmObjectSchema.Property> entry : schema.properties.entrySet()) {
            actual.put(entry.getKey(), entry.getValue().toString());
        }
        Field key = primaryKey(clazz);
        String expectedKey = key == null ? null : key.getName();
        if (!expected.equals(actual) || !Objects.equals(expectedKey, schema.primaryKey)) {
            throw new RealmMigrationNeededException(path, "Migration is required due to the following errors:\n- Class '"
                    + schema.className + "' has fields " + actual + " and primary key " + schema.primaryKey
                    + ", the model has " + expected + " and primary key " + expectedKey + ".");
        }
    }

    // ---- Fields and values ----

    /** The persisted fields of a model class: those not static or transient, up to RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Only static, transient and synthetic fields are skipped. A field annotated
                    // @Ignore is still persisted, copied and compared, whereas Realm leaves it out
                    // of the schema.
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
            }
            return list;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static RealmFieldType fieldType(Field field) {
        Class<?> type = field.getType();
        if (RealmModel.class.isAssignableFrom(type)) {
            return RealmFieldType.OBJECT;
        }
        if (type == RealmList.class) {
            Class<?> element = elementClass(field);
            if (RealmModel.class.isAssignableFrom(element)) {
                return RealmFieldType.LIST;
            }
            return RealmFieldType.valueOf(valueType(element) + "_LIST");
        }
        RealmFieldType valueType = valueType(type);
        if (valueType == null) {
            throw new IllegalArgumentException("Field '" + field.getName() + "' of " + field.getDeclaringClass().getSimpleName() + " has a type Realm can't store: " + type);
        }
        return valueType;
    }

    /** The type of a value field of this Java type, or null. */
    static RealmFieldType valueType(Class<?> type) {
        if (type == String.class) return RealmFieldType.STRING;
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class) return RealmFieldType.INTEGER;
        if (type == boolean.class || type == Boolean.class) return RealmFieldType.BOOLEAN;
        if (type == float.class || type == Float.class) return RealmFieldType.FLOAT;
        if (type == double.class || type == Double.class) return RealmFieldType.DOUBLE;
        if (type == byte[].class) return RealmFieldType.BINARY;
        if (type == Date.class) return RealmFieldType.DATE;
        return null;
    }

    static Object initialValue(RealmFieldType type, boolean required) {
        if (!required) return null;
        switch (type) {
            case INTEGER: return 0L;
            case BOOLEAN: return false;
            case FLOAT: return 0f;
            case DOUBLE: return 0d;
            case STRING: return "";
            default: return null;
        }
    }

    /** The value as a row of this field holds it (whole numbers as Long); throws when it doesn't fit. */
    static Object checkValue(String fieldName, RealmObjectSchema.Property property, Object value) {
        Object stored = normalize(value);
        boolean fits;
        if (stored == null) {
            fits = !property.required;
        } else {
            switch (property.type) {
                case INTEGER: fits = stored instanceof Long; break;
                case BOOLEAN: fits = stored instanceof Boolean; break;
                case STRING: fits = stored instanceof String; break;
                case FLOAT: case DOUBLE: fits = stored instanceof Number; break;
                case OBJECT: fits = stored instanceof DynamicRealmObject && ((DynamicRealmObject) stored).schema == property.linked; break;
                default: fits = stored instanceof List; break;
            }
        }
        if (!fits) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is of type " + property + " and can't hold: " + value);
        }
        return stored;
    }

    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an object of " + clazz.getName(), e);
        }
    }

    private static Class<?> elementClass(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class) {
                return (Class<?>) element;
            }
        }
        throw new IllegalArgumentException("RealmList field '" + field.getName() + "' of " + field.getDeclaringClass().getSimpleName() + " needs an element class");
    }
}
