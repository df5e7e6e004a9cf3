package com.sun.jade.cim.diag;

import com.sun.jade.cim.bean.SADE_DiagnosticSetting;
import com.sun.jade.cim.diag.param.HaltOnErrorParameter;
import com.sun.jade.cim.diag.param.PercentOfTestCoverageParameter;
import com.sun.jade.cim.diag.param.QuickModeParameter;
import com.sun.jade.cim.diag.param.ReportSoftErrorsParameter;
import com.sun.jade.cim.diag.param.ReportStatusMessagesParameter;
import com.sun.jade.cim.diag.param.TestWarningLevelParameter;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.cim.util.ParameterType;

import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMQualifierType;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

/**
 * Class representing diagnostic settings.
 *
 */
public class DiagnosticSetting extends SADE_DiagnosticSetting
{
	private static final String sccs_id =
    "@(#)DiagnosticSetting.java\t1.27 02/12/04 SMI";

	/** Default name of a diagnostic setting. */
    public static final String DEFAULT_SETTING_ID = "Default";

    /** The name of the parameter associated with the test warning level. */
    public static final String WARNING_PARMETER = "TestWarningLevel";

    /** The name of the parameter associated with reporting soft errors. */
    public static final String ERRORS_PARMETER = "ReportSoftErrors";

    /** The name of the parameter associated with reporting status messages. */
    public static final String STATUS_PARMETER = "ReportStatusMessages";

    /** The name of the parameter associated with halting on error. */
    public static final String HALT_PARMETER = "HaltOnError";

    /** The name of the parameter associated with quick mode. */
    public static final String QUICK_MODE_PARMETER = "QuickMode";

    /** The name of the parameter associated with percent of test coverage. */
    public static final String PERCENT_PARAMETER = "PercentOfTestCoverage";

    /** The CIM creation class name property name. */
    public static final String CLASS_KEY_NAME = "CreationClassName";

    /** The CIM key property name.  For now, same as settingID. */
    public static final String KEY_NAME = "SettingID";


    /**
     * An array of the names of the default parameters.
     */
    private static final String[] defaultParameters =
    {
	WARNING_PARMETER, ERRORS_PARMETER, STATUS_PARMETER, HALT_PARMETER,
	QUICK_MODE_PARMETER, PERCENT_PARAMETER
    };

    /**
     * An array of the names of the base properties.
     */
    private static final String[] baseProperties =
    {
	KEY_NAME,
	CLASS_KEY_NAME,
	"Caption",
	"Description"
    };

    /**
     * A vector of <CODE>TestParameter</CODE> objects.
     */
    private Vector testParameters;

    /**
     * Creates a new <CODE>DiagnosticSetting</CODE> object.
     * This is the default constructor.
     */
    public DiagnosticSetting()
    {
	this.testParameters = new Vector();
	setSettingID(DEFAULT_SETTING_ID);

	// Only warning level, soft errors, status messages and halt on error are added. Quick mode and
	// coverage must be added explicitly.
	addDefaultParameters();
    }

    /**
     * Creates a new <CODE>DiagnosticSetting</CODE> object.
     * This is a class name constructor
     */
    public DiagnosticSetting(String className)
    {
	this.testParameters = new Vector();
	setCreationClassName(className);
	setSettingID(DEFAULT_SETTING_ID);

	addDefaultParameters();
    }

    /**
     * Creates a new <CODE>DiagnosticSetting</CODE> object.
     * This is a class name constructor
     * @param l The Locale to use for description strings.
     */
    public DiagnosticSetting(Locale l, String className)
    {
	this.testParameters = new Vector();
	setCreationClassName(className);
	setSettingID(DEFAULT_SETTING_ID);

	// This path passes the locale into each default parameter for its description strings.
	addDefaultParameters(l);
    }

