package app.rtc;

import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

import app.session.ViewFinder;

/**
 * Watches, for the daemon service, the SMS threads whose session key was made again: their
 * messages are decrypted anew with the new key.
 */
public final class ChatSubscriber extends OnNextDisposableObserver<List<String>> {
    public final RtcDeamonService service;

    public ChatSubscriber(RtcDeamonService service) {
        this.service = service;
    }

    @Override
    public void onNext(List<String> threadIds) {
        ViewFinder.UserSession.current().markSmsUploaded(threadIds);
    }
}
