/*
 * Click handler for two dialer buttons, chosen by the type given at construction. Type 0 answers
 * an incoming call: it stops the ringtone and, only when the service reports an incoming call,
 * requests permissions and hands the result to AcceptCallObserver. Any other type toggles the
 * speaker. It does so either by feeding the existing permission stream or by starting a new
 * throttled stream.
 */
package app.call;

import android.view.View;

import com.torrirex.encchat.rtc.NewDialerActivity;

import clicks.ClickThrottle;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.chat3.ListenerDispatcher;
import com.torrirex.encchat.rtc.AcceptCallObserver;
import viewmodel.CallViewModel;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class DialerClickListener implements View.OnClickListener {
    public final int type;
    public final NewDialerActivity activity;
    public final CallViewModel viewModel;

    public DialerClickListener(NewDialerActivity newDialerActivity, CallViewModel callViewModel, int type) {
        this.type = type;
        this.activity = newDialerActivity;
        this.viewModel = callViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NewDialerActivity newDialerActivity = this.activity;
                CallViewModel callViewModel = this.viewModel;
                String[] strArr = NewDialerActivity.requiredPermissions;
                Objects.requireNonNull(newDialerActivity);
                // When ClickThrottle.canClick refuses this view with its 1000 ms argument, the
                // click does nothing at all.
                if (ClickThrottle.canClick(view, 1000L)) {
                    RingtonePlayer ringtonePlayer = newDialerActivity.callNotifHelper;
                    if (ringtonePlayer != null) {
                        ringtonePlayer.stop(newDialerActivity);
                    }
                    if (newDialerActivity.serviceBinder.service.incomingCall) {
                        // isCallActive is true for call type 1. It becomes
                        // PermissionRequestSubscriber's video flag and so decides whether the
                        // camera is requested.
                        boolean isCallActive = newDialerActivity.serviceBinder.isCallActive();
                        Disposable subscribeWith = (Disposable) Observable.create(new PermissionRequestSubscriber(newDialerActivity, isCallActive)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AcceptCallObserver(newDialerActivity, callViewModel));
                        // The subscription joins the activity's disposables so it is disposed
                        // along with them.
                        newDialerActivity.disposables.add(subscribeWith);
                        return;
                    }
                    return;
                }
                return;
            default:
                NewDialerActivity newDialerActivity2 = this.activity;
                CallViewModel callViewModel2 = this.viewModel;
                ObservableEmitter emitter = newDialerActivity2.permissionSubject;
                // While a permissionSubject emitter is still live, the click is pushed into it
                // instead of building a new stream.
                if (emitter != null && !emitter.isDisposed()) {
                    newDialerActivity2.permissionSubject.onNext("1");
                    return;
                }
                // Otherwise a new stream runs on the io scheduler. throttleFirst passes only the
                // first value in each 500 ms window, and ValueConsumer type 0 sets the speaker to
                // the opposite of the view model's current speakerEnabled value.
                newDialerActivity2.disposables.add(Observable.create(new ListenerDispatcher(newDialerActivity2, 5)).subscribeOn(Schedulers.io()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ValueConsumer(newDialerActivity2, callViewModel2, 0)));
                return;
        }
    }
}
