package com.sun.netstorage.samqfs.web.util;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.samqfs.mgmt.SamFSException;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCTabsModel;

import java.util.Hashtable;

/**
 * This class can be used to manage the tabs/sub tab navigation model
 * for the Samfs pages.
 */

public class TabsUtil {

    // FS Tab ID
    public static final int FS_TAB = 0;

    // Archiving Tab ID
    public static final int ARCHIVE_TAB = 1;

    // Media Tab ID
    public static final int MEDIA_TAB = 2;

    // Jobs Tab ID
    public static final int JOBS_TAB = 3;

    // Alarms Tab ID
    public static final int ALARMS_TAB = 4;

    // Admin Tab ID
    public static final int ADMIN_TAB = 5;

    // Archive Policies Tab ID
    public static final int ARCHIVEPOL_TAB = 7;

    // Archives VSNs Tab ID
    public static final int ARCHIVEVSN_TAB = 8;

    // Archive Setup Tab ID
    public static final int ARCHIVESETUP_TAB = 9;

    // Media Library Tab ID
    public static final int MEDIALIB_TAB = 10;

    // Media Standalone Tab ID
    public static final int MEDIASTANDALONE_TAB = 11;

    // Jobs Current Tab ID
    public static final int JOBSCURRENT_TAB = 12;

    // Jobs Pending Tab ID
    public static final int JOBSPENDING_TAB = 13;

    // Jobs All Tab ID
    public static final int JOBSALL_TAB = 14;

    // Jobs History Tab ID
    public static final int JOBSHIS_TAB = 15;

    // Recycler Tab ID
    public static final int RECYCLER_TAB = 18;

    // Admin Notification Tab ID
    public static final int ADMINNOTIFICATION_TAB = 19;

    // Archiver Activity Tab ID
    public static final int ARCHIVEACTIVITY_TAB = 20;

    // Server Configuration Tab ID
    public static final int SERVER_CONFIGURATION_TAB = 21;

    // Archive Disk VSN Tab ID
    public static final int ARCHIVEDISKVSN_TAB = 22;

    /**
     * These nodes are static, so every tabs model built by this class holds the same top-level
     * node objects. Clearing or rebuilding their children changes every model that holds them,
     * including models already cached in a ServerInfo.
     */
    private static CCNavNode fsTab =
        new CCNavNode(FS_TAB, "fstab", "fstabtooltip", "fstabstatus");
    private static CCNavNode archiveTab =
        new CCNavNode(ARCHIVE_TAB, "archivetab",
            "archivetabtooltip", "archivetabstatus");
    private static CCNavNode mediaTab =
        new CCNavNode(MEDIA_TAB, "mediatab",
            "mediatabtooltip", "mediatabstatus");
    private static CCNavNode jobsTab =
        new CCNavNode(JOBS_TAB, "jobstab",
            "jobstabtooltip", "jobstabstatus");
    private static CCNavNode alarmsTab =
        new CCNavNode(ALARMS_TAB, "alarmstab",
            "alarmstabtooltip", "alarmstabstatus");
    private static CCNavNode adminTab =
        new CCNavNode(ADMIN_TAB, "admintab",
            "admintabtooltip", "admintabstatus");

    // Set once the sub tab nodes have been built; guarded by TabsUtil.class
    private static boolean tabNodesBuilt = false;

    // Cached ViewBean classes ...
    static Class fsSummaryViewBeanClass = null;
    /**
     * Several tab IDs map to the same page. ARCHIVE_TAB and ARCHIVEPOL_TAB share this field, and
     * MEDIA_TAB and MEDIALIB_TAB share librarySummaryViewBeanClass. JOBS_TAB and JOBSCURRENT_TAB
     * share currentJobsViewBeanClass, and ADMIN_TAB and SERVER_CONFIGURATION_TAB share
     * serverConfigurationViewBeanClass.
     */
    static Class policySummaryViewBeanClass = null;
    static Class librarySummaryViewBeanClass = null;
    static Class currentJobsViewBeanClass = null;
    static Class currentAlarmSummaryViewBeanClass = null;
    static Class serverConfigurationViewBeanClass = null;
    static Class vsnPoolSummaryViewBeanClass = null;
    static Class diskVSNSummaryViewBeanClass = null;
    static Class archiveSetUpViewBeanClass = null;
    static Class recyclerViewBeanClass = null;
    static Class archiveActivityViewBeanClass = null;
    static Class standAloneSummaryViewBeanClass = null;
    static Class pendingJobsViewBeanClass = null;
    static Class allJobsViewBeanClass = null;
    static Class adminNotificationViewBeanClass = null;

