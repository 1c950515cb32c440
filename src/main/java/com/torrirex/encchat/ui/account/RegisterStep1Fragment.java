/*
 * Phone-number entry page of the account flow. The title bar's right action posts EVENT_TO_CONFIG
 * to open the settings page, the page shows the app version, and the next button is handled by a
 * ClickHandler created with this fragment, its view and 5. The page only posts events and does not
 * receive them.
 */
package com.torrirex.encchat.ui.account;

import static com.torrirex.encchat.event.ActivityAccountEvent.Event.EVENT_TO_CONFIG;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.VersionUtils;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.common.TitleActionType;
import com.torrirex.encchat.ui.common.input.FiInputEditText;

import app.chat.client.ClientConfig;


import app.adapter.ClickHandler;

public class RegisterStep1Fragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;

    @Override
    public void onTitleAction(TitleActionType action) {
        if (action == TitleActionType.ACTION_RIGHT) {
            postEvent(new ActivityAccountEvent(EVENT_TO_CONFIG));
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_register_step1, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar(true, true, false, null, R.drawable.ic_account_setting, false);

        final String token = ClientConfig.token;

        FiInputEditText etPhone = (FiInputEditText) view.findViewById(R.id.input_phone_txt);
        // The phone field is cleared each time the view is created, including when the page is
        // rebuilt.
        etPhone.setText("");

        //app version
        TextView version = view.findViewById(R.id.version_num);
        Pair<Integer, String> pair = VersionUtils.getVersion(getContext());
        // The string part of the pair is printed before the integer part. Example: the pair (12,
        // "1.3") gives "版本:v1.3.12".
        version.setText(String.format("版本:v%s.%s", pair.second, pair.first));

        AppCompatButton nextBtn = view.findViewById(R.id.next_btn);
        // Checks the phone, makes it the account (PRELOGIN with its key, else KEYREQUIRED) and asks its state.
        nextBtn.setOnClickListener(new ClickHandler(this, view, 5));
    }
}
