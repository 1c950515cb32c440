/*
 * Binds the OfflineProtocalData model to a Realm table with four columns: an ObjectId primary key
 * _id, a nullable string msgBody, and two required integers, timestamp and uncheckFlag. Each proxy
 * reads and writes one table row through a ProxyState. Its realm, row, column keys and
 * default-value flag are copied from the thread-local object context, which newProxyInstance,
 * copyOrUpdate and the JSON update path fill just before construction and clear right after.
 * Static helpers describe the expected schema, copy objects into or out of a Realm, insert rows
 * through native table calls, and build objects from JSON. Each write path first looks up the row
 * by _id, so the primary key decides whether a row is created, overwritten or rejected as a
 * duplicate.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.OfflineProtocalData;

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

import org.bson.types.ObjectId;
import org.json.JSONException;
import org.json.JSONObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.exceptions.RealmException;

public class com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy extends OfflineProtocalData
    implements RealmObjectProxy {

    /**
     * Holds the column key of each persisted field, looked up once by name in the
     * OfflineProtocalData table schema, so accessors and native inserts never search by name per
     * call.
     */
    public static final class OfflineProtocalDataColumnInfo extends ColumnInfo {
        public long idIndex;
        public long msgBodyIndex;
        public long timestampIndex;
        public long uncheckFlagIndex;

        public OfflineProtocalDataColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for exactly the four columns registered below; a new field needs both a larger
            // count here and its own addColumnDetails call.
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OfflineProtocalData");
            // Each call maps the Java field name to the stored column name, identical here, and
            // returns that column's key for the getters, setters and native table calls below.
            this.idIndex = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.msgBodyIndex = addColumnDetails("msgBody", "msgBody", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.uncheckFlagIndex = addColumnDetails("uncheckFlag", "uncheckFlag", objectSchemaInfo);
        }

        /**
         * Overwrites every column key in dst with the one in src. Both arguments must be this
         * subclass or the casts throw ClassCastException, and a new field must be copied here too
         * or dst keeps a stale key.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OfflineProtocalDataColumnInfo src = (OfflineProtocalDataColumnInfo) rawSrc;
            final OfflineProtocalDataColumnInfo dst = (OfflineProtocalDataColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.msgBodyIndex = src.msgBodyIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.uncheckFlagIndex = src.uncheckFlagIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, so every getExpectedObjectSchemaInfo call hands back the
     * same native schema object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the row held in proxyState; assigned together with proxyState in
     * realm$injectObjectContext and null before that.
     */
    private OfflineProtocalDataColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Its underConstruction flag decides whether a
     * setter takes the construction path or writes through to the row.
     */
    private ProxyState<OfflineProtocalData> proxyState;

    /**
     * Ends the construction phase. After this, setters check the Realm and write to the row, and
     * realmSet$_id always throws. The body dereferences proxyState, so proxyState has to be set by
     * the time it runs.
     */
    public com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns early, so an already bound proxy is never rebound to whatever row
        // the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // The references are copied into the proxy's own state because every caller shown here
        // clears the shared context right after construction.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (OfflineProtocalDataColumnInfo) objectContext.columnInfo;
        this.proxyState = new ProxyState<OfflineProtocalData>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludeFields;
    }

    /**
     * Checks that the owning Realm is still usable, then returns null for a null key cell instead
     * of reading it as an ObjectId.
     */
    @Override
    @SuppressWarnings("cast")
    public ObjectId realmGet$_id() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.idIndex)) {
            return null;
        }
        return proxyState.row.getObjectId(columnInfo.idIndex);
    }

    /**
     * During construction the value is ignored, because the primary key is fixed when the row is
     * created with it. Afterwards every call throws, even one with the current value, once
     * checkIfValid has had its chance to throw for an unusable Realm.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$_id(ObjectId value) {
        // primary key can't be changed once the object has been constructed.
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    /**
     * msgBody is the only nullable string column, so a null cell comes back as null here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$msgBody() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.msgBodyIndex);
    }

    /**
     * Shows the pattern every non-key setter follows. During construction the value is dropped
     * unless the context accepted defaults; if it did, the value goes straight to the table as a
     * default. After construction the Realm is checked and the row is written. A null msgBody
     * becomes a null cell on both paths.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$msgBody(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.msgBodyIndex, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.msgBodyIndex, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.msgBodyIndex);
            return;
        }
        proxyState.row.setString(columnInfo.msgBodyIndex, value);
    }

    /**
     * timestamp is declared required, so the stored long is returned without a null check.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.timestampIndex);
    }

    /**
     * Same two-path logic as realmSet$msgBody, minus the null branch, since a primitive long
     * cannot be null.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$timestamp(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.timestampIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.timestampIndex, value);
    }

    /**
     * The column stores a long that is narrowed to int here. Every value this class writes comes
     * from an int, so it fits without loss.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$uncheckFlag() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.uncheckFlagIndex);
    }

    /**
     * Same two-path logic as realmSet$timestamp; the int widens to long for the integer column.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$uncheckFlag(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.uncheckFlagIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.uncheckFlagIndex, value);
    }

    /**
     * Every getter calls checkIfValid, so the validity test comes first and returns a fixed text
     * for a deleted or closed object instead of throwing. A valid object prints like
     * OfflineProtocalData = proxy[{_id:...},{msgBody:null},{timestamp:0},{uncheckFlag:1}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OfflineProtocalData = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgBody:");
        stringBuilder.append(realmGet$msgBody() != null ? realmGet$msgBody() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uncheckFlag:");
        stringBuilder.append(realmGet$uncheckFlag());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Mixes the Realm file path, table name and object key with the usual 17 and 31 multipliers,
     * so equal proxies hash alike. The key is folded to an int by XOR of its two halves; for key 5
     * the high half is 0 and the term is 5. Frozen state and version are left out, which can only
     * make objects unequal, so the hash contract still holds.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same Realm file, with the same frozen state and the same version. A plain
     * OfflineProtocalData never equals a proxy because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy aOfflineProtocalData = (com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy)o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aOfflineProtocalData.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A live view and a frozen view of the same row compare unequal, as do two views at
        // different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aOfflineProtocalData.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getObjectKey() != aOfflineProtocalData.proxyState.row.getObjectKey()) return false;

        return true;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Registers the four properties in table order: _id at 0, msgBody at 1, timestamp at 2,
     * uncheckFlag at 3. Only _id carries the primary-key flag. The second argument of
     * convertFromRealmFieldType marks a field required, so msgBody is nullable while both integers
     * are not. No computed properties exist, hence the empty array.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[4];
        long[] computedProperties = new long[0];

        persistedProperties[0] = Property.nativeCreatePersistedProperty("_id", "",
                Property.convertFromRealmFieldType(RealmFieldType.OBJECT_ID, false), true, false);
        int index = 0 + 1;
        persistedProperties[index] = Property.nativeCreatePersistedProperty("msgBody", "",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        int index2 = index + 1;
        RealmFieldType integerType = RealmFieldType.INTEGER;
        persistedProperties[index2] = Property.nativeCreatePersistedProperty("timestamp", "",
                Property.convertFromRealmFieldType(integerType, true), false, false);
        int index3 = index2 + 1;
        persistedProperties[index3] = Property.nativeCreatePersistedProperty("uncheckFlag", "",
                Property.convertFromRealmFieldType(integerType, true), false, false);
        if (index3 + 1 == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }

        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "OfflineProtocalData", false, null);
        // Hands all four native property handles to the schema entry in one call.
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    public static String getSimpleClassName() {
        return "OfflineProtocalData";
    }

    /**
     * Resolves all four column keys against the given schema; the result is what copyOrUpdate,
     * copy and update receive as columnInfo.
     */
    public static OfflineProtocalDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OfflineProtocalDataColumnInfo(schemaInfo);
    }

    /**
     * A live proxy already managed by this Realm file is returned unchanged, and one owned by a
     * Realm on another thread throws; frozen objects skip both checks and are copied. Otherwise a
     * cached result wins. When update is true, a row with the same _id, null included, is bound to
     * a new proxy and overwritten through update. When no such row exists, or update is false,
     * copy inserts a new row.
     */
    public static OfflineProtocalData copyOrUpdate(Realm realm, OfflineProtocalDataColumnInfo columnInfo, OfflineProtocalData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for this one operation, so an
        // object met twice resolves to the same row.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OfflineProtocalData) cachedRealmObject;
        }

        com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy realmObjectTarget = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(OfflineProtocalData.class);
            long pkColumnIndex = columnInfo.idIndex;
            ObjectId value = object.realmGet$_id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstObjectId(pkColumnIndex, value);
            }
            // -1 means no row holds this key, so canUpdate drops to false and the object is
            // inserted instead.
            if (rowIndex != -1L) {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    // With defaults refused, the new proxy's construction leaves the existing row
                    // untouched; update writes the new values afterwards.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    realmObjectTarget = new com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy();
                    // Cached before update runs, so any later reference to the same source in this
                    // operation reuses this proxy.
                    cache.put(object, realmObjectTarget);
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread's context for the next proxy.
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObjectTarget, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Collects all four values, the primary key included, into one OsObjectBuilder, creates the
     * row in a single call, and wraps it with newProxyInstance. A source already in the cache
     * returns its earlier result without touching the table.
     */
    public static OfflineProtocalData copy(Realm realm, OfflineProtocalDataColumnInfo columnInfo, OfflineProtocalData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (OfflineProtocalData) realmObject;
        }

        Table table = realm.schema.getTable(OfflineProtocalData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
        builder.addString(columnInfo.msgBodyIndex, newObject.realmGet$msgBody());
        builder.addInteger(columnInfo.timestampIndex, newObject.realmGet$timestamp());
        builder.addInteger(columnInfo.uncheckFlagIndex, newObject.realmGet$uncheckFlag());

        com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached under the source object so repeated references in the same copy resolve to this
        // one row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Works on native table pointers without creating proxies and returns the row's object key. A
     * live proxy already managed by this Realm file is not copied; its own key is returned. A null
     * _id is looked up as a null key like any other value, and an existing row with the same key
     * ends in an exception instead of being overwritten.
     */
    public static long insert(Realm realm, OfflineProtocalData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(OfflineProtocalData.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        // Column keys come from the schema here, since insert takes no columnInfo parameter.
        OfflineProtocalDataColumnInfo columnInfo = (OfflineProtocalDataColumnInfo) schema.columnIndices.getColumnInfo(OfflineProtocalData.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            // The native lookup takes the ObjectId in string form, while Table.findFirstObjectId
            // in copyOrUpdate takes the ObjectId itself.
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // reports the duplicate primary key
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            throw null;
        }
        // Records the source object's row key, which lets the batch variant skip an object seen
        // earlier.
        cache.put(object, rowIndex);
        String realmGet$msgBody = object.realmGet$msgBody();
        // A null msgBody is skipped, so the new row keeps its initial value. insertOrUpdate writes
        // an explicit null instead, because its row may already exist.
        if (realmGet$msgBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgBodyIndex, rowIndex, realmGet$msgBody, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, object.realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uncheckFlagIndex, rowIndex, object.realmGet$uncheckFlag(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. Column keys are resolved once for all objects, and any object already
     * in cache is skipped, so a repeated reference in the iterator is inserted once. A managed
     * object of this Realm file only has its existing key recorded. A duplicate _id throws midway,
     * and rows already created for earlier objects are not undone here.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(OfflineProtocalData.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        OfflineProtocalDataColumnInfo columnInfo = (OfflineProtocalDataColumnInfo) schema.columnIndices.getColumnInfo(OfflineProtocalData.class);
        long pkColumnIndex = columnInfo.idIndex;
        OfflineProtocalData object = null;
        while (objects.hasNext()) {
            object = (OfflineProtocalData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        cache.put(object, proxy.realmGet$proxyState().row.getObjectKey());
                        continue;
                    }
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
                } else {
                    // reports the duplicate primary key
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    throw null;
                }
                cache.put(object, rowIndex);
                String realmGet$msgBody = object.realmGet$msgBody();
                if (realmGet$msgBody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgBodyIndex, rowIndex, realmGet$msgBody, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, object.realmGet$timestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uncheckFlagIndex, rowIndex, object.realmGet$uncheckFlag(), false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same _id is overwritten rather than
     * rejected, so repeated calls with one key leave a single row.
     */
    public static long insertOrUpdate(Realm realm, OfflineProtocalData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(OfflineProtocalData.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        OfflineProtocalDataColumnInfo columnInfo = (OfflineProtocalDataColumnInfo) schema.columnIndices.getColumnInfo(OfflineProtocalData.class);
        long pkColumnIndex = columnInfo.idIndex;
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
        String realmGet$msgBody = object.realmGet$msgBody();
        if (realmGet$msgBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgBodyIndex, rowIndex, realmGet$msgBody, false);
        } else {
            // The row may already hold an older body, so a null msgBody has to be written
            // explicitly rather than skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.msgBodyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, object.realmGet$timestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uncheckFlagIndex, rowIndex, object.realmGet$uncheckFlag(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping as the batch insert. With no
     * duplicate check, a later object carrying an _id already used in the batch overwrites that
     * row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(OfflineProtocalData.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        OfflineProtocalDataColumnInfo columnInfo = (OfflineProtocalDataColumnInfo) schema.columnIndices.getColumnInfo(OfflineProtocalData.class);
        long pkColumnIndex = columnInfo.idIndex;
        OfflineProtocalData object = null;
        while (objects.hasNext()) {
            object = (OfflineProtocalData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        cache.put(object, proxy.realmGet$proxyState().row.getObjectKey());
                        continue;
                    }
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
                String realmGet$msgBody = object.realmGet$msgBody();
                if (realmGet$msgBody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgBodyIndex, rowIndex, realmGet$msgBody, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.msgBodyIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, object.realmGet$timestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uncheckFlagIndex, rowIndex, object.realmGet$uncheckFlag(), false);
            }
        }
    }

    /**
     * Builds a plain OfflineProtocalData holding the current field values, or returns null past
     * maxDepth or for null input. The cache keeps the shallowest depth at which each source was
     * copied: meeting it again at the same or a deeper level returns the earlier copy, while a
     * shallower visit refills that copy and lowers its depth. For example, an object first met at
     * depth 2 and again at depth 1 is refilled and recorded with minDepth 1.
     */
    public static OfflineProtocalData createDetachedCopy(OfflineProtocalData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OfflineProtocalData unmanagedObject;
        if (cachedObject == null) {
            // Use a normal unmanaged object!
            unmanagedObject = new OfflineProtocalData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // The object exists, check if it must be updated.
            if (currentDepth >= cachedObject.minDepth) {
                return (OfflineProtocalData) cachedObject.object;
            }
            // Reuse the cached object and record the shallower depth
            unmanagedObject = (OfflineProtocalData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The cast assumes realmObject is a managed proxy; a plain object here throws
        // ClassCastException.
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;

        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$msgBody(realmObject.realmGet$msgBody());
        unmanagedObject.realmSet$timestamp(realmObject.realmGet$timestamp());
        unmanagedObject.realmSet$uncheckFlag(realmObject.realmGet$uncheckFlag());

        return unmanagedObject;
    }

    /**
     * Writes all of newObject's values, _id included, through one builder into the existing row,
     * and returns the same realmObject it was given. copyOrUpdate calls it only after finding a
     * row whose _id matches newObject's.
     */
    public static OfflineProtocalData update(Realm realm, OfflineProtocalDataColumnInfo columnInfo, OfflineProtocalData realmObject, OfflineProtocalData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(OfflineProtocalData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
        builder.addString(columnInfo.msgBodyIndex, newObject.realmGet$msgBody());
        builder.addInteger(columnInfo.timestampIndex, newObject.realmGet$timestamp());
        builder.addInteger(columnInfo.uncheckFlagIndex, newObject.realmGet$uncheckFlag());

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * With update true, an existing row matching the JSON _id is bound to a new proxy. Otherwise,
     * or when no row matches, a new object is created with the JSON _id as its primary key.
     * JSONObject.isNull is also true for an absent key, so with update true and no _id at all, a
     * row with a null key is looked up and, if found, used without the missing-key error.
     */
    @SuppressWarnings("ArrayToString")
    public static OfflineProtocalData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy obj = null;
        if (update) {
            Table table = realm.schema.getTable(OfflineProtocalData.class);
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            long pkColumnIndex = ((OfflineProtocalDataColumnInfo) schema.columnIndices.getColumnInfo(OfflineProtocalData.class)).idIndex;
            long rowIndex;
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // A non-null _id must be a JSON string in ObjectId hex form; any other JSON type
                // fails the String cast.
                rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkIndices();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(OfflineProtocalData.class);
                    List<String> rowExcludeFields = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = rowExcludeFields;
                    obj = new com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached only when no row was bound, so a missing _id here is an error on both the
            // update and insert paths.
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    obj = (com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy) realm.createObjectInternal(OfflineProtocalData.class, null, true, excludeFields);
                } else {
                    // The raw JSON value is passed on as the primary key of the new row.
                    obj = (com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy) realm.createObjectInternal(OfflineProtocalData.class, json.get("_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }

        // Fields absent from the JSON are left as they are, so an update changes only the keys
        // present. An explicit null is accepted only for msgBody; the two integer fields throw on
        // null.
        if (json.has("msgBody")) {
            if (json.isNull("msgBody")) {
                obj.realmSet$msgBody(null);
            } else {
                obj.realmSet$msgBody((String) json.getString("msgBody"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                obj.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("uncheckFlag")) {
            if (json.isNull("uncheckFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uncheckFlag' to null.");
            } else {
                obj.realmSet$uncheckFlag((int) json.getInt("uncheckFlag"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a plain OfflineProtocalData and then hands it to copyToRealm, so
     * this path inserts rather than updates. Unknown names are skipped. The _id check runs only
     * after endObject, so the reader has consumed the whole object even when a missing key makes
     * it throw.
     */
    @TargetApi(11)
    public static OfflineProtocalData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxyInterface obj = new OfflineProtocalData();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the field is set, keeping the reader in
                    // step for the next name.
                    reader.skipValue();
                    obj.realmSet$_id(null);
                } else {
                    obj.realmSet$_id(new ObjectId(reader.nextString()));
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("msgBody")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$msgBody(null);
                } else {
                    obj.realmSet$msgBody((String) reader.nextString());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed, but the throw still ends parsing partway through
                    // the object.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                } else {
                    obj.realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("uncheckFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uncheckFlag' to null.");
                } else {
                    obj.realmSet$uncheckFlag((int) reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // Any object nested in obj is copied by copyToRealm; here only the four flat fields are
        // present.
        return realm.copyToRealm((OfflineProtocalData) obj);
    }

    /**
     * Binds a proxy to an existing row. The thread's object context is loaded with this Realm, the
     * row and freshly resolved column keys, the proxy is built from it, and the context is cleared
     * so the next construction starts empty.
     */
    public static com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The new proxy does not accept default values
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(OfflineProtocalData.class);
        List<String> excludeFields = Collections.emptyList();
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = excludeFields;
        com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy obj = new com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy();
        objectContext.clear();
        return obj;
    }
}
