package io.realm;

/** Stand-in for Realm's sort orders (the native core can't load on a desktop JVM). */
public enum Sort {
    ASCENDING(true), DESCENDING(false);

    private final boolean value;

    Sort(boolean value) {
        this.value = value;
    }

}
