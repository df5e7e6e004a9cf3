/*
 * Runs a multi-page web wizard that creates a storage pool and can then add storage to it.
 * nextStep sends each page's Next event to a handler that reads the page's table selection or
 * radio values and stores the result in the wizard model and in instance fields: profile handle,
 * tray breakdowns, vdisk WWNs, disk count and configuration type. getNextPageId reads those same
 * fields to skip pages that do not apply. finishStep creates the pool through the pools manager.
 * If adding storage was chosen, it then fetches the new pool and calls addTrays, addVDisks or
 * addAutomaticSize according to configType, recording each outcome on the inherited transaction.
 * Finish therefore relies on the page handlers having run first.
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
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpSession;

/**
 * CreatePoolImpl is the wizard implementation class of wizards used to
 * configure array.
 * It defines the main layout of the wizard, but leaves specific layout to
 * the page container.
 * It also manages how the pages present information persists between views
 * and reside in the bean state.
 */
public class CreatePoolImpl extends SEWizardImpl {
    /**
     * Wizard Model Name/id.
     */
    public static final String MODELNAME = "CreatePoolWizard_ModelName";

    /**
     * Wizard Implementation Name/id.
     */
    public static final String IMPLNAME = "CreatePoolWizard_ImplName";

    /**
     * Resource key for full success. finishStep and the add methods always pass it together with
     * the partial and failure keys to the inherited setTransactionSummary.
     */
    private static final String SUCCESS_SUMMARY =
    "se6x20ui.wizards.pool.CreatePool.success";

    /**
     * Takes one substitution. addTrays and addAutomaticSize fill it with the id of the job
     * returned when storage adding is submitted.
     */
    private static final String ADDSTORAGE_SUCCESS_SUMMARY =
    "se6x20ui.wizards.pool.CreatePool.success.addstorage";

    private static final String FAILURE_SUMMARY =
    "se6x20ui.error.wizards.pool.CreatePool.failed";

    private static final String PARTIAL_SUMMARY =
    "se6920ui.error.wizards.pool.CreatePool.partial";

    // Model Constant for the type of automatic configuration.
    static final String CONFIG_TYPE = "CreatePool_ConfigType";

    // Config types
    static final int CONFIG_NONE = 0;
    /**
     * Stored in configType and, as a decimal string, under CONFIG_TYPE in the wizard model.
     * processConfigPage maps radio value "1" to CONFIG_TRAYS, "2" to CONFIG_VDISKS and any other
     * value to CONFIG_AUTO.
     */
    static final int CONFIG_TRAYS = 1;
    static final int CONFIG_VDISKS = 2;
    static final int CONFIG_AUTO = 3;

    // Page number tags
    static final String DOMAIN_PAGE = "1";
    /**
     * Page ids are compared as strings against the page id of each wizard event in nextStep and
     * getNextPageId.
     */
    static final String PROFILE_PAGE = "3";
    static final String ADDSTORAGE_PAGE = "4";
    static final String CONFIG_PAGE = "5";
    static final String SELECT_SIZE_PAGE = "6";
    static final String TRAYS_PAGE = "7";
    static final String VDISKS_PAGE = "8";
    static final String SUMMARY_PAGE = "9";
    /**
     * Set by processAddStoragePage only when the radio value is exactly "Yes". When false,
     * getNextPageId jumps past the storage pages and finishStep stops right after the pool is
     * created.
     */
    private boolean boolAddStorage = false;
    /**
     * True when the chosen profile reports zero disks. processConfigPage then reads the disk count
     * from a menu instead of taking it from the profile.
     */
    private boolean isNumDisksVariable = false;
    /**
     * Chosen configuration kind; one of the CONFIG_ values. getNextPageId routes on it and
     * finishStep switches on it to pick the add method.
     */
    private int configType = CONFIG_NONE;
    /**
     * WWN strings of the vdisks ticked on the vdisks page. A new list is built on each pass
     * through processVDisksPage, and addVDisks consumes it.
     */
    private ArrayList wwnList = null;
    /**
     * One PoolBreakdownForTray per tray row ticked on the trays page. A new list is built on each
     * pass through processTraysPage, and addTrays consumes it.
     */
    private ArrayList pbdList = null;
    /**
     * Disk count parsed in processConfigPage and passed to addStorageToPool by addTrays and
     * addAutomaticSize; it stays 0 until a tray or automatic choice is processed.
     */
    private int numDisks = 0;
    /**
     * True when the chosen profile row's available-storage value is non-zero. When false,
     * getNextPageId skips straight ahead and forces CONFIG_NONE.
     */
    private boolean storageAvailableForProfile = false;
    private NewStorageFilter storageFilter;
    /**
     * Profile picked on the profiles page, looked up in the wizard model's key-to-profile map. It
     * supplies the disk count and array type used later.
     */
    private StorageProfileInterface profileHandle;



    /**
     * Gets WizardWindowModel
     */
    public static CCWizardWindowModel getWizardWindowModel(
    String       fwdViewBeanName,
    String       implName,
    String       modelName) {
        // Builds the common window model using this wizard's title key and fully qualified class
        // name. The caller's model name is then stored under MODELNAME.
        CCWizardWindowModel wizardModel = SEWizardImpl.getWizardWindowModel(
            implName,
            "se6x20ui.wizards.pool.CreatePool.Title",
            "com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.CreatePoolImpl",
            fwdViewBeanName);
        wizardModel.setValue(MODELNAME, modelName);
        return wizardModel;
    } // getWizardWindowModel()




    /**
      * Descendants must implement this method to create a new instance
      * of the corresponding wizard implementation class.
      *
     * @param   requestContext
     *              A RequestContext that will be saved in the new wizard
     *              WorkflowImpl instance.
      *
      * @return  A widely-typed instance (WizardInterface) of the new wizard
      *          WorkflowImpl instance.
      **/
    public static WizardInterface create(
    RequestContext requestContext) {
        // Factory the wizard framework calls through the WizardInterface type; every call returns
        // a fresh instance bound to the given request.
        return new CreatePoolImpl(requestContext);
      } // create()

