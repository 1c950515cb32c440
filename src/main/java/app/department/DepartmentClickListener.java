/*
 * Routes child clicks from a BaseQuickAdapter to one of three screens, chosen by kind when the
 * listener is built. target must be the screen type that kind expects, or the cast throws
 * ClassCastException.
 */
package app.department;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;

import com.torrirex.encchat.ui.account.depart.DepartmentFragment;
import com.torrirex.encchat.ui.mine.security.SecurityActivity;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.sms.ui.SmsConversationFragment;
import app.session.model.SessionGroup;
import logging.Logger;

public final class DepartmentClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final Object target;
    public final int kind;

    public DepartmentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View v, int i) {
        switch(kind) {
            // Kind 0 passes the clicked row's entry from the fragment's departmentList, so i must
            // be a valid index into that list.
            case 0:
                DepartmentFragment fragment = (DepartmentFragment) target;
                fragment.onDepartmentSelected(fragment.departmentList.get(i));
                break;
            // Kind 1 expects the clicked view to be a SwitchCompat, and logs its checked state
            // before handing it over.
            case 1:
                SecurityActivity sa = (SecurityActivity) target;
                Logger.debug("xctag530>>> onSwitchBtn!!!");
                SwitchCompat switchCompat = (SwitchCompat) v;
                Logger.debug("xctag530>>> onSwitchBtn  %b", switchCompat.isChecked());
                sa.onSwitchToggled(switchCompat);
                break;
            // Any other kind treats the view as a CheckBox and moves the session model's
            // selectedIndex by one: up when checked, down when unchecked, e.g. 2 becomes 3 or 1.
            default:
                SmsConversationFragment conversationFragment = (SmsConversationFragment) target;
                if (((CheckBox) v).isChecked()) {
                    SessionGroup group = conversationFragment.presenter.model;
                    group.setSelectedIndex(group.selectedIndex + 1);
                } else {
                    SessionGroup group = conversationFragment.presenter.model;
                    group.setSelectedIndex(group.selectedIndex - 1);
                }
        }
    }
}
