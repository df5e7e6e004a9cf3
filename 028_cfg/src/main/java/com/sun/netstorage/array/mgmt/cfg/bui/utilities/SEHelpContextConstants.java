package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

/**
 * List of all help context values used for this module
 */
public interface SEHelpContextConstants {
    /**
     * The base part of the help href
     */
    public static final String BASE_HELP_HREF = "";

    /**
     * Help context for browser interface admin general settings
     */
    public static final String ADMIN_GENERAL_SETTINGS =
    "unity-generalsettings.html";
    /**
     * Help context for browser interface admin notification management
     */
    public static final String ADMIN_NOTIFICATION_MANAGEMENT =
    "unity-notificationmanagement.html";
    /**
     * Help context for browser interface admin port filtering
     */
    public static final String ADMIN_PORT_FILTERING =
    "unity-portfiltering.html";

    /**
     * Help context for browser interface admin feature license summary
     */
    public static final String ADMIN_FEATURE_LICENSE_SUMMARY =
    "unity-featurelicensesummary.html";

    /**
     * Help context for browser interface admin license detail
     */
    public static final String ADMIN_LICENSE_DETAIL =
    "unity-licensedetails.html";

    /**
     * Help context for browser interface jobs current summary
     */
    public static final String JOBS_CURRENT_SUMMARY =
    "unity-currentjobsummary.html";

    /**
     * Help context for browser interface jobs current detail
     */
    public static final String JOBS_CURRENT_DETAIL =
    "unity-currentjobdetails.html";

    /**
     * Help context for browser interface jobs historical summary
     */
    public static final String JOBS_HISTORICAL_SUMMARY =
    "unity-historicaljobsummary.html";

    /**
     * Help context for browser interface jobs historical detail
     */
    public static final String JOBS_HISTORICAL_DETAIL =
    "unity-historicaljobdetails.html";

    /**
     * Help context for browser interface logical pools detail
     */
    public static final String LOGICAL_POOLS_DETAIL =
    "unity-storagepooldetails.html";

    /**
     * Help context for browser interface logical pools summary
     */
    public static final String LOGICAL_POOLS_SUMMARY =
    "unity-storagepoolsummary.html";

    /**
     * Help context for browser interface logical pools by array summary
     */
    public static final String LOGICAL_POOLSBYARRAY_SUMMARY =
    "unity-storagepoolarrayassignments.html";

    /**
     * Help context for browser interface logical pools virtual disk summary
     */
    public static final String LOGICAL_POOLS_SUBREPORT_VIRTUAL_DISKS_SUMMARY =
    "unity-virtualdisksummary.html";

    /**
     * Help context for browser interface logical pools volume summary
     */
    public static final String LOGICAL_POOLS_SUBREPORT_VOLUMES_SUMMARY =
    "unity-volumesummary.html";

    /**
     * Help context for browser interface logical virtual disks summary
     */
    public static final String LOGICAL_VIRTUAL_DISKS_SUMMARY =
    "unity-virtualdisksummary.html";

    /**
     * Help context for browser interface  logical virtual disks detail
     */
    public static final String LOGICAL_VIRTUAL_DISKS_DETAIL =
    "unity-virtualdiskdetails.html";

    /**
     * Help context for browser interface logical virtual disks
     * disk summary
     */
    public static final String LOGICAL_VIRTUAL_DISKS_SUBREPORT_DISKS_SUMMARY =
    "unity-disksummary.html";

    /**
     * Help context for browser interface logical virtual disks
     * volume summary
     */
    public static final String
        LOGICAL_VIRTUAL_DISKS_SUBREPORT_VOLUMES_SUMMARY =
        "unity-volumesummary.html";

    /**
     * Help context for browser interface logical snapshot summary
     */
    public static final String LOGICAL_SNAPSHOT_SUMMARY =
    "unity-snapshotsummary.html";

    /**
     * Help context for browser interface logical volumes snapshot detail
     */
    public static final String LOGICAL_VOLUMES_SNAPSHOT_DETAIL =
    "unity-volumesnapshotdetails.html";

    /**
     * Help context for browser interface logical volumes mapping summary
     */
    public static final String LOGICAL_VOLUMES_SUBREPORT_MAPPINGS_SUMMARY =
    "unity-volumemappingsummary.html";