    /**
     * Contructor
     */
    public CreatePoolImpl(RequestContext requestContext) {
        // The superclass is bound to the MODELNAME key first. initializeWizard must then fill the
        // page tables before any navigation method indexes into nextPages.
        super(requestContext, MODELNAME);
        initializeWizard();
    } // CreatePoolImpl()


    /**
     * Returns the next page ID given a page ID.
     * This must be implemented by the subclass.
     */
    public String getNextPageId(String pageId) {
        // pageIdToPage turns the id into a row of the inherited nextPages table. The default
        // answer is the first entry of that row, and the branches below override it by reading a
        // row at a fixed offset from the current one.
        int page = pageIdToPage(pageId);
        String nextPageId = Integer.toString(nextPages[page][0]);

        // Leaving the profiles page with no storage available resets configType in both the field
        // and the model. finishStep's switch then adds nothing, and the next page comes from the
        // row five past the current one.
        if (pageId.equals(PROFILE_PAGE)) {
            //if no storage available for this profile, skip to Summary Page
            if (!storageAvailableForProfile) {
                configType = CONFIG_NONE;
                wizardModel.setValue(CONFIG_TYPE,
                                     Integer.toString(configType));
                nextPageId = Integer.toString(nextPages[page + 5][0]);
            }
        }
        // Add storage or not
        else if (pageId.equals(ADDSTORAGE_PAGE)) {
            Trace.verbose(this, "getNextPageId",
                "AddStorage selected is : " + boolAddStorage);
            // Choosing to add storage keeps the default next page. Declining uses the row four
            // past the current one, skipping the configuration pages.
            if (boolAddStorage) {
                nextPageId = Integer.toString(nextPages[page][0]);
            }
            else {
                nextPageId = Integer.toString(nextPages[page + 4][0]);
            }
        } else if (pageId.equals(CONFIG_PAGE)) {
            // Example: with configType CONFIG_VDISKS the row two past the current one is used;
            // with CONFIG_TRAYS it is the row one past; CONFIG_AUTO and CONFIG_NONE keep the
            // default row.
            Trace.verbose(this, "getNextPageId",
                "ConfigType Selected is : " + configType);
            // Move to select trays page
            if (configType == CONFIG_TRAYS) {
                nextPageId = Integer.toString(nextPages[page + 1][0]);
                // Move to select vdisks page
            } else if (configType == CONFIG_VDISKS) {
                nextPageId = Integer.toString(nextPages[page + 2][0]);
                // Move to select Size page
            } else {
                nextPageId = Integer.toString(nextPages[page][0]);
            }
        } else if (pageId.equals(SELECT_SIZE_PAGE)) {
            // The size and trays pages jump two and one rows ahead respectively. The vdisks page
            // and all other pages keep the default from the first lookup.
            nextPageId = Integer.toString(nextPages[page + 2][0]);
        } else if (pageId.equals(TRAYS_PAGE)) {
            nextPageId = Integer.toString(nextPages[page + 1][0]);
        }

        return nextPageId;

    } // getNextPageId()


    /**
     * This method must be implemented by a subclass.  It should return
     * a String array of all of the next possible steps in the wizard.
     * This is to allow you to enable or disable elements in a
     * navigation panel.  You must return a new String
     */
    public String[] getFutureSteps(String currentPageId) {
        // No future steps are ever reported, so the returned array is always empty rather than
        // null.
        return new String[0];
    } // getFutureSteps()


    /**
     * Method is called after the Next button is pushed.
     * This is the opportunity to perform business logic.
     * Return false to indicate that you handled navigation yourself.
     */
    public boolean nextStep(WizardEvent wizardEvent) {
        // Process the profiles page
        if (wizardEvent.getPageId().equals(PROFILE_PAGE)) {
            // Only this handler's result is passed back to the framework. It returns false when
            // the table state cannot be restored, no row is selected or the profile map is
            // missing.
            return processProfilesPage(wizardEvent);
        }
        // Selection of a domain page
        else if (wizardEvent.getPageId().equals(DOMAIN_PAGE)) {
            // The remaining handlers' return values are ignored, and all of them return true
            // regardless.
            processDomainsPage(wizardEvent);
        }
        // Add Storage Page
        else if (wizardEvent.getPageId().equals(ADDSTORAGE_PAGE)) {
            processAddStoragePage(wizardEvent);
        }
        // Select Size Page
        else if (wizardEvent.getPageId().equals(SELECT_SIZE_PAGE)) {
            processAvailableCapacityPage(wizardEvent);
        }
        // Specific Config Page Selection
        else if (wizardEvent.getPageId().equals(CONFIG_PAGE)) {
            processConfigPage(wizardEvent);
        }
        // Tray selection
        else if (wizardEvent.getPageId().equals(TRAYS_PAGE)) {
            processTraysPage(wizardEvent);
        }
        // Select VDisks Page
        else if (wizardEvent.getPageId().equals(VDISKS_PAGE)) {
            processVDisksPage(wizardEvent);
        }

        // Navigation on the other pages is left to the framework, whatever the handler returned.
        return true;
    } // nextStep()


    /**
     * Method is called after the Finish button is pushed.
     * This is the opportunity to perform business logic.
     * Return false to indicate that you handled navigation yourself.
     */
    public boolean finishStep(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "finishStep");

        // These fields are filled by the page views and handlers. ProfileNameField comes from
        // processProfilesPage and DomainField from processDomainsPage.
        String name = (String)wizardModel.getValue("PoolNameField");
        String description = (String)wizardModel.getValue("PoolDescField");
        String profile = (String)wizardModel.getValue("ProfileNameField");
        String domain = (String)wizardModel.getValue("DomainField");

        Trace.verbose(this, "finshStep", " Pool name: " + name);

