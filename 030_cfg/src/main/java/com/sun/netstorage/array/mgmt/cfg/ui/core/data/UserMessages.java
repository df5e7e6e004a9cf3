package com.sun.netstorage.array.mgmt.cfg.ui.core.data;

import org.apache.struts.action.ActionErrors;

/**
 * The error, warning and informational messages gathered while an action runs, each kind
 * kept apart so that the page can show them under their own key.
 */
public class UserMessages {

    private ActionErrors errors = new ActionErrors();
    private ActionErrors warnings = new ActionErrors();
    private ActionErrors infos = new ActionErrors();

    public void add(String property, UserMessage message) {
        switch (message.getSeverity()) {
        case UserMessage.ERROR:
            errors.add(property, message);
            break;
        case UserMessage.WARNING:
            warnings.add(property, message);
            break;
        default:
            infos.add(property, message);
        }
    }

    public ActionErrors getErrorMessages() {
        return errors;
    }

    public ActionErrors getWarningMessages() {
        return warnings;
    }

    public ActionErrors getInfoMessages() {
        return infos;
    }

    public boolean empty() {
        return size() == 0;
    }

    public int size() {
        return errors.size() + warnings.size() + infos.size();
    }
}
