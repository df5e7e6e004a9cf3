/*
 * Shows one replication group's details and lets the user edit them, and handles every button on
 * that page. The group is identified by the key collection in the page-session attribute
 * "CurRepGrp". loadPropertiesData and the save, delete, sync, scoreboard, mode and queue handlers
 * each look the group up again through a freshly initialised replication services manager. The
 * constructor builds the page-title and property-sheet models before registerChildren runs,
 * because registration reads both models. beginDisplay fills the fields and stores the
 * sync-to-async wizard keys in page session. Save compares each field with the stored value and
 * sends only the changed ones in a single modify call, reporting the outcome through an
 * SETransaction.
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
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Size;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication.SyncToAsyncImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This replication group details page shows the current reports for a selected
 * Replication Group
 */
public class RepGrpDetailsViewBean extends SEWizardViewBeanBase {

    /**
     * Attributes
     */
    private static final String PAGE_NAME = "RepGrpDetails";
    /**
     * JSP that renders this view bean; it is passed to the base constructor together with
     * PAGE_NAME.
     */
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/RepGrpDetails.jsp";
    private static final int TAB_NAME = 20;

    /**
     * Built once by createPageTitleModel. It must exist before registerChildren, which registers
     * the page-title children from it.
     */
    private CCPageTitleModel pageTitleModel = null;
    /**
     * Built by createPropertySheetModel before registerChildren, which registers the
     * property-sheet children from it. loadPropertiesData clears and refills it on each display.
     */
    private CCPropertySheetModel propertySheetModel = null;

    /**
     * Table model attached to the sheet as "RepGrpRepSetsTable". loadPropertiesData fills it from
     * the group on each display and reads the domain name from it for the wizard.
     */
    private RepGrpSubReportsModel subModel;


    /**
      * The Child views
      */
    private static final String CHILD_BREADCRUMB =
        "BreadCrumb";
    /**
     * Link target for the first breadcrumb. Clicking it runs handleBackToRepSetSummaryHrefRequest,
     * which opens the summary page.
     */
    private static final String CHILD_BACKTOREPSETSUMMARY_HREF =
        "BackToRepSetSummaryHref";
    /**
     * Link target for the second breadcrumb. Clicking it runs handleBackToRepSetDetailHrefRequest,
     * which carries "CurRepSet" over to the set details page.
     */
    private static final String CHILD_BACKTOREPSETDETAIL_HREF =
        "BackToRepSetDetailHref";
    private static final String CHILD_NAME_VALUE =
        "nameValue";
    private static final String CHILD_DESC_VALUE =
        "descValue";
    private static final String CHILD_REP_PEER_VALUE =
        "repPeerValue";
    /**
     * The child name "repGroupValue" receives the group WWN from loadPropertiesData.
     */
    private static final String CHILD_REP_GROUPWWN_VALUE =
        "repGroupValue";
    private static final String CHILD_MODE_VALUE =
        "modeValue";
    /**
     * Menu whose option values are the priority numbers in replicationPriorityOptions. Save
     * compares the selected value with String.valueOf(getPriority()).
     */
    private static final String CHILD_REPLICATIONPRIORITY_MENU =
        "replicationPriorityMenu";
    /**
     * Checkbox compared against isAutoSync() on save. A difference is sent under the "AUTOSYNC"
     * key.
     */
    private static final String CHILD_AUTOSYNC_CHECK =
        "autoSyncValue";
    /**
     * Menu holding "1" or "2" from RoleOptions. The state check in loadPropertiesData enables or
     * disables it.
     */
    private static final String CHILD_ROLE_MENU =
        "roleValue";
    private static final String CHILD_SNAPBEFORESYNC_VALUE =
        "snapBeforeSyncValue";
    private static final String CHILD_SNAPWITHPRIMARY_VALUE =
        "snapWithPrimaryValue";

    private static final String CHILD_QPOOLNAME_VALUE =
        "asyncQueueStoragePoolValue";
    /**
     * The edit field holds the queue size in the unit chosen in CHILD_QPOOLSIZE_MENU. Save joins
     * the two values into a byte count.
     */
    private static final String CHILD_QPOOLSIZE_EDIT =
        "asyncQueueSizeEdit";
    private static final String CHILD_QPOOLSIZE_MENU =
        "asyncQueueSizeMenu";
    /**
     * Filled by loadPropertiesData with the displayed size multiplied by its unit. Save reads it
     * back as the current value to compare against.
     */
    private static final String CHILD_QPOOLSIZE_HIDDEN =
        "asyncQueueSizeHidden";
    /**
     * Save parses this field as a BigInteger and sends it as "QUEUEBLOCKCOUNT".
     */
    private static final String CHILD_BP_FIELD =
        "asyncQBlocksPendingField";
    /**
     * Despite its name, save parses this field as an int and sends it as "QUEUETIME". It is
     * compared against getAsyncQTimeCount().
     */
    private static final String CHILD_WW_FIELD =
        "asyncQWritesWaitingField";
    private static final String CHILD_QFULLPOLICY_MENU =
        "asyncQueueFullValue";
    /**
     * The prompt children below are hidden fields whose values createChild fills with localized
     * text, so the page carries those messages with it.
     */
    private static final String CHILD_QUEUECHECKPROMPT =
        "QueueCheckPrompt";
    private static final String CHILD_DELETEPROMPT =
        "DeletePrompt";
    private static final String CHILD_MAKESYNCPROMPT =
        "MakeSyncPrompt";
    private static final String CHILD_INVALIDQSIZEPROMPT =
        "InvalidQSizePrompt";
    private static final String CHILD_INVALIDWRITEREQUESTPROMPT =
        "InvalidWriteRequestPrompt";
    private static final String CHILD_INVALIDBLOCKPENDINGPROMPT =
        "InvalidBlockPendingPrompt";
    private static final String CHILD_INVALIDSECONDSPROMPT =
        "InvalidSecondsPrompt";
    private static final String CHILD_BLANKNAMEPROMPT =
        "BlankNamePrompt";
    private static final String CHILD_INVALIDNAMEPROMPT =
        "InvalidNamePrompt";
    private static final String CHILD_INVALIDDESCPROMPT =
        "InvalidDescPrompt";
    private static final String CHILD_DELETEASYNCQPROMPT =
        "DeleteAsyncQPrompt";
    private static final String CHILD_NODECREASEQPROMPT =
        "NoDecreaseQPrompt";

    /**
     * Hidden fields carrying validation patterns. The name and description patterns are literals;
     * the decimal and integer patterns come from the resource bundle.
     */
    private static final String CHILD_VALIDNAMEREGEXP =
        "ValidNameRegex";
    private static final String CHILD_VALIDDESCREGEXP =
        "ValidDescRegex";
    private static final String CHILD_VALIDDECIMALREGEXP =
        "ValidDecimalRegex";
    private static final String CHILD_VALIDINTEGERREGEXP =
        "ValidIntegerRegex";

    /**
     * Set to "1" when the group has an async queue and to "0" otherwise.
     */
    private static final String CHILD_HASASYNCQ_HIDDEN =
        "HasAsyncQ";
    /**
     * Read by handleRepSetSyncHandleRequest. The value "1" selects a full resynchronisation; any
     * other value selects the default sync.
     */
    private static final String CHILD_SYNCTYPE_HIDDEN =
        "SyncTypeHidden";
    /**
     * Activating this href runs handleRepSetSyncHandleRequest, which carries out the sync after
     * the user confirms it.
     */
    private static final String CHILD_REPSETSYNC_HREF =
        "RepSetSyncHandle";
    /**
     * Read by handleRepSetScoreboardHandleRequest. The value "1" selects the fast scoreboard.
     */
    private static final String CHILD_SCOREBOARDTYPE_HIDDEN =
        "ScoreboardTypeHidden";
    private static final String CHILD_REPSETSCOREBOARD_HREF =
        "RepSetScoreboardHandle";

