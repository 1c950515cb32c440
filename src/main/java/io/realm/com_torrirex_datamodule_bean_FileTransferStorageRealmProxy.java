/*
 * Backs FileTransferStorage with a Realm table row, so a managed instance's getters and setters
 * read and write that row through a ProxyState. Static methods bring data in from JSON objects or
 * streams, from object graphs via copyOrUpdate, copy and update, and into native tables via insert
 * and insertOrUpdate, while createDetachedCopy builds plain objects. The storeExt link is
 * delegated to the FileStorageExt proxy; in the copy, insert and detach paths a cache map keyed by
 * source object makes each source yield one row or copy. New proxies read their realm, row and
 * column info from the thread's BaseRealm.objectContext.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.FileStorageExt;
import com.torrirex.datamodule.bean.FileTransferStorage;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;
import org.json.JSONException;
import org.json.JSONObject;
import io.realm.exceptions.RealmException;

public class com_torrirex_datamodule_bean_FileTransferStorageRealmProxy extends FileTransferStorage implements RealmObjectProxy {
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo, so every caller sees the same schema description for this
     * table.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for the Realm this proxy is attached to. realm$injectObjectContext sets them
     * from the thread's object context, and every accessor reads them to address a column of
     * proxyState.row.
     */
    private FileTransferStorageColumnInfo columnInfo;
    /**
     * Holds the Realm, row, construction flag, acceptDefaultValue and excludeFields for this
     * instance. The setters branch on its underConstruction and acceptDefaultValue, and equals and
     * hashCode read its realm path and row key.
     */
    private ProxyState<FileTransferStorage> proxyState;
    /**
     * Lazily built wrapper over the ObjectId list column. realmGet$linkedIds creates it on the
     * first call and returns the same instance on later calls.
     */
    private RealmList<ObjectId> linkedIdsRealmList;
    /**
     * Same lazy caching as linkedIdsRealmList, for the integer list column returned by
     * realmGet$tableTypes.
     */
    private RealmList<Integer> tableTypesRealmList;

    /**
     * Caches the native key of each of the fifteen columns, found by property name once, so
     * accessors index the row by a long rather than looking a name up on each call. The
     * constructor and copy both list every field; a field left out of copy would keep its old key
     * after copy runs.
     */
    public static final class FileTransferStorageColumnInfo extends ColumnInfo {
        public long fileExtNameColumn;
        public long fileMd5Column;
        public long idColumn;
        public long linkedIdsColumn;
        public long localFilenameColumn;
        public long localPathColumn;
        public long oriNameColumn;
        public long originColumn;
        public long remoteFileNameColumn;
        public long remotePathColumn;
        public long retryCounterColumn;
        public long stateColumn;
        public long storeExtColumn;
        public long tableTypesColumn;
        public long thumbUriColumn;

        /**
         * Looks each property up by name in the schema entry for FileTransferStorage and stores
         * the returned key; the public and internal names are the same for all fifteen. The 15
         * passed to the superclass matches the number of addColumnDetails calls below.
         */
        public FileTransferStorageColumnInfo(OsSchemaInfo schemaInfo) {
            super(15, true);
            // The lookup uses the same table name that getSimpleClassName returns and that
            // createExpectedObjectSchemaInfo declares.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FileTransferStorage");
            this.idColumn = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.remotePathColumn = addColumnDetails("remotePath", "remotePath", objectSchemaInfo);
            this.remoteFileNameColumn = addColumnDetails("remoteFileName", "remoteFileName", objectSchemaInfo);
            this.oriNameColumn = addColumnDetails("oriName", "oriName", objectSchemaInfo);
            this.fileExtNameColumn = addColumnDetails("fileExtName", "fileExtName", objectSchemaInfo);
            this.fileMd5Column = addColumnDetails("fileMd5", "fileMd5", objectSchemaInfo);
            this.tableTypesColumn = addColumnDetails("tableTypes", "tableTypes", objectSchemaInfo);
            this.linkedIdsColumn = addColumnDetails("linkedIds", "linkedIds", objectSchemaInfo);
            this.originColumn = addColumnDetails("origin", "origin", objectSchemaInfo);
            this.stateColumn = addColumnDetails("state", "state", objectSchemaInfo);
            this.retryCounterColumn = addColumnDetails("retryCounter", "retryCounter", objectSchemaInfo);
            this.thumbUriColumn = addColumnDetails("thumbUri", "thumbUri", objectSchemaInfo);
            this.localPathColumn = addColumnDetails("localPath", "localPath", objectSchemaInfo);
            this.localFilenameColumn = addColumnDetails("localFilename", "localFilename", objectSchemaInfo);
            this.storeExtColumn = addColumnDetails("storeExt", "storeExt", objectSchemaInfo);
        }

        /**
         * Overwrites every column key of rawDst with the one held by rawSrc. Both arguments must
         * be FileTransferStorageColumnInfo instances, otherwise the casts throw ClassCastException
         * before anything is copied.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            FileTransferStorageColumnInfo src = (FileTransferStorageColumnInfo) rawSrc;
            FileTransferStorageColumnInfo dst = (FileTransferStorageColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.remotePathColumn = src.remotePathColumn;
            dst.remoteFileNameColumn = src.remoteFileNameColumn;
            dst.oriNameColumn = src.oriNameColumn;
            dst.fileExtNameColumn = src.fileExtNameColumn;
            dst.fileMd5Column = src.fileMd5Column;
            dst.tableTypesColumn = src.tableTypesColumn;
            dst.linkedIdsColumn = src.linkedIdsColumn;
            dst.originColumn = src.originColumn;
            dst.stateColumn = src.stateColumn;
            dst.retryCounterColumn = src.retryCounterColumn;
            dst.thumbUriColumn = src.thumbUriColumn;
            dst.localPathColumn = src.localPathColumn;
            dst.localFilenameColumn = src.localFilenameColumn;
            dst.storeExtColumn = src.storeExtColumn;
        }
    }

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * from BaseRealm.objectContext when this runs. Each caller in this class sets that context
     * just before calling new and clears it afterwards.
     */
    public com_torrirex_datamodule_bean_FileTransferStorageRealmProxy() {
        // Ends the construction phase. From here on the setters check the Realm and write directly
        // to the row, and realmSet$_id throws instead of doing nothing.
        this.proxyState.setConstructionFinished();
    }

    /**
     * Describes the table this class expects: an ObjectId primary key, eight nullable strings, two
     * value lists, three required integers and one link to FileStorageExt. The 15 given to the
     * builder matches the number of persisted properties added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FileTransferStorage", false, 15, 0);
        RealmFieldType realmFieldType = RealmFieldType.OBJECT_ID;
        // The three flags are primary key, indexed and required. _id is a primary key but not
        // required, so a null id is allowed, which is why the lookups elsewhere switch to
        // findFirstNull when the id is null.
        builder.addPersistedProperty("", "_id", realmFieldType, true, false, false);
        RealmFieldType realmFieldType2 = RealmFieldType.STRING;
        builder.addPersistedProperty("", "remotePath", realmFieldType2, false, false, false);
        builder.addPersistedProperty("", "remoteFileName", realmFieldType2, false, false, false);
        builder.addPersistedProperty("", "oriName", realmFieldType2, false, false, false);
        builder.addPersistedProperty("", "fileExtName", realmFieldType2, false, false, false);
        builder.addPersistedProperty("", "fileMd5", realmFieldType2, false, false, false);
        RealmFieldType realmFieldType3 = RealmFieldType.INTEGER_LIST;
        // Value-list properties take one flag. Here it is false, so list elements may be null,
        // which matches the addNull calls made when a list holds a null Integer or ObjectId.
        builder.addPersistedValueListProperty("", "tableTypes", realmFieldType3, false);
        RealmFieldType realmFieldType4 = RealmFieldType.OBJECT_ID_LIST;
        builder.addPersistedValueListProperty("", "linkedIds", realmFieldType4, false);
        RealmFieldType realmFieldType5 = RealmFieldType.INTEGER;
        // origin, state and retryCounter are required, so they cannot hold null. Both JSON readers
        // throw IllegalArgumentException when they meet a null for any of them.
        builder.addPersistedProperty("", "origin", realmFieldType5, false, false, true);
        builder.addPersistedProperty("", "state", realmFieldType5, false, false, true);
        builder.addPersistedProperty("", "retryCounter", realmFieldType5, false, false, true);
        builder.addPersistedProperty("", "thumbUri", realmFieldType2, false, false, false);
        builder.addPersistedProperty("", "localPath", realmFieldType2, false, false, false);
        builder.addPersistedProperty("", "localFilename", realmFieldType2, false, false, false);
        // A single-object link column that points at rows of the FileStorageExt table. It can be
        // empty, and the setters clear it with nullifyLink.
        builder.addPersistedLinkProperty("", "storeExt", RealmFieldType.OBJECT, "FileStorageExt");
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation rather than building a new one per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds or updates a managed FileTransferStorage from a JSONObject. With update true it first
     * looks for a row whose _id matches and wraps it. If no row exists, or update is false, it
     * creates a new row with that primary key. It then writes only the keys present in the JSON,
     * so absent keys keep the row's current or default values. Explicit nulls clear nullable
     * fields and throw for the required integers.
     */
    public static FileTransferStorage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        com_torrirex_datamodule_bean_FileTransferStorageRealmProxy obj = null;
        // Collects the list and link fields that the JSON will supply, so writes to them during
        // the new proxy's construction are dropped. The capacity of 3 covers the three such
        // fields.
        ArrayList<String> excludeFields = new ArrayList<>(3);
        if (update) {
            Table table = realm.schema.getTable(FileTransferStorage.class);
            realm.schema.checkIndices();
            long pkColumnIndex = ((FileTransferStorageColumnInfo) realm.schema.columnIndices.getColumnInfo(FileTransferStorage.class)).idColumn;
            long rowIndex = -1;
            // JSONObject.isNull is also true when the key is absent. So with update true and no
            // _id key, the search is for the row whose primary key is null, and the missing key is
            // rejected further down only if no such row exists.
            if (json.isNull("_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // The id must be a JSON string in valid ObjectId hex form. A non-string value
                // fails the cast with ClassCastException, and a malformed string fails in the
                // ObjectId constructor.
                rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) json.get("_id")));
            }
            // A row index of -1 means no row has this primary key. obj then stays null, so the
            // create branch below runs.
            if (rowIndex != -1) {
                // The proxy constructor picks up realm, row and column info from this thread-local
                // context. Clearing it in finally means a failed construction cannot leave the
                // context filled for the next proxy built on this thread.
                BaseRealm.RealmObjectContext ctx = BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    realm.schema.checkIndices();
                    ColumnInfo columnInfo = realm.schema.columnIndices.getColumnInfo(FileTransferStorage.class);
                    List<String> emptyList = Collections.emptyList();
                    ctx.realm = realm;
                    ctx.row = row;
                    ctx.columnInfo = columnInfo;
                    // With acceptDefaultValue false, setter calls made while the proxy is under
                    // construction are ignored, so wrapping an existing row does not overwrite its
                    // stored values.
                    ctx.acceptDefaultValue = false;
                    ctx.excludeFields = emptyList;
                    obj = new com_torrirex_datamodule_bean_FileTransferStorageRealmProxy();
                } finally {
                    ctx.clear();
                }
            }
        }
        if (obj == null) {
            // Each list or link key present in the JSON is excluded. The list setters and
            // realmSet$storeExt then return early for it during construction, and the value is set
            // from the JSON below instead. Example: JSON with tableTypes and storeExt gives
            // excludeFields [tableTypes, storeExt].
            if (json.has("tableTypes")) {
                excludeFields.add("tableTypes");
            }
            if (json.has("linkedIds")) {
                excludeFields.add("linkedIds");
            }
            if (json.has("storeExt")) {
                excludeFields.add("storeExt");
            }
            // has is checked separately from isNull. A key with an explicit null passes this check
            // and creates a row with a null primary key, while a missing key is rejected here.
            if (!json.has("_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
            if (json.isNull("_id")) {
                obj = (com_torrirex_datamodule_bean_FileTransferStorageRealmProxy) realm.createObjectInternal(FileTransferStorage.class, null, true, excludeFields);
            } else {
                obj = (com_torrirex_datamodule_bean_FileTransferStorageRealmProxy) realm.createObjectInternal(FileTransferStorage.class, json.get("_id"), true, excludeFields);
            }
        }
        // From here each nullable string is written only if its key is present. An explicit JSON
        // null writes null, and getString turns a non-string value such as a number into its
        // string form.
        if (json.has("remotePath")) {
            if (json.isNull("remotePath")) {
                obj.realmSet$remotePath(null);
            } else {
                obj.realmSet$remotePath(json.getString("remotePath"));
            }
        }
        if (json.has("remoteFileName")) {
            if (json.isNull("remoteFileName")) {
                obj.realmSet$remoteFileName(null);
            } else {
                obj.realmSet$remoteFileName(json.getString("remoteFileName"));
            }
        }
        if (json.has("oriName")) {
            if (json.isNull("oriName")) {
                obj.realmSet$oriName(null);
            } else {
                obj.realmSet$oriName(json.getString("oriName"));
            }
        }
        if (json.has("fileExtName")) {
            if (json.isNull("fileExtName")) {
                obj.realmSet$fileExtName(null);
            } else {
                obj.realmSet$fileExtName(json.getString("fileExtName"));
            }
        }
        if (json.has("fileMd5")) {
            if (json.isNull("fileMd5")) {
                obj.realmSet$fileMd5(null);
            } else {
                obj.realmSet$fileMd5(json.getString("fileMd5"));
            }
        }
        // ProxyUtils fills each value list from the JSON key of the same name, using the update
        // flag this method received.
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$tableTypes(), json, "tableTypes", update);
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$linkedIds(), json, "linkedIds", update);
        // For the required integers, a present null throws and an absent key leaves the field
        // alone. getInt also accepts a numeric string, so "3" stores 3.
        if (json.has("origin")) {
            if (json.isNull("origin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'origin' to null.");
            }
            obj.realmSet$origin(json.getInt("origin"));
        }
        if (json.has("state")) {
            if (json.isNull("state")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            }
            obj.realmSet$state(json.getInt("state"));
        }
        if (json.has("retryCounter")) {
            if (json.isNull("retryCounter")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'retryCounter' to null.");
            }
            obj.realmSet$retryCounter(json.getInt("retryCounter"));
        }
        if (json.has("thumbUri")) {
            if (json.isNull("thumbUri")) {
                obj.realmSet$thumbUri(null);
            } else {
                obj.realmSet$thumbUri(json.getString("thumbUri"));
            }
        }
        if (json.has("localPath")) {
            if (json.isNull("localPath")) {
                obj.realmSet$localPath(null);
            } else {
                obj.realmSet$localPath(json.getString("localPath"));
            }
        }
        if (json.has("localFilename")) {
            if (json.isNull("localFilename")) {
                obj.realmSet$localFilename(null);
            } else {
                obj.realmSet$localFilename(json.getString("localFilename"));
            }
        }
        // The nested object is created or updated through the FileStorageExt proxy with the same
        // update flag, and the link is set to the managed result. A JSON null clears the link.
        if (json.has("storeExt")) {
            if (json.isNull("storeExt")) {
                obj.realmSet$storeExt(null);
            } else {
                obj.realmSet$storeExt(com_torrirex_datamodule_bean_FileStorageExtRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("storeExt"), update));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged FileTransferStorage, then copies
     * it into the Realm with copyToRealm. Unlike the JSONObject path, it does no primary-key
     * lookup of its own. Fields absent from the stream keep whatever the unmanaged object holds
     * after construction.
     */
    @TargetApi(11)
    public static FileTransferStorage createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The unmanaged instance only collects parsed values; nothing reaches the Realm until
        // copyToRealm at the end.
        FileTransferStorage obj = new FileTransferStorage();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                jsonHasPrimaryKey = true;
                // A null token must be consumed with skipValue before moving on. Otherwise the
                // next nextName call would find a value where it expects a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$_id(null);
                } else {
                    obj.realmSet$_id(new ObjectId(reader.nextString()));
                }
            } else if (name.equals("remotePath")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$remotePath(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$remotePath(null);
                }
            } else if (name.equals("remoteFileName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$remoteFileName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$remoteFileName(null);
                }
            } else if (name.equals("oriName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$oriName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$oriName(null);
                }
            } else if (name.equals("fileExtName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$fileExtName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$fileExtName(null);
                }
            } else if (name.equals("fileMd5")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$fileMd5(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$fileMd5(null);
                }
            } else if (name.equals("tableTypes")) {
                // ProxyUtils reads the whole JSON array for the list, leaving the reader
                // positioned after it for the next name.
                obj.realmSet$tableTypes(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("linkedIds")) {
                obj.realmSet$linkedIds(ProxyUtils.createRealmListWithJsonStream(ObjectId.class, reader));
            } else if (name.equals("origin")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$origin(reader.nextInt());
                } else {
                    // The null is consumed before the exception is thrown, although the exception
                    // ends the read and the partly filled object is abandoned.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'origin' to null.");
                }
            } else if (name.equals("state")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$state(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
                }
            } else if (name.equals("retryCounter")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$retryCounter(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'retryCounter' to null.");
                }
            } else if (name.equals("thumbUri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$thumbUri(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$thumbUri(null);
                }
            } else if (name.equals("localPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$localPath(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$localPath(null);
                }
            } else if (name.equals("localFilename")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$localFilename(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$localFilename(null);
                }
            } else if (name.equals("storeExt")) {
                // The FileStorageExt proxy consumes the whole nested object from the same reader
                // and returns a managed object, which is linked here.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$storeExt(null);
                } else {
                    obj.realmSet$storeExt(com_torrirex_datamodule_bean_FileStorageExtRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else {
                // Unknown keys are skipped together with their values, so extra JSON members do
                // not stop the read.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The primary-key check runs only after the whole object has been consumed. A missing _id
        // is therefore reported after every other field has been parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // The finished unmanaged object is copied into the Realm, and the managed result is
        // returned rather than obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed FileTransferStorage for object. An object already managed by a Realm on
     * the same file is returned as it is. One managed on another thread is rejected, and one
     * already copied during this operation is taken from cache. Otherwise, with update true and a
     * row found by _id, update overwrites that row; in every other case copy makes a new row.
     */
    public static FileTransferStorage copyOrUpdate(Realm realm, FileTransferStorageColumnInfo columnInfo, FileTransferStorage object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check even when managed, so they are copied like unmanaged
        // ones.
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen((RealmModel) object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // Thread ids are compared before paths, so an object managed on another thread
                // throws even when both Realms use the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object on the same thread whose Realm has a different canonical path
                // falls through and is copied into this Realm.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the proxies made for them earlier in the same operation, so
        // a graph that reaches one object twice produces one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FileTransferStorage) cachedRealmObject;
        }
        com_torrirex_datamodule_bean_FileTransferStorageRealmProxy realmObject = null;
        // Only update when an existing row with this primary key was found.
        boolean canUpdate = false;
        if (update) {
            Table table = realm.schema.getTable(FileTransferStorage.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex = -1;
            // The source's own _id drives the lookup. A null id matches the row whose primary key
            // is null, if there is one.
            ObjectId value = object.realmGet$_id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstObjectId(pkColumnIndex, value);
            }
            if (rowIndex != -1) {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> emptyList = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = emptyList;
                    realmObject = new com_torrirex_datamodule_bean_FileTransferStorageRealmProxy();
                    // The proxy is cached before update runs. If the nested storeExt graph reaches
                    // this same source object again, the lookup finds this proxy instead of
                    // copying it a second time.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        }
        // update writes newObject's values onto the found row. copy creates a new row and passes
        // update on for storeExt, so nested objects can also be matched to existing rows.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. All scalar and list values are handed to an
     * OsObjectBuilder and written in one createNewObject call, and then the storeExt link is set
     * on the new proxy.
     */
    public static FileTransferStorage copy(Realm realm, FileTransferStorageColumnInfo columnInfo, FileTransferStorage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FileTransferStorage) cachedRealmObject;
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(FileTransferStorage.class), flags);
        // The builder collects values by column key; nothing is written until createNewObject
        // below.
        builder.addObjectId(columnInfo.idColumn, newObject.realmGet$_id());
        builder.addString(columnInfo.remotePathColumn, newObject.realmGet$remotePath());
        builder.addString(columnInfo.remoteFileNameColumn, newObject.realmGet$remoteFileName());
        builder.addString(columnInfo.oriNameColumn, newObject.realmGet$oriName());
        builder.addString(columnInfo.fileExtNameColumn, newObject.realmGet$fileExtName());
        builder.addString(columnInfo.fileMd5Column, newObject.realmGet$fileMd5());
        // List columns go through a per-element callback that matches the element type: integers
        // here and ObjectIds on the next line.
        builder.addListItem(builder.builderPtr, columnInfo.tableTypesColumn, newObject.realmGet$tableTypes(), OsObjectBuilder.integerItemCallback);
        builder.addListItem(builder.builderPtr, columnInfo.linkedIdsColumn, newObject.realmGet$linkedIds(), OsObjectBuilder.objectIdItemCallback);
        builder.addInteger(columnInfo.originColumn, newObject.realmGet$origin());
        builder.addInteger(columnInfo.stateColumn, newObject.realmGet$state());
        builder.addInteger(columnInfo.retryCounterColumn, newObject.realmGet$retryCounter());
        builder.addString(columnInfo.thumbUriColumn, newObject.realmGet$thumbUri());
        builder.addString(columnInfo.localPathColumn, newObject.realmGet$localPath());
        builder.addString(columnInfo.localFilenameColumn, newObject.realmGet$localFilename());
        // createNewObject writes the collected values as a new row, and newProxyInstance wraps
        // that row in a proxy of this class.
        com_torrirex_datamodule_bean_FileTransferStorageRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached before the link is resolved, so a storeExt graph that refers back to newObject
        // resolves to this proxy instead of producing a second row.
        cache.put(newObject, realmObject);
        FileStorageExt fileStorageExtObj = newObject.realmGet$storeExt();
        // The link is set after creation because the builder above carries no value for storeExt.
        // A null source link is written as null explicitly.
        if (fileStorageExtObj == null) {
            realmObject.realmSet$storeExt(null);
        } else {
            // A FileStorageExt already copied in this operation is linked directly. Otherwise it
            // goes through the FileStorageExt copyOrUpdate with the same update flag, cache and
            // flags.
            FileStorageExt cachefileStorageExtObj = (FileStorageExt) cache.get(fileStorageExtObj);
            if (cachefileStorageExtObj != null) {
                realmObject.realmSet$storeExt(cachefileStorageExtObj);
            } else {
                // checkIndices runs before columnIndices is read, as it does throughout this class
                // before column info is fetched.
                realm.schema.checkIndices();
                realmObject.realmSet$storeExt(com_torrirex_datamodule_bean_FileStorageExtRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) realm.schema.columnIndices.getColumnInfo(FileStorageExt.class), fileStorageExtObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    /**
     * Writes object directly to the native table and returns its row key without creating proxies.
     * The row is looked up by _id first: no match creates a row with that key, and a match throws
     * a duplicate primary key exception. Null strings and null lists are skipped, integers are
     * written unconditionally, list elements are appended, and storeExt is inserted through the
     * FileStorageExt proxy unless cache already holds its key.
     */
    public static long insert(Realm realm, FileTransferStorage object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen((RealmModel) object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A managed, non-frozen object already on this file returns its own row key and writes
            // nothing, and it is not added to cache.
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(FileTransferStorage.class);
        long tableNativePtr = table.nativeTableRefPtr;
        realm.schema.checkIndices();
        FileTransferStorageColumnInfo columnInfo = (FileTransferStorageColumnInfo) realm.schema.columnIndices.getColumnInfo(FileTransferStorage.class);
        long pkColumnIndex = columnInfo.idColumn;
        ObjectId value = object.realmGet$_id();
        // The native search takes the id in its string form. A null id searches for the row whose
        // primary key is null.
        long rowIndex = value == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            // An existing row with this key is an error for insert; insertOrUpdate reuses the row
            // instead.
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // The key is cached before the nested insert for the same reason as in copy: a second
        // visit to object within this operation reuses rowIndex.
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$remotePath = object.realmGet$remotePath();
        // Null strings are not written, so the column keeps whatever the newly created row holds.
        // Only insertOrUpdate writes nulls explicitly.
        if (realmGet$remotePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remotePathColumn, rowIndex, realmGet$remotePath, false);
        }
        String realmGet$remoteFileName = object.realmGet$remoteFileName();
        if (realmGet$remoteFileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteFileNameColumn, rowIndex, realmGet$remoteFileName, false);
        }
        String realmGet$oriName = object.realmGet$oriName();
        if (realmGet$oriName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.oriNameColumn, rowIndex, realmGet$oriName, false);
        }
        String realmGet$fileExtName = object.realmGet$fileExtName();
        if (realmGet$fileExtName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileExtNameColumn, rowIndex, realmGet$fileExtName, false);
        }
        String realmGet$fileMd5 = object.realmGet$fileMd5();
        if (realmGet$fileMd5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileMd5Column, rowIndex, realmGet$fileMd5, false);
        }
        RealmList<Integer> tableTypesList = object.realmGet$tableTypes();
        // A null list adds nothing. Inside a list, a null element is stored as a null entry, so
        // [1, null, 3] becomes three entries.
        if (tableTypesList != null) {
            long j = rowIndex;
            OsList tableTypesOsList = new OsList(table.getUncheckedRow(j), columnInfo.tableTypesColumn);
            Iterator<Integer> it = tableTypesList.iterator();
            while (it.hasNext()) {
                Integer tableTypesItem = it.next();
                if (tableTypesItem == null) {
                    tableTypesOsList.addNull();
                } else {
                    tableTypesOsList.addLong(tableTypesItem.longValue());
                }
            }
        }
        RealmList<ObjectId> linkedIdsList = object.realmGet$linkedIds();
        if (linkedIdsList != null) {
            OsList linkedIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linkedIdsColumn);
            Iterator<ObjectId> it2 = linkedIdsList.iterator();
            while (it2.hasNext()) {
                ObjectId linkedIdsItem = it2.next();
                if (linkedIdsItem == null) {
                    linkedIdsOsList.addNull();
                } else {
                    linkedIdsOsList.addObjectId(linkedIdsItem);
                }
            }
        }
        // The three integer fields are written unconditionally because they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.originColumn, rowIndex, object.realmGet$origin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateColumn, rowIndex, object.realmGet$state(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.retryCounterColumn, rowIndex, object.realmGet$retryCounter(), false);
        String realmGet$thumbUri = object.realmGet$thumbUri();
        if (realmGet$thumbUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUriColumn, rowIndex, realmGet$thumbUri, false);
        }
        String realmGet$localPath = object.realmGet$localPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathColumn, rowIndex, realmGet$localPath, false);
        }
        String realmGet$localFilename = object.realmGet$localFilename();
        if (realmGet$localFilename != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localFilenameColumn, rowIndex, realmGet$localFilename, false);
        }
        FileStorageExt fileStorageExtObj = object.realmGet$storeExt();
        if (fileStorageExtObj != null) {
            // The nested row key comes from cache if that FileStorageExt was already inserted in
            // this operation; otherwise it is inserted now. The link then points at that key.
            Long cacheFilestorageextobj = cache.get(fileStorageExtObj);
            if (cacheFilestorageextobj == null) {
                cacheFilestorageextobj = Long.valueOf(com_torrirex_datamodule_bean_FileStorageExtRealmProxy.insert(realm, fileStorageExtObj, cache));
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeExtColumn, rowIndex, cacheFilestorageextobj.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Inserts each object from the iterator with the same rules as the single-object insert. The
     * table, native pointer and column info are looked up once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(FileTransferStorage.class);
        long tableNativePtr = table.nativeTableRefPtr;
        realm.schema.checkIndices();
        FileTransferStorageColumnInfo columnInfo = (FileTransferStorageColumnInfo) realm.schema.columnIndices.getColumnInfo(FileTransferStorage.class);
        long pkColumnIndex = columnInfo.idColumn;
        while (objects.hasNext()) {
            FileTransferStorage object = (FileTransferStorage) objects.next();
            // Objects already in cache are skipped, so an object that appears twice in the
            // iterator is written once. Without this check, the second occurrence would hit the
            // duplicate primary key exception.
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        // A managed object on the same file is recorded under its own row key, and
                        // nothing is written for it.
                        cache.put(object, Long.valueOf(proxy.realmGet$proxyState().row.getObjectKey()));
                        continue;
                    }
                }
                ObjectId value = object.realmGet$_id();
                long rowIndex = value == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                } else {
                    Table.throwDuplicatePrimaryKeyException(value);
                }
                cache.put(object, Long.valueOf(rowIndex));
                String realmGet$remotePath = object.realmGet$remotePath();
                if (realmGet$remotePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remotePathColumn, rowIndex, realmGet$remotePath, false);
                }
                String realmGet$remoteFileName = object.realmGet$remoteFileName();
                if (realmGet$remoteFileName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remoteFileNameColumn, rowIndex, realmGet$remoteFileName, false);
                }
                String realmGet$oriName = object.realmGet$oriName();
                if (realmGet$oriName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.oriNameColumn, rowIndex, realmGet$oriName, false);
                }
                String realmGet$fileExtName = object.realmGet$fileExtName();
                if (realmGet$fileExtName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileExtNameColumn, rowIndex, realmGet$fileExtName, false);
                }
                String realmGet$fileMd5 = object.realmGet$fileMd5();
                if (realmGet$fileMd5 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileMd5Column, rowIndex, realmGet$fileMd5, false);
                }
                RealmList<Integer> tableTypesList = object.realmGet$tableTypes();
                if (tableTypesList != null) {
                    OsList tableTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tableTypesColumn);
                    Iterator<Integer> it2 = tableTypesList.iterator();
                    while (it2.hasNext()) {
                        Integer tableTypesItem = it2.next();
                        if (tableTypesItem == null) {
                            tableTypesOsList.addNull();
                        } else {
                            tableTypesOsList.addLong(tableTypesItem.longValue());
                        }
                    }
                }
                RealmList<ObjectId> linkedIdsList = object.realmGet$linkedIds();
                if (linkedIdsList != null) {
                    OsList linkedIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linkedIdsColumn);
                    Iterator<ObjectId> it3 = linkedIdsList.iterator();
                    while (it3.hasNext()) {
                        ObjectId linkedIdsItem = it3.next();
                        if (linkedIdsItem == null) {
                            linkedIdsOsList.addNull();
                        } else {
                            linkedIdsOsList.addObjectId(linkedIdsItem);
                        }
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.originColumn, rowIndex, object.realmGet$origin(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stateColumn, rowIndex, object.realmGet$state(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.retryCounterColumn, rowIndex, object.realmGet$retryCounter(), false);
                String realmGet$thumbUri = object.realmGet$thumbUri();
                if (realmGet$thumbUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbUriColumn, rowIndex, realmGet$thumbUri, false);
                }
                String realmGet$localPath = object.realmGet$localPath();
                if (realmGet$localPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localPathColumn, rowIndex, realmGet$localPath, false);
                }
                String realmGet$localFilename = object.realmGet$localFilename();
                if (realmGet$localFilename != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localFilenameColumn, rowIndex, realmGet$localFilename, false);
                }
                FileStorageExt fileStorageExtObj = object.realmGet$storeExt();
                if (fileStorageExtObj != null) {
                    Long cacheFilestorageextobj = cache.get(fileStorageExtObj);
                    if (cacheFilestorageextobj == null) {
                        cacheFilestorageextobj = Long.valueOf(com_torrirex_datamodule_bean_FileStorageExtRealmProxy.insert(realm, fileStorageExtObj, cache));
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeExtColumn, rowIndex, cacheFilestorageextobj.longValue(), false);
                }
            }
        }
    }

    /**
     * Works like insert, except that an existing row with the same _id is reused and overwritten
     * instead of raising a duplicate-key error. Every column is rewritten from object: null
     * strings become null, both lists are cleared and refilled, and a null storeExt clears the
     * link. The row therefore ends up matching object rather than merging with what it held.
     */
    public static long insertOrUpdate(Realm realm, FileTransferStorage object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen((RealmModel) object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(FileTransferStorage.class);
        long tableNativePtr = table.nativeTableRefPtr;
        realm.schema.checkIndices();
        FileTransferStorageColumnInfo columnInfo = (FileTransferStorageColumnInfo) realm.schema.columnIndices.getColumnInfo(FileTransferStorage.class);
        long pkColumnIndex = columnInfo.idColumn;
        ObjectId value = object.realmGet$_id();
        long rowIndex = value == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$remotePath = object.realmGet$remotePath();
        if (realmGet$remotePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remotePathColumn, rowIndex, realmGet$remotePath, false);
        } else {
            // Writing null explicitly matters here because the row may already hold an old value.
            // insert skips this step because its row is newly created.
            Table.nativeSetNull(tableNativePtr, columnInfo.remotePathColumn, rowIndex, false);
        }
        String realmGet$remoteFileName = object.realmGet$remoteFileName();
        if (realmGet$remoteFileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteFileNameColumn, rowIndex, realmGet$remoteFileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteFileNameColumn, rowIndex, false);
        }
        String realmGet$oriName = object.realmGet$oriName();
        if (realmGet$oriName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.oriNameColumn, rowIndex, realmGet$oriName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.oriNameColumn, rowIndex, false);
        }
        String realmGet$fileExtName = object.realmGet$fileExtName();
        if (realmGet$fileExtName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileExtNameColumn, rowIndex, realmGet$fileExtName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileExtNameColumn, rowIndex, false);
        }
        String realmGet$fileMd5 = object.realmGet$fileMd5();
        if (realmGet$fileMd5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileMd5Column, rowIndex, realmGet$fileMd5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileMd5Column, rowIndex, false);
        }
        // Lists are cleared before refilling, so they are replaced rather than appended to: a row
        // holding [1, 2] with object holding [3] ends as [3]. The clear runs even when the
        // object's list is null, which leaves the column empty.
        long j = rowIndex;
        OsList tableTypesOsList = new OsList(table.getUncheckedRow(j), columnInfo.tableTypesColumn);
        tableTypesOsList.removeAll();
        RealmList<Integer> tableTypesList = object.realmGet$tableTypes();
        if (tableTypesList != null) {
            Iterator<Integer> it = tableTypesList.iterator();
            while (it.hasNext()) {
                Integer tableTypesItem = it.next();
                if (tableTypesItem == null) {
                    tableTypesOsList.addNull();
                } else {
                    tableTypesOsList.addLong(tableTypesItem.longValue());
                }
            }
        }
        OsList linkedIdsOsList = new OsList(table.getUncheckedRow(j), columnInfo.linkedIdsColumn);
        linkedIdsOsList.removeAll();
        RealmList<ObjectId> linkedIdsList = object.realmGet$linkedIds();
        if (linkedIdsList != null) {
            Iterator<ObjectId> it2 = linkedIdsList.iterator();
            while (it2.hasNext()) {
                ObjectId linkedIdsItem = it2.next();
                if (linkedIdsItem == null) {
                    linkedIdsOsList.addNull();
                } else {
                    linkedIdsOsList.addObjectId(linkedIdsItem);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.originColumn, rowIndex, object.realmGet$origin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateColumn, rowIndex, object.realmGet$state(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.retryCounterColumn, rowIndex, object.realmGet$retryCounter(), false);
        String realmGet$thumbUri = object.realmGet$thumbUri();
        if (realmGet$thumbUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUriColumn, rowIndex, realmGet$thumbUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbUriColumn, rowIndex, false);
        }
        String realmGet$localPath = object.realmGet$localPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathColumn, rowIndex, realmGet$localPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localPathColumn, rowIndex, false);
        }
        String realmGet$localFilename = object.realmGet$localFilename();
        if (realmGet$localFilename != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localFilenameColumn, rowIndex, realmGet$localFilename, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localFilenameColumn, rowIndex, false);
        }
        FileStorageExt fileStorageExtObj = object.realmGet$storeExt();
        if (fileStorageExtObj != null) {
            Long cacheFilestorageextobj = cache.get(fileStorageExtObj);
            if (cacheFilestorageextobj == null) {
                // Nested objects also go through insertOrUpdate, so an existing FileStorageExt row
                // with the same key is overwritten rather than rejected.
                cacheFilestorageextobj = Long.valueOf(com_torrirex_datamodule_bean_FileStorageExtRealmProxy.insertOrUpdate(realm, fileStorageExtObj, cache));
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeExtColumn, rowIndex, cacheFilestorageextobj.longValue(), false);
        } else {
            // A null storeExt removes an existing link; this call clears only the link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeExtColumn, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules. Table and column info are
     * resolved once, and objects already in cache are skipped, so a repeated object is written
     * once per call.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(FileTransferStorage.class);
        long tableNativePtr = table.nativeTableRefPtr;
        realm.schema.checkIndices();
        FileTransferStorageColumnInfo columnInfo = (FileTransferStorageColumnInfo) realm.schema.columnIndices.getColumnInfo(FileTransferStorage.class);
        long pkColumnIndex = columnInfo.idColumn;
        while (objects.hasNext()) {
            FileTransferStorage object = (FileTransferStorage) objects.next();
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        cache.put(object, Long.valueOf(proxy.realmGet$proxyState().row.getObjectKey()));
                        continue;
                    }
                }
                ObjectId value = object.realmGet$_id();
                long rowIndex = value == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, value.toString());
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                }
                cache.put(object, Long.valueOf(rowIndex));
                String realmGet$remotePath = object.realmGet$remotePath();
                if (realmGet$remotePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remotePathColumn, rowIndex, realmGet$remotePath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remotePathColumn, rowIndex, false);
                }
                String realmGet$remoteFileName = object.realmGet$remoteFileName();
                if (realmGet$remoteFileName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remoteFileNameColumn, rowIndex, realmGet$remoteFileName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remoteFileNameColumn, rowIndex, false);
                }
                String realmGet$oriName = object.realmGet$oriName();
                if (realmGet$oriName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.oriNameColumn, rowIndex, realmGet$oriName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.oriNameColumn, rowIndex, false);
                }
                String realmGet$fileExtName = object.realmGet$fileExtName();
                if (realmGet$fileExtName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileExtNameColumn, rowIndex, realmGet$fileExtName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fileExtNameColumn, rowIndex, false);
                }
                String realmGet$fileMd5 = object.realmGet$fileMd5();
                if (realmGet$fileMd5 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileMd5Column, rowIndex, realmGet$fileMd5, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fileMd5Column, rowIndex, false);
                }
                long j = rowIndex;
                OsList tableTypesOsList = new OsList(table.getUncheckedRow(j), columnInfo.tableTypesColumn);
                tableTypesOsList.removeAll();
                RealmList<Integer> tableTypesList = object.realmGet$tableTypes();
                if (tableTypesList != null) {
                    Iterator<Integer> it2 = tableTypesList.iterator();
                    while (it2.hasNext()) {
                        Integer tableTypesItem = it2.next();
                        if (tableTypesItem == null) {
                            tableTypesOsList.addNull();
                        } else {
                            tableTypesOsList.addLong(tableTypesItem.longValue());
                        }
                    }
                }
                OsList linkedIdsOsList = new OsList(table.getUncheckedRow(j), columnInfo.linkedIdsColumn);
                linkedIdsOsList.removeAll();
                RealmList<ObjectId> linkedIdsList = object.realmGet$linkedIds();
                if (linkedIdsList != null) {
                    Iterator<ObjectId> it3 = linkedIdsList.iterator();
                    while (it3.hasNext()) {
                        ObjectId linkedIdsItem = it3.next();
                        if (linkedIdsItem == null) {
                            linkedIdsOsList.addNull();
                        } else {
                            linkedIdsOsList.addObjectId(linkedIdsItem);
                        }
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.originColumn, rowIndex, object.realmGet$origin(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stateColumn, rowIndex, object.realmGet$state(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.retryCounterColumn, rowIndex, object.realmGet$retryCounter(), false);
                String realmGet$thumbUri = object.realmGet$thumbUri();
                if (realmGet$thumbUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbUriColumn, rowIndex, realmGet$thumbUri, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thumbUriColumn, rowIndex, false);
                }
                String realmGet$localPath = object.realmGet$localPath();
                if (realmGet$localPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localPathColumn, rowIndex, realmGet$localPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.localPathColumn, rowIndex, false);
                }
                String realmGet$localFilename = object.realmGet$localFilename();
                if (realmGet$localFilename != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localFilenameColumn, rowIndex, realmGet$localFilename, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.localFilenameColumn, rowIndex, false);
                }
                FileStorageExt fileStorageExtObj = object.realmGet$storeExt();
                if (fileStorageExtObj != null) {
                    Long cacheFilestorageextobj = cache.get(fileStorageExtObj);
                    if (cacheFilestorageextobj == null) {
                        cacheFilestorageextobj = Long.valueOf(com_torrirex_datamodule_bean_FileStorageExtRealmProxy.insertOrUpdate(realm, fileStorageExtObj, cache));
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeExtColumn, rowIndex, cacheFilestorageextobj.longValue(), false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.storeExtColumn, rowIndex);
                }
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread's object context, constructing,
     * and then clearing the context. With acceptDefaultValue false and an empty excludeFields,
     * setter calls during construction are ignored, so the row's stored values stay as they are.
     */
    public static com_torrirex_datamodule_bean_FileTransferStorageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        schema.checkIndices();
        ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(FileTransferStorage.class);
        List<String> emptyList = Collections.emptyList();
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = emptyList;
        com_torrirex_datamodule_bean_FileTransferStorageRealmProxy obj = new com_torrirex_datamodule_bean_FileTransferStorageRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Builds an unmanaged copy of realmObject, following links down to maxDepth, where
     * currentDepth counts the links followed so far. Example with maxDepth 0: the top object is
     * copied at depth 0, and createDetachedCopy for storeExt is called at depth 1. That is over
     * the limit and returns null, so the copy has no storeExt.
     */
    public static FileTransferStorage createDetachedCopy(FileTransferStorage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        FileTransferStorage unmanagedObject;
        // A null realmObject, such as an empty storeExt link one level up, yields null as well.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // On the first visit, a new plain object is cached with its depth before its fields are
        // filled. A cycle back to realmObject then returns this object instead of recursing
        // without end.
        if (cachedObject == null) {
            unmanagedObject = new FileTransferStorage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth < cachedObject.minDepth) {
            cachedObject.minDepth = currentDepth;
            unmanagedObject = (FileTransferStorage) cachedObject.object;
        } else {
            // The object was copied before at this depth or a shallower one, so the earlier copy
            // is already as complete as this call could make it.
            return (FileTransferStorage) cachedObject.object;
        }
        FileTransferStorage unmanagedCopy = unmanagedObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        unmanagedCopy.realmSet$_id(realmObject.realmGet$_id());
        unmanagedCopy.realmSet$remotePath(realmObject.realmGet$remotePath());
        unmanagedCopy.realmSet$remoteFileName(realmObject.realmGet$remoteFileName());
        unmanagedCopy.realmSet$oriName(realmObject.realmGet$oriName());
        unmanagedCopy.realmSet$fileExtName(realmObject.realmGet$fileExtName());
        unmanagedCopy.realmSet$fileMd5(realmObject.realmGet$fileMd5());
        // Each list is a new unmanaged RealmList filled with the managed list's elements, so the
        // detached copy does not refer to the live list.
        unmanagedCopy.realmSet$tableTypes(new RealmList<>());
        unmanagedCopy.realmGet$tableTypes().addAll(realmObject.realmGet$tableTypes());
        unmanagedCopy.realmSet$linkedIds(new RealmList<>());
        unmanagedCopy.realmGet$linkedIds().addAll(realmObject.realmGet$linkedIds());
        unmanagedCopy.realmSet$origin(realmObject.realmGet$origin());
        unmanagedCopy.realmSet$state(realmObject.realmGet$state());
        unmanagedCopy.realmSet$retryCounter(realmObject.realmGet$retryCounter());
        unmanagedCopy.realmSet$thumbUri(realmObject.realmGet$thumbUri());
        unmanagedCopy.realmSet$localPath(realmObject.realmGet$localPath());
        unmanagedCopy.realmSet$localFilename(realmObject.realmGet$localFilename());
        // The link is copied one level deeper. The FileStorageExt method applies the same depth
        // limit and shares cache.
        unmanagedCopy.realmSet$storeExt(com_torrirex_datamodule_bean_FileStorageExtRealmProxy.createDetachedCopy(realmObject.realmGet$storeExt(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with newObject's values. All fields, including the
     * primary key and both lists, go into an OsObjectBuilder, and the storeExt link is resolved
     * through cache or copied. Returns realmObject, the proxy for the existing row, not newObject.
     */
    public static FileTransferStorage update(Realm realm, FileTransferStorageColumnInfo columnInfo, FileTransferStorage realmObject, FileTransferStorage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(FileTransferStorage.class), flags);
        builder.addObjectId(columnInfo.idColumn, newObject.realmGet$_id());
        builder.addString(columnInfo.remotePathColumn, newObject.realmGet$remotePath());
        builder.addString(columnInfo.remoteFileNameColumn, newObject.realmGet$remoteFileName());
        builder.addString(columnInfo.oriNameColumn, newObject.realmGet$oriName());
        builder.addString(columnInfo.fileExtNameColumn, newObject.realmGet$fileExtName());
        builder.addString(columnInfo.fileMd5Column, newObject.realmGet$fileMd5());
        builder.addListItem(builder.builderPtr, columnInfo.tableTypesColumn, newObject.realmGet$tableTypes(), OsObjectBuilder.integerItemCallback);
        builder.addListItem(builder.builderPtr, columnInfo.linkedIdsColumn, newObject.realmGet$linkedIds(), OsObjectBuilder.objectIdItemCallback);
        builder.addInteger(columnInfo.originColumn, newObject.realmGet$origin());
        builder.addInteger(columnInfo.stateColumn, newObject.realmGet$state());
        builder.addInteger(columnInfo.retryCounterColumn, newObject.realmGet$retryCounter());
        builder.addString(columnInfo.thumbUriColumn, newObject.realmGet$thumbUri());
        builder.addString(columnInfo.localPathColumn, newObject.realmGet$localPath());
        builder.addString(columnInfo.localFilenameColumn, newObject.realmGet$localFilename());
        FileStorageExt fileStorageExtObj = newObject.realmGet$storeExt();
        if (fileStorageExtObj == null) {
            // A null source link is written as null, so update clears storeExt instead of keeping
            // the old link.
            builder.addNull(columnInfo.storeExtColumn);
        } else {
            FileStorageExt cachefileStorageextobj = (FileStorageExt) cache.get(fileStorageExtObj);
            if (cachefileStorageextobj != null) {
                builder.addObject(columnInfo.storeExtColumn, cachefileStorageextobj);
            } else {
                realm.schema.checkIndices();
                // Nested objects are passed to copyOrUpdate with update fixed to true, whatever
                // flag started the operation.
                builder.addObject(columnInfo.storeExtColumn, com_torrirex_datamodule_bean_FileStorageExtRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) realm.schema.columnIndices.getColumnInfo(FileStorageExt.class), fileStorageExtObj, true, cache, flags));
            }
        }
        // Writes the collected values onto the existing row; nothing in the table changes before
        // this call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Attaches realm, row, column info and the default-value settings to this proxy by copying
     * them from the thread's BaseRealm.objectContext. The early return keeps a second call from
     * replacing state that is already attached.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (FileTransferStorageColumnInfo) objectContext.columnInfo;
        ProxyState<FileTransferStorage> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * The schema allows a null primary key, so isNull is checked first and null is returned
     * instead of reading an ObjectId.
     */
    @Override
    public ObjectId realmGet$_id() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNull(this.columnInfo.idColumn)) {
            return null;
        }
        return this.proxyState.row.getObjectId(this.columnInfo.idColumn);
    }

    /**
     * The primary key is fixed when the row is created. During construction the call does nothing,
     * so code that sets _id while the proxy is being built still runs. After construction it
     * checks the Realm and then throws.
     */
    @Override
    public void realmSet$_id(ObjectId value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
        }
    }

    /**
     * Checks that the Realm is still usable before reading. The column is nullable, so the result
     * can be null.
     */
    @Override
    public String realmGet$remotePath() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.remotePathColumn);
    }

    /**
     * The string setters share this pattern. After construction they check the Realm and write
     * directly to the row, with null clearing the column. During construction they write only when
     * acceptDefaultValue is set; otherwise the call is ignored, which is how wrapping an existing
     * row avoids overwriting it.
     */
    @Override
    public void realmSet$remotePath(String value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.remotePathColumn);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.remotePathColumn, value);
                return;
            }
        }
        // Reached only during construction. The final true marks the table write as a default
        // value rather than an ordinary set.
        if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.remotePathColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.remotePathColumn, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public String realmGet$remoteFileName() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.remoteFileNameColumn);
    }

    @Override
    public void realmSet$remoteFileName(String value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.remoteFileNameColumn);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.remoteFileNameColumn, value);
                return;
            }
        }
        if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.remoteFileNameColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.remoteFileNameColumn, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public String realmGet$oriName() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.oriNameColumn);
    }

    @Override
    public void realmSet$oriName(String value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.oriNameColumn);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.oriNameColumn, value);
                return;
            }
        }
        if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.oriNameColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.oriNameColumn, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public String realmGet$fileExtName() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.fileExtNameColumn);
    }

    @Override
    public void realmSet$fileExtName(String value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.fileExtNameColumn);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.fileExtNameColumn, value);
                return;
            }
        }
        if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.fileExtNameColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.fileExtNameColumn, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public String realmGet$fileMd5() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.fileMd5Column);
    }

    @Override
    public void realmSet$fileMd5(String value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.fileMd5Column);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.fileMd5Column, value);
                return;
            }
        }
        if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.fileMd5Column, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.fileMd5Column, row.getObjectKey(), value, true);
            }
        }
    }

    /**
     * Returns a live RealmList over the row's integer list. It is built once and reused on later
     * calls, and changes made through it go to the row.
     */
    @Override
    public RealmList<Integer> realmGet$tableTypes() {
        this.proxyState.realm.checkIfValid();
        RealmList<Integer> realmList = this.tableTypesRealmList;
        if (realmList != null) {
            return realmList;
        }
        RealmList<Integer> tableTypesRealmList = new RealmList<>(Integer.class, this.proxyState.row.getValueList(this.columnInfo.tableTypesColumn, RealmFieldType.INTEGER_LIST), this.proxyState.realm);
        this.tableTypesRealmList = tableTypesRealmList;
        return tableTypesRealmList;
    }

    /**
     * Replaces the whole stored list with value's elements. During construction it does nothing
     * unless acceptDefaultValue is set and tableTypes is not excluded. Otherwise it checks the
     * Realm, clears the list and appends each element, storing nulls as null entries. A null value
     * leaves the list empty rather than null.
     */
    @Override
    public void realmSet$tableTypes(RealmList<Integer> value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue || this.proxyState.excludeFields.contains("tableTypes")) {
                return;
            }
        }
        this.proxyState.realm.checkIfValid();
        OsList tableTypesList = this.proxyState.row.getValueList(this.columnInfo.tableTypesColumn, RealmFieldType.INTEGER_LIST);
        tableTypesList.removeAll();
        if (value != null) {
            Iterator<Integer> it = value.iterator();
            while (it.hasNext()) {
                Integer linkedObject = it.next();
                if (linkedObject == null) {
                    tableTypesList.addNull();
                } else {
                    tableTypesList.addLong(linkedObject.longValue());
                }
            }
        }
    }

    /**
     * Same lazy, reused live wrapper as realmGet$tableTypes, over the ObjectId list column.
     */
    @Override
    public RealmList<ObjectId> realmGet$linkedIds() {
        this.proxyState.realm.checkIfValid();
        RealmList<ObjectId> realmList = this.linkedIdsRealmList;
        if (realmList != null) {
            return realmList;
        }
        RealmList<ObjectId> realmList2 = new RealmList<>(ObjectId.class, this.proxyState.row.getValueList(this.columnInfo.linkedIdsColumn, RealmFieldType.OBJECT_ID_LIST), this.proxyState.realm);
        this.linkedIdsRealmList = realmList2;
        return realmList2;
    }

    /**
     * Same replace-all behaviour as realmSet$tableTypes; during construction it checks linkedIds
     * against the excluded fields.
     */
    @Override
    public void realmSet$linkedIds(RealmList<ObjectId> value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue || this.proxyState.excludeFields.contains("linkedIds")) {
                return;
            }
        }
        this.proxyState.realm.checkIfValid();
        OsList linkedIdsList = this.proxyState.row.getValueList(this.columnInfo.linkedIdsColumn, RealmFieldType.OBJECT_ID_LIST);
        linkedIdsList.removeAll();
        if (value != null) {
            Iterator<ObjectId> it = value.iterator();
            while (it.hasNext()) {
                ObjectId linkedObject = it.next();
                if (linkedObject == null) {
                    linkedIdsList.addNull();
                } else {
                    linkedIdsList.addObjectId(linkedObject);
                }
            }
        }
    }

    /**
     * The column stores a long, which is narrowed to int. A stored value outside int range keeps
     * only its low 32 bits, so 4294967297 would read as 1.
     */
    @Override
    public int realmGet$origin() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.originColumn);
    }

    /**
     * The integer setters follow the string setter pattern without a null branch. After
     * construction they write directly; during construction they write a default-flagged value
     * only when acceptDefaultValue is set.
     */
    @Override
    public void realmSet$origin(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.originColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.originColumn, row.getObjectKey(), value, true);
        }
    }

    @Override
    public int realmGet$state() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.stateColumn);
    }

    @Override
    public void realmSet$state(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.stateColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.stateColumn, row.getObjectKey(), value, true);
        }
    }

    @Override
    public int realmGet$retryCounter() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.retryCounterColumn);
    }

    @Override
    public void realmSet$retryCounter(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.retryCounterColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.retryCounterColumn, row.getObjectKey(), value, true);
        }
    }

    @Override
    public String realmGet$thumbUri() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.thumbUriColumn);
    }

    @Override
    public void realmSet$thumbUri(String value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.thumbUriColumn);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.thumbUriColumn, value);
                return;
            }
        }
        if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.thumbUriColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.thumbUriColumn, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public String realmGet$localPath() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.localPathColumn);
    }

    @Override
    public void realmSet$localPath(String value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.localPathColumn);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.localPathColumn, value);
                return;
            }
        }
        if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.localPathColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.localPathColumn, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public String realmGet$localFilename() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.localFilenameColumn);
    }

    @Override
    public void realmSet$localFilename(String value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.localFilenameColumn);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.localFilenameColumn, value);
                return;
            }
        }
        if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.localFilenameColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.localFilenameColumn, row.getObjectKey(), value, true);
            }
        }
    }

    /**
     * An empty link returns null. Otherwise the linked FileStorageExt is fetched from the Realm by
     * its row key on each call; unlike the list fields, nothing is cached here.
     */
    @Override
    public FileStorageExt realmGet$storeExt() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNullLink(this.columnInfo.storeExtColumn)) {
            return null;
        }
        return this.proxyState.realm.get(FileStorageExt.class, this.proxyState.row.getLink(this.columnInfo.storeExtColumn), false, Collections.emptyList());
    }

    /**
     * After construction, null clears the link, and any other value must pass checkValidObject
     * before its row key is read through the RealmObjectProxy cast. During construction the link
     * is set only when acceptDefaultValue is set and storeExt is not excluded.
     */
    @Override
    public void realmSet$storeExt(FileStorageExt value) {
        BaseRealm baseRealm = this.proxyState.realm;
        // The narrower Realm type is needed for the copyToRealm call in the construction branch.
        Realm realm = (Realm) baseRealm;
        if (!this.proxyState.underConstruction) {
            baseRealm.checkIfValid();
            if (value == null) {
                this.proxyState.row.nullifyLink(this.columnInfo.storeExtColumn);
                return;
            }
            // Checked before the cast below. A plain FileStorageExt is not a RealmObjectProxy and
            // would otherwise fail there with ClassCastException.
            this.proxyState.checkValidObject(value);
            this.proxyState.row.setLink(this.columnInfo.storeExtColumn, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
            return;
        }
        if (!this.proxyState.acceptDefaultValue || this.proxyState.excludeFields.contains("storeExt")) {
            return;
        }
        // Unmanaged values are copied into the Realm before linking.
        if (value != null && !RealmObject.isManaged(value)) {
            value = realm.copyToRealm(value);
        }
        Row row = this.proxyState.row;
        if (value == null) {
            row.nullifyLink(this.columnInfo.storeExtColumn);
            return;
        }
        // The construction path runs the same check before reading the value's row key.
        this.proxyState.checkValidObject(value);
        row.getTable().setLink(this.columnInfo.storeExtColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
    }

    /**
     * Builds a new column-key cache for the given schema; all the work happens in the
     * FileTransferStorageColumnInfo constructor.
     */
    public static FileTransferStorageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FileTransferStorageColumnInfo(schemaInfo);
    }

    /**
     * Matches the table name used by FileTransferStorageColumnInfo and
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "FileTransferStorage";
    }

    /**
     * Lists print only their sizes and storeExt prints only its type name, for example
     * {tableTypes:RealmList<Integer>[2]} and {storeExt:FileStorageExt}. Null strings print as
     * null. Each string getter is called twice: once for the null check and once for the value.
     */
    @Override
    public String toString() {
        String realmGet$localFilename;
        String realmGet$localPath;
        String realmGet$thumbUri;
        String realmGet$fileMd5;
        String realmGet$fileExtName;
        String realmGet$oriName;
        String realmGet$remoteFileName;
        String realmGet$remotePath;
        // The validity check comes first, so none of the getters below run on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FileTransferStorage = proxy[");
        stringBuilder.append("{_id:");
        ObjectId id = realmGet$_id();
        String str = "null";
        // str starts as the text null and is reused at the end for storeExt, where it becomes the
        // type name only if a link exists.
        stringBuilder.append(id != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remotePath:");
        if (realmGet$remotePath() != null) {
            realmGet$remotePath = realmGet$remotePath();
        } else {
            realmGet$remotePath = "null";
        }
        stringBuilder.append(realmGet$remotePath);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteFileName:");
        if (realmGet$remoteFileName() != null) {
            realmGet$remoteFileName = realmGet$remoteFileName();
        } else {
            realmGet$remoteFileName = "null";
        }
        stringBuilder.append(realmGet$remoteFileName);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{oriName:");
        if (realmGet$oriName() != null) {
            realmGet$oriName = realmGet$oriName();
        } else {
            realmGet$oriName = "null";
        }
        stringBuilder.append(realmGet$oriName);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileExtName:");
        if (realmGet$fileExtName() != null) {
            realmGet$fileExtName = realmGet$fileExtName();
        } else {
            realmGet$fileExtName = "null";
        }
        stringBuilder.append(realmGet$fileExtName);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileMd5:");
        if (realmGet$fileMd5() != null) {
            realmGet$fileMd5 = realmGet$fileMd5();
        } else {
            realmGet$fileMd5 = "null";
        }
        stringBuilder.append(realmGet$fileMd5);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tableTypes:");
        stringBuilder.append("RealmList<Integer>[");
        stringBuilder.append(realmGet$tableTypes().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkedIds:");
        stringBuilder.append("RealmList<ObjectId>[");
        stringBuilder.append(realmGet$linkedIds().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{origin:");
        stringBuilder.append(realmGet$origin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{retryCounter:");
        stringBuilder.append(realmGet$retryCounter());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbUri:");
        if (realmGet$thumbUri() != null) {
            realmGet$thumbUri = realmGet$thumbUri();
        } else {
            realmGet$thumbUri = "null";
        }
        stringBuilder.append(realmGet$thumbUri);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localPath:");
        if (realmGet$localPath() != null) {
            realmGet$localPath = realmGet$localPath();
        } else {
            realmGet$localPath = "null";
        }
        stringBuilder.append(realmGet$localPath);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localFilename:");
        if (realmGet$localFilename() != null) {
            realmGet$localFilename = realmGet$localFilename();
        } else {
            realmGet$localFilename = "null";
        }
        stringBuilder.append(realmGet$localFilename);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storeExt:");
        if (realmGet$storeExt() != null) {
            str = "FileStorageExt";
        }
        stringBuilder.append(str);
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm file path, table name and row key rather than field values, so the hash
     * stays fixed while fields change. Example: a null path and name with row key 5 give
     * (527*31)*31 + 5 = 506452. The key term folds 64 bits into 32: key 0x100000002 XOR 1 is
     * 0x100000003, whose low 32 bits are 3.
     */
    @Override
    public int hashCode() {
        int i;
        ProxyState<FileTransferStorage> proxyState = this.proxyState;
        // The path comes from the Realm's configuration, so proxies of the same row opened through
        // two Realm instances on one file hash alike.
        String path = proxyState.realm.configuration.canonicalPath;
        String name = proxyState.row.getTable().getName();
        long index = this.proxyState.row.getObjectKey();
        int i2 = 0;
        if (path != null) {
            i = path.hashCode();
        } else {
            i = 0;
        }
        int result = (527 + i) * 31;
        if (name != null) {
            i2 = name.hashCode();
        }
        return ((result + i2) * 31) + ((int) ((index >>> 32) ^ index));
    }

    /**
     * Two proxies are equal only if they share the Realm file, frozen state, Realm version, table
     * name and row key; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared exactly, so a plain FileTransferStorage with equal fields never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_torrirex_datamodule_bean_FileTransferStorageRealmProxy aFileTransferStorage = (com_torrirex_datamodule_bean_FileTransferStorageRealmProxy) o;
        String path = this.proxyState.realm.configuration.canonicalPath;
        String otherPath = aFileTransferStorage.proxyState.realm.configuration.canonicalPath;
        if (path != null) {
            if (!path.equals(otherPath)) {
                return false;
            }
        } else if (otherPath != null) {
            return false;
        }
        if (this.proxyState.realm.isFrozen() != aFileTransferStorage.proxyState.realm.isFrozen()) {
            return false;
        }
        // Version ids must match, so a row seen through a live Realm and through a frozen one, or
        // through frozen Realms at two versions, compares unequal even when path, table and key
        // agree.
        if (!this.proxyState.realm.sharedRealm.getVersionID().equals(aFileTransferStorage.proxyState.realm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = aFileTransferStorage.proxyState.row.getTable().getName();
        if (tableName != null) {
            if (!tableName.equals(otherTableName)) {
                return false;
            }
        } else if (otherTableName != null) {
            return false;
        }
        // Row keys are compared last, after file and table are known to match, because a key
        // identifies a row only within one table.
        if (this.proxyState.row.getObjectKey() != aFileTransferStorage.proxyState.row.getObjectKey()) {
            return false;
        }
        return true;
    }
}
