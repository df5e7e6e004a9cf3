/*
 * Displays a paged, filterable table of events, optionally narrowed to one device and its
 * sub-components. setRequestContext configures the table model's headers and filter settings, and
 * subCreateChild builds the hidden fields, filter view, tiled view and table, all sharing one
 * eventsModel. On each display, beginDisplay merges request and page-session state into
 * tableProperties and has EventsDataHelper fill the model. It then computes paging and saves
 * tableProperties back to the page session for the next request. The two filter handlers write the
 * filter mode, topic and device type into the page session and re-forward to this page, where
 * beginDisplay and getEventTableInfo read them.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.HiddenField;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.EventPersistenceServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.TopologyServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKLargeActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.util.Item;
import com.sun.netstorage.mgmt.esm.ui.view.RKLargeActionTable;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * The view bean used to view all Events.
 */
public class EventsViewBean extends UIMastHeadViewBeanBase {
	/**
	 * Query state for the current request (sort, paging, topic, deviceType, device scope). It is
	 * filled by prepareTableProperties, passed to the data helper, and saved under
	 * "Events.EventsTableoriginalProp" so the next request can start from it.
	 */
	private Properties tableProperties = new Properties();
	private boolean useStub = false;

	public EventsViewBean() {
		super(PAGE_NAME, DEFAULT_DISPLAY_URL);
	}

	/**
	 * Allow the view bean to find (and store) a request context.
	 * 
	 * This will then perform some other model pre-initialization that couldn't
	 * be done if this object didn't have a request context.
	 * @param ctx RequestContext
	 */
	public void setRequestContext(RequestContext ctx) {
		super.setRequestContext(ctx);
		// Runs after super stores the context, so the model's header labels and filter settings
		// are reapplied each time a context is attached.
		initModel();
	}

	/**
	 * Registers all UI elements that need to be treated specially in the
	 * <code>createChild</code> section.
	 */
	protected void subRegisterChildren() {
		registerChild(CHILD_EVENTS_TABLE, RKLargeActionTable.class);
		registerChild(CHILD_CURRENTPAGE, HiddenField.class);
		// hidden field to store topic select value
		registerChild(CHILD_TOPIC, HiddenField.class);
		// hidden field to store device type select value
		registerChild(CHILD_DEVICETYPE, HiddenField.class);
		// hidden field to store the event context
		registerChild(CHILD_EVENTCONTEXT, HiddenField.class);
		// advance filter view
		registerChild(CHILD_EVENTFILTER_VIEW, EventFilterViewBean.class);
		// advance filter href link
		registerChild(CHILD_EVENTFILTER_COMMAND, HREF.class);
		// new events table tiled view
		registerChild(CHILD_EVENTSTABLE_TILEDVIEW,
					  EventsTableTiledView.class);
		// FilterMenu HREF
		registerChild(CHILD_FILTERMENU_HREF, HREF.class);

		// Lets the model register its own table children on this view, so the final branch of
		// subCreateChild can hand their creation back to the model.
		eventsModel.registerChildren(this);
	}

	protected View subCreateChild(String name) {
		// Hidden fields start with a null value; beginDisplay fills them through
		// setDisplayFieldValue.
		if (name.equals(CHILD_CURRENTPAGE)) {
			HiddenField child = new HiddenField(this, name, null);
			return child;
		} else if (name.equals(CHILD_TOPIC)) {
			HiddenField child = new HiddenField(this, name, null);
			return child;
		} else if (name.equals(CHILD_DEVICETYPE)) {
			HiddenField child = new HiddenField(this, name, null);
			return child;
		} else if (name.equals(CHILD_EVENTCONTEXT)) {
			HiddenField child = new HiddenField(this, name, null);
			return child;
		} else if (name.equals(CHILD_EVENTSTABLE_TILEDVIEW)) {
			// The tiled view reads rows from the same eventsModel the table uses, so both reflect
			// what beginDisplay loaded.
			EventsTableTiledView child = new EventsTableTiledView(this,
																  eventsModel,
																  name);
			return child;
		} else if (name.equals(CHILD_EVENTS_TABLE)) {
			RKLargeActionTable child = new RKLargeActionTable(this,
															  eventsModel,
															  name);
			// force the table to attach the proper tiled view
			child.setTiledView((ContainerView)getChild(
															   CHILD_EVENTSTABLE_TILEDVIEW));
			return child;
		} else if (name.equals(CHILD_EVENTFILTER_VIEW)) {
			EventFilterViewBean child = new EventFilterViewBean(this, name);
			return child;
		} else if (name.equals(CHILD_EVENTFILTER_COMMAND)) {
			HREF child = new HREF(this, name, null);
			return child;
		} else if (name.equals(CHILD_FILTERMENU_HREF)) {
			HREF child = new HREF(this, name, null);
			return child;
		} else if (eventsModel.isChildSupported(name)) {
			// Manage all elements in our table and its contained elements
			// using the appropriate CreateChild method in our model.
			return eventsModel.createChild(this, name);
		} else {
			// A name neither handled here nor supported by the model yields null.
			return null;
		}
	}

