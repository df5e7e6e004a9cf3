/*
 * Drives the report page that lists the initiators mapped to one volume, reached either from a
 * volume's details or, when a SnapParentVolume filter is in the page session, from a snapshot's
 * details. The constructor builds the page title model and then registers the children, which
 * createChild builds on demand by name. Before each display, beginDisplay sets the title,
 * breadcrumb trail and help link for whichever path applies, then asks the container view to load
 * its rows from the ContextFilter. The back-link handlers put the relevant volume or snapshot key
 * into the page session of the bean they forward to.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

public class MappedInitiatorsOfVolumeSummaryViewBean extends SEViewBeanBase {
	
	private static final String PAGE_NAME = "MappedInitiatorsOfVolumeSummary";
	private static final String DEFAULT_DISPLAY_URL =
			"/jsp/reports/MappedInitiatorsOfVolumeSummary.jsp";
	/**
	 * Tab index handed to the superclass and selected again in beginDisplay on every display.
	 */
	private static final int TAB_NAME = 15;
	
	// Child views on this page
	private static final String CHILD_CONTAINER_VIEW =
			"MappedInitiatorsOfVolumeSummaryView";
	
	/**
	 * Built by each construction of this bean for that instance;
	 * registerChildren and createChild read this instance's model.
	 */
	private CCPageTitleModel pageTitleModel = null;
	
	private static final String CHILD_BREADCRUMB = "BreadCrumb";
	public static final String CHILD_BACKTOSUMMARY_HREF = "BackToSummaryHref";
	public static final String CHILD_BACKTODETAILS_HREF = "BackToDetailsHref";
	public static final String CHILD_BACKTOSUBREPORT_HREF = "BackToSubreportHref";
	public static final String CHILD_BACKTOSNAPDETAILS_HREF = "BackToSnapDetailsHref";
	/**
	 * These hidden fields carry localized prompt strings, filled in createChild from resource
	 * keys, so the rendered page can read them.
	 */
	private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
	private static final String CHILD_DBCLICKPROMPTMUTLI = "DBClickPromptMulti";
    private static final String CHILD_PREFEREDPATHPROMPT = "PreferedPathClickPrompt";
	
	// Default constructor
	public MappedInitiatorsOfVolumeSummaryViewBean() {
		// The page title model must exist before registerChildren runs, because the title children
		// are registered against it.
		super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
		
		// Build the support model for Page Title (ReportsPageTitle)
		pageTitleModel = createPageTitleModel();
		
		// Register children
		registerChildren();
	}
	
	
	/**
	 * Every name registered here needs a branch in createChild unless the superclass supports it,
	 * or creation fails with IllegalArgumentException.
	 */
	protected void registerChildren() {
		super.registerChildren();
		
		// Register back-navigation hrefs
		registerChild(CHILD_BACKTOSUMMARY_HREF, CCHref.class);
		registerChild(CHILD_BACKTODETAILS_HREF, CCHref.class);
		registerChild(CHILD_BACKTOSUBREPORT_HREF, CCHref.class);
		registerChild(CHILD_BACKTOSNAPDETAILS_HREF, CCHref.class);

		registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);

		// Register container view
		registerChild(CHILD_CONTAINER_VIEW,
			MappedInitiatorsOfVolumeSummaryView.class);
		
		// Register hidden fields
		registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);
		registerChild(CHILD_DBCLICKPROMPTMUTLI, CCHiddenField.class);
		registerChild(CHILD_PREFEREDPATHPROMPT, CCHiddenField.class);
		
		// Register PageTitle children
		ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
	}
	
	
	/**
	 * Names the superclass supports are created there first; the rest are matched in the order
	 * below, and any unmatched name throws IllegalArgumentException.
	 */
	protected View createChild(String name) {
		if (super.isChildSupported(name)) {
			return super.createChild(name);
		}
		if (name.equals(CHILD_CONTAINER_VIEW)) {
			MappedInitiatorsOfVolumeSummaryView child =
					new MappedInitiatorsOfVolumeSummaryView(this, name);
			return child;
		} else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
			return ReportsPageTitleUtil.createChild(
				this, pageTitleModel, name);
		} else if (name.equals("Alert")) {
			CCAlertInline child = new CCAlertInline(this, name, null);
			return child;
		} else if (name.equals(CHILD_BREADCRUMB)) {
			CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
			CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
			return child;

		} else if ((name.equals(CHILD_BACKTOSUMMARY_HREF)) ||
				(name.equals(CHILD_BACKTODETAILS_HREF)) || 
				(name.equals(CHILD_BACKTOSUBREPORT_HREF)) ||
				(name.equals(CHILD_BACKTOSNAPDETAILS_HREF))) {
			// All four back links are built the same way with no initial value; a click reaches
			// the handle method named after that link below.
			return new CCHref(this, name, null);
		} else if (name.equals(CHILD_DBCLICKPROMPT)) {
			return new CCHiddenField(this, name, 
				UIUtil.getBUIString(
				"se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.action.dbclickprompt"));
		} else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
			return new CCHiddenField(this, name, 
				UIUtil.getBUIString(
				"se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.action.dbclickpromptmulti"));
		} else if (name.equals(CHILD_PREFEREDPATHPROMPT)) {
			return new CCHiddenField(this, name, 
				UIUtil.getBUIString(
				"se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.action.preferedpathprompt"));
		} else {
			throw new IllegalArgumentException(
				"Invalid child name [" + name + "]");
		}
	}
	
	
	public void beginDisplay(DisplayEvent event)
			throws ModelControlException {
		super.beginDisplay(event);
		
		// ContextFilter describes the volume or snapshot being reported on; both branches read
		// VOLUME_NAME from it, so it must be in the page session.
		ContextFilter volFilter = (ContextFilter)getPageSessionAttribute(
				"ContextFilter");
		ContextFilter snapParentFilter = (ContextFilter)getPageSessionAttribute(
				"SnapParentVolume");
	
		// No SnapParentVolume means the page was reached from a volume, so the trail is volume
		// summary, volume details, this page.
		if (snapParentFilter == null) {
			setPageTitle(
					"se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.pageTitle", 
							(String)volFilter.getValue("VOLUME_NAME"));
			addBreadcrumb(CHILD_BACKTOSUMMARY_HREF, "se6920ui.backToSummary",
					"se6920ui.reports.volumesSummary.breadcrumb");
			addBreadcrumb(CHILD_BACKTODETAILS_HREF, "se6920ui.backToDetails",
					"se6920ui.bui.volume.details.breadcrumb");
			addBreadcrumb("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.breadcrumb");
		
			setSelectedTab(TAB_NAME);
		
			// Set the help link.
			setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.logical.volumes.volume_subreport.mapping_summary");
		} else {
			// Reached through a snapshot, the trail also passes through the parent's snapshots
			// subreport and the snapshot details, and the help topic is the snapshot one.
			setPageTitle(
					"se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.pageTitle", 
							(String)volFilter.getValue("VOLUME_NAME"));
			addBreadcrumb(CHILD_BACKTOSUMMARY_HREF, "se6920ui.backToSummary",
					"se6920ui.reports.volumesSummary.breadcrumb");
			addBreadcrumb(CHILD_BACKTODETAILS_HREF, "se6920ui.backToDetails",
					"se6920ui.bui.volume.details.breadcrumb");
			addBreadcrumb(CHILD_BACKTOSUBREPORT_HREF, "se6920ui.backToSummary",
					"se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.breadcrumb");
			addBreadcrumb(CHILD_BACKTOSNAPDETAILS_HREF, "se6920ui.backToDetails",
					"se6920ui.bui.snapshot.details.breadcrumb");
			addBreadcrumb("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.breadcrumb");

			setSelectedTab(TAB_NAME);
		
			// Set the help link.
			setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.logical.volumes.snapshot_subreport.mapping_summary");
		}
		
		// Data loads only after the title is set up; a ConfigMgmtException is logged and shown as
		// an inline alert, so the page still renders with its title and breadcrumbs.
		MappedInitiatorsOfVolumeSummaryView view = (MappedInitiatorsOfVolumeSummaryView)
				getChild(CHILD_CONTAINER_VIEW);
		if (view != null) {
			try {
				view.populateData(volFilter);
			} catch (ConfigMgmtException cex) {
				Trace.error(this, "beginDisplay", cex);
				SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
			} 
		} else {
		    Trace.verbose(this, "beginDisplay", "View is null");
		}
	}
	
	
	/**
	 * Passes the page-view menu choice to the shared reports page title helper.
	 */
	public void handlePageViewMenuHrefRequest(
			RequestInvocationEvent event)
			throws ServletException, IOException {
		ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
	}
	
	public void handleBackToSummaryHrefRequest(
			RequestInvocationEvent event)
			throws ServletException, IOException {
		ViewBean targetView = getViewBean(VolumesSummaryViewBean.class);
		
		targetView.forwardTo(RequestManager.getRequestContext());
	}
	
	public void handleBackToDetailsHrefRequest(
			RequestInvocationEvent event)
			throws ServletException, IOException {
		ContextFilter volFilter = (ContextFilter)getPageSessionAttribute(
			"ContextFilter");
		ContextFilter snapParentFilter = (ContextFilter)getPageSessionAttribute(
				"SnapParentVolume");
		ViewBean targetView = getViewBean(VolumeDetailsViewBean.class);
		
		// On the snapshot path the details link returns to the parent volume, so the key comes
		// from SnapParentVolume instead of from the snapshot's own filter.
		Collection key = null;
		if (snapParentFilter == null) {
			key = (Collection)volFilter.getValue( 
			"VOLUME_KEY");
		} else {
			key = (Collection)snapParentFilter.getValue(
				"VOLUME_KEY");
		}
		// The key goes to the target bean under CurVolume as a new ArrayList.
		targetView.setPageSessionAttribute("CurVolume",
				new ArrayList(key));

		targetView.forwardTo(getRequestContext());
	}
	
	public void handleBackToSubreportHrefRequest(
			RequestInvocationEvent event)
			throws ServletException, IOException {
		ViewBean targetView = getViewBean(SnapshotsOfVolumeSummaryViewBean.class);
	
		ContextFilter snapParentFilter = (ContextFilter)getPageSessionAttribute(
				"SnapParentVolume");
		// Gives the subreport the parent volume's filter as its ContextFilter, so it is shown for
		// the parent volume and not for the snapshot.
		targetView.setPageSessionAttribute(
				"ContextFilter",
										  snapParentFilter);
			
		
		targetView.forwardTo(getRequestContext());
	}
	
	public void handleBackToSnapDetailsHrefRequest(
			RequestInvocationEvent event)
			throws ServletException, IOException {
		ViewBean targetView = getViewBean(SnapshotDetailsViewBean.class);
	
		ContextFilter snapParentFilter = (ContextFilter)getPageSessionAttribute(
				"SnapParentVolume");
		// The snapshot details page gets the parent filter as its ContextFilter and the snapshot's
		// own key as CurSnapshot.
		targetView.setPageSessionAttribute(
				"ContextFilter",
										  snapParentFilter);
		
		// The current context filter describes the snapshot itself
		ContextFilter volFilter = (ContextFilter)getPageSessionAttribute(
				"ContextFilter");
		Collection snapKey = (Collection)volFilter.getValue(
				"VOLUME_KEY");
		targetView.setPageSessionAttribute("CurSnapshot",
				new ArrayList(snapKey));
		
		targetView.forwardTo(getRequestContext());
	}
	
	/**
	 * Loads the shared reports title mappings and preselects the PageViewMenu value; the
	 * constructor calls it before registerChildren.
	 */
	private CCPageTitleModel createPageTitleModel() {
		CCPageTitleModel ptm = ReportsPageTitleUtil.createModel(
				"/jsp/reports/PageTitleMappings.xml");
		ptm.setValue("PageViewMenu",
				"se6920ui.reports.pageTitle.pageViewStoragePoolsSummary");
		return ptm;
	}
}
