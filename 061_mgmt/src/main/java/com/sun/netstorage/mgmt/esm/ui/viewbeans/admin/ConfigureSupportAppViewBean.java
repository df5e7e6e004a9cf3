package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RadioButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.SelectableListInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModelInterface;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * ESM ConfigureSupportAppViewBean
 */

public final class ConfigureSupportAppViewBean
  extends SupportAppsViewBean
  implements SupportAppConstants {
  static final String sccs_id =
    "%Z%%M% %I%     %E% SMI";

  //
  // PAGE INFO
  //
  //
  //  Page Name
  static public final String PAGE_NAME = "ConfigureSupportApp";

  // Page URL
  static public final String PAGE_URL  = "/esm/admin/ConfigureSupportApp";

  // Default JSP
  static public final String DEFAULT_DISPLAY_URL = "/jsp/admin/ConfigureSupportApp.jsp";

  //
  // PAGE CHILDREN
  //

  // Page title
  public static final String CHILD_PAGE_TITLE = "PageTitle";
  // Page Title Details
  public static final String CHILD_PAGE_TITLE_DETAILS = "PageTitleDetails";

  // Apply options
  public static final String CHILD_APPLY_TO_INPUT = "ApplyToInput";

  // Delivery method options
  // Note, we reuse the name of CHILD_USE_EXISTING_SAP "AssignToInput"
  // purely for display purposes - arbitrary name could be used instead
  // since we're reading this one manually for options.
  public static final String ASSIGN_TO            =  "AssignToInput";
  /**
   * Same value as ASSIGN_TO; beginUIDisplay gives both radio buttons this name so they act as one
   * group.
   */
  public static final String CHILD_USE_EXISTING_SAP =  "AssignToInput";
  public static final String CHILD_CREATE_NEW_SAP =    "createNewSap";
  public static final String CHILD_EXISTING_SAPS =     "existingSaps";
  public static final String CHILD_EDIT_NAME =         "EditSapNameLabel";
  public static final String CHILD_EDIT_LOCATION =     "EditSapLocationLabel";
  public static final String CHILD_EDIT_NAME_INPUT =   "EditSapNameInput";
  public static final String CHILD_EDIT_LOCATION_INPUT = "EditSapLocationInput";

  // Buttons
  public static final String CHILD_OK_BUTTON = "OkButton";
  public static final String CHILD_CANCEL_BUTTON = "CancelButton";

  //
  // PAGE TITLE INFO
  //

  // Browser title
  private static final String CONFIGURE_SUPPORT_APP_TITLE = "browser.title.configureSupportApp";

  // Page title
  private static final String CONFIGURE_SUPPORT_APP_TITLE_FOR = "page.title.configureSupportApp";

  // Assign existing labels
  private static final String CHOOSE_NEW_INSTEAD = "error.choose.new";
  private static final String INVALID_ASSIGNMENT_OPTION_MSG = "error.invalid.assignment";

  //
  // APPLY TO OPTIONS
  //
  public static final String APPLY_TO_VM_LABEL = "applyToVMLabel";
  public static final String APPLY_TO_VMF_LABEL = "applyToVMFLabel";
  public static final String APPLY_TO_DEVICE_LABEL = "applyToDeviceLabel";
  public static final String APPLY_TO_VM = "applyToVM";
  public static final String APPLY_TO_VMF = "applyToVMF";
  public static final String APPLY_TO_DEVICE = "applyToDevice";
  /**
   * Labels and values line up by position, so both arrays must keep the same order.
   */
  public static final OptionList APPLY_TO_OPTS =
  new OptionList (
  new String [] {APPLY_TO_DEVICE_LABEL, APPLY_TO_VMF_LABEL, APPLY_TO_VM_LABEL},
  new String [] {APPLY_TO_DEVICE, APPLY_TO_VMF, APPLY_TO_VM});


  //
  // ASSIGN TO OPTIONS
  //
  public static final String ASSIGN_EXISTING_LABEL = "assignExistingLabel";
  public static final String ASSIGN_NEW_LABEL = "assignNewLabel";
  public static final String ASSIGN_EXISTING = "assignExisting";
  public static final String ASSIGN_NEW = "assignNew";
  public static final OptionList USE_EXISTING_OPTS=
  new OptionList (
    new String [] {ASSIGN_EXISTING_LABEL},
    new String [] {ASSIGN_EXISTING});

  public static final OptionList CREATE_NEW_OPTS =
  new OptionList (
    new String [] {ASSIGN_NEW_LABEL},
    new String [] {ASSIGN_NEW});

  /**
   * Not read anywhere in this class.
   */
  private String target_page_entry="esm.asset";

  // Product Specific return page variable
  private String returnPage;
  private String returnAction;

  // Try again?
  private boolean tryAgain;

  // launch when done?
  private boolean launchWhenDone;

  // used for control in display when a save was successful
  private boolean successfulSave;

  /**
   * Viewbean Constructor.  Initialization of context variables and
   *  creation of pagelets
   */
  public ConfigureSupportAppViewBean() {
      super(PAGE_NAME, DEFAULT_DISPLAY_URL);
  }


  /**
   * create children objects on this viewbean
   *
   *@return Map of objects
   */
  protected final Map getListeners() {
      Map listeners = new HashMap();

    listeners.put (CHILD_PAGE_TITLE,
      new PageTitleInitListener (
        createPageTitleModel(
          "/xml/pagetitle/okResetCancel.xml",
          new String[] {CHILD_OK_BUTTON, "ResetButton", CHILD_CANCEL_BUTTON})));

      // The two assign buttons are separate children with one option each, joined into one group
      // at display time.
      listeners.put (CHILD_APPLY_TO_INPUT, new RadioButtonInitListener(null, APPLY_TO_OPTS));
      listeners.put (CHILD_USE_EXISTING_SAP, new RadioButtonInitListener(null, USE_EXISTING_OPTS));
      listeners.put (CHILD_CREATE_NEW_SAP, new RadioButtonInitListener(null, CREATE_NEW_OPTS));

      // Options are built while listeners are created and are empty once the page session is
      // marked populated.
      listeners.put (
        CHILD_EXISTING_SAPS,
        new SelectableListInitListener (
          null,
          getSupportAppOptions()));

      listeners.put (CHILD_EDIT_NAME, new StaticTextInitListener(
          "EditSapNameLabel.text"));
      listeners.put (CHILD_EDIT_LOCATION, new StaticTextInitListener(
          "EditSapLocationLabel.text"));
      listeners.put (CHILD_EDIT_NAME_INPUT, new TextInitListener(""));
      listeners.put (CHILD_EDIT_LOCATION_INPUT, new TextInitListener(""));

    return listeners;
  }


  /**
   * Build the list of support applications available for the
   * requested asset type
   *
   * @return OptionList of support application names; empty when the
   *  model is already populated or no asset type was requested
   */
  private OptionList getSupportAppOptions() {
    OptionList list = new OptionList();

    // Set at the end of beginUIDisplay, so the support app list is loaded only on the first
    // display.
    if (getPageSessionAttribute("ModelPopulated") == null) {

	String assetType = getRequestContext().getRequest().getParameter(
	  "esm.assetType");
	// Without an asset type there is no device flavor to look up, so the list stays empty.
	if (assetType == null) {
	    return list;
	}

	// Runs before the lookup so the default support applications are registered.
	SupportAppsDefaults.initSupportApps();
	SAP [] saps = SAP_DATA_HELPER.getSupportApps(
	    DeviceFlavor.getInstance(assetType));

	// A null array gives an empty list; each app name serves as both label and value.
	for (int i = 0; saps != null && i < saps.length; i++) {
	    String appName = saps[i].getAppName();
	    list.add(new CCOption(appName, appName, null, null));
	}
    }

    return list;
  }


  /**
   * Reads the return page and action from the request parameters; handleRequest later replaces
   * them with page session values.
   */
  public void setRequestContext(RequestContext ctxt) {
      super.setRequestContext(ctxt);

      // See if the return page was requested
      returnPage = (String)
	getRequestContext().getRequest().getParameter("esm.returnPage");

      // See if the return action was requested
      returnAction = (String)
	getRequestContext().getRequest().getParameter("esm.returnAction");
  }



  /**
   * This overrided method is used to change the target page
   */
  protected String setTargetPage (
      HttpServletRequest req,
      String determinant) {
    String assetType = null;
    String assetID = (String) getPageSessionAttribute("assetID");

    // See if we're trying to try again.
    boolean tryAgain = this.tryAgain;

    // See if a successful save was made
    boolean successfulSave = this.successfulSave;

    boolean launchWhenDone = this.launchWhenDone;

    // Retry takes precedence over launch and save; context values are copied so the page
    // redisplays with the same asset.
    if (tryAgain) {
	setUIRequestContextValue("returnPage", returnPage);
	setUIRequestContextValue("returnAction", returnAction);
	setUIRequestContextValue("assetID", assetID);
	assetType = (String) getPageSessionAttribute("assetType");
	setUIRequestContextValue("assetType", assetType);
	return PAGE_NAME;
    } else if (launchWhenDone) {
	 // Return the user to the page from whence he came
	 // with instructions to launch the management
	 // module upon return navigation
	 getSession().setAttribute("launchMgmtSoftware", "true");
	 // May return null when no return page was given, unlike the branches below that fall back to
	 // determinant.
	 return returnPage;
    } else if (successfulSave) {

	// If the return page was provided, return there
	if (returnPage != null) {
	    return returnPage;
	} else {
	    return determinant;
	}
    } else {
	// Return the user to the page from whence he came
	if (returnPage != null) {
	    return returnPage;
	} else {
	    return determinant;
	}
    }
  }


  /**
   * Handle the request
   *
   */
  protected final void handleRequest(String invokedUI)
  {
    // Get the action we're performing
    returnAction = (String)getPageSessionAttribute("returnAction");
    // A null action leaves the UI context action as it was.
    if (returnAction != null) {
	setUIContextAction(returnAction);
    }

    // See if the return page was requested
    returnPage = (String) getPageSessionAttribute("returnPage");
    String assetType = (String) getPageSessionAttribute("assetType");
    String assetID = (String) getPageSessionAttribute("assetID");

    // See if the launch was requested
    launchWhenDone = getPageSessionAttribute("launchWhenDone") != null;

    String applyToOption = null;
    String assignToOption = null;
    String appName = null;

    // Make the asset assignments
    if ((PAGE_NAME + "." + CHILD_OK_BUTTON).equals(invokedUI)) {
	    HttpServletRequest request = getRequestContext().getRequest();

	    // Fixed to device scope, so the VMF and VM branches below are never taken from this
	    // handler.
	    applyToOption = "applyToDevice";
	    // Both radio buttons post under this name, so one parameter carries either choice.
	    assignToOption = request.getParameter(PAGE_NAME + "." + CHILD_USE_EXISTING_SAP);
	    String assignType = "existingSap";

	    appName = "none";

	    if (ASSIGN_EXISTING.equals(assignToOption)) {
		    appName = request.getParameter(PAGE_NAME + "." + CHILD_EXISTING_SAPS);

		    // Check to see if no selection exists.  If it doesn't
		    // then :
		    // 1. Let the user know, and
		    // 2. set try again to true.
		    if (appName == null || appName.length() == 0) {
			successfulSave = false;

			// If launch when done, set the data properly
			if (launchWhenDone) {
			    launchWhenDone = false;
			    setUIRequestContextValue("launchWhenDone", "true");
			}

			// Get the appropriate error message
			saveInfoAlertInfo(
			    getLocalizedMessage(
				CHOOSE_NEW_INSTEAD));

			tryAgain = true;
			return;
		    }

	    } else if (ASSIGN_NEW.equals(assignToOption)) {

		    assignType = "newSap";
		    appName = request.getParameter(PAGE_NAME + "." + CHILD_EDIT_NAME_INPUT);
		    String appLocn = request.getParameter(PAGE_NAME + "." + CHILD_EDIT_LOCATION_INPUT);

		    // Check to see if no selection exists.  If it doesn't
		    // then :
		    // 1. Let the user know, and
		    // 2. set try again to true.
		    if (appName == null || appName.length() == 0 ||
			appLocn == null || appLocn.length() == 0) {
			successfulSave = false;

			// If launch when done, set the data properly
			if (launchWhenDone) {
			    launchWhenDone = false;
			    setUIRequestContextValue("launchWhenDone", "true");
			}

			// Get the appropriate error message
			saveInfoAlertInfo(
			    getLocalizedMessage(
				"null.supportApp.name.location"));

			tryAgain = true;
			return;
		    }

		    // Otherwise, submit the new sap
		    try {
			// Creates the support application before the assignment below, so a new app is saved
			// even if assigning fails.
			SAP_DATA_HELPER.create(
			    appName,
			    appLocn,
			    DeviceFlavor.getInstance(assetType));

			successfulSave = true;
			tryAgain = false;
		    } catch (Throwable t) {
			saveErrorAlertInfo(
			    getLocalizedMessage(
				"failure.supportApp.create",
				new String [] {appName}),
			    t);

			launchWhenDone = false;
			successfulSave = false;
			tryAgain = true;
			return;
		    }


	    } else {
		    // Reached when no assign option was posted or it matched neither value.
		    saveErrorAlertInfo(
			getLocalizedMessage(
			    INVALID_ASSIGNMENT_OPTION_MSG),
			new IllegalArgumentException());

		    launchWhenDone = false;
		    successfulSave = false;
		    tryAgain = true;

		    return;
	    }

	    // Set alert information if successfully assigned
	    if (APPLY_TO_DEVICE.equals(applyToOption)) {
		// Only reached once appName is set: either an existing selection or a newly created app.
		SAP_DATA_HELPER.setAssignment(
		    assetID,
		    appName);

		saveInfoAlertInfo(
		    getLocalizedMessage(
			"success.supportApp.assignment",
			new String [] {
			    getLocalizedMessage(assignType),
			    getLocalizedMessage(appName),
			    getAssetName(assetID)}));

		successfulSave = true;
		tryAgain = false;

	    } else if (APPLY_TO_VMF.equals(applyToOption)) {
		// Not supported yet; stay on this page
		successfulSave = false;
		tryAgain = true;
	    } else if (APPLY_TO_VM.equals(applyToOption)) {
		// Not supported yet; stay on this page
		successfulSave = false;
		tryAgain = true;
	    }

    } else if ((PAGE_NAME + "." + CHILD_CANCEL_BUTTON).equals(invokedUI))

    {
	// Cancel clears every flag, so setTargetPage sends the user back without launching.
	tryAgain = false;
	launchWhenDone = false;
	successfulSave = false;
    }
  }


  /**
   * Set the values of the checkboxes
   */
  protected void beginUIDisplay (String act) {

      displayAlertInfo();

      // Look up the selected rows for this action
      ActionDescriptor.getInstance(
	  act,
	  getUIContextSelectedRows());

      // Look up the command for this action
      ActionDescriptor.getCommand(act);

	// assetID and assetType come from the request context, which setTargetPage fills on retry, and
	// are saved to the page session for the next submit.
	String assetID = getUIRequestContextValue("assetID");
	String assetType = getUIRequestContextValue("assetType");
	String displayName = this.getCurrentDisplayName(assetID);

	// Get and Set the title of the page
	String pageTitle = getLocalizedMessage(CONFIGURE_SUPPORT_APP_TITLE_FOR,
	  new String [] {displayName});

	setPageTitleText(pageTitle);
	// Set the title of the browser window
	setPageStaticTitle(CONFIGURE_SUPPORT_APP_TITLE);

	// Make sure this is reset to 'ApplyToDevice'
	CCRadioButton radioButtonSelector = null;
	radioButtonSelector = (CCRadioButton) getChild(CHILD_APPLY_TO_INPUT);
	// Clears any posted value so the apply option always shows the device choice.
	radioButtonSelector.resetStateData();
	radioButtonSelector.setValue(APPLY_TO_DEVICE);

	radioButtonSelector = (CCRadioButton) getChild(CHILD_USE_EXISTING_SAP);
	radioButtonSelector.setName("AssignToInput");

	radioButtonSelector = (CCRadioButton) getChild(CHILD_CREATE_NEW_SAP);
	radioButtonSelector.setName("AssignToInput");

	// Selects the existing app choice by default whenever the page is displayed.
	setSelectedRadioButtonChoice(
	  "AssignToInput",
	  ASSIGN_EXISTING);


	// Set context data as necessary
	setPageSessionAttribute("returnAction", returnAction);
	setPageSessionAttribute("returnPage", returnPage);

	setPageSessionAttribute("assetID", assetID);
	setPageSessionAttribute("assetType", assetType);

	CCPageTitleModelInterface pageTitle1 =
	  ((CCPageTitle)(getChild("PageTitle"))).getModel();

	pageTitle1.setPageTitleHelpMessage(
		    "substitutionTokens.pagehelp");
	// A non-empty value is set in handleRequest when a failed submit cancels a pending launch.
	String launchIt =
	  (String) getUIRequestContextValue("launchWhenDone");
	if (launchIt != null && launchIt.length() != 0) {
	    pageTitle1.setPageTitleHelpMessage(
		"substitutionTokensandLaunchWhenDone.pagehelp");
	    // Stores an empty marker; handleRequest treats any non-null value as a launch request.
	    setPageSessionAttribute("launchWhenDone", "");
	}

	// Set the model as populated
	setPageSessionAttribute("ModelPopulated", "foobar");
  }
}