    /**
     * Creates a new <CODE>DiagnosticSetting</CODE> object.
     * @param settingID A key to uniquely identify this setting
     * instance.
     * @param caption A short description for this setting instance.
     * @param description A more verbose description for this
     * setting instance.
     */
    public DiagnosticSetting(String settingID, String caption,
			     String description)
    {
	setSettingID(settingID);
	setCaption(caption);
	setDescription(description);

	// The capacity of 6 matches the number of standard parameter names.
	this.testParameters = new Vector(6);

	addDefaultParameters();
    }

    /**
     * Get the unique key of this setting. The SettingID is used as
     * the key.
     */
    public String getKey()
    {
	// The key is the SettingID, so two settings with the same ID share a key.
	return getSettingID();
    }

    /**
     * Get the test parameters. This method clones the vector, so the
     * caller can't modify it.
     */
    public Vector getTestParameters()
    {
	// Vector.clone copies only the list, so callers may reorder it freely, but the TestParameter
	// objects in it are the ones this setting holds.
	return (Vector)testParameters.clone();
    }

    /**
     * Get the test parameters, as an array of TestParameters.
     * This method clones each parameter, so the
     * caller can't modify them.
     */
    public TestParameter[] getTestParametersArray()
    {
	// Each element is cloned, so changes to the returned array never reach this setting.
	TestParameter[] params = new TestParameter[testParameters.size()];
	for(int i = 0; i < params.length; i++)
	    params[i] = (TestParameter)((TestParameter)testParameters.get(i)).clone();
	return params;
    }

    /**
     * Get the test parameter with the given name.
     * @param parameterName The name of the parameter.
     */
    public TestParameter getTestParameter(String parameterName)
    {
	for (int i = 0; i < testParameters.size(); i++) {
	    TestParameter param = (TestParameter)testParameters.get(i);
	    // The first name matching without regard to case wins. The returned clone is detached, so
	    // values must be changed through setTestParameter.
	    if (parameterName.equalsIgnoreCase(param.getName())) {
		// clone to protect incorrect changes
		return (TestParameter)param.clone();
	    }
	}

	return null;
    }

    /**
     * Set the current value of the parameter with the given name.
     * @param parameterName The name of the parameter.
     * @param s The new value. This must be a value which can be set
     * for the parameter. If not, results are unpredictable.
     * @return the result of setting the value, or null if there is
     * no parameter with the given name.
     */
    public Object setTestParameter(String parameterName, String s)
    {
	for (int i = 0; i < testParameters.size(); i++) {
	    TestParameter param = (TestParameter)testParameters.get(i);
	    if (parameterName.equalsIgnoreCase(param.getName())) {
		// Unlike getTestParameter, this changes the stored parameter itself, not a copy.
		return param.setCurrentValueFromString(s);
	    }
	}

	return null;
    }

    /**
     * Add the given <CODE>TestParameter</CODE> to the vector
     * of test parameters.
     */
    public void addParameter(TestParameter param)
    {
	// Names are matched ignoring case. A match is replaced in its existing position and anything
	// else is appended, so no two entries share a name that differs only in case.
	for (int i = 0; i < testParameters.size(); i++) {
	    TestParameter p = (TestParameter)testParameters.get(i);
	    if (param.getName().equalsIgnoreCase(p.getName())) {
		testParameters.setElementAt(param, i);
		return;
	    }
	}

	// Order of insertion is kept and is the order used by toString, toMof and getCIMClass.
	testParameters.add(param);
    }

    /**
     * Remove the <CODE>TestParameter</CODE> with the given name from
     * the vector of test parameters.
     */
    public void removeParameter(String parameterName)
    {
	for (int i = 0; i < testParameters.size(); i++) {
	    TestParameter param = (TestParameter)testParameters.get(i);
	    if (parameterName.equalsIgnoreCase(param.getName())) {
		// Removal matches names ignoring case.
		testParameters.remove(param);
	    }
	}
    }

