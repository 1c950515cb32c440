/*
 * Shows a two-row settings list and turns the notification switch into EventBus events, asking for
 * the notification permission first where the platform needs it. onCreate inflates the layout,
 * attaches a CapabilityAdapter to an AdapterHolderModel that is bound to the view, and fills the
 * adapter with rows whose starting state comes from booleans read through the CryptoManager.
 * setNotificationEnabled and onRequestPermissionsResult share request code 1007. A request started
 * in the first is only completed in the second, which posts action 1 if the permission was
 * granted.
 */
package com.torrirex.encchat.ui.mine.setting;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.adapter2.CapabilityAdapter;
import app.chat.ActionModel;
import app.chat.AlertModel;
import app.chat3.BindingViewModel;
import app.chat3.ListenerDispatcher;
import app.crypto.sm.CryptoManager;
import app.databinding.RecyclerBinding;
import app.imchat.ItemActionListener;
import app.settings.controller.AdapterHolderModel;
import app.task.AppContext;

import com.torrirex.encchat.event.NotificationEnableChangeEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GeneralSettingActivity extends DialogActivity {
    public static final int DEFAULT_FLAG =0;

    public AdapterHolderModel listController;
    public RecyclerBinding binding;
    public CapabilityAdapter adapter;

    /**
     * Enabling below API 33 posts NotificationEnableChangeEvent with action 1 at once. On API 33
     * and later it posts action 1 only when POST_NOTIFICATIONS is already granted; otherwise it
     * requests the permission and posts nothing yet. Disabling always posts action 0 with no
     * permission check.
     */
    public final void setNotificationEnabled(boolean enableFlag) {
        if(enableFlag) {
            // Android 13 and later ask for the notification permission at runtime
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int state = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS");
                if (state!=PackageManager.PERMISSION_GRANTED) {
                    // 1007 must match the check in onRequestPermissionsResult, or a grant from
                    // this request would never produce the enable event.
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1007);
                }else {
                    EventBus.getDefault().post(new NotificationEnableChangeEvent().setAction(1));
                }
            }else {
                EventBus.getDefault().post(new NotificationEnableChangeEvent().setAction(1));
            }
        }else {
            EventBus.getDefault().post(new NotificationEnableChangeEvent().setAction(0));
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and not attached, so setContentView below is what
        // puts the root on screen. binding must be set here, because onResume reads it.
        binding = (RecyclerBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_general_setting, null, false);
        adapter = new CapabilityAdapter(new ArrayList<>());
        listController = new AdapterHolderModel();
        // The adapter is attached to the holder before the holder is handed to the binding, so the
        // view receives a holder that already has its adapter.
        listController.setAdapter(adapter);
        binding.setPreviewModel(listController);
        setContentView(binding.getRoot());
        setupTitleBarWithBgColor(false,true,getString(R.string.general_setting),DEFAULT_FLAG, R.color.bg_common_normal);

        List<AlertModel> items = new ArrayList<>();
        CryptoManager cryptoManager   = AppContext.getInstance().getCryptoApi();
        // Each stored flag is read once here and becomes the isSilent value of its own row.
        boolean unreadShow = cryptoManager.getBoolean("ck_unread_top");
        boolean notificationShow = cryptoManager.getBoolean("ck_enable_notification");
        AlertModel item = new AlertModel();
        item.title = getString(R.string.unread_top);
        item.isPersistent = false;
        item.isSilent =  unreadShow;
        item.isHidden = true;
        item.isPinned = false;
        item.isMuted = false;
        item.actionType = ActionModel.ActionType.GENERAL_SETTING_UNREAD_TOP;
        items.add(item);
        // This row differs from the first only in its title, in the flag that feeds isSilent, in
        // isMuted being true, and in its action type.
        AlertModel notificationItem = new AlertModel();
        notificationItem.title = getString(R.string.enable_notification);
        notificationItem.isPersistent = false;
        notificationItem.isSilent =  notificationShow;
        notificationItem.isHidden = true;
        notificationItem.isPinned = false;
        notificationItem.isMuted = true;
        notificationItem.actionType = ActionModel.ActionType.GENERAL_SETTING_ENABLE_NOTIFICATION;
        items.add(notificationItem);
        // Rows appear in list order: unread-top first, notification second.
        adapter.submitList(items);
        // Taps on a row go to a ListenerDispatcher. Taps on the switchbtn child view inside a row
        // go to a separate ItemActionListener.
        adapter.setOnItemClickListener(new ListenerDispatcher(this,12));
        adapter.addOnItemChildClickListener(R.id.switchbtn, new ItemActionListener(this,3));
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==1007) {
            // An empty grantResults, as happens when the request is interrupted, is treated as a
            // denial. A denial posts no event and only shows a confirm popup with a fixed message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault().post(new NotificationEnableChangeEvent().setAction(1));
            } else {
                this.showConfirmPopup(null, "未授予权限，此功能将无法正常使用", null, null);
            }
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the status bar follows the current night-mode setting.
        setStatusBarStyle(binding.getRoot(), isNightMode(this));
    }

    @Override
    public boolean isEventBusEnabled() {
        // Reports false to DialogActivity. The EventBus posts in this class go to
        // EventBus.getDefault() and do not depend on this value.
        return false;
    }

    @Override
    public BindingViewModel getReleasable() {
        // There is no view model to hand back, so this returns null.
        return null;
    }

}
