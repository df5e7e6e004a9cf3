/*
 * Shows and edits one mirror component, picked by the key collection kept in the page session
 * attribute "CurVolume", and carries out its page actions. On each display, beginDisplay loads the
 * component through the mirror services manager, fills the property sheet, breadcrumbs and
 * sub-report table, and enables buttons from the component's can-action flags and from whether the
 * session user name is "storage". Save and reset read or rewrite name and description. The five
 * mirror action buttons all go through handleComponentActionRequest, which reports through
 * SEAlertComponent and forwards either back through getParentViewBean() or to the volume details
 * page. The map wizard's model and impl keys are cached in fields and copied into the page session
 * so the wizard window and its forward command can find the wizard model again.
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
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapInitiatorImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Page bean for one mirror component; every handler reads the component key from the "CurVolume"
 * page session attribute, so that attribute must be set before this page is shown.
 */
public class MirrorComponentDetailsViewBean
    extends SEWizardViewBeanBase
{
    /**
     * PAGE_NAME and DEFAULT_DISPLAY_URL go to the superclass constructor together with TAB_NAME.
     */
    private static final String PAGE_NAME =
        "MirrorComponentDetails";
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/MirrorComponentDetails.jsp";

	private static final int TAB_NAME = 10;

	/**
	 * Built once by createPageTitleModel; it must exist before registerChildren runs, because
	 * ReportsPageTitleUtil registers children from it.
	 */
	private CCPageTitleModel pageTitleModel = null;
    /**
     * Holds the detail values and, under "SubReportsTable", the sub-report model;
     * PropertySheetUtil registers and creates children from it.
     */
    private CCPropertySheetModel propertySheetModel = null;
    private static Properties properties = null;

    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    private static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";
    private static final String CHILD_BACKTOPARENT_HREF = "BackToParentHref";

    /**
     * Child names that loadPropertiesData writes into propertySheetModel; createChild also checks
     * nameValue and descriptionValue to set their field limits.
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
    private static final String CHILD_PCTRESILVERED_VALUE = "pctResilveredValue";
    private static final String CHILD_TIMEELAPSED_VALUE = "timeElapsedValue";
    private static final String CHILD_TIMEREMAINING_VALUE = "timeRemainingValue";

    /**
     * Buttons fetched with getChild in loadPropertiesData to enable or disable them; each one's
     * click goes to the handle<Name>Request method that matches its name.
     */
    private static final String CHILD_BUTTON_SPLIT_VALUE = "ButtonSplit";
    private static final String CHILD_BUTTON_REJOIN_VALUE= "ButtonRejoin";
    private static final String CHILD_BUTTON_REVERSEREJOIN_VALUE = "ButtonReverseRejoin";
    private static final String CHILD_BUTTON_BREAK_VALUE= "ButtonBreak";
    private static final String CHILD_BUTTON_FORCE_BREAK_VALUE= "ButtonForceBreak";
    /**
     * Label set in createPageTitleModel; its click is handled by handleVolumeUnMapButtonRequest,
     * and loadPropertiesData enables it only for one volume state.
     */
    private static final String CHILD_UNMAP_BUTTON = "VolumeUnMapButton";

    /**
     * Hidden fields whose values are localized prompt strings resolved in createChild when each
     * field is built.
     */
    private static final String CHILD_SPLIT_PROMPT = "SplitPrompt";
    private static final String CHILD_REJOIN_PROMPT = "RejoinPrompt";
    private static final String CHILD_REVERSEREJOIN_PROMPT = "ReverseRejoinPrompt";
    private static final String CHILD_BREAK_PROMPT = "BreakPrompt";
    private static final String CHILD_FORCEBREAK_PROMPT = "ForceBreakPrompt";
    private static final String CHILD_BLANKNAMEPROMPT = "BlankNamePrompt";
    private static final String CHILD_INVALCHARINNAMEPROMPT = "InvalidCharInNamePrompt";
    private static final String CHILD_INVALCHARINDESCPROMPT = "InvalidCharInDescriptionPrompt";
    /**
     * These two hidden fields carry regular expressions for name and description, fixed in
     * createChild.
     */
    private static final String CHILD_NAMEVALIDATION = "NameValidation";
    private static final String CHILD_DESCVALIDATION = "DescriptionValidation";

    /**
     * Replaced with a new VolumeSubReportsModel every time createPropertySheetModel runs, and
     * filled from the component by initModelRows in loadPropertiesData.
     */
    private VolumeSubReportsModel subModel;

    /**
     * Map wizard window child; createChild builds it from getMapWizardWindowModel and disables it
     * for any user whose name is not "storage".
     */
    private static final String CHILD_INITIATOR_MAP_WIZARD = "VolumeMapWizard";
    /**
     * Command child named as the wizard's forward target in getMapWizardWindowModel; its request
     * goes to handleMapForwardToViewbeanRequest.
     */
    private static final String CHILD_MAP_FORWARD_CHILD =
        "MapForwardToViewbean";

    /**
     * Wizard keys are fetched lazily, then reused both by getMapWizardWindowModel and by
     * setWizardPageSessionAttributes.
     */
    private String mapWizardImplKey = null;
    private String mapWizardModelKey = null;
    /**
     * Fetched lazily in loadPropertiesData and given the loaded component as its
     * "WIZARD_VOLUME_HANDLE" default context value.
     */
    private SEWizardModel mapWizardModel = null;

    /**
     * Bundle used by every SETransaction here and by the condition-list conversion in
     * loadPropertiesData.
     */
    private static final String ourResBundle =
        "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

    /**
     * Both models are built before registerChildren, because registration reads pageTitleModel and
     * propertySheetModel.
     */
    public MirrorComponentDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        createPageTitleModel();
        createPropertySheetModel();
        registerChildren();
    }

    // Register components in container
    protected void registerChildren() {
        // Base children are registered first; the ones added below extend that set.
        super.registerChildren();

        registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
        registerChild(CHILD_BACKTOPARENT_HREF, CCHref.class);
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
        registerChild(CHILD_MAP_FORWARD_CHILD, BasicCommandField.class);

        // Registration from the models works only because the constructor built them beforehand.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
        PropertySheetUtil.registerChildren(this, propertySheetModel);

        registerChild(CHILD_SPLIT_PROMPT, CCHiddenField.class);
        registerChild(CHILD_REJOIN_PROMPT, CCHiddenField.class);
        registerChild(CHILD_REVERSEREJOIN_PROMPT, CCHiddenField.class);
        registerChild(CHILD_BREAK_PROMPT, CCHiddenField.class);
        registerChild(CHILD_FORCEBREAK_PROMPT, CCHiddenField.class);
        registerChild(CHILD_BLANKNAMEPROMPT, CCHiddenField.class);
        registerChild(CHILD_INVALCHARINNAMEPROMPT, CCHiddenField.class);
        registerChild(CHILD_INVALCHARINDESCPROMPT, CCHiddenField.class);
        registerChild(CHILD_NAMEVALIDATION, CCHiddenField.class);
        registerChild(CHILD_DESCVALIDATION, CCHiddenField.class);
    }

    // Create child component
    protected View createChild(String name) {
        // Names the base class supports are always created by the base, so a name listed below
        // that the base also knows never reaches this method's own branches.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }
        if (name.equals(CHILD_MAP_FORWARD_CHILD)) {
            View child = new BasicCommandField(this,
                name);
            return child;
        }
        // The wizard window is built with the lazily keyed map wizard model and a resource key for
        // its button label.
        if (name.equals(CHILD_INITIATOR_MAP_WIZARD)) {
            CCWizardWindowModel wizardModel = getMapWizardWindowModel();
            CCWizardWindow child =
                new CCWizardWindow(this, wizardModel, name,
                "se6x20ui.wizards.volume.MapInitiator.buttonLabel");

			// If we are NOT a storage role, disable this button
			HttpSession session = RequestManager.getSession();
			// The session "UserInfo" object decides the role; only the exact user name "storage"
			// leaves the wizard button enabled.
			ActiveUserInfo aui = (ActiveUserInfo)session.getAttribute("UserInfo");
			if (!aui.username.equals("storage")) {
				child.setDisabled(true);
			}
            return child;
        }
        // Each prompt field gets its text from the resource strings at creation, so the text
        // follows the request's resources rather than being stored in this class.
        if (name.equals(CHILD_SPLIT_PROMPT)) {
            View child = new CCHiddenField(this, name,
                   UIUtil.getBUIString("se6920ui.reports.mirrorComponent.split.prompt"));
            return child;
        }
        if (name.equals(CHILD_REJOIN_PROMPT)) {
            View child = new CCHiddenField(this, name,
                   UIUtil.getBUIString("se6920ui.reports.mirrorComponent.rejoin.prompt"));
            return child;
        }
        if (name.equals(CHILD_REVERSEREJOIN_PROMPT)) {
            View child = new CCHiddenField(this, name,
                   UIUtil.getBUIString("se6920ui.reports.mirrorComponent.reverseRejoin.prompt"));
            return child;
        }
        if (name.equals(CHILD_BREAK_PROMPT)) {
            View child = new CCHiddenField(this, name,
                   UIUtil.getBUIString("se6920ui.reports.mirrorComponent.break.prompt"));
            return child;
        }
        if (name.equals(CHILD_FORCEBREAK_PROMPT)) {
            View child = new CCHiddenField(this, name,
                   UIUtil.getBUIString("se6920ui.reports.mirrorComponent.forceBreak.prompt"));
            return child;
        }

        // Page title
        if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            // Page title children are created by the shared helper from pageTitleModel.
            View child =
                ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
            return child;
        }
        // Property sheet children come from the helper; the two editable ones are then cast to
        // CCTextField and limited.
        if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
            View child = PropertySheetUtil.createChild(this, propertySheetModel,
                name);
            // Name input accepts up to 16 characters in a box 30 columns wide.
            if (name.equals(CHILD_NAME_VALUE)) {
                // Set max length
                ((CCTextField)child).setMaxLength(16);
                // Set text field width
                ((CCTextField)child).setSize(30);
            }
            // Description input accepts up to 64 characters in a box 80 columns wide.
            if (name.equals(CHILD_DESCRIPTION_VALUE)) {
                // Set max length
                ((CCTextField)child).setMaxLength(64);
                // Set text field width
                ((CCTextField)child).setSize(80);
            }
            return child;
        }
        if (name.equals(CHILD_BREADCRUMB)) {
            // Breadcrumbs start with an empty model; loadPropertiesData adds the entries through
            // addBreadcrumb.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            View child = new CCBreadCrumbs(this, model, name);
            return child;
        }
        else if (name.equals(CHILD_BACKTOINDEX_HREF) ||
                 name.equals(CHILD_BACKTOPARENT_HREF)) {
            // Both back links start with a null value; their clicks go to
            // handleBackToIndexHrefRequest and handleBackToParentHrefRequest.
            View child = new CCHref(this, name, null);
            return child;
        }
        else if (name.equals(CHILD_NAMEVALIDATION)) {
            // One or more letters, digits, underscores or hyphens: "vol_1-a" matches, while "vol
            // 1" (space) and "" (empty) do not.
            return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
        }
        else if (name.equals(CHILD_DESCVALIDATION)) {
            // Zero or more of the allowed characters, space included, so an empty description
            // matches while a name must have at least one character.
            return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
        }
        else if (name.equals(CHILD_BLANKNAMEPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.mirrorComponent.NoNameCheckPrompt"));
        }
        else if (name.equals(CHILD_INVALCHARINNAMEPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.mirrorComponent.NameCheckPrompt"));
        }
        else if (name.equals(CHILD_INVALCHARINDESCPROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.mirrorComponent.DescCheckPrompt"));
        }
        else {
            // Any name not handled above is rejected rather than silently ignored.
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }
    }

	/**
		This is called before the page gets displayed.
	*/
	public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
		// call the base class implementation
        super.beginDisplay(event);
        // Tracing starts only after the base beginDisplay has run.
        Trace.methodBegin(this, "beginDisplay");

        // Load the properties table
        loadPropertiesData();

		// Stores the wizard model and impl keys in the page session for later requests to read.
		setWizardPageSessionAttributes();

        setHelpLink("unity-mirrorcomponentsdetails.html");
	}

    /**
     * Clicking the wizard button just redisplays through the parent view bean; the wizard window
     * itself handles the rest.
     */
    public void handleVolumeMapWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * On wizard completion the model is looked up by the "MapWizard_ModelName" key, its
     * transaction processed, and this page shown again.
     */
    public void handleMapForwardToViewbeanRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        SEWizardModel model =
            getWizardModelInstance("MapWizard_ModelName");
        processWizardTransaction(model);
        forwardTo(getRequestContext());
    }

    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // The target class is loaded once with classForName and cached in a static field; later
        // calls reuse the cached Class.
        ViewBean targetView = getViewBean(volumesSummaryViewBeanClass == null ? (volumesSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToParentHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean targetView = getViewBean(mirroredVolumeDetailsViewBeanClass == null ? (mirroredVolumeDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirroredVolumeDetailsViewBean")) : mirroredVolumeDetailsViewBeanClass);
        // The current component key tells the handler which component's parent mirror to open.
        Collection componentKey = (Collection)getPageSessionAttribute("CurVolume");
        ManageMirrorServicesEnt1Interface mgr = (ManageMirrorServicesEnt1Interface)
                                                    ManageDataServicesFactory.getMirrorServicesManager(UIUtil.getConfigContext());
        MirrorComponentEnt1Interface component = null;
        MirroredVolumeInterface parentMirror = null;
        try {
            // The manager is initialised with the config context before any lookup.
            mgr.init(UIUtil.getConfigContext(), null, null);
            component = (MirrorComponentEnt1Interface) mgr.getMirrorComponentByKey(componentKey);
            parentMirror = component.getParentMirror();
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleBackToParentHrefRequest", cex);
            SEAlertComponent.error((SEViewBeanBase) getParentViewBean(), "se6x20ui.error.error", cex);
            getParentViewBean().forwardTo(getRequestContext());
            return;
        }

        Collection key = null;
        // The parent mirror's key becomes "CurVolume" on the mirrored volume details page.
        if (parentMirror != null) {
            key = parentMirror.getKey();
        }
        // The key is copied into a new ArrayList before it is stored on the target page.
        targetView.setPageSessionAttribute("CurVolume",new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Save reloads the component, applies only changed fields, and calls save() once at the end
     * only if at least one setter succeeded.
     */
    public void handleVolumeSaveButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        MirrorComponentEnt1Interface object = null;
        try {
            Collection key = (Collection)getPageSessionAttribute("CurVolume");
            // Fetches the component again from the backend by the page-session key; a lookup
            // failure shows an alert and redisplays with nothing changed.
            object = getStorageVolumeByKey(getHttpRequest(), key);
        }
        catch (ConfigMgmtException cex) {
            Trace.error(this, "handleVolumeSaveButtonRequest",
                        "Error: " + cex.getMessage());
            SEAlertComponent.error(this, "Error saving volume:", cex.getMessage());
            forwardTo(getRequestContext());
            return;
        }

        // Create a transaction object to track what passes and what fails
        SETransaction trans = new SETransaction(ourResBundle);

        // Get/check name
        DisplayField ctrl_id =
            (DisplayField)getChild(CHILD_NAME_VALUE);
        String newValue = (String)ctrl_id.getValue();
        String curValue = object.getName();
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "Name:");
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> Current value: '" + curValue + "'");
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> New     value: '" + newValue + "'");
        // A field whose submitted value equals the stored value is skipped and adds nothing to the
        // transaction.
        if (!newValue.equals(curValue)) {
            try {
                Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saving name: " + newValue);
                object.setName(newValue);
				trans.addSuccessfulOperation("se6920ui.bui.volume.details.name");
            }
            catch (ConfigMgmtException cex) {
                Trace.verbose(this, "handleVolumeSaveButtonRequest", "ConfigMgmtException while saving name");
				// A failed name records the literal text "ConfigMgmtException" as its reason; a
				// failed description records the exception's localized message.
				trans.addFailedOperation("se6920ui.bui.volume.details.name", "ConfigMgmtException");
            }
        }
        else {
		    Trace.verbose(this, "handleVolumeSaveButtonRequest", "No name change");
        }

        // Get/check description
        ctrl_id = (DisplayField)getChild(CHILD_DESCRIPTION_VALUE);
        newValue = (String)ctrl_id.getValue();
        curValue = object.getDescription();
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "Description:");
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> Current value: '" + curValue + "'");
        Trace.verbose(this, "handleVolumeSaveButtonRequest", "--> New     value: '" + newValue + "'");
        // Description handling mirrors the name handling, but it catches only
        // BadParameterException.
        if (!newValue.equals(curValue)) {
            try {
                Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saving description: " + newValue);
                object.setDescription(newValue);
				trans.addSuccessfulOperation("se6920ui.bui.volume.details.description");
            }
            catch (BadParameterException cex) {
                Trace.verbose(this, "handleVolumeSaveButtonRequest", "BadParameterException while saving description");
				trans.addFailedOperation("se6920ui.bui.volume.details.description", cex.getLocalizedMessage());
            }
        }
        else {
		    Trace.verbose(this, "handleVolumeSaveButtonRequest", "No description change");
        }

		// Outcomes: nothing changed gives an info alert; only failures give an error alert with no
		// save; a success triggers save(). For example, a name that succeeds with a description
		// that fails saves, then shows an error listing the description.
		if (trans.isAnyOperations()) {
			if (trans.isAnySuccess()) {
				try {
					Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saving...");
					object.save();
					Trace.verbose(this, "handleVolumeSaveButtonRequest", "Saved");
					if (trans.isAnyFailure()) {
						SEAlertComponent.error(this, "Update successful; the following fields were not updated:",
						                             trans.getDelimitedFailureList());
					} else {
						SEAlertComponent.info(this, "Update successful.", "");
					}
				}
				catch (ConfigMgmtException cex) {
					// A failing save logs both the success and failure lists before the alert, so
					// the trace shows which setters ran.
					Trace.error(this, "handleVolumeSaveButtonRequest", "Error: " + cex.getMessage());
					Trace.error(this, "handleVolumeSaveButtonRequest", "Saved:  " + trans.getDelimitedSuccessList());
					Trace.error(this, "handleVolumeSaveButtonRequest", "Failed: " + trans.getDelimitedFailureList());
					SEAlertComponent.error(this, "Update failed", cex.getMessage());
				}
			}
			else {
				Trace.error(this, "handleVolumeSaveButtonRequest", "No changes to save!");
	            Trace.error(this, "handleVolumeSaveButtonRequest", "Failed: " + trans.getDelimitedFailureList());
				SEAlertComponent.error(this, "Update failed; the following fields were not updated:", trans.getDelimitedFailureList());
			}
		}
		else {
			Trace.verbose(this, "handleVolumeSaveButtonRequest", "No changes made to be saved!");
			SEAlertComponent.info(this, "No changes made, no update required.", "");
		}
        // Every path that gets this far redisplays this page, with the alert just set.
        forwardTo(getRequestContext());
	}

    public void handleVolumeResetButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        /* stay on the same page */
        Collection key = (Collection)getPageSessionAttribute("CurVolume");
        try {
            // Reset discards what the user typed by writing the backend's current name and
            // description back into the fields.
            MirrorComponentEnt1Interface object = getStorageVolumeByKey(getHttpRequest(), key);
            // Get/check name
            DisplayField ctrl_id = (DisplayField)getChild(CHILD_NAME_VALUE);
            ctrl_id.setValue(object.getName());
            // Get/check description
            ctrl_id = (DisplayField)getChild(CHILD_DESCRIPTION_VALUE);
            ctrl_id.setValue(object.getDescription());

            // The early return means the forward at the end runs only after a ConfigMgmtException.
            forwardTo(getRequestContext());
            return;
        }
        catch (ConfigMgmtException cex) {
            Trace.error(this, "handleVolumeResetButtonRequest",
                        "Error: " + cex.getMessage());
            SEAlertComponent.error(this, "Reset failed", cex.getMessage());
        }
        forwardTo(getRequestContext());
    }

    public void handleVolumeUnMapButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // Sets the "Href" field to the initiators link key, so the shared handler below opens the
        // mapped-initiators sub-report.
        setDisplayFieldValue("Href", "se6920ui.bui.volume.details.subreport.row.initiators");
        // Use standard handler
        handleHrefRequest(event);
    }

    /**
     * The "Href" value selects one of three sub-report pages; for any other value targetView stays
     * null and the method returns without forwarding.
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean targetView = null;
        String link = (String)getDisplayFieldValue("Href");
        Trace.verbose(this, "handleHrefRequest", "Link to: " + link);
        Collection key = (Collection)getPageSessionAttribute("CurVolume");
        // The request context is captured early so the error path can redisplay this page with it.
        RequestContext rq = getRequestContext();
        if (link.equals("se6920ui.bui.volume.details.subreport.row.initiators")) {
            targetView = getViewBean(mappedInitiatorsOfVolumeSummaryViewBeanClass == null ? (mappedInitiatorsOfVolumeSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.MappedInitiatorsOfVolumeSummaryViewBean")) : mappedInitiatorsOfVolumeSummaryViewBeanClass);
        }
        else if (link.equals("se6920ui.bui.volume.details.subreport.row.snapshots")) {
            targetView = getViewBean(snapshotsOfVolumeSummaryViewBeanClass == null ? (snapshotsOfVolumeSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotsOfVolumeSummaryViewBean")) : snapshotsOfVolumeSummaryViewBeanClass);
        }
        else if (link.equals("se6920ui.bui.volume.details.subreport.row.vdisks")) {
            targetView = getViewBean(vDisksSummaryViewBeanClass == null ? (vDisksSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean")) : vDisksSummaryViewBeanClass);
        }
        if (targetView != null) {
            ContextFilter filter = new ContextFilter(5);
            // The filter passes a copy of the component key plus the component name to the
            // sub-report through its page session.
            filter.addValue("VOLUME_KEY", new ArrayList(key));
            try {
                MirrorComponentEnt1Interface volume = getStorageVolumeByKey(getHttpRequest(), key);
                filter.addValue("VOLUME_NAME", volume.getName());
                targetView.setPageSessionAttribute("ContextFilter", filter);
                targetView.forwardTo(getRequestContext());
            }
            catch (ConfigMgmtException cex) {
                // If the component can't be loaded, the sub-report is not opened and this page
                // redisplays with an alert.
                SEAlertComponent.error(this, "Unable to invoke subreport", cex.getMessage());
                forwardTo(rq);
            }
        }
    }

    /**
        Event handlers for split, rejoin, reverse rejoin, break, and force break
      */
    public void handleButtonSplitRequest (RequestInvocationEvent event)
        throws ServletException, IOException {
      // Each button handler passes its own method name, which handleComponentActionRequest uses to
      // pick the backend call, plus a label for messages; renaming a handler means changing these
      // strings too.
      handleComponentActionRequest ("handleButtonSplitRequest", "Split");
    }

    public void handleButtonRejoinRequest (RequestInvocationEvent event)
        throws ServletException, IOException {
      handleComponentActionRequest ("handleButtonRejoinRequest", "Rejoin");
    }
    public void handleButtonReverseRejoinRequest (RequestInvocationEvent event)
        throws ServletException, IOException {
      handleComponentActionRequest ("handleButtonReverseRejoinRequest", "Reverse Rejoin");
    }
    public void handleButtonBreakRequest (RequestInvocationEvent event)
        throws ServletException, IOException {
      handleComponentActionRequest ("handleButtonBreakRequest", "Break");
    }
    public void handleButtonForceBreakRequest (RequestInvocationEvent event)
        throws ServletException, IOException {
      handleComponentActionRequest ("handleButtonForceBreakRequest", "Force Break");
    }


    /**
      *  Submit the split/rejoin/reverse rejoin/break/force break request for the current component.
      */
    public void handleComponentActionRequest (String handleMethod, String operation) {
        // handleMethod doubles as the trace label and as the dispatch key for the backend call.
        Trace.methodBegin (this, handleMethod);

        HttpSession session = getSession ();

        SETransaction trans = new SETransaction(ourResBundle);

        Collection componentKey = (Collection)getPageSessionAttribute("CurVolume");
        // The config context comes from the session attribute "ConfigContext" here, not from
        // UIUtil.getConfigContext as in the back-to-parent handler.
        ConfigContext context = (ConfigContext) session.getAttribute ("ConfigContext");
        ManageMirrorServicesEnt1Interface mgr = (ManageMirrorServicesEnt1Interface)
                                                    ManageDataServicesFactory.getMirrorServicesManager(context);
        MirrorComponentEnt1Interface component = null;
        MethodCallStatus mcs = null;
        try {
            // A lookup failure shows an alert on the parent view bean, forwards there and returns
            // before any action is attempted.
            mgr.init (context, null, null);
            component = (MirrorComponentEnt1Interface) mgr.getMirrorComponentByKey(componentKey);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, handleMethod, cex);
            SEAlertComponent.error((SEViewBeanBase) getParentViewBean(), "se6x20ui.error.error", cex);
            getParentViewBean().forwardTo(getRequestContext());
            return;
        }

        // The component's own key, not the page-session key, is passed to the backend action.
        Collection objKey = component.getKey ();
        String name = component.getName ();

        try {
            // Only rejoin and reverse rejoin return a MethodCallStatus; split, break and force
            // break leave mcs null.
            if (handleMethod.equals ("handleButtonSplitRequest")) {
                mgr.splitComponent (objKey);
            } else if (handleMethod.equals ("handleButtonRejoinRequest")) {
                mcs = mgr.rejoinComponent (objKey);
            } else if (handleMethod.equals ("handleButtonReverseRejoinRequest")) {
                mcs = mgr.reverseRejoinComponent (objKey);
            } else if (handleMethod.equals ("handleButtonBreakRequest")) {
                mgr.breakComponent (objKey);
            } else if (handleMethod.equals ("handleButtonForceBreakRequest")) {
                mgr.forceBreakComponent (objKey);
            }
            // The component name is what appears in the success or failure list of the resulting
            // message.
            trans.addSuccessfulOperation(name);
        } catch (ConfigMgmtException cex) {
            Trace.error (this, "se6x20ui.error.error", name);
            trans.addFailedOperation(name, cex);
        }

        // The rejoin variants use the overload that can report a submitted job id from mcs.
        if ( handleMethod.equals ("handleButtonRejoinRequest") ||
             handleMethod.equals ("handleButtonReverseRejoinRequest" ) ) {
            processTransactionStatus(trans, handleMethod, operation, mcs);
        }
        else {
            processTransactionStatus(trans, handleMethod, operation);
        }        

        /*
        breaking a component means revert back to a native volume
        if so, we show an information line saying what was broken and
        forward user to the volume details page
        */
        if ( (operation.equals ("Break") || operation.equals ("Force Break") ) &&
             (trans.isAnySuccess())) {
            Collection key = (Collection)getPageSessionAttribute("CurVolume");
            ViewBean targetView = getViewBean(volumeDetailsViewBeanClass == null ? (volumeDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean")) : volumeDetailsViewBeanClass);
            SEAlertComponent.info((SEViewBeanBase) targetView, UIUtil.getBUIString2Subst("se6920ui.reports.mirrorComponent.successful.operation", operation, trans.getDelimitedSuccessList()), "");
            targetView.setPageSessionAttribute("CurVolume",new ArrayList(key));
            targetView.forwardTo(getRequestContext());
        }
        else {
            // all other operations leave us on this page
            getParentViewBean().forwardTo(getRequestContext());
        }
    }

    /**
     * Three outcomes: any failure gives an error alert naming the operation and listing failures,
     * all success gives an info alert with the success list, and no recorded operation gives a
     * "none selected" info alert.
     */
    private void processTransactionStatus (SETransaction trans, String handleMethod, String op) {
        String msgString = null;
		if (trans.isAnyOperations()) {
		    if (trans.isAnyFailure()) {
                msgString = UIUtil.getBUIString1Subst("se6920ui.reports.mirrorComponent.failed.operation", op);
				Trace.error (this, msgString, trans.getDelimitedFailureList ());
                SEAlertComponent.error (this, msgString, trans.getDelimitedFailureList ());
			}
			else {
                msgString = UIUtil.getBUIString2Subst("se6920ui.reports.mirrorComponent.successful.operation", op, trans.getDelimitedSuccessList());
				Trace.verbose (this, handleMethod, msgString);
				SEAlertComponent.info (this, msgString, "");
			}
		}
		else {
			Trace.verbose (this, handleMethod, "No component selected");
			SEAlertComponent.info (this, "se6920ui.reports.mirrorComponent.operation.none.selected", "");
		}
    }

    /**
     * For rejoin results only: a job return code shows a job-id info alert, a failure shows an
     * error alert, and a success without that return code shows no alert at all.
     */
    private void processTransactionStatus (SETransaction trans, String handleMethod, String op, MethodCallStatus mcs) {
        String msgString = null;
        // 4096: the request was submitted as a job
        if (mcs != null &&
                mcs.getReturnCode () == 4096) {
                Trace.verbose(this, "handleButtonRejoinRequest", 
                    "MCS return code is : 4096, Job is submitted Succesfully");
                // jobID ends up as the id of the last job in the list, or stays "" if the list is
                // empty.
                Iterator iter = mcs.getJobs ().iterator(); 
                String jobID = "";   
                // MCS should have only one job when rejoining    
                while (iter.hasNext ()) {
                    JobInterface job = (JobInterface) iter.next ();
                    jobID = job.getId();
                } 
                String jobstr = null;                

                // The message key depends on which rejoin variant ran; the job id fills its single
                // placeholder.
                if (handleMethod.equals ("handleButtonRejoinRequest")) {
                    jobstr = UIUtil.getBUIString1Subst("se6920ui.reports.mirrorComponent.successful.rejoin.job", jobID);
                } else {
                    jobstr = UIUtil.getBUIString1Subst("se6920ui.reports.mirrorComponent.successful.reverseRejoin.job", jobID);
                }
                SEAlertComponent.info (this, jobstr, "");               
        } else if (trans.isAnyFailure()) {
                msgString = UIUtil.getBUIString1Subst("se6920ui.reports.mirrorComponent.failed.operation", op);
                Trace.error (this, msgString, trans.getDelimitedFailureList ());
                SEAlertComponent.error (this, msgString, trans.getDelimitedFailureList ());
        }
    }

    // Create page title model
    private CCPageTitleModel createPageTitleModel() {
		// The model and its labels are set up only once; the values are resource keys for the
		// button labels, not display text.
		if (pageTitleModel == null) {
			pageTitleModel = ReportsPageTitleUtil.createModel("/jsp/reports/MirrorComponentDetailsPageTitle.xml");
			// Set the button labels
			pageTitleModel.setValue("VolumeSaveButton", "se6920ui.bui.volume.details.pageAction.save");
			pageTitleModel.setValue("VolumeResetButton", "se6920ui.bui.volume.details.pageAction.reset");
			pageTitleModel.setValue("ButtonSplit", "se6920ui.reports.mirrorComponent.ButtonSplit");
			pageTitleModel.setValue("ButtonRejoin", "se6920ui.reports.mirrorComponent.ButtonRejoin");
			pageTitleModel.setValue("ButtonMap", "se6920ui.reports.mirrorComponent.ButtonMap");
            pageTitleModel.setValue(CHILD_UNMAP_BUTTON, "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.tableActionButtonDelete");
            pageTitleModel.setValue("ButtonResilver", "se6920ui.reports.mirrorComponent.ButtonResilver");
            pageTitleModel.setValue("ButtonBreak", "se6920ui.reports.mirrorComponent.ButtonBreak");
		}
        return pageTitleModel;
    }

    // Create property sheet model
    private void createPropertySheetModel() {
        // The property sheet model is built once, but the sub-report model is replaced and
        // reattached on every call.
        if (propertySheetModel == null) {
            propertySheetModel = PropertySheetUtil.createModel(
                "/jsp/reports/MirrorComponentDetailsPropertySheet.xml");
        }
        subModel = new VolumeSubReportsModel();
        propertySheetModel.setModel("SubReportsTable", subModel);
    }

    /**
     * This function loads the properties table with data.
     */
    private void loadPropertiesData() {
        // Load failures are caught below and turned into alerts, so the page still renders.
        Trace.methodBegin(this, "loadPropertiesData");
        try {
            Collection prop = (Collection)getPageSessionAttribute("CurVolume");
            // Data is loaded only when SEAlert.isErrorRequest reports false; otherwise the models
            // keep whatever values they already hold.
            if (!SEAlert.isErrorRequest(this)) {
                MirrorComponentEnt1Interface volume = 
                    getStorageVolumeByKey(getHttpRequest(), prop);
                setPageTitle("se6920ui.bui.mirrorComponent.details.pageTitle",
                             volume.getName()); 

                addBreadcrumb(CHILD_BACKTOINDEX_HREF, 
                    "se6920ui.backToSummary",
                    "se6920ui.reports.volumesSummary.breadcrumb");

                addBreadcrumb(CHILD_BACKTOPARENT_HREF, 
                    "se6920ui.backToDetails",
                    "se6920ui.bui.mirroredVolume.details.breadcrumb");
                
                addBreadcrumb("se6920ui.bui.mirrorComponent.details.breadcrumb");

                // Initialize wizard model(To set the data for Page context)
                if (mapWizardModel == null) {
                    // Get reference to model
                    mapWizardModel = getWizardModelInstance("MapWizard_ModelName");
                }

                mapWizardModel.setDefaultContextValue("WIZARD_VOLUME_HANDLE",volume);

                // Get reference to model, creating if necessary
                if (propertySheetModel == null) {
                    propertySheetModel = PropertySheetUtil.createModel(
                        "/jsp/reports/MirroredVolumeDetailsPropertySheet.xml");
                }

                if (propertySheetModel != null) {
                    // First clear the model
                    propertySheetModel.clear();

                    // Set name and description values
                    propertySheetModel.setValue(CHILD_NAME_VALUE,
                        volume.getName());
                    propertySheetModel.setValue(CHILD_DESCRIPTION_VALUE,
                        volume.getDescription());

                    // Set state
                    propertySheetModel.setValue(CHILD_STATE_VALUE,
                        "se6920.volume.state."+volume.getState());
                    // Set condition
                    propertySheetModel.setValue(CHILD_CONDITION_VALUE,
                        UIUtil.ConstantListToStringList(
                            ourResBundle, 
                            "se6920.volume.condition.", 
                            volume.getConditionInfo(), 
                            "se6920ui.stringlistdelimiter"));
                    // Set pool
                    propertySheetModel.setValue(CHILD_POOL_VALUE,
                        volume.getStoragePoolName());
                    // Set profile
                    propertySheetModel.setValue(CHILD_PROFILE_VALUE,
                        volume.getProfileName());
                    // Set domain
                    propertySheetModel.setValue(CHILD_DOMAIN_VALUE,
                        volume.getStorageDomainName());
                    // Set capacity
                    propertySheetModel.setValue(CHILD_CAPACITY_VALUE,
                        SizeConvert.bytesStringToDisplayValue(volume.getSize().toString()).toString());
                    // % resilvered
                    propertySheetModel.setValue(CHILD_PCTRESILVERED_VALUE,
                        String.valueOf(volume.getResilverProgress()) + "%");
                    //WWN
                    propertySheetModel.setValue(CHILD_WWN_VALUE,
                        volume.getWwn());
                    // Load subvolumes table
                    subModel.initModelRows(volume);
                }
                /* Set the disabled attribute of the buttons
                 * based on the user role.
                 */
				boolean storageUser = false;
                HttpSession session = getSession ();
				ActiveUserInfo aui = (ActiveUserInfo)session.getAttribute("UserInfo");
				if (aui != null) {
					if (aui.username.equals("storage")) {
						storageUser = true;
					}
				}
			
                // Gather the button objects
                CCButton splitButton   = (CCButton) getChild (CHILD_BUTTON_SPLIT_VALUE);
                CCButton rejoinButton  = (CCButton) getChild (CHILD_BUTTON_REJOIN_VALUE);
                CCButton revRejoinButton = (CCButton) getChild (CHILD_BUTTON_REVERSEREJOIN_VALUE);
                CCButton breakButton   = (CCButton) getChild (CHILD_BUTTON_BREAK_VALUE);
                CCButton forceBreakButton   = (CCButton) getChild (CHILD_BUTTON_FORCE_BREAK_VALUE);
                CCButton mapButton   = (CCButton) getChild (CHILD_INITIATOR_MAP_WIZARD);

                // Enable map button if volume is split
                mapButton.setDisabled(volume.isSplit() ? !storageUser : true);
                
                // Determine proper components actions
                MirrorComponentsModel componentsModel = new MirrorComponentsModel();
                MirroredVolumeInterface parentMirror = volume.getParentMirror ();
                Collection key = parentMirror.getKey();
                componentsModel.initModelRows(key);

                // Match up the component to the value for can-actions
                String modelComponentName = null;
                String thisComponentName = volume.getName();
                // Rows are walked with a cursor: first(), then next() after each row whose name
                // does not match.
                componentsModel.first ();
                int numComponents = componentsModel.getNumRows();
                // If no row's name matches this component, the five action buttons are not changed
                // by this method.
                for (int i = 0; i < numComponents; i++) {
                  modelComponentName = (String) componentsModel.getValue ("ComponentName");
                  if (modelComponentName.equals (thisComponentName)) {

                    // this is our component
                      String   canSplit = (String)componentsModel.getValue ("HiddenCanSplit");
                      // Get the rest of the can-actions values and set the buttons appropriately
                      String  canRejoin = (String) componentsModel.getValue ("HiddenCanRejoin");
                      String  canRevRejoin = (String) componentsModel.getValue ("HiddenCanRevRejoin");
                      String  canBreak  = (String) componentsModel.getValue ("HiddenCanBreak");
                      String  canForceBreak  = (String) componentsModel.getValue ("HiddenCanForceBreak");

                      // A flag of "T" enables its button only for the "storage" user; any other
                      // flag value disables it. For example, canSplit "T" with user "storage"
                      // leads to setDisabled(false).
                      splitButton.setDisabled(canSplit.equals("T") ? !storageUser : true);
                      rejoinButton.setDisabled(canRejoin.equals("T") ? !storageUser : true);
                      revRejoinButton.setDisabled(canRevRejoin.equals("T") ? !storageUser : true);
                      breakButton.setDisabled(canBreak.equals("T") ? !storageUser : true);
                      forceBreakButton.setDisabled(canForceBreak.equals("T") ? !storageUser : true);

                      // no need to search further
                      break;
                  }
                  // keep searching for our component
                  componentsModel.next ();
                }
                CCButton button   = (CCButton) getChild (CHILD_UNMAP_BUTTON);
                // The unmap button is enabled only when getState() returns 6 and disabled for
                // every other state.
                if (volume.getState() == 6) {
                    button.setDisabled(false);
                } else {
                    button.setDisabled(true);
                }

            }
        }
        catch (ConfigMgmtException cex) {
            Trace.error(this, "loadPropertiesData", "Failed: " + cex.getMessage());
            SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex.getMessage());
        } catch (ItemNotFoundException iex) {
            Trace.error(this, "loadPropertiesData", "Failed: " + iex.getMessage());
            SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", iex.getMessage());
        } catch (ModelControlException mce) {
            Trace.error(this, "loadPropertiesData", "Failed: " + mce.getMessage());
            SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", mce.getMessage());
        }
    }

    /**
     * Each call builds and initialises a manager from the session's ConfigContext, then fetches
     * the component fresh by key.
     */
    private MirrorComponentEnt1Interface getStorageVolumeByKey(HttpServletRequest httprq, Collection keys)
        throws ConfigMgmtException {
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");
        ManageMirrorServicesEnt1Interface mgr = (ManageMirrorServicesEnt1Interface)
                                                    ManageDataServicesFactory.getMirrorServicesManager(cfgctx);
        mgr.init(cfgctx, null, null);
        MirrorComponentEnt1Interface obj = (MirrorComponentEnt1Interface) mgr.getMirrorComponentByKey(keys);
        return obj;
    }

    /**
     * The forward target name is this page's qualified name plus the MapForwardToViewbean child,
     * so finishing the wizard is handled by handleMapForwardToViewbeanRequest.
     */
    private CCWizardWindowModel getMapWizardWindowModel() {
        // Get reference to model
        if (mapWizardModelKey == null) {
            mapWizardModelKey = getWizardModelKey("MapWizard_ModelName");
        }
        if (mapWizardImplKey == null) {
            mapWizardImplKey = getWizardImplKey("MapWizard_ImplName");
        }
        String fwdViewBeanName = getQualifiedName() + "." +
            CHILD_MAP_FORWARD_CHILD;
        return
            MapInitiatorImpl.getWizardWindowModel(
                fwdViewBeanName,
                mapWizardImplKey,
                mapWizardModelKey);
    }
    /**
     * Uses the same lazy key lookup as getMapWizardWindowModel, then stores both keys in the page
     * session under their lookup names.
     */
    private void setWizardPageSessionAttributes() {
        // Get reference to model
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
     * ClassNotFoundException convertor
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // ---- Cached view bean classes ----
    static private Class volumesSummaryViewBeanClass;
    static private Class mirroredVolumeDetailsViewBeanClass;
    static private Class mappedInitiatorsOfVolumeSummaryViewBeanClass;
    static private Class snapshotsOfVolumeSummaryViewBeanClass;
    static private Class vDisksSummaryViewBeanClass;
    static private Class volumeDetailsViewBeanClass;

}
