package io.realm;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bson.types.ObjectId;

import io.realm.internal.Table;

/** Stand-in for Realm's class schema of the dynamic API (the native core can't load on a desktop JVM): changes one class in a migration. */
public class RealmObjectSchema {
    final BaseRealm realm;
    final RealmSchema schema;
    final Table table;

    RealmObjectSchema(BaseRealm realm, RealmSchema schema, Table table) {
        this.realm = realm;
        this.schema = schema;
        this.table = table;
    }

    public String getClassName() {
        return table.getClassName();
    }

    /** Adds a field of a plain type (a boxed type makes it nullable, a primitive one required). */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        RealmFieldType type = fieldTypeOf(fieldType);
        List<FieldAttribute> attributeList = Arrays.asList(attributes);
        boolean nullable = !fieldType.isPrimitive() && !attributeList.contains(FieldAttribute.REQUIRED);
        long columnKey = table.addColumn(type, fieldName, nullable);
        if (attributeList.contains(FieldAttribute.INDEXED)) {
            table.addSearchIndex(columnKey);
        }
        if (attributeList.contains(FieldAttribute.PRIMARY_KEY)) {
            addPrimaryKey(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumnLink(RealmFieldType.OBJECT, fieldName, objectSchema.table);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumnLink(RealmFieldType.LIST, fieldName, objectSchema.table);
        return this;
    }

    /** Adds a list of plain values. */
    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        table.addColumn(RealmFieldType.valueOf(fieldTypeOf(primitiveType).name() + "_LIST"), fieldName, false);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        table.removeColumn(columnKey(fieldName));
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        if (table.getColumnKey(newFieldName) != Table.NO_MATCH) {
            throw new IllegalArgumentException("Field '" + newFieldName + "' already exists in '" + getClassName() + "'.");
        }
        table.renameColumn(columnKey(currentFieldName), newFieldName);
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        columnKey(fieldName);
        if (table.getPrimaryKeyName() != null) {
            throw new IllegalStateException("Field is already a primary key: " + table.getPrimaryKeyName());
        }
        table.setPrimaryKeyName(fieldName);
        return this;
    }

    private long columnKey(String fieldName) {
        long key = table.getColumnKey(fieldName);
        if (key == Table.NO_MATCH) {
            throw new IllegalArgumentException(String.format("Field name '%s' does not exist on schema for '%s'",
                    fieldName, getClassName()));
        }
        return key;
    }

    private static RealmFieldType fieldTypeOf(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class) {
            return RealmFieldType.INTEGER;
        }
        if (type == boolean.class || type == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        }
        if (type == String.class) {
            return RealmFieldType.STRING;
        }
        if (type == byte[].class) {
            return RealmFieldType.BINARY;
        }
        if (type == Date.class) {
            return RealmFieldType.DATE;
        }
        if (type == float.class || type == Float.class) {
            return RealmFieldType.FLOAT;
        }
        if (type == double.class || type == Double.class) {
            return RealmFieldType.DOUBLE;
        }
        if (type == ObjectId.class) {
            return RealmFieldType.OBJECT_ID;
        }
        throw new IllegalArgumentException(String.format("Realm doesn't support this field type: %s(%s)", "field", type));
    }
}
