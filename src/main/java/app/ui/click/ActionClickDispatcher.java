/*
 * Routes a click to one of fourteen actions chosen by an integer code fixed at construction, so
 * one listener class serves many screens. The host is stored as Object and cast inside onClick to
 * the type its code expects. Codes 0 to 12 each expect a particular host, and any other code
 * treats the host as a SearchActivity. A host that does not fit its code fails only at click time,
 * as a ClassCastException. The actions include ending a call, toggling or counting down input
 * widgets, opening screens, and starting or installing an app update download.
 */
package app.ui.click;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.core.content.FileProvider;

import account.ui.DownloadKeyFragment;
import account.ui.RegisterFragment;

import app.chat.history2.EmptyStateAdapter;

import app.call.DialerActivity;
import app.call.RingtonePlayer;

import com.torrirex.encchat.event.DownloadNewApkEvent;
import com.torrirex.encchat.event.ProtocalAgreeEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.account.UserProtocalActivity;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.common.TitleActionType;
import com.torrirex.encchat.ui.common.input.FiInputEditText;
import com.torrirex.encchat.ui.common.input.FiInputEditText2;
import com.torrirex.encchat.ui.contact.newfriend.NewfriendActivity;
import com.torrirex.encchat.ui.mine.AboutUs;
import com.torrirex.encchat.ui.mine.DownloadProgressObserver;
import com.torrirex.encchat.ui.mine.editinfo.EditMineInfoActivity;
import com.torrirex.encchat.ui.mine.security.ChangePwdActivity;
import com.torrirex.encchat.ui.search.SearchActivity;

import app.session.ViewFinder;

import app.chat.RequestBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import app.settings.controller.SettingItem;


import app.call2.RoomNotification;

import app.ui.widget.FlagProvider;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import logging.Logger;
import io.reactivex.schedulers.Schedulers;

/**
 * Each instance binds exactly one host to one code, and both fields are final, so a view that
 * needs a different action needs a new listener.
 */
public final class ActionClickDispatcher implements View.OnClickListener {
    public final int actionType;
    public final Object host;

