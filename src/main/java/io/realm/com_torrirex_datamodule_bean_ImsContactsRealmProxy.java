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

import io.realm.ColumnInfo;
import realmcore.RealmObjectProxy;
import realmcore.Row;

/**
 * 这是一个自动产生的真实实现类，是Realm管理接口（RealmObjectProxy）的实体类.
 * 不要用手修改
 */
public class com_torrirex_datamodule_bean_ImsContactsRealmProxy extends ImsContacts implements RealmObjectProxy {

    private static final String NO_ALIAS = "";

    /**
     * Column keys for the 13 properties of ImsContacts, looked up by name from the schema. The
     * count passed to super, the fields below and the copy in c must all change together when a
     * property is added or removed.
     */
    public static final class ImsContactsColumnInfo extends ColumnInfo {
        public long idColumn;
        public long nameColumn;
        public long photoUrlColumn;
        public long photoLocalUriColumn;
        public long photoLocalThumbUriColumn;
        public long companyColumn;
        public long companyAndDepartTextInfoColumn;
        public long jobColumn;
        public long numberColumn;
        public long firstCharColumn;
        public long simplePinyinColumn;
        public long fullPinyinColumn;
        public long randTintIndexColumn;

        public ImsContactsColumnInfo(OsSchemaInfo schemaInfo) {
            // 13 matches the number of b lookups below and the property count given to
            // OsObjectSchemaInfo.Builder in createExpectedObjectSchemaInfo.
            super(13, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ImsContacts");
            this.idColumn = b("_id", "_id", objectSchemaInfo);
            this.nameColumn = b("name", "name", objectSchemaInfo);
            this.photoUrlColumn = b("photoUrl", "photoUrl", objectSchemaInfo);
            this.photoLocalUriColumn = b("photoLocalUri", "photoLocalUri", objectSchemaInfo);
            this.photoLocalThumbUriColumn = b("photoLocalThumbUri", "photoLocalThumbUri", objectSchemaInfo);
            this.companyColumn = b("company", "company", objectSchemaInfo);
            this.companyAndDepartTextInfoColumn = b("companyAndDepartTextInfo", "companyAndDepartTextInfo", objectSchemaInfo);
            this.jobColumn = b("job", "job", objectSchemaInfo);
            this.numberColumn = b("number", "number", objectSchemaInfo);
            this.firstCharColumn = b("firstChar", "firstChar", objectSchemaInfo);
            this.simplePinyinColumn = b("simplePinyin", "simplePinyin", objectSchemaInfo);
            this.fullPinyinColumn = b("fullPinyin", "fullPinyin", objectSchemaInfo);
            this.randTintIndexColumn = b("randTintIndex", "randTintIndex", objectSchemaInfo);
        }

        /**
         * Copies every column key from src to dst. Both must be ImsContactsColumnInfo, or the
         * casts throw ClassCastException. A column left out here keeps its old key in dst.
         */
        @Override
        public final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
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
     * Built once at class initialization and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ImsContactsColumnInfo columnInfo;
    private ProxyState<ImsContacts> proxyState;

    public com_torrirex_datamodule_bean_ImsContactsRealmProxy() {
        proxyState.c();
    }

    // 将非托管对象复制进Realm，由 copyOrUpdate 调用
    public static ImsContacts copy(Realm realm, ImsContactsColumnInfo columnInfo, ImsContacts newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache maps a source object to the proxy already made for it in this call tree. An
        // object reached twice, or through a cycle, therefore becomes one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ImsContacts) cachedRealmObject;
        }

        ImsContacts realmObject = newObject;
        // 下面是Realm通过OsObjectBuilder将新对象的所有朴素字段（不含对象链接字段）的值都设置好
        Table table = realm.j.i(ImsContacts.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.x(columnInfo.idColumn, realmObject.realmGet$_id());
        builder.C(columnInfo.nameColumn, realmObject.realmGet$name());
        builder.C(columnInfo.photoUrlColumn, realmObject.realmGet$photoUrl());
        builder.C(columnInfo.photoLocalUriColumn, realmObject.realmGet$photoLocalUri());
        builder.C(columnInfo.photoLocalThumbUriColumn, realmObject.realmGet$photoLocalThumbUri());
        builder.C(columnInfo.companyColumn, realmObject.realmGet$company());
        builder.C(columnInfo.companyAndDepartTextInfoColumn, realmObject.realmGet$companyAndDepartTextInfo());
        builder.C(columnInfo.jobColumn, realmObject.realmGet$job());
        builder.C(columnInfo.firstCharColumn, realmObject.realmGet$firstChar());
        builder.C(columnInfo.simplePinyinColumn, realmObject.realmGet$simplePinyin());
        builder.C(columnInfo.fullPinyinColumn, realmObject.realmGet$fullPinyin());
        builder.g(columnInfo.randTintIndexColumn, realmObject.realmGet$randTintIndex());

        // 下面构造本地代理对象 com_torrirex_datamodule_bean_ImsContactsRealmProxy
        // 此处加入到Realm需要的回收器（引用），供可能的其它链接使用，避免在Realm进行序列化时的重复映像（列表，双向链接的嵌套序列化）
        com_torrirex_datamodule_bean_ImsContactsRealmProxy proxy = newProxyInstance(realm, builder.G());
        // The proxy goes into the cache before number is copied. If the PhoneNumber graph leads
        // back to this contact, the recursive call finds this proxy instead of copying the contact
        // again.
        cache.put(realmObject, proxy);

        // 下面复制链接字段的内容（递归）
        PhoneNumber numberObj = realmObject.realmGet$number();
        if (numberObj == null) {
            proxy.realmSet$number(null);
        } else {
            // A PhoneNumber already copied earlier in this call tree is linked as is.
            PhoneNumber cachePhoneNumber = (PhoneNumber) cache.get(numberObj);
            if (cachePhoneNumber != null) {
                proxy.realmSet$number(cachePhoneNumber);
            } else {
                RealmSchema schema = realm.j;
                schema.a();
                com_torrirex_datamodule_bean_PhoneNumberRealmProxy.PhoneNumberColumnInfo phoneNumberInfo = (com_torrirex_datamodule_bean_PhoneNumberRealmProxy.PhoneNumberColumnInfo) schema.g.a(PhoneNumber.class);
                // The caller's update flag is passed on, so a nested PhoneNumber is updated or
                // copied by the same rule as the contact.
                proxy.realmSet$number(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.copyOrUpdate(realm, phoneNumberInfo, numberObj, update, cache, flags));
            }
        }

        return proxy;
    }

    /**
     * Returns a managed ImsContacts for object. A live proxy already in a Realm with the same path
     * is returned unchanged. Otherwise, with update set, a row with the same _id is reused and
     * overwritten; with no such row, or with update clear, a new row is made by copy.
     */
    public static ImsContacts copyOrUpdate(Realm realm, ImsContactsColumnInfo columnInfo, ImsContacts object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip these checks and are handled like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                // An object whose Realm's b_3 differs from this Realm's is refused with
                // IllegalArgumentException instead of being copied.
                if (otherRealm.b_3 != realm.b_3) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this Realm file, so there is
                // nothing to copy.
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ImsContacts) cachedRealmObject;
        }

