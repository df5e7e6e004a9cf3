/*
 * Shows the details of one disk, picked by the page-session attributes CurDisk, CurTray and
 * CurArray. The constructor builds the page-title and property-sheet models before it registers
 * children, and createChild then makes each child on demand from those models. On each display,
 * beginDisplay calls loadPropertiesData. That method checks the three attributes, finds the disk
 * through getDiskById, and fills the property sheet and the volume-count sub-report. The link
 * handlers forward either to the disks summary, keeping the array and tray scope, or to the
 * volumes summary with a ContextFilter built from the same three ids.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;

/**
 * Both models are built once in the constructor and shared by registerChildren, createChild and
 * loadPropertiesData.
 */
public class DiskDetailsViewBean
	extends SEViewBeanBase {

	// Page Name.
	private static final String PAGE_NAME = "DiskDetails";

	// Default JSP.
	private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/DiskDetails.jsp";	
	
	// NavBar Tab Name
	private static final int TAB_NAME	= 18;
	
	// Child Names
	private static final String CHILD_BREADCRUMB          = "BreadCrumb";
	/**
	 * loadPropertiesData uses these value names as keys in propertySheetModel.setValue, so
	 * renaming one changes which sheet field gets the value.
	 */
	private static final String CHILD_BACKTOINDEX_HREF 	  = "BackToIndexHref";
	private static final String CHILD_NAME_VALUE          = "nameValue";
	private static final String CHILD_ARRAY_VALUE         = "arrayValue";
	private static final String CHILD_TRAY_VALUE          = "trayValue";
	private static final String CHILD_SLOT_NUMBER_VALUE   = "slotnumberValue";
	private static final String CHILD_ROLE_VALUE          = "roleValue";
	private static final String CHILD_STATE_VALUE         = "stateValue";
	private static final String CHILD_STATUS_VALUE        = "statusValue";
	private static final String CHILD_CAPACITY_VALUE      = "capacityValue";

	// Page Title model.
	private CCPageTitleModel pageTitleModel = null;

	// Page Property model.
	private CCPropertySheetModel propertySheetModel = null;

	// Tabular Sub Report Model
	private DiskSubReportsModel subModel = null;


	/**
	 * The models must exist before registerChildren runs, because registration passes
	 * pageTitleModel and propertySheetModel to the utility helpers; calling it first would hand
	 * them null.
	 */
	public DiskDetailsViewBean() {
		super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

		// Create the page title model.
		createPageTitleModel();
		// Create the page property model.
		createPropertySheetModel();
		// Register children
		registerChildren();
	}

        protected void registerChildren() {
                super.registerChildren();
                registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
                registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
                //register page title children
                ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
		PropertySheetUtil.registerChildren(this, propertySheetModel);
        }

        /**
         * Names are tried in a fixed order: the base class, page-title children, the breadcrumb,
         * property-sheet children, then the back link. A name that none of them claims raises
         * IllegalArgumentException.
         */
        protected View createChild(String name) {
                View child = null;

                if (super.isChildSupported(name)) {
                        child = super.createChild(name);
                } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
                        child = ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
		} else if (name.equals(CHILD_BREADCRUMB)) {
                        // The breadcrumb child is created with an empty-named model; its entries
                        // are added later through addBreadcrumb in loadPropertiesData.
                        CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
                        child = new CCBreadCrumbs(this, model, name);
		} else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
			child = PropertySheetUtil.createChild(this, propertySheetModel, name);
		} else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
			child = new CCHref(this, name, null);
                } else {
                        throw new IllegalArgumentException(
                                "Invalid child name [" + name + "]");
                }

                return child;
        }

	/**
	 * Base display setup runs first; the disk data is then read again on every display, so the
	 * page always reflects the current session attributes.
	 */
	public void beginDisplay(DisplayEvent event) throws ModelControlException {
		super.beginDisplay(event);
		loadPropertiesData();
	}

	public void handlePageViewMenuHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
		ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
	}

	/**
	 * Builds the scope for the disks summary page from this page's session attributes before
	 * forwarding.
	 */
	public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
		throws ServletException, IOException {

		ViewBean targetView = getViewBean(DisksSummaryViewBean.class);

		// Pass the array and tray scope of this page on to the summary view
		//
		String c_t4Name = (String)getPageSessionAttribute("CurArray");
		if (c_t4Name != null) {
			Trace.verbose(this,"handleBackToIndexHrefRequest" , "Scoped by array: " + c_t4Name);
			// targetView is Disks Summary, so pass scoped Array.
			targetView.setPageSessionAttribute("CurArray", c_t4Name);
			String c_trayId = (String)getPageSessionAttribute("CurTray");				
			// CurTray is passed on only when CurArray is also present, so a tray is never sent
			// without its array.
			if (c_trayId != null) {
				Trace.verbose(this,"handleBackToIndexHrefRequest" , "Scoped by tray: " + c_trayId);
				// Only include a tray selection in scope if one was made.
				targetView.setPageSessionAttribute("CurTray", c_trayId);
			}
		}

		// ForwardTo the targetView chosen above
		targetView.forwardTo(getRequestContext());	
	}

	/**
	 * Does no work besides redisplaying this page, which runs beginDisplay and reloads the data.
	 */
	public void handleRemoveButtonRequest(RequestInvocationEvent event)
			throws ServletException, IOException {
			Trace.methodBegin(this, "handleRemoveButtonRequest");
	
			// Redisplay this page.
			forwardTo(getRequestContext());
	}

	public void handleHrefRequest(RequestInvocationEvent event)
		throws ServletException, IOException {

		Trace.methodBegin(this, "handleHrefRequest");
		ViewBean targetView = null;

		// Only the volumes sub-report row key picks a target. Any other link value leaves
		// targetView null, and the request is then not forwarded anywhere.
		String link = (String)getDisplayFieldValue("Href");
		Trace.verbose(this, "handleHrefRequest", "Link to: " + link);

		// Choose a ViewBean to forwardTo based on link
		//
		if (link.equals("se6920ui.bui.disk.details.subreport.row.volumes")) {
			targetView = getViewBean(VolumesSummaryViewBean.class);
		}

		if (targetView != null) {
			// Filter to pass to VolumesSummaryViewBean holding the
			// disk ID, tray ID and array ID
			//
			int filterType = 9;
			ContextFilter filter = new ContextFilter(filterType);
			String diskId = (String) getPageSessionAttribute("CurDisk");
			String trayId = (String) getPageSessionAttribute("CurTray");
			String t4Name = (String) getPageSessionAttribute("CurArray");
			filter.addValue("DISK_DISKID", diskId);
			filter.addValue("DISK_TRAYID", trayId);
			filter.addValue("DISK_ARRAYID", t4Name);
		
			targetView.setPageSessionAttribute("ContextFilter", filter);
			targetView.forwardTo(getRequestContext());
		}
	}

		
	/**
	 * The model is created only while the field is still null.
	 */
	private void createPageTitleModel() {
		if (pageTitleModel == null) {
			pageTitleModel = ReportsPageTitleUtil.createModel(
				"/jsp/reports/DiskDetailsPageTitle.xml");
		}
	}	

	/**
	 * The sheet model is created only once, but a new DiskSubReportsModel is made on every call
	 * and attached under SubReportsTable, replacing any earlier one.
	 */
	private void createPropertySheetModel() {
		if (propertySheetModel == null) {
			propertySheetModel = PropertySheetUtil.createModel(
					"/jsp/reports/DiskDetailsPropertySheet.xml");
		}

		// Create the tabular submodel, always.
		subModel = new DiskSubReportsModel();
		propertySheetModel.setModel("SubReportsTable", subModel);
	}

	/**
	 * Each failed check shows the same error alert and returns before the sheet is cleared, so
	 * values from an earlier display stay in place.
	 */
	private void loadPropertiesData() {
		Trace.methodBegin(this, "loadPropertiesData");

		// Must have the disk id to display. use this to query disk
		// details.
		String diskId = (String) getPageSessionAttribute("CurDisk");
		if (diskId == null) {
			SEAlertComponent.error(this, "se6x20ui.error.error", "se6920ui.error.disk.details.detaildisplay");
			return;
		}

		// Must have the array id as well, as disk id is only good within
		// context of tray or array
		String trayId = (String) getPageSessionAttribute("CurTray");
		Trace.verbose(this,"loadPropertiesData", "TrayId : " + trayId);
		String t4Name = (String) getPageSessionAttribute ("CurArray");
		Trace.verbose(this, "loadPropertiesData", "T4Name : " + t4Name);

		// A disk id is only meaningful together with its tray and array, so both must be present.
		if ((trayId == null) || (t4Name == null)) {
			SEAlertComponent.error(this, "se6x20ui.error.error", "se6920ui.error.disk.details.detaildisplay");
			return;
		}
			
		try {
			// getDiskById returns null when no disk matched, in which case an error alert is
			// shown and the sheet is left empty.
			DiskInterface disk = getDiskById(diskId, trayId, t4Name);
			if (disk == null) {
				SEAlertComponent.error(this, "se6x20ui.error.error", "se6920ui.error.disk.details.detaildisplay");
				return;
			}
			String name = disk.getName();
	
			// The page title is the disk's name, placed into the localized title key.
			setPageTitle("se6920ui.bui.disk.details.pageTitle", name);
		
			addBreadcrumb(CHILD_BACKTOINDEX_HREF, 
						  "se6920ui.backToSummary", 
						  "se6920ui.bui.disks.summary.breadcrumb");
			addBreadcrumb("se6920ui.bui.disk.details.breadcrumb");

			setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?"
                        + "context=SystemOneHelp&accessible=true&topic="
                        + "configsvcs.storage.physical.disks.disk_details");

			if (propertySheetModel != null && disk != null) {
				// The sheet is cleared before the values are set, so no field keeps a value from
				// an earlier disk.
				propertySheetModel.clear();
				
				// Translate values where necessary
				//
				propertySheetModel.setValue(CHILD_NAME_VALUE, name);
				propertySheetModel.setValue(CHILD_ARRAY_VALUE, t4Name);
				propertySheetModel.setValue(CHILD_TRAY_VALUE, trayId);
	
				propertySheetModel.setValue(CHILD_SLOT_NUMBER_VALUE,
					Integer.toString(disk.getSlotNumber()));
	
				// Role, state and status are stored as localization keys, each made of a fixed
				// prefix plus the raw value from the disk, not as display text.
				propertySheetModel.setValue(CHILD_ROLE_VALUE,
					"se6920.disk.role." +
					disk.getRole());
	
				propertySheetModel.setValue(CHILD_STATE_VALUE,
					"se6920.disk.state." +
					disk.getState());
	
				propertySheetModel.setValue(CHILD_STATUS_VALUE,
					"se6920.disk.status." +
					disk.getStatus());
	
				// Capacity arrives as a byte count; its string form is turned into a localized
				// size for display.
				propertySheetModel.setValue(CHILD_CAPACITY_VALUE,
					SizeConvert.bytesStringToDisplayValue(disk.getCapacity().toString()).toLocalizedString());
	
				// The table rows are filled last, using the array name and the disk found above.
				subModel.initModelRows(t4Name, disk);
			}
		}
		catch (ConfigMgmtException cex) {
			Trace.error(this, "loadPropertiesData", cex);
			SEAlertComponent.error(this, "Error", cex);
		}
	}


	/**
	 * Looks for a tray whose id equals trayId. It scopes the disk manager to that tray if one
	 * matches, and to the whole array if none does. It then returns the first disk whose slot
	 * number and tray id, turned into strings, equal diskId and trayId; for example, diskId "3"
	 * and trayId "1" match a disk in slot 3 of tray 1.
	 */
	private DiskInterface getDiskById(String diskId, String trayId, String t4Name)
		throws ConfigMgmtException {

		Trace.methodBegin(this,"getDiskById");
		Trace.verbose(this,"getDiskById", "Looking for Array:Tray:Disk: " + t4Name + ":" + trayId + ":" + diskId);
		DiskInterface disk = null;

		// check to see if tray exists
		boolean found = false;
		T4Interface t4 = ArrayDetailsViewBean.getT4ByName(getConfigContext(), t4Name);
		List tray_list = t4.getTrays();
		TrayInterface tray = null;

		Iterator it = tray_list.iterator();
		// The loop stops at the first match. If nothing matches, tray holds the last tray checked,
		// but found stays false, so the array scope is used.
		while(it.hasNext() && !found) {
			 tray = (TrayInterface)it.next();
			 if(tray.getId().equals(trayId))
				 found = true;
		}

		ManageDisksInterface md = ManageDisksFactory.getManager();
		if(found) {
			Trace.verbose(this, "getDiskById", "Tray found, scoping to Tray: " + trayId);
			md.setScope(tray);
		} else {
			Trace.verbose(this, "getDiskById", "NO Tray found, scoping to Array: " + t4Name);
			md.setScope(t4);
		}
		md.init(getConfigContext(), null);

		List list = md.getItemList();
		Trace.verbose(this, "getDiskById", "Number of disks on " + t4Name + ": " + list.size());

		found = false;
		Iterator it1 = list.iterator();
		while (it1.hasNext() && !found) {
			disk = (DiskInterface)it1.next();
			Trace.verbose(this,"getDiskById", "Checking Tray::Disk: " + disk.getTrayId() + ":" + disk.getSlotNumber());
			if ( diskId.equals(Integer.toString(disk.getSlotNumber())) &&
					trayId.equals(Integer.toString(disk.getTrayId())) ) {
				found = true;
			}
		}
		if (found) {
			Trace.verbose(this, "getDiskById", "Disk found, Disk: " + diskId);
		} else {
			Trace.verbose(this, "getDiskById", "Disk NOT found, Disk: " + diskId);
			// disk still refers to the last disk checked, so it is set back to null to report that
			// none matched.
			disk = null;
		}
		
		// If no disk matched, this is null.
		return disk;
	}	
}
