package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;

/**
 * Collection of methods that didn't fit into the HTMLTags set. These methods
 * are useful for localizing / formatting strings that are used in the
 * detailed information displayed when looking at Zones.
 */
public class ZoneUtil {
	/**
	 * Replaces a trailing " (...)" suffix of a zone name with the
	 * localized hard zone label.
	 * @param zoneName The zone name, may be null.
	 * @return The localized name, the name unchanged if it has no such
	 *  suffix, or null if the name is null.
	 */
	public static String localizeZoneName(String zoneName) {

		// detect null parms
		if (zoneName == null) {
			return null;
		}

		// The last " (" is the one used. For example, "z1 (x)" becomes "z1 " followed by the hard
		// zone label.
		int parenIndex = zoneName.lastIndexOf(" (");
		// names without a " (...)" suffix are returned unchanged
		if (parenIndex == -1 || !zoneName.endsWith(")")) {
			return zoneName;
		}
		// return substring and the new suffix
		return zoneName.substring(0, parenIndex + 1) +
		Localization.getString("com.sun.netstorage.mgmt.nsmui.topology.Localization", "hardZone");
	}
}
