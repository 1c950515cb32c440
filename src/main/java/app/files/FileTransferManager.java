/*
 * Queues file transfers as Realm FileTransferStorage records and redraws group conversation
 * avatars from member photos. enqueueUpload, enqueueUploadWithType and enqueueDownload first test
 * the local cache for myPhone, then call queueTransfer. queueTransfer tags the record with the
 * kind and id of the entity the file belongs to, resets its retry state and signals imsStateHub.
 * findOrCreateTransferRecord finds records by path, name and extension and manages the Realm
 * transaction around creation. collectMessageThreads reads a record's paired type and id lists
 * back and groups the linked messages by thread, while updateConversationAvatars builds a tiled
 * bitmap per conversation for a shared renderer.
 */
package app.files;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.torrirex.datamodule.bean.FileStorageExt;
import com.torrirex.datamodule.bean.FileTransferStorage;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.encchat.fisecencchatjava.R;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import resources.AppResources;
import app.util.AppUtils;
import realmutil.RealmQueryHelper;
import avatar.AvatarImageBuilder;
import avatar.AvatarRenderer;
import avatarlayout.DingLayoutManager;
import avatarlayout.LayoutManager;
import avatarlayout.WechatRegionManager;
import app.ims.request.ImsStateHub;
import avatarcallback.AvatarCallback;
import textutil.GradientBitmapUtil;
import app.crypto.sm.CryptoApi;
import logging.Logger;

import org.bson.types.ObjectId;

/**
 * Uses the context, myPhone and imsStateHub fields of AppComponents, all set through the
 * constructor's super call.
 */
public class FileTransferManager extends AppComponents {
    public FileTransferManager(Context context, String cacheDir, ImsStateHub resultNotificationHelper, CryptoApi cryptoModule) {
        super(context, cacheDir, resultNotificationHelper, cryptoModule);
    }

