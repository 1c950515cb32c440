package io.realm.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm's class schema (the native core can't load on a desktop JVM): the name of a model
 * class and its properties, as the generated proxies declare it or as an opened Realm holds it.
 */
public class OsObjectSchemaInfo {
    private static final Map<Long, OsObjectSchemaInfo> BY_PTR = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_PTR = new AtomicLong(1);

    public final long nativePtr;
    private final String className;
    private final boolean embedded;
    final List<Property> properties = new ArrayList<>();

    public OsObjectSchemaInfo(String publicName, String className, boolean isEmbedded, Builder unused) {
        this.className = className;
        this.embedded = isEmbedded;
        this.nativePtr = NEXT_PTR.getAndIncrement();
        BY_PTR.put(nativePtr, this);
    }

    /** Adds the properties created by {@link Property}'s static members, given by their pointers. */
    public static void nativeAddProperties(long nativePtr, long[] persistedProperties, long[] computedProperties) {
        OsObjectSchemaInfo info = BY_PTR.get(nativePtr);
        for (long ptr : persistedProperties) {
            info.properties.add(Property.take(ptr));
        }
        for (long ptr : computedProperties) {
            info.properties.add(Property.take(ptr));
        }
    }

    public String getClassName() {
        return className;
    }

    public Property getProperty(String propertyName) {
        for (Property p : properties) {
            if (p.name.equals(propertyName)) {
                return p;
            }
        }
        throw new IllegalStateException("Property '" + propertyName + "' cannot be found in '" + className + "'.");
    }

    public Property getPrimaryKeyProperty() {
        for (Property p : properties) {
            if (p.primaryKey) {
                return p;
            }
        }
        return null;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    List<Property> getProperties() {
        return Collections.unmodifiableList(properties);
    }

    /** Builds the schema of one class, one property at a time. */
    public static class Builder {
        private final OsObjectSchemaInfo info;

        public Builder(String className, boolean isEmbedded, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this("", className, isEmbedded, persistedPropertyCapacity, computedPropertyCapacity);
        }

        public Builder(String publicName, String internalClassName, boolean isEmbedded, int persistedPropertyCapacity,
                int computedPropertyCapacity) {
            info = new OsObjectSchemaInfo(publicName, internalClassName, isEmbedded, null);
        }

        public Builder addPersistedProperty(String publicName, String internalName, RealmFieldType type,
                boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            info.properties.add(new Property(internalName, type, isRequired, isPrimaryKey, isIndexed, null, null));
            return this;
        }

        public Builder addPersistedValueListProperty(String publicName, String internalName, RealmFieldType type,
                boolean isRequired) {
            info.properties.add(new Property(internalName, type, isRequired, false, false, null, null));
            return this;
        }

        public Builder addPersistedLinkProperty(String publicName, String internalName, RealmFieldType type,
                String linkedClassName) {
            info.properties.add(new Property(internalName, type, false, false, false, linkedClassName, null));
            return this;
        }

        public Builder addComputedLinkProperty(String publicName, String targetClassName, String targetFieldName) {
            info.properties.add(new Property(publicName, RealmFieldType.LINKING_OBJECTS, false, false, false,
                    targetClassName, targetFieldName));
            return this;
        }

        public OsObjectSchemaInfo build() {
            return info;
        }
    }
}
