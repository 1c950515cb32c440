/*
 * Shows a contact-info dialog screen. The integer "from" extra picks which presenter drives it,
 * and that presenter then searches for the contact named by the "tid" extra. createPresenter
 * rebuilds the presenter, disposing the subscriptions of any earlier one; the same presenter is
 * returned by getReleasable and disposed in onDestroy. When waitingForSmsPermission is set,
 * onResume rechecks the SMS permissions. It then opens the SMS chat, registers send/delivery and
 * incoming-SMS receivers on the presenter's context unless some are found, and posts a
 * conversation-update event.
 */
package com.torrirex.encchat.ui.contact.personinfo;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.encchat.event.SmsConversationEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.encchat.ui.common.Marker;

import app.chat3.FriendInfoPresenter;
import app.chat3.GroupSearchPresenter;
import app.chat3.KeyedSearchPresenter;
import app.chat3.FriendSearchPresenter;
import app.chat3.ContactInfoPresenter;
import app.chat3.ListenerDispatcher;
import app.chat3.BindingViewModel;

import app.contact.info.ContactInfoAction;
import app.databinding.MainScreenBinding;
import app.receiver.NetworkSmsReceiver;
import app.receiver.SmsReceiver;
import app.storage.DataEncoder;
import app.task.RealmCallback;

import viewmodel.ChatItemViewModel;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;
import logging.Logger;

import java.util.List;

public class ContactInfoActivity extends DialogActivity implements Marker, EasyPermissions.PermissionCallbacks {

