/*
 * Observable download-key form whose two setters notify data binding and return the model for
 * chaining; the other fields are assigned directly without notification.
 */
package app.model;

import androidx.databinding.BaseObservable;

import app.chat.client.ClientConfig;

public class DownloadKeyModel extends BaseObservable {
    public String phone;
    public String loginPwd;
    public boolean needProtectPwd = false;
    public String protectPwd;
    public String smsCode;

    public DownloadKeyModel setNeedProtectPwd(boolean needProtectPwd) {
        // While ClientConfig.loginState is false the flag is forced to false whatever the
        // argument; property 117 is notified either way.
        if (!ClientConfig.loginState) {
            this.needProtectPwd = false;
        } else {
            this.needProtectPwd = needProtectPwd;
        }
        notifyPropertyChanged(117);
        return this;
    }

    public DownloadKeyModel setPhone(String phone) {
        this.phone = phone;
        // Notifies property 131 so views bound to the phone refresh.
        notifyPropertyChanged(131);
        return this;
    }

    @Override
    public String toString() {
        return "DownloadKeyModel{" +
                "phone='" + phone + '\'' +
                ", loginPwd='" + loginPwd + '\'' +
                ", needProtectPwd=" + needProtectPwd +
                ", protectPwd='" + protectPwd + '\'' +
                ", smsCode='" + smsCode + '\'' +
                '}';
    }
}
