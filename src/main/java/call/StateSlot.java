package call;

import androidx.lifecycle.MutableLiveData;

/**
 * One piece of a call's state that screens observe. It always holds a value; updates run on the
 * main thread (see CallSession.enqueue).
 */
public class StateSlot<T> extends MutableLiveData<T> {

    public StateSlot(T initial) {
        super(initial);
    }
}
