/*
 * Runs a create-storage-profile wizard of four pages, keeping all entered values in the inherited
 * wizardModel that the page views also read. The constructor loads page data from
 * CreateProfileWizardData and sets three "Processed…Page" flags to "false". On each page
 * transition, nextStep sets the matching flag to "true"; for the backend and frontend pages it
 * also turns each menu choice into a display key by appending the value to a key prefix.
 * finishStep then reads the raw menu values, parses them into a StorageProfileParameters and
 * passes it to the profile manager. It records success or failure on the inherited transaction
 * before the summary is chosen.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.profile;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * CreateProfileImpl - implementation file for Create Storage Profile Wizard in the BUI
 */

public class CreateProfileImpl extends SEWizardImpl {

	/**
	 * Serves as the key under which the model name is stored in the window model, and as the model
	 * name handed to the base constructor.
	 */
	public static final String MODELNAME = "CreateProfileWizard_ModelName";
	public static final String IMPLNAME = "CreateProfileWizard_ImplName";

	/**
	 * These strings are the various Page IDs for the wizard  pages
	 */
	private static final String NAME_PAGE     = "1";
	/**
	 * These are compared with WizardEvent.getPageId(); an id matching none of the three gets no
	 * processing in nextStep.
	 */
	private static final String BACKEND_PAGE  = "2";
	private static final String FRONTEND_PAGE = "3";

    	/**
    	 * Resource keys for the three outcome summaries, all passed together to
    	 * setTransactionSummary at the end of finishStep.
    	 */
    	private static final String SUCCESS_SUMMARY = "se6x20ui.wizards.profile.CreateProfile.success";
	private static final String FAILURE_SUMMARY = "se6x20ui.error.wizards.profile.CreateProfile.failed";
	private static final String PARTIAL_SUMMARY = "se6920ui.error.wizards.profile.CreateProfile.partial";


	/**
	 * Builds the wizard window model for this wizard
	 */
	public static CCWizardWindowModel getWizardWindowModel ( String fwdViewBeanName, String implName, String modelName ) {
		// The base builder receives this class's fully qualified name and title key; the caller's
		// model name is then stored under MODELNAME.
		CCWizardWindowModel wwm = SEWizardImpl.getWizardWindowModel( implName, "se6x20ui.wizards.profile.CreateProfile.Title", "com.sun.netstorage.array.mgmt.cfg.bui.wizards.profile.CreateProfileImpl",
									     fwdViewBeanName);
		wwm.setValue(MODELNAME, modelName);

		return wwm;
	}// END getWizardWindowModel


	/**
	 * public static WizardInterface create() - method to instantiate the Wizard
	 * @return WizardInterface - the Wizard data used throughout the Wizard Flow
	 */
	static public WizardInterface create(RequestContext requestContext) {
		// A new instance is built per call, so no wizard state is shared between calls.
		return new CreateProfileImpl(requestContext);
	}// END create

        /**
         * public CreateProfileImpl(RequestContext requestContext) - C'tor for the class
         */
	public CreateProfileImpl(RequestContext requestContext) {

		// initializeWizard writes to the inherited wizardModel and page fields, so it must run
		// after the base constructor.
		super(requestContext, MODELNAME);
		initializeWizard();

	}// END C'tor


	/**
	 * public boolean nextStep(WizardEvent we) - CallBack for page transitions
	 * @param WizardEvent we
	 */
	public boolean nextStep(WizardEvent we) {

		// The three checks are independent but the ids differ, so at most one branch runs per
		// event.
		if ( we.getPageId().equals(NAME_PAGE))
		{
			// CreateProfilePage1View reads this flag to refill the name and description fields
			// when the page is shown again.
			wizardModel.setValue("ProcessedNamePage","true");
		} // END if NAME_PAGE

		if ( we.getPageId().equals(BACKEND_PAGE)) {

			// Display keys are built before the flag is set; a parse error in processFrontendPage
			// propagates out of nextStep before its flag is set.
			processBackendPage(we);
			wizardModel.setValue("ProcessedBackendPage","true");

		}// END if BACKEND_PAGE

		if (we.getPageId().equals(FRONTEND_PAGE) ) {

			processFrontendPage(we);
			wizardModel.setValue("ProcessedFrontendPage","true");

		}// END IF FRONTEND_PAGE

		// Always returns true, so no page input is rejected here.
		return true;
	}// END nextStep


