/*
 * Holds the fields returned after a login as a mutable bean: access and refresh tokens, identity
 * and department details, a timestamp and a state code. Each setter returns the same instance, so
 * several fields can be set in one chained expression. Getters return the stored references
 * unchanged. toString renders every field, including both tokens, on one brace-enclosed line.
 */
package com.torrirex.ims.httprespbean;

public class LoginResponseData {
    private String token;
    private String refreshToken;
    private String username;
    private String phone;
    private String account;
    private String department;
    private String departmentNames;
    /**
     * timeStamp starts at 0L rather than null, so getTimeStamp returns 0 when no value was set,
     * though setTimeStamp(null) still replaces it with null.
     */
    private Long timeStamp=0L;
    /**
     * mineState is boxed with no default, so unlike timeStamp it stays null until set, and
     * unboxing it unchecked would throw NullPointerException.
     */
    private Integer mineState;

    public String getAccount() {
        return account;
    }

    public String getDepartment() {
        return department;
    }

    public String getDepartmentNames() {
        return departmentNames;
    }

    public Integer getMineState() {
        return mineState;
    }

    public String getPhone() {
        return phone;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters return this, so new LoginResponseData().setToken(t).setUsername(u) yields one object
     * with both fields set and the rest at their defaults.
     */
    public LoginResponseData setAccount(String account) {
        this.account = account;
        return this;
    }

    public LoginResponseData setDepartment(String department) {
        this.department = department;
        return this;
    }

    public LoginResponseData setDepartmentNames(String departmentNames) {
        this.departmentNames = departmentNames;
        return this;
    }

    public LoginResponseData setMineState(Integer mineState) {
        this.mineState = mineState;
        return this;
    }

    public LoginResponseData setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public LoginResponseData setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public LoginResponseData setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public LoginResponseData setToken(String token) {
        this.token = token;
        return this;
    }

    public LoginResponseData setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while timeStamp and mineState are appended
        // bare, and a null field prints as the text null, e.g. token='null'.
        final StringBuilder sb = new StringBuilder("LoginResponseData{");
        sb.append("token='").append(token).append('\'');
        sb.append(", refreshToken='").append(refreshToken).append('\'');
        sb.append(", username='").append(username).append('\'');
        sb.append(", phone='").append(phone).append('\'');
        sb.append(", account='").append(account).append('\'');
        sb.append(", department='").append(department).append('\'');
        sb.append(", departmentNames='").append(departmentNames).append('\'');
        sb.append(", timeStamp=").append(timeStamp);
        sb.append(", mineState=").append(mineState);
        sb.append('}');
        return sb.toString();
    }
}
