/*
 * Maps the FileCached model onto a Realm table of five columns: two ObjectIds, two strings and one
 * required integer. Getters and setters read and write the bound row through the ProxyState set up
 * by realm$injectObjectContext. Static helpers create managed objects from a JSONObject or a
 * JsonReader, copy unmanaged objects in through OsObjectBuilder, bulk-insert rows with native
 * setters, and build unmanaged detached copies. Each ColumnInfo key is resolved once per schema
 * and is the only link between these paths and the physical columns. newProxyInstance must fill
 * the thread-local object context before constructing a proxy, and clears it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.FileCached;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.RealmProxyMediator;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed FileCached whose accessors go to a database row instead of the superclass fields, so
 * reads always show the current row and writes land in the open write transaction.
 */
public class com_torrirex_datamodule_bean_FileCachedRealmProxy extends com.torrirex.datamodule.bean.FileCached
        implements RealmObjectProxy {

    /**
     * Holds the column key of each persisted property, looked up by name in the "FileCached"
     * object schema. All proxies of one schema read these keys to address cells.
     */
    public static final class ColumnInfo extends io.realm.internal.ColumnInfo {
        /**
         * Column keys are opaque values returned by addColumnDetails, not positions; only compare
         * or pass them back to Table and Row calls.
         */
        public long idColumn;
        public long fileNameColumn;
        public long typeColumn;
        public long linkedColumn;
        public long hashValueColumn;

        /**
         * The schema must already contain a "FileCached" object with all five named properties for
         * the lookups to resolve.
         */
        public ColumnInfo(OsSchemaInfo schemaInfo) {
            // 5 is the number of columns registered below; change it together with the
            // addColumnDetails calls.
            super(5,true);
            // Every addColumnDetails call passes the same internal and public name, so JSON and
            // schema names stay identical.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FileCached");
            this.idColumn = this.addColumnDetails("_id", "_id", objectSchemaInfo);
            this.fileNameColumn = this.addColumnDetails("fileName", "fileName", objectSchemaInfo);
            this.typeColumn = this.addColumnDetails("type", "type", objectSchemaInfo);
            this.linkedColumn = this.addColumnDetails("linked", "linked", objectSchemaInfo);
            this.hashValueColumn = this.addColumnDetails("hashValue", "hashValue", objectSchemaInfo);
        }

        /**
         * Overwrites all five keys of dst with those of src; both arguments must be this
         * ColumnInfo subclass or the casts throw ClassCastException.
         */
        @Override
        public final void copy(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
            final com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo srcInfo = (com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo) src;
            final com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo dstInfo = (com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo) dst;
            dstInfo.idColumn = srcInfo.idColumn;
            dstInfo.fileNameColumn = srcInfo.fileNameColumn;
            dstInfo.typeColumn = srcInfo.typeColumn;
            dstInfo.linkedColumn = srcInfo.linkedColumn;
            dstInfo.hashValueColumn = srcInfo.hashValueColumn;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once at class load and then shared, so every caller of getExpectedObjectSchemaInfo
     * gets the same native schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext and never reassigned, so a proxy keeps the column keys
     * of the schema it was created under.
     */
    private com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo columnInfo;
    /**
     * No initializer on purpose: a value assigned during superclass construction is not
     * overwritten when this class's field initializers run.
     */
    private ProxyState<com.torrirex.datamodule.bean.FileCached> proxyState;

    /**
     * Requires proxyState to be already set by realm$injectObjectContext when this body runs.
     * Marking construction finished switches every setter from the construction path to the normal
     * write path.
     */
    public com_torrirex_datamodule_bean_FileCachedRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, default-value flag and excluded fields from the thread-local
     * context that newProxyInstance or the mediator filled in.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: a second call keeps the first binding rather than rebinding
        // to whatever the thread-local context now holds.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.torrirex.datamodule.bean.FileCached>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made before construction finishes reach the row:
        // true for JSON creation, false for newProxyInstance.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null for an empty cell rather than asking Row for an ObjectId that is not there.
     */
    @Override
    public org.bson.types.ObjectId realmGet$_id() {
        // Rejects reads on a closed or wrong-thread Realm before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColumn)) {
            return null;
        }
        return proxyState.getRow$realm().getObjectId(columnInfo.idColumn);
    }

    /**
     * Null clears the cell. A non-null value is written as an ObjectId in both branches, but only
     * the construction branch marks the write as a default.
     */
    @Override
    public void realmSet$_id(org.bson.types.ObjectId value) {
        // During construction the row is written through its Table with the trailing default flag
        // true, so these writes are marked as defaults and not as ordinary updates.
        if (proxyState.isUnderConstruction()) {
            // With defaults rejected, for example a proxy made by newProxyInstance, the call is
            // dropped so values already stored in the row are kept.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setObjectId(columnInfo.idColumn, row.getObjectKey(), value, true);
        } else {
            // After construction, writes must happen on a valid Realm; the row call is the normal
            // path used by application code inside a transaction.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.idColumn);
                return;
            }
            proxyState.getRow$realm().setObjectId(columnInfo.idColumn, value);
        }
    }

    /**
     * May return null because the schema declares fileName as not required.
     */
    @Override
    public java.lang.String realmGet$fileName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fileNameColumn);
    }

    /**
     * Same two-path scheme as realmSet$_id, with string writes; null is stored as a null cell, not
     * as an empty string.
     */
    @Override
    public void realmSet$fileName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileNameColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileNameColumn, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fileNameColumn);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.fileNameColumn, value);
        }
    }

    /**
     * Integers are stored as 64-bit values and narrowed here, so a stored 4294967303 (2^32 + 7) is
     * returned as 7.
     */
    @Override
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeColumn);
    }

    /**
     * type is required, so there is no null branch; the int is widened to long for storage.
     */
    @Override
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Under construction with defaults accepted, the value is marked as a default just
            // like the nullable setters do.
            row.getTable().setLong(columnInfo.typeColumn, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.typeColumn, (long) value);
        }
    }

    /**
     * Same null handling as realmGet$_id, reading the linked column.
     */
    @Override
    public org.bson.types.ObjectId realmGet$linked() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.linkedColumn)) {
            return null;
        }
        return proxyState.getRow$realm().getObjectId(columnInfo.linkedColumn);
    }

    /**
     * Same two-path write scheme as realmSet$_id, applied to the linked column.
     */
    @Override
    public void realmSet$linked(org.bson.types.ObjectId value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.linkedColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setObjectId(columnInfo.linkedColumn, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.linkedColumn);
                return;
            }
            proxyState.getRow$realm().setObjectId(columnInfo.linkedColumn, value);
        }
    }

    /**
     * May return null, since hashValue is a nullable string column.
     */
    @Override
    public java.lang.String realmGet$hashValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.hashValueColumn);
    }

    /**
     * Same two-path write scheme as realmSet$fileName, applied to the hashValue column.
     */
    @Override
    public void realmSet$hashValue(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hashValueColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.hashValueColumn, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.hashValueColumn);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.hashValueColumn, value);
        }
    }

    /**
     * Describes the table this proxy expects: five persisted properties and no computed ones,
     * registered in the order the index counter assigns.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The array size must match the number of properties added below, or index runs past the
        // end.
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        int index = 0;
        // The empty string is the public name argument; the second convertFromRealmFieldType
        // argument false makes _id nullable.
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("_id", "",
                Property.convertFromRealmFieldType(RealmFieldType.OBJECT_ID, false), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("fileName", "",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        // true here marks type as required, matching the null checks that throw in both JSON
        // readers.
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("type", "",
                Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("linked", "",
                Property.convertFromRealmFieldType(RealmFieldType.OBJECT_ID, false), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("hashValue", "",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        if (index == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The empty first argument and the null last argument are passed as they stand; the class
        // name must match the name ColumnInfo looks up.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "FileCached", false, null);
        // Hands the native property handles to the schema object in one call; the arrays are not
        // read again after this.
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    /**
     * Returns the shared instance built at class load, not a fresh one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Thin factory so callers can get this ColumnInfo without naming the nested class.
     */
    public static com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo(schemaInfo);
    }

    /**
     * The table class name, identical to the one used in createExpectedObjectSchemaInfo and
     * ColumnInfo.
     */
    public static String getSimpleClassName() {
        return "FileCached";
    }

    /**
     * Creates one new row and fills only the keys present in json; absent keys keep whatever the
     * row holds after creation. The update flag is not read in this body.
     */
    public static com.torrirex.datamodule.bean.FileCached createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded, so every setter below may write.
        final List<String> excludeFields = Collections.<String> emptyList();
        Table table = realm.getSchema().getTable(com.torrirex.datamodule.bean.FileCached.class);
        // Only tables without a primary key are accepted; keyed tables must go through
        // createObject with an explicit key.
        if (OsObjectStore.getPrimaryKeyForObject(realm.sharedRealm, realm.getConfiguration().getSchemaMediator().getSimpleClassName(com.torrirex.datamodule.bean.FileCached.class)) != null) {
            throw new RealmException(String.format(Locale.US, "'%s' has a primary key, use 'createObject(Class<E>, Object)' instead.", table.getClassName()));
        }
        RealmProxyMediator mediator = realm.getConfiguration().getSchemaMediator();
        // Passing true as the acceptDefaultValue argument lets the setter calls below write while
        // the proxy is still under construction.
        com.torrirex.datamodule.bean.FileCached obj = mediator
                .newInstance(com.torrirex.datamodule.bean.FileCached.class, realm, OsObject.create(table), realm.getSchema()
                        .getColumnInfo(com.torrirex.datamodule.bean.FileCached.class), true, excludeFields);
        // Each key follows the same three cases: absent leaves the cell alone, JSON null stores
        // null, anything else is converted and written.
        if (json.has("_id")) {
            if (json.isNull("_id")) {
                obj.realmSet$_id(null);
            } else {
                Object _idObj = json.get("_id");
                // Accepts either a ready ObjectId or its string form; a value of any other type
                // fails the String cast.
                if (_idObj instanceof ObjectId) {
                    obj.realmSet$_id((ObjectId) _idObj);
                } else {
                    // The string must be a valid ObjectId hex form or the ObjectId constructor
                    // throws.
                    obj.realmSet$_id(new ObjectId((String) _idObj));
                }
            }
        }
        if (json.has("fileName")) {
            if (json.isNull("fileName")) {
                obj.realmSet$fileName(null);
            } else {
                obj.realmSet$fileName(json.getString("fileName"));
            }
        }
        // type is required, so a JSON null is rejected rather than stored.
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                obj.realmSet$type(json.getInt("type"));
            }
        }
        if (json.has("linked")) {
            if (json.isNull("linked")) {
                obj.realmSet$linked(null);
            } else {
                Object linkedObj = json.get("linked");
                if (linkedObj instanceof ObjectId) {
                    obj.realmSet$linked((ObjectId) linkedObj);
                } else {
                    obj.realmSet$linked(new ObjectId((String) linkedObj));
                }
            }
        }
        if (json.has("hashValue")) {
            if (json.isNull("hashValue")) {
                obj.realmSet$hashValue(null);
            } else {
                obj.realmSet$hashValue(json.getString("hashValue"));
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged object from a streamed JSON object, then copies it in; unlike the
     * JSONObject path, no primary-key check is made here.
     */
    @TargetApi(11)
    public static com.torrirex.datamodule.bean.FileCached createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain unmanaged instance, so setters write to its fields and no row exists until
        // copyToRealm.
        com.torrirex.datamodule.bean.FileCached obj = new com.torrirex.datamodule.bean.FileCached();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                // A null token must be consumed with skipValue, or the next nextName call would
                // fail on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$_id(null);
                } else {
                    // Unlike the JSONObject path, only the string form is read here.
                    obj.realmSet$_id(new ObjectId(reader.nextString()));
                }
            } else if (name.equals("fileName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$fileName(null);
                } else {
                    obj.realmSet$fileName(reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is skipped before throwing, leaving the reader past the
                    // value.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    obj.realmSet$type(reader.nextInt());
                }
            } else if (name.equals("linked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linked(null);
                } else {
                    obj.realmSet$linked(new ObjectId(reader.nextString()));
                }
            } else if (name.equals("hashValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$hashValue(null);
                } else {
                    obj.realmSet$hashValue(reader.nextString());
                }
            } else {
                // Unknown names are skipped with their values, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The returned object is the managed copy, not the unmanaged obj built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object unchanged when it is already managed by a Realm at the same path on the
     * same thread; otherwise reuses or makes a copy.
     */
    public static com.torrirex.datamodule.bean.FileCached copyOrUpdate(Realm realm, com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo columnInfo, com.torrirex.datamodule.bean.FileCached object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and are copied instead of returned as they are.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A live object from another thread's Realm is rejected before any copying starts.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
            }
            // Same path means it is already in this Realm, so no new row is created.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies already made in this operation, so one source
        // object passed twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.torrirex.datamodule.bean.FileCached) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads every field of newObject through its getters and creates one new row with those
     * values; the update flag is not read.
     */
    public static com.torrirex.datamodule.bean.FileCached copy(Realm realm, com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo columnInfo, com.torrirex.datamodule.bean.FileCached newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again so direct callers get the same reuse as copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.torrirex.datamodule.bean.FileCached) cachedRealmObject;
        }

        // The flags passed to the builder govern how it writes the collected values.
        Table table = realm.getSchema().getTable(com.torrirex.datamodule.bean.FileCached.class);
        // Values are only staged in the builder; nothing reaches the table until createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addObjectId(columnInfo.idColumn, newObject.realmGet$_id());
        builder.addString(columnInfo.fileNameColumn, newObject.realmGet$fileName());
        builder.addInteger(columnInfo.typeColumn, newObject.realmGet$type());
        builder.addObjectId(columnInfo.linkedColumn, newObject.realmGet$linked());
        builder.addString(columnInfo.hashValueColumn, newObject.realmGet$hashValue());

        // Create the underlying object and cache it
        com_torrirex_datamodule_bean_FileCachedRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Registered after creation so later references to the same source, within the same cache,
        // resolve to this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Wraps an existing row in a proxy with defaults rejected, so setter calls made while
     * constructing cannot overwrite row values.
     */
    public static com_torrirex_datamodule_bean_FileCachedRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Hand the context to realm$injectObjectContext() through the thread-local object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info is read from the given Realm's schema, so the proxy is bound to that
        // schema's column keys.
        io.realm.internal.ColumnInfo columnInfo = realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.FileCached.class);
        // false is the acceptDefaultValue flag and the empty list the excluded fields.
        objectContext.set(realm, row, columnInfo, false, Collections.<String>emptyList());
        com_torrirex_datamodule_bean_FileCachedRealmProxy obj = new com_torrirex_datamodule_bean_FileCachedRealmProxy();
        // Cleared right after construction so a later proxy on this thread cannot pick up this row
        // or Realm.
        objectContext.clear();
        return obj;
    }

    /**
     * Writes one object as a new row with native setters and returns its object key. Null strings
     * and ObjectIds are skipped, leaving the cell at its initial value.
     */
    public static long insert(Realm realm, com.torrirex.datamodule.bean.FileCached object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm and not frozen is not written again; its
        // existing key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        // The native table pointer and column info are fetched once and reused for every cell
        // write.
        Table table = realm.getSchema().getTable(com.torrirex.datamodule.bean.FileCached.class);
        long tableNativePtr = table.nativeTableRefPtr;
        com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.FileCached.class);
        // The returned key is what the cache stores and what this method returns.
        long rowIndex = OsObject.createRow(table);
        // Caching before the field writes records the key even if a later write throws.
        cache.put(object, rowIndex);
        org.bson.types.ObjectId realmGet$_id = object.realmGet$_id();
        // ObjectIds are passed to the native setter in their string form.
        if (realmGet$_id != null) {
            Table.nativeSetObjectId(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$_id.toString(), false);
        }
        java.lang.String realmGet$fileName = object.realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameColumn, rowIndex, realmGet$fileName, false);
        }
        // type is always written, because an int field cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColumn, rowIndex, object.realmGet$type(), false);
        org.bson.types.ObjectId realmGet$linked = object.realmGet$linked();
        if (realmGet$linked != null) {
            Table.nativeSetObjectId(tableNativePtr, columnInfo.linkedColumn, rowIndex, realmGet$linked.toString(), false);
        }
        java.lang.String realmGet$hashValue = object.realmGet$hashValue();
        if (realmGet$hashValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hashValueColumn, rowIndex, realmGet$hashValue, false);
        }
        return rowIndex;
    }

    /**
     * Inserts many objects sharing one table lookup; returns nothing, callers read the resulting
     * keys from cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getSchema().getTable(com.torrirex.datamodule.bean.FileCached.class);
        long tableNativePtr = table.nativeTableRefPtr;
        com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.FileCached.class);
        com.torrirex.datamodule.bean.FileCached object = null;
        // Each object goes through three steps: skip if cached, record the existing key if managed
        // here, or create and fill a new row.
        while (objects.hasNext()) {
            object = (com.torrirex.datamodule.bean.FileCached) objects.next();
            // Makes duplicates in the iterator, or objects cached by an earlier call, write no
            // second row.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this Realm are recorded by their current key and not rewritten.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Same field writes as the single-object insert, so null fields are skipped here too.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            org.bson.types.ObjectId realmGet$_id = object.realmGet$_id();
            if (realmGet$_id != null) {
                Table.nativeSetObjectId(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$_id.toString(), false);
            }
            java.lang.String realmGet$fileName = object.realmGet$fileName();
            if (realmGet$fileName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileNameColumn, rowIndex, realmGet$fileName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.typeColumn, rowIndex, object.realmGet$type(), false);
            org.bson.types.ObjectId realmGet$linked = object.realmGet$linked();
            if (realmGet$linked != null) {
                Table.nativeSetObjectId(tableNativePtr, columnInfo.linkedColumn, rowIndex, realmGet$linked.toString(), false);
            }
            java.lang.String realmGet$hashValue = object.realmGet$hashValue();
            if (realmGet$hashValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.hashValueColumn, rowIndex, realmGet$hashValue, false);
            }
        }
    }

    /**
     * Like insert, but every nullable cell gets an explicit write, so a null field ends up as a
     * null cell. A new row is created for every object that is not already managed here.
     */
    public static long insertOrUpdate(Realm realm, com.torrirex.datamodule.bean.FileCached object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getSchema().getTable(com.torrirex.datamodule.bean.FileCached.class);
        long tableNativePtr = table.nativeTableRefPtr;
        com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.FileCached.class);
        // The row is created the same way as in insert; only the null handling of the cells
        // differs.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        org.bson.types.ObjectId realmGet$_id = object.realmGet$_id();
        if (realmGet$_id != null) {
            Table.nativeSetObjectId(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$_id.toString(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColumn, rowIndex, false);
        }
        java.lang.String realmGet$fileName = object.realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameColumn, rowIndex, realmGet$fileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileNameColumn, rowIndex, false);
        }
        // type has no null case, so it is written unconditionally as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColumn, rowIndex, object.realmGet$type(), false);
        org.bson.types.ObjectId realmGet$linked = object.realmGet$linked();
        if (realmGet$linked != null) {
            Table.nativeSetObjectId(tableNativePtr, columnInfo.linkedColumn, rowIndex, realmGet$linked.toString(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkedColumn, rowIndex, false);
        }
        java.lang.String realmGet$hashValue = object.realmGet$hashValue();
        if (realmGet$hashValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hashValueColumn, rowIndex, realmGet$hashValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hashValueColumn, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same skip rules as the bulk insert and the same
     * explicit null writes.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getSchema().getTable(com.torrirex.datamodule.bean.FileCached.class);
        long tableNativePtr = table.nativeTableRefPtr;
        com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileCachedRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.FileCached.class);
        com.torrirex.datamodule.bean.FileCached object = null;
        while (objects.hasNext()) {
            object = (com.torrirex.datamodule.bean.FileCached) objects.next();
            // Objects already in the cache are skipped, so each distinct object is handled once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // New row for each object not yet cached and not managed by this Realm.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            org.bson.types.ObjectId realmGet$_id = object.realmGet$_id();
            if (realmGet$_id != null) {
                Table.nativeSetObjectId(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$_id.toString(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idColumn, rowIndex, false);
            }
            java.lang.String realmGet$fileName = object.realmGet$fileName();
            if (realmGet$fileName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileNameColumn, rowIndex, realmGet$fileName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fileNameColumn, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.typeColumn, rowIndex, object.realmGet$type(), false);
            org.bson.types.ObjectId realmGet$linked = object.realmGet$linked();
            if (realmGet$linked != null) {
                Table.nativeSetObjectId(tableNativePtr, columnInfo.linkedColumn, rowIndex, realmGet$linked.toString(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.linkedColumn, rowIndex, false);
            }
            java.lang.String realmGet$hashValue = object.realmGet$hashValue();
            if (realmGet$hashValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.hashValueColumn, rowIndex, realmGet$hashValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.hashValueColumn, rowIndex, false);
            }
        }
    }

    /**
     * Returns an unmanaged copy of realmObject, or null when it is null or currentDepth exceeds
     * maxDepth. The cache records, per source object, the copy made and the smallest depth at
     * which it was reached.
     */
    public static com.torrirex.datamodule.bean.FileCached createDetachedCopy(com.torrirex.datamodule.bean.FileCached realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // With maxDepth 0, only depth 0 produces a copy; a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache lets one managed object map to one unmanaged copy within a single detaching
        // pass.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.torrirex.datamodule.bean.FileCached unmanagedObject;
        // First visit: create the copy and record this depth as its minimum.
        if (cachedObject == null) {
            unmanagedObject = new com.torrirex.datamodule.bean.FileCached();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.torrirex.datamodule.bean.FileCached)cachedObject.object;
            }
            // Seen before only at a deeper level: e.g. cached at depth 2 and now met at 1, the
            // existing copy is refilled and minDepth becomes 1; met at 3 instead, it is returned
            // as is.
            unmanagedObject = (com.torrirex.datamodule.bean.FileCached) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The cast requires realmObject to be a managed proxy of a Realm instance.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$fileName(realmObject.realmGet$fileName());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$linked(realmObject.realmGet$linked());
        unmanagedObject.realmSet$hashValue(realmObject.realmGet$hashValue());

        return unmanagedObject;
    }

    /**
     * Renders every field in one line, e.g. FileCached =
     * proxy[{_id:null},{fileName:a.txt},{type:2},{linked:null},{hashValue:null}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed text, so no getter runs against a deleted row or
        // closed Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FileCached = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileName:");
        stringBuilder.append(realmGet$fileName() != null ? realmGet$fileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linked:");
        stringBuilder.append(realmGet$linked() != null ? realmGet$linked() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hashValue:");
        stringBuilder.append(realmGet$hashValue() != null ? realmGet$hashValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes identity, not field values: Realm path, table name and object key. Two proxies on the
     * same row thus share a hash even with different contents.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17 and 31 mixing; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 0x100000002 gives 0x100000002 ^ 1 = 0x100000003,
        // whose low 32 bits are 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for proxies of this exact class pointing at the same row in the same Realm file,
     * at the same version and frozen state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals this proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_torrirex_datamodule_bean_FileCachedRealmProxy aFileCached = (com_torrirex_datamodule_bean_FileCachedRealmProxy)o;

        BaseRealm otherRealm = aFileCached.proxyState.getRealm$realm();
        // Compares paths with a null-aware test before the other checks.
        if (proxyState.getRealm$realm().getPath() == null ? otherRealm.getPath() != null : !proxyState.getRealm$realm().getPath().equals(otherRealm.getPath())) return false;
        // A frozen and a live proxy on the same row are never equal.
        if (proxyState.getRealm$realm().isFrozen() != otherRealm.isFrozen()) return false;
        // Two frozen snapshots taken at different versions of the same row also differ; hashCode
        // ignores version, which stays consistent because equal objects still hash alike.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFileCached.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Last check: the same table and path but a different object key means a different row.
        if (proxyState.getRow$realm().getObjectKey() != aFileCached.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
