package com.sun.netstorage.mgmt.ui.framework;

import java.io.Serializable;

/** A property table value shown as a link: its text and the action the link runs. */
public class PropertyLinkInfo implements Serializable {

    private String linkText;
    private Action action;

    public PropertyLinkInfo() {
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
