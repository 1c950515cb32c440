package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

import io.realm.RealmModel;

/** Stand-in for Realm's column indices (the native core can't load on a desktop JVM): the column info of each model class. */
public final class ColumnIndices {
    private final Map<Class<? extends RealmModel>, ColumnInfo> classToColumnInfoMap = new HashMap<>();
    private final Map<String, ColumnInfo> simpleClassNameToColumnInfoMap = new HashMap<>();
    private final RealmProxyMediator mediator;
    private final OsSchemaInfo osSchemaInfo;

    public ColumnIndices(RealmProxyMediator mediator, OsSchemaInfo osSchemaInfo) {
        this.mediator = mediator;
        this.osSchemaInfo = osSchemaInfo;
    }

    public synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo info = classToColumnInfoMap.get(clazz);
        if (info == null) {
            info = mediator.createColumnInfo(clazz, osSchemaInfo);
            classToColumnInfoMap.put(clazz, info);
        }
        return info;
    }

    public synchronized ColumnInfo getColumnInfo(String simpleClassName) {
        ColumnInfo info = simpleClassNameToColumnInfoMap.get(simpleClassName);
        if (info == null) {
            for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
                if (mediator.getSimpleClassName(clazz).equals(simpleClassName)) {
                    info = getColumnInfo(clazz);
                    simpleClassNameToColumnInfoMap.put(simpleClassName, info);
                    break;
                }
            }
        }
        return info;
    }
}
