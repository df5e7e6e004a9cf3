package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCTabsModel;

public class TabsUtil
{

    /**
     * CASE Tab IDs
     */
    public static final int TAB_TOPOLOGY = 96;
    /**
     * These ids sit in a separate 96-99 range from the 0-21 block below, so they cannot collide
     * with it.
     */
    public static final int TAB_ALARMS = 97;
    public static final int TAB_ALARMS_CURRENT = 98;
    public static final int TAB_ALARMS_HISTORICAL = 99;

    /**
     * Top Level - Parent Tabs
     */
    public static final int TAB_REPORTS = 0;
    public static final int TAB_JOBS = 1;
    public static final int TAB_ADMINISTRATION = 2;

    /**
     * Subtab IDs for TAB_JOBS
     */
    public static final int TAB_JOBS_CURRENT = 3;
    public static final int TAB_JOBS_HISTORICAL = 4;

    /**
     * Subtab IDs for TAB_ADMINISTRATION
     */
    public static final int TAB_ADMINISTRATION_GENERAL_SETTINGS = 5;
    public static final int TAB_ADMINISTRATION_PORT_FILTERING = 6;
    public static final int TAB_ADMINISTRATION_NOTIFICATIONS = 7;
    public static final int TAB_ADMINISTRATION_EVENTS = 8;

    /**
     * Subtab IDs for TAB_REPORTS
     */
    public static final int TAB_REPORTS_DOMAINS = 9;
    public static final int TAB_REPORTS_PROFILES = 10;
    public static final int TAB_REPORTS_LOGICAL = 11;
    public static final int TAB_REPORTS_PHYSICAL = 12;

    /**
     * "Children" Subtab IDs for TAB_REPORTS_LOGICAL
     */
    public static final int TAB_STORAGE_LOGICAL_POOLS = 13;
    public static final int TAB_STORAGE_LOGICAL_VDISKS = 14;
    public static final int TAB_STORAGE_LOGICAL_VOLUMES = 15;

    /**
     * "Children" Subtab IDs for TAB_REPORTS_PHYSICAL
     */
    public static final int TAB_STORAGE_PHYSICAL_ARRAYS = 16;
    public static final int TAB_STORAGE_PHYSICAL_TRAYS = 17;
    public static final int TAB_STORAGE_PHYSICAL_DISKS = 18;
    public static final int TAB_STORAGE_PHYSICAL_FCPORTS = 19;
    public static final int TAB_STORAGE_PHYSICAL_INITIATORS = 20;
    public static final int TAB_STORAGE_PHYSICAL_EXTERNAL = 21;

	 /**
     * This method is the main page level tabs model creation method.  
     * Whenever a new page is launched from a tab selection, it calls
     * this method to construct and initialize its proper tabs model.
     * @param selectedTab Passed in if the currently selected tab is to be
     *                    something other than 0 (index at which tabsModel 
     *                    is created)
     * @return CCTabsModel Tabs Model with appropriate configuration
     */

    private static CCTabsModel tabsModel = null;

    /**
     * Returns the shared tabs model with selectedTab as the selected node. Callers get the same
     * instance every time, so a selection made by one caller is what the next caller sees until it
     * passes its own id.
     */
    public static synchronized CCTabsModel createTabsModel(int selectedTab)
    {
		// The model is built only on the first call and then shared by every later caller in this
		// class loader. Later calls only move the selection, so the selectedTab given first
		// becomes the initial selection and the tree itself is never rebuilt.
		if (tabsModel == null) {	
			tabsModel = new CCTabsModel();
			if(tabsModel == null) {
				CCDebug.trace1("TABSUTIL: Tabs model is null");	
			} else {
				// Clears the fresh model before populating it, so it holds exactly the nodes added
				// below.
				tabsModel.removeAllNodes();
				populateTabsModel(selectedTab);	
			}
		} else {
			// selectedTab is matched against node ids, not list positions, so it should be one of
			// the TAB_ constants placed in the tree by populateTabsModel.
			tabsModel.setSelectedNode(selectedTab);
		}
        return tabsModel;

    }

