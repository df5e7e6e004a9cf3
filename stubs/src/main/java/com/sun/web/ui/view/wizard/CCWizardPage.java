/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A page of a wizard: the page at its pagelet's URL draws it.
 */
package com.sun.web.ui.view.wizard;

public interface CCWizardPage {

    String getPageletUrl();
}
