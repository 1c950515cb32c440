/*
 * Observable profile model holding an avatar path, name, company, department and phone, plus a
 * list of ActionModel items and the CapabilityAdapter that shows them. Five setters notify data
 * binding with fixed property ids and return this for chaining. contacts, adapter, enabled and
 * empty are plain fields whose changes refresh nothing.
 */
package app.settings.controller;

import androidx.databinding.BaseObservable;

import app.adapter2.CapabilityAdapter;
import app.chat.ActionModel;

import java.util.List;

public class MineInfoModel extends BaseObservable {
    public String avatarPath;// avactorPath
    public String name;
    public String company;
    public String department;
    public String phone;
    public List<ActionModel> contacts;
    public CapabilityAdapter adapter;
    public boolean enabled = false;
    public boolean empty = false;

    public MineInfoModel setCompany(String company) {
        this.company = company;
        notifyPropertyChanged(33);
        return this;
    }

    public MineInfoModel setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
        // Property id 15 is also the one ContactItem.setAvatarUri notifies, so both bind under the
        // same property.
        notifyPropertyChanged(15);
        return this;
    }

    public MineInfoModel setDepartment(String department) {
        this.department = department;
        notifyPropertyChanged(47);
        return this;
    }

    /**
     * The parameter named within holds the new name.
     */
    public MineInfoModel setName(String within) {
        this.name = within;
        notifyPropertyChanged(114);
        return this;
    }


    public MineInfoModel setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(131);
        return this;
    }

    /**
     * positionVal, viewTitle and curVersion come from locals fixed at null, null and -1, not from
     * fields, and enabled is not printed.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MineInfoModel{");
        sb.append("avactorPath='").append(avatarPath).append('\'');
        sb.append(", nameVal='").append(name).append('\'');
        sb.append(", companyVal='").append(company).append('\'');
        String positionVal = null;
        sb.append(", positionVal='").append(positionVal).append('\'');
        sb.append(", departmentVal='").append(department).append('\'');
        sb.append(", phone='").append(phone).append('\'');
        String viewTitle = null;
        sb.append(", viewTitle=").append(viewTitle);
        sb.append(", contactCapsList=").append(contacts);
        int curVersion = -1;
        sb.append(", curVersion=").append(curVersion);
        sb.append(", isEmpty=").append(empty);
        sb.append(", adapter=").append(adapter);
        sb.append('}');
        return sb.toString();
    }
}
