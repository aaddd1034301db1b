// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    BINARY,
    DATE,
    FLOAT,
    DOUBLE,
    OBJECT,
    LIST,
    INTEGER_LIST,
    BOOLEAN_LIST,
    STRING_LIST,
    FLOAT_LIST,
    DOUBLE_LIST
}
