/*
 * After a successful profile-update response, writes the new nickname, visibility, signature and
 * avatar URL to local data through ContactSyncFunction. When that write returns true, it pushes a
 * list to the state hub's info subject. The response is returned unchanged, whether it succeeded
 * or failed.
 */
package app.task;

import io.reactivex.functions.Function;
import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.CommonResponse;
import logging.Logger;
import app.chat.event.ChatRepository;
import app.ims.request.ImsStateHub;

import java.util.Objects;

// ===== UpdateProfileMapper (结果转换任务体) =====
public final class UpdateProfileMapper implements Function {
    public final ChatDataManager session;
    public final String nickName;
    public final boolean visible;
    public final String signature;
    public final String avatarUrl;

    public UpdateProfileMapper(ChatDataManager session,
                               String nickName, boolean visible,
                               String signature, String avatarUrl) {
        this.session = session;
        this.nickName = nickName;
        this.visible = visible;
        this.signature = signature;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public Object apply(Object o) {
        CommonResponse response = (CommonResponse) o;
        ChatDataManager outer = session;
        String nick = nickName;
        boolean vis = visible;
        String sig = signature;
        String url = avatarUrl;
        Objects.requireNonNull(outer);

        if (response.isSuccess()) {
            Logger.debug("xctag0908 修改个人信息成功了！ ");

            ChatRepository repo = AppContext.getInstance().getChatDataRepository();
            // The local write runs only after the server accepted the change; its Boolean result
            // must be non-null, because the check below unboxes it.
            Boolean result = (Boolean) RealmExecutor.getInstance().execute(new ContactSyncFunction(outer, repo, nick, vis, sig, url), true);
            Logger.debug("xctag0908 本地更新了没 ：%b ", result);
            if (result) {
                // Subscribers of infoSubject receive the list from ImsStateHub.toStringList only
                // after the local data matches the server.
                outer.getStateHub().infoSubject.onNext(ImsStateHub.toStringList());
            }
        }
        return response;
    }
}
