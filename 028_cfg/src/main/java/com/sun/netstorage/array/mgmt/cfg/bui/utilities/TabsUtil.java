package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCTabsModel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Utility library for Tabs that provides navigation between the
 * individual pages representing the tabs.
 */
public class TabsUtil
        implements TabsUtilInterface {

    // Constants for all possible tabs (no relative ordering implied)
    // Level1
    public static final int TAB_TOPOLOGY = -1; /* no tab */
    /**
     * Negative ids have no node in the model and no case in handleTabClickRequest, so a click with
     * one of them is not handled.
     */
    public static final int TAB_ALARMS = -2; /* no tab */
    public static final int TAB_ALARMS_CURRENT = -3; /* no tab */
    public static final int TAB_ALARMS_HISTORICAL = -4; /* no tab */
    public static final int TAB_REPORTS = -5; /* no tab */
    public static final int TAB_ADMINISTRATION_EVENTS = -6; /* no tab */
    /**
     * These values double as indexes into tabsModel.getNodes(), because the nodes are added in
     * this order.
     */
    public static final int TAB_REPORTS_LOGICAL = 0;
    public static final int TAB_REPORTS_PHYSICAL = 1;
    public static final int TAB_EXTERNAL = 2;
    public static final int TAB_JOBS = 3;
    public static final int TAB_ADMINISTRATION = 4;

    // Level2 (subordinates)
    //   Level 2 for Tab Storage Logical
    public static final int TAB_STORAGE_LOGICAL_VOLUMES = 10;
    /**
     * Shares no numbering scheme with its siblings. Logical sub tab ids end in 0, physical in 1
     * and jobs in 2, but administration sub tabs end in 3 while their parent is 4.
     */
    public static final int TAB_STORAGE_LOGICAL_SNAPSHOTS = 70;
    public static final int TAB_STORAGE_LOGICAL_REPSETS = 20;
    public static final int TAB_STORAGE_LOGICAL_VDISKS = 30;
    public static final int TAB_STORAGE_LOGICAL_POOLS = 40;

    /**
     * Also a child of the logical reports tab, which is why its id ends in 0 like the storage
     * logical ids.
     */
    public static final int TAB_REPORTS_PROFILES = 50;
    public static final int TAB_REPORTS_DOMAINS = 60;

    //   Level 2 for Tab Storage Physical
    public static final int TAB_STORAGE_PHYSICAL_INITIATORS = 11;
    public static final int TAB_STORAGE_PHYSICAL_FCPORTS = 21;
    public static final int TAB_STORAGE_PHYSICAL_ARRAYS = 31;
    public static final int TAB_STORAGE_PHYSICAL_TRAYS = 41;
    public static final int TAB_STORAGE_PHYSICAL_DISKS = 51;


    //   Level 2 for Tab JOBS
    public static final int TAB_JOBS_CURRENT = 12;
    public static final int TAB_JOBS_HISTORICAL = 22;

    //   Level 2 for Tab ADMINISTRATION
    public static final int TAB_ADMINISTRATION_GENERAL_SETTINGS = 13;
    public static final int TAB_ADMINISTRATION_LICENSING = 23;
    public static final int TAB_ADMINISTRATION_PORT_FILTERING = 33;
    public static final int TAB_ADMINISTRATION_NOTIFICATIONS = 43;



    /**
     * Built in the constructor. createTabsModel rebuilds it only if it is null.
     */
    private CCTabsModel tabsModel = null ;

    // session attribute prefix - value synced to the sub tab selected under a top level tab
    public static final String SUB_TAB_SELECTION = "SUB_TAB_SELECTED_";

    // property setting containing non sticky tabs
    public static final String NON_STICKY_TABS = "non-sticky-tab-list";

    /**
     * Session attribute key for the pool summary view menu flag. Only handleTabClickRequest writes
     * it here.
     */
    public final static String VIEW_MENU_IN_POOL_SUMMARY = "VwInPS";



   /**
    * Construct an instance of TabUtil. Creates and initializes
    * a tabsModel
    */
   public TabsUtil( ) {
        // The model is built once per instance. createTabsModel then reuses it rather than
        // rebuilding it.
        tabsModel = new CCTabsModel();
        populateTabsModel();
   }


    /**
     * Returns the tabs model with the given tab selected
     * @param selectedTab the selected tab
     */
     public CCTabsModel createTabsModel(int selectedTab)  {

        // Only runs if tabsModel is null. Otherwise the model built by the constructor is reused,
        // and only its selection changes.
        if  (tabsModel == null)  {
            tabsModel = new CCTabsModel();

            if  (tabsModel == null)  {
                CCDebug.trace1("TABSUTIL: Tabs model is null");
            }
            else  {

                // Clears the model before populateTabsModel adds every node, so no tab appears
                // twice.
                tabsModel.removeAllNodes();

                populateTabsModel();
            }

        }  // tabsModel == null

        // The model is the shared instance field, so this also changes the selection seen by any
        // caller that kept an earlier return value.
        tabsModel.setSelectedNode(selectedTab);

        return tabsModel;

    }  // createTabsModel




    /**
     * Fills tabsModel with five level 1 tabs and their level 2 children. It only adds nodes, so
     * calling it on a model that already holds them would add a second copy of every tab.
     */
    private void populateTabsModel() {

        // Create tabs for use
        // Level 1
        com.sun.web.ui.model.CCNavNode tabReportLogical  =
            new com.sun.web.ui.model.CCNavNode(
                TAB_REPORTS_LOGICAL,
                "se6920ui.tab.1.3.name",
                "se6920ui.tab.1.3.tooltip",
                "se6920ui.tab.1.3.status"
            );

        com.sun.web.ui.model.CCNavNode tabReportPhysical  =
            new com.sun.web.ui.model.CCNavNode(
                TAB_REPORTS_PHYSICAL,  
                "se6920ui.tab.1.4.name",
                "se6920ui.tab.1.4.tooltip",
                "se6920ui.tab.1.4.status"
            );

        com.sun.web.ui.model.CCNavNode tabExternal =
            new com.sun.web.ui.model.CCNavNode(
                TAB_EXTERNAL, 
                "se6920ui.tab.1.2.6.name",
                "se6920ui.tab.1.2.6.tooltip",
                "se6920ui.tab.1.2.6.status"
            );


        com.sun.web.ui.model.CCNavNode tabJobs =
            new com.sun.web.ui.model.CCNavNode(
                TAB_JOBS,
                "se6920ui.tab.3.name",
                "se6920ui.tab.3.tooltip",
                "se6920ui.tab.3.status"
            );

        com.sun.web.ui.model.CCNavNode tabAdministration =
            new com.sun.web.ui.model.CCNavNode(
                TAB_ADMINISTRATION,
                "se6920ui.tab.4.name",
                "se6920ui.tab.4.tooltip",
                "se6920ui.tab.4.status"
            );

        
        tabsModel.addNode(tabReportLogical);
        tabsModel.addNode(tabReportPhysical);
        tabsModel.addNode(tabExternal);
        tabsModel.addNode(tabJobs);
        tabsModel.addNode(tabAdministration);

        // Level 2 arrays for tab storage Logical (next level)
        com.sun.web.ui.model.CCNavNode parent0 =
            (com.sun.web.ui.model.CCNavNode)
            tabsModel.getNodes().get(0);

        new com.sun.web.ui.model.CCNavNode(
            TAB_STORAGE_LOGICAL_VOLUMES,
            parent0,
            "se6920ui.tab.1.3.3.name",
            "se6920ui.tab.1.3.3.tooltip",
            "se6920ui.tab.1.3.3.status"
        );
        // Tab id values imply no order. The children of a parent are attached in the order these
        // constructors run, so snapshots come second here even though its id is 70.
        new com.sun.web.ui.model.CCNavNode(
            TAB_STORAGE_LOGICAL_SNAPSHOTS,
            parent0,
            "se6920ui.tab.1.3.4.name",
            "se6920ui.tab.1.3.4.tooltip",
            "se6920ui.tab.1.3.4.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_STORAGE_LOGICAL_REPSETS,
            parent0,
            "se6920ui.tab.1.3.0.name",
            "se6920ui.tab.1.3.0.tooltip",
            "se6920ui.tab.1.3.0.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_STORAGE_LOGICAL_VDISKS,
            parent0,
            "se6920ui.tab.1.3.2.name",
            "se6920ui.tab.1.3.2.tooltip",
            "se6920ui.tab.1.3.2.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_STORAGE_LOGICAL_POOLS,
            parent0,
            "se6920ui.tab.1.3.1.name",
            "se6920ui.tab.1.3.1.tooltip",
            "se6920ui.tab.1.3.1.status"
        );


        new com.sun.web.ui.model.CCNavNode(
            TAB_REPORTS_PROFILES,
            parent0,
            "se6920ui.tab.1.2.name",
            "se6920ui.tab.1.2.tooltip",
            "se6920ui.tab.1.2.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_REPORTS_DOMAINS,
            parent0,
            "se6920ui.tab.1.1.name",
            "se6920ui.tab.1.1.tooltip",
            "se6920ui.tab.1.1.status"
        );


        // Level 2 arrays for tab storage Physical (next level)
        com.sun.web.ui.model.CCNavNode parent1 =
            (com.sun.web.ui.model.CCNavNode)
                tabsModel.getNodes().get(1);


        new com.sun.web.ui.model.CCNavNode(
            TAB_STORAGE_PHYSICAL_INITIATORS,
            parent1,
            "se6920ui.tab.1.2.5.name",
            "se6920ui.tab.1.2.5.tooltip",
            "se6920ui.tab.1.2.5.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_STORAGE_PHYSICAL_FCPORTS,
            parent1,
            "se6920ui.tab.1.2.4.name",
            "se6920ui.tab.1.2.4.tooltip",
            "se6920ui.tab.1.2.4.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_STORAGE_PHYSICAL_ARRAYS,
            parent1,
            "se6920ui.tab.1.2.1.name",
            "se6920ui.tab.1.2.1.tooltip",
            "se6920ui.tab.1.2.1.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_STORAGE_PHYSICAL_TRAYS,
            parent1,
            "se6920ui.tab.1.2.2.name",
            "se6920ui.tab.1.2.2.tooltip",
            "se6920ui.tab.1.2.2.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_STORAGE_PHYSICAL_DISKS,
            parent1,
            "se6920ui.tab.1.2.3.name",
            "se6920ui.tab.1.2.3.tooltip",
            "se6920ui.tab.1.2.3.status"
        );     



        // Level 2 arrays for tab Jobs (next level)
        com.sun.web.ui.model.CCNavNode parent3 =
            (com.sun.web.ui.model.CCNavNode)
                tabsModel.getNodes().get(3);
        new com.sun.web.ui.model.CCNavNode(
            TAB_JOBS_CURRENT,
            parent3,
            "se6920ui.tab.3.1.name",
            "se6920ui.tab.3.1.tooltip",
            "se6920ui.tab.3.1.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_JOBS_HISTORICAL,
            parent3,
            "se6920ui.tab.3.2.name",
            "se6920ui.tab.3.2.tooltip",
            "se6920ui.tab.3.2.status"
        );


        // Level 2 arrays for tab Administration (next level)
        com.sun.web.ui.model.CCNavNode parent4 =
            (com.sun.web.ui.model.CCNavNode)
                tabsModel.getNodes().get(4);
        new com.sun.web.ui.model.CCNavNode(
            TAB_ADMINISTRATION_GENERAL_SETTINGS,
            parent4,
            "se6920ui.tab.4.1.name",
            "se6920ui.tab.4.1.tooltip",
            "se6920ui.tab.4.1.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_ADMINISTRATION_LICENSING,
            parent4,
            "se6920ui.tab.4.4.name",
            "se6920ui.tab.4.4.tooltip",
            "se6920ui.tab.4.4.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_ADMINISTRATION_PORT_FILTERING,
            parent4,
            "se6920ui.tab.4.2.name",
            "se6920ui.tab.4.2.tooltip",
            "se6920ui.tab.4.2.status"
        );
        new com.sun.web.ui.model.CCNavNode(
            TAB_ADMINISTRATION_NOTIFICATIONS,
            parent4,
            "se6920ui.tab.4.3.name",
            "se6920ui.tab.4.3.tooltip",
            "se6920ui.tab.4.3.status"
        );

    }




    /** 
     * This method handles all possible tab clicks, from all pages. Two cases exist 
     * when processing this request:
     *      1) A level 1 tab was clicked and has no sub tabs
     *      2) A level 1 tab was clicked and has sub tabs
     * 
     * @param viewBean      Currently rendered View
     * @param event         Event from Click
     * @param id            The integer ID for the tab clicked
     * @return boolean      flag. True indicates the event was handled
     * 
     * NOTE: When modifying the structure of the tab set, changes will be required 
     * here and in processInputTabId
     */ 
    public boolean handleTabClickRequest(ViewBeanBase viewBean, RequestInvocationEvent event, int id){
    	// Stays null unless a case matches. That null value is what selects the false return
    	// below.
    	Class clazz = null;
    	// null is written to the session for every tab but pools.
    	Boolean viewMenuInPoolSummary=null;

    	//get session
    	RequestContext rq = RequestManager.getRequestContext();
		HttpServletRequest httprq = rq.getRequest();
		// The no-argument getSession() creates a session when none exists, so session is not null
		// here.
		HttpSession session = httprq.getSession();
		
		// a top level tab id is replaced by the sub tab last selected
		// under it, if one is stored in the session and it is sticky
		id = processInputTabId(id,session);
		
		// Case labels are the TAB_ constants. The key suffix written in
		// each case must be the parent's level 1 id, because processInputTabId reads
		// SUB_TAB_SELECTED_ followed by the clicked top level id. For example, clicking pools (40)
		// stores "40" under SUB_TAB_SELECTED_0. A later click on tab 0 then reads "40" and, if
		// sticky, opens the pools page.
		switch (id){
		//Level 1 - Level Two Tabs
		case TAB_REPORTS_LOGICAL:
			// A top level case only runs when no sticky sub tab is stored. It records its own id,
			// and clicking the same tab again parses that id back to 0.
			clazz = (volumesSummaryViewBeanClass == null) ? volumesSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean") : volumesSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "0", Integer.toString(id));
			break;
		case TAB_REPORTS_PHYSICAL:
			clazz = (initiatorsSummaryViewBeanClass == null) ? initiatorsSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryViewBean") : initiatorsSummaryViewBeanClass;	
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "1", Integer.toString(id));
			break;
		case TAB_EXTERNAL:
			clazz = (externalStorageSummaryViewBeanClass == null) ? externalStorageSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ExternalStorageSummaryViewBean") : externalStorageSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "2", Integer.toString(id));
			break;
		case TAB_JOBS:
			clazz =(jobsCurrentSummaryViewBeanClass == null) ? jobsCurrentSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean") : jobsCurrentSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "3", Integer.toString(id));
			break;
		case TAB_ADMINISTRATION:
			clazz =(generalViewBeanClass == null) ? generalViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.admin.GeneralViewBean"): generalViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "4", Integer.toString(id));
			break;
		case TAB_STORAGE_LOGICAL_VOLUMES:
			clazz =(volumesSummaryViewBeanClass == null) ? volumesSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean") : volumesSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "0", Integer.toString(id));
			break;
		case TAB_STORAGE_PHYSICAL_INITIATORS:
			clazz =(initiatorsSummaryViewBeanClass == null) ? initiatorsSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryViewBean") : initiatorsSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "1", Integer.toString(id));
			break;	
		case TAB_JOBS_CURRENT:
			clazz = (jobsCurrentSummaryViewBeanClass == null) ? jobsCurrentSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean") : jobsCurrentSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "3", Integer.toString(id));
			break;
		case TAB_ADMINISTRATION_GENERAL_SETTINGS:
			clazz = (generalViewBeanClass == null) ? generalViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.admin.GeneralViewBean") : generalViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "4", Integer.toString(id));
			break;
		case TAB_STORAGE_LOGICAL_REPSETS:
			clazz = (repSetsSummaryViewBeanClass == null) ? repSetsSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetsSummaryViewBean") : repSetsSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "0", Integer.toString(id));	 
			break;
		case TAB_STORAGE_PHYSICAL_FCPORTS:
			clazz = (srcPortsSummaryViewBeanClass == null) ? srcPortsSummaryViewBeanClass =  loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SRCPortsSummaryViewBean") : srcPortsSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "1", Integer.toString(id));
			break;
		case TAB_JOBS_HISTORICAL:
			clazz = (jobsHistoricalSummaryViewBeanClass == null) ? jobsHistoricalSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsHistoricalSummaryViewBean") : jobsHistoricalSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "3", Integer.toString(id));
			break;
		case TAB_ADMINISTRATION_LICENSING:
			clazz = (featureSummaryViewBeanClass == null) ? featureSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.admin.FeatureSummaryViewBean") : featureSummaryViewBeanClass; 
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "4", Integer.toString(id));
			break;	
		case TAB_STORAGE_LOGICAL_VDISKS:
			clazz = (vDisksSummaryViewBeanClass == null) ? vDisksSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean") : vDisksSummaryViewBeanClass; 
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "0", Integer.toString(id));
			break;
		case TAB_STORAGE_PHYSICAL_ARRAYS:
			clazz = (arraysSummaryViewBeanClass == null) ? arraysSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArraysSummaryViewBean") : arraysSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "1", Integer.toString(id));
			break;
		case TAB_ADMINISTRATION_PORT_FILTERING:
			clazz = (portFilteringViewBeanClass == null) ? portFilteringViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.admin.PortFilteringViewBean") : portFilteringViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "4", Integer.toString(id));
			break;
		
		case TAB_STORAGE_LOGICAL_POOLS:
			clazz =(storagePoolsSummaryViewBeanClass == null) ? storagePoolsSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean") : storagePoolsSummaryViewBeanClass;
			//Only the pools tab sets the view menu flag; every other tab clears it.
			viewMenuInPoolSummary = Boolean.TRUE;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "0", Integer.toString(id));
			break;
		case TAB_STORAGE_PHYSICAL_TRAYS:
			clazz = (traysSummaryViewBeanClass == null) ? traysSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.TraysSummaryViewBean") : traysSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "1", Integer.toString(id));
			break;
			
		case TAB_ADMINISTRATION_NOTIFICATIONS:
			clazz = (notificationSummaryViewBeanClass == null) ? notificationSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.admin.NotificationSummaryViewBean") : notificationSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "4", Integer.toString(id));
			break;
		case TAB_REPORTS_PROFILES:
			clazz = (profilesSummaryViewBeanClass == null) ? profilesSummaryViewBeanClass =loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfilesSummaryViewBean") : profilesSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "0", Integer.toString(id)); 
			break;
		case TAB_STORAGE_PHYSICAL_DISKS:
			clazz = (disksSummaryViewBeanClass == null) ? disksSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.DisksSummaryViewBean") : disksSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "1", Integer.toString(id));
			break;
			
		case TAB_REPORTS_DOMAINS:
			clazz = (svsdSummaryViewBeanClass == null) ?  svsdSummaryViewBeanClass= loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryViewBean") : svsdSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "0", Integer.toString(id)); 
			break;
		case TAB_STORAGE_LOGICAL_SNAPSHOTS:
			clazz = snapshotsSummaryViewBeanClass == null ? snapshotsSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotsSummaryViewBean") : snapshotsSummaryViewBeanClass;
			//Update the tabs with the correct tab values
			session.setAttribute(SUB_TAB_SELECTION + "0", Integer.toString(id));		
			break;
		// Negative ids (topology, alarms, reports, events) and ids with no case fall through here.
		// clazz stays null and the method returns false.
		default :
			break;	
		}
		
		/* 
		 * Set the session attribute VIEW_MENU_IN_POOL_SUMMARY to true for the
		 * pools tab and to null for every other tab.
		 */
		if (clazz != null){
			// With the servlet API, setting a null value removes the attribute. So leaving pools
			// drops the flag instead of storing false.
			session.setAttribute(VIEW_MENU_IN_POOL_SUMMARY, viewMenuInPoolSummary);
			
			// Removes ContextFilter from the target's page session before forwarding, so a filter
			// from an earlier visit does not carry over to the tab page.
			ViewBean targetView = viewBean.getViewBean(clazz);
			// clear the context filter variable
			targetView.setPageSessionAttribute("ContextFilter",null);
			
			// forward to tab
			targetView.forwardTo(viewBean.getRequestContext());
		    // Return true indicates the request was handled
		    return true;
		} else {
			// Return false indicates the request was NOT handled; the
			// tab id is unknown
			return false;
		}
    	
    }

    /**
     * Replaces a top level tab id with the sub tab last selected under it,
     * as stored in the session, unless that sub tab is non-sticky.
     * @param id The tab id clicked
     * @param session The session
     * @return the tab id to show
     */
    private int processInputTabId(int id, HttpSession session) {

		// only top level tabs with sub tabs use the saved setting
		if (id == TAB_REPORTS_LOGICAL
		 || id == TAB_REPORTS_PHYSICAL
		 || id == TAB_JOBS
		 || id == TAB_ADMINISTRATION) {

		    // get current sub tab for the selected top level
			String tabL2 = (String)session.getAttribute(SUB_TAB_SELECTION+id);
			// use it if set and sticky
			if (tabL2 != null && isSticky(tabL2)) {
				// Values under these keys are written only as Integer.toString by
				// handleTabClickRequest, so the parse succeeds as long as nothing else writes
				// these keys.
				id = Integer.parseInt(tabL2);	
			}	
		}
        return id;
        }

    /**
     * this method allows certain tabs to be excluded for the list of saved tabs
     * @param tabL2 the sub tab id
     * @return false if the sub tab is listed as non sticky, true otherwise
     */
    private boolean isSticky(String tabL2)
    {
        boolean sticky = true;
        // get the non sticky tab list (setting property)
        String nonStickyTabs = (String) Repository.getRepository().getProperty(NON_STICKY_TABS);
        // With no setting, or a blank one, every sub tab is sticky.
        if (nonStickyTabs != null
		&& nonStickyTabs.trim().length() > 0
            && tabL2 != null)
		{
            // For a setting of "40, 23", split gives "40" and " 23". The trim below makes both
            // match the stored strings "40" and "23".
            String nsta[] = nonStickyTabs.split(","); // entries of the setting are trimmed
            // The loop stops at the first match, because sticky turns false.
            for (int i=0; i < nsta.length && sticky;i++)
			{
				// Matching is by exact string, so an entry like "040" does not match "40".
				if (tabL2.equals(nsta[i].trim()))
                {
                    sticky = false;
                }
            }
        }
        return sticky;
    }

    /**
     * Loads a class by name; a missing class is rethrown as NoClassDefFoundError
     */
    static Class loadClass(String className) {
    	// Converts the checked ClassNotFoundException into an Error. The switch cases then need no
    	// try block, and a missing view bean class fails the request instead of returning false.
    	try {
    		return Class.forName(className);	
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    	
    }
    /**
     * These are lazy caches shared by all TabsUtil instances and filled on first use by
     * handleTabClickRequest. There is no locking, so two first requests can both call loadClass.
     * Each stores the result of the same lookup by name.
     */
    static Class svsdSummaryViewBeanClass;
    static Class profilesSummaryViewBeanClass;
	/**
	 * Shared by cases 0 and 10, so clicking the logical tab and clicking its volumes sub tab open
	 * the same page.
	 */
	static Class volumesSummaryViewBeanClass;
	/**
	 * Shared by cases 1 and 11.
	 */
	static Class initiatorsSummaryViewBeanClass;
	/**
	 * Shared by cases 3 and 12.
	 */
	static Class jobsCurrentSummaryViewBeanClass;
	static Class jobsHistoricalSummaryViewBeanClass;
	/**
	 * Shared by cases 4 and 13.
	 */
	static Class generalViewBeanClass;
	static Class portFilteringViewBeanClass;
	static Class notificationSummaryViewBeanClass;
	static Class featureSummaryViewBeanClass;
	static Class storagePoolsSummaryViewBeanClass;
	static Class vDisksSummaryViewBeanClass;
	static Class snapshotsSummaryViewBeanClass;
	static Class repSetsSummaryViewBeanClass;
	static Class arraysSummaryViewBeanClass;
	static Class traysSummaryViewBeanClass;
	static Class disksSummaryViewBeanClass;
	static Class srcPortsSummaryViewBeanClass;
	static Class externalStorageSummaryViewBeanClass;

}  // TabsUtil
