package realmutil;

import logging.Logger;
import java.util.List;
import java.util.ArrayList;
import java.util.Date;

import org.bson.types.ObjectId;

import com.torrirex.datamodule.bean.ImsConversationMember;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

/**
 * The app's Realm shortcuts: a query on a class, the first object whose field has a value, an object
 * found by its id (the hex text of its ObjectId), a new object with a fresh ObjectId as its primary key
 * (every model class of the app has one), and the mine flag of a conversation member.
 */
public final class RealmQueryHelper {

    private RealmQueryHelper() {
    }

    /** A query on all objects of a class; the first Realm is the one checked, as Realm.where does. */
    public static <E extends RealmModel> RealmQuery<E> createQuery(Realm checked, Realm realm, Class<E> clazz) {
        return (checked != null ? checked : realm).where(clazz);
    }

    /** The same query, under the name the repository imports it by. */
    public static <E extends RealmModel> RealmQuery<E> getTypedObjects(Realm checked, Realm realm, Class<E> clazz) {
        return createQuery(checked, realm, clazz);
    }

    /** A new object of a class, its primary key a fresh ObjectId. */
    public static <E extends RealmModel> E createObject(Realm realm, Class<E> clazz) {
        return realm.createObject(clazz, new ObjectId());
    }

    /** The first object of a class whose field (a path such as "number.mine" too) has the value, or null. */
    public static <E extends RealmModel> E findFirst(Realm checked, Realm realm, Class<E> clazz, String fieldName, Object value) {
        return equalTo(createQuery(checked, realm, clazz), fieldName, value).findFirst();
    }

    /** The first object of a query whose integer field has the value, or null. */
    public static <E> E findFirst(int value, RealmQuery<E> query, String fieldName) {
        return query.equalTo(fieldName, value).findFirst();
    }

    /** The first object of a query whose ObjectId field has the id given as hex text, or null. */
    public static <E> E findByKey(String id, RealmQuery<E> query, String fieldName) {
        return query.equalTo(fieldName, new ObjectId(id)).findFirst();
    }

    /** The mine flag of a conversation member's number: 1 for the logged-in user. */
    public static int mineFlagOf(ImsConversationMember member) {
        return member.getLinkedMan().getNumber().getMine();
    }

    private static <E> RealmQuery<E> equalTo(RealmQuery<E> query, String fieldName, Object value) {
        if (value == null) {
            return query.isNull(fieldName);
        }
        if (value instanceof String) {
            return query.equalTo(fieldName, (String) value);
        }
        if (value instanceof Integer) {
            return query.equalTo(fieldName, (Integer) value);
        }
        if (value instanceof Long) {
            return query.equalTo(fieldName, (Long) value);
        }
        if (value instanceof Boolean) {
            return query.equalTo(fieldName, (Boolean) value);
        }
        if (value instanceof Date) {
            return query.equalTo(fieldName, (Date) value);
        }
        if (value instanceof ObjectId) {
            return query.equalTo(fieldName, (ObjectId) value);
        }
        throw new IllegalArgumentException("Unsupported value for '" + fieldName + "': " + value.getClass().getName());
    }

    /** Logs the message, then gives a new empty list to fill. */
    public static List logAndNewList(String message, Object... args) {
        Logger.debug(message, args);
        return new ArrayList();
    }
}
