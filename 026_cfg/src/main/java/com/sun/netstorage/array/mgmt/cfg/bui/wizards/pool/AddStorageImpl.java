package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.NewStorageFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.RaidSetGroup;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * Wizard delegate implementation for Add Storage that covers all options.
 */
public class AddStorageImpl extends SEWizardImpl {
    /**
     * The name of the model that this wizard will contain.
     */
    public static final String MODELNAME = "AddStorageWizard_ModelName";

    /**
     * The name of this implementation class.
     */
    public static final String IMPLNAME = "AddStorageWizard_ImplName";

    /**
     * Key for the hidden variable to know if the vdisks are variable in the
     * profile chosen.
     */
    public static final String DISKS_VARIABLE = "disksVariable";


    /**
     * Key for the hidden variable that keeps the Config Type(Manual Trays,
     * Manual Vdisk or Automatic) chosen in the first page.
     */
    static final String CONFIG_TYPE = "AddStorage_ConfigType";
    
    /**
     * Config type: manual tray selection.
     */
    static final int CONFIG_TRAYS = 1;

    /**
     * Config type: manual vdisk selection.
     */
    static final int CONFIG_VDISKS = 2;

    /**
     * Config type: automatic size.
     */
    static final int CONFIG_AUTO = 3;

    private static final String CONFIG_PAGE = "1";
    private static final String SELECT_SIZE_PAGE = "2";
    private static final String TRAYS_PAGE = "3";
    private static final String VDISKS_PAGE = "4";

    //CHECKSTYLE:OFF
    private int    configType             = CONFIG_TRAYS;
    private boolean isNumDisksVariable   = false;
    private boolean firstPageStateSet    = false;
    private ArrayList wwnList            = null;
    private ArrayList pbdList            = null;
    private static final String SUCCESS_SUMMARY =
        "se6x20ui.wizards.pool.AddStorage.success";
    private static final String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.pool.AddStorage.failed";
    private StorageProfileInterface profileHandle;
    private StoragePoolInterface    pool;
    private  int                  numDisks = 0;
    private  List                 t4List;
    //CHECKSTYLE:ON

    /**
     * Gets the window model.
     * @param fwdViewBeanName View Bean to be called
     * @param implName wizard name
     * @param modelName model name
     * @return The model.
     */
    public static CCWizardWindowModel getWizardWindowModel(
                                        final String fwdViewBeanName,
                                        final String implName,
                                        final String modelName) {

        CCWizardWindowModel model = SEWizardImpl.getWizardWindowModel(
                implName,
                "se6x20ui.wizards.pool.AddStorage.Title",
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.AddStorageImpl",
                fwdViewBeanName);
        model.setValue(MODELNAME, modelName);
        return model;
    }

    /**
     * Create method required by the Creator interface. This method is
     * invoked using Java reflection, thus it cannot be renamed and its
     * parameters cannot be changed.
     *
     * @param requestContext
     *            provides access to all Jato objects within this context.
     * @return an implementation of the WizardInterface interface.
     */
    public static WizardInterface create(final RequestContext requestContext) {
        return new AddStorageImpl(requestContext);
    }
    
     /**
     * Create a AddStorage wizard with the specified name within the
     * RequestContext provided.
     *
     * @param requestContext
     *            RequestContext. Contains all the information for this request.
     */
    public AddStorageImpl(final RequestContext requestContext) {
        super(requestContext, MODELNAME);
        Trace.constructor(this);
        initializeWizard();

    }

    /**
     * Returns String containing the name of the next Wizard Step.
     * @param pageId String the page ID of the current step
     * @return String containing the next step's name
     */
    public String getNextPageId(final String pageId) {

        Trace.methodBegin(this, "getNextPageId");

        int page = pageIdToPage(pageId);
        // Default successor is the first entry of this page's row; the branches below pick a later
        // row instead, so the page rows of nextPages must stay in the order config, size, trays,
        // vdisks.
        String nextPageId = Integer.toString(nextPages[page][0]);

        if (pageId.equals(CONFIG_PAGE)) {

            // The auto branch keeps the default row; trays skip one row and vdisks skip two, so
            // each config type lands on its own page. Any other configType falls through to the
            // default row.
            if (configType == CONFIG_AUTO) {
                nextPageId = Integer.toString(nextPages[page][0]);
            } else if (configType == CONFIG_TRAYS) {
                nextPageId = Integer.toString(nextPages[page + 1][0]);
            } else if (configType == CONFIG_VDISKS) {
                nextPageId = Integer.toString(nextPages[page + 2][0]);
            }
        } else if (pageId.equals(SELECT_SIZE_PAGE)) {
            // From the size page the successor is taken two rows on, not the default row.
            nextPageId = Integer.toString(nextPages[page + 2][0]);
        } else if (pageId.equals(TRAYS_PAGE)) {
            // From the trays page the successor is taken one row on; the vdisks page and any other
            // page use the default row.
            nextPageId = Integer.toString(nextPages[page + 1][0]);
        }

        return   nextPageId;

    }

