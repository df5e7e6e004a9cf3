package com.sun.netstorage.mgmt.ui.wizards.customAttribute.create;

import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModelInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Page;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;
import com.sun.netstorage.mgmt.ui.wizards.customAttribute.modelbean.ESMCreateWizardModelBean;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCAddRemoveModelInterface;
import com.sun.web.ui.view.addremove.CCAddRemove;

/**
 * This class is the navigational logic bean for the create wizard
 */
public class CreateNavigationBean extends ContextualModelBean implements
        FrameworkConstants, CCWizardNavInterface, UIActionConstants {

    // The steps in the wizard
    private static final String FIRSTSTEP = "firstStep";
    private static final String SECONDSTEP = "secondStep";
    private static final String FINALSTEP = "thirdStep";

    // the values that the user enters in the first step of the wizard.
    private String assetType = null;
    private String attributeName = null;
    private String attributeDesc = null;
    private String dataType = null;
    
    /**
     * Not read or written by the methods shown here.
     */
    CCAddRemoveModelInterface model = null;

    /**
     * Constructor
     * @param context <code>FrameworkContext</code>
     */
    public CreateNavigationBean(FrameworkContext context) {
        super(context);

    }

    /**
     * Returns a list of the future pages that could be visited. Typically this
     * should include all of the possible future paths.
     * @param context CCWizardContext
     * @return String[]
     */
    public String[] getFuturePages(CCWizardContext context) {
        // Not used (but required)
        return null;
    }

    /**
     * Determines the next page to visit based on the current page and the
     * state of the wizard. This will be called when the next button is hit.
     * @param context CCWizardContext
     * @return String
     */
    public String handleNextButton(CCWizardContext context) {
        
        // get the wizard model
        CCWizardModelInterface wizModel = context.getWizardModel();
        // Pages other than the first two move to the first configured next page of the current
        // page.
        String currentPage = wizModel.getCurrentPage();
        ESMCreateWizardModelBean modelBean = (ESMCreateWizardModelBean)
                wizModel.getModelBean(
                        context.getRequestContext(), "ESMCreateWizardModelBean");
        
        // The model bean needs the current context before any setter or validation runs.
        modelBean.setWizardContext(context);

        // get the parent view bean
        CCWizard wizMain = (CCWizard) getPresentationTierContext().get(
                "esm.wizard.instance");

        // Get this page
        Page tmp = wizModel.getPage(currentPage);
        
        String nextPage = null;
        
        // set our current command
        wizModel.setCurrentCommand(2);
       
        if (currentPage.equals(FIRSTSTEP)) {
            nextPage = handleFirstStep(wizMain, modelBean, wizModel); 
        } else if (currentPage.equals(SECONDSTEP)) {
            nextPage = handleSecondStep(wizMain, modelBean, wizModel);
        } else {
            nextPage = tmp.getNextPage(0).getId(); 
        }
        
        // Validation errors collected by the model bean override the chosen next page and keep the
        // user on the current page.
        ValidationException ve = modelBean.getUIValidationExceptions();
        if (null != ve) {
            Object obj[] = ve.getValidationErrors().values().toArray();
            String errMsg = "";
            // Only the last error in the map's iteration order is shown; earlier ones are
            // overwritten.
            for (int i = 0; i < obj.length; i++) {
                errMsg = (String) obj[i];
            }
            wizModel.setCurrentCommand(8);
            wizModel.setErrorMessage(errMsg);
            return currentPage;
        }
        
        return nextPage;
    }
    
    /**
     * Handles the logic for the first step in the wizard
     * @param w the ui component
     * @param emwmb the model bean
     * @param ccwmi the wizard model
     * @return String the next page
     */
    private String handleFirstStep(
            CCWizard w, ESMCreateWizardModelBean emwmb,
            CCWizardModelInterface ccwmi) {
        
        //grab all the info from the ui and then we can validate
        String elementType = w.getDisplayFieldStringValue(
            "firstStep.assetTypeDropDown");
        String attName = w.getDisplayFieldStringValue("firstStep.attributeName");
        String description = w.getDisplayFieldStringValue("firstStep.description");
        String dType = w.getDisplayFieldStringValue("firstStep.dataTypeDropDown");
        
        // The null second argument is passed to every setter; any validation they do ends up in
        // the bean's exceptions, which the caller checks.
        emwmb.setElementTypeSelection(elementType, null);
        emwmb.setAttributeName(attName, null);
        emwmb.setDescription(description, null);
        emwmb.setDataTypeSelection(dType, null);
        
        // A duplicate name for the same asset type keeps the user on the first step.
        if (!emwmb.isDuplicate(attName, elementType)) {
            return SECONDSTEP;
        } else {
            return FIRSTSTEP;
        }
    }

    /**
     * Handles the logic for the second step in the wizard
     * @param w The ui component
     * @param emwmb the model bean
     * @param ccwmi the wizardmodel
     * @return String the next wizard page
     */
    private String handleSecondStep(
            CCWizard w, ESMCreateWizardModelBean emwmb,
            CCWizardModelInterface ccwmi) {
        
        // now add the addRemove component related information
        CCAddRemove cc =
            (CCAddRemove) w.getChild("secondStep.addremove");
        CCAddRemoveModel m = (CCAddRemoveModel) cc.getModel();
        OptionList sel = m.getSelectedOptionList(cc);
        OptionList avail = m.getAvailableOptionList(cc);
        // An empty selected list is stored too, so views removed on a return to this step are
        // not submitted; an empty or null available list leaves the bean's earlier values.
        if (null != sel) {
            String[] dibs = new String[sel.size()];
            for (int i = 0; i < sel.size(); i++) {
                dibs[i] = sel.getValue(i);
            }
            emwmb.setSelected(dibs);
        }
        if (null != avail && avail.size() > 0) {
            String[] bank = new String[avail.size()];
            for (int i = 0; i < avail.size(); i++) {
                bank[i] = avail.getValue(i);
            }
            emwmb.setAvailable(bank);
            return FINALSTEP;
        }
        
        // The result is the final step whether or not any options were available.
        return FINALSTEP;
    }
    
    /**
     * Handles the logic for the final step in the wizard
     * @param w the ui component
     * @return String the next wizard page
     */
    private String handleFinalStep(CCWizard w) {
        // Not called from handleNextButton, which sends every later page to the page's configured
        // next page instead.
        return "NOMORE";
    }

    /**
     * Action to occur on the hitting of the previous button
     * @param context CCWizardContext
     */
    public void handlePreviousButton(CCWizardContext context) {

    }

    /**
     * Action to occur on hitting the cancel button.
     * @param context CCWizardContext
     */
    public void handleCancelButton(CCWizardContext context) {

    }

    /**
     * Action to occur on hitting the finish button.
     * @param context CCWizardContext
     */
    public void handleFinishButton(CCWizardContext context) {
        // Gather all the info from the pages and send it to the 
        // job launcher
        ESMCreateWizardModelBean modelBean = (ESMCreateWizardModelBean)
                context.getWizardModel().getModelBean(context.getRequestContext(),
                "ESMCreateWizardModelBean");
        
        modelBean.setWizardContext(context);
        // The job is submitted with whatever values the bean holds; a refused job keeps the wizard
        // open with its message, as a refused Next does.
        FrameworkMessage message = modelBean.submitCustomAttributeJob();
        if (message.getMessageType() == 0) {
            context.getWizardModel().setCurrentCommand(8);
            context.getWizardModel().setErrorMessage(message.getSummary());
        }
        
    }

    /**
     * This will occur after the step has been set.
     * @param context CCWizardContext
     */
    public void handlePagingHref(CCWizardContext context) {

    }

}
