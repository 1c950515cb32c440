package io.realm.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.realm.RealmConfiguration;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmFileException;
import io.realm.internal.android.AndroidCapabilities;

/**
 * Stand-in for Realm's shared realm (the native core can't load on a desktop JVM): one open handle on a
 * Realm file. Every handle on the same path shares one in-memory {@link Store}: the tables, the schema
 * version and the write lock. A committed write transaction saves the whole store to the Realm file
 * (encrypted with the configuration's key, when there is one); the store is read back from the file
 * when the first handle on a path opens, so copying the file away and back restores its data.
 */
public final class OsSharedRealm implements Closeable {

    /** Schema version of a file that has no schema yet. */
    public static final long SCHEMA_NOT_VERSIONED = -1L;

    private static final Map<String, Store> STORES = new HashMap<>();

    public final Capabilities capabilities = new AndroidCapabilities();
    final Store store;
    private final RealmConfiguration configuration;
    private boolean closed;
    private boolean inTransaction;

    private OsSharedRealm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static OsSharedRealm getInstance(RealmConfiguration configuration, VersionID versionID) {
        String path = configuration.getPath();
        synchronized (STORES) {
            Store store = STORES.get(path);
            if (store == null) {
                store = Store.open(new File(path), configuration.getEncryptionKey());
                STORES.put(path, store);
            }
            store.handles++;
            return new OsSharedRealm(configuration, store);
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.lock.lock();
        store.snapshot = store.copyTables();
        store.writer = Thread.currentThread();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            store.version++;
            store.save();
        } finally {
            endTransaction();
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        // Tables made in the transaction go; the others are restored in place, so a reader on
        // another thread never finds a table missing.
        store.tables.keySet().retainAll(store.snapshot.keySet());
        for (Map.Entry<String, Table[]> e : store.snapshot.entrySet()) {
            Table table = e.getValue()[0];
            table.restore(e.getValue()[1], e.getKey());
            store.tables.put(e.getKey(), table);
        }
        store.version++;
        endTransaction();
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction.");
        }
    }

