/*
 * Runs a multi-page wizard that creates a storage volume and can then map it to initiators. Each
 * Next press reaches nextStep, which picks a handler by page id; the handlers read form values
 * from wizardModel and keep parsed results in instance fields (capacity, snapshot count and
 * activity, mapping objects) plus display strings for the summary page. finishStep checks pool,
 * domain and name, creates the volume through the volume manager, reads it back by name and hands
 * any mapping to SEAction, either immediately or as a job. The pool page is skipped when the
 * request's default context already carries a pool and domain, and both pool paths set the
 * VirtStripe and StripeAllAlert session attributes from the pool's profile and vdisk count.
 */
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
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.InitiatorVolumeMapping;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import javax.servlet.http.HttpSession;

/**
 * This is the implementation of the Create Volume wizard.
 */

public class CreateVolumeImpl extends SEWizardImpl {


	/**
	 * The constructor passes MODELNAME to the base class, and getWizardWindowModel stores the
	 * caller's model name under this same key.
	 */
	public static final String MODELNAME = "CreateVolumeWizard_ModelName";
	public static final String IMPLNAME = "CreateVolumeWizard_ImplName";

	/**
	 * Message keys for transaction.setSummary: FAILURE_SUMMARY ends every failed path in
	 * finishStep, while SUCCESS_SUMMARY and PARTIAL_SUMMARY are used only after mapping has run
	 * immediately.
	 */
	private static String SUCCESS_SUMMARY = "se6x20ui.wizards.volume.CreateVolume.VolumeAndMap";
	private static String FAILURE_SUMMARY = "se6x20ui.error.wizards.volume.CreateVolume.failed";
	private static String PARTIAL_SUMMARY = "se6x20ui.error.wizards.volume.CreateVolume.partial";

	/**
	 * Ids compared with wizardEvent.getPageId() in nextStep; a page whose id is not listed here
	 * advances with no processing.
	 */
	static final String POOL_PAGE 			= "1";
	static final String SNAPSHOT_PAGE 		= "3";
	static final String CAPACITY_PAGE 		= "4";
	static final String INITIATORS_PAGE 	= "5";

	/**
	 * One InitiatorVolumeMapping per initiator row chosen on the initiators page. initializeWizard
	 * creates it, so finishStep can check its size even if that page was never processed.
	 */
	private LinkedList mapObjects = null;
	/**
	 * Volume size after scaling by the chosen unit, or zero when the first capacity option ("0")
	 * is chosen; set only by processCapacityPage.
	 */
	private BigInteger bdCapacity = null;
	private BigInteger bigIntCapacity = null;
	/**
	 * Snapshot count and activity, overwritten by the snapshot page; until then finishStep sends 0
	 * and 10.
	 */
	private int numSnapshots = 0;
	private int snapChange = 10;
	/**
	 * Decided once, in the constructor; false means the pool and domain came from the request's
	 * default context.
	 */
	private boolean boolPoolSelectionNeeded = true;


	/**
	* Sets up the wizard window model.
	*
	* @param 	String fwdViewBeanName
	* @param 	String implName,
	* @param 	String modelName
 	* @return	CCWizardWindowModel
	*/
	public static CCWizardWindowModel getWizardWindowModel(String fwdViewBeanName, String implName, String modelName) {

		// Create the main Wizard window model
		//
		CCWizardWindowModel model = getWizardWindowModel(
			implName,
			"se6x20ui.wizards.volume.CreateVolume.Title",
			"com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumeImpl",
			fwdViewBeanName);
		model.setValue( MODELNAME, modelName);
		model.setValue("wizPassPageSession", "false");
		return model;

	}

	/**
	* Build our wizard object.
	*
	* @param 	RequestContext requestContext
 	* @return	WizardInterface
	*/
	public static WizardInterface create(RequestContext requestContext) {
		// Builds a new wizard for each request context; construction reads the default context for
		// a pool chosen before the wizard opened.
		return new CreateVolumeImpl(requestContext);
	}

	public CreateVolumeImpl(RequestContext requestContext) {
		// initializeWizard reads wizardModel, so it can only run after the base constructor has
		// set the model up.
		super(requestContext, MODELNAME);
		initializeWizard();
	}

