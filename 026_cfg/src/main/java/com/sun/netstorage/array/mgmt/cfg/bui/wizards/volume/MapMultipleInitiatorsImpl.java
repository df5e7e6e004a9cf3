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
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * The wizard class that implements the functionality for the Map Multiple Initiators Wizard
 */
public class MapMultipleInitiatorsImpl extends SEWizardImpl {


    // METHODS FOR WIZARD
    // --------------------------------------------------------



/**
 * This method initializes the Wizard window model. This model is used by
 * jato to show the frame of the wizard
 * @param fwdViewBeanName The first page selected by default
 * @return The instance of the model created
 */
public static CCWizardWindowModel getWizardWindowModel(String fwdViewBeanName,
	String implName, String modelName) {

	// Load the model

	CCWizardWindowModel wizardWin = SEWizardImpl.getWizardWindowModel(
	    implName,
	    "se6x20ui.wizards.volume.MapMultipleInitiators.Title",
	    "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapMultipleInitiatorsImpl",
	    fwdViewBeanName);
	// The caller's model name replaces the one set by the shared window model.
	wizardWin.setValue(MODELNAME, modelName); // Replaced by the model passed
    wizardWin.setValue("wizPassPageSession", "false");
	return wizardWin;
}


/**
 * This method returns the instance of the wizard implementation class
 * and creates the model that holds wizard data
 * @param cmdctx An instance of RequestContext object, needed by wizards
 * @return the instance of the wizard created
 */
public static WizardInterface create (RequestContext cmdctx) {
	return new MapMultipleInitiatorsImpl(cmdctx);
}




// PUBLIC METHODS
// ---------------------------------------------------------------------

// Constructor

public MapMultipleInitiatorsImpl(RequestContext rc) {
	super(rc,MODELNAME);
	initializeWizard();
}


public boolean nextStep(WizardEvent evnt) {

    // Only the initiators page is processed; every other page moves on with no checks.
    if (evnt.getPageId().equals(INITIATORS_PAGE)) {
        return processInitiatorsPage(evnt);
    }

    return true;
}


/**
 * Called back when the Finish button is pressed before losing focus from the
 * wizard. Overriding this will help with chores to remember data.
 * @param evnt The wizard event that can transport information from the wizard
 */
public boolean finishStep(WizardEvent evnt ){

    // An empty or missing volume list ends the step with a failed summary but still returns true.
    if ((volumesList == null) || (volumesList.size() <= 0)) {
        Trace.error(this, "finishStep",
               "Selected Volumes reference cannot be obtained");

        transaction.setSummary("se6x20ui.error.wizards.volume.MapMultipleInitiators.failed");
        transaction.addFailedOperation("se6x20ui.wizards.initiator" +
             ".MapMultipleVolumes.volume",
             "se6x20ui.error.wizards.initiator" +
             ".MapMultipleVolumes.novolumesselected");

        // TODO : Call and return a disableWizard at this point
        return true;
    }

    // The list is created in initializeWizard and only cleared afterwards, so this branch
    // runs if it was never set up or no initiators were selected.
    if ((mapObjects == null) || mapObjects.isEmpty()) {
        Trace.error(this, "finishStep",
               "Selected Initiators reference cannot be obtained");

        transaction.setSummary("se6x20ui.error.wizards.volume.MapMultipleInitiators.failed");

        transaction.addFailedOperation(
             "se6x20ui.wizards.initiator.MapMultipleVolumes.initiator",
             "se6x20ui.error.wizards.initiator.MapMultipleVolumes.noinitiatorsselected");

        // TODO : Call and return a disableWizard at this point
        return true;
    }

    // lets build the SEActionOperands Object
	SEActionOperands ops = new SEActionOperands();
	if (null == ops) {
		// we cannot create operands bail
		transaction.addFailedOperation();
		transaction.setSummary(UIUtil.getBUIString(
			"se6x20ui.error.error"));
		return true;
	}


        // Pairs every selected volume with every initiator mapping, so 3 volumes and 2 initiators
        // give 6 operands.
        ops.add(volumesList,mapObjects,
                    UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));

	int nOps = ops.getSize();

	// create the params. Read in mapping type
	int mappingType = 4;


	SEActionParameters params = new SEActionParameters(mappingType);

	if (null == params) {
		// we cannot create parameters bail
		transaction.addFailedOperation();
		transaction.setSummary(UIUtil.getBUIString(
			"se6x20ui.error.error"));
		return true;
	}


	// see if this has to be run as a job or not.
	boolean async = false;
	// A negative threshold always runs synchronously; otherwise, with a threshold of 10, 10 or
	// more operands run as a job.
	int jobThreshold = UIUtil.getInitParamInt("MULTI_VOLUME_MAP_THRESHOLD");
	// if the threshold value is negative we don't have

	// any jobs. else if the number of Operands is >= threshold
	// fire the secondary thread

	if (jobThreshold >= 0) {
		// if the threshold value exceeds the number of
		// operations in sequential mode, do the operation in sequential mode
		async = nOps >= jobThreshold;
	}

