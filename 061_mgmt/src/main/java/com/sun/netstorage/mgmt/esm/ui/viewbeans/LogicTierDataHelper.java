package com.sun.netstorage.mgmt.esm.ui.viewbeans;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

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

    /** The identity whose condensed string the id is. */
    public static Identity getIdentity(String id) {
        return Identity.reconstitute(id);
    }

    /** The identity of type guid of the value. */
    public static Identity getGuidIdentity(String value) {
        return new Identity(value, IdentityType.GUID);
    }
}
