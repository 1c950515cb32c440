package io.realm.internal;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.RealmFieldType;

/** Stand-in for Realm's row (the native core can't load on a desktop JVM): an object key in a table. */
public class UncheckedRow implements Row {
    final Table parent;
    final long objectKey;

    UncheckedRow(Table parent, long objectKey) {
        this.parent = parent;
        this.objectKey = objectKey;
    }

    @Override
    public long getColumnCount() {
        return parent.getColumnCount();
    }

    @Override
    public String[] getColumnNames() {
        return parent.getColumnNames();
    }

    @Override
    public long getColumnKey(String columnName) {
        return parent.getColumnKey(columnName);
    }

    @Override
    public RealmFieldType getColumnType(long columnKey) {
        return parent.getColumnType(columnKey);
    }

    @Override
    public Table getTable() {
        return parent;
    }

    @Override
    public long getObjectKey() {
        return objectKey;
    }

    @Override
    public long getLong(long columnKey) {
        return parent.getLong(columnKey, objectKey);
    }

    @Override
    public boolean getBoolean(long columnKey) {
        return parent.getBoolean(columnKey, objectKey);
    }

    @Override
    public float getFloat(long columnKey) {
        return parent.getFloat(columnKey, objectKey);
    }

    @Override
    public double getDouble(long columnKey) {
        return parent.getDouble(columnKey, objectKey);
    }

    @Override
    public Date getDate(long columnKey) {
        return parent.getDate(columnKey, objectKey);
    }

    @Override
    public String getString(long columnKey) {
        return parent.getString(columnKey, objectKey);
    }

    @Override
    public byte[] getBinaryByteArray(long columnKey) {
        return parent.getBinaryByteArray(columnKey, objectKey);
    }

    @Override
    public ObjectId getObjectId(long columnKey) {
        return parent.getObjectId(columnKey, objectKey);
    }

    @Override
    public long getLink(long columnKey) {
        return parent.getLink(columnKey, objectKey);
    }

    @Override
    public boolean isNullLink(long columnKey) {
        return parent.isNullLink(columnKey, objectKey);
    }

    @Override
    public OsList getModelList(long columnKey) {
        return new OsList(this, columnKey);
    }

    @Override
    public OsList getValueList(long columnKey, RealmFieldType fieldType) {
        return new OsList(this, columnKey);
    }

    @Override
    public void setLong(long columnKey, long value) {
        parent.setLong(columnKey, objectKey, value, false);
    }

    @Override
    public void setBoolean(long columnKey, boolean value) {
        parent.setBoolean(columnKey, objectKey, value, false);
    }

    @Override
    public void setFloat(long columnKey, float value) {
        parent.setFloat(columnKey, objectKey, value, false);
    }

    @Override
    public void setDouble(long columnKey, double value) {
        parent.setDouble(columnKey, objectKey, value, false);
    }

    @Override
    public void setDate(long columnKey, Date date) {
        parent.setDate(columnKey, objectKey, date, false);
    }

    @Override
    public void setString(long columnKey, String value) {
        parent.setString(columnKey, objectKey, value, false);
    }

    @Override
    public void setBinaryByteArray(long columnKey, byte[] data) {
        parent.setBinaryByteArray(columnKey, objectKey, data, false);
    }

    @Override
    public void setLink(long columnKey, long value) {
        parent.setLink(columnKey, objectKey, value, false);
    }

    @Override
    public void nullifyLink(long columnKey) {
        parent.nullifyLink(columnKey, objectKey);
    }

    @Override
    public boolean isNull(long columnKey) {
        return parent.isNull(columnKey, objectKey);
    }

    @Override
    public void setNull(long columnKey) {
        parent.setNull(columnKey, objectKey, false);
    }

    @Override
    public void setObjectId(long columnKey, ObjectId value) {
        parent.setObjectId(columnKey, objectKey, value, false);
    }

    @Override
    public boolean isValid() {
        return parent.isValid() && parent.hasObject(objectKey);
    }

    @Override
    public void checkIfAttached() {
        if (!isValid()) {
            throw new IllegalStateException("Object is no longer managed by Realm. Has it been deleted?");
        }
    }

    @Override
    public boolean hasColumn(String fieldName) {
        return parent.getColumnKey(fieldName) != Table.NO_MATCH;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }
}
