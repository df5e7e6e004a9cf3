/*
 * Runs a multi-page web wizard that creates a storage pool in a chosen domain with a chosen
 * profile and, if asked, adds storage to it from trays, from existing virtual disks, or as an
 * automatic capacity. Each nextStep call reads the current page's table or form values into the
 * wizard model and into instance fields (boolAddStorage, configType, numDisks, profileHandle,
 * pbdList, wwnList), and getNextPageId reads those same fields to skip pages. finishStep creates
 * the pool through the pool manager, looks it up by name and then dispatches on configType to one
 * add helper, and every step records its outcome in the shared transaction. The page handlers must
 * therefore have run before finishStep, because the add helpers rely on the lists, counts and
 * profile those handlers store.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfilesSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfilesSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;

public class CreatePoolImpl extends SEWizardImpl {

    /**
     * Model key under which the wizard window model holds the model name; the constructor also
     * passes it to the superclass.
     */
    public static final String MODELNAME = "CreatePoolWizard_ModelName";
    public static final String IMPLNAME = "CreatePoolWizard_ImplName";

    /**
     * Resource keys for the transaction summary; setTransactionSummary chooses among the success,
     * partial and failure keys, while ADDSTORAGE_SUCCESS_SUMMARY takes one substitution, a job id.
     */
    private static final String SUCCESS_SUMMARY =
        "se6x20ui.wizards.pool.CreatePool.success";
    private static final String ADDSTORAGE_SUCCESS_SUMMARY =
        "se6x20ui.wizards.pool.CreatePool.success.addstorage";
    private static final String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.pool.CreatePool.failed";
    private static final String PARTIAL_SUMMARY =
        "se6920ui.error.wizards.pool.CreatePool.partial";

    /**
     * Wizard model key that holds configType as a decimal string; the CONFIG_ values below are
     * what configType can hold, set by processConfigPage and reset to CONFIG_NONE whenever no
     * storage is to be added.
     */
    static final String CONFIG_TYPE = "CreatePool_ConfigType";
    static final int CONFIG_NONE = 0;
    static final int CONFIG_TRAYS = 1;
    static final int CONFIG_VDISKS = 2;
    static final int CONFIG_AUTO = 3;

    /**
     * Page ids are strings because they are compared with WizardEvent page ids; getNextPageId
     * turns them into rows of the superclass nextPages table through pageIdToPage.
     */
    static final String PROGRESS_PAGE = "1";
    static final String DOMAIN_PAGE = "2";
    static final String PROFILE_PAGE = "4";
    static final String ADDSTORAGE_PAGE = "5";
    static final String CONFIG_PAGE = "6";
    static final String SELECT_SIZE_PAGE = "7";
    static final String TRAYS_PAGE = "8";
    static final String VDISKS_PAGE = "9";
    static final String SUMMARY_PAGE = "10";

    /**
     * Set by processAddStoragePage; it decides both the route after the add-storage page and
     * whether finishStep adds storage after creating the pool.
     */
    private boolean boolAddStorage = false;
    /**
     * True when the selected profile reports zero disks; processConfigPage then takes the disk
     * count from a menu instead of from the profile.
     */
    private boolean isNumDisksVariable = false;
    private int configType = CONFIG_NONE;

    /**
     * Filled by processVDisksPage and read by addVDisks; pbdList is filled by processTraysPage and
     * read by addTrays, and each list is replaced on every visit to its page, so going back and
     * forth does not pile up selections.
     */
    private ArrayList wwnList = null;
    private ArrayList pbdList = null;

    /**
     * Parsed in processConfigPage for the trays and automatic choices and passed to
     * addStorageToPool; the virtual-disk path leaves it unchanged.
     */
    private int numDisks = 0;
    /**
     * True when the selected profile row's available-storage value is not zero; getNextPageId uses
     * it to decide whether there is anything to add.
     */
    private boolean storageAvailableForProfile = false;
    private NewStorageFilter storageFilter;
    /**
     * Profile chosen on the profiles page; the tray path reads its array type and the config page
     * reads its disk count from it.
     */
    private StorageProfileInterface profileHandle;
    /**
     * List of arrays kept in step with the wizard model key WIZARD_T4S_HANDLE by loadData.
     */
    private List t4List;


    /**
     * Builds the window model through the superclass with this wizard's title key and class name,
     * then stores the given model name in it under MODELNAME.
     */
    public static CCWizardWindowModel getWizardWindowModel(
        String fwdViewBeanName, String implName, String modelName) {

        CCWizardWindowModel model =
            SEWizardImpl.getWizardWindowModel(implName,
                                              "se6x20ui.wizards.pool.CreatePool.Title",
                                              "com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.CreatePoolImpl",
                                              fwdViewBeanName);
        model.setValue(MODELNAME, modelName);
        return model;
    }


    /**
     * New instance.
     */
    public static WizardInterface create(RequestContext requestContext) {
        return new CreatePoolImpl(requestContext);
    }

    /**
     * The superclass binds the wizard model first; initializeWizard must follow because it writes
     * superclass fields and builds the page tables.
     */
    public CreatePoolImpl(RequestContext requestContext) {
        super(requestContext, MODELNAME);
        initializeWizard();
    }


    /**
     * Get the next page to which wizard should branch to.
     */
    public String getNextPageId(String pageId) {
        // Each page's default successor is column 0 of its own row in nextPages; the branches
        // below replace it with column 0 of a row at a fixed offset from the current one.
        int page = pageIdToPage(pageId);

        String nextPageId = Integer.toString(
            super.nextPages[page][0]);

        // When the profile has no available storage and the domain has no unused virtual disks
        // there is nothing to add, so configType is reset and the wizard jumps to the entry five
        // rows further on; a null result from the lookup counts as empty.
        if (pageId.equals(PROFILE_PAGE)) {
            List unUsedDisks = getUnUsedVDisksInDomain();

            if ((!storageAvailableForProfile) &&
                ((unUsedDisks == null) || (unUsedDisks.size() == 0))) {
                configType = CONFIG_NONE;
                wizardModel.setValue(CONFIG_TYPE,
                                     Integer.toString(configType));
                nextPageId = Integer.toString(
                    super.nextPages[page + 5][0]);
            }
        } else if (pageId.equals(ADDSTORAGE_PAGE)) {
            Trace.verbose(this, "getNextPageId", "AddStorage selected is : " +
                          boolAddStorage);

            // Choosing not to add storage moves to the entry four rows on, skipping the storage
            // pages; choosing to add keeps the default successor.
            if (boolAddStorage) {
                nextPageId = Integer.toString(
                    super.nextPages[page][0]);
            } else {
                nextPageId = Integer.toString(
                    super.nextPages[page + 4][0]);
            }
        } else if (pageId.equals(CONFIG_PAGE)) {
            Trace.verbose(this, "getNextPageId",
                          "ConfigType Selected is : " + configType);

            // The config choice picks the route: CONFIG_TRAYS takes the next row's entry,
            // CONFIG_VDISKS the one two rows on (nextPages[page + 2][0]), and automatic or none
            // keeps this row's own entry.
            if (configType == CONFIG_TRAYS) {
                nextPageId = Integer.toString(
                    super.nextPages[page + 1][0]);
            } else if (configType == CONFIG_VDISKS) {
                nextPageId = Integer.toString(
                    super.nextPages[page + 2][0]);
            } else {
                nextPageId = Integer.toString(
                    super.nextPages[page][0]);
            }
        } else if (pageId.equals(SELECT_SIZE_PAGE)) {
            // After the size page the wizard takes the entry two rows on, and after the trays page
            // the entry one row on, so each storage path lands on its following page.
            nextPageId = Integer.toString(
                super.nextPages[page + 2][0]);
        } else if (pageId.equals(TRAYS_PAGE)) {
            nextPageId = Integer.toString(
                super.nextPages[page + 1][0]);
        }
        return nextPageId;
    }


    /**
     * Get the unused virtual disks of the selected domain for the selected
     * profile; null if the profile or domain is missing or the lookup fails.
     */
    public List getUnUsedVDisksInDomain() {
        // Reads the profile and domain that processProfilesPage and processDomainsPage stored in
        // the wizard model, then asks a freshly initialised pool manager for virtual disks through
        // findVDisksForStealing with false as the first argument. It returns null when either
        // value is missing or when init or the query throws, and getNextPageId treats that null as
        // an empty list.
        final String METHOD_NAME = "getUnUsedVDisksInDomain";
        Trace.methodBegin(this, "getUnassignedVDisks");
        List unUsedDisks;

        StorageProfileInterface profile =
            (StorageProfileInterface)wizardModel.getValue(
                "WIZARD_PROFILE_HANDLE");

        if (profile == null) {
            Trace.error(this, METHOD_NAME, "Profile is null");
            return null;
        }

        String profileName = profile.getName();

        String domainName = (String)wizardModel.getValue("WIZARD_DOMAIN_NAME");

        if (domainName == null) {
            Trace.error(this, METHOD_NAME, "Domain name is null");
            return null;
        }

        ConfigContext context = UIUtil.getConfigContext();
        ManageStoragePoolsInterface poolsMgr =
            ManageStoragePoolsFactory.getManager();

        try {
            // The manager must be initialised with the config context before it is queried; a
            // failure in either call ends in the same catch.
            poolsMgr.init(context, null);
            // need to get unassigned vdisks in the domain.
            unUsedDisks =
                poolsMgr.findVDisksForStealing(false, profileName, domainName);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getUnUsedVDisksInDomain",
                        "Exception in pool manager");
            unUsedDisks = null;
        }

        return unUsedDisks;
    }

    /**
     * No future steps are reported, so callers always get an empty array.
     */
    public String[] getFutureSteps(String currentPageId) {
        return new String[0];
    }

    /**
     * Sends each page id to its handler; only the profile page's result can hold the wizard on its
     * page (false when no profile was resolved), every other page returns true whatever its
     * handler did, and the progress page is where loadData runs.
     */
    public boolean nextStep(WizardEvent wizardEvent) {

        if (wizardEvent.getPageId().equals(PROFILE_PAGE)) {
            return processProfilesPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(PROGRESS_PAGE)) {
            processProgressPage();
        } else if (wizardEvent.getPageId().equals(DOMAIN_PAGE)) {
            processDomainsPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(ADDSTORAGE_PAGE)) {
            processAddStoragePage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(SELECT_SIZE_PAGE)) {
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
     * Does not allow going back to the progress page.
     */
    public boolean gotoStep(WizardEvent wizardEvent) {
        // Page id "1" is PROGRESS_PAGE; jumps to it are refused and jumps to any other page are
        // allowed.
        if (wizardEvent.getGotoPageId().equals("1")) {
            return false;
        } else {
            return true;
        }
    } // gotoStep()


    /**
     * Always returns true and reports the outcome only through the transaction. It checks the name
     * and config context, initialises the pool manager, creates the pool from the name,
     * description, profile and domain fields, and records success; only when boolAddStorage is set
     * does it look up the new pool and add storage according to configType.
     */
    public boolean finishStep(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "finishStep");

        String name = (String)wizardModel.getValue("PoolNameField");
        String description = (String)wizardModel.getValue("PoolDescField");
        String profile = (String)wizardModel.getValue("ProfileNameField");
        String domain = (String)wizardModel.getValue("DomainField");

        MethodCallStatus mcs = null;

        Trace.verbose(this, "finshStep",
                      " Pool name: " + name);

        // A name that is blank after trimming fails the transaction before any manager call is
        // made.
        if (name.trim().length() <= 0) {
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            Trace.error(this, "finishStep",
                        "Storage pool name is empty");
            return true;
        }

        ConfigContext context = UIUtil.getConfigContext();

        if (context == null) {
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            Trace.error(this, "finishStep",
                        "Configcontext is empty");
            return true;
        }

        ManageStoragePoolsInterface poolsMgr =
            ManageStoragePoolsFactory.getManager();

        try {
            poolsMgr.init(context, null);
        } catch (ConfigMgmtException cme) {
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            Trace.error(this, "finishStep",
                        "Error initializing the storage pool manager.");
            Trace.error(this, "finishStep", cme);
            return true;
        }

        Trace.verbose(this, "finishStep",
                      "Calling createStoragePool with name=" + name +
                      " description=" + description + " profile=" +
                      profile + " domain=" + domain);


        try {
            // The profile and domain passed here are the ProfileNameField and DomainField values
            // that processProfilesPage and processDomainsPage stored.
            mcs = poolsMgr.createStoragePool(name,
                                             description,
                                             profile,
                                             domain);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "finishStep", cme);
            transaction.addFailedOperation(name, cme);
            setTransactionSummary(SUCCESS_SUMMARY,
                                  PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
            return true;
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "finishStep", infe);
            transaction.addFailedOperation(name, infe);
            setTransactionSummary(SUCCESS_SUMMARY,
                                  PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
            return true;
        }

        // A status that isMCSSuccess rejects is recorded under a key built from its return code,
        // for example code 5 gives "error.cim.5".
        if (!UIUtil.isMCSSuccess(mcs)) {
            Trace.error(this, "finishStep",
                        "Error creating the storage pool.");
            Trace.error(this, "finishStep", UIUtil.getEnglishBUIString(
                "error.cim." + mcs.getReturnCode()));
            transaction.addFailedOperation(name,
                                           "error.cim." + mcs.getReturnCode());
            setTransactionSummary(SUCCESS_SUMMARY,
                                  PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
            return true;
        }

        // The pool's creation is recorded as a success before any storage is added, so later
        // storage failures are reported alongside it.
        transaction.addSuccessfulOperation(UIUtil.getBUIString1Subst(
            "se6x20ui.wizards.pool.CreatePool.specificsuccess", name));

        // Returning here also skips the RELOAD_DATA reset and the clearing of wizard data further
        // down.
        if (!boolAddStorage) { // Just Create pool without adding storage
            setTransactionSummary(SUCCESS_SUMMARY,
                                  PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
            return true;
        }


        /* Add the selected units to the storage pool. */

        StoragePoolInterface pool = null;
        try {
            // The new pool is fetched by name within the domain, because createStoragePool returns
            // only a status and not the pool.
            pool = poolsMgr.getItemByName(name, domain);
        } catch (ConfigMgmtException cme) {
            transaction.addFailedOperation(name,
                    cme);
            setTransactionSummary(SUCCESS_SUMMARY,
                                  PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
            Trace.error(this, "finishStep",
                        "Cannot get the reference to StoragePool with name: " +
                        name + ", to add storage to it");
            Trace.error(this, "finishStep", cme);
            return true;
        } catch (ItemNotFoundException infe) {
            transaction.addFailedOperation(name,
                    infe);
            setTransactionSummary(SUCCESS_SUMMARY,
                                  PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
            Trace.error(this, "finishStep",
                        "Cannot get the reference to StoragePool with name: " +
                        name + ", to add storage to it");
            Trace.error(this, "finishStep", infe);
            return true;
        }


        // Only the virtual-disk path sets the summary here; addTrays and addAutomaticSize set it
        // on their own job-submitted and exception paths.
        switch (this.configType) {
        case CONFIG_TRAYS:
            addTrays(pool);
            break;

        case CONFIG_VDISKS:
            addVDisks(pool);
            setTransactionSummary(SUCCESS_SUMMARY,
                                  PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);

            break;

        case CONFIG_AUTO:
            addAutomaticSize(pool);
            break;

        // CONFIG_NONE, or any other value, adds nothing and falls through to the cleanup.
        default:
            Trace.verbose(this, "finishStep",
                          "Config Type is None of the three types.. so quitting");
                break;
        }

        // reset RELOAD_DATA and clear all wizard data
        Trace.verbose(this, "finishStep", "Removing RELOAD_DATA from session");
        // After storage has been handled the session flag is set to FALSE and all wizard data are
        // cleared, so the next run starts empty.
        HttpSession session = RequestManager.getSession();
        session.setAttribute("RELOAD_DATA", Boolean.FALSE);
        wizardModel.clearWizardData();
        Trace.verbose(this, "finishStep",
                      "Done with this method");

        return true;
    }

    /**
     * Cancel, removes RELOAD_DATA from the session and clears the wizard data
     */
    public boolean cancelStep(WizardEvent wizardEvent) {
        // Unlike finishStep, cancelling removes RELOAD_DATA from the session instead of setting it
        // to FALSE.
        Trace.methodBegin(this, "cancelStep");
        HttpSession session = RequestManager.getSession();
        session.removeAttribute("RELOAD_DATA");
        wizardModel.clearWizardData();
        return true;
    }


    /**
     * Builds one RaidSetGroup per PoolBreakdownForTray in pbdList, with pool index 0 and the
     * profile's array type, and submits them all in one addStorageToPool call with numDisks. A
     * group that fails to build is recorded as failed under the pool name and left out, but the
     * others are still submitted. It relies on processTraysPage, processConfigPage and
     * processProfilesPage having filled pbdList, numDisks and profileHandle.
     */
    private void addTrays(StoragePoolInterface pool) {
        Trace.methodBegin(this, "addTrays");
        // An empty tray list returns without adding any transaction entry.
        if (pbdList.size() <= 0) {
            Trace.error(this, "addTrays", "Trays List is empty..");
            return;
        }

        ArrayList raidSetGroups = new ArrayList();

        Trace.verbose(this, "addTrays",
                      "Before Creating the RaidSet List: Size of pbdlist is: "
                      + pbdList.size());

        for (int i = 0; i < pbdList.size(); i++) {
            PoolBreakdownForTray pbd = (PoolBreakdownForTray)pbdList.get(i);
            int poolIndex = 0;
            try {
                RaidSetGroup rsg = new RaidSetGroup(pbd, poolIndex,
                                                    profileHandle.getArrayType());
                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, "addTrays",
                                  "Adding RAIDSETGROUP to the list: TrayID: " +
                                  pbd.getTrayId() + "; PoolIndex: " + poolIndex +
                                  "; ArrayType: " + profileHandle.getArrayType());
                }
                raidSetGroups.add(rsg);
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "addTrays", "Error creating RAIDSETGROUP");
                Trace.error(this, "addTrays", cme);
                transaction.addFailedOperation(pool.getName(), cme);
            }


        }

        MethodCallStatus mcs;

        Trace.verbose(this, "addTrays",
                      "Before Calling addStorageToPool: Size of list is: " +
                      raidSetGroups.size());

        try {
            mcs = pool.addStorageToPool(raidSetGroups, numDisks);
        } catch (ConfigMgmtException cme) {
            transaction.addFailedOperation();
            Trace.error(this, "addTrays",
                        "Failed to add tray storage to pool.");
            Trace.error(this, "addTrays", cme);
            setTransactionSummary(SUCCESS_SUMMARY,
                                  PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
            return;
        }

        // A return code of 4096 is handled as a submitted job: the id of the last job in
        // mcs.getJobs() goes into the summary, so jobs A then B give B, and with no jobs the id
        // stays the empty string. Any other code is recorded as a failure under the pool name.
        if (mcs.getReturnCode()
            == 4096) {
            Trace.verbose(this, "addTrays",
                          "MCS return code is : 4096, Job is submitted Succesfully");
            String jobID = "";
            Iterator iter = mcs.getJobs().iterator();
            while (iter.hasNext()) {
                JobInterface job = (JobInterface)iter.next();
                jobID = job.getId();
            }
            transaction.setSummary(UIUtil.getBUIString1Subst(
                ADDSTORAGE_SUCCESS_SUMMARY, jobID));
        } else {
            Trace.error(this, "addTrays",
                        "Failed to add tray storage to pool.");
            Trace.error(this, "addTrays", UIUtil.getEnglishBUIString(
                "error.cim." + mcs.getReturnCode()));
            transaction.addFailedOperation(pool.getName(),
                                           "error.cim." + mcs.getReturnCode());
        }
    }

    /**
     * Adds the selected virtual disks one WWN at a time, in selection order, with a separate
     * addStorageToPool call each; every failure, whether a rejected status or an exception, is
     * recorded under the NoStorageText key and the loop goes on, so one bad disk does not stop the
     * rest.
     */
    private void addVDisks(StoragePoolInterface pool) {
        MethodCallStatus mcs = null;

        Trace.methodBegin(this, "addVDisks");
        // With no disks selected the method returns quietly, and finishStep still sets the summary
        // afterwards.
        if (wwnList.size() <= 0) {
            Trace.verbose(this, "addVDisks", "VDisks List is empty..");
            return;
        }

        for (int i = 0; i < wwnList.size(); i++) {
            String wwn = (String)wwnList.get(i);
            Trace.verbose(this, "addVDisks",
                          "Before Calling addStorageToPool for WWN: " +
                          wwn);

            try {
                mcs = pool.addStorageToPool(wwn);

                if (!UIUtil.isMCSSuccess(mcs)) {
                    Trace.error(this, "addVDisks",
                                "Failed to add storage to Pool for WWN: " + wwn);
                    Trace.error(this, "handleDeleteButtonRequest",
                                UIUtil.getEnglishBUIString(
                        "error.cim." + mcs.getReturnCode()));
                    transaction.addFailedOperation(
                        "se6x20ui.wizards.pool.CreatePoolSummaryPage.NoStorageText",
                        "error.cim." + mcs.getReturnCode());
                } else {
                    Trace.verbose(this, "addVDisks",
                                  "Succesfully added storage to Pool for WWN: " +
                                  wwn);
                }
            } catch (ConfigMgmtException cme) {
                transaction.addFailedOperation("se6x20ui.wizards.pool.CreatePoolSummaryPage.NoStorageText",
                                               cme);
                Trace.error(this, "addVDisks",
                            "Failed to add vdisk storage to pool.");
                Trace.error(this, "addVDisks", cme);
            } catch (ItemNotFoundException infe) {
                transaction.addFailedOperation("se6x20ui.wizards.pool.CreatePoolSummaryPage.NoStorageText",
                                               infe);
                Trace.error(this, "addVDisks",
                            "Failed to add vdisk storage to pool.");
                Trace.error(this, "addVDisks", infe);
            }

        }
    }


    /**
     * Adds storage by capacity: the AvailableCapacityMenu value is a byte count as a decimal
     * string, turned into a BigInteger and submitted with numDisks. A capacity that is not
     * positive, or a missing profile, returns without adding any transaction entry.
     */
    private void addAutomaticSize(StoragePoolInterface pool) {
        Trace.methodBegin(this, "addAutomaticSize");
        MethodCallStatus mcs = null;

        // need to call addStorage

        String sizeStr = (String)wizardModel.getValue("AvailableCapacityMenu");
        // no selection means no capacity, as on the capacity page
        if (sizeStr == null) {
            sizeStr = "0";
        }
        BigInteger sizeBI = new BigInteger(sizeStr);

        // For example a menu value of "0", or no selection, stops here and nothing is added to the
        // pool.
        if (sizeBI.compareTo(BigInteger.ZERO) <= 0) {
            Trace.verbose(this, "addAutomaticSize",
                          "Storage Size is 0, so returning without adding to pool");
            return;
        }

        if (profileHandle == null) {
            Trace.verbose(this, "addAutomaticSize",
                          "Profile handle is null");
            return;
        }


        Trace.verbose(this, "addAutomaticSize",
                      "Before Calling addStorageToPool with Size: " +
                      sizeStr);

        try {
            mcs = pool.addStorageToPool(sizeBI, numDisks);

            // Same handling as in addTrays: code 4096 puts the last job's id into the summary, and
            // any other code records a failure under the NoStorageText key.
            if (mcs.getReturnCode()
                == 4096) {
                Trace.verbose(this, "addAutomaticSize",
                              "MCS return code is : 4096, Job is submitted Succesfully");
                String jobID = "";
                Iterator iter = mcs.getJobs().iterator();
                while (iter.hasNext()) {
                    JobInterface job = (JobInterface)iter.next();
                    jobID = job.getId();
                }
                transaction.setSummary(UIUtil.getBUIString1Subst(
                    ADDSTORAGE_SUCCESS_SUMMARY, jobID));
            } else {
                Trace.error(this, "addAutomaticSize",
                            "Failed to add storage to pool.");
                Trace.error(this, "addAutomaticSize", UIUtil.
                            getEnglishBUIString(
                                "error.cim." + mcs.getReturnCode()));
                transaction.addFailedOperation(
                    "se6x20ui.wizards.pool.CreatePoolSummaryPage.NoStorageText",
                    "error.cim." + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "addAutomaticSize",
                        "Failed to add storage to pool.");
            Trace.error(this, "addAutomaticSize", cme);
            transaction.addFailedOperation("se6x20ui.wizards.pool.CreatePoolSummaryPage.NoStorageText",
                                           cme);
        } catch (Exception ex) {
            Trace.error(this, "addAutomaticSize",
                        "Failed to add storage to pool.");
            Trace.error(this, "addAutomaticSize", ex);
            transaction.addFailedOperation("se6x20ui.wizards.pool.CreatePoolSummaryPage.NoStorageText",
                                           ex);
        }
    }


    /**
     * For the Progress Page, do the actual loading
     */
    private boolean processProgressPage() {

        Trace.methodBegin(this, "processProgressPage");

        // Always reports success; failures inside loadData are only traced.
        loadData();

        return true;
    }

    /**
     * Store selection of AddStorage Page
     */
    private boolean processAddStoragePage(WizardEvent wizardEvent) {
        // Only the exact value "Yes" turns storage adding on; anything else, null included, turns
        // it off and resets configType so that finishStep adds nothing. The flag is also stored as
        // a Boolean under "isCreatePool".
        Trace.methodBegin(this, "processAddStoragePage");

        String addStorageSelection =
            (String)wizardModel.getValue("AddStorageRadio");

        if ((addStorageSelection != null) &&
            (addStorageSelection.equals("Yes"))) {
            boolAddStorage = true;
        } else {
            boolAddStorage = false;
            configType = CONFIG_NONE;
            wizardModel.setValue(CONFIG_TYPE,
                                 Integer.toString(configType));
        }
        Trace.verbose(this, "processAddStoragePage",
                      "setting hidden field for add storage = " +
                      boolAddStorage);
        wizardModel.setValue("isCreatePool", new Boolean(boolAddStorage));
        return (true);
    }

    /**
     * Store AvailableCapacity Page selection
     */
    private boolean processAvailableCapacityPage(WizardEvent wizardEvent) {
        // A missing selection is shown as the AutomaticNoneText key; otherwise the byte string is
        // converted once for the localized summary label and once for the trace text. The value
        // itself stays in the model, where addAutomaticSize reads it again.
        Trace.methodBegin(this, "processAvailableCapacityPage");

        String capacityValueStr =
            (String)wizardModel.getValue("AvailableCapacityMenu");
        String capacityLabelStr = "";
        String traceStr = "";

        if (capacityValueStr == null) {
            capacityValueStr = "0";
            capacityLabelStr =
                "se6x20ui.wizards.pool.AddStoragePage1.AutomaticNoneText";
            traceStr = "None";
        } else {
            capacityLabelStr =
                SizeConvert.bytesStringToDisplayValue(capacityValueStr).
                toLocalizedString();
            traceStr =
                SizeConvert.bytesStringToDisplayValue(capacityValueStr).
                toString();
        }

        Trace.verbose(this, "processAvailableCapacityPage",
                      "Selected Automatic Configuration : " +
                      traceStr);

        wizardModel.setValue("SelectionField", capacityLabelStr);

        return (true);
    }

    private boolean processConfigPage(WizardEvent wizardEvent) {
        // Each of the three radio buttons posts its own model value, and "ConfigSelection"
        // remembers the last choice ("1" trays, "2" virtual disks, "3" automatic). Because the
        // button chosen before may still report its value, any other set button wins over it; for
        // example, with previous "1", tray "1" and automatic "3", the result is "3". The choice
        // then sets configType, numDisks and the summary fields.
        Trace.methodBegin(this, "processConfigPage");

        String configSelection = null;
        String previousSelection = null;

        String configManualTray = null;
        String configManualMove = null;
        String configAutomatic = null;


        configManualTray = (String) wizardModel.getValue("ConfigRadioButtonManualTray");
        configManualMove = (String) wizardModel.getValue("ConfigRadioButtonManualMove");
        configAutomatic = (String) wizardModel.getValue("ConfigRadioButtonAutomatic");

        // A value of "0" is normalised to null so that the checks below only have to test for
        // null.
        configManualTray = !"0".equals(configManualTray)?configManualTray:null;
        configManualMove = !"0".equals(configManualMove)?configManualMove:null;
        configAutomatic =  !"0".equals(configAutomatic)?configAutomatic:null;

        previousSelection = (String)wizardModel.getValue("ConfigSelection");

        // With no earlier choice recorded, the trays button is treated as the previous one.
        if (null == previousSelection) {
            previousSelection = "1";
        }

        // Clear the previously selected button; any other button that is set
        // takes precedence over the previous selection.

         if (previousSelection.equals("1")) {
             // This writes configSelection, still null at this point, into the previously chosen
             // button's model value before the new choice is worked out.
             wizardModel.setValue("ConfigRadioButtonManualTray", configSelection);
             configSelection = configManualTray;
             if (null != configManualMove) {
                 configSelection = configManualMove;
             } else if (null != configAutomatic) {
                 configSelection = configAutomatic;
             }
         } else if (previousSelection.equals("2")) {
             wizardModel.setValue("ConfigRadioButtonManualMove", configSelection);
             configSelection = configManualMove;
             if (null != configManualTray) {
                 configSelection = configManualTray;
             } else if (null != configAutomatic) {
                 configSelection = configAutomatic;
             }

         } else if (previousSelection.equals("3")) {
             wizardModel.setValue("ConfigRadioButtonAutomatic", configSelection);
             configSelection = configAutomatic;
             if (null != configManualTray) {
                 configSelection = configManualTray;
             } else if (null != configManualMove) {
                 configSelection = configManualMove;
             }

         }

        String configVal = "";
        
        // If no button is set at all, the trays choice "1" is used.
        if (null == configSelection) {
            configSelection = "1";
        }

        wizardModel.setValue("ConfigSelection", configSelection);

        // For trays, and likewise for automatic below, the disk count comes from the page menu
        // when the profile's count is variable, defaulting to "3" when the menu is empty;
        // otherwise it comes from the profile. The same string goes to NumDisksField for display
        // and into numDisks.
        if (configSelection.equals("1")) {
            configVal = "se6x20ui.wizards.pool.AddStorageSummaryPage.configTraysText";
            configType = CONFIG_TRAYS;
            wizardModel.setValue("ConfigRadioButtonManualTray", null);
            String numDisksStr = "";
            if (isNumDisksVariable) {
                numDisksStr =
                    (String)wizardModel.getValue("NumDisksMenuManualTray");
                Trace.verbose(this, "processConfigPage",
                              "Num Disks Selected are : " + numDisksStr);

                if (null == numDisksStr || "".equals(numDisksStr)) {
                    Trace.verbose(this, "processConfigPage",
                                  "Num Disks Selected is null or empty, defaulting to 3");
                    numDisksStr = "3";
                }

            } else {
                // profileHandle must already be set by processProfilesPage on this path.
                numDisksStr =
                    Integer.toString(profileHandle.getNumberOfDisks());

            }

            wizardModel.setValue("NumDisksField", numDisksStr);
            numDisks = Integer.parseInt(numDisksStr);
        } else if (configSelection.equals("2")) {
            // The virtual-disk choice leaves numDisks unchanged, because addVDisks does not use
            // it.
            wizardModel.setValue("ConfigRadioButtonManualMove", null);
            configVal = "se6x20ui.wizards.pool.AddStorageSummaryPage.configVdisksText";
            configType = CONFIG_VDISKS;
        } else {
            // Any value other than "1" or "2" is treated as the automatic choice.
            wizardModel.setValue("ConfigRadioButtonAutomatic", null);
            configVal = "se6x20ui.wizards.pool.AddStorageSummaryPage.configAutomaticText";
            configType = CONFIG_AUTO;
            String numDisksStr = "";
            if (isNumDisksVariable) {
                numDisksStr =
                    (String)wizardModel.getValue("NumDisksMenuAutomatic");
                Trace.verbose(this, "processConfigPage",
                              "Num Disks Selected are : " + numDisksStr);

                if (null == numDisksStr || "".equals(numDisksStr)) {
                    Trace.verbose(this, "processConfigPage",
                                  "Num Disks Selected is null or empty, defaulting to 3");
                    numDisksStr = "3";
                }

            } else {
                numDisksStr =
                    Integer.toString(profileHandle.getNumberOfDisks());

            }

            wizardModel.setValue("NumDisksField", numDisksStr);
            numDisks = Integer.parseInt(numDisksStr);
        }

        // ConfigField holds the label key for the summary page, and CONFIG_TYPE mirrors configType
        // as a string.
        wizardModel.setValue("ConfigField", configVal);
        wizardModel.setValue(CONFIG_TYPE, Integer.toString(configType));
        return (true);
    }

    private boolean processTraysPage(WizardEvent wizardEvent) {

        // Reads the selected rows of the trays table after restoring its posted state. Each row's
        // "Href" key carries the tray id before its first "|", for example "T1|x" gives "T1"; the
        // ids are joined with <BR> for the summary, and the whole key is used to fetch the row's
        // PoolBreakdownForTray. An exception is only traced, and pbdList keeps whatever was added
        // before it.
        Trace.methodBegin(this, "processConfigPage");

        CCActionTable traysTable =
            (CCActionTable)
            ((AddStorageTraysView)((AddStoragePage3View)wizardEvent.getView()).
             getChild("AddStorageTraysView")).getChild(
             "AddStorageTraysTable");

        pbdList = new ArrayList();

        try {
            traysTable.restoreStateData();

            AddStorageTraysModel traysModel =
                (AddStorageTraysModel)traysTable.getModel();

            Integer[] selectedRows = traysModel.getSelectedRows();

            Trace.verbose(this, "processTraysPage",
                          "[" + selectedRows.length + "] rows were selected");

            String traysStr = "";

            for (int i = 0; i < selectedRows.length; i++) {
                int tray_index = 0;
                int row = selectedRows[i];
                traysModel.setRowIndex(row);
                String key = (String)traysModel.getValue("Href");

                Trace.verbose(this, "processTraysPage",
                              "key for the Tray is : " + key);

                // A key without "|" makes indexOf return -1 and substring throw, which the catch
                // below traces, so the remaining rows are not read.
                tray_index = key.indexOf("|");
                String trayId = key.substring(0, tray_index);
                key.substring(tray_index + 1, key.length());
                Trace.verbose(this, "processTraysPage",
                              "TrayId: " + trayId);
                traysStr = traysStr + trayId + "<BR>";
                PoolBreakdownForTray pbd = traysModel.getPoolBreakdown(key);
                pbdList.add(pbd);
            }

            // With no trays selected, the summary shows the noneSelected key instead of an empty
            // string.
            if (traysStr.length() <= 0) {
                traysStr = "se6x20ui.wizards.pool.CreatePoolSummaryPage" +
                    ".noneSelected";
            }

            wizardModel.setValue("SelectionField", traysStr);
        } catch (Exception ex) {
            Trace.error(this, "processTraysPage", ex);
        }

        return (true);
    }

    private boolean processVDisksPage(WizardEvent wizardEvent) {

        // Collects each selected row's hidden WWN into wwnList and its hidden name into the
        // <BR>-joined summary text; an exception is only traced, and the rows read before it are
        // kept.
        Trace.methodBegin(this, "processVDisksPage");
        String wwn = null;
        String name = null;

        wwnList = new ArrayList();

        String vdisksStr = "";

        VDisksSummaryView containerView =
            (VDisksSummaryView)((AddStoragePage4View)wizardEvent.getView()).
            getChild("VDisksForStealingView");

        CCActionTable vdisksTable =
            (CCActionTable)containerView.getChild(
                "VDisksForStealingTable");

        try {
            vdisksTable.restoreStateData();

            VDisksSummaryModel vdisksModel =
                (VDisksSummaryModel)vdisksTable.getModel();

            Integer[] selectedRows = vdisksModel.getSelectedRows();

            Trace.verbose(this, "processVDisksPage",
                          "[" + selectedRows.length + "] rows were selected");

            for (int i = 0; i < selectedRows.length; i++) {
                int row = selectedRows[i];
                vdisksModel.setRowIndex(row);
                wwn = (String)vdisksModel.getValue("HiddenWWN");
                name = (String)vdisksModel.getValue("HiddenName");
                Trace.verbose(this, "processVDisksPage",
                              "Selected VDisk WWN is: " +
                              wwn);
                vdisksStr = vdisksStr + name + "<BR>";
                wwnList.add(wwn);

            }
        } catch (Exception ex) {
            Trace.error(this, "processVDisksPage",
                        "Exception in getting WWN.");
            Trace.error(this, "processVDisksPage", ex);
        }

        // With no disks selected, the summary shows the noneSelected key instead of an empty
        // string.
        if (vdisksStr.length() <= 0) {
             vdisksStr = "se6x20ui.wizards.pool.CreatePoolSummaryPage" +
                 ".noneSelected";
         }

        wizardModel.setValue("SelectionField", vdisksStr);

        return (true);
    }
    

    /**
     * Private helper method that initializes the wizard
     */
    private void initializeWizard() {
        // Copies the wizard's name, title key and per-page tables from CreatePoolWizardData into
        // the superclass, then sizes the pages with 10, the highest page id declared above.
        Trace.methodBegin(this, "initializeWizard");

        super.wizardName = "CreatePoolImpl";
        super.wizardTitle = "se6x20ui.wizards.pool.CreatePool.Title";
        super.pageClass = CreatePoolWizardData.pageClass;
        super.stepText = CreatePoolWizardData.stepText;
        super.pageTitle = CreatePoolWizardData.pageTitle;
        super.stepHelp = CreatePoolWizardData.stepHelp;
        super.stepInstruction = CreatePoolWizardData.stepInstruction;

        initializePages(10);
    } // initializeWizard()


    /**
     * Puts the list of arrays into the wizard model, loading it the first
     * time it is needed.
     */
    private void loadData() {
        // The field takes precedence: a list already held is pushed into the model, otherwise the
        // list is read from the model. If both are empty, a NewStorageFilter loads the arrays once
        // and the result is stored in both places; a load failure is only traced and leaves the
        // list null.
        Trace.methodBegin(this, "loadData");
        RequestManager.getSession();

        if (t4List != null) {
            wizardModel.setValue("WIZARD_T4S_HANDLE", t4List);
        } else {
            // if the field is null, take the list from the wizard model
            t4List = (List)wizardModel.getValue("WIZARD_T4S_HANDLE");
        }

        try{
            NewStorageFilter storageFilter =
                new NewStorageFilter(UIUtil.getConfigContext(), t4List);

            // Store the list of arrays in the model for later use
            if (t4List == null) {
                t4List = storageFilter.getLoadedArrays();

                wizardModel.setValue("WIZARD_T4S_HANDLE", t4List);
                Trace.verbose(this, "loadData", "Storing t4 first time");
            }

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "loadData", cex);
        }

      }

    private boolean processProfilesPage(WizardEvent wizardEvent) {
        // Restores the profiles table and walks the selected rows until a row's hidden key maps to
        // a profile in the WIZARD_M_KEY_PROF map. It stores the profile handle, its name and the
        // row's maximum disk count in the model, and notes in the field and the session whether
        // the profile's disk count is variable. It returns false when the restore fails, no row is
        // selected or the map is missing, which nextStep passes on.
        Trace.methodBegin(this, "processProfilesPage");

        ProfilesSummaryView containerView =
            (ProfilesSummaryView)((CreatePoolPage3View)wizardEvent.getView()).
            getChild("ProfilesSummaryView");

        CCActionTable profilesTable =
            (CCActionTable)containerView.getChild("ProfilesSummaryTable");

        try {
            profilesTable.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "processProfilesPage", mex);
            return false;
        }

        ProfilesSummaryModel profilesModel =
            (ProfilesSummaryModel)profilesTable.getModel();

        Integer[] selectedRows = profilesModel.getSelectedRows();

        Trace.verbose(this, "processProfilesPage",
                      "[" + selectedRows.length + "] rows were selected");

        if (selectedRows.length > 0) {
            String profileKey = null;

            int maxNumDisks = 0;

            // Retrieve the map containing key, profile pair
            HashMap key_profile = (HashMap)wizardModel.getValue("WIZARD_M_KEY_PROF");

            if (key_profile != null)  {
                Trace.verbose(this, "processProfiles", "Key_Profile map not null");

                boolean found = false;
                for (int i = 0; i < selectedRows.length && !found; i++) {
                    int row = selectedRows[i];
                    profilesModel.setRowIndex(row);
                    profileKey = (String)profilesModel.getValue("HiddenKey");

                    // Parsed for each row read, so when several rows are selected the count
                    // belongs to the last row read, which is also the row whose key resolved.
                    maxNumDisks = Integer.parseInt((String)profilesModel.getValue("HiddenStorageAvailableKey"));

                    // Get the profile object from the key_profile map
                    profileHandle = (StorageProfileInterface)key_profile.get(profileKey);

                    if (profileHandle != null) found = true;
                }

                // Remember whether storage is available and whether the
                // number of disks of the profile is variable
                if (profileHandle != null) {
                    // For example a row whose available-storage value is "0" marks the profile as
                    // having no storage, which lets getNextPageId skip the storage pages when the
                    // domain also has no unused disks.
                    storageAvailableForProfile = maxNumDisks != 0;

                    // A profile reporting zero disks is treated as having a variable disk count,
                    // so the session gets "disksVariable" set to "true" and the config page offers
                    // a disk-count menu.
                    if (profileHandle.getNumberOfDisks() == 0) {
                        Trace.verbose(this, "processAddStoragePage","Num Disks in Actual Profile are variable");
                        HttpSession session = RequestManager.getSession();
                        session.setAttribute("disksVariable", "true");
                        isNumDisksVariable = true;
                    } else {
                        HttpSession session = RequestManager.getSession();
                        session.setAttribute("disksVariable", "false");
                        isNumDisksVariable = false;
                    }
                }
                wizardModel.setValue("ProfileNameField",profileHandle.getName());
                wizardModel.setValue("WIZARD_PROFILE_HANDLE",profileHandle);
                wizardModel.setValue("WIZARD_PROFILE_MAXDISKS", new Integer(maxNumDisks));

                Trace.verbose(this, "processProfilesPage","PROFILE_SELECTION: name=" + profileHandle.getName());
                Trace.verbose(this, "processProfilesPage","Storage Available= " + storageAvailableForProfile);
                Trace.verbose(this, "processProfilesPage", "MaxNumberOfDisks= " + maxNumDisks);
                return true;
            }
            else {
                Trace.error(this, "processProfiles", "ProfileAvail map is NULL");
                return false;
            }
        }

        return false;
    }

    private boolean processDomainsPage(WizardEvent wizardEvent) {
        // Only the first selected row is used; its hidden name goes both to DomainField, which
        // finishStep reads, and to WIZARD_DOMAIN_NAME, which getUnUsedVDisksInDomain reads. It
        // returns true even when no row is selected or an exception is traced, and then the model
        // keeps any earlier domain.
        Trace.methodBegin(this, "processDomainsPage");

        SVSDSummaryView containerView =
            (SVSDSummaryView)((CreatePoolPage1View)wizardEvent.getView()).
            getChild("SVSDSummaryView");

        CCActionTable domainsTable =
            (CCActionTable)containerView.getChild("SVSDSummaryTable");

        try{
            domainsTable.restoreStateData();

            SVSDSummaryModel domainsModel =
                (SVSDSummaryModel)domainsTable.getModel();

            Integer[] selectedRows = domainsModel.getSelectedRows();

            Trace.verbose(this, "processDomainsPage",
                          "[" + selectedRows.length + "] rows were selected");

            //Disabling multiple selection
            for (int i = 0; i < selectedRows.length; i++) {
                int row = selectedRows[i];

                domainsModel.setRowIndex(row);
                String domainName = (String)domainsModel.getValue("HiddenName");
                wizardModel.setValue("DomainField", domainName);
                wizardModel.setValue("WIZARD_DOMAIN_NAME", domainName);

                Trace.verbose(this, "processDomainsPage", "DOMAIN_SELECTION: name=" +
                              domainName);
                //break immediately
                break;
            }
        }

        catch(Exception ex){
            Trace.error(this, "processDomainsPage", ex);
        }
        return true;
    }

}
