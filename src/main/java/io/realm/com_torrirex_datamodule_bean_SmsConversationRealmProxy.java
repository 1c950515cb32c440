package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.bean.SmsRecipients;


import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.realm.exceptions.RealmException;

/**
 * Managed subclass of SmsConversation whose realmGet$/realmSet$ overrides send every read and
 * write to the database row instead of the Java fields. equals and hashCode identify an instance
 * by realm file, version, table and object key, never by field values.
 */
public class com_torrirex_datamodule_bean_SmsConversationRealmProxy extends SmsConversation
        implements RealmObjectProxy {

    /**
     * Holds the column key of each of the ten SmsConversation columns, looked up by name in the
     * realm's schema once, so accessors index columns directly instead of searching by name.
     */
    public static final class SmsConversationColumnInfo extends ColumnInfo {

        public long idIndex;
        public long threadIdIndex;
        public long pinnedIndex;
        public long recipientsIndex;
        public long lastMessageIndex;
        public long draftIndex;
        public long unreadIndex;
        public long lastUpdateIndex;
        public long sessionKeyIndex;
        public long delFlagIndex;

        public SmsConversationColumnInfo(OsSchemaInfo schemaInfo) {
            // Ten is the column count. It must match the ten addColumnDetails calls below and the
            // ten properties declared in createExpectedObjectSchemaInfo, and adding a field means
            // changing all three places together.
            super(10, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SmsConversation");
            // Each call passes the Java field name and the stored column name, which are identical
            // here, and returns the column key kept in the matching field; the primary key is
            // stored under _id.
            this.idIndex = this.addColumnDetails("_id", "_id", objectSchemaInfo);
            this.threadIdIndex = this.addColumnDetails("threadId", "threadId", objectSchemaInfo);
            this.pinnedIndex = this.addColumnDetails("pinned", "pinned", objectSchemaInfo);
            this.recipientsIndex = this.addColumnDetails("recipients", "recipients", objectSchemaInfo);
            this.lastMessageIndex = this.addColumnDetails("lastMessage", "lastMessage", objectSchemaInfo);
            this.draftIndex = this.addColumnDetails("draft", "draft", objectSchemaInfo);
            this.unreadIndex = this.addColumnDetails("unread", "unread", objectSchemaInfo);
            this.lastUpdateIndex = this.addColumnDetails("lastUpdate", "lastUpdate", objectSchemaInfo);
            this.sessionKeyIndex = this.addColumnDetails("sessionKey", "sessionKey", objectSchemaInfo);
            this.delFlagIndex = this.addColumnDetails("delFlag", "delFlag", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            SmsConversationColumnInfo source = (SmsConversationColumnInfo) src;
            SmsConversationColumnInfo target = (SmsConversationColumnInfo) dst;
            target.idIndex = source.idIndex;
            target.threadIdIndex = source.threadIdIndex;
            target.pinnedIndex = source.pinnedIndex;
            target.recipientsIndex = source.recipientsIndex;
            target.lastMessageIndex = source.lastMessageIndex;
            target.draftIndex = source.draftIndex;
            target.unreadIndex = source.unreadIndex;
            target.lastUpdateIndex = source.lastUpdateIndex;
            target.sessionKeyIndex = source.sessionKeyIndex;
            target.delFlagIndex = source.delFlagIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Assigned only in realm$injectObjectContext from the construction context, then used by every
     * accessor to find its column.
     */
    private SmsConversationColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterwards it carries the realm, the bound row,
     * the under-construction flag, acceptDefaultValue and excludeFields that every accessor
     * consults.
     */
    private ProxyState<SmsConversation> proxyState;
    /**
     * Lazily built wrapper over the row's recipients list column, created by the first
     * realmGet$recipients call and returned by every later one.
     */
    private RealmList<SmsRecipients> recipientsRealmList;
    /**
     * Built once when the class is initialised and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = com_torrirex_datamodule_bean_SmsConversationRealmProxy.createExpectedObjectSchemaInfo();

    public com_torrirex_datamodule_bean_SmsConversationRealmProxy() {
        // proxyState must already be filled in by realm$injectObjectContext when this line runs,
        // otherwise it is null and the call throws NullPointerException. Marking construction
        // finished switches every setter from the table-by-key path to the direct row path.
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens once: a proxy that already has state keeps its realm and row even if
        // the shared context is refilled later.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject
        // fill just before construction. If it had already been cleared, realm and row would be
        // null and every accessor would fail.
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (SmsConversationColumnInfo) context.columnInfo;
        ProxyState<SmsConversation> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.realm = context.realm;
        this.proxyState.row = context.row;
        this.proxyState.acceptDefaultValue = context.acceptDefaultValue;
        this.proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public ObjectId realmGet$_id() {
        // Every getter checks the realm first, so an invalid realm is reported before the row is
        // touched.
        this.proxyState.realm.checkIfValid();
        // _id is nullable, since the lookups elsewhere search for a null key with findFirstNull,
        // so the null test must come before getObjectId reads the value.
        if (this.proxyState.row.isNull(this.columnInfo.idIndex)) {
            return null;
        }
        return this.proxyState.row.getObjectId(this.columnInfo.idIndex);
    }

    /**
     * The primary key is never written through this setter. When proxyState.underConstruction is false the call
     * throws; when it is true the value is dropped.
     */
    @Override
    public void realmSet$_id(ObjectId value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    @Override
    public int realmGet$threadId() {
        this.proxyState.realm.checkIfValid();
        // The column stores a long and the cast keeps only the low 32 bits, so a stored 4294967297
        // would read back as 1. Values written through realmSet$threadId are ints and come back
        // unchanged.
        return (int) this.proxyState.row.getLong(this.columnInfo.threadIdIndex);
    }

    @Override
    public void realmSet$threadId(int value) {
        // This setter has two paths. When proxyState.underConstruction is set, the value is written through the
        // table by the row key row.getObjectKey(), and nothing at all is written while proxyState.acceptDefaultValue is clear.
        // Otherwise the value goes straight to the row. The other scalar setters follow the same
        // pattern.
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.threadIdIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.threadIdIndex, value);
        }
    }

    @Override
    public boolean realmGet$pinned() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getBoolean(this.columnInfo.pinnedIndex);
    }

    @Override
    public void realmSet$pinned(boolean value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setBoolean(this.columnInfo.pinnedIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setBoolean(this.columnInfo.pinnedIndex, value);
        }
    }

    @Override
    public RealmList<SmsRecipients> realmGet$recipients() {
        this.proxyState.realm.checkIfValid();
        // After the first call the cached RealmList is returned directly, so every caller shares
        // one wrapper over the row's list column.
        RealmList<SmsRecipients> realmList = this.recipientsRealmList;
        if (realmList != null) {
            return realmList;
        }
        Class<SmsRecipients> generic = SmsRecipients.class;
        // getModelList returns the native list bound to this row's recipients column. The
        // RealmList built on it reads and writes that list, not a Java copy.
        OsList osList = this.proxyState.row.getModelList(this.columnInfo.recipientsIndex);
        this.recipientsRealmList = new RealmList<>(generic, osList, this.proxyState.realm);
        return this.recipientsRealmList;
    }

    @Override
    public void realmSet$recipients(RealmList<SmsRecipients> value) {
        // In the b path a field named in proxyState.excludeFields is left untouched. An unmanaged list is
        // rebuilt into a new RealmList: null items and managed items are kept as they are, and any
        // other item is replaced by the result of realm.K. The caller's own list is never
        // modified.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("recipients")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) this.proxyState.realm;
                RealmList<SmsRecipients> newRecipients = new RealmList<>();
                Iterator<SmsRecipients> iterator = value.iterator();
                while (iterator.hasNext()) {
                    SmsRecipients sms = iterator.next();
                    if (sms == null || RealmObject.isManaged(sms)) {
                        newRecipients.add(sms);
                    } else {
                        newRecipients.add(realm.copyToRealm(sms));
                    }
                }
                value = newRecipients;
            }
        }

        // Both the construction path, after any unmanaged list has been swapped for its managed
        // copy, and the normal path reach this point, so the write below is shared.
        proxyState.realm.checkIfValid();
        OsList osList = this.proxyState.row.getModelList(this.columnInfo.recipientsIndex);
        int size;
        // When the sizes match, each slot is overwritten in place by setRow; otherwise the list is
        // emptied and refilled. For example, three stored recipients replaced by three new ones
        // take three setRow calls, while replacing them with two takes removeAll and then two
        // addRow calls.
        if (value != null && value.size() == osList.size()) {
            size = value.size();
            for (int i = 0; i < size; ++i) {
                RealmModel item = value.get(i);
                // Each item must pass checkValidObject and be a RealmObjectProxy, because its
                // row's object key is what gets stored. Outside construction nothing is copied in,
                // so items must already be managed.
                this.proxyState.checkValidObject(item);
                osList.setRow(i, ((RealmObjectProxy) item).realmGet$proxyState().row.getObjectKey());
            }
        } else {
            osList.removeAll();
            // A null value leaves the list column empty, not null, because removeAll has already
            // run.
            if (value == null) {
                return;
            }

            size = value.size();
            for (int i = 0; i < size; ++i) {
                RealmModel item = value.get(i);
                this.proxyState.checkValidObject(item);
                osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().row.getObjectKey());
            }
        }
    }

    @Override
    public SmsMessage realmGet$lastMessage() {
        this.proxyState.realm.checkIfValid();
        // lastMessage is a link column. isNullLink tests whether a target is set before getLink
        // reads the target's object key.
        if (this.proxyState.row.isNullLink(this.columnInfo.lastMessageIndex)) {
            return null;
        }
        // Resolves the linked object key to an SmsMessage in the same realm.
        return this.proxyState.realm.get(SmsMessage.class, this.proxyState.row.getLink(this.columnInfo.lastMessageIndex), false, Collections.emptyList());
    }

    @Override
    public void realmSet$lastMessage(SmsMessage value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("lastMessage")) {
                return;
            }
            // In the b path the field is skipped if it is listed in proxyState.excludeFields. An unmanaged
            // message is first passed to realm.K and the result is what gets linked. In both paths
            // a null value clears the link with t.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.realm).copyToRealm(value);
            }
            Row row = this.proxyState.row;
            if (value == null) {
                row.nullifyLink(this.columnInfo.lastMessageIndex);
            } else {
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(this.columnInfo.lastMessageIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            }
        } else {
            // Outside construction no copy is made, so a non-null value must already be a managed
            // message that passes checkValidObject; null removes the link.
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.nullifyLink(this.columnInfo.lastMessageIndex);
            } else {
                this.proxyState.checkValidObject(value);
                this.proxyState.row.setLink(this.columnInfo.lastMessageIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
            }
        }
    }

    @Override
    public SmsMessage realmGet$draft() {
        this.proxyState.realm.checkIfValid();
        // Same as realmGet$lastMessage but for the draft link column; the two links can point at
        // different SmsMessage rows or at the same one.
        if (this.proxyState.row.isNullLink(this.columnInfo.draftIndex)) {
            return null;
        }
        return this.proxyState.realm.get(SmsMessage.class, this.proxyState.row.getLink(this.columnInfo.draftIndex), false, Collections.emptyList());
    }

    @Override
    public void realmSet$draft(SmsMessage value) {
        // Follows the same rules as realmSet$lastMessage, applied to the draft column. During
        // construction it is skipped unless defaults are accepted and draft is not excluded,
        // unmanaged messages are copied in first, and null clears the link.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("draft")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.realm).copyToRealm(value);
            }
            Row row = this.proxyState.row;
            if (value == null) {
                row.nullifyLink(this.columnInfo.draftIndex);
            } else {
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(this.columnInfo.draftIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.nullifyLink(this.columnInfo.draftIndex);
            } else {
                this.proxyState.checkValidObject(value);
                this.proxyState.row.setLink(this.columnInfo.draftIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
            }
        }
    }

    @Override
    public int realmGet$unread() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.unreadIndex);
    }

    @Override
    public void realmSet$unread(int value) {
        // Like threadId, unread is a required integer column, so there is no null branch and reads
        // narrow the stored long back to int.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.unreadIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.unreadIndex, value);
        }
    }

    @Override
    public Date realmGet$lastUpdate() {
        this.proxyState.realm.checkIfValid();
        // lastUpdate is optional, so a null column reads back as null instead of a Date.
        if (this.proxyState.row.isNull(this.columnInfo.lastUpdateIndex)) {
            return null;
        }
        return this.proxyState.row.getDate(this.columnInfo.lastUpdateIndex);
    }

    @Override
    public void realmSet$lastUpdate(Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // A null Date clears the column with setNull and only non-null values go through
            // setDate; the normal path below makes the same split.
            if (value == null) {
                row.getTable().setNull(this.columnInfo.lastUpdateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(this.columnInfo.lastUpdateIndex, row.getObjectKey(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.lastUpdateIndex);
            } else {
                this.proxyState.row.setDate(this.columnInfo.lastUpdateIndex, value);
            }
        }
    }

    @Override
    public String realmGet$sessionKey() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.sessionKeyIndex);
    }

    @Override
    public void realmSet$sessionKey(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // Null is written with setNull because setString is given only non-null values, which
            // keeps the optional sessionKey column able to hold null.
            if (value == null) {
                row.getTable().setNull(this.columnInfo.sessionKeyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.sessionKeyIndex, row.getObjectKey(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.sessionKeyIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.sessionKeyIndex, value);
            }
        }
    }

    @Override
    public int realmGet$delFlag() {
        this.proxyState.realm.checkIfValid();
        // delFlag is read like threadId and unread, with the stored long narrowed to int.
        return (int) this.proxyState.row.getLong(this.columnInfo.delFlagIndex);
    }

    @Override
    public void realmSet$delFlag(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.delFlagIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.delFlagIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for ten persisted properties and no computed ones. The count must
        // stay equal to the property calls below and to the column count in
        // SmsConversationColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SmsConversation", false, 10, 0);
        // The flags after the type mark _id as primary key, not indexed and not required, which is
        // why null keys are handled throughout the lookups.
        builder.addPersistedProperty("", "_id", RealmFieldType.OBJECT_ID, true, false, false);
        // threadId, pinned, unread and delFlag are required. This matches their primitive Java
        // types and the IllegalArgumentException raised when JSON sets them to null.
        builder.addPersistedProperty("", "threadId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "pinned", RealmFieldType.BOOLEAN, false, false, true);
        // Link properties name their target class: recipients is a list of SmsRecipients, while
        // lastMessage and draft are single links to SmsMessage.
        builder.addPersistedLinkProperty("", "recipients", RealmFieldType.LIST, "SmsRecipients");
        builder.addPersistedLinkProperty("", "lastMessage", RealmFieldType.OBJECT, "SmsMessage");
        builder.addPersistedLinkProperty("", "draft", RealmFieldType.OBJECT, "SmsMessage");
        builder.addPersistedProperty("", "unread", RealmFieldType.INTEGER, false, false, true);
        // lastUpdate and sessionKey are optional, so their setters accept null and insert may
        // leave them unwritten.
        builder.addPersistedProperty("", "lastUpdate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "sessionKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "delFlag", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SmsConversationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SmsConversationColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SmsConversation";
    }

    public static SmsConversation createOrUpdateUsingJsonObject(Realm realm, JSONObject jsonObject, boolean update) throws JSONException {
        // Collects the link fields that appear in the JSON, at most the three links, so
        // createObjectInternal skips their defaults; they are filled from the JSON further down.
        final List<String> excludeFields = new ArrayList<>(3);
        com_torrirex_datamodule_bean_SmsConversationRealmProxy obj = null;
        // When update is set, an existing row with the same _id is reused instead of creating a
        // new object.
        if (update) {
            Table table = realm.schema.getTable(SmsConversation.class);
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            long pkColumnIndex = ((SmsConversationColumnInfo) schema.columnIndices.getColumnInfo(SmsConversation.class)).idIndex;
            long rowIndex = -1L;
            // org.json's isNull is true both for a missing key and for an explicit JSON null, so
            // either case searches for the row whose key is null.
            if (jsonObject.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // The _id value must be a JSON string holding an ObjectId in hex form. A value of
                // another type fails the cast with ClassCastException.
                rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) jsonObject.get("_id")));
            }
            // -1 means no row matched. obj then stays null and a new object is created below.
            if (rowIndex != -1L) {
                BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    context.realm = realm;
                    context.row = table.getUncheckedRow(rowIndex);

                    RealmSchema realmSchema = realm.schema;
                    realmSchema.checkIndices();

                    context.columnInfo = realmSchema.columnIndices.getColumnInfo(SmsConversation.class);
                    // With acceptDefaultValue false, any setter that runs while the proxy is under
                    // construction writes nothing, so the existing row keeps its stored values
                    // until the JSON fields are applied.
                    context.acceptDefaultValue = false;
                    context.excludeFields = Collections.emptyList();
                    obj = new com_torrirex_datamodule_bean_SmsConversationRealmProxy();
                } finally {
                    // context.clear() runs in finally, so it runs whether or not the constructor
                    // throws.
                    context.clear();
                }
            }
        }

        // Reached when update is false or no row matched, in which case the object is created with
        // the key taken from the JSON.
        if (obj == null) {
            if (jsonObject.has("recipients")) {
                excludeFields.add("recipients");
            }
            if (jsonObject.has("lastMessage")) {
                excludeFields.add("lastMessage");
            }
            if (jsonObject.has("draft")) {
                excludeFields.add("draft");
            }
            // JSON with no _id key at all is rejected, while an _id that is present but null
            // creates the object with a null key.
            if (jsonObject.has("_id")) {
                if (jsonObject.isNull("_id")) {
                    obj = (com_torrirex_datamodule_bean_SmsConversationRealmProxy) realm.createObjectInternal(SmsConversation.class, null, true, excludeFields);
                } else {
                    // The raw JSON value is passed as the key here, while the lookup above parses
                    // it into an ObjectId first.
                    obj = (com_torrirex_datamodule_bean_SmsConversationRealmProxy) realm.createObjectInternal(SmsConversation.class, jsonObject.get("_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }

        // Absent fields are left as they are, and a present null on a required field throws before
        // that field is written. Fields handled earlier have already been written when such a
        // throw happens.
        if (jsonObject.has("threadId")) {
            if (jsonObject.isNull("threadId")) {
                throw new IllegalArgumentException(
                        "Trying to set non-nullable field 'threadId' to null.");
            }
            obj.realmSet$threadId(jsonObject.getInt("threadId"));
        }
        if (jsonObject.has("pinned")) {
            if (jsonObject.isNull("pinned")) {
                throw new IllegalArgumentException(
                        "Trying to set non-nullable field 'pinned' to null.");
            }
            obj.realmSet$pinned(jsonObject.getBoolean("pinned"));
        }
        // A null array empties the list through the setter. Otherwise the list is cleared and each
        // element is created or updated by the SmsRecipients import with the same update flag,
        // then appended in array order.
        if (jsonObject.has("recipients")) {
            if (jsonObject.isNull("recipients")) {
                obj.realmSet$recipients(null);
            } else {
                obj.realmGet$recipients().clear();
                JSONArray array = jsonObject.getJSONArray("recipients");
                for (int i = 0; i < array.length(); i++) {
                    SmsRecipients item = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // realmGet$recipients returns the cached wrapper on each pass, so items land
                    // in the same list that was cleared above.
                    obj.realmGet$recipients().add(item);
                }
            }
        }
        if (jsonObject.has("lastMessage")) {
            if (jsonObject.isNull("lastMessage")) {
                obj.realmSet$lastMessage(null);
            } else {
                // Nested messages are imported recursively with the same update flag and then
                // linked through the direct-row setter.
                SmsMessage item = com_torrirex_datamodule_bean_SmsMessageRealmProxy.createOrUpdateUsingJsonObject(realm, jsonObject.getJSONObject("lastMessage"), update);
                obj.realmSet$lastMessage(item);
            }
        }
        if (jsonObject.has("draft")) {
            if (jsonObject.isNull("draft")) {
                obj.realmSet$draft(null);
            } else {
                SmsMessage item = com_torrirex_datamodule_bean_SmsMessageRealmProxy.createOrUpdateUsingJsonObject(realm, jsonObject.getJSONObject("draft"), update);
                obj.realmSet$draft(item);
            }
        }
        if (jsonObject.has("unread")) {
            if (jsonObject.isNull("unread")) {
                throw new IllegalArgumentException(
                        "Trying to set non-nullable field 'unread' to null.");
            }
            obj.realmSet$unread(jsonObject.getInt("unread"));
        }
        if (jsonObject.has("lastUpdate")) {
            if (jsonObject.isNull("lastUpdate")) {
                obj.realmSet$lastUpdate(null);
            } else {
                // A string is parsed by JsonUtils.stringToDate, and anything else is read as
                // milliseconds since the epoch, so 1000 becomes a Date one second after the epoch.
                Object time = jsonObject.get("lastUpdate");
                if (time instanceof String) {
                    obj.realmSet$lastUpdate(JsonUtils.stringToDate((String) time));
                } else {
                    obj.realmSet$lastUpdate(new Date(jsonObject.getLong("lastUpdate")));
                }
            }
        }
        if (jsonObject.has("sessionKey")) {
            if (jsonObject.isNull("sessionKey")) {
                obj.realmSet$sessionKey(null);
            } else {
                obj.realmSet$sessionKey(jsonObject.getString("sessionKey"));
            }
        }
        if (jsonObject.has("delFlag")) {
            if (jsonObject.isNull("delFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delFlag' to null.");
            }
            obj.realmSet$delFlag(jsonObject.getInt("delFlag"));
        }
        // The returned object is always a managed proxy, either bound to the matched row or newly
        // created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged SmsConversation, then copies it into
     * the realm, so nothing is written until the whole object has been read and its _id seen.
     * Unlike createOrUpdateUsingJsonObject it never updates an existing row.
     */
    @TargetApi(11)
    public static SmsConversation createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        // realmObject is a plain SmsConversation, not a proxy, so the realmSet$ calls below fill
        // its Java fields, and the proxy's setter rules, including the _id guard, do not apply.
        final SmsConversation realmObject = new SmsConversation();
        boolean jsonHasPrimaryKey = false;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("_id")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token so the reader stays positioned on the next
                    // name.
                    jsonReader.skipValue();
                    realmObject.realmSet$_id(null);
                } else {
                    realmObject.realmSet$_id(new ObjectId(jsonReader.nextString()));
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("threadId")) {
                // Required fields reject a JSON null with IllegalArgumentException after the null
                // token has been consumed.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'threadId' to null.");
                }
                realmObject.realmSet$threadId(jsonReader.nextInt());
            } else if (name.equals("pinned")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pinned' to null.");
                }
                realmObject.realmSet$pinned(jsonReader.nextBoolean());
            } else if (name.equals("recipients")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    realmObject.realmSet$recipients(null);
                } else {
                    // A fresh list is set before the array is read, so an empty array yields an
                    // empty list rather than null.
                    realmObject.realmSet$recipients(new RealmList<SmsRecipients>());
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        // Each element is read by the SmsRecipients stream reader from the current
                        // position and added to the list set just above.
                        SmsRecipients item = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.createUsingJsonStream(realm, jsonReader);
                        realmObject.realmGet$recipients().add(item);
                    }
                    jsonReader.endArray();
                }
            } else if (name.equals("lastMessage")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    realmObject.realmSet$lastMessage(null);
                } else {
                    SmsMessage item = com_torrirex_datamodule_bean_SmsMessageRealmProxy.createUsingJsonStream(realm, jsonReader);
                    realmObject.realmSet$lastMessage(item);
                }
            } else if (name.equals("draft")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    realmObject.realmSet$draft(null);
                } else {
                    SmsMessage item = com_torrirex_datamodule_bean_SmsMessageRealmProxy.createUsingJsonStream(realm, jsonReader);
                    realmObject.realmSet$draft(item);
                }
            } else if (name.equals("unread")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unread' to null.");
                }
                realmObject.realmSet$unread(jsonReader.nextInt());
            } else if (name.equals("lastUpdate")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    realmObject.realmSet$lastUpdate(null);
                } else if (jsonReader.peek() == JsonToken.NUMBER) {
                    long timestamp = jsonReader.nextLong();
                    // Only non-negative numbers become a Date: 0 gives the epoch itself, while -1
                    // or any lower value leaves lastUpdate unset.
                    if (timestamp > -1) {
                        realmObject.realmSet$lastUpdate(new Date(timestamp));
                    }
                } else {
                    realmObject.realmSet$lastUpdate(JsonUtils.stringToDate(jsonReader.nextString()));
                }
            } else if (name.equals("sessionKey")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    realmObject.realmSet$sessionKey(null);
                } else {
                    realmObject.realmSet$sessionKey(jsonReader.nextString());
                }
            } else if (name.equals("delFlag")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delFlag' to null.");
                }
                realmObject.realmSet$delFlag(jsonReader.nextInt());
            } else {
                // Unknown names are skipped together with their whole value, so extra JSON fields
                // are ignored.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // A streamed object without the primary key is rejected.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // copyToRealm writes the whole unmanaged graph, nested recipients and messages included,
        // and returns the managed result.
        return realm.copyToRealm(realmObject);
    }

    /**
     * Returns the managed SmsConversation for object. That is the object itself if it already
     * lives in this realm file, a copy cached earlier in the same operation, the existing row
     * updated in place when update is set and the key matches, or else a new copy.
     */
    public static SmsConversation copyOrUpdate(Realm realm, SmsConversationColumnInfo columnInfo, SmsConversation object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects are never returned as they are; they go through the copy path even when
        // they belong to this realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
                // Managed objects from a realm on another thread are refused before any lookup.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same canonical path means the same file, so the object is already managed
                // here and needs no copy.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for the whole operation, so
        // an object reachable by two paths is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SmsConversation) cachedRealmObject;
        } else {
            com_torrirex_datamodule_bean_SmsConversationRealmProxy realmProxy = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.schema.getTable(SmsConversation.class);
                long pkColumnIndex = columnInfo.idIndex;
                ObjectId value = object.realmGet$_id();
                long rowIndex;
                // A null key matches the row whose _id is null, if there is one.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstObjectId(pkColumnIndex, value);
                }
                if (rowIndex != -1) {
                    try {
                        context.realm = realm;
                        context.row = table.getUncheckedRow(rowIndex);
                        context.columnInfo = columnInfo;
                        context.acceptDefaultValue = false;
                        context.excludeFields = Collections.emptyList();
                        realmProxy = new com_torrirex_datamodule_bean_SmsConversationRealmProxy();
                        // The proxy is cached before update runs, so nested links that lead back
                        // to object resolve to this row instead of recursing.
                        cache.put(object, realmProxy);
                    } finally {
                        context.clear();
                    }
                } else {
                    // No matching row turns the update into a plain copy, while update is still
                    // passed on so nested objects can match their own rows.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, columnInfo, realmProxy, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Scalar fields go into the builder and the row is created by builder.createNewObject() before any link is
     * set. The managed copy is then cached before recursing into recipients, lastMessage and
     * draft. A cycle that leads back to newObject therefore resolves to this copy rather than
     * recursing without end.
     */
    public static SmsConversation copy(Realm realm, SmsConversationColumnInfo columnInfo, SmsConversation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy checks the cache again on its own, so a direct call for an object already copied in
        // this operation returns that copy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SmsConversation) cachedRealmObject;
        } else {
            Table table = realm.schema.getTable(SmsConversation.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
            builder.addInteger(columnInfo.threadIdIndex, newObject.realmGet$threadId());
            builder.addBoolean(columnInfo.pinnedIndex, newObject.realmGet$pinned());
            builder.addInteger(columnInfo.unreadIndex, newObject.realmGet$unread());
            builder.addDate(columnInfo.lastUpdateIndex, newObject.realmGet$lastUpdate());
            builder.addString(columnInfo.sessionKeyIndex, newObject.realmGet$sessionKey());
            builder.addInteger(columnInfo.delFlagIndex, newObject.realmGet$delFlag());
            // createNewObject writes the scalar columns in one step. The links are set afterwards
            // through the proxy's setters, which take the direct-row path because newProxyInstance
            // has already finished construction.
            com_torrirex_datamodule_bean_SmsConversationRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
            cache.put(newObject, managedCopy);
            RealmList<SmsRecipients> recipientsList = newObject.realmGet$recipients();
            if (recipientsList != null) {
                RealmList<SmsRecipients> managedRecipients = managedCopy.realmGet$recipients();
                // The new row's list is emptied before appending, so the managed order matches
                // recipientsList exactly.
                managedRecipients.clear();
                for (int i = 0; i < recipientsList.size(); ++i) {
                    SmsRecipients recipientsItem = (SmsRecipients) recipientsList.get(i);
                    // An item already copied in this operation is reused; otherwise copyOrUpdate
                    // decides between returning it, updating a matching row and copying it.
                    SmsRecipients cachedRecipients = (SmsRecipients) cache.get(recipientsItem);
                    if (cachedRecipients != null) {
                        managedRecipients.add(cachedRecipients);
                    } else {
                        RealmSchema schema = realm.schema;
                        schema.checkIndices();
                        managedRecipients.add(com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.copyOrUpdate(
                                realm,
                                (com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.SmsRecipientsColumnInfo) schema.columnIndices.getColumnInfo(SmsRecipients.class),
                                recipientsItem, update, cache, flags));
                    }
                }
            }

            SmsMessage lastMessageObj = newObject.realmGet$lastMessage();
            if (lastMessageObj == null) {
                // A null source link is written as null so the new row holds no link the source
                // lacked.
                managedCopy.realmSet$lastMessage(null);
            } else {
                SmsMessage cachedLastMessage = (SmsMessage) cache.get(lastMessageObj);
                if (cachedLastMessage != null) {
                    managedCopy.realmSet$lastMessage(cachedLastMessage);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    managedCopy.realmSet$lastMessage(com_torrirex_datamodule_bean_SmsMessageRealmProxy.copyOrUpdate(
                            realm,
                            (com_torrirex_datamodule_bean_SmsMessageRealmProxy.SmsMessageColumnInfo) schema.columnIndices.getColumnInfo(SmsMessage.class),
                            lastMessageObj, update, cache, flags));
                }
            }

            SmsMessage draftObj = newObject.realmGet$draft();
            if (draftObj == null) {
                managedCopy.realmSet$draft(null);
            } else {
                SmsMessage cachedDraft = (SmsMessage) cache.get(draftObj);
                if (cachedDraft != null) {
                    managedCopy.realmSet$draft(cachedDraft);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    managedCopy.realmSet$draft(com_torrirex_datamodule_bean_SmsMessageRealmProxy.copyOrUpdate(
                            realm,
                            (com_torrirex_datamodule_bean_SmsMessageRealmProxy.SmsMessageColumnInfo) schema.columnIndices.getColumnInfo(SmsMessage.class),
                            draftObj, update, cache, flags));
                }
            }

            return managedCopy;
        }
    }

    /**
     * Writes object as a new row through direct table calls and returns its object key without
     * creating a proxy. A live managed object of the same realm file just returns its own key;
     * anything else must have an _id that is not yet in the table.
     */
    public static long insert(Realm realm, SmsConversation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        } else {
            Table table = realm.schema.getTable(SmsConversation.class);
            long tableNativePtr = table.nativeTableRefPtr;
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            SmsConversationColumnInfo columnInfo = (SmsConversationColumnInfo) schema.columnIndices.getColumnInfo(SmsConversation.class);
            long pkColumnIndex = columnInfo.idIndex;
            ObjectId primaryKeyValue = object.realmGet$_id();
            long existingRow = primaryKeyValue == null
                    ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                    : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
            // A matching key throws a duplicate-key exception. If that call were ever to return,
            // throw null raises NullPointerException, so a duplicate never reaches row creation.
            if (existingRow != -1L) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                throw null;
            }
            long newRow = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            // The key is cached before links are followed, so a nested object that refers back to
            // this conversation links to the new row instead of inserting it again.
            cache.put(object, newRow);
            Table.nativeSetLong(tableNativePtr, columnInfo.threadIdIndex, newRow, object.realmGet$threadId(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pinnedIndex, newRow, object.realmGet$pinned(), false);
            RealmList<SmsRecipients> recipientsList = object.realmGet$recipients();
            long rowKey;
            // rowKey equals newRow on both branches. The recipients list is built only when the
            // source list is non-null, appending each item's key in source order.
            if (recipientsList != null) {
                rowKey = newRow;
                OsList recipientsOsList = new OsList(table.getUncheckedRow(newRow), columnInfo.recipientsIndex);
                Iterator<SmsRecipients> iterator = recipientsList.iterator();
                while (iterator.hasNext()) {
                    SmsRecipients next = iterator.next();
                    Long cacheItemIndex = cache.get(next);
                    if (cacheItemIndex == null) {
                        // Uncached recipients are inserted first so that their keys exist before
                        // addRow links them.
                        cacheItemIndex = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.insert(realm, next, cache);
                    }
                    recipientsOsList.addRow(cacheItemIndex);
                }
            } else {
                rowKey = newRow;
            }

            SmsMessage lastMessageObj = object.realmGet$lastMessage();
            Long linkKey;
            if (lastMessageObj != null) {
                linkKey = cache.get(lastMessageObj);
                if (linkKey == null) {
                    linkKey = com_torrirex_datamodule_bean_SmsMessageRealmProxy.insert(realm, lastMessageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageIndex, newRow, linkKey, false);
            }

            SmsMessage draftObj = object.realmGet$draft();
            if (draftObj != null) {
                linkKey = cache.get(draftObj);
                if (linkKey == null) {
                    linkKey = com_torrirex_datamodule_bean_SmsMessageRealmProxy.insert(realm, draftObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.draftIndex, rowKey, linkKey, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.unreadIndex, rowKey, object.realmGet$unread(), false);
            Date lastUpdate = object.realmGet$lastUpdate();
            // Null links, dates and strings are not written here, so those columns keep whatever
            // value the new row started with.
            if (lastUpdate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowKey, lastUpdate.getTime(), false);
            }

            String sessionKey = object.realmGet$sessionKey();
            if (sessionKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionKeyIndex, rowKey, sessionKey, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.delFlagIndex, rowKey, object.realmGet$delFlag(), false);
            return rowKey;
        }
    }

    /**
     * Like insert, except that a row with a matching _id is overwritten instead of rejected. Every
     * column is written, nulls included, so no value from the old row survives.
     */
    public static long insertOrUpdate(Realm realm, SmsConversation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        } else {
            Table table = realm.schema.getTable(SmsConversation.class);
            long tableNativePtr = table.nativeTableRefPtr;
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            SmsConversationColumnInfo columnInfo = (SmsConversationColumnInfo) schema.columnIndices.getColumnInfo(SmsConversation.class);
            long pkColumnIndex = columnInfo.idIndex;
            ObjectId primaryKeyValue = object.realmGet$_id();
            long existingRow = primaryKeyValue == null
                    ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                    : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
            long newRow;
            if (existingRow == -1) {
                newRow = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                newRow = existingRow;
            }

            cache.put(object, newRow);
            Table.nativeSetLong(tableNativePtr, columnInfo.threadIdIndex, newRow, object.realmGet$threadId(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pinnedIndex, newRow, object.realmGet$pinned(), false);
            long rowKey = newRow;
            OsList recipientsOsList = new OsList(table.getUncheckedRow(newRow), columnInfo.recipientsIndex);
            RealmList<SmsRecipients> recipientsList = object.realmGet$recipients();
            int size;
            // With equal sizes, each slot is replaced by setRow. Otherwise, or when the source
            // list is null, the stored list is emptied and, for a non-null source, refilled in
            // order. Two stored and two new recipients take two setRow calls; two stored and three
            // new take removeAll and then three addRow calls.
            if (recipientsList == null || recipientsList.size() != recipientsOsList.size()) {
                recipientsOsList.removeAll();
                if (recipientsList != null) {
                    Iterator<SmsRecipients> iterator = recipientsList.iterator();

                    while (iterator.hasNext()) {
                        SmsRecipients next = iterator.next();
                        Long cacheItemIndex = cache.get(next);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.insertOrUpdate(realm, next, cache);
                        }

                        recipientsOsList.addRow(cacheItemIndex);
                    }
                }
            } else {
                size = recipientsList.size();

                for (int i = 0; i < size; ++i) {
                    SmsRecipients item = (SmsRecipients) recipientsList.get(i);
                    Long cacheItemIndex = cache.get(item);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.insertOrUpdate(realm, item, cache);
                    }

                    recipientsOsList.setRow(i, cacheItemIndex);
                }
            }

            SmsMessage lastMessageObj = object.realmGet$lastMessage();
            Long linkKey;
            if (lastMessageObj != null) {
                linkKey = cache.get(lastMessageObj);
                if (linkKey == null) {
                    linkKey = com_torrirex_datamodule_bean_SmsMessageRealmProxy.insertOrUpdate(realm, lastMessageObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageIndex, rowKey, linkKey, false);
            } else {
                // A null link is cleared, so an overwritten row drops its old lastMessage link.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.lastMessageIndex, rowKey);
            }

            SmsMessage draftObj = object.realmGet$draft();
            if (draftObj != null) {
                linkKey = cache.get(draftObj);
                if (linkKey == null) {
                    linkKey = com_torrirex_datamodule_bean_SmsMessageRealmProxy.insertOrUpdate(realm, draftObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.draftIndex, rowKey, linkKey, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.draftIndex, rowKey);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.unreadIndex, rowKey, object.realmGet$unread(), false);
            Date lastUpdate = object.realmGet$lastUpdate();
            if (lastUpdate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowKey, lastUpdate.getTime(), false);
            } else {
                // Optional scalars follow the same rule: a null source value stores null over the
                // old value.
                Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateIndex, rowKey, false);
            }

            String sessionKey = object.realmGet$sessionKey();
            if (sessionKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionKeyIndex, rowKey, sessionKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sessionKeyIndex, rowKey, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.delFlagIndex, rowKey, object.realmGet$delFlag(), false);
            return rowKey;
        }
    }

    /**
     * Batch form of insert. The table pointer and column info are resolved once, then each object
     * not yet in the cache is either written as a new row or, when it is a live managed object of
     * this realm file, only has its existing key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(SmsConversation.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        SmsConversationColumnInfo columnInfo = (SmsConversationColumnInfo) schema.columnIndices.getColumnInfo(SmsConversation.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            SmsConversation object = (SmsConversation) objects.next();
            // Objects already in the cache, whether from earlier in the batch or from nested
            // inserts, are skipped so that each one is written only once.
            if (!cache.containsKey(object)) {
                if (!(object instanceof RealmObjectProxy)
                        || RealmObject.isFrozen(object)
                        || ((RealmObjectProxy) object).realmGet$proxyState().realm == null
                        || !((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    ObjectId primaryKeyValue = object.realmGet$_id();
                    long existingRow = primaryKeyValue == null
                            ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                            : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
                    if (existingRow != -1L) {
                        // As in the single-object insert, a duplicate key aborts the batch, and
                        // rows written for earlier objects are not removed by this method.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        throw null;
                    }
                    long newRow = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    cache.put(object, newRow);
                    Table.nativeSetLong(tableNativePtr, columnInfo.threadIdIndex, newRow, object.realmGet$threadId(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.pinnedIndex, newRow, object.realmGet$pinned(), false);
                    RealmList<SmsRecipients> recipientsList = object.realmGet$recipients();
                    long rowKey;
                    if (recipientsList != null) {
                        rowKey = newRow;
                        OsList recipientsOsList = new OsList(table.getUncheckedRow(newRow), columnInfo.recipientsIndex);
                        Iterator<SmsRecipients> iterator = recipientsList.iterator();
                        while (iterator.hasNext()) {
                            SmsRecipients item = iterator.next();
                            Long cacheItemIndex = cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.insert(realm, item, cache);
                            }
                            recipientsOsList.addRow(cacheItemIndex);
                        }
                    } else {
                        rowKey = newRow;
                    }

                    SmsMessage lastMessageObj = object.realmGet$lastMessage();
                    Long linkKey;
                    if (lastMessageObj != null) {
                        linkKey = cache.get(lastMessageObj);
                        if (linkKey == null) {
                            linkKey = com_torrirex_datamodule_bean_SmsMessageRealmProxy.insert(realm, lastMessageObj, cache);
                        }

                        Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageIndex, rowKey, linkKey, false);
                    }

                    SmsMessage draftObj = object.realmGet$draft();
                    if (draftObj != null) {
                        linkKey = cache.get(draftObj);
                        if (linkKey == null) {
                            linkKey = com_torrirex_datamodule_bean_SmsMessageRealmProxy.insert(realm, draftObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.draftIndex, rowKey, linkKey, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.unreadIndex, rowKey, object.realmGet$unread(), false);
                    Date lastUpdate = object.realmGet$lastUpdate();
                    if (lastUpdate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowKey, lastUpdate.getTime(), false);
                    }

                    String sessionKey = object.realmGet$sessionKey();
                    if (sessionKey != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sessionKeyIndex, rowKey, sessionKey, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.delFlagIndex, rowKey, object.realmGet$delFlag(), false);
                } else {
                    // A managed object of the same file keeps its row. Only its key is cached, so
                    // later links to it resolve to that row.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey());
                }
            }
        }
    }

    /**
     * Batch form of insertOrUpdate with the same per-object steps: existing rows with matching
     * keys are overwritten column by column, and new keys get new rows.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(SmsConversation.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        SmsConversationColumnInfo columnInfo = (SmsConversationColumnInfo) schema.columnIndices.getColumnInfo(SmsConversation.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            SmsConversation object = (SmsConversation) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                        && ((RealmObjectProxy) object).realmGet$proxyState()
                        .realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey());
                } else {
                    ObjectId primaryKeyValue = object.realmGet$_id();
                    long existingRow;
                    if (primaryKeyValue == null) {
                        existingRow = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        existingRow = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
                    }
                    long newRow;
                    if (existingRow == -1) {
                        newRow = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    } else {
                        newRow = existingRow;
                    }
                    cache.put(object, newRow);
                    Table.nativeSetLong(tableNativePtr, columnInfo.threadIdIndex, newRow, object.realmGet$threadId(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.pinnedIndex, newRow, object.realmGet$pinned(), false);
                    long rowKey = newRow;
                    OsList recipientsOsList = new OsList(table.getUncheckedRow(newRow), columnInfo.recipientsIndex);
                    RealmList<SmsRecipients> recipientsList = object.realmGet$recipients();
                    int size;
                    // Applies the same slot-reuse rule as the single-object insertOrUpdate: setRow
                    // when sizes match, otherwise removeAll followed by addRow.
                    if (recipientsList == null || recipientsList.size() != recipientsOsList.size()) {
                        recipientsOsList.removeAll();
                        if (recipientsList != null) {
                            Iterator<SmsRecipients> iterator = recipientsList.iterator();

                            while (iterator.hasNext()) {
                                SmsRecipients item = iterator.next();
                                Long cacheItemIndex = cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.insertOrUpdate(realm, item, cache);
                                }

                                recipientsOsList.addRow(cacheItemIndex);
                            }
                        }
                    } else {
                        size = recipientsList.size();

                        for (int i = 0; i < size; ++i) {
                            SmsRecipients item = (SmsRecipients) recipientsList.get(i);
                            Long cacheItemIndex = cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.insertOrUpdate(realm, item, cache);
                            }

                            recipientsOsList.setRow(i, cacheItemIndex);
                        }
                    }

                    SmsMessage lastMessageObj = object.realmGet$lastMessage();
                    Long linkKey;
                    if (lastMessageObj != null) {
                        linkKey = cache.get(lastMessageObj);
                        if (linkKey == null) {
                            linkKey = com_torrirex_datamodule_bean_SmsMessageRealmProxy.insertOrUpdate(realm, lastMessageObj, cache);
                        }

                        Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageIndex, rowKey, linkKey, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.lastMessageIndex, rowKey);
                    }

                    SmsMessage draftObj = object.realmGet$draft();
                    if (draftObj != null) {
                        linkKey = cache.get(draftObj);
                        if (linkKey == null) {
                            linkKey = com_torrirex_datamodule_bean_SmsMessageRealmProxy.insertOrUpdate(realm, draftObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.draftIndex, rowKey, linkKey, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.draftIndex, rowKey);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.unreadIndex, rowKey, object.realmGet$unread(), false);
                    Date lastUpdate = object.realmGet$lastUpdate();
                    if (lastUpdate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowKey, lastUpdate.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateIndex, rowKey, false);
                    }

                    String sessionKey = object.realmGet$sessionKey();
                    if (sessionKey != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sessionKeyIndex, rowKey, sessionKey, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sessionKeyIndex, rowKey, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.delFlagIndex, rowKey, object.realmGet$delFlag(), false);
                }
            }
        }
    }

    /**
     * Copies a managed SmsConversation into unmanaged objects, following links down to maxDepth.
     * With currentDepth 0 and maxDepth 1, the scalars and all three links are copied, and each
     * linked object is copied at depth 1 with its own links left null. At currentDepth equal to
     * maxDepth, recipients becomes null and both message links come back null because their depth
     * exceeds maxDepth.
     */
    public static SmsConversation createDetachedCopy(SmsConversation realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {

        // Check if max reach
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // Check if object is cached
        RealmObjectProxy.CacheData<RealmModel> entry = cache.get(realmObject);
        SmsConversation unmanagedObject;
        if (entry == null) {

            // Not cached, create detached object
            unmanagedObject = new SmsConversation();
            // The entry is cached before links are followed, so a cycle back to realmObject
            // returns this same unmanaged object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {

            // If the object is already in cache we only update if the cached object
            // has a higher depth than the new depth
            if (currentDepth >= entry.minDepth) {
                return (SmsConversation) entry.object;
            }

            // Object in cache and must be updated as the cached object has a higher depth than new one
            unmanagedObject = (SmsConversation) entry.object;
            entry.minDepth = currentDepth;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        // realmSet$_id on an unmanaged SmsConversation sets the field directly, and the proxy's
        // primary-key guard plays no part.
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$threadId(realmObject.realmGet$threadId());
        unmanagedObject.realmSet$pinned(realmObject.realmGet$pinned());

        // Deep copy of recipients
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$recipients(null);
        } else {
            RealmList<SmsRecipients> managedrecipientsList = realmObject.realmGet$recipients();
            RealmList<SmsRecipients> recipientsRealmList = new RealmList<>();
            unmanagedObject.realmSet$recipients(recipientsRealmList);
            int nextDepth = currentDepth + 1;
            // Each recipient is copied at currentDepth + 1 into a list created for this copy,
            // keeping the managed order.
            int size = managedrecipientsList.size();
            for (int i = 0; i < size; i++) {
                SmsRecipients item = com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.createDetachedCopy(managedrecipientsList.get(i), nextDepth, maxDepth, cache);
                recipientsRealmList.add(item);
            }
        }

        // Deep copy of lastMessage
        unmanagedObject.realmSet$lastMessage(com_torrirex_datamodule_bean_SmsMessageRealmProxy.createDetachedCopy(realmObject.realmGet$lastMessage(), currentDepth + 1, maxDepth, cache));

        // Deep copy of draft
        unmanagedObject.realmSet$draft(com_torrirex_datamodule_bean_SmsMessageRealmProxy.createDetachedCopy(realmObject.realmGet$draft(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$unread(realmObject.realmGet$unread());
        unmanagedObject.realmSet$lastUpdate(realmObject.realmGet$lastUpdate());
        unmanagedObject.realmSet$sessionKey(realmObject.realmGet$sessionKey());
        unmanagedObject.realmSet$delFlag(realmObject.realmGet$delFlag());
        return unmanagedObject;
    }

    /**
     * The context fields must be set before the constructor runs, since the new proxy takes its
     * realm, row, column info and exclusion list from them. context.clear() is called once
     * construction is done.
     */
    public static com_torrirex_datamodule_bean_SmsConversationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(SmsConversation.class);
        List<String> excludeFields = Collections.emptyList();
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        // With acceptDefaultValue false, setters called while the new proxy is under construction
        // write nothing to the row.
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = excludeFields;
        com_torrirex_datamodule_bean_SmsConversationRealmProxy obj = new com_torrirex_datamodule_bean_SmsConversationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Rewrites every column of the existing row from newObject through one builder, which
     * builder.updateExistingTopLevelObject() applies to that row. A null recipients list is stored as an empty list. Nested
     * recipients and messages are copied or updated with update forced to true. The returned value
     * is realmObject, the proxy already bound to the row.
     */
    public static SmsConversation update(Realm realm, SmsConversationColumnInfo columnInfo, SmsConversation realmObject, SmsConversation newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(SmsConversation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The builder carries every column, the unchanged primary key included, so the update
        // below replaces the whole row rather than only the changed fields.
        builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
        builder.addInteger(columnInfo.threadIdIndex, newObject.realmGet$threadId());
        builder.addBoolean(columnInfo.pinnedIndex, newObject.realmGet$pinned());
        RealmList<SmsRecipients> recipientsList = newObject.realmGet$recipients();
        RealmList<SmsRecipients> managedRecipients;
        int i;
        if (recipientsList != null) {
            // Managed recipients are gathered into a fresh list, and the builder stores it in
            // place of the existing list as a whole.
            managedRecipients = new RealmList<>();

            for (i = 0; i < recipientsList.size(); ++i) {
                SmsRecipients recipientsItem = (SmsRecipients) recipientsList.get(i);
                SmsRecipients cachedRecipients = (SmsRecipients) cache.get(recipientsItem);
                if (cachedRecipients != null) {
                    managedRecipients.add(cachedRecipients);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    managedRecipients.add(com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.copyOrUpdate(
                            realm,
                            (com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.SmsRecipientsColumnInfo) schema.columnIndices.getColumnInfo(SmsRecipients.class),
                            recipientsItem,
                            true,
                            cache,
                            flags));
                }
            }

            builder.addObjectList(columnInfo.recipientsIndex, managedRecipients);
        } else {
            builder.addObjectList(columnInfo.recipientsIndex, new RealmList<SmsRecipients>());
        }

        SmsMessage lastMessageObj = newObject.realmGet$lastMessage();
        if (lastMessageObj == null) {
            // addNull clears the link so the updated row does not keep a previous lastMessage.
            builder.addNull(columnInfo.lastMessageIndex);
        } else {
            SmsMessage cachedLastMessage = (SmsMessage) cache.get(lastMessageObj);
            if (cachedLastMessage != null) {
                builder.addObject(columnInfo.lastMessageIndex, cachedLastMessage);
            } else {
                long lastMessageIndex = columnInfo.lastMessageIndex;
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                builder.addObject(lastMessageIndex, com_torrirex_datamodule_bean_SmsMessageRealmProxy.copyOrUpdate(
                        realm,
                        (com_torrirex_datamodule_bean_SmsMessageRealmProxy.SmsMessageColumnInfo) schema.columnIndices.getColumnInfo(SmsMessage.class),
                        lastMessageObj,
                        true,
                        cache,
                        flags));
            }
        }

        SmsMessage draftObj = newObject.realmGet$draft();
        if (draftObj == null) {
            builder.addNull(columnInfo.draftIndex);
        } else {
            SmsMessage cachedDraft = (SmsMessage) cache.get(draftObj);
            if (cachedDraft != null) {
                builder.addObject(columnInfo.draftIndex, cachedDraft);
            } else {
                long draftIndex = columnInfo.draftIndex;
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                builder.addObject(draftIndex, com_torrirex_datamodule_bean_SmsMessageRealmProxy.copyOrUpdate(
                        realm,
                        (com_torrirex_datamodule_bean_SmsMessageRealmProxy.SmsMessageColumnInfo) schema.columnIndices.getColumnInfo(SmsMessage.class),
                        draftObj,
                        true,
                        cache,
                        flags));
            }
        }

        builder.addInteger(columnInfo.unreadIndex, newObject.realmGet$unread());
        builder.addDate(columnInfo.lastUpdateIndex, newObject.realmGet$lastUpdate());
        builder.addString(columnInfo.sessionKeyIndex, newObject.realmGet$sessionKey());
        builder.addInteger(columnInfo.delFlagIndex, newObject.realmGet$delFlag());
        // No column is changed until this call, which applies all values gathered in the builder
        // to the existing row that realmObject is bound to.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy prints as Invalid object instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = new StringBuilder("SmsConversation = proxy[");
            stringBuilder.append("{_id:");

            stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");

            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{threadId:");
            stringBuilder.append(this.realmGet$threadId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{pinned:");
            stringBuilder.append(this.realmGet$pinned());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{recipients:");
            // Lists show only their size and single links only their class name or null, so nested
            // objects are never expanded. A conversation with threadId 3 and two recipients prints
            // parts such as {threadId:3} and {recipients:RealmList<SmsRecipients>[2]}.
            stringBuilder.append("RealmList<SmsRecipients>[").append(this.realmGet$recipients().size()).append("]");

            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{lastMessage:");

            stringBuilder.append(this.realmGet$lastMessage() != null ? "SmsMessage" : "null");

            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{draft:");

            stringBuilder.append(this.realmGet$draft() != null ? "SmsMessage" : "null");

            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{unread:");
            stringBuilder.append(this.realmGet$unread());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{lastUpdate:");

            stringBuilder.append(this.realmGet$lastUpdate() != null ? this.realmGet$lastUpdate() : "null");

            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{sessionKey:");

            stringBuilder.append(this.realmGet$sessionKey() != null ? this.realmGet$sessionKey() : "null");

            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{delFlag:");
            stringBuilder.append(this.realmGet$delFlag());
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the realm path, table name and object key, never from field
        // values, so it stays fixed while fields change. The key is folded into an int by XOR of
        // its halves: 4294967298 has high part 1, so 4294967298 XOR 1 gives 4294967299, whose int
        // cast is 3.
        String realmName = this.proxyState.realm.configuration.canonicalPath;
        String tableName = this.proxyState.row.getTable().getName();
        long objKey = this.proxyState.row.getObjectKey();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ objKey >>> 32);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Two proxies are equal only if they share realm file path, frozen state, realm version,
        // table name and object key; field values are not compared. The same row seen through two
        // different versions is therefore not equal.
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            com_torrirex_datamodule_bean_SmsConversationRealmProxy otherProxy = (com_torrirex_datamodule_bean_SmsConversationRealmProxy) other;
            BaseRealm realm = this.proxyState.realm;
            BaseRealm otherRealm = otherProxy.proxyState.realm;
            String path = realm.configuration.canonicalPath;
            String otherPath = otherRealm.configuration.canonicalPath;

            if (path != null) {
                if (!path.equals(otherPath)) {
                    return false;
                }
            } else if (otherPath != null) {
                return false;
            }

            // A frozen proxy never equals a live one, even for the same row.
            if (realm.isFrozen() != otherRealm.isFrozen()) {
                return false;
            } else if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
                return false;
            } else {
                String tableName = this.proxyState.row.getTable().getName();
                String otherTableName = otherProxy.proxyState.row.getTable().getName();

                if (tableName != null) {
                    if (!tableName.equals(otherTableName)) {
                        return false;
                    }
                } else if (otherTableName != null) {
                    return false;
                }

                // Object keys identify a row within its table, so with the same file, version and
                // table this comparison decides whether both proxies view the same row.
                return this.proxyState.row.getObjectKey() == otherProxy.proxyState.row.getObjectKey();
            }
        } else {
            return false;
        }
    }
}
