/*
 * Caches, per device, the port WWNs it reports and the device that hosts each port's connection,
 * filling both from MF topology connections. refresh builds two maps with lowercased keys: portMap
 * maps a device name to WWN-to-inId entries, and hostMap maps those inIds to a HostingDevice
 * holding the reporting device's name and vendor. The lookup and report methods only read these
 * maps, and entries are added but never removed.
 */
package com.sun.jade.services.asset;

import com.sun.jade.apps.topology.lib.Connection;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.logic.mf.MF;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Stores hosting device info for each FC port.
 */
public class PortCache {

	/**
	 * Class name passed to getServiceHelper to obtain each MF's topology helper.
	 */
	private static final String TOPOLOGY_HELPER =
		"com.sun.jade.apps.topology.lib.TopologyHelper";

	Map portMap = Collections.synchronizedMap(new LinkedHashMap());
	Map hostMap = Collections.synchronizedMap(new LinkedHashMap());

	protected PortCache() {
	}

	/*
	 * @param mfList list of MF instances
	 */
	protected void refresh(List mfList) throws RemoteException {
		if (mfList == null)
			return;

		for (int i = 0; i < mfList.size(); i++)
			refresh ((MF)mfList.get(i));
	}

	protected void refresh(MF mf) throws RemoteException {
		if (mf == null)
		  return;

		// identify host and parameters
		String inId = mf.getName();  // ID
		String vendor = mf.getProperties().getProperty("VENDOR");

		if (inId == null) {
			return;
		}

		Map ports = null;
		// An existing per-device map is reused, so repeated refreshes add to it.
		ports = (Map) portMap.get(toLowerCase(inId));
		if (ports == null) {
			ports = Collections.synchronizedMap(new LinkedHashMap());
			portMap.put(toLowerCase(inId), ports);
		}

		//For each port in this host
		TopologyHelper topoHelper = (TopologyHelper)mf.getServiceHelper(TOPOLOGY_HELPER);
		Collection c = topoHelper.getConnections();
		Iterator itr = c.iterator();
		while (itr.hasNext()) {
			Connection connection = (Connection)itr.next();
			String type = connection.getType();

			// Only WWN-typed connections are cached, and other types or null keys are skipped.
			if (!"WWN".equals(type)) {
				continue;
			}

			String wwn = connection.getMSE().getKeyValue();
			if (wwn == null) {
				continue;
			}

			// reuse an existing entry for this WWN, otherwise add one
			String tempID = (String) ports.get(toLowerCase(wwn));
			// The first inId recorded for a WWN is kept, so a later connection with the same WWN
			// on this device does not replace it.
			if (tempID == null) {
				tempID = connection.getInId();
				ports.put(toLowerCase(wwn), tempID);
			}

			// The first device to claim an inId keeps it: if device A adds inId X, a later refresh
			// of device B that also reports X leaves X mapped to A.
			if ((tempID == null)
			|| ((HostingDevice)hostMap.get(toLowerCase(tempID))) != null) {
				continue;
			}

			HostingDevice hd = new HostingDevice(inId, vendor);
			hostMap.put(toLowerCase(tempID), hd);
		}
	}

	protected String getPortWWN(String deviceIN, String wwn) {
		String no = null;
		// Returns the inId stored for this device and WWN, or null when either is unknown.
		Map pm = (Map) portMap.get(toLowerCase(deviceIN));
		if (pm == null) {
			return no;
		}

		no = (String) pm.get(toLowerCase(wwn));
		return no;
	}

	protected String getDeviceVendor(String deviceID) {
		Map pm = (Map)portMap.get(toLowerCase(deviceID));
		if (pm == null) {
			return null;
		}

		// Returns on the first value, so the vendor comes from the device's earliest-inserted
		// port.
		Iterator itr = pm.values().iterator();
		while (itr.hasNext()) {
			String useHID = (String) itr.next();
			return getHostingDeviceVendor(toLowerCase(useHID));
		}
		return null;
	}

	protected String getHostingDeviceID(String hid) {
		HostingDevice hd = (HostingDevice)hostMap.get(toLowerCase(hid));
		String h = (hd == null)?null:hd.getID();
		return h;
	}

	protected String report() {
		StringBuffer sb = new StringBuffer();

		sb.append("============ Port Map ==========\n");
		Set ts = portMap.keySet();
		String[] osarray = new String[ts.size()];
		osarray = (String[])ts.toArray(osarray);
		for (int i = 0; i < osarray.length; i++) {
			sb.append(osarray[i]).append(":\n");
			Map ps = (Map) portMap.get(osarray[i]);
			String[] psarray = new String[ps.size()];
			psarray = (String[])ps.keySet().toArray(psarray);
			for (int p = 0; p < psarray.length; p++) {
				// A port whose inId has no HostingDevice prints null for the last two fields.
				String hid = (String) ps.get(toLowerCase(psarray[p]));
				String hnm = null;
				String host = null;
				HostingDevice hd =
					(HostingDevice)hostMap.get(toLowerCase(hid));
				if (hd != null) {
					hnm = hd.getID();
					host = hd.getVendor();
				}
				sb.append("\t").append(psarray[p]).append(", ").append(hid).append(", ")
					.append(hnm).append(", ").append(host).append("\n");
			}
			sb.append("--------------------\n");
		}
		return sb.toString();
	}

	protected  String getHostingDeviceVendor(String hid) {
		HostingDevice hd = (HostingDevice)hostMap.get(toLowerCase(hid));
		String host = (hd == null)?null:hd.getVendor();
		return host;
	}

	// null-safe lower-casing of map keys
	private static final String toLowerCase(String s) {

		if (s == null)
			return null;
		else
			return s.toLowerCase();
	}

	/**
	 * Non-static inner holder of the reporting MF's name and vendor, stored as hostMap values.
	 */
	class HostingDevice {

		String id = null;
		String vendor = null;

		protected HostingDevice (String hid, String host) {
			id = hid;
			vendor = host;
		}

		protected String getID( ) {
			return id;
		}

		protected String getVendor( ) {
			return vendor;
		}
	}
}
