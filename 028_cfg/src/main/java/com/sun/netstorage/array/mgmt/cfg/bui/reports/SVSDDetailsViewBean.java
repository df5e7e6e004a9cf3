package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCTextField;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This view bean displays the details for a Virtual Storage Domain and provides
 * the ability to edit the description for the Virtual Storage Domain.
 */
public class SVSDDetailsViewBean extends SEViewBeanBase {
	//--------------------------------------------------------------------------
	// Member variables
	//--------------------------------------------------------------------------
	private static final String PAGE_NAME = "SVSDDetails";
	private static final int TAB_NAME = 60;
	private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/SVSDDetails.jsp";

	private static final String CHILD_SVSDNAME_VALUE = "nameValue";
	private static final String CHILD_DESC_VALUE = "descriptionValue";
	private static final String CHILD_TOTCAP_VALUE = "totalCapacityValue";
	private static final String CHILD_ACAP_VALUE = "allocatedCapacityValue";
	private static final String CHILD_UNACAP_VALUE = "unallocatedCapacityValue";

	private static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";
	private static final String CHILD_BREADCRUMB = "BreadCrumb";
	public static final String CHILD_DELETE_BUTTON = "DeleteButton";

	// Hidden fields
	private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
	private static final String CHILD_HIDDEN_DESCRIPTIONVAL = "descriptionValidation";
	private static final String CHILD_HIDDEN_DESCPROMPTSTRING = "descCheckPrompt";

	// models
	private CCPageTitleModel pageTitleModel = null;
	private CCPropertySheetModel	propertySheetModel = null;
	private SVSDSubReportsModel subModel;

	// managers
	private ManageStorageDomainsInterface manageStorageDomainsIf;

	//-----------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------
    /**
     * Default Constructor
     */
	public SVSDDetailsViewBean() {
		// The constructor order matters: registerChildren passes both models to the helpers, so
		// both models must be created before it is called.
		super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
		createPageTitleModel();
		createPropertySheetModel();
		registerChildren();
	}

	//-----------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------

    /**
     * Register display children
     */
	protected void registerChildren() {
 		Trace.methodBegin(this, "registerChildren");
		super.registerChildren();

		registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
		registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);

		registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);

		// hidden fields to manage description
		registerChild(CHILD_HIDDEN_DESCRIPTIONVAL, CCHiddenField.class);
		registerChild(CHILD_HIDDEN_DESCPROMPTSTRING, CCHiddenField.class);

		ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
		PropertySheetUtil.registerChildren(this, propertySheetModel);
	}

    /**
     * Create display children
     */
    protected View createChild(String name) {
	    // Children are resolved in a fixed order: base class, page title, property sheet, then the
	    // names registered here. A name claimed by an earlier helper never reaches the later
	    // branches, and an unknown name throws.
	    if (super.isChildSupported(name)) {
            return super.createChild(name);

		} else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
		    return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);

		} else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
		    View child = PropertySheetUtil.createChild(this, propertySheetModel, name);

		    //== SpecialCase ====================================================
		    // Max 64 characters in desc and textfield size is 80
		    if (name.equals(CHILD_DESC_VALUE)) {
				CCTextField desc = (CCTextField)child;
				desc.setMaxLength(64);
				desc.setSize(80);
			}
			//===================================================================
			return child;

		} else if (name.equals(CHILD_BREADCRUMB)) {
			CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
			CCBreadCrumbs child = new CCBreadCrumbs(this,  model, name);
			return child;

		} else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
			return new CCHref(this, name, null);

			// Hidden Fields
		} else if (name.equals(CHILD_DBCLICKPROMPT)) {
			return new CCHiddenField(this, name,
										UIUtil.getBUIString("se6920ui.bui.svsd.details.action.dbclickprompt"));

		} else if (name.equals(CHILD_HIDDEN_DESCRIPTIONVAL)) {
			// Allowed characters for the description
			return new CCHiddenField(this, name,
										"[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");

		} else if (name.equals(CHILD_HIDDEN_DESCPROMPTSTRING)) {
			return new CCHiddenField(this, name,
										UIUtil.getBUIString("se6920ui.bui.svsd.details.action.DescCheckPrompt"));

		} else {
			throw new IllegalArgumentException("Invalid child name [" + name + "]");
		}
	}

    /**
     * Called to display our page. Use the parent class common method
     * to invoke common fucntionality for this page.
     */
	public void beginDisplay(DisplayEvent event)
	throws ModelControlException {
    	// The base display runs before the property data is loaded, so values set in
    	// loadPropertiesData are applied after the base class's setup.
    	super.beginDisplay(event);
    	Trace.methodBegin(this, "beginDisplay");

        // Load propertysheet data
        loadPropertiesData();
	}

    /**
     * Request handling for the Back to Index href <em>Back to Virtual Storage Domain Summary</em>.
     * (Virtual Storage Domain Summary).
	 */
	public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
    	Trace.methodBegin(this, "handleBackToIndexHrefRequest");
		ViewBean targetView = getViewBean(SVSDSummaryViewBean.class);
		targetView.forwardTo(getRequestContext());
	}

    /**
     * Request handling for the Save Button.
     */
	public void handleSaveButtonRequest(RequestInvocationEvent event)
		throws ServletException, IOException {
    	Trace.methodBegin(this, "handleSaveButtonRequest");
		StorageDomainInterface storageDomain = null;

		// Prepare to get handle to virtual storage domain
		try {
			// Get transient data
			Collection key = (Collection)getPageSessionAttribute("CurDomain");

			//Get handle to StorageDomain based on domain key
			storageDomain = getStorageDomainByKey(getHttpRequest(), key);

		} catch (ConfigMgmtException cex) {
			Trace.error(this, "handleSaveButtonRequest", cex);
			SEAlertComponent.error(this, "se6x20ui.error.error", cex);

			// Bye Bye!
			forwardTo(getRequestContext());
			return;
		}

		// Tracker for changes made to the storage domain
		SETransaction trans = new SETransaction(
									"com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");

		//===================================================================
		// Determine what was modified on the propertysheet and save them off

		// Get reference to description
		DisplayField displayField = (DisplayField)getChild(CHILD_DESC_VALUE);
		String newValue = (String)displayField.getValue();

		// Get current description value
		String curValue = storageDomain.getDescription();

		// Trace values -- For debugging only
		Trace.verbose(this, "handleSaveButtonRequest", "Description:");
		Trace.verbose(this, "handleSaveButtonRequest",
								"--> Current value: '" + curValue + "'");
		Trace.verbose(this, "handleSaveButtonRequest",
								"--> New     value: '" + newValue + "'");

		// Compare values and call setXXX if changed
		if (!newValue.equals(curValue)) {
			try {
				Trace.verbose(this, "handleSaveButtonRequest",
					"Saving description: " + newValue);

				storageDomain.setDescription(newValue);
				trans.addSuccessfulOperation("svsd.description");

			} catch (BadParameterException cex) {
				Trace.error(this, "handleSaveButtonRequest", cex);
				trans.addFailedOperation("svsd.description", cex);
			}

		} else {
			Trace.verbose(this, "handleSaveButtonRequest",
									"No description change");
		}

		//===================================================================
		// Save iff any changes were made

		if (trans.isAnyOperations()) {
			// save() is called only when at least one setter succeeded. If every setter failed
			// there is nothing to persist, and the user gets the failure list instead. With one
			// success and one failure, both the save and a partial-failure alert happen.
			if (trans.isAnySuccess()) {
				//== Save() =
				// Changes were made to the storage domain -- time to call save()
				try {
					Trace.verbose(this, "handleSaveButtonRequest", "Saving...");
				    storageDomain.save();
					Trace.verbose(this, "handleSaveButtonRequest", "Saved");

					// This check runs only after save() returns, so a partial-failure alert means
					// the successful changes were persisted. If save() throws, the catch below
					// logs both the saved and failed lists, but the user sees only the exception.
					if (trans.isAnyFailure()) {
						// !All succeeded
						SEAlertComponent.error(this, "se6920ui.error.svsd.details.somesavefailed",
													trans.getDelimitedFailureList());
					} else {
						// All succeeded
						SEAlertComponent.info(this, "se6920ui.savesuccessful", "");
					}

				} catch (ConfigMgmtException cex) {
					Trace.error(this, "handleSaveButtonRequest", cex);
					Trace.error(this, "handleSaveButtonRequest",
										"Saved:  " + trans.getDelimitedSuccessList());
					Trace.error(this, "handleSaveButtonRequest",
										"Failed: " + trans.getDelimitedFailureList());
					SEAlertComponent.error(this, "se6x20ui.error.error", cex);
				}
			} else {
				// All failed
				Trace.error(this, "handleSaveButtonRequest", "No changes to save!");
				Trace.error(this, "handleSaveButtonRequest", "Failed: " +
											trans.getDelimitedFailureList());
				SEAlertComponent.error(this, "se6920ui.error.svsd.details.savefailed",
											trans.getDelimitedFailureList());
			}
		} else {
			// No operation
			Trace.verbose(this, "handleSaveButtonRequest", "No changes made to be saved!");
			SEAlertComponent.info(this, "se6920ui.nosaveneeded", "");
		}

		// Bye Bye
		forwardTo(getRequestContext());
	}

    /**
     * Request handling for the Reset Button.
     */
	public void handleResetButtonRequest(RequestInvocationEvent event)
		throws ServletException, IOException {
		try {
			// Get transient data
			Collection key = (Collection)getPageSessionAttribute("CurDomain");

			//Get handle to StorageDomain based on domain key
			StorageDomainInterface storageDomain =
					getStorageDomainByKey(getHttpRequest(), key);

			// reset description
			DisplayField displayField = (DisplayField)getChild(CHILD_DESC_VALUE);
			// Reset takes the description again from the stored domain and discards the posted
			// text without saving. On a lookup failure the posted value stays in the field.
			displayField.setValue(storageDomain.getDescription());

		} catch (ConfigMgmtException cex) {
			Trace.error(this, "handleResetButtonRequest", cex);
			SEAlertComponent.error(this, "se6x20ui.error.resetfailed", cex);
		}

		forwardTo(getRequestContext());
	}

    /**
     * Request handling for the Delete Button
     */
	public void handleDeleteButtonRequest(RequestInvocationEvent event)
		throws ServletException, IOException {
    	Trace.methodBegin(this, "handleDeleteButtonRequest");
		try {
			// Get transient data
			Collection key = (Collection)getPageSessionAttribute("CurDomain");
			RequestContext rq = getRequestContext();
			HttpServletRequest httprq = rq.getRequest();

			//Get handle to StorageDomain based on domain key
			StorageDomainInterface svsd =
					getStorageDomainByKey(httprq, key);

			String name = svsd.getName();
			Trace.verbose(this, "handleDeleteButtonRequest",
							"Attempting to delete StorageDomain: " + name);

		    //== isDeletable ===============================================
		    // The storage domain may not be removable at this time
			//==============================================================
			if (!svsd.isDeletable()) {
				Trace.verbose(this, "handleDeleteButtonRequest",
							"StorageDomain: " + name + "is not deletable!");
				// Unlike the other alerts, the domain name is passed as the summary and the
				// resource key as the detail.
				SEAlertComponent.warning(this, name,
									"se6920ui.bui.storagedomain.details.cannotbedeleted");

			} else {
				//== Remove Storage Domain =
				MethodCallStatus mcs = manageStorageDomainsIf.delete(svsd);
				if (UIUtil.isMCSSuccess(mcs)) {
					Trace.verbose(this, "handleDeleteButtonRequest",
								"Deleted StorageDomain " + name);
					ViewBean targetView = getViewBean(SVSDSummaryViewBean.class);

					// Delete was successful
					SEAlertComponent.info((SEViewBeanBase)targetView,
						UIUtil.getBUIString1Subst(
										"se6920.domain.delete", name), "");

					targetView.forwardTo(getRequestContext());
					return;

				} else {
					// Return code 6 is the one case given its own message; any other failure code
					// is turned into an "error.cim.<code>" resource key, so every code the delete
					// can return needs a matching entry in the resource bundle.
					if (mcs.getReturnCode() == 6) {
						// Delete was rejected -- storage domain in use
						Trace.error(this, "handleDeleteButtonRequest",
								UIUtil.getEnglishBUIString(
									"se6920ui.error.svsd.details.inuse.delete"));
						SEAlertComponent.error(this, "se6x20ui.error.deleting",
											"se6920ui.error.svsd.details.inuse.delete");
					} else {
						Trace.error(this, "handleDeleteButtonRequest",
								UIUtil.getEnglishBUIString(
									"error.cim." + mcs.getReturnCode()));
						SEAlertComponent.error(this, "se6x20ui.error.deleting",
											"error.cim." + mcs.getReturnCode());
					}
				}
			}

		} catch (ConfigMgmtException cex) {
			Trace.error(this, "handleDeleteButtonRequest", cex);
			SEAlertComponent.error(this, "se6920ui.error.svsd.details.deletefailed", cex);
		}

		// Bye Bye
		forwardTo(getRequestContext());
	}

    /**
     * Request handling for the href's in table
     */
	public void handleHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
    	Trace.methodBegin(this, "handleHrefRequest");
        ViewBean targetView = null;

        // Determine the target
	    String link = (String)getDisplayFieldValue("Href");
		Trace.verbose(this, "handleHrefRequest", "Link to: " + link);
		// These are separate if statements, not an else-if chain, so a link matching none of the
		// three keys leaves targetView null. The method then returns without forwarding anywhere.
		if (link.equals("se6920ui.bui.svsd.details.subreport.row.pools")) {
	  		targetView =
				getViewBean(com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean.class);
		}
		if (link.equals("se6920ui.bui.svsd.details.subreport.row.initiators")) {
	  		targetView =
				getViewBean(com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryViewBean.class);
		}
		if (link.equals("se6920ui.bui.svsd.details.subreport.row.volumes")) {
	  		targetView =
				getViewBean(com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean.class);
		}

		// Further processing needed for filtering if this was a
		// valid link (target not null)
		if (targetView != null) {
			ContextFilter filter = new ContextFilter(1);
			// Add key to context
    		Collection key = (Collection)getPageSessionAttribute("CurDomain");
			// The key is copied into a new ArrayList so the filter handed to the target page holds
			// its own list rather than this page's session object. A null key would throw here
			// before the lookup below runs.
			filter.addValue("DOMAIN_KEY", new ArrayList(key));

			//Get handle to StorageDomain based on domain key.
			// This will be used to retrieve the Virtual Storage Domain name.
			RequestContext rq = getRequestContext();
			HttpServletRequest httprq = rq.getRequest();
			// The session returned here is not used. getSession() with no argument creates a
			// session if none exists yet.
			httprq.getSession();

			try {
				StorageDomainInterface sd = getStorageDomainByKey(httprq, key);
				String name = sd.getName();

				// Add name to context
				filter.addValue("DOMAIN_NAME", name);

				//== Set filter ======
				targetView.setPageSessionAttribute("ContextFilter", filter);
				targetView.forwardTo(getRequestContext());

			} catch (ConfigMgmtException cex) {
				SEAlertComponent.error(this, "se6x20ui.error.error", cex);
				forwardTo(rq);
			}
		}
	}

	/**
	 * Creates the display model for the property sheet
	 */
	private void createPropertySheetModel() {
		Trace.methodBegin(this, "createPropertySheetModel");
		if (propertySheetModel == null) {
			propertySheetModel = PropertySheetUtil.createModel(
											"/jsp/reports/SVSDDetailsPropertySheet.xml");

			// Manually create sub reports model
			subModel = new SVSDSubReportsModel();
			// The sub-report table model is attached by hand under "SubReportsTable"; its rows are
			// filled per domain in loadPropertiesData.
			propertySheetModel.setModel("SubReportsTable", subModel);
		}
	}

    /**
     * Creates the display model for the pageTitle
     */
    private CCPageTitleModel createPageTitleModel() {
		Trace.methodBegin(this, "createPageTitleModel");
    	if (pageTitleModel == null) {
    		pageTitleModel = ReportsPageTitleUtil.createModel(
											"/jsp/reports/SVSDDetailsPageTitle.xml");

			// Buttons
			pageTitleModel.setValue("SaveButton", "se6920ui.saveButton");
			pageTitleModel.setValue("ResetButton", "se6920ui.resetButton");
			pageTitleModel.setValue("DeleteButton", "se6920ui.deleteButton");

    		// Disable View menu - NA
			pageTitleModel.setValue("PageViewMenu", "NULL");
    	}
		return pageTitleModel;
    }

	/**
	 * Load values for the property sheet data.
	 */
	private void loadPropertiesData() {
		 Trace.methodBegin(this, "loadPropertiesData");
		RequestContext rq = getRequestContext();
		HttpServletRequest httprq = rq.getRequest();

		Collection key = (Collection)getPageSessionAttribute("CurDomain");

		try {
			StorageDomainInterface svsd = getStorageDomainByKey(httprq, key);
			// The models are built in the constructor, so a null model here is only logged. In
			// that case the title, breadcrumbs and fields are left unset.
			if (propertySheetModel != null) {
				// Name
				String name = svsd.getName();
				setPageTitle("svsd.detailsTitle", name);

				//Add breadcrumbs
				addBreadcrumb(CHILD_BACKTOINDEX_HREF, "se6920ui.backToSummary",
											"svsd.summary.breadcrumb");
				addBreadcrumb("svsd.details.breadcrumb");

				setHelpLink("unity-storagedomaindetails.html");

				// Set values
				propertySheetModel.setValue(CHILD_SVSDNAME_VALUE, name); //Name

				// Description
				String desc = svsd.getDescription();
				propertySheetModel.setValue(CHILD_DESC_VALUE, desc);

				// Total Capacity
				BigInteger totalCap = svsd.getStorageCapacity();
				BigInteger allocCap = svsd.getAllocatedCapacity();
				// The unallocated capacity is derived rather than read. For example, a 1000-byte
				// total with 400 bytes allocated shows 600. If allocated ever exceeded total, the
				// value would be negative.
				BigInteger ucap = totalCap.subtract(allocCap);
				propertySheetModel.setValue(CHILD_TOTCAP_VALUE,
												SizeConvert.bytesStringToDisplayValue(
																totalCap.toString()).toLocalizedString());
				propertySheetModel.setValue(CHILD_ACAP_VALUE,
												SizeConvert.bytesStringToDisplayValue(
																allocCap.toString()).toLocalizedString());
				propertySheetModel.setValue(CHILD_UNACAP_VALUE,
												SizeConvert.bytesStringToDisplayValue(
																ucap.toString()).toLocalizedString());

				//== Manually populate subreport table ===============================
				subModel.initModelRows(svsd);

				// For the storage user, enable the Delete button
				// only if the domain is deletable
				boolean storageUser = false;
				HttpSession session = getSession();
				ActiveUserInfo aui = (ActiveUserInfo)session.getAttribute("UserInfo");
				if (aui != null) {
					// The Delete button's state is changed only for the user named "storage". For
					// other users, and when no UserInfo is in the session, the button keeps the
					// state set by the page-title model.
					if (aui.username.equals("storage")) {
						storageUser = true;
					}
				}

				if (storageUser) {
					// Disable/Enable delete button
					CCButton button = (CCButton)getChild(CHILD_DELETE_BUTTON);
					// Disabling the button is a display rule only. handleDeleteButtonRequest
					// checks isDeletable() again on its own before deleting.
					button.setDisabled(!svsd.isDeletable());
				}

			} else {
				Trace.error(this, "loadPropertiesData", "propertySheetModel is null");
			}

		} catch (ConfigMgmtException cex) {
			Trace.error(this, "loadPropertiesData", cex);
			SEAlertComponent.error(this, "se6x20ui.error.error", cex);
		}
	}

	/**
	 * Retrieve the Storage Domain
	 */
	private StorageDomainInterface getStorageDomainByKey(HttpServletRequest httprq, Collection keys)
		throws ConfigMgmtException {
		Trace.methodBegin(this, "getStorageDomainByKey");

		//Manage Storage Domains manager
		manageStorageDomainsIf = ManageStorageDomainsFactory.getManager();
		ConfigContext cfgctx = getConfigContext();

		manageStorageDomainsIf.init(cfgctx, null);
		StorageDomainInterface svsd = manageStorageDomainsIf.getByKey(keys);

		return svsd;
	}
}
