/*
 * Ends an unanswered call: on each emitted value it shows a finish notification with the no-answer
 * text and then ends the call through the engine.
 */
package app.room;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.call2.RoomNotification;

public class NoAnswerObserver extends OnNextDisposableObserver {

    @Override
    public void onNext(Object typeObj) {
        // The emitted Integer only triggers the handling; its value is not read.
        Integer type = (Integer) typeObj;
            callSession.showNotification(RoomNotification.IconType.ICON_FINISH, callSession.context.getString(R.string.nobody_anwser));


            callSession.endCall();
    }

    public NoAnswerObserver(CallEngine session) {
        this.callSession = session;
    }

    public final CallEngine callSession;
}
