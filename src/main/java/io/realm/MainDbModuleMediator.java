/*
 * Routes every schema operation for one fixed set of nineteen model classes to the static methods
 * of each class's proxy. Each per-class method walks the same chain of exact class comparisons and
 * throws for any class outside the set; hasPrimaryKeyImpl is the only one that answers false for
 * an unknown class instead. Managed objects arrive as proxy instances, so copyOrUpdate,
 * createDetachedCopy and updateEmbeddedObject first move up to the superclass before matching. The
 * only shared state is MODEL_CLASSES, built once in the static block and unmodifiable afterwards.
 * A model class added to the module needs a branch in every chain, an entry in that set and an
 * entry in the schema map, or some lookups will throw for it.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

/**
 * Package-private subclass of RealmProxyMediator, so only code inside the io.realm package can
 * name it directly; every override below keys on the same nineteen model classes.
 */
@RealmModule
class MainDbModuleMediator extends RealmProxyMediator {
    /**
     * Holds exactly the nineteen classes this mediator can dispatch. getModelClasses hands out
     * this very instance, so all callers share it, and any add, remove or clear on it throws
     * UnsupportedOperationException because of the wrapper applied at the end of the static block.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 19 equals the number of add calls that follow, one per model class.
        final Set<Class<? extends RealmModel>> modelClasses =
            new HashSet<>(19);
        // The add order does not set iteration order, since a HashSet keeps no insertion order;
        // the if-else chains below list the classes in this same sequence, which makes a missing
        // class easy to compare across methods.
        modelClasses.add(com.torrirex.datamodule.bean.SysLocalContacts.class);
        modelClasses.add(com.torrirex.datamodule.bean.SmsRecipients.class);
        modelClasses.add(com.torrirex.datamodule.bean.SmsMessage.class);
        modelClasses.add(com.torrirex.datamodule.bean.SmsConversation.class);
        modelClasses.add(com.torrirex.datamodule.bean.PhoneNumber.class);
        modelClasses.add(com.torrirex.datamodule.bean.OfflineProtocalData.class);
        modelClasses.add(com.torrirex.datamodule.bean.NewFriendRequest.class);
        modelClasses.add(com.torrirex.datamodule.bean.MineFriendShip.class);
        modelClasses.add(com.torrirex.datamodule.bean.ImsMessage.class);
        modelClasses.add(com.torrirex.datamodule.bean.ImsGroupInfo.class);
        modelClasses.add(com.torrirex.datamodule.bean.ImsConversationMember.class);
        modelClasses.add(com.torrirex.datamodule.bean.ImsConversation.class);
        modelClasses.add(com.torrirex.datamodule.bean.ImsContacts.class);
        modelClasses.add(com.torrirex.datamodule.bean.GroupNotification.class);
        modelClasses.add(com.torrirex.datamodule.bean.TorrirexAccount.class);
        modelClasses.add(com.torrirex.datamodule.bean.FileTransferStorage.class);
        modelClasses.add(com.torrirex.datamodule.bean.FileStorageExt.class);
        modelClasses.add(com.torrirex.datamodule.bean.EmoPackage.class);
        modelClasses.add(com.torrirex.datamodule.bean.Depart.class);
        // The wrapper is applied only after all adds, so the static field never holds a partly
        // filled set; no other reference to the inner modelClasses set survives the static block,
        // so the contents cannot change later.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Holds no per-instance state; every method reads only its arguments and static data, so
     * separate instances behave identically.
     */
    public MainDbModuleMediator() {
    }

