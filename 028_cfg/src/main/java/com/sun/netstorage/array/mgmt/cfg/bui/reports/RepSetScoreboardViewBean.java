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
 * displayed for the replication set or group scoreboard update popup.
 */
public class RepSetScoreboardViewBean extends SEPopupViewBeanBase {

//--------------------------------------------------------------------------
// INSTANCE VARIABLES
//--------------------------------------------------------------------------

// Page name and default URL to the JSP.
    private static final String PAGE_NAME  = "RepSetScoreboard";
    private static final String DEFAULT_DISPLAY_URL =
	"/jsp/reports/RepSetScoreboard.jsp";

// Definitions for child names for component views
    private static final String CHILD_SCOREBOARDTYPE_RADIO_NORMAL =
	"ScoreboardTypeRadioButtonNormal";
    private static final String CHILD_SCOREBOARDTYPE_RADIO_FAST =
	"ScoreboardTypeRadioButtonFast";
    private static final String CHILD_SCOREBOARDTYPE_HIDDEN =
	"ScoreboardTypeHidden";
    private static final String CHILD_LAUNCHEDFROM_VALUE = "LaunchedFrom";
    private static final String CHILD_INTRO_FIELD = "Intro";
    private static final String CHILD_PROMPT_FIELD = "Prompt";

    // Define the option list keys for the scoreboard update radio group
    public static final String OPTION_NORMAL_SCOREBOARD_VALUE = "0";
    /**
     * These values are submitted through the radio buttons, and state 3 in beginDisplay preselects
     * the "1" value.
     */
    public static final String OPTION_FAST_SCOREBOARD_VALUE = "1";

    // Indicates what type of page we are, either the replication set
    // or the replication group page
    public static final String PAGE_TYPE = "PromptType";
    public static final String PAGE_TYPE_SET = "ScoreboardSet";
    public static final String PAGE_TYPE_GRP = "ScoreboardGrp";

    // Indicates the state of the selected set
    public static final String STATE = "State";

    // Models
    private CCPageTitleModel pageTitleModel = null;
    private CCPropertySheetModel propertySheetModel = null;

// ----- PageTitle strings -----
    public static final String REPSET_TITLE =
	"se6920ui.bui.repset.scoreboard.pageTitle";
    public static final String REPGRP_TITLE =
	"se6920ui.bui.repgrp.scoreboard.pageTitle";

    // ----- Introduction text -----
    public static final String REPSET_INTRO =
	"se6920ui.bui.repset.scoreboard.intro";
    public static final String REPGRP_INTRO =
	"se6920ui.bui.repgrp.scoreboard.intro";

    // ----- Prompt text -----
    public static final String REPSET_PROMPT =
	"se6920ui.bui.repset.scoreboard.prompt";
    public static final String REPGRP_PROMPT =
	"se6920ui.bui.repgrp.scoreboard.prompt";

    // ----- Radio options strings -----
    private static OptionList repSetOptionsNormal =
	new OptionList (new String [] {"se6920ui.bui.repset.scoreboard.choice.normal"},
			new String [] {OPTION_NORMAL_SCOREBOARD_VALUE});

    private static OptionList repSetOptionsFast =
	new OptionList (new String [] {"se6920ui.bui.repset.scoreboard.choice.full"},
			new String [] {OPTION_FAST_SCOREBOARD_VALUE});

    private static OptionList repGrpOptionsNormal =
	new OptionList (new String [] {"se6920ui.bui.repgrp.scoreboard.choice.normal"},
			new String [] {OPTION_NORMAL_SCOREBOARD_VALUE});

    private static OptionList repGrpOptionsFast =
	new OptionList (new String [] {"se6920ui.bui.repgrp.scoreboard.choice.full"},
			new String [] {OPTION_FAST_SCOREBOARD_VALUE});

//--------------------------------------------------------------------------
// CONSTRUCTORS
//--------------------------------------------------------------------------

    /**
     * Constructs the child views.
     */
    public RepSetScoreboardViewBean () {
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
	registerChild (CHILD_SCOREBOARDTYPE_HIDDEN,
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
			name.equals (CHILD_SCOREBOARDTYPE_HIDDEN)) {
		// Both hidden fields start empty; beginDisplay fills in only LaunchedFrom.
		return new CCHiddenField (this, name, "");
            } else {
                // Any name not matched above is rejected, so each new child needs both a
                // registration and a case here.
                throw new IllegalArgumentException("RepSetScoreboardViewBean : Invalid child name [" + name + "]");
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
	CCRadioButton radioButtonNormal = (CCRadioButton)
	    getChild (CHILD_SCOREBOARDTYPE_RADIO_NORMAL);
	// Each button holds a one-entry option list, which lets the normal and full choices be laid
	// out and disabled on their own. The set and group lists differ only in their label keys.
	radioButtonNormal.setOptions (isSet ?
					repSetOptionsNormal :
					repGrpOptionsNormal);

	CCRadioButton radioButtonFast = (CCRadioButton)
	    getChild (CHILD_SCOREBOARDTYPE_RADIO_FAST);
	radioButtonFast.setOptions (isSet ?
					repSetOptionsFast :
					repGrpOptionsFast);

	// Set the default radio button selection.
	Integer iState =
	    (Integer) getPageSessionAttribute (STATE);
	// The STATE page session attribute must be present and hold an Integer, because it is unboxed
	// here without a check.
	int state = iState.intValue();
	Trace.verbose (this, "beginDisplay",
	    "State: " + state);

        // The default selection is "Normal Update"; in state 3 only
	// the full update is offered and selected
        if (state == 3) {
	    radioButtonFast.setValue (OPTION_FAST_SCOREBOARD_VALUE);
	    // the normal update is disabled
	    radioButtonNormal.setDisabled (true);
	} else {
	    // In every state other than 3 both buttons stay enabled and "0" is preselected on the
	    // normal button.
	    radioButtonNormal.setValue (OPTION_NORMAL_SCOREBOARD_VALUE);
	}

 	// The name of the page that opened this popup is copied into the hidden LaunchedFrom field, so
 	// that it is sent back with the form when the popup is submitted.
 	String launchedFrom = (String)httprq.getAttribute (
 			"BaseViewBean");

 	CCHiddenField hiddenField =
 	(CCHiddenField) getChild (CHILD_LAUNCHEDFROM_VALUE);

	hiddenField.setValue (launchedFrom);
    }

    /**
     * No explicit actions to invoke a basepage event.
     */
    public void handleOkButtonRequest (RequestInvocationEvent event) throws
        ServletException, IOException {
	// Only traces the call; no other action is taken on OK.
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
                "/jsp/reports/RepSetScoreboardPageTitle.xml");
        }
        return pageTitleModel;
    }

    /**
     * Sets up the property sheet model.
     */
    private CCPropertySheetModel createPropertySheetModel() {
        if (propertySheetModel == null) {
            propertySheetModel = PropertySheetUtil.createModel(
                "/jsp/reports/RepSetScoreboardPropertySheet.xml");
        }
        return propertySheetModel;
    }
}
