/*
 * Maps the SysLocalContacts model onto a row of a Realm table. Field accessors read and write that
 * row through column keys held in SysLocalContactsColumnInfo. Static helpers move data into the
 * table from a JSONObject, a JSON stream or unmanaged objects, and back out as detached copies. A
 * proxy takes its Realm, row and column keys from the thread's BaseRealm object context, so each
 * creation path here fills that context, constructs the proxy and clears it. The copy and insert
 * helpers share an identity cache, so linked ImsContacts and PhoneNumber objects, and cycles
 * between objects, are written once per operation.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.PhoneNumber;
import com.torrirex.datamodule.bean.SysLocalContacts;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed Realm proxy for {@link SysLocalContacts}, backed by a row of the "SysLocalContacts" table.
 */
public class com_torrirex_datamodule_bean_SysLocalContactsRealmProxy extends com.torrirex.datamodule.bean.SysLocalContacts
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the SysLocalContacts table as resolved against the schema of the
     * opened Realm, so accessors never look a column up by name. Keys are moved between instances
     * field by field in copy. A new persisted field needs a key here, a lookup in the schema-based
     * constructor and a line in copy, or copies would keep that key at its default of zero.
     */
    public static final class SysLocalContactsColumnInfo extends ColumnInfo {
        /**
         * Each key is a long passed to Row and Table calls. It is set once from the schema and
         * afterwards changed only by copy.
         */
        public long idColumn;
        public long localIdColumn;
        public long lookupKeyColumn;
        public long nameColumn;
        public long photoUriColumn;
        public long lastUpdateColumn;
        public long linkedManColumn;
        public long numberColumn;
        public long randTintIndexColumn;
        public long syncSourceColumn;

        /**
         * Looks up every column by its name in the "SysLocalContacts" object schema. The 10 passed
         * to the base class matches the ten columns registered below, and true makes this instance
         * mutable.
         */
        public SysLocalContactsColumnInfo(OsSchemaInfo schemaInfo) {
            super(10, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SysLocalContacts");
            // The model field _id maps to a column of the same name. addColumnDetails records that
            // name pair and returns the key that every accessor of this column then uses.
            this.idColumn = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.localIdColumn = addColumnDetails("localId", "localId", objectSchemaInfo);
            this.lookupKeyColumn = addColumnDetails("lookupKey", "lookupKey", objectSchemaInfo);
            this.nameColumn = addColumnDetails("name", "name", objectSchemaInfo);
            this.photoUriColumn = addColumnDetails("photoUri", "photoUri", objectSchemaInfo);
            this.lastUpdateColumn = addColumnDetails("lastUpdate", "lastUpdate", objectSchemaInfo);
            this.linkedManColumn = addColumnDetails("linkedMan", "linkedMan", objectSchemaInfo);
            this.numberColumn = addColumnDetails("number", "number", objectSchemaInfo);
            this.randTintIndexColumn = addColumnDetails("randTintIndex", "randTintIndex", objectSchemaInfo);
            this.syncSourceColumn = addColumnDetails("syncSource", "syncSource", objectSchemaInfo);
        }

        /**
         * Builds an instance with the given mutability that points at the same columns as src,
         * because every key is copied across through copy.
         */
        SysLocalContactsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SysLocalContactsColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be SysLocalContactsColumnInfo instances, or the casts throw
         * ClassCastException. Each key is copied in turn, and a key left out here would keep its
         * default value in the copy.
         */
        @Override
        public final void copy(ColumnInfo other, ColumnInfo newBase) {
            final SysLocalContactsColumnInfo src = (SysLocalContactsColumnInfo) other;
            final SysLocalContactsColumnInfo dst = (SysLocalContactsColumnInfo) newBase;
            dst.idColumn = src.idColumn;
            dst.localIdColumn = src.localIdColumn;
            dst.lookupKeyColumn = src.lookupKeyColumn;
            dst.nameColumn = src.nameColumn;
            dst.photoUriColumn = src.photoUriColumn;
            dst.lastUpdateColumn = src.lastUpdateColumn;
            dst.linkedManColumn = src.linkedManColumn;
            dst.numberColumn = src.numberColumn;
            dst.randTintIndexColumn = src.randTintIndexColumn;
            dst.syncSourceColumn = src.syncSourceColumn;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads. It describes the table this proxy expects: the ten
     * persisted properties, their types, the primary key and which properties are required.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned together with proxyState by realm$injectObjectContext from the thread's object
     * context. Every accessor reads its column key from here.
     */
    private SysLocalContactsColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm and row and tracks whether construction is still running. It
     * stays null until realm$injectObjectContext assigns it.
     */
    private ProxyState<com.torrirex.datamodule.bean.SysLocalContacts> proxyState;

    /**
     * Dereferences proxyState, which only realm$injectObjectContext assigns, so the callers in
     * this class fill BaseRealm.objectContext before constructing a proxy. Marking construction as
     * finished moves every setter from the default-value path to the direct row-write path.
     */
    public com_torrirex_datamodule_bean_SysLocalContactsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Takes effect only once per proxy: a non-null proxyState means the context was already taken.
     * It copies the Realm, row, column info, default-value flag and excluded field names out of
     * the thread-local context, which the caller fills beforehand and clears afterwards.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SysLocalContactsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.torrirex.datamodule.bean.SysLocalContacts>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public ObjectId realmGet$_id() {
        // checkIfValid throws when the Realm is closed or used from the wrong thread. The null
        // check comes before getObjectId because _id is a nullable ObjectId column.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColumn)) {
            return null;
        }
        return (ObjectId) proxyState.getRow$realm().getObjectId(columnInfo.idColumn);
    }

    /**
     * A write to the primary key is dropped while the proxy is under construction, because the row
     * already holds its key. After construction any write throws, even one that repeats the same
     * value.
     */
    @Override
    public void realmSet$_id(ObjectId value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    /**
     * localId is a required integer column, so no null check is needed. The value is read as a
     * long.
     */
    @Override
    public long realmGet$localId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.localIdColumn);
    }

    /**
     * During construction, a value coming from a field initializer is written only when the
     * context accepted default values. The final true hands it to the table as a default value.
     * After construction the value goes straight to the row once the Realm has been checked as
     * valid.
     */
    @Override
    public void realmSet$localId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.localIdColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.localIdColumn, value);
    }

    /**
     * Returns null when the column holds null, because lookupKey is a nullable string column.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$lookupKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lookupKeyColumn);
    }

    /**
     * Follows the construction-time rule of the other setters. Null is written as an explicit null
     * on this nullable column rather than being passed to setString.
     */
    @Override
    public void realmSet$lookupKey(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lookupKeyColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lookupKeyColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lookupKeyColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lookupKeyColumn, value);
    }

    /**
     * Reads the nullable name column in the same way as lookupKey.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColumn);
    }

    /**
     * Same steps as realmSet$lookupKey, applied to the name column.
     */
    @Override
    public void realmSet$name(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColumn, value);
    }

    /**
     * Reads the nullable photoUri string column, which may hold null.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$photoUri() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.photoUriColumn);
    }

    /**
     * Same steps as realmSet$lookupKey, applied to the photoUri column.
     */
    @Override
    public void realmSet$photoUri(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.photoUriColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.photoUriColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.photoUriColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.photoUriColumn, value);
    }

    /**
     * Checks isNull before getDate so that an empty timestamp comes back as null instead of a
     * Date.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$lastUpdate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastUpdateColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastUpdateColumn);
    }

    /**
     * Mirrors the string setters. A null clears the timestamp and any other Date is written with
     * setDate.
     */
    @Override
    public void realmSet$lastUpdate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastUpdateColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.lastUpdateColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdateColumn);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.lastUpdateColumn, value);
    }

    /**
     * Turns the stored link into a managed ImsContacts of the same Realm, built without default
     * values and with no excluded fields. An empty link gives null.
     */
    @Override
    public ImsContacts realmGet$linkedMan() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.linkedManColumn)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ImsContacts.class, proxyState.getRow$realm().getLink(columnInfo.linkedManColumn), false, Collections.<String>emptyList());
    }

    /**
     * The Realm is cast up front because an unmanaged ImsContacts assigned during construction has
     * to be copied into this Realm before its object key can be stored.
     */
    @Override
    public void realmSet$linkedMan(ImsContacts value) {

        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields in the context's exclude list are left alone here. The JSON import puts
            // linkedMan on that list when the JSON carries it, so the link is later set from the
            // JSON and not from a field initializer.
            if (proxyState.getExcludeFields$realm().contains("linkedMan")) {
                return;
            }
            // An unmanaged value is copied into the Realm first, so the row links to the new
            // managed copy and not to the object passed in. Later changes to that unmanaged object
            // do not reach the row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (ImsContacts) realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.linkedManColumn);
                return;
            }
            // checkValidObject rejects a value that is not a valid managed object of this Realm
            // before its row key is read through the proxy interface.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.linkedManColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null clears the link instead of storing an object key.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.linkedManColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.linkedManColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Works like realmGet$linkedMan, but resolves PhoneNumber rows through numberColumn.
     */
    @Override
    public PhoneNumber realmGet$number() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.numberColumn)) {
            return null;
        }
        return proxyState.getRealm$realm().get(PhoneNumber.class, proxyState.getRow$realm().getLink(columnInfo.numberColumn), false, Collections.<String>emptyList());
    }

    /**
     * Takes the same steps as realmSet$linkedMan, with "number" as the excluded-field name and
     * PhoneNumber as the target type.
     */
    @Override
    public void realmSet$number(PhoneNumber value) {

        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("number")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = (PhoneNumber) realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.numberColumn);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.numberColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.numberColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.numberColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * The stored long is narrowed to int. Every write to this column in this class comes from an
     * int, so those values come back unchanged.
     */
    @Override
    public int realmGet$randTintIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.randTintIndexColumn);
    }

    /**
     * Same construction-time and direct-write paths as realmSet$localId. The int is widened to
     * long for storage.
     */
    @Override
    public void realmSet$randTintIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.randTintIndexColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.randTintIndexColumn, value);
    }

    /**
     * Read and narrowed to int in the same way as randTintIndex.
     */
    @Override
    public int realmGet$syncSource() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.syncSourceColumn);
    }

    /**
     * Same paths as realmSet$randTintIndex, applied to the syncSource column.
     */
    @Override
    public void realmSet$syncSource(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.syncSourceColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.syncSourceColumn, value);
    }

    /**
     * Describes the expected table: class name "SysLocalContacts", not embedded, room for ten
     * persisted properties and no computed ones. The three flags after each type mark primary key,
     * indexed and required. _id is the nullable primary key, the three integer columns are
     * required, and the strings and the date may hold null. Each link property names its target
     * class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SysLocalContacts", false, 10, 0);
        builder.addPersistedProperty("", "_id", RealmFieldType.OBJECT_ID, true, false, false);
        builder.addPersistedProperty("", "localId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "lookupKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "photoUri", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lastUpdate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("", "linkedMan", RealmFieldType.OBJECT, "ImsContacts");
        builder.addPersistedLinkProperty("", "number", RealmFieldType.OBJECT, "PhoneNumber");
        builder.addPersistedProperty("", "randTintIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "syncSource", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared schema description built at class load, the same instance on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates new, mutable column keys resolved from the given schema.
     */
    public static SysLocalContactsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SysLocalContactsColumnInfo(schemaInfo);
    }

    /**
     * The internal class name used in the schema description and in the column lookups.
     */
    public static String getSimpleClassName() {
        return "SysLocalContacts";
    }

    /**
     * Creates or updates one SysLocalContacts from a JSONObject. With update set, it first looks
     * for a row with the same _id and reuses it; otherwise it creates a new object keyed by the
     * JSON _id. Only keys present in the JSON are written afterwards, so missing keys keep the
     * row's existing or default values. A JSON null on a required integer throws
     * IllegalArgumentException.
     */
    public static com.torrirex.datamodule.bean.SysLocalContacts createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Collects the link fields the JSON will fill, so that object creation skips their
        // initializer values. The capacity of two covers linkedMan and number.
        final List<String> excludeFields = new ArrayList<String>(2);
        com_torrirex_datamodule_bean_SysLocalContactsRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(com.torrirex.datamodule.bean.SysLocalContacts.class);
            SysLocalContactsColumnInfo columnInfo = (SysLocalContactsColumnInfo) realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.SysLocalContacts.class);
            long pkColumnKey = columnInfo.idColumn;
            long objKey;
            // org.json reports isNull as true both for an explicit null and for an absent key, so
            // a JSON object without _id searches here for the row whose key is null.
            if (json.isNull("_id")) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                // The _id value is cast to String and parsed into an ObjectId. A non-string value
                // throws ClassCastException, and a malformed string makes the ObjectId constructor
                // throw.
                objKey = table.findFirstObjectId(pkColumnKey, new ObjectId((String) json.get("_id")));
            }
            // -1 means no row matched. For a match the proxy wraps the found row with default
            // values refused, so the setters below write straight to that existing row.
            if (objKey != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.SysLocalContacts.class), false, Collections.<String>emptyList());
                    obj = new com_torrirex_datamodule_bean_SysLocalContactsRealmProxy();
                } finally {
                    // The thread-local context is cleared even when construction throws, so a
                    // later proxy on this thread cannot pick up this row.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row had this _id.
        if (obj == null) {
            if (json.has("linkedMan")) {
                excludeFields.add("linkedMan");
            }
            if (json.has("number")) {
                excludeFields.add("number");
            }
            // Creation needs a key, so JSON without _id fails here even though the update lookup
            // above has already run.
            if (!json.has("_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
            if (json.isNull("_id")) {
                // true lets field initializers apply on creation, except for the excluded link
                // fields that the JSON sets further down.
                obj = (com_torrirex_datamodule_bean_SysLocalContactsRealmProxy) realm.createObjectInternal(com.torrirex.datamodule.bean.SysLocalContacts.class, null, true, excludeFields);
            } else {
                // Passes the raw JSON value as the key, unlike the update lookup above, which
                // parses it into an ObjectId first.
                obj = (com_torrirex_datamodule_bean_SysLocalContactsRealmProxy) realm.createObjectInternal(com.torrirex.datamodule.bean.SysLocalContacts.class, json.get("_id"), true, excludeFields);
            }
        }
        // localId is required, so an explicit null is rejected instead of being written.
        if (json.has("localId")) {
            if (json.isNull("localId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'localId' to null.");
            }
            obj.realmSet$localId(json.getLong("localId"));
        }
        if (json.has("lookupKey")) {
            if (json.isNull("lookupKey")) {
                obj.realmSet$lookupKey(null);
            } else {
                obj.realmSet$lookupKey(json.getString("lookupKey"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("photoUri")) {
            if (json.isNull("photoUri")) {
                obj.realmSet$photoUri(null);
            } else {
                obj.realmSet$photoUri(json.getString("photoUri"));
            }
        }
        // A string is parsed with JsonUtils.stringToDate. Any other value is read with getLong as
        // milliseconds since the epoch, so 86400000 becomes one day after midnight UTC on the
        // first of January 1970.
        if (json.has("lastUpdate")) {
            if (json.isNull("lastUpdate")) {
                obj.realmSet$lastUpdate(null);
            } else {
                Object timestamp = json.get("lastUpdate");
                if (timestamp instanceof String) {
                    obj.realmSet$lastUpdate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$lastUpdate(new Date(json.getLong("lastUpdate")));
                }
            }
        }
        // The nested object is created or updated by the ImsContacts proxy with the same update
        // flag, and the object it returns is then linked.
        if (json.has("linkedMan")) {
            if (json.isNull("linkedMan")) {
                obj.realmSet$linkedMan(null);
            } else {
                obj.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("linkedMan"), update));
            }
        }
        // Handled like linkedMan: a null clears the link, and an object is imported by the
        // PhoneNumber proxy with the same update flag.
        if (json.has("number")) {
            if (json.isNull("number")) {
                obj.realmSet$number(null);
            } else {
                obj.realmSet$number(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("number"), update));
            }
        }
        // randTintIndex and syncSource are required ints, so a JSON null throws instead of
        // clearing them.
        if (json.has("randTintIndex")) {
            if (json.isNull("randTintIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'randTintIndex' to null.");
            }
            obj.realmSet$randTintIndex(json.getInt("randTintIndex"));
        }
        if (json.has("syncSource")) {
            if (json.isNull("syncSource")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncSource' to null.");
            }
            obj.realmSet$syncSource(json.getInt("syncSource"));
        }
        // obj is managed at this point on both paths, either reused from the update lookup or
        // created by createObjectInternal.
        return obj;
    }

    /**
     * Reads one JSON object from a stream and copies it into the Realm. Keys may come in any
     * order, and unknown keys are skipped. A null on a required int or long field is consumed
     * before throwing, so the reader stays on a token boundary.
     */
    @TargetApi(11)
    public static com.torrirex.datamodule.bean.SysLocalContacts createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Records whether _id appeared at all. An explicit null still counts as present.
        boolean jsonHasPrimaryKey = false;
        // Values are collected on an unmanaged model object through the proxy interface, and the
        // object is copied into the Realm in one step at the end. The row is therefore created
        // only after the whole JSON object has been read.
        final com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface objProxy = (com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) new com.torrirex.datamodule.bean.SysLocalContacts();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                jsonHasPrimaryKey = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                    continue;
                }
                // The string is parsed into an ObjectId. A malformed value makes the ObjectId
                // constructor throw.
                objProxy.realmSet$_id(new ObjectId(reader.nextString()));
                continue;
            }
            if (name.equals("localId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'localId' to null.");
                }
                objProxy.realmSet$localId(reader.nextLong());
                continue;
            }
            if (name.equals("lookupKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lookupKey(reader.nextString());
                    continue;
                }
                reader.skipValue();
                objProxy.realmSet$lookupKey(null);
                continue;
            }
            if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name(reader.nextString());
                    continue;
                }
                reader.skipValue();
                objProxy.realmSet$name(null);
                continue;
            }
            if (name.equals("photoUri")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$photoUri(reader.nextString());
                    continue;
                }
                reader.skipValue();
                objProxy.realmSet$photoUri(null);
                continue;
            }
            if (name.equals("lastUpdate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastUpdate(null);
                    continue;
                }
                // A numeric timestamp is taken as epoch milliseconds only when it is zero or
                // greater. For -5 the field keeps its earlier value, but the number is still
                // consumed. Any other token is read as a string and parsed with
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1L) {
                        objProxy.realmSet$lastUpdate(new Date(timestamp));
                    }
                    continue;
                }
                objProxy.realmSet$lastUpdate(JsonUtils.stringToDate(reader.nextString()));
                continue;
            }
            if (name.equals("linkedMan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$linkedMan(null);
                    continue;
                }
                // The nested object is read from the same reader by the ImsContacts proxy, which
                // consumes that whole object before the loop reads the next name.
                objProxy.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createUsingJsonStream(realm, reader));
                continue;
            }
            if (name.equals("number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$number(null);
                    continue;
                }
                objProxy.realmSet$number(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.createUsingJsonStream(realm, reader));
                continue;
            }
            if (name.equals("randTintIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'randTintIndex' to null.");
                }
                objProxy.realmSet$randTintIndex(reader.nextInt());
                continue;
            }
            if (name.equals("syncSource")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'syncSource' to null.");
                }
                objProxy.realmSet$syncSource(reader.nextInt());
                continue;
            }
            // Skips the value of an unknown name whatever its type, including nested objects and
            // arrays.
            reader.skipValue();
        }
        reader.endObject();
        // The primary key is checked only after the whole object has been consumed, so the reader
        // is already past the closing brace when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // copyToRealm creates the row, and only here does the object become managed.
        return realm.copyToRealm((com.torrirex.datamodule.bean.SysLocalContacts) objProxy);
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread's object context just before
     * construction and clearing it right after.
     */
    public static com_torrirex_datamodule_bean_SysLocalContactsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.SysLocalContacts.class), false, Collections.<String>emptyList());
        com_torrirex_datamodule_bean_SysLocalContactsRealmProxy obj = new com_torrirex_datamodule_bean_SysLocalContactsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed SysLocalContacts that matches object. A non-frozen managed object of the
     * same Realm file is returned unchanged, and one owned by a Realm on another thread is
     * rejected. With update set, an existing row with the same _id is updated in place from
     * object; otherwise copy creates a new row.
     */
    public static com.torrirex.datamodule.bean.SysLocalContacts copyOrUpdate(Realm realm, SysLocalContactsColumnInfo columnInfo, com.torrirex.datamodule.bean.SysLocalContacts object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so an object from the same file but
                // opened on another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for the whole operation. A
        // hit means this object was already handled earlier in the object graph.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.torrirex.datamodule.bean.SysLocalContacts) cachedRealmObject;
        }

        com_torrirex_datamodule_bean_SysLocalContactsRealmProxy realmObject = null;
        boolean canUpdate = false;
        if (update) {
            Table table = realm.getTable(com.torrirex.datamodule.bean.SysLocalContacts.class);
            long pkColumnKey = columnInfo.idColumn;
            ObjectId value = object.realmGet$_id();
            long objKey;
            if (value == null) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstObjectId(pkColumnKey, value);
            }
            if (objKey != -1L) {
                try {
                    UncheckedRow row = table.getUncheckedRow(objKey);
                    objectContext.set(realm, row, columnInfo, false, Collections.<String>emptyList());
                    realmObject = new com_torrirex_datamodule_bean_SysLocalContactsRealmProxy();
                    // The proxy is cached before update runs, so a nested link that points back to
                    // this object resolves to this proxy instead of starting another update.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = true;
            }
        }

        // update runs when a row with this _id existed. copy runs when update was false or no row
        // matched.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalars are set in one builder pass and links are resolved
     * afterwards. The cache check keeps the same source from being copied twice within one
     * operation.
     */
    public static com.torrirex.datamodule.bean.SysLocalContacts copy(Realm realm, SysLocalContactsColumnInfo columnInfo, com.torrirex.datamodule.bean.SysLocalContacts newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.torrirex.datamodule.bean.SysLocalContacts) cachedRealmObject;
        }

        Table table = realm.getTable(com.torrirex.datamodule.bean.SysLocalContacts.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addObjectId(columnInfo.idColumn, newObject.realmGet$_id());
        builder.addInteger(columnInfo.localIdColumn, newObject.realmGet$localId());
        builder.addString(columnInfo.lookupKeyColumn, newObject.realmGet$lookupKey());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addString(columnInfo.photoUriColumn, newObject.realmGet$photoUri());
        builder.addDate(columnInfo.lastUpdateColumn, newObject.realmGet$lastUpdate());
        builder.addInteger(columnInfo.randTintIndexColumn, newObject.realmGet$randTintIndex());
        builder.addInteger(columnInfo.syncSourceColumn, newObject.realmGet$syncSource());

        // Create the underlying object and cache it before setting any object/objectlist references
        com_torrirex_datamodule_bean_SysLocalContactsRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before the links are copied lets a cycle, such as a linked object that refers
        // back to this contact, find managedCopy instead of recursing without end.
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        ImsContacts linkedManObj = newObject.realmGet$linkedMan();
        if (linkedManObj == null) {
            managedCopy.realmSet$linkedMan(null);
        } else {
            ImsContacts cachelinkedMan = (ImsContacts) cache.get(linkedManObj);
            if (cachelinkedMan != null) {
                managedCopy.realmSet$linkedMan(cachelinkedMan);
            } else {
                // update is passed on unchanged to the nested copy of the ImsContacts.
                managedCopy.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsContactsRealmProxy.ImsContactsColumnInfo) realm.getSchema().getColumnInfo(ImsContacts.class), linkedManObj, update, cache, flags));
            }
        }

        PhoneNumber numberObj = newObject.realmGet$number();
        if (numberObj == null) {
            managedCopy.realmSet$number(null);
        } else {
            PhoneNumber cachenumber = (PhoneNumber) cache.get(numberObj);
            if (cachenumber != null) {
                managedCopy.realmSet$number(cachenumber);
            } else {
                // Same resolution for the PhoneNumber link: a cached managed object is reused, and
                // otherwise the PhoneNumber proxy copies it with the same update flag.
                managedCopy.realmSet$number(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_PhoneNumberRealmProxy.PhoneNumberColumnInfo) realm.getSchema().getColumnInfo(PhoneNumber.class), numberObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * Writes object into the table through native calls without building proxies, and returns the
     * row key. A non-frozen managed object of the same Realm file is not written again; its
     * existing key is returned. A row that already has the same _id makes
     * throwDuplicatePrimaryKeyException throw.
     */
    public static long insert(Realm realm, com.torrirex.datamodule.bean.SysLocalContacts object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.torrirex.datamodule.bean.SysLocalContacts.class);
        long tableNativePtr = table.getNativePtr();
        SysLocalContactsColumnInfo columnInfo = (SysLocalContactsColumnInfo) realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.SysLocalContacts.class);
        ObjectId idValue = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$_id();
        // The ObjectId is passed to the native search as its string form. A null _id searches for
        // the row with a null key.
        long primaryKeyValue = idValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnInfo.idColumn) : Table.nativeFindFirstObjectId(tableNativePtr, columnInfo.idColumn, idValue.toString());
        if (primaryKeyValue == -1L) {
            primaryKeyValue = OsObject.createRowWithPrimaryKey(table, columnInfo.idColumn, idValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(idValue);
        }
        // The key is cached before the links are written, so a linked object that refers back to
        // this one reuses this row instead of inserting it again.
        cache.put(object, primaryKeyValue);
        Table.nativeSetLong(tableNativePtr, columnInfo.localIdColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$localId(), false);
        String realmGet$lookupKey = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$lookupKey();
        // Null strings and dates are skipped because the row was just created and holds no earlier
        // value in these nullable columns.
        if (realmGet$lookupKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lookupKeyColumn, primaryKeyValue, realmGet$lookupKey, false);
        }
        String realmGet$name = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, primaryKeyValue, realmGet$name, false);
        }
        String realmGet$photoUri = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$photoUri();
        if (realmGet$photoUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoUriColumn, primaryKeyValue, realmGet$photoUri, false);
        }
        java.util.Date realmGet$lastUpdate = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateColumn, primaryKeyValue, realmGet$lastUpdate.getTime(), false);
        }

        ImsContacts linkedManObj = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$linkedMan();
        if (linkedManObj != null) {
            // A linked object already inserted in this operation is linked by its cached key;
            // otherwise it is inserted first and its new key is used.
            Long cacheLinkedManObj = cache.get(linkedManObj);
            if (cacheLinkedManObj == null) {
                cacheLinkedManObj = com_torrirex_datamodule_bean_ImsContactsRealmProxy.insert(realm, linkedManObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedManColumn, primaryKeyValue, cacheLinkedManObj, false);
        }
        PhoneNumber numberObj = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$number();
        if (numberObj != null) {
            Long cacheNumberObj = cache.get(numberObj);
            if (cacheNumberObj == null) {
                cacheNumberObj = com_torrirex_datamodule_bean_PhoneNumberRealmProxy.insert(realm, numberObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.numberColumn, primaryKeyValue, cacheNumberObj, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.randTintIndexColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$randTintIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.syncSourceColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$syncSource(), false);
        return primaryKeyValue;
    }

    /**
     * Bulk form of insert. Each element is cast to SysLocalContacts, so the iterator must yield
     * only that type. Objects already in the cache, from this loop or from linked inserts, are
     * skipped, and managed objects of the same Realm file are only recorded with their existing
     * key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.torrirex.datamodule.bean.SysLocalContacts.class);
        long tableNativePtr = table.getNativePtr();
        SysLocalContactsColumnInfo columnInfo = (SysLocalContactsColumnInfo) realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.SysLocalContacts.class);
        // Reused on each pass. It is assigned by the key lookup before any use, so the starting 0
        // is never read.
        long primaryKeyValue = 0;
        while (objects.hasNext()) {
            com.torrirex.datamodule.bean.SysLocalContacts object;
            object = (com.torrirex.datamodule.bean.SysLocalContacts) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            ObjectId idValue = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$_id();
            primaryKeyValue = idValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnInfo.idColumn) : Table.nativeFindFirstObjectId(tableNativePtr, columnInfo.idColumn, idValue.toString());
            if (primaryKeyValue == -1L) {
                primaryKeyValue = OsObject.createRowWithPrimaryKey(table, columnInfo.idColumn, idValue);
            } else {
                // As in the single insert, an existing row with this _id makes the call throw.
                Table.throwDuplicatePrimaryKeyException(idValue);
            }
            cache.put(object, primaryKeyValue);
            Table.nativeSetLong(tableNativePtr, columnInfo.localIdColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$localId(), false);
            String realmGet$lookupKey = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$lookupKey();
            if (realmGet$lookupKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lookupKeyColumn, primaryKeyValue, realmGet$lookupKey, false);
            }
            String realmGet$name = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, primaryKeyValue, realmGet$name, false);
            }
            String realmGet$photoUri = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$photoUri();
            if (realmGet$photoUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoUriColumn, primaryKeyValue, realmGet$photoUri, false);
            }
            java.util.Date realmGet$lastUpdate = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$lastUpdate();
            if (realmGet$lastUpdate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateColumn, primaryKeyValue, realmGet$lastUpdate.getTime(), false);
            }

            ImsContacts linkedManObj = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$linkedMan();
            if (linkedManObj != null) {
                Long cacheLinkedManObj = cache.get(linkedManObj);
                if (cacheLinkedManObj == null) {
                    cacheLinkedManObj = com_torrirex_datamodule_bean_ImsContactsRealmProxy.insert(realm, linkedManObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.linkedManColumn, primaryKeyValue, cacheLinkedManObj, false);
            }
            PhoneNumber numberObj = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$number();
            if (numberObj != null) {
                Long cacheNumberObj = cache.get(numberObj);
                if (cacheNumberObj == null) {
                    cacheNumberObj = com_torrirex_datamodule_bean_PhoneNumberRealmProxy.insert(realm, numberObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.numberColumn, primaryKeyValue, cacheNumberObj, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.randTintIndexColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$randTintIndex(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.syncSourceColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$syncSource(), false);
        }
    }

    /**
     * Works like insert, but an existing row with the same _id is overwritten instead of rejected.
     * Every column is written, nulls included, so no value from the old row survives.
     */
    public static long insertOrUpdate(Realm realm, com.torrirex.datamodule.bean.SysLocalContacts object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.torrirex.datamodule.bean.SysLocalContacts.class);
        long tableNativePtr = table.getNativePtr();
        SysLocalContactsColumnInfo columnInfo = (SysLocalContactsColumnInfo) realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.SysLocalContacts.class);
        ObjectId idValue = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$_id();
        long primaryKeyValue = idValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnInfo.idColumn) : Table.nativeFindFirstObjectId(tableNativePtr, columnInfo.idColumn, idValue.toString());
        if (primaryKeyValue == -1L) {
            primaryKeyValue = OsObject.createRowWithPrimaryKey(table, columnInfo.idColumn, idValue);
        }
        cache.put(object, primaryKeyValue);
        Table.nativeSetLong(tableNativePtr, columnInfo.localIdColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$localId(), false);
        String realmGet$lookupKey = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$lookupKey();
        if (realmGet$lookupKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lookupKeyColumn, primaryKeyValue, realmGet$lookupKey, false);
        } else {
            // Null is written explicitly here because the row may be an existing one that still
            // holds an older string.
            Table.nativeSetNull(tableNativePtr, columnInfo.lookupKeyColumn, primaryKeyValue, false);
        }
        String realmGet$name = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, primaryKeyValue, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, primaryKeyValue, false);
        }
        String realmGet$photoUri = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$photoUri();
        if (realmGet$photoUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoUriColumn, primaryKeyValue, realmGet$photoUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoUriColumn, primaryKeyValue, false);
        }
        java.util.Date realmGet$lastUpdate = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateColumn, primaryKeyValue, realmGet$lastUpdate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateColumn, primaryKeyValue, false);
        }

        ImsContacts linkedManObj = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$linkedMan();
        if (linkedManObj != null) {
            Long cacheLinkedManObj = cache.get(linkedManObj);
            if (cacheLinkedManObj == null) {
                // Nested objects go through insertOrUpdate as well, so the overwrite behaviour
                // carries down the link.
                cacheLinkedManObj = com_torrirex_datamodule_bean_ImsContactsRealmProxy.insertOrUpdate(realm, linkedManObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedManColumn, primaryKeyValue, cacheLinkedManObj, false);
        } else {
            // Clearing the link matters for the same reason as the explicit nulls: an existing row
            // could still point at an older ImsContacts.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedManColumn, primaryKeyValue);
        }
        PhoneNumber numberObj = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$number();
        if (numberObj != null) {
            Long cacheNumberObj = cache.get(numberObj);
            if (cacheNumberObj == null) {
                cacheNumberObj = com_torrirex_datamodule_bean_PhoneNumberRealmProxy.insertOrUpdate(realm, numberObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.numberColumn, primaryKeyValue, cacheNumberObj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.numberColumn, primaryKeyValue);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.randTintIndexColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$randTintIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.syncSourceColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$syncSource(), false);
        return primaryKeyValue;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skipping rules as the bulk insert. Each remaining
     * object overwrites the row with its _id or creates one.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.torrirex.datamodule.bean.SysLocalContacts.class);
        long tableNativePtr = table.getNativePtr();
        SysLocalContactsColumnInfo columnInfo = (SysLocalContactsColumnInfo) realm.getSchema().getColumnInfo(com.torrirex.datamodule.bean.SysLocalContacts.class);
        long primaryKeyValue = 0;
        while (objects.hasNext()) {
            com.torrirex.datamodule.bean.SysLocalContacts object;
            object = (com.torrirex.datamodule.bean.SysLocalContacts) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            ObjectId idValue = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$_id();
            primaryKeyValue = idValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnInfo.idColumn) : Table.nativeFindFirstObjectId(tableNativePtr, columnInfo.idColumn, idValue.toString());
            if (primaryKeyValue == -1L) {
                primaryKeyValue = OsObject.createRowWithPrimaryKey(table, columnInfo.idColumn, idValue);
            }
            cache.put(object, primaryKeyValue);
            Table.nativeSetLong(tableNativePtr, columnInfo.localIdColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$localId(), false);
            String realmGet$lookupKey = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$lookupKey();
            if (realmGet$lookupKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lookupKeyColumn, primaryKeyValue, realmGet$lookupKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lookupKeyColumn, primaryKeyValue, false);
            }
            String realmGet$name = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, primaryKeyValue, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, primaryKeyValue, false);
            }
            String realmGet$photoUri = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$photoUri();
            if (realmGet$photoUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoUriColumn, primaryKeyValue, realmGet$photoUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.photoUriColumn, primaryKeyValue, false);
            }
            java.util.Date realmGet$lastUpdate = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$lastUpdate();
            if (realmGet$lastUpdate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateColumn, primaryKeyValue, realmGet$lastUpdate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateColumn, primaryKeyValue, false);
            }

            ImsContacts linkedManObj = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$linkedMan();
            if (linkedManObj != null) {
                Long cacheLinkedManObj = cache.get(linkedManObj);
                if (cacheLinkedManObj == null) {
                    cacheLinkedManObj = com_torrirex_datamodule_bean_ImsContactsRealmProxy.insertOrUpdate(realm, linkedManObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.linkedManColumn, primaryKeyValue, cacheLinkedManObj, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedManColumn, primaryKeyValue);
            }
            PhoneNumber numberObj = ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$number();
            if (numberObj != null) {
                Long cacheNumberObj = cache.get(numberObj);
                if (cacheNumberObj == null) {
                    cacheNumberObj = com_torrirex_datamodule_bean_PhoneNumberRealmProxy.insertOrUpdate(realm, numberObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.numberColumn, primaryKeyValue, cacheNumberObj, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.numberColumn, primaryKeyValue);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.randTintIndexColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$randTintIndex(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.syncSourceColumn, primaryKeyValue, ((com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) object).realmGet$syncSource(), false);
        }
    }

    /**
     * Exposes the Realm and row state that the static helpers read, for example to get this
     * object's row key when linking to it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when they have the same class, sit in the same Realm file, agree
     * on being frozen, see the same Realm version, and point at the same table and object key.
     * Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_torrirex_datamodule_bean_SysLocalContactsRealmProxy aSysLocalContacts = (com_torrirex_datamodule_bean_SysLocalContactsRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aSysLocalContacts.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version check makes the same row read at two different versions, such as two frozen
        // snapshots, compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSysLocalContacts.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.getRow$realm().getObjectKey() != aSysLocalContacts.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Mixes the Realm path, table name and object key with the usual factor of 31. Object key 5
     * contributes 5 ^ (5 >>> 32) = 5. The frozen state and version that equals checks are left
     * out, and objects that pass equals still share path, table and key, so they get the same
     * hash.
     */
    @Override
    public int hashCode() {
        final BaseRealm realm = proxyState.getRealm$realm();
        String realmName = realm.getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Builds an unmanaged copy of realmObject that follows links down to maxDepth. The cache holds
     * one copy per source together with the shallowest depth it was reached at. A later visit at
     * that depth or deeper reuses the copy, while a shallower visit refills it so that its links
     * reach further.
     */
    public static com.torrirex.datamodule.bean.SysLocalContacts createDetachedCopy(com.torrirex.datamodule.bean.SysLocalContacts realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth beyond the limit gives null. With maxDepth 0 the top object is copied, but
        // linkedMan and number, requested at depth 1, come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.torrirex.datamodule.bean.SysLocalContacts unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.torrirex.datamodule.bean.SysLocalContacts();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.torrirex.datamodule.bean.SysLocalContacts) cachedObject.object;
            }
            unmanagedObject = (com.torrirex.datamodule.bean.SysLocalContacts) cachedObject.object;
            // Lowering minDepth before the refill keeps the same object from being refilled again
            // at this depth.
            cachedObject.minDepth = currentDepth;
        }
        com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface unmanagedCopy= (com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) unmanagedObject;
        com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface realmSource = (com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());
        unmanagedCopy.realmSet$localId(realmSource.realmGet$localId());
        unmanagedCopy.realmSet$lookupKey(realmSource.realmGet$lookupKey());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$photoUri(realmSource.realmGet$photoUri());
        unmanagedCopy.realmSet$lastUpdate(realmSource.realmGet$lastUpdate());
        // Links are copied one level deeper through the other proxies, sharing the same cache so
        // repeated or cyclic references map to one unmanaged object.
        unmanagedCopy.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createDetachedCopy(realmSource.realmGet$linkedMan(), currentDepth+1, maxDepth, cache));
        unmanagedCopy.realmSet$number(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.createDetachedCopy(realmSource.realmGet$number(), currentDepth+1, maxDepth, cache));
        unmanagedCopy.realmSet$randTintIndex(realmSource.realmGet$randTintIndex());
        unmanagedCopy.realmSet$syncSource(realmSource.realmGet$syncSource());
        return unmanagedObject;
    }

    /**
     * Overwrites the row of realmObject with every field of newObject, links included, through a
     * single builder, then returns realmObject. Null links are written as nulls, so links that
     * newObject lacks are cleared on the row.
     */
    public static com.torrirex.datamodule.bean.SysLocalContacts update(Realm realm, SysLocalContactsColumnInfo columnInfo, com.torrirex.datamodule.bean.SysLocalContacts realmObject, com.torrirex.datamodule.bean.SysLocalContacts newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.torrirex.datamodule.bean.SysLocalContacts.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addObjectId(columnInfo.idColumn, newObject.realmGet$_id());
        builder.addInteger(columnInfo.localIdColumn, newObject.realmGet$localId());
        builder.addString(columnInfo.lookupKeyColumn, newObject.realmGet$lookupKey());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addString(columnInfo.photoUriColumn, newObject.realmGet$photoUri());
        builder.addDate(columnInfo.lastUpdateColumn, newObject.realmGet$lastUpdate());
        // Add 'linkedMan' to field 'linkedMan'
        com.torrirex.datamodule.bean.ImsContacts linkedManObj = newObject.realmGet$linkedMan();
        if (linkedManObj == null) {
            builder.addNull(columnInfo.linkedManColumn);
        } else {
            com.torrirex.datamodule.bean.ImsContacts cachelinkedMan = (com.torrirex.datamodule.bean.ImsContacts) cache.get(linkedManObj);
            if (cachelinkedMan != null) {
                builder.addObject(columnInfo.linkedManColumn, cachelinkedMan);
            } else {
                // Nested objects are always copied with update set to true here, regardless of the
                // flag the caller first passed.
                builder.addObject(columnInfo.linkedManColumn, com_torrirex_datamodule_bean_ImsContactsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsContactsRealmProxy.ImsContactsColumnInfo) realm.getSchema().getColumnInfo(ImsContacts.class), linkedManObj, true, cache, flags));
            }
        }
        // Add 'number' to field 'number'
        PhoneNumber numberObj = newObject.realmGet$number();
        if (numberObj == null) {
            builder.addNull(columnInfo.numberColumn);
        } else {
            PhoneNumber cachenumber = (PhoneNumber) cache.get(numberObj);
            if (cachenumber != null) {
                builder.addObject(columnInfo.numberColumn, cachenumber);
            } else {
                builder.addObject(columnInfo.numberColumn, com_torrirex_datamodule_bean_PhoneNumberRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_PhoneNumberRealmProxy.PhoneNumberColumnInfo) realm.getSchema().getColumnInfo(PhoneNumber.class), numberObj, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.randTintIndexColumn, newObject.realmGet$randTintIndex());
        builder.addInteger(columnInfo.syncSourceColumn, newObject.realmGet$syncSource());

        // Writes all collected values to the existing row in one step instead of creating a new
        // object.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * An invalid or deleted object prints as "Invalid object" instead of throwing from the
     * getters. Links show only their type name or null, so printing never walks into linked
     * objects.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SysLocalContacts = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lookupKey:");
        stringBuilder.append(realmGet$lookupKey() != null ? realmGet$lookupKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photoUri:");
        stringBuilder.append(realmGet$photoUri() != null ? realmGet$photoUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdate:");
        stringBuilder.append(realmGet$lastUpdate() != null ? realmGet$lastUpdate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkedMan:");
        stringBuilder.append(realmGet$linkedMan() != null ? "ImsContacts" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(realmGet$number() != null ? "PhoneNumber" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{randTintIndex:");
        stringBuilder.append(realmGet$randTintIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncSource:");
        stringBuilder.append(realmGet$syncSource());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
