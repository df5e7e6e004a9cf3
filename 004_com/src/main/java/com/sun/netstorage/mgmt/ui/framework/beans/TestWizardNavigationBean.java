package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModelInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Page;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;

/**
 * This class is a simple test implementation of the
 * CCWizardNavInterface,
 * which defines the logic for how to handle command button clicks on a
 * wizard.
 *
 */
public class TestWizardNavigationBean extends ContextualModelBean implements
        FrameworkConstants,
        CCWizardNavInterface {

    /**
     * Constructor.
     *
     * @param frameworkContext of type FrameworkContext
     */
    public TestWizardNavigationBean(FrameworkContext frameworkContext) {

        super(frameworkContext);

    }

    /**
     * Handle the logic for the wizard's finish button click. Nothing to do
     * for this test wizard.
     */
    public void handleFinishButton(CCWizardContext context) {
    }

    /**
     * Handle the logic for the wizard's cancel button click. Nothing to do
     * for this test wizard.
     */
    public void handleCancelButton(CCWizardContext context) {
    }

    /**
     * Handle the logic for the wizard's paging hyperlink click. Nothing to
     * do for this test wizard.
     */
    public void handlePagingHref(CCWizardContext context) {
    }

    /**
     * Returns the page IDs which will be visited in the future; this test
     * wizard returns null.
     * @param context the wizard's context.
     */
    public String[] getFuturePages(CCWizardContext context) {

        return null;

    }

    /**
     * Handle the logic for the wizard's previous button click. Nothing to
     * do for this test wizard.
     */
    public void handlePreviousButton(CCWizardContext context) {
    }

    /**
     * Implements toggle logic for which page is next to go to:
     * page 1 goes to page 2 or 3 and page 2 goes to page 4 or 5,
     * depending on the user's choice.
     *
     * @param context the current wizard context
     */
    public String handleNextButton(CCWizardContext context) {

        CCWizard testWizard = (CCWizard) getPresentationTierContext().get(
                "esm.wizard.instance");

        CCWizardModelInterface wizardModel = context.getWizardModel();

        wizardModel.setCurrentCommand(2);

        String nextPageId = null;
        String currentPageId = wizardModel.getCurrentPage();
        Page currentPage = wizardModel.getPage(currentPageId);

        // The navigation logic for this test wizard lets the user choose
        // which page they'd like to go to next, allowing multiple branches.
        if ("1".equals(currentPageId)) {

            String navOpt = testWizard.getDisplayFieldStringValue(
                    currentPageId + "." + "choose_page");

            if ("page2".equals(navOpt)) {

                // go next to page 2
                nextPageId = "2";

            } else if ("page3".equals(navOpt)) {

                // go next to page 3
                nextPageId = "3";

            } else { // unexpected navigation

                wizardModel.setCurrentCommand(8);

                wizardModel.setErrorMessage("testwizard.page1.naverror");

            } // if-else

        } else if ("2".equals(currentPageId)) {

            String navOpt = testWizard.getDisplayFieldStringValue(
                    currentPageId + "." + "choose_page");

            if ("page4".equals(navOpt)) {

                // go next to page 4
                nextPageId = "4";

            } else if ("page5".equals(navOpt)) {

                // go next to page 5
                nextPageId = "5";

            } else { // unexpected navigation

                wizardModel.setCurrentCommand(8);

                wizardModel.setErrorMessage("testwizard.page2.naverror");

            } // if-else

        } else { // for everything other than pages 1 and 2, just go to the

            // next page
            nextPageId = currentPage.getNextPage(0).getId(); // only one possible page

        } // if-else

        return nextPageId;

    }

}