    /**
     * Button names match the keys labelled in createPageTitleModel, and each button reaches the
     * handle<name>Request method of the same name.
     */
    private static final String CHILD_BUTTON_DELETE =
        "RepGrpDeleteButton";
    private static final String CHILD_BUTTON_SYNC =
        "RepGrpSynchronizeButton";
    private static final String CHILD_BUTTON_FULLSYNC =
        "RepGrpSynchronizeFullButton";
    private static final String CHILD_BUTTON_SCOREBOARD =
        "RepGrpScoreboardButton";
    private static final String CHILD_BUTTON_TOSYNC =
        "RepGrpModeSyncButton";
    private static final String CHILD_BUTTON_DELETEASYNCQ =
        "AsyncQDeleteButton";
    /**
     * Wizard window child. createChild disables it for logged-in users other than "storage", and
     * loadPropertiesData enables or disables it again by mode and state.
     */
    private static final String CHILD_SYNCTOASYNC_WIZARD =
        "RepGrpModeAsyncWizard";
    /**
     * Its qualified name is handed to the wizard as the forward target. Finishing the wizard
     * therefore runs handleSyncToAsyncForwardToViewbeanRequest.
     */
    private static final String CHILD_SYNCTOASYNC_FORWARD_CHILD =
        "SyncToAsyncForwardToViewbean";
    /**
     * Obtained lazily by getSyncToAsyncWizardWindowModel or setWizardPageSessionAttributes,
     * whichever runs first. Afterwards both methods reuse the value.
     */
    private String syncToAsyncWizardImplKey;
    private String syncToAsyncWizardModelKey;
    /**
     * Obtained once in loadPropertiesData. Each display sets its context values to the current
     * group and domain.
     */
    private SEWizardModel syncToAsyncWizardModel;

    /**
     * Option values "1" and "2" are compared on save with String.valueOf(getAsyncQAction()), so
     * they must match the numbers the group reports.
     */
    private CCOption[] QFullActionsOptions   =  new CCOption[] {
            new CCOption("se6x20ui.replication.QueueFullAction.Block",
                String.valueOf(1)),
            new CCOption("se6x20ui.replication.QueueFullAction.Scoreboard",
                String.valueOf(2)),
    };

    /**
     * Role values "1" and "2" are compared on save with String.valueOf(getRole()).
     */
    private CCOption[] RoleOptions =  new CCOption[] {
            new CCOption("se6x20ui.replication.role.Primary",
                String.valueOf(1)),
            new CCOption("se6x20ui.replication.role.Secondary",
                String.valueOf(2)),
    };

    /**
     * Each option value is a unit multiplier as a string. loadPropertiesData selects one by
     * setting the menu to Size.getUnitMultiplier().toString(), so a match needs both strings to be
     * equal.
     */
    private CCOption[] SizeSuffixOptions = new CCOption[] {
        new CCOption("se6x20ui.sizesuffix.Bytes",   Constants.StorageSize.ONE_BYTE.toString()),
        new CCOption("se6x20ui.sizesuffix.Blocks",  Constants.StorageSize.ONE_BLOCK.toString()),
        new CCOption("se6x20ui.sizesuffix.KB",      Constants.StorageSize.ONE_KB.toString()),
        new CCOption("se6x20ui.sizesuffix.MB",      Constants.StorageSize.ONE_MB.toString()),
        new CCOption("se6x20ui.sizesuffix.GB",      Constants.StorageSize.ONE_GB.toString()),
        new CCOption("se6x20ui.sizesuffix.TB",      Constants.StorageSize.ONE_TB.toString()),
    };

    /**
     * The priority levels are carried as decimal strings. Save converts them back with new Integer
     * and compares them with String.valueOf(getPriority()).
     */
    private static final String PRIORITY_LOW = String.valueOf(192);
    private static final String PRIORITY_MEDIUM = String.valueOf(128);
    private static final String PRIORITY_HIGH = String.valueOf(64);

    /**
     * Each label key ends with the option's own value, for example ".priority.128" for
     * PRIORITY_MEDIUM.
     */
    private CCOption[] replicationPriorityOptions = new CCOption [] {
            new CCOption("se6920ui.reports.repSets.priority.192", PRIORITY_LOW),
            new CCOption("se6920ui.reports.repSets.priority.128", PRIORITY_MEDIUM),
            new CCOption("se6920ui.reports.repSets.priority.64",  PRIORITY_HIGH),
    };

    /**
     * Constructor declaration.
     *
     */
    public RepGrpDetailsViewBean() {
        // Passes the page name, JSP and tab number to the wizard-capable base view bean.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // Both models are created before registerChildren because the util classes register
        // children from them. Calling registerChildren first would fail on null models.
        createPageTitleModel();

        createPropertySheetModel();

        registerChildren();
    }

