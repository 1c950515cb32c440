package app.rtc;

import com.torrirex.datamodule.bean.EmoPackage;
import com.torrirex.encchat.rtc.service.RtcDeamonService;

import java.util.List;

import app.session.ViewFinder;
import app.task.ChatDataManager;
import app.task.ResponseMapper;

/**
 * Third task of the daemon service's pool after a login: brings the emoji packages in line with
 * the ones the system config signs. Each package not unpacked yet is checked and unpacked; the
 * conversations are read again once the emoji maps are built (ResponseMapper kind 14).
 */
public final class EmojiSyncTask implements Runnable {
    public final RtcDeamonService service;

    public EmojiSyncTask(RtcDeamonService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ChatDataManager session = ViewFinder.userSession;
        List<EmoPackage> missing = session.getEmoPackages();
        for (EmoPackage ep : missing) {
            session.installEmoPackage(ep, new ResponseMapper(service, 14));
        }
    }
}
