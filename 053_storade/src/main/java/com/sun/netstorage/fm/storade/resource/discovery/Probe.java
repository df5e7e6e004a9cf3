package com.sun.netstorage.fm.storade.resource.discovery;

import java.util.Properties;

/**
 * A discovery probe: examines a candidate target and merges what it learns into a known device.
 */
public interface Probe {
	/**
	 * Probe a potential target device.
	 *
	 * @param target Initial information about the target device.
	 * @return Status of the results from the probe and any devices found.
	 */
	public ProbeResult probe(Properties target);

	/**
	 * Merges the information in a proposed device with an existing device.
	 *
	 * @param current Information about the currently discovered device
	 * @param proposed Properties of the device to be merged
	 * @return Merged properties of the device
	 */
	public Properties merge(Properties current, Properties proposed);
}
