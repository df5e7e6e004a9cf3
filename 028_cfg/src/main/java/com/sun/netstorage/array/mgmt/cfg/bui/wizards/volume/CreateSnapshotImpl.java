package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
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
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.InitiatorVolumeMapping;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StoragePool;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import javax.servlet.http.HttpSession;

/**
  * This file implements the Create Snapshot Wizard
  *
  */
public class CreateSnapshotImpl extends SEWizardImpl {

    // model name for the representing wizard
    public static final String MODELNAME = "SnapshotWizard_ModelName";

    // Impl class name for the corresponding wizard
    public static final String IMPLNAME = "SnapshotWizard_ImplName";

    // success message
    private static final String SUCCESS_SUMMARY =
        "se6x20ui.wizards.volume.CreateSnapshot.success";

    // error messages for various cases
    private static final String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.volume.CreateSnapshot.failed";

    private static final String PARTIAL_SUMMARY =
        "se6x20ui.error.wizards.volume.CreateSnapshot.partial";

    // The pageID for the Name page in the wizard
    private static final String NAME_PAGE = "1";

    // The pageID for the Snapshot page in the wizard
    private static final String SNAPSHOT_PAGE = "2";

    // The pageID for the Initiators page in the wizard
    private static final String INITIATORS_PAGE = "3";

    // (ENT1 specific) Storage Volume handle
    private StorageVolumeInterface volumeHandle = null;

    // Collection of Mapping objects
    // Each Object is an Initiator - LUN tuple
    private LinkedList mapObjects = null;

    // Number of snapshots
    private int numSnapshots = 0;

    // Amount of activity / snapshot
    private int snapChange = 10;

    // Snapshot policy
    private int snapPolicy = 0;

    // Snapshot pool name
    private String snapPoolName = null;

    // Snapshot component name (for mirror volumes)
    private String snapComponentName = null;

    // Flag to indicate if the volume is Mirrored or not
    private boolean isMirror = false;

    // Flag to indicate if we should create a reserve
    private Boolean bCreateReserve;

    // Flag to indicate if we should change the reserve
    private Boolean bChangeReserve;

    // Current snapshot reserve values
    private Integer nCurSnaps;
    private Integer nCurActivity;

    /**
     * This method is used to return a CCWizardWindowModel object
     * @param fwdViewBeanName - name of the view used to destinate the
     *        final processing method
     * @param implName - name to use for the WizardInterface object
     * @param modelName - name to use for the WizardWindowModel object
     *
     * @return WizardWindowModel - model used by the createWInfo method
     */
    public static CCWizardWindowModel
        getWizardWindowModel(String fwdViewBeanName,
                             String implName,
                             String modelName) {

        // Get the WizardWindowModel from the superclass
        CCWizardWindowModel winModel =
            SEWizardImpl.getWizardWindowModel(
                            implName,
                            "se6x20ui.wizards.volume.CreateSnapshot.Title",
                            "com.sun.netstorage.array.mgmt.cfg.bui" +
                            ".wizards.volume.CreateSnapshotImpl",
                            fwdViewBeanName);

        // Now, set the model name of this WizardInterface
        winModel.setValue("SnapshotWizard_ModelName", modelName);

        // Do not pass the wizard results back to the caller...
        winModel.setValue("wizPassPageSession", "false");

        // Return the WizardWindowModel object
        return winModel;
    }

    /**
     * Purpose: Create method for the WizardInterface implementation.
     * This method will be invoked by the createMethod() method in
     * WizardWindowModel.
     *
     * @param requestContext The request context
     * @return WizardInterface An implementation of the interface
     */
    public static WizardInterface create(RequestContext requestContext) {
        return new CreateSnapshotImpl(requestContext);
    }

    /**
     * Constructor method for the Wizard.  Instantiate it from the
     * non-API class that implements the wizard, as this is the main class.
     *
     * @param requestContext The request context
     */
    public CreateSnapshotImpl(RequestContext requestContext) {

        // call Superclass constructor
        super(requestContext, MODELNAME);

        // Initialize various variables to keep track of information
        initializeWizard();

    }

