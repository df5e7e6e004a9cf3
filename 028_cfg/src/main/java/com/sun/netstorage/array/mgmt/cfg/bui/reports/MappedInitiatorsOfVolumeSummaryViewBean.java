/*
 * Renders the mapped-initiators report for one volume, whose key and name come from the
 * "ContextFilter" page session attribute. The constructor builds the page title model and
 * registers children, createChild builds them on demand, and beginDisplay chooses the title,
 * breadcrumbs, tab and help link from the volume's object type before passing the filter to the
 * container view to load rows. Each back link's handler repeats the same type lookup to choose the
 * page to forward to, storing a key or filter in that page's session attributes first. Private
 * helpers query the storage volume, snapshot and mirror managers, and report a ConfigMgmtException
 * as a trace and page alert instead of throwing it.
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
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.SnapShotVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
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

/**
 * Provides summary information about the mapped initiators of volume.
 */
public class MappedInitiatorsOfVolumeSummaryViewBean extends SEViewBeanBase {
    /**
     * Page name and JSP passed to the base constructor.
     */
    private static final String PAGE_NAME =
        "MappedInitiatorsOfVolumeSummary";
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/MappedInitiatorsOfVolumeSummary.jsp";
    /**
     * Tab selected on most display paths; beginDisplay selects 70 instead when the type-1 page has
     * "tabSnapshotSummaryPath" set.
     */
    private static final int TAB_NAME = 10;
    /**
     * The same name is registered, built in createChild and fetched in beginDisplay, so all three
     * must agree.
     */
    private static final String CHILD_CONTAINER_VIEW =
	    "MappedInitiatorsOfVolumeSummaryView";

  // Cache the page title model.
    private CCPageTitleModel pageTitleModel = null;

    // Breadcrumb View
    private static final String CHILD_BREADCRUMB = "BreadCrumb";

    // Child views
    public static final String CHILD_BACKTOSUMMARY_HREF = "BackToSummaryHref";
    /**
     * Each back-link name also selects its click handler by the JATO convention
     * handle<Name>Request, so renaming a constant requires renaming its handler method.
     */
    public static final String CHILD_BACKTODETAILS_HREF = "BackToDetailsHref";
    public static final String CHILD_BACKTOCOMPONENTDETAILS_HREF =
	    "BackToComponentDetailsHref";
    public static final String CHILD_BACKTOSUBREPORT_HREF =
	    "BackToSubreportHref";
    public static final String CHILD_BACKTOSNAPDETAILS_HREF =
	    "BackToSnapDetailsHref";
    /**
     * Hidden fields that carry localized prompt text to the JSP; their values are set in
     * createChild.
     */
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
    private static final String CHILD_DBCLICKPROMPTMUTLI =
	    "DBClickPromptMulti";

    /**
     * Creates a MappedInitiatorsOfVolumeSummary ViewBean object.
     */
    public MappedInitiatorsOfVolumeSummaryViewBean() {
	super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
	// pageTitleModel belongs to this instance, so each instance of this page has its own model.
	pageTitleModel = createPageTitleModel();
	// Runs after pageTitleModel is assigned because the last registration step passes that model;
	// calling it earlier would pass null.
	registerChildren();
    }

    /** {@inheritDoc} */
    protected void registerChildren() {
        // Base-class children are registered before this page's own.
        super.registerChildren();

	// back names
	registerChild(CHILD_BACKTOSUMMARY_HREF, CCHref.class);
	registerChild(CHILD_BACKTODETAILS_HREF, CCHref.class);
	registerChild(CHILD_BACKTOCOMPONENTDETAILS_HREF, CCHref.class);
	registerChild(CHILD_BACKTOSUBREPORT_HREF, CCHref.class);
	registerChild(CHILD_BACKTOSNAPDETAILS_HREF, CCHref.class);

	// breadcrumb view
	registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);

	// Child of this view
	registerChild(CHILD_CONTAINER_VIEW, MappedInitiatorsOfVolumeSummaryView.class);

