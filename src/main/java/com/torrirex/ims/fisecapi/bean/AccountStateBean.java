/*
 * Holds one account state and an optional phone number, which stays null until setPhone is called;
 * setters return this so calls can be chained.
 */
package com.torrirex.ims.fisecapi.bean;

public class AccountStateBean {
    private AccountStateEnum accountState;
    private String phone;

    public AccountStateBean(AccountStateEnum accountState) {
        this.accountState=accountState;
    }

    public AccountStateEnum getAccountState() {
        return accountState;
    }

    public String getPhone() {
        return phone;
    }

    public AccountStateBean setAccountState(AccountStateEnum accountState) {
        this.accountState = accountState;
        return this;
    }

    public AccountStateBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Ordinal values follow this declaration order, so inserting or reordering constants changes
     * what ordinal() returns for each state.
     */
    public enum AccountStateEnum{
        EMPTY,
        KEYREQUIRED,
        PRELOGIN,
        UNLOGIN,
        LOGINING,
        LOGINED
    }
}
