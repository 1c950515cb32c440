/*
 * Copies image files into a target directory and records them as messages in one conversation,
 * using the Realm given as the argument. The result is a Pair: TRUE with the list sendMessages
 * returned, or FALSE with null when copying throws or sendMessages returns null.
 */
package app.task;

import realmutil.RealmQueryHelper;
import android.util.Pair;
import app.ims.request.ChatDataRepository;
import io.realm.Realm;
import app.files.FileUtils;
import logging.Logger;
import app.chat.event.ChatRepository;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

// ===== ImageSaveMapper (结果转换任务体) =====
public final class ImageSaveMapper implements Function {
    public final ChatDataManager session;
    public final String targetDir;
    public final List filePaths;
    public final boolean compress;
    public final String conversationId;

    public ImageSaveMapper(ChatDataManager session, String targetDir,
                           List filePaths, boolean compress,
                           String conversationId) {
        this.session = session;
        this.targetDir = targetDir;
        this.filePaths = filePaths;
        this.compress = compress;
        this.conversationId = conversationId;
    }

    @Override
    public Object apply(Object o) {
        Realm realm = (Realm) o;
        ChatDataManager outer = session;
        String dir = targetDir;
        List srcPaths = filePaths;
        boolean shouldCompress = compress;
        String convId = conversationId;

        Objects.requireNonNull(outer);
        ChatRepository repo = AppContext.getInstance().getChatDataRepository();
        // files starts as the list from logAndNewList. If copying throws, nothing is sent and
        // (false, null) is returned.
        List files = RealmQueryHelper.logAndNewList("xctag512>>> 准备保存imageMsg", new Object[0]);
        try {
            // The copied paths replace the initial list, and only these copies, not srcPaths, are
            // handed to sendMessages; compress is passed straight to copyFiles.
            files = FileUtils.copyFiles(outer.context, dir, srcPaths, shouldCompress);
        } catch (IOException e) {
            Logger.logException(e);
            return new Pair(Boolean.FALSE, null);
        }
        String accountId = outer.getAccountId();
        // The account id comes from the session at send time, so messages go out under whichever
        // account the session holds now.
        List saved = ((ChatDataRepository) repo).sendMessages(realm, convId, 2, files, accountId);
        // A null list from the repository is treated as a failed save, the same as a copy failure.
        if (saved == null) {
            return new Pair(Boolean.FALSE, null);
        }
        Logger.debug("xctag512>>> 保存image成功");
        return new Pair(Boolean.TRUE, saved);
    }
}
