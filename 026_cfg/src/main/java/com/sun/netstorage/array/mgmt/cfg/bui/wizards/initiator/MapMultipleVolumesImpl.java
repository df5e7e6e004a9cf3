package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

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
 * MapMultipleVolumesImpl.java
 *
 */
public class MapMultipleVolumesImpl
	extends SEWizardImpl
{
	public static final String MODELNAME = "MapMultipleVolumesWizard_ModelName";
	public static final String IMPLNAME  = "MapMultipleVolumesWizard_ImplName";

	private static final String SUCCESS_SUMMARY =
		"se6x20ui.wizards.initiator.MapMultipleVolumes.success";
	private static final String FAILURE_SUMMARY =
		"se6x20ui.error.wizards.initiator.MapMultipleVolumes.failed";
	private static final String PARTIAL_SUMMARY =
		"se6x20ui.error.wizards.initiator.MapMultipleVolumes.partial";

	private static final String VOLUMES_PAGE = "1";

	private LinkedList initiatorsList = null;
	private LinkedList mapObjList = null;

    /**
     * Returns a populated wizard window model
     *
     * @param fwdViewBeanName;
     * @param implName name of the impl class name
     * @param modelName model name
     * @return populated wizard window model
     */
	public static CCWizardWindowModel getWizardWindowModel(
		String fwdViewBeanName, String implName, String modelName)
	{
		CCWizardWindowModel model = SEWizardImpl.getWizardWindowModel(
			implName,
			"se6x20ui.wizards.initiator.MapMultipleVolumes.Title",
			"com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
				"initiator.MapMultipleVolumesImpl",
			fwdViewBeanName);

		// add model name
		model.setValue(MODELNAME, modelName);
		// Page session state is not passed between requests for this wizard.
		model.setValue("wizPassPageSession", "false");

		return model;
	}

	/**
     * Creates a map multiple volumes wizard.
     *
     * @param requestContext  the request context.
     * @return wizard interface
     */
	public static WizardInterface create(
		RequestContext requestContext)
	{
		return new MapMultipleVolumesImpl(requestContext);
	}

	/**
     *
     * Creates a MapMultipleVolumesImpl instance.
     *
     * @param requestContext the request context.
     */
	public MapMultipleVolumesImpl(
		RequestContext requestContext)
	{
		super(requestContext, MODELNAME);

		// initialize wizard
		initializeWizard();
	}

	/**
	 * Process wizard next Steps
     *
     * @param wizardEvent the wizard event.
     * @return true if successful
     */
	public boolean nextStep(
		WizardEvent wizardEvent)
	{
		if(wizardEvent.getPageId().equals(VOLUMES_PAGE))
		{
			processVolumesPage(wizardEvent);
		}

		return true;
	}

	/**
	 * Override finishStep
     *
     * @param wizardEvent the wizard event.
     * @return true if successful
     */
	public boolean finishStep(
		WizardEvent wizardEvent)
	{
		// Get all the initiators to be mapped to
		if(initiatorsList == null || initiatorsList.size() <= 0)
		{
			// should not happen
			Trace.error(this, "finishStep",
				"Selected Initiators reference cannot be obtained");
			transaction.setSummary(FAILURE_SUMMARY);
			transaction.addFailedOperation(
				"se6x20ui.wizards.initiator.MapMultipleVolumes.initiator",
				"se6x20ui.error.wizards.initiator.MapMultipleVolumes." +
					"noinitiatorsselected");
			return true;
		}

		// Get all the volumes to be mapped
		if(mapObjList == null || mapObjList.size() <= 0)
		{
			// should not happen
			Trace.error(this, "finishStep",
				"Selected Volumes reference cannot be obtained");
			transaction.setSummary(FAILURE_SUMMARY);
			transaction.addFailedOperation(
				"se6x20ui.wizards.initiator.MapMultipleVolumes.volume",
				"se6x20ui.error.wizards.initiator.MapMultipleVolumes." +
					"novolumesselected");
			return true;
		}

		// Prepare the parameter data
		SEActionOperands actionOperands = new SEActionOperands();
		// The null checks on freshly constructed objects can never be true; they do no harm, and
		// the flow goes on normally.
		if(actionOperands == null)
		{
			transaction.addFailedOperation();
			transaction.setSummary(UIUtil.getBUIString("se6x20ui.error.error"));
			return true;
		}

		actionOperands.add(initiatorsList, mapObjList,
			UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));

		// Read the size after add, because it reflects how many initiator and volume combinations
		// were built and drives the async decision below.
		int nOps = actionOperands.getSize();

		// 10 selects the action that the operands and parameters below run; it is passed as a bare
		// number, so keep it in step with whatever SEActionParameters maps it to.
		int actionType = 10;
		SEActionParameters actionParams = new SEActionParameters(actionType);
		if(actionParams == null)
		{
			transaction.addFailedOperation();
			transaction.setSummary(UIUtil.getBUIString("se6x20ui.error.error"));
			return true;
		}

		// should one invoke the action asynchronously
		// based on required operations count
		int opThreshold =
			UIUtil.getInitParamInt("MULTI_INITIATOR_MAP_THRESHOLD");
		// A negative threshold turns async off entirely; otherwise the job goes async once the
		// operand count reaches the threshold, e.g. threshold 50 with 5 initiators and 10 volumes
		// gives 50 pairs and runs async if getSize counts pairs.
		boolean requestAsync =
			(opThreshold < 0) ? false : (nOps >= opThreshold);

		// Create the action and initiate the call
		ConfigContext context = UIUtil.getConfigContext();
		SEAction action =
			new SEAction(context, actionOperands, actionParams, requestAsync);

		// Asking for async does not guarantee it: if the action could not set up a job, report
		// failure here and never execute it synchronously as a fallback.
		if(requestAsync && !action.isAsync())
		{
			Trace.verbose(this, "finishStep", "failed job initiation");
			transaction.addFailedOperation();
			transaction.setSummary(UIUtil.getBUIString(
				"se6920.action.notinitiated"));
		}
		else
		{
			Trace.verbose(this, "finishStep", "Successful job initiation, starting action");

			action.execute();

			Trace.verbose(this, "finishStep", "Back from action initiation");

			if(requestAsync)
			{
				// asynchronous operation
				String jobID = action.getJobID();

				if(jobID == null)
				{
					jobID = UIUtil.getBUIString("se6920.action.jobunknown");
				}

				String jobInfo = UIUtil.getBUIString1Subst(
					"se6920.action.jobinitiated", jobID);

				Trace.verbose(this, "finishStep", "Successful job initiation, job is:" + jobID);

				// The empty operation only marks the async request as accepted; the real
				// per-mapping results belong to the job, so the summary shows the job id instead.
				transaction.addSuccessfulOperation("");
				transaction.setSummary(jobInfo);

				transaction.setSummaryIsJobRelated();
			}
			else
			{
				// set the transaction for further processing
				transaction = action.getTransaction();
				// set the transaction in the model
				wizardModel.setDefaultContextValue(
					"WIZARD_TRANSACTION", transaction);
				// The sync branch swaps in the action's own transaction and stores it in the model
				// first, so the summary below is computed from the real per-mapping outcomes.
				setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY,
					FAILURE_SUMMARY);
			}
		}

		return true;
	}

    // private methods
    // initialize wizard
	private void initializeWizard()
	{
		Trace.methodBegin(this, "initializeWizard");

		wizardName = "MapMultipleVolumesImpl";

		wizardTitle = "se6x20ui.wizards.initiator.MapMultipleVolumes.Title";

		// get from impl classes
		pageClass = MapMultipleVolumesWizardData.pageClass;
		stepText = MapMultipleVolumesWizardData.stepText;
		pageTitle = MapMultipleVolumesWizardData.pageTitle;
		stepHelp = MapMultipleVolumesWizardData.stepHelp;
		stepInstruction = MapMultipleVolumesWizardData.stepInstruction;

		// initialize pages
		initializePages(2);

		// The lists start empty and not null, so finishStep relies on the size checks to catch an
		// empty selection.
		initiatorsList = new LinkedList();
		mapObjList = new LinkedList();
	}

    // process volumes page
	private boolean processVolumesPage(
		WizardEvent wizardEvent)
	{
		Trace.methodBegin(this, "processVolumesPage");
		// Each pass through the volumes page rebuilds the selection from scratch, so moving back
		// and forward never duplicates a mapping.
		mapObjList.clear();

		String mapValue = "";

		MapMultipleVolumesPage1View page1View =
			(MapMultipleVolumesPage1View)wizardEvent.getView();
		MapVolumesView containerView =
			(MapVolumesView)(page1View.getChild(
				MapMultipleVolumesPage1View.CHILD_CONTAINER_VIEW));
		CCActionTable mapVolumesTable =
			(CCActionTable)containerView.getChild(
				MapMultipleVolumesPage1View.CHILD_ACTION_TABLE);

		try
		{
			// The checkbox and menu state has to be restored from the request before
			// getSelectedRows and getValue can see what the user chose.
			mapVolumesTable.restoreStateData();
			MapVolumesModel mapVolumesModel = (MapVolumesModel)
				mapVolumesTable.getModel();

			// Obtain a volume manager. We need it to retrieve
			// the volume objects for the keys we obtain from
			// the table model
			ManageStorageVolumesInterface volumeMgr =
				ManageStorageVolumesFactory.getManager();
			ConfigContext context = UIUtil.getConfigContext();
			volumeMgr.init(context, null);

			// step 1: get the selected rows
			Integer[] selectedRows = mapVolumesModel.getSelectedRows();
			Trace.verbose(this, "processVolumesPage",
				"[" + selectedRows.length + "] rows were selected");

			StorageVolumeInterface volume = null;

			// step 2: This is a multi-select. so iterate through
			for(int i = 0; i < selectedRows.length; i++)
			{
				// step 3: set the focus to the selected row
				int row = selectedRows[i];
				// getValue reads from the current row, so the row index has to be set before
				// reading the key and permission.
				mapVolumesModel.setRowIndex(row);

				// step 4: check the key is handy
				String volKey =
					(String)mapVolumesModel.getValue("HiddenKey");
				// step5: get the volume back from the volume manager
				volume =
					volumeMgr.getByKey(KeyBuilder.createKeyFromString(volKey));

				// Step 6
				// Get the selected permissions:
				String permStr = // Default = "ReadOnly"
					(String)mapVolumesModel.getValue("PermissionMenu");
				// Now Create a Set
				Set perm = new HashSet();
				// Every mapping has at least read; write is added only when the menu value is
				// exactly "ReadWrite", and any other value, including an unknown one, gives
				// read-only.
				perm.add(ConstantsEnt.LUNMappingPermissions.READ);
				// Default permissions
				String permDisplayStr =
					"se6x20ui.common.Mapping.ReadOnly";
				if(permStr.equals("ReadWrite"))
				{
					permDisplayStr =
						"se6x20ui.common.Mapping.ReadWrite";
					perm.add(ConstantsEnt.LUNMappingPermissions.WRITE);
				}
				permDisplayStr =
					UIUtil.getBUIString(permDisplayStr);

				// Now Create an InitiatorVolumeMapping object
				String lun = "0";
				InitiatorVolumeMappingInterface map =
					new InitiatorVolumeMapping(lun, perm, false,
						volume);
				mapObjList.add(map);

				// Now add the volume to volume field display
				String mapStr = UIUtil.getBUIString(
					"se6x20ui.wizards.initiator." +
					"MapMultipleVolumesSummaryPage.VolumesText",
					new String[]{volume.getName(), permDisplayStr}
				);
				mapValue = mapValue + mapStr + "<BR>";
			}
		}
		catch(Exception ex)
		{
			Trace.error(this,
				"processVolumesPage", ex);
			mapObjList.clear();
			mapValue = "";
			transaction.setSummary(FAILURE_SUMMARY);
			transaction.addFailedOperation();
		}

		// With nothing selected, the field holds a resource key rather than text, so the summary
		// page shows the "none" message.
		if(mapValue.equals(""))
			mapValue =
				"se6x20ui.wizards.initiator." +
				"MapMultipleVolumesSummaryPage.NoneVolumesText";

		Trace.verbose(this, "processVolumesPage",
			UIUtil.getEnglishBUIString(mapValue));

		// Set the field value
		wizardModel.setValue(
			MapMultipleVolumesSummaryPageView.CHILD_VOLUMES_FIELD,
			mapValue);

		// Initiators are resolved here, not in finishStep, so the summary page can show both lists
		// before the user confirms.
		processSelectedInitiators();

		// all done
		return true;
	}

    // process initiators
	private void processSelectedInitiators()
	{
		Trace.methodBegin(this, "processSelectedInitiators");

		initiatorsList.clear();

		LinkedList initiatorsKeysList =
			(LinkedList)wizardModel.getDefaultContextValue(
				"WIZARD_MULTIPLE_INITIATOR_KEYS");

		// The initiator keys come from the model context that the launching page set; without them
		// the failure is recorded now but the wizard still moves on.
		if(initiatorsKeysList == null)
		{
			// should not happen
			Trace.error(this, "processSelectedInitiators",
				"Selected Initiators reference cannot be obtained");
			transaction.setSummary(FAILURE_SUMMARY);
			transaction.addFailedOperation(
				"se6x20ui.wizards.initiator.MapMultipleVolumes.initiator",
				"se6x20ui.error.wizards.initiator.MapMultipleVolumes." +
					"noinitiatorsselected");
			return;
		}

		// get hold of the initiator manager
		ConfigContext context = UIUtil.getConfigContext();
		ManageInitiatorsInterface initMgr =
			ManageInitiatorsFactory.getManager();
		try
		{
			initMgr.init(context, null);
		}
		catch(ConfigMgmtException cme)
		{
			Trace.error(this, "processSelectedInitiators",
					"Error initializing the initiator manager");
			Trace.error(this, "processSelectedInitiators", cme);

			transaction.setSummary(FAILURE_SUMMARY);
			transaction.addFailedOperation();

			return;
		}

		Trace.verbose(this, "processSelectedInitiators",
			"Size of Selected Initiators is: " +
			initiatorsKeysList.size());

		String initiatorStr = "";
		String initKey = null;
		InitiatorInterface initiator = null;
		for(Iterator it = initiatorsKeysList.iterator(); it.hasNext();)
		{
			// get the key string
			initKey = (String)it.next();
			// A key that cannot be resolved is logged and marks the operation failed, leaving the
			// list empty.
			try
			{
				initiator =
					initMgr.getByKey(KeyBuilder.createKeyFromString(initKey));

				// save away for final action consumption
				initiatorsList.add(initiator);

				// create summary string
				initiatorStr = initiatorStr + initiator.getName() + "<BR>";
			}
			catch(ConfigMgmtException cme)
			{
				// should not happen
				Trace.error(this, "processSelectedInitiators",
					"Initiator reference cannot be obtained for " + initKey);
				Trace.error(this, "processSelectedInitiators", cme);
				transaction.setSummary(FAILURE_SUMMARY);
				transaction.addFailedOperation();
				initiatorsList.clear();
				return;
			}
		}

		Trace.verbose(this, "processSelectedInitiators",
			"InitiatorField String is " + initiatorStr);

		// set in the wizard model
		wizardModel.setValue(
			MapMultipleVolumesSummaryPageView.CHILD_INITIATORS_FIELD,
			initiatorStr);
	}
}
