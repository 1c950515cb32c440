/*
 * Key download form. onCreateView binds a model holding the masked phone number.
 * DownloadKeyObserver and UserKeySaveObserver reach the code input and the view model through
 * binding, so they depend on the view having been created. onViewCreated wires the toolbar, submit
 * button, agree checkbox, SMS code request, labels and a one-shot view update, and the SMS reply
 * goes to DownloadKeyObserver.
 */
package account.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.adapter.ClickHandler;
import app.bytes.MiscUtils;
import app.call.ViewUpdateConsumer;
import app.chat.client.ClientConfig;
import app.databinding.FormBinding;
import app.model.DownloadKeyModel;
import app.session.ViewFinder;
import app.session.ViewFinder.UserSession;
import app.ui.click.ActionClickDispatcher;
import app.ui.click.TitleClickDispatcher;
import app.ui.widget.FlagProvider;
import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.common.TitleActionType;
import com.torrirex.encchat.ui.common.VersionUtils;
import com.torrirex.ims.http.HttpRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;


/**
 * 下载密钥页面
 */
public class DownloadKeyFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;

    public FormBinding binding;

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onTitleAction(TitleActionType titleActionType) {
        // The right title action opens the config page and the left one goes back; any other
        // action is ignored.
        if (TitleActionType.ACTION_RIGHT == titleActionType) {
            postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_TO_CONFIG));
        } else if (TitleActionType.ACTION_LEFT == titleActionType) {
            postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_BACK));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_downloadkey, container, false);
        DownloadKeyModel model = new DownloadKeyModel();
        // The model holds only the masked form of ViewFinder.phone.
        model.setPhone(MiscUtils.maskPhoneNumber(ViewFinder.phone));
        this.binding.setViewModel(model);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        setupToolbar(true, true, true, null, R.drawable.ic_account_setting, false);
        //显示版本号
        Pair version = VersionUtils.getVersion(getContext());
        TextView versionView = view.findViewById(R.id.version_num);
        versionView.setText(String.format("版本:v%s.%s", version.second, version.first));
        // Submit is handed to ClickHandler with this fragment and the root view.
        this.binding.submitButton.setOnClickListener(new ClickHandler(this, view, 4));

        // The agree checkbox is shown and clickable only when ClientConfig.loginState is true.
        // Otherwise it is removed from the layout and gets no listener.
        if (ClientConfig.loginState) {
            binding.agreeCheckBox.setVisibility(View.VISIBLE);
            binding.agreeCheckBox.setOnClickListener(new TitleClickDispatcher(this, 1));
        } else {
            binding.agreeCheckBox.setVisibility(View.GONE);
        }
        // getEnabled sends the SMS request as a side effect and returns the inverse of
        // eventHandled. An invalid phone shows a popup and yields true; a valid one starts the
        // request and yields false.
        this.binding.codeInput.flagProvider = new FlagProvider() {
            @Override
            public Boolean getEnabled() {
                Boolean eventHandled = true;
                //获取手机号
                String phone = ViewFinder.phone;
                if (!ViewFinder.isValidPhone(phone)) {
                    showConfirmPopup(null, getString(R.string.wrong_number), null, null);
                    eventHandled = false;
                } else {
                    // The request runs on the io scheduler whatever the call order, since
                    // subscribeOn acts on the source. DownloadKeyObserver gets the reply on the
                    // main thread, and the subscription is added to disposables.
                    Disposable disposable = UserSession.current().requestSmsCode(getContext(), phone, HttpRequestUtil.SysSmsType.DOWNLOADUSERKEY)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribeWith(new DownloadKeyObserver(DownloadKeyFragment.this));
                    disposables.add(disposable);
                }
                return !eventHandled;
            }
        };

        this.binding.descLabel.setOnClickListener(new ActionClickDispatcher(this, 2));
        //直接进行点击处理
        this.binding.titleLabel.setOnClickListener(AccountActionClickListener.INPUT_PHONE);

        //100ms超时
        Observable sourceObservable = Observable.just(1).timeout(100, TimeUnit.MILLISECONDS);
        //订阅回调
        sourceObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ViewUpdateConsumer(this, 1));
    }

}
