package com.sun.netstorage.mgmt.esm.ui.viewbeans;

import java.util.Locale;

/**
 * The base of the data helpers that read the logic tier's services for the wizards and
 * settings pages: the locale their rows are rendered in, and whether they show their stub
 * data (the wizard's "stubdata" mode) in place of the services' answers; off unless set.
 */
public abstract class LogicTierDataHelper {

    private final Locale locale;

    private boolean showStubData = false;

    protected LogicTierDataHelper(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean getShowStubData() {
        return showStubData;
    }

    public void setShowStubData(boolean showStubData) {
        this.showStubData = showStubData;
    }
}