    /**
     * Register child objects for View Bean.
     *
     */
    protected void registerChildren() {
        // The base children are registered first. createChild likewise checks
        // super.isChildSupported first, so base children take precedence over the names below.
        super.registerChildren();

        registerChild(CHILD_BACKTOREPSETSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOREPSETDETAIL_HREF, CCHref.class);
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
        registerChild(CHILD_SYNCTOASYNC_FORWARD_CHILD,
                BasicCommandField.class);
        registerChild(CHILD_QUEUECHECKPROMPT, CCHiddenField.class);
        registerChild(CHILD_DELETEPROMPT, CCHiddenField.class);
        registerChild(CHILD_MAKESYNCPROMPT, CCHiddenField.class);
        registerChild(CHILD_QPOOLSIZE_HIDDEN, CCHiddenField.class);
        registerChild(CHILD_INVALIDQSIZEPROMPT, CCHiddenField.class);
        registerChild(CHILD_INVALIDWRITEREQUESTPROMPT, CCHiddenField.class);
        registerChild(CHILD_INVALIDBLOCKPENDINGPROMPT, CCHiddenField.class);
        registerChild(CHILD_INVALIDSECONDSPROMPT, CCHiddenField.class);
        registerChild(CHILD_INVALIDNAMEPROMPT, CCHiddenField.class);
        registerChild(CHILD_INVALIDDESCPROMPT, CCHiddenField.class);
        registerChild(CHILD_BLANKNAMEPROMPT, CCHiddenField.class);
        registerChild(CHILD_VALIDNAMEREGEXP, CCHiddenField.class);
        registerChild(CHILD_VALIDDESCREGEXP, CCHiddenField.class);
        registerChild(CHILD_VALIDDECIMALREGEXP, CCHiddenField.class);
        registerChild(CHILD_VALIDINTEGERREGEXP, CCHiddenField.class);
        registerChild(CHILD_DELETEASYNCQPROMPT, CCHiddenField.class);
        registerChild(CHILD_NODECREASEQPROMPT, CCHiddenField.class);
        registerChild(CHILD_HASASYNCQ_HIDDEN, CCHiddenField.class);
        registerChild(CHILD_SYNCTYPE_HIDDEN, CCHiddenField.class);
        registerChild(CHILD_REPSETSYNC_HREF, CCHref.class);
        registerChild(CHILD_SCOREBOARDTYPE_HIDDEN, CCHiddenField.class);
        registerChild(CHILD_REPSETSCOREBOARD_HREF, CCHref.class);

        // Registers one child per element in the page-title and property-sheet XML models.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }

    /**
     * This method is to create child objects for View Bean.
     * @param name - child name
     * @return View
     *
     */
     protected View createChild(String name) {
        // The dispatch order matters. A name supported by the base class is never created by the
        // branches below, and an unmatched name throws IllegalArgumentException.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (name.equals(CHILD_SYNCTOASYNC_FORWARD_CHILD)) {
            BasicCommandField child =
                new BasicCommandField(this, name);
            return child;
        } else if (name.equals(CHILD_SYNCTOASYNC_WIZARD)) {
            // The wizard window gets its model from getSyncToAsyncWizardWindowModel, which also
            // fixes the forward target.
            CCWizardWindowModel wizardModel = null;
            wizardModel = getSyncToAsyncWizardWindowModel();
            CCWizardWindow child =
                new CCWizardWindow(
                    this, wizardModel, name,
                    "se6x20ui.wizards.repset.synctoasync.buttonLabel");
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui =
                (ActiveUserInfo) session.getAttribute("UserInfo");
            // With no "UserInfo" in the session the wizard stays enabled here. Any logged-in user
            // other than "storage" gets it disabled.
            if ((aui != null) && (!aui.username.equals("storage"))) {
                child.setDisabled(true);
            }

            return child;
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel,
            name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel,
                    name);
        } else if (PropertySheetUtil.isChildSupported(propertySheetModel,
                    name)) {
            // The property-sheet child is created first and then adjusted by name. The casts
            // assume each named element is the field type used here.
            View child =
                    PropertySheetUtil.createChild(this, propertySheetModel,
                        name);
            // Blocks-pending and writes-waiting fields allow 4 characters. The queue size field
            // allows 9. The name allows 16 characters in a 30-wide box, and the description allows
            // 64 in an 80-wide box.
            if ((name.equals(CHILD_BP_FIELD)) ||
                (name.equals(CHILD_WW_FIELD))) {
                ((CCTextField)child).setMaxLength(4);
                ((CCTextField)child).setSize(4);
            } else if (name.equals(CHILD_QPOOLSIZE_EDIT)) {
                ((CCTextField)child).setMaxLength(9);
                ((CCTextField)child).setSize(9);
            } else if (name.equals(CHILD_QFULLPOLICY_MENU)) {
                ((CCDropDownMenu)child).
                setOptions(new OptionList(QFullActionsOptions));
            } else if (name.equals(CHILD_REPLICATIONPRIORITY_MENU)) {
                ((CCDropDownMenu)child).
                setOptions(new OptionList(replicationPriorityOptions));
            } else if (name.equals(CHILD_ROLE_MENU)) {
                ((CCDropDownMenu)child).
                setOptions(new OptionList(RoleOptions));
            } else if (name.equals(CHILD_QPOOLSIZE_MENU)) {
                ((CCDropDownMenu)child).
                setOptions(new OptionList(SizeSuffixOptions));
            } else if (name.equals(CHILD_NAME_VALUE)) {
                ((CCTextField)child).setMaxLength(16);
                ((CCTextField)child).setSize(30);
            } else if (name.equals(CHILD_DESC_VALUE)) {
                ((CCTextField)child).setMaxLength(64);
                ((CCTextField)child).setSize(80);
            }
            return child;
        } else if (name.equals(CHILD_BREADCRUMB)) {
            // The breadcrumb uses an empty model; loadPropertiesData adds the entries through
            // addBreadcrumb.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child =
                new CCBreadCrumbs(this, model, name);
            return child;
        } else if (name.equals(CHILD_QPOOLSIZE_HIDDEN) ||
                    name.equals(CHILD_HASASYNCQ_HIDDEN) ||
                    name.equals(CHILD_SYNCTYPE_HIDDEN) ||
                    name.equals(CHILD_SCOREBOARDTYPE_HIDDEN)) {
            // These hidden fields start with no value. loadPropertiesData or the page itself
            // supplies their values.
            return new CCHiddenField(this, name, null);
        } else if (name.equals(CHILD_QUEUECHECKPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6x20ui.wizards.replication.CreateRepSetPage4.QueueCheckPrompt"));
        } else if (name.equals(CHILD_DELETEPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.repGrp.confirmpropmt.delete"));
        } else if (name.equals(CHILD_MAKESYNCPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.repGrp.confirmpropmt.syncmode"));
        } else if (name.equals(CHILD_INVALIDQSIZEPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.repObj.prompt.QSizeCheckPrompt"));
        } else if (name.equals(CHILD_INVALIDWRITEREQUESTPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.repObj.prompt.WriteReqSizeCheckPrompt"));
        } else if (name.equals(CHILD_INVALIDBLOCKPENDINGPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.repObj.prompt.BlocksPendingSizeCheckPrompt"));
        } else if (name.equals(CHILD_INVALIDSECONDSPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.repObj.prompt.QueueSecondsCheckPrompt"));
        } else if (name.equals(CHILD_BLANKNAMEPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.repGrp.prompt.BlankNamePrompt"));
        } else if (name.equals(CHILD_INVALIDNAMEPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.repGrp.prompt.NameCheckPrompt"));
        } else if (name.equals(CHILD_INVALIDDESCPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.repGrp.prompt.DescCheckPrompt"));
        } else if (name.equals(CHILD_VALIDNAMEREGEXP)) {
            // Allows one or more letters, digits, underscores or hyphens, so a blank name fails
            // this pattern.
            return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
        } else if (name.equals(CHILD_VALIDDESCREGEXP)) {
            // Uses "*", so an empty description matches. Spaces and the listed punctuation are
            // allowed.
            return new CCHiddenField(this, name,
                    "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
        } else if (name.equals(CHILD_VALIDDECIMALREGEXP)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.regexp.validdecimal"));
        } else if (name.equals(CHILD_VALIDINTEGERREGEXP)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.regexp.validinteger"));
        } else if (name.equals(CHILD_DELETEASYNCQPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                    "se6920ui.bui.repGrp.confirmpropmt.deleteasyncq"));
        } else if (name.equals(CHILD_NODECREASEQPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                "se6920ui.bui.repObj.propmt.nodecreaseQsize"));
        } else if (name.equals(CHILD_BACKTOREPSETSUMMARY_HREF) ||
            name.equals(CHILD_BACKTOREPSETDETAIL_HREF)) {
            // These hrefs have no value of their own. Their click handlers act on page-session
            // data.
            return new CCHref(this, name, null);
        } else if (name.equals(CHILD_REPSETSYNC_HREF) ||
            name.equals(CHILD_REPSETSCOREBOARD_HREF)) {
            return new CCHref(this, name, null);
        } else {
            // Reached for any name no branch recognises, including a typo in the JSP or XML.
            throw new IllegalArgumentException("Invalid child name [" + name
                    + "]");
        }
     }

    /**
     * This Method is called to initialize display fields before
     * loading the page.
     *
     * @param event the Display Event
     *
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The base beginDisplay runs first. Loading the data then sets fields and button states
        // before the wizard keys are written to page session.
        super.beginDisplay(event);
        Trace.methodBegin(this,  "beginDisplay");

        // load properties data
        loadPropertiesData();

        // set wizard information to session
        setWizardPageSessionAttributes();

        // set online help link
        setHelpLink("unity-consistencygroupdetails.html");
    }

    /**
     * Handles wizard on save
     *
     * @param event - RequestInvocationEvent
     * @exception ServletException
     * @exception IOException
     */
    public void handleRepGrpModeAsyncWizardRequest(
        RequestInvocationEvent event)
        throws ServletException, IOException {

        // Redisplays through the parent view bean after the wizard window request.
        getParentViewBean().forwardTo(getRequestContext());

    }

    /**
     * Processes the sync to async wizard transaction.
     *
     * @param event RequestInvocationEvent
     * @throws ServletException if servlet error occurs.
     * @throws IOException if IO error occurs.
     *
     */
    public void handleSyncToAsyncForwardToViewbeanRequest(
        RequestInvocationEvent event)
        throws ServletException, IOException {
        // Commits the wizard's work using the model registered under
        // "SyncToAsyncWizard_ModelName". Redisplaying then reloads the group, so the new mode is
        // shown.
        processWizardTransaction(
            getWizardModelInstance("SyncToAsyncWizard_ModelName"));
        forwardTo(getRequestContext());
    }

    /**
     * Handles page level menu action request
     *
     * @param event RequestInvocationEvent
     * @throws ServletException if servlet error occurs.
     * @throws IOException if IO error occurs.
     *
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // The page-title view menu is handled entirely by ReportsPageTitleUtil.
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    /**
     * Handles href back to RepSets summary
     *
     * @param event RequestInvocationEvent
     * @throws ServletException if servlet error occurs.
     * @throws IOException if IO error occurs.
     *
     */
    public void handleBackToRepSetSummaryHrefRequest(
        RequestInvocationEvent event)
        throws ServletException, IOException {
        // Goes to the summary page without passing any key.
        ViewBean targetView = this.getViewBean(RepSetsSummaryViewBean.class);
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Handles href back to RepSet details
     *
     * @param event RequestInvocationEvent
     * @throws ServletException if servlet error occurs.
     * @throws IOException if IO error occurs.
     *
     */
    public void handleBackToRepSetDetailHrefRequest(
        RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean targetView = this.getViewBean(RepSetDetailsViewBean.class);
        // The target page reads "CurRepSet", so it is copied into that page's own page session as
        // a new ArrayList. This page's "CurRepSet" must be set for this to work.
        Collection key = (Collection) getPageSessionAttribute("CurRepSet");
        targetView.setPageSessionAttribute("CurRepSet", new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Handles save button, saving changed properties to replication group.
     *
     * @param event RequestInvocationEvent
     * @throws ServletException if servlet error occurs.
     * @throws IOException if IO error occurs.
     *
     */
    public void handleRepGrpSaveButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // Both stay null only if the lookup fails, and the method returns before using them in
        // that case.
        ReplicationGroupEnt1Interface repGrp = null;
        ReplicationParametersEnt1Interface repParams = null;

        // With no key in page session there is nothing to save. An error alert is shown and the
        // page is redisplayed.
        Collection key = (Collection) getPageSessionAttribute("CurRepGrp");

        if (key == null) {
            SEAlertComponent.error(this, "se6x20ui.error.saving",
                        "se6920ui.error.repGrp.details.save.norepgrp");
            forwardTo(getRequestContext());
            return;
        }

        // The manager must be initialised with the current config context before
        // getReplicationGroupByKey. The same sequence is repeated in each handler.
        ManageReplicationServicesEnt1Interface repMgr =
            (ManageReplicationServicesEnt1Interface)
            ManageDataServicesFactory.
            getReplicationServicesManager();

        // If the group or its parameters cannot be read, the error alert is shown and nothing is
        // modified.
        try {
            ConfigContext context = UIUtil.getConfigContext();
            repMgr.init(context, null, null);
            repGrp = repMgr.getReplicationGroupByKey(key);
            repParams = repGrp.getReplicationParameters();
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleRepGrpSaveButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.saving", cex);
            forwardTo(getRequestContext());
            return;
        }

        // Collects per-field parse failures and the outcome of the modify call. The final alert is
        // chosen from what it holds.
        SETransaction trans =
            new SETransaction("com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");
        // Holds only the properties that changed, keyed by the names modify expects. When it stays
        // empty, modify is never called.
        Properties props = new Properties();

        DisplayField ctrl_id = (DisplayField) getChild(CHILD_ROLE_MENU);
        String newValue = (String)ctrl_id.getValue();
        // The role is compared as a string. With a stored role of 1 and "2" selected, the strings
        // differ and ROLE=2 is queued.
        String curValue = String.valueOf(repParams.getRole());

        Trace.verbose(this, "handleRepGrpSaveButtonRequest", "Role:");
        Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "--> Current value: " +
            UIUtil.getBUIString("se6920ui.reports.repSets.role." +
                curValue));
        Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "--> New     value: " +
            UIUtil.getBUIString("se6920ui.reports.repSets.role." +
                newValue));

        // new Integer(newValue) relies on the menu offering only numeric values.
        if (!newValue.equals(curValue)) {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                    "Change role to:" + newValue);
            props.put("ROLE",
                    new Integer(newValue));
        } else {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                    "No role change");
        }

        ctrl_id = (DisplayField)getChild(CHILD_REPLICATIONPRIORITY_MENU);
        newValue = (String)ctrl_id.getValue();
        // For example, a stored 128 with "64" selected queues PRIORITY=64, while selecting "128"
        // again queues nothing.
        curValue = String.valueOf(repParams.getPriority());

        Trace.verbose(this, "handleRepGrpSaveButtonRequest", "Priority:");
        Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "--> Current value: " +
            UIUtil.getBUIString("se6920ui.reports.repSets.priority." +
                curValue));
        Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "--> New     value: " +
            UIUtil.getBUIString("se6920ui.reports.repSets.priority." +
                newValue));

        if (!newValue.equals(curValue)) {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "Change priority to:" + newValue);
            props.put("PRIORITY",
                new Integer(newValue));
        } else {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "No priority change");
        }

        ctrl_id = (DisplayField)getChild(CHILD_NAME_VALUE);
        newValue = (String)ctrl_id.getValue();
        // The name is compared as the raw field text with no trimming, so an added trailing space
        // counts as a change and is sent.
        curValue = repGrp.getName();

        Trace.verbose(this, "handleRepGrpSaveButtonRequest", "Name:");
        Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "--> Current value: '" + curValue + "'");
        Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "--> New     value: '" + newValue + "'");

        if (!newValue.equals(curValue)) {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                    "Saving name: " + newValue);
            props.put("NAME", newValue);
        } else {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "No change to name");
        }

        ctrl_id = (DisplayField)getChild(CHILD_DESC_VALUE);
        newValue = (String)ctrl_id.getValue();
        // If getDescription() returns null, any non-null field text differs and is queued as
        // DESCRIPTION.
        curValue = repGrp.getDescription();

        Trace.verbose(this, "handleRepGrpSaveButtonRequest", "Description:");
        Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "--> Current value: '" + curValue + "'");
        Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "--> New     value: '" + newValue + "'");

        if (!newValue.equals(curValue)) {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "Saving description: " + newValue);
            props.put("DESCRIPTION",
                newValue);
        } else {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "No change to description");
        }

        // Each checkbox is compared with its stored boolean, and only the differing ones are
        // queued.
        CCCheckBox c_box = (CCCheckBox)getChild(CHILD_AUTOSYNC_CHECK);
        boolean newBoolValue = c_box.isChecked();

        if (repParams.isAutoSync() != newBoolValue) {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                    "Saving autosync change: " + c_box.isChecked());
            props.put("AUTOSYNC",
                    Boolean.valueOf(newBoolValue));
        } else {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "No change to autosync");
        }

        c_box = (CCCheckBox)getChild(CHILD_SNAPBEFORESYNC_VALUE);
        newBoolValue = c_box.isChecked();
        if (repParams.isSnapBeforeSync() != newBoolValue) {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                    "Saving snap before sync change: " + c_box.isChecked());
            props.put("SNAPBEFORESYNC",
                    Boolean.valueOf(newBoolValue));
        } else {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "No change to snap before sync");
        }

        c_box = (CCCheckBox)getChild(CHILD_SNAPWITHPRIMARY_VALUE);
        newBoolValue = c_box.isChecked();
        // The snap-with-primary checkbox is sent under the key "SNAPSECONDARY".
        if (repParams.isSnapWithPrimary () != newBoolValue) {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                    "Saving snap with primary change: " + c_box.isChecked());
            props.put("SNAPSECONDARY",
                    Boolean.valueOf(newBoolValue));
        } else {
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
            "No change to snap with primary");
        }

        StorageVolume vol = null;
        // A failed queue lookup is recorded as a size failure but does not abort the save. vol
        // stays null, so the queue fields are skipped.
        try {
            vol = (StorageVolume) repGrp.getAsyncQStorage();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "handleRepGrpSaveButtonRequest",
                "ConfigMgmt Exception: Unable to get Async Q, assusming none...");
            trans.addFailedOperation(
                "se6920ui.bui.repSet.details.propertylable.error.size", cme);
            Trace.error(this, "handleRepGrpSaveButtonRequest", cme);
        }

        // Queue fields are read only when the group has a queue, which matches loadPropertiesData,
        // where the AsyncQueue section is shown only in that case.
        if (vol != null) {

            ctrl_id = (DisplayField)getChild(CHILD_QPOOLSIZE_HIDDEN);
            // This current value is the whole-number byte count that loadPropertiesData wrote from
            // the displayed value times its unit.
            curValue = (String)ctrl_id.getValue();

            DisplayField ctrl_idEdit = (DisplayField)getChild(CHILD_QPOOLSIZE_EDIT);
            String newEditVal = (String)ctrl_idEdit.getValue();

            DisplayField ctrl_idUnit = (DisplayField)getChild(CHILD_QPOOLSIZE_MENU);
            String newUnitMxVal = (String)ctrl_idUnit.getValue();

            try {
                // Combines the edit text and the selected unit multiplier into a byte count.
                // Non-numeric text raises NumberFormatException, which is recorded as an invalid
                // size.
                BigInteger newValueBigInt =
                    UIUtil.getUISizeEditValue(newEditVal, newUnitMxVal);
                newValue = newValueBigInt.toString();

                Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                    "Async Q size:");
                Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                    "--> Current value: " + curValue);
                Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                    "--> New     value: " + newValue);

                // The comparison is on digit strings, so an unchanged edit text and unit reproduce
                // the hidden value and nothing is queued.
                if (!newValue.equals(curValue)) {
                    Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                        "Saving change to Async Q size");
                    props.put("QUEUESIZE",
                        newValueBigInt);
                } else {
                    Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                        "No change to Async Q size");
                }
            } catch (NumberFormatException nfe) {
                trans.addFailedOperation(
                    "se6920ui.bui.repSet.details.propertylable.error.size",
                    "se6920ui.size.invalid");
            }

            ctrl_id = (DisplayField)getChild(CHILD_BP_FIELD);
            newValue = (String)ctrl_id.getValue();
            // The values are compared as strings before parsing. "007" against a stored 7 counts
            // as a change and is sent as 7, and text that matches the stored value is never
            // parsed.
            curValue = String.valueOf(repParams.getAsyncQBlockCount());

            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "Async Q full blocks pending:");
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "--> Current value: " + curValue);
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "--> New     value: " + newValue);

            try {
                if (!newValue.equals(curValue)) {
                    Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                        "Saving change to Async Q full blocks pending");
                    props.put("QUEUEBLOCKCOUNT",
                      new BigInteger(newValue));
                } else {
                    Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                        "No change to Async Q full blocks pending");
                }
            } catch (NumberFormatException nfe) {
                trans.addFailedOperation(
                    "se6920ui.bui.repSet.details.propertylable.error.blocksPending",
                    "se6920ui.size.invalid");
            }

            ctrl_id = (DisplayField)getChild(CHILD_WW_FIELD);
            newValue = (String)ctrl_id.getValue();
            // The value is parsed with Integer.parseInt only when it differs from the stored
            // count. Text that is not an int records a failure under the write-requests label.
            curValue = String.valueOf(repParams.getAsyncQTimeCount());

            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "Async Q full seconds pending:");
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "--> Current value: " + curValue);
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "--> New     value: " + newValue);

            try {
                if (!newValue.equals(curValue)) {
                    int newValueInt = Integer.parseInt(newValue);
                    Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                        "Saving change to Async Q full seconds pending");
                    props.put("QUEUETIME",
                        new Integer(newValueInt));
                } else {
                    Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                        "No change to Async Q full seconds pending");
                }
            } catch (NumberFormatException nfe) {
                trans.addFailedOperation(
                "se6920ui.bui.repSet.details.propertylable.error.writeRequestsInQueue",
                "se6920ui.size.invalid");
            }

            ctrl_id = (DisplayField)getChild(CHILD_QFULLPOLICY_MENU);
            newValue = (String)ctrl_id.getValue();
            // The policy menu offers "1" or "2", so the parse only fails if the submitted value is
            // something else.
            curValue = String.valueOf(repParams.getAsyncQAction());

            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "Async Q full policy:");
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "--> Current value: " +
                UIUtil.getBUIString("se6920ui.reports.repSets.asyncQfullAction." + curValue));
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "--> New     value: " +
                UIUtil.getBUIString("se6920ui.reports.repSets.asyncQfullAction." + newValue));

            try {
                if (!newValue.equals(curValue)) {
                    int newValueInt = Integer.parseInt(newValue);
                    Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                        "Saving change to Async Q full policy");
                    props.put("QUEUEACTION",
                        new Integer(newValueInt));
                } else {
                    Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                     "No change to Async Q full policy");
                }
            } catch (NumberFormatException nfe) {
                trans.addFailedOperation(
                "se6920ui.bui.repSet.details.propertylable.error.queueFullPolicy",
                "se6920ui.size.invalid");
            }

        }

        // All changed properties go to the group in one modify call. On success it is recorded as
        // a single operation, and on failure the exception is attached.
        if (!props.isEmpty()) {
            try {
                repMgr.modify(repGrp, props);
                trans.addSuccessfulOperation(
                    "se6920ui.bui.repSet.details.propertylable.role");
            } catch (ConfigMgmtException cme) {
                trans.addFailedOperation(
                    "se6920ui.bui.repSet.details.propertylable.error.modify", cme);
            }
        }

        // If the only entry is a size parse failure, props stays empty and modify is skipped,
        // leaving a failure-only transaction and the "savefailed" alert. A role change plus an
        // invalid size gives one success and one failure, and the "somesavefailed" alert.
        if (trans.isAnyOperations()) {
            if (trans.isAnySuccess()) {
                if (trans.isAnyFailure()) {
                    // at least one success, and one failure
                    SEAlertComponent.error(this,
                        "se6920ui.error.repGrp.details.somesavefailed",
                        trans.getDelimitedFailureList());
                } else {
                    // all successes
                    SEAlertComponent.info(this,
                        "se6920ui.savesuccessful", "");
                }
            } else {
                // no success, all failures
                Trace.error(this, "handleRepGrpSaveButtonRequest",
                    "Failed: " + trans.getDelimitedFailureList());
                SEAlertComponent.error(this,
                    "se6920ui.error.repGrp.details.savefailed",
                    trans.getDelimitedFailureList());
            }
        } else {
            // No fields changed and no failures occurred.
            Trace.verbose(this, "handleRepGrpSaveButtonRequest",
                "No changes made to be saved!");
            SEAlertComponent.info(this, "se6920ui.nosaveneeded", "");
        }

        // Redisplaying reruns beginDisplay, so the fields show the values read back from the
        // group.
        forwardTo(getRequestContext());
    }

    /**
     * Redisplaying reloads every field from the group, which discards unsaved edits.
     */
    public void handleRepGrpResetButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        forwardTo(getRequestContext());
    }

    public void handleRepSetHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = this.getViewBean(RepSetDetailsViewBean.class);

        // The RepSetHref value holds a key in string form. KeyBuilder turns it back into the
        // collection that the details page expects in "CurRepSet".
        String strKey = (String)getDisplayFieldValue("RepSetHref");
        Collection repSetKey =
            KeyBuilder.createKeyFromString(strKey);

        targetView.setPageSessionAttribute("CurRepSet",
                new ArrayList(repSetKey));
        targetView.forwardTo(getRequestContext());
    }


   /**
     * Instantiates the Page Title Model, sets the page title model values
     */
    private CCPageTitleModel createPageTitleModel() {
        // The model is built only once. The button labels are keyed by the same child names the
        // handlers use.
        if (pageTitleModel == null) {
            pageTitleModel = ReportsPageTitleUtil.createModel(
                    "/jsp/reports/RepGrpDetailsPageTitle.xml");
            pageTitleModel.setValue("RepGrpSaveButton",
                        "se6920ui.bui.volume.details.pageAction.save");
            pageTitleModel.setValue("RepGrpResetButton",
                        "se6920ui.bui.volume.details.pageAction.reset");
            pageTitleModel.setValue("RepGrpDeleteButton",
                "se6920ui.bui.repSet.details.pageAction.delete");
            pageTitleModel.setValue("RepGrpSynchronizeButton",
                "se6920ui.bui.repSet.details.pageAction.synchronize");
            pageTitleModel.setValue("RepGrpScoreboardButton",
                "se6920ui.bui.repSet.details.pageAction.scoreboard");
            pageTitleModel.setValue("RepGrpModeSyncButton",
                "se6920ui.bui.repSet.details.pageAction.changemodesync");
        }

        return pageTitleModel;
    }


    /**
     * This method instantiate the Property Model for Property SubView and
     * set the sub view model object to sheet model.
     *
     */
    private void createPropertySheetModel() {
        // The model is created only if absent, but the sub-model below is replaced on every call.
        if (propertySheetModel == null) {
            propertySheetModel = PropertySheetUtil.createModel(
                "/jsp/reports/RepGrpDetailsPropertySheet.xml");
        }
        // Sets the label of the delete-async-queue button, whose handler is
        // handleAsyncQDeleteButtonRequest.
        propertySheetModel.setValue(CHILD_BUTTON_DELETEASYNCQ,
            "se6920ui.bui.repGrp.details.asyncQueueDelete");
        subModel = new RepGrpSubReportsModel();
        // Attaches the table model so the sheet's "RepGrpRepSetsTable" element renders from
        // subModel.
        propertySheetModel.setModel("RepGrpRepSetsTable", subModel);
    }

    /**
     * Fills the title, breadcrumbs, fields and button states from the group in "CurRepGrp". A
     * ConfigMgmtException from any step ends the load with a retrieval alert, leaving the
     * remaining fields unset.
     */
    private void loadPropertiesData() {
        Trace.methodBegin(this, "loadPropertiesData");
        ReplicationGroupEnt1Interface repGrp = null;

        try {
            Collection key = (Collection) getPageSessionAttribute("CurRepGrp");

            ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                ManageDataServicesFactory.getReplicationServicesManager();

            // The lookup failure is logged here and rethrown so the outer catch shows the alert.
            try {
                ConfigContext context = UIUtil.getConfigContext();
    	        repMgr.init(context, null, null);
                repGrp = repMgr.getReplicationGroupByKey(key);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "loadPropertiesData",
                    "Error retrieving replication group.");
                throw cex;
            }

            // A missing group leaves the page without a title or field values.
            if (repGrp == null) {
               Trace.error(this, "loadPropertiesData",
                    "Error retrieving replication group.");
                return;
            }

            if (syncToAsyncWizardModel == null) {
                syncToAsyncWizardModel = getWizardModelInstance(
                    "SyncToAsyncWizard_ModelName");
            }

            // Clears the set handle and sets the group handle, so the wizard acts on the whole
            // group.
            syncToAsyncWizardModel.setDefaultContextValue(
                "WIZARD_REPSET_HANDLE", null);
            syncToAsyncWizardModel.setDefaultContextValue(
                "WIZARD_REPGRP_HANDLE", repGrp);

            String name = repGrp.getName();

            setPageTitle("se6920ui.bui.repGrp.details.pageTitle",
                name);

            // Adds two linked crumbs back to the summary and set details, followed by an unlinked
            // crumb for this page.
            addBreadcrumb(CHILD_BACKTOREPSETSUMMARY_HREF,
                "se6920ui.backToSummary",
                "se6920ui.bui.repGrp.summary.breadcrumb.label");
            addBreadcrumb(CHILD_BACKTOREPSETDETAIL_HREF,
                "se6920ui.backToSummary",
                "se6920ui.bui.repGrp.details.breadcrumb.label");
            addBreadcrumb("se6920ui.bui.repGrp.details.breadcrumb");

            ReplicationParametersEnt1Interface params =
                repGrp.getReplicationParameters();
            // If the parameters are missing, the title and breadcrumbs are already set but the
            // fields stay empty.
            if (params == null) {
                Trace.error(this, "loadPropertiesData",
                    "Error retrieving replication group parameters.");
                return;
            }

            // check to see if storage admin
            boolean storageUser = false;

            HttpSession session = getSession();
            ActiveUserInfo aui =
                (ActiveUserInfo) session.getAttribute("UserInfo");

            // Only the user "storage" counts as a storage user. Everyone else gets the role menu,
            // sync and mode buttons left at their defaults or disabled.
            if ((aui != null) && (aui.username.equals("storage"))) {
                storageUser = true;
            }

            int syncMode = params.getSyncMode();
            int state = repGrp.getState();

            if (propertySheetModel != null) {
                // Empties the model's stored values so nothing from an earlier display remains
                // before refilling.
                propertySheetModel.clear();

                // set details fields

                CCTextField textField = null;
                CCDropDownMenu dropMenu = null;
                CCHiddenField hidden = null;
                CCCheckBox cBox = null;

                // The name and description are set on the child fields directly because they are
                // editable. The WWNs below go into the model as read-only values.
                textField = (CCTextField)getChild(CHILD_NAME_VALUE);
                textField.setValue(name);

                textField = (CCTextField)getChild(CHILD_DESC_VALUE);
                textField.setValue(repGrp.getDescription());

                propertySheetModel.setValue(CHILD_REP_PEER_VALUE,
                    repGrp.getPeerWwn());
                propertySheetModel.setValue(CHILD_REP_GROUPWWN_VALUE,
                    repGrp.getGroupWwn());

                dropMenu = (CCDropDownMenu)
                    getChild(CHILD_REPLICATIONPRIORITY_MENU);
                // Selects the priority option whose value equals the stored number, for example
                // "64".
                dropMenu.setValue(String.valueOf(params.getPriority()));

                // The mode label key is built from the number. Mode 2 gives
                // "se6920ui.reports.repSets.mode.2".
                propertySheetModel.setValue(CHILD_MODE_VALUE,
                   "se6920ui.reports.repSets.mode." + syncMode);

                // mode 2: asynchronous
                if (syncMode == 2) {
                        ((CCButton)getChild(CHILD_SYNCTOASYNC_WIZARD)).
                                setDisabled(true);

                    // An asynchronous group can be switched back to sync, and only a storage user
                    // gets that button enabled.
                    if (storageUser) {
                        ((CCButton)getChild(CHILD_BUTTON_TOSYNC)).
                            setDisabled(false);
                    }
                } else {
                    ((CCButton)getChild(CHILD_BUTTON_TOSYNC)).setDisabled(true);

                    // A non-async group offers the sync-to-async wizard, again enabled only for a
                    // storage user.
                    if (storageUser) {
                        ((CCButton)getChild(CHILD_SYNCTOASYNC_WIZARD)).
                            setDisabled(false);
                    }
                }

                int role = params.getRole();

                dropMenu = (CCDropDownMenu)getChild(CHILD_ROLE_MENU);
                dropMenu.setValue(String.valueOf(role));

                // state 3: active
                if (state == 3) {
                    // This state check runs after the mode check on purpose. In any state other
                    // than 3 it disables the role menu and both mode-change controls, whatever the
                    // mode branch set.
                    if (storageUser) {
                        ((CCButton)getChild(CHILD_BUTTON_SYNC)).setDisabled(false);
                        dropMenu.setDisabled(false);
                    }
                } else {
                    dropMenu.setDisabled(true);
                    ((CCButton)getChild(CHILD_SYNCTOASYNC_WIZARD)).
                        setDisabled(true);
                    ((CCButton)getChild(CHILD_BUTTON_TOSYNC)).setDisabled(true);
                }

                // The checkboxes show the stored flags. Save compares their submitted state
                // against these same getters.
                cBox = (CCCheckBox)getChild(CHILD_AUTOSYNC_CHECK);
                cBox.setChecked(params.isAutoSync());

                cBox = (CCCheckBox)getChild(CHILD_SNAPBEFORESYNC_VALUE);
                cBox.setChecked(params.isSnapBeforeSync());

                cBox = (CCCheckBox)getChild(CHILD_SNAPWITHPRIMARY_VALUE);
                cBox.setChecked(params.isSnapWithPrimary());

                // A group with no queue returns null here and takes the else branch, which hides
                // the queue section.
                StorageVolume vol = (StorageVolume) repGrp.getAsyncQStorage();

                if (vol != null) {
                    propertySheetModel.setVisible("AsyncQueue", true);
                    hidden = (CCHiddenField)getChild(CHILD_HASASYNCQ_HIDDEN);
                    hidden.setValue("1");

                    // Async Queue Name
                    String asyncQPool = vol.getStoragePoolName();

                    if (asyncQPool != null) {
                        propertySheetModel.setValue(CHILD_QPOOLNAME_VALUE,
                            asyncQPool);
                    }

                    // Async Queue Size
                    String qSize =
                        repGrp.getAsyncQueueSize().toString();
                    propertySheetModel.setValue(CHILD_QPOOLSIZE_HIDDEN,
                        qSize);

                    // Converts the byte string into a display value and a unit multiplier. The
                    // edit field gets the value and the menu gets the multiplier string.
                    Size asyncQSize =
                        SizeConvert.
                            bytesStringToDisplayValue(qSize);

                    if (asyncQSize != null) {
                        BigDecimal bdQValue = asyncQSize.getValue();
                        String QValue = bdQValue.toString();
                        BigDecimal bdQUnitMx = asyncQSize.getUnitMultiplier();
                        String QUnitMx = bdQUnitMx.toString();

                        textField = (CCTextField)getChild(CHILD_QPOOLSIZE_EDIT);
                        textField.setValue(QValue);

                        dropMenu = (CCDropDownMenu)
                            getChild(CHILD_QPOOLSIZE_MENU);
                        dropMenu.setValue(QUnitMx);

                        // The hidden field is overwritten with value times multiplier, rounded
                        // half up to a whole number. For example, 2.5 with a multiplier of 1024
                        // stores "2560", the figure save recomputes from an unchanged edit field
                        // and menu.
                        bdQValue = bdQValue.multiply(bdQUnitMx);
                        bdQValue =
                            bdQValue.setScale(0, BigDecimal.ROUND_HALF_UP);

                        propertySheetModel.setValue(CHILD_QPOOLSIZE_HIDDEN,
                            bdQValue.toString());
                    }

                    // The blocks-pending, writes-waiting and full-policy controls are filled from
                    // the parameters that save compares them against.
                    textField = (CCTextField)getChild(CHILD_BP_FIELD);
                    textField.setValue(String.
                        valueOf(params.getAsyncQBlockCount()));

                    textField = (CCTextField)getChild(CHILD_WW_FIELD);
                    textField.setValue(String.
                        valueOf(params.getAsyncQTimeCount()));

                    dropMenu = (CCDropDownMenu)getChild(CHILD_QFULLPOLICY_MENU);
                    dropMenu.setValue(String.valueOf(
                        params.getAsyncQAction()));

                    // A user other than "storage" cannot delete the queue.
                    if (!storageUser) {
                        ((CCButton)getChild(CHILD_BUTTON_DELETEASYNCQ)).
                            setDisabled(true);
                    }
                } else {
                    // Hiding the section also keeps the queue fields out of the page. HasAsyncQ
                    // "0" records that there is no queue.
                    propertySheetModel.setVisible("AsyncQueue", false);
                    hidden = (CCHiddenField)getChild(CHILD_HASASYNCQ_HIDDEN);
                    hidden.setValue("0");
                }

                // The rows must be loaded before getDomainName, since the domain comes from the
                // group's sets.
                subModel.initModelRows(repGrp);
                syncToAsyncWizardModel.setDefaultContextValue(
                    "WIZARD_DOMAIN_NAME",
                    subModel.getDomainName());
            }

        } catch (ConfigMgmtException cex) {
                // Any ConfigMgmtException from the lookups or getters above ends the load here
                // with a retrieval alert.
                Trace.error(this, "loadPropertiesData", cex);
                SEAlertComponent.error(this,
                    "se6x20ui.error.retrievingdata", cex);
        }
    }

    /**
     * This Method is called if the all replications of this involved
     * replication group should be deleted
     *
     */
    public void handleRepGrpDeleteButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        try {
            Collection key = (Collection) getPageSessionAttribute("CurRepGrp");

            ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                ManageDataServicesFactory.getReplicationServicesManager();
            ConfigContext context = UIUtil.getConfigContext();
    	    repMgr.init(context, null, null);
            ReplicationGroupEnt1Interface repGrp =
                repMgr.getReplicationGroupByKey(key);
            // The name is read before deletion because it is needed for the success message.
            String name = repGrp.getName();
            MethodCallStatus mcs = repMgr.deleteReplicationGroup(key);

            // On success the info alert goes to the summary page and the request is forwarded
            // there. The return skips redisplaying this page, whose group no longer exists.
            if (UIUtil.isMCSSuccess(mcs)) {
                Trace.verbose(this, "handleRepGrpDeleteButtonRequest",
                    "Replication group deleted: " + name);

                ViewBean targetView =
                    this.getViewBean(RepSetsSummaryViewBean.class);
                SEAlertComponent.info((SEViewBeanBase)targetView,
                    UIUtil.getBUIString1Subst(
                        "se6920.repgrp.delete", name), "");
                targetView.forwardTo(getRequestContext());
                return;
            } else {
                Trace.error(this, "handleRepGrpDeleteButtonRequest",
                    "Error deleting the replication group.");
                // A failed status is reported by its return code, through the "error.cim."
                // resource key built from that code.
                Trace.error(this, "handleRepGrpDeleteButtonRequest",
                    UIUtil.getEnglishBUIString(
                    "error.cim." + mcs.getReturnCode()));
                SEAlertComponent.error(this, "se6x20ui.error.deleting",
                    "error.cim." + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleRepGrpDeleteButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.deleting", cex);
        }

        // Reached after a failure only, redisplaying this page with the error alert.
        forwardTo(getRequestContext());
    }

    /**
     * This Method is called if the all replications of this involved
     * replication group should be synchronized. It forwards the page to
     * the sync page.
     *
     */
    public void handleRepGrpSynchronizeButtonRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        Trace.methodBegin(this, "handleRepGrpSynchronizeButtonRequest");

        ViewBean targetView =
            this.getViewBean(RepSetSyncViewBean.class);

        // Store necessary information about base view bean in generic request
        // object. This information is required to process common buttons on
        // the master view bean.

        RequestContext rq = event.getRequestContext();
        // The sync confirm page receives this page's name and the group name as request
        // attributes, plus PromptType "SyncGrp" in its page session.
        HttpServletRequest httprq = rq.getRequest();

        // What is the view bean name.
        // Set the view bean name in request.
        httprq.setAttribute("BaseViewBean", PAGE_NAME);

        try {
            Collection key = (Collection) getPageSessionAttribute("CurRepGrp");
            ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                ManageDataServicesFactory.getReplicationServicesManager();
            ConfigContext context = UIUtil.getConfigContext();
    	    repMgr.init(context, null, null);

            ReplicationGroupEnt1Interface repGrp =
                repMgr.getReplicationGroupByKey(key);
            String name = repGrp.getName();

            // Set the repgroup name in the request object so that it can be
            // used in the details page.
            httprq.setAttribute("SelRepSet",
                name);

            // Set the prompt type in a page session attribute, so
            // that it can be processed by master view bean.
            targetView.setPageSessionAttribute(
                "PromptType",
                "SyncGrp");
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleRepGrpSynchronizeButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.synchronizing", cex);
            // On a lookup failure the user stays on this page and the sync page is not shown.
            forwardTo(getRequestContext());
            return;
        }

        targetView.forwardTo(rq);
    }

    /*
     * This is called when the user confirms the synchornization of the rep group.
     */
    public void handleRepSetSyncHandleRequest (RequestInvocationEvent event)
        throws ServletException, IOException {
        Trace.methodBegin(this, "handleRepSetSyncHandleRequest");

        // The defaults describe the normal sync. The hidden sync type switches all three messages
        // to their full-sync variants.
        boolean fullSync = false;
        String errMsg = "se6x20ui.error.synchronizing";
        String jobMsg = "se6920.repgrp.synchronize.job";
        String noJobMsg = "se6920.repgrp.synchronize";

        try {
            Collection key = (Collection) getPageSessionAttribute("CurRepGrp");
            ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                ManageDataServicesFactory.getReplicationServicesManager();
            ConfigContext context = UIUtil.getConfigContext();
    	    repMgr.init(context, null, null);

            ReplicationGroupEnt1Interface repGrp =
                repMgr.getReplicationGroupByKey(key);
            String name = repGrp.getName();

            String syncType = (String)getDisplayFieldValue(CHILD_SYNCTYPE_HIDDEN);
            Trace.verbose (this, "handleRepSetSyncHandleRequest",
                "Sync type: " + syncType);

            // Only the exact string "1" selects a full sync.
            if (syncType.compareTo("1") == 0) {
                fullSync = true;
                jobMsg = "se6920.repgrp.synchronizefull.job";
                noJobMsg = "se6920.repgrp.synchronizefull";
                errMsg = "se6x20ui.error.synchronizingfull";
            }

            MethodCallStatus mcs =
                repMgr.resyncReplicationGroup(key, fullSync);

            // 4096: a job was started
            if (mcs.getReturnCode() == 4096) {

                Trace.verbose(this, "handleRepSetSynchronizeButtonRequest",
                    "MCS return code indicates job started succesfully");

                // get job id
                Iterator iter = mcs.getJobs().iterator();
                String jobID = "";

                while (iter.hasNext()) {
                    JobInterface job = (JobInterface) iter.next();
                    jobID = job.getId();
                }

                Trace.verbose(this, "handleRepSetSynchronizeButtonRequest",
                    "Replication group synchronization initiated: " +
                    name + ", job id: " + jobID);

                SEAlertComponent.info(this,
                    UIUtil.getBUIString2Subst(
                        jobMsg,
                        name,
                        jobID), "");
            } else if (UIUtil.isMCSSuccess(mcs)) {
                Trace.verbose(this, "handleRepSetSynchronizeButtonRequest",
                      "Replication group synchronization initiated: " +
                      name);

                SEAlertComponent.info(this,
                    UIUtil.getBUIString1Subst(noJobMsg, name), "");
            } else {
                Trace.error(this, "handleRepSetSynchronizeButtonRequest",
                    UIUtil.getEnglishBUIString(
                    "error.cim." + mcs.getReturnCode()));
                // Any other return code is shown through its "error.cim." key.
                SEAlertComponent.error(this, errMsg,
                    "error.cim." + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleRepSetSynchronizeButtonRequest", cex);
            SEAlertComponent.error(this, errMsg, cex);
        }

        forwardTo(getRequestContext());
    }

    /**
     * This Method is called if the all replications of this involved
     * replication group should be scoreboarded. It forwards the page to
     * the scoreboard page.
     *
     */
    public void handleRepGrpScoreboardButtonRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        Trace.methodBegin(this, "handleRepGrpScoreboardButtonRequest");
        ViewBean targetView =
            this.getViewBean(RepSetScoreboardViewBean.class);

        // Store necessary information about base view bean in generic request
        // object. This information is required to process common buttons on
        // the master view bean.

        RequestContext rq = event.getRequestContext();
        // Like the sync button, this passes the base page name and group name in the request. The
        // scoreboard page also gets the group state and PromptType "ScoreboardGrp".
        HttpServletRequest httprq = rq.getRequest();

        // What is the view bean name.
        // Set the view bean name in request.
        httprq.setAttribute("BaseViewBean", PAGE_NAME);

        try {
            Collection key = (Collection) getPageSessionAttribute("CurRepGrp");
            ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                ManageDataServicesFactory.getReplicationServicesManager();
            ConfigContext context = UIUtil.getConfigContext();
    	    repMgr.init(context, null, null);
            ReplicationGroupEnt1Interface repGrp =
                repMgr.getReplicationGroupByKey(key);

            String name = repGrp.getName();
            int state = repGrp.getState();

            // Set the repgroup name in the request object so that it can be
            // used in the details page.
            httprq.setAttribute("SelRepSet",
                name);

            // Set status of replication group in generic session attribute, so
            // that it can be processed by master view bean.
            targetView.
                setPageSessionAttribute("State",
                    new Integer(state));
            targetView.setPageSessionAttribute(
                "PromptType",
                "ScoreboardGrp");
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleRepGrpScoreboardButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.scoreboarding", cex);
        }

        // The request goes to the scoreboard page whether or not the lookup succeeded.
        targetView.forwardTo(rq);
    }

    /*
     * This is called when the user confirms the scoreboard of the rep group.
     */
    public void handleRepSetScoreboardHandleRequest (RequestInvocationEvent event)
        throws ServletException, IOException {
        Trace.methodBegin(this, "handleRepSetScoreboardHandleRequest");

        // The defaults describe the normal scoreboard. A hidden value of "1" selects fast mode and
        // its own messages.
        boolean fastScoreboard = false;
        String errMsg = "se6x20ui.error.scoreboarding";
        String successMsg = "se6920.repgrp.scoreboard";

        try {
            Collection key = (Collection) getPageSessionAttribute("CurRepGrp");
            ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                ManageDataServicesFactory.getReplicationServicesManager();
            ConfigContext context = UIUtil.getConfigContext();
    	    repMgr.init(context, null, null);

            ReplicationGroupEnt1Interface repGrp =
                repMgr.getReplicationGroupByKey(key);
            String name = repGrp.getName();

            String scoreboardType = (String)getDisplayFieldValue(CHILD_SCOREBOARDTYPE_HIDDEN);
            Trace.verbose (this, "handleRepSetScoreboardHandleRequest",
                "Scoreboard type: " + scoreboardType);

            if (scoreboardType.compareTo("1") == 0) {
                fastScoreboard = true;
                errMsg = "se6x20ui.error.scoreboardingfast";
                successMsg = "se6920.repgrp.scoreboardfast";
            }

            // Success is reported whenever this call returns without throwing.
            repMgr.scoreboardReplicationGroup(key, fastScoreboard);

            Trace.verbose(this, "handleRepSetScoreboardHandleRequest",
                "Replication group scoreboard initiated: " +
                name);

            SEAlertComponent.info(this, UIUtil.getBUIString1Subst(successMsg, name), "");

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleRepSetScoreboardHandleRequest", cex);
            SEAlertComponent.error(this, errMsg, cex);
        }

        forwardTo(getRequestContext());
    }

    /*
    * This will transition an async group to sync mode.
    */
    public void handleRepGrpModeSyncButtonRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        Trace.methodBegin(this, "handleRepGrpModeSyncButtonRequest");

        // Only the mode property is sent, so no other group settings change.
        Properties props = new Properties();
        // mode 3: synchronous
        props.put("MODE", new Integer(3));
        try {
            Collection key = (Collection) getPageSessionAttribute("CurRepGrp");
            ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                ManageDataServicesFactory.getReplicationServicesManager();
            ConfigContext context = UIUtil.getConfigContext();
    	    repMgr.init(context, null, null);
            ReplicationGroupEnt1Interface repGrp =
                repMgr.getReplicationGroupByKey(key);
            String name = repGrp.getName();
            repMgr.modify(repGrp, props);
            Trace.verbose(this, "handleRepGrpModeSyncButtonRequest",
                "Consistency group mode changed (to sync)");
            SEAlertComponent.info(this,
                UIUtil.getBUIString1Subst("se6920.repgrp.modetosync", name), "");
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "handleRepGrpModeSyncButtonRequest", cme);
            SEAlertComponent.error(this,
                    "se6x20ui.error.repmodesync", cme);
        }

        forwardTo(getRequestContext());
    }

    /*
     * Deletes the async queue by setting its size to zero.
     */
    public void handleAsyncQDeleteButtonRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        Trace.methodBegin(this, "handleAsyncQDeleteButtonRequest");

        // Sends QUEUESIZE, the same key the save handler uses, with a value of zero.
        Properties props = new Properties();
        props.put("QUEUESIZE",
            BigInteger.ZERO);

        try {
            Collection key = (Collection) getPageSessionAttribute("CurRepGrp");
            ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                ManageDataServicesFactory.getReplicationServicesManager();
            ConfigContext context = UIUtil.getConfigContext();
    	    repMgr.init(context, null, null);
            ReplicationGroupEnt1Interface repGrp =
                repMgr.getReplicationGroupByKey(key);
            String name = repGrp.getName();
            repMgr.modify(repGrp, props);
            Trace.verbose(this, "handleAsyncQDeleteButtonRequest",
                    "Async queue deleted.");
            SEAlertComponent.info(this,
                UIUtil.getBUIString1Subst("se6920.repgrp.deleteasyncq", name), "");
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "handleAsyncQDeleteButtonRequest", cme);
            SEAlertComponent.error(this,
                    "se6x20ui.error.deleteasyncq", cme);
        }

        forwardTo(getRequestContext());
    }

    /*
    *----------------------------------------------------------------------------------
    *
    * Wizard code
    *
    *------------------------------------------------------------------------------------
    */

    private CCWizardWindowModel getSyncToAsyncWizardWindowModel() {
        // Builds the wizard window model from the lazily fetched model and implementation keys.
        Trace.methodBegin(this,  "getSyncToAsyncWizardWindowModel");

        if (syncToAsyncWizardModelKey == null) {
            syncToAsyncWizardModelKey =
                getWizardModelKey("SyncToAsyncWizard_ModelName");
        }

        if (syncToAsyncWizardImplKey == null) {
            syncToAsyncWizardImplKey =
               getWizardImplKey("SyncToAsyncWizard_ImplName");
        }

        // The forward target is this page's qualified name plus the forward child. Completing the
        // wizard therefore runs handleSyncToAsyncForwardToViewbeanRequest.
        String fwdViewBeanName =
            getQualifiedName() + "." + CHILD_SYNCTOASYNC_FORWARD_CHILD;

        return SyncToAsyncImpl.getWizardWindowModel(
                fwdViewBeanName,
                syncToAsyncWizardImplKey,
                syncToAsyncWizardModelKey);
    }

    /**
     * Called on each display so the next request finds the wizard keys in page session.
     */
    private void setWizardPageSessionAttributes() {
        Trace.methodBegin(this,  "setWizardPageSessionAttributes");

        if (syncToAsyncWizardModelKey == null) {
            syncToAsyncWizardModelKey =
                getWizardModelKey("SyncToAsyncWizard_ModelName");
        }

        if (syncToAsyncWizardImplKey == null) {
            syncToAsyncWizardImplKey =
               getWizardImplKey("SyncToAsyncWizard_ImplName");
        }

        // Stored under the same names that loadPropertiesData and
        // handleSyncToAsyncForwardToViewbeanRequest pass to getWizardModelInstance.
        setPageSessionAttribute("SyncToAsyncWizard_ModelName",
                syncToAsyncWizardModelKey);

        setPageSessionAttribute("SyncToAsyncWizard_ImplName",
            syncToAsyncWizardImplKey);
    }
}
