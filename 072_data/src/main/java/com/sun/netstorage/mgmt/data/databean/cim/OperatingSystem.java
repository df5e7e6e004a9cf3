/*
 * Models an operating system record as a property bag: each getter reads a named property through
 * the inherited getProperty and casts it to the expected type, and each setter writes it back
 * through setProperty. A static table maps numeric OS type codes to display names. setOSType uses
 * it to reject unknown codes, and getOSTypeValue uses it to turn the stored code into text. The
 * constructors register the four key property names. The association methods pass an association
 * class name and this bean's role to inherited lookup and creation helpers, then copy the results
 * into arrays of the expected bean type.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_InstalledOS;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_RunningOS;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * Adds operating-system properties, OS type validation and running/installed OS association
 * helpers to the inherited bean behaviour; property storage itself lives in the superclass.
 */
public class OperatingSystem extends EnabledLogicalElement {
	
	/**
	 * Keys are decimal strings such as "29", not Integer objects, so every lookup must convert the
	 * code with toString first; the raw type HashMap stores and returns plain Objects, which
	 * callers cast to String.
	 */
	protected static HashMap OSTypeMap = new HashMap();

	// public constants
	public static final int OSTYPE_Unknown = 0;
	/**
	 * Each constant from 0 to 67 has a matching key in OSTypeMap, e.g. OSTYPE_Solaris is 29, so
	 * the key "29" yields "Solaris"; the constants and the map must be kept in step, because
	 * setOSType accepts only codes present in the map.
	 */
	public static final int OSTYPE_Other = 1;
	public static final int OSTYPE_MACOS = 2;
	public static final int OSTYPE_ATTUNIX = 3;
	public static final int OSTYPE_DGUX = 4;
	public static final int OSTYPE_DECNT = 5;
	public static final int OSTYPE_Tru64UNIX = 6;
	public static final int OSTYPE_OpenVMS = 7;
	public static final int OSTYPE_HPUX = 8;
	public static final int OSTYPE_AIX = 9;
	public static final int OSTYPE_MVS = 10;
	public static final int OSTYPE_OS400 = 11;
	public static final int OSTYPE_OS2 = 12;
	public static final int OSTYPE_JavaVM = 13;
	public static final int OSTYPE_MSDOS = 14;
	public static final int OSTYPE_WIN3x = 15;
	public static final int OSTYPE_WIN95 = 16;
	public static final int OSTYPE_WIN98 = 17;
	public static final int OSTYPE_WINNT = 18;
	public static final int OSTYPE_WINCE = 19;
	public static final int OSTYPE_NCR3000 = 20;
	public static final int OSTYPE_NetWare = 21;
	public static final int OSTYPE_OSF = 22;
	public static final int OSTYPE_DCOS = 23;
	public static final int OSTYPE_ReliantUNIX = 24;
	public static final int OSTYPE_SCOUnixWare = 25;
	public static final int OSTYPE_SCOOpenServer = 26;
	public static final int OSTYPE_Sequent = 27;
	public static final int OSTYPE_IRIX = 28;
	public static final int OSTYPE_Solaris = 29;
	public static final int OSTYPE_SunOS = 30;
	public static final int OSTYPE_U6000 = 31;
	public static final int OSTYPE_ASERIES = 32;
	public static final int OSTYPE_TandemNSK = 33;
	public static final int OSTYPE_TandemNT = 34;
	public static final int OSTYPE_BS2000 = 35;
	public static final int OSTYPE_LINUX = 36;
	public static final int OSTYPE_Lynx = 37;
	public static final int OSTYPE_XENIX = 38;
	public static final int OSTYPE_VMESA = 39;
	public static final int OSTYPE_InteractiveUNIX = 40;
	public static final int OSTYPE_BSDUNIX = 41;
	public static final int OSTYPE_FreeBSD = 42;
	public static final int OSTYPE_NetBSD = 43;
	public static final int OSTYPE_GNUHurd = 44;
	public static final int OSTYPE_OS9 = 45;
	public static final int OSTYPE_MACHKernel = 46;
	public static final int OSTYPE_Inferno = 47;
	public static final int OSTYPE_QNX = 48;
	public static final int OSTYPE_EPOC = 49;
	public static final int OSTYPE_IxWorks = 50;
	public static final int OSTYPE_VxWorks = 51;
	public static final int OSTYPE_MiNT = 52;
	public static final int OSTYPE_BeOS = 53;
	public static final int OSTYPE_HPMPE = 54;
	public static final int OSTYPE_NextStep = 55;
	public static final int OSTYPE_PalmPilot = 56;
	public static final int OSTYPE_Rhapsody = 57;
	public static final int OSTYPE_Windows2000 = 58;
	public static final int OSTYPE_Dedicated = 59;
	public static final int OSTYPE_OS390 = 60;
	public static final int OSTYPE_VSE = 61;
	public static final int OSTYPE_TPF = 62;
	public static final int OSTYPE_WindowsRMe = 63;
	public static final int OSTYPE_CalderaOpenUNIX = 64;
	public static final int OSTYPE_OpenBSD = 65;
	public static final int OSTYPE_NotApplicable = 66;
	public static final int OSTYPE_WindowsXP = 67;

