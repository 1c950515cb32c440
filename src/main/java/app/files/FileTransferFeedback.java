/*
 * Applies the outcome of one finished file upload or download to the Realm database and gathers
 * which records it changed. accept looks up the stored transfer record for the result's file name.
 * On code 0 it writes the final local or remote path into every row the record links to, such as
 * contacts, friendships, friend requests, local contacts and chat messages, and then deletes the
 * record; on any other code it marks the record failed and collects the affected message threads.
 * The sets, flags and thread table given to the constructor belong to the caller and are only
 * added to here, so one group of them can gather keys across many results before the caller acts
 * on them. Realm setters and deleteFromRealm need an open write transaction on the given realm, so
 * accept must run inside one, on that realm's thread.
 */
package app.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.bytes.MiscUtils;
import app.chat.client.ClientConfig;
import app.util.AppUtils;

import realmutil.RealmQueryHelper;
import util.StringHelper;

import filetransfer.TransferResult;

import logging.Logger;

import com.torrirex.datamodule.bean.FileTransferStorage;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.SysLocalContacts;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.bson.types.ObjectId;

public final class FileTransferFeedback implements Consumer<TransferResult> {
    public final FileTransferManager manager;
    /**
     * Primary keys of group conversations that have the changed contact as a member; filled only
     * from type 1 rows.
     */
    public final HashSet conversationIds;
    /**
     * Primary keys of MineFriendShip rows whose linked contact photo was changed, from both type 1
     * and type 6 rows.
     */
    public final HashSet friendIds;
    /**
     * Primary keys of SysLocalContacts rows touched, from type 1 and type 5 rows.
     */
    public final HashSet contactIds;
    /**
     * Primary keys of NewFriendRequest rows touched, from type 1 and type 3 rows.
     */
    public final HashSet requestIds;
    /**
     * Raised when a changed contact has getNumber().getMine() equal to 1; never cleared here.
     */
    public final AtomicBoolean selfOneFlag;
    /**
     * Raised when a changed contact has getNumber().getMine() equal to 2; never cleared here.
     */
    public final AtomicBoolean selfTwoFlag;
    /**
     * Every lookup, update and delete in accept goes through this instance.
     */
    public final Realm realm;
    /**
     * Maps a thread id string to a raw List of message id strings, filled on both success and
     * failure.
     */
    public final Hashtable threadMessages;

