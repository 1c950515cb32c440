/*
 * Maps MineFriendShip objects onto a Realm table with an ObjectId primary key "_id", a link
 * "linkedMan" to an ImsContacts row, a required integer "state" and an optional date
 * "friendShipUptime". The static methods turn plain objects or JSON into rows. copy and
 * copyOrUpdate go through OsObjectBuilder and return a managed proxy, while insert and
 * insertOrUpdate write raw table cells and return only row keys; the JSON readers parse their
 * input and then take one of these paths. A proxy instance reads and writes its row through
 * columnInfo and proxyState, both taken from the thread-local BaseRealm.objectContext, so each
 * place that constructs a proxy fills that context first and clears it afterwards. Linked contacts
 * are handed to the ImsContacts proxy class, and identity maps are passed along so that repeated
 * and cyclic references are handled once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.MineFriendShip;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
import org.json.JSONException;
import org.json.JSONObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.android.JsonUtils;
import io.realm.exceptions.RealmException;

/**
 * Each instance is a live view over one row, and its overridden realmGet$ and realmSet$ accessors
 * read and write that row directly.
 */
public class com_torrirex_datamodule_bean_MineFriendShipRealmProxy extends MineFriendShip implements RealmObjectProxy {
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, and getExpectedObjectSchemaInfo returns this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for this proxy's table, copied from the object context in
     * realm$injectObjectContext; it stays null until that runs.
     */
    private MineFriendShipColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags. It is assigned only in
     * realm$injectObjectContext, so every getter and setter depends on that call having run.
     */
    private ProxyState<MineFriendShip> proxyState;

    /**
     * Resolves the four persisted property names of the "MineFriendShip" schema to column keys, so
     * accessors and bulk writers can address cells by key rather than by name.
     */
    public static final class MineFriendShipColumnInfo extends ColumnInfo {
        /**
         * Column keys are valid only for the schema they were read from; copy below moves them
         * between instances.
         */
        public long friendShipUptimeColumn;
        public long idColumn;
        public long linkedManColumn;
        public long stateColumn;

        /**
         * Looks up each column by its property name; the count passed to super matches the four
         * columns registered here.
         */
        public MineFriendShipColumnInfo(OsSchemaInfo osSchemaInfo) {
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("MineFriendShip");
            this.idColumn = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.linkedManColumn = addColumnDetails("linkedMan", "linkedMan", objectSchemaInfo);
            this.stateColumn = addColumnDetails("state", "state", objectSchemaInfo);
            this.friendShipUptimeColumn = addColumnDetails("friendShipUptime", "friendShipUptime", objectSchemaInfo);
        }

