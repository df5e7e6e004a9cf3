package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEPopupViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCRadioButton;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * This class contains all the display fields, pagelets and buttons to be 
 * displayed for the replication set or group synchronization popup.
 */
public class RepSetSyncViewBean extends SEPopupViewBeanBase {

//--------------------------------------------------------------------------
// INSTANCE VARIABLES
//--------------------------------------------------------------------------

// Page name and default URL to the JSP.
    private static final String PAGE_NAME  = "RepSetSync";
    private static final String DEFAULT_DISPLAY_URL =
	"/jsp/reports/RepSetSync.jsp";

// Definitions for child names for component views
    private static final String CHILD_SYNCTYPE_RADIO = "SyncTypeRadioButton";
    private static final String CHILD_SYNCTYPE_HIDDEN = "SyncTypeHidden";
    private static final String CHILD_LAUNCHEDFROM_VALUE = "LaunchedFrom";
    private static final String CHILD_INTRO_FIELD = "Intro";
    private static final String CHILD_PROMPT_FIELD = "Prompt";

    // Define the option list keys for the Sync radio group
    public static final String OPTION_NORMAL_SYNC_VALUE = "0";
    public static final String OPTION_FULL_SYNC_VALUE = "1";

    // Indicates what type of page we are, either the replication set
    // or the replication group sync page
    public static final String PAGE_TYPE = "PromptType";
    public static final String PAGE_TYPE_SET = "SyncSet";
    public static final String PAGE_TYPE_GRP = "SyncGrp";

    // Models
    private CCPageTitleModel pageTitleModel = null;
    private CCPropertySheetModel propertySheetModel = null;

// ----- PageTitle strings -----
    public static final String REPSET_TITLE =
	"se6920ui.bui.repset.sync.pageTitle";
    public static final String REPGRP_TITLE =
	"se6920ui.bui.repgrp.sync.pageTitle";

    // ----- Introduction text -----
    public static final String REPSET_INTRO =
	"se6920ui.bui.repset.sync.intro";
    public static final String REPGRP_INTRO =
	"se6920ui.bui.repgrp.sync.intro";

    // ----- Prompt text -----
    public static final String REPSET_PROMPT =
	"se6920ui.bui.repset.sync.prompt";
    public static final String REPGRP_PROMPT =
	"se6920ui.bui.repgrp.sync.prompt";

    // ----- Radio options strings -----
    private static OptionList repSetOptions =
	new OptionList (new String [] {"se6920ui.bui.repset.sync.choice.normal",
					"se6920ui.bui.repset.sync.choice.full"},
			new String [] {OPTION_NORMAL_SYNC_VALUE,
					OPTION_FULL_SYNC_VALUE});

    private static OptionList repGrpOptions =
	new OptionList (new String [] {"se6920ui.bui.repgrp.sync.choice.normal",
					"se6920ui.bui.repgrp.sync.choice.full"},
			new String [] {OPTION_NORMAL_SYNC_VALUE,
					OPTION_FULL_SYNC_VALUE});

//--------------------------------------------------------------------------
// CONSTRUCTORS
//--------------------------------------------------------------------------

    /**
     * Constructs the child views.
     */
    public RepSetSyncViewBean () {
        // The models must exist before registerChildren runs, because it registers the children of
        // both models.
        super (PAGE_NAME, DEFAULT_DISPLAY_URL);
        // Create models for the page title and the property sheet
        createPageTitleModel();
        createPropertySheetModel();
        // Registers children in the parent view
        registerChildren();
    }

//--------------------------------------------------------------------------
// METHODS
//--------------------------------------------------------------------------

    /**
     * Register all child views in the parent view.
     */
    protected void registerChildren() {
        super.registerChildren();
        // Registration order matches createChild: page title children first, then the two hidden
        // fields, then the property sheet children.
        PageTitleUtil.registerChildren(this, pageTitleModel);
	registerChild (CHILD_LAUNCHEDFROM_VALUE,
			CCHiddenField.class);
	registerChild (CHILD_SYNCTYPE_HIDDEN,
			CCHiddenField.class);
 	// Registers children required by property sheet model
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }

