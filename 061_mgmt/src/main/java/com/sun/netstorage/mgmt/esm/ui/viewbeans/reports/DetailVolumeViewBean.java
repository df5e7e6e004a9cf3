/*
 * Backs the volume detail report page by filling three tables (alarm details, element details and
 * health summary) and a jump-to menu for one volume sub-component of an asset. getListeners
 * creates a new VolumeDataHelper and hands that same instance to the three table init listeners,
 * so the tables show whatever beginUIDisplay later loads into it. beginUIDisplay reads four
 * "esm."-prefixed UI context values, saves the sub-component ID in the page session, empties the
 * helper's collections and asks it to populate them. handleRequest reads that saved ID back for
 * views whose name contains "Alarms". beginDisplay builds the page title from the helper's display
 * name, and every method that uses dataHelper depends on getListeners having assigned it first.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.DetailVolumeAlarmDetailsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DetailVolumeDetailsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DetailVolumeHealthTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.JumpToListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;

public final class DetailVolumeViewBean extends UIMastHeadViewBeanBase {

    //--------------------------------------------------------------------------
    // Member variables - Page & Child definitions
    //--------------------------------------------------------------------------

    public static final String PAGE_NAME = "DetailVolume";
    /**
     * JSP that renders this page, passed to the superclass together with PAGE_NAME.
     */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/DetailVolume.jsp";
    public static final String CHILD_JUMPTO = "JumpTo";
    // jump to sections
    public static final String CHILD_ALARM_DETAILS = "alarmDetails";
    public static final String CHILD_DETAILS = "details";
    public static final String CHILD_HEALTH_DETAILS = "healthDetails";

    // element details table
    public static final String CHILD_DETAILS_TABLE = "DetailsTable";

    public static final String CHILD_HEALTH_TABLE = "HealthSummaryTable";

    // details summary table
    public static final String CHILD_ALARMDETAILS_TABLE = "AlarmDetailsTable";

    // set true to get test output to stdout
    public static boolean debugFlag = true;

    //--------------------------------------------------------------------------
    // Member variables - Labels, Messages, and Options;
    //--------------------------------------------------------------------------

    // page title
    static final String PAGE_TITLE = "page.title.DetailVolume";

    // for the jumpto component
    static final String JUMPTO_ALARM_DETAILS =
	"DetailVolume.jumpto.alarmDetails";
    static final String JUMPTO_DETAILS =
	"DetailVolume.jumpto.details";
    static final String JUMPTO_HEALTH_DETAILS =
	"DetailVolume.jumpto.healthDetails";

    // Jumpto Map code

    static final Map JUMPTO_MAP = new LinkedHashMap();

    // get message for null/empty qualifiedChileName message
    static final String QUALIFIED_CHILD_NAME_NULL =
	"DetailVolumeViewBean.handleRequest.Error";

    static final String INTERNAL_ERROR_TITLE = "InternalError.title";

    // the action menu
    static final String PAGE_ACTION_TITLE =
	"DetailVolume.actionsMenu";

    // type specific menu options labels
    static final String SELECT_OPT_VIEW_CAPACITY_LABEL =
	"DetailVolume.select.viewcap.label";

    // type specific menu options values
    static final String SELECT_OPT_VIEW_CAPACITY =
	"viewCapacity.volume.id";

    static {

	// Maps each jump-to label key to the child section name it targets; LinkedHashMap keeps the
	// three entries in insertion order.
	JUMPTO_MAP.put(JUMPTO_ALARM_DETAILS, CHILD_ALARM_DETAILS);
	JUMPTO_MAP.put(JUMPTO_DETAILS, CHILD_DETAILS);
	JUMPTO_MAP.put(JUMPTO_HEALTH_DETAILS, CHILD_HEALTH_DETAILS);

    }

    // the actions menu be defined as a static, immutable list of items

    static final LinkedHashMap SELECT_OPTS = new LinkedHashMap();
    static {

	// Maps the actions-menu label key to its option value, in insertion order.
	SELECT_OPTS.put(SELECT_OPT_VIEW_CAPACITY_LABEL,
			SELECT_OPT_VIEW_CAPACITY);

    }



    /**
     * Prefix for the UI context keys read in beginUIDisplay, giving for example "esm.assetType"
     * and "esm.subComponentID".
     */
    static final String REQ_SCOPE = "esm.";

    //--------------------------------------------------------------------------
    // Member variables
    //--------------------------------------------------------------------------

    public VolumeDataHelper dataHelper;

    //--------------------------------------------------------------------------
    // VERSION MANAGEMENT
    //--------------------------------------------------------------------------

    static final String sccs_id =
	"@(#)DetailVolumeViewBean.java 1.17     04/02/18 SMI";


    //--------------------------------------------------------------------------
    // MESSAGE DEFINES

    static final String ARGUMENTS_ARE_NULL = "detailvolume.arguments.are.null";

    //--------------------------------------------------------------------------
    // CONSTRUCTOR FUNCTION
    //--------------------------------------------------------------------------

    public DetailVolumeViewBean() {

	super(PAGE_NAME, DEFAULT_DISPLAY_URL);

    } // End of constructor

    //--------------------------------------------------------------------------

    protected final Map getListeners() {

	// Each call builds a new map and a new dataHelper, replacing any earlier helper, so all three
	// table listeners below share the instance created here.
	Map listeners = new HashMap();

	// create data helper instance for this request
	dataHelper = new VolumeDataHelper(isDebuggingOn(),
					  getHttpRequest().getLocale());

       // The jump-to child gets its section links from JUMPTO_MAP.
       listeners.put(CHILD_JUMPTO, new JumpToListener(JUMPTO_MAP));

	// Servlet context of the current request, passed to each table init listener along with the
	// shared helper.
	ServletContext ctx =
	    RequestManager.getRequestContext().getServletContext();

	// add each of the view beans to the list of Listeners here.
	listeners.put(CHILD_ALARMDETAILS_TABLE,
		      new DetailVolumeAlarmDetailsTableInitListener(ctx,
								    dataHelper));

	listeners.put(CHILD_DETAILS_TABLE,
		      new DetailVolumeDetailsTableInitListener(ctx,
							       dataHelper));

	listeners.put(CHILD_HEALTH_TABLE,
		      new DetailVolumeHealthTableInitListener(ctx,
							     dataHelper));

	return listeners;

    }

    //--------------------------------------------------------------------------

    public final void beginDisplay(DisplayEvent event) {

	// call super to complete standard actions
	super.beginDisplay(event);

	// The asset name comes from the request context, while the volume name comes from the helper,
	// so it is only set once the helper has been populated.
	String assetName = getUIRequestContextValue("displayName");
	String volumeName = dataHelper.getDisplayName();

	// Only when both names are non-null and non-empty is the full title used, with the volume name
	// as the first argument and the asset name as the second; otherwise the generic title key is
	// used.
	if (assetName != null && !"".equals(assetName) &&
	    volumeName != null && !"".equals(volumeName)) {

	    String[] args = {volumeName, assetName};
	    setPageTitle("page.title.DetailVolume.full", args);

	} else {

	    setPageTitle(PAGE_TITLE);

	}

    }


    //--------------------------------------------------------------------------

    protected final void handleRequest(String invokedView) {

	debug("begin of DetailVolumeViewBean handleRequest");

	// A null or empty view name is rejected with the unlocalized message key as the exception
	// text.
	if (invokedView == null || invokedView.equals("")) {

	    throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);

	} else {

	    String severity = "";
	    String deviceID = "";

	    // for an alarms view, populate the severity and deviceID

	    if (invokedView.indexOf("Alarms") != -1) {

		// for debugging purpose
		if (debugFlag == true) {

		    System.out.println("getUIContextAction():"
				       + getUIContextAction());
		}
		// The context action is split on "."; the token at index 3 becomes the severity, so an
		// action such as "a.b.c.Critical.x" yields "Critical", and an action with fewer than four
		// tokens leaves it as "".
		StringTokenizer st = new StringTokenizer(getUIContextAction(),
						 ".");
		int counter = 0;
		while (st.hasMoreTokens()) {

		    String temp = st.nextToken();
		    // The counter starts at 0, so the fourth and fifth tokens are the ones picked; any
		    // further tokens are skipped.
		    if (counter == 3) {

			severity = temp.trim();

		    } else if (counter == 4) {

			deviceID = temp.trim();

		    }
		    counter++;

		}

		// get the device id

		String subComponentIDStr =
		    (String)getPageSessionAttribute("SubComponentID");
 		// The string was stored under "SubComponentID" by beginUIDisplay and is turned back into
 		// an Identity here.
 		Identity subComponentID =
		    Identity.reconstitute(subComponentIDStr);

		// Alarm views receive the device ID in condensed Identity form, alongside the severity
		// parsed above.
		setUIRequestContextValue("deviceID",
					 subComponentID.toCondensedString());
		setUIRequestContextValue("severity", severity);

	    }

	}

	debug("end of DetailVolumeViewBean handleRequest");

    }

    //--------------------------------------------------------------------------

    protected final void beginUIDisplay(String action) {

	debug("begin of DetailVolumeViewBean beginUIDisplay");

	// Every failure inside this block, including the validation exception thrown below, ends in an
	// error alert instead of propagating, except ThreadDeath.
	try {

	    String assetType =
		getUIContextValue(REQ_SCOPE + "assetType");
	    String assetID =
		getUIContextValue(REQ_SCOPE + "assetID");
	    String subComponentType =
		getUIContextValue(REQ_SCOPE + "subComponentType");
	    String subComponentID =
		getUIContextValue(REQ_SCOPE + "subComponentID");
	    // Stored before validation, so a later handleRequest can read it even when it is null or
	    // empty.
	    setPageSessionAttribute("SubComponentID", subComponentID);
	    // reset the table models
	    this.dataHelper.healthDetails.clear();
	    // The helper's collections are cleared before the argument check, so a failed check leaves
	    // all three tables empty instead of showing earlier rows.
	    this.dataHelper.assetDetails.clear();
	    this.dataHelper.alarmDetails.clear();

	    if (assetType == null || assetType.equals("") ||
		assetID == null || assetID.equals("") ||
		subComponentType == null || subComponentType.equals("") ||
		subComponentID == null || subComponentID.equals("")) {

		// The localized title and a localized IllegalArgumentException cause are wrapped together;
		// the catch below turns this into an alert.
		throw new ApplicationErrorException(
	            LocalizeUtil.getLocalizedString(INTERNAL_ERROR_TITLE,
					    getHttpRequest().getLocale()),
		    new IllegalArgumentException(
			LocalizeUtil.getLocalizedString(ARGUMENTS_ARE_NULL,
					    getHttpRequest().getLocale())));

	    } else {

		debug("assetType,assetID,sunComponentType,subComponentID="
		      + assetType + ":" + assetID + ":" + subComponentType
		      + ":" + subComponentID);

		// @@@ need to set proper one
		Identity id = new Identity("", IdentityType.SAN);

		// Wall-clock milliseconds around the populate call are written only through debug.
		long timeBegin = System.currentTimeMillis();

		// Loads the alarm, element and health data for the chosen sub-component into the helper
		// that the table listeners read.
		dataHelper.populateSpecificVolumeDetails(id,
							 assetType,
							 assetID,
							 subComponentID,
							 subComponentType);

		long timeEnd = System.currentTimeMillis();
		debug("Time taken to execute populateSpecificFryDetails:"
		      + (timeEnd - timeBegin) + " milliseconds");

	    }

	} catch (ThreadDeath td) {

	    // ThreadDeath is rethrown so that stopping the thread is not swallowed by the general
	    // handler below.
	    throw td;

	} catch (Throwable t) {

	    // Any other Throwable is reported as an alert under the internal error title, and the page
	    // still renders.
	    setErrorAlert(INTERNAL_ERROR_TITLE, t);

	}

	debug("end of DetailVolumeViewBean beginUIDisplay");

    }


}
