package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.InitiatorVolumeMapping;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * MapVolumes Wizard. This wizard is invoked from the Initiators Inventory
 * page to create new LUN Mapping.
 *
 *
 */
public class MapVolumesImpl extends SEWizardImpl {
    /**
     * The name identifier for this class when registering with the
     * ContainerModel
     */
    public static final String MODELNAME = "MapVolumesWizard_ModelName";
    /**
     * Just in case we need an implementation class.
     */
    public static final String IMPLNAME = "MapVolumesWizard_ImplName";

    // Summary messages
    private static final String SUCCESS_SUMMARY =
        "se6x20ui.wizards.initiator.MapVolumes.success";
    private static final String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.initiator.MapVolumes.failed";
    private static final String PARTIAL_SUMMARY =
        "se6x20ui.error.wizards.initiator.MapVolumes.partial";

    // Constants
    private static final String VOLUMES_PAGE = "1";

    // Member Variables
    private LinkedList mapObjList = null;

    // Names of global variables, used in multiple impl
    public static String INITIATOR_NAME_FIELD = "CurrentInitiatorName";

    /**
     * Key name only; the handle itself is read from the default context under
     * "WIZARD_INITIATOR_HANDLE", not under this name.
     */
    public static String INITIATOR_HANDLE = "InitiatorReference";

    /**
     * Get the WizardWindowModel instance for use with display.
     * @param fwdViewBeanName the name of the jato view bean to go onto
     *        from the wizard window when done.
     * @param implName the name of the wizard implementation model that will
     *        be used
     * @param modelName the name of the model to retrieve/set values
     *
     * returns a CCWizardWindowModel
     */
    public static CCWizardWindowModel getWizardWindowModel(
        String fwdViewBeanName, String implName, String modelName) {
        // The implementation class is passed by its fully qualified name, so renaming or moving
        // MapVolumesImpl must update this string too.
        CCWizardWindowModel model =
            SEWizardImpl.getWizardWindowModel(
                implName,
                "se6x20ui.wizards.initiator.MapVolumes.Title",
                "com.sun.netstorage.array.mgmt.cfg.bui" +
                ".wizards.initiator.MapVolumesImpl",
                fwdViewBeanName
            );
        model.setValue(MODELNAME, modelName);
        // Page sessions are not passed between wizard pages, so state shared across pages has to
        // live in the wizard model or its default context.
        model.setValue("wizPassPageSession", "false");
        return model;
    }

    /**
     * Creates a new MapVolumesImpl instance
     *
     */
    public static WizardInterface create(RequestContext requestContext) {
        return new MapVolumesImpl(requestContext);
    }

    /**
     * Constructor method
     */
    public MapVolumesImpl(RequestContext requestContext) {
        // The model name is fixed to MODELNAME here, whatever name getWizardWindowModel was given.
        super(requestContext, MODELNAME);
        // Page arrays and the mapping list must exist before any nextStep or finishStep call,
        // since processVolumesPage clears mapObjList without a null check.
        initializeWizard();
    }

    /**
     * On Next
     */
    public boolean nextStep(WizardEvent wizardEvent) {

        // Only leaving the volumes page rebuilds the mapping list; other pages pass through, and
        // navigation is blocked only when the volumes page cannot be processed.
        if (wizardEvent.getPageId().equals(VOLUMES_PAGE)) {
            return processVolumesPage(wizardEvent);
        }
        return true;
    }

