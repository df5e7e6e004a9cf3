package com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient;

import com.sun.jade.device.util.DeviceClass;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 *
 * Class AdapterSticher
 *
 * This class allows for the scanning of an agent in
 * order to fill out just the FC adapter, target and lun
 * information. This class will not fill out any topology
 * information.
 *
 */

public class AdapterSticher {

	/**
	 * When an adapter can not see the fabric then this string will be used in its place.
	 */
	public static final String NO_FABRIC = "0000000000000000";
	private String host;

	/**
	 * Class constructor
	 *
	 * @param host The agent to be scanned.
	 */
	public AdapterSticher(String host) {
		this.host = host;
	}

	/**
	 * Order matters. addHost sets hostid, and hba must be set before getHbaPortWWNs reads it. The
	 * asset query then covers exactly those HBA ports.
	 */
	private DeviceClass getAssets() throws RAClientException {
	    addHost(raclient.getHost(host, timeout));
	    hba = raclient.getHBA(host, timeout);
        String[] adapters = getHbaPortWWNs();
	    return raclient.getHBAAsset(adapters, host, timeout);
	}

    /**
     * Scans the agent for adapter, target and lun information.
     *
     * @throws com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient.RAClientException
     */
	public void instrumentAgent() throws RAClientException {
		// Children are sorted by class name, and any other class name is ignored. The fill steps
		// after the loop read targets, adapters and switches, so they must run last. The lists are
		// only appended to, so a second call adds duplicate entries.
		Iterator iter = getAssets().getChildren();
		if (iter != null) {
			while (iter.hasNext()) {
				DeviceClass curObj = (DeviceClass)iter.next();
				if ("FCPTARGET.ASSET".equals(curObj.getClassName())) {
					targets.add(curObj);
				}
				else if ("IE.ASSET".equals(curObj.getClassName())) {
					switches.add(curObj);
				}
				else if ("ADAPTER.CONNECTIVITY".equals(curObj.getClassName())) {
					addAdapterConnection(curObj);
				}
			}
		}
		fillTargetInfo();
		fillIEInfo();
	}

    /**
     * Gets the host name of the agent being scanned.
     *
     * @return The host name contacted by this class.
     */
	public String getHost() {
		return host;
	}

    /**
     * Gets the unique identifier of the agent. This can be the UUID or
     * the host name if a UUID does not exist.
     *
     * @return the UUID of the host or the host name if not found.
     */
    public String getHostId() {
		return hostid;
	}

    /**
     * Returns a list of HBA WWPN's on the host which
     * should be contacted.
     *
     * @return An array of HBA WWPN's. If no HBA's can be found then
     * an empty array [] should be returned.
     */
	public String[] getHbaPortWWNs() {
		// Reads hba as set by getAssets; called before that, it throws NullPointerException.
		DeviceClass hba = this.hba;
		LinkedList names = new LinkedList();
		Iterator ports;
		Iterator adapters = hba.getChildren();
		if (adapters != null) {
			while (adapters.hasNext()) {
				ports = ((DeviceClass)adapters.next()).getChildren();
				while (ports != null && ports.hasNext()) {
					names.add(((DeviceClass)ports.next()).getProperty("PortWWN"));
				}
			}
		}
		String[] portNames = new String[names.size()];
		names.toArray(portNames);
		return portNames;
	}

    /**
     * Returns the target asset found serving the target port WWN.
     *
     * @param portWwn The target (storage array) part WWN.
     * @return The asset describing the entire target (storage array) or null if not found.
     */
	public DeviceClass getTarget(String portWwn) {
		// Linear search; the first target whose PortWWN matches wins. The list is empty until
		// instrumentAgent runs.
		DeviceClass rt;
		Iterator iter = targets.iterator();
		if (iter == null) {
			return null;
		}

		while (iter.hasNext()) {
			rt = (DeviceClass)iter.next();
			if (portWwn.equals(rt.getProperty("PortWWN"))) {
				return rt;
			}
		}
		return null;
	}

    /**
     * Returns the list of fcp target (storage array) assets.
     *
     * @return a list of Fibre Channel targets (storage arrays) or an empty
     * list if none is found. NEVER NULL.
     */
	public Collection getTargets() {
		// Returns the live list held by this object, not a copy.
		return targets;
	}

