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
	*	Defines settable parameters for the SADE Diagnostic Framework.
	*
	*/
	
	public class DiagnosticSetting extends SADE_DiagnosticSetting
	{
		/**
		 * Version identifier string; nothing in this class reads it.
		 */
		private static final String sccs_id = "@(#)DiagnosticSetting.java\t1.26 05/08/03 SMI";

		public static final String DEFAULT_SETTING_ID = "Default";
		public static final String WARNING_PARMETER = "TestWarningLevel";
		public static final String ERRORS_PARMETER = "ReportSoftErrors";
		public static final String STATUS_PARMETER = "ReportStatusMessages";
		public static final String HALT_PARMETER = "HaltOnError";
		public static final String QUICK_MODE_PARMETER = "QuickMode";
		public static final String PERCENT_PARAMETER = "PercentOfTestCoverage";
		public static final String CLASS_KEY_NAME = "CreationClassName";
		public static final String KEY_NAME = "SettingID";
		
		/**
		 * Parameters listed here are never emitted as extra properties by getCIMClass. Names are
		 * matched case-insensitively through isInList.
		 */
		private static final String[] defaultParameters = {
			WARNING_PARMETER, ERRORS_PARMETER, STATUS_PARMETER, HALT_PARMETER,
			QUICK_MODE_PARMETER, PERCENT_PARAMETER
		};
		/**
		 * Properties skipped by readCIMInstance because the superclass read already handles them.
		 * Matching is case-insensitive.
		 */
		private static final String[] baseProperties = {
			KEY_NAME, CLASS_KEY_NAME, "Caption", "Description"
		};
		
		/**
		 * Holds TestParameter objects, at most one per name ignoring case, in insertion order.
		 * Callers only ever get clones of the vector or of its elements.
		 */
		private Vector testParameters = new Vector();

		/**
		*	Creates a DiagnosticSettings with the default setting ID
		*	and the default parameters.
		*/
		public DiagnosticSetting()
		{
			// Four defaults are added: warning level 3, and soft errors, status messages and halt
			// on error all true. QuickMode and PercentOfTestCoverage are not among them.
			setSettingID(DEFAULT_SETTING_ID);
			addDefaultParameters();
		}

		/**
		*	Creates a DiagnosticSettings with an CreationClassName
		*/
		public DiagnosticSetting(String classname)
		{
			setCreationClassName(classname);
			setSettingID(DEFAULT_SETTING_ID);
			addDefaultParameters();
		}
			
		/**
		*	Creates a DiagnosticSettings with an CreationClassName
		*/
		public DiagnosticSetting(Locale locale, String classname)
		{
			setCreationClassName(classname);
			setSettingID(DEFAULT_SETTING_ID);
			// Same four defaults as the other constructors, but built with locale-aware parameter
			// constructors.
			addDefaultParameters(locale);
		}
			
		/**
		*	Creates a DiagnosticSettings
		*
		*	@param id	a unique identifier for a specific diagnostic setting
		*	@param name	a human-readable friendly name for this setting
		*	@param desc	a description of this setting
		*/
		public DiagnosticSetting(String id, String name, String desc)
		{
			setSettingID(id);
			setCaption(name);
			setDescription(desc);
			// Replaces the field-initialized vector with one whose initial capacity is six.
			testParameters = new Vector(6);
			addDefaultParameters();
		}
		
		/**
		 * The setting is keyed by its SettingID.
		 */
		public String getKey()
		{
			return getSettingID();
		}
	
		/**
		*	Returns a vector of TestParameters which represents the settings
		*	for this DiagnosticSetting.
		*/
		public Vector getTestParameters()
		{
			// A shallow copy: adding or removing entries in the result leaves this setting alone,
			// but the TestParameter objects inside are shared.
			return (Vector)testParameters.clone();
		}
		
		/**
		*	Returns an array of TestParameters which represents the settings
		*	for this DiagnosticSetting.
		*/
		public TestParameter[] getTestParametersArray()
		{
			// Each element is cloned, so changes to the returned array do not reach this setting.
			TestParameter[] tparms = new TestParameter[testParameters.size()];
			for(int i = 0; i < tparms.length; i++)
				tparms[i] = (TestParameter)
					((TestParameter)testParameters.get(i)).clone();
			return tparms;
		}
	
		/**
		*	Returns the TestParameter associated with a given name.
		*	<p>This database-like retrieval of a TestParameter by name
		*	is not likely to be terribly efficient, but should work
		*	fine for low-volume situatinos.
		*
		*	@return	null if the parameter does not exist
		*/
		public TestParameter getTestParameter(String name)
		{
			for(int i = 0; i < testParameters.size(); i++)
				{
					TestParameter parm = (TestParameter)testParameters.get(i);
					// Name matching ignores case. A null name throws NullPointerException here.
					if(name.equalsIgnoreCase(parm.getName()))
						return (TestParameter)parm.clone();
				}
			return null;
		}
	
		/**
		*	Sets the value of a TestParameter by name
		*	<p>This database-like retrieval of a TestParameter by name
		*	is not likely to be terribly efficient, but should work
		*	fine for low-volume situatinos.
		*
		*	@return the current value set, null if the parameter does not exist
		*/
		public Object setTestParameter(String name, String objstr)
		{
			for(int i = 0; i < testParameters.size(); i++)
				{
					TestParameter parm = (TestParameter)testParameters.get(i);
					// This updates the stored parameter in place, unlike getTestParameter, which
					// returns a copy.
					if(name.equalsIgnoreCase(parm.getName()))
						return parm.setCurrentValueFromString(objstr);
				}
			return null;
		}
	
		/**
		*	Adds a new parameter to be used in this DiagnosticSetting
		*/
		public void addParameter(TestParameter parm)
		{
			for(int i = 0; i < testParameters.size(); i++)
				{
					TestParameter tparm = (TestParameter)testParameters.get(i);
					// A parameter whose name matches an existing one, ignoring case, replaces it
					// at the same position. This keeps names unique and order stable.
					if(parm.getName().equalsIgnoreCase(tparm.getName()))
					{
						// overwrite the existing value
						testParameters.setElementAt(parm, i);
						return;
					}
				}
			// A new name is appended to the end.
			testParameters.add(parm);
		}
	
		/**
		*	Removes the named parameter from this DiagnosticSetting
		*/
		public void removeParameter(String name)
		{
			for(int i = 0; i < testParameters.size(); i++)
				{
					TestParameter parm = (TestParameter)testParameters.get(i);
					if(name.equalsIgnoreCase(parm.getName()))
						testParameters.remove(parm);
				}
		}
	
		/**
		*	Initializes the current values of this settings list to the
		*	default values.
		*/
		public void initCurrentParameters()
		{
			for(int i = 0; i < testParameters.size(); i++)
				{
					TestParameter parm = (TestParameter)testParameters.elementAt(i);
					// Resets each stored parameter in place; no parameters are added or removed.
					parm.setCurrentValue(parm.getDefaultValue());
				}
		}
	
		// Support for parameters defined by SADE_DiagnosticSetting
	
		/**
		*	Adds the default set of SADE parameters.
		*/
		final public void addDefaultParameters()
		{
			// Routes through addParameter, so calling this again overwrites the four entries
			// rather than duplicating them.
			addTestWarningLevelParameter(3);
			addReportSoftErrorsParameter(true);
			addReportStatusMessagesParameter(true);
			addHaltOnErrorParameter(true);
		}
	
		/**
		*	Adds the default set of SADE parameters.
		*/
		final public void addDefaultParameters(Locale locale)
		{
			addParameter(
				new TestWarningLevelParameter(locale, 3));
			addParameter(new ReportSoftErrorsParameter(locale, true));
			addParameter(new ReportStatusMessagesParameter(locale, true));
			addParameter(new HaltOnErrorParameter(locale, true));
		}
	
		/**
		* Sets the TestWarningLevel parameter to the value specfied.
		* @param level the value for the TestWarningLevel parameter
		*/
	
		public void addTestWarningLevelParameter(int level)
		{
			TestParameter parm = new TestWarningLevelParameter(level);
			addParameter(parm);
		}
	
		/**
		* Same as addTestWarningLevelParameter(0), which is the default
		*/
		
		public void addTestWarningLevelParameter()
		{
			// The no-argument form uses 0, while the constructors' defaults use 3.
			addTestWarningLevelParameter(0);
		}
	
		/**
		* Sets the ReportSoftErrors parameter to the value specfied.
		* @param report if true, soft errors will be reported.
		*/
		public void addReportSoftErrorsParameter(boolean report)
		{
			TestParameter parm = new ReportSoftErrorsParameter(report);
			addParameter(parm);
		}
	
	
		/**
		* Same as addReportSoftErrorsParameter(false), which is the default
		*/
	
		public void addReportSoftErrorsParameter()
		{
			addReportSoftErrorsParameter(false);
		}
	
	
		/**
		* Sets the ReportStatusMessages parameter to the value specfied.
		* @param report if true, status messages will be reported
		*/
	
		public void addReportStatusMessagesParameter(boolean report)
		{
			TestParameter parm = new ReportStatusMessagesParameter(report);
			addParameter(parm);
		}
	
	
		/**
		* Same as addReportStatusMessagesParameter(false), which is the default
		*/
		public void addReportStatusMessagesParameter()
		{
			addReportStatusMessagesParameter(false);
		}
	
	
		/**
		* Sets the HaltOnError parameter to the value specfied.
		* @param halt if true, the service should immediately halt upon error
		*/
		public void addHaltOnErrorParameter(Locale locale, boolean halt)
		{
			TestParameter parm = new HaltOnErrorParameter(locale, halt);
			addParameter(parm);
		}
	
	
		/**
		* Sets the HaltOnError parameter to the value specfied.
		* @param halt if true, the service should immediately halt upon error
		*/
	
		public void addHaltOnErrorParameter(boolean halt)
		{
			TestParameter parm = new HaltOnErrorParameter(halt);
			addParameter(parm);
		}
	
	
		/**
		* Same as addHaltOnErrorParameter(true), which is the default
		*/
	
		public void addHaltOnErrorParameter()
		{
			addHaltOnErrorParameter(true);
		}
	
	
		/**
		* Sets the QuickMode parameter to the value specfied.
		* @param quick if true, the service should do a cursory check for errors
		* and, if an error is found, halt without duplicating work
		*/
	
		public void addQuickModeParameter(Locale locale, boolean quick)
		{
			TestParameter parm = new QuickModeParameter(locale, quick);
			addParameter(parm);
		}
	
	
		/**
		* Sets the QuickMode parameter to the value specfied.
		* @param quick if true, the service should do a cursory check for errors
		* and, if an error is found, halt without duplicating work
		*/
	
		public void addQuickModeParameter(boolean quick)
		{
			TestParameter parm = new QuickModeParameter(quick);
			addParameter(parm);
		}
	
	
		/**
		* Same as addQuickModeParameter(false), which is the default
		*/
	
		public void addQuickModeParameter()
		{
			addQuickModeParameter(false);
		}
	
	
		/**
		* Sets the PercentOfTestCoverage parameter to the value specfied.
		* @param percent The value for the PercentOfTestCoverage parameter.
		*/
	
		public void addPercentOfTestCoverageParameter(Locale locale, int percent)
		{
			TestParameter parm = new PercentOfTestCoverageParameter(locale, percent);
			addParameter(parm);
		}
	
	
		/**
		* Sets the PercentOfTestCoverage parameter to the value specfied.
		* @param percent The value for the PercentOfTestCoverage parameter.
		*/
	
		public void addPercentOfTestCoverageParameter(int percent)
		{
			TestParameter parm = new PercentOfTestCoverageParameter(percent);
			addParameter(parm);
		}
	
	
		/**
		* Same as addPercentOfTestCoverageParameter(100), which is the default
		*/
	
		public void addPercentOfTestCoverageParameter()
		{
			// With no argument, coverage is 100 percent.
			addPercentOfTestCoverageParameter(100);
		}
	
	
		/**
		 * Prunes the settings that are not supported by the diagnostic
		 * test based on the supported settings list passed
		 * to it.
	 	 * @param supported An UnsignedInt16 array specifying a list of 
		 * settings supported by the diagnostic
		 */
		public void pruneUnsupportedSettings(UnsignedInt16 [] supported) 
		{
			// We need to remove the non-supported settings. Currently, this is the 
			// QuickMode setting.
	
			// Grab the value for "QuickMode"  Settings.
			boolean quick_mode_supported = false;
			// A supported entry equal to 7 is what keeps QuickMode; any other values have no
			// effect here.
			final int quickmode_value = 7;	
	
			// A null array counts as "QuickMode not supported", so both parameters are pruned.
			if (supported != null) {
				// check to see if we support "QuickMode"
				for (int i = 0; i < supported.length; i++) {
					if (supported[i].intValue() == quickmode_value) 
					{
						quick_mode_supported = true;
						break;
					}
				}
			}
	
			// For the purpose of our implementation, PercentOfTestCoverage
			// will be pruned as well.
	
			if (quick_mode_supported == false) {
				// PercentOfTestCoverage is removed along with QuickMode, so both survive or
				// neither does.
				removeParameter(QUICK_MODE_PARMETER);
				removeParameter(PERCENT_PARAMETER);
			}
		}
	
		/**
		 * Prunes the settings that are not supported by the diagnostic
		 * test based on the supported settings list passed
		 * to it.
		 * @param supported Supported modes
		 */
	
		public void pruneUnsupportedSettings(int [] supported) {
	
			// We need to remove the non-supported settings. Currently, this is the 
			// QuickMode setting.
	
			// Grab the value for "QuickMode"  Settings.
			boolean quick_mode_supported = false;
			final int quickmode_value = 7;	
	
			// check to see if we support "QuickMode"
			for (int i = 0; i < supported.length; i++) {
				if (supported[i] == quickmode_value) 
				{
					quick_mode_supported = true;
					break;
				}
			}
	
			// For the purpose of our implementation, PercentOfTestCoverage
			// will be pruned as well.
	
			if (quick_mode_supported == false) 
			{
				removeParameter(QUICK_MODE_PARMETER);
				removeParameter(PERCENT_PARAMETER);
			}
		}
	
	
		/**
		* Gets the CIM class by populating a CIMClass.
		*/
		public CIMClass getCIMClass() throws CIMException
		{
			// The class name comes from CreationClassName. Each extra parameter becomes a property
			// whose origin class is SADE_DiagnosticSetting.
			String className = this.getCreationClassName();
			CIMClass cimClass = new CIMClass(className);
			cimClass.setSuperClass("SADE_DiagnosticSetting");
			cimClass.setIsKeyed(true);
			Vector params = getTestParameters();
			for (int i = 0; i < params.size(); i++) {
				CIMProperty property;
	
				TestParameter parm = (TestParameter) params.get(i);
				// Standard SADE parameters are inherited from the superclass, so only custom
				// parameters are added as properties.
				if (isInList(defaultParameters, parm.getName()) == true) 
					continue;

				System.out.println("Adding property " + parm.getName());
				property = new CIMProperty();
				property.setName(parm.getName());
				property.setOriginClass("SADE_DiagnosticSetting");
				if(parm.getDescription() != null)
				{
					CIMQualifier qual = new CIMQualifier("Description", 
						new CIMQualifierType("Description"));
					qual.setValue(new CIMValue(parm.getDescription()));
					property.addQualifier(qual);
				}
	
				// defaultValue and currentValue are of the same data type
				Object obj = parm.getDefaultValue();
	
				if (obj instanceof String) {
					property.setType(new CIMDataType(8));
					System.out.println("\tType String = " + obj);
	
					// For a String default, getValidValues must return a String[]; any other array
					// type throws ClassCastException.
					String[] values = (String[]) parm.getValidValues();
					if(values != null)
					{
						CIMQualifier qual = new CIMQualifier("Values"
								, new CIMQualifierType("Values"));
						// An empty list of valid values produces no Values qualifier at all.
						if(values.length > 0)
						{
							Vector vec = new Vector(values.length);
							for(int j = 0; j < values.length; j++)
								vec.add(values[j]);
	
							CIMValue val = new CIMValue(vec, 
									new CIMDataType(22));
							qual.setValue(val);
							property.addQualifier(qual);
						}
					}
					
					property.setValue(new CIMValue((String)obj));
	
				} else if(obj instanceof Integer){
					property.setType(new CIMDataType(CIMDataType.UINT32));
					System.out.println("\tType Integer = " + obj);
					// For an Integer default, valid values are read as a two-element array: index
					// 0 is the minimum and index 1 the maximum. For example, {0, 10} gives
					// MinValue 0 and MaxValue 10.
					Integer[] r_range = (Integer [])parm.getValidValues();
	
					if (r_range == null || r_range.length != 2) 
					{	
						// no range qualifiers without a lower and upper bound
					}
					else
					{
						CIMQualifier lower_range_qual = new CIMQualifier("MinValue"
								, new CIMQualifierType("MinValue"));
						lower_range_qual.setValue(new CIMValue(r_range[0]));
						property.addQualifier(lower_range_qual);
	
						CIMQualifier upper_range_qual = new CIMQualifier("MaxValue"
								, new CIMQualifierType("MaxValue"));
						upper_range_qual.setValue(new CIMValue(r_range[1]));
						property.addQualifier(upper_range_qual);
					}
	
					// The int is wrapped as UnsignedInt32, so the default value is expected to be
					// non-negative.
					UnsignedInt32 ui = new UnsignedInt32(((Integer)obj).intValue());
					property.setValue(new CIMValue(ui));
				}else if(obj instanceof Boolean){
					property.setType(new CIMDataType(9));
					System.out.println("\tType Boolean = " + obj);
					property.setValue(new CIMValue((Boolean)obj));
				}

				if(parm.getDisplayName() != null)
				{
					CIMQualifier qual = new CIMQualifier("DisplayName",  
						new CIMQualifierType("DisplayName"));
					qual.setValue(new CIMValue(parm.getDisplayName()));
					property.addQualifier(qual);
				}

				if(parm.getUnits() != null)
				{
					CIMQualifier qual = new CIMQualifier("Units",  
						new CIMQualifierType("Units"));
					qual.setValue(new CIMValue(parm.getUnits()));
					property.addQualifier(qual);
				}

				ParameterType pt = parm.getParameterType();
				// The SADE_Parameter qualifier carries the parameter type's string form and is
				// left off when the type is UNKNOWN.
				if(pt != null && !pt.equals(ParameterType.UNKNOWN))
				{
					CIMQualifier qual = new CIMQualifier("SADE_Parameter",
						new CIMQualifierType("SADE_Parameter"));
					qual.setValue(new CIMValue(pt.toString()));
					property.addQualifier(qual);
				}

				cimClass.addProperty(property);
			}
	
			return cimClass;
		}
	
		public String toString()
		{
			StringBuffer retval = new StringBuffer();
			Vector twm_params = getTestParameters();
			for(int i = 0; i < twm_params.size(); i++)
				{
					TestParameter param = (TestParameter)twm_params.get(i);
					// Parameters named "password" (ignoring case) are left out of the
					// text. getCurrentValue must not return null, or toString throws.
					if (param.getName().equalsIgnoreCase("password")) // password
						continue;
					retval.append("" + param.getName() + " = " +
						param.getCurrentValue().toString() + "\n");
				}
			return new String(retval);
		}
		
		public String toString(Locale locale)
		{
			StringBuffer retval = new StringBuffer();
			Vector twm_params = getTestParameters();
			for(int i = 0; i < twm_params.size(); i++)
				{
					TestParameter param = (TestParameter)twm_params.get(i);
					// Here the "password" check ignores case, as in toString().
					if(param.getName().equalsIgnoreCase("password")) // password
						continue;
					retval.append(param.toString(locale));
				}
			return new String(retval);
		}
	
		public String toMof()
		{
			StringBuffer retval = new StringBuffer();
			String myClass = getCreationClassName();
			// If no creation class name is set, the MOF text names CIM_DiagnosticSetting.
			if(myClass == null)
				myClass = "CIM_DiagnosticSetting";
			retval.append("instance of ");
			retval.append(myClass);
			retval.append(" { ");
			retval.append(CIMBeanUtil.toMofProperty(" Caption", getCaption()));
			retval.append(CIMBeanUtil.toMofProperty(" Description", getDescription()));
			retval.append(CIMBeanUtil.toMofProperty(" SettingID", getSettingID()));
	
			Vector dparams = getTestParameters();
			for(int i = 0; i < dparams.size(); i++)
				{
					TestParameter param = (TestParameter)dparams.get(i);
					if(param != null)
					{
						// Password parameters are kept out of the MOF text; null entries are
						// skipped as well.
						if(param.getName().equalsIgnoreCase("password"))
							continue;
						retval.append(" ");
						retval.append(CIMBeanUtil.toMofProperty(
							param.getName(), param.getCurrentValue()));
					}
				}
	
			retval.append("};");
			return retval.toString();
		}
	
		/**
		 * Writes the given CIMInstance.
		 *
		 * @param ci The CIMInstance to be written.
		 */
		public void writeCIMInstance(CIMInstance ci) throws CIMException
		{
			// The superclass writes the base properties first; the loop then overwrites the
			// matching properties with the current parameter values.
			super.writeCIMInstance(ci);
	
			Vector twm_params = getTestParameters();
	
			for (int i = 0; i < twm_params.size(); i++) {
				TestParameter param = (TestParameter) twm_params.get(i);
	
				// TestWarningLevel and PercentOfTestCoverage are uint32 values
				// and are not written to the instance.
	
				if (param.getName().equals(WARNING_PARMETER))
					continue;
				if (param.getName().equals(PERCENT_PARAMETER)) 
					continue;
				
				System.out.println("Setting property " + param.getName());
	
				CIMProperty cp = ci.getProperty(param.getName());
	
				// Every remaining parameter must already exist as a property on the instance. The
				// first one missing aborts the write with CIM_ERR_INVALID_CLASS, and properties
				// set before it stay set.
				if (cp == null) {
					System.out.println("Property not part of this instance");
					throw new CIMException("CIM_ERR_INVALID_CLASS");
				}
	
				CIMValue cv;
				Object value = param.getCurrentValue();
				cv = new CIMValue(value);
				ci.setProperty(param.getName(), cv);
			}
		}
	
		public void readCIMInstance(CIMInstance ci) throws CIMException
		{
			// The superclass fills the bean fields first. The standard parameters are then rebuilt
			// from this setting's own current values, not from the property values in the
			// instance.
			super.readCIMInstance(ci);
			Vector properties = ci.getProperties();
			int len = properties.size();
	
			for(int j = 0; j < len; j++)
				{
					CIMProperty p = (CIMProperty)properties.get(j);
					String name = p.getName();
	
					if(isInList(baseProperties, name))
						continue;
	
					// Add in parameters defined by DiagnosticSetting
	
					if (name.equalsIgnoreCase(WARNING_PARMETER)) {
						addTestWarningLevelParameter(getTestWarningLevelValue());
					} else if (name.equalsIgnoreCase(ERRORS_PARMETER)) {
						addReportSoftErrorsParameter(getReportSoftErrorsValue());
					} else if (name.equalsIgnoreCase(STATUS_PARMETER)) {
						addReportStatusMessagesParameter(getReportStatusMessagesValue());
					} else if (name.equalsIgnoreCase(HALT_PARMETER)) {
						addHaltOnErrorParameter(getHaltOnErrorValue());
					} else if (name.equalsIgnoreCase(QUICK_MODE_PARMETER)) {
						addQuickModeParameter(getQuickModeValue());
					} else if (name.equalsIgnoreCase(PERCENT_PARAMETER)) {
						addPercentOfTestCoverageParameter(getPercentOfTestCoverageValue());
					} 
	
					// Add un-recognized parameters 
					else 
					{
						// A parameter with an unrecognized name is built from the CIM property
						// itself. It replaces any existing parameter of the same name.
						TestParameter parm = new TestParameter();
						parm.readCIMProperty(p);
						addParameter(parm);
					}
				}
		}
	
		public int getTestWarningLevelValue()
		{
			// If no TestWarningLevel parameter is present, the result is 0. choiceValue is given 0
			// as its fallback.
			int level = 0;
	
			TestParameter parm = getTestParameter(WARNING_PARMETER);
			if(parm != null)
				level = parm.choiceValue(level);
	
			return level;
		}
	
		public boolean getReportSoftErrorsValue()
		{
			TestParameter parm = getTestParameter(ERRORS_PARMETER);
			// A missing boolean parameter reads as false.
			if(parm == null)
				return false;
			return parm.booleanValue();
		}
	
		public boolean getReportStatusMessagesValue()
		{
			TestParameter parm = getTestParameter(STATUS_PARMETER);
			if(parm == null)
				return false;
			return parm.booleanValue();
		}
	
		public boolean getHaltOnErrorValue()
		{
			TestParameter parm = getTestParameter(HALT_PARMETER);
			if(parm == null)
				return false;
			return parm.booleanValue();
		}
	
		public boolean getQuickModeValue()
		{
			TestParameter parm = getTestParameter(QUICK_MODE_PARMETER);
			if(parm == null)
				return false;
			return parm.booleanValue();
		}
	
		public int getPercentOfTestCoverageValue()
		{
			// If there is no PercentOfTestCoverage parameter, the result is 100; the same value is
			// passed to intValue as its fallback.
			int value = 100;
	
			TestParameter parm = getTestParameter(PERCENT_PARAMETER);
			if(parm != null)
				value = parm.intValue(value);
	
			return value;
		}
	
		private boolean isInList(String [] list, String name) 
		{
			for (int i = 0; i < list.length; i++) 
			{
				// A null name throws NullPointerException; entries in list are compared ignoring
				// case.
				if (name.equalsIgnoreCase(list[i])) 
					return true;
			}
	
			return false;
		}
	}
