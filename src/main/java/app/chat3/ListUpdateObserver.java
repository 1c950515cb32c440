/*
 * Submits the first emitted list to the presenter model's adapter, then disposes itself, so later
 * emissions are ignored.
 */
package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

public class ListUpdateObserver extends OnNextDisposableObserver<Object>
{

    public final ContactsPresenter presenter;

    public ListUpdateObserver ( ContactsPresenter p )
    {
        super();
        this.presenter = p;
    }


    @Override
    public void onNext ( Object dataToUse )
    {
        List ms = ( List ) dataToUse;
        presenter.model.adapter.submitList( ms );
        dispose();
    }
}
