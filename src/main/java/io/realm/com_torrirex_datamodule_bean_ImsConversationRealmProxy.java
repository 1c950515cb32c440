/*
 * Maps the ImsConversation model onto a Realm table as a managed proxy: each realmGet$/realmSet$
 * override reads or writes the row held in ProxyState, using column keys resolved by name in
 * ImsConversationColumnInfo. Static helpers bring data in from a JSONObject or a JsonReader, copy
 * unmanaged object graphs into a Realm (copyOrUpdate, copy, update), write rows directly with
 * native table calls (insert, insertOrUpdate), and build unmanaged snapshots (createDetachedCopy).
 * A proxy gets its realm, row and column info from the thread-local BaseRealm.objectContext, so
 * the factories fill that context immediately before `new` and clear it right after. Links to
 * ImsMessage and ImsGroupInfo and the members list of ImsConversationMember are resolved through
 * those classes' own proxies. Those calls share one cache map per operation, so an object reached
 * twice maps to one row or one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsGroupInfo;
import com.torrirex.datamodule.bean.ImsMessage;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.android.JsonUtils;
import io.realm.exceptions.RealmException;

/**
 * Managed subclass of ImsConversation whose accessors work on a database row instead of Java
 * fields. An instance is usable only after realm$injectObjectContext has set proxyState and
 * columnInfo from the thread-local object context, which happens when one of the static factories
 * below constructs it.
 */
