// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/** A row read by field name, for migrations: its values follow its class's RealmObjectSchema. */
public class DynamicRealmObject extends RealmObject {

    final RealmStore store;
    final RealmObjectSchema schema;
    final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(RealmStore store, RealmObjectSchema schema) {
        this.store = store;
        this.schema = schema;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        schema.property(fieldName);
        return (E) values.get(fieldName);
    }

    public void set(String fieldName, Object value) {
        RealmObjectSchema.Property property = schema.property(fieldName);
        store.checkInWrite();
        values.put(fieldName, RealmStore.checkValue(fieldName, property, value));
        store.touch(this, schema.className);
    }
}
