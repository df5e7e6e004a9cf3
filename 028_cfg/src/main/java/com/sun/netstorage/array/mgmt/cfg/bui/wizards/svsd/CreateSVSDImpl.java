package com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.Collection;
import java.util.LinkedList;

/**
 *
 * This is the class which represents the implementation part of the Create
 * Storage Domain wizard.  This class inherits from {@link SEWizardImpl}.
 * There is a one-to-one mapping between the
 * view beans of a wizard and the pages that are displayed.  In this case
 * this wizard is made up of three pages which means that there are three view beans.
 * In addition, this class contains the necessary methods that get called when either
 * the next or finish button is pressed and when the wizard is launched.
 *
 */

public class CreateSVSDImpl extends SEWizardImpl {

    //-------------------------------------------------------------------------
    // Public Constants
    //-------------------------------------------------------------------------
    /**
     * The name of the model for the wizard.
     */
    public static final String MODELNAME = "CreateSVSDWizard_ModelName";


    /**
     * The name of this wizard implementation.
     */
    public static final String IMPLNAME = "CreateSVSDWizard_ImplName";

    //-------------------------------------------------------------------------
    // Private Constants
    //-------------------------------------------------------------------------
    /**
     * This constant represents the page within the wizard where a CCActionTable
     * lets the user select the initiators to add to the created storage domain.
     */
    static final String INITIATORS_PAGE = "2";

    private static final String SUCCESS_SUMMARY = "se6x20ui.wizards.svsd.createSVSD.success";
    private static final String FAILURE_SUMMARY = "se6x20ui.error.wizards.svsd.createSVSD.failed";
    private static final String PARTIAL_SUMMARY = "se6x20ui.error.wizards.svsd.createSVSD.partial";

    //-------------------------------------------------------------------------
    // Member variables
    //-------------------------------------------------------------------------
    // initiators selected on the initiators page
    private LinkedList initList = null;

    //-------------------------------------------------------------------------
    // Public Static Functions
    //-------------------------------------------------------------------------
    /**
     * This function constructs the CCWizardWindowModel which is used
     * to construct this wizard.
     * @param fwdViewBeanName  The view bean to which this wizard forwords to for
     * final processing.
     * @param modelName The name of the model associated with this wizard.
     * @return CCWizardWindowModel
     */
    public static CCWizardWindowModel getWizardWindowModel(String fwdViewBeanName,
                                                           String implName,
                                                           String modelName) {

        // The class name passed here is the one the framework instantiates, so it must match this
        // class if it is renamed or moved.
        CCWizardWindowModel wwModel = SEWizardImpl.
                                          getWizardWindowModel(
                                              implName,
                                              "se6x20ui.wizards.svsd.createSVSD.Title",
                                              "com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd.CreateSVSDImpl",
                                              fwdViewBeanName);
        // The model name is stored in the window model so the same name reaches the constructor
        // through MODELNAME.
        wwModel.setValue(MODELNAME, modelName);
        return wwModel;
    }

    /**
     *  Creates this wizard
     *  @param requestContext the current request context
     */
    public static WizardInterface create(RequestContext requestContext) {
        return new CreateSVSDImpl(requestContext);
    }

    //-------------------------------------------------------------------------
    // Public Methods
    //-------------------------------------------------------------------------
    /**
     *  Constructor
     */
    public CreateSVSDImpl(RequestContext requestContext) {
        // The model name must be set in the base class before initializeWizard fills in the page
        // data.
        super(requestContext, MODELNAME);
        initializeWizard();
    }

    //-------------------------------------------------------------------------
    // Public Overriden Methods
    //-------------------------------------------------------------------------


    /**
     *  This gets called when the next button is invoked.
     */
    public boolean nextStep(WizardEvent wizardEvent) {
        // Only the initiators page needs work on Next; every other page advances unchanged.
        if (wizardEvent.getPageId().equals(INITIATORS_PAGE)) {
            return processInitiatorsPage(wizardEvent);
        }
        return true;
    }