    /**
     * Returns an array of names of the upcoming steps.
     * @param currentPageId String the page ID of the current page, used
     *      to determine where we are in the flow
     * @return String []
     */
    public String [] getFutureSteps (final String currentPageId) {
        return new String [0];
    }

    /**
     * Processing required before advancing from this ContainerView to the
     * previous step.
     * @param wizardEvent WizardEvent
     * @return boolean true to advance to the next ContainerView
     */
    public boolean previousStep(final WizardEvent wizardEvent) {
        super.previousStep(wizardEvent);

        Trace.methodBegin(this, "previousStep");

        return true;
    }

    /**
     * Processing required before advancing from this ContainerView to
     * the next step.
     * @param wizardEvent WizardEvent
     * @return boolean true to advance to the next Panel View
     */
    public boolean nextStep(final WizardEvent wizardEvent) {

        Trace.methodBegin(this, "nextStep");
        if (wizardEvent.getPageId().equals(SELECT_SIZE_PAGE)) {
            processAvailableCapacityPage(wizardEvent);

        } else if (wizardEvent.getPageId().equals(CONFIG_PAGE)) {
            processConfigPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(TRAYS_PAGE)) {
            processTraysPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(VDISKS_PAGE)) {
            processVDisksPage(wizardEvent);
        }

        return true;
    }

    /**
     * Processing required before
     * finishing this wizard and before the associated CCWizardImpl.finishStep
     * is called.
     * @param wizardEvent the WizardEvent from this Wizard.
     * @return true = to go next page
     */
    public boolean finishStep(final WizardEvent wizardEvent) {

        super.finishStep(wizardEvent);
        Trace.methodBegin(this, "finishStep");

        // configType was last set by processConfigPage; if the user never passed that page it
        // keeps the automatic default set in initializeWizard.
        switch (configType) {

            case CONFIG_TRAYS:
                    addTrays();
                    break;
            case CONFIG_VDISKS:
                    addVDisks();
                    break;
            case CONFIG_AUTO:
                    addAutomaticSize();
                    break;
            default:
                    Trace.verbose(this, "finishStep",
                        "Config Type is None of the three types.. so quitting");
                    break;
        }
        // Reset the reload flag in the session
        HttpSession session = RequestManager.getSession();
        // The reload flag is cleared on both finish and cancel, so the next page that reads it
        // does not take the wizard's data as a pending reload.
        session.setAttribute("RELOAD_DATA", Boolean.FALSE);

        // Clean the Model
        wizardModel.clearWizardData();
        return true;
    }

    /**
     * Prepares the wizard, config and model for cancellation
     * @param wizardEvent WizardEvent
     * @return true, cancels the wizard
     */
    public boolean cancelStep(final WizardEvent wizardEvent) {
        Trace.methodBegin(this, "cancelStep");
        // Reset the reload flag in the session
        HttpSession session = RequestManager.getSession();
        session.setAttribute("RELOAD_DATA", Boolean.FALSE);

        // Clean the Model
        wizardModel.clearWizardData();
        return true;
    }

