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
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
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
 * SnapshotsOfVolumeSummaryViewBean is the page wrapper for the
 * SnapshotsOfVolumeSummary page.
 *
 * @see SnapshotsOfVolumeSummaryView
 */
public class SnapshotsOfVolumeSummaryViewBean
    extends SEViewBeanBase {

    //--------------------------------------------------------------------------

    /**
     * Creates the ViewBean, builds the page title model and registers all
     * the supported children.
     */
    public SnapshotsOfVolumeSummaryViewBean() {
        // The title model is built before registerChildren runs, because registering the page
        // title children reads pageTitleModel.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // Each instance of this page builds and keeps its own pageTitleModel.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }

    //--------------------------------------------------------------------------
    /**
     * Registers the children managed by this ViewBean.
     */
    protected void registerChildren() {
        // The base children are registered first; createChild tries the base class before any name
        // of this page.
        super.registerChildren();
        // Each Class is looked up once and cached in a static field, so later registrations reuse
        // it; the same cached CCHref class serves both hrefs.
        registerChild(CHILD_BACKTOSUMMARY_HREF,
            ccHrefClass == null ?
            (ccHrefClass = SnapshotsOfVolumeSummaryViewBean.classForName(
                "com.sun.web.ui.view.html.CCHref")) :
            ccHrefClass);
        registerChild(CHILD_BACKTODETAILS_HREF,
            ccHrefClass == null ?
            (ccHrefClass = SnapshotsOfVolumeSummaryViewBean.classForName(
                "com.sun.web.ui.view.html.CCHref")) :
            ccHrefClass);
        registerChild(CHILD_BREADCRUMB,
            ccBreadCrumbsClass == null ?
            (ccBreadCrumbsClass =
                SnapshotsOfVolumeSummaryViewBean.classForName(
                    "com.sun.web.ui.view.breadcrumb.CCBreadCrumbs")) :
            ccBreadCrumbsClass);
        registerChild(CHILD_CONTAINER_VIEW,
            snapshotsOfVolumeSummaryViewClass == null ?
            (snapshotsOfVolumeSummaryViewClass =
                SnapshotsOfVolumeSummaryViewBean.classForName(
                    "com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotsOfVolumeSummaryView")) :
            snapshotsOfVolumeSummaryViewClass);
        // The four prompt fields and the rollback field share one cached CCHiddenField class;
        // whichever registration runs first fills the cache.
        registerChild(CHILD_DBCLICKPROMPT,
            ccHiddenFieldClass == null ?
            (ccHiddenFieldClass =
                SnapshotsOfVolumeSummaryViewBean.classForName(
                    "com.sun.web.ui.view.html.CCHiddenField")) :
            ccHiddenFieldClass);

        registerChild(CHILD_DBCLICKPROMPTMUTLI,
            ccHiddenFieldClass == null ?
            (ccHiddenFieldClass =
                SnapshotsOfVolumeSummaryViewBean.classForName(
                    "com.sun.web.ui.view.html.CCHiddenField")) :
            ccHiddenFieldClass);
        registerChild(CHILD_RESNAPBUTTONCLICKPROMPT,
            ccHiddenFieldClass == null ?
            (ccHiddenFieldClass =
                SnapshotsOfVolumeSummaryViewBean.classForName(
                    "com.sun.web.ui.view.html.CCHiddenField")) :
            ccHiddenFieldClass);

        registerChild(CHILD_RESNAPBUTTONCLICKPROMPTMUTLI,
            ccHiddenFieldClass == null ?
            (ccHiddenFieldClass =
                SnapshotsOfVolumeSummaryViewBean.classForName(
                    "com.sun.web.ui.view.html.CCHiddenField")) :
            ccHiddenFieldClass);
        registerChild(CHILD_PARENTROLLBACK,
            ccHiddenFieldClass == null ?
            (ccHiddenFieldClass =
                SnapshotsOfVolumeSummaryViewBean.classForName(
                    "com.sun.web.ui.view.html.CCHiddenField")) :
            ccHiddenFieldClass);

        // The page title children come from the shared page title model, so this call needs the
        // constructor to have set that model first.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    //--------------------------------------------------------------------------
    /**
     * see com.iplanet.jato.RequestHandlingViewBase#createChild(
     * java.lang.String name
     * )<br>
     * This methods is called by View.getChild once for each child managed by
     * this container, where it then should return an instance of the child
     * view. The created child instances should not be registered via
     * registerChild() as this is handled before the child is searched for
     *
     * @param    name    Name of the child to be created
     *
     * @return   View which is an instance of the managed child.
     * @exception    IllegalArgumentException
     */
    protected View createChild(String name) {
        View child = null;

        // The order of checks matters: a name the base class supports is always built by the base
        // class, even if this page also knows it.
        if (super.isChildSupported(name)) {
            child = super.createChild(name);
        } else if (name.equals(CHILD_CONTAINER_VIEW)) {
            child = new SnapshotsOfVolumeSummaryView(this, name);
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            child = ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        } else if (name.equals("Alert")) {
            child = new CCAlertInline(this, name, null);
        } else if (name.equals(CHILD_BREADCRUMB)) {
            // The breadcrumb starts with an empty model; beginDisplay adds its entries through
            // addBreadcrumb.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            child = new CCBreadCrumbs(this, model, name);
        } else if (name.equals(CHILD_BACKTOSUMMARY_HREF) ||
            name.equals(CHILD_BACKTODETAILS_HREF)) {
            child = new CCHref(this, name, null);
        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
            // Each prompt field carries a localized message as its value so that page scripts can
            // read it; the single and multi keys differ only in the suffix.
            child = new CCHiddenField(this, name, UIUtil.getBUIString(
                "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.action." +
                "dbclickprompt"));
        } else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
            child = new CCHiddenField(this, name, UIUtil.getBUIString(
                "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.action." +
                "dbclickpromptmulti"));
        } else if (name.equals(CHILD_RESNAPBUTTONCLICKPROMPT)) {
            child = new CCHiddenField(this, name, UIUtil.getBUIString(
                "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.action." +
                "resnapbuttonclickprompt"));
        } else if (name.equals(CHILD_RESNAPBUTTONCLICKPROMPTMUTLI)) {
            child = new CCHiddenField(this, name, UIUtil.getBUIString(
                "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.action." +
                "resnapbuttonclickpromptmulti"));
        } else if (name.equals(CHILD_PARENTROLLBACK)) {
            // The field starts with no value; beginDisplay fills it only when the parent volume
            // can be loaded.
            child = new CCHiddenField(this, name, null);
        } else {
            // Any name that no branch handles fails at once rather than returning a null child.
            throw new IllegalArgumentException("Invalid child name [" + name +
                "]");
        }

        return child;
    }

    //--------------------------------------------------------------------------
    /**
     * see com.iplanet.jato.RequestHandlingViewBase#beginDisplay(
     * com.iplanet.jato.view.event.DisplayEvent event
     * )<br>
     * The JATO framework will call this method once per request per View,
     * in this case before the associated JSP is executed
     * <p>
     * This implementation sets the page title, breadcrumbs, selected tab and
     * help link, and populates the container view from the context filter.
     *
     * @param    event       DisplayEvent
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        // The super call runs before anything here, so the base set-up is in place before this
        // page adds its breadcrumbs and title.
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");
        SnapshotsOfVolumeSummaryView containerView = null;
        containerView =
            (
            SnapshotsOfVolumeSummaryView)getChild(
            CHILD_CONTAINER_VIEW);

        // Nothing checks filter for null, so a missing ContextFilter page session attribute makes
        // the first getValue call throw NullPointerException.
        ContextFilter filter = (ContextFilter)getPageSessionAttribute(
            "ContextFilter");
        if (containerView != null) {
            try {
                setPageTitle(
                    "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.pageTitle",
                    (String)filter.getValue("VOLUME_NAME"));


                // Breadcrumbs are added in display order: summary, then details, then this page.
                addBreadcrumb(CHILD_BACKTOSUMMARY_HREF,
                    "se6920ui.backToSummary",
                    "se6920ui.reports.volumesSummary.breadcrumb");

                Collection key = (Collection)filter.getValue("VOLUME_KEY");

                // getVolumeObject reports its own errors through the alert and returns null; in
                // that case the details breadcrumb and the rollback flag are skipped.
                StorageVolume vol = getVolumeObject(key);
		if (vol != null) {
		    int volType = vol.getObjectType();
		    // Object type 2 is a mirrored volume
		    if ( volType == 2 ) {
			addBreadcrumb(CHILD_BACKTODETAILS_HREF,
				      "se6920ui.backToDetails",
				      "se6920ui.bui.mirroredVolume.details.breadcrumb");

		    } else {
			addBreadcrumb(CHILD_BACKTODETAILS_HREF,
				      "se6920ui.backToDetails",
				      "se6920ui.bui.volume.details.breadcrumb");
		    }
		    CCHiddenField parentRollback = (CCHiddenField)getChild(
							       CHILD_PARENTROLLBACK);
		    // The boolean is stored as text, "true" or "false", for page scripts to read.
		    parentRollback.setValue(""+vol.isRollbackInProgress());
		}

                addBreadcrumb("se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.breadcrumb");
                setSelectedTab(TAB_NAME);
                setHelpLink("unity-snapshotsummary.html");

                // The table is filled last, so an exception from populateData comes after title,
                // breadcrumbs, tab and help link are already set.
                containerView.populateData(filter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
                SEAlertComponent.error(this,
                    "se6x20ui.error.error",
                    cex);
            } catch (ItemNotFoundException infe) {
                Trace.error(this, "beginDisplay", infe);
                SEAlertComponent.error(this,
                    "se6x20ui.error.error",
                    infe);
            }

        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }

    }

    //--------------------------------------------------------------------------
    /**
     * Overriden BaseView method called when the User clicks on the PageViewList
     * CCHref in the Page Header
     *
     * @param event RequestInvocationEvent
     *
     * @exception java.io.IOException IOException
     * @exception javax.servlet.ServletException ServletException
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    //--------------------------------------------------------------------------
    /**
     * Called when the User clicks on the breadcrumb CCHref to navigate back
     * to the volumes summary page.
     *
     * @param event RequestInvocationEvent
     *
     * @exception java.io.IOException IOException
     * @exception javax.servlet.ServletException ServletException
     */
    public void handleBackToSummaryHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean targetView =
            getViewBean(volumesSummaryViewBeanClass == null ?
            (
            volumesSummaryViewBeanClass =
            SnapshotsOfVolumeSummaryViewBean.classForName(
            "com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) :
            volumesSummaryViewBeanClass);

        targetView.forwardTo(RequestManager.getRequestContext());
    }

    //--------------------------------------------------------------------------
    /**
     * Overriden BaseView method called when the User clicks on the breadcrumb
     * CCHref to navigate to the details page for the parent volume.
     *
     * @param event RequestInvocationEvent
     *
     * @exception java.io.IOException IOException
     * @exception javax.servlet.ServletException ServletException
     */
    public void handleBackToDetailsHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // The filter and its VOLUME_KEY are not checked; a missing filter throws
        // NullPointerException, and a null key fails in the ArrayList constructor.
        ContextFilter filter = (ContextFilter)getPageSessionAttribute(
            "ContextFilter");

	Collection key = (Collection)filter.getValue("VOLUME_KEY");

        ViewBean targetView = null;

        // getVolumeType returns -1 when the volume cannot be loaded, and that falls through to the
        // plain volume details page.
        int objType = getVolumeType(key);

        // Object type 2 is a mirrored volume
        if ( objType == 2 ) {
            targetView =
                getViewBean(mirroredVolumeDetailsViewBeanClass == null ?
                    (
                    mirroredVolumeDetailsViewBeanClass =
                    SnapshotsOfVolumeSummaryViewBean.classForName(
                    "com.sun.netstorage.array.mgmt.cfg.bui.reports.MirroredVolumeDetailsViewBean")) :
                    mirroredVolumeDetailsViewBeanClass);
        } else {

            targetView =
                getViewBean(volumeDetailsViewBeanClass == null ?
                    (
                    volumeDetailsViewBeanClass =
                    SnapshotsOfVolumeSummaryViewBean.classForName(
                    "com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean")) :
                    volumeDetailsViewBeanClass);
        }
	// The key is copied into a new ArrayList, so the target page does not hold this page's filter
	// collection itself.
	targetView.setPageSessionAttribute("CurVolume", new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    //--------------------------------------------------------------------------
    /**
     * Creates the page title model with the necessary mappings.
     *
     * @return CCPageTitleModel
     */
    private CCPageTitleModel createPageTitleModel() {
        // The shared reports title model is reused, and its PageViewMenu is set to the storage
        // pools summary entry.
        CCPageTitleModel model = ReportsPageTitleUtil.createModel("/jsp/reports/PageTitleMappings.xml");
        model.setValue("PageViewMenu",
            "se6920ui.reports.pageTitle.pageViewStoragePoolsSummary");
        return model;
    }

    //--------------------------------------------------------------------------
    /**
     * Given a collection of keys, get a reference to a StorageVolume object.
     * @param keys Collection
     * @return StorageVolume
     */
    private StorageVolume getVolumeObject(Collection keys) {
        ManageStorageVolumesInterface mgr =
            ManageStorageVolumesFactory.getManager();
        StorageVolume sv = null;
        try {
            // The manager is set up with the request's config context on every call, before the
            // lookup.
            mgr.init(UIUtil.getConfigContext(),
                null);
            sv = (StorageVolume)mgr.getByKey(keys);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "getVolumeObject", cex);
            SEAlertComponent.error(this,
                "se6x20ui.error.retrievingdata",
                cex);
        }
        return sv;
    }

    //--------------------------------------------------------------------------
    /**
     * Given a collection of keys, get the object type of the StorageVolume,
     * or -1 if it cannot be retrieved.
     * @param keys Collection
     * @return int
     */
    private int getVolumeType(Collection keys) {
        // -1 is what callers receive when the volume is missing or could not be retrieved.
        int retVal = -1;
        StorageVolume sv = getVolumeObject(keys);
        if (sv != null) {
            retVal = sv.getObjectType();
        }
        return retVal;
    }


    //--------------------------------------------------------------------------
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    //--------------------------------------------------------------------------

    // The page name.
    private static final String PAGE_NAME = "SnapshotsOfVolumeSummary";

    // The default display URL.
    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/" +
        PAGE_NAME + ".jsp";

    // The SE6920 Tab that this page lives in.
    private static final int TAB_NAME = 10;

    // The name of the container view.
    private static final String CHILD_CONTAINER_VIEW = PAGE_NAME + "View";

    // The name of the breadcrumb
    private static final String CHILD_BREADCRUMB = "BreadCrumb";

    // The names of the various HREF child views managed by this ViewBean
    public static final String CHILD_BACKTOSUMMARY_HREF = "BackToSummaryHref";
    public static final String CHILD_BACKTODETAILS_HREF = "BackToDetailsHref";

    // Hidden fields holding the prompt texts for double click and resnap
    // actions, and the rollback state of the parent volume.
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
    private static final String CHILD_DBCLICKPROMPTMUTLI = "DBClickPromptMulti";
    private static final String CHILD_RESNAPBUTTONCLICKPROMPT =
        "ResnapButtonClickPrompt";
    private static final String CHILD_RESNAPBUTTONCLICKPROMPTMUTLI =
        "ResnapButtonClickPromptMulti";
    private static final String CHILD_PARENTROLLBACK = "parentRollbackInProgress";

    // The page title model for this view bean
    private CCPageTitleModel pageTitleModel = null;

    //--------------------------------------------------------------------------
    // Various Class representations
    static Class ccHrefClass = null;
    static Class ccBreadCrumbsClass = null;
    static Class snapshotsOfVolumeSummaryViewClass = null;
    static Class ccHiddenFieldClass = null;
    static Class volumesSummaryViewBeanClass = null;
    static Class mirroredVolumeDetailsViewBeanClass = null;
    static Class volumeDetailsViewBeanClass = null;

}
