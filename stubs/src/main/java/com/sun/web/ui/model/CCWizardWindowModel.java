/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a wizard window: the settings of the wizard it opens.
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.DefaultModel;

public class CCWizardWindowModel extends DefaultModel {

    public static final String WINDOW_TITLE = "windowTitle";

    public CCWizardWindowModel() {
    }
}
