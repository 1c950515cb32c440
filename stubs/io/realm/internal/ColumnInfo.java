package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm's column info (the native core can't load on a desktop JVM): the column keys of one
 * model class in an opened Realm, by Java field name. Each generated proxy has a subclass holding the keys
 * in fields.
 */
public abstract class ColumnInfo {
    private final Map<String, ColumnDetails> columnDetails;
    private final boolean mutable;

    protected ColumnInfo(int mapSize) {
        this(mapSize, true);
    }

    protected ColumnInfo(int mapSize, boolean mutable) {
        this.columnDetails = new HashMap<>(mapSize);
        this.mutable = mutable;
    }

    /** A copy of another column info, mutable or not. */
    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this(src == null ? 0 : src.columnDetails.size(), mutable);
        if (src != null) {
            columnDetails.putAll(src.columnDetails);
        }
    }

    public final boolean isMutable() {
        return mutable;
    }

    public long getColumnKey(String javaFieldName) {
        ColumnDetails details = columnDetails.get(javaFieldName);
        return details == null ? -1 : details.columnKey;
    }

    public ColumnDetails getColumnDetails(String javaFieldName) {
        return columnDetails.get(javaFieldName);
    }

    public void copyFrom(ColumnInfo src) {
        if (!mutable) {
            throw new UnsupportedOperationException("Attempt to modify an immutable ColumnInfo");
        }
        columnDetails.clear();
        columnDetails.putAll(src.columnDetails);
        copy(src, this);
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);

    /** A copy of this column info; the classes that need one override this. */
    protected ColumnInfo copy(boolean mutable) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no copies");
    }

    protected final long addColumnDetails(String javaFieldName, String internalFieldName, OsObjectSchemaInfo objectSchemaInfo) {
        Property property = objectSchemaInfo.getProperty(internalFieldName);
        columnDetails.put(javaFieldName, new ColumnDetails(property));
        return property.getColumnKey();
    }

    protected final void addBacklinkDetails(OsSchemaInfo schemaInfo, String javaFieldName, String sourceTableName,
            String sourceFieldName) {
        long columnKey = schemaInfo.getObjectSchemaInfo(sourceTableName).getProperty(sourceFieldName).getColumnKey();
        columnDetails.put(javaFieldName, new ColumnDetails(columnKey, RealmFieldType.LINKING_OBJECTS, sourceTableName));
    }

    @Override
    public String toString() {
        return "ColumnInfo" + columnDetails.keySet();
    }

    /** The key, type and (for links) the target class of one column. */
    public static final class ColumnDetails {
        public final long columnKey;
        public final RealmFieldType columnType;
        public final String linkedClassName;

        ColumnDetails(long columnKey, RealmFieldType columnType, String linkedClassName) {
            this.columnKey = columnKey;
            this.columnType = columnType;
            this.linkedClassName = linkedClassName;
        }

        ColumnDetails(Property property) {
            this(property.getColumnKey(), property.getType(), property.getLinkedObjectName());
        }
    }
}
