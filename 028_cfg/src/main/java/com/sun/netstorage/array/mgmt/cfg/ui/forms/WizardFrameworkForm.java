package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import org.apache.struts.action.ActionForm;
import org.apache.struts.util.MessageResources;

public class WizardFrameworkForm extends ActionForm {

    private String tocTitles[];
    private String contentAction;
    private String wizardTitle;
    private boolean redrawParent;
    private int activePage;
    private int totalPages;
    private java.util.Locale locale;

    public void setTocTitles(String values[]) {
        if (values != null && values.length > 0) {
            // The caller's array is copied, so later changes by the caller do not show through.
            // The table of contents keeps the order given.
            tocTitles = values.clone();
        } else {
            // An empty array is stored as null, so every reader must handle a null array.
            tocTitles = null;
        }
    }

    public String[] getTocTitles() {
        return tocTitles;
    }

    public String getTocTitlesRequestParam(){
        StringBuffer returnBuffer = new StringBuffer(100);
        int i = 0;
        // Throws NullPointerException when no titles are set. Titles are appended without URL
        // encoding, so a title containing & or = changes the query string.
        for (; i < tocTitles.length; i++) {
            returnBuffer.append("&tocTitles=");
            returnBuffer.append(tocTitles[i]);
        }
        return returnBuffer.toString();
    }

    public String[] getTocTitlesMessages() {
        // Each result slot holds the resource message for the key at the same index, in stored
        // order; a key with no message yields whatever getMessage returns for a missing key.
        String[] returnTitles = new String[tocTitles.length];
        MessageResources messages =
            this.getServlet().getResources();
        int i = 0;
        for (; i < tocTitles.length; i++) {
            returnTitles[i] = messages.getMessage(
                this.getLocale(), tocTitles[i]);
        }
        return returnTitles;
    }

    public void setContentAction(String value) {
        contentAction = value;
    }

    public String getContentAction() {
        return contentAction;
    }

    public void setWizardTitle(String value) {
        wizardTitle = value;
    }

    public String getWizardTitle() {
        return wizardTitle;
    }

    public String getWizardTitleMessage() {
        MessageResources messages =
            this.getServlet().getResources();
        // Uses the locale held by this form, not the request's locale; if none is set, the lookup
        // uses a null locale.
        return messages.getMessage(this.getLocale(), wizardTitle);
    }

    public void setRedrawParent(boolean value) {
        redrawParent = value;
    }

    public boolean getRedrawParent() {
        return redrawParent;
    }

    public void setActivePage(int value) {
        activePage = value;
    }

    public int getActivePage() {
        return activePage;
    }

    public void setTotalPages(int value) {
        totalPages = value;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public java.util.Locale getLocale() {
        return locale;
    }

    public void setLocale(java.util.Locale value) {
        locale = value;
    }
}