    /**
     * Creates a child view. It first calls the parent implementation
     * which will instantiate any children defined within the JATO
     * framework implementation (JSP Page ChildList).
     */
    protected View createChild (String name) {
        // Children declared by the parent or the JSP child list take precedence over the
        // model-driven children checked below.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else {
            // Creates children required by PageTitle model
            if (PageTitleUtil.isChildSupported(pageTitleModel, name)) {
               return PageTitleUtil.createChild(this, pageTitleModel, name);
            }
            // Creates children required by PropertySheet model
            else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
                View child = PropertySheetUtil.createChild(
                    this, propertySheetModel, name);
                return child;
 	    } else if (name.equals (CHILD_LAUNCHEDFROM_VALUE) ||
			name.equals (CHILD_SYNCTYPE_HIDDEN)) {
		// Both hidden fields start empty; beginDisplay fills in only LaunchedFrom.
		return new CCHiddenField (this, name, "");
            } else {
                // Any name not matched above is rejected, so each new child needs both a
                // registration and a case here.
                throw new IllegalArgumentException("RepSetSyncViewBean : Invalid child name [" + name + "]");
            }
        }
    }

    /**
     * The begin display event handler populates the display fields
     * from the page session and the request.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

	super.beginDisplay(event);

	// Get the http request
        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();

	DisplayField ctrl_id = null;

	// Obtain the page type
	String PageType = (String) getPageSessionAttribute(PAGE_TYPE);
	// Any page type other than PAGE_TYPE_SET, including PAGE_TYPE_GRP, selects the replication
	// group texts and options. The PAGE_TYPE page session attribute must be set before display,
	// since it is dereferenced here.
	boolean isSet =
	    (PageType.compareTo(PAGE_TYPE_SET) == 0);

	// The selected set or group name comes from the request attribute "SelRepSet" and is used as
	// the title argument.
	String repSetName =
	    (String) httprq.getAttribute("SelRepSet");

	// Page title
	setPageTitle(isSet ? REPSET_TITLE : REPGRP_TITLE, repSetName);

	// Display Introduction
	ctrl_id = (DisplayField) getChild (CHILD_INTRO_FIELD);
	ctrl_id.setValue (isSet ? REPSET_INTRO : REPGRP_INTRO);

	// Display Prompt
	ctrl_id = (DisplayField) getChild (CHILD_PROMPT_FIELD);
	ctrl_id.setValue (isSet ? REPSET_PROMPT : REPGRP_PROMPT);

	// Set the radio button options
	CCRadioButton radioButton = (CCRadioButton)
	    getChild (CHILD_SYNCTYPE_RADIO);
	// A single radio child holds both choices, so the normal and full options always appear
	// together and neither is disabled.
	radioButton.setOptions (isSet ?
					repSetOptions :
					repGrpOptions);

	// Set the default Sync type
	// The default selection is "Normal Sync"
	radioButton.setValue (OPTION_NORMAL_SYNC_VALUE);

 	// The name of the page that opened this popup is copied into the hidden LaunchedFrom field, so
 	// that it is sent back with the form when the popup is submitted.
 	String launchedFrom = (String)httprq.getAttribute (
 			"BaseViewBean");

 	CCHiddenField hiddenField =
 	(CCHiddenField) getChild (CHILD_LAUNCHEDFROM_VALUE);

	hiddenField.setValue (launchedFrom);
    }

    /**
     * No action necessary here.
     */
    public void handleOkButtonRequest (RequestInvocationEvent event) throws
        ServletException, IOException {
	Trace.methodBegin (this, "handleOkButtonRequest");
    }

    /**
     * Traces the cancel request; no further action is taken.
     */
    public void handleCancelButtonRequest (RequestInvocationEvent event) throws
        ServletException, IOException {
	Trace.methodBegin (this, "handleCancelButtonRequest");
    }

//--------------------------------------------------------------------------
// Page title and property sheet configuration
//--------------------------------------------------------------------------

    /**
     * Sets up the title model.
     */
    private CCPageTitleModel createPageTitleModel() {
        // The model is created only once; later calls return the same instance.
        if (pageTitleModel == null) {
            pageTitleModel = PageTitleUtil.createModel(
                "/jsp/reports/RepSetSyncPageTitle.xml");
        }
        return pageTitleModel;
    }

    /**
     * Sets up the property sheet model.
     */
    private CCPropertySheetModel createPropertySheetModel() {
        if (propertySheetModel == null) {
            propertySheetModel = PropertySheetUtil.createModel(
                "/jsp/reports/RepSetSyncPropertySheet.xml");
        }
        return propertySheetModel;
    }
}