    /**
     * Overrides the finishStep method of base Implementation Class
     *
     * @param wizardEvent WizardEvent
     *
     * @return boolean. Always true; failures are recorded in the
     *   transaction.
     */
    public boolean finishStep(WizardEvent wizardEvent) {
        // Every failure path below records into the transaction and still returns true, so the
        // wizard always advances to its result page.
        Trace.methodBegin(this, "finishStep");

        InitiatorInterface initatior = null;

        // Now retrieve the initiator handle
        // from default context
        initatior = (InitiatorInterface)
            wizardModel.getDefaultContextValue("WIZARD_INITIATOR_HANDLE");

        // Without the initiator there is nothing to map to, so the wizard fails with a specific
        // message before any operand is built.
        if (initatior == null) {
            Trace.error(this, "finishStep",
                "Selected Initiator reference cannot be obtained");
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation(
                "se6x20ui.wizards.initiator.MapVolumes.initiator",
                "se6x20ui.error.wizards.initiator.MapVolumes.noninitiatorselected"
            );
            return true;
        }

        // A newly constructed list is never null, so the else branch at the end cannot be reached;
        // the same holds for the operand and parameter checks.
        LinkedList initiatorsList = new LinkedList();
        if (initiatorsList != null) {
            initiatorsList.add(initatior);
            // Now create the Action Operand
            SEActionOperands actionOperands =
                new SEActionOperands();
            if (actionOperands != null) {
                // Operands pair the single initiator with every mapping from the volumes page; an
                // empty mapObjList gives zero operations.
                actionOperands.add(initiatorsList,
                    mapObjList, UIUtil.getBUIString(
                        "se6920.action.mapping.fromtoseperator"));

                // Now get the number of operations
                int nOps = actionOperands.getSize();

                // Now create the Action Parameter object.
                // We decide if this transaction is
                // going to be synchronous or
                // asynchronous transaction based on
                // the configured threshold
                int actionType = 9;
                SEActionParameters  actionParameters =
                    new SEActionParameters(actionType);
                if (actionParameters != null) {
                    boolean requestAsync = false;
                    int opThreshold = UIUtil.getInitParamInt(
                            "INITIATOR_MAP_THRESHOLD");
                    // A negative threshold turns asynchronous mode off. Otherwise the threshold is
                    // inclusive: with a threshold of 5, five mappings run as a job and four run
                    // inline.
                    if (opThreshold >= 0 && nOps >= opThreshold) {
                        requestAsync = true;
                    }

                    ConfigContext context = UIUtil.getConfigContext();
                    SEAction action =
                        new SEAction(context, actionOperands, actionParameters,
                        requestAsync);

                    // Check if action was successfully initiated
                    if (requestAsync && !action.isAsync()) {
                        // failed job initiation
                        Trace.verbose(this,
                            "finishStep", "failed job initiation");
                        // The async request was not honoured, so nothing is executed and the user
                        // sees that no job started.
                        transaction.addFailedOperation();
                        transaction.setSummary(UIUtil.getBUIString(
                            "se6920.action.notinitiated"));
                    } else {
                        Trace.verbose(this, "finishStep",
                            "Successful job initiation, starting action");

                        // Initiate aynch or synch as required
                        action.execute();

                        Trace.verbose(this, "finishStep",
                            "Back from action initiation");

                        // deal with the transaction data based on whether
                        // it was synch or async
                        if (requestAsync) {
                            // A job ID may be absent; a placeholder string is shown in its place
                            // so the summary can still be substituted.
                            String jobID = action.getJobID();
                            if (jobID == null) {
                                jobID = UIUtil.getBUIString(
                                    "se6920.action.jobunknown");
                            }
                            String jobInfo =
                                UIUtil.getBUIString1Subst("se6920.action.jobinitiated",
                                    jobID);

                            Trace.verbose(this,
                                "finishStep",
                                "Successful job initiation, job is:" +
                                 jobID);
                            // An empty successful operation marks the transaction as succeeded,
                            // because per-mapping results only arrive later from the job.
                            transaction.addSuccessfulOperation("");
                            transaction.setSummary(jobInfo);
                            transaction.setSummaryIsJobRelated();
                        } else {
                            // sync
                            transaction = action.getTransaction();
                            // set the transaction to be context to the
                            // next page.
                            wizardModel.setDefaultContextValue(
                                    "WIZARD_TRANSACTION", transaction);
                            // set the default summary, can be overridden
                            // by the finish page
                            setTransactionSummary(SUCCESS_SUMMARY,
                                    PARTIAL_SUMMARY,
                                    FAILURE_SUMMARY);
                        }
                    }
                } else {
                    // no params
                    transaction.addFailedOperation();
                    // Reached only if construction yielded null, which the Java language never
                    // does; kept as a generic error.
                    transaction.setSummary(UIUtil.getBUIString(
                        "se6x20ui.error.error"));
                }
            } else {
                // no operands
                transaction.addFailedOperation();
                transaction.setSummary(UIUtil.getBUIString(
                    "se6x20ui.error.error"));
            }
        } else {
            // no initiator list
            transaction.addFailedOperation();
            transaction.setSummary(UIUtil.getBUIString(
                "se6x20ui.error.error"));
        }
        return true;
    }

    // Private methods
    /**
     * Initialize the Wizard information
     */
    private void initializeWizard() {

        // The page data arrays come from MapVolumesWizardData and must match the two pages set up
        // by initializePages.
        this.wizardName = "MapVolumesImpl";
        this.wizardTitle = "se6x20ui.wizards.initiator.MapVolumes.Title";
        this.pageClass = MapVolumesWizardData.pageClass;
        this.stepText = MapVolumesWizardData.stepText;
        this.pageTitle = MapVolumesWizardData.pageTitle;
        this.stepHelp = MapVolumesWizardData.stepHelp;
        this.stepInstruction = MapVolumesWizardData.stepInstruction;

        // Initialize each page
        this.initializePages(2);

        // Create Obj list that contains mapping
        mapObjList = new LinkedList();
    }

