/*
 * Drives the Next and Finish buttons of a three-page edit wizard for custom attributes. On Next,
 * handleNextButton fetches the ESMEditWizardModelBean from the wizard model and binds the current
 * context to it. It then copies the current page's fields into the bean through a per-page
 * handler. If the bean reports a validation exception, the wizard stays on the current page with
 * an error message; otherwise it moves to the page id the handler returned. On Finish the same
 * bean is bound again and asked to submit its job.
 */
package com.sun.netstorage.mgmt.ui.wizards.customAttribute.edit;

import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModelInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Page;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;
import com.sun.netstorage.mgmt.ui.wizards.customAttribute.modelbean.ESMEditWizardModelBean;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.view.addremove.CCAddRemove;

import java.util.Collection;

public class EditNavigationBean extends ContextualModelBean
    implements FrameworkConstants, CCWizardNavInterface, UIActionConstants {
    
    private static final String FIRSTSTEP = "firstStep";
    
    private static final String SECONDSTEP = "secondStep";
    
    /**
     * The final page's id is the string "thirdStep"; handleNextButton compares all three step ids
     * against the wizard model's current page.
     */
    private static final String FINALSTEP = "thirdStep";

    private String attributeName = null;
    private String attributeDesc = null;

    public EditNavigationBean(FrameworkContext esmContext) {
        super(esmContext);
    }

    /**
     * Returns null rather than a list of upcoming page ids.
     */
    public String[] getFuturePages(CCWizardContext context) {
        return null;
    }

    public String handleNextButton(CCWizardContext context) {
        CCWizardModelInterface  wizardModel   = context.getWizardModel();
        String                  currentPage   = wizardModel.getCurrentPage();

        ESMEditWizardModelBean modelBean = (ESMEditWizardModelBean)
            wizardModel.getModelBean(context.getRequestContext(), "ESMEditWizardModelBean");
    	modelBean.setWizardContext(context);
        // The CCWizard view is read from the presentation-tier context under
        // "esm.wizard.instance"; the step handlers read the submitted field values from it.
        CCWizard wizard = (CCWizard) getPresentationTierContext().get("esm.wizard.instance");
        Page page =  wizardModel.getPage(currentPage);
        String nextPageId = null;

        if (currentPage.equals(FIRSTSTEP)) {
            nextPageId = handleFirstStep(wizard,modelBean);
        }
        else if (currentPage.equals(SECONDSTEP)) {
          nextPageId = handleSecondStep(wizard,modelBean);
        }
        else if (currentPage.equals(FINALSTEP)) {
            nextPageId = handleFinalStep(wizard,modelBean);
		} else {
            // For any page id other than the three steps, falls back to the first next-page link
            // defined on that page.
            nextPageId = page.getNextPage(0).getId();
		}
		
        // Checked after the handler has run, so errors raised while its setters ran decide whether
        // the wizard advances.
        ValidationException ve =  modelBean.getUIValidationExceptions();
        if(null != ve) { //error
            Collection error = ve.getValidationErrors().values();
            Object errObj[] = error.toArray();
            String styleFriendlyMsg="";
	        // Each pass overwrites styleFriendlyMsg, so only the last error in the collection's
	        // iteration order is shown; with no errors the message stays empty.
	        for(int i=0; i<errObj.length; i++){
                styleFriendlyMsg = (String)errObj[i];
            }
        	// Command 8 is set along with the error, and the current page id is returned, keeping
        	// the user on the same page; otherwise command 2 is set and the handler's page id is
        	// returned.
        	wizardModel.setCurrentCommand(8);
        	wizardModel.setErrorMessage(styleFriendlyMsg);
        	return currentPage;
        }
        else {
        	wizardModel.setCurrentCommand(2);
        }
        return nextPageId;
    }
    private String handleFirstStep(CCWizard wizard,ESMEditWizardModelBean modBean) {
		// Field names are prefixed with the page id; both values go to the bean with a null id
		// argument.
		String curAttribName = wizard.getDisplayFieldStringValue("firstStep.attributeName");
		String curDesc = wizard.getDisplayFieldStringValue("firstStep.description");
          
        modBean.setAttributeName(curAttribName,null);
        modBean.setDescription(curDesc,null);
        return SECONDSTEP;
    }
    private String handleSecondStep(CCWizard wizard,ESMEditWizardModelBean modBean) {
        CCAddRemove qryAddRemove = (CCAddRemove)wizard.getChild(SECONDSTEP+".addremove");
        CCAddRemoveModel ccAddRemoveModel = (CCAddRemoveModel) qryAddRemove.getModel();
        // The add/remove control's model supplies both lists; each option's value, not its label,
        // is copied in list order.
        OptionList selectedOpts = ccAddRemoveModel.getSelectedOptionList(qryAddRemove);
        OptionList availableOpts = ccAddRemoveModel.getAvailableOptionList(qryAddRemove);
          
        // A null list yields an empty array, so the bean always receives non-null arrays; for
        // example, a selected list holding two options gives a two-element array of their values.
        String [] curSelected = new String[0];
        if (null != selectedOpts) {
            curSelected = new String[selectedOpts.size()];
            for (int i=0;selectedOpts.size()>i;i++){
                curSelected[i]=selectedOpts.getValue(i);
            }
        }
        
        String [] curAvailable = new String[0];
        if (null != availableOpts) {
            curAvailable = new String[availableOpts.size()];
            for (int i=0;availableOpts.size()>i;i++){
                curAvailable[i]=availableOpts.getValue(i);
            }
        }
        modBean.setSelected(curSelected);
        modBean.setAvailable(curAvailable);
        return FINALSTEP;
    }
    private String handleFinalStep(CCWizard wizard,ESMEditWizardModelBean modBean) {
        // The returned id "NOMORE" is not one of the step ids; handleNextButton still returns it
        // when no validation exception is reported.
        return "NOMORE";
    }
    

    public void handlePreviousButton(CCWizardContext context) {
    }

    public void handleCancelButton(CCWizardContext context) {
    }

    public void handleFinishButton(CCWizardContext context) {
        ESMEditWizardModelBean modelBean = (ESMEditWizardModelBean)
            context.getWizardModel().getModelBean(context.getRequestContext(),
                        "ESMEditWizardModelBean");
    	// The context is bound before submitCustomAttributeJob, as in handleNextButton, so the
    	// bean works against the current request.
    	modelBean.setWizardContext(context);
	    modelBean.submitCustomAttributeJob();

    }

    public void handlePagingHref(CCWizardContext context) {
    }
}
