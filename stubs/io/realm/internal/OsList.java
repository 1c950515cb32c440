package io.realm.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bson.types.ObjectId;

/**
 * Stand-in for Realm's list (the native core can't load on a desktop JVM): the list stored in one
 * column of one object, of object keys (a list of links) or of plain values.
 */
public class OsList {
    private final UncheckedRow row;
    private final long columnKey;

    public OsList(UncheckedRow row, long columnKey) {
        this.row = row;
        this.columnKey = columnKey;
    }

    private List<Object> values() {
        return row.parent.list(columnKey, row.objectKey);
    }

    private void changed() {
        row.parent.listChanged();
    }

    public Table getTargetTable() {
        return row.parent.getLinkTarget(columnKey);
    }

    public UncheckedRow getUncheckedRow(long index) {
        return getTargetTable().getUncheckedRow((Long) values().get((int) index));
    }

    public Object getValue(long index) {
        Object value = values().get((int) index);
        return row.parent.column(columnKey).type.name().startsWith("DATE") && value != null ? new Date((Long) value) : value;
    }

    private void add(Object value) {
        values().add(value instanceof Date ? ((Date) value).getTime() : value);
        changed();
    }

    private void insert(long index, Object value) {
        values().add((int) index, value instanceof Date ? ((Date) value).getTime() : value);
        changed();
    }

    private void set(long index, Object value) {
        values().set((int) index, value instanceof Date ? ((Date) value).getTime() : value);
        changed();
    }

    public void addRow(long objectKey) {
        add(objectKey);
    }

    public void insertRow(long index, long objectKey) {
        insert(index, objectKey);
    }

    public void setRow(long index, long objectKey) {
        set(index, objectKey);
    }

    public void addNull() {
        add(null);
    }

    public void insertNull(long index) {
        insert(index, null);
    }

    public void setNull(long index) {
        set(index, null);
    }

    public void addLong(long value) {
        add(value);
    }

    public void insertLong(long index, long value) {
        insert(index, value);
    }

    public void setLong(long index, long value) {
        set(index, value);
    }

    public void addBoolean(boolean value) {
        add(value);
    }

    public void addDouble(double value) {
        add(value);
    }

    public void addFloat(float value) {
        add(value);
    }

    public void addString(String value) {
        add(value);
    }

    public void insertString(long index, String value) {
        insert(index, value);
    }

    public void setString(long index, String value) {
        set(index, value);
    }

    public void addDate(Date value) {
        add(value);
    }

    public void addObjectId(ObjectId value) {
        add(value);
    }

    public void insertObjectId(long index, ObjectId value) {
        insert(index, value);
    }

    public void setObjectId(long index, ObjectId value) {
        set(index, value);
    }

    public void move(long from, long to) {
        List<Object> values = values();
        values.add((int) to, values.remove((int) from));
        changed();
    }

    public void remove(long index) {
        values().remove((int) index);
        changed();
    }

    public void removeAll() {
        values().clear();
        changed();
    }

    public long size() {
        return values().size();
    }

    public boolean isEmpty() {
        return values().isEmpty();
    }

    public boolean isValid() {
        return row.isValid();
    }

    /** Deletes the object at the index from its table (which also drops it from this list). */
    public void delete(long index) {
        getTargetTable().moveLastOver((Long) values().get((int) index));
    }

    public void deleteAll() {
        Table target = getTargetTable();
        for (Object key : new ArrayList<>(values())) {
            target.moveLastOver((Long) key);
        }
        removeAll();
    }
}
