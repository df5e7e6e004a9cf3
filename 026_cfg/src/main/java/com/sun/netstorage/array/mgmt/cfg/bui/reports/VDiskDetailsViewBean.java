/*
 * Backs the details page for a single virtual disk. On each display it reads the disk key from the
 * page session under "CurVDisk", fetches the disk, and fills a property sheet, a storage-pool
 * drop-down and a sub-report table. While it fills the drop-down, it stores each offered pool's
 * key in the page session under that pool's name. The Save handler later reads that key back to
 * find the chosen pool and add the disk's WWN to it. Delete removes a disk that is not in use and
 * forwards to the summary page; the link handler passes the disk key and name to the disks or
 * volumes summary page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCOption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 *  Class for Vdisks Details screen
 */
public class VDiskDetailsViewBean extends SEViewBeanBase {
	
	/**
	 * Page name and JSP path handed to the base constructor together with TAB_NAME.
	 */
	private static final String PAGE_NAME = "VDiskDetails";
	private static final String DEFAULT_DISPLAY_URL =
	    "/jsp/reports/VDiskDetails.jsp";
	
	private static final int TAB_NAME = 14;
	private static final String CHILD_BREADCRUMB = "BreadCrumb";
	private static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";
	/**
	 * Keys of property sheet values set in loadPropertiesData; the pool key is instead fetched as
	 * a CCDropDownMenu child whose selected value is read on Save.
	 */
	private static final String CHILD_NAME_VALUE = "nameValue";
	private static final String CHILD_STORAGE_DOMAIN_VALUE =
	    "storagedomainValue";
	private static final String CHILD_STORAGE_POOL_VALUE = "storagepoolValue";
	private static final String CHILD_STORAGE_PROFILE_VALUE =
	    "storageprofileValue";
	private static final String CHILD_STATE_VALUE = "stateValue";
	private static final String CHILD_PARTITIONS_VALUE = "partitionsValue";
	private static final String CHILD_TOTAL_CAPA_VALUE = "totalcapacityValue";
	private static final String CHILD_CONF_VALUE = "confcapacityValue";
	private static final String CHILD_AVAIL_CAPA_VALUE = "availcapacityValue";
	private static final String CHILD_TRAY_VALUE = "trayValue";
	private static final String CHILD_STATUS_VALUE = "statusValue";
	/**
	 * Name of a hidden field whose value is a localized prompt string resolved when the child is
	 * created.
	 */
	private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
	
	/**
	 * CCPageTitle Model
	 */
	private CCPageTitleModel pageTitleModel = null;
	/**
	 * CCPropertySheetModel
	 */
	private CCPropertySheetModel propertySheetModel = null;
	/**
	 * Row model for the sub-report table; it is attached to the property sheet under
	 * "SubReportsTable" and filled from the current disk by initModelRows.
	 */
	private VDiskSubReportsModel subModel;
	
	/**
	 * Pool choices for the drop-down; the list is created together with the property sheet model
	 * and appended to by every loadPropertiesData call on this bean.
	 */
	private OptionList poolOptions = null;
	
	/**
	 * Constructor declaration
	 */
	public VDiskDetailsViewBean() {
	    // The two models must exist before registerChildren runs, because the title and property
	    // sheet utilities register children from them.
	    super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
	    createPageTitleModel();
	    createPropertySheetModel();
	    registerChildren();
	}
	
	/**
	 * Overridden:
	 * Register children of this ViewBean
	 */
	protected void registerChildren() {
	    // Registration covers the base children, the back link, the breadcrumb, and every child
	    // declared by the page title and property sheet models.
	    super.registerChildren();
	    registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
	    registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
	    ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
            PropertySheetUtil.registerChildren(this, propertySheetModel);
	}
	
