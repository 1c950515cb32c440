package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.FileStorageExt;
import com.torrirex.datamodule.bean.FileTransferStorage;

import errors.BuilderUtils;
import format.NameFormatter;
import helpers.RealmHelper;
import helpers.StringUtil2;

import io.realm.ColumnInfo;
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

public class com_torrirex_datamodule_bean_FileStorageExtRealmProxy extends FileStorageExt
        implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private FileStorageExtColumnInfo columnInfo;
    private ProxyState<FileStorageExt> proxyState;
    private RealmResults<FileTransferStorage> ownerBacklinks;

    public com_torrirex_datamodule_bean_FileStorageExtRealmProxy() {
        proxyState.c();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() must match exactly, so a plain FileStorageExt never equals a proxy, even with
        // the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_torrirex_datamodule_bean_FileStorageExtRealmProxy aFileStorageExt = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy) o;

        BaseRealm realm = this.proxyState.e;
        BaseRealm otherRealm = aFileStorageExt.proxyState.e;

        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        // Two proxies are equal only when path, C(), version id, table name and row index all
        // match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        if (realm.C() != otherRealm.C()) {
            return false;
        }

        if (!realm.e_3.getVersionID().equals(otherRealm.e_3.getVersionID())) {
            return false;
        }

        String tableName = proxyState.c.d().o();
        String otherTableName = aFileStorageExt.proxyState.c.d().o();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        if (proxyState.c.V() != aFileStorageExt.proxyState.c.V()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e.c.c;
        String tableName = proxyState.c.d().o();
        long rowIndex = proxyState.c.V();

        int result = 17;
        // Uses only the path, table name and row index, all of which equals also compares, so
        // equal proxies always hash alike.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For example, 0x1_0000_0003 gives 3 ^ 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the existing state instead of rebuilding it from whatever context is
        // current.
        if (this.proxyState != null) {
            return;
        }
        // Callers fill this context's fields just before constructing a proxy and call its a()
        // right after, so it is read only during construction.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        columnInfo = (FileStorageExtColumnInfo) context.c;
        this.proxyState = new ProxyState<FileStorageExt>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public ObjectId realmGet$_id() {
        proxyState.e.e();
        // A null in the key column is reported as null instead of being read through h().
        if (proxyState.c.s(columnInfo.idIndex)) {
            return null;
        }
        return proxyState.c.h(columnInfo.idIndex);
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        // The primary key is fixed once the object has been constructed.
        if (!proxyState.b) {
            throw BuilderUtils.createException(proxyState.e, "Primary key field '_id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$sessionId() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.sessionIdIndex);
    }

    @Override
    public void realmSet$sessionId(String value) {
        // With b set, a write is dropped silently unless f is true; otherwise it goes through
        // row.d() with the last argument true.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.d().F(columnInfo.sessionIdIndex, row.V(), true);
            } else {
                row.d().H(columnInfo.sessionIdIndex, row.V(), value, true);
            }
            return;
        }
        // Otherwise e.e() runs before the value is written to the row.
        proxyState.e.e();
        if (value == null) {
            proxyState.c.B(columnInfo.sessionIdIndex);
        } else {
            proxyState.c.b(columnInfo.sessionIdIndex, value);
        }
    }

    @Override
    public int realmGet$fileType() {
        proxyState.e.e();
        return (int) proxyState.c.l(columnInfo.fileTypeIndex);
    }

    @Override
    public void realmSet$fileType(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.d().E(columnInfo.fileTypeIndex, row.V(), value, true);
            return;
        }
        proxyState.e.e();
        proxyState.c.o(columnInfo.fileTypeIndex, value);
    }

    @Override
    public RealmResults<FileTransferStorage> realmGet$owner() {
        BaseRealm realm = proxyState.e;
        realm.e();
        proxyState.c.G();
        // The backlink results are built once and then the same instance is returned on every
        // call.
        if (ownerBacklinks == null) {
            ownerBacklinks = RealmResults.j(
                    realm,
                    proxyState.c,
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
        return "FileStorageExt";
    }

    @Override
    public String toString() {
        // Returns early so that no getter runs on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = NameFormatter.startBuilder("FileStorageExt = proxy[", "{_id:");
        RealmHelper.appendValues(stringBuilder, realmGet$_id() != null ? realmGet$_id() : "null", "}", ",", "{sessionId:");
        NameFormatter.appendStrings(stringBuilder, realmGet$sessionId() != null ? realmGet$sessionId() : "null", "}", ",", "{fileType:");
        stringBuilder.append(realmGet$fileType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The array sizes must equal the number of persisted (3) and computed (1) properties
        // registered below; adding a field without growing them overflows the array.
        long[] persistedProperties = new long[3];
        long[] computedProperties = new long[1];
        int persistedCount = 0;
        // _id is the only property passed true in the fourth argument, matching its use as the key
        // for every lookup in this class.
        persistedProperties[persistedCount++] = Property.nativeCreatePersistedProperty("_id", "",
                Property.a(RealmFieldType.OBJECT_ID, false), true, false);
        persistedProperties[persistedCount++] = Property.nativeCreatePersistedProperty("sessionId", "",
                Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[persistedCount++] = Property.nativeCreatePersistedProperty("fileType", "",
                Property.a(RealmFieldType.INTEGER, true), false, false);
        int computedCount = 0;
        // The names "FileTransferStorage" and "storeExt" must stay identical to those in
        // realmGet$owner and in the column info constructor.
        computedProperties[computedCount++] = Property.nativeCreateComputedLinkProperty("owner", "FileTransferStorage", "storeExt");
        if (persistedCount == -1 || computedCount == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "FileStorageExt", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        return info;
    }

    @SuppressWarnings("cast")
    public static FileStorageExt createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy obj = null;
        if (update) {
            Table table = realm.j.i(FileStorageExt.class);
            RealmSchema schema = realm.j;
            schema.a();
            long pkColumnIndex = ((com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) schema.g.a(FileStorageExt.class)).idIndex;
            long rowIndex;
            // The row lookup needs the key column from the schema's column info; a null _id
            // searches with e(), any other value with f().
            if (json.isNull("_id")) {
                rowIndex = table.e(pkColumnIndex);
            } else {
                // The key must be a JSON string; a non-string value fails the cast, and the
                // ObjectId constructor rejects text that is not a valid id.
                rowIndex = table.f(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }
            if (rowIndex != -1L) {
                // Wraps the existing row in a proxy; the finally block calls a() on the context
                // even if building the proxy throws.
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
                try {
                    UncheckedRow row = table.q(rowIndex);
                    RealmSchema rowSchema = realm.j;
                    rowSchema.a();
                    ColumnInfo rowColumnInfo = rowSchema.g.a(FileStorageExt.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();

                    obj = new com_torrirex_datamodule_bean_FileStorageExtRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    obj = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy) realm.M(FileStorageExt.class, null, true, excludeFields);
                } else {
                    obj = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy) realm.M(FileStorageExt.class, json.get("_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }
        // An absent key leaves sessionId untouched, while an explicit null clears it.
        if (json.has("sessionId")) {
            if (json.isNull("sessionId")) {
                obj.realmSet$sessionId(null);
            } else {
                obj.realmSet$sessionId(json.getString("sessionId"));
            }
        }
        if (json.has("fileType")) {
            // org.json's isNull is true for an absent key as well as an explicit null, so an
            // update without "_id" searches for the row whose key is null rather than failing
            // here. It only reaches the exception below when no such row exists.
            if (json.isNull("fileType")) {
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
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                // A null token must be consumed with skipValue before continuing, or the next
                // nextName call would find the reader still on the value.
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
                    throw StringUtil2.createReaderError(reader, "Trying to set non-nullable field 'fileType' to null.");
                }
            } else {
                // Unknown names have their values skipped so the reader stays aligned on the next
                // name.
                reader.skipValue();
            }
        }
        reader.endObject();
        throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
    }

    public static FileStorageExt copyOrUpdate(Realm realm, com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo, FileStorageExt object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy result = (RealmObjectProxy) object;
            // A frozen object, or one with no e, is always copied below instead of being returned.
            if (!RealmObject.isFrozen(object)
                    && result.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = result.realmGet$proxyState().e;
                // Objects tied to a different b_3 than the target Realm are refused rather than
                // copied.
                if (otherRealm.b_3 != realm.b_3) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Already stored in a Realm at the same path, so it is returned unchanged and
                // nothing is written.
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        // The cache is keyed by the source object, so one source object yields one result even
        // when reached more than once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FileStorageExt) cachedRealmObject;
        } else {
            FileStorageExt realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.j.i(FileStorageExt.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex;
                ObjectId value = object.realmGet$_id();
                if (value == null) {
                    rowIndex = table.e(pkColumnIndex);
                } else {
                    rowIndex = table.f(pkColumnIndex, value);
                }
                if (rowIndex != -1L) {
                    try {
                        UncheckedRow row = table.q(rowIndex);
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = Collections.<String>emptyList();
                        realmObject = new com_torrirex_datamodule_bean_FileStorageExtRealmProxy();
                        cache.put(object, (com_torrirex_datamodule_bean_FileStorageExtRealmProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    // No row carries this key, so the object falls through to copy even though an
                    // update was requested.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                // Rewrites all three columns of the existing row from the source object.
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    public static FileStorageExt copy(Realm realm, com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo, FileStorageExt newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FileStorageExt) cachedRealmObject;
        } else {
            Table table = realm.j.i(FileStorageExt.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            builder.x(columnInfo.idIndex, newObject.realmGet$_id());
            builder.C(columnInfo.sessionIdIndex, newObject.realmGet$sessionId());
            builder.g(columnInfo.fileTypeIndex, newObject.realmGet$fileType());

            // Registered in the cache only after the row exists, so later lookups get this proxy
            // instead of inserting again.
            com_torrirex_datamodule_bean_FileStorageExtRealmProxy realmObject = newProxyInstance(realm, builder.G());
            cache.put(newObject, realmObject);

            return realmObject;
        }
    }

    public static FileStorageExt update(Realm realm, com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo, FileStorageExt realmObject, FileStorageExt newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.j.i(FileStorageExt.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.x(columnInfo.idIndex, newObject.realmGet$_id());
        builder.C(columnInfo.sessionIdIndex, newObject.realmGet$sessionId());
        builder.g(columnInfo.fileTypeIndex, newObject.realmGet$fileType());

        // Returns the proxy passed in; copyOrUpdate has already put it in the cache.
        builder.H();
        return realmObject;
    }

    public static com_torrirex_datamodule_bean_FileStorageExtRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        RealmSchema schema = realm.x();
        schema.a();
        ColumnInfo columnInfo = schema.g.a(FileStorageExt.class);
        // The context must be filled before the constructor runs, since the proxy takes its row
        // and realm from it.
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = Collections.<String> emptyList();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy obj = new com_torrirex_datamodule_bean_FileStorageExtRealmProxy();
        objectContext.a();
        return obj;
    }

    public static long insert(Realm realm, FileStorageExt object, Map<RealmModel, Long> cache) {
        // Unfrozen objects already stored in a Realm at the same path return their own row index,
        // and no columns are written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy managed = (RealmObjectProxy) object;
            if (managed.realmGet$proxyState().e != null
                    && managed.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                return managed.realmGet$proxyState().c.V();
            }
        }
        Table table = realm.j.i(FileStorageExt.class);
        long tableNativePtr = table.a_5;
        RealmSchema schemaHolder = realm.j;
        schemaHolder.a();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) schemaHolder.g.a(FileStorageExt.class);
        long pkColumnIndex = columnInfo.idIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        // an existing row with this primary key is a duplicate
        if ((primaryKeyValue == null
                ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString())) != -1L) {
            Table.I(primaryKeyValue);
            throw null;
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        cache.put(object, rowIndex);
        String realmGet$sessionId = object.realmGet$sessionId();
        if (realmGet$sessionId != null) {
            // A freshly created row needs no write for a null sessionId, so only non-null values
            // are set.
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGet$sessionId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, object.realmGet$fileType(), false);
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, FileStorageExt object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy managed = (RealmObjectProxy) object;
            if (managed.realmGet$proxyState().e != null
                    && managed.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                return managed.realmGet$proxyState().c.V();
            }
        }
        Table table = realm.j.i(FileStorageExt.class);
        long tableNativePtr = table.a_5;
        RealmSchema schemaHolder = realm.j;
        schemaHolder.a();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) schemaHolder.g.a(FileStorageExt.class);
        long pkColumnIndex = columnInfo.idIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        // A missing key creates a new row; an existing one is overwritten in place.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$sessionId = object.realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGet$sessionId, false);
        } else {
            // Unlike insert, this row may already exist with an older value, so a null sessionId
            // must be written explicitly or the previous string would survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, object.realmGet$fileType(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.j.i(FileStorageExt.class);
        long tableNativePtr = table.a_5;
        RealmSchema schemaHolder = realm.j;
        schemaHolder.a();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) schemaHolder.g.a(FileStorageExt.class);
        long pkColumnIndex = columnInfo.idIndex;
        FileStorageExt object = null;
        while (objects.hasNext()) {
            object = (FileStorageExt) objects.next();
            // Objects already in the cache are skipped, so an object repeated in the iterator is
            // written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().e != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                    // Managed objects are only recorded with their current row index; none of
                    // their columns are rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.V());
                    continue;
                }
                ObjectId primaryKeyValue = object.realmGet$_id();
                // an existing row with this primary key is a duplicate
                if ((primaryKeyValue == null
                        ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                        : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString())) != -1L) {
                    Table.I(primaryKeyValue);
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

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.j.i(FileStorageExt.class);
        long tableNativePtr = table.a_5;
        RealmSchema schemaHolder = realm.j;
        schemaHolder.a();
        com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo columnInfo = (com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) schemaHolder.g.a(FileStorageExt.class);
        long pkColumnIndex = columnInfo.idIndex;
        FileStorageExt object = null;
        while (objects.hasNext()) {
            object = (FileStorageExt) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().e != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.V());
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

    public static FileStorageExt createDetachedCopy(FileStorageExt realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        // Past maxDepth, or for null input, the result is null rather than a partial object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
        FileStorageExt unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FileStorageExt();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy made at the same or a shallower depth is reused as is. A shallower
            // revisit refreshes the copy and lowers its recorded depth. For example, with maxDepth
            // 2, an object first reached at depth 2 and later at depth 1 is copied again and
            // stored with depth 1.
            if (currentDepth >= cachedObject.a) {
                return (FileStorageExt) cachedObject.b;
            }
            unmanagedObject = (FileStorageExt) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm$realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        // Only the three persisted fields are copied; the owner backlinks have no counterpart on
        // the detached object.
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$sessionId(realmObject.realmGet$sessionId());
        unmanagedObject.realmSet$fileType(realmObject.realmGet$fileType());

        return unmanagedObject;
    }

    public static final class FileStorageExtColumnInfo extends ColumnInfo {

        public long idIndex;
        public long sessionIdIndex;
        public long fileTypeIndex;

        public FileStorageExtColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 must match the number of column indexes assigned below.
            super(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FileStorageExt");
            this.idIndex = b("_id", "_id", objectSchemaInfo);
            this.sessionIdIndex = b("sessionId", "sessionId", objectSchemaInfo);
            this.fileTypeIndex = b("fileType", "fileType", objectSchemaInfo);
            a(schemaInfo, "owner", "FileTransferStorage", "storeExt");
        }

        @Override
        public final void c(ColumnInfo src, ColumnInfo dst) {
            final FileStorageExtColumnInfo src2 = (FileStorageExtColumnInfo) src;
            final FileStorageExtColumnInfo dst2 = (FileStorageExtColumnInfo) dst;
            dst2.idIndex = src2.idIndex;
            dst2.sessionIdIndex = src2.sessionIdIndex;
            dst2.fileTypeIndex = src2.fileTypeIndex;
        }
    }
}