    /**
     * Initialize the current values. This sets each test parameter's
     * current values to its default.
     */
    public void initCurrentParameters()
    {
	for (int i = 0; i < testParameters.size(); i++) {
	    TestParameter param = (TestParameter)testParameters.elementAt(i);
	    // This resets the stored objects directly. A clone obtained earlier keeps its old value.
	    param.setCurrentValue(param.getDefaultValue());
        }
    }

    /**
     * Add some parameters with default values.
     * This is called by constructors.
     */
    public final void addDefaultParameters()
    {
	// Level 3 and three true flags are the starting defaults. The no-argument add methods use 0
	// and false instead, except halt on error, which uses true.
	addTestWarningLevelParameter(3);
	addReportSoftErrorsParameter(true);
	addReportStatusMessagesParameter(true);
	addHaltOnErrorParameter(true);
    }

    /**
     * Add some parameters with default values.
     * This is called by constructors.
     * @param loc The Locale to use for description strings.
     */
    public final void addDefaultParameters(Locale loc)
    {
	// addParameter replaces by name, so calling this after addDefaultParameters() swaps in
	// locale-aware versions rather than adding duplicates.
	addParameter(new TestWarningLevelParameter(loc, 3));
	addParameter(new ReportSoftErrorsParameter(loc, true));
	addParameter(new ReportStatusMessagesParameter(loc, true));
	addParameter(new HaltOnErrorParameter(loc, true));
    }

    /**
     * Add an <CODE>TestWarningLevelParameter</CODE> to the vector
     * of test parameters.
     * @param level The warning level.
     */
    public void addTestWarningLevelParameter(int level)
    {
	addParameter(new TestWarningLevelParameter(level));
    }

    /**
     * Add an <CODE>TestWarningLevelParameter</CODE> to the vector
     * of test parameters.
     */
    public void addTestWarningLevelParameter()
    {
	addTestWarningLevelParameter(0);
    }

    /**
     * Add an <CODE>ReportSoftErrorsParameter</CODE> to the vector
     * of test parameters.
     * @param enable Whether to report soft errors.
     */
    public void addReportSoftErrorsParameter(boolean enable)
    {
	addParameter(new ReportSoftErrorsParameter(enable));
    }

    /**
     * Add an <CODE>ReportSoftErrorsParameter</CODE> to the vector
     * of test parameters.
     */
    public void addReportSoftErrorsParameter()
    {
	addReportSoftErrorsParameter(false);
    }

    /**
     * Add an <CODE>ReportStatusMessagesParameter</CODE> to the vector
     * of test parameters.
     * @param enable Whether to report status messages.
     */
    public void addReportStatusMessagesParameter(boolean enable)
    {
	addParameter(new ReportStatusMessagesParameter(enable));
    }

    /**
     * Add an <CODE>ReportStatusMessagesParameter</CODE> to the vector
     * of test parameters.
     */
    public void addReportStatusMessagesParameter()
    {
	addReportStatusMessagesParameter(false);
    }

    /**
     * Add an <CODE>HaltOnErrorParameter</CODE> to the vector
     * of test parameters.
     * @param enable Whether to halt on errors.
     * @param loc The Locale to use for description strings.
     */
    public void addHaltOnErrorParameter(Locale loc, boolean enable)
    {
	addParameter(new HaltOnErrorParameter(loc, enable));
    }

    /**
     * Add an <CODE>HaltOnErrorParameter</CODE> to the vector
     * of test parameters.
     * @param enable Whether to halt on errors.
     */
    public void addHaltOnErrorParameter(boolean enable)
    {
	addParameter(new HaltOnErrorParameter(enable));
    }

    /**
     * Add an <CODE>HaltOnErrorParameter</CODE> to the vector
     * of test parameters.
     */
    public void addHaltOnErrorParameter()
    {
	addHaltOnErrorParameter(true);
    }

