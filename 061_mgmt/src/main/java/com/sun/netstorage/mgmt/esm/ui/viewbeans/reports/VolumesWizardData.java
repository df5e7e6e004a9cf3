package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

/**
 * Keys shared by the volume wizards.
 *
 */

public interface VolumesWizardData {

    /*
     * LUN/Lunmask/Zoning wizards
     */

    /**
     * Identifier for zone wizard.
     */
    String NEW_VOLUMES_FOR_ZONE_WIZARD  = "newVolumesForZoneWizard";

    /**
     * Identifier for new fabric wizard.
     */
    String NEW_VOLUMES_FOR_FABRIC_WIZARD  = "newVolumesForFabricWizard";

    /**
     * Identifier for host wizard.
     */
    String NEW_VOLUME_FOR_HOST_WIZARD   = "newVolumeForHostWizard";


    /**
     * Key used for retrieving the advisory message
     */
    String OPTIONAL_STEP_MESSAGE    = "wizard.step.optional.advice";

    /**
     * Key used for retrieving the advisory message
     */
    String INITIAL_STEP_MESSAGE     = "wizard.step.initial.advice";

    /**
     * Key used for retrieving the advisory message
     */
    String MANDATORY_STEP_MESSAGE   = "wizard.step.mandatory.advice";

    /**
     * Show stub data, don't make any calls to the Array Service
     */
    String SHOW_STUB_DATA           = "stubdata";

    /*
     * Keys used for getting values passed to the wizard
     */

    /**
     * Value used to get zone ID object
     */
    String ZONE_ID                  = "zoneID";

    /**
     * Value used to get fabric ID object
     */
    String FABRIC_ID                = "fabricID";

    /**
     * Value used to get host ID object
     */
    String HOST_ID                  = "hostID";

    /**
     * Value used to get target port ID
     */
    String TARGET_ID                = "targetID";
    /**
     * Value used to get target WWN
     */
    String TARGET_WWN               = "targetWWN";

    /**
     * Value used to get array info
     */
    String ARRAY_INFO               = "arrayInfo";

    /**
     * Target Ids vs Display Names
     */
    String TARGET_ID_MAP            = "targetIdMap";

    /**
     * Initiator Ids vs Display Names
     */
    String INITIATOR_ID_MAP         = "initiatorIdMap";

    /**
     * Value used to get host info
     */
    String HOST_INFO                = "hostInfo";


    /*
     * Input values selected in steps, used to get values
     */

    /**
     * Total capacity requested by the user
     */
    String CAPACITY                 = "Capacity";

    /**
     * Capacity units selected by the user
     */
    String CAPACITY_UNITS           = "CapacityUnits";

    /**
     * Capacity units Mb, Gb, Tb
     */
    String CAPACITY_UNITS_OPTIONS[] = new String[] {
        "CapacityUnitsMb", "CapacityUnitsGb", "CapacityUnitsTb"
    };

    /**
     * Key under which the wizard stores the chosen storage setting id.
     */
    String STORAGE_SETTING_ID       = "StorageSettingID";
    /**
     * The setting name, rather than the id, is the value shown on the review step.
     */
    String STORAGE_SETTING_NAME = "StorageSettingName";

    String DISPLAY_NAME             = "DisplayName";

    /**
     * These keys hold the candidate arrays, their names, and the same names joined into a single
     * comma-separated string.
     */
    String FINAL_CANDIDATE_ARRAYS   = "FinalCandidateArrays";
    String FINAL_CANDIDATE_ARRAY_NAMES
                                    = "FinalCandidateArrayNames";
    /**
     * The review step uses this comma-separated form.
     */
    String FINAL_CANDIDATE_ARRAY_NAMES_CSV
                                    = "FinalCandidateArrayNamesCsv";

    /**
     * Holds NO_MAPPING or YES_MAPPING.
     */
    String INCLUDE_MAPPING          = "IncludeMapping";
    String NO_MAPPING = "NoMapping";
    String YES_MAPPING = "YesMapping";

    String INITIATOR_WWNS           = "InitiatorPorts";
    String HOST_LUN         = "HostLun";
    String HOST_PERMISSIONS         = "HostPermissions";

    /**
     * Holds NO_ZONING, USE_EXISTING_ZONE or CREATE_NEW_ZONE; that choice decides which of the two
     * zone-name keys below applies.
     */
    String ZONE_ASSIGNMENT_TYPE     = "ZoneAssignmentType";
    String NO_ZONING = "NoZoning";
    String USE_EXISTING_ZONE = "UseExistingZone";
    String CREATE_NEW_ZONE = "CreateNewZone";
    
    
    /**
     * Both zone-name keys appear in AllReviewKeys, so the review step lists both whichever zoning
     * type was chosen.
     */
    String EXISTING_ZONE_NAME       = "ExistingZoneName";
    String NEW_ZONE_NAME            = "NewZoneName";

    /**
     * All of the keys to be reviewed on the final step.
     */
    String[] AllReviewKeys = new String[] {
        STORAGE_SETTING_NAME,
        CAPACITY,
        CAPACITY_UNITS,
        FINAL_CANDIDATE_ARRAY_NAMES_CSV,
        TARGET_WWN,
        INCLUDE_MAPPING,
        INITIATOR_WWNS,
        HOST_LUN,
        HOST_PERMISSIONS,
        ZONE_ASSIGNMENT_TYPE,
        EXISTING_ZONE_NAME,
        NEW_ZONE_NAME,
    };

    // The way the wizard was launched, for special processing

    /**
     * Actual mode that the wizard was invoked in
     */
    String MODE                     = "mode";

    /**
     * Zone mode
     */
    String ZONE_MODE                = "zoneMode";

    /**
     * Fabric mode
     */
    String FABRIC_MODE              = "fabricMode";

    /**
     * Host mode
     */
    String HOST_MODE                = "hostMode";


    /*
     * Common WizardSession entries
     */

    /**
     * Wizard Instance and Wizard Session instance
     */
    String WIZARD_INSTANCE          = "wizardInstance";
}
