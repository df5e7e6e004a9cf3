package com.sun.netstorage.fm.storade.resource.discovery;

import com.sun.netstorage.fm.storade.service.device.DeviceProperties;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public abstract class AbstractProbe implements Probe, ProbeProperties {
	/**
	 * Merges the information in a proposed device with an existing device.
	 *
	 * @param current Information about the currently discovered device
	 * @param proposed Properties of the device to be merged
	 * @return Merged properties of the device
	 */
	public Properties merge(Properties current, Properties proposed) {
		// The current properties seed the result; keys in proposed then override or extend them.
		DeviceProperties dp = new DeviceProperties(current);

		Set entries = proposed.entrySet();
		Iterator iter = entries.iterator();
		if(iter != null) {
			while(iter.hasNext()) {
				Map.Entry entry = (Map.Entry)iter.next();
				String key = (String)entry.getKey();
				// WWN and proxy entries are added to the device rather than overwriting the
				// existing value, so one merge keeps earlier ones.
				if(ProbeProperties.WWN_LIST.equals(key)) {
					dp.addWWN((String)entry.getValue());
				} else if(ProbeProperties.PROXYS.equals(key)) {
					dp.addManagementAddress((String)entry.getValue());
				} else {
					// Every other key replaces the current value; values must be Strings or the
					// cast fails.
					dp.setProperty(key, (String)entry.getValue());
				}
			}
		}
		return dp.getProperties();
	}

	/**
	 * Probe a potential target device.
	 *
	 * @param target Initial information about the target device.
	 * @return Status of the results from the probe and any devices found.
	 */
	public abstract ProbeResult probe(Properties target);

	public static final String _SOURCE_REVISION = "$Revision: 1.1 $";
}