	/**
	 * Builds the whole tab tree into the shared model: three top-level tabs, their subtabs, and a
	 * third level under Reports > Logical and Reports > Physical. Every id must be unique, because
	 * the lookups here and the switch in handleTabClickRequest both key on the id.
	 */
	private static void populateTabsModel(int selectedTab) {
			
        /**
         * Create the TOP-LEVEL tabs (Reports, Jobs, Administration)
         */
        CCNavNode tabReports = new CCNavNode(TAB_REPORTS,
                "se6920ui.tab.1.name",
                "se6920ui.tab.1.tooltip",
                "se6920ui.tab.1.status");

        CCNavNode tabJobs = new CCNavNode(TAB_JOBS,
                "se6920ui.tab.3.name",
                "se6920ui.tab.3.tooltip",
                "se6920ui.tab.3.status");

        CCNavNode tabAdministration = new CCNavNode(TAB_ADMINISTRATION,
                "se6920ui.tab.4.name",
                "se6920ui.tab.4.tooltip",
                "se6920ui.tab.4.status");

        /**
         * Add the TOP-LEVEL tabs to the model
         */
        tabsModel.addNode(tabReports);
        tabsModel.addNode(tabJobs);
        tabsModel.addNode(tabAdministration);

        /**
         * Retrieve the "Reports" tab, because we add "Domains", "Profiles", "Logical" and "Physical" tabs as children of it
         */
        CCNavNode parent1 = (CCNavNode) tabsModel.getNodes().get(0);

            // Passing a parent to the constructor attaches the node to that parent, so the
            // returned object does not need to be kept.
            new CCNavNode(TAB_REPORTS_DOMAINS,
                parent1,"se6920ui.tab.1.1.name","se6920ui.tab.1.1.tooltip","se6920ui.tab.1.1.status");

            new CCNavNode(TAB_REPORTS_PROFILES,
                parent1,"se6920ui.tab.1.2.name","se6920ui.tab.1.2.tooltip","se6920ui.tab.1.2.status");

            new CCNavNode(TAB_REPORTS_LOGICAL,
                parent1,"se6920ui.tab.1.3.name","se6920ui.tab.1.3.tooltip","se6920ui.tab.1.3.status");

            new CCNavNode(TAB_REPORTS_PHYSICAL,
                parent1,"se6920ui.tab.1.4.name","se6920ui.tab.1.4.tooltip","se6920ui.tab.1.4.status");

        /**
         * Retrieve the "Logical" tab from "Reports" tab, because we add "Volumes", "VDisks" and "Pools" as children under it
         */
        CCNavNode parent1_3 = (CCNavNode) tabsModel.getNodeById(TAB_REPORTS_LOGICAL);

            // Created in the order Volumes, VDisks, Pools, which is the reverse of their id and
            // resource-key numbering.
            new CCNavNode(TAB_STORAGE_LOGICAL_VOLUMES,
                parent1_3, "se6920ui.tab.1.3.3.name","se6920ui.tab.1.3.3.tooltip","se6920ui.tab.1.3.3.status");

            new CCNavNode(TAB_STORAGE_LOGICAL_VDISKS,
                parent1_3, "se6920ui.tab.1.3.2.name","se6920ui.tab.1.3.2.tooltip","se6920ui.tab.1.3.2.status");

            new CCNavNode(TAB_STORAGE_LOGICAL_POOLS,
                parent1_3, "se6920ui.tab.1.3.1.name","se6920ui.tab.1.3.1.tooltip","se6920ui.tab.1.3.1.status");

        /**
         * Retrieve the "Physical" tab from "Reports" tab, because we add the physical storage tabs as children under it
         */
        CCNavNode parent1_2 = (CCNavNode) tabsModel.getNodeById(TAB_REPORTS_PHYSICAL);

            new CCNavNode(TAB_STORAGE_PHYSICAL_INITIATORS,
                parent1_2,"se6920ui.tab.1.2.5.name","se6920ui.tab.1.2.5.tooltip","se6920ui.tab.1.2.5.status");

            new CCNavNode(TAB_STORAGE_PHYSICAL_FCPORTS,
                parent1_2,"se6920ui.tab.1.2.4.name","se6920ui.tab.1.2.4.tooltip","se6920ui.tab.1.2.4.status");

            new CCNavNode(TAB_STORAGE_PHYSICAL_ARRAYS,
                parent1_2,"se6920ui.tab.1.2.1.name","se6920ui.tab.1.2.1.tooltip","se6920ui.tab.1.2.1.status");

            new CCNavNode(TAB_STORAGE_PHYSICAL_TRAYS,
                parent1_2,"se6920ui.tab.1.2.2.name","se6920ui.tab.1.2.2.tooltip","se6920ui.tab.1.2.2.status");

            new CCNavNode(TAB_STORAGE_PHYSICAL_DISKS,
                parent1_2,"se6920ui.tab.1.2.3.name","se6920ui.tab.1.2.3.tooltip","se6920ui.tab.1.2.3.status");

            new CCNavNode(TAB_STORAGE_PHYSICAL_EXTERNAL,
                parent1_2,"se6920ui.tab.1.2.6.name","se6920ui.tab.1.2.6.tooltip","se6920ui.tab.1.2.6.status");


        /**
         * Retrieve the "Jobs" tab, because we add "Current Jobs"/"Historical Jobs" as children of it
         */
        CCNavNode parent3 = (CCNavNode) tabsModel.getNodes().get(1);

            new CCNavNode(TAB_JOBS_CURRENT,
                parent3,"se6920ui.tab.3.1.name","se6920ui.tab.3.1.tooltip","se6920ui.tab.3.1.status");

            new CCNavNode(TAB_JOBS_HISTORICAL,
                parent3,"se6920ui.tab.3.2.name","se6920ui.tab.3.2.tooltip","se6920ui.tab.3.2.status");

        /**
         * Retrieve the "Administration" tab, because we add "General", "Port Filtering" and "Notifications" as children of it
         */
        CCNavNode parent4 = (CCNavNode) tabsModel.getNodes().get(2);
            new CCNavNode(TAB_ADMINISTRATION_GENERAL_SETTINGS,
                parent4,"se6920ui.tab.4.1.name","se6920ui.tab.4.1.tooltip","se6920ui.tab.4.1.status");

            new CCNavNode(TAB_ADMINISTRATION_PORT_FILTERING,
                parent4,"se6920ui.tab.4.2.name","se6920ui.tab.4.2.tooltip","se6920ui.tab.4.2.status");

            new CCNavNode(TAB_ADMINISTRATION_NOTIFICATIONS,
                parent4,"se6920ui.tab.4.3.name","se6920ui.tab.4.3.tooltip","se6920ui.tab.4.3.status");

		// The selection is set only after every node exists, so a second- or third-level id can be
		// selected on first creation.
		tabsModel.setSelectedNode(selectedTab);
	}