        com_torrirex_datamodule_bean_ImsContactsRealmProxy realmObject = null;
        boolean canUpdate = update; // 是否更新已存在的对象；否则复制为新对象
        if (canUpdate) {
            Table table = realm.j.i(ImsContacts.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex;
            ObjectId value = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) object).realmGet$_id();
            // A null _id is looked up as the row whose key column is null, so at most one contact
            // with a null _id can be matched.
            if (value == null) {
                rowIndex = table.e(pkColumnIndex);
            } else {
                rowIndex = table.f(pkColumnIndex, value);
            }

            // -1 means no row has this _id.
            if (rowIndex != -1L) {
                // The thread-local context must be filled before the proxy is built, because
                // realm$injectObjectContext reads from it. The finally runs objectContext.a() even
                // if construction throws.
                try {
                    objectContext.a = realm;
                    objectContext.b = table.q(rowIndex);
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.emptyList();
                    realmObject = new com_torrirex_datamodule_bean_ImsContactsRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                // Falls back to copy, which still gets the caller's original update flag for
                // nested PhoneNumber objects.
                canUpdate = false;  // 对象并不存在
            }
        }

        return canUpdate
                ? update(realm, columnInfo, realmObject, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ImsContactsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ImsContactsColumnInfo(schemaInfo);
    }

