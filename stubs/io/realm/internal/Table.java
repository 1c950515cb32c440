package io.realm.internal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

import org.bson.types.ObjectId;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

/**
 * Stand-in for Realm's table (the native core can't load on a desktop JVM): the objects of one class,
 * kept in memory. Columns and objects are addressed by keys (longs), as in the real core; the static
 * {@code native*} members take the table by its {@link #nativeTableRefPtr}, which the generated proxies
 * pass around.
 */
public class Table {
    public static final int NO_MATCH = -1;
    public static final boolean NULLABLE = true;
    public static final boolean NOT_NULLABLE = false;
    private static final String TABLE_PREFIX = "class_";

    private static final Map<Long, Table> BY_PTR = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_PTR = new AtomicLong(1);

    public final long nativeTableRefPtr;
    final OsSharedRealm.Store store;
    String name;
    List<Column> columns = new ArrayList<>();
    ConcurrentSkipListMap<Long, Map<Long, Object>> rows = new ConcurrentSkipListMap<>();
    String primaryKey;
    long nextObjectKey;
    long nextColumnKey;

    Table(OsSharedRealm.Store store, String name) {
        this.store = store;
        this.name = name;
        this.nativeTableRefPtr = store == null ? 0 : NEXT_PTR.getAndIncrement();
        if (store != null) {
            BY_PTR.put(nativeTableRefPtr, this);
        }
    }

    /** One column: its key, name, type, nullability and, for links, the name of the target table. */
    static final class Column implements Serializable {
        private static final long serialVersionUID = 1L;
        final long key;
        String name;
        final RealmFieldType type;
        boolean nullable;
        boolean indexed;
        final String target;

        Column(long key, String name, RealmFieldType type, boolean nullable, String target) {
            this.key = key;
            this.name = name;
            this.type = type;
            this.nullable = nullable;
            this.target = target;
        }
    }

    static Table byPtr(long ptr) {
        Table table = BY_PTR.get(ptr);
        if (table == null) {
            throw new IllegalStateException("No table at " + ptr);
        }
        return table;
    }

    public long getNativePtr() {
        return nativeTableRefPtr;
    }

    public Table getTable() {
        return this;
    }

    public boolean isValid() {
        return store != null && store.tables.get(name) == this;
    }

    public OsSharedRealm.Store getStore() {
        return store;
    }

    // ---- schema

    Column column(long key) {
        for (Column c : columns) {
            if (c.key == key) {
                return c;
            }
        }
        throw new IllegalArgumentException("No column with key " + key + " in " + getClassName());
    }

    Column column(String columnName) {
        for (Column c : columns) {
            if (c.name.equals(columnName)) {
                return c;
            }
        }
        return null;
    }

    private long addColumn(RealmFieldType type, String columnName, boolean nullable, String target) {
        store.checkWritable();
        if (column(columnName) != null) {
            throw new IllegalArgumentException("Field already exists in '" + getClassName() + "': " + columnName);
        }
        Column c = new Column(nextColumnKey++, columnName, type, nullable, target);
        columns.add(c);
        store.version++;
        return c.key;
    }

    public long addColumn(RealmFieldType type, String columnName, boolean isNullable) {
        return addColumn(type, columnName, isNullable, null);
    }

    public long addColumn(RealmFieldType type, String columnName) {
        return addColumn(type, columnName, false);
    }

    public long addColumnLink(RealmFieldType type, String columnName, Table table) {
        return addColumn(type, columnName, type == RealmFieldType.OBJECT, table.getName());
    }

    public void removeColumn(long columnKey) {
        store.checkWritable();
        Column c = column(columnKey);
        columns.remove(c);
        for (Map<Long, Object> row : rows.values()) {
            row.remove(columnKey);
        }
        if (c.name.equals(primaryKey)) {
            primaryKey = null;
        }
        store.version++;
    }

    public void renameColumn(long columnKey, String newName) {
        store.checkWritable();
        Column c = column(columnKey);
        if (c.name.equals(primaryKey)) {
            primaryKey = newName;
        }
        c.name = newName;
        store.version++;
    }

    public boolean isColumnNullable(long columnKey) {
        return column(columnKey).nullable;
    }

    public void addSearchIndex(long columnKey) {
        column(columnKey).indexed = true;
    }

    public long getColumnCount() {
        return columns.size();
    }

    public String getColumnName(long columnKey) {
        return column(columnKey).name;
    }

    public String[] getColumnNames() {
        String[] names = new String[columns.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = columns.get(i).name;
        }
        return names;
    }

    public long getColumnKey(String columnName) {
        Column c = column(columnName);
        return c == null ? NO_MATCH : c.key;
    }

    public RealmFieldType getColumnType(long columnKey) {
        return column(columnKey).type;
    }

