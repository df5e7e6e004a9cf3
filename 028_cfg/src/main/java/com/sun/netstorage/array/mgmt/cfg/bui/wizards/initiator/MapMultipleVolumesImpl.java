package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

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
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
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

import javax.servlet.http.HttpSession;

/**
 * Wizard that maps several volumes to the initiators chosen earlier, in one action run either
 * synchronously or as a background job.
 */
public class MapMultipleVolumesImpl extends SEWizardImpl {

  // names
  public static final String MODELNAME = "MapMultipleVolumesWizard_ModelName";
  public static final String IMPLNAME = "MapMultipleVolumesWizard_ImplName";

  // summary messages for PI
  private static final String SUCCESS_SUMMARY =
      "se6x20ui.wizards.initiator.MapMultipleVolumes.success";
  private static final String FAILURE_SUMMARY =
      "se6x20ui.error.wizards.initiator.MapMultipleVolumes.failed";
  private static final String PARTIAL_SUMMARY =
      "se6x20ui.error.wizards.initiator.MapMultipleVolumes.partial";
  // keys of pages
  private static final String VOLUMES_PAGE = "1";
  private static final String SUMMARY_PAGE = "2";

  // flag name for previous clicked
  private static final String PREVIOUS_CLICKED = "PREVIOUS_CLICKED_KEY";

  // default timeout for waiting for selected initiator Keys to be set - 5 sec
  private static final long I_KEYS_TIMEOUT = 5000;
  // polling period within default timeout
  private static final long I_KEYS_POLL_PERIOD = 60L;

  /** Selected initiators */
  private LinkedList initiatorsList = null;

  /** Mapping objects */
  private LinkedList mapObjList = null;

  /**
   * Builds the window model for this wizard and records the model name so the wizard instance can
   * find its page and title data later.
   */
  public static CCWizardWindowModel getWizardWindowModel(
      String fwdViewBeanName, String implName, String modelName) {
    CCWizardWindowModel wizardWindowModel = null;
    wizardWindowModel =
        getWizardWindowModel(implName,
            "se6x20ui.wizards.initiator.MapMultipleVolumes.Title",
            "com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator." +
            "MapMultipleVolumesImpl", fwdViewBeanName);

    // Save the model name that contains other wizard information like
    // pages, titles, ...etc.
    wizardWindowModel.setValue(MODELNAME, modelName);
    // Turns off the framework's per-page session passing for this wizard.
    wizardWindowModel.setValue("wizPassPageSession", "false");
    return wizardWindowModel;
  }

  /**
   * Factory entry point; each call returns a new wizard instance bound to the given request.
   */
  public static WizardInterface create(RequestContext context) {
    return(new MapMultipleVolumesImpl(context));
  }

  public MapMultipleVolumesImpl (RequestContext requestContext) {
    super (requestContext, MODELNAME);
    // Page tables and the mapping list must be set up before any step event arrives, so this runs
    // in the constructor.
    initializeWizard();
  }

  /**
   * This is called when the user cancels the wizard using the Cancel button.
   */
  public boolean cancelStep(WizardEvent event) {
    Trace.methodBegin(this, "cancelStep");

    // Clear the wizard data and the selected initiator keys
    wizardModel.clearWizardData();
    // Clearing the keys makes a later run of the wizard pick up fresh selections instead of this
    // run's.
    wizardModel.setDefaultContextValue("WIZARD_MULTIPLE_INITIATOR_KEYS", null);
    return (true);
  }

  /**
   * This is called from button click next or finish. It performs the work
   * for that page
   */
  public boolean nextStep(WizardEvent event) {
    // process volumes page
    if(event.getPageId().equals(VOLUMES_PAGE)) {
      // Only the volumes page has input to gather; the summary page falls through and just returns
      // true.
      processVolumesPage(event);
    }
    return true;
  }

  /**
   * This is called from button click previous. It flags that previous
   * was clicked on the summary page
   */
  public boolean previousStep(com.sun.web.ui.model.wizard.
                              WizardEvent pageEvent) {
    // The flag lets getSelectedInitiators fall back to the cached initiator handles once the keys
    // were cleared on the first pass.
    if(pageEvent.getPageId().equals(SUMMARY_PAGE)) {
      wizardModel.setWizardContextValue(PREVIOUS_CLICKED,
                                        Boolean.TRUE);
    }
    return true;
  }

