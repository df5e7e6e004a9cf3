package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * Bean for CIM_DiagnosticSetting, keyed by SettingID; the three enumerated properties are checked
 * against the maps below.
 */
public class DiagnosticSetting extends Setting {

	/**
	 * The keys are decimal strings of the LOGOPTIONS_ codes, for example "10" maps to
	 * "Configuration". Both the setter check and the label lookup depend on that form.
	 */
	protected static HashMap LogOptionsMap = new HashMap();
	/**
	 * The constants are listed out of numeric order, but the codes run 0 to 12 with no gaps.
	 */
	public static final int
		LOGOPTIONS_Unknown = 0,
		LOGOPTIONS_Other = 1,
		LOGOPTIONS_Configuration = 10,
		LOGOPTIONS_Subtests = 11,
		LOGOPTIONS_References = 12,
		LOGOPTIONS_TestErrors = 2,
		LOGOPTIONS_SoftErrors = 3,
		LOGOPTIONS_Status = 4,
		LOGOPTIONS_Warnings = 5,
		LOGOPTIONS_FRUInformation = 6,
		LOGOPTIONS_Debug = 7,
		LOGOPTIONS_Statistics = 8,
		LOGOPTIONS_Actions = 9;
	/**
	 * Keys are decimal strings of the LOOPCONTROL_ codes 0 to 5.
	 */
	protected static HashMap LoopControlMap = new HashMap();
	public static final int
		LOOPCONTROL_Unknown = 0,
		LOOPCONTROL_Other = 1,
		LOOPCONTROL_Continuous = 2,
		LOOPCONTROL_Count = 3,
		LOOPCONTROL_Timer = 4,
		LOOPCONTROL_ErrorCount = 5;
	/**
	 * Keys are decimal strings of the codes 0 to 3, and the labels contain spaces, for example "3"
	 * maps to "All Warnings".
	 */
	protected static HashMap TestWarningLevelMap = new HashMap();
	public static final int
		TESTWARNINGLEVEL_NoWarnings = 0,
		TESTWARNINGLEVEL_MissingResources = 1,
		TESTWARNINGLEVEL_TestingImpacts = 2,
		TESTWARNINGLEVEL_AllWarnings = 3;