	public boolean finishStep(WizardEvent we) {

		try {

			RequestContext rq = RequestManager.getRequestContext();
		        HttpServletRequest httprq = rq.getRequest();
		        HttpSession session = httprq.getSession();

			// The ConfigContext must already be in the HTTP session; without it the method records
			// a failure and returns before setTransactionSummary runs.
			ConfigContext configContext = (ConfigContext)session.getAttribute("ConfigContext");
			if (configContext == null) {
				Trace.error(this, "finishStep", "Context is null");
				transaction.setSummary(FAILURE_SUMMARY);
				transaction.addFailedOperation();
				return true;
			}

			ManageStorageProfilesInterface msp = ManageStorageProfilesFactory.getManager();
			// The manager is initialised with the session context before createStorageProfile is
			// called.
			msp.init( configContext, null );

			String name = (String)wizardModel.getValue("ProfileNameField");
			String description = (String)wizardModel.getValue("ProfileDescField");
			// A missing or non-numeric menu value makes parseInt throw NumberFormatException; a
			// missing checkbox value makes equals throw NullPointerException. Both are caught
			// below and recorded as a failed operation.
			int raidLevel = Integer.parseInt((String)wizardModel.getValue("RaidLevelMenu"));
 			int segmentSize = Integer.parseInt((String)wizardModel.getValue("SegSizeMenu"));
 			boolean hotSpare = ((String)wizardModel.getValue("HotSpareCheckBox")).equals("true");
 			boolean readAhead = ((String)wizardModel.getValue("ReadAheadCheckBox")).equals("true");
 			int numDisks = Integer.parseInt((String)wizardModel.getValue("NumDrivesMenu"));
 			int arrayType = Integer.parseInt((String)wizardModel.getValue("ArrayTypeMenu"));
			int virtType = Integer.parseInt((String)wizardModel.getValue("VirtStrategyMenu"));
   			// The raw StripeSizeMenu value is sent even when the virtualization type is 0; the -1
   			// substitution in processFrontendPage only affects the display key.
   			int stripeSize = Integer.parseInt((String)wizardModel.getValue("StripeSizeMenu"));

			StorageProfileParameters profile = new StorageProfileParameters();
			profile.setName(name);
			profile.setDescription(description);
			profile.setReadAhead(readAhead);
			profile.setHotSpare(hotSpare);
			profile.setRaidLevel(raidLevel);
			profile.setSegmentSize(segmentSize);
			profile.setArrayType(arrayType);
			profile.setNumDisks(numDisks);
			profile.setVirtType(virtType);
			profile.setStripeSize(stripeSize);


			Trace.verbose(this, "finishStep", "Calling createStorageProfile with name=" + name
							     + " description=" + description + " raidLevel=" + raidLevel
							     + " segSize=" + segmentSize + " hotSpare=" + hotSpare
							     + " readAhead=" + readAhead + " numDrives=" + numDisks
							     + " arrayType=" + arrayType + " virtType=" + virtType
							     + " stripeSize=" + stripeSize);

			MethodCallStatus mcs = msp.createStorageProfile(profile);

			// On success the operation message is built from the resource key with the profile
			// name substituted in.
			if ( UIUtil.isMCSSuccess(mcs)) {

				transaction.addSuccessfulOperation(UIUtil.getBUIString1Subst("se6x20ui.wizards.profile.CreateProfile.specificsuccess", name));

				Trace.verbose(this, "finishStep", "The storage profile " + name + " was created successfully.");

	    		} // MCS Success 
		    	else { //mcs failed

	        		Trace.error(this, "finishStep", "Storage profile creation failed.");
	        		// The return code is appended to build the error key; for example, code 4
	        		// gives "error.cim.4".
	        		Trace.error(this, "finishStep", UIUtil.getEnglishBUIString("error.cim."+mcs.getReturnCode()) );

				transaction.addFailedOperation(  name, "error.cim." + mcs.getReturnCode());
	    		}// END mcs error handling

		}// END try
		catch (Exception ex) {
			Trace.error(this, "finishStep", ex);
			// Any exception from parsing, the manager or the call is logged and recorded under the
			// profile-name key.
			transaction.addFailedOperation("se6x20ui.wizards.profile.CreateProfile.name", ex);

		}// END catch

		// Runs after success, manager failure or an exception, but not after the missing-context
		// return.
		setTransactionSummary(SUCCESS_SUMMARY, PARTIAL_SUMMARY, FAILURE_SUMMARY);

		return true;

	}// END finishStep