    /**
     * Copies obj into realm, or updates the stored object when update is true, by handing it to
     * the static copyOrUpdate of its model's proxy. The proxy also receives that model's
     * ColumnInfo, read from realm.schema.columnIndices, plus the caller's cache and flags; this
     * method neither reads nor writes the cache itself. Whatever the proxy returns leaves as E.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends io.realm.RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<io.realm.RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed proxy is a subclass of the model class, so use its superclass.
        Class<?> clazz = (obj instanceof RealmObjectProxy)
            ? (Class<E>) obj.getClass().getSuperclass()
            : obj.getClass();
        // Matching uses equals, not instanceof, so only the exact model class hits a branch. For
        // example, an unmanaged SmsMessage keeps SmsMessage.class and takes the third branch, and
        // its managed proxy is lifted to SmsMessage.class by the step above; a non-proxy subclass
        // of a model class matches nothing and reaches the throw.
        if (clazz.equals(com.torrirex.datamodule.bean.SysLocalContacts.class)) {
            // checkIndices runs before columnIndices is read, in this branch and in every branch
            // below; a new branch should keep the same order so the column info is fetched only
            // after the check has returned.
            realm.schema.checkIndices();
            // Two casts surround the delegate call: obj is narrowed to the model type the proxy's
            // signature needs, and the result goes through clazz.cast, which throws
            // ClassCastException if it is not an instance of clazz, before the unchecked cast to
            // E.
            return (E) clazz.cast(com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.SysLocalContactsColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.SysLocalContacts.class), (com.torrirex.datamodule.bean.SysLocalContacts) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsRecipients.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.SmsRecipientsColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.SmsRecipients.class), (com.torrirex.datamodule.bean.SmsRecipients) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsMessage.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_SmsMessageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_SmsMessageRealmProxy.SmsMessageColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.SmsMessage.class), (com.torrirex.datamodule.bean.SmsMessage) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsConversation.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_SmsConversationRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_SmsConversationRealmProxy.SmsConversationColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.SmsConversation.class), (com.torrirex.datamodule.bean.SmsConversation) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.PhoneNumber.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_PhoneNumberRealmProxy.PhoneNumberColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.PhoneNumber.class), (com.torrirex.datamodule.bean.PhoneNumber) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.OfflineProtocalData.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy.OfflineProtocalDataColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.OfflineProtocalData.class), (com.torrirex.datamodule.bean.OfflineProtocalData) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.NewFriendRequest.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_NewFriendRequestRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_NewFriendRequestRealmProxy.NewFriendRequestColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.NewFriendRequest.class), (com.torrirex.datamodule.bean.NewFriendRequest) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.MineFriendShip.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_MineFriendShipRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_MineFriendShipRealmProxy.MineFriendShipColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.MineFriendShip.class), (com.torrirex.datamodule.bean.MineFriendShip) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsMessage.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_ImsMessageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsMessageRealmProxy.ImsMessageColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.ImsMessage.class), (com.torrirex.datamodule.bean.ImsMessage) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsGroupInfo.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.ImsGroupInfoColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.ImsGroupInfo.class), (com.torrirex.datamodule.bean.ImsGroupInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversationMember.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.ImsConversationMemberColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.ImsConversationMember.class), (com.torrirex.datamodule.bean.ImsConversationMember) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversation.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_ImsConversationRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsConversationRealmProxy.ImsConversationColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.ImsConversation.class), (com.torrirex.datamodule.bean.ImsConversation) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsContacts.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_ImsContactsRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_ImsContactsRealmProxy.ImsContactsColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.ImsContacts.class), (com.torrirex.datamodule.bean.ImsContacts) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.GroupNotification.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_GroupNotificationRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_GroupNotificationRealmProxy.GroupNotificationColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.GroupNotification.class), (com.torrirex.datamodule.bean.GroupNotification) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.TorrirexAccount.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_TorrirexAccountRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_TorrirexAccountRealmProxy.TorrirexAccountColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.TorrirexAccount.class), (com.torrirex.datamodule.bean.TorrirexAccount) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileTransferStorage.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_FileTransferStorageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_FileTransferStorageRealmProxy.FileTransferStorageColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.FileTransferStorage.class), (com.torrirex.datamodule.bean.FileTransferStorage) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileStorageExt.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_FileStorageExtRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_FileStorageExtRealmProxy.FileStorageExtColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.FileStorageExt.class), (com.torrirex.datamodule.bean.FileStorageExt) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.EmoPackage.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_EmoPackageRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_EmoPackageRealmProxy.EmoPackageColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.EmoPackage.class), (com.torrirex.datamodule.bean.EmoPackage) obj, update, cache, flags));
        } else if (clazz.equals(com.torrirex.datamodule.bean.Depart.class)) {
            realm.schema.checkIndices();
            return (E) clazz.cast(com_torrirex_datamodule_bean_DepartRealmProxy.copyOrUpdate(realm, (com_torrirex_datamodule_bean_DepartRealmProxy.DepartColumnInfo) realm.schema.columnIndices.getColumnInfo(com.torrirex.datamodule.bean.Depart.class), (com.torrirex.datamodule.bean.Depart) obj, update, cache, flags));
        } else {
            // Reached for any class outside the nineteen, so this method never returns null; the
            // exception object comes from the inherited getMissingProxyClassException. A null obj
            // never gets this far, since obj.getClass() throws NullPointerException first.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the ColumnInfo that the matching proxy's static createColumnInfo builds from
     * schemaInfo. schemaInfo is passed on untouched, with no null check of its own here, and no
     * branch returns null.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // A null class is rejected up front with NullPointerException and this message, instead of
        // failing inside the first equals call with no message.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");
        // At most one branch can match because each Class object equals only itself, so the chain
        // order only sets how many comparisons run; Depart, the last entry, needs nineteen.
        if (clazz.equals(com.torrirex.datamodule.bean.SysLocalContacts.class)) {
            return com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsRecipients.class)) {
            return com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsMessage.class)) {
            return com_torrirex_datamodule_bean_SmsMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsConversation.class)) {
            return com_torrirex_datamodule_bean_SmsConversationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.PhoneNumber.class)) {
            return com_torrirex_datamodule_bean_PhoneNumberRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.OfflineProtocalData.class)) {
            return com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.NewFriendRequest.class)) {
            return com_torrirex_datamodule_bean_NewFriendRequestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.MineFriendShip.class)) {
            return com_torrirex_datamodule_bean_MineFriendShipRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsMessage.class)) {
            return com_torrirex_datamodule_bean_ImsMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsGroupInfo.class)) {
            return com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversationMember.class)) {
            return com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversation.class)) {
            return com_torrirex_datamodule_bean_ImsConversationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsContacts.class)) {
            return com_torrirex_datamodule_bean_ImsContactsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.GroupNotification.class)) {
            return com_torrirex_datamodule_bean_GroupNotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.TorrirexAccount.class)) {
            return com_torrirex_datamodule_bean_TorrirexAccountRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileTransferStorage.class)) {
            return com_torrirex_datamodule_bean_FileTransferStorageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileStorageExt.class)) {
            return com_torrirex_datamodule_bean_FileStorageExtRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.EmoPackage.class)) {
            return com_torrirex_datamodule_bean_EmoPackageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.torrirex.datamodule.bean.Depart.class)) {
            return com_torrirex_datamodule_bean_DepartRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // A non-null class outside the set ends here rather than producing a null ColumnInfo.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a copy of a managed object through its proxy's static createDetachedCopy. In every
     * branch the literal 0 is passed ahead of maxDepth, and maxDepth and the cache map are
     * forwarded unchanged; this method does not touch the cache itself.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<io.realm.RealmModel>> cache) {
        // This cast is safe because realmObject is guaranteed to be managed and the proxy, not the original class.
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();
        // The superclass is taken without the instanceof check used in copyOrUpdate, so an
        // unmanaged instance is looked up by its parent type rather than its own class and does
        // not reach its own branch.
        if (clazz.equals(com.torrirex.datamodule.bean.SysLocalContacts.class)) {
            // The object is narrowed to the model type for the proxy's signature, and the returned
            // copy is checked with clazz.cast before it leaves as E.
            return clazz.cast(com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.SysLocalContacts) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsRecipients.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.SmsRecipients) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsMessage.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_SmsMessageRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.SmsMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsConversation.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_SmsConversationRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.SmsConversation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.PhoneNumber.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_PhoneNumberRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.PhoneNumber) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.OfflineProtocalData.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.OfflineProtocalData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.NewFriendRequest.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_NewFriendRequestRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.NewFriendRequest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.MineFriendShip.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_MineFriendShipRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.MineFriendShip) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsMessage.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_ImsMessageRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.ImsMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsGroupInfo.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.ImsGroupInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversationMember.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.ImsConversationMember) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversation.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_ImsConversationRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.ImsConversation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsContacts.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_ImsContactsRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.ImsContacts) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.GroupNotification.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_GroupNotificationRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.GroupNotification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.TorrirexAccount.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_TorrirexAccountRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.TorrirexAccount) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileTransferStorage.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_FileTransferStorageRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.FileTransferStorage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileStorageExt.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_FileStorageExtRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.FileStorageExt) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.EmoPackage.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_EmoPackageRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.EmoPackage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.torrirex.datamodule.bean.Depart.class)) {
            return clazz.cast(com_torrirex_datamodule_bean_DepartRealmProxy.createDetachedCopy((com.torrirex.datamodule.bean.Depart) realmObject, 0, maxDepth, cache));
        } else {
            // Thrown when the superclass of realmObject is none of the nineteen model classes; a
            // null realmObject fails earlier at getClass with NullPointerException.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Resolves a bare class name to its model class; the strings are the unqualified class names,
     * so for every class in the set this is the inverse of getSimpleClassNameImpl. Matching is
     * case-sensitive: "Depart" returns the Depart class, while "depart" falls through to the
     * RealmException.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // An empty name is treated like null and also raises NullPointerException, so a caller
        // that catches RealmException for unknown names will not catch these two cases.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        // Up to nineteen string comparisons run before an unknown name reaches the exception at
        // the end.
        if (className.equals("SysLocalContacts")) {
            return com.torrirex.datamodule.bean.SysLocalContacts.class;
        } else if (className.equals("SmsRecipients")) {
            return com.torrirex.datamodule.bean.SmsRecipients.class;
        } else if (className.equals("SmsMessage")) {
            return com.torrirex.datamodule.bean.SmsMessage.class;
        } else if (className.equals("SmsConversation")) {
            return com.torrirex.datamodule.bean.SmsConversation.class;
        } else if (className.equals("PhoneNumber")) {
            return com.torrirex.datamodule.bean.PhoneNumber.class;
        } else if (className.equals("OfflineProtocalData")) {
            return com.torrirex.datamodule.bean.OfflineProtocalData.class;
        } else if (className.equals("NewFriendRequest")) {
            return com.torrirex.datamodule.bean.NewFriendRequest.class;
        } else if (className.equals("MineFriendShip")) {
            return com.torrirex.datamodule.bean.MineFriendShip.class;
        } else if (className.equals("ImsMessage")) {
            return com.torrirex.datamodule.bean.ImsMessage.class;
        } else if (className.equals("ImsGroupInfo")) {
            return com.torrirex.datamodule.bean.ImsGroupInfo.class;
        } else if (className.equals("ImsConversationMember")) {
            return com.torrirex.datamodule.bean.ImsConversationMember.class;
        } else if (className.equals("ImsConversation")) {
            return com.torrirex.datamodule.bean.ImsConversation.class;
        } else if (className.equals("ImsContacts")) {
            return com.torrirex.datamodule.bean.ImsContacts.class;
        } else if (className.equals("GroupNotification")) {
            return com.torrirex.datamodule.bean.GroupNotification.class;
        } else if (className.equals("TorrirexAccount")) {
            return com.torrirex.datamodule.bean.TorrirexAccount.class;
        } else if (className.equals("FileTransferStorage")) {
            return com.torrirex.datamodule.bean.FileTransferStorage.class;
        } else if (className.equals("FileStorageExt")) {
            return com.torrirex.datamodule.bean.FileStorageExt.class;
        } else if (className.equals("EmoPackage")) {
            return com.torrirex.datamodule.bean.EmoPackage.class;
        } else if (className.equals("Depart")) {
            return com.torrirex.datamodule.bean.Depart.class;
        } else {
            // The message embeds the name exactly as given; for an input of "Foo" it reads 'Foo'
            // is not part of the schema for this Realm.
            throw new RealmException(String.format("'%s' is not part of the schema for this Realm.", className));
        }
    }

    /**
     * Builds a new HashMap on every call, so each caller gets its own mutable map. Its keys are
     * the same nineteen classes as MODEL_CLASSES, one entry each, so its size is 19; each value
     * comes from the proxy's static getExpectedObjectSchemaInfo, called once per class per
     * invocation.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity of 19 equals the number of put calls that follow.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(19);
        // HashMap.put replaces the value on a repeated key, so a class listed twice would keep
        // only its later schema info and the map would hold fewer than nineteen entries.
        infoMap.put(com.torrirex.datamodule.bean.SysLocalContacts.class, com_torrirex_datamodule_bean_SysLocalContactsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.SmsRecipients.class, com_torrirex_datamodule_bean_SmsRecipientsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.SmsMessage.class, com_torrirex_datamodule_bean_SmsMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.SmsConversation.class, com_torrirex_datamodule_bean_SmsConversationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.PhoneNumber.class, com_torrirex_datamodule_bean_PhoneNumberRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.OfflineProtocalData.class, com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.NewFriendRequest.class, com_torrirex_datamodule_bean_NewFriendRequestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.MineFriendShip.class, com_torrirex_datamodule_bean_MineFriendShipRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.ImsMessage.class, com_torrirex_datamodule_bean_ImsMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.ImsGroupInfo.class, com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.ImsConversationMember.class, com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.ImsConversation.class, com_torrirex_datamodule_bean_ImsConversationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.ImsContacts.class, com_torrirex_datamodule_bean_ImsContactsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.GroupNotification.class, com_torrirex_datamodule_bean_GroupNotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.TorrirexAccount.class, com_torrirex_datamodule_bean_TorrirexAccountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.FileTransferStorage.class, com_torrirex_datamodule_bean_FileTransferStorageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.FileStorageExt.class, com_torrirex_datamodule_bean_FileStorageExtRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.EmoPackage.class, com_torrirex_datamodule_bean_EmoPackageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.torrirex.datamodule.bean.Depart.class, com_torrirex_datamodule_bean_DepartRealmProxy.getExpectedObjectSchemaInfo());
        // Unlike the set from getModelClasses, this map is not wrapped, so changes a caller makes
        // stay in its own copy and do not reach later calls.
        return infoMap;
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy, so every call yields the same
     * instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Maps a model class to the bare name that getClazzImpl accepts. A proxy class is not equal to
     * its model class, so it reaches the throw; callers must pass the model class itself. A null
     * clazz fails at the first equals call with NullPointerException, as no null check comes
     * first.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The names are string literals, not clazz.getSimpleName(), so renaming a model class
        // leaves the returned name unchanged until the branch is edited.
        if (clazz.equals(com.torrirex.datamodule.bean.SysLocalContacts.class)) {
            return "SysLocalContacts";
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsRecipients.class)) {
            return "SmsRecipients";
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsMessage.class)) {
            return "SmsMessage";
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsConversation.class)) {
            return "SmsConversation";
        } else if (clazz.equals(com.torrirex.datamodule.bean.PhoneNumber.class)) {
            return "PhoneNumber";
        } else if (clazz.equals(com.torrirex.datamodule.bean.OfflineProtocalData.class)) {
            return "OfflineProtocalData";
        } else if (clazz.equals(com.torrirex.datamodule.bean.NewFriendRequest.class)) {
            return "NewFriendRequest";
        } else if (clazz.equals(com.torrirex.datamodule.bean.MineFriendShip.class)) {
            return "MineFriendShip";
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsMessage.class)) {
            return "ImsMessage";
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsGroupInfo.class)) {
            return "ImsGroupInfo";
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversationMember.class)) {
            return "ImsConversationMember";
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversation.class)) {
            return "ImsConversation";
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsContacts.class)) {
            return "ImsContacts";
        } else if (clazz.equals(com.torrirex.datamodule.bean.GroupNotification.class)) {
            return "GroupNotification";
        } else if (clazz.equals(com.torrirex.datamodule.bean.TorrirexAccount.class)) {
            return "TorrirexAccount";
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileTransferStorage.class)) {
            return "FileTransferStorage";
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileStorageExt.class)) {
            return "FileStorageExt";
        } else if (clazz.equals(com.torrirex.datamodule.bean.EmoPackage.class)) {
            return "EmoPackage";
        } else if (clazz.equals(com.torrirex.datamodule.bean.Depart.class)) {
            return "Depart";
        } else {
            // A class outside the set ends here instead of receiving a name.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns true for each of the nineteen classes and, because isAssignableFrom also accepts
     * subclasses, for their proxy classes too; for example, the class of a managed SmsMessage
     * fails the first two tests and passes the third. Unlike the other lookups, an unknown class
     * does not throw: every test fails and the result is false. A null clazz makes
     * isAssignableFrom throw NullPointerException.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return com.torrirex.datamodule.bean.SysLocalContacts.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.SmsRecipients.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.SmsMessage.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.SmsConversation.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.PhoneNumber.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.OfflineProtocalData.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.NewFriendRequest.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.MineFriendShip.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.ImsMessage.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.ImsGroupInfo.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.ImsConversationMember.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.ImsConversation.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.ImsContacts.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.GroupNotification.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.TorrirexAccount.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.FileTransferStorage.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.FileStorageExt.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.EmoPackage.class.isAssignableFrom(clazz)
            || com.torrirex.datamodule.bean.Depart.class.isAssignableFrom(clazz)
        ;
    }

    /**
     * All nineteen branches answer false, so no class in this module is embedded, which is why
     * updateEmbeddedObject rejects every one of them. The match is exact, so a proxy class passed
     * here is not recognised and throws like an unknown class.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(com.torrirex.datamodule.bean.SysLocalContacts.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsRecipients.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsMessage.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsConversation.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.PhoneNumber.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.OfflineProtocalData.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.NewFriendRequest.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.MineFriendShip.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsMessage.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsGroupInfo.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversationMember.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversation.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsContacts.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.GroupNotification.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.TorrirexAccount.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileTransferStorage.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileStorageExt.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.EmoPackage.class)) {
            return false;
        } else if (clazz.equals(com.torrirex.datamodule.bean.Depart.class)) {
            return false;
        } else {
            // Unknown classes throw instead of defaulting to false, so a false result always means
            // a class from the set.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy for clazz through a no-argument constructor, so the realm, row, column
     * info, default-value flag and excluded field names do not reach the proxy as arguments; they
     * are stored in the context from BaseRealm.objectContext before construction and removed from
     * it in the finally block. The set comes before construction, so the values are already in
     * place while the constructor runs.
     */
    @SuppressWarnings({"cast", "RedundantCast"})
    @Override
    public  <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The same context object is filled and later cleared, so the finally block undoes exactly
        // the set made on this call.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast here; a value that is not a BaseRealm throws
            // ClassCastException inside the try, so clear still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The null check comes after the context is filled, so a null clazz still passes
            // through the finally block and leaves the context cleared.
            Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");
            if (clazz.equals(com.torrirex.datamodule.bean.SysLocalContacts.class)) {
                // clazz.cast confirms that the new proxy is an instance of the requested model
                // class before it is returned as E.
                return clazz.cast(new com_torrirex_datamodule_bean_SysLocalContactsRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.SmsRecipients.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_SmsRecipientsRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.SmsMessage.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_SmsMessageRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.SmsConversation.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_SmsConversationRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.PhoneNumber.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_PhoneNumberRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.OfflineProtocalData.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.NewFriendRequest.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_NewFriendRequestRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.MineFriendShip.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_MineFriendShipRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.ImsMessage.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_ImsMessageRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.ImsGroupInfo.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_ImsGroupInfoRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversationMember.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_ImsConversationMemberRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversation.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_ImsConversationRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.ImsContacts.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_ImsContactsRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.GroupNotification.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_GroupNotificationRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.TorrirexAccount.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_TorrirexAccountRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.FileTransferStorage.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_FileTransferStorageRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.FileStorageExt.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_FileStorageExtRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.EmoPackage.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_EmoPackageRealmProxy());
            } else if (clazz.equals(com.torrirex.datamodule.bean.Depart.class)) {
                return clazz.cast(new com_torrirex_datamodule_bean_DepartRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit: a normal return, the missing-proxy throw, or an exception from a
            // proxy constructor, so the values set above never outlast this call.
            objectContext.clear();
        }
    }

