package io.realm.exceptions;

/** Stand-in for Realm's file exception (the native core can't load on a desktop JVM): a Realm file can't be opened. */
public class RealmFileException extends RuntimeException {
    /** What went wrong with the file. */
    public enum Kind {
        ACCESS_ERROR, PERMISSION_DENIED, EXISTS, NOT_FOUND, INCOMPATIBLE_LOCK_FILE, FORMAT_UPGRADE_REQUIRED
    }

    private final Kind kind;

    public RealmFileException(Kind kind, String message) {
        super(message);
        this.kind = kind;
    }

    public Kind getKind() {
        return kind;
    }

    @Override
    public String toString() {
        return String.format("%s Kind: %s.", super.toString(), kind);
    }
}