    /**
     * Makes an unmanaged copy of a managed contact, following the number link up to maxDepth.
     * Example: with maxDepth 0 the contact is copied at depth 0 and its number is asked for at
     * depth 1, which is past maxDepth, so number ends up null. With maxDepth 1 the PhoneNumber is
     * copied as well.
     */
    public static ImsContacts createDetachedCopy(ImsContacts realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null input, or a depth past maxDepth, yields null; this is what leaves links beyond
        // the limit empty.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ImsContacts unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ImsContacts();
            // Recorded before the fields are copied, so a cycle back to this contact returns this
            // same object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // The cached copy was made at the same or a shallower depth, so it already holds at
            // least as many levels of links as this call could add.
            if (currentDepth >= cachedObject.a) {
                // Reuse cached object.
                return (ImsContacts) cachedObject.b;
            } else {
                unmanagedObject = (ImsContacts) cachedObject.b;
                // Seen again nearer the root, so the existing copy is refilled from here and its
                // links are followed further. Example: first reached at depth 2 with maxDepth 2,
                // its number asked at depth 3 came back null. Reached again at depth 1, the number
                // is copied at depth 2.
                cachedObject.a = currentDepth; // Reset the current depth.
            }
        }
        Realm thatRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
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
        unmanagedObject.realmSet$randTintIndex(realmObject.realmGet$randTintIndex());

        return unmanagedObject;
    }

