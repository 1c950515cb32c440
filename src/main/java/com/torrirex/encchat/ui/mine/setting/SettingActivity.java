/*
 * Settings screen whose behaviour lives in a SettingViewModel built in onCreate from the inflated
 * BarBinding and a new CallBarViewModel. The activity itself only hosts the view and returns that
 * view model through getReleasable.
 */
package com.torrirex.encchat.ui.mine.setting;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.chat3.BindingViewModel;
import app.databinding.BarBinding;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import callbar.CallBarViewModel;
import setting.SettingViewModel;

public class SettingActivity extends DialogActivity {
    public BarBinding binding;

    public SettingViewModel viewModel;

    @Override
    public BindingViewModel getReleasable() {
        // Null until onCreate has assigned viewModel.
        return viewModel;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (BarBinding) DataBindingUtil.inflate(getLayoutInflater(),R.layout.activity_setting,null,false);
        CallBarViewModel barViewModel     = new CallBarViewModel();
        // The activity is passed twice, as both the first and the last argument.
        viewModel = new SettingViewModel(this,binding,barViewModel, this);
        setContentView(binding.getRoot());
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

}
