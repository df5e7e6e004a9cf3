/*
 * Models a CIM_SoftwareElement bean with inherited named-property accessors and association
 * queries, and restricts two integer-coded properties to fixed code tables. Two static maps,
 * filled once when the class loads, translate each code's decimal string to a display label. The
 * setters for the coded properties check the map before storing, and the matching Value getters
 * look the stored code up in the same map. The association methods follow the same pattern as the
 * other beans here: pass an association class and role to inherited lookups, then cast the results
 * into typed arrays.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;
import java.util.HashMap;

public class SoftwareElement extends LogicalElement {
	/**
	 * Maps each state code, as a decimal string such as "2", to its label. The map is shared by
	 * all instances and filled only by the static block. setSoftwareElementState validates against
	 * it and getSoftwareElementStateValue reads from it.
	 */
	protected static HashMap SoftwareElementStateMap = new HashMap();
	
	/**
	 * These constants equal the map keys "0" to "3". The setter checks only the map, never these
	 * constants, so adding a state needs both a constant and a map entry.
	 */
	public static final int SOFTWAREELEMENTSTATE_Deployable = 0;
	public static final int SOFTWAREELEMENTSTATE_Installable = 1;
	public static final int SOFTWAREELEMENTSTATE_Executable = 2;
	public static final int SOFTWAREELEMENTSTATE_Running = 3;
		
	/**
	 * Holds every code from 0 through 67 with no gaps, so setTargetOperatingSystem accepts exactly
	 * that range. Because the map is protected and mutable, a subclass that adds entries widens
	 * the accepted range.
	 */
	protected static HashMap TargetOperatingSystemMap = new HashMap();
	
	/**
	 * The constants are listed in string order of their values (0, 1, 10, 11, and so on) to match
	 * the map entries. Their names drop the spaces and slashes that the map labels keep, for
	 * example OS2 against "OS/2".
	 */
	public static final int TARGETOPERATINGSYSTEM_Unknown = 0;
	public static final int TARGETOPERATINGSYSTEM_Other = 1;
	public static final int TARGETOPERATINGSYSTEM_MVS = 10;
	public static final int TARGETOPERATINGSYSTEM_OS400 = 11;
	public static final int TARGETOPERATINGSYSTEM_OS2 = 12;
	public static final int TARGETOPERATINGSYSTEM_JavaVM = 13;
	public static final int TARGETOPERATINGSYSTEM_MSDOS = 14;
	public static final int TARGETOPERATINGSYSTEM_WIN3x = 15;
	public static final int TARGETOPERATINGSYSTEM_WIN95 = 16;
	public static final int TARGETOPERATINGSYSTEM_WIN98 = 17;
	public static final int TARGETOPERATINGSYSTEM_WINNT = 18;
	public static final int TARGETOPERATINGSYSTEM_WINCE = 19;
	public static final int TARGETOPERATINGSYSTEM_MACOS = 2;
	public static final int TARGETOPERATINGSYSTEM_NCR3000 = 20;
	public static final int TARGETOPERATINGSYSTEM_NetWare = 21;
	public static final int TARGETOPERATINGSYSTEM_OSF = 22;
	public static final int TARGETOPERATINGSYSTEM_DCOS = 23;
	public static final int TARGETOPERATINGSYSTEM_ReliantUNIX = 24;
	public static final int TARGETOPERATINGSYSTEM_SCOUnixWare = 25;
	public static final int TARGETOPERATINGSYSTEM_SCOOpenServer = 26;
	public static final int TARGETOPERATINGSYSTEM_Sequent = 27;
	public static final int TARGETOPERATINGSYSTEM_IRIX = 28;
	public static final int TARGETOPERATINGSYSTEM_Solaris = 29;
	public static final int TARGETOPERATINGSYSTEM_ATTUNIX = 3;
	public static final int TARGETOPERATINGSYSTEM_SunOS = 30;
	public static final int TARGETOPERATINGSYSTEM_U6000 = 31;
	public static final int TARGETOPERATINGSYSTEM_ASERIES = 32;
	public static final int TARGETOPERATINGSYSTEM_TandemNSK = 33;
	public static final int TARGETOPERATINGSYSTEM_TandemNT = 34;
	public static final int TARGETOPERATINGSYSTEM_BS2000 = 35;
	public static final int TARGETOPERATINGSYSTEM_LINUX = 36;
	public static final int TARGETOPERATINGSYSTEM_Lynx = 37;
	public static final int TARGETOPERATINGSYSTEM_XENIX = 38;
	public static final int TARGETOPERATINGSYSTEM_VMESA = 39;
	public static final int TARGETOPERATINGSYSTEM_DGUX = 4;
	public static final int TARGETOPERATINGSYSTEM_InteractiveUNIX = 40;
	public static final int TARGETOPERATINGSYSTEM_BSDUNIX = 41;
	public static final int TARGETOPERATINGSYSTEM_FreeBSD = 42;
	public static final int TARGETOPERATINGSYSTEM_NetBSD = 43;
	public static final int TARGETOPERATINGSYSTEM_GNUHurd = 44;
	public static final int TARGETOPERATINGSYSTEM_OS9 = 45;
	public static final int TARGETOPERATINGSYSTEM_MACHKernel = 46;
	public static final int TARGETOPERATINGSYSTEM_Inferno = 47;
	public static final int TARGETOPERATINGSYSTEM_QNX = 48;
	public static final int TARGETOPERATINGSYSTEM_EPOC = 49;
	public static final int TARGETOPERATINGSYSTEM_DECNT = 5;
	public static final int TARGETOPERATINGSYSTEM_IxWorks = 50;
	public static final int TARGETOPERATINGSYSTEM_VxWorks = 51;
	public static final int TARGETOPERATINGSYSTEM_MiNT = 52;
	public static final int TARGETOPERATINGSYSTEM_BeOS = 53;
	public static final int TARGETOPERATINGSYSTEM_HPMPE = 54;
	public static final int TARGETOPERATINGSYSTEM_NextStep = 55;
	public static final int TARGETOPERATINGSYSTEM_PalmPilot = 56;
	public static final int TARGETOPERATINGSYSTEM_Rhapsody = 57;
	public static final int TARGETOPERATINGSYSTEM_Windows2000 = 58;
	public static final int TARGETOPERATINGSYSTEM_Dedicated = 59;
	public static final int TARGETOPERATINGSYSTEM_Tru64UNIX = 6;
	public static final int TARGETOPERATINGSYSTEM_OS390 = 60;
	public static final int TARGETOPERATINGSYSTEM_VSE = 61;
	public static final int TARGETOPERATINGSYSTEM_TPF = 62;
	public static final int TARGETOPERATINGSYSTEM_WindowsRMe = 63;
	public static final int TARGETOPERATINGSYSTEM_CalderaOpenUNIX = 64;
	public static final int TARGETOPERATINGSYSTEM_OpenBSD = 65;
	public static final int TARGETOPERATINGSYSTEM_NotApplicable = 66;
	public static final int TARGETOPERATINGSYSTEM_WindowsXP = 67;
	public static final int TARGETOPERATINGSYSTEM_OpenVMS = 7;
	public static final int TARGETOPERATINGSYSTEM_HPUX = 8;
	public static final int TARGETOPERATINGSYSTEM_AIX = 9;
	

	static {
		SoftwareElementStateMap.put("0","Deployable");
		SoftwareElementStateMap.put("1","Installable");
		SoftwareElementStateMap.put("2","Executable");
		SoftwareElementStateMap.put("3","Running");
		TargetOperatingSystemMap.put("0","Unknown");
		TargetOperatingSystemMap.put("1","Other");
		TargetOperatingSystemMap.put("10","MVS");
		TargetOperatingSystemMap.put("11","OS400");
		TargetOperatingSystemMap.put("12","OS/2");
		TargetOperatingSystemMap.put("13","JavaVM");
		TargetOperatingSystemMap.put("14","MSDOS");
		TargetOperatingSystemMap.put("15","WIN3x");
		TargetOperatingSystemMap.put("16","WIN95");
		TargetOperatingSystemMap.put("17","WIN98");
		TargetOperatingSystemMap.put("18","WINNT");
		TargetOperatingSystemMap.put("19","WINCE");
		TargetOperatingSystemMap.put("2","MACOS");
		TargetOperatingSystemMap.put("20","NCR3000");
		TargetOperatingSystemMap.put("21","NetWare");
		TargetOperatingSystemMap.put("22","OSF");
		TargetOperatingSystemMap.put("23","DC/OS");
		TargetOperatingSystemMap.put("24","Reliant UNIX");
		TargetOperatingSystemMap.put("25","SCO UnixWare");
		TargetOperatingSystemMap.put("26","SCO OpenServer");
		TargetOperatingSystemMap.put("27","Sequent");
		TargetOperatingSystemMap.put("28","IRIX");
		TargetOperatingSystemMap.put("29","Solaris");
		TargetOperatingSystemMap.put("3","ATTUNIX");
		TargetOperatingSystemMap.put("30","SunOS");
		TargetOperatingSystemMap.put("31","U6000");
		TargetOperatingSystemMap.put("32","ASERIES");
		TargetOperatingSystemMap.put("33","TandemNSK");
		TargetOperatingSystemMap.put("34","TandemNT");
		TargetOperatingSystemMap.put("35","BS2000");
		TargetOperatingSystemMap.put("36","LINUX");
		TargetOperatingSystemMap.put("37","Lynx");
		TargetOperatingSystemMap.put("38","XENIX");
		TargetOperatingSystemMap.put("39","VM/ESA");
		TargetOperatingSystemMap.put("4","DGUX");
		TargetOperatingSystemMap.put("40","Interactive UNIX");
		TargetOperatingSystemMap.put("41","BSDUNIX");
		TargetOperatingSystemMap.put("42","FreeBSD");
		TargetOperatingSystemMap.put("43","NetBSD");
		TargetOperatingSystemMap.put("44","GNU Hurd");
		TargetOperatingSystemMap.put("45","OS9");
		TargetOperatingSystemMap.put("46","MACH Kernel");
		TargetOperatingSystemMap.put("47","Inferno");
		TargetOperatingSystemMap.put("48","QNX");
		TargetOperatingSystemMap.put("49","EPOC");
		TargetOperatingSystemMap.put("5","DECNT");
		TargetOperatingSystemMap.put("50","IxWorks");
		TargetOperatingSystemMap.put("51","VxWorks");
		TargetOperatingSystemMap.put("52","MiNT");
		TargetOperatingSystemMap.put("53","BeOS");
		TargetOperatingSystemMap.put("54","HP MPE");
		TargetOperatingSystemMap.put("55","NextStep");
		TargetOperatingSystemMap.put("56","PalmPilot");
		TargetOperatingSystemMap.put("57","Rhapsody");
		TargetOperatingSystemMap.put("58","Windows 2000");
		TargetOperatingSystemMap.put("59","Dedicated");
		TargetOperatingSystemMap.put("6","Tru64 UNIX");
		TargetOperatingSystemMap.put("60","OS/390");
		TargetOperatingSystemMap.put("61","VSE");
		TargetOperatingSystemMap.put("62","TPF");
		TargetOperatingSystemMap.put("63","Windows (R) Me");
		TargetOperatingSystemMap.put("64","Caldera Open UNIX");
		TargetOperatingSystemMap.put("65","OpenBSD");
		TargetOperatingSystemMap.put("66","Not Applicable");
		TargetOperatingSystemMap.put("67","Windows XP");
		TargetOperatingSystemMap.put("7","OpenVMS");
		TargetOperatingSystemMap.put("8","HPUX");
		TargetOperatingSystemMap.put("9","AIX");
		
	}
	public SoftwareElement(Delphi delphi) { this("CIM_SoftwareElement", delphi); }
		public SoftwareElement() { this("CIM_SoftwareElement", null); }
	/**
	 * All five key names are registered, so the state and target OS codes sit in the key set
	 * alongside Name, SoftwareElementID and Version.
	 */
	protected SoftwareElement(String className, Delphi delphi) {
		super(className, delphi);
		keyNames.add("Name");
		keyNames.add("SoftwareElementID");
		keyNames.add("SoftwareElementState");
		keyNames.add("TargetOperatingSystem");
		keyNames.add("Version");
		// The flag is set only after all five names have been added.
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}
	public String getBuildNumber() { return (String) getProperty("BuildNumber"); }
	public void setBuildNumber(String value) throws DelphiException { setProperty("BuildNumber" ,value ); }
	public String getCodeSet() { return (String) getProperty("CodeSet"); }
	public void setCodeSet(String value) throws DelphiException { setProperty("CodeSet" ,value ); }

	public String getESMClassName() { return (String) getProperty("ESMClassName"); }
	public void setESMClassName(String value) throws DelphiException { setProperty("ESMClassName" ,value ); }
	public String getESMObjectPath() { return (String) getProperty("ESMObjectPath"); }
	public void setESMObjectPath(String value) throws DelphiException { setProperty("ESMObjectPath" ,value ); }
	public String getIdentificationCode() { return (String) getProperty("IdentificationCode"); }
	public void setIdentificationCode(String value) throws DelphiException { setProperty("IdentificationCode" ,value ); }
	public String getLanguageEdition() { return (String) getProperty("LanguageEdition"); }
	public void setLanguageEdition(String value) throws DelphiException { setProperty("LanguageEdition" ,value ); }
	public String getManufacturer() { return (String) getProperty("Manufacturer"); }
	public void setManufacturer(String value) throws DelphiException { setProperty("Manufacturer" ,value ); }
	public String getName() { return (String) getProperty("Name"); }
	public void setName(String value) throws DelphiException { setProperty("Name" ,value ); }
	public String getOtherTargetOS() { return (String) getProperty("OtherTargetOS"); }
	public void setOtherTargetOS(String value) throws DelphiException { setProperty("OtherTargetOS" ,value ); }
	public String getSerialNumber() { return (String) getProperty("SerialNumber"); }
	public void setSerialNumber(String value) throws DelphiException { setProperty("SerialNumber" ,value ); }
	public String getSoftwareElementID() { return (String) getProperty("SoftwareElementID"); }
	public void setSoftwareElementID(String value) throws DelphiException { setProperty("SoftwareElementID" ,value ); }
	public Integer getSoftwareElementState() { return (Integer) getProperty("SoftwareElementState"); }
	/**
	 * Converts the code to its decimal string and looks it up, so state 2 becomes "2" and then
	 * "Executable". The state must be set first, because a null state makes the toString call
	 * throw NullPointerException.
	 */
	public String getSoftwareElementStateValue() { return (String) SoftwareElementStateMap.get(getSoftwareElementState().toString()); }
	/**
	 * A null value skips the check and is passed straight to setProperty. A non-null value must be
	 * a map key: 3 becomes "3" and is stored, while 4 or -1 throws InvalidValueException before
	 * setProperty, leaving the stored value unchanged.
	 */
	public void setSoftwareElementState(Integer value) throws DelphiException {
			if ( (value != null) && (! SoftwareElementStateMap.containsKey(value.toString()) ) ) {
				throw new InvalidValueException();
			}
			setProperty("SoftwareElementState" ,value );
		}

	public Integer getTargetOperatingSystem() { return (Integer) getProperty("TargetOperatingSystem"); }
	/**
	 * Works the same way as the state label lookup, so 29 gives "Solaris" and 66 gives "Not
	 * Applicable". A null code throws NullPointerException.
	 */
	public String getTargetOperatingSystemValue() { return (String) TargetOperatingSystemMap.get(getTargetOperatingSystem().toString()); }
	/**
	 * Accepts null or any code from 0 to 67. For example, 68 becomes "68", which is not a key, so
	 * InvalidValueException is thrown and nothing is stored.
	 */
	public void setTargetOperatingSystem(Integer value) throws DelphiException {
			if ( (value != null) && (! TargetOperatingSystemMap.containsKey(value.toString()) ) ) {
				throw new InvalidValueException();
			}
			setProperty("TargetOperatingSystem" ,value );
		}

	public Date getUpdateTime() { return (Date) getProperty("UpdateTime"); }
	public void setUpdateTime(Date value) throws DelphiException { setProperty("UpdateTime" ,value ); }
	public String getVersion() { return (String) getProperty("Version"); }
	public void setVersion(String value) throws DelphiException { setProperty("Version" ,value ); }
	/**
	 * Returns CIM_CollectedSoftwareElements associations in which this element is the Member,
	 * ordered by orderByArray. The array is empty when there are no matches, and an element of
	 * another type makes the cast throw ClassCastException.
	 */
	public CollectedSoftwareElements[] getCollectedSoftwareElements(SortProperty[] orderByArray) throws DelphiException {
		DataBean[] result = super.getAssociations("CIM_CollectedSoftwareElements","Member",orderByArray,true,false);
		CollectedSoftwareElements[] answer = new CollectedSoftwareElements[result.length];
		for (int i=0;i<result.length;i++) {
			answer[i] = (CollectedSoftwareElements) result[i];
		}
		return answer;
	}
	/**
	 * Returns the other end of the same association, the InstalledProduct beans that collect this
	 * element.
	 */
	public InstalledProduct[] getInstancesByCollectedSoftwareElements(SortProperty[] orderByArray) throws DelphiException {
		DataBean[] result = super.getInstancesBy("CIM_CollectedSoftwareElements","Member",orderByArray,true,null);
		InstalledProduct[] answer = new InstalledProduct[result.length];
		for (int i=0;i<result.length;i++) {
			answer[i] = (InstalledProduct) result[i];
		}
		return answer;
	}
	/**
	 * Adds a CIM_CollectedSoftwareElements link with this element as Member and inst at the other
	 * end, and returns the new association bean.
	 */
	public CollectedSoftwareElements addInstanceByCollectedSoftwareElements(InstalledProduct inst) throws DelphiException {
		return (CollectedSoftwareElements) super.addInstanceBy("CIM_CollectedSoftwareElements","Member",inst);
	}
	/**
	 * Here the role is Software in CIM_InstalledSoftwareElement, and each result is cast to
	 * InstalledSoftwareElement.
	 */
	public InstalledSoftwareElement[] getInstalledSoftwareElement(SortProperty[] orderByArray) throws DelphiException {
		DataBean[] result = super.getAssociations("CIM_InstalledSoftwareElement","Software",orderByArray,true,false);
		InstalledSoftwareElement[] answer = new InstalledSoftwareElement[result.length];
		for (int i=0;i<result.length;i++) {
			answer[i] = (InstalledSoftwareElement) result[i];
		}
		return answer;
	}
	/**
	 * Returns the ComputerSystem beans at the other end of CIM_InstalledSoftwareElement, in the
	 * order given by orderByArray.
	 */
	public ComputerSystem[] getInstancesByInstalledSoftwareElement(SortProperty[] orderByArray) throws DelphiException {
		DataBean[] result = super.getInstancesBy("CIM_InstalledSoftwareElement","Software",orderByArray,true,null);
		ComputerSystem[] answer = new ComputerSystem[result.length];
		for (int i=0;i<result.length;i++) {
			answer[i] = (ComputerSystem) result[i];
		}
		return answer;
	}
	/**
	 * Adds a CIM_InstalledSoftwareElement link between this element, as Software, and inst, and
	 * returns the association bean.
	 */
	public InstalledSoftwareElement addInstanceByInstalledSoftwareElement(ComputerSystem inst) throws DelphiException {
		return (InstalledSoftwareElement) super.addInstanceBy("CIM_InstalledSoftwareElement","Software",inst);
	}
}