    /**
     * Describes the ImsContacts table this proxy expects: 13 properties, with number as a link to
     * the PhoneNumber class. Names here must agree with the lookups in ImsContactsColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ImsContacts", false, 13, 0);
        // _id is the only property with the first flag set, and every lookup in this class treats
        // _id as the primary key.
        builder.c(NO_ALIAS, "_id", RealmFieldType.OBJECT_ID, true, false, false);
        builder.c(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.c(NO_ALIAS, "photoUrl", RealmFieldType.STRING, false, false, false);
        builder.c(NO_ALIAS, "photoLocalUri", RealmFieldType.STRING, false, false, false);
        builder.c(NO_ALIAS, "photoLocalThumbUri", RealmFieldType.STRING, false, false, false);
        builder.c(NO_ALIAS, "company", RealmFieldType.STRING, false, false, false);
        builder.c(NO_ALIAS, "companyAndDepartTextInfo", RealmFieldType.STRING, false, false, false);
        builder.c(NO_ALIAS, "job", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "number", RealmFieldType.OBJECT, "PhoneNumber");
        builder.c(NO_ALIAS, "firstChar", RealmFieldType.STRING, false, false, false);
        builder.c(NO_ALIAS, "simplePinyin", RealmFieldType.STRING, false, false, false);
        builder.c(NO_ALIAS, "fullPinyin", RealmFieldType.STRING, false, false, false);
        // randTintIndex is stored as INTEGER while the Java field is Integer; the getter narrows
        // the stored value to int.
        builder.c(NO_ALIAS, "randTintIndex", RealmFieldType.INTEGER, false, false, false);
        return builder.e();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates or updates a managed ImsContacts from a JSONObject. A key absent from json leaves
     * that field as it is, a JSON null sets it to null, and any other value overwrites it.
     */
    public static ImsContacts createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com_torrirex_datamodule_bean_ImsContactsRealmProxy obj = null;
        if (update) {
            Table table = realm.j.i(ImsContacts.class);
            RealmSchema schema = realm.j;
            schema.a();
            long pkColumnIndex = ((ImsContactsColumnInfo) schema.g.a(ImsContacts.class)).idColumn;
            long rowIndex;
            // org.json's isNull is also true when "_id" is missing. So with update set, a json
            // without "_id" looks up the row whose _id is null; if one exists, it is updated
            // without the missing-key error below.
            if (json.isNull("_id")) {
                rowIndex = table.e(pkColumnIndex);
            } else {
                // The cast requires "_id" to be a JSON string; any other type throws
                // ClassCastException. A string that is not a valid ObjectId hex form is rejected
                // by the ObjectId constructor.
                rowIndex = table.f(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }

            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    objectContext.a = realm;
                    objectContext.b = table.q(rowIndex);
                    RealmSchema realmSchema = realm.j;
                    realmSchema.a();
                    ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo) realmSchema.g.a(ImsContacts.class);
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.emptyList();

                    obj = new com_torrirex_datamodule_bean_ImsContactsRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is clear or no row matched the _id.
        if (obj == null) {
            // "number" goes into the excludeFields handed to realm.M and is then set from json
            // further down.
            if (json.has("number")) {
                excludeFields.add("number");
            }
            // Creating a new object requires the "_id" key, even if its value is null.
            if (!json.has("_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
            if (json.isNull("_id")) {
                obj = (com_torrirex_datamodule_bean_ImsContactsRealmProxy) realm.M(ImsContacts.class, null, true, excludeFields);
            } else {
                obj = (com_torrirex_datamodule_bean_ImsContactsRealmProxy) realm.M(ImsContacts.class, json.get("_id"), true, excludeFields);
            }
        }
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
                // The nested PhoneNumber follows the same update flag as the contact.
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
                // getInt truncates a numeric value with a fraction, e.g. 2.9 becomes 2.
                obj.realmSet$randTintIndex((int) json.getInt("randTintIndex"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from reader into a new unmanaged ImsContacts. Names other than the 13
     * properties are skipped together with their values.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ImsContacts createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ImsContacts obj = new ImsContacts();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                // A JSON null must still be consumed with skipValue before the next nextName, or
                // the reader would be left on the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$_id(null);
                } else {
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
                    // The nested object is read from the same reader, which is left after that
                    // object's end, ready for the next name.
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
                    // nextInt throws NumberFormatException for a value that is not exactly an int,
                    // such as 2.5.
                    obj.realmSet$randTintIndex((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$randTintIndex(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
    }

    /**
     * Writes object straight to the table by native calls and returns its row key; the key is also
     * stored in cache under object. A proxy already in a Realm with this path is not written, and
     * its existing row key is returned.
     */
    public static long insert(Realm realm, ImsContacts object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                return proxy.realmGet$proxyState().c.V();
            }
        }
        Table table = realm.j.i(ImsContacts.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo)schema.g.a(ImsContacts.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        Object value = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) object).realmGet$_id();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            // The ObjectId is matched by its hex string form.
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
        }
        if (rowIndex == -1L) {
            // The row is created together with its primary key, so the key column is never written
            // by a separate set call.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            Table.I(value);
        }
        // Cached before the link is followed, so later lookups in this call tree reuse this row
        // key.
        cache.put(object, Long.valueOf(rowIndex));

        // In insert, null fields are skipped and the row keeps whatever that column already holds.
        // insertOrUpdate writes the null instead.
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
            // A PhoneNumber already written in this call tree is linked by its cached row key
            // rather than inserted twice.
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
            // The Integer is widened to long for the INTEGER column.
            Table.nativeSetLong(tableNativePtr, columnInfo.randTintIndexColumn, rowIndex, realmGet$randTintIndex.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column keys are fetched once for all
     * objects. Objects already in cache, including repeats within objects, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.j.i(ImsContacts.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo)schema.g.a(ImsContacts.class);
        long pkColumnIndex = columnInfo.idColumn;
        ImsContacts object = null;
        while (objects.hasNext()) {
            object = (ImsContacts) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                        // A proxy already in this Realm only gets its row key cached; none of its
                        // fields are written.
                        cache.put(object, Long.valueOf(proxy.realmGet$proxyState().c.V()));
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
                    Table.I(value);
                }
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
     * Like insert, but every field is written: nulls are stored as null, and a null number clears
     * the link. An existing row with the same _id therefore ends up matching object exactly.
     */
    public static long insertOrUpdate(Realm realm, ImsContacts object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                return proxy.realmGet$proxyState().c.V();
            }
        }
        Table table = realm.j.i(ImsContacts.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo)schema.g.a(ImsContacts.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex;
        Object value = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) object).realmGet$_id();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
        }
        // An existing row with this _id is reused and overwritten.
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

        PhoneNumber realmGet$numberObj = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)object).realmGet$number();
        if (realmGet$numberObj != null) {
            Long cachePhoneNumber = cache.get(realmGet$numberObj);
            if (cachePhoneNumber == null) {
                cachePhoneNumber = Long.valueOf(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.insertOrUpdate(realm, realmGet$numberObj, cache));
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.numberColumn, rowIndex, cachePhoneNumber, false);
        } else {
            // Without this, an existing row would keep its old PhoneNumber link when object has
            // none.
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
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skip rules as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.j.i(ImsContacts.class);
        long tableNativePtr = table.a_5;
        RealmSchema schema = realm.j;
        schema.a();
        ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo)schema.g.a(ImsContacts.class);
        long pkColumnIndex = columnInfo.idColumn;
        ImsContacts object = null;
        while (objects.hasNext()) {
            object = (ImsContacts) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.c.c.equals(realm.c.c)) {
                        cache.put(object, Long.valueOf(proxy.realmGet$proxyState().c.V()));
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
     * Builds a proxy bound to mRowAccessor, using the column info the schema holds for
     * ImsContacts. realm$injectObjectContext reads these values back from this same thread-local
     * context.
     */
    public static com_torrirex_datamodule_bean_ImsContactsRealmProxy newProxyInstance(BaseRealm realms, Row mRowAccessor) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        RealmSchema schema = realms.x();
        schema.a();
        final ImsContactsColumnInfo columnInfo = (ImsContactsColumnInfo) schema.g.a(ImsContacts.class);
        objectContext.a = realms;
        objectContext.b = mRowAccessor;
        objectContext.c = columnInfo;
        objectContext.d = false;
        objectContext.e = Collections.emptyList();
        com_torrirex_datamodule_bean_ImsContactsRealmProxy realmObject = new com_torrirex_datamodule_bean_ImsContactsRealmProxy();
        objectContext.a();
        return realmObject;
    }

