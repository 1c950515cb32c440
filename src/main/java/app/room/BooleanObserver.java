/*
 * Observer that casts each emitted value to Boolean; the session passed to its constructor is not
 * kept.
 */
package app.room;

import com.torrirex.ims.observer.OnNextDisposableObserver;

public class BooleanObserver extends OnNextDisposableObserver {

    @Override
    public void onNext(Object object) {
        Boolean resp = (Boolean) object;
    }



    public BooleanObserver(CallEngine session) {
    }
}