	static {
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_Unknown), "Unknown");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_Other), "Other");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_Configuration), "Configuration");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_Subtests), "Subtests");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_References), "References");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_TestErrors), "TestErrors");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_SoftErrors), "SoftErrors");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_Status), "Status");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_Warnings), "Warnings");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_FRUInformation), "FRUInformation");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_Debug), "Debug");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_Statistics), "Statistics");
		LogOptionsMap.put(
			String.valueOf(LOGOPTIONS_Actions), "Actions");

		LoopControlMap.put(
			String.valueOf(LOOPCONTROL_Unknown), "Unknown");
		LoopControlMap.put(
			String.valueOf(LOOPCONTROL_Other), "Other");
		LoopControlMap.put(
			String.valueOf(LOOPCONTROL_Continuous), "Continuous");
		LoopControlMap.put(
			String.valueOf(LOOPCONTROL_Count), "Count");
		LoopControlMap.put(
			String.valueOf(LOOPCONTROL_Timer), "Timer");
		LoopControlMap.put(
			String.valueOf(LOOPCONTROL_ErrorCount), "ErrorCount");

		TestWarningLevelMap.put(
			String.valueOf(TESTWARNINGLEVEL_NoWarnings), "No Warnings");
		TestWarningLevelMap.put(
			String.valueOf(TESTWARNINGLEVEL_MissingResources),
			"Missing Resources");
		TestWarningLevelMap.put(
			String.valueOf(TESTWARNINGLEVEL_TestingImpacts),
			"Testing Impacts");
		TestWarningLevelMap.put(
			String.valueOf(TESTWARNINGLEVEL_AllWarnings), "All Warnings");
	}

	/**
	 * @params Delphi delphi
	 */
	public DiagnosticSetting(Delphi delphi) {
		this("CIM_DiagnosticSetting", delphi);
	}
	/**
	 * Creates a bean without a Delphi interface.
	 */
	public DiagnosticSetting() {
		this("CIM_DiagnosticSetting", null);
	}
	/**
	 * Superclass constructor.
	 *
	 * @param class name
	 * @param delphi interface (if any)
	 */
	protected DiagnosticSetting(String theClass, Delphi delphi) {
		super(theClass, delphi);
		// SettingID is the only key added here, on top of whatever the Setting constructor set.
		keyNames.add("SettingID");
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	/****** Property getters/setters. *****/
	/** CIM Property: ESMClassName.
	 * @return String.
	 */
	public String getESMClassName() {
		return (String)getProperty("ESMClassName");
	}
	/** CIM Property: ESMClassName.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setESMClassName(String s) throws DelphiException {
		setProperty("ESMClassName", s);
	}
	/** CIM Property: ESMObjectPath.
	 * @return String.
	 */
	public String getESMObjectPath() {
		return (String)getProperty("ESMObjectPath");
	}
	/** CIM Property: ESMObjectPath.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setESMObjectPath(String s) throws DelphiException {
		setProperty("ESMObjectPath", s);
	}
	/** CIM Property: HaltOnError.
	 * @return Boolean.
	 */
	public Boolean getHaltOnError() {
		return (Boolean)getProperty("HaltOnError");
	}
	/** CIM Property: HaltOnError.
	 * @param Boolean.
	 * @throws DelphiException
	 */
	public void setHaltOnError(Boolean b) throws DelphiException {
		setProperty("HaltOnError", b);
	}
	/** CIM Property: LogOptions.
	 * @return Integer[].
	 */
	public Integer[] getLogOptions() {
		return (Integer[])getProperty("LogOptions");
	}
	/**
	 * Returns one label per stored code, in the same order. It throws NullPointerException if the
	 * property is unset or holds a null element; a code not in the map gives a null label.
	 */
	public String[] getLogOptionsValue() {
		Integer[] io = getLogOptions();
		String[] value = new String[io.length];
		for (int i = 0; i < value.length; i++) {
			// The stored codes are turned back into the same decimal-string form the map keys use.
			value[i] = (String) LogOptionsMap.get(
				String.valueOf(io[i].toString()));
		}
		return value;
	}
	/**
	 * Rejects the whole array if any non-null element is not a known code, and stores nothing in
	 * that case. Null elements and a null array pass unchecked.
	 */
	public void setLogOptions(Integer[] a) throws DelphiException {
		if (a != null) {
			for (int i = 0; i < a.length; i++) {
				if (a[i] != null && !LogOptionsMap.containsKey(
						a[i].toString())) {
					throw new InvalidValueException();
				}
			}
		}
		setProperty("LogOptions", a);
	}
	/** CIM Property: LoopControl.
	 * @return Integer[].
	 */
	public Integer[] getLoopControl() {
		return (Integer[])getProperty("LoopControl");
	}
	/**
	 * Returns the labels for the stored loop-control codes in order; an unset property or a null
	 * element throws NullPointerException.
	 */
	public String[] getLoopControlValue() {
		Integer[] io = getLoopControl();
		String[] value = new String[io.length];
		for (int i = 0; i < value.length; i++) {
			value[i] = (String) LoopControlMap.get(
				io[i].toString());
		}
		return value;
	}
	/**
	 * Checks every non-null element against LoopControlMap before storing; one unknown code, such
	 * as 6, causes InvalidValueException and nothing is stored.
	 */
	public void setLoopControl(Integer[] a) throws DelphiException {
		if (a != null) {
			for (int i = 0; i < a.length; i++) {
				if (a[i] != null && !LoopControlMap.containsKey(
						String.valueOf(a[i]))) {
					throw new InvalidValueException();
				}
			}
		}
		setProperty("LoopControl", a);
	}
	/** CIM Property: LoopControlParameter.
	 * @return String[].
	 */
	public String[] getLoopControlParameter() {
		return (String[])getProperty("LoopControlParameter");
	}
	/** CIM Property: LoopControlParameter.
	 * @param String[].
	 * @throws DelphiException
	 */
	public void setLoopControlParameter(String[] a) throws DelphiException {
		setProperty("LoopControlParameter", a);
	}
	/** CIM Property: OtherLogOptionsDescriptions.
	 * @return String[].
	 */
	public String[] getOtherLogOptionsDescriptions() {
		return (String[])getProperty("OtherLogOptionsDescriptions");
	}
	/** CIM Property: OtherLogOptionsDescriptions.
	 * @param String[].
	 * @throws DelphiException
	 */
	public void setOtherLogOptionsDescriptions(String[] a)
			throws DelphiException {
		setProperty("OtherLogOptionsDescriptions", a);
	}
	/** CIM Property: OtherLoopControlDescriptions.
	 * @return String.
	 */
	public String getOtherLoopControlDescriptions() {
		return (String)getProperty("OtherLoopControlDescriptions");
	}
	/** CIM Property: OtherLoopControlDescriptions.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setOtherLoopControlDescriptions(String s)
			throws DelphiException {
		setProperty("OtherLoopControlDescriptions", s);
	}
	/** CIM Property: PercentOfTestCoverage.
	 * @return Short.
	 */
	public Short getPercentOfTestCoverage() {
		return (Short)getProperty("PercentOfTestCoverage");
	}
	/** CIM Property: PercentOfTestCoverage.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setPercentOfTestCoverage(Short s) throws DelphiException {
		setProperty("PercentOfTestCoverage", s);
	}
	/** CIM Property: QuickMode.
	 * @return Boolean.
	 */
	public Boolean getQuickMode() {
		return (Boolean)getProperty("QuickMode");
	}
	/** CIM Property: QuickMode.
	 * @param Boolean.
	 * @throws DelphiException
	 */
	public void setQuickMode(Boolean b) throws DelphiException {
		setProperty("QuickMode", b);
	}
	/** CIM Property: ReportSoftErrors.
	 * @return Boolean.
	 */
	public Boolean getReportSoftErrors() {
		return (Boolean)getProperty("ReportSoftErrors");
	}
	/** CIM Property: ReportSoftErrors.
	 * @param Boolean.
	 * @throws DelphiException
	 */
	public void setReportSoftErrors(Boolean b) throws DelphiException {
		setProperty("ReportSoftErrors", b);
	}
	/** CIM Property: ReportStatusMessages.
	 * @return Boolean.
	 */
	public Boolean getReportStatusMessages() {
		return (Boolean)getProperty("ReportStatusMessages");
	}
	/** CIM Property: ReportStatusMessages.
	 * @param Boolean.
	 * @throws DelphiException
	 */
	public void setReportStatusMessages(Boolean b)
			throws DelphiException {
		setProperty("ReportStatusMessages", b);
	}
	/** CIM Property: ResultPersistence.
	 * @return Long.
	 */
	public Long getResultPersistence() {
		return (Long)getProperty("ResultPersistence");
	}
	/** CIM Property: ResultPersistence.
	 * @param l.
	 * @throws DelphiException
	 */
	public void setResultPersistence(Long l) throws DelphiException {
		setProperty("ResultPersistence", l);
	}
	/** CIM Property: SettingID.
	 * @return String.
	 */
	public String getSettingID() {
		return (String)getProperty("SettingID");
	}
	/** CIM Property: SettingID.
	 * @param string.
	 * @throws DelphiException
	 */
	public void setSettingID(String string) throws DelphiException {
		// SettingID is the key, so setting it changes which setting this bean identifies.
		setProperty("SettingID", string);
	}
	/** CIM Property: TestWarningLevel.
	 * @return Integer.
	 */
	public Integer getTestWarningLevel() {
		return (Integer)getProperty("TestWarningLevel");
	}
	/**
	 * Returns the label for the stored level, for example 2 gives "Testing Impacts"; it throws
	 * NullPointerException if the level is unset.
	 */
	public String getTestWarningLevelValue() {
		Integer io = getTestWarningLevel();
		String value = null;
		value = (String) TestWarningLevelMap.get(
			String.valueOf(io.toString()));
		return value;
	}
	/**
	 * A null level is accepted and stored; any non-null value outside 0 to 3 throws
	 * InvalidValueException before anything is stored.
	 */
	public void setTestWarningLevel(Integer i) throws DelphiException {
		if (i != null && !TestWarningLevelMap.containsKey(i.toString())) {
			throw new InvalidValueException();
		}
		setProperty("TestWarningLevel", i);
	}
	/** CIM Property: UpdateTime.
	 * @return Date.
	 */
	public Date getUpdateTime() {
		return (Date)getProperty("UpdateTime");
	}
	/** CIM Property: UpdateTime.
	 * @param d.
	 * @throws DelphiException
	 */
	public void setUpdateTime(Date d) throws DelphiException {
		setProperty("UpdateTime", d);
	}

}
