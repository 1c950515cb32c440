/*
 * Handles the two call-screen buttons of a DialerActivity, chosen by id. Id 0 stops the ringtone
 * and, for an incoming call only, asks for camera permission and hands the result to
 * PermissionObserver. Any other id sends a hang-up tap.
 */
package app.call;

import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import viewmodel.CallViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public final class ActionClickListener implements View.OnClickListener {

    public final int id;
    public final DialerActivity owner;
    public final CallViewModel presenter;

    public ActionClickListener(DialerActivity owner, CallViewModel presenter, int id) {
        this.id = id;
        this.owner = owner;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View view) {

        CallViewModel vm;

        switch(id) {
            case 0:
                DialerActivity da=owner;
                vm=presenter;
                RingtonePlayer f  = da.ringer;
                if (f != null)
                    f.stop(da);
                if (da.incoming) {
                    Disposable disposable = da.requestCameraPermission().observeOn(AndroidSchedulers.mainThread()).subscribeWith(new PermissionObserver(da, vm));
                }
                break;

            // A live hangupSubject is reused, so every tap feeds one stream. When it is missing or
            // disposed, a new stream is built: its CallEmitter stores the emitter and emits the
            // first tap, and throttleFirst drops further taps within 500 ms.
            default:   //通话中， 点击hangup
                da=owner;
                vm=presenter;
                ObservableEmitter s= da.hangupSubject;
                if (s == null || s.isDisposed()) {
                    da.disposables.add(Observable.create(new CallEmitter(da,1)).subscribeOn(Schedulers.io()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new AudioToggleConsumer(da,vm,1)));
                }
                else
                    s.onNext("1");
                break;
        }
    }
}
