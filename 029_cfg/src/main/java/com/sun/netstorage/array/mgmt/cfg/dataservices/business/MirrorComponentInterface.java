package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

/**
 *
 * This interface will provide all of the mirror volume components, both
 * primary and secondary.
 *
 */
public interface MirrorComponentInterface
	extends StorageVolumeInterface {

}