    /**
     * For each id, loads the conversation only when its conversationState is 0, and takes one
     * avatar source per member whose getCreater() is zero or more. An empty set returns at once,
     * and ids with no matching conversation are skipped. Each id must be a valid ObjectId hex
     * string, or the ObjectId constructor throws.
     */
    public void updateConversationAvatars(Realm realmThread, HashSet<String> mHashSet) {
        if (mHashSet.size() == 0) {
            return;
        }

        for (String threadId : mHashSet) {
            final ArrayList<String> defaultBitmapStrList = new ArrayList<>();
            // Throws if the Realm is closed or used from another thread, before any query is built
            // on it.
            realmThread.checkIfValid();
            RealmQuery<ImsConversation> lastQuery = new RealmQuery<>(realmThread, ImsConversation.class);
            lastQuery.equalTo("_id", new ObjectId(threadId));
            lastQuery.equalTo("conversationState", 0);
            ImsConversation conversation = lastQuery.findFirst();
            if (conversation == null) {
                continue;
            }
            RealmList<ImsConversationMember> imsConversationMemberRealmList = conversation.getMembers();
            for (int i = 0; i < imsConversationMemberRealmList.size(); i++) {
                //跳过已经退群的成员
                if (imsConversationMemberRealmList.get(i).getCreater() >= 0) {
                    // Source priority per member is the full local photo path, then the thumbnail
                    // path, then the tint index as a decimal string. The numeric form is what
                    // later marks an entry as a colour rather than a file.
                    if (imsConversationMemberRealmList.get(i).getLinkedMan().getPhotoLocalUri() != null) {
                        defaultBitmapStrList.add(imsConversationMemberRealmList.get(i).getLinkedMan().getPhotoLocalUri());
                    } else if (imsConversationMemberRealmList.get(i).getLinkedMan().getPhotoLocalThumbUri() != null) {
                        defaultBitmapStrList.add(imsConversationMemberRealmList.get(i).getLinkedMan().getPhotoLocalThumbUri());
                    } else {
                        defaultBitmapStrList.add(String.valueOf(imsConversationMemberRealmList.get(i).getLinkedMan().getRandTintIndex()));
                    }
                }
            }

            // A conversation where every member was skipped draws nothing.
            if (defaultBitmapStrList.size() > 0) {
                AvatarImageBuilder builder = new AvatarImageBuilder(this.context);
                builder.layoutManager = new DingLayoutManager();
                builder.setSpacing(44);
                // Up to four sources keep the first layout manager. Five or more switch to the
                // region layout manager, with the same spacing of 44.
                if (defaultBitmapStrList.size() > 4) {
                    builder.layoutManager = new WechatRegionManager();
                    builder.setSpacing(44);
                }

                // At most nine tiles are drawn, and sources after the ninth in member order are
                // dropped; for example, 12 sources give a count of 9.
                int count = defaultBitmapStrList.size() > 9 ? 9 : defaultBitmapStrList.size();
                Bitmap[] bitmapArray = new Bitmap[count];
                for (int i = 0; i < count; i++) {
                    Bitmap temp;
                    // A numeric entry is a tint index into R.array.random_colors, with 0 used when
                    // that slot has no colour. The colour is painted onto a mutable ARGB_8888
                    // copy, not onto the shared placeholder.
                    if (AppUtils.isNumeric(defaultBitmapStrList.get(i))) {
                        TypedArray colors = this.context.getResources().obtainTypedArray(R.array.random_colors);
                        int color = colors.getColor(Integer.valueOf(defaultBitmapStrList.get(i)), 0);
                        // A TypedArray must be recycled after use, so one is obtained and released
                        // per tile.
                        colors.recycle();
                        int[] gradientColors = new int[]{color};
                        temp = AppResources.placeholderBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        GradientBitmapUtil.applyGradient(temp, gradientColors);
                    } else {
                        // A path that cannot be decoded makes decodeFile return null and falls
                        // back to a plain placeholder copy, so every slot of bitmapArray is
                        // filled.
                        temp = BitmapFactory.decodeFile(defaultBitmapStrList.get(i));
                        if (temp == null) {
                            temp = AppResources.placeholderBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        }
                    }
                    bitmapArray[i] = temp;
                }
                //设置bitmap资源
                builder.bitmaps = bitmapArray;
                //总共要画的图片个数
                builder.count = count;
                builder.avatarCallback = new AvatarCallback() {
                };
                // The tile edge starts as the builder's baseSize and is kept for the first layout.
                // For the region layout it is divided by 2 for 2 to 4 tiles and by 3 for 5 to 9;
                // for example, a baseSize of 300 with 7 tiles gives 100. Any other manager type
                // throws.
                int bitmapSize = builder.baseSize;//单个头像边长
                LayoutManager layoutManager = builder.layoutManager;
                if (layoutManager instanceof DingLayoutManager) {
                    // 保持原边长
                } else if (layoutManager instanceof WechatRegionManager) {
                    if (count >= 2) {
                        int size = count;
                        if (size < 5) {
                            bitmapSize += 0;
                            bitmapSize = bitmapSize / 2;
                        } else if (size < 10) {
                            bitmapSize += 0;
                            bitmapSize = bitmapSize / 3;
                        } else {
                            bitmapSize = 0;
                        }
                    }
                } else {
                    throw new IllegalArgumentException("Must use DingLayoutManager or WechatRegionManager!");
                }
                builder.bitmapSize = bitmapSize;

                final AvatarRenderer renderer = AvatarRenderer.AvatarRendererHolder.instance;
                final AvatarImageBuilder avatarImageBuilder1 = builder;

                // Each tile is scaled to bitmapSize by bitmapSize with filtering, and the aspect
                // ratio is ignored. For example, a 200x100 photo with a bitmapSize of 100 gets a
                // scale of 0.5 by 1.0.
                Bitmap[] bitmaps = new Bitmap[count];
                for (int i = 0; i < avatarImageBuilder1.count; i++) {
                    if (avatarImageBuilder1.bitmaps != null) {
                        Bitmap bm = avatarImageBuilder1.bitmaps[i];
                        int width = bm.getWidth();
                        int height = bm.getHeight();
                        float scaleWidth = ((float) bitmapSize) / width;
                        float scaleHeight = ((float) bitmapSize) / height;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
                        Bitmap resizeBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
                        bitmaps[i] = resizeBitmap;
                    }
                }

                // The renderer is a shared singleton and receives both the builder (layout,
                // spacing, count) and the resized tiles.
                renderer.render(builder, bitmaps);
            }
        }
    }

    public boolean enqueueUpload(Realm realm, String remotePath, Object item) {
        // Takes the display name from element 1 of splitFilePath, the same array that
        // findOrCreateTransferRecord reads as path, name and extension.
        final String originName = AppUtils.splitFilePath(remotePath)[1];
        return enqueueUploadWithType(realm, remotePath, originName, item);
    }

    /**
     * Returns true only when a transfer was queued; a null path, or a file already cached for
     * myPhone, returns false. Queues with storeType 1, which findOrCreateTransferRecord matches on
     * the remote path, name and extension.
     */
    public boolean enqueueUploadWithType(Realm realm, String remotePath, String originName, Object item) {
        if (remotePath == null) {
            return false;
        }

        if (AppUtils.hasCachedFile(context, myPhone, remotePath)) {
            return false;
        }
        // 本地没有该文件时才加入传输
        queueTransfer(1, realm, item, remotePath, originName, false);
        return true;
    }

