package app.chat;

import androidx.databinding.BaseObservable;

public abstract class DisposableBase extends BaseObservable {

    public qc.b disposables;

    public DisposableBase() {
    }

    /**
     * Does nothing if getDisposables was never called. The field stays set afterwards.
     */
    public void dispose2() {

        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Creates the container lazily on first use.
     */
    public qc.b getDisposables() {
        if (disposables == null) {
            disposables = new qc.b();
        }
        return disposables;
    }
}