    /**
     * Gets a list of interconnect elements that have been found.
     *
     * @return a list of the interconnect elements found or and empty
     * list if none are found. This list is never null.
     */
	public Collection getInterconnectElements() {
		return switches;
	}

    /**
     * Returns a list of adapter PWWNs which can see the fabric.
     *
     * @param fabricWwn The PWWN of the fabric which to query.
     * @return An Array of WWN's which will contain all the WWNs which can
     * view this fabric. Will return an emtpy array if none.
      */
	public String[] getAdapterPWWNinFabric(String fabricWwn) {
	    // Null or NO_FABRIC yields no adapters, so adapters that see no fabric are never grouped
	    // together as one fabric.
	    if (fabricWwn == null) {
			return new String[0];
		}
		if (NO_FABRIC.equals(fabricWwn)) {
			return new String[0];
		}
		LinkedList rtList = new LinkedList();
		Iterator iter = adapters.iterator();
		if (iter != null) {
			while (iter.hasNext()) {
				AdapterInfo curInfo = (AdapterInfo)iter.next();
				if (fabricWwn.equals(curInfo.getFabric())) {
					rtList.add(curInfo.getPortWWN());
				}
			}
		}
		String[] rt = new String[rtList.size()];
		rtList.toArray(rt);
		return rt;
	}

    /**
     * Returns a list of adapter PWWN's that this agent can see.
     *
     * @return A list of adapter PWWN's. As port world wide names. NEVER NULL. Will
     * return an emtpy array if none are found.
     */
	public String[] getAdapterPWWNs() {
		LinkedList rtList = new LinkedList();
		Iterator iter = adapters.iterator();
		if (iter != null) {
			while (iter.hasNext()) {
				AdapterInfo curInfo = (AdapterInfo)iter.next();
				rtList.add(curInfo.getPortWWN());
			}
		}
		String[] rt = new String[rtList.size()];
		rtList.toArray(rt);
		return rt;
	}

    /**
     * Returns a list of port WWN's served by adapterWwn.
     *
     * @param adapterWwn Adapter port used to find what
     *        targets it serves.
     * @return Returns an array of target PWWN's. Never null.
     */
	public String[] getTargetPWWNs(String adapterWwn) {
	    Iterator iter = adapters.iterator();

		if (iter != null) {
		    AdapterInfo curInfo;
			while (iter.hasNext()) {
				curInfo = (AdapterInfo)iter.next();
				// The first AdapterInfo with this port WWN wins. Targets recorded under a later
				// entry with the same WWN are not returned.
				if (adapterWwn.equals(curInfo.getPortWWN())) {
					return curInfo.getTargets();
				}
			}
		}
		return new String[0];
	}

    /**
     * Queries the HBA hierarchy keeping track of the node WWN for
     * associated with this port WWN.
     *
     * @param portWwn The port WWN used to search for the node WWN.
     *
     * @return The node WWN associated with this port (adapter) world
     * wide name. Never null. Will return "" if not found.
     */
	public String getAdapterNWWN(String portWwn) {
		// Before getAssets runs, hba is null and the result is "". The result is the NodeWWN
		// property of the adapter owning the port, which may itself be null if the adapter has no
		// such property.
		if (hba == null) {
			return "";
		}
		Iterator ports;
		String name;

		Iterator adapters = hba.getChildren();
		if (adapters != null) {
			while (adapters.hasNext()) {
				DeviceClass adapter = (DeviceClass)adapters.next();
				name = adapter.getProperty("NodeWWN");
				ports = adapter.getChildren();
				if (ports == null) {
					continue;
				}
				while (ports.hasNext()) {
					if (portWwn.equals(((DeviceClass)ports.next()).getProperty("PortWWN"))) {
						return name;
					}
				}
			}
			return "";
		}
		else {
			return "";
		}
	}

	/**
	 * Descends two levels, first child then its first child, to reach the host record. Throws
	 * NoSuchElementException if either level is empty. The ID falls back from UniqueIdentifier to
	 * HostName to the name this object was built with.
	 */
	private void addHost(DeviceClass hostClass) {
		DeviceClass host = (DeviceClass)hostClass.getChildren().next();
		Iterator data = host.getChildren();
		host = (DeviceClass)data.next();
		hostid = host.getProperty("UniqueIdentifier");
		if (hostid == null) {
			hostid = host.getProperty("HostName");
			if (hostid == null) {
				hostid = this.host;
			}
		}
	}

