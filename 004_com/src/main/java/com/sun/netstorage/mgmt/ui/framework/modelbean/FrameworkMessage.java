package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.sun.netstorage.mgmt.ui.framework.Action;

/**
 * The result a model bean hands back to the framework from an action: its message type, summary
 * and detail for the page's alert, and the action (page) to go on to.
 */
public class FrameworkMessage implements java.io.Serializable {

    /**
     * Set when a bean's change needs the table models to read their rows again; the table model
     * that sees it clears it.
     */
    public static boolean requiresRefresh = false;

    private int messageType;

    private String summary;

    private String detail;

    private Action action;

    private Object userObject;

    public FrameworkMessage() {
    }

    public FrameworkMessage(String summary, String detail, int messageType) {
        this.summary = summary;
        this.detail = detail;
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public void setRequiresRefresh(boolean refresh) {
        requiresRefresh = refresh;
    }
}
