/*
 * Command-line tool that changes storage-array records through a CIM object manager reached over
 * RMI in the "//root//se6x20" namespace, using the local user principal and password credential.
 * args[0] picks the action. "rack" updates status and fault counts on a physical package.
 * "configure", "unconfigure", "online" and "offline" first resolve args[2] to a dotted address and
 * then look up, create or delete instances matched on that address. The client, object path and
 * credential objects are shared instance fields, so the constructor must set the namespace and
 * open the client before any action runs. Failures end the process with a numeric exit code chosen
 * from the exception message.
 */
package com.sun.netstorage.array.mgmt.tools;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMClient;

import org.wbemservices.wbem.client.security.LocalPasswordCredential;
import org.wbemservices.wbem.client.security.LocalUserPrincipal;

public class VmConfig {
	/**
	 * Process exit codes; main returns SUCCESS only when the constructor comes back without having
	 * called System.exit itself.
	 */
	private static int SUCCESS = 0;
	private static int ERR_GENERAL_FAILURE = 1;
	private static int ERR_INVALID_CMD = 2;
	private static int ERR_INVALID_TYPE = 3;
	private static int ERR_INVALID_CREDENTIALS = 4;
	private static int ERR_INVALID_STATUS = 5;
	private static int ERR_UNKNOWN_HOST = 6;
	private static int ERR_CIM_GENERAL_FAILURE = 7;
	private static int ERR_CIM_NETWORK = 8;
	private static int ERR_NO_CIMOM = 9;
	private static int ERR_INVALID_COUNT = 10;
	/**
	 * CIM OperationalStatus codes kept as strings so they can be both map values and UnsignedInt16
	 * constructor input.
	 */
	private static String OK = "2";
	private static String WARNING = "3";
	private static String ERROR = "6";
	private static String DOWN = "13";
	private static String UNKNOWN = "0";
	private static int IN_SERVICE = 11;
	private static int DORMANT = 15;
	/**
	 * Maps upper-cased status words to the code strings above; setSPStatus parses the looked-up
	 * value, e.g. "WARNING" gives "3" and then 3.
	 */
	private static HashMap stateMap = new HashMap();
	
	static {
		stateMap.put("OK", OK);
		stateMap.put("WARNING", WARNING);
		stateMap.put("ERROR", ERROR);
		stateMap.put("DOWN", DOWN);
		stateMap.put("UNKNOWN", UNKNOWN);
	}
	
	public static void main(String[] args) {
		new VmConfig(args);
		System.exit(SUCCESS);
	}
		
