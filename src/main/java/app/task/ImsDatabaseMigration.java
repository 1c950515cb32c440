/*
 * Upgrades a Realm database's stored schema step by step, from the version it was written with up
 * to version 58. migrate keeps a local version counter and runs a chain of guarded blocks in
 * ascending order. Each block checks for its own number, changes classes and fields through the
 * dynamic schema, then moves the counter on so that the next block can match too. Most blocks only
 * add, remove, rename or retype fields; blocks 40 and 49 also rewrite stored rows before dropping
 * the fields they read from. equals and hashCode make all instances interchangeable.
 */
package app.task;

import com.torrirex.datamodule.bean.ImsContacts;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmSchema;
import io.realm.internal.Table;

import java.util.Date;

import org.bson.types.ObjectId;

import format.NameFormatter;
import dateutil.ViewFinder;

/**
 * Holds no instance state; the only field is the static schemaVersion.
 */
public class ImsDatabaseMigration implements RealmMigration {

    /**
     * The chain's last block moves the counter from 57 to 58, which matches this value; a new step
     * would go after it, guarded by 58.
     */
    public static Long schemaVersion = 58L;

    // Applies each schema step in turn, starting from the stored version.
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // The boxed Long is unboxed when compared with the int literals below, so each == test is
        // numeric. A database at 47 skips every earlier block, runs block 47, which sets the
        // counter to 48, and then block 48 runs.
        Long version = oldVersion;
        // Passed as the third argument to addField to mark a field as its class's primary key;
        // fields added without it are ordinary fields.
        FieldAttribute FiledAttribute = FieldAttribute.PRIMARY_KEY;
        RealmSchema schema = realm.getSchema();
        // Moves noDistrub from ImsGroupInfo to ImsConversation without copying values, so existing
        // conversations get a null Boolean, since a boxed type gives a nullable field.
        if (version == 0) {
            RealmObjectSchema contentObject = schema.get("ImsGroupInfo");
            contentObject.removeField("noDistrub");

            contentObject = schema.get("ImsConversation");
            contentObject.addField("noDistrub", Boolean.class);
            // Blocks that advance through NameFormatter.add continue the chain only when its
            // result equals the next block's number.
            version = NameFormatter.add(version, 1L);
        }

