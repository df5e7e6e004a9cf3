package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * The navigation bean of a wizard: the pages still ahead of the current one, and what each
 * button of the wizard does (next returns the id of the page to show).
 */
public interface CCWizardNavInterface {

    String[] getFuturePages(CCWizardContext context);

    String handleNextButton(CCWizardContext context);

    void handlePreviousButton(CCWizardContext context);

    void handleCancelButton(CCWizardContext context);

    void handleFinishButton(CCWizardContext context);

    void handlePagingHref(CCWizardContext context);
}