	/**
	 * Initializes our TableModel for Events, including all default actions
	 * and table header columns.
	 */
	private void initModel() {
		// Maps each column to a resource key for its header text.
		eventsModel.setActionValue(RKLargeActionTable.TIME_COL,
								   "table.header.time");
		eventsModel.setActionValue(RKLargeActionTable.DEVICE_NAME_COL,
								   "table.header.element");
		eventsModel.setActionValue(RKLargeActionTable.DEVICE_TYPE_COL,
								   "table.header.elementType");
		eventsModel.setActionValue(RKLargeActionTable.PARENT_NAME_COL,
								   "table.header.parent");
		eventsModel.setActionValue(RKLargeActionTable.TOPIC_COL,
								   "table.header.topic");
		// Set the name of our advanced filter child view
		eventsModel.setAdvancedFilterChild(CHILD_EVENTFILTER_VIEW);
		eventsModel.setAdvancedFilterHeight(450);
		// set common Masthead data
		eventsModel.setProductNameAlt("secondaryMasthead.productNameAlt");
		eventsModel.setProductNameSrc("/esm/images/product_popup.gif");
	}

	/**
	 * Common operations performed before displaying the page.
	 * @param event DisplayEvent
	 */
	public void beginDisplay(DisplayEvent event) {
		// Must run first: it fills tableProperties (sort, paging, topic, deviceType) that the rest
		// of this method reads.
		prepareTableProperties();
		HttpServletRequest request = RequestManager.getRequestContext()
				.getRequest();
		// Uses the browser's locale for data and labels, or the JVM default if the request gives
		// none.
		locale = request.getLocale();
		if (locale == null) {
			locale = Locale.getDefault();
		}
		// A stored event context takes precedence over IDs from the UI flow; unwrapLinkStr's
		// entries 1 to 3 give the device, first and second sub-component IDs, so the array needs
		// at least four elements.
		String eventContext = (String)getPageSessionAttribute("Events.EventContext");
		if (!EventUtil.emptyCheck(eventContext)) {
			String[] contexts = EventUtil.unwrapLinkStr(eventContext);
			deviceID = contexts[1];
			fru1ID = contexts[2];
			fru2ID = contexts[3];
		}
		super.beginDisplay(event);

		// Only non-empty IDs are added, so a missing property leaves the query unscoped by that
		// ID.
		if (!EventUtil.emptyCheck(deviceID)) {
			tableProperties.setProperty("deviceID", deviceID);
		}
		if (!EventUtil.emptyCheck(fru1ID)) {
			tableProperties.setProperty("subComponentID", fru1ID);
		}
		if (!EventUtil.emptyCheck(fru2ID)) {
			tableProperties.setProperty("subComponent2ID", fru2ID);
		}

		String scopeID = getUIContextScope();
		if (!EventUtil.emptyCheck(scopeID)) {
			tableProperties.setProperty("scopeID", scopeID);
		}

		ArrayList keys = new ArrayList();
		// Stays false if any exception escapes the data helper, and then the paging block at the
		// end is skipped; the keys are still set, possibly as an empty array.
		boolean noEx = false;
		try {
			dataHelper.populateEventsTableModel(eventsModel, tableProperties,
					keys, locale);
			noEx = true;
		} catch (EventPersistenceServiceException ase) {
			// Report an internal error alert.
			setErrorAlert("summary.InternalError", ase);
		} catch (TopologyServiceException tse) {
			setErrorAlert("summary.InternalError", tse);
		} catch (Exception ex) {
			setErrorAlert("summary.InternalError", ex);
		}
		if (UIViewBeanBase.isDebuggingOn()) {
			System.out.println("get table keys number " + keys.size());
		}
		String[] keysArr = new String[keys.size()];
		keys.toArray(keysArr);
		eventsModel.setKeys(keysArr);

		// A failure in either lookup only prints a trace and leaves its vector empty, so
		// getLocalizedValue then returns the raw key for the help text.
		Vector topics = new Vector();
		Vector deviceTypes = new Vector();
		try {
			dataHelper.setEventTopics(topics, locale);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			dataHelper.setDeviceTypes(deviceTypes, locale);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// These are "all" unless getEventTableInfo copied advanced filter values into
		// tableProperties.
		String topicKey = tableProperties.getProperty("topic");
		String deviceTypeKey = tableProperties.getProperty("deviceType");
		String[] params = { getLocalizedValue(topics, topicKey),
				getLocalizedValue(deviceTypes, deviceTypeKey)};
		setInPageHelp("inPageHelp.events", params);
		// Echoes the current page and the advanced filter selections into hidden fields so the
		// next submit carries them.
		setDisplayFieldValue(CHILD_CURRENTPAGE, tableProperties
				.getProperty("currentPage"));
		setDisplayFieldValue(CHILD_TOPIC, 
							 getPageSessionAttribute(ADF_TOPIC));
		setDisplayFieldValue(CHILD_DEVICETYPE, 
							 getPageSessionAttribute(ADF_DEVICETYPE));

		// set global context
		if (EventUtil.emptyCheck(eventContext)) {
			// With no stored context but a device in scope, the IDs are wrapped into a context
			// string (first part null) so the hidden field still carries the scope.
			if (!EventUtil.emptyCheck(deviceID)) {
				eventContext = EventUtil
						.wrapLinkStr(null, deviceID, fru1ID, fru2ID);
			} else {
				eventContext = "";
			}
		}
		setDisplayFieldValue(CHILD_EVENTCONTEXT, eventContext);
		// Becomes originalProps in prepareTableProperties on the next request of this page
		// session.
		setPageSessionAttribute("Events.EventsTableoriginalProp",
								tableProperties);
		
		String filterMode = (String)getPageSessionAttribute(FILTER_MODE);
		// Advanced mode shows the filter panel; ADF_ACTIVE is set to "true" only by
		// handleEventFilterCommandRequest.
		if ( FILTER_ADVANCED.equals(filterMode) )
		{
			eventsModel.setAdvancedFilterActive(true);
		}
		String advFilterActive = (String)getPageSessionAttribute(ADF_ACTIVE);
		if ( "true".equals(advFilterActive) )
		{
			eventsModel.setAdvancedFilterAvailable(true);
		}

		if (noEx) {
			// Read before setNumRows replaces it with the total record count: this is the number
			// of rows actually loaded for the current page.
			int orignialNumOfRows = eventsModel.getNumRows();
			int startRowIndex = 0;
			// Indexes are relative to the loaded rows; with zero rows loaded this gives -1, and
			// endRow becomes startRow - 1.
			int endRowIndex = startRowIndex + orignialNumOfRows - 1;
			int startRow = 1;
			int maxRows = 25;
			int currentPageNum = 1;
			int numRows = 0;
			try {
				// The stored startRow is zero-based, so "25" gives displayed row 26; with 25 rows
				// loaded endRow is 50. A missing or non-numeric value throws, and the default
				// stays, so startRow is 1 with no increment.
				startRow = (new Integer(tableProperties
						.getProperty("startRow"))).intValue() + 1;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				maxRows = (new Integer(tableProperties
						.getProperty("maxRows"))).intValue();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				currentPageNum = (new Integer(tableProperties
						.getProperty("currentPage"))).intValue();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				// Total matching records across all pages; stays 0 if the property is missing or
				// unparsable.
				numRows = (new Integer(tableProperties
						.getProperty("recordNumber"))).intValue();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			int endRow = startRow + orignialNumOfRows - 1;
			System.out.println(startRowIndex + " " + endRowIndex + " "
					+ startRow + " " + endRow + " " + maxRows + " "
					+ currentPageNum + " " + numRows);
			eventsModel.setFirstRowIndex(startRowIndex);
			eventsModel.setLastRowIndex(endRowIndex);
			eventsModel.setFirstRow(startRow);
			eventsModel.setLastRow(endRow);
			eventsModel.setPage(currentPageNum);
			eventsModel.setMaxRows(maxRows);
			eventsModel.setNumRows(numRows);
		}
	}

	/**
	 * Set the page title to include the display name of the Resource in context
	 */
	protected void setPageInfo() {
		// With a device in scope, the title uses the context display name or, failing that, a name
		// derived from the Identity rebuilt from deviceID. Without a device, the title changes
		// only if a current display name exists.
		if (!EventUtil.emptyCheck(deviceID)) {
			String displayName = getCurrentDisplayName(deviceID);
			if (displayName != null) {
				setPageTitle("page.title.subEventsFor",
							 new String[] { displayName });
				setPageName("SubEvents");
			} else {
				Identity id = Identity.reconstitute(deviceID);
				setPageTitle("page.title.subEventsFor",
							 new String[] { EventUtil.getDisplayName(id,
					locale) });
				setPageName("SubEvents");
			}
		} else {
			String displayName = getCurrentDisplayName();
			if (displayName != null) {
				setPageTitle("page.title.subEventsFor",
							 new String[] { displayName });
				setPageName("SubEvents");
			}
		}
	}

	private void prepareTableProperties() {
		// Null on the first display in this page session, which is when the default sort (time,
		// descending) is applied to both the properties and the model.
		Properties originalProps = (Properties)getPageSessionAttribute(
						"Events.EventsTableoriginalProp");
		HttpServletRequest request = RequestManager.getRequestContext()
				.getRequest();
		// Given the request and any saved properties, it fills tableProperties with the common
		// table state before the event filter values are added.
		EventUtil.getCommonTableInfo(request, "Events", "EventsTable",
									 originalProps, tableProperties);
		if (originalProps == null) {
			tableProperties
					.setProperty("PrimarySortNameHiddenField", "timeStr");
			tableProperties.setProperty("PrimarySortOrderHiddenField",
										"descending");
			eventsModel.setPrimarySortName("timeStr");
			eventsModel.setPrimarySortOrder("descending");
		}
		getEventTableInfo(request, "Events", "EventsTable", tableProperties);
	}

	private void getEventTableInfo(HttpServletRequest request,
			String pageName, String tableName, Properties p) {
		// A null target is ignored.
		if (p == null) {
			return;
		}
		// The "all" defaults are written first and stay unless advanced mode supplies values that
		// EventUtil.emptyCheck does not treat as empty. Any other filter mode keeps "all".
		String topic = "all";
		String deviceType = "all";
		p.setProperty("topic", topic);
		p.setProperty("deviceType", deviceType);
		String filterMode = (String)getPageSessionAttribute(FILTER_MODE);
		if ( FILTER_ADVANCED.equals(filterMode) ) {
			topic = (String)getPageSessionAttribute(ADF_TOPIC);
			deviceType = (String)getPageSessionAttribute(ADF_DEVICETYPE);
		} else if ( FILTER_ALL.equals(filterMode) ) {
			//return all
		}

		if (!EventUtil.emptyCheck(topic)) {
			p.setProperty("topic", topic);
		}
		if (!EventUtil.emptyCheck(deviceType)) {
			p.setProperty("deviceType", deviceType);
		}
	}

	/**
	 * The version of beginDisplay() that is executed on UI flow.
	 * @param action String
	 */
	protected void beginUIDisplay(String action) {
		// Check for an action, and if so get the parameters that identify
		// the device and sub-components in question.
		if (action != null) {
			// Only when an action is present are the IDs taken from the UI request context;
			// otherwise the fields keep their current values.
			deviceID = getUIRequestContextValue("deviceID");
			fru1ID = getUIRequestContextValue("subComponentID");
			fru2ID = getUIRequestContextValue("subComponent2ID");
		}
	}

	/**
	 * This handle event is invoked whenever user choose operations such as show
	 * all, or show advanced filter. The new filter mode is
	 * saved to session.
	 * @param event RequestInvocationEvent
	 */
	public void handleFilterMenuHrefRequest(RequestInvocationEvent event) {
		// A null menu value is treated as empty, and any value other than the two options leaves
		// the filter mode unchanged.
		String value = getDisplayFieldValue(CHILD_FILTERMENU) != null ?
			(String)getDisplayFieldValue(CHILD_FILTERMENU) : "";
		// for select "show all"
		if (value.equals("allItemsOption")) {
			setPageSessionAttribute(FILTER_MODE, FILTER_ALL);
		} else if (value.equals("advancedFilterOption"))
		{// for select "advanced
			// filter"
			setPageSessionAttribute(FILTER_MODE, FILTER_ADVANCED);
		}
		// Redisplays this page so beginDisplay picks up the new mode from the page session.
		forwardTo(getRequestContext());
	}

	/**
	 * This handle event is invoke right after user successfully applied an
	 * advanced filter. The new filter is saved to session.
	 * @param event RequestInvocationEvent
	 */
	public void handleEventFilterCommandRequest(RequestInvocationEvent event) {
		HttpServletRequest request = event.getRequestContext().getRequest();
		// Reads the hidden fields by their qualified request name, the view bean name plus "."
		// plus the child name, such as "Events.topic".
		String topicTmp = request.getParameter(getName() + "." + CHILD_TOPIC);
		String deviceTypeTmp = request.getParameter(getName() + "." + CHILD_DEVICETYPE);
		// Marking the advanced filter active and the mode advanced makes getEventTableInfo use the
		// stored topic and device type on the forwarded display.
		setPageSessionAttribute(ADF_ACTIVE, "true");
		setPageSessionAttribute(FILTER_MODE, FILTER_ADVANCED);
		setPageSessionAttribute(ADF_TOPIC, topicTmp);
		setPageSessionAttribute(ADF_DEVICETYPE, deviceTypeTmp);
		
		forwardTo(getRequestContext());
	}	

	/**
	 * Scans the Item list for an item whose value equals key and returns its name. If source or
	 * key is null, or nothing matches, key comes back unchanged, so "all" stays "all" when no such
	 * item exists.
	 */
	private String getLocalizedValue(Vector source, String key) {
		if (source == null || key == null) {
			return key;
		}
		for (int i = 0; i < source.size(); i++) {
			Item item = (Item)source.get(i);
			if (key.equals(item.getValue())) {
				return item.getName();
			}
		}
		return key;
	}

	static final String sccs_id = "@(#)EventsViewBean.java 1.20     03/12/23 SMI";
	/**
	 * Built from the servlet context of the current RequestManager context and the table's XML
	 * descriptor, so this bean can only be constructed while a request context is available.
	 */
	private RKLargeActionTableModel eventsModel = new RKLargeActionTableModel(
			RequestManager.getRequestContext().getServletContext(),
			"/xml/table/EventsTable.xml");
	private EventsDataHelper dataHelper = new EventsDataHelper();
	/**
	 * Device and sub-component IDs that scope the events. beginUIDisplay or a stored event context
	 * sets them, and beginDisplay and setPageInfo read them.
	 */
	private String deviceID = null;
	private String fru1ID = null;
	private String fru2ID = null;
	private Locale locale;

	/**
	 * The unique name for our table element.
	 */
	public static final String		CHILD_EVENTS_TABLE = "EventsTable";
	public static final String		CHILD_FILTER_HREF = "FilterHref";
	
	public static final String CHILD_CURRENTPAGE = "currentPage";
	public static final String CHILD_TOPIC = "topic";
	public static final String CHILD_DEVICETYPE = "deviceType";
	public static final String CHILD_EVENTFILTER_VIEW =
		"EventFilterView";
	public static final String CHILD_EVENTFILTER_COMMAND =
		"EventFilterCommand";
	public static final String CHILD_EVENTCONTEXT = "EventContext";
	public static final String CHILD_EVENTSTABLE_TILEDVIEW =
		"EventsTableTiledView";
	public static final String CHILD_FILTERMENU = "FilterMenu";
	public static final String CHILD_FILTERMENU_HREF =
		"FilterMenuHref";
	public static final String PAGE_NAME = "Events";
	public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/Events.jsp";
	/**
	 * Page-session keys shared by the filter handlers, beginDisplay and getEventTableInfo.
	 */
	private static final String ADF_DEVICETYPE =
		"AdvFilter.DeviceType";
	private static final String ADF_TOPIC = "AdvFilter.Topic";
	private static final String ADF_ACTIVE = "AdvFilter.Active";
	/**
	 * Its stored value is one of the Filter.* constants below.
	 */
	private static final String FILTER_MODE = "Filter.Mode";
	private static final String FILTER_ADVANCED = "Filter.Advanced";
	private static final String FILTER_BASIC = "Filter.Basic";
	private static final String FILTER_ALL = "Filter.All";

}
