/*
 * An account bean with public fields. Only account, password and token have getters; the profile
 * fields are read directly.
 */
package com.dalvira.common.contreal;

/**
 * An account as the server returns it from bindEmail and in the {@code result} of the 605/606
 * answers: the e-mail account, a token, the profile, and the password the server made for a new
 * social account (empty otherwise).
 */
public class UserBean {

    public String account;
    /**
     * Has a getter next to its public field, so either form of access reads the same value.
     */
    public String token;
    public String nickName;
    public String avatar;
    public String registerType;
    public String password;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
