/*
 * Observer subscribed once the microphone producer exists; it overrides nothing.
 */
package app.room;

import com.torrirex.ims.observer.OnNextDisposableObserver;

public class MicEnableObserver extends OnNextDisposableObserver<Object> {

    public MicEnableObserver(CallEngine session) {
    }
}
