/*
 * Defines how one record type with an ObjectId primary key, two text fields, a date and a required
 * integer is stored in a Realm database and read back. It maps those fields to table columns.
 * Objects reach the database along four paths: copying or updating through an object builder,
 * reading JSON either as a whole object or as a stream, direct native inserts for one object or
 * many, and detached copies made back out of the database. Each proxy instance wraps one database
 * row. Every getter and setter goes through the shared proxy state and column keys that are filled
 * in when the proxy is created.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.DbOptLogs;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;
import org.json.JSONException;
import org.json.JSONObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.android.JsonUtils;

/**
 * Managed form of DbOptLogs. Each accessor reads or writes the wrapped row instead of plain
 * fields, and the static helpers move objects into and out of the database.
 */
public class com_torrirex_datamodule_bean_DbOptLogsRealmProxy extends DbOptLogs implements RealmObjectProxy {

    /**
     * Passed as the public name for each property and for the class when the schema is built, so
     * stored names and field names stay the same.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Holds the realm, row and construction flags for this instance. It is filled by
     * realm$injectObjectContext and read by every accessor.
     */
    private ProxyState<DbOptLogs> proxyState;
    /**
     * Column keys for the wrapped table, used by each accessor to address the right column in the
     * row.
     */
    private com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo;

    public com_torrirex_datamodule_bean_DbOptLogsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row from the field values of newObject and returns a proxy for it. The update
     * and existing row arguments are not consulted; all five fields are written as given.
     */
    public static DbOptLogs copy(Realm realm, com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo, DbOptLogs newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit means this same source object was already copied during this operation, so
        // the same managed object is returned and no second row is made.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DbOptLogs) cachedRealmObject;
        }

        Table table = realm.schema.getTable(DbOptLogs.class);
        // The builder gathers all values first and creates the row in one step, so the primary key
        // is known at the moment the row exists.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
        builder.addString(columnInfo.logTitleIndex, newObject.realmGet$logTitle());
        builder.addString(columnInfo.logContentIndex, newObject.realmGet$logContent());
        builder.addDate(columnInfo.dateIndex, newObject.realmGet$date());
        builder.addInteger(columnInfo.seqIndexIndex, newObject.realmGet$seqIndex());

        // createNewObject inserts the row, and newProxyInstance wraps it with this realm's column
        // info.
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // The source is recorded so that later references to it in the same operation resolve to
        // this proxy.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Returns a managed DbOptLogs for object. A proxy already in this realm's file is returned as
     * it is. With update set and a row already holding the same _id, that row is overwritten. In
     * every other case a new row is copied in.
     */
    public static DbOptLogs copyOrUpdate(Realm realm, com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo, DbOptLogs object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the ownership checks and are always copied, even when they come from
        // this same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
                // Live managed objects are bound to the thread of their realm, so one from another
                // thread cannot be read here and is rejected outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same canonical path means the object already lives in this database, so no copy
                // is needed.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // Checked again here because an unmanaged object may already have been handled earlier in
        // the same batch.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DbOptLogs) cachedRealmObject;
        }