	/**
	 * Runs the whole command inside the constructor; every error path exits the JVM here, so
	 * main's exit is reached only on success.
	 */
	public VmConfig(String[] args) {
		int errorCode = ERR_GENERAL_FAILURE;
		String ipAddr = null;
		
		try {

			cns.setNameSpace(ourNamespace);
					try {
				// A client failure here exits at once with code 7, before any argument is read.
				cc = new CIMClient(cns, up, pc, CIMClient.CIM_RMI);
			}
			catch (Exception ee) {
			System.out.println("CLIMClient failure");
				System.exit(ERR_CIM_GENERAL_FAILURE);
			}
			
			// The "rack" command uses args[1] as a state word, not a device type, so it is
			// dispatched before the host lookup of args[2].
			String currCmd = args[0];
			
			if (currCmd.equalsIgnoreCase("rack")) {
				setSPStatus(args);
				return;
			}
			
			// Resolve this string into a dotted decimal for easy searching
			ipAddr = (InetAddress.getByName(args[2])).getHostAddress();

			if (currCmd.equalsIgnoreCase("configure")) {

				/*
				* The type argument selects the configure variant: "dsp"
				* creates a DSP physical package instance, anything else
				* creates an Account instance.
				*/
				if (args[1].equals("dsp")) {
					doDSPConfigureRNID(args, ipAddr);					
				} else {
					doConfigure(args, ipAddr);					
				}
				
			} else if (currCmd.equalsIgnoreCase("unconfigure")) {
				doUnconfigure(args, ipAddr);
			} else if (currCmd.equalsIgnoreCase("online")) {
				doOnline(args, ipAddr);
			} else if (currCmd.equalsIgnoreCase("offline")) {
				doOffline(args, ipAddr);
			} else {
				System.exit(ERR_INVALID_CMD);
			}
			
		} catch (UnknownHostException ex) {
			System.exit(ERR_UNKNOWN_HOST);
		} catch (CIMException ex) {
			// Only two specific security and transport messages get their own codes; any other
			// CIMException, including those thrown locally with ERR_ strings, exits with 7.
			String msg = ex.getMessage();
			int exitCode = ERR_CIM_GENERAL_FAILURE;
			if (msg.equalsIgnoreCase("CIMSecurityException.INVALID_CREDENTIAL")) {
				exitCode = ERR_INVALID_CREDENTIALS;
			}
			if (msg.equalsIgnoreCase("CIMTransportException.NO_CIMOM")) {
				exitCode = ERR_NO_CIMOM;
			}			
			System.exit(exitCode);
		} catch (Exception ex) {
			String msg = ex.getMessage();
			int exitCode = ERR_GENERAL_FAILURE;
			// Plain exceptions carry an error name as their message, and it is turned into an exit
			// code here: for example "ERR_BAD_COUNT_VALUE" gives 10, "ERR_INVALID_TYPE" gives 3,
			// and any name not listed keeps 1.
			if ((msg.equalsIgnoreCase("ERR_NO_CLUSTERS_FOUND")) ||
				(msg.equalsIgnoreCase("ERR_CLUSTER_NOT_FOUND")) ||
				(msg.equalsIgnoreCase("ERR_ACCOUNT_CLASS_NOT_FOUND")) ||
				(msg.equalsIgnoreCase("ERR_NEW_INSTANCE_FAILED")) ||
				(msg.equalsIgnoreCase("ERR_CREATE_INSTANCE_FAILED")) ||
				(msg.equalsIgnoreCase("ERR_ACCOUNT_INSTANCE_NOT_FOUND"))) {
				exitCode = ERR_CIM_GENERAL_FAILURE;
			}
			else {
				if (msg.equalsIgnoreCase("ERR_INVALID_TYPE")) {
					exitCode = ERR_INVALID_TYPE;
				} else {
					if (msg.equalsIgnoreCase("ERR_BAD_STATUS_VALUE")) {
						exitCode = ERR_INVALID_STATUS;
					} else {
						if (msg.equalsIgnoreCase("ERR_BAD_COUNT_VALUE")) {
							exitCode = ERR_INVALID_COUNT;
						}
					}
				}
			}
			System.exit(exitCode);
		}
	}
	
	/**
	 * Opens a fresh client and points the shared path at the cluster class.
	 */
	protected void validateCIMConnection(String args[]) throws CIMException {
		cc = new CIMClient(cns, up, pc, CIMClient.CIM_RMI);
		cop = new CIMObjectPath("StorEdge_6120Cluster");
		
	}
	
	/**
	 * Finds the first cluster whose Name matches the resolved address, ignoring case, and replaces
	 * its OperationalStatus with a one-element array holding IN_SERVICE (11).
	 */
	private void doOffline(String[] args, String ipAddr) throws CIMException, Exception {
		// If the device type is t4 then set the operational State to IN_SERVICE
		if (!args[1].equalsIgnoreCase("t4")) {
			throw new Exception("ERR_INVALID_TYPE");
		}
		Enumeration clusts = null;
		cop = new CIMObjectPath("StorEdge_6120Cluster");
		// A null enumeration is treated as having no clusters; an empty one falls through to the
		// not-found check below.
		clusts = cc.enumerateInstances(cop, true, false, true, false, null);
		if (clusts == null) {
			throw new Exception("ERR_NO_CLUSTERS_FOUND");
		}
		
		CIMInstance inst = null;
		CIMInstance clust = null;
		String name;
		
		while (clusts.hasMoreElements()) {
			inst = (CIMInstance)clusts.nextElement();
			name = (String)inst.getProperty("Name").getValue().getValue();
			if ((name.equalsIgnoreCase(ipAddr))) {
				clust = inst;
				break;
			}
		}
		if (clust == null) {
			throw new Exception("ERR_CLUSTER_NOT_FOUND");
		}
		Vector v = new Vector();
		v.add(new UnsignedInt16(IN_SERVICE));
		clust.setProperty("OperationalStatus", new CIMValue(v));
		cc.setInstance(cop, clust, false, null);
	}
	
