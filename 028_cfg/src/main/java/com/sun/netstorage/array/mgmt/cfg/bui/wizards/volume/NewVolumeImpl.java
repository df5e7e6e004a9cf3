package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.InitiatorVolumeMapping;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpSession;

public class NewVolumeImpl extends SEWizardImpl {
    // class name = wizard model name means the names must be kept
    // unique
    public static final String MODELNAME = "NewVolumeWizard_ModelName";

    public static final String IMPLNAME = "NewVolumeWizard_ImplName";

    // Summary Page specific fields

    private static String SUCCESS_SUMMARY =
        "se6x20ui.wizards.volume.NewVolume.VolumeAndMap";

    private static String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.volume.NewVolume.failed";
    private static String PARTIAL_SUMMARY =
        "se6x20ui.error.wizards.volume.NewVolume.partial";


    // Wizard page ids
    static final String NAMEDESC_PAGE = "1";

    static final String POOL_PAGE = "2";

    static final String CAPACITY_PAGE = "3";

    static final String POOL_MIRROR_PAGE = "4"; // for mirrors only

    // for mirror only
    static final String CAPACITY_MIRROR_PAGE = "5";

    // used for both single and mirror snapshot operations
    static final String SNAPSHOT_PAGE = "6";

    static final String INITIATORS_PAGE = "7";

    // Wizards Models data members
    private String domain = null;

    private LinkedList pools = null;

    private Integer isolationPolicy = null;

    private Integer resilverPriority = null;

    private LinkedList mapObjects = null;

    private BigInteger bdCapacity = null;

    private BigInteger bigIntCapacity = null;

    private int numSnapshots = 0;

    private int snapChange = 10;

    private int snapPolicy = 0;

    private String snapPool = "";

    private Integer snapComponent = null;

    // flag to determine whether the pool still has to be selected
    // in the wizard or was already given in the context
    private boolean boolPoolSelectionNeeded = true;

    // flag to vary flow according to mirror or not
    private boolean isMirror = false;

    /**
     * Returns a CCWizardWindowModel that defines the wizard.
     *
     * @param fwdViewBeanName The name of the page to show after the wizard.
     * @param implName The name of the wizard's implementation class.
     * @param modelName The name of the wizard's model class.
     *
     * @return The CCWizardWindowModel created with the parameters passed in
     */
    public static CCWizardWindowModel getWizardWindowModel(
        String fwdViewBeanName, String implName, String modelName
    ) {
        CCWizardWindowModel model = SEWizardImpl.getWizardWindowModel(
                implName, "se6x20ui.wizards.volume.NewVolume.Title",
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.NewVolumeImpl",
                fwdViewBeanName);

        model.setValue(MODELNAME, modelName);

        // Set the wizPassPageSession flag to false
        model.setValue("wizPassPageSession", "false");

        return (model);
    }

    /**
     * Factory method for this wizard.
     *
     * @param requestContext The RequestContext for this request
     *
     * @return The WizardInterface instance created with the parameters
     * passed in
     */
    public static WizardInterface create(RequestContext requestContext) {
        return new NewVolumeImpl(requestContext);
    }

    /**
     * Creates the wizard with the given RequestContext.
     *
     * @param requestContext The RequestContext for this request
     */
    public NewVolumeImpl(RequestContext requestContext) {
        super(requestContext, MODELNAME);

        // Do initializations
        initializeWizard();
    } // end of constructor

    /**
     * Get the next page, given the current.
     *
     * @param pageId This is the id of the current page, i.e. what the
     * tokenizers uses to identify this page.
     *
     * @return The id of the next page.
     */
    public String getNextPageId(String pageId) {
        Trace.methodBegin(this, "getNextPageId");

        int page = pageIdToPage(pageId);
        // nextPages is indexed by pageIdToPage(pageId), and column 0 holds the default successor;
        // the branches below override it by reading the successor of a later row instead.
        String nextPageId = Integer.toString(nextPages[page][0]);

        // From the name page, a single volume with a pool already given in the context skips the
        // pool page by taking the successor one row further, and a mirror takes the successor two
        // rows further.
        if (pageId.equals(NAMEDESC_PAGE)) {
            if (!isMirror) {
                if (!boolPoolSelectionNeeded) {
                    nextPageId = Integer.toString(nextPages[page + 1][0]);
                }
            } else {
                nextPageId = Integer.toString(nextPages[page + 2][0]);
            }
        }
        // After the single capacity page, the successor two rows further is used, so the
        // mirror-only rows are skipped.
        if (pageId.equals(CAPACITY_PAGE)) {
            nextPageId = Integer.toString(nextPages[page + 2][0]);
        }
        return nextPageId;
    } // end of getNextPageId

    /**
     * Does nothing for this wizard.
     *
     * @param currentPageId The ID of the current page.
     *
     * @return always a zero length array
     */
    public String[] getFutureSteps(String currentPageId) {
        // This wizard does not look ahead at future steps
        return new String[0]; // NOOP
    } // end of getFutureSteps

    //
    // Step handlers
    //
    /**
     * Advances to the next step from the current step.
     *
     * @param wizardEvent The WizardEvent
     *
     * @return true if this completes successfully
     */
    public boolean nextStep(WizardEvent wizardEvent) {
        String pageId = wizardEvent.getPageId();
        if (pageId.equals(NAMEDESC_PAGE)) {
            processNameDescPage(wizardEvent);
            wizardModel.setValue("ProcessedNameDescPage", "true");
        } else if (pageId.equals(POOL_PAGE)) {
            processPoolsPage(wizardEvent);
            wizardModel.setValue("ProcessedPoolsPage", "true");
        } else if (pageId.equals(CAPACITY_PAGE)) {
            if (!processCapacityPage(wizardEvent)) {
                return false;
            }
            wizardModel.setValue("ProcessedCapacityPage", "true");
        } else if (pageId.equals(POOL_MIRROR_PAGE)) {
            processPoolsMirrorPage(wizardEvent);
        } else if (pageId.equals(CAPACITY_MIRROR_PAGE)) {
            if (!processCapacityPage(wizardEvent)) {
                return false;
            }
            wizardModel.setValue("ProcessedCapacityPage", "true");
        } else if (pageId.equals(SNAPSHOT_PAGE)) {
            processSnapshotPage(wizardEvent);
        } else if (pageId.equals(INITIATORS_PAGE)) {
            if (!processInitiatorsPage(wizardEvent)) {
                return false;
            }
        }
        // This flag is set after every page, not only the initiators page, so it reads true once
        // any page has been processed.
        wizardModel.setValue("ProcessedInitiatorsPage", "true");
        // Only a capacity that is not a number or initiators that cannot be read keep the user on
        // the page.
        return (true);
    }