    // 更新已经存在的realmObject，不用生成新的对象（快速处理）。
    // 将新对象更新到已经存在的老对象
    public static ImsContacts update(Realm realm, ImsContactsColumnInfo columnInfo, ImsContacts realmObject, ImsContacts newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Writes every field of newObject onto the row of realmObject through one OsObjectBuilder
        // and returns realmObject itself. Nested PhoneNumber objects are always passed with update
        // set, whatever the caller asked for.
        Table table = realm.j.i(ImsContacts.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // 更新简单字段
        builder.x(columnInfo.idColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$_id());
        builder.C(columnInfo.nameColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$name());
        builder.C(columnInfo.photoUrlColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$photoUrl());
        builder.C(columnInfo.photoLocalUriColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$photoLocalUri());
        builder.C(columnInfo.photoLocalThumbUriColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$photoLocalThumbUri());
        builder.C(columnInfo.companyColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$company());
        builder.C(columnInfo.companyAndDepartTextInfoColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$companyAndDepartTextInfo());
        builder.C(columnInfo.jobColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$job());

        // 更新链接列
        PhoneNumber numberObj = ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface)newObject).realmGet$number();
        if (numberObj == null) {
            // A null number clears the link instead of leaving the old one.
            builder.r(columnInfo.numberColumn);
        } else {
            PhoneNumber cachePhoneNumber = (PhoneNumber) cache.get(numberObj);
            if (cachePhoneNumber != null) {
                builder.s(columnInfo.numberColumn, cachePhoneNumber);
            } else {
                RealmSchema schema = realm.j;
                schema.a();
                com_torrirex_datamodule_bean_PhoneNumberRealmProxy.PhoneNumberColumnInfo phoneNumberInfo = (com_torrirex_datamodule_bean_PhoneNumberRealmProxy.PhoneNumberColumnInfo) schema.g.a(PhoneNumber.class);
                builder.s(columnInfo.numberColumn, com_torrirex_datamodule_bean_PhoneNumberRealmProxy.copyOrUpdate(realm, phoneNumberInfo, numberObj, true, cache, flags));
            }
        }

