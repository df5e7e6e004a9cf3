package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;

/**
 * The class <code>TrayDetailsViewBean</code> is the view bean that
 * renders to html the Tray Details page.
 */
public class TrayDetailsViewBean extends SEViewBeanBase
{

	/**
	 * The page name.
	 */
	private static final String PAGE_NAME = "TrayDetails";

	/**
	 * The display jsp url.
	 */
	private static final String DEFAULT_DISPLAY_URL =
		"/jsp/reports/TrayDetails.jsp";

	/**
	 * The tab set to which this view bean belongs.
	 */
	private static final int TAB_NAME = 41;

	/* The list of children for this page */

	/**
	 * A reference to the bread crumb child.
	 */
	private static final String CHILD_BREADCRUMB = "BreadCrumb";
	
	/**
	 * A reference to the back to index href.
	 */
	private static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

	/* The fields in the property sheet */

	/**
	 * A reference to the name value child.
	 */
	private static final String CHILD_NAME_VALUE = "nameValue";
	
	/**
	 * A reference to the array value child.
	 */
	private static final String CHILD_ARRAY_VALUE = "arrayValue";

	/**
	 * A reference to the type value child.
	 */
	private static final String CHILD_TYPE_VALUE = "typeValue";

	/**
	 * A reference to the role value child.
	 */
	private static final String CHILD_ROLE_VALUE = "roleValue";

	/**
	 * A reference to the state value child.
	 */
	private static final String CHILD_STATE_VALUE = "stateValue";

	/**
	 * A reference to the status value child.
	 */
	private static final String CHILD_STATUS_VALUE = "statusValue";

	/**
	 * The page title model.
	 */
	private CCPageTitleModel pageTitleModel = null;

	/**
	 * The property sheet model object.
	 */
	private CCPropertySheetModel propertySheetModel = null;

	/**
	 * The sub reports model.
	 */
	private TraySubReportsModel subModel;

	/**
	 * Creates a new <code>TrayDetailsViewBean</code>
	 * object.
	 */
	public TrayDetailsViewBean() {
		// The models are built before registerChildren runs, because the page title and property
		// sheet children are registered from those models.
		super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
		createPageTitleModel();
		createPropertySheetModel();
		registerChildren();
	}

