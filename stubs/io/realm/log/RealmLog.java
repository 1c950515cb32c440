package io.realm.log;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Stand-in for Realm's logger (the native core can't load on a desktop JVM): writes through java.util.logging. */
public final class RealmLog {
    private static final Logger LOG = Logger.getLogger("REALM_JAVA");

    public static void warn(String message, Object... args) {
        LOG.log(Level.WARNING, args.length > 0 ? String.format(Locale.US, message, args) : message);
    }

}