    /**
     * Add an <CODE>QuickModeParameter</CODE> to the vector
     * of test parameters.
     * @param enable Whether to run in quick mode.
     * @param loc The Locale to use for description strings.
     */
    public void addQuickModeParameter(Locale loc, boolean enable)
    {
	addParameter(new QuickModeParameter(loc, enable));
    }

    /**
     * Add an <CODE>QuickModeParameter</CODE> to the vector
     * of test parameters.
     * @param enable Whether to run in quick mode.
     */
    public void addQuickModeParameter(boolean enable)
    {
	addParameter(new QuickModeParameter(enable));
    }

    /**
     * Add an <CODE>QuickModeParameter</CODE> to the vector
     * of test parameters.
     */
    public void addQuickModeParameter()
    {
	addQuickModeParameter(false);
    }

    /**
     * Add an <CODE>PercentOfTestCoverageParameter</CODE> to the vector
     * of test parameters.
     * @param coverage The percent of coverage requested.
     * @param loc The Locale to use for description strings.
     */
    public void addPercentOfTestCoverageParameter(Locale loc, int coverage)
    {
	addParameter(new PercentOfTestCoverageParameter(loc, coverage));
    }

    /**
     * Add an <CODE>PercentOfTestCoverageParameter</CODE> to the vector
     * of test parameters.
     * @param coverage The percent of coverage requested.
     */
    public void addPercentOfTestCoverageParameter(int coverage)
    {
	addParameter(new PercentOfTestCoverageParameter(coverage));
    }

    /**
     * Add an <CODE>PercentOfTestCoverageParameter</CODE> to the vector
     * of test parameters.
     */
    public void addPercentOfTestCoverageParameter()
    {
	addPercentOfTestCoverageParameter(100);
    }

    /**
     * Remove the quick mode and coverage parameters unless the given
     * codes contain 7.
     */
    public void pruneUnsupportedSettings(UnsignedInt16[] sysState)
    {
	// The parameter list is shortened only when no code equals 7.
	boolean goodInit = true;
	final int missingCode = 7;

	if (sysState != null) {
	    for (int i = 0; i < sysState.length; i++) {
		if (sysState[i].intValue() == missingCode) {
		    goodInit = false;
		    break;
		}
	    }
	}

	// Quick mode and coverage are removed unless some code equals 7. A null array counts as having
	// no 7, so both are removed.
	if (goodInit) {
	    removeParameter(QUICK_MODE_PARMETER);
	    removeParameter(PERCENT_PARAMETER);
	}
    }

    /**
     * Remove the quick mode and coverage parameters unless the given
     * codes contain 7.
     */
    public void pruneUnsupportedSettings(int[] sysState)
    {
	boolean goodInit = true;
	final int missingCode = 7;

	// Unlike the UnsignedInt16 form, this version dereferences sysState without a null test.
	for (int i = 0; i < sysState.length; i++) {
	    if (sysState[i] == missingCode) {
		goodInit = false;
		break;
	    }
	}

	if (goodInit) {
	    removeParameter(QUICK_MODE_PARMETER);
	    removeParameter(PERCENT_PARAMETER);
	}
    }

