/*
 * Shows the details page for one tray. The constructor builds the page-title and property-sheet
 * models and then registers child views, and createChild builds each view from those same models.
 * On each display, the tray is read from the page session. "CurTray" holds its id, and an
 * attribute keyed by that id holds its array name. The tray is looked up among that array's trays,
 * and its fields fill the property sheet. The sub-report model gets the tray's row counts. The
 * link handlers forward to the trays summary or to a vdisk, disk or volume summary, passing the
 * tray and array in a ContextFilter.
 */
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
 * Trays Details View Bean
 */
public class TrayDetailsViewBean extends SEViewBeanBase {

    /**
     * The page name and JSP path are handed to the base constructor.
     */
    private static final String PAGE_NAME = "TrayDetails";
    private static final String DEFAULT_DISPLAY_URL =
	"/jsp/reports/TrayDetails.jsp";
    private static final int TAB_NAME = 17;

    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    private static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

    // Child names for property sheet properties
    private static final String CHILD_NAME_VALUE = "nameValue";
    /**
     * Keys written by loadPropertiesData into the property sheet model, one per displayed tray
     * field.
     */
    private static final String CHILD_ARRAY_VALUE = "arrayValue";
    private static final String CHILD_TYPE_VALUE = "typeValue";
    private static final String CHILD_ROLE_VALUE = "roleValue";
    private static final String CHILD_STATE_VALUE = "stateValue";
    private static final String CHILD_STATUS_VALUE = "statusValue";

    /**
     * Both models are created once by the constructor and reused on every display; subModel is
     * attached to the property sheet and refilled per display.
     */
    private CCPageTitleModel pageTitleModel = null;
    private CCPropertySheetModel propertySheetModel = null;
    private TraySubReportsModel subModel;

    /*
     * Tray Details view bean
     */
    public TrayDetailsViewBean() {

	// The models must exist before registerChildren runs, because registration and later
	// createChild calls pass them to the utility classes.
	super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

	createPageTitleModel();
	createPropertySheetModel();
	registerChildren();
    }

    /**
     * Register Child Views.
     */
    protected void registerChildren() {
 	super.registerChildren();


        registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
 	PropertySheetUtil.registerChildren(this, propertySheetModel);
    }

