/*
 * Binds the FileStorageExt model's accessors to a row of the "FileStorageExt" Realm table. It also
 * provides static helpers that describe the schema, import JSON, copy or update objects into a
 * Realm, bulk-insert them, and build detached copies. An unmanaged object passed to copyOrUpdate
 * goes through copy or update, which write the row with an OsObjectBuilder and wrap it with
 * newProxyInstance. The insert and insertOrUpdate methods skip proxies and write native cells
 * directly, returning row keys. Every proxy is made by filling the thread-local
 * BaseRealm.objectContext, calling the constructor and then clearing the context.
 * FileStorageExtColumnInfo supplies the column keys that all accessors and writers share.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.FileStorageExt;
import com.torrirex.datamodule.bean.FileTransferStorage;


import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;
import org.json.JSONException;
import org.json.JSONObject;
import io.realm.exceptions.RealmException;

/**
 * Managed view of one FileStorageExt row: the getters read proxyState.row at the column keys in
 * columnInfo, and the setters write through it.
 */
public class com_torrirex_datamodule_bean_FileStorageExtRealmProxy extends FileStorageExt
        implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by realm$injectObjectContext from the thread's object context; its keys are only
     * meaningful against proxyState.row's table.
     */
    private FileStorageExtColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; that method's null check makes the injection
     * happen only once.
     */
    private ProxyState<FileStorageExt> proxyState;
    /**
     * Created on the first realmGet$owner call and returned again on later calls.
     */
    private RealmResults<FileTransferStorage> ownerBacklinks;

    /**
     * proxyState is dereferenced here, so it must already be non-null when this body runs, which
     * means it was filled while the superclass was being constructed. That is why every factory
     * fills BaseRealm.objectContext before calling new.
     */
    public com_torrirex_datamodule_bean_FileStorageExtRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Two proxies are equal only if they share the canonical path, the frozen state, the version
     * ID, the table name and the object key. A live proxy and a frozen proxy of the same row are
     * therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_torrirex_datamodule_bean_FileStorageExtRealmProxy aFileStorageExt = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy) o;

        BaseRealm realm = this.proxyState.realm;
        BaseRealm otherRealm = aFileStorageExt.proxyState.realm;

        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }

        // Two frozen snapshots taken at different versions compare unequal even when they point at
        // the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aFileStorageExt.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        if (proxyState.row.getObjectKey() != aFileStorageExt.proxyState.row.getObjectKey()) return false;

        return true;
    }

    /**
     * Hashes only the path, table name and object key, which equal proxies always share. Proxies
     * that differ only in frozen state or version collide, which equals tolerates.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For example, key 5 gives 5 ^ 0 = 5, and key 2^32
        // gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields from the
     * thread-local context set up by the factories. The early return stops a second call from
     * replacing an existing binding.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The cast assumes the context was filled for this class; each factory below stores the
        // FileStorageExt column info before calling new.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        columnInfo = (FileStorageExtColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<FileStorageExt>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public ObjectId realmGet$_id() {
        // Validating first makes a closed Realm or a wrong-thread access fail before the row is
        // touched.
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.idIndex)) {
            return null;
        }
        return proxyState.row.getObjectId(columnInfo.idIndex);
    }

    /**
     * Outside construction this always throws. During construction it returns without writing, so
     * the key comes only from whatever created the row, such as createObjectInternal,
     * OsObjectBuilder or createRowWithPrimaryKey.
     */
    @Override
    public void realmSet$_id(ObjectId value) {
        // The primary key is fixed once the object has been constructed.
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$sessionId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.sessionIdIndex);
    }

    @Override
    public void realmSet$sessionId(String value) {
        // With b set, a write is dropped silently unless f is true; otherwise it goes through
        // row.getTable() with the last argument true.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Writes through the table using the row's object key rather than through the row
            // itself.
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.sessionIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sessionIdIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction, a write needs a valid Realm. A null clears the cell, which is
        // allowed because sessionId is declared optional in the schema.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.sessionIdIndex);
        } else {
            proxyState.row.setString(columnInfo.sessionIdIndex, value);
        }
    }

    @Override
    public int realmGet$fileType() {
        proxyState.realm.checkIfValid();
        // The column is required, so there is no null check. The stored long is narrowed to int.
        return (int) proxyState.row.getLong(columnInfo.fileTypeIndex);
    }

    @Override
    public void realmSet$fileType(int value) {
        // Follows the same construction rule as sessionId: the write is skipped unless
        // acceptDefaultValue is set, and otherwise goes through the table.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.fileTypeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.fileTypeIndex, value);
    }

    /**
     * Returns the FileTransferStorage objects whose storeExt link points at this row.
     * checkIfAttached fails if the row has been deleted.
     */
    @Override
    public RealmResults<FileTransferStorage> realmGet$owner() {
        BaseRealm realm = proxyState.realm;
        realm.checkIfValid();
        proxyState.row.checkIfAttached();
        if (ownerBacklinks == null) {
            ownerBacklinks = RealmResults.createBacklinkResults(
                    realm,
                    proxyState.row,
                    FileTransferStorage.class,
                    "storeExt");
        }
        return ownerBacklinks;
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @SuppressWarnings("all")
    public static com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static String getSimpleClassName() {
        // Must match the class name used in createExpectedObjectSchemaInfo and in
        // FileStorageExtColumnInfo's lookup.
        return "FileStorageExt";
    }

    @Override
    public String toString() {
        // An invalid object is reported without reading any field, because the getters would
        // throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // A stored object might print as FileStorageExt =
        // proxy[{_id:...},{sessionId:null},{fileType:2}].
        StringBuilder stringBuilder = new StringBuilder("FileStorageExt = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileType:");
        stringBuilder.append(realmGet$fileType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Describes the table natively as three stored properties plus the computed backlink owner,
     * which comes from FileTransferStorage.storeExt. The array sizes 3 and 1 must match the number
     * of properties added to each array.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[3];
        long[] computedProperties = new long[1];
        int persistedCount = 0;
        // _id is the only property created with the first flag set, matching its use as the
        // primary key that findFirstObjectId searches. The type conversion flag is true only for
        // fileType, the one field whose null is rejected on import.
        persistedProperties[persistedCount++] = Property.nativeCreatePersistedProperty("_id", "",
                Property.convertFromRealmFieldType(RealmFieldType.OBJECT_ID, false), true, false);
        persistedProperties[persistedCount++] = Property.nativeCreatePersistedProperty("sessionId", "",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        persistedProperties[persistedCount++] = Property.nativeCreatePersistedProperty("fileType", "",
                Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        int computedCount = 0;
        computedProperties[computedCount++] = Property.nativeCreateComputedLinkProperty("owner", "FileTransferStorage", "storeExt");
        if (persistedCount == -1 || computedCount == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The name "FileStorageExt" must agree with getSimpleClassName and with the column-info
        // lookup.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "FileStorageExt", false, null);
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    @SuppressWarnings("cast")
    public static FileStorageExt createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy obj = null;
        if (update) {
            Table table = realm.schema.getTable(FileStorageExt.class);
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            long pkColumnIndex = ((com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) schema.columnIndices.getColumnInfo(FileStorageExt.class)).idIndex;
            long rowIndex;
            // isNull is also true when the key is absent. With update set, a JSON without _id
            // therefore reuses a row whose key is null if one exists, and then the missing-key
            // exception below is never reached.
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // The cast requires _id to be a JSON string that ObjectId can parse; a number or
                // another type fails the cast.
                rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkIndices();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(FileStorageExt.class);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    // False, so any setter calls made while the proxy is under construction are
                    // dropped, leaving the matched row's stored values in place.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String> emptyList();

                    obj = new com_torrirex_datamodule_bean_FileStorageExtRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving a stale context
                    // for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    obj = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy) realm.createObjectInternal(FileStorageExt.class, null, true, excludeFields);
                } else {
                    obj = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy) realm.createObjectInternal(FileStorageExt.class, json.get("_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }
        if (json.has("sessionId")) {
            // An explicit JSON null clears the stored value, while a missing key leaves it
            // untouched.
            if (json.isNull("sessionId")) {
                obj.realmSet$sessionId(null);
            } else {
                obj.realmSet$sessionId(json.getString("sessionId"));
            }
        }
        if (json.has("fileType")) {
            if (json.isNull("fileType")) {
                // Checked only after the object exists, so a new row has already been created when
                // this throws.
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileType' to null.");
            } else {
                obj.realmSet$fileType(json.getInt("fileType"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static FileStorageExt createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        com_torrirex_datamodule_bean_FileStorageExtRealmProxyInterface obj = new FileStorageExt();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                jsonHasPrimaryKey = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$_id(null);
                } else {
                    obj.realmSet$_id(new ObjectId(reader.nextString()));
                }
            } else if (name.equals("sessionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$sessionId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$sessionId(null);
                }
            } else if (name.equals("fileType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$fileType(reader.nextInt());
                } else {
                    // The null token is consumed before throwing.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileType' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The presence of _id is checked only after the whole object has been read, so it may
        // appear anywhere in the object. An explicit null still counts as present.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        return realm.copyToRealm((FileStorageExt) obj);
    }

    public static FileStorageExt copyOrUpdate(Realm realm, com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo, FileStorageExt object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy from the same Realm file is returned as it is. A live proxy from another
        // thread is rejected. Frozen objects and objects from other files fall through and are
        // copied like unmanaged ones.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy result = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object)
                    && result.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = result.realmGet$proxyState().realm;
                // The thread check runs before the path check, so a same-file object from another
                // thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // Within one copy operation, the cache maps each source object to its managed result, so
        // an object reached twice yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FileStorageExt) cachedRealmObject;
        } else {
            FileStorageExt realmObject = null;
            // Starts as the caller's flag and becomes false when no row carries the key, which
            // sends the object to copy instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.schema.getTable(FileStorageExt.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex;
                ObjectId value = object.realmGet$_id();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstObjectId(pkColumnIndex, value);
                }
                if (rowIndex != -1L) {
                    try {
                        UncheckedRow row = table.getUncheckedRow(rowIndex);
                        objectContext.realm = realm;
                        objectContext.row = row;
                        objectContext.columnInfo = columnInfo;
                        objectContext.acceptDefaultValue = false;
                        objectContext.excludeFields = Collections.<String>emptyList();
                        realmObject = new com_torrirex_datamodule_bean_FileStorageExtRealmProxy();
                        // Recorded before update runs, so later lookups for the same source find
                        // this proxy.
                        cache.put(object, (com_torrirex_datamodule_bean_FileStorageExtRealmProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row holding all three fields in one builder call, wraps it with
     * newProxyInstance, and caches the result against the source object.
     */
    public static FileStorageExt copy(Realm realm, com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo, FileStorageExt newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FileStorageExt) cachedRealmObject;
        } else {
            Table table = realm.schema.getTable(FileStorageExt.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
            builder.addString(columnInfo.sessionIdIndex, newObject.realmGet$sessionId());
            builder.addInteger(columnInfo.fileTypeIndex, newObject.realmGet$fileType());

            com_torrirex_datamodule_bean_FileStorageExtRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
            cache.put(newObject, realmObject);

            return realmObject;
        }
    }

    /**
     * Writes all three fields from newObject onto the existing row, including _id, which equals
     * the key that found the row. It returns the proxy passed in, which now reads the new values.
     */
    public static FileStorageExt update(Realm realm, com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo, FileStorageExt realmObject, FileStorageExt newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(FileStorageExt.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
        builder.addString(columnInfo.sessionIdIndex, newObject.realmGet$sessionId());
        builder.addInteger(columnInfo.fileTypeIndex, newObject.realmGet$fileType());

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Binds a new proxy to an existing row. checkIndices runs before columnIndices is read, and
     * the context is cleared once the constructor returns.
     */
    public static com_torrirex_datamodule_bean_FileStorageExtRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(FileStorageExt.class);
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = Collections.<String> emptyList();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy obj = new com_torrirex_datamodule_bean_FileStorageExtRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes one object straight into the table and returns its row key. A live proxy from the
     * same file returns its own key without writing. A null sessionId is not written, so the new
     * row keeps its empty cell; fileType is always written.
     */
    public static long insert(Realm realm, FileStorageExt object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy managed = (RealmObjectProxy) object;
            if (managed.realmGet$proxyState().realm != null
                    && managed.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return managed.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(FileStorageExt.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schemaHolder = realm.schema;
        schemaHolder.checkIndices();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) schemaHolder.columnIndices.getColumnInfo(FileStorageExt.class);
        long pkColumnIndex = columnInfo.idIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        // an existing row with this primary key is a duplicate
        if ((primaryKeyValue == null
                ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString())) != -1L) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            throw null;
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // Recorded as soon as the row exists and before its fields are written.
        cache.put(object, rowIndex);
        String realmGet$sessionId = object.realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGet$sessionId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, object.realmGet$fileType(), false);
        return rowIndex;
    }

    /**
     * Like insert, except that a row already holding the same _id is reused instead of rejected. A
     * null sessionId is written explicitly so that reusing the row clears any old value.
     */
    public static long insertOrUpdate(Realm realm, FileStorageExt object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy managed = (RealmObjectProxy) object;
            if (managed.realmGet$proxyState().realm != null
                    && managed.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return managed.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(FileStorageExt.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schemaHolder = realm.schema;
        schemaHolder.checkIndices();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) schemaHolder.columnIndices.getColumnInfo(FileStorageExt.class);
        long pkColumnIndex = columnInfo.idIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$sessionId = object.realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGet$sessionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, object.realmGet$fileType(), false);
        return rowIndex;
    }

    /**
     * Writes each object not already in the cache, so an object repeated in the iterator is
     * written once. For example, [a, b, a] writes a and b. Two distinct objects with the same _id
     * throw on the second; the rows written before it stay written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(FileStorageExt.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schemaHolder = realm.schema;
        schemaHolder.checkIndices();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) schemaHolder.columnIndices.getColumnInfo(FileStorageExt.class);
        long pkColumnIndex = columnInfo.idIndex;
        FileStorageExt object = null;
        while (objects.hasNext()) {
            object = (FileStorageExt) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    // A same-file live proxy only has its existing key recorded, and nothing is
                    // written.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey());
                    continue;
                }
                ObjectId primaryKeyValue = object.realmGet$_id();
                // an existing row with this primary key is a duplicate
                if ((primaryKeyValue == null
                        ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                        : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString())) != -1L) {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    throw null;
                }
                long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                cache.put(object, rowIndex);
                String realmGet$sessionId = object.realmGet$sessionId();
                if (realmGet$sessionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGet$sessionId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, object.realmGet$fileType(), false);
            }
        }
    }

    /**
     * Bulk form of insertOrUpdate. Two distinct objects with the same _id both map to one row key,
     * and the later object's fields overwrite the earlier one's.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(FileStorageExt.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schemaHolder = realm.schema;
        schemaHolder.checkIndices();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) schemaHolder.columnIndices.getColumnInfo(FileStorageExt.class);
        long pkColumnIndex = columnInfo.idIndex;
        FileStorageExt object = null;
        while (objects.hasNext()) {
            object = (FileStorageExt) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey());
                    continue;
                }
                long rowIndex;
                ObjectId primaryKeyValue = object.realmGet$_id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$sessionId = object.realmGet$sessionId();
                if (realmGet$sessionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGet$sessionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, object.realmGet$fileType(), false);
            }
        }
    }

    /**
     * Returns an unmanaged copy of the three stored fields, or null past maxDepth. For example,
     * with maxDepth 0, depth 0 copies and depth 1 returns null. The backlink owner is not copied.
     */
    public static FileStorageExt createDetachedCopy(FileStorageExt realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FileStorageExt unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FileStorageExt();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at this depth or a shallower one is reused. A shallower
            // visit refills the same instance and lowers minDepth, so the smallest depth seen
            // wins.
            if (currentDepth >= cachedObject.minDepth) {
                return (FileStorageExt) cachedObject.object;
            }
            unmanagedObject = (FileStorageExt) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm$realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$sessionId(realmObject.realmGet$sessionId());
        unmanagedObject.realmSet$fileType(realmObject.realmGet$fileType());

        return unmanagedObject;
    }

    /**
     * Maps each persisted field name to its column key in the opened schema, and registers the
     * owner backlink.
     */
    public static final class FileStorageExtColumnInfo extends ColumnInfo {

        public long idIndex;
        public long sessionIdIndex;
        public long fileTypeIndex;

        public FileStorageExtColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 matches the number of persisted columns added below.
            super(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FileStorageExt");
            this.idIndex = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.sessionIdIndex = addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.fileTypeIndex = addColumnDetails("fileType", "fileType", objectSchemaInfo);
            // Registers owner as the backlink from FileTransferStorage.storeExt, matching the
            // computed property in the schema info.
            addBacklinkDetails(schemaInfo, "owner", "FileTransferStorage", "storeExt");
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final FileStorageExtColumnInfo src2 = (FileStorageExtColumnInfo) src;
            final FileStorageExtColumnInfo dst2 = (FileStorageExtColumnInfo) dst;
            dst2.idIndex = src2.idIndex;
            dst2.sessionIdIndex = src2.sessionIdIndex;
            dst2.fileTypeIndex = src2.fileTypeIndex;
        }
    }
}