    /**
     * Help context for browser interface logical volumes vdisk summary
     */
    public static final String LOGICAL_VOLUMES_SUBREPORT_VIRTUAL_DISKS_SUMMARY =
    "unity-virtualdisksummary.html";

    /**
     * Help context for browser interface logical volumes snapshot detail
     */
    public static final String LOGICAL_VOLUMES_SUBREPORT_SNAPSHOT_DETAIL =
    "unity-volumesnapshotdetails.html";

    /**
     * Help context for browser interface logical volume summary
     */
    public static final String LOGICAL_VOLUMES_SUMMARY =
    "unity-volumesummary.html";

    /**
     * Help context for browser interface logical volume detail
     */
    public static final String LOGICAL_VOLUMES_DETAIL =
    "unity-volumedetails.html";

    /**
     * Help context for browser interface logical volumes snapshot summary
     */
    public static final String LOGICAL_VOLUMES_SUBREPORT_SNAPSHOT_SUMMARY =
    "unity-snapshotsummary.html";

    /**
     * Help context for browser interface logical volumes snapshot mapping summary
     */
    public static final String
        LOGICAL_VOLUMES_SUBREPORT_SNAPSHOT_SUBREPORT_MAPPINGS_SUMMARY =
        "unity-initiatormappingsummary.html";

    /**
     * Help context for browser interface logical volume mirror detail
     */
    public static final String LOGICAL_VOLUMES_MIRROR_DETAIL =
    "unity-mirroredvolumedetails.html";

    /**
     * Help context for browser interface logical volume mirror component detail
     */
    public static final String LOGICAL_VOLUMES_MIRROR_COMPONENT_DETAIL =
    "unity-mirrorcomponentsdetails.html";

    /**
     * Help context for browser interface storage logical
     * replicated logical volume summary
     */
    public static final String LOGICAL_REPLICATION_SETS_SUMMARY =
        "unity-replicationsetsummary.html";

    /**
     * Help context for browser interface storage logical
     * replicated logical volume detail
     */
    public static final String LOGICAL_REPLICATION_SET_DETAILS =
        "unity-replicationsetdetails.html";

    /**
     * Help context for browser interface storage logical
     * replicated logical volume group detail
     */
    public static final String LOGICAL_REPLICATION_GROUP_DETAILS =
        "unity-consistencygroupdetails.html";

    /**
     * Help context for browser interface for arrays details
     */
    public static final String PHYSICAL_ARRAYS_DETAIL =
    "unity-storagearraydetails.html";

    /**
     * Help for finding subreport disk summary for storage reports
     */
    public static final String
        PHYSICAL_ARRAYS_SUBREPORT_DISKS_SUMMARY =
        "unity-disksummary.html";

    /**
     * Help for finding subreport tray summary for storage reports
     */
    public static final String
        PHYSICAL_ARRAYS_SUBREPORT_TRAYS_SUMMARY =
        "unity-traysummary.html";

    /**
     * Help for finding subreport virtual disk summary for storage reports
     */
    public static final String
        PHYSICAL_ARRAYS_SUBREPORT_VIRTUAL_DISKS_SUMMARY=
        "unity-virtualdisksummary.html";

    /**
     * Help for finding subreport volume summary for storage reports
     */
    public static final String PHYSICAL_ARRAYS_SUBREPORT_VOLUMES_SUMMARY=
        "unity-volumesummary.html";

    /**
     * Help context for browser interface arrays summary
     */
    public static final String PHYSICAL_ARRAYS_SUMMARY =
    "unity-arraysummary.html";

    /**
     * Help context for browser interface storage disks summary
     */
    public static final String PHYSICAL_DISKS_SUMMARY =
    "unity-disksummary.html";

    /**
     * Help context for browser interface storage disks detail
     */
    public static final String PHYSICAL_DISKS_DETAIL =
    "unity-diskdetails.html";

    /**
     * Help for finding subreport volume summary for physicaldisks
     */
    public static final String
        PHYSICAL_DISKS_SUBREPORT_VOLUMES_SUMMARY =
        "unity-volumesummary.html";

    /**
     * Help context for browser interface storage physical fc ports detail
     */
    public static final String PHYSICAL_FC_PORTS_DETAIL =
    "unity-fiberchannelportdetails.html";

