package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.bson.types.ObjectId;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

/**
 * Stand-in for Realm's list (the native core can't load on a desktop JVM): a plain list while unmanaged;
 * managed, the list of links (or values) stored in a field of an object. Adding an unmanaged object to a
 * managed list copies it into the Realm first.
 */
public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    protected Class<E> clazz;
    protected String className;
    final OsList osList;
    protected final BaseRealm baseRealm;
    private final List<E> unmanagedList;

    public RealmList() {
        this.osList = null;
        this.baseRealm = null;
        this.unmanagedList = new ArrayList<>();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        this();
        for (E object : objects) {
            unmanagedList.add(object);
        }
    }

    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.clazz = clazz;
        this.osList = osList;
        this.baseRealm = realm;
        this.unmanagedList = null;
    }

    RealmList(String className, OsList osList, BaseRealm realm) {
        this.className = className;
        this.osList = osList;
        this.baseRealm = realm;
        this.unmanagedList = null;
    }

    @Override
    public boolean isManaged() {
        return baseRealm != null;
    }

    @Override
    public boolean isValid() {
        if (baseRealm == null) {
            return true;
        }
        return !baseRealm.isClosed() && osList.isValid();
    }

    private boolean isModelList() {
        return className != null || RealmModel.class.isAssignableFrom(clazz);
    }

    private void checkValidRealm() {
        baseRealm.checkIfValid();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int location) {
        if (!isManaged()) {
            return unmanagedList.get(location);
        }
        checkValidRealm();
        if (isModelList()) {
            long key = osList.getUncheckedRow(location).getObjectKey();
            return (E) baseRealm.get((Class<? extends RealmModel>) clazz, className, key);
        }
        Object value = osList.getValue(location);
        if (value instanceof Long) {
            if (clazz == Integer.class) {
                return (E) Integer.valueOf(((Long) value).intValue());
            }
            if (clazz == Short.class) {
                return (E) Short.valueOf(((Long) value).shortValue());
            }
            if (clazz == Byte.class) {
                return (E) Byte.valueOf(((Long) value).byteValue());
            }
        }
        return (E) value;
    }

    @Override
    public int size() {
        if (!isManaged()) {
            return unmanagedList.size();
        }
        checkValidRealm();
        return (int) osList.size();
    }

    /** The object key of an object to link, copying an unmanaged object into the Realm first. */
    @SuppressWarnings("unchecked")
    private long objectKeyOf(E object) {
        RealmModel model = (RealmModel) object;
        if (!(model instanceof RealmObjectProxy)) {
            Realm realm = (Realm) baseRealm;
            model = realm.getSchema().getTable((Class<? extends RealmModel>) model.getClass()).getPrimaryKeyName() != null
                    ? realm.copyToRealmOrUpdate(model) : realm.copyToRealm(model);
        } else if (((RealmObjectProxy) model).realmGet$proxyState().getRealm$realm() != baseRealm) {
            throw new IllegalArgumentException("Cannot copy an object from another Realm instance.");
        }
        return ((RealmObjectProxy) model).realmGet$proxyState().getRow$realm().getObjectKey();
    }

    private void insertValue(int location, E object) {
        if (object == null) {
            osList.insertNull(location);
        } else if (object instanceof Number) {
            osList.insertLong(location, ((Number) object).longValue());
        } else if (object instanceof String) {
            osList.insertString(location, (String) object);
        } else if (object instanceof ObjectId) {
            osList.insertObjectId(location, (ObjectId) object);
        } else {
            throw new IllegalArgumentException("Unsupported type: " + object.getClass().getName());
        }
    }

    private void setValue(int location, E object) {
        if (object == null) {
            osList.setNull(location);
        } else if (object instanceof Number) {
            osList.setLong(location, ((Number) object).longValue());
        } else if (object instanceof String) {
            osList.setString(location, (String) object);
        } else if (object instanceof ObjectId) {
            osList.setObjectId(location, (ObjectId) object);
        } else {
            throw new IllegalArgumentException("Unsupported type: " + object.getClass().getName());
        }
    }

    @Override
    public void add(int location, E object) {
        if (!isManaged()) {
            unmanagedList.add(location, object);
            return;
        }
        checkValidRealm();
        if (isModelList()) {
            if (object == null) {
                throw new IllegalArgumentException("RealmList does not accept null values.");
            }
            osList.insertRow(location, objectKeyOf(object));
        } else {
            insertValue(location, object);
        }
        modCount++;
    }

    @Override
    public boolean add(E object) {
        add(size(), object);
        return true;
    }

    @Override
    public E set(int location, E object) {
        if (!isManaged()) {
            return unmanagedList.set(location, object);
        }
        checkValidRealm();
        E old = get(location);
        if (isModelList()) {
            if (object == null) {
                throw new IllegalArgumentException("RealmList does not accept null values.");
            }
            osList.setRow(location, objectKeyOf(object));
        } else {
            setValue(location, object);
        }
        return old;
    }

    @Override
    public E remove(int location) {
        if (!isManaged()) {
            return unmanagedList.remove(location);
        }
        checkValidRealm();
        E removed = get(location);
        osList.remove(location);
        modCount++;
        return removed;
    }

    @Override
    public void clear() {
        if (!isManaged()) {
            unmanagedList.clear();
            return;
        }
        checkValidRealm();
        osList.removeAll();
        modCount++;
    }

    @Override
    public boolean addAll(Collection<? extends E> objects) {
        for (E object : objects) {
            add(object);
        }
        return !objects.isEmpty();
    }

    private void checkManaged() {
        if (!isManaged()) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
    }

    @Override
    public RealmQuery<E> where() {
        checkManaged();
        checkValidRealm();
        List<Long> keys = new ArrayList<>();
        for (int i = 0; i < osList.size(); i++) {
            keys.add(osList.getUncheckedRow(i).getObjectKey());
        }
        return new RealmQuery<>(baseRealm, clazz, className, osList.getTargetTable(), keys);
    }

    @Override
    public boolean deleteAllFromRealm() {
        checkManaged();
        baseRealm.checkIfValidAndInTransaction();
        if (size() == 0) {
            return false;
        }
        osList.deleteAll();
        modCount++;
        return true;
    }

    @Override
    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        checkManaged();
        return where().findAll().createSnapshot();
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean load() {
        return true;
    }
}
