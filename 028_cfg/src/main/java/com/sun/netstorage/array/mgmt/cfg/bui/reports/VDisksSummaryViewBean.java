/*
 * Serves the virtual disk summary report page, whose table, title, breadcrumbs, selected tab and
 * help link depend on a ContextFilter kept in the page session. The constructor builds the page
 * title model and registers the child names. The framework then calls createChild for each name,
 * and beginDisplay reads the filter to set the title and back-link trail before filling the table
 * view. Each back link has a handle...Request method that rereads the same filter, copies a key or
 * id into the target page's session attributes and forwards there. Two lookups query the storage
 * managers to decide which details page a volume link leads to.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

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
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 *
 * Provides the server side logic for the Virtual Disk Summary Report
 *
 */
public class VDisksSummaryViewBean extends SEViewBeanBase {
    //-------------------------------------------------------------------------
    // CONSTANTS
    //-------------------------------------------------------------------------

    private static final String PAGE_NAME =
        "VDisksSummary";

    // Data members
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/VDisksSummary.jsp";

    /**
     * Passed to the base constructor as the selected tab. beginDisplay replaces it with 40, 10, 31
     * or 41 in the pool, volume, array and tray contexts, and leaves it unchanged when the filter
     * is null or of any other type.
     */
    private static final int TAB_NAME = 30;

    private static final String CHILD_CONTAINER_VIEW = "VDisksSummaryView";

    /**
     * This hidden field and the next one carry localized prompt texts, which createChild fills
     * from the resource bundle.
     */
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";

    private static final String CHILD_DBCLICKPROMPTMUTLI =
        "DBClickPromptMulti";

    /**
     * Names of the nine back links. Each is registered as a CCHref, and a click on one is
     * dispatched to the matching handle...Request method below.
     */
    private static final String CHILD_BACKTOPOOLSUMMARY_HREF =
        "BackToPoolSummaryHref";

    private static final String CHILD_BACKTOPOOLDETAILS_HREF =
        "BackToPoolDetailsHref";


    private static final String CHILD_BACKTOVOLUMESUMMARY_HREF =
        "BackToVolumeSummaryHref";

    private static final String CHILD_BACKTOVOLUMEDETAILS_HREF =
        "BackToVolumeDetailsHref";

    private static final String CHILD_BACKTOCOMPONENTDETAILS_HREF =
        "BackToComponentDetailsHref";

    private static final String CHILD_BACKTOARRAYSUMMARY_HREF =
        "BackToArraySummaryHref";

    private static final String CHILD_BACKTOARRAYDETAILS_HREF =
        "BackToArrayDetailsHref";

    private static final  String CHILD_BACKTOTRAYSUMMARY_HREF =
        "BackToTraySummaryHref";

    private static final  String CHILD_BACKTOTRAYDETAILS_HREF =
        "BackToTrayDetailsHref";

    /**
     * Built by the constructor of each instance; registerChildren and createChild read this
     * instance's model.
     */
    private CCPageTitleModel pageTitleModel = null;

    //--------------------
    // DEFAULT CONSTRUCTOR
    //--------------------

    public VDisksSummaryViewBean() {
        // Gives the base class the page name, the JSP to render and the default tab.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        Trace.constructor(this);
        // The model is built before registerChildren, because registerChildren passes
        // pageTitleModel on to ReportsPageTitleUtil.
        pageTitleModel = createPageTitleModel();
        registerChildren();
        Trace.verbose(this, "VDisksSummaryViewBean", "LEAVING CONSTRUCTOR");
    }