    /**
     * Create a new instance of tabs model for the specified
     * server.
     *
     * @param selectedTab id of the selected tab
     * @param hostName host name of the server
     */
    public static CCTabsModel createTabsModel(
        int selectedTab, String hostName)   {
        CCTabsModel tabsModel = null;
        ServerInfo serverInfo = null;

        // If the server info cannot be read, the model is built as for a down server. Nothing is
        // cached, so the lookup is tried again on the next call.
        try {
            serverInfo = SamUtil.getServerInfo(hostName);
        } catch (SamFSException samEx) {
            TraceUtil.trace1(
                new NonSyncStringBuffer("Exception caught while " +
                    "retreiving server info. Reason: ")
                    .append(samEx.getMessage())
                    .toString());
            // Proceed to populate the tabs model from scratch
            return populateTabsModel(selectedTab, hostName, true);
        }

        // A cached model is reused as it is, with only the selection changed. Its tabs are not
        // rebuilt here, even if the system type has changed since it was stored.
        tabsModel = serverInfo.getTabsModel();
        if (tabsModel == null) {
            // Model not available, create new one ...
            return populateTabsModel(selectedTab, hostName, false);
        }

        // Set the currently selected tab ID
        tabsModel.setSelectedNode(selectedTab);
        // Return the tabs model stored in the serverInfo object
        return tabsModel;
    }

    /**
     *  Rebuild the sub tab nodes of the archive, media, jobs and
     *  admin tabs.
     *
     */
    private static void initTabNodes(String hostName) {
        ServerInfo serverInfo = null;
        int systemType = SamUtil.getSystemType(hostName);
        boolean isQFSStandAlone = false;

        // When getSystemType returns 1, the node tree built below is the same as for any other
        // type. Which tabs are shown is decided in populateTabsModel.
        if (systemType == 1) {
            isQFSStandAlone = true;
        }

        try {
            serverInfo = SamUtil.getServerInfo(hostName);
        } catch (SamFSException samEx) {
            TraceUtil.trace1(
                new NonSyncStringBuffer("Exception caught while " +
                    "retreiving server info. Reason: ")
                    .append(samEx.getMessage())
                    .toString());
            // Proceed to populate without client invocation error
            serverInfo = new ServerInfo(hostName);
        }

        CCNavNode navNode = null;

        // A sub node built with a parent is not kept in any variable here. It is reached only
        // through the parent node passed to its constructor.
        navNode = archiveTab;
        // Create Archive SubNodes
        new CCNavNode(ARCHIVEPOL_TAB,
            navNode, "archivepolicestab",
            "archivepolicestabtooltip",
            "archivepolicestabstatus");
        new CCNavNode(ARCHIVEVSN_TAB,
            navNode, "archivevsntab",
            "archivevsntabtooltip",
            "archivevsntabstatus");
        new CCNavNode(ARCHIVEDISKVSN_TAB,
            navNode, "archivediskvsntab",
            "archivediskvsntabtooltip",
            "archivediskvsntabstatus");
        new CCNavNode(ARCHIVESETUP_TAB,
            navNode, "archivesetuptab",
            "archivesetuptabtooltip",
            "archivesetuptabstatus");
        new CCNavNode(RECYCLER_TAB,
            navNode, "recyclertab",
            "recyclertabtooltip",
            "recyclertabstatus");
        new CCNavNode(ARCHIVEACTIVITY_TAB,
            navNode, "archiveactivitytab",
            "archiveactivitytabtooltip",
            "archiveactivitytabstatus");

        // Media has exactly two sub tabs, in this order: library, then standalone.
        navNode = mediaTab;
        // Create Media Sub Tabs
        new CCNavNode(MEDIALIB_TAB,
            navNode, "medialibtab",
            "medialibtabtooltip",
            "medialibtabstatus");
        new CCNavNode(MEDIASTANDALONE_TAB,
            navNode, "mediastandalonetab",
            "mediastandalonetabtooltip",
            "mediastandalonetabstatus");

        navNode = jobsTab;
        // Create Jobs Sub Nodes
        new CCNavNode(JOBSCURRENT_TAB,
            navNode, "jobscurrenttab",
            "jobscurrenttabtooltip",
            "jobscurrenttabstatus");
        new CCNavNode(JOBSPENDING_TAB,
            navNode, "jobspendingtab",
            "jobspendingtabtooltip",
            "jobspendingtabstatus");
        new CCNavNode(JOBSALL_TAB,
            navNode, "jobsalltab",
            "jobsalltabtooltip",
            "jobsalltabstatus");

        navNode = adminTab;
        // Admin sub tabs reuse IDs that forwardToTab also handles. SERVER_CONFIGURATION_TAB opens
        // the same page as ADMIN_TAB.
        new CCNavNode(SERVER_CONFIGURATION_TAB,
            navNode, "serverconfigtab",
            "serverconfigtooltip",
            "serverconfigtabstatus");
        new CCNavNode(ADMINNOTIFICATION_TAB,
            navNode, "adminnottab",
            "adminnottabtooltip",
            "adminnottabstatus");
    }