        if (version == 1) {
            RealmObjectSchema contentObject = schema.get("ImsContacts");
            contentObject.addField("firstChar", String.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 2) {
            RealmObjectSchema contentObject = schema.get("ImsContacts");
            contentObject.addField("simplePinyin", String.class);
            contentObject.addField("fullPinyin", String.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 3) {
            schema.create("Depart")
                    .addField("_id", ObjectId.class, FiledAttribute)
                    .addField("orgId", String.class)
                    .addField("parentOrgId", String.class)
                    .addField("name", String.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 4) {
            RealmObjectSchema contentObject = schema.get("PhoneNumber");
            // deleteFlag exists only until step 18, which removes it again.
            contentObject.addField("deleteFlag", int.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 5) {
            RealmObjectSchema contentObject = schema.get("ImsContacts");
            contentObject.addField("photoLocalThumbUri", String.class);

            // The class is built in two chained statements; both add fields to the same
            // FileTransferStorage schema object.
            RealmObjectSchema directoryObject =
                    schema.create("FileTransferStorage")
                            .addField("_id", ObjectId.class, FiledAttribute)
                            .addField("remotePath", String.class)
                            .addField("remoteFileName", String.class)
                            .addField("fileExtName", String.class)
                            .addField("fileMd5", String.class);
            directoryObject.addField("tableType", int.class)
                    .addField("linkId", ObjectId.class)
                    .addField("origin", int.class)
                    .addField("state", int.class)
                    .addField("retryCounter", int.class)
                    .addField("thumbUri", String.class)
                    .addField("localUri", String.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 6) {
            RealmObjectSchema contentObject = schema.get("FileTransferStorage");
            // localUri is replaced by localPath and localFilename; its stored value is dropped,
            // not split between them.
            contentObject.addField("sessionId", String.class)
                    .removeField("localUri")
                    .addField("localPath", String.class)
                    .addField("localFilename", String.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 7) {
            RealmObjectSchema directoryObject = schema.get("FileTransferStorage");
            directoryObject.removeField("tableType").removeField("linkId");
            // The single tableType and linkId fields, removed just above, become lists; old values
            // are not carried over, so the lists start empty on existing rows.
            directoryObject.addRealmListField("tableTypes", Integer.class).addRealmListField("linkedIds", ObjectId.class);
            version = version + 1;
        }

        if (version == 8) {
            RealmObjectSchema contentObject = schema.get("ImsContacts");
            // Integer.class makes randTintIndex nullable, unlike the primitive int fields, which
            // are required.
            contentObject.addField("randTintIndex", Integer.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 9) {
            RealmObjectSchema directoryObject =
                    schema.create("NewFriendRequest")
                            .addField("_id", ObjectId.class, FiledAttribute)
                            .addField("phone", String.class)
                            .addField("name", String.class)
                            .addField("remark", String.class)
                            .addField("reqDateTime", Date.class);
            directoryObject.addField("origin", int.class)
                    .addField("remoteAvactor", String.class)
                    .addField("localAvactor", String.class)
                    .addField("randTintIndex", Integer.class)
                    .addField("state", int.class)
                    .addField("readable", boolean.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 10) {
            RealmObjectSchema directoryObject = schema.get("ImsContacts");
            directoryObject.addField("companyAndDepartTextInfo", String.class);

            directoryObject = schema.get("NewFriendRequest");
            directoryObject.addField("company", String.class);
            directoryObject.addField("job", String.class);
            directoryObject.addField("companyAndDepartTextInfo", String.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 11) {
            RealmObjectSchema directoryObject =
                    schema.create("MineInfo")
                            .addField("_id", ObjectId.class, FiledAttribute)
                            .addField("remotePhotoUri", String.class)
                            .addField("localPhotoUri", String.class)
                            .addField("localPhotoThumbUri", String.class);

            version = NameFormatter.add(version, 1L);
        }

        // Adds an ObjectId primary key to the existing SmsContacts class, which step 35 later
        // renames to SysLocalContacts.
        if (version == 12) {
            RealmObjectSchema directoryObject = schema.get("SmsContacts");
            directoryObject.addField("_id", ObjectId.class, FiledAttribute);

            version = NameFormatter.add(version, 1L);
        }

        if (version == 13) {
            RealmObjectSchema directoryObject = schema.get("SmsContacts");
            // A primitive long gives a required field, not a nullable one.
            directoryObject.addField("localId", long.class);

            version = NameFormatter.add(version, 1L);
        }

        if (version == 14) {
            RealmObjectSchema directoryObject = schema.get("SmsContacts");
            directoryObject.addField("randTintIndex", Integer.class);

            version = NameFormatter.add(version, 1L);
        }
        if (version == 15) {
            RealmObjectSchema directoryObject = schema.get("SmsContacts");
            directoryObject
                    .addField("avactorRemoteUrl", String.class)
                    .addField("avactorUri", String.class)
                    .addField("avactorThumbUri", String.class)
                    .addField("companyIdInfo", String.class)
                    .addField("companyTextInfo", String.class)
                    .addField("nameRemote", String.class)
                    .addField("job", String.class);

            version = NameFormatter.add(version, 1L);
        }
        if (version == 16) {
            RealmObjectSchema directoryObject = schema.get("PhoneNumber");
            directoryObject.addField("mine", int.class);

            version = NameFormatter.add(version, 1L);
        }
        if (version == 17) {
            RealmObjectSchema directoryObject = schema.get("ImsConversation");
            directoryObject.addField("sessionId", String.class);

            version = NameFormatter.add(version, 1L);
        }
        if (version == 18) {
            RealmObjectSchema directoryObject = schema.get("PhoneNumber");
            directoryObject.removeField("deleteFlag");

            // MineFriendShip links each row to an ImsContacts object; its _id, like
            // ImsConversationMember's below, is added without the primary-key attribute.
            directoryObject =
                    schema.create("MineFriendShip")
                            .addField("_id", ObjectId.class)
                            .addRealmObjectField("linkedMan", schema.get("ImsContacts"));
            directoryObject.addField("state", int.class).addField("friendShipUptime", Date.class);

            directoryObject =
                    schema.create("ImsConversationMember")
                            .addField("_id", ObjectId.class)
                            .addField("name", String.class)
                            .addField("phone", String.class)
                            .addField("nickname", String.class)
                            .addField("avactor", String.class)
                            .addField("avactorLocalUri", String.class)
                            .addField("avactorLocalThumbUri", String.class)
                            .addField("joinTime", String.class)
                            .addField("hasRemoved", int.class)
                            .addRealmObjectField("imsContacts", schema.get("ImsContacts"));

            directoryObject = schema.get("NewFriendRequest");
            directoryObject.addField("extKey", String.class);

            version = NameFormatter.add(version, 1L);
        }
        if (version == 19) {
            // The class created at step 18 is dropped and rebuilt with a primary key and a
            // linkedMan link; the contains check lets create run whether or not the class is
            // present.
            if (schema.contains("ImsConversationMember")) {
                schema.remove("ImsConversationMember");
            }
            schema.create("ImsConversationMember")
                    .addField("_id", ObjectId.class, FiledAttribute)
                    .addField("nickName", String.class)
                    .addField("joinTime", String.class)
                    .addRealmObjectField("linkedMan", schema.get("ImsContacts"));
            // Must follow the create above, because the list field takes the new
            // ImsConversationMember schema; existing member lists are dropped with the old field.
            schema.get("ImsConversation")
                    .removeField("members")
                    .addRealmListField("members", schema.get("ImsConversationMember"));
            version = version + 1;
        }
        if (version == 20) {
            schema.get("ImsConversation").addField("unread", int.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 21) {
            schema.get("ImsConversation").addField("msgSeqIndex", long.class);
            schema.get("ImsMessage").addField("seqIndex", long.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 22) {
            schema.get("ImsMessage").addField("messageId", String.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 23) {
            schema.remove("MineInfo");
            version = version + 1;
        }
        if (version == 24) {
            schema.get("ImsConversationMember").addField("creater", int.class);
            // showNickname, pinned and noDistrub change type to int by removal and re-adding;
            // stored values are not converted, so every existing row gets the int default of 0.
            schema.get("ImsGroupInfo").removeField("showNickname").addField("showNickname", int.class);
            schema.get("ImsConversation")
                    .removeField("pinned")
                    .removeField("noDistrub")
                    .addField("pinned", int.class)
                    .addField("noDistrub", int.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 25) {
            schema.create("OfflineProtocalData")
                    .addField("_id", ObjectId.class, FiledAttribute)
                    .addField("msgBody", String.class)
                    .addField("timestamp", long.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 26) {
            schema.get("OfflineProtocalData").addField("uncheckFlag", int.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 27) {
            // Links each notification to an ImsConversation row.
            schema.create("GroupNotification")
                    .addField("_id", ObjectId.class, FiledAttribute)
                    .addField("title", String.class)
                    .addField("subtitle", String.class)
                    .addRealmObjectField("linkedConversation", schema.get("ImsConversation"))
                    .addField("notifyTimestamp", long.class)
                    .addField("state", int.class);

            version = NameFormatter.add(version, 1L);
        }
        if (version == 28) {
            schema.get("GroupNotification").addField("sender", String.class);

            version = NameFormatter.add(version, 1L);
        }
        if (version == 29) {
            schema.get("ImsConversationMember").addField("leaveTimestamp", long.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 30) {
            schema.create("FileStorageExt")
                    .addField("_id", ObjectId.class, FiledAttribute)
                    .addField("sessionId", String.class)
                    .addField("fileType", int.class);

            // sessionId moves off FileTransferStorage into FileStorageExt, reached through
            // storeExt; old session ids are not copied, so storeExt is null on existing rows.
            schema.get("FileTransferStorage")
                    .removeField("sessionId")
                    .addRealmObjectField("storeExt", schema.get("FileStorageExt"));

            version = version + 1;
        }

        if (version == 31) {
            schema.get("ImsMessage").addField("imgLocalPath", String.class).addField("imgThumbLocalPath", String.class);

            version = NameFormatter.add(version, 1L);
        }

        if (version == 32) {
            schema.get("ImsMessage").addField("audioDuration", int.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 33) {
            schema.get("ImsMessage").addField("syncState", int.class);

            version = NameFormatter.add(version, 1L);
        }

        if (version == 34) {
            // SmsMessage loses type and contentId and gains a link to ImsContacts, which step 36
            // retargets.
            schema.get("SmsMessage")
                    .addField("syncState", int.class)
                    .removeField("type")
                    .removeField("contentId")
                    .addRealmObjectField("linkedMan", schema.get("ImsContacts"));

            version = version + 1;
        }

        if (version == 35) {
            schema.get("SmsMessage").addField("systemId", int.class);
            // The rename has to come before step 36, which uses the class under its new name as a
            // link target and adds a field to it.
            schema.rename("SmsContacts", "SysLocalContacts");
            version = version + 1;
        }
        if (version == 36) {
            // SmsRecipients' contact field becomes two links, one to ImsContacts and one to
            // SysLocalContacts; SmsMessage.linkedMan is then re-added to point at SmsRecipients,
            // dropping the links from step 34.
            schema.get("SmsRecipients")
                    .removeField("contact")
                    .addRealmObjectField("linkedMan", schema.get("ImsContacts"))
                    .addRealmObjectField("linkedLocalContact", schema.get("SysLocalContacts"));
            schema.get("SmsMessage").removeField("linkedMan").addRealmObjectField("linkedMan", schema.get("SmsRecipients"));
            schema.get("SysLocalContacts").addField("syncSource", int.class);

            version = NameFormatter.add(version, 1L);
        }

        if (version == 37) {
            // The single recipient field becomes a recipients list; the threadId added here is the
            // field step 40 matches messages against.
            schema.get("SmsConversation")
                    .addField("threadId", int.class)
                    .removeField("recipient")
                    .addRealmListField("recipients", schema.get("SmsRecipients"))
                    .addField("unread", int.class);

            version = NameFormatter.add(version, 1L);
        }

        if (version == 38) {
            schema.get("MineFriendShip").addField("smsSessionKey", String.class);
            // The linkedMan link added to SmsRecipients at step 36 is replaced by linkedFriend,
            // pointing at MineFriendShip.
            schema.get("SmsRecipients").removeField("linkedMan").addRealmObjectField("linkedFriend", schema.get("MineFriendShip"));

            version = version + 1;
        }
        if (version == 39) {
            schema.get("SmsConversation").addField("lastUpdate", Date.class);

            version = NameFormatter.add(version, 1L);
        }
        if (version == 40) {
            // The new fields must exist before the loop writes them, and dateRecv and dateSent are
            // removed only after every row has been read.
            schema.get("SmsMessage").addField("origin", int.class).addField("dateOpter", Date.class).addField("owner", ObjectId.class);

            // Merge the received/sent dates into dateOpter and link each message to its conversation.
            RealmResults<DynamicRealmObject> ress = realm.where("SmsMessage").findAll();
            for (int i = 0; i < ress.size(); i++) {
                Date dr = ress.get(i).getDate("dateRecv");
                Date ds = ress.get(i).getDate("dateSent");
                // A received date wins: with dateRecv set, dateOpter takes it and origin becomes
                // 1; otherwise dateOpter copies dateSent, even when that is null too, and origin
                // becomes 0.
                if (dr != null) {
                    ress.get(i).setDate("dateOpter", dr);
                    ress.get(i).setInt("origin", 1);
                } else {
                    ress.get(i).setDate("dateOpter", ds);
                    ress.get(i).setInt("origin", 0);
                }

                // A fresh query for each message finds the first SmsConversation with the same
                // threadId; with no match, owner keeps its null value, as the ObjectId field was
                // added nullable.
                RealmQuery<DynamicRealmObject> query = realm.where("SmsConversation");
                query.equalTo("threadId", ress.get(i).getInt("threadId"));

                DynamicRealmObject scon = query.findFirst();
                if (scon != null) {
                    ress.get(i).setObjectId("owner", scon.getObjectId("_id"));
                }
            }

            schema.get("SmsMessage").removeField("dateRecv").removeField("dateSent");

            version = version + 1;
        }
        if (version == 41) {
            schema.get("SmsConversation").addField("sessionKey", String.class);
            // The smsSessionKey added at step 38 is dropped rather than copied, so the new
            // SmsConversation sessionKey starts null.
            schema.get("MineFriendShip").removeField("smsSessionKey");

            version = version + 1;
        }
        if (version == 42) {
            schema.get("SmsMessage").addField("decState", int.class);

            version = NameFormatter.add(version, 1L);
        }
        if (version == 43) {
            schema.get("SmsMessage").addField("deliveryState", int.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 44) {
            schema.get("SmsMessage").addField("delFlag", int.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 45) {
            schema.get("SmsConversation").addField("delFlag", int.class);
            version = NameFormatter.add(version, 1L);
        }

        if (version == 46) {
            schema.get("ImsConversation").addField("delFlag", int.class);
            schema.get("ImsMessage").addField("delFlag", int.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 47) {
            schema.remove("OperationLogs");
            version = version + 1;
        }
        if (version == 48) {
            schema.get("ImsConversation").addField("conversationState", int.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 49) {
            // joinTime changes from text to Date; the old text is kept in joinTimeS while converting.
            schema.get("ImsConversationMember").renameField("joinTime", "joinTimeS").addField("joinTime", Date.class);

            RealmResults<DynamicRealmObject> ress =
                    realm.where("ImsConversationMember").findAll();

            // A row whose old text is null keeps joinTime null; any other string goes through
            // ViewFinder.parseDate, and whatever that returns is stored directly.
            for (int i = 0; i < ress.size(); i++) {
                DynamicRealmObject obj = ress.get(i);
                String timeStr = obj.getString("joinTimeS");
                if (timeStr != null) {
                    Date trans = ViewFinder.parseDate(timeStr);
                    obj.setDate("joinTime", trans);
                }
            }

            // Removed only after the loop, because the loop reads joinTimeS from every row.
            schema.get("ImsConversationMember").removeField("joinTimeS");

            version = version + 1;
        }

        if (version == 50) {
            schema.get("FileTransferStorage").addField("oriName", String.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 51) {
            // FileCached's _id is an ordinary field, not a primary key; step 56 removes the whole
            // class again.
            schema.create("FileCached")
                    .addField("_id", ObjectId.class)
                    .addField("fileName", String.class)
                    .addField("type", int.class)
                    .addField("linked", ObjectId.class)
                    .addField("hashValue", String.class);

            version = NameFormatter.add(version, 1L);
        }
        if (version == 52) {
            schema.get("ImsMessage").addField("fileSize", String.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 53) {
            schema.get("PhoneNumber").addField("saltKey", String.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 54) {
            // Changes no schema and only moves the counter, so the later blocks still match in
            // turn.
            version = NameFormatter.add(version, 1L);
        }
        if (version == 55) {
            // Recreate EmoPackage with name as its primary key.
            if (schema.contains("EmoPackage")) {
                schema.remove("EmoPackage");
            }
            schema.create("EmoPackage")
                    .addField("name", String.class, FiledAttribute)
                    .addField("sign", String.class)
                    .addField("path", String.class)
                    .addField("downloadState", Integer.class);
            version = NameFormatter.add(version, 1L);
        }
        if (version == 56) {
            // Removes the class created at step 51 if it is still present; the check keeps remove
            // from running on a schema without it.
            if (schema.contains("FileCached")) {
                schema.remove("FileCached");
            }
            version = NameFormatter.add(version, 1L);
        }
        if (version == 57) {
            // Drops the path field that step 55 created.
            schema.get("EmoPackage").removeField("path");
            // Last block: the counter ends at 58, equal to schemaVersion.
            version = version + 1L;
        }
    }

    /**
     * Every instance equals every other, so configurations built with separate
     * ImsDatabaseMigration objects compare as equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImsDatabaseMigration;
    }

    /**
     * Taken from the static schemaVersion, which is the same for all instances, so equal objects
     * always share a hash code.
     */
    @Override
    public int hashCode() {
        return schemaVersion.intValue();
    }
}
