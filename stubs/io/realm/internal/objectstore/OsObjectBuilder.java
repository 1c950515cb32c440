package io.realm.internal.objectstore;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

/**
 * Stand-in for Realm's object builder (the native core can't load on a desktop JVM): collects the values
 * of one object, then creates it, or updates the object that has the same primary key.
 */
public class OsObjectBuilder implements Closeable {
    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();
    public final long builderPtr;

    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        this.table = table;
        this.builderPtr = table.getNativePtr();
    }

    /** Turns one item of a list into the value to store. */
    public interface ItemCallback<T> {
        Object handleItem(T item);
    }

    public static final ItemCallback<Object> integerItemCallback = item -> item == null ? null : ((Number) item).longValue();
    public static final ItemCallback<Object> objectIdItemCallback = item -> item;
    public static final ItemCallback<Object> stringItemCallback = item -> item;

    public void addInteger(long columnKey, Byte value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void addInteger(long columnKey, Short value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void addInteger(long columnKey, Integer value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void addInteger(long columnKey, Long value) {
        values.put(columnKey, value);
    }

    public void addBoolean(long columnKey, Boolean value) {
        values.put(columnKey, value);
    }

    public void addFloat(long columnKey, Float value) {
        values.put(columnKey, value);
    }

    public void addDouble(long columnKey, Double value) {
        values.put(columnKey, value);
    }

    public void addString(long columnKey, String value) {
        values.put(columnKey, value);
    }

    public void addByteArray(long columnKey, byte[] value) {
        values.put(columnKey, value == null ? null : value.clone());
    }

    public void addDate(long columnKey, Date value) {
        values.put(columnKey, value == null ? null : new Date(value.getTime()));
    }

    public void addObjectId(long columnKey, ObjectId value) {
        values.put(columnKey, value);
    }

    public void addNull(long columnKey) {
        values.put(columnKey, null);
    }

    public void addObject(long columnKey, RealmModel value) {
        values.put(columnKey, value == null ? null : objectKey(value));
    }

    public <T extends RealmModel> void addObjectList(long columnKey, RealmList<T> list) {
        List<Object> keys = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                keys.add(objectKey(item));
            }
        }
        values.put(columnKey, new Links(keys));
    }

    @SuppressWarnings("unchecked")
    public <T> void addListItem(long builderPtr, long columnKey, List<T> list, ItemCallback<T> itemCallback) {
        List<Object> items = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                items.add(item == null ? null : itemCallback.handleItem(item));
            }
        }
        values.put(columnKey, new Links(items));
    }

    private static long objectKey(RealmModel model) {
        return ((RealmObjectProxy) model).realmGet$proxyState().getRow$realm().getObjectKey();
    }

    /** A list value, told apart from a plain value when the object is written. */
    private static final class Links {
        final List<Object> items;

        Links(List<Object> items) {
            this.items = items;
        }
    }

    public UncheckedRow createNewObject() {
        String primaryKey = table.getPrimaryKeyName();
        long pkColumn = primaryKey == null ? Table.NO_MATCH : table.getColumnKey(primaryKey);
        long objectKey = pkColumn == Table.NO_MATCH
                ? OsObject.createRow(table)
                : OsObject.createRowWithPrimaryKey(table, pkColumn, values.get(pkColumn));
        write(objectKey, pkColumn);
        return table.getUncheckedRow(objectKey);
    }

    public void updateExistingObject() {
        String primaryKey = table.getPrimaryKeyName();
        long pkColumn = table.getColumnKey(primaryKey);
        Object pkValue = values.get(pkColumn);
        long objectKey = pkValue == null ? table.findFirstNull(pkColumn) : table.findFirst(pkColumn, pkValue);
        if (objectKey == Table.NO_MATCH) {
            objectKey = OsObject.createRowWithPrimaryKey(table, pkColumn, pkValue);
        }
        write(objectKey, pkColumn);
    }

    public void updateExistingTopLevelObject() {
        updateExistingObject();
    }

    private void write(long objectKey, long pkColumn) {
        for (Map.Entry<Long, Object> e : values.entrySet()) {
            if (e.getKey() == pkColumn) {
                continue;
            }
            if (e.getValue() instanceof Links) {
                table.setList(e.getKey(), objectKey, ((Links) e.getValue()).items);
            } else {
                table.setValue(e.getKey(), objectKey, e.getValue());
            }
        }
    }

    @Override
    public void close() {
        values.clear();
    }
}