    /**
     * All nine back links share the one CCHref class, and both prompts share CCHiddenField. Each
     * ternary loads a class by name on first use and reuses the cached static field on later
     * calls.
     */
    protected void registerChildren() {
        super.registerChildren();
        registerChild(CHILD_CONTAINER_VIEW, vDisksSummaryViewClass==null ?
            (vDisksSummaryViewClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryView")):vDisksSummaryViewClass);

        registerChild(CHILD_BACKTOPOOLSUMMARY_HREF, ccHrefClass==null ? (ccHrefClass=loadClass("com.sun.web.ui.view.html.CCHref")):ccHrefClass);

        registerChild(CHILD_BACKTOPOOLDETAILS_HREF, ccHrefClass==null ? (ccHrefClass=loadClass("com.sun.web.ui.view.html.CCHref")):ccHrefClass);

        registerChild(CHILD_BACKTOVOLUMESUMMARY_HREF, ccHrefClass==null ? (ccHrefClass=loadClass("com.sun.web.ui.view.html.CCHref")):ccHrefClass);

        registerChild(CHILD_BACKTOVOLUMEDETAILS_HREF, ccHrefClass==null ? (ccHrefClass=loadClass("com.sun.web.ui.view.html.CCHref")):ccHrefClass);

       registerChild(CHILD_BACKTOCOMPONENTDETAILS_HREF, ccHrefClass==null ? (ccHrefClass=loadClass("com.sun.web.ui.view.html.CCHref")):ccHrefClass);

        registerChild(CHILD_BACKTOARRAYSUMMARY_HREF, ccHrefClass==null ? (ccHrefClass=loadClass("com.sun.web.ui.view.html.CCHref")):ccHrefClass);

        registerChild(CHILD_BACKTOARRAYDETAILS_HREF, ccHrefClass==null ? (ccHrefClass=loadClass("com.sun.web.ui.view.html.CCHref")):ccHrefClass);

       registerChild(CHILD_BACKTOTRAYSUMMARY_HREF, ccHrefClass==null ? (ccHrefClass=loadClass("com.sun.web.ui.view.html.CCHref")):ccHrefClass);

        registerChild(CHILD_BACKTOTRAYDETAILS_HREF, ccHrefClass==null ? (ccHrefClass=loadClass("com.sun.web.ui.view.html.CCHref")):ccHrefClass);


        registerChild(CHILD_DBCLICKPROMPT, ccHiddenFieldClass==null ?
            (ccHiddenFieldClass=loadClass("com.sun.web.ui.view.html.CCHiddenField")):ccHiddenFieldClass);

        registerChild(CHILD_DBCLICKPROMPTMUTLI, ccHiddenFieldClass==null ?
            (ccHiddenFieldClass=loadClass("com.sun.web.ui.view.html.CCHiddenField")):ccHiddenFieldClass);

        // Adds the page title children described by this instance's model.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    /**
     * Children the base class supports are built by the base class. The remaining names map to the
     * table view, title children, breadcrumb, links or prompts, and any other name throws.
     */
    protected View createChild(String name) {
        Trace.verbose(this, "createChild", "Entered CreateChild :" + name);
        View child = null;
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            // A null filter or a filter of type 0 gets the default table, which has the quick
            // filter. Any other type uses the table XML without it, so the same view class serves
            // both cases.
            ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");
            //If filter type is System(0) we create a view with QF
            if ((filter != null) && (filter.getType() != 0)) {
                //In any other report context we do not use the Quick Filter.
                child = new VDisksSummaryView(this, name,
                    "/jsp/reports/VDisksSummaryTableNoQuickFilter.xml");
            } else {
                //In System wide vdisks, We use the Quick filter
                child = new VDisksSummaryView(this, name);
            }
            return child;
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        } else if (name.equals("BreadCrumb")) {
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            child = new CCBreadCrumbs(this, model, name);
            return child;
        } else if (name.equals(CHILD_BACKTOPOOLSUMMARY_HREF) ||
            (name.equals(CHILD_BACKTOPOOLDETAILS_HREF)) ||
            (name.equals(CHILD_BACKTOVOLUMESUMMARY_HREF)) ||
            (name.equals(CHILD_BACKTOVOLUMEDETAILS_HREF)) ||
            (name.equals(CHILD_BACKTOCOMPONENTDETAILS_HREF)) ||
            (name.equals(CHILD_BACKTOARRAYSUMMARY_HREF)) ||
            (name.equals(CHILD_BACKTOARRAYDETAILS_HREF)) ||
            (name.equals(CHILD_BACKTOTRAYSUMMARY_HREF)) ||
            (name.equals(CHILD_BACKTOTRAYDETAILS_HREF))) {
                // Each link is created with a null value. Where it leads is decided only when it
                // is clicked, in its handler.
                return new CCHref(this, name, null);
        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
            // The prompt text comes from the UI resource bundle through UIUtil.getBUIString.
            return new CCHiddenField(this,
                name, UIUtil.getBUIString("se6920ui.reports.vdisks.action.dbclickprompt"));
        } else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
            return new CCHiddenField(this,
                name, UIUtil.getBUIString("se6920ui.reports.vdisks.action.dbclickpromptmulti"));
        } else {
            // A new child name must be registered in registerChildren and also handled in one of
            // these branches, or it ends up here.
            throw new IllegalArgumentException("Invalid child name ["
                    + name + "]");
        }
    }

    /**
     * Sets the title, breadcrumb trail, tab and help link from the page session's ContextFilter,
     * then fills the table.
     */
    public void beginDisplay(DisplayEvent event)
                        throws ModelControlException {
        // The base display setup runs before any of this page's settings are applied.
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");
        CCBreadCrumbs bread = (CCBreadCrumbs)this.getChild("BreadCrumb");
        CCBreadCrumbsModel model = bread.getModel();
        ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        if (filter != null) {
            // Types 3, 5, 7 and 8 each set a titled trail: a link back to a summary, usually a
            // link back to a details page, then a plain label for this report. Any other type only
            // logs.
            switch (filter.getType()) {
                case 3:
                    // Pool context: the title uses POOL_NAME, and the trail is pools summary, pool
                    // details, then this report.
                    this.setPageTitle("se6920ui.bui.storagepool.details.subreport.vdisks.pageTitle", (String) filter.getValue("POOL_NAME"));
                    addBreadcrumb(CHILD_BACKTOPOOLSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.reports.storagePoolsSummary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOPOOLDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.storagepool.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.storagepool.details.subreport.vdisks.breadcrumb");
                    this.setSelectedTab(40);
                    this.setHelpLink("unity-virtualdisksummary.html") ;
                    break;
                case 5:
                    this.setPageTitle("se6920ui.bui.volume.details.subreport.vdisks.pageTitle", (String) filter.getValue("VOLUME_NAME"));
                    addBreadcrumb(CHILD_BACKTOVOLUMESUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.reports.volumesSummary.breadcrumb");
                    // Which details crumbs are shown depends on the volume's object type. For
                    // example, type 3 adds both mirrored-volume and mirror-component crumbs. A
                    // lookup failure gives -1, which adds neither, leaving only the summary link
                    // and the label.
                    Collection key = (Collection) filter.getValue("VOLUME_KEY");
                    int objectType = getVolumeType(key);
                    if (objectType == 0) {
                        addBreadcrumb(CHILD_BACKTOVOLUMEDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.volume.details.breadcrumb");
                    } else if (objectType == 2) {
                        addBreadcrumb(CHILD_BACKTOVOLUMEDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.mirroredVolume.details.breadcrumb");
                    } else if (objectType == 3) {
                        addBreadcrumb(CHILD_BACKTOVOLUMEDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.mirroredVolume.details.breadcrumb");
                        addBreadcrumb(CHILD_BACKTOCOMPONENTDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.mirrorComponent.details.breadcrumb");
                    }
                    addBreadcrumb("se6920ui.bui.volume.details.subreport.vdisks.breadcrumb");
                    this.setSelectedTab(10);
                    this.setHelpLink("unity-virtualdisksummary.html");
                    break;
                case 7:
                    // Array context: the title shows ARRAY_ARRAYID, and the trail runs through the
                    // arrays summary and array details pages.
                    this.setPageTitle("se6920ui.bui.array.details.subreport.vdisks.pageTitle", (String) filter.getValue("ARRAY_ARRAYID"));
                    addBreadcrumb(CHILD_BACKTOARRAYSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.bui.arrays.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOARRAYDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.array.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.array.details.subreport.vdisks.breadcrumb");
                    this.setSelectedTab(31);
                    this.setHelpLink("unity-virtualdisksummary.html");
                    break;
               case 8:
                    // Tray context: the title shows TRAY_TRAYID, and the trail runs through the
                    // trays summary and tray details pages.
                    this.setPageTitle("se6920ui.bui.tray.details.subreport.vdisks.pageTitle", (String) filter.getValue("TRAY_TRAYID"));
                    addBreadcrumb(CHILD_BACKTOTRAYSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.bui.trays.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOTRAYDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.tray.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.tray.details.subreport.vdisks.breadcrumb");
                    this.setSelectedTab(41);
                    this.setHelpLink("unity-virtualdisksummary.html");
                    break;
                default:
                    Trace.verbose(this, "beginDisplay", "Summary for SYSTEM context");
            }
        } else {
            // Without a filter, only the help link is set; the title and tab keep their defaults.
            this.setHelpLink("unity-virtualdisksummary.html");
        }
        // The filter is passed on as read and may be null, which is the case the view receives
        // when no report context is set.
        VDisksSummaryView view  = (VDisksSummaryView) getChild(CHILD_CONTAINER_VIEW);
        if (view != null) {
            try {
                // The quick filter menu is set up on the table model before the data is loaded.
                view.initDomainQuickFilterMenu(view.getEnt1TableModel());
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
                SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
            } catch (ItemNotFoundException iex) {
                Trace.error(this, "beginDisplay", iex);
                SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", iex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    /**
     * Forwards to the storage pools summary page with no context data.
     */
    public void handleBackToPoolSummaryHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(storagePoolsSummaryViewBeanClass==null ?
            (storagePoolsSummaryViewBeanClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean")):storagePoolsSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Expects the page session to hold a ContextFilter with a POOL_KEY, as in the pool context
     * where beginDisplay adds this link.
     */
    public void handleBackToPoolDetailsHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(storagePoolDetailsViewBeanClass==null ?
            (storagePoolDetailsViewBeanClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolDetailsViewBean")):storagePoolDetailsViewBeanClass);
        ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        Collection key = (Collection) filter.getValue("POOL_KEY");
        // The key is copied into a new ArrayList, which is stored as CurPool for the details page
        // to read.
        targetView.setPageSessionAttribute("CurPool", new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToVolumeSummaryHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(volumesSummaryViewBeanClass==null ?
            (volumesSummaryViewBeanClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")):volumesSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    /**
     * The target depends on the volume type. Type 0 goes to volume details, and type 2 goes to
     * mirrored volume details with the same key. Type 3 also goes to mirrored volume details, but
     * with the key replaced by the parent mirror's key.
     */
    public void handleBackToVolumeDetailsHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = null;
        ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        Collection key = (Collection) filter.getValue("VOLUME_KEY");
        int objectType = this.getVolumeType(key);
        if (objectType == 0) {
            targetView = getViewBean(volumeDetailsViewBeanClass==null ?
                (volumeDetailsViewBeanClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean")):volumeDetailsViewBeanClass);
        } else if (objectType == 2) {
            targetView = getViewBean(mirroredVolumeDetailsViewBeanClass==null ?
                (mirroredVolumeDetailsViewBeanClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirroredVolumeDetailsViewBean")):mirroredVolumeDetailsViewBeanClass);
        } else if (objectType == 3) {
            targetView = getViewBean(mirroredVolumeDetailsViewBeanClass==null ?
                (mirroredVolumeDetailsViewBeanClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirroredVolumeDetailsViewBean")):mirroredVolumeDetailsViewBeanClass);
            // The filter's key is that of a mirror component, so the parent's key is looked up for
            // the mirrored volume page.
            key = this.getParentMirror(key);
        }
        // If getVolumeType returned anything other than 0, 2 or 3, targetView is still null here,
        // and getParentMirror can return a null key. In either case this page is shown again.
        if (targetView == null || key == null) {
            forwardTo(getRequestContext());
            return;
        }
        targetView.setPageSessionAttribute("CurVolume", new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToComponentDetailsHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        // Passes VOLUME_KEY unchanged as CurVolume, so the component details page opens on the
        // component this report was filtered by.
        ViewBean targetView = getViewBean(mirrorComponentDetailsViewBeanClass==null ?
            (mirrorComponentDetailsViewBeanClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirrorComponentDetailsViewBean")):mirrorComponentDetailsViewBeanClass);
        ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        Collection key = (Collection) filter.getValue("VOLUME_KEY");
        targetView.setPageSessionAttribute("CurVolume", new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToArraySummaryHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(arraysSummaryViewBeanClass==null ?
            (arraysSummaryViewBeanClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArraysSummaryViewBean")):arraysSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToArrayDetailsHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(arrayDetailsViewBeanClass==null ?
            (arrayDetailsViewBeanClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArrayDetailsViewBean")):arrayDetailsViewBeanClass);
        ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        // Unlike the pool and volume handlers, this one stores a plain id string, not a key
        // collection.
        String arrayId = (String) filter.getValue("ARRAY_ARRAYID");
        targetView.setPageSessionAttribute("CurArray", arrayId);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToTraySummaryHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
         ViewBean targetView = getViewBean(traysSummaryViewBeanClass==null ?
            (traysSummaryViewBeanClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.TraysSummaryViewBean")):traysSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToTrayDetailsHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        // Sets two attributes: CurTray holds the tray id, and a second attribute named by the tray
        // id itself holds the array id.
        ViewBean targetView = getViewBean(trayDetailsViewBeanClass==null ?
            (trayDetailsViewBeanClass=loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.TrayDetailsViewBean")):trayDetailsViewBeanClass);
        ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        String trayId = (String) filter.getValue("TRAY_TRAYID");
        String arrayId = (String) filter.getValue("TRAY_ARRAYID");
        targetView.setPageSessionAttribute("CurTray", trayId);
        targetView.setPageSessionAttribute(trayId, arrayId);
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Loads the title layout from the reports XML and presets the PageViewMenu value to the vdisk
     * summary entry.
     */
    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel model = ReportsPageTitleUtil.createModel("/jsp/reports/PageTitleLogical-0Actions.xml");
        model.setValue("PageViewMenu", "se6920ui.reports.pageTitle.pageViewVDisksSummary");
        return model;
    }

    /**
     * Returns the object type of the storage volume found by key, or -1 when the lookup throws or
     * finds nothing. Callers treat only 0, 2 and 3 as known types.
     */
    private int getVolumeType(Collection keys) {
        int retVal = -1;
        ManageStorageVolumesInterface mgr = ManageStorageVolumesFactory.getManager();
        com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume object = null;
        try {
            // The manager is initialized with the current config context before any lookup. A
            // ConfigMgmtException is logged and shown as an alert, and the result then stays -1.
            mgr.init(UIUtil.getConfigContext(), null);
            object = (StorageVolume) mgr.getByKey(keys);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "beginDisplay", cex);
            SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
        }
        if (object != null) {
            retVal = object.getObjectType();
        }
        return retVal;
    }

    /**
     * Maps a mirror component key to its parent mirror's key. It returns the input key unchanged
     * when the component is not found or the lookup throws, and null when the component has no
     * parent.
     */
    private Collection getParentMirror(Collection componentKey) {
        ManageMirrorServicesEnt1Interface mgr = (ManageMirrorServicesEnt1Interface)ManageDataServicesFactory.getMirrorServicesManager(UIUtil.getConfigContext());
        MirrorComponentEnt1Interface component = null;
        MirroredVolumeInterface parentMirror = null;
        try {

            mgr.init(UIUtil.getConfigContext(), null, null);
            component = (MirrorComponentEnt1Interface) mgr.getMirrorComponentByKey(componentKey);
            if (component == null) {
                Trace.error(this, "getParentMirror", "Couldn't get valid child component");
                SEAlertComponent.error(this, "getParentMirror", "Couldn't get valid child component");
                // Returning the component's own key lets the caller still forward to the mirrored
                // volume page instead of stopping.
                return componentKey;
            }
            parentMirror = component.getParentMirror();
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "getParentMirror", cex);
            SEAlertComponent.error(this, "getParentMirror", cex);
            return componentKey;
        }
        // A null result here makes handleBackToVolumeDetailsHrefRequest redisplay this page.
        Collection key = null;
        if (parentMirror != null) {
            key = parentMirror.getKey();
        }
        return key;
    }
    /**
     * Class objects cached by loadClass, shared by all instances. Each one stays null until the
     * registration or handler that needs it first runs.
     */
    static Class vDisksSummaryViewClass;
    static Class ccHrefClass;
    static Class ccHiddenFieldClass;
    static Class storagePoolsSummaryViewBeanClass;
    static Class storagePoolDetailsViewBeanClass;
    static Class volumesSummaryViewBeanClass;
    static Class volumeDetailsViewBeanClass;
    static Class mirroredVolumeDetailsViewBeanClass;
    static Class mirrorComponentDetailsViewBeanClass;
    static Class arraysSummaryViewBeanClass;
    static Class arrayDetailsViewBeanClass;
    static Class traysSummaryViewBeanClass;
    static Class trayDetailsViewBeanClass;

    /**
     * Loads a class by its fully qualified name. A missing class surfaces as NoClassDefFoundError
     * carrying the original message, so callers need no checked exception handling.
     */
    static Class loadClass(String className) {
        try {
                return Class.forName(className);
        } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