        DbOptLogs realmObject = null;
        // Falls back to false further down when no row has the key, so a missing key turns an
        // update into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(DbOptLogs.class);
            long pkColumnIndex = columnInfo.idIndex;
            ObjectId value = object.realmGet$_id();
            long rowIndex;
            if (value == null) {
                // A null _id is looked up as a null value in the key column, so at most one object
                // with a null key can be matched.
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstObjectId(pkColumnIndex, value);
            }
            // findFirst returns -1 when no row matches.
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    // The proxy picks up realm, row and column info from the object context set
                    // just above. The context has to be filled before this constructor runs.
                    realmObject = new com_torrirex_datamodule_bean_DbOptLogsRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so that the values set for this row cannot be picked up
                    // by a later proxy on the same thread, even if construction throws.
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        // An update reuses the matched row's proxy and overwrites its fields. A copy makes a new
        // row.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo(schemaInfo);
    }

    /**
     * Makes an unmanaged DbOptLogs holding the current field values of a managed one. Returns null
     * for a null input or when currentDepth is past maxDepth. For example, depth 1 with maxDepth 0
     * gives null.
     */
    public static DbOptLogs createDetachedCopy(DbOptLogs realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its unmanaged copy and the smallest depth at which
        // that copy was made. This keeps one copy per object across a graph.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DbOptLogs unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DbOptLogs();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or shallower, so the existing copy is complete enough
            // and is returned. For example, minDepth 1 and currentDepth 2 returns the cached copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (DbOptLogs) cachedObject.object;
            }
            // Reached now at a shallower depth than before, for example 1 after 2. The same copy
            // is reused and refilled, and the stored depth is lowered to 1.
            unmanagedObject = (DbOptLogs) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        // Fields are read through the managed getters, so each value is the one in the database at
        // the time of the call.
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$logTitle(realmObject.realmGet$logTitle());
        unmanagedObject.realmSet$logContent(realmObject.realmGet$logContent());
        unmanagedObject.realmSet$date(realmObject.realmGet$date());
        unmanagedObject.realmSet$seqIndex(realmObject.realmGet$seqIndex());

        return unmanagedObject;
    }

    /**
     * Builds or updates a managed object from a JSONObject. With update set, the row whose _id
     * matches is reused. Otherwise a new row is created with the JSON _id. Only the keys present
     * in the JSON are then written, so missing keys leave the row's values unchanged.
     */
    public static DbOptLogs createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        DbOptLogs obj = null;
        // The lookup runs only for updates. Without update, or when no row matches, obj stays null
        // and a new object is created below.
        if (update) {
            Table table = realm.schema.getTable(DbOptLogs.class);
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            long pkColumnIndex = ((com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) schema.columnIndices.getColumnInfo(DbOptLogs.class)).idIndex;
            long rowIndex;
            // A JSON null _id is matched against a null key. Any other value is cast to String and
            // parsed as an ObjectId, so a non-string _id fails here.
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }
            // When no row matches, obj stays null and the creation branch below runs.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkIndices();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(DbOptLogs.class);
                    List<String> unusedExcludeFields = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = unusedExcludeFields;
                    obj = new com_torrirex_datamodule_bean_DbOptLogsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is null only when no existing row was reused.
        if (obj == null) {
            // The key must be present, even if it is null, because the row is created with its
            // primary key.
            if (!json.has("_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            } else if (json.isNull("_id")) {
                // A JSON null key creates a row whose _id is null.
                obj = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy) realm.createObjectInternal(DbOptLogs.class, null, true, excludeFields);
            } else {
                obj = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy) realm.createObjectInternal(DbOptLogs.class, json.get("_id"), true, excludeFields);
            }
        }
        // Each field is written only if its key appears. An explicit JSON null clears the column,
        // and an absent key leaves it as it was.
        if (json.has("logTitle")) {
            if (json.isNull("logTitle")) {
                obj.realmSet$logTitle(null);
            } else {
                obj.realmSet$logTitle(json.getString("logTitle"));
            }
        }
        if (json.has("logContent")) {
            if (json.isNull("logContent")) {
                obj.realmSet$logContent(null);
            } else {
                obj.realmSet$logContent(json.getString("logContent"));
            }
        }
        // The date accepts JSON null, a date string handed to JsonUtils.stringToDate, or a number
        // taken as epoch milliseconds. For example, 1000 becomes one second after the epoch.
        if (json.has("date")) {
            if (json.isNull("date")) {
                obj.realmSet$date(null);
            } else {
                // Read as a plain Object first so that the string form and the numeric form can be
                // told apart.
                Object timestamp = json.get("date");
                if (timestamp instanceof String) {
                    obj.realmSet$date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$date(new Date(json.getLong("date")));
                }
            }
        }
        // seqIndex is stored as a required column, so an explicit null throws instead of clearing
        // it. An absent key leaves the current value.
        if (json.has("seqIndex")) {
            if (json.isNull("seqIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'seqIndex' to null.");
            } else {
                obj.realmSet$seqIndex(json.getLong("seqIndex"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged DbOptLogs and then copies it into the
     * realm. Unlike the JSONObject path it never updates: copyToRealm creates a new row.
     */
    @TargetApi(11)
    public static DbOptLogs createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        com_torrirex_datamodule_bean_DbOptLogsRealmProxyInterface objProxy = new DbOptLogs();
        boolean jsonHasPrimaryKey = false;
        // The reader must sit at the start of an object. Fields may come in any order, and each is
        // applied as it is read.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                // A null value still has to be consumed with skipValue so that the reader moves on
                // to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                } else {
                    objProxy.realmSet$_id(new ObjectId(reader.nextString()));
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("logTitle")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$logTitle(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$logTitle(null);
                }
            } else if (name.equals("logContent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$logContent(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$logContent(null);
                }
            } else if (name.equals("date")) {
                // The date may be null, a number of epoch milliseconds or a string. The token type
                // decides which reader call is used.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Numbers below zero are consumed but not applied, so the date keeps its
                    // earlier value. For example, -5 leaves date unset while 0 gives the epoch.
                    if (timestamp > -1) {
                        objProxy.realmSet$date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("seqIndex")) {
                // The null is consumed before throwing, but the whole read fails because seqIndex
                // cannot hold null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'seqIndex' to null.");
                } else {
                    objProxy.realmSet$seqIndex(reader.nextLong());
                }
            } else {
                // Unknown keys are consumed and ignored, so extra JSON fields do not stop the
                // read.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A stream-built object without the primary key cannot be stored.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // copyToRealm turns the unmanaged object into a row and returns the managed proxy.
        return realm.copyToRealm((DbOptLogs) objProxy);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Inserts one object by writing columns directly through the native table and returns the new
     * row's key. An object already managed in this file returns its own key and nothing is
     * written.
     */
    public static long insert(Realm realm, DbOptLogs object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            // Matching canonical paths mean the object already has a row here.
            if (realmObject.realmGet$proxyState().realm != null && realmObject.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return realmObject.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(DbOptLogs.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) schema.columnIndices.getColumnInfo(DbOptLogs.class);
        long pkColumnIndex = columnInfo.idIndex;
        // The key is looked up first so that a row which already exists can be rejected before
        // anything is written.
        ObjectId primaryKeyValue = object.realmGet$_id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        // A new row is created only when no row holds this key, whether the key is null or not.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Insert never overwrites, so an existing key throws and the object is not written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written so that callers can map the object to its row
        // key.
        cache.put(object, rowIndex);
        // Null text and date values are skipped. The freshly created row keeps whatever value it
        // started with in those columns.
        String realmGet$logTitle = object.realmGet$logTitle();
        if (realmGet$logTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logTitleIndex, rowIndex, realmGet$logTitle, false);
        }
        String realmGet$logContent = object.realmGet$logContent();
        if (realmGet$logContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logContentIndex, rowIndex, realmGet$logContent, false);
        }
        Date realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        }
        // seqIndex is a primitive long, so it is always written, including 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.seqIndexIndex, rowIndex, object.realmGet$seqIndex(), false);
        return rowIndex;
    }

    /**
     * Same as insert, but a matching _id reuses the existing row instead of throwing, and every
     * column is overwritten.
     */
    public static long insertOrUpdate(Realm realm, DbOptLogs object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            if (realmObject.realmGet$proxyState().realm != null && realmObject.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return realmObject.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(DbOptLogs.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) schema.columnIndices.getColumnInfo(DbOptLogs.class);
        long pkColumnIndex = columnInfo.idIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        // A missing key still creates the row. A found key writes into that row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row key is cached for the caller whether the row was just created or was reused.
        cache.put(object, rowIndex);
        String realmGet$logTitle = object.realmGet$logTitle();
        if (realmGet$logTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logTitleIndex, rowIndex, realmGet$logTitle, false);
        } else {
            // An explicit null is written here because the row may already hold an older value
            // that must be cleared. Insert can skip this step because its row is always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.logTitleIndex, rowIndex, false);
        }
        String realmGet$logContent = object.realmGet$logContent();
        if (realmGet$logContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logContentIndex, rowIndex, realmGet$logContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logContentIndex, rowIndex, false);
        }
        Date realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.seqIndexIndex, rowIndex, object.realmGet$seqIndex(), false);
        return rowIndex;
    }

    /**
     * Wraps an existing row in a new proxy. It first fills the shared object context so the proxy
     * picks up this realm, the row and the current column info, then clears the context.
     */
    public static com_torrirex_datamodule_bean_DbOptLogsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        ColumnInfo rowColumnInfo = schema.columnIndices.getColumnInfo(DbOptLogs.class);
        List<String> excludeFields = Collections.emptyList();
        // These must all be set before the constructor runs because the proxy reads them from the
        // context rather than from arguments.
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = rowColumnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = excludeFields;
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy obj = new com_torrirex_datamodule_bean_DbOptLogsRealmProxy();
        // Not in a finally block here, so a failing constructor would leave the context filled.
        objectContext.clear();
        return obj;
    }

    /**
     * Writes all five fields of newObject onto the row behind realmObject and returns realmObject.
     * The _id written is the one used to find that row.
     */
    public static DbOptLogs update(Realm realm, com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo, DbOptLogs realmObject, DbOptLogs newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(DbOptLogs.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
        builder.addString(columnInfo.logTitleIndex, newObject.realmGet$logTitle());
        builder.addString(columnInfo.logContentIndex, newObject.realmGet$logContent());
        builder.addDate(columnInfo.dateIndex, newObject.realmGet$date());
        builder.addInteger(columnInfo.seqIndexIndex, newObject.realmGet$seqIndex());
        // Applies the collected values to the row that matches the key rather than inserting a new
        // one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted object or a closed realm yields this fixed text instead of throwing from the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as DbOptLogs =
        // proxy[{_id:...},{logTitle:null},{logContent:...},{date:...},{seqIndex:3}], with null
        // printed for empty nullable fields.
        StringBuilder stringBuilder = new StringBuilder("DbOptLogs = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logTitle:");
        stringBuilder.append(realmGet$logTitle() != null ? realmGet$logTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logContent:");
        stringBuilder.append(realmGet$logContent() != null ? realmGet$logContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seqIndex:");
        stringBuilder.append(realmGet$seqIndex());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Two proxies are equal only when they point at the same row key in the same table of the same
     * file, with the same frozen state and the same realm version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only an exact proxy class match can be equal, so an unmanaged DbOptLogs never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy aDbOptLogs = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy)o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aDbOptLogs.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        // Written this way so that a null path on one side equals only a null path on the other.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Equal paths are not enough. Two views of the same row at different versions are not
        // equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aDbOptLogs.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row keys identify the row inside its table, so with the same file and table, equal keys
        // mean the same object.
        if (proxyState.row.getObjectKey() != aDbOptLogs.proxyState.row.getObjectKey()) return false;

        return true;
    }

    /**
     * Combines the file path, table name and row key in the usual 31-multiplier form, starting
     * from 17. It leaves out the frozen state and version that equals checks, so equal proxies
     * still get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by xoring its high half into its low half. For example,
        // key 5 gives 5, and key 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Fills proxyState and columnInfo from the shared object context that the creating method set
     * up.
     */
    @Override
    public void realm$injectObjectContext() {
        // Runs only once. Once proxyState exists, later calls keep the original row binding.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) objectContext.columnInfo;
        this.proxyState = new ProxyState<DbOptLogs>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Checks that the realm is still usable before reading, so a closed realm throws instead of
     * reading a stale row.
     */
    @Override
    public ObjectId realmGet$_id() {
        proxyState.realm.checkIfValid();
        // The key column may hold null, and that is returned as null instead of an ObjectId.
        if (proxyState.row.isNull(columnInfo.idIndex)) {
            return null;
        }
        return proxyState.row.getObjectId(columnInfo.idIndex);
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        // The primary key cannot be changed once the object exists.
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns null for a stored null and otherwise the stored timestamp as a Date.
     */
    @Override
    public Date realmGet$date() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.dateIndex)) {
            return null;
        }
        return proxyState.row.getDate(columnInfo.dateIndex);
    }

    @Override
    public void realmSet$date(Date value) {
        // When proxyState.underConstruction is true, the write goes through the table by row index, and nothing is
        // written unless proxyState.acceptDefaultValue is also true. This same pattern is used by every setter
        // below.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.dateIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.dateIndex);
            return;
        }
        proxyState.row.setDate(columnInfo.dateIndex, value);
    }

    /**
     * Reads the text column directly from the row after the validity check, as the other getters
     * do.
     */
    @Override
    public String realmGet$logContent() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.logContentIndex);
    }

    @Override
    public void realmSet$logContent(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.logContentIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.logContentIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.logContentIndex);
            return;
        }
        proxyState.row.setString(columnInfo.logContentIndex, value);
    }

    @Override
    public String realmGet$logTitle() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.logTitleIndex);
    }

    @Override
    public void realmSet$logTitle(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.logTitleIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.logTitleIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.logTitleIndex);
            return;
        }
        proxyState.row.setString(columnInfo.logTitleIndex, value);
    }

    /**
     * seqIndex is a required column, so this reads a plain long with no null check.
     */
    @Override
    public long realmGet$seqIndex() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.seqIndexIndex);
    }

    @Override
    public void realmSet$seqIndex(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.seqIndexIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.seqIndexIndex, value);
    }

    /**
     * Describes the five stored fields in the fixed order _id, logTitle, logContent, date,
     * seqIndex, then attaches them to a new class schema named DbOptLogs. There are no computed
     * properties, so the unpersisted array is empty.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final long[] persistedIndexess = new long[5];
        final long[] unpersistedIndices = new long[0];

        int persistedIndex = 0;

            // The boolean after the type marks _id as the primary key. The false passed to
            // convertFromRealmFieldType leaves it nullable.
            persistedIndexess[persistedIndex++] = Property.nativeCreatePersistedProperty("_id", NO_ALIAS, Property.convertFromRealmFieldType(RealmFieldType.OBJECT_ID, false), true, false);

            persistedIndexess[persistedIndex++] = Property.nativeCreatePersistedProperty("logTitle", NO_ALIAS, Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);

            persistedIndexess[persistedIndex++] = Property.nativeCreatePersistedProperty("logContent", NO_ALIAS, Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);

            persistedIndexess[persistedIndex++] = Property.nativeCreatePersistedProperty("date", NO_ALIAS, Property.convertFromRealmFieldType(RealmFieldType.DATE, false), false, false);

            // true here makes seqIndex a required column, which is why both JSON readers reject
            // null for it.
            persistedIndexess[persistedIndex++] = Property.nativeCreatePersistedProperty("seqIndex", NO_ALIAS, Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);

        if (persistedIndex == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The property handles are added in one native call after all five have been created.
        OsObjectSchemaInfo objectSchemaInfo = new OsObjectSchemaInfo(NO_ALIAS, "DbOptLogs", false, null);
        OsObjectSchemaInfo.nativeAddProperties(objectSchemaInfo.nativePtr, persistedIndexess, unpersistedIndices);
        return objectSchemaInfo;
    }

    /**
     * Class name under which this type's table is stored, the same name used in the schema above.
     */
    public static String getSimpleClassName() {
        return "DbOptLogs";
    }

    /**
     * Inserts many objects in one pass, looking up the table and column info once for the whole
     * batch. Like the single-object insert, it throws on a duplicate _id.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(DbOptLogs.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) schema.columnIndices.getColumnInfo(DbOptLogs.class);
        final long pkColumnIndex = columnInfo.idIndex;
        DbOptLogs object = null;
        while (objects.hasNext()) {
            object = (DbOptLogs) objects.next();
            // An object already in the cache was handled earlier in this batch and is skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            // Objects already managed in this file are not written. Their existing row key is just
            // recorded.
            if(object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if(realmObjectProxy.realmGet$proxyState().realm != null && realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, realmObjectProxy.realmGet$proxyState().row.getObjectKey());
                    continue;
                }
            }
            ObjectId primaryKeyValue = object.realmGet$_id();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // Throws as soon as a duplicate appears. Objects before it in the batch have
                // already been written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$logTitle = object.realmGet$logTitle();
            if (realmGet$logTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logTitleIndex, rowIndex, realmGet$logTitle, false);
            }
            String realmGet$logContent = object.realmGet$logContent();
            if (realmGet$logContent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logContentIndex, rowIndex, realmGet$logContent, false);
            }
            Date realmGet$date = object.realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.seqIndexIndex, rowIndex, object.realmGet$seqIndex(), false);
        }
    }

    /**
     * Batch form of insertOrUpdate. Each object reuses the row with its _id, or creates one, and
     * overwrites every column.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(DbOptLogs.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) schema.columnIndices.getColumnInfo(DbOptLogs.class);
        final long pkColumnIndex = columnInfo.idIndex;
        DbOptLogs object = null;
        while (objects.hasNext()) {
            object = (DbOptLogs) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if(object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if(realmObjectProxy.realmGet$proxyState().realm != null && realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, realmObjectProxy.realmGet$proxyState().row.getObjectKey());
                    continue;
                }
            }
            ObjectId primaryKeyValue = object.realmGet$_id();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
            }
            if (rowIndex == -1L) {
                // When the key is missing, the row is created with the key so the field writes
                // below have a target.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$logTitle = object.realmGet$logTitle();
            if (realmGet$logTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logTitleIndex, rowIndex, realmGet$logTitle, false);
            } else {
                // Nulls are written explicitly so that a reused row does not keep an older value.
                Table.nativeSetNull(tableNativePtr, columnInfo.logTitleIndex, rowIndex, false);
            }
            String realmGet$logContent = object.realmGet$logContent();
            if (realmGet$logContent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logContentIndex, rowIndex, realmGet$logContent, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.logContentIndex, rowIndex, false);
            }
            Date realmGet$date = object.realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.seqIndexIndex, rowIndex, object.realmGet$seqIndex(), false);
        }
    }

    /**
     * Holds the column key of each stored field, resolved by name from the live schema. Accessors
     * and native writes never depend on a column's position.
     */
    public static final class DbOptLogsColumnInfo extends ColumnInfo {

        public long idIndex;
        public long logTitleIndex;
        public long logContentIndex;
        public long dateIndex;
        public long seqIndexIndex;

        public DbOptLogsColumnInfo(OsSchemaInfo schemaInfo) {
            // 5 is the number of columns registered below.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbOptLogs");
            long keyIndex;

            // addColumnDetails looks each field up by name in the DbOptLogs schema and returns its
            // column key.
            keyIndex = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.idIndex = keyIndex;
            keyIndex = addColumnDetails("logTitle", "logTitle", objectSchemaInfo);
            this.logTitleIndex = keyIndex;
            keyIndex = addColumnDetails("logContent", "logContent", objectSchemaInfo);
            this.logContentIndex = keyIndex;
            keyIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.dateIndex = keyIndex;
            keyIndex = addColumnDetails("seqIndex", "seqIndex", objectSchemaInfo);
            this.seqIndexIndex = keyIndex;
        }

        /**
         * Copies all five keys from src into dst, so a holder that already exists can take on keys
         * resolved again from a newer schema.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DbOptLogsColumnInfo src = (DbOptLogsColumnInfo) rawSrc;
            final DbOptLogsColumnInfo dst = (DbOptLogsColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.logTitleIndex = src.logTitleIndex;
            dst.logContentIndex = src.logContentIndex;
            dst.dateIndex = src.dateIndex;
            dst.seqIndexIndex = src.seqIndexIndex;
        }
    }
}
