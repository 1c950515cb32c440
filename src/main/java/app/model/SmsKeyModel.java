package app.model;

import androidx.databinding.BaseObservable;

/**
 * Has no setters, so field writes never notify bound views.
 */
public class SmsKeyModel extends BaseObservable {
    public boolean sent;
    public String phone;
    public String password;
    public String code;
    public String hint;
    public String message;
    public String token;
    /** The name and the department a registration is made with. */
    public String name;
    public String org;
}
