package com.torrirex.encchat.ui.mine.editinfo;

import android.os.Bundle;

import app.chat3.BindingViewModel;

import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.account.depart.DepartmentFragment;
import com.torrirex.encchat.ui.common.DialogActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the department picker for the profile's department; the picker's back event closes it.
 */
public class DepartActivity extends DialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_1, new DepartmentFragment(), "departmentView")
                    .commit();
        }
    }

    @Subscribe
    public void onActivityAccountEvent(ActivityAccountEvent event) {
        if (event.getAction() == ActivityAccountEvent.Event.EVENT_BACK) {
            finish();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public BindingViewModel getReleasable() {
        return null;
    }
}