    /**
     * Completes the final step in the wizard.
     *
     * @param wizardEvent The WizardEvent
     *
     * @return "true" once the creation was tried, whether or not it or the
     *                mapping succeeded: the transaction summary tells which
     */
    public boolean finishStep(WizardEvent wizardEvent) {
        String name = (String) wizardModel.getValue("VolNameField");
        // createVolume or createMirror sets the transaction summary themselves when they fail, so
        // on a false retVal this method returns nothing extra and skips mapping.
        boolean retVal = false;

        // Get Config Context
        ConfigContext context = UIUtil.getConfigContext();
        if (context == null) {
            Trace.error(this, "finishStep", "Configcontext is empty");
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return false;
        }


        // Get an instance of StorageVolumes module - used for both
        // createVolume and getItemByName
        ManageStorageVolumesInterface mgr =
            ManageStorageVolumesFactory.getManager();
        // init module
        try {
            mgr.init(context, null); // no properties
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "finishStep", cme);
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return false;
        }

        // Create (single or mirror) Volume
        if (isMirror) {
            retVal = createMirror(context);
        } else {
            retVal = createVolume(mgr);
        }

        if (retVal) {

            // ********** Map Volume **********

            // get volume handle
            StorageVolumeInterface vol = null;
            try {
                vol = mgr.getItemByName(name);
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "finishStep", cme);
                transaction.addFailedOperation();
                transaction.setSummary(FAILURE_SUMMARY);
                return true;
            }
            // A null handle without an exception records a failure but still returns true, because
            // the volume was created.
            if (null == vol) {
                Trace.error(this, "finishStep",
                    "Error retrieving the just created volume " + name);
                transaction.addFailedOperation(name, "se6x20ui.error.systemerror");
                transaction.setSummary(FAILURE_SUMMARY);
            } else if (mapObjects.size() > 0) {
                Trace.verbose(this, "finishStep", "Mapping volume...");
                // Create list of volumes to be mapped.
                LinkedList volumesList = new LinkedList();
                // Both this check and the actionOperands check below follow a constructor call and
                // can never be true; the volume already exists at this point, so the path returns
                // true.
                if (volumesList == null) {
                    transaction.addFailedOperation();
                    transaction
                        .setSummary(UIUtil
                            .getBUIString("se6920.action.volumecreated.mapsystemerror"));

                    return true;
                }
                volumesList.add(vol);

                SEActionOperands actionOperands = new SEActionOperands();
                if (actionOperands == null) {
                    transaction.addFailedOperation();
                    transaction
                        .setSummary(UIUtil
                            .getBUIString("se6920.action.volumecreated.mapsystemerror"));
                    return true;
                }

                // Create list of initiators to map LUN paths to.
                actionOperands.add(volumesList, mapObjects,
                    UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));

