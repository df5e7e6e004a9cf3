/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. An event of a wizard: the page it concerns, the page to go to, and the error a
 * step reports.
 */
package com.sun.web.ui.model.wizard;

import com.iplanet.jato.view.View;

public class WizardEvent {

    public static final int ERROR = 1;

    private final View view;
    private final String pageId;
    private String gotoPageId;
    private String errorMessage;
    private int severity;

    public WizardEvent(View view, String pageId) {
        this.view = view;
        this.pageId = pageId;
    }

    public View getView() {
        return view;
    }

    public String getPageId() {
        return pageId;
    }

    public String getGotoPageId() {
        return gotoPageId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }
}