    /**
     * Create Child Views.
     *
     * @param name String
     * @return View
     */
    protected View createChild(String name) {

        View child = null;
        // Names are tried in order: base-class children, page title, breadcrumb, property sheet,
        // then the back link; any other name throws IllegalArgumentException.
        if (super.isChildSupported(name)) {
            child = super.createChild(name);

        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            child = ReportsPageTitleUtil.createChild(this,
						     pageTitleModel,
						     name);

        } else if (name.equals(CHILD_BREADCRUMB)) {
            // The breadcrumb starts with an empty model; its entries are added through
            // addBreadcrumb during loadPropertiesData.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            child = new CCBreadCrumbs(this, model, name);

        } else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)){
	    child = PropertySheetUtil.createChild(this,
						  propertySheetModel, name);

	} else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
	    child = new CCHref(this, name, null);

        } else {
            throw new IllegalArgumentException("Invalid child name [" +
                                                name + "]");
        }

        return child;
    }

    /**
     * When beginDisplay is invoked, load the property sheet data
     *
     * @param event DisplayEvent
     * @throws ModelControlException
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The base display runs first, then the tray data is loaded, so the title, breadcrumbs and
        // alerts are set before the page renders.
        super.beginDisplay(event);
 	loadPropertiesData();
        setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.trays.tray_details");
    }

    /**
     * handlePageViewMenuHrefRequest
     *
     * @param event RequestInvocationEvent
     * @throws IOException
     * @throws ServletException
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    /**
     * handleBackToIndexHrefRequest
     *
     * @param event RequestInvocationEvent
     * @throws IOException
     * @throws ServletException
     */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        ViewBean nextView = getViewBean(TraysSummaryViewBean.class);
	// "CurArray" is copied to the trays summary only when present, so that page keeps the same
	// array selection.
	String c_t4Name = (String)getPageSessionAttribute("CurArray");
	if (c_t4Name != null) {
	    nextView.setPageSessionAttribute("CurArray", c_t4Name);
	}
        nextView.forwardTo(getRequestContext());
    }

    /**
     * handleHrefRequest
     *
     * @param event RequestInvocationEvent
     * @throws IOException
     * @throws ServletException
     */
    public void handleHrefRequest(RequestInvocationEvent event) throws
        ServletException, IOException {

        Trace.methodBegin(this, "handleHrefRequest");

        ViewBean nextView = null;

        // determine which summary page the selected sub report row links to
        String link = (String)getDisplayFieldValue("Href");
        // The Href value is one of the row keys added by TraySubReportsModel.initModelRows; the
        // matching summary page is chosen from it.
        Trace.verbose(this, "handleHrefRequest", "Link to: " +link);
        if (link.equals("se6920ui.bui.tray.details.subreport.row.vdisks")) {
            nextView = getViewBean(VDisksSummaryViewBean.class);
        } else if (link.equals("se6920ui.bui.tray.details.subreport.row.disks")) {
            nextView = getViewBean(DisksSummaryViewBean.class);
        } else if (link.equals("se6920ui.bui.tray.details.subreport.row.volumes")) {
            nextView = getViewBean(VolumesSummaryViewBean.class);
        }
        // An unrecognised link leaves nextView null, so nothing is forwarded and the handler just
        // returns.
        if (nextView != null) {
	    ContextFilter filter = new ContextFilter(8);
            // store the name of the current tray and the current array
	    String trayId = (String)getPageSessionAttribute("CurTray");
	    // The array name is stored under the tray id itself, the same lookup loadPropertiesData
	    // uses.
	    String t4Name = (String)getPageSessionAttribute(trayId);
	    filter.addValue("TRAY_TRAYID", trayId);
	    filter.addValue("TRAY_ARRAYID", t4Name);
            // The filter is set on the target page's session, so the summary there can be limited
            // to this tray and array.
            nextView.setPageSessionAttribute("ContextFilter", filter);
            nextView.forwardTo(getRequestContext());
        }
    }

    /**
     * Create Page Title Model
     */
    private void createPageTitleModel() {
        // The null check keeps the model from being rebuilt if this method is reached again.
        if (pageTitleModel == null) {
            pageTitleModel = ReportsPageTitleUtil.createModel(
		"/jsp/reports/TrayDetailsPageTitle.xml");
        }
    }

    /**
     * Create property sheet model
     */
    private void createPropertySheetModel() {

        if (propertySheetModel == null) {
	    propertySheetModel = PropertySheetUtil.createModel(
		"/jsp/reports/TrayDetailsPropertySheet.xml");

	    // The same TraySubReportsModel instance is bound as the "SubReportsTable" model;
	    // loadPropertiesData refills it through subModel.
	    subModel = new TraySubReportsModel();
	    propertySheetModel.setModel("SubReportsTable",
					subModel);
        }
    }

    /**
     * Load the properties of the current tray into the property sheet.
     */
    private void loadPropertiesData() {

        Trace.methodBegin(this, "loadPropertiesData");

	// get the current tray and array from session attributes set on the
	// trays summary page.
	String trayId = (String)getPageSessionAttribute("CurTray");
	// Without a tray id, only an error alert is raised, and the sheet, title and breadcrumbs are
	// left unset.
	if (trayId == null) {
	    SEAlertComponent.error(this, "se6x20ui.error.retrievingdata",
		"se6920ui.error.tray.details.trayid");
	} else {
	    String t4Name = (String)getPageSessionAttribute(trayId);
	    Trace.verbose(this, "loadPropertiesData", "T4Name : " +t4Name);
	    try {
		// A ConfigMgmtException from the lookup is caught at the end and shown as an alert instead
		// of failing the page.
		TrayInterface tray = getTrayById(trayId, t4Name);

		// getTrayById returns null when no tray matches, so only an error alert is shown.
		if (tray == null) {
		    SEAlertComponent.error(this, "se6x20ui.error.retrievingdata",
			"item.not.found");
		    return;
		}
		String id = tray.getId();
		// The tray id is passed as the argument of the page-title resource key.
		setPageTitle("se6920ui.bui.tray.details.pageTitle", id);
		
		// Two breadcrumbs are added: first the back link to the trays summary, then the label for
		// this page.
		addBreadcrumb(CHILD_BACKTOINDEX_HREF, "se6920ui.backToSummary",
			      	    	      "se6920ui.bui.trays.summary.breadcrumb");
		addBreadcrumb("se6920ui.bui.tray.details.breadcrumb");

		if (propertySheetModel != null && tray != null) {
		    // The sheet is cleared first, so values from an earlier display do not remain.
		    propertySheetModel.clear();

		    // set the property fields' values
		    propertySheetModel.setValue(CHILD_NAME_VALUE, id);
		    propertySheetModel.setValue(CHILD_ARRAY_VALUE, t4Name);
		    // Enumerated fields become resource keys by appending the raw value; for example, a
		    // tray type of "X" gives "se6920.trays.type.X".
		    propertySheetModel.setValue(CHILD_TYPE_VALUE,
					"se6920.trays.type." +tray.getTrayType());
		    propertySheetModel.setValue(CHILD_ROLE_VALUE,
					"se6920.trays.role." +tray.getRole());
		    propertySheetModel.setValue(CHILD_STATE_VALUE,
					"se6920.trays.state." +tray.getState());
		    propertySheetModel.setValue(CHILD_STATUS_VALUE,
					"se6920.trays.status." +tray.getStatus());

		    // Init the sub report model rows
		    subModel.initModelRows(tray);
		}
	    } catch (ConfigMgmtException cex) {
		// The error is traced and shown as an alert; the page still renders with whatever was set
		// before the failure.
		Trace.error(this, "loadPropertiesData", cex);
		SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
	    }
        }
    }

    /**
     * Looks up a tray by id among the trays of the named array. If no id matches, null is returned.
     */
    private TrayInterface getTrayById(String id, String t4Name)
	throws ConfigMgmtException {

	Trace.methodBegin(this, "getTrayById");
	// The manager is scoped to the array found by name and initialised with the config context;
	// getItemList then supplies the trays to search.
	ManageTraysInterface mt = ManageTraysFactory.getManager();
	T4Interface t4 = ArrayDetailsViewBean.getT4ByName(getConfigContext(),
							  t4Name);
	mt.setScope(t4);
	mt.init(getConfigContext(), null);
	TrayInterface tray = null;
	List list = mt.getItemList();
	Trace.verbose(this, "getTrayById", "Number of trays on " +t4Name+ ": "
		      +list.size());
	Iterator it = list.iterator();
	// A linear search by exact id equality; the first match is returned, and an empty list or no
	// match leaves tray null.
	while (it.hasNext()) {
	    TrayInterface t = (TrayInterface) it.next();
	    if (t.getId().equals(id)) {
		tray = t;
		break;
	    }
	}
	return tray;
    }
}
