/*
 * Carries the two login values that Struts copies from the request through the setters; neither
 * value is checked or trimmed here.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import org.apache.struts.action.ActionForm;

/**
 * Form of the login page: the user's name and password.
 */
public class LoginForm extends ActionForm {
    private String username;
    /**
     * Stays null until Struts sets it from the request.
     */
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