    /**
     * Build a new tabs model for the specified server, with
     * consideration to clients connected to down servers ...
     *
     * @param selectedTab id of the selected tab
     * @param hostName host name of the server
     */
    private static CCTabsModel populateTabsModel(
            int selectedTab, String hostName, boolean forDownServers) {

        ServerInfo serverInfo = null;

        // Create the tabs model that is going to be stored
        // in the serverInfo object ...
        CCTabsModel tabsModel = new CCTabsModel();

        // First reset . all
        synchronized (TabsUtil.class) {
            if (!tabNodesBuilt) {
                mediaTab.removeAllChildren();
                // The children must be removed before initTabNodes runs. Each rebuild attaches a fresh set
                // of sub tabs, so skipping this step would list every sub tab once per rebuild.
                adminTab.removeAllChildren();
                archiveTab.removeAllChildren();
                jobsTab.removeAllChildren();

                // !!! Tricky ... need to reconstruct the children for these nodes !!!
                initTabNodes(hostName);
                tabNodesBuilt = true;
            }
        }

        boolean isQFSStandAlone = false;

        // For a down server the system type is not queried and isQFSStandAlone stays false. The
        // full set of tabs is shown, and nothing is stored in the server table.
        if (!forDownServers) {

            int systemType = SamUtil.getSystemType(hostName);
            // Only a system type of 1 drops the archive and media tabs. Every other value,
            // including an error result, gets the full tab set.
            if (systemType == 1) {
                isQFSStandAlone = true;
            }

            try {
                serverInfo = SamUtil.getServerInfo(hostName);
            } catch (SamFSException samEx) {
                TraceUtil.trace1(
                    new NonSyncStringBuffer("Exception caught while " +
                        "retreiving server info. Reason: ")
                        .append(samEx.getMessage())
                        .toString());
                // Proceed to populate without client invocation error
                serverInfo = new ServerInfo(hostName);
            }
        } else {
            // We don't need to check the system type !!!
            TraceUtil.trace2("Generating tabsModel for down servers");
        }

        tabsModel.addNode(fsTab);
        // The standalone case adds the same nodes as the full case, without the archive and media
        // tabs. The file system tab is always first.
        if (isQFSStandAlone) {
            tabsModel.addNode(jobsTab);
            tabsModel.addNode(alarmsTab);
            tabsModel.addNode(adminTab);
        } else {
            tabsModel.addNode(archiveTab);
            tabsModel.addNode(mediaTab);
            tabsModel.addNode(jobsTab);
            tabsModel.addNode(alarmsTab);
            tabsModel.addNode(adminTab);
        }

        // Set the currently selected tab ID
        tabsModel.setSelectedNode(selectedTab);

        // Only a model built while the server was reachable is cached. A model built for a down
        // server is returned but not stored, so a later createTabsModel call rebuilds it.
        if (!forDownServers) {
            // Store tabs model in the serverInfo object ...
            serverInfo.setTabsModel(tabsModel);
            // Store this in the session shared serverInfo table ...
            Hashtable serverTable = SamUtil.getServerTable();
            serverTable.put(hostName, serverInfo);

            // After the put, the server table is set on the session again under SAMFS_SERVER_INFO.
            RequestManager.getRequestContext().getRequest()
                .getSession().setAttribute(
                "SAMFS_SERVER_INFO", serverTable);
        }

        return tabsModel;
    }

