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
 * The underlying model for the MapMultipleInitiators wizard
 *
 */

public class MapMultipleInitiatorsImpl extends SEWizardImpl {

    public static final String MODELNAME = "MapMultipleInitiatorsWizard_ModelName";
    public static final String IMPLNAME = "MapMultipleInitiatorsWizard_ImplName";

    // Summary messages
    private final static String SUCCESS_SUMMARY =
        "se6x20ui.wizards.volume.MapMultipleInitiators.success";
    private final static String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.volume.MapMultipleInitiators.failed";
    private final static String PARTIAL_SUMMARY =
        "se6x20ui.error.wizards.volume.MapMultipleInitiators.partial";

    // wizard pages ids
    private final static String INITIATORS_PAGE = "1";
    private final static String SUMMARY_PAGE ="2";

    private final static String PREVIOUS_CLICKED = "PREVIOUS_CLICKED_KEY";

    /* Time out for retrieving the key of the list of selected objects*/
    private final static long VOL_KEYS_TIMEOUT = 5000L;
    // Wait for 60 millisseconds and try again
    private final static long VOL_KEYS_POLL_PERIOD = 60L;

    /**
     * Get the wizard window
     */
    public static CCWizardWindowModel getWizardWindowModel(
            String fwdViewBeanName,
            String implName,
            String modelName) {

        // Instantiate Wizard model
         CCWizardWindowModel wm =
                getWizardWindowModel(implName,
                    "se6x20ui.wizards.volume.MapMultipleInitiators.Title",
                    "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapMultipleInitiatorsImpl",
                    fwdViewBeanName);

        wm.setValue(MapMultipleInitiatorsImpl.MODELNAME, modelName);
        // used by the viewbean to
        // figure out if the wizpass page is to be displayed or not.
        // Init-ed to false.
        wm.setValue("wizPassPageSession", "false");
        return wm;
    }

    /**
     * Factory method to make a wizard model
     *
     * @param requestContext the request context
     * @return a wizard model object
     */
    public static WizardInterface create(RequestContext requestContext) {
        return new MapMultipleInitiatorsImpl(requestContext);
    }

    /**
     * Constructor
     *
     * @param requestContext the request context
     */
    public MapMultipleInitiatorsImpl(RequestContext requestContext) {

        super(requestContext, MODELNAME);
        initializeWizard();
    }

    /**
     * Called when the user cancels the wizard
     *
     * @param wizardEvent the wizard event
     * @return <code>true</code> if action allowed
     */
    public boolean cancelStep(WizardEvent wizardEvent) {


        Trace.methodBegin(this, "cancelStep");
        // Clearing the keys as well keeps a later wizard run from resolving this run's volume
        // selection.
        wizardModel.clearWizardData();
        wizardModel.setDefaultContextValue("WIZARD_MULTIPLE_VOLUME_KEYS", null);
        return true;
    }

    /**
     * Called when the user moves the next
     *
     * @param wizardEvent the wizard event
     * @return <code>true</code> if action allowed
     */
    public boolean nextStep(WizardEvent wizardEvent) {

        if (wizardEvent.getPageId().equals(INITIATORS_PAGE)) {
            if (!processInitiatorsPage(wizardEvent))
                return false;
            else{
                return true;
            }
        }

        return true;

    }

    /**
     * Called when the user hits the previous
     * button
     *
     * @param wizardEvent the wizard event
     * @return <code>true</code> if previous allowed
     */
    public boolean previousStep(WizardEvent wizardEvent) {
        if (wizardEvent.getPageId().equals(SUMMARY_PAGE))
        { //set the boolean flag to true
           // Marks that the user came back from the summary page so the next volume lookup may
           // reuse the cached handles instead of waiting for new keys.
           wizardModel.setWizardContextValue(PREVIOUS_CLICKED, Boolean.TRUE);
        }
        return true;
    }