    /**
     * Nothing here checks that host suits actionType; both are used only when onClick runs.
     */
    public ActionClickDispatcher(Object host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays 0 and is pushed as the starting download progress in code 11.
        int i = 0;
        // Every branch returns, so exactly one action runs per click; the clicked view itself is
        // not used.
        switch (this.actionType) {
            case 0:
                ContentDialog contentDialog = (ContentHost) this.host;
                contentDialog.reload();
                return;
            case 1:
                DialerActivity dialerActivity = (DialerActivity) this.host;
                // The ringer can be null, so it is stopped only when present, with the activity
                // passed to stop.
                RingtonePlayer ringtonePlayer = dialerActivity.ringer;
                if (ringtonePlayer != null) {
                    ringtonePlayer.stop(dialerActivity);
                }
                dialerActivity.callEngine.endCall();
                // The engine is released only when fromPushNot equals 1; for any other value only
                // endCall runs.
                if (dialerActivity.fromPushNot == 1) {
                    dialerActivity.callEngine.release();
                }
                // Message 1 carries a finish notification and is sent at once, and message 2
                // follows 1500 ms later, so the handler processes them in that order.
                Message message = new Message();
                message.what = 1;
                RoomNotification notification2 = new RoomNotification("info", "通话已结束");
                notification2.iconType = RoomNotification.IconType.ICON_FINISH;
                message.obj = notification2;
                dialerActivity.handler.sendMessage(message);
                dialerActivity.handler.sendEmptyMessageDelayed(2, 1500);
                return;
            case 2:
                DownloadKeyFragment downloadKeyFragment = (DownloadKeyFragment) this.host;
                // Opens the password screen with action 0 and the phone number currently held in
                // ViewFinder.phone.
                Intent intent = new Intent(downloadKeyFragment.getContext(), ChangePwdActivity.class);
                intent.putExtra("action", 0);
                intent.putExtra("phone", ViewFinder.phone);
                downloadKeyFragment.startActivity(intent);
                return;
            case 3:
                RegisterFragment registerFragment = (RegisterFragment) this.host;
                registerFragment.startActivity(new Intent(registerFragment.getContext(), UserProtocalActivity.class));
                return;
            case 4:
                UserProtocalActivity userProtocalActivity = (UserProtocalActivity) this.host;
                // A not-agreed result (false) is posted before the screen finishes, so subscribers
                // get the outcome even though this activity closes.
                EventBus.getDefault().post(new ProtocalAgreeEvent(false));
                userProtocalActivity.finish();
                return;
            case 5:
                BaseActivity baseActivity = (BaseActivity) this.host;
                // Codes 5 and 6 forward the right title action to an activity or fragment host;
                // the host's method decides whether it runs.
                baseActivity.performActionIfVisible(TitleActionType.ACTION_RIGHT);
                return;
            case 6:
                BaseFragment baseFragment = (BaseFragment) this.host;
                baseFragment.performActionIfVisible(TitleActionType.ACTION_RIGHT);
                return;
            case 7:
                FiInputEditText fiInputEditText = (FiInputEditText) this.host;
                RequestBuilder requestBuilder = fiInputEditText.binding.model;
                // Passes the inverse of autoClose, so each click flips the state, for example
                // false becomes true.
                fiInputEditText.applyPasswordVisibility(requestBuilder, !requestBuilder.autoClose);
                return;
            case 8:
                FiInputEditText2 fiInputEditText2 = (FiInputEditText2) this.host;
                FlagProvider flagProvider = fiInputEditText2.flagProvider;
                // A null flagProvider never blocks. Otherwise, getEnabled() returning true makes
                // the click do nothing.
                if (flagProvider == null || !flagProvider.getEnabled()) {
                    RequestBuilder requestBuilder2 = fiInputEditText2.binding.inputModel;
                    // A nonzero iconRes (seconds left) means a countdown is already running, so repeated
                    // clicks do not start a second handler.
                    if (requestBuilder2.iconRes == 0) {
                        // The handler is bound to the main looper, so every countdown tick
                        // (message 1) runs on the UI thread.
                        fiInputEditText2.handler = new FiInputEditText2.CountdownHandler(fiInputEditText2, fiInputEditText2.getContext().getMainLooper());
                        fiInputEditText2.handler.sendEmptyMessageDelayed(1, 1000);
                        // The first tick comes 1000 ms later, so the value set now is already one
                        // less. With timeoutSeconds 60, 59 is set immediately.
                        requestBuilder2.setIconRes(requestBuilder2.timeoutSeconds - 1);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                NewfriendActivity newfriendActivity = (NewfriendActivity) this.host;
                Intent intent2 = new Intent(newfriendActivity, NewfriendActivity.class);
                intent2.putExtra("addType", 1);
                newfriendActivity.startActivity(intent2);
                return;
            case 10:
                // Reports action 1 to the adapter's callback; with no callback set, the click is
                // ignored.
                EmptyStateAdapter emptyStateAdapter = (EmptyStateAdapter) this.host;
                EmptyStateAdapter.EmptyStateCallback emptyStateCallback = emptyStateAdapter.callback;
                if (emptyStateCallback != null) {
                    emptyStateCallback.onAction(1);
                    return;
                }
                return;
            case 11:
                AboutUs aboutUs = (AboutUs) this.host;
                // badge picks the branch: null or any value other than 100 starts a download, and
                // exactly 100 tries to install the downloaded file.
                Integer num = aboutUs.dialogState.badge;
                if (num == null || num.intValue() != 100) {
                    // The button is disabled and badge reset to 0 before the download event is
                    // posted, so further clicks cannot post a second event while this one
                    // proceeds.
                    aboutUs.binding.actionButton.setEnabled(false);
                    SettingItem settingItem = aboutUs.dialogState;
                    settingItem.badge = 0;
                    settingItem.notifyPropertyChanged(50);
                    EventBus.getDefault().post(new DownloadNewApkEvent(aboutUs.dialogState.tip));
                    aboutUs.showMessage(null, aboutUs.getString(R.string.download_background), 1500);
                    // Progress is observed on the main thread, the subscription is kept in
                    // aboutUs.disposables, and 0 is then pushed through downloadProgress as the
                    // first value.
                    Disposable progressSubscription = ViewFinder.UserSession.downloadProgress().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DownloadProgressObserver(aboutUs));
                    aboutUs.disposables.add(progressSubscription);
                    ViewFinder.UserSession.downloadProgress().onNext(i);
                    return;
                }
                // The file is expected at update.apk in the app's external download directory; if
                // it is missing, the click does nothing.
                String str = aboutUs.getExternalFilesDir("download") + "/update.apk";
                if (new File(str).exists()) {
                    File file = new File(str);
                    // The APK is shared as a FileProvider content URI with read permission
                    // granted, because the installer that opens it runs outside this app; NEW_TASK
                    // lets it start in its own task.
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Logger.log("xctag523>>> packageName: %s", aboutUs.getPackageName());
                    intent3.setDataAndType(FileProvider.getUriForFile(aboutUs, "com.torrirex.encchat.fisecencchatjava.provider", file), "application/vnd.android.package-archive");
                    aboutUs.startActivity(intent3);
                    return;
                }
                return;
            case 12:
                EditMineInfoActivity editMineInfoActivity = (EditMineInfoActivity) this.host;
                // The tab selection and the pager are both set to index 0, so the two stay in
                // step.
                editMineInfoActivity.selectTab(0);
                editMineInfoActivity.binding.pager.setCurrentItem(0);
                return;
            default:
                // Any code outside 0 to 12, negative values included, lands here and closes the
                // search screen as a back press.
                SearchActivity searchActivity = (SearchActivity) this.host;
                searchActivity.onBackPressed();
                return;
        }
    }
}