    /**
     * process Volumes page which contains the list of volumes that
     * need to be mapped to the selected intiator.
     * It creates all the InitiatorVolumeMappings, keeps them in the
     * mapping list and stores the summary text in the wizard model.
     *
     * @param wizardEvent WizardEvent
     *
     * @return boolean false if any selected row could not be processed.
     */
    private boolean processVolumesPage(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processVolumesPage");

        // Cleared on every pass so that going Back and Next again does not duplicate mappings from
        // the earlier pass.
        mapObjList.clear();

        // Starts empty so the check after the loop can tell that no mapping was built.
        String mapValue = "";

        MapVolumesPage1View pageView =
            (MapVolumesPage1View)wizardEvent.getView();
        MapVolumesView containerView =
            (MapVolumesView)pageView.getChild(MapVolumesPage1View.CHILD_CONTAINER_VIEW);

        CCActionTable volsTable =
            (CCActionTable)containerView.getChild(MapVolumesPage1View.CHILD_ACTION_TABLE);

        // Any failure, including a missing volume from getByKey, is logged, the mapping list is
        // cleared and the page is not left.
        try {
            // This is needed to restore data after event firing
            volsTable.restoreStateData();
            MapVolumesModel mapVolumesModel =
                (MapVolumesModel)volsTable.getModel();

            //Get the volume manager
            ManageStorageVolumesInterface volumeMgr =
                ManageStorageVolumesFactory.getManager();

            // AcquireConfigcontext
            ConfigContext context = UIUtil.getConfigContext();
            // The volume manager has to be initialised with the config context before getByKey can
            // resolve keys.
            volumeMgr.init(context, null);

            //Iterate over the table
            Integer[] selectedRows = mapVolumesModel.getSelectedRows();
            Trace.verbose(this, "processVolumesPage",
                "[" + selectedRows.length + "] rows were selected");
            StorageVolumeInterface volume = null;
            for (int i = 0; i < selectedRows.length; i++) {
                // Get row of interest
                int row = selectedRows[i];
                // getValue reads from the current row, so the row index must be set before the
                // reads below.
                mapVolumesModel.setRowIndex(row);
                String volKey = (String)
                    mapVolumesModel.getValue(MapVolumesModel.CHILD_HIDDENKEY);

                String lun = (String)
                    mapVolumesModel.getValue(MapVolumesModel.CHILD_LUN_MENU);
                // Get the volume handle from the key
                volume =
                    volumeMgr.getByKey(KeyBuilder.createKeyFromString(volKey));

                // Get the permission data and convert it to Set type
                String permStr =
                    (String)mapVolumesModel.getValue(MapVolumesModel.CHILD_PERMISSION_MENU);
                // Read access is always granted; write is added only when the menu says
                // "ReadWrite". A null menu value throws and ends the loop via the catch.
                Set perm = new HashSet();
                perm.add(ConstantsEnt.LUNMappingPermissions.READ);

                String permDisplayStr =
                    "se6x20ui.common.Mapping.ReadOnly";
                if (permStr.equals("ReadWrite")) {
                    permDisplayStr =
                        "se6x20ui.common.Mapping.ReadWrite";
                    perm.add(ConstantsEnt.LUNMappingPermissions.WRITE);
                }
                permDisplayStr = UIUtil.getBUIString(permDisplayStr);

                // get the preferred path
                String preferredPath =
                    (String)mapVolumesModel.getValue(MapVolumesModel.CHILD_PREFERREDPATH);

                boolean preferredPathArg = false;
                // Only the exact string "true" enables the preferred path; null or any other value
                // leaves it off.
                if (null != preferredPath &&
                    "true".equals(preferredPath)) {
                    preferredPathArg = true;
                }

                // Now create the Intiator Volume mapping and add it to the list
                InitiatorVolumeMappingInterface map =
                    new InitiatorVolumeMapping(lun, perm,
                    preferredPathArg, volume);

                mapObjList.add(map);

                // The raw preferredPath string, which may be null, is shown on the summary in
                // place of the parsed boolean.
                String mapStr = UIUtil.getBUIString(
                    "se6x20ui.wizards.initiator.MapVolumesSummaryPage.VolumesText",
                    new String[]{volume.getName(), lun,
                    permDisplayStr, preferredPath});
                // Rows are joined with HTML line breaks because the summary field renders the
                // value as markup.
                mapValue = mapValue + mapStr + "<BR>";
            }
        } catch (Exception ex) {
            Trace.error(this, "processVolumesPage", ex);
            mapObjList.clear();
            return false;
        }

        // With no selections, the field holds a resource key rather
        // than text; the summary page is expected to resolve it.
        if (mapValue.equals("")) {
            mapValue =
                "se6x20ui.wizards.initiator.MapMultipleVolumesSummaryPage.NoneVolumesText";
        }

        // Log the English text of the value
        Trace.verbose(this, "processVolumesPage", UIUtil.getEnglishBUIString(mapValue));
        // need this for summary page
        wizardModel.setValue("VolumesField", mapValue);

        return true;
    }
}
