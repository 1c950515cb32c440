/*
 * Runs the new-friend screen in one of two modes chosen by the "addType" intent extra, which
 * defaults to 0. Mode 0 uses a ContactsPresenter and reloads a record whenever a
 * ContactNewFriendEvent arrives. Mode 1 uses a SyncContactsPresenter that reads the phone's
 * contacts, so onCreate first checks READ_CONTACTS. If it is missing, a confirmation popup is
 * shown. If it is granted, syncing starts at once. Permission results are routed through
 * EasyPermissions, and a denial leads to methodRequiresPermission, which syncs if access is now
 * granted or offers a way to grant it.
 */
package com.torrirex.encchat.ui.contact.newfriend;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import app.chat3.ActionCallbackDispatcher;
import app.chat3.BaseFriendPresenter;
import app.chat3.BindingViewModel;
import app.chat3.ContactsPresenter;
import app.chat3.LoadRecordTask;
import app.chat3.SyncContactsPresenter;
import app.databinding.SearchListBinding;
import app.storage.DataEncoder;
import app.ui.click.ActionClickDispatcher;
import app.ui.widget.FocusListener;
import app.ui.action.MultiAction;

import com.torrirex.encchat.event.ContactNewFriendEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.DialogActivity;

import search.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import logging.Logger;

public class NewfriendActivity extends DialogActivity implements EasyPermissions.PermissionCallbacks {

    public SearchListBinding binding;
    public BaseFriendPresenter presenter;

    /**
     * Holds one entry, and the index loops in onCreate rely on perms_en having the same length.
     */
    public final static String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS
    };

    @Override
    public BindingViewModel getReleasable() {
        return presenter;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int addType = this.getIntent().getIntExtra("addType", 0);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_newfriend, null, false);

        String[] titles = new String[]{getString(R.string.new_friend), getString(R.string.add_new_friend2)};
        SearchViewModel searchViewModel = new SearchViewModel();
        searchViewModel.setTitles(titles);
        searchViewModel.setAddType(addType);
        // Only 0 and 1 are valid: any other value fails on this lookup before the RuntimeException
        // below can be reached.
        searchViewModel.setTitle(titles[addType]);
        if (addType == 0) {
            presenter = new ContactsPresenter(this, binding, searchViewModel, this);
        } else if (addType == 1) {
            presenter = new SyncContactsPresenter(this, binding, searchViewModel, this);
        } else {
            throw new RuntimeException("unknow newFriend type");
        }
        setContentView(binding.getRoot());
        binding.searchIcon.setOnClickListener(new ActionClickDispatcher(this, 9));

        if (addType == 1) {
            String[] perms_en = new String[]{getString(R.string.permission_of_read_localcontacts)};
            // Per permission: 0 when granted, 2 when somePermissionDenied reports it, otherwise 1.
            int[] perms_code = new int[REQUIRED_PERMISSIONS.length];
            for (int i = 0; i < REQUIRED_PERMISSIONS.length; i++) {
                if (!EasyPermissions.hasPermissions(this, REQUIRED_PERMISSIONS[i])) {
                    perms_code[i] = PermissionHelper.newInstance(this).somePermissionDenied(REQUIRED_PERMISSIONS[i]) ? 2 : 1;
                } else {
                    perms_code[i] = 0;
                }
            }
            StringBuilder perms = new StringBuilder();
            ArrayList<String> grantedPerms = new ArrayList<>();
            // Collects every permission whose code is non-zero, so the list holds the missing ones
            // despite its name; with READ_CONTACTS absent and never denied, the code is 1, the
            // list becomes [READ_CONTACTS] and the message gains a newline plus the label.
            for (int i = 0; i < perms_en.length; i++) {
                if (perms_code[i] != 0) {
                    perms.append("\n");
                    perms.append(perms_en[i]);
                    grantedPerms.add(REQUIRED_PERMISSIONS[i]);
                }
            }
            // The agree action carries the missing permissions to MultiAction, and cancel has no
            // action, so dismissing leaves the list unsynced.
            if (grantedPerms.size() > 0) {
                ActionItem action1 = new ActionItem(getString(R.string.agree), new MultiAction(this, grantedPerms, 1));
                ActionItem action2 = new ActionItem(getString(R.string.cancel), null);
                showConfirmPopup(getString(R.string.permission_required), getString(R.string.i_need_permission_to_read_contacts) + perms.toString(), action1, action2);
            } else {
                if (binding.getViewModel().getAddType() == 1) {
                    ((SyncContactsPresenter) presenter).syncLocalContacts();
                }
            }
        }
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Gives the search field a shared-element name so a transition from another screen can
        // animate into it.
        ViewCompat.setTransitionName(binding.searchInput, "searchInput");
        binding.searchInput.setOnFocusChangeListener(new FocusListener(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the data binding after the base class has finished its own teardown.
        binding.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        DataEncoder.getInstance().popActivityTask(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions dispatch to the granted and denied callbacks below and to any
        // method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Logger.log("xctag61>>> onPermissionGranted!");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.log("xctag61>>> onPermissionDenied!");
        // A denial retries the check, which either syncs or shows the go-to-settings popup.
        methodRequiresPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes the mode as a string, so the task stack can tell the two modes apart.
        DataEncoder.getInstance().pushActivityTask(this, String.valueOf(binding.getViewModel().getAddType()));
        setStatusBarStyle(binding.getRoot(), isNightMode(this));
    }

    @Subscribe
    public void onContactNewFriendEvent(ContactNewFriendEvent event) {
        // Events are ignored in mode 1, where the presenter is a SyncContactsPresenter and the
        // cast would fail.
        if (binding.getViewModel().getAddType() == 0) {
            ContactsPresenter contactsPresenter = (ContactsPresenter) presenter;
            String tid = event.getTid();
            contactsPresenter.executor.submit(new LoadRecordTask(contactsPresenter, tid));
        }
    }

    /**
     * Also invoked by EasyPermissions when request code 255 is fully granted.
     */
    @AfterPermissionGranted(255)
    private void methodRequiresPermission() {
        if (EasyPermissions.hasPermissions(this, REQUIRED_PERMISSIONS)) {
            if (binding.getViewModel().getAddType() == 1) {
                SyncContactsPresenter friendsPresenter = (SyncContactsPresenter) presenter;
                friendsPresenter.syncLocalContacts();
            }
        } else {
            // shouldShowRequestPermissionRationale returns false when the user has chosen not to
            // be asked again, so only then is a popup offered to grant the permission another way.
            if (!PermissionHelper.newInstance(this).shouldShowRequestPermissionRationale(REQUIRED_PERMISSIONS[0])) {
                ActionItem action1 = new ActionItem(getString(R.string.to_gaint_permission), new ActionCallbackDispatcher(this, 3));
                ActionItem action2 = new ActionItem(getString(R.string.cancel), null);
                showConfirmPopup(null, getString(R.string.u_have_denied_some_permission, getString(R.string.read_contacts)), action1, action2);
            }
        }
    }
}
