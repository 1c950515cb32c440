package io.realm;

/** Stand-in for Realm's string comparison modes (the native core can't load on a desktop JVM). */
public enum Case {
    SENSITIVE(true), INSENSITIVE(false);

    private final boolean value;

    Case(boolean value) {
        this.value = value;
    }

}