	/**
	 * Initializes the main map OSTypeMap
	 */
	static {
		// Entries are inserted in string order, but HashMap keeps no order, so that order has no
		// effect; display names may differ from the constant names, e.g. code 12 maps to "OS/2"
		// and code 58 to "Windows 2000".
		OSTypeMap.put("0", "Unknown");
		OSTypeMap.put("1", "Other");
		OSTypeMap.put("10", "MVS");
		OSTypeMap.put("11", "OS400");
		OSTypeMap.put("12", "OS/2");
		OSTypeMap.put("13", "JavaVM");
		OSTypeMap.put("14", "MSDOS");
		OSTypeMap.put("15", "WIN3x");
		OSTypeMap.put("16", "WIN95");
		OSTypeMap.put("17", "WIN98");
		OSTypeMap.put("18", "WINNT");
		OSTypeMap.put("19", "WINCE");
		OSTypeMap.put("2", "MACOS");
		OSTypeMap.put("20", "NCR3000");
		OSTypeMap.put("21", "NetWare");
		OSTypeMap.put("22", "OSF");
		OSTypeMap.put("23", "DC/OS");
		OSTypeMap.put("24", "Reliant UNIX");
		OSTypeMap.put("25", "SCO UnixWare");
		OSTypeMap.put("26", "SCO OpenServer");
		OSTypeMap.put("27", "Sequent");
		OSTypeMap.put("28", "IRIX");
		OSTypeMap.put("29", "Solaris");
		OSTypeMap.put("3", "ATTUNIX");
		OSTypeMap.put("30", "SunOS");
		OSTypeMap.put("31", "U6000");
		OSTypeMap.put("32", "ASERIES");
		OSTypeMap.put("33", "TandemNSK");
		OSTypeMap.put("34", "TandemNT");
		OSTypeMap.put("35", "BS2000");
		OSTypeMap.put("36", "LINUX");
		OSTypeMap.put("37", "Lynx");
		OSTypeMap.put("38", "XENIX");
		OSTypeMap.put("39", "VM/ESA");
		OSTypeMap.put("4", "DGUX");
		OSTypeMap.put("40", "Interactive UNIX");
		OSTypeMap.put("41", "BSDUNIX");
		OSTypeMap.put("42", "FreeBSD");
		OSTypeMap.put("43", "NetBSD");
		OSTypeMap.put("44", "GNU Hurd");
		OSTypeMap.put("45", "OS9");
		OSTypeMap.put("46", "MACH Kernel");
		OSTypeMap.put("47", "Inferno");
		OSTypeMap.put("48", "QNX");
		OSTypeMap.put("49", "EPOC");
		OSTypeMap.put("5", "DECNT");
		OSTypeMap.put("50", "IxWorks");
		OSTypeMap.put("51", "VxWorks");
		OSTypeMap.put("52", "MiNT");
		OSTypeMap.put("53", "BeOS");
		OSTypeMap.put("54", "HP MPE");
		OSTypeMap.put("55", "NextStep");
		OSTypeMap.put("56", "PalmPilot");
		OSTypeMap.put("57", "Rhapsody");
		OSTypeMap.put("58", "Windows 2000");
		OSTypeMap.put("59", "Dedicated");
		OSTypeMap.put("6", "Tru64 UNIX");
		OSTypeMap.put("60", "OS/390");
		OSTypeMap.put("61", "VSE");
		OSTypeMap.put("62", "TPF");
		OSTypeMap.put("63", "Windows (R) Me");
		OSTypeMap.put("64", "Caldera Open UNIX");
		OSTypeMap.put("65", "OpenBSD");
		OSTypeMap.put("66", "Not Applicable");
		OSTypeMap.put("67", "Windows XP");
		OSTypeMap.put("7", "OpenVMS");
		OSTypeMap.put("8", "HPUX");
		OSTypeMap.put("9", "AIX");		
	}

//  ********************************************************************
//	* Constructors 
// ********************************************************************