    /**
     * Add the trays into the Pool.
     */
    private void addTrays() {
        Trace.methodBegin(this, "addTrays");

        // pbdList is filled only by processTraysPage; if the trays page never ran, it is still
        // null here and the size check throws.
        if (pbdList.size() <= 0) {
            Trace.error(this, "addTrays", "Trays List is empty.");
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
        } else {

            try {

                ArrayList raidSetGroups = new ArrayList();
                Trace.verbose(this, "addTrays", 
                    "Before Creating the RaidSet List: Size of pbdlist is: "
                    + pbdList.size());

                for (int i = 0; i < pbdList.size(); i++) {
                    PoolBreakdownForTray pbd =
                        (PoolBreakdownForTray)pbdList.get(i);
                    // Pool index is always 0.
                    int poolIndex = 0;
                    RaidSetGroup rsg =
                        new RaidSetGroup(pbd, poolIndex,
                            profileHandle.getArrayType());
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, "addTrays",
                            "Adding RAIDSETGROUP to the list: TrayID: " +
                            pbd.getTrayId() + "; PoolIndex: " +  
                            poolIndex + "; ArrayType: " +
                            profileHandle.getArrayType());
                    }
                    raidSetGroups.add(rsg);
                }

                // The pool is checked only after the RAID set groups are built, so an earlier
                // failure in that loop shows as an exception rather than this summary.
                if (pool == null) {
                    transaction.setSummary(FAILURE_SUMMARY);
                    transaction.addFailedOperation();
                    Trace.error(this, "addTrays", "Pool reference is NULL");
                    return;
                }

                Trace.verbose(this, "addTrays",
                    "Before Calling addStorageToPool: Size of list is: "
                        + raidSetGroups.size());

                // Add the trays to the pool
                MethodCallStatus mcs = pool.addStorageToPool(raidSetGroups,
                                                             numDisks);                  
                // Only return code 4096 counts as success here, the code for a submitted job;
                // every other code is reported through its "error.cim." string key.
                if (mcs.getReturnCode() == 4096) {
                    // job submitted, set summary notification
                    Trace.verbose(this, "addTrays",
                        "MCS return code is : 4096, Job is submitted Succesfully");

                    // Iterate through the list of jobs
                    Iterator iter = mcs.getJobs().iterator();
                    // If no jobs come back, the summary is filled with an empty ID.
                    String jobID = "";
                    while (iter.hasNext()) {
                       JobInterface job = (JobInterface) iter.next();
                       // Multiples of the same job will have the same ID
                       jobID = job.getId();
                    }
                    transaction.setSummary(UIUtil.getBUIString1Subst(
                        SUCCESS_SUMMARY + ".job", jobID));
                    transaction.addSuccessfulOperation(
                        SUCCESS_SUMMARY + ".job");
                } else {
                    Trace.error(this, "addTrays",
                        "Error occurred while adding storage.");
                    Trace.error(this, "addTrays",
                        UIUtil.getEnglishBUIString("error.cim." +
                        mcs.getReturnCode()));
                    transaction.setSummary(FAILURE_SUMMARY);
                    transaction.addFailedOperation(
                        "se6x20ui.wizards.pool.AddStorage.trays", "error.cim." +
                        mcs.getReturnCode());
                }
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "addTrays",
                    "Error occurred while adding storage.");
                Trace.error(this, "addTrays", cex);
                transaction.setSummary(FAILURE_SUMMARY);
                transaction.addFailedOperation(
                    "se6x20ui.wizards.pool.AddStorage.trays", cex);
            }
        }
    }

    /**
     * Add the vdisks into the Pool.
     */
    private void addVDisks() {
    	Trace.methodBegin(this, "addVDisks");
        // wwnList is filled only by processVDisksPage; if that page never ran, it is still null
        // here.
        if (wwnList.size() <= 0) {
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            Trace.error(this, "addVDisks", "VDisks List is empty..");
            return;
        }

        // Each vdisk is submitted as its own call, and one failure does not stop the rest. The
        // summary is reset on each pass, so the one shown reflects the last vdisk handled, while
        // each success or failure is recorded on its own.
        for (int i = 0; i < wwnList.size(); i++) {
            String wwn = ((String) wwnList.get(i));
            try {
                MethodCallStatus mcs = pool.addStorageToPool(wwn);
                // Unlike the tray and automatic paths, success here is decided by
                // UIUtil.isMCSSuccess and not by comparing against 4096.
                if (UIUtil.isMCSSuccess(mcs)) {
                    // job submitted, set summary notification
                    Trace.verbose(this, "addVDisks",
                        "MCS return code is : " + mcs.getReturnCode() +
                        ", Job is submitted Successfully");
                    transaction.setSummary(SUCCESS_SUMMARY);
                    transaction.addSuccessfulOperation(SUCCESS_SUMMARY);
                } else {
                    Trace.error(this, "addVDisks",
                        "Failed to add VDisks to pool.");
                    Trace.error(this, "addVDisks",
                        UIUtil.getEnglishBUIString("error.cim." +
                        mcs.getReturnCode()));
                    transaction.setSummary(FAILURE_SUMMARY);
                    transaction.addFailedOperation(
                        "se6x20ui.wizards.pool.AddStorage.vdisk", "error.cim." +
                        mcs.getReturnCode());
                }
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "addVDisks", cme);
                transaction.setSummary(FAILURE_SUMMARY);
                transaction.addFailedOperation(
                    "se6x20ui.wizards.pool.AddStorage.vdisk", cme);
            } catch (ItemNotFoundException infe) {
                Trace.error(this, "addVDisks", infe);
                transaction.setSummary(FAILURE_SUMMARY);
                transaction.addFailedOperation(
                    "se6x20ui.wizards.pool.AddStorage.vdisk", infe);
            }
        }
    }

    /**
     * Add vdisk of specified size into the pool.
     */
    private void addAutomaticSize() {
        Trace.methodBegin(this, "addAutomaticSize");
        String sizeStr = (String) wizardModel.getValue("AvailableCapacityMenu");
        // The menu value is a byte count held as a decimal string. If the size page never set it,
        // it is null and the add is reported as failed; the size page itself stores
        // "0" only as a display fallback.
        if (sizeStr == null) {
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            Trace.error(this, "addAutomaticSize", "No size selected");
            return;
        }
        BigInteger sizeBI = new BigInteger(sizeStr);

        // Only the profile handle is checked here, even though the call that follows uses pool.
        if (profileHandle == null) {
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            Trace.error(this, "addAutomaticSize", "Profile handle is null");
            return;
        }

        try {
            MethodCallStatus mcs = this.pool.addStorageToPool(sizeBI, numDisks);
            if (mcs.getReturnCode() == 4096) {
                // job submitted, set summary notification
                Trace.verbose(this, "addAutomaticSize",
                    "MCS return code is : 4096, Job is submitted Successfully");
                // This summary is overwritten below by the one carrying the job ID.
                transaction.setSummary(SUCCESS_SUMMARY);

                // Iterate through the list of jobs
                Iterator iter = mcs.getJobs().iterator();
                String jobID = "";
                while (iter.hasNext()) {
                    JobInterface job = (JobInterface) iter.next();
                    // Multiples of the same job will have the same ID
                    jobID = job.getId();
                }
                transaction.setSummary(UIUtil.getBUIString1Subst(
                    SUCCESS_SUMMARY + ".job", jobID));
                transaction.addSuccessfulOperation(SUCCESS_SUMMARY + ".job");
            } else {
                Trace.error(this, "addAutomaticSize",
                    "Failed to add storage with automatic size.");
                Trace.error(this, "addAutomaticSize",
                    UIUtil.getEnglishBUIString("error.cim." +
                        mcs.getReturnCode()));
                transaction.setSummary(FAILURE_SUMMARY);
                transaction.addFailedOperation(
                    "se6x20ui.wizards.pool.AddStorage.automaticsize",
                    "error.cim." + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "addAutomaticSize",
                "Failed to add storage with automatic size.");
            Trace.error(this, "addAutomaticSize", cme);
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation(
                "se6x20ui.wizards.pool.AddStorage.automaticsize", cme);
        } catch (Exception ex) {
            Trace.error(this, "addAutomaticSize",
                "Failed to add storage with automatic size.");
            Trace.error(this, "addAutomaticSize", ex);
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation(
                "se6x20ui.wizards.pool.AddStorage.automaticsize", ex);
        }
    }

    /**
     * Configures wizard pages and the jato model.
     */
    private void initializeWizard() {
        Trace.methodBegin(this, "initializeWizard");
        // Initialize the pages here
        wizardName  = "AddStorageImpl";
        wizardTitle = "se6x20ui.wizards.pool.AddStorage.Title";

        pageClass   = AddStorageWizardData.pageClass;
        stepText    = AddStorageWizardData.stepText;

        pageTitle   = AddStorageWizardData.pageTitle;
        stepHelp        = AddStorageWizardData.stepHelp;
        stepInstruction = AddStorageWizardData.stepInstruction;

        // initialize pages. + 1, since we start at 1, not zero
        initializePages(5);

        // Default to the automatic configuration
        configType = CONFIG_AUTO;

        // Loading runs in the constructor, so every request that builds this wizard reads the
        // session again.
        loadData();
    }


    /**
     * Fetch data from session and store in wizardModel.
     */
    private void loadData() {

        Trace.methodBegin(this, "loadData");

        HttpSession session = RequestManager.getSession();

        // Get t4s
        t4List = (List)session.getAttribute("PP");
        Trace.verbose(this, "loadData",
                "[Kim] Session t4array contains: " + ((t4List == null)
                        ? "nothing" : "something"));
        if (t4List != null) {
            wizardModel.setValue("WIZARD_T4S_HANDLE", t4List);
        } else {
            t4List = (List)wizardModel.getValue("WIZARD_T4S_HANDLE");
        }

        try {

            NewStorageFilter storageFilter =
                    new NewStorageFilter(UIUtil.getConfigContext(), t4List);
            // If neither the session nor the model holds the array list, the filter loads it, and
            // it is cached in the model for later steps.
            if (t4List == null) {
                t4List = storageFilter.getLoadedArrays();
                wizardModel.setValue("WIZARD_T4S_HANDLE", t4List);
                Trace.verbose(this, "loadData", "Storing t4 first time");
                
            }

            // Get pool
            pool = (StoragePoolInterface)session.getAttribute("PH");
            if (pool == null) {
                Trace.error(this, "loadData", "Pool is null");
                return;
            } else {
                Trace.verbose(this, "loadData",
                    "got pool from model - name:" + pool.getName());

            }

            // Get Profile
            ManageStorageProfilesInterface mgr =
                    ManageStorageProfilesFactory.getManager();
            mgr.init(UIUtil.getConfigContext(), null);
            profileHandle = mgr.getItemByName(pool.getProfileName());

            // Get max num disks available
            int maxNumDisks = (profileHandle == null)
                    ? 0 : storageFilter.getMaxDisksForProfile(profileHandle);

            // A profile with zero disks supports a variable number of disks.
            if (profileHandle != null) {
                if (profileHandle.getNumberOfDisks() == 0) {
                    Trace.verbose(this, "loadData", "Num Disks in Actual Profile are variable");
                     session.setAttribute(DISKS_VARIABLE,"true");
                     isNumDisksVariable  = true;
                } else {
                    session.setAttribute(DISKS_VARIABLE,"false");
                    isNumDisksVariable  = false;
                }
            }
            wizardModel.setValue("WIZARD_PROFILE_HANDLE", profileHandle);
            wizardModel.setValue("WIZARD_PROFILE_MAXDISKS",
                new Integer(maxNumDisks));
            wizardModel.setValue("WIZARD_DOMAIN_NAME", 
                pool.getStorageDomainName());

            Trace.verbose(this, "loadData",
                "PROFILE_SELECTION: name=" + ((profileHandle == null)
                        ? "null" : profileHandle.getName()));
            Trace.verbose(this, "loadData",
                "MaxNumberOfDisks= " + maxNumDisks);

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "loadData", cex);
        }
    }

    /**
     * Process and store the Capacity that is selected.
     * @param wizardEvent
     * @return boolean
     */
    private boolean processAvailableCapacityPage(
            final WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processAvailableCapacityPage");

        String capacityValueStr =
                (String)wizardModel.getValue("AvailableCapacityMenu");
        String capacityLabelStr = "";
        String traceStr = "";
        // With no size selected, the stored value becomes "0" and the summary shows the "none"
        // label in place of a converted size.
        if (capacityValueStr == null) {
            capacityValueStr = "0";
            capacityLabelStr =
                "se6x20ui.wizards.pool.AddStoragePage1.AutomaticNoneText";
            traceStr = "None";
        } else {
            capacityLabelStr = SizeConvert.bytesStringToDisplayValue(
                capacityValueStr).toLocalizedString();
            traceStr = SizeConvert.bytesStringToDisplayValue(
                capacityValueStr).toString();
        }
        Trace.verbose(this, "processAvailableCapacityPage",
                "Selected Automatic Configuration : " + traceStr);
        wizardModel.setValue("SelectionField", capacityLabelStr);

        return true;

    }

    /**
     * Process and store the options(manual tray, manual vdisk or automatic)
     * that is selected.
     * @param wizardEvent
     * @return boolean
     */
    private boolean processConfigPage(final WizardEvent wizardEvent) {

        Trace.methodBegin(this, "processConfigPage");

        String configSelection = null;
        String previousSelection = null;

        String configManualTray  = null;
        String configManualMove  = null;
        String configAutomatic   = null;

        configManualTray =
            (String)wizardModel.getValue("ConfigRadioButtonManualTray");
        configManualMove =
            (String)wizardModel.getValue("ConfigRadioButtonManualMove");
        configAutomatic =
            (String)wizardModel.getValue("ConfigRadioButtonAutomatic");

        previousSelection = (String)wizardModel.getValue("ConfigSelection");
        
        // The previous selection starts as "1" (trays) on the first pass.
        if (null == previousSelection) {
            previousSelection = "1";
        }

        // Radio buttons from every group may post a value. The group matching the previous choice
        // is cleared and read first, then any other group's non-null value overrides it, so the
        // newly clicked option wins.
        if (previousSelection.equals("1")) {
            // configSelection is still null at this point, so this call clears the previous
            // group's button.
            wizardModel.setValue("ConfigRadioButtonManualTray", configSelection);
            configSelection = configManualTray;

            if (null != configManualMove) {
                configSelection = configManualMove;
            } else if (null != configAutomatic) {
                configSelection = configAutomatic;
            } 
        }  else if (previousSelection.equals("2")) {
            wizardModel.setValue("ConfigRadioButtonManualMove",
                configSelection);
            configSelection = configManualMove;

            if (null != configManualTray) {
                configSelection = configManualTray;
            } else if (null != configAutomatic) {
                configSelection = configAutomatic;
            }

        }  else if (previousSelection.equals("3")) {
            wizardModel.setValue("ConfigRadioButtonAutomatic",
                configSelection);
            configSelection = configAutomatic;
            
            if (null != configManualTray) {
                configSelection = configManualTray;
            } else if (null != configManualMove) {
                configSelection = configManualMove;
            }
        }

        String configVal = "";

        // Nothing selected at all falls back to "1", manual trays.
        if (null == configSelection) {
            configSelection = "1";
        }
        wizardModel.setValue("ConfigSelection", configSelection);

        // The selection values map directly to the config types: "1" is trays, "2" is vdisks,
        // anything else is automatic.
        if (configSelection.equals("1")) {
            configVal = "se6x20ui.wizards.pool.AddStorageSummaryPage.configTraysText";
            configType = CONFIG_TRAYS;
            wizardModel.setValue("ConfigRadioButtonManualTray", null);

            String numDisksStr = "";
            // A variable-disk profile takes its count from the menu, with 3 as the fallback; a
            // fixed profile takes the profile's own disk count. This value is passed to
            // addStorageToPool.
            if (isNumDisksVariable ) {
                numDisksStr = (String)wizardModel.getValue("NumDisksMenuManualTray");
                Trace.verbose(this, "processConfigPage",
                    "Num Disks Selected are : " + numDisksStr);
                if (null == numDisksStr || "".equals(numDisksStr)) {
                    // Sanity check just incase we missed it..
                    Trace.verbose(this, "processConfigPage",
                        "Num Disks Selected is null or empty, defaulting to 3");
                    numDisksStr = "3";
                }
            } else {
            numDisksStr = Integer.toString(profileHandle.getNumberOfDisks());
            }
            wizardModel.setValue("NumDisksField",numDisksStr);
            // parseInt throws on a non-numeric menu value. A fixed profile also needs a non-null
            // profileHandle.
            numDisks = Integer.parseInt(numDisksStr);

        } else if (configSelection.equals("2")) {
            wizardModel.setValue("ConfigRadioButtonManualMove", null);
            configVal = "se6x20ui.wizards.pool.AddStorageSummaryPage.configVdisksText";
            configType = CONFIG_VDISKS;
            // The vdisk path does not set numDisks; that field keeps whatever value was set
            // before.
            wizardModel.setValue("NumDisksField", Integer.toString(profileHandle.getNumberOfDisks()));

        } else {
            wizardModel.setValue("ConfigRadioButtonAutomatic", null);
            configVal = "se6x20ui.wizards.pool.AddStorageSummaryPage.configAutomaticText";
            configType = CONFIG_AUTO;

            String numDisksStr = "";
            if (isNumDisksVariable ) {
                numDisksStr = (String)wizardModel.getValue("NumDisksMenuAutomatic");
                Trace.verbose(this, "processConfigPage",
                    "Num Disks Selected are : " + numDisksStr);
                if (null == numDisksStr || "".equals(numDisksStr)) {
                    // Sanity check just incase we missed it..
                    Trace.verbose(this, "processConfigPage",
                        "Num Disks Selected is null or empty, defaulting to 3");
                    numDisksStr = "3";
                }
            } else {
            numDisksStr = Integer.toString(profileHandle.getNumberOfDisks());
            }
            wizardModel.setValue("NumDisksField",numDisksStr);
            numDisks = Integer.parseInt(numDisksStr);
        }

        wizardModel.setValue("ConfigField", configVal);

        // Store it as string as wizard model assumes the anything passed
        // through it a String
        wizardModel.setValue(CONFIG_TYPE, Integer.toString(configType));
        return true;
    }

    /**
     * Process what ever data that is needed during Tray Selection.
     * @param wizardEvent
     * @return boolean
     */
    private boolean processTraysPage(final WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processTraysPage");

        CCActionTable traysTable = (CCActionTable)
            ((AddStorageTraysView)((AddStoragePage3View)
            wizardEvent.getView()).getChild("AddStorageTraysView")).
                 getChild("AddStorageTraysTable");

        // Use a non-CC datatype to store the trays info
        pbdList = new ArrayList();

        try {
            // If restoring the table state fails, only a trace is written and the selection is
            // read from whatever state the model holds.
            traysTable.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "processTraysPage", mex);
        }

        // Retrieve the selected rows
        AddStorageTraysModel traysModel = (AddStorageTraysModel)
            traysTable.getModel();
        Integer[] selectedRows = traysModel.getSelectedRows();
        Trace.verbose(this, "processTraysPage",
                "["+selectedRows.length+"] rows were selected");

        String traysStr = "";

        for (int i=0; i<selectedRows.length; i++) {
            int row = selectedRows[i];
            traysModel.setRowIndex(row);
            String pbdKey =
                (String)traysModel.getValue("Href");
            
            Trace.verbose(this, "processTraysPage",
                "key for the Tray is : " + pbdKey);
            
            // Parse TrayId from pbdKey which is constructed like:
            // TrayId|PoolName
            int tray_index = pbdKey.indexOf("|");
            String  trayId = pbdKey.substring(0, tray_index);
            String  poolName =
                pbdKey.substring((tray_index + 1), pbdKey.length());
            
            Trace.verbose(this, "processTraysPage", "TrayId: " + trayId);
            traysStr += trayId + "<BR>";

            // get the pool breakdown by looking up this key
            PoolBreakdownForTray pbd = traysModel.getPoolBreakdown(pbdKey);
            // store the selected trays
            pbdList.add(pbd);
        }

        // If no rows are selected, the summary shows the "none selected" label, and addTrays later
        // reports failure on the empty list.
        if (traysStr.length() <= 0) {
            traysStr =
                "se6x20ui.wizards.pool.AddStorageSummaryPage.noneSelected";
        }
        wizardModel.setValue("SelectionField",  traysStr);
        return true;
    }

    /**
     * Process what ever data that is needed during Vdisk Selection.
     * @param wizardEvent
     * @return boolean
     */
    private boolean processVDisksPage(final WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processVDisksPage");

        // Store it away in a non-CC data type
        wwnList = new ArrayList();

        String vdisksStr = "";
        VDisksSummaryView containerView =
            (VDisksSummaryView)((AddStoragePage4View)wizardEvent.
            getView()).getChild("VDisksForStealingView");
        CCActionTable vdisksTable = (CCActionTable)containerView.
                    getChild("VDisksForStealingTable");
        try {
            vdisksTable.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "processVDisksPage", mex);
        }
        
        // Retrieve the selected rows
        VDisksSummaryModel vdisksModel = (VDisksSummaryModel)
            vdisksTable.getModel();
        Integer[] selectedRows = vdisksModel.getSelectedRows();
        Trace.verbose(this, "processVDisksPage",
                "[" + selectedRows.length + "] rows were selected");

        String wwn  = null;
        String name = null;

        for (int i = 0; i < selectedRows.length; i++) {
            int row = selectedRows[i];
            vdisksModel.setRowIndex(row);
            wwn = (String)vdisksModel.getValue("HiddenWWN");
            name = (String)vdisksModel.getValue("HiddenName");
            Trace.verbose(this, "processVDisksPage",
                "Selected VDisk WWN is: " + wwn);
            // The summary lists vdisk names while the WWNs are what get submitted.
            vdisksStr += name + "<BR>";
            // Store the selected wwns in an ArrayList
            wwnList.add(wwn);
        }

        if (vdisksStr.length() <= 0) {
            vdisksStr =
                "se6x20ui.wizards.pool.AddStorageSummaryPage.noneSelected";
        }
        wizardModel.setValue("SelectionField", vdisksStr);

        return true;
    }
}
