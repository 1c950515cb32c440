package com.alibaba.fastjson2.reader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.SmsMessage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import java.util.function.Function;

import app.ims.request.ChatDataRepository;
import app.session.ViewFinder;
import app.task.AppContext;

/**
 * The app's database functions (not fastjson2's: its callers name them so), run through the
 * Realm executor.
 */
public final class RealmUpdates {
    private RealmUpdates() {
    }

    /** Marks every group notice read; runs in a write transaction. */
    public static final Function<Realm, Object> MARK_GROUP_NOTICES_READ = realm -> {
        ViewFinder.userSession.markGroupNotificationsRead(realm);
        return null;
    };

    /** A phone address without surrounding blanks. */
    public static final Function<String, String> TRIM = String::trim;

    /**
     * Reads the messages the phone received (its SMS inbox) into the SMS threads, each message
     * once, and decrypts them with their thread's key; the keys of the threads that got messages.
     * Runs in a write transaction.
     */
    public static final Function<Realm, List<String>> IMPORT_SMS_INBOX = realm -> {
        List<String> ids = new ArrayList<>();
        ChatDataRepository repo = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
        Context context = AppContext.getInstance().context;
        Cursor inbox = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"_id", "thread_id", "address", "date", "body", "read"}, null, null, null);
        while (inbox != null && inbox.moveToNext()) {
            SmsMessage message = repo.messageHelper.findOrCreateSmsMessage(realm, inbox.getInt(0));
            if (message.getEncbody() == null) {
                repo.messageHelper.fillSmsMessage(context, realm, message, inbox.getInt(1), inbox.getString(2),
                        inbox.getString(4), inbox.getLong(3), inbox.getInt(5), 1);
                String key = repo.messageHelper.attachMessageToConversation(context, AppContext.getInstance().getCryptoApi(),
                        realm, repo.myPhone, inbox.getInt(1), message).second.getPrimaryKey();
                if (!ids.contains(key)) {
                    ids.add(key);
                }
            }
        }
        if (inbox != null) {
            inbox.close();
        }
        // An empty list would decrypt every thread.
        if (!ids.isEmpty()) {
            repo.decryptSmsMessages(realm, ids);
        }
        return ids;
    };

    /** A message's key. */
    public static final Function<ImsMessage, String> MESSAGE_KEY = message -> message.get_id().toString();
    /** Takes the pending file transfers (marking them taken) and returns detached copies. */
    public static final Function<Realm, Object> TAKE_PENDING_FILE_TRANSFERS = realm -> ViewFinder.userSession.getPendingFileTransfers(realm);
    /** How many members a conversation has. */
    public static final Function<io.realm.RealmList<com.torrirex.datamodule.bean.ImsConversationMember>, Integer> MEMBER_COUNT = java.util.List::size;
}