	ConfigContext context = UIUtil.getConfigContext();

	SEAction action = new SEAction(context, ops, params, async);

	// When a job was asked for and could not be started, nothing is executed.
	if (async && (!action.isAsync())) {
		// if we are supposed to do this async and we failed to
		// initiate the job, then bail
		Trace.verbose(this, "finishStep",
				"failed job initiation");
		transaction.addFailedOperation();
		transaction.setSummary(UIUtil.getBUIString(
				"se6920.action.notinitiated"));
	} else {
		Trace.verbose(this, "finishStep",
				"Successful job initiation, starting action");
		action.execute();
		Trace.verbose(this, "finishStep",
				"Back from action initiation");

		if (async) {
			// we are async so we need to get the job and set
			// the transaction summary appropriately

			String jobID = action.getJobID();

			// A missing job ID is replaced by a generic label so the summary text can still be
			// formatted.
			if (null == jobID) {
				jobID = UIUtil.getBUIString(
				"se6920.action.jobunknown");
			}
			String jobstatusfmt = UIUtil.getBUIString1Subst(
					"se6920.action.jobinitiated", jobID);

			Trace.verbose(this, "finishStep",
					"Successful job initiation, " + "job is:" + jobID);
			transaction.addSuccessfulOperation("");
			transaction.setSummary(jobstatusfmt);
                        transaction.setSummaryIsJobRelated();
		} else {

			//we are sync so, we can just get the transaction
                        transaction = action.getTransaction();
                        // The action's transaction replaces the wizard's own and is stored so
                        // later pages can show its results.
                        wizardModel.setDefaultContextValue(
                                    "WIZARD_TRANSACTION", transaction);
			setTransactionSummary(
					"se6x20ui.wizards.volume.MapMultipleInitiators.success",
					"se6x20ui.error.wizards.volume.MapMultipleInitiators.partial",
					"se6x20ui.error.wizards.volume.MapMultipleInitiators.failed");
		} // end sync
	} // end action execute

	return true;

}


// DATA MEMBERS

public static final String MODELNAME = "MapMultipleInitiatorsWizard_ModelName";
public static final String IMPLNAME = "MapMultipleInitiatorsWizard_ImplName";

// Summary strings
private static final String SUCCESS_SUMMARY =
	"se6x20ui.wizards.volume.MapMultipleInitiators.success";

// TODO : Need to change the local msgs file and es locale file later
private static final String FAILURE_SUMMARY =
	"se6x20ui.error.wizards.volume.MapMultipleInitiators.failed";

private static final String PARTIAL_SUMMARY =
	"se6x20ui.error.wizards.volume.MapMultipleInitiators.partial";

// Pagelet IDs
private static final String INITIATORS_PAGE = "1";

private LinkedList mapObjects = null;
private LinkedList volumesList = null;



// PRIVATE METHODS
// ---------------------------------------------------------------------

private void initializeWizard() {
	wizardName = "MapMultipleInitiatorsImpl";
	wizardTitle = "se6x20ui.wizards.volume.MapMultipleInitiators.Title";
	// Now initialize the page data
	pageClass = MapMultipleInitiatorsWizardData.pageClass;
	stepText = MapMultipleInitiatorsWizardData.stepText;
	pageTitle = MapMultipleInitiatorsWizardData.pageTitle;
	stepHelp = MapMultipleInitiatorsWizardData.stepHelp;
	stepInstruction = MapMultipleInitiatorsWizardData.stepInstruction;
	// Page arrays must be assigned before initializePages, which works from them.
	initializePages(2);
    mapObjects = new LinkedList();
    volumesList = new LinkedList();
}