	/**
	* Our starting page id.  Dependent on whether or not we want to allow
     * selection of a storage pool
	*
 	* @return	String
	*/
	public String getFirstPageId() {

		// With no pool selection needed, the wizard opens one page later, because
		// isPoolSelectionNeeded has already filled PoolNameField and StorageDomainField.
		if (boolPoolSelectionNeeded) {
			return pageToPageId(firstPage);
		}
		else {
			Trace.verbose(this, "getFirstPageId", "Pool Selection is not needed.. So opening Step-2");
			return pageToPageId((firstPage + 1));
		}

	}

	/**
	* Specify what operation to do at the end of each page.
	*
	* @param 	WizardEvent wizardEvent
 	* @return	boolean
	*/
	public boolean nextStep(WizardEvent wizardEvent) {

		// The pool and snapshot handlers' results are ignored, so those pages always advance; the
		// capacity and initiators handlers can return false to keep the user on the page.
		if (wizardEvent.getPageId().equals(POOL_PAGE)) {
			this.processPoolsPage(wizardEvent);
		}
		else if (wizardEvent.getPageId().equals(SNAPSHOT_PAGE)) {
			this.processSnapshotPage(wizardEvent);
		}
		else if (wizardEvent.getPageId().equals(CAPACITY_PAGE)) {
			return this.processCapacityPage(wizardEvent);
		}
		else if (wizardEvent.getPageId().equals(INITIATORS_PAGE)) {
			return this.processInitiatorsPage(wizardEvent);
		}

		return true;

	}