    private void endTransaction() {
        store.snapshot = null;
        store.writer = null;
        inTransaction = false;
        store.lock.unlock();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public boolean hasTable(String name) {
        return store.tables.containsKey(name);
    }

    public Table getTable(String name) {
        Table table = store.tables.get(name);
        if (table == null) {
            throw new IllegalArgumentException("Table " + name + " does not exist.");
        }
        return table;
    }

    public Table createTable(String name) {
        store.checkWritable();
        if (hasTable(name)) {
            throw new IllegalArgumentException("The class '" + Table.getClassNameForTable(name) + "' already exists.");
        }
        Table table = new Table(store, name);
        store.tables.put(name, table);
        store.version++;
        return table;
    }

    public void renameTable(String oldName, String newName) {
        store.checkWritable();
        Table table = getTable(oldName);
        store.tables.remove(oldName);
        table.name = newName;
        store.tables.put(newName, table);
        store.version++;
    }

    public void removeTable(String name) {
        store.checkWritable();
        store.tables.remove(name);
        store.version++;
    }

    public String[] getTablesNames() {
        return store.tables.keySet().toArray(new String[0]);
    }

    public long getSchemaVersion() {
        return store.schemaVersion;
    }

    public void setSchemaVersion(long version) {
        store.checkWritable();
        store.schemaVersion = version;
    }

    /**
     * Creates the tables, columns and primary keys of a schema that the file lacks and sets the schema
     * version; tells whether anything changed.
     */
    public boolean updateSchema(OsSchemaInfo schemaInfo, long version) {
        boolean changed = false;
        for (OsObjectSchemaInfo info : schemaInfo.getAll()) {
            String tableName = Table.getTableNameForClass(info.getClassName());
            if (!hasTable(tableName)) {
                createTable(tableName);
                changed = true;
            }
        }
        for (OsObjectSchemaInfo info : schemaInfo.getAll()) {
            Table table = getTable(Table.getTableNameForClass(info.getClassName()));
            for (Property p : info.getProperties()) {
                if (p.type == RealmFieldType.LINKING_OBJECTS) {
                    continue;
                }
                if (table.getColumnKey(p.name) == Table.NO_MATCH) {
                    if (p.type == RealmFieldType.OBJECT || p.type == RealmFieldType.LIST) {
                        table.addColumnLink(p.type, p.name, getTable(Table.getTableNameForClass(p.linkedObjectName)));
                    } else {
                        table.addColumn(p.type, p.name, !p.required);
                    }
                    changed = true;
                }
                if (p.primaryKey && !p.name.equals(table.getPrimaryKeyName())) {
                    table.setPrimaryKeyName(p.name);
                    changed = true;
                }
            }
        }
        if (store.schemaVersion != version) {
            setSchemaVersion(version);
            changed = true;
        }
        return changed;
    }

    /** The schema of the file as it is, with the column key of every property. */
    public OsSchemaInfo getSchemaInfo() {
        List<OsObjectSchemaInfo> infos = new ArrayList<>();
        for (Table table : store.tables.values()) {
            OsObjectSchemaInfo info = new OsObjectSchemaInfo("", table.getClassName(), false, null);
            for (Table.Column c : table.columns) {
                Property p = new Property(c.name, c.type, !c.nullable, c.name.equals(table.primaryKey), c.indexed,
                        Table.getClassNameForTable(c.target), null);
                p.columnKey = c.key;
                info.properties.add(p);
            }
            infos.add(info);
        }
        return new OsSchemaInfo(infos);
    }

    public boolean isEmpty() {
        for (Table table : store.tables.values()) {
            if (table.size() > 0) {
                return false;
            }
        }
        return true;
    }

    public VersionID getVersionID() {
        return new VersionID(store.version, 0);
    }

    /** Counts the changes made to the store; results compare it to know when to run their query again. */
    public long getStoreVersion() {
        return store.version;
    }

    public boolean compact() {
        return true;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isFrozen() {
        return false;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        synchronized (STORES) {
            if (--store.handles == 0) {
                STORES.remove(getPath());
                for (Table table : store.tables.values()) {
                    table.unregister();
                }
            }
        }
    }

    /** The tables of one Realm file, shared by every handle open on it. */
    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        final File file;
        final byte[] key;
        Map<String, Table> tables = new LinkedHashMap<>();
        Map<String, Table[]> snapshot;
        volatile Thread writer;
        long schemaVersion = SCHEMA_NOT_VERSIONED;
        volatile long version;
        int handles;

        private Store(File file, byte[] key) {
            this.file = file;
            this.key = key;
        }

        void checkWritable() {
            if (writer != Thread.currentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        /** Each table with a copy of its contents, to put back when the transaction is cancelled. */
        Map<String, Table[]> copyTables() {
            Map<String, Table[]> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Table> e : tables.entrySet()) {
                copy.put(e.getKey(), new Table[] {e.getValue(), e.getValue().copy()});
            }
            return copy;
        }

        static Store open(File file, byte[] key) {
            Store store = new Store(file, key);
            if (!file.exists()) {
                return store;
            }
            try {
                byte[] data = Files.readAllBytes(file.toPath());
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                if (in.readInt() != MAGIC) {
                    throw new RealmFileException(RealmFileException.Kind.ACCESS_ERROR, "Not a Realm file: " + file);
                }
                boolean encrypted = in.readBoolean();
                byte[] body = Arrays.copyOfRange(data, 5, data.length);
                if (encrypted != (key != null)) {
                    throw new RealmFileException(RealmFileException.Kind.ACCESS_ERROR,
                            "Realm file decryption failed Path: " + file);
                }
                if (encrypted) {
                    body = crypt(Cipher.DECRYPT_MODE, key, body, file);
                }
                ObjectInputStream objects = new ObjectInputStream(new ByteArrayInputStream(body));
                store.schemaVersion = objects.readLong();
                int count = objects.readInt();
                for (int i = 0; i < count; i++) {
                    Table table = Table.read(store, objects);
                    store.tables.put(table.name, table);
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new RealmFileException(RealmFileException.Kind.ACCESS_ERROR, "Can't read " + file + ": " + e);
            }
            return store;
        }

        void save() {
            try {
                write(file, tables, schemaVersion, key);
            } catch (IOException e) {
                throw new RealmFileException(RealmFileException.Kind.ACCESS_ERROR, "Can't write " + file + ": " + e);
            }
        }

        static void write(File file, Map<String, Table> tables, long schemaVersion, byte[] key) throws IOException {
            ByteArrayOutputStream bodyBytes = new ByteArrayOutputStream();
            ObjectOutputStream objects = new ObjectOutputStream(bodyBytes);
            objects.writeLong(schemaVersion);
            objects.writeInt(tables.size());
            for (Table table : tables.values()) {
                table.write(objects);
            }
            objects.close();
            byte[] body = bodyBytes.toByteArray();
            if (key != null) {
                body = crypt(Cipher.ENCRYPT_MODE, key, body, file);
            }
            File parent = file.getAbsoluteFile().getParentFile();
            parent.mkdirs();
            File temp = new File(parent, file.getName() + ".tmp");
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(temp))) {
                out.writeInt(MAGIC);
                out.writeBoolean(key != null);
                out.write(body);
            }
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        private static final int MAGIC = 0x524c4d31;

        /**
         * AES-CTR with a key and an HMAC-SHA256 key taken from the SHA-512 of the Realm key; the MAC
         * covers the IV and the cipher text, so a wrong key is told apart from a damaged file.
         */
        private static byte[] crypt(int mode, byte[] key, byte[] data, File file) {
            try {
                byte[] keys = MessageDigest.getInstance("SHA-512").digest(key);
                SecretKeySpec aesKey = new SecretKeySpec(keys, 0, 32, "AES");
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(keys, 32, 32, "HmacSHA256"));
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                if (mode == Cipher.ENCRYPT_MODE) {
                    byte[] iv = new byte[16];
                    new SecureRandom().nextBytes(iv);
                    cipher.init(mode, aesKey, new IvParameterSpec(iv));
                    byte[] text = cipher.doFinal(data);
                    mac.update(iv);
                    byte[] tag = mac.doFinal(text);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    out.write(iv);
                    out.write(tag);
                    out.write(text);
                    return out.toByteArray();
                }
                if (data.length < 48) {
                    throw new RealmFileException(RealmFileException.Kind.ACCESS_ERROR, "Realm file is damaged: " + file);
                }
                byte[] iv = Arrays.copyOfRange(data, 0, 16);
                byte[] tag = Arrays.copyOfRange(data, 16, 48);
                byte[] text = Arrays.copyOfRange(data, 48, data.length);
                mac.update(iv);
                if (!MessageDigest.isEqual(tag, mac.doFinal(text))) {
                    throw new RealmFileException(RealmFileException.Kind.ACCESS_ERROR,
                            "Realm file decryption failed Path: " + file);
                }
                cipher.init(mode, aesKey, new IvParameterSpec(iv));
                return cipher.doFinal(text);
            } catch (RealmFileException e) {
                throw e;
            } catch (Exception e) {
                throw new RealmFileException(RealmFileException.Kind.ACCESS_ERROR, e.toString());
            }
        }
    }

    public static class VersionID implements Comparable<VersionID> {
        public static final VersionID LIVE = new VersionID(-1L, -1L);

        public final long version;
        public final long index;

        VersionID(long version, long index) {
            this.version = version;
            this.index = index;
        }

        @Override
        public int compareTo(VersionID other) {
            return Long.compare(version, other.version);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof VersionID && ((VersionID) o).version == version && ((VersionID) o).index == index;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(version) * 31 + Long.hashCode(index);
        }

        @Override
        public String toString() {
            return "VersionID{version=" + version + ", index=" + index + "}";
        }
    }
}
