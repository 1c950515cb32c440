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

/**
 * Proxy that keeps MineFriendShip's fields in a Realm row and not in Java fields. Every accessor
 * goes through proxyState, and every column key comes from columnInfo.
 */
public class com_torrirex_datamodule_bean_MineFriendShipRealmProxy extends MineFriendShip implements te.k {
    private static final String NO_ALIAS = "";
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private MineFriendShipColumnInfo columnInfo;
    private i1_2<MineFriendShip> proxyState;

    /**
     * Column keys for the four persisted properties. The 4 passed to super matches the four keys.
     * Adding a property means adding a key here, in the constructor and in c().
     */
    public static final class MineFriendShipColumnInfo extends te.c {
        public long friendShipUptimeColumn;
        public long idColumn;
        public long linkedManColumn;
        public long stateColumn;

        public MineFriendShipColumnInfo(OsSchemaInfo osSchemaInfo) {
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("MineFriendShip");
            this.idColumn = b("_id", "_id", objectSchemaInfo);
            this.linkedManColumn = b("linkedMan", "linkedMan", objectSchemaInfo);
            this.stateColumn = b("state", "state", objectSchemaInfo);
            this.friendShipUptimeColumn = b("friendShipUptime", "friendShipUptime", objectSchemaInfo);
        }

        /**
         * Copies every column key from the first argument into the second. A new column key must
         * be added here as well, or the target keeps a stale key.
         */
        @Override
        public final void c(te.c columnInfoBase, te.c columnInfoBase2) {
            MineFriendShipColumnInfo mineFriendShipColumnInfo = (MineFriendShipColumnInfo) columnInfoBase;
            MineFriendShipColumnInfo mineFriendShipColumnInfo2 = (MineFriendShipColumnInfo) columnInfoBase2;
            mineFriendShipColumnInfo2.idColumn = mineFriendShipColumnInfo.idColumn;
            mineFriendShipColumnInfo2.linkedManColumn = mineFriendShipColumnInfo.linkedManColumn;
            mineFriendShipColumnInfo2.stateColumn = mineFriendShipColumnInfo.stateColumn;
            mineFriendShipColumnInfo2.friendShipUptimeColumn = mineFriendShipColumnInfo.friendShipUptimeColumn;
        }
    }

    public com_torrirex_datamodule_bean_MineFriendShipRealmProxy() {
        this.proxyState.c();
    }

    /**
     * Creates a new row from an unmanaged object. The map caches source-to-managed results so an
     * object reached twice is copied once.
     */
    public static MineFriendShip copy(k1_2 realm, MineFriendShipColumnInfo mineFriendShipColumnInfo, MineFriendShip mineFriendShip, boolean z, Map<z1_2, te.k> map, Set<m0_2> set) {
        te.k managedObjectProxy = map.get(mineFriendShip);
        if (managedObjectProxy != null) {
            return (MineFriendShip) managedObjectProxy;
        }
        Table table = realm.j.i(MineFriendShip.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
        osObjectBuilder.x(mineFriendShipColumnInfo.idColumn, mineFriendShip.realmGet$_id());
        osObjectBuilder.g(mineFriendShipColumnInfo.stateColumn, mineFriendShip.realmGet$state());
        osObjectBuilder.f(mineFriendShipColumnInfo.friendShipUptimeColumn, mineFriendShip.realmGet$friendShipUptime());
        com_torrirex_datamodule_bean_MineFriendShipRealmProxy com_torrirex_datamodule_bean_minefriendshiprealmproxy = newProxyInstance(realm, osObjectBuilder.G());
        // The new proxy is put in the map before linkedMan is copied. A cycle from the contact
        // back to this object then finds it in the map and does not copy it again.
        map.put(mineFriendShip, com_torrirex_datamodule_bean_minefriendshiprealmproxy);
        ImsContacts realmGet$linkedMan = mineFriendShip.realmGet$linkedMan();
        if (realmGet$linkedMan == null) {
            com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$linkedMan(null);
        } else {
            // A contact already copied during this call is reused, so two friendships pointing at
            // one contact share one row.
            ImsContacts imsContacts = (ImsContacts) map.get(realmGet$linkedMan);
            if (imsContacts != null) {
                com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$linkedMan(imsContacts);
            } else {
                j2_2 realmSchemaHolder = realm.j;
                realmSchemaHolder.a();
                com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.copyOrUpdate(realm, (io.realm.ImsContactsColumnInfo) realmSchemaHolder.g.a(ImsContacts.class), realmGet$linkedMan, z, map, set));
            }
        }
        return com_torrirex_datamodule_bean_minefriendshiprealmproxy;
    }

