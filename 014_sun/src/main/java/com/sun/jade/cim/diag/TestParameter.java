package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 *While performing diagnostics, key parameters of importance may be captured/saved
 *along with some other identifying information associated with a test suite.
 *Note that a parameter object may typically be saved to a configuration repository.<BR>
 * The current value for a parameter is kept in an object which can then be
 * used by any application to "configure" the test suite. That is, after
 * executing a test suite, the parameter objects can be saved so that the same
 * test can be repeated by merely re-loading the parameter objects. In addition,
 * the object is "typed" so that it may keep enough information to specify UI
 * components
 *
 * <p>
 * TestParameter objects contain additional information/attributes that allow
 * the objects to be used to specify/configure user interfaces. This allows more
 * generic utilities to be written to read/write/set values with a variety of
 * components and without knowledge of the specific components required for
 * different tests.
 * </p>
 *
 * <p>Other parameters such as Units, Minimum Value,
 * Maximum Value, and a list of ValueMappings also enable the UI are part of the set of attributes.</p>
 *
 * An aspect of parameters is that they can represent attributes of a specific test. To understand
 * this notion, the following combinations of a Type and Values is described:<BR>
 *<br>
 * TestParameter Type &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; TestParameter Values<BR>
 *  <ul>
 *  <TABLE border="1">
 * <TR><TD> Integer&nbsp;  </TD> <TD> defaultvalue &nbsp; and &nbsp; (min,max)</TD></TR>
 * <TR><TD> Boolean&nbsp;  </TD> <TD> defaultvalue &nbsp; and &nbsp; range (eg. yes/no) </TD></TR>
 * <br>
 * <p>
 * <TR><TD> Choice&nbsp;  </TD> <TD> a list of Values &nbsp; </TD></TR>
 * <TR><TD> Multi-Choice &nbsp; </TD><TD> a list of Values &nbsp; and &nbsp;Mapping values</TD></TR>
 * </TABLE>
 * </ul>
 * <p>
 * </p>
 */
public class TestParameter implements Serializable, Cloneable {

    /** messages */
    private static Localizer msgs = Messages.getLocalizer();

    // Attribute/Field names for Parameters as CIM Property Qualifer Names
    public static final String DisplayName = "DisplayName";
    public static final String DescriptionName = "Description";
    public static final String UnitsName = "Units";
    public static final String MinValueName = "MinValue";
    public static final String MaxValueName = "MaxValue";
    public static final String ValueMapName = "ValueMap";
    public static final String ValuesName = "Values";
    public static final String TypeName = "SADE_Parameter";
    
    private Locale locale;

    /**
     * Name of "read only" Parameter. 
     *
     * @serial
     */
    private String name;

    /**
     * "Human" Readable Name of Parameter.
     * 
     * @serial
     */
    private String displayName;
    
    /**
     * Descriptive text for a Parameter.
     * 
     * @serial
     */
    private String description;

    /**
     * Units for Parameter value.
     */
    private String units;

    /**
     * Determines the type of object the value represents.
     * Allows generic code to query/manipulate the field
     * @serial
     */
    private ParameterType type = ParameterType.UNKNOWN;


    /**
     * Determines if a value must be set. 
     */
    private boolean isRequired = true;

    private boolean isSet = false;

    /**
     * <p>If discrete values are returned as part of information regarding a Parameter then this
     * value is true. This does not specify a "choice"</p><p>
     * isDiscrete of false means that value is constrained in a range of values.</p>
     *
     */
    private boolean isDiscrete = false;

    // A set of values for the current test
    private Object currentValue;

    // Value that could be set, typically this will be retrieved from a CIM_ParameterDef
    private Object defaultValue;

    //
    // Allowable values to choose from, typically retrieved from a CIM_ParameterDef
    private Object[] validValues;

    //
    // If discrete is true, than a map of values that is used if validValues are
    //  some type of mnemonic (e.g. good, bad, or 1, 2, 3). Enables an application
    //  to represent a 1, 2, 3 for a more descriptive "Good", "Partial", "Worse"
    //
    private Object[] mappedValues;
  
 	
    /**
     * Vanilla constructor.
     */
    public TestParameter() {
	}

