package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.Iterator;
import java.util.LinkedList;

import javax.servlet.http.HttpSession;

/**
 * The backend implementation for the Add External Storage wizard.
 * This wizard allows users to add external storage to an already
 * existing pool.
 */

public class AddExtStorageImpl
    extends SEWizardImpl {

    public static final String MODELNAME =
        "AddExtStorageWizard_ModelName";

    public static final String IMPLNAME =
        "AddExtStorageWizard_ImplName";

    // Configuration type key and the raw storage configuration type.
    static final String CONFIG_TYPE = "AddExtStorage_ConfigType";
    /**
     * The value 2 matches the "2" option value of the raw-storage radio button on page 1.
     */
    static final int    CONFIG_RAW  = 2;

    // The pages implemented by this wizard
    private static final String POOL_PAGE = "1";

    // Wizard variables here.
    private LinkedList extLunsList = null;
    private String poolName = null;
    private String domainName = null;
    private int configType = CONFIG_RAW;
    private static final String SUCCESS_SUMMARY =
        "se6x20ui.wizards.pool.AddExternalStorage.success";
    private static final String FAILURE_SUMMARY =
        "se6x20ui.wizards.pool.AddExternalStorage.failure";

    //--------------------------------------------------------------------------

    /**
     * Returns the wizard Model for the specified view bean.
     *
     * @param fwdViewBeanName The name of the view bean that this wizard
     *  will return to when it completes.
     * @return The newly-created wizard model instance.
     */

    public static CCWizardWindowModel getWizardWindowModel(
            String fwdViewBeanName,
            String implName,
            String modelName) {

        CCWizardWindowModel model =
            SEWizardImpl.getWizardWindowModel(implName,
            "se6x20ui.wizards.pool.AddExternalStorage.Title",
            "com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.AddExtStorageImpl",
            fwdViewBeanName);

        model.setValue(MODELNAME, modelName);

        // Set to the string "false" for the wizard framework, not to a Boolean.
        model.setValue("wizPassPageSession", "false");

        return model;
    }

    //--------------------------------------------------------------------------

    /**
     * The factory method for the AddExtStorage wizard. Creates the Wizard.
     */

    public static WizardInterface create(RequestContext requestContext) {
        return new AddExtStorageImpl(requestContext);
    }

    //--------------------------------------------------------------------------

    /**
     * The consructor for this AddExtStorageWizard.
     * Calls the super constructor with requestContext and the wizard model name
     * Initializes the wizard by calling the local method initializeWizard.
     */

    public AddExtStorageImpl (RequestContext requestContext) {
        super(requestContext, MODELNAME);
        initializeWizard();
    }

    //--------------------------------------------------------------------------

    /**
     * Returns the ID of the first page in the next step of the
     * wizard.
     */

    public String getNextPageId (String pageId) {
        // Map the pageID to its corresponding page.
        int page = pageIdToPage(pageId);

        // Only the first entry in the next-pages row for this page is used.
        String nextPageId = Integer.toString(nextPages[page][0]);

        return nextPageId;
    }

    //---------------------------------------------------------------------------

    /**
     * Returns an empty array of pageIds for the future steps in this wizard.
     */
    public String[] getFutureSteps (String currentPageId) {
        // No future steps are reported, so the wizard shows none ahead of the current page.
        return new String[0];
    }

    //------------------------------------------------------------------------

    /**
     * Called when the wizard proceeds from one step to the next.
     * Iterates the page requested and calls the appropriate method to process
     * user input. Returns true upon success.
     */
    public boolean nextStep(WizardEvent wizardEvent) {

        // Only the pool page collects input; every other page moves on without processing.
        if (wizardEvent.getPageId().equals(POOL_PAGE)) {
            processPoolsPage(wizardEvent);
        }

        // Always true, so navigation continues even when reading the pool page failed.
        return true;
    }

    //---------------------------------------------------------------------------

    /**
     * Called after the last step of the wizard is completed.
     * Plugs the vdisks into the selected pool in a loop.
     * Sets the RELOAD_DATA flag to false in the session.
     * Summary page data is set in the tranasction status.
     * Clears the model of all temporarily saved data.
     * @param wizardEvent The WizardEvent for the final stage of the wizard
     * @return Always true.
     */
    public boolean finishStep(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "finishStep");
        boolean proceed = true;
        VDiskInterface vdisk = null;
        String vlvName = null;

        // lets proceed further only if a pool was selected
        if ((null == poolName) || (poolName.length() <= 0)) {
            Trace.error(this,
                "finishStep", "no pool selected");
            proceed = false;
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
        }

        // we also need the external luns list
        if ((null == extLunsList) || (extLunsList.size() <= 0)) {
            Trace.error(this,
                "finishStep",
                "no external luns/vdisks selected");
            proceed = false;
        }

        // yup. process here only if things have checked out
        if (proceed != false) {
            // Each vdisk is added on its own, so one failure does not stop the rest; every outcome
            // updates the transaction summary.
            Iterator it = extLunsList.iterator();
            while (it.hasNext()) {
                // Retrieve the vdiskObj from external luns list
                vdisk = (VDiskInterface) it.next();

                // Add to Pool.
                try {
                    // A fresh manager is fetched and initialised for every vdisk.
                    ManageStoragePoolsInterface mgr =
                        ManageStoragePoolsFactory.getManager();

                    // The pool is looked up by name and domain each time, so a pool that has gone
                    // missing shows up as ItemNotFoundException for each vdisk.
                    mgr.init(UIUtil.getConfigContext(), null);
                    StoragePoolInterface pool =
                        mgr.getItemByName(poolName, domainName);

                    vdisk.getWWN();
                    MethodCallStatus mcs =
                        pool.addStorageToPool(vdisk.getWWN());

                    // On a failed call, the CIM return code is used to build an "error.cim."
                    // message key.
                    if (UIUtil.isMCSSuccess(mcs)) {
                        Trace.verbose(this, "ManageExtStorage",
                        "MCS return code is : " +
                        mcs.getReturnCode() +
                        ", Job is submitted Successfully");
                        // Set the summary message
                        transaction.setSummary
                          (SUCCESS_SUMMARY);
                        transaction.addSuccessfulOperation(
                            SUCCESS_SUMMARY);
                    } else {
                        Trace.error(this,
                            "ManageExtStorage",
                            "Failed to add Ext. VDisks to pool.");
                        Trace.error(this,
                            "ManageExtStorage",
                            UIUtil.getEnglishBUIString("error.cim." +
                            mcs.getReturnCode()));
                        transaction.setSummary(
                            FAILURE_SUMMARY);
                        transaction.addFailedOperation(
                          "se6x20ui.wizards.pool.AddExternalStorage."
                            + "externalstorage",
                          "error.cim." +
                            mcs.getReturnCode());
                    }
                } catch (ConfigMgmtException cme) {
                        Trace.error(this,
                            "addVDisks",
                            cme);
                        transaction.setSummary(
                            FAILURE_SUMMARY);
                        transaction.addFailedOperation(
                        "se6x20ui.wizards.pool.AddExternalStorage."
                            + "externalstorage",
                        cme);
                } catch (ItemNotFoundException infe) {
                        Trace.error(this,
                            "addVDisks",
                            infe);
                        transaction.setSummary(
                            FAILURE_SUMMARY);
                        transaction.addFailedOperation(
                        "se6x20ui.wizards.pool.AddExternalStorage."
                            + "externalstorage",
                            infe);
                }
            }
        }

        // reset the reload flag in the session
        HttpSession session = RequestManager.getSession();
        // Runs whether or not any vdisk was added.
        session.setAttribute("RELOAD_DATA", Boolean.FALSE);

        // We are done so we can clear out any wizard data
        // stored in the model.
        wizardModel.clearWizardData();

        return true;
    }

    //------------------------------------------------------------------------

    /**
     * Sets wizard pages and related info.
     * Calls the initializePages method to initialize the pages.
     * Nothing much is done beyond that.
     */

    private void initializeWizard () {
        Trace.methodBegin(this, "initializeWizard");

        // Initialize the wizard variables
        wizardName = "AddExtStorageImpl";
        wizardTitle =
            "se6x20ui.wizards.pool.AddExternalStorage.Title";

        // Initialize the page variables
        pageClass = AddExtStorageWizardData.pageClass;
        stepText = AddExtStorageWizardData.stepText;
        pageTitle = AddExtStorageWizardData.pageTitle;
        stepHelp = AddExtStorageWizardData.stepHelp;
        stepInstruction = AddExtStorageWizardData.stepInstruction;
        // Sets up two pages, matching the two page views of this wizard.
        initializePages(2);

        // instantiate the list to hold the selected external luns
        extLunsList = new LinkedList();
    }

    //------------------------------------------------------------------------

    /**
     * This method processes the user input from the Pool Page (page 1).
     * For this page, the user has to select the pool the external storage
     * is added to. Being a single choice selection, the code uses the 1st
     * "selected" row. It gathers the pool related info from the selected row
     * and saves it as instance var. Also the method calls
     * processSelectedExtLuns to process the currently selected external luns.
     * @param wizardEvent The WizardEvent for the 2nd stage of the wizard
     * @return Always true.
     */
    private boolean processPoolsPage (WizardEvent wizardEvent) {

        // We are manually traversing the fwdView hierarchy to get access to child
        // objects within the panel container. Have to do this because one can't get
        // children of children through a view's getChild method..
        // the hierarchy is structured class wise as follows :
        // AddExtStoragePage2View
        //      StoragePoolsSummaryView
        //          StoragePoolsSummaryTable

        StoragePoolsSummaryView view =
            (StoragePoolsSummaryView)((AddExtStoragePage2View)
            wizardEvent.getView()).getChild("StoragePoolsSummaryView");

        // Get the pools table
        CCActionTable poolsTable = (CCActionTable)view.getChild(
            "StoragePoolsSummaryTable");

        try {
            // The table's posted state must be restored first; otherwise getSelectedRows does not
            // reflect what the user picked.
            poolsTable.restoreStateData();
            StoragePoolsSummaryModel poolsModel =
                (StoragePoolsSummaryModel)poolsTable.getModel();

            // Get the selected pool rows
            Integer[] selectedRows = poolsModel.getSelectedRows();
            Trace.verbose(this, "processPoolsPage",
                "[" + selectedRows.length + "] rows were selected");

            // Only the first selected row is used.
            // Use setRowIndex to make the pointer to the underlying JATO model.
            int i = 0;
            // With no selected row, poolName keeps its earlier value; if it was never set,
            // finishStep reports "no pool selected".
            if (i < selectedRows.length) {
                int row = selectedRows[i].intValue();

                // Set the pointer to the implementation model for the selected row.
                // This will make the fetch methods to locate the corresponding data.
                poolsModel.setRowIndex(row);

                // Fetch the pool name & domain & save it
                poolName = (String)poolsModel.getValue("HiddenName");
                domainName = (String)poolsModel.getValue("HiddenDomain");
                Trace.verbose(this, "processPoolsPage",
                    "POOL_SELECTION: name=" + poolName +
                    "; Domain=" + domainName);

                // Update the pool name shown by the wizard
                wizardModel.setValue("PoolNameField", poolName);

            }

        } catch (Exception e) {
            Trace.error(this, "processPoolsPage", e);
        }

        //Display the currently selected external luns on next page
        processSelectedExtLuns();

        return true;
    }

    //------------------------------------------------------------------------

    /**
     * Looks up the selected external luns by their keys, saves them in
     * extLunsList and puts their names into the wizard model for display.
     */
    private void processSelectedExtLuns() {

        // Cleared first so that moving through the pool page again never adds the same vdisks
        // twice.
        extLunsList.clear();

        // Get the list of already selected external lun keys
        LinkedList extLunsKeyList = (LinkedList)wizardModel.
            getDefaultContextValue("WIZARD_MULTIPLE_EXTLUN_KEYS");

        // Without the key list, the method records a failure and returns with extLunsList left
        // empty.
        if (extLunsKeyList == null) {
            Trace.error(this, "processSelectedVolumes",
                "Selected External Luns reference cannot be obtained");

            // Set the summary messages
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            return;
        }

        Trace.verbose(this, "processSelectedExtLuns",
            "Size of Selected Ext. Luns is: " + extLunsKeyList.size());

        // Get the manager for VDisks
        ConfigContext context = UIUtil.getConfigContext();
        ManageVDisksInterface manageVDIF = ManageVDisksFactory.getManager();
        try {
            // If init fails, nothing is added to the list, so finishStep will not proceed.
            manageVDIF.init(context, null);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "processSelectedExtLuns", cme);
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            return;
        }

        // Put all the selected external luns for display on page
        String vdiskStr = "";
        String vdiskKey = null;
        VDiskInterface vdisk = null;
        Iterator it = extLunsKeyList.iterator();
        while (it.hasNext()) {
            // Retrieve the vdisk key
            vdiskKey = (String)it.next();

            try {
                // Get the Vdisk
                vdisk = manageVDIF.getByKey(KeyBuilder.createKeyFromString(vdiskKey));
                extLunsList.add(vdisk);

                String name = vdisk.getName();
                Trace.verbose(this, "processSelectedExtLuns",
                    "Ext. Lun reference obtained is: " + name);

                // Names are joined with HTML line breaks, so two LUNs A and B give "A<BR>B<BR>".
                vdiskStr = vdiskStr + name + "<BR>";
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "processSelectedExtLuns",
                    "Ext. Lun reference cannot be obtained for " + vdiskKey);
                Trace.error(this, "processSelectedExtLuns", cme);
                transaction.setSummary(FAILURE_SUMMARY);
                transaction.addFailedOperation();
            }
        }
        Trace.verbose(this, "processSelectedExtLuns",
            "ExtLunField String is " + vdiskStr);

        // Update the external luns field
        wizardModel.setValue("ExtLunsField", vdiskStr);
    }
}