	public OperatingSystem (Delphi del) {
		// Public constructors bind the bean to the CIM_OperatingSystem class name; the no-argument
		// form below passes a null Delphi through the same chain.
		this("CIM_OperatingSystem", del);
	}

	public OperatingSystem () {
		this("CIM_OperatingSystem", null);
	}

	/**
	 * Subclasses pass their own class name here, and they still inherit these four key names;
	 * keyNamesInitialized is set only after all four names have been added to the inherited
	 * keyNames list.
	 */
	protected OperatingSystem(String className, Delphi del) {
		super(className, del);
		keyNames.add("CSCreationClassName");
		keyNames.add("CSName");
		keyNames.add("CreationClassName");
		keyNames.add("Name");
		keyNamesInitialized = true;
		// Records the bean version string held by the inherited field.
		m_BeanVersion = "0.49";
	}
	
	// Get/Set Property methods
	
	public String getCSCreationClassName() {
		// Like every getter here, the cast fails with ClassCastException if the stored value has a
		// different type, and a null value passes through the cast as null.
		return (String) getProperty("CSCreationClassName");
	}
	
	public void setCSCreationClassName(String csCreationClassName)
			throws DelphiException {
		setProperty("CSCreationClassName", csCreationClassName);
	}
	
	public String getCSName() {
		return (String) getProperty("CSName");
	}

	public void setCSName(String csName)
			throws DelphiException {
		setProperty("CSName", csName);
	}

	public String getCreationClassName() {
		return (String) getProperty("CreationClassName");
	}
	
	public void setCreationClassName(String creationClassName)
			throws DelphiException {
		setProperty("CreationClassName", creationClassName);
	}
	
	/**
	 * Stored as an Integer, unlike the counts below, which use Long, and the memory sizes, which
	 * use BigInteger; the setters keep the matching types, so values read and written stay
	 * consistent.
	 */
	public Integer getCurrentTimeZone() {
		return (Integer) getProperty("CurrentTimeZone");
	}
	
	public void setCurrentTimeZone(Integer currentTimeZone)
			throws DelphiException {
		setProperty("CurrentTimeZone", currentTimeZone);
	}
	
	public Boolean getDistributed() {
		return (Boolean) getProperty("Distributed");
	}
	
