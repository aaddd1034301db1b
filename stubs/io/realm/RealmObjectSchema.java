// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The fields of one class of a store; a change reaches every row of the class at once. */
public class RealmObjectSchema {

    /**
     * Schema edits act at once on the rows the store returns for this class: adding, removing or
     * renaming a field rewrites the value map of every DynamicRealmObject, and addPrimaryKey scans
     * those rows for duplicates. Every edit but transform needs the current thread to hold the
     * store's write lock.
     */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /** One field: its type, the class it links to (OBJECT and LIST) and whether it may hold null. */
    static final class Property {
        final RealmFieldType type;
        final RealmObjectSchema linked;
        final boolean required;

        Property(RealmFieldType type, RealmObjectSchema linked, boolean required) {
            this.type = type;
            this.linked = linked;
            this.required = required;
        }

        @Override
        public String toString() {
            return linked == null ? type.toString() : type + "<" + linked.className + ">";
        }
    }

    private final RealmStore store;
    final String className;
    final Map<String, Property> properties = new LinkedHashMap<>();
    final Set<String> indexed = new HashSet<>();
    String primaryKey;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        RealmFieldType type = RealmStore.valueType(fieldType);
        if (type == null) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        boolean required = fieldType.isPrimitive();
        for (FieldAttribute attribute : attributes) {
            required |= attribute == FieldAttribute.REQUIRED;
        }
        Object initial = RealmStore.initialValue(type, required);
        addProperty(fieldName, new Property(type, null, required), initial);
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) {
                addPrimaryKey(fieldName);
            } else if (attribute == FieldAttribute.INDEXED) {
                addIndex(fieldName);
            }
        }
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        addProperty(fieldName, new Property(RealmFieldType.LIST, objectSchema, false), null);
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        checkField(fieldName);
        store.checkInWrite();
        if (!indexed.add(fieldName)) {
            throw new IllegalStateException(fieldName + " already has an index.");
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkField(fieldName);
        store.checkInWrite();
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        Set<Object> seen = new HashSet<>();
        for (DynamicRealmObject row : store.rows(this)) {
            if (!seen.add(row.values.get(fieldName))) {
                throw new IllegalArgumentException("Field \"" + fieldName + "\" cannot be a primary key, it already contains duplicate values: " + row.values.get(fieldName));
            }
        }
        // Realm also gives a new primary key a search index; this leaves indexed unchanged, so a
        // later addIndex on the same field still succeeds instead of throwing.
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        store.checkInWrite();
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        primaryKey = null;
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkField(fieldName);
        store.checkInWrite();
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        indexed.remove(fieldName);
        properties.remove(fieldName);
        for (DynamicRealmObject row : store.rows(this)) {
            row.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkField(currentFieldName);
        store.checkInWrite();
        if (properties.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        }
        properties.put(newFieldName, properties.remove(currentFieldName));
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        if (indexed.remove(currentFieldName)) {
            indexed.add(newFieldName);
        }
        for (DynamicRealmObject row : store.rows(this)) {
            row.values.put(newFieldName, row.values.remove(currentFieldName));
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        if (function != null) {
            for (DynamicRealmObject row : store.rows(this)) {
                function.apply(row);
            }
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return properties.containsKey(fieldName);
    }

    public RealmFieldType getFieldType(String fieldName) {
        checkField(fieldName);
        return properties.get(fieldName).type;
    }

    public String getPrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        return primaryKey;
    }

    Property property(String fieldName) {
        checkField(fieldName);
        return properties.get(fieldName);
    }

    private void addProperty(String fieldName, Property property, Object initial) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        store.checkInWrite();
        if (properties.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        properties.put(fieldName, property);
        for (DynamicRealmObject row : store.rows(this)) {
            row.values.put(fieldName, property.type == RealmFieldType.LIST ? new RealmList<>() : initial);
        }
    }

    private void checkField(String fieldName) {
        if (!properties.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }
}