    public MainScreenBinding binding;
    /**
     * Broader permission set covering SMS, contacts, phone numbers and phone state.
     */
    public static final String[] PERMISSIONS_ALL ={
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * The subset onResume checks before opening the SMS chat; phone-number and phone-state
     * permissions are not needed for that step.
     */
    public static final String[] SMS_PERMISSIONS ={
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Only onResume reads it here. It is cleared before the permission check, so a refused request
     * is not rechecked on later resumes.
     */
    public boolean waitingForSmsPermission = false;

    public ContactInfoPresenter presenter;

    @Override
    public BindingViewModel getReleasable() {
        return presenter;
    }

    /**
     * Maps from to a presenter: 0 friend info, 4 group search, 2 friend search, 1 keyed search.
     * For any other value no new presenter is built, so the previous, already disposed one, or
     * null, stays in place. binding must be inflated first because it is passed in and its root
     * becomes the content view.
     */
    public final void createPresenter(int from) {
        // Stops the old presenter's subscriptions before it is replaced, so they do not outlive
        // it.
        if (presenter != null) {
            presenter.disposeSubscriptions();
        }
        // The view model carries the chosen type into whichever presenter is built.
        ChatItemViewModel bind = new ChatItemViewModel();
        bind.type = from;
        bind.notifyPropertyChanged(62);
        int type = bind.type;
        if (type == 0){
            presenter = new FriendInfoPresenter(this, this,binding, bind);
        } else if (type == 4) {
            presenter = new GroupSearchPresenter(this, this,binding,bind);
        } else if (type == 2) {
            presenter = new FriendSearchPresenter(this, this, binding, bind);
        } else if (type == 1) {
            presenter = new KeyedSearchPresenter(this, this, binding,bind);
        }
        presenter.view = this;
        // Content is set here, so the findViewById calls in onCreate only work after
        // createPresenter has run.
        setContentView(binding.getRoot());
        // Item clicks on the view model's adapter go through ListenerDispatcher with code 8.
        binding.getViewModel().adapter.setOnItemClickListener(new ListenerDispatcher(this, 8));
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the SMS chat for any granted request, whatever its requestCode.
        presenter.openSmsChat();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before createPresenter, which needs the binding.
        binding = MainScreenBinding.inflate(getLayoutInflater());

        // A missing "from" extra falls back to 0, the friend-info presenter.
        int from = getIntent().getIntExtra("from", 0);
        createPresenter(from);

        View leftbtn = findViewById(R.id.leftbtn);
        TextView tv = findViewById(R.id.titlelabel);
        View rightbtn = findViewById(R.id.rightbtn);

        // The title bar is set up only when the layout has all three views. The divider is cleared
        // only when setupTitleBar returns true.
        if (leftbtn != null && tv != null && rightbtn != null) {
            if (setupTitleBar(false, true, null, 0)) {
                View viewById = findViewById(R.id.divierline);
                if (viewById != null) {
                    viewById.setBackgroundColor(getColor(R.color.color_clear));
                }
            }
        }
        String tid = getIntent().getStringExtra("tid");
        // The popup does not return early, so the search below still receives the null tid.
        if (tid == null) {
            showConfirmPopup(null, getString(R.string.cant_get_contact), new ActionItem(getString(R.string.confirm), new ContactInfoAction(this, 0)), null);
        }
        presenter.searchFriend(this, tid);
        Logger.log("jqw>>> onclicklistener>>>> %d  %s", from, tid);
        binding.getViewModel().adapter.setOnItemClickListener(new ListenerDispatcher(this, 8));
        // Queues a background task with the tid and code 4; the false flag is passed as-is.
        RealmExecutor.getInstance().execute(new RealmCallback(tid, 4), false);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are disposed and the binding unbound after the superclass teardown.
        presenter.disposeSubscriptions();
        binding.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the push in onResume, so DataEncoder tracks this activity only while it is in
        // the foreground.
        DataEncoder.getInstance().popActivityTask(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarStyle(binding.getRoot(), isNightMode(this));
        // Registers the activity under the view model's contactId each time it resumes.
        DataEncoder.getInstance().pushActivityTask(this, binding.getViewModel().contactId);
        
        // Handle SMS permission callback
        if (waitingForSmsPermission) {
            waitingForSmsPermission = false;
            // The user may come back without granting, so the permissions are checked again
            // instead of assuming success.
            if (EasyPermissions.hasPermissions(this, SMS_PERMISSIONS)) {
                presenter.openSmsChat();
                // After SMS chat is opened, register the SMS broadcast receivers unless already present
                Intent intent = new Intent("TORRIREX_SMS_SEND");
                PackageManager packageManager = presenter.context.getPackageManager();
                List<ResolveInfo> list;
                // Android 13 and later take a ResolveInfoFlags object; older versions use the
                // int-flags overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    list = packageManager.queryBroadcastReceivers(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY));
                } else {
                    list = packageManager.queryBroadcastReceivers(intent, PackageManager.MATCH_DEFAULT_ONLY);
                }
                // There are three outcomes. A manifest receiver exists, so nothing is registered;
                // the presenter already holds a send receiver, so nothing is registered; otherwise
                // both receivers are created.
                if (list != null && !list.isEmpty()) {
                    Logger.log("kmtag418, \u5e7f\u64ad\u5df2\u6ce8\u518c\uff01");
                } else if (presenter.sendStatusReceiver != null) {
                    Logger.log("kmtag420> receiver\u5df2\u5b58\u5728\uff0c\u5df2\u6ce8\u518c\uff1f");
                } else {
                    Logger.log("kmtag418, \u6ce8\u518c\u77ed\u4fe1\u53d1\u9001\u548c\u63a5\u6536\u5e7f\u64ad\uff01");
                    // A single receiver handles both the send and the delivery actions through one
                    // filter.
                    presenter.sendStatusReceiver = new NetworkSmsReceiver(1);
                    IntentFilter filter = new IntentFilter("TORRIREX_SMS_SEND");
                    filter.addAction("TORRIREX_SMS_DELIVERY");
                    presenter.context.registerReceiver(presenter.sendStatusReceiver, filter);
                    // Incoming messages arrive through the system SMS_RECEIVED broadcast. Both
                    // receivers are kept on presenter fields, which is also how the check above
                    // detects them.
                    presenter.smsReceiver = new SmsReceiver();
                    IntentFilter filter1 = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
                    presenter.context.registerReceiver(presenter.smsReceiver, filter1);
                }
                // Notify that the SMS conversation list has changed
                EventBus.getDefault().post(new SmsConversationEvent().setAction(SmsConversationEvent.ACTION_CONVERSATION_UPDATE));
            }
        }
    }

}