	// The two prompt fields are registered as hidden fields and receive their text when created.
	registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);
	registerChild(CHILD_DBCLICKPROMPTMUTLI, CCHiddenField.class);

        // Register the PageTitle child - Do this last!
	ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    /**
     * Instantiate children views
     * @param name the name of the child
     * @return View child view.
     */
    protected View createChild(String name) {
	// Names the base class supports are built there and never reach the branches below.
	if (super.isChildSupported(name)) {
	    return super.createChild(name);
	}

	// The container view is built with this page as parent so it can read the page's state when
	// populated.
	if (name.equals(CHILD_CONTAINER_VIEW)) {
	    MappedInitiatorsOfVolumeSummaryView child = new MappedInitiatorsOfVolumeSummaryView(this, name);
            return child;
        }
        else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            // Page-title children are recognized through the same model given to registerChildren.
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        }
		else if (name.equals("Alert")) {
			CCAlertInline child = new CCAlertInline(this, name, null);
			return child;
		}
		else if (name.equals(CHILD_BREADCRUMB)) {
			// The breadcrumb model starts with an empty title; beginDisplay adds the crumbs
			// through addBreadcrumb.
			CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
			CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
			return child;
		}
	else if (name.equals(CHILD_BACKTOSUMMARY_HREF)
             || name.equals(CHILD_BACKTODETAILS_HREF)
             || name.equals(CHILD_BACKTOCOMPONENTDETAILS_HREF)
             || name.equals(CHILD_BACKTOSUBREPORT_HREF)
             || name.equals(CHILD_BACKTOSNAPDETAILS_HREF)) {
        // All five back links share one plain CCHref with no initial value; only their names
        // differ.
        return new CCHref(this, name, null);
    }
        else if (name.equals(CHILD_DBCLICKPROMPT)) {
	    // The prompt text is looked up from the UI resource bundle at creation time.
	    return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.action.dbclickprompt"));

	}
        else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
	    return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.action.dbclickpromptmulti"));
	}
        else {
	    // Any name not matched above is an error rather than a silently missing child.
	    throw new IllegalArgumentException("Invalid child name ["
					       + name + "]");
        }
    }

    /**
     * Prepare the elements of a display.
     * This method is called before the display is sent back to the user.
     * @param event Display Event
     * @throws ModelControlException if error occurs during display
     */
    public void beginDisplay(DisplayEvent  event)
      throws ModelControlException {
	// Base display work runs first, before this page sets its title, crumbs and tab.
	super.beginDisplay(event);

	// Get the entity key for the selected volume
	ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
	Collection key = (Collection)filter.getValue("VOLUME_KEY");
	// getVolumeType returns -1 when the volume cannot be loaded, which falls through to the last
	// branch and gets plain volume crumbs.
	int objectType = getVolumeType(key);

	// Type 1 uses the snapshot crumbs and the "SnapParentVolume" attribute, and has its own help
	// page.
	if (objectType == 1) {

		setPageTitle("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.pageTitle", (String)filter.getValue("VOLUME_NAME"));

    	// breadcrumb
	if (getPageSessionAttribute("tabSnapshotSummaryPath") == null)
	{
		// When not reached through the snapshot summary tab, the trail starts at the volumes
		// summary, and the details crumb's label depends on whether the snapshot's parent is
		// mirrored.
		addBreadcrumb(CHILD_BACKTOSUMMARY_HREF,
                          "se6920ui.backToSummary", "se6920ui.reports.volumesSummary.breadcrumb");
		if (isSnapshotOfMirror(key)){
			addBreadcrumb(CHILD_BACKTODETAILS_HREF,
					"se6920ui.backToDetails", "se6920ui.bui.mirroredVolume.details.breadcrumb");
		}
		else
		{
			addBreadcrumb(CHILD_BACKTODETAILS_HREF,
					"se6920ui.backToDetails", "se6920ui.bui.volume.details.breadcrumb");
		}
	    setSelectedTab(TAB_NAME);
	}
	else
	{
	    // Reached through the snapshot summary tab: no volume-summary crumbs are added and tab 70
	    // is selected.
	    setSelectedTab(70);
	}

		// Added on both paths: the snapshots sub-report, the snapshot details, then this page as
		// the last crumb.
		addBreadcrumb(CHILD_BACKTOSUBREPORT_HREF,
			"se6920ui.backToSummary", "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.breadcrumb");
			addBreadcrumb(CHILD_BACKTOSNAPDETAILS_HREF,
					"se6920ui.backToDetails", "se6920ui.bui.snapshot.details.breadcrumb");
		 addBreadcrumb("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.breadcrumb");

        setHelpLink("unity-initiatormappingsummary.html");
    }
	else if (objectType == 2) {
		// Type 2 gets the mirrored-volume details crumb between the summary and this page.
		setPageTitle("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.pageTitle", (String)filter.getValue("VOLUME_NAME"));

	    // breadcrumb
	    addBreadcrumb(CHILD_BACKTOSUMMARY_HREF,
                          "se6920ui.backToSummary", "se6920ui.reports.volumesSummary.breadcrumb");
	    addBreadcrumb(CHILD_BACKTODETAILS_HREF,
			      "se6920ui.backToDetails", "se6920ui.bui.mirroredVolume.details.breadcrumb");
	    addBreadcrumb("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.breadcrumb");
	    setSelectedTab(TAB_NAME);

        setHelpLink("unity-volumemappingsummary.html");
    }
    else if (objectType == 3) {
		// Type 3 adds a mirror-component crumb after the mirrored-volume one, giving three links
		// before this page.
		setPageTitle("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.pageTitle", (String)filter.getValue("VOLUME_NAME"));

		// breadcrumb
		addBreadcrumb(CHILD_BACKTOSUMMARY_HREF,
                          "se6920ui.backToSummary", "se6920ui.reports.volumesSummary.breadcrumb");
		addBreadcrumb(CHILD_BACKTODETAILS_HREF,
			      "se6920ui.backToDetails", "se6920ui.bui.mirroredVolume.details.breadcrumb");
		addBreadcrumb(CHILD_BACKTOCOMPONENTDETAILS_HREF,
			      "se6920ui.backToDetails", "se6920ui.bui.mirrorComponent.details.breadcrumb");
        addBreadcrumb("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.breadcrumb");
        setSelectedTab(TAB_NAME);

        setHelpLink("unity-volumemappingsummary.html");
    }
        else {
		// Any other type, including -1 from a failed lookup, gets the plain volume trail.
		setPageTitle("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.pageTitle", (String)filter.getValue("VOLUME_NAME"));

		// breadcrumb
		addBreadcrumb(CHILD_BACKTOSUMMARY_HREF,
                "se6920ui.backToSummary", "se6920ui.reports.volumesSummary.breadcrumb");
        addBreadcrumb(CHILD_BACKTODETAILS_HREF,
			      "se6920ui.backToDetails", "se6920ui.bui.volume.details.breadcrumb");

        addBreadcrumb("se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.breadcrumb");

        setSelectedTab(TAB_NAME);

        setHelpLink("unity-volumemappingsummary.html");
    }

	// Get your Container view the sets it's own children
	MappedInitiatorsOfVolumeSummaryView view =
            (MappedInitiatorsOfVolumeSummaryView)getChild(CHILD_CONTAINER_VIEW);

	// A missing container view is only traced; the page still renders without data.
	if (view != null) {
	    // A retrieval failure becomes a page alert, so the page still renders instead of failing
	    // the request.
	    try {
		// Get the appropriate data based on the model
		view.populateData(filter);

	    } catch (ConfigMgmtException cex) {
		Trace.error(this,"beginDisplay",cex);
		SEAlertComponent.error(this,"se6x20ui.error.retrievingdata",cex);
	    }
	}
	else {
	    Trace.verbose(this,"beginDisplay","View is null");
	}
    }

    // Pagetitle actions
    /**
     * Handles the selection of any of the alternate views of the page.
     * @param event Request Invocation Event
     * @throws IOException if cannot create the page
     * @throws ServletException if cannot create page
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent  event)
	throws ServletException, IOException {
	// Page view menu selections are handled by the shared reports page-title code.
	ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    /**
     * Always returns to the volumes summary, whatever the volume type.
     */
    public void handleBackToSummaryHrefRequest (RequestInvocationEvent e)
		throws ServletException, IOException {
		// Forward to VolumesSummaryViewBean
		ViewBean targetView = getViewBean(VolumesSummaryViewBean.class);
		targetView.forwardTo(RequestManager.getRequestContext());
    }

    public void handleBackToDetailsHrefRequest (RequestInvocationEvent e)
		throws ServletException, IOException {

		ContextFilter volFilter =
				(ContextFilter)getPageSessionAttribute("ContextFilter");
		// SnapshotDetails Breadcrumb
		ContextFilter snapParentFilter = (ContextFilter)getPageSessionAttribute("SnapParentVolume");
		Collection snapParentKey = null;
		// Without "SnapParentVolume" the parent key stays null, and for type 1 that sends this
		// page back to itself below.
		if (snapParentFilter != null){
			snapParentKey = (Collection)snapParentFilter.getValue("VOLUME_KEY");
		}
		ViewBean targetView = null;
		Collection key = (Collection)volFilter.getValue("VOLUME_KEY");
		// Same lookup as beginDisplay, so the target matches the details crumb shown.
		int objectType = getVolumeType(key);
		// For a snapshot, the details page to return to is the parent's, so the key is replaced by
		// the SnapParentVolume key, which is null if that attribute is missing.
		if (objectType == 1) {


			if (isSnapshotOfMirror(key)){
				targetView = getViewBean(MirroredVolumeDetailsViewBean.class);
			}
			else{
				targetView = getViewBean(VolumeDetailsViewBean.class);
			}
			key = snapParentKey;
		}
		else if (objectType == 2) {
			targetView = getViewBean(MirroredVolumeDetailsViewBean.class);
		}
		else if (objectType == 3) {
			targetView = getViewBean(MirroredVolumeDetailsViewBean.class);
			// A component's details crumb leads to its parent mirror; getParentMirror returns null
			// when the component has no parent mirror.
			key = getParentMirror(key);
		}
		else {
			targetView = getViewBean(VolumeDetailsViewBean.class);
		}
		// With no key to go back to, this page is shown again.
		if (key == null) {
			forwardTo(getRequestContext());
			return;
		}

		// The target details page reads the key from its "CurVolume" attribute; a new ArrayList is
		// stored rather than the key collection itself.
		targetView.setPageSessionAttribute("CurVolume",
			new ArrayList(key));

		// forward
		targetView.forwardTo(getRequestContext());
    }

    public void handleBackToComponentDetailsHrefRequest (RequestInvocationEvent e)
		throws ServletException, IOException {

		ContextFilter volFilter =
				(ContextFilter)getPageSessionAttribute("ContextFilter");

		// For type 3 the page's own VOLUME_KEY is the component key, so it is passed on unchanged.
		ViewBean targetView = getViewBean(MirrorComponentDetailsViewBean.class);

		Collection key = (Collection)volFilter.getValue("VOLUME_KEY");

		targetView.setPageSessionAttribute("CurVolume",
			new ArrayList(key));

		// forward
		targetView.forwardTo(getRequestContext());
    }

	public void handleBackToSubreportHrefRequest (RequestInvocationEvent e)
		throws ServletException, IOException {

		// Defaults to the snapshots-of-volume report, swapped for the snapshots summary when this
		// page was reached through that tab.
		ViewBean targetView = getViewBean(SnapshotsOfVolumeSummaryViewBean.class);
		if (getPageSessionAttribute("tabSnapshotSummaryPath") != null)
		{
		targetView = getViewBean(SnapshotsSummaryViewBean.class);
		}

		ContextFilter snapParentFilter =
				(ContextFilter)getPageSessionAttribute("SnapParentVolume");

		// The snapshot's parent filter becomes the target's "ContextFilter", so the report lists
		// that parent's snapshots.
		targetView.setPageSessionAttribute("ContextFilter",
			snapParentFilter);

		// forward
		targetView.forwardTo(getRequestContext());
    }

	public void handleBackToSnapDetailsHrefRequest (RequestInvocationEvent e)
		throws ServletException, IOException {

		ViewBean targetView = getViewBean(SnapshotDetailsViewBean.class);
		if (getPageSessionAttribute("tabSnapshotSummaryPath") != null)
		{
				// Carries the tab flag forward so the snapshot details page keeps the snapshot
				// summary trail.
				targetView.setPageSessionAttribute("tabSnapshotSummaryPath", Boolean.TRUE.toString());
		}
		// SnapshotSummary->SnapshotDetails Breadcrumb
		ContextFilter snapParentFilter =
				(ContextFilter)getPageSessionAttribute("SnapParentVolume");

		targetView.setPageSessionAttribute("ContextFilter",
			snapParentFilter);

		// SnapshotDetails Breadcrumb
		ContextFilter volFilter =
				(ContextFilter)getPageSessionAttribute("ContextFilter");

		// On this path the current VOLUME_KEY is the snapshot's own key, stored as the target's
		// "CurSnapshot".
		Collection snapKey = (Collection)volFilter.getValue("VOLUME_KEY");

		targetView.setPageSessionAttribute("CurSnapshot",
			new ArrayList(snapKey));

		// forward
		targetView.forwardTo(getRequestContext());
    }

    // Private Methods

    /**
     * Creates and returns a CCPageTitleModel object.
     * @return a CCPageTitleModel object.
     */
    private CCPageTitleModel createPageTitleModel() {
	// Title model is loaded from the reports page-title mappings, with the page view menu preset.
	CCPageTitleModel model = ReportsPageTitleUtil.createModel("/jsp/reports/PageTitleMappings.xml");
	model.setValue("PageViewMenu", "se6920ui.reports.pageTitle.pageViewStoragePoolsSummary");
	return model;
    }

    /**
     * Returns the loaded volume's object type, or -1 when getByKey fails or returns null;
     * beginDisplay and handleBackToDetailsHrefRequest both branch on this value.
     */
    private int getVolumeType(Collection keys) {

	// Load StorageVolume using the key; -1 if it cannot be loaded
	int retVal = -1;
	ManageStorageVolumesInterface mgr = ManageStorageVolumesFactory.getManager();
	StorageVolume object = null;
	try{
	    // The manager is initialized with the current config context before the key lookup.
	    mgr.init(UIUtil.getConfigContext(), null);
	    object = (StorageVolume)mgr.getByKey(keys);
	}
	catch(ConfigMgmtException cex) {
	    Trace.error(this,"beginDisplay",cex);
	    SEAlertComponent.error(this,"se6x20ui.error.retrievingdata",cex);
	}
	if (object != null) {
		retVal = object.getObjectType();
	}

	return retVal;
    }

    /**
     * True only when the snapshot's parent volume has redundancy type 1; a ConfigMgmtException
     * gives false after raising an alert.
     */
    private boolean isSnapshotOfMirror(Collection key){
	SnapShotVolumeEnt1Interface volume = null;
	ManageSnapShotServicesEnt1Interface snapMgr =
		(ManageSnapShotServicesEnt1Interface)
		ManageDataServicesFactory.getSnapShotServicesManager();
	try {
	    snapMgr.init(UIUtil.getConfigContext(), null, null);
	    volume = snapMgr.getByKey(key);
		// The parent volume's redundancy type decides which details crumb and page are used.
		StorageVolumeEnt1Interface parentVolume = volume.getParentVolume();
		// redundancy type 1 marks a mirrored parent
		if (parentVolume.getRedundancyType() != 1){
			return false;
		}
	}
	catch (ConfigMgmtException cex) {
		Trace.error(this,"isSnapshotOfMirror",cex);
		SEAlertComponent.error(this,"isSnapshotOfMirror",cex);
        return false;
	}
	return true;
	}

	/**
	 * Returns the parent mirror's key, null when the component has no parent mirror, or the
	 * component key itself when the lookup throws.
	 */
	private Collection getParentMirror(Collection componentKey){

		ManageMirrorServicesEnt1Interface mgr = (ManageMirrorServicesEnt1Interface)ManageDataServicesFactory.getMirrorServicesManager(UIUtil.getConfigContext());
		MirrorComponentEnt1Interface component = null;
		MirroredVolumeInterface parentMirror = null;
		try{
		mgr.init(UIUtil.getConfigContext(), null, null);
		component = (MirrorComponentEnt1Interface)mgr.getMirrorComponentByKey(componentKey);
		parentMirror = component.getParentMirror();
		}
	    catch (ConfigMgmtException cex) {
		Trace.error(this,"getParentMirror",cex);
		SEAlertComponent.error(this,"getParentMirror",cex);
        // On failure the component key is returned, so handleBackToDetailsHrefRequest forwards
        // with the component key instead of the mirror key.
        return componentKey;
	    }
		Collection key = null;
		if (parentMirror != null) {
			// Only this key reaches the caller; a null parent leaves key null and the caller
			// re-shows this page.
			key = parentMirror.getKey();
		}

		return key;
    }
}
