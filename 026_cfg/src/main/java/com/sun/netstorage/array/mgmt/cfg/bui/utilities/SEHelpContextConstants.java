/*
 * Holds the help-page address prefix and the dotted topic keys that together point a navigable
 * report at its help topic. Each topic key is meant to be appended after the prefix, which already
 * ends in an empty "topic" parameter. The keys form a hierarchy: "configsvcs", then the area
 * (administration, jobs, storage), then the object kind, then the page. Subreport pages repeat
 * their parent report's path and add a "_subreport" segment. Because the members sit in an
 * interface, they are implicitly public, static and final. A class that implements the interface
 * can use them without qualifying them.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

/**
 * Help Context Constants definition for the navigatable reports.
 *
 */
public interface SEHelpContextConstants
{
    /**
     * The joined literals form one compile-time constant. The path has no leading slash, so a
     * browser resolves it against the current page's directory. It ends with "&topic=", so
     * appending a key gives a full query; for example, BASE_HELP_HREF + JOBS_CURRENT_SUMMARY ends
     * in "&topic=configsvcs.jobs.current.jobs_summary".
     */
    public static final String BASE_HELP_HREF =
        "wwhelp/wwhimpl/js/html/wwhelp.jsp" +
        "?context=SystemOneHelp&accessible=true" +
        "&topic=";

    /**
     * Administration keys sit directly under "configsvcs.administration". Only the general
     * settings page has an extra "general_setup" level.
     */
    public static final String ADMIN_GENERAL_SETTINGS =
        "configsvcs.administration.general_setup.general_settings";
    public static final String ADMIN_NOTIFICATION_MANAGEMENT =
        "configsvcs.administration.notification_management";
    public static final String ADMIN_PORT_FILTERING =
        "configsvcs.administration.port_filtering";
    /**
     * Jobs keys pair a summary and a detail page for each of the "current" and "historical"
     * branches. The leaf names are the same in both branches, so the branch segment alone tells
     * them apart.
     */
    public static final String JOBS_CURRENT_SUMMARY =
        "configsvcs.jobs.current.jobs_summary";
    public static final String JOBS_CURRENT_DETAIL =
        "configsvcs.jobs.current.jobs_detail";
    public static final String JOBS_HISTORICAL_SUMMARY =
        "configsvcs.jobs.historical.jobs_summary";
    public static final String JOBS_HISTORICAL_DETAIL =
        "configsvcs.jobs.historical.jobs_detail";
    public static final String LOGICAL_POOLS_DETAIL =
        "configsvcs.storage.logical.pools.storage_pool_details";
    public static final String LOGICAL_POOLS_SUMMARY =
        "configsvcs.storage.logical.pools.storage_pools_summary";
    /**
     * A pool subreport key is the pool path plus "storage_pool_subreport" and the kind of listed
     * object. For example, the volumes list becomes
     * "...pools.storage_pool_subreport.volumes_summary".
     */
    public static final String LOGICAL_POOLS_SUBREPORT_VIRTUAL_DISKS_SUMMARY =
        "configsvcs.storage.logical.pools.storage_pool_subreport.virtual_disks_summary";
    public static final String LOGICAL_POOLS_SUBREPORT_VOLUMES_SUMMARY =
        "configsvcs.storage.logical.pools.storage_pool_subreport.volumes_summary";
    public static final String LOGICAL_VIRTUAL_DISKS_SUMMARY = 
        "configsvcs.storage.logical.virtual_disks.virtual_disks_summary";
    public static final String LOGICAL_VIRTUAL_DISKS_DETAIL = 
        "configsvcs.storage.logical.virtual_disks.virtual_disk_details";
    public static final String LOGICAL_VIRTUAL_DISKS_SUBREPORT_DISKS_SUMMARY =
        "configsvcs.storage.logical.virtual_disks.virtual_disk_subreport.disks_summary";
    public static final String LOGICAL_VIRTUAL_DISKS_SUBREPORT_VOLUMES_SUMMARY =
        "configsvcs.storage.logical.virtual_disks.virtual_disk_subreport.volumes_summary";
    /**
     * Snapshot pages live under the volumes branch. There is no separate snapshots area, so every
     * snapshot key starts with "configsvcs.storage.logical.volumes".
     */
    public static final String LOGICAL_VOLUMES_SNAPSHOT_DETAIL =
        "configsvcs.storage.logical.volumes.snapshot_details";
    public static final String LOGICAL_VOLUMES_SUBREPORT_MAPPINGS_SUMMARY =
        "configsvcs.storage.logical.volumes.volume_subreport.mapping_summary";
    public static final String LOGICAL_VOLUMES_SUBREPORT_VIRTUAL_DISKS_SUMMARY =
        "configsvcs.storage.logical.volumes.volume_subreport.virtual_disk_summary";
    public static final String LOGICAL_VOLUMES_SUBREPORT_SNAPSHOT_DETAIL =
        "configsvcs.storage.logical.volumes.subreport_snapshot.details";
    public static final String LOGICAL_VOLUMES_SUMMARY =
        "configsvcs.storage.logical.volumes.summary";
    public static final String LOGICAL_VOLUMES_DETAIL =
        "configsvcs.storage.logical.volumes.volume_details";
    public static final String LOGICAL_VOLUMES_SUBREPORT_SNAPSHOT_SUMMARY =
        "configsvcs.storage.logical.volumes.volume_subreport.snapshot_summary";
    /**
     * A two-level subreport (the mappings of a snapshot reached from a volume) still uses only one
     * subreport segment, "snapshot_subreport".
     */
    public static final String LOGICAL_VOLUMES_SUBREPORT_SNAPSHOT_SUBREPORT_MAPPINGS_SUMMARY =
        "configsvcs.storage.logical.volumes.snapshot_subreport.mapping_summary";

