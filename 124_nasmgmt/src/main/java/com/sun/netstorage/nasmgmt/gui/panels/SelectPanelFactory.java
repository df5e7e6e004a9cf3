package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;

/**
 * The PanelFactory class will be used by Integration classes
 * to construct SelectPanels.  Languaging classes will instantiate
 * SelectPanels using the assocaited panelConstant and if the
 * selectPanel has not be constructed earlier will construct a new
 * instance of the SelectPanel.  Upon construction of new SelectPanel
 * the SelectPanel will be cached in the PanelToken.
 */
public class SelectPanelFactory implements SelectPanelFactoryIF {


    /**
    * This will be invoked by PanelToken instances when a languaging tree
    * attempts to get the panel referred to by PanelToken.  If Panel has
    * not been previous referenced by a languaging tree a new SelectPanel
    * will be created, set in a passed panelToken, and that panel will be
    * returned.
    *
    * @param pT The panelToken creating the panel.
    * @return SelectPanel  The panel the calling token represents.
    */
    public SelectPanel
        createSelectPanel(PanelToken pT) {

        // Stays null for IDs with no case, and that null is then cached and returned.
        SelectPanel panel = null;

        // A panel is built at most once per token; later calls return the cached instance.
        if (pT.getCache() != null) {
            return pT.getCache();
        }

        // Some IDs build their panel class directly here, while others are handed to
        // NFGPanelFactory by ID.
        switch (pT.getPanelID()) {

        /**
         * System: Current system model, OS & Failover
         */
        case SYSTEM_PANEL:
            panel = new SystemPanel();
            break;
        /**
        * Stat Panels
        */
        case STAT_ACTIVITY:
            panel  = new StatActivityPanel();
            break;

        /**
        * Stat network perf panel.
        */
        case STAT_NETWORK:
            panel = new StatNetworkPanel();
            break;

        /**
        * File Volume statis panel
        */
        case STAT_FILEVOL:
            panel = new StatFileVolPanel();
            break;

        /**
        * Hardware Env Panels
        */
        case STAT_ENVFANS: panel = new StatEnvFansPanel();
            break;
        case STAT_ENVTEMP: panel  = new StatEnvTempPanel();
            break;
        case STAT_ENVPS: panel  = new StatEnvPowerSupPanel();
            break;
        case STAT_ENVVOLTS: panel  = new StatEnvVoltsPanel();
            break;

        /**
        * Tool Panels
        */
        case TOOL_CLOCKCAL: panel  = new ClockCalPanel();
            break;

        case TOOL_VIEW_DIAG:
        case TOOL_SW_UPDATE:
        case TOOL_SHUTDOWN:
        case TOOL_PASSWD:
        case TOOL_WIZARD:
        case TOOL_LANGUAGE:
            // The ID is passed on unchanged, so NFGPanelFactory must know every constant routed to
            // it.
            panel = NFGPanelFactory.create(pT.getPanelID());
            break;
        /**
         * License panel
         */
        case TOOL_LICENSE: panel  = new LicensePanel();
            break;
        /**
         * Network Time Protocol panel
         */
        case TOOL_NTP: panel  = new NTPPanel();
            break;

        /**
        * Mon Panels
        */
        case MON_DIS_LOG:
        case MON_SMTP:
        case MON_SNMP:
        case MON_SYSLOGD: panel = NFGPanelFactory.create(pT.getPanelID());
            break;

        case MON_UPS: panel = NFGPanelFactory.create(pT.getPanelID());
            break;

        /**
        * NET Panels
        */
        case NET_AGGREGATE:
        case NET_INTERFACE:
        case NET_ROUTING:
        case NET_DNS:
        case NET_GATE:
        case NET_IP_ADDRESS: panel = NFGPanelFactory.create(pT.getPanelID());
            break;

        /**
         * Server name panel.
         */
        case NET_SERVERNAME: panel = NFGPanelFactory.create(pT.getPanelID());
            break;

        /**
        * BACK Panels
        */
        case BACK_STATUS: panel = new BackupStatusPanel();
            break;

        case BACK_JOB_LIST: panel = new BupJobViewPanel();
            break;

        case BACK_SCHEDULE_JOB: panel = new BupSchdJobPanel();
            break;

        case BACK_RESTORE: panel = new BupRestorePanel();
            break;

        case BACK_SETUP: panel = new SetupPanel();
            break;

        case BACK_BACKUP_LOG: panel = new BackupLogPanel();
            break;

        case BACK_DISCOVERY: panel = new BupTapeStatus();
            break;

        case BACK_CLEAN_HEAD: panel = new BackupCleanSlotPanel();
            break;

        case BACK_NDMP: panel = new NDMPPanel();
            break;

        /**
        * WINDOWS
        */
        case WIN_SHARES: panel  = new WinSharesPanel();
            break;

        /**
         * WINDOWS NT Domain panel
         */
        case WIN_DOMAIN:
        case WIN_WINS:      panel = NFGPanelFactory.create(pT.getPanelID());
            break;

        /*
         * Autohome customization panel.
         */
        case WIN_AUTOHOME: panel  = new AutoHomeSetupPanel();
            break;

        /**
         * WINDOWS NT Group panel
         */
        case WIN_NTGROUP: panel = new NtGroupPanel();
            break;

        /**
        * UNIX
        */
        case UNIX_NFS_EXPORT: panel  = new VolNFSExportPanel();
            break;

        /**
         * NFS Hosts panel
         */
        case  UNIX_NFS_HOSTS:  panel = NFGPanelFactory.create(pT.getPanelID());
            break;

        /**
         * NIS Setup panel
         */
        case  UNIX_NIS_SETUP:  panel = NFGPanelFactory.create(pT.getPanelID());
            break;

        /**
         * The Unix/NIS Panel
         */
        case  UNIX_NISP: panel = NFGPanelFactory.create(pT.getPanelID());
            break;

        /**
         * Panel to modify Look Directory
         */
        case  UNIX_LOOK: panel = NFGPanelFactory.create(708);   // NFGPanelFactory's number for it
            break;

        /**
         * FTP panel
         */
        case  UNIX_FTP: panel = NFGPanelFactory.create(709);    // NFGPanelFactory's number for it
            break;

        /**
        * VOLUME
        */
        case VOL_CREATE: panel = new VolConfNewVol();
            break;

        case VOL_DELETE: panel = new VolComfDelete();
            break;

        case VOL_CONF_PROPS: panel = new VolConfPropertiesPanel();
            break;

        case VOL_CONF_SEGMENTS: panel = new VolConfSegmentsPanel();
            break;

        case VOL_CONF_DTQS: panel = new VolConfDTQsPanel();
            break;

        case VOL_CONF_PRT: panel = new VolConfPrtPanel();
            break;

        /**
        * RAID / XRAID Panels
        */
        case RAID_MANAGMENT:
            panel = new XRaidPanel();
            break;

        /**
        * Raid controller info panels
        */
        case RAID_CONTROL_INFO:
            panel = new RaidControllerInfoPanel();
            break;

        /**
        * CLUSTER Panels
        */
        case CLUST_DRIVEPATH:
            panel = new LUNDrivePathPanel();
            break;

        case CLUST_ENABLE: panel =
                          NFGPanelFactory.create(pT.getPanelID());

            break;

        case CLUST_RESTORE: panel =
                        NFGPanelFactory.create(pT.getPanelID());

            break;
        /**
         * XPLATFORM Panels
         */
        case XPLF_CKPT_SCHED: panel = new CheckpointSchedulePanel();
            break;

        case XPLF_CKPT_OPER: panel = new CheckpointOperationPanel();
            break;

        case XPLF_QUOTAS: panel = new VolConfQuotasPanel();
            break;

        case XPLF_CREDMAP:  panel = NFGPanelFactory.create(pT.getPanelID());
            break;

        case XPLF_MAP_CONTENTS: panel = new SecUnixMapContentsPanel();
            break;

        /**
         * MIRROR Panels
         */
        case MIRROR_MGMT:
            panel = new MirrorManagementPanel();
            break;
        case MIRROR_STATS:
            panel = new MirrorStatisticsPanel();
            break;
        case MIRROR_ALERT:
            panel = new MirrorThresholdAlertPanel();
            break;

        // Defined IDs without a case, such as TOOL_TIMEZONE, MON_EMAIL_RECIP, NET_IPCONFIG,
        // BACK_ASSIGN_SLOT and WIN_ADS, end here and yield null.
        default: break;
        }

        // The result is cached even when null, so a null panel is not retried from the cache check
        // above.
        pT.setCache(panel);
        return panel;

    }
}