	/**
	* Create the volume and map it to any requested LUN's
	*
	* @param 	WizardEvent wizardEvent
 	* @return	boolean
	*/
	public boolean finishStep(WizardEvent wizardEvent) {
		// These values come from the pages and from the pool handlers; the checks below run in
		// order pool, domain, name, and each failure returns true so the wizard closes with the
		// failure summary.
		String name 	= (String) wizardModel.getValue("VolNameField");
		String desc 	= (String) wizardModel.getValue("VolDescField");
		String pool 	= (String) wizardModel.getValue("PoolNameField");
		String domain 	= (String) wizardModel.getValue("StorageDomainField");
		String stripeAll = (String) wizardModel.getValue("StripeAllCheckBox");
		boolean boolStripeAll = false;
		// Only the exact string "true" turns on striping across all vdisks; null or any other text
		// leaves it off.
		if ( (null != stripeAll) && stripeAll.equals("true") )
			boolStripeAll = true;

		// A null or empty value fails the same way, with a failed operation and FAILURE_SUMMARY.
		if (null==pool || (0>=pool.length())) {
			Trace.error (this, "finishStep", "pool is empty");
			transaction.addFailedOperation();
			transaction.setSummary(FAILURE_SUMMARY);
			return true;
		}
		if (null==domain || (0>=domain.length())) {
			Trace.error (this, "finishStep", "domain is empty");
			transaction.addFailedOperation();
			transaction.setSummary(FAILURE_SUMMARY);
			return true;
		}

		// Only the name check records a field-specific message, so the summary can point at the
		// name.
		if (null==name || (0>=name.length())) {
			Trace.error (this, "finishStep", "The volume name is empty.");
			transaction.addFailedOperation("se6x20ui.wizards.volume.CreateVolume.Name",
				"se6x20ui.error.wizards.volume.CreateVolume.noName");
			transaction.setSummary(FAILURE_SUMMARY);
			return true;
		}

		Trace.verbose(this, "finishStep", "Volume create: Name=" + name + ", desc=" + desc +
				   ", size=" + bdCapacity + ", pool=" + pool + ", domain=" + domain +
				   ", snaps=" + numSnapshots + ", activity=" + snapChange);

		//Get the config context
		ConfigContext context = UIUtil.getConfigContext();
		// The context is needed both by the volume manager's init and later by SEAction.
		if (context == null) {
			Trace.error (this, "finishStep", "Configcontext is empty");
			transaction.addFailedOperation();
			transaction.setSummary(FAILURE_SUMMARY);
			return true;
		}
		//Create the storage volume
		ManageStorageVolumesInterface mgr = ManageStorageVolumesFactory.getManager();

		/*
		 * Pre-initialize the manager
		 */
		try {
			// The manager must be initialised with the context before createStorageVolume; an init
			// failure ends the wizard before anything is created.
			mgr.init(context, null);
		} catch ( ConfigMgmtException cme) {
			Trace.error(this, "finishStep", cme );
			transaction.addFailedOperation();
			transaction.setSummary(FAILURE_SUMMARY);
			return true;
		}

		try {
			// All values gathered across the pages meet here; stripe-all uses the checkbox value
			// parsed above.
			MethodCallStatus mcs = mgr.createStorageVolume(name, desc, numSnapshots, snapChange, bdCapacity,
									   pool, domain, boolStripeAll);

			// A failed status becomes the message key "error.cim." plus the return code, so a
			// return code of 5 is reported under "error.cim.5".
			if (UIUtil.isMCSSuccess(mcs) == false) {
				Trace.error(this, "finishStep",
					    "Error creating the storage volume " +
					    name);
				Trace.error (this, "finishStep", UIUtil.getEnglishBUIString("error.cim." + mcs.getReturnCode()) );
				transaction.addFailedOperation (name, "error.cim." + mcs.getReturnCode() );
				transaction.setSummary(FAILURE_SUMMARY);
				return true;
			}
			Trace.verbose(this, "finishStep", "Volume '" + name + "' created");
			transaction.addSuccessfulOperation(UIUtil.getBUIString1Subst(
							       "se6x20ui.wizards.volume.CreateVolume.createStorageVolume", name));

			// The new volume is read back by name because the mapping operands need the volume
			// object, not its name.
			StorageVolumeInterface vol = mgr.getItemByName(name);
			if (null==vol) {
				Trace.error(this, "finishStep", "Error retrieving the just created volume " + name);
				transaction.addFailedOperation(name, "se6x20ui.error.systemerror");
				transaction.setSummary(FAILURE_SUMMARY);
				return true;
			}

			// See if we need to map anything
			if (mapObjects.size() > 0) {
				Trace.verbose(this, "finishStep", "Mapping volume...");
			} else {
				Trace.verbose(this, "finishStep", "No mapping requested");
				transaction.setSummary("se6x20ui.wizards.volume.CreateVolume.VolumeOnly");
				return true;
			}


			// the actual mapping operation is handled through the SEAction framework
			// but we need to use the volume that we just created, not one that has
			// been selected. So we build up some temporary selection parameters.

			// The type of operation
			int actionType = 3;

			// The operand list holds just the new volume, which SEActionOperands pairs with every
			// mapping in mapObjects.
			LinkedList volumesList = new LinkedList();
			if (volumesList == null) {
				transaction.addFailedOperation();
				transaction.setSummary(UIUtil.getBUIString("se6920.action.volumecreated.mapsystemerror"));
				return true;
			}
			volumesList.add(vol);

			// The operands
			SEActionOperands actionOperands = new SEActionOperands();
			if (actionOperands == null) {
				transaction.addFailedOperation();
				transaction.setSummary(UIUtil.getBUIString("se6920.action.volumecreated.mapsystemerror"));
				return true;
			}

			// now actually set the operands in
			actionOperands.add(
				volumesList,
				mapObjects,
				UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));

			// how many do we have?
			int nOps = actionOperands.getSize();


			// The params
			SEActionParameters actionParams 	= new SEActionParameters(actionType);

			if (null == actionParams) {
				transaction.addFailedOperation();
				transaction.setSummary(
					UIUtil.getBUIString("se6920.action.volumecreated.mapsystemerror"));
				return true;
			}


			// find out whether we need async processing
			int opThreshold = UIUtil.getInitParamInt("VOLUME_MAP_THRESHOLD");
			// A negative threshold always maps at once; otherwise a job is requested once the
			// operand count reaches it, so a threshold of 10 with 12 operands asks for a job,
			// while 9 operands map immediately.
			boolean requestAsync = opThreshold < 0 ? false : nOps >= opThreshold;

			// SEAction may not come up asynchronous even when asked, which the next check detects.
			SEAction action = new SEAction(context, actionOperands,
							   actionParams, requestAsync);

			// did we need to do jobs but we couldn't?
			if (requestAsync && !action.isAsync()) {
				// The volume already exists here, but no mapping runs; the summary says the
				// mapping job was not started.
				Trace.verbose(this, "finishStep", "failed job initiation");
				transaction.addFailedOperation();
				transaction.setSummary(UIUtil.getBUIString("se6920.action.volumecreated.mapjobnotinitiated"));
				return true;
			}

			// successful job initiation, or did immediate operations anyway
			Trace.verbose(this, "finishStep", "Successful job initiation, starting action");
			// Runs the mapping either as the started job or immediately, depending on how the
			// action came up.
			action.execute();
			Trace.verbose(this, "finishStep", "Back from action initiation");

			// if we did initiate a job, return that info
			if (requestAsync) {
				// A null job id is shown with the "job unknown" text so the summary message always
				// has a value to substitute.
				String jobID = action.getJobID();
				if (null == jobID)
					jobID = UIUtil.getBUIString("se6920.action.jobunknown");

				String jobInfo = UIUtil.getBUIString1Subst(
					"se6920.action.volumecreated.mapjobinitiated", jobID);

				Trace.verbose (this, "finishStep",
					       "Volume created, successful job initiation for mapping, job is:" + jobID);

				// set transaction info so we have summary info about mapping
				transaction.addSuccessfulOperation("");
				transaction.setSummary(jobInfo);
				transaction.setSummaryIsJobRelated();

				return true;
			}
			else {
				// immediately executed operations, there's a transaction in the action
				transaction = action.getTransaction();


				// Set the WIZARD_TRANSACTION for the Summary page so that the results of the mapping
				// operation can be displayed.
				wizardModel.setDefaultContextValue("WIZARD_TRANSACTION", transaction);
				// transaction now refers to the action's transaction, so the summary reflects the
				// mapping results. Both non-success outcomes use PARTIAL_SUMMARY, since the volume
				// itself was created before mapping began.
				setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY, PARTIAL_SUMMARY);

			}

		} catch ( ConfigMgmtException cme) {
			// Any of these exceptions, from creation, lookup or mapping setup, ends the wizard
			// with FAILURE_SUMMARY, even when the volume was already created before the exception.
			Trace.error(this, "finishStep", "ConfigMgmt Exception creating the storage volume " +
				    name);
			Trace.error(this, cme);
			transaction.addFailedOperation(name, cme);
			transaction.setSummary(FAILURE_SUMMARY);
			return true;
		} catch (BadParameterException bpe) {
			Trace.error(this, "finishStep", "BadParameter Exception creating the storage volume " +
				    name);
			Trace.error(this, bpe);
			transaction.addFailedOperation(name, bpe);
			transaction.setSummary(FAILURE_SUMMARY);
			return true;
		} catch (ItemNotFoundException infe) {
			Trace.error(this, "finishStep", "ItemNotFound Exception creating the storage volume " +
				    name);
			Trace.error(this, infe);
			transaction.addFailedOperation(name, infe);
			transaction.setSummary(FAILURE_SUMMARY);
			return true;
		}

 	    // Reached only after immediate mapping; every path in finishStep returns true.
 	    return true;
 	}

	/**
	* Initialize our wizard.
	*
 	* @return	void
	*/
  	private void initializeWizard() {

		// The base class reads these page tables, so they are assigned before initializePages
		// builds the six pages.
		wizardName    	= "CreateVolumeImpl";
		wizardTitle   	= "se6x20ui.wizards.volume.CreateVolume.Title";
		pageClass	  	= CreateVolumeWizardData.pageClass;
		stepText 	  	= CreateVolumeWizardData.stepText;
		pageTitle 	  	= CreateVolumeWizardData.pageTitle;
		stepHelp		= CreateVolumeWizardData.stepHelp;
		stepInstruction = CreateVolumeWizardData.stepInstruction;

		initializePages(6);

		// Created before isPoolSelectionNeeded runs, so it is never null in later steps.
		mapObjects = new LinkedList();
		Trace.verbose (this, "processPoolsPage", "About to get number of vdisks in pool");

		boolPoolSelectionNeeded = isPoolSelectionNeeded();

	}

	/**
     * see if the user already picked pool info
     */
    private boolean isPoolSelectionNeeded() {

			// Both names must be present in the default context; if either is missing, the pool
			// page is shown as usual.
			String poolName = (String) wizardModel.getDefaultContextValue("WIZARD_POOL_NAME");
			String domainName = (String) wizardModel.getDefaultContextValue("WIZARD_DOMAIN_NAME");
			if ( (null == poolName) || (null == domainName) )
				return true;

			Trace.verbose(this, "isPoolSelectionNeeded","POOL_SELECTION: name=" +
				poolName + "; Domain=" + domainName);

			// Fills the same fields processPoolsPage would set, so finishStep reads them the same
			// way on both paths.
			wizardModel.setValue("PoolNameField", poolName);
			wizardModel.setValue("StorageDomainField", domainName);



			//Set the profile aspects of the volume
			StoragePoolInterface pool = (StoragePoolInterface)wizardModel.getDefaultContextValue("WIZARD_POOL_HANDLE");
			// The pool handle comes from WIZARD_POOL_HANDLE in the default context, alongside the
			// names read above.
			String profileName = pool.getProfileName();
			HttpSession session = RequestManager.getSession();
			// A strategy value of 1 sets VirtStripe to "true"; any other value, including the 0
			// that getProfileVirtStrategy returns on failure, sets "false".
			if (1 == getProfileVirtStrategy(profileName)) {
				session.setAttribute("VirtStripe", "true");
			}
			else {
				session.setAttribute("VirtStripe", "false");
			}


			//Get the number of VDisks in the pool and raise the stripe all alert if there are more than 16
			Trace.verbose (this, "processPoolsPage", "About to get number of vdisks in pool");
			ArrayList VDisksInPool = null;
			try {
				VDisksInPool = pool.getAssociatedVDisks();
				int numVDisks = VDisksInPool.size();
				Trace.verbose (this, "processPoolsPage", "number of VDisks in pool = " + numVDisks);
				// More than 16 vdisks (0x10) sets StripeAllAlert; with exactly 16 it is "false".
				if (numVDisks > 0x10) {
					session.setAttribute("StripeAllAlert", "true");
				}
				else {
					session.setAttribute("StripeAllAlert", "false");
				}
			} catch (ConfigMgmtException cme) {
				Trace.error(this, "processPoolsPage", cme);
			}
			// false tells getFirstPageId to skip the pool page.
			return false;
    }

	/**
     * Records the first selected pool.  Also examines the pool to see if virtualizationStrategy is stripe
     * and sets the session flags used by the stripe all check box
	*/
	private boolean processPoolsPage(WizardEvent wizardEvent) {
		// Reaches the pools table through the page-1 view; only the first selected row is used
		// below.
		StoragePoolsSummaryView view = (StoragePoolsSummaryView)((CreateVolumePage1View)wizardEvent.getView()).getChild("StoragePoolsSummaryView");
		CCActionTable poolsTable 	 = (CCActionTable) view.getChild ("StoragePoolsSummaryTable");

		try {
			// Restores the submitted table state so getSelectedRows reflects what the user picked
			// on this request.
			poolsTable.restoreStateData();

			// get the model, then look at the selected rows.
			StoragePoolsSummaryModel poolsModel 	= (StoragePoolsSummaryModel) poolsTable.getModel();
			Integer[] selectedRows = poolsModel.getSelectedRows();
			Trace.verbose(
				this, "processPoolsPage", "[" + selectedRows.length + "] rows were selected");

			// only the first selected row is used
			if (selectedRows.length > 0) {
				int row = selectedRows[0];

				// now let the model know what row we're working on
				poolsModel.setRowIndex(row);

				// Pool identity comes from hidden table columns, not from the visible cells.
				String poolName = (String)poolsModel.getValue("HiddenName");
				String domainName = (String)poolsModel.getValue("HiddenDomain");

				//Set the profile aspects of the volume
				String profileName = (String)poolsModel.getValue("HiddenProfileName");
				HttpSession session = RequestManager.getSession();
				// Same rule as in isPoolSelectionNeeded: strategy 1 gives "true", anything else
				// "false".
				if (1 == getProfileVirtStrategy(profileName)) {
					session.setAttribute("VirtStripe", "true");
				}
				else {
					session.setAttribute("VirtStripe", "false");
				}

				//Get the number of VDisks in the pool and raise the stripe all alert if there are more than 16
				ManageStoragePoolsInterface mgr = ManageStoragePoolsFactory.getManager();
				// Any exception from init or the lookup is caught below and logged; the page still
				// advances, but the pool fields set further down are not updated.
				mgr.init(UIUtil.getConfigContext(), null);
				StoragePoolInterface pool = mgr.getItemByName(poolName, domainName);
				// If the pool is not found by name and domain, StripeAllAlert keeps its earlier
				// session value.
				if (null != pool) {
					ArrayList VDisksInPool = pool.getAssociatedVDisks();
					int numVDisks = VDisksInPool.size();
					Trace.verbose (this, "processPoolsPage", "number of VDisks in pool = " + numVDisks);
					if (numVDisks > 0x10) {
						session.setAttribute("StripeAllAlert", "true");
					}
					else {
						session.setAttribute("StripeAllAlert", "false");
					}
				}




				Trace.verbose(this, "processPoolsPage","POOL_SELECTION: name=" +
					poolName + "; Domain=" + domainName);


				// Reached only when no exception was thrown above; with no row selected, the
				// earlier pool and domain stay in place.
				wizardModel.setValue("PoolNameField", poolName);
				wizardModel.setValue("StorageDomainField", domainName);
			}

		} catch (Exception ex) {
			Trace.error (this, "processPoolsPage", ex);
		}
        return true;
    }

	/**
	* Set up the snapshot info display
	*
	* @param 	WizardEvent wizardEvent
 	* @return	boolean
	*/
   private boolean processSnapshotPage(WizardEvent wizardEvent) {
    	// Both menus arrive as strings and are parsed into the fields that finishStep passes to
    	// createStorageVolume.
    	String strNumSnapshots = (String) wizardModel.getValue("SnapshotMenu");
    	String strActivity = (String) wizardModel.getValue("ActivityMenu");
    	Trace.verbose (this, "processSnapshotPage", "SNAPSHOTS ARE: " + strNumSnapshots);
    	Trace.verbose (this, "processSnapshotPage", "Activity is: " + strActivity);
    	try {
    		// If the first parse fails, both fields keep their earlier values; if only the second
    		// fails, numSnapshots is updated and snapChange is not.
    		numSnapshots = Integer.parseInt(strNumSnapshots);
    		snapChange = Integer.parseInt(strActivity);
    	} catch (NumberFormatException nfe) {
    		Trace.error (this, "processSnapshotPage", nfe);
    	}

    	String snapshotDisplayStr = "se6x20ui.wizards.volume.CreateVolumeSummaryPage.NoneSnapshotText";
    	// The space shown is numSnapshots times snapChange, so 3 snapshots at an activity of 10
    	// display "30".
    	if (numSnapshots != 0) {
    		String snapSpace = Integer.toString(numSnapshots*snapChange);
    		Trace.verbose (this, "processSnapshotPage", "Snapshot space is: " + snapSpace);

    		snapshotDisplayStr = UIUtil.getBUIString(
    							"se6x20ui.wizards.volume.CreateVolumeSummaryPage.SnapshotText",
    							new String[] {snapSpace, strNumSnapshots, strActivity });
    	}

    	// SnapshotField holds either the "none" message key or the resolved snapshot text.
    	wizardModel.setValue("SnapshotField", snapshotDisplayStr);

    	return true;
    }

	/**
	* Set up the capacity info display
	*
	* @param 	WizardEvent wizardEvent
 	* @return	boolean
	*/
    private boolean processCapacityPage(WizardEvent wizardEvent) {
        // The max-capacity key stays the display value only when the radio value is "0".
        String sizeDisplayStr = "se6x20ui.wizards.volume.CreateVolumePage4.MaxCapacityText";
        String unitStr = "";
        String unitDisplayStr = "";
        String capacitySelection = (String) wizardModel.getValue("CapacityRadioButton");
    	// Any selection other than "0" reads a typed size and unit from the form.
    	if (!capacitySelection.equals("0")) {
    		String sizeval = (String) wizardModel.getValue("CapacityField");
    		unitStr = (String) wizardModel.getValue("CapacityMenu");

    		// An empty field counts as 0; text that is not a number keeps the wizard on this
    		// page with an error message.
    		if (sizeval.length() <= 0)
		sizeval = "0";

    		try {
    			// Text such as "1.5" or "abc" fails to parse and keeps the wizard on this page; an
    			// empty field has already become "0".
    			bdCapacity = new BigInteger(sizeval);
    		} catch (NumberFormatException nfe) {
    			Trace.error (this, "processCapacityPage", nfe);
    			wizardEvent.setSeverity(WizardEvent.ACKNOWLEDGE);
    			wizardEvent.setErrorMessage(UIUtil.getBUIString("se6x20ui.error.systemerror"));
    			return false;
    		}

    		// The typed number is scaled by the unit's size, so "2" with "GB" gives 2 × ONE_GB; an
    		// unmatched unit leaves the number unscaled.
    		if (unitStr.equals("TB")) {
    		bdCapacity = bdCapacity.multiply(
    			Constants.StorageSize.ONE_TB.toBigInteger());
        		unitDisplayStr = "se6x20ui.sizesuffix.TB";
        	}
        	else if (unitStr.equals("GB")) {
        		bdCapacity = bdCapacity.multiply(
			Constants.StorageSize.ONE_GB.toBigInteger());
        		unitDisplayStr = "se6x20ui.sizesuffix.GB";
        	}
        	else if (unitStr.equals("MB")) {
        		bdCapacity = bdCapacity.multiply(
			Constants.StorageSize.ONE_MB.toBigInteger());
        		unitDisplayStr = "se6x20ui.sizesuffix.MB";
        	}
        	else if (unitStr.equals("KB")) {
        		bdCapacity = bdCapacity.multiply(
			Constants.StorageSize.ONE_KB.toBigInteger());
        		unitDisplayStr = "se6x20ui.sizesuffix.KB";
        	}
        	else if (unitStr.equals("Blocks")) {
        		bdCapacity = bdCapacity.multiply(
			Constants.StorageSize.ONE_BLOCK.toBigInteger());
        		unitDisplayStr = "se6x20ui.sizesuffix.Blocks";
        	}
        	// The display keeps the typed value, such as "2" plus the resolved GB suffix, not the
        	// scaled number.
        	sizeDisplayStr = sizeval + " " + UIUtil.getBUIString(unitDisplayStr);
        }
        else
        {
        	// Zero goes to createStorageVolume when the first option is chosen.
        	bdCapacity = new BigInteger("0");
        }
        Trace.verbose(this, "processCapacityPage", "SIZE OF VOLUME IS : " + bdCapacity.toString());
        wizardModel.setValue("CapacityDisplayField", sizeDisplayStr);

    	return true;
    }

	/**
	* Setup the initiator lists.
	*
	* @param 	WizardEvent wizardEvent
 	* @return	boolean
	*/
    private boolean processInitiatorsPage(WizardEvent wizardEvent) {
    	// Cleared first so going back and revisiting this page rebuilds the list, not appends to
    	// it.
    	mapObjects.clear();

    	String initValue = "";

        MapInitiatorsView containerView = (MapInitiatorsView)((CreateVolumePage5View)wizardEvent.getView()).getChild("MapInitiatorsView");
        CCActionTable initTable = (CCActionTable) containerView.getChild ("MapInitiatorsTable");
        try {
        	// Restores the submitted table state before selected rows and cell values are read.
        	initTable.restoreStateData();

			// get the model, then look at the selected rows.
			MapInitiatorsModel initModel 	= (MapInitiatorsModel) initTable.getModel();
			Integer[] selectedRows = initModel.getSelectedRows();
			Trace.verbose(
				this, "processInitiatorsPage", "[" + selectedRows.length + "] rows were selected");
			ManageInitiatorsInterface initMgr = ManageInitiatorsFactory.getManager();

			InitiatorInterface initiator = null;

			// Get the config context
			ConfigContext context = UIUtil.getConfigContext();
			// An init failure keeps the wizard on this page with an error message.
			try {
				// The initiator manager must be initialised before getByKey; on failure the wizard
				// stays here with an error.
				initMgr.init(context, null);
			}
			catch (ConfigMgmtException cex) {
				Trace.error(this, "processInitiatorsPage", cex);
				wizardEvent.setSeverity(WizardEvent.ACKNOWLEDGE);
				wizardEvent.setErrorMessage(UIUtil.getBUIString("se6x20ui.error.systemerror"));
				return false;
			}

			// Each selected row yields exactly one mapping and one summary line.
			for(int i = 0; i < selectedRows.length; i++) {
				int row = selectedRows[i];

				// now let the model know what row we're working on
				initModel.setRowIndex(row);

				String initKey = (String)initModel.getValue("Hiddenkey");
				// The initiator is looked up through a key rebuilt from the row's hidden key
				// column.
				initiator = initMgr.getByKey(KeyBuilder.createKeyFromString(initKey));


				Trace.verbose(this, "processInitiatorsPage","Processing selected Initiator: " +
			 		initiator.getName())	;


				String lun = (String)initModel.getValue("LUN");
				Trace.verbose(this, "processInitiatorsPage","Selected lun is : " + lun);

 				String permStr = (String)initModel.getValue("Permission");
				Trace.verbose(this, "processInitiatorsPage","Selected Permission is : " + permStr);

				// build the permission set
				Set perm = new HashSet();
		    	// Read permission is always granted; WRITE is added only when the row says exactly
		    	// "ReadWrite".
		    	perm.add(ConstantsEnt.LUNMappingPermissions.READ);

		    	String permDisplayStr = "se6x20ui.common.Mapping.ReadOnly";
				if (permStr.equals("ReadWrite")) {
					permDisplayStr = "se6x20ui.common.Mapping.ReadWrite";
					perm.add(ConstantsEnt.LUNMappingPermissions.WRITE);
				}
				permDisplayStr = UIUtil.getBUIString(permDisplayStr);

				//Get the PreferredPath value
				String preferredPath = (String)initModel.getValue("PreferredPath");
				// Only the exact string "true" requests the preferred path; null or any other
				// value gives false.
				boolean preferredPathArg = false;
				if (null != preferredPath) {
					if ("true".equals(preferredPath)) {
						preferredPathArg = true;
					}
				}

				//create a map object
	    		InitiatorVolumeMappingInterface map = new InitiatorVolumeMapping(lun, perm, preferredPathArg, initiator);
				// Each mapping pairs the row's LUN, permissions and preferred-path flag with the
				// initiator; finishStep maps all of them to the new volume.
				mapObjects.add(map);

				// construct a display representation of this and save it
				String mapStr = UIUtil.getBUIString(
					"se6x20ui.wizards.volume.MapInitiator.SummaryPage.InitiatorsText",
					new String[] { initiator.getName(), lun, permDisplayStr, preferredPath });
				// Lines build up with "<BR>" after each, so two rows give "A<BR>B<BR>".
				initValue = initValue + mapStr + "<BR>";

			}
        }
        catch (Exception ex) {
			// Any failure clears mapObjects so finishStep never maps a partial list, and the
			// wizard stays on this page with an error.
			Trace.error (this, "processInitiatorsPage", ex);
			mapObjects.clear();
			wizardEvent.setSeverity(WizardEvent.ACKNOWLEDGE);
			wizardEvent.setErrorMessage(UIUtil.getBUIString("se6x20ui.error.systemerror"));
			return false;
        }

		// With no rows selected, the field holds the "none" message key.
		if (initValue.equals(""))
        	initValue = "se6x20ui.wizards.volume.CreateVolumeSummaryPage.NoneInitiatorsText";

		Trace.verbose(this, "processInitiatorsPage", UIUtil.getEnglishBUIString(initValue) );
		wizardModel.setValue("InitiatorsField", initValue);

    	return true;
    }

	/**
	* Gets the specifed profile's strategy
	*
	* @param 	String profileName
	* @return	int
	*/
    private int getProfileVirtStrategy(String profileName) {
        // Returns 0 when the profile is not found or any exception occurs, so callers treat those
        // cases as a strategy other than 1.
        int virtStrategy = 0;

        try {
			ManageStorageProfilesInterface mgr = ManageStorageProfilesFactory.getManager();
			mgr.init(UIUtil.getConfigContext(), null);
			StorageProfileInterface profileHandle = mgr.getItemByName(profileName);
			if (null != profileHandle) {
				virtStrategy = profileHandle.getVirtualizationStrategy();
			}
        }
        catch (Exception ex) {
        	Trace.error(this, "processPoolsPage", ex);
        }
        return virtStrategy;
    }

}