    public Table getLinkTarget(long columnKey) {
        return store.tables.get(column(columnKey).target);
    }

    /** The name of the primary key column, or null. */
    public String getPrimaryKeyName() {
        return primaryKey;
    }

    public void setPrimaryKeyName(String columnName) {
        store.checkWritable();
        primaryKey = columnName;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return getClassNameForTable(name);
    }

    public static String getClassNameForTable(String name) {
        return name == null || !name.startsWith(TABLE_PREFIX) ? name : name.substring(TABLE_PREFIX.length());
    }

    public static String getTableNameForClass(String name) {
        return name == null ? null : TABLE_PREFIX + name;
    }

    public boolean isEmbedded() {
        return false;
    }

    // ---- objects

    public long size() {
        return rows.size();
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    public void clear() {
        store.checkWritable();
        for (Long key : new ArrayList<>(rows.keySet())) {
            moveLastOver(key);
        }
    }

    long createObject() {
        store.checkWritable();
        long key = nextObjectKey++;
        Map<Long, Object> row = new ConcurrentHashMap<>();
        for (Column c : columns) {
            Object value = defaultValue(c);
            if (value != null) {
                row.put(c.key, value);
            }
        }
        rows.put(key, row);
        store.version++;
        return key;
    }

    long createObjectWithPrimaryKey(long columnKey, Object value) {
        if (findFirst(columnKey, value) != NO_MATCH) {
            throw new RealmPrimaryKeyConstraintException("Attempting to create an object of type '" + getClassName()
                    + "' with an existing primary key value '" + value + "'.");
        }
        long key = createObject();
        put(columnKey, key, value);
        return key;
    }

    private static Object defaultValue(Column c) {
        if (c.type == RealmFieldType.LIST || c.type.name().endsWith("_LIST")) {
            return new ArrayList<>();
        }
        if (c.nullable) {
            return null;
        }
        switch (c.type) {
            case INTEGER:
                return 0L;
            case BOOLEAN:
                return false;
            case FLOAT:
                return 0f;
            case DOUBLE:
                return 0d;
            case STRING:
                return "";
            case BINARY:
                return new byte[0];
            case DATE:
                return 0L;
            default:
                return null;
        }
    }

    /** Deletes an object; links to it are cleared and lists drop it, as in the real core. */
    public void moveLastOver(long objectKey) {
        store.checkWritable();
        rows.remove(objectKey);
        for (Table table : store.tables.values()) {
            for (Column c : table.columns) {
                if (!name.equals(c.target)) {
                    continue;
                }
                for (Map<Long, Object> row : table.rows.values()) {
                    Object value = row.get(c.key);
                    if (c.type == RealmFieldType.OBJECT && Objects.equals(value, objectKey)) {
                        row.remove(c.key);
                    } else if (value instanceof List) {
                        ((List<?>) value).removeIf(k -> Objects.equals(k, objectKey));
                    }
                }
            }
        }
        store.version++;
    }

    boolean hasObject(long objectKey) {
        return rows.containsKey(objectKey);
    }

    /** Tells whether an object key is that of an object in the table. */
    public boolean hasObjectKey(long objectKey) {
        return rows.containsKey(objectKey);
    }

    /** The keys of all objects, in key order. */
    public java.util.Set<Long> rowKeys() {
        return rows.keySet();
    }

    Map<Long, Object> row(long objectKey) {
        Map<Long, Object> row = rows.get(objectKey);
        if (row == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return row;
    }

    /** The stored value of a column, or its default when the column isn't nullable. */
    public Object getValue(long columnKey, long objectKey) {
        Object value = row(objectKey).get(columnKey);
        if (value == null) {
            value = defaultValue(column(columnKey));
        }
        if (column(columnKey).type == RealmFieldType.DATE && value != null) {
            return new Date((Long) value);
        }
        return value;
    }

    void put(long columnKey, long objectKey, Object value) {
        store.checkWritable();
        Map<Long, Object> row = row(objectKey);
        if (value instanceof Date) {
            value = ((Date) value).getTime();
        }
        if (value == null) {
            Column c = column(columnKey);
            if (!c.nullable && c.type != RealmFieldType.OBJECT) {
                throw new IllegalArgumentException("Trying to set a non-nullable field '" + c.name + "' to null.");
            }
            row.remove(columnKey);
        } else {
            row.put(columnKey, value);
        }
        store.version++;
    }

    @SuppressWarnings("unchecked")
    List<Object> list(long columnKey, long objectKey) {
        Map<Long, Object> row = row(objectKey);
        Object value = row.get(columnKey);
        if (value == null) {
            value = new ArrayList<>();
            row.put(columnKey, value);
        }
        return (List<Object>) value;
    }

    /** Sets a plain value (a Date, ObjectId, boxed number...) or null. */
    public void setValue(long columnKey, long objectKey, Object value) {
        put(columnKey, objectKey, value);
    }

    /** Replaces the items of a list column. */
    public void setList(long columnKey, long objectKey, List<Object> items) {
        row(objectKey).put(columnKey, new ArrayList<>(items));
        listChanged();
    }

    void listChanged() {
        store.checkWritable();
        store.version++;
    }

    public long getLong(long columnKey, long objectKey) {
        Object v = getValue(columnKey, objectKey);
        return v == null ? 0 : ((Number) v).longValue();
    }

    public boolean getBoolean(long columnKey, long objectKey) {
        Object v = getValue(columnKey, objectKey);
        return v != null && (Boolean) v;
    }

    public float getFloat(long columnKey, long objectKey) {
        Object v = getValue(columnKey, objectKey);
        return v == null ? 0 : ((Number) v).floatValue();
    }

    public double getDouble(long columnKey, long objectKey) {
        Object v = getValue(columnKey, objectKey);
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    public Date getDate(long columnKey, long objectKey) {
        return (Date) getValue(columnKey, objectKey);
    }

    public String getString(long columnKey, long objectKey) {
        return (String) getValue(columnKey, objectKey);
    }

    public byte[] getBinaryByteArray(long columnKey, long objectKey) {
        byte[] v = (byte[]) getValue(columnKey, objectKey);
        return v == null ? null : v.clone();
    }

    public ObjectId getObjectId(long columnKey, long objectKey) {
        return (ObjectId) getValue(columnKey, objectKey);
    }

    public long getLink(long columnKey, long objectKey) {
        Object v = row(objectKey).get(columnKey);
        return v == null ? NO_MATCH : (Long) v;
    }

    public boolean isNull(long columnKey, long objectKey) {
        return getValue(columnKey, objectKey) == null;
    }

    public boolean isNullLink(long columnKey, long objectKey) {
        return row(objectKey).get(columnKey) == null;
    }

    public UncheckedRow getUncheckedRow(long objectKey) {
        return new UncheckedRow(this, objectKey);
    }

    public void setLong(long columnKey, long objectKey, long value, boolean isDefault) {
        put(columnKey, objectKey, value);
    }

    public void setBoolean(long columnKey, long objectKey, boolean value, boolean isDefault) {
        put(columnKey, objectKey, value);
    }

    public void setFloat(long columnKey, long objectKey, float value, boolean isDefault) {
        put(columnKey, objectKey, value);
    }

    public void setDouble(long columnKey, long objectKey, double value, boolean isDefault) {
        put(columnKey, objectKey, value);
    }

    public void setDate(long columnKey, long objectKey, Date date, boolean isDefault) {
        if (date == null) {
            throw new IllegalArgumentException("Null Date is not allowed.");
        }
        put(columnKey, objectKey, date);
    }

    public void setString(long columnKey, long objectKey, String value, boolean isDefault) {
        put(columnKey, objectKey, value);
    }

    public void setBinaryByteArray(long columnKey, long objectKey, byte[] value, boolean isDefault) {
        put(columnKey, objectKey, value == null ? null : value.clone());
    }

    public void setObjectId(long columnKey, long objectKey, ObjectId value, boolean isDefault) {
        put(columnKey, objectKey, value);
    }

    public void setLink(long columnKey, long objectKey, long value, boolean isDefault) {
        put(columnKey, objectKey, value);
    }

    public void setNull(long columnKey, long objectKey, boolean isDefault) {
        put(columnKey, objectKey, null);
    }

    public void nullifyLink(long columnKey, long objectKey) {
        put(columnKey, objectKey, null);
    }

    // ---- finders

    public long findFirst(long columnKey, Object value) {
        if (value instanceof Date) {
            value = ((Date) value).getTime();
        }
        for (Map.Entry<Long, Map<Long, Object>> e : rows.entrySet()) {
            Object stored = e.getValue().get(columnKey);
            if (stored instanceof Number && value instanceof Number
                    ? ((Number) stored).longValue() == ((Number) value).longValue()
                    : Objects.equals(stored, value)) {
                return e.getKey();
            }
        }
        return NO_MATCH;
    }

    public long findFirstLong(long columnKey, long value) {
        return findFirst(columnKey, value);
    }

    public long findFirstBoolean(long columnKey, boolean value) {
        return findFirst(columnKey, value);
    }

    public long findFirstDate(long columnKey, Date value) {
        return findFirst(columnKey, value);
    }

    public long findFirstString(long columnKey, String value) {
        return findFirst(columnKey, value);
    }

    public long findFirstObjectId(long columnKey, ObjectId value) {
        return findFirst(columnKey, value);
    }

    public long findFirstNull(long columnKey) {
        return findFirst(columnKey, null);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }

    // ---- the static entry points of the generated proxies, addressing the table by its pointer

    public static void nativeSetLong(long ptr, long columnKey, long objectKey, long value, boolean isDefault) {
        byPtr(ptr).setLong(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetBoolean(long ptr, long columnKey, long objectKey, boolean value, boolean isDefault) {
        byPtr(ptr).setBoolean(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetFloat(long ptr, long columnKey, long objectKey, float value, boolean isDefault) {
        byPtr(ptr).setFloat(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetDouble(long ptr, long columnKey, long objectKey, double value, boolean isDefault) {
        byPtr(ptr).setDouble(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetTimestamp(long ptr, long columnKey, long objectKey, long value, boolean isDefault) {
        byPtr(ptr).put(columnKey, objectKey, value);
    }

    public static void nativeSetString(long ptr, long columnKey, long objectKey, String value, boolean isDefault) {
        byPtr(ptr).setString(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetNull(long ptr, long columnKey, long objectKey, boolean isDefault) {
        byPtr(ptr).setNull(columnKey, objectKey, isDefault);
    }

    public static void nativeSetByteArray(long ptr, long columnKey, long objectKey, byte[] value, boolean isDefault) {
        byPtr(ptr).setBinaryByteArray(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetObjectId(long ptr, long columnKey, long objectKey, String value, boolean isDefault) {
        byPtr(ptr).setObjectId(columnKey, objectKey, value == null ? null : new ObjectId(value), isDefault);
    }

    public static void nativeSetLink(long ptr, long columnKey, long objectKey, long value, boolean isDefault) {
        byPtr(ptr).setLink(columnKey, objectKey, value, isDefault);
    }

    public static void nativeNullifyLink(long ptr, long columnKey, long objectKey) {
        byPtr(ptr).nullifyLink(columnKey, objectKey);
    }

    public static long nativeFindFirstInt(long ptr, long columnKey, long value) {
        return byPtr(ptr).findFirstLong(columnKey, value);
    }

    public static long nativeFindFirstString(long ptr, long columnKey, String value) {
        return byPtr(ptr).findFirstString(columnKey, value);
    }

    public static long nativeFindFirstObjectId(long ptr, long columnKey, String value) {
        return byPtr(ptr).findFirstObjectId(columnKey, new ObjectId(value));
    }

    public static long nativeFindFirstNull(long ptr, long columnKey) {
        return byPtr(ptr).findFirstNull(columnKey);
    }

    // ---- copies for rollback and the file

    Table copy() {
        Table copy = new Table(null, name);
        copy.restore(this, name);
        return copy;
    }

    /** Takes over the columns and objects of another table (a copy), deep-copying the lists. */
    void restore(Table from, String tableName) {
        name = tableName;
        // The lists are filled first and then put in place, so a reader on another thread never
        // finds this table without its columns or rows.
        List<Column> restored = new ArrayList<>();
        for (Column c : from.columns) {
            Column col = new Column(c.key, c.name, c.type, c.nullable, c.target);
            col.indexed = c.indexed;
            restored.add(col);
        }
        columns = restored;
        ConcurrentSkipListMap<Long, Map<Long, Object>> copied = new ConcurrentSkipListMap<>();
        for (Map.Entry<Long, Map<Long, Object>> e : from.rows.entrySet()) {
            Map<Long, Object> row = new ConcurrentHashMap<>();
            for (Map.Entry<Long, Object> v : e.getValue().entrySet()) {
                row.put(v.getKey(), v.getValue() instanceof List ? new ArrayList<>((List<?>) v.getValue()) : v.getValue());
            }
            copied.put(e.getKey(), row);
        }
        rows = copied;
        primaryKey = from.primaryKey;
        nextObjectKey = from.nextObjectKey;
        nextColumnKey = from.nextColumnKey;
    }

    void write(ObjectOutputStream out) throws IOException {
        out.writeObject(name);
        out.writeObject(primaryKey);
        out.writeLong(nextObjectKey);
        out.writeLong(nextColumnKey);
        out.writeObject(new ArrayList<>(columns));
        out.writeObject(rows);
    }

    @SuppressWarnings("unchecked")
    static Table read(OsSharedRealm.Store store, ObjectInputStream in) throws IOException, ClassNotFoundException {
        Table table = new Table(store, (String) in.readObject());
        table.primaryKey = (String) in.readObject();
        table.nextObjectKey = in.readLong();
        table.nextColumnKey = in.readLong();
        table.columns = (List<Column>) in.readObject();
        table.rows = (ConcurrentSkipListMap<Long, Map<Long, Object>>) in.readObject();
        return table;
    }

    void unregister() {
        BY_PTR.remove(nativeTableRefPtr);
    }

    @Override
    public String toString() {
        return "Table " + name + " " + columns.size() + " columns, " + rows.size() + " rows";
    }
}
