/*
 * Shows and edits the details of one replication set, whose key the page session holds under
 * "CurRepSet", and handles every action button on that page. On each display, beginDisplay calls
 * loadPropertiesData, which fetches the set through the replication services manager and fills the
 * property sheet. It then turns controls on or off based on group membership, sync mode, state,
 * and whether the session user is "storage". Most request handlers fetch the set again by the same
 * key and call the manager's modify, resync, scoreboard or delete method. They then post an info
 * or error alert and forward to this page or to another view bean. The hidden hrefs for
 * synchronize, scoreboard and add-to-group are handled by methods that read the user's choice from
 * hidden fields.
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
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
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
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * A ViewBean to display Replication Set details
 *
 */
public class RepSetDetailsViewBean extends SEWizardViewBeanBase {
	
	/*
     ***********************************************************************
     *
     * Class constants and variables
     *
     ***********************************************************************
     */
	// Name of the JSP page for view
	private static final String PAGE_NAME = "RepSetDetails";
	// URL of the jsp
	private static final String DEFAULT_DISPLAY_URL =
	    "/jsp/reports/RepSetDetails.jsp";
	// Id of the tab that this view belongs to
	private static final int TAB_NAME = 20;



	// Page Title Model
	private CCPageTitleModel pageTitleModel = null;

	// Property Sheet Model
	private CCPropertySheetModel propertySheetModel = null;

	/**
	 * Breadcrumb and back-link child names; createChild builds both directly rather than through
	 * the property sheet, and loadPropertiesData wires the link into the first breadcrumb.
	 */
	private static final String CHILD_BREADCRUMB = "BreadCrumb";
	private static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

	/**
	 * Property sheet value names; loadPropertiesData writes them through
	 * propertySheetModel.setValue or getChild, and the save handler reads the editable ones back
	 * with getChild before comparing against the stored replication parameters.
	 */
	private static final String CHILD_NAME_VALUE = "nameValue";
	private static final String CHILD_LOCAL_VOL_VALUE = "localVolumeValue";
	private static final String CHILD_REP_PEER_VALUE = "repPeerValue";
	private static final String CHILD_REMOTE_VOL_VALUE = "remoteVolumeValue";
	private static final String CHILD_REPSET_WWN_VALUE = "repSetWWNValue";
	private static final String CHILD_MODE_VALUE = "modeValue";
	private static final String CHILD_SYNCPROGRESS_VALUE = "syncProgressValue";
	/**
	 * Checkbox whose isChecked result is compared with isAutoSync in the save handler; a
	 * difference becomes the AUTOSYNC property.
	 */
	private static final String CHILD_AUTOSYNC_CHECK = "autoSyncValue";
	private static final String CHILD_CONSISTENCYGROUP_NONE =
		"consistencyGroupNoneText";
	private static final String CHILD_CONSISTENCYGROUP_HREF =
		"consistencyGroupHrefText";
	private static final String CHILD_REPLICATIONPRIORITY_MENU =
		"replicationPriorityMenu";
	/**
	 * Role drop-down; its options come from RoleOptions in createChild, and its selected value is
	 * String.valueOf of the current role set in loadPropertiesData.
	 */
	private static final String CHILD_ROLE_MENU = "roleValue";
	private static final String CHILD_SNAPBEFORESYNC_VALUE =
		"snapBeforeSyncValue";
	private static final String CHILD_SNAPWITHPRIMARY_VALUE =
	    "snapWithPrimaryValue";
	private static final String CHILD_BITMAPPOOL_VALUE =
		"repBitmapStoragePoolValue";
	private static final String CHILD_BITMAPPOOL_SIZE_VALUE =
		"repBitmapSizeValue";
	private static final String CHILD_QPOOLNAME_VALUE =
		"asyncQueueStoragePoolValue";
	/**
	 * The async queue size is edited as two parts, a number in the edit field and a unit
	 * multiplier in the menu, while the hidden field keeps the current size as a total byte count
	 * for comparison on save.
	 */
	private static final String CHILD_QPOOLSIZE_EDIT =
		"asyncQueueSizeEdit";
	private static final String CHILD_QPOOLSIZE_MENU =
		"asyncQueueSizeMenu";
	private static final String CHILD_QPOOLSIZE_HIDDEN =
		"asyncQueueSizeHidden";
	/**
	 * Blocks-pending and seconds-pending text fields; createChild limits both to four characters,
	 * and the save handler parses them as BigInteger and int respectively.
	 */
	private static final String CHILD_BP_FIELD = "asyncQBlocksPendingField";
	private static final String CHILD_WW_FIELD = "asyncQWritesWaitingField";
	private static final String CHILD_QFULLPOLICY_MENU =
		"asyncQueueFullValue";
	/**
	 * Page title button names; createPageTitleModel sets their label keys, and loadPropertiesData
	 * enables or disables them through getChild cast to CCButton.
	 */
	private static final String CHILD_BUTTON_DELETE = "RepSetDeleteButton";
	private static final String CHILD_BUTTON_SYNC =
	    "RepSetSynchronizeButton";
	private static final String CHILD_BUTTON_SCOREBOARD =
	    "RepSetScoreboardButton";
	private static final String CHILD_BUTTON_TOSYNC = "RepSetModeSyncButton";
	private static final String CHILD_BUTTON_REMOVEFROMGRP =
		"RepSetRemoveFromGroupButton";
	private static final String CHILD_BUTTON_ADDTOGRP = "RepSetAddToGroupButton";
	/**
	 * This delete button belongs to the property sheet instead, so createPropertySheetModel sets
	 * its label on propertySheetModel.
	 */
	private static final String CHILD_BUTTON_DELETEASYNCQ = "AsyncQDeleteButton";

	/** Save Button */
	private static final String CHILD_BUTTON_SAVE =
	    "RepSetSaveButton";
	/** Reset Button */
	private static final String CHILD_BUTTON_RESET =
	    "RepSetResetButton";
	
	
	// Button to launch the Synchronous to Asynchronous wizard
	private static final String CHILD_SYNCTOASYNC_WIZARD =
	    "RepSetModeAsyncWizard";
	// A command field that forwards CHILD_SYNCTOASYNC_WIZARD back to
	// this view bean
	private static final String CHILD_SYNCTOASYNC_FORWARD_CHILD =
	    "SyncToAsyncForwardToViewbean";

	// The key to get/set/retrieve the instances of SyncToAsyncWizardModel and 
	//SyncToAsyncWizardImpl
	private String syncToAsyncWizardImplKey = null;
	/**
	 * Both wizard keys start null and are computed on first use by getSyncToAsyncWizardWindowModel
	 * or setWizardPageSessionAttributes, whichever runs first, and are then reused.
	 */
	private String syncToAsyncWizardModelKey = null;

	// A model corresponds to CHILD_SYNCTOASYNC_WIZARD and holds user 
	//inputs when the wizard is in progress
	private SEWizardModel syncToAsyncWizardModel = null;

	// Prompt shown when no Asynchronous Queue is specified
	private static final String CHILD_QUEUECHECKPROMPT = "QueueCheckPrompt";
    /**
     * Confirmation prompt names; each becomes a CCHiddenField whose value is a localized string
     * fetched once in createChild, so the page can show the text without another server round
     * trip.
     */
    private static final String CHILD_DELETEPROMPT = "DeletePrompt";
	
    private static final String CHILD_MAKESYNCPROMPT = "MakeSyncPrompt";
    private static final String CHILD_REMOVEFROMGROUPPROMPT = "RemoveFromGroupPrompt";
    
    /**
     * Hidden fields carrying localized validation messages for queue size, blocks pending, seconds
     * pending, queue deletion and refusing a smaller queue.
     */
    private static final String CHILD_INVALIDQSIZEPROMPT = "InvalidQSizePrompt";
    private static final String CHILD_INVALIDBLOCKPENDINGPROMPT = "InvalidBlockPendingPrompt";
    private static final String CHILD_INVALIDSECONDSPROMPT = "InvalidSecondsPrompt";
    private static final String CHILD_DELETEASYNCQPROMPT = "DeleteAsyncQPrompt";
    private static final String CHILD_NODECREASEQPROMPT = "NoDecreaseQPrompt";
    
	/**
	 * These two hidden fields carry regular expression text taken from the resource bundle, not
	 * from code, so changing the accepted number format means changing the bundle entry.
	 */
	private static final String CHILD_VALIDDECIMALREGEXP = "ValidDecimalRegex";
	private static final String CHILD_VALIDINTEGERREGEXP = "ValidIntegerRegex";

	/**
	 * Set to "1" when the set has an async queue and "0" when it is in a group or has none;
	 * loadPropertiesData writes it on every display.
	 */
	private static final String CHILD_HASASYNCQ_HIDDEN = "HasAsyncQ";
	
	/**
	 * Read by handleRepSetSyncHandleRequest; the value "1" selects a full synchronization, and any
	 * other non-null value selects the default messages and a non-full resync.
	 */
	private static final String CHILD_SYNCTYPE_HIDDEN = "SyncTypeHidden";
	// Hidden HREF for synchronizing replication set
	private static final String CHILD_REPSETSYNC_HREF = "RepSetSyncHandle";
	
	/**
	 * Read by handleRepSetScoreboardHandleRequest; "1" selects a fast scoreboard with its own
	 * success and error keys.
	 */
	private static final String CHILD_SCOREBOARDTYPE_HIDDEN = "ScoreboardTypeHidden";
	// Hidden HREF for scoreboarding replication set
	private static final String CHILD_REPSETSCOREBOARD_HREF = "RepSetScoreboardHandle";
	
	/**
	 * Holds a replication group key in the string form KeyBuilder produces; the add-to-group
	 * handler treats an empty string as no group chosen.
	 */
	private static final String CHILD_CONSISTENCYGROUP_HIDDEN = "ConsistencyGroupHidden";

	// Hidden HREF for adding replication set to a group
	private static final String CHILD_ADDTOGROUP_HREF = "RepSetAddToGroupHandle";
	
    /**
     * Option values are the strings "1" and "2"; the save handler compares the posted value with
     * String.valueOf(getAsyncQAction()), so these values must match the integers the parameters
     * return.
     */
    private CCOption QFullActionsOptions[] = {
            new CCOption(
            		"se6x20ui.replication.QueueFullAction.Block",
             		String.valueOf(1)),
            new CCOption(
            		"se6x20ui.replication.QueueFullAction.Scoreboard",
             		String.valueOf(2))
    };
    
    /**
     * Values "1" and "2" line up with String.valueOf(params.getRole()) in loadPropertiesData, so
     * the menu preselects the current role and the save handler can compare strings directly.
     */
    private CCOption RoleOptions[] = {
            new CCOption(
            		"se6x20ui.replication.role.Primary",
             		String.valueOf(1)),
            new CCOption(
            		"se6x20ui.replication.role.Secondary",
             		String.valueOf(2))
    };   
    
    /**
     * Each option value is a unit multiplier string; loadPropertiesData sets the menu to the
     * BigDecimal multiplier's toString, so that text must equal one of these values for the unit
     * to show as selected.
     */
    private CCOption SizeSuffixOptions[] = {
            new CCOption(
             		"se6x20ui.sizesuffix.Bytes",
         		Constants.StorageSize.ONE_BYTE.toString()),
            new CCOption(
             		"se6x20ui.sizesuffix.Blocks",
         		Constants.StorageSize.ONE_BLOCK.toString()),
            new CCOption(
             		"se6x20ui.sizesuffix.KB",
             		Constants.StorageSize.ONE_KB.toString()),
             new CCOption(
             		"se6x20ui.sizesuffix.MB",
             		Constants.StorageSize.ONE_MB.toString()),
             new CCOption(
             		"se6x20ui.sizesuffix.GB",
             		Constants.StorageSize.ONE_GB.toString()),
             new CCOption(
             		"se6x20ui.sizesuffix.TB",
             		Constants.StorageSize.ONE_TB.toString())
     };
    
