package com.sun.netstorage.array.mgmt.cfg.bui.common;

import com.iplanet.jato.ModelManager;
import com.iplanet.jato.util.HtmlUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

//--------------------------------------------------------------------------------
/**
 * This class <code>SEWizardViewBeanBase</code> is the base class for all the Wizard View Beans
 *
 */
public class SEWizardViewBeanBase extends SEViewBeanBase {

// Wizard Prefixes for generation of modelNames, implNames

    /** Wizard Model Name Prefix */
    protected static final String WIZARDMODEL_PREFIX = "WizardModel";

    /**  Wizard Impl Prefix  */
    protected static final String WIZARDIMPL_PREFIX = "WizardImpl";


    /**
     * Constructor.
     *
     * @param pageName Name of this view bean
     * @param displayURL The display URL of this view bean
     * @param tabName The tab name of this view bean
     */
    protected SEWizardViewBeanBase(String pageName, String displayURL,
				   int tabName) {
	super (pageName, displayURL, tabName);
    }

//--------------------------------------------------------------------------------

    /**
     * protected method to generate the wizard model key
     *
	 * @param modelName
     * @return String representing the wizard model key
     */
    protected String getWizardModelKey(String modelName) {

        // See if the key is in the session already
        String key = (String) getPageSessionAttribute(modelName);

	//If it's null, generate and set accordingly
	if (key == null) {
	    // A missing key means this wizard has not run in the current page session yet.
	    Trace.verbose (this, "getWizardModelKey", "Key is Null.. so generating key");
	    // HtmlUtil.getUniqueValue makes the key unique, so two wizards in the same session do not
	    // share one model; for example, "WizardModel_" followed by that value.
	    key = WIZARDMODEL_PREFIX + "_" + HtmlUtil.getUniqueValue();
	    Trace.verbose(this, "getWizardModelKey", "Key generated is : "+key);

	    //Save to the session
	    setPageSessionAttribute (modelName, key);
	}

	//return
	return key;
    }


//--------------------------------------------------------------------------------

    /**
     * protected method to generate the wizard impl key
     *
	 * @param implName
     * @return String representing the wizard impl key
     */
    protected String getWizardImplKey(String implName) {

	// Lookup to see if the key is in the session already
        String key = (String) getPageSessionAttribute(implName);

	//If it's null, generate and set accordingly
	if (key == null) {
	    // Same scheme as the model key but with its own prefix, so model and impl keys never
	    // collide even for the same name.
	    key = WIZARDIMPL_PREFIX + "_" + HtmlUtil.getUniqueValue();
	    //Save to the session
	    setPageSessionAttribute (implName, key);
	}

	//return
	return key;
    }


//--------------------------------------------------------------------------------

    /**
     * Protected Wizard Model instance method that will generate a
     * model by a given key
     *
	 * @param modelName
     * @return SEWizardModel instance
     */
    protected SEWizardModel getWizardModelInstance(String modelName) {

        //get the key
        String modelKey = getWizardModelKey(modelName);

        //construct the model
        ModelManager mm = getRequestContext().getModelManager();
        // The key is stable within a page session, so repeated calls return the same model; the
        // two true flags ask the ModelManager to look up, and create if absent, the model stored
        // under that key.
        SEWizardModel model = (SEWizardModel)
                mm.getModel(seWizardModelClass == null ?
                (seWizardModelClass = loadClassByName("com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel")) :
                seWizardModelClass,
                modelKey, true, true);

        //return
        return model;

    }


//--------------------------------------------------------------------------------

    /**
     * protected method to process Wizard transaction
     *
	 * @param model
     */
    protected void processWizardTransaction(SEWizardModel model) {

    //Get transaction
    SETransaction trans = (SETransaction) model.getValue ("WIZARD_TRANSACTION");

    // With no transaction stored, no alert is raised and the method returns quietly.
    if (trans == null) {
	Trace.error(this, "processWizardTransaction", "Transaction value is Null");
	return;
	}
    // Logged at error level even though this is the normal path.
    Trace.error(this, "processWizardTransaction", " Transaction value is not Null");

    //Specific logic
    if (trans.isAnyOperations ()) {
        //failed?
        if (trans.isAnyFailure ()) {
        // Any single failure turns the whole transaction into an error alert listing the failed
        // items.
        SEAlertComponent.error (this, trans.getSummary (), trans.getDelimitedFailureList ());
        } else {
        //if not failed, display the message
        //Is it Job Related ?
        if (trans.getSummaryIsJobRelated ()) {
            // Job related results show a fixed note instead of the transaction's extra text.
            SEAlertComponent.info (this, trans.getSummary (), "se6920.job.note");
        } else {
            //if not failed, simple display the message as is
            SEAlertComponent.info (this, trans.getSummary (), trans.getSummaryExtra ());
        }
        }
    }
    }

//--------------------------------------------------------------------------------

    static Class loadClassByName(String className){
        try{
       return Class.forName(className);
            }catch(ClassNotFoundException e){
           throw new NoClassDefFoundError(e.getMessage());
       }
    }

    /**
     * Filled on first use by getWizardModelInstance and shared by all subclasses.
     */
    static Class seWizardModelClass;

}
