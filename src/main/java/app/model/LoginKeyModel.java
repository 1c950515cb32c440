/*
 * Observable login form state; only needProtectPwd goes through a notifying setter.
 */
package app.model;

import androidx.databinding.BaseObservable;

import app.chat.client.ClientConfig;

public class LoginKeyModel extends BaseObservable {
    public String phone;
    public String loginPwd;
    public boolean needProtectPwd;
    public String protectPwd;
    public boolean agreed;
    public String smsCode;
    public boolean remember;

    public LoginKeyModel setNeedProtectPwd(boolean needProtectPwd) {
        // Forced to false unless ClientConfig.loginState is true; property 117 is notified in both
        // cases.
        if (!ClientConfig.loginState) {
            this.needProtectPwd = false;
        } else {
            this.needProtectPwd = needProtectPwd;
        }
        notifyPropertyChanged(117);
        return this;
    }
}
