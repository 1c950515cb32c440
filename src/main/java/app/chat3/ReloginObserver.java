/*
 * Handles the reply to a password change for PersonalInfoPresenter. On success it passes a label
 * to ImageLoader and opens a dialog saying a new login is needed, with a single confirm button; on
 * failure it passes the label with the error to ImageLoader and shows the server's error message.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.ims.request.ImageLoader;

public class ReloginObserver extends OnNextDisposableObserver<CommonResponse> {
    public final PersonalInfoPresenter presenter;
    public ReloginObserver(PersonalInfoPresenter presenter) {
        this.presenter=presenter;
    }
    @Override
    public void onNext(CommonResponse response) {
        if (response.isSuccess()) {
            ImageLoader instance = ImageLoader.getInstance();
            instance.loadImage("重置登录口令", null);
            presenter.notifyMedia(presenter.context.getString(com.torrirex.encchat.fisecencchatjava.R.string.need_relogin),
                    presenter.context.getString(com.torrirex.encchat.fisecencchatjava.R.string.login_pwd_has_changed_u_need_relogin),
                    new ActionItem[]{
                            new ActionItem(presenter.context.getString(com.torrirex.encchat.fisecencchatjava.R.string.confirm), () -> {
                                // Confirm only closes the notice; the callback returns null
                                // because its type needs a return value.
                                presenter.notifyCancel(); return null;
                            })
                    }, new Boolean[]{true});
        } else {
            ImageLoader instance = ImageLoader.getInstance();
            instance.loadImage("修改密保口令失败!", response.getErrmsg());
            presenter.notifyMedia(null, response.getErrmsg(), null, null);
        }
    }
}
