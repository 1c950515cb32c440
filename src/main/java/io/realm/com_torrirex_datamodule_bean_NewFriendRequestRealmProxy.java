/*
 * Maps the NewFriendRequest model onto a Realm table: each proxy instance reads and writes its
 * fields directly through a Row, using column keys cached in NewFriendRequestColumnInfo. The
 * static methods handle each way a NewFriendRequest reaches the database: a JSONObject, a JSON
 * stream, copying an object graph, making a detached unmanaged copy, and the fast insert and
 * insertOrUpdate paths. Each of these recurses into the ImsContacts proxy for the linkedMan link.
 * Proxies are not configured through constructor arguments. A caller fills the thread-local
 * BaseRealm.objectContext, constructs the proxy so that realm$injectObjectContext can read it, and
 * then clears it. The cache maps passed between these methods are keyed by source object, so a
 * graph with shared or cyclic references maps each source object to a single row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.NewFriendRequest;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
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
import io.realm.exceptions.RealmException;


/**
 * A managed view of one NewFriendRequest row. Every accessor overridden here goes through
 * proxyState.row instead of a Java field, so values are read from and written to the database on
 * each call.
 */
public class com_torrirex_datamodule_bean_NewFriendRequestRealmProxy extends NewFriendRequest
    implements RealmObjectProxy {

    /**
     * Holds the column key of each of the seven persisted properties, looked up by name in the
     * schema's NewFriendRequest object info. Accessors and the static writers index rows with
     * these keys, so an instance must come from the same schema as the rows it is used with.
     */
    public static final class NewFriendRequestColumnInfo extends ColumnInfo {
        public long idIndex;
        public long remarkIndex;
        public long reqDateTimeIndex;
        public long originIndex;
        public long stateIndex;
        public long readableIndex;
        public long linkedManIndex;

        public NewFriendRequestColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven is the number of addColumnDetails calls below; adding a property means raising
            // this count to match.
            super(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NewFriendRequest");
            // Every property passes the same name twice, so the Java field name is also the column
            // name looked up in the schema.
            this.idIndex = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.remarkIndex = addColumnDetails("remark", "remark", objectSchemaInfo);
            this.reqDateTimeIndex = addColumnDetails("reqDateTime", "reqDateTime", objectSchemaInfo);
            this.originIndex = addColumnDetails("origin", "origin", objectSchemaInfo);
            this.stateIndex = addColumnDetails("state", "state", objectSchemaInfo);
            this.readableIndex = addColumnDetails("readable", "readable", objectSchemaInfo);
            this.linkedManIndex = addColumnDetails("linkedMan", "linkedMan", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one in src, so dst then addresses the same columns.
         * Both arguments must really be NewFriendRequestColumnInfo, or the casts throw
         * ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final NewFriendRequestColumnInfo srcInfo = (NewFriendRequestColumnInfo) src;
            final NewFriendRequestColumnInfo dstInfo = (NewFriendRequestColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.remarkIndex = srcInfo.remarkIndex;
            dstInfo.reqDateTimeIndex = srcInfo.reqDateTimeIndex;
            dstInfo.originIndex = srcInfo.originIndex;
            dstInfo.stateIndex = srcInfo.stateIndex;
            dstInfo.readableIndex = srcInfo.readableIndex;
            dstInfo.linkedManIndex = srcInfo.linkedManIndex;
        }
    }

    /**
     * Passed wherever the schema builder asks for a public class or property name; only the
     * internal names are given.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences them
     * without a check, so a proxy is only usable after injection.
     */
    private NewFriendRequestColumnInfo columnInfo;
    private ProxyState<NewFriendRequest> proxyState;

    /**
     * Ends the construction phase. After this, each setter validates the Realm and writes straight
     * to the row instead of taking the default-value path, and realmSet$_id throws. proxyState
     * must already be set here, or this line throws NullPointerException.
     */
    public com_torrirex_datamodule_bean_NewFriendRequestRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // This guard makes injection happen only once; a later call keeps the first Realm, row and
        // column info.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that a caller filled just before constructing this proxy,
        // as newProxyInstance does. Without that context the proxy would have no row or column
        // info.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (NewFriendRequestColumnInfo) objectContext.columnInfo;
        this.proxyState = new ProxyState<NewFriendRequest>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        // acceptDefaultValue and excludeFields only matter while underConstruction is true. If
        // acceptDefaultValue is false, assignments made during construction are dropped. Fields
        // named in excludeFields are skipped by the link setter.
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludeFields;
    }

    @SuppressWarnings("cast")
    @Override
    public ObjectId realmGet$_id() {
        // Each getter first calls checkIfValid on the Realm. _id is nullable, so a null cell
        // returns null instead of an ObjectId.
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.idIndex)) {
            return null;
        }
        return (ObjectId) proxyState.row.getObjectId(columnInfo.idIndex);
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        // Only an object that is still under construction gets past this check, and even then
        // nothing is written. The primary key is set when the row is created, by
        // createObjectInternal or OsObjectBuilder, and cannot change afterwards.
        if (!proxyState.underConstruction) {
            // Primary key fields are not allowed to be changed after object is managed.
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$remark() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.remarkIndex);
    }

    @Override
    public void realmSet$remark(String value) {
        // During construction, an accepted value is written through the table with the default
        // flag set (the last argument true). A rejected value returns without touching the row.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.remarkIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.remarkIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        // Outside construction the value goes straight to the row. remark is nullable, so null
        // clears the cell instead of storing an empty string.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.remarkIndex);
        } else {
            proxyState.row.setString(columnInfo.remarkIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$reqDateTime() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.reqDateTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.row.getDate(columnInfo.reqDateTimeIndex);
    }

    @Override
    public void realmSet$reqDateTime(Date value) {
        // Follows the same construction rules as realmSet$remark. reqDateTime is nullable, so a
        // null Date stores null and the Date branch stores the value as a timestamp.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.reqDateTimeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.reqDateTimeIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.reqDateTimeIndex);
        } else {
            proxyState.row.setDate(columnInfo.reqDateTimeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$origin() {
        proxyState.realm.checkIfValid();
        // The value is stored as a 64-bit integer and narrowed to int, so only its low 32 bits
        // come back. For example, a stored 4294967297 (2^32 + 1) reads as 1.
        return (int) proxyState.row.getLong(columnInfo.originIndex);
    }

    @Override
    public void realmSet$origin(int value) {
        // origin is a required column and the parameter is a primitive, so unlike the nullable
        // fields this setter has no null branch.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.originIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.originIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$state() {
        proxyState.realm.checkIfValid();
        // Narrowed from long to int in the same way as origin.
        return (int) proxyState.row.getLong(columnInfo.stateIndex);
    }

    @Override
    public void realmSet$state(int value) {
        // Uses the same construction path as origin: the value is written with the default flag,
        // or dropped when defaults are not accepted.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.stateIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.stateIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$readable() {
        proxyState.realm.checkIfValid();
        // readable is registered as required, so the cell always holds true or false and this
        // getter has no null check.
        return (boolean) proxyState.row.getBoolean(columnInfo.readableIndex);
    }

    @Override
    public void realmSet$readable(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.readableIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.readableIndex, value);
    }

    @Override
    public ImsContacts realmGet$linkedMan() {
        proxyState.realm.checkIfValid();
        // isNullLink detects an empty link. Otherwise the linked row key is wrapped in a fresh
        // ImsContacts proxy with defaults off and no excluded fields.
        if (proxyState.row.isNullLink(columnInfo.linkedManIndex)) {
            return null;
        }
        return proxyState.realm.get(ImsContacts.class, proxyState.row.getLink(columnInfo.linkedManIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$linkedMan(ImsContacts value) {
        // During construction, the link is written only when defaults are accepted and linkedMan
        // is not excluded.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Realm realm = (Realm) proxyState.realm;
            // createOrUpdateUsingJsonObject adds linkedMan to this list when the JSON carries that
            // key. The default is then skipped, and the JSON value is set afterwards.
            if (proxyState.excludeFields.contains("linkedMan")) {
                return;
            }
            // A link can only point at a row, so an unmanaged contact is first copied into this
            // Realm; value then refers to the managed copy.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.linkedManIndex);
            } else {
                // checkValidObject checks the target before its row key is read. The cast to
                // RealmObjectProxy relies on value being managed at this point.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.linkedManIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            }
            return;
        }
        // Outside construction, an unmanaged value is not copied in. The cast below requires a
        // proxy, so callers must pass a managed contact or null.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.linkedManIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.linkedManIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    /**
     * Describes the table this class expects: seven persisted properties and no computed ones. The
     * three booleans after each type mark _id as the primary key and origin, state and readable as
     * required, which matches the null checks in the JSON readers. linkedMan is a link into the
     * ImsContacts table.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "NewFriendRequest", false, 7, 0);
        builder.addPersistedProperty(NO_ALIAS, "_id", RealmFieldType.OBJECT_ID, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "remark", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "reqDateTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "origin", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "state", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "readable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty(NO_ALIAS, "linkedMan", RealmFieldType.OBJECT, "ImsContacts");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the live schema passed in, whereas getExpectedObjectSchemaInfo
     * only describes the expected shape.
     */
    public static NewFriendRequestColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NewFriendRequestColumnInfo(schemaInfo);
    }

    /**
     * The same name the schema builder and the column info use to find this class's table.
     */
    public static String getSimpleClassName() {
        return "NewFriendRequest";
    }

    /**
     * Creates a managed NewFriendRequest from a JSONObject, or with update true first looks up an
     * existing row by _id and updates it. Only keys present in the JSON are written, so absent
     * keys keep an existing row's values or a new row's defaults. A null for origin, state or
     * readable throws, and any fields written before that point stay set on the object.
     */
    @SuppressWarnings("cast")
    public static NewFriendRequest createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity one because linkedMan is the only field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_torrirex_datamodule_bean_NewFriendRequestRealmProxy obj = null;
        if (update) {
            Table table = realm.schema.getTable(NewFriendRequest.class);
            RealmSchema schemaHolder = realm.schema;
            schemaHolder.checkIndices();
            NewFriendRequestColumnInfo columnInfo = (NewFriendRequestColumnInfo) schemaHolder.columnIndices.getColumnInfo(NewFriendRequest.class);
            long pkColumnIndex = columnInfo.idIndex;
            long objKey;

            // JSONObject.isNull is true both for a JSON null and for a missing key; either case
            // looks up the row whose _id is null. Otherwise the value is cast to String and parsed
            // into an ObjectId, so a non-string _id throws ClassCastException.
            if (json.isNull("_id")) {
                objKey = table.findFirstNull(pkColumnIndex);
            } else {
                objKey = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }

            // -1 means no row holds this key. obj then stays null and a new object is created
            // below, so update works as create-or-update.
            if (objKey != -1L) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkIndices();
                    // Defaults are off for an existing row, so construction leaves its stored
                    // values alone. The finally block clears the thread-local even if construction
                    // throws.
                    objectContext.set(realm, table.getUncheckedRow(objKey), rowSchema.columnIndices.getColumnInfo(NewFriendRequest.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Reached when update is false or no matching row was found.
        if (obj == null) {
            if (json.has("linkedMan")) {
                excludeFields.add("linkedMan");
            }
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    // The key value and the exclude list go to createObjectInternal. The third
                    // argument true accepts defaults during construction for every field except
                    // the excluded linkedMan.
                    obj = (com_torrirex_datamodule_bean_NewFriendRequestRealmProxy) realm.createObjectInternal(NewFriendRequest.class, null, true, excludeFields);
                } else {
                    obj = (com_torrirex_datamodule_bean_NewFriendRequestRealmProxy) realm.createObjectInternal(NewFriendRequest.class, json.get("_id"), true, excludeFields);
                }
            } else {
                // Checked only when no existing row was used. With update true, a missing _id
                // counts as null, so a row whose key is null can be updated without an _id key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }
        // obj is fully constructed from here on, so each setter call below writes directly to the
        // row.
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$remark(null);
            } else {
                ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$remark((String) json.getString("remark"));
            }
        }
        if (json.has("reqDateTime")) {
            if (json.isNull("reqDateTime")) {
                ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$reqDateTime(null);
            } else {
                // A string is parsed by JsonUtils.stringToDate. Any other value is read with
                // getLong as milliseconds since the epoch; for example, 1000 becomes one second
                // after the epoch.
                Object timestamp = json.get("reqDateTime");
                if (timestamp instanceof String) {
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$reqDateTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$reqDateTime(new Date(json.getLong("reqDateTime")));
                }
            }
        }
        // getInt also accepts a numeric string or a double; a value it cannot convert throws
        // JSONException.
        if (json.has("origin")) {
            if (json.isNull("origin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'origin' to null.");
            } else {
                ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$origin((int) json.getInt("origin"));
            }
        }
        // Same rules as origin: present and null throws, absent leaves the value untouched.
        if (json.has("state")) {
            if (json.isNull("state")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            } else {
                ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$state((int) json.getInt("state"));
            }
        }
        // getBoolean also accepts the strings "true" and "false"; other values throw
        // JSONException.
        if (json.has("readable")) {
            if (json.isNull("readable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'readable' to null.");
            } else {
                ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$readable((boolean) json.getBoolean("readable"));
            }
        }
        // A nested object goes through the contact's own proxy with the same update flag before
        // the link is set. A JSON null clears the link.
        if (json.has("linkedMan")) {
            if (json.isNull("linkedMan")) {
                ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$linkedMan(null);
            } else {
                // The contact's proxy decides whether this creates a new contact or updates one
                // with the same key.
                ImsContacts linkedManObj = com_torrirex_datamodule_bean_ImsContactsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("linkedMan"), update);
                ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$linkedMan(linkedManObj);
            }
        }
        // Returns the proxy for the new or updated row.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged NewFriendRequest and copies it into the Realm
     * only after the closing brace is read. Keys are matched exactly. Values under unknown keys,
     * including nested objects and arrays, are skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static NewFriendRequest createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final NewFriendRequest obj = new NewFriendRequest();
        // Records whether _id appeared; a JSON null _id still counts as present.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null _id is allowed because the primary key column is nullable.
            if (name.equals("_id")) {
                jsonHasPrimaryKey = true;
                // A null token must still be consumed with skipValue. Otherwise the reader stays
                // on the value and the next nextName call fails.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$_id(null);
                } else {
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$_id(new ObjectId(reader.nextString()));
                }
            } else if (name.equals("remark")) {
                // Same null handling as _id; any other token must be a string or nextString
                // throws.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$remark(null);
                } else {
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$remark((String) reader.nextString());
                }
            } else if (name.equals("reqDateTime")) {
                // A date may be null, a number of milliseconds, or a string parsed by
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$reqDateTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Only timestamps of zero or more are applied. A negative number such as -5 is
                    // read and dropped, so the plain object keeps its own reqDateTime.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$reqDateTime(new Date(timestamp));
                    }
                } else {
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$reqDateTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("origin")) {
                // skipValue runs before the throw so the reader has moved past the null, but the
                // exception still aborts the whole parse.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'origin' to null.");
                } else {
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$origin((int) reader.nextInt());
                }
            } else if (name.equals("state")) {
                // A null state aborts the parse in the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
                } else {
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$state((int) reader.nextInt());
                }
            } else if (name.equals("readable")) {
                // A null readable aborts the parse in the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'readable' to null.");
                } else {
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$readable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("linkedMan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$linkedMan(null);
                } else {
                    // Reads the nested object from the same reader, which leaves it positioned at
                    // this object's next key.
                    ImsContacts linkedManObj = com_torrirex_datamodule_bean_ImsContactsRealmProxy.createUsingJsonStream(realm, reader);
                    ((io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) obj).realmSet$linkedMan(linkedManObj);
                }
            } else {
                // Unknown keys are consumed here so parsing continues at the next name.
                reader.skipValue();
            }
        }
        // Fails if the stream has more than one value left in this object.
        reader.endObject();
        // Without an _id key the parsed object cannot be stored; otherwise it is copied into the Realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // Returns the managed copy; the unmanaged obj built above is not kept.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one. An object already managed by a Realm with the
     * same canonical path is returned unchanged, and one from another thread's Realm is rejected.
     * A source object already handled in this call returns its cached result. With update true and
     * a row holding the same _id, that row is overwritten through update; otherwise copy creates a
     * new row.
     */
    public static NewFriendRequest copyOrUpdate(Realm realm, NewFriendRequestColumnInfo columnInfo, NewFriendRequest object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().realm;
                // The thread check runs before the path check, so even an object from the same
                // file throws if its Realm belongs to another thread.
                if ((otherRealm.threadId != realm.threadId)) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Keyed by source object, so when a graph reaches the same object again, the proxy made
        // the first time is returned.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NewFriendRequest) cachedRealmObject;
        }

        com_torrirex_datamodule_bean_NewFriendRequestRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(NewFriendRequest.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            Object value = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$_id();
            if (value == null) {
                // A null source key matches the row whose key is null, in the same way that a
                // non-null ObjectId matches by equality.
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstObjectId(pkColumnIndex, ((ObjectId) value));
            }
            if (rowIndex != -1L) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxy();
                    // Cached before update runs, so a link cycle that leads back to this object
                    // finds this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row holds this key, so this falls back to copy. copy still receives update
                // and passes it on, so linked contacts can be updated.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding the source's fields and returns its proxy. Scalar fields are
     * staged in one OsObjectBuilder and written together. The link is set afterwards on the new
     * proxy because the contact may itself need copying first.
     */
    public static NewFriendRequest copy(Realm realm, NewFriendRequestColumnInfo columnInfo, NewFriendRequest newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NewFriendRequest) cachedRealmObject;
        }

        com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface realmObjectSource = (com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) newObject;

        Table table = realm.schema.getTable(NewFriendRequest.class);
        // flags is handed to the builder, which applies the caller's import options to the staged
        // values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addObjectId(columnInfo.idIndex, realmObjectSource.realmGet$_id());
        builder.addString(columnInfo.remarkIndex, realmObjectSource.realmGet$remark());
        builder.addDate(columnInfo.reqDateTimeIndex, realmObjectSource.realmGet$reqDateTime());
        builder.addInteger(columnInfo.originIndex, realmObjectSource.realmGet$origin());
        builder.addInteger(columnInfo.stateIndex, realmObjectSource.realmGet$state());
        builder.addBoolean(columnInfo.readableIndex, realmObjectSource.realmGet$readable());

        // createNewObject inserts the row with the staged primary key and columns, and
        // newProxyInstance wraps it.
        com_torrirex_datamodule_bean_NewFriendRequestRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before the link is followed, so a contact graph that refers back to this request
        // reuses this copy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        ImsContacts linkedManObj = realmObjectSource.realmGet$linkedMan();
        if (linkedManObj == null) {
            realmObjectCopy.realmSet$linkedMan(null);
        } else {
            // The cache holds managed results, so a contact already copied during this call is
            // linked directly.
            ImsContacts cachelinkedMan = (ImsContacts) cache.get(linkedManObj);
            if (cachelinkedMan != null) {
                realmObjectCopy.realmSet$linkedMan(cachelinkedMan);
            } else {
                RealmSchema schemaHolder = realm.schema;
                schemaHolder.checkIndices();
                com_torrirex_datamodule_bean_ImsContactsRealmProxy.ImsContactsColumnInfo linkedManColumnInfo = (com_torrirex_datamodule_bean_ImsContactsRealmProxy.ImsContactsColumnInfo) schemaHolder.columnIndices.getColumnInfo(ImsContacts.class);
                // The contact goes through its own copyOrUpdate with the same update flag, cache
                // and flags. The returned managed object is a valid link target for the setter.
                realmObjectCopy.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.copyOrUpdate(realm, linkedManColumnInfo, linkedManObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Builds an unmanaged copy of a managed object, following linkedMan until the depth exceeds
     * maxDepth; deeper links become null. The cache maps each managed object to its copy and the
     * smallest depth at which it was filled. For example, with maxDepth 0 the request is copied at
     * depth 0, the contact call at depth 1 returns null, and linkedMan ends up null.
     */
    public static NewFriendRequest createDetachedCopy(NewFriendRequest realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null realmObject or a depth past maxDepth yields null, which is how a link beyond the
        // depth limit is cut off.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            NewFriendRequest unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new NewFriendRequest();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                // Reuse the cached copy unless this one is reached at a shallower depth.
                if (currentDepth >= cachedObject.minDepth) {
                    return (NewFriendRequest) cachedObject.object;
                }
                // The same instance is refilled at the smaller depth so its links can now go
                // deeper; everything already holding that instance sees the deeper copy.
                unmanagedObject = (NewFriendRequest) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
            unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
            unmanagedObject.realmSet$remark(realmObject.realmGet$remark());
            unmanagedObject.realmSet$reqDateTime(realmObject.realmGet$reqDateTime());
            unmanagedObject.realmSet$origin(realmObject.realmGet$origin());
            unmanagedObject.realmSet$state(realmObject.realmGet$state());
            unmanagedObject.realmSet$readable(realmObject.realmGet$readable());
            // The contact is copied one level deeper with the same cache, so a contact shared by
            // several requests becomes a single unmanaged object.
            unmanagedObject.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createDetachedCopy(realmObject.realmGet$linkedMan(),
                    currentDepth + 1, maxDepth, cache));
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Writes one object straight to the table without creating proxies and returns its row key. An
     * object already managed by a Realm at this path is not rewritten; its existing key is
     * returned. A row that already holds this _id makes it throw, unlike insertOrUpdate.
     */
    public static long insert(Realm realm, NewFriendRequest object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().realm;
            if (otherRealm != null && otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return cachedRealmObject.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(NewFriendRequest.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schemaHolder = realm.schema;
        schemaHolder.checkIndices();
        NewFriendRequestColumnInfo columnInfo = (NewFriendRequestColumnInfo) schemaHolder.columnIndices.getColumnInfo(NewFriendRequest.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        // Looks up the primary key; an ObjectId is passed to the native search in its string form.
        Object primaryKeyValue = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        if (rowIndex == -1L) {
            // createRowWithPrimaryKey creates the row with its key already set, so only the other
            // columns are written afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A second object with an existing _id fails here instead of overwriting the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before linkedMan is handled, so a link chain that returns to this object finds
        // its row key and stops.
        cache.put(object, rowIndex);
        String realmGet$remark = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$remark();
        // A null remark or reqDateTime is not written, so the new row keeps the value the column
        // starts with.
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        Date realmGet$reqDateTime = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$reqDateTime();
        if (realmGet$reqDateTime != null) {
            // The date is stored as the milliseconds returned by getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.reqDateTimeIndex, rowIndex, realmGet$reqDateTime.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.originIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$origin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$state(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.readableIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$readable(), false);

        ImsContacts linkedManObj = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$linkedMan();
        if (linkedManObj != null) {
            // A contact already inserted during this call is linked by its cached key. Otherwise
            // it is inserted now and its new key is used. A null contact leaves the link unset.
            Long cacheLinkedMan = cache.get(linkedManObj);
            if (cacheLinkedMan == null) {
                cacheLinkedMan = com_torrirex_datamodule_bean_ImsContactsRealmProxy.insert(realm, linkedManObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex, cacheLinkedMan, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. Column info is resolved once for all objects. Objects already in the
     * cache are skipped, and objects managed by a Realm at this path only add a cache entry. Row
     * keys are recorded only in cache, since this method returns nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(NewFriendRequest.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schemaHolder = realm.schema;
        schemaHolder.checkIndices();
        NewFriendRequestColumnInfo columnInfo = (NewFriendRequestColumnInfo) schemaHolder.columnIndices.getColumnInfo(NewFriendRequest.class);
        long pkColumnIndex = columnInfo.idIndex;
        NewFriendRequest object = null;
        while (objects.hasNext()) {
            object = (NewFriendRequest) objects.next();
            // An object already handled, either earlier in the iterator or as the link target of
            // an earlier object, is skipped entirely.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().realm;
                if (otherRealm != null && otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    // Managed objects are recorded with their existing key, so later links to them
                    // resolve without another write.
                    cache.put(object, cachedRealmObject.realmGet$proxyState().row.getObjectKey());
                    continue;
                }
            }
            long rowIndex;
            Object primaryKeyValue = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$_id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A duplicate _id throws here, and rows already written for earlier objects in the
                // iterator remain.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the link is handled, as in the single-object insert, to stop link
            // cycles.
            cache.put(object, rowIndex);
            String realmGet$remark = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$remark();
            if (realmGet$remark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
            }
            Date realmGet$reqDateTime = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$reqDateTime();
            if (realmGet$reqDateTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.reqDateTimeIndex, rowIndex, realmGet$reqDateTime.getTime(), false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.originIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$origin(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$state(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.readableIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$readable(), false);

            ImsContacts linkedManObj = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$linkedMan();
            if (linkedManObj != null) {
                Long cacheLinkedMan = cache.get(linkedManObj);
                if (cacheLinkedMan == null) {
                    // Uses insert, not insertOrUpdate, so a linked contact whose key already
                    // exists throws as well.
                    cacheLinkedMan = com_torrirex_datamodule_bean_ImsContactsRealmProxy.insert(realm, linkedManObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex, cacheLinkedMan, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same _id is reused and every column is
     * overwritten, including nulls and an empty link, so the row ends up matching the object
     * exactly. Returns the key of the created or reused row.
     */
    public static long insertOrUpdate(Realm realm, NewFriendRequest object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().realm;
            if (otherRealm != null && otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return cachedRealmObject.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(NewFriendRequest.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schemaHolder = realm.schema;
        schemaHolder.checkIndices();
        NewFriendRequestColumnInfo columnInfo = (NewFriendRequestColumnInfo) schemaHolder.columnIndices.getColumnInfo(NewFriendRequest.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        Object primaryKeyValue = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        // No duplicate check: a row that was found is simply overwritten below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$remark = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
            // An explicit null clears any old remark on a reused row; insert can skip this step
            // because its rows are always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        Date realmGet$reqDateTime = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$reqDateTime();
        if (realmGet$reqDateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.reqDateTimeIndex, rowIndex, realmGet$reqDateTime.getTime(), false);
        } else {
            // Clears an old date in the same way.
            Table.nativeSetNull(tableNativePtr, columnInfo.reqDateTimeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.originIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$origin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$state(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.readableIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$readable(), false);

        ImsContacts linkedManObj = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$linkedMan();
        if (linkedManObj != null) {
            Long cacheLinkedMan = cache.get(linkedManObj);
            if (cacheLinkedMan == null) {
                // Contacts also go through insertOrUpdate, so a linked contact with an existing
                // key is updated instead of rejected.
                cacheLinkedMan = com_torrirex_datamodule_bean_ImsContactsRealmProxy.insertOrUpdate(realm, linkedManObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex, cacheLinkedMan, false);
        } else {
            // A null link is cleared explicitly so an updated row drops its old contact.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skip rules as the bulk insert. Cached objects are
     * skipped, objects already managed at this path are cached by key without writing, and every
     * other object creates or overwrites its row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(NewFriendRequest.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schemaHolder = realm.schema;
        schemaHolder.checkIndices();
        NewFriendRequestColumnInfo columnInfo = (NewFriendRequestColumnInfo) schemaHolder.columnIndices.getColumnInfo(NewFriendRequest.class);
        long pkColumnIndex = columnInfo.idIndex;
        NewFriendRequest object = null;
        while (objects.hasNext()) {
            object = (NewFriendRequest) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().realm;
                if (otherRealm != null && otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().row.getObjectKey());
                    continue;
                }
            }
            long rowIndex;
            Object primaryKeyValue = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$_id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
            }
            if (rowIndex == -1L) {
                // A found row is kept and overwritten, so a repeated _id in the iterator replaces
                // the earlier values instead of throwing.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$remark = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$remark();
            if (realmGet$remark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
            }
            Date realmGet$reqDateTime = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$reqDateTime();
            if (realmGet$reqDateTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.reqDateTimeIndex, rowIndex, realmGet$reqDateTime.getTime(), false);
            } else {
                // Clears the date column on a reused row when the object has none.
                Table.nativeSetNull(tableNativePtr, columnInfo.reqDateTimeIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.originIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$origin(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$state(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.readableIndex, rowIndex, ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$readable(), false);

            ImsContacts linkedManObj = ((com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) object).realmGet$linkedMan();
            if (linkedManObj != null) {
                Long cacheLinkedMan = cache.get(linkedManObj);
                if (cacheLinkedMan == null) {
                    // The contact goes through insertOrUpdate with the same cache, so shared
                    // contacts are written once.
                    cacheLinkedMan = com_torrirex_datamodule_bean_ImsContactsRealmProxy.insertOrUpdate(realm, linkedManObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex, cacheLinkedMan, false);
            } else {
                // A null link clears any link left from an earlier write of this row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex);
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy. It fills the thread-local context, constructs the
     * proxy so realm$injectObjectContext picks the context up, and then clears it for the next
     * caller on this thread.
     */
    public static com_torrirex_datamodule_bean_NewFriendRequestRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from the live schema after checkIndices, not from the caller, so the
        // proxy always uses the current keys.
        RealmSchema schemaHolder = realm.getSchema();
        schemaHolder.checkIndices();
        objectContext.set(realm, row, schemaHolder.columnIndices.getColumnInfo(NewFriendRequest.class), false, Collections.<String>emptyList());
        io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxy obj = new io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the row already bound to realmObject with newObject's values and returns
     * realmObject itself. All columns, including the link, are staged in one builder, and
     * updateExistingTopLevelObject writes them to the existing row in one step.
     */
    public static NewFriendRequest update(Realm realm, NewFriendRequestColumnInfo columnInfo, NewFriendRequest realmObject, NewFriendRequest newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface realmObjectSource = (com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface) newObject;
        Table table = realm.schema.getTable(NewFriendRequest.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addObjectId(columnInfo.idIndex, realmObjectSource.realmGet$_id());
        builder.addString(columnInfo.remarkIndex, realmObjectSource.realmGet$remark());
        builder.addDate(columnInfo.reqDateTimeIndex, realmObjectSource.realmGet$reqDateTime());
        builder.addInteger(columnInfo.originIndex, realmObjectSource.realmGet$origin());
        builder.addInteger(columnInfo.stateIndex, realmObjectSource.realmGet$state());
        builder.addBoolean(columnInfo.readableIndex, realmObjectSource.realmGet$readable());

        ImsContacts linkedManObj = realmObjectSource.realmGet$linkedMan();
        if (linkedManObj == null) {
            // A null source link is staged as null, so the existing link is cleared.
            builder.addNull(columnInfo.linkedManIndex);
        } else {
            ImsContacts cachelinkedMan = (ImsContacts) cache.get(linkedManObj);
            if (cachelinkedMan != null) {
                // A contact already handled in this call is linked through its cached managed
                // object.
                builder.addObject(columnInfo.linkedManIndex, cachelinkedMan);
            } else {
                RealmSchema schemaHolder = realm.schema;
                schemaHolder.checkIndices();
                // Linked contacts are always passed on with update true, because this method only
                // runs when an existing row is being updated.
                builder.addObject(columnInfo.linkedManIndex, com_torrirex_datamodule_bean_ImsContactsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsContactsRealmProxy.ImsContactsColumnInfo) schemaHolder.columnIndices.getColumnInfo(ImsContacts.class), linkedManObj, true, cache, flags));
            }
        }

        // Writes every staged column, so a field left at its default in newObject also replaces
        // the stored value.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Exposes the state so other proxies and the static helpers can reach this object's Realm and
     * row, for example when this object becomes a link target.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // An object that is no longer valid, for example deleted or from a closed Realm, prints a
        // fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NewFriendRequest = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(realmGet$remark() != null ? realmGet$remark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reqDateTime:");
        stringBuilder.append(realmGet$reqDateTime() != null ? realmGet$reqDateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{origin:");
        stringBuilder.append(realmGet$origin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{readable:");
        stringBuilder.append(realmGet$readable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkedMan:");
        // Only the class name is printed for the link, so printing never reads into the contact.
        stringBuilder.append(realmGet$linkedMan() != null ? "ImsContacts" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the Realm file path, the table name and the row key, all of which equals also
        // compares, so equal proxies get equal hashes. The key is folded to 32 bits: a key of
        // 4294967298 (2^32 + 2) gives 4294967298 ^ 1 = 4294967299, whose low 32 bits are 3.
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
        // Requires the exact same class, so a plain NewFriendRequest never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_torrirex_datamodule_bean_NewFriendRequestRealmProxy aNewFriendRequest = (com_torrirex_datamodule_bean_NewFriendRequestRealmProxy)o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aNewFriendRequest.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        // Objects from Realms with different canonical paths are never equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Frozen state and version must also match, so the same row seen at two different versions
        // is not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aNewFriendRequest.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once Realm, version and table agree, the row keys decide.
        return proxyState.row.getObjectKey() == aNewFriendRequest.proxyState.row.getObjectKey();
    }
}