	/**
	 * The AdapterInfo is recorded even when the connectivity object has no children, so an adapter
	 * can exist with no targets.
	 */
	private void addAdapterConnection(DeviceClass object) {
		if (!"ADAPTER.CONNECTIVITY".equals(object.getClassName())) {
			return;
		}
		AdapterInfo info = new AdapterInfo(object.getProperty("AdapterPWWN"), object.getProperty("FabricName"));
		adapters.add(info);
		Iterator objects = object.getChildren();
		if (objects == null) {
			return;
		}
		while (objects.hasNext()) {
			info.addTarget(((DeviceClass)objects.next()).getProperty("PortWWN"));
		}
	}

	/**
	 * For each adapter with targets, one LUN query is made. Each child of the result is one
	 * target's LUN group, keyed by TargetPWWN.
	 */
	private void fillTargetInfo()  throws RAClientException {
	    String[] adapters = getAdapterPWWNs();
		String[] targets;
        DeviceClass lunInfo;
        Iterator iter;
		for (int i = 0; i < adapters.length; i++) {
			targets = getTargetPWWNs(adapters[i]);
			if (targets.length > 0) {
			    lunInfo = getLUN(adapters[i], targets);
				iter = lunInfo.getChildren();
				while (iter != null && iter.hasNext()) {
					lunInfo = (DeviceClass)iter.next();
					String targetWwn = lunInfo.getProperty("TargetPWWN");
					Iterator luns = lunInfo.getChildren();
					DeviceClass target = getTarget(targetWwn);
					if (target == null) {
						continue;
					}
					lunInfo = new DeviceClass(".raclient.fcptarget");
					lunInfo.setProperty("id", getHostId());
					lunInfo.setProperty("host", host);
					lunInfo.setProperty("portWWN", adapters[i]);
					lunInfo.setProperty("adapterWWN", getAdapterNWWN(adapters[i]));
					lunInfo.setProperty("targetWWN", targetWwn);
					lunInfo.addChild(target);
					if (luns != null) {
						while (luns.hasNext()) {
							// The LUN nodes are attached to the target asset found above, so
							// getTargets later exposes them.
							target.addChild((DeviceClass)luns.next());
						}
					}
				}
			}
		}
	}

	/**
	 * Each switch is queried through the first adapter seen in its fabric only. Switches whose
	 * fabric no adapter sees keep no child detail. The useful node sits two levels below the query
	 * result.
	 */
	private void fillIEInfo() throws RAClientException {
	    Iterator iter = switches.iterator();
        DeviceClass switchClass;
        String[] adapters;
        DeviceClass children;

		while (iter.hasNext()) {
			switchClass = (DeviceClass)iter.next();
			String fabricName = switchClass.getProperty("FabricName");
			String switchWwn = switchClass.getProperty("WWN");
			adapters = getAdapterPWWNinFabric(fabricName);
			if (adapters.length > 0) {
				children = getFirstChild(getFirstChild(raclient.getIE(
	                    new String[] { adapters[0] },
	                    new String[] { switchWwn },
	                    host,
	                    timeout
	                )));
				if (children != null) {
                    switchClass.addChild(children);
				}
			}
		}
	}

	/**
	 * Null-safe: a null parent, a null iterator or no children all give null.
	 */
	private static DeviceClass getFirstChild(DeviceClass parent) {
		if (parent == null) {
			return null;
		}
		Iterator iter = parent.getChildren();
        if (iter == null) {
			return null;
		}
        if (iter.hasNext()) {
			return (DeviceClass)iter.next();
		}
		else {
			return null;
		}
	}

	private String getAdapterFabric(String adapterWwn) {
		if (adapterWwn == null) {
			return NO_FABRIC;
		}
		Iterator iter = adapters.iterator();
			AdapterInfo info;

		if (iter != null) {
			while (iter.hasNext()) {
				info = (AdapterInfo)iter.next();
				if (adapterWwn.equals(info.getPortWWN())) {
					return info.getFabric();
				}
			}
		}
		return NO_FABRIC;
	}

