/*
 * Shows and edits the details of one storage volume, identified by the key collection kept in the
 * page session attribute "CurVolume". On each display, beginDisplay loads the volume through a
 * volumes manager that is initialised from the session's "ConfigContext". It then fills the
 * property sheet, builds the snapshot-reserve drop-downs and hidden fields, and enables or
 * disables action buttons from the volume state, rollback status, sub-report counts and whether
 * the session user is named "storage". Each button handler reads the posted fields back, calls the
 * volume or a manager, records an alert, and forwards either back to this page or to another view
 * bean. Four wizards (map, snapshot, mirror, replicate) follow one pattern: their keys are
 * registered once per instance, the volume is stored as a default context value, and a forward
 * child processes the finished wizard's transaction.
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
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication.CreateRepSetImpl;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateSnapshotImpl;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapInitiatorImpl;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MirrorImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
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
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Extends the wizard-aware page base, so wizard helpers such as getWizardModelKey,
 * getWizardImplKey, getWizardModelInstance and processWizardTransaction are inherited rather than
 * defined here. The same instance keeps its cached wizard keys and models across calls to
 * beginDisplay.
 */
public class VolumeDetailsViewBean extends SEWizardViewBeanBase {

    //////////////////////////////////////////////////////////////////////////

    // Page name
    private static final String PAGE_NAME = "VolumeDetails";

    // JSP file name
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/VolumeDetails.jsp";

    // Tab id
    private static final int TAB_NAME = 10;

    // Resources for this class
    private static final String ourResBundle =
        "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

    //////////////////////////////////////////////////////////////////////////

    // Page title model object
    private CCPageTitleModel pageTitleModel = null;

    // Property sheet model object
    private CCPropertySheetModel propertySheetModel = null;
    private Properties properties = null;


    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    private static final String CHILD_BACKTOINDEX_HREF =
        "BackToIndexHref";

    /**
     * Property-sheet child names. createChild builds them through PropertySheetUtil, and
     * loadPropertiesData fills them with setValue on the sheet model, so each name must match an
     * entry in the sheet's XML definition.
     */
    private static final String CHILD_NAME_VALUE = "nameValue";
    private static final String CHILD_DESCRIPTION_VALUE = "descriptionValue";
    private static final String CHILD_STATE_VALUE = "stateValue";
    private static final String CHILD_CONDITION_VALUE = "conditionValue";
    private static final String CHILD_POOL_VALUE = "storagePoolValue";
    private static final String CHILD_PROFILE_VALUE = "profileValue";
    private static final String CHILD_DOMAIN_VALUE = "storageDomainValue";
    private static final String CHILD_CAPACITY_VALUE = "capacityValue";
    private static final String CHILD_WWN_VALUE = "wwnValue";

    /**
     * Snapshot-reserve fields. Size and use are display-only strings, while the number of
     * snapshots, write activity and policy are drop-downs whose selected values
     * handleVolumeSaveButtonRequest parses back with Integer.parseInt.
     */
    private static final String CHILD_SNAPPOOLSIZE_VALUE =
        "snapshotpoolsizeValue";
    private static final String CHILD_SNAPPOOLUSE_VALUE =
        "snapshotpooluseValue";
    /**
     * Drop-down of reserve storage pools. In handleVolumeSaveButtonRequest, a null or empty
     * selection means "do not create a reserve", and any other value is looked up as a pool name
     * in the volume's domain.
     */
    private static final String CHILD_SNAPPOOLSTORAGEPOOL_VALUE =
        "snapshotpoolstoragepoolValue";
    /**
     * Static label that shows the reserve pool instead of the list. loadPropertiesData chooses
     * between the two by hiding either "snapPoolStatic" or "snapPoolList" on the sheet model.
     */
    private static final String CHILD_SNAPPOOLSTORAGEPOOL_STATIC =
        "snapshotpoolstoragepoolStatic";
    private static final String CHILD_SNAPPOOLNUMALLOCSNAPS_VALUE =
        "snapshotpoolnumsnapsValue";
    private static final String CHILD_SNAPPOOLWRITEACTIVITY_VALUE =
        "snapshotpoolwriteactivityValue";
    private static final String CHILD_SNAPPOOLPOLICY_VALUE =
        "snapshotpoolpolicyValue";

    /**
     * Hidden fields that carry an extend request: a decimal number and a unit string.
     * handleVolumeExtendHandleRequest recognises the units "TB", "GB", "MB" and "BLK".
     */
    private static final String CHILD_EXTEND_VALUE_HIDDEN =
        "VolumeValueHidden";
    private static final String CHILD_EXTEND_UNIT_HIDDEN =
        "VolumeUnitHidden";
    /**
     * Href child whose request runs handleVolumeExtendHandleRequest, because the framework matches
     * handler names to child names.
     */
    private static final String CHILD_VOLUME_EXTEND_HREF =
        "VolumeExtendHandle";
    /**
     * Extend button. loadPropertiesData disables it during a rollback, for state 11, when
     * snapshots exist, or for a "Legacy" volume.
     */
    private static final String CHILD_EXTEND_BUTTON =
        "VolumeExtendButton";
    /**
     * Has the same value as CHILD_NEWSNAPSHOT_WIZARD, so both constants name one child, and
     * createChild builds that child as a wizard window.
     */
    private static final String CHILD_SNAPSHOT_BUTTON =
        "VolumeSnapWizard";
    /**
     * Delete button. It stays enabled only when the volume has no mappings, no snapshots and no
     * rollback in progress.
     */
    private static final String CHILD_DELETE_BUTTON =
        "VolumeDeleteButton";
    /**
     * Holds the volume's raw size in bytes as a decimal string. loadPropertiesData writes it and
     * handleVolumeExtendButtonRequest reads it back to pass a formatted size on.
     */
    private static final String CHILD_CAPACITY_HIDDEN =
        "VolumeCapacityHidden";
    /**
     * Snapshot-reserve delete button. Its label is set on the property sheet model, and
     * loadPropertiesData disables it unless a reserve exists, no snapshots exist and the user is
     * "storage".
     */
    private static final String CHILD_SNAP_POOL_DELETE_BUTTON =
        "SnapshotPoolDeleteButton";

    /**
     * Unmap button. handleVolumeUnMapButtonRequest routes it to the mapped-initiators sub-report
     * rather than unmapping anything directly.
     */
    private static final String CHILD_UNMAP_BUTTON =
        "VolumeUnMapButton";

    /**
     * Hidden copies of the current allocated-snapshot count and write activity, refreshed on every
     * display by loadPropertiesData.
     */
    private static final String CHILD_SNAP_NUMALLOC_HIDDEN =
        "VolumeSnapNumAllocatedHidden";
    private static final String CHILD_SNAP_EXPWRITE_HIDDEN =
        "VolumeSnapExpectedWriteHidden";



    /**
     * Hidden fields whose initial values, set in createChild, are localized prompt strings, so the
     * rendered page receives the message text.
     */
    private static final String CHILD_BCLICKPROMPT =
        "BClickPrompt";
    private static final String CHILD_B2CLICKPROMPT =
        "B2ClickPrompt";
    private static final String CHILD_NOSHRINKSNAPSPACEPROMPT =
        "NoShrinkSnapSpacePrompt";
    private static final String CHILD_BLANKNAMEPROMPT =
        "BlankNamePrompt";
    private static final String CHILD_INVALCHARINNAMEPROMPT =
        "InvalidCharInNamePrompt";
    private static final String CHILD_INVALCHARINDESCPROMPT =
        "InvalidCharInDescriptionPrompt";
    private static final String CHILD_INVALCREATESNAPPOOLPROMPT =
        "InvalidCreateSnapResPrompt";

    /**
     * Hidden fields carrying regular-expression strings for the name and description, built in
     * createChild.
     */
    private static final String CHILD_NAMEVALIDATION =
        "VolumeNameValidation";

    private static final String CHILD_DESCVALIDATION =
        "VolumeDescriptionValidation";

    // The sub-reports model
    private VolumeSubReportsModel subModel;


    // The wizard ChildModels
    private static final String CHILD_INITIATOR_MAP_WIZARD =
        "VolumeMapWizard";
    /**
     * Command child that the map wizard window is pointed at. getMapWizardWindowModel builds
     * "<qualified page name>.MapForwardToViewbean", so finishing the wizard runs
     * handleMapForwardToViewbeanRequest.
     */
    private static final String CHILD_MAP_FORWARD_CHILD =
        "MapForwardToViewbean";
    /**
     * Wizard keys, null until first requested. Both createChild (through getMapWizardWindowModel)
     * and setWizardPageSessionAttributes fill them only when null, so one instance registers each
     * key at most once.
     */
    private String mapWizardImplKey = null;
    private String mapWizardModelKey = null;
    /**
     * Map wizard model, fetched lazily in loadPropertiesData and reused on later displays of the
     * same instance.
     */
    private SEWizardModel mapWizardModel  = null;


    /**
     * Snapshot wizard child. It shares its value with CHILD_SNAPSHOT_BUTTON.
     */
    private static final String CHILD_NEWSNAPSHOT_WIZARD =
        "VolumeSnapWizard";
    /**
     * Forward target for the snapshot wizard. Its handler runs processWizardTransaction on the
     * "SnapshotWizard_ModelName" model.
     */
    private static final String CHILD_SNAP_FORWARD_CHILD =
        "SnapshotForwardToViewbean";
    /**
     * Snapshot wizard keys and model, lazily set like the map wizard's.
     */
    private String snapWizardImplKey = null;
    private String snapWizardModelKey = null;
    private SEWizardModel snapWizardModel  = null;


    /**
     * Mirror wizard child. loadPropertiesData relabels it for "Legacy" volumes and disables it
     * when replication sets exist.
     */
    private static final String CHILD_MIRROR_WIZARD =
        "MirrorWizard";
    /**
     * Forward target for the mirror wizard. Unlike the others,
     * handleMirrorForwardToViewbeanRequest inspects the transaction itself and may forward to the
     * mirrored-volume page.
     */
    private static final String CHILD_MIRROR_FORWARD_CHILD =
        "MirrorForwardToViewbean";
    /**
     * Mirror wizard keys and model. loadPropertiesData also sets the model's "MIRROR_OP" default
     * to "MIRROR_EXISTING".
     */
    private String mirrorWizardImplKey = null;
    private String mirrorWizardModelKey = null;
    private SEWizardModel mirrorWizardModel  = null;