    /**
     * This method "hooks" the various pages in the wizard.  The pageID
     * is passed in WizardEvent, so it is a matter of acting appropriately
     * when you encounter these pages.
     *
     * @param wizardEvent the page ID to process
     * @return boolean - true if things are OK, otherwise false
     */
    public boolean nextStep(WizardEvent wizardEvent) {

        // Page IDs arrive as strings "1", "2" or "3", so comparisons use equals(). The Name page
        // is checked on its own and not chained with the others because it has to run before
        // anything else reads volumeHandle or isMirror. Any other page ID, such as the final
        // summary page, falls through with nothing done.
        if (wizardEvent.getPageId().equals(NAME_PAGE)) {
            // Process this page:  we need to get at the volume for
            // future reference
            processNamePage(wizardEvent);
        }

        // If the user moves from the Initiators Page to the Summary
        // Page, process it
        if (wizardEvent.getPageId().equals(INITIATORS_PAGE)) {

            // Leaving the Initiators page reads bCreateReserve, which is set only by
            // processSnapshotPage. The Snapshot page must therefore be passed before this one, or
            // the call throws a NullPointerException.
            if (!processInitiatorsPage(wizardEvent)) {
                return false;
            }

        } else if (wizardEvent.getPageId().equals(SNAPSHOT_PAGE)) {

            // Leaving the Snapshot page fixes numSnapshots, snapChange, snapPolicy and the two
            // reserve flags that finishStep later uses to choose which createSnapshot overload to
            // call.
            processSnapshotPage(wizardEvent);

        }
        // Returns false only when the selected initiators cannot be read, keeping the user on that
        // page. Other problems are only traced, or shown later on the summary page.
        return true;
    }

