package com.sun.netstorage.array.mgmt.cfg.bui.common;

import com.iplanet.jato.ModelManager;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CoreViewBean;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

/**
 * Abstract base class for <CODE>WizardContainerView</CODE>
 * objects. <CODE>WizardContainerView</CODE> objects in turn extends this
 * class. You can add multiple any view in this class in whatevr number you
 * want to enhance Wizard functionality. <p>
 *
 */
public abstract class SEWizardContainerView extends SEContainerView {

    // Child name constants
    /**
     * Constant: Prefix for Wizard Model name .
     */
    protected static final String WIZARDMODEL_PREFIX = "WM";

    /**
     * Constant: Prefix for Wizard Implementation object name .
     */
    protected static final String WIZARDIMPL_PREFIX = "WI";

    /**
     * Valid constructor. This constructor initializes the viewBean properly
     * for this <CODE> ContainerView</CODE>.
     *
     * @param parent Parent view of this <CODE>ContainerView</CODE>.
     * @param name Name of this <CODE>ContainerView</CODE>.
     *
     */
    public SEWizardContainerView(View parent, String name) {
        super(parent, name, null);
    }

    /**
     * Valid constructor. This constructor initializes the viewBean properly
     * for this <CODE> ContainerView</CODE>.
     *
     * @param parent Parent view of this <CODE>ContainerView</CODE>.
     * @param name Name of this <CODE>ContainerView</CODE>.
     * @param xmlFileName XMLFileName of this <CODE> ContainerView</CODE>. If
     * null, no XML file is initialized.
     */
    public SEWizardContainerView(View parent, String name, String xmlFileName) {
        super(parent, name, xmlFileName);
    }

    /**
     * Valid constructor. This constructor initializes the viewBean properly
     * for this <CODE> ContainerView</CODE>.
     *
     * @param parent Parent view of this <CODE>ContainerView</CODE>.
     * @param name Name of this <CODE>ContainerView</CODE>.
     * @param xmlFileName XML filename of this <CODE>ContainerView</CODE>.
     * @param scope This is the scope that needs to be applied.
     * @param filter This is the search filter to be applied.
     */
    public SEWizardContainerView(
            View parent,
            String name,
            String xmlFileName,
            Scope scope,
            SearchFilter filter
        ) throws ConfigMgmtException
    {
        super(parent, name, xmlFileName, scope, filter);
    }

     /**
     * Valid constructor. This constructor initializes the viewBean properly
     * for this <CODE> ContainerView</CODE>.
     *
     * @param parent Parent view of this <CODE>ContainerView</CODE>.
     * @param name Name of this <CODE>ContainerView</CODE>.
     * @param tableName Name of the table in this <CODE>ContainerView</CODE>.
     * @param xmlFile XML filename of this <CODE>ContainerView</CODE>.
     */
    public SEWizardContainerView(
            View parent,
            String name,
            String tableName,
            String xmlFile)
    {

        super(parent, name, tableName, xmlFile);
    }

    // This method will generate and cache the  "wizard model" name for the
    // session
    // and return the same
    // name to be used
    protected String getWizardModelKey(String modelName) {
        // Retrieve the wiardModelName from pageSession.
        // get our parent
        ViewBean parent = getParentViewBean();
        String key = (String) parent.getPageSessionAttribute(modelName);

        if (key == null) {
            Trace.verbose(this, "getWizardModelKey",
                "Key is Null.. so generating key");
            // Generate the model name, appended with a unique value
            key = WIZARDMODEL_PREFIX + "_" +  HtmlUtil.getUniqueValue();
            Trace.verbose(this, "getWizardModelKey",
                "Key generated is : " + key);
            parent.setPageSessionAttribute(modelName, key);
        }

        return key;
    }
     // This method will generate and cache the  "wizard implementation object"
    // name for the session and return the same
    // name to be used
    protected String getWizardImplKey(String implName) {
        // Retrieve the wiardImplName from pageSession.
        ViewBean parent = getParentViewBean();
        String key = (String) parent.getPageSessionAttribute(implName);
        if (key == null) {
            // Generate the impl name, appended with a unique value
            key = WIZARDIMPL_PREFIX + "_" + HtmlUtil.getUniqueValue();
            parent.setPageSessionAttribute(implName, key);
        }

        return key;
    }

