/*
 * Maps ImsContacts objects onto a Realm table of thirteen columns: twelve plain values plus one
 * link to PhoneNumber. It also moves contacts between Java objects, JSON and that table.
 * ImsContactsColumnInfo holds the column keys that every accessor and writer reads. copyOrUpdate
 * picks between copy, which builds a new row, and update, which overwrites the row whose _id
 * matches, while insert and insertOrUpdate write straight to the native table without building
 * proxies. A proxy gets its realm, row and column info from a thread-local object context that
 * must be filled before the constructor runs and cleared after it. Each write path records the
 * source object in a shared cache map and checks that map for the linked PhoneNumber before
 * writing it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.PhoneNumber;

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

/**
 * 这是一个自动产生的真实实现类，是Realm管理接口（RealmObjectProxy）的实体类.
 * 不要用手修改
 */
public class com_torrirex_datamodule_bean_ImsContactsRealmProxy extends ImsContacts implements RealmObjectProxy {

    /**
     * Passed as the first argument of the builder and of every property call in
     * createExpectedObjectSchemaInfo; those calls are its only use.
     */
    private static final String NO_ALIAS = "";

    /**
     * Holds one column key per persisted property of the "ImsContacts" table, looked up once from
     * the schema. Proxies, copy, update and the insert methods address row cells by these keys
     * rather than by property names, so every field any of them reads or writes needs a key here.
     */
    public static final class ImsContactsColumnInfo extends ColumnInfo {
        /**
         * Key of the "_id" column. The update and insert paths search it for a matching ObjectId
         * to decide whether a row already exists.
         */
        public long idColumn;
        public long nameColumn;
        public long photoUrlColumn;
        public long photoLocalUriColumn;
        public long photoLocalThumbUriColumn;
        public long companyColumn;
        public long companyAndDepartTextInfoColumn;
        public long jobColumn;
        /**
         * Key of the "number" link column. It holds a PhoneNumber row's object key rather than a
         * value, so it is written with setLink or nativeSetLink and cleared with nullifyLink or
         * nativeNullifyLink.
         */
        public long numberColumn;
        public long firstCharColumn;
        public long simplePinyinColumn;
        public long fullPinyinColumn;
        /**
         * Stored as a long and narrowed to int by realmGet$randTintIndex.
         */
        public long randTintIndexColumn;