private boolean processInitiatorsPage(WizardEvent evnt) {
    // Clearing first keeps repeated Next presses from adding the same initiators twice.
    mapObjects.clear();
    String initValue = "";

      MapMultipleInitiatorsPage1View initsPage = (MapMultipleInitiatorsPage1View)evnt.getView();
    MapInitiatorsView containerView =(MapInitiatorsView)
	       initsPage.getChild("MapMultipleInitiatorsView");

    CCActionTable initTable = null;
    initTable = (CCActionTable) containerView.getChild(
                "MapMultipleInitiatorsTable");

    try {
        // Restores the posted checkbox state so getSelectedRows reflects what the user chose.
        initTable.restoreStateData();
        MapInitiatorsModel initModel = (MapInitiatorsModel) initTable.getModel();

        Integer[] selectedRows = initModel.getSelectedRows();
         Trace.verbose(this, "processInitiatorsPage",
		 "[" + selectedRows.length + "] rows were selected");

        ManageInitiatorsInterface initMgr = ManageInitiatorsFactory.getManager();
        InitiatorInterface initiator = null;

        ConfigContext context = UIUtil.getConfigContext();
        try {
            // A failed init is passed to the outer handler, so no initiator is looked up.
            initMgr.init(context,null);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "processInitiatorsPage", cex);
            throw cex;

            //TODO : Need to put a local msgs for these

        }

        for (int i=0; i < selectedRows.length; i++) {

            int row = selectedRows[i].intValue();

            // Sets the model's current row so the following getValue calls read that row.
            initModel.setRowIndex(row);
            String initKey = (String)initModel.getValue(
                        "Hiddenkey");


            initiator =
                        initMgr.getByKey(
                        KeyBuilder.createKeyFromString(initKey));

            Trace.verbose(this, "processInitiatorsPage",
                 "Processing selected Initiator: "+initiator.getName());

            String permVal=(String)initModel.getValue(
                    "Permission");
            Trace.verbose(this, "processInitiatorsPage",
                 "Selected Permission is : " + permVal);

            Set perm=new HashSet();
            // Read permission is always granted; write is added only for the exact value
            // "ReadWrite".
            perm.add(ConstantsEnt.LUNMappingPermissions.READ);
            String permDisplayStr = "se6x20ui.common.Mapping.ReadOnly";

            if( (permVal.equals("ReadWrite"))) {
                permDisplayStr = "se6x20ui.common.Mapping.ReadWrite";
                perm.add(ConstantsEnt.LUNMappingPermissions.WRITE);
            }

            // Every initiator is mapped at LUN 0 whatever the table row shows.
            String lun = "0"; // Default LUN for map multiple wizard

            InitiatorVolumeMappingInterface map =
            new InitiatorVolumeMapping(lun, perm, false, initiator);

            permDisplayStr = UIUtil.getBUIString(permDisplayStr);

            mapObjects.add(map);

            String mapStr = UIUtil.getBUIString(
            "se6x20ui.wizards.volume.MapMultipleInitiatorsSummaryPage.InitiatorsText",
                new String[]{initiator.getName(),lun,permDisplayStr});

            // Each mapping adds one line to the summary markup.
            initValue = initValue + mapStr + "<BR>";


         } // for



    } catch (Exception ex) {

        // An exception part way through keeps the wizard on this page.
        Trace.error(this,"processInitiatorsPage", ex);
        return false;

    }

    // With no rows selected, a message key is stored in place of text for the summary page.
    if(initValue.equals("")) {
        initValue = "se6x20ui.wizards.volume."+
            "MapMultipleInitiatorsSummaryPage.NoneInitiatorsText";
    }

    Trace.verbose(this, "processInitiatorsPage", UIUtil.getEnglishBUIString(initValue));
        wizardModel.setValue("InitiatorsField",
        initValue);

    // Volumes are read again on each Next from this page, after the initiators.
    processSelectedVolumes();

    return true; // No errors Identified yet
} // processInitiatorsPage


private void processSelectedVolumes() {
    volumesList.clear();

    // The volume keys come from the wizard's default context, set before this wizard opened.
    LinkedList volumesKeyList = (LinkedList) wizardModel.getDefaultContextValue(
                                        "WIZARD_MULTIPLE_VOLUME_KEYS");

    if (null == volumesKeyList) {
        Trace.error(this, "processSelectedVolumes",
            "Selected Volumes reference cannot be obtained");

        transaction.setSummary("se6x20ui.error.wizards.volume.MapMultipleInitiators.failed");
        transaction.addFailedOperation();
        return;
    }

    Trace.verbose(this, "processSelectedVolumes", "Size of Selected Volumes is: "+ volumesKeyList.size() );

    ConfigContext context = UIUtil.getConfigContext();

    // Now that we have an SV list, Get Map views of these SVs

    ManageStorageVolumesInterface manageSVIF = ManageStorageVolumesFactory.getManager();
    try {
        manageSVIF.init(context, null);

    } catch (ConfigMgmtException cme) {

        Trace.error(this, "processSelectedVolumes", cme);
        transaction.setSummary("se6x20ui.error.wizards.volume.MapMultipleInitiators.failed");
        transaction.addFailedOperation();
        return;
    }

//     TODO:  See what should be the final String Obtained. Depends on what
//getByKey takes as a parameter.

    String volStr = "";
    String volumeKey = null;
    StorageVolumeInterface volume = null;

    Iterator it = volumesKeyList.iterator();

    while(it.hasNext()) {

           volumeKey = (String) it.next();

        try {
            // A key that fails to resolve is logged and marks the operation failed, leaving the
            // list empty.
            volume = (StorageVolumeInterface)manageSVIF.getByKey(
                     KeyBuilder.createKeyFromString(volumeKey));
        volumesList.add(volume);
        String name = volume.getName();

         Trace.verbose(this, "processSelectedVolumes",
                    "Volume reference obtained is: "+ name);

        volStr = volStr + name + "<BR>";

        } catch (ConfigMgmtException cme) {

         Trace.error(this, "processSelectedVolumes",
                    "Volume reference cannot be obtained for "+ volumeKey);
             Trace.error(this, "processSelectedVolumes", cme);
             transaction.setSummary("se6x20ui.error.wizards.volume.MapMultipleInitiators.failed");
             transaction.addFailedOperation();
             volumesList.clear();
             return;
        }
    }

        Trace.verbose(this, "processSelectedVolumes",
                 "VolumeField String is " + volStr);

    wizardModel.setValue("VolumesField", volStr);

}

}
