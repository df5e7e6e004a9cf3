package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

/**
 * MappingInterface defines basic information object for Mappings.
 */
public interface MappingInterface
        extends CoreManagedObjectInterface
{
	/**
	 * VolumeType
	 *
	 * Defines the supported volume types for mapping and links to
	 * volume types found in StorageVolume.
	 */
	public static interface VolumeType
	{
		/**
		 * Volume types start at 100 and mapping types start at 1000, so the two kinds of code
		 * never overlap.
		 */
		final int VOLUME = 100 ;				//val associated with ib StorageVolume.VOLUME
		final int SNAPSHOT = 101 ;				//val associated with ib StorageVolume.SNAP_VOLUME
	}

	/**
	 * MappingType
	 *
	 * Defines the supported Mapping types.
	 */
	public static interface MappingType
	{
		/**
		 * getMappingType is expected to return one of these three values.
		 */
		final int DEFAULT = 1000 ;				//Volume mapped to many-to-many
		final int IMPLIED = 1001 ;				//Volume mapped to all hosts rw
		final int EXPLICIT = 1002 ;				//Volume not mapped to all hosts nor many-to-many
	}

    int getLun();

    int getMappingType();

    int getVolumeType();

    String getVolumeName();

    String getHostPortName();

    String getHostPortWwn();

}
