package com.sun.netstorage.mgmt.ui.framework.wizard.view;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;

/**
 *  This abstract class provides a way of pageflow for the wizard page.
 *  The pageflow can be to go to previous page, next page, or cancel
 *  or finish.  The pre-defined "Next" or "Previous" or "Cancel" or
 *  "Finish" direct the pageFlow from one wizard to another.
 *  The wizard developer specify the pageflow by oevrriding
 *  the abstract methods of this calls.
 */
public abstract class CCWizardViewBean extends ViewBeanBase 
                                       implements CCWizardNavInterface {

    public CCWizardViewBean(String name) {
        super(name);
    }

    public void setRequestContext(RequestContext requestContext) { 
        super.setRequestContext(requestContext);
        deserializePageAttributes();
    }

    public abstract String handleNextButton(CCWizardContext wizardContext);

    public abstract void handleCancelButton(CCWizardContext wizardContext);

    public abstract void handleFinishButton(CCWizardContext wizardContext);

    public abstract void handlePagingHref(CCWizardContext wizardContext);

    public abstract void handlePreviousButton(CCWizardContext wizardContext);
}
