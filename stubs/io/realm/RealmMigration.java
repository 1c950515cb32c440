package io.realm;

/** Stand-in for Realm's migration interface (the native core can't load on a desktop JVM). */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
