/*
 * Handles a CommonResponse for a personal-info screen. It cancels the pending notice and shows the
 * error message on failure; on success it copies a non-empty returned string into the password
 * input.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.util.AppUtils;

public class TextResultObserver extends OnNextDisposableObserver
{
    public final PersonalInfoPresenter presenter;

    public TextResultObserver(PersonalInfoPresenter p){
        super();
        this.presenter=p;
    }


    @Override
    public void onNext ( Object genericInput )
    {
        CommonResponse result = ( CommonResponse ) genericInput;

        presenter.notifyCancel();

        if ( !( result.isSuccess() ) )
        {

            presenter.notifyMedia( null,
                    result.getErrmsg(),
                    null,
                    null );
        }
        else
        {
            // Only the success branch disposes, so after a failure the observer keeps receiving
            // responses.
            String newPasswd = ( String ) result.getOptionalData().orElse( "" );
            if ( !( AppUtils.isEmpty( newPasswd ) ) )
            {
                presenter.binding.passwordInput.setText( newPasswd );
            }
            dispose();
        }
    }
}
