/*
 * Both tasks run as apply(realm), but kind 1 treats that argument as an Integer. Kind 0 stops at
 * the first failure and turns it into an error response, either a copy that throws or a copied
 * file of length zero. Otherwise it passes the single file path, extra and the account id to
 * sendMessages with message type 4 and wraps the resulting list. Kind 1 computes a new value for
 * the session's me slot with an ActionFunction of kind 8, writes it back, and returns 0.
 */
package app.task;

import android.net.Uri;

import com.torrirex.datamodule.observertarget.ComResponseFactory;

import app.call2.DeviceInfo;
import app.chat.event.ChatRepository;
import app.files.FileUtils;
import app.ims.request.ChatDataRepository;
import call.CallSession;
import call.StateSlot;
import io.realm.Realm;
import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/**
 * Two unrelated tasks share this class. Kind 0 copies a Uri into a file and saves a file message.
 * Kind 1 updates a call session's state slot, with uri holding a DeviceInfo.
 */
public final class FileMessageFunction implements Function {

    public final int kind;
    /**
     * Kind 0: the address given to saveUriToFile; kind 1: the ring argument.
     */
    public final String address;
    /**
     * Kind 0: the source Uri; kind 1: a DeviceInfo.
     */
    public final Object uri;
    public final String extra;
    /**
     * A ChatDataManager for kind 0 or a CallSession for kind 1, which apply casts according to
     * kind.
     */
    public final Object context;

    public FileMessageFunction(ChatDataManager context, String address, Uri uri, String extra) {
        this.kind = 0;
        this.context = context;
        this.address = address;
        this.uri = uri;
        this.extra = extra;
    }

    public FileMessageFunction(CallSession context, String ring, String mediaId, DeviceInfo type) {
        this.kind = 1;
        this.context = context;
        this.address = ring;
        this.extra = mediaId;
        this.uri = type;
    }

    @Override
    public Object apply(Object realm) {
        switch (kind) {
            case 0:
                ChatDataManager context = (ChatDataManager) this.context;
                String address = this.address;
                Uri uri = (Uri) this.uri;
                String extra = this.extra;
                Realm realm2 = (Realm) realm;

                String accountId;
                Objects.requireNonNull(context);
                ChatRepository chatRepository = AppContext.getInstance().getChatDataRepository();

                Logger.debug("xctag512>>> 准备保存fileMsg");
                List filePaths = new ArrayList();
                String path;
                try {
                    path = FileUtils.saveUriToFile(context.context, address, uri);
                } catch (Exception e) {
                    Logger.error(e);
                    // The exception's localized message becomes the error text.
                    return ComResponseFactory.createErrorResponse(null, e.getLocalizedMessage());
                }
                File file = new File(path);
                Logger.debug("gyz,copyFileToDirectory  fileLength  :%d  %b", file.length(), file.exists());
                // File.length() is also 0 for a path that does not exist, so a missing copy is
                // rejected here too.
                if (file.length() == 0) {
                    return ComResponseFactory.createErrorResponse(null, "文件大小为0，无法发送");
                }
                filePaths.add(path);
                accountId = context.getAccountId();
                List list = ((ChatDataRepository) chatRepository).sendMessages(realm2, extra, 4, filePaths, accountId);
                // Only a null list is an error; any non-null list, even an empty one, is wrapped
                // as success.
                if (list != null) {
                    Logger.debug("xctag512>>> 保存file成功！");
                    return ComResponseFactory.createSuccessResonse(list);
                } else {
                    return ComResponseFactory.createErrorResponse(null, "can't find file typed messages");
                }
            default:
                CallSession callSession = (CallSession) this.context;
                String ring = this.address;
                String mediaId = this.extra;
                DeviceInfo type = (DeviceInfo) this.uri;
                Integer conference = (Integer) realm;
                StateSlot value = callSession.me;
                ActionFunction actionFunction = new ActionFunction(ring, (Object) mediaId, (Object) type, 8);
                Object obj = actionFunction.apply(value.getValue());
                // The transformed value is stored with setValue and also posted with postValue.
                value.setValue(obj);
                value.postValue(obj);
                return 0;
        }
    }
}