        /**
         * Copies every column key from the first argument into the second; a ColumnInfo of another
         * type fails the casts with ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo columnInfoBase, ColumnInfo columnInfoBase2) {
            MineFriendShipColumnInfo mineFriendShipColumnInfo = (MineFriendShipColumnInfo) columnInfoBase;
            MineFriendShipColumnInfo mineFriendShipColumnInfo2 = (MineFriendShipColumnInfo) columnInfoBase2;
            mineFriendShipColumnInfo2.idColumn = mineFriendShipColumnInfo.idColumn;
            mineFriendShipColumnInfo2.linkedManColumn = mineFriendShipColumnInfo.linkedManColumn;
            mineFriendShipColumnInfo2.stateColumn = mineFriendShipColumnInfo.stateColumn;
            mineFriendShipColumnInfo2.friendShipUptimeColumn = mineFriendShipColumnInfo.friendShipUptimeColumn;
        }
    }

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that call must already have run
     * during superclass construction, using the context the caller filled. setConstructionFinished
     * then ends the window in which setters follow the default-value rules.
     */
    public com_torrirex_datamodule_bean_MineFriendShipRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row for an object not yet in this realm. The id, state and date go into the
     * builder first. The new proxy is recorded in map before the link is resolved, so a cycle that
     * leads back here through the contact finds this proxy instead of creating a second row. z is
     * passed on unchanged for the case where the contact itself must be copied.
     */
    public static MineFriendShip copy(Realm realm, MineFriendShipColumnInfo mineFriendShipColumnInfo, MineFriendShip mineFriendShip, boolean z, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // If this object was already copied during the same operation, the earlier proxy is reused
        // so shared references stay shared.
        RealmObjectProxy managedObjectProxy = map.get(mineFriendShip);
        if (managedObjectProxy != null) {
            return (MineFriendShip) managedObjectProxy;
        }
        Table table = realm.schema.getTable(MineFriendShip.class);
        // set carries the caller's import flags through to the builder.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
        osObjectBuilder.addObjectId(mineFriendShipColumnInfo.idColumn, mineFriendShip.realmGet$_id());
        osObjectBuilder.addInteger(mineFriendShipColumnInfo.stateColumn, mineFriendShip.realmGet$state());
        osObjectBuilder.addDate(mineFriendShipColumnInfo.friendShipUptimeColumn, mineFriendShip.realmGet$friendShipUptime());
        // createNewObject writes the builder's cells as one new row, and newProxyInstance binds a
        // proxy to that row.
        com_torrirex_datamodule_bean_MineFriendShipRealmProxy com_torrirex_datamodule_bean_minefriendshiprealmproxy = newProxyInstance(realm, osObjectBuilder.createNewObject());
        map.put(mineFriendShip, com_torrirex_datamodule_bean_minefriendshiprealmproxy);
        ImsContacts realmGet$linkedMan = mineFriendShip.realmGet$linkedMan();
        if (realmGet$linkedMan == null) {
            com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$linkedMan(null);
        } else {
            // A contact already copied in this call is linked directly; otherwise it is copied or
            // updated through its own proxy class, sharing the same map.
            ImsContacts imsContacts = (ImsContacts) map.get(realmGet$linkedMan);
            if (imsContacts != null) {
                com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$linkedMan(imsContacts);
            } else {
                RealmSchema realmSchemaHolder = realm.schema;
                // checkIndices runs before columnIndices is read; the same step comes before every
                // columnIndices lookup in this class.
                realmSchemaHolder.checkIndices();
                com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsContactsRealmProxy.ImsContactsColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(ImsContacts.class), realmGet$linkedMan, z, map, set));
            }
        }
        return com_torrirex_datamodule_bean_minefriendshiprealmproxy;
    }

    /**
     * Returns a managed MineFriendShip for the given object. A live proxy from a realm with the
     * same canonical path is returned as is, and one from another thread is rejected. Frozen
     * objects and objects from other files fall through and are copied. With z set, an existing
     * row whose _id matches (a null id is matched by findFirstNull) is overwritten through update;
     * otherwise copy inserts a new row.
     */
    public static MineFriendShip copyOrUpdate(Realm realm, MineFriendShipColumnInfo mineFriendShipColumnInfo, MineFriendShip mineFriendShip, boolean z, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        if ((mineFriendShip instanceof RealmObjectProxy) && !RealmObject.isFrozen(mineFriendShip)) {
            RealmObjectProxy managedObjectProxy = (RealmObjectProxy) mineFriendShip;
            if (managedObjectProxy.realmGet$proxyState().realm != null) {
                BaseRealm baseRealm = managedObjectProxy.realmGet$proxyState().realm;
                // Live objects are bound to the thread of their realm, so a proxy opened on
                // another thread cannot be copied here.
                if (baseRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (baseRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return mineFriendShip;
                }
            }
        }
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A second visit to the same source object within one call returns the proxy made on the
        // first visit.
        RealmObjectProxy managedObjectProxy3 = map.get(mineFriendShip);
        if (managedObjectProxy3 != null) {
            return (MineFriendShip) managedObjectProxy3;
        }
        com_torrirex_datamodule_bean_MineFriendShipRealmProxy com_torrirex_datamodule_bean_minefriendshiprealmproxy = null;
        boolean update = false;
        if (z) {
            Table table = realm.schema.getTable(MineFriendShip.class);
            long j = mineFriendShipColumnInfo.idColumn;
            ObjectId realmGet$_id = mineFriendShip.realmGet$_id();
            // -1 means no row holds this key, so control falls to copy; an _id already present in
            // the table, with z true, goes to update instead.
            long findFirstNull = realmGet$_id == null ? table.findFirstNull(j) : table.findFirstObjectId(j, realmGet$_id);
            if (findFirstNull != -1) {
                try {
                    UncheckedRow uncheckedRow = table.getUncheckedRow(findFirstNull);
                    List<String> excludeFields = Collections.emptyList();
                    // realm$injectObjectContext reads these fields while the proxy is constructed,
                    // binding the new proxy to the found row. acceptDefaultValue is false, so
                    // setter calls made during construction return without writing into the
                    // existing row.
                    realmObjectContext.realm = realm;
                    realmObjectContext.row = uncheckedRow;
                    realmObjectContext.columnInfo = mineFriendShipColumnInfo;
                    realmObjectContext.acceptDefaultValue = false;
                    realmObjectContext.excludeFields = excludeFields;
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy = new com_torrirex_datamodule_bean_MineFriendShipRealmProxy();
                    map.put(mineFriendShip, com_torrirex_datamodule_bean_minefriendshiprealmproxy);
                } finally {
                    // Clearing in finally means a thrown exception cannot leave this row in the
                    // shared per-thread context for the next construction.
                    realmObjectContext.clear();
                }
                update = true;
            }
        }
        // copy also receives z, so linked contacts follow the same update choice.
        return update ? update(realm, mineFriendShipColumnInfo, com_torrirex_datamodule_bean_minefriendshiprealmproxy, mineFriendShip, map, set) : copy(realm, mineFriendShipColumnInfo, mineFriendShip, z, map, set);
    }

    /**
     * Builds the column lookup for this table from the opened realm's schema.
     */
    public static MineFriendShipColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new MineFriendShipColumnInfo(osSchemaInfo);
    }

    /**
     * Builds an unmanaged copy, starting at depth i and going no deeper than i2. The map keeps one
     * copy per source object together with the shallowest depth at which it was reached. A source
     * already copied at depth i or shallower returns that copy. A source reached earlier only at a
     * deeper level is filled again from here, so its link is requested one level shallower. For
     * example, a call with i = 2 and i2 = 1 returns null at once.
     */
    public static MineFriendShip createDetachedCopy(MineFriendShip mineFriendShip, int i, int i2, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        MineFriendShip mineFriendShip2;
        // A null source also returns null, which ends the recursion at empty links.
        if (i > i2 || mineFriendShip == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheEntry = map.get(mineFriendShip);
        if (cacheEntry == null) {
            mineFriendShip2 = new MineFriendShip();
            map.put(mineFriendShip, new RealmObjectProxy.CacheData<>(i, mineFriendShip2));
        } else if (i >= cacheEntry.minDepth) {
            return (MineFriendShip) cacheEntry.object;
        } else {
            MineFriendShip mineFriendShip3 = (MineFriendShip) cacheEntry.object;
            // Lowering minDepth records that this copy is now reached closer to the root, so the
            // refill below asks for the contact at a smaller depth.
            cacheEntry.minDepth = i;
            mineFriendShip2 = mineFriendShip3;
        }
        Realm sourceRealm = (Realm) ((RealmObjectProxy) mineFriendShip).realmGet$proxyState().realm;
        mineFriendShip2.realmSet$_id(mineFriendShip.realmGet$_id());
        // The contact is requested at depth i + 1 and goes into the same cache map.
        mineFriendShip2.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createDetachedCopy(mineFriendShip.realmGet$linkedMan(), i + 1, i2, map));
        mineFriendShip2.realmSet$state(mineFriendShip.realmGet$state());
        mineFriendShip2.realmSet$friendShipUptime(mineFriendShip.realmGet$friendShipUptime());
        return mineFriendShip2;
    }

    /**
     * Describes the table as four persisted properties in the order _id, linkedMan, state,
     * friendShipUptime, with no computed properties. _id is an optional ObjectId flagged as the
     * primary key, and linkedMan links to the ImsContacts table. state is declared required, which
     * is why both JSON readers refuse a null state, while friendShipUptime is optional.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[4];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("_id", "", Property.convertFromRealmFieldType(RealmFieldType.OBJECT_ID, false), true, false);
        int index = 0 + 1;
        persistedProperties[index] = Property.nativeCreatePersistedLinkProperty("linkedMan", "", Property.convertFromRealmFieldType(RealmFieldType.OBJECT, false), "ImsContacts");
        int index2 = index + 1;
        persistedProperties[index2] = Property.nativeCreatePersistedProperty("state", "", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        int index3 = index2 + 1;
        persistedProperties[index3] = Property.nativeCreatePersistedProperty("friendShipUptime", "", Property.convertFromRealmFieldType(RealmFieldType.DATE, false), false, false);
        if (index3 + 1 == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The schema object is named "MineFriendShip", the same name that getSimpleClassName
        // returns and that the column info looks up.
        OsObjectSchemaInfo osObjectSchemaInfo = new OsObjectSchemaInfo("", "MineFriendShip", false, null);
        OsObjectSchemaInfo.nativeAddProperties(osObjectSchemaInfo.nativePtr, persistedProperties, computedProperties);
        return osObjectSchemaInfo;
    }

    /**
     * Writes one JSON object into the realm and returns the managed proxy. With z set and a row
     * already holding the parsed _id, a proxy is bound to that row. Otherwise a new row is created
     * with the JSON _id, and a JSON object without an "_id" key is rejected. Only keys present in
     * the JSON are written afterwards, so absent keys keep the row's current or default values.
     */
    public static MineFriendShip createOrUpdateUsingJsonObject(Realm realm, JSONObject jSONObject, boolean z) throws JSONException {
        ArrayList arrayList = new ArrayList(1);
        com_torrirex_datamodule_bean_MineFriendShipRealmProxy com_torrirex_datamodule_bean_minefriendshiprealmproxy = null;
        if (z) {
            Table table = realm.schema.getTable(MineFriendShip.class);
            RealmSchema realmSchemaHolder = realm.schema;
            realmSchemaHolder.checkIndices();
            long j = ((MineFriendShipColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(MineFriendShip.class)).idColumn;
            // The _id is read as a string and parsed into an ObjectId; a JSON null matches the row
            // whose key is null.
            long findFirstNull = jSONObject.isNull("_id") ? table.findFirstNull(j) : table.findFirstObjectId(j, new ObjectId((String) jSONObject.get("_id")));
            if (findFirstNull != -1) {
                // The context is filled the same way as in copyOrUpdate; acceptDefaultValue false
                // keeps setter calls made during construction off the existing row.
                BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    UncheckedRow uncheckedRow = table.getUncheckedRow(findFirstNull);
                    RealmSchema realmSchemaHolder2 = realm.schema;
                    realmSchemaHolder2.checkIndices();
                    ColumnInfo columnInfo = realmSchemaHolder2.columnIndices.getColumnInfo(MineFriendShip.class);
                    List<String> excludeFields = Collections.emptyList();
                    realmObjectContext.realm = realm;
                    realmObjectContext.row = uncheckedRow;
                    realmObjectContext.columnInfo = columnInfo;
                    realmObjectContext.acceptDefaultValue = false;
                    realmObjectContext.excludeFields = excludeFields;
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy = new com_torrirex_datamodule_bean_MineFriendShipRealmProxy();
                } finally {
                    realmObjectContext.clear();
                }
            }
        }
        if (com_torrirex_datamodule_bean_minefriendshiprealmproxy == null) {
            // linkedMan goes into the exclusion list, so during construction realmSet$linkedMan
            // skips the default value, because the JSON value set below replaces it.
            if (jSONObject.has("linkedMan")) {
                arrayList.add("linkedMan");
            }
            if (jSONObject.has("_id")) {
                if (jSONObject.isNull("_id")) {
                    // A JSON null key still creates a row, keyed by null.
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy = (com_torrirex_datamodule_bean_MineFriendShipRealmProxy) realm.createObjectInternal(MineFriendShip.class, null, true, arrayList);
                } else {
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy = (com_torrirex_datamodule_bean_MineFriendShipRealmProxy) realm.createObjectInternal(MineFriendShip.class, jSONObject.get("_id"), true, arrayList);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }
        if (jSONObject.has("linkedMan")) {
            // A JSON null clears the link. An object value is created or updated through the
            // contact's proxy class with the same z flag.
            if (jSONObject.isNull("linkedMan")) {
                com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$linkedMan(null);
            } else {
                com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createOrUpdateUsingJsonObject(realm, jSONObject.getJSONObject("linkedMan"), z));
            }
        }
        if (jSONObject.has("state")) {
            // state is a required integer, so a null is refused rather than stored.
            if (jSONObject.isNull("state")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            }
            com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$state(jSONObject.getInt("state"));
        }
        if (jSONObject.has("friendShipUptime")) {
            if (jSONObject.isNull("friendShipUptime")) {
                com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$friendShipUptime(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate. Any other value is read with
                // getLong as milliseconds since the epoch, so 0 gives the epoch itself.
                Object obj = jSONObject.get("friendShipUptime");
                if (obj instanceof String) {
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$friendShipUptime(JsonUtils.stringToDate((String) obj));
                } else {
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$friendShipUptime(new Date(jSONObject.getLong("friendShipUptime")));
                }
            }
        }
        return com_torrirex_datamodule_bean_minefriendshiprealmproxy;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged MineFriendShip and then copies it
     * into the realm. Unknown keys are skipped. The check for "_id" runs only after endObject, so
     * input without that key is read to its end before the exception is thrown.
     */
    @TargetApi(11)
    public static MineFriendShip createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        MineFriendShip mineFriendShip = new MineFriendShip();
        boolean jsonHasPrimaryKey = false;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("_id")) {
                jsonHasPrimaryKey = true;
                if (jsonReader.peek() == JsonToken.NULL) {
                    // A null token has to be consumed, or the following nextName call would find a
                    // value where it expects a name and fail.
                    jsonReader.skipValue();
                    mineFriendShip.realmSet$_id(null);
                } else {
                    // The string token is parsed into an ObjectId.
                    mineFriendShip.realmSet$_id(new ObjectId(jsonReader.nextString()));
                }
            } else if (nextName.equals("linkedMan")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    mineFriendShip.realmSet$linkedMan(null);
                } else {
                    mineFriendShip.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createUsingJsonStream(realm, jsonReader));
                }
            } else if (nextName.equals("state")) {
                // state must not be null; a null token is consumed and then refused with
                // IllegalArgumentException.
                if (jsonReader.peek() != JsonToken.NULL) {
                    mineFriendShip.realmSet$state(jsonReader.nextInt());
                } else {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
                }
            } else if (nextName.equals("friendShipUptime")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    mineFriendShip.realmSet$friendShipUptime(null);
                } else if (jsonReader.peek() == JsonToken.NUMBER) {
                    long nextLong = jsonReader.nextLong();
                    if (nextLong > -1) {
                        mineFriendShip.realmSet$friendShipUptime(new Date(nextLong));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    mineFriendShip.realmSet$friendShipUptime(JsonUtils.stringToDate(jsonReader.nextString()));
                }
            } else {
                // Keys this class does not map are skipped together with their values.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // The object is copied with copyToRealm, not copyToRealmOrUpdate, so no update of an
        // existing row is requested.
        return realm.copyToRealm(mineFriendShip);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one object straight into table cells and returns its row key without creating a
     * proxy. An object already managed by a realm with the same canonical path only returns its
     * own key. The _id must not exist yet: a match raises the duplicate primary key exception. The
     * map records a row key for each source object, so a contact shared by several friendships is
     * inserted once.
     */
    public static long insert(Realm realm, MineFriendShip mineFriendShip, Map<RealmModel, Long> map) {
        if ((mineFriendShip instanceof RealmObjectProxy) && !RealmObject.isFrozen(mineFriendShip)) {
            RealmObjectProxy managedObjectProxy = (RealmObjectProxy) mineFriendShip;
            if (managedObjectProxy.realmGet$proxyState().realm != null && managedObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return managedObjectProxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(MineFriendShip.class);
        long j = table.nativeTableRefPtr;
        RealmSchema realmSchemaHolder = realm.schema;
        realmSchemaHolder.checkIndices();
        MineFriendShipColumnInfo mineFriendShipColumnInfo = (MineFriendShipColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(MineFriendShip.class);
        long j2 = mineFriendShipColumnInfo.idColumn;
        ObjectId realmGet$_id = mineFriendShip.realmGet$_id();
        // The ObjectId is searched by its string form; a null id is searched with
        // nativeFindFirstNull.
        long nativeFindFirstNull = realmGet$_id == null ? Table.nativeFindFirstNull(j, j2) : Table.nativeFindFirstObjectId(j, j2, realmGet$_id.toString());
        if (nativeFindFirstNull == -1) {
            nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, j2, realmGet$_id);
        } else {
            // Any existing row with this key, null included, ends the insert with a duplicate
            // primary key exception.
            Table.throwDuplicatePrimaryKeyException(realmGet$_id);
            throw null;
        }
        long j3 = nativeFindFirstNull;
        // The key is recorded before the contact is inserted, so a path from the contact back to
        // this object resolves to this row.
        map.put(mineFriendShip, Long.valueOf(j3));
        ImsContacts realmGet$linkedMan = mineFriendShip.realmGet$linkedMan();
        if (realmGet$linkedMan != null) {
            Long l = map.get(realmGet$linkedMan);
            if (l == null) {
                // A contact not yet in the map is inserted through its own proxy class, which adds
                // it to the map.
                l = Long.valueOf(com_torrirex_datamodule_bean_ImsContactsRealmProxy.insert(realm, realmGet$linkedMan, map));
            }
            Table.nativeSetLink(j, mineFriendShipColumnInfo.linkedManColumn, j3, l.longValue(), false);
        }
        Table.nativeSetLong(j, mineFriendShipColumnInfo.stateColumn, j3, mineFriendShip.realmGet$state(), false);
        Date realmGet$friendShipUptime = mineFriendShip.realmGet$friendShipUptime();
        // A null date is not written, so the new row keeps its initial cell value. insertOrUpdate
        // clears the cell instead, because its row may already exist.
        if (realmGet$friendShipUptime != null) {
            Table.nativeSetTimestamp(j, mineFriendShipColumnInfo.friendShipUptimeColumn, j3, realmGet$friendShipUptime.getTime(), false);
        }
        return j3;
    }

    /**
     * Works like insert, except that a row whose _id already exists is reused and overwritten
     * instead of raising. Because that row may hold old values, a null link and a null date are
     * written as explicit nulls rather than skipped. The contact goes through the ImsContacts
     * proxy's insertOrUpdate, so it too is updated in place.
     */
    public static long insertOrUpdate(Realm realm, MineFriendShip mineFriendShip, Map<RealmModel, Long> map) {
        if ((mineFriendShip instanceof RealmObjectProxy) && !RealmObject.isFrozen(mineFriendShip)) {
            RealmObjectProxy managedObjectProxy = (RealmObjectProxy) mineFriendShip;
            if (managedObjectProxy.realmGet$proxyState().realm != null && managedObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return managedObjectProxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(MineFriendShip.class);
        long j = table.nativeTableRefPtr;
        RealmSchema realmSchemaHolder = realm.schema;
        realmSchemaHolder.checkIndices();
        MineFriendShipColumnInfo mineFriendShipColumnInfo = (MineFriendShipColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(MineFriendShip.class);
        long j2 = mineFriendShipColumnInfo.idColumn;
        ObjectId realmGet$_id = mineFriendShip.realmGet$_id();
        long nativeFindFirstNull = realmGet$_id == null ? Table.nativeFindFirstNull(j, j2) : Table.nativeFindFirstObjectId(j, j2, realmGet$_id.toString());
        // -1 means no row has this key, so one is created; otherwise the found row is overwritten.
        long createRowWithPrimaryKey = nativeFindFirstNull == -1 ? OsObject.createRowWithPrimaryKey(table, j2, realmGet$_id) : nativeFindFirstNull;
        map.put(mineFriendShip, Long.valueOf(createRowWithPrimaryKey));
        ImsContacts realmGet$linkedMan = mineFriendShip.realmGet$linkedMan();
        if (realmGet$linkedMan != null) {
            Long l = map.get(realmGet$linkedMan);
            if (l == null) {
                l = Long.valueOf(com_torrirex_datamodule_bean_ImsContactsRealmProxy.insertOrUpdate(realm, realmGet$linkedMan, map));
            }
            Table.nativeSetLink(j, mineFriendShipColumnInfo.linkedManColumn, createRowWithPrimaryKey, l.longValue(), false);
        } else {
            // Clears any link left by an earlier write to this row.
            Table.nativeNullifyLink(j, mineFriendShipColumnInfo.linkedManColumn, createRowWithPrimaryKey);
        }
        Table.nativeSetLong(j, mineFriendShipColumnInfo.stateColumn, createRowWithPrimaryKey, mineFriendShip.realmGet$state(), false);
        Date realmGet$friendShipUptime = mineFriendShip.realmGet$friendShipUptime();
        if (realmGet$friendShipUptime != null) {
            Table.nativeSetTimestamp(j, mineFriendShipColumnInfo.friendShipUptimeColumn, createRowWithPrimaryKey, realmGet$friendShipUptime.getTime(), false);
        } else {
            // Clears a date left by an earlier write, for the same reason as the link above.
            Table.nativeSetNull(j, mineFriendShipColumnInfo.friendShipUptimeColumn, createRowWithPrimaryKey, false);
        }
        return createRowWithPrimaryKey;
    }

    /**
     * Binds a new proxy to an existing row. It fills the thread-local context that the proxy
     * constructor reads through realm$injectObjectContext, builds the proxy and then clears the
     * context. acceptDefaultValue is false, so setters invoked while the proxy is being built
     * leave the row unchanged.
     */
    public static com_torrirex_datamodule_bean_MineFriendShipRealmProxy newProxyInstance(BaseRealm baseRealm, Row rowAccessor) {
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schemaHolder = baseRealm.getSchema();
        schemaHolder.checkIndices();
        ColumnInfo columnInfo = schemaHolder.columnIndices.getColumnInfo(MineFriendShip.class);
        List<String> excludeFields = Collections.emptyList();
        realmObjectContext.realm = baseRealm;
        realmObjectContext.row = rowAccessor;
        realmObjectContext.columnInfo = columnInfo;
        realmObjectContext.acceptDefaultValue = false;
        realmObjectContext.excludeFields = excludeFields;
        com_torrirex_datamodule_bean_MineFriendShipRealmProxy com_torrirex_datamodule_bean_minefriendshiprealmproxy = new com_torrirex_datamodule_bean_MineFriendShipRealmProxy();
        realmObjectContext.clear();
        return com_torrirex_datamodule_bean_minefriendshiprealmproxy;
    }

    /**
     * Copies every field of mineFriendShip2 onto the row behind the managed proxy mineFriendShip
     * and returns that proxy. The cells are collected in an OsObjectBuilder and written in one
     * step by updateExistingTopLevelObject. A null contact is written as a null link. A contact
     * not yet seen in this call is copied or updated with the update flag forced on.
     */
    public static MineFriendShip update(Realm realm, MineFriendShipColumnInfo mineFriendShipColumnInfo, MineFriendShip mineFriendShip, MineFriendShip mineFriendShip2, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        Table table = realm.schema.getTable(MineFriendShip.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
        osObjectBuilder.addObjectId(mineFriendShipColumnInfo.idColumn, mineFriendShip2.realmGet$_id());
        ImsContacts realmGet$linkedMan = mineFriendShip2.realmGet$linkedMan();
        if (realmGet$linkedMan == null) {
            osObjectBuilder.addNull(mineFriendShipColumnInfo.linkedManColumn);
        } else {
            ImsContacts imsContacts = (ImsContacts) map.get(realmGet$linkedMan);
            if (imsContacts != null) {
                osObjectBuilder.addObject(mineFriendShipColumnInfo.linkedManColumn, imsContacts);
            } else {
                long j = mineFriendShipColumnInfo.linkedManColumn;
                RealmSchema realmSchemaHolder = realm.schema;
                realmSchemaHolder.checkIndices();
                osObjectBuilder.addObject(j, com_torrirex_datamodule_bean_ImsContactsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsContactsRealmProxy.ImsContactsColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(ImsContacts.class), realmGet$linkedMan, true, map, set));
            }
        }
        osObjectBuilder.addInteger(mineFriendShipColumnInfo.stateColumn, mineFriendShip2.realmGet$state());
        osObjectBuilder.addDate(mineFriendShipColumnInfo.friendShipUptimeColumn, mineFriendShip2.realmGet$friendShipUptime());
        osObjectBuilder.updateExistingTopLevelObject();
        return mineFriendShip;
    }

    /**
     * Two proxies are equal only when they come from the same realm file (canonical path), are
     * both frozen or both live, see the same version, and point at the same object key in tables
     * of the same name. A plain MineFriendShip is never equal to a proxy, because the classes
     * differ.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        com_torrirex_datamodule_bean_MineFriendShipRealmProxy com_torrirex_datamodule_bean_minefriendshiprealmproxy = (com_torrirex_datamodule_bean_MineFriendShipRealmProxy) obj;
        BaseRealm baseRealm = this.proxyState.realm;
        BaseRealm baseRealm2 = com_torrirex_datamodule_bean_minefriendshiprealmproxy.proxyState.realm;
        String str = baseRealm.configuration.canonicalPath;
        String str2 = baseRealm2.configuration.canonicalPath;
        if (str == null ? str2 != null : !str.equals(str2)) {
            return false;
        }
        if (baseRealm.isFrozen() != baseRealm2.isFrozen() || !baseRealm.sharedRealm.getVersionID().equals(baseRealm2.sharedRealm.getVersionID())) {
            return false;
        }
        String name = this.proxyState.row.getTable().getName();
        String name2 = com_torrirex_datamodule_bean_minefriendshiprealmproxy.proxyState.row.getTable().getName();
        if (name == null ? name2 == null : name.equals(name2)) {
            return this.proxyState.row.getObjectKey() == com_torrirex_datamodule_bean_minefriendshiprealmproxy.proxyState.row.getObjectKey();
        }
        return false;
    }

    /**
     * Combines the canonical path, the table name and the object key: ((527 + pathHash) * 31 +
     * nameHash) * 31 + fold(key), where fold XORs the upper 32 bits of the key into the lower
     * ones, so key 5 contributes 5. Frozen state and version are left out, but equal proxies still
     * share a hash because the inputs used here match.
     */
    @Override // java.lang.Object
    public int hashCode() {
        ProxyState<MineFriendShip> proxyState = this.proxyState;
        String str = proxyState.realm.configuration.canonicalPath;
        String name = proxyState.row.getTable().getName();
        long index = this.proxyState.row.getObjectKey();
        return ((((527 + (str != null ? str.hashCode() : 0)) * 31) + (name != null ? name.hashCode() : 0)) * 31) + ((int) (index ^ (index >>> 32)));
    }

    /**
     * Binds this proxy to the realm, row, column info and construction flags left in the
     * thread-local context. It runs once, and a later call leaves the existing state alone. It
     * must run before the constructor body, which calls setConstructionFinished on proxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (MineFriendShipColumnInfo) realmObjectContext.columnInfo;
        ProxyState<MineFriendShip> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.realm = realmObjectContext.realm;
        proxyState.row = realmObjectContext.row;
        proxyState.acceptDefaultValue = realmObjectContext.acceptDefaultValue;
        proxyState.excludeFields = realmObjectContext.excludeFields;
    }

    @Override
    public ObjectId realmGet$_id() {
        // checkIfValid comes first, so a closed realm or a wrong thread fails before the row is
        // touched.
        this.proxyState.realm.checkIfValid();
        // A null id is returned as null, because the schema declares _id optional.
        if (this.proxyState.row.isNull(this.columnInfo.idColumn)) {
            return null;
        }
        return this.proxyState.row.getObjectId(this.columnInfo.idColumn);
    }

    @Override
    public Date realmGet$friendShipUptime() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNull(this.columnInfo.friendShipUptimeColumn)) {
            return null;
        }
        return this.proxyState.row.getDate(this.columnInfo.friendShipUptimeColumn);
    }

    @Override
    public ImsContacts realmGet$linkedMan() {
        this.proxyState.realm.checkIfValid();
        // A link with no target returns null; otherwise the contact is fetched from the same realm
        // as a proxy, using the linked object key.
        if (this.proxyState.row.isNullLink(this.columnInfo.linkedManColumn)) {
            return null;
        }
        ProxyState<MineFriendShip> proxyState = this.proxyState;
        return proxyState.realm.get(ImsContacts.class, proxyState.row.getLink(this.columnInfo.linkedManColumn), false, Collections.emptyList());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public int realmGet$state() {
        this.proxyState.realm.checkIfValid();
        // The column stores a long, and the cast keeps its low 32 bits; every writer in this class
        // stores an int value.
        return (int) this.proxyState.row.getLong(this.columnInfo.stateColumn);
    }

    /**
     * The primary key cannot change. During construction the call is ignored, because the key was
     * given when the row was created; afterwards it always throws RealmException.
     */
    @Override
    public void realmSet$_id(ObjectId objectId) {
        ProxyState<MineFriendShip> proxyState = this.proxyState;
        if (proxyState.underConstruction) {
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    /**
     * Outside construction the date is written straight to the row, and null clears the cell.
     * During construction it is written only when acceptDefaultValue is set, and then through the
     * table with the default flag true.
     */
    @Override
    public void realmSet$friendShipUptime(Date date) {
        ProxyState<MineFriendShip> proxyState = this.proxyState;
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (date == null) {
                this.proxyState.row.setNull(this.columnInfo.friendShipUptimeColumn);
                return;
            } else {
                this.proxyState.row.setDate(this.columnInfo.friendShipUptimeColumn, date);
                return;
            }
        }
        if (!proxyState.acceptDefaultValue) {
            return;
        }
        Row rowAccessor = proxyState.row;
        if (date == null) {
            rowAccessor.getTable().setNull(this.columnInfo.friendShipUptimeColumn, rowAccessor.getObjectKey(), true);
        } else {
            rowAccessor.getTable().setDate(this.columnInfo.friendShipUptimeColumn, rowAccessor.getObjectKey(), date, true);
        }
    }

    /**
     * Outside construction the target must already be a valid managed object (checkValidObject),
     * and only its object key is stored. During construction, with defaults accepted and linkedMan
     * not in excludeFields, an unmanaged contact is first copied into this realm so that there is
     * a key to link to. Both paths clear the link on null.
     */
    @Override
    public void realmSet$linkedMan(ImsContacts imsContacts) {
        ProxyState<MineFriendShip> proxyState = this.proxyState;
        BaseRealm baseRealm = proxyState.realm;
        // The cast to Realm is there for the copyToRealm call in the construction path.
        Realm realm = (Realm) baseRealm;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("linkedMan")) {
                return;
            }
            if (imsContacts != null && !RealmObject.isManaged(imsContacts)) {
                imsContacts = realm.copyToRealm(imsContacts);
            }
            ProxyState<MineFriendShip> proxyState2 = this.proxyState;
            Row row = proxyState2.row;
            if (imsContacts == null) {
                row.nullifyLink(this.columnInfo.linkedManColumn);
                return;
            }
            proxyState2.checkValidObject(imsContacts);
            // The link is written through the table with the default flag true, as with the other
            // construction-time writes.
            row.getTable().setLink(this.columnInfo.linkedManColumn, row.getObjectKey(), ((RealmObjectProxy) imsContacts).realmGet$proxyState().row.getObjectKey(), true);
            return;
        }
        baseRealm.checkIfValid();
        if (imsContacts == null) {
            this.proxyState.row.nullifyLink(this.columnInfo.linkedManColumn);
            return;
        }
        this.proxyState.checkValidObject(imsContacts);
        this.proxyState.row.setLink(this.columnInfo.linkedManColumn, ((RealmObjectProxy) imsContacts).realmGet$proxyState().row.getObjectKey());
    }

    /**
     * Follows the same pattern as the date setter: a direct write once the proxy is constructed, a
     * default-flagged table write during construction when defaults are accepted, and no write
     * otherwise.
     */
    @Override
    public void realmSet$state(int i) {
        ProxyState<MineFriendShip> proxyState = this.proxyState;
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.stateColumn, i);
            return;
        }
        if (!proxyState.acceptDefaultValue) {
            return;
        }
        Row rowAccessor = proxyState.row;
        rowAccessor.getTable().setLong(this.columnInfo.stateColumn, rowAccessor.getObjectKey(), i, true);
    }

    /**
     * Returns "Invalid object" for a deleted or closed proxy instead of reading its cells. The
     * contact appears only as the word ImsContacts, so its own fields are not read or printed, and
     * null values print as "null". For example: MineFriendShip =
     * proxy[{_id:...},{linkedMan:null},{state:2},{friendShipUptime:null}].
     */
    @Override // java.lang.Object
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder builder = new StringBuilder("MineFriendShip = proxy[");
        builder.append("{_id:");
        builder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{linkedMan:");
        builder.append(realmGet$linkedMan() != null ? "ImsContacts" : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{state:");
        return builder.append(realmGet$state()).append("}").append(",").append("{friendShipUptime:")
                .append(realmGet$friendShipUptime() != null ? (Object) realmGet$friendShipUptime() : "null").append("}")
                .append("]").toString();
    }

    /**
     * Inserts every object from the iterator under the same rules as the single-object insert, but
     * resolves the table and column info once for the whole batch. Objects already in the map are
     * skipped, and a managed object from this file only has its existing key recorded. Any object
     * whose _id is already taken stops the loop with the duplicate key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.schema.getTable(MineFriendShip.class);
        long j2 = table.nativeTableRefPtr;
        RealmSchema realmSchemaHolder = realm.schema;
        realmSchemaHolder.checkIndices();
        MineFriendShipColumnInfo mineFriendShipColumnInfo = (MineFriendShipColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(MineFriendShip.class);
        long j3 = mineFriendShipColumnInfo.idColumn;
        while (it.hasNext()) {
            MineFriendShip mineFriendShip = (MineFriendShip) it.next();
            if (!map.containsKey(mineFriendShip)) {
                if ((mineFriendShip instanceof RealmObjectProxy) && !RealmObject.isFrozen(mineFriendShip)) {
                    RealmObjectProxy managedObjectProxy = (RealmObjectProxy) mineFriendShip;
                    if (managedObjectProxy.realmGet$proxyState().realm != null && managedObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        map.put(mineFriendShip, Long.valueOf(managedObjectProxy.realmGet$proxyState().row.getObjectKey()));
                        continue;
                    }
                }
                ObjectId realmGet$_id = mineFriendShip.realmGet$_id();
                // The search uses the same null and string-form rules as the single-object insert.
                long nativeFindFirstNull = realmGet$_id == null ? Table.nativeFindFirstNull(j2, j3) : Table.nativeFindFirstObjectId(j2, j3, realmGet$_id.toString());
                if (nativeFindFirstNull == -1) {
                    nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, j3, realmGet$_id);
                } else {
                    Table.throwDuplicatePrimaryKeyException(realmGet$_id);
                    throw null;
                }
                long j4 = nativeFindFirstNull;
                map.put(mineFriendShip, Long.valueOf(j4));
                ImsContacts realmGet$linkedMan = mineFriendShip.realmGet$linkedMan();
                if (realmGet$linkedMan != null) {
                    Long l = map.get(realmGet$linkedMan);
                    if (l == null) {
                        l = Long.valueOf(com_torrirex_datamodule_bean_ImsContactsRealmProxy.insert(realm, realmGet$linkedMan, map));
                    }
                    Table.nativeSetLink(j2, mineFriendShipColumnInfo.linkedManColumn, j4, l.longValue(), false);
                }
                Table.nativeSetLong(j2, mineFriendShipColumnInfo.stateColumn, j4, mineFriendShip.realmGet$state(), false);
                Date realmGet$friendShipUptime = mineFriendShip.realmGet$friendShipUptime();
                if (realmGet$friendShipUptime != null) {
                    Table.nativeSetTimestamp(j2, mineFriendShipColumnInfo.friendShipUptimeColumn, j4, realmGet$friendShipUptime.getTime(), false);
                }
            }
        }
    }

    /**
     * Batch form of insertOrUpdate, with the table and column info resolved once. Each object not
     * yet in the map either has its existing key recorded, when this file manages it, or is
     * written into a found or new row. A null link and a null date are cleared explicitly, because
     * the row may be reused.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.schema.getTable(MineFriendShip.class);
        long j = table.nativeTableRefPtr;
        RealmSchema realmSchemaHolder = realm.schema;
        realmSchemaHolder.checkIndices();
        MineFriendShipColumnInfo mineFriendShipColumnInfo = (MineFriendShipColumnInfo) realmSchemaHolder.columnIndices.getColumnInfo(MineFriendShip.class);
        long j2 = mineFriendShipColumnInfo.idColumn;
        while (it.hasNext()) {
            MineFriendShip mineFriendShip = (MineFriendShip) it.next();
            if (!map.containsKey(mineFriendShip)) {
                if ((mineFriendShip instanceof RealmObjectProxy) && !RealmObject.isFrozen(mineFriendShip)) {
                    RealmObjectProxy managedObjectProxy = (RealmObjectProxy) mineFriendShip;
                    if (managedObjectProxy.realmGet$proxyState().realm != null && managedObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        map.put(mineFriendShip, Long.valueOf(managedObjectProxy.realmGet$proxyState().row.getObjectKey()));
                        continue;
                    }
                }
                ObjectId realmGet$_id = mineFriendShip.realmGet$_id();
                long nativeFindFirstNull = realmGet$_id == null ? Table.nativeFindFirstNull(j, j2) : Table.nativeFindFirstObjectId(j, j2, realmGet$_id.toString());
                // An existing row with the same key is overwritten rather than raising, unlike the
                // batch insert.
                long createRowWithPrimaryKey = nativeFindFirstNull == -1 ? OsObject.createRowWithPrimaryKey(table, j2, realmGet$_id) : nativeFindFirstNull;
                map.put(mineFriendShip, Long.valueOf(createRowWithPrimaryKey));
                ImsContacts realmGet$linkedMan = mineFriendShip.realmGet$linkedMan();
                if (realmGet$linkedMan != null) {
                    Long l = map.get(realmGet$linkedMan);
                    if (l == null) {
                        l = Long.valueOf(com_torrirex_datamodule_bean_ImsContactsRealmProxy.insertOrUpdate(realm, realmGet$linkedMan, map));
                    }
                    Table.nativeSetLink(j, mineFriendShipColumnInfo.linkedManColumn, createRowWithPrimaryKey, l.longValue(), false);
                } else {
                    Table.nativeNullifyLink(j, mineFriendShipColumnInfo.linkedManColumn, createRowWithPrimaryKey);
                }
                Table.nativeSetLong(j, mineFriendShipColumnInfo.stateColumn, createRowWithPrimaryKey, mineFriendShip.realmGet$state(), false);
                Date realmGet$friendShipUptime = mineFriendShip.realmGet$friendShipUptime();
                if (realmGet$friendShipUptime != null) {
                    Table.nativeSetTimestamp(j, mineFriendShipColumnInfo.friendShipUptimeColumn, createRowWithPrimaryKey, realmGet$friendShipUptime.getTime(), false);
                } else {
                    Table.nativeSetNull(j, mineFriendShipColumnInfo.friendShipUptimeColumn, createRowWithPrimaryKey, false);
                }
            }
        }
    }

    /**
     * This is the name used for the schema entry and the column lookup in this class.
     */
    public static String getSimpleClassName() {
        return "MineFriendShip";
    }
}
