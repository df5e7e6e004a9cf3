package com.sun.netstorage.array.mgmt.cfg.bui.common;

import com.iplanet.jato.ModelManager;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * 	This is a Wizard Container View that provides helpers for locating
 * 	the wizard model and reporting the outcome of wizard transactions.
 */


public class SEWizardContainerView extends SEContainerView {
    // Prefix for model in sessionStorage
    protected static final String WIZARDMODEL_PREFIX = "WizardModel";
    /**
     * Keys for wizard implementations use a separate prefix so they never collide with model keys
     * from getWizardModelKey.
     */
    protected static final String WIZARDIMPL_PREFIX = "WizardImpl";
    /**
     *	Cached class of the wizard model, loaded on first use.
     */



    private static Class wizardModelClass;

    /**
     * Constructor
     */

    public SEWizardContainerView(View parent, String name) {
            super(parent, name);

    }

    /**
     *	This method returns the ModelKey used to access this Model Instance
     * 	from the underlying Model Manager. The key in used in conjuction with
     * 	the Java Class name of the Model.
     *
     *	@param modelName Name of the Model to get ModelKey for.
     *	@return String containing the ModelKey
     */
    protected String getWizardModelKey(String modelName) {
        //Get the parent view bean
        ViewBean parent = this.getParentViewBean();
        // The key is kept in page session under modelName, so later requests from the same page
        // reuse the same model instance.
        String key = (String)parent.getPageSessionAttribute(modelName);
        if (key == null) {
            Trace.verbose(this, "getWizardModelKey", "Key is Null.. so " +
                          "generating key");
            // A fresh unique value per page keeps two open wizards of the same kind from sharing a
            // model; e.g. "WizardModel_" followed by the generated value.
            key = WIZARDMODEL_PREFIX + "_"
                  + HtmlUtil.getUniqueValue();
            Trace.verbose(this, "getWizardModelKey", "Key generated is : "
                          + key);
            parent.setPageSessionAttribute(modelName, key);
        }

        return key;
    } // getWizardModelKey

    /**
     *	This method returns the ModelKey of the WizardImpl used by
     * 	this Page for later retrieval.
     *
     *	@param implName Name of the WizardImpl to get ModelKey for.
     *	@return String containing the ModelKey
     */
    protected String getWizardImplKey(String implName) {
        //Get the parent view bean
        ViewBean parent = this.getParentViewBean();
        // Same lazy pattern as getWizardModelKey: the first call creates and stores the key, later
        // calls return the stored one.
        String key = (String)parent.getPageSessionAttribute(implName);
        if (key == null) {
            key = WIZARDIMPL_PREFIX + "_" + HtmlUtil.getUniqueValue();
            parent.setPageSessionAttribute(implName, key);
        }
        return key;
    } // getWizardImplKey

    /**
     *	This method retrieves the SEWizardModelInstance from the ModelManager
     *
     *	@param modelName Name of the Model to get ModelKey for.
     *	@return SEWizardModel containing the current model instance
     */
    protected SEWizardModel getWizardModelInstance(String modelName) {

        // Obtain the model for the key that the container view maintains
        String modelKey = this.getWizardModelKey(modelName);
        ModelManager mm = this.getRequestContext()
                .getModelManager();

        // Loads the class once and caches it in a static field; a race only repeats the same
        // lookup. The two true flags ask the manager to look up the model under modelKey and
        // create it when absent.
        SEWizardModel model = (SEWizardModel)mm.getModel(wizardModelClass ==
                null ? wizardModelClass =
                classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards."
                             + "common.SEWizardModel") : wizardModelClass,
                modelKey, true, true);

        return model;
    } // getWizardModelInstance

    /*
     *	This Method can be used by the overlying container view to determine
     * 	the outcome of the transaction being attempted to be processed by
     * 	create(), modify(), fetchData() methods of the Wizard Models.
     */
    protected void processWizardTransaction(SEWizardModel wizardModel) {

        SETransaction trans = (SETransaction)wizardModel.getValue(
                "WIZARD_TRANSACTION");
        // A wizard that has not run a transaction yet shows no alert.
        if (trans == null) {
            Trace.error(this, "processWizardTransaction",
                        "Transaction value is Null");
            return;
        }
        Trace.error(this, "processWizardTransaction", " Transaction value is " +
                    "not Null");
        // With no operations recorded nothing is shown, even a success message.
        if (trans.isAnyOperations()) {
            // Any failure makes the whole outcome an error alert listing the failures, even if
            // some operations succeeded.
            if (trans.isAnyFailure()) {
                // Get the translated summary text and failure list text
                // from the trans
                // Used translated text to get Alert Summary text and other
                // message into AlertDetails
                SEAlertComponent.error(
                        (SEViewBeanBase)
                        this.getParentViewBean(),
                        trans.getSummary(),
                        trans.getDelimitedFailureList());

            } else {
                // Do we need a translated Success summary passed back
                //       or should each page generate its own ?
                if (trans.getSummaryIsJobRelated()) {
                    // Job-related successes carry an extra note key telling the user the work
                    // continues as a job.
                    SEAlertComponent.info(
                            (SEViewBeanBase)
                            this.getParentViewBean(),
                            trans.getSummary(),
                            "se6920.job.note");
                } else {
                    SEAlertComponent.info(
                            (SEViewBeanBase)
                            this.getParentViewBean(),
                            trans.getSummary(),
                            "");
                }
            }
        }

    }

    // Loads a class by name, turning a missing class into a NoClassDefFoundError.
    static Class classForName(String className) {
        // Converts the checked exception into an Error so it can be called inside the conditional
        // expression without a try block.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cfe) {
            throw new NoClassDefFoundError(cfe.getMessage());
        }
    }

} // Class SEWizardContainerView
