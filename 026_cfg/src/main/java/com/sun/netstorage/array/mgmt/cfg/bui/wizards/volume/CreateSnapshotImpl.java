package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.InitiatorVolumeMapping;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Wizard implementation for creating a snapshot of a volume and
 * optionally mapping it to initiators.
 */
public class CreateSnapshotImpl extends SEWizardImpl {

    /**
     * Model name
     */
    public static final String MODELNAME = "SnapshotWizard_ModelName";
    /**
     * Implementation Class name
     */
    public static final String IMPLNAME = "SnapshotWizard_ImplName";

    private static final String SUCCESS_SUMMARY =
        "se6x20ui.wizards.volume.CreateSnapshot.success";

    private static final String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.volume.CreateSnapshot.failed";

    private static final String PARTIAL_SUMMARY =
        "se6x20ui.error.wizards.volume.CreateSnapshot.partial";

    // Explicit definition of steps

    private static final String SNAPSHOT_PAGE = "2";
    private static final String INITIATORS_PAGE = "3";

    // Wizard state
    private StorageVolumeInterface volumeHandle = null;
    private LinkedList mapObjects = null;
    private boolean boolCanModifyPool = false;
    private int numSnapshots = 0;
    private int snapChange = 0;

    public static CCWizardWindowModel
        getWizardWindowModel(String fwdViewBeanName,
            String implName, String modelName) {

		CCWizardWindowModel wizardWindowModel =
            SEWizardImpl.getWizardWindowModel(implName,
                "se6x20ui.wizards.volume.CreateSnapshot.Title",
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateSnapshotImpl",
                fwdViewBeanName);

        wizardWindowModel.setValue(MODELNAME, modelName);

        // Do not pass pageSession around within this wizard
		wizardWindowModel.setValue("wizPassPageSession", "false");

        return wizardWindowModel;
	}

	/**
	 * Create a wizard
	 *
	 * @param requestContext the request context for the current request
	 * @return the created wizard
	 */
    public static WizardInterface create(RequestContext requestContext) {
        return new CreateSnapshotImpl(requestContext);
    }

	/**
	 * Constructor for the CreateSnapshot wizard
	 *
	 * @param requestContext the request context for the current request
	 */
    public CreateSnapshotImpl(RequestContext requestContext) {
        super(requestContext, MODELNAME);
        initializeWizard();
    }

    /**
     * This determines the next page to go to. This is called whenever the
     * wizard moves to a new page. For each page you should override the
     * implementation so that you return the id for the next page you want
     * to go to.
     *
     * @param pageId The current pageId in the wizard
	 * @return the next page id for the wizard
	 */
	public String getNextPageId(String pageId) {

        Trace.verbose(this, "getNextPageId",
            "currentPageID is " + pageId);

        String NAME_DESC_PAGE = "1";

        int page = pageIdToPage(pageId);

        // nextPages rows are indexed by the page position from pageIdToPage; column 0 holds the
        // usual successor page id.
        String nextPageID = Integer.toString(nextPages[page][0]);  // Default

        // When the volume already has snapshots the pool settings page cannot change anything, so
        // the wizard jumps from page 1 to the successor of the next row, which skips the snapshot
        // page.
        if (pageId.equals(NAME_DESC_PAGE) && !boolCanModifyPool) {
            // Snapshot exists, cannot be added/deleted/changed
            Trace.verbose(this, "getNextPageId",
                "Snapshot exists, so skipping step-2");

            nextPageID = Integer.toString(nextPages[page + 1][0]);
        }

		return nextPageID;
	}

    /**
     * This returns an array describing the "future steps" that may need to
     * appear on the review panel. For each page you should override the
     * implementation so you return the steps you want to tell the user is
     * coming up.
     *
     * @param currentPageId The current pageId in the wizard
     * @return a String[] with the future step text
     */
    public String[] getFutureSteps(String currentPageId) {

        Trace.verbose(this, "getFutureSteps",
            "currentPageID is " + currentPageId);

        String[] futureSteps = null;
        String NAME_DESC_PAGE = "1";
        if (currentPageId.equals(NAME_DESC_PAGE) && !boolCanModifyPool) {
            //  snap exists, skip page
            Trace.verbose(this, "getFutureSteps",
                "Snapshot exists, so skipping step-2");

            // Must stay in step with getNextPageId: when the snapshot page is skipped, only the
            // steps after it are listed as still to come.
            futureSteps = new String[2];
            futureSteps[0] = stepText[2];
            futureSteps[1] = stepText[3];
            return futureSteps;
        }
        futureSteps = super.getFutureSteps(currentPageId);

        return futureSteps;
    }

