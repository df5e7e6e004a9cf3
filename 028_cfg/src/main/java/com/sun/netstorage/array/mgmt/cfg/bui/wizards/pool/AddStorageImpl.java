/*
 * Runs a multi-page web wizard that adds storage to an existing storage pool in one of three ways:
 * whole trays, selected virtual disks, or an automatically sized amount. Leaving the first page
 * loads the pool from the session attribute "PH", its storage profile and the loaded arrays.
 * Leaving the config page sets configType and numDisks. Leaving the trays or vdisks page collects
 * the chosen items into pbdList or wwnList. getNextPageId uses configType to skip pages that do
 * not apply, and finishStep submits the request through the pool and records the outcome on the
 * transaction.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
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
 * This class has the functionality to dynamically generate the wizard pages
 * depending on the value submitted in the previous page.
 */
public class AddStorageImpl extends SEWizardImpl {

    /**
     * The name of the model/ViewBean pair. Also used as the context key for the
     * model.
     */

    public static final String MODELNAME = "AddStorageWizard_ModelName";
    public static final String IMPLNAME = "AddStorageWizard_ImplName";
    /**
     * Session attribute key that loadData sets to "true" or "false" according to whether the
     * pool's profile has a variable disk count.
     */
    public static final String DISKS_VARIABLE = "disksVariable";

    // Wizard steps and definitions
    static final String CONFIG_TYPE = "AddStorage_ConfigType";
    /**
     * Config type codes. processConfigPage stores the chosen one in the model under CONFIG_TYPE as
     * a string, getNextPageId routes on it and finishStep switches on it to pick the add method.
     */
    static final int CONFIG_TRAYS = 1;
    static final int CONFIG_VDISKS = 2;
    static final int CONFIG_AUTO = 3;

    /**
     * Page ids as strings, compared with the ids carried by wizard events in nextStep and
     * getNextPageId.
     */
    private static final String PROGRESS_PAGE = "1";
    private static final String CONFIG_PAGE = "2";
    private static final String SELECT_SIZE_PAGE = "3";
    private static final String TRAYS_PAGE = "4";
    private static final String VDISKS_PAGE = "5";

    /**
     * initializeWizard overwrites this with CONFIG_AUTO during construction, so automatic is the
     * effective value until the config page is left.
     */
    private int configType = CONFIG_TRAYS;
    /**
     * Set by loadData, and true only when the profile reports 0 disks; processConfigPage then
     * reads the disk count from a menu instead of taking it from the profile.
     */
    private boolean isNumDisksVariable = false;

    private boolean firstPageStateSet = false;

    /**
     * wwnList holds the WWN strings chosen on the vdisks page and pbdList the tray breakdowns
     * chosen on the trays page; each is rebuilt from scratch when its page is left and is null
     * before that.
     */
    private ArrayList wwnList = null;
    private ArrayList pbdList = null;

    // Success/failure summary messages.
    private static final String SUCCESS_SUMMARY =
         "se6x20ui.wizards.pool.AddStorage.success";
    private static final String FAILURE_SUMMARY =
         "se6x20ui.error.wizards.pool.AddStorage.failed";

    /**
     * Both are set by loadData. pool comes from the session and profileHandle is looked up by the
     * pool's profile name; loadData and addAutomaticSize check profileHandle for null.
     */
    private StorageProfileInterface profileHandle;
    private StoragePoolInterface  pool;
    /**
     * Disks-per-unit value passed to addStorageToPool for the trays and automatic paths;
     * processConfigPage sets it, and the vdisks path leaves it unchanged.
     */
    private int numDisks = 0;
    /**
     * Loaded arrays, cached in the wizard model under "WIZARD_T4S_HANDLE" so later requests can
     * reuse the list without loading it again.
     */
    private List t4List;
    /**
     * Get the wizard window model.
     * 
     * @param fwdViewBeanName
     *            The name of the ViewBean to forward to
     * @param implName
     *            The name of the impl for the creating wizard impl. This might
     *            be a subclass of this wizard impl.
     * @return The wizard window model
     */
    public static CCWizardWindowModel getWizardWindowModel(
            String fwdViewBeanName, String implName, String modelName) {

        // Create wizard model.
        CCWizardWindowModel model = SEWizardImpl.getWizardWindowModel(
                implName,
                "se6x20ui.wizards.pool.AddStorage.Title",
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.AddStorageImpl",
                fwdViewBeanName);

        // The key is the same literal as MODELNAME, so the model name can be looked up under that
        // constant.
        model.setValue("AddStorageWizard_ModelName", modelName);

        return model;
    }