    @Override
    public final void accept(TransferResult result) {
        FileTransferManager fileTransferManager = this.manager;
        Realm realm = this.realm;
        HashSet friendIds = this.friendIds;
        HashSet contactIds = this.contactIds;
        HashSet requestIds = this.requestIds;
        AtomicBoolean selfOneFlag = this.selfOneFlag;
        AtomicBoolean selfTwoFlag = this.selfTwoFlag;
        HashSet conversationIds = this.conversationIds;
        Hashtable threadMessages = this.threadMessages;
        String finalPath;
        FileTransferStorage storeRecord;
        TransferResult origin = result;
        String[] fileNameParts = AppUtils.splitFilePath(origin.filename);
        Logger.log("xctag613>>> 文件传输feedback:%s", origin.toString());
        Logger.log("xctag43>>>> 文件传输feedback 查找文件：%s  %s  %s", fileNameParts[0], fileNameParts[1], fileNameParts[2]);
        storeRecord = fileTransferManager.findOrCreateTransferRecord(origin.origin, realm, fileNameParts, false);
        // A null record means no stored transfer matches this result, so nothing is written and
        // the shared collections stay unchanged.
        Logger.log("xctag43>>>> 文件数据库记录找到了吗？！？！？！？！ %b", storeRecord != null);
        if (storeRecord != null) {
            if (origin.code == 0) { // 成功
                // Origin 0 on the stored record is the upload case. The local file keeps its
                // folder but takes the original name and the remote extension.
                if (storeRecord.getOrigin() == 0) {
                    String[] fileNameParts1 = AppUtils.splitFilePath(origin.filename);
                    String[] returnFilenNameParts1 = AppUtils.splitFilePath(origin.targetFilename);
                    String ext = returnFilenNameParts1[2];
                    // The dot is added only for a non-empty extension, so a file without one gets
                    // no trailing dot.
                    if (!AppUtils.isEmpty(ext)) {
                        ext = "." + ext;
                    }
                    String mName = origin.oriName;
                    // When the result carries no original name, the remote base name is used
                    // instead.
                    if (AppUtils.isEmpty(mName)) {
                        mName = returnFilenNameParts1[1];
                    }
                    storeRecord.setRemotePath(returnFilenNameParts1[0])
                            .setRemoteFileName(returnFilenNameParts1[1])
                            .setLocalFilename(mName)
                            .setFileExtName(returnFilenNameParts1[2]);
                    // Example: filename "/sd/pics/tmp.jpg", targetFilename "/r/ab12.jpg" and
                    // oriName "cat" give finalPath "/sd/pics/cat.jpg".
                    finalPath = fileNameParts1[0] + mName + ext;
                } else {
                    finalPath = origin.targetFilename;
                }
                // tableTypes and linkedIds are parallel lists: index i pairs a table type with the
                // id of a row in that table, so one transfer can update several rows.
                for (int i = 0; i < storeRecord.getTableTypes().size(); i++) {
                    Integer type = storeRecord.getTableTypes().get(i);
                    if (type == 1) { // ImsContacts
                        ObjectId id = storeRecord.getLinkedIds().get(i);
                        ImsContacts table = RealmQueryHelper.findFirst(realm, realm, ImsContacts.class, "_id", id);
                        if (table != null) {
                            // This branch tests origin.origin on the result, while the message
                            // branch below tests getOrigin() on the stored record.
                            if (origin.origin == 0) { // 上传文件
                                table.setPhotoUrl(origin.targetFilename)
                                        .setPhotoLocalUri(finalPath);
                                Logger.log(">>上传完成》 %s", table.getPhotoLocalUri());
                                Logger.log("xctag75>>> 联系人信息>> %s ,%d", table.toString(), table.getNumber().getMine());
                            } else { // 下载文件
                                // A store extension with file type 4 marks a thumbnail download,
                                // which goes to the thumb field and leaves the full-size uri
                                // alone.
                                if (storeRecord.getStoreExt() != null &&
                                        storeRecord.getStoreExt().getFileType() == 4) {
                                    // 缩略图
                                    table.setPhotoLocalThumbUri(origin.targetFilename);
                                } else {
                                    table.setPhotoLocalUri(origin.targetFilename);
                                }
                            }
                            // emitList takes the contact's primary key; it is sent after the
                            // contact's own fields are set but before its related rows are
                            // collected.
                            fileTransferManager.imsStateHub.emitList(table.getPrimaryKey());
                            // These queries find the rows that embed this contact through
                            // linkedMan, plus the group conversations that list it among their
                            // members, so the caller can refresh each of them.
                            MineFriendShip mineFriendShip = RealmQueryHelper.findFirst(realm, realm, MineFriendShip.class, "linkedMan._id", id);
                            SysLocalContacts sysLocalContacts = RealmQueryHelper.findFirst(realm, realm, SysLocalContacts.class, "linkedMan._id", id);
                            NewFriendRequest friendRequest = RealmQueryHelper.findFirst(realm, realm, NewFriendRequest.class, "linkedMan._id", id);
                            RealmQuery<ImsConversation> conversationQuery =
                                    RealmQueryHelper.createQuery(realm, realm, ImsConversation.class);
                            conversationQuery.equalTo("isGroup", true);
                            conversationQuery.equalTo("members.linkedMan._id", id);
                            RealmResults<ImsConversation> conversationList = conversationQuery.findAll();
                            if (mineFriendShip != null) {
                                friendIds.add(mineFriendShip.getPrimaryKey());
                            }
                            if (sysLocalContacts != null) {
                                contactIds.add(sysLocalContacts.getPrimaryKey());
                            }
                            if (friendRequest != null) {
                                requestIds.add(friendRequest.getPrimaryKey());
                            }
                            // Only the values 1 and 2 raise a flag; any other value leaves both
                            // flags untouched.
                            if (table.getNumber().getMine() == 1) {
                                selfOneFlag.set(true);
                            } else if (table.getNumber().getMine() == 2) {
                                selfTwoFlag.set(true);
                            }
                            // 收集相关的对话
                            for (int j = 0; j < conversationList.size(); j++) {
                                conversationIds.add(conversationList.get(j).getPrimaryKey());
                            }
                        }
                    }
                    if (type == 6) { // MineFriendShip
                        ObjectId id = storeRecord.getLinkedIds().get(i);
                        // checkIfValid throws if the realm is closed or invalid, before a query is
                        // built on it directly rather than through the helper.
                        realm.checkIfValid();
                        RealmQuery<MineFriendShip> query = new RealmQuery<>(realm, MineFriendShip.class);
                        query.equalTo("_id", id);
                        MineFriendShip table = RealmQueryHelper.findFirst(1, query, "state");
                        if (table != null) {
                            if (origin.origin == 0) { // 上传文件
                                table.getLinkedMan().setPhotoUrl(origin.targetFilename);
                            } else { // 下载文件
                                if (storeRecord.getStoreExt() != null &&
                                        storeRecord.getStoreExt().getFileType() == 4) {
                                    // 缩略图
                                    table.getLinkedMan().setPhotoLocalThumbUri(origin.targetFilename);
                                } else {
                                    table.getLinkedMan().setPhotoLocalUri(origin.targetFilename);
                                }
                            }
                            // The friendship key is recorded for both uploads and downloads, once
                            // a row with this id is found.
                            friendIds.add(table.getPrimaryKey());
                        }
                    } else if (type == 2) { // ImsMessage
                        // 判断多媒类型
                        ImsMessage table = RealmQueryHelper.findFirst(realm, realm, ImsMessage.class, "_id", storeRecord.getLinkedIds().get(i));
                        Logger.log("xctag43>>> 文件传完了，更新syncTime！");
                        if (table != null) {
                            // Uploads are told apart here by the stored record's origin, not by
                            // the result's.
                            if (storeRecord.getOrigin() == 0) { // upload
                                if (table.getMsgType() == 1) { // image
                                    table.setImgLocalPath(finalPath);
                                    // 生成缩略图
                                    String[] pathParts = AppUtils.splitFilePath(finalPath);
                                    // Example: if the path splits into "/sd/pics/", "cat" and
                                    // "jpg", the thumbnail path becomes
                                    // "/sd/pics/cat_150x150.jpg".
                                    pathParts[1] = pathParts[1] + "_150x150";
                                    String thumbPath = pathParts[0] + pathParts[1] + "." + pathParts[2];
                                    // An existing thumbnail file is reused as it is and not
                                    // regenerated.
                                    if (StringHelper.fileExists(thumbPath)) {
                                    // already created
                                    } else {
                                        // create
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        // A bounds-only decode fills outWidth and outHeight
                                        // without allocating pixels.
                                        options.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(finalPath, options);
                                        int width = options.outWidth;
                                        int height = options.outHeight;
                                        final int thumbWidth = 150;
                                        final int thumbHeight = 150;
                                        // Example: a 1200x900 image gives min(8, 6) = 6, so it is
                                        // decoded at one sixth of each side. An image under 150
                                        // pixels on a side gives 0, which BitmapFactory treats
                                        // like 1, meaning full size.
                                        int scale = Math.min(width / thumbWidth, height / thumbHeight);
                                        options.inJustDecodeBounds = false;
                                        options.inSampleSize = scale;
                                        Bitmap bitmap = BitmapFactory.decodeFile(finalPath, options);
                                        final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                                        boolean created = false;
                                        try {
                                            // A null decode is turned into an IOException so that
                                            // it takes the same logged failure path as a write
                                            // error.
                                            if (bitmap == null) {
                                                throw new IOException("cannot decode image: " + finalPath);
                                            }
                                            File file = new File(thumbPath);
                                            try (FileOutputStream out = new FileOutputStream(file)) {
                                                // PNG is lossless, so the quality value 100 has no
                                                // effect on the output.
                                                bitmap.compress(compressFormat, 100, out);
                                                out.flush();
                                            }
                                            // The bitmap is recycled right after writing to free
                                            // its pixel memory.
                                            bitmap.recycle();
                                            created = true;
                                        } catch (IOException e) {
                                            Logger.error(e);
                                        }
                                        // On failure thumbPath becomes null, so the message stores
                                        // null rather than a path to a file that does not exist.
                                        if (!created) {
                                            thumbPath = null;
                                        }
                                    }
                                    table.setImgThumbLocalPath(thumbPath);
                                } else {
                                    // Non-image uploads keep their local path in the message body.
                                    table.setBody(finalPath);
                                }
                            } else {
                                // For downloads, the message type picks the field: 1 sets the
                                // image path, 4 sets the thumbnail path, and every other type sets
                                // the body.
                                final int fileType = table.getMsgType();
                                if (fileType == 1) { // image
                                    table.setImgLocalPath(finalPath);
                                } else if (fileType == 4) { // thumbnail
                                    table.setImgThumbLocalPath(finalPath);
                                } else {
                                    String audioUri = origin.targetFilename;
                                    // Type 2 also gets its duration read from the downloaded file
                                    // before the body is set.
                                    if (fileType == 2) { // audio
                                        // get duration
                                        int duration = MiscUtils.getMediaDuration(
                                                fileTransferManager.context,
                                                Uri.fromFile(
                                                        new File(audioUri)
                                                )
                                        );
                                        table.setAudioDuration(duration);
                                    }
                                    table.setBody(audioUri);
                                }
                            }
                            long fileLength = origin.fileSize;
                            String fileSize = null;
                            // Example: 800 bytes gives "800 B", 1536 gives "1.50 KB", and 3145728
                            // gives "3.00 MB". Format uses the default locale, so the decimal
                            // separator can vary.
                            if (fileLength < 1024) {
                                fileSize = fileLength + " B";
                            } else if (fileLength < 1024 * 1024) {
                                fileSize = String.format("%.2f KB", (double) fileLength / 1024);
                            } else {
                                double mb = (double) fileLength / (1024 * 1024);
                                fileSize = String.format("%.2f MB", mb);
                            }
                            table.setFileSize(fileSize);
                            table.setSyncTime(new Date());
                            // Sync state 4 is the value this success path writes, together with
                            // the current time.
                            table.setSyncState(4);
                            // Message ids are grouped by thread; the first message of a thread
                            // creates that thread's list and later ones append to it.
                            if (threadMessages.containsKey(table.getThreadId().toString())) {
                                ((List) threadMessages.get(table.getThreadId().toString()))
                                        .add(table.get_id().toString());
                            } else {
                                List list = new ArrayList();
                                list.add(table.get_id().toString());
                                threadMessages.put(table.getThreadId().toString(), list);
                            }
                            Logger.log("xctag43>>> 文件传完了，更新syncTime结束！%s", threadMessages);
                        }
                    } else if (type == 3) { // NewFriendRequest
                        NewFriendRequest table = RealmQueryHelper.findFirst(realm, realm, NewFriendRequest.class, "_id", storeRecord.getLinkedIds().get(i));
                        if (table != null) {
                            if (storeRecord.getStoreExt() != null &&
                                    storeRecord.getStoreExt().getFileType() == 4) {
                                // 缩略图
                                table.getLinkedMan().setPhotoLocalThumbUri(origin.targetFilename);
                            } else {
                                table.getLinkedMan().setPhotoLocalUri(origin.targetFilename);
                            }
                            requestIds.add(table.getPrimaryKey());
                        }
                    } else if (type == 5) { // SysLocalContacts
                        SysLocalContacts table = RealmQueryHelper.findFirst(realm, realm, SysLocalContacts.class, "_id", storeRecord.getLinkedIds().get(i));
                        if (table != null) {
                            if (storeRecord.getStoreExt() != null &&
                                    storeRecord.getStoreExt().getFileType() == 4) {
                                // 缩略图
                                table.getLinkedMan().setPhotoLocalThumbUri(origin.targetFilename);
                            } else {
                                table.getLinkedMan().setPhotoLocalUri(origin.targetFilename);
                            }
                            contactIds.add(table.getPrimaryKey());
                        }
                    }
                }
                // The extension is reached through the record, so it must be deleted before the
                // record itself is.
                if (storeRecord.getStoreExt() != null) {
                    storeRecord.getStoreExt().deleteFromRealm();
                }
                storeRecord.deleteFromRealm();
            } else { // 失败
                Hashtable<String, List<String>> collectedThreads;
                // Code 25 and every other failure code both set state 3 and collect the threads
                // linked to the record.
                if (origin.code == 25) {
                    storeRecord.setState(3);
                    collectedThreads = fileTransferManager.collectMessageThreads(realm, storeRecord);
                } else {
                    if (storeRecord.getRetryCounter() < 2) {
                        String loginToken = ClientConfig.token;
                    }
                    storeRecord.setState(3);
                    collectedThreads = fileTransferManager.collectMessageThreads(realm, storeRecord);
                }
                // Lists for threads already in the table are extended; new threads store the
                // returned list object itself.
                if (collectedThreads.size() > 0) {
                    Iterator<String> iterator = collectedThreads.keySet().iterator();
                    while (iterator.hasNext()) {
                        String conId = iterator.next();
                        List<String> ids = collectedThreads.get(conId);
                        if (threadMessages.containsKey(conId)) {
                            List tempIds = (List) threadMessages.get(conId);
                            tempIds.addAll(ids);
                            threadMessages.put(conId, tempIds);
                        } else {
                            threadMessages.put(conId, ids);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the caller's references, so later changes made by accept show up in the caller's own
     * collections.
     */
    public FileTransferFeedback(FileTransferManager manager,
                                Realm realm,
                                HashSet friendIds,
                                HashSet contactIds,
                                HashSet requestIds,
                                AtomicBoolean selfOneFlag,
                                AtomicBoolean selfTwoFlag,
                                HashSet conversationIds,
                                Hashtable threadMessages) {
        this.manager = manager;
        this.realm = realm;
        this.friendIds = friendIds;
        this.contactIds = contactIds;
        this.requestIds = requestIds;
        this.selfOneFlag = selfOneFlag;
        this.selfTwoFlag = selfTwoFlag;
        this.conversationIds = conversationIds;
        this.threadMessages = threadMessages;
    }
}
