/*
 * Struts form bean for three password and confirmation pairs. validate checks only the pair named
 * by the action parameter, through _isPasswordOk. reset clears all six fields before each
 * population.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AdminPasswordsForm extends ActionForm {
    private String guestPassword, confirmGuestPassword;
    private String storageAdminPassword, confirmStorageAdminPassword;
    private String storageSystemAdminPassword, confirmStorageSystemAdminPassword;

    public void setGuestPassword(String password) {
        this.guestPassword = password;
    }

    public void setConfirmGuestPassword(String password) {
        this.confirmGuestPassword = password;
    }

    public String getGuestPassword() {
        return this.guestPassword;
    }

    public String getConfirmGuestPassword() {
        return this.confirmGuestPassword;
    }

    public void setStorageAdminPassword(String password) {
        this.storageAdminPassword = password;
    }

    public String getStorageAdminPassword() {
        return this.storageAdminPassword;
    }

    public void setConfirmStorageAdminPassword(String password) {
        this.confirmStorageAdminPassword = password;
    }

    public String getConfirmStorageAdminPassword() {
        return this.confirmStorageAdminPassword;
    }

    public void setStorageSystemAdminPassword(String password) {
        this.storageSystemAdminPassword = password;
    }

    public String getStorageSystemAdminPassword() {
        return this.storageSystemAdminPassword;
    }

    public void setConfirmStorageSystemAdminPassword(String password) {
        this.confirmStorageSystemAdminPassword = password;
    }

    public String getConfirmStorageSystemAdminPassword() {
        return this.confirmStorageSystemAdminPassword;
    }

    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {
        String action = request.getParameter("action");
        // The show action returns null, so displaying the page never triggers validation. Actions
        // other than the three save actions get an empty, passing error list.
        if ("show".equals(action)) {
            return null;
        }

        ActionErrors errors = new ActionErrors();

        if ("saveguest".equals(action)) {
            _isPasswordOk(errors, getGuestPassword(), getConfirmGuestPassword(),
                    "guestPassword");
        } else if ("saveadmin".equals(action)) {
            _isPasswordOk(errors, getStorageAdminPassword(), getConfirmStorageAdminPassword(),
                    "storageAdminPassword");
        } else if ("saveroot".equals(action)) {
            _isPasswordOk(errors, getStorageSystemAdminPassword(), getConfirmStorageSystemAdminPassword(),
                    "storageSystemAdminPassword");
        }

        return errors;
    }

    /**
     * Adds at most one error under the given field key. A null or empty password gets the
     * minimum-length message; otherwise, a confirmation that differs gets the must-match message.
     * For example, "abc" with "abd" fails on the match, while "" with "" fails on length. A null
     * confirmation with a non-empty password counts as a mismatch.
     */
    private void _isPasswordOk (ActionErrors errors,
                                String password, String confirmPassword,
                                String passwordType) {
        if (password == null || password.length() < 1) {
            errors.add(passwordType,
                    new ActionError("error.admin.passwords.minlength"));
            return;
        }

        // String.equals compares exact, case-sensitive text, so "Abc" and "abc" do not match.
        if (!password.equals(confirmPassword)) {
            errors.add(passwordType,
                    new ActionError("error.admin.passwords.mustmatch"));
            return;
        }
    }

    /**
     * Because all six fields are cleared, any password the request omits is null during validation
     * and fails the length check, rather than reusing an earlier value.
     */
    public void reset(ActionMapping mapping,
                      HttpServletRequest request) {
        this.guestPassword = null;
        this.confirmGuestPassword = null;
        this.storageAdminPassword = null;
        this.confirmStorageAdminPassword = null;
        this.storageSystemAdminPassword = null;
        this.confirmStorageSystemAdminPassword = null;
    }

}