        // Check for pool name
        if (name.trim().length() <= 0) {
            // A blank or whitespace-only name is recorded as one failed operation with the failure
            // summary. The method still returns true, and no pool call is made.
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            Trace.error(this, "finishStep", "Storage pool name is empty");
            return true;
        }

        // Get the configcontext
        ConfigContext configCtx = UIUtil.getConfigContext();
        // Without a configuration context the manager cannot be initialised, so the wizard ends
        // with the failure summary.
        if (configCtx == null) {
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            Trace.error(this, "finishStep", "Configcontext is empty");
            return true;
        } // if

        // Initialize the pool object
        ManageStoragePoolsInterface poolsMgr =
            ManageStoragePoolsFactory.getManager();
        try {
            // The manager must be initialised with the context, and a null second argument, before
            // createStoragePool or getItemByName is called on it.
            poolsMgr.init(configCtx, null);
        } // try
        catch (ConfigMgmtException cme) {
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            Trace.error(this, "finishStep",
                        "Error initializing the storage pool manager.");
            Trace.error(this, "finishStep", cme);
            return true;
        } // catch(cme)
        MethodCallStatus mcs = null;

        Trace.verbose(this, "finishStep",
            "Calling createStoragePool with name=" + name +
            " description=" + description + " profile=" + profile +
            " domain=" + domain);

        try {
            // Each of the three exceptions is recorded as a failure under the pool name, and the
            // summary is chosen. The method then returns without adding storage.
            mcs = poolsMgr.createStoragePool(name, description,
                                             profile, domain);
        } catch( ConfigMgmtException cme ) {
            Trace.error( this, "finishStep", cme );
            transaction.addFailedOperation(name, cme);
            setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
            return true;
        } catch (BadParameterException bpe) {
            Trace.error( this, "finishStep", bpe );
            transaction.addFailedOperation(name, bpe);
            setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
            return true;
        } catch (ItemNotFoundException infe) {
            Trace.error( this, "finishStep", infe );
            transaction.addFailedOperation(name, infe);
            setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
            return true;
        }

