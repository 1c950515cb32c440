/*
 * Maps the SmsMessage model onto a Realm table. The proxy subclass reads and writes every field
 * straight from a database row. Static helpers describe the expected table schema, build
 * column-key lookups, and move data in and out from JSON, unmanaged objects and detached copies.
 * Each construction site shown fills a thread-local object context before calling the constructor
 * and clears it afterward, and realm$injectObjectContext copies that context into proxyState. The
 * copy and insert paths share an identity cache so each source object maps to one row, and they
 * hand the single linkedMan link to the SmsRecipients proxy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.bean.SmsRecipients;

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
import io.realm.exceptions.RealmException;


/**
 * 短信
 */
public class com_torrirex_datamodule_bean_SmsMessageRealmProxy extends SmsMessage
    implements RealmObjectProxy {

    /**
     * Caches the table's column keys for the 17 persisted fields, so field access uses a numeric
     * key instead of looking up a name on every read or write. Proxies receive an instance through
     * the object context rather than building their own.
     */
    public static final class SmsMessageColumnInfo extends ColumnInfo {
        /**
         * Each field holds the key that addColumnDetails returned for the matching column name.
         * The accessors, the insert helpers and the object builder address columns only through
         * these values.
         */
        public long idIndex;
        public long ownerIndex;
        public long systemIdIndex;
        public long threadIdIndex;
        public long addressIndex;
        public long originIndex;
        public long dateOpterIndex;
        public long dateSyncIndex;
        public long readIndex;
        public long subIdIndex;
        public long encbodyIndex;
        public long decbodyIndex;
        public long deliveryStateIndex;
        public long decStateIndex;
        public long linkedManIndex;
        public long delFlagIndex;
        public long syncStateIndex;

        /**
         * Looks up the SmsMessage object schema and records each column key in the same order the
         * properties are declared in createExpectedObjectSchemaInfo. The two names passed are
         * identical for every column, so no field is stored under a different name.
         */
        public SmsMessageColumnInfo(OsSchemaInfo schemaInfo) {
            // 17 matches the number of addColumnDetails calls below and the property count given
            // to the schema builder, so adding a field means raising all of them together.
            super(17, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SmsMessage");
            // The primary key column is named _id, and idIndex is the key the lookup and update
            // paths search on.
            this.idIndex = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.ownerIndex = addColumnDetails("owner", "owner", objectSchemaInfo);
            this.systemIdIndex = addColumnDetails("systemId", "systemId", objectSchemaInfo);
            this.threadIdIndex = addColumnDetails("threadId", "threadId", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", "address", objectSchemaInfo);
            this.originIndex = addColumnDetails("origin", "origin", objectSchemaInfo);
            this.dateOpterIndex = addColumnDetails("dateOpter", "dateOpter", objectSchemaInfo);
            this.dateSyncIndex = addColumnDetails("dateSync", "dateSync", objectSchemaInfo);
            this.readIndex = addColumnDetails("read", "read", objectSchemaInfo);
            this.subIdIndex = addColumnDetails("subId", "subId", objectSchemaInfo);
            this.encbodyIndex = addColumnDetails("encbody", "encbody", objectSchemaInfo);
            this.decbodyIndex = addColumnDetails("decbody", "decbody", objectSchemaInfo);
            this.deliveryStateIndex = addColumnDetails("deliveryState", "deliveryState", objectSchemaInfo);
            this.decStateIndex = addColumnDetails("decState", "decState", objectSchemaInfo);
            this.linkedManIndex = addColumnDetails("linkedMan", "linkedMan", objectSchemaInfo);
            this.delFlagIndex = addColumnDetails("delFlag", "delFlag", objectSchemaInfo);
            this.syncStateIndex = addColumnDetails("syncState", "syncState", objectSchemaInfo);
        }

        /**
         * Transfers all 17 keys from src to dst field by field. Both arguments are cast to
         * SmsMessageColumnInfo, so passing another ColumnInfo subclass throws ClassCastException.
         * A new column needs a matching line here, or dst keeps its old key for it.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SmsMessageColumnInfo src = (SmsMessageColumnInfo) rawSrc;
            final SmsMessageColumnInfo dst = (SmsMessageColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.ownerIndex = src.ownerIndex;
            dst.systemIdIndex = src.systemIdIndex;
            dst.threadIdIndex = src.threadIdIndex;
            dst.addressIndex = src.addressIndex;
            dst.originIndex = src.originIndex;
            dst.dateOpterIndex = src.dateOpterIndex;
            dst.dateSyncIndex = src.dateSyncIndex;
            dst.readIndex = src.readIndex;
            dst.subIdIndex = src.subIdIndex;
            dst.encbodyIndex = src.encbodyIndex;
            dst.decbodyIndex = src.decbodyIndex;
            dst.deliveryStateIndex = src.deliveryStateIndex;
            dst.decStateIndex = src.decStateIndex;
            dst.linkedManIndex = src.linkedManIndex;
            dst.delFlagIndex = src.delFlagIndex;
            dst.syncStateIndex = src.syncStateIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initialises and returned unchanged by getExpectedObjectSchemaInfo,
     * so every caller sees the same schema description instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the bound table. This is assigned only in realm$injectObjectContext, from
     * the object context, and every accessor reads it.
     */
    private SmsMessageColumnInfo columnInfo;
    /**
     * Holds the Realm, row, construction flag, default-value flag and excluded field names for
     * this proxy. It stays null until realm$injectObjectContext runs, and every accessor depends
     * on it being set.
     */
    private ProxyState<SmsMessage> proxyState;

    /**
     * The body dereferences proxyState, so the object context must already have been injected by
     * the time it runs. Marking construction finished switches every setter from the default-value
     * branch to the branch that writes directly to the row.
     */
    public com_torrirex_datamodule_bean_SmsMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Guards against a second injection: once proxyState exists, the first binding is kept and
        // the context is not read again.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that construction sites fill just before calling the
        // constructor. Those sites clear it right after, so this must run within that window.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (SmsMessageColumnInfo) context.columnInfo;
        ProxyState<SmsMessage> newProxyState = new ProxyState<SmsMessage>(this);
        this.proxyState = newProxyState;
        newProxyState.realm = context.realm;
        newProxyState.row = context.row;
        // During construction, setters write only when acceptDefaultValue is true and do nothing
        // otherwise. excludeFields is consulted only by the linkedMan setter.
        newProxyState.acceptDefaultValue = context.acceptDefaultValue;
        newProxyState.excludeFields = context.excludeFields;
    }

    /**
     * checkIfValid runs before the row is touched, so an unusable Realm fails here. A null cell is
     * reported as null before getObjectId is asked for a value.
     */
    @Override
    public ObjectId realmGet$_id() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.idIndex)) {
            return null;
        }
        return proxyState.row.getObjectId(columnInfo.idIndex);
    }

    /**
     * After construction, every call throws RealmException, even when the value equals the current
     * key.
     */
    @Override
    public void realmSet$_id(ObjectId value) {
        // While under construction the primary key value is ignored.
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    /**
     * Same null-aware read as _id, applied to the nullable owner column.
     */
    @Override
    public ObjectId realmGet$owner() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.ownerIndex)) {
            return null;
        }
        return proxyState.row.getObjectId(columnInfo.ownerIndex);
    }

    /**
     * Setters share one pattern. After construction they validate the Realm and write straight to
     * the row, mapping null to setNull. During construction they write only when
     * acceptDefaultValue is true, going through the table with the object key and a trailing true
     * flag. Otherwise the call has no effect.
     */
    @Override
    public void realmSet$owner(ObjectId value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.ownerIndex);
                return;
            }
            proxyState.row.setObjectId(columnInfo.ownerIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            if (value == null) {
                // A null default is written explicitly as a null cell through the table rather
                // than left untouched.
                row.getTable().setNull(columnInfo.ownerIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setObjectId(columnInfo.ownerIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * The column is stored as a 64-bit integer and narrowed with an int cast. Values written by
     * this class come from int arguments and round-trip unchanged, whereas a stored 4294967297
     * would read back as 1.
     */
    @Override
    public int realmGet$systemId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.systemIdIndex);
    }

    /**
     * The int argument is widened to long for storage. There is no null branch because the column
     * is declared required and the Java type is primitive.
     */
    @Override
    public void realmSet$systemId(int value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.systemIdIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.systemIdIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Same narrowing read as systemId: the stored long is cast to int.
     */
    @Override
    public int realmGet$threadId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.threadIdIndex);
    }

    /**
     * Same pattern as systemId: a direct row write after construction, a table write with the
     * default flag while constructing, nothing otherwise.
     */
    @Override
    public void realmSet$threadId(int value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.threadIdIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.threadIdIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Read without an isNull check; whatever the row's getString returns for this nullable column
     * is passed through.
     */
    @Override
    public String realmGet$address() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.addressIndex);
    }

    /**
     * Null clears the cell with setNull, and any other string is stored as given.
     */
    @Override
    public void realmSet$address(String value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.addressIndex);
                return;
            }
            proxyState.row.setString(columnInfo.addressIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.addressIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * The stored long is cast to int, as for the other integer fields.
     */
    @Override
    public int realmGet$origin() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.originIndex);
    }

    /**
     * Required integer column, so only the direct and default-value write paths exist, with no
     * null handling.
     */
    @Override
    public void realmSet$origin(int value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.originIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.originIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * A null cell yields null; otherwise getDate turns the stored timestamp into a java.util.Date.
     */
    @Override
    public Date realmGet$dateOpter() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.dateOpterIndex)) {
            return null;
        }
        return proxyState.row.getDate(columnInfo.dateOpterIndex);
    }

    /**
     * Null is written as a null cell, unlike the integer fields, which have no null path.
     */
    @Override
    public void realmSet$dateOpter(Date value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.dateOpterIndex);
                return;
            }
            proxyState.row.setDate(columnInfo.dateOpterIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.dateOpterIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.dateOpterIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Mirrors the dateOpter getter for the second nullable date column.
     */
    @Override
    public Date realmGet$dateSync() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.dateSyncIndex)) {
            return null;
        }
        return proxyState.row.getDate(columnInfo.dateSyncIndex);
    }

    /**
     * Mirrors the dateOpter setter: null clears the cell, and other dates are stored by timestamp.
     */
    @Override
    public void realmSet$dateSync(Date value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.dateSyncIndex);
                return;
            }
            proxyState.row.setDate(columnInfo.dateSyncIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.dateSyncIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.dateSyncIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * The wrapper Boolean keeps three states. A null cell returns null rather than false, so
     * callers must check for null before unboxing.
     */
    @Override
    public Boolean realmGet$read() {
        proxyState.realm.checkIfValid();
        return proxyState.row.isNull(columnInfo.readIndex) ? null : proxyState.row.getBoolean(columnInfo.readIndex);
    }

    /**
     * Null maps to setNull; true or false is unboxed into setBoolean.
     */
    @Override
    public void realmSet$read(Boolean value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.readIndex);
                return;
            }
            proxyState.row.setBoolean(columnInfo.readIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.readIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.readIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Read as a long and narrowed to int.
     */
    @Override
    public int realmGet$subId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.subIdIndex);
    }

    /**
     * Required integer column written through the same three-way pattern as systemId.
     */
    @Override
    public void realmSet$subId(int value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.subIdIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.subIdIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Returned as read from the nullable string column.
     */
    @Override
    public String realmGet$encbody() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.encbodyIndex);
    }

    /**
     * Null clears the cell; any other string is stored unchanged.
     */
    @Override
    public void realmSet$encbody(String value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.encbodyIndex);
                return;
            }
            proxyState.row.setString(columnInfo.encbodyIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.encbodyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.encbodyIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Returned as read from the nullable string column, independently of encbody.
     */
    @Override
    public String realmGet$decbody() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.decbodyIndex);
    }

    /**
     * Written independently of encbody; nothing here keeps the two columns in step.
     */
    @Override
    public void realmSet$decbody(String value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.decbodyIndex);
                return;
            }
            proxyState.row.setString(columnInfo.decbodyIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.decbodyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.decbodyIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Read as a long and narrowed to int.
     */
    @Override
    public int realmGet$deliveryState() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.deliveryStateIndex);
    }

    /**
     * Required integer column with no null path.
     */
    @Override
    public void realmSet$deliveryState(int value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.deliveryStateIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.deliveryStateIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Read as a long and narrowed to int.
     */
    @Override
    public int realmGet$decState() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.decStateIndex);
    }

    /**
     * Required integer column written through the same three-way pattern.
     */
    @Override
    public void realmSet$decState(int value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.decStateIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.decStateIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * The link column stores an object key. isNullLink detects a missing target; otherwise
     * realm.get builds an SmsRecipients for that key, passed false and an empty exclusion list.
     */
    @Override
    public SmsRecipients realmGet$linkedMan() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.linkedManIndex)) {
            return null;
        }
        return proxyState.realm.get(SmsRecipients.class, proxyState.row.getLink(columnInfo.linkedManIndex), false, Collections.<String>emptyList());
    }

    /**
     * A link needs a managed target. After construction the value must already belong to this
     * Realm; during construction an unmanaged value is first copied in with copyToRealm.
     */
    @Override
    public void realmSet$linkedMan(SmsRecipients value) {
        // The cast to Realm happens on every call, before the branches, and supplies copyToRealm
        // for the construction branch.
        Realm realm = (Realm) proxyState.realm;

        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();

            // Null removes the link with nullifyLink, and the SmsRecipients row itself is left in
            // place.
            if (value == null) {
                proxyState.row.nullifyLink(columnInfo.linkedManIndex);
                return;
            }

            // checkValidObject runs before the cast, so a value that is not a valid managed object
            // of this Realm is rejected rather than linked. The link then stores the target row's
            // object key.
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.linkedManIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
            return;
        }

        if (proxyState.acceptDefaultValue) {
            // When linkedMan is in the excluded list, the caller sets it later, as the JSON import
            // does once the nested object exists, so the default is ignored.
            if (proxyState.excludeFields.contains("linkedMan")) {
                return;
            }

            // An unmanaged recipient is copied into the Realm first so it has a row key to link
            // to; an already managed one is used as is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.linkedManIndex);
                return;
            }

            proxyState.checkValidObject(value);
            // Writes through the table with the trailing true flag, like the other default-value
            // writes.
            row.getTable().setLink(columnInfo.linkedManIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
        }
    }

    /**
     * Read as a long and narrowed to int.
     */
    @Override
    public int realmGet$delFlag() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.delFlagIndex);
    }

    /**
     * Required integer column with no null path.
     */
    @Override
    public void realmSet$delFlag(int value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.delFlagIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.delFlagIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Read as a long and narrowed to int.
     */
    @Override
    public int realmGet$syncState() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.syncStateIndex);
    }

    /**
     * Required integer column written through the same three-way pattern.
     */
    @Override
    public void realmSet$syncState(int value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.syncStateIndex, value);
            return;
        }

        if (proxyState.acceptDefaultValue) {
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.syncStateIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Describes the SmsMessage table the Realm file must provide: 17 persisted properties in the
     * same order as the column-info fields. In each addPersistedProperty call the three booleans
     * mean primary key, indexed and required. So _id is the key, every int field is required, and
     * the ObjectId, String, Date and Boolean fields may hold null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sized for 17 persisted properties and no computed ones; the count must match the calls
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SmsMessage", false, 17, 0);
        // Only _id has the primary-key flag. It is not marked required, so a null ObjectId is a
        // legal key, which is why the lookup paths use findFirstNull when the key is null.
        builder.addPersistedProperty("", "_id", io.realm.RealmFieldType.OBJECT_ID, true, false, false);
        builder.addPersistedProperty("", "owner", io.realm.RealmFieldType.OBJECT_ID, false, false, false);
        // Required INTEGER columns back the primitive int fields, matching their getters, which
        // have no null branch.
        builder.addPersistedProperty("", "systemId", io.realm.RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "threadId", io.realm.RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "address", io.realm.RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "origin", io.realm.RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "dateOpter", io.realm.RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "dateSync", io.realm.RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "read", io.realm.RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "subId", io.realm.RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "encbody", io.realm.RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "decbody", io.realm.RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "deliveryState", io.realm.RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "decState", io.realm.RealmFieldType.INTEGER, false, false, true);
        // linkedMan is a link to the SmsRecipients table rather than a value column, so its type
        // is OBJECT and it names the target table.
        builder.addPersistedLinkProperty("", "linkedMan", io.realm.RealmFieldType.OBJECT, "SmsRecipients");
        builder.addPersistedProperty("", "delFlag", io.realm.RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "syncState", io.realm.RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh column-key holder for the given schema, so each call repeats the 17 lookups.
     */
    public static SmsMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SmsMessageColumnInfo(schemaInfo);
    }

    /**
     * The model name used for the table. It must match the name given to the schema builder and
     * the one passed to getObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "SmsMessage";
    }

    /**
     * Imports one JSONObject. With update true it first looks for a row whose _id matches and
     * binds a proxy to it; if none matches, or update is false, it creates a new row keyed by the
     * JSON _id. Each other key present in the JSON is then applied through the setters, and absent
     * keys leave the row untouched. A null for any int field throws IllegalArgumentException.
     */
    public static SmsMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Names to skip when defaults are applied on creation; capacity 1 because linkedMan is the
        // only entry ever added.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_torrirex_datamodule_bean_SmsMessageRealmProxy obj = null;
        if (update) {
            Table table = realm.schema.getTable(SmsMessage.class);
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            // checkIndices is called before the column keys are read, as on the other lookup paths
            // in this class.
            long pkColumnIndex = ((SmsMessageColumnInfo) schema.columnIndices.getColumnInfo(SmsMessage.class)).idIndex;
            long rowIndex;
            // JSONObject.isNull is true both for an explicit null and for a missing key. So with
            // update true, a JSON object lacking _id searches for the row whose key is null, and
            // if that row does not exist, the creation branch below rejects the missing key.
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // A non-null _id must be a string here. It is cast to String and parsed into an
                // ObjectId, so a malformed or non-string value throws before any row is touched.
                rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }
            // NO_MATCH means no row carries this key; obj then stays null and the creation branch
            // runs.
            if (rowIndex != Table.NO_MATCH) {
                // The thread-local context is filled just long enough for the constructor to
                // inject it. The finally block clears it even if construction throws, so a later
                // construction on this thread cannot pick up this row.
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkIndices();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(SmsMessage.class);
                    List<String> noExcludedFields = Collections.<String>emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    // With acceptDefaultValue false, any setter called while this proxy is under
                    // construction leaves the existing row unchanged.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = noExcludedFields;
                    obj = new com_torrirex_datamodule_bean_SmsMessageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no existing row matched; createObjectInternal builds the
        // new row and receives the excluded names.
        if (obj == null) {
            // linkedMan is excluded from defaults when the JSON supplies it, because the link is
            // set explicitly further down once the nested object has been imported.
            if (json.has("linkedMan")) {
                excludeFields.add("linkedMan");
            }
            if (json.has("_id")) {
                // An explicit JSON null creates the row with a null primary key; otherwise the raw
                // JSON value is passed as the key.
                if (json.isNull("_id")) {
                    obj = (com_torrirex_datamodule_bean_SmsMessageRealmProxy) realm.createObjectInternal(SmsMessage.class, null, true, excludeFields);
                } else {
                    obj = (com_torrirex_datamodule_bean_SmsMessageRealmProxy) realm.createObjectInternal(SmsMessage.class, json.get("_id"), true, excludeFields);
                }
            } else {
                // Creation requires the _id key even when its value is null, and an object without
                // it is rejected before any other field is applied.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }

        // Optional keys are applied only when present. owner accepts either an ObjectId already
        // held in the JSONObject or its string form, which is parsed with new ObjectId.
        if (json.has("owner")) {
            if (json.isNull("owner")) {
                obj.realmSet$owner(null);
            } else {
                Object value = json.get("owner");
                if (value instanceof ObjectId) {
                    obj.realmSet$owner((ObjectId) value);
                } else {
                    obj.realmSet$owner(new ObjectId((String) value));
                }
            }
        }
        // Integer fields are non-nullable. A present but null key throws IllegalArgumentException,
        // possibly after earlier fields such as owner have already been written to the row.
        if (json.has("systemId")) {
            if (json.isNull("systemId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'systemId' to null.");
            } else {
                obj.realmSet$systemId((int) json.getInt("systemId"));
            }
        }
        if (json.has("threadId")) {
            if (json.isNull("threadId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'threadId' to null.");
            } else {
                obj.realmSet$threadId((int) json.getInt("threadId"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                obj.realmSet$address(null);
            } else {
                obj.realmSet$address((String) json.getString("address"));
            }
        }
        if (json.has("origin")) {
            if (json.isNull("origin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'origin' to null.");
            } else {
                obj.realmSet$origin((int) json.getInt("origin"));
            }
        }
        // Dates accept two forms. A string is parsed by JsonUtils.stringToDate, and anything else
        // is read with getLong as milliseconds since the epoch, so 1000 becomes one second past
        // the epoch.
        if (json.has("dateOpter")) {
            if (json.isNull("dateOpter")) {
                obj.realmSet$dateOpter(null);
            } else {
                Object value = json.get("dateOpter");
                if (value instanceof String) {
                    obj.realmSet$dateOpter(JsonUtils.stringToDate((String) value));
                } else {
                    obj.realmSet$dateOpter(new Date(json.getLong("dateOpter")));
                }
            }
        }
        if (json.has("dateSync")) {
            if (json.isNull("dateSync")) {
                obj.realmSet$dateSync(null);
            } else {
                Object value = json.get("dateSync");
                if (value instanceof String) {
                    obj.realmSet$dateSync(JsonUtils.stringToDate((String) value));
                } else {
                    obj.realmSet$dateSync(new Date(json.getLong("dateSync")));
                }
            }
        }
        // read is nullable, so a JSON null clears it instead of throwing.
        if (json.has("read")) {
            if (json.isNull("read")) {
                obj.realmSet$read(null);
            } else {
                obj.realmSet$read((boolean) json.getBoolean("read"));
            }
        }
        if (json.has("subId")) {
            if (json.isNull("subId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subId' to null.");
            } else {
                obj.realmSet$subId((int) json.getInt("subId"));
            }
        }
        if (json.has("encbody")) {
            if (json.isNull("encbody")) {
                obj.realmSet$encbody(null);
            } else {
                obj.realmSet$encbody((String) json.getString("encbody"));
            }
        }
        if (json.has("decbody")) {
            if (json.isNull("decbody")) {
                obj.realmSet$decbody(null);
            } else {
                obj.realmSet$decbody((String) json.getString("decbody"));
            }
        }
        if (json.has("deliveryState")) {
            if (json.isNull("deliveryState")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deliveryState' to null.");
            } else {
                obj.realmSet$deliveryState((int) json.getInt("deliveryState"));
            }
        }
        if (json.has("decState")) {
            if (json.isNull("decState")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'decState' to null.");
            } else {
                obj.realmSet$decState((int) json.getInt("decState"));
            }
        }
        // A nested object is imported through the SmsRecipients proxy with the same update flag,
        // and the resulting managed object is linked; a JSON null removes the link.
        if (json.has("linkedMan")) {
            if (json.isNull("linkedMan")) {
                obj.realmSet$linkedMan(null);
            } else {
                SmsRecipients linkedManObj = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("linkedMan"), update);
                obj.realmSet$linkedMan(linkedManObj);
            }
        }
        if (json.has("delFlag")) {
            if (json.isNull("delFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delFlag' to null.");
            } else {
                obj.realmSet$delFlag((int) json.getInt("delFlag"));
            }
        }
        if (json.has("syncState")) {
            if (json.isNull("syncState")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncState' to null.");
            } else {
                obj.realmSet$syncState((int) json.getInt("syncState"));
            }
        }
        // The returned object is the managed proxy, whether it was an existing row or a new one.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged SmsMessage, then copies it into the Realm as a new
     * object. Unknown keys are skipped, and non-nullable int fields reject null. The _id key must
     * appear, though its value may be null. The message itself reaches the Realm only after the
     * whole object has been read, so a rejected field leaves no SmsMessage row behind.
     */
    @TargetApi(11)
    public static SmsMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The plain SmsMessage is used through the proxy interface, so the same realmSet$ calls
        // work on an unmanaged object.
        com_torrirex_datamodule_bean_SmsMessageRealmProxyInterface objProxy = new SmsMessage();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each branch consumes exactly one value. A NULL token is skipped explicitly so the
            // reader is positioned on the next name for the following iteration.
            if (name.equals("_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                } else {
                    objProxy.realmSet$_id(new ObjectId(reader.nextString()));
                }
                // This is set even for a null value, so a present but null _id passes the check
                // after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("owner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$owner(null);
                } else {
                    objProxy.realmSet$owner(new ObjectId(reader.nextString()));
                }
            } else if (name.equals("systemId")) {
                // The NULL token is consumed before the exception for a non-nullable field is
                // thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'systemId' to null.");
                } else {
                    objProxy.realmSet$systemId((int) reader.nextInt());
                }
            } else if (name.equals("threadId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'threadId' to null.");
                } else {
                    objProxy.realmSet$threadId((int) reader.nextInt());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$address(null);
                } else {
                    objProxy.realmSet$address((String) reader.nextString());
                }
            } else if (name.equals("origin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'origin' to null.");
                } else {
                    objProxy.realmSet$origin((int) reader.nextInt());
                }
            } else if (name.equals("dateOpter")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dateOpter(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$dateOpter(new Date(timestamp));
                    }
                } else {
                    // Any other token is read with nextString and parsed by
                    // JsonUtils.stringToDate.
                    objProxy.realmSet$dateOpter(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("dateSync")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dateSync(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$dateSync(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$dateSync(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("read")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$read(null);
                } else {
                    objProxy.realmSet$read((boolean) reader.nextBoolean());
                }
            } else if (name.equals("subId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'subId' to null.");
                } else {
                    objProxy.realmSet$subId((int) reader.nextInt());
                }
            } else if (name.equals("encbody")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$encbody(null);
                } else {
                    objProxy.realmSet$encbody((String) reader.nextString());
                }
            } else if (name.equals("decbody")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$decbody(null);
                } else {
                    objProxy.realmSet$decbody((String) reader.nextString());
                }
            } else if (name.equals("deliveryState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deliveryState' to null.");
                } else {
                    objProxy.realmSet$deliveryState((int) reader.nextInt());
                }
            } else if (name.equals("decState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'decState' to null.");
                } else {
                    objProxy.realmSet$decState((int) reader.nextInt());
                }
            } else if (name.equals("linkedMan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$linkedMan(null);
                } else {
                    // The nested recipient is read from the same reader by the SmsRecipients
                    // proxy, which consumes that whole object before the loop moves to the next
                    // key.
                    SmsRecipients linkedManObj = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$linkedMan(linkedManObj);
                }
            } else if (name.equals("delFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delFlag' to null.");
                } else {
                    objProxy.realmSet$delFlag((int) reader.nextInt());
                }
            } else if (name.equals("syncState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'syncState' to null.");
                } else {
                    objProxy.realmSet$syncState((int) reader.nextInt());
                }
            } else {
                // Keys the model does not know are skipped along with their values, so extra JSON
                // fields are tolerated.
                reader.skipValue();
            }
        }
        // Closes the object only after every key has been consumed, which each branch above
        // guarantees.
        reader.endObject();
        // A stream without an "_id" key is rejected; otherwise the parsed object is copied in.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // copyToRealm inserts the parsed object. The value returned is the managed copy, not
        // objProxy.
        return realm.copyToRealm((SmsMessage) objProxy);
    }

    /**
     * Returns a managed SmsMessage for object. A live proxy from this same Realm file is returned
     * unchanged, one bound to another thread is rejected, and an already copied source comes from
     * the cache. With update true, a row with a matching _id is overwritten through update;
     * otherwise, including when no row matches, copy creates a new row.
     */
    public static SmsMessage copyOrUpdate(Realm realm, SmsMessageColumnInfo columnInfo, SmsMessage object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this shortcut and are copied like unmanaged objects, even when they
        // come from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // An object tied to a Realm on another thread cannot be read here, so the copy is
                // refused with IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same canonical path means the object already lives in this file, so no copy
                // is made and the original proxy is returned.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }

        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced during this operation. A hit
        // returns that proxy, which keeps repeated references pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SmsMessage) cachedRealmObject;
        }

        com_torrirex_datamodule_bean_SmsMessageRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(SmsMessage.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            ObjectId primaryKeyValue = object.realmGet$_id();
            // A null _id is searched with findFirstNull, matching the nullable primary key
            // declared in the schema.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstObjectId(pkColumnIndex, primaryKeyValue);
            }
            // The found row is wrapped in a proxy through the same fill, construct, clear use of
            // the object context. It is cached before update runs so later references to this
            // source resolve to it.
            if (rowIndex != Table.NO_MATCH) {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> noExcludedFields = Collections.<String>emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = noExcludedFields;
                    realmObject = new com_torrirex_datamodule_bean_SmsMessageRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // With no existing row, this falls back to creating one; copy still receives the
                // original update flag for the nested link.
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
     * Creates a new row from newObject. All scalar columns, including the primary key, are staged
     * in an OsObjectBuilder and written by one createNewObject call. The linkedMan link is set
     * afterwards on the new proxy, copying or updating the recipient as needed. A cached source
     * returns its earlier copy.
     */
    public static SmsMessage copy(Realm realm, SmsMessageColumnInfo columnInfo, SmsMessage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SmsMessage) cachedRealmObject;
        }
        Table table = realm.schema.getTable(SmsMessage.class);
        // The caller's import flags are passed to the builder along with the table.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
        builder.addObjectId(columnInfo.ownerIndex, newObject.realmGet$owner());
        builder.addInteger(columnInfo.systemIdIndex, newObject.realmGet$systemId());
        builder.addInteger(columnInfo.threadIdIndex, newObject.realmGet$threadId());
        builder.addString(columnInfo.addressIndex, newObject.realmGet$address());
        builder.addInteger(columnInfo.originIndex, newObject.realmGet$origin());
        builder.addDate(columnInfo.dateOpterIndex, newObject.realmGet$dateOpter());
        builder.addDate(columnInfo.dateSyncIndex, newObject.realmGet$dateSync());
        builder.addBoolean(columnInfo.readIndex, newObject.realmGet$read());
        builder.addInteger(columnInfo.subIdIndex, newObject.realmGet$subId());
        builder.addString(columnInfo.encbodyIndex, newObject.realmGet$encbody());
        builder.addString(columnInfo.decbodyIndex, newObject.realmGet$decbody());
        builder.addInteger(columnInfo.deliveryStateIndex, newObject.realmGet$deliveryState());
        builder.addInteger(columnInfo.decStateIndex, newObject.realmGet$decState());
        builder.addInteger(columnInfo.delFlagIndex, newObject.realmGet$delFlag());
        builder.addInteger(columnInfo.syncStateIndex, newObject.realmGet$syncState());

        // The builder creates the row and newProxyInstance binds a proxy to it. linkedMan is not
        // staged in the builder, so the row starts without a link.
        com_torrirex_datamodule_bean_SmsMessageRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before the link is resolved lets any later reference to this same source during
        // the copy reuse this row instead of creating a second one.
        cache.put(newObject, realmObjectCopy);

        // The new proxy's construction is finished, so realmSet$linkedMan writes directly to the
        // row and requires a managed target.
        SmsRecipients linkedManObj = newObject.realmGet$linkedMan();
        if (linkedManObj == null) {
            realmObjectCopy.realmSet$linkedMan(null);
        } else {
            // A recipient already handled in this operation is linked through its cached proxy
            // instead of being copied again.
            SmsRecipients cacheliinkedMan = (SmsRecipients) cache.get(linkedManObj);
            if (cacheliinkedMan != null) {
                realmObjectCopy.realmSet$linkedMan(cacheliinkedMan);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                // Otherwise the SmsRecipients proxy copies or updates it with the same update
                // flag, cache and flags, and the result becomes the link target.
                realmObjectCopy.realmSet$linkedMan(com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.SmsRecipientsColumnInfo) schema.columnIndices.getColumnInfo(SmsRecipients.class), linkedManObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row through the native table API without creating proxies, and
     * returns the row's object key. A managed, unfrozen object from this same file returns its
     * existing key instead. A duplicate _id, including a second null key, throws. Null optional
     * fields are not written, and the linked recipient is inserted first when the cache has no key
     * for it.
     */
    public static long insert(Realm realm, SmsMessage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(SmsMessage.class);
        // The native table pointer is read once and reused by every static native setter below.
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        SmsMessageColumnInfo columnInfo = (SmsMessageColumnInfo) schema.columnIndices.getColumnInfo(SmsMessage.class);
        long pkColumnIndex = columnInfo.idIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        // An existing row with this primary key makes the insert fail through
        // throwDuplicatePrimaryKeyException.
        if (rowIndex != Table.NO_MATCH) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            throw null;
        }
        // The row is created with its primary key set. The returned object key is the target row
        // for every write that follows.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // The object is cached against its new key before the link is written, so references to it
        // later in the same operation reuse the key.
        cache.put(object, rowIndex);
        ObjectId realmGet$owner = object.realmGet$owner();
        // Null optional values are skipped on this fresh row, whereas insertOrUpdate writes
        // explicit nulls.
        if (realmGet$owner != null) {
            Table.nativeSetObjectId(tableNativePtr, columnInfo.ownerIndex, rowIndex, realmGet$owner.toString(), false);
        }
        // Integer getters return primitives, so these columns are always written. The trailing
        // false marks them as ordinary writes, the opposite of the true used by the setters'
        // construction branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.systemIdIndex, rowIndex, object.realmGet$systemId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.threadIdIndex, rowIndex, object.realmGet$threadId(), false);
        String realmGet$address = object.realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.originIndex, rowIndex, object.realmGet$origin(), false);
        Date realmGet$dateOpter = object.realmGet$dateOpter();
        if (realmGet$dateOpter != null) {
            // getTime supplies the date as epoch milliseconds for nativeSetTimestamp.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateOpterIndex, rowIndex, realmGet$dateOpter.getTime(), false);
        }
        Date realmGet$dateSync = object.realmGet$dateSync();
        if (realmGet$dateSync != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateSyncIndex, rowIndex, realmGet$dateSync.getTime(), false);
        }
        Boolean realmGet$read = object.realmGet$read();
        if (realmGet$read != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, realmGet$read, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.subIdIndex, rowIndex, object.realmGet$subId(), false);
        String realmGet$encbody = object.realmGet$encbody();
        if (realmGet$encbody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.encbodyIndex, rowIndex, realmGet$encbody, false);
        }
        String realmGet$decbody = object.realmGet$decbody();
        if (realmGet$decbody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.decbodyIndex, rowIndex, realmGet$decbody, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.deliveryStateIndex, rowIndex, object.realmGet$deliveryState(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.decStateIndex, rowIndex, object.realmGet$decState(), false);

        SmsRecipients linkedManObj = object.realmGet$linkedMan();
        // The recipient's key comes from the cache when it was already inserted in this operation;
        // otherwise it is inserted now and its key is linked.
        if (linkedManObj != null) {
            Long cacheiman = cache.get(linkedManObj);
            if (cacheiman == null) {
                cacheiman = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.insert(realm, linkedManObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex, cacheiman, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.delFlagIndex, rowIndex, object.realmGet$delFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.syncStateIndex, rowIndex, object.realmGet$syncState(), false);
        // Returns the new row's object key, the same value stored in the cache for object.
        return rowIndex;
    }

    /**
     * Inserts every object from the iterator with the same steps as the single-object insert, but
     * reads the table pointer and column keys once for the whole batch. Objects already in the
     * cache are skipped, so a message seen earlier in the batch or inserted as a linked dependency
     * is written once. The first duplicate _id throws and ends the loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(SmsMessage.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        SmsMessageColumnInfo columnInfo = (SmsMessageColumnInfo) schema.columnIndices.getColumnInfo(SmsMessage.class);
        long pkColumnIndex = columnInfo.idIndex;
        SmsMessage object = null;
        while (objects.hasNext()) {
            // Every element is cast to SmsMessage, so any other model type in the iterator raises
            // ClassCastException.
            object = (SmsMessage) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects from this file are recorded with their existing key instead of
                // being written again.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getObjectKey());
                    continue;
                }
                ObjectId primaryKeyValue = object.realmGet$_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
                }
                // As in the single insert, a key already present in the table aborts with the
                // duplicate-key exception.
                if (rowIndex != Table.NO_MATCH) {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    throw null;
                }
                // The created row is cached at once so later items that link to this object reuse
                // its key.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                cache.put(object, rowIndex);
                ObjectId realmGet$owner = object.realmGet$owner();
                if (realmGet$owner != null) {
                    Table.nativeSetObjectId(tableNativePtr, columnInfo.ownerIndex, rowIndex, realmGet$owner.toString(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.systemIdIndex, rowIndex, object.realmGet$systemId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.threadIdIndex, rowIndex, object.realmGet$threadId(), false);
                String realmGet$address = object.realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.originIndex, rowIndex, object.realmGet$origin(), false);
                Date realmGet$dateOpter = object.realmGet$dateOpter();
                if (realmGet$dateOpter != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateOpterIndex, rowIndex, realmGet$dateOpter.getTime(), false);
                }
                Date realmGet$dateSync = object.realmGet$dateSync();
                if (realmGet$dateSync != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateSyncIndex, rowIndex, realmGet$dateSync.getTime(), false);
                }
                Boolean realmGet$read = object.realmGet$read();
                if (realmGet$read != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, realmGet$read, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.subIdIndex, rowIndex, object.realmGet$subId(), false);
                String realmGet$encbody = object.realmGet$encbody();
                if (realmGet$encbody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.encbodyIndex, rowIndex, realmGet$encbody, false);
                }
                String realmGet$decbody = object.realmGet$decbody();
                if (realmGet$decbody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.decbodyIndex, rowIndex, realmGet$decbody, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.deliveryStateIndex, rowIndex, object.realmGet$deliveryState(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.decStateIndex, rowIndex, object.realmGet$decState(), false);

                SmsRecipients linkedManObj = object.realmGet$linkedMan();
                if (linkedManObj != null) {
                    Long cacheiman = cache.get(linkedManObj);
                    if (cacheiman == null) {
                        cacheiman = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.insert(realm, linkedManObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex, cacheiman, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.delFlagIndex, rowIndex, object.realmGet$delFlag(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.syncStateIndex, rowIndex, object.realmGet$syncState(), false);
            }
        }
    }

    /**
     * Upsert form of insert: a row with the same _id is reused, otherwise one is created, and
     * every column is then overwritten from object. Unlike insert, null optional fields and a null
     * link are written explicitly, so stale values on an existing row are cleared. The recipient
     * is upserted through the SmsRecipients proxy when it is not yet cached.
     */
    public static long insertOrUpdate(Realm realm, SmsMessage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(SmsMessage.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        SmsMessageColumnInfo columnInfo = (SmsMessageColumnInfo) schema.columnIndices.getColumnInfo(SmsMessage.class);
        long pkColumnIndex = columnInfo.idIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        // A missing key creates the row. A found key keeps its object key, and the writes below
        // replace the row's contents.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        ObjectId realmGet$owner = object.realmGet$owner();
        if (realmGet$owner != null) {
            Table.nativeSetObjectId(tableNativePtr, columnInfo.ownerIndex, rowIndex, realmGet$owner.toString(), false);
        } else {
            // The row may be an existing one, so a null owner must clear the old value rather than
            // be skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.systemIdIndex, rowIndex, object.realmGet$systemId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.threadIdIndex, rowIndex, object.realmGet$threadId(), false);
        String realmGet$address = object.realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.originIndex, rowIndex, object.realmGet$origin(), false);
        Date realmGet$dateOpter = object.realmGet$dateOpter();
        if (realmGet$dateOpter != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateOpterIndex, rowIndex, realmGet$dateOpter.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateOpterIndex, rowIndex, false);
        }
        Date realmGet$dateSync = object.realmGet$dateSync();
        if (realmGet$dateSync != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateSyncIndex, rowIndex, realmGet$dateSync.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateSyncIndex, rowIndex, false);
        }
        Boolean realmGet$read = object.realmGet$read();
        if (realmGet$read != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, realmGet$read, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.readIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.subIdIndex, rowIndex, object.realmGet$subId(), false);
        String realmGet$encbody = object.realmGet$encbody();
        if (realmGet$encbody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.encbodyIndex, rowIndex, realmGet$encbody, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.encbodyIndex, rowIndex, false);
        }
        String realmGet$decbody = object.realmGet$decbody();
        if (realmGet$decbody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.decbodyIndex, rowIndex, realmGet$decbody, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.decbodyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.deliveryStateIndex, rowIndex, object.realmGet$deliveryState(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.decStateIndex, rowIndex, object.realmGet$decState(), false);

        SmsRecipients linkedManObj = object.realmGet$linkedMan();
        if (linkedManObj != null) {
            Long cacheiman = cache.get(linkedManObj);
            if (cacheiman == null) {
                cacheiman = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.insertOrUpdate(realm, linkedManObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex, cacheiman, false);
        } else {
            // nativeNullifyLink removes any link left by an earlier write when the object now has
            // no recipient.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.delFlagIndex, rowIndex, object.realmGet$delFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.syncStateIndex, rowIndex, object.realmGet$syncState(), false);
        // Returns the key of the reused or newly created row.
        return rowIndex;
    }

    /**
     * Batch upsert with the same per-object steps as the single-object insertOrUpdate, using one
     * table pointer and one column-key lookup for the whole batch. Cached objects are skipped, and
     * managed objects from this file only have their keys recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(SmsMessage.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        SmsMessageColumnInfo columnInfo = (SmsMessageColumnInfo) schema.columnIndices.getColumnInfo(SmsMessage.class);
        long pkColumnIndex = columnInfo.idIndex;
        SmsMessage object = null;
        while (objects.hasNext()) {
            object = (SmsMessage) objects.next();
            // The cache check processes each object at most once, even if the iterator yields it
            // twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getObjectKey());
                    continue;
                }
                ObjectId primaryKeyValue = object.realmGet$_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
                }
                // Same find-or-create step as the single upsert; the object is cached right after
                // so later items can link to it.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                ObjectId realmGet$owner = object.realmGet$owner();
                if (realmGet$owner != null) {
                    Table.nativeSetObjectId(tableNativePtr, columnInfo.ownerIndex, rowIndex, realmGet$owner.toString(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownerIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.systemIdIndex, rowIndex, object.realmGet$systemId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.threadIdIndex, rowIndex, object.realmGet$threadId(), false);
                String realmGet$address = object.realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.originIndex, rowIndex, object.realmGet$origin(), false);
                Date realmGet$dateOpter = object.realmGet$dateOpter();
                if (realmGet$dateOpter != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateOpterIndex, rowIndex, realmGet$dateOpter.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateOpterIndex, rowIndex, false);
                }
                Date realmGet$dateSync = object.realmGet$dateSync();
                if (realmGet$dateSync != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateSyncIndex, rowIndex, realmGet$dateSync.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateSyncIndex, rowIndex, false);
                }
                Boolean realmGet$read = object.realmGet$read();
                if (realmGet$read != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, realmGet$read, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.readIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.subIdIndex, rowIndex, object.realmGet$subId(), false);
                String realmGet$encbody = object.realmGet$encbody();
                if (realmGet$encbody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.encbodyIndex, rowIndex, realmGet$encbody, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.encbodyIndex, rowIndex, false);
                }
                String realmGet$decbody = object.realmGet$decbody();
                if (realmGet$decbody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.decbodyIndex, rowIndex, realmGet$decbody, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.decbodyIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.deliveryStateIndex, rowIndex, object.realmGet$deliveryState(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.decStateIndex, rowIndex, object.realmGet$decState(), false);

                SmsRecipients linkedManObj = object.realmGet$linkedMan();
                if (linkedManObj != null) {
                    Long cacheiman = cache.get(linkedManObj);
                    if (cacheiman == null) {
                        cacheiman = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.insertOrUpdate(realm, linkedManObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex, cacheiman, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedManIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.delFlagIndex, rowIndex, object.realmGet$delFlag(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.syncStateIndex, rowIndex, object.realmGet$syncState(), false);
            }
        }
    }

    /**
     * Builds an unmanaged SmsMessage holding the current values of a managed one and follows
     * linkedMan down to maxDepth. It returns null when currentDepth exceeds maxDepth or
     * realmObject is null. The cache, keyed by managed object, records the shallowest depth each
     * copy was made at, so a visit at that depth or deeper reuses the copy while a shallower one
     * refills it.
     */
    public static SmsMessage createDetachedCopy(SmsMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For a call with currentDepth 3 and maxDepth 2, the method returns null at once without
        // touching the cache.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SmsMessage unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SmsMessage) cachedObject.object;
            }
            // Reuse the cached object and update its fields as the previous object was at a
            // lower depth than the current object which means more fields needs to be populated.
            unmanagedObject = (SmsMessage) cachedObject.object;
            // Example: a copy first made at depth 2 and now reached at depth 1 gets minDepth 1, so
            // a later visit at depth 1 or 2 returns it unchanged.
            cachedObject.minDepth = currentDepth;
        } else {
            // Object wasn't already added to the cache so create it.
            unmanagedObject = new SmsMessage();
            // The new copy is cached before its fields and link are filled, so a path that leads
            // back to realmObject finds this copy instead of recursing again.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        // Values are read through the managed getters, so realmObject's Realm must still be valid
        // on this thread. The primary key is copied like any other field because the target is
        // unmanaged.
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$owner(realmObject.realmGet$owner());
        unmanagedObject.realmSet$systemId(realmObject.realmGet$systemId());
        unmanagedObject.realmSet$threadId(realmObject.realmGet$threadId());
        unmanagedObject.realmSet$address(realmObject.realmGet$address());
        unmanagedObject.realmSet$origin(realmObject.realmGet$origin());
        unmanagedObject.realmSet$dateOpter(realmObject.realmGet$dateOpter());
        unmanagedObject.realmSet$dateSync(realmObject.realmGet$dateSync());
        unmanagedObject.realmSet$read(realmObject.realmGet$read());
        unmanagedObject.realmSet$subId(realmObject.realmGet$subId());
        unmanagedObject.realmSet$encbody(realmObject.realmGet$encbody());
        unmanagedObject.realmSet$decbody(realmObject.realmGet$decbody());
        unmanagedObject.realmSet$deliveryState(realmObject.realmGet$deliveryState());
        unmanagedObject.realmSet$decState(realmObject.realmGet$decState());

        // Deep copy of linkedMan
        unmanagedObject.realmSet$linkedMan(com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.createDetachedCopy(realmObject.realmGet$linkedMan(), currentDepth + 1, maxDepth, cache));

        // The last two int fields are copied after the link, which completes all 17 fields.
        unmanagedObject.realmSet$delFlag(realmObject.realmGet$delFlag());
        unmanagedObject.realmSet$syncState(realmObject.realmGet$syncState());

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy: it fills the thread-local object context, constructs
     * the proxy so it injects that context, and clears the context again. Default values are not
     * accepted, so the row's stored values are left as they are.
     */
    public static com_torrirex_datamodule_bean_SmsMessageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        // Column keys come from the Realm's schema, so the proxy uses that schema's SmsMessage
        // column info.
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(SmsMessage.class);
        List<String> noExcludedFields = Collections.<String>emptyList();
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = noExcludedFields;
        com_torrirex_datamodule_bean_SmsMessageRealmProxy obj = new com_torrirex_datamodule_bean_SmsMessageRealmProxy();
        // Cleared right after construction so this row is not picked up by the next proxy built on
        // this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the row bound to realmObject with all of newObject's values, including the link,
     * in one builder pass, and returns realmObject. The recipient is taken from the cache if it
     * was already handled; otherwise it is copied or updated with update forced to true.
     */
    public static SmsMessage update(Realm realm, SmsMessageColumnInfo columnInfo, SmsMessage realmObject, SmsMessage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(SmsMessage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is staged along with the other values, even though realmObject is
        // already bound to the row with that key.
        builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
        builder.addObjectId(columnInfo.ownerIndex, newObject.realmGet$owner());
        builder.addInteger(columnInfo.systemIdIndex, newObject.realmGet$systemId());
        builder.addInteger(columnInfo.threadIdIndex, newObject.realmGet$threadId());
        builder.addString(columnInfo.addressIndex, newObject.realmGet$address());
        builder.addInteger(columnInfo.originIndex, newObject.realmGet$origin());
        builder.addDate(columnInfo.dateOpterIndex, newObject.realmGet$dateOpter());
        builder.addDate(columnInfo.dateSyncIndex, newObject.realmGet$dateSync());
        builder.addBoolean(columnInfo.readIndex, newObject.realmGet$read());
        builder.addInteger(columnInfo.subIdIndex, newObject.realmGet$subId());
        builder.addString(columnInfo.encbodyIndex, newObject.realmGet$encbody());
        builder.addString(columnInfo.decbodyIndex, newObject.realmGet$decbody());
        builder.addInteger(columnInfo.deliveryStateIndex, newObject.realmGet$deliveryState());
        builder.addInteger(columnInfo.decStateIndex, newObject.realmGet$decState());

        SmsRecipients linkedManObj = newObject.realmGet$linkedMan();
        // Unlike copy, a null link is staged as addNull, so an update clears any previous
        // recipient.
        if (linkedManObj == null) {
            builder.addNull(columnInfo.linkedManIndex);
        } else {
            SmsRecipients cachelinkedMan = (SmsRecipients) cache.get(linkedManObj);
            if (cachelinkedMan != null) {
                builder.addObject(columnInfo.linkedManIndex, cachelinkedMan);
            } else {
                long linkedManIndex = columnInfo.linkedManIndex;
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                // The recipient is copied or updated with update forced to true, whatever flag
                // started the operation.
                builder.addObject(linkedManIndex, com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.SmsRecipientsColumnInfo) schema.columnIndices.getColumnInfo(SmsRecipients.class), linkedManObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.delFlagIndex, newObject.realmGet$delFlag());
        builder.addInteger(columnInfo.syncStateIndex, newObject.realmGet$syncState());

        // All staged values are written to the existing row together, and no new proxy is created.
        builder.updateExistingTopLevelObject();
        // realmObject is the proxy copyOrUpdate bound to the matched row, so it now reads the
        // values just written.
        return realmObject;
    }

    /**
     * Exposes this proxy's realm and row. The static methods above use it to tell whether an
     * object already belongs to this file and to read its key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm file path, the table name and the row's object key, three of the parts
     * equals compares, so proxies equal under equals hash alike. Field values are not part of the
     * hash, so editing a field does not change it.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        // Starts at 17 and folds each part in with multiplier 31; a null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the key with its upper 32 bits folds the 64-bit object key into an int. For key 5
        // the upper half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class, share the canonical file path, agree on
     * frozen state, see the same Realm version, and refer to the same table and object key. Field
     * contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;//o不为空
        if (getClass() != o.getClass()) return false;//必须是两个相同类的实例

        com_torrirex_datamodule_bean_SmsMessageRealmProxy aSmsMessage = (com_torrirex_datamodule_bean_SmsMessageRealmProxy)o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aSmsMessage.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        // Paths are compared null-safely: two null paths count as equal, while one null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row seen at different Realm versions, such as frozen snapshots taken
        // at different points, are unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aSmsMessage.proxyState.row.getTable().getName();
        // Table names are compared with the same null-safe rule as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key picks the row within the table, so the same path, version and table with
        // different keys are different messages.
        if (proxyState.row.getObjectKey() != aSmsMessage.proxyState.row.getObjectKey()) return false;

        return true;
    }
}
