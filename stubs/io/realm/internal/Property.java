package io.realm.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm's schema property (the native core can't load on a desktop JVM): one field of a
 * class, persisted or computed (a backlink), with the column key it has in an opened Realm. The
 * generated proxies create properties through the static {@code native*} members, which hand out a
 * pointer to the new property.
 */
public class Property {
    public static final boolean PRIMARY_KEY = true;
    public static final boolean REQUIRED = true;
    public static final boolean INDEXED = true;

    public static final int TYPE_INT = 0;
    public static final int TYPE_BOOL = 1;
    public static final int TYPE_STRING = 2;
    public static final int TYPE_DATA = 3;
    public static final int TYPE_DATE = 4;
    public static final int TYPE_FLOAT = 5;
    public static final int TYPE_DOUBLE = 6;
    public static final int TYPE_OBJECT = 7;
    public static final int TYPE_LINKING_OBJECTS = 8;
    public static final int TYPE_OBJECT_ID = 10;
    public static final int TYPE_REQUIRED = 0;
    public static final int TYPE_NULLABLE = 64;
    public static final int TYPE_ARRAY = 128;

    private static final Map<Long, Property> BY_PTR = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_PTR = new AtomicLong(1);

    final long nativePtr;
    final String name;
    final RealmFieldType type;
    final boolean required;
    final boolean primaryKey;
    final boolean indexed;
    final String linkedObjectName;
    final String linkOriginPropertyName;
    long columnKey = Table.NO_MATCH;

    Property(String name, RealmFieldType type, boolean required, boolean primaryKey, boolean indexed,
            String linkedObjectName, String linkOriginPropertyName) {
        this.name = name;
        this.type = type;
        this.required = required;
        this.primaryKey = primaryKey;
        this.indexed = indexed;
        this.linkedObjectName = linkedObjectName;
        this.linkOriginPropertyName = linkOriginPropertyName;
        this.nativePtr = NEXT_PTR.getAndIncrement();
    }

    private long register() {
        BY_PTR.put(nativePtr, this);
        return nativePtr;
    }

    static Property take(long ptr) {
        return BY_PTR.remove(ptr);
    }

    public static int convertFromRealmFieldType(RealmFieldType fieldType, boolean isRequired) {
        int attributes = isRequired ? TYPE_REQUIRED : TYPE_NULLABLE;
        switch (fieldType) {
            case OBJECT:
                return TYPE_OBJECT | TYPE_NULLABLE;
            case LIST:
                return TYPE_OBJECT | TYPE_ARRAY;
            case LINKING_OBJECTS:
                return TYPE_LINKING_OBJECTS | TYPE_ARRAY;
            default:
                break;
        }
        String name = fieldType.name();
        boolean list = name.endsWith("_LIST");
        RealmFieldType base = list ? RealmFieldType.valueOf(name.substring(0, name.length() - 5)) : fieldType;
        int type;
        switch (base) {
            case INTEGER:
                type = TYPE_INT;
                break;
            case BOOLEAN:
                type = TYPE_BOOL;
                break;
            case STRING:
                type = TYPE_STRING;
                break;
            case BINARY:
                type = TYPE_DATA;
                break;
            case DATE:
                type = TYPE_DATE;
                break;
            case FLOAT:
                type = TYPE_FLOAT;
                break;
            case DOUBLE:
                type = TYPE_DOUBLE;
                break;
            case OBJECT_ID:
                type = TYPE_OBJECT_ID;
                break;
            default:
                throw new IllegalArgumentException("Unsupported filed type: '" + fieldType.name() + "'.");
        }
        return type | attributes | (list ? TYPE_ARRAY : 0);
    }

    static RealmFieldType fieldTypeOf(int type) {
        boolean list = (type & TYPE_ARRAY) != 0;
        RealmFieldType base;
        switch (type & 63) {
            case TYPE_INT:
                base = RealmFieldType.INTEGER;
                break;
            case TYPE_BOOL:
                base = RealmFieldType.BOOLEAN;
                break;
            case TYPE_STRING:
                base = RealmFieldType.STRING;
                break;
            case TYPE_DATA:
                base = RealmFieldType.BINARY;
                break;
            case TYPE_DATE:
                base = RealmFieldType.DATE;
                break;
            case TYPE_FLOAT:
                base = RealmFieldType.FLOAT;
                break;
            case TYPE_DOUBLE:
                base = RealmFieldType.DOUBLE;
                break;
            case TYPE_OBJECT:
                return list ? RealmFieldType.LIST : RealmFieldType.OBJECT;
            case TYPE_LINKING_OBJECTS:
                return RealmFieldType.LINKING_OBJECTS;
            case TYPE_OBJECT_ID:
                base = RealmFieldType.OBJECT_ID;
                break;
            default:
                throw new IllegalArgumentException("Unsupported property type: " + type);
        }
        return list ? RealmFieldType.valueOf(base.name() + "_LIST") : base;
    }

    public static long nativeCreatePersistedProperty(String name, String publicName, int type, boolean isPrimary,
            boolean isIndexed) {
        return new Property(name, fieldTypeOf(type), (type & TYPE_NULLABLE) == 0, isPrimary, isIndexed, null, null).register();
    }

    public static long nativeCreatePersistedLinkProperty(String name, String publicName, int type, String linkedClassName) {
        return new Property(name, fieldTypeOf(type), false, false, false, linkedClassName, null).register();
    }

    public static long nativeCreateComputedLinkProperty(String name, String targetClassName, String targetFieldName) {
        return new Property(name, RealmFieldType.LINKING_OBJECTS, false, false, false, targetClassName, targetFieldName).register();
    }

    public RealmFieldType getType() {
        return type;
    }

    public String getLinkedObjectName() {
        return linkedObjectName;
    }

    public long getColumnKey() {
        return columnKey;
    }

    public long getNativePtr() {
        return nativePtr;
    }
}