	/**
	 * Same lookup as doOffline, but writes the OK code (2) as the single OperationalStatus entry.
	 */
	private void doOnline(String[] args, String ipAddr) throws CIMException, Exception {

		if (!args[1].equalsIgnoreCase("t4")) {
			throw new Exception("ERR_INVALID_TYPE");
		}
		Enumeration clusts = null;
		cop = new CIMObjectPath("StorEdge_6120Cluster");
		clusts = cc.enumerateInstances(cop, true, false, true, false, null);
		if (clusts == null) {
			throw new Exception("ERR_NO_CLUSTERS_FOUND");
		}
		
		CIMInstance inst = null;
		CIMInstance clust = null;
		String name;
		
		while (clusts.hasMoreElements()) {
			inst = (CIMInstance)clusts.nextElement();
			name = (String)inst.getProperty("Name").getValue().getValue();
			if ((name.equalsIgnoreCase(ipAddr))) {
				clust = inst;
				break;
			}
		}
		if (clust == null) {
			throw new Exception("ERR_CLUSTER_NOT_FOUND");
		}
		Vector v = new Vector();
		v.add(new UnsignedInt16(OK));
		clust.setProperty("OperationalStatus", new CIMValue(v));
		cc.setInstance(cop, clust, false, null);
	}
	
	/**
	 * Builds an account instance from the class definition: Name is the resolved address, UserID
	 * is fixed to "root", and the password from args[3] is stored as a one-element array with
	 * PersistPassword set to true.
	 */
	private void doConfigure(String[] args, String ipAddr) throws CIMException, Exception {
		boolean persist = true;
		String password = args[3];

		CIMObjectPath cop = new CIMObjectPath("SunStorEdge_6120Account");
		CIMClass proto = cc.getClass(cop, false, true, false, null);
		if (proto == null) {
			throw new CIMException("ERR_ACCOUNT_CLASS_NOT_FOUND");
		}		
    CIMInstance aci = proto.newInstance();
		if (aci == null) {
			throw new CIMException("ERR_NEW_INSTANCE_FAILED");
		}
		aci.setProperty("Name", new CIMValue(ipAddr));
		aci.setProperty("PersistPassword", new CIMValue(new Boolean(persist)));
		aci.setProperty("UserID", new CIMValue("root"));
		Vector passwd = new Vector(1);
		passwd.add(password);
		aci.setProperty("UserPassword", new CIMValue(passwd));
		CIMObjectPath results = cc.createInstance(cop, aci);
		if (results == null) {
			throw new Exception("ERR_CREATE_INSTANCE_FAILED");
		}
	}
	
	/**
	 * Creates a DSP physical package whose ElementName is the host id (args[3]), SerialNumber is
	 * args[4] and Tag is the resolved address from args[2].
	 */
	private void doDSPConfigureRNID(String[] args, String ipAddr) throws CIMException, Exception {

		/*
		 * Here the password argument carries the host id, and the IP address
		 * argument carries the follow-on IP address.
		 */
		String hostID = args[3];
		String fwIPAddr = args[4];

		CIMObjectPath cop = new CIMObjectPath("SunStorEdge_DSPPhysicalPackage");
		CIMClass proto = cc.getClass(cop, false, true, false, null);
		if (proto == null) {
			throw new CIMException("ERR_ACCOUNT_CLASS_NOT_FOUND");
		}		
    CIMInstance aci = proto.newInstance();
		if (aci == null) {
			throw new CIMException("ERR_NEW_INSTANCE_FAILED");
		}
		aci.setClassName("SunStorEdge_DSPPhysicalPackage");
		aci.setProperty("ElementName", new CIMValue(hostID));
		aci.setProperty("SerialNumber", new CIMValue(fwIPAddr));
		aci.setProperty("Tag", new CIMValue(ipAddr));

		CIMObjectPath results = cc.createInstance(cop, aci);
		if (results == null) {
			throw new Exception("ERR_CREATE_INSTANCE_FAILED");
		}
	}
	/**
	 * Deletes the first account whose Name matches the resolved address, ignoring case, by using
	 * that instance's own object path.
	 */
	private void doUnconfigure(String[] args, String ipAddr) throws CIMException, Exception {

		CIMObjectPath cop = new CIMObjectPath("SunStorEdge_6120Account");
		Enumeration accounts = cc.enumerateInstances(cop, true, false, true, false, null);
		CIMInstance account = null;
		CIMInstance tmp = null;
		String name;
		while (accounts.hasMoreElements()) {
			tmp = (CIMInstance)accounts.nextElement();
			name = (String)tmp.getProperty("Name").getValue().getValue();
			if (name.equalsIgnoreCase(ipAddr)) {
				account = tmp;
				break;
			}
			
		}
		if (account == null) {
			throw new CIMException("ERR_ACCOUNT_INSTANCE_NOT_FOUND");
		}
	  cc.deleteInstance(account.getObjectPath());
	}
	
