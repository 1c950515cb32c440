package io.realm;

/** Stand-in for Realm's import flags (the native core can't load on a desktop JVM). */
public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
