package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsGroupInfo;
import com.torrirex.datamodule.bean.ImsMessage;

import a0.StringUtil2;
import gc.BuilderUtils;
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

/**
 * Managed proxy for ImsConversation. Every getter and setter reads or writes the row held in
 * proxyState rather than the inherited Java fields, so the proxy must have a context injected
 * before any accessor runs.
 */
public class com_torrirex_datamodule_bean_ImsConversationRealmProxy extends ImsConversation
        implements te.k {

    /**
     * Column keys for the 17 persisted fields of ImsConversation. The count passed to super must
     * match the number of b(...) lookups below and the field count given to the schema builder.
     */
    public static final class ImsConversationColumnInfo extends te.c {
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

        public ImsConversationColumnInfo(OsSchemaInfo schemaInfo) {
            // 17 is the number of columns resolved below. Adding a field means raising this count,
            // adding a lookup here, adding a copy line in c() and adding an entry in
            // createExpectedObjectSchemaInfo.
            super(17,true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ImsConversation");
            this.idColumn = b("_id", "_id", objectSchemaInfo);
            this.sessionIdColumn = b("sessionId", "sessionId", objectSchemaInfo);
            this.pinnedColumn = b("pinned", "pinned", objectSchemaInfo);
            this.lastMessageColumn = b("lastMessage", "lastMessage", objectSchemaInfo);
            this.isGroupColumn = b("isGroup", "isGroup", objectSchemaInfo);
            this.groupInfoColumn = b("groupInfo", "groupInfo", objectSchemaInfo);
            this.sessionKeysColumn = b("sessionKeys", "sessionKeys", objectSchemaInfo);
            this.expireTimeColumn = b("expireTime", "expireTime", objectSchemaInfo);
            this.draftColumn = b("draft", "draft", objectSchemaInfo);
            this.createTimeColumn = b("createTime", "createTime", objectSchemaInfo);
            this.lastTimeColumn = b("lastTime", "lastTime", objectSchemaInfo);
            this.noDistrubColumn = b("noDistrub", "noDistrub", objectSchemaInfo);
            this.membersColumn = b("members", "members", objectSchemaInfo);
            this.unreadColumn = b("unread", "unread", objectSchemaInfo);
            this.msgSeqIndexColumn = b("msgSeqIndex", "msgSeqIndex", objectSchemaInfo);
            this.delFlagColumn = b("delFlag", "delFlag", objectSchemaInfo);
            this.conversationStateColumn = b("conversationState", "conversationState", objectSchemaInfo);
        }

        @Override
        public final void c(te.c rawSrc, te.c rawDst) {
            // Every column key must be copied here. A key left out would keep the destination's
            // old value and point accessors at the wrong column.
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
     * Set only by realm$injectObjectContext, from the same context as proxyState.
     */
    private ImsConversationColumnInfo columnInfo;
    private ProxyState<ImsConversation> proxyState;
    /**
     * Built on the first realmGet$members call and then reused, so repeated calls return the same
     * RealmList over the same native list.
     */
    private RealmList<ImsConversationMember> membersRealmList;

    private static final String NO_ALIAS = "";
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 17 matches the number of field entries below; the 0 is the count passed in the builder's
        // last argument.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b(NO_ALIAS, "ImsConversation", false, 17, 0);
        // _id is the only field built with the second argument true, and the primary-key lookups
        // in the import methods all search idColumn.
        builder.c(NO_ALIAS, "_id", RealmFieldType.OBJECT_ID, true, false, false);
        builder.c(NO_ALIAS, "sessionId", RealmFieldType.STRING, false, false, false);
        // The fields whose last flag is true (pinned, isGroup, noDistrub, unread, msgSeqIndex,
        // delFlag, conversationState) are exactly those the JSON readers refuse to set to null.
        // The string and date fields, with false, accept null.
        builder.c(NO_ALIAS, "pinned", RealmFieldType.INTEGER, false, false, true);
        // Single links use b(...) with the target class name, and "members" is the only LIST. The
        // field name given here is the one the link setters look up in proxyState.g.
        builder.b(NO_ALIAS, "lastMessage", RealmFieldType.OBJECT, "ImsMessage");
        builder.c(NO_ALIAS, "isGroup", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "groupInfo", RealmFieldType.OBJECT, "ImsGroupInfo");
        builder.c(NO_ALIAS, "sessionKeys", RealmFieldType.STRING, false, false, false);
        builder.c(NO_ALIAS, "expireTime", RealmFieldType.DATE, false, false, false);
        builder.b(NO_ALIAS, "draft", RealmFieldType.OBJECT, "ImsMessage");
        builder.c(NO_ALIAS, "createTime", RealmFieldType.DATE, false, false, false);
        builder.c(NO_ALIAS, "lastTime", RealmFieldType.DATE, false, false, false);
        builder.c(NO_ALIAS, "noDistrub", RealmFieldType.INTEGER, false, false, true);
        builder.b(NO_ALIAS, "members", RealmFieldType.LIST, "ImsConversationMember");
        builder.c(NO_ALIAS, "unread", RealmFieldType.INTEGER, false, false, true);
        builder.c(NO_ALIAS, "msgSeqIndex", RealmFieldType.INTEGER, false, false, true);
        builder.c(NO_ALIAS, "delFlag", RealmFieldType.INTEGER, false, false, true);
        builder.c(NO_ALIAS, "conversationState", RealmFieldType.INTEGER, false, false, true);
        return builder.e();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ImsConversationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ImsConversationColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ImsConversation";
    }

    public com_torrirex_datamodule_bean_ImsConversationRealmProxy() {
        proxyState.c();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void realm$injectObjectContext() {
        // Idempotent: once proxyState exists, later calls leave the first context in place.
        if (proxyState != null) {
            return;
        }
        // Reads the context that the factory methods below fill in just before construction and
        // reset in their finally blocks or right after. Without that, the fields read here would
        // come from whatever the context held at the time.
        final BaseRealm.b context = (BaseRealm.b) BaseRealm.i.get();
        columnInfo = (ImsConversationColumnInfo) context.c;
        proxyState = new ProxyState<ImsConversation>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }


    @Override
    public ObjectId realmGet$_id() {
        proxyState.e.e();
        if (proxyState.c.s(columnInfo.idColumn)) {
            return null;
        }
        return proxyState.c.h(columnInfo.idColumn);
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        // When proxyState.b is set, the call is silently ignored. In every other case it throws,
        // so the primary key can only be given through the builder or createRowWithPrimaryKey
        // paths.
        if (proxyState.b) {
            return;
        }
        throw BuilderUtils.realmException(proxyState.e, "Primary key field '_id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$sessionId() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.sessionIdColumn);
    }

    @Override
    public void realmSet$sessionId(String value) {
        // All scalar setters follow one pattern. With proxyState.b set and proxyState.f clear, the
        // value is dropped. With both set, it goes through the table using the row key row.V().
        // Otherwise proxyState.e.e() runs first and the row is written directly.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            if (value == null) {
                // A null string is stored as an explicit null, because the schema marks this
                // column as nullable.
                row.d().F(columnInfo.sessionIdColumn, row.V(), true);
            } else {
                row.d().H(columnInfo.sessionIdColumn, row.V(), value, true);
            }
            return;
        }
        proxyState.e.e();
        if (value == null) {
            proxyState.c.B(columnInfo.sessionIdColumn);
        } else {
            proxyState.c.b(columnInfo.sessionIdColumn, value);
        }
    }

    @Override
    public int realmGet$pinned() {
        proxyState.e.e();
        // The column holds a long, and the cast keeps only the low 32 bits. For example, a stored
        // 4294967297 reads back as 1.
        return (int) proxyState.c.l(columnInfo.pinnedColumn);
    }

    @Override
    public void realmSet$pinned(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            // The int is widened to long for storage, so any int value round-trips unchanged
            // through realmGet$pinned.
            row.d().E(columnInfo.pinnedColumn, row.V(), value, true);
            return;
        }
        proxyState.e.e();
        proxyState.c.o(columnInfo.pinnedColumn, value);
    }

    @Override
    public ImsMessage realmGet$lastMessage() {
        proxyState.e.e();
        // A() is checked before J(), so an unset link returns null rather than a lookup on an
        // empty key.
        if (proxyState.c.A(columnInfo.lastMessageColumn)) {
            return null;
        }
        // Each call builds a new proxy object for the linked row, so two calls return different
        // Java objects for the same ImsMessage row.
        return proxyState.e.p(ImsMessage.class, proxyState.c.J(columnInfo.lastMessageColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$lastMessage(ImsMessage value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            // Link fields named in proxyState.g are skipped in this branch. The JSON importer
            // collects exactly the four link field names (lastMessage, groupInfo, draft, members)
            // when they are present in the input.
            if (proxyState.g.contains("lastMessage")) {
                return;
            }
            // An unmanaged target is first passed through realm.K and the result is linked
            // instead. This cast requires proxyState.e to be a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.e).K(value);
            }

            final te.m_2 row = proxyState.c;
            if (value == null) {
                // A null value clears the link column; the target row is not touched.
                row.t(columnInfo.lastMessageColumn);
            } else {
                // The target passes through proxyState.a before its row key is read, in both write
                // paths.
                proxyState.a(value);
                row.d().D(columnInfo.lastMessageColumn, row.V(), ((te.k) value).realmGet$proxyState().c.V(), true);
            }
            return;
        }

        proxyState.e.e();
        if (value == null) {
            proxyState.c.t(columnInfo.lastMessageColumn);
            return;
        }
        proxyState.a(value);
        // Only the target's row key is stored, so later changes to the linked ImsMessage show up
        // through this link.
        proxyState.c.m(columnInfo.lastMessageColumn, ((te.k) value).realmGet$proxyState().c.V());
    }

    @Override
    public boolean realmGet$isGroup() {
        proxyState.e.e();
        return proxyState.c.k(columnInfo.isGroupColumn);
    }

    @Override
    public void realmSet$isGroup(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            row.d().B(columnInfo.isGroupColumn, row.V(), value, true);
            return;
        }
        proxyState.e.e();
        proxyState.c.e(columnInfo.isGroupColumn, value);
    }

    @Override
    public ImsGroupInfo realmGet$groupInfo() {
        proxyState.e.e();
        if (proxyState.c.A(columnInfo.groupInfoColumn)) {
            return null;
        }
        return proxyState.e.p(ImsGroupInfo.class, proxyState.c.J(columnInfo.groupInfoColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$groupInfo(ImsGroupInfo value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("groupInfo")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.e).K(value);
            }

            final te.m_2 row = proxyState.c;
            if (value == null) {
                row.t(columnInfo.groupInfoColumn);
            } else {
                proxyState.a(value);
                row.d().D(columnInfo.groupInfoColumn, row.V(), ((te.k) value).realmGet$proxyState().c.V(), true);
            }
            return;
        }

        proxyState.e.e();
        if (value == null) {
            proxyState.c.t(columnInfo.groupInfoColumn);
            return;
        }
        proxyState.a(value);
        proxyState.c.m(columnInfo.groupInfoColumn, ((te.k) value).realmGet$proxyState().c.V());
    }

    @Override
    public String realmGet$sessionKeys() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.sessionKeysColumn);
    }

    @Override
    public void realmSet$sessionKeys(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            if (value == null) {
                row.d().F(columnInfo.sessionKeysColumn, row.V(), true);
            } else {
                row.d().H(columnInfo.sessionKeysColumn, row.V(), value, true);
            }
            return;
        }
        proxyState.e.e();
        if (value == null) {
            proxyState.c.B(columnInfo.sessionKeysColumn);
        } else {
            proxyState.c.b(columnInfo.sessionKeysColumn, value);
        }
    }

    @Override
    public Date realmGet$expireTime() {
        proxyState.e.e();
        if (proxyState.c.s(columnInfo.expireTimeColumn)) {
            return null;
        }
        return proxyState.c.p(columnInfo.expireTimeColumn);
    }

    @Override
    public void realmSet$expireTime(Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            if (value == null) {
                row.d().F(columnInfo.expireTimeColumn, row.V(), true);
            } else {
                row.d().C(columnInfo.expireTimeColumn, row.V(), value, true);
            }
            return;
        }
        proxyState.e.e();
        if (value == null) {
            proxyState.c.B(columnInfo.expireTimeColumn);
        } else {
            proxyState.c.P(columnInfo.expireTimeColumn, value);
        }
    }

    @Override
    public ImsMessage realmGet$draft() {
        proxyState.e.e();
        if (proxyState.c.A(columnInfo.draftColumn)) {
            return null;
        }
        return proxyState.e.p(ImsMessage.class, proxyState.c.J(columnInfo.draftColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$draft(ImsMessage value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("draft")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.e).K(value);
            }

            final te.m_2 row = proxyState.c;
            if (value == null) {
                row.t(columnInfo.draftColumn);
            } else {
                proxyState.a(value);
                row.d().D(columnInfo.draftColumn, row.V(), ((te.k) value).realmGet$proxyState().c.V(), true);
            }
            return;
        }

        proxyState.e.e();
        if (value == null) {
            proxyState.c.t(columnInfo.draftColumn);
            return;
        }
        proxyState.a(value);
        proxyState.c.m(columnInfo.draftColumn, ((te.k) value).realmGet$proxyState().c.V());
    }

    @Override
    public Date realmGet$createTime() {
        proxyState.e.e();
        if (proxyState.c.s(columnInfo.createTimeColumn)) {
            return null;
        }
        return proxyState.c.p(columnInfo.createTimeColumn);
    }

    @Override
    public void realmSet$createTime(Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            if (value == null) {
                row.d().F(columnInfo.createTimeColumn, row.V(), true);
            } else {
                row.d().C(columnInfo.createTimeColumn, row.V(), value, true);
            }
            return;
        }
        proxyState.e.e();
        if (value == null) {
            proxyState.c.B(columnInfo.createTimeColumn);
        } else {
            proxyState.c.P(columnInfo.createTimeColumn, value);
        }
    }

    @Override
    public Date realmGet$lastTime() {
        proxyState.e.e();
        if (proxyState.c.s(columnInfo.lastTimeColumn)) {
            return null;
        }
        return proxyState.c.p(columnInfo.lastTimeColumn);
    }

    @Override
    public void realmSet$lastTime(Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            if (value == null) {
                row.d().F(columnInfo.lastTimeColumn, row.V(), true);
            } else {
                row.d().C(columnInfo.lastTimeColumn, row.V(), value, true);
            }
            return;
        }
        proxyState.e.e();
        if (value == null) {
            proxyState.c.B(columnInfo.lastTimeColumn);
        } else {
            proxyState.c.P(columnInfo.lastTimeColumn, value);
        }
    }

    @Override
    public int realmGet$noDistrub() {
        proxyState.e.e();
        return (int) proxyState.c.l(columnInfo.noDistrubColumn);
    }

    @Override
    public void realmSet$noDistrub(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            row.d().E(columnInfo.noDistrubColumn, row.V(), value, true);
            return;
        }
        proxyState.e.e();
        proxyState.c.o(columnInfo.noDistrubColumn, value);
    }

    @Override
    public RealmList<ImsConversationMember> realmGet$members() {
        proxyState.e.e();
        // The wrapper is created once and kept, which is safe because it reads through the native
        // list rather than holding a copy.
        if (membersRealmList != null) {
            return membersRealmList;
        } else {
            OsList osList = proxyState.c.n(columnInfo.membersColumn);
            membersRealmList = new RealmList<ImsConversationMember>(ImsConversationMember.class, osList, proxyState.e);
            return membersRealmList;
        }
    }

    @Override
    public void realmSet$members(RealmList<ImsConversationMember> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("members")) {
                return;
            }
            // This branch does not return after converting. It falls through to the shared code
            // below, so a converted list is written the same way as a managed one. Null items and
            // items already managed are kept as they are; all others go through realm.K.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.e;
                final RealmList<ImsConversationMember> original = value;
                value = new RealmList<ImsConversationMember>();
                for (ImsConversationMember item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K(item));
                    }
                }
            }
        }

        proxyState.e.e();
        OsList osList = proxyState.c.n(columnInfo.membersColumn);
        // When the new list has the same length as the stored one, entries are overwritten in
        // place by index. Otherwise the stored list is cleared and rebuilt by appending. For
        // example, 3 stored and 3 given gives three positional sets, while 3 stored and 2 given
        // gives a clear and then two appends.
        if (value != null && value.size() == osList.Y()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ImsConversationMember linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.V(i, ((te.k) linkedObject).realmGet$proxyState().c.V());
            }
        } else {
            osList.K();
            // A null value leaves the list empty after the clear above; the column itself is never
            // null.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ImsConversationMember linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.k(((te.k) linkedObject).realmGet$proxyState().c.V());
            }
        }
    }

    @Override
    public int realmGet$unread() {
        proxyState.e.e();
        return (int) proxyState.c.l(columnInfo.unreadColumn);
    }

    @Override
    public void realmSet$unread(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            row.d().E(columnInfo.unreadColumn, row.V(), value, true);
            return;
        }
        proxyState.e.e();
        proxyState.c.o(columnInfo.unreadColumn, value);
    }

    @Override
    public long realmGet$msgSeqIndex() {
        proxyState.e.e();
        // msgSeqIndex is the only integer field kept as a full long, with no narrowing cast.
        return proxyState.c.l(columnInfo.msgSeqIndexColumn);
    }

    @Override
    public void realmSet$msgSeqIndex(long value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            row.d().E(columnInfo.msgSeqIndexColumn, row.V(), value, true);
            return;
        }
        proxyState.e.e();
        proxyState.c.o(columnInfo.msgSeqIndexColumn, value);
    }

    @Override
    public int realmGet$delFlag() {
        proxyState.e.e();
        return (int) proxyState.c.l(columnInfo.delFlagColumn);
    }

    @Override
    public void realmSet$delFlag(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            row.d().E(columnInfo.delFlagColumn, row.V(), value, true);
            return;
        }
        proxyState.e.e();
        proxyState.c.o(columnInfo.delFlagColumn, value);
    }

    @Override
    public int realmGet$conversationState() {
        proxyState.e.e();
        return (int) proxyState.c.l(columnInfo.conversationStateColumn);
    }

    @Override
    public void realmSet$conversationState(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            te.m_2 row = proxyState.c;
            row.d().E(columnInfo.conversationStateColumn, row.V(), value, true);
            return;
        }
        proxyState.e.e();
        proxyState.c.o(columnInfo.conversationStateColumn, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Imports one JSON object into a managed ImsConversation. In update mode an existing row with
     * the same _id is reused; otherwise a new row is created. Keys absent from the JSON leave the
     * field as it is, and keys present with null either clear the field or throw for non-nullable
     * fields.
     */
    public static ImsConversation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Collects the link fields present in the JSON; they are passed to realm.M only when a new
        // object is created.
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
            Table table = realm.j.i(ImsConversation.class);
            RealmSchema schema = realm.j;
            // a() is called on the schema before every schema.g lookup in this class.
            schema.a();
            ImsConversationColumnInfo columnInfo = (ImsConversationColumnInfo) schema.g.a(ImsConversation.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex;
            // org.json isNull also returns true when the key is missing. In update mode, JSON
            // without "_id" therefore looks up the row whose key is null instead of failing here.
            if (json.isNull("_id")) {
                rowIndex = table.e(pkColumnIndex);
            } else {
                // "_id" must be a JSON string. Any other type fails the cast, and a string that is
                // not a valid ObjectId hex value is rejected by the ObjectId constructor.
                rowIndex = table.f(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }
            // -1 means no row matched the key. obj stays null, and the create path below takes
            // over.
            if (rowIndex != -1L) {
                final BaseRealm.b objectContext = (BaseRealm.b) BaseRealm.i.get();
                try {
                    UncheckedRow row = table.q(rowIndex);
                    RealmSchema rowSchema = realm.j;
                    rowSchema.a();
                    te.c rowColumnInfo = rowSchema.g.a(ImsConversation.class);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    obj = new io.realm.com_torrirex_datamodule_bean_ImsConversationRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // This check runs only when creating, so an update that found its row never reaches
            // it.
            if (!json.has("_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
            if (json.isNull("_id")) {
                obj = realm.M(ImsConversation.class, null, true, excludeFields);
            } else {
                obj = realm.M(ImsConversation.class, json.get("_id"), true, excludeFields);
            }
        }

        if (json.has("sessionId")) {
            if (json.isNull("sessionId")) {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$sessionId(null);
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$sessionId((String) json.getString("sessionId"));
            }
        }
        // A non-nullable field present as null throws. By then, fields set earlier in this method
        // have already been written.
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
                // Nested objects are imported with the same update flag, so a nested ImsMessage
                // with an existing _id is updated rather than duplicated when update is true.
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
                // A string value goes through ue.c.b. Any other value is read with getLong as
                // epoch milliseconds; for example, 0 is 1970-01-01T00:00:00Z.
                Object timestamp = json.get("expireTime");
                if (timestamp instanceof String) {
                    ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$expireTime(ue.c.b((String) timestamp));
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
                    ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$createTime(ue.c.b((String) timestamp));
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
                    ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$lastTime(ue.c.b((String) timestamp));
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
        // A present "members" replaces the whole list: null goes through realmSet$members(null),
        // and an array clears the list and appends in array order. An empty array leaves the list
        // empty.
        if (json.has("members")) {
            if (json.isNull("members")) {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmSet$members(null);
            } else {
                ((com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj).realmGet$members().clear();
                JSONArray array = json.getJSONArray("members");
                for (int i = 0; i < array.length(); i++) {
                    // Every array element must be a JSON object; getJSONObject throws on anything
                    // else.
                    JSONObject item = array.getJSONObject(i);
                    // Members are imported one by one before being appended, so a failure partway
                    // leaves the earlier members in the list.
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
        return obj;
    }

    /**
     * Reads one JSON object from the stream, field by field, into a new unmanaged ImsConversation.
     * Nested objects and arrays are consumed by the nested readers, so the stream position stays
     * aligned with this object's keys.
     */
    @TargetApi(11)
    public static ImsConversation createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Built unmanaged, so the setters below write plain fields rather than a row.
        ImsConversation obj = new ImsConversation();
        com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface objProxy = (com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null token must still be consumed, or the next nextName() would fail on
                    // it.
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
                    throw StringUtil2.jsonError(reader, "Trying to set non-nullable field 'pinned' to null.");
                } else {
                    objProxy.realmSet$pinned((int) reader.nextInt());
                }
            } else if (name.equals("lastMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastMessage(null);
                } else {
                    ImsMessage lastMessageObj = com_torrirex_datamodule_bean_ImsMessageRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$lastMessage(lastMessageObj);
                }
            } else if (name.equals("isGroup")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw StringUtil2.jsonError(reader, "Trying to set non-nullable field 'isGroup' to null.");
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
                    // Numeric timestamps of -1 or below are dropped, and the field keeps its prior
                    // value. For example, -1 is ignored, while 0 sets 1970-01-01T00:00:00Z.
                    if (timestamp > -1) {
                        objProxy.realmSet$expireTime(new Date(timestamp));
                    }
                } else {
                   objProxy.realmSet$expireTime(ue.c.b(reader.nextString()));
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
                   objProxy.realmSet$createTime(ue.c.b(reader.nextString()));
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
                   objProxy.realmSet$lastTime(ue.c.b(reader.nextString()));
                }
            } else if (name.equals("noDistrub")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw StringUtil2.jsonError(reader, "Trying to set non-nullable field 'noDistrub' to null.");
                } else {
                    objProxy.realmSet$noDistrub((int) reader.nextInt());
                }
            } else if (name.equals("members")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$members(null);
                } else {
                    // A fresh list is set before reading the array, so an empty JSON array yields
                    // an empty list rather than null.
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
                    throw StringUtil2.jsonError(reader, "Trying to set non-nullable field 'unread' to null.");
                } else {
                    objProxy.realmSet$unread((int) reader.nextInt());
                }
            } else if (name.equals("msgSeqIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw StringUtil2.jsonError(reader, "Trying to set non-nullable field 'msgSeqIndex' to null.");
                } else {
                    objProxy.realmSet$msgSeqIndex((long) reader.nextLong());
                }
            } else if (name.equals("delFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw StringUtil2.jsonError(reader, "Trying to set non-nullable field 'delFlag' to null.");
                } else {
                    objProxy.realmSet$delFlag((int) reader.nextInt());
                }
            } else if (name.equals("conversationState")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw StringUtil2.jsonError(reader, "Trying to set non-nullable field 'conversationState' to null.");
                } else {
                    objProxy.realmSet$conversationState((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // fields in the input do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
    }

    /**
     * Returns a managed ImsConversation for object. Cached copies are reused. When update is true
     * and a row with the same _id exists, that row is overwritten; otherwise a new row is made by
     * copy.
     */
    public static ImsConversation copyOrUpdate(Realm realm, ImsConversationColumnInfo columnInfo, ImsConversation object, boolean update, Map<RealmModel, te.k> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied.
        if (object instanceof te.k && !RealmObject.isFrozen(object)) {
            final ProxyState proxyState = ((te.k) object).realmGet$proxyState();
            if (proxyState.e != null) {
                final BaseRealm otherRealm = proxyState.e;
                // A managed object whose realm has a different b_3 is rejected outright.
                if (otherRealm.b_3 != realm.b_3) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a realm with the same c.c is returned unchanged and
                // nothing is written.
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.b objectContext = (BaseRealm.b) BaseRealm.i.get();
        // The cache maps source objects to their managed results, so an object reached twice in
        // one graph is copied once and cycles end here.
        RealmModel realmModel = (RealmModel) cache.get(object);
        if (realmModel != null) {
            return (ImsConversation) realmModel;
        }

        ImsConversation realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.j.i(ImsConversation.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex;
            ObjectId primaryKeyValue = object.realmGet$_id();
            if (primaryKeyValue == null) {
                // A null primary key matches the row whose _id is null, if any.
                rowIndex = table.e(pkColumnIndex);
            } else {
                rowIndex = table.f(pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.q(rowIndex);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    realmObject = new io.realm.com_torrirex_datamodule_bean_ImsConversationRealmProxy();
                    // The proxy for the existing row is cached before update() copies links. A
                    // link cycle back to this object then finds this proxy instead of recursing.
                    cache.put(object, (te.k) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // When no row matched, canUpdate was reset to false, but copy still receives the original
        // update flag for the linked objects.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a proxy for an existing row by filling the thread's object context, constructing,
     * then resetting it. The proxy reads the context during construction.
     */
    public static com_torrirex_datamodule_bean_ImsConversationRealmProxy newProxyInstance(BaseRealm realm, te.m_2 row) {
        final BaseRealm.b objectContext = (BaseRealm.b) BaseRealm.i.get();
        RealmSchema schema = realm.x();
        schema.a();
        te.c columnInfo = schema.g.a(ImsConversation.class);
        objectContext.a = realm;
        objectContext.b = row;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = Collections.<String> emptyList();
        com_torrirex_datamodule_bean_ImsConversationRealmProxy obj = new com_torrirex_datamodule_bean_ImsConversationRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Creates a new row from newObject. Scalar fields go through the builder; links and members
     * are set afterwards on the managed copy.
     */
    public static ImsConversation copy(Realm realm, ImsConversationColumnInfo columnInfo, ImsConversation newObject, boolean update, Map<RealmModel, te.k> cache, Set<ImportFlag> flags) {
        RealmModel realmObject = (RealmModel) cache.get(newObject);
        if (realmObject != null) {
            return (ImsConversation) realmObject;
        }

        Table table = realm.j.i(ImsConversation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Scalars are all written through the builder, so the row is created with them in one step
        // by G().
        builder.x(columnInfo.idColumn, newObject.realmGet$_id());
        builder.C(columnInfo.sessionIdColumn, newObject.realmGet$sessionId());
        builder.g(columnInfo.pinnedColumn, newObject.realmGet$pinned());
        builder.e(columnInfo.isGroupColumn, newObject.realmGet$isGroup());
        builder.C(columnInfo.sessionKeysColumn, newObject.realmGet$sessionKeys());
        builder.f(columnInfo.expireTimeColumn, newObject.realmGet$expireTime());
        builder.f(columnInfo.createTimeColumn, newObject.realmGet$createTime());
        builder.f(columnInfo.lastTimeColumn, newObject.realmGet$lastTime());
        builder.g(columnInfo.noDistrubColumn, newObject.realmGet$noDistrub());
        builder.g(columnInfo.unreadColumn, newObject.realmGet$unread());
        builder.l(columnInfo.msgSeqIndexColumn, newObject.realmGet$msgSeqIndex());
        builder.g(columnInfo.delFlagColumn, newObject.realmGet$delFlag());
        builder.g(columnInfo.conversationStateColumn, newObject.realmGet$conversationState());

        com_torrirex_datamodule_bean_ImsConversationRealmProxy realmObjectCopy = newProxyInstance(realm, builder.G());
        // Cached before any link is copied, so a linked object pointing back to newObject resolves
        // to this copy instead of making a second one.
        cache.put(newObject, realmObjectCopy);

        ImsMessage lastMessageObj = newObject.realmGet$lastMessage();
        if (lastMessageObj == null) {
            realmObjectCopy.realmSet$lastMessage(null);
        } else {
            ImsMessage cachelastMessage = (ImsMessage) cache.get(lastMessageObj);
            if (cachelastMessage != null) {
                realmObjectCopy.realmSet$lastMessage(cachelastMessage);
            } else {
                RealmSchema schema = realm.j;
                schema.a();
                // Linked objects not yet copied go through copyOrUpdate with the caller's update
                // flag and the shared cache.
                realmObjectCopy.realmSet$lastMessage(com_torrirex_datamodule_bean_ImsMessageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsMessageRealmProxy.ImsMessageColumnInfo) schema.g.a(ImsMessage.class), lastMessageObj, update, cache, flags));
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
                RealmSchema schema = realm.j;
                schema.a();
                realmObjectCopy.realmSet$groupInfo(com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.ImsGroupInfoColumnInfo) schema.g.a(ImsGroupInfo.class), groupInfoObj, update, cache, flags));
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
                RealmSchema schema = realm.j;
                schema.a();
                realmObjectCopy.realmSet$draft(com_torrirex_datamodule_bean_ImsMessageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsMessageRealmProxy.ImsMessageColumnInfo) schema.g.a(ImsMessage.class), draftObj, update, cache, flags));
            }
        }

        RealmList<ImsConversationMember> membersList = newObject.realmGet$members();
        // A null source list leaves the new row's list empty. The clear matters only if the row
        // already had entries.
        if (membersList != null) {
            RealmList<ImsConversationMember> membersRealmList = realmObjectCopy.realmGet$members();
            membersRealmList.clear();
            for (int i = 0; i < membersList.size(); i++) {
                ImsConversationMember membersItem = membersList.get(i);
                ImsConversationMember cachemembers = (ImsConversationMember) cache.get(membersItem);
                if (cachemembers != null) {
                    membersRealmList.add(cachemembers);
                } else {
                    RealmSchema schema = realm.j;
                    schema.a();
                    membersRealmList.add(com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.copyOrUpdate(realm, (io.realm.ImsConversationMemberColumnInfo) schema.g.a(ImsConversationMember.class), membersItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object and everything it links to straight into the table and returns its row key.
     * Null strings, dates and links are skipped rather than written, so a newly created row keeps
     * its default values for them.
     */
    public static long insert(Realm realm, ImsConversation object, Map<RealmModel, Long> cache) {
        // An object already managed by this realm path is not rewritten; its existing row key is
        // returned.
        if (object instanceof te.k && !RealmObject.isFrozen(object)
                && ((te.k) object).realmGet$proxyState().e != null
                && ((te.k) object).realmGet$proxyState().e.c.c.equals(realm.c.c)) {
            return ((te.k) object).realmGet$proxyState().c.V();
        }
        Table table = realm.j.i(ImsConversation.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        ImsConversationColumnInfo columnInfo = (ImsConversationColumnInfo) schema.g.a(ImsConversation.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
        if (primaryKeyValue == null) {
            // A null key is searched as a null primary key, matching the lookups in copyOrUpdate.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, ((ObjectId)primaryKeyValue).toString());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // When a row with this key already exists, no row is created and Table.I is called
            // with the key.
            Table.I(primaryKeyValue);
        }
        // Recorded before links are written, so a nested object that links back finds this row key
        // in the cache instead of inserting again.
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
            // Members are only appended, in source order.
            OsList membersOsList = new OsList(table.q(rowIndex), columnInfo.membersColumn);
            for (ImsConversationMember membersItem : membersList) {
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insert(realm, membersItem, cache);
                }
                membersOsList.k(cacheItemIndexmembers);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadColumn, rowIndex, object.realmGet$unread(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.msgSeqIndexColumn, rowIndex, object.realmGet$msgSeqIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.delFlagColumn, rowIndex, object.realmGet$delFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.conversationStateColumn, rowIndex, object.realmGet$conversationState(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. Objects already in the cache, including repeats within the iterator,
     * are handled once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.j.i(ImsConversation.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        ImsConversationColumnInfo columnInfo = (ImsConversationColumnInfo) schema.g.a(ImsConversation.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        ObjectId primaryKeyValue;
        while (objects.hasNext()) {
            ImsConversation object = (ImsConversation) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof te.k && !RealmObject.isFrozen(object)
                    && ((te.k) object).realmGet$proxyState().e != null
                    && ((te.k) object).realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                // Managed objects from this realm are recorded under their existing row key, so
                // later links to them resolve without a write.
                cache.put(object, ((te.k) object).realmGet$proxyState().c.V());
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
                Table.I(primaryKeyValue);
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
                OsList membersOsList = new OsList(table.q(rowIndex), columnInfo.membersColumn);
                for (ImsConversationMember membersItem : membersList) {
                    Long cacheItemIndexmembers = cache.get(membersItem);
                    if (cacheItemIndexmembers == null) {
                        cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insert(realm, membersItem, cache);
                    }
                    membersOsList.k(cacheItemIndexmembers);
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.unreadColumn, rowIndex, object.realmGet$unread(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.msgSeqIndexColumn, rowIndex, object.realmGet$msgSeqIndex(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.delFlagColumn, rowIndex, object.realmGet$delFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.conversationStateColumn, rowIndex, object.realmGet$conversationState(), false);
        }
    }

    /**
     * Like insert, but an existing row is reused and every column is written. Null values are
     * stored as null and null links are cleared, so stale values from the old row do not survive.
     */
    public static long insertOrUpdate(Realm realm, ImsConversation object, Map<RealmModel, Long> cache) {
        if (object instanceof te.k && !RealmObject.isFrozen(object)
                && ((te.k) object).realmGet$proxyState().e != null
                && ((te.k) object).realmGet$proxyState().e.c.c.equals(realm.c.c)) {
            return ((te.k) object).realmGet$proxyState().c.V();
        }
        Table table = realm.j.i(ImsConversation.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        ImsConversationColumnInfo columnInfo = (ImsConversationColumnInfo) schema.g.a(ImsConversation.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        ObjectId primaryKeyValue = object.realmGet$_id();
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
            // Unlike insert, a null is written explicitly here because the row may already hold an
            // older value.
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
            // Clears a link left over from the existing row.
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
        OsList membersOsList = new OsList(table.q(rowIndex), columnInfo.membersColumn);
        RealmList<ImsConversationMember> membersList = object.realmGet$members();
        // Same-length lists are overwritten by index. Any other length, or a null source list,
        // clears the list first; a null list stays empty.
        if (membersList != null && membersList.size() == membersOsList.Y()) {
            int objectCount = membersList.size();
            for (int i = 0; i < objectCount; i++) {
                ImsConversationMember membersItem = membersList.get(i);
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                }
                membersOsList.V(i, cacheItemIndexmembers);
            }
        } else {
            membersOsList.K();
            if (membersList != null) {
                for (ImsConversationMember membersItem : membersList) {
                    Long cacheItemIndexmembers = cache.get(membersItem);
                    if (cacheItemIndexmembers == null) {
                        cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                    }
                    membersOsList.k(cacheItemIndexmembers);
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
     * Batch form of insertOrUpdate, with the same cache rules as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.j.i(ImsConversation.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        ImsConversationColumnInfo columnInfo = (ImsConversationColumnInfo) schema.g.a(ImsConversation.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        ObjectId primaryKeyValue;
        while (objects.hasNext()) {
            ImsConversation object = (ImsConversation) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof te.k && !RealmObject.isFrozen(object)
                    && ((te.k) object).realmGet$proxyState().e != null
                    && ((te.k) object).realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                cache.put(object, ((te.k) object).realmGet$proxyState().c.V());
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
            OsList membersOsList = new OsList(table.q(rowIndex), columnInfo.membersColumn);
            RealmList<ImsConversationMember> membersList = object.realmGet$members();
            if (membersList != null && membersList.size() == membersOsList.Y()) {
                int objectCount = membersList.size();
                for (int i = 0; i < objectCount; i++) {
                    ImsConversationMember membersItem = membersList.get(i);
                    Long cacheItemIndexmembers = cache.get(membersItem);
                    if (cacheItemIndexmembers == null) {
                        cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                    }
                    membersOsList.V(i, cacheItemIndexmembers);
                }
            } else {
                membersOsList.K();
                if (membersList != null) {
                    for (ImsConversationMember membersItem : membersList) {
                        Long cacheItemIndexmembers = cache.get(membersItem);
                        if (cacheItemIndexmembers == null) {
                            cacheItemIndexmembers = com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.insertOrUpdate(realm, membersItem, cache);
                        }
                        membersOsList.k(cacheItemIndexmembers);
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
     * Makes an unmanaged copy of realmObject down to maxDepth link levels. Objects reached more
     * than once share one copy through the cache.
     */
    public static ImsConversation createDetachedCopy(ImsConversation realmObject, int currentDepth, int maxDepth, Map<RealmModel, te.k.a_2<RealmModel>> cache) {
        // Past maxDepth the link is cut to null. For example, with maxDepth 0, only the root is
        // copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        te.k.a_2<RealmModel> cachedObject = cache.get(realmObject);
        ImsConversation unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ImsConversation();
            cache.put(realmObject, new te.k.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at the same or a shallower depth is reused as is.
            if (currentDepth >= cachedObject.a) {
                return (ImsConversation)cachedObject.b;
            }
            // This object was copied before at a deeper level, where fewer links were followed.
            // The same instance is refilled from this shallower depth so more of its graph is
            // copied, and the recorded depth is lowered.
            unmanagedObject = (ImsConversation)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface unmanagedCopy = (com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) unmanagedObject;
        com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface realmSource = (com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) realmObject;
        Realm realm = ((Realm) ((te.k) realmObject).realmGet$proxyState().e);
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());
        unmanagedCopy.realmSet$sessionId(realmSource.realmGet$sessionId());
        unmanagedCopy.realmSet$pinned(realmSource.realmGet$pinned());

        // Linked objects are one level deeper, and the shared cache keeps cycles from recursing
        // forever.
        unmanagedCopy.realmSet$lastMessage(com_torrirex_datamodule_bean_ImsMessageRealmProxy.createDetachedCopy(realmSource.realmGet$lastMessage(), (currentDepth + 1), maxDepth, cache));

        unmanagedCopy.realmSet$isGroup(realmSource.realmGet$isGroup());

        unmanagedCopy.realmSet$groupInfo(com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.createDetachedCopy(realmSource.realmGet$groupInfo(), (currentDepth + 1), maxDepth, cache));
        unmanagedCopy.realmSet$sessionKeys(realmSource.realmGet$sessionKeys());
        unmanagedCopy.realmSet$expireTime(realmSource.realmGet$expireTime());
        unmanagedCopy.realmSet$draft(com_torrirex_datamodule_bean_ImsMessageRealmProxy.createDetachedCopy(realmSource.realmGet$draft(), (currentDepth + 1), maxDepth, cache));
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$lastTime(realmSource.realmGet$lastTime());
        unmanagedCopy.realmSet$noDistrub(realmSource.realmGet$noDistrub());
        // At the depth limit the list is set to null, not to an empty list, so callers can tell
        // "not copied" from "no members".
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$members(null);
        } else {
            RealmList<ImsConversationMember> managedmembersList = realmSource.realmGet$members();
            RealmList<ImsConversationMember> unmanagedmembersList = new RealmList<ImsConversationMember>();
            // The list is attached before it is filled; items are added to the same instance.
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
     * Overwrites the row behind realmObject with every field of newObject and returns realmObject.
     * Links are resolved through the cache or copyOrUpdate with update true.
     */
    public static ImsConversation update(Realm realm, ImsConversationColumnInfo columnInfo, ImsConversation realmObject, ImsConversation newObject, Map<RealmModel, te.k> cache, Set<ImportFlag> flags) {
        com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface realmObjectSource = (com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface) newObject;
        Table table = realm.j.i(ImsConversation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.x(columnInfo.idColumn, realmObjectSource.realmGet$_id());
        builder.C(columnInfo.sessionIdColumn, realmObjectSource.realmGet$sessionId());
        builder.g(columnInfo.pinnedColumn, realmObjectSource.realmGet$pinned());

        ImsMessage lastMessageObj = realmObjectSource.realmGet$lastMessage();
        if (lastMessageObj == null) {
            // A null link is written as an explicit clear, so an old link on the row does not
            // survive the update.
            builder.r(columnInfo.lastMessageColumn);
        } else {
            ImsMessage cachelastMessage = (ImsMessage) cache.get(lastMessageObj);
            if (cachelastMessage != null) {
                builder.s(columnInfo.lastMessageColumn, cachelastMessage);
            } else {
                RealmSchema schema = realm.j;
                schema.a();
                // Nested objects are always copied with update true here, regardless of the flag
                // the caller started with.
                builder.s(columnInfo.lastMessageColumn, com_torrirex_datamodule_bean_ImsMessageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsMessageRealmProxy.ImsMessageColumnInfo) schema.g.a(ImsMessage.class), lastMessageObj, true, cache, flags));
            }
        }
        builder.e(columnInfo.isGroupColumn, realmObjectSource.realmGet$isGroup());

        ImsGroupInfo groupInfoObj = realmObjectSource.realmGet$groupInfo();
        if (groupInfoObj == null) {
            builder.r(columnInfo.groupInfoColumn);
        } else {
            ImsGroupInfo cachegroupInfo = (ImsGroupInfo) cache.get(groupInfoObj);
            if (cachegroupInfo != null) {
                builder.s(columnInfo.groupInfoColumn, cachegroupInfo);
            } else {
                RealmSchema schema = realm.j;
                schema.a();
                builder.s(columnInfo.groupInfoColumn, com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.ImsGroupInfoColumnInfo) schema.g.a(ImsGroupInfo.class), groupInfoObj, true, cache, flags));
            }
        }
        builder.C(columnInfo.sessionKeysColumn, realmObjectSource.realmGet$sessionKeys());
        builder.f(columnInfo.expireTimeColumn, realmObjectSource.realmGet$expireTime());

        ImsMessage draftObj = realmObjectSource.realmGet$draft();
        if (draftObj == null) {
            builder.r(columnInfo.draftColumn);
        } else {
            ImsMessage cachedraft = (ImsMessage) cache.get(draftObj);
            if (cachedraft != null) {
                builder.s(columnInfo.draftColumn, cachedraft);
            } else {
                RealmSchema schema = realm.j;
                schema.a();
                builder.s(columnInfo.draftColumn, com_torrirex_datamodule_bean_ImsMessageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsMessageRealmProxy.ImsMessageColumnInfo) schema.g.a(ImsMessage.class), draftObj, true, cache, flags));
            }
        }
        builder.f(columnInfo.createTimeColumn, realmObjectSource.realmGet$createTime());
        builder.f(columnInfo.lastTimeColumn, realmObjectSource.realmGet$lastTime());
        builder.g(columnInfo.noDistrubColumn, realmObjectSource.realmGet$noDistrub());
        RealmList<ImsConversationMember> membersList = realmObjectSource.realmGet$members();
        if (membersList != null) {
            RealmList<ImsConversationMember> membersManagedCopy = new RealmList<ImsConversationMember>();
            for (int i = 0; i < membersList.size(); i++) {
                ImsConversationMember membersItem = membersList.get(i);
                ImsConversationMember cachemembers = (ImsConversationMember) cache.get(membersItem);
                if (cachemembers != null) {
                    membersManagedCopy.add(cachemembers);
                } else {
                    RealmSchema schema = realm.j;
                    schema.a();
                    membersManagedCopy.add(com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.copyOrUpdate(realm, (io.realm.ImsConversationMemberColumnInfo) schema.g.a(ImsConversationMember.class), membersItem, true, cache, flags));
                }
            }
            builder.z(columnInfo.membersColumn, membersManagedCopy);
        } else {
            // A null source list still writes an empty list, so the row's old members are removed.
            builder.z(columnInfo.membersColumn, new RealmList<ImsConversationMember>());
        }
        builder.g(columnInfo.unreadColumn, realmObjectSource.realmGet$unread());
        builder.l(columnInfo.msgSeqIndexColumn, realmObjectSource.realmGet$msgSeqIndex());
        builder.g(columnInfo.delFlagColumn, realmObjectSource.realmGet$delFlag());
        builder.g(columnInfo.conversationStateColumn, realmObjectSource.realmGet$conversationState());

        // Nothing is written until H() runs; all columns set above are applied together.
        builder.H();
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first because every getter below needs a valid row.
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
        // Linked objects are shown by type name only, and the list by its size, so printing never
        // walks the object graph.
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

    @Override
    public int hashCode() {
        // The hash depends only on realm path, table name and row key, never on field values, so
        // editing fields does not change it.
        String realmName = proxyState.e.c.c;
        String tableName = proxyState.c.d().o();
        long rowIndex = proxyState.c.V();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row key is folded into an int by XOR of its halves. For example, 0x100000002
        // gives 2 ^ 1 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only proxies of exactly this class compare equal; an unmanaged ImsConversation never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        com_torrirex_datamodule_bean_ImsConversationRealmProxy aImsConversation = (com_torrirex_datamodule_bean_ImsConversationRealmProxy)o;

        final BaseRealm realm = proxyState.e;
        final BaseRealm otherRealm = aImsConversation.proxyState.e;
        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        // Paths are compared with null allowed on both sides.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.C() != otherRealm.C()) {
            return false;
        }
        // Proxies for the same row from realm instances at different version IDs are not equal,
        // even though their hash codes match.
        if (!realm.e_3.getVersionID().equals(otherRealm.e_3.getVersionID())) {
            return false;
        }

        String tableName = proxyState.c.d().o();
        String otherTableName = aImsConversation.proxyState.c.d().o();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal row keys in the same table and realm mean the same object.
        if (proxyState.c.V() != aImsConversation.proxyState.c.V()) return false;

        return true;
    }

}