    /**
     * Throws for every input and never completes normally: a class from the set gets the
     * not-embedded exception, named by its fully qualified class name, and any other class gets
     * the missing-proxy exception. realm, object, cache and flags are never read.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E object, E update, Map<io.realm.RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The class comes from update's superclass with no instanceof guard, so an unmanaged
        // update is looked up by its parent type, and a null update throws NullPointerException
        // here.
        Class<?> clazz = update.getClass().getSuperclass();
        if (clazz.equals(com.torrirex.datamodule.bean.SysLocalContacts.class)) {
            // The string names the class with its full package, unlike the bare names used by
            // getClazzImpl and getSimpleClassNameImpl.
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.SysLocalContacts");
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsRecipients.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.SmsRecipients");
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsMessage.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.SmsMessage");
        } else if (clazz.equals(com.torrirex.datamodule.bean.SmsConversation.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.SmsConversation");
        } else if (clazz.equals(com.torrirex.datamodule.bean.PhoneNumber.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.PhoneNumber");
        } else if (clazz.equals(com.torrirex.datamodule.bean.OfflineProtocalData.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.OfflineProtocalData");
        } else if (clazz.equals(com.torrirex.datamodule.bean.NewFriendRequest.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.NewFriendRequest");
        } else if (clazz.equals(com.torrirex.datamodule.bean.MineFriendShip.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.MineFriendShip");
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsMessage.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.ImsMessage");
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsGroupInfo.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.ImsGroupInfo");
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversationMember.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.ImsConversationMember");
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsConversation.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.ImsConversation");
        } else if (clazz.equals(com.torrirex.datamodule.bean.ImsContacts.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.ImsContacts");
        } else if (clazz.equals(com.torrirex.datamodule.bean.GroupNotification.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.GroupNotification");
        } else if (clazz.equals(com.torrirex.datamodule.bean.TorrirexAccount.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.TorrirexAccount");
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileTransferStorage.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.FileTransferStorage");
        } else if (clazz.equals(com.torrirex.datamodule.bean.FileStorageExt.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.FileStorageExt");
        } else if (clazz.equals(com.torrirex.datamodule.bean.EmoPackage.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.EmoPackage");
        } else if (clazz.equals(com.torrirex.datamodule.bean.Depart.class)) {
            throw getNotEmbeddedClassException("com.torrirex.datamodule.bean.Depart");
        } else {
            // Because a class outside the set gets a different exception, a caller can tell an
            // unknown class from a known class that is simply not embedded.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true; no state of this mediator affects the answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