    /**
     * Get a schema representation of this class.
     * @exception javax.wbem.cim.CIMException if creating of CIMClass fails
     */
    public CIMClass getCIMClass()
	throws javax.wbem.cim.CIMException
    {
	// Do not use super.getCIMClass();
	CIMClass cc = new CIMClass(getCreationClassName());
	// The class is always declared as a keyed subclass of SADE_DiagnosticSetting, whatever its own
	// name is.
	cc.setSuperClass("SADE_DiagnosticSetting");
	cc.setIsKeyed(true);

	Vector tp = getTestParameters();

	for (int i = 0; i < tp.size(); i++) {
	    TestParameter p = (TestParameter)tp.get(i);
	    // The six standard parameters are left out, so the class only gains properties for extra
	    // parameters.
	    if (isInList(defaultParameters, p.getName())) {
		continue;
	    }
	    System.out.println("Adding property "+p.getName());

	    CIMProperty cp = new CIMProperty();
	    cp.setName(p.getName());
	    cp.setOriginClass("SADE_DiagnosticSetting");

	    // A Description qualifier is added only when the parameter has a description.
	    if (p.getDescription() != null) {
		CIMQualifier cq = new CIMQualifier("Description",
			new CIMQualifierType("Description"));
		cq.setValue(new CIMValue(p.getDescription()));
		cp.addQualifier(cq);
	    }

	    Object defaultValue = p.getDefaultValue();
	    if (defaultValue instanceof String) {
		cp.setType(new CIMDataType(8));
		System.out.println("\tType String = "+defaultValue);

		// A String default means getValidValues must return a String array or null, or the cast
		// fails. An empty array adds no Values qualifier.
		String[] sv = (String[])p.getValidValues();
		if (sv != null) {
		    CIMQualifier cq = new CIMQualifier("Values",
			    new CIMQualifierType("Values"));
		    if (sv.length > 0) {
			Vector v = new Vector(sv.length);
			for (int j = 0; j < sv.length; j++) {
			    v.add(sv[j]);
			}
			cq.setValue(new CIMValue(v, new
				CIMDataType(22)));
			cp.addQualifier(cq);
		    }
		}

		cp.setValue(new CIMValue((String)defaultValue));
	    } else
	    if (defaultValue instanceof Integer) {
		cp.setType(new CIMDataType(CIMDataType.UINT32));
		System.out.println("\tType Integer = "+defaultValue);

		// Likewise an Integer default needs an Integer array or null here.
		Integer[] sv = (Integer[])p.getValidValues();
		// Integer valid values are used only when there are exactly two, read as the minimum then
		// the maximum.
		if (sv != null && sv.length == 2) {
		    CIMQualifier cq = new CIMQualifier("MinValue",
			    new CIMQualifierType("MinValue"));
		    cq.setValue(new CIMValue(sv[0]));
		    cp.addQualifier(cq);

		    cq = new CIMQualifier("MaxValue",
			    new CIMQualifierType("MaxValue"));
		    cq.setValue(new CIMValue(sv[1]));
		    cp.addQualifier(cq);
		}

		// The Integer default is stored as an UnsignedInt32 built from its int value.
		UnsignedInt32 bi =
			new UnsignedInt32(((Integer)defaultValue).intValue());
		cp.setValue(new CIMValue(bi));
	    } else
	    if (defaultValue instanceof Boolean) {
		cp.setType(new CIMDataType(9));
		System.out.println("\tType Boolean = "+defaultValue);

		cp.setValue(new CIMValue((Boolean)defaultValue));
	    }

	    // DisplayName and Units qualifiers are likewise added only when those values are not null.
	    if (p.getDisplayName() != null) {
		CIMQualifier cq = new CIMQualifier("DisplayName",
			new CIMQualifierType("DisplayName"));
		cq.setValue(new CIMValue(p.getDisplayName()));
		cp.addQualifier(cq);
	    }

	    if (p.getUnits() != null) {
		CIMQualifier cq = new CIMQualifier("Units",
			new CIMQualifierType("Units"));
		cq.setValue(new CIMValue(p.getUnits()));
		cp.addQualifier(cq);
	    }

	    ParameterType pt = p.getParameterType();
	    // A null type or UNKNOWN adds no SADE_Parameter qualifier.
	    if (pt != null && !pt.equals(ParameterType.UNKNOWN)) {
		CIMQualifier cq = new CIMQualifier("SADE_Parameter",
			new CIMQualifierType("SADE_Parameter"));
		cq.setValue(new CIMValue(pt.toString()));
		cp.addQualifier(cq);
	    }

	    cc.addProperty(cp);
	}

	return cc;
    }