	/**
	 * Overridden:
	 * Create view of a named child
	 * @param name identifies the child
	 * @return a View object
	 */
	protected View createChild(String name) {
	    // Lookup order is base children, page title, breadcrumb, property sheet, back link, prompt
	    // field; any other name throws IllegalArgumentException.
	    if (super.isChildSupported(name)) {
	        return super.createChild(name);
	    }
	    // PageTitle 
	    if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
	        return ReportsPageTitleUtil
	            .createChild(this, pageTitleModel, name);
	    }
	    if (name.equals(CHILD_BREADCRUMB)) {
	        // The breadcrumb starts with an empty model; its entries come from the addBreadcrumb
	        // calls made while the data loads.
	        CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
	        CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
	        return child;
	    } else if (PropertySheetUtil.isChildSupported(propertySheetModel, 
			                                              name)) {
	        return PropertySheetUtil.createChild(this, propertySheetModel, 
	                                    		         name);
	    } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
	        return (new CCHref(this, name, null));
	    } else if (name.equals(CHILD_DBCLICKPROMPT)) {
                return (new CCHiddenField(this, 
		                          name, 
				          (Object)UIUtil.getBUIString(
                                          "se6920ui.bui.vdisks.details.action" +
				          ".dbclickprompt")));
	    } else {
	        throw new IllegalArgumentException("Invalid child name ["
	                + name + "]");
	    }
	}
	
        /**
         *  The default action performed when this page is displayed.
         *  Loads the property data and sets the help link.
         *  @param event a DisplayEvent object
         *  @exception ModelControlException if there's any
         */
        public void beginDisplay(DisplayEvent event)
                throws ModelControlException {
                super.beginDisplay(event);
		// Runs after the base display setup, so every render re-reads the disk from the backend
		// rather than relying on earlier request state.
		loadPropertiesData();
                setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.logical.virtual_disks.virtual_disk_details");
        }  
       
        /**
         * Handle Request for Property Selection drop down
         */
        public void handlePageViewMenuHrefRequest (RequestInvocationEvent event)
            throws ServletException, IOException {
            // Delegates the page-view menu selection to the shared reports title helper.
            ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
        }

	/**
	 * Handle Request for BackToIndex CCHref
         */
	public void handleBackToIndexHrefRequest (RequestInvocationEvent event)
	    throws ServletException, IOException {
	    ViewBean targetView = null;
	    
	    // Returns to the virtual disks summary page.
	    targetView = getViewBean(VDisksSummaryViewBean.class);
	    targetView.forwardTo(getRequestContext());
	}

	/**
	 * Handle Request for Reset button
	 */
	public void handleResetButtonRequest (RequestInvocationEvent event)
	    throws ServletException, IOException {
	    // Redisplaying the page reloads every value in beginDisplay, so any drop-down choice that
	    // was not saved is replaced by the stored pool.
	    forwardTo (getRequestContext());
	}
	
	/**
	 * Handle Request for Save button
	 */
	public void handleSaveButtonRequest (RequestInvocationEvent event)
	    throws ServletException, IOException {
	    Trace.methodBegin (this, "handleVDiskSaveButtonRequest");
	    MethodCallStatus cstatus = null;
	    ArrayList vdiskkey = null;
	    ArrayList poolkey = null;
	    String vDiskName = null;
	    String poolName = null;
	    
	    // get VDisk key
	    vdiskkey = (ArrayList) getPageSessionAttribute("CurVDisk");
	    // check if we were able to get the vdisk from the session
	    if (vdiskkey == null) {
		// Without a key no disk can be found, so only an alert is posted; the forward at the end
		// still redisplays the page.
		SEAlertComponent.error(this, "se6x20ui.error.saving",
				       "se6920ui.error.vdisk.details.vdiskid");	    
	    } else {
		// get name of the pool to which the vdisk will be moved
		CCDropDownMenu menu = (CCDropDownMenu)
		    getChild(CHILD_STORAGE_POOL_VALUE);
		// Options use the pool name as both label and value, so this is a pool name or the
		// unassigned placeholder key.
		String poolSelected = (String) menu.getValue();
		
		Trace.verbose (this, "handleVDiskSaveButtonRequest", 
			       "Pool selected: " + poolSelected);
   
		try {
		    VDiskInterface vdisk = getVDiskByKey(vdiskkey);
		    // A move is attempted only if the selection differs from the current pool, the disk is
		    // not in use and the placeholder is not chosen. Example: a free disk in pool A with B
		    // selected is moved; with A selected, or while in use, the nomove message is shown.
		    if ( (poolSelected.equals(vdisk.getStoragePoolName()) == false)
			 && (vdisk.isInUse() == false) 
			 && (poolSelected.equals("se6920.bui.storage.pool.unassigned") == false)) {
			
			ConfigContext cfgctx = getConfigContext();
			
			// get pool to which the vdisk will be moved to
			ManageStoragePoolsInterface mgmtPools = 
			    ManageStoragePoolsFactory.getManager();
			mgmtPools.init(cfgctx, null);
			// Key stored under the pool's name by loadPropertiesData when it built the drop-down
			// options.
			poolkey = (ArrayList)
			    getPageSessionAttribute(poolSelected);
			StoragePoolInterface pool = mgmtPools.getByKey(poolkey);
			
			// add storage to pool
			cstatus = pool.addStorageToPool(vdisk.getWWN());
			
			vDiskName = vdisk.getName();
			poolName = pool.getName();
			
			Trace.verbose(this, "handleVDiskSaveButtonRequest", 
					"Vdisk " + vDiskName + " moved to pool " 
					+ poolName);
			Trace.verbose(this, "handleVDiskSaveButtonRequest", 
					"Status call: " + 
					cstatus.getReturnCode());
			
			// On success, an info alert names the disk and the target pool; otherwise the error
			// detail key is "error.cim." followed by the call's return code.
			if (UIUtil.isMCSSuccess(cstatus)) {
			SEAlertComponent.info(this,					     
					     UIUtil.getBUIString2Subst(
								       "se6920ui.bui.vdisks.details.movesuccess",
								       vDiskName,
								       poolName), 
								       "");	
			} else {
			    SEAlertComponent.error(this, "se6x20ui.error.saving",
				"error.cim." + cstatus.getReturnCode());
			}
		    } else {
			SEAlertComponent.info(this,					     
					     UIUtil.getBUIString1Subst(
								       "se6920ui.bui.vdisks.details.nomove",
								       vdisk.getName()), 
								       "");	
		    }
		    
		} catch (ConfigMgmtException cex) {
		    // Backend and lookup failures both end as a saving error alert on this page.
		    Trace.error (this, "handleVDiskSaveButtonRequest", cex);
		    SEAlertComponent.error (this, "se6x20ui.error.saving", 
					    cex);
		} catch (ItemNotFoundException itex) {
		    Trace.error(this, "handleVDiskSaveButtonRequest", itex);
		    SEAlertComponent.error (this, "se6x20ui.error.saving", 
					    itex);
		}
	    }
	    
	    // Always redisplays this page, so the alert shows and the data reloads to reflect whether
	    // the move happened.
	    forwardTo (getRequestContext());
	}

        public void handleDeleteButtonRequest(RequestInvocationEvent event) 
            throws ServletException, java.io.IOException {
            // Deletes the disk whose key is in the page session, but only when it is not in use.
            ConfigContext cfgctx = getConfigContext();
            Collection key = (Collection)getPageSessionAttribute(
                                            "CurVDisk");
            MethodCallStatus status = null;
            
            try {
                ManageVDisksInterface mgr = ManageVDisksFactory.getManager();
                mgr.init(cfgctx, null);
                VDiskInterface vdisk = (VDiskInterface)mgr.getByKey(key);
                String name = vdisk.getName();
                // For an in-use disk, delete is not called and status stays null, which later
                // selects the in-use message.
                if (vdisk != null && vdisk.isInUse() == false) {
		    status = mgr.delete(key);
		}
                
                if (status != null && UIUtil.isMCSSuccess(status)) {
                    Trace.verbose(this, "handleDeleteButtonRequest", 
			"VDisk deleted");
                    // The success message is attached to the summary bean before forwarding, so it
                    // appears on that page; the return skips redisplaying this one.
                    ViewBean targetView 
			= this.getViewBean(VDisksSummaryViewBean.class);
                    //Since the delete was successful add the info message to 
                    //the target view
                    SEAlertComponent.info((SEViewBeanBase) targetView,
                        UIUtil.getBUIString1Subst("se6920.vdisk.delete",
                        name), "");
                    targetView.forwardTo(getRequestContext());
                    return;
                                
                } else {
                    Trace.error(this, "handleDeleteButtonRequest",
                        "Error deleting VDisk.");
                    // A null status means no delete was tried, so the in-use state key is shown;
                    // otherwise the CIM code is used, e.g. return code 5 gives "error.cim.5".
                    String detail = (status == null)
                        ? "se6920.vdisk.inusestate.1"
                        : "error.cim." + status.getReturnCode();
                    // The log gets the English text of the detail, while the alert gets the
                    // localized key.
                    Trace.error(this, "handleDeleteButtonRequest",
                        UIUtil.getEnglishBUIString(detail));
                                
                        SEAlertComponent.error(this,
                            "se6x20ui.error.deleting",
			    detail);
                }
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "handleDeleteButtonRequest", cex);
                SEAlertComponent.error(this, "se6x20ui.error.deleting", cex);
            } catch (ItemNotFoundException iex) {
                Trace.error(this, "handleDeleteButtonRequest", iex);
                SEAlertComponent.error(this, "se6x20ui.error.deleting", iex);
            }
            
            // Reached only after a failed or skipped delete or an exception, so this page shows
            // the error.
            forwardTo(getRequestContext()); 
            
        }
        
	/**
	 * Handle Request for Hyperlink for volumes and disks
	 */
	public void handleHrefRequest (RequestInvocationEvent event)
	    throws ServletException, IOException {
	    Trace.methodBegin(this, "handleHrefRequest");
	    
	    ViewBean targetView = null;
	    ContextFilter filter = null;
	    
	    String link = null;
	    VDiskInterface vDisk = null;
	    ManageVDisksInterface mgr = null;
	    ConfigContext cfgctx = null;
	    Collection key = null;
	    ArrayList vDisksKey = null;
	    
	    // get name of the link
	    link = (String)getDisplayFieldValue("Href");
	    Trace.verbose(this, "handleHrefRequest", "Link to: " + link);
	   
	    // The Href value is a resource key naming the sub-report row. Disks and volumes rows pick
	    // their summary pages; any other value leaves targetView null, and the method returns
	    // without forwarding.
	    if (link.equals("se6920ui.bui.vdisk.details.subreport.row.disks")) {
		targetView = getViewBean(DisksSummaryViewBean.class);
	    } else if (link.equals("se6920ui.bui.vdisk.details.subreport.row." +
				   "volumes")) {
		targetView = getViewBean(VolumesSummaryViewBean.class);
	    }

	    if(targetView != null) {
		// The filter carries a copy of the disk key and the disk name to the target page.
		filter = new ContextFilter(4);
		key = (Collection)getPageSessionAttribute("CurVDisk");
		vDisksKey = new ArrayList(key);
		
		filter.addValue("VDISK_KEY", vDisksKey);
		
		try {
		    mgr = ManageVDisksFactory.getManager();
		    cfgctx = getConfigContext();
		    mgr.init(cfgctx, null);
		    vDisk = (VDiskInterface) mgr.getByKey(key);
		    
		    filter.addValue("VDISK_NAME", vDisk.getName());
		    
		    // The filter is placed in the target page's session under "ContextFilter" before
		    // forwarding.
		    targetView.setPageSessionAttribute("ContextFilter", filter);
		    targetView.forwardTo(getRequestContext());
		} catch (ConfigMgmtException cex) {
		    Trace.error (this, "handleHrefRequest", cex);
		    // On a backend error the user stays on this page with an alert instead of reaching the
		    // target.
		    SEAlertComponent.error(this, "se6x20ui.error.error", cex);
		    forwardTo (getRequestContext());
		}
	    }
	}
        
        private void createPageTitleModel() {
            // Builds the title model from its XML description only once per bean.
            if (pageTitleModel == null) {
                pageTitleModel = ReportsPageTitleUtil.createModel(
                    "/jsp/reports/VDiskDetailsPageTitle.xml");
            }
        }
        
        private void createPropertySheetModel() { 
            // The property sheet model and the pool option list are created together, only the
            // first time.
            if(propertySheetModel == null) {
                propertySheetModel = PropertySheetUtil.createModel(
                    "/jsp/reports/VDiskDetailsPropertySheet.xml");
		poolOptions = new OptionList();
            }
	    
	    // A new sub-report model replaces the previous one and is attached to the property sheet
	    // on each call.
	    subModel = new VDiskSubReportsModel();
	    propertySheetModel.setModel("SubReportsTable", subModel);
	    
        }

	// fill view with data
	private void loadPropertiesData() {
	    // Fills the title, breadcrumbs, property sheet values, pool drop-down and sub-report rows
	    // for the disk keyed by "CurVDisk". It also disables controls for the "storage" user when
	    // the disk is in use.
	    Trace.methodBegin (this, "loadPropertiesData");
	    
	    ArrayList key = null;
	    String vDiskName = null;
	    String poolName = null;
	    String profileName = null;
	    String sdName = null;
	    CCDropDownMenu dropDownPool = null;
	    boolean isInUse = false;
	    boolean disabled = false;
	    
	    boolean storageUser = false;
	    HttpSession session = getSession();
	    ActiveUserInfo aui = (ActiveUserInfo)session.getAttribute("UserInfo");
	    // Only a session user named "storage" gets its pool drop-down and buttons disabled for
	    // in-use disks; for other users they stay enabled.
	    if(aui != null && aui.username.equals("storage")) {
		storageUser = true;
            }
	    
	    // first get the key to get the vdisk
	    key = (ArrayList) getPageSessionAttribute("CurVDisk");
	    // Without a key, only an error alert is shown and no properties are filled.
	    if(key == null) {
		Trace.error(this, "loadPropertiesData", 
			    "Error getting VDisk's key");
		SEAlertComponent.error (this, "se6x20ui.error.retrievingdata", 
					"se6920ui.error.vdisk.details.vdiskid");
	    } else {
		try {
		    // get the vdisk
		    VDiskInterface vdisk = getVDiskByKey(key);
		    // set the page title
		    vDiskName = vdisk.getName();
		    // The title is built from a resource key with the disk name substituted.
		    setPageTitle("se6920ui.bui.vdisks.details.pageTitle", 
				 vDiskName);
		    
		    // set the breadcrumb to navigate back
		    addBreadcrumb(CHILD_BACKTOINDEX_HREF, 
				  "se6920ui.backToSummary",
				  "se6920ui.bui.vdisks.summary.breadcrumb");
		    // The trail becomes the summary link followed by this page's label.
		    addBreadcrumb("se6920ui.bui.vdisks.details.breadcrumb");
		    
		    if (propertySheetModel != null) {
			// Clearing first keeps values from the previous display from surviving.
			propertySheetModel.clear();
			
			poolName = vdisk.getStoragePoolName();
			profileName = vdisk.getStorageProfileName();
			isInUse = vdisk.isInUse();
			
			// Three cases: assigned and free lists candidate pools; assigned and in use offers
			// only the current pool and marks controls disabled; unassigned offers the placeholder
			// plus every pool of the system.
			if (poolName != null && poolName.equals("") == false) {
			    // vdisk is bound to a pool
			    if (isInUse == false) { // vdisk may be moved to another pool
				Trace.verbose(this, "loadPropertiesData",
						"Vdisk is not in use");
				
				ArrayList pools = null;
				ArrayList poolsAvailable = null;
				Iterator it = null;
				
				ConfigContext cfgctx = getConfigContext();
				ManageStoragePoolsInterface mgmtPools = 
				    ManageStoragePoolsFactory.getManager();
				mgmtPools.init(cfgctx, null);
				
				// get list of all available pools
				pools = mgmtPools.getItemsBySystem();
				
				Trace.verbose(this, "loadPropertiesData",
					      "Pools by StorageSystem:" 
					      + pools.toString());
				
				// External disks may go to any pool; other disks only to pools whose profile
				// matches theirs.
				if (vdisk.isExternal()) { // all pools are available
				    poolsAvailable = pools;
				} else { // only pools with a matching profile
				    poolsAvailable = getSimilarPoolsByProfile(
								pools, profileName, cfgctx);
				}
				
				
				// fill drop down
				StoragePoolInterface pool = null;
				it = poolsAvailable.iterator();
				while (it.hasNext()) {
				    pool = (StoragePoolInterface) it.next();
				    
				    String pName = pool.getName();
				    poolOptions.add(new CCOption(pName, pName));
				    
				    // The key is stored under the pool name so the Save handler can find the pool
				    // from the selected value.
				    setPageSessionAttribute(pName, 
							    new ArrayList(pool.getKey()));
				}
			    } else { // cannot move vdisk to another pool
				// just add this value to the drop down
				poolOptions.add(new CCOption(poolName, 
							     poolName));
				// An in-use disk cannot be moved, so this flag later locks the drop-down and the
				// action buttons.
				disabled = true;
			    }
			} else { // this currently not assigned to a pool
			    // but could be move into one later
			    poolOptions.add(new CCOption( 
				"se6920.bui.storage.pool.unassigned",
				"se6920.bui.storage.pool.unassigned"));
			    
			    // An unassigned disk is offered every pool with no profile filtering, even when it
			    // is not external.
			    ConfigContext cfgctx = getConfigContext();
			    ManageStoragePoolsInterface mgmtPools = 
				ManageStoragePoolsFactory.getManager();
			    mgmtPools.init(cfgctx, null);
			    
			    // get list of all available pools
			    ArrayList pools = mgmtPools.getItemsBySystem();
			    
			    // fill drop down
			    StoragePoolInterface pool = null;
			    Iterator it = pools.iterator();
			    while (it.hasNext()) {
				pool = (StoragePoolInterface) it.next();
				
				String pName = pool.getName();
				poolOptions.add(new CCOption(pName, pName));
				
				// Same name-to-key mapping as in the assigned case, used later by Save.
				setPageSessionAttribute(pName, 
                                                new ArrayList(
                                                    pool.getKey()));
			    }
			}
			
			dropDownPool = 
			    (CCDropDownMenu) getChild(CHILD_STORAGE_POOL_VALUE);
			// Options must be set before the selected value so that the value matches an entry.
			dropDownPool.setOptions(poolOptions);
			
			// now we are going to fill the CCPropertySheet with this set
			// of values
			
			// name
			propertySheetModel.setValue(CHILD_NAME_VALUE, 
						    vDiskName);
			
			// storage pool value
			poolName = (poolName != null && poolName.equals("") == false)  ? poolName : 
			    "se6920.bui.storage.pool.unassigned";
			// An empty or null pool name selects the unassigned placeholder, which is also the
			// first option added in that case.
			dropDownPool.setValue(poolName);
			// For other users the drop-down stays enabled even when the disk is in use.
			if (storageUser) {
			    dropDownPool.setDisabled(disabled);
			}
			
			// storage domain value
			sdName = vdisk.getStorageDomainName();
			// An empty domain name is replaced by the unassigned-domain resource key.
			sdName = sdName.equals("") == false ? sdName : 
			    "se6920.bui.storage.domain.unassigned";
			propertySheetModel.setValue(CHILD_STORAGE_DOMAIN_VALUE, 
						    sdName);
			
			// storage profile value
			profileName = profileName.equals("") == false ? 
			    profileName : 
			    "se6920.bui.storage.profile.unassigned";
			// An empty profile name likewise shows the unassigned-profile key.
			propertySheetModel.setValue(CHILD_STORAGE_PROFILE_VALUE,
						    profileName);
			
			// state
			propertySheetModel.setValue(CHILD_STATE_VALUE, isInUse ? 
				"se6920.vdisk.inusestate.1" :
				"se6920.vdisk.inusestate.0");
			
			// partitions
			propertySheetModel.setValue(CHILD_PARTITIONS_VALUE,
						    UIUtil.getBUIString2Subst(
					     "se6920ui.bui.vdisks.details.propertylable." +
								     "partitions.value",
				   Integer.toString(vdisk.getNumUsedPartitions()),
				   Integer.toString(vdisk.getMaxNumPartitions()))); 
			
			// total capacity
			propertySheetModel.setValue(CHILD_TOTAL_CAPA_VALUE, 
				SizeConvert.bytesStringToDisplayValue(
				vdisk.getTotalCapacity().toString())
							    .toLocalizedString());
			// configured capacity
			propertySheetModel.setValue(CHILD_CONF_VALUE, 
				SizeConvert.bytesStringToDisplayValue(
				vdisk.getConfiguredCapacity().toString())
							    .toLocalizedString());
			// available capacity
			propertySheetModel.setValue(CHILD_AVAIL_CAPA_VALUE,
				SizeConvert.bytesStringToDisplayValue(
				vdisk.getAvailableCapacity().toString())
							    .toLocalizedString());
			
			// tray
			propertySheetModel.setValue(CHILD_TRAY_VALUE,
						    vdisk.getTrayId());
			
			// status
			propertySheetModel.setValue(CHILD_STATUS_VALUE, 
						    "se6920.vdisk.status." +
						    vdisk.getStatus());
	
			//Set the submodel
			subModel.initModelRows(vdisk);
 			// For the storage user with an in-use disk, the drop-down and the Save, Reset and
 			// Delete buttons are all disabled.
 			if(storageUser && disabled) {
			    dropDownPool.setDisabled(disabled);
			    CCButton button = null;
			    button = (CCButton) getChild("SaveButton");
			    button.setDisabled(disabled);
			    button = (CCButton) getChild("ResetButton");
			    button.setDisabled(disabled);
			    button = (CCButton) getChild("DeleteButton");
			    button.setDisabled(disabled);
			} 		 		
		    }
		} catch (ConfigMgmtException cex) {
		    // A backend failure leaves the property sheet partly filled and posts a retrieval
		    // error.
		    Trace.error (this, "loadPropertiesData", cex);
		    SEAlertComponent.error (this, "se6x20ui.error.retrievingdata", 
					    cex);
		}
	    }
	}
	
	/**
	 * Initializes a new vdisk manager with the current config context and looks the disk up by its
	 * key.
	 */
	private VDiskInterface getVDiskByKey(Collection key) 
	    throws ConfigMgmtException {
	    Trace.methodBegin (this, "getVDiskByKey");
	    VDiskInterface vdisk = null;
	    // get manage vdisks module
	    ManageVDisksInterface mv = ManageVDisksFactory.getManager();
	    // init it
	    mv.init(getConfigContext(), null);
	    // get the vdisk
	    vdisk = (VDiskInterface) mv.getByKey(key);
	    return vdisk;
	}	
	
	/**
	 * Returns the subset of pools whose storage profile matches the disk's named profile, keeping
	 * the input order.
	 */
	private ArrayList getSimilarPoolsByProfile(ArrayList pools, 
						   String profileName, 
						   ConfigContext cfgctx)
	    throws ConfigMgmtException {
	    Trace.methodBegin (this, "getSimilarPoolsByProfile");
	    
	    ArrayList result = new ArrayList();
	    ManageStorageProfilesInterface mgmtProfiles = null;
	    StorageProfileInterface vdiskProfile = null;
	    
	    //get manage profiles interface
	    mgmtProfiles = ManageStorageProfilesFactory.getManager();
	    mgmtProfiles.init(cfgctx, null);
	    
	    // get vdisk's profile by name
	    vdiskProfile = 
		(StorageProfileInterface) mgmtProfiles.getItemByName(profileName);
	    // no profile found for the vdisk: every pool qualifies
	    if (vdiskProfile == null) {
		StoragePoolInterface pool = null;
		
		Iterator it = pools.iterator();
		while ( it.hasNext() ) {
		    pool = (StoragePoolInterface) it.next();
		    mgmtProfiles.getItemByName(pool.getProfileName());
		    // we don't care about checking for dedicated spares
		    // just add them to results
		    result.add(pool);
		}
	    } else {
		Iterator it = pools.iterator();
		while ( it.hasNext() ) {
		    StoragePoolInterface pool = 
			(StoragePoolInterface) it.next();
		    StorageProfileInterface poolProfile = 
			(StorageProfileInterface)
			mgmtProfiles.getItemByName(pool.getProfileName());
		    
		    // Pools whose profile name cannot be resolved are left out of the result.
		    if (poolProfile != null) {
			// profiles properties
			int p_segsize = -1;
			boolean p_readAhead = false;
			int p_raidLevel = -1;
			int p_arrayType = -1;
			int p_numDisks = -1;
			boolean p_hotSpare = false;
			
			int v_segsize = -1;
			boolean v_readAhead = false;
			int v_raidLevel = -1;
			int v_arrayType = -1;
			int v_numDisks = -1;
			boolean v_hotSpare = false;
			
			p_segsize = poolProfile.getSegmentSize();
			p_readAhead = poolProfile.isReadAheadEnabled();
			p_raidLevel = poolProfile.getRAIDLevel();
			p_arrayType = poolProfile.getArrayType();
			p_numDisks = poolProfile.getNumberOfDisks();
			p_hotSpare = poolProfile.dedicatedSpareExists();
			
			v_segsize = vdiskProfile.getSegmentSize();
			v_readAhead = vdiskProfile.isReadAheadEnabled();
			v_raidLevel = vdiskProfile.getRAIDLevel();
			v_arrayType = vdiskProfile.getArrayType();
			v_numDisks = vdiskProfile.getNumberOfDisks();
			v_hotSpare = vdiskProfile.dedicatedSpareExists();
			
			// Every property must be equal, except that a pool profile with 0 disks accepts any
			// disk count. Example: a disk profile with RAID 5 and 4 disks matches a RAID 5 pool
			// profile with 0 or 4 disks and otherwise equal settings, but not one with 6 disks.
			if ( (p_segsize == v_segsize) && 
			     (p_readAhead == v_readAhead) &&
			     (p_raidLevel == v_raidLevel) &&
			     (p_arrayType == v_arrayType) &&
			     (p_numDisks == v_numDisks || p_numDisks == 0) &&
			     (p_hotSpare == v_hotSpare)) {
				result.add(pool);
			}
			
		    }
		}		    
	    }

	
	    return result;
	}
}
