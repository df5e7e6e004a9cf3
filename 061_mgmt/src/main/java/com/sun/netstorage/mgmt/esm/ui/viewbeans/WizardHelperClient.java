package com.sun.netstorage.mgmt.esm.ui.viewbeans;

import com.sun.netstorage.mgmt.esm.ui.common.UIContext;

/**
 * A page that opens wizards (WizardHelper registers and creates their windows): the names of its
 * wizard window children, and the values it hands to the wizard of each.
 */
public interface WizardHelperClient {

    String[] getWizardViews();

    UIContext getAppValues(String wizardName);
}