    /**
     * Create the wizard.
     * 
     * @param requestContext
     *            The current request context.
     * @return The wizard implementation.
     */
    public static WizardInterface create(RequestContext requestContext) {
        // Each call builds a fresh instance; the constructor fills in the page data through
        // initializeWizard.
        return new AddStorageImpl(requestContext);
    }

    /**
     * Construct a new wizard implementation.
     * 
     * @param requestContext
     *            The current request context.
     */
    public AddStorageImpl(RequestContext requestContext) {
        super(requestContext, AddStorageImpl.MODELNAME);
        Trace.constructor(this);
        // Runs after the superclass constructor because it assigns fields declared in
        // SEWizardImpl.
        initializeWizard();
    }

    /**
     * By default it takes the first entry of the nextPages row for the current page. From the
     * config page, trays reads the row one past it and vdisks the row two past, while automatic
     * keeps the default row. For example, leaving page "2" with CONFIG_VDISKS reads nextPages[page
     * + 2][0].
     */
    public String getNextPageId(String pageId) {
        Trace.methodBegin(this, "getNextPageId");

        String nextPageId = null;
        int page = pageIdToPage(pageId);

        // Default for every page not handled below, which includes the progress and vdisks pages.
        nextPageId = Integer.toString(nextPages[page][0]);

        // route past the pages that do not apply to the selected config type
        if (pageId.equals(CONFIG_PAGE)) {
            if (configType == CONFIG_AUTO) {
                nextPageId =
                        Integer.toString(nextPages[page][0]); //no skip to next
            }
            else if (configType == CONFIG_TRAYS) {
                nextPageId = Integer.toString(nextPages[page + 1][0]);
            }
            else if (configType == CONFIG_VDISKS) {
                nextPageId = Integer.toString(nextPages[page + 2][0]);
            }
        }
        else if (pageId.equals(SELECT_SIZE_PAGE)) {
            // The size page always reads the row two past its own, as the config page does for
            // vdisks.
            nextPageId = Integer.toString(nextPages[page + 2][0]);
        }
        else if (pageId.equals(TRAYS_PAGE)) {
            // The trays page reads the row one past its own.
            nextPageId = Integer.toString(nextPages[page + 1][0]);
        }

        return nextPageId;
    }

    /**
     * For the given wizard page, return the list of future page that may
     * possibly be visited by the user. The sequence identifies the sequence of
     * pages upon successive clicks on the "Next" button on the given page. The
     * order of pages is significant. Return a zero length array identifies no
     * further steps after the given page.
     *
     * @param currentPageId
     *            Identifies the given page in the wizard. The value is the same
     *            as the tiled view name.
     * @return The possible future pages. Return <code>null</code> or a zero
     *         length array to indicate no further steps are possible.
     */
    public String[] getFutureSteps(String currentPageId) {
        // No future steps are listed for any page.
        return new String[0];
    }

    /**
     * Process Previous button click.
     * 
     * @param wizardEvent
     *            The wizard that generated the event.
     */
    public boolean previousStep(WizardEvent wizardEvent) {
        // The superclass runs first, and moving back is allowed from every page.
        super.previousStep(wizardEvent);
        Trace.methodBegin(this, "previousStep");
        return true;
    }

    /**
     * Process Next button click.
     *
     * @param wizardEvent
     *            The wizard that generated the event.
     */
    public boolean nextStep(final WizardEvent wizardEvent) {
        // Dispatches on the id of the page being left. Ids that match none of the branches do
        // nothing, and the result is always true, so Next is never blocked here.
        Trace.methodBegin(this, "nextStep");

        if (wizardEvent.getPageId().equals(SELECT_SIZE_PAGE)) {
            processAvailableCapacityPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(PROGRESS_PAGE)) {
            processProgressPage();
        } else if (wizardEvent.getPageId().equals(CONFIG_PAGE)) {
            processConfigPage(wizardEvent);
        }  else if (wizardEvent.getPageId().equals(TRAYS_PAGE)) {
            processTraysPage(wizardEvent);
        }  else if (wizardEvent.getPageId().equals(VDISKS_PAGE)) {
            processVDisksPage(wizardEvent);
        }

        return true;
    }

