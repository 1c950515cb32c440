/*
 * Maps a PhoneNumber object onto one row of a Realm table. The getters and setters read and write
 * row cells through column keys held in PhoneNumberColumnInfo. Static helpers copy objects in,
 * insert or upsert them, build them from JSON and make detached copies. A proxy gets its realm,
 * row and column info from the thread-local BaseRealm.objectContext: a caller sets that context
 * just before constructing the proxy and clears it just after, and realm$injectObjectContext reads
 * it. The primary key _id cannot change once the row exists, so every write path first looks up
 * _id to decide between creating a row and reusing one.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torrirex.datamodule.bean.PhoneNumber;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;
import org.json.JSONException;
import org.json.JSONObject;

public class com_torrirex_datamodule_bean_PhoneNumberRealmProxy extends PhoneNumber
    implements RealmObjectProxy {

  /**
   * Holds the column key of each of the eight persisted fields. The keys are resolved by name from
   * the live schema when the object is built, so the getters and setters never hard-code column
   * positions.
   */
  public static final class PhoneNumberColumnInfo extends ColumnInfo {
    public long idColumn;
    public long addressColumn;
    public long basePubkeyColumn;
    public long extPubkeyColumn;
    public long idPubkeyColumn;
    public long saltKeyColumn;
    public long sourceColumn;
    public long mineColumn;

    public PhoneNumberColumnInfo(OsSchemaInfo schemaInfo) {
      // The 8 must stay equal to the number of addColumnDetails calls below and to the property
      // count passed to the schema builder in createExpectedObjectSchemaInfo; a new field has to
      // be added in all three places.
      super(8);
      // Looks up the table schema under the name "PhoneNumber", the same string that
      // getSimpleClassName returns and that the expected schema is built with.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PhoneNumber");
      // Each call registers the field under its Java name and its stored name, here the same
      // string, and returns the column key that the accessors use later.
      this.idColumn = addColumnDetails("_id", "_id", objectSchemaInfo);
      this.addressColumn = addColumnDetails("address", "address", objectSchemaInfo);
      this.basePubkeyColumn = addColumnDetails("basePubkey", "basePubkey", objectSchemaInfo);
      this.extPubkeyColumn = addColumnDetails("extPubkey", "extPubkey", objectSchemaInfo);
      this.idPubkeyColumn = addColumnDetails("idPubkey", "idPubkey", objectSchemaInfo);
      this.saltKeyColumn = addColumnDetails("saltKey", "saltKey", objectSchemaInfo);
      this.sourceColumn = addColumnDetails("source", "source", objectSchemaInfo);
      this.mineColumn = addColumnDetails("mine", "mine", objectSchemaInfo);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both arguments are cast without a check, so passing column info that belongs to another
      // model throws ClassCastException.
      final PhoneNumberColumnInfo src = (PhoneNumberColumnInfo) rawSrc;
      final PhoneNumberColumnInfo dst = (PhoneNumberColumnInfo) rawDst;
      dst.idColumn = src.idColumn;
      dst.addressColumn = src.addressColumn;
      dst.basePubkeyColumn = src.basePubkeyColumn;
      dst.extPubkeyColumn = src.extPubkeyColumn;
      dst.idPubkeyColumn = src.idPubkeyColumn;
      dst.saltKeyColumn = src.saltKeyColumn;
      dst.sourceColumn = src.sourceColumn;
      dst.mineColumn = src.mineColumn;
    }
  }

  private static final String NO_ALIAS = "";
  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo hands out this single instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo =
          createExpectedObjectSchemaInfo();

  /**
   * Both fields stay null until realm$injectObjectContext fills them, and every accessor
   * dereferences them without a null check.
   */
  private PhoneNumberColumnInfo columnInfo;
  private ProxyState<PhoneNumber> proxyState;

  /**
   * Ends the construction phase: from here on the setters skip their isUnderConstruction branch
   * and write to the row only after a validity check.
   */
  public com_torrirex_datamodule_bean_PhoneNumberRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returning early makes injection run once per proxy, so a later call cannot replace the row
    // binding with whatever context the thread holds at that moment.
    if (this.proxyState != null) {
      return;
    }

    // Reads the context that newProxyInstance, copyOrUpdate or createOrUpdateUsingJsonObject set
    // on this same thread just before constructing the proxy; a context set on another thread is
    // not visible here.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (PhoneNumberColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<PhoneNumber>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // This flag decides whether setter calls made during construction reach the row; every caller
    // in this class passes false.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public ObjectId realmGet$_id() {
    // checkIfValid comes first so that a closed Realm, or one used from the wrong thread, throws
    // before any row access.
    proxyState.getRealm$realm().checkIfValid();
    // _id is declared nullable in the expected schema, so a null cell is reported as null instead
    // of being read as an ObjectId.
    if (proxyState.getRow$realm().isNull(columnInfo.idColumn)) {
      return null;
    }

    return (ObjectId) proxyState.getRow$realm().getObjectId(columnInfo.idColumn);
  }

  @Override
  @SuppressWarnings("cast")
  public void realmSet$_id(ObjectId value) {
    // During construction the value is dropped because the key was already fixed when the row was
    // created. After construction every call throws, even one that passes the current value.
    if (proxyState.isUnderConstruction()) {
    // default value of the primary key is always ignored.
    } else {
      proxyState.getRealm$realm().checkIfValid();
      throw new IllegalArgumentException("Primary key field '_id' cannot be changed after object was created.");
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$address() {
    proxyState.getRealm$realm().checkIfValid();
    // All five string columns are declared nullable in the schema, so this can return null.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressColumn);
  }

  @Override
  public void realmSet$address(String value) {
    if (proxyState.isUnderConstruction()) {
      // While the context does not accept defaults, values set during construction are dropped.
      // Wrapping a proxy around an existing row therefore leaves the stored value unchanged.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        // During construction the write goes through the table with the trailing true, which marks
        // it as a default value rather than an ordinary set.
        row.getTable().setNull(columnInfo.addressColumn, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.addressColumn, row.getObjectKey(), value, true);
      }
    } else {
      // After construction the write goes straight to the row. Realm also requires an open write
      // transaction here and throws without one.
      proxyState.getRealm$realm().checkIfValid();

      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.addressColumn);
      } else {
        proxyState.getRow$realm().setString(columnInfo.addressColumn, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$basePubkey() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.basePubkeyColumn);
  }

  @Override
  public void realmSet$basePubkey(String value) {
    // Same two-mode write as realmSet$address, applied to the basePubkey column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.basePubkeyColumn, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.basePubkeyColumn, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();

      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.basePubkeyColumn);
      } else {
        proxyState.getRow$realm().setString(columnInfo.basePubkeyColumn, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$extPubkey() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.extPubkeyColumn);
  }

  @Override
  public void realmSet$extPubkey(String value) {
    // Same two-mode write as realmSet$address, applied to the extPubkey column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.extPubkeyColumn, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.extPubkeyColumn, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();

      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.extPubkeyColumn);
      } else {
        proxyState.getRow$realm().setString(columnInfo.extPubkeyColumn, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$idPubkey() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idPubkeyColumn);
  }

  @Override
  public void realmSet$idPubkey(String value) {
    // Same two-mode write as realmSet$address, applied to the idPubkey column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.idPubkeyColumn, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.idPubkeyColumn, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();

      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.idPubkeyColumn);
      } else {
        proxyState.getRow$realm().setString(columnInfo.idPubkeyColumn, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$saltKey() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.saltKeyColumn);
  }

  @Override
  public void realmSet$saltKey(String value) {
    // Same two-mode write as realmSet$address, applied to the saltKey column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.saltKeyColumn, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.saltKeyColumn, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();

      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.saltKeyColumn);
      } else {
        proxyState.getRow$realm().setString(columnInfo.saltKeyColumn, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$source() {
    proxyState.getRealm$realm().checkIfValid();
    // The cell is stored as a long and narrowed to int here, so a value written through some other
    // path as 4294967301 (2^32 + 5) reads back as 5.
    return (int) proxyState.getRow$realm().getLong(columnInfo.sourceColumn);
  }

  @Override
  public void realmSet$source(int value) {
    // source is a required column, so unlike the string setters there is no null branch; an int
    // always goes through setLong.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.sourceColumn, row.getObjectKey(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();

      proxyState.getRow$realm().setLong(columnInfo.sourceColumn, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$mine() {
    proxyState.getRealm$realm().checkIfValid();
    // Same long-to-int narrowing as realmGet$source.
    return (int) proxyState.getRow$realm().getLong(columnInfo.mineColumn);
  }

  @Override
  public void realmSet$mine(int value) {
    // Same two-mode write as realmSet$source, applied to the required mine column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.mineColumn, row.getObjectKey(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();

      proxyState.getRow$realm().setLong(columnInfo.mineColumn, value);
    }
  }

  public static PhoneNumberColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new PhoneNumberColumnInfo(schemaInfo);
  }

  /**
   * Without update, or when no row matches, a new object is created with the JSON _id. Afterwards
   * only the keys present in the JSON are written: absent keys keep their current values, a JSON
   * null clears a string field, and a JSON null for an int field throws.
   */
  @SuppressWarnings("cast")
  public static PhoneNumber createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Empty, so no field is held back when the object is created.
    final List<String> excludeFields = Collections.<String> emptyList();
    com_torrirex_datamodule_bean_PhoneNumberRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(PhoneNumber.class);
      final PhoneNumberColumnInfo columnInfo = (PhoneNumberColumnInfo) realm.getSchema().getColumnInfo(PhoneNumber.class);
      long pkColumnIndex = columnInfo.idColumn;
      long rowIndex = Table.NO_MATCH;
      // JSONObject.isNull is also true when the key is missing, so in update mode a JSON object
      // without _id first searches for a row whose key is null.
      if (json.isNull("_id")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        // The value must be a JSON string holding a valid ObjectId hex form; any other type fails
        // the cast, and a malformed string is rejected by the ObjectId constructor.
        rowIndex = table.findFirstObjectId(pkColumnIndex, new ObjectId((String) json.get("_id")));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is cleared in finally, so a failing proxy constructor cannot leave a stale
        // row binding for the next proxy built on this thread.
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PhoneNumber.class), false, Collections.<String> emptyList());
          obj = new io.realm.com_torrirex_datamodule_bean_PhoneNumberRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // A missing _id throws only at this point, that is, after the update-mode null-key search
      // found nothing, or immediately when update is false.
      if (json.has("_id")) {
        if (json.isNull("_id")) {
          obj = (io.realm.com_torrirex_datamodule_bean_PhoneNumberRealmProxy) realm.createObjectInternal(PhoneNumber.class, null, true, excludeFields);
        } else {
          // The raw JSON value is passed as the primary key, and createObjectInternal converts it
          // to the column type.
          obj = (io.realm.com_torrirex_datamodule_bean_PhoneNumberRealmProxy) realm.createObjectInternal(PhoneNumber.class, json.get("_id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
      }
    }
    // Fields are written in a fixed order through the proxy setters. Because construction has
    // finished, each write is validity-checked and lands directly on the row.
    if (json.has("address")) {
      if (json.isNull("address")) {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$address(null);
      } else {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$address((String) json.getString("address"));
      }
    }
    if (json.has("basePubkey")) {
      if (json.isNull("basePubkey")) {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$basePubkey(null);
      } else {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$basePubkey((String) json.getString("basePubkey"));
      }
    }
    if (json.has("extPubkey")) {
      if (json.isNull("extPubkey")) {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$extPubkey(null);
      } else {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$extPubkey((String) json.getString("extPubkey"));
      }
    }
    if (json.has("idPubkey")) {
      if (json.isNull("idPubkey")) {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$idPubkey(null);
      } else {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$idPubkey((String) json.getString("idPubkey"));
      }
    }
    if (json.has("saltKey")) {
      if (json.isNull("saltKey")) {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$saltKey(null);
      } else {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$saltKey((String) json.getString("saltKey"));
      }
    }
    if (json.has("source")) {
      if (json.isNull("source")) {
        // Fields written above stay written in the current transaction when this throws.
        throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
      } else {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$source((int) json.getInt("source"));
      }
    }
    if (json.has("mine")) {
      if (json.isNull("mine")) {
        // Same rule as for source: mine is required, so a JSON null is rejected.
        throw new IllegalArgumentException("Trying to set non-nullable field 'mine' to null.");
      } else {
        ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$mine((int) json.getInt("mine"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged PhoneNumber and copies it into the
   * Realm only after the closing brace has been read.
   */
  @SuppressWarnings("cast")
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static PhoneNumber createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // This is an unmanaged instance, so the setters below fill its own fields and touch no table
    // row.
    PhoneNumber obj = new PhoneNumber();
    boolean jsonHasPrimaryKey = false;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("_id")) {
        // peek comes first because nextString fails on a NULL token; skipValue consumes the null
        // so the reader moves on to the next name.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$_id(null);
        } else {
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$_id(new ObjectId(reader.nextString())) ;
        }
        // Set even when the key is null, so an explicit "_id": null passes the check after the
        // loop and only an absent key fails.
        jsonHasPrimaryKey = true;
      } else if (name.equals("address")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$address((String) reader.nextString());
        } else {
          reader.skipValue();
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$address(null);
        }
      } else if (name.equals("basePubkey")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$basePubkey((String) reader.nextString());
        } else {
          reader.skipValue();
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$basePubkey(null);
        }
      } else if (name.equals("extPubkey")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$extPubkey((String) reader.nextString());
        } else {
          reader.skipValue();
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$extPubkey(null);
        }
      } else if (name.equals("idPubkey")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$idPubkey((String) reader.nextString());
        } else {
          reader.skipValue();
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$idPubkey(null);
        }
      } else if (name.equals("saltKey")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$saltKey((String) reader.nextString());
        } else {
          reader.skipValue();
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$saltKey(null);
        }
      } else if (name.equals("source")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$source((int) reader.nextInt());
        } else {
          reader.skipValue();
          // The null is consumed before the throw, but the object is abandoned either way and
          // nothing reaches the Realm from this call.
          throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
        }
      } else if (name.equals("mine")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) obj).realmSet$mine((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'mine' to null.");
        }
      } else {
        // Unknown names are skipped together with their whole value, nested objects and arrays
        // included.
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
    }
    // This is the only place the parsed object enters the Realm, so a parse failure anywhere above
    // leaves the Realm unchanged by this call.
    return realm.copyToRealm(obj);
  }

  /**
   * An object that is already managed by a Realm with the same path is returned as is. An object
   * from another thread's Realm is rejected. Anything else is either merged into an existing row
   * found by _id (only when update is true) or copied into a new row.
   */
  public static PhoneNumber copyOrUpdate(Realm realm, PhoneNumberColumnInfo columnInfo,
      PhoneNumber object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
        // A frozen object skips these checks and falls through to be copied like an unmanaged one.
        if(!RealmObject.isFrozen((RealmModel) object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same path on the same thread means the object already lives in this Realm. A
                // proxy from a Realm with a different path goes on to be copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cache is keyed by the source object, so the same object reached twice during one copy
    // maps to a single managed result.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (PhoneNumber) cachedRealmObject;
    }

    PhoneNumber realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(PhoneNumber.class);
      long pkColumnIndex = columnInfo.idColumn;
      long rowIndex = Table.NO_MATCH;
      // For an unmanaged object this reads its own field; null selects the null-key search.
      if (((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) object).realmGet$_id() == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstObjectId(pkColumnIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) object).realmGet$_id());
      }
      if (rowIndex != Table.NO_MATCH) {
        try {
          context.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.com_torrirex_datamodule_bean_PhoneNumberRealmProxy();
          // Registered before update runs, so any further occurrence of object in this copy reuses
          // this proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          context.clear();
        }
      } else {
        // With no row for this key the call falls back to copy, which creates the row; the
        // original update flag is still passed along.
        canUpdate = false;
      }
    }

    if (canUpdate) {
      return update(realm, columnInfo, (PhoneNumber) realmObject, (PhoneNumber) object, cache, flags);
    } else {
      return copy(realm, columnInfo, (PhoneNumber) object, update, cache, flags);
    }
  }

  /**
   * Gathers all eight values into one OsObjectBuilder and creates the row in a single step. The
   * new proxy is then cached under the source object.
   */
  public static PhoneNumber copy(Realm realm, PhoneNumberColumnInfo columnInfo,
      PhoneNumber newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (PhoneNumber) cachedRealmObject;
    }

    com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface realmObjectSource = (com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) newObject;

    Table table = realm.getTable(PhoneNumber.class);
    // The flags are handed to the builder, which applies them while writing the values.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    builder.addObjectId(columnInfo.idColumn, realmObjectSource.realmGet$_id());
    builder.addString(columnInfo.addressColumn, realmObjectSource.realmGet$address());
    builder.addString(columnInfo.basePubkeyColumn, realmObjectSource.realmGet$basePubkey());
    builder.addString(columnInfo.extPubkeyColumn, realmObjectSource.realmGet$extPubkey());
    builder.addString(columnInfo.idPubkeyColumn, realmObjectSource.realmGet$idPubkey());
    builder.addString(columnInfo.saltKeyColumn, realmObjectSource.realmGet$saltKey());
    builder.addInteger(columnInfo.sourceColumn, realmObjectSource.realmGet$source());
    builder.addInteger(columnInfo.mineColumn, realmObjectSource.realmGet$mine());

    UncheckedRow row = builder.createNewObject();
    com_torrirex_datamodule_bean_PhoneNumberRealmProxy managedCopy = newProxyInstance(realm, row);
    // Later references to newObject within the same copy resolve to this managed copy instead of
    // creating another row.
    cache.put(newObject, managedCopy);
    return managedCopy;
  }

  public static com_torrirex_datamodule_bean_PhoneNumberRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Hands the row over to the new proxy through the thread-local object context.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Defaults are not accepted and no fields are excluded, so the proxy's construction cannot
    // overwrite values already in the row.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(PhoneNumber.class), false, Collections.<String>emptyList());
    com_torrirex_datamodule_bean_PhoneNumberRealmProxy obj = new com_torrirex_datamodule_bean_PhoneNumberRealmProxy();
    // Cleared right after construction so the next proxy built on this thread cannot pick up this
    // row.
    objectContext.clear();
    return obj;
  }

  /**
   * Writes the object with the low-level native Table calls and returns its row key. An object
   * already managed by this Realm only returns its existing key. For any other object a new row is
   * created, and an existing row with the same _id is not reused.
   */
  public static long insert(Realm realm, PhoneNumber object, Map<RealmModel,Long> cache) {
      // All four conditions must hold: a live proxy whose Realm is set and whose path equals this
      // Realm's path.
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen((RealmModel) object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
      }
    Table table = realm.getTable(PhoneNumber.class);
    long tableNativePtr = table.getNativePtr();
    PhoneNumberColumnInfo columnInfo = (PhoneNumberColumnInfo) realm.getSchema().getColumnInfo(PhoneNumber.class);
    long pkColumnIndex = columnInfo.idColumn;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) object).realmGet$_id();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      // The ObjectId is passed to the native search as its string form.
      rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) object).realmGet$_id());
    } else {
      // An existing row with the same _id is handed to Table.throwDuplicatePrimaryKeyException
      // instead of being created again.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The row key is cached before the fields are written, so the same object seen later maps to
    // this row.
    cache.put(object, rowIndex);
    String realmGet$address = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$address();
    // Null strings are not written at all here, whereas insertOrUpdate writes an explicit null so
    // that an old value is cleared.
    if (realmGet$address != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressColumn, rowIndex, realmGet$address, false);
    }
    String realmGet$basePubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$basePubkey();
    if (realmGet$basePubkey != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.basePubkeyColumn, rowIndex, realmGet$basePubkey, false);
    }
    String realmGet$extPubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$extPubkey();
    if (realmGet$extPubkey != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.extPubkeyColumn, rowIndex, realmGet$extPubkey, false);
    }
    String realmGet$idPubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$idPubkey();
    if (realmGet$idPubkey != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idPubkeyColumn, rowIndex, realmGet$idPubkey, false);
    }
    String realmGet$saltKey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$saltKey();
    if (realmGet$saltKey != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.saltKeyColumn, rowIndex, realmGet$saltKey, false);
    }
    // Ints are always written because the column is required. The final false marks each write as
    // an ordinary value, not a default.
    Table.nativeSetLong(tableNativePtr, columnInfo.sourceColumn, rowIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$source(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.mineColumn, rowIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$mine(), false);
    return rowIndex;
  }

  /**
   * The batch form resolves the table pointer and column info once and reuses them for every
   * object. The cast to PhoneNumber throws for any other model type in the iterator.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(PhoneNumber.class);
    long tableNativePtr = table.getNativePtr();
    PhoneNumberColumnInfo columnInfo = (PhoneNumberColumnInfo) realm.getSchema().getColumnInfo(PhoneNumber.class);
    long pkColumnIndex = columnInfo.idColumn;
    RealmModel object = null;
    long rowIndex;
    while (objects.hasNext()) {
      object = (PhoneNumber) objects.next();
      // An object listed twice in the batch, or already handled by an earlier call that shared
      // this cache, is written only once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen((RealmModel) object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // An object already managed here is only recorded with its existing key.
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
        rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        // Same create-or-duplicate rule as the single-object insert.
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) object).realmGet$_id());
        } else {
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // As in the single-object insert, only non-null strings are written.
        String realmGet$address = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$address();
        if (realmGet$address != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.addressColumn, rowIndex, realmGet$address, false);
        }
        String realmGet$basePubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$basePubkey();
        if (realmGet$basePubkey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.basePubkeyColumn, rowIndex, realmGet$basePubkey, false);
        }
        String realmGet$extPubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$extPubkey();
        if (realmGet$extPubkey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.extPubkeyColumn, rowIndex, realmGet$extPubkey, false);
        }
        String realmGet$idPubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$idPubkey();
        if (realmGet$idPubkey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.idPubkeyColumn, rowIndex, realmGet$idPubkey, false);
        }
        String realmGet$saltKey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$saltKey();
        if (realmGet$saltKey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.saltKeyColumn, rowIndex, realmGet$saltKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sourceColumn, rowIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$source(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mineColumn, rowIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$mine(), false);
      }
    }
  }

  /**
   * Works like insert, but a row that already has this _id is reused and overwritten rather than
   * treated as a duplicate.
   */
  public static long insertOrUpdate(Realm realm, PhoneNumber object, Map<RealmModel,Long> cache) {
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen((RealmModel) object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
      }
    Table table = realm.getTable(PhoneNumber.class);
    long tableNativePtr = table.getNativePtr();
    PhoneNumberColumnInfo columnInfo = (PhoneNumberColumnInfo) realm.getSchema().getColumnInfo(PhoneNumber.class);
    long pkColumnIndex = columnInfo.idColumn;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) object).realmGet$_id();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
    }
    // A new row is created only when the lookup found nothing; otherwise rowIndex points at the
    // existing row.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) object).realmGet$_id());
    }
    cache.put(object, rowIndex);
    String realmGet$address = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$address();
    if (realmGet$address != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressColumn, rowIndex, realmGet$address, false);
    } else {
      // The explicit null is needed because the row may be an existing one; skipping it would keep
      // that row's old string.
      Table.nativeSetNull(tableNativePtr, columnInfo.addressColumn, rowIndex, false);
    }
    String realmGet$basePubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$basePubkey();
    if (realmGet$basePubkey != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.basePubkeyColumn, rowIndex, realmGet$basePubkey, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.basePubkeyColumn, rowIndex, false);
    }
    String realmGet$extPubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$extPubkey();
    if (realmGet$extPubkey != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.extPubkeyColumn, rowIndex, realmGet$extPubkey, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.extPubkeyColumn, rowIndex, false);
    }
    String realmGet$idPubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$idPubkey();
    if (realmGet$idPubkey != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idPubkeyColumn, rowIndex, realmGet$idPubkey, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.idPubkeyColumn, rowIndex, false);
    }
    String realmGet$saltKey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$saltKey();
    if (realmGet$saltKey != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.saltKeyColumn, rowIndex, realmGet$saltKey, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.saltKeyColumn, rowIndex, false);
    }
    // Both required ints are overwritten on every call, whether the row is new or reused.
    Table.nativeSetLong(tableNativePtr, columnInfo.sourceColumn, rowIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$source(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.mineColumn, rowIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$mine(), false);
    return rowIndex;
  }

  /**
   * The batch upsert uses the same per-object steps as the single form, with the same
   * once-per-object cache rule as the batch insert.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(PhoneNumber.class);
    long tableNativePtr = table.getNativePtr();
    PhoneNumberColumnInfo columnInfo = (PhoneNumberColumnInfo) realm.getSchema().getColumnInfo(PhoneNumber.class);
    long pkColumnIndex = columnInfo.idColumn;
    RealmModel object = null;
    while (objects.hasNext()) {
      object = (PhoneNumber) objects.next();
      // Objects already in the cache are skipped, so a repeated object in the batch is upserted
      // once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen((RealmModel) object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) object).realmGet$_id());
        }
        // The key is recorded before the field writes, in the same order as the single-object
        // form.
        cache.put(object, rowIndex);
        String realmGet$address = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$address();
        if (realmGet$address != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.addressColumn, rowIndex, realmGet$address, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.addressColumn, rowIndex, false);
        }
        String realmGet$basePubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$basePubkey();
        if (realmGet$basePubkey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.basePubkeyColumn, rowIndex, realmGet$basePubkey, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.basePubkeyColumn, rowIndex, false);
        }
        String realmGet$extPubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$extPubkey();
        if (realmGet$extPubkey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.extPubkeyColumn, rowIndex, realmGet$extPubkey, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.extPubkeyColumn, rowIndex, false);
        }
        String realmGet$idPubkey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$idPubkey();
        if (realmGet$idPubkey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.idPubkeyColumn, rowIndex, realmGet$idPubkey, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.idPubkeyColumn, rowIndex, false);
        }
        String realmGet$saltKey = ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$saltKey();
        if (realmGet$saltKey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.saltKeyColumn, rowIndex, realmGet$saltKey, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.saltKeyColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sourceColumn, rowIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$source(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mineColumn, rowIndex, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface)object).realmGet$mine(), false);
      }
    }
  }

  /**
   * Copies a managed object into a fresh unmanaged PhoneNumber, limited by depth. The cache
   * remembers the shallowest depth at which each source object was copied. For example, an object
   * first reached at depth 3 and then at depth 1 is refilled and its minDepth becomes 1, and a
   * later visit at depth 2 returns the cached copy unchanged.
   */
  public static PhoneNumber createDetachedCopy(PhoneNumber realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // With maxDepth 0, depth 0 is copied and depth 1 returns null; a null input also yields null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    PhoneNumber unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new PhoneNumber();
      cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (PhoneNumber) cachedObject.object;
      }
      unmanagedObject = (PhoneNumber) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface unmanagedCopy = (com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) unmanagedObject;
    com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface realmSource = (com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) realmObject;
    // Every field is copied, and each getter validity-checks the source Realm; the copy's own
    // setters write plain fields.
    unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());
    unmanagedCopy.realmSet$address(realmSource.realmGet$address());
    unmanagedCopy.realmSet$basePubkey(realmSource.realmGet$basePubkey());
    unmanagedCopy.realmSet$extPubkey(realmSource.realmGet$extPubkey());
    unmanagedCopy.realmSet$idPubkey(realmSource.realmGet$idPubkey());
    unmanagedCopy.realmSet$saltKey(realmSource.realmGet$saltKey());
    unmanagedCopy.realmSet$source(realmSource.realmGet$source());
    unmanagedCopy.realmSet$mine(realmSource.realmGet$mine());
    return unmanagedObject;
  }

  /**
   * Writes all eight values of newObject over the row behind realmObject in one builder pass and
   * returns the existing proxy, not a new one.
   */
  public static PhoneNumber update(Realm realm, PhoneNumberColumnInfo columnInfo,
      PhoneNumber realmObject, PhoneNumber newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    Table table = realm.getTable(PhoneNumber.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // This _id is the value copyOrUpdate used to find realmObject's row, so the key itself stays
    // the same.
    builder.addObjectId(columnInfo.idColumn, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) newObject).realmGet$_id());
    builder.addString(columnInfo.addressColumn, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) newObject).realmGet$address());
    builder.addString(columnInfo.basePubkeyColumn, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) newObject).realmGet$basePubkey());
    builder.addString(columnInfo.extPubkeyColumn, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) newObject).realmGet$extPubkey());
    builder.addString(columnInfo.idPubkeyColumn, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) newObject).realmGet$idPubkey());
    builder.addString(columnInfo.saltKeyColumn, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) newObject).realmGet$saltKey());
    builder.addInteger(columnInfo.sourceColumn, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) newObject).realmGet$source());
    builder.addInteger(columnInfo.mineColumn, ((com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface) newObject).realmGet$mine());

    // Applies the collected values to the existing row instead of creating a new one.
    builder.updateExistingObject();
    return realmObject;
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Two proxies are equal only when they share Realm path, frozen state, snapshot version, table
   * name and object key. The same row seen in two different versions is therefore not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    com_torrirex_datamodule_bean_PhoneNumberRealmProxy aPhoneNumber = (com_torrirex_datamodule_bean_PhoneNumberRealmProxy)o;

    final BaseRealm otherRealm = aPhoneNumber.proxyState.getRealm$realm();
    final BaseRealm thisRealm = proxyState.getRealm$realm();
    String path = thisRealm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
    // Comparing versions keeps a frozen snapshot from matching a live object, even when both point
    // at the same row.
    if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aPhoneNumber.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getObjectKey() != aPhoneNumber.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }

  /**
   * Combines Realm path, table name and object key. Version and frozen state are left out, which
   * keeps equal objects on equal hashes because equals checks strictly more.
   */
  @Override
  public int hashCode() {
    final BaseRealm realm = proxyState.getRealm$realm();
    final String realmName = realm.getPath();
    final String tableName = proxyState.getRow$realm().getTable().getName();
    final long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int: key 5 gives 5, and key 2^32 gives 1 because its high word
    // is XORed onto its low word.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // 8 matches the eight addPersistedProperty calls that follow; the 0 means there are no
    // computed properties.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "PhoneNumber", false, 8, 0);
    // _id is marked as the primary key but is not required, which is why null keys are searched
    // for and accepted elsewhere.
    builder.addPersistedProperty("", "_id", RealmFieldType.OBJECT_ID, true, false, false);
    builder.addPersistedProperty("", "address", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "basePubkey", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "extPubkey", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "idPubkey", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "saltKey", RealmFieldType.STRING, false, false, false);
    // source and mine are the only required properties, which is why the JSON paths reject null
    // for them.
    builder.addPersistedProperty("", "source", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "mine", RealmFieldType.INTEGER, false, false, true);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Must match the "PhoneNumber" name used for the schema lookups and the builder above.
   */
  public static String getSimpleClassName() {
    return "PhoneNumber";
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Checked first because every getter below calls checkIfValid and would throw on a deleted
    // object or a closed Realm.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // The output looks like PhoneNumber = proxy[{_id:...},{address:null},...,{source:1},{mine:0}];
    // each null string prints as the word null.
    StringBuilder stringBuilder = new StringBuilder("PhoneNumber = proxy[");
    stringBuilder.append("{_id:");
    // Each getter runs twice per nullable field, and each run reads the row again.
    stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{address:");
    stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{basePubkey:");
    stringBuilder.append(realmGet$basePubkey() != null ? realmGet$basePubkey() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{extPubkey:");
    stringBuilder.append(realmGet$extPubkey() != null ? realmGet$extPubkey() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{idPubkey:");
    stringBuilder.append(realmGet$idPubkey() != null ? realmGet$idPubkey() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{saltKey:");
    stringBuilder.append(realmGet$saltKey() != null ? realmGet$saltKey() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{source:");
    // The required ints are appended directly because they can never be null.
    stringBuilder.append(realmGet$source());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mine:");
    stringBuilder.append(realmGet$mine());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

}