    /**
     * Replication-set wizard child. It is disabled when the volume already belongs to a
     * replication set.
     */
    private static final String CHILD_REPLICATE_WIZARD =
        "ReplicateVolumeWizard";
    /**
     * Forward target for the replicate wizard, handled by handleReplicateForwardToViewbeanRequest.
     */
    private static final String CHILD_REPLICATE_FORWARD_CHILD =
        "ReplicateForwardToViewbean";
    /**
     * Replicate wizard keys and model, lazily set like the others.
     */
    private String replicateWizardImplKey = null;
    private String replicateWizardModelKey = null;
    private SEWizardModel replicateWizardModel  = null;

    //////////////////////////////////////////////////////////////////////////


    public VolumeDetailsViewBean() {
        // Passes the page name, JSP path and tab id to the wizard base.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);


        // Both models are created before registerChildren because registerChildren passes
        // pageTitleModel and propertySheetModel to the page-title and property-sheet utilities.
        createPageTitleModel();
        createPropertySheetModel();

        // register the children for the current page
        registerChildren();
    }


    /**
     * Register a viewbean's child view objects with the specified container
     *
     * <p>Use this method to register views with the specific container.
     */
    protected void registerChildren() {

        // Base children are registered first; createChild also gives the base class first refusal
        // on any name.
        super.registerChildren();

        //Breadcrumb
        registerChild(CHILD_BACKTOINDEX_HREF, ccHrefClass == null ? (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) : ccHrefClass);
        // Each registration uses the cached Class if set, otherwise loads it once with loadClass
        // and stores it in the static field for later calls.
        registerChild(CHILD_BREADCRUMB, ccBreadCrumbsClass == null ? (ccBreadCrumbsClass = loadClass("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs")) : ccBreadCrumbsClass);


        // volume extend stuff
        registerChild(CHILD_EXTEND_VALUE_HIDDEN, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        // Repeated hidden-field registrations reuse ccHiddenFieldClass after its first load.
        registerChild(CHILD_EXTEND_UNIT_HIDDEN, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(CHILD_CAPACITY_HIDDEN, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);

        // snapshot pool defaults stuff
        registerChild(CHILD_SNAP_NUMALLOC_HIDDEN, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(CHILD_SNAP_EXPWRITE_HIDDEN, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);

        // The extend href is registered like the back-to-index link, and createChild builds both
        // as CCHref with a null initial value.
        registerChild(CHILD_VOLUME_EXTEND_HREF, ccHrefClass == null ? (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) : ccHrefClass);

        // forward views
        registerChild(CHILD_MAP_FORWARD_CHILD,
            basicCommandFieldClass == null ? (basicCommandFieldClass = loadClass("com.iplanet.jato.view.BasicCommandField")) : basicCommandFieldClass);
        // All four forward children are plain command fields. They exist only so that the wizard
        // windows have a named request target on this page.
        registerChild(CHILD_SNAP_FORWARD_CHILD,
            basicCommandFieldClass == null ? (basicCommandFieldClass = loadClass("com.iplanet.jato.view.BasicCommandField")) : basicCommandFieldClass);
        registerChild(CHILD_MIRROR_FORWARD_CHILD,
            basicCommandFieldClass == null ? (basicCommandFieldClass = loadClass("com.iplanet.jato.view.BasicCommandField")) : basicCommandFieldClass);
        registerChild(CHILD_REPLICATE_FORWARD_CHILD,
            basicCommandFieldClass == null ? (basicCommandFieldClass = loadClass("com.iplanet.jato.view.BasicCommandField")) : basicCommandFieldClass);


        //Hidden Fields
        registerChild(CHILD_BCLICKPROMPT, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        // Prompt fields are registered as hidden fields; createChild gives each its localized
        // text.
        registerChild(CHILD_B2CLICKPROMPT, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(CHILD_NOSHRINKSNAPSPACEPROMPT, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(CHILD_BLANKNAMEPROMPT, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(CHILD_INVALCHARINNAMEPROMPT, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(CHILD_INVALCHARINDESCPROMPT, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(CHILD_INVALCREATESNAPPOOLPROMPT, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        // Validation-pattern fields are registered the same way; createChild gives each its
        // pattern string.
        registerChild(CHILD_NAMEVALIDATION, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(CHILD_DESCVALIDATION, ccHiddenFieldClass == null ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);

        // registers the page title children
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);

        // registers the properties sheet children
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }


    /**
     * Chooses how to build a child by testing names in a fixed order: the base class, the forward
     * commands, the four wizard windows, page-title children, property-sheet children, and then
     * the remaining named fields. An earlier match wins, so a name the sheet model supports is
     * built by PropertySheetUtil even if a later branch also tests it. Unknown names throw
     * IllegalArgumentException.
     */
    protected View createChild(String name) {

        // if already defined, return
        //
        if (super.isChildSupported(name)) {
            // Children the base class supports are created entirely by the base class.
            return super.createChild(name);
        } else if (name.equals(CHILD_MAP_FORWARD_CHILD) ||
            name.equals(CHILD_SNAP_FORWARD_CHILD) ||
            name.equals(CHILD_MIRROR_FORWARD_CHILD) ||
            name.equals(CHILD_REPLICATE_FORWARD_CHILD)) {
            // Built on the fly because the wizard windows only need a request target, not a stored
            // value.
            BasicCommandField child = new BasicCommandField(this, name);

            return child;
        } else if (name.equals(CHILD_INITIATOR_MAP_WIZARD)) {

            // Building the window model also registers the map wizard keys the first time, through
            // getMapWizardWindowModel.
            CCWizardWindowModel wizardModel = getMapWizardWindowModel();
            CCWizardWindow child = new CCWizardWindow(this, wizardModel, name, "se6x20ui.wizards.volume.MapInitiator.buttonLabel");

            // Disable the button option if not a storage user
            HttpSession session = RequestManager.getSession();
            // The wizard button stays enabled when no "UserInfo" is in the session or the user
            // name is exactly "storage". Any other name disables it, because the comparison is a
            // case-sensitive equals.
            ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");
            if (aui != null && !aui.username.equals("storage")) {
                child.setDisabled(true);
            }

            return child;

        } else if (name.equals(CHILD_MIRROR_WIZARD)) {

            CCWizardWindowModel wizardModel = getMirrorWizardWindowModel();
            // The mirror wizard window uses the same user rule as the map wizard: a non-null user
            // not named "storage" disables it.
            CCWizardWindow child = new CCWizardWindow(this, wizardModel, name, "se6x20ui.wizards.volume.Mirror.buttonLabel");

            // Disable the button option if not a storage user
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");
            if (aui != null && !aui.username.equals("storage")) {
                child.setDisabled(true);
            }

            return child;

        } else if (name.equals(CHILD_REPLICATE_WIZARD)) {

            CCWizardWindowModel wizardModel = getReplicateWizardWindowModel();
            // The replicate wizard window follows the same construction and user rule, with its
            // own label key.
            CCWizardWindow child = new CCWizardWindow(this, wizardModel, name, "se6x20ui.wizards.volume.replicate.buttonLabel");

            // Disable the button option if not a storage user
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");
            if (aui != null && !aui.username.equals("storage")) {
                child.setDisabled(true);
            }

            return child;

        } else if (name.equals(CHILD_NEWSNAPSHOT_WIZARD)) {

            CCWizardWindowModel wizardModel = getSnapshotWizardWindowModel();
            // Snapshot wizard window. Since CHILD_SNAPSHOT_BUTTON has the same value, that
            // constant also resolves to this branch.
            CCWizardWindow child = new CCWizardWindow(this, wizardModel, name, "se6x20ui.wizards.volume.CreateSnapshot.buttonLabel");

            // Disable the button option if not a storage user
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");
            if (aui != null && !aui.username.equals("storage")) {
                child.setDisabled(true);
            }

            return child;

        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {

            // Page-title children such as the Save, Reset and Delete buttons are built from
            // pageTitleModel by ReportsPageTitleUtil.
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);

        } else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {

            // The casts below assume the sheet XML defines the name and description fields as
            // CCTextField; another type would throw ClassCastException. The name field is capped
            // at 16 characters and the description at 64.
            View child = PropertySheetUtil.createChild(this, propertySheetModel, name);
            // Specific restrictions to use on the Volume's NAME field.
            if (name.equals(CHILD_NAME_VALUE)) {
                ((CCTextField) child).setMaxLength(16);
                ((CCTextField) child).setSize(30);
            }
            // Specific restrictions to use on the Volume's DESCRIPTION field.
            if (name.equals(CHILD_DESCRIPTION_VALUE)) {
                ((CCTextField) child).setMaxLength(64);
                ((CCTextField) child).setSize(80);
            }
            return child;

        } else if (name.equals(CHILD_BREADCRUMB)) {

            // Starts with an empty breadcrumb model; loadPropertiesData adds the crumbs through
            // addBreadcrumb on each display.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);

            return child;

        } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {

            // Back link; its request runs handleBackToIndexHrefRequest.
            return new CCHref(this, name, null);

        } else if (name.equals(CHILD_EXTEND_VALUE_HIDDEN) || name.equals(CHILD_EXTEND_UNIT_HIDDEN) ||
            name.equals(CHILD_SNAP_NUMALLOC_HIDDEN) || name.equals(CHILD_SNAP_EXPWRITE_HIDDEN) ||
            name.equals(CHILD_CAPACITY_HIDDEN)) {

            // These hidden fields start with a null value. loadPropertiesData sets the capacity
            // and snapshot values, and the page supplies the extend value and unit.
            CCHiddenField child = new CCHiddenField(this, name, null);
            return child;

        } else if (name.equals(CHILD_VOLUME_EXTEND_HREF)) {

            return new CCHref(this, name, null);

        } else if (name.equals(CHILD_BCLICKPROMPT)) {

            // Each prompt field is created holding its localized message, looked up once when the
            // child is built.
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.volume.details.action.bclickprompt"));

        } else if (name.equals(CHILD_B2CLICKPROMPT)) {

            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.volume.details.action.b2clickprompt"));
        } else if (name.equals(CHILD_NAMEVALIDATION)) {
            // Pattern of one or more letters, digits, underscores or hyphens. For example,
            // "vol_01" matches, while "vol 01" (contains a space) and "" do not.
            return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
        } else if (name.equals(CHILD_DESCVALIDATION)) {
            // Pattern of zero or more characters from the listed set, including space. An empty
            // description matches, and so does "Backup (daily), 50%".
            return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
        } else if (name.equals(CHILD_NOSHRINKSNAPSPACEPROMPT)) {

            // Message used when the snapshot reserve would shrink.
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.volume.details.action.NoShrinkSnapReservePrompt"));

        } else if (name.equals(CHILD_BLANKNAMEPROMPT)) {

            // Message used when the name is blank.
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.volume.details.action.NoNameCheckPrompt"));

        } else if (name.equals(CHILD_INVALCREATESNAPPOOLPROMPT)) {

            // Message used when creating a reserve is missing one of its required inputs.
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.volume.details.action.CreateSnapPoolNeedsBoth"));

        } else if (name.equals(CHILD_INVALCHARINNAMEPROMPT)) {

            // Message used when the name contains a character the name pattern does not allow.
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.volume.details.action.NameCheckPrompt"));

        } else if (name.equals(CHILD_INVALCHARINDESCPROMPT)) {

            // Message used when the description contains a character the description pattern does
            // not allow.
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.volume.details.action.DescCheckPrompt"));

        } else {
            // Any name not matched above is rejected with IllegalArgumentException.
            throw new IllegalArgumentException("Invalid child name [" + name +
                "]");
        }

    }


    /**
     * Runs on every render. The base display runs first, then the volume data and wizard defaults
     * are loaded, then all wizard keys are put into the page session, and finally the page help
     * link is set.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");
        // Loads the volume, fills the sheet, fetches the wizard models and sets button states.
        // Errors here become an alert rather than an exception.
        loadPropertiesData();
        // Comes after loadPropertiesData, so the keys stored in the page session are present for
        // the next request from this page.
        setWizardPageSessionAttributes();
        setHelpLink("unity-volumedetails.html");
    }


    /**
     * Pressing the snapshot wizard button only redisplays the parent view bean; the wizard's own
     * flow is driven by its window model.
     */
    public void handleVolumeSnapWizardRequest(RequestInvocationEvent event) throws ServletException, IOException {

        getParentViewBean().forwardTo(getRequestContext());

    }


    /**
     * Completes the snapshot wizard: the inherited processWizardTransaction handles the stored
     * model, then this page is redisplayed, which reruns beginDisplay and reloads the volume.
     */
    public void handleSnapshotForwardToViewbeanRequest(RequestInvocationEvent event) throws ServletException, IOException {

        // process the transaction
        processWizardTransaction(getWizardModelInstance("SnapshotWizard_ModelName"));

        // we are returning where we came from...
        forwardTo(getRequestContext());


    }


    /**
     * Map wizard button: only redisplays the parent view bean.
     */
    public void handleVolumeMapWizardRequest(RequestInvocationEvent event) throws ServletException, IOException {

        getParentViewBean().forwardTo(getRequestContext());

    }


    /**
     * Completes the map wizard the same way as the snapshot wizard, using the
     * "MapWizard_ModelName" model.
     */
    public void handleMapForwardToViewbeanRequest(RequestInvocationEvent event) throws ServletException, IOException {

        // process the transaction
        processWizardTransaction(getWizardModelInstance("MapWizard_ModelName"));

        // we are returning where we came from...
        forwardTo(getRequestContext());

    }



    /**
     * Mirror wizard button: only redisplays the parent view bean.
     */
    public void handleMirrorWizardRequest(RequestInvocationEvent event) throws ServletException, IOException {

        getParentViewBean().forwardTo(getRequestContext());

    }


    /**
     * Reads the transaction from the mirror wizard model. With no transaction the method returns
     * without forwarding. With no operations it redisplays this page. With operations and no
     * failures it forwards to the mirrored-volume page with an info alert. With any failure it
     * shows an error listing the failures and redisplays this page.
     */
    public void handleMirrorForwardToViewbeanRequest(RequestInvocationEvent event) throws ServletException, IOException {

        // process the transaction
        // check whether there are any messages to display, now

        SEWizardModel wizardModel = getWizardModelInstance("MirrorWizard_ModelName");
        // The wizard stores its transaction under "WIZARD_TRANSACTION"; a model without that value
        // takes the early return below.
        SETransaction trans = (SETransaction) wizardModel.getValue("WIZARD_TRANSACTION");

        if (trans == null) {
            Trace.error(this, "processWizardTransaction", "Transaction value is Null");
            return;
        } else {
            Trace.error(this, "processWizardTransaction", " Transaction value is not Null");
        }

        // A transaction with no recorded operations skips both alerts and falls through to
        // redisplay this page.
        if (trans.isAnyOperations()) {
            if (!trans.isAnyFailure()) {
                // set the link back to the Mirrored Volume Details viewbean if there was success.
                ViewBean targetView = getViewBean(mirroredVolumeDetailsViewBeanClass == null ? (mirroredVolumeDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirroredVolumeDetailsViewBean")) : mirroredVolumeDetailsViewBeanClass);
                trans.getSummary();
                SEAlertComponent.info((SEViewBeanBase) targetView, trans.getSummary(), "");
                // The target receives a new ArrayList holding the same key elements, so the two
                // pages do not share one list object.
                Collection key = (Collection) getPageSessionAttribute("CurVolume");
                targetView.setPageSessionAttribute("CurVolume", new ArrayList(key));
                // The return after forwarding keeps the trailing forwardTo for this page from
                // running.
                targetView.forwardTo(getRequestContext());
                return;
            } else {
                // Failure alert on this page, with the delimited list of failed operations as
                // detail.
                SEAlertComponent.error(this, trans.getSummary(), trans.getDelimitedFailureList());
            }
        }


        // we are returning where we came from...
        forwardTo(getRequestContext());

    }


    /**
     * Replicate wizard button: only redisplays the parent view bean.
     */
    public void handleReplicateVolumeWizardRequest(RequestInvocationEvent event) throws ServletException, IOException {

        getParentViewBean().forwardTo(getRequestContext());

    }


    /**
     * Completes the replicate wizard through processWizardTransaction on the
     * "CreateRepSetWizard_ModelName" model, then redisplays this page.
     */
    public void handleReplicateForwardToViewbeanRequest(RequestInvocationEvent event) throws ServletException, IOException {

        // process the transaction
        processWizardTransaction(getWizardModelInstance("CreateRepSetWizard_ModelName"));

        // we are returning where we came from...
        forwardTo(getRequestContext());


    }


    /**
     * The page-view menu is handled entirely by ReportsPageTitleUtil.
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {

        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }


    /**
     * Returns to the volumes summary without changing any data.
     */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {

        ViewBean targetView = getViewBean(volumesSummaryViewBeanClass == null ? (volumesSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());

    }


    /**
     * Deletes the volume named by "CurVolume". On success it attaches an info alert to the volumes
     * summary and forwards there, since this page's volume no longer exists. A failed status or a
     * caught exception adds an error alert and redisplays this page. For example, a return code of
     * 5 gives the detail key "error.cim.5".
     */
    public void handleVolumeDeleteButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {
        // Acquire the Request Context.
        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = getSession();

        try {
            // Get the Configuration Context handle from the httpSession server side storage.
            ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");

            // Acquire a Manage Volumes Interface.
            ManageStorageVolumesInterface mgr = ManageStorageVolumesFactory.getManager();
            // Initialises the manager from the session's ConfigContext, passing null as the second
            // argument, as every manager init in this class does.
            mgr.init(cfgctx, null);

            // Pick up the session attribute that holds the Current Volume Key that is to be deleted.
            Collection prop = (Collection) getPageSessionAttribute("CurVolume");

            // Get this StorageVolume object.
            StorageVolumeInterface volume = mgr.getByKey(prop);

            // Save the name for information display when successful.
            String name = volume.getName();

            // Call the Delete method.
            MethodCallStatus mcs = mgr.delete(prop);

            // Be sure it was a success.
            if (UIUtil.isMCSSuccess(mcs)) {
                // Success path: the name read above fills the "se6920.volume.delete" message.
                Trace.verbose(this, "handleVolumeDeleteButtonRequest", "Volume deleted");
                // Get a handle to the Volumes Summary viewbean
                ViewBean targetView = getViewBean(volumesSummaryViewBeanClass == null ? (volumesSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryViewBeanClass);

                // Alert user of DELETE with success message

                SEAlertComponent.info((SEViewBeanBase) targetView, UIUtil.getBUIString1Subst("se6920.volume.delete", name), "");


                // display the Volumes Summary viewbean
                targetView.forwardTo(getRequestContext());
                // Prevents the trailing forwardTo from running after the summary page has been
                // forwarded to.
                return;
            } else { // failure, report error of some sort.
                // Logs the English text for the CIM return code; the alert below passes the key
                // itself so it can be localized.
                Trace.error(this, "handleVolumeDeleteButtonRequest", "Error deleting the volume.");
                Trace.error(this, "handleVolumeDeleteButtonRequest", UIUtil.getEnglishBUIString("error.cim." + mcs.getReturnCode()));
                SEAlertComponent.error(this, "se6x20ui.error.deleting", ("error.cim." + mcs.getReturnCode()));
            }

        } catch (ConfigMgmtException cex) {
            // Log the error message into the Trace file.
            Trace.error(this, "handleVolumeDeleteButtonRequest", cex);

            // Display error box on bui in the way of a CfgError Message.
            SEAlertComponent.error(this, "se6x20ui.error.deleting", cex);

        } catch (ItemNotFoundException iex) {
            // Log the error message into the Trace file.
            Trace.error(this, "handleVolumeDeleteButtonRequest", iex);

            // Display error box on bui in the way of a ItemNotFound Message.
            SEAlertComponent.error(this, "se6x20ui.error.deleting", iex);
        }


        // Return to the page we came from.
        forwardTo(getRequestContext());
    }


    /**
     * Removes the volume's snapshot reserve in two stages. A failed volume lookup shows a generic
     * error and redisplays at once. Otherwise the remove result (success, failed status or
     * exception) becomes an alert, and the page is redisplayed so loadPropertiesData shows the new
     * reserve state.
     */
    public void handleSnapshotPoolDeleteButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {

        StorageVolumeInterface object = null;
        try {
            Collection key = (Collection) getPageSessionAttribute("CurVolume");

            // Uses the shared helper, which builds a fresh volumes manager from the session
            // ConfigContext.
            object = getStorageVolumeByKey(getHttpRequest(), key);

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSnapshotPoolDeleteButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.error", cex);
            forwardTo(getRequestContext());
            return;
        }

        // try to delete the snapshot pool
        try {

            // Success is judged by UIUtil.isMCSSuccess on the returned status, not by the absence
            // of an exception.
            MethodCallStatus mcs = object.removeSnapshotPool();
            if (UIUtil.isMCSSuccess(mcs)) {
                Trace.verbose(this, "handleSnapshotPoolDeleteButtonRequest", "Snapshot reserve deleted");
                // display info
                SEAlertComponent.info(this, "se6920ui.bui.snapshot.details.action.snappooldeletesuccess", "");
            } else {
                Trace.error(this, "handleSnapshotPoolDeleteButtonRequest", "Snapshot reserve delete failed.");
                Trace.error(this, "handleSnapshotPoolDeleteButtonRequest", UIUtil.getEnglishBUIString("error.cim." + mcs.getReturnCode()));
                // Failed status: the error detail key is "error.cim." followed by the return code.
                SEAlertComponent.error(this, "se6920ui.bui.snapshot.details.action.snappooldeletefailed", ("error.cim." + mcs.getReturnCode()));
            }

        } catch (ConfigMgmtException cex) {

            Trace.error(this, "handleSnapshotPoolDeleteButtonRequest", cex);
            SEAlertComponent.error(this, "se6920ui.bui.snapshot.details.action.snappooldeletefailed", cex);
        }


        // Both outcomes end here with a redisplay.
        forwardTo(getRequestContext());
    }


    /**
     * Opens the volume extend page and passes three request attributes: "SelVolume" holds the
     * current value of the name field, "SelVolumeSize" holds the capacity formatted for display,
     * and "BaseViewBean" is "VolumeDetails". Nothing is changed on the volume here.
     */
    public void handleVolumeExtendButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {
        Trace.methodBegin(this, "handleVolumeExtendButtonRequest");
        RequestContext rq = event.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();

        // jump to volume extend page
        ViewBean targetView = getViewBean(volumeExtendViewBeanClass == null ? (volumeExtendViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeExtendViewBean")) : volumeExtendViewBeanClass
        );


        // Send the volume name in the request object to the volume extend page
        DisplayField ctrl_id = (DisplayField) getChild(CHILD_NAME_VALUE);
        // Reads the name field as posted, so it holds whatever the user typed, saved or not.
        String volName = (String) ctrl_id.getValue();

        // Send the info via the request context.
        ctrl_id = (DisplayField) getChild(CHILD_CAPACITY_HIDDEN);
        // The hidden capacity is the byte count string that loadPropertiesData wrote, for example
        // "10737418240".
        String volSize = (String) ctrl_id.getValue();


        httprq.setAttribute("SelVolume", volName);
        // Converts the byte string to a localized display value before handing it to the extend
        // page.
        httprq.setAttribute("SelVolumeSize",
            SizeConvert.bytesStringToDisplayValue(volSize).toLocalizedString());
        // Names this page as the caller for the extend page.
        httprq.setAttribute("BaseViewBean", "VolumeDetails");
        targetView.forwardTo(rq);
    }


    /**
     * Applies edits from the form. The name and description are compared with the volume and set
     * when they differ. Then the snapshot policy is set, or a reserve is created or extended.
     * Every attempt is recorded in an SETransaction. saveNeeded is fixed right after the name and
     * description steps, so save() is called only when one of those two changed successfully; a
     * change limited to policy or reserve never calls save(). One alert at the end summarises the
     * outcome.
     */
    public void handleVolumeSaveButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {

        // Get a volume object ready to be saved
        StorageVolume object = null;
        try {
            Collection key = (Collection) getPageSessionAttribute("CurVolume");

            // Casts to the concrete StorageVolume class; the manager must return that
            // implementation or a ClassCastException is thrown.
            object = (StorageVolume) getStorageVolumeByKey(getHttpRequest(), key);

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleVolumeSaveButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.saving", cex);
            forwardTo(getRequestContext());
            return;
        }
        // Becomes true only if the name or description step recorded a success.
        boolean saveNeeded = false;

        // create a transaction (to hold error messages)
        SETransaction trans = new SETransaction("com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");

        // let's try to save the name
        DisplayField ctrl_id = (DisplayField) getChild(CHILD_NAME_VALUE);
        // The posted name is compared with the stored name by exact equals, so a change in case or
        // spacing counts as a change.
        String newValue = (String) ctrl_id.getValue();
        String curValue = object.getName();

        Trace.verbose(this, "handleVolumeSaveButtonRequest", "Name:");
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> Current value: '" + curValue + "'");
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> New     value: '" + newValue + "'");
        // save it
        if (!newValue.equals(curValue)) {
            try {
                Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saving name: " + newValue);
                // A ConfigMgmtException from setName is recorded as a failure under the name key,
                // and the method continues with the description.
                object.setName(newValue);
                trans.addSuccessfulOperation("se6920ui.bui.volume.details.name");
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "handleVolumeSaveButtonRequest", cex);
                trans.addFailedOperation("se6920ui.bui.volume.details.name", cex);
            }
        } else {
            Trace.verbose(this, "handleVolumeSaveButtonRequest", "No name change");
        }

        // let's try to save the description
        ctrl_id = (DisplayField) getChild(CHILD_DESCRIPTION_VALUE);
        newValue = (String) ctrl_id.getValue();
        curValue = object.getDescription();

        Trace.verbose(this, "handleVolumeSaveButtonRequest", "Description:");
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> Current value: '" + curValue + "'");
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> New     value: '" + newValue + "'");
        // save it
        if (!newValue.equals(curValue)) {
            try {
                Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saving description: " + newValue);
                // For the description, only BadParameterException is caught and recorded as a
                // failure.
                object.setDescription(newValue);
                trans.addSuccessfulOperation("se6920ui.bui.volume.details.description");
            } catch (BadParameterException cex) {
                Trace.error(this, "handleVolumeSaveButtonRequest", cex);
                trans.addFailedOperation("se6920ui.bui.volume.details.description", cex);
            }
        } else {
            Trace.verbose(this, "handleVolumeSaveButtonRequest", "No description change");
        }

        // get globals for save decision
        if (trans.isAnySuccess()) {
            saveNeeded = true;
        }

        // Let's try to save the volume policy vs. snapshot policy
        // Only the reserve pool drop-down tells whether we create a snapshot reserve
        //  or just call setSnapshotPolicy().
        // Pick up the selected pool (empty is NO RESERVE) to decide what to do in here...
        ctrl_id = (DisplayField) getChild(CHILD_SNAPPOOLSTORAGEPOOL_VALUE);
        // A null or empty value selects the "change policy only" path; any other value is treated
        // as the name of the pool that will hold a new reserve.
        String reservePool = (String) ctrl_id.getValue();
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "Reserve Pool Name: '" + reservePool + "' (non-empty means create case)");

        // Get the value of the selection and convert the string to an int
        ctrl_id = (DisplayField) getChild(CHILD_SNAPPOOLPOLICY_VALUE);
        // The policy drop-down value must be an integer string, for example "2", because
        // loadPropertiesData fills it with Integer.toString.
        int newPolicyValue = Integer.parseInt((String) ctrl_id.getValue());

        // get flag to decide if we are:  Case 1: Creating   Case 2: Simply changing the policy.
        boolean bCreateSnapPool = true;
        // The reserve-creation flag depends only on the pool selection; the policy value does not
        // affect it.
        if (reservePool == null || "".equals(reservePool)) {
            bCreateSnapPool = false;
        }
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "CreateSnapPool: " + bCreateSnapPool);

        // Only set policy on existing allocations...
        if (!bCreateSnapPool) {
            // just get the current policy from the CIM object
            try {
                // Compares the posted policy with the volume's current policy and calls
                // setSnapshotPolicy only when they differ.
                int curPolicyValue = object.getSnapshotPolicy();

                Trace.verbose(this, "handleVolumeSaveButtonRequest", "Volume / Snapshot Policy:");
                Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> Current value: '" + curPolicyValue + "'");
                Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> New     value: '" + newPolicyValue + "'");
                // save it
                if (newPolicyValue != curPolicyValue) {
                    try {
                        Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saving volume/snapshot policy: " + newPolicyValue);
                        object.setSnapshotPolicy(newPolicyValue);
                        trans.addSuccessfulOperation("se6920ui.bui.volume.details.snapshotpoolpolicy");
                    } catch (BadParameterException cex) {
                        // log error
                        Trace.error(this, "handleVolumeSaveButtonRequest", cex);
                        // add for display purposes
                        trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolpolicy", cex);
                    }
                } else {
                    Trace.verbose(this, "handleVolumeSaveButtonRequest", "No volume/snapshot policy change");
                }

            } catch (ConfigMgmtException cme) {
                Trace.error(this, "handleVolumeSaveButtonRequest", cme);
                trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolpolicy", cme);
            }
        } else {
            // When a reserve is being created, the posted policy is passed to createSnapshotPool
            // below instead of being set separately.
            Trace.verbose(this, "handleVolumeSaveButtonRequest", "No policy change check, we're going to CREATE the reserve...");

            // the policy is set when the reserve is created
        }

        // now the snapshot reserve (create if a pool is selected, otherwise resize)
        try {

            // Parses the number of snapshots and the write activity from their drop-downs and
            // compares both with the volume's current values.
            ctrl_id = (DisplayField) getChild(CHILD_SNAPPOOLNUMALLOCSNAPS_VALUE);
            int newAllocatedSnaps = Integer.parseInt((String) ctrl_id.getValue());
            int curAllocatedSnaps = object.getNumAllocatedSnapshots();

            Trace.verbose(this, "handleVolumeSaveButtonRequest", "Allocate space for:");
            Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> Current value: '" + curAllocatedSnaps + "'");
            Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> New     value: '" + newAllocatedSnaps + "'");

            ctrl_id = (DisplayField) getChild(CHILD_SNAPPOOLWRITEACTIVITY_VALUE);
            int newExpectedActivity = Integer.parseInt((String) ctrl_id.getValue());
            int curExpectedActivity = object.getSnapshotWriteActivity();

            Trace.verbose(this, "handleVolumeSaveButtonRequest", "Expected write activity:");
            Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> Current value: '" + curExpectedActivity + "'");
            Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> New     value: '" + newExpectedActivity + "'");

            // Must create the snapshot reserve first...
            if (bCreateSnapPool) {
                Trace.verbose(this, "handleVolumeSaveButtonRequest", "Creating snapshot reserve... Pool: " + reservePool + ", " +
                    "N Snaps: " + newAllocatedSnaps + ", M%: " + newExpectedActivity + ", " + "Policy: " + newPolicyValue);
                // Get a pool object to send over with our request...
                ManageStoragePoolsInterface mgr = ManageStoragePoolsFactory.getManager();
                // The pool manager takes its context from UIUtil.getConfigContext(), not from the
                // session attribute the volume lookups use.
                mgr.init(UIUtil.getConfigContext(), null);


                // get the storage pool handle from the pool name within the volume's domain,
                // since pools in different domains may share a name
                StoragePoolInterface snapPool =
                    mgr.getItemByName(reservePool, object.getStorageDomainName());

                MethodCallStatus mcs = null;
                // A lookup that finds no pool throws ItemNotFoundException, which the outer catch
                // records as a reserve-size failure.
                mcs = object.createSnapshotPool(snapPool, newAllocatedSnaps, newExpectedActivity, newPolicyValue);
                if (UIUtil.isMCSSuccess(mcs)) {
                    trans.addSuccessfulOperation("se6920ui.bui.volume.details.snapshotpoolsize");
                } else {
                    Trace.error(this, "handleVolumeSaveButtonRequest", UIUtil.getEnglishBUIString("error.cim." +
                        mcs.getReturnCode()));
                    // A failed status is recorded with the detail key "error.cim." followed by the
                    // return code, for example "error.cim.3".
                    trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolsize",
                        ("error.cim." + mcs.getReturnCode()));
                }

                // Creation time also sets the policy AND expected activity
                // otherwise just extend the existing reserve if something has changed
            } else if (newAllocatedSnaps == curAllocatedSnaps && newExpectedActivity == curExpectedActivity) {
                Trace.verbose(this, "handleVolumeSaveButtonRequest", "No snapshot reserve size change / create");
            } else {
                try {
                    Trace.verbose(this, "handleVolumeSaveButtonRequest", "Changing snapshot reserve size: " + newValue);

                    MethodCallStatus mcs = null;
                    // Success is again judged from the returned status; a failed status is
                    // recorded like the create case.
                    mcs = object.extendSnapshotPool(newAllocatedSnaps, newExpectedActivity);
                    if (UIUtil.isMCSSuccess(mcs)) {
                        trans.addSuccessfulOperation("se6920ui.bui.volume.details.snapshotpoolsize");
                    } else {
                        Trace.error(this, "handleVolumeSaveButtonRequest", UIUtil.getEnglishBUIString("error.cim." + mcs.getReturnCode()));
                        trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolsize",
                            ("error.cim." + mcs.getReturnCode()));
                    }

                } catch (BadParameterException cex) {
                    // log error
                    Trace.error(this, "handleVolumeSaveButtonRequest", cex);
                    // add for display purposes
                    trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolsize", cex);
                }

            }

            Trace.verbose(this, "handleVolumeSaveButtonRequest", "Back from size change / create!!");


        } catch (ItemNotFoundException infe) {
            // log error
            Trace.error(this, "handleVolumeSaveButtonRequest", infe);
            // add for display purposes
            trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolsize", infe);

        } catch (BadParameterException bpe) {
            // log error
            Trace.error(this, "handleVolumeSaveButtonRequest", bpe);
            // add for display purposes
            trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolsize", bpe);

        } catch (ConfigMgmtException cme) {
            // log error
            Trace.error(this, "handleVolumeSaveButtonRequest", cme);
            // add for display purposes
            trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolsize", cme);

        }


        // display results of the save operation
        if (trans.isAnyOperations()) {
            // try the save if we previously succeeded at something
            if (saveNeeded) {
                // Runs only when the name or description changed successfully.
                try {
                    Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saving...");
                    object.save();
                    Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saved");
                } catch (ConfigMgmtException cex) {
                    // A failed save logs both the delimited success and failure lists, shows an
                    // error alert, and adds a failure, so the check below also reports partial
                    // failure.
                    Trace.error(this, "handleVolumeSaveButtonRequest", "Saved:  " + trans.getDelimitedSuccessList());
                    Trace.error(this, "handleVolumeSaveButtonRequest", "Failed: " + trans.getDelimitedFailureList());

                    Trace.error(this, "handleVolumeSaveButtonRequest", cex);
                    SEAlertComponent.error(this, "se6x20ui.error.saving", cex);
                    trans.addFailedOperation("se6x20ui.error.saving", cex);
                }
            }

            // Any recorded failure produces one error alert listing every failed operation;
            // otherwise a single success message is shown.
            if (trans.isAnyFailure()) {
                SEAlertComponent.error(this, "se6920ui.error.volume.details.somesavefailed", trans.getDelimitedFailureList());
            } else {
                SEAlertComponent.info(this, "se6920ui.savesuccessful", "");
            }
        } else {
            // no changes made to be saved
            Trace.verbose(this, "handleVolumeSaveButtonRequest", "No changes made to be saved!");
            // No field differed from the stored volume, so nothing was called and the user sees a
            // "no save needed" message.
            SEAlertComponent.info(this, "se6920ui.nosaveneeded", "");
        }

        // Redisplaying reruns loadPropertiesData, so the page shows the values as they now stand
        // on the volume.
        forwardTo(getRequestContext());
    }


    /**
     * Puts the stored name and description back into their fields and redisplays. The redisplay
     * runs loadPropertiesData, which also clears and refills the whole sheet from the volume.
     */
    public void handleVolumeResetButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {

        Collection key = (Collection) getPageSessionAttribute("CurVolume");

        try {
            StorageVolumeInterface object = getStorageVolumeByKey(getHttpRequest(), key);

            DisplayField ctrl_id = (DisplayField) getChild(CHILD_NAME_VALUE);
            ctrl_id.setValue(object.getName());
            ctrl_id = (DisplayField) getChild(CHILD_DESCRIPTION_VALUE);
            ctrl_id.setValue(object.getDescription());

            // The return keeps the trailing forwardTo from running a second time; that line is
            // reached only after a lookup error has been alerted.
            forwardTo(getRequestContext());
            return;

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleVolumeResetButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.resetfailed", cex);
        }
        forwardTo(getRequestContext());

    }


    /**
     * Sets the "Href" field to the initiators sub-report key and reuses handleHrefRequest, so
     * unmap opens the mapped-initiators summary for this volume.
     */
    public void handleVolumeUnMapButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {

        setDisplayFieldValue("Href", "se6920ui.bui.volume.details.subreport.row.initiators");

        handleHrefRequest(event);
    }


    /**
     * Maps the value of the "Href" field to one of four sub-report pages: initiators, snapshots,
     * vdisks or replication sets. It passes the volume key and name to that page in a
     * ContextFilter. A link matching none of the four leaves targetView null, and the method then
     * returns without forwarding anywhere.
     */
    public void handleHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = null;

        // The field value is one of the resource keys compared below, for example
        // "se6920ui.bui.volume.details.subreport.row.snapshots".
        String link = (String) getDisplayFieldValue("Href");
        Trace.verbose(this, "handleHrefRequest", "Link to: " + link);

        Collection key = (Collection) getPageSessionAttribute("CurVolume");

        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();

        if (link.equals("se6920ui.bui.volume.details.subreport.row.initiators")) {
            targetView = getViewBean(mappedInitiatorsOfVolumeSummaryViewBeanClass == null ? (mappedInitiatorsOfVolumeSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MappedInitiatorsOfVolumeSummaryViewBean")) : mappedInitiatorsOfVolumeSummaryViewBeanClass);
        } else if (link.equals("se6920ui.bui.volume.details.subreport.row.snapshots")) {
            targetView = getViewBean(snapshotsOfVolumeSummaryViewBeanClass == null ? (snapshotsOfVolumeSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotsOfVolumeSummaryViewBean")) : snapshotsOfVolumeSummaryViewBeanClass);
        } else if (link.equals("se6920ui.bui.volume.details.subreport.row.vdisks")) {
            targetView = getViewBean(vDisksSummaryViewBeanClass == null ? (vDisksSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean")) : vDisksSummaryViewBeanClass);
        } else if (link.equals("se6920ui.bui.volume.details.subreport.row.replicationsets")) {
            targetView = getViewBean(repSetsSummaryViewBeanClass == null ? (repSetsSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetsSummaryViewBean")) : repSetsSummaryViewBeanClass);
        }

        if (targetView != null) {
            // set the context filter so we get the correct sub report page
            ContextFilter filter = new ContextFilter(5);
            filter.addValue("VOLUME_KEY", new ArrayList(key));

            try {
                // Acquire a Manage Volumes Interface.
                ManageStorageVolumesInterface mgr = ManageStorageVolumesFactory.getManager();
                // Get the Configuration Context handle from the httpsession storage.
                ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");
                // The volume is looked up again only to get its name for the filter.
                mgr.init(cfgctx, null);

                // get the volume object from the key
                StorageVolumeInterface volume = mgr.getByKey(key);

                // The target page reads the filter from its page session attribute
                // "ContextFilter".
                filter.addValue("VOLUME_NAME", volume.getName());
                // hand the context filter to the target page
                targetView.setPageSessionAttribute("ContextFilter", filter);

                // display the sub report page.
                targetView.forwardTo(getRequestContext());
            } catch (ConfigMgmtException cex) {
                // General error handling function through an alert box
                SEAlertComponent.error(this, "se6x20ui.error.error", cex);

                // display the caller for any error condition
                forwardTo(rq);
            }
        }
    }


    /**
     * Computes a byte count from the two hidden fields and passes it to volume.extend. The number
     * is multiplied by the size constant for its unit; for example "1.5" with "GB" gives 1.5 ×
     * ONE_GB. A unit outside TB, GB, MB and BLK leaves the number as given. toBigInteger then
     * drops any fractional part, so "2.7" with an unknown unit becomes 2.
     */
    public void handleVolumeExtendHandleRequest(RequestInvocationEvent event) throws ServletException, IOException {
        Trace.methodBegin(this, "handleVolumeExtendHandleRequest");
        // Get the new size out of the hidden field
        String sizeBytes = (String) getDisplayFieldValue(CHILD_EXTEND_VALUE_HIDDEN);
        // Get the unit out of the other hidden field
        String unitStr = (String) getDisplayFieldValue(CHILD_EXTEND_UNIT_HIDDEN);

        if (sizeBytes == null || sizeBytes.length() <= 0) {

            // An empty or missing value is treated as "0".
            sizeBytes = "0";
        }

        // Convert to BigDecimal
        BigDecimal bdSize;
        try {
            // Text that is not a decimal number shows the extend-failed alert and redisplays the
            // page without calling extend.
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

        // The unit comparison is a case-sensitive equals, so "gb" matches none of the branches.
        if (unitStr.equals("TB")) {
            bdSize = bdSize.multiply(Constants.StorageSize.ONE_TB);
        } else if (unitStr.equals("GB")) {
            bdSize = bdSize.multiply(Constants.StorageSize.ONE_GB);
        } else if (unitStr.equals("MB")) {
            bdSize = bdSize.multiply(Constants.StorageSize.ONE_MB);
        } else if (unitStr.equals("BLK")) {
            bdSize = bdSize.multiply(Constants.StorageSize.ONE_BLOCK);
        }

        Trace.verbose(this, "handleVolumeExtendHandleRequest", "Size of volume extend is: " + bdSize.toString());
        // Get the value for the volume handle from the pagesession attribute.
        Collection prop = (Collection) getPageSessionAttribute("CurVolume");


        // Acquire a Manage Volumes Interface and the related volume.
        ManageStorageVolumesInterface msv = ManageStorageVolumesFactory.getManager();
        // Get the Configuration Context handle from the httpsession storage.
        HttpSession session = getSession();
        ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");

        try {
            msv.init(cfgctx, null);
            StorageVolumeInterface volume = msv.getByKey(prop);

            // The volume is fetched again by its "CurVolume" key immediately before extend is
            // called.
            MethodCallStatus status = volume.extend(bdSize.toBigInteger());
            if (UIUtil.isMCSSuccess(status)) {
                // On success the volume name fills the success message.
                String name = volume.getName();
                Trace.verbose(this, "handleVolumeExtendHandleRequest", "StorageVolume " + name + " extended");
                Trace.verbose(this, "handleVolumeExtendHandleRequest", "StorageVolume extend call status: " + status.getReturnCode());

                // alert the user of the successful extend
                SEAlertComponent.info(this,
                    UIUtil.getBUIString1Subst("se6920ui.bui.volume.details.extendedsuccess", name),
                    "");


            } else {
                // A failed status puts "error.cim." plus the return code into the error detail.
                SEAlertComponent.error(this,
                    "se6920ui.error.volume.details.extendfailed",
                    ("error.cim." + status.getReturnCode()));
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleVolumeExtendHandleRequest", cex);
            SEAlertComponent.error(this,
                "se6920ui.error.volume.details.extendfailed",
                cex);
        }
        // Every path after a successful parse redisplays this page, which refreshes the shown
        // capacity.
        forwardTo(getRequestContext());
    }


    /**
     * Create page title model.
     */
    private CCPageTitleModel createPageTitleModel() {
        // Built once, from the page-title XML. Each setValue gives a button or menu its label
        // resource key. The unmap button reuses a label key from the mapped-volumes-of-initiator
        // summary.
        if (pageTitleModel == null) {
            pageTitleModel =
                ReportsPageTitleUtil.createModel(
                    "/jsp/reports/VolumeDetailsPageTitle.xml");

            pageTitleModel.setValue("VolumeSaveButton", "se6920ui.bui.volume.details.pageAction.save");
            pageTitleModel.setValue("VolumeResetButton", "se6920ui.bui.volume.details.pageAction.reset");

            pageTitleModel.setValue("VolumeDeleteButton", "se6920ui.bui.volume.details.pageAction.delete");
            pageTitleModel.setValue("VolumeExtendButton", "se6920ui.bui.volume.details.pageAction.extend");
            pageTitleModel.setValue("VolumeSnapButton", "se6920ui.bui.volume.details.pageAction.snapshot");
            pageTitleModel.setValue("ReplicateVolumeButton", "se6920ui.bui.volume.details.pageAction.replicate");
            pageTitleModel.setValue("VolumeUnMapButton", "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableActionButtonDelete");
            pageTitleModel.setValue("VolumeMapButton", "se6920ui.bui.volume.details.pageAction.map");
            pageTitleModel.setValue("PageViewMenu",
                "se6920ui.reports.pageTitle.pageViewVolumeGroupsSummary");

        }

        // The constructor ignores this return value; it relies on the field being set.
        return pageTitleModel;
    }


    /**
     * Create property sheet model.
     */
    private void createPropertySheetModel() {
        // Created only if absent, but the sub-report model is replaced and attached on every call.
        if (propertySheetModel == null) {
            propertySheetModel =
                PropertySheetUtil.createModel(
                    "/jsp/reports/VolumeDetailsPropertySheet.xml");

        }

        // have to add subtable manually
        subModel = new VolumeSubReportsModel();
        // The "SubReportsTable" entry of the sheet gets this model, and loadPropertiesData fills
        // it through initModelRows.
        propertySheetModel.setModel("SubReportsTable", subModel);

        // Gives the reserve delete button its label key through the sheet model.
        propertySheetModel.setValue(CHILD_SNAP_POOL_DELETE_BUTTON, "se6920ui.bui.volume.details.pageAction.snapdelete");


    }


    /**
     * Load the viewbean properties out of the associated manager.
     */
    private void loadPropertiesData() {
        // Reads everything the page shows from one volume lookup. It sets the title and
        // breadcrumbs, gives each wizard model this volume as a default, clears and refills the
        // sheet, fills the snapshot-reserve controls, initialises the sub-report rows, and then
        // applies the rules that disable buttons. A ConfigMgmtException at any point stops the
        // remaining steps and shows a retrieval error.
        Trace.methodBegin(this, "loadPropertiesData");

        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        try {

            // Acquire the volume handle (object ID of some sort)
            // and render the page.
            Collection prop = (Collection) getPageSessionAttribute("CurVolume");


            // Acquire a Manage Volumes Interface and the related volume.
            ManageStorageVolumesInterface msv = ManageStorageVolumesFactory.getManager();
            // Get the Configuration Context handle from the httpsession storage.
            HttpSession session = httprq.getSession();
            ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");
            msv.init(cfgctx, null);
            // The volume is cast to the Ent1 interface because condition info, rollback percentage
            // and the reserve pool come from that interface.
            StorageVolumeEnt1Interface volume = (StorageVolumeEnt1Interface) msv.getByKey(prop);

            // get volume name
            String name = volume.getName();

            // set the page title and breadcrumbs
            setPageTitle("se6920ui.bui.volume.details.pageTitle", name);

            // The first crumb links back to the summary through the back-to-index href; the second
            // is the current page.
            addBreadcrumb(CHILD_BACKTOINDEX_HREF,
                "se6920ui.backToSummary",
                "se6920ui.reports.volumesSummary.breadcrumb");
            addBreadcrumb("se6920ui.bui.volume.details.breadcrumb");

            // Each wizard model is fetched once per instance, but its volume default is reset on
            // every display, so it follows the current "CurVolume".
            if (mapWizardModel == null) {
                mapWizardModel = getWizardModelInstance("MapWizard_ModelName");
            }

            // set the volume handle
            mapWizardModel.setDefaultContextValue("WIZARD_VOLUME_HANDLE", volume);

            if (snapWizardModel == null) {
                snapWizardModel = getWizardModelInstance("SnapshotWizard_ModelName");
            }

            // set the volume handle
            snapWizardModel.setDefaultContextValue("WIZARD_VOLUME_HANDLE", volume);

            if (mirrorWizardModel == null) {
                mirrorWizardModel = getWizardModelInstance("MirrorWizard_ModelName");
            }

            // Marks the mirror wizard as working on this existing volume.
            mirrorWizardModel.setDefaultContextValue("MIRROR_OP", "MIRROR_EXISTING");
            // set the volume handle
            mirrorWizardModel.setDefaultContextValue("WIZARD_VOLUME_HANDLE", volume);

            if (replicateWizardModel == null) {
                replicateWizardModel = getWizardModelInstance("CreateRepSetWizard_ModelName");
            }

            // set the volume handle
            replicateWizardModel.setDefaultContextValue("WIZARD_VOLUME_HANDLE", volume);

            // load model display values
            if (propertySheetModel == null) {
                // Rebuilds the model if it is missing. The constructor already creates it, so this
                // normally does not run.
                propertySheetModel =
                    PropertySheetUtil.createModel(
                        "/jsp/reports/VolumeDetailsPropertySheet.xml");
            }

            if (propertySheetModel != null) {
                // clear the model
                propertySheetModel.clear();

                // For buttons that require 'storage' user rights.
                boolean storageUser = false;
                //get userInfo
                ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");
                // Unlike createChild, where a missing user leaves the wizard buttons enabled, here
                // a missing user counts as not "storage".
                if (aui != null && (aui.username).equals("storage")) {
                    storageUser = true;
                }

                propertySheetModel.setValue(CHILD_NAME_VALUE, name);
                propertySheetModel.setValue(CHILD_DESCRIPTION_VALUE, volume.getDescription());

                // Convert the constant into a message key
                propertySheetModel.setValue(CHILD_STATE_VALUE,
                    "se6920.volume.state." + volume.getState());

                propertySheetModel.setValue(CHILD_POOL_VALUE, volume.getStoragePoolName());
                propertySheetModel.setValue(CHILD_PROFILE_VALUE, volume.getProfileName());
                // the snapshot wizard needs the domain name as well
                String domainName = volume.getStorageDomainName();
                propertySheetModel.setValue(CHILD_DOMAIN_VALUE, domainName);
                // The snapshot wizard also gets the volume's domain name as a default context
                // value.
                snapWizardModel.setDefaultContextValue("WIZARD_DOMAIN_NAME", domainName);

                // Condition codes are turned into one delimited localized string.
                propertySheetModel.setValue(CHILD_CONDITION_VALUE, VolumeConditionListToStringList(volume));

                // The size in bytes is shown formatted here and kept raw in the hidden capacity
                // field.
                BigInteger size = volume.getSize();
                // format accordingly
                propertySheetModel.setValue(CHILD_CAPACITY_VALUE,
                    SizeConvert.bytesStringToDisplayValue(size.toString()).toLocalizedString());

                // Save the current capacity (bytes in a string) into the hidden field
                CCHiddenField ch_capacity = (CCHiddenField) getChild(CHILD_CAPACITY_HIDDEN);
                ch_capacity.setValue(size.toString());

                propertySheetModel.setValue(CHILD_WWN_VALUE, volume.getWwn());


                // disable the following if we are in the middle of a rollback
                boolean rollbackInProgress = volume.isRollbackInProgress();


                // if type is Legacy, Mirror btn label should change
                if (volume.getType().equals("Legacy")) {
                    // For a "Legacy" volume the mirror button takes the MirrorMigrate label; later
                    // rules may still disable it.
                    CCButton button = (CCButton) getChild(CHILD_MIRROR_WIZARD);
                    button.setDisplayLabel("se6x20ui.wizards.volume.MirrorMigrate.buttonLabel");

                }

                Trace.verbose(this, "loadPropertiesData", "Start of snapshot reserve attributes...");

                // Snapshot reserve section - Size
                Trace.verbose(this, "loadPropertiesData", "get snapSize...");
                // A size greater than zero is treated as "a reserve exists" throughout the rest of
                // this method.
                int snapSize = volume.getSnapshotPoolSize();
                Trace.verbose(this, "loadPropertiesData", "snapSize: " + snapSize);
                // Shows the number followed by a localized suffix; for example 20 becomes "20"
                // plus the suffix text.
                propertySheetModel.setValue(CHILD_SNAPPOOLSIZE_VALUE,
                    Integer.toString(snapSize) +
                        UIUtil.getBUIString("se6920ui.bui.volume.details.snapshotpoolsizesuffix"));

                // Snapshot reserve section - Percentage use
                // Initialize in case snappool not imposed yet
                String snapUse = "se6920ui.bui.volume.details.snapshotpooluse.NA";
                // In case we have a non-zero allocation
                if (snapSize > 0) {
                    // Only when a reserve exists is the fill percentage read and substituted into
                    // the template; otherwise the not-applicable key remains.
                    String template = "se6920ui.bui.volume.details.snapshotpooluse";
                    Trace.verbose(this, "loadPropertiesData", "get percentFull...");
                    int percentFull = volume.getSnapshotPoolPercentFull();
                    Trace.verbose(this, "loadPropertiesData", "percentFull: " + percentFull);
                    snapUse = UIUtil.getBUIString1Subst(template, Integer.toString(percentFull));
                }
                propertySheetModel.setValue(CHILD_SNAPPOOLUSE_VALUE, snapUse);

                // Snapshot reserve section - Policy
                // fill this list and get the current value for this
                CCDropDownMenu dropDownPolicy =
                    (CCDropDownMenu) getChild(CHILD_SNAPPOOLPOLICY_VALUE);
                // Fills the options first, then preselects the current policy value, such as "1".
                dropDownPolicy.setOptions(UIUtil.getVolumeSnapshotPolicyOptionList());


                Trace.verbose(this, "loadPropertiesData", "get curPolicy...");
                int curPolicy = volume.getSnapshotPolicy();
                Trace.verbose(this, "loadPropertiesData", "curPolicy: " + curPolicy);
                // Stored as a string so that handleVolumeSaveButtonRequest can parse it back with
                // Integer.parseInt.
                propertySheetModel.setValue(CHILD_SNAPPOOLPOLICY_VALUE, Integer.toString(curPolicy));

                // Snapshot reserve section - Amount of snaps to support
                CCDropDownMenu dropDownNumSnaps =
                    (CCDropDownMenu) getChild(CHILD_SNAPPOOLNUMALLOCSNAPS_VALUE);
                // Fills the snapshot-count options, then preselects the current count.
                dropDownNumSnaps.setOptions(UIUtil.getVolumeSnapshotNumSnapsOptionList(true));

                Trace.verbose(this, "loadPropertiesData", "get curNumSnaps...");
                int curNumSnaps = volume.getNumAllocatedSnapshots();
                Trace.verbose(this, "loadPropertiesData", "curNumSnaps: " + curNumSnaps);
                propertySheetModel.setValue(CHILD_SNAPPOOLNUMALLOCSNAPS_VALUE, Integer.toString(curNumSnaps));
                // set the value in a hidden field to be retrieved on a call to 'extend the pool' method
                CCHiddenField ch_NumSnaps = (CCHiddenField) getChild(CHILD_SNAP_NUMALLOC_HIDDEN);
                // Hidden copy of the same count.
                ch_NumSnaps.setValue(Integer.toString(curNumSnaps));


                // Snapshot reserve section - Expected write activity
                CCDropDownMenu dropDownActivity =
                    (CCDropDownMenu) getChild(CHILD_SNAPPOOLWRITEACTIVITY_VALUE);
                // Fills the write-activity options, then preselects the current value.
                dropDownActivity.setOptions(UIUtil.getVolumeSnapshotActivityOptionList());

                Trace.verbose(this, "loadPropertiesData", "get curActivity...");
                int curActivity = volume.getSnapshotWriteActivity();
                Trace.verbose(this, "loadPropertiesData", "curActivity: " + curActivity);
                propertySheetModel.setValue(CHILD_SNAPPOOLWRITEACTIVITY_VALUE, Integer.toString(curActivity));
                // set the value in a hidden field to be retrieved on a call to 'change the snapshot size' method
                CCHiddenField ch_ExpWrite = (CCHiddenField) getChild(CHILD_SNAP_EXPWRITE_HIDDEN);
                // Hidden copy of the current write activity.
                ch_ExpWrite.setValue(Integer.toString(curActivity));

                // Snapshot reserve section - Storage pool (static or ddl)
                CCDropDownMenu dropDownReservePool =
                    (CCDropDownMenu) getChild(CHILD_SNAPPOOLSTORAGEPOOL_VALUE);
                // We need to pick up the pool name to decide below what to show for users looking...
                String snapStoragePool = "se6920ui.bui.volume.details.snapshotstoragepool.none";
                // With an existing reserve, the list holds a single option whose label is the pool
                // name, and the static label shows the same name.
                if (snapSize > 0) {
                    StoragePoolInterface pool = volume.getSnapshotReserveStoragePool();
                    if (pool != null) {
                        Trace.verbose(this, "loadPropertiesData", "get snapStoragePool name...");
                        snapStoragePool = pool.getName();
                        Trace.verbose(this, "loadPropertiesData", "snapStoragePool name: " + snapStoragePool);
                    } else {
                        // If the pool cannot be read, the "none" key is kept as the label.
                        Trace.error(this, "loadPropertiesData", "poolName: Unattainable");
                    }

                    // We have a pre-established snapshot reserve, so it is the only entry in the list
                    OptionList poolOptions = new OptionList();
                    poolOptions.add(snapStoragePool, UIUtil.NO_DOMAIN_ID);
                    dropDownReservePool.setOptions(poolOptions);

                    // also send the name out to the static field
                    propertySheetModel.setValue(CHILD_SNAPPOOLSTORAGEPOOL_STATIC, snapStoragePool);

                } else { // no snapshot reserve imposed so inflate a list of candidate pools
                    Trace.verbose(this, "loadPropertiesData", "filling snapStoragePool list w/suitable pools...");
                    // With no reserve, the list offers candidate pools from the volume's own
                    // domain.
                    dropDownReservePool.setOptions(
                        UIUtil.getVolumeSnapshotAllocateFromOptionList(domainName,
                            true));

                    // Finally set the static reserve name label as "none"
                    snapStoragePool = UIUtil.NO_DOMAIN_ID;
                    propertySheetModel.setValue(CHILD_SNAPPOOLSTORAGEPOOL_STATIC,
                        "se6x20ui.wizards.volume.NewVolumeSnapshotPage.AllocateFromOption.NoneAllocated");
                }
                // we shall set the pool in any case
                dropDownReservePool.setValue(snapStoragePool);

                // Now, decide list vs. static for LOGGED IN user
                if (storageUser && snapSize <= 0) {
                    // storage user and no snapshot reserve: show the pool list
                    propertySheetModel.setVisible("snapPoolStatic", false);
                } else {
                    // otherwise show the static pool name
                    propertySheetModel.setVisible("snapPoolList", false);
                }

                // setup the Volume-specific sub report model now.
                subModel.initModelRows(volume);

                // get a handle to the number of items in each sub report
                int nSnaps = subModel.getNumSnapshots();
                // The mapping, snapshot and replication-set counts drive the button rules below.
                int nMaps = subModel.getNumMappings();
                int nReps = subModel.getNumReplicationSets();

                String volumeType = volume.getType();


                // Disable the action buttons while a rollback runs or the volume is missing (state 11).
                boolean volumeMissing = volume.getState() == 11;
                // These eight buttons are disabled together during a rollback or in state 11.
                // Later rules only disable buttons, except for unmap, which is set explicitly
                // either way.
                if (rollbackInProgress || volumeMissing) {
                    // disable all the following buttons
                    CCButton button = (CCButton) getChild(CHILD_EXTEND_BUTTON);
                    button.setDisabled(true);
                    button = (CCButton) getChild(CHILD_NEWSNAPSHOT_WIZARD);
                    button.setDisabled(true);
                    button = (CCButton) getChild(CHILD_MIRROR_WIZARD);
                    button.setDisabled(true);
                    button = (CCButton) getChild(CHILD_REPLICATE_WIZARD);
                    button.setDisabled(true);
                    button = (CCButton) getChild(CHILD_INITIATOR_MAP_WIZARD);
                    button.setDisabled(true);
                    button = (CCButton) getChild(CHILD_SNAP_POOL_DELETE_BUTTON);
                    button.setDisabled(true);
                    button = (CCButton) getChild("VolumeSaveButton");
                    button.setDisabled(true);
                    button = (CCButton) getChild("VolumeResetButton");
                    button.setDisabled(true);
                }
                // if snapshot(s) exist or the volume is Legacy, can't extend the volume
                if ((nSnaps > 0) || (volumeType != null && volumeType.equals("Legacy"))) {
                    // Snapshots or the "Legacy" type block extending the volume.
                    CCButton extendButton = (CCButton) getChild(CHILD_EXTEND_BUTTON);
                    extendButton.setDisabled(true);
                }
                // If there is no snapshot reserve or if the reserve has snapshots OR the user is not 'storage' disable the delete snap pool button
                if (snapSize == 0 || (nSnaps > 0) || (!storageUser)) {
                    // For example, with snapSize 20, no snapshots and a "storage" user, the
                    // reserve delete button stays enabled; with 1 snapshot it is disabled.
                    CCButton button = (CCButton) getChild(CHILD_SNAP_POOL_DELETE_BUTTON);
                    button.setDisabled(true);
                }
                // Only volumes with neither mappings nor snapshots can be deleted
                // we also CAN'T delete a volume in the middle of a rollback
                if ((nMaps > 0) || (nSnaps > 0) || rollbackInProgress) {
                    // Any mapping, any snapshot or a rollback in progress disables delete.
                    CCButton deleteButton = (CCButton) getChild(CHILD_DELETE_BUTTON);
                    deleteButton.setDisabled(true);
                }

                // if source/target, disable create replicaset and mirror
                if (nReps > 0) {
                    // Membership in any replication set disables both the mirror and replicate
                    // wizards.
                    CCButton button = (CCButton) getChild(CHILD_MIRROR_WIZARD);
                    button.setDisabled(true);
                    button = (CCButton) getChild(CHILD_REPLICATE_WIZARD);
                    button.setDisabled(true);
                }

                // enable UnMap btn only for a storage user on an exported volume (state 6)
                CCButton button = (CCButton) getChild(CHILD_UNMAP_BUTTON);
                // The only rule that can enable a button. Unmap is enabled for state 6 with a
                // "storage" user and disabled otherwise, so it follows this test even when a
                // rollback is in progress.
                if (volume.getState() == 6 && storageUser) {
                    button.setDisabled(false);
                } else {
                    button.setDisabled(true);
                }
            }
        } catch (ConfigMgmtException cex) {
            // The alert is shown on this page, and whatever had been set before the failure
            // remains displayed.
            Trace.error(this, "loadPropertiesData", cex);
            SEAlertComponent.error(this,
                "se6x20ui.error.retrievingdata", cex);
        }
    }


    /**
     * Shared lookup helper: creates a fresh volumes manager, initialises it from the session's
     * "ConfigContext", and returns the volume for the given key. Manager exceptions pass to the
     * caller.
     */
    private StorageVolumeInterface getStorageVolumeByKey(HttpServletRequest httprq, Collection key)
        throws ConfigMgmtException {

        // Acquire a Manage StorageVolumes Interface.
        ManageStorageVolumesInterface mgr = ManageStorageVolumesFactory.getManager();

        // Get the Configuration Context handle from the httpsession server side storage.
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");
        mgr.init(cfgctx, null);
        StorageVolumeInterface obj = mgr.getByKey(key);

        return obj;
    }


    ////////////////////////////////////////////////////////////////////////////
    // This method accepts a StorageVolume object as input, and returns
    // a string containing a delimited list of the localized texts for
    // the volume's condition(s) in the ConditionInfo set.
    ////////////////////////////////////////////////////////////////////////////
    private String VolumeConditionListToStringList(StorageVolumeEnt1Interface volume) {
        // Declare the object we will return.
        String stringList = new String();

        // No delimiter before the first entry
        boolean bFirst = true;

        // Get the ConditionInfo list from the object.
        Set constantList = volume.getConditionInfo();

        // Joins the localized text of each condition code, in the Set's iteration order, with the
        // localized delimiter. For example, codes {3, 12} with delimiter ", " give the text for 3,
        // then ", ", then the rollback text with the percentage filled in. Any exception during
        // the loop, including a null set or a non-Integer element, replaces the whole result with
        // "---".
        try {


            // Get the delimeter used for the list
            String delim = UIUtil.getBUIString("se6920ui.stringlistdelimiter");

            // Iterate over the set, appending the text for each condition.
            for (Iterator it = constantList.iterator(); (it.hasNext());) {
                // get the next entry
                Integer value = (Integer) it.next();

                // Care for first pass through, no leading delimiter, otherwise append...
                if (!bFirst) {
                    // The delimiter is added before every entry except the first.
                    stringList = stringList.concat(delim);
                }

                // handle case for rollback percentage condition associated with rollbackstate
                if (value.equals(new Integer(12))) {

                    // Code 12 is the only code whose message gets a value substituted: the
                    // volume's rollback percentage.
                    stringList =
                        // Append the text with the rollback percentage substituted.
                        stringList.concat(UIUtil.getBUIString1Subst("se6920.volume.condition.rollbackpercent",
                            String.valueOf(volume.getRollbackPercentage())));
                } else { // handle all other cases
                    // Every other code maps to the key "se6920.volume.condition." plus the code,
                    // for example "se6920.volume.condition.4".
                    stringList =
                        // Append the text for this condition.
                        stringList.concat(UIUtil.getBUIString("se6920.volume.condition." + value.toString()));
                } // end of else
                // Cleared after the first entry so later entries are preceded by the delimiter.
                bFirst = false;
            }

        } // try to...
        catch (Exception e) {
            // The exception is printed to standard output, not to Trace.
            System.out.println("UIUtil::ConstantListToStringList - Returning 'UNDEFINED' indicator: " +
                e.toString());
            // unknown condition
            stringList = "---";
        }

        // return the concatenated stringlist
        return stringList;
    }


    /**
     * Returns a wizard window model for the map wizard. The model and implementation keys are
     * registered only when still null, and completion is pointed at this page's map forward child.
     */
    private CCWizardWindowModel getMapWizardWindowModel() {

        if (mapWizardModelKey == null) {
            // register once per page
            mapWizardModelKey = getWizardModelKey("MapWizard_ModelName");
        }

        if (mapWizardImplKey == null) {
            mapWizardImplKey = getWizardImplKey("MapWizard_ImplName");
        }

        // The forward name is this page's qualified name plus "." plus the child name, which
        // routes completion to handleMapForwardToViewbeanRequest.
        String fwdViewBeanName = getQualifiedName() + "." + CHILD_MAP_FORWARD_CHILD;

        return MapInitiatorImpl.getWizardWindowModel(fwdViewBeanName, mapWizardImplKey, mapWizardModelKey);
    }


    /**
     * Same pattern for the mirror wizard, with completion routed to
     * handleMirrorForwardToViewbeanRequest.
     */
    private CCWizardWindowModel getMirrorWizardWindowModel() {

        if (mirrorWizardModelKey == null) {
            // register once per page
            mirrorWizardModelKey = getWizardModelKey("MirrorWizard_ModelName");
        }

        if (mirrorWizardImplKey == null) {
            mirrorWizardImplKey = getWizardImplKey("MirrorWizard_ImplName");
        }

        String fwdViewBeanName = getQualifiedName() + "." + CHILD_MIRROR_FORWARD_CHILD;
        return MirrorImpl.getWizardWindowModel(fwdViewBeanName, mirrorWizardImplKey, mirrorWizardModelKey);
    }


    /**
     * Same pattern for the replicate wizard, using the CreateRepSet model and implementation
     * names.
     */
    private CCWizardWindowModel getReplicateWizardWindowModel() {

        if (replicateWizardModelKey == null) {
            // register once per page
            replicateWizardModelKey = getWizardModelKey("CreateRepSetWizard_ModelName");
        }

        if (replicateWizardImplKey == null) {
            replicateWizardImplKey = getWizardImplKey("CreateRepSetWizard_ImplName");
        }

        String fwdViewBeanName = getQualifiedName() + "." + CHILD_REPLICATE_FORWARD_CHILD;

        return CreateRepSetImpl.getWizardWindowModel(fwdViewBeanName, replicateWizardImplKey, replicateWizardModelKey);
    }


    /**
     * Same pattern for the snapshot wizard, with completion routed to
     * handleSnapshotForwardToViewbeanRequest.
     */
    private CCWizardWindowModel getSnapshotWizardWindowModel() {

        if (snapWizardModelKey == null) {
            // register once per page
            snapWizardModelKey = getWizardModelKey("SnapshotWizard_ModelName");
        }

        if (snapWizardImplKey == null) {
            snapWizardImplKey = getWizardImplKey("SnapshotWizard_ImplName");
        }

        String fwdViewBeanName = getQualifiedName() + "." + CHILD_SNAP_FORWARD_CHILD;

        return CreateSnapshotImpl.getWizardWindowModel(fwdViewBeanName, snapWizardImplKey, snapWizardModelKey);
    }

    // make sure that all keys are in current page session...

    private void setWizardPageSessionAttributes() {

        // Fills any of the eight wizard keys still null, so the keys exist even when createChild
        // has not built a wizard window during this display.
        if (mapWizardModelKey == null) {
            // register once per page
            mapWizardModelKey = getWizardModelKey("MapWizard_ModelName");
        }

        if (mapWizardImplKey == null) {
            // register once per page
            mapWizardImplKey = getWizardImplKey("MapWizard_ImplName");
        }

        if (snapWizardModelKey == null) {
            // register once per page
            snapWizardModelKey = getWizardModelKey("SnapshotWizard_ModelName");
        }

        if (snapWizardImplKey == null) {
            // register once per page
            snapWizardImplKey = getWizardImplKey("SnapshotWizard_ImplName");
        }

        if (mirrorWizardModelKey == null) {
            // register once per page
            mirrorWizardModelKey = getWizardModelKey("MirrorWizard_ModelName");
        }

        if (mirrorWizardImplKey == null) {
            // register once per page
            mirrorWizardImplKey = getWizardImplKey("MirrorWizard_ImplName");
        }

        if (replicateWizardModelKey == null) {
            // register once per page
            replicateWizardModelKey = getWizardModelKey("CreateRepSetWizard_ModelName");
        }

        if (replicateWizardImplKey == null) {
            // register once per page
            replicateWizardImplKey = getWizardImplKey("CreateRepSetWizard_ImplName");
        }

        // Each key is stored under the same name that the forward handlers later pass to
        // getWizardModelInstance, for example "MapWizard_ModelName".
        setPageSessionAttribute("MapWizard_ModelName", mapWizardModelKey);
        setPageSessionAttribute("MapWizard_ImplName", mapWizardImplKey);
        setPageSessionAttribute("SnapshotWizard_ModelName", snapWizardModelKey);
        setPageSessionAttribute("SnapshotWizard_ImplName", snapWizardImplKey);
        setPageSessionAttribute("MirrorWizard_ModelName", mirrorWizardModelKey);
        setPageSessionAttribute("MirrorWizard_ImplName", mirrorWizardImplKey);
        setPageSessionAttribute("CreateRepSetWizard_ModelName", replicateWizardModelKey);
        setPageSessionAttribute("CreateRepSetWizard_ImplName", replicateWizardImplKey);
    }

    // Cached Class objects
    //

    static Class ccHrefClass;
    /**
     * Class cache fields, null until first use. They are static, so one load serves every instance
     * of this page.
     */
    static Class ccBreadCrumbsClass;
    static Class ccHiddenFieldClass;
    static Class basicCommandFieldClass;

    /**
     * Target view bean classes used by the forwarding handlers, loaded on first use.
     */
    static Class mirroredVolumeDetailsViewBeanClass;
    static Class volumesSummaryViewBeanClass;
    static Class volumeExtendViewBeanClass;

    /**
     * Sub-report page classes chosen by handleHrefRequest.
     */
    static Class mappedInitiatorsOfVolumeSummaryViewBeanClass;
    static Class snapshotsOfVolumeSummaryViewBeanClass;
    static Class vDisksSummaryViewBeanClass;
    static Class repSetsSummaryViewBeanClass;

    /**
     * Loads a class by its fully qualified name. A missing class is turned into
     * NoClassDefFoundError carrying the original message, so callers need no checked-exception
     * handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