    /**
     * Priority values double as suffixes of the resource keys "se6920ui.reports.repSets.priority."
     * used for labels and trace output, so a new value needs a matching bundle entry.
     */
    private final static String PRIORITY_LOW = String.valueOf(192);
    private final static String PRIORITY_MEDIUM = String.valueOf(128);
    private final static String PRIORITY_HIGH = String.valueOf(64);

    /**
     * Listed as low, medium, high; the save handler sends the chosen value parsed as an Integer
     * under PRIORITY when it differs from the stored priority.
     */
    private CCOption replicationPriorityOptions[] = {
    	    new CCOption(
    	            "se6920ui.reports.repSets.priority.192",
    	    		PRIORITY_LOW),
                new CCOption(
                    "se6920ui.reports.repSets.priority.128",
            		PRIORITY_MEDIUM),
            	new CCOption(
            		"se6920ui.reports.repSets.priority.64",
            		PRIORITY_HIGH)
    };


    /*
     ***********************************************************************
     *
     * Constructor, please do register child classes here!
     *
     ***********************************************************************
     */

   /**
     * Default constructor for ViewBean.
     *
     */
    public RepSetDetailsViewBean() {
    	// name of the view, location of the JSP page (or the
    	// path to decide the location,) tabId for the page
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // Create a page model instance
        createPageTitleModel();

        // Create property sheet model instance
        createPropertySheetModel();

        // IMPORTANT -- Always register your children
        registerChildren();
    }

	/** Add all the child view into container view */
    protected void registerChildren() {
        // The superclass registers its own children first, so names it supports are claimed by it
        // before this class's names.
        super.registerChildren();
        
        // Every name registered here needs a matching branch in createChild, which throws
        // IllegalArgumentException for any name it does not recognise.
        registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
        // Command field that receives the sync-to-async wizard's forward back to this view bean;
        // its request method processes the wizard transaction.
        registerChild(CHILD_SYNCTOASYNC_FORWARD_CHILD, BasicCommandField.class);
        
        // Prompt hidden fields are registered so the framework can create them through
        // createChild, where each gets its localized text.
        registerChild(CHILD_QUEUECHECKPROMPT, CCHiddenField.class);
        
        registerChild(CHILD_DELETEPROMPT, CCHiddenField.class);
        
        registerChild(CHILD_MAKESYNCPROMPT, CCHiddenField.class);
        
        registerChild(CHILD_REMOVEFROMGROUPPROMPT, CCHiddenField.class);
        
        // Hidden byte count of the current async queue size, plus the three validation prompts for
        // the async queue inputs.
        registerChild(CHILD_QPOOLSIZE_HIDDEN, CCHiddenField.class);
        registerChild(CHILD_INVALIDQSIZEPROMPT, CCHiddenField.class);
        registerChild(CHILD_INVALIDBLOCKPENDINGPROMPT, CCHiddenField.class);
        registerChild(CHILD_INVALIDSECONDSPROMPT, CCHiddenField.class);

        // Regular expression carriers for decimal and integer input.
        registerChild(CHILD_VALIDDECIMALREGEXP, CCHiddenField.class);
        registerChild(CHILD_VALIDINTEGERREGEXP, CCHiddenField.class);
        
        registerChild(CHILD_DELETEASYNCQPROMPT, CCHiddenField.class);
        registerChild(CHILD_NODECREASEQPROMPT, CCHiddenField.class);
        
        // Flag for whether the async queue section applies.
        registerChild(CHILD_HASASYNCQ_HIDDEN, CCHiddenField.class);

        // Each hidden type field is paired with a hidden href; submitting the href calls the
        // matching handle method, which reads the type field.
        registerChild(CHILD_SYNCTYPE_HIDDEN, CCHiddenField.class);
        registerChild(CHILD_REPSETSYNC_HREF, CCHref.class);
        
        registerChild(CHILD_SCOREBOARDTYPE_HIDDEN, CCHiddenField.class);
        registerChild(CHILD_REPSETSCOREBOARD_HREF, CCHref.class);
        
        // Group key carrier and href for the add-to-group action handled by
        // handleRepSetAddToGroupHandleRequest.
        registerChild(CHILD_CONSISTENCYGROUP_HIDDEN, CCHiddenField.class);
        registerChild(CHILD_ADDTOGROUP_HREF, CCHref.class);
        
        // Registers PageTitle's children
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);

