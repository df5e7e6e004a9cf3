package com.sun.netstorage.mgmt.rrm.server.refresher;

/**
 * This class defines the default stub for a refresh module. This module
 * can be started while refreshing the change to replication model to the
 * persistence.<br><br>
 */

public interface RefreshModule {

    /** This is the key used in passing the replication model configuration info key */
    String KEY_CONFIGURATION_INFO = "key_configuration_info";

    /** This is the default key used in passing the model data to refresh */
    String KEY_MODEL_DATA_TO_REFRESH = "key_model_data_to_refresh";

    /** This is to refresh the device objects */
    int REFRESH_DEVICE = 1;

    /** This is to refresh the alarms objects */
    int REFRESH_ALARMS = 2;

    /** This is to refresh the consistencyGroup objects */
    int REFRESH_CONSISTENCY_GROUPS = 3;

    /** This is to refresh the licensable feature objects */
    int REFRESH_LICENSABLE_FEATURES = 4;

    /** This is to refresh the port objects */
    int REFRESH_PORTS = 5;

    /** This is to refresh the replicationSet objects */
    int REFRESH_REPLICATION_SETS = 6;

    /** This is to refresh the storagePool objects */
    int REFRESH_STORAGE_POOLS = 7;

    /** This is to refresh the volume objects */
    int REFRESH_VOLUMES = 8;

    /** Used when refreshing all information for a device to persistence */
    int [] REFRESH_ALL = {REFRESH_DEVICE,
                        REFRESH_PORTS,
                        REFRESH_STORAGE_POOLS,
                        REFRESH_VOLUMES,
                        REFRESH_REPLICATION_SETS,
                        REFRESH_CONSISTENCY_GROUPS,
                        REFRESH_ALARMS,
                        REFRESH_LICENSABLE_FEATURES};

    /**
     * Refreshes the given kinds of model data to the persistence.
     * @param configKey identifier of the replication service configuration data
     * @param modelDataTypesToRefresh perform refresh on collection of model data expected to be updated on the model
     * @return array of Integers that CAN be refreshed through this module
     */
    int []  refresh(String configKey, int [] modelDataTypesToRefresh);
}
// End of class