	/**
     * This is called before the wizard goes on to the next screen. This allows
     * you to do error checking before going any further.
     *
     * @param wizardEvent
	 * @return true if the wizard should go on, false if it should stay on the
     * same page
	 */
    public boolean nextStep(WizardEvent wizardEvent) {

        // Page ids are compared as strings, so SNAPSHOT_PAGE and INITIATORS_PAGE must match the
        // ids the wizard framework hands back for those pages.
        if (wizardEvent.getPageId().equals(INITIATORS_PAGE)) {
            // getting data from the MapInitiators screen
            if (!processInitiatorsPage(wizardEvent)) {
                return false;
            }
        } else if (wizardEvent.getPageId().equals(SNAPSHOT_PAGE)) {
            // Save the data from the one and only data input screen
            processSnapshotPage(wizardEvent);
        }

		// Returns false only when the selected initiators cannot be read, keeping the user on
		// that page; other invalid input is only logged and then handled in finishStep.
		return true;
	}

    /**
     * This is the function called when the wizard is finished. You
     * should override this method and remember to call the appropriate
     * method to get your pages info and do what you want with them.
     *
     * @param wizardEvent
	 * @return true if you want to proceed with finish operation
     * false if you want to prevent the wizard from finishing
	 */
    public boolean finishStep(WizardEvent wizardEvent) {

        // Every exit path returns true, so the wizard always closes, and the outcome is reported
        // only through the transaction summary and its entries.
        Trace.methodBegin(this, "finishStep");

        // Get the volume to snapshot
        StorageVolumeInterface vol =
              (StorageVolumeInterface) wizardModel.getDefaultContextValue(
                                            "WIZARD_VOLUME_HANDLE");
        // The volume is read again from the default context here rather than taken from
        // volumeHandle, and this lookup is the one that counts for the create.
        if (vol == null) {
            // If vol not available, initialize transaction object and return
            Trace.error(this, "finishStep",
                "The volume reference cannot be obtained.");
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
                      return true;
        }

        // Get the volume name
        Trace.verbose(this, "finishStep",
            "Creating snapshot for Volume: " + vol.getName());

        // Get page content
        String snapshotName = (String) wizardModel.getValue("SnapshotNameField");

        String snapshotDescription = (String) wizardModel.getValue("SnapshotDescField");

        // Only blank names are rejected here. A null name would throw before this check, because
        // trim is called on it directly.
        if (snapshotName.trim().length() <= 0) { // Validate basic Parameters
            Trace.error(this, "finishStep",
                "The snapshot name is empty.");
            transaction.addFailedOperation(
                "se6x20ui.wizards.volume.CreateSnapshot.snapshot",
                "se6x20ui.error.wizards.volume.CreateSnapshot.noName");
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        ManageStorageVolumesInterface manageSVIF =
                ManageStorageVolumesFactory.getManager();

        // Get the default ConfigContext
        ConfigContext context = UIUtil.getConfigContext();

        try {
            // The manager must be initialised before validateDescription or getItemByName is
            // called; if it fails, nothing has been created yet, so the whole run is reported as
            // failed.
            manageSVIF.init(context, null); // should be done prior to all manager calls
        } catch (ConfigMgmtException cme) {
            // If init cannot be done, consider the whole operation failed
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        // Holds a description error that came after the snapshot was made, so it can be added
        // again if the synchronous mapping path swaps out the transaction object.
        BadParameterException descriptionFailure = null;

        try {

            // Validate the description before creating anything
            Trace.verbose(this, "finishStep", "Prevalidating description");
            // The description is checked before the snapshot exists, so a bad description found
            // here stops the run with nothing created.
            manageSVIF.validateDescription(snapshotDescription);

            // Create snapshot.

            Trace.verbose(this, "finishStep",
                "Calling createSnapshot with Name:" + snapshotName
                + "; Number:" + numSnapshots
                + "; Activity:" + snapChange);

            // numSnapshots and snapChange stay at 0 unless the snapshot page was processed, for
            // example when it was skipped because snapshots already exist.
            MethodCallStatus mcs =
                vol.createSnapshot(snapshotName, numSnapshots, snapChange);

            // A non-success status is reported by its CIM return code below; no exception is
            // thrown for it.
            if (UIUtil.isMCSSuccess(mcs)) {

                // Get the newly created vol handle
                StorageVolumeInterface snapshotVol =
                    manageSVIF.getItemByName(snapshotName);

                Trace.verbose(this, "finishStep",
                    "Snapshot Volume reference is obtained.");

                // A description failure here does not undo the snapshot: it is recorded and the
                // run goes on to save and map.
                try {
                    snapshotVol.setDescription(snapshotDescription);
                } catch (BadParameterException bpe) {
                    Trace.error(this, "finishStep",
                        "BadParameter exception while setting description "
                        + "while creating snapshot.");
                    Trace.error(this, bpe);
                    // Snapshot is created. Accumulate a failure record here...
                    // We need to see if it remains so as mapping continues
                    transaction.addFailedOperation(snapshotName, bpe);
                    descriptionFailure = bpe;
                }
                // Save description
                snapshotVol.save();

                // Snapshot was successfully created
                Trace.verbose(this, "finishStep",
                    "The snapshot " + snapshotName +
                    " was created successfully.");

                // Indicate success in the transaction container
                transaction.addSuccessfulOperation(
                    UIUtil.getBUIString1Subst(
                        "se6x20ui.wizards.volume.CreateSnapshot.specificSuccess"
                        , snapshotName));

                // mapObjects is filled only by processInitiatorsPage; if the initiator page was
                // never submitted it is still the empty list from initializeWizard.
                if (mapObjects.size() > 0) {
                    // Mapping was requested too.

                    // First lets do the work.  Set up our parameters.
                    Trace.verbose(this, "finishStep", "Mapping snapshot...");

                    LinkedList volumesList = new LinkedList();
                    if (volumesList == null) {
                        // failure while obtaining new volume object.
                        transaction.addFailedOperation();
                        transaction.setSummary(UIUtil.getBUIString(
                            "se6920.action.snapshotcreated.mapsystemerror"));
                        return true;
                    }
                    volumesList.add(snapshotVol);

                    SEActionOperands actionOperands = new SEActionOperands();
                    if (actionOperands == null) {
                        // failure to create the action operands
                        transaction.addFailedOperation();
                        transaction.setSummary(UIUtil.getBUIString(
                            "se6920.action.snapshotcreated.mapsystemerror"));
                        return true;
                    }

                    actionOperands.add(volumesList, mapObjects,
                        UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));
                    // The operand count is the snapshot volume paired with each chosen mapping, so
                    // one volume and three initiators give 3 operations.
                    int nOps = actionOperands.getSize();
                        // Number of operations is weighted by selection across.

                    // All setup OK, create Action Parameters object
                    int actionType = 13; // map volumes to initiators
                    SEActionParameters actionParams = new SEActionParameters(actionType);
                    if (actionParams != null) {
                        // All setup is fine

                        // Define whether this request should be asyncronous based
                        // on a configuration property value.
                        int opThreshold = UIUtil.getInitParamInt("SNAPSHOT_MAP_THRESHOLD");
                        // A negative threshold always forces synchronous mapping. Otherwise the
                        // action runs asynchronously once the operation count reaches the
                        // threshold: with a threshold of 3, three mappings go async and two stay
                        // synchronous.
                        boolean requestAsync =
                            (opThreshold < 0) ? false : (nOps >= opThreshold);

                        // Create the action object
                        SEAction action = new SEAction(context, actionOperands,
                            actionParams, requestAsync);

                        // The action may start synchronously even when async was asked for; that
                        // is treated as a failed job start, and the mapping is not run at all.
                        if (requestAsync && !action.isAsync()) {
                            // An asynch action was requested but the job initiation failed
                            Trace.verbose(this, "finishStep",
                                "failed job initiation");
                            transaction.addFailedOperation();
                            transaction.setSummary(UIUtil.getBUIString(
                                "se6920.action.snapshotcreated.mapjobnotinitiated"));
                        } else {
                            // All setup was successful and either job initiation was
                            // successful or we are working synchronously.

                            // Carry out the action
                            Trace.verbose(this, "finishStep",
                                        "Successful job initiation, starting action");
                            action.execute();

                            Trace.verbose(this, "finishStep",
                                        "Back from action initiation");
                            // Now, the work is done and the transaction is logged
                            if (requestAsync) {
                                // Asynchronous task.  Log the job initiation
                                String jobID = action.getJobID();
                                // A missing job id is shown as an "unknown" text so the summary
                                // message still has something to fill in.
                                if (jobID == null) {
                                    jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                                }
                                String jobInfo = UIUtil.getBUIString1Subst(
                                    "se6920.action.snapshotcreated.mapjobinitiated",
                                    jobID);
                                    Trace.verbose(this, "finishStep",
                                        "Snapshot created, successful job initiation for mapping, job is:" + jobID);
                                // initialized summary, no success entries, but summary says it
                                // all. (job id etc.)
                                transaction.addSuccessfulOperation("");
                                transaction.setSummary(jobInfo);
                                transaction.setSummaryIsJobRelated();
                            } else {
                                // Get the resultant transaction from the action after execution
                                transaction = action.getTransaction();

                                // Include a failure while setting description(if any...)
                                if (descriptionFailure != null) {
                                    // Snapshot is created. Accumulate a failure record here...
                                    // We need to see if it remains so as mapping continues
                                    transaction.addFailedOperation(snapshotName, descriptionFailure);
                                }

                                // Log the transaction
                                wizardModel.setDefaultContextValue("WIZARD_TRANSACTION", transaction);

                                // Any failure in the mapping transaction gives the partial
                                // summary, because the snapshot itself was already created by this
                                // point.
                                setTransactionSummary(SUCCESS_SUMMARY,PARTIAL_SUMMARY,PARTIAL_SUMMARY); // did the map fail...
                            }

                        }
                    } else {
                        // failure to create the action params
                        transaction.addFailedOperation();
                        transaction.setSummary(UIUtil.getBUIString(
                            "se6920.action.snapshotcreated.mapsystemerror"));
                    }
                } else {
                        // Pass along the success, no mapping was needed
                    Trace.verbose(this, "finishStep", "No mapping requested");
                    transaction.setSummary(SUCCESS_SUMMARY);
                }
            } else {
                // Capture the failure information and Produce a summary
                Trace.error(this, "finishStep",
                    "Error creating snapshot.");
                Trace.error(this, "finishStep",
                    UIUtil.getEnglishBUIString("error.cim." +
                                    mcs.getReturnCode()));

                // The failure is keyed by a resource name of the form "error.cim.<code>", so a
                // return code of 4 becomes "error.cim.4".
                transaction.addFailedOperation(snapshotName,
                    "error.cim." + mcs.getReturnCode());

                transaction.setSummary(FAILURE_SUMMARY);
            }
        } catch (ConfigMgmtException cme) {
            // Capture the failure information and Produce a summary
            Trace.error(this, "finishStep",
                "ConfigMgmt exception creating snapshot.");
            Trace.error(this, "finishStep", cme);

            // Exceptions from validateDescription, createSnapshot, getItemByName or save end up
            // here, after a snapshot may already have been made.
            transaction.addFailedOperation(snapshotName, cme);

            transaction.setSummary(FAILURE_SUMMARY);

        } catch (BadParameterException bpe) {
            // Capture the failure information and Produce a summary
            Trace.error(this, "finishStep",
                "BadParameter exception creating snapshot.");
            Trace.error(this, "finishStep", bpe);

            transaction.addFailedOperation(snapshotName, bpe);

            transaction.setSummary(FAILURE_SUMMARY);
        }

		return true;
	}

	private void initializeWizard() {

        // These fields must be set before initializePages, since the framework builds its pages
        // from them.
        wizardName = "CreateSnapshotImpl";
        wizardTitle = "se6x20ui.wizards.volume.CreateSnapshot.Title";

        pageClass    = CreateSnapshotWizardData.pageClass;
        stepText     = CreateSnapshotWizardData.stepText;

        pageTitle    = CreateSnapshotWizardData.pageTitle;
        stepHelp     = CreateSnapshotWizardData.stepHelp;
        stepInstruction = CreateSnapshotWizardData.stepInstruction;

        int snapPages = 4;
        // Four pages: name and description, snapshot pool, initiators, and the summary review.
        initializePages(snapPages); // wizard framework inheritance

        mapObjects = new LinkedList();

        // This must come after initializePages, because isPoolModifiable reads volumeHandle and
        // can write a default into SnapshotSpaceField.
        volumeHandle = (StorageVolumeInterface) wizardModel.getDefaultContextValue(
                                "WIZARD_VOLUME_HANDLE");
        boolCanModifyPool = isPoolModifiable();
    }

	private boolean isPoolModifiable() {
     // The snapshot pool can be modified only if the volume has no snapshots yet.

     try {
        // With no volume in context, the pool is treated as changeable so that the snapshot page
        // is still shown.
        if (volumeHandle == null) {
            return true;
        } else {

            int numSnap = volumeHandle.getNumberOfSnapshots();
            Trace.verbose(this, "isPoolModifiable",
                "number of snapshots = " +
                Integer.toString(numSnap));

            if (numSnap <= 0) {
                return true;
            } else {
                Trace.verbose(this, "isPoolModifiable",
                    "Snapshot exists, so cannot modify PoolSize");

                // Fills in the summary text here, because processSnapshotPage never runs when the
                // page is skipped.
                wizardModel.setValue("SnapshotSpaceField", UIUtil.getBUIString(
                    "se6x20ui.wizards.volume.CreateSnapshotSummaryPage.SnapshotSpaceNoChange"));
                return false;
            }
        }

     } catch (ConfigMgmtException cme) {
        Trace.error(this, "isPoolModifiable",
            "ConfigMgmtException exception while retrieving number of snapshot.");
        Trace.error(this, cme);
        // If the snapshot count cannot be read, the pool is treated as changeable and the snapshot
        // page is shown.
        return true;
     }
    } // isPoolModifiable

    /**
     * This handles the event when the you have completed entering info on the
     * MapInitiatorsPage.  This method saves data to the wizardModel
     *
     * @param wizardEvent
	 * @return true if the wizard should go on, false if it shouldn't
	 */
    private boolean processInitiatorsPage(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processInitiatorsPage");
        // The list is cleared so that going Back and Next again does not repeat mappings from an
        // earlier submit.
        mapObjects.clear(); // clear previous
        String initValue = "";
        MapInitiatorsView containerView =
            (MapInitiatorsView) ((CreateSnapshotPage3View) wizardEvent.getView()).getChild(
            "MapInitiatorsView");
        CCActionTable initTable =
            (CCActionTable) containerView.getChild(
            "MapInitiatorsTable");
        try {
            // The table's selection state has to be restored from the request before
            // getSelectedRows can report what the user ticked.
            initTable.restoreStateData();
            MapInitiatorsModel initModel =
                (MapInitiatorsModel) initTable.getModel();
            Integer[] selectedRows = initModel.getSelectedRows();
            Trace.verbose(this, "processInitiatorsPage",
                "[" + selectedRows.length +
                "] rows were selected");
            // With no rows selected, the field stores the resource key, not its translated text;
            // the summary page is expected to resolve the key.
            if (selectedRows.length <= 0) {
                // setting initiatorsField to None
                initValue =
                    "se6x20ui.wizards.volume.CreateSnapshotSummaryPage.NoneInitiatorsText";

                // Write the above back into model...
                wizardModel.setValue("InitiatorsField", initValue);
                // no more processing
                return true;
            }
            // Process the selections
            ManageInitiatorsInterface initMgr =
                ManageInitiatorsFactory.getManager();

            InitiatorInterface initiator = null;
            ConfigContext context = UIUtil.getConfigContext();

            try {
                // An init failure is logged and passed on to the outer handler.
                initMgr.init(context, null); // should be done prior to all manager calls

            } catch (ConfigMgmtException cex) {
                Trace.error(this, "processInitiatorsPage", cex);
                throw cex;
            }

            for (int i = 0; i < selectedRows.length; i++) {

                int row = selectedRows[i];
                // Set the current row
                initModel.setRowIndex(row);

                // Retrieve hidden key field value
                String initKey = (String) initModel.getValue(
                                            "Hiddenkey");

                // Request the business layer
                initiator = initMgr.getByKey(KeyBuilder.createKeyFromString(initKey));

                Trace.verbose(this, "processInitiatorsPage",
                    "Processing selected Initiator: " + initiator.getName());

                // Get mapping details
                String lun =
                    (String) initModel.getValue("LUN");
                Trace.verbose(this, "processInitiatorsPage",
                    "Selected lun is : " + lun);

                String permStr =
                    (String) initModel.getValue(
                    "Permission");
                Trace.verbose(this, "processInitiatorsPage",
                    "Selected Permission is : " + permStr);

                // Read permission is always granted
                Set perm = new HashSet();
                // Every mapping gets READ; only the exact value "ReadWrite" adds WRITE, and any
                // other text, including a different case, maps read-only.
                perm.add(ConstantsEnt.LUNMappingPermissions.READ);

                String permDisplayStr = "se6x20ui.common.Mapping.ReadOnly";

                if (permStr.equals("ReadWrite")) {
                    permDisplayStr = "se6x20ui.common.Mapping.ReadWrite";
                    perm.add(ConstantsEnt.LUNMappingPermissions.WRITE);
                }

                permDisplayStr = UIUtil.getBUIString(permDisplayStr);

                String preferredPath = (String) initModel.getValue(
                                            "PreferredPath");
                boolean preferredPathArg = false;
                // Only the exact string "true" turns on the preferred path; null or any other
                // value leaves it false.
                if (null != preferredPath && "true".equals(preferredPath)) {
                    // Set the arg to true
                    preferredPathArg = true;
                }

                // Create the map object.
                InitiatorVolumeMappingInterface map =
                    new InitiatorVolumeMapping(lun, perm, preferredPathArg,
                    initiator);

                // Add it to the list that will become the operand when the mapping is done
                mapObjects.add(map);

               // Generate the display string
               String mapStr = UIUtil.getBUIString(
                        "se6x20ui.wizards.volume.MapInitiator.SummaryPage.InitiatorsText",
                        new String[]{initiator.getName(), lun, permDisplayStr, preferredPath});

                // Build up all list of all selected initiators to map
                    initValue = initValue + mapStr + "<BR>";
            }
        } catch (Exception ex) {
            Trace.error(this, "processInitiatorsPage", ex);
            mapObjects.clear();
            return false;
        }

        if (initValue.trim().length() <= 0) {
            // setting initiatorsField to None
            initValue = "se6x20ui.wizards.volume.CreateSnapshotSummaryPage.NoneInitiatorsText";
        }

        Trace.verbose(this, "processInitiatorsPage",
            UIUtil.getEnglishBUIString(initValue));
        // Write the above back into model...
        wizardModel.setValue("InitiatorsField", initValue);

        return true;
    } // processInitiatorsPage

    /**
     * This handles the event when the you have completed entering info on the
     * SnapshotPage.  This method saves data to the wizardModel
     *
     * @param wizardEvent
     * @return true  if the wizard should go on, false if it shouldn't
     */
	private boolean processSnapshotPage(WizardEvent wizardEvent) {

        String strNumSnapshots, strActivity;

        Trace.methodBegin(this, "processSnapshotPage");

        strNumSnapshots = (String) wizardModel.getValue("SnapshotNumberMenu");
        strActivity = (String) wizardModel.getValue("SnapshotActivityMenu");

     	Trace.verbose(this, "processSnapshotPage",
            "Number of Snapshots are : " + strNumSnapshots);
     	Trace.verbose(this, "processSnapshotPage",
            "Selected Activity is    : " + strActivity);

     	try {
     	    // If either menu value does not parse, the earlier values are kept; if only the
     	    // activity value fails, the new count is paired with the old activity.
     	    numSnapshots = Integer.parseInt(strNumSnapshots);
     	    snapChange = Integer.parseInt(strActivity);
     	} catch (NumberFormatException nfe) {
     	    Trace.error(this, "processSnapshotPage", nfe);
         }

       String snapshotDisplayStr =
           "se6x20ui.wizards.volume.CreateSnapshotSummaryPage.NoneSnapshotText";
        // A count of 0 means no snapshot pool settings, and the "none" key is shown instead of a
        // computed space.
        if (numSnapshots != 0) {

            // The displayed space is count times activity, so 4 snapshots at 25 gives "100".
            String snapSpace = Integer.toString(numSnapshots * snapChange);

            Trace.verbose(this, "processSnapshotPage",
             "Snapshot space is    : " + snapSpace);

            snapshotDisplayStr = UIUtil.getBUIString(
                "se6x20ui.wizards.volume.CreateSnapshotSummaryPage.SnapshotText",
                new String[] {snapSpace, strNumSnapshots, strActivity} );
        }

        // Save the data in the model
        wizardModel.setValue("SnapshotSpaceField", snapshotDisplayStr);

        return true;
  } // processSnapshotPage

    /**
     * Creates each mapping one at a time on the given volume; the first error stops the loop, and
     * the mappings made before it are kept.
     */
    private void createInitiatorsMapping(StorageVolumeInterface vol) {

        Trace.methodBegin(this, "createInitiatorsMapping");
        int i;

        try {
            for (i = 0; i < mapObjects.size(); i++) {

                vol.createMapping((InitiatorVolumeMappingInterface)
                        mapObjects.get(i));

            } // for
        } catch (Exception e) {
            Trace.error(this, "createInitiatorsMapping", e);
        }

    } // createInitiatorsMapping
} // CreateSnapshotImpl