    /**
     * Physical keys cover arrays, disks, FC ports, initiators and trays. Each has a summary and a
     * detail page, and most have subreports named "<object>_subreport.<kind>_summary".
     */
    public static final String PHYSICAL_ARRAYS_DETAIL =
        "configsvcs.storage.physical.arrays.array_details";
    public static final String PHYSICAL_ARRAYS_SUBREPORT_DISKS_SUMMARY =
        "configsvcs.storage.physical.arrays.array_subreport.disks_summary";
    public static final String PHYSICAL_ARRAYS_SUBREPORT_TRAYS_SUMMARY =
        "configsvcs.storage.physical.arrays.array_subreport.trays_summary";
    public static final String PHYSICAL_ARRAYS_SUBREPORT_VIRTUAL_DISKS_SUMMARY =
        "configsvcs.storage.physical.arrays.array_subreport.virtual_disks_summary";
    public static final String PHYSICAL_ARRAYS_SUBREPORT_VOLUMES_SUMMARY =
        "configsvcs.storage.physical.arrays.array_subreport.volumes_summary";
    public static final String PHYSICAL_ARRAYS_SUMMARY =
        "configsvcs.storage.physical.arrays.summary";
    public static final String PHYSICAL_DISKS_SUMMARY =
        "configsvcs.storage.physical.disks.disks_summary";
    public static final String PHYSICAL_DISKS_DETAIL =
        "configsvcs.storage.physical.disks.disk_details";
    public static final String PHYSICAL_DISKS_SUBREPORT_VOLUMES_SUMMARY =
        "configsvcs.storage.physical.disks.disk_subreport.volumes_summary";
    public static final String PHYSICAL_FC_PORTS_DETAIL =
        "configsvcs.storage.physical.fc_ports.detail";
    public static final String PHYSICAL_FC_PORTS_SUMMARY =
        "configsvcs.storage.physical.fc_ports.summary";
    public static final String PHYSICAL_FC_PORTS_SUBREPORT_INITIATORS_SUMMARY =
        "configsvcs.storage.physical.fc_ports.fc_port_subreport.initiator_summary";
    public static final String PHYSICAL_INITIATORS_DETAIL =
        "configsvcs.storage.physical.initiators.initiator_details";
    /**
     * The initiator mappings key nests under the "initiator_details" path itself rather than under
     * a "_subreport" segment.
     */
    public static final String PHYSICAL_INITIATORS_DETAIL_MAPPINGS_SUMMARY =
        "configsvcs.storage.physical.initiators.initiator_details.mappings_summary";
    public static final String PHYSICAL_INITIATORS_SUMMARY =
        "configsvcs.storage.physical.initiators.summary";
    public static final String PHYSICAL_TRAYS_SUMMARY =
        "configsvcs.storage.physical.trays.summary";
    public static final String PHYSICAL_TRAYS_DETAIL = 
        "configsvcs.storage.physical.trays.tray_details";
    public static final String PHYSICAL_TRAYS_SUBREPORT_DISKS_SUMMARY =
        "configsvcs.storage.physical.trays.tray_subreport.disks_summary";
    public static final String PHYSICAL_TRAYS_SUBREPORT_VIRTUAL_DISKS_SUMMARY =
        "configsvcs.storage.physical.trays.tray_subreport.virtual_disks_summary";
    public static final String PHYSICAL_TRAYS_SUBREPORT_VOLUMES_SUMMARY =
        "configsvcs.storage.physical.trays.tray_subreport.volumes_summary";

    /**
     * Profile keys use the "storage_profile" stem for the detail page and for subreports, and the
     * plural "storage_profiles" for the summary.
     */
    public static final String PROFILES_DETAIL =
        "configsvcs.storage.profiles.storage_profile_details";
    public static final String PROFILES_SUMMARY =
        "configsvcs.storage.profiles.storage_profiles_summary";
    public static final String PROFILES_SUBREPORT_POOLS_SUMMARY =
        "configsvcs.storage.profiles.storage_profile_subreport.storage_pools_summary";
    public static final String PROFILES_SUBREPORT_VOLUMES_SUMMARY =
        "configsvcs.storage.profiles.storage_profile_subreport.volumes_summary";

    /**
     * Domain keys follow the same pattern as profiles, with singular and plural "storage_domain"
     * stems and three subreport lists.
     */
    public static final String DOMAIN_DETAIL =
        "configsvcs.storage.domains.storage_domain_details";
    public static final String DOMAIN_SUMMARY =
        "configsvcs.storage.domains.storage_domains_summary";
    public static final String DOMAIN_SUBREPORT_INITIATORS_SUMMARY =
        "configsvcs.storage.domains.storage_domain_subreport.initiators_summary";
    public static final String DOMAIN_SUBREPORT_POOLS_SUMMARY =
        "configsvcs.storage.domains.storage_domain_subreport.storage_pools_summary";
    public static final String DOMAIN_SUBREPORT_VOLUMES_SUMMARY =
        "configsvcs.storage.domains.storage_domain_subreport.volumes_summary";
}
