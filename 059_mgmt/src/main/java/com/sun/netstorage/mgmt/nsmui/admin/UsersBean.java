/*
 * Holds the user form's state (id, user name, role) and renders it as HTML fragments for the add
 * and delete JSPs. The add and delete servlets fill it through the setters before including their
 * JSP, which reads the getters. The input names "usertext" and "roleselect" are the request
 * parameters the add servlet reads back.
 */
package com.sun.netstorage.mgmt.nsmui.admin;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;

public class UsersBean {

    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    private static final String CANCEL_BUTTON_LABEL = "cancel_label";


    private String idValue;

    private String userValue;

    /**
     * Same values as the add servlet's role list, which turns any posted role outside that list
     * into "Guest", so keep the two lists in step.
     */
    private static String[] roleItems = { "Guest", "Operator", "Admin", };

    /**
     * Starts empty rather than null, so the menu gets a non-null selection before any setter runs.
     */
    private String roleValue = "";

    public UsersBean() {
    }


    public String getId() {
        return idValue;
    }

    public String getUser() {
        return userValue;
    }

    public String getRole() {
        return roleValue;
    }

    public void setId(String idValue) {
        this.idValue = idValue;
    }

    public void setUser(String userValue) {
        this.userValue = userValue;
    }

    public void setRole(String roleValue) {
        this.roleValue = roleValue;
    }


    public String getUserField() {
        return HTMLTags.getInputFieldTag("usertext", userValue, 24, 100);
    }

    public String getRoleMenu() {
        return HTMLTags.getMenuTag(BUNDLE, "roleselect", roleItems,
                                   roleValue);
    }

    public String getUserLabel() {
        return HTMLTags.getCustomTag(BUNDLE, "user_label");
    }

    public String getRoleLabel() {
        return HTMLTags.getCustomTag(BUNDLE, "role_label");
    }

    public String getUserText() {
        return userValue;
    }

    public String getRoleText() {
        return roleValue;
    }


    public String getSaveButton() {
        return HTMLTags.getSubmitButtonTag("savebutton",
            Localization.getString(BUNDLE, "save_label"));
    }

    public String getCancelButton() {
        // Link rather than submit button, so it goes straight to the users list page without
        // posting the form.
        return HTMLTags.getLinkButtonTag(
            NSMPages.getPageURL(NSMPages.ADMIN_USERS_PAGE),
            Localization.getString(BUNDLE, CANCEL_BUTTON_LABEL));
    }

    public String getDeleteButton() {
        return HTMLTags.getSubmitButtonTag("deletebutton",
            Localization.getString(BUNDLE, "delete_label"));
    }
}
