package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.ExternalStorageSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.ExternalStorageSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AddExtStorageImpl extends SEWizardImpl {

    public static final String MODELNAME = "AddExtStorageWizard_ModelName";
    public static final String IMPLNAME  = "AddExtStorageWizard_ImplName";

    static final String CONFIG_TYPE = "AddExtStorage_ConfigType";
    static final int CONFIG_VLV = 1;
    static final int CONFIG_RAW = 2;

    // page 1 selects the configuration type
    private static final String CONFIG_PAGE = "1";
    // page that selects the pool
    private static final String POOL_PAGE = "2";
    private static final String CREATE_LEGACY_VOLS_PAGE_ID = "3";
    private static final String REVIEW_PAGE_ID = "4";

    public ArrayList mainStepToNextPageIdSequence;
    int currentStep;
    private int [] stepSequence = AddExtStorageWizardData.mainStepSequence;

    private int [] pageIdToStepSequenceIndex =
	AddExtStorageWizardData.mainPageIdToStepSequenceIndex;

    final String firstPageId = "1";
    // the last page in the wizard is the finish page
    final String lastPageId = "4";

    //a flat list containing all of the selected ext. storage - luns.
    private LinkedList extLunsList = null;

    //table holding the new names of legacy volumes - will be used during creation of luns.
    private Hashtable newLegacyVolsTable = null;

    //we've enabled single select - use String type for pool name
    private String poolName = null;

    //capture the domain name to resolve potential pool name conflicts
    private String domainName = null;

    private int configType = -1;

    // summary strings
    private static final String SUCCESS_SUMMARY =
	"se6x20ui.wizards.pool.AddExternalStorage.success";

    private static final String FAILURE_SUMMARY =
        "se6x20ui.wizards.pool.AddExternalStorage.failure";

    private static final String SUCCESS_SUMMARY_VLV =
	"se6x20ui.wizards.pool.AddExternalStorageVLV.success";

    private static final String FAILURE_SUMMARY_VLV =
        "se6x20ui.wizards.pool.AddExternalStorageVLV.failure";

    private static final String SUCCESS_SUMMARY_RAW =
	"se6x20ui.wizards.pool.AddExternalStorageRaw.success";

    private static final String FAILURE_SUMMARY_RAW =
        "se6x20ui.wizards.pool.AddExternalStorageRaw.failure";

    // cached class references used as operand types
    static Class stringClass;
    static Class vdiskInterfaceClass;


    /**
     * ***********************************************************
     * Build the wizard window model
     * ***********************************************************
     */
    public static CCWizardWindowModel getWizardWindowModel(
	    String fwdViewBeanName, String implName, String modelName) {


	CCWizardWindowModel wizardModel = null;

	wizardModel = SEWizardImpl.getWizardWindowModel(
		implName,
		"se6x20ui.wizards.pool.AddExternalStorage.Title",
		"com.sun.netstorage.array.mgmt.cfg.bui."
		+ "wizards.pool.AddExtStorageImpl",
		fwdViewBeanName);

	// Set the wizard model name
	wizardModel.setValue(MODELNAME, modelName);

        // This sets the wizard model's "wizPassPageSession" flag to "false".
        wizardModel.setValue("wizPassPageSession", "false");

	return wizardModel;
    }


    /**
     * ***********************************************************
     * Factory method for the wizard
     * ***********************************************************
     */
    public static WizardInterface create(RequestContext requestContext) {

	return new AddExtStorageImpl(requestContext);
    }

    /**
     * ***********************************************************
     * Constructor
     * ***********************************************************
     */
    public AddExtStorageImpl(RequestContext requestContext) {

	super(requestContext, MODELNAME);

	initializeWizard();
    }


    /**
     * ***********************************************************
     * Get the next page id for CCWizard. We return the first
     * page id, then subsequent page ids as we are traversing
     * the pages in the wizard. When we reach the last page, we
     * null is returned.
     * @param currentPageId The current page id
     * @return String The next page id, or null if no pages left
     * ***********************************************************
     */
    public String getNextPageId(String currentPageId) {

	final String methodName = "getNextPageId";
	Trace.methodBegin(this, methodName);

	// currentStep starts at -1, so the first call moves it to 0. Each getNextPageId advances it by
	// one and each previousStep moves it back by one. It must stay aligned with the entries in
	// mainStepToNextPageIdSequence.
	currentStep++;

	Trace.verbose(this, methodName,
		      "CURRENT STEP = " + currentStep);

	if (isFinishPageId(currentPageId)) {
	    // This is the last page or an error has occured return null
	    return null;

	} else {
	    // Look up the page id recorded for the current step

	    String nextPageId = null;

	    try {

		// The list holds one page id per completed step, in step order. currentStep was just
		// incremented, so it indexes the entry that the previous nextStep call appended. If no
		// entry exists at that index, the exception is traced and null is returned as the next
		// page id.
		nextPageId = ((Integer)(mainStepToNextPageIdSequence.get(
                    currentStep))).toString();

	    } catch (Exception e) { Trace.error(this, methodName, e); }

	    Trace.verbose(this, methodName,
		    "Returning next page id = " + nextPageId);

	    return nextPageId;
	}
    }


    /**
     * ***********************************************************
     * Process the data for the current page and remember it.
     * @param event The wizard event
     * @return boolean true if the step was processed ok, false if failure
     * ***********************************************************
     */
    public boolean nextStep(WizardEvent event) {

	if (event.getPageId().equals(CONFIG_PAGE))
	    processConfigPage(event);

	if (event.getPageId().equals(CREATE_LEGACY_VOLS_PAGE_ID))
	    processCreateVolumesPage(event);

	if (event.getPageId().equals(POOL_PAGE))
	    processPoolsPage(event);

	return true;
    }


    /**
     * ***********************************************************
     * Perform the requested action with the collected wizard data.
     * @param event The wizard event
     * @return boolean true if the step was processed ok, false if failure
     * ***********************************************************
     */
    public boolean finishStep(WizardEvent event) {

	Trace.methodBegin(this, "finishStep");

	//scenarios: at least one lun has been selected, that's sanity.
	//for raw storage the selected luns are added to the selected pool,
	//otherwise a legacy volume is created for each selected lun.
	boolean manageResult = true;

	//will be used multiple times in a finish step operation
	VDiskInterface oneLun = null;
  	String vlvName = null;

	//perform the pool check again - just in case it's broken
	if (null == poolName || poolName.length() <= 0) {

	    Trace.error(this, "finishStep", "no pool selected");
	    manageResult = false;

	    transaction.setSummary(
		FAILURE_SUMMARY
	    );
	    transaction.addFailedOperation();
	}


	// With no LUNs selected, nothing is invoked and the wizard data is not cleared. True is still
	// returned, so the failure is reported only through the transaction summary.
	if (null == extLunsList || extLunsList.size() <= 0) {

	    Trace.error(this, "finishStep",
			"no external luns/vdisks selected");

	    manageResult = false;

	    transaction.addFailedOperation("finishStep",
		    "no external luns/vdisks selected");

	    transaction.setSummary(
		FAILURE_SUMMARY
	    );

	    return true;
	}

	//manageResult is true if a pool has been selected: each item in
	//the lun list will be used as a parameter of the action.

	StoragePoolInterface selectedPool = null;
	Object actionTarget = null;
	Class [] opTypes = null;

	//get the reference of that pool then add the list
	if (manageResult) {

	    UIUtil.getConfigContext();

	    //the pool itself is only needed when adding raw storage
	    if (configType != CONFIG_VLV) {

		try {

		    ManageStoragePoolsInterface poolMgr =
			ManageStoragePoolsFactory.getManager();

		    poolMgr.init(UIUtil.getConfigContext(), null);

		    selectedPool = poolMgr.getItemByName(poolName, domainName);

		} catch (Exception cme) {

		    Trace.error(this, "finishStep", cme);
		    manageResult = false;

		    transaction.addFailedOperation(
			"finishStep",
			"Cannot initialize manager"
		    );

		    transaction.setSummary(
			FAILURE_SUMMARY
		    );

		    return true;
		}
	    } //if


	    if (configType == CONFIG_VLV) {

		actionTarget = ManageStorageVolumesFactory.getManager();

		// The four operand types must match the order of the ops array built below: name, vdisk,
		// pool name, domain. The String class is loaded lazily and cached in the static field.
		opTypes = new Class [] {
		    stringClass == null ?
			(stringClass = classForName("java.lang.String")) :
			stringClass,
		    vdiskInterfaceClass == null ? (vdiskInterfaceClass =
			classForName(
			    "com.sun.netstorage.array.mgmt.cfg.mgmt."
			    + "business.VDiskInterface")) : vdiskInterfaceClass,
		    stringClass == null ?
			(stringClass = classForName("java.lang.String")) :
			stringClass,
		    stringClass == null ?
			(stringClass = classForName("java.lang.String")) :
			stringClass
		};

	    } else {

		actionTarget = selectedPool;
		opTypes = new Class [] {
		    stringClass == null ?
			(stringClass = classForName("java.lang.String")) :
			stringClass
		};
	    }

	    List ops = new ArrayList();
	    List targets = new ArrayList();
	    List opTypeList = new ArrayList();

	    //we differentiate between addvlv and regular addstorage
	    //by the target, method and operand types; invokeAction
	    //then displays the result to the user.
	    String actionName = (configType == CONFIG_VLV) ?
		"createVLV" : "addStorageToPool";

	    Iterator iterator = extLunsList.iterator();

	    while (iterator.hasNext()) {

		oneLun = (VDiskInterface)iterator.next();

  		// For raw storage this lookup is unused and may be null, because the naming page was never
  		// visited.
  		vlvName = (String)newLegacyVolsTable.get(oneLun.getName());

		if (configType == CONFIG_VLV) {

		    Trace.verbose(this, "finishStep", "Trying to get name for" +
			" key = " + oneLun.getName());

		    Trace.verbose(this, "finishStep",
			"Legacy volume name will be:" + vlvName);

		    ops.add(
			new Object [] {
			    vlvName,
			    oneLun,
			    poolName,
			    domainName
			}
		    );

		    targets.add(vlvName);

		} else {

		    String lunID = oneLun.getWWN();

		    ops.add(
			new Object [] {
			    lunID
			}
		    );

		    targets.add(lunID);
		}

		// The same operand-type array is shared by every operation, because all operations in one
		// invocation call the same method.
		opTypeList.add(opTypes);

	    } //while

	    // Each entry in ops, targets and opTypeList at the same position describes one call, so
	    // the three lists must stay the same length.
	    invokeAction(actionTarget, ops, targets, opTypeList, actionName);

	} //if

	//clear the wizard specified data.
	//this should erase the extlun list and it should
	//allow the wizard to be restarted in a consistent state.
	wizardModel.clearWizardData();

	//finish success
	return true;
    }


    /**
     * ***********************************************************
     * Process the action: does the generalized action execution
     * and its display.
     * ***********************************************************
     */
    private void invokeAction(Object target, List ops, List targets,
	    List opTypes, String methodName) {

	String thisMethod = "invokeAction";

	//get the property framework and determine the asynchronous threshold
	//for this manager and operation. We'll use the class name.
	int canExecuteNow = UIUtil.getInitParamInt(
		(target.getClass().getName()) +
		"." + methodName
	);

	// A missing or non-positive init parameter falls back to 2. With that default, a single LUN
	// runs synchronously and two or more LUNs run as a background job. For example, three selected
	// LUNs with no parameter set gives 3 >= 2, so the work runs asynchronously.
	if (canExecuteNow <= 0) {
	    canExecuteNow = 2;
	}

	int opCount = ops.size();
	// canExecuteNow is at least 2 at this point, so the "< 0" branch never applies.
	boolean runAsync = canExecuteNow < 0 ? false : opCount >= canExecuteNow;

	//	create the context, operation params, and the action
	ConfigContext context = (ConfigContext)
	    RequestManager.getRequest().getSession().getAttribute(
		"ConfigContext"
	    );

	SEActionOperands opParams = new SEActionOperands(
		target, // object on which the actions are invoked
		methodName, // method to invoke on the target
		ops, // The actual arguments for the method call
		targets, // strs describing the ops - used in subsequent failures
		opTypes,
		true
	    );

	SEActionParameters actParams = new SEActionParameters(
	    100
	);

	SEAction action = new SEAction(
		context,
		opParams, // the invocation description
		actParams,
		runAsync // Are we explicitly asking for the job to be run asynchronously ?
	);

	// If the action could not create the requested job, it is not executed at all, rather than
	// being run synchronously.
	if (runAsync && ! action.isAsync()) {

	    // failed to init a job!!!
	    Trace.error(this, thisMethod, "Failed to initialize job!");

	    transaction.setSummary(
		FAILURE_SUMMARY
	    );

	    transaction.addFailedOperation(
		"se6920.action.notinitiated",
		"se6920.action.jobnotinitiated"
	    );

	    return;
	}

	Trace.verbose(this, thisMethod, "Execute action....");
	action.execute();

	if (runAsync) {

	    Trace.verbose(this, thisMethod, "Asynchronous execution....");

	    String jobId = action.getJobID();

	    // A missing job id is replaced with a localized "unknown" string so the summary message
	    // can still be built.
	    if (jobId == null) {
		jobId = UIUtil.getBUIString("se6920.action.jobunknown");
	    }

	    String message = UIUtil.getBUIString1Subst(
		"se6920.action.jobinitiated",
		jobId
	    );

	    transaction.setSummary(message);
	    transaction.addSuccessfulOperation(message);

	} else {

	    // it was synchronous so we can process right away
	    Trace.verbose(this, thisMethod, "Synchronous execution - report results....");
	    processSyncAction(action);
	}
    }

    /**
     * ***********************************************************
     * Process the synchronous results.
     * ***********************************************************
     */
    private void processSyncAction(SEAction action) {

	final String thisMethod = "processSyncAction";
	Trace.methodBegin(this, "processSyncAction");

	// Get the transaction details from action
	SETransaction transaction2 = action.getTransaction();

	String successKey =
	    (configType == CONFIG_VLV) ?
		SUCCESS_SUMMARY_VLV : SUCCESS_SUMMARY_RAW;

	String failureKey = (configType == CONFIG_VLV) ?
		FAILURE_SUMMARY_VLV : FAILURE_SUMMARY_RAW;

	// If the action recorded no operations at all, neither a success nor a failure summary is set
	// here.
	if (transaction2.isAnyOperations()) {

	    if (transaction2.isAnyFailure()) {

		// This branch is a partial failure: the delimited list of failed operation descriptions is
		// reported. On a complete failure, the sub-transaction's own summary is reported instead.
		if (transaction2.isAnySuccess()) {

		    // Something failed
		    String err = transaction2.getDelimitedFailureList();

		    Trace.error(this, thisMethod,
		        "Some actions failed: " + err);

		    transaction.setSummary(
			FAILURE_SUMMARY
		    );

		    transaction.addFailedOperation(
			failureKey,
			err
		    );

		} else {

		    transaction.setSummary(
			FAILURE_SUMMARY
		    );

		    transaction.addFailedOperation(
			failureKey,
			transaction2.getSummary()
		    );
		}

	    } else {  // Success

		Trace.verbose(this, thisMethod,
		    "All requested actions processed ok!");

		transaction.setSummary(
		    SUCCESS_SUMMARY
		);

		// Report success
		transaction.addSuccessfulOperation(
		    successKey
		);
	    }
	}
    }


    /**
     * ***********************************************************
     * Private method to initialize everything.
     * ***********************************************************
     */
    private void initializeWizard() {

	Trace.methodBegin(this, "initializeWizard");
	wizardName = "AddExtStorageImpl";
	wizardTitle = "se6x20ui.wizards.pool.AddExternalStorage.Title";

	pageClass = AddExtStorageWizardData.pageClass;
	stepText = AddExtStorageWizardData.stepText;
	pageTitle = AddExtStorageWizardData.pageTitle;
	stepHelp = AddExtStorageWizardData.stepHelp;
	stepInstruction = AddExtStorageWizardData.stepInstruction;

	initializePages(4);
	currentStep = -1;

	// Start with an empty page sequence
	mainStepToNextPageIdSequence = new ArrayList();

	extLunsList = new LinkedList();
	newLegacyVolsTable = new Hashtable();
    }


    /**
     * ***********************************************************
     * Private method that will process the config page
     * and handle the extra processing needed for the next page
     * ***********************************************************
     */
    private boolean processConfigPage(WizardEvent event) {


	Trace.methodBegin(this, "processConfigPage");

	String configSelection = null;
	String prevSelection = null;

	configSelection = (String)
	    wizardModel.getValue("ConfigRadioButton");

	Trace.verbose(this, "processConfigPage", "Config selection = " +
			configSelection);

	prevSelection = (String)
	    wizardModel.getValue("ConfigSelection");

	// prevSelection is read and defaulted here but is not used afterwards.
	if (null == prevSelection) {
	    prevSelection = CONFIG_PAGE;
	}

	//remember the radio selection for subsequent page (potential) previous
	//requests from the user.
	wizardModel.setValue("ConfigRadioButton", configSelection);

	String preservedMessage = "";

	// With no radio selection, the default is "1", which means the legacy volume (VLV)
	// configuration.
	if (null == configSelection) {
	    configSelection = CONFIG_PAGE;
	}

	wizardModel.setValue("ConfigSelection", configSelection);

	if (configSelection.equals(CONFIG_PAGE)) { // createnewlvl - vlv
	    preservedMessage = "se6x20ui.wizards.pool."
		+ "AddExternalStoragePage1.createlv";
	    configType = CONFIG_VLV;
	    // Choosing legacy volumes routes the wizard to the volume-naming page (3) next. Raw
	    // storage skips that page and goes directly to pool selection (2). Each call appends
	    // exactly one entry for this step.
	    mainStepToNextPageIdSequence.add(
		new Integer(CREATE_LEGACY_VOLS_PAGE_ID)
	    );

	} else { // rawstorage - vdisk
	    preservedMessage = "se6x20ui.wizards.pool."
		+ "AddExternalStoragePage1.rawstorage";
	    configType = CONFIG_RAW;
	    mainStepToNextPageIdSequence.add(
		new Integer(POOL_PAGE)
	    );
	}

	//save the message to be used by subsequent page
	wizardModel.setValue("PreservationField", preservedMessage);

	//store the config type and collect the selected luns
	wizardModel.setValue(CONFIG_TYPE, Integer.toString(configType));
	processSelectedExtLuns();

	return true;
    }


    /**
     * ***********************************************************
     * Process the pools page: this is the select pool.
     * ***********************************************************
     */
    private boolean processPoolsPage(WizardEvent event) {

	final String methodName = "processPoolsPage";

	// The review page (4) always follows pool selection, on both branches.
	mainStepToNextPageIdSequence.add(
	    new Integer(REVIEW_PAGE_ID)
	);

	StoragePoolsSummaryView view = (StoragePoolsSummaryView)
	    ((AddExtStoragePage2View)event.getView()
	).getChild("StoragePoolsSummaryView");

	CCActionTable selectTable =
	    (CCActionTable)view.getChild("StoragePoolsSummaryTable");
	try {

	    selectTable.restoreStateData();

	    StoragePoolsSummaryModel poolsModel =
		(StoragePoolsSummaryModel)selectTable.getModel();

	    //even though we know its just one pool - this is how it is done
	    //for other wizards - follow the framework.
	    Integer[] selectedRows = poolsModel.getSelectedRows();

	    Trace.verbose(this, methodName, "["
		+ selectedRows.length + "] rows were selected");

	    // only the first selected row is used
	    if (selectedRows.length > 0) {

		int selected = selectedRows[0].intValue();
		poolsModel.setRowIndex(selected);

		poolName = (String)poolsModel.getValue("HiddenName");
		domainName = (String)poolsModel.getValue("HiddenDomain");

                Trace.verbose(this, methodName, "POOL_SELECTION: name="
		    + poolName + "; Domain=" + domainName);

		wizardModel.setValue("PoolNameField", poolName);
	    }

	} catch (Exception e) {
	    Trace.error(this, methodName, e);
	}

	return true;
    }

    /**
     * ***********************************************************
     * Process the create legacy volume page input
     * ***********************************************************
     */
    private boolean processCreateVolumesPage(WizardEvent event) {

	final String methodName = "processCreateVolumesPage";
	Trace.methodBegin(this, methodName);

	//now this is going to another page ALWAYS.
	mainStepToNextPageIdSequence.add(
	    new Integer(POOL_PAGE)
	);

	ExternalStorageSummaryView view =
	    (ExternalStorageSummaryView)
	    ((AddExtStoragePage1aView)event.getView()
	).getChild("ExternalStorageSummaryView");

	CCActionTable selectTable =
	    (CCActionTable)view.getChild("ExternalStorageSummaryTable");

	try {

	    selectTable.restoreStateData();
	    ExternalStorageSummaryModel extStorageModel =
		(ExternalStorageSummaryModel) selectTable.getModel();

	    // Row i of the naming table is assumed to match element i of extLunsList. That pairing
	    // only holds if the table rows are in the same order as the LUNs collected from the config
	    // page.
	    int rowIndex = 0;
	    Iterator iter = extLunsList.iterator();

	    while (iter.hasNext()) {

		VDiskInterface vdisk = (VDiskInterface)iter.next();

	        extStorageModel.setRowIndex(rowIndex);
	        String volName = (String)extStorageModel.getValue("Name");

		// the vdisk name is the key for the new legacy volume name
		Trace.verbose(this, methodName, "VOL_SELECTION : key="
		    + vdisk.getName());

		// Each entry is keyed by the vdisk name, and finishStep looks the name up with the same
		// key. If two selected vdisks share a name, the later row overwrites the earlier one.
		newLegacyVolsTable.put(vdisk.getName(), volName);

		Trace.verbose(this, methodName,
		    "VOL_SELECTION: name=" + volName);

		rowIndex++;
	    }

	} catch (Exception e) {
	    Trace.error(this, methodName, e);
	}

	return true;
    }


    /**
     * ***********************************************************
     * Records the selected External luns for the wizard - will also
     * update the corresponding page field.
     * ***********************************************************
     */
    private void processSelectedExtLuns() {

	// The list is rebuilt from the currently selected keys each time the config page is processed.
	// This prevents LUNs from being duplicated when the user revisits the page.
	extLunsList.clear();

	// Get all selected volume keys
	LinkedList extLunsKeyList = (LinkedList)wizardModel.
	    getDefaultContextValue("WIZARD_MULTIPLE_EXTLUN_KEYS");

	if (extLunsKeyList == null) {

	    //couldn't find the list so no selections can be obtained.
	    //this must be a wizard error
	    Trace.error(this, "processSelectedVolumes",
			"Selected External Luns reference cannot be obtained");
	    transaction.setSummary(
		FAILURE_SUMMARY
	    );

	    transaction.addFailedOperation();
	    return;
	}

	Trace.verbose(this, "processSelectedExtLuns",
		      "Size of Selected Ext. Luns is: " +
		      extLunsKeyList.size());

	// Create required objects to select Ext. Luns
	ConfigContext context = UIUtil.getConfigContext();
	ManageVDisksInterface manageVDIF = ManageVDisksFactory.getManager();

	try {
	    manageVDIF.init(context, null);
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "processSelectedExtLuns", cme);
	    transaction.setSummary(
		FAILURE_SUMMARY
	    );

	    transaction.addFailedOperation();
	    return;
	}

	String selectedExtLuns = "";
	String extLunKey = null;
	VDiskInterface extLunRef = null;

	Iterator selectedExtLunsIter = extLunsKeyList.iterator();
	String nameOfLun = null;

	while (selectedExtLunsIter.hasNext()) {

	    extLunKey = (String) selectedExtLunsIter.next();

	    try {

		extLunRef =
		    manageVDIF.getByKey(KeyBuilder.createKeyFromString(extLunKey));

		// A key that fails to resolve is skipped and recorded as a failed operation. The remaining
		// keys are still processed, so the list can end up shorter than the selected keys.
		extLunsList.add(extLunRef);
		nameOfLun = extLunRef.getName();

		Trace.verbose(this, "processSelectedExtLuns",
			      "Ext. Lun reference obtained is: " + nameOfLun);

		// The display string joins LUN names with HTML line breaks, for example "a<BR>b<BR>".
		selectedExtLuns = selectedExtLuns + nameOfLun + "<BR>";

	    } catch (ConfigMgmtException cme) {

		Trace.error(this, "processSelectedExtLuns",
			"Ext. Lun reference cannot be obtained for " + extLunKey);
		Trace.error(this, "processSelectedExtLuns", cme);

		transaction.setSummary(
		    FAILURE_SUMMARY
		);

		transaction.addFailedOperation();
	    }
	}

	// Update ExtLuns field;
	Trace.verbose(this, "processSelectedExtLuns",
		      "ExtLunField String is " + selectedExtLuns);
	wizardModel.setValue("SelectedVdiskList", extLunsList);
	wizardModel.setValue("ExtLunsField", selectedExtLuns);
    }


    /**
     * ***********************************************************
     * Method used by wizard framework and subclasses must override.
     * Provides the future page ids of the steps we can still go to.
     * @param currentPageId
     * @return String[] - the future page ids
     * ***********************************************************
     */
    public String[] getFuturePages(String currentPageId) {

	String methodName = "getFuturePages";
	Trace.methodBegin(this, methodName);

	//finish page is last page
	if (currentPageId.equals(REVIEW_PAGE_ID)) {
	    return null;
	}

	String [] futurePages = getFutureSteps(
		currentPageId,
		new StepUtil() {
		    public String get(int step) {
			// Steps are 0-based and page ids are 1-based, so step 0 maps to page "1".
			return Integer.toString(step + 1);
		    }
		}
	);

	return futurePages;
    }


    /**
     * ***********************************************************
     * Method used by wizard framework and subclasses must override.
     * Provides the future steps of the steps we can still go to.
     * @param currentPageId
     * @return String[] - the future step texts
     * ***********************************************************
     */
    public String[] getFutureSteps(String currentPageId) {

	String methodName = "getFutureSteps";
	Trace.methodBegin(this, methodName);

	//finish page is last page - no more future steps left
	if (currentPageId.equals(REVIEW_PAGE_ID)) {
	    return null;
	}

	String [] futureSteps = getFutureSteps(
		currentPageId,
		new StepUtil() {
		    public String get(int step) {
			return AddExtStorageWizardData.stepText[step];
		    }
		}
	);

	return futureSteps;
    }


    /**
     * ***********************************************************
     * Get the future steps based on current page
     * @param currentPageId
     * @return String[] - one entry per remaining step
     * ***********************************************************
     */
    private String[] getFutureSteps(String currentPageId, StepUtil stepUtil) {

	String methodName = "getFutureSteps";
	Trace.methodBegin(this, methodName);

	int index = 0;

	if (! currentPageId.equals(firstPageId)) {
	    // Only pages other than the first are translated. Page "1" always starts at index 0 of the
	    // step sequence, which is where the full list of steps begins.
	    int step = pageIdToStep(currentPageId);
	    index = pageIdToStepSequenceIndex[step];
	}

	// The returned array holds every step from the current sequence index to the end. For example,
	// with a 4-step sequence and index 1, it holds 3 entries.
	int length = stepSequence.length - index;
	String [] stringStepArray = new String[length];

	// Return all remaining steps from the current step
	// to the last step
	for (int i = index, j = 0; i < stepSequence.length; i++, j++) {

	    try {
		stringStepArray[j] = stepUtil.get(stepSequence[i]);
	    } catch (Exception e) { Trace.error(this, e); }
	}

	return stringStepArray;
    }


    /**
     * ***********************************************************
     * Translate the page id to a integer step number.
     * @param pageId
     * @return int - the step number starting at 0
     * ***********************************************************
     */
    protected int pageIdToStep (String pageId) {
	// Page ids must be numeric strings starting at "1". Page "3" maps to step 2, and a non-numeric
	// id throws NumberFormatException.
	return Integer.parseInt(pageId) - 1;
    }


    /**
     * ***********************************************************
     * Determines if the step can be used as a link. The default
     * is set to true. Allow subclasses to override this if needed.
     * @param pageId
     * @return boolean
     * ***********************************************************
     */
    public boolean canBeStepLink(String pageId) {
	return true;
    }


    /**
     * ***********************************************************
     * Go back one step and drop the page ids recorded from the
     * current step on.
     * @param event
     * @return boolean - always true
     * ***********************************************************
     */
    public boolean previousStep(WizardEvent event) {

	final String methodName = "previousStep";
	Trace.methodBegin(this, methodName);
	Trace.verbose(this, methodName, "Current step = " + currentStep);

	//clean up the list from the current step on
	for (int i = mainStepToNextPageIdSequence.size() - 1;
	     i >= currentStep && i >= 0; i--) {
	    mainStepToNextPageIdSequence.remove(i);
	}

	currentStep--;

	super.previousStep(event);
	return true;
    }

    /**
     * ***********************************************************
     * Inner interface to provide generic step info for <getFutureSteps>
     * ************************************************************
     */
    interface StepUtil {

        public String get(int step);
     }

    /**
     * ***********************************************************
     * Load a class by name, failing with NoClassDefFoundError.
     * ***********************************************************
     */
    static Class classForName(String className) {

	try {
	    return Class.forName(className);

	} catch (ClassNotFoundException ex) {
	    // A class that cannot be found is rethrown as an unchecked error, so callers do not have
	    // to handle a checked exception.
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
}
