package io.realm;

/** Stand-in for Realm's field attributes of the dynamic schema (the native core can't load on a desktop JVM). */
public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