    /**
     * Process Select in left hand table goto page link.
     * 
     * @param wizardEvent
     *            The wizard that generated the event.
     */
    public boolean gotoStep(final WizardEvent wizardEvent) {
        // don't allow goto step for first page.
        if (wizardEvent.getGotoPageId().equals("1")) {
            // Jumping to page "1" from the step list is refused; any other target is allowed.
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Process Finish button click.
     * 
     * @param wizardEvent
     *            The wizard that generated the event.
     */
    public boolean finishStep(final WizardEvent wizardEvent) {
        // Runs the add method for the chosen configType, then resets session flags and clears the
        // wizard data. Submission failures are recorded only on the transaction, and the method
        // still returns true.
        super.finishStep(wizardEvent);
        Trace.methodBegin(this, "finishStep");

        // The case labels are CONFIG_TRAYS, CONFIG_VDISKS and CONFIG_AUTO.
        // Any other value submits nothing and still closes the wizard.
        switch (configType) {
        case CONFIG_TRAYS: {
            addTrays();
            break;
        }
        case CONFIG_VDISKS: {
            addVDisks();
            break;
        }
        case CONFIG_AUTO: {
            addAutomaticSize();
            break;
        }
        default: {
            Trace.verbose(
                    this,
                    "finishStep",
                    "Config Type is None of the three types.. so quitting");
            break;
        }
        }
        HttpSession session = RequestManager.getSession();
        // Same reset as cancelStep, and finishStep also removes "showPI", which processConfigPage
        // set.
        session.setAttribute("RELOAD_DATA", Boolean.FALSE);
        session.removeAttribute("showPI");
        wizardModel.clearWizardData();

        return true;
    }

    /**
     * Process Cancel button click.
     * 
     * @param wizardEvent
     *            The wizard that generated the event.
     */
    public boolean cancelStep(WizardEvent wizardEvent) {
        // Leaves "showPI" in the session; only RELOAD_DATA is reset and the wizard data cleared.
        Trace.methodBegin(this, "cancelStep");
        HttpSession session = RequestManager.getSession();
        session.setAttribute("RELOAD_DATA", Boolean.FALSE);
        wizardModel.clearWizardData();
        return true;
    }

    /**
     * Add trays to the pool
     */
    private void addTrays() {
        // Builds one RaidSetGroup per selected tray and sends them all in a single
        // addStorageToPool call together with numDisks. An empty list or a missing pool records a
        // failure without calling the pool.
        Trace.methodBegin(this, "addTrays");
        MethodCallStatus mcs = null;
        PoolBreakdownForTray pbd = null;

        if(pbdList.size() <= 0) {
            Trace.error(this, "addTrays", "Trays List is empty.");
            transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
            transaction.addFailedOperation();
            return;
        }

        try {

            ArrayList raidSetGroups = new ArrayList();

            Trace.verbose(
                this, "addTrays",
                "Before Creating the RaidSet List: Size of pbdlist is: "+pbdList.size());

            for(int i=0;i<pbdList.size();i++) {
                pbd = (PoolBreakdownForTray) pbdList.get(i);
                // Every group uses pool index 0.
                int poolIndex = 0; // currently only one pool
                RaidSetGroup rsg =
                    new RaidSetGroup(
                        pbd, poolIndex, profileHandle.getArrayType());

                if (Trace.isTraceEnabled(this))
                    Trace.verbose(this, "addTrays", "Adding RAIDSETGROUP to the list: " +
                        "TrayID: " + pbd.getTrayId() + "; " + "PoolIndex: " + poolIndex + "; " +
                        "ArrayType: " + profileHandle.getArrayType());
                raidSetGroups.add(rsg);
            }

            // This check comes after the groups are built, so the loop above runs even when no
            // pool is loaded.
            if(pool == null) {
                transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
                transaction.addFailedOperation();
                Trace.error(this, "addTrays", "Pool reference is NULL");
                return;
            }
            else {
                Trace.verbose(this,
                    "addTrays",
                    "Before Calling addStorageToPool: Size of list is: " +
                            raidSetGroups.size());
                mcs = pool.addStorageToPool(raidSetGroups,numDisks);

                // Only code 4096 counts as a submitted job. Any other code is recorded as a
                // failure under the key "error.cim." plus the code; for example, code 1 gives
                // "error.cim.1".
                if(mcs.getReturnCode() == 4096) {
                    Trace.verbose(this,
                            "addTrays",
                            "MCS return code is : 4096, Job is submitted Succesfully");
                    // The loop keeps only the last job's id. With no jobs, jobID stays "" when it
                    // is substituted into the success message.
                    Iterator iter = mcs.getJobs().iterator();
                    String jobID = "";

                    while (iter.hasNext()) {
                        JobInterface job = (JobInterface) iter.next();
                        jobID = job.getId();
                    }

                    transaction.setSummary(
                        UIUtil.getBUIString1Subst(
                            "se6x20ui.wizards.pool.AddStorage.success.job", jobID));
                    transaction.addSuccessfulOperation(
                        "se6x20ui.wizards.pool.AddStorage.success.job");
                } else {
                    Trace.error(this, "addTrays", "Error occurred while adding storage.");
                    Trace.error(this, "addTrays", UIUtil.getEnglishBUIString(
                        "error.cim." + mcs.getReturnCode()));
                    transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
                    transaction.addFailedOperation(
                        "se6x20ui.wizards.pool.AddStorage.trays",
                        "error.cim." + mcs.getReturnCode());
                }
            }
        } catch (ConfigMgmtException cex) {
            // A ConfigMgmtException thrown while building groups or submitting ends up here and is
            // recorded as a failure of the trays operation.
            Trace.error(this, "addTrays", "Error occurred while adding storage.");
            Trace.error(this, "addTrays", cex);
            transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
            transaction.addFailedOperation("se6x20ui.wizards.pool.AddStorage.trays", cex);
        }
    }

    /**
     * Add VDisks to the pool
     */
    private void addVDisks() {
        // Makes one addStorageToPool call per WWN and records each outcome separately, and a
        // failure does not stop the loop. The summary is whatever the last WWN set. For example,
        // if the second of three fails and the third succeeds, two successes and one failure are
        // recorded and the summary reads success.
        Trace.methodBegin(this, "addVDisks");

        if(wwnList.size() <= 0) {
            transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
            transaction.addFailedOperation();
            Trace.error(this, "addVDisks", "VDisks List is empty..");
            return;
        }

        MethodCallStatus mcs = null;

        for(int i=0;i<wwnList.size();i++) {
            String wwn = (String) wwnList.get(i);
            try {
                mcs = pool.addStorageToPool(wwn);

                // Success here is decided by UIUtil.isMCSSuccess, not by comparing the return code
                // with 4096 as the other add methods do.
                if (UIUtil.isMCSSuccess(mcs)) {
                    Trace.verbose(this,
                            "addVDisks",
                            "MCS return code is : "+mcs.getReturnCode()+", Job is submitted Successfully");

                    transaction.setSummary("se6x20ui.wizards.pool.AddStorage.success");
                    transaction.addSuccessfulOperation(
                        "se6x20ui.wizards.pool.AddStorage.success");
                }
                else {
                    Trace.error(this, "addVDisks", "Failed to add VDisks to pool.");
                    Trace.error(this, "addVDisks", UIUtil.getEnglishBUIString(
                        "error.cim." + mcs.getReturnCode()));
                    transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
                    transaction.addFailedOperation(
                        "se6x20ui.wizards.pool.AddStorage.vdisk",
                        "error.cim." + mcs.getReturnCode());
                }
            } catch(ConfigMgmtException cme) {
                Trace.error(this, "addVDisks", cme);
                transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
                transaction.addFailedOperation("se6x20ui.wizards.pool.AddStorage.vdisk", cme);
            } catch(ItemNotFoundException infe) {
                Trace.error(this, "addVDisks", infe);
                transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
                transaction.addFailedOperation("se6x20ui.wizards.pool.AddStorage.vdisk", infe);
            }
        }
    }

    /**
     *  Add storage automatically to the pool
     */
    private void addAutomaticSize() {
        // Submits a byte count chosen on the size page, together with numDisks, as one request. A
        // missing size or a missing profile records a failure without calling the pool.
        Trace.methodBegin(this, "addAutomaticSize");

        // The menu value is a byte count held as a decimal string; processAvailableCapacityPage
        // formats the same value for display.
        String sizeStr = (String) wizardModel.getValue("AvailableCapacityMenu");
        if (sizeStr == null) {
            transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
            transaction.addFailedOperation();
            Trace.error(this, "addAutomaticSize", "No size selected");
            return;
        }
        BigInteger sizeBI = new BigInteger(sizeStr);

        if (profileHandle == null) {
            transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
            transaction.addFailedOperation();
            Trace.error(this, "addAutomaticSize", "Profile handle is null");
            return;
        }

        try{
            MethodCallStatus mcs = pool.addStorageToPool(sizeBI,numDisks);

            // As in addTrays, 4096 means the job was submitted, and the success summary ends up
            // holding the last job's id.
            if(mcs.getReturnCode() == 4096) {
                Trace.verbose(this,
                    "addAutomaticSize",
                    "MCS return code is : 4096, Job is submitted Successfully");
                transaction.setSummary("se6x20ui.wizards.pool.AddStorage.success");

                Iterator iter = mcs.getJobs().iterator();

                String jobID = "";

                while (iter.hasNext()) {
                    JobInterface job = (JobInterface) iter.next();
                    jobID = job.getId();
                }

                transaction.setSummary(
                    UIUtil.getBUIString1Subst(
                        "se6x20ui.wizards.pool.AddStorage.success.job", jobID));
                transaction.addSuccessfulOperation(
                    "se6x20ui.wizards.pool.AddStorage.success.job");
            } else {
                Trace.error(this, "addAutomaticSize", "Failed to add storage with automatic size.");
                Trace.error(this, "addAutomaticSize", UIUtil.getEnglishBUIString(
                    "error.cim." + mcs.getReturnCode()));
                transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
                transaction.addFailedOperation(
                    "se6x20ui.wizards.pool.AddStorage.automaticsize",
                    "error.cim." + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "addAutomaticSize", "Failed to add storage with automatic size.");
            Trace.error(this, "addAutomaticSize", cme);
            transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
            transaction.addFailedOperation( "se6x20ui.wizards.pool.AddStorage.automaticsize", cme);
        } catch (Exception ex) {
            Trace.error(this, "addAutomaticSize", "Failed to add storage with automatic size.");
            Trace.error(this, "addAutomaticSize", ex);
            transaction.setSummary("se6x20ui.error.wizards.pool.AddStorage.failed");
            transaction.addFailedOperation(
                "se6x20ui.wizards.pool.AddStorage.automaticsize", ex);
        }
    }

    /**
     * Initialize the Wizard.
     */
    private void initializeWizard() {
        // Copies the page classes, titles, step text, help and instructions from
        // AddStorageWizardData into inherited fields, then sets up six pages.
        Trace.methodBegin(this, "initializeWizard");
        wizardName = "AddStorageImpl";
        wizardTitle = "se6x20ui.wizards.pool.AddStorage.Title";
        pageClass = AddStorageWizardData.pageClass;
        stepText = AddStorageWizardData.stepText;
        pageTitle = AddStorageWizardData.pageTitle;
        stepHelp = AddStorageWizardData.stepHelp;
        stepInstruction = AddStorageWizardData.stepInstruction;
        initializePages(6);
        // Makes automatic the configuration in effect before the config page is left.
        configType = CONFIG_AUTO;
    }

    /**
     * Load data from the Profile
     */
    private void loadData() {
        // Runs when the progress page is left. It fills t4List, pool and profileHandle and stores
        // the profile, its maximum disk count and the pool's domain name in the wizard model.
        Trace.methodBegin(this, "loadData");
        HttpSession session = RequestManager.getSession();

        // A field already holding the list is written to the model; otherwise the method tries to
        // recover it from the model.
        if(t4List != null)
            wizardModel.setValue("WIZARD_T4S_HANDLE", t4List);
        else
            t4List = (List)wizardModel.getValue("WIZARD_T4S_HANDLE");

        try {
            /* new storage selection */
            NewStorageFilter storageFilter =
                    new NewStorageFilter(UIUtil.getConfigContext(), t4List);

            // get the list of arrays only the first time
            if (t4List == null) {
                // Only when neither the field nor the model had a list are the arrays fetched, and
                // the result is cached for later calls.
                t4List = storageFilter.getLoadedArrays();
                wizardModel.setValue("WIZARD_T4S_HANDLE", t4List);
                Trace.verbose(this, "loadData", "Storing t4 first time");
            }

            //Storage Pool
            pool = (StoragePoolInterface)session.getAttribute("PH");

            // Without a pool, the method returns before the profile is looked up, so profileHandle
            // and the model's profile entries are left as they were.
            if(pool == null) {
                Trace.error(this, "loadData", "Pool is null");
                return;
            }

            Trace.verbose(
                this,
                "loadData",
                "got pool from model - name:"+pool.getName());

            //Profile
            ManageStorageProfilesInterface  mgr =
                ManageStorageProfilesFactory.getManager();
            mgr.init(UIUtil.getConfigContext(), null);

            // The manager is initialized with the config context first; the profile is then found
            // by the name the pool reports.
            profileHandle  = mgr.getItemByName(pool.getProfileName());
            // The maximum disk count is 0 when no profile was found, and it is stored in the model
            // whatever the result of the check below.
            int maxNumDisks = (profileHandle == null)
                ? 0 : storageFilter.getMaxDisksForProfile(profileHandle);

            if(profileHandle != null) {
                // A profile disk count of 0 marks the count as variable. Both the session
                // attribute and isNumDisksVariable follow it, and both are left untouched when no
                // profile was found.
                if(profileHandle.getNumberOfDisks() == 0) {
                    Trace.verbose(this, "loadData", "Num Disks in Actual Profile are variable");
                    session.setAttribute(DISKS_VARIABLE,"true");
                    isNumDisksVariable = true;
                }
                else {
                    session.setAttribute(DISKS_VARIABLE,"false");
                    isNumDisksVariable = false;
                }
            }

            wizardModel.setValue("WIZARD_PROFILE_HANDLE", profileHandle);
            wizardModel.setValue("WIZARD_PROFILE_MAXDISKS", new Integer(maxNumDisks));
            wizardModel.setValue("WIZARD_DOMAIN_NAME", pool.getStorageDomainName());
            Trace.verbose(
                this,
                "loadData",
                "PROFILE_SELECTION: name=" + ((profileHandle == null)
                    ? "null" : profileHandle.getName()));
            Trace.verbose(
                this,
                "loadData",
                "MaxNumberOfDisks= " + maxNumDisks);
        } catch (ConfigMgmtException cex) {
            // The exception is only logged. The wizard goes on with whatever fields were set
            // before it was thrown.
            Trace.error(this, "loadData", cex);
        }
    }

    /**
     * Process available capacity page
     *
     * @param wizardEvent
     *            The wizard that generated the event.
     */
    private boolean processAvailableCapacityPage(WizardEvent wizardEvent) {
        // Puts the chosen capacity's display text into "SelectionField". With no selection it uses
        // "0" and the "none" label key; otherwise it converts the byte string with SizeConvert
        // into a localized label and a plain trace string.
        Trace.methodBegin(this, "processAvailableCapacityPage");

        String capacityValueStr =
            (String) wizardModel.getValue("AvailableCapacityMenu");
        String capacityLabelStr = "";
        String traceStr = "";

        if (capacityValueStr == null) {
            capacityValueStr = "0";
            capacityLabelStr =
                "se6x20ui.wizards.pool.AddStoragePage1.AutomaticNoneText";
            traceStr = "None";
        }
        else {
            capacityLabelStr =
                SizeConvert.bytesStringToDisplayValue(
                    capacityValueStr).toLocalizedString();
            traceStr =
                SizeConvert.bytesStringToDisplayValue(
                    capacityValueStr).toString();
        }

        Trace.verbose(
            this,
            "processAvailableCapacityPage",
            "Selected Automatic Configuration : " + traceStr);
        // The label, or the "none" message key, is stored for the summary page.
        wizardModel.setValue("SelectionField", capacityLabelStr);

        return true;
    }

    /**
     * Process Progress page
     *
     */

    private boolean processProgressPage() {

        Trace.methodBegin(this, "processProgressPage");
        // Data loading happens here, when the first page is left, so later pages and the finish
        // step can use pool and profileHandle.
        loadData();

        return true;
    }

    /**
     * Process Config page
     *
     */

    private boolean processConfigPage(WizardEvent wizardEvent) {
        // Each radio value of "0" is treated as unselected, and ConfigSelection records the
        // previous choice, defaulting to "1". The value matching the previous choice is used only
        // if neither of the other two is set. For example, with previous "1", tray value "1" and
        // automatic value "3", the result is "3", so configType becomes CONFIG_AUTO.
        Trace.methodBegin(this, "processConfigPage");

        HttpSession session = RequestManager.getSession();
        // Reset on every visit; only the vdisks branch sets it back to "true".
        session.setAttribute("showPI", "false");

        String configSelection = null;
        String previousSelection = null;
        String configManualTray = null;
        String configManualMove = null;
        String configAutomatic = null;

        configManualTray = (String) wizardModel.getValue("ConfigRadioButtonManualTray");
        configManualMove = (String) wizardModel.getValue("ConfigRadioButtonManualMove");
        configAutomatic = (String) wizardModel.getValue("ConfigRadioButtonAutomatic");

        // The literal "0" becomes null so that the null checks below treat it as not selected.
        configManualTray =
                (!"0".equals(configManualTray)) ? configManualTray : null;
        configManualMove =
                (!"0".equals(configManualMove)) ? configManualMove : null;
        configAutomatic =
                (!"0".equals(configAutomatic)) ? configAutomatic : null;

        previousSelection = (String) wizardModel.getValue("ConfigSelection");
        if (null == previousSelection) {
            previousSelection = "1";
        }

        // in case of more than one selection just take the unprocessed one
        if (previousSelection.equals("1")) {
            // clear out the previous selection
            wizardModel.setValue("ConfigRadioButtonManualTray", configSelection);
            configSelection = configManualTray;
            if (null != configManualMove) {
                configSelection = configManualMove;
            }
            else if (null != configAutomatic) {
                configSelection = configAutomatic;
            }
        }
        else if (previousSelection.equals("2")) {
            // clear out the previous selection
            wizardModel.setValue("ConfigRadioButtonManualMove", configSelection);
            configSelection = configManualMove;
            if (null != configManualTray) {
                configSelection = configManualTray;
            } else if (null != configAutomatic) {
                configSelection = configAutomatic;
            }
        }
        else if (previousSelection.equals("3")) {
            // clear out the previous selection
            wizardModel.setValue("ConfigRadioButtonAutomatic", configSelection);
            configSelection = configAutomatic;
            if (null != configManualTray) {
                configSelection = configManualTray;
            } else if (null != configManualMove) {
                configSelection = configManualMove;
            }
        }

        String configVal = "";
        // default selection to the Trays page for the initial page visit!
        if (null == configSelection) {
            // With nothing selected, the trays configuration is chosen.
            configSelection = "1";
        }

        wizardModel.setValue("ConfigSelection", configSelection);
        // "1" selects trays and "2" selects vdisks; any other value falls through to automatic.
        if (configSelection.equals("1")) {
            configVal = "se6x20ui.wizards.pool.AddStorageSummaryPage.configTraysText";
            configType = CONFIG_TRAYS;
            // clear the config selection
            wizardModel.setValue("ConfigRadioButtonManualTray", null);
            String numDisksStr = "";
            // A variable profile takes the count from the menu, defaulting to "3" when it is
            // empty; a fixed profile uses the profile's count. The string is shown in
            // "NumDisksField" and parsed into numDisks.
            if(isNumDisksVariable) {
                numDisksStr = (String)wizardModel.getValue("NumDisksMenuManualTray");
                Trace.verbose(
                        this,
                        "processConfigPage",
                        "Num Disks Selected are : "+numDisksStr);
                if(null == numDisksStr || "".equals(numDisksStr)) {
                    Trace.verbose(
                            this,
                            "processConfigPage",
                            "Num Disks Selected is null or empty, defaulting to 3");
                    numDisksStr = "3";
                }
            }
            else
                numDisksStr = Integer.toString(profileHandle.getNumberOfDisks());
            wizardModel.setValue("NumDisksField",numDisksStr);
            numDisks = (Integer.valueOf(numDisksStr)).intValue();
        } else if (configSelection.equals("2")) {
            // clear the config selection
            wizardModel.setValue("ConfigRadioButtonManualMove", null);
            configVal = "se6x20ui.wizards.pool.AddStorageSummaryPage.configVdisksText";
            configType = CONFIG_VDISKS;
            // The profile's disk count is shown here, but numDisks is not changed on this path.
            wizardModel.setValue("NumDisksField",Integer.toString(profileHandle.getNumberOfDisks()));

            session.setAttribute("showPI", "true");
        } else {
            // clear the config selection
            wizardModel.setValue("ConfigRadioButtonAutomatic", null);
            configVal = "se6x20ui.wizards.pool.AddStorageSummaryPage.configAutomaticText";
            configType = CONFIG_AUTO;
            // Same disk-count rule as the trays branch, but read from the automatic page's menu.
            String numDisksStr="";
            if(isNumDisksVariable) {
                numDisksStr = (String)wizardModel.getValue("NumDisksMenuAutomatic");
                Trace.verbose(
                        this,
                        "processConfigPage",
                        "Num Disks Selected are : "+numDisksStr);
                if(null == numDisksStr || "".equals(numDisksStr)) {
                    Trace.verbose(
                            this,
                            "processConfigPage",
                            "Num Disks Selected is null or empty, defaulting to 3");
                    numDisksStr = "3";
                }
            }
            else
                numDisksStr = Integer.toString(profileHandle.getNumberOfDisks());
            wizardModel.setValue("NumDisksField",numDisksStr);
            numDisks = (Integer.valueOf(numDisksStr)).intValue();
        }

        wizardModel.setValue("ConfigField", configVal);
        // Stored as text, for example "3" for automatic.
        wizardModel.setValue(CONFIG_TYPE, Integer.toString(configType));

        return true;
    }

    /**
     * Process Trays page
     *
     */

    private boolean processTraysPage(WizardEvent wizardEvent) {
        // Restores the trays table from the submitted request and reads its selected rows. For
        // each row it adds the tray id to the summary text and adds the tray's breakdown, fetched
        // by the row key, to pbdList. The key has the form "<trayId>|<poolId>"; for example, "2|5"
        // gives tray "2".
        Trace.methodBegin(this, "processTraysPage");

        AddStoragePage3View page = (AddStoragePage3View)wizardEvent.getView();
        AddStorageTraysView traysView = (AddStorageTraysView)page.getChild("AddStorageTraysView");

        CCActionTable traysTable = (CCActionTable)traysView.getChild("AddStorageTraysTable");
        // Replaced on each pass, so a selection from an earlier visit to this page is discarded.
        pbdList = new ArrayList();

        try {
          // Restoring the state makes the selected rows match the submitted form; if it fails, the
          // error is only logged and whatever rows the model reports are used.
          traysTable.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "processTraysPage", mex);
        }

        AddStorageTraysModel traysModel = (AddStorageTraysModel)traysTable.getModel();
        Integer[] selectedRows = traysModel.getSelectedRows();
        Trace.verbose(
            this,
            "processTraysPage",
            "[" + selectedRows.length + "] rows were selected");

        String traysStr = "";
        int arr_index;
        PoolBreakdownForTray pbd;
        String key;
        String trayId;
        String poolId;

        for (int i = 0; i < selectedRows.length; i++) {
            int row = selectedRows[i];
            traysModel.setRowIndex(row);

            key = (String) traysModel.getValue("Href");
            Trace.verbose(
                this,
                "processTraysPage",
                "key for the Tray is : " +
                        key);

            // key has the form "<trayId>|<poolId>"
            arr_index = key.indexOf("|");

            trayId = key.substring(0, arr_index);
            poolId = key.substring(arr_index + 1, key.length());
            Trace.verbose(
                this,
                "processTraysPage",
                "TrayId: " +
                        trayId);

            // Tray ids are joined with "<BR>" so the summary shows one tray per line.
            traysStr = traysStr + trayId + "<BR>";

            pbd = traysModel.getPoolBreakdown(key);

            pbdList.add(pbd);
        }

        // When no row was selected, the summary shows the "none selected" message key instead.
        if (traysStr.length() <= 0) {
            traysStr =
                "se6x20ui.wizards.pool.AddStorageSummaryPage.noneSelected";
        }

        wizardModel.setValue("SelectionField", traysStr);

        return true;
    }

    /**
     *  Process VDisks page
     *
     */

    private boolean processVDisksPage(WizardEvent wizardEvent) {
        // Works the same way as processTraysPage, but for the vdisks table: WWNs go to wwnList,
        // names go to the summary, and the count of selected rows goes to "NumDisksField".
        Trace.methodBegin(this, "processVDisksPage");

        wwnList = new ArrayList();

        AddStoragePage4View page = (AddStoragePage4View)wizardEvent.getView();
        String vdisksStr = "";
        VDisksSummaryView containerView = (VDisksSummaryView) page.getChild(
            "VDisksForStealingView");

        CCActionTable vdisksTable =
            (CCActionTable)containerView.getChild("VDisksForStealingTable");

        try {
            vdisksTable.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "processVDisksPage", mex);
        }

        VDisksSummaryModel vdisksModel = (VDisksSummaryModel)vdisksTable.getModel();
        Integer[] selectedRows = vdisksModel.getSelectedRows();
        Trace.verbose(
            this,
            "processVDisksPage",
            "[" + selectedRows.length +
            "] rows were selected");

        String wwn = null;
        String name = null;
        int nDisks = 0;
        for (int i = 0; i < selectedRows.length; i++) {

            int row = selectedRows[i];
            vdisksModel.setRowIndex(row);
            // The WWN and the name come from hidden columns of the current row, which setRowIndex
            // selected.
            wwn = (String)vdisksModel.getValue("HiddenWWN");
            name = (String)vdisksModel.getValue("HiddenName");

            Trace.verbose(
                this,
                "processVDisksPage",
                "Selected VDisk WWN is: " +
                        wwn);
            vdisksStr = vdisksStr + name + "<BR>";
            wwnList.add(wwn);
            nDisks++;
        }

        if (vdisksStr.length() <= 0) {
            vdisksStr = "se6x20ui.wizards.pool.AddStorageSummaryPage.noneSelected";
        }

        wizardModel.setValue("SelectionField", vdisksStr);

        String numDisksStr = "";
        // The count equals the number of selected rows; for example, three selected rows give "3".
        numDisksStr = Integer.toString(nDisks);
        wizardModel.setValue("NumDisksField", numDisksStr);

        return true;
    }
}
