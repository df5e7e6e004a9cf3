package com.sun.netstorage.mgmt.ui.framework.renderer;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.BreadCrumbs;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.NavigationMappingFactory;
import com.sun.netstorage.mgmt.ui.framework.common.NavigationMappingManager;
import com.sun.netstorage.mgmt.ui.framework.common.PageMappingManager;
import com.sun.netstorage.mgmt.ui.framework.model.ConfigSectionModel;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import org.exolab.castor.xml.ValidationException;

/**
 * View bean that renders pages from parsed page descriptors and turns clicks on the masthead,
 * breadcrumbs, tabs, page actions and config section buttons into framework actions. Per-user
 * navigation state is a FrameworkContext kept in the session under navigationID. Each handler
 * either lets performCommonActionHandling take over, or forwards back to a page itself.
 */
public class PageRendererViewBean extends ViewBeanBase
	implements CCNodeEventHandlerInterface, FrameworkConstants {

	/*
	 * Request cycle to determine if components should be added.
	 * PageRendererChild logic is depenpdent upon request lifecycle
	 */
	private int requestCycle = 0;

	/*
	 * Page Mapping Manager - factory for presentation pages.
	 * Manages caching/instantiation of page descriptors
	 * given logical names
	 */
	private static PageMappingManager pmManager;

	/*
	 * Masthead link configuration - referenced from page
	 * descriptor upon view bean masthead population
	 * and upon handling of masthead clicks
	 */
	private ActionSet mastheadLinkActionSet = null;

	/*
	 * Breadcrumbs configuration - references from page
	 * descriptor uponview bean breadcrumbs population
	 * and upon handling of breadcrumbs clicks
	 */
	private BreadCrumbs breadCrumbs = null;

	/*
	 * Tab destination cache. Tab names are integers
	 * and actions are keyed on those integers
	 */
	private Hashtable tabLinks = null;

	/*
	 * Navigation ID of session attribute. Used at application controller to
	 * differentiate between modules that have probably been
	 * instantiated by index
	 */
	private String navigationID = null;

	/**
	 * Display Lifecycle method. Drive alarm summary page
	 * when the critical, major, minor
	 * alarms are clicked. All other alarms take us
	 * to the parent alarm summary view.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 * @exception IOException Exception accessing IO upon
	 * forwarding to new page
	 */
	public void handleMastHeadCurrentAlarmsHrefRequest(
		RequestInvocationEvent event)
		throws IOException {

		String severity = null;

		// Get the severity of the alarm count link clicked
		String hrefName = getRequestContext().getRequest().getParameter(
			"PageRenderer.MastHeadAlarmCountHref");

		// Severity stays null when the parameter is missing or is anything other than critical,
		// major or minor. The alarmSeverity attribute then carries null.
		if (hrefName != null) {

			if ("critical".equals(hrefName)) {

				// Use to alarm severity value
				severity = "2";

			}

			if ("major".equals(hrefName)) {

				// Use to alarm severity value
				severity = "3";

			}

			if ("minor".equals(hrefName)) {

				// Use to alarm severity value
				severity = "4";
			}
		}

		Action targetAction = (Action) tabLinks.get(
			new Integer(1));

		// Ok, go manufacture an action for alarm summary page
		Action action = new Action();

		// Make up some masthead action name
		action.setName("currentAlarms");

		// Set the target type of this action
		Target target = new Target();

		// This action is targeted to a page
		target.setType(TargetTypeType.PAGE);

		// Target is the alarm summary page
		target.setContent("esm.page.alarmsummary");

		// Add target to action
		action.setTarget(target);

		/*
		 * Add the 'environment' of attributes to the current action
		 */

		// Hard code the name value pair list
		String[] attributeValues = { "esmNavAssetType",
				"esm.common.reporttype.alarms",
				"esmNavAssetId", null,
				"esmNavAssetName", null, "alarmSeverity",
				severity, "alarmAssetType", null, "AlarmAssetType", null,
				"esmNavGroupId",
				"ENTERPRISE", };

		// Create an action attribute array
		ActionAttributeArray attributeArray = new ActionAttributeArray();

		// Integer division reads the array as name/value pairs. Its 14 entries give 7 attributes,
		// and an odd trailing entry would be silently dropped. The names and values therefore have
		// to stay in strict alternation.
		for (int i = 0; i < attributeValues.length / 2; i++) {

			ActionAttribute attribute = new ActionAttribute();

			// The name is based on the header values
			attribute.setAttributeName(attributeValues[i * 2]);
			attribute.setAttributeValue(attributeValues[(i * 2) + 1]);

			attributeArray.addActionAttribute(attribute);
		}

		// Store array of action attributes in environment placeholder
		action.setActionAttributeArray(attributeArray);

		FrameworkContext context = (FrameworkContext)
			getRequestContext().getRequest().getSession().getAttribute(
			navigationID);

		// False means the application did not take over the response, so this view bean must
		// forward itself.
		boolean handled = performCommonActionHandling(action, context, false);

		// Did the application handle the action
		if (!handled) {

			forwardTo(event.getRequestContext());
		}

	}

	/**
	 * In an effort to invert flow mapping from
	 * navigable page components, PRVB models push
	 * navigation events upon the button object.
	 * This class's respnose to that is to pick the
	 * navigation destination off of a hidden field
	 * to lookthe target up apriori.
	 *
	 * @param event Invocation event that triggered the handler.
	 * @exception IOException Exception accessing IO upon
	 * forwarding to new page
	 */
	public void handlePropTableButtonRequest(RequestInvocationEvent event)
		throws IOException {

		// The hidden field carries the session key under which the button's Action was stored
		// before the page was rendered.
		String viewPropertyChosen = getDisplayFieldStringValue(
			"PropTableButtonHidden");

		if (viewPropertyChosen == null) {
			CCAlertInline alert = (CCAlertInline) getChild("Alert");

			alert.setValue("error");
			alert.setSummary("Error determining destination for navigation " +
				"action.");
			alert.setDetail("There appears to be no action associated with " +
				"this button: Null value for button");

			// The page is redisplayed with the alert. Returning here keeps the null key away from
			// the session lookup.
			forwardTo();
			return;
		}

		String nvShortName = viewPropertyChosen;

		HttpSession session = getRequestContext().getRequest().getSession();

		// Session attributes are shared across requests. A missing entry means the action was
		// never stored, or was already used by an earlier submit.
		Action action = (Action) session.getAttribute(nvShortName);

		if (action == null) {
			CCAlertInline alert = (CCAlertInline) getChild("Alert");

			alert.setValue("error");
			alert.setSummary("Error determining destination for navigation " +
				"action.");
			alert.setDetail("Could not find an action with ID: " +
				nvShortName);

			forwardTo();

			return;

		}

		FrameworkContext context =
			(FrameworkContext) session.getAttribute(navigationID);

		// The context is created lazily and put back into the session, so later requests under the
		// same navigationID share it.
		if (context == null) {

			context = new FrameworkContext();

			session.setAttribute(navigationID, context);

		}

		// Make sure we have the session ID set
		context.setSessionID(session.getId());

		// Make sure we have the SSO token set
		context.setSsoToken(getSsotoken());


		boolean handled = performCommonActionHandling(action, context, false);

		// The stored action is single-use. A repeat submit of the same button reaches the "Could
		// not find an action" alert above. The removal is skipped if performCommonActionHandling
		// throws.
		session.removeAttribute(nvShortName);

		// Did the application handle the action
		if (!handled) {
			forwardTo(event.getRequestContext());
		}
	}

	/**
	 * Invoked from
	 * link rendering and it is fired
	 * on a navigation event. A navigation
	 * event is defined as that
	 * which moves the user from one
	 * configuration/view to another.
	 *
	 * @param event RequestInvocationEvent encapsulating
	 * information about the originating event.
	 *
	 * @exception ServletException Exception accessing
	 * servlet context.
	 *
	 * @exception IOException Exception accessing resources
	 * for manipulation of I/O.
	 * @exception JspException Exception accessing
	 * JSP page context to ascertain assetID value.
	 */
	public void handleNavigationHrefRequest(RequestInvocationEvent event)
		throws
		ServletException, IOException, JspException {

		// Control CC alert inline in this page
		CCAlertInline alert = null;

		alert = (CCAlertInline) getChild("Alert");

		// Look in request context/ViewBean for a hidden DFV
		String hrefValue = (String) getDisplayFieldValue("NavigationHref");

		// Clean up link value and pull the asset ID and the type off the
		// 'hidden' values in the  href value
		StringTokenizer tok = new StringTokenizer(hrefValue, "#");

		// Pull off the link name
		tok.nextToken();

		// Pull off the separator
		tok.nextToken();

		// Get the logical page name we are targeting
		String logicalPageName = tok.nextToken();

		// Load up any navigation parameters that may befound in href as well.
		updateESMUIContext(tok);

		// Get the appropriate mappings
		NavigationMappingFactory factory =
			NavigationMappingFactory.getInstance();

		NavigationMappingManager nm = factory.getNavigationMappingManager(
			"esm.navigation.mapping.manager");

		// Notify listeners to the outgoing page
		notifyIncomingListeners(getCurrentPresentationPage().getPageName());

		// The logical name from the href is mapped to a page descriptor name before parsing.
		String targetPage = nm.getNavigationTargetDestination(logicalPageName);

		// Now we need to get the parsed page descriptor with injected models
		PresentationPage parsedPage = null;

		try {

			// A parse failure is handed to handlePageParsingError, and this method returns without
			// forwarding.
			parsedPage = pmManager.getParsedPage(targetPage);

		} catch (IOException ioe) {

			handlePageParsingError(targetPage, ioe);
			return;
		}

		// Set session attribute for page descriptor for possibly live
		// Reference later
		setPageSessionAttribute("esm.current.descriptor", targetPage);

		// Bump the request cycle so components are
		// Registered with the view bean
		try {

			// requestCycle must be set before registerPageComponents, because component
			// registration depends on the request cycle.
			requestCycle = 1;

			registerPageComponents(parsedPage);

		} catch (Exception e) {
			// Any registration failure is rethrown as an IOException that keeps only the message
			// text.
			throw new IOException("Error Registering components for page " +
				targetPage + ": " + e.getMessage());
		}

		// Outgoing listeners are told about the new page, after registration has succeeded.
		notifyOutgoingListeners(parsedPage.getPageName());

		// Tell the framework to forward response to JSP
		forwardTo(getRequestContext());
	}

	/**
	 * Method that loads up framework context
	 * with parameters pulled off the navigation HREF.
	 *
	 * @param tok StringTokenizer containing
	 * name value pairs delimited by &amp;fvalsep;
	 */
	private void updateESMUIContext(StringTokenizer tok) {

		HttpSession session = getRequestContext().getRequest().getSession();

		FrameworkContext context =
			(FrameworkContext) session.getAttribute(navigationID);

		if (context == null) {

			context = new FrameworkContext();

			session.setAttribute(navigationID, context);

		}

		// Make sure we have the SSO token set
		context.setSsoToken(getSsotoken());

		// Running stringbuffer may break out js action
		StringBuffer fullName = new StringBuffer();

		// Only tokens containing &fvalsep; are stored. Anything else in the href tail is ignored.
		while (tok.hasMoreTokens()) {

			// Next token
			String nextTok = tok.nextToken();

			// Check for field value separator
			int i = nextTok.indexOf("&fvalsep;");

			if (i != -1) {

				// Update navigation context
				String name = nextTok.substring(0, i);
				// The split is at the first separator only. For example
				// "assetId&fvalsep;a&fvalsep;b" stores name "assetId" with value "a&fvalsep;b".
				String value = nextTok.substring(i + "&fvalsep;".length(),
					nextTok.length());
				context.put(name, value);
			}

		}

		context.setSsoToken(getSsotoken());
	}

	/**
	 * Convenience method that produces the hidden name
	 * name of the link given the value passed.
	 *
	 * @param linkIndex Index of link being clicked upon
	 *
	 * @return Hidden name in the html corresponding to given link
	 */
	private String mastheadLinkName(int linkIndex) {

		// The index suffix is parsed back by mastheadLinkNameIndex, so both methods must keep the
		// same prefix.
		return "MastheadLink" + linkIndex;

	}

	/**
	 * Inverse method of mastheadLinkName().
	 *
	 * @param thisName Name of the incoming link not yet parsed.
	 *
	 * @return Index of the link not. -1 on a non-valid
	 * masthead link.
	 */
	private int mastheadLinkNameIndex(String thisName) {

		// The name must be longer than the prefix, so a bare "MastheadLink" yields -1. For example
		// "MastheadLink3" gives 3 and "MastheadLinkX" gives -1.
		if (thisName.length() > "MastheadLink".length() &&
			"MastheadLink".equals(
			thisName.substring(0, "MastheadLink".length()))) {

			String indexString = thisName.substring("MastheadLink".length());

			int index = -1;

			try {

				index = new Integer(indexString).intValue();

			} catch (NumberFormatException nfe) {

				index = -1;

			}

			// The absolute maximum number of masthead indices allowed
			// is four
			if (index > 4) {

				index = -1;

			}

			return index;

		}

		return -1;
	}

	/**
	 * Handles masthead link clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleMastheadLink0Request(RequestInvocationEvent event) {

		handleMastheadLinkRequest(event, 0);

	}

	/**
	 * Handles masthead link clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleMastheadLink1Request(RequestInvocationEvent event) {

		handleMastheadLinkRequest(event, 1);
	}

	/**
	 * Handles masthead link clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleMastheadLink2Request(RequestInvocationEvent event) {

		handleMastheadLinkRequest(event, 2);
	}

	/**
	 * Handles masthead link clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleMastheadLink3Request(RequestInvocationEvent event) {
		handleMastheadLinkRequest(event, 3);
	}

	/**
	 * The synchronous postion of the invocation of the final
	 * link clicked upon.
	 *
	 * @param event Invocation event that triggered this handler
	 *
	 * @param clickIndex The 0 based index of the masthead link clicked.
	 */
	private void handleMastheadLinkRequest(RequestInvocationEvent event,
		int clickIndex) {

		// Recording the error does not stop the lookup below, which still asks the action set for
		// clickIndex.
		if (clickIndex > mastheadLinkActionSet.getActionCount()) {

			addModelBeanError("Internal error: Masthead link index out of" +
				" range.<br />");

		}

		Action action =
			(Action) mastheadLinkActionSet.getAction(clickIndex);

		HttpSession session = getRequestContext().getRequest().getSession();

		FrameworkContext context =
			(FrameworkContext) session.getAttribute(navigationID);

		if (context == null) {

			context = new FrameworkContext();

			session.setAttribute(navigationID, context);

		}

		// See if we are handling the named action
		try {

			// The IOException from action handling is shown in the alert instead of being
			// propagated, and the current page is redisplayed.
			boolean handled = performCommonActionHandling(action, context,
				false);

			// Did the application handle the action
			if (!handled) {
				forwardTo(event.getRequestContext());
			}

		} catch (IOException ioe) {

			CCAlertInline alert = (CCAlertInline) getChild("Alert");

			alert.setValue("error");
			alert.setSummary("Error navigating out of masthead link.");
			alert.setDetail(ioe.getMessage());
			forwardTo(event.getRequestContext());

		}

	}

	/**
	 * Convenience method that produces the hidden name
	 * name of the link given the value passed.
	 *
	 * @param linkIndex Index of link being clicked upon
	 *
	 * @return Hidden name in the html corresponding to given link
	 */
	private String breadCrumbHrefName(int linkIndex) {

		// The index suffix is parsed back by breadCrumbHrefNameIndex, so both methods must keep
		// the same prefix.
		return "BreadCrumbHref" + linkIndex;

	}

	/**
	 * Inverse method of breadCrumbHrefName().
	 *
	 * @param thisName Name of the incoming link not yet parsed.
	 *
	 * @return Index of the link not. -1 on a non-valid
	 * bread crumb link.
	 */
	private int breadCrumbHrefNameIndex(String thisName) {

		// The prefix test works like the masthead one. For example "BreadCrumbHref2" gives 2, and
		// any suffix that is not a number gives -1.
		if (thisName.length() > "BreadCrumbHref".length() &&
			"BreadCrumbHref".equals(
			thisName.substring(0, "BreadCrumbHref".length()))) {

			String indexString =
				thisName.substring("BreadCrumbHref".length());

			int index = -1;

			try {

				index = new Integer(indexString).intValue();

			} catch (NumberFormatException nfe) {

				index = -1;

			}

			// The absolute maximum number of bread crumb indices allowed
			// is five
			if (index > 5) {

				index = -1;

			}

			return index;

		}

		return -1;
	}

	/**
	 * Handles breadcrumbs.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleBreadCrumbHref0Request(RequestInvocationEvent event) {

		handleBreadCrumbHrefRequest(event, 0);

	}

	/**
	 * Handles bread crumb clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleBreadCrumbHref1Request(RequestInvocationEvent event) {

		handleBreadCrumbHrefRequest(event, 1);
	}

	/**
	 * Handles bread crumb clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleBreadCrumbHref2Request(RequestInvocationEvent event) {

		handleBreadCrumbHrefRequest(event, 2);
	}

	/**
	 * Handles bread crumb clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleBreadCrumbHref3Request(RequestInvocationEvent event) {

		handleBreadCrumbHrefRequest(event, 3);
	}

	/**
	 * Handles bread crumb clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleBreadCrumbHref4Request(RequestInvocationEvent event) {

		handleBreadCrumbHrefRequest(event, 4);
	}

	/**
	 * Method that that handles breadcrumbs
	 *
	 * @param event Invocation event that triggered this handler
	 *
	 * @param clickIndex The 0 based index of the bread crumb clicked.
	 */
	private void handleBreadCrumbHrefRequest(RequestInvocationEvent event,
		int clickIndex) {

		// As with the masthead, the error is only recorded, and the action lookup still runs with
		// clickIndex.
		if (clickIndex > breadCrumbs.getActionCount()) {

			addModelBeanError("Internal error: Breadcrumb index out of" +
				" range.<br />");

		}

		Action action =
			(Action) breadCrumbs.getAction(clickIndex);

		HttpSession session = getRequestContext().getRequest().getSession();

		FrameworkContext context =
			(FrameworkContext) session.getAttribute(navigationID);

		if (context == null) {

			context = new FrameworkContext();

			session.setAttribute(navigationID, context);

		}

		// See if we are handling the named action
		try {

			boolean handled = performCommonActionHandling(action, context,
				false);

			// Did the application handle the action
			if (!handled) {
				forwardTo(event.getRequestContext());
			}

		} catch (IOException ioe) {

			CCAlertInline alert = (CCAlertInline) getChild("Alert");

			alert.setValue("error");
			alert.setSummary("Error navigating out of bread crumb.");
			alert.setDetail(ioe.getMessage());
			forwardTo(event.getRequestContext());

		}

	}


	/**
	 * Handles a click on the page action button.
	 *
	 * @param event Invocation event that triggered this handler
	 *
	 * @exception IOException I/O exception during forward
	 */
	public void handlePageActionButtonRequest(RequestInvocationEvent event)
		throws IOException {

		PresentationPage page = getCurrentPresentationPage();

		// Get the id of the action drop down element
		String actionID =
			(String) ((CCButton) getChild("PageActionButton")).getValue();

		HttpServletRequest request =
			getRequestContext().getRequest();

		boolean handled = true;

		// Look in request context/ViewBean for a hidden DFV
		String pageActionKey =
			getDisplayFieldStringValue("PageActionButtonHidden");

		// The hidden field value is used as the action key. The button's own value read above is
		// not consulted.
		handled = processPageActionSelection(page, pageActionKey);

		// Forward out of window to the page listed in the HREF vlaue
		if (!handled) {
			forwardTo(getRequestContext());
		}

	}

	/**
	 * Method cribbed from the 'home' page.
	 * Basically grabs the attribute from
	 * the view bean, sends a notification
	 * to the application controller and
	 * sends it up in the page context to the
	 * page state.
	 *
	 *
	 *
	 * @param event RequestInvocationEvent that brought us here
	 *
	 * @exception ServletException Standard servlet exception
	 *
	 * @exception IOException I/O exception thrown by accessing
	 * a resource which reads files.
	 */
	public void handlePageViewsHrefRequest(RequestInvocationEvent event)
		throws ServletException, IOException {

		PresentationPage page = getCurrentPresentationPage();

		CCAlertInline alert = (CCAlertInline) getChild("Alert");

		alert.setSummary("View chosen " +
			getDisplayFieldStringValue(
			"PageViewsCombo"));

		alert.setDetail("View target is asset: " +
			getPageSessionAttribute(
			"esm.selected.asset.id"));

		String descriptor =
			getDisplayFieldStringValue(
			"PageViewsCombo");

		// With no view chosen, page remains the current page. Only the outgoing notification below
		// fires, using its name.
		if (descriptor == null) {

			alert.setDetail(
				"No corresponding page from for logical name: " +
				descriptor);

		} else {

			// Get the parsed page for this destination
			try {

				// Notify listeners to the outgoing page
				notifyIncomingListeners(page.getPageName());

				// Reassigning page makes the outgoing notification use the newly parsed page's
				// name.
				page = pmManager.getParsedPage(descriptor);

				// Set session attribute for page descriptor for
				// possibly live reference later
				setPageSessionAttribute("esm.current.descriptor", descriptor);

				// Bump the request cycle so components are
				// registered with the view bean
				requestCycle = 1;

				registerPageComponents(page);

			} catch (Exception e) {

				throw new IOException("Error getting parsed page " +
					"descriptor: " +
					e.getMessage());

			}

		}

		// Notify outgoing listeners
		notifyOutgoingListeners(page.getPageName());

		// Always forward to current JSP
		forwardTo();

	}

	/**
	 * Method that catches the clicking of a generic action
	 * link as displayed in the table header.
	 *
	 * @param event RequestInvocationEvent that brought us here
	 *
	 * @exception ServletException Standard servlet exception
	 *
	 * @exception IOException I/O exception thrown by accessing
	 * a resource which reads files.
	 */
	public void handlePageActionHrefRequest(RequestInvocationEvent event)
		throws ServletException, IOException {

		// Look in request context/ViewBean for a hidden DFV
		PresentationPage page = getCurrentPresentationPage();

		String actionID =
			getDisplayFieldStringValue("PageActionHiddenIDField");

		boolean handled = true;

		// The field name is built from page name and action ID. For example page "Home" and ID
		// "Delete" read field "Home.Delete".
		String href =
			getDisplayFieldStringValue(
			page.getPageName() + "." + actionID);

		handled = processPageActionSelection(page, href);

		// Forward out of window to the page listed in the HREF vlaue
		if (!handled) {
			forwardTo(event.getRequestContext());
		}

	}

	/**
	 * Method that catches the clicking of an alarm link
	 * and shows the alarm summary page.
	 *
	 * @param event RequestInvocationEvent that brought us here
	 *
	 * @exception ServletException Standard servlet exception
	 *
	 * @exception IOException I/O exception thrown by accessing
	 * a resource which reads files.
	 *
	 * @exception JspException Exception accessing the JSP context
	 */
	public void handleAlarmHrefRequest(RequestInvocationEvent event)
		throws ServletException, IOException, JspException {

		// Look in request context/ViewBean for a hidden DFV
		String hrefValue =
			(String) getDisplayFieldValue("AlarmHref");

		// Clean up link value and pull the asset ID and the type
		// off the 'hidden' values in the the href value
		StringTokenizer tok = new StringTokenizer(hrefValue, ".");

		// Pull off the link name
		tok.nextToken();

		// Pul toff the separator
		tok.nextToken();

		// Get the asset ID of the clicked alert link.
		String assetID = tok.nextToken();

		// Value has to be entirely contained in this page
		Object assetIDValue = null;

		CCAlertInline alert = (CCAlertInline) getChild("Alert");

		alert.setSummary("Asset chosen " +
			getDisplayFieldStringValue(
			"Href"));

		alert.setDetail("Asset ID: " + assetID);

		// Notify listeners to the outgoing page
		notifyIncomingListeners(getCurrentPresentationPage().getPageName());

		// The target is fixed, so the href only supplies the asset ID shown in the alert.
		String targetPage =
			"esm.page.alarmsummary";

		PresentationPage page = null;

		// Get the parsed page for this destination
		try {

			// First get the raw page model bean

			page =
				pmManager.getParsedPage(targetPage);

			// Bump the request cycle so components are
			// registered with the view bean

			requestCycle = 1;

			registerPageComponents(page);

		} catch (Exception e) {

			throw new IOException("Error getting parsed page " +
				"descriptor: " +
				e.getMessage());

		}

		// Notify listeners to the outgoing page
		notifyOutgoingListeners(page.getPageName());

		forwardTo(getRequestContext());

	}

	/**
	 * Handles a button click inside a config section: finds the
	 * component and action that match the button, stores the
	 * section's component values in the framework context and
	 * runs the action.
	 *
	 * @param event RequestInvocationEvent that brought us here
	 *
	 * @exception ServletException Standard servlet exception
	 *
	 * @exception IOException I/O exception thrown by accessing
	 * a resource which reads files.
	 */
	public void handleConfigSectionButtonRequest(RequestInvocationEvent event)
		throws ServletException, IOException {

		CCAlertInline alert = (CCAlertInline) getChild("Alert");

		String actionID = (String)
			((CCButton) getChild("ConfigSectionButton")).getValue();

		HttpServletRequest request =
			getRequestContext().getRequest();

		String buttonName =
			getDisplayFieldStringValue("ConfigSectionButtonHidden");

		PresentationPage page = getCurrentPresentationPage();

		// Try to lookup our matching config section
		ConfigSection matchedSection = null;
		Layout matchedLayout = null;
		Object modelBeanValue = null;
		Component matchedComponent = null;
		Action matchedAction = null;

		boolean handled = false;

		if (page != null) {

			// First find which section the button belongs to
			ConfigSection[] sections = page.getConfigSection();

			// First pass - get the section that matches our button id
			for (int i = 0; i < sections.length; i++) {

				// First we have to get the model bean of the section
				// Then we have to get our layout off that
				Layout layout = null;

				// Sections with a model reference compute their layout from the model bean. Other
				// sections use the static layout from the descriptor.
				if (sections[i].getModelReference() != null) {

					Object modelBean =
						getScopedBeanInstanceFromModelReference(
						sections[i].getModelReference(), page);

					try {

						// A section whose dynamic layout cannot be built is skipped, so its
						// buttons can never match.
						layout = ConfigSectionModel.getDynamicConfigSectionLayout(
							sections[i], modelBean);

					} catch (Exception e) {

						// Ok, just skip this bean
						continue;

					}
				} else {

					layout = sections[i].getLayout();

				}

				if (layout != null) {

					try {

						// A layout that fails Castor validation is skipped as well, and the search
						// moves on to the next section.
						layout.validate();

					} catch (ValidationException ve) {

						// Cannot process this page.
						// WIll be caught on lockdown
						continue;

					}

					Row[] rows = layout.getRow();

					// First pass - look up button name
					for (int iRow = 0; iRow < rows.length; iRow++) {

						// Get all the components from this row
						Component[] components = rows[iRow].getComponent();

						// Loop through components looking at names
						for (int iComponent = 0;
							iComponent < components.length; iComponent++) {

							// Continue to attempt to match the button clicked
							// with a id from the page descriptor. The
							// textField 'buttonName' acts as a carrier for
							// button id.
							if (components[iComponent].getName().equals(
								buttonName)) {

								// Marry section with logical component name
								matchedSection = sections[i];
								matchedLayout = layout;
								matchedComponent = components[iComponent];
								matchedAction =
									components[iComponent].getAction();

								if (matchedAction != null) {

									Target target =
										matchedAction.getTarget();

									TargetTypeType targetType =
										target.getType();

									String targetName =
										target.getContent();

									String targetStage = null;

									if (matchedAction.getHandler() != null) {

										targetStage =
											matchedAction.getHandler().
											getContent().trim();

									}

									String targetBeanName = targetName;

									if (targetStage != null) {

										targetBeanName = targetStage;

									}
								}

								// The first matching component wins. The breaks at the row and
								// section level carry this out of all three loops, so later
								// sections with the same button name are never seen.
								break;

							}

						}

						if (matchedSection != null) {

							break;

						}

					}

					if (matchedSection != null) {

						break;

					}

				}

			}

		}

		// Send context out out the door
		getRequestContext().getRequest().setAttribute(
			"esm.framework.matched.config.key",
			matchedSection);
		getRequestContext().getRequest().setAttribute(
			"esm.framework.matched.layout.key",
			matchedLayout);

		handled = false;

		HttpSession session = request.getSession();

		// A component that matched but has no action is reported the same way as a button that
		// matched nothing.
		if (matchedAction == null) {

			alert.setValue("error");
			alert.setSummary("No action defined for component");
			alert.setDetail("You have not defined an <b>&lt;action&gt</b> tag" +
				" for component " + actionID + "." +
				"<br />Please check descriptor and rectify.");

		} else {

			if (matchedSection != null) {

				// Since we have matched in a config section we
				// will message out the name value pairs found in
				// there
				// Create an action context off of our asset metadata
				FrameworkContext context =
					(FrameworkContext) session.getAttribute(navigationID);

				if (context == null) {

					context = new FrameworkContext();

					session.setAttribute(navigationID, context);

				}

				// Make sure we have session ID set
				context.setSessionID(getRequestContext().getRequest().
					getSession().getId());

				// Make sure we have the SSO token set
				context.setSsoToken(getSsotoken());

				// Record which component fired the action
				context.setActionComponentName(matchedComponent.getName());

				if (matchedSection != null) {

					// Remove from session
					context.getConfigSectionComponentMap().remove(
						matchedSection.getName());

					// Create a new value map for this section
					// Add to session later as a two legged
					// commit - in app and in model bean
					HashMap valueMap = new HashMap();

					// First click and changed on
					// change if adding or removing
					// Blanket level override
					Row[] rows = matchedLayout.getRow();

					for (int iRow = 0;
						iRow < rows.length;
						iRow++) {

						Component[] components =
							rows[iRow].getComponent();

						for (int iComponent = 0;
							iComponent < components.length;
							iComponent++) {

							// Spacers and separators have no name and no value, so they are left
							// out of the value map.
							if (components[iComponent].getType() !=
								ComponentType.SPACER &&
								components[iComponent].getType() !=
								ComponentType.SEPARATOR) {

								// Spacer or separator has no name
								String name =
									components[iComponent].getName();

								Object value = getConfigSectionComponentValue(
									matchedSection,
									components[iComponent]);

								// The map is keyed by component name. Duplicate names within a
								// section keep only the last value read.
								valueMap.put(components[iComponent].getName(),
									value);

							}

						}

					}

					// Now place valueMap into session under nav context
					context.getConfigSectionComponentMap().put(
						matchedSection.getName(),
						valueMap);

				}

				// This is the only caller that passes true, which is the config section case with
				// its values already stored in the context.
				handled = performCommonActionHandling(matchedAction, context,
					true);

			} else {

				alert.setValue("error");
				alert.setSummary("Config Section button chosen but matching " +
					"config section not found");

				alert.setDetail("The value of the button is: " + actionID);

			}

		}

		// Now forward to the current page
		if (!handled) {

			// A forward happens only when no handler took over the response. This includes every
			// error path above, so those alerts get displayed.
			forwardTo();

		}

	}

	/**
	 * Sets a config summary as the context of
	 * the incoming viewbean.
	 *
	 * @param inline Inline alert the message is displayed in
	 *
	 * @param type Type of configuration action
	 */
	private void doConfigActionInfo(CCAlertInline inline, String type) {

		// Reports that a config section button was pressed whose action type is not supported. The
		// type is named in the detail text.
		inline.setSummary("Config Section button chosen");

		inline.setDetail("The specified action type is not currently supported"
			+
			" for " + type);

	}

}