	/**
	 * Handle the tab click by setting the selected tab to that is selected.
	 *
	 * @param  viewBean parent viewBean
	 * @param  event corresponding event
	 * @param  id id of the tab selected
	 * @return boolean if tab click is handled
	 */
	public static boolean handleTabClickRequest(ViewBeanBase viewBean, RequestInvocationEvent event, int id) {
		// Stays false for any id without a case, which is what keeps the forwarding block below
		// from running on a null view.
		boolean handleSuccess = false; // Indication if the TAB event was handled
        ViewBean viewToDisplay = null; // ViewBean to forward to
        switch (id)
        {
            case TabsUtil.TAB_REPORTS:
                // The Class is loaded by name on first use and then cached in its static field. If
                // the class cannot be found, classForName throws NoClassDefFoundError rather than
                // returning null.
                viewToDisplay = viewBean.getViewBean(volumesSummaryClass == null ? ( volumesSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryClass); 
                /**
                 * Top level tab, what sub-tab to display? Show "Volumes"!!!
                 */
                handleSuccess = true;
                break;

            case TabsUtil.TAB_JOBS:
                // A top-level tab opens the page of its default subtab, so this case and
                // TAB_JOBS_CURRENT resolve to the same view bean.
                viewToDisplay = viewBean.getViewBean(jobsCurrentSummaryClass == null ? ( jobsCurrentSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")) : jobsCurrentSummaryClass); 
                /**
                 * Top level tab, what sub-tab to display? Show "Current Jobs"!!!
                 */
                handleSuccess = true;
                break;

            case TabsUtil.TAB_ADMINISTRATION:
                viewToDisplay = viewBean.getViewBean(generalViewClass == null ? ( generalViewClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.admin.GeneralViewBean")) : generalViewClass); 
                /**
                 * Top level tab, what sub-tab to display? Show "General"!!!
                 */
                handleSuccess = true;
                break;

            case TabsUtil.TAB_JOBS_CURRENT:
                viewToDisplay = viewBean.getViewBean(jobsCurrentSummaryClass == null ? ( jobsCurrentSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")) : jobsCurrentSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_JOBS_HISTORICAL:
                viewToDisplay = viewBean.getViewBean(jobsHistoricalSummaryClass == null ? ( jobsHistoricalSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsHistoricalSummaryViewBean")) : jobsHistoricalSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_ADMINISTRATION_GENERAL_SETTINGS:
                viewToDisplay = viewBean.getViewBean(generalViewClass == null ? ( generalViewClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.admin.GeneralViewBean")) : generalViewClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_ADMINISTRATION_PORT_FILTERING:
                viewToDisplay = viewBean.getViewBean(portFilteringViewClass == null ? ( portFilteringViewClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.admin.PortFilteringViewBean")) : portFilteringViewClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_ADMINISTRATION_NOTIFICATIONS:
                viewToDisplay = viewBean.getViewBean(notificationSummaryClass == null ? ( notificationSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.admin.NotificationSummaryViewBean")) : notificationSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_ADMINISTRATION_EVENTS:
                viewToDisplay = viewBean.getViewBean(eventSummaryClass == null ? ( eventSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.admin.EventSummaryViewBean")) : eventSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_REPORTS_DOMAINS:
                viewToDisplay = viewBean.getViewBean(svsdSummaryClass == null ? ( svsdSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryViewBean")) : svsdSummaryClass);
                /**
                 * Sub tab within a top level tab. No need to go to a particular sub-tab. Just re-purpose the view displayed
                 */
                handleSuccess = true;
                break;

            case TabsUtil.TAB_REPORTS_PROFILES:
                viewToDisplay = viewBean.getViewBean(profilesSummaryClass == null ? ( profilesSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfilesSummaryViewBean")) : profilesSummaryClass);
                /**
                 * Sub tab within a top level tab. No need to go to a particular sub-tab. Just re-purpose the view displayed
                 */
                handleSuccess = true;
                break;

            case TabsUtil.TAB_REPORTS_LOGICAL:
                // Logical opens its Volumes child, the same view that TAB_REPORTS and
                // TAB_STORAGE_LOGICAL_VOLUMES open.
                viewToDisplay = viewBean.getViewBean(volumesSummaryClass == null ? ( volumesSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryClass);
                /**
                 * Sub tab within a top level tab, with children. Show "Volumes"!!!
                 */
                handleSuccess = true;
                break;

            case TabsUtil.TAB_REPORTS_PHYSICAL:
                // Physical opens its Initiators child, sharing the cached class with
                // TAB_STORAGE_PHYSICAL_INITIATORS.
                viewToDisplay = viewBean.getViewBean(initiatorsSummaryClass == null ? ( initiatorsSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryViewBean")) : initiatorsSummaryClass);
                /**
                 * Sub tab within a top level tab, with children. Show "Initiators"!!!
                 */
                handleSuccess = true;
                break;

            //
            // Storage... sub-tabs
            //
            case TabsUtil.TAB_STORAGE_LOGICAL_POOLS:
                viewToDisplay = viewBean.getViewBean(storagePoolsSummaryClass == null ? ( storagePoolsSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean")) : storagePoolsSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_STORAGE_LOGICAL_VDISKS:
                viewToDisplay = viewBean.getViewBean(vDisksSummaryClass == null ? ( vDisksSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean")) : vDisksSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_STORAGE_LOGICAL_VOLUMES:
                viewToDisplay = viewBean.getViewBean(volumesSummaryClass == null ? ( volumesSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_STORAGE_PHYSICAL_ARRAYS:
                viewToDisplay = viewBean.getViewBean(arraysSummaryClass == null ? ( arraysSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArraysSummaryViewBean")) : arraysSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_STORAGE_PHYSICAL_TRAYS:
                viewToDisplay = viewBean.getViewBean(traysSummaryClass == null ? ( traysSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.TraysSummaryViewBean")) : traysSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_STORAGE_PHYSICAL_DISKS:
                viewToDisplay = viewBean.getViewBean(disksSummaryClass == null ? ( disksSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.DisksSummaryViewBean")) : disksSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_STORAGE_PHYSICAL_FCPORTS:
                viewToDisplay = viewBean.getViewBean(srcPortsSummaryClass == null ? ( srcPortsSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SRCPortsSummaryViewBean")) : srcPortsSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_STORAGE_PHYSICAL_INITIATORS:
                viewToDisplay = viewBean.getViewBean(initiatorsSummaryClass == null ? ( initiatorsSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryViewBean")) : initiatorsSummaryClass); 
                handleSuccess = true;
                break;

            case TabsUtil.TAB_STORAGE_PHYSICAL_EXTERNAL:
                viewToDisplay = viewBean.getViewBean(externalStorageSummaryClass == null ? ( externalStorageSummaryClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ExternalStorageSummaryViewBean")) : externalStorageSummaryClass); 
                    handleSuccess = true;
                break;

        }

        /**
         * Do the Forwarding to the "viewToDisplay" accordingly!
         * if no handler run for any reason, this viewToDisplay is null!
         */
        if(handleSuccess){
            // The ContextFilter page-session attribute is reset on the target before forwarding,
            // so the new page does not keep a filter set earlier.
            viewToDisplay.setPageSessionAttribute("ContextFilter", null); //// cleanup the contextFilter...
            viewToDisplay.forwardTo(viewBean.getRequestContext());
            return true;
        }
        return false;
	}

/**
 * Wraps the checked ClassNotFoundException in an Error, so the inline lazy-load expressions in the
 * switch need no try/catch.
 */
static Class classForName(String className){
        try {
          return java.lang.Class.forName(className);
        } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }
    }

/**
 * Cache for the Class objects used by handleTabClickRequest. A null field means the class has not
 * been loaded yet, and the field is filled on first use. Several tab ids share one field; for
 * example, volumesSummaryClass serves three cases.
 */
static Class volumesSummaryClass;
static Class svsdSummaryClass;
static Class profilesSummaryClass;
static Class initiatorsSummaryClass;
static Class jobsCurrentSummaryClass;
static Class jobsHistoricalSummaryClass;
static Class generalViewClass;
static Class portFilteringViewClass;
static Class notificationSummaryClass;
static Class eventSummaryClass;
static Class storagePoolsSummaryClass;
static Class vDisksSummaryClass;
static Class arraysSummaryClass;
static Class traysSummaryClass;
static Class disksSummaryClass;
static Class srcPortsSummaryClass;
static Class externalStorageSummaryClass;

}
