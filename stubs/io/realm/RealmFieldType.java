package io.realm;

/** Stand-in for Realm's field types (the native core can't load on a desktop JVM). */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, BINARY, DATE, FLOAT, DOUBLE, OBJECT, LIST, LINKING_OBJECTS, OBJECT_ID,
    INTEGER_LIST, BOOLEAN_LIST, STRING_LIST, BINARY_LIST, DATE_LIST, FLOAT_LIST, DOUBLE_LIST, OBJECT_ID_LIST
}
