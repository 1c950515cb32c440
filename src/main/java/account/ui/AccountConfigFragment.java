/*
 * Screen for editing the server address. On view creation it loads the stored address in the
 * background into the input field through ServerAddressObserver, wires the config button and shows
 * the version. downloadServerKey is the follow-up step: it fetches the server key config off the
 * main thread, and InputPhoneObserver then moves on to phone input or shows the error. Every
 * subscription is added to the fragment's disposables.
 */
package account.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.ClickHandler;
import app.session.ViewFinder.UserSession;
import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.common.TitleActionType;
import com.torrirex.encchat.ui.common.VersionUtils;
import com.torrirex.encchat.ui.common.input.FiInputEditText2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.net.URISyntaxException;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 账户配置页面
 */
public class AccountConfigFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;


    public FiInputEditText2 serverAddressInput = null;

    /**
     * Static, so an observer that holds only a fragment reference can start the download. Callers
     * must handle the declared URISyntaxException and IOException, as ConfigCheckObserver does.
     */
    public static void downloadServerKey(AccountConfigFragment fragment) throws URISyntaxException, IOException {
        // The downloading message is shown before the request is subscribed.
        fragment.showMessageDeferred(fragment.getString(R.string.server_key_downloading));
        // The request runs on the io scheduler, and InputPhoneObserver receives the response on
        // the main thread, where it may touch views.
        Disposable subscription = UserSession.current().getServerKeyConfig(fragment.getContext(), true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new InputPhoneObserver(fragment));
        // Kept in the fragment's disposables alongside the address request.
        fragment.disposables.add(subscription);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onTitleAction(TitleActionType titleActionType) {
        // Only the left title action, back, is handled; other actions are ignored.
        if (TitleActionType.ACTION_LEFT == titleActionType) {
            postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_BACK));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_account_config, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        setupToolbar(true, false, true, getString(R.string.edit_server_address ), 0, false);
        // The address result arrives on the main thread. ServerAddressObserver finds the input by
        // id itself, so it does not depend on serverAddressInput being assigned first.
        Disposable subscription = UserSession.current().fetchUploadToken(getContext()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ServerAddressObserver(this));
        disposables.add(subscription);

        serverAddressInput = view.findViewById(R.id.input_server_address_txt);
        serverAddressInput.setOnFocusChangeListener(InputFocusListener.INSTANCE);
        serverAddressInput.getEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String address = s.toString();
                if (address.length() == 0) {
                    serverAddressInput.hasFocus();
                }
            }
        });

        // The config button's click is handed to ClickHandler with this fragment and the root
        // view.
        view.findViewById(R.id.account_setting_config_btn).setOnClickListener(new ClickHandler(this, view, 3));

        //显示版本号
        Pair version = VersionUtils.getVersion(getContext());
        TextView versionView = view.findViewById(R.id.version_num);
        // The pair's second value is printed before its first: for first A and second B, the label
        // reads 版本:vB.A.
        versionView.setText(String.format("版本:v%s.%s", version.second, version.first));
    }
}
