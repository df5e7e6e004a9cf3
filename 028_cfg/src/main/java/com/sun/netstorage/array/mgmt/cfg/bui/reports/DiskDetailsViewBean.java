/*
 * The detail page for a single disk, located by three page-session attributes: CurDisk (the slot
 * number as a string), CurTray and CurArray. The constructor builds the title model and the
 * property sheet model before registering children, because registration uses both. On each
 * display, loadPropertiesData resolves the disk through getDiskById. It then fills the property
 * sheet with the name, location, message-key role, state and status, the capacity and a vdisk
 * name, and loads the sub-reports table model. The request handlers either go back to the disks
 * summary page with the array and tray scope, or jump to the volumes or replication-set summary
 * pages with a ContextFilter built from the same three attributes.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageVDisks;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class DiskDetailsViewBean
        extends
            SEViewBeanBase {
    // page name
    private static final String PAGE_NAME = "DiskDetails";
    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/DiskDetails.jsp";
    private static final int    TAB_NAME = 51;

    // bread crumbs
    private static final String CHILD_BREADCRUMB = "BreadCrumb";

    /**
     * The breadcrumb link child; clicks on it are routed to handleBackToIndexHrefRequest.
     */
    private static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

    // name
    private static final String CHILD_NAME_VALUE = "nameValue";

    // array
    private static final String CHILD_ARRAY_VALUE = "arrayValue";

    // tray
    private static final String CHILD_TRAY_VALUE = "trayValue";

    // slot number
    private static final String CHILD_SLOT_NUMBER_VALUE = "slotnumberValue";

    // role
    private static final String CHILD_ROLE_VALUE = "roleValue";

    // state
    private static final String CHILD_STATE_VALUE = "stateValue";

    // status
    private static final String CHILD_STATUS_VALUE = "statusValue";

    // capacity
    private static final String CHILD_CAPACITY_VALUE = "capacityValue";

    // vdisks
    private static final String CHILD_VDISK_NAME_VALUE = "vdiskNameValue";

    // page title model
    private CCPageTitleModel pageTitleModel = null;

    // property sheet model
    private CCPropertySheetModel propertySheetModel = null;

    // model for sub reports table
    private DiskSubReportsModel subModel = null;


    // Create page

    /**
     * Create this page
     */
    public DiskDetailsViewBean() {
        // Order matters here: registerChildren passes both models to the title and property-sheet
        // utilities, so they must be built first.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        createPageTitleModel();
        createPropertySheetModel();
        registerChildren();
    }


    /**
     * Register as the parent of all child views.
     */
    protected void registerChildren() {
        super.registerChildren();

        // Each Class is resolved on first use and kept in a static field, so later instances skip
        // the reflective lookup.
        registerChild(CHILD_BACKTOINDEX_HREF, ccHrefClass == null ?
                              (ccHrefClass = classForName("com.sun.web.ui.view.html.CCHref"))
                                  : ccHrefClass);

        registerChild(CHILD_BREADCRUMB, ccBreadCrumbsClass == null ?
                (ccBreadCrumbsClass =
                 classForName("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs"))
                :
                ccBreadCrumbsClass);

        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);

        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }


    /**
     * Creates the child view with the given name.
     * @param name A String containing the child's name.
     * @return A View object corresponding to <code>name</code>.
     */
    protected View createChild(String name) {
        // The first matching source wins, checked in this order: base class, title utility,
        // breadcrumb, property sheet, back link.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        } else if (name.equals(CHILD_BREADCRUMB)) {
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;
        } else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
            return PropertySheetUtil.createChild(this, propertySheetModel, name);
        } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
            // The back link gets a null initial value; only the request handler wired to its name
            // matters.
            return new CCHref(this, name, null);
        } else {
            // Unknown names fail at once, so a child named in the page but not registered shows up
            // as an error here.
            throw new IllegalArgumentException("Invalid child name [" + name +
                                               "]");
        }
    }


    /**
     * Called to notify the RequestHandler associated with this ViewBean
     * that the display is about to start. It loads the disk properties.
     * @param event The DisplayEvent that caused this method to be called.
     * @exception ModelControlException if required information bound to
     *              the view has not been initialized.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        // The data load runs on every display, so the property sheet is refreshed from the
        // management layer each time the page is shown.
        loadPropertiesData();
    }


    /**
     * @param event Indicates the event that caused the href to be clicked
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // Page-view menu clicks are handled entirely by the shared title utility.
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }


    /**
     * Handles breadcrumb href up to disks summary view
     */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // Display disks summary view
        ViewBean targetView = getViewBean(disksSummaryViewBeanClass == null ?
                                          (disksSummaryViewBeanClass =
                                           classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.DisksSummaryViewBean"))
                                              : disksSummaryViewBeanClass);

        // Propagate the array scoping, if any
        String c_t4Name = (String)getPageSessionAttribute("CurArray");
        // Tray scope is passed on only inside the array branch, so a CurTray value without
        // CurArray is dropped.
        if (c_t4Name != null) {
            Trace.verbose(this, "handleBackToIndexHrefRequest",
                          "Scoped by array: " + c_t4Name);
            targetView.setPageSessionAttribute("CurArray",
                                               c_t4Name);

            // Propagate the tray scoping, if any
            String c_trayId = (String)getPageSessionAttribute("CurTray");
            if (c_trayId != null) {
                Trace.verbose(this, "handleBackToIndexHrefRequest",
                              "Scoped by tray: " + c_trayId);
                targetView.setPageSessionAttribute("CurTray",
                                                   c_trayId);
            }

        }
        // The forward happens whether or not any scope was copied; with no scope the summary page
        // gets no CurArray or CurTray from here.
        targetView.forwardTo(getRequestContext());

    }


    /**
     * @param event Indicates the event that caused the button to be clicked
     */
    public void handleRemoveButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        Trace.methodBegin(this, "handleRemoveButtonRequest");
        // Forwards to this page's own request context, so the details are shown again and
        // beginDisplay reloads them.
        forwardTo(getRequestContext());
    }


    /**
     * handles a link to a sub-report table
     *
     * @param event
     * @throws ServletException
     * @throws IOException
     */
    public void handleHrefRequest(RequestInvocationEvent event)
            throws ServletException,
                IOException {
        Trace.methodBegin(this, "handleHrefRequest");
        ViewBean targetView = null;
        // The clicked row's link is read from the "Href" display field and compared against the
        // sub-report row message keys.
        String link = (String)getDisplayFieldValue("Href");
        Trace.verbose(this, "handleHrefRequest", "Link to: " + link);
        if (link.equals("se6920ui.bui.disk.details.subreport.row.volumes")) {
            targetView = getViewBean(volumesSummaryViewBeanClass == null ?
                                     (volumesSummaryViewBeanClass =
                                      classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean"))
                                         : volumesSummaryViewBeanClass);
        }
        // This is a separate if rather than else-if. The two keys differ, so at most one matches.
        // If neither matches, targetView stays null and nothing is forwarded.
        if (link.equals("se6920ui.bui.disk.details.subreport.row.repsets")) {
            targetView = getViewBean(repSetsSummaryViewBeanClass == null ?
                                     (repSetsSummaryViewBeanClass =
                                      classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetsSummaryViewBean"))
                                         : repSetsSummaryViewBeanClass);
        }
        if (targetView != null) {
            // The filter carries the disk, tray and array ids straight from the page session to
            // the target page, including any null values.
            ContextFilter filter = new ContextFilter(9);
            String diskId = (String)getPageSessionAttribute("CurDisk");
            String trayId = (String)getPageSessionAttribute("CurTray");
            String t4Name = (String)getPageSessionAttribute("CurArray");
            filter.addValue("DISK_DISKID", diskId);
            filter.addValue("DISK_TRAYID", trayId);
            filter.addValue("DISK_ARRAYID", t4Name);
            targetView.setPageSessionAttribute("ContextFilter", filter);
            targetView.forwardTo(getRequestContext());
        }
    }


    /**
     * Creates the page title model.
     */
    private void createPageTitleModel() {
        // The guard keeps repeated calls from replacing a model that already exists.
        if (pageTitleModel == null) {
            String url = "/jsp/reports/DiskDetailsPageTitle.xml";
            pageTitleModel = ReportsPageTitleUtil.createModel(url);
        }
    }


    /**
     * Create a property sheet model and its sub reports model
     */
    private void createPropertySheetModel() {
        // The property sheet model is created only once, but a new sub-reports model is created
        // and attached as "SubReportsTable" on every call.
        if (propertySheetModel == null) {
            String xmlFile = "/jsp/reports/DiskDetailsPropertySheet.xml";
            propertySheetModel = PropertySheetUtil.createModel(xmlFile);
        }
        // create sub model for reports table
        subModel = new DiskSubReportsModel();
        propertySheetModel.setModel("SubReportsTable", subModel);
    }


    private void loadPropertiesData() {
        Trace.methodBegin(this, "loadPropertiesData");

        // get current disk id
        String diskId = (String)getPageSessionAttribute("CurDisk");
        // Without a disk id the page shows a generic detail-display error and leaves the property
        // sheet unfilled.
        if (diskId == null) {
            SEAlertComponent.error(this,
                                   "se6x20ui.error.error",
                                   "se6920ui.error.disk.details.detaildisplay");
            return;
        }

        // get tray id from page session scope
        String trayId = (String)getPageSessionAttribute("CurTray");
        Trace.verbose(this, "loadPropertiesData",
                      "TrayId : " + trayId);

        // get DiskArray name from page session scope
        String t4Name = (String)getPageSessionAttribute("CurArray");
        Trace.verbose(this, "loadPropertiesData",
                      "T4Name : " + t4Name);

        // Tray and array are both required, because getDiskById uses them to scope and to match
        // the disk.
        if ((trayId == null) || (t4Name == null)) {
            SEAlertComponent.error(this,
                                   "se6x20ui.error.error",
                                   "se6920ui.error.disk.details.detaildisplay");
            return;
        }

        try {
            // get disk
            DiskInterface disk = getDiskById(diskId, trayId, t4Name);
            // A null disk means getDiskById found no slot/tray match; the page shows an alert and
            // the title and breadcrumbs are not set.
            if (disk == null) {
                SEAlertComponent.error(this,
                                       "se6x20ui.error.error",
                                       "se6920ui.error.disk.details.detaildisplay");
                return;
            }
            String name = disk.getName();
            // Set page title
            setPageTitle("se6920ui.bui.disk.details.pageTitle", name);

            // Setup bread crumb title
            addBreadcrumb(CHILD_BACKTOINDEX_HREF,
                          "se6920ui.backToSummary",
                          "se6920ui.bui.disks.summary.breadcrumb");
            addBreadcrumb("se6920ui.bui.disk.details.breadcrumb");

            setHelpLink("unity-diskdetails.html");

            if ((propertySheetModel != null) && (disk != null)) {

                // clear old values first
                propertySheetModel.clear();

                // Name
                propertySheetModel.setValue(CHILD_NAME_VALUE, name);

                // Array
                propertySheetModel.setValue(CHILD_ARRAY_VALUE, t4Name);

                // Tray
                propertySheetModel.setValue(CHILD_TRAY_VALUE, trayId);

                // slot number
                propertySheetModel.setValue(CHILD_SLOT_NUMBER_VALUE,
                                            Integer.toString(disk.
                        getSlotNumber()));

                // Role
                propertySheetModel.setValue(CHILD_ROLE_VALUE,
                                            "se6920.disk.role." +
                                            disk.getRole());

                // State
                propertySheetModel.setValue(CHILD_STATE_VALUE,
                                            "se6920.disk.state." +
                                            disk.getState());

                // Status
                propertySheetModel.setValue(CHILD_STATUS_VALUE,
                                            "se6920.disk.status." +
                                            disk.getStatus());

                // Capacity
                propertySheetModel.setValue(CHILD_CAPACITY_VALUE,
                                            SizeConvert
                                            .bytesStringToDisplayValue(disk
                        .getCapacity()
                                                       .toString())
                                            .toLocalizedString());
                // The vdisk lookup has its own catch, so a failure here affects only the vdisk
                // field, not the rest of the sheet. Any exception, runtime ones included, shows
                // "null.value".
                try {
                    // get the vdisk on disk
                    ManageVDisks mvd = getVDiskManager();
                    // The tray id is converted to a string, while the slot number is passed as it
                    // is. If the list has several vdisks, only the first one's name is shown.
                    List vdisks = mvd.getItemsByDisk(disk.getArrayName(),
                                                     Integer.toString(disk.
                            getTrayId()),
                                                     disk.getSlotNumber());
                    propertySheetModel.setValue(CHILD_VDISK_NAME_VALUE,
                                                (vdisks.size() == 0) ?
                                                "null.value" :
                                                ((VDisk)vdisks.get(0)).
                                                getName());
                } catch (Exception ex) {
                    propertySheetModel.setValue(CHILD_VDISK_NAME_VALUE,
                                                "null.value");
                }

                // set records in reports table
                subModel.initModelRows(t4Name, disk);
            }
        } catch (ConfigMgmtException cex) {
            // This catches ConfigMgmtException from the disk lookup or the sub-report load. Values
            // already written to the sheet before the failure stay in place.
            Trace.error(this, "loadPropertiesData", cex);
            SEAlertComponent.error(this, "Error", cex);
        }

    }


    /**
     * Builds a vdisk manager bound to the ConfigContext stored in the HTTP session under
     * "ConfigContext". It is initialised with a null second argument, which matches the disk
     * manager setup in getDiskById.
     */
    private ManageVDisks getVDiskManager() throws ConfigMgmtException {
        // init context
        RequestContext rq = RequestManager.getRequestContext();
        // The request context is fetched from RequestManager rather than getRequestContext, so the
        // method depends on a current request being bound.
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)session.getAttribute(
                "ConfigContext");

        ManageVDisks vdiskManager = (ManageVDisks)ManageVDisksFactory.
                                    getManager();
        vdiskManager.init(cfgctx, null);
        return vdiskManager;
    }


    /**
     * Given a disk id, return the Disk object
     */
    private DiskInterface getDiskById(String diskId, String trayId,
                                      String t4Name) throws
            ConfigMgmtException {
        // Two linear passes. The first finds the tray whose id equals trayId and sets the disk
        // manager's scope to that tray, or to the whole array if none matches. The second scans
        // the scoped disks for one whose slot and tray numbers, as decimal strings, equal diskId
        // and trayId.
        Trace.methodBegin(this, "getDiskById");
        Trace.verbose(this, "getDiskById",
                      "Looking for Array:Tray:Disk: " + t4Name + ":" + trayId +
                      ":" + diskId);
        DiskInterface disk = null;

        boolean found = false;
        // get T4
        T4Interface t4 = ArrayDetailsViewBean.getT4ByName(getConfigContext(),
                t4Name);
        List tray_list = t4.getTrays();
        TrayInterface tray = null;
        Iterator it = tray_list.iterator();
        // The loop stops at the first matching tray, leaving tray pointing at it. If there is no
        // match, tray holds the last tray visited, but the found flag sends scope to the array
        // instead.
        while (it.hasNext() && (!found)) {
            tray = (TrayInterface)it.next();
            if (tray.getId().equals(trayId)) {
                found = true;
            }
        }
        // Get disk manager
        ManageDisksInterface md = ManageDisksFactory.getManager();
        if (found) {
            Trace.verbose(this, "getDiskById",
                          "Tray found, scoping to Tray: " +
                          trayId);
            md.setScope(tray);
        } else {
            Trace.verbose(this, "getDiskById",
                          "NO Tray found, scoping to Array: " + t4Name);
            md.setScope(t4);
        }
        // The manager must have its scope set before init and getItemList, so the list reflects
        // the chosen tray or array.
        md.init(getConfigContext(), null);
        List list = md.getItemList();
        Trace.verbose(this, "getDiskById",
                      "Number of disks on " + t4Name + ": " + list.size());
        // The flag is reused for the disk search, so it must be reset here. Otherwise a found tray
        // would end the loop before any disk is checked.
        found = false;
        it = list.iterator();
        while (it.hasNext() && !found) {
            disk = (DiskInterface)it.next();
            Trace.verbose(this, "getDiskById",
                          "Checking Tray::Disk: " + disk.getTrayId() + ":" +
                          disk.getSlotNumber());
            // Comparison is by string form. With diskId "3" and trayId "1", a disk with slot 3 on
            // tray 1 matches, but "03" would not match slot 3.
            if (diskId.equals(Integer.toString(disk.getSlotNumber())) &&
                trayId.equals(Integer.toString(disk.getTrayId()))) {
                found = true;
            }
        }
        if (found) {
            Trace.verbose(this, "getDiskById",
                          "Disk found, Disk: " + diskId);
        } else {
            Trace.verbose(this, "getDiskById",
                          "Disk NOT found, Disk: " + diskId);
            // After a failed scan, disk still holds the last item examined, so it is cleared to
            // avoid returning an unrelated disk.
            disk = null;
        }
        // If no disk matches, null is returned.
        return disk;
    }


    /**
     * These lazily filled Class caches are static, so every instance of this page shares them.
     */
    static Class ccHrefClass;
    static Class ccBreadCrumbsClass;
    static Class disksSummaryViewBeanClass;
    static Class volumesSummaryViewBeanClass;
    static Class repSetsSummaryViewBeanClass;

    /**
     * Wraps Class.forName so a missing class becomes an unchecked NoClassDefFoundError, which lets
     * the call sit inside the conditional expressions above.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
