/*
 * Lists two fixed rows, user protocol and privacy policy, using the same adapter-and-holder wiring
 * as the general settings screen. Each row carries its own ActionModel action type, and taps on a
 * row go through a ListenerDispatcher built with this activity.
 */
package com.torrirex.encchat.ui.mine.setting;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.adapter2.CapabilityAdapter;
import app.chat.ActionModel;
import app.chat.ContactModel;
import app.chat3.BindingViewModel;
import app.databinding.SingleRecyclerBinding;
import app.input.ListenerDispatcher;
import app.settings.controller.AdapterHolderModel;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingsProtocolPolicyActivity extends DialogActivity {
    public static final int DEFAULT_FLAG =0;

    public AdapterHolderModel listController;

    public SingleRecyclerBinding binding;
    public CapabilityAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated detached, and setContentView below attaches the root. onResume
        // depends on binding being set here.
        binding = (SingleRecyclerBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_private_policy, null, false);
        adapter = new CapabilityAdapter(new ArrayList<>());
        listController = new AdapterHolderModel();
        listController.setAdapter(adapter);
        binding.setItem(listController);
        setContentView(binding.getRoot());
        setupTitleBarWithBgColor(false,true,getString(R.string.protocol_policy),DEFAULT_FLAG,R.color.bg_common_normal);

        List<ContactModel> items = new ArrayList<>();
        // Both rows are built the same way except for the action type and the last constructor
        // flag, which is false here and true for the policy row. Both are marked pinned
        // afterwards.
        ContactModel protocolModel = new ContactModel(ActionModel.ActionType.MINE_PROTOCOL,false,false,false);
        protocolModel.title = getString(R.string.user_protocal);
        protocolModel.pinned = true;
        items.add(protocolModel);
        ContactModel policyModel = new ContactModel(ActionModel.ActionType.MINE_POLICY,false,false,true);
        policyModel.title = getString(R.string.privacy_policy);
        policyModel.pinned = true;
        items.add(policyModel);
        // Rows appear in insertion order: protocol first, policy second.
        adapter.submitList(items);
        adapter.setOnItemClickListener(new ListenerDispatcher(this,15));
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the status bar style follows the current night mode.
        setStatusBarStyle(binding.getRoot(), isNightMode(this));
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public BindingViewModel getReleasable() {
        // There is no view model to release, so this returns null.
        return null;
    }

}
