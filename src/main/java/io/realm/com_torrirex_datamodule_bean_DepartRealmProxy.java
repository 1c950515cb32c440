/*
 * Maps the Depart model onto a Realm table with four columns: an ObjectId primary key `_id` and
 * three strings, `orgId`, `parentOrgId` and `name`. The static methods take a Depart in from JSON
 * objects, JSON streams, unmanaged copies or bulk inserts, and each one turns into a table row.
 * The instance accessors read and write that row through `proxyState`, checking on each access
 * that the owning Realm is still valid. Factories pass the realm, row and column keys to a new
 * proxy through the thread-local `BaseRealm.objectContext`, which `realm$injectObjectContext`
 * reads and the factory clears afterwards. Column keys come from `DepartColumnInfo`, looked up by
 * column name in the live schema.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.Depart;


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

public class com_torrirex_datamodule_bean_DepartRealmProxy extends Depart
    implements RealmObjectProxy {

    /**
     * Holds the column key for each Depart field, looked up by name in the live schema rather than
     * hard-coded. Every accessor and writer in this proxy goes through these keys.
     */
    public static final class DepartColumnInfo extends ColumnInfo {
        public long _idIndex;
        public long orgIdIndex;
        public long parentOrgIdIndex;
        public long nameIndex;

        /**
         * Looks up the "Depart" object schema once and records the key of each column. The 4
         * passed to the superclass matches the four `addColumnDetails` calls, so a new field needs
         * both changes.
         */
        public DepartColumnInfo(OsSchemaInfo schemaInfo) {
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Depart");
            this._idIndex = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.orgIdIndex = addColumnDetails("orgId", "orgId", objectSchemaInfo);
            this.parentOrgIdIndex = addColumnDetails("parentOrgId", "parentOrgId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
        }

        /**
         * Used when column keys have to be refreshed. Both arguments must be DepartColumnInfo, or
         * the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DepartColumnInfo src = (DepartColumnInfo) rawSrc;
            final DepartColumnInfo dst = (DepartColumnInfo) rawDst;
            dst._idIndex = src._idIndex;
            dst.orgIdIndex = src.orgIdIndex;
            dst.parentOrgIdIndex = src.parentOrgIdIndex;
            dst.nameIndex = src.nameIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by `getExpectedObjectSchemaInfo`.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Describes the schema this proxy expects: four persisted properties and no computed ones,
     * with `_id` flagged as the primary key (the first `true`).
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The array size must equal the number of `index++` assignments below. A fifth property
        // with the size left at 4 would throw ArrayIndexOutOfBoundsException.
        long[] persistedProperties = new long[4];
        long[] computedProperties = new long[0];
        int index = 0;
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("_id", "",
            Property.convertFromRealmFieldType(RealmFieldType.OBJECT_ID, false), true, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("orgId", "",
            Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("parentOrgId", "",
            Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("name", "",
            Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        // the property count is never -1, so this never throws
        if (index == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The properties are attached only after all four native handles exist, so the array
        // passed to `nativeAddProperties` is fully filled.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "Depart", false, null);
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    /**
     * Set only by `realm$injectObjectContext`. Until then, any accessor would dereference null.
     */
    private DepartColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm and row. It also carries the `underConstruction` and
     * `acceptDefaultValue` flags that the setters branch on.
     */
    private ProxyState<Depart> proxyState;

    private static final String NO_ALIAS = "";

    /**
     * Ends the construction phase, after which the setters write to the row directly instead of
     * taking the default-value path.
     */
    public com_torrirex_datamodule_bean_DepartRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column keys and flags from the thread-local object context into this
     * proxy. Factories such as `newProxyInstance` fill that context just before calling `new` and
     * clear it just after.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns at once if the state is already set, so a second call cannot swap the row this
        // proxy points at.
        if (this.proxyState != null) {
            return;
        }
        // Reads whatever the current thread last put in the context. Calling it outside a
        // factory's fill/clear window picks up a cleared or stale context.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (DepartColumnInfo) context.columnInfo;

        this.proxyState = new ProxyState<Depart>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Returns null for a null key column. Otherwise it returns the stored ObjectId.
     */
    @Override
    public ObjectId realmGet$_id() {
        proxyState.realm.checkIfValid();
        // Checks for null before reading, so a row whose primary key is null yields null here.
        if (proxyState.row.isNull(columnInfo._idIndex)) {
            return null;
        }
        return proxyState.row.getObjectId(columnInfo._idIndex);
    }

    /**
     * Any call after construction throws RealmException, even when the value passed equals the
     * current key. A call during construction returns without writing.
     */
    @Override
    public void realmSet$_id(ObjectId value) {
        // the primary key can only be set while the object is under construction
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns the string stored in the row. The column may hold null, since the setters accept it.
     */
    @Override
    public String realmGet$orgId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.orgIdIndex);
    }

    /**
     * Has two write paths. During construction, values go through the Table with the trailing
     * `true` marking them as defaults, and only when `acceptDefaultValue` is set. After
     * construction, they go straight to the row once the Realm is confirmed valid.
     */
    @Override
    public void realmSet$orgId(String value) {
        if (proxyState.underConstruction) {
            // while under construction, values are only written if defaults are accepted
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Null is stored as an explicit null rather than an empty string, so `realmGet$orgId`
            // later returns null.
            if (value == null) {
                proxyState.row.getTable().setNull(columnInfo.orgIdIndex, proxyState.row.getObjectKey(), true);
            } else {
                proxyState.row.getTable().setString(columnInfo.orgIdIndex, proxyState.row.getObjectKey(), value, true);
            }
            return;
        }
        // Checked only on the post-construction path, so writes to a closed Realm fail here and
        // not inside native code.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.orgIdIndex);
            return;
        }
        proxyState.row.setString(columnInfo.orgIdIndex, value);
    }

    /**
     * Same read path as `realmGet$orgId`, using the `parentOrgId` column key.
     */
    @Override
    public String realmGet$parentOrgId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.parentOrgIdIndex);
    }

    /**
     * Same two-path logic as `realmSet$orgId`, applied to the `parentOrgId` column.
     */
    @Override
    public void realmSet$parentOrgId(String value) {
        if (proxyState.underConstruction) {
            // while under construction, values are only written if defaults are accepted
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                proxyState.row.getTable().setNull(columnInfo.parentOrgIdIndex, proxyState.row.getObjectKey(), true);
            } else {
                proxyState.row.getTable().setString(columnInfo.parentOrgIdIndex, proxyState.row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.parentOrgIdIndex);
            return;
        }
        proxyState.row.setString(columnInfo.parentOrgIdIndex, value);
    }

    /**
     * Same read path as the other string getters, using the `name` column key.
     */
    @Override
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    /**
     * Same two-path logic as `realmSet$orgId`, applied to the `name` column.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            // while under construction, values are only written if defaults are accepted
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                proxyState.row.getTable().setNull(columnInfo.nameIndex, proxyState.row.getObjectKey(), true);
            } else {
                proxyState.row.getTable().setString(columnInfo.nameIndex, proxyState.row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.nameIndex, value);
    }

    /**
     * Returns the single instance built when the class loaded. Callers share it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh set of column keys for the given schema on each call.
     */
    public static DepartColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DepartColumnInfo(schemaInfo);
    }

    /**
     * Matches the name used for the schema lookup in `DepartColumnInfo` and
     * `createExpectedObjectSchemaInfo`.
     */
    public static String getSimpleClassName() {
        return "Depart";
    }

    /**
     * Builds or updates a managed Depart from a JSONObject. Only fields present in the JSON are
     * written: a missing key leaves the column as it is, and an explicit JSON null writes null.
     * Needs an active write transaction, since it creates or changes rows.
     */
    public static Depart createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        Depart obj = null;
        // With `update` set, it first looks for an existing row by primary key and reuses it
        // instead of creating one.
        if (update) {
            Table table = realm.schema.getTable(Depart.class);
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            long pkColumnIndex = ((DepartColumnInfo) schema.columnIndices.getColumnInfo(Depart.class))._idIndex;
            long rowIndex;
            // `isNull` is true both for an explicit null and for a missing `_id`, so either case
            // searches for the row whose key is null.
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // A non-null `_id` must be a string in ObjectId hex form. Any other JSON type
                // fails the cast, and a badly formed string is rejected by the ObjectId
                // constructor.
                rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }
            // -1 means no row matched. `obj` then stays null and the create path below runs.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkIndices();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(Depart.class);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String> emptyList();
                    // The constructor runs while the context is filled, so the new proxy binds to
                    // the found row with `acceptDefaultValue` false.
                    obj = new io.realm.com_torrirex_datamodule_bean_DepartRealmProxy();
                } finally {
                    // Clearing in `finally` keeps a failed construction from leaving this row in
                    // the thread-local context for a later proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when `update` is false or no row matched. For example, with update=true and
        // {"name":"A"} without `_id`, the null-key search finds nothing and this throws
        // IllegalArgumentException.
        if (obj == null) {
            // `has` is false only for a missing key, so an explicit `"_id": null` passes and
            // creates a row with a null key.
            if (!json.has("_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            } else if (json.isNull("_id")) {
                obj = (io.realm.com_torrirex_datamodule_bean_DepartRealmProxy) realm.createObjectInternal(Depart.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_torrirex_datamodule_bean_DepartRealmProxy) realm.createObjectInternal(Depart.class, json.get("_id"), true, excludeFields);
            }
        }

        // Fields are set through the proxy setters after the object exists, so each write goes to
        // the row and not to an unmanaged instance.
        final com_torrirex_datamodule_bean_DepartRealmProxyInterface objProxy = (com_torrirex_datamodule_bean_DepartRealmProxyInterface) obj;
        // Each field uses the same pattern. An absent key is skipped, so a partial update such as
        // {"_id":"…","name":"B"} changes only `name` and keeps `orgId` and `parentOrgId`.
        if (json.has("orgId")) {
            if (json.isNull("orgId")) {
                objProxy.realmSet$orgId(null);
            } else {
                objProxy.realmSet$orgId((String) json.getString("orgId"));
            }
        }
        if (json.has("parentOrgId")) {
            if (json.isNull("parentOrgId")) {
                objProxy.realmSet$parentOrgId(null);
            } else {
                objProxy.realmSet$parentOrgId((String) json.getString("parentOrgId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged Depart and then copies it into the Realm in a single
     * step. Unlike the JSONObject path, it never updates an existing row.
     */
    @TargetApi(11)
    public static Depart createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // An unmanaged instance collects the values first, so nothing touches the Realm until the
        // whole object has been read.
        final Depart obj = new Depart();
        final com_torrirex_datamodule_bean_DepartRealmProxyInterface objProxy = (com_torrirex_datamodule_bean_DepartRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null must be consumed with `skipValue` before moving on. Otherwise the reader
            // would still be positioned on the null token.
            if (name.equals("_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                } else {
                    objProxy.realmSet$_id(new ObjectId(reader.nextString()));
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("orgId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$orgId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$orgId(null);
                }
            } else if (name.equals("parentOrgId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parentOrgId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parentOrgId(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else {
                // Unknown keys are skipped, not rejected, so extra fields in the JSON are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // a stream without the primary key field is rejected here
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // `copyToRealm` inserts a new row. An `_id` that already exists in the table is therefore
        // not merged here.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed Depart for `object`. It either returns `object` itself, updates the row
     * that already has its primary key, or creates a new row. `cache` keeps each source object
     * mapped to one managed result within a single call tree.
     */
    public static Depart copyOrUpdate(Realm realm, DepartColumnInfo columnInfo, Depart object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy already owned by a Realm at the same canonical path needs no copy. Frozen
        // objects skip this check and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The comparison is by file path, not by instance, so two Realm instances on the
                // same file and thread count as the same Realm.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A source already handled in this operation returns the earlier result, so it is not
        // copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Depart) cachedRealmObject;
        }

        Depart realmObject = null;
        boolean canUpdate = update;
        // The lookup uses the source's primary key. A null key matches the row whose key is null,
        // if there is one.
        if (canUpdate) {
            Table table = realm.schema.getTable(Depart.class);
            long pkColumnIndex = columnInfo._idIndex;
            ObjectId primaryKeyValue = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$_id();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstObjectId(pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex != -1L) {
                try {
                    objectContext.realm = realm;
                    objectContext.row = table.getUncheckedRow(rowIndex);
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String> emptyList();
                    realmObject = new io.realm.com_torrirex_datamodule_bean_DepartRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No existing row, so the operation falls back to creating one even though an
                // update was asked for.
                canUpdate = false;
            }
        }

        // On update, the proxy built above is filled from `object`. Otherwise a new row is
        // created.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from all four fields of `newObject` and returns a proxy bound to it. The
     * new proxy is cached under the source object so that repeated references resolve to it.
     */
    public static Depart copy(Realm realm, DepartColumnInfo columnInfo, Depart newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Depart) cachedRealmObject;
        }

        Table table = realm.schema.getTable(Depart.class);
        // The builder collects column/value pairs and writes them in one native call, under the
        // given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addObjectId(columnInfo._idIndex, ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) newObject).realmGet$_id());
        builder.addString(columnInfo.orgIdIndex, ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) newObject).realmGet$orgId());
        builder.addString(columnInfo.parentOrgIdIndex, ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) newObject).realmGet$parentOrgId());
        builder.addString(columnInfo.nameIndex, ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) newObject).realmGet$name());

        // Create the underlying object and cache it
        UncheckedRow row = builder.createNewObject();
        // Binds a proxy to the new row through the thread-local context, the same way the other
        // factories do.
        com_torrirex_datamodule_bean_DepartRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes `object` as a new row and returns its object key, without building a proxy. The cache
     * maps the object to that key.
     */
    public static long insert(Realm realm, Depart object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm (same canonical path, not frozen) is returned by
        // key with nothing written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null && realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return realmObjectProxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(Depart.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        DepartColumnInfo columnInfo = (DepartColumnInfo) schema.columnIndices.getColumnInfo(Depart.class);
        long pkColumnIndex = columnInfo._idIndex;
        ObjectId primaryKeyValue = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$_id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        // Only a primary key not yet in the table leads to a new row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A primary key that already exists is an error here. `insertOrUpdate` reuses the row
            // instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Null strings are skipped, so the new row keeps the column's default value for them
        // instead of an explicit write.
        String realmGet$orgId = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$orgId();
        if (realmGet$orgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
        }
        String realmGet$parentOrgId = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$parentOrgId();
        if (realmGet$parentOrgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentOrgIdIndex, rowIndex, realmGet$parentOrgId, false);
        }
        String realmGet$name = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of `insert`. The table pointer and column keys are looked up once before the loop
     * and not per object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(Depart.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        DepartColumnInfo columnInfo = (DepartColumnInfo) schema.columnIndices.getColumnInfo(Depart.class);
        long pkColumnIndex = columnInfo._idIndex;
        Depart object = null;
        while (objects.hasNext()) {
            object = (Depart) objects.next();
            // Objects already in the cache are skipped, so the same instance listed twice is
            // written once. That also keeps it from hitting the duplicate-key check against its
            // own row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().realm != null && realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().row.getObjectKey());
                        continue;
                    }
                }
                ObjectId primaryKeyValue = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$_id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$orgId = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$orgId();
                if (realmGet$orgId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
                }
                String realmGet$parentOrgId = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$parentOrgId();
                if (realmGet$parentOrgId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentOrgIdIndex, rowIndex, realmGet$parentOrgId, false);
                }
                String realmGet$name = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
            }
        }
    }

    /**
     * Same as `insert`, except that an existing primary key reuses that row instead of throwing,
     * and null fields are written as null.
     */
    public static long insertOrUpdate(Realm realm, Depart object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null && realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return realmObjectProxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(Depart.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        DepartColumnInfo columnInfo = (DepartColumnInfo) schema.columnIndices.getColumnInfo(Depart.class);
        long pkColumnIndex = columnInfo._idIndex;
        ObjectId primaryKeyValue = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$_id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        // A row is created only when none matches. Otherwise the found row's fields are
        // overwritten below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$orgId = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$orgId();
        if (realmGet$orgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
        } else {
            // An explicit null write is needed here because the row may already exist. Skipping
            // nulls as `insert` does would leave the old value, for example keeping "Old" in
            // `orgId` when the new object has null.
            Table.nativeSetNull(tableNativePtr, columnInfo.orgIdIndex, rowIndex, false);
        }
        String realmGet$parentOrgId = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$parentOrgId();
        if (realmGet$parentOrgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentOrgIdIndex, rowIndex, realmGet$parentOrgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentOrgIdIndex, rowIndex, false);
        }
        String realmGet$name = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of `insertOrUpdate`, with the same per-object create-or-overwrite logic and the
     * same cache check against repeats.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(Depart.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        DepartColumnInfo columnInfo = (DepartColumnInfo) schema.columnIndices.getColumnInfo(Depart.class);
        long pkColumnIndex = columnInfo._idIndex;
        Depart object = null;
        while (objects.hasNext()) {
            object = (Depart) objects.next();
            // Only the first occurrence of an instance is written. Later occurrences of that same
            // instance are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().realm != null && realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().row.getObjectKey());
                        continue;
                    }
                }
                ObjectId primaryKeyValue = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$_id();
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
                String realmGet$orgId = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$orgId();
                if (realmGet$orgId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orgIdIndex, rowIndex, false);
                }
                String realmGet$parentOrgId = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$parentOrgId();
                if (realmGet$parentOrgId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentOrgIdIndex, rowIndex, realmGet$parentOrgId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parentOrgIdIndex, rowIndex, false);
                }
                String realmGet$name = ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns an unmanaged copy of `realmObject`. Depth is counted from the top-level call, and
     * objects deeper than `maxDepth` yield null. `cache` records each copy with the shallowest
     * depth at which it was filled in.
     */
    public static Depart createDetachedCopy(Depart realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 a call at depth 0 copies, and the same object reached at
        // depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Depart unmanagedObject;
        // A first visit creates the copy and records the current depth as its minimum.
        if (cachedObject == null) {
            unmanagedObject = new Depart();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Depart) cachedObject.object;
            }
            // Reached only when the current depth is shallower than the recorded one. The cached
            // copy is reused and filled in again from here, and the new depth is stored.
            unmanagedObject = (Depart) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        // The primary key is copied like any other field, since the unmanaged Depart has no
        // construction rule.
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$orgId(realmObject.realmGet$orgId());
        unmanagedObject.realmSet$parentOrgId(realmObject.realmGet$parentOrgId());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        return unmanagedObject;
    }

    /**
     * Creates a proxy for an existing row. The context is filled immediately before the
     * constructor, which reads it through `realm$injectObjectContext`, and cleared immediately
     * after.
     */
    public static com_torrirex_datamodule_bean_DepartRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schemaHolder = realm.getSchema();
        schemaHolder.checkIndices();
        ColumnInfo columnInfo = schemaHolder.columnIndices.getColumnInfo(Depart.class);
        // proxies created here do not accept default values
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = Collections.<String> emptyList();
        // The constructor must run between the fill and the clear, or the proxy would bind to the
        // wrong context.
        io.realm.com_torrirex_datamodule_bean_DepartRealmProxy obj = new io.realm.com_torrirex_datamodule_bean_DepartRealmProxy();
        // Clears the context so that a later proxy on this thread cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Copies all four fields of `newObject` onto the row that `realmObject` is already bound to,
     * including `_id`, which is written back unchanged because it matched.
     */
    public static Depart update(Realm realm, DepartColumnInfo columnInfo, Depart realmObject, Depart newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(Depart.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addObjectId(columnInfo._idIndex, ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) newObject).realmGet$_id());
        builder.addString(columnInfo.orgIdIndex, ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) newObject).realmGet$orgId());
        builder.addString(columnInfo.parentOrgIdIndex, ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) newObject).realmGet$parentOrgId());
        builder.addString(columnInfo.nameIndex, ((com_torrirex_datamodule_bean_DepartRealmProxyInterface) newObject).realmGet$name());

        // Applies the collected values to the row whose primary key is in the builder, and does
        // not create a new one.
        builder.updateExistingTopLevelObject();
        // Returns the managed proxy, not `newObject`, so callers get the live object.
        return realmObject;
    }

    /**
     * Gives other generated code access to this proxy's realm and row, as the copy and insert
     * paths above use it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Reads every field through the getters, so it needs a valid object on the Realm's thread.
     */
    @Override
    public String toString() {
        // Checked first so that a deleted or closed object returns a plain marker instead of
        // throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Depart = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orgId:");
        stringBuilder.append(realmGet$orgId() != null ? realmGet$orgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentOrgId:");
        stringBuilder.append(realmGet$parentOrgId() != null ? realmGet$parentOrgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values that `equals` compares — Realm path, table name and object key
     * — so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For key 5 the high half is 0, so 5 is added
        // unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row in the same Realm file, with the same
     * frozen state and the same version. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_torrirex_datamodule_bean_DepartRealmProxy aDepart = (com_torrirex_datamodule_bean_DepartRealmProxy)o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aDepart.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live proxy never compare equal, even when both point at the same
        // row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies taken at different Realm versions are unequal even for the same row, so equality
        // can change after a transaction advances the Realm.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aDepart.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after path, state, version and table have all matched.
        if (proxyState.row.getObjectKey() != aDepart.proxyState.row.getObjectKey()) return false;

        return true;
    }
}
