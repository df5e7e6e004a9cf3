/*
 * Shows and edits the details of one storage volume, identified by a key collection kept in the
 * page session attribute "CurVolume". On each display, beginDisplay looks the volume up through a
 * storage volume manager that is initialised with the session's ConfigContext, fills the property
 * sheet and the sub-reports table, and disables actions that the volume's mappings, snapshots and
 * snapshot pool do not allow. Request handlers save or reset the name and description, delete the
 * volume or its snapshot reserve, extend it, and open the map-initiator and snapshot wizards. They
 * also forward to related summary pages. Most handlers end by redisplaying this page, so the data
 * is read again.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateSnapshotImpl;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapInitiatorImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * A JATO wizard-capable view bean. Its children are declared in registerChildren and built on
 * demand in createChild.
 */
public class VolumeDetailsViewBean
    extends SEWizardViewBeanBase {
    /**
     * The PAGE_NAME variable contains the name of this page.
     */
    private static final String PAGE_NAME = "VolumeDetails";

    /**
     * The DEFAULT_DISPLAY_URL variable contains the URI to the JSP that
     * this page uses.
     */
    private static final String DEFAULT_DISPLAY_URL =
    "/jsp/reports/VolumeDetails.jsp";

    // The tab to display at the top of this page.
    private static final int TAB_NAME = 15;


    // These variables hold onto the Model definitions for the Jato components
    // in this frameset
    private CCPageTitleModel pageTitleModel = null;
    /**
     * Built once, then cleared and refilled by loadPropertiesData on every display. It also
     * carries the sub-reports table model under the name "SubReportsTable".
     */
    private CCPropertySheetModel propertySheetModel = null;
    private Properties properties = null;

    private static final String CHILD_BREADCRUMB =
    "BreadCrumb";
    private static final String CHILD_BACKTOINDEX_HREF =
    "BackToIndexHref";

    private static final String CHILD_NAME_VALUE =
    "nameValue";
    private static final String CHILD_DESCRIPTION_VALUE =
    "descriptionValue";
    private static final String CHILD_STATE_VALUE =
    "stateValue";
    private static final String CHILD_CONDITION_VALUE =
    "conditionValue";
    private static final String CHILD_POOL_VALUE =
    "storagePoolValue";
    private static final String CHILD_PROFILE_VALUE =
    "profileValue";
    private static final String CHILD_DOMAIN_VALUE =
    "storageDomainValue";
    private static final String CHILD_CAPACITY_VALUE =
    "capacityValue";
    private static final String CHILD_WWN_VALUE =
    "wwnValue";

    private static final String CHILD_SNAPPOOLSIZE_VALUE =
    "snapshotpoolsizeValue";
    private static final String CHILD_SNAPPOOLUSE_VALUE =
    "snapshotpooluseValue";

    /**
     * These two hidden fields carry the extend amount and its unit back from the page.
     * handleVolumeExtendHandleRequest reads them.
     */
    private static final String CHILD_EXTEND_VALUE_HIDDEN =
    "VolumeValueHidden";
    private static final String CHILD_EXTEND_UNIT_HIDDEN =
    "VolumeUnitHidden";
    private static final String CHILD_VOLUME_EXTEND_HREF =
    "VolumeExtendHandle";
    private static final String CHILD_EXTEND_BUTTON =
    "VolumeExtendButton";

    /**
     * Holds the same child name as CHILD_NEWSNAPSHOT_WIZARD, so both constants refer to one child:
     * the snapshot wizard window.
     */
    private static final String CHILD_SNAPSHOT_BUTTON =
    "VolumeSnapWizard";
    private static final String CHILD_DELETE_BUTTON =
    "VolumeDeleteButton";
    /**
     * Receives the volume size as a raw byte-count string in loadPropertiesData, alongside the
     * localized display value.
     */
    private static final String CHILD_CAPACITY_HIDDEN =
    "VolumeCapacityHidden";
    private static final String CHILD_SNAP_POOL_DELETE_BUTTON =
    "SnapshotPoolDeleteButton";
    /**
     * The prompt texts for these hidden fields are filled from BUI resource strings in
     * createChild.
     */
    private static final String CHILD_BCLICKPROMPT=
    "BClickPrompt";
    private static final String CHILD_B2CLICKPROMPT=
    "B2ClickPrompt";


    /**
     * The validation patterns and prompts are handed to the page as hidden field values. Their
     * values are set in createChild.
     */
    private static final String CHILD_HIDDEN_DESCRIPTIONVAL =
    "descriptionValidation";
    private static final String CHILD_HIDDEN_DESCPROMPTSTRING =
    "descCheckPrompt";
    private static final String CHILD_HIDDEN_NAMEVAL = "nameValidation";
    private static final String CHILD_HIDDEN_NAMEPROMPTSTRING =
    "nameCheckPrompt";
    private static final String CHILD_HIDDEN_NONAMEPROMPTSTRING =
    "NoNamePrompt";

    /**
     * Replaced by a new instance each time createPropertySheetModel runs. loadPropertiesData fills
     * its rows from the volume and reads its mapping and snapshot counts.
     */
    private VolumeSubReportsModel subModel;
    /**
     * CHILD_INITIATOR_MAP_WIZARD is the map wizard id.
     */
    private static final String CHILD_INITIATOR_MAP_WIZARD =
        "VolumeMapWizard";

    /**
     * CHILD_MAP_FORWARD_CHILD is the wizard forward id.
     */
    private static final String CHILD_MAP_FORWARD_CHILD =
        "MapForwardToViewbean";

    /**
     * The wizard keys are looked up lazily and then cached. getMapWizardWindowModel and
     * setWizardPageSessionAttributes share them, so each key is fetched at most once per instance.
     */
    private String mapWizardImplKey = null;
    private String mapWizardModelKey = null;
    private SEWizardModel mapWizardModel = null;

    /**
     * CHILD_NEWSNAPSHOT_WIZARD is the create snapshot wizard id.
     */
    private static final String CHILD_NEWSNAPSHOT_WIZARD =
        "VolumeSnapWizard";

    /**
     * CHILD_SNAP_FORWARD_CHILD is the wizard forward id.
     */
    private static final String CHILD_SNAP_FORWARD_CHILD =
        "SnapshotForwardToViewbean";

    /**
     * These play the same role as the map wizard keys above, for the create-snapshot wizard.
     */
    private String snapWizardImplKey = null;
    private String snapWizardModelKey = null;
    private SEWizardModel snapWizardModel = null;

    /**
     * Constructs the VolumeDetailsViewBean.
     */
    public VolumeDetailsViewBean() {
    // Both models must exist before registerChildren runs, because it hands them to
    // ReportsPageTitleUtil and PropertySheetUtil to register their children.
    super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
    createPageTitleModel();
    createPropertySheetModel();

    registerChildren();
    }


    /**
     * Adds this page's own children to those of the base class. The page-title and property-sheet
     * children come from their XML-defined models.
     */
    protected void registerChildren() {
    super.registerChildren();

    //register children for breadcrumb
    registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
    registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);

    registerChild(CHILD_EXTEND_VALUE_HIDDEN, CCHiddenField.class);
    registerChild(CHILD_EXTEND_UNIT_HIDDEN, CCHiddenField.class);
    registerChild(CHILD_CAPACITY_HIDDEN, CCHiddenField.class);
    registerChild(CHILD_VOLUME_EXTEND_HREF, CCHref.class);

    // These command fields are the wizards' forward targets. Their names are appended to the
    // qualified page name in the get*WizardWindowModel methods.
    registerChild(CHILD_MAP_FORWARD_CHILD, BasicCommandField.class);
    registerChild(CHILD_SNAP_FORWARD_CHILD, BasicCommandField.class);

    registerChild(CHILD_BCLICKPROMPT, CCHiddenField.class);
    registerChild(CHILD_B2CLICKPROMPT, CCHiddenField.class);
    registerChild(CHILD_HIDDEN_DESCRIPTIONVAL, CCHiddenField.class);
    registerChild(CHILD_HIDDEN_DESCPROMPTSTRING, CCHiddenField.class);
    registerChild(CHILD_HIDDEN_NAMEVAL, CCHiddenField.class);
    registerChild(CHILD_HIDDEN_NAMEPROMPTSTRING, CCHiddenField.class);
    registerChild(CHILD_HIDDEN_NONAMEPROMPTSTRING, CCHiddenField.class);
    ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    PropertySheetUtil.registerChildren(this, propertySheetModel);
    }

    /**
     * The createChild method creates the children views.
     * @param name String The name.
     * @return View A view.
     */
    protected View createChild(String name) {

    // The base class gets first claim on a name. Only unknown names fall through to the checks
    // below, and any name matched by none of them raises IllegalArgumentException.
    if (super.isChildSupported(name))
        return super.createChild(name);

    // JATO dispatches a request on either field to handleMapForwardToViewbeanRequest or
    // handleSnapshotForwardToViewbeanRequest, which follow the handle<Name>Request pattern.
    if (name.equals(CHILD_MAP_FORWARD_CHILD) ||
        name.equals(CHILD_SNAP_FORWARD_CHILD)) {
        BasicCommandField child = new BasicCommandField(this, name);
        return child;
    } else if (name.equals(CHILD_INITIATOR_MAP_WIZARD)) {
        CCWizardWindowModel wizardModel = getMapWizardWindowModel();
        CCWizardWindow child = new CCWizardWindow(
        this,
        wizardModel,
        name,
        "se6x20ui.wizards.volume.MapInitiator.buttonLabel");
        // When a session "UserInfo" object exists and its username is anything other than
        // "storage", the wizard button is rendered disabled. When no such object exists, the
        // button stays enabled.
        HttpSession session = RequestManager.getSession();
        ActiveUserInfo aui =
                    (ActiveUserInfo)session.getAttribute("UserInfo");
      if (aui != null) {
        if (!aui.username.equals("storage")) {
      child.setDisabled(true);
        }
      }
        return child;
    } else if (name.equals(CHILD_NEWSNAPSHOT_WIZARD)) {
        CCWizardWindowModel wizardModel = getSnapshotWizardWindowModel();
        CCWizardWindow child = new CCWizardWindow(
        this,
        wizardModel,
        name,
        "se6x20ui.wizards.volume.CreateSnapshot.buttonLabel");


        HttpSession session = RequestManager.getSession();
        ActiveUserInfo aui =
                    (ActiveUserInfo)session.getAttribute("UserInfo");
        if (aui != null) {
          if (!aui.username.equals("storage")) {
      child.setDisabled(true);
          }
        }
        return child;
    } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
        // The page-title model is checked before the property sheet, so a name supported by both
        // is built as a page-title child.
        return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
    } else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
    View child =
        PropertySheetUtil.createChild(this, propertySheetModel, name);

    // The name field accepts at most 16 characters and is 30 wide. The description field below
    // accepts 64 characters and is 80 wide.
    if (name.equals(CHILD_NAME_VALUE)) {
        ((CCTextField)child).setMaxLength(16);
        ((CCTextField)child).setSize(30);
    }
    if (name.equals(CHILD_DESCRIPTION_VALUE)) {
        ((CCTextField)child).setMaxLength(64);
        ((CCTextField)child).setSize(80);
    }

    return child;
    }
    //children non supported by the model - create them

    else if (name.equals(CHILD_BREADCRUMB)) {
        // The breadcrumb model starts empty. loadPropertiesData adds the back-to-summary link and
        // the current page entry on each display.
        CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
        CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
        return child;
    } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
        return new CCHref(this, name, null);
    } else if (name.equals(CHILD_EXTEND_VALUE_HIDDEN) ||
               name.equals(CHILD_EXTEND_UNIT_HIDDEN) ||
         name.equals(CHILD_CAPACITY_HIDDEN)) {
        CCHiddenField child =
        new CCHiddenField(this, name, null);
        return child;
    } else if (name.equals(CHILD_VOLUME_EXTEND_HREF)) {
        return new CCHref(this, name, null);
    } else if (name.equals(CHILD_BCLICKPROMPT)){
        // Both click prompts are localized strings passed to the page as hidden values.
        return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.bui.volume.details.action.bclickprompt"));
    } else if (name.equals(CHILD_B2CLICKPROMPT)){
        return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.bui.volume.details.action.b2clickprompt"));
    } else if (name.equals(CHILD_HIDDEN_DESCRIPTIONVAL)) {
        // The description may be empty (the pattern uses *). It may contain letters, digits,
        // space, underscore, hyphen and the other punctuation listed.
        return new CCHiddenField(this, name,
                "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
    } else if (name.equals(CHILD_HIDDEN_DESCPROMPTSTRING)){
        return new CCHiddenField(this, name,
        UIUtil.getBUIString("se6920ui.bui.volume.details.action.DescCheckPrompt"));
    } else if (name.equals(CHILD_HIDDEN_NAMEVAL)) {
        // The name needs at least one character (the pattern uses +), and each character must be a
        // letter, digit, underscore or hyphen.
        return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
    } else if (name.equals(CHILD_HIDDEN_NAMEPROMPTSTRING)){
        return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.bui.volume.details.action.NameCheckPrompt"));
    } else if (name.equals(CHILD_HIDDEN_NONAMEPROMPTSTRING)){
    // Name matches none of the supported children from here on, so the else branch rejects it.
    return new CCHiddenField(this, name,
        UIUtil.getBUIString("se6920ui.bui.volume.details.action.NoNameCheckPrompt"));
    } else
      throw new IllegalArgumentException(
      "Invalid child name [" + name + "]");
    }


    /**
     * Begin Display event.
     * @param event DisplayEvent A display event.
     * @exception ModelControlException If an error happens.
     */
    public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
    // The base class display runs before the volume data is loaded.
    super.beginDisplay(event);
    Trace.methodBegin(this, "beginDisplay");

    // Loads the volume before the wizard keys are stored. loadPropertiesData also hands the volume
    // to both wizard models as their default context value.
    loadPropertiesData();

    // Stores the wizard keys in the page session so later requests, such as the wizard forward
    // handlers, can find the same wizard model instances.
    setWizardPageSessionAttributes();
    setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?" +
    "context=SystemOneHelp&" +
    "accessible=true&" +
    "topic=configsvcs.storage.logical.volumes." +
    "volume_details");
    }

