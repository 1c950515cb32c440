package app.rtc;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.encchat.rtc.service.RtcDeamonService;

import app.session.ViewFinder;
import logging.Logger2;

/**
 * First task of the daemon service's pool after a login: pulls the messages that came in while the
 * account was offline. contactsSynced tells whether the departments and contacts were fetched
 * right before.
 */
public final class SyncDataTask implements Runnable {
    public final RtcDeamonService service;
    public final boolean contactsSynced;

    public SyncDataTask(RtcDeamonService service, boolean contactsSynced) {
        this.service = service;
        this.contactsSynced = contactsSynced;
    }

    @Override
    public void run() {
        Logger2.info("xctag713>>> 登录后同步离线消息, contacts synced: %b", contactsSynced);
        ViewFinder.userSession.queryOfflineMessages()
                .blockingFirst(ComResponseFactory.createErrorResponse(null, "查询离线消息失败"));
    }
}