	/**
	 * Opens its own client and updates the first physical package returned, reading and writing
	 * only the five listed properties.
	 */
	protected void setSPStatus(String[] args) throws CIMException, Exception {
    String state = null;
    int cimState = -1;
  	cc = new CIMClient(cns, up, pc, CIMClient.CIM_RMI);
	  cop = new CIMObjectPath("SunStorEdge_6x20PhysicalPackage");
	  String[] props = new String[] {"OperationalStatus", "DownCount",
		"CriticalCount", "MajorCount", "MinorCount"};
  	Enumeration enumeration = cc.enumerateInstances(cop, false, false,
	      true, false, props);
  	// Takes the first instance without checking that any exist; only that one package is updated.
  	CIMInstance spInst = (CIMInstance) enumeration.nextElement();

	  state = args[1].toUpperCase();
	  // UNKNOWN has a map entry but is rejected here, so only four status words are accepted.
	  if (!state.equals("OK") && !state.equals("WARNING") &&
		!state.equals("ERROR") && !state.equals("DOWN")) {
		  throw new Exception("ERR_BAD_STATUS_VALUE");
	  }
	  cimState = Integer.parseInt((String)stateMap.get(state));

	  // args[2] must be exactly four comma-separated counts in the order down, critical, major,
	  // minor, e.g. "0,1,2,3"; "1,2" gives two parts and fails with exit code 10.
	  String[] counts = args[2].split(",");
	  if (counts.length != 4) {
		  throw new Exception("ERR_BAD_COUNT_VALUE");
	  }

	  spInst.setProperty("DownCount", new CIMValue(
		new UnsignedInt16(counts[0])));
	  spInst.setProperty("CriticalCount", new CIMValue(
		new UnsignedInt16(counts[1])));
	  spInst.setProperty("MajorCount", new CIMValue(
		new UnsignedInt16(counts[2])));
	  spInst.setProperty("MinorCount", new CIMValue(
		new UnsignedInt16(counts[3])));

	  Vector opVect = new Vector();
	  opVect.add(new UnsignedInt16(cimState));
	  spInst.setProperty("OperationalStatus", new CIMValue(opVect));
	  // The property list limits the update to the status and the four counts.
	  cc.setInstance(cop, spInst, false, props);

	  if (cc != null) {
		  cc.close();
	  }
	}
		
	/**
	 * Argument positions by command: 0 is the command, 1 the device type or rack state, 2 the host
	 * name or count list, 3 the password or host id, and 4 the DSP address.
	 */
	static final int _MANAGED_OPER = 0;
	static final int _MANAGED_DEVICE = 1;
	static final int _MANAGED_RACK_STATE = 1;
	static final int _CONFIGURE_TYPE = 1;
	static final int _MANAGED_NAME = 2;
	static final int _MANAGED_ERROR_COUNT = 2;
	static final int _MANAGED_PASSWORD = 3;
	static final int _MANAGED_HOST_ID = 3;
	static final int _MANAGED_IP_ADDR = 4;
			
	String ourNamespace = "//root//se6x20";
	/**
	 * Shared by every action; set by the constructor, validateCIMConnection or setSPStatus before
	 * use.
	 */
	CIMClient cc = null;
	/**
	 * Shared class path that doOnline, doOffline and setSPStatus set and then pass to setInstance.
	 */
	CIMObjectPath cop = null;
	CIMNameSpace cns = new CIMNameSpace();
	LocalUserPrincipal up = new LocalUserPrincipal();
	LocalPasswordCredential pc = new LocalPasswordCredential();
				
}
