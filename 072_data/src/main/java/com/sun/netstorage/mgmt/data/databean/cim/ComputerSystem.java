/*
 * Holds the CIM_ComputerSystem data bean, which stores its properties through the inherited
 * getProperty and setProperty calls, keyed by property name strings. Each enumerated property has
 * a static HashMap filled once in the static block, keyed by the decimal string of a code and
 * mapped to a display label. Setters check input against that map before storing anything, and the
 * *Value getters turn stored codes back into labels through the same map. The association methods
 * pass a fixed association class name and role string to the inherited getAssociations,
 * getInstancesBy or addInstanceBy, then copy the untyped DataBean results into typed arrays.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_InstalledOS;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_RunningOS;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiskDrive;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ParticipatingCS;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PathToDisk;

import java.util.Date;
import java.util.HashMap;

/**
 *	Data bean for class CIM_ComputerSystem.
 */
public class ComputerSystem extends System
{
	/**
	 * Keys are the codes written as strings, not Integer objects, so every lookup goes through
	 * toString(): DEDICATED_Firewall (10) is found under key "10", which maps to "Firewall".
	 */
	protected static HashMap DedicatedMap = new HashMap();
	/**
	 * The constants are not declared in numeric order, but together they cover every code from 0
	 * to 17, and each code has exactly one entry in DedicatedMap.
	 */
	public final static int DEDICATED_NotDedicated = 0;
	public final static int DEDICATED_Unknown = 1;
	public final static int DEDICATED_Firewall = 10;
	public final static int DEDICATED_Print = 11;
	public final static int DEDICATED_IO = 12;
	public final static int DEDICATED_WebCaching = 13;
	public final static int DEDICATED_Management = 14;
	public final static int DEDICATED_BlockServer = 15;
	public final static int DEDICATED_FileServer = 16;
	public final static int DEDICATED_MobileUserDevice = 17;
	public final static int DEDICATED_Other = 2;
	public final static int DEDICATED_Storage = 3;
	public final static int DEDICATED_Router = 4;
	public final static int DEDICATED_Switch = 5;
	public final static int DEDICATED_Layer3Switch = 6;
	public final static int DEDICATED_CentralOfficeSwitch = 7;
	public final static int DEDICATED_Hub = 8;
	public final static int DEDICATED_AccessServer = 9;
	/**
	 * Each key equals its value, so this map works only as the set of accepted format strings and
	 * as an identity lookup for getNameFormatValue.
	 */
	protected static HashMap NameFormatMap = new HashMap();
	public final static String NAMEFORMAT_DCC = "DCC";
	public final static String NAMEFORMAT_Dial = "Dial";
	public final static String NAMEFORMAT_E164 = "E.164";
	public final static String NAMEFORMAT_HID = "HID";
	public final static String NAMEFORMAT_HWA = "HWA";
	public final static String NAMEFORMAT_ICD = "ICD";
	public final static String NAMEFORMAT_IP = "IP";
	public final static String NAMEFORMAT_IPX = "IPX";
	public final static String NAMEFORMAT_ISDN = "ISDN";
	public final static String NAMEFORMAT_NWA = "NWA";
	public final static String NAMEFORMAT_OIDOSI = "OID/OSI";
	public final static String NAMEFORMAT_Other = "Other";
	public final static String NAMEFORMAT_SNA = "SNA";
	public final static String NAMEFORMAT_WWN = "WWN";
	public final static String NAMEFORMAT_X25 = "X25";
	/**
	 * Codes 0 through 7 form a contiguous range, and each one has a label entry in the static
	 * block.
	 */
	protected static HashMap PowerManagementCapabilitiesMap = new HashMap();
	public final static int POWERMANAGEMENTCAPABILITIES_Unknown = 0;
	public final static int POWERMANAGEMENTCAPABILITIES_NotSupported = 1;
	public final static int POWERMANAGEMENTCAPABILITIES_Disabled = 2;
	public final static int POWERMANAGEMENTCAPABILITIES_Enabled = 3;
	public final static int POWERMANAGEMENTCAPABILITIES_PowerSavingModesEnteredAutomatically = 4;
	public final static int POWERMANAGEMENTCAPABILITIES_PowerStateSettable = 5;
	public final static int POWERMANAGEMENTCAPABILITIES_PowerCyclingSupported = 6;
	public final static int POWERMANAGEMENTCAPABILITIES_TimedPowerOnSupported = 7;
	/**
	 * Codes run from 1 to 5 with no entry for 0, so setResetCapability rejects a value of 0.
	 */
	protected static HashMap ResetCapabilityMap = new HashMap();
	public final static int RESETCAPABILITY_Other = 1;
	public final static int RESETCAPABILITY_Unknown = 2;
	public final static int RESETCAPABILITY_Disabled = 3;
	public final static int RESETCAPABILITY_Enabled = 4;
	public final static int RESETCAPABILITY_NotImplemented = 5;
	/**
	 * Runs once when the class loads, before any setter can validate against these maps. A new
	 * constant added above without a matching put here would be rejected by its setter with
	 * InvalidValueException.
	 */
	static
	{
		// Keys for the numeric maps are written as literal strings and must match Integer.toString
		// of the constant exactly, for example "12" for DEDICATED_IO.
		DedicatedMap.put("0", ("Not Dedicated"));
		DedicatedMap.put("1", ("Unknown"));
		DedicatedMap.put("10", ("Firewall"));
		DedicatedMap.put("11", ("Print"));
		DedicatedMap.put("12", ("I/O"));
		DedicatedMap.put("13", ("Web Caching"));
		DedicatedMap.put("14", ("Management"));
		DedicatedMap.put("15", ("Block Server"));
		DedicatedMap.put("16", ("File Server"));
		DedicatedMap.put("17", ("Mobile User Device"));
		DedicatedMap.put("2", ("Other"));
		DedicatedMap.put("3", ("Storage"));
		DedicatedMap.put("4", ("Router"));
		DedicatedMap.put("5", ("Switch"));
		DedicatedMap.put("6", ("Layer 3 Switch"));
		DedicatedMap.put("7", ("Central Office Switch"));
		DedicatedMap.put("8", ("Hub"));
		DedicatedMap.put("9", ("Access Server"));
		NameFormatMap.put(("DCC"), ("DCC"));
		NameFormatMap.put(("Dial"), ("Dial"));
		NameFormatMap.put(("E.164"), ("E.164"));
		NameFormatMap.put(("HID"), ("HID"));
		NameFormatMap.put(("HWA"), ("HWA"));
		NameFormatMap.put(("ICD"), ("ICD"));
		NameFormatMap.put(("IP"), ("IP"));
		NameFormatMap.put(("IPX"), ("IPX"));
		NameFormatMap.put(("ISDN"), ("ISDN"));
		NameFormatMap.put(("NWA"), ("NWA"));
		NameFormatMap.put(("OID/OSI"), ("OID/OSI"));
		NameFormatMap.put(("Other"), ("Other"));
		NameFormatMap.put(("SNA"), ("SNA"));
		NameFormatMap.put(("WWN"), ("WWN"));
		NameFormatMap.put(("X25"), ("X25"));
		PowerManagementCapabilitiesMap.put("0", ("Unknown"));
		PowerManagementCapabilitiesMap.put("1", ("Not Supported"));
		PowerManagementCapabilitiesMap.put("2", ("Disabled"));
		PowerManagementCapabilitiesMap.put("3", ("Enabled"));
		PowerManagementCapabilitiesMap.put("4", ("Power Saving Modes Entered Automatically"));
		PowerManagementCapabilitiesMap.put("5", ("Power State Settable"));
		PowerManagementCapabilitiesMap.put("6", ("Power Cycling Supported"));
		PowerManagementCapabilitiesMap.put("7", ("Timed Power On Supported"));
		ResetCapabilityMap.put("1", ("Other"));
		ResetCapabilityMap.put("2", ("Unknown"));
		ResetCapabilityMap.put("3", ("Disabled"));
		ResetCapabilityMap.put("4", ("Enabled"));
		ResetCapabilityMap.put("5", ("Not Implemented"));
	}