        /**
         * Builds the keys from the live schema of "ImsContacts". Each addColumnDetails call gets
         * the Java field name and the stored column name, which are identical here, and the key it
         * returns goes into the matching field.
         */
        public ImsContactsColumnInfo(OsSchemaInfo schemaInfo) {
            // 13 matches the number of addColumnDetails calls below and the property count given
            // to the schema builder in createExpectedObjectSchemaInfo, so adding a property means
            // changing all three places.
            super(13, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ImsContacts");
            this.idColumn = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.nameColumn = addColumnDetails("name", "name", objectSchemaInfo);
            this.photoUrlColumn = addColumnDetails("photoUrl", "photoUrl", objectSchemaInfo);
            this.photoLocalUriColumn = addColumnDetails("photoLocalUri", "photoLocalUri", objectSchemaInfo);
            this.photoLocalThumbUriColumn = addColumnDetails("photoLocalThumbUri", "photoLocalThumbUri", objectSchemaInfo);
            this.companyColumn = addColumnDetails("company", "company", objectSchemaInfo);
            this.companyAndDepartTextInfoColumn = addColumnDetails("companyAndDepartTextInfo", "companyAndDepartTextInfo", objectSchemaInfo);
            this.jobColumn = addColumnDetails("job", "job", objectSchemaInfo);
            this.numberColumn = addColumnDetails("number", "number", objectSchemaInfo);
            this.firstCharColumn = addColumnDetails("firstChar", "firstChar", objectSchemaInfo);
            this.simplePinyinColumn = addColumnDetails("simplePinyin", "simplePinyin", objectSchemaInfo);
            this.fullPinyinColumn = addColumnDetails("fullPinyin", "fullPinyin", objectSchemaInfo);
            this.randTintIndexColumn = addColumnDetails("randTintIndex", "randTintIndex", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            ImsContactsColumnInfo src = (ImsContactsColumnInfo) rawSrc;
            ImsContactsColumnInfo dst = (ImsContactsColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.nameColumn = src.nameColumn;
            dst.photoUrlColumn = src.photoUrlColumn;
            dst.photoLocalUriColumn = src.photoLocalUriColumn;
            dst.photoLocalThumbUriColumn = src.photoLocalThumbUriColumn;
            dst.companyColumn = src.companyColumn;
            dst.companyAndDepartTextInfoColumn = src.companyAndDepartTextInfoColumn;
            dst.jobColumn = src.jobColumn;
            dst.numberColumn = src.numberColumn;
            dst.firstCharColumn = src.firstCharColumn;
            dst.simplePinyinColumn = src.simplePinyinColumn;
            dst.fullPinyinColumn = src.fullPinyinColumn;
            dst.randTintIndexColumn = src.randTintIndexColumn;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller shares this one instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext from the object context. Every accessor dereferences
     * it.
     */
    private ImsContactsColumnInfo columnInfo;
    /**
     * Ties this proxy to its realm and row. It is null until realm$injectObjectContext runs, and
     * that null check is what makes a second injection do nothing.
     */
    private ProxyState<ImsContacts> proxyState;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must already have run and read
     * the thread-local context; newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject
     * fill that context right before calling new. Once setConstructionFinished runs, the setters
     * stop taking their construction path and write through checked row calls.
     */
    public com_torrirex_datamodule_bean_ImsContactsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    // 将非托管对象复制进Realm，由 copyOrUpdate 调用
    public static ImsContacts copy(Realm realm, ImsContactsColumnInfo columnInfo, ImsContacts newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already made for this source object in the current operation, so an
        // object reached twice through links becomes one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ImsContacts) cachedRealmObject;
        }

        // Only another name for newObject; every value below is read from the unmanaged source.
        ImsContacts realmObject = newObject;
        // 下面是Realm通过OsObjectBuilder将新对象的所有朴素字段（不含对象链接字段）的值都设置好
        Table table = realm.schema.getTable(ImsContacts.class);
        // Collects the plain column values for one new row. The number link is left out because
        // its target may need to be copied first; it is set on the proxy after the row exists.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.addObjectId(columnInfo.idColumn, realmObject.realmGet$_id());
        // Each addString passes the Java value as it is, null included; no string column in the
        // expected schema has a flag set that would reject null here.
        builder.addString(columnInfo.nameColumn, realmObject.realmGet$name());
        builder.addString(columnInfo.photoUrlColumn, realmObject.realmGet$photoUrl());
        builder.addString(columnInfo.photoLocalUriColumn, realmObject.realmGet$photoLocalUri());
        builder.addString(columnInfo.photoLocalThumbUriColumn, realmObject.realmGet$photoLocalThumbUri());
        builder.addString(columnInfo.companyColumn, realmObject.realmGet$company());
        builder.addString(columnInfo.companyAndDepartTextInfoColumn, realmObject.realmGet$companyAndDepartTextInfo());
        builder.addString(columnInfo.jobColumn, realmObject.realmGet$job());
        builder.addString(columnInfo.firstCharColumn, realmObject.realmGet$firstChar());
        builder.addString(columnInfo.simplePinyinColumn, realmObject.realmGet$simplePinyin());
        builder.addString(columnInfo.fullPinyinColumn, realmObject.realmGet$fullPinyin());
        // randTintIndex is passed as the boxed Integer from the getter, so a missing value arrives
        // as null rather than as zero.
        builder.addInteger(columnInfo.randTintIndexColumn, realmObject.realmGet$randTintIndex());

        // 下面构造本地代理对象 com_torrirex_datamodule_bean_ImsContactsRealmProxy
        // 此处加入到Realm需要的回收器（引用），供可能的其它链接使用，避免在Realm进行序列化时的重复映像（列表，双向链接的嵌套序列化）
        com_torrirex_datamodule_bean_ImsContactsRealmProxy proxy = newProxyInstance(realm, builder.createNewObject());
        // The cache entry is written before the link is followed. A copy that leads back to this
        // same source object then gets this proxy from the check at the top instead of creating a
        // second row.
        cache.put(realmObject, proxy);

        // 下面复制链接字段的内容（递归）
        PhoneNumber numberObj = realmObject.realmGet$number();
        // A null link stays null on the new row. The proxy is past construction here, so
        // realmSet$number takes its checked, non-construction path.
        if (numberObj == null) {
            proxy.realmSet$number(null);
        } else {
            // A PhoneNumber already copied in this operation is linked to its existing proxy
            // instead of being copied again.
            PhoneNumber cachePhoneNumber = (PhoneNumber) cache.get(numberObj);
            if (cachePhoneNumber != null) {
                proxy.realmSet$number(cachePhoneNumber);
            } else {
                // checkIndices runs before columnIndices is read, the same order used at every
                // column-info lookup in this class.
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                com_torrirex_datamodule_bean_PhoneNumberRealmProxy.PhoneNumberColumnInfo phoneNumberInfo = (com_torrirex_datamodule_bean_PhoneNumberRealmProxy.PhoneNumberColumnInfo) schema.columnIndices.getColumnInfo(PhoneNumber.class);
                // copy is also reached from copyOrUpdate when update was requested but no row had
                // this _id, and the original flag is passed on here. The linked PhoneNumber can
                // therefore still be updated in place while the contact itself gets a new row.
                proxy.realmSet$number(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.copyOrUpdate(realm, phoneNumberInfo, numberObj, update, cache, flags));
            }
        }

        // Always returns the managed proxy, never the unmanaged input.
        return proxy;
    }

    /**
     * Copies or upserts one contact. A live managed object of this same Realm file comes back
     * unchanged, and a source already in the cache returns its earlier result. Otherwise, update
     * decides between overwriting the row with the same _id and creating a new row. Example:
     * update true and _id found → a proxy on that row goes to update(); update true but not found
     * → copy(); update false → copy() without any search.
     */
    public static ImsContacts copyOrUpdate(Realm realm, ImsContactsColumnInfo columnInfo, ImsContacts object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and go through the cache check and copy logic below,
        // like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // A managed object whose Realm was opened on another thread is rejected before any
                // path comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same canonical path means the object already lives in this Realm file, so
                // nothing is copied. A managed object from a different file on the same thread
                // falls through and is copied.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        // The context is fetched before the cache check, even though only the update branch below
        // fills it.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A source object already handled in this call tree maps to the proxy made for it then.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ImsContacts) cachedRealmObject;
        }

        com_torrirex_datamodule_bean_ImsContactsRealmProxy realmObject = null;
        // Starts as the caller's flag and drops to false when no row holds this _id, so the final
        // choice needs both an update request and an existing row.
        boolean canUpdate = update; // 是否更新已存在的对象；否则复制为新对象
        if (canUpdate) {
            Table table = realm.schema.getTable(ImsContacts.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex;
            // A null _id is matched against the first row whose _id column is null; any other
            // value is matched with findFirstObjectId.
            ObjectId value = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) object).realmGet$_id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstObjectId(pkColumnIndex, value);
            }

            // -1 means no row holds this primary key.
            if (rowIndex != -1L) {
                // The thread-local context must be filled before the proxy is built, because
                // realm$injectObjectContext reads from it. The finally runs objectContext.clear() even
                // if construction throws.
                try {
                    objectContext.realm = realm;
                    objectContext.row = table.getUncheckedRow(rowIndex);
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.emptyList();
                    realmObject = new com_torrirex_datamodule_bean_ImsContactsRealmProxy();
                    // The cache maps the source object to the proxy of the existing row, so later
                    // references to the same source inside update reuse it.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;  // 对象并不存在
            }
        }

        // update rewrites the found row and returns that same proxy. copy creates a new row and
        // passes the caller's update flag on to the PhoneNumber link.
        return canUpdate
                ? update(realm, columnInfo, realmObject, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * The keys come from the schema passed in, that is the one of an open Realm, not from the
     * expected schema built in this class.
     */
    public static ImsContactsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ImsContactsColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged copy of a managed contact, following the number link at currentDepth +
     * 1. It returns null once currentDepth exceeds maxDepth. Example: called with currentDepth 3
     * and maxDepth 2, it returns null at once without touching the cache.
     */
    public static ImsContacts createDetachedCopy(ImsContacts realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null input also returns null, so a null link stays null in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is shared by the whole detach, so an object reached along several paths maps
        // to one unmanaged copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ImsContacts unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ImsContacts();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at this depth or a shallower one covers everything reachable
            // from here, so it is returned untouched. Example: cached with minDepth 1 and reached
            // again at depth 2 → reused as it is.
            if (currentDepth >= cachedObject.minDepth) {
                // Reuse cached object.
                return (ImsContacts) cachedObject.object;
            } else {
                // The object was first reached deeper than now, so its existing copy is refilled
                // and minDepth lowered; links cut off at the deeper level can now be followed.
                // Example: cached at depth 3 and reached at depth 1 with maxDepth 3 → fields
                // rewritten, and number followed at depth 2.
                unmanagedObject = (ImsContacts) cachedObject.object;
                cachedObject.minDepth = currentDepth; // Reset the current depth.
            }
        }
        Realm thatRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        // Each value is read from the managed row and set on the unmanaged object, one field at a
        // time.
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$photoUrl(realmObject.realmGet$photoUrl());
        unmanagedObject.realmSet$photoLocalUri(realmObject.realmGet$photoLocalUri());
        unmanagedObject.realmSet$photoLocalThumbUri(realmObject.realmGet$photoLocalThumbUri());
        unmanagedObject.realmSet$company(realmObject.realmGet$company());
        unmanagedObject.realmSet$companyAndDepartTextInfo(realmObject.realmGet$companyAndDepartTextInfo());
        unmanagedObject.realmSet$job(realmObject.realmGet$job());

        // Deep copy of number
        unmanagedObject.realmSet$number(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.createDetachedCopy(realmObject.realmGet$number(), currentDepth + 1, maxDepth, cache));

        unmanagedObject.realmSet$firstChar(realmObject.realmGet$firstChar());
        unmanagedObject.realmSet$simplePinyin(realmObject.realmGet$simplePinyin());
        unmanagedObject.realmSet$fullPinyin(realmObject.realmGet$fullPinyin());
        // The boxed Integer is copied, so a null column stays null in the copy.
        unmanagedObject.realmSet$randTintIndex(realmObject.realmGet$randTintIndex());

        // The returned object may already sit in the cache under an earlier depth entry, now
        // updated in place.
        return unmanagedObject;
    }

    /**
     * Describes the table this class expects: 13 persisted properties in builder order, with
     * "number" as the only link and "_id" carrying the one flag that marks the primary key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 13 must match the number of addPersisted calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ImsContacts", false, 13, 0);
        // "_id" is the only property whose first flag is true, matching the primary-key searches
        // on idColumn elsewhere in this class.
        builder.addPersistedProperty(NO_ALIAS, "_id", RealmFieldType.OBJECT_ID, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "photoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "photoLocalUri", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "photoLocalThumbUri", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "companyAndDepartTextInfo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "job", RealmFieldType.STRING, false, false, false);
        // The link points at the "PhoneNumber" table, which has to exist in the same schema.
        builder.addPersistedLinkProperty(NO_ALIAS, "number", RealmFieldType.OBJECT, "PhoneNumber");
        builder.addPersistedProperty(NO_ALIAS, "firstChar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "simplePinyin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fullPinyin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "randTintIndex", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Fills a contact from a JSONObject. With update true and a row whose _id matches, that row is
     * edited; otherwise a new row is created from the JSON's _id. Only keys present in the JSON
     * are written: absent keys keep the row's earlier value, and JSON nulls write null.
     */
    public static ImsContacts createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds field names for createObjectInternal to leave alone; "number" is the only name
        // ever added.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_torrirex_datamodule_bean_ImsContactsRealmProxy obj = null;
        if (update) {
            Table table = realm.schema.getTable(ImsContacts.class);
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            // The primary-key column is looked up through the schema because this static method
            // gets no ImsContactsColumnInfo argument.
            long pkColumnIndex = ((ImsContactsColumnInfo) schema.columnIndices.getColumnInfo(ImsContacts.class)).idColumn;
            long rowIndex;
            // JSONObject.isNull is also true when "_id" is missing, so an update without an _id
            // searches for the row whose key is null.
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // A non-null _id must be a JSON string; any other type fails this cast with
                // ClassCastException.
                rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }

            // Without a match obj stays null, and the create branch below runs even though update
            // was true.
            if (rowIndex != -1L) {
                // Filled here and cleared in finally, so the proxy built below gets this row and
                // no later construction on this thread sees it.
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    objectContext.realm = realm;
                    objectContext.row = table.getUncheckedRow(rowIndex);
                    RealmSchema realmSchema = realm.schema;
                    realmSchema.checkIndices();
                    ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo) realmSchema.columnIndices.getColumnInfo(ImsContacts.class);
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.emptyList();

                    // acceptDefaultValue is false, so construction-time setters leave the matched
                    // row as it is.
                    obj = new com_torrirex_datamodule_bean_ImsContactsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched.
        if (obj == null) {
            // Excluding "number" makes realmSet$number return early while the new object is under
            // construction, instead of writing a link. The JSON value is applied further down.
            if (json.has("number")) {
                excludeFields.add("number");
            }
            // Creating a row needs an explicit "_id" key, though its value may be null. An update
            // that matched a row never reaches this check.
            if (!json.has("_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
            if (json.isNull("_id")) {
                // An explicit JSON null creates the row with a null primary key.
                obj = (com_torrirex_datamodule_bean_ImsContactsRealmProxy) realm.createObjectInternal(ImsContacts.class, null, true, excludeFields);
            } else {
                // Passes the raw JSON value, not an ObjectId as in the update search above.
                obj = (com_torrirex_datamodule_bean_ImsContactsRealmProxy) realm.createObjectInternal(ImsContacts.class, json.get("_id"), true, excludeFields);
            }
        }
        // Each property below follows the same rule: absent key, no write; JSON null, the setter
        // gets null; otherwise the typed value. These setters run after construction, so they
        // write through the checked row path.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("photoUrl")) {
            if (json.isNull("photoUrl")) {
                obj.realmSet$photoUrl(null);
            } else {
                obj.realmSet$photoUrl(json.getString("photoUrl"));
            }
        }
        if (json.has("photoLocalUri")) {
            if (json.isNull("photoLocalUri")) {
                obj.realmSet$photoLocalUri(null);
            } else {
                obj.realmSet$photoLocalUri(json.getString("photoLocalUri"));
            }
        }
        if (json.has("photoLocalThumbUri")) {
            if (json.isNull("photoLocalThumbUri")) {
                obj.realmSet$photoLocalThumbUri(null);
            } else {
                obj.realmSet$photoLocalThumbUri(json.getString("photoLocalThumbUri"));
            }
        }
        if (json.has("company")) {
            if (json.isNull("company")) {
                obj.realmSet$company(null);
            } else {
                obj.realmSet$company(json.getString("company"));
            }
        }
        if (json.has("companyAndDepartTextInfo")) {
            if (json.isNull("companyAndDepartTextInfo")) {
                obj.realmSet$companyAndDepartTextInfo(null);
            } else {
                obj.realmSet$companyAndDepartTextInfo(json.getString("companyAndDepartTextInfo"));
            }
        }
        if (json.has("job")) {
            if (json.isNull("job")) {
                obj.realmSet$job(null);
            } else {
                obj.realmSet$job(json.getString("job"));
            }
        }
        if (json.has("number")) {
            if (json.isNull("number")) {
                obj.realmSet$number(null);
            } else {
                // The nested object is created or updated with the same update flag, and the
                // managed PhoneNumber returned is then linked.
                PhoneNumber numberObj = com_torrirex_datamodule_bean_PhoneNumberRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("number"), update);
                obj.realmSet$number(numberObj);
            }
        }
        if (json.has("firstChar")) {
            if (json.isNull("firstChar")) {
                obj.realmSet$firstChar(null);
            } else {
                obj.realmSet$firstChar(json.getString("firstChar"));
            }
        }
        if (json.has("simplePinyin")) {
            if (json.isNull("simplePinyin")) {
                obj.realmSet$simplePinyin(null);
            } else {
                obj.realmSet$simplePinyin(json.getString("simplePinyin"));
            }
        }
        if (json.has("fullPinyin")) {
            if (json.isNull("fullPinyin")) {
                obj.realmSet$fullPinyin(null);
            } else {
                obj.realmSet$fullPinyin(json.getString("fullPinyin"));
            }
        }
        if (json.has("randTintIndex")) {
            if (json.isNull("randTintIndex")) {
                obj.realmSet$randTintIndex(null);
            } else {
                // getInt converts the JSON value to int and throws JSONException for a value it
                // cannot convert.
                obj.realmSet$randTintIndex((int) json.getInt("randTintIndex"));
            }
        }
        // obj is a managed proxy here, either on the matched row or on the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from reader into a new ImsContacts and copies it into realm. Names other than the 13
     * properties are skipped together with their values.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ImsContacts createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The contact's own values are gathered in an unmanaged ImsContacts, and its row is
        // written only by copyToRealm at the end.
        ImsContacts obj = new ImsContacts();
        // Records whether the "_id" name appeared at all; a null value still counts.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                jsonHasPrimaryKey = true;
                // A JSON null must be consumed with skipValue so the reader moves on to the next
                // name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$_id(null);
                } else {
                    // A non-null _id must be a string that the ObjectId constructor accepts.
                    obj.realmSet$_id(new ObjectId(reader.nextString()));
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("photoUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$photoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$photoUrl(null);
                }
            } else if (name.equals("photoLocalUri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$photoLocalUri((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$photoLocalUri(null);
                }
            } else if (name.equals("photoLocalThumbUri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$photoLocalThumbUri((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$photoLocalThumbUri(null);
                }
            } else if (name.equals("company")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$company((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$company(null);
                }
            } else if (name.equals("companyAndDepartTextInfo")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$companyAndDepartTextInfo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$companyAndDepartTextInfo(null);
                }
            } else if (name.equals("job")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$job((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$job(null);
                }
            } else if (name.equals("number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$number(null);
                } else {
                    // The nested call consumes the whole PhoneNumber object from the reader, and
                    // its result is set on the unmanaged contact.
                    PhoneNumber numberObj = com_torrirex_datamodule_bean_PhoneNumberRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$number(numberObj);
                }
            } else if (name.equals("firstChar")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$firstChar((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$firstChar(null);
                }
            } else if (name.equals("simplePinyin")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$simplePinyin((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$simplePinyin(null);
                }
            } else if (name.equals("fullPinyin")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$fullPinyin((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$fullPinyin(null);
                }
            } else if (name.equals("randTintIndex")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$randTintIndex((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$randTintIndex(null);
                }
            } else {
                reader.skipValue();
            }
        }
        // Closes this object so the reader is left positioned after it for the caller.
        reader.endObject();
        // The key check comes after the whole object has been read, so the position of "_id" in
        // the stream does not matter.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // copyToRealm writes the contact and returns a managed copy; the unmanaged obj itself is
        // not returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes one contact straight into the native table and returns its object key, without
     * building proxies. A contact already managed by this Realm file returns its own key. An _id
     * already in the table goes to throwDuplicatePrimaryKeyException, so this path never
     * overwrites a row. Example: inserting _id A into a table that holds A fails, while an empty
     * table gets a new row for A.
     */
    public static long insert(Realm realm, ImsContacts object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        // The native pointer is read once and used for every native call below.
        Table table = realm.schema.getTable(ImsContacts.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo)schema.columnIndices.getColumnInfo(ImsContacts.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        // Kept as Object because it goes to the native search as a string and to
        // createRowWithPrimaryKey unchanged.
        Object value = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) object).realmGet$_id();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            // The ObjectId is searched for in the string form produced by toString.
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
        }
        if (rowIndex == -1L) {
            // The new row is created holding the primary key, so only the other columns are
            // written below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Stored before the link is followed, so recursive calls sharing this cache treat the
        // contact as written.
        cache.put(object, Long.valueOf(rowIndex));

        // Null strings are skipped because the row was just created here; unlike insertOrUpdate,
        // no old value needs clearing.
        String realmGet$name = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        }
        String realmGet$photoUrl = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoUrl();
        if (realmGet$photoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColumn, rowIndex, realmGet$photoUrl, false);
        }
        String realmGet$photoLocalUri = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoLocalUri();
        if (realmGet$photoLocalUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoLocalUriColumn, rowIndex, realmGet$photoLocalUri, false);
        }
        String realmGet$photoLocalThumbUri = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoLocalThumbUri();
        if (realmGet$photoLocalThumbUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoLocalThumbUriColumn, rowIndex, realmGet$photoLocalThumbUri, false);
        }
        String realmGet$company = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyColumn, rowIndex, realmGet$company, false);
        }
        String realmGet$companyAndDepartTextInfo = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$companyAndDepartTextInfo();
        if (realmGet$companyAndDepartTextInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyAndDepartTextInfoColumn, rowIndex, realmGet$companyAndDepartTextInfo, false);
        }
        String realmGet$job = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$job();
        if (realmGet$job != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobColumn, rowIndex, realmGet$job, false);
        }

        PhoneNumber realmGet$numberObj = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$number();
        if (realmGet$numberObj != null) {
            // A PhoneNumber already written with this cache is linked by its stored key. Otherwise
            // it is inserted now, and the key it returns is used.
            Long cachePhoneNumber = cache.get(realmGet$numberObj);
            if (cachePhoneNumber == null) {
                cachePhoneNumber = Long.valueOf(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.insert(realm, realmGet$numberObj, cache));
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.numberColumn, rowIndex, cachePhoneNumber, false);
        }
        String realmGet$firstChar = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$firstChar();
        if (realmGet$firstChar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstCharColumn, rowIndex, realmGet$firstChar, false);
        }
        String realmGet$simplePinyin = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$simplePinyin();
        if (realmGet$simplePinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.simplePinyinColumn, rowIndex, realmGet$simplePinyin, false);
        }
        String realmGet$fullPinyin = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$fullPinyin();
        if (realmGet$fullPinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullPinyinColumn, rowIndex, realmGet$fullPinyin, false);
        }
        // Written as a long through Number.longValue; a null Integer is skipped.
        Number realmGet$randTintIndex = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$randTintIndex();
        if (realmGet$randTintIndex != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.randTintIndexColumn, rowIndex, realmGet$randTintIndex.longValue(), false);
        }
        // The new row's key, which callers can store to link to this contact.
        return rowIndex;
    }

    /**
     * Batch form of the single insert: the table, native pointer and column info are resolved once
     * before the loop, and each element then follows the same steps. An element already present as
     * a cache key is skipped. Nothing is returned.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(ImsContacts.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo)schema.columnIndices.getColumnInfo(ImsContacts.class);
        long pkColumnIndex = columnInfo.idColumn;
        ImsContacts object = null;
        while (objects.hasNext()) {
            // The cast expects every element to be an ImsContacts; any other model throws
            // ClassCastException.
            object = (ImsContacts) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        // A managed object of this file is recorded with its own key and not
                        // rewritten, and the loop moves on to the next element.
                        cache.put(object, Long.valueOf(proxy.realmGet$proxyState().row.getObjectKey()));
                        continue;
                    }
                }
                long rowIndex;
                Object value ;
                value = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) object).realmGet$_id();
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                } else {
                    // A duplicate _id stops the batch at this element; this method does not undo
                    // rows already written for earlier elements.
                    Table.throwDuplicatePrimaryKeyException(value);
                }
                // Same order as the single insert: the object is cached before its link is
                // written.
                cache.put(object, Long.valueOf(rowIndex));
                String realmGet$name = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
                }
                String realmGet$photoUrl = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoUrl();
                if (realmGet$photoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColumn, rowIndex, realmGet$photoUrl, false);
                }
                String realmGet$photoLocalUri = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoLocalUri();
                if (realmGet$photoLocalUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photoLocalUriColumn, rowIndex, realmGet$photoLocalUri, false);
                }
                String realmGet$photoLocalThumbUri = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoLocalThumbUri();
                if (realmGet$photoLocalThumbUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photoLocalThumbUriColumn, rowIndex, realmGet$photoLocalThumbUri, false);
                }
                String realmGet$company = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$company();
                if (realmGet$company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyColumn, rowIndex, realmGet$company, false);
                }
                String realmGet$companyAndDepartTextInfo = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$companyAndDepartTextInfo();
                if (realmGet$companyAndDepartTextInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyAndDepartTextInfoColumn, rowIndex, realmGet$companyAndDepartTextInfo, false);
                }
                String realmGet$job = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$job();
                if (realmGet$job != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jobColumn, rowIndex, realmGet$job, false);
                }

                // Links reuse a cached key or insert the PhoneNumber first, as in the single
                // insert.
                PhoneNumber realmGet$numberObj = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$number();
                if (realmGet$numberObj != null) {
                    Long cachePhoneNumber = cache.get(realmGet$numberObj);
                    if (cachePhoneNumber == null) {
                        cachePhoneNumber = Long.valueOf(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.insert(realm, realmGet$numberObj, cache));
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.numberColumn, rowIndex, cachePhoneNumber, false);
                }
                String realmGet$firstChar = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$firstChar();
                if (realmGet$firstChar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstCharColumn, rowIndex, realmGet$firstChar, false);
                }
                String realmGet$simplePinyin = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$simplePinyin();
                if (realmGet$simplePinyin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.simplePinyinColumn, rowIndex, realmGet$simplePinyin, false);
                }
                String realmGet$fullPinyin = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$fullPinyin();
                if (realmGet$fullPinyin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fullPinyinColumn, rowIndex, realmGet$fullPinyin, false);
                }
                Number realmGet$randTintIndex = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$randTintIndex();
                if (realmGet$randTintIndex != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.randTintIndexColumn, rowIndex, realmGet$randTintIndex.longValue(), false);
                }
            }
        }
    }

    /**
     * Upserts one contact straight into the native table: a row with the same _id is reused,
     * otherwise a row is created, and then every column is written. Unlike insert there is no
     * duplicate check, and null values are written as nulls so they replace older values. Example:
     * a stored row with job "x" and an object whose job is null ends with a null job.
     */
    public static long insertOrUpdate(Realm realm, ImsContacts object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(ImsContacts.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo)schema.columnIndices.getColumnInfo(ImsContacts.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        // Same primary-key search as insert, comparing the string form of the ObjectId.
        Object value = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) object).realmGet$_id();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
        }
        // An existing row is kept and its columns are overwritten below; only a missing key
        // creates a row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        // Cached before the link so that recursive calls reuse this row.
        cache.put(object, Long.valueOf(rowIndex));

        String realmGet$name = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        } else {
            // Null is written explicitly because the reused row may hold an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
        }
        String realmGet$photoUrl = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoUrl();
        if (realmGet$photoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColumn, rowIndex, realmGet$photoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoUrlColumn, rowIndex, false);
        }
        String realmGet$photoLocalUri = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoLocalUri();
        if (realmGet$photoLocalUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoLocalUriColumn, rowIndex, realmGet$photoLocalUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoLocalUriColumn, rowIndex, false);
        }
        String realmGet$photoLocalThumbUri = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoLocalThumbUri();
        if (realmGet$photoLocalThumbUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoLocalThumbUriColumn, rowIndex, realmGet$photoLocalThumbUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoLocalThumbUriColumn, rowIndex, false);
        }
        String realmGet$company = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyColumn, rowIndex, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyColumn, rowIndex, false);
        }
        String realmGet$companyAndDepartTextInfo = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$companyAndDepartTextInfo();
        if (realmGet$companyAndDepartTextInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyAndDepartTextInfoColumn, rowIndex, realmGet$companyAndDepartTextInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyAndDepartTextInfoColumn, rowIndex, false);
        }
        String realmGet$job = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$job();
        if (realmGet$job != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobColumn, rowIndex, realmGet$job, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jobColumn, rowIndex, false);
        }

        // The linked PhoneNumber goes through insertOrUpdate rather than insert, unless the cache
        // already holds its key.
        PhoneNumber realmGet$numberObj = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$number();
        if (realmGet$numberObj != null) {
            Long cachePhoneNumber = cache.get(realmGet$numberObj);
            if (cachePhoneNumber == null) {
                cachePhoneNumber = Long.valueOf(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.insertOrUpdate(realm, realmGet$numberObj, cache));
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.numberColumn, rowIndex, cachePhoneNumber, false);
        } else {
            // A null link clears any link the reused row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.numberColumn, rowIndex);
        }
        String realmGet$firstChar = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$firstChar();
        if (realmGet$firstChar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstCharColumn, rowIndex, realmGet$firstChar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstCharColumn, rowIndex, false);
        }
        String realmGet$simplePinyin = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$simplePinyin();
        if (realmGet$simplePinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.simplePinyinColumn, rowIndex, realmGet$simplePinyin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.simplePinyinColumn, rowIndex, false);
        }
        String realmGet$fullPinyin = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$fullPinyin();
        if (realmGet$fullPinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullPinyinColumn, rowIndex, realmGet$fullPinyin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullPinyinColumn, rowIndex, false);
        }
        Number realmGet$randTintIndex = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$randTintIndex();
        if (realmGet$randTintIndex != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.randTintIndexColumn, rowIndex, realmGet$randTintIndex.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.randTintIndexColumn, rowIndex, false);
        }
        // Returns the key of the reused or newly created row.
        return rowIndex;
    }

    /**
     * Batch upsert: resolves the table and column info once and skips elements already in the
     * cache. Managed objects of this file are recorded with their own key, and every other element
     * is upserted by the same rules as the single insertOrUpdate, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(ImsContacts.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo)schema.columnIndices.getColumnInfo(ImsContacts.class);
        long pkColumnIndex = columnInfo.idColumn;
        ImsContacts object = null;
        while (objects.hasNext()) {
            object = (ImsContacts) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        cache.put(object, Long.valueOf(proxy.realmGet$proxyState().row.getObjectKey()));
                        continue;
                    }
                }
                long rowIndex;
                Object value = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) object).realmGet$_id();
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
                }
                // No duplicate check: a matching row is reused and every column is rewritten.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                }
                cache.put(object, Long.valueOf(rowIndex));
                String realmGet$name = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
                }
                String realmGet$photoUrl = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoUrl();
                if (realmGet$photoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColumn, rowIndex, realmGet$photoUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.photoUrlColumn, rowIndex, false);
                }
                String realmGet$photoLocalUri = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoLocalUri();
                if (realmGet$photoLocalUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photoLocalUriColumn, rowIndex, realmGet$photoLocalUri, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.photoLocalUriColumn, rowIndex, false);
                }
                String realmGet$photoLocalThumbUri = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$photoLocalThumbUri();
                if (realmGet$photoLocalThumbUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photoLocalThumbUriColumn, rowIndex, realmGet$photoLocalThumbUri, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.photoLocalThumbUriColumn, rowIndex, false);
                }
                String realmGet$company = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$company();
                if (realmGet$company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyColumn, rowIndex, realmGet$company, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyColumn, rowIndex, false);
                }
                String realmGet$companyAndDepartTextInfo = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$companyAndDepartTextInfo();
                if (realmGet$companyAndDepartTextInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyAndDepartTextInfoColumn, rowIndex, realmGet$companyAndDepartTextInfo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyAndDepartTextInfoColumn, rowIndex, false);
                }
                String realmGet$job = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$job();
                if (realmGet$job != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jobColumn, rowIndex, realmGet$job, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jobColumn, rowIndex, false);
                }

                // Same link handling as the single upsert: a cached key, else insertOrUpdate, and
                // a null link is cleared.
                PhoneNumber realmGet$numberObj = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$number();
                if (realmGet$numberObj != null) {
                    Long cachePhoneNumber = cache.get(realmGet$numberObj);
                    if (cachePhoneNumber == null) {
                        cachePhoneNumber = Long.valueOf(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.insertOrUpdate(realm, realmGet$numberObj, cache));
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.numberColumn, rowIndex, cachePhoneNumber, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.numberColumn, rowIndex);
                }
                String realmGet$firstChar = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$firstChar();
                if (realmGet$firstChar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstCharColumn, rowIndex, realmGet$firstChar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.firstCharColumn, rowIndex, false);
                }
                String realmGet$simplePinyin = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$simplePinyin();
                if (realmGet$simplePinyin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.simplePinyinColumn, rowIndex, realmGet$simplePinyin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.simplePinyinColumn, rowIndex, false);
                }
                String realmGet$fullPinyin = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$fullPinyin();
                if (realmGet$fullPinyin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fullPinyinColumn, rowIndex, realmGet$fullPinyin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fullPinyinColumn, rowIndex, false);
                }
                Number realmGet$randTintIndex = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$randTintIndex();
                if (realmGet$randTintIndex != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.randTintIndexColumn, rowIndex, realmGet$randTintIndex.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.randTintIndexColumn, rowIndex, false);
                }
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread-local context, calling the
     * constructor, and clearing the context again. The caller supplies the row, and the column
     * info comes from the schema of the given realm.
     */
    public static com_torrirex_datamodule_bean_ImsContactsRealmProxy newProxyInstance(BaseRealm realms, Row mRowAccessor) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        RealmSchema schema = realms.getSchema();
        schema.checkIndices();
        final ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo) schema.columnIndices.getColumnInfo(ImsContacts.class);
        objectContext.realm = realms;
        objectContext.row = mRowAccessor;
        objectContext.columnInfo = columnInfo;
        // acceptDefaultValue false makes the construction-time setters leave the existing row
        // untouched.
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = Collections.emptyList();
        com_torrirex_datamodule_bean_ImsContactsRealmProxy realmObject = new com_torrirex_datamodule_bean_ImsContactsRealmProxy();
        // Cleared right after construction so that a later construction on this thread cannot pick
        // up this row.
        objectContext.clear();
        return realmObject;
    }

    // 更新已经存在的realmObject，不用生成新的对象（快速处理）。
    // 将新对象更新到已经存在的老对象
    public static ImsContacts update(Realm realm, ImsContactsColumnInfo columnInfo, ImsContacts realmObject, ImsContacts newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Overwrites realmObject's row with every value of newObject, the _id, the link and any
        // nulls included, and returns realmObject. The builder carries the _id too, and
        // copyOrUpdate calls this only after finding a row with that _id.
        Table table = realm.schema.getTable(ImsContacts.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // 更新简单字段
        builder.addObjectId(columnInfo.idColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$_id());
        builder.addString(columnInfo.nameColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$name());
        builder.addString(columnInfo.photoUrlColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$photoUrl());
        builder.addString(columnInfo.photoLocalUriColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$photoLocalUri());
        builder.addString(columnInfo.photoLocalThumbUriColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$photoLocalThumbUri());
        builder.addString(columnInfo.companyColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$company());
        builder.addString(columnInfo.companyAndDepartTextInfoColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$companyAndDepartTextInfo());
        builder.addString(columnInfo.jobColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$job());

        // 更新链接列
        PhoneNumber numberObj = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)newObject).realmGet$number();
        // A null link is added as null, so any earlier link on the row is dropped.
        if (numberObj == null) {
            builder.addNull(columnInfo.numberColumn);
        } else {
            // A PhoneNumber already handled in this operation is linked through its cached proxy.
            PhoneNumber cachePhoneNumber = (PhoneNumber) cache.get(numberObj);
            if (cachePhoneNumber != null) {
                builder.addObject(columnInfo.numberColumn, cachePhoneNumber);
            } else {
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                com_torrirex_datamodule_bean_PhoneNumberRealmProxy.PhoneNumberColumnInfo phoneNumberInfo = (com_torrirex_datamodule_bean_PhoneNumberRealmProxy.PhoneNumberColumnInfo) schema.columnIndices.getColumnInfo(PhoneNumber.class);
                // Nested PhoneNumbers are always passed with update true here, whatever flag the
                // outer call started with.
                builder.addObject(columnInfo.numberColumn, com_torrirex_datamodule_bean_PhoneNumberRealmProxy.copyOrUpdate(realm, phoneNumberInfo, numberObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.firstCharColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$firstChar());
        builder.addString(columnInfo.simplePinyinColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$simplePinyin());
        builder.addString(columnInfo.fullPinyinColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$fullPinyin());
        builder.addInteger(columnInfo.randTintIndexColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$randTintIndex());
        // Applies the values collected above to the existing row; the builder is not used after
        // this call.
        builder.updateExistingTopLevelObject();
        // Returns the proxy that was passed in, which now reads the updated values.
        return realmObject;
    }

    /**
     * The same name used for the table in the schema and column-info lookups.
     */
    public static String getSimpleClassName() {
        return "ImsContacts";
    }

    /**
     * The hash combines the Realm file path, the table name and the object key, folded with 17 and
     * 31. Example: object key 5 contributes (int)(5 ^ (5 >>> 32)) = 5, while for larger keys the
     * XOR mixes the high half into the low one. The Realm version is left out, so proxies
     * differing only by version hash alike; equals treats them as unequal, which a hash allows.
     */
    @Override
    @SuppressWarnings("all")
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long objkey = proxyState.row.getObjectKey();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objkey ^ (objkey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same class and point to the same row of the
     * same table in the same file, with the same frozen state and the same Realm version. Example:
     * a frozen proxy and a live one on the same row are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        com_torrirex_datamodule_bean_ImsContactsRealmProxy amtObj = (com_torrirex_datamodule_bean_ImsContactsRealmProxy)o;

        BaseRealm realm = this.proxyState.realm;
        BaseRealm objRealm = amtObj.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = objRealm.configuration.canonicalPath;
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != objRealm.isFrozen()) return false;
        // Version IDs differ between snapshots, so proxies of one row taken at different versions
        // compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(objRealm.sharedRealm.getVersionID())) return false;

        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = amtObj.proxyState.row.getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (this.proxyState.row.getObjectKey() != amtObj.proxyState.row.getObjectKey()) return false;

        return true;
    }

    /**
     * Must have run before the constructor body, which dereferences proxyState. Copies realm, row,
     * column info, acceptDefaultValue and excludeFields from the thread-local context into a new
     * ProxyState. Each site in this class clears the context right after construction, so the
     * values must be in place before new is called.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return; // 已初始化
        }
        // Reads whatever the current thread last stored; nothing checks that the context was
        // filled.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cast expects ImsContactsColumnInfo, which every site in this class that fills the
        // context provides.
        columnInfo = (ImsContactsColumnInfo) objectContext.columnInfo;
        // A fresh ProxyState per proxy; excludeFields below is the same list object the context
        // held.
        proxyState = new ProxyState<ImsContacts>(this);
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
     * Reads the primary key, returning null when the column holds null.
     */
    @Override
    public ObjectId realmGet$_id() {
        // Every getter checks the Realm instance first, so reading through a proxy whose Realm
        // fails that check throws before the row is touched.
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.idColumn)) {
            return null;
        }
        return (ObjectId) proxyState.row.getObjectId(columnInfo.idColumn);
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        // 构造期间忽略主键赋值；构造完成后主键不可修改
        if (!proxyState.underConstruction) {
            // Runs before the exception, so an invalid Realm is reported instead of the
            // primary-key message.
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameColumn);
    }

    @Override
    public void realmSet$name(String value) {
        // When proxyState.underConstruction is set, the write happens only if proxyState.acceptDefaultValue is also set; otherwise
        // the call does nothing. f comes from objectContext.acceptDefaultValue, which every context filled in this
        // class sets to false.
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.nameColumn, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.nameColumn, row.getObjectKey(), value, true);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.nameColumn);
            } else {
                proxyState.row.setString(columnInfo.nameColumn, value);
            }
        }
    }

    @Override
    public String realmGet$photoUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.photoUrlColumn);
    }

    @Override
    public void realmSet$photoUrl(String value) {
        // Same two paths as realmSet$name. While under construction, a value is written through
        // the table only when acceptDefaultValue is set. Otherwise the Realm is checked and the
        // row is set directly, with null going to setNull.
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.photoUrlColumn, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.photoUrlColumn, row.getObjectKey(), value, true);
                }
            }
        } else {
            // After construction, every write goes through the row and needs a valid Realm.
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.photoUrlColumn);
            } else {
                proxyState.row.setString(columnInfo.photoUrlColumn, value);
            }
        }
    }

    @Override
    public String realmGet$photoLocalUri() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.photoLocalUriColumn);
    }

    @Override
    public void realmSet$photoLocalUri(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.photoLocalUriColumn, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.photoLocalUriColumn, row.getObjectKey(), value, true);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.photoLocalUriColumn);
            } else {
                proxyState.row.setString(columnInfo.photoLocalUriColumn, value);
            }
        }
    }

    @Override
    public String realmGet$photoLocalThumbUri() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.photoLocalThumbUriColumn);
    }

    @Override
    public void realmSet$photoLocalThumbUri(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.photoLocalThumbUriColumn, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.photoLocalThumbUriColumn, row.getObjectKey(), value, true);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.photoLocalThumbUriColumn);
            } else {
                proxyState.row.setString(columnInfo.photoLocalThumbUriColumn, value);
            }
        }
    }

    @Override
    public String realmGet$company() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.companyColumn);
    }

    @Override
    public void realmSet$company(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.companyColumn, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.companyColumn, row.getObjectKey(), value, true);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.companyColumn);
            } else {
                proxyState.row.setString(columnInfo.companyColumn, value);
            }
        }
    }

    @Override
    public String realmGet$companyAndDepartTextInfo() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.companyAndDepartTextInfoColumn);
    }

    @Override
    public void realmSet$companyAndDepartTextInfo(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.companyAndDepartTextInfoColumn, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.companyAndDepartTextInfoColumn, row.getObjectKey(), value, true);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.companyAndDepartTextInfoColumn);
            } else {
                proxyState.row.setString(columnInfo.companyAndDepartTextInfoColumn, value);
            }
        }
    }

    @Override
    public String realmGet$job() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.jobColumn);
    }

    @Override
    public void realmSet$job(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.jobColumn, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.jobColumn, row.getObjectKey(), value, true);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.jobColumn);
            } else {
                proxyState.row.setString(columnInfo.jobColumn, value);
            }
        }
    }

    /**
     * Follows the link to its PhoneNumber row; a null link gives null.
     */
    @Override
    public PhoneNumber realmGet$number() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.numberColumn)) {
            return null;
        }
        // The link column holds the target row's object key, which realm.get turns into a
        // PhoneNumber.
        return proxyState.realm.get(PhoneNumber.class, proxyState.row.getLink(columnInfo.numberColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$number(PhoneNumber value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                // proxyState.excludeFields holds the field names taken from the object context's e. "number"
                // in that list makes this setter a no-op.
                if (proxyState.excludeFields.contains("number")) {
                    return;
                }
                // During construction an unmanaged PhoneNumber is first copied into this Realm, so
                // the link can point at an actual row key.
                if (value != null && !RealmObject.isManaged(value)) {
                    Realm realm = (Realm) proxyState.realm;
                    value = realm.copyToRealm(value);
                }
                final Row row = proxyState.row;
                if (value == null) {
                    row.nullifyLink(columnInfo.numberColumn);
                } else {
                    // checkValidObject runs before the cast and the object-key lookup below.
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.numberColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
                }
            }
        } else {
            // On this path the value is not copied into the Realm; it goes straight to
            // checkValidObject.
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.nullifyLink(columnInfo.numberColumn);
            } else {
                proxyState.checkValidObject(value);
                proxyState.row.setLink(columnInfo.numberColumn, ((RealmObjectProxy)value).realmGet$proxyState().row.getObjectKey());
            }
        }
    }

    @Override
    public String realmGet$firstChar() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.firstCharColumn);
    }

    @Override
    public void realmSet$firstChar(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.firstCharColumn, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.firstCharColumn, row.getObjectKey(), value, true);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.firstCharColumn);
            } else {
                proxyState.row.setString(columnInfo.firstCharColumn, value);
            }
        }
    }

    @Override
    public String realmGet$simplePinyin() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.simplePinyinColumn);
    }

    @Override
    public void realmSet$simplePinyin(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.simplePinyinColumn, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.simplePinyinColumn, row.getObjectKey(), value, true);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.simplePinyinColumn);
            } else {
                proxyState.row.setString(columnInfo.simplePinyinColumn, value);
            }
        }
    }

    @Override
    public String realmGet$fullPinyin() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.fullPinyinColumn);
    }

    @Override
    public void realmSet$fullPinyin(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.fullPinyinColumn, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.fullPinyinColumn, row.getObjectKey(), value, true);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.fullPinyinColumn);
            } else {
                proxyState.row.setString(columnInfo.fullPinyinColumn, value);
            }
        }
    }

    /**
     * Stored as a long and narrowed to int on read; a null column gives null.
     */
    @Override
    public Integer realmGet$randTintIndex() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.randTintIndexColumn)) {
            return null;
        }
        return (int) proxyState.row.getLong(columnInfo.randTintIndexColumn);
    }

    @Override
    public void realmSet$randTintIndex(Integer value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.randTintIndexColumn, row.getObjectKey(), true);
                } else {
                    // The Integer is unboxed with intValue and widened to long by setLong.
                    row.getTable().setLong(columnInfo.randTintIndexColumn, row.getObjectKey(), value.intValue(), true);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.randTintIndexColumn);
            } else {
                proxyState.row.setLong(columnInfo.randTintIndexColumn, value.intValue());
            }
        }
    }

}
