/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. Navigation of a wizard.
 */
package com.sun.web.ui.model;

public interface CCWizardNavigationInterface {
}