	/**
	 * Fixes the CIM class name to "CIM_ComputerSystem" and passes the given Delphi through to the
	 * shared constructor.
	 */
	public ComputerSystem(Delphi delphi)
	{
		this("CIM_ComputerSystem", delphi);
	}
	/**
	 * Same as the Delphi constructor, but hands null to the superclass as the Delphi argument.
	 */
	public ComputerSystem()
	{
		this("CIM_ComputerSystem", null);
	}
	/**
	 * Subclasses call this constructor with their own CIM class name so they pick up the same key
	 * setup and version string.
	 */
	protected ComputerSystem(String className, Delphi delphi)
	{
		super(className, delphi);
		// Registers "Name" as a key property on the inherited keyNames collection. The flag set on
		// the next line records that the key list is already filled.
		keyNames.add("Name");
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public Integer[] getDedicated()
	{
		return (Integer[])getProperty("Dedicated");
	}
	/**
	 * Maps each stored code to its label by position, so the result has the same length as the
	 * stored array. For example, [3, 10] becomes ["Storage", "Firewall"]. A code with no map entry
	 * leaves null at that position.
	 */
	public String[] getDedicatedValue()
	{
		Integer[] values = getDedicated();
		String[] Values = new String[values.length];
		for (int i = 0; i < Values.length; i++)
		Values[i] = (String)DedicatedMap.get(values[i].toString());

		return Values;
	}
	/**
	 * A null array passes the check, and null elements are skipped. Every other element must have
	 * a key in DedicatedMap. The first unknown code throws InvalidValueException before
	 * setProperty runs, so the stored value stays unchanged. For example, [2, 18] throws because
	 * "18" is not a key.
	 */
	public void setDedicated(Integer[] Dedicated) throws DelphiException
	{
		if (Dedicated != null)
		for (int i = 0; i < Dedicated.length; i++)
		if (Dedicated[i] != null)
		if (!DedicatedMap.containsKey(Dedicated[i].toString()))
		throw new InvalidValueException();

		// Reached only after every non-null element has passed the map check.
		setProperty("Dedicated", Dedicated);
	}
	public String getESMClassName()
	{
		return (String)getProperty("ESMClassName");
	}
	public void setESMClassName(String ESMClassName) throws DelphiException
	{
		setProperty("ESMClassName", ESMClassName);
	}
	public String getESMObjectPath()
	{
		return (String)getProperty("ESMObjectPath");
	}
	public void setESMObjectPath(String ESMObjectPath) throws DelphiException
	{
		setProperty("ESMObjectPath", ESMObjectPath);
	}
	public String[] getIdentifyingDescriptions()
	{
		return (String[])getProperty("IdentifyingDescriptions");
	}
	public void setIdentifyingDescriptions(String[] IdentifyingDescriptions) throws DelphiException
	{
		setProperty("IdentifyingDescriptions", IdentifyingDescriptions);
	}
	/**
	 * Name is the key property registered in the constructor, so this value identifies the
	 * instance.
	 */
	public String getName()
	{
		return (String)getProperty("Name");
	}
	/**
	 * Changing Name changes the key value of this bean.
	 */
	public void setName(String Name) throws DelphiException
	{
		setProperty("Name", Name);
	}
	public String getNameFormat()
	{
		return (String)getProperty("NameFormat");
	}
	/**
	 * HashMap accepts a null key, so an unset NameFormat gives null here rather than an exception.
	 * Because the map is an identity map, a valid stored format comes back unchanged.
	 */
	public String getNameFormatValue()
	{
		return (String)NameFormatMap.get(getNameFormat());
	}
	/**
	 * Matching is exact and case-sensitive against the map keys: "IP" is accepted and "ip" throws
	 * InvalidValueException. A null value skips the check and is stored as is.
	 */
	public void setNameFormat(String NameFormat) throws DelphiException
	{
		if (NameFormat != null)
		if (!NameFormatMap.containsKey(NameFormat.toString()))
		throw new InvalidValueException();

		setProperty("NameFormat", NameFormat);
	}
	public String[] getOtherDedicatedDescriptions()
	{
		return (String[])getProperty("OtherDedicatedDescriptions");
	}
	public void setOtherDedicatedDescriptions(String[] OtherDedicatedDescriptions) throws DelphiException
	{
		setProperty("OtherDedicatedDescriptions", OtherDedicatedDescriptions);
	}
	public String[] getOtherIdentifyingInfo()
	{
		return (String[])getProperty("OtherIdentifyingInfo");
	}
	public void setOtherIdentifyingInfo(String[] OtherIdentifyingInfo) throws DelphiException
	{
		setProperty("OtherIdentifyingInfo", OtherIdentifyingInfo);
	}
	public Integer[] getPowerManagementCapabilities()
	{
		return (Integer[])getProperty("PowerManagementCapabilities");
	}
	/**
	 * Works like getDedicatedValue but uses PowerManagementCapabilitiesMap. For example, [3, 5]
	 * becomes ["Enabled", "Power State Settable"].
	 */
	public String[] getPowerManagementCapabilitiesValue()
	{
		Integer[] values = getPowerManagementCapabilities();
		String[] Values = new String[values.length];
		for (int i = 0; i < Values.length; i++)
		Values[i] = (String)PowerManagementCapabilitiesMap.get(values[i].toString());

		return Values;
	}
	/**
	 * Null array and null elements are allowed. Any code outside 0 to 7, such as 8, throws before
	 * anything is stored.
	 */
	public void setPowerManagementCapabilities(Integer[] PowerManagementCapabilities) throws DelphiException
	{
		if (PowerManagementCapabilities != null)
		for (int i = 0; i < PowerManagementCapabilities.length; i++)
		if (PowerManagementCapabilities[i] != null)
		if (!PowerManagementCapabilitiesMap.containsKey(PowerManagementCapabilities[i].toString()))
		throw new InvalidValueException();

		setProperty("PowerManagementCapabilities", PowerManagementCapabilities);
	}
	public Integer getResetCapability()
	{
		return (Integer)getProperty("ResetCapability");
	}
	/**
	 * Looks up the string form of the stored Integer, so a stored 4 gives "Enabled".
	 */
	public String getResetCapabilityValue()
	{
		return (String)ResetCapabilityMap.get(getResetCapability().toString());
	}
	/**
	 * Null skips validation. Non-null values must be 1 to 5, so 0 or 6 throws
	 * InvalidValueException and leaves the property unchanged.
	 */
	public void setResetCapability(Integer ResetCapability) throws DelphiException
	{
		if (ResetCapability != null)
		if (!ResetCapabilityMap.containsKey(ResetCapability.toString()))
		throw new InvalidValueException();

		setProperty("ResetCapability", ResetCapability);
	}
	public Date getUpdateTime()
	{
		return (Date)getProperty("UpdateTime");
	}
	public void setUpdateTime(Date UpdateTime) throws DelphiException
	{
		setProperty("UpdateTime", UpdateTime);
	}

	/**
	 * Asks the superclass for CIM_RunningOS association objects, with "Dependent" as the role,
	 * which in the CIM schema is the computer-system side. Each result is then cast into a
	 * RunningOS array of the same length.
	 */
	public RunningOS[] getRunningOS(SortProperty[] orderBy) throws DelphiException
	{
		// orderBy is passed through to control the sort order of the returned associations. The
		// two boolean arguments are passed unchanged to the inherited call.
		DataBean[] databeans = super.getAssociations( "CIM_RunningOS", "Dependent", orderBy, true, false);
		RunningOS[] runningos = new RunningOS[databeans.length];
		for (int i=0; i<runningos.length; i++)
		runningos[i] = (RunningOS)databeans[i];
		return runningos;
	}
	/**
	 * Follows the same CIM_RunningOS association to the objects at its other end rather than
	 * returning the associations themselves, and casts each of them to OperatingSystem.
	 */
	public OperatingSystem[] getInstancesByRunningOS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getInstancesBy( "CIM_RunningOS", "Dependent", orderBy, true, null);
		OperatingSystem[] operatingsystems = new OperatingSystem[databeans.length];
		for (int i=0; i<operatingsystems.length; i++)
		operatingsystems[i] = (OperatingSystem)databeans[i];
		return operatingsystems;
	}
	/**
	 * Delegates to addInstanceBy to link fromobj to this bean under CIM_RunningOS in the
	 * "Dependent" role, and returns the resulting association cast to RunningOS.
	 */
	public RunningOS addInstanceByRunningOS(OperatingSystem fromobj) throws DelphiException
	{
		return (RunningOS)super.addInstanceBy( "CIM_RunningOS", "Dependent", fromobj);
	}
	/**
	 * Same pattern as getRunningOS, but uses the Solaris_RunningOS association class name, which
	 * has no CIM_ prefix.
	 */
	public Solaris_RunningOS[] getSolaris_RunningOS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getAssociations( "Solaris_RunningOS", "Dependent", orderBy, true, false);
		Solaris_RunningOS[] _solaris_runningos = new Solaris_RunningOS[databeans.length];
		for (int i=0; i<_solaris_runningos.length; i++)
		_solaris_runningos[i] = (Solaris_RunningOS)databeans[i];
		return _solaris_runningos;
	}
	/**
	 * The far-end objects of Solaris_RunningOS are still typed as OperatingSystem, the same as for
	 * the CIM association.
	 */
	public OperatingSystem[] getInstancesBySolaris_RunningOS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getInstancesBy( "Solaris_RunningOS", "Dependent", orderBy, true, null);
		OperatingSystem[] _operatingsystems = new OperatingSystem[databeans.length];
		for (int i=0; i<_operatingsystems.length; i++)
		_operatingsystems[i] = (OperatingSystem)databeans[i];
		return _operatingsystems;
	}
	public Solaris_RunningOS addInstanceBySolaris_RunningOS(OperatingSystem fromobj) throws DelphiException
	{
		return (Solaris_RunningOS)super.addInstanceBy( "Solaris_RunningOS", "Dependent", fromobj);
	}
	/**
	 * Uses the "Antecedent" role for CIM_ParticipatingCS, unlike the "Dependent" role used for the
	 * RunningOS associations.
	 */
	public ParticipatingCS[] getParticipatingCS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getAssociations( "CIM_ParticipatingCS", "Antecedent", orderBy, true, false);
		ParticipatingCS[] participatingcs = new ParticipatingCS[databeans.length];
		for (int i=0; i<participatingcs.length; i++)
		participatingcs[i] = (ParticipatingCS)databeans[i];
		return participatingcs;
	}
	/**
	 * The far end of CIM_ParticipatingCS is cast to Cluster, so these are the clusters this
	 * computer system takes part in.
	 */
	public Cluster[] getInstancesByParticipatingCS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getInstancesBy( "CIM_ParticipatingCS", "Antecedent", orderBy, true, null);
		Cluster[] clusters = new Cluster[databeans.length];
		for (int i=0; i<clusters.length; i++)
		clusters[i] = (Cluster)databeans[i];
		return clusters;
	}
	/**
	 * Links the given Cluster to this system through CIM_ParticipatingCS and returns the new
	 * association.
	 */
	public ParticipatingCS addInstanceByParticipatingCS(Cluster fromobj) throws DelphiException
	{
		return (ParticipatingCS)super.addInstanceBy( "CIM_ParticipatingCS", "Antecedent", fromobj);
	}
	/**
	 * Uses "System" as the role name for CIM_InstalledSoftwareElement.
	 */
	public InstalledSoftwareElement[] getInstalledSoftwareElement(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getAssociations( "CIM_InstalledSoftwareElement", "System", orderBy, true, false);
		InstalledSoftwareElement[] installedsoftwareelement = new InstalledSoftwareElement[databeans.length];
		for (int i=0; i<installedsoftwareelement.length; i++)
		installedsoftwareelement[i] = (InstalledSoftwareElement)databeans[i];
		return installedsoftwareelement;
	}
	/**
	 * Returns the installed software elements at the other end of the association, cast to
	 * SoftwareElement.
	 */
	public SoftwareElement[] getInstancesByInstalledSoftwareElement(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getInstancesBy( "CIM_InstalledSoftwareElement", "System", orderBy, true, null);
		SoftwareElement[] softwareelements = new SoftwareElement[databeans.length];
		for (int i=0; i<softwareelements.length; i++)
		softwareelements[i] = (SoftwareElement)databeans[i];
		return softwareelements;
	}
	public InstalledSoftwareElement addInstanceByInstalledSoftwareElement(SoftwareElement fromobj) throws DelphiException
	{
		return (InstalledSoftwareElement)super.addInstanceBy( "CIM_InstalledSoftwareElement", "System", fromobj);
	}
	/**
	 * Uses the vendor association class StorEdge_RM_ParticipatingCS with the same "Antecedent"
	 * role as the CIM version. Results are cast to RM_ParticipatingCS.
	 */
	public RM_ParticipatingCS[] getRM_ParticipatingCS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getAssociations( "StorEdge_RM_ParticipatingCS", "Antecedent", orderBy, true, false);
		RM_ParticipatingCS[] _rm_participatingcs = new RM_ParticipatingCS[databeans.length];
		for (int i=0; i<_rm_participatingcs.length; i++)
		_rm_participatingcs[i] = (RM_ParticipatingCS)databeans[i];
		return _rm_participatingcs;
	}
	/**
	 * The far ends of StorEdge_RM_ParticipatingCS are cast to the same Cluster type as in
	 * getInstancesByParticipatingCS.
	 */
	public Cluster[] getInstancesByRM_ParticipatingCS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getInstancesBy( "StorEdge_RM_ParticipatingCS", "Antecedent", orderBy, true, null);
		Cluster[] _clusters = new Cluster[databeans.length];
		for (int i=0; i<_clusters.length; i++)
		_clusters[i] = (Cluster)databeans[i];
		return _clusters;
	}
	public RM_ParticipatingCS addInstanceByRM_ParticipatingCS(Cluster fromobj) throws DelphiException
	{
		return (RM_ParticipatingCS)super.addInstanceBy( "StorEdge_RM_ParticipatingCS", "Antecedent", fromobj);
	}
	/**
	 * CIM_HostingCS uses the "Antecedent" role for this system.
	 */
	public HostingCS[] getHostingCS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getAssociations( "CIM_HostingCS", "Antecedent", orderBy, true, false);
		HostingCS[] hostingcs = new HostingCS[databeans.length];
		for (int i=0; i<hostingcs.length; i++)
		hostingcs[i] = (HostingCS)databeans[i];
		return hostingcs;
	}
	/**
	 * Its far-end objects are cast to VirtualComputerSystem, so they are the systems hosted here.
	 */
	public VirtualComputerSystem[] getInstancesByHostingCS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getInstancesBy( "CIM_HostingCS", "Antecedent", orderBy, true, null);
		VirtualComputerSystem[] virtualcomputersystems = new VirtualComputerSystem[databeans.length];
		for (int i=0; i<virtualcomputersystems.length; i++)
		virtualcomputersystems[i] = (VirtualComputerSystem)databeans[i];
		return virtualcomputersystems;
	}
	public HostingCS addInstanceByHostingCS(VirtualComputerSystem fromobj) throws DelphiException
	{
		return (HostingCS)super.addInstanceBy( "CIM_HostingCS", "Antecedent", fromobj);
	}
	/**
	 * StorEdge_RM_PathToDisk uses the "GroupComponent" role, so this system is the group side of
	 * the association.
	 */
	public RM_PathToDisk[] getRM_PathToDisk(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getAssociations( "StorEdge_RM_PathToDisk", "GroupComponent", orderBy, true, false);
		RM_PathToDisk[] _rm_pathtodisk = new RM_PathToDisk[databeans.length];
		for (int i=0; i<_rm_pathtodisk.length; i++)
		_rm_pathtodisk[i] = (RM_PathToDisk)databeans[i];
		return _rm_pathtodisk;
	}
	/**
	 * The far-end objects are RM_DiskDrive beans, not general CIM disk types.
	 */
	public RM_DiskDrive[] getInstancesByRM_PathToDisk(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getInstancesBy( "StorEdge_RM_PathToDisk", "GroupComponent", orderBy, true, null);
		RM_DiskDrive[] _disks = new RM_DiskDrive[databeans.length];
		for (int i=0; i<_disks.length; i++)
		_disks[i] = (RM_DiskDrive)databeans[i];
		return _disks;
	}
	/**
	 * Links the given RM_DiskDrive to this system and returns the new RM_PathToDisk association.
	 */
	public RM_PathToDisk addInstanceByRM_PathToDisk(RM_DiskDrive fromobj) throws DelphiException
	{
		return (RM_PathToDisk)super.addInstanceBy( "StorEdge_RM_PathToDisk", "GroupComponent", fromobj);
	}
	/**
	 * CIM_InstalledOS also uses the "GroupComponent" role, while CIM_RunningOS uses "Dependent",
	 * so the role string must match each association class.
	 */
	public InstalledOS[] getInstalledOS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getAssociations( "CIM_InstalledOS", "GroupComponent", orderBy, true, false);
		InstalledOS[] installedos = new InstalledOS[databeans.length];
		for (int i=0; i<installedos.length; i++)
		installedos[i] = (InstalledOS)databeans[i];
		return installedos;
	}
	public OperatingSystem[] getInstancesByInstalledOS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getInstancesBy( "CIM_InstalledOS", "GroupComponent", orderBy, true, null);
		OperatingSystem[] operatingsystems = new OperatingSystem[databeans.length];
		for (int i=0; i<operatingsystems.length; i++)
		operatingsystems[i] = (OperatingSystem)databeans[i];
		return operatingsystems;
	}
	public InstalledOS addInstanceByInstalledOS(OperatingSystem fromobj) throws DelphiException
	{
		return (InstalledOS)super.addInstanceBy( "CIM_InstalledOS", "GroupComponent", fromobj);
	}
	/**
	 * Solaris variant of the installed-OS association, using the same "GroupComponent" role as
	 * CIM_InstalledOS.
	 */
	public Solaris_InstalledOS[] getSolaris_InstalledOS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getAssociations( "Solaris_InstalledOS", "GroupComponent", orderBy, true, false);
		Solaris_InstalledOS[] _solaris_installedos = new Solaris_InstalledOS[databeans.length];
		for (int i=0; i<_solaris_installedos.length; i++)
		_solaris_installedos[i] = (Solaris_InstalledOS)databeans[i];
		return _solaris_installedos;
	}
	public OperatingSystem[] getInstancesBySolaris_InstalledOS(SortProperty[] orderBy) throws DelphiException
	{
		DataBean[] databeans = super.getInstancesBy( "Solaris_InstalledOS", "GroupComponent", orderBy, true, null);
		OperatingSystem[] _operatingsystems = new OperatingSystem[databeans.length];
		for (int i=0; i<_operatingsystems.length; i++)
		_operatingsystems[i] = (OperatingSystem)databeans[i];
		return _operatingsystems;
	}
	/**
	 * Returns the new association cast to Solaris_InstalledOS, so the superclass must create a
	 * bean of that type for this class name.
	 */
	public Solaris_InstalledOS addInstanceBySolaris_InstalledOS(OperatingSystem fromobj) throws DelphiException
	{
		return (Solaris_InstalledOS)super.addInstanceBy( "Solaris_InstalledOS", "GroupComponent", fromobj);
	}

}
