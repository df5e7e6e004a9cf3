package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * Localization interface for the array helper API: the messages of its exceptions and
 * the text of a setting that has no description.
 */
public interface Localization {

    /**
     * The name of the resource bundle.
     */
    String RESOURCE_BUNDLE_NAME = Localization.class.getName();

    Resource RES_ARRAY_NOT_FOUND =
        new Resource(RESOURCE_BUNDLE_NAME, "ARRAY_NOT_FOUND",
                     ArrayNotFoundException.ARRAY_NOT_FOUND);

    Resource RES_PARTITION_NOT_FOUND =
        new Resource(RESOURCE_BUNDLE_NAME, "PARTITION_NOT_FOUND",
                     PartitionNotFoundException.PARTITION_NOT_FOUND);

    Resource RES_PARTITION_ID_POPULATION_FAILED =
        new Resource(RESOURCE_BUNDLE_NAME, "PARTITION_ID_POPULATION_FAILED",
                     IdPopulationFailedException.PARTITION_ID_POPULATION_FAILED);

    Resource RES_POOL_NOT_FOUND =
        new Resource(RESOURCE_BUNDLE_NAME, "POOL_NOT_FOUND",
                     PoolNotFoundException.POOL_NOT_FOUND);

    Resource RES_VOLUME_NOT_FOUND =
        new Resource(RESOURCE_BUNDLE_NAME, "VOLUME_NOT_FOUND",
                     VolumeNotFoundException.VOLUME_NOT_FOUND);

    Resource RES_NO_DESCRIPTION_AVAILABLE =
        new Resource(RESOURCE_BUNDLE_NAME, "NO_DESCRIPTION_AVAILABLE",
                     ArrayInstrumentation.NO_DESCRIPTION_AVAILABLE);
}
