package app.task;

import android.net.Uri;

import app.ims.request.ImsStateHub;
import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import io.reactivex.Observable;
import app.files.FileUtils;
import logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Copies a file into the account's storage and records it: mode 0 as the own contact's photo,
 * mode 1 as a file message in a conversation.
 */
public final class FileCopyTask implements Callable {
    public final int mode;
    public final ChatDataManager session;
    public final Object payload;
    public final String fileName;

    /**
     * Mode 0 copies one file into the account's folder and stores it as the own contact's photo.
     * useSecondIdentity picks the contact entry, as ChatRealmFunction's case 1 reads it.
     */
    public FileCopyTask(ChatDataManager session, String fileName, Boolean useSecondIdentity) {
        this.mode = 0;
        this.session = session;
        this.fileName = fileName;
        this.payload = useSecondIdentity;
    }

    /**
     * Mode 1 copies the file the Uri gives and sends it as a file message to conversationId.
     */
    public FileCopyTask(ChatDataManager session, Uri uri, String conversationId) {
        this.mode = 1;
        this.session = session;
        this.payload = uri;
        this.fileName = conversationId;
    }

    @Override
    public Object call() {
        int type = mode;
        String errorMsg = "文件发送失败!";
        boolean success = false;
        switch (type) {
            case 0:
                ChatDataManager outer = session;
                String targetFileName = fileName;
                Boolean useSecondIdentity = (Boolean) payload;
                String accountId = outer.getAccountId();
                List<String> fileList = new ArrayList<>();
                try {
                    ArrayList<String> sourceFiles = new ArrayList<>();
                    sourceFiles.add(targetFileName);
                    // An IOException while copying skips the save and the notify, leaving success
                    // false, so the failure response is returned.
                    fileList = FileUtils.copyFiles(outer.context, accountId, sourceFiles, true);
                    Logger.debug("xctag75>>> targetFileName: %s ", fileList.toString());
                    success = (Boolean) RealmExecutor.getInstance().execute(new ChatRealmFunction(outer, fileList, useSecondIdentity, 1), true);
                    // Listeners are notified only after the save returns.
                    AppContext.getInstance().getStateHub().notifyChanged();
                } catch (IOException e) {
                    Logger.logException(e);
                }
                // Both outcomes are wrapped in Observable, so the callable yields an observable,
                // not a bare response.
                return !success
                        ? Observable.just(ComResponseFactory.createErrorResponse(null, "文件发送失败!"))
                        : Observable.just(ComResponseFactory.createSuccessResonse(""));
            default:
                ChatDataManager session1 = session;
                Uri uri = (Uri) payload;
                String convId = fileName;
                String uid = session1.getAccountId();
                CommonResponse storedFilePaths = (CommonResponse) RealmExecutor.getInstance().execute(new FileMessageFunction(session1, uid, uri, convId), true);
                CommonResponse res = storedFilePaths;
                if (res != null && res.isSuccess()) {
                    ImsStateHub notifyCenter = AppContext.getInstance().getStateHub();
                    // On success the stored data list is emitted for this conversation, followed
                    // by the friends update.
                    notifyCenter.emitKeyValue(convId, (List) res.getData());
                    notifyCenter.emitFriends(convId);
                    return Observable.just(ComResponseFactory.createSuccessResonse(""));
                }
                // A failed save returns its own message, or the default failure text when it has
                // none.
                String msg = res == null ? null : res.getErrmsg();
                if (msg == null) {
                    msg = errorMsg;
                }
                return Observable.just(ComResponseFactory.createErrorResponse(null, msg));
        }
    }
}
