// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Conditions on one class, evaluated against the store (or the results it came from) when run. */
public class RealmQuery<E> {

    private final Realm realm;
    final Class<E> clazz;
    private final RealmQuery<E> parent;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz, RealmQuery<E> parent) {
        this.realm = realm;
        this.clazz = clazz;
        this.parent = parent;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, RealmFieldType.STRING, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, RealmFieldType.INTEGER, value);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, true);
    }

    /** The results are empty until they load, on the main thread, which also calls their listeners. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(this, false);
        RealmStore.onMainThread(results::load);
        return results;
    }

    /** Null when nothing matches. */
    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The stand-in looks the object up at once: null when nothing matches. */
    public E findFirstAsync() {
        return findFirst();
    }

    Realm getRealm() {
        return realm;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<?> rows = parent != null ? parent.evaluate() : realm.store.rows(clazz);
        List<E> matches = new ArrayList<>();
        for (Object row : rows) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = Objects.equals(RealmStore.normalize(RealmStore.read(fields.get(i), row)), values.get(i));
            }
            if (match) {
                matches.add((E) row);
            }
        }
        return matches;
    }

    private RealmQuery<E> condition(String fieldName, RealmFieldType type, Object value) {
        Field field = RealmStore.field(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
        if (RealmStore.fieldType(field) != type) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' in class '" + clazz.getSimpleName() + "' is of type " + RealmStore.fieldType(field) + ", not " + type + ".");
        }
        fields.add(field);
        values.add(RealmStore.normalize(value));
        return this;
    }
}
