/*
 * Applies a profile reply to MineInfoPresenter's model. enabled is refreshed from the online state
 * on every reply. A success carrying a MineInfoModel copies its fields and builds a new
 * CapabilityAdapter for its contacts; a failure clears the fields and empties any existing
 * adapter.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.adapter2.CapabilityAdapter;
import app.input.ListenerDispatcher;
import logging.Logger;
import app.session.ViewFinder.UserSession;
import app.settings.controller.MineInfoModel;

import java.util.Optional;

public class ProfileUpdateObserver extends OnNextDisposableObserver<CommonResponse> {
    public final MineInfoPresenter presenter;

    public ProfileUpdateObserver(MineInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CommonResponse response) {
        presenter.model.enabled =  UserSession.isOnline();
        presenter.model.notifyPropertyChanged(97);
        if (response.isSuccess()) {
            // A success whose data is a String changes nothing but enabled.
            if(!(response.getData() instanceof String)) {
                MineInfoModel mineInfoModel = (MineInfoModel)response.getData();
                presenter.model.setAvatarPath(mineInfoModel.avatarPath);
                presenter.model.setName(mineInfoModel.name);
                presenter.model.setDepartment(mineInfoModel.department);
                presenter.model.setCompany(mineInfoModel.company);
                presenter.model.setPhone(mineInfoModel.phone);
                presenter.model.contacts = mineInfoModel.contacts;
                Logger.debug("xctag814>> 更新个人信息>>> %s ", presenter.model.toString());

                // A new adapter is built on every update, so the click listener has to be attached
                // again after it is published.
                CapabilityAdapter adapter = new CapabilityAdapter(mineInfoModel.contacts);
                presenter.model.adapter = adapter;
                presenter.model.notifyPropertyChanged(11);
                presenter.model.adapter.setOnItemClickListener(new ListenerDispatcher(presenter,6));
            }
        } else {//清除数据
            presenter.model.setAvatarPath(null);
            presenter.model.setName(null);
            presenter.model.setDepartment(null);
            presenter.model.setCompany(null);
            presenter.model.setPhone(null);
            // With no adapter yet the clear is skipped; otherwise CLEAR_AND_CLOSE submits an empty
            // list and redraws.
            Optional.ofNullable(presenter.model.adapter).ifPresent(StatelessActionConsumer.CLEAR_AND_CLOSE);
        }
    }
}
