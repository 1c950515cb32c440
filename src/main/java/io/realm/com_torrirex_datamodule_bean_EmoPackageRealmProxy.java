/*
 * Maps the EmoPackage model onto a Realm table with three columns, name, sign and downloadState,
 * and keeps every read and write of a managed instance on that table row. A proxy learns its row
 * from the per-thread object context: the static factories fill that context, construct the proxy
 * and then clear it, and realm$injectObjectContext copies it into proxyState. The static methods
 * move data in four ways: copy, update and copyOrUpdate build or refresh managed objects through
 * OsObjectBuilder; insert and insertOrUpdate write rows with native table calls and return row
 * keys; two methods build objects from JSON; createDetachedCopy copies managed data back into a
 * plain EmoPackage. Column keys come from EmoPackageColumnInfo, resolved against the live schema.
 * The name column acts as the primary key, so every update lookup and duplicate check searches it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Managed subclass of EmoPackage whose accessors go to a table row instead of Java fields;
 * equality and hashing depend on row identity, never on field values.
 */
public class com_torrirex_datamodule_bean_EmoPackageRealmProxy extends com.torrirex.datamodule.bean.EmoPackage
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the three persisted fields, looked up by name in the EmoPackage
     * object schema; super(3, true) sizes it for three columns and makes it mutable, so copy can
     * overwrite the keys when the schema is refreshed.
     */
    public static final class EmoPackageColumnInfo extends ColumnInfo {
        public long nameIndex;
        public long signIndex;
        public long downloadStateIndex;

        public EmoPackageColumnInfo(OsSchemaInfo schemaInfo) {
            super(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EmoPackage");
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.signIndex = addColumnDetails("sign", "sign", objectSchemaInfo);
            this.downloadStateIndex = addColumnDetails("downloadState", "downloadState", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EmoPackageColumnInfo src = (EmoPackageColumnInfo) rawSrc;
            final EmoPackageColumnInfo dst = (EmoPackageColumnInfo) rawDst;
            dst.nameIndex = src.nameIndex;
            dst.signIndex = src.signIndex;
            dst.downloadStateIndex = src.downloadStateIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned as the same instance by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both this field and proxyState are set only by realm$injectObjectContext; until then they
     * are null, and every accessor dereferences them.
     */
    private EmoPackageColumnInfo columnInfo;
    private ProxyState<com.torrirex.datamodule.bean.EmoPackage> proxyState;

    public com_torrirex_datamodule_bean_EmoPackageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EmoPackageColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<com.torrirex.datamodule.bean.EmoPackage>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public String realmGet$name() {
        // Every getter checks the Realm first, so a closed or otherwise invalid Realm throws
        // before the row is read.
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            // This is primary key, and we can ignore setting it during building process as we do not allow to change
            // its value, i.e. there is no previous value to be overridden here.
            return;
        }

        // This is primary key, so we do not allow to change its value.
        proxyState.realm.checkIfValid();
        // The validity check runs before this throw, so on a closed Realm that failure is reported
        // instead of the primary key error.
        throw new RealmException("Primary key field 'name' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$sign() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.signIndex);
    }

    @Override
    public void realmSet$sign(String value) {
        // While under construction, a value is written only when acceptDefaultValue is set, and
        // the trailing true marks it as a default value; every factory in this class sets
        // acceptDefaultValue to false, so their proxies skip these writes.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.signIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.signIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        // Once construction is done, a write goes straight to the row; the column is nullable, so
        // null is stored as a real null and not as an empty string.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.signIndex);
            return;
        }
        proxyState.row.setString(columnInfo.signIndex, value);
    }

    @Override
    public Integer realmGet$downloadState() {
        proxyState.realm.checkIfValid();
        // A null cell becomes a null Integer; otherwise the stored long is narrowed to int, so a
        // stored 7 comes back as 7.
        if (proxyState.row.isNull(columnInfo.downloadStateIndex)) {
            return null;
        }
        return (int) proxyState.row.getLong(columnInfo.downloadStateIndex);
    }

    @Override
    public void realmSet$downloadState(Integer value) {
        // Follows the same construction rule as realmSet$sign: the value is dropped unless
        // acceptDefaultValue is set, and when it is written it is marked as a default.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.downloadStateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.downloadStateIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.downloadStateIndex);
            return;
        }
        // The Integer is unboxed and widened to long for storage; the null case is handled above,
        // so unboxing cannot throw here.
        proxyState.row.setLong(columnInfo.downloadStateIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the three persisted properties in the order name, sign, downloadState; index
        // and lastIndex only step through slots 0, 1 and 2. Each type is converted with required
        // set to false, so all three columns are nullable. Only name is created with the fourth
        // flag set, which matches its use as the primary key in the lookups below.
        long[] persistedProperties = new long[3];
        long[] computedProperties = new long[0];
        RealmFieldType stringType = RealmFieldType.STRING;
        persistedProperties[0] = Property.nativeCreatePersistedProperty("name", "",
                Property.convertFromRealmFieldType(stringType, false), true, false);
        int index = 0 + 1;
        persistedProperties[index] = Property.nativeCreatePersistedProperty("sign", "",
                Property.convertFromRealmFieldType(stringType, false), false, false);
        int lastIndex = index + 1;
        persistedProperties[lastIndex] = Property.nativeCreatePersistedProperty("downloadState", "",
                Property.convertFromRealmFieldType(RealmFieldType.INTEGER, false), false, false);
        // Guard against building the same schema info twice.
        if (lastIndex + 1 == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "EmoPackage", false, null);
        // Hands all the native property handles to the new schema object in one call; no computed
        // properties are added.
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new instance, resolving the column keys from the schema it is given.
     */
    public static EmoPackageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EmoPackageColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "EmoPackage";
    }

    @TargetApi(11)
    public static com.torrirex.datamodule.bean.EmoPackage createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        com.torrirex.datamodule.bean.EmoPackage obj = new com.torrirex.datamodule.bean.EmoPackage();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("sign")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$sign((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$sign(null);
                }
            } else if (name.equals("downloadState")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException for a number that does not fit an int,
                    // such as 1.5.
                    obj.realmSet$downloadState((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$downloadState(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'name'.");
        }
        return realm.copyToRealm(obj);
    }

    public static com.torrirex.datamodule.bean.EmoPackage createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com.torrirex.datamodule.bean.EmoPackage obj = null;
        if (update) {
            Table table = realm.schema.getTable(com.torrirex.datamodule.bean.EmoPackage.class);
            realm.schema.checkIndices();
            long pkColumnIndex = ((EmoPackageColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.EmoPackage.class)).nameIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so a JSON object without name
            // searches for the row whose name is null.
            if (json.isNull("name")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(table.nativeTableRefPtr, pkColumnIndex, json.getString("name"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context fields set here are what realm$injectObjectContext reads into the
                // new proxy; the finally block clears them so the next proxy built on this thread
                // cannot pick up this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    realm.schema.checkIndices();
                    ColumnInfo rowColumnInfo = realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.EmoPackage.class);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String> emptyList();
                    obj = new io.realm.com_torrirex_datamodule_bean_EmoPackageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; an absent name key is rejected here, so
        // no object is ever created without a primary key.
        if (obj == null) {
            if (json.has("name")) {
                if (json.isNull("name")) {
                    obj = (io.realm.com_torrirex_datamodule_bean_EmoPackageRealmProxy) realm.createObjectInternal(com.torrirex.datamodule.bean.EmoPackage.class,
                        null, true, excludeFields);
                } else {
                    obj = (io.realm.com_torrirex_datamodule_bean_EmoPackageRealmProxy) realm.createObjectInternal(com.torrirex.datamodule.bean.EmoPackage.class,
                        json.getString("name"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'name'.");
            }
        }
        // obj is managed by now, so these setters run outside construction and write directly to
        // the row.
        if (json.has("sign")) {
            if (json.isNull("sign")) {
                obj.realmSet$sign(null);
            } else {
                obj.realmSet$sign((String) json.getString("sign"));
            }
        }
        if (json.has("downloadState")) {
            if (json.isNull("downloadState")) {
                obj.realmSet$downloadState(null);
            } else {
                obj.realmSet$downloadState((int) json.getInt("downloadState"));
            }
        }
        return obj;
    }

    public static com.torrirex.datamodule.bean.EmoPackage copyOrUpdate(Realm realm, EmoPackageColumnInfo columnInfo,
            com.torrirex.datamodule.bean.EmoPackage object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Frozen objects bypass these checks and are always copied as plain data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException(
                        "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same canonical path means the object is already managed in this file, so
                // nothing needs copying.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.torrirex.datamodule.bean.EmoPackage) cachedRealmObject;
        }

        com.torrirex.datamodule.bean.EmoPackage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(com.torrirex.datamodule.bean.EmoPackage.class);
            long pkColumnIndex = columnInfo.nameIndex;
            long rowIndex = Table.NO_MATCH;
            String value = object.realmGet$name();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(table.nativeTableRefPtr, pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String> emptyList();
                    realmObject = new io.realm.com_torrirex_datamodule_bean_EmoPackageRealmProxy();
                    // The cache entry is added before update runs, so later references to the same
                    // source object resolve to this managed instance.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this name, so copy runs instead and creates one.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static com.torrirex.datamodule.bean.EmoPackage copy(Realm realm, EmoPackageColumnInfo columnInfo,
            com.torrirex.datamodule.bean.EmoPackage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.torrirex.datamodule.bean.EmoPackage) cachedRealmObject;
        }

        Table table = realm.schema.getTable(com.torrirex.datamodule.bean.EmoPackage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.signIndex, newObject.realmGet$sign());
        builder.addInteger(columnInfo.downloadStateIndex, newObject.realmGet$downloadState());

        com_torrirex_datamodule_bean_EmoPackageRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);

        return realmObject;
    }

    /**
     * Refreshes the schema's column indices, fills the thread's object context for the given row,
     * constructs the proxy and clears the context again, so the context holds this row only while
     * the proxy is being built.
     */
    public static com_torrirex_datamodule_bean_EmoPackageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        ColumnInfo rowColumnInfo = schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.EmoPackage.class);
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = rowColumnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = Collections.<String> emptyList();
        com_torrirex_datamodule_bean_EmoPackageRealmProxy proxy = new com_torrirex_datamodule_bean_EmoPackageRealmProxy();
        objectContext.clear();
        return proxy;
    }

    /**
     * Writes the object straight into the table without creating a proxy and returns the row key.
     * A live proxy from the same file simply returns its own key.
     */
    public static long insert(Realm realm, com.torrirex.datamodule.bean.EmoPackage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(com.torrirex.datamodule.bean.EmoPackage.class);
        long tableNativePtr = table.nativeTableRefPtr;
        realm.schema.checkIndices();
        EmoPackageColumnInfo columnInfo = (EmoPackageColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.EmoPackage.class);
        long pkColumnIndex = columnInfo.nameIndex;
        String primaryKeyValue = object.realmGet$name();
        long rowIndex = Table.NO_MATCH;
        // A null name is looked up as a null primary key, so at most one row can have a null name.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Example: inserting name "a" creates a new row when no row "a" exists, and throws the
        // duplicate primary key exception when one does.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);

        // Null sign and downloadState are not written, so the new row keeps its initial values for
        // those columns; the false flag marks a written value as not being a default.
        String realmGet$sign = object.realmGet$sign();
        if (realmGet$sign != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signIndex, rowIndex, realmGet$sign, false);
        }

        Integer realmGet$downloadState = object.realmGet$downloadState();
        if (realmGet$downloadState != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.downloadStateIndex, rowIndex, realmGet$downloadState.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert to each element, but looks up the table and column info
     * only once. Objects already in the cache are skipped, so an object that appears twice is
     * written once. Each element is cast to EmoPackage, so the iterator must yield only that type.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(com.torrirex.datamodule.bean.EmoPackage.class);
        long tableNativePtr = table.nativeTableRefPtr;
        realm.schema.checkIndices();
        EmoPackageColumnInfo columnInfo = (EmoPackageColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.EmoPackage.class);
        long pkColumnIndex = columnInfo.nameIndex;
        com.torrirex.datamodule.bean.EmoPackage object = null;
        while (objects.hasNext()) {
            object = (com.torrirex.datamodule.bean.EmoPackage) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$name();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                String realmGet$sign = object.realmGet$sign();
                if (realmGet$sign != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signIndex, rowIndex, realmGet$sign, false);
                }

                Integer realmGet$downloadState = object.realmGet$downloadState();
                if (realmGet$downloadState != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.downloadStateIndex, rowIndex, realmGet$downloadState.longValue(), false);
                }
            }
        }
    }

    /**
     * Unlike insert, an existing row with the same name is reused and overwritten instead of
     * raising a duplicate error. Nulls are written explicitly, so afterwards every column matches
     * the object. Example: row "a" with sign "x" and an object "a" with a null sign leaves sign
     * null.
     */
    public static long insertOrUpdate(Realm realm, com.torrirex.datamodule.bean.EmoPackage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(com.torrirex.datamodule.bean.EmoPackage.class);
        long tableNativePtr = table.nativeTableRefPtr;
        realm.schema.checkIndices();
        EmoPackageColumnInfo columnInfo = (EmoPackageColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.EmoPackage.class);
        long pkColumnIndex = columnInfo.nameIndex;
        String primaryKeyValue = object.realmGet$name();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        String realmGet$sign = object.realmGet$sign();
        if (realmGet$sign != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signIndex, rowIndex, realmGet$sign, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signIndex, rowIndex, false);
        }

        Integer realmGet$downloadState = object.realmGet$downloadState();
        if (realmGet$downloadState != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.downloadStateIndex, rowIndex, realmGet$downloadState.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadStateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache-based skipping of repeats as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(com.torrirex.datamodule.bean.EmoPackage.class);
        long tableNativePtr = table.nativeTableRefPtr;
        realm.schema.checkIndices();
        EmoPackageColumnInfo columnInfo = (EmoPackageColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.EmoPackage.class);
        long pkColumnIndex = columnInfo.nameIndex;
        com.torrirex.datamodule.bean.EmoPackage object = null;
        while (objects.hasNext()) {
            object = (com.torrirex.datamodule.bean.EmoPackage) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$name();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);

                String realmGet$sign = object.realmGet$sign();
                if (realmGet$sign != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signIndex, rowIndex, realmGet$sign, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.signIndex, rowIndex, false);
                }

                Integer realmGet$downloadState = object.realmGet$downloadState();
                if (realmGet$downloadState != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.downloadStateIndex, rowIndex, realmGet$downloadState.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadStateIndex, rowIndex, false);
                }
            }
        }
    }

    public static com.torrirex.datamodule.bean.EmoPackage createDetachedCopy(com.torrirex.datamodule.bean.EmoPackage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Copies a managed object into a new unmanaged EmoPackage, returning null for a null input
        // or past maxDepth. The cache maps each managed object to its copy and the smallest depth
        // at which it was seen. A visit at the same or a greater depth returns the cached copy. A
        // shallower visit refills that same copy and lowers minDepth: seen at depth 2 and then at
        // depth 1, it is refilled and minDepth becomes 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.torrirex.datamodule.bean.EmoPackage unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.torrirex.datamodule.bean.EmoPackage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.torrirex.datamodule.bean.EmoPackage) cachedObject.object;
            }
            unmanagedObject = (com.torrirex.datamodule.bean.EmoPackage) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // realmObject must be a proxy, or this cast throws ClassCastException.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$sign(realmObject.realmGet$sign());
        unmanagedObject.realmSet$downloadState(realmObject.realmGet$downloadState());
        return unmanagedObject;
    }

    /**
     * Writes all three values of newObject onto the existing row that has the same primary key and
     * returns realmObject, which is already bound to that row. The name written equals the lookup
     * key, so the key does not change.
     */
    public static com.torrirex.datamodule.bean.EmoPackage update(Realm realm, EmoPackageColumnInfo columnInfo, com.torrirex.datamodule.bean.EmoPackage realmObject, com.torrirex.datamodule.bean.EmoPackage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(com.torrirex.datamodule.bean.EmoPackage.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.signIndex, newObject.realmGet$sign());
        builder.addInteger(columnInfo.downloadStateIndex, newObject.realmGet$downloadState());

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed text without reading its row; otherwise the output
        // looks like EmoPackage = proxy[{name:a},{sign:null},{downloadState:2}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EmoPackage = proxy[");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sign:");
        stringBuilder.append(realmGet$sign() != null ? realmGet$sign() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadState:");
        stringBuilder.append(realmGet$downloadState() != null ? realmGet$downloadState() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the Realm path, table name and object key with the 17 and 31 scheme; the 64-bit
        // key is folded to an int by xoring its two halves, so key 5 contributes 5. Proxies on the
        // same row hash alike, whatever their field values.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_torrirex_datamodule_bean_EmoPackageRealmProxy aEmoPackage = (com_torrirex_datamodule_bean_EmoPackageRealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aEmoPackage.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        if (proxyState.realm.isFrozen() != aEmoPackage.proxyState.realm.isFrozen()) return false;

        if (!proxyState.realm.sharedRealm.getVersionID().equals(aEmoPackage.proxyState.realm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aEmoPackage.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getObjectKey() != aEmoPackage.proxyState.row.getObjectKey()) return false;

        return true;
    }
}
