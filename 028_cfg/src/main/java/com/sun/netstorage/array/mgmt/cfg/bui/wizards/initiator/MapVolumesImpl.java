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
 *
 *  This is the main wizard implementation page that
 *  implements the wizard Map Volumes information.
 *
 */

public class MapVolumesImpl
    extends SEWizardImpl
{

    //-------------------------------------------------------------------------
    // Public class members
    //-------------------------------------------------------------------------


    public static final String MODELNAME = "MapVolumesWizard_ModelName";
    public static final String IMPLNAME = "MapVolumesWizard_ImplName";


    /**
     * Transaction summary keys
     */

    private static final String SUCCESS_SUMMARY =
        "se6x20ui.wizards.initiator.MapVolumes.success";

    private static final String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.initiator.MapVolumes.failed";

    private static final String PARTIAL_SUMMARY =
        "se6x20ui.error.wizards.initiator.MapVolumes.partial";


    private static final String VOLUMES_PAGE = "1";



    // ------------------------------------------------------------------------
    // Private class members
    // ------------------------------------------------------------------------
    private LinkedList mapObjList = null;

    public static String INITIATOR_NAME_FIELD = "CurrentInitiatorName";

    public static String INITIATOR_HANDLE = "InitiatorReference";
    //
    // methods
    //

    /**
     *      Constructs the wizard window model
     *
     *      @param      String  fwdViewBeanName.
     *      @param      String  implName.
     *      @param      String  modelName.
     *
     *      @return     CCWizardWindowModel
     *
     */

	public static CCWizardWindowModel getWizardWindowModel(
		String  fwdViewBeanName,
		String  implName,
		String  modelName)
	{


		CCWizardWindowModel model =
		SEWizardImpl.getWizardWindowModel(
		    implName,
	    	"se6x20ui.wizards.initiator.MapVolumes.Title",
	    	"com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.MapVolumesImpl",
	    	fwdViewBeanName);


        model.setValue("MapVolumesWizard_ModelName", modelName);

        // The wizard page session is switched off for this wizard.
        model.setValue("wizPassPageSession", "false");

        return model;
    }

    /**
     * Match the WizardModel creation signature, so that
     *  it knows hows to create our implementation object.
     *  @param  reqContext  the request Context
     *  @return a WizardImpl Interface.
     */
    public static WizardInterface create(RequestContext reqContext) {
        return new MapVolumesImpl(reqContext);
    }


	/**
	 *  Constructor - This constructor is invoked if we have to process
	 *                first time.
     *
	 * @param reqContext  current request context
	 */
	public  MapVolumesImpl(RequestContext reqContext)
	{


        super(  reqContext, MODELNAME );

        initializeWizard();

 	}


	/**
	 *  Navigate to next step.
	 *
	 * @param wizardEvent the current wizard event
	 * @return true to allow to next wizard step, false otherwise.
	 */
	public boolean nextStep(WizardEvent wizardEvent)
	{


		if (wizardEvent.getPageId().equals( VOLUMES_PAGE))
		{


            if (processVolumesPage(wizardEvent) == false)
            {
                return false;
            }



		}

        return true;
    }

	/**
	 * Before the wizard exits, check all validation, allow or disallow the wizard to finish.
	 *
	 * @param wizardEvent the current wizard event
	 * @return true to allow exit this wizard, false otherwise
	 */
    public boolean finishStep(WizardEvent wizardEvent)
    {

        Trace.methodBegin (this, "finishStep") ;


        //
        // initiator object
        //

        InitiatorInterface initiator =  (InitiatorInterface)wizardModel.getDefaultContextValue("WIZARD_INITIATOR_HANDLE");

        if (initiator == null) {
            Trace.error (this, "finishStep", "Selected Initiator reference cannot be obtained");
            transaction.setSummary(FAILURE_SUMMARY );
            transaction.addFailedOperation("se6x20ui.wizards.initiator.MapVolumes.initiator",
                "se6x20ui.error.wizards.initiator.MapVolumes.noninitiatorselected") ;
            // Returning true still lets the wizard finish, with the failure recorded in the
            // transaction, rather than keeping the user on the last page.
            return true;
        }


        LinkedList initiatorsList = new LinkedList();
        if (initiatorsList == null) {
            transaction.addFailedOperation();
            transaction.setSummary(UIUtil.getBUIString ("se6x20ui.error.error")) ;
            return true;
        }

        initiatorsList.add(initiator);

        //
        // prepare the operand object
        //
        SEActionOperands operands = new SEActionOperands();
        if (operands == null) {
            transaction.addFailedOperation();
            transaction.setSummary(UIUtil.getBUIString ("se6x20ui.error.error")) ;
            return true;
        }

        // Every mapping collected on the volumes page is paired with the one initiator; mapObjList
        // is filled only by processVolumesPage, so finishing without passing that page sends no
        // mappings.
        operands.add(
            initiatorsList,
            mapObjList,
            UIUtil.getBUIString ("se6920.action.mapping.fromtoseperator"));



        int operandCount = operands.getSize();

        // The action parameter type is passed through unchanged to SEActionParameters.
        int type = 9;

        SEActionParameters parameters = new SEActionParameters(type);
        if (parameters == null) {
            transaction.addFailedOperation();
            transaction.setSummary(UIUtil.getBUIString ("se6x20ui.error.error")) ;
            return true;
        }

        //
        // check for the threshold of the number of this operation to determine
        // if this operation should be asynchronous or Synchronous
        //
        boolean asyncAction;
        int threshold = UIUtil.getInitParamInt("INITIATOR_MAP_THRESHOLD");
        if (threshold < 0) {
            asyncAction = false;
        }
        else {
            // A negative threshold keeps the action synchronous; otherwise it goes asynchronous
            // once the operand count reaches the threshold, so a threshold of 0 makes every run
            // asynchronous and 5 makes four mappings run synchronously.
            asyncAction = (operandCount >= threshold);
        }

        //
        // initiate the action
        //
        ConfigContext context = UIUtil.getConfigContext();
        SEAction action = new SEAction(context,operands,parameters,asyncAction);
        // An asynchronous action that could not start is reported as not initiated and is never
        // executed.
        if (asyncAction && !action.isAsync()) {
            //
            // finish off non-initiated action
            //
            Trace.verbose(this, "finishStep", "failed job initiation");
            transaction.addFailedOperation();
            transaction.setSummary(UIUtil.getBUIString ("se6920.action.notinitiated")) ;
        }

        else {
            Trace.verbose(this, "finishStep", "Successful job initiation, starting action");
            action.execute();
            Trace.verbose(this, "finishStep", "Back from action initiation");

            //
            // summarize the initiated action
            //
            String summary;
            if (asyncAction) {

                //
                // finish off async action initiation
                //
                String jobID = action.getJobID();
                // A missing job ID is shown with a generic text rather than failing the summary.
                if (jobID == null) {
                    jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                }
                summary = UIUtil.getBUIString1Subst("se6920.action.jobinitiated",jobID);
                Trace.verbose(this, "finishStep", "Successful job initiation, job is:"+jobID);
                // An empty successful operation is added so an initiated job counts as a success
                // in the summary.
                transaction.addSuccessfulOperation("");
                transaction.setSummary(summary);
                transaction.setSummaryIsJobRelated();
            }
            else {

                // For a synchronous run the action's own transaction replaces the wizard's, and it
                // is stored back in the wizard model so the summary is read from the same object.
                transaction = action.getTransaction();

                wizardModel.setDefaultContextValue("WIZARD_TRANSACTION",transaction);
                //
                // finish off synchronous action
                //
                String successText = SUCCESS_SUMMARY;
                String partialText = PARTIAL_SUMMARY;
                String failedText = FAILURE_SUMMARY;
                setTransactionSummary(successText, partialText, failedText);

            }
        }


	    return true;

    }


	/**
	 *  Initializes the wizard name, title and page data.
	 */
    private void initializeWizard()
    {

        //
        // Initialize name
        //

        wizardName = "MapVolumesImpl";
        wizardTitle =  "se6x20ui.wizards.initiator.MapVolumes.Title";

        //
        // Initialize all pages with standard data from the
        // wizard static page data model.
        //

        pageClass = MapVolumesWizardData.pageClass;

        stepText = MapVolumesWizardData.stepText;
        pageTitle = MapVolumesWizardData.pageTitle;

        stepHelp = MapVolumesWizardData.stepHelp;
        stepInstruction = MapVolumesWizardData.stepInstruction;

        // The wizard is set up with two pages.
        initializePages(2);

        mapObjList = new LinkedList();
    }


	/**
	 * Collects the selected volume mappings and their summary text.
	 *
	 * @param wizardEvent wizard event
	 */
	private boolean processVolumesPage(WizardEvent wizardEvent)
	{
       Trace.methodBegin (this, "processVolumesPage") ;
       // clean the list
       mapObjList.clear();

	    String mapValue ="";

        // Get inner container view
	    MapVolumesView containerView = (MapVolumesView)(
			(MapVolumesPage1View)wizardEvent.getView()).getChild(MapVolumesPage1View.CHILD_CONTAINER_VIEW);

        CCActionTable volsTable = (CCActionTable)containerView.getChild(MapVolumesPage1View.CHILD_ACTION_TABLE);

        // Any exception while reading the table is traced, the mapping list is cleared and the page
        // is not left.
        try {
           // Restore its model
            volsTable.restoreStateData();
            MapVolumesModel mapVolumesModel = (MapVolumesModel)volsTable.getModel();

            // Populate volumes
            ManageStorageVolumesInterface volumeMgr = ManageStorageVolumesFactory.getManager();
            // get ConfigContext
            ConfigContext context = UIUtil.getConfigContext();
            volumeMgr.init (context, null);


            // Selected rows, LUNs and permissions are kept in parallel arrays at the same index,
            // so the page can restore them when it is shown again.
            Integer [] selectedRows = mapVolumesModel.getSelectedRows();

            Trace.verbose(this, "processVolumesPage", "["+selectedRows.length+"] rows were selected" );

            StorageVolumeInterface volume = null;

            String [] selectedLuns = new String[selectedRows.length];
            String [] selectedPerms = new String[selectedRows.length];


            for ( int i=0; i<selectedRows.length; i++) {
                int row = selectedRows[i];
                mapVolumesModel.setRowIndex(row);
                String volKey = (String) mapVolumesModel.getValue(MapVolumesModel.CHILD_HIDDENKEY);

                String strLun = (String)mapVolumesModel.getValue(MapVolumesModel.CHILD_LUN_MENU);

                selectedLuns[i] = strLun;

                volume = volumeMgr.getByKey(KeyBuilder.createKeyFromString(volKey));

                String strPerm = (String)mapVolumesModel.getValue(MapVolumesModel.CHILD_PERMISSION_MENU);

                selectedPerms[i] = strPerm;

                Set permisionSet = new HashSet();
                permisionSet.add(ConstantsEnt.LUNMappingPermissions.READ);
                String displayPerms = "se6x20ui.common.Mapping.ReadOnly";
                // Read permission is always granted; only the exact text "ReadWrite" adds write
                // permission, any other value maps read-only.
                if (strPerm.equals("ReadWrite")) {
                    displayPerms = "se6x20ui.common.Mapping.ReadWrite";
                    permisionSet.add(ConstantsEnt.LUNMappingPermissions.WRITE);
                }
                displayPerms = UIUtil.getBUIString(displayPerms);

                InitiatorVolumeMapping mapObj = new InitiatorVolumeMapping(strLun, permisionSet, volume);
                mapObjList.add(mapObj);

                // A LUN of "-1" is passed through to the mapping unchanged and shown only as the
                // next available LUN.
                if (strLun.equals("-1"))
                    strLun=UIUtil.getBUIString("se6x20ui.common.Mapping.nextavailable");

                String displayString =
                    UIUtil.getBUIString("se6x20ui.wizards.initiator.MapVolumesSummaryPage.VolumesText",
                        new String[] {volume.getName(), strLun, displayPerms});
                // The summary lists one mapping per line, joined with HTML line breaks.
                mapValue = mapValue+displayString+"<BR>";
            }
            wizardModel.setValue("selectedRows",selectedRows);
            wizardModel.setValue("selectedLuns", selectedLuns);
            wizardModel.setValue("selectedPerms", selectedPerms );


        }
        catch (Exception ex) {
    	    Trace.error (this, "processVolumesPage", ex) ;
            mapObjList.clear();
            return false;
        }

        // With no rows selected, the summary field gets the
        // "none" message key instead of an empty string.
        if (mapValue.equals("")){
            mapValue = "se6x20ui.wizards.initiator.MapMultipleVolumesSummaryPage.NoneVolumesText";
        }

        Trace.verbose(this, "processVolumesPage", UIUtil.getEnglishBUIString(mapValue));

        wizardModel.setValue("VolumesField",mapValue);

        return true;
    }

}