    /**
     * Help context for browser interface storage physical fc ports summary
     */
    public static final String PHYSICAL_FC_PORTS_SUMMARY =
    "unity-portsummary.html";

    /**
     * Help for finding subreport initiators summary for physical fc ports
     */
    public static final String
        PHYSICAL_FC_PORTS_SUBREPORT_INITIATORS_SUMMARY =
        "unity-initiatorsummary.html";

    /**
     * Help for finding subreport replication link summary for physical gb ports
     */
    public static final String
        PHYSICAL_GB_PORTS_SUBREPORT_REPLINKS_SUMMARY =
        "unity-replicationlinksummary.html";

    /**
     * Help context for browser interface storage physical gb ports detail
     */
    public static final String PHYSICAL_GB_PORTS_DETAIL =
    "unity-gigabitethernetportdetails.html";

    /**
     * Help context for browser interface storage initiators detail
     */
    public static final String PHYSICAL_INITIATORS_DETAIL =
    "unity-initiatordetails.html";

    /**
     * Help for finding subreport mapping summary for initiator detail
     */
    public static final String PHYSICAL_INITIATORS_DETAIL_MAPPINGS_SUMMARY =
    "unity-initiatormappingsummary.html";

    /**
     * Help context for browser interface storage initiators summary
     */
    public static final String PHYSICAL_INITIATORS_SUMMARY =
    "unity-initiatorsummary.html";

    /**
     * Help context for browser interface storage tray summary
     */
    public static final String PHYSICAL_TRAYS_SUMMARY =
    "unity-traysummary.html";

    /**
     * Help context for browser interface storage tray detail
     */
    public static final String PHYSICAL_TRAYS_DETAIL =
    "unity-traydetails.html";

    /**
     * Help for finding subreport disk summary
     * for physical tray details
     */
    public static final String
        PHYSICAL_TRAYS_SUBREPORT_DISKS_SUMMARY =
        "unity-disksummary.html";

    /**
     * Help for finding subreport virtual disk summary
     * for physical tray details
     */
    public static final String
        PHYSICAL_TRAYS_SUBREPORT_VIRTUAL_DISKS_SUMMARY =
        "unity-virtualdisksummary.html";
    /**
     * Help for finding subreport volume summary
     * for physical tray details
     */
    public static final String
        PHYSICAL_TRAYS_SUBREPORT_VOLUMES_SUMMARY =
        "unity-volumesummary.html";

    /**
     * Help context for browser interface storage external storage summary
     */
    public static final String
        PHYSICAL_EXTERNAL_STORAGE_SUMMARY =
        "unity-externalstoragesummary.html";

    /**
     * Help context for browser interface Storage Profiles details
     */
    public static final String PROFILES_DETAIL   =
    "unity-storageprofiledetails.html";

    /**
     * Help context for browser interface Storage Profiles summary
     */
    public static final String PROFILES_SUMMARY   =
    "unity-storageprofilesummary.html";

    /**
     * Help for finding subreport pool summary
     * for profile details
     */
    public static final String PROFILES_SUBREPORT_POOLS_SUMMARY =
    "unity-storagepoolsummary.html";


    /**
     * Help for finding subreport volume summary
     * for profile details
     */
    public static final String PROFILES_SUBREPORT_VOLUMES_SUMMARY =
    "unity-volumesummary.html";


    /**
     * Help context for browser interface Storage Domain details
     */
    public static final String DOMAIN_DETAIL   ="unity-storagedomaindetails.html";


     /**
      * Help context for browser interface Storage Domain summary
      */
    public static final String DOMAIN_SUMMARY   ="unity-storagedomainsummary.html";

   /**
     * Help for finding subreport initiator summary
     * for domain details
     */
    public static final String DOMAIN_SUBREPORT_INITIATORS_SUMMARY= "unity-initiatorsummary.html";


    /**
     * Help for finding subreport pools summary
     * for domain details
     */
    public static final String DOMAIN_SUBREPORT_POOLS_SUMMARY= "unity-storagepoolsummary.html";


    /**
     * Help for finding subreport volumes summary
     * for domain details
     */
    public static final String DOMAIN_SUBREPORT_VOLUMES_SUMMARY = "unity-volumesummary.html";
}
