/*
 * Routes one click to an action chosen by kind: whole-item adapter clicks, two dialer delegations,
 * a server address check, a user key download, phone registration and chat panel attachment types.
 * Target and argument are cast per kind in onClick, so a mismatched pairing fails at click time.
 * Network steps run on the io scheduler and report to an observer on the main thread. That
 * observer's Disposable is stored in the fragment's disposables.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.call.DialerActivity;
import app.chat.ui.MediaType;
import app.task.DeferredCall;
import app.task.ResultMapper;
import app.util.AppUtils;

import account.ui.AccountConfigFragment;
import account.ui.ConfigCheckObserver;
import account.ui.DownloadKeyFragment;
import account.ui.UserKeySaveObserver;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.ui.account.RegisterStep1Fragment;
import com.torrirex.encchat.ui.account.UserStateObserver;
import com.torrirex.encchat.ui.common.input.FiInputEditText;
import com.torrirex.encchat.ui.common.input.FiInputEditText2;
import com.torrirex.encchat.ui.ims.chat.ChatPannelAdapter;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.ims.httprespbean.DownUserKeyRequestData;

import viewmodel.CallViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;


import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import app.session.ViewFinder;

public final class ClickHandler
        implements View.OnClickListener {

    /**
     * Receiver of the action: a view holder for kind 0, a fragment for kinds 3 to 5, or a panel
     * view holder for the default.
     */
    public final Object target;
    /**
     * Companion object for the action, such as the owning adapter or the fragment's root view,
     * cast according to kind.
     */
    public final Object argument;

    // Selects which click action this handler runs
    public final int kind;

    /**
     * Values are stored unchecked; the pairing is only tested by the casts in onClick.
     */
    public ClickHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    final public void onClick(View v) {
        switch (this.kind) {
            case 0:
                RecyclerView.ViewHolder viewHolder;
                int position;
                // Kind 0 reports a click on the whole item to the adapter's item click listener,
                // with the holder's binding adapter position.
                viewHolder = (RecyclerView.ViewHolder) this.target;
                BaseQuickAdapter owner = (BaseQuickAdapter) this.argument;
                AppUtils.checkParameterNotNull(viewHolder, "$viewHolder");
                AppUtils.checkParameterNotNull(owner, "this$0");
                position = viewHolder.getBindingAdapterPosition();
                // A holder with no adapter position, for example while its removal is pending,
                // drops the click.
                if (position != RecyclerView.NO_POSITION) {
                    AppUtils.checkNotNullNamed(v, "v");
                    // With no listener set, the click is dropped silently.
                    BaseQuickAdapter.OnItemClickListener listener = owner.getOnItemClickListener();
                    if (listener != null) {
                        listener.onClick(owner, v, position);
                    }
                }
                return;
            // Kinds 1 and 2 only pass the view model to a method of the dialer activity.
            case 1:
                ((DialerActivity) this.target).startThrottledAction((CallViewModel) this.argument);
                return;
            case 2:
                ((NewDialerActivity) this.target).onPeerListTouched((CallViewModel) this.argument);
                return;
            case 3:
                AccountConfigFragment target =
                        (AccountConfigFragment) this.target;
                View view = (View) this.argument;
                int i = AccountConfigFragment.DEFAULT_FLAG;
                Objects.requireNonNull(target);

                // Kind 3 checks a server address typed into the config screen. An empty address
                // does nothing and shows no prompt.
                FiInputEditText2 input =
                        (FiInputEditText2) view.findViewById(R.id.input_server_address_txt);
                final String address = input.getText();
                if (!AppUtils.isEmpty(address)) {
                    // The address is mapped through ResultMapper on the io scheduler, and
                    // ConfigCheckObserver receives the outcome on the main thread.
                    Disposable disposable = (Disposable) Single.just(address)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .flatMap(new ResultMapper(target, 13))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(
                                    new ConfigCheckObserver(target)
                            );
                    target.disposables.add(disposable);
                }
                return;
            case 4:
                DownloadKeyFragment target3 =
                        (DownloadKeyFragment) this.target;
                View view3 = (View) this.argument;
                int j = DownloadKeyFragment.DEFAULT_FLAG;
                Objects.requireNonNull(target3);

                // All three values come straight from the input fields, with no model fallback.
                String smscode = ((FiInputEditText) view3.findViewById(R.id.input_smscode_txt)).getText();
                String loginPwd = ((FiInputEditText) view3.findViewById(R.id.input_loginpwd_txt)).getText();
                // When no separate protect password is needed, the login password is used as the
                // pin.
                String pinpwd = target3.binding.viewModel.needProtectPwd ?
                        ((FiInputEditText) view3.findViewById(R.id.input_key_protect_txt)).getText() : loginPwd;
                // Validation order is password, protect password, SMS code; only the first empty
                // value is reported.
                if (AppUtils.isEmpty(loginPwd)) {
                    target3.showConfirmPopup(null, target3.getString(R.string.pls_in_pwd), null, null);
                } else if (AppUtils.isEmpty(pinpwd)) {
                    target3.showConfirmPopup(null, target3.getString(R.string.pls_in_protect_pwd), null, null);
                } else if (AppUtils.isEmpty(smscode)) {
                    target3.showConfirmPopup(null, target3.getString(R.string.pls_in_smscode), null, null);
                } else {
                    // The request carries the code, the stored phone and the login password. The
                    // pin travels beside the request, not inside it.
                    DownUserKeyRequestData requestBody = new DownUserKeyRequestData()
                            .setCode(smscode)
                            .setPhone(ViewFinder.phone)
                            .setPassword(loginPwd);
                    // The progress message appears only after validation has passed.
                    target3.showMessageDeferred(target3.getString(R.string.userkey_downloading));
                    // The download runs on the io scheduler. UserKeySaveObserver receives the
                    // result on the main thread, together with the password, pin and code.
                    Disposable disposable3 = ViewFinder.userSession.downloadUserKey(
                            target3.getContext(),
                            requestBody,
                            pinpwd
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new UserKeySaveObserver(
                                    target3,
                                    loginPwd,
                                    pinpwd,
                                    smscode
                            ));
                    target3.disposables.add(disposable3);
                }
                return;
            case 5:
                RegisterStep1Fragment target2 =
                        (RegisterStep1Fragment) this.target;
                View view2 = (View) this.argument;
                int k = RegisterStep1Fragment.DEFAULT_STATE;
                Objects.requireNonNull(target2);

                // Kind 5 starts registration with a phone number. ViewFinder.isValidPhone decides
                // whether it is accepted; an invalid number shows a popup and sends nothing.
                FiInputEditText input2 =
                        (FiInputEditText) view2.findViewById(R.id.input_phone_txt);
                String phone = input2.getText();
                if (!ViewFinder.isValidPhone(phone)) {
                    target2.showConfirmPopup(null, target2.getString(R.string.phone_invalid), null, null);
                } else {
                    Context context = target2.getContext();
                    String str = context.getString(R.string.in_request);
                    target2.showMessageDeferred(str);
                    // Observable.defer delays building the DeferredCall stream until subscription,
                    // so that work also runs on the io scheduler. UserStateObserver handles the
                    // result, together with the phone.
                    Disposable disposable2 = (Disposable)
                            Observable.defer(new DeferredCall(target2, phone, 1))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(
                                            new UserStateObserver(target2, phone)
                                    );
                    target2.disposables.add(disposable2);
                }
                return;
            default:
                // Any other kind is a chat panel button, and its media type is sent to the
                // adapter's listener.
                ChatPannelAdapter.PannelViewHolder holder = (ChatPannelAdapter.PannelViewHolder) this.target;
                MediaType mediaType = (MediaType) this.argument;
                // A null listener means the click is ignored. A listener that is not an
                // ImsChatActivity fails the cast.
                ChatPannelAdapter.PannelListener listener = holder.adapter.listener;
                if (listener != null) {
                    ((ImsChatActivity) listener).onAttachTypeClicked(mediaType);
                }
                return;
        }
    }
}