/**
     * This method handles the NEW SNAPSHOT button.
     *
     * @param event RequestInvocationEvent Request invocation event.
     *
     * @exception ServletException If the request invocation event fails.
     * @exception IOException If an IO failure occurs.
     */
    public void handleVolumeSnapWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // Opening the snapshot wizard only redisplays the parent view bean with the current
        // request context.
        ViewBean parent = (ViewBean)getParentViewBean();
        parent.forwardTo(getRequestContext());
    }

    public void handleSnapshotForwardToViewbeanRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // Runs when the snapshot wizard finishes. It commits the wizard's work, then redisplays
        // this page so beginDisplay reloads the volume with its new snapshot data.
        processWizardTransaction(
            getWizardModelInstance("SnapshotWizard_ModelName"));
        forwardTo(getRequestContext());
    }

    /**
     * This method handles the MAP INITIATOR button.
     *
     * @param event RequestInvocationEvent Request invocation event.
     *
     * @exception ServletException If the request invocation event fails.
     * @exception IOException If an IO failure occurs.
     */
    public void handleVolumeMapWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean parent = (ViewBean)getParentViewBean();
        parent.forwardTo(getRequestContext());
    }


    /**
     * The <code>handleMapForwardToViewbeanRequest</code> method handles the
     * wizard submission.
     * @param event RequestInvocationEvent The request invocation event.
     * @exception ServletException If an error happens talking with the
     * HttpServlet.
     * @exception IOException If an I/O error is encountered.
     */
    public void handleMapForwardToViewbeanRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // The model instance is found through the page-session key stored by
        // setWizardPageSessionAttributes. Redisplaying this page afterwards reloads the mappings.
        processWizardTransaction(
            getWizardModelInstance("MapWizard_ModelName"));
        forwardTo(getRequestContext());
    }

    /**
     * This method handles the PAGE MENU button HREFs.
     * @param event RequestInvocationEvent Request invocation event.
     * @exception ServletException If the request invocation event fails
     * @exception IOException If an IO failure occurs.
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
    // Page view menu selections are handled by the shared reports title utility.
    ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    /**
     * The handleBackToIndexHrefRequest method handles the back to summary
     * page link callback..
     * @param event RequestInvocationEvent The event.
     * @exception ServletException if there is a servlet exception.
     * @exception IOException if there is an I/O error.
     */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // The summary view bean class is loaded once and cached in a static field. Later clicks
        // reuse the cached Class.
        ViewBean targetView =
        getViewBean(volumesSummaryViewBeanClass == null ?
        (volumesSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg." +
        "bui.reports.VolumesSummaryViewBean")) :
            volumesSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());

    }

    public void handleVolumeDeleteButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
    RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
    HttpSession session = getSession();
    try {
        // The manager must be initialised with the session's ConfigContext before getByKey or
        // delete is called on it.
        ConfigContext cfgctx = (ConfigContext)session.getAttribute(
             "ConfigContext");
        ManageStorageVolumesInterface mgr =
            ManageStorageVolumesFactory.getManager();
        mgr.init(cfgctx, null);
        Collection prop =
        (Collection)getPageSessionAttribute("CurVolume");
        StorageVolumeInterface volume = mgr.getByKey(prop);
        // The name is read before the delete, because the success message below needs it after the
        // volume is gone.
        String name = volume.getName();
        // Success is judged from the returned MethodCallStatus through UIUtil.isMCSSuccess, not
        // from an exception.
        MethodCallStatus mcs = mgr.delete(prop);
        if (UIUtil.isMCSSuccess(mcs)) {
            Trace.verbose(this, "handleVolumeDeleteButtonRequest",
        "Volume deleted");
        ViewBean targetView =
        getViewBean(volumesSummaryViewBeanClass == null ?
        (volumesSummaryViewBeanClass =
        loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) :
            volumesSummaryViewBeanClass);
        // On success the info alert is attached to the summary page, and that page is shown
        // instead of this one.
        SEAlertComponent.info((SEViewBeanBase)targetView,
        UIUtil.getBUIString1Subst("se6920.volume.delete", name), "");
        targetView.forwardTo(getRequestContext());
        // Returning here skips the final forwardTo, which would otherwise redisplay the details of
        // a volume that no longer exists.
        return;
        } else {
        Trace.error(this, "handleVolumeDeleteButtonRequest",
        "Error deleting the volume.");
            Trace.error(this, "handleVolumeDeleteButtonRequest",
        UIUtil.getEnglishBUIString("error.cim." + mcs.getReturnCode()));
        // The error detail is a resource key built from the CIM return code. For example, return
        // code 4 gives "error.cim.4".
        SEAlertComponent.error(this, "se6x20ui.error.deleting",
        "error.cim." + mcs.getReturnCode());
        }
    } catch (ConfigMgmtException cex) {
        Trace.error(this, "handleVolumeDeleteButtonRequest", cex);
        SEAlertComponent.error(this, "se6x20ui.error.deleting", cex);
    } catch (ItemNotFoundException iex) {
        Trace.error(this, "handleVolumeDeleteButtonRequest", iex);
        SEAlertComponent.error(this, "se6x20ui.error.deleting", iex);
    }
    // Reached after any failure. This page is redisplayed with the error alert.
    forwardTo(getRequestContext());

    }

    public void handleSnapshotPoolDeleteButtonRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
    StorageVolumeInterface object = null;
    // The lookup failure and the removal failure are caught separately. A failed lookup ends the
    // request at once, so the removal below runs only when the lookup returned normally.
    try {
        Collection key = (Collection)getPageSessionAttribute("CurVolume");
        object = getStorageVolumeByKey(getHttpRequest(), key);
    } catch (ConfigMgmtException cex) {
        Trace.error(this, "handleSnapshotPoolDeleteButtonRequest", cex);
        SEAlertComponent.error(this, "se6x20ui.error.error", cex);
        forwardTo(getRequestContext());
        return;
    }
    try {
        // Removes the volume's snapshot reserve. The outcome is reported as an info or error alert
        // on this page.
        MethodCallStatus mcs = object.removeSnapshotPool();
        if (UIUtil.isMCSSuccess(mcs)) {
        Trace.verbose(this, "handleSnapshotPoolDeleteButtonRequest",
        "Snapshot reserve deleted");
        SEAlertComponent.info(this, "se6920ui.bui." +
                "snapshot.details." +
                "action.snappooldeletesuccess", "");

        } else {
        Trace.error(this, "handleSnapshotPoolDeleteButtonRequest",
        "Snapshot reserve delete failed.");
            Trace.error(this, "handleSnapshotPoolDeleteButtonRequest",
        UIUtil.getEnglishBUIString("error.cim." + mcs.getReturnCode()));
        SEAlertComponent.error(this, "se6920ui.bui." +
                "snapshot.details." +
                "action.snappooldeletefailed",
        "error.cim." + mcs.getReturnCode());
        }
    } catch (ConfigMgmtException cex) {
        Trace.error(this, "handleSnapshotPoolDeleteButtonRequest", cex);
        SEAlertComponent.error(this, "se6920ui.bui." +
                "snapshot.details." +
                "action.snappooldeletefailed", cex);
    }
    // Redisplaying reloads the pool size. With a size of 0, the snapshot reserve delete button is
    // then disabled.
    forwardTo(getRequestContext());
    }

    /**
     * The handleVolumeExtendButtonRequest method handles the extend
     * button click
     * @param event RequestInvocationEvent The request invocation event.
     * @exception ServletException If an error happens talking with the
     * HttpServlet.
     * @exception IOException If an I/O error is encountered.
     */
    public void handleVolumeExtendButtonRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
    Trace.methodBegin(this, "handleVolumeExtendButtonRequest");

    // Get handle on request context.
    RequestContext rq = event.getRequestContext();
    HttpServletRequest httprq = rq.getRequest();

    // Get handle on target view
    ViewBean targetView =
        getViewBean(volumeExtendViewBeanClass == null ?
        (volumeExtendViewBeanClass =
        loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeExtendViewBean")) :
            volumeExtendViewBeanClass);

    // Get volume name to extend (and set for next view bean)
    // also used on next view bean.
    DisplayField ctrl_id = (DisplayField)getChild(CHILD_NAME_VALUE);       // Name
    // Reads the name from the property sheet field, which loadPropertiesData filled from the
    // volume.
    String volName = (String)ctrl_id.getValue();

    // get volume size (used in next view bean)
    ctrl_id = (DisplayField)getChild(CHILD_CAPACITY_VALUE);
    // This is the localized display string that loadPropertiesData set, such as a value with a
    // unit, not the raw byte count kept in the hidden capacity field.
    String volSize = (String)ctrl_id.getValue();

    // Set volume name and size
    httprq.setAttribute("SelVolume",
          volName);
    httprq.setAttribute("SelVolumeSize",
          volSize);

    // Both values travel to the extend page as request attributes "SelVolume" and "SelVolumeSize",
    // and the same request context is used for the forward.
    targetView.forwardTo(rq);
    }


    /**
     * The handleVolumeSaveButtonRequest method handles the save button click.
     * @param event RequestInvocationEvent The request invocation event.
     * @exception ServletException If an error happens talking with the
     * HttpServlet.
     * @exception IOException If an I/O error is encountered.
     */
    public void handleVolumeSaveButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

    // The volume is looked up fresh from the page-session key. A failure reports an error and
    // redisplays without trying any change.
    StorageVolumeInterface object = null;
    try {
        Collection key = (Collection)getPageSessionAttribute("CurVolume");
        object = getStorageVolumeByKey(getHttpRequest(), key);
    } catch (ConfigMgmtException cex) {
        Trace.error(this, "handleVolumeSaveButtonRequest", cex);
        SEAlertComponent.error(this, "se6x20ui.error.saving", cex);
        forwardTo(getRequestContext());
        return;
    }

    // Records, per field, whether its setter succeeded or failed. The alerts after the save are
    // chosen from those records.
    SETransaction trans = new SETransaction("com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");

    DisplayField ctrl_id = (DisplayField)getChild(CHILD_NAME_VALUE);       // Name
    String newValue = (String)ctrl_id.getValue();
    String curValue = object.getName();
    Trace.verbose(this, "handleVolumeSaveButtonRequest", "Name:");
    Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> Current value: '"+curValue+"'");
    Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> New     value: '"+newValue+"'");
    // The name setter is called only when the posted value differs from the stored name, so an
    // unchanged field adds no operation.
    if (!newValue.equals(curValue)) {
        try {
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saving name: " + newValue);
        // A failure here is recorded and processing continues, so the description can still be
        // saved when the name is rejected.
        object.setName(newValue);
        trans.addSuccessfulOperation("se6920ui.bui.volume.details.name");
        } catch (ConfigMgmtException cex) {
        Trace.error(this, "handleVolumeSaveButtonRequest", cex);
        trans.addFailedOperation("se6920ui.bui.volume.details.name", cex);
        } catch (BadParameterException bpx) {
        Trace.error(this, "handleVolumeSaveButtonRequest", bpx);
        trans.addFailedOperation("se6920ui.bui.volume.details.name", bpx);
    }
    } else {
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "No name change");
    }

    ctrl_id = (DisplayField)getChild(CHILD_DESCRIPTION_VALUE);       // Description
    newValue = (String)ctrl_id.getValue();
    curValue = object.getDescription();
    Trace.verbose(this, "handleVolumeSaveButtonRequest", "Description:");
    Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> Current value: '"+curValue+"'");
    Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> New     value: '"+newValue+"'");
    // The description follows the same compare-then-set rule as the name.
    if (!newValue.equals(curValue)) {
        try {
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saving description: " + newValue);
        object.setDescription(newValue);
        trans.addSuccessfulOperation("se6920ui.bui.volume.details.description");
        } catch (BadParameterException cex) {
        Trace.error(this, "handleVolumeSaveButtonRequest", cex);
        trans.addFailedOperation("se6920ui.bui.volume.details.description", cex);
        }
      } else {
          Trace.verbose(this, "handleVolumeSaveButtonRequest", "No description change");
      }

    // Cases: no operations gives "nosaveneeded". Only failures skip save() and report the failure
    // list. Any success calls save(). For example, a valid new name with a rejected description
    // saves the name and then reports "somesavefailed" naming the description.
    if (trans.isAnyOperations()) {
        if (trans.isAnySuccess()) {
            try {
                Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saving...");
                // The setters only stage the changes on the object, and this single save() commits
                // every staged field together.
                object.save();

                Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saved");
        // The alert is chosen after a successful save. Partial failures still give an error
        // listing the fields that failed.
        if (trans.isAnyFailure()) {
            SEAlertComponent.error(this, "se6920ui.error.volume." +
                                         "details.somesavefailed",
                                       trans.getDelimitedFailureList());

        } else {
        SEAlertComponent.info(this, "se6920ui.savesuccessful", "");
        }
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "handleVolumeSaveButtonRequest", "Saved:  "+trans.getDelimitedSuccessList());
                Trace.error(this, "handleVolumeSaveButtonRequest", "Failed: "+trans.getDelimitedFailureList());
                Trace.error(this, "handleVolumeSaveButtonRequest", cex);
                SEAlertComponent.error(this, "se6x20ui.error.saving", cex);
            }
        } else {
            // Every attempted change failed, so save() is not called.
            Trace.error(this, "handleVolumeSaveButtonRequest", "Failed: "+trans.getDelimitedFailureList());
            SEAlertComponent.error(this, "se6920ui.error.volume.details.savefailed", trans.getDelimitedFailureList());
        }
    } else {
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "No changes made to be saved!");
            // Shown when neither field differed from the stored values.
            SEAlertComponent.info(this, "se6920ui.nosaveneeded", "");
    }
    forwardTo(getRequestContext());
    }

    /**
     * The handleVolumeResetButtonRequest method handles the reset button click.
     * @param event RequestInvocationEvent The request invocation event.
     * @exception ServletException If an error happens talking with the
     * HttpServlet.
     * @exception IOException If an I/O error is encountered.
     */
    public void handleVolumeResetButtonRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
    // called when the reset button (cancel) is clicked
    // retrieve property object based on page context name
    Collection key = (Collection)getPageSessionAttribute("CurVolume");
    // Copies the stored name and description back into the two editable fields, discarding the
    // user's edits, before redisplaying.
    try {
        StorageVolumeInterface object =
                    getStorageVolumeByKey(getHttpRequest(), key);
        DisplayField ctrl_id =
                    (DisplayField)getChild(CHILD_NAME_VALUE);
        // Only name and description are reset, because they are the only fields the save handler
        // writes.
        ctrl_id.setValue(object.getName());
        ctrl_id = (DisplayField)getChild(CHILD_DESCRIPTION_VALUE);
        ctrl_id.setValue(object.getDescription());
        // A successful reset returns here. The forward after the catch serves only the error path.
        forwardTo(getRequestContext());
        return;
    } catch (ConfigMgmtException cex) {
        Trace.error(this, "handleVolumeResetButtonRequest", cex);
        SEAlertComponent.error(this, "se6x20ui.error.resetfailed", cex);
    }
    forwardTo(getRequestContext());
    }


    /**
     * This method handles hyper link request.
     *
     * @param event RequestInvocationEvent Request invocation event.
     *
     * @exception ServletException If the request invocation event fails.
     * @exception IOException If an IO failure occurs.
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        ViewBean targetView = null;

        // Get the link text so we can determine what to fire
        String link = (String)getDisplayFieldValue("Href");
        // The link value is compared with three sub-report row resource keys below.
        Trace.verbose(this, "handleHrefRequest", "Link to: "+link);

        // The same volume key identifies the volume for the target page's filter and for the name
        // lookup below.
        Collection key = (Collection)getPageSessionAttribute("CurVolume");
        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        // Determine which link name.  Then
        // look up the view bean corresponding to that name.


        if (link.equals(
        "se6920ui.bui.volume.details.subreport.row.initiators")) {
            // Each target summary class is loaded on first use and cached in its static field.
            targetView = getViewBean(
                mappedInitiatorsOfVolumeSummaryViewBeanClass == null ?
            (mappedInitiatorsOfVolumeSummaryViewBeanClass =
                loadClass("com.sun.netstorage.array.mgmt.cfg.bui." +
                 "reports.MappedInitiatorsOfVolumeSummaryViewBean")) :
                mappedInitiatorsOfVolumeSummaryViewBeanClass);
        } else
        if (link.equals(
        "se6920ui.bui.volume.details.subreport.row.snapshots")) {
            targetView = getViewBean(
            snapshotsOfVolumeSummaryViewBeanClass == null ?
            (snapshotsOfVolumeSummaryViewBeanClass =
        loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotsOfVolumeSummaryViewBean")) :
                snapshotsOfVolumeSummaryViewBeanClass);
        } else if (link.equals("se6920ui.bui.volume.details.subreport.row.vdisks")) {
            targetView = getViewBean(
            vDisksSummaryViewBeanClass == null ?
            (vDisksSummaryViewBeanClass =
        loadClass("com.sun.netstorage.array.mgmt.cfg.bui." +
                 "reports.VDisksSummaryViewBean")) :
                vDisksSummaryViewBeanClass);
        }

        // When the link matches none of the three keys, targetView stays null and this method
        // makes no forward.
        if (targetView != null) {
            // Set the context filter so the next view bean knows what
            //  object to populate.
            ContextFilter filter =
            new ContextFilter(5);
            // The key is copied into a new ArrayList, so the filter carries its own list.
            filter.addValue("VOLUME_KEY", new ArrayList(key));
            try {
            ManageStorageVolumesInterface mgr =
                ManageStorageVolumesFactory.getManager();
            ConfigContext cfgctx =
                (ConfigContext)session.getAttribute(
                    "ConfigContext");
            mgr.init(cfgctx, null);
            StorageVolumeInterface volume = mgr.getByKey(key);
            // Both the key and the volume name go into the filter. The filter is set on the
            // target's page session before the forward.
            filter.addValue("VOLUME_NAME", volume.getName());
            targetView.setPageSessionAttribute(
                "ContextFilter", filter);
            targetView.forwardTo(getRequestContext());
            } catch (ConfigMgmtException cex) {
                // When the name lookup fails, this page is shown again with an error, and the
                // target page is not opened.
                SEAlertComponent.error(this, "se6x20ui.error.error", cex);
            forwardTo(rq);
            }
        }
    }

    public void handleVolumeExtendHandleRequest(RequestInvocationEvent event)
    throws ServletException, IOException {

    Trace.methodBegin(this, "handleVolumeExtendHandleRequest");


    // Get current size in bytes and selected unit.
    // Then get BigDecimal (with correct scaling for Storage) size
    String sizeBytes = (String) getDisplayFieldValue(CHILD_EXTEND_VALUE_HIDDEN);
    String unitStr = (String) getDisplayFieldValue(CHILD_EXTEND_UNIT_HIDDEN);

    // An empty or missing amount becomes "0", so extending then requests zero additional bytes
    // instead of failing to parse.
    if (sizeBytes == null || sizeBytes.length() <= 0) {
        // Set default value if none provided by user
        sizeBytes = "0";
    }

    BigDecimal bdSize;
    try {
        // Text that is not a number gives an extend-failed alert and a redisplay, with no call to
        // the volume.
        bdSize = new BigDecimal(sizeBytes);
    } catch (NumberFormatException nfe) {
        Trace.error(this, "handleVolumeExtendHandleRequest",
            "Invalid extend size: " + sizeBytes);
        SEAlertComponent.error(this, "se6920ui.error.volume.details.extendfailed", "");
        forwardTo(getRequestContext());
        return;
    }
    bdSize.setScale(4, BigDecimal.ROUND_DOWN);
    Trace.verbose(this, "handleVolumeExtendHandleRequest", "Extend new size: " + bdSize.toString());
    Trace.verbose(this, "handleVolumeExtendHandleRequest", "Extend unit: " + unitStr);

    // Unit is one of TB GB MB BLK - convert to multiplier
    if (unitStr.equals("TB"))
        bdSize = bdSize.multiply(Constants.StorageSize.ONE_TB);
    else if (unitStr.equals("GB"))
        bdSize = bdSize.multiply(Constants.StorageSize.ONE_GB);
    else if (unitStr.equals("MB"))
        bdSize = bdSize.multiply(Constants.StorageSize.ONE_MB);
    else if (unitStr.equals("BLK"))
        bdSize = bdSize.multiply(Constants.StorageSize.ONE_BLOCK);


    // When the unit is TB, GB, MB or BLK, bdSize now holds bytes. For example, "2" with "GB"
    // becomes 2 × Constants.StorageSize.ONE_GB. Any other unit leaves the entered number unscaled.
    Trace.verbose(this, "handleVolumeExtendHandleRequest",
          "Size of volume extend is: " + bdSize.toString());

    // Get volume object being extended
    Collection prop = (Collection)getPageSessionAttribute("CurVolume");
    ManageStorageVolumesInterface msv = ManageStorageVolumesFactory.getManager();
    HttpSession session = getSession();
    ConfigContext cfgctx = (ConfigContext)session.getAttribute("ConfigContext");
    // This stays null until extend returns. The checks below read it only inside the try block
    // after the call.
    MethodCallStatus status = null;

    try {
        msv.init(cfgctx, null);
        // The volume is looked up again here, because this handler does not reuse the object
        // loaded for display.
        StorageVolumeInterface volume = msv.getByKey(prop);

        //call extend method on the volume object
        status = volume.extend(bdSize.toBigInteger());

        // extend was given bdSize.toBigInteger(), which drops any fractional part left after
        // scaling. The name is fetched only for the success message.
        if (UIUtil.isMCSSuccess(status)) {
        String name = volume.getName();
        Trace.verbose(this, "handleVolumeExtendHandleRequest",
            "StorageVolume " + name + " extended");
            Trace.verbose(this, "handleVolumeExtendHandleRequest",
                "StorageVolume extend call status: " + status.getReturnCode());
            SEAlertComponent.info(this, UIUtil.getBUIString1Subst("se6920ui.bui.volume.details.extendedsuccess", name), "");
        } else {
        // As in the other handlers, the detail is the resource key "error.cim." followed by the
        // CIM return code.
        SEAlertComponent.error(this, "se6920ui.error.volume.details.extendfailed",
                 "error.cim." +
             status.getReturnCode());
        }
    } catch (ConfigMgmtException cex) {
        // Both lookup errors and a rejected size land here as the same extend-failed alert.
        Trace.error(this, "handleVolumeExtendHandleRequest", cex);
        SEAlertComponent.error(this, "se6920ui.error.volume.details.extendfailed", cex);
    } catch (BadParameterException bex) {
        Trace.error(this, "handleVolumeExtendHandleRequest", bex);
        SEAlertComponent.error(this, "se6920ui.error.volume.details.extendfailed", bex);
    }

    //re-read volume data - forward
    forwardTo(getRequestContext());

    }
    /* ********************** PRIVATE HELPER METHODS *********************** */

    private CCPageTitleModel createPageTitleModel() {
    // Built only once. Each button label is a resource key from the volume details set.
    if (pageTitleModel == null) {
        pageTitleModel = ReportsPageTitleUtil.createModel(
        "/jsp/reports/VolumeDetailsPageTitle.xml");
        pageTitleModel.setValue("VolumeSaveButton",
        "se6920ui.bui." +
        "volume.details." +
        "pageAction.save");
        pageTitleModel.setValue("VolumeResetButton",
        "se6920ui.bui." +
        "volume.details." +
        "pageAction.reset");
        pageTitleModel.setValue("VolumeDeleteButton",
        "se6920ui.bui." +
        "volume.details." +
        "pageAction.delete");
        pageTitleModel.setValue("VolumeExtendButton",
        "se6920ui.bui." +
        "volume.details." +
        "pageAction.extend");
        pageTitleModel.setValue("VolumeSnapButton",
        "se6920ui.bui." +
        "volume.details." +
        "pageAction.snapshot");
        pageTitleModel.setValue("VolumeMapButton",
        "se6920ui.bui." +
        "volume.details." +
        "pageAction.map");
        pageTitleModel.setValue("SnapshotPoolDeleteButton",
        "se6920ui.bui." +
        "volume.details." +
        "pageAction.snapdelete");
        // The page view menu label is also a resource key.
        pageTitleModel.setValue("PageViewMenu",
        "se6920ui.reports." +
        "pageTitle." +
            "pageViewVolumeGroupsSummary");
    }
    return pageTitleModel;
    }


    /**
     * Creates the property sheet model and attaches the sub reports model.
     */
    private void createPropertySheetModel() {

    // Reuses an existing property sheet model. A new sub-reports model is still attached on every
    // call.
    if (propertySheetModel == null) {
        propertySheetModel =
        PropertySheetUtil.createModel(
        "/jsp/reports/VolumeDetailsPropertySheet.xml");
    }


    // The table named "SubReportsTable" in the property sheet XML is bound to this model.
    subModel= new VolumeSubReportsModel();
    propertySheetModel.setModel("SubReportsTable", subModel);

    }


    /**
     * The loadPropertiesData method loads the initial properties data.
     */
    private void loadPropertiesData() {
    // get handle on request context and http request and http session
    Trace.methodBegin(this, "loadPropertiesData");


    // Every lookup error in this method is caught below and shown as an alert. The page still
    // renders, with whatever values were set before the failure.
    RequestContext rq = getRequestContext();
    HttpServletRequest httprq = rq.getRequest();
    try {

        // Now retrieve requested volume information

        Collection prop = (Collection)getPageSessionAttribute("CurVolume");

        ManageStorageVolumesInterface msv = ManageStorageVolumesFactory.getManager();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)session.getAttribute("ConfigContext");

        // The manager is initialised with the session's ConfigContext before getByKey, as in the
        // other handlers.
        msv.init(cfgctx, null);
        // The "CurVolume" page-session key selects the volume shown on every request of this page.
        StorageVolumeInterface volume = msv.getByKey(prop);

        String name = volume.getName();

        setPageTitle("se6920ui.bui." +
        "volume.details." +
        "pageTitle", name);

        // this page shows breadcrumb information
        addBreadcrumb(CHILD_BACKTOINDEX_HREF,
            "se6920ui.backToSummary",
            "se6920ui.reports.volumesSummary.breadcrumb");
        addBreadcrumb("se6920ui.bui." +
        "volume.details." +
        "breadcrumb");

      // WIZARD stuff
      // Get initiator wizards model
      if (mapWizardModel == null) {
      // Each wizard model instance is fetched once per view bean instance. It then receives the
      // current volume as its default "WIZARD_VOLUME_HANDLE" value so the wizard steps act on this
      // volume.
      mapWizardModel = getWizardModelInstance(
              "MapWizard_ModelName");
      }
      mapWizardModel.setDefaultContextValue(
          "WIZARD_VOLUME_HANDLE",
          volume);


      if (snapWizardModel == null) {
      snapWizardModel = getWizardModelInstance(
              "SnapshotWizard_ModelName");
      }
      snapWizardModel.setDefaultContextValue(
          "WIZARD_VOLUME_HANDLE",
          volume);


        // Creates the property sheet model if it does not exist yet, using the same XML as
        // createPropertySheetModel.
        if (propertySheetModel == null) {
        propertySheetModel =
        PropertySheetUtil.createModel(
            "/jsp/reports/VolumeDetailsPropertySheet.xml");
        }

        if (propertySheetModel != null) {
        // Clearing first removes values from an earlier display, so only the fields set below
        // remain.
        propertySheetModel.clear();
        propertySheetModel.setValue(CHILD_NAME_VALUE, name);
        propertySheetModel.setValue(CHILD_DESCRIPTION_VALUE,
                volume.getDescription());
        // State and condition are stored as resource keys. For example, a state of 2 gives
        // "se6920.volume.state.2".
        propertySheetModel.setValue(CHILD_STATE_VALUE,
                "se6920.volume.state." +
                        volume.getState());
        propertySheetModel.setValue(CHILD_CONDITION_VALUE,
                "se6920.volume.condition." +
                        volume.getCondition());
        propertySheetModel.setValue(CHILD_POOL_VALUE,
                volume.getStoragePoolName());
        propertySheetModel.setValue(CHILD_PROFILE_VALUE,
                volume.getProfileName());
        propertySheetModel.setValue(CHILD_DOMAIN_VALUE,
                volume.getStorageDomainName());
        // The size is shown converted to a localized display value. The raw byte string also goes
        // into the hidden capacity field.
        BigInteger size = volume.getSize();
        propertySheetModel.setValue(CHILD_CAPACITY_VALUE,
                SizeConvert.bytesStringToDisplayValue(
                        size.toString()).toLocalizedString());

        // The hidden capacity field gets the exact byte count as a string.
        CCHiddenField ch_capacity = (CCHiddenField)getChild(CHILD_CAPACITY_HIDDEN);
        ch_capacity.setValue(size.toString());

        propertySheetModel.setValue(CHILD_WWN_VALUE,
                                    volume.getWwn());


        // Snap pool size
        int snapSize = volume.getSnapshotPoolSize();
        // The pool size is the integer followed by a localized suffix. For example, 10 gives "10"
        // plus the snapshotpoolsizesuffix text.
        propertySheetModel.setValue(CHILD_SNAPPOOLSIZE_VALUE,
                                    (new StringBuffer(
                        Integer.toString(snapSize)
                            )).append(
            UIUtil.getBUIString("se6920ui.bui.volume.details." +
                              "snapshotpoolsizesuffix")).toString());


        // Snap pool use (percent full)
        String snapUse;
        // A percentage is reported only when a snapshot pool exists. A size of 0 or less shows the
        // "NA" resource key instead.
        if (snapSize > 0) {
            int snapUsePercent = volume.getSnapshotPoolPercentFull();
            snapUse = (new StringBuffer(
                Integer.toString(snapUsePercent)
                            )).append(
              UIUtil.getBUIString("se6920ui.bui.volume.details." +
                                "snapshotpoolusesuffix")).toString();
        } else {
            snapUse = "se6920ui.bui.volume.details.snapshotpooluse.NA";
        }
        propertySheetModel.setValue(CHILD_SNAPPOOLUSE_VALUE,
                                    snapUse);


        // The sub-reports rows must be built first, because the button rules below read their
        // mapping and snapshot counts.
        subModel.initModelRows(volume);

        // Disable the extend button if there is at least one
        // snapshot.
        if (subModel.getNumSnapshots() > 0) {
            // With at least one snapshot, the volume cannot be extended from this page.
            CCButton extendButton = (CCButton)getChild(CHILD_EXTEND_BUTTON);
            extendButton.setDisabled(true);
        }

        // With no mappings, the snapshot wizard button is disabled.
        if (subModel.getNumMappings() == 0) {
        CCButton snapshotButton = (CCButton)
                            getChild(CHILD_SNAPSHOT_BUTTON);
        snapshotButton.setDisabled(true);
        }

        // The snapshot reserve delete button is disabled when snapshots exist or the pool size is
        // 0. For example, 0 snapshots with a pool size of 0 still disables it.
        if (subModel.getNumSnapshots() > 0) {
        CCButton button = (CCButton)
                getChild(CHILD_SNAP_POOL_DELETE_BUTTON);
        button.setDisabled(true);
        }

        if (snapSize == 0) {
        CCButton button = (CCButton)
                getChild(CHILD_SNAP_POOL_DELETE_BUTTON);
        button.setDisabled(true);
        }


        // Deleting the volume is offered only when it has neither mappings nor snapshots. For
        // example, 2 mappings and 0 snapshots disable delete while extend stays enabled.
        if (subModel.getNumMappings() > 0 ||
                subModel.getNumSnapshots() > 0) {
        CCButton deleteButton = (CCButton)
                getChild(CHILD_DELETE_BUTTON);
        deleteButton.setDisabled(true);
        }

        }
    } catch (ConfigMgmtException cex) {
        // Lookup or read failures become a retrieving-data alert on this page.
        Trace.error(this, "loadPropertiesData", cex);
        SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
    }
    }

    /**
     * A shared lookup for the save, reset and snapshot reserve handlers. It uses the ConfigContext
     * from the request's session, and ConfigMgmtException passes up to the caller.
     */
    private StorageVolumeInterface getStorageVolumeByKey(HttpServletRequest httprq, Collection keys)
    throws ConfigMgmtException {

    // Get handle on storage volumes
    ManageStorageVolumesInterface mgr =
            ManageStorageVolumesFactory.getManager();
    HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)session.getAttribute("ConfigContext");
    mgr.init(cfgctx, null);
    StorageVolumeInterface obj = mgr.getByKey(keys);
    return obj;
    }

    /**
     * Returns the window model of the map initiator wizard.
     * @return CCWizardWindowModel The map initiator wizard window model.
     */
    private CCWizardWindowModel getMapWizardWindowModel() {
        // The keys are looked up once and then reused, also by setWizardPageSessionAttributes.
        if (mapWizardModelKey == null) {
        mapWizardModelKey =
            getWizardModelKey("MapWizard_ModelName");
      }
        if (mapWizardImplKey == null) {
        mapWizardImplKey =
            getWizardImplKey("MapWizard_ImplName");
        }
        // The forward name is this page's qualified name plus ".MapForwardToViewbean". Finishing
        // the wizard therefore triggers handleMapForwardToViewbeanRequest.
        String fwdViewBeanName = getQualifiedName() + "." +
                CHILD_MAP_FORWARD_CHILD;
        // The window model is built by the map initiator wizard implementation from the forward
        // name and the two keys.
        return MapInitiatorImpl.getWizardWindowModel(fwdViewBeanName,
                             mapWizardImplKey,
                             mapWizardModelKey);
    }

    /**
     * Works like getMapWizardWindowModel, but for the create-snapshot wizard and its own cached
     * keys.
     */
    private CCWizardWindowModel getSnapshotWizardWindowModel() {
        if (snapWizardModelKey == null) {
        snapWizardModelKey =
            getWizardModelKey("SnapshotWizard_ModelName");
      }
        if (snapWizardImplKey== null) {
        snapWizardImplKey =
            getWizardImplKey("SnapshotWizard_ImplName");
        }
        // Finishing this wizard triggers handleSnapshotForwardToViewbeanRequest through the
        // "SnapshotForwardToViewbean" command field.
        String fwdViewBeanName = getQualifiedName() + "." +
                CHILD_SNAP_FORWARD_CHILD;
        return CreateSnapshotImpl.getWizardWindowModel(fwdViewBeanName,
                             snapWizardImplKey,
                             snapWizardModelKey);
    }

    /**
     * Fills any wizard keys not yet cached, so all four keys are present before they are stored.
     */
    private void setWizardPageSessionAttributes() {
        if (mapWizardModelKey == null) {
            mapWizardModelKey = getWizardModelKey("MapWizard_ModelName");
      }
        if (mapWizardImplKey == null) {
            mapWizardImplKey = getWizardImplKey("MapWizard_ImplName");
        }
        if (snapWizardModelKey == null) {
            snapWizardModelKey =
                getWizardModelKey("SnapshotWizard_ModelName");
      }
        if (snapWizardImplKey== null) {
            snapWizardImplKey =
                getWizardImplKey("SnapshotWizard_ImplName");
        }
        // These page-session names match the names that the forward handlers and
        // loadPropertiesData pass to getWizardModelInstance.
        setPageSessionAttribute("MapWizard_ModelName", mapWizardModelKey);
        setPageSessionAttribute("MapWizard_ImplName", mapWizardImplKey);
        setPageSessionAttribute("SnapshotWizard_ModelName", snapWizardModelKey);
        setPageSessionAttribute("SnapshotWizard_ImplName", snapWizardImplKey);
    }

    // volumesSummaryViewBeanClass class reference
    static Class volumesSummaryViewBeanClass;

    // volumeExtendViewBeanClass class reference
    static Class volumeExtendViewBeanClass;

    // mappedInitiatorsOfVolumeSummaryViewBeanClass class reference
    static Class mappedInitiatorsOfVolumeSummaryViewBeanClass;

    // snapshotsOfVolumeSummaryViewBeanClass class reference
    static Class snapshotsOfVolumeSummaryViewBeanClass;

    // vDisksSummaryViewBeanClass class reference
    static Class vDisksSummaryViewBeanClass;


    /**
     * Resolves a view bean class by name for the static caches above.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an unchecked NoClassDefFoundError, so callers need no
            // checked-exception handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
