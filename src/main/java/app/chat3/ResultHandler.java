/*
 * An RxJava Consumer that runs one fixed side effect on its target each time it is called. It may
 * set a search model's loading flag, reset a chat presenter's voice level, or refresh a call view
 * model.
 */
package app.chat3;

import viewmodel.CallViewModel;
import io.reactivex.functions.Consumer;
import search.SearchViewModel;

public final class ResultHandler implements Consumer {
    public final Object target;
    public final int kind;

    public ResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // The accepted value is ignored; kind alone picks the action, and target must match: 0 a
        // SyncContactsPresenter, 1 a ChatPresenter, otherwise a CallViewModel.
        switch (kind) {
            case 0:
                SyncContactsPresenter env = ((SyncContactsPresenter) target);
                SearchViewModel model = env.model;
                model.loading = true;
                // loading is written as a plain field, so the change is announced by hand for
                // bound views to pick up.
                model.notifyPropertyChanged(147);
                break;
            case 1:
                ChatPresenter env1 = ((ChatPresenter) target);
                // Sets the voice level back to 0.
                env1.voiceLevel = 0;
                break;
            default:
                CallViewModel env2 = (CallViewModel) target;
                env2.refresh();
                break;
        }
    }
}