    /**
     * Uses the opposite cache test to enqueueUploadWithType: it queues with storeType 0, matched
     * on the local fields, only when the file is already cached. Otherwise it returns false
     * without queueing.
     */
    public boolean enqueueDownload(Realm realm, String localPath, String originName, Object item) {
        if (AppUtils.hasCachedFile(context, myPhone, localPath)) {
            queueTransfer(0, realm, item, localPath, originName, false);
            return true;
        }
        return false;
    }

    /**
     * Matches on fileSplit[0], [1] and [2] as path, name and extension, using the remote fields
     * for storeType 1 and the local fields for any other value. With nullCreateRecord false it
     * only reads and may return null. Otherwise it creates a missing record, ensures both list
     * fields exist, stamps the origin and the matching fields, and commits.
     */
    public final FileTransferStorage findOrCreateTransferRecord(int storeType, Realm realm, String[] fileSplit, boolean nullCreateRecord) {
        final String remotePath = fileSplit[0];
        final String remoteFile = fileSplit[1];
        final String ext = fileSplit[2];

        // Records whether this method opened the transaction. This decides whether it is cancelled
        // on the read-only exit and whether a new one is begun after the commit.
        boolean handleLocalTransaction = false;
        if (!realm.isInTransaction()) {
            handleLocalTransaction = true;
            realm.beginTransaction();
        }
        FileTransferStorage record;

        if (storeType == 1) {
            realm.checkIfValid();
            RealmQuery<FileTransferStorage> query = new RealmQuery<>(realm, FileTransferStorage.class);
            query.equalTo("remoteFileName", remoteFile);
            query.equalTo("remotePath", remotePath);
            query.equalTo("fileExtName", ext);
            record = query.findFirst();
            Logger.log("xctag 找下载记录>>> %s, %s, %s", remotePath, remoteFile, ext);
        } else {
            realm.checkIfValid();
            RealmQuery<FileTransferStorage> query = new RealmQuery<>(realm, FileTransferStorage.class);
            query.equalTo("localFilename", remoteFile);
            query.equalTo("localPath", remotePath);
            query.equalTo("fileExtName", ext);
            record = query.findFirst();
            Logger.log("xctag 找上传记录>>> %s, %s, %s", remotePath, remoteFile, ext);
        }

        // On the read-only path, a transaction this method opened is cancelled rather than
        // committed, so nothing is written.
        if (!nullCreateRecord) {
            if (handleLocalTransaction) {
                realm.cancelTransaction();
            }
            return record;
        }
        if (record == null) {
            record = RealmQueryHelper.createObject(realm, FileTransferStorage.class);
        }
        if (record.getTableTypes() == null) {
            record.setTableTypes(new RealmList<>());
        }
        if (record.getLinkedIds() == null) {
            record.setLinkedIds(new RealmList<>());
        }
        record.setOrigin(storeType);
        if (storeType == 1) {
            record.setFileExtName(ext)
                    .setRemoteFileName(remoteFile)
                    .setRemotePath(remotePath);
            Logger.log("xctag 文件下载记录：%s, %s, %s ", record.getRemotePath(), record.getRemoteFileName(), record.getFileExtName());
        } else {
            record.setFileExtName(ext).setLocalFilename(remoteFile).setLocalPath(remotePath);
        }
        // The commit runs even for a transaction the caller opened. A fresh one is then begun, so
        // the caller is still inside a transaction, but its earlier writes are already committed.
        realm.commitTransaction();
        if (!handleLocalTransaction) {
            // 调用前已处于事务中，提交后重新开启事务
            realm.beginTransaction();
        }
        return record;
    }

    /**
     * tableTypes and linkedIds are filled in pairs by queueTransfer, so index i of one matches
     * index i of the other. Only type 2 entries (messages) are used: each message found gets
     * syncState 3, and its id string is appended under its thread id string. Missing messages are
     * skipped, and no match gives an empty map.
     */
    public final Hashtable<String, List<String>> collectMessageThreads(Realm realm, FileTransferStorage fileTransferStorage) {
        RealmList<Integer> tableTypes = fileTransferStorage.getTableTypes();
        RealmList<ObjectId> linkedIds = fileTransferStorage.getLinkedIds();

        int TABLE_TYPE = 2;

        // 临时存储每个会话消息队列
        Hashtable<String, List<String>> sessionQueueHash = new Hashtable<>();
        for (int i = 0; i < tableTypes.size(); i++) {
            if (tableTypes.get(i) == TABLE_TYPE) {
                ObjectId id = linkedIds.get(i);
                ImsMessage msg = RealmQueryHelper.findFirst(realm, realm, ImsMessage.class, "_id", id);
                if (msg != null) {
                    msg.setSyncState(3);

                    if (sessionQueueHash.containsKey(msg.getThreadId().toString())) {
                        // 文件传输相关消息加入消息队列
                        sessionQueueHash.get(msg.getThreadId().toString()).add(msg.get_id().toString());
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(msg.get_id().toString());
                        sessionQueueHash.put(msg.getThreadId().toString(), list);
                    }
                }
            }
        }
        return sessionQueueHash;
    }

