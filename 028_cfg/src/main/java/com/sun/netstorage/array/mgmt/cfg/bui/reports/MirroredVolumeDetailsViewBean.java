/*
 * Shows and edits one mirrored volume, whose key collection is kept in the page-session attribute
 * "CurVolume". The constructor builds the page-title and property-sheet models, and
 * registerChildren and createChild supply the widgets declared in them. beginDisplay then fills
 * the widgets through loadPropertiesData, which also gives the map, snapshot and mirror wizard
 * models the volume and decides which buttons are enabled. The request handlers save edited
 * fields, extend or delete the volume, create, resize or remove the snapshot reserve, split,
 * rejoin or break selected mirror components, and forward to related pages. Each handler looks the
 * volume up again through the mirror services manager and reports the outcome with
 * SEAlertComponent before forwarding.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateSnapshotImpl;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapInitiatorImpl;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MirrorImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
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
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Wizard-capable JATO view bean for the mirrored volume details page; the wizard model and
 * implementation keys it keeps are resolved lazily and then cached in fields.
 */
public class MirroredVolumeDetailsViewBean
	extends SEWizardViewBeanBase {

    /**
     * Page name given to the base constructor together with the JSP URL and the tab value below.
     */
    private static final String PAGE_NAME	= "MirroredVolumeDetails";
    private static final String DEFAULT_DISPLAY_URL =
	    "/jsp/reports/MirroredVolumeDetails.jsp";
    private static final int TAB_NAME = 10;

    /**
     * Built once by the constructor; createPageTitleModel only builds it while the field is still
     * null.
     */
    private CCPageTitleModel pageTitleModel = null;
    /**
     * Created from the property sheet XML in the constructor; loadPropertiesData clears it and
     * refills it on every display.
     */
    private CCPropertySheetModel propertySheetModel = null;
    private static Properties properties = null;

    // View bean children names
    private static final String CHILD_BREADCRUMB			=
	    "BreadCrumb";
    /**
     * Link in the breadcrumb that handleBackToIndexHrefRequest answers by forwarding to the
     * volumes summary page.
     */
    private static final String CHILD_BACKTOINDEX_HREF	    =
	    "BackToIndexHref";
    private static final String CHILD_NAME_VALUE			=
	    "nameValue";
    private static final String CHILD_DESCRIPTION_VALUE     =
	    "descriptionValue";
    private static final String CHILD_STATE_VALUE			=
	    "stateValue";
    private static final String CHILD_RESILVERPRIORITY_VALUE    =
	    "resilverPriorityValue";
    private static final String CHILD_ISOLATIONPOLICY_VALUE    =
	    "isolationPolicyValue";
    private static final String CHILD_CONDITION_VALUE       =
	    "conditionValue";
    private static final String CHILD_POOL_VALUE			=
	    "storagePoolValue";
    private static final String CHILD_PROFILE_VALUE			=
	    "profileValue";
    private static final String CHILD_DOMAIN_VALUE			=
	    "storageDomainValue";
    private static final String CHILD_CAPACITY_VALUE		=
	    "capacityValue";
    private static final String CHILD_WWN_VALUE			=
	    "wwnValue";
    private static final String CHILD_SNAPPOOLSIZE_VALUE    =
	    "snapshotpoolsizeValue";
    private static final String CHILD_SNAPPOOLUSE_VALUE	    =
	    "snapshotpooluseValue";
    private static final String CHILD_SNAPPOOLSTORAGEPOOL_VALUE    =
	    "snapshotpoolstoragepoolValue";
    private static final String CHILD_SNAPPOOLSTORAGEPOOL_STATIC    =
	    "snapshotpoolstoragepoolStatic";
    private static final String CHILD_SNAPPOOLNUMALLOCSNAPS_VALUE    =
	    "snapshotpoolnumsnapsValue";
    private static final String CHILD_SNAPPOOLWRITEACTIVITY_VALUE    =
	    "snapshotpoolwriteactivityValue";
    private static final String CHILD_SNAPPOOLPOLICY_VALUE    =
	    "snapshotpoolpolicyValue";
    private static final String CHILD_SNAPMIRRORCOMPONENT_VALUE = 
	    "snapshotmirrorcomponentValue";
    private static final String CHILD_MIRRORLOGPOOLS_VALUE = 
	    "mirrorLogPoolsValue";
    /**
     * Hidden field holding the new size number that handleVolumeExtendHandleRequest reads; the
     * unit string comes from the field after it.
     */
    private static final String CHILD_EXTEND_VALUE_HIDDEN		    =
	    "VolumeValueHidden";
    private static final String CHILD_EXTEND_UNIT_HIDDEN		    =
	    "VolumeUnitHidden";
    private static final String CHILD_VOLUME_EXTEND_HREF		    =
	    "VolumeExtendHandle";
    private static final String CHILD_EXTEND_BUTTON			    =
	    "VolumeExtendButton";
    /**
     * Uses the same string as CHILD_NEWSNAPSHOT_WIZARD, so createChild builds this child through
     * the snapshot wizard window branch.
     */
    private static final String CHILD_SNAPSHOT_BUTTON		    =
	    "VolumeSnapWizard";
    private static final String CHILD_DELETE_BUTTON			    =
	    "VolumeDeleteButton";
    /**
     * Receives the raw byte count from volume.getSize() in loadPropertiesData, while the visible
     * capacity field gets the converted display text.
     */
    private static final String CHILD_CAPACITY_HIDDEN		    =
	    "VolumeCapacityHidden";
    private static final String CHILD_SNAP_POOL_DELETE_BUTTON    =
	    "SnapshotPoolDeleteButton";
    private static final String CHILD_UNMAP_BUTTON			    =
	    "VolumeUnMapButton";
    private static final String CHILD_COMPONENTS_TABLE		=
	    "MirrorComponentsTable";
    private static final String CHILD_COMPONENTS_TABLE_HELP		=
	    "MirrorComponentsTableInlineHelp";
    /**
     * Hidden copies of the allocated snapshot count and the expected write activity, set in
     * loadPropertiesData next to the matching dropdowns.
     */
    private static final String CHILD_SNAP_NUMALLOC_HIDDEN    =
	    "VolumeSnapNumAllocatedHidden";
    private static final String CHILD_SNAP_EXPWRITE_HIDDEN    =
	    "VolumeSnapExpectedWriteHidden";
    /**
     * Hidden fields from here to the validation names carry localized confirmation or error texts,
     * which createChild looks up with UIUtil.getBUIString.
     */
    private static final String CHILD_REPAIR_PROMPT		=
	    "RepairMirrorPrompt";
    private static final String CHILD_SPLIT_PROMPT		=
	    "SplitPrompt";
    private static final String CHILD_REJOIN_PROMPT		=
	    "RejoinPrompt";
    private static final String CHILD_REVERSEREJOIN_PROMPT		=
	    "ReverseRejoinPrompt";
    private static final String CHILD_BREAK_PROMPT		=
	    "BreakPrompt";
    private static final String CHILD_FORCEBREAK_PROMPT		=
	    "ForceBreakPrompt";
    private static final String CHILD_BCLICKPROMPT		    =
	    "BClickPrompt";
    private static final String CHILD_B2CLICKPROMPT		    =
	    "B2ClickPrompt";
    private static final String CHILD_NOSHRINKSNAPSPACEPROMPT		    =
	    "NoShrinkSnapSpacePrompt";
    private static final String CHILD_BLANKNAMEPROMPT		    =
	    "BlankNamePrompt";
    private static final String CHILD_INVALCHARINNAMEPROMPT		    =
	    "InvalidCharInNamePrompt";
    private static final String CHILD_INVALCHARINDESCPROMPT		    =
	    "InvalidCharInDescriptionPrompt";
    private static final String CHILD_INVALCREATESNAPPOOLPROMPT = 
	    "InvalidCreateSnapResPrompt";
    /**
     * Hidden fields whose values are the regular expressions for the name and description text
     * fields.
     */
    private static final String CHILD_NAMEVALIDATION		    =
	    "VolumeNameValidation";
    private static final String CHILD_DESCVALIDATION		    =
	    "VolumeDescriptionValidation";
    /**
     * Tiled view placed inside the components table; createChild gives it componentsModel and the
     * current volume key.
     */
    private static final String CHILD_TILED_VIEW		    =
	    "MirrorComponentsTiledView";

    /**
     * Model of the mirror components table, bound to the property sheet under
     * CHILD_COMPONENTS_TABLE; its rows are loaded from the CurVolume key.
     */
    private MirrorComponentsModel componentsModel;
    /**
     * Sub-report model; after initModelRows(volume) its snapshot and mapping counts decide which
     * buttons loadPropertiesData disables.
     */
    private VolumeSubReportsModel subModel;

    // Map wizard
    private static final String CHILD_INITIATOR_MAP_WIZARD =
	    "VolumeMapWizard";
    /**
     * Command child named as the wizard's forward target; a finished map wizard posts back to
     * handleMapForwardToViewbeanRequest.
     */
    private static final String CHILD_MAP_FORWARD_CHILD    =
	    "MapForwardToViewbean";
    /**
     * Lazily resolved and cached keys; the wizard model is fetched once in loadPropertiesData and
     * then gets the volume as its default context.
     */
    private String mapWizardImplKey  = null;
    private String mapWizardModelKey = null;
    private SEWizardModel mapWizardModel = null;

    // Snapshot wizard
    private static final String CHILD_NEWSNAPSHOT_WIZARD =
	    "VolumeSnapWizard";
    /**
     * Forward target of the snapshot wizard, answered by handleSnapshotForwardToViewbeanRequest.
     */
    private static final String CHILD_SNAP_FORWARD_CHILD =
	    "SnapshotForwardToViewbean";
    /**
     * Same lazy caching as the map wizard keys, used by getSnapshotWizardWindowModel and
     * setWizardPageSessionAttributes.
     */
    private String snapWizardImplKey  = null;
    private String snapWizardModelKey = null;
    private SEWizardModel snapWizardModel = null;

   // Mirror wizard
    private static final String CHILD_MIRROR_WIZARD =
	    "MirrorWizard";
    /**
     * Forward target of the add-mirror wizard, answered by handleMirrorForwardToViewbeanRequest.
     */
    private static final String CHILD_MIRROR_FORWARD_CHILD    =
	    "MirrorForwardToViewbean";
    /**
     * Cached keys for the mirror wizard; mirrorWizardModel also gets MIRROR_OP set to MIRROR_ADD
     * in loadPropertiesData.
     */
    private String mirrorWizardImplKey  = null;
    private String mirrorWizardModelKey = null;
    private SEWizardModel mirrorWizardModel = null;

    /**
     * Context-sensitive strings: resilver priority
     */
    public static final String RESILVER_HIGH =
	    String.valueOf(64);
    /**
     * The priorities are kept as strings so they can serve directly as dropdown option values;
     * save parses them back with new Integer.
     */
    public static final String RESILVER_MED =
	    String.valueOf(128);
    public static final String RESILVER_LOW =
	    String.valueOf(192);
    /**
     * Options for the resilver priority dropdown. loadPropertiesData selects
     * String.valueOf(getResilverPriority()), so a stored priority of 128 selects the Medium
     * option; a priority that is none of 64, 128 or 192 matches no option.
     */
    private CCOption[] resilverOptions = {
	new CCOption(
		"se6x20ui.wizards.volume.MirrorPropertiesPage.ResilverOption.High",
		RESILVER_HIGH ),
	new CCOption(
		"se6x20ui.wizards.volume.MirrorPropertiesPage.ResilverOption.Medium",
		RESILVER_MED ),
	new CCOption(
		"se6x20ui.wizards.volume.MirrorPropertiesPage.ResilverOption.Low",
		RESILVER_LOW),
    };


    /**
     * Our resource bundle (name)
     */
    private static final String ourResBundle =
	    "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

    /**
     * Default constructor.
     */
    public MirroredVolumeDetailsViewBean() {
	// Hands the page name, JSP and tab value to SEWizardViewBeanBase before any model exists.
	super( PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME );

	// Both models must exist before registerChildren, because the page-title and property-sheet
	// utilities register children from them.
	createPageTitleModel();
	createPropertySheetModel();

	// Register children
	registerChildren();
    }

    // Register children
    protected void registerChildren() {
	// Base class children first; the names below are the page-specific fields, command targets and
	// prompt holders.
	super.registerChildren();

	// The tiled view must be registered because the components table looks it up through getChild
	// when createChild builds the table.
	registerChild(CHILD_TILED_VIEW, MirrorComponentsTiledView.class);
	registerChild(CHILD_BACKTOINDEX_HREF,	    CCHref.class);
	registerChild(CHILD_BREADCRUMB,		        CCBreadCrumbs.class);
	registerChild(CHILD_EXTEND_VALUE_HIDDEN,	CCHiddenField.class);
	registerChild(CHILD_EXTEND_UNIT_HIDDEN,	    CCHiddenField.class);
	registerChild(CHILD_CAPACITY_HIDDEN,	    CCHiddenField.class);
	registerChild(CHILD_SNAP_NUMALLOC_HIDDEN,	CCHiddenField.class);
	registerChild(CHILD_SNAP_EXPWRITE_HIDDEN,	CCHiddenField.class);
	registerChild(CHILD_VOLUME_EXTEND_HREF,	    CCHref.class);
	registerChild(CHILD_MIRROR_FORWARD_CHILD,	    BasicCommandField.class);
	registerChild(CHILD_MAP_FORWARD_CHILD,	    BasicCommandField.class);
	registerChild(CHILD_SNAP_FORWARD_CHILD,	    BasicCommandField.class);
	registerChild(CHILD_REPAIR_PROMPT,	    CCHiddenField.class);
	registerChild(CHILD_SPLIT_PROMPT,	    CCHiddenField.class);
	registerChild(CHILD_REJOIN_PROMPT,	    CCHiddenField.class);
	registerChild(CHILD_REVERSEREJOIN_PROMPT,	    CCHiddenField.class);
	registerChild(CHILD_BREAK_PROMPT,	    CCHiddenField.class);
	registerChild(CHILD_FORCEBREAK_PROMPT,	    CCHiddenField.class);
	registerChild(CHILD_BCLICKPROMPT,		    CCHiddenField.class);
	registerChild(CHILD_B2CLICKPROMPT,		    CCHiddenField.class);
	registerChild(CHILD_NOSHRINKSNAPSPACEPROMPT,CCHiddenField.class);
	registerChild(CHILD_BLANKNAMEPROMPT,		CCHiddenField.class);
	registerChild(CHILD_INVALCHARINNAMEPROMPT,	CCHiddenField.class);
	registerChild(CHILD_INVALCHARINDESCPROMPT,	CCHiddenField.class);
       	registerChild(CHILD_INVALCREATESNAPPOOLPROMPT,	CCHiddenField.class);
	registerChild(CHILD_NAMEVALIDATION,		CCHiddenField.class);
	registerChild(CHILD_DESCVALIDATION,		CCHiddenField.class);

	// Register page title and property sheet children
	ReportsPageTitleUtil.registerChildren( this, pageTitleModel);
	// Registers every child declared in the two XML models, so createChild has to hand those names
	// back to the same utilities.
	PropertySheetUtil.registerChildren(this, propertySheetModel);
    }


    // create child
    protected View createChild(String name) {
	// Names the base class knows are created there first, ahead of every page-specific branch
	// below.
	if (super.isChildSupported(name)) {
	    // pass on to base class and/or template
	    return super.createChild(name);
	}


	// All three wizard forward targets are plain command fields; the wizard posts to them by the
	// qualified name built in the get*WizardWindowModel methods.
	if (name.equals(CHILD_MAP_FORWARD_CHILD) ||
	    name.equals(CHILD_SNAP_FORWARD_CHILD) ||
	    name.equals(CHILD_MIRROR_FORWARD_CHILD)) {
	    BasicCommandField child = new BasicCommandField(this, name);
	    return child;
	}

	else if (name.equals(CHILD_INITIATOR_MAP_WIZARD)) {
	    // The map wizard button is disabled unless the session user's name is exactly "storage".
	    CCWizardWindowModel wizardModel = getMapWizardWindowModel();
	    CCWizardWindow child = new CCWizardWindow(this, wizardModel, name,
		    "se6x20ui.wizards.volume.MapInitiator.buttonLabel");
		// Reads the ActiveUserInfo kept in the session under "UserInfo"; this branch and the
		// snapshot one read its username without a null check.
		HttpSession session = RequestManager.getSession();
		ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute(
								"UserInfo");
		if (!aui.username.equals("storage")) {
		    child.setDisabled(true);
		}
	    return child;
	}

	else if (name.equals(CHILD_NEWSNAPSHOT_WIZARD)) {
	    // Snapshot wizard window, with the same rule that only the "storage" user gets an enabled
	    // button.
	    CCWizardWindowModel wizardModel = getSnapshotWizardWindowModel();
	    CCWizardWindow child = new CCWizardWindow(this, wizardModel, name,
	    "se6x20ui.wizards.volume.CreateSnapshot.buttonLabel");
		HttpSession session = RequestManager.getSession();
		ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute(
								"UserInfo");
		if (!aui.username.equals("storage")) {
		    child.setDisabled(true);
		}
	    return child;
	}

	else if (name.equals(CHILD_MIRROR_WIZARD)) {
	    // Add-to-mirror wizard window; unlike the two branches above, a missing UserInfo leaves
	    // this button enabled.
	    CCWizardWindowModel wizardModel = getMirrorWizardWindowModel();
	    CCWizardWindow child = new CCWizardWindow(this, wizardModel, name,
	    "se6x20ui.wizards.volume.AddToMirror.buttonLabel");
		HttpSession session = RequestManager.getSession();
		ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute(
								"UserInfo");
		if (aui != null && !aui.username.equals("storage")) {
		    child.setDisabled(true);
		}
	    return child;
	}
	else if (name.equals(CHILD_TILED_VIEW)) {
	    // The tiled view is given the current volume key so that its rows can refer to the same
	    // mirror.
	    Collection prop =
		(Collection)getPageSessionAttribute("CurVolume");

	    MirrorComponentsTiledView child = new MirrorComponentsTiledView(
			this, componentsModel, name, prop );
	
	    return child;
	}

	else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
	    // Page-title children such as the action buttons and the view menu come from the model
	    // built in createPageTitleModel.
	    return ReportsPageTitleUtil.createChild(
		this, pageTitleModel, name);
	}
	else if (PropertySheetUtil.isChildSupported(propertySheetModel,name)) {
	    // Property-sheet children are created by the utility and then adjusted by name below.
	    View child =
		PropertySheetUtil.createChild(
		    this, propertySheetModel, name);

	    // The name field takes at most 16 characters and is drawn 30 columns wide.
	    if (name.equals( CHILD_NAME_VALUE )) {
		((CCTextField)child).setMaxLength(16);
		((CCTextField)child).setSize(30);
	    }

	    // The description field takes at most 64 characters and is drawn 80 columns wide.
	    if (name.equals( CHILD_DESCRIPTION_VALUE )) {
		((CCTextField)child).setMaxLength(64);
		((CCTextField)child).setSize(80);
	    }

	    // Loads the component rows when the table is created; a ConfigMgmtException or
	    // ItemNotFoundException becomes a page alert, and the table is still returned, without
	    // rows.
	    if (name.equals( CHILD_COMPONENTS_TABLE )) {
		Collection prop = (Collection)getPageSessionAttribute("CurVolume");
		try {
		    componentsModel.initModelRows(prop);
		}
		catch (ConfigMgmtException cex) {
		    Trace.error(this, "createChild, components.initModelRows(...)",
			new StringBuffer().append(
			    "Failed: ").append(cex.getMessage()).toString() );
		    SEAlertComponent.error(this, "Unable to load mirror components",
			    cex.getMessage() );
		}
		catch (ItemNotFoundException iex) {
		    Trace.error(this, "createChild, components.initModelRows(...)",
			new StringBuffer().append(
			    "Failed: ").append(iex.getMessage()).toString() );
		    SEAlertComponent.error(this, "Unable to load mirror components",
			    iex.getMessage() );
		}

		// getChild builds the tiled view through the branch above, so the table and its rows share
		// componentsModel.
		if( child instanceof CCActionTable ) {
		    CCActionTable table = (CCActionTable)child;
		    table.setTiledView( (ContainerView) getChild(CHILD_TILED_VIEW));
		}
	    }

	    return child;
	}
	else if (name.equals(CHILD_BREADCRUMB)) {
	    // Starts with an empty breadcrumb model; loadPropertiesData adds the entries.
	    CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
	    CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
	    return child;
	}
	else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
	    // Link without a preset value; the breadcrumb entry added in loadPropertiesData points at
	    // it.
	    return new CCHref(this, name, null);
	}
	else if (name.equals(CHILD_EXTEND_VALUE_HIDDEN) ||
		 name.equals(CHILD_EXTEND_UNIT_HIDDEN) ||
		 name.equals(CHILD_SNAP_NUMALLOC_HIDDEN) ||
		 name.equals(CHILD_SNAP_EXPWRITE_HIDDEN) ||
		 name.equals(CHILD_CAPACITY_HIDDEN)) {
	    // These hidden fields start empty; loadPropertiesData fills the capacity and snapshot
	    // ones, and the extend value and unit arrive with the posted form.
	    CCHiddenField child = new CCHiddenField(this, name, null);
	    return child;
	}
	else if (name.equals(CHILD_VOLUME_EXTEND_HREF)) {
	    return new CCHref(this, name, null);
	}
	else if (name.equals(CHILD_B2CLICKPROMPT)) {
	    // Prompt text is resolved to the localized string here, so the hidden field holds display
	    // text rather than a key.
	    return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
		   "se6920ui.bui.volume.details.action.b2clickprompt") );
	}
	else if (name.equals(CHILD_BCLICKPROMPT)) {
	    return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
		   "se6920ui.bui.volume.details.action.bclickprompt") );
	}
	else if (name.equals(CHILD_REPAIR_PROMPT)) {
	    return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
		   "se6920ui.reports.mirror.repairMirror.prompt") );
	}
	else if (name.equals(CHILD_SPLIT_PROMPT)) {
	   return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
		   "se6920ui.reports.mirrorComponent.split.prompt") );
	}
	else if (name.equals(CHILD_REJOIN_PROMPT)) {
	   return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
		   "se6920ui.reports.mirrorComponent.rejoin.prompt") );
	}
	else if (name.equals(CHILD_REVERSEREJOIN_PROMPT)) {
	   return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
		   "se6920ui.reports.mirrorComponent.reverseRejoin.prompt") );
	}
	else if (name.equals(CHILD_BREAK_PROMPT)) {
	    return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
		   "se6920ui.reports.mirrorComponent.break.prompt") );
	}
	else if (name.equals(CHILD_FORCEBREAK_PROMPT)) {
	    return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
		   "se6920ui.reports.mirrorComponent.forceBreak.prompt") );
	}
	else if (name.equals(CHILD_NAMEVALIDATION)) {
	    // Name pattern: one or more ASCII letters, digits, underscores or hyphens, so an empty
	    // name does not match.
	    return new CCHiddenField( this, name, "[A-Za-z0-9\\_\\-]+");
	}
	else if (name.equals(CHILD_DESCVALIDATION)) {
	    // Description pattern: zero or more letters, digits, spaces and the listed punctuation, so
	    // an empty description matches.
	    return new CCHiddenField( this, name,
				      "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
	}
	else if (name.equals(CHILD_NOSHRINKSNAPSPACEPROMPT)) {
	    return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
		"se6920ui.bui.volume.details.action.NoShrinkSnapReservePrompt") );
	}
	else if (name.equals(CHILD_BLANKNAMEPROMPT)) {
	    return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
                	"se6920ui.bui.volume.details.action.NoNameCheckPrompt") );
	}
	else if (name.equals(CHILD_INVALCREATESNAPPOOLPROMPT)) {
	    return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
			"se6920ui.bui.mirroredVolume.details.action.CreateSnapPoolNeedsThree") );
	}
	else if (name.equals(CHILD_INVALCHARINNAMEPROMPT)) {
	    return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
			"se6920ui.bui.volume.details.action.NameCheckPrompt") );
       	}
	else if (name.equals(CHILD_INVALCHARINDESCPROMPT)) {
	    return new CCHiddenField( // prompt user for confirmation
		    this, name,
		    UIUtil.getBUIString(
			"se6920ui.bui.volume.details.action.DescCheckPrompt") );
	}
	else {
	    // Any name not handled above ends in an IllegalArgumentException that names the child.
	    throw new IllegalArgumentException(
		new StringBuffer()
		.append("Invalid child name [")
		.append(name)
		.append("]")
		.toString()
	    );
	}
    }


    /**
     * Runs before each render of the page.
     */
    public void beginDisplay(DisplayEvent event)
	throws ModelControlException {
	// The base class display runs first, then this page loads its own data.
	super.beginDisplay(event);

        // loadPropertiesData must come first: it fetches the wizard model instances, and
        // setWizardPageSessionAttributes then stores their keys in the page session for the
        // forward handlers.
        Trace.methodBegin( this, "beginDisplay" );

	// Load data
	loadPropertiesData();
	
	// Set wizard context attributes
	setWizardPageSessionAttributes();

	// Help topic for this page.
	setHelpLink("unity-mirroredvolumedetails.html");
    }

    // Handle request for snapshot wizard
    public void handleVolumeSnapWizardRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
	// Pressing the snapshot wizard button only redisplays the parent view bean; the wizard window
	// itself is opened in the browser.
	ViewBean viewBean = getParentViewBean();

	// Forward to requested viewbean
	viewBean.forwardTo( getRequestContext() );

    }

    // Handle request for snapshot wizard
    public void handleSnapshotForwardToViewbeanRequest(
	    RequestInvocationEvent event)
	throws ServletException, IOException {

	// Looks up the snapshot wizard model by the key saved in the page session, lets the base class
	// finish its transaction, then redisplays this page.
	processWizardTransaction( getWizardModelInstance(
		"SnapshotWizard_ModelName") );

	forwardTo( getRequestContext() );
    }

    // Handle request for map wizard
    public void handleVolumeMapWizardRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
	// Same redisplay as the snapshot wizard button, for the map wizard.
	ViewBean viewBean = getParentViewBean();

	// Forward to requested viewbean
	viewBean.forwardTo( getRequestContext() );

    }

    // Handle request for map wizard
    public void handleMapForwardToViewbeanRequest(
	    RequestInvocationEvent event)
	throws ServletException, IOException {

	// Completes the map wizard transaction using the key stored under MapWizard_ModelName, then
	// redisplays.
	processWizardTransaction( getWizardModelInstance(
		"MapWizard_ModelName") );

	forwardTo( getRequestContext() );
    }

    // Handle request for mirror wizard
    public void handleMirrorWizardRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
	// Redisplays the parent view bean for the mirror wizard button.
	ViewBean viewBean = getParentViewBean();

	// Forward to requested viewbean
	viewBean.forwardTo( getRequestContext() );

    }
    
    // Handle request for mirror wizard
    public void handleMirrorForwardToViewbeanRequest(
	    RequestInvocationEvent event)
	throws ServletException, IOException {

	// Completes the add-mirror wizard transaction, then redisplays so the new component count and
	// button states are reloaded.
	processWizardTransaction( getWizardModelInstance(
		"MirrorWizard_ModelName"));

	forwardTo( getRequestContext() );
    }

    // handle view menu href request
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException
    {
        // Process menu selection
        ReportsPageTitleUtil.handlePageViewMenuRequest( this, event );
    }

    /**
     * Breadcrumb link back to the volumes summary page.
     */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
	ViewBean targetView = null;

	// The summary bean is fetched from the view bean manager and given the current request
	// context.
	targetView = getViewBean( VolumesSummaryViewBean.class );
	targetView.forwardTo( getRequestContext() );
    }

    /**
     * Delete button handler
     */
    public void handleVolumeDeleteButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException {

	// Deletes the whole mirrored volume through the mirror services manager, not just one
	// component.
	RequestContext rq          = getRequestContext();
	rq.getRequest();
	// The ConfigContext in the session gives the manager its connection settings; the manager is
	// initialized with it before any call.
	HttpSession	   session = getSession();

	try {
	    ConfigContext cfgctx = (ConfigContext)session.getAttribute( "ConfigContext" );
	    ManageMirrorServicesEnt1Interface mms =
	    (ManageMirrorServicesEnt1Interface)
	    ManageDataServicesFactory.getMirrorServicesManager( cfgctx );
	    mms.init( cfgctx, null, null);

	    // The volume is fetched first so that its name can still be used in the success message
	    // once it has been deleted.
	    Collection prop = (Collection)getPageSessionAttribute("CurVolume");
	    MirroredVolumeEnt1Interface volume = (MirroredVolumeEnt1Interface) mms.getMirroredVolumeByKey(prop);

	    String name = volume.getName();

	    // delete takes a list of volume keys; here the list holds only the current key.
	    ArrayList list = new ArrayList();
	    list.add(prop);
	    MethodCallStatus mcs = mms.delete(list);

	    // On success the info alert is attached to the summary bean, which is then shown, and the
	    // return skips the redisplay of this page.
	    if (UIUtil.isMCSSuccess(mcs)) {
		Trace.verbose(this, "handleVolumeDeleteButtonRequest", "Volume deleted");
		ViewBean targetView = getViewBean( VolumesSummaryViewBean.class );
		// Flush success message to new page, translating/embedding name as necessary
		SEAlertComponent.info( (SEViewBeanBase) targetView,
		    UIUtil.getBUIString1Subst("se6920.volume.delete",name),
		    "" );
		targetView.forwardTo(getRequestContext() );
		return;
	    }
	    else {
		// The failure text is the resource key error.cim.<return code>, for example error.cim.5
		// for return code 5.
		SEAlertComponent.error( this, "Volume delete failed:",
				new StringBuffer().append(
				"error.cim.").append(mcs.getReturnCode()).toString() );
	    }
	}
	catch (com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cex) {
	    Trace.error(this, "handleVolumeDeleteButtonRequest",
			new StringBuffer().append(
			    "Error deleting volume: ").append(cex.getMessage()).toString() );
	    SEAlertComponent.error( this, "Error deleting volume:", cex.getMessage() );
	}


	// Reached after a failed status or an exception, so the page comes back with its error alert.
	forwardTo( getRequestContext() );
    }


    public void handleSnapshotPoolDeleteButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException {

	// Declared as StorageVolumeInterface; the mirrored volume returned by getStorageVolumeByKey is
	// assigned to it directly.
	StorageVolumeInterface object = null;

	try {
	    Collection key = (Collection)getPageSessionAttribute("CurVolume");
	    // If the lookup fails the handler reports it and redisplays at once, so removeSnapshotPool
	    // is never called on a null object.
	    object = getStorageVolumeByKey(
		getHttpRequest( ), key );
	}
	catch (ConfigMgmtException cex) {
	    Trace.error( this, "handleSnapshotPoolDeleteButtonRequest", cex );
	    SEAlertComponent.error( this, "se6x20ui.error.error", cex );
	    forwardTo( getRequestContext() );
	    return;
	}

	// Now go on and delete this
	try {
	    // Remove the snapshot pool
	    MethodCallStatus mcs = object.removeSnapshotPool();

	    // Success and failure are reported with resource keys; on failure the CIM return code is
	    // also traced in English.
	    if(UIUtil.isMCSSuccess(mcs)) {
		Trace.verbose(this, "handleSnapshotPoolDeleteButtonRequest",
			    "Snapshot reserve deleted");
		SEAlertComponent.info( this, "se6920ui.bui.snapshot.details.action.snappooldeletesuccess", "" );
	    }
	    else {
		Trace.error(this, "handleSnapshotPoolDeleteButtonRequest",
			    "Snapshot reserve delete failed." );
		Trace.error(this, "handleSnapshotPoolDeleteButtonRequest",
			    UIUtil.getEnglishBUIString("error.cim." + mcs.getReturnCode()));
		SEAlertComponent.error(this,
                                 "se6920ui.bui.snapshot.details.action.snappooldeletefailed",
				 "error.cim." + mcs.getReturnCode());
	    }
	}
	catch (com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cex) {
	    Trace.error(this, "handleSnapshotPoolDeleteButtonRequest", cex );
	    SEAlertComponent.error(this, "se6920ui.bui.snapshot.details.action.snappooldeletefailed",
                              cex);
	}

	// This page is shown again in every case that reaches this point.
	forwardTo( getRequestContext() );
    }

    // Handle a volume extend request
    public void handleVolumeExtendButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
	// Does not extend anything itself: it hands the name and displayed capacity to
	// VolumeExtendViewBean through request attributes.
	Trace.methodBegin(this, "handleVolumeExtendButtonRequest" );
	RequestContext rq          = event.getRequestContext();
	HttpServletRequest httprq  = rq.getRequest();

	// Get applicable viewbean
	ViewBean targetView = getViewBean( VolumeExtendViewBean.class );

	// Extract relevant data from UI
	DisplayField ctrl_id = (DisplayField) getChild( CHILD_NAME_VALUE );
	// Both values are read from the property-sheet fields as shown, so the size is the converted
	// display text, not a byte count.
	String volName  = (String)ctrl_id.getValue();
	ctrl_id = (DisplayField) getChild( CHILD_CAPACITY_VALUE );
	String volSize = (String)ctrl_id.getValue();

	// Set request attributes
	httprq.setAttribute( "SelVolume"    , volName );
	httprq.setAttribute( "SelVolumeSize", volSize );
	// Tells the extend page which page to return to.
	httprq.setAttribute( "BaseViewBean","MirroredVolumeDetails");

	// Forward to viewbean
	targetView.forwardTo( rq );
    }

    // Extend a volume
    public void handleVolumeExtendHandleRequest(RequestInvocationEvent event) throws ServletException, IOException {
	// Performs the extend with the number and unit posted in the two hidden fields.
	Trace.methodBegin(this, "handleVolumeExtendHandleRequest" );

	String sizeBytes = (String)getDisplayFieldValue( CHILD_EXTEND_VALUE_HIDDEN);
	String unitStr	 = (String)getDisplayFieldValue( CHILD_EXTEND_UNIT_HIDDEN);

	// check and default
	if (sizeBytes.length() <= 0) {
	    // An empty size string becomes "0", so the BigDecimal constructor below gets a parsable
	    // value.
	    sizeBytes = "0";
	}

	// Calculate size
	BigDecimal bdSize = new BigDecimal(sizeBytes);
	bdSize.setScale(4, BigDecimal.ROUND_DOWN);

	Trace.verbose(this, "handleVolumeExtendHandleRequest",
			    new StringBuffer().append(
			    "Extend new size: ").append(bdSize.toString()).toString() );
	Trace.verbose(this, "handleVolumeExtendHandleRequest",
			    new StringBuffer().append(
			    "Extend unit: ").append(unitStr).toString() );

        // Scales the entered number by the unit constant: "2" with "GB" becomes 2 times ONE_GB.
        // Any other unit string leaves the number as entered.
        if( unitStr.equals("TB") ) {
            bdSize = bdSize.multiply( Constants.StorageSize.ONE_TB );
        }
        else if( unitStr.equals("GB") ) {
	    bdSize = bdSize.multiply( Constants.StorageSize.ONE_GB );
        }
        else if( unitStr.equals("MB") ) {
	    bdSize = bdSize.multiply( Constants.StorageSize.ONE_MB );
        }
        else if( unitStr.equals("BLK") ) {
	    bdSize = bdSize.multiply( Constants.StorageSize.ONE_BLOCK );
        }

	Trace.verbose(this, "handleVolumeExtendHandleRequest",
			    new StringBuffer().append(
			    "Size of volume extend is: ").append(bdSize.toString()).toString() );

	// The volume key comes from the page session, not from the form.
	Collection prop = (Collection)getPageSessionAttribute("CurVolume");

	try {
	    MirroredVolumeEnt1Interface volume = getStorageVolumeByKey( getHttpRequest( ), prop );
	    // toBigInteger drops any fraction left after scaling, so 1.5 with "BLK" extends by one
	    // block's worth plus the truncated half.
	    MethodCallStatus status = volume.extend(bdSize.toBigInteger());
	    if (UIUtil.isMCSSuccess(status))
	    {
		Trace.verbose(this, "handleVolumeExtendHandleRequest",
					new StringBuffer().append(
					"StorageVolume ").append(
					volume.getName()).append(" extended").toString() );
		Trace.verbose(this, "handleVolumeExtendHandleRequest",
					new StringBuffer().append(
					"StorageVolume extend call status: ").append(status.getReturnCode()).toString() );

		// The success message is built in English around the volume name instead of coming from a
		// resource key.
		SEAlertComponent.info(this, new StringBuffer().append(
			"Volume ").append(volume.getName()).append(
			" extended.").toString(), "" );
	    }
	    else {
		// Failure reports the key error.cim.<return code>, as the delete handler does.
		SEAlertComponent.error( this, "Volume extend failed",
				new StringBuffer().append("error.cim.").append(
				status.getReturnCode()).toString() );
	    }
	}
	catch (com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cex) {
	    Trace.error(this, "handleVolumeExtendHandleRequest",
			    cex.getMessage() );
	    SEAlertComponent.error( this, "Volume extend failed:",
		cex.getMessage() );
	}

	forwardTo( getRequestContext() );
    }

    // Save button handler
    public void handleVolumeSaveButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {

	// Compares each editable field with the stored value, applies only the ones that changed, and
	// records each outcome in an SETransaction.
	MirroredVolumeEnt1Interface object = null;

	try {
	
	    Collection key = (Collection)getPageSessionAttribute("CurVolume");
	    object = getStorageVolumeByKey(
		getHttpRequest( ), key );
	}
	catch (ConfigMgmtException cex) {
	    // If the volume cannot be loaded, nothing is compared; the error is shown and the page
	    // redisplays.
	    Trace.error(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("Error: ").append(cex.getMessage()).toString() );

	    SEAlertComponent.error( this, "Error saving volume:", cex.getMessage() );

	    forwardTo( getRequestContext() );
	    return;
	}

	// Setup a transaction tracker and set success marker
	SETransaction trans = new SETransaction( ourResBundle );
	// newValue and curValue are reused for name and description; the Integer pair serves the
	// resilver priority.
	String newValue = null;
	String curValue = null;
        Integer newIntValue = null;
        Integer curIntValue = null;

	// Name
	DisplayField ctrl_id = (DisplayField) getChild( CHILD_NAME_VALUE );
	newValue = (String)ctrl_id.getValue();
	curValue = object.getName();

	Trace.verbose(this, "handleVolumeSaveButtonRequest", "Name:" );
	Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("--> Current value: '").append(curValue).append("'").toString() );
	Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("--> New     value: '").append(newValue).append("'").toString() );

	// The name is set only when the text differs; each result is recorded under the field's
	// resource key for the final message.
	if (!newValue.equals(curValue)) {
	    try {
		Trace.verbose(this, "handleVolumeSaveButtonRequest", 
			    new StringBuffer().append(
			    "Saving name: ").append(newValue).toString() );
		object.setName(newValue);
		trans.addSuccessfulOperation(
			"se6920ui.bui.volume.details.name");
	    } catch (ConfigMgmtException cex) {
		Trace.verbose(this, "handleVolumeSaveButtonRequest", "ConfigMgmtException while saving name" );
		trans.addFailedOperation(
		    "se6920ui.bui.volume.details.name",
		    "ConfigMgmtException");
	    }
	} else {
	    Trace.verbose(this, "handleVolumeSaveButtonRequest", "No name change" );
	}

	// description
	ctrl_id = (DisplayField) getChild( CHILD_DESCRIPTION_VALUE );
	newValue = (String)ctrl_id.getValue();
	curValue = object.getDescription();

	Trace.verbose(this, "handleVolumeSaveButtonRequest", "Description:" );
	Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("--> Current value: '").append(curValue).append("'").toString() );
	Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("--> New     value: '").append(newValue).append("'").toString() );

	// Only a BadParameterException is caught for the description; it is recorded with its
	// localized message.
	if (!newValue.equals(curValue)) {
	    try {
		Trace.verbose(this, "handleVolumeSaveButtonRequest",
			    new StringBuffer().append(
			    "Saving description: ").append(newValue).toString() );
		object.setDescription(newValue);
		trans.addSuccessfulOperation(
			"se6920ui.bui.volume.details.description");
	    } catch (BadParameterException cex) {
		Trace.verbose(this, "handleVolumeSaveButtonRequest", "BadParameterException while saving description" );
		trans.addFailedOperation(
		    "se6920ui.bui.volume.details.description",
		    cex.getLocalizedMessage());
	    }
	} else {
	    Trace.verbose(this, "handleVolumeSaveButtonRequest", "No description change" );
	}

	// Resilver Priority
	ctrl_id = (DisplayField) getChild( CHILD_RESILVERPRIORITY_VALUE );
        newValue = (String)ctrl_id.getValue();
	// The dropdown value is one of the option strings, for example "192", and becomes an Integer
	// for the comparison.
	newIntValue = new Integer(newValue);
        try {
	    // If the current priority cannot be read, curIntValue stays null, a failure is recorded,
	    // and the check below then skips the update.
	    curIntValue = new Integer( object.getResilverPriority() );
        } catch (ConfigMgmtException cex) {
	    Trace.verbose(this, "handleVolumeSaveButtonRequest", "ConfigMgmtException while getting resilver priority" );
	    trans.addFailedOperation(
		"se6920ui.bui.mirroredVolume.details.resilverPriority",
		cex.getLocalizedMessage());
        }

	Trace.verbose(this, "handleVolumeSaveButtonRequest", "Resilver Priority:" );
	Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("--> Current value: '").append(curIntValue).append("'").toString() );
	Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("--> New     value: '").append(newIntValue.toString()).append("'").toString() );

	// Updates only when the current value is known and differs, for example 128 changed to 64.
	if (curIntValue != null && !newIntValue.equals(curIntValue)) {
	    try {
		Trace.verbose(this, "handleVolumeSaveButtonRequest", 
			    new StringBuffer().append(
			    "Saving resilver priority: ").append(newIntValue.toString()).toString() );
		object.setResilverPriority(newIntValue);
		trans.addSuccessfulOperation(
			"se6920ui.bui.mirroredVolume.details.resilverPriority");
	    } catch (ConfigMgmtException cex) {
		Trace.verbose(this, "handleVolumeSaveButtonRequest", "ConfigMgmtException while saving resilver priority" );
		trans.addFailedOperation(
		    "se6920ui.bui.mirroredVolume.details.resilverPriority",
		    cex.getLocalizedMessage());
	    }
	} else {
	    Trace.verbose(this, "handleVolumeSaveButtonRequest", "No resilver priority change" );
	}

	// Save snapshot pool reserve
	ctrl_id = (DisplayField) getChild( CHILD_SNAPPOOLSTORAGEPOOL_VALUE );
	// A non-empty reserve pool choice means a snapshot reserve is to be created rather than
	// changed.
	String reservePool = (String)ctrl_id.getValue();
	
	Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().
			append("Reserve Pool Name: '").append(reservePool).
			append("' (non-empty means create case)").toString() );

	ctrl_id = (DisplayField) getChild( CHILD_SNAPPOOLPOLICY_VALUE );
	// The policy dropdown value is parsed as an int; it is needed both for the create call and for
	// the plain policy update.
	int newPolicyValue = Integer.parseInt((String) ctrl_id.getValue() );
	boolean bCreateSnapPool = true;
        boolean reservePoolDropdownVisible = true;
        // loadPropertiesData shows the pool dropdown only to the "storage" user when no reserve
        // exists; a hidden dropdown rules out creation.
        if (propertySheetModel != null) {
            reservePoolDropdownVisible = propertySheetModel.isVisible("snapPoolList");
        }

	// Creation is turned off when no pool was chosen or the dropdown is hidden.
	if ((reservePool == null) ||
	    ("").equals(reservePool) ||			// no reserve pool
	    !reservePoolDropdownVisible) {		        // reserve pool dropdown not visible
	    bCreateSnapPool = false;
	}
	Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().
			append("CreateSnapPool: ").append(bCreateSnapPool).toString()
		     );

	// Save the snapshot policy
	try {
	    // When a reserve is being created, the policy goes into createSnapshotPool below, so it is
	    // not set on its own here.
	    if( !bCreateSnapPool ) { // create means doing it in the size area, not here
		// Extract snapshot policy
		int curPolicyValue = object.getSnapshotPolicy();
	
		Trace.verbose(this, "handleVolumeSaveButtonRequest", 
				    "Volume / Snapshot Policy:" );
		Trace.verbose(this, "handleVolumeSaveButtonRequest", 
				   new StringBuffer().append(
				   "--> Current value: '").append(curPolicyValue).append("'").toString() );
		Trace.verbose(this, "handleVolumeSaveButtonRequest", 
				   new StringBuffer().append(
				   "--> New     value: '").append(newPolicyValue).append("'").toString() );


		if ( newPolicyValue != curPolicyValue ) {
		    try {
			Trace.verbose(this, "handleVolumeSaveButtonRequest", 
					    new StringBuffer().append(
					    "Saving volume/snapshot policy: ").append(newPolicyValue).toString() );
			object.setSnapshotPolicy( newPolicyValue );
			trans.addSuccessfulOperation(
				"se6920ui.bui.volume.details.snapshotpoolpolicy");
		    } catch ( BadParameterException cex ) {
			Trace.error(this, "handleVolumeSaveButtonRequest", cex );
			trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolpolicy",
                                                 cex);
		    }
		} else {
		    Trace.verbose(this, "handleVolumeSaveButtonRequest",
				  "No volume/snapshot policy change");
		}
	    } else {
		    Trace.verbose(this, "handleVolumeSaveButtonRequest",
                                  "No policy change check, we're going to CREATE the reserve..." );
	    }
	} catch( com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cme ) {
                 Trace.error(this, "handleVolumeSaveButtonRequest", cme );
		 trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolpolicy",
                                          cme);
        } 

	try {
	    // Both size inputs are parsed as ints and compared with the stored values; the create,
	    // unchanged and resize cases follow.
	    ctrl_id = (DisplayField) getChild( CHILD_SNAPPOOLNUMALLOCSNAPS_VALUE);
	    int newAllocatedSnaps = Integer.parseInt(
						    (String)ctrl_id.getValue() );
	    int curAllocatedSnaps = object.getNumAllocatedSnapshots();

	    Trace.verbose(this, "handleVolumeSaveButtonRequest", "Allocate space for:" );
	    Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("--> Current value: '").append(curAllocatedSnaps).append("'").toString() );
	    Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("--> New     value: '").append(newAllocatedSnaps).append("'").toString() );

	    ctrl_id = (DisplayField) getChild( CHILD_SNAPPOOLWRITEACTIVITY_VALUE);
	    int newExpectedActivity = Integer.parseInt(
						   (String)ctrl_id.getValue() );
	    int curExpectedActivity = object.getSnapshotWriteActivity();

	    Trace.verbose(this, "handleVolumeSaveButtonRequest", "Expected write activity:" );
	    Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("--> Current value: '").append(curExpectedActivity).append("'").toString() );
	    Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("--> New     value: '").append(newExpectedActivity).append("'").toString() );

	    if (bCreateSnapPool ) {
		Trace.verbose(this, "handleVolumeSaveButtonRequest", new StringBuffer().
			    append("Creating snapshot reserve... Pool: ").
			    append(reservePool).append(", N Snaps: ").
			    append(newAllocatedSnaps).append(", M%: ").
			    append(newExpectedActivity).append(", Policy: ").
			    append(newPolicyValue).toString() );
		// create a pool obj from the name
		ManageStoragePoolsInterface mgr =
		    ManageStoragePoolsFactory.getManager();

		// Initialize the manager
		mgr.init(UIUtil.getConfigContext(), null);
		// The reserve pool is looked up by its name within the volume's own storage domain.
		StoragePoolInterface snapPool = mgr.getItemByName(
			reservePool, object.getStorageDomainName());

		// If any mirror component is set then set the snapshot
		// mirror component for persistence
		ctrl_id = (DisplayField) getChild( CHILD_SNAPMIRRORCOMPONENT_VALUE );
		String snapComponentName = (String)ctrl_id.getValue();
		// When a mirror component name was posted, its key is set on the volume before the reserve
		// is created.
		if (snapComponentName != null) {
		    MirrorComponentEnt1Interface snapComponent = null;
		    ManageMirrorServicesEnt1Interface mms =
		    (ManageMirrorServicesEnt1Interface)
		    ManageDataServicesFactory.getMirrorServicesManager(
			UIUtil.getConfigContext());
		    mms.init( UIUtil.getConfigContext(), null, null);

		    // Get the snapshot mirror component object
		    snapComponent = (MirrorComponentEnt1Interface)
			mms.getMirrorComponentByName( snapComponentName, 
			object.getStorageDomainName() );
		    // Set the component for persisting 
		    object.setSnapshotComponent(snapComponent.getKey());
		}

		// Create the pool and trans status both
		MethodCallStatus mcs = null;
		// Creates the reserve with the chosen pool, snapshot count, write activity and policy;
		// success or the CIM code is recorded under the snapshot pool size key.
		mcs = object.createSnapshotPool( snapPool, 
	     newAllocatedSnaps, newExpectedActivity, newPolicyValue );
		if( UIUtil.isMCSSuccess(mcs)) {
		    trans.addSuccessfulOperation(
			    "se6920ui.bui.volume.details.snapshotpoolsize");
		}
		else {
		    Trace.error(this, "handleVolumeSaveButtonRequest",
			    UIUtil.getEnglishBUIString("error.cim." + mcs.getReturnCode()));
		    trans.addFailedOperation(
			    "se6920ui.bui.volume.details.snapshotpoolsize",
			    "error.cim." + mcs.getReturnCode());
		}
	    }
	    else if( (newAllocatedSnaps == curAllocatedSnaps) && ( newExpectedActivity == curExpectedActivity) ) { // no size change, do nothing
		// Neither count changed, so nothing is recorded and the transaction is unaffected.
		Trace.verbose(this, "handleVolumeSaveButtonRequest",
		    "No snapshot reserve size change / create");
	    }
	    else {       
		Trace.verbose(this, "handleVolumeSaveButtonRequest",
			    new StringBuffer().append(
			    "Changing snapshot reserve size: ").append(newValue).toString() );
		MethodCallStatus mcs = null;
		// Resizes an existing reserve, for example from 4 allocated snapshots to 8 at the same
		// write activity.
		mcs = object.extendSnapshotPool( newAllocatedSnaps, newExpectedActivity );
		if(UIUtil.isMCSSuccess(mcs)) {
		    trans.addSuccessfulOperation(
			    "se6920ui.bui.volume.details.snapshotpoolsize");
		}
		else {
		    Trace.error(this, "handleVolumeSaveButtonRequest",
			    UIUtil.getEnglishBUIString("error.cim." + mcs.getReturnCode()));
		    trans.addFailedOperation(
			    "se6920ui.bui.volume.details.snapshotpoolsize",
			    "error.cim." + mcs.getReturnCode());
		}
	    }
	    Trace.verbose(this, "handleVolumeSaveButtonRequest", "Back from size change / create!!" );
	} catch ( ItemNotFoundException infe ) {
	    // Lookup, parameter and management errors in the whole size block are all recorded under
	    // the snapshot pool size field.
	    Trace.error(this, "handleVolumeSaveButtonRequest", infe );
	    trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolsize",
                                            infe);
	} catch ( BadParameterException bpe ) {
	    Trace.error(this, "handleVolumeSaveButtonRequest", bpe );
	    trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolsize",
                                          bpe);
        } catch( com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cme ) {
                 Trace.error(this, "handleVolumeSaveButtonRequest", cme );
		 trans.addFailedOperation("se6920ui.bui.volume.details.snapshotpoolsize",
                                          cme);
        }

	
	// Summarily, check on changes
	if (trans.isAnyOperations()) {
	    // There were changes
	    if (trans.isAnySuccess()) {
		// Actually save them, but update everything only if save
		// succeeds

		// Save changes to hardware
		try {
		    // Decides the outcome: no operations gives "no changes"; only failures give an error
		    // listing them; any success triggers save, then an error listing failures if there are
		    // any, else plain success.
		    Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saving..." );
		    // A single save call follows all the setters above; it runs only when at least one
		    // field change succeeded.
		    object.save();
		    Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saved" );

		    if (trans.isAnyFailure()) {
			SEAlertComponent.error( this, "Update successful; the following fields were not updated:", trans.getDelimitedFailureList() );
		    } else {
			SEAlertComponent.info( this, "Update successful.", "" );
		    }
		}
		catch (ConfigMgmtException cex) {
		    // If save throws, the lists of staged and failed fields are traced and one "Update
		    // failed" alert is shown.
		    Trace.error(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("Error: ").append(cex.getMessage()).toString() );
		    Trace.error(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("Saved:  ").append(trans.getDelimitedSuccessList()).toString() );
		    Trace.error(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("Failed: ").append(trans.getDelimitedFailureList()).toString() );
		    SEAlertComponent.error( this, "Update failed",
			    cex.getMessage() );

		}

	    } else {
		// None of the changes could be executed
		Trace.error(this, "handleVolumeSaveButtonRequest", "No changes to save!" );
		Trace.error(this, "handleVolumeSaveButtonRequest", new StringBuffer().append("Failed: ").append(trans.getDelimitedFailureList()).toString() );
		// Every attempted change failed, so save is skipped and the failed fields are listed.
		SEAlertComponent.error( this, "Update failed; the following fields were not updated:", trans.getDelimitedFailureList() );
	    }
	} else {
	    Trace.verbose(this, "handleVolumeSaveButtonRequest", "No changes made to be saved!" );
	    // Nothing differed from the stored values.
	    SEAlertComponent.info( this, "No changes made, no update required.", "" );
	}

	forwardTo( getRequestContext() );

    }

    // Reset button handler
    public void handleVolumeResetButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {


	// Puts the stored name, description and resilver priority back into their fields, then
	// redisplays.
	Collection key = (Collection)getPageSessionAttribute("CurVolume");

	try {
	
	    MirroredVolumeEnt1Interface object = getStorageVolumeByKey(
		getHttpRequest( ), key );
	    DisplayField ctrl_id = (DisplayField) getChild( CHILD_NAME_VALUE );
	    ctrl_id.setValue(object.getName());
	    ctrl_id = (DisplayField) getChild( CHILD_DESCRIPTION_VALUE );
	    ctrl_id.setValue(object.getDescription());
	    ctrl_id = (DisplayField) getChild( CHILD_RESILVERPRIORITY_VALUE );
	    ctrl_id.setValue( String.valueOf(object.getResilverPriority() ));
	

	    // The return keeps the redisplay from running a second time after a successful reset.
	    forwardTo( getRequestContext() );
	    return;
	}
	catch (com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cex) {
	    Trace.error(this, "handleVolumeResetButtonRequest", new StringBuffer().append("Error: ").append(cex.getMessage()).toString() );

	    SEAlertComponent.error( this, "Reset failed", cex.getMessage() );
	}

	forwardTo( getRequestContext() );

    }

    // Unmap button handler
    public void handleVolumeUnMapButtonRequest(RequestInvocationEvent event) throws ServletException, IOException
    {
	// Simulate an Href call
	setDisplayFieldValue("Href", "se6920ui.bui.volume.details.subreport.row.initiators");
	// Sets the Href value to the initiators row key and reuses the link handler, which leads to
	// the mapped initiators summary for this volume.
	handleHrefRequest(event);
    }

     // handle link into sub table
    public void handleHrefRequest(RequestInvocationEvent event) throws ServletException, IOException
    {
	// Opens a sub-report for this volume, chosen by the resource key posted in the Href field.
	ViewBean targetView = null;
	String link = (String)getDisplayFieldValue("Href");

	Trace.verbose(this, "handleHrefRequest", new StringBuffer().append("Link to: ").append(link).toString() );

	// Now simply take the context information and push into the next viewbean
	Collection key = (Collection)getPageSessionAttribute("CurVolume");
	RequestContext rq = getRequestContext( );

	// Check Map button href
	if ( link.equals("se6920ui.bui.volume.details.subreport.row.initiators") ) {
	    // Each recognized key selects a summary view bean; any other value leaves targetView null
	    // and this method issues no forward of its own.
	    targetView = getViewBean( MappedInitiatorsOfVolumeSummaryViewBean.class );
	}

	// Check snapshots href
	else if ( link.equals("se6920ui.bui.volume.details.subreport.row.snapshots") ) {
	    targetView = getViewBean( SnapshotsOfVolumeSummaryViewBean.class );
	}

	// Check virtual disks href
	else if ( link.equals("se6920ui.bui.volume.details.subreport.row.vdisks") ) {
	    targetView = getViewBean( VDisksSummaryViewBean.class );
	}

	// Now tweak ContextFilter value if target view was selected
	if (targetView != null) {
	    // Add applicable amount of data
	    ContextFilter filter = new ContextFilter( 5 );
	    // The filter carries a copy of the volume key and, below, the volume name, and is stored
	    // on the target bean's page session as ContextFilter.
	    filter.addValue("VOLUME_KEY", new ArrayList(key) );
	
	    // Attempt to pull the volume name
	    try {
		MirroredVolumeEnt1Interface object = getStorageVolumeByKey(
		    getHttpRequest( ), key );
		filter.addValue("VOLUME_NAME", object.getName() );

		// Assign filter
		targetView.setPageSessionAttribute("ContextFilter", filter);

		// Forward to the target view bean
		targetView.forwardTo( getRequestContext() );
		
	    }
	    catch (com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cex) {
		// If the volume name cannot be read, this page is shown again with an alert instead of the
		// sub-report.
		SEAlertComponent.error(this, "Unable to invoke subreport",
				       cex.getMessage() );

		// stay on same page
		forwardTo( rq );
	    }
	}

    }

    /**
     * Each action handler passes its own method name, which selects the manager call, and an
     * English operation label used in messages.
     */
    public void handleButtonSplitRequest(RequestInvocationEvent event)
	     throws ServletException, IOException
    {
	      handleComponentTableActionRequest("handleButtonSplitRequest", "Split");
    }

    public void handleButtonRejoinRequest(RequestInvocationEvent event)
	     throws ServletException, IOException
    {
	      handleComponentTableActionRequest("handleButtonRejoinRequest", "Rejoin");
    }

    public void handleButtonReverseRejoinRequest(RequestInvocationEvent event)
	     throws ServletException, IOException
    {
	      handleComponentTableActionRequest("handleButtonReverseRejoinRequest", "Reverse Rejoin");
    }

    public void handleButtonBreakRequest(RequestInvocationEvent event)
	     throws ServletException, IOException
    {
	      handleComponentTableActionRequest("handleButtonBreakRequest", "Break");
    }

    public void handleButtonForceBreakRequest(RequestInvocationEvent event)
	     throws ServletException, IOException
    {
	      handleComponentTableActionRequest("handleButtonForceBreakRequest", "Force Break");
    }

    // handle table actions into sub table
    public void handleComponentTableActionRequest(String handleMethod, String operation)
    {
	// Applies one action to every selected mirror component and reports the results; the method
	// name picks the manager call.
	Trace.methodBegin( this, handleMethod );
	
        HttpSession session = getSession();
	ManageMirrorServicesEnt1Interface mms = null;
	MirrorComponentEnt1Interface component = null;
	MirroredVolumeEnt1Interface mirror = null;
	Collection objKey = null;
	int numComponents;
	MethodCallStatus mcs = null;
	// Setup a transaction tracker
	SETransaction trans = new SETransaction( ourResBundle );

	// Get selected components
	Trace.verbose( this, handleMethod, "getting selected components" );
	// Keys are rebuilt from the table's posted selection; an empty list leads to the "none
	// selected" message.
	LinkedList componentKeys = getSelectedComponents();
        ConfigContext context = (ConfigContext)session.getAttribute( "ConfigContext" );


	// The mirror key comes from the page session.
	Collection key = (Collection)getPageSessionAttribute("CurVolume");

	// Get mirror from the manager
	mms = (ManageMirrorServicesEnt1Interface)ManageDataServicesFactory.getMirrorServicesManager( context );

	// The component count is read before any action, so after a break it still reflects the mirror
	// as it was.
	try {
	    mms.init( context, null, null);
	    mirror = (MirroredVolumeEnt1Interface) mms.getMirroredVolumeByKey(key);
	    numComponents = mirror.getNumberOfComponents();
	}
        catch (ConfigMgmtException cex) {
	    Trace.error(this, handleMethod, cex );
            // If the mirror cannot be loaded, the error goes to the parent view bean, which is
            // shown at once.
            SEAlertComponent.error((SEViewBeanBase)getParentViewBean(),
                         "se6x20ui.error.error", cex );
            getParentViewBean().forwardTo(getRequestContext());
            return;
        }

	// Each selected component is looked up by key so that its name can be used in the success or
	// failure lists.
	for (int i=0; i<componentKeys.size(); i++)
	{
	    // Get the mirror component
	    objKey = (Collection) componentKeys.get(i);
	    try {
		component = (MirrorComponentEnt1Interface) mms.getMirrorComponentByKey(objKey);
		String name = component.getName();
		
		// Only rejoin and reverse rejoin assign mcs; split, break and force break leave it as it
		// is.
		if (handleMethod.equals("handleButtonSplitRequest")) {
                    mms.splitComponent(objKey);
		} else if (handleMethod.equals("handleButtonRejoinRequest")) {
		    mcs = mms.rejoinComponent(objKey);
		} else if (handleMethod.equals("handleButtonReverseRejoinRequest")) {
		    mcs = mms.reverseRejoinComponent(objKey);
                } else if (handleMethod.equals("handleButtonBreakRequest")) {
		    mms.breakComponent(objKey);
                } else if (handleMethod.equals("handleButtonForceBreakRequest")) {
		    mms.forceBreakComponent(objKey);
                }

                // A component counts as failed only when mcs exists, its code is not 0x1000 (the
                // code later reported as a submitted job) and it is not a success.
                if (mcs != null && mcs.getReturnCode() != 0x1000 && !UIUtil.isMCSSuccess(mcs)) {
                    trans.addFailedOperation( name, "error.cim." + mcs.getReturnCode() );
                } else {
                    trans.addSuccessfulOperation( name );
                }
	    }
	    catch (ConfigMgmtException cex) {
		Trace.error(this, handleMethod, cex);
		// An exception is recorded under the generic error key, not under the component name.
		trans.addFailedOperation("se6x20ui.error.error", cex);
	    }
	}

	// Rejoin and reverse rejoin report through the overload that knows about submitted jobs; the
	// other actions use the plain one.
	if( handleMethod.equals("handleButtonRejoinRequest")|| handleMethod.equals("handleButtonReverseRejoinRequest") ) 
	    processTransactionStatus( trans, handleMethod, operation, mcs);
	else 
	    processTransactionStatus( trans, handleMethod, operation);

	// check if all componets have been broken, then go one level up page
	if ((operation.equals("Break") || operation.equals("Force Break")) && trans.isAnySuccess() && numComponents == 1)
	{
	   // A break or force break that succeeded on a mirror that had one component forwards to
	   // VolumeDetailsViewBean with a copy of the key and a success alert; otherwise the parent is
	   // redisplayed.
	   ViewBean targetView = null;
	   targetView = getViewBean( VolumeDetailsViewBean.class );
	   SEAlertComponent.info( (SEViewBeanBase) targetView,
		    UIUtil.getBUIString2Subst("se6920ui.reports.mirrorComponent.successful.operation",operation,trans.getDelimitedSuccessList()), "" );
		    targetView.setPageSessionAttribute("CurVolume", new ArrayList(key));
	   targetView.forwardTo(getRequestContext() );
	}
	else { 
	  getParentViewBean().forwardTo(getRequestContext());
	}
    }

    /**
     * Three outcomes: any failure gives an error naming the failed components; all successes give
     * an info message with the operation and names; no operations means nothing was selected.
     */
    private void processTransactionStatus( SETransaction trans, String handleMethod, String op) 
    { 
	String msgString = null;
	if (trans.isAnyOperations()) {
	    if (trans.isAnyFailure()) {
	        msgString = UIUtil.getBUIString1Subst("se6920ui.reports.mirrorComponent.failed.operation", op);
	        // error, count of failed components
	        Trace.error(this, msgString, trans.getDelimitedFailureList());
	        SEAlertComponent.error(this, msgString, trans.getDelimitedFailureList() );
	    } else {
	 	msgString = UIUtil.getBUIString2Subst("se6920ui.reports.mirrorComponent.successful.operation",op,trans.getDelimitedSuccessList());
		Trace.verbose(this, handleMethod, msgString);
                SEAlertComponent.info( this, msgString, "");
	    }
	} else {
                            
	    // OOPS. No components selected
	    Trace.verbose(this, handleMethod, "No component selected" );
	    SEAlertComponent.info( this, "se6920ui.reports.mirrorComponent.operation.none.selected", "" );
	}      
    } 

    /**
     * Status handling for rejoin and reverse rejoin. A last status of 0x1000 means a job was
     * submitted and its id is shown; otherwise any failures are listed; with neither, no alert is
     * set.
     */
    private void processTransactionStatus( SETransaction trans, String handleMethod, String op, MethodCallStatus mcs) 
    { 
	String msgString = null;
	if( mcs != null && mcs.getReturnCode() == 0x1000 ) {
                Trace.verbose(this, "handleButtonRejoinRequest", "MCS return code is : 4096, Job is submitted Succesfully");
                Iterator iter = mcs.getJobs().iterator();
		String jobID = "";
                // The loop overwrites jobID, so the message shows the id of the last job in the
                // status.
                while(iter.hasNext()) {
                  JobInterface job = (JobInterface)iter.next();
                  jobID = job.getId();
		}
		String jobstr = null;
		if(handleMethod.equals("handleButtonRejoinRequest")) 
	    	    jobstr = UIUtil.getBUIString1Subst("se6920ui.reports.mirrorComponent.successful.rejoin.job",jobID);
		else
	    	    jobstr = UIUtil.getBUIString1Subst("se6920ui.reports.mirrorComponent.successful.reverseRejoin.job",jobID);

                SEAlertComponent.info(this, jobstr, "");    
	    }else if(trans.isAnyFailure()) {
		msgString = UIUtil.getBUIString1Subst("se6920ui.reports.mirrorComponent.failed.operation", op);
	        // error, count of failed components
	        Trace.error(this, msgString, trans.getDelimitedFailureList());
	        SEAlertComponent.error(this, msgString, trans.getDelimitedFailureList() );
	    } 	 
    }

    /**
     * Asks the mirror services manager to repair the logs of this mirror, given only the volume
     * key.
     */
    public void handleButtonRepairLogsRequest(RequestInvocationEvent event)
	     throws ServletException, IOException
    {
	Trace.methodBegin( this, "handleButtonRepairLogsRequest" );
	
        HttpSession session = getSession();
	ManageMirrorServicesEnt1Interface mms = null;
        ConfigContext context = (ConfigContext)session.getAttribute( "ConfigContext" );

	Collection key = (Collection)getPageSessionAttribute("CurVolume");

	// Get mirror from the manager
	mms = (ManageMirrorServicesEnt1Interface)ManageDataServicesFactory.getMirrorServicesManager( context );

	try {
	    mms.init( context, null, null);
    	    // The success message is shown only if neither init nor repairLogs threw.
    	    mms.repairLogs(key);
	}
        catch (ConfigMgmtException cex) {
	    Trace.error(this, "handleButtonRepairLogsRequest", cex );
            SEAlertComponent.error(this,
                         "se6920ui.reports.mirroredVolume.failed.repairlogs", cex );
            forwardTo(getRequestContext());
            return;
        }
	String msgString = "se6920ui.reports.mirroredVolume.successful.repairlogs";

	Trace.verbose(this, "handleButtonRepairLogsRequest", msgString);
	SEAlertComponent.info(this, msgString, "");

	forwardTo(getRequestContext());
    }

    /**
     * Returns the key collections of the rows checked in the components table.
     */
    private LinkedList getSelectedComponents() {
	LinkedList components = new LinkedList();

        CCActionTable child = (CCActionTable)getChild(CHILD_COMPONENTS_TABLE);
	try {
	   // restoreStateData loads the posted selection into the table model; if it fails, an empty
	   // list is returned.
	   child.restoreStateData();
	}
	catch( ModelControlException mex ) {
	   Trace.error( this, new StringBuffer().append("getSelectedComponents").append(mex.getMessage()).toString(), mex);
           return components;
	}
  
	MirrorComponentsModel model =
	    (MirrorComponentsModel)child.getModel();
	    
	// Each selected row is visited with setRowIndex so that getValue reads that row's hidden key
	// string, which KeyBuilder turns back into a key collection.
	Integer[] selectedRows = model.getSelectedRows();
        Trace.verbose(this, "getSelectedComponents", new StringBuffer().append("[").append(selectedRows.length).append("] rows were selected").toString());
	if ( selectedRows.length > 0 ) {
           for (int i=0;i<selectedRows.length;i++) {
               int row = selectedRows[i];
	       model.setRowIndex(row);
	       String componentName = (String)model.getValue("HiddenComponentName");
	       Trace.verbose(this, "getSelectedComponents", new StringBuffer().append("selected Component is : ").append(componentName).toString() );
               Collection componentKey = KeyBuilder.createKeyFromString((String)model.getValue("HiddenComponentKey"));
	       components.add(componentKey);
	       
               // The row stays marked as selected in the model.
               model.setRowSelected(true);
	   }
	}
       
        return components;
    }


    // Create text and property models
    private CCPageTitleModel createPageTitleModel() {
	// Builds the page-title model once from its XML and sets the resource keys used as button
	// labels.
	if (pageTitleModel == null) {
	    pageTitleModel = ReportsPageTitleUtil.createModel(
		"/jsp/reports/MirroredVolumeDetailsPageTitle.xml");

	    // Action buttons
	    pageTitleModel.setValue("VolumeSaveButton",
	      "se6920ui.bui.volume.details.pageAction.save");
	    pageTitleModel.setValue("VolumeResetButton",
	      "se6920ui.bui.volume.details.pageAction.reset");
	    pageTitleModel.setValue("VolumeDeleteButton",
	      "se6920ui.bui.volume.details.pageAction.delete");
	    pageTitleModel.setValue("VolumeExtendButton",
	      "se6920ui.bui.volume.details.pageAction.extend");
	    pageTitleModel.setValue("VolumeSnapButton",
	      "se6920ui.bui.volume.details.pageAction.snapshot");
	    pageTitleModel.setValue("VolumeUnMapButton",
	      "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableActionButtonDelete");
	    pageTitleModel.setValue("VolumeMapButton",
	      "se6920ui.bui.volume.details.pageAction.map");

	    // Page view menu
	    pageTitleModel.setValue("PageViewMenu",
		"se6920ui.reports.pageTitle.pageViewVolumeGroupsSummary");
	}

	return pageTitleModel;
    }

    /**
     * The components and sub-report models are created anew on each call and bound to the property
     * sheet tables by name.
     */
    private void createPropertySheetModel() {
	if (propertySheetModel == null) {
	    propertySheetModel = PropertySheetUtil.createModel(
		"/jsp/reports/MirroredVolumeDetailsPropertySheet.xml");
	}

	//
	// Setup page-specific attributes
	//
	componentsModel = new MirrorComponentsModel();
	propertySheetModel.setModel(
		CHILD_COMPONENTS_TABLE, componentsModel);
	subModel = new VolumeSubReportsModel();
	propertySheetModel.setModel(
		"SubReportsTable", subModel);

	// Button defaults
	propertySheetModel.setValue(CHILD_SNAP_POOL_DELETE_BUTTON,
	    "se6920ui.bui.volume.details.pageAction.snapdelete");

    }

    // Load properties data
    private void loadPropertiesData() {
	// Fills every field, dropdown and button state from the current volume; ConfigMgmtException
	// and ItemNotFoundException become a "retrieving data" alert.
	Trace.methodBegin( this, "loadPropertiesData" );

	try {
	    Collection prop = (Collection)getPageSessionAttribute("CurVolume");
	    // Data is loaded only when SEAlert.isErrorRequest reports no error for this request.
	    if (!SEAlert.isErrorRequest( this ) ) {
		MirroredVolumeEnt1Interface volume =
		    getStorageVolumeByKey(getHttpRequest( ), prop);

		// Set page title and breadcrumb according to name
		setPageTitle("se6920ui.bui.mirroredVolume.details.pageTitle", volume.getName() );
		addBreadcrumb(CHILD_BACKTOINDEX_HREF,
			"se6920ui.backToSummary",
			"se6920ui.reports.volumesSummary.breadcrumb");
		addBreadcrumb("se6920ui.bui.mirroredVolume.details.breadcrumb");

		// Each wizard model is fetched once per bean and given the volume as its
		// WIZARD_VOLUME_HANDLE default.
		if (mapWizardModel == null) {
		    mapWizardModel = getWizardModelInstance("MapWizard_ModelName");
		}
		mapWizardModel.setDefaultContextValue("WIZARD_VOLUME_HANDLE", volume );

		if (snapWizardModel == null) {
		    snapWizardModel = getWizardModelInstance("SnapshotWizard_ModelName");
		}
		snapWizardModel.setDefaultContextValue("WIZARD_VOLUME_HANDLE", volume );

		if (mirrorWizardModel == null) {
		    mirrorWizardModel = getWizardModelInstance("MirrorWizard_ModelName");
		}
		mirrorWizardModel.setDefaultContextValue("MIRROR_OP", "MIRROR_ADD");
		mirrorWizardModel.setDefaultContextValue("WIZARD_VOLUME_HANDLE", volume );

		// True only when the session user's name is "storage"; it controls the reserve pool
		// dropdown, the component selection and the reserve delete button.
		boolean storageUser = false;  
		HttpSession session = getSession();
		ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute(
								"UserInfo");
		if (aui != null && aui.username.equals("storage")) storageUser = true;

		if (propertySheetModel == null) {
		    propertySheetModel = PropertySheetUtil.createModel(
			  "/jsp/reports/MirroredVolumeDetailsPropertySheet.xml");
		}
		if (propertySheetModel != null) {
		    // Clears old values before refilling, so a field the volume no longer reports is not
		    // left showing an earlier value.
		    propertySheetModel.clear();
		
		    // Set property values
		    propertySheetModel.setValue(CHILD_NAME_VALUE,
						volume.getName());
		    propertySheetModel.setValue(CHILD_DESCRIPTION_VALUE,
						volume.getDescription());
		    // The state is stored as a resource key, se6920.volume.state. followed by the state
		    // number.
		    propertySheetModel.setValue(CHILD_STATE_VALUE,
				     new StringBuffer().append("se6920.volume.state.").append(volume.getState()).toString());
		    
		    // Condition entries become localized strings joined with the list delimiter from the
		    // resource bundle.
		    propertySheetModel.setValue(CHILD_CONDITION_VALUE,
                                     UIUtil.ConstantListToStringList(ourResBundle,
		     "se6920.volume.condition.",volume.getConditionInfo(),"se6920ui.stringlistdelimiter"));

		    String domainName = volume.getStorageDomainName();
		    propertySheetModel.setValue(CHILD_DOMAIN_VALUE, domainName);
		    
		    // The snapshot wizard also needs the domain to offer its pools.
		    snapWizardModel.setDefaultContextValue("WIZARD_DOMAIN_NAME", domainName);
		    // Visible capacity uses the display conversion; the hidden field keeps the raw byte
		    // string.
		    propertySheetModel.setValue(CHILD_CAPACITY_VALUE, 
		    	  SizeConvert.bytesStringToDisplayValue(volume.getSize().toString()).toString() );
		    CCHiddenField ch_capacity = (CCHiddenField)getChild( CHILD_CAPACITY_HIDDEN );
		    ch_capacity.setValue(volume.getSize().toString());

		    propertySheetModel.setValue(CHILD_WWN_VALUE,
						volume.getWwn());
		    
		    propertySheetModel.setValue(CHILD_ISOLATIONPOLICY_VALUE,
			      new StringBuffer().append("se6x20ui.wizards.volume.MirrorSummaryPage.Isolation.").append(volume.getIsolationPolicy()).toString());

		    // The resilver dropdown gets the three fixed options and then the stored priority as
		    // its selected value.
		    CCDropDownMenu dropDown = (CCDropDownMenu)getChild( CHILD_RESILVERPRIORITY_VALUE );
		    dropDown.setOptions( new OptionList( resilverOptions ) );
		    int initRPO = volume.getResilverPriority();
		    // convert ResilverPriority constant to drop down string value
		    dropDown.setValue( String.valueOf(initRPO) );
	
		Trace.verbose(this, "loadPropertiesData", "Start of snapshot reserve attributes..." );
		Trace.verbose(this, "loadPropertiesData", "get snapSize..." );
  	        // The reserve size drives most of what follows: usage text, pool and component
  	        // dropdowns, visibility and the delete button.
  	        int snapSize = volume.getSnapshotPoolSize();
		Trace.verbose(this, "loadPropertiesData", new StringBuffer().
		    append("snapSize: ").append(snapSize).toString() );
		    
		// Snapshot pool size
		propertySheetModel.setValue( CHILD_SNAPPOOLSIZE_VALUE,
	        new StringBuffer().append(Integer.toString(snapSize)).append(
	        UIUtil.getBUIString("se6920ui.bui.volume.details.snapshotpoolsizesuffix"))
		            .toString());

		// Snapshot pool usage
		String snapUse = "se6920ui.bui.volume.details.snapshotpooluse.NA";
		// Usage percentage is queried only when a reserve exists; with size 0 the usage stays at
		// the NA key.
		if (snapSize > 0) {
		    String template = "se6920ui.bui.volume.details.snapshotpooluse";
		    Trace.verbose(this, "loadPropertiesData", "get percentFull..." );
		    int percentFull = volume.getSnapshotPoolPercentFull();
		    Trace.verbose(this, "loadPropertiesData", new StringBuffer().
			    append("percentFull: ").append(percentFull).toString() );
		    snapUse = UIUtil.getBUIString1Subst(template,
		        Integer.toString(percentFull));
		}
		propertySheetModel.setValue( CHILD_SNAPPOOLUSE_VALUE, snapUse );
		// dropdown property sheet values
		CCDropDownMenu dropDownPolicy = (CCDropDownMenu)getChild( CHILD_SNAPPOOLPOLICY_VALUE );
		dropDownPolicy.setOptions(
		UIUtil.getVolumeSnapshotPolicyOptionList());
		Trace.verbose(this, "loadPropertiesData", "get curPolicy..." );
		int curPolicy = volume.getSnapshotPolicy();
		Trace.verbose(this, "loadPropertiesData", new StringBuffer().
			append("curPolicy: ").append(curPolicy).toString() );
		propertySheetModel.setValue( CHILD_SNAPPOOLPOLICY_VALUE, Integer.toString(curPolicy) );

		CCDropDownMenu dropDownNumSnaps = (CCDropDownMenu)getChild( CHILD_SNAPPOOLNUMALLOCSNAPS_VALUE);
		dropDownNumSnaps.setOptions(
		UIUtil.getVolumeSnapshotNumSnapsOptionList(true));
		Trace.verbose(this, "loadPropertiesData", "get curNumSnaps..." );
		int curNumSnaps = volume.getNumAllocatedSnapshots();
		Trace.verbose(this, "loadPropertiesData", new StringBuffer().
			append("curNumSnaps: ").append(curNumSnaps).toString() );
		propertySheetModel.setValue( CHILD_SNAPPOOLNUMALLOCSNAPS_VALUE, Integer.toString(curNumSnaps) );
		CCHiddenField ch_NumSnaps = (CCHiddenField)getChild( CHILD_SNAP_NUMALLOC_HIDDEN );
		ch_NumSnaps.setValue(Integer.toString(curNumSnaps));

		CCDropDownMenu dropDownActivity = (CCDropDownMenu)getChild( CHILD_SNAPPOOLWRITEACTIVITY_VALUE );
		dropDownActivity.setOptions(
		UIUtil.getVolumeSnapshotActivityOptionList());
		Trace.verbose(this, "loadPropertiesData", "get curActivity..." );
		int curActivity = volume.getSnapshotWriteActivity();
		Trace.verbose(this, "loadPropertiesData", new StringBuffer().
			append("curActivity: ").append(curActivity).toString() );
		propertySheetModel.setValue(CHILD_SNAPPOOLWRITEACTIVITY_VALUE, Integer.toString(curActivity) );
		CCHiddenField ch_ExpWrite = (CCHiddenField)getChild( CHILD_SNAP_EXPWRITE_HIDDEN );
		ch_ExpWrite.setValue(Integer.toString(curActivity));
		CCDropDownMenu dropDownReservePool = (CCDropDownMenu)getChild( CHILD_SNAPPOOLSTORAGEPOOL_VALUE );
		String snapStoragePool = "se6920ui.bui.volume.details.snapshotstoragepool.none";
		// With an existing reserve the dropdown holds one disabled option naming its pool, and the
		// static text shows the same name.
		if( snapSize > 0 ) {
		    StoragePoolInterface pool = volume.getSnapshotReserveStoragePool();
		    if( pool != null ) {
			Trace.verbose(this, "loadPropertiesData", "get snapStoragePool name..." );
			snapStoragePool = pool.getName();
			Trace.verbose(this, "loadPropertiesData", new StringBuffer().
			    append("snapStoragePool name: ").append(snapStoragePool).toString() );
		    }
		    else {
			Trace.error(this, "loadPropertiesData", "poolName: Unattainable" );
		    }
	    
		    OptionList poolOptions = new OptionList();
		    poolOptions.add(snapStoragePool, UIUtil.NO_DOMAIN_ID);
		    dropDownReservePool.setOptions(poolOptions);

		    dropDownReservePool.setDisabled(true);
            	    propertySheetModel.setValue(CHILD_SNAPPOOLSTORAGEPOOL_STATIC, snapStoragePool);
		} else {
	            // Without a reserve the dropdown lists pools of the volume's domain that can hold
	            // one, and the static text shows the none-allocated key.
	            Trace.verbose(this, "loadPropertiesData", "filling snapStoragePool list w/suitable pools..." );
		    dropDownReservePool.setOptions( 
			UIUtil.getVolumeSnapshotAllocateFromOptionList(domainName, true));// one time create, deletable 
            	    snapStoragePool = UIUtil.NO_DOMAIN_ID;
            	    propertySheetModel.setValue(CHILD_SNAPPOOLSTORAGEPOOL_STATIC, 
			"se6x20ui.wizards.volume.NewVolumeSnapshotPage.AllocateFromOption.NoneAllocated");
		}
	        dropDownReservePool.setValue(snapStoragePool);

                // Show snapshot pool static string or dropdown
                if( storageUser && snapSize <= 0) {
                 // These flags are what handleVolumeSaveButtonRequest reads through
                 // isVisible("snapPoolList") to decide whether to create a reserve.
                 propertySheetModel.setVisible("snapPoolStatic",false);
                 propertySheetModel.setVisible("snapPoolList",true);
                }else {
                 propertySheetModel.setVisible("snapPoolList",false);
                 propertySheetModel.setVisible("snapPoolStatic",true);
                }

		CCDropDownMenu dropDownSnapMirrorComponent = (CCDropDownMenu)getChild( CHILD_SNAPMIRRORCOMPONENT_VALUE );
		String snapMirrorComponent = "se6920ui.bui.volume.details.snapshotmirrorcomponent.none";
		// The snapshot mirror component dropdown follows the same rule as the pool dropdown: fixed
		// and disabled with a reserve, a list to choose from without.
		if( snapSize > 0 ) {
		    MirrorComponentEnt1Interface component = volume.getSnapshotComponent();
		    if( component != null ) {
			Trace.verbose(this, "loadPropertiesData", "get snapMirrorComponent name..." );
			snapMirrorComponent = component.getName();
			Trace.verbose(this, "loadPropertiesData", new StringBuffer().
			    append("snapMirrorComponent name: ").append(snapMirrorComponent).toString() );
		    }
		    else {
			Trace.error(this, "loadPropertiesData", "snapMirrorComponent: Unattainable" );
		    }
	    
		    OptionList componentOptions = new OptionList();
		    componentOptions.add(snapMirrorComponent, UIUtil.NO_DOMAIN_ID);
		    dropDownSnapMirrorComponent.setOptions(componentOptions);

		    dropDownSnapMirrorComponent.setDisabled(true);
		} else {
	            Trace.verbose(this, "loadPropertiesData", "filling snapMirrorComponent list w/suitable components..." );
		    dropDownSnapMirrorComponent.setOptions(UIUtil.getSnapshotMirrorComponentsOptionList(volume.getName(),
		    	  domainName, true));// one time create, deletable 
            	    snapMirrorComponent = UIUtil.NO_DOMAIN_ID;
		}
	        dropDownSnapMirrorComponent.setValue(snapMirrorComponent);

                // Joins the log pool names with the delimiter, using the unassigned text for null
                // pools or blank names; pools A and null give "A", the delimiter, then that text.
                ArrayList logsPoolList = volume.getLogPools();
		String mirrorLogPoolsStr = "";
		String delim = UIUtil.getBUIString("se6920ui.stringlistdelimiter");
		String NO_STORAGE_POOL = UIUtil.getBUIString("se6920.bui.storage.pool.unassigned");
		boolean bFirst = true;
		Iterator it = logsPoolList.iterator();
		while(it.hasNext()) {
		     String poolName = null;
		     StoragePoolInterface pool = (StoragePoolInterface)it.next();	
		     // The delimiter is added before every name except the first.
		     if(!bFirst) { 
			 mirrorLogPoolsStr = new StringBuffer(mirrorLogPoolsStr).append(delim).toString();
		     }	
		     if(pool != null) {
			 poolName = pool.getName();
		     }	
		     poolName = ((poolName == null) || (poolName.equals("")) ? NO_STORAGE_POOL : poolName);	
		     mirrorLogPoolsStr = new StringBuffer(mirrorLogPoolsStr).append(poolName).toString();	
		     bFirst = false;
		}
		propertySheetModel.setValue( CHILD_MIRRORLOGPOOLS_VALUE, mirrorLogPoolsStr);

	        // Mirror Components
		propertySheetModel.setValue( CHILD_COMPONENTS_TABLE_HELP, "se6920ui.bui.mirroredVolume.details.components.tableInlineHelp");

		// Component rows are loaded again here with the same key used when the table child was
		// created.
		componentsModel.initModelRows(prop);

    	        // Users other than "storage" get a table without row selection, so they cannot
    	        // pick components for the actions.
    	        if ( !storageUser ) {
		   componentsModel.setSelectionType( "none" );
	        }
		// Loads the sub-report rows so that the snapshot and mapping counts below are current.
		subModel.initModelRows(volume);
    	    	int nSnaps    = subModel.getNumSnapshots();
    	    	int nMaps     = subModel.getNumMappings();
                int nComponents = 
                         volume.getNumberOfComponents(); 
		boolean hasLegacyVol = componentsModel.hasLegacyVolume();
               boolean hasSplitComponent = componentsModel.hasSplitComponent();

    	    	// Extend is disabled when the volume has snapshots or when the components model
    	    	// reports a legacy volume or a split component.
    	    	if ( nSnaps > 0 || hasLegacyVol || hasSplitComponent ) {
		    CCButton extendButton = (CCButton)getChild(CHILD_EXTEND_BUTTON);
		    extendButton.setDisabled(true);
		}
		
		// Disable delete snapshot pool button if:
		// (a) no pool exists, or
		// (b) snapshots exist
		// (c) normal or maintenance users can see it but not use it
		if ( snapSize == 0 || nSnaps > 0 || !storageUser) {
		    // Reserve delete is also disabled for every user other than "storage".
		    CCButton button = (CCButton)getChild(CHILD_SNAP_POOL_DELETE_BUTTON);
		    button.setDisabled(true);
		}
		
		// Disable delete volume button if:
		// (a) head has mappings, or
		// (b) head has snapshots, or
		// (c) if a component has split (its data virtual disk)
		if ( nMaps > 0 || nSnaps > 0 || hasSplitComponent) {
		    // Volume delete stays enabled only with no mappings, no snapshots and no split
		    // component.
		    CCButton deleteButton = (CCButton)getChild(CHILD_DELETE_BUTTON);
		    deleteButton.setDisabled(true);
		}

		// Disable add mirror wizard if:
		// (a) more than 3 components exist
		CCWizardWindow addChild=(CCWizardWindow)getChild(CHILD_MIRROR_WIZARD);
		if ( nComponents >= 4 ) {
		    // The add-mirror wizard is disabled once the mirror has four or more components.
		    addChild.setDisabled(true);
		}

		// Disable buttons for VDisk level operations; state of mirror needs further
		// evaluation in order to determine if button should be "enabled"
		CCButton child=(CCButton)getChild("ButtonSplit");
                child.setDisabled(true);
		child=(CCButton)getChild("ButtonRejoin");
                child.setDisabled(true);
		child=(CCButton)getChild("ButtonReverseRejoin");
                child.setDisabled(true);
		child=(CCButton)getChild("ButtonBreak");
                child.setDisabled(true);
		child=(CCButton)getChild("ButtonForceBreak");
                child.setDisabled(true);
		
							    
		// Only enable unmap button if the volume is in state 6
		CCButton button = (CCButton)getChild(CHILD_UNMAP_BUTTON);
		if ( volume.getState() == 6 ) {
		    button.setDisabled(false);
		} else {
		    button.setDisabled(true);
		}

		}
	    }
	}
	catch (ConfigMgmtException cex) {
	    // Any ConfigMgmtException in the loading above stops the rest of the loading and shows the
	    // retrieval error with its message.
	    Trace.error(this, "loadPropertiesData", new StringBuffer().append("Failed: ").append(cex.getMessage()).toString() );

	    SEAlertComponent.error( this, "se6x20ui.error.retrievingdata",
		cex.getMessage() );
	}
	catch (ItemNotFoundException iex) {
	    Trace.error(this, "loadPropertiesData",
		new StringBuffer().append(
		  "Failed: ").append(iex.getMessage()).toString() );
	    SEAlertComponent.error( this, "se6x20ui.error.retrievingdata",
		iex.getMessage() );
	}

    }


    /**
     * Simply instantiates a volume with the given key; used for frequent checks
     * or simple object retrievals as a convenience function
     *
     * @return the mirrored volume with the given key
     */
    private MirroredVolumeEnt1Interface getStorageVolumeByKey(
	HttpServletRequest httprq, Collection keys )
	throws ConfigMgmtException {

	// Creates and initializes a mirror services manager from the session ConfigContext on each
	// call, then fetches the mirrored volume by key.
	HttpSession session = httprq.getSession( );
	ConfigContext cfgctx = (ConfigContext)session.getAttribute( "ConfigContext" );
	ManageMirrorServicesEnt1Interface mms =
	(ManageMirrorServicesEnt1Interface)
	ManageDataServicesFactory.getMirrorServicesManager( cfgctx );
	mms.init( cfgctx, null, null);

	MirroredVolumeEnt1Interface  obj =
	(MirroredVolumeEnt1Interface)mms.getMirroredVolumeByKey( keys );

	return obj;
    }

    // Get map wizard model
    private CCWizardWindowModel getMapWizardWindowModel() {
	// Resolves and caches the map wizard keys, then names the forward target as the qualified
	// name, a dot and MapForwardToViewbean, which JATO routes to
	// handleMapForwardToViewbeanRequest.
	if (mapWizardModelKey == null) {
	    mapWizardModelKey = getWizardModelKey( "MapWizard_ModelName");
	}

	if (mapWizardImplKey == null) {
	    mapWizardImplKey = getWizardImplKey( "MapWizard_ImplName");
	}

	String fwdViewBeanName =
	    new StringBuffer().append(
	getQualifiedName()).append(".").append(CHILD_MAP_FORWARD_CHILD).toString();

	return MapInitiatorImpl.getWizardWindowModel( 
	    fwdViewBeanName, mapWizardImplKey, mapWizardModelKey);
    }

    // Get snapshot wizard model
    private CCWizardWindowModel getSnapshotWizardWindowModel() {
	// Same pattern for the snapshot wizard, targeting SnapshotForwardToViewbean.
	if (snapWizardModelKey == null) {
	    snapWizardModelKey = getWizardModelKey( "SnapshotWizard_ModelName");
	}

	if (snapWizardImplKey == null) {
	    snapWizardImplKey = getWizardImplKey( "SnapshotWizard_ImplName");
	}

	String fwdViewBeanName =
	    new StringBuffer().append(
	getQualifiedName()).append(".").append(CHILD_SNAP_FORWARD_CHILD).toString();

	return CreateSnapshotImpl.getWizardWindowModel( 
	    fwdViewBeanName, snapWizardImplKey, snapWizardModelKey);
    }

    // Get mirrorvolume wizard model
    private CCWizardWindowModel getMirrorWizardWindowModel() {
	// Same pattern for the add-mirror wizard, targeting MirrorForwardToViewbean.
	if (mirrorWizardModelKey == null) {
	    mirrorWizardModelKey = getWizardModelKey( "MirrorWizard_ModelName");
	}

	if (mirrorWizardImplKey == null) {
	    mirrorWizardImplKey = getWizardImplKey( "MirrorWizard_ImplName");
	}

	String fwdViewBeanName =
	    new StringBuffer().append(
	getQualifiedName()).append(".").append(CHILD_MIRROR_FORWARD_CHILD).toString();

	return MirrorImpl.getWizardWindowModel( 
	    fwdViewBeanName, mirrorWizardImplKey, mirrorWizardModelKey);
    }

    // Set wizard page session attributes
    private void setWizardPageSessionAttributes() {

	// Makes sure all six keys are resolved, then stores them in the page session under their
	// lookup names so that getWizardModelInstance can find the models when a wizard posts back.
	if (mapWizardModelKey == null) {
	    mapWizardModelKey = getWizardModelKey( "MapWizard_ModelName");
	}

	if (mapWizardImplKey == null) {
	    mapWizardImplKey = getWizardImplKey( "MapWizard_ImplName");
	}

	if (snapWizardModelKey == null) {
	    snapWizardModelKey = getWizardModelKey( "SnapshotWizard_ModelName");
	}

	if (snapWizardImplKey == null) {
	    snapWizardImplKey = getWizardImplKey( "SnapshotWizard_ImplName");
	}

	if (mirrorWizardModelKey == null) {
	    mirrorWizardModelKey = getWizardModelKey( "MirrorWizard_ModelName");
	}

	if (mirrorWizardImplKey == null) {
	    mirrorWizardImplKey = getWizardImplKey( "MirrorWizard_ImplName");
	}

	// Set map wizard context values
	setPageSessionAttribute( "MapWizard_ModelName", mapWizardModelKey );
	setPageSessionAttribute( "MapWizard_ImplName", mapWizardImplKey );
	
	// Set snapshot wizard context values
	setPageSessionAttribute( "SnapshotWizard_ModelName", snapWizardModelKey );
	setPageSessionAttribute( "SnapshotWizard_ImplName", snapWizardImplKey );

	// Set mirror wizard context values
	setPageSessionAttribute( "MirrorWizard_ModelName", mirrorWizardModelKey );
	setPageSessionAttribute( "MirrorWizard_ImplName", mirrorWizardImplKey );
    }

}