    public TestParameter( Locale locale ) {
	this.locale = locale;
    }

    /**
     * Constructs a test parameter.
     * @param name Parameter name.
     * @param type Object type.
     * @param deflt Default Value for the object.
     * @param displayName Name to display when identifying the parameter.
     * @param description Text description of parameter.
     */
    public TestParameter(String name, ParameterType type,
                         Object deflt, String displayName, String description) {
        this.name = name;
        this.type = type;
        this.defaultValue = deflt;
        this.displayName = displayName;
        this.description = description;

        // Assume a user should specify a value if none provided
        if ( deflt == null ) {
            this.isRequired = true;
        }
    }

    /**
     * Constructs a test parameter.
     *
     * @param name   Parameter name.
     * @param displayName A suitable parameter name for end user display.
     *
     */
    public TestParameter( String name, String displayName ) {
        this.name = name;
        this.displayName = displayName;
    }

    /**
     * Constructs a test parameter.
     *
     * @param name   Parameter name.
     * @param displayName A suitable parameter name for end user display.
     * @param currentValue A current value that may have been evaluated by some agent
     * @param defaultValue A default value which may have been provided in a
     *                     configuration definition.
     * @param isRequired A boolean which indicates the current value may not have been
     *              explicitly set.
     */
    public TestParameter( String name, String displayName,
			  Object currentValue, Object defaultValue,
			  boolean isRequired ) {
        this.name = name;
        this.displayName = displayName;
	this.currentValue = currentValue;
	this.defaultValue = defaultValue;
	this.isRequired = isRequired;
	
    }

    /**
     * This is a shallow copy, so the clone shares the validValues and mappedValues arrays and the
     * value objects with the original.
     */
    public Object	clone() {

        try {
	    return super.clone();
	} catch (CloneNotSupportedException ex) {
		return null; // Should not generally happen since I implement cloneable
	}
    }

    public ParameterType getParameterType() {
        return type;
    }

    public void setParameterType( ParameterType ptag) {
        type = ptag;
    }