	/**
	 * Builds parallel arrays of equal length that pair the one adapter with each target. Example:
	 * adapter A with targets [T1, T2] gives adapters [A, A].
	 */
	private DeviceClass getLUN(String adapterPWWN, String[] targets) throws RAClientException {
	    String[] adapters = new String[targets.length];
	    DeviceClass rt;

		for (int i = 0; i < targets.length; i++) {
			adapters[i] = adapterPWWN;
		}
		rt = raclient.getLUN(adapters, targets, host, timeout);
		return rt;
	}

	/**
	 * One entry per ADAPTER.CONNECTIVITY object. Targets keep insertion order, and getTargets
	 * returns a new array each call.
	 */
	private class AdapterInfo {
		AdapterInfo(String wwn, String fabric) {
			this.wwn = wwn;
			this.fabric = fabric;
		}

		void addTarget(String targetWwn) {
			targets.add(targetWwn);
		}

		String getPortWWN() {
			return wwn;
		}
		String getNodeWWN() {
			return nodeWWN;
		}
		String getHBANodeWWN() {
			return hbaNodeWWN;
		}

		String getFabric() {
			return fabric;
		}

		String[] getTargets() {
			String[] rt = new String[targets.size()];

			targets.toArray(rt);
			return rt;
		}

		void setNodeWWN(String nodeWwn) {
			this.nodeWWN = nodeWwn;
		}

		void setHBANodeWWN(String hbaNodeWwn) {
			this.hbaNodeWWN = hbaNodeWwn;
		}
		private String wwn;
		private String nodeWWN;
		private String hbaNodeWWN;
		private LinkedList targets;
		private String fabric;
		private LinkedList ies;

		{
			targets = new LinkedList();
			ies = new LinkedList();
		}
	}
    /* Client used to query the agent */
	private RAClient raclient;
	/**
	 * Passed to every RAClient call made by this class; the test entry point uses 10 instead.
	 */
	private static final int timeout = 60;
	private String hostid;
	private LinkedList adapters;
	private LinkedList targets;
	private LinkedList switches;
	private LinkedList arrays;
    private DeviceClass hba;
    public static final String sccs_id = "@(#)AdapterSticher.java\t1.8 09/03/03 SMI";

	{
		raclient = new RAClient();
		adapters = new LinkedList();
		targets = new LinkedList();
		switches = new LinkedList();
		arrays = new LinkedList();
	}

	/**
	 * Test and exercise this class using main a main method.
	 */
	public static class Test extends UnitTest {
		/**
		 * With one argument it runs a full scan of that agent. With two it dumps a single host,
		 * hba or asset query. Any more arguments are treated as one, with args[0] as the host.
		 * Exit status is 1 only for usage errors; after an exception it prints the trace and still
		 * exits 0.
		 */
		public static void main(String[] args) {
			try {
				if (args.length == 0) {
					System.err.println("usage AdapterSticher [host|hba|asset] <agent>");
					System.exit(1);
				}
				if (args.length == 2) {
					RAClient ra = new RAClient();
					if ("host".equals(args[0])) {
						ra.getHost(args[1], 10).toXML(System.out, " ");
					}
					else if ("hba".equals(args[0])) {
						ra.getHBA(args[1], 10).toXML(System.out, " ");
					}
					else if ("asset".equals(args[0])) {
						new AdapterSticher(args[1]).getAssets().toXML(System.out, " ");
					}
					else {
						System.err.println("usage AdapterSticher [host|hba|asset] <agent>");
						System.exit(1);
					}
					System.exit(0);
				}
				AdapterSticher sticher = new AdapterSticher(args[0]);
				sticher.instrumentAgent();
				Iterator targets = sticher.getTargets().iterator();
				DeviceClass curTarget;
				if (targets != null) {
					while (targets.hasNext()) {
						curTarget = (DeviceClass)targets.next();
						System.out.println("\nTarget information:");
						curTarget.toXML(System.out, " ");
					}
				}
				targets = sticher.getInterconnectElements().iterator();
				if (targets != null) {
					while (targets.hasNext()) {
						curTarget = (DeviceClass)targets.next();
						System.out.println("\nIE information:");
						curTarget.toXML(System.out, " ");
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			System.exit(0);
		}
	}
}