  public boolean finishStep(WizardEvent event) {
    // reset the showPI flag
    HttpSession session = RequestManager.getSession();
    // The summary-page flag set in processVolumesPage is dropped here on every finish, whatever
    // the outcome.
    session.removeAttribute("showPI");

    // Allways clear the wizard data
    wizardModel.clearWizardData();
    wizardModel.setDefaultContextValue("WIZARD_MULTIPLE_INITIATOR_KEYS", null);
    // Now do the real work for the step

    // check null reference
    if(initiatorsList == null || initiatorsList.size()<=0) {
      Trace.error(this,
                  "finishStep",
                  "Selected Initiators reference cannot be obtained");
      transaction.setSummary(FAILURE_SUMMARY);
      transaction.addFailedOperation("se6x20ui.wizards." +
                                     "initiator.MapMultipleVolumes.initiator",
                                     "se6x20ui.error.wizards.initiator." +
                                     "MapMultipleVolumes.noinitiatorsselected");
      return true;
    }

    // check null ref
    if(mapObjList == null || mapObjList.size()<=0) {
      Trace.error(this,
                  "finishStep",
                  "Selected Volumes reference cannot be obtained");
      transaction.setSummary(FAILURE_SUMMARY);
      transaction.addFailedOperation("se6x20ui.wizards." +
                                     "initiator.MapMultipleVolumes.volume",
                                     "se6x20ui.error.wizards.initiator." +
                                     "MapMultipleVolumes.novolumesselected");
      return true;
    }

    //////////// Action Stuff /////////////////

    // start the action
    SEActionOperands actionOperands = new SEActionOperands();
    // group target and source argument pairs here.
    if ( actionOperands != null) {
      actionOperands.add(initiatorsList, 
			 mapObjList,
			 UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));
      
      // Each initiator and mapping pair counts as an operation; this count is compared with the
      // threshold below.
      int nOps = actionOperands.getSize();      
      // note that the action does the sync/asyncing
      int actionType = 10;
      SEActionParameters actionParams = new SEActionParameters(actionType);
      if ( actionParams != null) {
        // Determine whether or not to do multiop asynchronous mapping
        // or synchronous mapping.
        boolean requestAsync = false;
        // A negative threshold turns asynchronous mapping off; otherwise it is used once nOps
        // reaches it, so a threshold of 0 always picks async.
        int opThreshold = UIUtil.getInitParamInt("MULTI_INITIATOR_MAP_THRESHOLD");
        // Determine whether or not to do asynchronous mapping depending on
        // the number of operations and threshold count.
        if ( ! (opThreshold < 0)) {
	  requestAsync = (nOps >= opThreshold);
	}
        ConfigContext cc = UIUtil.getConfigContext();
        SEAction action = new SEAction(cc, actionOperands, actionParams,
                                       requestAsync);

        // But for case user asked for async and we were unable to, error.
        // No accompanying Transaction should be expected.
        if (requestAsync && !action.isAsync()) {
          Trace.verbose(this, "finishStep",
                           "failed job initiation");
          transaction.addFailedOperation();
          transaction.setSummary(UIUtil.getBUIString("se6920.action.notinitiated"));
        } else { // need to wait on action generally
          Trace.verbose(this, "finishStep",
                           "Successful job initiation, starting action");
          action.execute();
          Trace.verbose(this, "finishStep",
                           "Back from action initiation");
          // For a job, only the start can be reported; its job ID becomes the summary and the
          // single success entry stands for the whole job.
          if (requestAsync) { // but we did async
            String jobID = action.getJobID();
            if (jobID == null) jobID = UIUtil.getBUIString("se6920.action.jobunknown");
            String summ = UIUtil.getBUIString1Subst("se6920.action.jobinitiated",
                                                       jobID);
            Trace.verbose(this, "finishStep",
                           "Successful job initiation, job is:"+jobID);
            // This is the only place where we may count the Action as
            // succeeding.  Then, the JobID becomes the summary of the
            // operation.
            transaction.addSuccessfulOperation("");
            transaction.setSummary(summ);
            // Tells the summary page that the result belongs to a job and not to finished
            // operations.
            transaction.setSummaryIsJobRelated();
          } else { // synchronous action
            // get transaction
            transaction = action.getTransaction();
            // save it in session for use by summary page
            wizardModel.setDefaultContextValue("WIZARD_TRANSACTION",
                                               transaction);
            // The summary is picked from the saved transaction's counts of successful and failed
            // operations.
            setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY);
          }
        } // else need to wait on action generally
      }  else { // null action parameters
        transaction.addFailedOperation();
        transaction.setSummary(UIUtil.getBUIString("se6x20ui.error.error"));
      } // else action parameters
    } else { // null action operands
        transaction.addFailedOperation();
        transaction.setSummary(UIUtil.getBUIString("se6x20ui.error.error"));
    } // else (action operands)
    return true;
  }

  // private methods
  private void initializeWizard() {
    Trace.methodBegin(this, "initializeWizard");

    // The wizard title, name and its implementation class name.
    this.wizardName = "MapMultipleVolumesImpl";
    this.wizardTitle = "se6x20ui.wizards.initiator.MapMultipleVolumes.Title";

    this.pageClass = MapMultipleVolumesWizardData.pageClass;
    this.stepText = MapMultipleVolumesWizardData.stepText;
    this.pageTitle = MapMultipleVolumesWizardData.pageTitle;
    this.stepHelp = MapMultipleVolumesWizardData.stepHelp;
    this.stepInstruction = MapMultipleVolumesWizardData.stepInstruction;

    // initialize pages
    initializePages(2);
    // initialize mapping objects
    mapObjList = new LinkedList();

  }

  /**
   * Builds one mapping per selected table row, always at LUN 0, with read only or read-write
   * rights, and stores summary text for the last page. Any exception drops the mappings built so
   * far and marks the transaction failed.
   */
  private boolean processVolumesPage(WizardEvent event) {
    Trace.methodBegin(this, "processVolumesPage");
    // clear the mapping objects list
    mapObjList.clear();

    String mapValue = "";

   // The view is looked up by child name, so renaming the child view or the table breaks these
   // casts and lookups.
   MapVolumesView container = (MapVolumesView) ((MapMultipleVolumesPage1View)event.
       getView()).getChild("MapMultipleVolumesView");
    CCActionTable map = (CCActionTable)container.getChild("MapVolumesTable");
    int numVolumes = 0;

    try {
      // restore map table state
      map.restoreStateData();
      // now get table model, from table
      MapVolumesModel model = (MapVolumesModel) map.getModel();
      // get connection
      ManageStorageVolumesInterface manager =
          ManageStorageVolumesFactory.getManager();
      ConfigContext context = UIUtil.getConfigContext();
      // Initialised before the loop because each selected row needs a volume lookup by its key.
      manager.init(context, null);

      // get selected rows
      Integer[] selRows = model.getSelectedRows();
      Trace.verbose(this,
                    "processVolumesPage",
                    "[" + selRows.length + "] rows were selected");
      numVolumes = selRows.length;
      // iterate through the selected rows
      StorageVolumeInterface vol = null;
      // perms chosen by the user
      String[] selPerms = new String[selRows.length];
      // selPerms keeps the same order as selRows, so the two arrays stay index for index when
      // later pages read them.
      for(int i=0; i<selRows.length; i++) {
        // set the row index
        int rowIndex = selRows[i];
        model.setRowIndex(rowIndex);
        // get the key
        String volKey = (String)model.getValue("HiddenKey");
        // get the volume
        vol = manager.getByKey(KeyBuilder.createKeyFromString(volKey));

        // get the perm string from the table, and save it
        String perm = (String)model.getValue("PermissionMenu");
        selPerms[i] = perm;
        Set permSet = new HashSet();
        // Read rights are always granted; write is added only when the menu value is exactly
        // "ReadWrite".
        permSet.add( ConstantsEnt.LUNMappingPermissions.READ);
        String viewPerm = "se6x20ui.common.Mapping.ReadOnly";
        if(perm.equals("ReadWrite")) {
          viewPerm = "se6x20ui.common.Mapping.ReadWrite";
          permSet.add( ConstantsEnt.LUNMappingPermissions.WRITE);
        }
        // get the translated string
        viewPerm=UIUtil.getBUIString(viewPerm);

	// The LUN is always 0.
	String viewLUN="0";

        // create mapping object
        InitiatorVolumeMapping mapping = new InitiatorVolumeMapping(viewLUN,
            permSet, vol);

        // add it to list
        mapObjList.add(mapping);

        // create text string
        String mapString = UIUtil.getBUIString(
            "se6x20ui.wizards.initiator.MapMultipleVolumesSummaryPage.VolumesText",
	    new String[] {vol.getName(), viewPerm});

        // add it to list
        mapValue = mapValue + mapString + "<BR>";
      }
      // keep selected rows for all pages
      wizardModel.setValue("selectedRows", selRows);

      // keep selected perms for all pages
      wizardModel.setValue("selectedPerms", selPerms);

    } catch (Exception e) {
      Trace.error(this,
                  "processVolumesPage",
                  e);
      mapObjList.clear();
      mapValue = "";
      transaction.setSummary(FAILURE_SUMMARY);
      transaction.addFailedOperation();
    }
    // With no rows, or an exception before the first row, the text is empty and a fixed "none" key
    // is stored in its place.
    if(mapValue.equals("")) {
      mapValue =
          "se6x20ui.wizards.initiator.MapMultipleVolumesSummaryPage." +
          "NoneVolumesText";
    }
    // Trace english translation.
    Trace.verbose(this,
                  "processVolumesPage",
                  UIUtil.getEnglishBUIString(mapValue));
    // store the text into model
    wizardModel.setValue("VolumesField", mapValue);

    // Grab the selected Initiators list, or generate error
    initiatorsList = getSelectedInitiators(wizardModel);
    // A null list is marked as a failure here, and finishStep reports it again with its own
    // message.
    if(initiatorsList == null) {
      transaction.setSummary(FAILURE_SUMMARY);
      transaction.addFailedOperation();
    }

    // set the pi page show flag
    HttpSession session = RequestManager.getSession();
    // The summary-page flag is "true" only for exactly one initiator and one volume.
    if(initiatorsList != null && initiatorsList.size() == 1 &&
       numVolumes == 1)
      session.setAttribute("showPI", 
	"true");
    else
      session.setAttribute("showPI", 
	"false");

    return true;
  }

  /**
   * Common method used anywhere in wizard to get the selected initiator list
   * The subquent calls will return the list from memory.
   * If useCache=true, it will return the cached list of initiators
   * else it will return the always the currently selected ones
   */
  public static LinkedList getSelectedInitiators(SEWizardModel
                                                  wizardModel) {
    return getSelectedInitiators(wizardModel, true);
  }

  /**
   * Returns the initiator handles for the selected keys, looking them up once and then caching
   * them. The keys are cleared after use, so later calls hit the cache unless new keys come in.
   * May block up to about 5 seconds waiting for keys, and returns null when neither keys nor cache
   * exist or the manager fails to start.
   */
  public static LinkedList getSelectedInitiators(SEWizardModel
                                                  wizardModel,
                                                  boolean useCacheParam) {

    final String METHOD = "getSelectedInitiators";
    Trace.methodBegin(
        (selfClass == null?
          selfClass = classForName(
            "com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator." +
            "MapMultipleVolumesImpl") :
          selfClass),
        METHOD);

    // Grab the selected Initiators keys and the cached initiator handles
    String initKey;
    LinkedList initiatorsKeysList =
        (LinkedList)wizardModel.getDefaultContextValue(
        "WIZARD_MULTIPLE_INITIATOR_KEYS");
    LinkedList iList =
        (LinkedList)wizardModel.getWizardContextValue(
        "WIZARD_MULTIPLE_INITIATOR_HANDLES");
    // if we used to store reference but now that previous is clicked and
    // selected keys are null, we will use the reference instead
    Boolean previousClickedB =
      (Boolean)wizardModel.getWizardContextValue(PREVIOUS_CLICKED);
    // The flag is read once and then reset, so only the first call after Previous sees it.
    boolean previousClicked = (previousClickedB==null?false:
        previousClickedB.booleanValue());
    // reset it
    wizardModel.setWizardContextValue(PREVIOUS_CLICKED,
                                      null);

    // now check, if we should get from cache or not
    // use cached value if (use cache value set to true by caller or
    // previous is clicked) and the initiators selceted is still null then
    // use the cache value
    boolean useCache = (useCacheParam || previousClicked) &&
        (initiatorsKeysList == null);

    // if use cache is set and cache value is also set, then proceed
    // to process cached initiators
    if(useCache && iList != null) {
      return iList;
    }

    // waiting for the keys of the selected initiators list to be set,
    // polling until the timeout
    long totalWaitTime = 0;
    // The keys may be set by another request, so this polls instead of failing at once.
    while(initiatorsKeysList == null &&
          totalWaitTime < I_KEYS_TIMEOUT) {
      try {
        // sleep for period time
        Thread.sleep(I_KEYS_POLL_PERIOD);
      } catch (InterruptedException e) {
        // ignore
      }
      totalWaitTime += I_KEYS_POLL_PERIOD;
      // now get the refence again
      initiatorsKeysList = (LinkedList)wizardModel.
          getDefaultContextValue("WIZARD_MULTIPLE_INITIATOR_KEYS");
    }
    Trace.verbose((selfClass == null? selfClass =
      classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                   "initiator.MapMultipleVolumesImpl"): selfClass),
                  METHOD,
                  "Waited "+ totalWaitTime +" millis for selected " +
                  "initiatorsKeysList.");

    // if we are still null, then grab the saved  reference
    if( initiatorsKeysList == null) {
      // After the wait, the cache is the last fallback, even when useCacheParam was false.
      if(iList != null) {
        return iList;
      } else { // not in memory as well, so return null
        Trace.error((selfClass == null? selfClass =
          classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                       "initiator.MapMultipleVolumesImpl"): selfClass),
                    METHOD,
                    "Selected Initiators reference cannot be obtained");

        return null;
      }
    }

    ConfigContext configContext = UIUtil.getConfigContext();
    ManageInitiatorsInterface initiatorMgr =
        ManageInitiatorsFactory.getManager();

    try {
      initiatorMgr.init(configContext, null);
    } catch (ConfigMgmtException cme) {
      Trace.error((selfClass == null? selfClass =
        classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                     "initiator.MapMultipleVolumesImpl"): selfClass),
                  METHOD,
                  "Error initializing the initiator manager");
      Trace.error((selfClass == null? selfClass =
        classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                     "initiator.MapMultipleVolumesImpl"): selfClass),
                  METHOD,
                  cme);
      return null;
    }

    Trace.verbose((selfClass == null? selfClass =
      classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                   "initiator.MapMultipleVolumesImpl"): selfClass),
                  METHOD,
                  "Size of Selected Initiators is: " +
                  initiatorsKeysList.size());
    // construct the initiator list
    iList = new LinkedList();
    // construct the initiator name string
    String initStr = "";
    // iteratros
    Iterator sitr = initiatorsKeysList.iterator();
    // object references
    initKey = null;
    InitiatorInterface initiator = null;
    // A key that fails to resolve is logged and the result is null, as when the manager cannot
    // be initialised.
    while(sitr.hasNext()) {
      initKey = (String)sitr.next();
      try {
        initiator =
            initiatorMgr.getByKey(KeyBuilder.createKeyFromString(
            initKey));
        iList.add(initiator);
        initStr = initStr + initiator.getName() + "<BR>";
      } catch (ConfigMgmtException e) {
        Trace.error((selfClass == null? selfClass =
          classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                       "initiator.MapMultipleVolumesImpl"): selfClass),
                    METHOD,
                    "Initiator reference cannot be obtained for " +
                    initKey);
        Trace.error((selfClass == null? selfClass =
          classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                       "initiator.MapMultipleVolumesImpl"): selfClass),
                    METHOD,
                    e);
        return null;
      }
    }

    Trace.verbose((selfClass == null? selfClass =
      classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                   "initiator.MapMultipleVolumesImpl"): selfClass),
                  METHOD,
                  "InitiatorField String is " + initStr);

    // store the text into model - will be used by confirmation page
    wizardModel.setValue("InitiatorsField",
                         initStr);
    // reset the keyst to null
    wizardModel.setDefaultContextValue(
        "WIZARD_MULTIPLE_INITIATOR_KEYS",
        null);
    // set the initiators list back
    wizardModel.setWizardContextValue(
        "WIZARD_MULTIPLE_INITIATOR_HANDLES",
        iList);

    return iList;
  }

  /**
   * Filled in lazily on first trace call; concurrent first calls may both load it, and both store
   * the same class.
   */
  static Class selfClass;
  /**
   * Loads a class by name, used to cache this class for tracing
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  } // end of static classForName
} // class ends
