/*
 * Handles a single CommonResponse. It first cancels the presenter's pending notice; on failure it
 * logs the response code and error message and shows that message in a dialog. It disposes itself
 * after the first response, whatever the outcome.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import logging.Logger;

public class ContactsAgreeFriendObserver extends OnNextDisposableObserver
{

    public final ContactsPresenter presenter;

    public ContactsAgreeFriendObserver ( ContactsPresenter p )
    {
        super();
        this.presenter = p;
    }

    @Override
    public void onNext ( Object event )
    {
        CommonResponse cr = ( CommonResponse ) event;
        presenter.notifyCancel();

        if ( !( cr.isSuccess() ) )
        {
            Logger.warn( "Agree friend request error:%d，%s",
                    cr.getRespCode(),
                    cr.getErrmsg() );

            String text = cr.getErrmsg();
            presenter.showDialog( null,
                    text,
                    null,
                    null );
        }
        dispose();
    }
}