    /**
     * An empty path does nothing. Each entity type maps to a code stored beside its id: contact 1,
     * message 2, friend request 3, local contact 5, friendship 6; any other type throws. The
     * caller needs an open write transaction, because the message and the record are edited before
     * and after findOrCreateTransferRecord recommits.
     */
    public final void queueTransfer(int storeType, Realm realm, Object extraObject, String remotePath, String remoteFile, boolean assistantTransfer) {
        if (AppUtils.isEmpty(remotePath)) {
            return;
        }

        int tableType = -1;
        ObjectId linkedId = null;

        String sessionId = null;
        int assistantTransferType = -1;
        if (extraObject instanceof ImsContacts) {
            linkedId = ((ImsContacts) extraObject).get_id();
            tableType = 1;
            Logger.log("xctag75？？ fileTransfer存储的联系人信息： %s ", ((ImsContacts) extraObject).toString());
        } else if (extraObject instanceof MineFriendShip) {
            tableType = 6;
            linkedId = ((MineFriendShip) extraObject).get_id();
        } else if (extraObject instanceof ImsMessage) {
            tableType = 2;
            linkedId = ((ImsMessage) extraObject).get_id();
            ObjectId conversationId = ((ImsMessage) extraObject).getThreadId();
            ImsConversation imsConversation = RealmQueryHelper.findFirst(realm, realm, ImsConversation.class, "_id", conversationId);
            if (imsConversation != null) {
                sessionId = imsConversation.getSessionId();
            }
            // A message with msgType 1 gets syncState 1 and a record type of 1, or 4 when
            // assistantTransfer is set. Any other message gets syncState 2 and keeps its msgType
            // as the record type.
            int messageType = ((ImsMessage) extraObject).getMsgType();
            if (messageType == 1) {
                ((ImsMessage) extraObject).setSyncState(1);
                if (assistantTransfer) {
                    assistantTransferType = 4;
                } else {
                    assistantTransferType = 1;
                }
            } else {
                assistantTransferType = messageType;
                ((ImsMessage) extraObject).setSyncState(2);
            }
            if (imsConversation != null) {
                // Notifies through imsStateHub with the conversation's primary key and the message
                // id, only when the conversation was found.
                imsStateHub.emitKeyValues(imsConversation.getPrimaryKey(), ((ImsMessage) extraObject).get_id().toString());
            }
        } else if (extraObject instanceof NewFriendRequest) {
            tableType = 3;
            linkedId = ((NewFriendRequest) extraObject).get_id();
        } else if (extraObject instanceof SysLocalContacts) {
            tableType = 5;
            linkedId = ((SysLocalContacts) extraObject).get_id();
        } else {
            throw new IllegalArgumentException("未识别的classType");
        }

        String[] fileSplit = AppUtils.splitFilePath(remotePath);
        //如果上次传输失败，更新了记录
        final FileTransferStorage dbRecord = findOrCreateTransferRecord(storeType, realm, fileSplit, true);
        dbRecord.setOriName(remoteFile);
        if (storeType == 1) {
            dbRecord.getState();
        }
        // A requeued record starts over with its retry counter and state at 0. The new link is
        // appended rather than replacing old ones, so one record can serve several entities that
        // share a file.
        dbRecord.setRetryCounter(0).setState(0);
        dbRecord.getLinkedIds().add(linkedId);
        dbRecord.getTableTypes().add(tableType);
        // Only message transfers whose conversation was found carry a sessionId. They get a
        // FileStorageExt, created once and reused on later queueing, that holds the session and
        // the type code.
        if (sessionId != null) {
            // 记录副本队列信息
            FileStorageExt ext = dbRecord.getStoreExt();
            if (ext == null) {
                ext = RealmQueryHelper.createObject(realm, FileStorageExt.class);
                dbRecord.setStoreExt(ext);
            }
            ext.setSessionId(sessionId);
            ext.setFileType(assistantTransferType);
        }
        dbRecord.freeze();
        imsStateHub.postDelayed(100);
    }
}