    /**
     * Gets this DiagnosticSetting as a String.
     */
    public String toString()
    {
	StringBuffer s = new StringBuffer();
	Vector tp = getTestParameters();
	for (int i = 0; i < tp.size(); i++) {
	    TestParameter param = (TestParameter)tp.get(i);
	    if (param == null) {
		s.append("WARNING null Test Parameter\n");
	    }
	    // Don't print out the password
	    if (!param.getName().equalsIgnoreCase("password")) {
	    	s.append(param.getName() + " = " + param.getCurrentValue() + "\n");
	    }
	}

	return new String(s);
    }

    /**
     * Gets this DiagnosticSetting as a String, with each parameter
     * formatted for the given locale.
     * @param loc The Locale to use for description strings.
     */
    public String toString(Locale loc)
    {
	StringBuffer s = new StringBuffer();
	Vector tp = getTestParameters();
	for (int i = 0; i < tp.size(); i++) {
	    TestParameter param = (TestParameter)tp.get(i);

	    // Don't print out the password
	    if (!param.getName().equalsIgnoreCase("password")) {
		s.append(param.toString(loc));
	    }
	}

	return new String(s);
    }

    /**
     * Gets this DiagnosticSetting as a String.
     * This is of the form:
     * <CODE>instance
     * of CIM_DiagnosticSetting { Description "Quick run, with the
     * percentage of coverage parameter set"; PercentOfTestCoverage 40;
     * QuickMode true; SettingID "bb"; };</CODE>.
     */
    public String toMof()
    {
	StringBuffer s = new StringBuffer();
	String className = getCreationClassName();
	// A setting with no creation class name is written as CIM_DiagnosticSetting.
	if (className == null) {
	    className = "CIM_DiagnosticSetting";
	}

	s.append("instance of ");
	s.append(className);
	s.append(" { ");

	s.append(CIMBeanUtil.toMofProperty(" Caption", getCaption()));
	s.append(CIMBeanUtil.toMofProperty(" Description", getDescription()));
	s.append(CIMBeanUtil.toMofProperty(" SettingID", getSettingID()));

	// Parameters follow the caption, description and SettingID, each separated by a space.
	Vector tp = getTestParameters();
	for (int i = 0; i < tp.size(); i++) {
	    TestParameter param = (TestParameter)tp.get(i);
	    if (param == null) {
		continue;
	    }

	    // Don't print out the password
	    if (!param.getName().equalsIgnoreCase("password")) {
		s.append(" ");
		s.append(CIMBeanUtil.toMofProperty(param.getName(),
			param.getCurrentValue()));
	    }
	}

	s.append("};");
	return s.toString();
    }


    /**
     * Write the test parameters of this setting into a CIM instance.
     */
    public void writeCIMInstance(CIMInstance ci)
	throws javax.wbem.cim.CIMException
    {
	super.writeCIMInstance(ci);

	Vector tp = getTestParameters();
	for (int i = 0; i < tp.size(); i++) {
	    TestParameter p = (TestParameter)tp.get(i);
	    // The warning level and coverage parameters are never written to the instance. Every other
	    // parameter must already exist as a property of ci, or a CIMException is thrown.
	    // Properties set before that point stay set.
	    if (!p.getName().equals(WARNING_PARMETER) &&
	    	!p.getName().equals(PERCENT_PARAMETER))  {
		System.out.println("Setting property "+p.getName());
		if (ci.getProperty(p.getName()) == null) {
		    System.out.println("Property not part of this instance");
		    throw new CIMException("CIM_ERR_INVALID_CLASS");
		}
		ci.setProperty(p.getName(),
		    new CIMValue(p.getCurrentValue()));
	    }
	}
    }