    /**
     * When the user hits "Finish", we need to collect all the
     * required information and make all of the needed calls.
     *
     * @param wizardEvent the page ID to process
     * @return boolean - true if things are OK, otherwise false
     */
    public boolean finishStep(WizardEvent wizardEvent) {

        // Every exit from finishStep returns true. Failures are reported through transaction and
        // its summary key, not through the return value.
        Trace.methodBegin(this, "finishStep");

        MirroredVolumeEnt1Interface mirror = null;

        // First, get the handle for the Volume from model
        StorageVolumeInterface vol = (StorageVolumeInterface)
            wizardModel.getDefaultContextValue("WIZARD_VOLUME_HANDLE");

        // The volume is read again from the model at finish time. volumeHandle is not used here,
        // because it may still be null if the model had no handle when the wizard was built.
        if (vol == null) {
            Trace.error(this, "finishStep", "The volume reference cannot " +
                        "be obtained.");
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        Trace.verbose(this, "finishStep",
            "Creating snapshot for Volume: " + vol.getName());

        // Next, collect various bits of relevent information from UI
        // First, get the initial snapshot information
        String snapshotName = (String)
            wizardModel.getValue("SnapshotNameField");
        String snapshotDescription = (String)
            wizardModel.getValue("SnapshotDescField");

        // A name that is only whitespace counts as empty. The name is not null-checked, so a
        // missing model value throws here instead of being reported.
        if (snapshotName.trim().length() <= 0) {
            Trace.error(this, "finishStep", "The snapshot name is empty.");
            transaction.addFailedOperation(
                "se6x20ui.wizards.volume.CreateSnapshot.snapshot",
                "se6x20ui.error.wizards.volume.CreateSnapshot.noName"
                );
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        ManageStorageVolumesInterface manageSVIF =
                ManageStorageVolumesFactory.getManager();

        ConfigContext context = UIUtil.getConfigContext();

        // If the volume manager cannot be initialised, the wizard records a plain failure and
        // stops. Nothing has been sent to the array at this point.
        try {
            manageSVIF.init(context, null);
        } catch (ConfigMgmtException cme) {
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        try {
            // The description is validated before any reserve or snapshot call, so a
            // BadParameterException aborts everything without side effects.
            Trace.verbose(this, "finishStep", "Prevalidating description");
            manageSVIF.validateDescription(snapshotDescription);

            // See if the user wants to create / modify reserve
            MethodCallStatus mcs = null;

            // Get the snapshot services manager
            ManageSnapShotServicesEnt1Interface msss =
                (ManageSnapShotServicesEnt1Interface)
                ManageDataServicesFactory.getSnapShotServicesManager();

            // Initialize MSSEnt1
            msss.init(context, null, null);

            // bCreateReserve and bChangeReserve come from the Snapshot page. Create takes priority
            // over change, and if neither is set a snapshot is simply taken against the existing
            // reserve.
            if (bCreateReserve.booleanValue()) {
                Trace.verbose(this, "finishStep",
                              "Create snap reserve first...");
                // Since we are creating a reserve, we need to get the correct
                // pools...
                ManageStoragePoolsInterface mgr =
                    ManageStoragePoolsFactory.getManager();
                mgr.init(context, null);
                // The snapshot pool is looked up by its name within the volume's storage domain.
                // An unknown name surfaces as ItemNotFoundException and is caught below.
                StoragePool snapPool = (StoragePool)mgr.getItemByName(
                    snapPoolName, vol.getStorageDomainName());

                // Mirrored volumes need their snapshot component set before createSnapshot.
                // isMirror is set from redundancy type 1 on the Name page.
                if (isMirror) {
                    // Need to get the component first and then associate
                    // that component with the volume

                    mirror = ( MirroredVolumeEnt1Interface) vol;

                    // snapComponentName is only set when a reserve is created for a mirror. If it
                    // is null the component step is skipped and the snapshot is still attempted.
                    if (snapComponentName != null) {

                        MirrorComponentEnt1Interface snapComponent = null;
                        ManageMirrorServicesEnt1Interface mms = null;

                        // get a handle to manage mirrors
                        mms = (ManageMirrorServicesEnt1Interface)
                            ManageDataServicesFactory.getMirrorServicesManager(context);
                        // A failure to find or attach the component is recorded as failed, but
                        // execution goes on to createSnapshot. The transaction can then hold both
                        // a failure and the snapshot result.
                        try {
                            mms.init(context, null, null);

                            snapComponent = (MirrorComponentEnt1Interface)
                                mms.getMirrorComponentByName(
                                    snapComponentName,
                                    mirror.getStorageDomainName());

                            // after you get the component
                            // associate that component with the volume
                            // at the MirroredVolume level
                            mirror.setSnapshotComponent(snapComponent.getKey());

                        } catch (ConfigMgmtException cex) {
                            Trace.error(this, "finishStep", cex);
                            transaction.addFailedOperation();
                            transaction.setSummary(FAILURE_SUMMARY);
                        }
                    }
                }

                // Now, make the call to create the snapshot
                if (isMirror) {
                    // The mirror reference is the same object as vol, cast through
                    // MirroredVolumeEnt1Interface. Both branches pass the same volume, pool and
                    // reserve parameters.
                    mcs = msss.createSnapshot(
                        ( (StorageVolume) mirror),
                        snapPool,
                        snapshotName,
                        snapshotDescription,
                        numSnapshots,
                        snapChange,
                        snapPolicy
                        );
                } else {
                    mcs = msss.createSnapshot(
                        ( (StorageVolume) vol),
                        snapPool,
                        snapshotName,
                        snapshotDescription,
                        numSnapshots,
                        snapChange,
                        snapPolicy
                        );
                }

            } else if (bChangeReserve.booleanValue()) {

                // This branch resizes the existing reserve to numSnapshots × snapChange without a
                // pool argument, so the reserve stays in its current pool.
                Trace.verbose(this, "finishStep", "Calling createSnapshot " +
                              "with Name:" + snapshotName +
                              ", Desc:" + snapshotDescription +
                              ", Number:" + numSnapshots +
                              ", Activity:" + snapChange
                    );
                mcs = msss.createSnapshot(
                    ( (StorageVolume) vol),
                    snapshotName,
                    snapshotDescription,
                    numSnapshots,
                    snapChange
                    );
            } else {
                    // Neither flag is set, so the reserve values were left unchanged and only the
                    // name and description are passed.
                    Trace.verbose(this, "finishStep", "Just take snapshot...");

                    Trace.verbose(this, "finishStep", "Calling createSnapshot " +
                                  "with Name:" + snapshotName +
                                  ", Desc:" + snapshotDescription
                        );
                    // Just a simple take snapshot
                    mcs = msss.createSnapshot(
                        ( (StorageVolume) vol),
                        snapshotName,
                        snapshotDescription
                        );
                }

            // A null or non-success status goes to the failure branch below. The CIM return code
            // there becomes an "error.cim.<code>" message key.
            if (UIUtil.isMCSSuccess(mcs)) {

                // The new snapshot is looked up by name so it can be the target of the initiator
                // mappings.
                StorageVolumeInterface snapshotVol =
                    manageSVIF.getItemByName(snapshotName);

                // The snapshot was successfully created.  Add the success
                Trace.verbose(this, "finishStep", "The snapshot " +
                    snapshotName + " was created successfully.");

                // The success is recorded before mapping starts. A later mapping failure therefore
                // leaves the snapshot in place and still counted as created.
                transaction.addSuccessfulOperation(
                    UIUtil.getBUIString1Subst(
                            "se6x20ui.wizards.volume.CreateSnapshot.specificSuccess",
                             snapshotName));

                // Now, create initiator mappings if any
                // Do only if necessary
                if (mapObjects.size() > 0) {
                    // mapObjects holds one InitiatorVolumeMapping per row selected on the
                    // Initiators page. If it is empty, only the snapshot is created.
                    Trace.verbose(this, "finishStep",
                        "Mapping snapshot...");
                    LinkedList volumesList = new LinkedList();
                    if (volumesList == null) {
                        transaction.addFailedOperation();
                        transaction.setSummary(UIUtil.getBUIString(
                            "se6920.action.snapshotcreated.mapsystemerror"));
                        return true;
                    }
                    volumesList.add(snapshotVol);
                    SEActionOperands actionOperands = new SEActionOperands();
                    if (actionOperands == null) {
                        transaction.addFailedOperation();
                        transaction.setSummary(UIUtil.getBUIString(
                            "se6920.action.snapshotcreated.mapsystemerror"));
                        return true;
                    }
                    // Pairs the single snapshot volume with every mapping. The localized separator
                    // is only used for display text.
                    actionOperands.add(
                        volumesList, mapObjects,
                        UIUtil.getBUIString(
                            "se6920.action.mapping.fromtoseperator"));
                    // nOps is the number of operand pairs built above, and it decides between
                    // running synchronously and starting a job.
                    int nOps = actionOperands.getSize();
                    // 13 is the action type passed to SEActionParameters for this mapping action.
                    int actionType = 13;
                    SEActionParameters actionParams =
                        new SEActionParameters (actionType);
                    if (actionParams != null) {
                        // decide on asynchronous execution based on the
                        // number of operations
                        int opThreshold = UIUtil.getInitParamInt(
                            "SNAPSHOT_MAP_THRESHOLD");
                        // A negative SNAPSHOT_MAP_THRESHOLD turns asynchronous execution off. For
                        // example, with a threshold of 5, 5 or more mappings run as a job and 4
                        // run inline.
                        boolean requestAsync = (opThreshold < 0) ? false :
                            (nOps >= opThreshold);
                        SEAction action = new SEAction(
                            context, actionOperands, actionParams,
                            requestAsync);
                        // If a job was requested but SEAction could not start one, no mapping is
                        // attempted. The snapshot exists, but it is not mapped.
                        if (requestAsync && !action.isAsync()) {
                            // unsuccessful job initiation
                            Trace.verbose(this, "finishStep", "failed job " +
                                "initiation");
                            transaction.addFailedOperation();
                            transaction.setSummary(UIUtil.getBUIString(
                                "se6920.action.snapshotcreated.mapjobnotinitiated"));
                        } else {
                            Trace.verbose(this, "finishStep", "Successful " +
                                "job initiation, starting action");
                            action.execute();
                            Trace.verbose(this, "finishStep", "Back from " +
                                "action initiation");
                            String jobID;
                            // When the mapping runs as a job, its outcome is not known yet. The
                            // summary reports the job ID, or a localized "unknown" text when there
                            // is none.
                            if (requestAsync) {
                                jobID = action.getJobID();
                                if (jobID == null) {
                                    jobID = UIUtil.getBUIString(
                                        "se6920.action.jobunknown");
                                }
                                String jobInfo = UIUtil.getBUIString1Subst(
                                    "se6920.action.snapshotcreated.mapjobinitiated",
                                    jobID);
                                Trace.verbose(this, "finishStep", "Snapshot " +
                                    "created, successful job initiation " +
                                    "for mapping, job is:" + jobID);
                                // The empty successful operation makes the mapping step count as
                                // successful in the transaction, while the job-related summary
                                // carries the details.
                                transaction.addSuccessfulOperation("");
                                transaction.setSummary(jobInfo);
                                transaction.setSummaryIsJobRelated();
                            } else {
                                // In the synchronous case the action's own transaction replaces
                                // the wizard's. That drops the snapshot success recorded earlier,
                                // so it is stored back under WIZARD_TRANSACTION for the summary
                                // page.
                                transaction = action.getTransaction();
                                wizardModel.setDefaultContextValue(
                                    "WIZARD_TRANSACTION", transaction);
                                // Set the summary page's final message
                                setTransactionSummary(
                                        SUCCESS_SUMMARY,
                                        PARTIAL_SUMMARY,
                                        PARTIAL_SUMMARY);
                            }
                        }
                    } else {
                        transaction.addFailedOperation();
                        transaction.setSummary(UIUtil.getBUIString(
                            "se6920.action.snapshotcreated.mapsystemerror"));
                    }
                } else {
                    Trace.verbose(this, "finishStep", "No mapping requested");
                    transaction.setSummary(SUCCESS_SUMMARY);
                }
            } else {
                // Could not create the snapshot
                Trace.error(this, "finishStep",
                            "Error creating snapshot.");
                Trace.error(this, "finishStep",
                            UIUtil.getEnglishBUIString("error.cim." +
                            mcs.getReturnCode()));
                // The failure is keyed by the snapshot name and the CIM return code, so the
                // summary page can show a specific reason.
                transaction.addFailedOperation(snapshotName, "error.cim." +
                            mcs.getReturnCode());
                transaction.setSummary(FAILURE_SUMMARY);
            }

        } catch (BadParameterException bpe) {
            Trace.error(this, "finishStep",
                        "BadParameter exception creating snapshot.");
            Trace.error(this, "finishStep", bpe);
            transaction.addFailedOperation(snapshotName, bpe);
            transaction.setSummary(FAILURE_SUMMARY);
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "finishStep",
                        "ItemNotFoundException exception creating snapshot.");
            Trace.error(this, "finishStep", infe);
            transaction.addFailedOperation(snapshotName, infe);
            transaction.setSummary(FAILURE_SUMMARY);

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "finishStep",
                        "ConfigMgmt exception creating snapshot.");
            Trace.error(this, "finishStep", cme);
            transaction.addFailedOperation(snapshotName, cme);
            transaction.setSummary(FAILURE_SUMMARY);
        }

        // The showPI attribute set on the Snapshot page is removed on every path that reaches
        // here, whatever the outcome. The early returns above leave it set.
        HttpSession session = RequestManager.getSession();
        session.removeAttribute("showPI");


        return true;
      }

    /**
     * This method is used to initialize various objects for the wizard
     * as well as set up various tables and list items.  It is used to
     * make the constructor method less cluttered.
     */
    private void initializeWizard() {

        // Store the various wizard attributes
        wizardName = "CreateSnapshotImpl";

        // The title key matches the one given to the window model in getWizardWindowModel.
        wizardTitle =
            "se6x20ui.wizards.volume.CreateSnapshot.Title";

        // These are within CreateSnapshotWizardData
        pageClass    = CreateSnapshotWizardData.pageClass;
        // Step text, page titles, help and instructions are index-aligned arrays from
        // CreateSnapshotWizardData.
        stepText        = CreateSnapshotWizardData.stepText;
        pageTitle    = CreateSnapshotWizardData.pageTitle;
        stepHelp = CreateSnapshotWizardData.stepHelp;
        stepInstruction = CreateSnapshotWizardData.stepInstruction;

        // Initialize the pages that we are planning to use for the Wizard
        initializePages(4);

        // Create a new collection of mapping objects
        mapObjects = new LinkedList();

        // Get a handle to the volume
        volumeHandle = (StorageVolumeInterface)
            wizardModel.getDefaultContextValue("WIZARD_VOLUME_HANDLE");
    }

    /**
     * Reserve mgmt no longer allowed if snapshot(s) exist for this volume
     */
    private boolean isPoolModifiable() {
        // Returns true when the reserve may be changed. When the volume already has snapshots it
        // returns false and writes a "no change" message into SnapshotSpaceField.
        try {
            // A missing handle or a lookup error is treated as modifiable, so the user is not
            // blocked.
            if (volumeHandle == null)  // can't get handle, so ignore
                return true;

            int numSnap = volumeHandle.getNumberOfSnapshots();
            Trace.verbose(this, "isPoolModifiable", "number of snapshots = " +
                          Integer.toString(numSnap));

            if (numSnap <= 0) {
                return true;
            } else {
                Trace.verbose(this, "isPoolModifiable",
                    "Snapshot exists, so cannot modify PoolSize");
                // Put message that says you can't alter reserve
                wizardModel.setValue(
                    "SnapshotSpaceField",
                    UIUtil.getBUIString(
                    "se6x20ui.wizards.volume.CreateSnapshotSummaryPage." +
                    "SnapshotSpaceNoChange"));
                return false;
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "isPoolModifiable",
                        "ConfigMgmtException exception while retrieving number of snapshot.");
            Trace.error(this, cme);
            return true;
        }
    }

    /**
     * Process the Name page
     */
    private boolean processNamePage(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processNamePage");
        // Get a handle to the volume
        volumeHandle = (StorageVolumeInterface)
            wizardModel.getDefaultContextValue("WIZARD_VOLUME_HANDLE");

        // Get pool size
        int poolSize = volumeHandle.getSnapshotPoolSize();
        int redundancyType = volumeHandle.getRedundancyType();
        Trace.verbose(this, "processNamePage", "Pool Size: " + poolSize);

        Trace.verbose(this, "processNamePage",
                      "Redundancy Type: " + redundancyType);

        // Now we've got to manipulate these fields depending on what we find
        HttpSession session = RequestManager.getSession();

        // Set isMirror (redundancy type 1 is a mirrored volume)
        if (redundancyType == 1) {
            // The session flags isMirror and hasReserve are strings read by the page views. The
            // wizard model gets a Boolean copy of isMirror.
            session.setAttribute("isMirror", new String("true"));
            isMirror = true;
        } else {
            session.setAttribute("isMirror", new String("false"));
            isMirror = false;
        }

        // set in wizard model
        wizardModel.setValue("IsMirror", new Boolean(isMirror));

        // Set hasReserve
        if (poolSize == 0) {
            session.setAttribute("hasReserve", new String("false"));
        } else {
            session.setAttribute("hasReserve", new String("true"));
        }

        return true;
    }

    /**
     * Process the Initiators page
     */
    private boolean processInitiatorsPage(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processInitiatorsPage");
        // Now manipulate the mapping information as necessary...
        HttpSession session = RequestManager.getSession();
        // Set createReserve value so that the MapInitiatorsPage
        // object view can act upon it accordingly
        if (!bCreateReserve.booleanValue()) {
            // createReserve is stored as a string for MapInitiatorsPage. bCreateReserve must
            // already be set by the Snapshot page.
            session.setAttribute("createReserve", new String("false"));
        } else {
            session.setAttribute("createReserve", new String("true"));
        }

        // The mappings are rebuilt from scratch on every pass through this page, so going back and
        // forth never produces duplicates.
        mapObjects.clear();
        String initValue = "";

        // Now, we have to map the UI to the right object...
        MapInitiatorsView containerView = ( (MapInitiatorsView)
                                         ( (CreateSnapshotPage3View)
                                           wizardEvent.getView()).
                                         getChild("MapInitiatorsView"));

        CCActionTable initTable =
            (CCActionTable) containerView.getChild("MapInitiatorsTable");

        try {
            // The table state must be restored before getSelectedRows sees what the user selected
            // in this request.
            initTable.restoreStateData();

            MapInitiatorsModel initModel =
                (MapInitiatorsModel) initTable.getModel();

            // Collect the selected rows
            Integer[] selectedRows = initModel.getSelectedRows();
            Trace.verbose(this, "processInitiatorsPage",
                "[" + selectedRows.length + "] rows were selected");

            // Now, in order to populate mapObjects appropriately,
            // we have to get the mapping info for each and every row
            // that is selected...
            if (selectedRows.length > 0) {

                ManageInitiatorsInterface initMgr =
                    ManageInitiatorsFactory.getManager();
                InitiatorInterface initiator = null;
                ConfigContext context = UIUtil.getConfigContext();

                // An init failure is traced and passed on to the outer handler.
                try {
                    initMgr.init(context, null);
                } catch (ConfigMgmtException cex) {
                    Trace.error(this, "processInitiatorsPage", cex);
                    throw cex;
                }
                // Remember the last selection
                String[] selectedLuns = new String[selectedRows.length];

                // Remember the permission selection
                String[] selectedPerms = new String[selectedRows.length];

                // selectedLuns and selectedPerms are index-aligned with selectedRows, so the JSP
                // can restore each row's choices.
                for (int i = 0; i < selectedRows.length; i++) {
                    int row = selectedRows[i];

                    initModel.setRowIndex(row);

                    String initKey = (String) initModel.getValue("Hiddenkey");

                    initiator= initMgr.getByKey(
                        KeyBuilder.createKeyFromString(initKey));

                    Trace.verbose(this, "processInitiatorsPage",
                        "Processing selected Initiator: " +
                        initiator.getName());

                    // See if a LUN is selected
                    String lun = (String) initModel.getValue("LUN");
                    Trace.verbose(this, "processInitiatorsPage",
                        "Selected lun is : " + lun);

                    selectedLuns[i] = lun;

                    // Get the permission
                    String permStr = (String) initModel.getValue("Permission");
                    selectedPerms[i] = permStr;
                    Trace.verbose(this, "processInitiatorsPage",
                        "Selected Permission is : " + permStr);

                    // Every mapping is at least read-only. Only the exact value "ReadWrite" adds
                    // WRITE. permStr is not null-checked.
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

                    // Create the actual mapping
                    InitiatorVolumeMapping mapping =
                        new InitiatorVolumeMapping(lun, perm, initiator);

                    // Add mapping to collection
                    mapObjects.add(mapping);

                    // "-1" means the next available LUN
                    if (lun.equals("-1")) {
                        lun = UIUtil.getBUIString(
                            "se6x20ui.common.Mapping.nextavailable");
                    }

                    String mapStr = UIUtil.getBUIString(
                        "se6x20ui.wizards.volume.MapInitiator.SummaryPage." +
                        "InitiatorsText",
                        new String[] { initiator.getName(), lun, permDisplayStr });

                    // Each mapping adds one line to the HTML summary text, and lines are joined
                    // with <BR>.
                    initValue += mapStr + "<BR>";
                }

                // Store the selected rows in the model for later user in JSP
                wizardModel.setValue("selectedRows", selectedRows);

                // Store the selected luns in the model for later use
                wizardModel.setValue("selectedLuns", selectedLuns);

                // Store the selected permissions in the model for later use
                wizardModel.setValue("selectedPerms", selectedPerms);
            } else {
                // Nothing selected, so just set to "none"
                initValue =
                    "se6x20ui.wizards.volume." +
                    "CreateSnapshotSummaryPage.NoneInitiatorsText";
                // With no selection the method returns early, leaving InitiatorsField as the
                // "none" key and mapObjects empty.
                wizardModel.setValue("InitiatorsField", initValue);
                return true;
            }
        } catch (Exception ex) {
            Trace.error(this, "processInitiatorsPage", ex);
            mapObjects.clear();
            return false;
        }

        if (initValue.trim().length() <= 0) {
            // string of size 0, so just set to "none"
            initValue =
                "se6x20ui.wizards.volume." +
                "CreateSnapshotSummaryPage.NoneInitiatorsText";
        }

        // Set wizard model value for InitiatorsField
        Trace.verbose(this, "processInitiatorsPage", UIUtil.getEnglishBUIString(initValue));
        wizardModel.setValue("InitiatorsField",
                             initValue);

        return true;
    }

    /**
     * Process the Snapshot page.
     */
    private boolean processSnapshotPage(WizardEvent wizardEvent) {
         Trace.methodBegin(this, "processSnapshotPage");
         // Next record the snapshot information so that it can be displayed
         String snapshotDisplayStr;

         // Reset our PI flag
         HttpSession session = RequestManager.getSession();
         // showPI is reset on every pass and set to "true" again below only when the reserve is
         // created or changed.
         session.setAttribute("showPI", "false");

         // Get the value for the create reserve flag
         bCreateReserve = (Boolean)
             wizardModel.getValue("SnapshotCreateReserve");

         // Get nCurSnaps, nCurActivity
         nCurSnaps = (Integer)
             wizardModel.getValue("SnapshotN");

         nCurActivity = (Integer)
             wizardModel.getValue("SnapshotM");

         // Get the snapshots limit number
         String strNumSnapshots = (String)
             wizardModel.getValue("SnapshotNumberMenu");

         // Get the activity per snapshot
         String strActivity = (String)
             wizardModel.getValue("SnapshotActivityMenu");

         // Get the policy
         String strPolicy = (String)
             wizardModel.getValue("SnapshotPolicyMenu");

         Trace.verbose(this, "processSnapshotPage",
                       "Create reserve : " + bCreateReserve.toString());

         Trace.verbose(this, "processSnapshotPage",
                       "Number of Snapshots are : " + strNumSnapshots);

         Trace.verbose(this, "processSnapshotPage",
                       "Selected Activity is    : " + strActivity);

         // If any value fails to parse, the fields parsed before it keep their new values and the
         // rest keep their old ones, because the error is only traced.
         try {
             numSnapshots = Integer.parseInt(strNumSnapshots);
             snapChange = Integer.parseInt(strActivity);
             snapPolicy = Integer.parseInt(strPolicy);
         } catch (NumberFormatException nfe) {
             Trace.error(this, "processSnapshotPage", nfe);
         }


         // When no reserve is created, the new values are compared with the current reserve
         // (SnapshotN, SnapshotM). Only a difference sets bChangeReserve. nCurSnaps and
         // nCurActivity must not be null here.
         if (!bCreateReserve.booleanValue()) {
             // Not creating reserve.  Just check if there is no change
             if ((numSnapshots == nCurSnaps.intValue()) &&
                 (snapChange == nCurActivity.intValue())) {
                 // No change to the snapshot reserve
                 bChangeReserve = new Boolean(false);
                 // Message keys are chosen by count, 1 or N, so the wording is singular or plural.
                 if (numSnapshots == 1) {
                     snapshotDisplayStr =
                         "se6x20ui.wizards.volume." +
                         "CreateSnapshotSummaryPage.Nochange1SnapshotText";
                 } else {
                     snapshotDisplayStr =
                         "se6x20ui.wizards.volume." +
                         "CreateSnapshotSummaryPage.NochangeNSnapshotText";
                 }
             } else {
                 // There is a change to the snapshot reserve
                 // Flag this
                 bChangeReserve = new Boolean(true);

                 if (numSnapshots == 1) {
                     snapshotDisplayStr =
                         "se6x20ui.wizards.volume." +
                         "CreateSnapshotSummaryPage.Change1SnapshotText";
                 } else {
                     snapshotDisplayStr =
                         "se6x20ui.wizards.volume." +
                         "CreateSnapshotSummaryPage.ChangeNSnapshotText";
                 }

                 // We need to show PI because we're changing the reserve
                 session.setAttribute("showPI", "true");
             }

         } else {
             // Creating reserve, so don't need to worry about flags.

             if (numSnapshots == 1) {
                 snapshotDisplayStr =
                     "se6x20ui.wizards.volume." +
                     "CreateSnapshotSummaryPage.Create1SnapshotText";
             } else {
                 snapshotDisplayStr =
                     "se6x20ui.wizards.volume." +
                     "CreateSnapshotSummaryPage.CreateNSnapshotText";
             }

             // We need to show PI because we've created a reserve
             session.setAttribute("showPI", "true");
             // Get the SnapshotPoolName
             snapPoolName = (String) wizardModel.getValue(
                 "SnapshotPoolNameMenu");
             // Store the snapshot pool name in model for later display
             wizardModel.setValue(
                 "SnapshotPoolField", snapPoolName);

             // A snapshot component is only collected for a mirrored volume that gets a new
             // reserve.
             if (isMirror) {
                 // Get the SnapshotComponentName
                 snapComponentName = (String) wizardModel.getValue(
                     "SnapshotMirrorComponentMenu");
                 // Store the snapshot component name in model for later display
                 wizardModel.setValue(
                     "SnapshotComponentField",
                     snapComponentName);
             }
         }

         // Calculate the total space for the snapshots
         String snapSpace = Integer.toString(numSnapshots * snapChange);

         Trace.verbose(this, "processSnapshotPage",
                       "Snapshot space is : " + snapSpace);

         // The display key takes the raw menu strings as substitutions, not the parsed integers.
         snapshotDisplayStr =
             UIUtil.getBUIString(snapshotDisplayStr,
                                  new String[] { strNumSnapshots, strActivity });

         wizardModel.setValue(
             "SnapshotSpaceField", snapshotDisplayStr);

         return true;
     }

    /**
     * Create the initiators mapping for the given volume
     */
     private void createInitiatorsMapping(StorageVolumeInterface vol) {
         Trace.methodBegin(this, "createInitiatorsMapping");

         // Mappings are created one at a time. The first failure stops the loop and is only
         // traced, so earlier mappings remain.
         try {
             for (int i = 0; i < mapObjects.size(); i++) {
                 vol.createMapping(
                     (InitiatorVolumeMappingInterface) mapObjects.get(i));
             }
         } catch (Exception e) {
             Trace.error(this, "createInitiatorsMapping", e);
         }
     }
 }
