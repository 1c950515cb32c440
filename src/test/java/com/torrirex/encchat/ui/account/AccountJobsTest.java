package com.torrirex.encchat.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torrirex.encchat.Start;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.input.FiInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.task.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static int phones;

    @Before
    public void setUp() throws Exception {
        Start.newProcess();
        Start.prepareDevice(Start.server().address());
        AppContext.getInstance().getCryptoApi().putBoolean("ck_user_agreement", true);
    }

    private static synchronized String newPhone() {
        return String.valueOf(13700000100L + (++phones));
    }

    private static AccountActivity account(String target, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class);
        if (target != null) {
            intent.putExtra("target", target).putExtra("data", phone);
        }
        return (AccountActivity) Start.startActivity(intent);
    }

    /** The page of the account screen in front. */
    private static Fragment page(AccountActivity activity) {
        Start.settle();
        Fragment front = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                front = fragment;
            }
        }
        return front;
    }

    private static void type(View page, int id, String text) {
        ((FiInputEditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void configuresServerAddressAndLoadsItsKey() throws Exception {
        AppContext.getInstance().getCryptoApi().putString("ck_serverip", "");
        AccountActivity activity = account("account_config", null);
        View page = page(activity).getView();
        ((com.torrirex.encchat.ui.common.input.FiInputEditText2) page.findViewById(R.id.input_server_address_txt))
                .getEditTextView().setText(Start.server().address());
        page.findViewById(R.id.account_setting_config_btn).performClick();
        Start.settle();
        assertEquals(Start.server().address(), AppContext.getInstance().getCryptoApi().getString("ck_serverip"));
        assertNotNull(AppContext.getInstance().getServerInfo().getServerKey());
    }

    @Test
    public void registersNewPhoneWithSmsCode() throws Exception {
        Start.server().addDepartment("d1", "Sales", null);
        String phone = newPhone();
        AccountActivity activity = account(null, null);
        View page = page(activity).getView();
        type(page, R.id.input_phone_txt, phone);
        page.findViewById(R.id.next_btn).performClick();
        Fragment register = page(activity);
        assertTrue(String.valueOf(register), register instanceof account.ui.RegisterFragment);
        System.out.print(Start.screen(activity));
    }
}
