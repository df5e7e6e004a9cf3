/*
 * Builds and drives the details page for one virtual disk, whose key the page session holds under
 * "CurVDisk". On each display, loadPropertiesData fetches the vdisk, fills the property sheet and
 * the sub-reports table, and builds the pool drop-down, storing each listed pool's key in the page
 * session under that pool's name. The save handler reads the chosen pool name back, looks up the
 * stored key and adds the vdisk's WWN to that pool, so it depends on an earlier display having
 * stored the keys. The delete handler removes the vdisk unless it is in use, and the link handlers
 * forward to summary pages, passing the vdisk key and name in a context filter.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCOption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * The view bean for the virtual disk details report page.
 */
public class VDiskDetailsViewBean extends SEViewBeanBase {
    /**
     * Passed to the base constructor together with the display JSP and the tab number.
     */
    private static final String PAGE_NAME = "VDiskDetails";

    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/VDiskDetails.jsp";

    private static final int TAB_NAME = 30;

    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    private static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

    /**
     * Child names of the property-sheet value fields; each is a key for
     * propertySheetModel.setValue, and the pool one is also fetched with getChild as a drop-down
     * menu.
     */
    private static final String CHILD_NAME_VALUE = "nameValue";
    private static final String CHILD_STORAGE_DOMAIN_VALUE = "storagedomainValue";
    private static final String CHILD_STORAGE_POOL_VALUE = "storagepoolValue";
    private static final String CHILD_STORAGE_PROFILE_VALUE = "storageprofileValue";
    private static final String CHILD_MANAGEMENT_VALUE = "managementValue";
    private static final String CHILD_STATE_VALUE = "stateValue";
    private static final String CHILD_PARTITIONS_VALUE = "partitionsValue";
    private static final String CHILD_TOTAL_CAPA_VALUE = "totalcapacityValue";
    private static final String CHILD_CONF_VALUE = "confcapacityValue";
    private static final String CHILD_AVAIL_CAPA_VALUE = "availcapacityValue";
    private static final String CHILD_ARRAY_VALUE = "arrayValue";
    private static final String CHILD_TRAY_VALUE = "trayValue";
    private static final String CHILD_VENDOR_VALUE = "vendorValue";
    private static final String CHILD_MODEL_VALUE = "modelValue";
    private static final String CHILD_WWN_VALUE = "wwnValue";
    private static final String CHILD_STATUS_VALUE = "statusValue";

    /**
     * Property names whose visibility is switched with setVisible, so whole rows of the sheet hide
     * or show, unlike the value keys above.
     */
    private static final String CHILD_PARTITIONS_PROP = "partitions";
    private static final String CHILD_ARRAY_PROP = "array";
    private static final String CHILD_TRAY_PROP = "tray";
    private static final String CHILD_VENDOR_PROP = "vendor";
    private static final String CHILD_MODEL_PROP = "model";
    private static final String CHILD_WWN_PROP = "wwn";

    /**
     * Hidden field whose value is the localized prompt text, filled when the child is created.
     */
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";

    /**
     * Both models are built by the constructor helpers before registerChildren runs, because the
     * utilities register children from the models and would have nothing to read from null.
     */
    private CCPageTitleModel pageTitleModel = null;
    private CCPropertySheetModel propertySheetModel = null;
    /**
     * Table model for the sub-reports rows; a new instance is made by each
     * createPropertySheetModel call and filled from the vdisk by initModelRows during display.
     */
    private VDiskSubReportsModel subModel;

    /**
     * Options for the pool drop-down, created together with the property sheet model and appended
     * to by loadPropertiesData.
     */
    private OptionList poolOptions = null;

    public VDiskDetailsViewBean() {
        // The helpers below must run in this order: both models first, then registration, which
        // reads them.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        createPageTitleModel();
        createPropertySheetModel();
        registerChildren();
    }