        builder.C(columnInfo.firstCharColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$firstChar());
        builder.C(columnInfo.simplePinyinColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$simplePinyin());
        builder.C(columnInfo.fullPinyinColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$fullPinyin());
        builder.g(columnInfo.randTintIndexColumn, ((com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface) newObject).realmGet$randTintIndex());
        builder.H();
        return realmObject;
    }

    public static String getSimpleClassName() {
        return "ImsContacts";
    }

    /**
     * Hashes the Realm path, table name and row key, which are fields equals also compares. The
     * 64-bit key is folded to 32 bits: key 0x100000002 gives high word 1 xor low word 2 = 3. The
     * version that equals also checks is left out; objects unequal only by version share a hash,
     * which the hashCode contract allows.
     */
    @Override
    @SuppressWarnings("all")
    public int hashCode() {
        String realmName = proxyState.e.c.c;
        String tableName = proxyState.c.d().o();
        long objkey = proxyState.c.V();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objkey ^ (objkey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share the Realm path, the result of C(), the version
     * ID, the table name and the row key. An unmanaged ImsContacts is never equal to a proxy,
     * because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        com_torrirex_datamodule_bean_ImsContactsRealmProxy amtObj = (com_torrirex_datamodule_bean_ImsContactsRealmProxy)o;

        BaseRealm realm = this.proxyState.e;
        BaseRealm objRealm = amtObj.proxyState.e;
        String path = realm.c.c;
        String otherPath = objRealm.c.c;
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.C() != objRealm.C()) return false;
        if (!realm.e_3.getVersionID().equals(objRealm.e_3.getVersionID())) return false;

        String tableName = this.proxyState.c.d().o();
        String otherTableName = amtObj.proxyState.c.d().o();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (this.proxyState.c.V() != amtObj.proxyState.c.V()) return false;

        return true;
    }

    /**
     * Runs once per proxy: once proxyState is set, later calls return without reading the context
     * again.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return; // 已初始化
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // Every field is copied from the thread-local context, so the caller must fill it
        // beforehand, as newProxyInstance and copyOrUpdate do.
        columnInfo = (ImsContactsColumnInfo) objectContext.c;
        proxyState = new ProxyState<ImsContacts>(this);
        proxyState.e = objectContext.a;
        proxyState.c = objectContext.b;
        proxyState.f = objectContext.d;
        proxyState.g = objectContext.e;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public ObjectId realmGet$_id() {
        proxyState.e.e();
        if (proxyState.c.s(columnInfo.idColumn)) {
            return null;
        }
        return (ObjectId) proxyState.c.h(columnInfo.idColumn);
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        // 构造期间忽略主键赋值；构造完成后主键不可修改
        if (!proxyState.b) {
            throw errors.RealmErrors.exceptionFor(proxyState.e, "Primary key field '_id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.nameColumn);
    }

    @Override
    public void realmSet$name(String value) {
        // When proxyState.b is set, the write happens only if proxyState.f is also set; otherwise
        // the call does nothing. f comes from objectContext.d, which every context filled in this
        // class sets to false.
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.d().F(columnInfo.nameColumn, row.V(), true);
                } else {
                    row.d().H(columnInfo.nameColumn, row.V(), value, true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.B(columnInfo.nameColumn);
            } else {
                proxyState.c.b(columnInfo.nameColumn, value);
            }
        }
    }

    @Override
    public String realmGet$photoUrl() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.photoUrlColumn);
    }

    @Override
    public void realmSet$photoUrl(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.d().F(columnInfo.photoUrlColumn, row.V(), true);
                } else {
                    row.d().H(columnInfo.photoUrlColumn, row.V(), value, true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.B(columnInfo.photoUrlColumn);
            } else {
                proxyState.c.b(columnInfo.photoUrlColumn, value);
            }
        }
    }

    @Override
    public String realmGet$photoLocalUri() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.photoLocalUriColumn);
    }

    @Override
    public void realmSet$photoLocalUri(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.d().F(columnInfo.photoLocalUriColumn, row.V(), true);
                } else {
                    row.d().H(columnInfo.photoLocalUriColumn, row.V(), value, true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.B(columnInfo.photoLocalUriColumn);
            } else {
                proxyState.c.b(columnInfo.photoLocalUriColumn, value);
            }
        }
    }

    @Override
    public String realmGet$photoLocalThumbUri() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.photoLocalThumbUriColumn);
    }

    @Override
    public void realmSet$photoLocalThumbUri(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.d().F(columnInfo.photoLocalThumbUriColumn, row.V(), true);
                } else {
                    row.d().H(columnInfo.photoLocalThumbUriColumn, row.V(), value, true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.B(columnInfo.photoLocalThumbUriColumn);
            } else {
                proxyState.c.b(columnInfo.photoLocalThumbUriColumn, value);
            }
        }
    }

    @Override
    public String realmGet$company() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.companyColumn);
    }

    @Override
    public void realmSet$company(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.d().F(columnInfo.companyColumn, row.V(), true);
                } else {
                    row.d().H(columnInfo.companyColumn, row.V(), value, true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.B(columnInfo.companyColumn);
            } else {
                proxyState.c.b(columnInfo.companyColumn, value);
            }
        }
    }

    @Override
    public String realmGet$companyAndDepartTextInfo() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.companyAndDepartTextInfoColumn);
    }

    @Override
    public void realmSet$companyAndDepartTextInfo(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.d().F(columnInfo.companyAndDepartTextInfoColumn, row.V(), true);
                } else {
                    row.d().H(columnInfo.companyAndDepartTextInfoColumn, row.V(), value, true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.B(columnInfo.companyAndDepartTextInfoColumn);
            } else {
                proxyState.c.b(columnInfo.companyAndDepartTextInfoColumn, value);
            }
        }
    }

    @Override
    public String realmGet$job() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.jobColumn);
    }

    @Override
    public void realmSet$job(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.d().F(columnInfo.jobColumn, row.V(), true);
                } else {
                    row.d().H(columnInfo.jobColumn, row.V(), value, true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.B(columnInfo.jobColumn);
            } else {
                proxyState.c.b(columnInfo.jobColumn, value);
            }
        }
    }

    @Override
    public PhoneNumber realmGet$number() {
        proxyState.e.e();
        // The link column is checked first, and a missing link reads as null.
        if (proxyState.c.A(columnInfo.numberColumn)) {
            return null;
        }
        return proxyState.e.p(PhoneNumber.class, proxyState.c.J(columnInfo.numberColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$number(PhoneNumber value) {
        if (proxyState.b) {
            if (proxyState.f) {
                // proxyState.g holds the field names taken from the object context's e. "number"
                // in that list makes this setter a no-op.
                if (proxyState.g.contains("number")) {
                    return;
                }
                // The link is stored by the value's row key, so an unmanaged PhoneNumber is first
                // replaced by the result of realm.K.
                if (value != null && !RealmObject.isManaged(value)) {
                    Realm realm = (Realm) proxyState.e;
                    value = realm.K(value);
                }
                final Row row = proxyState.c;
                if (value == null) {
                    row.t(columnInfo.numberColumn);
                } else {
                    proxyState.a(value);
                    row.d().D(columnInfo.numberColumn, row.V(), ((RealmObjectProxy) value).realmGet$proxyState().c.V(), true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.t(columnInfo.numberColumn);
            } else {
                proxyState.a(value);
                proxyState.c.m(columnInfo.numberColumn, ((RealmObjectProxy)value).realmGet$proxyState().c.V());
            }
        }
    }

    @Override
    public String realmGet$firstChar() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.firstCharColumn);
    }

    @Override
    public void realmSet$firstChar(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.d().F(columnInfo.firstCharColumn, row.V(), true);
                } else {
                    row.d().H(columnInfo.firstCharColumn, row.V(), value, true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.B(columnInfo.firstCharColumn);
            } else {
                proxyState.c.b(columnInfo.firstCharColumn, value);
            }
        }
    }

    @Override
    public String realmGet$simplePinyin() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.simplePinyinColumn);
    }

    @Override
    public void realmSet$simplePinyin(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.d().F(columnInfo.simplePinyinColumn, row.V(), true);
                } else {
                    row.d().H(columnInfo.simplePinyinColumn, row.V(), value, true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.B(columnInfo.simplePinyinColumn);
            } else {
                proxyState.c.b(columnInfo.simplePinyinColumn, value);
            }
        }
    }

    @Override
    public String realmGet$fullPinyin() {
        proxyState.e.e();
        return proxyState.c.L(columnInfo.fullPinyinColumn);
    }

    @Override
    public void realmSet$fullPinyin(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.d().F(columnInfo.fullPinyinColumn, row.V(), true);
                } else {
                    row.d().H(columnInfo.fullPinyinColumn, row.V(), value, true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.B(columnInfo.fullPinyinColumn);
            } else {
                proxyState.c.b(columnInfo.fullPinyinColumn, value);
            }
        }
    }

    @Override
    public Integer realmGet$randTintIndex() {
        proxyState.e.e();
        // The column is nullable, so a stored null reads back as null rather than 0.
        if (proxyState.c.s(columnInfo.randTintIndexColumn)) {
            return null;
        }
        // Narrowed to int; the setters only write int values, so the stored value fits.
        return (int) proxyState.c.l(columnInfo.randTintIndexColumn);
    }

    @Override
    public void realmSet$randTintIndex(Integer value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.d().F(columnInfo.randTintIndexColumn, row.V(), true);
                } else {
                    row.d().E(columnInfo.randTintIndexColumn, row.V(), value.intValue(), true);
                }
            }
        } else {
            proxyState.e.e();
            if (value == null) {
                proxyState.c.B(columnInfo.randTintIndexColumn);
            } else {
                proxyState.c.o(columnInfo.randTintIndexColumn, value.intValue());
            }
        }
    }

}