    /**
     * Returns the object unchanged when it already belongs to a Realm with the same path. An
     * object from a Realm on another thread is rejected rather than copied. With z set, a row that
     * already has this _id is updated in place; otherwise a new row is created by copy().
     */
    public static MineFriendShip copyOrUpdate(k1_2 realm, MineFriendShipColumnInfo mineFriendShipColumnInfo, MineFriendShip mineFriendShip, boolean z, Map<z1_2, te.k> map, Set<m0_2> set) {
        if ((mineFriendShip instanceof te.k) && !f2_2.isFrozen(mineFriendShip)) {
            te.k managedObjectProxy = (te.k) mineFriendShip;
            if (managedObjectProxy.realmGet$proxyState().e != null) {
                io.realm.a_2 baseRealm = managedObjectProxy.realmGet$proxyState().e;
                if (baseRealm.b_3 != realm.b_3) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (baseRealm.c.c.equals(realm.c.c)) {
                    return mineFriendShip;
                }
            }
        }
        io.realm.a_2.b realmObjectContext = (io.realm.a_2.b) io.realm.a_2.i.get();
        te.k managedObjectProxy3 = map.get(mineFriendShip);
        if (managedObjectProxy3 != null) {
            return (MineFriendShip) managedObjectProxy3;
        }
        com_torrirex_datamodule_bean_MineFriendShipRealmProxy com_torrirex_datamodule_bean_minefriendshiprealmproxy = null;
        boolean update = false;
        if (z) {
            Table table = realm.j.i(MineFriendShip.class);
            long j = mineFriendShipColumnInfo.idColumn;
            ObjectId realmGet$_id = mineFriendShip.realmGet$_id();
            // A null _id is looked up as the row whose key is null. -1 means no row has this key.
            long findFirstNull = realmGet$_id == null ? table.e(j) : table.f(j, realmGet$_id);
            if (findFirstNull != -1) {
                try {
                    UncheckedRow uncheckedRow = table.q(findFirstNull);
                    List<String> excludeFields = Collections.emptyList();
                    // These fields are read back by realm$injectObjectContext when the proxy below
                    // is constructed. They must be set before the new expression.
                    realmObjectContext.a = realm;
                    realmObjectContext.b = uncheckedRow;
                    realmObjectContext.c = mineFriendShipColumnInfo;
                    realmObjectContext.d = false;
                    realmObjectContext.e = excludeFields;
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy = new com_torrirex_datamodule_bean_MineFriendShipRealmProxy();
                    // Registered before update() runs, so a reference back to this object reached
                    // through linkedMan resolves to this proxy instead of recursing.
                    map.put(mineFriendShip, com_torrirex_datamodule_bean_minefriendshiprealmproxy);
                } finally {
                    // Runs in finally, so the context is reset even when reading the row or
                    // constructing the proxy throws.
                    realmObjectContext.a();
                }
                update = true;
            }
        }
        return update ? update(realm, mineFriendShipColumnInfo, com_torrirex_datamodule_bean_minefriendshiprealmproxy, mineFriendShip, map, set) : copy(realm, mineFriendShipColumnInfo, mineFriendShip, z, map, set);
    }