                int nOps = actionOperands.getSize();
                // Action type 3 is passed to SEActionParameters unchanged, and requestAsync below
                // depends on nOps and the threshold.
                int actionType = 3;
                SEActionParameters actionParams = new SEActionParameters(
                    actionType);
                if (actionParams != null) {
                    // Establish the opThreshold for this action
                    int opThreshold =
                        UIUtil.getInitParamInt("VOLUME_MAP_THRESHOLD");
                    // A negative threshold always runs the mapping synchronously; otherwise the
                    // mapping runs as a job once the operand count reaches the threshold, e.g.
                    // threshold 5 with 5 operands gives async.
                    boolean requestAsync = (opThreshold < 0) ? false
                                                             : (nOps >= opThreshold);

                    // Execute the action
                    SEAction action = new SEAction(context, actionOperands,
                            actionParams, requestAsync);
                    // The action was asked to run async but could not start a job, so nothing is
                    // executed and only the failure summary is set.
                    if (requestAsync && !action.isAsync()) {
                        // The async call failed to initiate
                        Trace.verbose(this, "finishStep",
                            "failed job initiation");
                        transaction.addFailedOperation();
                        transaction
                            .setSummary(UIUtil
                                .getBUIString("se6920.action.volumecreated.mapjobnotinitiated"));
                    } else {
                        Trace.verbose(this, "finishStep",
                            "Successful job initiation, starting action");
                        action.execute();
                        Trace.verbose(this, "finishStep",
                            "Back from action initiation");
                        if (requestAsync) {
                            // Success message refers to the started job
                            String jobID = action.getJobID();
                            if (jobID == null) {
                                jobID = UIUtil
                                    .getBUIString("se6920.action.jobunknown");
                            }
                            String jobInfo = UIUtil
                                .getBUIString1Subst(
                                    "se6920.action.volumecreated.mapjobinitiated",
                                    jobID);
                            Trace
                                .verbose(this, "finishStep",
                                    "Volume created, successful job initiation for mapping, job is:"
                                        + jobID);
                            transaction.addSuccessfulOperation("");
                            transaction.setSummary(jobInfo);
                            transaction.setSummaryIsJobRelated();
                        } else {
                            // Success or failure is dependent
                            // upon the transaction
                            transaction = action.getTransaction();
                            wizardModel.setDefaultContextValue(
                                "WIZARD_TRANSACTION", transaction);
                            setTransactionSummary(SUCCESS_SUMMARY,
                                PARTIAL_SUMMARY, PARTIAL_SUMMARY);
                        }
                    }
                } else {
                    transaction.addFailedOperation();
                    transaction
                        .setSummary(UIUtil
                            .getBUIString("se6920.action.volumecreated.mapsystemerror"));
                }
            } else {
                Trace.verbose(this, "finishStep", "No mapping requested");
                transaction
                    .setSummary("se6x20ui.wizards.volume.NewVolume.VolumeOnly");
            }
        }
        // Once the volume was created, this returns true even when fetching or mapping it failed;
        // those outcomes show only in the transaction summary.
        return (true);
    } // end of finishStep

    //
    // Establishing Default Values
    //
    /**
     * Helper method that sets up the wizard pages, determines whether a
     * pool has to be selected and resets the flags so that the data's
     * processed the next time it's displayed.
     */
    private void initializeWizard() {
        wizardName = "NewVolumeImpl";
        wizardTitle = "se6x20ui.wizards.volume.NewVolume.Title";

        pageClass = NewVolumeWizardData.pageClass;
        stepText = NewVolumeWizardData.stepText;
        pageTitle = NewVolumeWizardData.pageTitle;
        stepHelp = NewVolumeWizardData.stepHelp;
        stepInstruction = NewVolumeWizardData.stepInstruction;

        // Argument passed to initializePages; it is kept in step with the page data tables in
        // NewVolumeWizardData.
        int X = 8;
        initializePages(X);

        mapObjects = new LinkedList();
        pools = new LinkedList();

        // Decide whether we need to get pool info or if we have it already
        // from the context for the case of the creation of a volume on
        // a pool.
        Trace.verbose(this, "processPoolsPage",
            "About to get number of vdisks in pool");

        // This must run after pools is created above, because isPoolSelectionNeeded adds the
        // context pool to it.
        boolPoolSelectionNeeded = isPoolSelectionNeeded();
        HttpSession session = RequestManager.getSession();
        // Stored as the string "true" or "false" so that the page views can read it from the
        // session.
        session.setAttribute("PoolSelectionNeeded",
            String.valueOf(boolPoolSelectionNeeded));

        // These flags start false so that each page processes its data the first time it is
        // displayed.
        wizardModel.setValue("ProcessedNameDescPage", "false");
        wizardModel.setValue("ProcessedPoolsPage", "false");
        wizardModel.setValue("ProcessedCapacityPage", "false");
        wizardModel.setValue("ProcessedInitiatorsPage", "false");
    }

    /**
     * Helper method to determine whether a pool needs to be selected
     * or if it has alredy been selected. In the later case, set
     * variables accordingly to avoid re-doing it later
     */
    private boolean isPoolSelectionNeeded() {
        String poolName = (String) wizardModel.getDefaultContextValue("WIZARD_POOL_NAME");
        String domainName = (String) wizardModel.getDefaultContextValue("WIZARD_DOMAIN_NAME");

        // Both the pool name and the domain name must be in the context; if either one is missing,
        // the user picks a pool on the pool page.
        if (poolName == null || domainName == null) {
            return true;
        } else {
            Trace.verbose(this, "isPoolSelectionNeeded",
                "POOL_SELECTION: name=" + poolName + "; Domain=" + domainName);
            // in this case, we will do what we have processed on the
            // pools page and sets things accordingly
            wizardModel.setValue("PoolNameField", poolName);
            wizardModel.setValue("StorageDomainField", domainName);

            // Master wizard model
            pools.clear();
            pools.add(poolName);

            // try to optimize and get pool and profile related info
            // in here
            StoragePoolInterface pool = (StoragePoolInterface) wizardModel.getDefaultContextValue("WIZARD_POOL_HANDLE");
            String profileName = pool.getProfileName();
            HttpSession session = RequestManager.getSession();
            // 1 is the striped virtualization strategy
            if (1 ==
                getProfileVirtStrategy(profileName)) {
                session.setAttribute("VirtStripe", "true");
                wizardModel.setValue("MirrorPoolsFilterMenu",
                    NewVolumeNameDescPageView.FILTER_STRIPE);
                session.setAttribute("MirrorPoolFilter",
                    NewVolumeNameDescPageView.FILTER_STRIPE);
            } else {
                session.setAttribute("VirtStripe", "false");
                wizardModel.setValue("MirrorPoolsFilterMenu",
                    NewVolumeNameDescPageView.FILTER_CONCAT);
                session.setAttribute("MirrorPoolFilter",
                    NewVolumeNameDescPageView.FILTER_CONCAT);
            }

            // determine the number of vdisks in the pool for
            // stripe all alert
            Trace.verbose(this, "processPoolsPage",
                "About to get number of vdisks in pool");
            try {
                ArrayList VDisksInPool = pool.getAssociatedVDisks();
                int numVDisks = VDisksInPool.size();
                Trace.verbose(this, "processPoolsPage",
                    "number of VDisks in pool = " + numVDisks);
                // More than 16 vdisks in the pool turns on the stripe-all alert, e.g. 17 gives
                // "true" and 16 gives "false".
                if (numVDisks > 16) {
                    session.setAttribute("StripeAllAlert", "true");
                } else {
                    session.setAttribute("StripeAllAlert", "false");
                }
            } catch (ConfigMgmtException e) {
                Trace.error(this, "processPoolsPage", e);
            }
            // end of stripe all alert determination
            return false;
        }
    } // end of isPoolSelectionNeeded

    //
    // Step processing
    //
    /**
     * Helper method that reads the selected pool from the pools table
     * and stores it in the wizard.
     */
    private boolean processPoolsPage(WizardEvent wizardEvent) {

        // Reset
        pools.clear();

        NewVolumeSelectPoolPageView parentView = (NewVolumeSelectPoolPageView) wizardEvent
            .getView();

        StoragePoolsSummaryView view = (StoragePoolsSummaryView) parentView
            .getChild("StoragePoolsSummaryView");

        CCActionTable poolsTable = (CCActionTable) view
            .getChild("StoragePoolsSummaryTable");

        try {
            poolsTable.restoreStateData();

            StoragePoolsSummaryModel poolsModel = (StoragePoolsSummaryModel) poolsTable
                .getModel();
            Integer[] selectedRows = poolsModel.getSelectedRows();

            Trace.verbose(this, "processPoolsPage", "[" + selectedRows.length
                + "] rows were selected");

            // only the first selected row is used
            int i = 0;
            if (i < selectedRows.length) {
                int row = selectedRows[i].intValue();
                poolsModel.setRowIndex(row);

                String poolName = (String) poolsModel
                    .getValue("HiddenName");
                String domainName = (String) poolsModel
                    .getValue("HiddenDomain");

                // get profile and set virt strategy accordingly
                String profileName = (String) poolsModel
                    .getValue("HiddenProfileName");
                HttpSession session = RequestManager.getSession();
                // 1 is the striped virtualization strategy
                if (1 ==
                    getProfileVirtStrategy(profileName)) {
                    session.setAttribute("VirtStripe", "true");
                } else {
                    session.setAttribute("VirtStripe", "false");
                }
                // determine the number of vdisks in the pool for
                // stripe all alert
                ManageStoragePoolsInterface mgr = ManageStoragePoolsFactory
                    .getManager();
                mgr.init(UIUtil.getConfigContext(), null); // no properties
                StoragePoolInterface pool = mgr.getItemByName(poolName,
                    domainName);

                // If the pool is not found, the stripe-all alert is left unchanged, but the pool
                // name is still recorded below.
                if (pool != null) {
                    ArrayList VDisksInPool = pool.getAssociatedVDisks();
                    int numVDisks = VDisksInPool.size();
                    Trace.verbose(this, "processPoolsPage",
                        "number of VDisks in pool = " + numVDisks);
                    if (numVDisks > 16) {
                        session.setAttribute("StripeAllAlert", "true");
                    } else {
                        session.setAttribute("StripeAllAlert", "false");
                    }
                }
                Trace.verbose(this, "processPoolsPage",
                    "POOL_SELECTION: name=" + poolName + "; Domain="
                        + domainName);

                // Set selections in wizard
                wizardModel.setValue("PoolNameField", poolName);
                wizardModel.setValue("StorageDomainField", domainName);

                Trace.verbose(this, "processPoolsPage", "selected row = "
                    + selectedRows[i]);
                wizardModel.setValue("poolRowSelected", selectedRows[i]
                    .toString());

                pools.add(poolName);

            }

        } catch (Exception e) {
            Trace.error(this, "processPoolsPage", e);
        }

        return (true);
    } // end of processPoolsPage

    /**
     * Helper method that reads the isolation policy and the selected
     * component pools of a mirrored volume and stores them in the wizard.
     */
    private boolean processPoolsMirrorPage(WizardEvent wizardEvent) {
        String poolsDisplayStr = "";

        // Reset
        pools.clear();

        // Get the Isolation Policy selected outside of the table
        // select.
        String isoPolicy = (String) wizardModel.getValue("IsolationRadioButton");
        String isoPolicyStr = "se6x20ui.wizards.volume.NewVolumeSummaryPage.Isolation."
            + isoPolicy;
        wizardModel.setValue("IsolationPolicyField", isoPolicyStr);
        if (isoPolicy != null) {
            // Nothing is parsed when no radio button is selected, so isolationPolicy keeps its
            // earlier value, or null, which createMirror reports as a missing parameter.
            isolationPolicy = new Integer(isoPolicy);
        }

        NewVolumeSelectPoolMirrorPageView parentView = (NewVolumeSelectPoolMirrorPageView) wizardEvent
            .getView();

        StoragePoolsSummaryView view = (StoragePoolsSummaryView) parentView
            .getChild("StoragePoolsSummaryView");

        CCActionTable poolsTable = (CCActionTable) view
            .getChild("StoragePoolsSummaryTable");

        try {
            poolsTable.restoreStateData();

            StoragePoolsSummaryModel poolsModel = (StoragePoolsSummaryModel) poolsTable
                .getModel();
            Integer[] selectedRows = poolsModel.getSelectedRows();

            Trace.verbose(this, "processPoolsPage", "[" + selectedRows.length
                + "] rows were selected");

            // Component numbers run across every selected pool in order, e.g. pool A with 2
            // components and pool B with 1 gives components 1 and 2 from A and 3 from B.
            int componentNumber = 1;
            // the selected rows are walked in reverse order
            for (int i = (selectedRows.length - 1); i >= 0; i--) {
                int row = selectedRows[i].intValue();
                poolsModel.setRowIndex(row);

                String poolName = (String) poolsModel
                    .getValue("HiddenName");
                String numComponents = (String) poolsModel
                    .getValue("MirrorComponents");
                Trace.verbose(this, "processPoolsPage", "POOL_SELECTION: name="
                    + poolName + " , #Components=" + numComponents);

                // one pool entry per mirror component taken from this pool
                int numComponentsFromPool = Integer.parseInt(numComponents);
                for (int c = 0; c < numComponentsFromPool; c++) {
                    pools.add(poolName);
                    poolsDisplayStr = poolsDisplayStr
                        + UIUtil
                            .getBUIString(
                                "se6x20ui.wizards.volume.NewVolumeSummaryPage.PoolsText",
                                new String[] {
                                    String.valueOf(componentNumber++), poolName
                                }) + "<BR>";
                }
            } // end of for for selected table rows of pool

        } catch (Exception e) {
            Trace.error(this, "processPoolsPage", e);
        }

        // The component pool list is shared with the page views, while PoolNameField holds the
        // HTML display text, not a single pool name.
        wizardModel.setValue("ComponentPools", pools);
        wizardModel.setValue("PoolNameField", poolsDisplayStr);
        return (true);
    } // end of processPoolsMirrorPage

    /**
     * Helper method that stores the name, description, domain and
     * volume type entered on the first page.
     */
    private boolean processNameDescPage(WizardEvent wizardEvent) {
        String strName = (String) wizardModel.getValue("VolNameField");
        String strDesc = (String) wizardModel.getValue("VolDescField");
        String strVolType = (String) wizardModel.getValue("VolumeTypeRadioButton");
        Trace.verbose(this, "processNameDescPage", "Name=" + strName
            + "; Desc=" + strDesc);

        wizardModel.setValue("VolNameField", strName);
        wizardModel.setValue("VolDescField", strDesc);

        // The domain menu is read only when the user picks the pool; otherwise the domain already
        // came from the context in isPoolSelectionNeeded.
        if (boolPoolSelectionNeeded) {
            String strDomain = (String) wizardModel.getValue("DomainMenu");
            wizardModel.setValue("StorageDomainField", strDomain);
        }

        // used for relevant page processing later on
        if (strVolType != null) {
            HttpSession session = RequestManager.getSession();
            if (strVolType.equals("M")) {
                isMirror = true;
                session.setAttribute("isMirror", "true");
                wizardModel.setValue("VolumeTypeField",
                    "se6x20ui.wizards.volume.NewVolumeSummaryPage.VolumeType.mirror");
                // mirror pool presentation relies on that value in session
                String strMirPoolFilter = (String) wizardModel
                    .getValue("MirrorPoolsFilterMenu");
                session.setAttribute("MirrorPoolFilter", strMirPoolFilter);
            } else {
                isMirror = false;
                session.setAttribute("isMirror", "false");
                wizardModel.setValue("VolumeTypeField",
                    "se6x20ui.wizards.volume.NewVolumeSummaryPage.VolumeType.single");
            }
        }
        return (true);
    }

    /**
     * Helper method that reads the snapshot settings and stores them
     * in the wizard.
     */
    private boolean processSnapshotPage(WizardEvent wizardEvent) {

        // Updates the member varibles numSnapshots and snapChange
        // for processing in finishStep

        // init variables in case the wizard has been stepped backwards.
        numSnapshots = 0;
        // These defaults are restored on every visit, so a value from an earlier pass never
        // carries over.
        snapChange = 10;

        // Activity may be null, if snapshot size
        // is zero, so must check before calculation
        String strNumSnapshots = (String) wizardModel.getValue("SnapshotMenu");
        String strActivity = (String) wizardModel.getValue("ActivityMenu");
        Trace.verbose(this, "processSnapshotPage", "SNAPSHOTS ARE: "
            + strNumSnapshots);
        Trace.verbose(this, "processSnapshotPage", "Activity is: "
            + strActivity);

        // Both values are parsed only when an activity is chosen; a bad number keeps whatever part
        // parsed before the exception.
        if (strActivity != null) {
            try {
                numSnapshots = Integer.parseInt(strNumSnapshots);
                snapChange = Integer.parseInt(strActivity);
            } catch (NumberFormatException nfe) {
                Trace.error(this, "processSnapshotPage", nfe);
            }
        }

        String snapshotDisplayStr =
            "se6x20ui.wizards.volume.NewVolumeSummaryPage.NoneSnapshotText";
        if (numSnapshots != 0) {
            // snapspace size for the summary page = numsnapshots * actlevel
            String snapSpace = Integer.toString(numSnapshots
                * snapChange);
            Trace.verbose(this, "processSnapshotPage",
                "Snapshot space is: " + snapSpace);
            snapshotDisplayStr = UIUtil
                .getBUIString(
                    "se6x20ui.wizards.volume.NewVolumeSummaryPage.SnapshotText",
                    new String[] {
                            snapSpace, strNumSnapshots, strActivity
                    });
        }
        // establish whether a snapshot pool page will have to be
        // displayed
        HttpSession session = RequestManager.getSession();
        // The session flag tells the flow whether a snapshot pool choice applies.
        if (numSnapshots == 0) {
            session.setAttribute("hasSnapReserve", "false");
        } else {
            session.setAttribute("hasSnapReserve", "true");
        }

        wizardModel.setValue("SnapshotSizeField", snapshotDisplayStr);


        // get Snap pool
        snapPool = (String) wizardModel.getValue("AllocateFromMenu");
        Trace.verbose(this, "processSnapshotPage", "Snap pool is: " + snapPool);
        wizardModel.setValue("SnapshotPoolField", snapPool);


        // Get Snap policy
        String strSnapPolicy = (String) wizardModel.getValue("PolicyMenu");
        // A missing or invalid policy keeps the earlier snapPolicy, while the display key below is
        // still built from the raw string, which may be null.
        if (strSnapPolicy != null) {
            try {
                snapPolicy = Integer.parseInt(strSnapPolicy);
            } catch (NumberFormatException nfe) {
                Trace.error(this, "processSnapshotPage", nfe);
            }
        }
        Trace.verbose(this, "processSnapshotPage", "Snap policy is: "
            + snapPolicy);
        wizardModel.setValue("SnapshotPolicyField", UIUtil
            .getBUIString("se6920.volume.snapshot.policy." + strSnapPolicy));


        if (isMirror) {
            // Get snap mirror component.
            String strSnapComponent = (String) wizardModel.getValue("MirrorComponentMenu");
            if (strSnapComponent != null) {
                Trace.verbose(this, "processSnapshotPage",
                    "Snap mirror component is: " + strSnapComponent);
                wizardModel.setValue("SnapshotComponentField", strSnapComponent);
                snapComponent = new Integer(strSnapComponent);
            }
        }
        return (true);
    } // end of processSnapshotPage


    /**
     * Helper method to process the capacity page.  Start with the
     * input from the user.  We need to flip
     * these into a usable format to create the volume. That is what
     * this helper method does.
     * <p>
     * This routine also sets the capacity in this imlementation object.
     *
     * @param wizardEvent The event from the wizard view
     *
     * @return false if the capacity is not a number
     */
    private boolean processCapacityPage(WizardEvent wizardEvent) {

        String sizeDisplayStr = "se6x20ui.wizards.volume.NewVolumeCapacityPage.MaxCapacityText";

        String capacitySelection = (String)wizardModel.getValue("CapacityRadioButton");
        // Only a single volume may choose maximum capacity; a capacity of 0 is passed as the
        // request for maximum. A mirror always reads the entered size.
        if (!isMirror && capacitySelection.equals("0")) {
            // maximum capacity
            bdCapacity = new BigInteger("0");
        } else {
            String sizeval = (String) wizardModel.getValue("CapacityField");
            String unitStr = (String) wizardModel.getValue("CapacityMenu");

            if (isMirror) {
                String resilver = (String) wizardModel.getValue("ResilverMenu");
                Trace.verbose(this, "processCapPage",
                    "resilver selected = " + resilver);
                String resilverStr = "se6x20ui.wizards.volume.NewVolumeCapacityMirrorPage.ResilverOption."
                    + resilver;
                wizardModel.setValue("ResilverField", resilverStr);
                if (resilver != null) {
                    resilverPriority = new Integer(resilver);
                }
            }

            // An empty size field counts as 0; text that is not a number keeps the wizard on this
            // page with an error message.
            if (sizeval.length() <= 0) {
                sizeval = "0";
            }
            try {
                bdCapacity = new BigInteger(sizeval);
            } catch (NumberFormatException nfe) {
                Trace.error(this, "processCapacityPage", nfe);
                wizardEvent.setSeverity(WizardEvent.ERROR);
                wizardEvent.setErrorMessage(UIUtil.getBUIString("se6x20ui.error.systemerror"));
                return (false);
            }

            String unitDisplayStr = "";

            // The entered number is scaled by the chosen unit, e.g. 2 GB gives 2 × ONE_GB bytes;
            // an unknown unit leaves the number unscaled with an empty suffix key.
            if (unitStr.equals("TB")) {
                bdCapacity = bdCapacity.multiply
                    (Constants.StorageSize.ONE_TB.toBigInteger());
                unitDisplayStr = "se6x20ui.sizesuffix.TB";
            }
            else if (unitStr.equals("GB")) {
                bdCapacity = bdCapacity.multiply
                    (Constants.StorageSize.ONE_GB.toBigInteger());
                unitDisplayStr = "se6x20ui.sizesuffix.GB";
            }
            else if (unitStr.equals("MB")) {
                bdCapacity = bdCapacity.multiply
                    (Constants.StorageSize.ONE_MB.toBigInteger());
                unitDisplayStr = "se6x20ui.sizesuffix.MB";
            }
            else if (unitStr.equals("KB")) {
                bdCapacity = bdCapacity.multiply
                    (Constants.StorageSize.ONE_KB.toBigInteger());
                unitDisplayStr = "se6x20ui.sizesuffix.KB";
            }
            else if (unitStr.equals("Blocks")) {
                bdCapacity = bdCapacity.multiply
                    (Constants.StorageSize.ONE_BLOCK.toBigInteger());
                unitDisplayStr = "se6x20ui.sizesuffix.Blocks";
            }
            sizeDisplayStr = sizeval + " " + UIUtil.getBUIString(unitDisplayStr);
        }

        Trace.verbose(this, "processCapacityPage", "SIZE OF VOLUME IS : " +
                      bdCapacity.toString());

        wizardModel.setValue("CapacityDisplayField", sizeDisplayStr);
        return (true);
    } // end of processCapacityPage

    /**
     * Helper method that loops over the selected initiator rows and
     * builds the mappings to create for the new volume.
     */
    private boolean processInitiatorsPage(WizardEvent wizardEvent) {

        // Reset
        mapObjects.clear();
        String initValue = "";

        MapInitiatorsView containerView = (MapInitiatorsView) ((NewVolumeInitiatorsPageView) wizardEvent
            .getView()).getChild("MapInitiatorsView");

        CCActionTable initTable = (CCActionTable) containerView
            .getChild("MapInitiatorsTable");

        try {
            initTable.restoreStateData();

            MapInitiatorsModel initModel = (MapInitiatorsModel) initTable
                .getModel();
            Integer[] selectedRows = initModel.getSelectedRows();

            Trace.verbose(this, "processInitiatorsPage", "[" + selectedRows.length
                + "] rows were selected");

            ManageInitiatorsInterface initMgr = ManageInitiatorsFactory
                .getManager();
            InitiatorInterface initiator = null;
            ConfigContext context = UIUtil.getConfigContext();
                // A failed init is traced and passed on to the outer catch.
                try {
                    initMgr.init(context, null);
                } catch (ConfigMgmtException cex) {
                    Trace.error(this, "processInitiatorsPage", cex);
                    throw cex;
                }

                String lun;
                String permStr;
                //Set selectedLuns and selectedPerms for MapInitiators arg values
                String[] selectedLuns = new String[selectedRows.length];
                String[] selectedPerms = new String[selectedRows.length];

                // The raw selected rows, LUNs and permissions are kept in the model, presumably so
                // the table can restore its selection if the user steps back.
                wizardModel.setValue("selectedRows", selectedRows);
                for (int i = 0; i < selectedRows.length; i++) {

                    int row = selectedRows[i].intValue();
                    initModel.setRowIndex(row);

                    String initKey = (String) initModel
                        .getValue("Hiddenkey");
                    initiator = initMgr
                        .getByKey(KeyBuilder.createKeyFromString(initKey));
                    Trace.verbose(this, "processInitiatorsPage",
                        "Processing selected Initiator: " + initiator.getName());

                    lun = (String) initModel.getValue("LUN");
                        Trace.verbose(this, "processInitiatorsPage",
                            "Selected lun is : " + lun);
                        selectedLuns[i] = lun;

                    permStr = (String) initModel.getValue("Permission");
                    selectedPerms[i] = permStr;
                    Trace.verbose(this, "processInitiatorsPage",
                        "Selected Permission is : " + permStr);

                    String permDisplayStr = "";
                    Set perm = new HashSet();
                    // Read permission is always granted; write is added only for "ReadWrite", so
                    // any other value maps as read-only.
                    perm.add(ConstantsEnt.LUNMappingPermissions.READ);
                    permDisplayStr = "se6x20ui.common.Mapping.ReadOnly";
                    if (permStr.equals("ReadWrite")) {
                        permDisplayStr = "se6x20ui.common.Mapping.ReadWrite";
                        perm
                            .add(ConstantsEnt.LUNMappingPermissions.WRITE);
                    }
                    permDisplayStr = UIUtil.getBUIString(permDisplayStr);

                    InitiatorVolumeMapping mapping = new InitiatorVolumeMapping(
                        lun, perm, initiator);

                    mapObjects.add(mapping);

                    // A LUN of "-1" is displayed as the next available LUN, and the mapping itself
                    // keeps the -1.
                    if (lun.equals("-1")) {
                        lun = UIUtil
                            .getBUIString("se6x20ui.common.Mapping.nextavailable");
                    }
                    String mapStr = UIUtil
                        .getBUIString(
                            "se6x20ui.wizards.volume.MapInitiator.SummaryPage.InitiatorsText",
                            new String[] {
                                    initiator.getName(), lun, permDisplayStr
                            });
                    initValue = initValue + mapStr + "<BR>";

                } // end of for loop over selected rows
            wizardModel.setValue("selectedLuns", selectedLuns);
            wizardModel.setValue("selectedPerms", selectedPerms);

        } catch (Exception ex) {
            Trace.error(this, "processInitiatorsPage", ex);
            mapObjects.clear();
            wizardEvent.setSeverity(WizardEvent.ERROR);
            wizardEvent.setErrorMessage(UIUtil.getBUIString("se6x20ui.error.systemerror"));
            return (false);
        } // end of catch

        // fixup display if no initiators
        if (initValue.equals("")) {
            initValue = "se6x20ui.wizards.volume.NewVolumeSummaryPage.NoneInitiatorsText";
        }

        Trace.verbose(this, "processInitiatorsPage",
            UIUtil.getEnglishBUIString(initValue));

        wizardModel.setValue("InitiatorsField", initValue);

        return (true);

    } // end of processInitiatorsPage

    /**
     * Returns the virtualization strategy of the StorageProfile object
     * passed in as an argument
     *
     * @param  profileName The name of the StorageProfile.
     * @return The virtualization strategy of the StorageProfile, or 0
     *         if it could not be determined.
     */
    private int getProfileVirtStrategy(String profileName) {
        // Init return value
        int virtStrategy = 0;

        try {
            ManageStorageProfilesInterface mgr = ManageStorageProfilesFactory
                .getManager();
            mgr.init(UIUtil.getConfigContext(), null); // no properties

            StorageProfileInterface profileHandle =
                mgr.getItemByName(profileName);
            if (profileHandle != null) {
                virtStrategy = profileHandle.getVirtualizationStrategy();
            }
        } catch (Exception e) {
            // Any failure gives strategy 0, which callers treat as a non-striped profile.
            Trace.error(this, "processPoolsPage", e);
        }
        return (virtStrategy);
    } // end of getProfileVirtStrategy()

    /**
     * Creates a single volume from the values collected by the wizard.
     */
    private boolean createVolume(ManageStorageVolumesInterface mgr) {
        // Get volume parameters
        String name = (String) wizardModel.getValue("VolNameField");
        String desc = (String) wizardModel.getValue("VolDescField");
        String poolStr = (String) wizardModel.getValue("PoolNameField");
        String domain = (String) wizardModel.getValue("StorageDomainField");
        String stripeAll = (String) wizardModel.getValue("StripeAllCheckBox");
        boolean boolStripeAll = false;
        // Only the exact string "true" turns on stripe-all.
        if (null != stripeAll && stripeAll.equals("true")) {
                boolStripeAll = true;
        }

        // Check parameters
        if (null == pools || pools.size() <= 0) {
            Trace.error(this, "finishStep", "pool is empty");
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return false;
        }
        if (null == domain || domain.length() <= 0) {
            Trace.error(this, "finishStep", "domain is empty");
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return false;
        }
        if (null == name ||
            name.length() <= 0) {
            Trace.error(this, "finishStep", "The volume name is empty.");
            transaction
                .addFailedOperation(
                    "se6x20ui.wizards.volume.NewVolume.Name",
                    "se6x20ui.error.wizards.volume.NewVolume.noName");
            transaction.setSummary(FAILURE_SUMMARY);
            return false;
        }

        // create volume
        Trace.verbose(this, "finishStep", "Volume create: Name=" + name
            + ", desc=" + desc + ", size=" + bdCapacity + ", pool="
            + poolStr + ", domain=" + domain + ", snaps=" + numSnapshots
            + ", activity=" + snapChange);
        try {
            MethodCallStatus mcs = null;
            // A single volume uses the first pool only; PoolNameField is used just for tracing.
            String pool = (String) pools.get(0);

            Trace.verbose(this, "finishStep, create volume",
                "Create Volume: Name: " + name + ", Description: " + desc
                    + ", #Snaps: " + numSnapshots + ", Change: "
                    + snapChange + ", Capacity: " + bdCapacity
                    + ", Pool: " + pool + ", Domain: " + domain
                    + ", Stripe All: " + boolStripeAll
                    + ", SnapPool: " + snapPool + ", SnapPolicy: "
                    + snapPolicy);

            // The cast assumes the manager from the factory is the ent1 ManageStorageVolumes
            // implementation; any other manager throws ClassCastException.
            ManageStorageVolumes msv = (ManageStorageVolumes) mgr;
            mcs = msv.createStorageVolume(name, desc, bdCapacity, pool, domain,
                boolStripeAll, numSnapshots, snapChange, snapPool, snapPolicy);
            Trace.verbose(this, "finishStep, create volume",
                "Create Volume: No exceptions thrown");
            if (UIUtil.isMCSSuccess(mcs)) {
                Trace.verbose(this, "finishStep, create volume", "Volume '"
                    + name + "' created");
                transaction
                    .addSuccessfulOperation(UIUtil
                        .getBUIString1Subst(
                            "se6x20ui.wizards.volume.NewVolume.createStorageVolume",
                            name));
                return (true);
            } else {
                Trace.error(this, "finishStep, create volume",
                    "Error creating the storage volume " + name);
                Trace.error(this, "finishStep, create volume",
                    UIUtil.getEnglishBUIString("error.cim."
                        + mcs.getReturnCode()));
                transaction.addFailedOperation(name, "error.cim."
                    + mcs.getReturnCode());
                transaction.setSummary(FAILURE_SUMMARY);
                return (false);
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "finishStep, create volume",
                "ConfigMgmt Exception creating the storage volume " + name);
            Trace.error(this, cme);
            transaction.addFailedOperation(name, cme);
            transaction.setSummary(FAILURE_SUMMARY);
            return (false);
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "finishStep, create volume",
                "ItemNotFound Exception creating the storage volume " + name);
            Trace.error(this, infe);
            transaction.addFailedOperation(name, infe);
            transaction.setSummary(FAILURE_SUMMARY);
            return (false);
        }
    }

    /**
     * Creates a mirrored volume from the wizard values. Every missing required parameter is
     * collected before failing, so a single failure lists them all.
     */
    private boolean createMirror(ConfigContext context) {

        Properties props = new Properties();
        boolean haveRequiredParams = true;
        String missingRequiredParams = "";
        String MIR_SUCCESS_SUMMARY = "se6x20ui.wizards.volume.NewVolume.mirrorVolume";
        String MIR_FAILURE_SUMMARY = "se6x20ui.error.wizards.volume.Mirror.failed";

        // Get volume parameters
        String name = (String) wizardModel.getValue("VolNameField");
        String desc = (String) wizardModel.getValue("VolDescField");
        String domain = (String) wizardModel.getValue("StorageDomainField");
        boolean retVal = false;

        try {
            ManageStoragePoolsInterface mgr = ManageStoragePoolsFactory.getManager();
            mgr.init(UIUtil.getConfigContext(), null); // no properties

            // REQUIRED PARAMETERS

            // if name is not null, set it to name
            if (name != null && name.length() > 0) {
                props.put("name", name);
            } else {
                haveRequiredParams = false;
                missingRequiredParams += "Name, ";
            }
            // description is optional (not required)
            if (desc != null && desc.length() > 0) {
                props.put("description", desc);
            }

            // domain
            if (domain != null && domain.length() > 0) {
                ManageStorageDomainsInterface domainMgr = ManageStorageDomainsFactory.getManager();
                domainMgr.init(UIUtil.getConfigContext(), null);

                StorageDomainInterface domainObj = null;
                domainObj = domainMgr.getItemByName(domain);
                if (domainObj != null) {
                    props.put("domain", domainObj);
                }
                else {
                    haveRequiredParams = false;
                    missingRequiredParams += "Domain, ";
                }
            } else {
                haveRequiredParams = false;
                missingRequiredParams += "Domain, ";
            }

            // Get pool objects from the names
            if (pools != null && pools.size() > 0 && domain != null &&
                domain.length() > 0) {
                Vector poolsVector = new Vector();
                StoragePoolInterface poolObj = null;
                // Pool names not found in the domain are silently dropped; only when all of them
                // are missing is it an error.
                for (int i = 0; i < pools.size(); i++) {
                    poolObj = null;
                    poolObj = mgr.getItemByName((String) pools.get(i), domain);
                    if (poolObj != null) {
                        poolsVector.add(poolObj);
                    }
                }
                if (poolsVector.size() > 0) {
                    props.put("sources", poolsVector);
                } else {
                    haveRequiredParams = false;
                    missingRequiredParams += "Pool(s), ";
                }
            } else {
                haveRequiredParams = false;
                missingRequiredParams += "Pool(s), ";
            }

            // Isolation Policy
            if (isolationPolicy != null) {
                props.put("isolationPolicy",
                    isolationPolicy);
            } else {
                haveRequiredParams = false;
                missingRequiredParams += "Isolation Policy, ";
            }

            // OPTIONAL PARAMETERS

            // Resilver Priority
            if (resilverPriority != null) {
                Trace.verbose(this, "finishStep",
                    "Creating with resilver = " + resilverPriority);
                props.put("resilverPriority", resilverPriority);
            }

            // Size in bytes
            props.put("size", bdCapacity);

            // Snapshot parameters
            // only when snapshot reserves are requested
            if (numSnapshots > 0) {
                // The snapshot keys, including "snamNum", must match what mms.create reads from
                // props.
                props.put("snamNum",
                    new Integer(numSnapshots));
                props.put("snapChange",
                    new Integer(snapChange));
                props.put("snapPolicy",
                    new Integer(snapPolicy));
                // If Snappool is not null, set it.
                if (snapPool != null && snapPool.length() > 0 && domain != null &&
                    domain.length() > 0) {
                    StoragePoolInterface poolObj = null;
                    poolObj = mgr.getItemByName(snapPool, domain);
                    if (poolObj != null) {
                        props.put("snapPool", poolObj);
                    } else {
                        haveRequiredParams = false;
                        missingRequiredParams += "SnapPool, ";
                    }
                }
                // Snapshot Component
                if (snapComponent != null) {
                    props.put("snapComponent",
                        snapComponent);
                }
            }
            // is create mirror for real?
            if (haveRequiredParams) {
                // The mirror services manager is obtained with the caller's context, while the
                // pool and domain managers above use a fresh one from UIUtil.
                ManageMirrorServicesEnt1Interface mms = (ManageMirrorServicesEnt1Interface) ManageDataServicesFactory
                    .getMirrorServicesManager(context);
                mms.init(context, null, null);
                mms.create(props);
                Trace.verbose(this, "finishStep, create mirror",
                    "Mirrored Volume '" + name + "' created");
                transaction.addSuccessfulOperation(UIUtil.getBUIString1Subst(
                    MIR_SUCCESS_SUMMARY, name));
                retVal = true;
            } else {
                Trace.error(this, "finishStep, create mirror",
                    "Missing Parameters:" + missingRequiredParams);
                transaction.addFailedOperation(MIR_FAILURE_SUMMARY,
                    MIR_FAILURE_SUMMARY);
                transaction.setSummary(MIR_FAILURE_SUMMARY);
                retVal = false;
            }

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "finishStep, create mirror",
                "ConfigMgmt Exception creating the mirrored volume " + name);
            Trace.error(this, cme);
            transaction.addFailedOperation(name, cme);
            transaction.setSummary(MIR_FAILURE_SUMMARY);
            retVal = false;
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "finishStep, create mirror",
                "ItemNotFound Exception creating mirror " + name);
            Trace.error(this, infe);
            transaction.addFailedOperation(name, infe);
            transaction.setSummary(MIR_FAILURE_SUMMARY);
            retVal = false;
        }
        return retVal;
    }

} // end of wizard impl class