    /**
     * Called when the user finishes the wizard
     *
     * @param wizardEvent the wizard event
     * @return <code>true</code> if action allowed
     */
    public boolean finishStep(WizardEvent wizardEvent) {
        // Remove the attribute that is set only to show the
        // PI page in the multiple initiators to volume mapping.
        HttpSession session = RequestManager.getSession();
        session.removeAttribute("showPI");

        // Wizard data is cleared before the action runs, but volumesList and mapObjects are
        // instance fields and remain available below.
        wizardModel.clearWizardData();
        wizardModel.setDefaultContextValue("WIZARD_MULTIPLE_VOLUME_KEYS", null);

        // volumesList is set only by processInitiatorsPage, so finishing without passing the
        // initiators page hits the empty-volumes branch.
        LinkedList ovolumesList= volumesList;


        // initialize the return transaction
        if (ovolumesList== null || ovolumesList.size() <= 0){
            Trace.error(this, "finishStep",
                        "Selected Volumes reference cannot be obtained");

            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation(
                "se6x20ui.wizards.initiator.MapMultipleVolumes.volume",
                "se6x20ui.error.wizards.initiator.MapMultipleVolumes.novolumesselected");
            return true;
        }else if (mapObjects==null || mapObjects.isEmpty()){
            Trace.error(this, "finishStep",
                        "Selected Initiators reference cannot be obtained");

            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation("se6x20ui.wizards.initiator.MapMultipleVolumes.initiator",
                        "se6x20ui.error.wizards.initiator.MapMultipleVolumes.noinitiatorsselected");
            return true;
        }else {

            SEActionOperands operands = new SEActionOperands();
            if(operands != null) {
                operands.add(ovolumesList, mapObjects,
                             UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));
            }
            else {
                transaction.addFailedOperation();
                transaction.setSummary(UIUtil.getBUIString(
                                                           "se6x20ui.error.error"));

                return true;
            }
            // The operand count drives the choice between synchronous and asynchronous execution.
            int nOps = operands.getSize();

            // Initialize the parameters
            int actionType = 4;
            SEActionParameters parameters = new SEActionParameters(actionType);

            if (parameters != null) {

                // Determine whether this action should be run asynch
                boolean forceAsyn = false;
                int opThreshold =
                    UIUtil.getInitParamInt("MULTI_VOLUME_MAP_THRESHOLD");

                // A negative threshold turns asynchronous execution off; zero makes every action
                // asynchronous. For example, a threshold of 10 with 10 operands runs
                // asynchronously.
                if(opThreshold < 0) {

                    forceAsyn = false;
                }
                else {

                    forceAsyn = (nOps >= opThreshold);
                }

                // Initialize the action
                ConfigContext context = UIUtil.getConfigContext();
                SEAction action =
                    new SEAction(context, operands, parameters, forceAsyn);

                // Execute the action
                if(forceAsyn && (! action.isAsync())) {
                    // Async job initiation failed
                    Trace.verbose(this, "finishStep",
                                  "failed job initiation");

                    transaction.addFailedOperation();
                    transaction.setSummary(UIUtil.getBUIString(
                        "se6920.action.notinitiated"));
                }
                else {
                    Trace.verbose(this, "finishStep",
                                  "Successful job initiation, "+
                                  "starting action");

                    action.execute();

                    Trace.verbose(this, "finishStep",
                                  "Back from action initiation");

                    // The asynchronous path reports just the job ID, falling back to an "unknown
                    // job" string when none is returned; results arrive later through the job.
                    if(forceAsyn) {
                        // Action was run asynchronously, simply report the job ID
                        String jobID = action.getJobID();

                        if (jobID == null)
                            jobID = UIUtil.getBUIString(
                                "se6920.action.jobunknown");

                        String jobInfo =
                            UIUtil.getBUIString1Subst(
                                "se6920.action.jobinitiated", jobID);

                        Trace.verbose(this, "finishStep",
                                      "Successful job initiation, "+
                                      "job is:"+jobID);

                        transaction.addSuccessfulOperation("");
                        transaction.setSummary(jobInfo);
                        transaction.setSummaryIsJobRelated();
                    }
                    else {
                        // Set the returned transaction
                        transaction = action.getTransaction();
                        wizardModel.setDefaultContextValue(
                            "WIZARD_TRANSACTION",
                            transaction);

                        // Determine correct summary
                        setTransactionSummary(SUCCESS_SUMMARY,
                                               PARTIAL_SUMMARY,
                                               FAILURE_SUMMARY);
                    }
                }
            }
            else {
                transaction.addFailedOperation();
                transaction.setSummary(UIUtil.getBUIString(
                                                           "se6x20ui.error.error"));
            }

            return true;
        }
    }

    /**
     * Called to initialize the pages
     */
     private void initializeWizard() {

        wizardName =  "MapMultipleInitiatorsImpl";

        // Set wizard model strings
        wizardTitle = "se6x20ui.wizards.volume.MapMultipleInitiators.Title";

        // Set wizard model strings
        pageClass = MapMultipleInitiatorsWizardData.pageClass;
        stepText = MapMultipleInitiatorsWizardData.stepText;
        pageTitle = MapMultipleInitiatorsWizardData.pageTitle;
        stepHelp = MapMultipleInitiatorsWizardData.stepHelp;
        stepInstruction = MapMultipleInitiatorsWizardData.stepInstruction;

        // Initialize pages
        initializePages(2);

        // Created once here; processInitiatorsPage clears and refills it on each Next.
        mapObjects = new LinkedList();
    }

     private boolean processInitiatorsPage(WizardEvent wizardEvent) {

         int numInitiators = 0;
         // Cleared on every pass so that going back and forward again does not accumulate
         // duplicate mappings from earlier selections.
         mapObjects.clear();

         String initValue = "";

         // Get a reference to the page view and the initiators table
         MapMultipleInitiatorsPage1View parentView =
             (MapMultipleInitiatorsPage1View) wizardEvent.getView();
         MapInitiatorsView containerView =
             (MapInitiatorsView) parentView.getChild("MapMultipleInitiatorsView");
         CCActionTable initTable = (CCActionTable)
             containerView.getChild("MapMultipleInitiatorsTable");

         try {
             initTable.restoreStateData();
             MapInitiatorsModel model =
                 (MapInitiatorsModel) initTable.getModel();

             Integer[] selectedRows = model.getSelectedRows();
             Trace.verbose(this, "processInitiatorsPage", "[" + selectedRows.length
                       + "] rows were selected");

             numInitiators = selectedRows.length;

             ManageInitiatorsInterface initMgr =
                              ManageInitiatorsFactory.getManager();
             InitiatorInterface initiator = null;

             // Obtain the current global ConfigContext
             ConfigContext context = UIUtil.getConfigContext();

             try {
                 // A failed init is passed to the outer handler, so no initiator is looked up.
                 initMgr.init(context, null);

             } catch (ConfigMgmtException cex) {
                 Trace.error(this, "processInitiatorsPage", cex);
                 throw cex;
             }

             // Save the selected permissions also
             String selectedPerms[] = new String[selectedRows.length];

             for(int i = 0; i < selectedRows.length; i++) {

                 // Set the current row
                 model.setRowIndex(selectedRows[i]);

                 // Get the initiator handle for the row
                 String initKey = (String)model.getValue("Hiddenkey");

                 initiator =
                   initMgr.getByKey(KeyBuilder.createKeyFromString(initKey));
                 Trace.verbose(this, "processInitiatorsPage",
                                "Processing selected Initiator: " +
                                initiator.getName());

                 // Get the permission for the initiator
                 String permVal =
                    (String)model.getValue("Permission");
                 Trace.verbose(this, "processInitiatorsPage",
                               "Selected Permission is : " + permVal);

                 selectedPerms[i] = permVal;

                 // Populate the permission operand info
                 Set perm = new HashSet();
                 // Read is always granted; Write is added only for an exact "ReadWrite" value, so
                 // any other value, including a different case, maps read-only. A null value makes
                 // equals throw and ends the loop through the outer catch.
                 perm.add(ConstantsEnt.LUNMappingPermissions.READ);

                 String permDisplayStr =
                     "se6x20ui.common.Mapping.ReadOnly";
                 if(permVal.equals("ReadWrite")){
                     // Permission is ReadWrite
                     permDisplayStr = "se6x20ui.common.Mapping.ReadWrite";
                     perm.add(ConstantsEnt.LUNMappingPermissions.WRITE);
                 }

                 // Set the lun to 0. This is due to the fact
                 // that all the initiators inside a collection
                 // need to get the same lun number

                 //Populate the LUN operand info
                 String lun = "0";

                 // Construct the InitiatorVolumeMapping object
                 // and add it to the mapping objects list
                 InitiatorVolumeMapping mapObject = new InitiatorVolumeMapping(lun,
                                                                               perm,
                                                                               initiator);

                 permDisplayStr = UIUtil.getBUIString(permDisplayStr);
                 mapObjects.add(mapObject);

                 // Collect the names of Initiators
                 // along with the mapping
                 // for all the rows selected from table
                 String mapStr =
                     UIUtil.getBUIString(
                                         "se6x20ui.wizards.volume.MapMultipleInitiatorsSummaryPage.InitiatorsText",
                                         new String[]{initiator.getName(),
                                                      lun,
                                                      permDisplayStr});

                 initValue = initValue + mapStr + "<BR>";
             }

             wizardModel.setValue("selectedRows", selectedRows);
             wizardModel.setValue("selectedPerms", selectedPerms);
         }
        catch(Exception ex) {
            // Any failure part way through the loop keeps the wizard on this page.
            Trace.error(this, "processInitiatorsPage", ex);
            return false;
        }

         // Make sure we handle the none selected case
         if(initValue.equals(""))
             initValue =
                 "se6x20ui.wizards.volume.MapMultipleInitiatorsSummaryPage.NoneInitiatorsText";

        Trace.verbose(this, "processInitiatorsPage",
                      UIUtil.getEnglishBUIString(initValue));
            wizardModel.setValue("InitiatorsField", initValue);



        // Volumes are resolved here, after the initiators, so the summary page can show both
        // lists; finishStep later relies on this field.
        volumesList = getSelectedVolumes(wizardModel);

        if (volumesList== null){
            // initialize the return transaction
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
        }

        /*
         * We send out an attribute to view to show or hide the PI page.
         * The PI page will be shown only when we are mapping one volume
         * to one initiator.
         */
        HttpSession session = RequestManager.getSession();
        // The PI page is shown only for exactly one volume and one initiator; finishStep removes
        // this session attribute again.
        if ((volumesList != null) && (volumesList.size() == 1) &&
                (numInitiators == 1)) {
            session.setAttribute("showPI", "true");
        } else {
            session.setAttribute("showPI", "false");
        }

        // Returns true here, so the wizard advances even when volumes could not be resolved; the
        // failure is reported through the transaction instead.
        return true;
    }


    public static LinkedList getSelectedVolumes(SEWizardModel wizardModel){
       return getSelectedVolumes(wizardModel, true);
    }
    /**
     * This method returns the list of selected volumes
     * It stores the information from the table in context.
     * If the context has already stored string,
     * it initializes the string values from the context.
     */

    public static LinkedList getSelectedVolumes(SEWizardModel wizardModel,
    		                                    boolean useCache){

        LinkedList volumesKeyList = (LinkedList)
            wizardModel.getDefaultContextValue(
                "WIZARD_MULTIPLE_VOLUME_KEYS");
        // Note that the model has already got the volumes handle retrieved
        // and stored it in the Wizard Context.

    	LinkedList vList= (LinkedList)wizardModel.getWizardContextValue("WIZARD_MULTIPLE_VOLUME_HANDLES");

    	Boolean previousClickedB =(Boolean) wizardModel.getWizardContextValue(PREVIOUS_CLICKED);
        boolean previousClicked = (previousClickedB ==null)?
        						  false: previousClickedB.booleanValue();

    	//reset the boolean flag
    	wizardModel.setWizardContextValue(PREVIOUS_CLICKED, null);

    	// The cached handle list is reused only when the caller asked for the cache (or Previous
    	// was just clicked) and no fresh key list has been posted; a non-null key list always
    	// forces a re-fetch so a new table selection is not masked by stale handles.
    	boolean useCacheFlag = (useCache || previousClicked) && volumesKeyList == null;
        if(useCacheFlag && vList!= null ){
        	// If we've been explicitely requested to use the cached volumes list, do so.
        	// Otherwise go fetch a fresh list.
        	return vList;
        }

        // In the usual case, the newly set keys must be available because the table and the model have set them into the context
        // So, we query the context for the keys; If they haven't been set, we should wait
        // for the model to set it in the context -- for a max. time of 5 seconds
        long waitTime = 0L;
        // Polls every 60 ms for at most 5000 ms, so roughly 84 attempts before giving up; this
        // blocks the request thread for up to about five seconds when the table has not posted its
        // keys.
        while(volumesKeyList == null && waitTime <
              MapMultipleInitiatorsImpl.VOL_KEYS_TIMEOUT) {

            // Wait for required period
            try {
                // An interrupt is swallowed and still counted as a full poll period, so interrupts
                // shorten the real wait rather than ending it.
                Thread.sleep(MapMultipleInitiatorsImpl.VOL_KEYS_POLL_PERIOD);
            }
            catch(InterruptedException ie) {
                // Don't care
            }

            // Increment the waitTime by the sleep duration
            waitTime += MapMultipleInitiatorsImpl.VOL_KEYS_POLL_PERIOD;

            // Try again to get the volume
            volumesKeyList = (LinkedList)
                wizardModel.getDefaultContextValue(
                      "WIZARD_MULTIPLE_VOLUME_KEYS");
        }

        Trace.verbose(MapMultipleInitiatorsImpl.class, "getSelectedVolumes",
				      "Waited " + waitTime+ " millis for selected volumesKeyList.");
        if(volumesKeyList == null) {
        	// When no fresh keys arrive in time, previously fetched handles are preferred over
        	// failing, even if the caller asked not to use the cache.
        	if(vList!= null) return vList;

            Trace.error(MapMultipleInitiatorsImpl.class, "getSelectedVolumes",
                      "Selected Volumes reference cannot be obtained");

            return null;
        }
        else{
        	Trace.verbose(MapMultipleInitiatorsImpl.class,"getSelectedVolumes",
                "Size of Selected Volumes is: "+volumesKeyList.size());
        }

        // Now get the volume handles for the selected keys
        ConfigContext context = UIUtil.getConfigContext();
        ManageStorageVolumesInterface manageSVIF =
            ManageStorageVolumesFactory.getManager();

        try {
            manageSVIF.init(context, null);
        } catch(ConfigMgmtException cme) {
            Trace.error(MapMultipleInitiatorsImpl.class,
                        "getSelectedVolumes",cme);

            return null;
        }

        // A fresh list replaces the cached one; a key that fails to resolve is logged and the
        // result is null, as when the manager cannot be initialised.
        vList = new LinkedList();
        String volStr = "";
        String volumeKey = null;
        StorageVolumeInterface volume = null;

        // Process all the keys
        Iterator it = volumesKeyList.iterator();
        while(it.hasNext()) {
            volumeKey = (String)it.next();

            try {
                volume = manageSVIF.getByKey(
                    KeyBuilder.createKeyFromString(volumeKey));

                // Store the volume in collection
                vList.add(volume);

                String name =volume.getName();
                // The return value is unused; only the call itself is made here.
                volume.getStorageDomainName();

                Trace.verbose(MapMultipleInitiatorsImpl.class,
                              "getSelectedVolumes",
                              "Volume reference obtained is: "+
                              name);

                // Names are joined with HTML line breaks because the summary page renders this
                // field as markup.
                volStr = volStr +  name + "<BR>";
            }
            catch (ConfigMgmtException cme) {
                Trace.error(MapMultipleInitiatorsImpl.class,
                            "getSelectedVolumes",
                            "Volume reference cannot be obtained for "+
                            volumeKey);
                Trace.error(MapMultipleInitiatorsImpl.class,
                            "getSelectedVolumes", cme);
                return null;
            }
        }
        Trace.verbose(MapMultipleInitiatorsImpl.class,
                "getSelectedVolumes", "VolumeField String is "+ volStr);
        wizardModel.setValue(
                         "VolumesField", volStr);
        // Clearing the keys after use means the next call either reuses the stored handles or
        // waits for newly posted keys, rather than re-resolving the same keys.
        wizardModel.setDefaultContextValue(
           "WIZARD_MULTIPLE_VOLUME_KEYS", null);

        // Stored handles are what later calls return on the cache path.
        wizardModel.setWizardContextValue("WIZARD_MULTIPLE_VOLUME_HANDLES", vList);

        return vList;
    }

 
    private LinkedList volumesList= null;
    private LinkedList mapObjects = null;

}
