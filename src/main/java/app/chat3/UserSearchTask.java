package app.chat3;

import com.torrirex.datamodule.observertarget.ComResponseFactory;

import app.session.ViewFinder;
import logging.Logger;

public class UserSearchTask implements Runnable {
    public final SyncContactsPresenter owner;
    public final String account;

    public UserSearchTask(SyncContactsPresenter presenter, String str) {
        this.owner = presenter;
        this.account = str;
    }

    @Override
    public void run() {
        Logger.info("xctag926>>> 准备查找用户！ %s", this.account);
        try {
            // Blocks this thread until the first lookup result arrives. An empty stream yields the
            // error response instead. Any exception is printed and the error response is submitted.
            this.owner.searchExecutor.submit(new androidx.activity.c(ViewFinder.UserSession.findUser(this.account).blockingFirst(ComResponseFactory.createErrorResponse(null, "查找密微用户失败！")), 6));
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.searchExecutor.submit(new androidx.activity.c(ComResponseFactory.createErrorResponse(null, "查找密微用户失败！"), 6));
        }
    }
}