	/**
	 * private void initializeWizard() - initialize the underlying Wizard Object
	 */
	private void initializeWizard() {

		// These inherited fields supply the step text, titles, help and page classes that
		// initializePages uses.
		wizardName = "CreateProfileImpl";
		wizardTitle = "se6x20ui.wizards.profile.CreateProfile.Title";
		pageClass = CreateProfileWizardData.pageClass;
		stepText = CreateProfileWizardData.stepText;
		pageTitle = CreateProfileWizardData.pageTitle;
		stepHelp = CreateProfileWizardData.stepHelp;
		stepInstruction = CreateProfileWizardData.stepInstruction;

		// Overwrite the wizard page data from the Wizard Base Objects
		initializePages( 4 );

		// Starting every flag at "false" makes the first display of each page show empty fields,
		// and gives the page views a non-null flag to read.
		wizardModel.setValue("ProcessedNamePage","false");
		wizardModel.setValue("ProcessedBackendPage","false");
		wizardModel.setValue("ProcessedFrontendPage","false");

	}// END initializeWizard


	/**
	 * private boolean processBackendPage() - handle the form specific processing
	 * @param WizardEvent we
	 * @return boolean
	 */
	private boolean processBackendPage(WizardEvent we) {

		//set up the pzlet drop down fields
		  String raidLevel = (String)wizardModel.getValue("RaidLevelMenu");
		  // For example, a RaidLevelMenu value of "5" stores "se6920.profile.raidlevel.5".
		  wizardModel.setValue("RaidLevelField", "se6920.profile.raidlevel." + raidLevel );

		  String segSize = (String)wizardModel.getValue("SegSizeMenu");
		  wizardModel.setValue("SegSizeField", "se6920.profile.segmentsize." + segSize );
		  
		  String hotSpare = (String)wizardModel.getValue("HotSpareCheckBox");
		  // The checkbox value is expected to be "true" or "false", giving keys such as
		  // "se6920.profile.dedicatedspare.true".
		  wizardModel.setValue("HotSpareField","se6920.profile.dedicatedspare." + hotSpare );
		  
		  String readAhead = (String)wizardModel.getValue("ReadAheadCheckBox");
		  wizardModel.setValue("ReadAheadField","se6920.profile.readahead." + readAhead );
		  
		  String numDrives = (String)wizardModel.getValue("NumDrivesMenu");
		  wizardModel.setValue("NumDrivesField","se6920.profile.numberofdrives." + numDrives );
		  
		  String arrayType = (String)wizardModel.getValue("ArrayTypeMenu");
		  wizardModel.setValue("ArrayTypeField","se6920.profile.arraytype." + arrayType );


		return true;

	}// END processBackendPage()

	/**
	 * Builds display keys for the virtualization strategy and stripe size from the values chosen
	 * on the frontend page.
	 */
	private boolean processFrontendPage(WizardEvent we) {

		//set up the pzlet drop down fields
		  String virtType = (String)wizardModel.getValue("VirtStrategyMenu");
		  wizardModel.setValue("VirtStrategyField","se6920.profile.virtstrategy." + virtType );
		 
		  String stripeSize = (String)wizardModel.getValue("StripeSizeMenu");
		  // When the virtualization type is 0, the stripe-size key becomes
		  // "se6920.profile.stripesize.-1", whatever was chosen. A non-numeric VirtStrategyMenu
		  // value throws NumberFormatException.
		  if (Integer.parseInt(virtType) == 0)
		  {
			  stripeSize = Integer.toString(-1);
		  }

		  wizardModel.setValue("StripeSizeField","se6920.profile.stripesize." + stripeSize );		
		

		return true;

	}// END processFrontendPage

}// End CreateProfileImpl
