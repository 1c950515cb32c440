/*
 * Proxy that backs an ImsConversationMember object with a row in a Realm table. Reads and writes
 * to its fields go straight to that row, through the column keys in
 * ImsConversationMemberColumnInfo and the realm and row held in proxyState. The static methods
 * turn unmanaged objects, JSON objects and JSON streams into rows. copyOrUpdate chooses between
 * copy and update by looking up the primary key `_id`, and the insert methods write through native
 * table calls without building proxies. Each entry point threads an identity cache through its
 * recursion, so an object reached twice maps to one row, including through the linkedMan link to
 * ImsContacts.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;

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

import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.exceptions.RealmException;

/**
 * Subclasses the model so Realm can hand out an ImsConversationMember whose accessors read and
 * write the database row instead of plain fields. It holds no field values itself; every getter
 * goes through proxyState.
 */
public class com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy extends ImsConversationMember
        implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Caches the native column keys of the ImsConversationMember table, looked up by property name
     * when the schema is opened. Accessors use these keys instead of looking columns up by name on
     * each call.
     */
    public static final class ImsConversationMemberColumnInfo extends ColumnInfo {
        public long idColumn;
        public long nickNameColumn;
        public long joinTimeColumn;
        public long linkedManColumn;
        public long createrColumn;
        public long leaveTimestampColumn;

        public ImsConversationMemberColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 matches the six persisted properties registered below; the computed owner
            // backlink is added separately and does not count toward it.
            super(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ImsConversationMember");
            this.idColumn = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.nickNameColumn = addColumnDetails("nickName", "nickName", objectSchemaInfo);
            this.joinTimeColumn = addColumnDetails("joinTime", "joinTime", objectSchemaInfo);
            this.linkedManColumn = addColumnDetails("linkedMan", "linkedMan", objectSchemaInfo);
            this.createrColumn = addColumnDetails("creater", "creater", objectSchemaInfo);
            this.leaveTimestampColumn = addColumnDetails("leaveTimestamp", "leaveTimestamp", objectSchemaInfo);

            // Registers owner as the inverse of ImsConversation.members, so it resolves to the
            // conversations whose members list contains this row; it has no column of its own.
            addBacklinkDetails(schemaInfo, "owner", "ImsConversation", "members");
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ImsConversationMemberColumnInfo srcInfo = (ImsConversationMemberColumnInfo) src;
            final ImsConversationMemberColumnInfo dstInfo = (ImsConversationMemberColumnInfo) dst;
            dstInfo.idColumn = srcInfo.idColumn;
            dstInfo.nickNameColumn = srcInfo.nickNameColumn;
            dstInfo.joinTimeColumn = srcInfo.joinTimeColumn;
            dstInfo.linkedManColumn = srcInfo.linkedManColumn;
            dstInfo.createrColumn = srcInfo.createrColumn;
            dstInfo.leaveTimestampColumn = srcInfo.leaveTimestampColumn;
        }
    }

    /**
     * Set by realm$injectObjectContext and never changed afterwards. The ownerBacklinks field
     * below is created lazily on the first realmGet$owner call and then reused.
     */
    private ImsConversationMemberColumnInfo columnInfo;
    private ProxyState<ImsConversationMember> proxyState;
    private RealmResults<ImsConversation> ownerBacklinks;

    public com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy() {
        // proxyState must already be set by realm$injectObjectContext when this runs, or this call
        // throws NullPointerException. After it, the setters leave their under-construction branch
        // and write normally.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns at once when the state is already set, so a second call cannot rebind the proxy
        // to a different row.
        if (this.proxyState != null) {
            return;
        }

        // Pulls the realm, row, column info and flags that the caller stored in the thread-local
        // objectContext just before constructing the proxy; newProxyInstance and the update paths
        // set it and clear it around the constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ImsConversationMemberColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ImsConversationMember>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public ObjectId realmGet$_id() {
        proxyState.getRealm$realm().checkIfValid();
        // _id is nullable, so a null cell maps to a null ObjectId instead of a read error.
        if (proxyState.getRow$realm().isNull(columnInfo.idColumn)) {
            return null;
        }
        return (ObjectId) proxyState.getRow$realm().getObjectId(columnInfo.idColumn);
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        // During construction the model's constructor may assign a default _id; it is ignored
        // because the row was already created with its key.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction any attempt to change the key throws, even when the new value
        // equals the current one.
        throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    @Override
    public int realmGet$creater() {
        proxyState.getRealm$realm().checkIfValid();
        // The INTEGER column stores a long; the cast keeps only the low 32 bits, so only values
        // set through the int setter round-trip unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.createrColumn);
    }

    @Override
    public void realmSet$creater(int value) {
        // While under construction, values come from the model constructor's field initializers.
        // They are written only when the object context allows default values; otherwise they are
        // dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The trailing true marks the write as a default value, unlike the row.setLong path
            // below, which is a normal write that requires a valid realm.
            proxyState.getRow$realm().getTable().setLong(columnInfo.createrColumn, proxyState.getRow$realm().getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createrColumn, value);
    }

    @Override
    public Date realmGet$joinTime() {
        proxyState.getRealm$realm().checkIfValid();
        // joinTime is nullable, so a null cell comes back as null rather than a Date.
        if (proxyState.getRow$realm().isNull(columnInfo.joinTimeColumn)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.joinTimeColumn);
    }

    @Override
    public void realmSet$joinTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // In both branches null clears the cell through setNull instead of passing null to
            // setDate.
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.joinTimeColumn, proxyState.getRow$realm().getObjectKey(), true);
            } else {
                proxyState.getRow$realm().getTable().setDate(columnInfo.joinTimeColumn, proxyState.getRow$realm().getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.joinTimeColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.joinTimeColumn, value);
        }
    }

    @Override
    public long realmGet$leaveTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        // leaveTimestamp is a required INTEGER column, so there is no null check; it reads back as
        // the stored long.
        return (long) proxyState.getRow$realm().getLong(columnInfo.leaveTimestampColumn);
    }

    @Override
    public void realmSet$leaveTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setLong(columnInfo.leaveTimestampColumn, proxyState.getRow$realm().getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.leaveTimestampColumn, value);
    }

    @Override
    public ImsContacts realmGet$linkedMan() {
        proxyState.getRealm$realm().checkIfValid();
        // A link that points nowhere yields null; otherwise a new proxy for the linked ImsContacts
        // row is created on each call, with default values off and no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.linkedManColumn)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ImsContacts.class, proxyState.getRow$realm().getLink(columnInfo.linkedManColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$linkedMan(ImsContacts value) {
        // The cast assumes a Realm, not a DynamicRealm, because copyToRealm below is only
        // available on Realm.
        Realm realm = (Realm) this.proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields listed as excluded are filled in later by the caller, as
            // createOrUpdateUsingJsonObject does for linkedMan, so the constructor's default link
            // is skipped here.
            if (proxyState.getExcludeFields$realm().contains("linkedMan")) {
                return;
            }
            // A default link object that is still unmanaged is first copied into the realm,
            // because a link can only store the key of an existing row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.linkedManColumn);
                return;
            }
            // checkValidObject rejects a value that is not a valid managed object of this realm;
            // only after it passes is its object key written into the link column.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.linkedManColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // Outside construction, an unmanaged value is not copied; it has to be managed already, or
        // checkValidObject rejects it.
        realm.checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.linkedManColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.linkedManColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public String realmGet$nickName() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the stored string as is; a null cell comes back as null without a separate
        // check.
        return proxyState.getRow$realm().getString(columnInfo.nickNameColumn);
    }

    @Override
    public void realmSet$nickName(String value) {
        // Mirrors realmSet$joinTime: default values are written with the default flag, and null
        // clears the cell.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.nickNameColumn, proxyState.getRow$realm().getObjectKey(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.nickNameColumn, proxyState.getRow$realm().getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nickNameColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nickNameColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmResults<ImsConversation> realmGet$owner() {
        // checkIfAttached fails for a proxy whose row has been deleted, before any backlink query
        // is built.
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        // The backlink results are built once and cached; as live RealmResults they follow later
        // changes to the conversations' member lists.
        if (ownerBacklinks == null) {
            ownerBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), ImsConversation.class, "members");
        }
        return ownerBacklinks;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 6 persisted and 1 computed property, matching the addPersistedProperty and
        // addPersistedLinkProperty calls and the single addComputedLinkProperty below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ImsConversationMember", false, 6, 1);
        // _id is the only property flagged as primary key; the other flags keep it unindexed and
        // nullable.
        builder.addPersistedProperty(NO_ALIAS, "_id", RealmFieldType.OBJECT_ID, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "nickName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "joinTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "linkedMan", RealmFieldType.OBJECT, "ImsContacts");
        // creater and leaveTimestamp are the only properties flagged as required, which is why the
        // JSON readers throw when they find null for either.
        builder.addPersistedProperty(NO_ALIAS, "creater", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "leaveTimestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addComputedLinkProperty("owner", "ImsConversation", "members");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ImsConversationMemberColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ImsConversationMemberColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ImsConversationMember";
    }

    /**
     * Builds or updates a managed ImsConversationMember from a JSONObject. Keys absent from the
     * JSON leave the column untouched, while explicit nulls clear nullable columns and throw for
     * creater and leaveTimestamp.
     */
    public static ImsConversationMember createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy obj = null;
        // With update true, an existing row whose _id matches is reused; a JSON null _id matches
        // the first row whose key is null.
        if (update) {
            Table table = realm.getSchema().getTable(ImsConversationMember.class);
            long pkColumnKey = ((ImsConversationMemberColumnInfo) realm.getSchema().getColumnInfo(ImsConversationMember.class)).idColumn;
            long objKey;
            if (json.isNull("_id")) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                // The cast requires _id to be a JSON string holding an ObjectId in hex; a number
                // there throws ClassCastException.
                objKey = table.findFirstObjectId(pkColumnKey, new ObjectId((String) json.get("_id")));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(objKey);
                    // Binds the next proxy to the found row with default values disabled, so the
                    // constructor's field defaults cannot overwrite stored data; the finally block
                    // always clears the thread-local context.
                    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ImsConversationMember.class), false, Collections.<String>emptyList());
                    obj = new com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // When the JSON has its own linkedMan, listing it as excluded stops the constructor's
            // default link from being copied into the realm only to be replaced below.
            if (json.has("linkedMan")) {
                excludeFields.add("linkedMan");
            }
            // A new object needs a primary key, so the _id key must be present, even if its value
            // is null.
            if (!json.has("_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
            if (json.isNull("_id")) {
                // Passing true lets the constructor's defaults apply to the new row, except for
                // fields in excludeFields.
                obj = (com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy) realm.createObjectInternal(ImsConversationMember.class, null, true, excludeFields);
            } else {
                obj = (com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy) realm.createObjectInternal(ImsConversationMember.class, json.get("_id"), true, excludeFields);
            }
        }
        if (json.has("nickName")) {
            if (json.isNull("nickName")) {
                obj.realmSet$nickName(null);
            } else {
                obj.realmSet$nickName(json.getString("nickName"));
            }
        }
        // Accepts either a date string parsed by JsonUtils.stringToDate or a number taken as epoch
        // milliseconds, for example 0 becomes 1970-01-01T00:00:00Z.
        if (json.has("joinTime")) {
            if (json.isNull("joinTime")) {
                obj.realmSet$joinTime(null);
            } else {
                Object timestamp = json.get("joinTime");
                if (timestamp instanceof String) {
                    obj.realmSet$joinTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$joinTime(new Date(json.getLong("joinTime")));
                }
            }
        }
        // The nested object is created or updated recursively with the same update flag, and the
        // managed result it returns is then linked.
        if (json.has("linkedMan")) {
            if (json.isNull("linkedMan")) {
                obj.realmSet$linkedMan(null);
            } else {
                obj.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("linkedMan"), update));
            }
        }
        // By the time this throws, nickName, joinTime and linkedMan have already been written to
        // obj.
        if (json.has("creater")) {
            if (json.isNull("creater")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'creater' to null.");
            }
            obj.realmSet$creater(json.getInt("creater"));
        }
        if (json.has("leaveTimestamp")) {
            if (json.isNull("leaveTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'leaveTimestamp' to null.");
            }
            obj.realmSet$leaveTimestamp(json.getLong("leaveTimestamp"));
        }
        return obj;
    }

    @TargetApi(11)
    public static ImsConversationMember createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain unmanaged instance is filled first, so its setters write ordinary fields and no
        // row exists until the final copy.
        final ImsConversationMember obj = new ImsConversationMember();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // jsonHasPrimaryKey is set even for an explicit null, because a null _id is an
            // accepted key.
            if (name.equals("_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$_id(null);
                } else {
                    obj.realmSet$_id(new ObjectId(reader.nextString()));
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("nickName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$nickName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$nickName(null);
                }
            } else if (name.equals("joinTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$joinTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1L) {
                        obj.realmSet$joinTime(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$joinTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("linkedMan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linkedMan(null);
                } else {
                    // The nested ImsContacts is read from the same reader and copied into the
                    // realm right away, so it is managed before this object is.
                    obj.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("creater")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'creater' to null.");
                }
                obj.realmSet$creater(reader.nextInt());
            } else if (name.equals("leaveTimestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'leaveTimestamp' to null.");
                }
                obj.realmSet$leaveTimestamp(reader.nextLong());
            } else {
                // Unknown keys are skipped with their whole value, nested objects included, so the
                // reader stays aligned for the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Reaching the end of the stream throws when "_id" was never read; otherwise the object
        // is copied into the Realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy for an existing row by storing the realm, row and column info in the
     * thread-local context that realm$injectObjectContext reads during construction.
     */
    public static com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(ImsConversationMember.class), false, Collections.<String>emptyList());
        com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy obj = new com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy();
        // Clearing is not in a finally block, so if the constructor throws, the context keeps
        // these values until the next set.
        objectContext.clear();
        return obj;
    }

    /**
     * Builds an unmanaged copy of a managed object, following links until maxDepth. The cache maps
     * each source object to its copy and the shallowest depth it was copied at, so shared and
     * cyclic links reuse one copy.
     */
    public static ImsConversationMember createDetachedCopy(ImsConversationMember realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth 0 is the object itself; with maxDepth 0, linkedMan is asked for at depth 1 and
        // comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedEntry = cache.get(realmObject);
        ImsConversationMember unmanagedObject;
        if (cachedEntry == null) {
            unmanagedObject = new ImsConversationMember();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth already reached as far as this call
            // could, so it is returned as is. For example, cached at minDepth 1 and reached again
            // at depth 2, the cached copy is returned.
            if (currentDepth >= cachedEntry.minDepth) {
                return (ImsConversationMember) cachedEntry.object;
            }
            unmanagedObject = (ImsConversationMember) cachedEntry.object;
            // Reached at a shallower depth than before, the existing copy is refilled below so
            // that its links can reach one level further, and the lower depth is recorded.
            cachedEntry.minDepth = currentDepth;
        }
        final BaseRealm realm = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        Realm realmObject_realm = (Realm) realm;
        // Deep copy of _id.
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        // Deep copy of nickName.
        unmanagedObject.realmSet$nickName(realmObject.realmGet$nickName());
        // Deep copy of joinTime.
        unmanagedObject.realmSet$joinTime(realmObject.realmGet$joinTime());

        // Deep copy of linkedMan.
        unmanagedObject.realmSet$linkedMan(
                com_torrirex_datamodule_bean_ImsContactsRealmProxy.createDetachedCopy(realmObject.realmGet$linkedMan(), currentDepth + 1, maxDepth, cache));
        // Deep copy of creater.
        unmanagedObject.realmSet$creater(realmObject.realmGet$creater());

        // Deep copy of leaveTimestamp.
        unmanagedObject.realmSet$leaveTimestamp(realmObject.realmGet$leaveTimestamp());

        // The returned object is unmanaged; later changes to it do not reach the database until it
        // is copied back.
        return unmanagedObject;
    }

    /**
     * Inserts newObject as a new row. Scalar columns go through one OsObjectBuilder, and the link
     * is set afterwards through the proxy.
     */
    public static ImsConversationMember copy(Realm realm, ImsConversationMemberColumnInfo columnInfo, ImsConversationMember newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already made for this source object within the same operation, so a
        // repeated object yields one row.
        RealmObjectProxy managedObject = cache.get(newObject);
        if (managedObject != null) {
            return (ImsConversationMember) managedObject;
        }

        Table table = realm.getSchema().getTable(ImsConversationMember.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addObjectId(columnInfo.idColumn, newObject.realmGet$_id());
        builder.addString(columnInfo.nickNameColumn, newObject.realmGet$nickName());
        builder.addDate(columnInfo.joinTimeColumn, newObject.realmGet$joinTime());
        builder.addInteger(columnInfo.createrColumn, newObject.realmGet$creater());
        builder.addInteger(columnInfo.leaveTimestampColumn, newObject.realmGet$leaveTimestamp());

        // createNewObject fails if the _id is already present in the table; copyOrUpdate only
        // calls this after it found no match or when update is false.
        com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // The proxy is cached before the link is followed, so a cycle back to this object finds it
        // instead of creating a second row.
        cache.put(newObject, realmObject);

        // The proxy has finished construction here, so realmSet$linkedMan takes its normal path
        // and needs a managed ImsContacts; copyOrUpdate supplies one when the cache has none.
        ImsContacts linkedManObj = newObject.realmGet$linkedMan();
        if (linkedManObj == null) {
            realmObject.realmSet$linkedMan(null);
        } else {
            ImsContacts cachecom_torrirex_datamodule_bean_ImsContacts = (ImsContacts) cache.get(linkedManObj);
            if (cachecom_torrirex_datamodule_bean_ImsContacts != null) {
                realmObject.realmSet$linkedMan(cachecom_torrirex_datamodule_bean_ImsContacts);
            } else {
                realmObject.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsContactsRealmProxy.ImsContactsColumnInfo) realm.getSchema().getColumnInfo(ImsContacts.class), linkedManObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    /**
     * Returns a managed ImsConversationMember for object. It returns object itself when already
     * managed by a realm at the same path, updates the row with the same _id when update is true
     * and one exists, and otherwise copies object into a new row.
     */
    public static ImsConversationMember copyOrUpdate(Realm realm, ImsConversationMemberColumnInfo columnInfo, ImsConversationMember object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the fast path and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm existingRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm on another thread is rejected before its path is
                // compared.
                if (existingRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the same database file, so the object is already a row of this
                // realm and is returned without copying.
                if (existingRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled in this operation returns the proxy made for it, which
        // keeps shared references on one row.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (ImsConversationMember) realmObject;
        }

        ImsConversationMember realmObject2 = null;
        boolean canUpdate = update;
        // Reaching update needs both the caller's flag and an existing row with this _id; a null
        // _id matches the first row whose key is null.
        if (canUpdate) {
            Table table = realm.getSchema().getTable(ImsConversationMember.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$_id();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstObjectId(pkColumnIndex, (ObjectId) primaryKeyValue);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> columnNames = Collections.emptyList();
                    // Binds the new proxy to the found row with default values disabled, so field
                    // initializers in the model constructor cannot overwrite stored values.
                    objectContext.set(
                            realm,
                            row,
                            columnInfo,
                            false,
                            columnNames
                    );
                    realmObject2 = new com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject2);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No matching row turns the call into a copy, while copy still gets the caller's
                // original update flag for its linked objects.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject2, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes one object through native table calls and returns its object key, without creating a
     * proxy. Null nickName and joinTime are skipped because the new row starts without them.
     */
    public static long insert(Realm realm, ImsConversationMember object, Map<RealmModel, Long> cache) {
        // A managed, unfrozen object of a realm at the same path already has a row, so its key is
        // returned and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getSchema().getTable(ImsConversationMember.class);
        long tableNativePtr = table.getNativePtr();
        ImsConversationMemberColumnInfo columnInfo = (ImsConversationMemberColumnInfo) realm.getSchema().getColumnInfo(ImsConversationMember.class);
        long pkColumnKey = columnInfo.idColumn;
        ObjectId primaryKeyValue = object.realmGet$_id();
        long existingKey = primaryKeyValue == null
                ? Table.nativeFindFirstNull(tableNativePtr, pkColumnKey)
                : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnKey, primaryKeyValue.toString());
        // insert never overwrites: any existing row with the same _id, including a null one, makes
        // throwDuplicatePrimaryKeyException throw.
        if (existingKey != Table.NO_MATCH) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        // The key is cached before linkedMan is written, so a cycle through linkedMan finds this
        // row instead of inserting it twice.
        cache.put(object, objKey);
        String nickNameValue = object.realmGet$nickName();
        if (nickNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickNameColumn, objKey, nickNameValue, false);
        }
        Date joinTimeValue = object.realmGet$joinTime();
        if (joinTimeValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.joinTimeColumn, objKey, joinTimeValue.getTime(), false);
        }
        ImsContacts linkedManObj = object.realmGet$linkedMan();
        if (linkedManObj != null) {
            // A cached key means this ImsContacts was already inserted in this batch; otherwise it
            // is inserted recursively under the same rules.
            Long cachelinkedMan = cache.get(linkedManObj);
            Long linkedManKey = cachelinkedMan == null
                    ? Long.valueOf(com_torrirex_datamodule_bean_ImsContactsRealmProxy.insert(realm, linkedManObj, cache)) : cachelinkedMan;
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedManColumn, objKey, linkedManKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createrColumn, objKey, object.realmGet$creater(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.leaveTimestampColumn, objKey, object.realmGet$leaveTimestamp(), false);
        return objKey;
    }

    /**
     * Batch form of insert: column keys and the table pointer are looked up once, then each object
     * goes through the same steps.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getSchema().getTable(ImsConversationMember.class);
        long tableNativePtr = table.getNativePtr();
        ImsConversationMemberColumnInfo columnInfo = (ImsConversationMemberColumnInfo) realm.getSchema().getColumnInfo(ImsConversationMember.class);
        long pkColumnKey = columnInfo.idColumn;
        while (objects.hasNext()) {
            ImsConversationMember object = (ImsConversationMember) objects.next();
            // Objects met earlier in the batch, whether as items or as linked objects, are
            // skipped, so a repeated entry does not hit the duplicate-key check.
            if (cache.containsKey(object)) {
                continue;
            }
            // Managed objects of the same realm only record their existing key, so later links to
            // them resolve without a write.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            ObjectId primaryKeyValue = object.realmGet$_id();
            long existingKey = primaryKeyValue == null
                    ? Table.nativeFindFirstNull(tableNativePtr, pkColumnKey)
                    : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnKey, primaryKeyValue.toString());
            if (existingKey != Table.NO_MATCH) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            cache.put(object, objKey);
            String nickNameValue = object.realmGet$nickName();
            if (nickNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nickNameColumn, objKey, nickNameValue, false);
            }
            Date joinTimeValue = object.realmGet$joinTime();
            if (joinTimeValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.joinTimeColumn, objKey, joinTimeValue.getTime(), false);
            }
            ImsContacts linkedManObj = object.realmGet$linkedMan();
            if (linkedManObj != null) {
                Long cachelinkedMan = cache.get(linkedManObj);
                if (cachelinkedMan == null) {
                    cachelinkedMan = com_torrirex_datamodule_bean_ImsContactsRealmProxy.insert(realm, linkedManObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.linkedManColumn, objKey, cachelinkedMan, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createrColumn, objKey, object.realmGet$creater(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.leaveTimestampColumn, objKey, object.realmGet$leaveTimestamp(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same _id is overwritten instead of causing an
     * error. Every column is written, nulls included.
     */
    public static long insertOrUpdate(Realm realm, ImsConversationMember object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getSchema().getTable(ImsConversationMember.class);
        long tableNativePtr = table.getNativePtr();
        ImsConversationMemberColumnInfo columnInfo = (ImsConversationMemberColumnInfo) realm.getSchema().getColumnInfo(ImsConversationMember.class);
        long pkColumnKey = columnInfo.idColumn;
        ObjectId primaryKeyValue = object.realmGet$_id();
        long foundKey;
        if (primaryKeyValue == null) {
            foundKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            foundKey = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnKey, primaryKeyValue.toString());
        }
        // Reuses the found row's key, or creates a row with this _id when none matches.
        long objKey = foundKey == Table.NO_MATCH ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue) : foundKey;
        cache.put(object, objKey);
        String nickNameValue = object.realmGet$nickName();
        // Nulls are written explicitly here because an existing row may hold an old value that
        // must be cleared; insert can skip them on a fresh row.
        if (nickNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickNameColumn, objKey, nickNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nickNameColumn, objKey, false);
        }
        Date joinTimeValue = object.realmGet$joinTime();
        if (joinTimeValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.joinTimeColumn, objKey, joinTimeValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.joinTimeColumn, objKey, false);
        }
        ImsContacts linkedManObj = object.realmGet$linkedMan();
        // The linked ImsContacts is also written with insertOrUpdate, so a contact with an
        // existing key is updated rather than rejected.
        if (linkedManObj != null) {
            Long cachelinkedMan = cache.get(linkedManObj);
            Long linkedManKey = cachelinkedMan == null
                    ? Long.valueOf(com_torrirex_datamodule_bean_ImsContactsRealmProxy.insertOrUpdate(realm, linkedManObj, cache))
                    : cachelinkedMan;
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedManColumn, objKey, linkedManKey, false);
        } else {
            // Without a linked object, any link left on a reused row is removed.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedManColumn, objKey);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createrColumn, objKey, object.realmGet$creater(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.leaveTimestampColumn, objKey, object.realmGet$leaveTimestamp(), false);
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with per-object steps identical to the single-object version
     * and the same skipping of cached or already managed objects.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getSchema().getTable(ImsConversationMember.class);
        long tableNativePtr = table.getNativePtr();
        ImsConversationMemberColumnInfo columnInfo = (ImsConversationMemberColumnInfo) realm.getSchema().getColumnInfo(ImsConversationMember.class);
        long pkColumnKey = columnInfo.idColumn;
        while (objects.hasNext()) {
            ImsConversationMember object = (ImsConversationMember) objects.next();
            // Items and linked objects written earlier in the batch are skipped, so each source
            // object is written at most once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            ObjectId primaryKeyValue = object.realmGet$_id();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnKey, primaryKeyValue.toString());
            }
            // Only a missing _id creates a row; otherwise objKey is the existing row, and every
            // column below is rewritten.
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            String nickNameValue = object.realmGet$nickName();
            if (nickNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nickNameColumn, objKey, nickNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nickNameColumn, objKey, false);
            }
            Date joinTimeValue = object.realmGet$joinTime();
            if (joinTimeValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.joinTimeColumn, objKey, joinTimeValue.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.joinTimeColumn, objKey, false);
            }
            ImsContacts linkedManObj = object.realmGet$linkedMan();
            if (linkedManObj != null) {
                Long cachelinkedMan = cache.get(linkedManObj);
                if (cachelinkedMan == null) {
                    cachelinkedMan = com_torrirex_datamodule_bean_ImsContactsRealmProxy.insertOrUpdate(realm, linkedManObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.linkedManColumn, objKey, cachelinkedMan, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedManColumn, objKey);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createrColumn, objKey, object.realmGet$creater(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.leaveTimestampColumn, objKey, object.realmGet$leaveTimestamp(), false);
        }
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject in one builder pass and
     * returns realmObject, the proxy bound to that row.
     */
    public static ImsConversationMember update(Realm realm, ImsConversationMemberColumnInfo columnInfo, ImsConversationMember realmObject, ImsConversationMember newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getSchema().getTable(ImsConversationMember.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // _id is written again with the value used to find the row, so it matches the stored key.
        builder.addObjectId(columnInfo.idColumn, newObject.realmGet$_id());
        builder.addString(columnInfo.nickNameColumn, newObject.realmGet$nickName());
        builder.addDate(columnInfo.joinTimeColumn, newObject.realmGet$joinTime());
        ImsContacts linkedManObj = newObject.realmGet$linkedMan();
        if (linkedManObj == null) {
            builder.addNull(columnInfo.linkedManColumn);
        } else {
            ImsContacts cachecom_torrirex_datamodule_bean_ImsContacts = (ImsContacts) cache.get(linkedManObj);
            if (cachecom_torrirex_datamodule_bean_ImsContacts != null) {
                builder.addObject(columnInfo.linkedManColumn, cachecom_torrirex_datamodule_bean_ImsContacts);
            } else {
                // The linked contact always goes through copyOrUpdate with update true, whatever
                // flag the caller started with, so an existing contact with the same key is
                // updated.
                builder.addObject(columnInfo.linkedManColumn, com_torrirex_datamodule_bean_ImsContactsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsContactsRealmProxy.ImsContactsColumnInfo) realm.getSchema().getColumnInfo(ImsContacts.class), linkedManObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.createrColumn, newObject.realmGet$creater());
        builder.addInteger(columnInfo.leaveTimestampColumn, newObject.realmGet$leaveTimestamp());

        // Applies the collected values to the row matched by _id, instead of creating one as
        // createNewObject does in copy.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5, and key 0x100000002 gives 0x100000002 ^
        // 0x1 = 0x100000003, whose low 32 bits are 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so an unmanaged ImsConversationMember is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy aImsConversationMember = (com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aImsConversationMember.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ?  !path.equals(otherPath) : otherPath != null) return false;
        // Proxies from a realm in a transaction and one outside, or from a frozen and a live
        // realm, are not equal even when they point at the same row.
        if (realm.isInTransaction() !=  otherRealm.isInTransaction()) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Realms at different versions can see different data for the same key, so they must agree
        // on the version as well.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aImsConversationMember.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last; with the path, version and table matching, the same key
        // means the same row.
        if (proxyState.getRow$realm().getObjectKey() != aImsConversationMember.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
