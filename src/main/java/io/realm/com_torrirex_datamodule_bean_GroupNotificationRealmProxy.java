package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.GroupNotification;
import com.torrirex.datamodule.bean.ImsConversation;


import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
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

public class com_torrirex_datamodule_bean_GroupNotificationRealmProxy extends GroupNotification
        implements RealmObjectProxy {

    /**
     * Holds the column key of each of the seven GroupNotification properties, looked up by name in
     * the schema's GroupNotification object info. Every accessor and writer in the enclosing class
     * addresses columns through these fields rather than by name.
     */
    public static final class GroupNotificationColumnInfo extends ColumnInfo {
        public long idIndex;
        public long titleIndex;
        public long subtitleIndex;
        public long linkedConversationIndex;
        public long notifyTimestampIndex;
        public long stateIndex;
        public long senderIndex;

        public GroupNotificationColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 7 matches the seven addColumnDetails calls below. A property added to the
            // schema needs a new field, a lookup here and a line in copy.
            super(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupNotification");
            // The same string is passed as both names for all seven properties. The returned long
            // is the column key later handed to Row and Table calls.
            this.idIndex = this.addColumnDetails("_id", "_id", objectSchemaInfo);
            this.titleIndex = this.addColumnDetails("title", "title", objectSchemaInfo);
            this.subtitleIndex = this.addColumnDetails("subtitle", "subtitle", objectSchemaInfo);
            this.linkedConversationIndex = this.addColumnDetails("linkedConversation", "linkedConversation", objectSchemaInfo);
            this.notifyTimestampIndex = this.addColumnDetails("notifyTimestamp", "notifyTimestamp", objectSchemaInfo);
            this.stateIndex = this.addColumnDetails("state", "state", objectSchemaInfo);
            this.senderIndex = this.addColumnDetails("sender", "sender", objectSchemaInfo);
        }

        /**
         * Overwrites every index of target with the one in source. Both arguments must be
         * GroupNotificationColumnInfo, or the casts throw ClassCastException. A field left out
         * here would keep its old key in target.
         */
        @Override
        public final void copy(ColumnInfo source, ColumnInfo target) {
            com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo src = (com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo) source;
            com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo var = (com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo) target;
            var.idIndex = src.idIndex;
            var.titleIndex = src.titleIndex;
            var.subtitleIndex = src.subtitleIndex;
            var.linkedConversationIndex = src.linkedConversationIndex;
            var.notifyTimestampIndex = src.notifyTimestampIndex;
            var.stateIndex = src.stateIndex;
            var.senderIndex = src.senderIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initialises and returned by getExpectedObjectSchemaInfo, so all
     * callers share the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext sets it from the thread-local context. Every accessor
     * reads its column keys from here.
     */
    private com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo columnInfo;
    /**
     * Holds this proxy's realm, row, acceptDefaultValue flag and exclude list. It has no
     * initializer, so a value set by realm$injectObjectContext before this constructor's body runs
     * is not reset to null.
     */
    private ProxyState<GroupNotification> proxyState;

    public com_torrirex_datamodule_bean_GroupNotificationRealmProxy() {
        // If realm$injectObjectContext has not run by this point, proxyState is null and this line
        // throws NullPointerException. Ending construction moves every realmSet$ setter from its
        // construction path to the direct row-write path.
        this.proxyState.setConstructionFinished();
    }

    /**
     * Builds fresh column keys for the given schema on every call; nothing is cached here.
     */
    public static com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo(schemaInfo);
    }

    /**
     * Creates a new row from an object not yet in this realm and returns a proxy on it. All scalar
     * columns go through one OsObjectBuilder, so the row is created with them at once. The link is
     * set afterwards on the new proxy, because the linked conversation may need copying first. The
     * update flag is used only for the nested ImsConversation copyOrUpdate.
     */
    public static GroupNotification copy(Realm realm, com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo columnInfo, GroupNotification newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);

        // A hit means newObject was already copied earlier in this same operation, for example
        // when two objects share it. Returning the cached proxy keeps one row per source object.
        if (cachedRealmObject != null) {
            return (GroupNotification) cachedRealmObject;
        }

        Table table = realm.schema.getTable(GroupNotification.class);

        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // linkedConversation is not added to the builder; it is set below once the row exists.
        builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
        builder.addString(columnInfo.titleIndex, newObject.realmGet$title());
        builder.addString(columnInfo.subtitleIndex, newObject.realmGet$subtitle());
        // notifyTimestamp and state are primitives, so they are always staged and have no null
        // case.
        builder.addInteger(columnInfo.notifyTimestampIndex, newObject.realmGet$notifyTimestamp());
        builder.addInteger(columnInfo.stateIndex, newObject.realmGet$state());
        builder.addString(columnInfo.senderIndex, newObject.realmGet$sender());

        // builder.createNewObject() writes the row and newProxyInstance wraps it. That proxy has
        // finished construction, so the realmSet$ call below writes straight to the row.
        com_torrirex_datamodule_bean_GroupNotificationRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before the link is followed, so a conversation graph that leads back to newObject
        // finds this copy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        ImsConversation conversationObject = newObject.realmGet$linkedConversation();
        // A null source link is written as an explicit null link on the new row.
        if (conversationObject == null) {
            realmObjectCopy.realmSet$linkedConversation(null);
        } else {
            // Cached entries are proxies already in this realm, so they are linked without another
            // copy.
            ImsConversation cachedConversation = (ImsConversation) cache.get(conversationObject);
            if (cachedConversation != null) {
                realmObjectCopy.realmSet$linkedConversation(cachedConversation);
            } else {
                RealmSchema realmSchemaHolder = realm.schema;
                // checkIndices runs before each read of columnIndices throughout this class.
                realmSchemaHolder.checkIndices();
                // The conversation is copied or updated by its own proxy, with the same update
                // flag and the same cache, and the proxy it returns is what gets linked.
                realmObjectCopy.realmSet$linkedConversation(com_torrirex_datamodule_bean_ImsConversationRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsConversationRealmProxy.ImsConversationColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(ImsConversation.class), conversationObject, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * A managed, non-frozen proxy is returned unchanged when otherRealm.configuration.canonicalPath equals realm.configuration.canonicalPath. A
     * proxy from another thread's Realm throws IllegalArgumentException. Frozen and unmanaged
     * objects always fall through to the cache check and the copy or update below.
     */
    public static GroupNotification copyOrUpdate(Realm realm, com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo columnInfo, GroupNotification object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
            if (otherRealm != null) {
                // The thread check comes before the path check, so a proxy of the same file from
                // another thread throws instead of being returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread but a different file: execution continues and the object's values
                // are copied into this realm.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }

        // Fetched even when update is false, but it is only filled and cleared on the update path
        // below.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GroupNotification) cachedRealmObject;
        }

        com_torrirex_datamodule_bean_GroupNotificationRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(GroupNotification.class);
            long pkColumnIndex = columnInfo.idIndex;
            ObjectId value = object.realmGet$_id();
            // Looks up the primary key. A null _id matches the row whose _id is null, any other
            // value matches the row with that ObjectId, and -1 means no match.
            long rowIndex = value == null ? table.findFirstNull(pkColumnIndex) : table.findFirstObjectId(pkColumnIndex, value);
            if (rowIndex != -1L) {
                try {
                    // These fields are read by realm$injectObjectContext during the constructor
                    // call below. With acceptDefaultValue false, any setter call made during
                    // construction returns early and does not touch the existing row.
                    objectContext.realm = realm;
                    objectContext.row = table.getUncheckedRow(rowIndex);
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.emptyList();
                    realmObject = new com_torrirex_datamodule_bean_GroupNotificationRealmProxy();
                    // Cached before update runs, so a nested graph that returns to object resolves
                    // to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    // In finally, so objectContext.clear() runs even when constructing the proxy
                    // throws.
                    objectContext.clear();
                }
            } else {
                // No row has this key, so the object is copied instead, and copy still receives
                // the original update value for its nested conversation. Example: update is true
                // and _id is absent from the table, so canUpdate becomes false and copy runs with
                // update true.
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
     * Builds an unmanaged GroupNotification from a managed one, following the conversation link
     * down to maxDepth. currentDepth counts the links followed so far. The cache maps each managed
     * object to its unmanaged copy and to the smallest depth at which that copy was filled.
     */
    public static GroupNotification createDetachedCopy(GroupNotification realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 the top object is copied at depth 0. The linked conversation is
        // then requested at depth 1, which exceeds 0, so the copy's link becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupNotification unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupNotification();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already filled at this depth or a shallower one, so its links already reach at least
            // as far; it is reused unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupNotification) cachedObject.object;
            }
            // Seen before only at a greater depth, where its links were cut off sooner, so it is
            // refilled from this depth. Example: first reached at depth 2 and now at depth 1,
            // minDepth becomes 1 and the link is copied one level further.
            unmanagedObject = (GroupNotification) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        GroupNotification unmanagedCopy = unmanagedObject;
        GroupNotification proxy = realmObject;
        unmanagedCopy.realmSet$_id(proxy.realmGet$_id());
        unmanagedCopy.realmSet$title(proxy.realmGet$title());
        unmanagedCopy.realmSet$subtitle(proxy.realmGet$subtitle());
        // The nested call shares the cache and adds one to the depth. A cycle back to this
        // notification arrives deeper than its recorded minDepth, so it returns the cached copy
        // rather than recursing again.
        unmanagedCopy.realmSet$linkedConversation(com_torrirex_datamodule_bean_ImsConversationRealmProxy.createDetachedCopy(proxy.realmGet$linkedConversation(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$notifyTimestamp(proxy.realmGet$notifyTimestamp());
        unmanagedCopy.realmSet$state(proxy.realmGet$state());
        unmanagedCopy.realmSet$sender(proxy.realmGet$sender());
        return unmanagedObject;
    }

    /**
     * Rewrites every column of the existing row from newObject, including null strings and a null
     * link. All values are staged on the builder, and builder.updateExistingTopLevelObject() is called last; realmObject
     * itself is returned.
     */
    public static GroupNotification update(Realm realm, com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo columnInfo, GroupNotification realmObject, GroupNotification newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(GroupNotification.class);

        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
        builder.addString(columnInfo.titleIndex, newObject.realmGet$title());
        builder.addString(columnInfo.subtitleIndex, newObject.realmGet$subtitle());

        // Here the link is staged on the builder with the other columns. A null link is staged
        // through addNull, so an old link on the row is cleared.
        ImsConversation conversationObject = newObject.realmGet$linkedConversation();
        if (conversationObject == null) {
            builder.addNull(columnInfo.linkedConversationIndex);
        } else {
            ImsConversation cachedConversation = (ImsConversation) cache.get(conversationObject);
            if (cachedConversation != null) {
                builder.addObject(columnInfo.linkedConversationIndex, cachedConversation);
            } else {
                long linkedConversationIndex = columnInfo.linkedConversationIndex;
                RealmSchema realmSchemaHolder = realm.schema;
                realmSchemaHolder.checkIndices();
                // The nested conversation is always copied or updated with update true. update is
                // reached only from copyOrUpdate when its flag was true, so this matches that
                // flag.
                builder.addObject(linkedConversationIndex, com_torrirex_datamodule_bean_ImsConversationRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsConversationRealmProxy.ImsConversationColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(ImsConversation.class), conversationObject, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.notifyTimestampIndex, newObject.realmGet$notifyTimestamp());
        builder.addInteger(columnInfo.stateIndex, newObject.realmGet$state());
        builder.addString(columnInfo.senderIndex, newObject.realmGet$sender());

        // Applies all staged values in this single call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns the same name this class passes to getObjectSchemaInfo and to the schema builder.
     */
    public static String getSimpleClassName() {
        return "GroupNotification";
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 7 equals the number of persisted properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "GroupNotification", false, 7, 0);
        // The three flags are primary key, indexed and required. _id is the primary key, and
        // because required is false it may hold null, which the lookups in this class handle with
        // findFirstNull.
        builder.addPersistedProperty("", "_id", RealmFieldType.OBJECT_ID, true, false, false);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subtitle", RealmFieldType.STRING, false, false, false);
        // The link targets the ImsConversation object type and may hold null, which the setters
        // write through nullifyLink.
        builder.addPersistedLinkProperty("", "linkedConversation", RealmFieldType.OBJECT, "ImsConversation");
        // notifyTimestamp and state are the only required properties. This matches the JSON
        // readers, which reject null for exactly these two.
        builder.addPersistedProperty("", "notifyTimestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "state", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "sender", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return com_torrirex_datamodule_bean_GroupNotificationRealmProxy.expectedObjectSchemaInfo;
    }

    /**
     * Writes one JSON object into the realm. With update true, an existing row with the same _id
     * is reused; otherwise a new row is created. Only keys present in json are written, so absent
     * keys leave an existing row's values, or a new row's initial values, in place.
     */
    public static GroupNotification createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Capacity one, because linkedConversation is the only field this method can exclude.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_torrirex_datamodule_bean_GroupNotificationRealmProxy obj = null;
        if (update) {
            Table table = realm.schema.getTable(GroupNotification.class);
            RealmSchema realmSchemaHolder = realm.schema;
            realmSchemaHolder.checkIndices();
            long pkColumnIndex = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(GroupNotification.class)).idIndex;
            long rowIndex = -1L;
            // JSONObject.isNull is also true when _id is missing. A missing key therefore searches
            // for a null-keyed row, and if there is none, the missing key throws further down.
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                Object value = json.get("_id");
                // The _id value must be a String holding an ObjectId; any other JSON type fails
                // the cast with ClassCastException.
                rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) value));
            }
            // When a row is found, the proxy is bound to it with acceptDefaultValue false and no
            // excluded fields, then filled field by field below.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    objectContext.realm = realm;
                    objectContext.row = table.getUncheckedRow(rowIndex);
                    realmSchemaHolder = realm.schema;
                    realmSchemaHolder.checkIndices();
                    objectContext.columnInfo = realmSchemaHolder.columnIndices.getColumnInfo(GroupNotification.class);
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.emptyList();
                    obj = new com_torrirex_datamodule_bean_GroupNotificationRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // realmSet$linkedConversation returns without writing while proxyState.underConstruction is set and
            // its exclude list contains this name.
            if (json.has("linkedConversation")) {
                // Excluded only when the JSON itself carries the link, so the link is written
                // once, below, from the JSON value.
                excludeFields.add("linkedConversation");
            }
            // A new row needs the primary key in the JSON, and an explicit _id of null creates the
            // row keyed by null.
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    // acceptDefaultValue is true here, so values assigned during construction are
                    // written to the new row, except for any excluded link.
                    obj = (com_torrirex_datamodule_bean_GroupNotificationRealmProxy) realm.createObjectInternal(GroupNotification.class, null, true, excludeFields);
                } else {
                    obj = (com_torrirex_datamodule_bean_GroupNotificationRealmProxy) realm.createObjectInternal(GroupNotification.class, json.get("_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }

        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.realmSet$title(null);
            } else {
                obj.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("subtitle")) {
            if (json.isNull("subtitle")) {
                obj.realmSet$subtitle(null);
            } else {
                obj.realmSet$subtitle((String) json.getString("subtitle"));
            }
        }
        if (json.has("linkedConversation")) {
            if (json.isNull("linkedConversation")) {
                obj.realmSet$linkedConversation(null);
            } else {
                // The nested object is created or updated by its own proxy with the same update
                // flag. A value that is not a JSON object makes getJSONObject throw JSONException.
                obj.realmSet$linkedConversation(com_torrirex_datamodule_bean_ImsConversationRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("linkedConversation"), update));
            }
        }
        if (json.has("notifyTimestamp")) {
            if (json.isNull("notifyTimestamp")) {
                // The exception stops the method, but fields already set on obj, such as title and
                // the link, stay written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'notifyTimestamp' to null.");
            } else {
                // getLong throws JSONException when the value cannot be read as a number.
                obj.realmSet$notifyTimestamp((long) json.getLong("notifyTimestamp"));
            }
        }
        if (json.has("state")) {
            if (json.isNull("state")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            } else {
                obj.realmSet$state((int) json.getInt("state"));
            }
        }
        if (json.has("sender")) {
            if (json.isNull("sender")) {
                obj.realmSet$sender(null);
            } else {
                obj.realmSet$sender((String) json.getString("sender"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static GroupNotification createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface obj = new GroupNotification();
        // Records whether _id appeared at all; an explicit null counts as present.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                jsonHasPrimaryKey = true;
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed here, otherwise the next nextName call would
                    // meet a value instead of a name.
                    reader.skipValue();
                    obj.realmSet$_id(null);
                } else {
                    ObjectId value = new ObjectId(reader.nextString());
                    obj.realmSet$_id((ObjectId) value);
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$title(null);
                } else {
                    obj.realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("subtitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$subtitle(null);
                } else {
                    obj.realmSet$subtitle((String) reader.nextString());
                }
            } else if (name.equals("linkedConversation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linkedConversation(null);
                } else {
                    // The nested conversation is parsed from the same reader by its own proxy.
                    obj.realmSet$linkedConversation(com_torrirex_datamodule_bean_ImsConversationRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("notifyTimestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed first, but the exception still ends parsing partway
                    // through the object.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notifyTimestamp' to null.");
                } else {
                    obj.realmSet$notifyTimestamp((long) reader.nextLong());
                }
            } else if (name.equals("state")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
                } else {
                    obj.realmSet$state((int) reader.nextInt());
                }
            } else if (name.equals("sender")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sender(null);
                } else {
                    obj.realmSet$sender((String) reader.nextString());
                }
            } else {
                // Unknown keys have their whole value skipped, including a nested object or array.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so a missing key fails after every
        // other field was parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // The unmanaged object, together with its link, is copied into the realm only at this
        // point.
        return realm.copyToRealm((GroupNotification) obj);
    }

    /**
     * Fills the per-thread context before the proxy is constructed, because
     * realm$injectObjectContext takes its column info, realm and row from it. objectContext.clear()
     * follows right after construction.
     */
    public static com_torrirex_datamodule_bean_GroupNotificationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema realmSchemaHolder = realm.getSchema();
        realmSchemaHolder.checkIndices();
        objectContext.columnInfo = realmSchemaHolder.columnIndices.getColumnInfo(GroupNotification.class);
        objectContext.realm = realm;
        objectContext.row = row;
        // With acceptDefaultValue false, setter calls made during construction do not write to
        // row.
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = Collections.emptyList();
        com_torrirex_datamodule_bean_GroupNotificationRealmProxy obj = new com_torrirex_datamodule_bean_GroupNotificationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes object to a new row through direct native table calls, records the row key in cache
     * and returns it; unlike copy, it creates no proxy. A live proxy already in this realm file
     * returns its own key with no write.
     */
    public static long insert(Realm realm, GroupNotification object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(GroupNotification.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema realmSchemaHolder = realm.schema;
        realmSchemaHolder.checkIndices();
        com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo columnInfo = (com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(GroupNotification.class);
        long pkColumnIndex = columnInfo.idIndex;

        long rowIndex = -1L;
        ObjectId value = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$_id();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            // The ObjectId is searched by its string form.
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            // insert treats an existing row with this _id as an error rather than overwriting it.
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Recorded before the link is written, so a conversation graph that leads back here reuses
        // this key.
        cache.put(object, rowIndex);

        String realmGet$title = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$title();
        // Null strings are skipped, because the row is new and its column still holds its initial
        // value.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$subtitle = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
        }

        ImsConversation linkedobj = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$linkedConversation();
        if (linkedobj != null) {
            // A conversation already written in this operation is linked by its cached key.
            // Otherwise it is inserted first and its new key is used.
            Long cacheLinkedobj = cache.get(linkedobj);
            if (cacheLinkedobj == null) {
                cacheLinkedobj = com_torrirex_datamodule_bean_ImsConversationRealmProxy.insert(realm, linkedobj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedConversationIndex, rowIndex, cacheLinkedobj, false);
        }
        // Primitive columns are always written, as they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.notifyTimestampIndex, rowIndex, ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$notifyTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$state(), false);
        String realmGet$sender = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$sender();
        if (realmGet$sender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Column keys are resolved once, then each object is written as in the
     * single-object insert. Objects already in cache are skipped, whether they are listed twice or
     * were written earlier as a linked object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(GroupNotification.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema realmSchemaHolder = realm.schema;
        realmSchemaHolder.checkIndices();
        com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo columnInfo = (com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(GroupNotification.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Each element must be a GroupNotification, or the cast throws ClassCastException.
            object = (GroupNotification) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    // A live proxy in this realm file contributes only its existing key, so later
                    // links to it resolve without a write.
                    cache.put(object, proxy.realmGet$proxyState().row.getObjectKey());
                    continue;
                }
            }

            long rowIndex = -1L;
            ObjectId value = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$_id();
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
            } else {
                Table.throwDuplicatePrimaryKeyException(value);
            }
            cache.put(object, rowIndex);

            String realmGet$title = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            String realmGet$subtitle = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$subtitle();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
            }

            ImsConversation linkedobj = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$linkedConversation();
            if (linkedobj != null) {
                Long cacheLinkedobj = cache.get(linkedobj);
                if (cacheLinkedobj == null) {
                    cacheLinkedobj = com_torrirex_datamodule_bean_ImsConversationRealmProxy.insert(realm, linkedobj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.linkedConversationIndex, rowIndex, cacheLinkedobj, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.notifyTimestampIndex, rowIndex, ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$notifyTimestamp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$state(), false);
            String realmGet$sender = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$sender();
            if (realmGet$sender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same _id is overwritten instead of raising an
     * error. Each nullable column is either set or cleared, so no old value survives. Example: an
     * existing title "a" and an object title of null leave title null.
     */
    public static long insertOrUpdate(Realm realm, GroupNotification object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(GroupNotification.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema realmSchemaHolder = realm.schema;
        realmSchemaHolder.checkIndices();
        com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo columnInfo = (com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(GroupNotification.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        ObjectId value = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$_id();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
        }
        if (rowIndex == -1L) {
            // Created only when no row has this _id; otherwise rowIndex points at the existing row
            // to overwrite.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        cache.put(object, rowIndex);

        String realmGet$title = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$subtitle = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
        }

        ImsConversation linkedobj = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$linkedConversation();
        if (linkedobj != null) {
            Long cacheLinkedobj = cache.get(linkedobj);
            if (cacheLinkedobj == null) {
                // Nested conversations also go through insertOrUpdate, so they overwrite rather
                // than fail on an existing key.
                cacheLinkedobj = com_torrirex_datamodule_bean_ImsConversationRealmProxy.insertOrUpdate(realm, linkedobj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedConversationIndex, rowIndex, cacheLinkedobj, false);
        } else {
            // Clears any link left on an existing row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedConversationIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.notifyTimestampIndex, rowIndex, ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$notifyTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$state(), false);
        String realmGet$sender = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$sender();
        if (realmGet$sender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with column keys resolved once and cached objects skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(GroupNotification.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema realmSchemaHolder = realm.schema;
        realmSchemaHolder.checkIndices();
        com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo columnInfo = (com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(GroupNotification.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (GroupNotification) objects.next();
            // Skipping cached objects means an object listed twice is written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, proxy.realmGet$proxyState().row.getObjectKey());
                    continue;
                }
            }

            long rowIndex = -1L;
            ObjectId value = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$_id();
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
            }
            cache.put(object, rowIndex);

            String realmGet$title = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            String realmGet$subtitle = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$subtitle();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
            }

            ImsConversation linkedobj = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$linkedConversation();
            if (linkedobj != null) {
                Long cacheLinkedobj = cache.get(linkedobj);
                if (cacheLinkedobj == null) {
                    cacheLinkedobj = com_torrirex_datamodule_bean_ImsConversationRealmProxy.insertOrUpdate(realm, linkedobj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.linkedConversationIndex, rowIndex, cacheLinkedobj, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedConversationIndex, rowIndex);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.notifyTimestampIndex, rowIndex, ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$notifyTimestamp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$state(), false);
            String realmGet$sender = ((com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface) object).realmGet$sender();
            if (realmGet$sender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.senderIndex, rowIndex, false);
            }
        }
    }

    /**
     * Binds this proxy to the realm, row, column keys and construction flags that the constructing
     * code placed in the thread-local context.
     */
    @Override
    public void realm$injectObjectContext() {
        // A proxy already bound keeps its state, so a second call changes nothing.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cast expects the context to hold GroupNotificationColumnInfo, which each
        // construction site in this class provides.
        this.columnInfo = (com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo) objectContext.columnInfo;
        this.proxyState = new ProxyState<GroupNotification>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * mongodb objectid
     */
    @Override
    public ObjectId realmGet$_id() {
        proxyState.realm.checkIfValid();
        // A null primary key is allowed, so the column is checked for null before it is read as an
        // ObjectId.
        if (proxyState.row.isNull(columnInfo.idIndex)) {
            return null;
        }
        return (ObjectId) proxyState.row.getObjectId(columnInfo.idIndex);
    }

    /**
     * mongodb objectid
     */
    @Override
    public void realmSet$_id(ObjectId value) {
        // During construction the call is ignored, because the row already carries its key from
        // creation.
        if (!proxyState.underConstruction) {
            // The validity check runs first, so an invalid realm reports that before the
            // RealmException.
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$title() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.titleIndex);
    }

    /**
     * There are two write paths. With proxyState.underConstruction set, the value is written only when
     * proxyState.acceptDefaultValue is also set, through the row's table at key row.getObjectKey(). Otherwise proxyState.realm.checkIfValid()
     * runs first and the value goes to proxyState.row. Null clears the column.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.underConstruction) {
            // With acceptDefaultValue false, construction-time writes are dropped and the row
            // keeps the values it already has.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.titleIndex);
        } else {
            proxyState.row.setString(columnInfo.titleIndex, value);
        }
    }

    @Override
    public String realmGet$subtitle() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.subtitleIndex);
    }

    /**
     * Uses the same two write paths as realmSet$title, for the subtitle column.
     */
    @Override
    public void realmSet$subtitle(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.subtitleIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subtitleIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.subtitleIndex);
        } else {
            proxyState.row.setString(columnInfo.subtitleIndex, value);
        }
    }

    @Override
    public ImsConversation realmGet$linkedConversation() {
        proxyState.realm.checkIfValid();
        // A null link returns null without any lookup.
        if (proxyState.row.isNullLink(columnInfo.linkedConversationIndex)) {
            return null;
        }
        // The stored row key is turned back into an ImsConversation through proxyState.realm.
        return proxyState.realm.get(ImsConversation.class, proxyState.row.getLink(columnInfo.linkedConversationIndex), false, Collections.<String>emptyList());
    }

    /**
     * With proxyState.underConstruction set, nothing is written unless proxyState.acceptDefaultValue is set and linkedConversation
     * is not in the exclude list. An unmanaged value is first passed through realm.K. In both
     * paths the link is stored as the value's row key after proxyState.checkValidObject(value).
     */
    @Override
    public void realmSet$linkedConversation(ImsConversation value) {
        Realm realm = (Realm) proxyState.realm;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final List<String> excludeFields = proxyState.excludeFields;
            // createOrUpdateUsingJsonObject excludes this name when the JSON carries the link, so
            // a construction-time value does not overwrite the JSON value that it writes later.
            if (excludeFields.contains("linkedConversation")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    // An unmanaged conversation is copied into this realm first, so it has a row
                    // whose key can be stored.
                    value = realm.copyToRealm(value);
                }
            }
            Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.linkedConversationIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.linkedConversationIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            }
            return;
        }
        // Outside construction an unmanaged value is not copied; it goes straight to
        // proxyState.checkValidObject.
        realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.linkedConversationIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.linkedConversationIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    @Override
    public long realmGet$notifyTimestamp() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.notifyTimestampIndex);
    }

    /**
     * Primitive, so there is no null branch; apart from that it uses the same two paths as the
     * string setters.
     */
    @Override
    public void realmSet$notifyTimestamp(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.notifyTimestampIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.notifyTimestampIndex, value);
    }

    @Override
    public int realmGet$state() {
        proxyState.realm.checkIfValid();
        // Stored as a long. Every write of state in this class widens an int, so the cast returns
        // the stored value exactly.
        return (int) proxyState.row.getLong(columnInfo.stateIndex);
    }

    @Override
    public void realmSet$state(int value) {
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

    @Override
    public String realmGet$sender() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.senderIndex);
    }

    /**
     * Uses the same two write paths as realmSet$title, for the sender column.
     */
    @Override
    public void realmSet$sender(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.senderIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.senderIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.senderIndex);
        } else {
            proxyState.row.setString(columnInfo.senderIndex, value);
        }
    }

    /**
     * Two proxies are equal only for the same realm c.c, the same realm.isFrozen() result, the same
     * version ID, the same table name and the same row key. The same row read at two versions is
     * not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires exactly the same proxy class, so a proxy never equals a plain unmanaged
        // GroupNotification.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        com_torrirex_datamodule_bean_GroupNotificationRealmProxy rhsObjectProxy = (com_torrirex_datamodule_bean_GroupNotificationRealmProxy) o;

        BaseRealm realm = this.proxyState.realm;
        BaseRealm otherRealm = rhsObjectProxy.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        // Null-safe comparison, in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = rhsObjectProxy.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row keys are compared last, after the realm and the table.
        if (this.proxyState.row.getObjectKey() != rhsObjectProxy.proxyState.row.getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Combines only the path, the table name and the row key. Version and frozen state are left
     * out, which stays consistent with equals, because equal proxies agree on all three.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its two halves. Example: key 0x100000002
        // gives 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
