package app.rtc;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.rtc.service.RtcDeamonService;

import app.session.ViewFinder;
import logging.Logger;

/**
 * First task of the daemon service's pool after a login: pulls the messages that came in while the
 * account was offline and replays them into messages. contactsSynced tells whether the departments
 * and contacts were fetched right before.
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
        Logger.info("xctag713>>> 登录后同步离线消息, contacts synced: %b", contactsSynced);
        // A full page (true) may leave more on the server: the next page is asked for until one is short.
        CommonResponse<Boolean> more;
        do {
            more = ViewFinder.userSession.queryOfflineMessages()
                    .blockingFirst(ComResponseFactory.createErrorResponse(null, "查询离线消息失败"));
        } while (more.isSuccess() && Boolean.TRUE.equals(more.getData()));
        // The stored frames are replayed into messages, as if they had just arrived.
        ViewFinder.userSession.isInitialized();
    }
}
