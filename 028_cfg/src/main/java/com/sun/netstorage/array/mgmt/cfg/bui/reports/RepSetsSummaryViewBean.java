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
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCStaticTextField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * Replication Sets Summary View Bean
 **/
public class RepSetsSummaryViewBean
    extends SEViewBeanBase {

  //--------------------------------------------------------------------------
  // Private Constants
  //--------------------------------------------------------------------------
  private static final String PAGE_NAME = "RepSetsSummary";
  private static final String DEFAULT_DISPLAY_URL =
      "/jsp/reports/RepSetsSummary.jsp";

  private static final int TAB_NAME = 20;
  private static final String PAGE_INLINE_HELP = "PageInlineHelp";
  private static final String CHILD_CONTAINER_VIEW = "RepSetsSummaryView";

  //--------------------------------------------------------------------------
  // Hrefs
  //--------------------------------------------------------------------------
  private static final String CHILD_BACKTOVOLUMESUMMARY_HREF =
      "BackToVolumeSummaryHref";
  private static final String CHILD_BACKTOVOLUMEDETAILS_HREF =
      "BackToVolumeDetailsHref";
  private static final String CHILD_BACKTODISKSUMMARY_HREF =
      "BackToDiskSummaryHref";
  private static final String CHILD_BACKTODISKDETAILS_HREF =
      "BackToDiskDetailsHref";
  private static final String CHILD_BACKTOTRAYSUMMARY_HREF =
      "BackToTraySummaryHref";
  private static final String CHILD_BACKTOTRAYDETAILS_HREF =
      "BackToTrayDetailsHref";
  private static final String CHILD_BACKTOVDISKSUMMARY_HREF =
      "BackToVDiskSummaryHref";
  private static final String CHILD_BACKTOVDISKDETAILS_HREF =
      "BackToVDiskDetailsHref";
  private static final String CHILD_BACKTOARRAYSUMMARY_HREF =
      "BackToArraySummaryHref";
  private static final String CHILD_BACKTOARRAYDETAILS_HREF =
      "BackToArrayDetailsHref";
  // Hidden Field
  private static final String CHILD_DELETECLICKPROMPT =
      "DeleteClickPrompt";
  private static final String CHILD_DELETECLICKPROMPTMUTLI =
      "DeleteClickPromptMulti";

  //--------------------------------------------------------------------------
  // Page Title Model
  //--------------------------------------------------------------------------
  private CCPageTitleModel pageTitleModel = null;

  //--------------------------------------------------------------------------
  // Constructor
  //--------------------------------------------------------------------------
  /**
   * Create the Replication Set Summary View bean
   */
  public RepSetsSummaryViewBean() {
    // TAB_NAME is passed to the base class here; beginDisplay may later select a different tab for
    // the filtered contexts.
    super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
    Trace.constructor(this);
    // The title model has to exist before registerChildren runs, because the page-title children
    // are registered from it.
    pageTitleModel = createPageTitleModel();
    registerChildren();
  }

  protected void registerChildren() {
    super.registerChildren();
    registerChild(CHILD_CONTAINER_VIEW, RepSetsSummaryView.class);
    registerChild(CHILD_BACKTOVOLUMESUMMARY_HREF, CCHref.class);
    registerChild(CHILD_BACKTOVOLUMEDETAILS_HREF, CCHref.class);
    registerChild(CHILD_BACKTODISKSUMMARY_HREF, CCHref.class);
    registerChild(CHILD_BACKTODISKDETAILS_HREF, CCHref.class);
    registerChild(CHILD_BACKTOTRAYSUMMARY_HREF, CCHref.class);
    registerChild(CHILD_BACKTOTRAYDETAILS_HREF, CCHref.class);
    registerChild(CHILD_BACKTOVDISKSUMMARY_HREF, CCHref.class);
    registerChild(CHILD_BACKTOVDISKDETAILS_HREF, CCHref.class);
    registerChild(CHILD_BACKTOARRAYSUMMARY_HREF, CCHref.class);
    registerChild(CHILD_BACKTOARRAYDETAILS_HREF, CCHref.class);
    // Hidden Fields
    registerChild(CHILD_DELETECLICKPROMPT, CCHiddenField.class);
    registerChild(CHILD_DELETECLICKPROMPTMUTLI, CCHiddenField.class);
    // Static Text
    registerChild(PAGE_INLINE_HELP, CCStaticTextField.class);
    // Register children needed for the header of the page.
    ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
  }

  protected View createChild(String name) {
    Trace.verbose(this, "createChild",
                  "Entered CreateChild :" + name);
    // Children supported by the base class are resolved first, so a name claimed there never
    // reaches the branches below.
    if (super.isChildSupported(name)) {
      return super.createChild(name);
    } else if (name.equals(CHILD_CONTAINER_VIEW)) {
      // The table layout is chosen from the page-session filter at the moment the child is first
      // created.
      RepSetsSummaryView child = null;
      // check the context filter to see if it has extra information
      ContextFilter filter = (ContextFilter)
          getPageSessionAttribute("ContextFilter");
      // Any one of these four filter keys switches the table to the alternate XML layout; a filter
      // that carries only other keys, such as a volume key, keeps the default layout.
      if ((filter != null) &&
          ((filter.getValue("VDISK_KEY") != null) ||
           (filter.getValue("ARRAY_ARRAYID") != null) ||
           (filter.getValue("TRAY_TRAYID") != null) ||
           (filter.getValue("DISK_DISKID") != null))) {
        // Contains a filter, such as VDisk or Disk, so set the
        // alternate XML file
        child = new RepSetsSummaryView(this, name,
                                       "/jsp/reports/RepSetsSummaryTableAddInfo.xml");
      } else {
        // With no filter, or a filter without any of the four keys, the view is built with its
        // default table layout.
        child = new RepSetsSummaryView(this, name);
      }
      return child;
    } else if (ReportsPageTitleUtil.
               isChildSupported(pageTitleModel, name)) {
      // Page-title children are delegated to the shared reports utility, using the same model they
      // were registered with.
      return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
    } else if (name.equals("BreadCrumb")) {
      // The breadcrumb starts with an empty model; beginDisplay fills it through addBreadcrumb for
      // the filtered contexts.
      CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
      CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
      return child;
    } else if (name.equals(CHILD_BACKTOVOLUMESUMMARY_HREF) ||
               name.equals(CHILD_BACKTOVOLUMEDETAILS_HREF) ||
               name.equals(CHILD_BACKTODISKSUMMARY_HREF) ||
               name.equals(CHILD_BACKTODISKDETAILS_HREF) ||
               name.equals(CHILD_BACKTOTRAYSUMMARY_HREF) ||
               name.equals(CHILD_BACKTOTRAYDETAILS_HREF) ||
               name.equals(CHILD_BACKTOVDISKSUMMARY_HREF) ||
               name.equals(CHILD_BACKTOVDISKDETAILS_HREF) ||
               name.equals(CHILD_BACKTOARRAYSUMMARY_HREF) ||
               name.equals(CHILD_BACKTOARRAYDETAILS_HREF)) {
      // The back links are created with no value; only the one tied to the current filter type
      // gets a breadcrumb in beginDisplay.
      return new CCHref(this, name, null);
    } else if (name.equals(CHILD_DELETECLICKPROMPT)) {
      // The prompt text is resolved on the server into a hidden field, so the page script can read
      // it when a delete is clicked.
      return new CCHiddenField(this, name,
                               UIUtil.getBUIString
                               ("se6920ui.reports.repSetsSummary.action." +
                               "deleteclickprompt"));
    } else if (name.equals(CHILD_DELETECLICKPROMPTMUTLI)) {
      return new CCHiddenField(this, name,
                               UIUtil.getBUIString
                               ("se6920ui.reports.repSetsSummary.action." +
                               "deleteclickpromptmulti"));
    } else if (name.equals(PAGE_INLINE_HELP)) {
      CCStaticTextField child =
          new CCStaticTextField(this, name, null);
      return child;
    }

    // Every name registered in registerChildren must be matched by a branch above, or creating
    // that child throws here.
    throw new IllegalArgumentException("Invalid child name [" + name + "]");
  }

  /**
   * Builds the page header from the filter type, then fills the table; a null filter or an
   * unmatched type is shown as the system summary.
   */
  public void beginDisplay(DisplayEvent event)
      throws ModelControlException {
    // The base class is run first so the header settings below are applied after it.
    super.beginDisplay(event);
    Trace.methodBegin(this, "beginDisplay");

    // Get the Replication Sets View
    RepSetsSummaryView view =
        (RepSetsSummaryView) getChild(CHILD_CONTAINER_VIEW);

    // Get the context filter
    ContextFilter filter =
        (ContextFilter) getPageSessionAttribute("ContextFilter");

    // The header generated is dependent on the context
    if (filter != null) {
      // Each case reads the filter key that names its object for the title; that key has to be
      // present for the title to carry a name.
      switch (filter.getType()) {
        case 4:
            // The page title contains specifics of this VDisk
            setPageTitle("se6920ui.bui.vdisk.details.subreport.repsets.pageTitle",
                          (String)filter.getValue("VDISK_NAME"));
            // Add breadcrumbs
            addBreadcrumb(CHILD_BACKTOVDISKSUMMARY_HREF,
                          "se6920ui.backToSummary",
                          "se6920ui.bui.vdisks.summary.breadcrumb");
            addBreadcrumb(CHILD_BACKTOVDISKDETAILS_HREF,
                          "se6920ui.backToDetails",
                          "se6920ui.bui.vdisks.details.breadcrumb");
            // The last breadcrumb has no link and stands for the current page.
            addBreadcrumb("se6920ui.bui.vdisk.details" +
              ".subreport.repsets.breadcrumb");
            // Select the navigation tab
            setSelectedTab(30);
          // Each case ends with break so a single set of breadcrumbs and a single tab are applied.
          break;
        case 5:
            // The page title contains specifics of this Volume
            setPageTitle("se6920ui.bui.volume.details.subreport.replicationsets" +
              ".pageTitle",
            (String)filter.getValue("VOLUME_NAME"));
            // Add breadcrumbs
            addBreadcrumb(CHILD_BACKTOVOLUMESUMMARY_HREF,
                          "se6920ui.backToSummary",
                          "se6920ui.reports.volumesSummary.breadcrumb");
            addBreadcrumb(CHILD_BACKTOVOLUMEDETAILS_HREF,
                          "se6920ui.backToDetails",
                          "se6920ui.bui.volume.details.breadcrumb");
            addBreadcrumb("se6920ui.bui.volume.details" +
              ".subreport.replicationsets.breadcrumb");
            // Select the navigation tab
            setSelectedTab(10);
            break;
        case 7:
          // The page title contains specifics of this Array
          setPageTitle("se6920ui.bui.array.details" +
            ".subreport.repsets.pageTitle",
            (String)filter.getValue("ARRAY_ARRAYID"));
          // Add breadcrumbs
          addBreadcrumb(CHILD_BACKTOARRAYSUMMARY_HREF,
              "se6920ui.backToSummary",
              "se6920ui.bui.arrays.summary.breadcrumb");
          addBreadcrumb(CHILD_BACKTOARRAYDETAILS_HREF,
              "se6920ui.backToDetails",
              "se6920ui.bui.array.details.breadcrumb");
          addBreadcrumb("se6920ui.bui.array.details.subreport.repsets.breadcrumb");
          // Select the navigation tab
          setSelectedTab(31);
            break;
        case 8:
          // The page title contains specifics of this Tray
          setPageTitle("se6920ui.bui.tray.details.subreport.repsets.pageTitle",
            (String)filter.getValue("TRAY_TRAYID"));
          // Add breadcrumbs
          addBreadcrumb(CHILD_BACKTOTRAYSUMMARY_HREF,
                        "se6920ui.backToSummary",
                        "se6920ui.bui.trays.summary.breadcrumb");
          addBreadcrumb(CHILD_BACKTOTRAYDETAILS_HREF,
                        "se6920ui.backToDetails",
                        "se6920ui.bui.tray.details.breadcrumb");
          addBreadcrumb("se6920ui.bui.tray.details.subreport.repsets.breadcrumb");
          // Select the navigation tab
          setSelectedTab(41);
            break;
        case 9:
            // The page title contains specifics of this Disk
            setPageTitle("se6920ui.bui.disk.details.subreport.replicationsets" +
              ".pageTitle",
                          (String)filter.getValue("DISK_DISKID"));
            // Add breadcrumbs
            addBreadcrumb(CHILD_BACKTODISKSUMMARY_HREF,
                          "se6920ui.backToSummary",
                          "se6920ui.bui.disks.summary.breadcrumb");
            addBreadcrumb(CHILD_BACKTODISKDETAILS_HREF,
                          "se6920ui.backToDetails",
                          "se6920ui.bui.disk.details.breadcrumb");
            addBreadcrumb("se6920ui.bui.disk.details.subreport" +
              ".replicationsets.breadcrumb");
            // Select the navigation tab
            setSelectedTab(51);
            break;
        // Only this branch and the null-filter branch set a help link; the filtered contexts above
        // keep whatever the base class set.
        default:
          // System context and any other context
          Trace.verbose(this, "beginDisplay",
              "Summary for SYSTEM context");
          // set the Help link for this Page
          setHelpLink("unity-replicationsetsummary.html");
          break;
      }
    } else {
     // set the Help link for this Page
      setHelpLink("unity-replicationsetsummary.html");
    }

    // Populate the view
    if (view != null) {
      // The filter is passed as it is, including null for the system context.
      try {
        view.populateData(filter);
      } catch (ConfigMgmtException cex) {
        // A data error is logged and shown as an alert, so the page still renders without table
        // data.
        Trace.error(this, "beginDisplay", cex);
        SEAlertComponent.error(this,
                               "se6x20ui.error.retrievingdata",
                               cex);
      } catch (ItemNotFoundException iex) {
        // A missing item is reported through the same alert message as any other retrieval error.
        Trace.error(this, "beginDisplay", iex);
        SEAlertComponent.error(this,
                               "se6x20ui.error.retrievingdata",
                               iex);
      }
    } else {
      // Without the container view nothing is populated, and no alert is raised.
      Trace.verbose(this, "beginDisplay", "View is null");
    }
 }

 //--------------------------------------------------------------------------
  // Href Request Handling
  //--------------------------------------------------------------------------

  /**
   * Return to the Volumes Summary Page
   *
   * @param event a <code>RequestInvocationEvent</code> value
   * @exception ServletException error
   * @exception IOException error
   */
  public void handleBackToVolumeSummaryHrefRequest(
      RequestInvocationEvent event)
      throws ServletException, IOException {
    // The summary pages need no context, so they are forwarded to without setting any session
    // attributes.
    com.iplanet.jato.view.ViewBean targetView =
        getViewBean(VolumesSummaryViewBean.class);
    targetView.forwardTo(getRequestContext());
  }

  /**
   * Return to the Volume Details Page
   *
   * @param event a <code>RequestInvocationEvent</code> value
   * @exception ServletException error
   * @exception IOException error
   */
  public void handleBackToVolumeDetailsHrefRequest(
      RequestInvocationEvent event)
      throws ServletException, IOException {
    com.iplanet.jato.view.ViewBean targetView =
        getViewBean(VolumeDetailsViewBean.class);
    // The details handlers read the filter saved in the page session; they are only reached from
    // links shown when that filter is set.
    ContextFilter filter = (ContextFilter)
        getPageSessionAttribute("ContextFilter");
    // VOLUME_KEY is expected to be a Collection; the target page gets it copied into a new
    // ArrayList.
    Collection key = (Collection)filter.getValue("VOLUME_KEY");
    // The attribute is set on the target bean before forwarding, so the details page opens on the
    // same volume.
    targetView.setPageSessionAttribute("CurVolume", new ArrayList(key));
    targetView.forwardTo(getRequestContext());
  }

  /**
   * Return to the Disks Summary Page
   *
   * @param event a <code>RequestInvocationEvent</code> value
   * @exception ServletException error
   * @exception IOException error
   */
  public void handleBackToDiskSummaryHrefRequest(
      RequestInvocationEvent event)
      throws ServletException, IOException {
    com.iplanet.jato.view.ViewBean targetView =
        getViewBean(DisksSummaryViewBean.class);
    targetView.forwardTo(getRequestContext());
  }

  /**
   * Return to the Disk Details Page
   *
   * @param event a <code>RequestInvocationEvent</code> value
   * @exception ServletException error
   * @exception IOException error
   */
  public void handleBackToDiskDetailsHrefRequest(
      RequestInvocationEvent event)
      throws ServletException, IOException {
    com.iplanet.jato.view.ViewBean targetView =
        getViewBean(DiskDetailsViewBean.class);
    // Get the Disk, Tray and Array Info
    ContextFilter filter = (ContextFilter)
        getPageSessionAttribute("ContextFilter");
    // A disk is located by disk, tray and array together, so all three attributes are handed to
    // the details page.
    String diskId = (String)filter.getValue("DISK_DISKID");
    String trayId = (String)filter.getValue("DISK_TRAYID");
    String t4Name = (String)filter.getValue("DISK_ARRAYID");

    targetView.setPageSessionAttribute("CurDisk", diskId);
    targetView.setPageSessionAttribute("CurTray", trayId);
    targetView.setPageSessionAttribute("CurArray", t4Name);
    targetView.forwardTo(getRequestContext());
  }

  /**
   * Return to the Trays Summary Page
   *
   * @param event a <code>RequestInvocationEvent</code> value
   * @exception ServletException error
   * @exception IOException error
   */
  public void handleBackToTraySummaryHrefRequest(
      RequestInvocationEvent event)
      throws ServletException, IOException {
    com.iplanet.jato.view.ViewBean targetView =
        getViewBean(TraysSummaryViewBean.class);
    targetView.forwardTo(getRequestContext());
  }

  /**
   * Return to the Tray Details Page
   *
   * @param event a <code>RequestInvocationEvent</code> value
   * @exception ServletException error
   * @exception IOException error
   */
  public void handleBackToTrayDetailsHrefRequest(
      RequestInvocationEvent event)
      throws ServletException, IOException {
    com.iplanet.jato.view.ViewBean targetView =
        getViewBean(TrayDetailsViewBean.class);
    // Get the Tray and Array Information
    ContextFilter filter = (ContextFilter)
                           getPageSessionAttribute(
                               "ContextFilter");
    // A tray is located by tray and array, which come from the TRAY_ keys of the filter.
    String trayId = (String)filter.getValue("TRAY_TRAYID");
    String t4Name = (String)filter.getValue("TRAY_ARRAYID");

    targetView.setPageSessionAttribute("CurTray", trayId);
    targetView.setPageSessionAttribute("CurArray", t4Name);
    targetView.forwardTo(getRequestContext());
  }

  /**
   * Return to the VDisks Summary Page
   *
   * @param event a <code>RequestInvocationEvent</code> value
   * @exception ServletException error
   * @exception IOException error
   */
  public void handleBackToVDiskSummaryHrefRequest(
      RequestInvocationEvent event)
      throws ServletException, IOException {
    com.iplanet.jato.view.ViewBean targetView =
        getViewBean(VDisksSummaryViewBean.class);
    targetView.forwardTo(getRequestContext());
  }

  /**
   * Return to the VDisk Details Page
   *
   * @param event a <code>RequestInvocationEvent</code> value
   * @exception ServletException error
   * @exception IOException error
   */
  public void handleBackToVDiskDetailsHrefRequest(
      RequestInvocationEvent event)
      throws ServletException, IOException {
    com.iplanet.jato.view.ViewBean targetView =
        getViewBean(VDiskDetailsViewBean.class);
    // Get the Context filter
    ContextFilter filter = (ContextFilter)
        getPageSessionAttribute("ContextFilter");
    // Get the VDisk Key
    Collection key = (Collection)filter.getValue("VDISK_KEY");
    // The VDisk key is copied into an ArrayList before it is stored on the target page.
    targetView.setPageSessionAttribute("CurVDisk", new ArrayList(key));
    targetView.forwardTo(getRequestContext());
  }

  /**
  * Return to the Arrays Summary Page
  *
  * @param event a <code>RequestInvocationEvent</code> value
  * @exception ServletException error
  * @exception IOException error
  */
 public void handleBackToArraySummaryHrefRequest(
     RequestInvocationEvent event)
     throws ServletException, IOException {
   com.iplanet.jato.view.ViewBean targetView =
       getViewBean(ArraysSummaryViewBean.class);
   targetView.forwardTo(getRequestContext());
 }

 /**
  * Return to the Array Details Page
  *
  * @param event a <code>RequestInvocationEvent</code> value
  * @exception ServletException error
  * @exception IOException error
  */
 public void handleBackToArrayDetailsHrefRequest(
     RequestInvocationEvent event)
     throws ServletException, IOException {
   com.iplanet.jato.view.ViewBean targetView =
       getViewBean(ArrayDetailsViewBean.class);
   // Get the Array information
   ContextFilter filter = (ContextFilter)
                          getPageSessionAttribute(
                              "ContextFilter");

   // The array id read here is the same value shown in the array page title.
   String t4Name = (String)filter.getValue("ARRAY_ARRAYID");
   targetView.setPageSessionAttribute("CurArray", t4Name);
   targetView.forwardTo(getRequestContext());
 }

  /**
   * Builds the page title model from the shared reports layout with the replication-sets title
   * key; beginDisplay may replace the title for the filtered contexts.
   */
  private CCPageTitleModel createPageTitleModel() {
    CCPageTitleModel model = ReportsPageTitleUtil.
        createModel("/jsp/reports/PageTitleLogical-0Actions.xml");
    // Set the pagetitle title on the model
    model.setPageTitleText("se6920ui.reports.repSetsSummary.pageTitle");
    return model;
  }

}