	public void setDistributed(Boolean distributed)
			throws DelphiException {
		setProperty("Distributed", distributed);
	}
	
	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}
	
	public void setESMClassName(String esmClassName)
			throws DelphiException {
		setProperty("ESMClassName", esmClassName);
	}

	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}
	
	public void setESMObjectPath(String esmObjectPath)
			throws DelphiException {
		setProperty("ESMObjectPath", esmObjectPath);
	}

	/**
	 * Memory and paging sizes are held as BigInteger, so callers must build BigInteger values
	 * rather than longs when setting them.
	 */
	public BigInteger getFreePhysicalMemory() {
		return (BigInteger) getProperty("FreePhysicalMemory");
	}

	public void setFreePhysicalMemory(BigInteger freePhysicalMemory)
			throws DelphiException {
		setProperty("FreePhysicalMemory", freePhysicalMemory);
	}

	public BigInteger getFreeSpaceInPagingFiles() {
		return (BigInteger) getProperty("FreeSpaceInPagingFiles");
	}	

	public void setFreeSpaceInPagingFiles(BigInteger freeSpaceInPagingFiles)
			throws DelphiException {
		setProperty("FreeSpaceInPagingFiles", freeSpaceInPagingFiles);
	}

	public BigInteger getFreeVirtualMemory() {
		return (BigInteger) getProperty("FreeVirtualMemory");
	}
	
	public void setFreeVirtualMemory(BigInteger freeVirtualMemory)
			throws DelphiException {
		setProperty("FreeVirtualMemory", freeVirtualMemory);
	}

	/**
	 * Date properties are stored and returned as java.util.Date objects through the same property
	 * bag as the other fields.
	 */
	public Date getLastBootUpTime() {
		return (Date) getProperty("LastBootUpTime");
	}
	
	public void setLastBootUpTime(Date lastBootUpTime)
			throws DelphiException {
		setProperty("LastBootUpTime", lastBootUpTime);
	}

	public Date getLocalDateTime() {
		return (Date) getProperty("LocalDateTime");
	}
	
	public void setLocalDateTime(Date localDateTime)
			throws DelphiException {
		setProperty("LocalDateTime", localDateTime);
	}

	public Long getMaxNumberOfProcesses() {
		return (Long) getProperty("MaxNumberOfProcesses");
	}
	
	public void setMaxNumberOfProcesses(Long maxNumberOfProcesses)
			throws DelphiException {
		setProperty("MaxNumberOfProcesses", maxNumberOfProcesses);
	}

	public BigInteger getMaxProcessMemorySize() {
		return (BigInteger) getProperty("MaxProcessMemorySize");
	}
	
	public void setMaxProcessMemorySize(BigInteger maxProcessMemorySize)
			throws DelphiException {
		setProperty("MaxProcessMemorySize", maxProcessMemorySize);
	}
	
	public Long getMaxProcessesPerUser() {
		return (Long) getProperty("MaxProcessesPerUser");
	}
	
	public void setMaxProcessesPerUser(Long maxProcessesPerUser)
			throws DelphiException {
		setProperty("MaxProcessesPerUser", maxProcessesPerUser);
	}

	/**
	 * Name is one of the four key properties registered in the constructor, along with
	 * CSCreationClassName, CSName and CreationClassName.
	 */
	public String getName() {
		return (String) getProperty("Name");
	}

	public void setName(String name)
			throws DelphiException {
		setProperty("Name", name);
	}
	
	public Long getNumberOfLicensedUsers() {
		return (Long) getProperty("NumberOfLicensedUsers");
	}
	
	public void setNumberOfLicensedUsers(Long numberOfLicensedUsers)
			throws DelphiException {
		setProperty("NumberOfLicensedUsers", numberOfLicensedUsers);
	}
	
	public Long getNumberOfProcesses() {
		return (Long) getProperty("NumberOfProcesses");
	}
	
	public void setNumberOfProcesses(Long numberOfProcesses)
			throws DelphiException {
		setProperty("NumberOfProcesses", numberOfProcesses);
	}
	
	public Long getNumberOfUsers() {
		return (Long) getProperty("NumberOfUsers");
	}
	
	public void setNumberOfUsers(Long numberOfUsers)
			throws DelphiException {
		setProperty("NumberOfUsers", numberOfUsers);
	}
	
	/**
	 * Returns the raw numeric code; use getOSTypeValue for its display name.
	 */
	public Integer getOSType() {
		return (Integer) getProperty("OSType");
	}

	/**
	 * Converts the stored code to text through OSTypeMap, e.g. a stored 36 becomes the key "36"
	 * and returns "LINUX". An unset or null code returns null before the lookup, and a code not in
	 * the map also yields null from the map.
	 */
	public String getOSTypeValue() {
		Integer osType = getOSType();
		if (osType == null) {
			return null;
		}
		return (String) OSTypeMap.get(osType.toString());
	}

	/**
	 * A null code skips validation and is stored as is. A non-null code must be a key in
	 * OSTypeMap, so 68 becomes "68", is not found, and throws InvalidValueException before
	 * setProperty runs, leaving the stored value unchanged.
	 */
	public void setOSType(Integer osType)
			throws DelphiException {
		if(osType != null &&
				!OSTypeMap.containsKey(osType.toString())) {
			throw new InvalidValueException();
		}
		setProperty("OSType", osType);
	}
	
	public String getOtherTypeDescription() {
		return (String) getProperty("OtherTypeDescription");
	}
	
	public void setOtherTypeDescription(String otherTypeDescription)
			throws DelphiException {
		setProperty("OtherTypeDescription", otherTypeDescription);
	}

	public BigInteger getSizeStoredInPagingFiles() {
		return (BigInteger) getProperty("SizeStoredInPagingFiles");
	}
	
	public void setSizeStoredInPagingFiles(BigInteger sizeStoredInPagingFiles)
			throws DelphiException {
		setProperty("SizeStoredInPagingFiles", sizeStoredInPagingFiles);
	}

	public BigInteger getTotalSwapSpaceSize() {
		return (BigInteger) getProperty("TotalSwapSpaceSize");
	}
	
	public void setTotalSwapSpaceSize(BigInteger totalSwapSpaceSize)
			throws DelphiException {
		setProperty("TotalSwapSpaceSize", totalSwapSpaceSize);
	}

	public BigInteger getTotalVirtualMemorySize() {
		return (BigInteger) getProperty("TotalVirtualMemorySize");
	}
	
	public void setTotalVirtualMemorySize(BigInteger totalVirtualMemorySize)
			throws DelphiException {
		setProperty("TotalVirtualMemorySize", totalVirtualMemorySize);
	}
	
	public BigInteger getTotalVisibleMemorySize() {
		return (BigInteger) getProperty("TotalVisibleMemorySize");
	}
	
	public void setTotalVisibleMemorySize(BigInteger totalVisibleMemorySize)
			throws DelphiException {
		setProperty("TotalVisibleMemorySize", totalVisibleMemorySize);
	}

	public Date getUpdateTime() {
		return (Date) getProperty("UpdateTime");
	}
	
	public void setUpdateTime(Date updateTime)
			throws DelphiException {
		setProperty("UpdateTime", updateTime);
	}
	
	public String getVersion() {
		return (String) getProperty("Version");
	}
	
	public void setVersion(String version)
			throws DelphiException {
		setProperty("Version", version);
	}
	
	// Associator methods
	
	public RunningOS [] getRunningOS(SortProperty [] sortProperties)
			throws DelphiException {
		// Asks the superclass for CIM_RunningOS association beans in which this bean plays the
		// Antecedent role, ordered by the given sort properties. Each element is then cast into a
		// RunningOS array of the same length, so an empty result gives an empty array and a bean
		// of another type throws ClassCastException.
		DataBean [] list = super.getAssociations("CIM_RunningOS", "Antecedent",
				sortProperties, true, false);
		RunningOS [] sublist = new RunningOS[list.length];
		for (int i = 0; i < list.length; i++) {
			sublist[i] = (RunningOS)list[i];
		}
		return sublist;
	}
	
	public ComputerSystem [] getInstancesByRunningOS(SortProperty [] sortProperties)
			throws DelphiException {
		// Unlike getRunningOS, this returns the beans at the other end of the CIM_RunningOS
		// association, each cast to ComputerSystem, with this bean again in the Antecedent role.
		DataBean [] list = super.getInstancesBy("CIM_RunningOS", "Antecedent",
				sortProperties, true, null);
		ComputerSystem [] sublist = new ComputerSystem[list.length];
		for (int i = 0; i < list.length; i++) {
			sublist[i] = (ComputerSystem)list[i];
		}
		return sublist;
	}

	public RunningOS addInstanceByRunningOS(ComputerSystem instance)
			throws DelphiException {
		// Links the given computer system to this bean through a new CIM_RunningOS association,
		// with this bean as Antecedent, and returns the association bean cast to RunningOS.
		return (RunningOS) super.addInstanceBy("CIM_RunningOS", "Antecedent",
				instance);
	}
	
	public Solaris_RunningOS [] getSolaris_RunningOS(SortProperty [] sortProperties)
			throws DelphiException {
		// Same pattern as getRunningOS but for the Solaris_RunningOS association class, so only
		// associations of that class are returned, each cast to Solaris_RunningOS.
		DataBean [] list = super.getAssociations("Solaris_RunningOS", "Antecedent",
				sortProperties, true, false);
		Solaris_RunningOS [] sublist = new Solaris_RunningOS[list.length];
		for (int i = 0; i < list.length; i++) {
			sublist[i] = (Solaris_RunningOS)list[i];
		}
		return sublist;
	}
	
	public ComputerSystem [] getInstancesBySolaris_RunningOS(SortProperty [] sortProperties)
			throws DelphiException {
		// Returns the computer systems reached through Solaris_RunningOS associations, with this
		// bean in the Antecedent role.
		DataBean [] list = super.getInstancesBy("Solaris_RunningOS", "Antecedent",
				sortProperties, true, null);
		ComputerSystem [] sublist = new ComputerSystem[list.length];
		for (int i = 0; i < list.length; i++) {
			sublist[i] = (ComputerSystem)list[i];
		}
		return sublist;
	}

	public Solaris_RunningOS addInstanceBySolaris_RunningOS(ComputerSystem instance)
			throws DelphiException {
		// Creates a Solaris_RunningOS association to the given computer system; the cast assumes
		// the superclass returns a bean of that class.
		return (Solaris_RunningOS) super.addInstanceBy("Solaris_RunningOS", "Antecedent",
				instance);
	}
	
	public InstalledOS [] getInstalledOS(SortProperty [] sortProperties)
			throws DelphiException {
		// For installed-OS associations this bean plays the PartComponent role rather than
		// Antecedent, so the role string differs from the running-OS methods above.
		DataBean [] list = super.getAssociations("CIM_InstalledOS", "PartComponent",
				sortProperties, true, false);
		InstalledOS [] sublist = new InstalledOS[list.length];
		for (int i = 0; i < list.length; i++) {
			sublist[i] = (InstalledOS)list[i];
		}
		return sublist;
	}
	
	public ComputerSystem [] getInstancesByInstalledOS(SortProperty [] sortProperties)
			throws DelphiException {
		// Returns the computer systems on which this operating system appears as the PartComponent
		// of a CIM_InstalledOS association.
		DataBean [] list = super.getInstancesBy("CIM_InstalledOS", "PartComponent",
				sortProperties, true, null);
		ComputerSystem [] sublist = new ComputerSystem[list.length];
		for (int i = 0; i < list.length; i++) {
			sublist[i] = (ComputerSystem)list[i];
		}
		return sublist;
	}

	public InstalledOS addInstanceByInstalledOS(ComputerSystem instance)
			throws DelphiException {
		// Creates a CIM_InstalledOS association between the given computer system and this bean as
		// PartComponent, and returns it cast to InstalledOS.
		return (InstalledOS) super.addInstanceBy("CIM_InstalledOS", "PartComponent",
				instance);
	}
	
	public Solaris_InstalledOS [] getSolaris_InstalledOS(SortProperty [] sortProperties)
	throws DelphiException {
	// Fetches Solaris_InstalledOS associations with this bean as PartComponent; the copy loop
	// below casts each element and throws ClassCastException on any other bean type.
	DataBean [] list = super.getAssociations("Solaris_InstalledOS", "PartComponent",
			sortProperties, true, false);
	Solaris_InstalledOS [] sublist = new Solaris_InstalledOS[list.length];
	for (int i = 0; i < list.length; i++) {
		sublist[i] = (Solaris_InstalledOS)list[i];
	}
	return sublist;
}

public ComputerSystem [] getInstancesBySolaris_InstalledOS(SortProperty [] sortProperties)
	throws DelphiException {
	// Returns the computer systems linked to this bean through Solaris_InstalledOS associations,
	// each cast to ComputerSystem.
	DataBean [] list = super.getInstancesBy("Solaris_InstalledOS", "PartComponent",
			sortProperties, true, null);
	ComputerSystem [] sublist = new ComputerSystem[list.length];
	for (int i = 0; i < list.length; i++) {
		sublist[i] = (ComputerSystem)list[i];
	}
	return sublist;
}

public Solaris_InstalledOS addInstanceBySolaris_InstalledOS(ComputerSystem instance)
	throws DelphiException {
	// Creates a Solaris_InstalledOS association to the given computer system, with this bean as
	// PartComponent.
	return (Solaris_InstalledOS) super.addInstanceBy("Solaris_InstalledOS", "PartComponent",
			instance);
}
}
