/*
 * Maps SmsRecipients objects onto a table with an ObjectId primary key _id, a nullable string
 * address and two single links, to SysLocalContacts and MineFriendShip rows. A managed instance
 * reads and writes its row through proxyState and columnInfo. realm$injectObjectContext fills both
 * from the shared object context, which newProxyInstance, copyOrUpdate and the JSON update path
 * set just before construction and clear after. Static methods move data in. insert and
 * insertOrUpdate write rows straight from plain objects. copy and update go through an
 * OsObjectBuilder. The JSON methods parse input and then store it, and createDetachedCopy builds
 * plain copies back out. Caches passed through the insert, copy, update and detach paths map each
 * source object to its result, so a repeated or cyclic link reuses that result instead of being
 * processed again.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.SmsRecipients;
import com.torrirex.datamodule.bean.SysLocalContacts;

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

/**
 * Subclasses the model so that every field accessor is overridden to read or write the stored row
 * rather than Java fields. RealmObjectProxy exposes proxyState to the rest of the library.
 */
public class com_torrirex_datamodule_bean_SmsRecipientsRealmProxy extends com.torrirex.datamodule.bean.SmsRecipients
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the four SmsRecipients columns as resolved from the live schema, so
     * accessors do no name lookups per call.
     */
    public static final class SmsRecipientsColumnInfo extends ColumnInfo {
        public long idIndex;
        public long addressIndex;
        public long linkedLocalContactIndex;
        public long linkedFriendIndex;

        public SmsRecipientsColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for four columns, one per persisted property declared in
            // createExpectedObjectSchemaInfo.
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SmsRecipients");
            // Each addColumnDetails call resolves a property name in the SmsRecipients object
            // schema to its column key; the same name is passed as both the field name and the
            // stored name.
            this.idIndex = this.addColumnDetails("_id", "_id", objectSchemaInfo);
            this.addressIndex = this.addColumnDetails("address", "address", objectSchemaInfo);
            this.linkedLocalContactIndex = this.addColumnDetails("linkedLocalContact", "linkedLocalContact", objectSchemaInfo);
            this.linkedFriendIndex = this.addColumnDetails("linkedFriend", "linkedFriend", objectSchemaInfo);
        }

        /**
         * Overwrites every column key in dst with the one in src, so an existing instance takes on
         * keys from a fresh schema read. Both arguments must be SmsRecipientsColumnInfo, or the
         * casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SmsRecipientsColumnInfo src = (SmsRecipientsColumnInfo) rawSrc;
            final SmsRecipientsColumnInfo dst = (SmsRecipientsColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.addressIndex = src.addressIndex;
            dst.linkedLocalContactIndex = src.linkedLocalContactIndex;
            dst.linkedFriendIndex = src.linkedFriendIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned unchanged by every getExpectedObjectSchemaInfo
     * call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs, and every accessor
     * dereferences them, so they must be set before any field is read or written.
     */
    private SmsRecipientsColumnInfo columnInfo;
    private ProxyState<com.torrirex.datamodule.bean.SmsRecipients> proxyState;

    /**
     * Requires proxyState to be already set by realm$injectObjectContext when this line runs.
     * Marking construction finished switches the setters from their construction branch, which
     * drops writes or stores them as defaults, to ordinary row writes.
     */
    public com_torrirex_datamodule_bean_SmsRecipientsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column keys, the default-value flag and the exclude list from
     * BaseRealm.objectContext. The early return keeps a second call from replacing existing state,
     * so an instance is bound to one row for its lifetime. Callers fill the context right before
     * constructing and clear it afterwards, so the values describe only the row being wrapped.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (SmsRecipientsColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<com.torrirex.datamodule.bean.SmsRecipients>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Returns null for a null cell, since createExpectedObjectSchemaInfo declares the primary key
     * column as not required.
     */
    @Override
    public ObjectId realmGet$_id() {
        // checkIfValid runs before the row is touched, so a closed Realm or one used from another
        // thread fails here instead of in native code.
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNull(columnInfo.idIndex)) {
            return null;
        }
        return proxyState.row.getObjectId(columnInfo.idIndex);
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        if (proxyState.underConstruction) {
            // The primary key can only be set while the object is being created.
            return;
        }
        // Outside construction every call fails, even when value equals the stored key.
        // checkIfValid runs first, so an unusable Realm reports that error instead of the primary
        // key error.
        proxyState.realm.checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    /**
     * Reads the nullable string column straight from the row with no Java-side copy, so each call
     * sees the row's current value.
     */
    @Override
    public String realmGet$address() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.addressIndex);
    }

    @Override
    public void realmSet$address(String value) {
        // During construction, a write happens only when acceptDefaultValue is true.
        // newProxyInstance, copyOrUpdate and the JSON update path all set it false, so any set
        // made while they build a proxy is dropped and the row keeps its stored value.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                // Construction writes go through the Table with the row key and a trailing true
                // flag, which marks them as default values rather than ordinary sets.
                row.getTable().setNull(columnInfo.addressIndex, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.addressIndex, row.getObjectKey(), value, true);
                return;
            }
        }
        // After construction, null clears the cell and any other string replaces it. Both need a
        // valid Realm.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.addressIndex);
            return;
        }
        proxyState.row.setString(columnInfo.addressIndex, value);
    }

    @Override
    public com.torrirex.datamodule.bean.SysLocalContacts realmGet$linkedLocalContact() {
        proxyState.realm.checkIfValid();
        // A null link yields null. Otherwise the linked row key is wrapped as a SysLocalContacts
        // object of this same Realm through realm.get, with no fields excluded.
        if (proxyState.row.isNullLink(columnInfo.linkedLocalContactIndex)) {
            return null;
        }
        return proxyState.realm.get(com.torrirex.datamodule.bean.SysLocalContacts.class, proxyState.row.getLink(columnInfo.linkedLocalContactIndex), false, Collections.<String>emptyList());
    }

    /**
     * When proxyState.underConstruction is set, the link is skipped if f is false or if "linkedLocalContact" is in
     * g. The JSON import puts link fields it sets itself on its exclude list.
     */
    @Override
    public void realmSet$linkedLocalContact(com.torrirex.datamodule.bean.SysLocalContacts value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("linkedLocalContact")) {
                return;
            }
            // An unmanaged value is copied into this Realm first, so that it has a row key to link
            // to. The cast means this branch needs a Realm, not another BaseRealm subtype.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.linkedLocalContactIndex);
                return;
            }
            // checkValidObject rejects a value that is not a valid managed object of this proxy's
            // Realm before its row key is stored.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.linkedLocalContactIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            return;
        }
        // Outside construction no copy is made. The value must already be managed in this Realm,
        // or checkValidObject throws; null clears the link.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.linkedLocalContactIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.linkedLocalContactIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    @Override
    public com.torrirex.datamodule.bean.MineFriendShip realmGet$linkedFriend() {
        proxyState.realm.checkIfValid();
        // Same lookup as realmGet$linkedLocalContact, but the linked row is wrapped as a
        // MineFriendShip.
        if (proxyState.row.isNullLink(columnInfo.linkedFriendIndex)) {
            return null;
        }
        return proxyState.realm.get(com.torrirex.datamodule.bean.MineFriendShip.class, proxyState.row.getLink(columnInfo.linkedFriendIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$linkedFriend(com.torrirex.datamodule.bean.MineFriendShip value) {
        // Follows the same steps as realmSet$linkedLocalContact. During construction the write is
        // skipped when defaults are off or linkedFriend is excluded, and an unmanaged value is
        // copied in before linking.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("linkedFriend")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.linkedFriendIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.linkedFriendIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.linkedFriendIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.linkedFriendIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    /**
     * Declares the four persisted columns in this order: _id as a not-required ObjectId primary
     * key without a separate index, address as a not-required string, then two object links whose
     * targets are the SysLocalContacts and MineFriendShip tables. There are no computed
     * properties.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[4];
        long[] computedProperties = new long[0];
        int index = 0;
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("_id", "", Property.convertFromRealmFieldType(RealmFieldType.OBJECT_ID, false), true, false);
        persistedProperties[index++] = Property.nativeCreatePersistedProperty("address", "", Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        persistedProperties[index++] = Property.nativeCreatePersistedLinkProperty("linkedLocalContact", "", Property.convertFromRealmFieldType(RealmFieldType.OBJECT, false), "SysLocalContacts");
        persistedProperties[index++] = Property.nativeCreatePersistedLinkProperty("linkedFriend", "", Property.convertFromRealmFieldType(RealmFieldType.OBJECT, false), "MineFriendShip");
        if (index == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        // The schema is named SmsRecipients, the same name that SmsRecipientsColumnInfo and
        // getSimpleClassName use.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "SmsRecipients", false, null);
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh instance from the given schema on every call; nothing is cached here.
     */
    public static SmsRecipientsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SmsRecipientsColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SmsRecipients";
    }

    /**
     * Writes a plain SmsRecipients as a new row and returns its row key. A non-frozen object
     * already managed by a Realm at the same canonical path is not written again; its existing key
     * is returned. Otherwise a row with an equal _id makes the call throw, so insert never
     * overwrites.
     */
    public static long insert(Realm realm, com.torrirex.datamodule.bean.SmsRecipients object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(com.torrirex.datamodule.bean.SmsRecipients.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        SmsRecipientsColumnInfo columnInfo = (SmsRecipientsColumnInfo) schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.SmsRecipients.class);
        // Despite its name, primaryKeyValue holds the column key of _id, not a key value.
        long primaryKeyValue = columnInfo.idIndex;
        com.torrirex.datamodule.bean.SmsRecipients object_ = object;
        ObjectId realmGet$_id = object_.realmGet$_id();
        long objKey;
        if (realmGet$_id == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyValue);
        } else {
            // The ObjectId is looked up by its string form in the primary key column.
            objKey = Table.nativeFindFirstObjectId(tableNativePtr, primaryKeyValue, realmGet$_id.toString());
        }
        // A result of -1 means no row holds this key. Any match throws the duplicate key error,
        // including an existing null-keyed row when _id is null.
        if (objKey != -1) {
            Table.throwDuplicatePrimaryKeyException(realmGet$_id);
        }
        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyValue, realmGet$_id);
        // The key is cached before links are written, so a linked object that points back to this
        // one finds it in the cache instead of inserting it again.
        cache.put(object, objKey);
        String realmGet$address = object_.realmGet$address();
        // A null address is skipped, which leaves the new row's column at its default.
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, objKey, realmGet$address, false);
        }
        com.torrirex.datamodule.bean.SysLocalContacts linkedLocalContact = object_.realmGet$linkedLocalContact();
        if (linkedLocalContact != null) {
            // A linked contact already in the cache reuses its row key. Only an uncached one is
            // inserted first through its own proxy's insert, and the key returned is then linked.
            Long cacheLinkedLocalContact = cache.get(linkedLocalContact);
            if (cacheLinkedLocalContact == null) {
                cacheLinkedLocalContact = com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.insert(realm, linkedLocalContact, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedLocalContactIndex, objKey, cacheLinkedLocalContact, false);
        }
        com.torrirex.datamodule.bean.MineFriendShip linkedFriend = object_.realmGet$linkedFriend();
        if (linkedFriend != null) {
            Long cacheLinkedFriend = cache.get(linkedFriend);
            if (cacheLinkedFriend == null) {
                cacheLinkedFriend = com_torrirex_datamodule_bean_MineFriendShipRealmProxy.insert(realm, linkedFriend, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedFriendIndex, objKey, cacheLinkedFriend, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert that shares one table lookup and one column info across all objects.
     * Objects already in the cache are skipped, which also covers those written earlier as links
     * of another element. A managed object at the same path only has its key recorded. Every other
     * element follows the single-object steps, including the duplicate key error, so one duplicate
     * stops the loop after earlier elements have been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(com.torrirex.datamodule.bean.SmsRecipients.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        SmsRecipientsColumnInfo columnInfo = (SmsRecipientsColumnInfo) schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.SmsRecipients.class);
        long primaryKeyValue = columnInfo.idIndex;
        com.torrirex.datamodule.bean.SmsRecipients object = null;
        while (objects.hasNext()) {
            // Every element must be an SmsRecipients, or this cast throws ClassCastException.
            object = (com.torrirex.datamodule.bean.SmsRecipients) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey());
                    continue;
                }
                ObjectId realmGet$_id = object.realmGet$_id();
                long objKey;
                if (realmGet$_id == null) {
                    objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyValue);
                } else {
                    objKey = Table.nativeFindFirstObjectId(tableNativePtr, primaryKeyValue, realmGet$_id.toString());
                }
                if (objKey != -1) {
                    Table.throwDuplicatePrimaryKeyException(realmGet$_id);
                }
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyValue, realmGet$_id);
                cache.put(object, objKey);
                String realmGet$address = object.realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, objKey, realmGet$address, false);
                }

                com.torrirex.datamodule.bean.SysLocalContacts linkedLocalContact = object.realmGet$linkedLocalContact();
                if (linkedLocalContact != null) {
                    Long cacheLinkedLocalContact = cache.get(linkedLocalContact);
                    if (cacheLinkedLocalContact == null) {
                        cacheLinkedLocalContact = com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.insert(realm, linkedLocalContact, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.linkedLocalContactIndex, objKey, cacheLinkedLocalContact, false);
                }

                com.torrirex.datamodule.bean.MineFriendShip linkedFriend = object.realmGet$linkedFriend();
                if (linkedFriend != null) {
                    Long cacheLinkedFriend = cache.get(linkedFriend);
                    if (cacheLinkedFriend == null) {
                        cacheLinkedFriend = com_torrirex_datamodule_bean_MineFriendShipRealmProxy.insert(realm, linkedFriend, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.linkedFriendIndex, objKey, cacheLinkedFriend, false);
                }
            }
        }
    }

    /**
     * Works like insert, except that a row with the same _id is reused and overwritten instead of
     * raising an error, and null source fields are written as nulls. For example, a source with a
     * null address and a null linkedFriend clears both on the existing row, whereas insert leaves
     * them at their defaults on a new row.
     */
    public static long insertOrUpdate(Realm realm, com.torrirex.datamodule.bean.SmsRecipients object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(com.torrirex.datamodule.bean.SmsRecipients.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        SmsRecipientsColumnInfo columnInfo = (SmsRecipientsColumnInfo) schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.SmsRecipients.class);
        long primaryKeyValue = columnInfo.idIndex;
        com.torrirex.datamodule.bean.SmsRecipients object_ = object;
        long objKey;
        ObjectId realmGet$_id = object_.realmGet$_id();
        if (realmGet$_id == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyValue);
        } else {
            objKey = Table.nativeFindFirstObjectId(tableNativePtr, primaryKeyValue, realmGet$_id.toString());
        }
        // A row is created only when no key matches. Either way, objKey then names the row to
        // overwrite.
        if (objKey == -1) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyValue, realmGet$_id);
        }
        // Cached before links are handled, for the same cycle reason as in insert.
        cache.put(object, objKey);
        
        String realmGet$address = object_.realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, objKey, realmGet$address, false);
        } else {
            // An explicit null is needed here, because the reused row may already hold an address.
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, objKey, false);
        }
        
        com.torrirex.datamodule.bean.SysLocalContacts linkedLocalContact = object_.realmGet$linkedLocalContact();
        if (linkedLocalContact != null) {
            Long cacheLinkedLocalContact = cache.get(linkedLocalContact);
            if (cacheLinkedLocalContact == null) {
                // Uncached linked contacts are written through their proxy's insertOrUpdate rather
                // than insert.
                cacheLinkedLocalContact = com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.insertOrUpdate(realm, linkedLocalContact, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedLocalContactIndex, objKey, cacheLinkedLocalContact, false);
        } else {
            // A null source link clears the column, so an old link on a reused row does not
            // survive.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedLocalContactIndex, objKey);
        }
        
        com.torrirex.datamodule.bean.MineFriendShip linkedFriend = object_.realmGet$linkedFriend();
        if (linkedFriend != null) {
            Long cacheLinkedFriend = cache.get(linkedFriend);
            if (cacheLinkedFriend == null) {
                cacheLinkedFriend = com_torrirex_datamodule_bean_MineFriendShipRealmProxy.insertOrUpdate(realm, linkedFriend, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkedFriendIndex, objKey, cacheLinkedFriend, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedFriendIndex, objKey);
        }
        
        return objKey;
    }

    /**
     * Batch insertOrUpdate. It skips cached objects, records the keys of managed objects at the
     * same path, and for each other element finds or creates the row by _id and overwrites every
     * column, nulls included. Two elements with equal _id write to the same row in turn, so the
     * later element's values remain.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(com.torrirex.datamodule.bean.SmsRecipients.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        SmsRecipientsColumnInfo columnInfo = (SmsRecipientsColumnInfo) schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.SmsRecipients.class);
        long primaryKeyValue = columnInfo.idIndex;
        com.torrirex.datamodule.bean.SmsRecipients object = null;
        while (objects.hasNext()) {
            object = (com.torrirex.datamodule.bean.SmsRecipients) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey());
                    continue;
                }
                long objKey;
                ObjectId realmGet$_id = object.realmGet$_id();
                if (realmGet$_id == null) {
                    objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyValue);
                } else {
                    objKey = Table.nativeFindFirstObjectId(tableNativePtr, primaryKeyValue, realmGet$_id.toString());
                }
                if (objKey == -1) {
                    objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyValue, realmGet$_id);
                }
                cache.put(object, objKey);
                String realmGet$address = object.realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, objKey, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, objKey, false);
                }
                com.torrirex.datamodule.bean.SysLocalContacts linkedLocalContact = object.realmGet$linkedLocalContact();
                if (linkedLocalContact != null) {
                    Long cacheLinkedLocalContact = cache.get(linkedLocalContact);
                    if (cacheLinkedLocalContact == null) {
                        cacheLinkedLocalContact = com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.insertOrUpdate(realm, linkedLocalContact, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.linkedLocalContactIndex, objKey, cacheLinkedLocalContact, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedLocalContactIndex, objKey);
                }
                
                com.torrirex.datamodule.bean.MineFriendShip linkedFriend = object.realmGet$linkedFriend();
                if (linkedFriend != null) {
                    Long cacheLinkedFriend = cache.get(linkedFriend);
                    if (cacheLinkedFriend == null) {
                        cacheLinkedFriend = com_torrirex_datamodule_bean_MineFriendShipRealmProxy.insertOrUpdate(realm, linkedFriend, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.linkedFriendIndex, objKey, cacheLinkedFriend, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.linkedFriendIndex, objKey);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object and its links, down to maxDepth link hops. With
     * currentDepth 0 and maxDepth 1, this object and its two linked objects are copied, but the
     * links of those linked objects come back null, because their depth 2 exceeds 1. A null input
     * also returns null.
     */
    public static com.torrirex.datamodule.bean.SmsRecipients createDetachedCopy(com.torrirex.datamodule.bean.SmsRecipients realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its plain copy and to the smallest depth at which
        // that copy was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.torrirex.datamodule.bean.SmsRecipients unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.torrirex.datamodule.bean.SmsRecipients();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.torrirex.datamodule.bean.SmsRecipients) cachedObject.object;
            }
            // This branch runs when the object is reached at a smaller depth than before. For
            // example, an object first met at depth 2 with maxDepth 2 had its links cut off. Met
            // again at depth 1, its fields are refilled into the same instance, so links at depth
            // 2 are now copied, and minDepth drops to 1.
            unmanagedObject = (com.torrirex.datamodule.bean.SmsRecipients) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        com.torrirex.datamodule.bean.SmsRecipients realmObjectSource = realmObject;
        com.torrirex.datamodule.bean.SmsRecipients unmanagedCopy = unmanagedObject;

        unmanagedCopy.realmSet$_id(realmObjectSource.realmGet$_id());
        unmanagedCopy.realmSet$address(realmObjectSource.realmGet$address());

        // Deep copy of linkedLocalContact
        unmanagedCopy.realmSet$linkedLocalContact(com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.createDetachedCopy(realmObjectSource.realmGet$linkedLocalContact(), currentDepth + 1, maxDepth, cache));

        // Deep copy of linkedFriend
        unmanagedCopy.realmSet$linkedFriend(com_torrirex_datamodule_bean_MineFriendShipRealmProxy.createDetachedCopy(realmObjectSource.realmGet$linkedFriend(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of newObject and returns realmObject, the proxy
     * already bound to that row. All four columns go into one OsObjectBuilder, nulls included. A
     * linked object already in the cache is used as is. Any other linked object goes through its
     * proxy's copyOrUpdate with update true, and the object returned is added to the builder.
     */
    public static com.torrirex.datamodule.bean.SmsRecipients update(Realm realm, SmsRecipientsColumnInfo columnInfo, com.torrirex.datamodule.bean.SmsRecipients realmObject, com.torrirex.datamodule.bean.SmsRecipients newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(com.torrirex.datamodule.bean.SmsRecipients.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        
        // Add all non-"object reference" fields
        builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
        builder.addString(columnInfo.addressIndex, newObject.realmGet$address());
        
        // Add "object reference" fields
        com.torrirex.datamodule.bean.SysLocalContacts linkedLocalContactObj = newObject.realmGet$linkedLocalContact();
        if (linkedLocalContactObj == null) {
            builder.addNull(columnInfo.linkedLocalContactIndex);
        } else {
            com.torrirex.datamodule.bean.SysLocalContacts cachelinkedLocalContact = (com.torrirex.datamodule.bean.SysLocalContacts) cache.get(linkedLocalContactObj);
            if (cachelinkedLocalContact != null) {
                builder.addObject(columnInfo.linkedLocalContactIndex, cachelinkedLocalContact);
            } else {
                long linkedLocalContactIndex = columnInfo.linkedLocalContactIndex;
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                builder.addObject(linkedLocalContactIndex, com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.SysLocalContactsColumnInfo) schema.columnIndices.getColumnInfo(SysLocalContacts.class), linkedLocalContactObj, true, cache, flags));
            }
        }
        
        com.torrirex.datamodule.bean.MineFriendShip linkedFriendObj = newObject.realmGet$linkedFriend();
        if (linkedFriendObj == null) {
            builder.addNull(columnInfo.linkedFriendIndex);
        } else {
            com.torrirex.datamodule.bean.MineFriendShip cachelinkedFriend = (com.torrirex.datamodule.bean.MineFriendShip) cache.get(linkedFriendObj);
            if (cachelinkedFriend != null) {
                builder.addObject(columnInfo.linkedFriendIndex, cachelinkedFriend);
            } else {
                long linkedFriendIndex = columnInfo.linkedFriendIndex;
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                builder.addObject(linkedFriendIndex, com_torrirex_datamodule_bean_MineFriendShipRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_MineFriendShipRealmProxy.MineFriendShipColumnInfo) schema.columnIndices.getColumnInfo(MineFriendShip.class), linkedFriendObj, true, cache, flags));
            }
        }

        // None of this row's columns change until this call; every value added above is written to
        // the existing row in this one step.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Fills the shared ObjectContext, builds the proxy from it, and calls objectContext.clear() right
     * after. The exclude list is empty, so no field is skipped.
     */
    public static com_torrirex_datamodule_bean_SmsRecipientsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        ColumnInfo rowColumnInfo = schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.SmsRecipients.class);
        // An empty exclude list together with acceptDefaultValue false means the new proxy neither
        // skips nor writes any field while it is constructed.
        List<String> excludeFields = Collections.emptyList();
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = rowColumnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = excludeFields;
        com_torrirex_datamodule_bean_SmsRecipientsRealmProxy obj = new com_torrirex_datamodule_bean_SmsRecipientsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Creates a new row from an object not yet stored in this Realm and returns the proxy bound to
     * it. An object already in the cache returns the proxy made for it earlier. Scalars go into
     * the builder first; links are set afterwards on the finished proxy.
     */
    public static com.torrirex.datamodule.bean.SmsRecipients copy(Realm realm, SmsRecipientsColumnInfo columnInfo, com.torrirex.datamodule.bean.SmsRecipients newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.torrirex.datamodule.bean.SmsRecipients) cachedRealmObject;
        } else {
            Table table = realm.schema.getTable(com.torrirex.datamodule.bean.SmsRecipients.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addObjectId(columnInfo.idIndex, newObject.realmGet$_id());
            builder.addString(columnInfo.addressIndex, newObject.realmGet$address());
            
            // Create the underlying object and cache it before setting any object references
            // This is needed for cyclic references
            com_torrirex_datamodule_bean_SmsRecipientsRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects
            com.torrirex.datamodule.bean.SysLocalContacts linkedLocalContactObj = newObject.realmGet$linkedLocalContact();
            if (linkedLocalContactObj == null) {
                // The proxy is fully constructed here, so these setters take their
                // post-construction branch. They write the link directly and need the value to be
                // managed in this Realm, as the cached proxies are.
                realmObjectCopy.realmSet$linkedLocalContact(null);
            } else {
                com.torrirex.datamodule.bean.SysLocalContacts cachelinkedLocalContact = (com.torrirex.datamodule.bean.SysLocalContacts) cache.get(linkedLocalContactObj);
                if (cachelinkedLocalContact != null) {
                    realmObjectCopy.realmSet$linkedLocalContact(cachelinkedLocalContact);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    // The caller's update flag is passed on, so the linked proxy's copyOrUpdate
                    // receives the same choice for an uncached contact.
                    realmObjectCopy.realmSet$linkedLocalContact(com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.SysLocalContactsColumnInfo) schema.columnIndices.getColumnInfo(SysLocalContacts.class), linkedLocalContactObj, update, cache, flags));
                }
            }

            com.torrirex.datamodule.bean.MineFriendShip linkedFriendObj = newObject.realmGet$linkedFriend();
            if (linkedFriendObj == null) {
                realmObjectCopy.realmSet$linkedFriend(null);
            } else {
                com.torrirex.datamodule.bean.MineFriendShip cachelinkedFriend = (com.torrirex.datamodule.bean.MineFriendShip) cache.get(linkedFriendObj);
                if (cachelinkedFriend != null) {
                    realmObjectCopy.realmSet$linkedFriend(cachelinkedFriend);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    realmObjectCopy.realmSet$linkedFriend(com_torrirex_datamodule_bean_MineFriendShipRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_MineFriendShipRealmProxy.MineFriendShipColumnInfo) schema.columnIndices.getColumnInfo(MineFriendShip.class), linkedFriendObj, update, cache, flags));
                }
            }
            return realmObjectCopy;
        }
    }

    /**
     * Entry point for storing an SmsRecipients; it returns a live object of this Realm bound to a
     * new or updated row. A non-frozen managed object from another thread throws
     * IllegalArgumentException. One already in a Realm at the same canonical path is returned
     * unchanged. Frozen objects skip both checks and are handled like plain ones.
     */
    public static com.torrirex.datamodule.bean.SmsRecipients copyOrUpdate(Realm realm, SmsRecipientsColumnInfo columnInfo, com.torrirex.datamodule.bean.SmsRecipients object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A source already handled in this operation returns the proxy made for it, which stops
        // cycles from recursing.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.torrirex.datamodule.bean.SmsRecipients) cachedRealmObject;
        } else {
            com_torrirex_datamodule_bean_SmsRecipientsRealmProxy realmObject = null;
            boolean canUpdate = update;
            // When an update is asked for, the table is searched by _id. A hit binds a proxy to
            // that row and leads to update. A miss clears canUpdate, so the object is copied as a
            // new row. For example, update true with an _id that no row holds ends in copy.
            if (canUpdate) {
                Table table = realm.schema.getTable(com.torrirex.datamodule.bean.SmsRecipients.class);
                long pkColumnIndex = columnInfo.idIndex;
                ObjectId value = object.realmGet$_id();
                long objKey;
                if (value == null) {
                    objKey = table.findFirstNull(pkColumnIndex);
                } else {
                    objKey = table.findFirstObjectId(pkColumnIndex, value);
                }
                if (objKey != -1L) {
                    try {
                        UncheckedRow row = table.getUncheckedRow(objKey);
                        List<String> excludeFields = Collections.emptyList();
                        objectContext.realm = realm;
                        objectContext.row = row;
                        objectContext.columnInfo = columnInfo;
                        objectContext.acceptDefaultValue = false;
                        objectContext.excludeFields = excludeFields;
                        realmObject = new com_torrirex_datamodule_bean_SmsRecipientsRealmProxy();
                        // Cached before update runs, so links that lead back to this object
                        // resolve to this proxy.
                        cache.put(object, realmObject);
                    } finally {
                        // In finally so objectContext.clear() runs even if the proxy constructor
                        // throws.
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }
            
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Stores one JSON object as an SmsRecipients and returns it. With update true, an existing row
     * matched by _id is reused; otherwise a new row is created. Only keys present in the JSON are
     * written, so on a reused row an omitted address keeps its stored value while an explicit null
     * clears it.
     */
    public static SmsRecipients createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(2);
        com.torrirex.datamodule.bean.SmsRecipients obj = null;
        if (update) {
            Table table = realm.schema.getTable(com.torrirex.datamodule.bean.SmsRecipients.class);
            final RealmSchema schema = realm.schema;
            schema.checkIndices();
            final long pkColumnIndex = ((SmsRecipientsColumnInfo) schema.columnIndices.getColumnInfo(SmsRecipients.class)).idIndex;
            long rowIndex;
            // JSONObject.isNull is also true when _id is absent, so JSON without _id searches for
            // the row whose key is null. Only when no such row exists does the later missing-key
            // error fire.
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // A non-null _id must be a JSON string holding an ObjectId; any other value type
                // fails on the String cast.
                rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkIndices();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(SmsRecipients.class);
                    List<String> noExcludeFields = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = noExcludeFields;
                    obj = new com_torrirex_datamodule_bean_SmsRecipientsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is created with the JSON's
        // _id.
        if (obj == null) {
            if (json.has("linkedLocalContact")) {
                excludeFields.add("linkedLocalContact");
            }
            if (json.has("linkedFriend")) {
                excludeFields.add("linkedFriend");
            }
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    obj = (com_torrirex_datamodule_bean_SmsRecipientsRealmProxy) realm.createObjectInternal(SmsRecipients.class, null, true, excludeFields);
                } else {
                    obj = (com_torrirex_datamodule_bean_SmsRecipientsRealmProxy) realm.createObjectInternal(SmsRecipients.class, json.get("_id"), true, excludeFields);
                }
            } else {
                // An absent _id is an error only on this creation path, since a new row needs a
                // primary key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }
        // The address is touched only when the key exists; an explicit null clears it.
        if (json.has("address")) {
            if (json.isNull("address")) {
                ((com_torrirex_datamodule_bean_SmsRecipientsRealmProxyInterface) obj).realmSet$address(null);
            } else {
                ((com_torrirex_datamodule_bean_SmsRecipientsRealmProxyInterface) obj).realmSet$address(json.getString("address"));
            }
        }
        if (json.has("linkedLocalContact")) {
            if (json.isNull("linkedLocalContact")) {
                ((com_torrirex_datamodule_bean_SmsRecipientsRealmProxyInterface) obj).realmSet$linkedLocalContact(null);
            } else {
                // The nested object is stored first through the linked proxy's own JSON import,
                // with the same update flag, and is then linked.
                com.torrirex.datamodule.bean.SysLocalContacts linkedLocalContactObj = com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("linkedLocalContact"), update);
                ((com_torrirex_datamodule_bean_SmsRecipientsRealmProxyInterface) obj).realmSet$linkedLocalContact(linkedLocalContactObj);
            }
        }
        if (json.has("linkedFriend")) {
            if (json.isNull("linkedFriend")) {
                ((com_torrirex_datamodule_bean_SmsRecipientsRealmProxyInterface) obj).realmSet$linkedFriend(null);
            } else {
                com.torrirex.datamodule.bean.MineFriendShip linkedFriendObj = com_torrirex_datamodule_bean_MineFriendShipRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("linkedFriend"), update);
                ((com_torrirex_datamodule_bean_SmsRecipientsRealmProxyInterface) obj).realmSet$linkedFriend(linkedFriendObj);
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object from the stream into a plain SmsRecipients and then stores it with
     * copyToRealm. Names other than the four fields are skipped, and JSON nulls become nulls. The
     * _id check comes only after endObject, so the whole object is consumed before a missing key
     * throws IllegalArgumentException.
     */
    @TargetApi(11)
    public static com.torrirex.datamodule.bean.SmsRecipients createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com_torrirex_datamodule_bean_SmsRecipientsRealmProxyInterface obj = new com.torrirex.datamodule.bean.SmsRecipients();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                jsonHasPrimaryKey = true;
                // A null token must still be consumed with skipValue, or the reader would be left
                // on it for the next nextName call.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$_id(null);
                } else {
                    // A non-null _id must be a string, and the ObjectId constructor rejects text
                    // that is not a valid ObjectId hex string.
                    obj.realmSet$_id(new ObjectId(reader.nextString()));
                }
            } else if (name.equals("address")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$address(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$address(null);
                }
            } else if (name.equals("linkedLocalContact")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linkedLocalContact(null);
                } else {
                    // The nested object is parsed from the same reader by the linked proxy's
                    // stream import, and the result is set on the plain object.
                    com.torrirex.datamodule.bean.SysLocalContacts linkedLocalContactObj = com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$linkedLocalContact(linkedLocalContactObj);
                }
            } else if (name.equals("linkedFriend")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linkedFriend(null);
                } else {
                    com.torrirex.datamodule.bean.MineFriendShip linkedFriendObj = com_torrirex_datamodule_bean_MineFriendShipRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$linkedFriend(linkedFriendObj);
                }
            } else {
                // Unknown names have their whole value skipped, nested objects and arrays
                // included, so parsing resumes at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // The plain object and its nested links reach the database only here, in one copyToRealm
        // call.
        return realm.copyToRealm((com.torrirex.datamodule.bean.SmsRecipients) obj);
    }

    /**
     * Two proxies are equal only when they share canonical path, frozen state and snapshot
     * version, and point at the same row key in a table of the same name. So a live object and a
     * frozen copy of the same row are unequal, and so are proxies read at two different versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_torrirex_datamodule_bean_SmsRecipientsRealmProxy aSmsRecipients = (com_torrirex_datamodule_bean_SmsRecipientsRealmProxy) o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aSmsRecipients.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aSmsRecipients.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        return proxyState.row.getObjectKey() == aSmsRecipients.proxyState.row.getObjectKey();
    }

    /**
     * Combines path, table name and row key with the 17 and 31 multipliers. The row key folds its
     * high 32 bits into its low ones, so key 4294967297 (2^32 + 1) becomes 2^32 after the xor and
     * contributes 0 once cast to int. Frozen state and version are not hashed; objects that equals
     * accepts still get equal hashes, because they share all three inputs.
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

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns fixed text for an invalid object before any getter reads the row. Links are printed
     * only as their type name, never their contents, so building the text reads nothing beyond
     * this row's link checks.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SmsRecipients = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkedLocalContact:");
        stringBuilder.append(realmGet$linkedLocalContact() != null ? "SysLocalContacts" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkedFriend:");
        stringBuilder.append(realmGet$linkedFriend() != null ? "MineFriendShip" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