    protected SEWizardModel getWizardModelInstance(String modelName) {

        // Obtain the user session specific model that has the wizard state
        String modelKey = getWizardModelKey(modelName);
        // getModel is called with two true flags; the model is keyed by the per-session generated
        // name, so each page session gets its own wizard state.
        ModelManager mm =
            getRequestContext().getModelManager();
        SEWizardModel model =
            (SEWizardModel) mm.
                getModel(
                    seWizardModelClass == null ?
                        (seWizardModelClass =
                            classForName(
                                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel"
                            )) :
                            seWizardModelClass,
                    modelKey,
                    true,
                    true);
        return model;
    }
    static Class seWizardModelClass;
    /**
     * Method for processing wizard transaction from parent viewbean
     */
    protected void processWizardTransaction(SEWizardModel wizardModel) {
        String wizardName = wizardModel.getName();
        Trace.verbose(
            this,
            "processWizardTransaction",
            "Wizard name is:" + wizardName
        );

        // obtain parent
        ViewBean vb = getParentViewBean();

        // remove wizard model from page session and session
        // when the page-session override is configured
        if (vb instanceof CoreViewBean &&
            Repository.getRepository().getProperty("override-page-session") != null) {
            vb.removePageSessionAttribute(wizardName);
            RequestManager.getRequest().
                getSession().removeAttribute(wizardName);
        }


        // The outcome is stored under "WIZARD_TRANSACTION"; if nothing is there, no alert is
        // shown.
        SETransaction trans = (SETransaction)
            wizardModel.getValue("WIZARD_TRANSACTION");
        // this check is mainly for older Wizards that do not adhere
        // to this standard.  it should not ever occur for new Wizards.
        if (trans == null) {
            Trace.error(this, "processWizardTransaction",
                        "Transaction value is Null");
            return;
        } else {
            Trace.verbose(this, "processWizardTransaction",
                          " Transaction value is not Null");
        }
        // A transaction with no operations gives no alert.
        if (trans.isAnyOperations()) {
            if (trans.isAnyFailure()) {
                SEAlertComponent.error(
                    (CoreViewBean)getParentViewBean(),
                    trans.getSummary(),
                    trans.getDelimitedFailureList()
                );
            }
            else {
                // For job-related results a generic job note is shown in place of the extra
                // summary text.
                if (trans.getSummaryIsJobRelated()) {
                    SEAlertComponent.info(
                        (CoreViewBean)getParentViewBean(),
                        trans.getSummary(),
                        "general.job.note"
                    );
                }
                else {
                    SEAlertComponent.info(
                        (CoreViewBean)getParentViewBean(),
                        trans.getSummary(),
                        trans.getSummaryExtra()
                    );
                }
            }
        }
    }
    /**
     *  Method for processing wizard transaction from parent viewbean
     */
    protected void processWizardSummaryTransaction(SEWizardModel wizardModel) {
        String wizardName = wizardModel.getName();
        Trace.verbose(
            this,
            "processWizardTransaction",
            "Wizard name is:" + wizardName
        );

        // obtain parent
        ViewBean vb = getParentViewBean();
        // remove wizard model from page session and session
        // when the page-session override is configured
        if (vb instanceof CoreViewBean &&
            Repository.getRepository().getProperty("override-page-session") != null) {
            vb.removePageSessionAttribute(wizardName);
            RequestManager.getRequest().
                getSession().removeAttribute(wizardName);
        }
        SETransaction trans = (SETransaction)
          wizardModel.getValue("WIZARD_TRANSACTION");

        // this check is mainly for older Wizards that do not adhere
        // to this standard.  it should not ever occur for new Wizards.
        if (trans == null) {
            Trace.error(this, "processWizardTransaction",
                        "Transaction value is Null");
            return;
        } else {
            // The non-null case is traced at error level here, unlike in processWizardTransaction.
            Trace.error(this, "processWizardTransaction",
                        " Transaction value is not Null");
        }

        if (trans.isAnyOperations()) {
            if (trans.isAnyFailure()) {
                SEAlertComponent.error(
                    (CoreViewBean)getParentViewBean(),
                    "general.error",
                    trans.getSummary()
                );
            }
            else {
                SEAlertComponent.info(
                    (CoreViewBean)getParentViewBean(),
                    "general.success",
                    trans.getSummary()
                );
            }
        }

    }


    /**
     * A missing class ends in an Error instead of a checked exception.
     */
    static Class classForName(String className) {
        try { return Class.forName(className); }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
// End of SEWizardContainerView.java
