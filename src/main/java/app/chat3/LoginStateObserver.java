/*
 * Tracks account state for a chat presenter. When logged in, it sets the model's muted flag to
 * true, notifies the binding and uploads any avatar waiting in the model; every other state sets
 * the flag to false. It never disposes itself, so it reacts to each emission.
 */
package app.chat3;

import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class LoginStateObserver extends OnNextDisposableObserver
{
    public final ChatPresenter presenter;

    public LoginStateObserver(ChatPresenter p){
        super();
        this.presenter=p;
    }


    @Override
    public void onNext ( Object state )
    {

        AccountStateBean.AccountStateEnum stateEnum = ( ( AccountStateBean
                ) state ).getAccountState();

        if ( stateEnum == AccountStateBean.AccountStateEnum.LOGINED )
        {
            {
                presenter.model.muted = Boolean.TRUE;
                presenter.model.notifyPropertyChanged( 76 );

                // 登录成功后再进行头像更新操作
                if ( presenter.model.avatarUri != null )
                {
                    presenter.sendFile( presenter.model.avatarUri );
                    // The avatar is cleared after sending, so a later login does not send it
                    // again.
                    presenter.model.avatarUri = null;
                }
            }
        }
        else
        {
            presenter.model.muted = Boolean.FALSE;
            presenter.model.notifyPropertyChanged( 76 );
        }
    }


}