    /**
     * This method handles the invocation event to forward
     * to the actual target viewBean for the page to change
     * based on the tab selection done by the user ..
     *
     * @param viewBean original ViewBean on which this method is invoked
     * @param event    The RequestInvocation Event
     * @param id   The CCTabs selection ID
     * @param hostName host name of the server
     * @return boolean true, if the processing has been performed
     * by this method. false, if not performed
     */
    public static boolean handleTabClickRequest(
            ViewBeanBase viewBean,
            RequestInvocationEvent event,
            int id,
            String hostName) {
        // The event is not consulted. The result depends only on id and hostName.
        return forwardToTab(viewBean, id, hostName);
    }

    // Forwarding logic begins here ...

    public static boolean forwardToTab(
            ViewBeanBase viewBean, int id, String hostName) {

        ViewBean targetViewBean = null;
        boolean forwarded = false;

        // An ID with no case, such as JOBSHIS_TAB or any unknown value, leaves forwarded false.
        // Nothing is forwarded and the caller gets false.
        switch(id) {
        case FS_TAB:
            // Each ViewBean class is looked up by name the first time its tab is chosen and kept
            // in its static field. Later calls reuse the cached class. Because of the shared
            // fields, the first lookup through either of two IDs fills the field for both.
            targetViewBean = viewBean.getViewBean(
                fsSummaryViewBeanClass == null ?
                (fsSummaryViewBeanClass =
                classForName(
                "com.sun.netstorage.samqfs.web.fs.FSSummaryViewBean")) :
                fsSummaryViewBeanClass);
            forwarded = true;
            break;
        case ARCHIVE_TAB:
            targetViewBean = viewBean.getViewBean(
                policySummaryViewBeanClass == null ?
                (policySummaryViewBeanClass =
                classForName(
                "com.sun.netstorage.samqfs.web.archive." +
                "PolicySummaryViewBean")) :
                policySummaryViewBeanClass);
            forwarded = true;
            break;
        case MEDIA_TAB:
            targetViewBean = viewBean.getViewBean(
                librarySummaryViewBeanClass == null ?
                (librarySummaryViewBeanClass =
                classForName(
                "com.sun.netstorage.samqfs.web.media." +
                "LibrarySummaryViewBean")) :
                librarySummaryViewBeanClass);
            forwarded = true;
            break;
        case JOBS_TAB:
            targetViewBean = viewBean.getViewBean(
                currentJobsViewBeanClass == null ?
                (currentJobsViewBeanClass =
                classForName(
                "com.sun.netstorage.samqfs.web.jobs.CurrentJobsViewBean")) :
                currentJobsViewBeanClass);
            forwarded = true;
            break;
        case ALARMS_TAB:
            targetViewBean = viewBean.getViewBean(
                currentAlarmSummaryViewBeanClass == null ?
                (currentAlarmSummaryViewBeanClass =
                classForName(
                "com.sun.netstorage.samqfs.web.alarms." +
                "CurrentAlarmSummaryViewBean")) :
                currentAlarmSummaryViewBeanClass);
            forwarded = true;
            break;
        case ADMIN_TAB:
            targetViewBean = viewBean.getViewBean(
                serverConfigurationViewBeanClass == null ?
                (serverConfigurationViewBeanClass =
                classForName(
                "com.sun.netstorage.samqfs.web.admin." +
                    "ServerConfigurationViewBean")) :
                serverConfigurationViewBeanClass);
            forwarded = true;
            break;
        case ARCHIVEPOL_TAB:
            targetViewBean = viewBean.getViewBean(
                policySummaryViewBeanClass == null ?
                (policySummaryViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.archive." +
                    "PolicySummaryViewBean")) :
                    policySummaryViewBeanClass);
            forwarded = true;
            break;
        case ARCHIVEVSN_TAB:
            targetViewBean = viewBean.getViewBean(
                vsnPoolSummaryViewBeanClass == null ?
                (vsnPoolSummaryViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.archive." +
                        "VSNPoolSummaryViewBean")) :
                        vsnPoolSummaryViewBeanClass);
            forwarded = true;
            break;
        case ARCHIVEDISKVSN_TAB:
            targetViewBean = viewBean.getViewBean(
                diskVSNSummaryViewBeanClass == null ?
                (diskVSNSummaryViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.archive." +
                    "DiskVSNSummaryViewBean")) :
                    diskVSNSummaryViewBeanClass);
            forwarded = true;
            break;
        case ARCHIVESETUP_TAB:
            targetViewBean = viewBean.getViewBean(
                archiveSetUpViewBeanClass == null ?
                (archiveSetUpViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.archive." +
                    "ArchiveSetUpViewBean")) :
                    archiveSetUpViewBeanClass);
            forwarded = true;
            break;
        case RECYCLER_TAB:
            targetViewBean = viewBean.getViewBean(
                recyclerViewBeanClass == null ?
                (recyclerViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.archive." +
                        "RecyclerViewBean")) :
                        recyclerViewBeanClass);
            forwarded = true;
            break;
        case ARCHIVEACTIVITY_TAB:
            targetViewBean = viewBean.getViewBean(
                archiveActivityViewBeanClass == null ?
                (archiveActivityViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.archive." +
                    "ArchiveActivityViewBean")) :
                    archiveActivityViewBeanClass);
            forwarded = true;
            break;
        case MEDIALIB_TAB:
            targetViewBean = viewBean.getViewBean(
                librarySummaryViewBeanClass == null ?
                (librarySummaryViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.media." +
                    "LibrarySummaryViewBean")) :
                    librarySummaryViewBeanClass);
            forwarded = true;
            break;
        case MEDIASTANDALONE_TAB:
            targetViewBean = viewBean.getViewBean(
                standAloneSummaryViewBeanClass == null ?
                (standAloneSummaryViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.media." +
                    "StandAloneSummaryViewBean")) :
                    standAloneSummaryViewBeanClass);
            forwarded = true;
            break;
        case JOBSCURRENT_TAB:
            targetViewBean = viewBean.getViewBean(
                currentJobsViewBeanClass == null ?
                (currentJobsViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.jobs.CurrentJobsViewBean"))
                    : currentJobsViewBeanClass);
            forwarded = true;
            break;
        case JOBSPENDING_TAB:
            targetViewBean = viewBean.getViewBean(
                pendingJobsViewBeanClass == null ?
                (pendingJobsViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.jobs.PendingJobsViewBean"))
                    : pendingJobsViewBeanClass);
            forwarded = true;
            break;
        case JOBSALL_TAB:
            targetViewBean = viewBean.getViewBean(
                allJobsViewBeanClass == null ?
                (allJobsViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.jobs.AllJobsViewBean")) :
                    allJobsViewBeanClass);
            forwarded = true;
            break;
        case ADMINNOTIFICATION_TAB:
            targetViewBean = viewBean.getViewBean(
                adminNotificationViewBeanClass == null ?
                (adminNotificationViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.admin.AdminNotificationViewBean"))
                :
                    adminNotificationViewBeanClass);
            forwarded = true;
            break;
        case SERVER_CONFIGURATION_TAB:
            targetViewBean = viewBean.getViewBean(
                serverConfigurationViewBeanClass == null ?
                (serverConfigurationViewBeanClass =
                classForName(
                    "com.sun.netstorage.samqfs.web.admin.ServerConfigurationViewBean")) :
                    serverConfigurationViewBeanClass);
            forwarded = true;
            break;
        }

        // targetViewBean is non-null here, because every case that sets forwarded also assigns it.
        if (forwarded == true) {
            // ! This is a must to set before the
            // forward operation is invoked !!!

            targetViewBean.setPageSessionAttribute(
                "SERVER_NAME", hostName);
            // The target page is given the same host name the caller used, so the page it shows
            // reports on the same server.
            targetViewBean.forwardTo(viewBean.getRequestContext());
        }
        return forwarded;
    }

    /**
     * A missing class is turned from the checked ClassNotFoundException into NoClassDefFoundError.
     * A misspelled class name therefore fails the request with an Error instead of making
     * forwardToTab return false.
     */
    static Class classForName(String className) {
        try { return Class.forName(className); }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
