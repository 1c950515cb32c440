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

public class com_torrirex_datamodule_bean_DbOptLogsRealmProxy extends DbOptLogs implements te.k {

    private static final String NO_ALIAS = "";
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private ProxyState<DbOptLogs> proxyState;
    private com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo;

    public com_torrirex_datamodule_bean_DbOptLogsRealmProxy() {
        proxyState.c();
    }

    /**
     * Returns the managed copy already made for this source object during the same operation, so
     * one source object always maps to a single new row.
     */
    public static DbOptLogs copy(Realm realm, com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo, DbOptLogs newObject, boolean update, Map<RealmModel, te.k> cache, Set<ImportFlag> flags) {
        te.k cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DbOptLogs) cachedRealmObject;
        }

        Table table = realm.j.i(DbOptLogs.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.x(columnInfo.idIndex, newObject.realmGet$_id());
        builder.C(columnInfo.logTitleIndex, newObject.realmGet$logTitle());
        builder.C(columnInfo.logContentIndex, newObject.realmGet$logContent());
        builder.f(columnInfo.dateIndex, newObject.realmGet$date());
        builder.l(columnInfo.seqIndexIndex, newObject.realmGet$seqIndex());

        // The source object is cached only after the row exists. A later lookup of the same source
        // object then gets this proxy instead of building a second row.
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy realmObject = newProxyInstance(realm, builder.G());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Copies the object into this Realm, or updates the row with the same '_id' when update is
     * true and that row exists. An object already managed by a Realm with the same path is
     * returned unchanged.
     */
    public static DbOptLogs copyOrUpdate(Realm realm, com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo, DbOptLogs object, boolean update, Map<RealmModel, te.k> cache, Set<ImportFlag> flags) {
        if (object instanceof te.k && !RealmObject.isFrozen(object)) {
            te.k objectProxy = (te.k) object;
            if (objectProxy.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().e;
                // Compares the b_3 values of both Realms and throws if they differ, so an object
                // from another Realm instance is rejected here rather than copied.
                if (otherRealm.b_3 != realm.b_3) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        te.k cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DbOptLogs) cachedRealmObject;
        }

        DbOptLogs realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.j.i(DbOptLogs.class);
            long pkColumnIndex = columnInfo.idIndex;
            ObjectId value = object.realmGet$_id();
            long rowIndex;
            // A null '_id' is a valid key here: it matches the row whose key is null. -1 means no
            // row has this key.
            if (value == null) {
                rowIndex = table.e(pkColumnIndex);
            } else {
                rowIndex = table.f(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.q(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // realm$injectObjectContext reads these five fields from the same thread-local
                    // context. They must be set before the proxy is constructed.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObject = new com_torrirex_datamodule_bean_DbOptLogsRealmProxy();
                    cache.put(object, (te.k) realmObject);
                } finally {
                    // Runs in finally, so it still runs when building the proxy throws.
                    objectContext.a();
                }
            } else {
                // No row holds this key, so the update request falls back to a plain copy.
                canUpdate = false;
            }
        }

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
     * Builds an unmanaged copy. Returns null past maxDepth or for a null object. The cache records
     * the shallowest depth at which each object was reached.
     */
    public static DbOptLogs createDetachedCopy(DbOptLogs realmObject, int currentDepth, int maxDepth, Map<RealmModel, te.k.a_2<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        te.k.a_2<RealmModel> cachedObject = cache.get(realmObject);
        DbOptLogs unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DbOptLogs();
            cache.put(realmObject, new te.k.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at the same or a shallower depth is reused as is. If it is
            // reached again at a shallower depth, its fields are copied again and the smaller
            // depth is stored. For example, first seen at depth 3 and now at depth 1: 1 < 3, so
            // the depth becomes 1.
            if (currentDepth >= cachedObject.a) {
                return (DbOptLogs) cachedObject.b;
            }
            unmanagedObject = (DbOptLogs) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((te.k) realmObject).realmGet$proxyState().e;
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$logTitle(realmObject.realmGet$logTitle());
        unmanagedObject.realmSet$logContent(realmObject.realmGet$logContent());
        unmanagedObject.realmSet$date(realmObject.realmGet$date());
        unmanagedObject.realmSet$seqIndex(realmObject.realmGet$seqIndex());

        return unmanagedObject;
    }

    /**
     * Applies a JSON object to the row found by '_id' when update is true, or else creates a new
     * row. Only keys present in the JSON are written, so absent keys keep their current values.
     */
    public static DbOptLogs createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        DbOptLogs obj = null;
        if (update) {
            Table table = realm.j.i(DbOptLogs.class);
            RealmSchema schema = realm.j;
            schema.a();
            long pkColumnIndex = ((com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) schema.g.a(DbOptLogs.class)).idIndex;
            long rowIndex;
            // org.json's isNull is also true for an absent key. With update set, a JSON object
            // without '_id' therefore searches for the row whose key is null.
            if (json.isNull("_id")) {
                rowIndex = table.e(pkColumnIndex);
            } else {
                // The '_id' value must be a JSON string holding an ObjectId. Any other type fails
                // the cast before the lookup.
                rowIndex = table.f(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
                try {
                    UncheckedRow row = table.q(rowIndex);
                    RealmSchema rowSchema = realm.j;
                    rowSchema.a();
                    te.c rowColumnInfo = rowSchema.g.a(DbOptLogs.class);
                    List<String> unusedExcludeFields = Collections.emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = unusedExcludeFields;
                    obj = new com_torrirex_datamodule_bean_DbOptLogsRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // No existing row was found or update was false. A new row needs the key, and an explicit
        // JSON null creates the row with a null key.
        if (obj == null) {
            if (!json.has("_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            } else if (json.isNull("_id")) {
                obj = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy) realm.M(DbOptLogs.class, null, true, excludeFields);
            } else {
                obj = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy) realm.M(DbOptLogs.class, json.get("_id"), true, excludeFields);
            }
        }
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
        if (json.has("date")) {
            if (json.isNull("date")) {
                obj.realmSet$date(null);
            } else {
                // A string date is parsed by ue.c.b. Any other value is read as a long and passed
                // to new Date(long), so it counts milliseconds since the epoch. For example, 1000
                // becomes one second after the epoch.
                Object timestamp = json.get("date");
                if (timestamp instanceof String) {
                    obj.realmSet$date(ue.c.b((String) timestamp));
                } else {
                    obj.realmSet$date(new Date(json.getLong("date")));
                }
            }
        }
        if (json.has("seqIndex")) {
            // seqIndex is a primitive long, so an explicit null is refused. An absent key leaves
            // the stored value as it is.
            if (json.isNull("seqIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'seqIndex' to null.");
            } else {
                obj.realmSet$seqIndex(json.getLong("seqIndex"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static DbOptLogs createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Fills an unmanaged DbOptLogs from the stream. Names it does not know are skipped.
        com_torrirex_datamodule_bean_DbOptLogsRealmProxyInterface objProxy = new DbOptLogs();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before moving on, or the next nextName call
                    // would fail on it.
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                } else {
                    objProxy.realmSet$_id(new ObjectId(reader.nextString()));
                }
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
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative numbers are ignored and leave date unset. For example, -1 is
                    // dropped and 0 becomes the epoch.
                    if (timestamp > -1) {
                        objProxy.realmSet$date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$date(ue.c.b(reader.nextString()));
                }
            } else if (name.equals("seqIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before the throw, so the reader is positioned after
                    // this value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'seqIndex' to null.");
                } else {
                    objProxy.realmSet$seqIndex(reader.nextLong());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // A stream-built object never gets the primary key, so it cannot be stored.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one object as a row and returns the row index. An object already managed by a Realm
     * with the same path is not written again, and its existing row index is returned.
     */
    public static long insert(Realm realm, DbOptLogs object, Map<RealmModel, Long> cache) {
        if (object instanceof te.k && !RealmObject.isFrozen(object)) {
            te.k realmObject = (te.k) object;
            if (realmObject.realmGet$proxyState().e != null && realmObject.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                return realmObject.realmGet$proxyState().c.V();
            }
        }
        Table table = realm.j.i(DbOptLogs.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) schema.g.a(DbOptLogs.class);
        long pkColumnIndex = columnInfo.idIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        long rowIndex;
        if (primaryKeyValue == null) {
            // Rows are found by primary key. A null key matches the row whose key is null, and a
            // non-null ObjectId is searched by its string form.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.I(primaryKeyValue);
        }
        // The row index is cached before the fields are written, so a second occurrence of this
        // object in the same operation finds it.
        cache.put(object, rowIndex);
        String realmGet$logTitle = object.realmGet$logTitle();
        // Null fields are skipped rather than written as null. A newly created row keeps its
        // column defaults for them.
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
        // seqIndex is primitive, so it is always written, even when it is 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.seqIndexIndex, rowIndex, object.realmGet$seqIndex(), false);
        return rowIndex;
    }

    /**
     * Same lookup as insert, but an existing row is reused without calling Table.I. Every field is
     * written, so null values clear what the row held.
     */
    public static long insertOrUpdate(Realm realm, DbOptLogs object, Map<RealmModel, Long> cache) {
        if (object instanceof te.k && !RealmObject.isFrozen(object)) {
            te.k realmObject = (te.k) object;
            if (realmObject.realmGet$proxyState().e != null && realmObject.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                return realmObject.realmGet$proxyState().c.V();
            }
        }
        Table table = realm.j.i(DbOptLogs.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) schema.g.a(DbOptLogs.class);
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
        String realmGet$logTitle = object.realmGet$logTitle();
        if (realmGet$logTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logTitleIndex, rowIndex, realmGet$logTitle, false);
        } else {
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
     * Wraps an existing row in a new proxy. The context fields are filled just before
     * construction, because realm$injectObjectContext copies them into the proxy's state.
     */
    public static com_torrirex_datamodule_bean_DbOptLogsRealmProxy newProxyInstance(BaseRealm realm, te.m_2 row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        RealmSchema schema = realm.x();
        schema.a();
        te.c rowColumnInfo = schema.g.a(DbOptLogs.class);
        List<String> excludeFields = Collections.emptyList();
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = rowColumnInfo;
        objectContext.d = false;
        objectContext.e = excludeFields;
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy obj = new com_torrirex_datamodule_bean_DbOptLogsRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites every column of the existing row with newObject's values, including nulls and
     * '_id', through one builder. Returns the proxy that was passed in, not a new one.
     */
    public static DbOptLogs update(Realm realm, com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo, DbOptLogs realmObject, DbOptLogs newObject, Map<RealmModel, te.k> cache, Set<ImportFlag> flags) {
        Table table = realm.j.i(DbOptLogs.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.x(columnInfo.idIndex, newObject.realmGet$_id());
        builder.C(columnInfo.logTitleIndex, newObject.realmGet$logTitle());
        builder.C(columnInfo.logContentIndex, newObject.realmGet$logContent());
        builder.f(columnInfo.dateIndex, newObject.realmGet$date());
        builder.l(columnInfo.seqIndexIndex, newObject.realmGet$seqIndex());
        builder.H();
        return realmObject;
    }

    @Override
    public String toString() {
        // Fields are not read from an object that fails RealmObject.isValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy aDbOptLogs = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy)o;

        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = aDbOptLogs.proxyState.e;
        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.C() != otherRealm.C()) return false;
        if (!realm.e_3.getVersionID().equals(otherRealm.e_3.getVersionID())) return false;

        String tableName = proxyState.c.d().o();
        String otherTableName = aDbOptLogs.proxyState.c.d().o();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.V() != aDbOptLogs.proxyState.c.V()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e.c.c;
        String tableName = proxyState.c.d().o();
        long rowIndex = proxyState.c.V();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs only once per proxy. Later calls keep the first Realm, row and column info.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        this.columnInfo = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) objectContext.c;
        this.proxyState = new ProxyState<DbOptLogs>(this);
        proxyState.e = objectContext.a;
        proxyState.c = objectContext.b;
        proxyState.f = objectContext.d;
        proxyState.g = objectContext.e;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public ObjectId realmGet$_id() {
        proxyState.e.e();
        // '_id' is nullable, so a null cell is returned as null rather than read as an ObjectId.
        if (proxyState.c.s(columnInfo.idIndex)) {
            return null;
        }
        return proxyState.c.h(columnInfo.idIndex);
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        // The primary key cannot be changed once the object exists.
        if (!proxyState.b) {
            proxyState.e.e();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    @Override
    public Date realmGet$date() {
        proxyState.e.e();
        if (proxyState.c.s(columnInfo.dateIndex)) {
            return null;
        }
        return proxyState.c.p(columnInfo.dateIndex);
    }

    @Override
    public void realmSet$date(Date value) {
        // When proxyState.b is true, the write goes through the table by row index, and nothing is
        // written unless proxyState.f is also true. This same pattern is used by every setter
        // below.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final te.m_2 row = proxyState.c;
            if (value == null) {
                row.d().F(columnInfo.dateIndex, row.V(), true);
            } else {
                row.d().C(columnInfo.dateIndex, row.V(), value, true);
            }
            return;
        }
        proxyState.e.e();
        // Null clears the cell through B rather than passing null to P.
        if (value == null) {
            proxyState.c.B(columnInfo.dateIndex);
            return;
        }
        proxyState.c.P(columnInfo.dateIndex, value);
    }

    @Override
    public String realmGet$logContent() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.logContentIndex);
    }

    @Override
    public void realmSet$logContent(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final te.m_2 row = proxyState.c;
            if (value == null) {
                row.d().F(columnInfo.logContentIndex, row.V(), true);
            } else {
                row.d().H(columnInfo.logContentIndex, row.V(), value, true);
            }
            return;
        }
        proxyState.e.e();
        if (value == null) {
            proxyState.c.B(columnInfo.logContentIndex);
            return;
        }
        proxyState.c.b(columnInfo.logContentIndex, value);
    }

    @Override
    public String realmGet$logTitle() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.logTitleIndex);
    }

    @Override
    public void realmSet$logTitle(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final te.m_2 row = proxyState.c;
            if (value == null) {
                row.d().F(columnInfo.logTitleIndex, row.V(), true);
            } else {
                row.d().H(columnInfo.logTitleIndex, row.V(), value, true);
            }
            return;
        }
        proxyState.e.e();
        if (value == null) {
            proxyState.c.B(columnInfo.logTitleIndex);
            return;
        }
        proxyState.c.b(columnInfo.logTitleIndex, value);
    }

    @Override
    public long realmGet$seqIndex() {
        proxyState.e.e();
        return proxyState.c.l(columnInfo.seqIndexIndex);
    }

    @Override
    public void realmSet$seqIndex(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final te.m_2 row = proxyState.c;
            row.d().E(columnInfo.seqIndexIndex, row.V(), value, true);
            return;
        }
        proxyState.e.e();
        proxyState.c.o(columnInfo.seqIndexIndex, value);
    }

    /**
     * Builds the schema these proxies expect. The array length of 5 must match the number of
     * properties created below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final long[] persistedIndexess = new long[5];
        final long[] unpersistedIndices = new long[0];

        int persistedIndex = 0;

            persistedIndexess[persistedIndex++] = Property.nativeCreatePersistedProperty("_id", NO_ALIAS, Property.a(RealmFieldType.OBJECT_ID, false), true, false);

            persistedIndexess[persistedIndex++] = Property.nativeCreatePersistedProperty("logTitle", NO_ALIAS, Property.a(RealmFieldType.STRING, false), false, false);

            persistedIndexess[persistedIndex++] = Property.nativeCreatePersistedProperty("logContent", NO_ALIAS, Property.a(RealmFieldType.STRING, false), false, false);

            persistedIndexess[persistedIndex++] = Property.nativeCreatePersistedProperty("date", NO_ALIAS, Property.a(RealmFieldType.DATE, false), false, false);

            // seqIndex is the only property built with true here, which matches every JSON path
            // refusing null for it.
            persistedIndexess[persistedIndex++] = Property.nativeCreatePersistedProperty("seqIndex", NO_ALIAS, Property.a(RealmFieldType.INTEGER, true), false, false);

        if (persistedIndex == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // "DbOptLogs" must match the name DbOptLogsColumnInfo looks up in the schema.
        OsObjectSchemaInfo objectSchemaInfo = new OsObjectSchemaInfo(NO_ALIAS, "DbOptLogs", false, null);
        OsObjectSchemaInfo.a(objectSchemaInfo.a, persistedIndexess, unpersistedIndices);
        return objectSchemaInfo;
    }

    public static String getSimpleClassName() {
        return "DbOptLogs";
    }

    /**
     * Bulk form of insert. An object seen earlier in the same call, or already in the cache, is
     * written once. Objects managed by a Realm with the same path only have their existing row
     * index recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.j.i(DbOptLogs.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) schema.g.a(DbOptLogs.class);
        final long pkColumnIndex = columnInfo.idIndex;
        DbOptLogs object = null;
        while (objects.hasNext()) {
            object = (DbOptLogs) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if(object instanceof te.k && !RealmObject.isFrozen(object)) {
                te.k realmObjectProxy = (te.k) object;
                if(realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                    cache.put(object, realmObjectProxy.realmGet$proxyState().c.V());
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
                Table.I(primaryKeyValue);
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
     * Bulk form of insertOrUpdate. Existing rows with the same '_id' are reused, and null fields
     * are written as null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.j.i(DbOptLogs.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo columnInfo = (com_torrirex_datamodule_bean_DbOptLogsRealmProxy.DbOptLogsColumnInfo) schema.g.a(DbOptLogs.class);
        final long pkColumnIndex = columnInfo.idIndex;
        DbOptLogs object = null;
        while (objects.hasNext()) {
            object = (DbOptLogs) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if(object instanceof te.k && !RealmObject.isFrozen(object)) {
                te.k realmObjectProxy = (te.k) object;
                if(realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                    cache.put(object, realmObjectProxy.realmGet$proxyState().c.V());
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
            }
            cache.put(object, rowIndex);
            String realmGet$logTitle = object.realmGet$logTitle();
            if (realmGet$logTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logTitleIndex, rowIndex, realmGet$logTitle, false);
            } else {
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
     * Holds the schema column index of each DbOptLogs field. The indices are looked up by name, so
     * they do not depend on property order.
     */
    public static final class DbOptLogsColumnInfo extends te.c {

        public long idIndex;
        public long logTitleIndex;
        public long logContentIndex;
        public long dateIndex;
        public long seqIndexIndex;

        public DbOptLogsColumnInfo(OsSchemaInfo schemaInfo) {
            // 5 is the number of columns and must change together with the fields below.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DbOptLogs");
            long keyIndex;

            keyIndex = b("_id", "_id", objectSchemaInfo);
            this.idIndex = keyIndex;
            keyIndex = b("logTitle", "logTitle", objectSchemaInfo);
            this.logTitleIndex = keyIndex;
            keyIndex = b("logContent", "logContent", objectSchemaInfo);
            this.logContentIndex = keyIndex;
            keyIndex = b("date", "date", objectSchemaInfo);
            this.dateIndex = keyIndex;
            keyIndex = b("seqIndex", "seqIndex", objectSchemaInfo);
            this.seqIndexIndex = keyIndex;
        }

        @Override
        public final void c(te.c rawSrc, te.c rawDst) {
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