    public void setParameterType( String ptag) {
        type = ParameterType.toParameterType(ptag);
    }
 
    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }

    public void setDisplayName( String displayName ) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    /**
     * A null current value falls back to the default, so every reader below sees the default until
     * a current value is set.
     */
    public Object getCurrentValue() {
	if ( currentValue == null ) {
		return defaultValue;
	} else {
	   return currentValue;
	}
    }

    public Object setCurrentValueFromString ( String value ) {
	// This throws NullPointerException if the type was set to null by setParameterType.
	if ( type.equals(ParameterType.STRING) || type.equals (ParameterType.PASSWORD)) {
		currentValue = value;
	} else if ( type.equals(ParameterType.INTEGER) || type.equals(ParameterType.HEX_NUMBER) || 
            type.equals(ParameterType.OCTAL_NUMBER) || type.equals(ParameterType.SLIDER)) { 
	   //
	   // Convert to a Number
	   //
	   currentValue = Integer.valueOf(value); 
	} else if ( type.equals(ParameterType.BOOLEAN)) {
		// Text that is neither "true" nor "false" (case ignored) leaves the current value as it
		// was.
		if ( value.equalsIgnoreCase("true")) {
			currentValue = Boolean.TRUE;
		}
		if ( value.equalsIgnoreCase("false")) {
			currentValue = Boolean.FALSE;
		}
	} else if ( type.equals(ParameterType.CHOICE) ) {
		boolean found = false;
		// Only a CHOICE type that has had valid values set reaches this loop; with none set,
		// validValues is null and this throws. A matching text is looked for before an index is
		// tried.
		for (int i=0; i < validValues.length; i++) {
			// The whole list is scanned without breaking, so with duplicate entries the last match
			// becomes the current value.
			if ( value.equals(validValues[i]) )  {
				currentValue = validValues[i];
				found = true;
			}
		}
		// Not one of the choices, so try it as an index into them
		if ( !found ) {
		  try {
			int ival = Integer.parseInt(value);
			// An index outside 0 to length-1 leaves the current value unchanged, and so does text
			// that does not parse as an int.
			if ( ival >= 0 && ival < validValues.length ) {
			currentValue = validValues[ival];
			} 
		  } catch (Exception e) {
			e.printStackTrace();
		  }
		}
    	} else if ( type.equals(ParameterType.MULTI_CHOICE) ) {
	} 
	return currentValue;
	
 }

    public void setCurrentValue( Object value ) {
	currentValue = value;
    }

    public Object getDefaultValue() {
	return defaultValue;
    }

    public void setDefaultValue( Object deflt) {
	defaultValue = deflt;
	// Setting a default clears isRequired, even when the default given is null.
	isRequired = false;
    }

    public String getUnits() {
	return units;
    }

    public void setUnits( String newUnits ) {
	this.units = newUnits;
    }	

    public Object[] getValidValues() {
	return validValues; 
    }

    /**
     * Set of values which the parameter can hold<BR>
     * If isDiscrete is True then only values from set can be used<br>
     * If isDiscrete is False then only a range of values can be accepted.<br>
     * If the set contains 2 values then these values represent the upper and
     * lower allowable bounds. Otherwise the set represents discrete values.<br>
     * A set of values may be used for a Threshold.
     */
    public void setValidValues( Object[] values, boolean discrete ) {
	validValues = values;
	isDiscrete = discrete;
	// A non-discrete set leaves the type alone; setIntegerRange sets the type to INTEGER itself
	// afterwards.
	if ( discrete ) {
  	  	type = ParameterType.CHOICE;
	}
    }

    /**
     * Always marks the values as discrete and forces the type to CHOICE.
     */
    public void setValidValues( Object[] values ) {
	validValues = values;
	isDiscrete = true;
	type = ParameterType.CHOICE;
    }

   /**
     * One way of using a ParameterType is to store the entire set
     * of values in the "oids" and to store the values to be actually
     * used internally in the "units" field. Thus to represent a a set
     * of coherent signalling choices to the oids field could be set
     * to "Slow","Medium","Fast" and the units to something internal
     * such as "10","20","40"
     * @param oids are the symbolic values.
     * @param units are the internal values being represent
     */
    public void setValidValues( Object[] oids, Object[] units) {
  	    // This also turns the parameter into a discrete CHOICE.
  	    setValidValues(oids);
	    mappedValues = units;
    }

    /**
     * Returns the entry of mappedValues at the position where the current value is found in
     * validValues. With valid values "Slow","Medium","Fast" and mapped values "10","20","40", a
     * current value of "Medium" gives "20". If either array is missing, their lengths differ, or
     * there is no match, the current value is returned as it is.
     */
    public Object getMappedValue() {
	    Object current = getCurrentValue();
	    if ( mappedValues == null || validValues == null || current == null) {
		    return current;
	    }
	    if ( mappedValues.length != validValues.length  ) {
		    return current;
	    }
	    for (int i =0; i < validValues.length; i++) {
		    if ( current.equals(validValues[i]) ) {
			return mappedValues[i];
		    }
	    }
	    return current;
    }

    public boolean isValid() {
	    boolean isValid = true;


	    return isValid;
    }

    /**
     * Set the possible range for an integer parameter.
     * @param lower Low range of possible values.
     * @param upper High range of possible values.
     */
    public void setIntegerRange(int lower, int upper) {
	    // Stored as a two-element array, lower then upper, with isDiscrete false. This is the
	    // {min,max} form that setValidValues describes.
	    Integer[] vv = new Integer[2];
	    vv[0] = new Integer(lower);
	    vv[1] = new Integer(upper);
	    setValidValues(vv, false);
	    type = ParameterType.INTEGER;
    }


  /**
   * present text recognisable identifier of parameter for ui
   */
  public String toString() {
	return toString(Locale.getDefault());
  }

  /**
   * present text recognisable identifier of parameter for ui
   */
    public String toString(Locale locale) {
	Localizer local = new Localizer("com.sun.jade.cim.diag.Messages");
	local.setLocale(locale);
	local.setDeferLocalization(false);
	String localStr =
	    LocalizedString.localize(displayName, locale);

	String str = local.getFormattedString("param.value", localStr, currentValue);
	return str;
    }

  /**
   * return selected choice 
   * 
   * if there are no choices this will return the index that is supplied
   *
   * @param defaultIndex used if there was no match
   */
    public int choiceValue(int defaultIndex) {	
        // check if valid values to match against
	if ( validValues == null ) {
	    return defaultIndex;
	} 
	// present current equality by index
	String val = (String) getCurrentValue();
	
	for (int i = 0 ; i < validValues.length ; i++ ) {
	    if(val != null && val.equals(validValues[i])) {
		return i;
	    }
	}
	return defaultIndex;
    }

  /**
   * return a value if boolean or return a false answer
   */
    public boolean booleanValue() {
	Object val = getCurrentValue();
	    // verify that it's actually a Boolean
	if ((val == null) || (!(val instanceof Boolean))) {
	    return false;
	}
	return ((Boolean) val).booleanValue();
    }

  /**
   * return current value if integer otherwise return default
   */
    public int intValue(int defaultInt) {
	Object val = getCurrentValue();
	if ((val == null) || (!(val instanceof Integer))) {
	    return defaultInt; // error...
	}
	return ((Integer) val).intValue();
    }

    /**
     * Sets the attributes and parameters
     * @param prop associated with a Property of some CIM Instance.
     */
    public void readCIMProperty( CIMProperty prop ) {

	CIMQualifier qual;
	CIMValue qualVal, value;

	CIMDataType cimType = prop.getType();
        value = prop.getValue(); 
        name = prop.getName();

	Report.debug.log( "TestParameter.readCIMProperty:"+prop);

	switch( cimType.getType() ) {
	    case CIMDataType.SINT32:
	    {
		// Value is now in prop
		Integer v = null;
		// A missing value becomes 0. Because setDefaultValue runs here, isRequired becomes false
		// for every recognized CIM type.
		if ( value == null || ((v = (Integer) value.getValue()) == null) ) { 
			v = new Integer(0);
		}
		setDefaultValue(v);
		setCurrentValue(v);
		Integer min = null;
		Integer max = null;

		// Check for qualifiers limiting set of values
		if (((qual = prop.getQualifier( TestParameter.MinValueName )) != null ) &&
	            ((qualVal = qual.getValue()) != null) ) {
			    // The qualifier value is cast to Number, so any numeric CIM type is accepted and
			    // truncated to an int.
			    min = new Integer(((Number)qualVal.getValue()).intValue());
		}
		if (((qual = prop.getQualifier( TestParameter.MaxValueName )) != null ) &&
	            ((qualVal = qual.getValue()) != null) ) {
			    max = new Integer(((Number)qualVal.getValue()).intValue());
		}
		// A missing bound is widened to the full int range, so the pair {min,max} is always
		// complete.
		if ( min == null ) {
			min = new Integer(Integer.MIN_VALUE);
		}
		if ( max == null ) {
			max = new Integer(Integer.MAX_VALUE);
		}

		// Passing false keeps the type as it was instead of CHOICE. The SADE_Parameter qualifier
		// read below may still replace it.
		setValidValues(new Object[] { min, max }, false);
	    }
	    break;

	    case CIMDataType.BOOLEAN:
	    {
		Boolean v = null;
		if ( value == null || ((v = (Boolean)value.getValue()) == null )) {
			v = Boolean.FALSE;
		}
		setDefaultValue(v);
		setCurrentValue(v);
	    }
	    break;

	    case CIMDataType.STRING:
	    {
		String v = null;
		if ( value == null || ((v = ((String)value.getValue())) == null) ) {
			v = "";
		}
		setDefaultValue(v);
		setCurrentValue(v);
		// Check for qualifiers limiting set of values
		if (((qual = prop.getQualifier( TestParameter.ValuesName )) != null ) && 
	            ((qualVal = qual.getValue()) != null) ) {
			// The Values qualifier must hold a Vector of Strings; anything else throws
			// ClassCastException. Passing true turns the parameter into a CHOICE.
			Vector valueList = (Vector)qualVal.getValue();
			String vvv[] = new String[valueList.size()];
			
			for (int i = 0; i < vvv.length; i++) {
				vvv[i] = (String)valueList.get(i);
			}
			setValidValues(vvv,true);
			
	        }

	    }
	    break;

	    // For other CIM types both values are set to null. setDefaultValue still clears isRequired
	    // here.
	    default:
		// Assume it is unknown type for now
		setDefaultValue(null);
		setCurrentValue(null);
	    break;
	   
	} /* end of switch */
		
	// Try to get some qualifiers if present
        // Display Name
	if (((qual = prop.getQualifier( TestParameter.DisplayName )) != null ) && 
	            ((qualVal = qual.getValue()) != null) ) {
		setDisplayName((String)qualVal.getValue());
	}

	// Units
	if (((qual = prop.getQualifier( TestParameter.UnitsName )) != null ) && 
	            ((qualVal = qual.getValue()) != null) ) {
		setUnits((String)qualVal.getValue());
	}
	// Description 
	if (((qual = prop.getQualifier( TestParameter.DescriptionName )) != null ) && 
	            ((qualVal = qual.getValue()) != null) ) {
		setDescription((String)qualVal.getValue());
	}
	
	// This runs after the switch, so the type named in the qualifier overrides the CHOICE set from
	// a Values list.
	qual = prop.getQualifier(TestParameter.TypeName);
	Report.debug.log("SADE_Qualifier = "+qual);
	if ((qual != null) && ((qualVal = qual.getValue()) != null)) {
		Report.debug.log("SADE_Qualifier Value = "+(String)qualVal.getValue());
		setParameterType(((String)qualVal.getValue()));
	}
	
	Report.debug.log("TestParameter.readCIMProperty: name="+name+
			   " value="+getCurrentValue()+
			   " displayName="+displayName+
			   " units="+units);
    }

    protected String getResourceString( String key ) {

    	// With no locale given at construction, the localizer's own default locale is used.
    	if (locale != null) {
	    return msgs.getString(locale, key);
	} else {
	    return msgs.getString(key);
	}
    }

    /**
     * Set the CIM name of this parameter
     * @param name
     */
    protected void setCIMName(String name) {
        this.name = name;
    }

    public static class Test extends UnitTest {

        String testName = "p";
        String testDisplayName = "Parameter";
        String testDescription = "Description for parameter";

	public void test() {
	    TestParameter p = new TestParameter("name", ParameterType.UNKNOWN,
						null, "Name", "Name description");
	    assertNull(p.getCurrentValue());
	}

	//
	// testBoolean - tests setting boolean values
	//
	public void testBoolean() {
	    TestParameter p = new TestParameter("Switch",
						ParameterType.BOOLEAN,
						Boolean.FALSE,
						"On/Off", "A Toggle Switch");
	    p.setCurrentValueFromString("true");
	    assertEquals(p.getCurrentValue(), Boolean.TRUE);
	    assertCondition(p.booleanValue());
	    p.setCurrentValueFromString("false");
	    assertEquals(p.getCurrentValue(), Boolean.FALSE);
	}

	//
	// testChoice - tests setting choice values
	//
	public void testChoice() {
	    String values[] = {"2000", "1500", "1000", "500", "250" };

	    TestParameter p = new TestParameter(testName, testDisplayName);

	    p.setValidValues(values, true);
	    p.setDefaultValue(values[0]);
	    p.setUnits("Bytes");
	    p.setDescription("Transfer some bytes");

	    assertEquals(p.getParameterType(), ParameterType.CHOICE);
	    assertEquals(p.getDisplayName(), testDisplayName);
	    assertEquals(p.getName(), testName);
	    
	    // test setting current.
	    p.setCurrentValueFromString("250");
	    assertEquals("250", p.getCurrentValue());
	    // test setting with index value.
	    p.setCurrentValueFromString("1");
	    assertEquals("1500", p.getCurrentValue());
	}
    }

    private static final String sccs_id = "@(#)TestParameter.java\t1.22 02/17/04 SMI";
}
