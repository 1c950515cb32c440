package io.realm.internal;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.RealmFieldType;

/** Stand-in for Realm's row interface (the native core can't load on a desktop JVM): one object of a table. */
public interface Row {
    long getColumnCount();

    String[] getColumnNames();

    long getColumnKey(String columnName);

    RealmFieldType getColumnType(long columnKey);

    Table getTable();

    long getObjectKey();

    long getLong(long columnKey);

    boolean getBoolean(long columnKey);

    float getFloat(long columnKey);

    double getDouble(long columnKey);

    Date getDate(long columnKey);

    String getString(long columnKey);

    byte[] getBinaryByteArray(long columnKey);

    ObjectId getObjectId(long columnKey);

    long getLink(long columnKey);

    boolean isNullLink(long columnKey);

    OsList getModelList(long columnKey);

    OsList getValueList(long columnKey, RealmFieldType fieldType);

    void setLong(long columnKey, long value);

    void setBoolean(long columnKey, boolean value);

    void setFloat(long columnKey, float value);

    void setDouble(long columnKey, double value);

    void setDate(long columnKey, Date date);

    void setString(long columnKey, String value);

    void setBinaryByteArray(long columnKey, byte[] data);

    void setLink(long columnKey, long value);

    void nullifyLink(long columnKey);

    boolean isNull(long columnKey);

    void setNull(long columnKey);

    void setObjectId(long columnKey, ObjectId value);

    boolean isValid();

    void checkIfAttached();

    boolean hasColumn(String fieldName);

    boolean isLoaded();
}