    /**
     * Registers the base children, the back link and the breadcrumb, and then every child that the
     * page-title and property-sheet models declare.
     */
    protected void registerChildren() {
        super.registerChildren();
        registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }

    /**
     * Resolves a child name in a fixed order: base class, page title, breadcrumb, property sheet,
     * back link, prompt field. The first match wins, so a name claimed by an earlier source never
     * reaches a later branch; an unknown name throws IllegalArgumentException.
     */
    protected View createChild(String name) {
        // First check the superclass for common children
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }

        if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        } else if (name.equals(CHILD_BREADCRUMB)) {
            // Starts with an empty model; the entries are added later by the addBreadcrumb calls
            // in loadPropertiesData.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;
        } else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
            // Check the PropertySheetUtil for the common properties
            return PropertySheetUtil.createChild(this, propertySheetModel, name);
        } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
            return new CCHref(this, name, null);
        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
            // The prompt text is localized once, when the child is first created.
            return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.bui.vdisks.details.action.dbclickprompt"));
        } else {
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }
    }

    /**
     * The base display work runs first, then the vdisk data is loaded into the models before the
     * page renders.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);
        loadPropertiesData();
        setHelpLink("unity-virtualdiskdetails.html");
    }

    /** Process the page view menu item requests.
     *
     * @param event invocation event.
     *
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // Menu selection handling is delegated to the shared reports page-title helper.
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // Returns to the vdisks summary page.
        ViewBean targetView =
            getViewBean(VDisksSummaryViewBean.class);
        targetView.forwardTo(getRequestContext());
    }

    public void handleResetButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // Re-forwarding to this page runs beginDisplay again, which reloads every value from the
        // backend and so drops any unsaved drop-down choice.
        forwardTo(getRequestContext());
    }

    /**
     * Moves the vdisk into the pool chosen in the drop-down, or shows why it can't, and then
     * always redisplays this page so the alert and the refreshed values appear.
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        Trace.methodBegin(this, "handleVDiskSaveButtonRequest");
        // A null key means no vdisk was set for this page; only an error alert is raised and no
        // backend call is made.
        ArrayList vdiskkey = (ArrayList)
            getPageSessionAttribute("CurVDisk");
        if (vdiskkey == null) {
            SEAlertComponent.error(this,
                    "se6x20ui.error.saving", "se6920ui.error.vdisk.details.vdiskid");
        } else {
            CCDropDownMenu menu =
                (CCDropDownMenu) getChild(CHILD_STORAGE_POOL_VALUE);
            // The value is a pool name, because every option uses the same string as value and
            // label, or the unassigned marker when the vdisk had no pool.
            String poolSelected = (String) menu.getValue();

            Trace.verbose(this, "handleVDiskSaveButtonRequest", "Pool selected: " + poolSelected);

            try {
                // No move is tried when the selection equals the current pool, the vdisk is in
                // use, or the unassigned entry is chosen; for example a vdisk in pool "A" saved
                // with "A" still selected only gets the no-move info message with its name.
                VDiskEnt1Interface vdisk = getVDiskByKey(vdiskkey);

                /* Has user really changed the pool? */
                if (poolSelected.equals(vdisk.getStoragePoolName()) ||
                    vdisk.isInUse() ||
                    poolSelected.equals("se6920.bui.storage.pool.unassigned")) {
                    // The message is an info alert, not an error, so declining a move is not
                    // reported as a failure.
                    SEAlertComponent.info(this,
                        UIUtil.getBUIString1Subst("se6920ui.bui.vdisks.details.nomove",
                        vdisk.getName()), "");
                } else {
                    ConfigContext cfgctx = getConfigContext();
                    ManageStoragePoolsInterface mgmtPools =
                        ManageStoragePoolsFactory.getManager();
                    mgmtPools.init(cfgctx, null);
                    // The key is found by pool name among the attributes stored by
                    // loadPropertiesData, so only a name listed during a display of this page can
                    // be resolved.
                    ArrayList poolkey =
                        (ArrayList) getPageSessionAttribute(poolSelected);
                    StoragePoolInterface pool = mgmtPools.getByKey(poolkey);

                    // Moving is done by adding the vdisk's WWN to the target pool. The success
                    // message is shown only when the call succeeded.
                    MethodCallStatus cstatus = pool.addStorageToPool(vdisk.getWWN());
                    // Names are read after the call so both the trace and the success message use
                    // the backend's current names.
                    String vDiskName = vdisk.getName();
                    String poolName = pool.getName();
                    Trace.verbose(this, "handleVDiskSaveButtonRequest",
                        "Vdisk " + vDiskName + " moved to pool " + poolName);
                    Trace.verbose(this, "handleVDiskSaveButtonRequest",
                        "Status call: " + cstatus.getReturnCode());
                    // The alert depends on the returned status; a failure builds its detail key
                    // from the return code, for example code 4 gives "error.cim.4".
                    if (UIUtil.isMCSSuccess(cstatus)) {
                        SEAlertComponent.info(this,
                            UIUtil.getBUIString2Subst("se6920ui.bui.vdisks.details.movesuccess",
                            vDiskName, poolName), "");
                    } else {
                        SEAlertComponent.error(this, "se6x20ui.error.saving",
                                               "error.cim." + cstatus.getReturnCode());
                    }
                }
            } catch (ConfigMgmtException cex) {
                // Both backend failures become a saving error alert on this page before the final
                // forward.
                Trace.error(this, "handleVDiskSaveButtonRequest", cex);
                SEAlertComponent.error(this, "se6x20ui.error.saving", cex);
            } catch (ItemNotFoundException itex) {
                Trace.error(this, "handleVDiskSaveButtonRequest", itex);
                SEAlertComponent.error(this, "se6x20ui.error.saving", itex);
            }
        }
        // Reached on every path, including the missing-key and error cases.
        forwardTo(getRequestContext());
    }

    /**
     * Deletes the current vdisk and returns to the summary page on success; on any failure it
     * stays on this page with an error alert.
     */
    public void handleDeleteButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        ConfigContext cfgctx = getConfigContext();

        Collection key = (Collection)
            getPageSessionAttribute("CurVDisk");

        // Stays null when the vdisk is in use, so no delete is attempted and the in-use state is
        // shown as the error; isMCSSuccess alone would count null as success.
        MethodCallStatus status = null;

        try {
            // A fresh manager is initialized with this request's config context before the lookup.
            ManageVDisksInterface mgr = ManageVDisksFactory.getManager();
            mgr.init(cfgctx, null);

            VDiskEnt1Interface vdisk = (VDiskEnt1Interface) mgr.getByKey(key);
            String name = vdisk.getName();

            if (vdisk != null && !vdisk.isInUse()) {
                status = mgr.delete(key);
            }

            // On success the info alert is raised on the summary bean rather than on this page,
            // since that is the page shown next; the return skips the final forward to this page.
            if (status != null && UIUtil.isMCSSuccess(status)) {
                Trace.verbose(this, "handleDeleteButtonRequest",
                              "VDisk deleted");
                ViewBean targetView =
                    getViewBean(VDisksSummaryViewBean.class);
                SEAlertComponent.info(
                    (SEViewBeanBase) targetView,
                    UIUtil.getBUIString1Subst("se6920.vdisk.delete", name), "");
                targetView.forwardTo(getRequestContext());
                return;
            } else {
                Trace.error(this, "handleDeleteButtonRequest",
                            "Error deleting VDisk.");
                // The detail is the in-use message key when no delete was attempted, otherwise a
                // key built from the return code.
                String detail = (status == null)
                    ? "se6920.vdisk.inusestate.1"
                    : "error.cim." + status.getReturnCode();
                // The English text goes to the trace log, while the alert shows the localized key.
                Trace.error(this, "handleDeleteButtonRequest",
                            UIUtil.getEnglishBUIString(detail));
                SEAlertComponent.error(this, "se6x20ui.error.deleting",
                                       detail);
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleDeleteButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.deleting", cex);
        } catch (ItemNotFoundException iex) {
            Trace.error(this, "handleDeleteButtonRequest", iex);
            SEAlertComponent.error(this, "se6x20ui.error.deleting", iex);
        }
        // Reached only after a failed delete or an exception, redisplaying this page with its
        // error alert.
        forwardTo(getRequestContext());
    }


    /**
     * Forwards to one of three summary pages, chosen by the resource key held in the "Href"
     * display field, after passing it a filter scoped to this vdisk. A key that matches none of
     * the three leaves targetView null, and the method returns without forwarding anywhere.
     */
    public void handleHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {

        Trace.methodBegin(this, "handleHrefRequest");

        ViewBean targetView = null;
        String link = (String) getDisplayFieldValue("Href");

        Trace.verbose(this, "handleHrefRequest", "Link to: " + link);

        if (link.equals("se6920ui.bui.vdisk.details.subreport.row.disks")) {
            targetView =
                    getViewBean(DisksSummaryViewBean.class);
        } else if (link.equals(
                "se6920ui.bui.vdisk.details.subreport.row.volumes")) {
            targetView =
                    getViewBean(VolumesSummaryViewBean.class);
        } else if (link.equals(
                "se6920ui.bui.vdisk.details.subreport.row.repsets")) {
            targetView =
                    getViewBean(RepSetsSummaryViewBean.class);
        }

        if (targetView != null) {
            // The filter carries the vdisk key and name to the target page.
            ContextFilter filter = new ContextFilter(4);

            Collection key = (Collection) getPageSessionAttribute
                    ("CurVDisk");
            // A copy of the key is stored, so the filter does not share the page session's
            // collection.
            filter.addValue("VDISK_KEY", new ArrayList(key));

            try {
                ManageVDisksInterface mgr =
                        ManageVDisksFactory.getManager();

                ConfigContext cfgctx = getConfigContext();
                mgr.init(cfgctx, null);

                // The vdisk is fetched only to supply its name to the filter.
                VDiskEnt1Interface vDisk =
                        (VDiskEnt1Interface) mgr.getByKey(key);

                filter.addValue("VDISK_NAME",
                        vDisk.getName());

                // Pass context filter info to next viewbean
                targetView.setPageSessionAttribute(
                                    "ContextFilter", filter);

                // The filter is set on the target's page session just before this forward, so the
                // target reads it when it displays.
                targetView.forwardTo(getRequestContext());
            } catch (ConfigMgmtException cex) {
                // A lookup failure keeps the user on this page with an error alert instead of
                // forwarding to the summary.
                Trace.error(this, "handleHrefRequest", cex);
                SEAlertComponent.error(this, "se6x20ui.error.error", cex);
                forwardTo(getRequestContext());
            }
        }
    }



    /**
     * Builds the page-title model only once per bean; later calls keep the existing model.
     */
    private void createPageTitleModel() {
        if (pageTitleModel == null) {
            pageTitleModel = ReportsPageTitleUtil.createModel(
                "/jsp/reports/VDiskDetailsPageTitle.xml");
        }
    }

    /**
     * The property sheet model and the pool options are created only once, but the sub-reports
     * model is replaced on every call and attached to the sheet under "SubReportsTable".
     */
    private void createPropertySheetModel() {
        if (propertySheetModel == null) {
            propertySheetModel = PropertySheetUtil.createModel(
                "/jsp/reports/VDiskDetailsPropertySheet.xml"
            );
            poolOptions = new OptionList();
        }

        subModel = new VDiskSubReportsModel();

        propertySheetModel.setModel(
            "SubReportsTable",
            subModel);
    }

    /**
     * Fills the page for the vdisk in "CurVDisk": title, breadcrumbs, property values and row
     * visibility, pool options and sub-report rows. For the "storage" user it also disables the
     * pool menu and the save, reset and delete buttons when the vdisk sits in a pool and is in
     * use.
     */
    private void loadPropertiesData() {
	Trace.methodBegin(this, "loadPropertiesData");
        // Becomes true only in the branch where the vdisk has a pool and is in use.
        boolean disabled = false;
        boolean storageUser = false;
        HttpSession session = this.getSession();
        ActiveUserInfo aui = (ActiveUserInfo)
            session.getAttribute("UserInfo");
        // Controls are disabled only for the user named "storage"; for any other user, or when no
        // user info is in the session, they stay enabled.
        if (aui != null && aui.username.equals("storage")) storageUser = true;

        ArrayList key = (ArrayList)
            getPageSessionAttribute("CurVDisk");

        // Without a key nothing is fetched; the page shows a retrieval error and the models stay
        // as they were.
        if (key == null) {
            Trace.error(this, "loadPropertiesData", "Error getting VDisk's key");
            SEAlertComponent.error(this, "se6x20ui.error.retrievingdata",
                    "se6920ui.error.vdisk.details.vdiskid");
        } else {
            try {
                VDiskEnt1Interface vdisk = getVDiskByKey(key);
                String vDiskName = vdisk.getName();

                // The title substitutes the vdisk name, and the breadcrumbs add a link back to the
                // summary followed by this page's label.
                setPageTitle("se6920ui.bui.vdisks.details.pageTitle", vDiskName);
                addBreadcrumb(CHILD_BACKTOINDEX_HREF,
                              "se6920ui.backToSummary",
                              "se6920ui.bui.vdisks.summary.breadcrumb");
                addBreadcrumb("se6920ui.bui.vdisks.details.breadcrumb");

                if (propertySheetModel != null) {
                    // Cleared first so values from an earlier display do not remain beside the new
                    // ones.
                    propertySheetModel.clear();

                    String poolName = vdisk.getStoragePoolName();
                    String profileName = vdisk.getStorageProfileName();
                    boolean isInUse = vdisk.isInUse();

                    // Three cases choose the pool options: no pool lists the unassigned marker
                    // plus every pool of the system; a pool and not in use lists the pools
                    // returned by the filter below; in use lists only the current pool and sets
                    // disabled.
                    if (poolName == null || poolName.equals("")) {
                        /* VDisk has no pool.
                         * User may put it into any available pool.
                         */

                        poolOptions.add(new CCOption(
                                "se6920.bui.storage.pool.unassigned",
                                "se6920.bui.storage.pool.unassigned"));

                        // Each pool offered is stored by name with a copy of its key, which the
                        // save handler looks up; a later pool with the same name replaces the
                        // earlier key.
                        ConfigContext cfgctx = getConfigContext();
                        ManageStoragePoolsInterface mgmtPools =
                            ManageStoragePoolsFactory.getManager();
                        mgmtPools.init(cfgctx, null);
                        ArrayList pools = mgmtPools.getItemsBySystem();

                        Iterator it = pools.iterator();
                        while (it.hasNext()) {
                            StoragePoolInterface pool =
                                (StoragePoolInterface) it.next();
                            String pName = pool.getName();

                            poolOptions.add(new CCOption(pName, pName));
                            setPageSessionAttribute(pName,
                                    new ArrayList(pool.getKey()));
                        }
                    } else {
                        // Only a vdisk that is not in use gets a choice of pools to move to.
                        if (!isInUse) {
                            Trace.verbose(this, "loadPropertiesData", "Vdisk is not in use");

                            ConfigContext cfgctx = getConfigContext();
                            ManageStoragePoolsInterface mgmtPools =
                                ManageStoragePoolsFactory.getManager();
                            mgmtPools.init(cfgctx, null);
                            ArrayList pools = mgmtPools.getItemsBySystem();
                            Trace.verbose(this, "loadPropertiesData", "Pools by StorageSystem:" + pools.toString());

                            ArrayList poolsAvailable = null; // pools available to choose for this VDisk

                            // External VDisks can be added to pools with different storage profiles
                            // than the pool they belong to.
                            if (vdisk.isExternal()) {
                                // For an external vdisk every pool of the system is offered,
                                // without comparing profiles.
                                poolsAvailable = pools;
                            } else {
                                // Retrieve only pools with similar parameters
                                poolsAvailable = getSimilarPoolsByProfile(pools, profileName, cfgctx);
                            }

                            // Same storing as in the no-pool branch, so the save handler can
                            // resolve whichever of these names is chosen.
                            Iterator it = poolsAvailable.iterator();
                            while (it.hasNext()) {
                                StoragePoolInterface pool =
                                    (StoragePoolInterface) it.next();
                                String pName = pool.getName();

                                poolOptions.add(new CCOption(pName, pName));
                                setPageSessionAttribute(pName,
                                        new ArrayList(pool.getKey()));
                            }
                        } else {
                            // An in-use vdisk is offered only its current pool, and disabled marks
                            // the controls for locking.
                            poolOptions.add(new CCOption(poolName, poolName));
                            disabled = true;
                        }
                    }

                    // The drop-down receives the options built above, whichever case ran.
                    CCDropDownMenu dropDownPool =
                        (CCDropDownMenu) getChild(CHILD_STORAGE_POOL_VALUE);
                    dropDownPool.setOptions(poolOptions);

                    propertySheetModel.setValue(
                        CHILD_NAME_VALUE,
                        vDiskName);

                    // A null or empty pool selects the unassigned marker, matching the first
                    // option added in the no-pool case.
                    poolName = (poolName != null && !poolName.equals("")) ?
                        poolName : "se6920.bui.storage.pool.unassigned";
                    dropDownPool.setValue(poolName);
                    // Disabled only for the "storage" user, and only when the in-use case set
                    // disabled.
                    if (storageUser) dropDownPool.setDisabled(disabled);

                    String sdName = vdisk.getStorageDomainName();
                    // An empty domain name is shown as the unassigned domain key.
                    sdName = (!sdName.equals("")) ? sdName :
                        "se6920.bui.storage.domain.unassigned";

                    propertySheetModel.setValue(
                        CHILD_STORAGE_DOMAIN_VALUE,
                        sdName);

                    // An empty profile name is shown as the unassigned profile key.
                    profileName = (!profileName.equals("")) ?
                        profileName : "se6920.bui.storage.profile.unassigned";
                    propertySheetModel.setValue(
                        CHILD_STORAGE_PROFILE_VALUE,
                        profileName);

                    boolean bExternal = vdisk.isExternal();
                    // The management row shows an external or internal key depending on the vdisk
                    // type.
                    propertySheetModel.setValue(
                        CHILD_MANAGEMENT_VALUE,
                        (bExternal) ?
                        "se6920ui.reports.vdisks.management.external" :
                        "se6920ui.reports.vdisks.management.internal");

                    // The state row shows a different in-use state key for in-use and free vdisks.
                    propertySheetModel.setValue(
                        CHILD_STATE_VALUE,
                        (isInUse) ?
                        "se6920.vdisk.inusestate.1" : "se6920.vdisk.inusestate.0");

                    // The partitions row is shown only when the vdisk has no associated volume;
                    // its text substitutes the used and maximum counts, for example 3 and 8 become
                    // "3" and "8".
                    StorageVolumeInterface vlv = vdisk.getAssociatedVLV();
                    if (vlv == null) {
                        propertySheetModel.setVisible(CHILD_PARTITIONS_PROP, true);
                        propertySheetModel.setValue(
                        CHILD_PARTITIONS_VALUE,
                        UIUtil.getBUIString2Subst(
                        "se6920ui.bui.vdisks.details.propertylable.partitions.value",
                        Integer.toString(vdisk.getNumUsedPartitions()),
                        Integer.toString(vdisk.getMaxNumPartitions())));
                    } else {
                        propertySheetModel.setVisible(CHILD_PARTITIONS_PROP, false);
                    }

                    // Each capacity is passed as a string of bytes and converted into a localized
                    // display size.
                    propertySheetModel.setValue(
                        CHILD_TOTAL_CAPA_VALUE,
                        SizeConvert.bytesStringToDisplayValue(
                            vdisk.getTotalCapacity().toString()
                        ).toLocalizedString()
                    );
                    propertySheetModel.setValue(
                        CHILD_CONF_VALUE,
                        SizeConvert.bytesStringToDisplayValue(
                            vdisk.getConfiguredCapacity().toString()
                        ).toLocalizedString()
                    );
                    propertySheetModel.setValue(
                        CHILD_AVAIL_CAPA_VALUE,
                        SizeConvert.bytesStringToDisplayValue(
                            vdisk.getAvailableCapacity().toString()
                        ).toLocalizedString()
                    );

                    // Internal vdisks show the array and tray rows, external ones the vendor,
                    // model and WWN rows; only the visible group's values are set below.
                    propertySheetModel.setVisible(
                        CHILD_ARRAY_PROP, !bExternal);
                    propertySheetModel.setVisible(
                        CHILD_TRAY_PROP, !bExternal);
                    propertySheetModel.setVisible(
                        CHILD_VENDOR_PROP, bExternal);
                    propertySheetModel.setVisible(
                        CHILD_MODEL_PROP, bExternal);
                    propertySheetModel.setVisible(
                        CHILD_WWN_PROP, bExternal);

                    if (bExternal) {
                        propertySheetModel.setValue(
                            CHILD_VENDOR_VALUE,
                            vdisk.getVendor());
                        propertySheetModel.setValue(
                            CHILD_MODEL_VALUE,
                            vdisk.getModel());
                        propertySheetModel.setValue(
                            CHILD_WWN_VALUE,
                            vdisk.getWWN());
                    } else {
                        // The array row shows the name of the vdisk's array controller.
                        StorageArrayEnt1Interface array = vdisk.getArrayController();
                        propertySheetModel.setValue(
                            CHILD_ARRAY_VALUE,
                            array.getName());
                        propertySheetModel.setValue(
                            CHILD_TRAY_VALUE,
                            vdisk.getTrayId());
                    }

                    // The status row key is built by appending the vdisk's status value to a fixed
                    // prefix.
                    propertySheetModel.setValue(
                        CHILD_STATUS_VALUE,
                        "se6920.vdisk.status." + vdisk.getStatus());

                    // Fills the sub-reports table from the same vdisk, so its rows match the
                    // properties above.
                    subModel.initModelRows(vdisk);

                    // Locks the pool menu and the save, reset and delete buttons together, so the
                    // "storage" user can't act on an in-use vdisk from this page.
                    if (storageUser && disabled) {
                        dropDownPool.setDisabled(disabled);
                        CCButton button = null;
                        button = (CCButton) getChild("SaveButton");
                        button.setDisabled(disabled);
                        button = (CCButton) getChild("ResetButton");
                        button.setDisabled(disabled);
                        button = (CCButton) getChild("DeleteButton");
                        button.setDisabled(disabled);
                    }
                }
            } catch (ConfigMgmtException cex) {
                // A backend failure shows a retrieval error alert; values already set before the
                // failure stay in the model.
                Trace.error(this, "loadPropertiesData", cex);
                SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
            }
        }
    }

    /**
     * Each call gets a manager, initializes it with this request's config context, and returns the
     * vdisk found for the key.
     */
    private VDiskEnt1Interface getVDiskByKey(Collection key)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getVDiskByKey");

        ManageVDisksInterface mv = ManageVDisksFactory.getManager();
        mv.init(getConfigContext(), null);

        VDiskEnt1Interface vdisk = (VDiskEnt1Interface) mv.getByKey(key);
        return vdisk;
    }

    /**
     * Returns the pools a vdisk on profile profileName may move to, in their input order. If that
     * profile is not found, every pool is returned; otherwise a pool is kept only when its own
     * profile is found and matches the vdisk's on segment size, read-ahead, RAID level, array
     * type, dedicated spare and disk count.
     */
    private ArrayList getSimilarPoolsByProfile(ArrayList pools,
            String profileName, ConfigContext cfgctx) throws ConfigMgmtException {

        Trace.methodBegin(this, "getSimilarPoolsByProfile");
        ManageStorageProfilesInterface mgmtProfiles =
                ManageStorageProfilesFactory.getManager();
        // The manager is initialized with the caller's config context, the same one used to list
        // the pools.
        mgmtProfiles.init(cfgctx, null);

        StorageProfileInterface vdiskProfile = mgmtProfiles.getItemByName(profileName);
        ArrayList result = new ArrayList();

        if (vdiskProfile == null) {
           // Case 1: Vdisk not assigned to profile, return all pools
           Iterator it = pools.iterator();
           // Every pool is added unchanged, with no comparison made.
           while (it.hasNext()) {
                StoragePoolInterface pool = (StoragePoolInterface) it.next();
                mgmtProfiles.getItemByName(pool.getProfileName());
                result.add(pool);
           }
        } else {
           // Case 2: Vdisk assigned to profile, return pools with same parameters
           Iterator it = pools.iterator();
           // Each pool's profile is looked up by the pool's profile name before it is compared.
           while (it.hasNext()) {
                StoragePoolInterface pool = (StoragePoolInterface) it.next();
                StorageProfileInterface poolProfile = mgmtProfiles.getItemByName(pool.getProfileName());

                // A pool whose profile is not found is left out of the result.
                if (poolProfile != null) {
                    // Get all parameters
                    int p_segsize = poolProfile.getSegmentSize();
                    boolean p_readAhead = poolProfile.isReadAheadEnabled();
                    int p_raidLevel = poolProfile.getRAIDLevel();
                    int p_arrayType = poolProfile.getArrayType();
                    int p_numDisks = poolProfile.getNumberOfDisks();
                    boolean p_hotSpare = poolProfile.dedicatedSpareExists();

                    int v_segsize = vdiskProfile.getSegmentSize();
                    boolean v_readAhead = vdiskProfile.isReadAheadEnabled();
                    int v_raidLevel = vdiskProfile.getRAIDLevel();
                    int v_arrayType = vdiskProfile.getArrayType();
                    int v_numDisks = vdiskProfile.getNumberOfDisks();
                    boolean v_hotSpare = vdiskProfile.dedicatedSpareExists();

                    // Case 2.1: VDisk/Pool and VDisk/Profile tie
                    // A pool profile with zero disks is considered equal
                    // because it is always possible to add disks to that pool.
                     if ((p_segsize == v_segsize) &&
                         (p_readAhead == v_readAhead) &&
                         (p_raidLevel == v_raidLevel) &&
                         (p_arrayType == v_arrayType) &&
                         ((p_numDisks == v_numDisks) || (p_numDisks == 0)) &&
                         (p_hotSpare == v_hotSpare)) {
                            // Reached only when all six checks pass; for example, a vdisk profile
                            // with 4 disks matches pool profiles with 4 or 0 disks but not 6,
                            // given equal other settings.
                            result.add(pool);
                    } // Case 2.2: Pool and Vdisk do not tie
                }
           }
        }

        // Can be empty when no pool profile matches, which leaves the drop-down with no pool
        // options.
        return result;
    }

}