    /**
     * Read information from a CIM instance into this setting.
     */
    public void readCIMInstance(CIMInstance ci)
	throws javax.wbem.cim.CIMException
    {
	super.readCIMInstance(ci);

	Vector prop = ci.getProperties();
	int numProperties = prop.size();
	for (int i = 0; i < numProperties; i++) {
	    CIMProperty cp = (CIMProperty)prop.get(i);
	    String parameterName = cp.getName();
	    // Key, caption and description are bean fields read by the superclass, not test
	    // parameters, so they are skipped here.
	    if (isInList(baseProperties, parameterName)) {
		continue;
	    } else
	    if (parameterName.equalsIgnoreCase(WARNING_PARMETER)) {
		// super.readCIMInstance has already run, so each known name is rebuilt from this setting's
		// current value for it, and addParameter swaps the new object in for the old one with the
		// same name.
		addTestWarningLevelParameter(getTestWarningLevelValue());
	    } else
	    if (parameterName.equalsIgnoreCase(ERRORS_PARMETER)) {
		addReportSoftErrorsParameter(getReportSoftErrorsValue());
	    } else
	    if (parameterName.equalsIgnoreCase(STATUS_PARMETER)) {
		addReportStatusMessagesParameter(getReportStatusMessagesValue());
	    } else
	    if (parameterName.equalsIgnoreCase(HALT_PARMETER)) {
		addHaltOnErrorParameter(getHaltOnErrorValue());
	    } else
	    if (parameterName.equalsIgnoreCase(QUICK_MODE_PARMETER)) {
		addQuickModeParameter(getQuickModeValue());
	    } else
	    if (parameterName.equalsIgnoreCase(PERCENT_PARAMETER)) {
		addPercentOfTestCoverageParameter(getPercentOfTestCoverageValue());
	    } else {
		// Any property that is neither a base property nor a known parameter becomes a generic
		// TestParameter built from the CIM property itself.
		TestParameter parameter = new TestParameter();
		parameter.readCIMProperty(cp);
		addParameter(parameter);
	    }
	}
    }

    /**
     * A convenient function to access the vaule of
     * the TestWarningLevel parameter.
     */
    public int getTestWarningLevelValue()
    {
	TestParameter param = getTestParameter(WARNING_PARMETER);
	// If there is no warning-level parameter, the result is 0.
	return ((param != null) ? param.choiceValue(0) : 0);
    }

    /**
     * A convenient function to access the vaule of
     * the ReportSoftErrors parameter.
     */
    public boolean getReportSoftErrorsValue()
    {
	TestParameter param = getTestParameter(ERRORS_PARMETER);
	// If the parameter is missing, the result is false.
	return ((param == null) ? false : param.booleanValue());
    }

    /**
     * A convenient function to access the vaule of
     * the ReportStatusMessages parameter.
     */
    public boolean getReportStatusMessagesValue()
    {
	TestParameter param = getTestParameter(STATUS_PARMETER);
	return ((param == null) ? false : param.booleanValue());
    }

    /**
     * A convenient function to access the vaule of
     * the HaltOnError parameter.
     */
    public boolean getHaltOnErrorValue()
    {
	TestParameter param = getTestParameter(HALT_PARMETER);
	return ((param == null) ? false : param.booleanValue());
    }

    /**
     * A convenient function to access the vaule of
     * the QuickMode parameter.
     */
    public boolean getQuickModeValue()
    {
	TestParameter param = getTestParameter(QUICK_MODE_PARMETER);
	return ((param == null) ? false : param.booleanValue());
    }

    /**
     * A convenient function to access the vaule of
     * the PercentOfTestCoverage parameter.
     */
    public int getPercentOfTestCoverageValue()
    {
	TestParameter param = getTestParameter(PERCENT_PARAMETER);
	// If there is no coverage parameter, the result is 100, and intValue also receives 100 as its
	// fallback.
	return ((param == null) ? 100 : param.intValue(100));
    }

    /**
     * Search the given list for the instances of parameter.
     */
    private boolean isInList(String[] list, String parameterName)
    {
	for (int i = 0; i < list.length; i++) {
	    // The lookup ignores case, matching the parameter lookups above.
	    if (parameterName.equalsIgnoreCase(list[i])) {
		return true;
	    }
	}

	return false;
    }
}