        // Register the children for the Property Sheet
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }


    /**
     * This is the factory method that is responsible for creating the
     * requested child view.
     *
     * @param name name of the child view to create.
     * @return child view instance
     */
    protected View createChild(String name) {

    	// Let the superclass create the children it supports
    	if (super.isChildSupported(name)) {
            // Names the superclass supports never reach the branches below.
            return super.createChild(name);
        }

        // Each branch below creates the child and returns it at once, so the order of the tests
        // only matters for names two helpers could both claim.
        View child = null;
        
        // Plain command field; it has no display and exists only as the target of the wizard's
        // forward.
        if (name.equals(CHILD_SYNCTOASYNC_FORWARD_CHILD))
        {
            child = new BasicCommandField(this, name);
            return child;
        }
        else if(name.equals(CHILD_SYNCTOASYNC_WIZARD)) {
        	// The wizard window model carries the qualified name of the forward command field and
        	// the lazily built wizard keys.
        	CCWizardWindowModel wizardModel = getSyncToAsyncWizardWindowModel();
            child = new CCWizardWindow(this, 
                                       wizardModel, 
                                       name, 
                                       "se6x20ui.wizards.repset.synctoasync.buttonLabel");
            // Disable the button if the current user is not the storage user.
            HttpSession session = RequestManager.getSession();
            // The "UserInfo" session attribute decides editing rights; when it is missing, the
            // button is not disabled here, and loadPropertiesData applies its own checks on
            // display.
            ActiveUserInfo aui =
                    (ActiveUserInfo) session.getAttribute("UserInfo");
            // Any logged-in user other than "storage" gets a disabled wizard button, for example a
            // user named "guest".
            if (aui != null && !aui.username.equals("storage")) {
                // disable the button.
                ((CCWizardWindow)child).setDisabled(true);
            }
            return child;
            
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            // If the Page Title specifics a child request, delegate the
            // creation of the child to the Page Title Model
            child = ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
            // Page title children, including the action buttons, are created by the page title
            // helper from its model.
            return child;
        } else  if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
            // Request is for the Property Sheet,
            // so delegate creation to the Property Sheet Model

            child = PropertySheetUtil.createChild(this, propertySheetModel, name);

            // Size limits for the async queue fields and options for the menus
            if ((name.equals(CHILD_BP_FIELD)) || (name.equals(CHILD_WW_FIELD))) {
                ((CCTextField)child).setMaxLength(4);
                ((CCTextField)child).setSize(4);
            } else if (name.equals(CHILD_QPOOLSIZE_EDIT)) {
                ((CCTextField)child).setMaxLength(9);
                ((CCTextField)child).setSize(9);
            } else if (name.equals(CHILD_QFULLPOLICY_MENU)) {
            	((CCDropDownMenu)child).setOptions(new OptionList(QFullActionsOptions));
            } else if (name.equals(CHILD_ROLE_MENU)) {
            	((CCDropDownMenu)child).setOptions(new OptionList(RoleOptions));
            } else if (name.equals(CHILD_QPOOLSIZE_MENU)) {
            	((CCDropDownMenu)child).setOptions(new OptionList(SizeSuffixOptions));
            } else if (name.equals(CHILD_REPLICATIONPRIORITY_MENU)) {
            	((CCDropDownMenu)child).setOptions(new OptionList(replicationPriorityOptions));
            }
            
            // Property sheet names not listed above are returned as the helper created them.
            return child;
        } else if (name.equals(CHILD_REPSETSYNC_HREF) || 
        		name.equals(CHILD_REPSETSCOREBOARD_HREF) ||
        		name.equals(CHILD_ADDTOGROUP_HREF)) {
        	// Hidden hrefs start with no value; they only need to exist so a submission routes to
        	// their handle methods.
        	child = new CCHref(this, name, null);
        	return child;
        } else if (name.equals(CHILD_BREADCRUMB)) {
            // Create a CCBreadCrumb component
			CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
			// The breadcrumb model starts with an empty name; loadPropertiesData adds the back
			// link and current page entries through addBreadcrumb.
			child = new CCBreadCrumbs(this, model, name);
            return child;
		} else if (name.equals(CHILD_QPOOLSIZE_HIDDEN) ||
				name.equals(CHILD_HASASYNCQ_HIDDEN) ||
				name.equals(CHILD_SYNCTYPE_HIDDEN) ||
				name.equals(CHILD_SCOREBOARDTYPE_HIDDEN) ||
				name.equals(CHILD_CONSISTENCYGROUP_HIDDEN)) {
    		// These hidden fields start null; loadPropertiesData or the submitted page supplies
    		// their values.
    		child = new CCHiddenField(this, name, null);
            return child;
        }else if (name.equals(CHILD_QUEUECHECKPROMPT)) {
            // The prompt text is looked up when the child is created and stays fixed for that
            // child.
            String prompt = UIUtil.getBUIString(
           "se6x20ui.wizards.replication.CreateRepSetPage4.QueueCheckPrompt");
            child = new CCHiddenField(this, name, prompt);
            return child;
        } else if (name.equals(CHILD_DELETEPROMPT)) {
            // Text for confirming deletion of the replication set.
            String prompt = UIUtil.getBUIString(
            "se6920ui.bui.repSet.confirmpropmt.delete");
            child = new CCHiddenField(this, name, prompt);
            return child;
        } else if (name.equals(CHILD_MAKESYNCPROMPT)) {
            // Text for confirming the change to synchronous mode.
            String prompt = UIUtil.getBUIString(
           "se6920ui.bui.repSet.confirmpropmt.syncmode");
            child = new CCHiddenField(this, name, prompt);
            return child;
        } else if (name.equals(CHILD_REMOVEFROMGROUPPROMPT)) {
            // Text for confirming removal from the group.
            String prompt = UIUtil.getBUIString(
           "se6920ui.bui.repSet.confirmpropmt.removefromgroup");
            child = new CCHiddenField(this, name, prompt);
            return child;
        } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
            // Back-to-summary link; handleBackToIndexHrefRequest handles its requests.
            child = new CCHref(this, name, null);
            return child;
        } else if (name.equals(CHILD_INVALIDQSIZEPROMPT)) {
            // Message for an invalid queue size entry.
            String prompt = UIUtil.getBUIString(
           "se6920ui.bui.repObj.prompt.QSizeCheckPrompt");
            child = new CCHiddenField(this, name, prompt);
            return child;
        } else if (name.equals(CHILD_INVALIDBLOCKPENDINGPROMPT)) {
            // Message for an invalid blocks-pending entry.
            String prompt = UIUtil.getBUIString(
           "se6920ui.bui.repObj.prompt.BlocksPendingSizeCheckPrompt");
            child = new CCHiddenField(this, name, prompt);
            return child;
        } else if (name.equals(CHILD_INVALIDSECONDSPROMPT)) {
            // Message for an invalid seconds-pending entry.
            String prompt = UIUtil.getBUIString(
           "se6920ui.bui.repObj.prompt.QueueSecondsCheckPrompt");
            child = new CCHiddenField(this, name, prompt);
            return child;

        } else if (name.equals(CHILD_VALIDDECIMALREGEXP)) {
            // Decimal pattern text from the resource bundle.
            String prompt = UIUtil.getBUIString(
           "se6920ui.regexp.validdecimal");
            child = new CCHiddenField(this, name, prompt);
            return child;
        } else if (name.equals(CHILD_VALIDINTEGERREGEXP)) {
            // Integer pattern text from the resource bundle.
            String prompt = UIUtil.getBUIString(
           "se6920ui.regexp.validinteger");
            child = new CCHiddenField(this, name, prompt);
            return child;

        } else if (name.equals(CHILD_DELETEASYNCQPROMPT)) {
            // Text for confirming async queue deletion.
            String prompt = UIUtil.getBUIString(
           "se6920ui.bui.repSet.confirmpropmt.deleteasyncq");
            child = new CCHiddenField(this, name, prompt);
            return child;
        } else if (name.equals(CHILD_NODECREASEQPROMPT)) {
            // Message for refusing to shrink the queue.
            String prompt = UIUtil.getBUIString(
           "se6920ui.bui.repObj.propmt.nodecreaseQsize");
            child = new CCHiddenField(this, name, prompt);
            return child;
        } else {
            // Unknown names fail fast, so a JSP tag naming a child that is neither registered here
            // nor handled above raises an exception during rendering.
            throw new IllegalArgumentException("Invalid child name ["
                                                + name + "]");
        }
    }

	/**
	 * This method is called before the page is rendered.
	 *
	 * @param event - the event
	 * @exception ModelControlException - model control exception
	 */
	public void beginDisplay(DisplayEvent event)
		throws ModelControlException {
        // The superclass display work runs first; then data loading fills the children the page
        // will render.
        super.beginDisplay(event);

        Trace.methodBegin(this, "beginDisplay");
        
        // loadPropertiesData catches ConfigMgmtException itself and shows an alert, so a backend
        // failure still lets the page render with whatever it had filled.
        loadPropertiesData();
        
        // Set necessary sesssion attributes for the wizard
        setWizardPageSessionAttributes();

		// Enable page help
		setHelpLink("unity-replicationsetdetails.html");

   	}


    /**
     * Handles the request of the Synchronous to Asynchronous wizard button.
     *
     * @param event RequestInvocationEvent.
     * @exception ServletException
     * @exception IOException
     */
    public void handleRepSetModeAsyncWizardRequest (
       RequestInvocationEvent event)
        	throws ServletException, IOException
    {
    	// forward to the container view bean
    	getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Handle Synchronous to Asynchronous Wizard Request.
     *
     * @param event RequestInvocationEvent.
     * @exception ServletException
     * @exception IOException
     */
    public void handleSyncToAsyncForwardToViewbeanRequest(
        RequestInvocationEvent event) throws ServletException, IOException
    {
        // process the wizard using the wizard helper method
        processWizardTransaction(
        getWizardModelInstance("SyncToAsyncWizard_ModelName"));

        // forward the user to this page once again
        forwardTo(getRequestContext());
    }
    
    /**
     * This function maps to the jsp tag &lt;cc:href name=... /&gt;
     * It handles the page view menu request.
     *
     * @param event RequestInvocationEvent.
     * @exception ServletException
     * @exception IOException
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // The page title helper handles the view menu link.
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }


	/**
     *   Back to Index link event handler
     */
    public void handleBackToIndexHrefRequest(
                                   RequestInvocationEvent event)
                                   throws ServletException, IOException

    {
    	// The target class is resolved by name on first use and cached in a static field, so later
    	// requests skip the Class.forName lookup.
    	ViewBean targetView =
            getViewBean(repSetsSummaryViewBeanClass == null
                ? (repSetsSummaryViewBeanClass =
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetsSummaryViewBean"))
                : repSetsSummaryViewBeanClass);
        // Forwarding to the summary page leaves this set's details behind.
        targetView.forwardTo(getRequestContext());
    }

    /**
     * "Save" button request handler.
     *
     * @param event RequestInvocationEvent.
     * @exception ServletException
     * @exception IOException
     */
    public void handleRepSetSaveButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {

        // Both are filled from the backend before any field is compared; the posted values are
        // always checked against freshly fetched parameters, not against what was displayed.
        ReplicationSetEnt1Interface repSet = null;
        ReplicationParametersEnt1Interface repParams = null;
  
        // Get the key for this replicationset
        Collection key = (Collection)getPageSessionAttribute("CurRepSet");
        // Without a key there is nothing to modify, so the handler shows an error and redisplays
        // without touching the backend.
        if(key==null)
        {
        	SEAlertComponent.error(this,
        			"se6x20ui.error.saving",
					"se6920ui.error.repSet.details.save.norepset");
        	forwardTo(getRequestContext());
        	return;
        }
        
        // The same manager instance is used for lookup and for the final modify call.
        ManageReplicationServicesEnt1Interface repMgr=
        	(ManageReplicationServicesEnt1Interface)
        	ManageDataServicesFactory.getReplicationServicesManager();

        // If init, lookup or reading the parameters fails, the whole save is abandoned with one
        // error alert and no properties are sent.
        try {
            ConfigContext context = UIUtil.getConfigContext();
            repMgr.init(context, null, null);
            repSet = repMgr.getReplicationSetByKey(key);
            // repParams supplies every current value compared below except the queue size, which
            // comes from the hidden field.
            repParams=repSet.getReplicationParameters();
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleRepSetSaveButtonRequest", cex);
            SEAlertComponent.error(this,"se6x20ui.error.saving", cex);
            forwardTo(getRequestContext());
            return;
        }
        
        // The transaction object collects field-level failures and the modify result, and its
        // flags choose the final alert.
        SETransaction trans=new SETransaction("com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");
        
        // Build properties to pass to the repset mgr's modify method
        Properties props = new Properties();
        
        // Get the values set the user and store them into the properties
        DisplayField ctrl_id;
        // newValue and curValue are reused for each field in turn, so each block must assign both
        // before comparing.
        String newValue, curValue;
        CCCheckBox c_box;
        boolean newBoolValue;

        // Role
        ctrl_id = (DisplayField)getChild(CHILD_ROLE_MENU);
        // The values are compared as strings; for example, a posted "2" against a stored role of 1
        // ("1") differs, so ROLE is set to Integer 2.
        newValue = (String)ctrl_id.getValue();
		curValue = String.valueOf(repParams.getRole());

	   Trace.verbose(this, "handleRepSetSaveButtonRequest", "Role:");
	   Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> Current value: "+UIUtil.getBUIString("se6920ui.reports.repSets.role."+curValue));
	   Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> New     value: "+UIUtil.getBUIString("se6920ui.reports.repSets.role."+newValue));
		// Only changed fields go into props, so the modify call below receives just the
		// differences.
		if (!newValue.equals(curValue)) {
        	 Trace.verbose(this, "handleRepSetSaveButtonRequest", "Change role to:" +newValue);
             props.put("ROLE", new Integer(newValue) );
		} else {
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "No role change");   		
    	}
        
        // Priority
        ctrl_id = (DisplayField)getChild(CHILD_REPLICATIONPRIORITY_MENU);
        // Priority is treated the same way: a posted "64" against a stored 128 puts PRIORITY with
        // Integer 64.
        newValue = (String)ctrl_id.getValue();
		curValue = String.valueOf(repParams.getPriority());
		
	   Trace.verbose(this, "handleRepSetSaveButtonRequest", "Priority:");
	   Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> Current value: "+UIUtil.getBUIString("se6920ui.reports.repSets.priority."+curValue));
	   Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> New     value: "+UIUtil.getBUIString("se6920ui.reports.repSets.priority."+newValue));
       // Equal strings mean the stored priority stays untouched.
       if(!newValue.equals(curValue))
       {
        	 Trace.verbose(this, "handleRepSetSaveButtonRequest", "Change priority to:" +newValue);
             props.put("PRIORITY", new Integer(newValue) );
       }
       else
       {
   			Trace.verbose(this, "handleRepSetSaveButtonRequest", "No priority change");   		
       }
        
        // Auto sync
		c_box = (CCCheckBox)getChild(CHILD_AUTOSYNC_CHECK);
		// The checkbox state is compared with the stored boolean; a boolean put into props is
		// autoboxed to Boolean.
		newBoolValue = c_box.isChecked();
		if (repParams.isAutoSync()!=newBoolValue) {
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "Saving autosync change: " +newBoolValue );
			props.put("AUTOSYNC", newBoolValue );
		} else {
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "No change to autosync");		
		}

		// Snap before sync
		c_box = (CCCheckBox)getChild(CHILD_SNAPBEFORESYNC_VALUE);
		// Snap-before-sync follows the same compare-and-record pattern.
		newBoolValue = c_box.isChecked();
		if (repParams.isSnapBeforeSync()!=newBoolValue) {
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "Saving snap before sync change: " +newBoolValue );
			props.put("SNAPBEFORESYNC", newBoolValue );
		} else {
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "No change to snap before sync");		
		}

		// Snap with primary
		c_box = (CCCheckBox)getChild(CHILD_SNAPWITHPRIMARY_VALUE);
		newBoolValue = c_box.isChecked();
		if (repParams.isSnapWithPrimary()!=newBoolValue ) {
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "Saving snap with primary change: " +newBoolValue );
			// The snap-with-primary checkbox is sent under the property name SNAPSECONDARY.
			props.put("SNAPSECONDARY", newBoolValue );
		} else {
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "No change to snap with primary");		
		}

		// If looking up the async queue storage throws, a failure is recorded and vDisk stays
		// null, so every async queue field below is skipped.
		VDiskEnt1Interface vDisk = null;
		try {
			vDisk = repSet.getAsyncQStorage();
		} catch(ConfigMgmtException cme) {
			Trace.error(this, "handleRepSetSaveButtonRequest", "ConfigMgmt Exception: Unable to get Async Q, assusming none...");
			trans.addFailedOperation("se6920ui.bui.repSet.details.propertylable.error.size", cme);
			Trace.error(this, "handleRepSetSaveButtonRequest", cme);   		
		}
		String newEditVal;
		String newUnitMxVal;

		// Queue fields are only read when the set has queue storage, which matches
		// loadPropertiesData showing the AsyncQueue section only in that case.
		if (vDisk!=null) {
			// Async Q size
			ctrl_id = (DisplayField)getChild(CHILD_QPOOLSIZE_HIDDEN);
			// The hidden value is the current queue size in bytes, written by loadPropertiesData.
			curValue = (String)ctrl_id.getValue();

			DisplayField ctrl_idEdit = (DisplayField)getChild(CHILD_QPOOLSIZE_EDIT);
			newEditVal = (String)ctrl_idEdit.getValue();
			DisplayField ctrl_idUnit = (DisplayField)getChild(CHILD_QPOOLSIZE_MENU);
			newUnitMxVal = (String)ctrl_idUnit.getValue();
			try {
				// getUISizeEditValue combines the typed number and the selected unit multiplier
				// into a byte count; its string form is compared with the hidden byte count, and
				// only a different result is sent as QUEUESIZE.
				BigInteger newValueBigInt = UIUtil.getUISizeEditValue(newEditVal,newUnitMxVal);
				newValue = newValueBigInt.toString();
				Trace.verbose(this, "handleRepSetSaveButtonRequest", "Async Q size:");
				Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> Current value: "+curValue);
				Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> New     value: "+newValue);
				if (!newValue.equals(curValue)) {
					Trace.verbose(this, "handleRepSetSaveButtonRequest", "Saving change to Async Q size");
					props.put("QUEUESIZE", newValueBigInt);
				} else {
					Trace.verbose(this, "handleRepSetSaveButtonRequest", "No change to Async Q size");  		
				}
			}
			catch(NumberFormatException nfe)
			{
				// Bad size text records a failure but does not stop the remaining fields from
				// being checked and saved.
				trans.addFailedOperation("se6920ui.bui.repSet.details.propertylable.error.size", "se6920ui.size.invalid");
			}
			
			// Async Q blocks pending
			ctrl_id = (DisplayField)getChild(CHILD_BP_FIELD);
			// Blocks pending is compared as raw text before parsing, so "010" against a stored 10
			// counts as a change and is sent as BigInteger 10.
			newValue = (String)ctrl_id.getValue();
			curValue = String.valueOf(repParams.getAsyncQBlockCount());
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "Async Q full blocks pending:");
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> Current value: "+curValue);
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> New     value: "+newValue);
			try {
				if(!newValue.equals(curValue))
				{
					Trace.verbose(this, "handleRepSetSaveButtonRequest", "Saving change to Async Q full blocks pending");
					// A non-numeric entry makes the BigInteger constructor throw
					// NumberFormatException, which is recorded below.
					props.put("QUEUEBLOCKCOUNT", new java.math.BigInteger(newValue));
				}
				else
				{
					Trace.verbose(this, "handleRepSetSaveButtonRequest", "No change to Async Q full blocks pending");
				}
			}
			catch(NumberFormatException nfe)
			{
				trans.addFailedOperation("se6920ui.bui.repSet.details.propertylable.error.blocksPending", "se6920ui.size.invalid");
			}

			// Async Q seconds pending
			ctrl_id = (DisplayField)getChild(CHILD_WW_FIELD);
			// Seconds pending follows the same text comparison, then is parsed with
			// Integer.parseInt and sent as QUEUETIME.
			newValue = (String)ctrl_id.getValue();
			curValue = String.valueOf(repParams.getAsyncQTimeCount());
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "Async Q full seconds pending:");
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> Current value: "+curValue);
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> New     value: "+newValue);
			try {
				if (!newValue.equals(curValue)) {
					int newValueInt = Integer.parseInt(newValue);
					Trace.verbose(this, "handleRepSetSaveButtonRequest", "Saving change to Async Q full seconds pending");
					props.put("QUEUETIME", new Integer(newValueInt));
				} else {
					Trace.verbose(this, "handleRepSetSaveButtonRequest", "No change to Async Q full seconds pending");
				}
			}
			catch(NumberFormatException nfe)
			{
				trans.addFailedOperation("se6920ui.bui.repSet.details.propertylable.error.writeRequestsInQueue", "se6920ui.size.invalid");
			}

			// Async Q full policy
			ctrl_id = (DisplayField)getChild(CHILD_QFULLPOLICY_MENU);
			// Queue-full policy comes from the menu, whose values are "1" or "2", and is sent as
			// QUEUEACTION when it differs.
			newValue = (String)ctrl_id.getValue();
			curValue =  String.valueOf(repParams.getAsyncQAction());
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "Async Q full policy:");
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> Current value: "+UIUtil.getBUIString("se6920ui.reports.repSets.asyncQfullAction."+curValue));
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "--> New     value: "+UIUtil.getBUIString("se6920ui.reports.repSets.asyncQfullAction."+newValue));
			try {
				if (!newValue.equals(curValue)) {
					int newValueInt = Integer.parseInt(newValue);
					Trace.verbose(this, "handleRepSetSaveButtonRequest", "Saving change to Async Q full policy");
					props.put("QUEUEACTION", new Integer(newValueInt));
				} else {
					Trace.verbose(this, "handleRepSetSaveButtonRequest", "No change to Async Q full policy");
				}
			}
			catch(NumberFormatException nfe)
			{
				trans.addFailedOperation("se6920ui.bui.repSet.details.propertylable.error.queueFullPolicy", "se6920ui.size.invalid");
			}
			
		}
		
		// Apply all changed properties in one modify call and record the status
		if (!props.isEmpty()) {
			// All collected properties go to the backend in one modify call, so either the whole
			// batch is recorded as one success or its exception is recorded as one failure.
			try {
				repMgr.modify(repSet,props);
				trans.addSuccessfulOperation("se6920ui.bui.repSet.details.propertylable.role");
				
			} catch (ConfigMgmtException cme) {
				trans.addFailedOperation("se6920ui.bui.repSet.details.propertylable.error.modify",cme);
			}
		}
		
		// Alert choice: with nothing recorded, the save-not-needed info shows. With failures only,
		// the save-failed error shows. With a mix, for example a bad blocks-pending entry plus a
		// successful role change, the partial-failure error shows. With successes only, the
		// success info shows.
		if(trans.isAnyOperations())
		{
			if(trans.isAnySuccess())
			{
				if(trans.isAnyFailure())
				{
					// The delimited failure list names each failed item so the alert can list them
					// together.
					SEAlertComponent.error(this, "se6920ui.error.repSet.details.somesavefailed", trans.getDelimitedFailureList());
				}
				else
				{
					SEAlertComponent.info(this, "se6920ui.savesuccessful","");
				}
			}
			else
			{
				Trace.error(this, "handleRepSetSaveButtonRequest", "Failed: " + trans.getDelimitedFailureList());
				SEAlertComponent.error(this, "se6920ui.error.repSet.details.savefailed", trans.getDelimitedFailureList());
			}
		}
		else
		{
			Trace.verbose(this, "handleRepSetSaveButtonRequest", "No changes made to be saved!");
			SEAlertComponent.info(this, "se6920ui.nosaveneeded","");
		}
		
   	 	// Redisplaying runs beginDisplay again, which reloads every field from the backend, so the
   	 	// page shows what was actually stored.
   	 	forwardTo(getRequestContext());
    }



    /**
     * "Reset" button request handler.
     *
     * @param event RequestInvocationEvent.
     * @exception ServletException
     * @exception IOException
     */
    public void handleRepSetResetButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
   	 	// Reset only redisplays; beginDisplay reloads the stored values, so unsaved edits are
   	 	// discarded.
   	 	forwardTo(getRequestContext());
    }

	
    /*
     ***********************************************************************
     *
     * Private implementation specifics
     *
     ***********************************************************************
     */
    private CCPageTitleModel createPageTitleModel() {
    	// The title model is built once per view bean instance; the button values are resource
    	// keys that the page title component resolves to labels.
    	if (pageTitleModel == null) {
    		 pageTitleModel = ReportsPageTitleUtil.createModel("/jsp/reports/RepSetDetailsPageTitle.xml");
    		 // Set the localized/translated strings for the button here
    			 pageTitleModel.setValue(CHILD_BUTTON_SAVE,
 			 "se6920ui.bui.volume.details.pageAction.save");
    			 pageTitleModel.setValue(CHILD_BUTTON_RESET,
 			 "se6920ui.bui.volume.details.pageAction.reset");
    			 pageTitleModel.setValue(CHILD_BUTTON_DELETE,
			 "se6920ui.bui.repSet.details.pageAction.delete");
    			 pageTitleModel.setValue(CHILD_BUTTON_SYNC,
			 "se6920ui.bui.repSet.details.pageAction.synchronize");
    			 pageTitleModel.setValue(CHILD_BUTTON_SCOREBOARD,
		 	 "se6920ui.bui.repSet.details.pageAction.scoreboard");
    			 pageTitleModel.setValue(CHILD_BUTTON_TOSYNC,
				 "se6920ui.bui.repSet.details.pageAction.changemodesync");
    	}

    	// Returning the field lets callers use the model whether or not this call created it.
    	return pageTitleModel;
   	}

    /**
     * Initialize the property sheet model and sets values for sections and
     * action buttons
     */
    private void createPropertySheetModel() {
    	// The property sheet model is created on the first call only, from its XML layout.
    	if (propertySheetModel == null) {
    		 propertySheetModel =
    			 PropertySheetUtil.createModel("/jsp/reports/RepSetDetailsPropertySheet.xml");
    	}
        // The queue delete button label is set on every call, outside the null check.
        propertySheetModel.setValue(CHILD_BUTTON_DELETEASYNCQ,
				 "se6920ui.bui.repSet.details.asyncQueueDelete");
   }

    private void loadPropertiesData() {
        // Every ConfigMgmtException in the body below, including the rethrown lookup failure, ends
        // in the outer catch and becomes an error alert.
        Trace.methodBegin(this, "loadPropertiesData");

        ReplicationSetEnt1Interface repSet = null;
        try {
	       // Get the key for this replicationset
	       Collection key = (Collection)getPageSessionAttribute("CurRepSet");
        
           // Get an instance of the replication services manager
           ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

       	    // Get the replication set instance based on the key
			try {
				// Create a ConfigContext and set it to the Total Storage context
				ConfigContext context = UIUtil.getConfigContext();
				// The manager must be initialised with the config context before any lookup on it.
				repMgr.init(context, null, null);
				repSet = repMgr.getReplicationSetByKey(key);
			} catch (ConfigMgmtException cex) {
				Trace.error(this, "loadPropertiesData", "Error retrieving replication set.");
				// Rethrowing sends the lookup failure to the outer catch, which shows the
				// retrieving-data alert.
				throw cex;
			}
			// A null set stops loading without an alert, leaving the sheet as it was.
			if(repSet==null)
			{
				Trace.error(this, "loadPropertiesData", "Error retrieving replication set.");
				return;
			}
			
			// The wizard model is fetched once per view bean instance; its default context values
			// are refreshed on every display.
			if(syncToAsyncWizardModel==null) {
				syncToAsyncWizardModel=getWizardModelInstance(
	            			"SyncToAsyncWizard_ModelName");
			}
			
			// The sync-to-async wizard starts with this set, no group handle and the set's local
			// volume.
			syncToAsyncWizardModel.setDefaultContextValue("WIZARD_REPSET_HANDLE",repSet);
			syncToAsyncWizardModel.setDefaultContextValue("WIZARD_REPGRP_HANDLE",null);
			syncToAsyncWizardModel.setDefaultContextValue("WIZARD_VOLUME_HANDLE", repSet.getLocalVolume());

           // Get the name of the replication set
			String name = repSet.getName();

			// Page title
			setPageTitle("se6920ui.bui.repSet.details.pageTitle", name);

			// Bread crumb
			addBreadcrumb(CHILD_BACKTOINDEX_HREF,
					  "se6920ui.backToSummary",
					  "se6920ui.reports.repSetsSummary.breadcrumb");
			// The second breadcrumb entry names the current page and has no link.
			addBreadcrumb(
				 "se6920ui.bui.repSet.details.breadcrumb");


			// Get the replication parameters of the replication set
			ReplicationParametersEnt1Interface params;
			// Without parameters the role, mode and queue values cannot be shown, so loading stops
			// after title and breadcrumbs are set.
			params = repSet.getReplicationParameters();
			
			if(params==null) {
				Trace.error(this, "loadPropertiesData", "Error retrieving replication set parameters.");
				return;
			}
			
			// Are we a Storage (sec config) user??
			boolean storageUser = false;
			// storageUser is true only when user info exists and the name equals "storage"; it
			// gates every edit button enabled below.
			HttpSession session = getSession();
			ActiveUserInfo aui =
				(ActiveUserInfo)session.getAttribute("UserInfo");
			if (aui != null && aui.username.equals("storage"))
				storageUser = true;

			// Mode 2 is treated as asynchronous and state 3 as normal in the checks below, per the
			// existing comments there.
			int syncMode = params.getSyncMode();
			int role = params.getRole();
			int state = repSet.getState();
			
			// Get group (or null if not in a group)
			ReplicationGroupEnt1Interface group=null;
			try {
				// A failed group lookup is logged and leaves group null, so the page then shows
				// the set as not in a group.
				group = repSet.getReplicationGroup();
			} catch (ConfigMgmtException cme) {
				Trace.error(this, "loadPropertiesData", "Error getting group from replication set.");
			}
		
	       // The sheet is cleared before refilling, so values from an earlier display do not carry
	       // over.
	       if (propertySheetModel != null) {

			  // Clear the Property Sheet Data Model
			  propertySheetModel.clear();
			  // The control variables below are reused for several children in turn.
			  Trace.verbose(this, "loadPropertiesData", "Loading property data");
			  CCTextField textField = null;
			  CCDropDownMenu dropMenu = null;
			  CCButton button = null;
			  CCHiddenField hidden = null;
			  CCCheckBox cBox = null;

			  ///////////////////////////////////////////////
			  // Replication set general details
			  ///////////////////////////////////////////////

	               // Name
	               propertySheetModel.setValue(CHILD_NAME_VALUE,name);

			  // Local volume
			  propertySheetModel.setValue(CHILD_LOCAL_VOL_VALUE,
				    repSet.getLocalVolume().getName());

			  // Remote peer
			  propertySheetModel.setValue(CHILD_REP_PEER_VALUE,repSet.getPeerWwn());

			  // Remote volume
			  propertySheetModel.setValue(CHILD_REMOTE_VOL_VALUE,repSet.getRemoteVolumeWwn());

			  // Replication set wwn
			  propertySheetModel.setValue(CHILD_REPSET_WWN_VALUE,repSet.getSetWwn());

			  // Synchronization progress
			  String syncProgress = getRepSetSyncProgress(role, state, repSet.getSyncProgress());
			  // When the error status is on, the progress text is wrapped in an error message with
			  // the localized text for key "error.cim." plus the error status.
			  if(repSet.isErrorStatusOn()) {
				  syncProgress = UIUtil.getBUIString2Subst("se6920ui.reports.repSets.state.error", syncProgress, UIUtil.getBUIString("error.cim."+repSet.getErrorStatus()));
			  }
			  // For example, a primary in state 2 with progress 40 gets the state-2 text with "40"
			  // substituted, as computed by getRepSetSyncProgress.
			  propertySheetModel.setValue(CHILD_SYNCPROGRESS_VALUE,syncProgress);

			  // Mode
			  propertySheetModel.setValue(CHILD_MODE_VALUE,"se6920ui.reports.repSets.mode."+syncMode);

			  // Replication priority
			  dropMenu = (CCDropDownMenu)getChild(CHILD_REPLICATIONPRIORITY_MENU);
			  // The priority menu is set even for grouped sets, where its row is then hidden.
			  dropMenu.setValue(String.valueOf(params.getPriority()));


		      ///////////////////////////////////////////////
		      // Role details
		      ///////////////////////////////////////////////

			  // If in a replication group hide role, autosync, priority etc,
			  // and show the group name
			  if(group!=null) {
				// Group membership hides per-set controls, because the group holds those settings.
				Trace.verbose(this, "loadPropertiesDate", "In a group");
			    // Don't show Async Q stuff
			    hidden = (CCHiddenField)getChild(CHILD_HASASYNCQ_HIDDEN);
			    // A grouped set always reports no async queue to the page, whatever queue storage
			    // it has.
			    hidden.setValue("0");

				// Show group stuff
			   	propertySheetModel.setVisible("RoleDetails",false);
			   	propertySheetModel.setVisible("AsyncQueue",false);
			   	propertySheetModel.setVisible("consistencyGroupHref",true);
			   	propertySheetModel.setVisible("consistencyGroupNoneValue",false);
			   	propertySheetModel.setVisible("autoSync",false);
			   	propertySheetModel.setVisible("replicationPriority",false);
				
			   	// The group name becomes the text of the consistency group link, which
			   	// handleConsistencyGroupHrefRequest follows.
			   	propertySheetModel.setValue(CHILD_CONSISTENCYGROUP_HREF,group.getName());
			   	
			   	// Only allow remove from group if in normal state (3)
			   	if (storageUser && state == 3) {
			   		((CCButton)getChild(CHILD_BUTTON_REMOVEFROMGRP)).setDisabled(false);
		        } else {
	                 ((CCButton)getChild(CHILD_BUTTON_REMOVEFROMGRP)).setDisabled(true);
		        }
			   	
	            // Buttons - can't scoreboard or synchronize or change mode of individual reps if in a group
			   	 ((CCButton)getChild(CHILD_BUTTON_SCOREBOARD)).setDisabled(true);
			   	 ((CCButton)getChild(CHILD_BUTTON_SYNC)).setDisabled(true);
             	 ((CCButton) getChild(CHILD_SYNCTOASYNC_WIZARD)).setDisabled(true);
		     	 ((CCButton) getChild(CHILD_BUTTON_TOSYNC)).setDisabled(true);

		     	 // Save and Reset buttons
		        ((CCButton)getChild(CHILD_BUTTON_SAVE)).setDisabled(true);
		        ((CCButton)getChild(CHILD_BUTTON_RESET)).setDisabled(true);

			  // Otherwise, show the role, autosync details etc
			  } else  {
				  // Standalone sets show role, auto sync and priority, and offer the add-to-group
				  // path instead of a group link.
				  Trace.verbose(this, "loadPropertiesDate", "NOT In a group");

					// Show role stuff, hide group link
					propertySheetModel.setVisible("RoleDetails",true);
					propertySheetModel.setVisible("consistencyGroupHref",false);
					propertySheetModel.setVisible("consistencyGroupNoneValue",true);
					propertySheetModel.setVisible("autoSync",true);
					propertySheetModel.setVisible("replicationPriority",true);

				    ((CCButton)getChild(CHILD_BUTTON_REMOVEFROMGRP)).setDisabled(true);
		        	// Save and Reset are only enabled here for the storage user; for others this
		        	// code leaves them in whatever state the title model gives them.
		        	if(storageUser) {
		        		((CCButton)getChild(CHILD_BUTTON_SAVE)).setDisabled(false);
		        		((CCButton)getChild(CHILD_BUTTON_RESET)).setDisabled(false);
		        	}
					
  	                // Don't allow to async if already async (2)
                    // AND only allow to sync if we are async
  	                if (syncMode == 2) {
                       ((CCButton) getChild(CHILD_SYNCTOASYNC_WIZARD)).setDisabled(true);
                       // In asynchronous mode the storage user may switch back to synchronous.
                       if (storageUser) {
                    	  ((CCButton) getChild(CHILD_BUTTON_TOSYNC)).setDisabled(false);
                       }
		        	} else {
                     ((CCButton) getChild(CHILD_BUTTON_TOSYNC)).setDisabled(true);
	                 // In any other mode the storage user may start the sync-to-async wizard.
	                 if (storageUser) {
		                  ((CCButton) getChild(CHILD_SYNCTOASYNC_WIZARD)).setDisabled(false);
	                 }
		        	}
  	                
					// Role
					dropMenu = (CCDropDownMenu)getChild(CHILD_ROLE_MENU);
					// The role menu preselects the option whose value equals the current role
					// number.
					dropMenu.setValue(String.valueOf(role));

					// Enable synchronize, add to group and role ONLY if in normal state (3)
					if (storageUser && state == 3) {
		                ((CCButton) getChild(CHILD_BUTTON_SYNC)).setDisabled(false);
		                ((CCButton) getChild(CHILD_BUTTON_ADDTOGRP)).setDisabled(false);
			            // The storage user can only change the role while the set is in state 3.
			            dropMenu.setDisabled(false);

		        	} else {
	                 ((CCButton) getChild(CHILD_BUTTON_ADDTOGRP)).setDisabled(true);
	                 // Outside state 3 or for other users, both mode buttons are disabled again,
	                 // overriding what the mode check above enabled; for example, an async set in
	                 // state 2 ends with both disabled.
	                 dropMenu.setDisabled(true);
	                 ((CCButton) getChild(CHILD_SYNCTOASYNC_WIZARD)).setDisabled(true);
	                 ((CCButton) getChild(CHILD_BUTTON_TOSYNC)).setDisabled(true);

		        	}

					// Auto sync
					cBox = (CCCheckBox)getChild(CHILD_AUTOSYNC_CHECK);
					// Checkbox states come straight from the parameters, and the save handler
					// compares against these same getters.
					cBox.setChecked(params.isAutoSync());

					// Snap before sync
					cBox = (CCCheckBox)getChild(CHILD_SNAPBEFORESYNC_VALUE);
					cBox.setChecked(params.isSnapBeforeSync());

					// Snap with primary
					cBox = (CCCheckBox)getChild(CHILD_SNAPWITHPRIMARY_VALUE);
					cBox.setChecked(params.isSnapWithPrimary());

					///////////////////////////////////////////////
					// Async queue details
					///////////////////////////////////////////////

					VDiskEnt1Interface vDisk = repSet.getAsyncQStorage();
					// An async queue exists only when the set returns queue storage; its absence
					// hides the section and flags "0".
					if (vDisk!=null) {
				    	// We have a Async queue set it up
						propertySheetModel.setVisible("AsyncQueue",true);

						// Flag that an async queue exists
					    hidden = (CCHiddenField)getChild(CHILD_HASASYNCQ_HIDDEN);
					    // "1" tells the page the queue fields are present.
					    hidden.setValue("1");

				        // A null pool name leaves the pool value unset rather than writing null.
				        String asyncQPool = vDisk.getStoragePoolName();
				        if(asyncQPool!=null)
				        	propertySheetModel.setValue(CHILD_QPOOLNAME_VALUE, asyncQPool);
						// The raw byte string goes into the hidden field first, so it holds a
						// value even if conversion below returns null.
						String qSize = repSet.getAsyncQueueSize().toString();
						propertySheetModel.setValue(CHILD_QPOOLSIZE_HIDDEN, qSize);
						// Conversion splits the byte count into a display number and a unit
						// multiplier for the edit field and menu.
						Size asyncQSize = SizeConvert.bytesStringToDisplayValue(qSize);
				         if (asyncQSize != null) {
				      	  BigDecimal bdQValue = asyncQSize.getValue();
				      	  String QValue= bdQValue.toString();
				      	  BigDecimal bdQUnitMx = asyncQSize.getUnitMultiplier();
				      	  String QUnitMx= bdQUnitMx.toString();
				   	   	 
				   	   	 textField = (CCTextField)getChild(CHILD_QPOOLSIZE_EDIT);
				   	   	 // The edit field shows the number without units; the menu carries the
				   	   	 // unit.
				   	   	 textField.setValue(QValue);
				   	     dropMenu = (CCDropDownMenu)getChild(CHILD_QPOOLSIZE_MENU);
				   	      dropMenu.setValue(QUnitMx);
				      	// The byte count is rebuilt as number times multiplier, rounded half up to
				      	// a whole number, for example 1.5 times 1048576 gives 1572864. The hidden
				      	// field then comes from the same number and unit the save handler reads
				      	// back.
				      	bdQValue = bdQValue.multiply(bdQUnitMx);
				      Trace.verbose(this, "loadPropertiesData", "Before rounding: " + bdQValue);
				      	bdQValue = bdQValue.setScale(0, BigDecimal.ROUND_HALF_UP);
				      Trace.verbose(this, "loadPropertiesData", "After  rounding: " + bdQValue);

				      	// Note CHILD_QPOOLSIZE_HIDDEN is WITHOUT units since it stored in total bytes!
				      	propertySheetModel.setValue(CHILD_QPOOLSIZE_HIDDEN, bdQValue.toString());
				         }
							
						// Blocks Pending and Seconds Pending
						textField = (CCTextField)getChild(CHILD_BP_FIELD);
						// Stored counts are shown as plain decimal strings, which the save handler
						// compares as text.
						textField.setValue(String.valueOf(params.getAsyncQBlockCount()));
					    textField = (CCTextField)getChild(CHILD_WW_FIELD);
						textField.setValue(String.valueOf(params.getAsyncQTimeCount()));
						
						dropMenu = (CCDropDownMenu)getChild(CHILD_QFULLPOLICY_MENU);
						// The policy menu preselects "1" or "2" from the stored action.
						dropMenu.setValue(String.valueOf(params.getAsyncQAction()));
						
						// disable the 'Delete' button if the current user is not Storage
		   		   		 if (!storageUser) {
		   		  		 	((CCButton)getChild(CHILD_BUTTON_DELETEASYNCQ)).setDisabled(true);
		   		   		 }
						
					} else {
						// Without queue storage the section is hidden and the flag is "0", so the
						// save handler and page both skip queue fields.
						propertySheetModel.setVisible("AsyncQueue",false);

						hidden = (CCHiddenField)getChild(CHILD_HASASYNCQ_HIDDEN);
						hidden.setValue("0");
                	}
				}

				///////////////////////////////////////////////
				// Bitmap details
				///////////////////////////////////////////////

				propertySheetModel.setValue(CHILD_BITMAPPOOL_SIZE_VALUE,
					SizeConvert.bytesStringToDisplayValue(
						repSet.getBitmapSize().toString()).toString());
				// Bitmap details are filled for every set, grouped or not; a null bitmap disk
				// leaves the pool name unset.
				VDiskEnt1Interface vDisk = repSet.getBitmapVDisk();
				if(vDisk!=null)
					propertySheetModel.setValue(CHILD_BITMAPPOOL_VALUE, vDisk.getStoragePoolName());
	       }

        } catch (ConfigMgmtException cex) {
               // Fields filled before the failure keep their values, so the page may render partly
               // filled beneath the alert.
               Trace.error(this, "loadPropertiesData", cex);
               // Display error message
               SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
		}
	}

    /**
     * Builds drop-down options of replication groups available for a volume. Each option is
     * labelled with the group's name, role, mode and set count, and its value is the group key as
     * a string, with optional "not in a group" and "no groups available" entries.
     */
    private OptionList getUseExistingConsistencyGroupOptionList(StorageVolumeInterface volume, boolean bAddNone) {

        // Now load a list of suitable groups
	    OptionList optionList = new OptionList();        
	    
        // Create a ConfigContext and set it to the Total Storage context
           ConfigContext context = UIUtil.getConfigContext();
        
           // Get an instance of the replication services manager
           ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

           // Add the "not in a group" one if necessary
       	   if(bAddNone) {
   		        // The "not in a group" entry has an empty value, so a selection of it posts an
   		        // empty string.
   		        CCOption option = new CCOption("se6920ui.replicationset.consistencyGroup.NotInAGroup",
   			        "");
   		        // This entry comes first when requested.
   		        optionList.add(option);
       	   }

       	   ArrayList consistencyGrpList = null;
       	   // A null volume skips the backend query, leaving only the optional first entry.
       	   if(volume!=null) {
			    try {
				repMgr.init(context, null, null);
				// A failure here is logged and leaves the list null, which behaves like no
				// available groups.
				consistencyGrpList = (ArrayList) repMgr.getAvailableReplicationGroups((StorageVolume)volume,null);
			    } catch (ConfigMgmtException cex) {
				   Trace.error(this, "getUseExistingConsistencyGroupOptionList", "Error getting factory services");		
			    }
		   }
       	   
		   if(consistencyGrpList!=null){
				Iterator it = consistencyGrpList.iterator();
				while (it.hasNext()) {
					ReplicationGroupEnt1Interface consistencyGrp = (ReplicationGroupEnt1Interface) it.next();
					String grpName = consistencyGrp.getName();
				    try {
						// The key string form is what KeyBuilder.createKeyFromString later turns
						// back into a key collection.
						String grpKey = KeyBuilder.createStringFromKey(consistencyGrp.getKey());
						String grpMode = UIUtil.getBUIString("se6920ui.reports.repSets.mode."+consistencyGrp.getSyncMode());
						String grpRole = UIUtil.getBUIString("se6920ui.reports.repSets.role."+consistencyGrp.getRole());
						List repSets = consistencyGrp.getReplicationSets();
						// A null set list counts as zero sets.
						int nRepSets = repSets==null?0:repSets.size();
						String grpSets = Integer.toString(nRepSets); 
						// The four values fill the placeholders of the group item label in this
						// order: name, role, mode, set count.
						String []parms = {grpName, grpRole, grpMode, grpSets}; 
						CCOption option = new CCOption(
		    			        UIUtil.getBUIString("se6x20ui.wizards.replication.CreateRepSetPage2.UseGroupItem", parms),
		    			        grpKey);
		    		    optionList.add(option);
				    } catch (ConfigMgmtException cex) {
						// A group whose details cannot be read is left out; the other groups are
						// still listed.
						Trace.error(this, "getUseExistingConsistencyGroupOptionList", "Error getting info for group: "+grpName);
				    }
				}		
		   }
           
           // The placeholder is only added when nothing else was: with bAddNone true the list
           // already has an entry, so the placeholder appears only when bAddNone is false and no
           // group was listed.
           if(optionList.size()==0) {
		        CCOption option = new CCOption("se6x20ui.replicationset.consistencyGroup.NoGroupsAvailable",
			        "");
		        optionList.add(option);
           }
           
		   return optionList;
       }
    

    /**
     * Follows the consistency group link: with a group, it opens that group's details with both
     * set and group keys in the page session; otherwise it reopens this page with the set key.
     */
    public void handleConsistencyGroupHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {

    	// Get the rep set key
        Collection key = (Collection)getPageSessionAttribute("CurRepSet");
      
        // Create a ConfigContext and set it to the Total Storage context
           ConfigContext context = UIUtil.getConfigContext();
        
           // Get an instance of the replication services manager
           ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

       	    // Get the replication set instance based on the key
    	    ReplicationSetEnt1Interface repSet = null;
    	    // group stays null when the lookup throws, which sends the user back to this page.
    	    ReplicationGroupEnt1Interface group  = null;
       	    try {
				repMgr.init(context, null, null);
				repSet = repMgr.getReplicationSetByKey(key);
				group = repSet.getReplicationGroup();
			} catch (ConfigMgmtException cex) {
				Trace.error(this, "handleConsistencyGroupHrefRequest", "Error retrieving replication set.");
			}

    	 ViewBean targetView = null;
    	    if(group != null)
    	    {
                targetView = getViewBean(repGrpDetailsViewBeanClass == null
                        ? (repGrpDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepGrpDetailsViewBean"))
                        : repGrpDetailsViewBeanClass);
                
                // The keys are copied into new ArrayLists before they go into the target's page
                // session.
                targetView.setPageSessionAttribute("CurRepSet", new ArrayList<Object>(key));
                // key is reused to hold the group's key.
                key = group.getKey();  
                targetView.setPageSessionAttribute("CurRepGrp", new ArrayList<Object>(key));
    	    }
    	    else
    	    {
                targetView = getViewBean(repSetDetailsViewBeanClass == null
                        ? (repSetDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetDetailsViewBean"))
                        : repSetDetailsViewBeanClass);
                // The fallback reloads the same set's details.
                targetView.setPageSessionAttribute("CurRepSet", new ArrayList<Object>(key));
    	    }
    	    targetView.forwardTo(getRequestContext());
    }


    /**
     * Opens the local volume's details page with its key under "CurVolume". If the lookup fails,
     * it falls back to a RepSetDetailsViewBean instance.
     */
    public void handleLocalVolumeHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {
    	ViewBean targetView =
            getViewBean(volumeDetailsViewBeanClass == null
                    ? (volumeDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean"))
                    : volumeDetailsViewBeanClass);
    	
    	// Get the replication set key
        Collection key = (Collection)getPageSessionAttribute("CurRepSet");
      
        // Create a ConfigContext and set it to the Total Storage context
           ConfigContext context = UIUtil.getConfigContext();
        
           // Get an instance of the replication services manager
           ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

       	    // Get the replication set instance based on the key
    	    ReplicationSetEnt1Interface repSet = null;

       	    try {
				repMgr.init(context, null, null);
				repSet = repMgr.getReplicationSetByKey(key);
				StorageVolumeInterface volume = repSet.getLocalVolume();
				
                // The volume key is copied into a new ArrayList before it is stored on the target.
                key = volume.getKey() ;
                targetView.setPageSessionAttribute("CurVolume", new ArrayList<Object>(key));

			} catch (ConfigMgmtException cex) {
				Trace.error(this, "handleLocalVolumeHrefRequest", "Error retrieving replication set/volume.");
				// The failure replaces the target with a details view bean.
				targetView = getViewBean(repSetDetailsViewBeanClass == null
                        ? (repSetDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetDetailsViewBean"))
                        : repSetDetailsViewBeanClass);
			}
    	 	
    	    targetView.forwardTo(getRequestContext());

    }

	/**
       Handle Delete replication set Request
    */
	public void handleRepSetDeleteButtonRequest(
                          			RequestInvocationEvent event)
    				                    throws ServletException,
    				                    IOException {
        // Trace marks entry into the delete handler.
        Trace.verbose(this, "handleRepSetDeleteButtonRequest", "here!");

    	// name starts empty so the trace messages have a value even if lookup fails before it is
    	// set.
    	String name = "";
        try {
	       // Get the key for this replicationset
	       Collection key = (Collection)getPageSessionAttribute(
	    	     "CurRepSet");

           // Get an instance of the replication services manager
            ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

           // Create a ConfigContext and set it to the
           // Total Storage context
           ConfigContext context = UIUtil.getConfigContext();
            repMgr.init(context, null, null);

            ReplicationSetEnt1Interface repSet = repMgr.getReplicationSetByKey(key);
            name = repSet.getName();
			// Deletion is by key; the returned status decides between leaving for the summary page
			// and staying with an error.
			MethodCallStatus mcs = repMgr.delete(key);
			
			// On success the deleted set's page cannot be redisplayed, so the info alert is
			// attached to the summary view bean and the method returns after forwarding there.
			if(UIUtil.isMCSSuccess(mcs)) {
		        Trace.verbose(this, "handleRepSetDeleteButtonRequest", 
	        		            "Replication set deleted: " + name);
		        ViewBean targetView = getViewBean(repSetsSummaryViewBeanClass == null
		                ? (repSetsSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetsSummaryViewBean"))
		                : repSetsSummaryViewBeanClass);
		            // The cast to SEViewBeanBase is what lets SEAlertComponent attach the message
		            // to the summary page.
		            SEAlertComponent.info((SEViewBeanBase)targetView,
		        		                   UIUtil.getBUIString1Subst("se6920.repset.delete", name),
		        		                   "");
		            targetView.forwardTo(getRequestContext());
		            return;
			} else {
		       Trace.error(this, "handleRepSetDeleteButtonRequest", "Error deleting the replication set.");
		       // The error key is built from the status return code with the "error.cim." prefix,
		       // and the trace uses the English text.
		       Trace.error(this, "handleRepSetDeleteButtonRequest", UIUtil.getEnglishBUIString("error.cim."+mcs.getReturnCode()));
       	    SEAlertComponent.error(this,
       	    		               "se6x20ui.error.deleting",
	       	                       "error.cim."+mcs.getReturnCode()
	       	                      );
			}
	    } catch (ConfigMgmtException cex) {
	       Trace.error(this, "handleRepSetDeleteButtonRequest", cex);
	       // Display error message
		   SEAlertComponent.error(this,"se6x20ui.error.deleting",cex);
	    }
        // Reached after a failed delete or an exception, redisplaying this set with the error
        // alert.
        forwardTo(getRequestContext());
	}

	/**
	 * Opens the synchronize dialog view bean, passing this page's name and the set's name as
	 * request attributes and "SyncSet" as the prompt type.
	 */
	public void handleRepSetSynchronizeButtonRequest(RequestInvocationEvent event)
		throws ServletException, IOException
	{
		Trace.methodBegin(this, "handleRepSetSynchronizeButtonRequest");
        ViewBean targetView =
            getViewBean(repSetSyncViewBeanClass == null
                ? (repSetSyncViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetSyncViewBean"))
                : repSetSyncViewBeanClass);

        // Set up properties to appear in dialog
        RequestContext rq = event.getRequestContext();
    	HttpServletRequest httprq = rq.getRequest();
        // BaseViewBean names this page for the dialog.
        httprq.setAttribute("BaseViewBean","RepSetDetails");

         try {
	       // Get the key for this replicationset
	       Collection key = (Collection)getPageSessionAttribute(
	    	     "CurRepSet");

           // Get an instance of the replication services manager
              ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

           // Create a ConfigContext and set it to the
           // Total Storage context
           ConfigContext context = UIUtil.getConfigContext();
              repMgr.init(context, null, null);

              ReplicationSetEnt1Interface repSet = repMgr.getReplicationSetByKey(key);
              String repSetName = repSet.getName();
               httprq.setAttribute("SelRepSet",repSetName);

              // The prompt type goes into the dialog's page session, not the request.
              targetView.setPageSessionAttribute("PromptType", "SyncSet");
           } 
         catch (ConfigMgmtException cex)
	     {
		    Trace.error(this, "handleRepSetSynchronizeButtonRequest", cex);
		    // Display error message
		    SEAlertComponent.error(this,"se6x20ui.error.synchronizing",
					                           cex);
		    // On a lookup failure this page is redisplayed with the error, and the dialog is not
		    // opened.
		    forwardTo(getRequestContext());
		    return;
	     }

      	// The event's request context is used, so the attributes set on its request travel with
      	// the forward.
      	targetView.forwardTo(rq);
	}

	/**
	 * Runs the resync the dialog asked for; the hidden sync type picks full or normal
	 * synchronization and the matching message keys.
	 */
	public void handleRepSetSyncHandleRequest(RequestInvocationEvent event)
	throws ServletException, IOException
	{
	  Trace.methodBegin(this, "handleRepSetSyncHandleRequest");
      
      // Defaults describe a normal resync; only a sync type of "1" switches all three message keys
      // and the full flag.
      boolean fullSync = false;
      String errMsg = "se6x20ui.error.synchronizing";
      String jobMsg = "se6920.repset.synchronize.job";
      String noJobMsg = "se6920.repset.synchronize";
      
      try {
	       // Get the key for this replicationset
	       Collection key = (Collection)getPageSessionAttribute(
	    	     "CurRepSet");

           // Get an instance of the replication services manager
              ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

           // Create a ConfigContext and set it to the
           // Total Storage context
           ConfigContext context = UIUtil.getConfigContext();
              repMgr.init(context, null, null);

              ReplicationSetEnt1Interface repSet = repMgr.getReplicationSetByKey(key);
              String name = repSet.getName();

              // Get sync type
              String syncType = (String)getDisplayFieldValue(CHILD_SYNCTYPE_HIDDEN);
		      Trace.verbose(this, "handleRepSetSyncHandleRequest", "Sync type: " + syncType);

              // compareTo equal to zero is string equality here, so only exactly "1" selects a
              // full sync.
              if(syncType.compareTo("1") == 0) {
            	  fullSync = true;
            	  jobMsg = "se6920.repset.synchronizefull.job";
            	  noJobMsg = "se6920.repset.synchronizefull";
            	  errMsg = "se6x20ui.error.synchronizingfull";
              }
              
              // resync takes the key and the full flag; its return code chooses between the job
              // message and the plain message.
              MethodCallStatus mcs = repMgr.resync(key,fullSync);

              // Return code 4096: sync was started and a job was created
             if (mcs.getReturnCode()==4096)
            {
	        	Trace.verbose(this, "handleRepSetSynchronizeButtonRequest", "MCS return code indicates job started succesfully");
	            	// The loop keeps the last job's id; with several jobs only the last id
	            	// appears, and with none the id stays empty.
	            	Iterator iter = mcs.getJobs().iterator();
	            	String jobID = "";
	            	while(iter.hasNext())
	            	{
					JobInterface job = (JobInterface)iter.next();
					jobID = job.getId();
	            	}
	           Trace.verbose(this, "handleRepSetSynchronizeButtonRequest", "Replication set synchronization initiated: "+name+", job id: "+jobID);
               // The job message takes both the set name and the job id.
               SEAlertComponent.info(this, UIUtil.getBUIString2Subst(jobMsg, name, jobID), "");
            }
            else
            {
 		       Trace.verbose(this, "handleRepSetSynchronizeButtonRequest", "Replication set synchronization initiated: "+name);
               // Other return codes are reported as started without a job id.
               SEAlertComponent.info(this, UIUtil.getBUIString1Subst(noJobMsg, name), "");
            }
         } catch (ConfigMgmtException cex)
	     {
		    Trace.error(this, "handleRepSetSynchronizeButtonRequest", cex);
		    // Display error message
		    SEAlertComponent.error(this,errMsg,cex);
	     }
      // The page is redisplayed after success or failure, with the alert set above.
      forwardTo(getRequestContext());
	}
	
	/**
	 * Opens the scoreboard dialog view bean with this page's name, the set name, its current state
	 * and prompt type "ScoreboardSet".
	 */
	public void handleRepSetScoreboardButtonRequest(RequestInvocationEvent event)
		throws ServletException, IOException
	{
		Trace.methodBegin(this, "handleRepSetScoreboardButtonRequest");
        ViewBean targetView =
            getViewBean(repSetScoreboardViewBeanClass == null
                ? (repSetScoreboardViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetScoreboardViewBean"))
                : repSetScoreboardViewBeanClass);

        // Set up properties to appear in dialog
        RequestContext rq = event.getRequestContext();
    	HttpServletRequest httprq = rq.getRequest();
        httprq.setAttribute("BaseViewBean","RepSetDetails");

         try {
	       // Get the key for this replicationset
	       Collection key = (Collection)getPageSessionAttribute(
	    	     "CurRepSet");

           // Get an instance of the replication services manager
              ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

           // Create a ConfigContext and set it to the
           // Total Storage context
           ConfigContext context = UIUtil.getConfigContext();
              repMgr.init(context, null, null);

              ReplicationSetEnt1Interface repSet = repMgr.getReplicationSetByKey(key);
              String name = repSet.getName();
              int state = repSet.getState();
               httprq.setAttribute("SelRepSet",name);
               // The state is stored as an Integer in the dialog's page session.
               targetView.setPageSessionAttribute("State", new Integer(state));
              targetView.setPageSessionAttribute("PromptType", "ScoreboardSet");
           } 
         catch (ConfigMgmtException cex)
	     {
		    Trace.error(this, "handleRepSetScoreboardButtonRequest", cex);
		    // Display error message
		    SEAlertComponent.error(this,"se6x20ui.error.scoreboarding",
					                           cex);
	     }

      	// The forward to the dialog runs after the try block, whether or not the lookup succeeded.
      	targetView.forwardTo(rq);
	}
	
	/**
	 * Applies the scoreboard the dialog asked for; a scoreboard type of "1" requests the fast
	 * variant with its own messages.
	 */
	public void handleRepSetScoreboardHandleRequest(RequestInvocationEvent event)
	throws ServletException, IOException
	{
	  Trace.methodBegin(this, "handleRepSetScoreboardHandleRequest");
      
      boolean fastScoreboard = false;
      String errMsg = "se6x20ui.error.scoreboarding";
      String successMsg = "se6920.repset.scoreboard";

      try {
	       // Get the key for this replicationset
	       Collection key = (Collection)getPageSessionAttribute(
	    	     "CurRepSet");

           // Get an instance of the replication services manager
              ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

           // Create a ConfigContext and set it to the
           // Total Storage context
           ConfigContext context = UIUtil.getConfigContext();
              repMgr.init(context, null, null);

              ReplicationSetEnt1Interface repSet = repMgr.getReplicationSetByKey(key);
              String name = repSet.getName();

              // Get fast scoreboard type
              String scoreboardType = (String)getDisplayFieldValue(CHILD_SCOREBOARDTYPE_HIDDEN);
		      Trace.verbose(this, "handleRepSetScoreboardHandleRequest", "Scoreboard type: " + scoreboardType);

              // Exactly "1" selects fast scoreboarding.
              if(scoreboardType.compareTo("1") == 0) {
            	  fastScoreboard = true;
            	  errMsg = "se6x20ui.error.scoreboardingfast";
            	  successMsg = "se6920.repset.scoreboardfast";
              }
              
              // The set name for the success message is read before this call.
              repMgr.scoreboard(key,fastScoreboard);
 		      Trace.verbose(this, "handleRepSetScoreboardHandleRequest", "Replication set scoreboard initiated: "+name);
              SEAlertComponent.info(this, UIUtil.getBUIString1Subst(successMsg, name), "");

         } catch (ConfigMgmtException cex)
	     {
		    Trace.error(this, "handleRepSetScoreboardHandleRequest", cex);
		    // Display error message
		    SEAlertComponent.error(this,errMsg,cex);
	     }
      // The page redisplays with the success or error alert.
      forwardTo(getRequestContext());
	}
	
	/**
	 * Opens the add-to-group view bean, passing the set key itself, not its name, in the SelRepSet
	 * request attribute.
	 */
	public void handleRepSetAddToGroupButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException
	{
		Trace.methodBegin(this, "handleRepSetAddToGroupButtonRequest");
	    ViewBean targetView =
	        getViewBean(repSetAddToGroupViewBeanClass == null
	            ? (repSetAddToGroupViewBeanClass =
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetAddToGroupViewBean"))
	            : repSetAddToGroupViewBeanClass);

	    // Set up properties to appear in dialog
	    RequestContext rq = event.getRequestContext();
		HttpServletRequest httprq = rq.getRequest();

	      try {
		       // Get the key for this replicationset
		       Collection key = (Collection)getPageSessionAttribute(
		    	     "CurRepSet");

	           // Get an instance of the replication services manager
	              ManageReplicationServicesEnt1Interface repMgr =
	                (ManageReplicationServicesEnt1Interface)
	                  ManageDataServicesFactory.getReplicationServicesManager();

	           // Create a ConfigContext and set it to the
	           // Total Storage context
	           ConfigContext context = UIUtil.getConfigContext();
	              repMgr.init(context, null, null);
	
	              ReplicationSetEnt1Interface repSet = repMgr.getReplicationSetByKey(key);
	              repSet.getName();

	              // Unlike the synchronize and scoreboard handlers, SelRepSet here carries the key
	              // collection.
	              httprq.setAttribute("SelRepSet",key);
	              } 
	          catch (ConfigMgmtException cex)
		      {
			    Trace.error(this, "handleRepSetAddToGroupButtonRequest", cex);
			    // Display error message
			    SEAlertComponent.error(this,"se6x20ui.error.retrievingdata",
						                           cex);
		      }
	
	      	// The forward runs after the try block whether or not the lookup succeeded.
	      	targetView.forwardTo(rq);
		}
		
		/**
		 * Adds the set to the group whose key string was posted in the hidden consistency group
		 * field; it sends one modify on the set with the group under REPGROUP.
		 */
		public void handleRepSetAddToGroupHandleRequest(RequestInvocationEvent event)
		throws ServletException, IOException
		{

		Trace.methodBegin(this, "handleRepSetAddToGroupHandleRequest");

		// Get the replicationset instance
    	ReplicationSetEnt1Interface repSet = null;
    	String repSetName = "";
    	String repGrpName = "";
    	// props gets at most one entry, REPGROUP.
    	Properties props;
        props = new Properties();

        // Get the key for this replicationset
        Collection key = (Collection)getPageSessionAttribute("CurRepSet");
        
        // A missing key stops the handler before any backend call.
        if(key==null)
        {
        	SEAlertComponent.error(this,
        			"se6x20ui.error.saving",
					"se6920ui.error.repSet.details.save.norepset");
        	forwardTo(getRequestContext());
        	return;
        }
        
        ManageReplicationServicesEnt1Interface repMgr=
        	(ManageReplicationServicesEnt1Interface)
        	ManageDataServicesFactory.getReplicationServicesManager();

        try {
            ConfigContext context = UIUtil.getConfigContext();
            repMgr.init(context, null, null);
            repSet = repMgr.getReplicationSetByKey(key);
			// Get the name of the replication set
            repSetName = repSet.getName();
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleRepSetSaveButtonRequest", cex);
            SEAlertComponent.error(this,"se6x20ui.error.saving", cex);
            forwardTo(getRequestContext());
            return;
        }

        // Consistency group
        String selectedConsistencyGroup = (String)getDisplayFieldValue(CHILD_CONSISTENCYGROUP_HIDDEN);
        // An empty selection gets an error and a redisplay with no modify call.
        if("".equals(selectedConsistencyGroup)) {
   	     	Trace.error(this, "handleRepSetAddToGroupHandleRequest", "se6920ui.error.repSet.details.addtogroup.nogroup");
        	SEAlertComponent.error(this, "se6920ui.error.repSet.details.addtogroup.nogroup","");
        	forwardTo(getRequestContext());
        	return;
        }

        Trace.verbose(this, "handleRepSetAddToGroupHandleRequest", "Add to group");
        // The string key is turned back into a key collection for the group lookup.
        Collection repGrpKey = KeyBuilder.createKeyFromString(selectedConsistencyGroup);
        ReplicationGroupEnt1Interface repGrp = null;
        try {
			// A failed group lookup shows an error and leaves repGrp null, so props stays empty
			// and no modify is attempted.
			repGrp = repMgr.getReplicationGroupByKey(repGrpKey);
            repGrpName = repGrp.getName();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "handleRepSetAddToGroupHandleRequest", "Group not found");
            SEAlertComponent.error(this,"se6x20ui.error.addtogroup",cme);
        }
        Trace.verbose(this, "handleRepSetAddToGroupHandleRequest", "Add to group: "+repGrpName);
        if (repGrp!=null) {
            // The group object itself is the property value.
            props.put("REPGROUP", repGrp);
        }

        // Apply the group change, if any, and report the status
		if (!props.isEmpty()) {
			try {
				// On success the info message names both the set and the group.
				repMgr.modify(repSet,props);
				
	     	    SEAlertComponent.info(this,
	     	    		UIUtil.getBUIString2Subst("se6920.repset.addtogroup", repSetName, repGrpName),
	     	    		"");
				
			} catch (ConfigMgmtException cme) {
				SEAlertComponent.error(this,"se6x20ui.error.addtogroup",cme);
			}
		}

   	 	// The page redisplays; a grouped set then shows its group link and hides per-set controls.
   	 	forwardTo(getRequestContext());
	}

		
	/**
	 * Switches the set to synchronous mode with one modify call carrying MODE.
	 */
	public void handleRepSetModeSyncButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException
	{
	  Trace.methodBegin(this, "handleRepSetModeSyncButtonRequest");
      Properties props;
        props = new Properties();
        // Mode 3 is synchronous
        props.put("MODE", new Integer(3));


		try
		{
	       // Get the key for this replicationset
	       Collection key = (Collection)getPageSessionAttribute(
	    	     "CurRepSet");

           // Get an instance of the replication services manager
            ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

           // Create a ConfigContext and set it to the
           // Total Storage context
           ConfigContext context = UIUtil.getConfigContext();
            repMgr.init(context, null, null);

            ReplicationSetEnt1Interface repSet = repMgr.getReplicationSetByKey(key);
            String name = repSet.getName();
            // The new mode goes in the same modify call used for other property changes.
            repMgr.modify(repSet, props);
 		    Trace.verbose(this, "handleRepSetModeSyncButtonRequest", "Replication set mode changed (to sync)");
            SEAlertComponent.info(this, UIUtil.getBUIString1Subst("se6920.repset.modetosync", name), "");
		}
		catch (ConfigMgmtException cme)
	    {
		    Trace.error(this, "handleRepSetModeSyncButtonRequest",cme);
		    SEAlertComponent.error(this,"se6x20ui.error.repmodesync",cme);
	    }

      	forwardTo(getRequestContext());
	}
	
	/**
	 * Takes the set out of its group by calling modify on the group, with the set under REPSET.
	 */
	public void handleRepSetRemoveFromGroupButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException
	{
		Trace.methodBegin(this, "handleRepSetRemoveFromGroupButtonRequest");
		try
		{
	       // Get the key for this replicationset
	       Collection key = (Collection)getPageSessionAttribute(
	    	     "CurRepSet");

           // Get an instance of the replication services manager
              ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

           // Create a ConfigContext and set it to the
           // Total Storage context
           ConfigContext context = UIUtil.getConfigContext();
              repMgr.init(context, null, null);

              ReplicationSetEnt1Interface repSet = repMgr.getReplicationSetByKey(key);
              String name = repSet.getName();
              // The group comes from the set itself, so the request always targets the set's
              // current group.
              ReplicationGroupEnt1Interface repGrp = repSet.getReplicationGroup();
              
              Properties props = new Properties();
              props.put("REPSET", repSet);
              // This call targets the group object, not the set.
              repMgr.modify(repGrp, props);

 		    Trace.verbose(this, "handleRepSetModeSyncButtonRequest", "Replication set mode changed (to sync)");
            // The info message names the set.
            SEAlertComponent.info(this, UIUtil.getBUIString1Subst("se6920.repset.removefromgroup", name), "");
		}
		catch (ConfigMgmtException cme)
	    {
		    Trace.error(this, "handleRepSetModeSyncButtonRequest",cme);
		    SEAlertComponent.error(this,"se6x20ui.error.removefromgroup",cme);
	    }
      	forwardTo(getRequestContext());
	}
	
	/**
	 * Removes the set's async queue by sending a zero queue size through modify, then redisplays
	 * the page.
	 */
	public void handleAsyncQDeleteButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException
	{
	  Trace.methodBegin(this, "handleAsyncQDeleteButtonRequest");
		
        // A queue size of zero removes the async queue
        Properties props;
        props = new Properties();
        props.put("QUEUESIZE", java.math.BigInteger.ZERO);


		try
		{
	       // Get the key for this replicationset
	       Collection key = (Collection)getPageSessionAttribute(
	    	     "CurRepSet");

           // Get an instance of the replication services manager
            ManageReplicationServicesEnt1Interface repMgr =
                (ManageReplicationServicesEnt1Interface)
                  ManageDataServicesFactory.getReplicationServicesManager();

           // Create a ConfigContext and set it to the
           // Total Storage context
           ConfigContext context = UIUtil.getConfigContext();
            repMgr.init(context, null, null);

            ReplicationSetEnt1Interface repSet = repMgr.getReplicationSetByKey(key);
            String name = repSet.getName();
            // The zero size goes through the same modify path the save handler uses for QUEUESIZE.
            repMgr.modify(repSet, props);
 		    Trace.verbose(this, "handleAsyncQDeleteButtonRequest", "Async queue deleted.");
            SEAlertComponent.info(this, UIUtil.getBUIString1Subst("se6920.repset.deleteasyncq", name), "");
		}
		catch (ConfigMgmtException cme)
	    {
        Trace.error(this, "handleAsyncQDeleteButtonRequest",cme);
        SEAlertComponent.error(this,"se6x20ui.error.deleteasyncq",cme);
	    }

      	forwardTo(getRequestContext());
	}
	

    /**
	Utility method to return the sync progress message which
	takes into account the role and state
    */
    public static String getRepSetSyncProgress(int role, int state, int progress) {
    	// Builds the progress text from state and role. For example, state 2 with role 1 and
    	// progress 40 gives the "state.2" text with "40" substituted. State 2 with any other role
    	// gives the secondary synchronizing text. Any other state, say 3, gives the "state.3" text
    	// with no number.
    	String syncProgress = null;
      
    	// State 2 is synchronizing, role 1 is primary
    	if (state == 2) {
    		// Only a primary shows the numeric progress while synchronizing.
    		if (role == 1) {
    			syncProgress =
    				UIUtil.getBUIString1Subst(
    						"se6920ui.reports.repSets.state."+state,
    						String.valueOf(progress));
    		} else { 
    			syncProgress =
    				UIUtil.getBUIString("se6920ui.reports.repSets.state.synchronizing.secondary");
    		}
    	} else {
    		syncProgress = 
    				UIUtil.getBUIString("se6920ui.reports.repSets.state."+state);
    	}
		
    	// The result is never null as built here; it is whatever string UIUtil returns for the
    	// chosen key.
    	return syncProgress;
     }


     /**
      * Utility method to return a CCWizardWindowModel
      */
     private CCWizardWindowModel getSyncToAsyncWizardWindowModel() {
      // Builds the sync-to-async wizard window model from the lazily computed model and impl keys
      // and the forward target name.
      Trace.methodBegin(this, "getSyncToAsyncWizardWindowModel");
  
      // Keys are computed once and kept in fields, so this method and
      // setWizardPageSessionAttributes share the same values.
      if (syncToAsyncWizardModelKey == null) {
            syncToAsyncWizardModelKey = getWizardModelKey(
              "SyncToAsyncWizard_ModelName");
        }

        if (syncToAsyncWizardImplKey == null) {
            syncToAsyncWizardImplKey = getWizardImplKey(
              "SyncToAsyncWizard_ImplName");
        }
  
        // The forward name is this view bean's qualified name plus the command field name, so the
        // wizard's forward reaches the BasicCommandField registered here and its request handler.
        String fwdViewBeanName =
            getQualifiedName() + "." + CHILD_SYNCTOASYNC_FORWARD_CHILD;
        return SyncToAsyncImpl.getWizardWindowModel(fwdViewBeanName,
                                                          syncToAsyncWizardImplKey,
                                                          syncToAsyncWizardModelKey);
     }
  
    /** Utility method to set the wizard name as page session attributes 
      */
     private void setWizardPageSessionAttributes()
     {
         // Stores the wizard model and impl keys in the page session under their name strings so
         // later requests for this page carry them; it computes them first if still null.
         Trace.methodBegin(this, "setWizardPageSessionAttributes");
         if (syncToAsyncWizardModelKey == null) {
            syncToAsyncWizardModelKey = getWizardModelKey(
              "SyncToAsyncWizard_ModelName");
         }
        
         if (syncToAsyncWizardImplKey == null) {
            syncToAsyncWizardImplKey = getWizardImplKey(
              "SyncToAsyncWizard_ImplName");
         }
         
         // The attribute names are the same strings passed to getWizardModelKey and
         // getWizardImplKey.
         setPageSessionAttribute("SyncToAsyncWizard_ModelName",
              syncToAsyncWizardModelKey);
         setPageSessionAttribute("SyncToAsyncWizard_ImplName",
              syncToAsyncWizardImplKey);
     }

     // Lazily loaded target view bean classes
     static Class repSetsSummaryViewBeanClass;

     /**
      * Static caches, filled on first use by the ternary expressions in the handlers and shared by
      * all instances of this view bean.
      */
     static Class repGrpDetailsViewBeanClass;

     /**
      * Also used as the fallback target when the group or volume lookup in a link handler yields
      * nothing.
      */
     static Class repSetDetailsViewBeanClass;

     /**
      * Used by the local volume link.
      */
     static Class volumeDetailsViewBeanClass;

     /**
      * Used by the synchronize dialog forward.
      */
     static Class repSetSyncViewBeanClass;

     /**
      * Used by the scoreboard dialog forward.
      */
     static Class repSetScoreboardViewBeanClass;

     /**
      * Used by the add-to-group dialog forward.
      */
     static Class repSetAddToGroupViewBeanClass;
  
     /**
      * Resolves a class by name for the caches above, turning the checked ClassNotFoundException
      * into an unchecked NoClassDefFoundError so the caching expressions need no try block.
      */
     static Class classForName(String name) {
     try {
     return Class.forName(name);
     } catch (ClassNotFoundException e) {
     // A missing class surfaces as an Error carrying the exception message and ends the request.
     throw new NoClassDefFoundError(e.getMessage());
     }
     }
     
}