	/**
	 * Registers the bread crumb and back link, then one child per element of the page title and
	 * property sheet models; createChild must accept every name registered here.
	 */
	protected void registerChildren() {
		super.registerChildren();
		// Register bread crumb children.
		registerChild(CHILD_BACKTOINDEX_HREF, (ccHrefClass != null) ? ccHrefClass : (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")));
		registerChild(CHILD_BREADCRUMB, (ccBreadCrumbsClass != null) ? ccBreadCrumbsClass : (ccBreadCrumbsClass = loadClass("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs")));

		// Register page title children.
		ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
		// Register property sheet children.
		PropertySheetUtil.registerChildren(this, propertySheetModel);
	}

	/**
	 * Dispatch order matters: names known to the base class win first, then page title names, then
	 * this page's own children; any other name is rejected.
	 */
	protected View createChild(String name) {
		if (super.isChildSupported(name)) {
			return super.createChild(name);
		} else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
			return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
		} else if (name.equals(CHILD_BREADCRUMB)) {
			// Position indicator structure (breadcrumbs list)
			CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
			CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
			return child;
		} else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
			return PropertySheetUtil.createChild(this, propertySheetModel, name);
		} else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
			// The back link is created with no initial value.
			return new CCHref(this, name, null);
		} else {
			// Reached only for a name none of the registered sources accepts.
			throw new IllegalArgumentException("Invalid child name [" + name + "]");
		}
	}

	/**
	 * Property data is loaded on every display, after the base class has prepared the page, so the
	 * title, crumbs and sheet reflect the current tray.
	 */
	public void beginDisplay(DisplayEvent event) throws ModelControlException {
		// call the super in case
		super.beginDisplay(event);
		// load the property data
		loadPropertiesData();
		// Help topic.
		setHelpLink("unity-traydetails.html");
	}

	/**
	 * Handle the page view menu's request.
	 *
	 * @param e the RequestInvokationEvent
	 * @exception ServletException when servlet exception occurs.
	 * @exception IOException when io exception occurs.
	 */
	public void handlePageViewMenuHrefRequest(RequestInvocationEvent e) throws ServletException, IOException {
		// Page view menu handling is shared with the other report pages.
		ReportsPageTitleUtil.handlePageViewMenuRequest(this, e);
	}


	/**
	 * Handle the back to index request.
	 *
	 * @param event the RequestInvokationEvent
	 * @exception ServletException when servlet exception occurs.
	 * @exception IOException when io exception occurs.
	 */
	public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
		// Setup the return to link.
		ViewBean targetView = getViewBean((traysSummaryViewBeanClass != null) ? traysSummaryViewBeanClass : (traysSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.TraysSummaryViewBean")));

		// setup the array name to propagates forward
		String c_t4Name = (String)getPageSessionAttribute("CurArray");
		// if there's a current array
		if (c_t4Name != null) {
			// setup the session array name to return to
			targetView.setPageSessionAttribute("CurArray", c_t4Name);
		} // end if
		// The current array name, when present, is copied onto the summary page so it can return
		// to the same array's trays.
		targetView.forwardTo(getRequestContext());
	}

	/**
	 * Forwards to the summary page matching the clicked sub report row; the href value is the
	 * row's message key.
	 */
	public void handleHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
	    Trace.methodBegin(this,"handleHrefRequest");
		// Determine which href was pressed.
		String link = (String)getDisplayFieldValue("Href");
		Trace.verbose(this, "handleHrefRequest", "Link to: " + link);

		ViewBean targetView = null;
		// Each branch compares against the same message keys that TraySubReportsModel uses for its
		// rows, so the two lists must stay in step.
		if (link.equals("se6920ui.bui.tray.details.subreport.row.vdisks")) {
			targetView = getViewBean((vDisksSummaryViewBeanClass != null) ? vDisksSummaryViewBeanClass : (vDisksSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean")));
		} else if (link.equals("se6920ui.bui.tray.details.subreport.row.disks")) {
			targetView = getViewBean((disksSummaryViewBeanClass != null) ? disksSummaryViewBeanClass : (disksSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.DisksSummaryViewBean")));
		} else if (link.equals("se6920ui.bui.tray.details.subreport.row.volumes")) {
			targetView = getViewBean((volumesSummaryViewBeanClass != null) ? volumesSummaryViewBeanClass : (volumesSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")));
		} else if (link.equals("se6920ui.bui.tray.details.subreport.row.repsets")) {
			targetView = getViewBean((repSetsSummaryViewBeanClass != null) ? repSetsSummaryViewBeanClass : (repSetsSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetsSummaryViewBean")));
		}
		// An unknown key leaves targetView null and the request is not forwarded.
		if (targetView != null) {
			// Setup the back tray filter
			ContextFilter filter = new ContextFilter(8);
			String trayId = (String)getPageSessionAttribute("CurTray");
			// The array name is stored in the page session under the tray id itself as the key.
			String t4Name = (String)getPageSessionAttribute(trayId);
			filter.addValue("TRAY_TRAYID", trayId);
			filter.addValue("TRAY_ARRAYID", t4Name);
			// now let's forward the view to the correct page.

			targetView.setPageSessionAttribute("ContextFilter", filter);
			targetView.forwardTo(getRequestContext());
		}
	}

	/**
	 * Create the page model for the page title.
	 */
	private void createPageTitleModel() {
		// Built only once per instance; the null check keeps repeated calls harmless.
		if (pageTitleModel == null) {
			pageTitleModel = ReportsPageTitleUtil.createModel("/jsp/reports/TrayDetailsPageTitle.xml");
		}
	}

	/**
	 * Create the property sheet model.
	 */
	private void createPropertySheetModel() {
		// The sub reports table model is created together with the sheet and bound as
		// "SubReportsTable", so subModel is non-null whenever the sheet is.
		if (propertySheetModel == null) {
			// Create property sheet model
			propertySheetModel = PropertySheetUtil.createModel("/jsp/reports/TrayDetailsPropertySheet.xml");
			// Create the table model
			subModel = new TraySubReportsModel();
			// Set the table model into the property sheet.
			propertySheetModel.setModel("SubReportsTable", subModel);
		}
	}

	/**
	 * Load property data into the corresponding view elements.
	 */
	private void loadPropertiesData() {
	    // Reads the tray id from the page session; without it an error alert is shown and no data
	    // is loaded.
	    Trace.methodBegin(this,"loadPropertiesData");
		// Determine which report is selected.
		String trayId = (String)getPageSessionAttribute("CurTray");
		if (trayId == null) {
			SEAlertComponent.error(this,
				"se6x20ui.error.retrievingdata",
				"se6920ui.error.tray.details.trayid");
		} else {
			// Array name keyed by tray id, as also read in handleHrefRequest.
			String t4Name = (String)getPageSessionAttribute(trayId);
			Trace.verbose(this, "loadPropertiesData", "T4Name : " + t4Name);

			try {
				// getTrayById returns null when no tray matches, so only an error alert is shown.
				TrayInterface tray = getTrayById(trayId, t4Name);
				if (tray == null) {
					SEAlertComponent.error(this,
						"se6x20ui.error.retrievingdata",
						"item.not.found");
					return;
				}
				String id = tray.getId();
				setPageTitle("se6920ui.bui.tray.details.pageTitle",
									id);

				// Setup the backer crumb
				addBreadcrumb(CHILD_BACKTOINDEX_HREF, "se6920ui.backToSummary", "se6920ui.bui.trays.summary.breadcrumb");

				// Setup the breadcrumb
				addBreadcrumb("se6920ui.bui.tray.details.breadcrumb");

				// Now set values into property sheet fields.
				if (propertySheetModel != null && tray != null) {
					// Clear the property sheet data
					propertySheetModel.clear();

					// Set values into property sheet fields.
					propertySheetModel.setValue(CHILD_NAME_VALUE, id);
					propertySheetModel.setValue(CHILD_ARRAY_VALUE, t4Name);
					// Type, role, state and status are stored as message keys built by suffixing
					// the raw value, e.g. role "master" gives "se6920.trays.role.master".
					propertySheetModel.setValue(CHILD_TYPE_VALUE,
						"se6920.trays.type." + tray.getTrayType());
					propertySheetModel.setValue(CHILD_ROLE_VALUE,
						"se6920.trays.role." + tray.getRole());
					propertySheetModel.setValue(CHILD_STATE_VALUE,
						"se6920.trays.state." + tray.getState());
					propertySheetModel.setValue(CHILD_STATUS_VALUE,
						"se6920.trays.status." + tray.getStatus());

					// Set values into the table model.
					subModel.initModelRows(tray);
				}
			} catch (ConfigMgmtException cex) {
			    // Retrieval failures are traced and shown as an alert; the page still renders.
			    Trace.error(this, "loadPropertiesData", cex);
				SEAlertComponent.error(this,
					"se6x20ui.error.retrievingdata",
					cex);
			}
		}
	}

	/**
	 * Get the Tray managed object with the specified id.
	 */
	private TrayInterface getTrayById(String id, String t4Name)
		throws ConfigMgmtException {
	    Trace.methodBegin(this,"getTrayById");
		ManageTraysInterface mt = ManageTraysFactory.getManager();
		// Scope must be set before init so that the item list holds only this array's trays.
		T4Interface t4 = ArrayDetailsViewBean.getT4ByName(getConfigContext(), t4Name);
		// Set the scope of trays to consider to the passed t4.
		mt.setScope(t4);
		// Init the tray manager.
		mt.init(getConfigContext(), null);
		TrayInterface tray = null;
		// Get all trays associated with the passed t4.
		List list = mt.getItemList();
		Trace.verbose(this, "getTrayById", "Number of trays on " + t4Name + ": " + list.size());
		Iterator it = list.iterator();
		// If no id matches, null is returned.
		while (it.hasNext()) {
			TrayInterface t = (TrayInterface)it.next();
			if (t.getId().equals(id)) {
				// Found matching tray.
				tray = t;
				break;
			}
		} // end while
		
		return tray;
	}
	// Variables used to hold references to classes that are loaded on request
	static Class ccHrefClass;
	static Class ccBreadCrumbsClass;
	static Class traysSummaryViewBeanClass;
	static Class vDisksSummaryViewBeanClass;
	static Class disksSummaryViewBeanClass;
	static Class volumesSummaryViewBeanClass;
	static Class repSetsSummaryViewBeanClass;

	/**
	 * Turns a checked ClassNotFoundException into an unchecked error so it can be used inside
	 * field initializer expressions.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
