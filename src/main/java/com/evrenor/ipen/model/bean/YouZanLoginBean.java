/*
 * Plain data holder for the shop login result: one access token and one cookie split into a name
 * field and a value field, each with a getter and setter and no checks.
 */
package com.evrenor.ipen.model.bean;

/**
 * The shop's login state for the user: token and the cookie to set.
 */
public class YouZanLoginBean {

    private String access_token;

    /**
     * Name and value are separate fields, so building the cookie needs both.
     */
    private String cookie_key;

    private String cookie_value;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getCookie_key() {
        return cookie_key;
    }

    public void setCookie_key(String cookie_key) {
        this.cookie_key = cookie_key;
    }

    public String getCookie_value() {
        return cookie_value;
    }

    public void setCookie_value(String cookie_value) {
        this.cookie_value = cookie_value;
    }
}