    /**
     *  This gets called when the Finish button is clicked
     */
    public boolean finishStep(WizardEvent wizardEvent) {
        // get parameters from the model
        String sdName = (String) wizardModel.getValue(CreateSVSDPage1View.CHILD_NAME_FIELD);
        String sdDesc = (String) wizardModel.getValue(CreateSVSDPage1View.CHILD_DESC_FIELD);

        // An empty name is reported as a failed operation rather than by returning false, so the
        // wizard still closes and shows the failure summary. A null name from the model would
        // throw here instead.
        if (sdName.length() <= 0) {
            Trace.error(this, "finishStep", "Storage Domain Name is empty.");
            transaction.addFailedOperation(
                "se6x20ui.wizards.svsd.createSVSD.Name",
                "se6x20ui.error.wizards.svsd.createSVSD.noName"
            );
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        // Every early exit below returns true so the result page is shown; the outcome is carried
        // only by the transaction summary.
        ConfigContext context = UIUtil.getConfigContext();
        if (context == null) {
            Trace.error(this, "finishStep", "Session Context is invalid.");
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        ManageStorageDomainsInterface svsdMgr = ManageStorageDomainsFactory.getManager();
        MethodCallStatus mcs = null;

        try {
            // A manager that fails to initialize stops the task before any create call is made.
            svsdMgr.init(context, null);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "finishStep", cme);
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        try {
            // invoke the task
            mcs = svsdMgr.create(sdName, sdDesc);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "finishStep", cme);
            transaction.addFailedOperation(sdName, cme);
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        // A create call that returns without exception can still fail; the return code is turned
        // into keys such as "cim.error.5" for the log and "error.cim.5" for the user.
        if (!UIUtil.isMCSSuccess(mcs)) {
            Trace.error(this, "finishStep", "Storage Domain creation failed with error.");
            Trace.error(this, "finishStep", UIUtil.getEnglishBUIString("cim.error." + mcs.getReturnCode()));
            transaction.addFailedOperation(
                sdName,
                "error.cim." + mcs.getReturnCode());
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        // Success!
        transaction.addSuccessfulOperation(
            UIUtil.getBUIString1Subst("se6x20ui.wizards.svsd.createSVSD.specificsuccess", sdName)
        );

        // From here on the domain exists, so a failure in adding initiators cannot undo it and
        // only adds a failed operation.
        Trace.verbose(this, "finishStep", "The storage domain " + sdName + " was created successfully.");

        // task succeeded, now see if initiators were added
        if (initList.size() > 0) {
            Trace.verbose(this, "finishStep", "Created Domain. Adding initiators...");
            try {
                // The new domain is looked up again by name because create returns only a status,
                // not the domain.
                StorageDomainInterface sd = svsdMgr.getItemByName(sdName);
                sd.addInitiators(initList);
            } catch (ConfigMgmtException cme) {
                transaction.addFailedOperation(sdName, cme);
                Trace.error(this, "finishStep", cme);
            } catch (ItemNotFoundException infe) {
                transaction.addFailedOperation(sdName, infe);
                Trace.error(this, "finishStep", infe);
            }
        }

        // The summary is chosen from the recorded operations; one success plus one failed
        // initiator step gives the partial summary.
        setTransactionSummary(SUCCESS_SUMMARY,
                              PARTIAL_SUMMARY,
                              FAILURE_SUMMARY
                             );
        return true;
    }

    //-------------------------------------------------------------------------
    // Private Methods
    //-------------------------------------------------------------------------
    /**
     *  Called by the constructor to initialize this wizard
     */
    private void initializeWizard() {
        // These fields are read by the base class, so they must be set before initializePages
        // runs.
        wizardName = "CreateSVSDImpl";
        wizardTitle = "se6x20ui.wizards.svsd.createSVSD.Title";

        // Initialize page information
        pageClass = CreateSVSDWizardData.pageClass;
        stepText = CreateSVSDWizardData.stepText;
        pageTitle = CreateSVSDWizardData.pageTitle;
        stepHelp = CreateSVSDWizardData.stepHelp;
        stepInstruction = CreateSVSDWizardData.stepInstruction;
        // The count must match the length of the page arrays in CreateSVSDWizardData.
        initializePages(3);

        // The list starts empty so finishStep can test its size even when the initiators page is
        // never submitted.
        initList = new LinkedList();
    }

    /**
     * This function processes the Initiators page
     */
    private boolean processInitiatorsPage(WizardEvent wizardEvent) {

        // The list is cleared on each Next so going back and reselecting does not keep earlier
        // choices.
        Trace.methodBegin(this, "processInitiatorsPage");

        //clear the initList
        initList.clear();

        String initValue = "";
        //Get the associated containerview from the view
        InitiatorsSummaryView containerView = (InitiatorsSummaryView)
        ((CreateSVSDPage2View)wizardEvent.getView()).getChild(
            CreateSVSDPage2View.CHILD_CONTAINER_VIEW);

        //get the action table from the container view
        CCActionTable initTable = (CCActionTable)containerView.getChild(
                                      CreateSVSDPage2View.CHILD_ACTION_TABLE);

        try {
            // Selection state lives in the table's posted data and must be restored before the
            // model reports selected rows.
            initTable.restoreStateData();

            //get the table model from the action table
            InitiatorsSummaryModel initModel = (InitiatorsSummaryModel)initTable.getModel();
            //get the selected rows
            Integer [] selectedRows = initModel.getSelectedRows();
            Trace.verbose(this, "processInitiatorsPage",
                          "[" + selectedRows.length + "] rows were selected");

            // With no rows selected the field holds a message key instead of names, and the list
            // stays empty.
            if (selectedRows.length <= 0) {
                //If there are no initiators selected we should try to send something to
                //the summary page to set the value of the label;
                initValue =
                    "se6x20ui.wizards.svsd.createSVSDSummaryPage.NoneInitiatorsText";
                this.wizardModel.setValue("InitiatorsField", initValue);
                Trace.verbose(this, "processInitiatorsPage",
                              "setting the initiator selection to NONE");
                return true;
            }
            //get the access ManageInitiatorsInterface
            ManageInitiatorsInterface initMgr =
                                     ManageInitiatorsFactory.getManager();
            //instantiate the InitiatorInterface
            InitiatorInterface initiator = null;
            String initName = null;
            //get the configContext
            ConfigContext context = UIUtil.getConfigContext();
            // A failed init is only logged; the getByKey calls below then throw and are caught by
            // the outer handler.
            try {
                initMgr.init(context, null);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "processInitiatorsPage", cex);
            }
            //process the selected rows
            for (int i = 0; i < selectedRows.length; i++) {
                int row = selectedRows[i];
                initModel.setRowIndex(row);
                initName =
                    (String)initModel.getValue("HiddenName");
                Trace.verbose(this, "processInitiatorsPage",
                              "Processing selected Initiator: " +
                              initName);
                //get the encoded key
                String initKey =
                    (String)initModel.getValue("HiddenKey");
                // Each row keeps its encoded key in a hidden column, which is rebuilt into the key
                // the manager expects.
                Collection key = KeyBuilder.createKeyFromString(initKey);
                //get a reference to the initiator by passing in the key
                initiator = initMgr.getByKey(key);
                Trace.verbose(this, "processInitiatorsPage",
                              "Processing selected Initiator: " +
                              initiator.getName());
                //add it to the List
                initList.add(initiator);
                //append the initiator name to the summary text
                initValue += initiator.getName()+ "<BR>";
                // Names are joined with HTML breaks, so three initiators give "a<BR>b<BR>c<BR>" on
                // the summary page.
                Trace.verbose(this, "processInitiatorPage",
                              "InitValue: "+initValue);
            }
        } catch (Exception ex) {
            // Any error leaves initList with only the initiators added before it, and Next still
            // proceeds.
            Trace.error(this, "processInitiatorsPage", ex);
        }

        // If every lookup failed the summary shows a none message instead of an empty field.
        if (initValue.trim().length() <= 0) {
            initValue =
                "se6x20ui.wizards.svsd.createSVSDSummaryPage.NoneInitiatorsText";
        }
        // The key matches CreateSVSDSummaryPageView.CHILD_INTR_FIELD, which displays this value.
        this.wizardModel.setValue("InitiatorsField", initValue);
        return true;
    }

}