        // A non-success status is turned into the message key "error.cim." plus the return code.
        // That key is logged in English and recorded against the pool name.
        if (!UIUtil.isMCSSuccess(mcs)) {
             Trace.error(this, "finishStep",
                        "Error creating the storage pool.");
            Trace.error(this, "finishStep",
                UIUtil.getEnglishBUIString("error.cim." +
                                           mcs.getReturnCode()));

             transaction.addFailedOperation(name, "error.cim." +
                                            mcs.getReturnCode());
             setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY,
                                   FAILURE_SUMMARY);
             return true;
        } // if MCS not equal to success
        else {
            // Pool creation is recorded as a success before any storage is added, so a later add
            // failure still leaves this success in the transaction.
            transaction.addSuccessfulOperation(UIUtil.getBUIString1Subst(
                "se6x20ui.wizards.pool.CreatePool.specificsuccess", name));

            // Check whether we need to add storage or not
            if (!boolAddStorage) {
                // This return, like the earlier failure returns, leaves before the session flag
                // update and clearWizardData at the end of the method.
                setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY,
                                      FAILURE_SUMMARY);
                return true;
            }

            // If success, get the Storage Pool and add storage.
            StoragePoolInterface storagePool = null;
            try {
                // createStoragePool returns only a status, so the new pool is looked up by name
                // and domain to get an object that storage can be added to.
                storagePool = poolsMgr.getItemByName(name, domain);
            } catch (ConfigMgmtException cme) {
                transaction.addFailedOperation(name, cme);
                setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY,
                                      FAILURE_SUMMARY);
                Trace.error(this, "finishStep",
                    "Cannot get the reference to StoragePool with name: "
                    + name + ", to add storage to it");
                Trace.error(this, "finishStep", cme);
                return true;
            } catch (ItemNotFoundException infe) {
                transaction.addFailedOperation(name, infe);
                setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY,
                                      FAILURE_SUMMARY);
                Trace.error(this, "finishStep",
                    "Cannot get the reference to StoragePool with name: "
                    + name + ", to add storage to it");
                Trace.error(this, "finishStep", infe);
                return true;
            }

            // Check which kind of configuration is selected
            switch (configType) {
                // Only the vdisks case sets the summary here. addTrays and addAutomaticSize either
                // set the job summary directly or record a failure themselves.
                case CONFIG_TRAYS :
                    addTrays(storagePool);
                    break;
                case CONFIG_VDISKS :
                    addVDisks(storagePool);
                    setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY,
                                          FAILURE_SUMMARY);
                    break;
                case CONFIG_AUTO :
                    addAutomaticSize(storagePool);
                    break;
                // CONFIG_NONE, set when adding storage was declined or no storage was available,
                // ends up here and adds nothing.
                default :
                    Trace.verbose(this, "finishStep",
                              "Config Type is None of the three types.. so quitting");
                    break;
            } // switch
        } // mcs is success

        // Clean up & quit
        Trace.verbose(this, "finishStep", "Removing RELOAD_DATA from session");
        HttpSession session = RequestManager.getSession();
        // Finish stores Boolean.FALSE under RELOAD_DATA, whereas cancelStep removes the attribute.
        session.setAttribute("RELOAD_DATA", Boolean.FALSE);

        // Wizard data is cleared only on this path, after storage adding has been attempted.
        wizardModel.clearWizardData();

        Trace.verbose(this, "finishStep", "Done with this method");
        return true;

    } // finishStep()


    /**
     *  Method is called after the Cancel button is pushed.
     *  This is the opportunity to perform business logic.
     *  Return false to indicate that you handled navigation yourself.
     */
    public boolean cancelStep(WizardEvent wizardEvent) {
        // Cancel removes RELOAD_DATA and clears the wizard data without touching any storage.
        Trace.methodBegin(this, "cancelStep");
        HttpSession session = RequestManager.getSession();
        session.removeAttribute("RELOAD_DATA");
        wizardModel.clearWizardData();
        return true;
    } // cancelStep()


    /*
    * Adds the storage of the selected trays to the pool.
    */
    private void addTrays(StoragePoolInterface storagePool) {
        // Builds one RaidSetGroup per selected tray breakdown and submits them all in a single
        // addStorageToPool call with numDisks. A submitted job sets the summary; any other status
        // is recorded as a failure.
        Trace.methodBegin(this, "addTrays");

        // Nothing was chosen on the trays page, so no storage call is made and no failure is
        // recorded.
        if (pbdList.size() <= 0) {
            Trace.error(this, "addTrays", "Trays List is empty..");
            return;
        }

        ArrayList raidSetGroups = new ArrayList();

        Trace.verbose(this, "addTrays",
                      "Before Creating the RaidSet List: Size of pbdlist is: " +
                      pbdList.size());

        for (int i = 0; i < pbdList.size(); i++) {
            PoolBreakdownForTray pbdObj = (PoolBreakdownForTray)pbdList.get(i);
            // The pool index given to each RaidSetGroup is always 0.
            int poolIndex = 0;
            // A tray whose group cannot be built is recorded as a failure and skipped. The
            // remaining trays are still added, and if every tray fails the call below still runs
            // with an empty list.
            try {
                RaidSetGroup rsgObj =
                    new RaidSetGroup(pbdObj, poolIndex,
                         profileHandle.getArrayType());

                // The check avoids building the trace string, which calls getArrayType again, when
                // tracing is off.
                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, "addTrays",
                                  "Adding RAIDSETGROUP to the list: TrayID: " +
                                  pbdObj.getTrayId() +
                                  "; PoolIndex: " +
                                  poolIndex +
                                  "; ArrayType: " +
                                  profileHandle.getArrayType());
                }

                raidSetGroups.add(rsgObj);
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "addTrays", "Error creating RAIDSETGROUP");
                Trace.error(this, "addTrays", cme);
                transaction.addFailedOperation(storagePool.getName(), cme);
            } // catch

        } // for

        Trace.verbose(this, "addTrays",
                      "Before Calling addStorageToPool: Size of list is: " +
                      raidSetGroups.size());

        MethodCallStatus mcs = null;
        try {
            mcs = storagePool.addStorageToPool(raidSetGroups, numDisks);
        } catch (ConfigMgmtException cme) {
            transaction.addFailedOperation();
            Trace.error(this, "addTrays",
                        "Failed to add tray storage to pool.");
            Trace.error(this, "addTrays", cme);
            setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
            return;
        }

        // 4096: job submitted successfully
        if (mcs.getReturnCode() == 4096) {
            Trace.verbose(this, "addTrays",
                          "MCS return code is : 4096, Job is submitted Succesfully");
            // With several jobs the loop keeps the id of the last one; with no jobs the summary
            // gets an empty string.
            Iterator jobIter = mcs.getJobs().iterator();
            String jobID = "";
            while (jobIter.hasNext()) {
                JobInterface job = (JobInterface)jobIter.next();
                jobID = job.getId();
            }

            // setSummary replaces the summary directly instead of going through
            // setTransactionSummary.
            transaction.setSummary(UIUtil.getBUIString1Subst(
                ADDSTORAGE_SUCCESS_SUMMARY, jobID));
        } // success job submitted

        else {
            // Any status other than the job-submitted code is recorded against the pool name as
            // "error.cim." plus that code.
            Trace.error(this, "addTrays",
                        "Failed to add tray storage to pool.");
            Trace.error(this, "addTrays",
                UIUtil.getEnglishBUIString("error.cim." +
                                           mcs.getReturnCode()));
            transaction.addFailedOperation(storagePool.getName(),
                                           "error.cim." +
                                           mcs.getReturnCode());

        } // else if failure.. add a failed operation with error string
    }   // addTrays()


    /**
     * Adds each selected vdisk with a separate addStorageToPool call, so one WWN failing does not
     * stop the rest. Failures are recorded under a fixed resource key rather than the pool name.
     */
    private void addVDisks(StoragePoolInterface storagePool) {
        Trace.methodBegin(this, "addVDisks");

        // An empty selection returns quietly with no failure recorded.
        if (wwnList.size() <= 0) {
            Trace.verbose(this, "addVDisks", "VDisks List is empty..");
            return;
        } // if

        for (int i = 0; i < wwnList.size(); i++) {
            String wwn = (String)wwnList.get(i);
            Trace.verbose(this, "addVDisks",
                "Before Calling addStorageToPool for WWN: " + wwn);
            MethodCallStatus mcs = null;
            try {
                mcs = storagePool.addStorageToPool(wwn);
                if (!UIUtil.isMCSSuccess(mcs)) {
                    Trace.error(this, "addVDisks",
                        "Failed to add storage to Pool for WWN: " + wwn);
                    Trace.error(this, "handleDeleteButtonRequest",
                        UIUtil.getEnglishBUIString("error.cim." +
                            mcs.getReturnCode()));

                    // The failed status is recorded with the error key built from its return code;
                    // the loop then moves to the next WWN.
                    transaction.addFailedOperation("se6x20ui.wizards.pool." +
                                                   "CreatePoolSummaryPage" +
                                                   ".NoStorageText",
                                                   "error.cim." +
                                                   mcs.getReturnCode());
                } // Failed mcs.. .addFailedOperation.
                else {
                    Trace.verbose(this, "addVDisks",
                        "Succesfully added storage to Pool for WWN: " + wwn);
                } // success
            } // try
            catch (ConfigMgmtException cme) {
                transaction.addFailedOperation("se6x20ui.wizards.pool." +
                                               "CreatePoolSummaryPage" +
                                               ".NoStorageText", cme);
                Trace.error(this, "addVDisks",
                            "Failed to add vdisk storage to pool.");
                Trace.error(this, "addVDisks", cme);
            } // catch
            catch (ItemNotFoundException infe) {
                transaction.addFailedOperation("se6x20ui.wizards.pool." +
                    "CreatePoolSummaryPage" +
                    ".NoStorageText", infe);
                Trace.error(this, "addVDisks",
                    "Failed to add vdisk storage to pool.");
                Trace.error(this, "addVDisks", infe);
            } // catch
        } // for
    } // addVDisks()


    /**
     * Adds storage by size. It reads the byte count stored by processAvailableCapacityPage and
     * submits it with numDisks in one call that returns a job status.
     */
    private void addAutomaticSize(StoragePoolInterface storagePool) {
        Trace.methodBegin(this, "addAutomaticSize");

        String sizeStr =
            (String)wizardModel.getValue("AvailableCapacityMenu");
        // The menu value is a byte count as a decimal string; processAvailableCapacityPage stores
        // "0" when nothing was chosen.
        BigInteger sizeBI = new BigInteger(sizeStr);

        // Example: a "0" byte count from the None choice compares as 0, so nothing is added and
        // nothing is recorded.
        if (sizeBI.compareTo(BigInteger.ZERO) <= 0) {
            Trace.verbose(this, "addAutomaticSize",
                "Storage Size is 0, so returning without adding to pool");
            return;
        } // if sizeBI <= 0

        // Without a profile handle the method returns without calling the pool.
        if (profileHandle == null) {
            Trace.verbose(this, "addAutomaticSize", "Profile handle is null");
            return;
        } // if profileHandle == null

        Trace.verbose(this, "addAutomaticSize",
                      "Before Calling addStorageToPool with Size: " +
                      sizeStr);

        MethodCallStatus mcs = null;
        try {
            // Uses the same job-submitted check as addTrays. A non-success status is recorded
            // under the no-storage key instead of the pool name.
            mcs = storagePool.addStorageToPool(sizeBI, numDisks);
            // 4096: job submitted successfully
            if (mcs.getReturnCode() == 4096) {
                Trace.verbose(this, "addAutomaticSize",
                "MCS return code is : 4096, Job is submitted Succesfully");

                Iterator jobIter = mcs.getJobs().iterator();
                String jobID = "";
                while (jobIter.hasNext()) {
                    JobInterface job = (JobInterface)jobIter.next();
                    jobID = job.getId();
                }

                transaction.setSummary(UIUtil.getBUIString1Subst(
                    ADDSTORAGE_SUCCESS_SUMMARY, jobID));
            } // success job submitted

            else {
                Trace.error(this, "addAutomaticSize",
                    "Failed to add storage to pool.");
                Trace.error(this, "addAutomaticSize",
                    UIUtil.getEnglishBUIString("error.cim." +
                                               mcs.getReturnCode()));
                transaction.addFailedOperation(
                    "se6x20ui.wizards.pool.CreatePoolSummaryPage" +
                    ".NoStorageText", "error.cim." +
                                              mcs.getReturnCode());

            } // else if failure.. .addFailedOperation
        } // try
        catch (ConfigMgmtException cme) {
            Trace.error(this, "addAutomaticSize",
                "Failed to add storage to pool.");
            Trace.error(this, "addAutomaticSize", cme);
            transaction.addFailedOperation(
                "se6x20ui.wizards.pool.CreatePoolSummaryPage" +
                ".NoStorageText", cme);
        } // catch
        catch (Exception ex) {
            // Any other exception, including runtime ones, is recorded the same way as a
            // ConfigMgmtException, so it does not escape into finishStep.
            Trace.error(this, "addAutomaticSize",
                "Failed to add storage to pool.");
            Trace.error(this, "addAutomaticSize", ex);
            transaction.addFailedOperation(
                "se6x20ui.wizards.pool." +
                "CreatePoolSummaryPage.NoStorageText",
                ex);
        } // catch
    } // addAutomaticSize()


    /**
     * Remember if we're going to add storage or not.
     */
    private boolean processAddStoragePage(WizardEvent wizardEvent) {
        // Only the exact string "Yes" turns storage adding on. Null or any other value turns it
        // off and resets the configuration type in both the field and the model.
        Trace.methodBegin(this, "processAddStoragePage");
        String addStorageSelection =
            (String)wizardModel.getValue("AddStorageRadio");
        if ((addStorageSelection != null) &&
            (addStorageSelection.equals("Yes"))) {
            boolAddStorage = true;
        } else {
            boolAddStorage = false;
            configType = CONFIG_NONE;
            wizardModel.setValue(CONFIG_TYPE, Integer.toString(configType));
        } // else

        return true;
    } // processAddStoragePage()


    /**
     * Remember the selected capacity for the automatic configuration.
     */
    private boolean processAvailableCapacityPage(WizardEvent wizardEvent) {
        // Turns the chosen byte count into the text stored in SelectionField. When the menu is
        // absent, it writes "0" back so addAutomaticSize can parse it and uses the "none" label
        // key instead.
        Trace.methodBegin(this, "processAvailableCapacityPage");

        String capacityValueStr =
            (String)wizardModel.getValue("AvailableCapacityMenu");
        String capacityLabelStr = "";
        String traceStr = "";

        if (capacityValueStr == null) {
            capacityValueStr = "0";
            wizardModel.setValue("AvailableCapacityMenu", capacityValueStr);
            capacityLabelStr =
                "se6x20ui.wizards.pool.AddStoragePage1.AutomaticNoneText";
            traceStr = "None";
        }
        else {
            // Example: a menu value of a byte string is converted twice, once to the localized
            // text shown to the user and once to the plain text written to the trace.
            capacityLabelStr = SizeConvert.
                bytesStringToDisplayValue(capacityValueStr).
                    toLocalizedString();
            traceStr = SizeConvert.bytesStringToDisplayValue(capacityValueStr).
                            toString();
        }

        Trace.verbose(this, "processAvailableCapacityPage",
                      "Selected Automatic Configuration : " + traceStr);
        // processTraysPage and processVDisksPage also write SelectionField, so the page processed
        // last decides its value.
        wizardModel.setValue("SelectionField", capacityLabelStr);

        return true;
    } // processAvailableCapacityPage()


    /**
     * Stores the configuration type selected on the config page.
     */
    private boolean processConfigPage(WizardEvent wizardEvent) {
        // Resolves which of three radio buttons is chosen, sets configType and the summary text,
        // and for tray or automatic choices fixes numDisks.
        Trace.methodBegin(this, "processConfigPage");

        String configSelection = null;
        String previousSelection = null;
        String configManualTray = null;
        String configManualMove = null;
        String configAutomatic = null;

        configManualTray =
            (String)wizardModel.getValue("ConfigRadioButtonManualTray");
        configManualMove =
            (String)wizardModel.getValue("ConfigRadioButtonManualMove");
        configAutomatic =
            (String)wizardModel.getValue("ConfigRadioButtonAutomatic");
        // ConfigSelection holds the choice resolved on the previous pass; it defaults to "1" on
        // the first visit.
        previousSelection = (String)wizardModel.getValue("ConfigSelection");

        /*
        * Set selections to obtain the proper selection that is NOT null.
        * This is needed because all radio button get re-initialized when
        * the page reloads. We need to figure out which radio button setting
        * was the previous one,  copy it to "ConfigSelection", and then set
        * the current config selections to null. To do so, previous selection
        * is needed.
        */
        if (null == previousSelection)
            previousSelection = "1";

        // configSelection is still null here, so this clears the stored value of the previously
        // chosen button. Any other button that now has a value then wins. Example: previous "1"
        // with automatic now "3" resolves to "3".
        if (previousSelection.equals("1")) {
            wizardModel.setValue("ConfigRadioButtonManualTray", configSelection);
            configSelection = configManualTray;
            if (null != configManualMove)
                configSelection = configManualMove;
            else if (null != configAutomatic)
                configSelection = configAutomatic;
        }
        else if (previousSelection.equals("2")) {
            wizardModel.setValue("ConfigRadioButtonManualMove", configSelection);
            configSelection = configManualMove;
            if (null != configManualTray)
                configSelection = configManualTray;
            else if (null != configAutomatic)
                configSelection = configAutomatic;
        }
        else if (previousSelection.equals("3")) {
            wizardModel.setValue("ConfigRadioButtonAutomatic", configSelection);
            configSelection = configAutomatic;
            if (null != configManualTray)
                configSelection = configManualTray;
            else if (null != configManualMove)
                configSelection = configManualMove;
        }

        String configVal = "";

        // default selection
        if (null == configSelection)
            configSelection = "1";

        // Saving the resolved value lets the next pass through this page know which button was
        // chosen before.
        wizardModel.setValue("ConfigSelection", configSelection);

        // Tray choice: clears its radio value and reads the disk count. A variable profile takes
        // the count from the tray menu, defaulting to "3" when empty; otherwise the profile's own
        // count is used.
        if (configSelection.equals("1")) {
            configVal =
                "se6x20ui.wizards.pool.AddStorageSummaryPage.configTraysText";
            configType = CONFIG_TRAYS;
            wizardModel.setValue("ConfigRadioButtonManualTray", null);

            // Now reading the numdisks menu only in this page if
            // Num Disks in Actual profile are variable
            String numDisksStr = "";
            if (isNumDisksVariable) {
                numDisksStr =
                    (String)wizardModel.getValue("NumDisksMenuManualTray");
                Trace.verbose(this, "processConfigPage",
                    "Num Disks Selected are : " + numDisksStr);
                if ((null == numDisksStr) || ("".equals(numDisksStr))) {
                    Trace.verbose(this, "processConfigPage",
                        "Num Disks Selected is null or empty, defaulting " +
                        "to 3");
                    numDisksStr = "3";
                } // if
            } // if
            else {
                // Multiple choices not offered -- set to what is valid
                numDisksStr = Integer.toString(profileHandle.getNumberOfDisks());
            } // else not variable disks

            // The count is kept both as display text and as the integer later passed to
            // addStorageToPool.
            wizardModel.setValue("NumDisksField", numDisksStr);
            numDisks = Integer.parseInt(numDisksStr);
        } // if Manual Configuration Selected
        else if (configSelection.equals("2")) {
            // Vdisk choice sets no disk count, so numDisks keeps whatever an earlier pass set.
            wizardModel.setValue("ConfigRadioButtonManualMove", null);
            configVal =
                "se6x20ui.wizards.pool.AddStorageSummaryPage.configVdisksText";
            configType = CONFIG_VDISKS;
        } else {
            // Any other value, including "3", is treated as automatic and reads its disk count
            // from its own menu with the same rules as the tray case.
            wizardModel.setValue("ConfigRadioButtonAutomatic", null);
            configVal =
                "se6x20ui.wizards.pool.AddStorageSummaryPage.configAutomaticText";
            configType = CONFIG_AUTO;

            // Now reading the numdisks menu only in this page if
            // Num Disks in Actual profile are variable
            String numDisksStr = "";
            if (isNumDisksVariable) {
                numDisksStr =
                    (String)wizardModel.getValue("NumDisksMenuAutomatic");
                Trace.verbose(this, "processConfigPage",
                    "Num Disks Selected are : " + numDisksStr);
                if ((null == numDisksStr) || ("".equals(numDisksStr))) {
                    Trace.verbose(this, "processConfigPage",
                        "Num Disks Selected is null or empty, defaulting " +
                        "to 3");
                    numDisksStr = "3";
                } // if
            } // if
            else {
                // Multiple choices not offered -- set to what is valid
                numDisksStr = Integer.toString(profileHandle.getNumberOfDisks());
            } // else not variable disks

            wizardModel.setValue("NumDisksField", numDisksStr);
            numDisks = Integer.parseInt(numDisksStr);
        } // else Automatic Configuration Selected

        // ConfigField receives the summary text key, and CONFIG_TYPE receives the type as a
        // string.
        wizardModel.setValue("ConfigField", configVal);
        wizardModel.setValue(CONFIG_TYPE, Integer.toString(configType));
        return true;
    }


    /**
     * Returns the selected trays
     */
    private boolean processTraysPage(WizardEvent wizardEvent) {
        // Reaches the trays table through the page view and its AddStorageTraysView child; the
        // casts assume the event comes from AddStoragePage3View.
        Trace.methodBegin(this, "processConfigPage");

        CCActionTable traysTable = (CCActionTable)
            ((AddStorageTraysView)
             ((AddStoragePage3View)wizardEvent.getView()).
             getChild("AddStorageTraysView")).getChild("AddStorageTraysTable");
        // A fresh list is built each time, so going back and forward does not add trays twice.
        pbdList = new ArrayList();

        try {
            // Restoring state loads the submitted row selection into the model before
            // getSelectedRows reads it.
            traysTable.restoreStateData();
            AddStorageTraysModel traysModel =
                (AddStorageTraysModel)traysTable.getModel();
            Integer[] selectedRows = traysModel.getSelectedRows();
            Trace.verbose(this, "processTraysPage",
                          "[" + selectedRows.length + "] rows were selected");
            String traysStr = "";
            for (int i = 0; i < selectedRows.length; i++) {
                int row = selectedRows[i];
                traysModel.setRowIndex(row);
                String key = (String)traysModel.getValue("Href");
                Trace.verbose(this, "processTraysPage",
                              "key for the Tray is : " + key);

                // Example: the key "T1|x" gives tray id "T1". A key without "|" makes substring
                // throw; the catch below logs it and keeps only the breakdowns read so far.
                int tray_index = key.indexOf("|");
                String trayId = key.substring(0, tray_index);

                key.substring(tray_index + 1, key.length());
                Trace.verbose(this, "processTraysPage", "TrayId: " + trayId);
                // Tray ids are joined with HTML line breaks for display.
                traysStr += trayId + "<BR>";

                // Add the Pool Breakdown to the list
                PoolBreakdownForTray pbdObj =
                    traysModel.getPoolBreakdown(key);
                pbdList.add(pbdObj);
            }
            // With no rows selected, the "none selected" resource key is shown instead.
            if (traysStr.length() <= 0)
                traysStr =
                    "se6x20ui.wizards.pool.CreatePoolSummaryPage.noneSelected";
            wizardModel.setValue("SelectionField", traysStr);
        } // try
        catch (Exception ex) {
            Trace.error(this, "processTraysPage", ex);
        } // catch

        return true;
    } // processTraysPage()


    /**
     * Returns the selected VDisks
     */
    private boolean processVDisksPage(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processVDisksPage");

        // Starts a fresh WWN list on every pass so earlier selections are dropped.
        wwnList = new ArrayList();
        String vdisksStr = "";

        VDisksSummaryView containerView =
            (VDisksSummaryView)((AddStoragePage4View)wizardEvent.getView()).
                getChild("VDisksForStealingView");

        CCActionTable vdisksTable =
            (CCActionTable)containerView.getChild("VDisksForStealingTable");
        try {
            vdisksTable.restoreStateData();
            VDisksSummaryModel vdisksModel =
                (VDisksSummaryModel)vdisksTable.getModel();

            Integer[] selectedRows = vdisksModel.getSelectedRows();
            Trace.verbose(this, "processVDisksPage",
                          "[" + selectedRows.length + "] rows were selected");

            String wwn = null;
            String name = null;

            for (int i = 0; i < selectedRows.length; ++i) {
                int row = selectedRows[i];
                vdisksModel.setRowIndex(row);
                // Each selected row gives its WWN for the storage call and its name for the
                // summary text.
                wwn = (String)vdisksModel.getValue("HiddenWWN");
                name = (String)vdisksModel.getValue("HiddenName");

                Trace.verbose(this, "processVDisksPage",
                              "Selected VDisk WWN is: " + wwn);
                vdisksStr += name + "<BR>";
                wwnList.add(wwn);
            } // for loop
        } // try
        catch (Exception ex) {
            Trace.error(this, "processVDisksPage",
                        "Exception in getting WWN.");
            Trace.error(this, "processVDisksPage", ex);
        } // catch

        // This runs even after an exception, so a failed read still shows the "none selected" key.
        if (vdisksStr.length() <= 0)
            vdisksStr =
                "se6x20ui.wizards.pool.CreatePoolSummaryPage.noneSelected";
        wizardModel.setValue("SelectionField", vdisksStr);

        return true;
    } // processVDisksPage()



    /**
     * Copies the static page class, step, title, help and instruction tables for this wizard, then
     * sets up 9 pages.
     */
    private void initializeWizard() {
        Trace.methodBegin(this, "initializeWizard");

        wizardName = "CreatePoolImpl";
        wizardTitle = "se6x20ui.wizards.pool.CreatePool.Title";
        pageClass = CreatePoolWizardData.pageClass;
        stepText = CreatePoolWizardData.stepText;
        pageTitle = CreatePoolWizardData.pageTitle;
        stepHelp = CreatePoolWizardData.stepHelp;
        stepInstruction = CreatePoolWizardData.stepInstruction;

        initializePages(9);
    }


    /**
     * Returns the selected Profile
     */
    private boolean processProfilesPage(WizardEvent wizardEvent) {
        // Picks the first selected row whose hidden key maps to a profile. It then records the
        // profile, its available storage and whether its disk count is variable, both in fields
        // and in the wizard model.
        Trace.methodBegin(this, "processProfilesPage");

        ProfilesSummaryView containerView =
            (ProfilesSummaryView)((CreatePoolPage3View)wizardEvent.getView()).
                getChild("ProfilesSummaryView");
        CCActionTable profilesTable =
            (CCActionTable)containerView.getChild("ProfilesSummaryTable");

        try {
            // If the table state cannot be restored, the method returns false and no selection is
            // read.
            profilesTable.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "processProfilesPage",mex);
            return false;
        }

        ProfilesSummaryModel profilesModel =
            (ProfilesSummaryModel)profilesTable.getModel();

        Integer[] selectedRows = profilesModel.getSelectedRows();
        Trace.verbose(this, "processProfilesPage",
                      "[" + selectedRows.length + "] rows were selected");

        if (selectedRows.length <= 0)
            return false;

        // Maps profile keys to StorageProfileInterface objects and must already be in the wizard
        // model; when it is missing the method returns false.
        HashMap key_profile = (HashMap)wizardModel.
            getValue("WIZARD_M_KEY_PROF"); // map of available profiles

        if (key_profile != null) {
            Trace.verbose(this, "processProfiles","Key_Profile map not null");
            boolean found = false;
            int maxNumDisks = 0;
            // The loop stops at the first row whose key is in the map, so maxNumDisks belongs to
            // that row. Example: rows 2 and 5 selected with only row 5's key mapped gives row 5's
            // value.
            for (int i = 0; (i < selectedRows.length) && (found == false); i++) {
                int row = selectedRows[i];
                profilesModel.setRowIndex(row);
                String profileKey = (String)profilesModel.
                    getValue("HiddenKey");

                maxNumDisks = Integer.parseInt(
                    (String)profilesModel.getValue(
                        "HiddenStorageAvailableKey"));

                profileHandle =
                    (StorageProfileInterface)key_profile.
                        get(profileKey);
                if (profileHandle != null) {
                    found = true;
                }

            } // for i

            if (profileHandle != null) {
                // Example: an available value of "0" makes storage unavailable, so getNextPageId
                // skips the storage pages.
                storageAvailableForProfile = (maxNumDisks != 0);

                // A profile reporting zero disks is treated as variable. The choice is stored as
                // the string "true" or "false" in the session attribute disksVariable as well as
                // in the field.
                if (profileHandle.getNumberOfDisks() == 0) {
                    // Num Disks in Profile are variable
                    Trace.verbose(this, "processAddStoragePage",
                        "Num Disks in Actual Profile are variable");
                    HttpSession session = RequestManager.getSession();
                    session.setAttribute("disksVariable", "true");
                    isNumDisksVariable = true;
                } // if NumDisks in Profile are variable
                else {
                    HttpSession session = RequestManager.getSession();
                    session.setAttribute("disksVariable", "false");
                    isNumDisksVariable = false;
                } // else Num Disks in Profile are not variable

                // ConfigField starts with a no-storage text that depends on whether the profile
                // has storage; processConfigPage overwrites it when a configuration is chosen.
                if (storageAvailableForProfile) {
                    wizardModel.setValue("ConfigField",
                        "se6x20ui.wizards.pool.CreatePoolSummaryPage.NoStorageText");
                } else {
                    wizardModel.setValue("ConfigField",
                        "se6x20ui.wizards.pool.CreatePoolSummaryPage.NoStorageTextDueToProfile");
                }
            } // if profileHandle != null

            // The profile's name, handle and available value are stored so later pages and
            // finishStep can read them.
            wizardModel.setValue("ProfileNameField",
                profileHandle.getName());
            wizardModel.setValue("WIZARD_PROFILE_HANDLE", profileHandle);
            wizardModel.setValue("WIZARD_PROFILE_MAXDISKS", new Integer(maxNumDisks));
            Trace.verbose(this, "processProfilesPage",
                "PROFILE_SELECTION: name=" +
                profileHandle.getName());
            Trace.verbose(this, "processProfilesPage",
                "Storage Available= " +
                storageAvailableForProfile);
            Trace.verbose(this, "processProfilesPage",
                "MaxNumberOfDisks= " +
                maxNumDisks);
            return true;
        } // if key_profile != null
        else {
            Trace.error(this, "processProfiles","ProfileAvail map is NULL");
            return false;
        } // else key_profile == null
    } // processProfilesPage()



    /**
     * Returns the selected Domain
     */
    private boolean processDomainsPage(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processDomainsPage");

        // Reaches the domains table through the page view's SVSDSummaryView child; the cast
        // assumes the event comes from CreatePoolPage1View.
        SVSDSummaryView containerView =
            (SVSDSummaryView)((CreatePoolPage1View)wizardEvent.getView()).
                getChild("SVSDSummaryView");
        CCActionTable domainsTable =
            (CCActionTable)containerView.getChild("SVSDSummaryTable");

        try {
            domainsTable.restoreStateData();

            SVSDSummaryModel domainsModel =
                (SVSDSummaryModel)domainsTable.getModel();

            Integer[] selectedRows = domainsModel.getSelectedRows();
            Trace.verbose(this, "processDomainsPage",
                          "[" + selectedRows.length + "] rows were selected");

            // only the first selected domain is used
            for (int i = 0; i < selectedRows.length; i++) {
                int row = selectedRows[i];
                domainsModel.setRowIndex(row);
                String domainName = (String)domainsModel.
                    getValue("HiddenName");
                // The domain is stored under two keys. finishStep reads DomainField when it
                // creates and looks up the pool.
                wizardModel.setValue("DomainField", domainName);
                wizardModel.setValue("WIZARD_DOMAIN_NAME", domainName);
                Trace.verbose(this, "processDomainsPage",
                    "DOMAIN_SELECTION: " +
                    "name=" + domainName);
                break;
            } // for loop
        } // try
        catch (Exception ex) {
            // Any exception is only logged, and the method still returns true, so an earlier
            // domain value stays in the model.
            Trace.error(this, "processDomainsPage", ex);
        } // catch

        return true;
    } // processDomainsPage()

} // class CreatePoolImpl
