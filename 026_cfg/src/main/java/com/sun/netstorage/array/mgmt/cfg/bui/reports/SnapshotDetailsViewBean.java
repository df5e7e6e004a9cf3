/*
 * Drives a snapshot details page in a JATO web application. On each display it loads the snapshot
 * named by the "CurSnapshot" page-session key into a property sheet and sub-report table, and
 * points the map-initiator wizard at that snapshot. Button handlers save or reset the name and
 * description, delete the snapshot, resnap it, or process a finished map wizard. Link handlers
 * move to related pages, passing a ContextFilter through page session. The wizard model and impl
 * keys are cached in instance fields and written to page session, and child classes are loaded
 * once into static fields.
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
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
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
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * SnapshotDetails View Bean
 */

public class SnapshotDetailsViewBean extends SEWizardViewBeanBase {

	/**
	 * The page title and property sheet models are built before registerChildren runs, because
	 * registerChildren passes pageTitleModel and propertySheetModel to the utility registrars.
	 */
	public SnapshotDetailsViewBean() {
		super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
		createPageTitleModel();
		createPropertySheetModel();
		registerChildren();
	}

	// Child accessors
	protected void registerChildren() {
		super.registerChildren();
		// Each child class is loaded by name on first use and kept in a static field, so later
		// registrations and instances reuse it. The seven hidden fields share hiddenFieldClass, so
		// only the first registration loads it.
		registerChild(CHILD_BREADCRUMB, (breadCrumbsClass == null) ? (breadCrumbsClass = loadClass("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs")) : breadCrumbsClass);
		registerChild(CHILD_BACKTOVOLUMESUMMARY_HREF, (hrefClass == null) ? (hrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) : hrefClass);
		registerChild(CHILD_BACKTOVOLUMEDETAILS_HREF, (hrefClass == null) ? (hrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) : hrefClass);
		registerChild(CHILD_BACKTOSNAPSHOTSUMMARY_HREF, (hrefClass == null) ? (hrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) : hrefClass);
		registerChild(CHILD_MAP_FORWARD_CHILD, (basicCommandFieldClass == null) ?
			(basicCommandFieldClass = loadClass("com.iplanet.jato.view.BasicCommandField")) : basicCommandFieldClass );
		registerChild(CHILD_DELETEBUTTONCLICKPROMPT, (hiddenFieldClass == null) ?
			(hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : hiddenFieldClass );
		registerChild(CHILD_RESNAPBUTTONCLICKPROMPT, (hiddenFieldClass == null) ?
			(hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : hiddenFieldClass );
		registerChild(CHILD_HIDDEN_DESCRIPTIONVAL, (hiddenFieldClass == null) ?
			(hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : hiddenFieldClass );
		registerChild(CHILD_HIDDEN_DESCPROMPTSTRING,  (hiddenFieldClass == null) ?
			(hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : hiddenFieldClass );
		registerChild(CHILD_HIDDEN_NAMEVAL,  (hiddenFieldClass == null) ?
			(hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : hiddenFieldClass );
		registerChild(CHILD_HIDDEN_NAMEPROMPTSTRING,  (hiddenFieldClass == null) ?
			(hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : hiddenFieldClass );
		registerChild(CHILD_HIDDEN_NONAMEPROMPTSTRING,  (hiddenFieldClass == null) ?
			(hiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : hiddenFieldClass );

		// The utilities register title and property-sheet children from the same models that
		// createChild later tests with isChildSupported.
		ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
		PropertySheetUtil.registerChildren(this, propertySheetModel);
	}

	/**
	 * Builds a new view for a registered child name. Names the base class supports are delegated
	 * first, so the branches below never see them. Any name no branch matches throws
	 * IllegalArgumentException.
	 */
	protected View createChild(String name) {
		if(super.isChildSupported(name))
		{
			return super.createChild(name);
		}

		// This command field is the target the map wizard window is built with in
		// getMapWizardWindowModel. Its request arrives at handleMapForwardToViewbeanRequest.
		if (name.equals(CHILD_MAP_FORWARD_CHILD)) {
			BasicCommandField child = new BasicCommandField(this,name);
			return child;
		} else if (name.equals(CHILD_INITIATOR_MAP_WIZARD)) {
			CCWizardWindowModel wizardModel = getMapWizardWindowModel();
			CCWizardWindow child = new CCWizardWindow(this, wizardModel, name, "se6x20ui.wizards.volume.MapInitiator.buttonLabel");
			HttpSession session = RequestManager.getSession();
			// The wizard button is disabled only when a UserInfo attribute exists and its username
			// is not "storage". With no UserInfo in the session, the button stays enabled.
			ActiveUserInfo aui = (ActiveUserInfo)session.getAttribute("UserInfo");
			if(aui!=null && !aui.username.equals("storage")) {
				child.setDisabled(true);
			}
			return child;
		} else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
			return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
		} else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
			// The name field is limited to 16 characters with a display width of 30. The
			// description is limited to 64 characters with a width of 80.
			View child = PropertySheetUtil.createChild(this, propertySheetModel, name);
			if(name.equals(CHILD_NAME_VALUE)) {
				((CCTextField)child).setMaxLength(16);
				((CCTextField)child).setSize(30);
			}
			if(name.equals(CHILD_DESCRIPTION_VALUE)) {
				((CCTextField)child).setMaxLength(64);
				((CCTextField)child).setSize(80);
			}
			return child;
		} else if (name.equals(CHILD_BREADCRUMB)) {
			// Every request gets a fresh breadcrumb built on a model with an empty title.
			CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
			CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
			return child;
		} else if (name.equals(CHILD_BACKTOVOLUMESUMMARY_HREF) ||
				name.equals(CHILD_BACKTOVOLUMEDETAILS_HREF) ||
				name.equals(CHILD_BACKTOSNAPSHOTSUMMARY_HREF)) {
			// The three back links are plain CCHref children with no initial value. JATO routes
			// each click to the matching handleBackTo...HrefRequest method below.
			return new CCHref(this, name, null);
		} else if (name.equals(CHILD_DELETEBUTTONCLICKPROMPT)) {
			// The delete and resnap confirmation texts are taken from localized resources and
			// placed in hidden fields on the page.
			return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.snapshot.details.action.deletebuttonclickprompt"));
		} else if (name.equals(CHILD_RESNAPBUTTONCLICKPROMPT)) {
			return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.snapshot.details.action.resnapbuttonclickprompt"));
		} else if (name.equals(CHILD_HIDDEN_DESCRIPTIONVAL)) {
			// The description pattern allows letters, digits, space and the listed punctuation.
			// The trailing * lets an empty description match. For example, "Daily copy (v2)"
			// matches, while "a/b" does not, because '/' is not in the class.
			return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
		} else if (name.equals(CHILD_HIDDEN_DESCPROMPTSTRING)) {
			return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.snapshot.details.action.DescCheckPrompt"));
		} else if (name.equals(CHILD_HIDDEN_NAMEVAL)) {
			// The name pattern allows letters, digits, underscore and hyphen. The + requires at
			// least one character, so "snap_01" matches, while "snap 01" fails on the space and an
			// empty name fails.
			return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
		} else if (name.equals(CHILD_HIDDEN_NAMEPROMPTSTRING)) {
			return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.snapshot.details.action.NameCheckPrompt"));
		} else if (name.equals(CHILD_HIDDEN_NONAMEPROMPTSTRING)) {
			return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.snapshot.details.action.NoNameCheckPrompt"));
		} else {
			throw new IllegalArgumentException("Invalid child name [" + name + "]");
		}
	}

	/**
	 * The base display runs first. Then wizard keys are stored in page session, the snapshot is
	 * loaded into the models, the keys are stored again, and the help topic link is set. Because
	 * the load runs on every display, each handler that ends with forwardTo shows freshly fetched
	 * data.
	 */
	public void beginDisplay(DisplayEvent event) throws ModelControlException {
		super.beginDisplay(event);
		Trace.methodBegin(this, "beginDisplay");
		setWizardPageSessionAttributes();
		loadPropertiesData();
		setWizardPageSessionAttributes();

		setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.logical.volumes.snapshot_details");
	}

	public void handleSnapshotMapWizardRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
		// The request is handed to this bean's parent view bean, which displays itself.
		getParentViewBean().forwardTo(getRequestContext());
	}

	public void handleMapForwardToViewbeanRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
		// The wizard's transaction is processed with the model instance found under
		// "MapWizard_ModelName". The page then redisplays, so beginDisplay reloads the snapshot
		// and its initiator mappings.
		processWizardTransaction(getWizardModelInstance("MapWizard_ModelName"));

		forwardTo(getRequestContext());
	}

	public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
		// The page-view menu is handled by the shared reports title helper.
		ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
	}

	public void handleBackToVolumeSummaryHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
		// The volume summary is opened without passing any page-session state from this page.
		ViewBean targetView = getViewBean( (volumesSummaryViewBeanClass == null) ? (volumesSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryViewBeanClass);
		targetView.forwardTo(getRequestContext());
	}

	public void handleBackToVolumeDetailsHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
		ViewBean targetView = getViewBean( (volumeDetailsViewBeanClass == null) ? (volumeDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean")) : volumeDetailsViewBeanClass);

		//
		// Copy the filter's volume key into VolumeDetails' page session
		//
		ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
		// This needs a ContextFilter in page session that holds a Collection under VOLUME_KEY. The
		// key is copied into a new ArrayList and stored as "CurVolume" on the details page.
		Collection volKey = (Collection)filter.getValue("VOLUME_KEY");

		targetView.setPageSessionAttribute("CurVolume", new ArrayList<Object>(volKey));
		targetView.forwardTo(getRequestContext());
	}

	public void handleBackToSnapshotSummaryHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
		ViewBean targetView = getViewBean( (snapshotsOfVolumeSummaryViewBeanClass == null) ? (snapshotsOfVolumeSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotsOfVolumeSummaryViewBean")) : snapshotsOfVolumeSummaryViewBeanClass);

		//
		// Copy the filter from this page into the next one
		//
		ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
		// The same filter object is passed on unchanged, so the summary page keeps the context
		// this page received.
		targetView.setPageSessionAttribute("ContextFilter", filter);

		targetView.forwardTo(getRequestContext());
	}

	public void handleSnapshotDeleteButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
		try {
			// The manager is initialized with the configuration context before getByKey is called.
			// The snapshot's name is read before the delete so the success message can include it.
			ManageStorageVolumesInterface mgr = ManageStorageVolumesFactory.getManager();
			mgr.init(UIUtil.getConfigContext(), null);
			Collection key = (Collection)getPageSessionAttribute("CurSnapshot");
			StorageVolumeInterface volume = mgr.getByKey(key);

			String name = volume.getName();

			MethodCallStatus mcs = mgr.delete(key);
			// On success, the info alert is attached to the target summary page with the name
			// substituted, and the browser goes there. On failure, the detail key is "error.cim."
			// plus the return code, for example "error.cim.4" for code 4, and this page
			// redisplays.
			if(UIUtil.isMCSSuccess(mcs)) {
				Trace.verbose(this, "handleSnapshotDeleteButtonRequest", "Snapshot deleted");
				ViewBean targetView = getViewBean( (snapshotsOfVolumeSummaryViewBeanClass == null) ? (snapshotsOfVolumeSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotsOfVolumeSummaryViewBean")) : snapshotsOfVolumeSummaryViewBeanClass);
				//
				// Copy the filter from this page into the next one
				//
				ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
				targetView.setPageSessionAttribute("ContextFilter", filter);
				SEAlertComponent.info((SEViewBeanBase)targetView, UIUtil.getBUIString1Subst("se6920.snapshot.delete", name), "");
				targetView.forwardTo(getRequestContext());
			} else {
				SEAlertComponent.error(this, "se6920ui.error.snapshots.details.deletefailed", "error.cim." + mcs.getReturnCode());
				forwardTo(getRequestContext());
			}
		} catch (ConfigMgmtException cex) {
			Trace.error(this, "handleSnapshotDeleteButtonRequest", cex);
			SEAlertComponent.error(this, "se6x20ui.error.deleting", cex);
			forwardTo(getRequestContext());
		} catch (ItemNotFoundException iex) {
			Trace.error(this, "Error ItemNotFoundException deleting Snapshot", iex);
			SEAlertComponent.error(this, "se6x20ui.error.deleting", iex);
			forwardTo(getRequestContext());
		}
	}

	public void handleSnapshotResnapButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
		// The lookup has its own try block, and a failure there forwards and returns before
		// resetSnapshot is called on the still-null object. The second block handles failures of
		// the resnap itself.
		StorageVolumeInterface object = null;
		try {
			Collection key = (Collection)getPageSessionAttribute("CurSnapshot");
			object = getStorageVolumeByKey(key);
		} catch (ConfigMgmtException cex) {
			Trace.error(this, "handleSnapshotResnapButtonRequest", cex);
			SEAlertComponent.error(this, "se6x20ui.error.error", cex);
			forwardTo(getRequestContext());
			return;
		}

		try {
			// On failure, the English text for the CIM code is logged and a localized alert with
			// the same "error.cim." key is shown. Every path reaches the single forwardTo at the
			// end.
			MethodCallStatus mcs = object.resetSnapshot();
			if(UIUtil.isMCSSuccess(mcs)) {
				Trace.verbose(this, "handleSnapshotResnapButtonRequest", "Snapshot resnapped");
				SEAlertComponent.info(this, "se6920ui.bui.snapshot.details.action.resnapsuccess", "");
			} else {
				Trace.error(this, "handleSnapshotResnapButtonRequest", "Snapshot resnap failed.");
				Trace.error(this, "handleSnapshotResnapButtonRequest", UIUtil.getEnglishBUIString("error.cim."+mcs.getReturnCode()));
				SEAlertComponent.error(this, "se6920ui.error.snapshots.details.resnapfailed", "error.cim." + mcs.getReturnCode());
			}
		} catch (ConfigMgmtException cex) {
			Trace.error(this, "handleSnapshotResnapButtonRequest", cex);
			SEAlertComponent.error(this, "se6920ui.error.snapshots.details.resnapfailed", cex);
		}

		forwardTo(getRequestContext());
	}

	/**
	 * Each editable field is compared with the stored value, and only changed fields are applied
	 * to the object. Each outcome is recorded in an SETransaction, and save runs once if at least
	 * one setter succeeded.
	 */
	public void handleSnapshotSaveButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
		StorageVolumeInterface object = null;
		try {
			Collection key = (Collection)getPageSessionAttribute("CurSnapshot");
			object = getStorageVolumeByKey(key);
		} catch (ConfigMgmtException cex) {
			Trace.error(this, "handleSnapshotSaveButtonRequest", cex);
			SEAlertComponent.error(this, "se6x20ui.error.error", cex);
			forwardTo(getRequestContext());
			return;
		}

		DisplayField ctrl_id;
		// The transaction collects the resource keys of fields that succeeded or failed. The
		// bundle name passed here is used to build the delimited lists shown in alerts.
		SETransaction trans = new SETransaction("com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");

		// Check if name has changed
		ctrl_id = (DisplayField) getChild(CHILD_NAME_VALUE);
		String newValue = (String)ctrl_id.getValue();
		String curValue = object.getName();
		Trace.verbose(this, "handleSnapshotSaveButtonRequest", "Name:");
		Trace.verbose(this, "handleSnapshotSaveButtonRequest", "--> Current value: '"+curValue+"'");
		Trace.verbose(this, "handleSnapshotSaveButtonRequest", "--> New     value: '"+newValue+"'");

		// The comparison is exact and case-sensitive, so "Snap1" against "snap1" counts as a
		// change. Both exception types from setName are recorded as a failed name operation, and
		// the description is still processed afterwards.
		if(!newValue.equals(curValue)) {
			try {
				Trace.verbose(this, "handleSnapshotSaveButtonRequest", "Saving name: "+newValue);
				object.setName(newValue);
				trans.addSuccessfulOperation("se6920ui.bui.snapshot.details.name");
			} catch (ConfigMgmtException cex) {
				Trace.verbose(this, "handleSnapshotSaveButtonRequest", cex);
				trans.addFailedOperation("se6920ui.bui.snapshot.details.name", cex);
			} catch (BadParameterException bpe) {
				Trace.verbose(this, "handleSnapshotSaveButtonRequest", bpe);
				trans.addFailedOperation("se6920ui.bui.snapshot.details.name", bpe);
			}
		} else {
			Trace.verbose(this, "handleSnapshotSaveButtonRequest", "No name change");
		}

		// Check if description has changed
		ctrl_id = (DisplayField) getChild(CHILD_DESCRIPTION_VALUE);
		newValue = (String)ctrl_id.getValue();
		curValue = object.getDescription();
		Trace.verbose(this, "handleSnapshotSaveButtonRequest", "Description:");
		Trace.verbose(this, "handleSnapshotSaveButtonRequest", "--> Current value: '"+curValue+"'");
		Trace.verbose(this, "handleSnapshotSaveButtonRequest", "--> New     value: '"+newValue+"'");

		// Only BadParameterException is caught from setDescription. A failure here is recorded
		// without undoing a name change already applied to the object.
		if(!newValue.equals(curValue)) {
			try {
				Trace.verbose(this, "handleSnapshotSaveButtonRequest", "Saving description: "+newValue);
				object.setDescription(newValue);
				trans.addSuccessfulOperation("se6920ui.bui.snapshot.details.description");
			} catch (BadParameterException cex) {
				Trace.error(this, "handleSnapshotSaveButtonRequest", cex);
				trans.addFailedOperation("se6920ui.bui.snapshot.details.description", cex);
			}
		} else {
			Trace.verbose(this, "handleSnapshotSaveButtonRequest", "No description change");
		}

		// If nothing changed, "nosaveneeded" is shown and save is not called. If only failures
		// occurred, the failure list is shown without saving. If at least one change succeeded,
		// save runs once. For example, if the name is accepted but the description is rejected,
		// save runs and the "somesavefailed" alert lists the description. If save throws, both
		// lists are logged and a generic error is shown.
		if(trans.isAnyOperations()) {
			if(trans.isAnySuccess()) {
				try {
					Trace.verbose(this, "handleSnapshotSaveButtonRequest", "Saving...");
					object.save();
					Trace.verbose(this, "handleSnapshotSaveButtonRequest", "Saved");
					if(trans.isAnyFailure()) {
						SEAlertComponent.error(this, "se6920ui.error.snapshots.details.somesavefailed", trans.getDelimitedFailureList());
					} else {
						SEAlertComponent.info(this, "se6920ui.savesuccessful", "");
					}
				} catch (ConfigMgmtException cex) {
					Trace.error(this, "handleSnapshotSaveButtonRequest", "Error: " + cex.getMessage());
					Trace.error(this, "handleSnapshotSaveButtonRequest", "Saved:  " + trans.getDelimitedSuccessList());
					Trace.error(this, "handleSnapshotSaveButtonRequest", "Failed: " + trans.getDelimitedFailureList());
					SEAlertComponent.error(this, "se6x20ui.error.error", cex);
				}
			} else {
					Trace.error(this, "handleSnapshotSaveButtonRequest", "No changes to save!");
					Trace.error(this, "handleSnapshotSaveButtonRequest", "Failed: " + trans.getDelimitedFailureList());
					SEAlertComponent.error(this, "se6920ui.error.snapshots.details.savefailed", trans.getDelimitedFailureList());
			}
		} else {
			Trace.verbose(this, "handleSnapshotSaveButtonRequest", "No changes made to be saved!");
			SEAlertComponent.info(this, "se6920ui.nosaveneeded", "");
		}

		forwardTo(getRequestContext());
	}

	public void handleSnapshotResetButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
		// The stored snapshot is re-read and its name and description are written back into the
		// fields, discarding edits. A lookup failure shows a reset error, and the page is
		// redisplayed either way.
		Collection key = (Collection)getPageSessionAttribute("CurSnapshot");

		try {
			StorageVolumeInterface object = getStorageVolumeByKey(key);

			// Reset name field
			DisplayField ctrl_id;
			ctrl_id = (DisplayField) getChild(CHILD_NAME_VALUE);
			ctrl_id.setValue(object.getName());

			// Reset description field
			ctrl_id = (DisplayField) getChild(CHILD_DESCRIPTION_VALUE);
			ctrl_id.setValue(object.getDescription());
		} catch (ConfigMgmtException cex) {
			Trace.error(this, "handleSnapshotResetButtonRequest", cex);
			SEAlertComponent.error(this, "se6x20ui.error.resetfailed", cex);
		}

		forwardTo(getRequestContext());
	}

	//
	// Handler method for any Href's
	//
	public void handleHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {

		ViewBean targetView = null;

		// The Href field's value selects the target page. Only the initiators sub-report row key
		// leads anywhere; for any other value targetView stays null, and the method returns
		// without forwarding.
		String link = (String)getDisplayFieldValue("Href");
		if(link.equals("se6920ui.bui.snapshot.details.subreport.row.initiators")) {
			targetView = getViewBean( (mappedInitiatorsOfVolumeSummaryViewBeanClass == null) ? (mappedInitiatorsOfVolumeSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MappedInitiatorsOfVolumeSummaryViewBean")) : mappedInitiatorsOfVolumeSummaryViewBeanClass);
		}

		if(targetView != null) {
			Collection key = (Collection)getPageSessionAttribute("CurSnapshot");
			//
			// Create a ContextFilter
			//
			ContextFilter filter = new ContextFilter(5);
			filter.addValue("VOLUME_KEY", new ArrayList<Object>(key));
			try {
				ManageStorageVolumesInterface mgr = ManageStorageVolumesFactory.getManager();
				mgr.init(UIUtil.getConfigContext(), null);
				StorageVolumeInterface volume = mgr.getByKey(key);
				filter.addValue("VOLUME_NAME", volume.getName());
				targetView.setPageSessionAttribute("ContextFilter", filter);
				//
				// Copy this page's filter into SnapParentVolume
				//
				filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
				targetView.setPageSessionAttribute("SnapParentVolume", filter);

				targetView.forwardTo(getRequestContext());
			} catch (ConfigMgmtException cex) {
				Trace.error(this, "handleHrefRequest", cex);
				SEAlertComponent.error(this, "se6x20ui.error.error", cex);
				forwardTo(getRequestContext());
			}
		}
	}

	// Model management methods
	private CCPageTitleModel createPageTitleModel() {
		// The title model is built from XML only while it is null, so repeated calls return the
		// same model. Each button and the page-view menu get their label resource keys.
		if (pageTitleModel == null) {
			pageTitleModel = ReportsPageTitleUtil.createModel("/jsp/reports/SnapshotDetailsPageTitle.xml");
			pageTitleModel.setValue("SnapshotSaveButton", "se6920ui.bui.snapshot.details.pageAction.save");
			pageTitleModel.setValue("SnapshotResetButton", "se6920ui.bui.snapshot.details.pageAction.reset");
			pageTitleModel.setValue("SnapshotDeleteButton", "se6920ui.bui.snapshot.details.pageAction.delete");
			pageTitleModel.setValue("SnapshotResnapButton", "se6920ui.bui.snapshot.details.pageAction.resnap");
			pageTitleModel.setValue("SnapshotMapButton", "se6920ui.bui.snapshot.details.pageAction.map");
			pageTitleModel.setValue("PageViewMenu", "se6920ui.reports.pageTitle.pageViewVolumeGroupsSummary");
		}
		return pageTitleModel;
	}

	private void createPropertySheetModel() {
		if (propertySheetModel == null)
			propertySheetModel = PropertySheetUtil.createModel("/jsp/reports/SnapshotDetailsPropertySheet.xml");
		// Unlike the property sheet model, the sub-report table model is created anew on every
		// call. It is attached under "SubReportsTable", and its rows are filled in
		// loadPropertiesData.
		subModel = new SnapshotSubReportsModel();
		propertySheetModel.setModel("SubReportsTable", subModel);
	}

	private void loadPropertiesData() {
		Trace.methodBegin(this, "loadPropertiesData");
		// Everything here depends on the "CurSnapshot" key in page session. A ConfigMgmtException
		// at any step shows a retrieval error and leaves the later steps undone for this display.
		Collection key = (Collection) getPageSessionAttribute("CurSnapshot");

		try {
			ManageStorageVolumesInterface msv = ManageStorageVolumesFactory.getManager();
			msv.init(UIUtil.getConfigContext(), null);
			StorageVolumeInterface volume = msv.getByKey(key);
			setPageTitle("se6920ui.bui.snapshot.details.pageTitle", volume.getName());
			//
			// Set up the breadcrumbs for the three possible ways you could get to here
			//
			addBreadcrumb(CHILD_BACKTOVOLUMESUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.reports.volumesSummary.breadcrumb");
			addBreadcrumb(CHILD_BACKTOVOLUMEDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.volume.details.breadcrumb");
			addBreadcrumb(CHILD_BACKTOSNAPSHOTSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.breadcrumb");
			addBreadcrumb("se6920ui.bui.snapshot.details.breadcrumb");

			setSelectedTab(TAB_NAME);

			// Set the volume for the wizard we may invoke
			if (mapWizardModel == null) {
				mapWizardModel = getWizardModelInstance("MapWizard_ModelName");
			}
			mapWizardModel.setDefaultContextValue("WIZARD_VOLUME_HANDLE", volume);

			if (propertySheetModel == null) {
				propertySheetModel = PropertySheetUtil.createModel("/jsp/reports/SnapshotDetailsPropertySheet.xml");
			}

			if (propertySheetModel != null) {
				// The sheet is cleared first so no values from an earlier display remain. The
				// creation date uses the LONG date and time styles in the UI locale. State and
				// condition are stored as resource keys: a state of 2 becomes
				// "se6920.volume.state.2".
				propertySheetModel.clear();
				propertySheetModel.setValue(CHILD_NAME_VALUE, volume.getName());
				propertySheetModel.setValue(CHILD_CREATED_VALUE, DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, UIUtil.getLocale()).format(volume.getCreationDate()));
				propertySheetModel.setValue(CHILD_DESCRIPTION_VALUE, volume.getDescription());
				propertySheetModel.setValue(CHILD_STATE_VALUE, "se6920.volume.state." + volume.getState());
				propertySheetModel.setValue(CHILD_CONDITION_VALUE, "se6920.volume.condition." + volume.getCondition());
				propertySheetModel.setValue(CHILD_POOL_VALUE, volume.getStoragePoolName());
				propertySheetModel.setValue(CHILD_PROFILE_VALUE, volume.getProfileName());
				propertySheetModel.setValue(CHILD_DOMAIN_VALUE, volume.getStorageDomainName());
				propertySheetModel.setValue(CHILD_WWN_VALUE, volume.getWwn());

				// The sub-report rows are built from the snapshot's own key.
				subModel.initModelRows(volume.getKey());

				// Get the initiator mappings
				ArrayList mappings = volume.getInitiatorMappings();
				// If there are mappings we need to disable the delete button
				if (mappings.size() > 0) {
					CCButton deleteButton = (CCButton) getChild(CHILD_DELETE_BUTTON);
					deleteButton.setDisabled(true);
				}
			}
		} catch (ConfigMgmtException cex) {
			Trace.error(this, "loadPropertiesData", cex);
			SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
		}
	}

	/**
	 * A manager is created and initialized on each call. ConfigMgmtException is passed to the
	 * caller, which chooses the alert key.
	 */
	private StorageVolumeInterface getStorageVolumeByKey(Collection keys)
	throws ConfigMgmtException {
		ManageStorageVolumesInterface mgr = ManageStorageVolumesFactory.getManager();
		mgr.init(UIUtil.getConfigContext(), null);
		StorageVolumeInterface obj = mgr.getByKey(keys);
		return obj;
	}

	/**
	 * The wizard's forward target is this page's qualified name plus "." and
	 * "MapForwardToViewbean". Finishing the wizard therefore reaches
	 * handleMapForwardToViewbeanRequest. The keys are looked up only while null and are shared
	 * with setWizardPageSessionAttributes.
	 */
	private CCWizardWindowModel getMapWizardWindowModel() {
		if (mapWizardModelKey == null) {
			mapWizardModelKey = getWizardModelKey("MapWizard_ModelName");
		}
		if (mapWizardImplKey == null) {
			mapWizardImplKey = getWizardImplKey("MapWizard_ImplName");
		}
		String fwdViewBeanName = getQualifiedName() + "." + CHILD_MAP_FORWARD_CHILD;
		return MapInitiatorImpl.getWizardWindowModel(fwdViewBeanName, mapWizardImplKey, mapWizardModelKey);
	}

	private void setWizardPageSessionAttributes() {
		// Save the model/impl keys for wizards on this and
		// all other pages invoked from this one
		if (mapWizardModelKey == null) {
			mapWizardModelKey = getWizardModelKey("MapWizard_ModelName");
		}
		if (mapWizardImplKey == null) {
			mapWizardImplKey = getWizardImplKey("MapWizard_ImplName");
		}
		// The page-session names match the names the keys are looked up by. This lets later
		// requests for this page find the same wizard model and implementation.
		setPageSessionAttribute("MapWizard_ModelName", mapWizardModelKey);
		setPageSessionAttribute("MapWizard_ImplName", mapWizardImplKey);
	}

	// Loads a class by name, rethrowing a missing class as NoClassDefFoundError
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Instance variables.

	// Model objects
	private CCPageTitleModel pageTitleModel = null;
	private CCPropertySheetModel propertySheetModel = null;
	private Properties properties = null;

	// Map wizard instance
	private String mapWizardImplKey = null;
	/**
	 * These keys are null until their first lookup and are then reused for the life of the
	 * instance.
	 */
	private String mapWizardModelKey = null;
	/**
	 * This field is filled on the first loadPropertiesData call and reused on later displays.
	 */
	private SEWizardModel mapWizardModel = null;

	// SubReports table model
	private SnapshotSubReportsModel subModel;

	// Constants
	private static final int TAB_NAME = 15;
	private static final String PAGE_NAME = "SnapshotDetails";
	/**
	 * The value resolves to "/jsp/reports/SnapshotDetails.jsp".
	 */
	private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/" + PAGE_NAME + ".jsp";
	private static final String CHILD_BREADCRUMB = "BreadCrumb";

	// ChildIDs
	public static final String CHILD_BACKTOVOLUMESUMMARY_HREF = "BackToVolumeSummaryHref";
	public static final String CHILD_BACKTOVOLUMEDETAILS_HREF = "BackToVolumeDetailsHref";
	public static final String CHILD_BACKTOSNAPSHOTSUMMARY_HREF = "BackToSnapshotSummaryHref";
	private static final String CHILD_NAME_VALUE = "nameValue";
	private static final String CHILD_DESCRIPTION_VALUE = "descriptionValue";
	private static final String CHILD_CREATED_VALUE = "createdValue";
	private static final String CHILD_STATE_VALUE = "stateValue";
	private static final String CHILD_CONDITION_VALUE = "conditionValue";
	private static final String CHILD_POOL_VALUE = "storagePoolValue";
	private static final String CHILD_PROFILE_VALUE = "profileValue";
	private static final String CHILD_DOMAIN_VALUE = "storageDomainValue";
	private static final String CHILD_WWN_VALUE = "wwnValue";
	/**
	 * This name equals the title-model key "SnapshotDeleteButton", so getChild with it returns the
	 * title bar's delete button.
	 */
	private static final String CHILD_DELETE_BUTTON = "SnapshotDeleteButton";
	private static final String CHILD_DELETEBUTTONCLICKPROMPT = "DeleteButtonClickPrompt";
	private static final String CHILD_RESNAPBUTTONCLICKPROMPT = "ResnapButtonClickPrompt";
	private static final String CHILD_HIDDEN_DESCRIPTIONVAL = "descriptionValidation";
	private static final String CHILD_HIDDEN_DESCPROMPTSTRING = "descCheckPrompt";
	private static final String CHILD_HIDDEN_NAMEVAL = "nameValidation";
	private static final String CHILD_HIDDEN_NAMEPROMPTSTRING = "nameCheckPrompt";
	private static final String CHILD_HIDDEN_NONAMEPROMPTSTRING = "NoNamePrompt";
	private static final String CHILD_INITIATOR_MAP_WIZARD = "SnapshotMapWizard";
	/**
	 * This name is used both as a child name and as the last segment of the wizard's forward
	 * target.
	 */
	private static final String CHILD_MAP_FORWARD_CHILD = "MapForwardToViewbean";

	/**
	 * These static caches are shared by all instances of the page and are filled lazily by the
	 * conditional expressions that call loadClass.
	 */
	static Class breadCrumbsClass;
	static Class hrefClass;
	static Class basicCommandFieldClass;
	static Class hiddenFieldClass;
	static Class volumesSummaryViewBeanClass;
	static Class volumeDetailsViewBeanClass;
	static Class snapshotsOfVolumeSummaryViewBeanClass;
	static Class mappedInitiatorsOfVolumeSummaryViewBeanClass;

}