    public static MineFriendShipColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new MineFriendShipColumnInfo(osSchemaInfo);
    }

    /**
     * i is the current depth and i2 the maximum; past i2, or for a null source, the result is
     * null. The cache keeps the shallowest depth an object was seen at. A cached copy is returned
     * as is when reached again at the same or a deeper level. It is refilled when reached at a
     * shallower level, so its links get more levels. Example: with i2 = 1, the friendship is
     * copied at depth 0 and its contact at depth 1. Objects that contact links to would be at
     * depth 2 and come back null.
     */
    public static MineFriendShip createDetachedCopy(MineFriendShip mineFriendShip, int i, int i2, Map<z1_2, te.k.a_2<z1_2>> map) {
        MineFriendShip mineFriendShip2;
        if (i > i2 || mineFriendShip == null) {
            return null;
        }
        te.k.a_2<z1_2> cacheEntry = map.get(mineFriendShip);
        if (cacheEntry == null) {
            mineFriendShip2 = new MineFriendShip();
            map.put(mineFriendShip, new te.k.a_2<>(i, mineFriendShip2));
        } else if (i >= cacheEntry.a) {
            return (MineFriendShip) cacheEntry.b;
        } else {
            MineFriendShip mineFriendShip3 = (MineFriendShip) cacheEntry.b;
            cacheEntry.a = i;
            mineFriendShip2 = mineFriendShip3;
        }
        k1_2 sourceRealm = (k1_2) ((te.k) mineFriendShip).realmGet$proxyState().e;
        mineFriendShip2.realmSet$_id(mineFriendShip.realmGet$_id());
        // The contact is copied one level deeper, so the depth limit applies along the link.
        mineFriendShip2.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createDetachedCopy(mineFriendShip.realmGet$linkedMan(), i + 1, i2, map));
        mineFriendShip2.realmSet$state(mineFriendShip.realmGet$state());
        mineFriendShip2.realmSet$friendShipUptime(mineFriendShip.realmGet$friendShipUptime());
        return mineFriendShip2;
    }

    /**
     * Schema the stored table must match. state is the only property marked required, which agrees
     * with the rule elsewhere that state may not be null; _id, linkedMan and friendShipUptime
     * accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[4];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("_id", "", Property.a(RealmFieldType.OBJECT_ID, false), true, false);
        int index = 0 + 1;
        persistedProperties[index] = Property.nativeCreatePersistedLinkProperty("linkedMan", "", Property.a(RealmFieldType.OBJECT, false), "ImsContacts");
        int index2 = index + 1;
        persistedProperties[index2] = Property.nativeCreatePersistedProperty("state", "", Property.a(RealmFieldType.INTEGER, true), false, false);
        int index3 = index2 + 1;
        persistedProperties[index3] = Property.nativeCreatePersistedProperty("friendShipUptime", "", Property.a(RealmFieldType.DATE, false), false, false);
        if (index3 + 1 == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        OsObjectSchemaInfo osObjectSchemaInfo = new OsObjectSchemaInfo("", "MineFriendShip", false, null);
        OsObjectSchemaInfo.a(osObjectSchemaInfo.a, persistedProperties, computedProperties);
        return osObjectSchemaInfo;
    }

    /**
     * Fields missing from the JSON are left untouched. A field present with a null value clears
     * it, except for state, which throws. When z is false, or no row has this _id, a new row is
     * created, and then _id must be present in the JSON.
     */
    public static MineFriendShip createOrUpdateUsingJsonObject(k1_2 realm, JSONObject jSONObject, boolean z) throws JSONException {
        ArrayList arrayList = new ArrayList(1);
        com_torrirex_datamodule_bean_MineFriendShipRealmProxy com_torrirex_datamodule_bean_minefriendshiprealmproxy = null;
        if (z) {
            Table table = realm.j.i(MineFriendShip.class);
            j2_2 realmSchemaHolder = realm.j;
            realmSchemaHolder.a();
            long j = ((MineFriendShipColumnInfo) realmSchemaHolder.g.a(MineFriendShip.class)).idColumn;
            // A non-null _id must be a string that ObjectId accepts; anything else fails in the
            // cast or the ObjectId constructor.
            long findFirstNull = jSONObject.isNull("_id") ? table.e(j) : table.f(j, new ObjectId((String) jSONObject.get("_id")));
            if (findFirstNull != -1) {
                io.realm.a_2.b realmObjectContext = (io.realm.a_2.b) io.realm.a_2.i.get();
                try {
                    UncheckedRow uncheckedRow = table.q(findFirstNull);
                    j2_2 realmSchemaHolder2 = realm.j;
                    realmSchemaHolder2.a();
                    te.c columnInfo = realmSchemaHolder2.g.a(MineFriendShip.class);
                    List<String> excludeFields = Collections.emptyList();
                    realmObjectContext.a = realm;
                    realmObjectContext.b = uncheckedRow;
                    realmObjectContext.c = columnInfo;
                    realmObjectContext.d = false;
                    realmObjectContext.e = excludeFields;
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy = new com_torrirex_datamodule_bean_MineFriendShipRealmProxy();
                } finally {
                    realmObjectContext.a();
                }
            }
        }
        if (com_torrirex_datamodule_bean_minefriendshiprealmproxy == null) {
            if (jSONObject.has("linkedMan")) {
                // linkedMan is passed along with the new row's key and then set from the JSON
                // further down.
                arrayList.add("linkedMan");
            }
            if (jSONObject.has("_id")) {
                if (jSONObject.isNull("_id")) {
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy = (com_torrirex_datamodule_bean_MineFriendShipRealmProxy) realm.M(MineFriendShip.class, null, true, arrayList);
                } else {
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy = (com_torrirex_datamodule_bean_MineFriendShipRealmProxy) realm.M(MineFriendShip.class, jSONObject.get("_id"), true, arrayList);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }
        if (jSONObject.has("linkedMan")) {
            if (jSONObject.isNull("linkedMan")) {
                com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$linkedMan(null);
            } else {
                com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$linkedMan(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createOrUpdateUsingJsonObject(realm, jSONObject.getJSONObject("linkedMan"), z));
            }
        }
        if (jSONObject.has("state")) {
            if (jSONObject.isNull("state")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            }
            com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$state(jSONObject.getInt("state"));
        }
        if (jSONObject.has("friendShipUptime")) {
            if (jSONObject.isNull("friendShipUptime")) {
                com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$friendShipUptime(null);
            } else {
                // A string is parsed by ue.c.b; any other value is read as milliseconds since the
                // epoch. Example: 0 gives 1970-01-01T00:00:00Z.
                Object obj = jSONObject.get("friendShipUptime");
                if (obj instanceof String) {
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$friendShipUptime(ue.c.b((String) obj));
                } else {
                    com_torrirex_datamodule_bean_minefriendshiprealmproxy.realmSet$friendShipUptime(new Date(jSONObject.getLong("friendShipUptime")));
                }
            }
        }
        return com_torrirex_datamodule_bean_minefriendshiprealmproxy;
    }

    @TargetApi(11)
    public static MineFriendShip createUsingJsonStream(k1_2 realm, JsonReader jsonReader) throws IOException {
        MineFriendShip mineFriendShip = new MineFriendShip();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("_id")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    mineFriendShip.realmSet$_id(null);
                } else {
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
                if (jsonReader.peek() != JsonToken.NULL) {
                    mineFriendShip.realmSet$state(jsonReader.nextInt());
                } else {
                    // state is non-nullable, so a JSON null is an error here too.
                    throw a0.e.e(jsonReader, "Trying to set non-nullable field 'state' to null.");
                }
            } else if (nextName.equals("friendShipUptime")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    mineFriendShip.realmSet$friendShipUptime(null);
                } else if (jsonReader.peek() == JsonToken.NUMBER) {
                    long nextLong = jsonReader.nextLong();
                    // Only numbers above -1 are taken as a date. -1 or any lower number leaves
                    // friendShipUptime unset.
                    if (nextLong > -1) {
                        mineFriendShip.realmSet$friendShipUptime(new Date(nextLong));
                    }
                } else {
                    mineFriendShip.realmSet$friendShipUptime(ue.c.b(jsonReader.nextString()));
                }
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns the row index of an object already managed by a Realm with the same path without
     * writing anything. Otherwise it goes on only when no row has this _id yet. A null _id counts
     * as a key and can occupy one row.
     */
    public static long insert(k1_2 realm, MineFriendShip mineFriendShip, Map<z1_2, Long> map) {
        if ((mineFriendShip instanceof te.k) && !f2_2.isFrozen(mineFriendShip)) {
            te.k managedObjectProxy = (te.k) mineFriendShip;
            if (managedObjectProxy.realmGet$proxyState().e != null && managedObjectProxy.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                return managedObjectProxy.realmGet$proxyState().c.V();
            }
        }
        Table table = realm.j.i(MineFriendShip.class);
        long j = table.a_5;
        j2_2 realmSchemaHolder = realm.j;
        realmSchemaHolder.a();
        MineFriendShipColumnInfo mineFriendShipColumnInfo = (MineFriendShipColumnInfo) realmSchemaHolder.g.a(MineFriendShip.class);
        long j2 = mineFriendShipColumnInfo.idColumn;
        ObjectId realmGet$_id = mineFriendShip.realmGet$_id();
        long nativeFindFirstNull = realmGet$_id == null ? Table.nativeFindFirstNull(j, j2) : Table.nativeFindFirstObjectId(j, j2, realmGet$_id.toString());
        if (nativeFindFirstNull == -1) {
            nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, j2, realmGet$_id);
        } else {
            Table.I(realmGet$_id);
            throw null;
        }
        long j3 = nativeFindFirstNull;
        // Recorded before the contact is written, so a contact that refers back to this object
        // maps to this row.
        map.put(mineFriendShip, Long.valueOf(j3));
        ImsContacts realmGet$linkedMan = mineFriendShip.realmGet$linkedMan();
        // A null link or null date is simply not written. The row is brand new, so nothing old
        // remains in those columns.
        if (realmGet$linkedMan != null) {
            Long l = map.get(realmGet$linkedMan);
            if (l == null) {
                l = Long.valueOf(com_torrirex_datamodule_bean_ImsContactsRealmProxy.insert(realm, realmGet$linkedMan, map));
            }
            Table.nativeSetLink(j, mineFriendShipColumnInfo.linkedManColumn, j3, l.longValue(), false);
        }
        Table.nativeSetLong(j, mineFriendShipColumnInfo.stateColumn, j3, mineFriendShip.realmGet$state(), false);
        Date realmGet$friendShipUptime = mineFriendShip.realmGet$friendShipUptime();
        if (realmGet$friendShipUptime != null) {
            Table.nativeSetTimestamp(j, mineFriendShipColumnInfo.friendShipUptimeColumn, j3, realmGet$friendShipUptime.getTime(), false);
        }
        return j3;
    }

    /**
     * Like insert(), but an existing row with the same _id is reused and overwritten instead of
     * being refused.
     */
    public static long insertOrUpdate(k1_2 realm, MineFriendShip mineFriendShip, Map<z1_2, Long> map) {
        if ((mineFriendShip instanceof te.k) && !f2_2.isFrozen(mineFriendShip)) {
            te.k managedObjectProxy = (te.k) mineFriendShip;
            if (managedObjectProxy.realmGet$proxyState().e != null && managedObjectProxy.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                return managedObjectProxy.realmGet$proxyState().c.V();
            }
        }
        Table table = realm.j.i(MineFriendShip.class);
        long j = table.a_5;
        j2_2 realmSchemaHolder = realm.j;
        realmSchemaHolder.a();
        MineFriendShipColumnInfo mineFriendShipColumnInfo = (MineFriendShipColumnInfo) realmSchemaHolder.g.a(MineFriendShip.class);
        long j2 = mineFriendShipColumnInfo.idColumn;
        ObjectId realmGet$_id = mineFriendShip.realmGet$_id();
        long nativeFindFirstNull = realmGet$_id == null ? Table.nativeFindFirstNull(j, j2) : Table.nativeFindFirstObjectId(j, j2, realmGet$_id.toString());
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
            // The row may already exist, so a null contact or null date must clear the column
            // explicitly. Otherwise the old value would survive.
            Table.nativeNullifyLink(j, mineFriendShipColumnInfo.linkedManColumn, createRowWithPrimaryKey);
        }
        Table.nativeSetLong(j, mineFriendShipColumnInfo.stateColumn, createRowWithPrimaryKey, mineFriendShip.realmGet$state(), false);
        Date realmGet$friendShipUptime = mineFriendShip.realmGet$friendShipUptime();
        if (realmGet$friendShipUptime != null) {
            Table.nativeSetTimestamp(j, mineFriendShipColumnInfo.friendShipUptimeColumn, createRowWithPrimaryKey, realmGet$friendShipUptime.getTime(), false);
        } else {
            Table.nativeSetNull(j, mineFriendShipColumnInfo.friendShipUptimeColumn, createRowWithPrimaryKey, false);
        }
        return createRowWithPrimaryKey;
    }

    /**
     * Wraps an existing row in a proxy. The context fields are set right before construction
     * because realm$injectObjectContext reads them from there.
     */
    public static com_torrirex_datamodule_bean_MineFriendShipRealmProxy newProxyInstance(io.realm.a_2 baseRealm, te.m_2 rowAccessor) {
        io.realm.a_2.b realmObjectContext = (io.realm.a_2.b) io.realm.a_2.i.get();
        j2_2 schemaHolder = baseRealm.x();
        schemaHolder.a();
        te.c columnInfo = schemaHolder.g.a(MineFriendShip.class);
        List<String> excludeFields = Collections.emptyList();
        realmObjectContext.a = baseRealm;
        realmObjectContext.b = rowAccessor;
        realmObjectContext.c = columnInfo;
        realmObjectContext.d = false;
        realmObjectContext.e = excludeFields;
        com_torrirex_datamodule_bean_MineFriendShipRealmProxy com_torrirex_datamodule_bean_minefriendshiprealmproxy = new com_torrirex_datamodule_bean_MineFriendShipRealmProxy();
        realmObjectContext.a();
        return com_torrirex_datamodule_bean_minefriendshiprealmproxy;
    }

    /**
     * Writes every column of mineFriendShip2 onto the row behind mineFriendShip and returns
     * mineFriendShip. Unlike copy(), a null contact is written as a cleared link.
     */
    public static MineFriendShip update(k1_2 realm, MineFriendShipColumnInfo mineFriendShipColumnInfo, MineFriendShip mineFriendShip, MineFriendShip mineFriendShip2, Map<z1_2, te.k> map, Set<m0_2> set) {
        Table table = realm.j.i(MineFriendShip.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
        osObjectBuilder.x(mineFriendShipColumnInfo.idColumn, mineFriendShip2.realmGet$_id());
        ImsContacts realmGet$linkedMan = mineFriendShip2.realmGet$linkedMan();
        if (realmGet$linkedMan == null) {
            osObjectBuilder.r(mineFriendShipColumnInfo.linkedManColumn);
        } else {
            ImsContacts imsContacts = (ImsContacts) map.get(realmGet$linkedMan);
            if (imsContacts != null) {
                osObjectBuilder.s(mineFriendShipColumnInfo.linkedManColumn, imsContacts);
            } else {
                long j = mineFriendShipColumnInfo.linkedManColumn;
                j2_2 realmSchemaHolder = realm.j;
                realmSchemaHolder.a();
                // The contact is copied with update forced on, so a contact row with the same key
                // is overwritten, not duplicated.
                osObjectBuilder.s(j, com_torrirex_datamodule_bean_ImsContactsRealmProxy.copyOrUpdate(realm, (io.realm.ImsContactsColumnInfo) realmSchemaHolder.g.a(ImsContacts.class), realmGet$linkedMan, true, map, set));
            }
        }
        osObjectBuilder.g(mineFriendShipColumnInfo.stateColumn, mineFriendShip2.realmGet$state());
        osObjectBuilder.f(mineFriendShipColumnInfo.friendShipUptimeColumn, mineFriendShip2.realmGet$friendShipUptime());
        osObjectBuilder.H();
        return mineFriendShip;
    }

    /**
     * Two proxies are equal only when they share a Realm path, agree on C(), share a version, and
     * point at the same table and row index. The same row read at two different versions is
     * therefore not equal.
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
        io.realm.a_2 baseRealm = this.proxyState.e;
        io.realm.a_2 baseRealm2 = com_torrirex_datamodule_bean_minefriendshiprealmproxy.proxyState.e;
        String str = baseRealm.c.c;
        String str2 = baseRealm2.c.c;
        if (str == null ? str2 != null : !str.equals(str2)) {
            return false;
        }
        if (baseRealm.C() != baseRealm2.C() || !baseRealm.e_3.getVersionID().equals(baseRealm2.e_3.getVersionID())) {
            return false;
        }
        String name = this.proxyState.c.d().o();
        String name2 = com_torrirex_datamodule_bean_minefriendshiprealmproxy.proxyState.c.d().o();
        if (name == null ? name2 == null : name.equals(name2)) {
            return this.proxyState.c.V() == com_torrirex_datamodule_bean_minefriendshiprealmproxy.proxyState.c.V();
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        i1_2<MineFriendShip> proxyState = this.proxyState;
        String str = proxyState.e.c.c;
        String name = proxyState.c.d().o();
        long index = this.proxyState.c.V();
        return ((((527 + (str != null ? str.hashCode() : 0)) * 31) + (name != null ? name.hashCode() : 0)) * 31) + ((int) (index ^ (index >>> 32)));
    }

    /**
     * Runs only once; later calls keep the first context. The values are taken from the shared
     * context filled in just before a proxy is constructed.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        io.realm.a_2.b realmObjectContext = (io.realm.a_2.b) io.realm.a_2.i.get();
        this.columnInfo = (MineFriendShipColumnInfo) realmObjectContext.c;
        i1_2<MineFriendShip> proxyState = new i1_2<>(this);
        this.proxyState = proxyState;
        proxyState.e = realmObjectContext.a;
        proxyState.c = realmObjectContext.b;
        proxyState.f = realmObjectContext.d;
        proxyState.g = realmObjectContext.e;
    }

    @Override
    public ObjectId realmGet$_id() {
        this.proxyState.e.e();
        // A null column reads as null rather than as a default ObjectId.
        if (this.proxyState.c.s(this.columnInfo.idColumn)) {
            return null;
        }
        return this.proxyState.c.h(this.columnInfo.idColumn);
    }

    @Override
    public Date realmGet$friendShipUptime() {
        this.proxyState.e.e();
        if (this.proxyState.c.s(this.columnInfo.friendShipUptimeColumn)) {
            return null;
        }
        return this.proxyState.c.p(this.columnInfo.friendShipUptimeColumn);
    }

    @Override
    public ImsContacts realmGet$linkedMan() {
        this.proxyState.e.e();
        if (this.proxyState.c.A(this.columnInfo.linkedManColumn)) {
            return null;
        }
        i1_2<MineFriendShip> proxyState = this.proxyState;
        // Returns a proxy for the linked contact row, or null when the link is empty.
        return proxyState.e.p(ImsContacts.class, proxyState.c.J(this.columnInfo.linkedManColumn), false, Collections.emptyList());
    }

    @Override
    public i1_2<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public int realmGet$state() {
        this.proxyState.e.e();
        // Stored as a long and narrowed to int. Values outside the int range would wrap.
        return (int) this.proxyState.c.l(this.columnInfo.stateColumn);
    }

    @Override
    public void realmSet$_id(ObjectId objectId) {
        i1_2<MineFriendShip> proxyState = this.proxyState;
        if (proxyState.b) {
            return;
        }
        throw gc.a_2.c(proxyState.e, "Primary key field '_id' cannot be changed after object was created.");
    }

    /**
     * With b clear, the value is written straight to the row. With b set, it is written only when
     * f is set, through the table with the default flag on.
     */
    @Override
    public void realmSet$friendShipUptime(Date date) {
        i1_2<MineFriendShip> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.e();
            if (date == null) {
                this.proxyState.c.B(this.columnInfo.friendShipUptimeColumn);
                return;
            } else {
                this.proxyState.c.P(this.columnInfo.friendShipUptimeColumn, date);
                return;
            }
        }
        if (!proxyState.f) {
            return;
        }
        te.m_2 rowAccessor = proxyState.c;
        if (date == null) {
            rowAccessor.d().F(this.columnInfo.friendShipUptimeColumn, rowAccessor.V(), true);
        } else {
            rowAccessor.d().C(this.columnInfo.friendShipUptimeColumn, rowAccessor.V(), date, true);
        }
    }

    @Override
    public void realmSet$linkedMan(ImsContacts imsContacts) {
        i1_2<MineFriendShip> proxyState = this.proxyState;
        io.realm.a_2 baseRealm = proxyState.e;
        k1_2 realm = (k1_2) baseRealm;
        // In the b path, the link is not written when f is clear or when "linkedMan" is in the
        // excluded field list from the context.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("linkedMan")) {
                return;
            }
            // An unmanaged contact is first copied into this Realm with realm.K, since a link can
            // only point at a row.
            if (imsContacts != null && !f2_2.isManaged(imsContacts)) {
                imsContacts = realm.K(imsContacts);
            }
            i1_2<MineFriendShip> proxyState2 = this.proxyState;
            te.m_2 row = proxyState2.c;
            if (imsContacts == null) {
                row.t(this.columnInfo.linkedManColumn);
                return;
            }
            // proxyState.a is called with the contact before the link is stored, in both paths.
            proxyState2.a(imsContacts);
            row.d().D(this.columnInfo.linkedManColumn, row.V(), ((te.k) imsContacts).realmGet$proxyState().c.V(), true);
            return;
        }
        baseRealm.e();
        if (imsContacts == null) {
            this.proxyState.c.t(this.columnInfo.linkedManColumn);
            return;
        }
        this.proxyState.a(imsContacts);
        this.proxyState.c.m(this.columnInfo.linkedManColumn, ((te.k) imsContacts).realmGet$proxyState().c.V());
    }

    @Override
    public void realmSet$state(int i) {
        i1_2<MineFriendShip> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.e();
            this.proxyState.c.o(this.columnInfo.stateColumn, i);
            return;
        }
        if (!proxyState.f) {
            return;
        }
        te.m_2 rowAccessor = proxyState.c;
        rowAccessor.d().E(this.columnInfo.stateColumn, rowAccessor.V(), i, true);
    }

    @Override // java.lang.Object
    public String toString() {
        // Checked first so a deleted or closed row is not read by the getters below.
        if (!f2_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder builder = a2.d.u("MineFriendShip = proxy[", "{_id:");
        a0.g_2.v(builder, realmGet$_id() != null ? realmGet$_id() : "null", "}", ",", "{linkedMan:");
        // Only the type name of the contact is printed, not its contents. Printing stays shallow
        // even when contacts link back.
        a2.d.y(builder, realmGet$linkedMan() != null ? "ImsContacts" : "null", "}", ",", "{state:");
        return builder.append(realmGet$state()).append("}").append(",").append("{friendShipUptime:")
                .append(realmGet$friendShipUptime() != null ? (Object) realmGet$friendShipUptime() : "null").append("}")
                .append("]").toString();
    }

    /**
     * Table and column keys are looked up once before the loop. Objects already in the map are
     * skipped, so an object that appears twice in the iterator is written once.
     */
    public static void insert(k1_2 realm, Iterator<? extends z1_2> it, Map<z1_2, Long> map) {
        Table table = realm.j.i(MineFriendShip.class);
        long j2 = table.a_5;
        j2_2 realmSchemaHolder = realm.j;
        realmSchemaHolder.a();
        MineFriendShipColumnInfo mineFriendShipColumnInfo = (MineFriendShipColumnInfo) realmSchemaHolder.g.a(MineFriendShip.class);
        long j3 = mineFriendShipColumnInfo.idColumn;
        while (it.hasNext()) {
            MineFriendShip mineFriendShip = (MineFriendShip) it.next();
            if (!map.containsKey(mineFriendShip)) {
                if ((mineFriendShip instanceof te.k) && !f2_2.isFrozen(mineFriendShip)) {
                    te.k managedObjectProxy = (te.k) mineFriendShip;
                    if (managedObjectProxy.realmGet$proxyState().e != null && managedObjectProxy.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                        map.put(mineFriendShip, Long.valueOf(managedObjectProxy.realmGet$proxyState().c.V()));
                        // An object already managed by a Realm with this path only has its row
                        // index recorded; nothing is written.
                        continue;
                    }
                }
                ObjectId realmGet$_id = mineFriendShip.realmGet$_id();
                long nativeFindFirstNull = realmGet$_id == null ? Table.nativeFindFirstNull(j2, j3) : Table.nativeFindFirstObjectId(j2, j3, realmGet$_id.toString());
                if (nativeFindFirstNull == -1) {
                    nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, j3, realmGet$_id);
                } else {
                    Table.I(realmGet$_id);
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
     * Batch form of insertOrUpdate. Existing rows are overwritten, and null links and dates are
     * cleared explicitly.
     */
    public static void insertOrUpdate(k1_2 realm, Iterator<? extends z1_2> it, Map<z1_2, Long> map) {
        Table table = realm.j.i(MineFriendShip.class);
        long j = table.a_5;
        j2_2 realmSchemaHolder = realm.j;
        realmSchemaHolder.a();
        MineFriendShipColumnInfo mineFriendShipColumnInfo = (MineFriendShipColumnInfo) realmSchemaHolder.g.a(MineFriendShip.class);
        long j2 = mineFriendShipColumnInfo.idColumn;
        while (it.hasNext()) {
            MineFriendShip mineFriendShip = (MineFriendShip) it.next();
            if (!map.containsKey(mineFriendShip)) {
                if ((mineFriendShip instanceof te.k) && !f2_2.isFrozen(mineFriendShip)) {
                    te.k managedObjectProxy = (te.k) mineFriendShip;
                    if (managedObjectProxy.realmGet$proxyState().e != null && managedObjectProxy.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                        map.put(mineFriendShip, Long.valueOf(managedObjectProxy.realmGet$proxyState().c.V()));
                        continue;
                    }
                }
                ObjectId realmGet$_id = mineFriendShip.realmGet$_id();
                long nativeFindFirstNull = realmGet$_id == null ? Table.nativeFindFirstNull(j, j2) : Table.nativeFindFirstObjectId(j, j2, realmGet$_id.toString());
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

    public static String getSimpleClassName() {
        return "MineFriendShip";
    }
}
