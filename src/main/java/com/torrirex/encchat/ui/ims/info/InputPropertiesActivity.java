/*
 * Shows a one-field edit dialog. onCreate reads the "tid" and "type" extras and prefills the
 * dialog by type: types 1 and 2 through a ConversationLabelUpdater run on RealmExecutor, type 3
 * with the current user's name from the session profile. Tapping save posts a
 * ChangePropertyActionEvent carrying the type, the typed text and the tid on the default EventBus,
 * then closes. ConversationInfoActivity subscribes to that event and applies types 1 and 2.
 */
package com.torrirex.encchat.ui.ims.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.chat3.BindingViewModel;
import app.conversation.members.ConversationLabelUpdater;
import app.model3.LoginedUserInfo;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.ChangePropertyActionEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.encchat.ui.common.input.FiInputEditText;

import app.session.ViewFinder;

import org.greenrobot.eventbus.EventBus;

public class InputPropertiesActivity extends DialogActivity implements View.OnClickListener {
    public static final int DEFAULT_TYPE = 0;
    /**
     * The default of 0 falls outside every prefill branch, so nothing is prefilled.
     */
    public int type = DEFAULT_TYPE;
    public String tid = null;
    public TextView titleLabel;
    public TextView subtitleLabel;
    public FiInputEditText inputEdit;
    public AppCompatButton saveButton;

    @Override
    public void onClick(View view) {
        String text = inputEdit.getText();
        // Subscribers such as ConversationInfoActivity act only when the tid matches their own
        // contact; the dialog itself does not need to be registered in order to post.
        EventBus.getDefault().post(
                new ChangePropertyActionEvent()
                        .setType(type)
                        .setChangedValue(text)
                        .setTid(tid));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_properties_input_dialog);
        inputEdit = findViewById(R.id.input_properties_txt);
        saveButton = findViewById(R.id.save_btn);
        titleLabel = (TextView) findViewById(R.id.title_label);
        subtitleLabel = (TextView) findViewById(R.id.subtitle_label);
        tid = getIntent().getStringExtra("tid");
        type = getIntent().getIntExtra("type",DEFAULT_TYPE);
        // Types 1 and 2 are prefilled off the UI thread by the updater, which gets this activity,
        // the tid and the type.
        if(type>0 && type<=2){
            RealmExecutor.getInstance().execute(new ConversationLabelUpdater(this,tid,type),false);
        }else if(type == 3){
            CommonResponse<LoginedUserInfo> loginedUserInfo = ViewFinder.UserSession.current().getUserProfile();
            // If the profile fetch fails, the labels keep their layout defaults, but save still
            // posts a type 3 event.
            if(loginedUserInfo.isSuccess()){
                LoginedUserInfo loginedUserInfo1 = loginedUserInfo.getData();
                String username = loginedUserInfo1.loginData.getUsername();
                titleLabel.setText(getString(R.string.edit_info));
                subtitleLabel.setText(getString(R.string.change_mine_name));
                inputEdit.setPlaceholderText(getString(R.string.input_yourname));
                inputEdit.setText(username);
            }
        }
        // The save listener is attached whatever the type, including 0.
        saveButton.setOnClickListener(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public BindingViewModel getReleasable() {
        return null;
    }
}
