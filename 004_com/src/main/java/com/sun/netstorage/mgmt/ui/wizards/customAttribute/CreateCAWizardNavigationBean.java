package com.sun.netstorage.mgmt.ui.wizards.customAttribute;

import com.iplanet.jato.view.ViewBean;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModelInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.view.addremove.CCAddRemove;

/**
 * Reads and checks the first-step fields into page session attributes and stores the second-step
 * add-remove model.
 */
public class CreateCAWizardNavigationBean extends ContextualModelBean
                                        implements FrameworkConstants,
                                                   CCWizardNavInterface {

    /**
     * The asset type string
     */

    private String WizAssetType = "firstStep.assetTypeDropDown";

    /**
     * The attribute name string
     */
    private String WizAttributeName = "firstStep.nameTextField";

    /**
     * The data type string
     */
    private String WizDataType = "firstStep.dataTypeDropDown";

    /**
     * The attribute description string
     */

    private String WizAttributeDesc = "firstStep.descriptionTextArea";

    /**
     * The add remove path
     */

    private String WizAddRemove = "secondStep.addRemove";

    // the values that the user enters in the first step of the wizard.
    private String assetType = null;
    /**
     * These fields are overwritten on every Next from the first step.
     */
    private String attributeName = null;
    private String attributeDesc = null;
    private String dataType = null;



    public CreateCAWizardNavigationBean(FrameworkContext context) {
        super (context);

    }


    /**
     * Returns a list of the future pages that could be visited.   Typically
     * this should include all of the possible future paths.
     */
    public String[] getFuturePages(CCWizardContext context) {
        return null;
    }

    /**
     * Determines the next page to visit based on the current page and the
     * state of the wizard.   This will be called when the next button is
     * hit.
     */
    public String handleNextButton(CCWizardContext context) {

        // get the wizard model
        CCWizardModelInterface wizModel = context.getWizardModel();

        // set our current command
        wizModel.setCurrentCommand (2);

        String nextPage = null ;
        String currentPage = wizModel.getCurrentPage();

        // get the parent view bean
        CCWizard wizMain = (CCWizard) getPresentationTierContext()
                                        .get ("esm.wizard.instance");

        ViewBean viewBean = wizMain.getParentViewBean();


        // Any page other than "firstStep" is handled as the exit from the second step.
        if (currentPage.equals ("firstStep")) {
            // first step - we collect from the user the asset type, attribute
            // name, description and data type


            // name of the attribute
            attributeName = wizMain.getDisplayFieldStringValue (WizAttributeName);
            // Command 8 with a message key reports an error. Later checks still run and can
            // replace the message, so only the last failing field's message is shown.
            if (attributeName.equals("") )  {
                wizModel.setCurrentCommand (8);
                wizModel.setErrorMessage ("createAttrWizard.page1.contentarea.noNameError");

            } else if (attributeName.startsWith("SYS_") ) {
                // see if the string starts with SYS that is a reserved word so
                // cannot be used
                wizModel.setCurrentCommand (8);
                // The check is case-sensitive: "sys_x" is accepted.
                wizModel.setErrorMessage ("createAttrWizard.page1.contentarea.nameContainsSYSError");

            } else if (attributeName.length() > 25 ) {
                // see if the string is bigger than 25 characters that is a
                // limitation we have here on the attribute name
                wizModel.setCurrentCommand (8);
                // A 25-character name is accepted; 26 is rejected.
                wizModel.setErrorMessage ("createAttrWizard.page1.contentarea.nameLengthError");

            } else { // no errors
                // Only a valid name is stored, so a stale value from an earlier attempt can
                // remain.
                viewBean.setPageSessionAttribute (WizAttributeName, attributeName);
            }

            System.out.println ("The name of the custom attribute is: " + attributeName);

            // asset type which will be associated with the attribute
            assetType = wizMain.getDisplayFieldStringValue (WizAssetType);
            // This literal has to match the drop-down's placeholder option exactly.
            if (assetType.equals ("Select Asset Type")) {
                wizModel.setCurrentCommand (8);
                wizModel.setErrorMessage ("createAttrWizard.page1.contentarea.assetTypeError");
            } else {
                viewBean.setPageSessionAttribute (WizAssetType, assetType);
            }

            System.out.println ("The asset type associated with this custom attribute is: " + assetType);

            // description of the attribute
            attributeDesc = wizMain.getDisplayFieldStringValue (WizAttributeDesc);
            // The description is optional, and only null skips storing it; an empty string is
            // still stored.
            if (attributeDesc != null) {
                viewBean.setPageSessionAttribute (WizAttributeDesc, attributeDesc);
            }

            System.out.println ("The description of the custom attribute is: " + attributeDesc);

            // data type
            dataType = wizMain.getDisplayFieldStringValue (WizDataType);
            // This literal has to match the data-type drop-down's placeholder text.
            if (dataType.equals("Select Data Type")) {
                wizModel.setCurrentCommand (8);
                wizModel.setErrorMessage ("createAttrWizard.page1.contentarea.dataTypeError");
            } else {
                viewBean.setPageSessionAttribute (WizDataType, dataType);
            }

            System.out.println ("The data type of the custom attribute is: "+ dataType);


            // we are going to second page
            nextPage = "secondStep";


        }



        else {
        // here we are exiting the second step and moving to the third step

            // second step - we exit with the user making his selections with
            // the add-remove components.

            CCAddRemove component = (CCAddRemove) wizMain.getChild (WizAddRemove);
            // The model object itself goes into the page session, not a list of the selected
            // values.
            CCAddRemoveModel m = (CCAddRemoveModel) component.getModel();
            viewBean.setPageSessionAttribute (WizAddRemove, m);
            // The next page is returned even when errors were flagged; the wizard reads command 8
            // to stay put.
            nextPage = "thirdStep";
        }


        // return to the next page
        return nextPage;
    }

    /**
     * Action to occur on the hitting of the previous button
     */
    public void handlePreviousButton(CCWizardContext context) {

    }

    /**
     * Action to occur on hitting the cancel button.
     */
    public void handleCancelButton(CCWizardContext context) {

    }

    /**
     * Action to occur on hitting the finish button.
     */
    public void handleFinishButton(CCWizardContext context) {

    }

    /**
     * This will occur after the step has been set.
     */
    public void handlePagingHref(CCWizardContext context) {

    }

}
