/*
 * Drives the snapshot details page: it loads one snapshot, named by the CurSnapshot page-session
 * key, into a property sheet and a sub-report table, and offers save, reset, delete, resnap,
 * rollback and initiator-mapping actions on it. The constructor builds the title and
 * property-sheet models before registerChildren, because child registration and createChild both
 * read those models. Each request first reaches a handle...Request method, which works on the
 * snapshot and queues an alert. Control then forwards either back to this page or to a summary or
 * details page. On redisplay, beginDisplay calls loadPropertiesData, which refills the sheet and
 * disables buttons according to mappings and rollback state. Page-session attributes (CurSnapshot,
 * ContextFilter, tabSnapshotSummaryPath and the map wizard keys) carry the state between requests
 * and between pages.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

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
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapInitiatorImpl;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.SnapShotVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

public class SnapshotDetailsViewBean extends SEWizardViewBeanBase
{
    private static final String PAGE_NAME = "SnapshotDetails";
    private static final String DEFAULT_DISPLAY_URL =
                                "/jsp/reports/SnapshotDetails.jsp";
    /**
     * Tab index passed to the base class and re-selected in loadPropertiesData when the page was
     * reached from the volumes path.
     */
    private static final int TAB_NAME = 10;

    /**
     * Built once in the constructor by createPageTitleModel and shared by registerChildren and
     * createChild, so it must exist before either runs.
     */
    private CCPageTitleModel pageTitleModel = null;
    /**
     * Created lazily and re-created in loadPropertiesData if still null; it is cleared and
     * refilled on every display, so values set here last only for one rendering.
     */
    private CCPropertySheetModel propertySheetModel = null;
    private Properties properties = null;

    // Static control names
    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    /**
     * Public so other pages can refer to the breadcrumb link names; each name maps by convention
     * to the matching handle...Request method below.
     */
    public static final String CHILD_BACKTOVOLUMESUMMARY_HREF =
        "BackToVolumeSummaryHref";
    public static final String CHILD_BACKTOVOLUMEDETAILS_HREF =
            "BackToVolumeDetailsHref";
    public static final String CHILD_BACKTOSNAPSHOTSUMMARY_HREF =
            "BackToSnapshotSummaryHref";

    /**
     * Property-sheet child names; the values are set in loadPropertiesData and the name and
     * description fields are read back in the save and reset handlers.
     */
    private static final String CHILD_NAME_VALUE = "nameValue";
    private static final String CHILD_DESCRIPTION_VALUE = "descriptionValue";
    private static final String CHILD_CREATED_VALUE = "createdValue";
    private static final String CHILD_STATE_VALUE = "stateValue";

    // could be ---
    private static final String CHILD_CONDITION_VALUE = "conditionValue";

    /**
     * Further read-only property values filled from the snapshot's pool, profile, domain and WWN.
     */
    private static final String CHILD_POOL_VALUE = "storagePoolValue";
    private static final String CHILD_PROFILE_VALUE = "profileValue";
    private static final String CHILD_DOMAIN_VALUE = "storageDomainValue";
    private static final String CHILD_WWN_VALUE = "wwnValue";

    /**
     * Page-title button children; loadPropertiesData fetches them with getChild to disable them.
     */
    private static final String CHILD_DELETE_BUTTON = "SnapshotDeleteButton";
    private static final String CHILD_RESNAP_BUTTON = "SnapshotResnapButton";
    private static final String CHILD_ROLLBACK_BUTTON =
            "SnapshotRollbackButton";

    /**
     * Hidden fields that hold localized confirmation prompt text for the delete, resnap and
     * rollback buttons.
     */
    private static final String CHILD_DELETEBUTTONCLICKPROMPT =
            "DeleteButtonClickPrompt";
    private static final String CHILD_RESNAPBUTTONCLICKPROMPT =
            "ResnapButtonClickPrompt";
    private static final String CHILD_ROLLBACKBUTTONCLICKPROMPT =
            "RollbackButtonClickPrompt";

    /**
     * Hidden fields that hold the name and description patterns and their localized error prompts,
     * created in createChild.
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
     * Child for the initiator map wizard window; its button is disabled in createChild for
     * non-storage users and in loadPropertiesData while the parent volume is rolling back.
     */
    private static final String CHILD_INITIATOR_MAP_WIZARD =
        "SnapshotMapWizard";
    /**
     * Command child that the map wizard forwards to when it finishes, which invokes
     * handleMapForwardToViewbeanRequest.
     */
    private static final String CHILD_MAP_FORWARD_CHILD =
        "MapForwardToViewbean";

    /**
     * Wizard impl and model keys, each resolved on first use and then cached for the life of this
     * view bean.
     */
    private String mapWizardImplKey = null;
    private String mapWizardModelKey = null;
    /**
     * Wizard model looked up once and then given the current snapshot as WIZARD_VOLUME_HANDLE on
     * every display.
     */
    private SEWizardModel mapWizardModel = null;

    /**
     * Sub-report table model; it is replaced every time createPropertySheetModel runs and refilled
     * from the snapshot key in loadPropertiesData.
     */
    private SnapshotSubReportsModel subModel;

    public SnapshotDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // Both models must be assigned before registerChildren, which hands them to
        // ReportsPageTitleUtil and PropertySheetUtil.
        createPageTitleModel();
        createPropertySheetModel();
        registerChildren();
    }

    protected void registerChildren() {
        super.registerChildren();

        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
        registerChild(CHILD_BACKTOVOLUMESUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOVOLUMEDETAILS_HREF, CCHref.class);
        registerChild(CHILD_BACKTOSNAPSHOTSUMMARY_HREF, CCHref.class);

        registerChild(CHILD_MAP_FORWARD_CHILD, BasicCommandField.class);

        registerChild(CHILD_DELETEBUTTONCLICKPROMPT, CCHiddenField.class);
        registerChild(CHILD_RESNAPBUTTONCLICKPROMPT, CCHiddenField.class);
        registerChild(CHILD_ROLLBACKBUTTONCLICKPROMPT, CCHiddenField.class);

        registerChild(CHILD_HIDDEN_DESCRIPTIONVAL, CCHiddenField.class);
        registerChild(CHILD_HIDDEN_DESCPROMPTSTRING, CCHiddenField.class);
        registerChild(CHILD_HIDDEN_NAMEVAL, CCHiddenField.class);
        registerChild(CHILD_HIDDEN_NAMEPROMPTSTRING, CCHiddenField.class);
        registerChild(CHILD_HIDDEN_NONAMEPROMPTSTRING, CCHiddenField.class);

        // The utility classes register one child per element declared in each model, so the page
        // title buttons and property sheet fields need no individual registerChild calls.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }

    /**
     * Picks the child type by name in a fixed order: base class first, then this page's own
     * controls, then title-model and property-sheet children. Any name no branch accepts raises
     * IllegalArgumentException.
     */
    protected View createChild(String name) {
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }

        View child = null;
        // Returned plainly; the wizard window model built in getMapWizardWindowModel points at
        // this command child's qualified name.
        if (name.equals(CHILD_MAP_FORWARD_CHILD)) {
            child = new BasicCommandField(this, name);
            return child;
        } else if (name.equals(CHILD_INITIATOR_MAP_WIZARD)) {
            CCWizardWindowModel wizardModel = getMapWizardWindowModel();
            child = new CCWizardWindow(this, wizardModel,
                name, "se6x20ui.wizards.volume.MapInitiator.buttonLabel");

            // Disable map button if the user is not the storage user
            HttpSession session = RequestManager.getSession();
            // When the session has no UserInfo attribute, aui is null and the button stays
            // enabled; it is disabled only for a known user whose name is not exactly "storage".
            ActiveUserInfo aui = (ActiveUserInfo)session.getAttribute(
                                 "UserInfo");
            if (aui != null && !aui.username.equals("storage")) {
                ((CCButton)child).setDisabled(true);
            }
            return child;
        } else if (ReportsPageTitleUtil.
                   isChildSupported(pageTitleModel, name)) {
            child = ReportsPageTitleUtil.
                    createChild(this, pageTitleModel, name);
            return child;
        } else if (PropertySheetUtil.
                  isChildSupported(propertySheetModel, name)) {
            child = PropertySheetUtil.
                    createChild(this, propertySheetModel, name);
            // The caps match the name and description fields edited by
            // handleSnapshotSaveButtonRequest; setSize only widens the visible box.
            if (name.equals(CHILD_NAME_VALUE)) {
                // Set name max chars to 16
                ((CCTextField)child).setMaxLength(16);
                ((CCTextField)child).setSize(30);
            }
            if (name.equals(CHILD_DESCRIPTION_VALUE)) {
                // Set description max chars to 64
                ((CCTextField)child).setMaxLength(64);
                ((CCTextField)child).setSize(80);
            }
            return child;
        } else if (name.equals(CHILD_BREADCRUMB)) {
            // Starts with an empty crumb model; loadPropertiesData adds the crumbs for the path
            // the user came from.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel ("");
            child = new CCBreadCrumbs(this, model, name);
            return child;
        } else if ((name.equals(CHILD_BACKTOVOLUMESUMMARY_HREF)) ||
                   (name.equals(CHILD_BACKTOVOLUMEDETAILS_HREF)) ||
                   (name.equals(CHILD_BACKTOSNAPSHOTSUMMARY_HREF))) {
            // Each link posts back to its handleBackTo...HrefRequest method, which chooses the
            // target page.
            child = new CCHref(this, name, null);
            return child;
        } else if (name.equals(CHILD_DELETEBUTTONCLICKPROMPT)) {
            // Prompt text is resolved from the resource bundle when the child is created and
            // stored as the hidden field's value.
            child = new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.snapshot.details.action." +
                    "deletebuttonclickprompt"));
            return child;
        } else if (name.equals(CHILD_RESNAPBUTTONCLICKPROMPT)) {
            child = new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.snapshot.details.action." +
                    "resnapbuttonclickprompt"));
            return child;
        } else if (name.equals(CHILD_ROLLBACKBUTTONCLICKPROMPT)) {
            child = new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.snapshot.details.action." +
                    "rollbackbuttonclickprompt"));
            return child;
        } else if (name.equals(CHILD_HIDDEN_DESCRIPTIONVAL)) {
            // The trailing star lets an empty description pass. Allowed characters are letters,
            // digits, underscore, hyphen, period, colon, comma, percent, brackets of all three
            // kinds, backtick, tilde, pipe and space.
            child = new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-\\.\\:\\" +
            "," + "\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*"); // want to match the
                                                        //space char also
            return child;
        } else if (name.equals(CHILD_HIDDEN_DESCPROMPTSTRING)) {
            child = new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.snapshot.details.action.DescCheckPrompt"));
            return child;
        } else if (name.equals(CHILD_HIDDEN_NAMEVAL)) {
            // The plus makes at least one character required, and only letters, digits, underscore
            // and hyphen are accepted, so "snap_01" matches while "snap 01" or "" do not.
            child = new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
            return child;
        } else if (name.equals(CHILD_HIDDEN_NAMEPROMPTSTRING)) {
            child = new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.snapshot.details.action.NameCheckPrompt"));
            return child;
        } else if (name.equals(CHILD_HIDDEN_NONAMEPROMPTSTRING)) {
            child = new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.snapshot.details.action.NoNameCheckPrompt"));
            return child;
        }

        // Reached only when no branch above accepts the name.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Runs before each rendering. It stores the wizard keys in the page session, loads the
     * snapshot into the models and buttons, stores the keys again, then points the help link at
     * the snapshot details topic.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");

        setWizardPageSessionAttributes();
        // load snapshot data for display
        loadPropertiesData();
        setWizardPageSessionAttributes();
        setHelpLink("unity-volumesnapshotdetails.html");
    }

    /**
     * Redisplays by forwarding to the parent view bean's request context; the wizard window itself
     * is opened from the page.
     */
    public void handleSnapshotMapWizardRequest(RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        getParentViewBean().forwardTo(getRequestContext());
    }

    public void handleMapForwardToViewbeanRequest(RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        // Completes the map wizard's transaction using the model named by the MapWizard_ModelName
        // page-session key, then redisplays this page so the mapping changes show.
        processWizardTransaction(getWizardModelInstance("MapWizard_ModelName"));
        forwardTo(getRequestContext());
    }

    /**
     * Delegates the page-view menu choice to the shared reports title helper.
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    /**
     * Plain return to the volumes summary with no context carried over.
     */
    public void handleBackToVolumeSummaryHrefRequest(
        RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        ViewBean targetView =
            getViewBean(VolumesSummaryViewBean.class);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToVolumeDetailsHrefRequest(
        RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        ViewBean targetView =
            getViewBean(VolumeDetailsViewBean.class);
        // Precondition: the page session must hold the ContextFilter set by the page that opened
        // this one, with a VOLUME_KEY collection naming the parent volume.
        ContextFilter filter =
            (ContextFilter) getPageSessionAttribute("ContextFilter");
        Collection volKey = (Collection)
            filter.getValue("VOLUME_KEY");
        // A new ArrayList copy is handed to the target as its CurVolume, so the target does not
        // share this page's collection object.
        targetView.setPageSessionAttribute("CurVolume",
                                            new ArrayList(volKey));
        targetView.forwardTo(getRequestContext());
    }

    /**
     * When tabSnapshotSummaryPath is set, the user came from the all-snapshots tab and returns
     * there. Otherwise the user returns to the snapshots of one volume, and that page needs this
     * page's ContextFilter to know which volume.
     */
    public void handleBackToSnapshotSummaryHrefRequest(
        RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        ViewBean targetView =
            getViewBean(SnapshotsOfVolumeSummaryViewBean.class);
        if (getPageSessionAttribute("tabSnapshotSummaryPath") != null) {
            targetView =
                getViewBean(SnapshotsSummaryViewBean.class);
        } else {
            ContextFilter filter =
                (ContextFilter) getPageSessionAttribute("ContextFilter");
            targetView.setPageSessionAttribute("ContextFilter", filter);
        }
        targetView.forwardTo(getRequestContext());
    }


    /**
     * Deletes the snapshot named by CurSnapshot. On success it leaves for the snapshot summary
     * chosen the same way as in handleBackToSnapshotSummaryHrefRequest. On a failed status or an
     * exception it stays on this page with an error alert.
     */
    public void handleSnapshotDeleteButtonRequest(
        RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        // first, retrieve selected Snapshotname and delete it
        try {
            // A fresh manager is fetched and initialized with the current config context on each
            // request; nothing is cached across requests.
            ManageStorageVolumesInterface mgr =
                ManageStorageVolumesFactory.getManager();
            mgr.init(UIUtil.getConfigContext(), null);

            Collection key =
                (Collection) getPageSessionAttribute("CurSnapshot");
            StorageVolumeInterface volume = mgr.getByKey(key);
            // The name is read before deleting so the success message can still show it once the
            // snapshot is gone.
            String name = volume.getName();

            // The returned status is checked with UIUtil.isMCSSuccess rather than by exception; a
            // failure code becomes an "error.cim.<code>" resource key in the alert.
            MethodCallStatus mcs = mgr.delete(key);
            if (UIUtil.isMCSSuccess(mcs)) {
                Trace.verbose(this, "handleSnapshotDeleteButtonRequest",
                    "Snapshot deleted");
                ViewBean targetView = getViewBean(
                SnapshotsOfVolumeSummaryViewBean.class);
                if (getPageSessionAttribute("tabSnapshotSummaryPath") != null) {
                    targetView =
                    getViewBean(SnapshotsSummaryViewBean.class);
                } else {
                    ContextFilter filter =
                    (ContextFilter) getPageSessionAttribute("ContextFilter");
                    targetView.setPageSessionAttribute("ContextFilter", filter);
                }
                // The info alert is attached to the target view bean, not to this one, so it
                // appears on the summary page the user lands on.
                SEAlertComponent.info((SEViewBeanBase)targetView,
                UIUtil.getBUIString1Subst("se6920.snapshot.delete", name), "");
                targetView.forwardTo(getRequestContext());
            } else {
                SEAlertComponent.error(this,
                                       "se6920ui.error.snapshots.details" +
                                       ".deletefailed",
                                       "error.cim." + mcs.getReturnCode());
                forwardTo(getRequestContext());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSnapshotDeleteButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.deleting", cex);
            forwardTo(getRequestContext());
        } catch (ItemNotFoundException iex) {
            Trace.error(this, "Error ItemNotFoundException " +
            "deleting Snapshot", iex);
            SEAlertComponent.error(this, "se6x20ui.error.deleting", iex);
            forwardTo(getRequestContext());
        }
    }

    /**
     * Resets the snapshot through the storage volume interface and always redisplays this page
     * with a success or error alert.
     */
    public void handleSnapshotResnapButtonRequest(
        RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        StorageVolumeInterface object = null;
        // A failed lookup ends the request early, after an alert and a forward, because there is
        // no object to act on.
        try {
            Collection key =
                (Collection) getPageSessionAttribute("CurSnapshot");
            object = getStorageVolumeByKey(key);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSnapshotResnapButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.error", cex);
            forwardTo(getRequestContext());
            return;
        }

        try {
            // A non-success status is logged in English for the trace and shown localized to the
            // user, both through the "error.cim.<code>" key.
            MethodCallStatus mcs = object.resetSnapshot();
            if (UIUtil.isMCSSuccess(mcs)) {
                Trace.verbose(this, "handleSnapshotResnapButtonRequest",
                    "Snapshot resnapped");
                SEAlertComponent.info(this,
                    "se6920ui.bui.snapshot." +
                    "details.action.resnapsuccess", "");
            } else {
                Trace.error(this, "handleSnapshotResnapButtonRequest",
                    "Snapshot resnap failed.");
                Trace.error(this, "handleSnapshotResnapButtonRequest",
                    UIUtil.getEnglishBUIString("error.cim." +
                    mcs.getReturnCode()));
                SEAlertComponent.error(this,
                    "se6920ui.error.snapshots.details.resnapfailed",
                    "error.cim." + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSnapshotResnapButtonRequest", cex);
            SEAlertComponent.error(this,
                "se6920ui.error.snapshots.details.resnapfailed", cex);
        }
        forwardTo(getRequestContext());
    }

    /**
     * Rolls the parent volume back to this snapshot through the snapshot services manager. It
     * treats only return code 4096 as success and reports the job id, and always redisplays this
     * page.
     */
    public void handleSnapshotRollbackButtonRequest(
        RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        final String ROLLBACK_FAILURE_SUMMARY =
                "se6920ui.error.snapshots.details.rollbackfailed";

        StorageVolume object = null;
        // The manager is obtained outside the try, but its init happens inside, so an init failure
        // is reported like a lookup failure and the method returns early.
        ManageSnapShotServicesEnt1Interface snapMgr =
            (ManageSnapShotServicesEnt1Interface)
            ManageDataServicesFactory.getSnapShotServicesManager();
        try {
            snapMgr.init(UIUtil.getConfigContext(), null, null);

            Collection key =
                (Collection) getPageSessionAttribute("CurSnapshot");
            // The rollback call takes the concrete StorageVolume type, so the looked-up interface
            // is cast to it here.
            object = (StorageVolume)getStorageVolumeByKey(key);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSnapshotRollbackButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.error", cex);
            forwardTo(getRequestContext());
            return;
        }

        try {
            // ConfigMgmtException from the rollback call goes to the second catch, which reports
            // ROLLBACK_FAILURE_SUMMARY and still forwards.
            MethodCallStatus mcs = snapMgr.rollbackSnapshot(object);
            // 4096: the rollback was submitted as a job
            if (mcs.getReturnCode() == 4096) {
                Trace.verbose(this, "handleRollbackButtonRequest",
                              "MCS return code is : 4096,"+
                              " Job is submitted Succesfully");
                // Walks every job in the status and keeps the id of the last one; if the
                // collection is empty, jobID stays the empty string in the message.
                Iterator iter = mcs.getJobs().iterator();
                String jobID = "";
                while (iter.hasNext()) {
                    JobInterface job  = (JobInterface) iter.next();
                    jobID = job.getId();
                }
                String jobstr =
                        UIUtil.getBUIString1Subst("se6920ui.bui.snapshot" +
                             ".details.action.rollbacksuccess.job", jobID);
                SEAlertComponent.info(this, jobstr, "");
            } else {
                Trace.error(this, "handleRollbackButtonRequest",
                            "Error occurred during rollback operation.");
                Trace.error(this, "handleRollbackButtonRequest",
                            UIUtil.getEnglishBUIString("error.cim." +
                            mcs.getReturnCode()));
                SEAlertComponent.error(this,
                    ROLLBACK_FAILURE_SUMMARY, "error.cim." + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSnapshotRollbackButtonRequest", cex);
            SEAlertComponent.error(this, ROLLBACK_FAILURE_SUMMARY, cex);
        }
        // Reached in every path except the early return above, so the user always sees this page
        // again with the queued alert.
        forwardTo(getRequestContext());
    }

    /**
     * Applies edited name and description to the snapshot, records each outcome in an
     * SETransaction, and calls save only if at least one setter succeeded.
     */
    public void handleSnapshotSaveButtonRequest(RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        StorageVolumeInterface object = null;
        try {
            // retrieve property model data
            Collection key =
                (Collection) getPageSessionAttribute("CurSnapshot");
            object = getStorageVolumeByKey(key);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSnapshotSaveButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.error", cex);
            forwardTo(getRequestContext());
            return;
        }

        // The transaction collects resource keys of succeeded and failed operations; its lists are
        // later joined into alert text.
        SETransaction trans = new SETransaction(
            "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");

        // set name first
        DisplayField ctrl_id = (DisplayField) getChild(CHILD_NAME_VALUE);
        // Compared to the stored name with equals, so changing only letter case still counts as a
        // change and is written.
        String newValue = (String) ctrl_id.getValue();
        String curValue = object.getName();
        Trace.verbose(this, "handleSnapshotSaveButtonRequest", "Name:");
        Trace.verbose(this, "handleSnapshotSaveButtonRequest",
                      "--> Current value: '" + curValue + "'");
        Trace.verbose(this, "handleSnapshotSaveButtonRequest",
                      "--> New     value: '" + newValue + "'");

        // Example: stored name "snapA", field "snapB", so setName runs and "...details.name" is
        // added as a success. If setName throws ConfigMgmtException, it is added as a failure
        // instead and the description is still tried.
        if (!newValue.equals(curValue)) {
            try {
                Trace.verbose(this, "handleSnapshotSaveButtonRequest",
                    "Saving name: " + newValue);
                object.setName(newValue);
                trans.addSuccessfulOperation(
                "se6920ui.bui.snapshot.details.name");
            } catch (ConfigMgmtException cex) {
                Trace.verbose(this, "handleSnapshotSaveButtonRequest", cex);
                trans.addFailedOperation("se6920ui.bui.snapshot.details.name",
                                         cex);
            }
        } else {
            Trace.verbose(this, "handleSnapshotSaveButtonRequest",
                          "No name change");
        }
        // The same steps repeat for the description, but here only BadParameterException is caught
        // and recorded as a failure.
        ctrl_id = (DisplayField) getChild(CHILD_DESCRIPTION_VALUE);
        newValue = (String) ctrl_id.getValue();
        curValue = object.getDescription();

        Trace.verbose(this, "handleSnapshotSaveButtonRequest", "Description:");
        Trace.verbose(this, "handleSnapshotSaveButtonRequest",
                      "--> Current value: '" + curValue + "'");
        Trace.verbose(this, "handleSnapshotSaveButtonRequest",
                      "--> New     value: '" + newValue + "'");

        // If the stored description is null and the field holds any string, equals is false and
        // setDescription is called.
        if (!newValue.equals(curValue)) {
            try {
                Trace.verbose(this, "handleSnapshotSaveButtonRequest",
                    "Saving description: " + newValue);
                object.setDescription(newValue);
                trans.addSuccessfulOperation("se6920ui.bui." +
                                             "snapshot.details.description");
            } catch (BadParameterException cex) {
                Trace.error(this, "handleSnapshotSaveButtonRequest", cex);
                trans.addFailedOperation("se6920ui.bui." +
                                         "snapshot.details.description", cex);
            }
        } else {
            Trace.verbose(this, "handleSnapshotSaveButtonRequest",
                "No description change");
        }

        // Outcomes: no changed field gives an info "nosaveneeded". Changes where every setter
        // failed give a savefailed error listing the failures. Otherwise save runs and the alert
        // depends on whether any setter failed.
        if (trans.isAnyOperations()) {
            if (trans.isAnySuccess()) {
                try {
                    Trace.verbose(this, "handleSnapshotSaveButtonRequest",
                        "Saving...");
                    // Setters only stage values; save commits them. If save throws, the trace
                    // lists what was staged and what failed, and the user sees a generic error.
                    object.save();
                    Trace.verbose(this,
                        "handleSnapshotSaveButtonRequest", "Saved");
                    // Example: name set succeeded but description set failed, so save commits the
                    // name and the user sees somesavefailed listing the description key.
                    if (trans.isAnyFailure()) {
                        SEAlertComponent.error(this, "se6920ui.error." +
                        "snapshots.details.somesavefailed",
                            trans.getDelimitedFailureList());
                    } else {
                        SEAlertComponent.info(this, "se6920ui.savesuccessful",
                            "");
                    }
                } catch (ConfigMgmtException cex) {
                    Trace.error(this, "handleSnapshotSaveButtonRequest",
                                "Error: " + cex.getMessage());
                    Trace.error(this, "handleSnapshotSaveButtonRequest",
                                "Saved:  " + trans.getDelimitedSuccessList());
                    Trace.error(this, "handleSnapshotSaveButtonRequest",
                                "Failed: " + trans.getDelimitedFailureList());
                    SEAlertComponent.error(this, "se6x20ui.error.error", cex);
                }
            } else {
                // Every attempted change failed, so save is skipped.
                Trace.error(this, "handleSnapshotSaveButtonRequest",
                            "No changes to save!");
                Trace.error(this, "handleSnapshotSaveButtonRequest",
                            "Failed: " + trans.getDelimitedFailureList());
                SEAlertComponent.error(this,
                    "se6920ui.error.snapshots.details.savefailed",
                    trans.getDelimitedFailureList());
            }
        } else {
            // No changes to save
            Trace.verbose(this, "handleSnapshotSaveButtonRequest",
                "No changes made to be saved!");
            SEAlertComponent.info(this, "se6920ui.nosaveneeded", "");
        }

        forwardTo(getRequestContext());
    }

    /**
     * Drops unsaved edits by writing the stored name and description back into the two fields,
     * then redisplays; a lookup failure leaves the fields as they were and shows an alert.
     */
    public void handleSnapshotResetButtonRequest(RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        Collection key = (Collection) getPageSessionAttribute("CurSnapshot");

        // retrieve property model data
        StorageVolumeInterface object;
        try {
            object = getStorageVolumeByKey(key);
            DisplayField ctrl_id = (DisplayField) getChild(CHILD_NAME_VALUE);
            ctrl_id.setValue(object.getName());
            ctrl_id = (DisplayField) getChild(CHILD_DESCRIPTION_VALUE);
            ctrl_id.setValue(object.getDescription());
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSnapshotResetButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.resetfailed", cex);
        }

        forwardTo(getRequestContext());
    }

    /**
     * Handles clicks on the sub-report table links. Only the mapped-initiators row link has a
     * target; for any other Href value targetView stays null and the method returns without
     * forwarding.
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws
        ServletException,
        IOException
    {
        ViewBean targetView = null;
        String link = (String)getDisplayFieldValue("Href");
        // The Href display field carries the resource key of the clicked row, so the key string
        // itself identifies which sub-report to open.
        if (link.equals("se6920ui.bui.snapshot.details.subreport.row" +
                        ".initiators")) {
            targetView = getViewBean(
                        MappedInitiatorsOfVolumeSummaryViewBean.class);

            // if from snapshots tab then keep the same path
            if (getPageSessionAttribute("tabSnapshotSummaryPath") != null) {
                // Passes the snapshots-tab marker along so the next page can keep the same
                // navigation path.
                targetView.setPageSessionAttribute("tabSnapshotSummaryPath",
                                                    Boolean.TRUE.toString());
            }
        }
        // forward onto the target view bean
        if (targetView != null) {
            Collection key = (Collection)getPageSessionAttribute("CurSnapshot");
            // set the snapshot's key and name into the context filter
            ContextFilter filter = new ContextFilter(5);
            filter.addValue("VOLUME_KEY", new ArrayList(key));
            try {
                ManageStorageVolumesInterface mgr =
                    ManageStorageVolumesFactory.getManager();
                mgr.init(UIUtil.getConfigContext(), null);

                StorageVolumeInterface volume = mgr.getByKey(key);
                filter.addValue("VOLUME_NAME", volume.getName());
                // The new filter becomes the target's ContextFilter, while this page's own
                // ContextFilter, which names the parent volume, goes separately under
                // SnapParentVolume for the breadcrumb.
                targetView.setPageSessionAttribute("ContextFilter", filter);
                // keep filter for breadcrumb
                filter = (ContextFilter)
                getPageSessionAttribute("ContextFilter");
                targetView.setPageSessionAttribute("SnapParentVolume", filter);
                targetView.forwardTo(getRequestContext());
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "handleHrefRequest",cex);
                SEAlertComponent.error(this, "se6x20ui.error.error", cex);
                forwardTo(getRequestContext());
            }
        }
    }

    /**
     * Lazily creates the title model from its XML and sets each page button's label resource key;
     * the constructor relies on the side effect on the field and ignores the return value.
     */
    private CCPageTitleModel createPageTitleModel() {
        if (pageTitleModel == null) {
            pageTitleModel =
                ReportsPageTitleUtil.createModel(
                    "/jsp/reports/SnapshotDetailsPageTitle.xml");

            pageTitleModel.setValue("SnapshotSaveButton",
                                    "se6920ui.bui.snapshot." +
                                    "details.pageAction.save");
            pageTitleModel.setValue("SnapshotResetButton",
                                    "se6920ui.bui.snapshot." +
                                    "details.pageAction.reset");
            pageTitleModel.setValue("SnapshotDeleteButton",
                                    "se6920ui.bui.snapshot."+
                                    "details.pageAction.delete");
            pageTitleModel.setValue("SnapshotResnapButton",
                                    "se6920ui.bui.snapshot." +
                                    "details.pageAction.resnap");
            pageTitleModel.setValue("SnapshotMapButton",
                                    "se6920ui.bui.snapshot."+
                                    "details.pageAction.map");
            pageTitleModel.setValue("SnapshotRollbackButton",
                                    "se6920ui.bui.snapshot."+
                                    "details.pageAction.rollback");
            pageTitleModel.setValue("PageViewMenu",
                                    "se6920ui.reports." +
                                    "pageTitle.pageViewVolumeGroupsSummary");
        }

        return pageTitleModel;
    }

    /**
     * Creates the property sheet model once but always builds a new sub-report model and binds it
     * under SubReportsTable, so subModel and the sheet stay paired.
     */
    private void createPropertySheetModel() {
        if (propertySheetModel == null) {
            propertySheetModel =
                PropertySheetUtil.createModel(
                    "/jsp/reports/SnapshotDetailsPropertySheet.xml");
        }

        subModel = new SnapshotSubReportsModel();
        propertySheetModel.setModel("SubReportsTable", subModel);
    }

    /**
     * Looks up the snapshot through the snapshot services manager. It sets the title, breadcrumbs,
     * tab and wizard context, fills the property sheet, and disables buttons. Any
     * ConfigMgmtException stops the fill part-way and shows a retrieving-data alert.
     */
    private void loadPropertiesData() {
        Trace.methodBegin(this, "loadPropertiesData");
        Collection key = (Collection) getPageSessionAttribute("CurSnapshot");

        try {
            SnapShotVolumeEnt1Interface volume = null;
            ManageSnapShotServicesEnt1Interface snapMgr =
                (ManageSnapShotServicesEnt1Interface)
                ManageDataServicesFactory.getSnapShotServicesManager();
            snapMgr.init(UIUtil.getConfigContext(), null, null);
            volume = snapMgr.getByKey(key);

            // Both rollback flags are computed before filling the sheet because the button rules
            // at the end depend on them; isRollbackInProgress does its own lookup of the same key
            // through the storage volume manager.
            boolean parentRollbackInProgress =
                isParentRollbackInProgress(volume);
            boolean rollbackInProgress = isRollbackInProgress();
            setPageTitle("se6920ui.bui.snapshot.details.pageTitle",
                volume.getName());
            // Without the snapshots-tab marker, the crumbs lead back through the volumes summary
            // and volume details; with it, those two crumbs are skipped and a different tab is
            // selected.
            if (getPageSessionAttribute("tabSnapshotSummaryPath") == null) {
                addBreadcrumb(CHILD_BACKTOVOLUMESUMMARY_HREF,
                              "se6920ui.backToSummary",
                              "se6920ui.reports.volumesSummary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOVOLUMEDETAILS_HREF,
                              "se6920ui.backToDetails",
                              "se6920ui.bui.volume.details.breadcrumb");
                //highlight from volumes tab
                setSelectedTab(TAB_NAME);
            } else {
                //highlight from snapshots tab
                setSelectedTab(70);
            }

            addBreadcrumb(CHILD_BACKTOSNAPSHOTSUMMARY_HREF,
                  "se6920ui.backToSummary",
                  "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary" +
                  ".breadcrumb");
            // The last crumb has no link and names the current page.
            addBreadcrumb("se6920ui.bui.snapshot.details.breadcrumb");

            // The wizard model is fetched once per view bean, but the volume handle is reset on
            // each display so the map wizard always targets the snapshot now shown.
            if (mapWizardModel == null) {
                mapWizardModel = getWizardModelInstance("MapWizard_ModelName");
            }
            mapWizardModel.setDefaultContextValue(
                "WIZARD_VOLUME_HANDLE", volume);
            if (propertySheetModel == null) {
                 propertySheetModel =
                    PropertySheetUtil.createModel(
                        "/jsp/reports/SnapshotDetailsPropertySheet.xml");
            }

            if (propertySheetModel != null) {
                // Clearing first means fields not set below render empty instead of showing values
                // left from an earlier snapshot.
                propertySheetModel.clear();
                propertySheetModel.setValue(CHILD_NAME_VALUE, volume.getName());
                propertySheetModel.setValue(CHILD_CREATED_VALUE,
                                            volume.getCreationDate());
                propertySheetModel.setValue(CHILD_DESCRIPTION_VALUE,
                                            volume.getDescription());
                // The state is stored as a resource key built from the numeric state, for example
                // state 2 gives "se6920.volume.state.2", which the sheet then localizes.
                propertySheetModel.setValue(CHILD_STATE_VALUE,
                    "se6920.volume.state." + volume.getState());
                // Shows the joined condition labels, or "---" when building the list failed.
                propertySheetModel.setValue(CHILD_CONDITION_VALUE,
                                            VolumeConditionListToStringList(
                                            volume));
                propertySheetModel.setValue(CHILD_POOL_VALUE,
                                            volume.getStoragePoolName());
                propertySheetModel.setValue(CHILD_PROFILE_VALUE,
                                            volume.getProfileName());
                propertySheetModel.setValue(CHILD_DOMAIN_VALUE,
                                            volume.getStorageDomainName());
                propertySheetModel.setValue(CHILD_WWN_VALUE, volume.getWwn());

                // Refills the sub-report rows from this snapshot's key on every display.
                subModel.initModelRows(volume.getKey());

                // if any mappings or a rollback in progress then disable delete
                ArrayList mappings = volume.getInitiatorMappings();
                // Delete stays enabled only when the snapshot has no initiator mappings and no
                // rollback of it is running; getChild returns the title button registered through
                // ReportsPageTitleUtil.
                if ((mappings.size() > 0) || rollbackInProgress) {
                    CCButton deleteButton = (CCButton)
                        getChild(CHILD_DELETE_BUTTON);
                    deleteButton.setDisabled(true);
                }
                // While the parent volume is rolling back, the map, resnap and rollback buttons
                // are all disabled.
                if (parentRollbackInProgress) {
                    CCButton tmpButton =
                        (CCButton) getChild(CHILD_INITIATOR_MAP_WIZARD);
                    tmpButton.setDisabled(true);

                    tmpButton =
                        (CCButton) getChild(CHILD_RESNAP_BUTTON);
                    tmpButton.setDisabled(true);

                    tmpButton =
                        (CCButton) getChild(CHILD_ROLLBACK_BUTTON);
                    tmpButton.setDisabled(true);


                }
                StorageVolumeEnt1Interface parentVolume =
                    volume.getParentVolume();
                // Rollback is also disabled when the parent volume's redundancy type equals 1,
                // whatever the rollback state.
                if ((rollbackInProgress) ||
                    (parentVolume.getRedundancyType() == 1)) {
                    CCButton rollbackButton =
                        (CCButton) getChild(CHILD_ROLLBACK_BUTTON);
                    rollbackButton.setDisabled(true);
                }
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "loadPropertiesData", cex);
            SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
        }
    }

    /**
     * Shared lookup for the action handlers: fetches and initializes a new storage volume manager
     * per call and returns the volume for the key, letting ConfigMgmtException reach the caller.
     */
    private StorageVolumeInterface getStorageVolumeByKey(Collection keys)
        throws ConfigMgmtException {
        ManageStorageVolumesInterface mgr =
            ManageStorageVolumesFactory.getManager();
        mgr.init(UIUtil.getConfigContext(), null);
        StorageVolumeInterface obj = mgr.getByKey(keys);
        return obj;
    }

    /**
     * Joins the localized label of each condition code with the localized list delimiter. Example:
     * codes {3, 12} with rollback percentage 40 give the label for code 3, the delimiter, then the
     * rollbackpercent text with "40" substituted. The order follows the Set's iterator.
     */
    private String VolumeConditionListToStringList(
            StorageVolumeEnt1Interface volume) {
        // An empty condition set leaves this empty, so the sheet shows a blank value.
        String stringList = new String();
        boolean bFirst = true;
        Set constantList = volume.getConditionInfo();
        try {
            // The try covers every lookup and concatenation, so a failure on any code discards the
            // partial list.
            String delim = UIUtil.getBUIString("se6920ui.stringlistdelimiter");
            Iterator it = constantList.iterator();
            while (it.hasNext()) {
                Integer value = (Integer)it.next();
                // bFirst puts the delimiter between items only, never before the first one.
                if (!bFirst) {
                    stringList = stringList.concat(delim);
                }
                // condition 12 is shown with the rollback percentage
                if (value.equals(new Integer(12))) {
                        stringList = stringList.concat(
                          UIUtil.getBUIString1Subst(
                          "se6920.volume.condition.rollbackpercent",
                          String.valueOf(volume.getRollbackPercentage()))
                        );
                } else {
                    stringList = stringList.concat(
                        UIUtil.getBUIString("se6920.volume.condition." +
                        value.toString()));
                }
                bFirst = false;
            }
        } catch (Exception e) {
            System.out.println("UIUtil::ConstantListToStringList - " +
            "Returning 'UNDEFINED' indicator: " + e.toString());
            // Any exception in the loop replaces the whole result with "---".
            stringList = "---";
        }
        return stringList;
    }

    /**
     * Builds the wizard window model, caching the impl and model keys. The forward name is this
     * view bean's qualified name plus ".MapForwardToViewbean", so finishing the wizard invokes
     * handleMapForwardToViewbeanRequest.
     */
    private CCWizardWindowModel getMapWizardWindowModel() {
        if (mapWizardModelKey == null) {
            mapWizardModelKey = getWizardModelKey("MapWizard_ModelName");
        }

        if (mapWizardImplKey == null) {
            mapWizardImplKey = getWizardImplKey("MapWizard_ImplName");
        }
        String fwdViewBeanName =
            this.getQualifiedName() + "." + CHILD_MAP_FORWARD_CHILD;
        return MapInitiatorImpl.getWizardWindowModel(fwdViewBeanName,
                                            mapWizardImplKey, mapWizardModelKey);
    }

    /**
     * Resolves the wizard keys if not yet cached and writes them to the page session under
     * MapWizard_ModelName and MapWizard_ImplName, so later requests on this page can read them
     * back.
     */
    private void setWizardPageSessionAttributes() {
        if (mapWizardModelKey == null) {
            mapWizardModelKey = getWizardModelKey("MapWizard_ModelName");
        }

        if (mapWizardImplKey == null) {
            mapWizardImplKey = getWizardImplKey("MapWizard_ImplName");
        }

        setPageSessionAttribute("MapWizard_ModelName", mapWizardModelKey);
        setPageSessionAttribute("MapWizard_ImplName", mapWizardImplKey);
    }


    /**
     * Reports whether a rollback of this snapshot is running. On a lookup failure it shows an
     * alert and returns false, which leaves delete and rollback enabled as far as this flag goes.
     */
    private boolean isRollbackInProgress() {
        final String methodName = "isRollbackInProgress";
        boolean rollback = false;

        Collection key =
            (Collection) getPageSessionAttribute("CurSnapshot");
        try {
            ManageStorageVolumesInterface msv =
                ManageStorageVolumesFactory.getManager();
            // The cast assumes the manager returns the StorageVolumeEnt1Interface type for this
            // key.
            msv.init(UIUtil.getConfigContext(), null);
            StorageVolumeEnt1Interface volume =
                (StorageVolumeEnt1Interface) msv.getByKey(key);
            if (volume.isRollbackInProgress()) {
                rollback = true;
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, methodName, cex);
            SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
        }
        Trace.verbose(this, methodName,
            "rollback results = " + rollback);
        return rollback;
    }

    /**
     * Reports whether the snapshot's parent volume is being rolled back; a ConfigMgmtException is
     * alerted and gives false, so the map, resnap and rollback buttons stay enabled.
     */
    private boolean isParentRollbackInProgress(
            SnapShotVolumeEnt1Interface snapshot) {
        final String methodName = "isParentRollbackInProgress";
        boolean parentRollback = false;

        try {
            StorageVolumeEnt1Interface parentVolume =
                snapshot.getParentVolume();
            if (parentVolume.isRollbackInProgress()) {
                parentRollback = true;
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, methodName, cex);
            SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
        }
        Trace.verbose(this, methodName,
            "parent rollback results = " + parentRollback);
        return parentRollback;
    }
}