public class com_torrirex_datamodule_bean_ImsConversationRealmProxy extends ImsConversation
        implements RealmObjectProxy {

    /**
     * Holds the native column key for each of the 17 persisted ImsConversation properties, looked
     * up by name in the schema. Every accessor and static writer in the outer class addresses
     * cells through these keys. A new property therefore needs a field here, a lookup in the
     * constructor and a line in copy.
     */
    public static final class ImsConversationColumnInfo extends ColumnInfo {
        public long idColumn;
        public long sessionIdColumn;
        public long pinnedColumn;
        public long lastMessageColumn;
        public long isGroupColumn;
        public long groupInfoColumn;
        public long sessionKeysColumn;
        public long expireTimeColumn;
        public long draftColumn;
        public long createTimeColumn;
        public long lastTimeColumn;
        public long noDistrubColumn;
        public long membersColumn;
        public long unreadColumn;
        public long msgSeqIndexColumn;
        public long delFlagColumn;
        public long conversationStateColumn;

        /**
         * The 17 passed to super matches the 17 addColumnDetails calls below.
         */
        public ImsConversationColumnInfo(OsSchemaInfo schemaInfo) {
            super(17,true);
            // Finds the ImsConversation object schema by table name. Each addColumnDetails call
            // then records the key for one property, with the same string as Java field name and
            // stored column name, so a rename must change both arguments.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ImsConversation");
            this.idColumn = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.sessionIdColumn = addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.pinnedColumn = addColumnDetails("pinned", "pinned", objectSchemaInfo);
            this.lastMessageColumn = addColumnDetails("lastMessage", "lastMessage", objectSchemaInfo);
            this.isGroupColumn = addColumnDetails("isGroup", "isGroup", objectSchemaInfo);
            this.groupInfoColumn = addColumnDetails("groupInfo", "groupInfo", objectSchemaInfo);
            this.sessionKeysColumn = addColumnDetails("sessionKeys", "sessionKeys", objectSchemaInfo);
            this.expireTimeColumn = addColumnDetails("expireTime", "expireTime", objectSchemaInfo);
            this.draftColumn = addColumnDetails("draft", "draft", objectSchemaInfo);
            this.createTimeColumn = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.lastTimeColumn = addColumnDetails("lastTime", "lastTime", objectSchemaInfo);
            this.noDistrubColumn = addColumnDetails("noDistrub", "noDistrub", objectSchemaInfo);
            this.membersColumn = addColumnDetails("members", "members", objectSchemaInfo);
            this.unreadColumn = addColumnDetails("unread", "unread", objectSchemaInfo);
            this.msgSeqIndexColumn = addColumnDetails("msgSeqIndex", "msgSeqIndex", objectSchemaInfo);
            this.delFlagColumn = addColumnDetails("delFlag", "delFlag", objectSchemaInfo);
            this.conversationStateColumn = addColumnDetails("conversationState", "conversationState", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the matching key from src. Both arguments are cast to
         * ImsConversationColumnInfo, so passing column info of another model fails with
         * ClassCastException. A key left out here would keep its old value in dst.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            ImsConversationColumnInfo src = (ImsConversationColumnInfo) rawSrc;
            ImsConversationColumnInfo dst = (ImsConversationColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.sessionIdColumn = src.sessionIdColumn;
            dst.pinnedColumn = src.pinnedColumn;
            dst.lastMessageColumn = src.lastMessageColumn;
            dst.isGroupColumn = src.isGroupColumn;
            dst.groupInfoColumn = src.groupInfoColumn;
            dst.sessionKeysColumn = src.sessionKeysColumn;
            dst.expireTimeColumn = src.expireTimeColumn;
            dst.draftColumn = src.draftColumn;
            dst.createTimeColumn = src.createTimeColumn;
            dst.lastTimeColumn = src.lastTimeColumn;
            dst.noDistrubColumn = src.noDistrubColumn;
            dst.membersColumn = src.membersColumn;
            dst.unreadColumn = src.unreadColumn;
            dst.msgSeqIndexColumn = src.msgSeqIndexColumn;
            dst.delFlagColumn = src.delFlagColumn;
            dst.conversationStateColumn = src.conversationStateColumn;
        }
    }

    /**
     * Column keys for the Realm this proxy belongs to, set once by realm$injectObjectContext and
     * used by every getter and setter.
     */
    private ImsConversationColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the underConstruction and acceptDefaultValue flags and
     * excludeFields that all accessors consult; it stays null until realm$injectObjectContext
     * runs.
     */
    private ProxyState<ImsConversation> proxyState;
    /**
     * Lazily created RealmList over the members column, reused by later realmGet$members calls on
     * the same proxy.
     */
    private RealmList<ImsConversationMember> membersRealmList;

    private static final String NO_ALIAS = "";
    /**
     * Built once at class initialisation and handed out unchanged by getExpectedObjectSchemaInfo,
     * so all callers share the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 17 here matches the 17 property calls that follow; adding or removing a
        // property means changing it too.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ImsConversation", false, 17, 0);
        // _id is the only property declared with the fourth flag set. This matches realmSet$_id,
        // which refuses changes after construction, and the lookups by _id in the import, copy and
        // insert paths.
        builder.addPersistedProperty(NO_ALIAS, "_id", RealmFieldType.OBJECT_ID, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sessionId", RealmFieldType.STRING, false, false, false);
        // Among the scalar properties, the last flag is true for exactly the seven int, long and
        // boolean fields. These are the same seven whose JSON null values the importers reject
        // with IllegalArgumentException. The String and Date fields have it false and can be
        // stored as null.
        builder.addPersistedProperty(NO_ALIAS, "pinned", RealmFieldType.INTEGER, false, false, true);
        // Single links use b(...) with the target class name, and "members" is the only LIST. The
        // field name given here is the one the link setters look up in proxyState.excludeFields.
        builder.addPersistedLinkProperty(NO_ALIAS, "lastMessage", RealmFieldType.OBJECT, "ImsMessage");
        builder.addPersistedProperty(NO_ALIAS, "isGroup", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty(NO_ALIAS, "groupInfo", RealmFieldType.OBJECT, "ImsGroupInfo");
        builder.addPersistedProperty(NO_ALIAS, "sessionKeys", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "expireTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "draft", RealmFieldType.OBJECT, "ImsMessage");
        builder.addPersistedProperty(NO_ALIAS, "createTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lastTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "noDistrub", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty(NO_ALIAS, "members", RealmFieldType.LIST, "ImsConversationMember");
        builder.addPersistedProperty(NO_ALIAS, "unread", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "msgSeqIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "delFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "conversationState", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves a fresh set of column keys against the given schema by name on each call.
     */
    public static ImsConversationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ImsConversationColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ImsConversation";
    }

    /**
     * The body calls setConstructionFinished on proxyState. proxyState must therefore already be
     * set when the body runs, which requires realm$injectObjectContext to have run against a
     * filled object context.
     */
    public com_torrirex_datamodule_bean_ImsConversationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void realm$injectObjectContext() {
        // Returns at once when proxyState is already set, so a second call cannot swap the realm
        // or row of a live proxy.
        if (proxyState != null) {
            return;
        }
        // Reads the thread-local context that the static factories fill just before constructing a
        // proxy. The values are copied into this instance, which is why the factories can clear
        // the context right after construction.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        columnInfo = (ImsConversationColumnInfo) context.columnInfo;
        proxyState = new ProxyState<ImsConversation>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // acceptDefaultValue and excludeFields steer the setters while underConstruction is set.
        // The factories that wrap an existing row pass false and an empty list, so writes
        // attempted during construction are dropped and stored values stay.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }


    /**
     * Each getter calls checkIfValid on the realm before touching the row. _id tests isNull first,
     * so a row with a null primary key yields null instead of reaching getObjectId.
     */
    @Override
    public ObjectId realmGet$_id() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.idColumn)) {
            return null;
        }
        return proxyState.row.getObjectId(columnInfo.idColumn);
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        // When proxyState.underConstruction is set, the call is silently ignored. In every other case it throws,
        // so the primary key can only be given through the builder or createRowWithPrimaryKey
        // paths.
        if (proxyState.underConstruction) {
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    /**
     * Reads the string directly by column key; unlike _id and the Date getters there is no isNull
     * test before the read.
     */
    @Override
    public String realmGet$sessionId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.sessionIdColumn);
    }

    @Override
    public void realmSet$sessionId(String value) {
        // All scalar setters follow one pattern. With proxyState.underConstruction set and proxyState.acceptDefaultValue clear, the
        // value is dropped. With both set, it goes through the table using the row key row.getObjectKey().
        // Otherwise proxyState.realm.checkIfValid() runs first and the row is written directly.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.sessionIdColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sessionIdColumn, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.sessionIdColumn);
        } else {
            proxyState.row.setString(columnInfo.sessionIdColumn, value);
        }
    }

    /**
     * The column holds a long and the value is narrowed with an int cast. The int setters store
     * values that round-trip unchanged. A stored value outside the int range would wrap, e.g.
     * 2147483648 reads back as -2147483648.
     */
    @Override
    public int realmGet$pinned() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.pinnedColumn);
    }

    @Override
    public void realmSet$pinned(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            // During construction the write goes through the row's table and its object key, with
            // true as the final argument, as in every construction-time scalar write in this
            // class.
            row.getTable().setLong(columnInfo.pinnedColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.pinnedColumn, value);
    }

    /**
     * Returns null for an empty link. Otherwise it asks the realm for the ImsMessage whose object
     * key is stored in the link cell, so the result belongs to the same realm as this proxy.
     */
    @Override
    public ImsMessage realmGet$lastMessage() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.lastMessageColumn)) {
            return null;
        }
        return proxyState.realm.get(ImsMessage.class, proxyState.row.getLink(columnInfo.lastMessageColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$lastMessage(ImsMessage value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Link fields named in proxyState.excludeFields are skipped in this branch. The JSON importer
            // collects exactly the four link field names (lastMessage, groupInfo, draft, members)
            // when they are present in the input.
            if (proxyState.excludeFields.contains("lastMessage")) {
                return;
            }
            // An unmanaged target is first passed through realm.K and the result is linked
            // instead. This cast requires proxyState.realm to be a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            // Null clears the link. A non-null value, managed by now, is checked with
            // checkValidObject and linked through the object key read from its own proxyState.
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.lastMessageColumn);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.lastMessageColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            }
            return;
        }

        // Outside construction the link is written on the row itself. The value is passed to
        // checkValidObject before it is cast to RealmObjectProxy to read its object key, and null
        // clears the link instead.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.lastMessageColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.lastMessageColumn, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    @Override
    public boolean realmGet$isGroup() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isGroupColumn);
    }

    @Override
    public void realmSet$isGroup(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isGroupColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isGroupColumn, value);
    }

    /**
     * Same link read as realmGet$lastMessage, but against the groupInfo column and returning an
     * ImsGroupInfo.
     */
    @Override
    public ImsGroupInfo realmGet$groupInfo() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.groupInfoColumn)) {
            return null;
        }
        return proxyState.realm.get(ImsGroupInfo.class, proxyState.row.getLink(columnInfo.groupInfoColumn), false, Collections.<String>emptyList());
    }

    /**
     * Same link handling as realmSet$lastMessage, applied to the groupInfo column and to the
     * "groupInfo" entry of excludeFields.
     */
    @Override
    public void realmSet$groupInfo(ImsGroupInfo value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("groupInfo")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.groupInfoColumn);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.groupInfoColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.groupInfoColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.groupInfoColumn, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    @Override
    public String realmGet$sessionKeys() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.sessionKeysColumn);
    }

    @Override
    public void realmSet$sessionKeys(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.sessionKeysColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sessionKeysColumn, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.sessionKeysColumn);
        } else {
            proxyState.row.setString(columnInfo.sessionKeysColumn, value);
        }
    }

    /**
     * Date columns may hold null, so isNull is tested before getDate and a null cell yields null.
     */
    @Override
    public Date realmGet$expireTime() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.expireTimeColumn)) {
            return null;
        }
        return proxyState.row.getDate(columnInfo.expireTimeColumn);
    }

    @Override
    public void realmSet$expireTime(Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.expireTimeColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.expireTimeColumn, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.expireTimeColumn);
        } else {
            proxyState.row.setDate(columnInfo.expireTimeColumn, value);
        }
    }

    /**
     * draft is a second, independent link to ImsMessage with its own column, so it can point at a
     * different message than lastMessage.
     */
    @Override
    public ImsMessage realmGet$draft() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.draftColumn)) {
            return null;
        }
        return proxyState.realm.get(ImsMessage.class, proxyState.row.getLink(columnInfo.draftColumn), false, Collections.<String>emptyList());
    }

    /**
     * Follows the realmSet$lastMessage steps with the draft column and the "draft" entry of
     * excludeFields, so excluding one of the two ImsMessage links does not affect the other.
     */
    @Override
    public void realmSet$draft(ImsMessage value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("draft")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.draftColumn);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.draftColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.draftColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.draftColumn, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    @Override
    public Date realmGet$createTime() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.createTimeColumn)) {
            return null;
        }
        return proxyState.row.getDate(columnInfo.createTimeColumn);
    }

    @Override
    public void realmSet$createTime(Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.createTimeColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.createTimeColumn, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.createTimeColumn);
        } else {
            proxyState.row.setDate(columnInfo.createTimeColumn, value);
        }
    }

    @Override
    public Date realmGet$lastTime() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.lastTimeColumn)) {
            return null;
        }
        return proxyState.row.getDate(columnInfo.lastTimeColumn);
    }

    @Override
    public void realmSet$lastTime(Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.lastTimeColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.lastTimeColumn, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.lastTimeColumn);
        } else {
            proxyState.row.setDate(columnInfo.lastTimeColumn, value);
        }
    }

    @Override
    public int realmGet$noDistrub() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.noDistrubColumn);
    }

    @Override
    public void realmSet$noDistrub(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.noDistrubColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.noDistrubColumn, value);
    }

    /**
     * On the first call this builds a RealmList over the members OsList of this row and stores it
     * in membersRealmList. Later calls return that same instance.
     */
    @Override
    public RealmList<ImsConversationMember> realmGet$members() {
        proxyState.realm.checkIfValid();
        if (membersRealmList != null) {
            return membersRealmList;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.membersColumn);
            membersRealmList = new RealmList<ImsConversationMember>(ImsConversationMember.class, osList, proxyState.realm);
            return membersRealmList;
        }
    }

    /**
     * During construction an unmanaged list is replaced by a new list in which unmanaged items
     * have been copied into the realm, while managed and null items are kept as they are. This
     * branch has no return, so execution continues into the list write below with the converted
     * list.
     */
    @Override
    public void realmSet$members(RealmList<ImsConversationMember> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("members")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<ImsConversationMember> original = value;
                value = new RealmList<ImsConversationMember>();
                for (ImsConversationMember item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The stored list is reused when sizes match: with 3 stored and 3 given, setRow overwrites
        // positions 0, 1 and 2 without removing anything. Any size difference, e.g. 3 stored and 5
        // given, empties the list with removeAll and appends all 5 with addRow. A null value
        // empties the list and returns.
        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.membersColumn);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ImsConversationMember linkedObject = value.get(i);
                // Each item is passed to checkValidObject before its object key is read through
                // its proxyState and written into the list.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ImsConversationMember linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getObjectKey());
            }
        }
    }

    @Override
    public int realmGet$unread() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.unreadColumn);
    }

    @Override
    public void realmSet$unread(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.unreadColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.unreadColumn, value);
    }

    /**
     * msgSeqIndex is a long property, so the stored value is returned without the int cast the
     * other integer getters use.
     */
    @Override
    public long realmGet$msgSeqIndex() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.msgSeqIndexColumn);
    }

    @Override
    public void realmSet$msgSeqIndex(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.msgSeqIndexColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.msgSeqIndexColumn, value);
    }

    @Override
    public int realmGet$delFlag() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.delFlagColumn);
    }

    @Override
    public void realmSet$delFlag(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.delFlagColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.delFlagColumn, value);
    }

    @Override
    public int realmGet$conversationState() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.conversationStateColumn);
    }

    @Override
    public void realmSet$conversationState(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.conversationStateColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.conversationStateColumn, value);
    }

    /**
     * Lets the static helpers and other proxies reach this object's realm and row, for example to
     * read its object key when linking to it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Applies a JSONObject to a managed ImsConversation and returns it. With update true, an
     * existing row with the same _id is wrapped and changed; otherwise, or when no row matches, a
     * new row is created from _id. Only keys present in the JSON are written, so an update leaves
     * absent fields as they were. Nested objects and members go through their own proxies with the
     * same realm and update flag.
     */
    public static ImsConversation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Records which link keys appear in the JSON. The list is passed to createObjectInternal
        // so that construction skips those links, and the code below then sets them from the JSON.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("lastMessage")) {
            excludeFields.add("lastMessage");
        }
        if (json.has("groupInfo")) {
            excludeFields.add("groupInfo");
        }
        if (json.has("draft")) {
            excludeFields.add("draft");
        }
        if (json.has("members")) {
            excludeFields.add("members");
        }
        ImsConversation obj = null;
        if (update) {
            Table table = realm.schema.getTable(ImsConversation.class);
            RealmSchema schema = realm.schema;
            // a() is called on the schema before every schema.columnIndices lookup in this class.
            schema.checkIndices();
            ImsConversationColumnInfo columnInfo = (ImsConversationColumnInfo) schema.columnIndices.getColumnInfo(ImsConversation.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex;
            // org.json's isNull is also true when the key is missing. An update with no _id
            // therefore searches for a row with a null primary key, and if none exists the create
            // path below rejects the JSON for lacking _id.
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // A non-null _id must be a JSON string that ObjectId can parse; the (String) cast
                // fails with ClassCastException for a number or a nested object.
                rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }
            // -1 is the lookup's not-found result; any other value is the key of the matching row.
            if (rowIndex != -1L) {
                // The context is filled just before the proxy constructor copies it in
                // realm$injectObjectContext. It is cleared in finally, so a failure cannot leave a
                // stale row behind for the next construction on this thread.
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkIndices();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(ImsConversation.class);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    // With acceptDefaultValue false and an empty excludeFields list,
                    // construction-time setter calls on the wrapped row do nothing, so the stored
                    // values survive until the JSON fields are applied below.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String> emptyList();
                    obj = new io.realm.com_torrirex_datamodule_bean_ImsConversationRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. JSON without an _id key is rejected, and
        // an explicit null _id creates a row with a null primary key.
        if (obj == null) {
            if (!json.has("_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
            if (json.isNull("_id")) {
                obj = realm.createObjectInternal(ImsConversation.class, null, true, excludeFields);
            } else {
                // The raw JSON value is passed on as the primary key. excludeFields goes with it
                // so that the listed links are not set during construction.
                obj = realm.createObjectInternal(ImsConversation.class, json.get("_id"), true, excludeFields);
            }
        }

        // From here each property is handled only when its key is present. A JSON null becomes
        // null for String, Date and link fields and an IllegalArgumentException for the primitive
        // ones.
        if (json.has("sessionId")) {
            if (json.isNull("sessionId")) {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$sessionId(null);
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$sessionId((String) json.getString("sessionId"));
            }
        }
        // A null for a primitive field aborts the import with IllegalArgumentException; fields
        // applied before it remain written to obj.
        if (json.has("pinned")) {
            if (json.isNull("pinned")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pinned' to null.");
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$pinned((int) json.getInt("pinned"));
            }
        }
        if (json.has("lastMessage")) {
            if (json.isNull("lastMessage")) {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$lastMessage(null);
            } else {
                // The nested lastMessage object is created or updated by the ImsMessage proxy with
                // the same realm and update flag, and the object it returns is what gets linked.
                ImsMessage lastMessageObj = com_torrirex_datamodule_bean_ImsMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("lastMessage"), update);
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$lastMessage(lastMessageObj);
            }
        }
        if (json.has("isGroup")) {
            if (json.isNull("isGroup")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isGroup' to null.");
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$isGroup((boolean) json.getBoolean("isGroup"));
            }
        }
        if (json.has("groupInfo")) {
            if (json.isNull("groupInfo")) {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$groupInfo(null);
            } else {
                ImsGroupInfo groupInfoObj = com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("groupInfo"), update);
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$groupInfo(groupInfoObj);
            }
        }
        if (json.has("sessionKeys")) {
            if (json.isNull("sessionKeys")) {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$sessionKeys(null);
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$sessionKeys((String) json.getString("sessionKeys"));
            }
        }
        if (json.has("expireTime")) {
            if (json.isNull("expireTime")) {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$expireTime(null);
            } else {
                // A Date may arrive as a string, parsed by JsonUtils.stringToDate, or as any other
                // value read with getLong as milliseconds since the epoch; for example, 0 becomes
                // the epoch instant.
                Object timestamp = json.get("expireTime");
                if (timestamp instanceof String) {
                    ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$expireTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$expireTime(new Date(json.getLong("expireTime")));
                }
            }
        }
        if (json.has("draft")) {
            if (json.isNull("draft")) {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$draft(null);
            } else {
                ImsMessage draftObj = com_torrirex_datamodule_bean_ImsMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("draft"), update);
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$draft(draftObj);
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$createTime(null);
            } else {
                Object timestamp = json.get("createTime");
                if (timestamp instanceof String) {
                    ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$createTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$createTime(new Date(json.getLong("createTime")));
                }
            }
        }
        if (json.has("lastTime")) {
            if (json.isNull("lastTime")) {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$lastTime(null);
            } else {
                Object timestamp = json.get("lastTime");
                if (timestamp instanceof String) {
                    ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$lastTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$lastTime(new Date(json.getLong("lastTime")));
                }
            }
        }
        if (json.has("noDistrub")) {
            if (json.isNull("noDistrub")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'noDistrub' to null.");
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$noDistrub((int) json.getInt("noDistrub"));
            }
        }
        // A non-null members array replaces the list. The list is cleared first. Each element,
        // which must be a JSON object, is then created or updated through the
        // ImsConversationMember proxy and appended in array order. A JSON null passes null to the
        // setter, which empties the list.
        if (json.has("members")) {
            if (json.isNull("members")) {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$members(null);
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmGet$members().clear();
                JSONArray array = json.getJSONArray("members");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    ImsConversationMember membersObj = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmGet$members().add(membersObj);
                }
            }
        }
        if (json.has("unread")) {
            if (json.isNull("unread")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unread' to null.");
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$unread((int) json.getInt("unread"));
            }
        }
        if (json.has("msgSeqIndex")) {
            if (json.isNull("msgSeqIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'msgSeqIndex' to null.");
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$msgSeqIndex((long) json.getLong("msgSeqIndex"));
            }
        }
        if (json.has("delFlag")) {
            if (json.isNull("delFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'delFlag' to null.");
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$delFlag((int) json.getInt("delFlag"));
            }
        }
        if (json.has("conversationState")) {
            if (json.isNull("conversationState")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'conversationState' to null.");
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$conversationState((int) json.getInt("conversationState"));
            }
        }
        // Returns the managed object: either the wrapped existing row or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a new unmanaged ImsConversation and hands it to
     * copyToRealm, returning that result. Keys may arrive in any order. There is no update path
     * here, unlike createOrUpdateUsingJsonObject.
     */
    @TargetApi(11)
    public static ImsConversation createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        ImsConversation obj = new ImsConversation();
        com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface objProxy = (com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj;
        // Set when the _id key is seen, even with a null value, and checked only after the whole
        // object has been read.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                jsonHasPrimaryKey = true;
                // A null token is consumed with skipValue before the setter runs, which keeps the
                // reader positioned at the next name; the other fields below use the same pattern.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                } else {
                    objProxy.realmSet$_id((ObjectId) new ObjectId(reader.nextString()));
                }
            } else if (name.equals("sessionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sessionId(null);
                } else {
                    objProxy.realmSet$sessionId((String) reader.nextString());
                }
            } else if (name.equals("pinned")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // skipValue runs before the throw, so the null token is consumed but the rest
                    // of the object stays unread.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pinned' to null.");
                } else {
                    objProxy.realmSet$pinned((int) reader.nextInt());
                }
            } else if (name.equals("lastMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastMessage(null);
                } else {
                    // The nested object is read from the same reader by the ImsMessage proxy,
                    // which must consume it fully before this loop reads the next name.
                    ImsMessage lastMessageObj = com_torrirex_datamodule_bean_ImsMessageRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$lastMessage(lastMessageObj);
                }
            } else if (name.equals("isGroup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isGroup' to null.");
                } else {
                    objProxy.realmSet$isGroup((boolean) reader.nextBoolean());
                }
            } else if (name.equals("groupInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$groupInfo(null);
                } else {
                    ImsGroupInfo groupInfoObj = com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$groupInfo(groupInfoObj);
                }
            } else if (name.equals("sessionKeys")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sessionKeys(null);
                } else {
                    objProxy.realmSet$sessionKeys((String) reader.nextString());
                }
            } else if (name.equals("expireTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$expireTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$expireTime(new Date(timestamp));
                    }
                } else {
                   objProxy.realmSet$expireTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("draft")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$draft(null);
                } else {
                    ImsMessage draftObj = com_torrirex_datamodule_bean_ImsMessageRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$draft(draftObj);
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$createTime(new Date(timestamp));
                    }
                } else {
                   objProxy.realmSet$createTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("lastTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$lastTime(new Date(timestamp));
                    }
                } else {
                   objProxy.realmSet$lastTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("noDistrub")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'noDistrub' to null.");
                } else {
                    objProxy.realmSet$noDistrub((int) reader.nextInt());
                }
            } else if (name.equals("members")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$members(null);
                } else {
                    // A fresh empty list is installed before the array is read, so the list ends
                    // up holding exactly the elements of this array, in order.
                    objProxy.realmSet$members(new RealmList<ImsConversationMember>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ImsConversationMember item = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$members().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("unread")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unread' to null.");
                } else {
                    objProxy.realmSet$unread((int) reader.nextInt());
                }
            } else if (name.equals("msgSeqIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'msgSeqIndex' to null.");
                } else {
                    objProxy.realmSet$msgSeqIndex((long) reader.nextLong());
                }
            } else if (name.equals("delFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'delFlag' to null.");
                } else {
                    objProxy.realmSet$delFlag((int) reader.nextInt());
                }
            } else if (name.equals("conversationState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'conversationState' to null.");
                } else {
                    objProxy.realmSet$conversationState((int) reader.nextInt());
                }
            } else {
                // Unknown keys are consumed with skipValue, including nested objects or arrays, so
                // extra JSON fields do not derail parsing.
                reader.skipValue();
            }
        }
        // endObject runs before the primary key check, so when that check fails the reader has
        // already moved past this object.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed ImsConversation for object in realm. A live proxy of the same realm file
     * is returned unchanged. Otherwise the cache and then, when update is true, an _id lookup
     * decide between update on an existing row and copy into a new one.
     */
    public static ImsConversation copyOrUpdate(Realm realm, ImsConversationColumnInfo columnInfo, ImsConversation object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied. A live proxy of a realm on another
        // thread is rejected; one from the same thread but a different file falls through and is
        // copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final ProxyState proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            if (proxyState.realm != null) {
                final BaseRealm otherRealm = proxyState.realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // cache maps source objects to their managed results for the whole operation, so an
        // ImsConversation reached twice in one graph is resolved to one row.
        RealmModel realmModel = (RealmModel) cache.get(object);
        if (realmModel != null) {
            return (ImsConversation) realmModel;
        }

        ImsConversation realmObject = null;
        boolean canUpdate = update;
        // With update, a row with the same _id, or with a null _id when the source has none, is
        // wrapped and cached before update runs. Nested references back to this object then
        // resolve to that row. No match turns canUpdate off and the object is copied, but update
        // is still passed on so nested objects can update their own rows.
        if (canUpdate) {
            Table table = realm.schema.getTable(ImsConversation.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex;
            ObjectId primaryKeyValue = object.realmGet$_id();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstObjectId(pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String> emptyList();
                    realmObject = new io.realm.com_torrirex_datamodule_bean_ImsConversationRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update gets the proxy of the existing row plus the source; copy gets only the source and
        // creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Wraps an existing row in a new proxy. It fills the thread-local context, constructs the
     * proxy so that realm$injectObjectContext picks up realm, row and column info, and then clears
     * the context.
     */
    public static com_torrirex_datamodule_bean_ImsConversationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(ImsConversation.class);
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = Collections.<String> emptyList();
        com_torrirex_datamodule_bean_ImsConversationRealmProxy obj = new com_torrirex_datamodule_bean_ImsConversationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Creates a new row for an object not yet in the realm. Scalars and _id are collected first
     * and the row is created in one step. Links are set afterwards on the new proxy once it is
     * cached, so a chain that leads back to newObject finds this copy instead of recursing.
     */
    public static ImsConversation copy(Realm realm, ImsConversationColumnInfo columnInfo, ImsConversation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmModel realmObject = (RealmModel) cache.get(newObject);
        if (realmObject != null) {
            return (ImsConversation) realmObject;
        }

        Table table = realm.schema.getTable(ImsConversation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // _id goes into the builder with the other scalars; the three link columns and the members
        // list are left out and filled after createNewObject.
        builder.addObjectId(columnInfo.idColumn, newObject.realmGet$_id());
        builder.addString(columnInfo.sessionIdColumn, newObject.realmGet$sessionId());
        builder.addInteger(columnInfo.pinnedColumn, newObject.realmGet$pinned());
        builder.addBoolean(columnInfo.isGroupColumn, newObject.realmGet$isGroup());
        builder.addString(columnInfo.sessionKeysColumn, newObject.realmGet$sessionKeys());
        builder.addDate(columnInfo.expireTimeColumn, newObject.realmGet$expireTime());
        builder.addDate(columnInfo.createTimeColumn, newObject.realmGet$createTime());
        builder.addDate(columnInfo.lastTimeColumn, newObject.realmGet$lastTime());
        builder.addInteger(columnInfo.noDistrubColumn, newObject.realmGet$noDistrub());
        builder.addInteger(columnInfo.unreadColumn, newObject.realmGet$unread());
        builder.addInteger(columnInfo.msgSeqIndexColumn, newObject.realmGet$msgSeqIndex());
        builder.addInteger(columnInfo.delFlagColumn, newObject.realmGet$delFlag());
        builder.addInteger(columnInfo.conversationStateColumn, newObject.realmGet$conversationState());

        // createNewObject creates the row from the collected values and newProxyInstance wraps it;
        // the copy is cached against newObject right away.
        com_torrirex_datamodule_bean_ImsConversationRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        ImsMessage lastMessageObj = newObject.realmGet$lastMessage();
        if (lastMessageObj == null) {
            realmObjectCopy.realmSet$lastMessage(null);
        } else {
            // A linked object already handled in this operation is reused from the cache.
            // Otherwise its own proxy copies or updates it with the same update flag and cache.
            ImsMessage cachelastMessage = (ImsMessage) cache.get(lastMessageObj);
            if (cachelastMessage != null) {
                realmObjectCopy.realmSet$lastMessage(cachelastMessage);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                realmObjectCopy.realmSet$lastMessage(com_torrirex_datamodule_bean_ImsMessageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsMessageRealmProxy.ImsMessageColumnInfo) schema.columnIndices.getColumnInfo(ImsMessage.class), lastMessageObj, update, cache, flags));
            }
        }

        ImsGroupInfo groupInfoObj = newObject.realmGet$groupInfo();
        if (groupInfoObj == null) {
            realmObjectCopy.realmSet$groupInfo(null);
        } else {
            ImsGroupInfo cachegroupInfo = (ImsGroupInfo) cache.get(groupInfoObj);
            if (cachegroupInfo != null) {
                realmObjectCopy.realmSet$groupInfo(cachegroupInfo);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                realmObjectCopy.realmSet$groupInfo(com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.ImsGroupInfoColumnInfo) schema.columnIndices.getColumnInfo(ImsGroupInfo.class), groupInfoObj, update, cache, flags));
            }
        }

        ImsMessage draftObj = newObject.realmGet$draft();
        if (draftObj == null) {
            realmObjectCopy.realmSet$draft(null);
        } else {
            ImsMessage cachedraft = (ImsMessage) cache.get(draftObj);
            if (cachedraft != null) {
                realmObjectCopy.realmSet$draft(cachedraft);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                realmObjectCopy.realmSet$draft(com_torrirex_datamodule_bean_ImsMessageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsMessageRealmProxy.ImsMessageColumnInfo) schema.columnIndices.getColumnInfo(ImsMessage.class), draftObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list alone. Otherwise the managed list is
        // cleared and refilled in source order, each item resolved through the cache or the member
        // proxy.
        RealmList<ImsConversationMember> membersList = newObject.realmGet$members();
        if (membersList != null) {
            RealmList<ImsConversationMember> membersRealmList = realmObjectCopy.realmGet$members();
            membersRealmList.clear();
            for (int i = 0; i < membersList.size(); i++) {
                ImsConversationMember membersItem = membersList.get(i);
                ImsConversationMember cachemembers = (ImsConversationMember) cache.get(membersItem);
                if (cachemembers != null) {
                    membersRealmList.add(cachemembers);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    membersRealmList.add(com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.ImsConversationMemberColumnInfo) schema.columnIndices.getColumnInfo(ImsConversationMember.class), membersItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object into the table with native calls and returns its object key, without
     * creating a proxy. A live proxy of the same realm file returns its existing key. A row with
     * the same _id already present raises a duplicate key error, so this path only adds rows.
     */
    public static long insert(Realm realm, ImsConversation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(ImsConversation.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        ImsConversationColumnInfo columnInfo = (ImsConversationColumnInfo) schema.columnIndices.getColumnInfo(ImsConversation.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            // The native lookup takes the ObjectId in its string form.
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, ((ObjectId)primaryKeyValue).toString());
        }
        if (rowIndex == -1L) {
            // createRowWithPrimaryKey creates the row with _id already set, so the _id value needs
            // no separate write afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Any match triggers the duplicate error, including a match on a null _id when the
            // object's _id is null.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are written, so a link back to this object met while
        // inserting its children reuses this row.
        cache.put(object, rowIndex);
        // Null strings, Dates and links are skipped rather than written, leaving the new row's
        // initial values in those columns.
        String realmGet$sessionId = object.realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColumn, rowIndex, realmGet$sessionId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pinnedColumn, rowIndex, object.realmGet$pinned(), false);

        ImsMessage lastMessageObj = object.realmGet$lastMessage();
        if (lastMessageObj != null) {
            // A linked ImsMessage already inserted in this pass is linked by its cached key;
            // otherwise the ImsMessage proxy inserts it first and the key it returns is linked.
            Long cacheItemIndexlastMessage = cache.get(lastMessageObj);
            if (cacheItemIndexlastMessage == null) {
                cacheItemIndexlastMessage = com_torrirex_datamodule_bean_ImsMessageRealmProxy.insert(realm, lastMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColumn, rowIndex, cacheItemIndexlastMessage, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColumn, rowIndex, object.realmGet$isGroup(), false);

        ImsGroupInfo groupInfoObj = object.realmGet$groupInfo();
        if (groupInfoObj != null) {
            Long cacheItemIndexgroupInfo = cache.get(groupInfoObj);
            if (cacheItemIndexgroupInfo == null) {
                cacheItemIndexgroupInfo = com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.insert(realm, groupInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.groupInfoColumn, rowIndex, cacheItemIndexgroupInfo, false);
        }
        String realmGet$sessionKeys = object.realmGet$sessionKeys();
        if (realmGet$sessionKeys != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionKeysColumn, rowIndex, realmGet$sessionKeys, false);
        }
        java.util.Date realmGet$expireTime = object.realmGet$expireTime();
        if (realmGet$expireTime != null) {
            // Dates are written from getTime, i.e. as milliseconds since the epoch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.expireTimeColumn, rowIndex, realmGet$expireTime.getTime(), false);
        }

        ImsMessage draftObj = object.realmGet$draft();
        if (draftObj != null) {
            Long cacheItemIndexdraft = cache.get(draftObj);
            if (cacheItemIndexdraft == null) {
                cacheItemIndexdraft = com_torrirex_datamodule_bean_ImsMessageRealmProxy.insert(realm, draftObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.draftColumn, rowIndex, cacheItemIndexdraft, false);
        }
        java.util.Date realmGet$createTime = object.realmGet$createTime();
        if (realmGet$createTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeColumn, rowIndex, realmGet$createTime.getTime(), false);
        }
        java.util.Date realmGet$lastTime = object.realmGet$lastTime();
        if (realmGet$lastTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastTimeColumn, rowIndex, realmGet$lastTime.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.noDistrubColumn, rowIndex, object.realmGet$noDistrub(), false);
        RealmList<ImsConversationMember> membersList = object.realmGet$members();
        if (membersList != null) {
            // Members are appended to the new row's list in source order, each resolved to a key
            // through the cache or the member proxy's insert.
            OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColumn);
            for (ImsConversationMember membersItem : membersList) {
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insert(realm, membersItem, cache);
                }
                membersOsList.addRow(cacheItemIndexmembers);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadColumn, rowIndex, object.realmGet$unread(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.msgSeqIndexColumn, rowIndex, object.realmGet$msgSeqIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delFlagColumn, rowIndex, object.realmGet$delFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.conversationStateColumn, rowIndex, object.realmGet$conversationState(), false);
        return rowIndex;
    }

    /**
     * Inserts a batch, looking up the table, column info and primary key column once before the
     * loop. Objects already in cache are skipped, and live proxies of the same realm file only
     * have their key recorded. The remaining per-object steps match the single-object insert,
     * including the duplicate _id error.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(ImsConversation.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        ImsConversationColumnInfo columnInfo = (ImsConversationColumnInfo) schema.columnIndices.getColumnInfo(ImsConversation.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        ObjectId primaryKeyValue;
        while (objects.hasNext()) {
            ImsConversation object = (ImsConversation) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey());
                continue;
            }
            primaryKeyValue = object.realmGet$_id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, ((ObjectId)primaryKeyValue).toString());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$sessionId = object.realmGet$sessionId();
            if (realmGet$sessionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColumn, rowIndex, realmGet$sessionId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pinnedColumn, rowIndex, object.realmGet$pinned(), false);

            ImsMessage lastMessageObj = object.realmGet$lastMessage();
            if (lastMessageObj != null) {
                Long cacheItemIndexlastMessage = cache.get(lastMessageObj);
                if (cacheItemIndexlastMessage == null) {
                    cacheItemIndexlastMessage = com_torrirex_datamodule_bean_ImsMessageRealmProxy.insert(realm, lastMessageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColumn, rowIndex, cacheItemIndexlastMessage, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColumn, rowIndex, object.realmGet$isGroup(), false);

            ImsGroupInfo groupInfoObj = object.realmGet$groupInfo();
            if (groupInfoObj != null) {
                Long cacheItemIndexgroupInfo = cache.get(groupInfoObj);
                if (cacheItemIndexgroupInfo == null) {
                    cacheItemIndexgroupInfo = com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.insert(realm, groupInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.groupInfoColumn, rowIndex, cacheItemIndexgroupInfo, false);
            }
            String realmGet$sessionKeys = object.realmGet$sessionKeys();
            if (realmGet$sessionKeys != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionKeysColumn, rowIndex, realmGet$sessionKeys, false);
            }
            java.util.Date realmGet$expireTime = object.realmGet$expireTime();
            if (realmGet$expireTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.expireTimeColumn, rowIndex, realmGet$expireTime.getTime(), false);
            }

            ImsMessage draftObj = object.realmGet$draft();
            if (draftObj != null) {
                Long cacheItemIndexdraft = cache.get(draftObj);
                if (cacheItemIndexdraft == null) {
                    cacheItemIndexdraft = com_torrirex_datamodule_bean_ImsMessageRealmProxy.insert(realm, draftObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.draftColumn, rowIndex, cacheItemIndexdraft, false);
            }
            java.util.Date realmGet$createTime = object.realmGet$createTime();
            if (realmGet$createTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeColumn, rowIndex, realmGet$createTime.getTime(), false);
            }
            java.util.Date realmGet$lastTime = object.realmGet$lastTime();
            if (realmGet$lastTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastTimeColumn, rowIndex, realmGet$lastTime.getTime(), false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.noDistrubColumn, rowIndex, object.realmGet$noDistrub(), false);
            RealmList<ImsConversationMember> membersList = object.realmGet$members();
            if (membersList != null) {
                OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColumn);
                for (ImsConversationMember membersItem : membersList) {
                    Long cacheItemIndexmembers = cache.get(membersItem);
                    if (cacheItemIndexmembers == null) {
                        cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insert(realm, membersItem, cache);
                    }
                    membersOsList.addRow(cacheItemIndexmembers);
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.unreadColumn, rowIndex, object.realmGet$unread(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.msgSeqIndexColumn, rowIndex, object.realmGet$msgSeqIndex(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.delFlagColumn, rowIndex, object.realmGet$delFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.conversationStateColumn, rowIndex, object.realmGet$conversationState(), false);
        }
    }

    /**
     * Like insert, but a row with the same _id is reused instead of rejected, and every column is
     * written. Null strings and Dates are stored as null and null links are cleared, so the row
     * matches the object even if it held other values before.
     */
    public static long insertOrUpdate(Realm realm, ImsConversation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(ImsConversation.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        ImsConversationColumnInfo columnInfo = (ImsConversationColumnInfo) schema.columnIndices.getColumnInfo(ImsConversation.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, ((ObjectId)primaryKeyValue).toString());
        }
        // Only a missing row is created here; an existing one is overwritten by the writes below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$sessionId = object.realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColumn, rowIndex, realmGet$sessionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pinnedColumn, rowIndex, object.realmGet$pinned(), false);
        ImsMessage lastMessageObj = object.realmGet$lastMessage();
        if (lastMessageObj != null) {
            Long cacheItemIndexlastMessage = cache.get(lastMessageObj);
            if (cacheItemIndexlastMessage == null) {
                cacheItemIndexlastMessage = com_torrirex_datamodule_bean_ImsMessageRealmProxy.insertOrUpdate(realm, lastMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColumn, rowIndex, cacheItemIndexlastMessage, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lastMessageColumn, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColumn, rowIndex, object.realmGet$isGroup(), false);
        ImsGroupInfo groupInfoObj = object.realmGet$groupInfo();
        if (groupInfoObj != null) {
            Long cacheItemIndexgroupInfo = cache.get(groupInfoObj);
            if (cacheItemIndexgroupInfo == null) {
                cacheItemIndexgroupInfo = com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.insertOrUpdate(realm, groupInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.groupInfoColumn, rowIndex, cacheItemIndexgroupInfo, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.groupInfoColumn, rowIndex);
        }
        String realmGet$sessionKeys = object.realmGet$sessionKeys();
        if (realmGet$sessionKeys != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionKeysColumn, rowIndex, realmGet$sessionKeys, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionKeysColumn, rowIndex, false);
        }
        java.util.Date realmGet$expireTime = object.realmGet$expireTime();
        if (realmGet$expireTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.expireTimeColumn, rowIndex, realmGet$expireTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expireTimeColumn, rowIndex, false);
        }
        ImsMessage draftObj = object.realmGet$draft();
        if (draftObj != null) {
            Long cacheItemIndexdraft = cache.get(draftObj);
            if (cacheItemIndexdraft == null) {
                cacheItemIndexdraft = com_torrirex_datamodule_bean_ImsMessageRealmProxy.insertOrUpdate(realm, draftObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.draftColumn, rowIndex, cacheItemIndexdraft, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.draftColumn, rowIndex);
        }
        java.util.Date realmGet$createTime = object.realmGet$createTime();
        if (realmGet$createTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeColumn, rowIndex, realmGet$createTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createTimeColumn, rowIndex, false);
        }
        java.util.Date realmGet$lastTime = object.realmGet$lastTime();
        if (realmGet$lastTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastTimeColumn, rowIndex, realmGet$lastTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastTimeColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.noDistrubColumn, rowIndex, object.realmGet$noDistrub(), false);
        // The members list is synced as in realmSet$members. With 2 stored and 2 given, setRow
        // replaces positions 0 and 1. With 2 stored and 4 given, or with a null list, removeAll
        // runs first and the given items, if any, are appended. A null list therefore leaves the
        // stored list empty.
        OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColumn);
        RealmList<ImsConversationMember> membersList = object.realmGet$members();
        if (membersList != null && membersList.size() == membersOsList.size()) {
            int objectCount = membersList.size();
            for (int i = 0; i < objectCount; i++) {
                ImsConversationMember membersItem = membersList.get(i);
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                }
                membersOsList.setRow(i, cacheItemIndexmembers);
            }
        } else {
            membersOsList.removeAll();
            if (membersList != null) {
                for (ImsConversationMember membersItem : membersList) {
                    Long cacheItemIndexmembers = cache.get(membersItem);
                    if (cacheItemIndexmembers == null) {
                        cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                    }
                    membersOsList.addRow(cacheItemIndexmembers);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadColumn, rowIndex, object.realmGet$unread(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.msgSeqIndexColumn, rowIndex, object.realmGet$msgSeqIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delFlagColumn, rowIndex, object.realmGet$delFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.conversationStateColumn, rowIndex, object.realmGet$conversationState(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Shared lookups happen once, objects in cache are skipped, and
     * live proxies of the same realm file only record their key. Every other object is written as
     * in the single-object version, overwriting any row with the same _id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(ImsConversation.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        ImsConversationColumnInfo columnInfo = (ImsConversationColumnInfo) schema.columnIndices.getColumnInfo(ImsConversation.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        ObjectId primaryKeyValue;
        while (objects.hasNext()) {
            ImsConversation object = (ImsConversation) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey());
                continue;
            }
            primaryKeyValue = object.realmGet$_id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, ((ObjectId)primaryKeyValue).toString());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$sessionId = object.realmGet$sessionId();
            if (realmGet$sessionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColumn, rowIndex, realmGet$sessionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdColumn, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pinnedColumn, rowIndex, object.realmGet$pinned(), false);
            ImsMessage lastMessageObj = object.realmGet$lastMessage();
            if (lastMessageObj != null) {
                Long cacheItemIndexlastMessage = cache.get(lastMessageObj);
                if (cacheItemIndexlastMessage == null) {
                    cacheItemIndexlastMessage = com_torrirex_datamodule_bean_ImsMessageRealmProxy.insertOrUpdate(realm, lastMessageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColumn, rowIndex, cacheItemIndexlastMessage, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.lastMessageColumn, rowIndex);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColumn, rowIndex, object.realmGet$isGroup(), false);
            ImsGroupInfo groupInfoObj = object.realmGet$groupInfo();
            if (groupInfoObj != null) {
                Long cacheItemIndexgroupInfo = cache.get(groupInfoObj);
                if (cacheItemIndexgroupInfo == null) {
                    cacheItemIndexgroupInfo = com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.insertOrUpdate(realm, groupInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.groupInfoColumn, rowIndex, cacheItemIndexgroupInfo, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.groupInfoColumn, rowIndex);
            }
            String realmGet$sessionKeys = object.realmGet$sessionKeys();
            if (realmGet$sessionKeys != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionKeysColumn, rowIndex, realmGet$sessionKeys, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sessionKeysColumn, rowIndex, false);
            }
            java.util.Date realmGet$expireTime = object.realmGet$expireTime();
            if (realmGet$expireTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.expireTimeColumn, rowIndex, realmGet$expireTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.expireTimeColumn, rowIndex, false);
            }
            ImsMessage draftObj = object.realmGet$draft();
            if (draftObj != null) {
                Long cacheItemIndexdraft = cache.get(draftObj);
                if (cacheItemIndexdraft == null) {
                    cacheItemIndexdraft = com_torrirex_datamodule_bean_ImsMessageRealmProxy.insertOrUpdate(realm, draftObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.draftColumn, rowIndex, cacheItemIndexdraft, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.draftColumn, rowIndex);
            }
            java.util.Date realmGet$createTime = object.realmGet$createTime();
            if (realmGet$createTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeColumn, rowIndex, realmGet$createTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.createTimeColumn, rowIndex, false);
            }
            java.util.Date realmGet$lastTime = object.realmGet$lastTime();
            if (realmGet$lastTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastTimeColumn, rowIndex, realmGet$lastTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastTimeColumn, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.noDistrubColumn, rowIndex, object.realmGet$noDistrub(), false);
            OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersColumn);
            RealmList<ImsConversationMember> membersList = object.realmGet$members();
            if (membersList != null && membersList.size() == membersOsList.size()) {
                int objectCount = membersList.size();
                for (int i = 0; i < objectCount; i++) {
                    ImsConversationMember membersItem = membersList.get(i);
                    Long cacheItemIndexmembers = cache.get(membersItem);
                    if (cacheItemIndexmembers == null) {
                        cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                    }
                    membersOsList.setRow(i, cacheItemIndexmembers);
                }
            } else {
                membersOsList.removeAll();
                if (membersList != null) {
                    for (ImsConversationMember membersItem : membersList) {
                        Long cacheItemIndexmembers = cache.get(membersItem);
                        if (cacheItemIndexmembers == null) {
                            cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                        }
                        membersOsList.addRow(cacheItemIndexmembers);
                    }
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.unreadColumn, rowIndex, object.realmGet$unread(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.msgSeqIndexColumn, rowIndex, object.realmGet$msgSeqIndex(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.delFlagColumn, rowIndex, object.realmGet$delFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.conversationStateColumn, rowIndex, object.realmGet$conversationState(), false);
        }
    }

    /**
     * Builds an unmanaged copy of a managed ImsConversation, following links until maxDepth. A
     * currentDepth above maxDepth or a null source yields null. The cache maps each source to its
     * copy and the smallest depth it was copied at, so shared or cyclic references reuse one copy.
     */
    public static ImsConversation createDetachedCopy(ImsConversation realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ImsConversation unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ImsConversation();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a smaller depth already reaches at least as far, so it is
            // returned as is. If the object is now reached at a smaller depth, e.g. first at 2 and
            // now at 1 with maxDepth 3, the same copy is refilled from here so its links reach one
            // level further.
            if (currentDepth >= cachedObject.minDepth) {
                return (ImsConversation)cachedObject.object;
            }
            unmanagedObject = (ImsConversation)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface unmanagedCopy = (com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) unmanagedObject;
        com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface realmSource = (com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) realmObject;
        Realm realm = ((Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm);
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());
        unmanagedCopy.realmSet$sessionId(realmSource.realmGet$sessionId());
        unmanagedCopy.realmSet$pinned(realmSource.realmGet$pinned());

        // Links are copied at currentDepth + 1, and the nested call returns null once that exceeds
        // maxDepth. With maxDepth 0, for example, lastMessage, groupInfo and draft come back null.
        unmanagedCopy.realmSet$lastMessage(com_torrirex_datamodule_bean_ImsMessageRealmProxy.createDetachedCopy(realmSource.realmGet$lastMessage(), (currentDepth + 1), maxDepth, cache));

        unmanagedCopy.realmSet$isGroup(realmSource.realmGet$isGroup());

        unmanagedCopy.realmSet$groupInfo(com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.createDetachedCopy(realmSource.realmGet$groupInfo(), (currentDepth + 1), maxDepth, cache));
        unmanagedCopy.realmSet$sessionKeys(realmSource.realmGet$sessionKeys());
        unmanagedCopy.realmSet$expireTime(realmSource.realmGet$expireTime());
        unmanagedCopy.realmSet$draft(com_torrirex_datamodule_bean_ImsMessageRealmProxy.createDetachedCopy(realmSource.realmGet$draft(), (currentDepth + 1), maxDepth, cache));
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$lastTime(realmSource.realmGet$lastTime());
        unmanagedCopy.realmSet$noDistrub(realmSource.realmGet$noDistrub());
        // At the depth limit members is set to null, not to an empty list. Below it, each member
        // is copied at the next depth and appended in order to a new unmanaged list.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$members(null);
        } else {
            RealmList<ImsConversationMember> managedmembersList = realmSource.realmGet$members();
            RealmList<ImsConversationMember> unmanagedmembersList = new RealmList<ImsConversationMember>();
            unmanagedCopy.realmSet$members(unmanagedmembersList);
            int nextDepth = currentDepth + 1;
            int size = managedmembersList.size();
            for (int i = 0; i < size; i++) {
                ImsConversationMember item = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.createDetachedCopy(managedmembersList.get(i), nextDepth, maxDepth, cache);
                unmanagedmembersList.add(item);
            }
        }
        unmanagedCopy.realmSet$unread(realmSource.realmGet$unread());
        unmanagedCopy.realmSet$msgSeqIndex(realmSource.realmGet$msgSeqIndex());
        unmanagedCopy.realmSet$delFlag(realmSource.realmGet$delFlag());
        unmanagedCopy.realmSet$conversationState(realmSource.realmGet$conversationState());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row that realmObject wraps with every field of newObject, including
     * _id, through a builder, then returns realmObject. Linked objects come from the cache or are
     * copied or updated by their proxies with update forced to true. A null link is written as
     * null.
     */
    public static ImsConversation update(Realm realm, ImsConversationColumnInfo columnInfo, ImsConversation realmObject, ImsConversation newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface realmObjectSource = (com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) newObject;
        Table table = realm.schema.getTable(ImsConversation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addObjectId(columnInfo.idColumn, realmObjectSource.realmGet$_id());
        builder.addString(columnInfo.sessionIdColumn, realmObjectSource.realmGet$sessionId());
        builder.addInteger(columnInfo.pinnedColumn, realmObjectSource.realmGet$pinned());

        ImsMessage lastMessageObj = realmObjectSource.realmGet$lastMessage();
        if (lastMessageObj == null) {
            builder.addNull(columnInfo.lastMessageColumn);
        } else {
            ImsMessage cachelastMessage = (ImsMessage) cache.get(lastMessageObj);
            if (cachelastMessage != null) {
                builder.addObject(columnInfo.lastMessageColumn, cachelastMessage);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                builder.addObject(columnInfo.lastMessageColumn, com_torrirex_datamodule_bean_ImsMessageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsMessageRealmProxy.ImsMessageColumnInfo) schema.columnIndices.getColumnInfo(ImsMessage.class), lastMessageObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.isGroupColumn, realmObjectSource.realmGet$isGroup());

        ImsGroupInfo groupInfoObj = realmObjectSource.realmGet$groupInfo();
        if (groupInfoObj == null) {
            builder.addNull(columnInfo.groupInfoColumn);
        } else {
            ImsGroupInfo cachegroupInfo = (ImsGroupInfo) cache.get(groupInfoObj);
            if (cachegroupInfo != null) {
                builder.addObject(columnInfo.groupInfoColumn, cachegroupInfo);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                builder.addObject(columnInfo.groupInfoColumn, com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.ImsGroupInfoColumnInfo) schema.columnIndices.getColumnInfo(ImsGroupInfo.class), groupInfoObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.sessionKeysColumn, realmObjectSource.realmGet$sessionKeys());
        builder.addDate(columnInfo.expireTimeColumn, realmObjectSource.realmGet$expireTime());

        ImsMessage draftObj = realmObjectSource.realmGet$draft();
        if (draftObj == null) {
            builder.addNull(columnInfo.draftColumn);
        } else {
            ImsMessage cachedraft = (ImsMessage) cache.get(draftObj);
            if (cachedraft != null) {
                builder.addObject(columnInfo.draftColumn, cachedraft);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                builder.addObject(columnInfo.draftColumn, com_torrirex_datamodule_bean_ImsMessageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsMessageRealmProxy.ImsMessageColumnInfo) schema.columnIndices.getColumnInfo(ImsMessage.class), draftObj, true, cache, flags));
            }
        }
        builder.addDate(columnInfo.createTimeColumn, realmObjectSource.realmGet$createTime());
        builder.addDate(columnInfo.lastTimeColumn, realmObjectSource.realmGet$lastTime());
        builder.addInteger(columnInfo.noDistrubColumn, realmObjectSource.realmGet$noDistrub());
        RealmList<ImsConversationMember> membersList = realmObjectSource.realmGet$members();
        // Members are resolved into a new list in source order. A null source list is written as
        // an empty list, which clears the stored members.
        if (membersList != null) {
            RealmList<ImsConversationMember> membersManagedCopy = new RealmList<ImsConversationMember>();
            for (int i = 0; i < membersList.size(); i++) {
                ImsConversationMember membersItem = membersList.get(i);
                ImsConversationMember cachemembers = (ImsConversationMember) cache.get(membersItem);
                if (cachemembers != null) {
                    membersManagedCopy.add(cachemembers);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    membersManagedCopy.add(com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.ImsConversationMemberColumnInfo) schema.columnIndices.getColumnInfo(ImsConversationMember.class), membersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.membersColumn, membersManagedCopy);
        } else {
            builder.addObjectList(columnInfo.membersColumn, new RealmList<ImsConversationMember>());
        }
        builder.addInteger(columnInfo.unreadColumn, realmObjectSource.realmGet$unread());
        builder.addInteger(columnInfo.msgSeqIndexColumn, realmObjectSource.realmGet$msgSeqIndex());
        builder.addInteger(columnInfo.delFlagColumn, realmObjectSource.realmGet$delFlag());
        builder.addInteger(columnInfo.conversationStateColumn, realmObjectSource.realmGet$conversationState());

        // Applies the values collected above to the existing row with the matching primary key.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a proxy that is no longer valid instead of reading its row.
     * Links are shown only as their type name or null, and members as its size, e.g.
     * RealmList<ImsConversationMember>[3], so the text never walks into linked objects.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ImsConversation = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pinned:");
        stringBuilder.append(realmGet$pinned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessage:");
        stringBuilder.append(realmGet$lastMessage() != null ? "ImsMessage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isGroup:");
        stringBuilder.append(realmGet$isGroup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupInfo:");
        stringBuilder.append(realmGet$groupInfo() != null ? "ImsGroupInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionKeys:");
        stringBuilder.append(realmGet$sessionKeys() != null ? realmGet$sessionKeys() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expireTime:");
        stringBuilder.append(realmGet$expireTime() != null ? realmGet$expireTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{draft:");
        stringBuilder.append(realmGet$draft() != null ? "ImsMessage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime() != null ? realmGet$createTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastTime:");
        stringBuilder.append(realmGet$lastTime() != null ? realmGet$lastTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noDistrub:");
        stringBuilder.append(realmGet$noDistrub());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{members:");
        stringBuilder.append("RealmList<ImsConversationMember>[").append(realmGet$members().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unread:");
        stringBuilder.append(realmGet$unread());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgSeqIndex:");
        stringBuilder.append(realmGet$msgSeqIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delFlag:");
        stringBuilder.append(realmGet$delFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conversationState:");
        stringBuilder.append(realmGet$conversationState());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm file path, table name and object key using the 17/31 scheme. The key's
     * high and low 32 bits are folded with XOR, so a key below 2^32 contributes itself; for
     * example, key 5 adds 5. No field values are used, so the hash stays the same while fields
     * change.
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
     * Two proxies are equal when they are the same class and refer to the same object key in the
     * same table of the same realm file, with matching frozen state and version. Field values are
     * not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        com_torrirex_datamodule_bean_ImsConversationRealmProxy aImsConversation = (com_torrirex_datamodule_bean_ImsConversationRealmProxy)o;

        final BaseRealm realm = proxyState.realm;
        final BaseRealm otherRealm = aImsConversation.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        // The file paths must match, with two null paths counting as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // Comparing version IDs means the same row read at two different versions of the realm is
        // not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aImsConversation.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path, state, version and table matching, the object key alone decides identity.
        if (proxyState.row.getObjectKey() != aImsConversation.proxyState.row.getObjectKey()) return false;

        return true;
    }

}
