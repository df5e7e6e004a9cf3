package com.sun.netstorage.array.mgmt.cfg.bui.common;

import com.iplanet.jato.ModelManager;
import com.iplanet.jato.util.HtmlUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This is a Wizard View Bean base that provides helpers for locating
 * the wizard model and reporting the outcome of wizard transactions.
 */


public class SEWizardViewBeanBase extends SEViewBeanBase {

    // Prefix for model in sessionStorage
    protected static final String WIZARDMODEL_PREFIX = "WizardModel";
    /**
     * Kept apart from WIZARDMODEL_PREFIX so implementation keys and model keys cannot collide in
     * page session.
     */
    protected static final String WIZARDIMPL_PREFIX = "WizardImpl";

    /**
     * Cached class of the wizard model, loaded on first use.
     */
    private static Class wizardModelClass;

    /**
     * Constructor
     */

    protected SEWizardViewBeanBase(String pageName, String displayURL,
                                   int tabName) {
        super( pageName, displayURL, tabName);
    }

    /**
     * This method returns the ModelKey used to access this Model Instance
     * from the underlying Model Manager. The key in used in conjuction with
     * the Java Class name of the Model.
     *
     * @param modelName Name of the Model to get ModelKey for.
     * @return String containing the ModelKey
     */
    protected String getWizardModelKey(String modelName) {
        // Stored in this page's session attributes under modelName, so the same key and model
        // survive across requests of the wizard.
        String key = (String)getPageSessionAttribute(modelName);
        if (key == null) {
            Trace.verbose(this, "getWizardModelKey", "Key is Null.. so " +
                          "generating key");
            // The unique value keeps separate wizard runs from sharing a model, e.g.
            // "WizardModel_" plus the generated value.
            key = WIZARDMODEL_PREFIX + "_"
                  + HtmlUtil.getUniqueValue();
            Trace.verbose(this, "getWizardModelKey", "Key generated is : "
                          + key);
            setPageSessionAttribute(modelName, key);
        }

        return key;
    } // getWizardModelKey

    /**
     * This method returns the ModelKey of the WizardImpl used by
     * this Page for later retrieval.
     *
     * @param implName Name of the WizardImpl to get ModelKey for.
     * @return String containing the ModelKey
     */
    protected String getWizardImplKey(String implName) {
        // Created lazily on first call and returned unchanged afterwards.
        String key = (String)getPageSessionAttribute(implName);
        if (key == null) {
            key = WIZARDIMPL_PREFIX + "_" + HtmlUtil.getUniqueValue();
            setPageSessionAttribute(implName, key);
        }
        return key;
    } // getWizardImplKey

    /**
     * This method retrieves the SEWizardModelInstance from the ModelManager
     *
     * @param modelName Name of the Model to get ModelKey for.
     * @return SEWizardModel containing the current model instance
     */
    protected SEWizardModel getWizardModelInstance(String modelName) {


        // Obtain the model for the key that the container view maintains
        String modelKey = this.getWizardModelKey(modelName);
        ModelManager mm = this.getRequestContext()
                .getModelManager();

        // The class is loaded once and cached statically; the two true flags let the manager look
        // up the model under modelKey and create it when absent.
        SEWizardModel model = (SEWizardModel)mm.getModel(wizardModelClass ==
                null ? wizardModelClass =
                classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards."
                             + "common.SEWizardModel") : wizardModelClass,
                modelKey, true, true);

        return model;
    } // getWizardModelInstance

    /*
     * This Method can be used by the overlying container view to determine
     * the outcome of the transaction being attempted to be processed by
     * create(), modify(), fetchData() methods of the Wizard Models.
     */
    protected void processWizardTransaction(SEWizardModel wizardModel) {

        SETransaction trans = (SETransaction)wizardModel.getValue(
                "WIZARD_TRANSACTION");
        // No transaction yet means no alert is produced.
        if (trans == null) {
            Trace.error(this, "processWizardTransaction",
                        "Transaction value is Null");
            return;
        }
        Trace.error(this, "processWizardTransaction", " Transaction value is " +
                    "not Null");
        // No recorded operations means nothing is reported, not even success.
        if (trans.isAnyOperations()) {
            // A single failure turns the whole result into an error alert with the delimited
            // failure list as detail.
            if (trans.isAnyFailure()) {
                // Get the translated summary text and failure list text 
                // from the trans
                // Used translated text to get Alert Summary text and other 
                // message into AlertDetails

                SEAlertComponent.error(
                        this, trans.getSummary(),
                        trans.getDelimitedFailureList());

            } else {
                // Do we need a translated Success summary passed back
                //       or should each page generate its own ?
                if (trans.getSummaryIsJobRelated()) {

                    // Job-related successes add a note key telling the user the work continues as
                    // a job.
                    SEAlertComponent.info(
                            this, trans.getSummary(),
                            "se6920.job.note");
                } else {

                    SEAlertComponent.info(
                            this, trans.getSummary(), "");
                }
            }
        }
    }

    // Loads a class by name, turning a missing class into a NoClassDefFoundError.
    static Class classForName(String className) {
        // Wraps the checked exception as an Error so this can be used inside an expression.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cfe) {
            throw new NoClassDefFoundError(cfe.getMessage());
        }
    }

} // Class SEWizardViewBeanBase
