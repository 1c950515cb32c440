/*
 * Consumer that routes a value to one of several receivers, chosen by the integer given at
 * construction. Each branch casts the stored target and the incoming value to the classes it
 * expects, so the integer and the target must be chosen together.
 */
package app.chat3;

import android.view.View;

import account.ui.LoginFragment;
import call.CallSession;
import call.ConsumerEvent;
import logging.Logger;
import app.model.DownloadKeyModel;
import app.model.LoginKeyModel;
import app.room.ConsumerRegistry;
import com.torrirex.datamodule.bean.NewFriendRequest;

import java.util.function.Consumer;

public final class ResultDispatcher
        implements Consumer {
    public final int type;
    public final Object target;

    public ResultDispatcher(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 0: {
                SyncContactsPresenter presenter = (SyncContactsPresenter) this.target;
                // Friend requests with origin 1 add their address to names, and all others add it
                // to phones. For example, two requests from the same address with origin 1 leave a
                // single entry in names.
                NewFriendRequest newFriendRequest = (NewFriendRequest) object;
                String address = newFriendRequest.getLinkedMan().getNumber().getAddress();
                if (newFriendRequest.getOrigin() == 1) {
                    if (!presenter.names.contains(address)) {
                        presenter.names.add(address);
                    }
                } else if (!presenter.phones.contains(address)) {
                    presenter.phones.add(newFriendRequest.getLinkedMan().getNumber().getAddress());
                }
                return;
            }
            case 1: {
                LoginFragment observer = (LoginFragment) this.target;
                DownloadKeyModel keyModel = (DownloadKeyModel) object;
                Logger.debug("lmn LoginFragment step1");
                // Copies the login password, the protect-password flag, the SMS code and the
                // protect password from the downloaded key into the bound login model. Each field
                // change is followed by notifyPropertyChanged with that field's binding id, so the
                // form updates.
                LoginKeyModel loginModel = observer.binding.model;
                loginModel.loginPwd = keyModel.loginPwd;
                loginModel.notifyPropertyChanged(96);
                observer.binding.model.setNeedProtectPwd(keyModel.needProtectPwd);
                // The protect password view is VISIBLE only when needed, otherwise GONE.
                observer.binding.nameInput.setVisibility(!keyModel.needProtectPwd ? View.GONE : View.VISIBLE);
                LoginKeyModel smsModel = observer.binding.model;
                smsModel.smsCode = keyModel.smsCode;
                smsModel.notifyPropertyChanged(149);
                LoginKeyModel protectModel = observer.binding.model;
                protectModel.protectPwd = keyModel.protectPwd;
                protectModel.notifyPropertyChanged(135);
                return;
            }
            case 2: {
                ConsumerRegistry registry = (ConsumerRegistry) this.target;
                ConsumerRegistry.ConsumerEntry entry = (ConsumerRegistry.ConsumerEntry) object;
                // Queues a ConsumerEvent on the room for the consumer's id, labelled "remote".
                CallSession room = registry.room;
                String id = entry.consumer.getId();
                room.enqueue(new ConsumerEvent(room, id, "remote", 4));
                return;
            }
            default: {
                // Any type other than 0 to 2 lands here and queues a ContactQueryFunction for the
                // given string on the call session.
                CallSession callSession = (CallSession) this.target;
                String s = (String) object;
                callSession.enqueue(new ContactQueryFunction(callSession, s, 1));
                return;
            }
        }
    }
}
